/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): payment.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;

import org.json.JSONObject;

public interface IPayAdapter {
    void pay(Activity activity, JSONObject jsonObject, SjyxPaymentInfo billInfo, GameRoleInfo gameRoleInfo, RHPayLisenter lisenter);
}
