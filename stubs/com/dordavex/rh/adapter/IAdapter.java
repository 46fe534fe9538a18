/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): the adapter the host loads and asks for each of its roles.
 */
package com.dordavex.rh.adapter;

public interface IAdapter {
    String[] getRHID();

    IActivityAdapter getIActivityAdapter();

    IApplicationAdapter getIApplicationAdapter();

    IHelperAdapter getIHelperAdapter();

    IPayAdapter getIPayAdapter();

    ISdkAdapter getISdkAdapter();

    IUserAdapter getIUserAdapter();
}
