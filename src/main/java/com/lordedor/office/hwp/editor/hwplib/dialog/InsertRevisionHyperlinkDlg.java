/*
 * Lets the user edit a hyperlink's display text and either a web or an e-mail address, reading
 * starting values from the actor's default parameter set and writing the result back into it. init
 * fetches the context, the set and the dialog, and getControls binds the widgets; show then calls
 * initControl, which needs both to have run. initControl selects the web panel, fills the recent
 * e-mail list from a private file and copies any stored link into the fields. On OK,
 * updateHyperLinkData(true) writes the text and an escaped link string to the set, the actor
 * executes it and the dialog closes.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class InsertRevisionHyperlinkDlg extends HwpDialog
{

    /**
     * App-private file read by refreshFavoriteEmailList; each line becomes one entry of the recent
     * e-mail list.
     */
    private static final String EMAIL_RECORD = "email_record.tmp";

    private String webStr = "";
    private String emailStr = "";
    /**
     * hyperlinkType is set to 7 by both panel-switching methods, and only 7 makes
     * updateHyperLinkData(true) build a link string; isEmail is 0 for the web field and 1 for the
     * e-mail field and picks which address is written.
     */
    private int hyperlinkType, isEmail;
    private List mHyperLinkTypeList, mEmailList;
    private LinearPanel mWebLinear, mMailLinear;
    private Edit mHyperLinkTextEdit, mHyperLinkWebAdressEdit, mHyperLinkEmailAdressEdit;
    private Button mOkBtn, mCancelBtn;
    private ArrayList<String> favoriteUrlArray = new ArrayList<String>();
    /**
     * Kept in the same order as the labels added to mEmailList, so a list position indexes
     * straight into it.
     */
    private ArrayList<String> favoriteEmailArray = new ArrayList<String>();

    private static final String WEB_PREFIX = "www.";

    /**
     * When a link is written, checkHyperLinkRegulations puts a backslash before each of these
     * characters; when a link is read, it removes the character just before each one. checkEscChar
     * tests membership.
     */
    private char[] mEscList = new char[]{ 0x003F    // ?
            , 0x0023    // #
            , 0x007C    // |
            , 0x003A    // :
            , 0x003B    // ;
            , 0x00F7    // ÷
    };

    @Override
    public void show()
    {
        initControl();

        // Nothing is displayed while dialog is null.
        if (dialog != null)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    private void initControl() {

        Resources resources = context.getResources();
        dialog.setTitle(resources.getString(R.string.IDS_InsertRevisionHyperlinkDlg));
        mOkBtn.setCaption(resources
                .getString(R.string.Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDOK));

        // Web is the default type; this runs before updateHyperLinkData(false) so a stored e-mail
        // link can still switch to the mail panel.
        mHyperLinkTypeList.setSelectedIndex(0);
        visibleWebLinear(mWebLinear, mMailLinear, mOkBtn, mHyperLinkWebAdressEdit);

        // Entries are appended on each call, so both the list widget and favoriteEmailArray grow
        // together.
        refreshFavoriteEmailList();
        updateHyperLinkData(false);
    }

    private void updateHyperLinkData(boolean isSet) {
        // With isSet true the fields are copied into the set, key 28672 taking the display text
        // and key 28673 the link string; with false, stored values are copied into the fields.
        if(isSet)
        {
            set.setString(28672, mHyperLinkTextEdit.getEditText());
            StringBuilder stringBuilder = new StringBuilder();
            if(hyperlinkType == 7)
            {
                if(isEmail == 0)
                    stringBuilder.append(checkHyperLinkRegulations(mHyperLinkWebAdressEdit.getEditText(),true) + "??#0|" + mHyperLinkTextEdit.getEditText() + ";");
                else if(isEmail == 1)
                    stringBuilder.append(checkHyperLinkRegulations(mHyperLinkEmailAdressEdit.getEditText(),true) + "??#0|" + mHyperLinkTextEdit.getEditText() + ";");
            }
            // If hyperlinkType is not 7, or isEmail is neither 0 nor 1, an empty string is stored.
            set.setString(28673, stringBuilder.toString());

        }
        else
        {
            if(set.itemExists(28672))
                mHyperLinkTextEdit.setEditText(set.getString(28672));

            // While key 28675 exists, the display text label and field are disabled; otherwise
            // both are enabled.
            if(set.itemExists(28675))
            {
                ((Label) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_STATIC_TEXT}")).setControlEnabled(false);
                mHyperLinkTextEdit.setControlEnabled(false);
            }
            else
            {
                ((Label) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_STATIC_TEXT}")).setControlEnabled(true);
                mHyperLinkTextEdit.setControlEnabled(true);
            }

            if(set.itemExists(28673))
            {
                String bookMarkName = set.getString(28673);

                // A stored link is read as ';'-separated fields: field 0 is the escaped address
                // and field 1 an integer type, where 1 means web and 2 e-mail. Any other type
                // leaves the default web panel. The value needs a ';' and a numeric second field,
                // or this throws.
                if(bookMarkName.length() > 0)
                {
                    String[] tmp_set = bookMarkName.split(";");
                    if(Integer.parseInt(tmp_set[1]) == 1)
                    {
                        mHyperLinkTypeList.setSelectedIndex(0);
                        // The panel switch comes before setting the address because
                        // visibleWebLinear overwrites the field with webStr.
                        visibleWebLinear(mWebLinear, mMailLinear, mOkBtn, mHyperLinkWebAdressEdit);
                        mHyperLinkWebAdressEdit.setEditText(checkHyperLinkRegulations(tmp_set[0],false));
                    }
                    else if(Integer.parseInt(tmp_set[1]) == 2)
                    {
                        mHyperLinkTypeList.setSelectedIndex(1);
                        // Same ordering reason: visibleMailLinear overwrites the field with
                        // emailStr.
                        visibleMailLinear(mWebLinear, mMailLinear, mOkBtn, mHyperLinkEmailAdressEdit);
                        mHyperLinkEmailAdressEdit.setEditText(checkHyperLinkRegulations(tmp_set[0],false));
                    }
                }
            }
        }
    }

    /**
     * isAdd true inserts a backslash before each escape character, offsetting by the number
     * already inserted: "a?b#" becomes "a\?b\#". isAdd false deletes the character just before
     * each escape character, offsetting by the number already deleted: "a\?b\#" loses the
     * backslash at index 1, then the one now at index 3, giving "a?b#".
     */
    private String checkHyperLinkRegulations(String address, boolean isAdd)
    {
        int strLen = address.length();
        StringBuilder stringBuilder = new StringBuilder(address);

        if(isAdd)
        {
            int index = 0;
            for(int i = 0; i < strLen; i++)
            {
                if(checkEscChar(address.charAt(i)))
                {
                    stringBuilder.insert(index + i,'\\');
                    index++;
                }
            }
        }
        else
        {
            int index = 0;

            for(int i = 0; i < strLen; i++)
            {
                if(checkEscChar(address.charAt(i)))
                {
                    stringBuilder.delete(i - index - 1, i - index);
                    index++;
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Linear scan of mEscList; true when ch matches any entry.
     */
    private boolean checkEscChar(char ch)
    {
        boolean toReturn = false;
        for(int i = 0; i < mEscList.length; i++)
        {
            if(ch == mEscList[i])
                toReturn = true;
        }
        return toReturn;
    }

    @Override
    public void init()
    {
        // show, initControl and the OK handler all use the context, set and dialog assigned here,
        // so this must run first.
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context
                , FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, "hwp_hyperlink_dlg.xml"));
    }

    @Override
    public void getControls()
    {
        // Every control is looked up by its layout id, cast to its widget type and tagged with the
        // dialog container type.
        mOkBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDOK}");
        mOkBtn.setContainerType(Attribute.ContainerType.Dialog);

        mCancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDCANCEL}");
        mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        mHyperLinkTypeList = (List) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_LIST}");
        mHyperLinkTypeList.setContainerType(Attribute.ContainerType.Dialog);

        mHyperLinkTextEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_STATIC_TEXT_EDIT}");
        mHyperLinkTextEdit.setContainerType(Attribute.ContainerType.Dialog);

        mHyperLinkWebAdressEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_WEB_ADDRESS}");
        mHyperLinkWebAdressEdit.setContainerType(Attribute.ContainerType.Dialog);

        mHyperLinkEmailAdressEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_EMAIL_ADDRESS}");
        mHyperLinkEmailAdressEdit.setContainerType(Attribute.ContainerType.Dialog);

        mWebLinear = (LinearPanel) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_WEB_FAVORITES}");
        mWebLinear.setContainerType(Attribute.ContainerType.Dialog);

        mMailLinear = (LinearPanel) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_RECENT_EMAIL}");
        mMailLinear.setContainerType(Attribute.ContainerType.Dialog);

        mEmailList = (List) findById("{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_OFN_LIST_FILE}");
        mEmailList.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener()
    {
        mOkBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The fields are copied into the set before execute, so the actor sees the edited
                // values.
                updateHyperLinkData(true);
                actor.execute(set);
                dialog.dismiss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        mHyperLinkTypeList.setSelectListener(new List.OnSelectionChangedListener()
        {
            @Override
            public void onRightClick(List lst, int nPos)
            {
            }

            @Override
            public boolean onSelectionChanged(List list, int position, boolean isSelected)
            {
                // Returns early when position equals the list's current selected index; otherwise
                // shows the panel for getSelectedIndex(), 0 for web or 1 for e-mail, and focuses
                // its address field.
                if (position == mHyperLinkTypeList.getSelectedIndex()) return false;

                switch (mHyperLinkTypeList.getSelectedIndex())
                {
                    case 0:
                        visibleWebLinear(mWebLinear, mMailLinear, mOkBtn
                                , mHyperLinkWebAdressEdit);
                        mHyperLinkWebAdressEdit.requestFocus();
                        break;
                    case 1:
                        visibleMailLinear(mWebLinear, mMailLinear, mOkBtn
                                , mHyperLinkEmailAdressEdit);
                        mHyperLinkEmailAdressEdit.requestFocus();
                        break;
                }
                return false;
            }
        });

        mHyperLinkWebAdressEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // An empty address disables OK.
                if (mHyperLinkWebAdressEdit.getText().length() == 0)
                    mOkBtn.setControlEnabled(false);
                else
                {
                    if (s.toString().startsWith(WEB_PREFIX))
                    {
                        String string = new StringBuilder().append("http://")
                                .append(s)
                                .toString();
                        mHyperLinkWebAdressEdit.setText(string);
                        mHyperLinkWebAdressEdit.setSelection(mHyperLinkWebAdressEdit
                                .getText()
                                .length());
                    }

                    mOkBtn.setControlEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        mHyperLinkEmailAdressEdit.addTextChangedListener(new TextWatcher()
        {
            // Length seen on the previous call, used to tell growing text from shrinking text.
            private int previousCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                int sequence = s.length();
                if (sequence == 0)
                    mOkBtn.setControlEnabled(false);
                else
                {
                    // While the text is under 6 characters and not shorter than last time,
                    // "mailto:" is prepended: typing "a" into an empty field gives "mailto:a". The
                    // re-entrant call from setText sees at least 8 characters and leaves the text
                    // alone. Deleting below 6 does not add the prefix, because the length is
                    // shrinking.
                    if (sequence < 6 && previousCount <= sequence)
                    {
                        String string = new StringBuilder().append("mailto:")
                                .append(s)
                                .toString();
                        mHyperLinkEmailAdressEdit.setText(string);
                        mHyperLinkEmailAdressEdit.setSelection(mHyperLinkEmailAdressEdit
                                .getText()
                                .length());
                    }

                    mOkBtn.setControlEnabled(true);
                }
                // This runs after the prefix branch, so the outer call's short length replaces the
                // value stored by the re-entrant call.
                previousCount = sequence;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        mEmailList.setSelectListener(new List.OnSelectionChangedListener()
        {
            @Override
            public void onRightClick(List list, int nPos)
            {
            }

            @Override
            public boolean onSelectionChanged(List list, int position, boolean isSelected)
            {
                // The index is valid because refreshFavoriteEmailList adds to favoriteEmailArray
                // and mEmailList together, in the same order.
                if (isSelected)
                    mHyperLinkEmailAdressEdit.setText(favoriteEmailArray.get(position));

                return false;
            }
        });
    }

    /**
     * Reads the file line by line; each line goes into favoriteEmailArray and, as a label caption,
     * into mEmailList. A missing or unreadable file ends in the IOException handler, keeping
     * whatever lines were read before.
     */
    private void refreshFavoriteEmailList()
    {
        FileInputStream fis = null;

        BufferedReader br = null;
        try
        {
            fis = context.openFileInput(EMAIL_RECORD);
            br = new BufferedReader(new InputStreamReader(fis));

            String line;
            while((line = br.readLine()) != null)
            {
                favoriteEmailArray.add(line);
                Label multiLineLabel = new Label(context, FrameEngine.getInstance().getSkin());
                multiLineLabel.setContainerType(Attribute.ContainerType.Dialog);
                multiLineLabel.setCaption(line);
                mEmailList.addItem(multiLineLabel);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The reader is closed before the stream. Closing the BufferedReader also closes the
            // wrapped stream, and closing an already closed FileInputStream again has no effect.
            try
            {
                if(br != null)
                {
                    br.close();
                }
                if(fis != null)
                {
                    fis.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * For the rows it steps to, collects the url column into favoriteUrlArray and makes a label
     * captioned with the title column, then closes the cursor; a null cursor is ignored.
     */
    private void makeHyperlinkLabel(Cursor cursor)
    {
        if (cursor != null)
        {
            cursor.moveToFirst();
            while (cursor.moveToNext())
            {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                favoriteUrlArray.add(url);
                String title = cursor.getString(cursor.getColumnIndex("title"));
                Label multiLineLabel = new Label(context, FrameEngine.getInstance().getSkin());
                multiLineLabel.setContainerType(Attribute.ContainerType.Dialog);
                multiLineLabel.setCaption(title);
            }
            cursor.close();
        }
    }

    /**
     * Passes 0 to the web panel and 8 to the mail panel. It resets the address field to webStr,
     * enables OK only if webStr is non-empty, and marks the type as web (7, isEmail 0).
     * visibleMailLinear mirrors this, with the values swapped and emailStr.
     */
    private void visibleWebLinear(LinearPanel webLinear, LinearPanel mailLinear, Button oKBtn
            , Edit hyperLinkAdressEdit)
    {
        webLinear.setControlVisible(0);
        mailLinear.setControlVisible(8);
        if (webStr.isEmpty()) oKBtn.setControlEnabled(false);
        else oKBtn.setControlEnabled(true);
        // Once addListener has run, setText also fires the field's text watcher, which enables or
        // disables OK from the new length.
        hyperLinkAdressEdit.setText(webStr);
        hyperlinkType = 7;
        isEmail = 0;
    }

    private void visibleMailLinear(LinearPanel webLinear, LinearPanel mailLinear, Button oKBtn
            , Edit emailAdressEdit)
    {
        webLinear.setControlVisible(8);
        mailLinear.setControlVisible(0);
        if (emailStr.isEmpty()) oKBtn.setControlEnabled(false);
        else oKBtn.setControlEnabled(true);
        emailAdressEdit.setText(emailStr);
        hyperlinkType = 7;
        isEmail = 1;
    }
}
