/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): login, logout listener, role data and account switching.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

public interface IUserAdapter {
    void login(Activity activity, RHLoginListener listener);

    void setLogoutLisenter(RHLogoutLisenter lisenter);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    GameRoleInfo getGameRoleInfo();

    boolean loginResult(int code, String msg, JSONObject jsonObject);

    void switchUser(Activity activity, String value);
}
