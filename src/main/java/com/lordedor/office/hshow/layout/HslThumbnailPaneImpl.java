/*
 * Builds a thumbnail pane view group that holds one slide thumbnail view, taken from a
 * ViewLayoutManager, and on some UI types a bar of image buttons along its bottom or right edge.
 * The calls must come in order: setCurrentPage picks the view and decides whether buttons are
 * shown, release attaches the view and builds the bar, and setThumbnailViewButtonLayout then sizes
 * and positions both. Most other overrides forward to the thumbnail view and do nothing while none
 * has been set. Thumbnail events reach paneListener through ThumbnailListenerAdapter, and button
 * clicks go either to an app command or to the button context-menu listener.
 */
package com.lordedor.office.hshow.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.ColorPalette2;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.BitmapUtils;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;

/**
 * 썸네일 패널 레이아웃 구현 클래스
 *
 */
public class HslThumbnailPaneImpl extends HslThumbnailPane {

    /**
     * Icon for the single button in simple mode.
     */
    private static final int	ADD_SLIDE_ICON = R.drawable.libshow_slide_add_simple;
    /**
     * The two full-mode icons: the first button uses the insert-page icon and the second uses the
     * layout icon.
     */
    private static final int	INSERT_PAGE_ICON = R.drawable.libshow_thumbnail_insert_page;
    private static final int	LAYOUT_ICON = R.drawable.libshow_thumbnail_layout;

    /**
     * Supplies the thumbnail view for a page index in setCurrentPage.
     */
    private ViewLayoutManager	pageViewFactory = null;                  // 페이지뷰 작성관리
    /**
     * Null until setCurrentPage runs, which is why nearly every forwarding method checks for null
     * first.
     */
    protected HslSlidePageThumbnailView	thumbnailView = null;       // 페이지뷰
    /**
     * The bar and its buttons are built lazily in release and then reused, because release only
     * builds them while buttonBar is null.
     */
    private LinearLayout buttonBar = null;
    private ImageButton firstButton = null;
    private ImageButton secondButton = null;
    private HslSeparatorView separatorView = null;
    /**
     * Both flags are set to true only in setCurrentPage, so once set they stay true for this
     * instance and decide which bar layout every later call uses.
     */
    private boolean showButtons = false;
    private boolean simpleMode = false;
    /**
     * Receives page changes and supplies the page rect, text-editable state and page count used by
     * the layout button.
     */
    private ThumbnailPaneListener	paneListener = null;
    private ThumbnailButtonMenuListener buttonContextMenuListener = null;

    /**
     * 생성자
     * @param context 컨텍스트
     * @param app 앱
     * @param factory 페이지뷰 작성관리
     */
    public HslThumbnailPaneImpl(Context context, HslApp app, ViewLayoutManager factory) {
        // Both flags start false, so no button bar exists unless setCurrentPage enables one.
        super(context, app);

        pageViewFactory = factory;

        showButtons = false;
        simpleMode = false;
    }

    /**
     * 썸네일 패널 리스너 설정
     *
     * @param listener 리스너
     */
    @Override
    public void setListener(ThumbnailPaneListener listener) {
        paneListener = listener;
    }

    /**
     * 썸네일 패널 버튼 메뉴 리스너 설정
     *
     * @param listener 리스너
     */
    @Override
    public void setOnThumbnailButtonContextMenuListener(ThumbnailButtonMenuListener listener) {

    	buttonContextMenuListener = listener;
    }

