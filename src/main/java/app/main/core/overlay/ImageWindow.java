/*
 * When mediaType is 0, a muted, looping MediaPlayer is built that starts only once the
 * TextureView's surface exists. Any other value decodes the file at path into a center-cropped
 * ImageView. Either child fills a FrameLayout that becomes contentView, with its alpha starting at
 * transparency divided by 100. remove also releases the player.
 */
package app.main.core.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The transparent wallpaper: the picture (mediaType 1) or the looping video (mediaType 0) at
 * path, full screen over everything, see-through by transparency percent, touches passing
 * through. TransparentSettingActivity's broadcasts change alpha and volume.
 */
public class ImageWindow extends AbsFloatBase {
    public String source;
    public int mediaType;
    /**
     * A percentage: alpha equals transparency / 100, so the default of 50 gives an alpha of 0.5.
     * Changing this field later does not update the view on its own.
     */
    public int transparency = 50;
    public ImageView imageView;
    public TextureView textureView;
    public MediaPlayer player;

    public ImageWindow(Context context, String path, int mediaType) {
        super(context);
        this.source = path;
        this.mediaType = mediaType;
        FrameLayout layout = new FrameLayout(context);
        if (mediaType == 0) {
            player = new MediaPlayer();
            player.setLooping(true);
            // Both channels start at zero volume, so the video plays silently unless the volume is
            // raised later.
            player.setVolume(0, 0);
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // The data source and prepare wait for the surface because the player needs a
                    // target. prepare is synchronous, so it holds the UI thread until the player
                    // is ready, and any failure is only printed.
                    try {
                        player.setSurface(new Surface(surface));
                        player.setDataSource(source);
                        player.prepare();
                        player.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            layout.addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile returns null for an unreadable file, which leaves the view empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        contentView = layout;
        contentView.setAlpha(transparency / 100f);
        fullScreen(false);
    }

    @Override
    public synchronized void remove() {
        // The view is removed first, then the player is released and set to null, so a second
        // remove skips both steps.
        super.remove();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
