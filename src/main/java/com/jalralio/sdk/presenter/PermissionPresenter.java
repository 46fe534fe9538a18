package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.view.PermissionView;

/**
 * The permission notice sends no requests, so its presenter adds nothing to the base.
 */
public class PermissionPresenter extends PBasePresenter<PermissionView> {
}
