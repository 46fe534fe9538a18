/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): told when init has succeeded.
 */
package com.dordavex.rh.listener;

public interface RHInitLisener {
    void Success(String msg);
}
