/*
 * Plays one slide shape's video through a MediaPlayer drawn on this SurfaceView. setVideoPath
 * builds a new player and starts preparing it in the background. The prepared callback either
 * passes the event to an outside listener or sets prepared itself. playVideo starts only when a
 * player exists, prepared is true and hasError is false. The surface callback attaches or detaches
 * the player's display as the surface comes and goes, and repaints the background bitmap when the
 * surface is created. As the controller's control, the view lets a HslMediaController drive it
 * through the same guarded methods.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays the video of one slide shape on a surface. The player is created by setVideoPath and
 * shown on the surface once it exists; HslMediaScreen drives it and listens to it.
 */
public class HslVideoView extends SurfaceView implements HslMediaController.MediaPlayerControl {

    /**
     * Callbacks to the owner. canPlay can veto a start and onKeyEvent can consume a key press
     * before the view handles it. The other three are sent in the order onUpdate, onPlay,
     * onStarted after every successful start.
     */
    public interface OnVideoViewListener {
        boolean canPlay();
        boolean onKeyEvent(int keyCode, KeyEvent event);
        void onUpdate(int arg1, int arg2);
        void onStarted();
        void onPlay(int shapeId);
    }

    /**
     * Passed back in onUpdate and onPlay so the listener can tell which shape's video started.
     */
    private final int shapeId;
    private final boolean flatLayout;
    private MediaPlayer player = null;
    private String path = null;
    private boolean autoStart = false;
    /**
     * Kept so that a player created later by setVideoPath gets the same looping setting.
     */
    private boolean loop = false;
    /**
     * Both stay zero until setSize is called; while either is zero, onMeasure uses the default
     * SurfaceView measurement.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private Bitmap backgroundBitmap = null;

    public HslMediaController controller = null;
    public boolean controllerEnabled = true;
    /**
     * Set by the error callback or a failed setup, and cleared only by setVideoPath.
     */
    public boolean hasError = false;
    /**
     * Set by the player only when no outside prepared listener exists. Otherwise the owner must
     * call setPrepared(true), or playback, seeking and duration stay inert.
     */
    public boolean prepared = false;
    public boolean previewMode = false;

    private OnVideoViewListener videoListener = null;
    private MediaPlayer.OnCompletionListener completionListener = null;
    private MediaPlayer.OnPreparedListener preparedListener = null;
    private MediaPlayer.OnErrorListener errorListener = null;

    public HslVideoView(Context context, AttributeSet attrs, int shapeId, boolean flatLayout) {
        super(context, attrs);
        this.shapeId = shapeId;
        this.flatLayout = flatLayout;
        setFocusable(true);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player may exist before the surface does, so its display is attached here;
                // setVideoPath covers the opposite order.
                if (player != null) {
                    player.setDisplay(holder);
                }
                drawBackground(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detached so the player keeps no display after the surface is gone;
                // surfaceCreated attaches it again.
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public final int getShapeID() {
        return shapeId;
    }

    public final void setSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Fixes the surface buffer to the video size, and requestLayout reruns onMeasure with the
        // new size.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            // resolveSize keeps the video size unless the spec limits it. A 640x360 video under an
            // AT_MOST width of 500 measures 500 wide, and under an EXACTLY spec it takes the spec
            // size. Aspect ratio is not kept.
            setMeasuredDimension(resolveSize(videoWidth, widthMeasureSpec), resolveSize(videoHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Creates the player for path and prepares it in the background. autoStart plays it as soon
     * as it is prepared.
     */
    public final void setVideoPath(String path, boolean autoStart) {
        this.path = path;
        this.autoStart = autoStart;
        // The old player is freed before any check, so even a null path leaves the view with no
        // player and prepared false.
        releasePlayer();
        hasError = false;
        prepared = false;
        if (path == null) {
            return;
        }
        player = new MediaPlayer();
        player.setLooping(loop);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                } else {
                    prepared = true;
                }
                // Read when preparation ends. playVideo still requires prepared, so with an
                // outside prepared listener that never calls setPrepared(true) the auto start does
                // nothing.
                if (HslVideoView.this.autoStart) {
                    playVideo();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                hasError = true;
                if (errorListener != null) {
                    return errorListener.onError(mp, what, extra);
                }
                return true;
            }
        });
        try {
            player.setDataSource(path);
            // The display is attached now only if the surface is already valid; otherwise
            // surfaceCreated attaches it.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                player.setDisplay(getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            // Any setup failure marks the view as errored, so playVideo refuses to start it.
            setError();
        }
    }

    public final void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public final void setMediaController(HslMediaController controller) {
        this.controller = controller;
        if (controller != null) {
            // Gives the controller this view as the object it drives.
            controller.setMediaPlayer(this);
        }
    }

    public final HslMediaController getMediaController() {
        return controller;
    }

    public final void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        drawBackground(getHolder());
    }

    private void drawBackground(SurfaceHolder holder) {
        // Nothing is drawn while the surface is invalid; surfaceCreated paints the bitmap once the
        // surface exists.
        if (backgroundBitmap == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // The whole bitmap is stretched to fill the canvas, whatever its aspect ratio.
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public final void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public final void setError() {
        hasError = true;
        prepared = false;
    }

    public final void setOnVideoViewListener(OnVideoViewListener listener) {
        videoListener = listener;
    }

    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public final void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Starts playback when prepared and the listener (if any) allows it.
     */
    public final void playVideo() {
        if (player == null || !prepared || hasError) {
            return;
        }
        // The listener may veto the start; in that case no callbacks are sent.
        if (videoListener != null && !videoListener.canPlay()) {
            return;
        }
        player.start();
        if (videoListener != null) {
            videoListener.onUpdate(shapeId, 0);
            videoListener.onPlay(shapeId);
            videoListener.onStarted();
        }
    }

    public final boolean isVideoPlaying() {
        // prepared is checked before isPlaying, so the player is never queried before it is
        // prepared.
        return player != null && prepared && player.isPlaying();
    }

    public final void pauseVideo() {
        if (isVideoPlaying()) {
            player.pause();
        }
    }

    /**
     * Stops playback and rewinds to the start.
     */
    public final void stopVideo() {
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
            // Rewinding instead of stopping keeps the player prepared, so a later playVideo
            // restarts from the beginning without preparing again.
            player.seekTo(0);
        }
    }

    public final void seekVideo(int position) {
        if (player != null && prepared) {
            player.seekTo(position);
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener gets the first chance at the key; only unconsumed keys reach SurfaceView.
        if (videoListener != null && videoListener.onKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // HslMediaController.MediaPlayerControl

    @Override
    public void start() {
        playVideo();
    }

    @Override
    public void pause() {
        pauseVideo();
    }

    @Override
    public int getDuration() {
        // Reports 0 until prepared, so a controller shows an empty range for a video that is still
        // loading.
        return (player != null && prepared) ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return (player != null && prepared) ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        seekVideo(pos);
    }

    @Override
    public boolean isPlaying() {
        return isVideoPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Shows no real buffering progress: it jumps from 0 to 100 once prepared.
        return prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }
}
