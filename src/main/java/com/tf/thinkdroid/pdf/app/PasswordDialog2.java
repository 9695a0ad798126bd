/*
 * Asks for a document password and reloads the document with it, or closes the document on Cancel.
 * OK stays disabled until the field holds text: onCreate disables it and a text watcher toggles it
 * on each edit. Enter and Back in the field are routed to the OK and Cancel buttons, and show()
 * focuses the field and raises the keyboard after 100 ms.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public final class PasswordDialog2 extends AlertDialog {
  
  private EditText passwordField;
  
  /**
   * The view supplies both the file path to reload and the close action used by the buttons.
   */
  protected PasswordDialog2(Context context, final RenderView view) {
    super(context);
    Resources resources = context.getResources();
    
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_password"), null);
    passwordField = (EditText)v.findViewById(ResourceLookup.getResourceId("id", "tfp_password_edit"));
    
    setView(v);
    setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_ok")), new DialogInterface.OnClickListener() {
      
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        // Reopens the file at the render state's current path, with the typed text as the
        // password.
        view.loadDoc(view.getRenderState().filePath, passwordField.getText().toString());
      }
      
    });
    setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_cancel")), new DialogInterface.OnClickListener() {
      
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        // Cancel closes the document through the view rather than only dismissing the dialog.
        view.closeDoc(true);
      }
      
    });
    
    passwordField.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is acted on at key up and Back at key down, and both return true so the field does
        // not process them further.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
          Button positiveBtn = getButton(DialogInterface.BUTTON_POSITIVE);
          if (positiveBtn != null) {
            positiveBtn.performClick();
          }
          return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
          Button negativeBtn = getButton(DialogInterface.BUTTON_NEGATIVE);
          if (negativeBtn != null) {
            negativeBtn.performClick();
          }
          return true;
        }
        // Search is consumed with no action, and any other key returns false and reaches the field
        // normally.
        return keyCode == KeyEvent.KEYCODE_SEARCH;
      }
    });
    
    passwordField.addTextChangedListener(new TextWatcher() {
      
      @Override
      public void afterTextChanged(Editable s) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Button positiveBtn = getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveBtn == null) {
          return;
        }
        
        // OK stays enabled only while at least one character is typed, and deleting the last one
        // disables it again.
        if (s.length() > 0) {
          positiveBtn.setEnabled(true);
        } else {
          positiveBtn.setEnabled(false);
        }
      }
      
    });
    
    // Lists the label and the field, by view type and id name, for AppUtils to scale their text
    // sizes.
    List<Pair<String, String>> vector = new ArrayList<Pair<String, String>>();
    vector.add(new Pair<String, String>("TextView", "tfp_password_label"));
    vector.add(new Pair<String, String>("EditText", "tfp_password_edit"));
    AppUtils.scaleTextViews(this.getContext(), v, vector);
    
    // A touch outside the dialog does not dismiss it.
    setCanceledOnTouchOutside(false);
  }
  
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // AlertDialog creates its buttons in super.onCreate, so getButton is only queried after that
    // call.
    Button positiveBtn = getButton(DialogInterface.BUTTON_POSITIVE);
    if (positiveBtn != null) {
      // getTextSize returns pixels, so the unit passed is px.
      positiveBtn.setTextSize(AppUtils.toScaledSize(this.getContext(), positiveBtn.getTextSize(), "px"));
      // Starts disabled because the field is empty at first, and the text watcher enables it once
      // text is typed.
      positiveBtn.setEnabled(false);
    }
    Button negativeBtn = getButton(DialogInterface.BUTTON_NEGATIVE);
    if (negativeBtn != null) {
      negativeBtn.setTextSize(AppUtils.toScaledSize(this.getContext(), negativeBtn.getTextSize(), "px"));
    }
  }
  
  @Override
  public final void show() {
    super.show();
    
    if (passwordField != null) {
      // Show the keyboard once the dialog is on screen.
      passwordField.postDelayed(new Runnable() {
        
        @Override
        public final void run() {
          passwordField.requestFocus();
          ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(passwordField,
              InputMethodManager.SHOW_IMPLICIT);
        }
        
      }, 100);
    }
  }
  
}
