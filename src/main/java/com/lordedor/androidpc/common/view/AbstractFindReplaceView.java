/*
 * Adds to FindReplaceView a single abstract hook, setReplaceEnabled, which subclasses implement to
 * react while a replace runs.
 */
package com.lordedor.androidpc.common.view;

import android.content.Context;

/**
 * Find/replace bar whose subclass is also told while a replace runs, so it can lock its buttons
 * (setReplaceEnabled(true) when the replace starts, false when it ends).
 */
public abstract class AbstractFindReplaceView extends FindReplaceView {

	public AbstractFindReplaceView(Context context) {
		super(context);
	}

	public abstract void setReplaceEnabled(boolean isEnable);
}
