/*
 * Click handler that only dismisses the Dialog held by a UserInfoDialog, with no callback.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final UserInfoDialog holder;
    public DismissClickListener(UserInfoDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.dialog.dismiss();
    }
}
