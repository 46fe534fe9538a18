package com.jalralio.sdk.presenter;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.view.TouristTipView;

/**
 * The tourist tip screen sends no requests, so its presenter adds nothing to the base.
 */
public class TouristTipPresenter extends PBasePresenter<TouristTipView> {
}
