/*
 * Bridges the HncInputUI library's message-box and input-box requests onto this app's dialog
 * framework through one registered singleton. Asynchronous notifications are built by
 * buildMessageBox and shown at once, optionally handed to an owner dialog. Synchronous message
 * boxes and input boxes block the calling worker thread. They set m_onSyncInputUI, show the
 * dialog, then poll every 30 ms until a button or close listener stores the result in a shared
 * field and clears the flag. Only one synchronous box runs at a time, and checkThread rejects
 * calls made on the main thread.
 */
package com.lordedor.androidpc.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder.OnButtonClickListener;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncInputUI;

/**
 * InputUI library를 초기화하기 위한 class 이다.
 * 
 */
public class InputUIManager implements HncInputUI.MessageBoxHandler {

	/**
	 * Single handler instance: set by initialze, cleared by destroy, and registered with
	 * HncInputUI.
	 */
	private static InputUIManager m_Instance;
	/**
	 * True while a synchronous box is open. The waiting worker polls it and dialog listeners clear
	 * it, so it also serves as the busy guard that makes a second request return without showing
	 * anything.
	 */
	boolean m_onSyncInputUI = false;
	/**
	 * Button pressed in the last synchronous message box. It is reset to IgnoreType before each
	 * box, so a close without a button press reads as ignore.
	 */
	MessageBoxButtonType m_syncMsgBoxButtonType;
	/**
	 * Text entered in the last input box. It is reset to an empty string before showing, so Cancel
	 * or close yields an empty result.
	 */
	String m_inputBoxResult;

	/**
	 * Initialize InputUI library.
	 */
	public static void initialze() {
		// Repeated calls do nothing, so HncInputUI is registered only once until destroy runs.
		if (m_Instance == null) {
			m_Instance = new InputUIManager();
			HncInputUI.initialze(m_Instance);
		}
	}
	
	/**
	 * Destroy InputUI library.
	 */
	public static void destroy() {
		// Clearing the instance lets a later initialze create and register a fresh handler.
		HncInputUI.destroy();
		m_Instance = null;
	}

	public static InputUIManager getInstance() {
		return m_Instance;
	}

	InputUIManager() {
	}
	
	private void _showNotifyMessageBox(String title, String message, int type, boolean onTop, Dialog owner) {
		
		// Keeps only the high nibble, so the button bits are dropped and buildMessageBox always
		// yields an OK-only box; e.g. 0x13 becomes 0x10, an error icon with a single OK button.
		int stateType = type & 0xF0; // 0x00 / 0x10 / 0x30 / 0x40
		
		Builder builder = buildMessageBox(title, message, stateType, onTop);
		
	    if (builder == null) {
	        return;
	    }

		// Hands the builder to the owner dialog before showing; only the view-id overload supplies
		// an owner, the others pass null.
		if (owner != null) {
			owner.setNotifyMessageBox(builder);
		}
		
	    builder.show();
		
	}

	/**
	 * Show message box asynchronously.
	 * 
	 * @param title
	 *            Title of message box.
	 * @param message
	 *            Message string on cell.
	 * @param type
	 *            Message box type.<br>
	 *            Combination of message box type and button type are allowed.
	 *            Can be one of the following values.<br>
	 *            1. Message box type<br>
	 *            : application default 0x00 , MB_ERROR = 0x10, MB_INFORMATION =
	 *            0x40, MB_WARNING = 0x30.<br>
	 *            2. Button type<br>
	 *            : MB_YESNOCANCEL = 0x03.
	 */
	@Override
	public void showNotifyMessageBox(String title, String message, int type) {
		_showNotifyMessageBox(title, message, type, false, null);
	}
	
	public void showNotifyMessageBox(String title, String message, int type, boolean onTop) {
		_showNotifyMessageBox(title, message, type, onTop, null);
	}

