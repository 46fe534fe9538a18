/*
 * Requests a payment URL for an order and pay type, and passes the result to PayView.toPay. A
 * missing order id or pay type skips the request and calls payFailure.
 */
package com.jalralio.sdk.presenter;

import android.text.TextUtils;

import com.jalralio.sdk.base.PBasePresenter;
import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.model.PayResult;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.view.PayView;

/**
 * 功能：发起支付
 */
public class PayPresenter extends PBasePresenter<PayView> {


    public void createPayUrl(final String order_id, String pay_type) {
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(pay_type)) {
            LogUtils.d("Point", "Create url start");
            PRequest.createPayUrl(order_id, pay_type, new PCallBack<PayResult>() {
                @Override
                public void onSuccess(PayResult result) {
                    // The order id is copied onto the result so toPay receives it together with
                    // the server data.
                    result.setOrder_id(order_id);
                    getView().toPay(result);
                }
            });
        } else {
            getView().payFailure();
        }
    }
}
