/*
 * Lays out and drives video and YouTube media shapes on top of a slide. addMedia records a
 * MediaInfo per shape id, resolves extension-less paths, and builds a FrameLayout surface for the
 * shape. The surface holds either an HslVideoView with a controller (plus a play button in sized
 * mode) or an HslWebView showing an iframe. Three SparseArrays keyed by shape id hold the infos,
 * holders and play buttons; click listeners, player callbacks, onLayout and the bulk pause, stop
 * and clear methods all share them. A play click on an unprepared video is queued and replayed
 * from onPrepared; clearAll and release tear things down.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.utils.PathUtils;

import java.util.Vector;

public class HslMediaScreen extends FrameLayout {
    private static final String TAG = "HslMediaScreen";

    /**
     * What values for mHandler; MSG_YOUTUBE_LOADED carries the shape id in arg1 and the holder as
     * obj.
     */
    private static final int MSG_SHOW_PREVIEW_ERROR = 1;
    private static final int MSG_YOUTUBE_LOADED = 2;

    /**
     * Chosen once in the constructor; selects addFlatMedia or addSizedMedia and the matching
     * relayout branch in onLayout and isMediaPlaying.
     */
    private boolean mFlatLayout = false;
    /**
     * Pixel height added below a flat video surface by computeLayoutParams, converted from 70 dp
     * in the constructor.
     */
    private int mHeightMargin = 0;
    /**
     * Smallest surface size in pixels. Shapes narrower than this are widened, and in sized mode
     * shorter ones are made taller, with the original media centred by half the difference.
     */
    private int mMinWidth = 0;
    private int mMinHeight = 0;

    /**
     * Callbacks from the screen to its host. canPlay gates play clicks, and getVisibleBounds
     * supplies the area used to keep controllers on screen.
     */
    public interface ScreenListener {
        void playShape(int shapeId);
        boolean canPlay();
        boolean onKeyEvent(int keycode, KeyEvent event);
        void onPlaybackStart();
        void onPlaybackEnd();
        void onMediaCompleted();
        void onPageLoaded();
        Rect getVisibleBounds();
    }

    /**
     * Must be set before a video shape is added or relaid out, since getVisibleBounds is called on
     * it without a null check; completion of a hidden shape also calls it directly.
     */
    public ScreenListener mListener;

    /**
     * Runs on the looper of the thread that built the view; nulled by release.
     */
    private Handler mHandler = null;
    /**
     * Built on the first preview error and reused afterwards so repeated errors share one toast.
     */
    private Toast mToast = null;

    /**
     * Per-shape data added by addMedia; lookups by shape id return null for unknown ids, which the
     * callbacks check.
     */
    private SparseArray<MediaInfo> mMediaInfo = new SparseArray<>();
    /**
     * Only shapes that received a play button have an entry: flat web shapes and sized video
     * shapes.
     */
    private SparseArray<Button> mPlayButtonList = new SparseArray<>();

    /**
     * Views of one shape: the surface layout plus either a video view or a web view with its
     * optional poster cover.
     */
    public final class MediaHolder {
        FrameLayout layout = null;
        public HslVideoView video = null;
        HslWebView web = null;
        PosterView cover = null;

        /**
         * 1 marks a video holder and 2 a web holder; the loops below branch on it rather than on
         * which field is non-null.
         */
        int type = 1;

        public MediaHolder(FrameLayout layout, HslVideoView video) {
            this.layout = layout;
            this.video = video;
            web = null;
            type = 1;
        }

        public MediaHolder(FrameLayout layout, HslWebView web, PosterView cover) {
            this.layout = layout;
            video = null;
            this.web = web;
            this.cover = cover;
            type = 2;
        }
    };
    public SparseArray<MediaHolder> mMediaViewHolderList = new SparseArray<>();

    /**
     * Immutable inputs of a shape apart from playing, which tracks whether playback has been
     * reported as started.
     */
    public final class MediaInfo {
        String path;
        String posterPath;
        Rect bounds;
        /**
         * Set by VideoListener.onPlay and cleared on completion; VideoClickListener calls
         * playShape only while it is false.
         */
        boolean playing = false;
        boolean useThumbnail;
        boolean alignRight = false;
        boolean autoStart = false;
        boolean isWeb = false;
        boolean hidden = false;

        public MediaInfo(String path, String posterPath, Rect bounds, boolean useThumbnail, boolean alignRight, boolean autoStart, boolean isWeb, boolean hidden) {
            this.path = path;
            this.posterPath = posterPath;
            this.bounds = bounds;
            this.useThumbnail = useThumbnail;
            this.autoStart = autoStart;
            playing = false;
            this.alignRight = alignRight;
            this.isWeb = isWeb;
            this.hidden = hidden;
        }
    };

    public HslMediaScreen(Context context, boolean isFlatLayout) {
        super(context);

        mFlatLayout = isFlatLayout;

        // Uses the no-argument Handler constructor with a callback, so messages run on the
        // creating thread's looper.
        mHandler = new Handler(new MessageHandler());
        // Sizes are given in dp and stored in pixels so the clamping arithmetic can work in layout
        // units.
        mHeightMargin = AndroidUtils.dpToPx(context, 70);
        mMinWidth = AndroidUtils.dpToPx(context, 140);
        mMinHeight = AndroidUtils.dpToPx(context, 60);
    }

    /**
     * Drops every queued message and posted callback, then forgets the handler and toast.
     * showPreviewError and WebListener.onContentLoaded use mHandler directly, so they must not run
     * after this.
     */
    public final void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mToast != null) {
            mToast = null;
        }
    }

    /**
     * Only video holders are affected; unknown ids and web shapes return without change.
     */
    public void setMediaLoop(int ShapeID, boolean loop) {
        if (mMediaViewHolderList.indexOfKey(ShapeID) < 0) {
            Log.d(TAG, "getSlidePageTitle() mHslApp is null");
            return;
        }

        MediaHolder ph = mMediaViewHolderList.get(ShapeID);
        if (ph == null) {
            return;
        }

        HslVideoView video = ph.video;
        if (video != null) {
            video.setLoop(loop);
        }
    }

    /**
     * Builds a borderless full-size iframe whose src is the HTML-escaped video address with a
     * query asking for hd720 quality and autoplay; the result is passed to loadData.
     */
    private static String getHtmlData(String videoId) {
        String html = "<head></head><body style=\"margin:0 0 0 0; padding:0 0 0 0;\"><iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 100%; padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\""
                + TextUtils.htmlEncode(videoId) + "?&vq=hd720&autoplay=1\""
                + " frameborder=\"0\" framespace=\"0\" allowfullscreen>\n</iframe></body>";
        return html;
    }

    /**
     * Runs the button's click listener synchronously, so it takes the same path as a user tap.
     * Returns false when no button was created for the id, such as for flat video shapes.
     */
    public final boolean clickPlayButton(int shapeId) {
        if (mPlayButtonList.indexOfKey(shapeId) < 0) {
            Log.d(TAG, "not Found ShapeID");
            return false;
        }

        Button btn = mPlayButtonList.get(shapeId);
        btn.callOnClick();

        return true;
    }

    public final void addMedia(int shapeId, String path, String posterPath, Rect bounds, boolean useThumbnail, boolean alignRight, boolean autoStart, boolean hidden) {
        String source = path;

        boolean isYoutube = false;
        if (source != null) {
            // YouTube addresses are kept as given and later mark the info as web content.
            isYoutube = PathUtils.isYoutubeUrl(source);
            if (isYoutube) {
                isYoutube = true;
            } else {
                String ext = PathUtils.getExtension(source);
                // A path without an extension is treated as a media store reference: its id is
                // extracted and swapped for the resolved video path.
                if (ext == null || ext.isEmpty()) {
                    String newPath = PathUtils.getVideoPathById(getContext(), PathUtils.getIdFromPath(source));
                    source = new String(newPath);
                }
            }
        }

        // A null path skips both checks and is stored as null with isWeb false.
        MediaInfo info = new MediaInfo(source, posterPath, bounds, useThumbnail, alignRight, autoStart, isYoutube, hidden);
        mMediaInfo.put(shapeId, info);

        // The info must be stored first, because the builders read it back and later callbacks
        // look it up by the same id.
        if (mFlatLayout) {
            addFlatMedia(shapeId, info);
        } else {
            addSizedMedia(shapeId, info);
        }
    }

    /**
     * Reveals a flat-mode web view: it hides the shape's play button, makes the web view visible
     * and resumes it. Non-web holders are ignored.
     */
    class WebClickListener implements OnClickListener {
        private int shapeId;
        public WebClickListener(int shapeId) {
            this.shapeId = shapeId;
        }

        @Override
        public void onClick(View v) {
            if (mMediaViewHolderList == null) {
                return;
            }

            MediaHolder holder = mMediaViewHolderList.get(shapeId);
            if (holder == null || holder.type != 2) {
                return;
            }

            final HslWebView web = holder.web;
            if (web == null) {
                return;
            }

            if (holder.layout != null) {
                try {
                    Button button = mPlayButtonList.get(shapeId);
                    if (button != null) {
                        button.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            // onResume restarts the WebView after pauseAll called onPause on it.
            web.setVisibility(View.VISIBLE);
            web.onResume();
        }
    }

    /**
     * Forwards page loads to the host and turns content-load events into delayed poster removal.
     */
    class WebListener implements HslWebView.OnWebViewListener {
        @Override
        public void onPageLoaded() {
            if (mListener != null) {
                mListener.onPageLoaded();
            }
        }

        /**
         * Debounces load events. Each call drops any queued message for the same shape and queues
         * a new one 500 ms later, so only the last event for a shape within 500 ms hides its poster.
         */
        @Override
        public void onContentLoaded(int sid) {
            MediaHolder holder = mMediaViewHolderList.get(sid);
            // The removal is matched on the holder object, which is why the same holder is passed
            // as obj when queueing.
            mHandler.removeMessages(MSG_YOUTUBE_LOADED, holder);
            Message msgPage = mHandler.obtainMessage(MSG_YOUTUBE_LOADED, sid, 0, holder);
            mHandler.sendMessageDelayed(msgPage, 500);
        }
    }

    /**
     * Builds a flat-mode surface at the shape bounds. Web shapes get a hidden web view and a
     * centred play button that reveals it. Video shapes get a controller, an optional thumbnail
     * background and a surface widened to mMinWidth, with no play button.
     */
    private void addFlatMedia(int shapeId, MediaInfo info) {
        Rect bounds = new Rect(info.bounds);
        int relLeft = 0;
        int relTop = 0;

        FrameLayout surface = new FrameLayout(getContext());

        int origWidth = bounds.right - bounds.left;
        int origHeight = bounds.bottom - bounds.top;

        int width = origWidth;
        int height = origHeight;

        // Only width is clamped in flat mode; height stays as given.
        if (width < mMinWidth) {
            width = mMinWidth;
        }

        // For example, a 100 px wide shape with mMinWidth 140 gives width 140 and xpad 40, halved
        // to 20, which insets the video 20 px on each side.
        int xpad = width - origWidth;

        if (xpad > 0) {
            xpad /= 2.0f;
        }

        if (info.isWeb) {
            // Youtube (WebView)
            HslWebView web = new HslWebView(getContext(), shapeId);

            // The web view keeps the original shape size and is not widened.
            surface.addView(web, new FrameLayout.LayoutParams(origWidth, origHeight));

            // Stays invisible until WebClickListener runs for this shape.
            web.setVisibility(View.INVISIBLE);
            web.setHorizontalScrollBarEnabled(false);
            web.setVerticalScrollBarEnabled(false);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setSupportMultipleWindows(true);
            web.setOnWebViewListener(new WebListener());
            web.setPaddingRelative(0, 0, 0, 0);

            String html = getHtmlData(info.path);
            web.loadData(html, "text/html; charset=utf-8", null);

            MediaHolder holder = new MediaHolder(surface, web, null);
            mMediaViewHolderList.put(shapeId, holder);

            Button button = new Button(getContext());
            mPlayButtonList.put(shapeId, button);
            button.setBackgroundResource(R.drawable.libshow_play_video);
            button.setOnClickListener(createWebClickListener(shapeId));

            // Centred on the unclamped size, because the web surface itself is not widened.
            Rect btnBounds = centerPlayButton(origWidth, origHeight);

            FrameLayout.LayoutParams btnPram = new FrameLayout.LayoutParams(
                    btnBounds.right - btnBounds.left, btnBounds.bottom - btnBounds.top);

            // In right-aligned shapes the horizontal offset is applied as a right margin instead
            // of a left one.
            if (info.alignRight) {
                btnPram.setMargins(0, btnBounds.top, btnBounds.left, 0);
            } else {
                btnPram.setMargins(btnBounds.left, btnBounds.top, 0, 0);
            }
            surface.addView(button, btnPram);

            // The web surface sits at the shape's top-left corner with relLeft and relTop adding
            // nothing.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(origWidth, origHeight);
            params.setMargins(relLeft + bounds.left, relTop + bounds.top, 0, 0);

            addView(surface, params);

        } else {
            // Media
            HslVideoView video = new HslVideoView(getContext(), null, shapeId, mFlatLayout);
            // The video keeps the shape's own size; only the surrounding surface grows.
            video.setSize(origWidth, origHeight);
            video.setVideoPath(info.path, info.autoStart);

            HslMediaController controller = new HslMediaController(getContext(), true, true);
            controller.setAnchorView(surface);
            controller.setPaddingRelative(0, 0, 0, 0);
            video.setMediaController(controller);

            video.setZOrderOnTop(true);

            // The first frame is extracted from the file path and shown as the background;
            // onPrepared clears it in preview mode.
            if (info.useThumbnail) {
                Bitmap bm = ThumbnailUtils.createVideoThumbnail(info.path, MediaStore.Images.Thumbnails.MINI_KIND);
                video.setBackgroundBitmap(bm);
            }

            attachListeners(video, controller);

            FrameLayout.LayoutParams videoPram = new FrameLayout.LayoutParams(origWidth, origHeight);

            // The half padding puts the video back in the middle of the widened surface, on the
            // side matching the alignment.
            if (info.alignRight) {
                videoPram.setMargins(0, 0, xpad, 0);
            } else {
                videoPram.setMargins(xpad, 0, 0, 0);
            }

            surface.addView(video, videoPram);

            MediaHolder holder = new MediaHolder(surface, video);
            mMediaViewHolderList.put(shapeId, holder);

            // Receives a copy of the bounds because computeLayoutParams shifts its left edge.
            FrameLayout.LayoutParams params = computeLayoutParams(info, bounds, width, height, xpad);
            // May widen or shift params and the video's margins before the surface is added, so it
            // must run before addView.
            adjustControllerLayout(params, video, controller, mListener.getVisibleBounds());

            addView(surface, params);
        }
    }

    /**
     * Builds a sized-mode surface clamped to mMinWidth by mMinHeight. Web shapes get a visible web
     * view with an optional poster cover. Video shapes get a controller, a centred play button and
     * the padding needed to centre the video. A hidden shape starts with its views gone.
     */
    private void addSizedMedia(int shapeId, MediaInfo info) {
        Rect bounds = new Rect(info.bounds);
        int relLeft = 0;
        int relTop = 0;
        FrameLayout surface = new FrameLayout(getContext());

        int origWidth = bounds.right - bounds.left;
        int origHeight = bounds.bottom - bounds.top;

        int width = origWidth;
        int height = origHeight;

        if (width < mMinWidth) {
            width = mMinWidth;
        }
        if (height < mMinHeight) {
            height = mMinHeight;
        }

        // For example, a 100 by 40 shape with minimums 140 by 60 gives xpad 20 and ypad 10 after
        // halving.
        int xpad = width - origWidth;
        int ypad = height - origHeight;

        if (xpad > 0) {
            xpad /= 2.0f;
        }
        if (ypad > 0) {
            ypad /= 2.0f;
        }

        FrameLayout.LayoutParams params;

        if (info.isWeb) {
            // Youtube (WebView)
            HslWebView web = new HslWebView(getContext(), shapeId);

            // Unlike flat mode, the web view is visible at once; a poster, if any, covers it until
            // the delayed load message hides it.
            surface.addView(web, new FrameLayout.LayoutParams(origWidth, origHeight));

            web.setHorizontalScrollBarEnabled(false);
            web.setVerticalScrollBarEnabled(false);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setSupportMultipleWindows(true);
            web.setOnWebViewListener(new WebListener());
            web.setPaddingRelative(0, 0, 0, 0);

            String html = getHtmlData(info.path);
            web.loadData(html, "text/html; charset=utf-8", null);

            PosterView cover = null;
            // The poster is drawn over the web view because it is added after it, and it is kept
            // unfocusable so key focus stays with the content.
            if (info.posterPath != null && !info.posterPath.isEmpty()) {
                cover = new PosterView(getContext());
                Bitmap bm = BitmapFactory.decodeFile(info.posterPath);
                cover.setBackground(new BitmapDrawable(bm));
                cover.setFocusableInTouchMode(false);
                cover.setFocusable(false);
                surface.addView(cover, new FrameLayout.LayoutParams(origWidth, origHeight));
            }

            // Web surfaces use the unclamped size at the shape's corner.
            params = new FrameLayout.LayoutParams(origWidth, origHeight);
            params.setMargins(relLeft + bounds.left, relTop + bounds.top, 0, 0);

            MediaHolder holder = new MediaHolder(surface, web, cover);
            mMediaViewHolderList.put(shapeId, holder);

            if (info.hidden) {
                web.setVisibility(View.GONE);
            }
        } else {
            // Media
            HslVideoView video = new HslVideoView(getContext(), null, shapeId, mFlatLayout);
            video.setSize(origWidth, origHeight);
            video.setVideoPath(info.path, info.autoStart);

            // Created with a different last argument than in flat mode.
            HslMediaController controller = new HslMediaController(getContext(), true, false);
            controller.setAnchorView(surface);
            controller.setPaddingRelative(0, 0, 0, 0);
            video.setMediaController(controller);

            // With a thumbnail the surface is layered as a media overlay; otherwise it is placed
            // on top of the window.
            if (info.useThumbnail) {
                video.setZOrderMediaOverlay(true);
            } else {
                video.setZOrderOnTop(true);
            }

            attachListeners(video, controller);

            // Both paddings are applied, so the video sits in the centre of the clamped surface.
            FrameLayout.LayoutParams videoPram = new FrameLayout.LayoutParams(origWidth, origHeight);
            if (info.alignRight) {
                videoPram.setMargins(0, ypad, xpad, 0);
            } else {
                videoPram.setMargins(xpad, ypad, 0, 0);
            }
            surface.addView(video, videoPram);

            Button button = new Button(getContext());
            mPlayButtonList.put(shapeId, button);
            button.setBackgroundResource(R.drawable.libshow_play_video);
            button.setOnClickListener(createVideoClickListener(shapeId));

            // Centred on the clamped size so it matches the centre of the surface.
            Rect btnBounds = centerPlayButton(width, height);

            FrameLayout.LayoutParams btnPram = new FrameLayout.LayoutParams(
                    btnBounds.right - btnBounds.left, btnBounds.bottom - btnBounds.top);

            if (info.alignRight) {
                btnPram.setMargins(0, btnBounds.top, btnBounds.left, 0);
            } else {
                btnPram.setMargins(btnBounds.left, btnBounds.top, 0, 0);
            }
            surface.addView(button, btnPram);

            // The bounds copy is changed in place here, which is harmless because info.bounds is
            // not passed.
            params = computeSizedLayoutParams(info, bounds, width, height, xpad, ypad);
            adjustControllerLayout(params, video, controller, mListener.getVisibleBounds());

            // Stored after the controller has been adjusted; the click and completion paths look
            // the holder up by shape id.
            MediaHolder holder = new MediaHolder(surface, video);
            mMediaViewHolderList.put(shapeId, holder);

            // A hidden shape keeps its surface in the layout but shows neither button nor video
            // until something makes them visible.
            if (info.hidden) {
                button.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
            }
        }

        // One addView serves both branches, using whichever params the branch computed.
        addView(surface, params);
    }

    /**
     * Returns the play button's rect centred in a w by h area using the drawable's intrinsic size.
     * For example, w 140 and a 48 px drawable give left 46 and right 94; a drawable larger than
     * the area gives a negative left.
     */
    private Rect centerPlayButton(int w, int h) {
        int w2 = 0;
        int h2 = 0;

        Drawable d = getContext().getResources().getDrawable(R.drawable.libshow_play_video);
        w2 = d.getIntrinsicWidth();
        h2 = d.getIntrinsicHeight();

        float newX = ((float) w / 2.0f) - ((float) w2 / 2.0f);
        float newY = ((float) h / 2.0f) - ((float) h2 / 2.0f);

        int left = (int) newX;
        int right = left + w2;
        int top = (int) newY;
        int bottom = top + h2;

        return new Rect(left, top, right, bottom);
    }

    /**
     * Flat-mode surface params: the clamped width, and the height plus mHeightMargin. Left
     * alignment moves bounds.left back by the padding, so 500 with p 20 becomes 480. Right
     * alignment moves it forward and sets a right margin of getWidth() - left - width; with width
     * 1000, left 520 and width 140 that gives 340. The passed bounds are mutated.
     */
    private FrameLayout.LayoutParams computeLayoutParams(MediaInfo info, Rect bounds, int width, int height, int p) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height + mHeightMargin);

        if (info.alignRight) {
            if (p > 0) {
                bounds.left += p;
            }
            params.setMargins(0, bounds.top, getWidth() - bounds.left - width, 0);
        } else {
            if (p > 0) {
                bounds.left -= p;
            }
            params.setMargins(bounds.left, bounds.top, 0, 0);
        }

        return params;
    }

    /**
     * Sized-mode surface params: the left and top edges move back by the paddings so the clamped
     * surface centres on the shape. Right alignment undoes the horizontal shift and uses a right
     * margin of getWidth() - left - width. For example, left 500 and top 300 with paddings 20 and
     * 10 give margins 480 and 290 when left-aligned.
     */
    private FrameLayout.LayoutParams computeSizedLayoutParams(MediaInfo info, Rect bounds, int width, int height, int px, int py) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

        if (px > 0) {
            bounds.left -= px;
        }
        if (py > 0) {
            bounds.top -= py;
        }

        if (info.alignRight) {
            if (px > 0) {
                bounds.left += px;
            }
            params.setMargins(0, bounds.top, getWidth() - bounds.left - width, 0);
        } else {
            params.setMargins(bounds.left, bounds.top, 0, 0);
        }

        return params;
    }

    /**
     * Fits the bottom-anchored controller into the visible part of the surface, and may enlarge or
     * move the surface params and the video margins so the controls keep at least mMinWidth.
     */
    private void adjustControllerLayout(FrameLayout.LayoutParams params, HslVideoView video, HslMediaController controller, Rect visibleBounds) {
        // Leave the controller alone when the media lies completely outside the visible bounds
        if (params.leftMargin + params.width < 0
                || params.leftMargin > visibleBounds.width()
                || params.topMargin + params.height < 0
                || params.topMargin > visibleBounds.height()) {
            return;
        }

        // The controller spans the surface width and hugs its bottom; only margins and, when
        // needed, width are adjusted below.
        FrameLayout.LayoutParams ctrlparams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        int controlsWidth = params.width;
        // A surface sticking out on the left has its controls start at the visible edge. For
        // example, width 200 at left -100 gives a controller left margin of 100 and 100 visible
        // pixels; with a 140 minimum, the surface grows by 40 and the controller is set to 140.
        if (params.leftMargin < 0) {
            ctrlparams.leftMargin = params.leftMargin * -1;
            controlsWidth += params.leftMargin;

            if (controlsWidth < mMinWidth) {
                int diff = mMinWidth - controlsWidth;
                params.width += diff;
                ctrlparams.width = mMinWidth;
            }
        }

        // Overflow on the right is cut off the controls with a right margin. If too little width
        // is left, the surface moves left by the shortfall while the video's left margin grows by
        // the same amount, so the video stays where it was.
        if (params.leftMargin + params.width > visibleBounds.width()) {
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams)video.getLayoutParams();
            int diff = (params.leftMargin + params.width) - visibleBounds.width();
            ctrlparams.rightMargin += (params.leftMargin + params.width) - visibleBounds.width();
            controlsWidth -= diff;

            if (controlsWidth < mMinWidth) {
                diff = mMinWidth - controlsWidth;
                params.leftMargin -= diff;
                videoParams.leftMargin += diff;
                ctrlparams.width = mMinWidth;
            }
        }
        // Lifts the controls by the amount the surface passes below the visible area.
        if (params.topMargin + params.height > visibleBounds.height()) {
            ctrlparams.bottomMargin += (params.topMargin + params.height) - visibleBounds.height();
        }
        controller.setLayoutParams(ctrlparams);
    }

    private OnClickListener createVideoClickListener(int shapeId) {
        return new VideoClickListener(shapeId);
    }

    private OnClickListener createWebClickListener(int shapeId) {
        return new WebClickListener(shapeId);
    }

    // Shape ids whose playback was requested before their video was prepared
    private Vector<Integer> mPendingPlayShapeIds = new Vector<>();

    /**
     * Handles a play tap on a video shape. It gates on canPlay, shows the preview error for failed
     * videos, hides the button and reveals the video on the next frame. It queues the shape when
     * the video is not yet prepared, and otherwise starts playback and tells the host.
     */
    class VideoClickListener implements OnClickListener {
        private int shapeId;

        public VideoClickListener(int shapeId) {
            this.shapeId = shapeId;
        }

        @Override
        public void onClick(View v) {
            // With no host listener the tap is not gated.
            if (mListener != null && !mListener.canPlay()) {
                return;
            }

            if (mMediaViewHolderList == null) {
                return;
            }

            MediaHolder holder = mMediaViewHolderList.get(shapeId);
            if (holder == null) {
                return;
            }

            final HslVideoView video = holder.video;
            if (video == null) {
                return;
            }

            // hasError is set by the error listener; such a video only shows the toast.
            if (video.hasError) {
                showPreviewError();
                return;
            }

            if (holder.layout != null) {
                try {
                    Button button = mPlayButtonList.get(shapeId);
                    if (button != null) {
                        button.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            // Posted so the visibility change happens after the current click handling returns.
            post(new Runnable() {
                @Override
                public void run() {
                    video.setVisibility(View.VISIBLE);
                }
            });

            boolean pending = false;
            // The id is added once only; onPrepared removes it and re-clicks the button, which
            // runs this listener again with a prepared video.
            if (!video.prepared) {
                for (Integer x : mPendingPlayShapeIds) {
                    if (x != null && x == shapeId) {
                        pending = true;
                    }
                }

                if (!pending) {
                    mPendingPlayShapeIds.add(shapeId);
                }

                return;
            }

            // playShape is skipped while info.playing is true, so a repeated tap on a running
            // video does not notify the host again.
            if (mListener != null) {
                MediaInfo info = mMediaInfo.get(shapeId);
                if (info != null) {
                    if (!info.playing) {
                        mListener.playShape(shapeId);
                    }
                } else {
                    if (!pending) {
                        mListener.playShape(shapeId);
                    }
                }
            }

            video.playVideo();

            if (mListener != null) {
                mListener.onPlaybackStart();
            }
        }
    }

    /**
     * Order matters: players are stopped, then released and web views destroyed, and only then are
     * views removed and the maps cleared. Returns false, leaving the maps as they are, when the
     * screen has no children.
     */
    public final boolean clearAll() {
        if (getChildCount() != 0) {
            stopVideos();
            destroyMedia();
            removeAllViews();
            mMediaInfo.clear();
            mPlayButtonList.clear();
            mMediaViewHolderList.clear();

            return true;
        }

        return false;
    }

    /**
     * Reports whether any video, or in flat mode any web view not reporting isPaused, is playing.
     * In sized mode the scan stops at the first web holder it reaches. Any exception yields false.
     */
    public final boolean isMediaPlaying() {

        boolean playing = false;

        try {
            int listSize = mMediaViewHolderList.size();

            for (int i = 0; i < listSize; i++) {
                int key = mMediaViewHolderList.keyAt(i);
                MediaHolder holder = mMediaViewHolderList.get(key);
                if (holder.type == 1) {
                    HslVideoView v = holder.video;
                    if (v != null) {
                        if (v.isVideoPlaying()) {
                            playing = true;
                            break;
                        }
                    }
                } else if (holder.type == 2) {
                    final HslWebView web = holder.web;
                    if (web != null) {
                        if (!mFlatLayout) {
                            break;
                        } else if (!web.checkState("isPaused")) {
                            playing = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            playing = false;
        }

        return playing;
    }

    /**
     * Releases each video player and hides its view, and destroys each web view. An exception
     * stops the loop for the remaining holders without being reported.
     */
    private void destroyMedia() {
        try {
            int listSize = mMediaViewHolderList.size();

            for (int i = 0; i < listSize; i++) {
                int key = mMediaViewHolderList.keyAt(i);
                MediaHolder holder = mMediaViewHolderList.get(key);
                if (holder.type == 1) {
                    HslVideoView v = holder.video;
                    if (v != null) {
                        v.releasePlayer();
                        v.setVisibility(View.GONE);
                    }
                } else if (holder.type == 2) {
                    final HslWebView web = holder.web;
                    if (web != null) {
                        web.destroy();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses videos and calls onPause on web views. WebClickListener later resumes a web view with
     * onResume.
     */
    public final void pauseAll() {
        try {
            int listSize = mMediaViewHolderList.size();

            for (int i = 0; i < listSize; i++) {
                int key = mMediaViewHolderList.keyAt(i);
                MediaHolder holder = mMediaViewHolderList.get(key);
                if (holder.type == 1) {
                    HslVideoView v = holder.video;
                    if (v != null) {
                        v.pauseVideo();
                    }
                } else if (holder.type == 2) {
                    final HslWebView web = holder.web;
                    if (web != null) {
                        web.onPause();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Touches video holders only; web holders have a null video and are skipped.
     */
    private void stopVideos() {
        try {
            int listSize = mMediaViewHolderList.size();

            for (int i = 0; i < listSize; i++) {
                int key = mMediaViewHolderList.keyAt(i);
                HslVideoView v = mMediaViewHolderList.get(key).video;
                if (v != null) {
                    v.stopVideo();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tests the point against the stored shape bounds of video shapes, not their current padded
     * surface, so padding added by clamping does not count as a hit.
     */
    public final boolean hitTestMedia(int x, int y) {
        int listSize = mMediaViewHolderList.size();
        for (int i = 0; i < listSize; i++) {
            int key = mMediaViewHolderList.keyAt(i);
            HslVideoView v = mMediaViewHolderList.get(key).video;
            if (v != null) {
                MediaInfo info = mMediaInfo.get(v.getShapeID());

                Rect b = new Rect(info.bounds);
                if (b.contains(x, y)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * On a size change, each video surface is rebuilt from the stored shape bounds. The width is
     * clamped here, and in sized mode the height too. Any exception abandons the pass silently.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only a real size change triggers the rebuild, since each rebuild hides and reshows the
        // whole screen.
        if (changed) {
            try {
                for (int i = 0; i < getChildCount(); i++) {
                    // Holders are visited by the index of the child count, so it relies on holders
                    // and children matching one to one.
                    int key = mMediaViewHolderList.keyAt(i);

                    MediaHolder holder = mMediaViewHolderList.get(key);
                    HslVideoView v = holder.video;
                    if (v != null) {
                        int width;
                        int height;
                        int xpad;

                        MediaInfo info = mMediaInfo.get(v.getShapeID());

                        Rect bounds = new Rect(info.bounds);

                        View layout = holder.layout;
                        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) layout.getLayoutParams();

                        int newl = bounds.left;
                        int newr = bounds.right;
                        int newt = bounds.top;
                        int newb = bounds.bottom;

                        width = newr - newl;
                        height = newb - newt;

                        // Same clamp as when the media was added. For example, bounds 500 to 600
                        // give width 140, xpad 20 and a left margin of 480 when left-aligned.
                        if (width < mMinWidth) {
                            width = mMinWidth;
                        }

                        param.width = width;
                        param.height = height;

                        xpad = width - (newr - newl);
                        if (xpad > 0) {
                            xpad /= 2.0f;
                        }

                        // The right-aligned margin here is getWidth() minus the padded left edge
                        // minus the original width; with width 1000, left 500 and xpad 20 that is
                        // 380.
                        if (info.alignRight) {
                            param.setMargins(0, newt, getWidth() - (newl + xpad) - (newr - newl), 0);
                        } else {
                            param.setMargins(newl - xpad, newt, 0, 0);
                        }

                        // The video keeps its unclamped size; only the margins below centre it in
                        // the wider surface.
                        v.setSize(newr - newl, newb - newt);

                        // Video margins are rewritten only when padding exists, leaving them
                        // untouched for shapes at least mMinWidth wide.
                        if (xpad > 0) {
                            FrameLayout.LayoutParams videoPram = (FrameLayout.LayoutParams) v.getLayoutParams();
                            if (info.alignRight) {
                                videoPram.setMargins(0, 0, xpad, 0);
                            } else {
                                videoPram.setMargins(xpad, 0, 0, 0);
                            }
                            v.setLayoutParams(videoPram);
                        }

                        FrameLayout.LayoutParams params;

                        // Recomputes the surface params with the same helpers used when the media
                        // was added, from a fresh copy of the bounds.
                        if (mFlatLayout) {
                            params = computeLayoutParams(info, bounds, width, height, xpad);
                        } else {
                            int sizedHeight = height < mMinHeight ? mMinHeight : height;
                            int ypad = sizedHeight - height;
                            if (ypad > 0) {
                                ypad /= 2.0f;
                            }
                            params = computeSizedLayoutParams(info, bounds, width, sizedHeight, xpad, ypad);
                        }

                        // The controller is refitted before the new params are applied, because it
                        // may change them.
                        adjustControllerLayout(params, v, v.getMediaController(), mListener.getVisibleBounds());
                        layout.setLayoutParams(params);

                        // Hide the screen and show it again on the next frame
                        setVisibility(View.GONE);
                        // The screen is hidden now and shown again from a posted runnable, so it
                        // reappears on the next pass of the looper.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Cancels a toast still showing and queues a message, so the toast is shown from the handler
     * rather than inside the caller.
     */
    public final void showPreviewError() {
        if (mToast != null) {
            mToast.cancel();
        }

        mHandler.sendEmptyMessage(MSG_SHOW_PREVIEW_ERROR);
    }

    /**
     * Wires one video and its controller: completion rewinds or pauses, preparation replays queued
     * clicks, and errors mark the view as failed.
     */
    private void attachListeners(final HslVideoView video, final HslMediaController controller) {
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaInfo info = mMediaInfo.get(video.getShapeID());
                if (info == null) {
                    return;
                }

                // In preview mode the video rewinds to the start, is marked not playing and is
                // rebound to the controller.
                if (video.previewMode) {
                    video.seekVideo(0);
                    info.playing = false;
                    controller.setMediaPlayer(video);
                } else {
                    // Otherwise the controller shows the paused state; the controls appear only
                    // for a visible shape with no error.
                    controller.setPause(true);
                    if (!video.hasError) {
                        if (!info.hidden) {
                            controller.show();
                        }

                        info.playing = false;
                    }
                }

                // A hidden shape hides its video again once it finishes and tells the host the
                // media has completed.
                if (info != null) {
                    if (info.hidden) {
                        MediaHolder holder = mMediaViewHolderList.get(video.getShapeID());
                        if (holder != null) {
                            HslVideoView v = holder.video;
                            if (v != null) {
                                v.setVisibility(View.GONE);
                            }
                            mListener.onMediaCompleted();
                        }
                    }
                }
            }
        });

        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // In preview mode the thumbnail background is dropped and the controller shown,
                // but only when no error occurred.
                if (video.previewMode) {
                    if (!video.hasError) {
                        video.setBackgroundBitmap(null);
                        video.setPrepared(true);
                        controller.show();
                    }
                } else {
                    // Marking the view prepared first lets the replayed click pass the prepared
                    // check in VideoClickListener.
                    video.setPrepared(true);

                    boolean shapeIdExists = false;
                    int index = 0;
                    int i = 0;
                    for (Integer x : mPendingPlayShapeIds) {
                        if (x != null && x == video.getShapeID()) {
                            index = i;
                            shapeIdExists = true;
                            break;
                        }
                        i++;
                    }

                    // The queued id is removed before replaying, so the replayed click starts
                    // playback instead of queueing again. The click is posted so it runs after
                    // this callback returns.
                    if (shapeIdExists) {
                        mPendingPlayShapeIds.remove(index);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                clickPlayButton(video.getShapeID());
                            }
                        });
                    }
                }
            }
        });

        // Marks the view as failed so later taps show the preview error; returning true tells
        // MediaPlayer the error is handled, so the completion listener is not invoked.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                video.setZOrderOnTop(true);
                video.setError();
                if (video.previewMode) {
                    showPreviewError();
                }

                return true;
            }
        });

        video.setOnVideoViewListener(new VideoListener());
        controller.setControllerListener(new ControllerListener());
    }

    /**
     * Plain view used only as the poster cover over a web shape; its bitmap is set as its
     * background.
     */
    final class PosterView extends View {
        public PosterView(Context context) {
            super(context);
        }
    }

    /**
     * Relays video view events to the host and keeps the play buttons and playing flags up to
     * date.
     */
    class VideoListener implements HslVideoView.OnVideoViewListener {
        @Override
        public boolean canPlay() {
            if (mListener != null) {
                return mListener.canPlay();
            }
            return false;
        }

        @Override
        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            if (mListener != null) {
                return mListener.onKeyEvent(keyCode, event);
            }
            return false;
        }

        /**
         * shapeId is the shape id key of the button to hide.
         */
        @Override
        public void onUpdate(int shapeId, int arg2) {
            try {
                Button btn = mPlayButtonList.get(shapeId);
                if (btn != null) {
                    btn.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onStarted() {
            if (mListener != null) {
                mListener.onPlaybackStart();
            }
        }

        /**
         * Marks the shape as playing so a later tap on its button does not call playShape again.
         */
        @Override
        public void onPlay(int i) {
            MediaInfo info = mMediaInfo.get(i);
            if (info != null) {
                info.playing = true;
            }

            if (mListener != null) {
                ScreenListener listener = mListener;
            }
        }
    }

    /**
     * Maps the controller's back press to the end of playback on the host.
     */
    class ControllerListener implements HslMediaController.ControllerListener {
        @Override
        public void onBackPressed() {
            if (mListener != null) {
                mListener.onPlaybackEnd();
            }
        }
    }

    /**
     * Handles the two messages on the handler's thread: showing the shared error toast and hiding
     * a web shape's poster.
     */
    final class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PREVIEW_ERROR: {
                    // The text comes from the resource manager once, when the toast is first
                    // created.
                    if (mToast == null) {
                        String text = HncResManager.getString("HShowUR", "IDS_ERR_PREVIEW_MEDIA");
                        mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
                    }
                    mToast.show();
                }
                break;
                // The shape id is taken from arg1 and looked up again, so a shape cleared in the
                // meantime is skipped.
                case MSG_YOUTUBE_LOADED: {
                    MediaHolder holder = mMediaViewHolderList.get(msg.arg1);
                    if (holder != null) {
                        PosterView v = holder.cover;
                        if (v != null) {
                            v.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            return true;
        }
    }
}
