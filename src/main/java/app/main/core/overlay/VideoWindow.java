/*
 * A black full-screen overlay with a centred VideoView. Unlike the other full-screen windows, it
 * stays touchable. Nothing here sets a video source, so the caller must give videoView one.
 */
package app.main.core.overlay;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/** A full-screen, touchable overlay playing the video set on videoView, looped. */
public class VideoWindow extends AbsFloatBase {
    public VideoView videoView;

    public VideoWindow(Context context) {
        super(context);
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set in onPrepared because VideoView only exposes its MediaPlayer once
                // the player is prepared.
                mp.setLooping(true);
            }
        });
        layout.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        contentView = layout;
        fullScreen(true);
    }
}
