package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;

/**
 * The permission notice screen; it needs no presenter callbacks.
 */
public interface PermissionView extends PBaseView {
}