    /**
     * Obtains the thumbnail view for the given page
     * @param currentIdx 현재페이지IDX
     */
    @Override
    public final void setCurrentPage(int currentIdx) {

        // The cast assumes the factory returns an HslSlidePageThumbnailView for this index. The
        // pane then takes the view's background color.
        thumbnailView = (HslSlidePageThumbnailView) pageViewFactory.getView(currentIdx);

        setBackgroundColor(thumbnailView.getBackColor());

        // The button bar gets id 2, and the layout rules in setThumbnailViewButtonLayout refer to
        // that id.
        thumbnailView.setId(1);

        // Buttons are enabled only when the index is 10. Simple UI also switches on simpleMode,
        // which gives a one-button bar.
        if(currentIdx == 10 && app != null && app.isSimpleUIType()) {
            showButtons = true;
            simpleMode = true;
        }

        // Phone UI that is not read-only gets the two-button bar, unless simpleMode was already
        // set above.
        if (currentIdx == 10 && app != null && app.isPhoneUIType() && !app.isReadOnlyMode()) {
            showButtons = true;
        }
    }

    /**
     * Attaches the thumbnail view and creates the button bar
     */
    @Override
    public final void release() {
        // The view is added only if it is not already a child, so calling release more than once
        // does not add it twice.
        if (thumbnailView != null) {
            if (this.indexOfChild(thumbnailView) == -1)
                this.addView(thumbnailView);

            // Routes the view's page-change and rect requests through the adapter to paneListener.
            thumbnailView.setListener(new ThumbnailListenerAdapter());
        }


        if (showButtons) {

            // Simple mode builds a white bar holding one flat button with pressed and hovered
            // highlights.
            if (simpleMode) {
                if (buttonBar == null) {

                    buttonBar = new LinearLayout(this.getContext());
                    buttonBar.setOrientation(LinearLayout.HORIZONTAL);
                    buttonBar.setBackgroundColor(Color.WHITE);
                    firstButton = new ImageButton(this.getContext());

                    // setTextEnabled returns early while firstButton is null, so it must run after
                    // the button is created to set its icon.
                    setTextEnabled(true);

                    firstButton.setOnClickListener(insertPageClickListener);
                    firstButton.setOnHoverListener(insertPageHoverListener);

                    StateListDrawable firstBtnSD = new StateListDrawable();
                    // Radius 0 makes createButtonBackground use a square RectShape instead of
                    // rounded corners.
                    firstBtnSD.addState(new int[]{android.R.attr.state_pressed}, createButtonBackground(ColorPalette2.BLUE_ALPHA_40, 0));
                    firstBtnSD.addState(new int[]{android.R.attr.state_hovered}, createButtonBackground(ColorPalette2.BLUE_ALPHA_15, 0));
                    firstButton.setBackground(firstBtnSD);
                    buttonBar.addView(firstButton);

                    buttonBar.setId(2);
                }

                // Whether the bar is new or reused, it is re-added only when it is not already a
                // child.
                if (this.indexOfChild(buttonBar) == -1) {
                    this.addView(buttonBar);
                }
            } else {
                // Full mode builds a light bar holding the insert-page button, a separator and the
                // layout button.
                if (buttonBar == null) {

                    buttonBar = new LinearLayout(this.getContext());
                    buttonBar.setOrientation(LinearLayout.HORIZONTAL);
                    buttonBar.setBackgroundColor(ViewDefaults.LIGHT_GRAY_FA);
                    firstButton = new ImageButton(this.getContext());
                    secondButton = new ImageButton(this.getContext());
                    separatorView = new HslSeparatorView(this.getContext());

                    setTextEnabled(true);

                    firstButton.setOnClickListener(insertPageClickListener);
                    secondButton.setOnClickListener(layoutClickListener);

                    firstButton.setOnHoverListener(insertPageHoverListener);
                    secondButton.setOnHoverListener(layoutHoverListener);

                    StateListDrawable firstBtnSD = new StateListDrawable();
                    // Only the pressed state gets a background, a 3 dp rounded rectangle, so the
                    // buttons show no background when idle.
                    firstBtnSD.addState(new int[]{android.R.attr.state_pressed}, createButtonBackground(ColorPalette2.BLUE_LIGHT, 3));
                    firstButton.setBackground(firstBtnSD);

                    StateListDrawable secondBtnSD = new StateListDrawable();
                    secondBtnSD.addState(new int[]{android.R.attr.state_pressed}, createButtonBackground(ColorPalette2.BLUE_LIGHT, 3));
                    secondButton.setBackground(secondBtnSD);

                    buttonBar.addView(firstButton);
                    buttonBar.addView(separatorView);
                    buttonBar.addView(secondButton);

                    buttonBar.setId(2);
                }

                if (this.indexOfChild(buttonBar) == -1) {
                    this.addView(buttonBar);
                }
            }
        }
    }

