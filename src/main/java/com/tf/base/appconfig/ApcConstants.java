package com.tf.base.appconfig;

/**
 * Fixed names of the suite.
 */
public final class ApcConstants {

	/** Short name of the suite, used as a client identifier. */
	public static final String NAME = "APC";

	private ApcConstants() {
	}
}
