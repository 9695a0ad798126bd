/*
 * Public fields only, so the two Bounds objects are shared with whoever set them.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.ni.Bounds;

/**
 * One table or cell handle: its type, the touch area, the drawn area and whether it is active.
 */
public class HandlerBound {
	public int type;
	public boolean activate;
	public Bounds boundRect;
	public Bounds layoutRect;
}
