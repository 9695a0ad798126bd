/*
 * Animates one margin of a view between two values, so the view slides in or out along one edge,
 * and requests a layout on every frame. The constructor reads the current margin through
 * getMarginValue and picks an end value that toggles between 0 and minus the view's width.
 * setStartSize and setEndSize can override both values, and setVert chooses which dimension and
 * margin they use, so it should be called before them. applyTransformation interpolates between
 * the two values and writes them back through setMarginValue, with a flag that limits the final
 * write to one.
 */
package com.lordedor.androidpc.common.control.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

public class FoldWorkspaceAnimation extends Animation
{
    private View animatedView;
    /**
     * Holds the view's own layout params object, so changing a margin field here changes the
     * view's layout once requestLayout runs; it stays null when the view has no margin params.
     */
    private ViewGroup.MarginLayoutParams viewLayoutParams;
    private Size startSize;
    private Size endSize;

    /**
     * marginStart and marginEnd are the margin values actually animated; startSize and endSize
     * only record sizes for callers.
     */
    private int marginStart;
    private int marginEnd;

    private boolean vertical;
    /**
     * Set after the end value has been written; nothing shown clears it, so each instance writes
     * its final margin at most once.
     */
    private boolean wasEndedAlready;

    public FoldWorkspaceAnimation(View view, int duration) {
        setDuration(duration);
        startSize = new Size();
        endSize = new Size();
        wasEndedAlready = false;

        vertical = false;
        animatedView = view;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            viewLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }

        // vertical is still false here, so the constructor always starts from the horizontal
        // margin, even if setVert(true) is called later.
        marginStart = getMarginValue();
        // Toggles between open and folded: a margin of 0 targets minus the width (width 300 gives
        // -300), and any other margin targets 0.
        marginEnd = marginStart == 0 ? marginStart - view.getWidth() : 0;

        // With measured width 300 and margin 0, the start width is 300 and the end width is 300 +
        // (-300) = 0.
        startSize.setWidth(view.getMeasuredWidth() + marginStart);
        startSize.setHeight(view.getMeasuredHeight());

        endSize.setWidth(view.getMeasuredWidth() + marginEnd);
        endSize.setHeight(view.getMeasuredHeight());
    }

    /**
     * @brief   애니메이션 시작 사이즈 반환.
     *
     * @return Size
     */
    public Size getStartSize() {
        return startSize;
    }

    public void setStartSize(int width, int height) {
        startSize.setWidth(width);
        startSize.setHeight(height);

        // The chosen dimension becomes the start margin directly; unlike the constructor, no
        // measured size is added to it.
        marginStart = vertical ? height : width;
    }

    /**
     * @brief   애니메이션 종료 사이즈 반환
     *
     * @see     getStartSize
     * @return  Size
     */
    public Size getEndSize() {
        return endSize;
    }

    public void setEndSize(int width, int height) {
        endSize.setWidth(width);
        endSize.setHeight(height);

        marginEnd = vertical ? height : width;
    }

    public void setVert(boolean isVertical) {
        this.vertical = isVertical;
    }

    /**
     * @see android.view.animation.Animation#applyTransformation(float, android.view.animation.Transformation)
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transform) {
        super.applyTransformation(interpolatedTime, transform);


        // Frames before the end interpolate linearly. With start 0, end -300 and time 0.5 the
        // margin is 0 + (int)(-150.0) = -150; the int cast truncates toward zero.
        if(interpolatedTime < 1.f)
        {
            int currentValue = marginStart + (int)((marginEnd - marginStart) * interpolatedTime);
            setMarginValue(currentValue);
            animatedView.requestLayout();
        }
        else if(wasEndedAlready == false)
        {
            // Writes the exact end value, so truncation in the last interpolated frame cannot
            // leave the margin off by one.
            setMarginValue(marginEnd);
            animatedView.requestLayout();
            wasEndedAlready = true;
        }

    }

    /**
     * Returns 0 when the view has no margin params. Horizontally it reads the left margin under
     * RTL and the right margin otherwise, which is the end-side edge in both cases; vertically it
     * reads the bottom margin.
     */
    private int getMarginValue()
    {
        if(viewLayoutParams != null)
        {
            if(vertical == false)
            {
                // 레이아웃 방향 상태에 따른 마진의 기준 조정.
                if(LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL)
                {
                    return viewLayoutParams.leftMargin;
                }
                else
                {
                    return viewLayoutParams.rightMargin;
                }
            }
            else
            {
                return viewLayoutParams.bottomMargin;
            }
        }

        return 0;
    }

    /**
     * Mirrors getMarginValue's field choice so reads and writes touch the same margin. The layout
     * direction is checked again on every call, and nothing happens without margin params.
     */
    private void setMarginValue(int value)
    {
        if(viewLayoutParams != null)
        {
            if(vertical == false)
            {
                if(LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL)
                {
                    viewLayoutParams.leftMargin = value;
                }
                else
                {
                    viewLayoutParams.rightMargin = value;
                }
            }
            else
            {
                viewLayoutParams.bottomMargin = value;
            }
        }
    }
}
