/*
 * Keeps a stack of navigation pages drawn over a workspace. A full-size base panel holds the
 * workspace item panel, and the first push adds a NavigatePanel overlay to it. Each pushed control
 * is wrapped in a NavigationPage with its anchor control and a title; the newest page is the last
 * child of the overlay's page frame, and the back button shows its caption. Pressing the back
 * button reaches doActor, which calls popNavigate: with more than one page the top page is removed
 * at once, while the last page is slid and faded out before the stack is cleared and the overlay
 * hidden. After a removal the new top page is refreshed, or the close listener is notified when no
 * page remains, and destroy releases both panels.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ListContainer;

public class WorkspaceNavigation implements IControlListener {

    /**
     * Length in milliseconds of both the slide and the fade in each show or hide animation.
     */
    private final static int NAVIGATION_ANIMATION_DURATION = 150;
    /**
     * Fraction of the base panel's measured width the overlay slides by; a 1000 px wide base gives
     * 150 px, negated to -150 in right-to-left layouts.
     */
    private final static float NAVIGATION_ANIMATION_TRANSLATE_RATIO = 0.15f;
    /**
     * Page count at which the stack holds exactly one page: pushing the first page runs the show
     * animation, and popping at this count closes the overlay instead of removing a single page.
     */
    private final static int   NAVIGATION_SHOWPAGE_MIN = 1;

    /**
     * Full-size root returned by getControl; it holds the workspace item panel and, once created,
     * the overlay.
     */
    private FramePanel                  navigationBase;
    /**
     * Null until the first pushNavigate and kept afterwards, even when emptied and hidden; every
     * public query checks for null first.
     */
    private NavigatePanel               navigationPanel;
    private INavigationCloseListener    navigationCloseListener;

    /**
     * Only the base is built here; the overlay is created on the first push, reusing the base's
     * context and skin.
     */
    public WorkspaceNavigation(Context context, ISkin skin) {
        navigationBase = new FramePanel(context, skin);
        navigationBase.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        navigationBase.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        navigationBase.setBackgroundColor(skin.getWorkspaceBackgroundColor());
    }

    /**
     * Destroys the base before the overlay and nulls each, so a second call does nothing.
     */
    public void destroy() {
        if (navigationBase != null) {
            navigationBase.destroy();
            navigationBase = null;
        }
        if (navigationPanel != null) {
            navigationPanel.destroy();
            navigationPanel = null;
        }
    }

    /**
     * Reached when the back button is pressed, since this object is its control listener; any
     * Button source pops one level, then is set to state 1, loses focus and is redrawn.
     */
    @Override
    public void doActor(String sender, IControl control) {
        if (control instanceof Button) {
            Button buttonControl = (Button)control;
            popNavigate();
            buttonControl.setState(1);
            buttonControl.setFocus(false);
            buttonControl.invalidate();
        }
    }

    public IControl getControl() {
        return navigationBase;
    }

    public void setOnNavigationCloseListener(INavigationCloseListener navigationCloseListener) {
        this.navigationCloseListener = navigationCloseListener;
    }

    /**
     * Adds the panel to the base, the same container that receives the overlay on the first push.
     */
    public void setWorkspaceItemPanel(IControl workspaceItemPanel) {
        navigationBase.add(workspaceItemPanel);
    }

    /**
     * Returns false only for a null page; otherwise the page becomes the new top and true is
     * returned.
     */
    public boolean pushNavigate(IControl anchor, IControl page, String title, IFrameListener listener) {

        if (page == null) return false;

        // A page may close unless its anchor is a ListContainer reporting other controls; any
        // other anchor, including null, keeps isEmpty true.
        boolean isEmpty = true;
        if (navigationPanel == null) {
            // The frame listener goes to the constructor and is set again here; the overlay's
            // override also forwards it to the back button.
            navigationPanel = new NavigatePanel(navigationBase.getViewContext(), navigationBase.getSkin(), this, listener);
            navigationPanel.setFrameListener(listener);
            navigationPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            navigationPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            navigationBase.add(navigationPanel);
        }

        if (anchor instanceof ListContainer) {
            isEmpty = !((ListContainer) anchor).getHasOtherControl();
        }

        NavigationPage newPage = new NavigationPage(navigationBase.getViewContext(), navigationBase.getSkin(), anchor, page);
        newPage.setCaption(title);
        newPage.setApprovedClose(isEmpty);
        // Pushing also sets the back button caption to this title.
        navigationPanel.pushPage(newPage);

        // Refreshed after the push because NavigationPage.updateView only updates its children
        // when it is the overlay's last page.
        newPage.updateView(0);

        // Only the first page animates the overlay in; later pushes appear without animation.
        // Example: pushing onto an empty stack gives a count of 1 and runs actionShowAnimation.
        if (navigationPanel.getPageCount() == NAVIGATION_SHOWPAGE_MIN) {
            actionShowAnimation();
        }

        return true;
    }

    /**
     * Returns false when no overlay or no page exists. With 3 pages the top one is removed at once
     * and popPage's result returned; with exactly 1 page the listener is notified and the hide
     * animation clears the stack when it ends.
     */
    public boolean popNavigate() {
        if (navigationPanel == null) {
            return false;
        }
        if (!navigationPanel.isActive()) return false;

        if (NAVIGATION_SHOWPAGE_MIN < navigationPanel.getPageCount()) {
            return navigationPanel.popPage();
        }

        // The listener is called before the animation starts; when the animation ends with no page
        // left, updateViewPrePage calls it again.
        if (navigationCloseListener != null) {
            navigationCloseListener.onCloseNavigation();
        }
        actionHideAnimation();
        return true;
    }

    /**
     * With animator true the hide animation runs, clearing the stack only when exactly one page
     * exists and otherwise removing the top page when it ends. Without animation every page is
     * destroyed and the overlay set to 8 (View.GONE) at once.
     */
    public void close(boolean animator) {
        if (navigationPanel == null) return;

        if (!navigationPanel.isActive()) return;

        if (animator) {
            actionHideAnimation();

        } else {
            navigationPanel.popAllPage();
            navigationPanel.setControlVisible(8);
        }
        // In the animated case the pages are still present here, so this refreshes the current top
        // page; in the immediate case none remains, so the close listener is notified.
        navigationPanel.updateViewPrePage();
    }

    public boolean isActive() {
        if (navigationPanel == null) return false;
        else return navigationPanel.isActive();
    }

    /**
     * isActive guarantees at least one page, which the overlay's isApprovedClose needs because it
     * reads the top page without checking.
     */
    public boolean isApprovedCloseNavigate() {
        if (!isActive()) return false;
        return navigationPanel.isApprovedClose();
    }

    public boolean isExistNavigate(IControl control) {
        if (navigationPanel != null) {
            return navigationPanel.isExistNavigate(control);
        }
        return false;
    }

    /**
     * Has no effect before the first push, since the overlay does not exist yet.
     */
    public void setMarginTop(int marginTop) {
        if (navigationPanel != null) {
            navigationPanel.setControlMargin(0, marginTop, 0, 0);
        }
    }

    /**
     * Returns 0 when no overlay exists.
     */
    public int getMarginTop() {
        if (navigationPanel != null) {
            return navigationPanel.getControlMarginTop();
        }
        return 0;
    }

    /**
     * Forwarded to the overlay only; before the first push nothing is updated.
     */
    public void updateView(int updateMode) {
        if (navigationPanel != null) {
            navigationPanel.updateView(updateMode);
        }
    }

    /**
     * Navigate Animation
     */
    private void actionShowAnimation() {
        // The slide distance comes from the base's measured width, so a base not yet measured
        // gives 0 and only the fade is seen.
        Context context = navigationBase.getViewContext();
        int navigationToX = (int)((float)navigationBase.getMeasuredWidth() * NAVIGATION_ANIMATION_TRANSLATE_RATIO);

        if (RTLUtils.isRTLLayout(context)) navigationToX *= -1;

        // Slides from the offset back to the resting position, so the overlay enters from the
        // right, or from the left in right-to-left layouts.
        Animation animationTrans = new TranslateAnimation(navigationToX, 0, 0, 0);
        animationTrans.setDuration(NAVIGATION_ANIMATION_DURATION);
        animationTrans.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator));
        animationTrans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 0 is the value of View.VISIBLE. The panel is also made visible before the
                // animation is started, because a previous close left it at 8 (View.GONE).
                navigationPanel.setControlVisible(0);
            }
            @Override
            public void onAnimationEnd(Animation animation) { }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        Animation animationFade = new AlphaAnimation(0.0f, 1.0f);
        animationFade.setDuration(NAVIGATION_ANIMATION_DURATION);
        animationFade.setInterpolator(AnimationUtils.loadInterpolator(navigationBase.getViewContext(), android.R.anim.accelerate_interpolator));

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animationTrans);
        animationSet.addAnimation(animationFade);

        navigationPanel.setControlVisible(0);
        navigationPanel.startAnimation(animationSet);
    }

    /**
     * Reverse of actionShowAnimation: slides out by the same offset while fading to transparent,
     * and removes pages only when the animation ends.
     */
    private void actionHideAnimation() {
        Context context = navigationBase.getViewContext();
        int navigationToX = (int)((float)navigationBase.getMeasuredWidth() * NAVIGATION_ANIMATION_TRANSLATE_RATIO);

        if (RTLUtils.isRTLLayout(context)) navigationToX *= -1;

        Animation animationTrans = new TranslateAnimation(0, navigationToX, 0, 0);
        animationTrans.setDuration(NAVIGATION_ANIMATION_DURATION);
        animationTrans.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator));
        animationTrans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The count is read again at the end, so pages pushed or popped during the 150 ms
                // change which branch runs.
                if (navigationPanel.getPageCount() == NAVIGATION_SHOWPAGE_MIN) {
                    // One page: the whole overlay faded out, so every page is destroyed and the
                    // overlay set to 8 (View.GONE), as close does without animation.
                    navigationPanel.popAllPage();
                    navigationPanel.setControlVisible(8);

                } else {
                    // More pages: only the animated top page is removed.
                    navigationPanel.popPage();
                }
                // Refreshes the new top page, or notifies the close listener when the stack is now
                // empty.
                navigationPanel.updateViewPrePage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        Animation animationFade = new AlphaAnimation(1.0f, 0.0f);
        animationFade.setDuration(NAVIGATION_ANIMATION_DURATION);
        animationFade.setInterpolator(AnimationUtils.loadInterpolator(navigationBase.getViewContext(), android.R.anim.accelerate_interpolator));

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animationTrans);
        animationSet.addAnimation(animationFade);

        // With one page the whole overlay, title bar included, is animated; with more, only the
        // top page moves while the title and lower pages stay in place.
        if (navigationPanel.getPageCount() == NAVIGATION_SHOWPAGE_MIN) {
            navigationPanel.startAnimation(animationSet);

        } else {
            NavigationPage navigationPage = navigationPanel.getLastPage();
            if (navigationPage != null) {
                navigationPage.startAnimation(animationSet);
            } else {
                // With no page to animate, the pop and refresh happen at once; on an empty stack
                // popPage returns false and the close listener is notified.
                navigationPanel.popPage();
                navigationPanel.updateViewPrePage();
            }
        }
    }

    /**
     * Callback for the end of navigation; popNavigate, close and updateViewPrePage decide when it
     * fires.
     */
    public interface INavigationCloseListener {
        void onCloseNavigation();
    }

    /**
     * Overlay with an input-blocking background, then a vertical layout of a title bar holding the
     * back button above a frame whose children form the page stack, the last child being the top
     * page.
     */
    class NavigatePanel extends FramePanel {

        public NavigatePanel(Context context, ISkin skin, IControlListener listener, IFrameListener frameListener) {
            super(context, skin);

            setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Runs before backButton is assigned, so the override below skips the button here; the
            // button gets the listener once it is built.
            setFrameListener(frameListener);

            // Background whose native view consumes every touch and hover event, so input over the
            // overlay does not reach the workspace beneath.
            navigatePageBackground = new LinearPanel(context, skin) {
                public ViewGroup getNativeWidget() {
                    if (this.nativeWidget == null) {
                        this.nativeWidget = new LinearPanelImpl(this.getViewContext(), this) {
                            public boolean onHoverEvent(MotionEvent event) {
                                return true;
                            }

                            @Override
                            public boolean onTouchEvent(MotionEvent event) {
                                return true;
                            }
                        };
                    }
                    return this.nativeWidget;
                }
            };
            navigatePageBackground.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            navigatePageBackground.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            navigatePageBackground.setBackgroundColor(skin.getWorkspaceNavigateBackgroundColor());

            // Title bar drawn entirely by the skin.
            titlePanel = new LinearPanel(context, skin) {
                @Override
                public void draw(Canvas canvas) {

                    // Drawing is skipped when either the skin or the canvas is null.
                    if (getSkin() == null) { return; }
                    if (canvas == null) { return; }

                    getSkin().drawWorkspaceNavigationHeadPanel(this, canvas);
                }
            };
            titlePanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            titlePanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom padding is the skin's workspace border thickness.
            titlePanel.setControlPadding(0, 0, 0, getSkin().getSize(SizeInfo.Type.WorkspaceBorderThickness));
            // Enables the overridden draw above.
            titlePanel.setWillNotDraw(false);

            backButton = new BackButton(context, skin);
            backButton.setFrameListener(getFrameListener());
            // The listener is the WorkspaceNavigation, so a press ends in doActor and popNavigate.
            backButton.setControlListener(listener);
            backButton.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            backButton.setVisibleBorder(false);

            titlePanel.add(backButton);

            navigationPagePanel = new FramePanel(context, skin);
            navigationPagePanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            navigationPagePanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            navigatePageLayout = new LinearPanel(context, skin);
            navigatePageLayout.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            navigatePageLayout.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            navigatePageLayout.setVert(true);
            navigatePageLayout.add(titlePanel);
            navigatePageLayout.add(navigationPagePanel);

            // Added in this order, so the layout sits above the background.
            add(navigatePageBackground);
            add(navigatePageLayout);
        }

        /**
         * Children are destroyed and nulled before the frame itself, so the null checks in the
         * page methods make later calls return early.
         */
        @Override
        public void destroy() {
            if (navigatePageBackground != null) {
                navigatePageBackground.destroy();
                navigatePageBackground = null;
            }
            if (backButton != null) {
                backButton.destroy();
                backButton = null;
            }
            if (navigationPagePanel != null) {
                navigationPagePanel.destroy();
                navigationPagePanel = null;
            }
            if (navigatePageLayout != null) {
                navigatePageLayout.destroy();
                navigatePageLayout =null;
            }
            super.destroy();
        }

        /**
         * Keeps the back button's frame listener in step with the panel's once the button exists.
         */
        @Override
        public void setFrameListener(IFrameListener listener) {
            super.setFrameListener(listener);
            if (backButton != null) {
                backButton.setFrameListener(listener);
            }
        }

        /**
         * Push Page
         */
        public void pushPage(NavigationPage pushPage) {
            // The new page goes last, which is the top of the stack, and its caption becomes the
            // back button's text; null input or a destroyed panel is ignored.
            if (navigationPagePanel == null || pushPage == null) return;

            navigationPagePanel.add(pushPage);
            backButton.setCaption(pushPage.getCaption());
        }

        /**
         * Last Page
         */
        public NavigationPage getLastPage() {
            // Returns the top page, or null for an empty or destroyed stack.
            if (navigationPagePanel == null) return null;
            if (navigationPagePanel.getCount() == 0) return null;

            NavigationPage currentPage = (NavigationPage)navigationPagePanel.getAt(navigationPagePanel.getCount() - 1);
            if (currentPage != null) return currentPage;
            else return null;
        }

        /**
         * Pop Page
         */
        public boolean popPage() {
            // Removes and destroys the top page, then shows the caption of the page below. With 3
            // pages index 2 is removed and index 1's caption shown; popping the only page leaves
            // the caption unchanged. Returns false on an empty stack.
            if (navigationPagePanel == null) return false;

            if (NAVIGATION_SHOWPAGE_MIN <= navigationPagePanel.getCount()) {
                NavigationPage currentPage = (NavigationPage)navigationPagePanel.getAt(navigationPagePanel.getCount() - 1);
                if (currentPage != null) {

                    navigationPagePanel.detach(currentPage);
                    currentPage.destroy();

                    int pageIndex = navigationPagePanel.getCount() - 1;
                    if (pageIndex >= 0) {
                        currentPage = (NavigationPage)navigationPagePanel.getAt(pageIndex);
                        backButton.setCaption(currentPage.getCaption());
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Destroys each page, then detaches them all at once; detaching inside the loop would
         * shift indexes while the loop still counts to the old size.
         */
        public void popAllPage() {
            if (navigationPagePanel == null) return;

            NavigationPage currentPage;
            int size = navigationPagePanel.getCount();
            for (int i = 0; i < size; i++) {
                currentPage = (NavigationPage)navigationPagePanel.getAt(i);
                currentPage.destroy();
            }
            navigationPagePanel.detachAll();
        }

        /**
         * Meta info
         */
        public boolean isApprovedClose() {
            // Reads the top page without checks; callers must ensure at least one page exists.
            NavigationPage currentPage = (NavigationPage)navigationPagePanel.getAt(navigationPagePanel.getCount() - 1);
            return currentPage.isApprovedClose();
        }

        public int getPageCount() {
            if (navigationPagePanel != null) return navigationPagePanel.getCount();
            else return 0;
        }

        /**
         * Active means at least one page is on the stack; an emptied, hidden overlay is inactive.
         */
        public boolean isActive() {
            if (navigationPagePanel == null) return false;
            else return navigationPagePanel.getCount() != 0;
        }

        /**
         * True when the control is the anchor or the content of any page on the stack, compared
         * with equals from bottom to top.
         */
        public boolean isExistNavigate(IControl control) {
            if (control == null) return false;
            if (navigationPagePanel != null) {

                int index = 0;
                int pageSize = navigationPagePanel.getCount();
                NavigationPage currentPage;
                while (index < pageSize) {
                    currentPage = (NavigationPage)navigationPagePanel.getAt(index);
                    if (currentPage.getAnchor().equals(control)) {
                        return true;
                    }
                    if (currentPage.getPageControl().equals(control)) {
                        return true;
                    }
                    index++;
                }
            }
            return false;
        }

        /**
         * Refreshes the top page with mode 0, or, when none remains, tells the close listener
         * navigation has ended.
         */
        public void updateViewPrePage() {
            NavigationPage prePage = getLastPage();
            if (prePage != null) {
                prePage.updateView(0);
            } else if (navigationCloseListener != null) {
                navigationCloseListener.onCloseNavigation();
            }
        }

        private BackButton backButton;
        private LinearPanel navigatePageBackground;
        private FramePanel navigationPagePanel;
        private LinearPanel navigatePageLayout;
        private LinearPanel titlePanel;
    };

    /**
     * One stack entry: the pushed control inside a vertical scroll panel, with the anchor it was
     * opened from, its title, and whether it may be closed.
     */
    class NavigationPage extends LinearPanel {

        public NavigationPage(Context context, ISkin skin, IControl anchor, IControl pageContent) {
            super(context, skin);

            this.anchor = anchor;
            // Closing is allowed by default; pushNavigate sets it from the anchor.
            this.approvedClose = true;

            setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundColor(skin.getWorkspaceNavigateBackgroundColor());

            this.vertScroll = new VertScrollPanel(context, skin);
            this.vertScroll.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.vertScroll.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.vertScroll.add(pageContent);
            this.vertScroll.setTransmitTouchEvent(false);

            add(this.vertScroll);
        }

        /**
         * Drops the anchor and detaches the content before destroying the scroll panel, so the
         * caller's control is no longer its child at that point.
         */
        public void destroy() {
            anchor = null;
            if (vertScroll != null) {
                vertScroll.detachAll();
                vertScroll.destroy();
                vertScroll = null;
            }
            super.destroy();
        }

        /**
         * Every page runs its updater, but only the top page, and only while visible, passes the
         * update to its children.
         */
        public void updateView(int updateMode) {
            if (this.items == null) return;

            if (getUpdater() != null) {
                getUpdater().updateView(this, updateMode);
            }

            if (navigationPanel != null) {
                if (this != navigationPanel.getLastPage()) {
                    return;
                }
            }

            if (this.getControlVisible() == 0) {
                for (IControl control : items) {
                    if (control != null) {
                        // A failing child is logged and skipped so the remaining children are
                        // still updated.
                        try {
                            control.updateView(updateMode);
                        } catch (Exception e) {
                            DebugLog.d("Panel", "NavigationPage.updateView Exception : " + control.getClass().getSimpleName() + " // " + e.getMessage());
                        }
                    }
                }
            }
        }

        /**
         * Native view consumes touch and hover events so they do not fall through to the page
         * beneath it in the stack frame.
         */
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new LinearPanelImpl(getViewContext(), this) {
                    @Override
                    public boolean onTouchEvent(MotionEvent event) {
                        return true;
                    }
                    @Override
                    public boolean onHoverEvent(MotionEvent event) { return true; }
                };
            }
            return nativeWidget;
        }

        public IControl getAnchor() { return anchor; }
        /**
         * The content is the scroll panel's only child; null after destroy.
         */
        public IControl getPageControl() {
            if (vertScroll != null) {
                return vertScroll.getAt(0);
            }
            return null;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }
        public String getCaption() {
            return this.caption;
        }

        public void setApprovedClose(boolean approvedClose) { this.approvedClose = approvedClose; }
        public boolean isApprovedClose() { return this.approvedClose; }

        private IControl anchor;
        private VertScrollPanel vertScroll;
        private String caption;
        private boolean approvedClose;
    };

    /**
     * Back button of the title bar; its arrow image follows the layout direction.
     */
    class BackButton extends Button {

        /**
         * Direction the current bitmap was drawn for, compared on configuration changes.
         */
        private int layoutDirection;

        public BackButton(Context context, ISkin skin) {
            super(context, skin, null);
            this.layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
            setContainerType(Attribute.ContainerType.WorkspaceNavigateBackButton);
            setButtonImage();
        }

        /**
         * Reloads the image so it is decoded for the new density.
         */
        @Override
        public void onChangedDensity() {
            super.onChangedDensity();
            setButtonImage();
        }

        /**
         * The skin sets the button's rects, and margins are forced to 0 before measuring.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            skin.setButtonRects(this);
            setControlMargin(0, 0, 0, 0);
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Flips the existing bitmap only when the direction actually changes; each flip undoes
            // the previous one, so switching to right-to-left and back restores the original
            // image.
            if (this.layoutDirection != newConfig.getLayoutDirection()) {
                this.layoutDirection = newConfig.getLayoutDirection();
                setBitmap(LayoutDirectionUtil.doHorizontalMirroring(this.getBitmap()));
            }
            super.onConfigurationChanged(newConfig);
        }

        private void setButtonImage() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled lets the decoder scale the resource to the display density.
            options.inScaled = true;

            Bitmap backImage = BitmapFactory.decodeResource(this.getViewContext().getResources(), R.drawable.sm_p_mb_back, options);

            // Mirrored for right-to-left layouts, matching the direction recorded in the
            // constructor.
            if (RTLUtils.isRTLLayout(getViewContext()))
                backImage = LayoutDirectionUtil.doHorizontalMirroring(backImage);

            setBitmap(backImage);
        }
    }
}
