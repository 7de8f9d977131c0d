/*
 * Adapts a Retrofit ResponseBody call to an ApiCallback, reading the reply as JSON and turning a
 * successful content field into an object of the given class. HTTP 200 with app code 100 leads to
 * onSuccess. Other app codes lead to onError with the code and message, and other HTTP statuses
 * lead to onError with the HTTP message. Only IOException and JSONException are caught, so a
 * runtime exception propagates out of onResponse, such as one from a null body or one thrown
 * inside the callback.
 */
package app.net;

import app.overlay.OverlayUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.net.callback.ApiCallback;

//一个简单的只关心当前请求是否成功的回调,使用JSONObject解析数据
public class TypedResponseCallback implements Callback<ResponseBody> {
    public final ApiCallback callback;
    /**
     * Target class for content; when it is null, every success reports null.
     */
    public final Class type;

    /**
     * @param callback a callback.
     * @param type     the class the content is parsed into.
     */
    public TypedResponseCallback(ApiCallback callback, Class type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (null != callback) {
            callback.onError("","", null);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (callback == null) {
            return;
        }
        try {
            int code = response.code();
            if (code == 200) {
                String string = response.body().string();
                JSONObject jsonObject = new JSONObject(string);
                code = jsonObject.getInt("code");
                System.out.println("" + jsonObject.toString());
                if (code == 100) {
                    if (jsonObject.has("content") && type != null) {
                        System.out.println("" + jsonObject.getString("content"));
                        // String.class gets the content text as it is, even when that text is a
                        // JSON object or array. Any other class is parsed from the text by
                        // OverlayUtils.fromJson, so a code-100 reply with object content and
                        // LoginNewBean.class yields a LoginNewBean.
                        if (type == String.class) {
                            callback.onSuccess(jsonObject.optString("content"));
                        } else {
                            callback.onSuccess(OverlayUtils.fromJson(jsonObject.optString("content"), type));
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    if (jsonObject.has("content")) {
                        callback.onError(code + "",jsonObject.getString("message"), jsonObject.getString("content"));
                    } else {
                        callback.onError(code + "", jsonObject.getString("message"), null);
                    }
                }
            } else {
                callback.onError("", response.message(), null);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            callback.onError("","", null);
        }
    }
}
