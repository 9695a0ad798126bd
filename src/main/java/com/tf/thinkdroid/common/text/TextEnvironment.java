/*
 * Entry point for the editors. It hands all text setup to CommonInitializer.initialize with the
 * given context.
 */
package com.tf.thinkdroid.common.text;

import android.content.Context;

import com.tf.thinkdroid.common.util.CommonInitializer;

/**
 * Text setup the editors need before they ask the engine for font names: display resolution,
 * font manager and font policy. Safe to call more than once; the setup runs once per process.
 */
public final class TextEnvironment {

	private TextEnvironment() {
	}

	public static void init(Context context) {
		CommonInitializer.initialize(context);
	}
}
