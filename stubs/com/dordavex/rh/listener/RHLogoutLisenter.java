/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): told when the user has logged out.
 */
package com.dordavex.rh.listener;

public interface RHLogoutLisenter {
    void logoutSuccess();
}
