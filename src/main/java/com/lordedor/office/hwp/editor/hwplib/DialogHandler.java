/*
 * Shows message boxes on the current frame and records which button the user pressed for a pending
 * action. showStyledMessage splits the type into an icon and a button set, fills the three result
 * fields for that set, and shows the box with the shared buttonListener. On a click, the listener
 * stores the matching result in pendingResults under actionId and re-runs that action through
 * HwpApp. The result fields and actionId are instance state read at click time, so the most
 * recently shown box decides what a click stores, and a zero actionId means nothing is recorded.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.content.Context;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.HwpApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows engine message boxes and stores the chosen result per action.
 */
public final class DialogHandler {

    /**
     * Runs the pending action once a button is chosen
     */
    HwpApp hwpApp; 

    /**
     * Result codes for the buttons and the pending action id
     */
    int positiveResult;
    int negativeResult;
    int ignoreResult;
    int actionId;

    private Context context;    
    /**
     * Keyed by the full actionId and valued by the result code of the pressed button; emptied by
     * clearResults, which every showMessage calls.
     */
    Map<Integer, Integer> pendingResults = new HashMap<Integer, Integer>();

    /**
     * Stores the result for the pressed button and re-runs the pending action
     */
    MessageBox.Builder.OnButtonClickListener buttonListener = new MessageBox.Builder.OnButtonClickListener() {
        @Override
        
        public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
            // Each branch stores the code that showStyledMessage chose for this button type; any
            // other button type records nothing and runs nothing.
            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                // A zero actionId, as set by showMessage, makes the click neither record a result
                // nor run an action.
                if (actionId != 0) {
                    pendingResults.put(actionId, positiveResult);
                    // Only the low 16 bits go to executeAction, while the map key keeps the full
                    // value: for actionId 0x12345, action 0x2345 runs and the result is stored
                    // under 0x12345.
                    hwpApp.executeAction(actionId & 0xffff);
                }
            } else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                if (actionId != 0) {
                    pendingResults.put(actionId, negativeResult);
                    hwpApp.executeAction(actionId & 0xffff);
                }
            } else if (type == MessageBox.MessageBoxButtonType.IgnoreType) {
                if (actionId != 0) {
                    pendingResults.put(actionId, ignoreResult);
                    hwpApp.executeAction(actionId & 0xffff);
                }
            }
        }
    };

    public DialogHandler(Context context, HwpApp hwpApp) {
        this.context = context;
        this.hwpApp = hwpApp;
    }

    /**
     * Shows a plain OK message box; the type argument is not used.
     */
    public final void showMessage(Context context, String message, String title, int type) {
        // Clearing drops the results of earlier prompts, and zeroing actionId makes the OK click
        // record nothing.
        clearResults();
        actionId = 0;
        // Type 0 selects the OK button set with no icon bits, so the box falls back to the
        // information icon.
        showStyledMessage(context, message, title, 0);
    }
    
    /**
     * Picks the icon from the high nibble and the buttons from the low nibble of the type.
     */
    void showStyledMessage(Context context, String message, String title, int type) {
        MessageBox.MessageBoxIconType iconType;
        // Example: type 0x24 has high nibble 0x20 and low nibble 0x04, giving the question icon
        // with Yes/No buttons. A high nibble with no case, such as 0x50, leaves the icon null so
        // the button case supplies its own default.
        switch (type & 0xf0){
        case MESSAGE_BOX_HWP_TYPE_ERROR:
            iconType = MessageBox.MessageBoxIconType.ErrorType;
            break;
        case MESSAGE_BOX_HWP_TYPE_QUESTION:
            iconType = MessageBox.MessageBoxIconType.QuestionType;
            break;
        case MESSAGE_BOX_HWP_TYPE_INFORMATION:
            iconType = MessageBox.MessageBoxIconType.InformationType;
            break;
        case MESSAGE_BOX_HWP_TYPE_WARNING:
            iconType = MessageBox.MessageBoxIconType.WarningType;
            break;
        default:
            iconType = null;            
            break;
        }
        
        // Low nibbles 6 through 15 match no case: no box is shown and the result fields keep their
        // previous values.
        switch (type & 0x0f){
        case MESSAGE_BOX_HWP_BUTTONS_OK: {
            // OK button
            positiveResult = 1;
            // With a single OK button, the negative and ignore codes are set to 0 so a later click
            // cannot store codes left over from a previous box.
            ignoreResult = negativeResult = 0;
            if(iconType == null)
            	iconType = MessageBox.MessageBoxIconType.InformationType;
            showMessageBox(context, message, title, iconType, MessageBox.MessageBoxCategory.OkCategory);
            break;
        }
        case MESSAGE_BOX_HWP_BUTTONS_OK_CANCEL: {
            // OK and Cancel buttons
            positiveResult = 1;
            ignoreResult = 0;
            negativeResult = 2;
            if(iconType == null)
            	iconType = MessageBox.MessageBoxIconType.ErrorType;
            showMessageBox(context, message, title, iconType, MessageBox.MessageBoxCategory.OkCancelCategory);
            break;
        }
        case MESSAGE_BOX_HWP_BUTTONS_YES_NO: {
            // Yes and No buttons
            positiveResult = 6;
            negativeResult = 7;
            ignoreResult = 0;
            if(iconType == null)
            	iconType = MessageBox.MessageBoxIconType.QuestionType;
            showMessageBox(context, message, title, iconType, MessageBox.MessageBoxCategory.YesNoCategory);
            break;
        }
        case MESSAGE_BOX_HWP_BUTTONS_YES_NO_CANCEL: {
            // Yes, No and Cancel buttons
            positiveResult = 6;
            negativeResult = 7;
            ignoreResult = 2;
            if(iconType == null)
            	iconType = MessageBox.MessageBoxIconType.QuestionType;
            showMessageBox(context, message, title, iconType, MessageBox.MessageBoxCategory.YesNoCancelCategory);
            break;
        }
        case MESSAGE_BOX_HWP_BUTTONS_RETRY_CANCEL: {
            // Retry and Cancel buttons
            positiveResult = 4;
            ignoreResult = 0;
            negativeResult = 2;
            if(iconType == null)
            	iconType = MessageBox.MessageBoxIconType.QuestionType;
            // Retry/Cancel and Abort/Retry/Ignore both use UserDefinedCategory; they differ only
            // in the result codes stored on click.
            showMessageBox(context, message, title, iconType, MessageBox.MessageBoxCategory.UserDefinedCategory);
            break;
        }
        case MESSAGE_BOX_HWP_BUTTONS_ABORT_RETRY_IGNORE: {
            // Abort, Retry and Ignore buttons
            positiveResult = 3;
            negativeResult = 4;
            ignoreResult = 5;
            if(iconType == null)
            	iconType = MessageBox.MessageBoxIconType.QuestionType;
            showMessageBox(context, message, title, iconType, MessageBox.MessageBoxCategory.UserDefinedCategory);
            break;
        }
        }

    }
    
    public final void clearResults() {
        pendingResults.clear();
    }
    
    /**
     * Shows the message box on the current frame, if there is one.
     */
    public final void showMessageBox(Context context, String message, String title, MessageBox.MessageBoxIconType iconType, MessageBox.MessageBoxCategory messageBoxType) {
		// With no FrameEngine or no current frame, nothing is shown and no click can arrive, so
		// pendingResults stays as it was.
		if(FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null)
		{
			MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), messageBoxType, iconType, title, message);
			// Every box shares this one listener, which reads the result fields when clicked
			// rather than capturing them now.
			builder.setOnButtonClickListener(buttonListener);
			builder.show();
		}	
    }
    
    /**
     * Button-set codes occupy the low nibble and icon codes the high nibble, so one type value can
     * combine one of each, for example 0x10 | 0x03 for an error icon with Yes/No/Cancel.
     */
    private static final int MESSAGE_BOX_HWP_BUTTONS_OK = 0x0000;
    private static final int MESSAGE_BOX_HWP_BUTTONS_OK_CANCEL = 0x0001;
    private static final int MESSAGE_BOX_HWP_BUTTONS_YES_NO = 0x0004;
    private static final int MESSAGE_BOX_HWP_BUTTONS_ABORT_RETRY_IGNORE =0x0002;
    private static final int MESSAGE_BOX_HWP_BUTTONS_YES_NO_CANCEL = 0x0003;
    private static final int MESSAGE_BOX_HWP_BUTTONS_RETRY_CANCEL = 0x0005;
    
    private static final int MESSAGE_BOX_HWP_TYPE_ERROR = 0x0010;
    private static final int MESSAGE_BOX_HWP_TYPE_QUESTION = 0x0020;
    private static final int MESSAGE_BOX_HWP_TYPE_INFORMATION = 0x0040;
    private static final int MESSAGE_BOX_HWP_TYPE_WARNING = 0x0030;
}
