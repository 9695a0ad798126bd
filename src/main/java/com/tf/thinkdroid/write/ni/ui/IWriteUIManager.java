package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Configuration;

/**
 * Contract for the write screen's UI layer: UI setup, configuration changes, the options menu,
 * S-popup state, toast messages, font list setup and access to the context menu handler.
 */
public interface IWriteUIManager {
	public void initializeUI();
	
	public void onConfigurationChanged(Configuration newConfig);
	
	public boolean createOptionsMenu();
	
	public void initializeSPopupContents(int methodId);

	public void handleAfterDocumentLoaded();
	
	public void showToastMessage(String message);
	
	public void showCustomToastMessage(String message);
	
	public void setShowNewSPopup(boolean isShowNewSPopup);
	
	public boolean isShowNewSPopup();

	public boolean isSelectedNewSPopup();

	public int getNewSPopupContentId();
	
	public int getNewSPopupDepthViewId(int methodId);

	public IWriteContextMenuHandler getContextMenuHandler();
	
	public void showToastMessage(String text, int duration);
	
	public void showToastMessage(String text, int duration, int offset);
	
	/**
	 * Interface members are implicitly public, so this method is as visible as its neighbours
	 * despite lacking the modifier.
	 */
	void showPageToastMessage(int page, int totalPage);

	public void showZoomToast(float zoomRatio);
	
	public void initFontList();

	public void showToastMessage(String text, int duration, int x, int y, int offset);
	
	public void setSupportContextMenu(boolean enable);
	
	public void setAllOptionsMenuItemEnabled();
	
	/**
	 * Takes a boxed Boolean, so callers are able to pass null here.
	 */
	public void setAllOptionsMenuItemEnabled(Boolean bEnable);
}
