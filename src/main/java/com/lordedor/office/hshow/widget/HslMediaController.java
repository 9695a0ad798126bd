/*
 * Overlay of playback controls, attached to an anchor ViewGroup, that drives a player through the
 * MediaPlayerControl interface. setAnchorView inflates and binds the controls. show then adds the
 * view to the anchor, refreshes the progress and the pause icon, and schedules a hide one second
 * later unless alwaysShow is set. A handler loop refreshes the seek bar about once a second while
 * playing and attached, and it pauses while the user drags the bar. The bar works on a 0 to 1000
 * scale mapped to the player's duration, and key events are routed to play, pause, back or the
 * default handling.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordedor.office.hshow.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class HslMediaController extends FrameLayout {
    /**
     * True while the view is added to anchor. show adds the view only when this is false, and hide
     * resets it.
     */
    public  boolean            attached;
    private Context            context;
    private ViewGroup          anchor;
    private View               controllerView;
    private MediaPlayerControl player;
    private ProgressBar        progressBar;
    private TextView           timeLabel, currentTimeLabel;
    private boolean            showSeekButtons, compact;
    /**
     * Message 2 refreshes progress and message 1 hides the controller; see ControllerHandler.
     */
    private Handler            handler   = new ControllerHandler(this);
    private boolean            dragging;
    private boolean            alwaysShow = false;
    private boolean            paused = false;

    private HslMediaImageButton pauseButton, fastForwardButton, rewindButton,
            nextButton, prevButton;

    private ControllerListener controllerListener = null;

    StringBuilder formatBuilder;
    Formatter formatter;
    private View.OnClickListener nextListener, prevListener;
    private boolean hasPrevNext;

    /**
     * Toggles play and pause, then calls show so the controller stays visible and its hide timer
     * restarts.
     */
    private View.OnClickListener pauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show();
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        // Pending progress refreshes are dropped while dragging so they don't move the thumb under
        // the user's finger; updateProgress also returns early while dragging is true.
        public void onStartTrackingTouch(SeekBar bar) {
            show();
            dragging = true;
            handler.removeMessages(2);
        }

        public void onProgressChanged(SeekBar bar, int progress,
                                      boolean fromuser) {
            if(player == null)
                return;

            // Only user drags trigger a seek; setProgress calls made from updateProgress also
            // arrive here, with fromuser false.
            if(!fromuser)
                return;

            long duration = player.getDuration();
            // Maps the 0 to 1000 bar back to milliseconds: progress 250 on a 120000 ms track gives
            // 30000. The long multiplication keeps duration * progress from overflowing an int.
            long newposition = (duration * progress) / 1000L;
            player.seekTo( (int) newposition);
            if(currentTimeLabel != null)
                currentTimeLabel.setText(formatTime( (int) newposition));
        }

        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            updateProgress();
            updatePauseButton();
            show();

            // Restarts the progress refresh loop that onStartTrackingTouch stopped.
            handler.sendEmptyMessage(2);
        }
    };

    private OnClickListener rewindListener = new OnClickListener() {
        public void onClick(View v) {
            if(player == null)
                return;

            // Steps 5000 ms back from the current position, then refreshes the bar at once rather
            // than waiting for the next handler tick.
            int pos = player.getCurrentPosition();
            pos -= 5000;
            player.seekTo(pos);
            updateProgress();

            show();
        }
    };

    private OnClickListener forwardListener = new OnClickListener() {
        public void onClick(View v) {
            if(player == null)
                return;

            // Same as rewind, but 5000 ms forward.
            int pos = player.getCurrentPosition();
            pos += 5000;
            player.seekTo(pos);
            updateProgress();

            show();
        }
    };

    /**
     * Used when the view is inflated from XML. compact is true here, so bindViews leaves the
     * visibility of the seek and prev/next buttons as the layout declares it.
     */
    public HslMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controllerView = null;
        this.context = context;
        showSeekButtons = true;
        compact = true;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    /**
     * Leaves compact false, so bindViews shows or hides the seek buttons according to
     * useFastForward and hides prev/next until setPrevNextListeners is called.
     */
    private HslMediaController(Context context, boolean useFastForward) {
        super(context);

        this.context = context;
        showSeekButtons = useFastForward;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    public HslMediaController(Context context) {
        this(context, true);
        Log.i("VideoControllerView", "VideoControllerView");
    }

    public HslMediaController(Context context, boolean useFastForward, boolean alwaysShow) {
        this(context, useFastForward);
        this.alwaysShow = alwaysShow;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    @Override
    public void onFinishInflate() {
        // controllerView is null until setAnchorView inflates it, so views are bound only once
        // they exist.
        if(controllerView != null)
            bindViews(controllerView);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePauseButton();
    }

    /**
     * Must be called before show, which never attaches the view while anchor is null. Replaces any
     * existing children with a freshly inflated controller docked at the bottom.
     */
    public void setAnchorView(ViewGroup view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        anchor = view;
        removeAllViews();

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflate.inflate(R.layout.media_controller, null);

        bindViews(controllerView);

        addView(controllerView, params);
    }

    /**
     * Looks up each control by id and wires its listener. A missing id leaves that button, bar or
     * label field null, and later uses of those fields check for null.
     */
    private void bindViews(View v) {
        pauseButton = (HslMediaImageButton) v.findViewById(R.id.pause);
        if(pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseListener);
        }

        fastForwardButton = (HslMediaImageButton) v.findViewById(R.id.ffwd);
        if(fastForwardButton != null) {
            fastForwardButton.setOnClickListener(forwardListener);
            if (!compact) {
                fastForwardButton.setVisibility(showSeekButtons ? View.VISIBLE : View.GONE);
            }
        }

        rewindButton = (HslMediaImageButton) v.findViewById(R.id.rew);
        if(rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            if (!compact) {
                rewindButton.setVisibility(showSeekButtons ? View.VISIBLE : View.GONE);
            }
        }

        nextButton = (HslMediaImageButton) v.findViewById(R.id.next);
        if(nextButton != null && !compact && !hasPrevNext) {
            nextButton.setVisibility(View.GONE);
        }

        prevButton = (HslMediaImageButton) v.findViewById(R.id.prev);
        if (prevButton != null && !compact && !hasPrevNext) {
            prevButton.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) v.findViewById(R.id.mediacontroller_progress);
        if(progressBar != null) {
            if(progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // The bar always has 1000 steps regardless of duration, so the position maths
            // elsewhere multiplies or divides by 1000.
            progressBar.setMax(1000);
        }

        timeLabel = (TextView) v.findViewById(R.id.time);
        if(timeLabel != null)
            timeLabel.setTextColor(Color.WHITE);

        currentTimeLabel = (TextView) v.findViewById(R.id.time_current);
        if(currentTimeLabel != null)
            currentTimeLabel.setTextColor(Color.WHITE);

        // formatTime writes into this builder through formatter, clearing it first each time.
        formatBuilder = new StringBuilder();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            formatter = new Formatter(formatBuilder, Locale.getDefault(Locale.Category.DISPLAY));
        } else {
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }

        updatePrevNextButtons();
    }

    /**
     * Only disables buttons for actions the player reports it can't do; it never re-enables them.
     * If these calls throw IncompatibleClassChangeError, the remaining checks are skipped and the
     * buttons stay as they are.
     */
    private void updateButtonStates() {
        if(player == null)
            return;

        try {
            if(pauseButton != null && !player.canPause()) {
                pauseButton.setEnabled(false);
            }

            if(rewindButton != null && !player.canSeekBackward()) {
                rewindButton.setEnabled(false);
            }

            if(fastForwardButton != null && !player.canSeekForward()) {
                fastForwardButton.setEnabled(false);
            }
        } catch(IncompatibleClassChangeError ignored) {}
    }

    public final void show() {
        // Auto-hide delay in ms. With alwaysShow it becomes 0, and then no hide is scheduled.
        int timeout = 1000;
        if(alwaysShow)
            timeout = 0;

        if(!attached && anchor != null) {
            updateProgress();
            if(pauseButton != null)
                pauseButton.requestFocus();

            updateButtonStates();
            FrameLayout.LayoutParams tlp;
            tlp = (FrameLayout.LayoutParams) getLayoutParams();
            if(tlp == null) {
                tlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            // Reuses the view's existing layout params when it has them; otherwise it is docked
            // full width at the bottom of the anchor.
            anchor.addView(this, tlp);
            attached = true;
        }

        updatePauseButton();

        // Starts the progress loop right away. Removing any pending message 1 before sending a new
        // one restarts the hide timer, so each call keeps the controller up for another full
        // second.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        if(timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Hiding is skipped while alwaysShow is set, while the paused flag from setPause is set, and
     * before an anchor exists.
     */
    public final void hide() {
        if(alwaysShow == true)
            return;

		if(paused == true)
			return;

        if(anchor == null)
            return;

        try {
            anchor.removeView(this);
            // Stops the progress loop along with the removal. An IllegalArgumentException here is
            // only logged, and attached is reset either way.
            handler.removeMessages(2);
        } catch(IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }

        attached = false;
    }

    /**
     * Splits milliseconds into h:mm:ss or mm:ss. For example, 3725000 ms is 3725 s, giving
     * 1:02:05, while 65000 ms gives 01:05. Hours are not wrapped, so 90000 s shows 25:00:00.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // formatter appends to formatBuilder, so the builder must be emptied before every format
        // call or earlier text would be returned as well.
        formatBuilder.setLength(0);

        if(hours > 0)
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();

        else
            return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the current position in ms. When no player is set or the user is dragging, it
     * returns 0 without touching the views.
     */
    private int updateProgress() {
        int position = 0;
        if(player == null || dragging)
            return position;

        position = player.getCurrentPosition();
        int duration = player.getDuration();

        if(progressBar != null) {
            // A zero or negative duration leaves the primary progress unchanged; otherwise a
            // position of 30000 ms out of 120000 ms sets the bar to 250.
            if(duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setProgress( (int) pos);
            }

            int percent = player.getBufferPercentage();
            // The buffer percentage, 0 to 100, is multiplied by 10 to fit the bar's 0 to 1000
            // range.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if(timeLabel != null)
            timeLabel.setText(formatTime(duration));

        if(currentTimeLabel != null)
            currentTimeLabel.setText(formatTime(position));

        return position;
    }

    /**
     * Any touch on the overlay keeps it visible and is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        show();
        return true;
    }

    public boolean onTrackballEvent(MotionEvent ev) {
        show();
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player, every key is consumed and nothing else happens.
        if(player == null)
            return true;

        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press, so held-key repeats and key-up events
        // don't toggle playback again.
        final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE) {
            if(uniqueDown) {
                doPauseResume();
                show();
                if(pauseButton != null)
                    pauseButton.requestFocus();
            }
            return true;

        } else if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if(uniqueDown && !player.isPlaying()) {
                player.start();
                updatePauseButton();
                show();
            }

            return true;

        } else if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if(uniqueDown && player.isPlaying()) {
                player.pause();
                updatePauseButton();
                show();
            }

            return true;

        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys go to the default handling without calling show.
            return super.dispatchKeyEvent(event);

        } else if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu are always consumed; the listener is told only on the first down
            // event.
            if(uniqueDown && this.controllerListener != null)
                controllerListener.onBackPressed();

            return true;

        }

        // Any other key keeps the controller visible and then takes the default path.
        show();
        return super.dispatchKeyEvent(event);
    }

    /**
     * The icon shows what a tap would do: pause while playing, play otherwise. Does nothing until
     * the views are bound and a player is set.
     */
    public final void updatePauseButton() {
        if(controllerView == null || pauseButton == null || player == null)
            return;

        if(player.isPlaying()) {
            pauseButton.setImageResource(R.drawable.libshow_media_pause);

        } else {
            pauseButton.setImageResource(R.drawable.libshow_media_play);

        }
    }

    private void doPauseResume() {
        if(player == null)
            return;

        if(player.isPlaying()) {
            player.pause();

        } else {
            player.start();
        }

        updatePauseButton();
    }

    /**
     * Prev and next stay disabled without a listener even when enabling. updateButtonStates then
     * disables any controls the player doesn't support.
     */
    public void setEnabled(boolean enabled) {
        if(pauseButton != null)
            pauseButton.setEnabled(enabled);

        if(fastForwardButton != null)
            fastForwardButton.setEnabled(enabled);

        if(rewindButton != null)
            rewindButton.setEnabled(enabled);

        if(nextButton != null)
            nextButton.setEnabled(enabled && nextListener != null);

        if(prevButton != null)
            prevButton.setEnabled(enabled && prevListener != null);

        if(progressBar != null)
            progressBar.setEnabled(enabled);

        updateButtonStates();
        super.setEnabled(enabled);
    }

    private void updatePrevNextButtons() {
        if(nextButton != null) {
            nextButton.setOnClickListener(nextListener);
            nextButton.setEnabled(nextListener != null);
        }

        if(prevButton != null) {
            prevButton.setOnClickListener(prevListener);
            prevButton.setEnabled(prevListener != null);
        }
    }

    /**
     * Marks prev/next as in use so a later bindViews won't hide them. In non-compact mode they are
     * also made visible if the views already exist.
     */
    public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener prev) {
        nextListener = next;
        prevListener = prev;
        hasPrevNext = true;

        if(controllerView != null) {
            updatePrevNextButtons();
            if(nextButton != null && !compact)
                nextButton.setVisibility(View.VISIBLE);

            if(prevButton != null && !compact) {
                prevButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface MediaPlayerControl {
        void    start();
        void    pause();
        int     getDuration();
        int     getCurrentPosition();
        void    seekTo(int pos);
        boolean isPlaying();
        int     getBufferPercentage();
        boolean canPause();
        boolean canSeekBackward();
        boolean canSeekForward();
    }

    /**
     * Holds the controller weakly so queued delayed messages don't keep it reachable. Messages
     * that arrive after the controller is gone, or while it has no player, are dropped.
     */
    static final class ControllerHandler extends Handler {
        private final WeakReference<HslMediaController> controllerRef;

        ControllerHandler(HslMediaController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public final void handleMessage(Message msg) {
            final HslMediaController controller = controllerRef.get();
            if(controller == null || controller.player == null)
                return;

            int pos;
            switch(msg.what) {
                case 2: //SHOW_PROGRESS
                    pos = controller.updateProgress();
                    if(controller.dragging == false && controller.attached && controller.player.isPlaying()) {
                        msg = obtainMessage(2);
                        // Schedules the next refresh for the next whole second of playback: at
                        // position 12345 ms it waits 655 ms. The loop ends when playback stops,
                        // the user drags, or the view is detached.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
                case 1: //FADE_OUT
                    controller.hide();
                    break;
            }
        }
    }

    /**
     * While this is true, hide returns early, so the controller stays up even when the hide timer
     * fires.
     */
    public void setPause(boolean paused) {
        this.paused = paused;
    }


    interface ControllerListener {
        void onBackPressed();
    }

    void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
