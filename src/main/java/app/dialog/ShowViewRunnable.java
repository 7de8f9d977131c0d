/*
 * Makes a view visible when run; UpdateDialog posts it with a delay to reveal its close button.
 */
package app.dialog;

import android.view.View;

public class ShowViewRunnable implements Runnable
{
    public final View view;

    public ShowViewRunnable(UpdateDialog dialog, View view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        this.view.setVisibility(View.VISIBLE);
    }
}
