/*
 * Static helpers read the app's version from the package manager and the device id from the
 * telephony service. When a lookup fails they return "" or 0 instead of throwing. The channel is
 * kept in a static field that is filled once.
 */
package app.net.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

/**
 * The app's channel and version as the requests send them.
 */
public class ChannelUtils {
    // the channel the app reports; the first getChannel call fills it with its default
    public static String channel;

    public static String getChannel(String defaultChannel) {
        // The first call that passes a non-null default wins, and later defaults are ignored.
        // Passing null leaves channel null, so a later call can still set it.
        if (channel == null) {
            channel = defaultChannel;
        }
        return channel;
    }

    public static String getCodeVersion(Context context) {
        // For example, versionCode 23 gives "23", and a failed package lookup gives "0".
        return getVersionCode(context) + "";
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    // the device id, or "" where the system does not give it out
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