	/**
	 * Show message box asynchronously.
	 *
	 * @param title
	 *            Title of message box.
	 * @param message
	 *            Message string on cell.
	 * @param type
	 *            Message box type.<br>
	 *            Combination of message box type and button type are allowed.
	 *            Can be one of the following values.<br>
	 *            1. Message box type<br>
	 *            : application default 0x00 , MB_ERROR = 0x10, MB_INFORMATION =
	 *            0x40, MB_WARNING = 0x30.<br>
	 *            2. Button type<br>
	 *            : MB_YESNOCANCEL = 0x03.
	 */
	public void showNotifyMessageBox(String title, String message, int type, boolean onTop, int ownerDialogViewId) {

        // Resolves the owner by walking engine, frame, dialog manager, then dialog; if any link is
        // missing nothing is shown, with no fallback to an unowned box.
        FrameEngine frameEngine = null;
        Frame frame = null;
        DialogManager dialogMgr = null;
        Dialog dialog = null;

        frameEngine = FrameEngine.getInstance();
        if (frameEngine == null) {
            return;
        }

        frame = frameEngine.getFrame();
        if (frame == null) {
            return;
        }

        dialogMgr = frame.getDialogManager();
        if (dialogMgr == null) {
            return;
        }

        dialog = dialogMgr.getDialog(ownerDialogViewId);
        if (dialog == null) {
            return;
        }

        _showNotifyMessageBox(title, message, type, onTop, dialog);
	}

