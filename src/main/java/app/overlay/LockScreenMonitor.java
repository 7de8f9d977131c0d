/*
 * Relays screen-on, screen-off and user-present broadcasts. ScreenReceiver calls the listener on
 * screen on and off, opens FloatActivity when the screen turns on, and clears the hosting
 * service's screenOff flag on unlock.
 */
package app.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarono.bzduo.activity.FloatActivity;
import com.brarono.bzduo.service.LockScreenWindowService;

/**
 * Turns screen broadcasts into calls on the listener. listener must be set before any broadcast
 * arrives.
 */
public class LockScreenMonitor {
    /**
     * Must be a LockScreenWindowService, because the user-present branch casts it to one.
     */
    public Context context;
    public ScreenReceiver screenReceiver;
    public ScreenStateListener listener;

    public LockScreenMonitor(Context context) {
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    public class ScreenReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the most recent broadcast received.
         */
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                listener.onScreenOn();
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // Activity.
                Intent intent2 = new Intent(context, FloatActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {// 锁屏
                System.out.println("LockScreenWindowService/t\u5c4f\u5e55\u5173\u95ed\u4e86");
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                // Unlock skips the listener and writes straight to the service's flag.
                LockScreenWindowService service = (LockScreenWindowService) LockScreenMonitor.this.context;
                System.out.println("LockScreenWindowService/t\u89e3\u9501");
                service.screenOff = false;
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
