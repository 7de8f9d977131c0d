/*
 * Declares the Retrofit endpoints the app calls, with each path resolved against the base URL of
 * the client that builds the service, such as LoginApiClient or NetApiClient. Three methods return
 * LiveData of ResourceResult wrapping ApiResponse, so Retrofit can build them only when that
 * client has a call adapter for LiveData. The rest return a raw Call of ResponseBody, which
 * callers enqueue with a callback such as JsonResponseCallback or TypedResponseCallback that reads
 * the JSON code, message and content.
 */
package app.net;

import androidx.lifecycle.LiveData;

import com.brarono.bzduo.bean.LoginBean;
import com.brarono.bzduo.bean.PackageBean;
import com.brarono.bzduo.bean.PayRulsetBean;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import lib.arch.ResourceResult;

public interface ApiService {
    @FormUrlEncoded
    @POST("")
    LiveData<ResourceResult<ApiResponse<PackageBean>>> getPackages(
            @Field("verName") String versionName, @Field("verCode") int versionCode,
            @Field("b") String brand, @Field("m") String model,
            @Field("sv") String systemVersion, @Field("imei") String imei,
            @Field("memberId") String memberId, @Field("od") String openId,
            @Field("u_t") int appId
    );

    //获取支付规则
    @POST("")
    LiveData<ResourceResult<ApiResponse<PayRulsetBean>>> getPayRules(@Body FormBody formBody);

    //搜索资源
    @POST("play/searchResources")
    Call<ResponseBody> searchResources(@Body RequestBody body);

    //获取音乐列表
    @POST("play/getMusic")
    Call<ResponseBody> getMusic(@Body RequestBody body);
    //获取首页资源
    @POST("play/getHomeResources")
    Call<ResponseBody> getHomeResources(@Query("resourcesType") int resourcesType);

    @POST("play/getResources")
    Call<ResponseBody> getResources(@Body RequestBody body);

    @GET("user/getVerificationCode")
    Call<ResponseBody> getVerificationCode(@Query("phone") String phone);
    
    @GET("user/checkVerificationCode")
    Call<ResponseBody> checkVerificationCode(@Query("verificationCode") String verificationCode);

    //wx
    @POST("wx/login")
    Call<ResponseBody> loginByWx(@Body RequestBody body);
    //wx
    @POST("wx/login")
    Call<ResponseBody> loginByWxToken(@Body RequestBody body);


    //qq
    @POST("qq/login")
    Call<ResponseBody> loginByQq(@Body RequestBody body);

    //upload
    @POST("user/upload")
    Call<ResponseBody> uploadFile(@Body RequestBody body);

    /**
     * Takes no parameters, so this POST has no body.
     */
    @POST("member/getBulletScreens")
    Call<ResponseBody> getBulletScreens();

    @POST("user/addWatchHis")
    Call<ResponseBody> addWatchHis(@Body RequestBody body);

    //get operation list
    @POST("user/getOperationList")
    Call<ResponseBody> getOperationList(@Body RequestBody body);

    /**
     * addLifeRes and addMakeMoney send only the user id, as a query parameter.
     */
    @GET("user/addLifeRes")
    Call<ResponseBody> addLifeRes(@Query("userId") String userId);

    /**
     * Although this is a POST, the type goes in the query string and the request body stays empty.
     */
    @POST("user/addGoPayType")
    Call<ResponseBody> addGoPayType(@Query("type") int type);

    @GET("user/addmakeMmoney")
    Call<ResponseBody> addMakeMoney(@Query("userId") String userId);

    @POST("user/addOperation")
    Call<ResponseBody> addOperation(@Body RequestBody body);

    //get upload resources
    @POST("user/getUploadResources")
    Call<ResponseBody> getUploadResources(@Body RequestBody body);

    //withdraw pay
    @POST("ali/drawout")
    Call<ResponseBody> drawOut(@Body RequestBody body);

    //get ali auth string
    @GET("ali/authString")
    Call<ResponseBody> getAliAuthString();

    //登录
    @FormUrlEncoded
    @POST("")
    LiveData<ResourceResult<ApiResponse<LoginBean>>> loginWithDevice(
            @Field("verName") String versionName,
            @Field("verCode") int versionCode,
            @Field("b") String brand,
            @Field("m") String model,
            @Field("sv") String systemVersion,
            @Field("imei") String imei,
            @Field("code") String deviceId
    );

}
