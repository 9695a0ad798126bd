package com.tf.common.i18n;

import java.nio.charset.Charset;

/**
 * The charset a CharsetDetector found, with its confidence from 0 to 100.
 */
public class CharsetDetectionResult {

	public final Charset charset;
	public final int confidence;

	public CharsetDetectionResult(Charset charset, int confidence) {
		this.charset = charset;
		this.confidence = confidence;
	}
}
