/*
 * Contract for a view whose visibility, status message and progress other code can drive.
 */
package com.lordedor.androidpc.cloud_service.online;

public interface ViewStateListener {
	
	public boolean isVisible();
	public void setVisible(boolean visible);
	public void setStatus(int status, String message);
	public void setProgress(float value);
}