    /**
     * Removes all child views
     */
    @Override
    public final void clearSelection() {
        // Drops the thumbnail view and the button bar from the pane. Both fields keep their
        // references, so a later release can re-add them.
        this.removeAllViews();
    }

    @Override
    public final void clearThumbnails() {

        // Asks the view to rearrange its layout.
        if (thumbnailView != null)
            thumbnailView.reArrangeLayout();
    }

    @Override
    public final boolean isScrollable() {

        // Reports the thumbnail view's focus state, and false when no view is set.
        if (thumbnailView != null)
            return  thumbnailView.hasFocus();

        return false;
    }

    @Override
    public final void updateLayout() {
        // Requests focus for the thumbnail view.
        if (thumbnailView != null)
            thumbnailView.requestFocus();

    }

    @Override
    public final void resetViews() {
        // Refreshes the view, then grays out the buttons while the app is read-only or in
        // free-draw mode. With no app, the buttons are enabled.
        if (thumbnailView != null)
            thumbnailView.updateLayout();

        if (app != null) {
            if (app.isReadOnly() || app.isFreeDrawMode())
                setTextEnabled(false);
            else
                setTextEnabled(true);
        }
        else
            setTextEnabled(true);

    }

    @Override
    public final void recycleThumbnails() {
        // Asks the view to reset its page.
        if (thumbnailView != null)
            thumbnailView.updateResetPage();

    }

    /**
     * Synchronizes the thumbnail view with the given index
     * @param currentIdx 현재IDX
     */
    @Override
    public final void setTabIndex(int currentIdx) {
        // Has the view bring its thumbnails in line with the given index.
        if (thumbnailView != null)
            thumbnailView.updateThumbnailViewSync(currentIdx);
    }

    @Override
    public final void focusThumbnails() {
        // Asks the view to redraw.
        if (thumbnailView != null)
            thumbnailView.updateDraw();

    }

    /**
     * Padding값설정
     * @param left 왼쪽
     * @param top 윗면
     * @param right 오른쪽
     * @param bottom 아래
     */
    @Override
    public void setPaddingView(int left, int top, int right, int bottom)
    {
        if (thumbnailView != null)
        {
            // Pads the thumbnail view itself, not this pane.
            LayoutCompat.setPaddingCompat(thumbnailView, left, top, right, bottom);
        }
    }

    @Override
    public final void setEditable(boolean enable) {

        if (thumbnailView != null)
        {
            // true posts a suspension of the render thread, and false suspends it directly.
            if (enable)
                thumbnailView.postSuspendRenderThread();
            else
                thumbnailView.suspendRenderThread();
        }
    }

    @Override
    public final void showThumbnails() {

        // Posts a resume of the thumbnail render thread.
        if (thumbnailView != null)
            thumbnailView.postResumeRenderThread();
    }

    @Override
    public final void invalidateThumbnails() {
        // Posts a suspension of the thumbnail render thread, the same call that setEditable(true)
        // makes.
        if (thumbnailView != null)
            thumbnailView.postSuspendRenderThread();
    }

    @Override
    public final void startRendering() {
        // Clears the thumbnail render thread.
        if (thumbnailView != null)
            thumbnailView.clearRenderThread();
    }

    @Override
    public void setWorkPageIndex(int wokingPage) {
        if (thumbnailView != null) {

            // Has effect only after setCurrentPage, because a call made before any view exists is
            // dropped.
            thumbnailView.setWorkPageIndex(wokingPage);
        }

    }

