/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which is not served from Maven Central: every call does nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }
}
