/*
 * Writes one progress value into a DownloadProgressDialog; for example, 42 shows "42%" and moves
 * the bar to 42. Because it touches views, it must run on the UI thread.
 */
package app.dialog;

public class ProgressRunnable implements Runnable
{
    public final int progress;
    public final DownloadRunnable.Owner owner;

    public ProgressRunnable(DownloadRunnable.Owner owner, int progress)
    {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        this.owner.outer.owner.percentText.setText(this.progress + "%");
        this.owner.outer.owner.progressBar.setProgress(this.progress);
    }
}
