/*
 * Shows a bookmark dialog for a write document and connects its add, delete, go-to, sort and
 * hidden-bookmark controls to the document's WriteInterface. The name field, the list and the
 * buttons share the bookmarkNames array. updateBookmarkList refreshes that array from the document
 * whenever the sort order, the hidden filter or the set of bookmarks changes. Each edit of the
 * name runs findBookmarkIndex and isValidBookmarkName to decide which buttons are enabled. Sort
 * and hidden choices are read from the default SharedPreferences when the dialog opens and written
 * back when it closes.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class BookmarkDlg extends HWriteDlg {
    private Button addBookmark;
    private Button deleteBookmark;
    private Button cancel;
    private Button goTo;
    private AbstractWriteActivity activity;
    private Edit bookmarkName;
    private List bookmarkList;
    private Radio name;
    private Radio location;
    private Check hiddenBookmarks;
    /**
     * Names last fetched by updateBookmarkList, in list order; null when the document returned
     * none, which leaves the buttons disabled when the dialog opens.
     */
    private String[] bookmarkNames;
    /**
     * Read once at construction; the phone layout is used without a cancel button lookup, so
     * cancel stays null there.
     */
    private boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();   
    
    private WriteInterface writeInterface;

    /**
     * Every control field and writeInterface must be assigned before the first updateBookmarkList
     * call, because it reads the name field, both option controls, activity and writeInterface.
     */
    @Override
    public void show(final DlgActor actor) {
        Context context = actor.getContext();
        Attribute.FrameSize frameSize = DisplayUtil.getDeviceScreenKind(context);
        String path = null;
        // Phone UI takes the phone layout; otherwise Medium and Small screens take the mondrian
        // layout and any other size the standard one.
        if (isPhone) {
            path = "p_hwrite_dlg_bookmark.xml";
        } else {
            path = (frameSize == Attribute.FrameSize.Medium || frameSize == Attribute.FrameSize.Small) ? 
                    "hwrite_dlg_bookmark_mondrian.xml" : "hwrite_dlg_bookmark.xml";
        }
        
        final Dialog dialog = Loader.getInstance().loadDialog(context
              , FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, path));

        // If the layout cannot be loaded, nothing is shown and no listeners are attached.
        if(dialog == null) {
            return;
        }
        setPopupListener(dialog);
        // Control ids are resolved at run time from string keys through the string manager, so a
        // key must match the one used in the loaded layout.
        int id_add = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AddBookmark}");
        int id_delete = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_DeleteBookmark}");
        int id_go = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_GoTo}");
        int id_cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int id_et = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_BookmarkName}");
        int id_list = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_BookmarkList}");
        int id_name = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Name}");
        int id_location = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Location}");  
        int id_hidden = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_HiddenBookmarks}");
        addBookmark = (Button)dialog.findById(id_add);
        deleteBookmark = (Button)dialog.findById(id_delete);
        goTo = (Button)dialog.findById(id_go);
        cancel = isPhone ? null : (Button)dialog.findById(id_cancel);
        bookmarkName = (Edit)dialog.findById(id_et);
        bookmarkList = (List)dialog.findById(id_list);     
        // Only XLarge screens widen the list, to 250 dp converted to pixels.
        if (DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XLarge) {
            bookmarkList.setControlWidth(DialogUtil.dpToPixel(context, 250));
        }
        name = (Radio)dialog.findById(id_name);
        location = (Radio)dialog.findById(id_location);
        hiddenBookmarks = (Check)dialog.findById(id_hidden);
        // The context must be an AbstractWriteActivity; it supplies the document id and the
        // WriteInterface.
        activity = (AbstractWriteActivity)context;

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                
        boolean isShowHiddenBM = pref.getBoolean("show_hidden_bookmark", false);        
        // The check control uses 1 for checked and 2 for unchecked, and every reader here treats 1
        // as showing hidden bookmarks.
        hiddenBookmarks.setControlChecked(isShowHiddenBM ? 1 : 2);
        
        // With no stored choice, sorting defaults to name, with location unchecked.
        boolean nameHasChecked = pref.getBoolean("sort_by_name", true);       
        name.setControlChecked(nameHasChecked);
        
        boolean locationHasChecked = pref.getBoolean("sort_by_location", false);        
        location.setControlChecked(locationHasChecked);
        
        writeInterface = activity.getWriteInterface();        
        
        updateBookmarkList();
        // Buttons start enabled whenever a name array came back, even an empty one; the text
        // watcher narrows this once the name changes.
        addBookmark.setEnabled(bookmarkNames == null ? false : true);
        deleteBookmark.setEnabled(bookmarkNames == null ? false : true); 
        goTo.setEnabled(bookmarkNames == null ? false : true);
        if (bookmarkNames != null && bookmarkNames.length != 0) {
            bookmarkName.setText(bookmarkNames[0]);
        }
        bookmarkName.requestFocus();
        dialog.setNeedSoftInput();
        
        if (addBookmark != null) {//new
            addBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newStr = bookmarkName.getEditText();
                    if (newStr == null || newStr.equals("")) {
                        return;
                    }

                    // Inserts a bookmark under the typed name and closes the dialog; empty text
                    // does nothing.
                    writeInterface.insertBookmark(activity.getDocId(), newStr);
                    dialog.dismiss();                 
                }
            });
        }
        if (bookmarkName != null) {//EditText
            // The length filter keeps at most 40 characters, cutting off longer typed or pasted
            // text.
            bookmarkName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});//Maximum limit is 40 characters.
            bookmarkName.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                //Determines which of add, delete and go to are enabled
                @Override
                public void afterTextChanged(Editable s) {
                    String checkStr = bookmarkName.getEditText();                    
                    // An existing name, matched ignoring case, enables all three buttons; a new
                    // valid name enables only add; anything else disables all. Example with list
                    // [Intro]: "intro" matches index 0, so all are enabled; "Chap1" is new and
                    // valid, so only add is enabled; "Chap_1" fails on '_', so none are.
                    int count = findBookmarkIndex(checkStr);                    
                    if (count < 0) {
                        //not exist bookmark name
                        if (!isValidBookmarkName(checkStr)) {
                                changeEditButtonState(false, false, false);
                        } else {
                            changeEditButtonState(true, false, false);                           
                        }
                    } else {
                        changeEditButtonState(true, true, true);                        
                    }

                }
            });

            bookmarkName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // On Enter key down, the dialog closes only when the field is empty; returning
                    // false lets the default editor handling go on.
                    if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                        String checkStr = bookmarkName.getEditText();
                        if (checkStr != null && checkStr.equals("") ) {
                            dialog.dismiss();
                        } 
                       
                    }
                    return false;
                }
            });
        }
        if (bookmarkList != null) {//list
            bookmarkList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The row id is used as the array index, and only ids within the array copy a
                    // name into the field.
                    if (id > -1 && id < bookmarkNames.length) {
                        bookmarkName.setText(bookmarkNames[(int) id]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    
                    // A tapped row copies its name into the field by position.
                    bookmarkName.setText(bookmarkNames[position]);
                }
            });
        }
        if (deleteBookmark != null) {//delete
            deleteBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newStr = bookmarkName.getEditText();
                    if (newStr == null || newStr.equals("")) {
                        return;
                    } else {
                        
                        // The text is cleared before the refresh so that updateBookmarkList does
                        // not look up the deleted name and selects index 0; the first remaining
                        // name is then put back in the field.
                        writeInterface.deleteBookmark(activity.getDocId(), newStr);
                        bookmarkName.setText(null);
                        updateBookmarkList();
                        if(bookmarkNames != null && bookmarkNames.length >0){
                            bookmarkName.setText(bookmarkNames[0]);
                        }
                    }
                }
            });
        }
        if (goTo != null) {//GoTo
            goTo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String newStr = bookmarkName.getEditText();
                    if (newStr == null || newStr.equals("")) {
                        return;
                    } else {
                        
                        // Moves to the bookmark and leaves the dialog open.
                        writeInterface.goToBookmark(activity.getDocId(), newStr);
                    }
                }
            });
        }
        if (name != null) {//Name
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {                   
                    // The two radios are kept exclusive here by clearing the other one;
                    // getBookmarkNames only receives the name radio's state as its sort flag.
                    location.setControlChecked(false);
                    updateBookmarkList();                 
                }
            });
        }
        if (location != null) {//Location
            location.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {                    
                    name.setControlChecked(false);
                    updateBookmarkList();                    
                }
            });
        }
        if (hiddenBookmarks != null) {//ShowHiddenBookmarks
            hiddenBookmarks.setOnCheckedListener(new Check.OnCheckedListener() {
                @Override
                public boolean onCheckedChanged(Check view, int checkedValue) {
                    // Any change of the hidden check refetches the list so hidden names appear or
                    // disappear; returns false.
                    updateBookmarkList();
                    return false;
                }
            });
        }
        //cancel
        if (!isPhone && cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The soft keyboard is hidden only when WriteFontHelper reports an active
                    // shape.
                    if(WriteFontHelper.hasActiveShape((Activity) activity)) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(bookmarkName.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                }
            });
        }
        
        dialog.setDialogListener(new Dialog.IDialogListener() {
            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                // Returning false from the own close button handler.
                return false;
            }

            @Override
            public void onCloseDialog(Dialog closedDialog) {
            
                // Saves the hidden, name and location choices on every close so the next show
                // restores them; commit writes synchronously.
                final SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("show_hidden_bookmark",  hiddenBookmarks.getControlChecked() == 1 ? true : false);
                editor.putBoolean("sort_by_name",  name.getControlChecked());
                editor.putBoolean("sort_by_location",  location.getControlChecked());
                editor.commit();
                
                if(WriteFontHelper.hasActiveShape((Activity) activity)) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(bookmarkName.getWindowToken(), 0);
                }
            }
        });
        // Shown centred over the main frame with no offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        
    }
    
    /**
     * Sets each of the three buttons enabled exactly as its flag says.
     */
    private void changeEditButtonState(boolean add, boolean delete, boolean go){
        if (add == true) {
            addBookmark.setEnabled(true);
        } else {
            addBookmark.setEnabled(false);
        }
        if (delete == true) {
            deleteBookmark.setEnabled(true);
        } else {
            deleteBookmark.setEnabled(false);
        }
        if (go == true) {
            goTo.setEnabled(true);
        } else {
            goTo.setEnabled(false);
        }   
    }
    /**
     * Returns whether bookmarkName may be used as a new bookmark name. Null or empty input is
     * invalid.
     */
    private boolean isValidBookmarkName(String bookmarkName) {
        // A leading digit is rejected before the per-character scan.
        if (bookmarkName == null || bookmarkName.length() == 0 || Character.isDigit(bookmarkName.charAt(0))) {
            return false;
        }
        // ASCII symbols, spaces and control characters are not allowed
        for (int i = 0; i < bookmarkName.length(); i++) {
            char ch = bookmarkName.charAt(i);
            // Rejects every character up to '/' (controls, space and punctuation), ':' to '@', '['
            // to '`' and '{' to DEL. Letters, digits and any character above 0x7F pass, so "Note
            // 1" fails on the space while "Note1" passes.
            if (ch <= '/' || ch >= ':' && ch <= '@' || ch >= '[' && ch <= '`' || ch >= '{' && ch <= '\u007f') {
                return false;
            }
        }
        return true;
    }
    /**
     * Returns the index of the first bookmark equal to bookmarkName ignoring case, or -1 when there
     * is no list, bookmarkName is null or nothing matches.
     */
    private int findBookmarkIndex(String bookmarkName) {
        if (bookmarkNames == null || bookmarkName == null) {
            return -1;
        }
        // A linear scan returns the first case-insensitive match, so of two names that differ only
        // in case the earlier one wins.
        for (int i = 0; i < bookmarkNames.length; i++) {
            if (bookmarkNames[i].equalsIgnoreCase(bookmarkName)) {
                return i;
            }
        }
        return -1;
    }    
    /**
     * Refetches the names, sorted by name when the name radio is checked and including hidden ones
     * when the check value is 1, then rebuilds the list and reselects the typed name. Example:
     * with text "Beta" and new names [Alpha, Beta], index 1 is selected; with text "Gone", index 0
     * is selected.
     */
    private void updateBookmarkList(){//List up   
        String nowBookmark = bookmarkName.getEditText();
        bookmarkNames = writeInterface.getBookmarkNames(activity.getDocId(), name.getControlChecked(),  hiddenBookmarks.getControlChecked() == 1? true : false);
        // A fresh source is built on each call; a null result leaves it empty.
        DataSource ataSource = new DataSource(null, null, -1, -1);
        if (bookmarkNames != null) {
            for (String bookmark : bookmarkNames) {
                ataSource.add(new Data(bookmark, null));
            }
        }
        bookmarkList.setDataSource(ataSource);
        
        // findBookmarkIndex already sees the new array assigned above, so the index matches the
        // list just set.
        int index = 0;
        if (nowBookmark != null && !nowBookmark.equals("")) {
            index = findBookmarkIndex(nowBookmark);
            if (index < 0) {//bookmark no longer exists
                index = 0;
            }
        }
        bookmarkList.setSelectedIndex(index);
    }
}
