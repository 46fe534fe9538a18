/*
 * Abstract base for request builders: subclasses store a URL and string parameters in these
 * protected fields through the two abstract adders.
 */
package com.jalralio.sdk.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class BaseBuild {

    protected String url = "";

    protected Map<String, String> paramsMap = new HashMap();

    protected Request.Builder builder = new Request.Builder();

    public abstract void addParams(String key, String value);

    public abstract void addParamsAll(Map<String, String> map);

}
