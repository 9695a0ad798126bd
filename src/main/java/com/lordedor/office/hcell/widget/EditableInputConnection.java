/*
 * Connects an input method to a TextView's editable text by extending BaseInputConnection in
 * full-editor mode. Text commits, composing updates and key events go first to the optional
 * ComposingCallback held in interceptor, then to the base class, which edits the Editable returned
 * by getEditable. A key event that the callback accepts never reaches the base class. Completions,
 * corrections and context-menu actions are passed to the TextView inside a begin/end batch edit
 * pair. Queries for text around the cursor return null and cursor-update requests are refused, so
 * the input method gets no surrounding text through this connection.
 */
package com.lordedor.office.hcell.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.widget.TextView;

import com.lordedor.office.hcell.utils.DebugLog2;

public final class EditableInputConnection extends BaseInputConnection {
	private final TextView mTextView;
    /**
     * Optional hook assigned from outside this class; while it is null, commits, composing text
     * and keys behave as in a plain BaseInputConnection.
     */
    ComposingCallback interceptor = null;

    public EditableInputConnection(TextView textView) {
        // Passing true makes the base class treat the view as a full editor, so its editing
        // methods work on the Editable from getEditable.
        super(textView, true);
        mTextView = textView;
    }

    @Override
    public final Editable getEditable() {
        TextView textView = mTextView;
        if (textView != null)
            return textView.getEditableText();
        return null;
    }

    public final boolean clearMetaKeyStates(int states) {
        Editable content = getEditable();
        // Returns false only when the view has no editable text; once there is text it reports
        // true even when the view has no key listener.
        if (content == null)
            return false;
        KeyListener kl = mTextView.getKeyListener();
        if (kl != null) {
            try {
                kl.clearMetaKeyState(mTextView, content, states);
            } catch (AbstractMethodError e) {
                // This is an old listener that doesn't implement the
                // new method.
            }
        }
        return true;
    }

    public final boolean commitCompletion(CompletionInfo text) {
    	
        	DebugLog2.verbose("HclEditableInputConnection", "commitCompletion " + text);
            
        // The batch edit pair groups whatever the view changes for the completion into one update
        // for the input method.
        mTextView.beginBatchEdit();
        mTextView.onCommitCompletion(text);
        mTextView.endBatchEdit();
        return true;
    }
    
    public final boolean finishComposingText() {
        return super.finishComposingText();
    }

    public final boolean commitCorrection(CorrectionInfo correctionInfo) {
        
        DebugLog2.verbose("HclEditableInputConnection", "commitCorrection" + correctionInfo);
        
        mTextView.beginBatchEdit();
        mTextView.onCommitCorrection(correctionInfo);
        mTextView.endBatchEdit();
        return true;
    }

    public final boolean performEditorAction(int actionCode) {

        DebugLog2.verbose("HclEditableInputConnection", "performEditorAction " + actionCode);
        // There is no batch edit here; the action is forwarded and true is reported whatever the
        // view does with it.
        mTextView.onEditorAction(actionCode);
        return true;
    }

    public final boolean performContextMenuAction(int id) {

        DebugLog2.verbose("HclEditableInputConnection", "performContextMenuAction " + id);
        mTextView.beginBatchEdit();
        mTextView.onTextContextMenuItem(id);
        mTextView.endBatchEdit();
        return true;
    }
    
    public final boolean performPrivateCommand(String action, Bundle data) {
        mTextView.onPrivateIMECommand(action, data);
        return true;
    }

    public final boolean commitText(CharSequence text, int newCursorPosition) {

    	DebugLog2.verbose("HclEditableInputConnection", "commitText " + text);
    	
		if (mTextView == null) {
			
			return super.commitText(text, newCursorPosition);
			
		}
    	
        boolean result = false;

        // The callback is told about the commit before the base class inserts the text, it does
        // not receive the text itself, and it cannot stop the commit.
        if (interceptor != null) {
        	interceptor.onTextCommitted();
        }
        
        if (super.commitText(text, newCursorPosition)) {
			result = true;
		}

        return result;
    }

    public final boolean setComposingText(CharSequence text, int newCursorPosition) {

    	DebugLog2.verbose("HclEditableInputConnection", "setComposingText " + text);
    	
		if (mTextView == null) { 
			
			return super.setComposingText(text, newCursorPosition);
			
		}

        boolean result = false;
        
        // The callback gets the same text and cursor position that the base class will apply,
        // before they are applied.
        if (interceptor != null) {
        	interceptor.setComposingText(text, newCursorPosition);
        }
        
		if (super.setComposingText(text, newCursorPosition)) {
			
			result = true;
			
		}

        return result;
    	
    }
    
    public final boolean sendKeyEvent(KeyEvent event) {

        DebugLog2.verbose("HclEditableInputConnection", "sendKeyEvent"+event.getKeyCode());
    	// A callback that returns true swallows the key, so the base class never sends it to the
    	// view.
    	if (interceptor != null) {
    		if(interceptor.onKeyEvent(event)) {
    			return true;
    		}
        }
        return super.sendKeyEvent(event);
    }

    public final CharSequence getTextBeforeCursor(int maxLength, int flags) {
    	DebugLog2.debug("HclEditableInputConnection", "getTextBeforeCursor:"+maxLength+","+flags);
    	// This is null for every length and flag, so the input method sees no text before the
    	// cursor through this connection; the same holds after the cursor below.
    	return null;
    }
    
    public final CharSequence getTextAfterCursor(int maxLength, int flags) {
    	DebugLog2.debug("HclEditableInputConnection", "getTextAfterCursor:"+maxLength+","+flags);
        return null;
    }
    
    @Override
    public final boolean requestCursorUpdates(int cursorUpdateMode) {
    	// Cursor updates are refused for every mode.
    	return false;
    }

    /**
     * Implemented outside this class and assigned to interceptor; setComposingText, sendKeyEvent
     * and commitText above call its three methods.
     */
    public interface ComposingCallback {
    	public void setComposingText(CharSequence text, int newCursorPosition);
    	public boolean onKeyEvent(KeyEvent e);
    	public void onTextCommitted();
    }
}
