/*
 * Connects a zoom animation to HwpView. On start it stops scrolling, hides the presentation view,
 * places and shows the tile view's caret when no surface is used, and then sets zooming. On end it
 * hides that caret and applies the target zoom at the stored focus point.
 */
package com.lordedor.office.hwp;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to the zoom animation and applies the final scale at the focus point when it ends.
 */
final class ZoomAnimationListener implements Animation.AnimationListener {
	
	final HwpView view;
	final float zoom;
	final int focusX;
	final int focusY;
	
	ZoomAnimationListener(final HwpView view, final float zoom, final int focusX, final int focusY) {
		this.view = view;
		this.zoom = zoom;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	@Override
	final public void onAnimationStart(Animation animation) {
        this.view.stopScroll();
        // zooming is set last. While it is true, HwpSurfaceView.scrollTo skips rearranging tiles.
        this.view.setPresentationViewVisibility(false);
        Rect rect = new Rect();
        // Right edge is pulled in by one pixel before being given to the caret.
        rect.set(this.view.caretRect.left, this.view.caretRect.top, this.view.caretRect.right-1, this.view.caretRect.bottom);
        // The tile caret is shown only when no surface is used; onAnimationEnd hides it under the
        // same test.
        if (!this.view.useSurface) {
            this.view.tileView.setCaretPos(rect, this.view.caretPath);
            this.view.tileView.setVisibilityCaret(View.VISIBLE);
        }
        this.view.zooming = true;
	}


	@Override
    final public void onAnimationEnd(Animation animation)
    {
		if (!this.view.useSurface) {
            this.view.tileView.setVisibilityCaret(View.INVISIBLE);
        }
        // The final scale comes from zoomAt with the stored zoom and focus, after the animation
        // has finished.
        this.view.zoomAt(this.zoom, this.focusX, this.focusY);
    }

    @Override
    final public void onAnimationRepeat(Animation animation) {
    }
}
