/*
 * Strips listeners, drawable callbacks, tags and backgrounds from a view and from all its
 * descendants, then empties each group, so a discarded layout holds fewer references. Children are
 * cleared before their parent group removes them. WebViews are destroyed and ImageViews lose their
 * drawables.
 */
package com.lordedor.office.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public final class ViewCleaner {
	public static void clearViewTree(View root) {
		if (root == null)
			return;
		// Only this catch guards the background, ImageView and WebView steps, so an exception in
		// any of them stops the rest of the walk.
		try {
			clearViewState(root);
			if (root instanceof ViewGroup) {
				clearGroupChildren((ViewGroup) root);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reads the child count once before the loop. removeAllViews runs only after every child
	 * subtree has been cleared.
	 */
	private static void clearGroupChildren(ViewGroup vg) {
		int n = vg.getChildCount();
		for (int i = 0; i < n; i++) {
			View child = vg.getChildAt(i);
			clearViewState(child);
			if (child instanceof ViewGroup) {
				clearGroupChildren((ViewGroup) child);
			}
		}
		try {
			vg.removeAllViews();
		} catch (Exception ignored) {
		}
	}

	private static void clearViewState(View view) {
		try {
			view.setOnClickListener(null);
		} catch (Exception ignored) {}
		try {
			view.setOnCreateContextMenuListener(null);
		} catch (Exception ignored) {}
		try {
			view.setOnFocusChangeListener(null);
		} catch (Exception ignored) {}
		try {
			view.setOnKeyListener(null);
		} catch (Exception ignored) {}
		try {
			view.setOnLongClickListener(null);
		} catch (Exception ignored) {}
		try {
			view.setOnClickListener(null);
		} catch (Exception ignored) {}
		try {
			view.setTouchDelegate(null);
		} catch (Exception ignored) {}

		// Detaching the callback stops the drawable from keeping a reference back to this view.
		Drawable bg = view.getBackground();
		if (bg != null) {
			try {
				bg.setCallback(null);
			} catch (Exception ignored) {}
		}

		if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			Drawable d = iv.getDrawable();
			if (d != null) {
				d.setCallback(null);
			}
			iv.setImageDrawable(null);
		} else if (view instanceof WebView) {
			WebView wv = (WebView) view;
			wv.destroyDrawingCache();
			wv.destroy();
		}

		try {
			view.setBackgroundDrawable(null);
		} catch (Exception ignored) {}
		try {
			view.setAnimation(null);
		} catch (Exception ignored) {}
		try {
			view.setContentDescription(null);
		} catch (Exception ignored) {}
		try {
			view.setTag(null);
		} catch (Exception ignored) {}
	}
}
