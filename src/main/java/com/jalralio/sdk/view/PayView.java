package com.jalralio.sdk.view;

import com.jalralio.sdk.base.PBaseView;
import com.jalralio.sdk.model.PayResult;

/**
 * Callbacks for creating a pay URL.
 */
public interface PayView extends PBaseView {
    void payFailure();
    void toPay(PayResult result);
}
