package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;

/**
 * The tourist tip screen; its choices need no presenter callbacks.
 */
public interface TouristTipView extends PBaseView {
}
