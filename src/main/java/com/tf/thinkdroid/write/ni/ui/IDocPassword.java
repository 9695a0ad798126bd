/*
 * One call per prompt, passing the document path and the versionOffset flag as given.
 */
package com.tf.thinkdroid.write.ni.ui;

/**
 * Asks the user for the password of a protected document; null when none was given.
 */
public interface IDocPassword {
	String getPassword(String path, boolean versionOffset);
}
