/*
 * Builds and immediately shows a full-width popup pinned to the bottom of the anchor's window,
 * with three choice buttons and a cancel button, and dims the hosting activity while it is open.
 * Each button gets its own listener object that holds this popup. The choice listeners forward to
 * the ChoiceListener, and the cancel listener dismisses the window. PopupDismissListener restores
 * the activity's brightness on any dismissal. The context must be an Activity, because both the
 * dimming here and its undoing cast it to one.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarono.bzduo.R;

import app.display.kit.util.ScreenUtils;

public class BottomPopup
{
    /**
     * Fields are public so the separate listener classes can reach them.
     */
    public Context context;
    public View anchor;
    public PopupWindow window;
    public TextView titleText;
    public ChoiceListener listener;

    public BottomPopup(Context context, View anchor, ChoiceListener listener)
    {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;

        this.window = new PopupWindow(this.context);
        // The width is the full screen width, so the sheet spans edge to edge whatever the
        // anchor's size.
        this.window.setWidth(ScreenUtils.getScreenWidth(this.context));
        View v = LayoutInflater.from(this.context).inflate(R.layout.layout_bottom_popup, null);
        // The title view doubles as the second choice button, and setTitleSelected changes its
        // selected state.
        this.titleText = v.findViewById(R.id.btn_title);
        // Registered before the popup is shown, so every way of closing it, including an outside
        // touch, resets the dim.
        this.window.setOnDismissListener(new PopupDismissListener(this));
        this.titleText.setOnClickListener(new SecondOptionClickListener(this));
        v.findViewById(R.id.btn_first).setOnClickListener(new FirstOptionClickListener(this));
        v.findViewById(R.id.btn_third).setOnClickListener(new ThirdOptionClickListener(this));
        v.findViewById(R.id.tv_cancel).setOnClickListener(new PopupCloseClickListener(this));
        this.window.setContentView(v);
        window.setAnimationStyle(R.style.anim_popup_bottom);
        window.setFocusable(true);
        // Focusable and outside-touchable with a background set lets a tap outside or the back key
        // dismiss the popup.
        window.setOutsideTouchable(true);
        this.window.setBackgroundDrawable(this.context.getDrawable(R.color.popup_bg));
        window.showAtLocation(this.anchor, Gravity.BOTTOM, 0, 0);
        // dim the activity behind the popup
        Window activityWindow = ((Activity) this.context).getWindow();
        WindowManager.LayoutParams lp = activityWindow.getAttributes();
        // Alpha 0.5 makes the whole activity window half transparent until PopupDismissListener
        // sets it back to 1.0.
        lp.alpha = 0.5F;
        activityWindow.setAttributes(lp);
    }

    public void setTitleSelected(boolean selected)
    {
        if (this.titleText != null)
        {
            this.titleText.setSelected(selected);
        }
    }

    /**
     * Choice clicks leave the popup open; only the cancel button, an outside touch or the back key
     * closes it.
     */
    public interface ChoiceListener
    {
        void onFirstChoice();

        void onSecondChoice();

        void onThirdChoice();
    }
}
