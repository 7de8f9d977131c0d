/*
 * Activity with no code of its own, so only Activity's defaults apply.
 */
package com.brarono.bzduo.activity;

import android.app.Activity;

public class WallpaperEmptyActivity extends Activity {
}
