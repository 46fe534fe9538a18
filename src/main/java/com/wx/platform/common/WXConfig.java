package com.wx.platform.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalralio.sdk.utils.DeviceUtils;
import com.jalralio.sdk.utils.PTools;
import com.wx.platform.model.WXBaseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Server config and the common request parameters. The config for a cid is fetched from the
 * manifest's "WX_ConfigUrl" meta-data as WX_ConfigUrl/cid.
 */
public class WXConfig {
    /**
     * The app server's base URL ("general_url" of the config), set once the config is read.
     */
    public static String HOST = "";
    private static final String CONFIG_FILE = "wx_config.json";

    /**
     * Fetches the config for the cid into the config file. Runs off the main thread; any failure
     * leaves no file, so ReadTxtFile then gives "".
     */
    public static void download(Context ctx, String cid) {
        // The old file goes first, so a failed or non-200 fetch never leaves an earlier config
        // behind.
        File file = new File(ctx.getFilesDir(), CONFIG_FILE);
        file.delete();
        try {
            // A missing WX_ConfigUrl gives "null/" plus the cid, which URL rejects as malformed.
            // The catch then handles it like any other failure.
            HttpURLConnection conn = (HttpURLConnection) new URL(getParamBundle(ctx).getString("WX_ConfigUrl") + "/" + cid).openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            // Removes a partly written file when the copy fails midway.
            file.delete();
            e.printStackTrace();
        }
    }

    public static String ReadTxtFile(Context ctx) {
        // No file, or any read error, gives "".
        try (InputStream in = new FileInputStream(new File(ctx.getFilesDir(), CONFIG_FILE))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream and, with a non-empty buffer, never returns 0.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Needs a live Activity and must be called on the main thread.
     */
    public static void showTip(Activity ctx) {
        new AlertDialog.Builder(ctx).setTitle("提示").setMessage("未获取到配置文件,请检查网络和渠道配置")
                .setPositiveButton("确定", null).show();
    }

    public static int getDrawableResourceId(Context ctx, String name) {
        return PTools.getResId(ctx, "drawable", name);
    }

    public static Bundle getParamBundle(Context ctx) {
        return PTools.getMetaDataBundle(ctx);
    }

    public static String getChannelID() {
        return WXBaseInfo.gChannelId;
    }

    /**
     * The query string that app server URLs carry: the game's ids, the platform and the device.
     */
    public static String getParameter(Context ctx) {
        Bundle bundle = getParamBundle(ctx);
        return "appid=" + strip(bundle.getString("WX_AppId")) + "&gameid=" + strip(bundle.getString("WX_GameId"))
                + "&platformid=" + WXBaseInfo.gPlatformId + "&channel=" + getChannelID() + "&device=" + getDeviceID(ctx);
    }

    public static String getDeviceID(Context ctx) {
        // DeviceUuidFactory is an inner class, so it needs a DeviceUtils instance. After the first
        // write every call gives the same stored UUID.
        return new DeviceUtils().new DeviceUuidFactory(ctx).getDeviceUuid().toString();
    }

    private static String strip(String value) {
        // Null or empty gives "". Every "~" is dropped, so "~123" becomes "123".
        return TextUtils.isEmpty(value) ? "" : value.replace("~", "");
    }
}
