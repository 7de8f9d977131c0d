/*
 * Builds one Retrofit service per client on demand and keeps it in service. getService reads the
 * concrete subclass's type argument and starts an OkHttp builder that carries the token
 * interceptor. It lets the subclass add its own settings through configBuilder, then wires in
 * LiveDataCallAdapterFactory and a main-thread callback executor. getService and reset both
 * synchronize on the client instance, so a reset cannot interleave with a half-built service.
 */
package app.net.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarono.bzduo.MyApplication;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.Executor;

import app.login.AppHelper;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit service T once from getBaseUrl() and configBuilder(); reset() drops it so
 * the next getService() builds it again with the token AppHelper holds then.
 */
public abstract class BaseApiClient<T> {
    public T service;

    public abstract String getBaseUrl();

    public abstract void configBuilder(OkHttpClient.Builder newBuilder);

    @SuppressWarnings("unchecked")
    public synchronized T getService() {
        if (service == null) {
            // This cast only works when the concrete class extends BaseApiClient directly with a
            // concrete type, e.g. class X extends BaseApiClient<Api>. For a class that extends X,
            // getGenericSuperclass returns X, which is not a ParameterizedType, so the cast throws
            // ClassCastException.
            Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The token interceptor is added before configBuilder runs. OkHttp runs application
            // interceptors in the order they were added, so any interceptor the subclass adds
            // already sees the Authorization header.
            builder.addInterceptor(new TokenInterceptor(AppHelper.prefs(MyApplication.getInstance()).getString("token", null)));
            configBuilder(builder);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(builder.build())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
            service = retrofit.create(type);
        }
        return service;
    }

    public synchronized void reset() {
        service = null;
    }

    // callbacks run on the main thread, as the callers update views from them
    public static class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the command on the main looper, even when execute is called from
            // the main thread, so callbacks never run inline.
            handler.post(command);
        }
    }

    // adds the login token to every request of this client
    public static class TokenInterceptor implements Interceptor {
        public final String token;

        public TokenInterceptor(String token) {
            this.token = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // A null or empty token leaves the request untouched. header() replaces any
            // Authorization value the request already had instead of adding a second one.
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }
    }
}
