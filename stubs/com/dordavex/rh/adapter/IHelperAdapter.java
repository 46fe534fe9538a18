/*
 * Stand-in for the RH host's API (the aggregator that loads this adapter; not served by any
 * registry): the parameter maps the host asks for.
 */
package com.dordavex.rh.adapter;

import java.util.HashMap;

public interface IHelperAdapter {
    HashMap<String, Object> getInitMap(HashMap<String, Object> hashMap);

    HashMap<String, Object> getLoginMap(HashMap<String, Object> hashMap);

    HashMap<String, Object> getPayMap(HashMap<String, Object> hashMap);
}
