/*
 * Builder that records a URL and parameters in the inherited fields, with url() chainable; build()
 * returns the shared PHttpHelper singleton.
 */
package com.jalralio.sdk.net;

import java.util.Map;

public class GetBuild extends BaseBuild {

    @Override
    public void addParams(String key, String value) {
        // A repeated key replaces the earlier value.
        paramsMap.put(key, value);
    }

    @Override
    public void addParamsAll(Map<String, String> map) {
        paramsMap.putAll(map);
    }

    public GetBuild url(String url) {
        this.url = url;
        return this;
    }

    public PHttpHelper build() {
        return PHttpHelper.getInstance();
    }

}
