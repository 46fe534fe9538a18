/*
 * Stand-in for the data-report library (not served by any registry): posts the activation and each
 * role login, as form fields, to the data_url that WXCommPlatform keeps in the "wxsdk" preferences.
 * The activation's site, key and aid go with every later report.
 */
package com.jalralio.CommonData;

import android.app.Activity;
import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Play800Data {
    private static Play800Data instance;
    private Context context;
    private final Map<String, String> app = new LinkedHashMap<>();

    public static synchronized Play800Data getInstance() {
        if (instance == null) instance = new Play800Data();
        return instance;
    }

    public void ActivateSDK(Activity activity, InitDataInfo info) {
        context = activity.getApplicationContext();
        app.putAll(info.fields);
        report("/activate", info.fields);
    }

    public void LoginSDK(LoginInfo info) {
        report("/login", info.fields);
    }

    private void report(final String path, Map<String, String> fields) {
        if (context == null) return;
        final String url = context.getSharedPreferences("wxsdk", Context.MODE_PRIVATE).getString("data_url", "") + path;
        final Map<String, String> form = new LinkedHashMap<>(app);
        form.putAll(fields);
        new Thread(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    if (body.length() > 0) body.append('&');
                    body.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                conn.getResponseCode();
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
