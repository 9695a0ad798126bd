/*
 * Supplies the open document's path and focused page for the file-info reply.
 */
package com.lordedor.androidpc.sidesync;

public interface SideSyncDocumentSource {
	
	String getSideSyncDocPath();
	
	int getSideSyncFocusedPage();
}
