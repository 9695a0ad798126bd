/*
 * Puts a horizontally scrolling menu panel between a left and a right scroll button and keeps the
 * buttons in step with the scroll position. initScrollPanel links the inner panel back to this
 * panel and adds the three children; it must run before layout, measuring or scrolling, because
 * those paths use the buttons and the back-reference. The inner panel's native widget calls
 * UpdateScrollButton on every measure and scroll change to show or hide each button, and onLayout
 * then places the visible buttons over the panel's edges. A button click works out a new scroll
 * offset from the items' on-screen rectangles and hands it to animationScrollTo.
 */
package com.lordedor.androidpc.common.control.panel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Separator;

import java.util.List;

/**
 * 메뉴의 scroll panel 을 구현
 *
 */
public class MenuScrollPanel extends FramePanel {
    private Context context;
    private ISkin skin;
    /**
     * Null until initScrollPanel runs; the buttons are created there too.
     */
    private InnerScrollPanel scrollPanel;
    private ScrollButton prevButton;
    private ScrollButton nextButton;

    public MenuScrollPanel(Context context, ISkin skin) {
        super(context, skin);
        this.context = context;
        this.skin = skin;
        setWillNotDraw(false);
    }

    /**
     * inner scroll panel 과 scroll button 을 이 panel 에 추가
     * @param scrollPanel
     */
    public void initScrollPanel(InnerScrollPanel scrollPanel) {
        this.scrollPanel = scrollPanel;
        // This back-reference lets the inner widget call UpdateScrollButton and read the buttons'
        // hover state.
        this.scrollPanel.initMenuScrollPanel(this);

        // scroll button을 .. scroll panel 에 추가
        prevButton = new ScrollButton(context, skin, scrollPanel, ScrollButton.Direction.Left);
        prevButton.setControlHeight(-1);
        nextButton = new ScrollButton(context, skin, scrollPanel, ScrollButton.Direction.Right);
        nextButton.setControlHeight(-1);

        add(this.scrollPanel);
        add(prevButton);
        add(nextButton);
    }

    /**
     * 상위 메뉴의 현재 상태에 따라, scroll button 의visibility 를 업데이트
     * @param width
     */
    public void UpdateScrollButton(int width) {
        Rect visibleRect = new Rect();
        Point offsetPoint = new Point();

        int leftRight = 0;
        // The offset includes the widget's own scrollX, so with scrollX 50 and the widget at
        // global x 100 the offset is 50 and the visible left is 100. The previous button shows
        // only once content has been scrolled past the left edge.
        scrollPanel.getNativeWidget().getGlobalVisibleRect(visibleRect, offsetPoint);

        if (offsetPoint.x < visibleRect.left) {
            prevButton.setControlVisible(View.VISIBLE);
            leftRight = prevButton.getMeasuredWidth();
        } else {
            prevButton.setControlVisible(View.GONE);
        }

        // Shows the next button while more content remains to the right than fits. With an 800 px
        // main panel, scrollX 300 and width 400, 500 > 400 shows it; at scrollX 400, 400 is not
        // greater than 400, so it is hidden.
        if (scrollPanel.getMainPanel().getMeasuredWidth() - scrollPanel.getScrollX() > width) {
            nextButton.setControlVisible(View.VISIBLE);
        } else {
            nextButton.setControlVisible(View.GONE);
        }
    }

    public class MenuScrollPanelImpl extends FramePanelImpl {
        public MenuScrollPanelImpl(Context context, FramePanel owner) {
            super(context, owner);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // When the inner panel does not start at 0, the previous button is placed just left of
            // it. For left 40 and a 40 px button, prevLeft is 0.
            int leftRight = 0;
            if (left != 0) {
                leftRight = prevButton.getMeasuredWidth();
            }
            int prevLeft = left - leftRight;
            // In onLayout, right minus this view's own left is the view's width, so the next
            // button's right edge lands on this panel's right edge in local coordinates.
            right = right - this.getLeft();
            if (scrollPanel != null) {
                scrollPanel.layout(left, top, right, bottom);
            }

            if(prevButton.getControlVisible() == View.VISIBLE) {
                int prevBottom = bottom;

                // In the APC UI or a menu bar root, the button bottom is raised by the menu bar
                // border thickness.
                if (MenuScrollPanel.this.getSkin().isAPCUI() || scrollPanel.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
                    prevBottom = bottom - MenuScrollPanel.this.getSkin().getSize(SizeInfo.Type.MenuBarToolBoxBorderThickness);
                }

                prevButton.layout(prevLeft, top, prevLeft + prevButton.getMeasuredWidth(), prevBottom);
            }
            if(nextButton.getControlVisible() == View.VISIBLE) {
                int nextBottom = bottom;

                if (MenuScrollPanel.this.getSkin().isAPCUI() || scrollPanel.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
                    nextBottom = bottom - MenuScrollPanel.this.getSkin().getSize(SizeInfo.Type.MenuBarToolBoxBorderThickness);
                }

                nextButton.layout(right - nextButton.getMeasuredWidth(), top, right, nextBottom);
            }
        }
    }