	/**
	 * Show message box synchronously.
	 * 
	 * @param title
	 *            Title of message box.
	 * @param message
	 *            Message string on cell.
	 * @param type
	 *            Message box type.<br>
	 *            Combination of message box type and button type are allowed.
	 *            Can be one of the following values.<br>
	 *            1. Message box type<br>
	 *            : application default 0x00 , MB_ERROR = 0x10, MB_INFORMATION =
	 *            0x40, MB_WARNING = 0x30.<br>
	 *            2. Button type<br>
	 *            : MB_YESNOCANCEL = 0x03.
	 * @return Type of button pressed.
	 */
	private MessageBoxButtonType _showSyncMessageBox(String title, String message, int type) {
		
		// Default result if the box cannot be built or is closed without a button press.
		m_syncMsgBoxButtonType = MessageBoxButtonType.IgnoreType; 
		
		Builder builder = buildMessageBox(title, message, type, false);
		
	    if (builder == null) {
	        return m_syncMsgBoxButtonType;
	    }
	    
	    // Records the button before clearing the flag, so the polling loop below reads the pressed
	    // button once it exits.
	    builder.setOnButtonClickListener(new OnButtonClickListener() {
			@Override
			public void onButtonClick(MessageBoxButton button, MessageBoxButtonType msgBoxButtonType) {
				m_syncMsgBoxButtonType = msgBoxButtonType;
				m_onSyncInputUI = false;
			}
        });

	    // Closing the box, or pressing its own close button, also ends the wait and leaves the
	    // result at IgnoreType.
	    builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog dialog) {
				m_onSyncInputUI = false;
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				m_onSyncInputUI = false;
				return false;
			}
		});
	    
	    
	    // Set before show so that a listener firing immediately cannot be overwritten by a late
	    // true.
	    m_onSyncInputUI = true;
	    builder.show();
	    
	    // Blocks this worker thread in 30 ms steps; an interrupt or any other exception from sleep
	    // stops the wait and returns whatever result is stored.
	    while(m_onSyncInputUI == true) {
		    try {
		        Thread.sleep(30);
		    } catch (Exception e) {
		    	break;
		    } 	    	
	    }
			
		return m_syncMsgBoxButtonType;
	}
	

	@Override
	public int showSyncMessageBox(String title, String message, int type) {
		int returnCode = 0;
		
		// Throws RuntimeException on the main thread, because the wait below would stop that
		// thread from delivering the box's click callbacks.
		checkThread();
		
		MessageBoxButtonType msgBoxButtonType = MessageBoxButtonType.IgnoreType;
		
		// If another synchronous box or input box is already open, nothing is shown and the result
		// stays IgnoreType, which maps to the non-positive code of the button set below.
		if(m_onSyncInputUI == false) {
			msgBoxButtonType = _showSyncMessageBox(title, message, type);
		}
		
		// Low nibble selects the button set and therefore the code table; e.g. 0x33 gives 3
		// (Yes/No/Cancel): positive 6, negative 7, anything else 2. A low nibble of 0 or above 5
		// matches no case and returns 0.
		int buttonType = type & 0x0F;

		switch (buttonType) {
		case 1:
			if( msgBoxButtonType == MessageBoxButtonType.PositiveType ){
				returnCode = 1;
			} else {
				returnCode = 2;
			}
			break;
		// Set 2 maps positive, negative and any other result to 3, 4 and 5.
		case 2:
			if( msgBoxButtonType == MessageBoxButtonType.PositiveType ){
				returnCode = 3;
			} else if( msgBoxButtonType == MessageBoxButtonType.NegativeType ){
				returnCode = 4;
			} else {
				returnCode = 5;
			}
			break;
		case 3:
			if( msgBoxButtonType == MessageBoxButtonType.PositiveType ){
				returnCode = 6;
			} else if( msgBoxButtonType == MessageBoxButtonType.NegativeType ){
				returnCode = 7;
			} else {
				returnCode = 2;
			}
			break;
		case 4:
			if( msgBoxButtonType == MessageBoxButtonType.PositiveType ){
				returnCode = 6;
			} else {
				returnCode = 7;
			}
			break;
		// Set 5 returns 4 for positive and 2 otherwise; buildMessageBox shows it as an OK/Cancel
		// box.
		case 5:
			if( msgBoxButtonType == MessageBoxButtonType.PositiveType ){
				returnCode = 4;
			} else {
				returnCode = 2;
			}
			break;
		}

		return returnCode;
	}
	
	@Override
	public String showInputBox(String title, String message, String defaultValue) {	
		
		checkThread();
		
		// Returns an empty string at once while another synchronous box is open, without showing a
		// dialog.
		if(m_onSyncInputUI == true) {
			return "";
		}
		
		// Cleared first so that Cancel, close or a failed load returns an empty string instead of
		// the previous answer.
		m_inputBoxResult = "";
		
		// Dialog 생성하고 보여주기.
		FrameEngine frameEngine = FrameEngine.getInstance();
		
		if( frameEngine == null )
			return "";
		
		final Frame frame = frameEngine.getFrame();
		if( frame == null )
			return "";
		
		final Activity frameActivity = frameEngine.getFrameActivity();
		final Context context = frameActivity; 
		if( context == null ){
			return "";
		}
		
		String _title = title; 
		// A null or empty title falls back to the application label.
		if( _title == null || _title.length() == 0 ) {
			_title = getApplicationName();
		}

		final String __title = _title; 
		final String __message = message; 
		final String __defaultValue = defaultValue;
		// Set before posting so the wait below starts blocked; the runnable or a dialog listener
		// clears it.
		m_onSyncInputUI = true;
		frameActivity.runOnUiThread(new Runnable(){
			
		@Override
		public void run() {
			// Dialog를 loading하고
			Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_input_box_dlg.xml")); 
			if( dialog != null ) {
				//Dialog의 Title을 설정한다.
				dialog.setTitle(__title);
				
				// label에 message를 표시하고
				Label label = (Label)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Label}"));
				if( label != null ) {
					if( __message.isEmpty() == false ) {
						label.setCaption(__message);
					}
				}
				
				// input edit에 default string을 표시한다.
				final Edit edit = (Edit)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Input}")); 
				// Label, edit and buttons are each looked up by id and skipped if absent; without
				// an edit, OK still closes the dialog and the result stays empty.
				if( edit != null ) {
					if( __defaultValue.isEmpty() == false ) {
						edit.setEditText(__defaultValue);
					}
				}
				
				DialogButton buttonOK = (DialogButton)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}"));
				
				if( buttonOK != null ) {
					buttonOK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if( edit != null ) {
								// Stored before the flag is cleared, so the worker reads the typed
								// text when its loop ends.
								m_inputBoxResult = edit.getEditText();
							}
							m_onSyncInputUI = false;
							dialog.dismiss();
						}
					});
				}
				
				DialogButton buttonCancel = (DialogButton)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}"));
				
				if( buttonCancel != null ) {
					buttonCancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							m_onSyncInputUI = false;
							dialog.dismiss();
						}
					});
				}
				
				// Closing by other means also ends the wait, leaving the result unchanged.
				dialog.setDialogListener(new Dialog.IDialogListener() {
					@Override
					public void onCloseDialog(Dialog dialog) {
						m_onSyncInputUI = false;
					}

					@Override
					public boolean onClickOwnCloseButton(Dialog dialog) {
						m_onSyncInputUI = false;
						return false;
					}
				});
				
				dialog.show(frame.getRootView());
			} else {
				// A load failure clears the flag so the waiting worker returns the empty result
				// instead of blocking.
				m_onSyncInputUI = false;
			}
		}});
		
		// Same 30 ms poll as the message box; the worker stays here until OK, Cancel or close
		// clears the flag.
		while(m_onSyncInputUI == true) {
			try {
				Thread.sleep(30);
		    } catch (Exception e) {
		    	break;
		    } 	    	
		}

		return m_inputBoxResult;
	}
	
	
	/**
	 * Main thread에서는 InputUI를 사용해선 안된다. 따라서 체크하여 예외를 던진다. 
	 */
	private void checkThread() {
    	// Compares the current thread id with that of the activity's main looper thread; the
    	// FrameEngine instance and its activity are dereferenced without null checks.
    	if( Thread.currentThread().getId() ==  FrameEngine.getInstance().getFrameActivity().getMainLooper().getThread().getId() ) {
    		 throw new RuntimeException("Main Thread에서는 InputUI를 사용할 수 없다."); 
    	}
	}

	
	private String getApplicationName() {
        ApplicationInfo applicationInfo = null;
        
        int stringId = 0;
        String applicationName = null;
        
        // Resolves the application label resource declared for the frame activity's application.
        applicationInfo = FrameEngine.getInstance().getFrameActivity().getApplicationInfo();
        stringId = applicationInfo.labelRes;
        applicationName = FrameEngine.getInstance().getFrameActivity().getString(stringId);
        
        return applicationName;
	}

	/**
	 * Returns null when the engine or activity is missing; callers then show nothing.
	 */
	private Builder buildMessageBox(String title, String message, int type, boolean onTop) {
        FrameEngine frameEngine = null;
        Activity frameActivity = null;
		
		frameEngine = FrameEngine.getInstance();
		if (frameEngine == null) {
			return null;
		}

		frameActivity = frameEngine.getFrameActivity();
		if (frameActivity == null) {
			return null;
		}
		
		String _title = title; 
		if( _title == null || _title.length() == 0 ) {
			_title = getApplicationName();
		}
		
		// 버튼타입 설정 ( OK, OK&CANCEL, YES, NO, CANCEL, RETRY&CANCEL )
		MessageBoxCategory msgBoxCategoryType = MessageBoxCategory.OkCategory;
		
		// Low nibble picks the button set: 0 OK, 1 and 5 OK/Cancel, 2 and 3 Yes/No/Cancel, 4
		// Yes/No; any other value keeps OK.
		switch (type & 0x0F){
			case 0:	
				msgBoxCategoryType = MessageBoxCategory.OkCategory; 
				break;
			case 1:
				msgBoxCategoryType = MessageBoxCategory.OkCancelCategory;
				break;
			case 2:
				msgBoxCategoryType = MessageBoxCategory.YesNoCancelCategory;
				break;
			case 3:
				msgBoxCategoryType = MessageBoxCategory.YesNoCancelCategory;		
				break;
			case 4:
				msgBoxCategoryType = MessageBoxCategory.YesNoCategory;
				break;
			case 5:
				msgBoxCategoryType = MessageBoxCategory.OkCancelCategory; //TODO: RETRYCANCEL 설정을 어떻게할것인지 해결필요
				break;	
		}
		
		// 아이콘 타입 설정 (Error, Information, Warning )
		MessageBoxIconType msgBoxIconType = MessageBoxIconType.UserDefinedType;
		
		// High nibble picks the icon: 0x10 error, 0x30 warning, 0x40 information; anything else,
		// including 0x00, keeps UserDefinedType.
		int iconType = type & 0xF0;
		switch(iconType){
			case 0x10:
				msgBoxIconType = MessageBoxIconType.ErrorType;
				break;
			case 0x30:
				msgBoxIconType = MessageBoxIconType.WarningType;
				break;
			case 0x40:
				msgBoxIconType = MessageBoxIconType.InformationType;
				break;
		}
		
        Builder builder = new MessageBox.Builder(frameActivity, FrameEngine.getInstance().getFrame(), msgBoxCategoryType, msgBoxIconType, _title, message);
        // onTop becomes the blocking option; the interface notify overload and the synchronous box
        // both pass false.
        builder.setBlockingOption(onTop);

        return builder;
	}
}
