/*
 * Looks up the row's audio url in the adapter's data when the task runs, not when it is built. It
 * passes that url and the adapter's context to OverlayUtils.downloadAndPlay.
 */
package app.lib.core.player;

import com.brarono.bzduo.adapter.MyCollectMusicListAdapter;

import app.overlay.OverlayUtils;

/**
 * Downloads the ring at the given row and plays it (run on its own thread).
 */
public class PlayMusicTask implements Runnable {
    public final MyCollectMusicListAdapter adapter;
    public final int position;

    public PlayMusicTask(MyCollectMusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // position must still be a valid index into data at run time, or get() throws.
        OverlayUtils.downloadAndPlay(adapter.data.get(position).getAudioUrl(), adapter.mContext);
    }
}