    @Override
    public ViewGroup getNativeWidget() {
        if(nativeWidget == null) {
            nativeWidget = new MenuScrollPanelImpl(getViewContext(), this);
        }
        return nativeWidget;
    }

    /**
     * Menu 의 scroll button
     */
    public static class ScrollButton extends Button implements View.OnClickListener {
        /**
         * Left moves the view back toward the first item and Right toward the last.
         */
        public enum Direction { Left, Right, }
        public Direction direction;
        public InnerScrollPanel scrollPanel;
        /**
         * Set by onHoverEvent and returned by isHovered; the inner panel reads it to decide
         * whether to intercept hover events.
         */
        private boolean hovered;

        public ScrollButton(Context context, ISkin skin, InnerScrollPanel scrollPanel, Direction direction) {
            super(context, skin, null);
            this.scrollPanel = scrollPanel;
            this.direction = direction;
            hovered = false;
            this.setContainerType(Attribute.ContainerType.ToolBoxScrollButton);
            setOnClickListener(this);
        }

        @Override
        public boolean onHoverEvent(MotionEvent event) {
            // Enter and move mark the button hovered, and exit and cancel clear it. The event is
            // always passed on to the superclass as well.
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_MOVE:
                    hovered = true;
                    break;
                case MotionEvent.ACTION_HOVER_ENTER:
                    hovered = true;
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    hovered = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    hovered = false;
                    break;
            }
            return super.onHoverEvent(event);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // An owner-draw painter, when set, replaces the skin's scroll-button drawing entirely.
            if (getOwnerDraw() != null) {
                getOwnerDraw().paint(this, canvas);
                return;
            }
            skin.drawScrollButton(this, direction, canvas);
        }

        @Override
        public void onClick(View view) {

            List<IControl> items = scrollPanel.getMainPanel().getItems();
            int itemCount = items.size();

            Rect screenRect = new Rect();
            this.getGlobalVisibleRect(screenRect);

            if (this.direction == ScrollButton.Direction.Right) {
                // The scan runs left to right and marks prevVisible after the first fully visible
                // item. The target becomes the first later visible item that is clipped on the
                // left, wholly off screen, or ends under this button's screen span. If no item
                // qualifies, targetIndex stays 0.
                int targetIndex = 0;
                boolean prevVisible = false;
                for(int i= 0; i< itemCount; i++) {
                    if( items.get(i).getControlVisible() == View.VISIBLE){
                        View itemView = ControlUtil.toView(items.get(i));
                        Rect visibleRect = new Rect();
                        boolean visible = itemView.getGlobalVisibleRect(visibleRect);
                        boolean leftIsCut = visible && itemView.getWidth() != visibleRect.width();
                        boolean rightIsCut = visibleRect.right > screenRect.left && visibleRect.right < screenRect.right;
                        if((leftIsCut || !visible || rightIsCut)&& prevVisible) {
                            targetIndex = i;
                            break;
                        }
                        if(visible && itemView.getWidth() == visibleRect.width()) {
                            prevVisible = true;;
                        }
                    }
                }

                // Outside a menu bar root, the scroll snaps to the first Separator at or after the
                // target, so a whole group comes into view. It defaults to the last item when none
                // is found.
                int index = items.size() - 1;
                if(scrollPanel.getContainerType() != Attribute.ContainerType.MenuBarRoot) {
                    for(int i=targetIndex; i< itemCount; i++) {
                        if(items.get(i) instanceof Separator) {
                            index = i;
                            break;
                        }
                    }
                }

                boolean thisisLast = false;

                // If the last item is hidden, index falls back to the last visible item, which is
                // then scrolled to its right edge like a true last item.
                if((index == itemCount - 1) && (items.get(index).getControlVisible() == View.GONE)) {
                    for (int i = index; i >= 0; i--) {
                        if (items.get(i).getControlVisible() == View.VISIBLE) {
                            index = i;
                            thisisLast = true;
                            break;
                        }
                    }
                }

                View nextView = ControlUtil.toView(items.get(index));
                int nextRight = 0;
                if(index != itemCount - 1 && !thisisLast) {
                    // This puts the separator's right edge just left of the next button. For a 400
                    // px panel, a 30 px button and a separator right of 700, it gives 700 - 400 +
                    // 30 = 330, clamped at 0.
                    nextRight =  nextView.getRight() - scrollPanel.getMeasuredWidth() + getMeasuredWidth();
                    if(nextRight < 0) {
                        nextRight = 0;
                    }
                } else {
                    nextRight = nextView.getRight();
                }

                // The target item must still start just after the previous button. With its left
                // at 300 and a 30 px button, the scroll is capped at 270.
                if(nextRight > ControlUtil.toView(items.get(targetIndex)).getLeft() - getMeasuredWidth()) {
                    nextRight = ControlUtil.toView(items.get(targetIndex)).getLeft() - getMeasuredWidth();
                }

                scrollPanel.animationScrollTo(nextRight);

            } else if (this.direction == Direction.Left) {
                int targetIndex = 0;
                boolean prevVisible = false;
                // This mirrors the Right case, scanning right to left for the first visible item
                // that is clipped or hidden after a fully visible one.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getControlVisible() == View.VISIBLE) {
                        View itemView = ControlUtil.toView(items.get(i));
                        Rect visibleRect = new Rect();
                        boolean visible = itemView.getGlobalVisibleRect(visibleRect);
                        if (((visible && itemView.getWidth() != visibleRect.width()) | !visible) && prevVisible) {
                            targetIndex = i;
                            break;
                        }
                        if (visible && itemView.getWidth() == visibleRect.width()) {
                            prevVisible = true;
                        }
                    }
                }

