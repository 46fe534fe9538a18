package com.jalralio.sign;

import com.jalralio.sdk.utils.PSign;

/**
 * Request signature: the lower-case md5 of site, time and key, as PRequest.getSign builds it.
 */
public class Play800Sign {
    public static String getSign(String site, String key, String time) {
        // The order is site, time, key: "demosite", "123" and "demokey" hash the string
        // "demosite123demokey".
        return PSign.toMD5(site + time + key).toLowerCase();
    }
}
