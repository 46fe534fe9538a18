/*
 * Sends one URL-encoded form POST per task. doPost must come first, since it sets the three fields
 * the other methods read and then starts the task itself. The answer reaches the listener through
 * exactly one of onPostExecute or onCancelled.
 */
package com.wx.platform.common;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts a form off the main thread and hands the answer to its listener on the main thread.
 */
public class WXSdkHttpTask extends AsyncTask<Void, Void, String> {
    private WXSdkHttpListener listener;
    private List<? extends NameValuePair> params;
    private String url;

    public WXSdkHttpTask(Context context) {
    }

    public void doPost(WXSdkHttpListener listener, List<? extends NameValuePair> params, String url) {
        this.listener = listener;
        this.params = params;
        this.url = url;
        // An AsyncTask runs only once, so a second doPost on the same task throws
        // IllegalStateException; each request needs a new task.
        execute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = client.execute(post);
            // Only status 200 yields the body, decoded as UTF-8; any other status or any exception
            // falls through to null.
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so each task frees its own client.
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onResponse(result);
    }

    @Override
    protected void onCancelled() {
        // After a cancel, AsyncTask calls this instead of onPostExecute.
        listener.onCancelled();
    }
}
