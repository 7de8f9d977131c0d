/*
 * Holds one shared BaseApiClient for ApiService. Its base URL comes from the bzduo.api.base system
 * property, with a built-in fallback, and it adds nothing to the OkHttp builder. getApi logs a
 * line and returns instance.getService().
 */
package app.net;

import android.util.Log;

import okhttp3.OkHttpClient;

import app.net.base.BaseApiClient;

public class LoginApiClient extends BaseApiClient<ApiService> {
    public static LoginApiClient instance = new LoginApiClient();

    @Override
    public String getBaseUrl() {
        return System.getProperty("bzduo.api.base", "http://203.0.113.10:3008/api/bizhi/");
    }

    @Override
    public void configBuilder(OkHttpClient.Builder newBuilder) {

    }

    public static ApiService getApi() {
        Log.i("", "LoginNet api: 调用");
        return instance.getService();
    }
}
