/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): the application-level role, which this adapter does not serve.
 */
package com.dordavex.rh.adapter;

public interface IApplicationAdapter {
}
