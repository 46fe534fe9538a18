package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.view.BuoyCenterView;

/**
 * The float button centre sends no requests, so its presenter adds nothing to the base.
 */
public class BuoyCenterPresenter extends PBasePresenter<BuoyCenterView> {
}
