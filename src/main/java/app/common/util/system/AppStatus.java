/*
 * Static helpers about the app's own process. They go through the MyApplication instance, so
 * overlay services can call them without an activity.
 */
package app.common.util.system;

import android.app.ActivityManager;
import android.content.Context;

import com.brarono.bzduo.MyApplication;

import java.util.List;

/**
 * The app's own process state, for the overlay services.
 */
public class AppStatus {

    public static String packageName() {
        return MyApplication.getInstance().getPackageName();
    }

    /** True while one of the app's pages is in front. */
    public static boolean isInForeground() {
        // Finds the process whose name equals the package name, which on Android is the app's
        // default process. The app counts as in front only at IMPORTANCE_FOREGROUND. A null list
        // or no matching process gives false.
        ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
