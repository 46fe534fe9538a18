/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): init, exit, the welcome image and the application calls.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

public interface ISdkAdapter {
    void init(Activity activity, String appid, JSONObject jsonObject, HashMap<String, Object> hashMap, RHInitLisener lisener);

    boolean exit(Activity activity, RHExitListener listener);

    void onApplicationInit(Context context);

    void applicationDestroy(Context context);

    boolean startWelcomanie(Activity activity);
}