    @Override
    public void setOnThumbnailViewContextMenuListener(HslSlidePageThumbnailView.ThumbnailContextMenuListener listener) {

        if (thumbnailView != null) {

            // The listener is attached to the current view only. A view picked later by
            // setCurrentPage does not receive it unless this is called again.
            thumbnailView.setOnThumbnailContextMenuListener(listener);

        }
    }

    @Override
    public final void setEditorText(String text) {

        // Passes the text to the view's dirty-thumbnail handling.
        if (thumbnailView != null)
            thumbnailView.onDirtyThumbnail(text);
    }

    @Override
    public final void stopRendering() {
        if (thumbnailView != null) {
            // Resets the thumbnail view's items.
            thumbnailView.resetItems();
        }
    }

    /**
     * Starts the progress display
     * @param count 카운트
     */
    @Override
    public final void setThumbnailCount(int count) {
        // Starts the view's progress display with the given count.
        if (thumbnailView != null)
            thumbnailView.startProgressing(count);


    }

    @Override
    public final boolean isEditing() {
        // Ends the view's progress display and returns true whether or not a view is set.
        if (thumbnailView != null)
            thumbnailView.endProgressing();

        return true;
    }

    @Override
    public void setFreeDrawMode(int nMode) {
        if (thumbnailView != null)
            thumbnailView.setFreeDrawMode(nMode);
    }

    @Override
    public final void setTextEnabled(boolean enable) {
        // Returns without effect when no buttons are shown, and logs when the buttons have not
        // been built yet.
        if (!showButtons)
            return;

        if (simpleMode) {
            if (firstButton == null) {
                Log.d("HslThumbnailViewLayoutImpl", "Button is null!!!");

                return;
            }
            // The icon is loaded from resources on each call and cast to BitmapDrawable, so the
            // resource must be a bitmap drawable.
            BitmapDrawable btnBitmapDrawable = (BitmapDrawable) this.getResources().getDrawable(ADD_SLIDE_ICON);
            Bitmap btnBitmap = btnBitmapDrawable.getBitmap();

            if (enable) {
                firstButton.setImageBitmap(btnBitmap);
            } else {
                // When disabled, the icon is replaced with a grayscale copy from BitmapUtils
                // rather than being tinted.
                Bitmap grayScaleBitmap = BitmapUtils.toGrayscale(btnBitmap);
                firstButton.setImageBitmap(grayScaleBitmap);
            }

            // Clickable and enabled are both set, so a disabled button ignores clicks.
            firstButton.setClickable(enable);
            firstButton.setEnabled(enable);

        } else {
            if (firstButton == null || secondButton == null) {
                Log.d("HslThumbnailViewLayoutImpl", "Button is null!!!");

                return;
            }

            BitmapDrawable btnBitmapDrawable1 = (BitmapDrawable) this.getResources().getDrawable(INSERT_PAGE_ICON);
            Bitmap btnBitmap1 = btnBitmapDrawable1.getBitmap();
            BitmapDrawable btnBitmapDrawable2 = (BitmapDrawable) this.getResources().getDrawable(LAYOUT_ICON);
            Bitmap btnBitmap2 = btnBitmapDrawable2.getBitmap();

            if (enable) {

                firstButton.setImageBitmap(btnBitmap1);
                secondButton.setImageBitmap(btnBitmap2);

            } else {


                Bitmap grayScaleBitmap1 = BitmapUtils.toGrayscale(btnBitmap1);
                firstButton.setImageBitmap(grayScaleBitmap1);
                Bitmap grayScaleBitmap2 = BitmapUtils.toGrayscale(btnBitmap2);
                secondButton.setImageBitmap(grayScaleBitmap2);

            }

            firstButton.setClickable(enable);
            secondButton.setClickable(enable);

            firstButton.setEnabled(enable);
            secondButton.setEnabled(enable);

        }
    }

