package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;

/**
 * The float button's centre; it needs no presenter callbacks.
 */
public interface BuoyCenterView extends PBaseView {
}
