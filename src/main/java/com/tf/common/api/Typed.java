package com.tf.common.api;

/**
 * Implementations decide what each returned int type value means.
 */
public interface Typed {
	/**
	 * Returns the type of this object.
	 * @return the type of this object
	 */
	public int getType();
}