    /**
     * 버튼바 레이아웃 설정
     * @param orientation 화면방향
     * @param screenWidth 화면너비
     * @param screenHeight 화면높이
     */
    @Override
    public void setThumbnailViewButtonLayout(int orientation, int screenWidth, int screenHeight) {

        // Requires release to have built the bar and setCurrentPage to have set thumbnailView,
        // which is used here without a null check.
        if (!showButtons)
            return;

        if (simpleMode) {
            if (buttonBar != null) {

                // Orientation 0 puts the bar along the bottom, screen-wide and 44 dp tall. Any
                // other value puts it on the right, 44 dp wide and screen-tall.
                if (orientation == 0) {

                    int height = (int) (AndroidUtils.dpToPx(this.getContext(), 44));
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(screenWidth,
                            height);
                    // For ALIGN_PARENT_BOTTOM, the 2 is only read as a non-zero true flag. For
                    // ABOVE below, it is the bar's id.
                    lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 2);
                    buttonBar.setLayoutParams(lp1);

                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp2.addRule(RelativeLayout.ABOVE, 2);
                    thumbnailView.setLayoutParams(lp2);

                    // The bar's own params are set first, then the children inside it are sized
                    // for the same orientation.
                    setThumbnailViewButtonLayoutParams(orientation);

                } else {

                    int width = (int) (AndroidUtils.dpToPx(this.getContext(), 44));
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width,
                            screenHeight);
                    // toRelativeGravity maps the right-side rules, so the bar and the thumbnail's
                    // LEFT_OF rule are adjusted together.
                    lp1.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_RIGHT), 2);
                    buttonBar.setLayoutParams(lp1);

                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp2.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.LEFT_OF), 2);
                    thumbnailView.setLayoutParams(lp2);

                    setThumbnailViewButtonLayoutParams(orientation);
                }

            }
        } else {
            if (buttonBar != null) {

                if (orientation == 0) {

                    // The full-mode bar is 38 dp tall at the bottom. That holds 3 dp padding, 30
                    // dp buttons and 3 dp padding, or 36 dp.
                    int height = (int) (AndroidUtils.dpToPx(this.getContext(), 38));
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(screenWidth,
                            height);
                    lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 2);
                    buttonBar.setLayoutParams(lp1);

                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp2.addRule(RelativeLayout.ABOVE, 2);
                    thumbnailView.setLayoutParams(lp2);

                    setThumbnailViewButtonLayoutParams(orientation);

                } else {

                    // The full-mode bar is 43 dp wide on the side. That holds 3 dp padding, 36 dp
                    // buttons and 3 dp padding, or 42 dp.
                    int width = (int) (AndroidUtils.dpToPx(this.getContext(), 43));
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width,
                            screenHeight);
                    lp1.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_RIGHT), 2);
                    buttonBar.setLayoutParams(lp1);

                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp2.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.LEFT_OF), 2);
                    thumbnailView.setLayoutParams(lp2);

                    setThumbnailViewButtonLayoutParams(orientation);
                }

            }
        }
    }

    /**
     * Builds an anti-aliased color fill. Any positive radius is treated as dp for rounded corners,
     * for example 3 for 3 dp corners, and zero or less gives a square rectangle.
     */
    private Drawable createButtonBackground(int color, int radius) {
        PaintDrawable backDr = new PaintDrawable(color);
        backDr.getPaint().setAntiAlias(true);
        if (radius > 0)
            backDr.setCornerRadius(AndroidUtils.dpToPx(this.getContext(), radius));
        else
            backDr.setShape(new RectShape());
        return backDr;
    }

    /**
     * 마우스 스크롤 이벤트처리
     * @param event Event
     */
    @Override
    public final boolean handleMotionEvent(MotionEvent event) {
        // Wheel events go to the view's scroll handler. The result is false when no view is set.
        if (thumbnailView != null)
            return thumbnailView.onMouseScroll(event);

        return false;
    }

    /**
     * 호버이벤트처리
     * @param event Event
     * @param deltaX x변화값
     * @param deltaY y변화값
     */
    @Override
    public final boolean handleHoverMove(MotionEvent event, float deltaX, float deltaY) {
        // Forwards hover moves with their deltas, and returns false when no view is set.
        if (thumbnailView != null)
            return thumbnailView.onMouseHoverMove(event, deltaX, deltaY);

        return false;
    }

    @Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {

		// Returning false reports an accessibility click as not performed, while every other
		// action gets the default handling.
		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			// Disable clicks
			return false;
		}

		return super.performAccessibilityAction(action, arguments);
	}

    View.OnClickListener insertPageClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            // Sends the insert command to the app. With no app the click does nothing.
            if (app != null)
                app.onCommandAction(34146);
        }
    };

    View.OnClickListener layoutClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            // Does nothing unless the app and both listeners are set.
            if (app == null || buttonContextMenuListener == null || paneListener == null)
                return;


            int orientation = 0;
            int x;
            int y;

            // The menu anchor depends on editability and page count. For a 300x500 pane that is
            // not text-editable with three pages, it is (300, 500), and with one page it is (300,
            // 0). When text-editable, x is always 0, and y is 500, or 0 with one page.
            if (paneListener.isTextEditable()) {
                x = HslThumbnailPaneImpl.this.getWidth() - HslThumbnailPaneImpl.this.getWidth();
                y = HslThumbnailPaneImpl.this.getHeight();

                if (paneListener.getPageCount() == 1) {
                    x = 0;
                    y = HslThumbnailPaneImpl.this.getHeight() - HslThumbnailPaneImpl.this.getHeight();
                }
            } else {
                x = HslThumbnailPaneImpl.this.getWidth();
                y = HslThumbnailPaneImpl.this.getHeight();

                if (paneListener.getPageCount() == 1)
                    y = HslThumbnailPaneImpl.this.getHeight() - HslThumbnailPaneImpl.this.getHeight();
            }

            // The menu is requested with bottom gravity, orientation 0 and the two fixed flags
            // true and false.
            buttonContextMenuListener.onContextMenu(Gravity.BOTTOM, x, y, orientation, true, false);
        }
    };

    View.OnHoverListener insertPageHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    // In simple mode, entering shows no tooltip, but exiting still closes any open
                    // window.
                    if (simpleMode)
                        return false;

                    if (app != null) {
                        app.getFrameListener().showViewWithText(v, app.getFrameListener().getLocalizedString("IDS_InsertSlide"));
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    if (app != null) {
                        app.getFrameListener().onWindowClosed();
                    }
                    break;
            }

            // Returning false leaves hover events unconsumed, so default handling still runs.
            return false;
        }
    };

    View.OnHoverListener layoutHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    if (app != null) {
                        // Shows the localized layout-list label as a tooltip on the button.
                        app.getFrameListener().showViewWithText(v, app.getFrameListener().getLocalizedString("IDS_ToolBox_LayoutList"));
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    if (app != null) {
                        app.getFrameListener().onWindowClosed();
                    }
                    break;
            }

            return false;
        }
    };

    /**
     * Bridges thumbnail view callbacks to paneListener, which may be unset.
     */
    final class ThumbnailListenerAdapter implements HslSlidePageThumbnailView.ThumbnailListener {

        @Override
        public final void onPageChanged(int pageNum, boolean isbDown) {

            if (paneListener != null)
                paneListener.onPageChanged(pageNum, isbDown);

        }

        @Override
        public final Rect getEditorViewRect2() {

            // Returns an empty Rect when no pane listener is set. Otherwise it returns whatever
            // the listener supplies.
            Rect rect = new Rect();
            if (paneListener != null) {
                rect = paneListener.getPageRect();
            }

            return rect;
        }

    }

    /**
     * 버튼바에 포함된뷰
     *
     */
    public class HslSeparatorView extends View {
        /**
         * Defaults to 0, which equals LinearLayout.HORIZONTAL, so an unset separator draws as a
         * vertical line.
         */
        private int direction = 0;

        public HslSeparatorView(Context context) {
            super(context);
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        @SuppressLint("DrawAllocation")
		@Override
        protected void onDraw(Canvas canvas) {

            Paint paint = new Paint();
            // A new Paint is made on each draw, which the DrawAllocation suppression above allows.
            paint.setColor(Color.parseColor("#e0e0e0"));
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            Rect rect = null;

            int margin = 0;
            int adjustValue = 2;

            // For a horizontal bar, it draws a 1 dp wide, 17 dp tall line starting at 4 dp (2+2)
            // from the left and 7 dp (2+5) from the top.
            if(direction == LinearLayout.HORIZONTAL) {

                margin = 2;
                left = AndroidUtils.dpToPx(this.getContext(), margin + adjustValue);
                top = AndroidUtils.dpToPx(this.getContext(), margin + 5);
                right = left + AndroidUtils.dpToPx(this.getContext(), 1);
                bottom = top + AndroidUtils.dpToPx(this.getContext(), 17);

                rect = new Rect(left, top, right, bottom);
            } else {
                margin = 2;

                // For a vertical bar, it draws a 1 dp tall line at 7 dp from the left and 2 dp
                // from the top, 21 dp wide (43-13-9).
                left = AndroidUtils.dpToPx(this.getContext(), margin + 5);
                top = AndroidUtils.dpToPx(this.getContext(), margin);
                right = left + AndroidUtils.dpToPx(this.getContext(), 43 - 13 - 9);
                bottom = top + AndroidUtils.dpToPx(this.getContext(), 1);

                rect = new Rect(left, top, right, bottom);
            }

            canvas.drawRect(rect, paint);
        }
    }


    /**
     * 버튼 레이아웃 파라미터 설정
     *
     */
    private void setThumbnailViewButtonLayoutParams(int orientation) {

        // Does nothing unless buttons are shown and every view needed for the mode exists.
        if (!showButtons)
            return;

        if (simpleMode) {
            if (buttonBar == null || firstButton == null)
                return;

            if (orientation == 0)
                buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            else
                buttonBar.setOrientation(LinearLayout.VERTICAL);

            // The single simple-mode button fills the whole bar in either orientation.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            firstButton.setLayoutParams(lp);

        } else {
            if (buttonBar == null || firstButton == null
                    || secondButton == null || separatorView == null)
                return;

            // 3 dp of padding on every side of the full-mode bar.
            int margin = AndroidUtils.dpToPx(this.getContext(), 3);

            buttonBar.setPadding(margin, margin, margin, margin);

            if (orientation == 0) {

                buttonBar.setOrientation(LinearLayout.HORIZONTAL);

                // Horizontal layout uses two 50x30 dp buttons separated by a strip 9 dp wide and
                // as tall as the bar.
                int width = AndroidUtils.dpToPx(this.getContext(), 50);
                int height = AndroidUtils.dpToPx(this.getContext(), 30);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

                firstButton.setLayoutParams(lp);

                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, height);

                secondButton.setLayoutParams(lp2);

                separatorView.setDirection(LinearLayout.HORIZONTAL);
                width = AndroidUtils.dpToPx(this.getContext(), 9);
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                separatorView.setLayoutParams(lp3);
            } else {

                buttonBar.setOrientation(LinearLayout.VERTICAL);

                // Vertical layout uses two 36x34 dp buttons separated by a strip as wide as the
                // bar and 5 dp tall.
                int width = AndroidUtils.dpToPx(this.getContext(), 36);
                int height = AndroidUtils.dpToPx(this.getContext(), 34);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

                firstButton.setLayoutParams(lp);

                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, height);

                secondButton.setLayoutParams(lp2);

                separatorView.setDirection(LinearLayout.VERTICAL);
                height = AndroidUtils.dpToPx(this.getContext(), 5);
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                separatorView.setLayoutParams(lp3);
            }
        }
    }
}
