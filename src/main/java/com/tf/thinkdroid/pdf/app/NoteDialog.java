/*
 * Edits a text note in an alert dialog and, on OK, hands the text to a NoteCallback when one is
 * set. The constructor builds the editor, its input filters and both buttons, and show() then
 * focuses the editor and raises the soft keyboard after a short delay.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class NoteDialog extends AlertDialog {
 
  /**
   * Null when built through the two-argument constructor, so OK then only closes the dialog.
   */
  private NoteCallback callback;
  
  /**
   * The OK button compares the edited text against this to decide whether the note changed.
   */
  private String originalText;
  
  /**
   * When true, OK reports the text even if it equals originalText.
   */
  private boolean alwaysSave;
  
  EditText editor;
  
 
  /** Shows a note without a callback: OK only closes the dialog. */
  protected NoteDialog(Context context, String originalText) {
    this(context, originalText, false, null);
  }

  protected NoteDialog(Context context, String originalText, boolean alwaysSave, NoteCallback callback) {
    super(context);
    this.originalText = originalText;
    this.alwaysSave = alwaysSave;
    this.callback = callback;
    
    setTitle(ResourceLookup.getResourceId("string", "tfp_misc_note"));
    Resources resources = context.getApplicationContext().getResources();
    
    View v = getLayoutInflater().inflate(ResourceLookup.getResourceId("layout", "tfp_note_dialog_edit_text"), null);
    editor = (EditText)v.findViewById(ResourceLookup.getResourceId("id", "tfp_note_dialog_edit_text"));
    editor.setPrivateImeOptions("disableEmoticonInput=true;");
    // Filters run in array order: the emoticon filter first, then the length filter capped at 5000
    // characters.
    AppUtils.EmoticonInputFilter emoticonFilter = new AppUtils.EmoticonInputFilter(context); 
    AppUtils.MaxLengthInputFilter lengthFilter = new AppUtils.MaxLengthInputFilter(context, 5000);
    editor.setFilters(new InputFilter[] { emoticonFilter, lengthFilter });
    
    if (originalText != null) {
      editor.setText(originalText);
      // Puts the caret after the existing text so that typing appends to it.
      editor.setSelection(editor.getText().length());
    }
    
    setView(v);
    setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_ok")), new DialogInterface.OnClickListener() {
  
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        String text = editor.getText().toString();
        if (NoteDialog.this.callback != null) {
          // String.equals(null) is false, so with a null originalText any text, even an empty one,
          // is reported.
          if (NoteDialog.this.alwaysSave || !text.equals(NoteDialog.this.originalText)) {
            NoteDialog.this.callback.accept(text);
          }
        }
      }
      
    });
    setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_cancel")), new DialogInterface.OnClickListener() {
  
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        // cancel() closes the dialog without calling the callback.
        NoteDialog.this.cancel();
      }
      
    });
  }
  
  @Override
  public final void show() {
    super.show();
    
    if (editor != null) {
      // Show the keyboard once the dialog is on screen.
      editor.postDelayed(new Runnable() {
        
        @Override
        public final void run() {
          editor.requestFocus();
          ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor, 0);
        }
        
      }, 100);
    }
  }
  
  public interface NoteCallback {
    
    void accept(String text);
    
  }
  
}
