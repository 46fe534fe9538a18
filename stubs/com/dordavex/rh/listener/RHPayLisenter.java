/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): told about a payment.
 */
package com.dordavex.rh.listener;

public interface RHPayLisenter {
    void paySuccess(String orderId);

    void payFailed(String msg);
}