                int index = 0;
                // Snaps to the nearest Separator at or before the target, except in a menu bar
                // root; index 0 scrolls fully to the start.
                if(scrollPanel.getContainerType() != Attribute.ContainerType.MenuBarRoot) {
                    for(int i=targetIndex; i>=0; i--) {
                        if(items.get(i) instanceof Separator) {
                            index = i;
                            break;
                        }
                    }
                }

                View nextView = ControlUtil.toView(items.get(index));
                int nextRight = 0;

                if(index != 0) {
                    // This leaves one button width before the separator so the previous button
                    // does not cover it. Negative results clamp to 0.
                    nextRight = nextView.getLeft() - getMeasuredWidth();
                    if(nextRight < 0) {
                        nextRight = 0;
                    }
                }

                // Keeps the target's right edge visible. With scroll 100, a 400 px panel and the
                // target's right at 560, 500 < 560, so the scroll becomes 560 - 400 + 30 = 190.
                if(nextRight + scrollPanel.getMeasuredWidth() < ControlUtil.toView(items.get(targetIndex)).getRight()) {
                    nextRight = ControlUtil.toView(items.get(targetIndex)).getRight() - scrollPanel.getMeasuredWidth() + getMeasuredWidth();
                }

                scrollPanel.animationScrollTo(nextRight);
            }
            // The superclass click handling runs after the scroll has been started.
            super.onClick(view);
        }

        @Override
        public boolean isHovered() {
            return hovered;
        }
    }

    /**
     * Scroll panel 내부의 wrapping inner panel
     *
     *
     */
    public static class InnerScrollPanel extends HorizScrollPanel {
        public MenuScrollPanel menuScrollPanel;
        /**
         * Read when the posted runnable runs, so several calls before then animate to the last
         * target given.
         */
        private int scrollToX = 0;

        public InnerScrollPanel(Context context, ISkin skin) {
            super(context, skin);
        }

        /**
         * Animation 을 이용한 scroll 동작 수행
         * @param scrolto
         */
        public void animationScrollTo(int scrolto) {
            // Posting defers the animation until the widget's queued work, such as a pending
            // layout, has run. The duration is half the pixel distance in milliseconds, so
            // scrolling 300 px takes 150 ms.
            scrollToX = scrolto;
            getNativeWidget().post(new Runnable() {
                @Override
                public void run() {
                    int duration = Math.abs(scrollToX - getScrollX()) / 2;
                    // ObjectAnimator drives the view's setScrollX through the "scrollX" property,
                    // and each step triggers onScrollChanged.
                    ObjectAnimator.ofInt(getNativeWidget(), "scrollX", scrollToX).setDuration(duration).start();
                }
            });
        }

        /**
         * scroll 동작을 처리하는 Menu Scroll Panel 을 설정
         * @param menuScrollPanel
         */
        public void initMenuScrollPanel(MenuScrollPanel menuScrollPanel) {
            this.menuScrollPanel = menuScrollPanel;
        }

        @Override
        public ViewGroup getNativeWidget() {
            if(nativeWidget == null) {
                nativeWidget = new InnerScrollPanelImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        public class InnerScrollPanelImpl extends HorizScrollPanelImpl {
            public InnerScrollPanelImpl(Context context, InnerScrollPanel owner) {
                super(context, owner);
            }

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Every scroll step refreshes button visibility against the widget's measured
                // width.
                super.onScrollChanged(l, t, oldl, oldt);
                InnerScrollPanel panel = (InnerScrollPanel) getOwner();
                if (panel == null) return;
                if(panel.getControlVisible() == View.VISIBLE){
                    int width = getMeasuredWidth();
                    menuScrollPanel.UpdateScrollButton(width);
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                InnerScrollPanel panel = (InnerScrollPanel) getOwner();
                if (panel == null) return;
                if(panel.getControlVisible() == View.VISIBLE){
                    // The spec size is the width the parent offers, used here because the measured
                    // width may not be final yet.
                    int mainPanelWidth = MeasureSpec.getSize(widthMeasureSpec);
                    menuScrollPanel.UpdateScrollButton(mainPanelWidth);
                }
            }

            @Override
            public boolean onInterceptHoverEvent(MotionEvent event) {
                // Returning true while either button is hovered keeps the menu items underneath an
                // overlapping button from receiving hover events.
                if (menuScrollPanel.prevButton.isHovered()) return true;
                if (menuScrollPanel.nextButton.isHovered()) return true;
                return false;
            }
        }
    }
}
