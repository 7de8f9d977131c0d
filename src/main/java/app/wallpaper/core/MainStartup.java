/*
 * Runs the update check with the activity as context, on whichever thread executes this Runnable.
 */
package app.wallpaper.core;

import com.brarono.bzduo.MainActivity;

import app.UpdateChecker;

/**
 * 首页启动后在后台执行：检查新版本
 */
public class MainStartup implements Runnable {
    public final MainActivity activity;

    public MainStartup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new UpdateChecker(activity).check();
    }
}
