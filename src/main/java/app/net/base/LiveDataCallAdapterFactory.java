/*
 * Retrofit asks get once for each service method. Methods declared to return LiveData get an
 * adapter that requests the raw ResponseBody, so no converter factory is involved. That adapter
 * wraps the Call in a LiveData which enqueues it on its first activation. The body is parsed with
 * the shared GsonHolder Gson into the innermost type argument and posted as a ResourceResult.
 */
package app.net.base;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import app.gson.GsonHolder;
import lib.arch.ResourceResult;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns a call declared as LiveData<ResourceResult<X>> into a LiveData that runs the call once it
 * is observed and emits the body parsed as X (data null when the call fails).
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the return type, so other
        // factories are tried for methods that do not return LiveData.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<ResourceResult<User>>, resultType is ResourceResult<User> and dataType is
        // User. Both levels must be parameterized: a raw LiveData or a raw ResourceResult fails
        // the ParameterizedType casts.
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Type dataType = getParameterUpperBound(0, (ParameterizedType) resultType);
        return new CallAdapter<ResponseBody, LiveData<ResourceResult<Object>>>() {
            @Override
            public Type responseType() {
                return ResponseBody.class;
            }

            @Override
            public LiveData<ResourceResult<Object>> adapt(final Call<ResponseBody> call) {
                return new LiveData<ResourceResult<Object>>() {
                    final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // compareAndSet lets only the first activation enqueue the call, since a
                        // Retrofit Call can be executed only once. Observers that attach later
                        // receive the value that was last posted.
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Object data = null;
                                try {
                                    // For a non-2xx status body() is null, so an HTTP error, a
                                    // parse failure and a network failure (onFailure) all end up
                                    // as a ResourceResult with null data. Callers cannot tell
                                    // these cases apart.
                                    if (response.body() != null) {
                                        data = GsonHolder.INSTANCE.getGson().fromJson(response.body().string(), dataType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // postValue can be called from any thread and delivers the value
                                // to observers on the main thread.
                                postValue(new ResourceResult<>(data));
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                postValue(new ResourceResult<>(null));
                            }
                        });
                    }
                };
            }
        };
    }
}
