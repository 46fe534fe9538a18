/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): told the logged-in user.
 */
package com.dordavex.rh.listener;

import com.dordavex.rh.entity.RHUserInfo;

public interface RHLoginListener {
    void onSuccess(RHUserInfo userInfo);
}
