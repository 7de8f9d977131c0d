/*
 * Builds the same ApiService setup as LoginApiClient, reading the same property with the same
 * fallback and leaving the OkHttp builder untouched, but through its own static instance.
 */
package app.net;

import android.util.Log;

import okhttp3.OkHttpClient;

import app.net.base.BaseApiClient;

public class NetApiClient extends BaseApiClient<ApiService> {
    public static NetApiClient instance = new NetApiClient();

    @Override
    public String getBaseUrl() {
        return System.getProperty("bzduo.api.base", "http://203.0.113.10:3008/api/bizhi/");
    }

    @Override
    public void configBuilder(OkHttpClient.Builder newBuilder) {

    }

    public static ApiService getApi() {
        // Takes a frame further up the current stack so the debug log can show which caller asked
        // for the service.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        String logText = String.format("", stackTraceElement.getClassName(), stackTraceElement.getMethodName(), stackTraceElement.getLineNumber(), "Net api: 调用");
        Log.d("", logText);
        return instance.getService();
    }
}
