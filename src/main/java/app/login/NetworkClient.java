/*
 * Holds one OkHttpClient for downloads, reached through the static instance, and the interface
 * through which download results are delivered.
 */
package app.login;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The shared client for file downloads.
 */
public class NetworkClient {
    public static NetworkClient instance;

    public OkHttpClient okHttpClient = new OkHttpClient();

    public interface NetworkResultCallback {
        void onError(Exception exception);

        void onSuccess(File file);
    }
}
