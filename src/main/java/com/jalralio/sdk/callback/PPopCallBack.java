/*
 * Single-method callback that hands a clicked user entry to its listener.
 */
package com.jalralio.sdk.callback;

import com.jalralio.sdk.model.UserEntity;

public interface PPopCallBack {
   public void onClick(UserEntity user);
}
