/*
 * Holds a context for the choice dialog. ChoiceOwner needs an instance of this class to exist, and
 * through its outer field the dialog's callback reaches the context given here.
 */
package app;

import android.content.Context;

import app.dialog.ChoiceDialog;

/**
 * Owns the context for ChoiceDialog, whose confirm button opens the member page.
 */
public class ChoiceHelper {
    public Context context;

    public ChoiceHelper(Context context) {
        this.context = context;
    }

    public class ChoiceOwner implements ChoiceDialog.ChoiceCallback {
        public final ChoiceHelper outer = ChoiceHelper.this;
    }
}
