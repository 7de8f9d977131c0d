/*
 * Static helpers shared across the app: Glide image loading, JSON requests and asynchronous API
 * calls, a shared toast and media player, overlay-permission checks and settings launches with
 * ROM-specific fallbacks, bitmap scaling and saving, and decimal arithmetic. Network helpers put
 * request fields in a map and serialize it with buildJsonBody. They then pass the Retrofit call to
 * enqueueRequest, which wraps the caller's ApiCallback and an optional bean class in a
 * TypedResponseCallback. ROM checks read system properties through SystemPropertyReader and steer
 * requestOverlayPermission and canDrawOverlays. The static toast, mediaPlayer and mediaFile fields
 * are shared by all callers.
 */
package app.overlay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.R;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MusicListBean;
import com.brarono.bzduo.bean.VideoListBean;
import com.svkj.lib_trackz.TrackManager;

import app.net.NetApiClient;
import app.net.TypedResponseCallback;
import app.net.WxLoginTrackListener;
import app.net.UserInfoTrackListener;
import app.net.callback.ApiCallback;
import app.net.channel.ChannelUtils;
import app.gson.GsonHolder;
import app.login.ExecutorHolder;
import app.login.ReleaseOnCompletionListener;
import app.login.DeviceIdUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import miuix.animation.Folme;
import miuix.animation.ITouchStyle;
import miuix.animation.base.AnimConfig;
import miuix.animation.controller.FolmeTouch;

public class OverlayUtils {
    /**
     * Single toast reused by showToast so a new message replaces the one showing; it keeps the
     * context from its first creation.
     */
    public static Toast toast;

