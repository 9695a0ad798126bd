package com.lordedor.androidpc.launcher;

/**
 * Lets the implementer refuse or delay finishing while work is still in progress.
 */
public interface Finishable {
	
	/**
	 * <p>
	 * stop current operation and return if it can be finished now
	 * 
	 * @return return true when activity can be finished now, or false when it can't be finished
	 */
	boolean finish();
}
