package app.dialog;

import android.view.View;

/**
 * Closes the user-info dialog without notifying any callback.
 */
public class DismissClickListener implements View.OnClickListener {
    public final UserInfoDialog holder;
    public DismissClickListener(UserInfoDialog holder1) {
        this.holder = holder1;
    }

    @Override
    public void onClick(View view) {
        holder.dialog.dismiss();
    }
}