    /**
     * 是否为vovo的ui
     */
    public static boolean hasVivoOsVersion() {
        // Any non-empty value of the property counts as a match; getSystemProperty gives null when
        // the property is unset or unreadable.
        String value = getSystemProperty("ro.vivo.os.version");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return true;
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // Caches source and transformed result on disk, and shows the same drawable while loading
        // and on failure.
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.ic_launcher_background2)
            .error(R.drawable.ic_launcher_background2)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        // When the context is an Activity, Glide ties the request to its lifecycle, so the load is
        // cancelled when that Activity is destroyed.
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载经变换处理的图片
     */
    public static void loadTransformedImage(Context context, String url, ImageView iv) {
        // Skips the disk cache entirely, so each load refetches the URL, and crops the result into
        // a circle after the center crop.
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.loading_icon_default)
            .error(R.drawable.loading_icon_default)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new CircleCrop());
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载带自定义变换的图片，radius 传给变换
     */
    public static void loadImageWithRadius(Context context, int radius, String url, ImageView iv) {
        // Shows only the first frame of GIFs and rounds the corners by radius, in pixels; the
        // error drawable differs from the placeholder.
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.shape_match_item_pic_bg)
            .error(R.drawable.shape_gray)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL).set(GifOptions.DISABLE_ANIMATION, true)
            .transform(new RoundedCorners(radius));
        Glide.with(context).load(url)
            .apply(options)
            .into(iv);
    }

    /**
     * 微信登录
     */
    public static void loginWithWeChat(ApiCallback onApiCallback) {
        // Sends an empty authorization code.
        loginWithWeChat("", onApiCallback);
    }

    public static void loginWithWeChat(String code, ApiCallback onApiCallback) {
        // Concatenating with an empty string turns a null channel into the text null rather than a
        // null value.
        String channel = "" + ChannelUtils.getChannel("vivo");
        String codeVersion = ChannelUtils.getCodeVersion(MyApplication.getInstance());
        String deviceId = DeviceIdUtils.getRandomId(MyApplication.getInstance());
        // phoneNo and position are sent empty; the map goes to WxLoginTrackListener together with
        // the caller's callback.
        HashMap map = new HashMap<>();
        map.put("channel", channel);
        map.put("codeVersion", codeVersion);
        map.put("deviceId", deviceId);
        map.put("phoneNo", "");
        map.put("position", "");
        TrackManager.getInstance().loginByWx(code, new WxLoginTrackListener(map, onApiCallback));
    }

    // 当前播放器及其缓存文件
    public static MediaPlayer mediaPlayer;
    /**
     * Cache file that downloadAndPlay overwrites on every call, so only one downloaded track is
     * kept.
     */
    public static File mediaFile;

    // 释放 MediaPlayer
    public static void releasePlayer() {
        // Releases the player created by downloadAndPlay, if there is one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    // 下载音频到缓存后播放
    public static void downloadAndPlay(String url, Context context) {
        // Releases any previous player first, so only one track plays at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Download, file write and prepare all run on the calling thread, which blocks until the
        // whole file is saved and the player is ready; runTask can move the call to a background
        // thread.
        try {
            // 下载文件
            URL connectUrl = new URL(url);
            InputStream inputStream = connectUrl.openConnection().getInputStream();
            mediaFile = new File(context.getCacheDir(), "mediafile");
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // Copies in 16 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] bytes = new byte[1024 * 16];
            int length = 0;
            Log.i("FileOutputStream", "Download");
            while ((length = inputStream.read(bytes)) > 0) {
                fos.write(bytes, 0, length);
            }
            fos.flush();
            fos.close();
            inputStream.close();
            Log.i("FileOutputStream", "Saved");
            // 创建 MediaPlayer 实例并设置音频源
            mediaPlayer = new MediaPlayer();
            // The completion listener is set before start so it is already in place for the first
            // playback.
            mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
            FileInputStream fileInputStream = new FileInputStream(mediaFile);
            mediaPlayer.setDataSource(fileInputStream.getFD());
            // prepare is synchronous, so start can follow straight after it.
            mediaPlayer.prepare();
            fileInputStream.close();
            Log.i("MediaPlayer", "Start Player");
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报浏览资源
     */
    public static void reportResourceView(String resourcesType, String videoId) {
        // A blank videoId skips the report; the request is sent with no callback and no list type.
        if (TextUtils.isEmpty(videoId))
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getAppUserId());
        map.put("videoId", videoId);
        enqueueRequest(NetApiClient.getApi().addWatchHis(buildJsonBody(map)), null, null);
    }

    /**
     * Runs the task on the app's background threads.
     */
    public static void runTask(Runnable task) {
        // Hands the task to the shared executor in ExecutorHolder and returns without waiting.
        ExecutorHolder.executor.execute(task);
    }

    /**
     * 请求入队
     */
    public static void enqueueRequest(Call<ResponseBody> call, ApiCallback onApiCallback, Class<?> listType) {
        // enqueue runs the call asynchronously; TypedResponseCallback receives the caller's
        // callback and the class for list payloads, and callers in this class pass null for
        // either.
        call.enqueue(new TypedResponseCallback(onApiCallback, listType));
    }

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // Tries the standard overlay-permission screen for this package first;
        // startActivityForResult throws when no Activity handles it, and only then do the
        // ROM-specific fallbacks below run, in the order written.
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (isFlymeRom()) {
                openAppDetailsSettings(activity);
            } else {
                // 检测是否为 vivo
                if (hasVivoOsVersion()) {
                    // 跳转到 vivo 指定页面
                    openVivoPermissionPage(activity);
                } else if (isMiuiRom()) {
                    // Falls back to the app details page when the permission editor cannot be
                    // opened.
                    if (!openMiuiPermissionEditor(activity)) {
                        openAppDetailsSettings(activity);
                    }
                } else {
                    try {
                        // 通过反射读取 Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                        Intent intent = new Intent(declaredField.get(null).toString());
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        startActivitySafely(intent, activity);
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }


    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Messages longer than 10 characters use LENGTH_LONG: a 12-character message shows long, a
        // 10-character one short.
        int duration = msg.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // The first call creates the toast; later calls only change the text and duration of the
        // same instance.
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }


    /**
     * Starts intent only when an Activity matches it with MATCH_DEFAULT_ONLY, returning true then
     * and false when nothing matches or anything throws.
     */
    public static boolean startActivitySafely(Intent intent, Context context) {
        try {
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() > 0) { // 有能响应该 intent 的 activity
                // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK,
                // which lets a non-Activity context start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e("FloatWindowParamManager", "启动Activity失败！！！！！！");
        }
        return false;
    }

    /**
     * Subtracts through BigDecimals built from the decimal text of each double, so subtract2(0.3,
     * 0.1) gives 0.2 instead of 0.19999999999999998.
     */
    public static double subtract2(double minuend, double subtrahend) {
        BigDecimal bd1 = new BigDecimal(Double.toString(minuend));
        BigDecimal bd2 = new BigDecimal(Double.toString(subtrahend));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 将Java对象转换为JSON
     */
    public static <T> String toJson(T instance) {
        return GsonHolder.INSTANCE.getGson().toJson(instance);
    }

    /**
     * An empty string gives 0; otherwise the text is parsed as a double and truncated toward zero,
     * so 3.9 gives 3 and -2.5 gives -2. Non-numeric text throws NumberFormatException.
     */
    public static final int toIntSafe(Object o) {
        if (o.toString().length() == 0) {
            return 0;
        }
        return (int) Double.parseDouble(o.toString());
    }

    /**
     * dip 转化为 px
     */
    public static int dpToPx(Context ctx, float dipValue) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 is
        // 28.
        return (int) (dipValue * dm.density + 0.5f);
    }


    /**
     * Decodes imagePath so its longer side is at most thumbnailSize. It reads only the bounds
     * first, then decodes with an inSampleSize, then scales exactly with a Matrix if the result is
     * still too large. Returns null for an empty path, unreadable bounds or a failed decode.
     */
    public static final Bitmap decodeScaledBitmap(String imagePath, int thumbnailSize) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int outWidth = 0;
        int outHeight = 0;
        // Bounds-only pass: decodeFile returns no pixels but fills outWidth and outHeight, which
        // are -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        try {
            bmp = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError ex) {
            Log.e("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap exception1:", ex);
        }

        outWidth = options.outWidth;
        outHeight = options.outHeight;
        if (options.mCancel || outWidth == -1 || outHeight == -1) {
            return null;
        }

        int size = outWidth;

        if (outWidth > outHeight) {
            size = outWidth;
        } else {
            size = outHeight;
        }

        // RGB_565 stores two bytes per pixel instead of four, halving memory for the full decode
        // but dropping alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        if (size > thumbnailSize) {
            // The sample size is the square root of the pixel ratio, rounded up: a 4000x3000 image
            // with thumbnailSize 1000 gives ceil(sqrt(12)) = 4.
            int powerOfTwoSampleSize = -1 == thumbnailSize * thumbnailSize ? 1 : (int) Math.ceil(Math.sqrt((double) outWidth * outHeight / ((double) (thumbnailSize * thumbnailSize))));
            int k = 128;
            if (k >= powerOfTwoSampleSize && -1 == thumbnailSize * thumbnailSize) {
                powerOfTwoSampleSize = 1;
            }

            // Factors up to 8 are rounded up to a power of two (3 becomes 4, 5 becomes 8), larger
            // ones up to a multiple of 8; thumbnailSize 200 on 4000x3000 gives ceil(sqrt(300)) =
            // 18, then 24.
            if (powerOfTwoSampleSize <= 8) {
                int result = 1;
                while (result < powerOfTwoSampleSize) {
                    result <<= 1;
                }
                powerOfTwoSampleSize = result;
            } else {
                powerOfTwoSampleSize = (powerOfTwoSampleSize + 7) / 8 * 8;
            }

            options.inSampleSize = powerOfTwoSampleSize;
        }
        // Second pass decodes the pixels with the chosen sample size; exceptions and
        // OutOfMemoryError are both caught and leave bmp null.
        options.inJustDecodeBounds = false;
        bmp = null;

        try {
            bmp = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception ex) {
            Log.e("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap exception2:", ex);
        } catch (OutOfMemoryError ex) {
            Log.e("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap OutOfMemoryError:", ex);
        }

        if (null == bmp) {
            Log.e("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap return null");
            return null;
        }
        // After a real decode outWidth and outHeight describe the sampled bitmap, so this checks
        // whether sampling alone reached thumbnailSize.
        outWidth = options.outWidth;
        outHeight = options.outHeight;

        int tempSize = outWidth;

        if (outWidth > outHeight) {
            tempSize = outWidth;
        } else {
            tempSize = outHeight;
        }

        if (tempSize > thumbnailSize) {
            Matrix matrix = new Matrix();
            int orgWidth = bmp.getWidth();
            int orgHeight = bmp.getHeight();
            float scale = 1f;
            int maxSize = orgWidth > orgHeight ? orgWidth : orgHeight;
            // One uniform factor maps the longer side onto thumbnailSize and keeps the aspect
            // ratio; a 1333x1000 bitmap with thumbnailSize 1000 is scaled by about 0.75 to about
            // 1000x750.
            scale = (float) thumbnailSize / (float) (maxSize);
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } else {
            return bmp;
        }
    }

    /**
     * Writes bmp as JPEG at quality 80 to dstFolder plus dstImgName joined with no separator, so
     * dstFolder needs a trailing one. Returns that path, or null when the file cannot be written.
     */
    public static final String saveBitmapAsJpeg(Bitmap bmp, String dstFolder, String dstImgName) {
        String cachePath = null;

        File tempFile = new File(dstFolder);
        if (!tempFile.exists()) {
            // Creates missing folders; the mkdirs result is not checked, so a failure only shows
            // when the stream is opened.
            tempFile.mkdirs();
        }

        StringBuffer dstName = new StringBuffer(dstFolder);
        dstName.append(dstImgName);
        cachePath = dstName.toString();

        tempFile = new File(cachePath);
        if (tempFile.exists()) {
            // An existing file with the same name is deleted before writing.
            tempFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            // The bitmap is recycled only after a successful save, so callers must not use it
            // after a non-null return; after a failure it stays usable.
            bmp.recycle();
            return cachePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only the image bounds and returns true when the longer side exceeds cmpSize or the
     * shorter exceeds scaleSize; an empty path or unreadable file gives false. With scaleSize 1080
     * and cmpSize 1920, 1920x1080 gives false and 2000x1000 gives true.
     */
    public static boolean isCompressNeeded(String imagePath, int scaleSize, int cmpSize) {
        boolean result = false;
        if (TextUtils.isEmpty(imagePath)) {
            return result;
        }

        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longSide = 0;
        int shortSide = 0;
        options.inJustDecodeBounds = true;
        try {
            bmp = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError ex) {
            Log.e("openSDK_LOG.AsynScaleCompressImage", "isBitMapNeedToCompress exception:", ex);
        }

        longSide = options.outWidth;
        shortSide = options.outHeight;
        if (options.mCancel || longSide == -1 || shortSide == -1) {
            return result;
        }

        // Orders the sides so orientation does not matter: a 1080x1920 portrait image yields
        // longSide 1920 and shortSide 1080.
        if (longSide > shortSide) {
            longSide = options.outWidth;
            shortSide = options.outHeight;
        } else {
            shortSide = options.outWidth;
            longSide = options.outHeight;
        }
        Log.i("openSDK_LOG.AsynScaleCompressImage", "longSide=" + longSide + "shortSide=" + shortSide);
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        if (longSide > cmpSize || shortSide > scaleSize) {
            result = true;
        }

        return result;
    }

    public static double divide2(double dividend, double divisor) {
        BigDecimal bdx = new BigDecimal(Double.toString(dividend));
        BigDecimal by = new BigDecimal(Double.toString(divisor));
        // Rounds to two decimal places, half up: divide2(2, 3) gives 0.67 and divide2(1, 8) gives
        // 0.13. A zero divisor throws ArithmeticException.
        return bdx.divide(by, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将 JSON 字符串转换为 Java 对象
     */
    public static <T> T fromJson(String jsonString, Class<T> cls) {
        return GsonHolder.INSTANCE.getGson().fromJson(jsonString, cls);
    }

    /**
     * 发送操作
     */
    public static void sendOperation(String videoId, boolean isCollected, int resourcesType, ApiCallback onApiCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // isCollected true sends operation type 0, false sends 1.
        map.put("opeartionType", isCollected ? 0 : 1);
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getAppUserId());
        map.put("videoId", videoId);
        enqueueRequest(NetApiClient.getApi().addOperation(buildJsonBody(map)), onApiCallback, null);
    }

    /**
     * 打开指定应用的应用详情设置页面
     */
    public static boolean openAppDetailsSettings(Context context) {
        // Opens the system app info screen for this package; returns false when nothing can handle
        // it.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return startActivitySafely(intent, context);
    }

    /**
     * miui 权限编辑器：
     */
    public static boolean openMiuiPermissionEditor(Context context) {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("extra_pkgname", context.getPackageName());
        return startActivitySafely(intent, context);
    }

    /**
     * 打开 vivo 权限设置页面
     */
    public static boolean openVivoPermissionPage(Context context) {
        // Tries three explicit permission Activities in turn and starts the first that resolves;
        // each attempt reuses the same intent, overwriting its action and component.
        Intent appIntent = new Intent();
        appIntent.putExtra("packagename", context.getPackageName());
        appIntent.setAction("com.vivo.permissionmanager");
        appIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        ComponentName componentName = appIntent.resolveActivity(context.getPackageManager());
        if (null != componentName) {
            return startActivitySafely(appIntent, context);
        }

        appIntent.setAction("com.iqoo.secure");
        appIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        ComponentName secure = appIntent.resolveActivity(context.getPackageManager());
        if (null != secure) {
            return startActivitySafely(appIntent, context);
        }

        appIntent.setAction("com.iqoo.secure");
        appIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        ComponentName secure_main = appIntent.resolveActivity(context.getPackageManager());
        if (null != secure_main) {
            return startActivitySafely(appIntent, context);
        }

        // When none resolved, this retries the last component, and startActivitySafely returns
        // false unless it now resolves.
        return startActivitySafely(appIntent, context);
    }

    /**
     * 判断悬浮窗权限：适配 vivo
     */
    public static boolean canDrawOverlays(Context context) {
        // When hasVivoOsVersion is true the permission is read from two content providers instead
        // of Settings.canDrawOverlays; the null-context check applies only on that path.
        if (hasVivoOsVersion()) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            String pkgName = context.getPackageName();
            Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
            String selection = "pkgname = ?";
            String[] selectionArgs = new String[]{pkgName};
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            // Mode 1 is the only value reported as denied, and it is also the result when neither
            // provider has a row, so any other value counts as granted.
            int currentlmode = 1;
            if (cursor != null) {
                cursor.getColumnNames();
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read, and the cursor is closed on each
                    // branch.
                    currentlmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                    cursor.close();
                } else {
                    cursor.close();
                    // No row here, or no cursor at all below, falls through to the second
                    // provider.
                    currentlmode = queryVivoFloatWindowMode(context);
                }
            } else {
                currentlmode = queryVivoFloatWindowMode(context);
            }
            return currentlmode != 1;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * vivo 悬浮窗权限查询2
     */
    public static int queryVivoFloatWindowMode(Context context) {
        // Returns currentmode from the first row for this package, or 1 when the provider gives no
        // cursor or no row.
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
            }
        }
        return 1;
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String key) {
        return SystemPropertyReader.readSystemProperty(key, null);
    }

    public static boolean isEmuiRom() {
        // Any non-empty value of the property counts as a match, as in hasVivoOsVersion and
        // isMiuiRom.
        String value = getSystemProperty("ro.build.version.emui");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return true;
    }

    public static boolean isMiuiRom() {
        String value = getSystemProperty("ro.miui.ui.version.name");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return true;
    }

    public static boolean isFlymeRom() {
        String value = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // The display id is upper-cased first, so the match ignores letter case.
        return value.toUpperCase().contains("FLYME");
    }

    /**
     * 获取统计信息
     */
    public static void fetchTrackInfo(ApiCallback onApiCallback) {
        // Wraps the callback in UserInfoTrackListener and hands it to TrackManager's getInfo.
        TrackManager.getInstance().getInfo(new UserInfoTrackListener(onApiCallback));
    }


    public static RequestBody buildJsonBody(Map<String, ?> map) {
        // Serializes the map with the shared Gson and sends it with content type text/plain in
        // UTF-8, not application/json.
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), toJson(map));
    }


    /**
     * 获取资源列表
     */
    public static void fetchResourceList(int resourcesType, int page, ApiCallback onApiCallback) {
        // Requests the given page of 12 items with operationType 0; resourcesType picks the bean
        // class for the response: 0 video, 1 image, 2 music. Any other value sends no request and
        // never calls the callback.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationType", 0);
        map.put("page", page);
        map.put("pageSize", 12);
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getAppUserId());
        switch (resourcesType) {
            case 0:
                enqueueRequest(NetApiClient.getApi().getOperationList(buildJsonBody(map)), onApiCallback, VideoListBean.class);
                break;
            case 1:
                enqueueRequest(NetApiClient.getApi().getOperationList(buildJsonBody(map)), onApiCallback, ImageListBean.class);
                break;
            case 2:
                enqueueRequest(NetApiClient.getApi().getOperationList(buildJsonBody(map)), onApiCallback, MusicListBean.class);
                break;
        }
    }

    /**
     * 按分类获取列表
     */
    public static void fetchListByFilter(int resourcesType, int page, int type, ApiCallback onApiCallback) {
        // Same paging and resourcesType mapping as fetchResourceList, but filters by type and
        // calls the getResources endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("pageSize", 12);
        map.put("resourcesType", resourcesType);
        map.put("userId", MyApplication.getAppUserId());
        switch (resourcesType) {
            case 0:
                enqueueRequest(NetApiClient.getApi().getResources(buildJsonBody(map)), onApiCallback, VideoListBean.class);
                break;
            case 1:
                enqueueRequest(NetApiClient.getApi().getResources(buildJsonBody(map)), onApiCallback, ImageListBean.class);
                break;
            case 2:
                enqueueRequest(NetApiClient.getApi().getResources(buildJsonBody(map)), onApiCallback, MusicListBean.class);
                break;
        }
    }

    public static final void startAlphaAnimation(View view) {
        if (view != null) {
            // Casts the Folme touch style to FolmeTouch to reach setScale and handleTouchOf, which
            // makes the view react to presses.
            ITouchStyle style = Folme.useAt(view).touch();
            FolmeTouch touch = (FolmeTouch) style;
            // A touch scale of 1.0 keeps the view at full size while pressed; startEnterAnimation
            // leaves the default scale.
            touch.setScale(1.0F, new ITouchStyle.TouchType[0]);
            touch.handleTouchOf(view, new AnimConfig[0]);
        }
    }

    public static final void startEnterAnimation(View view) {
        if (view != null) {
            ITouchStyle style = Folme.useAt(view).touch();
            ((FolmeTouch) style).handleTouchOf(view, new AnimConfig[0]);
        }
    }

    /**
     * Returns true only when accessibility is switched on globally and an entry in the
     * enabled-services list contains the simple name of cls.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> cls) {
        int accessibilityEnabled = 0;
        try {
            // A missing setting leaves the flag at 0, which counts as disabled.
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            //获取可访问的服务
            String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // The setting is a colon-separated list of component names, such as
                // pkg/.AService:other/.B; any entry whose text contains the simple name matches.
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (accessibilityService.contains(cls.getSimpleName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
