/*
 * Declares the requests a control can make of its hosting frame. These cover opening and closing
 * popups and dialogs, and showing or hiding the toolbar, toolbox, workspace and status bar. They
 * also cover reading frame geometry, locale and resources, routing keyboard input, and driving
 * live preview and animation callbacks.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IPopupListener;

import java.util.Locale;

public interface IFrameListener {
    /**
     * Tells requestCommitText which event prompted it: a window focus change or a touch on the
     * frame container.
     */
    enum CommitTextState {
        WindowFocusChanged,
        FrameContainerTouched
    }
    
	boolean existPopup();
	boolean existDialog();
	boolean isMultiWindow();
	void closeLastWorkspaceNavigation();
	boolean isViewerMode();
    boolean isEditorMode();
     
	void unselectMenuBarButton();
	void closeLastPopup();
	Popup getLastPopup(IControl control);
	Popup getParentPopup(IControl control);
	void closePopup(Popup popup);
	/**
	 * Receives the scroll point along with the control, unlike the plain closePopup overloads.
	 */
	void closePopupByScroll(Point point, IControl control);
	void closePopup();	
	Size getFrameAbsoluteSize();
	Point getFrameAbsolutePoint();
	Point getFrameRootViewAbsolutePoint();
	String getStringById(Context context, int resId);	
	Bitmap getBitmapById(Context context, int resId);
	void changeToolBox(IControl sender);
	void changeToolBoxOnly(IControl obj);
	void closeFileMenu();
	boolean checkFileMenu(Button button);
	int maxFrameBottomPosition();
	void onShowFrameKeyBoard(boolean show);
	void showToolBar(boolean show);
	void showToolBox(boolean show);
	void showWorkspace(boolean show);
	void changeMenuBarLayout();
	void showStatusBar(boolean show);
	boolean isSystemHoverIconLabel();
	boolean isTalkBackEnabled();
	boolean isPenHoveringIconLabel();
	boolean isMouseHoveringIconLabel();
	void foldingWorkspace(boolean folded);
	void setCurrentFrame(Frame frame);
	Locale getCurrentLocale();
	void changeConfigLocale(Locale locale);	
	Attribute.FrameType getFrameType();
	Attribute.FrameMode getFrameMode();
	void closeActivity();
	void onSearchText(String text);
	boolean isShownSoftKeyboard();
	/**
	 * Live preview uses three calls: onPreview and doPreview each take a LivePreviewData and
	 * return a boolean, and getLivePreviewEnabled reports a boolean of its own.
	 */
	boolean onPreview(LivePreviewData previewData);
	boolean getLivePreviewEnabled();
	boolean doPreview(LivePreviewData previewData);
	String getMessageBoxTitle(Context context, String msgTitle);
	int getConfigKeyboardState();
	/**
	 * Popup requests come in three forms: showPopup returns a boolean, showPopupByHover adds a
	 * flag for list popups, and showPopupByKeyboard returns the Popup itself.
	 */
	boolean showPopup(IControl ctrl, IPopupListener popupListener);
	boolean onKeyboardSupport(IView view, int keycode, KeyEvent event);
	boolean requestWorkspaceNavigation(IControl control, IControl contorllerControlContainer, String command);
	boolean doPreCommand(String command, IControl control);
	/**
	 * Returns an int and takes a flag saying whether the post command runs after the change.
	 */
	int changeWorkspace(IControl control, boolean runPostCommand);
	void closeWorkspaceNavigation();
	/**
	 * The animation callbacks share an int command type: start also passes the frame and root view
	 * sizes, ongoing passes a distance, and stop passes only the type.
	 */
	void onGoingAnimation(int cmdType, float distance);
	void onStartAnimation(int cmdType, Size frameSize, Size rootViewSize);
	void onStopAnimation(int cmdType);
	void setHoldClosePopup(boolean holdClosePopup);
	
	void resetMnemonicEvent();	
	/**
	 * createChild is overloaded for Popup and Dialog, with separate calls for a plain control and
	 * a container.
	 */
	void createChild(Popup popup);
	void createChild(Dialog dialog);
	void createChildControl(IControl dialogControl);
	void requestClearFocusFromFrame();
	void requestCommitText(CommitTextState state);
	
	boolean onChangeValue(IControl control);
	void closeWorkspace();	
	void notifyEditFocusedState(Edit editControlContents, boolean isFocused);
	void notifyWorkspaceState();
	void onPrevToolBox();     
    void onNextToolBox();     
	void setWillChangeLayout();
	void reflectDataSourceImage(DataSource dataSource, Attribute.ContainerType containerType);

	void setReservedRequestFocusForDialog(View view);

	boolean showPopupByHover(IControl ctrl, IPopupListener popupListener, boolean isShowListPopup);

	Popup showPopupByKeyboard(IControl ctrl, IPopupListener popupListener);
	void createChildContainer(Container tabContainer);
}
