/*
 * A touchable white text field, 240 dp wide and as tall as its content, placed like the other
 * small windows.
 */
package app.main.core.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.EditText;

import app.overlay.OverlayUtils;

/** A small overlay holding a text field; it takes focus so the keyboard can type into it. */
public class InputWindow extends AbsFloatBase {
    public EditText editText;

    public InputWindow(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.WHITE);
        contentView = editText;
        smallWindow(OverlayUtils.dpToPx(context, 240), WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Clearing the base constructor's FLAG_NOT_FOCUSABLE lets this window take focus and
        // keyboard input. This must happen before show, because the params are read when the view
        // is added.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
}
