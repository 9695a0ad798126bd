package com.tf.common.font;

/**
 * Platform font policy; the platform installs its own subclass as the instance.
 */
public class FontPolicy {

	public static FontPolicy instance = new FontPolicy();
}
