/*
 * Gathers device facts: IMEI, the wlan0 MAC, the model, a dp-to-pixel helper and a per-install
 * UUID derived once and then read back from preferences. The IMEI and MAC lookups swallow failures
 * and fall back to fixed text.
 */
package com.jalralio.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts sent with every request.
 */
public class DeviceUtils {

    /**
     * The phone's IMEI, or "" where the system does not give it out.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // A null answer and a SecurityException, thrown without READ_PHONE_STATE, both end as
            // "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The wlan0 MAC address, or the address Android reports when it hides the real one.
     */
    public static String getMacAddress() {
        try {
            // getNetworkInterfaces may return null, which makes Collections.list throw; the catch
            // turns that into the fallback.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two upper-case hex digits, negative bytes read as
                        // unsigned, joined by colons: {0x02, 0xAB, ...} gives "02:AB:...".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds positive sizes to nearest: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A UUID for this install, made once from ANDROID_ID and kept in preferences.
     */
    public class DeviceUuidFactory {
        private static final String PREFS = "device_id";
        private final UUID uuid;

        @SuppressLint("HardwareIds")
        public DeviceUuidFactory(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // The same name serves as preferences file and key, so once stored the id is reused.
            String id = prefs.getString(PREFS, null);
            if (id == null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // A name-based UUID gives the same value for the same ANDROID_ID; only a null
                // ANDROID_ID gets a random one.
                id = (androidId == null ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))).toString();
                prefs.edit().putString(PREFS, id).commit();
            }
            // Throws IllegalArgumentException if the stored text is not a UUID.
            uuid = UUID.fromString(id);
        }

        public UUID getDeviceUuid() {
            return uuid;
        }
    }
}
