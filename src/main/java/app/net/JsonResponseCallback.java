/*
 * Adapts a Retrofit ResponseBody call to an ApiCallback by reading the reply as a JSON object with
 * code, message and content fields, and does nothing when the callback is null. An HTTP status
 * other than 200 reports the HTTP message. With status 200, an app code of 100 passes content as a
 * JSONArray, or null when content is absent, and any other app code reports that code and its
 * message. Network failures, and any exception thrown while parsing or from inside the callback,
 * end in onError with an empty code and message.
 */
package app.net;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.net.callback.ApiCallback;

//一个简单的只关心当前请求是否成功的回调,使用JSONObject解析数据
public class JsonResponseCallback implements Callback<ResponseBody> {
    public final ApiCallback callback;

    public JsonResponseCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (null != callback) {
            callback.onError("", "", null);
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
                // For example, {"code":100,"content":[1,2]} gives onSuccess with that array, while
                // {"code":3,"message":"m"} gives onError("3", "m", null).
                if (code == 100) {
                    if (jsonObject.has("content")) {
                        callback.onSuccess(jsonObject.getJSONArray("content"));
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    if (jsonObject.has("content")) {
                        callback.onError(code + "",jsonObject.getString("message"), jsonObject.getString("content"));
                    } else {
                        callback.onError(code + "",jsonObject.getString("message"), null);
                    }
                }
            } else {
                callback.onError("",response.message(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("","", null);
        }
    }
}
