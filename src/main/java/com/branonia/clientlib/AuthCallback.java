package com.branonia.clientlib;

/**
 * This contains all the callback APIs that are used by {@link BranoniaClient}.
 */
public interface AuthCallback {
	/**
	 * This is called when the session ID is determined.
	 * 
	 * @param sessionId
	 *            The session ID, or <code>null</code> when the service is disconnected or the user signed out.
	 */
	public void onSessionID(String sessionId);

	/**
	 * This is called when the product authentication is completed.
	 * 
	 * @param availableSlots
	 *            The number of available slots.
	 * @param remainingDays
	 *            The remaining days, adjusted by the days elapsed since the last modification.
	 * @param permission
	 *            The permission value, <code>0</code> if none was given.
	 */
	public void onProductAuth(int availableSlots, int remainingDays, int permission);
}
