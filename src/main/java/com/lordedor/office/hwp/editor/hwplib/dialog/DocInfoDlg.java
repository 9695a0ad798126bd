/*
 * Fills and runs a dialog that shows a document's properties (file type, location, size, version,
 * timestamps, statistics) and lets the user edit its summary fields. The actor's default parameter
 * set is both the source and the sink: initControl reads integer and string values from it by
 * numeric key, and the OK handler writes the six summary strings back under the same keys before
 * calling actor.execute. The order is init (context, set, dialog), then getControls and
 * addListener (look up and wire widgets), then show (populate and display). The two static helpers
 * convert between Windows FILETIME ticks and Java milliseconds.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Every widget field is assigned in getControls, so that method must run before addListener or
 * show dereferences any of them.
 */
public class DocInfoDlg extends HwpDialog {
    // General
    private Label genType;
    /**
     * Unlike the other General-page fields this is an Edit, filled with setText rather than
     * setCaption, so a long path can be shown in a text box.
     */
    private Edit genLocation;
    private Label genSize;
    private Label genDocVersion;
    private Label genHWPVersion;
    private Label genCreated;
    private Label genModified;
    private Label genAccessedBy;
    
    // Statistics
    private Label lblCreationTime;
    private Label lblModifiedTime;
    private Label lblLastsavedby;
    private Label lblCharacters;
    private Label lblCharactersExceptSpace;
    private Label lblHanjaChar;
    private Label lblWords;
    private Label lblLines;
    private Label lblParagraphs;
    private Label lblPages;
    private Label lblCopypapers;
    private Label lblEtcetera;
    
    // Summary
    private Edit editTitle;
    private Edit editSubject;
    private Edit editAutor;
    private Edit editDate;
    private Button authorBtn;
    private Button dateBtn;
    private Edit editKeywords;
    private Edit editComments;
    
    // Button
    private Button okBtn;
    
    // FileTime
    private static final long FILETIME_ONE_MILLISECOND = 10 * 1000;
    /**
     * FILETIME counts 100-nanosecond ticks, so one millisecond is 10,000 ticks; this constant is
     * the millisecond offset between the FILETIME epoch and the Java epoch, applied after scaling.
     */
    private static final long FILETIME_EPOCH_DIFF      = 11644473600000L;
    
    /**
     * When the document view is not editable, all six summary edits are made read-only and both
     * helper buttons are disabled, so the OK handler then writes back the values initControl
     * loaded.
     */
    @Override
    public void getControls() {
        // Ok button
        okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_DOCSUMMARY_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        // General
        genType = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_1}");
        genLocation = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_2}");
        genSize = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_3}");
        genDocVersion = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_4}");
        genHWPVersion = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_5}");
        genCreated = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_8}");
        genModified = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_14}");
        genAccessedBy = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_DOCINFO_PAGE1_IDC_STATIC_13}");
        
        // Statistics
        lblCreationTime = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_EDIT_DATE_CREATED}");
        lblModifiedTime = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_EDIT_DATE_MODIFIED}");
        lblLastsavedby = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_EDIT_LAST_SAVED_BY}");
        lblCharacters = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_CHARACTERS}");
        lblCharactersExceptSpace = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_CHARACTERS_EXCEPT_SPACE}");
        lblHanjaChar = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_HANJA_CHAR}");
        lblWords = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_WORDS}");
        lblLines = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_LINES}");
        lblParagraphs = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_PARAGRAPHS}");
        lblPages = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_PAGES}");
        lblCopypapers = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_WONGOJI}");
        lblEtcetera = (Label) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_STATISTICS_IDC_STATIC_OBJECT}");
        
        // Summary
        editTitle = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_STATIC_DOC_TITLE}");
        editSubject = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_STATIC_SUBJECT}");
        editAutor = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_STATIC_AUTHOR}");
        authorBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_BUTTON_AUTHOR}");
        editDate = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_STATIC_DATE}");
        dateBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_BUTTON_DATE}");
        editKeywords = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_STATIC_KEYWORDS}");
        editComments = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_DOCSUMMARY_SUMMARY_IDC_STATIC_COMMENTS}");
        
        if (!actor.mActivity.getHwpView().isEditable()) {
            editTitle.setEditable(false);
            editSubject.setEditable(false);
            editAutor.setEditable(false);
            authorBtn.setControlEnabled(false);
            editDate.setEditable(false);
            dateBtn.setControlEnabled(false);
            editKeywords.setEditable(false);
            editComments.setEditable(false);
        }
    }

    @Override
    public void addListener() {
        // OK copies the six summary edits into the set under keys 16384–16389, the same keys
        // initControl reads them from, so a round trip without edits stores the loaded values
        // again.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no parameter set nothing is saved or executed, but the dialog is still
                // dismissed.
                if (set != null) {
                    set.setString(16384, editTitle.getEditText());
                    set.setString(16385, editSubject.getEditText());
                    set.setString(16386, editAutor.getEditText());
                    set.setString(16387, editDate.getEditText());
                    set.setString(16388, editKeywords.getEditText());
                    set.setString(16389, editComments.getEditText());
                    
                    // The command only runs after all six strings are stored, so it sees the
                    // edited summary.
                    actor.execute(set);
                }
                dialog.dismiss();
            }
        });
        
        authorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored user name from shared preferences; if none is stored the
                // default "" is used and the author edit is cleared.
                String userName = HspSharedPreferences.getString("Software\\HNC\\Shared\\9.0\\UserInfo\\$UserName", "");
             
                // Selecting all first makes setEditText replace the current author text as a
                // whole.
                editAutor.selectAll();
                editAutor.setEditText(userName);
            }
        });
        
        dateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Date  date = new Date();
                 String today = "";
                
                 editDate.selectAll();
                 // Locale.equals compares language, country and variant exactly, so default locale
                 // "ko" matches KOREAN and "ko_KR" matches KOREA, while other Korean variants fall
                 // through to the second pattern.
                 if (Locale.getDefault().equals(Locale.KOREAN) || Locale.getDefault().equals(Locale.KOREA)) {
                     // K is the 0–11 hour and a the AM/PM marker, so 15:04:05 on a given day
                     // prints the date, the PM marker, then "3:04:05".
                     SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd a K:mm:ss");
                     today = formatter.format (date);
                 } else {
                     // Same clock as the Korean branch with the date first, e.g. 15:04:05 gives
                     // "MM/dd/yyyy 3:04:05 PM" with the date filled in.
                     SimpleDateFormat formatter = new SimpleDateFormat ( "MM/dd/yyyy K:mm:ss a");
                     today = formatter.format (date);
                 }
            
                 editDate.setEditText(today);
            }
        });
    }

    @Override
    public void init() {
        // The set fetched here is the one initControl reads and the OK handler writes; if it is
        // null the dialog shows empty controls and saves nothing.
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,"hwp_doc_info_dlg.xml"));
    }
    
    @Override
    public void show() {   
        // Controls are filled before the popup appears, so each show reloads values from the set.
        initControl();
        
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER,0, 0);
        }
    }
    
    /**
     * File details (type, location, size, General-page dates) are filled only when the activity
     * has a saved path; for a new file the three date/author captions get an error string instead,
     * while version, statistics and summary fields are filled in both cases.
     */
    private void initControl() {
        if (set != null) {
            String lastSave = set.getString(16396);
            
            // Each timestamp arrives as two 32-bit halves of a FILETIME value and is passed as
            // low, high to the app's formatter.
            int createTime_low = set.getInt(16390);
            int createTime_high = set.getInt(16391);
            int modifyTime_low = set.getInt(16392);
            int modifyTime_high = set.getInt(16393);
            
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            String fileName = "";
            // A new file keeps fileName empty, which selects the else branch below.
            if (!activity.isNewFile()) {
                fileName = activity.getFilePath();
            }
            
            StringBuilder sb = new StringBuilder();
            
            if (!fileName.isEmpty()) {
                File file = new File(fileName);
                String fileNameOnly = file.getName();
                StringTokenizer st_name = new StringTokenizer(fileNameOnly, ".");
                
                while (st_name.hasMoreElements()) {
                    st_name.nextToken();
                }
                
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Uri uri = intent.getData();
                    String scheme = uri != null ? uri.getScheme() : null;

                    // For a content URI the file path's own name may not describe the document, so
                    // the provider's display name, or failing that its data column, replaces
                    // fileNameOnly for the type label only.
                    if (uri != null && scheme.equals("content")) {
                        String filePath = "";
                        Cursor mCursor = activity.getContentResolver().query(uri, null, null, null, null);
                        // An empty cursor is skipped but still closed below.
                        if (mCursor != null && mCursor.getCount() != 0) {
                            mCursor.moveToFirst();
                            int iName = mCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                            int iFilePath = mCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                            
                            if (iName >= 0) {
                                filePath = mCursor.getString(iName);
                            }
                            
                            // getString may return null, so both null and empty fall back to the
                            // data column.
                            if (filePath == null || filePath.isEmpty()) {
                                if (iFilePath >= 0) {
                                    filePath = mCursor.getString(iFilePath);
                                }
                            }

                            // If neither column yields a name, the name taken from the file path
                            // is kept.
                            if (filePath != null && !filePath.isEmpty()) {
                                fileNameOnly = filePath;
                            }

                            FileUtils.getExtension(fileNameOnly);
                        } 
                        // The cursor is closed whether or not it had rows.
                        if (mCursor != null) {
                            mCursor.close();
                        }
                    }
                }

                file.getParent();

                long fileSize = file.length();
                // Float division keeps fractions, e.g. 1536 bytes gives "1.5 KB (".
                sb.append((float) fileSize / 1024).append(" KB (");
                DecimalFormat df = new DecimalFormat("#,###");
                DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                dfs.setGroupingSeparator(',');
                df.setRoundingMode(RoundingMode.DOWN);
                df.setGroupingSize(3);
                df.setDecimalFormatSymbols(dfs);

                // The byte count gets ',' every three digits and is rounded down, so 1536 becomes
                // "1,536" and the whole caption "1.5 KB (1,536 Byte)".
                String result = df.format(Double.parseDouble(Long.toString(fileSize)));
                sb.append(result.toString()).append(" Byte)");
                
                // The text after the first dot is used, so "report.v2.hwp" shows "v2.hwp"; with no
                // dot indexOf returns -1 and the whole name is shown.
                int idx = fileNameOnly.indexOf(".");
                String fileExtension = fileNameOnly.substring(idx + 1);
                
                genType.setCaption(fileExtension);
                genLocation.setText(fileName);
                genSize.setCaption(sb.toString());
                // A timestamp is shown only when both halves are nonzero; otherwise the label
                // keeps whatever caption it already had.
                if ((createTime_high != 0) && (createTime_low != 0)) {
                    genCreated.setCaption(activity.getHwpApp().getDateStringFromFILETIME(createTime_low, createTime_high));
                }
                if ((modifyTime_high != 0) && (modifyTime_low != 0)) {
                    genModified.setCaption(activity.getHwpApp().getDateStringFromFILETIME(modifyTime_low, modifyTime_high));
                }
                genAccessedBy.setCaption(lastSave); 
            } else {
                // The same error string is used for created, modified and last-saved-by when there
                // is no saved file.
                genCreated.setCaption(activity.getResources().getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_DATATIME_ERROR));
                genModified.setCaption(activity.getResources().getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_DATATIME_ERROR));
                genAccessedBy.setCaption(activity.getResources().getString(R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_DATATIME_ERROR));
            }
            
            // Version strings are shown as read, with no formatting.
            String versionInfo = set.getString(16404);
            genDocVersion.setCaption(versionInfo);
            
            String hwpVersion = set.getString(16405);
            genHWPVersion.setCaption(hwpVersion);
            
            // Each statistic is an int from the set, displayed with Integer.toString; copyPapers
            // is scaled below.
            int characters = set.getInt(16397);
            int charactersExceptSpace = set.getInt(16407);
            int hanjaChar = set.getInt(16406);
            int words = set.getInt(16398);
            int lines = set.getInt(16399);
            int paragraphs = set.getInt(16400);
            int pages = set.getInt(16401);
            int copyPapers = set.getInt(16402);
            int etcetera = set.getInt(16403);
            
            // Uses the same both-halves-nonzero rule as the General page, so both pages agree on
            // which timestamps are shown.
            if ((createTime_high != 0) && (createTime_low != 0)) {
                lblCreationTime.setCaption(activity.getHwpApp().getDateStringFromFILETIME(createTime_low, createTime_high));
            }
            if ((modifyTime_high != 0) && (modifyTime_low != 0)) {
                lblModifiedTime.setCaption(activity.getHwpApp().getDateStringFromFILETIME(modifyTime_low, modifyTime_high));    
            }
            lblLastsavedby.setCaption(lastSave);    
            
            lblCharacters.setCaption(Integer.toString(characters));
            lblCharactersExceptSpace.setCaption(Integer.toString(charactersExceptSpace));
            lblHanjaChar.setCaption(Integer.toString(hanjaChar));
            lblWords.setCaption(Integer.toString(words));
            lblLines.setCaption(Integer.toString(lines));
            lblParagraphs.setCaption(Integer.toString(paragraphs));
            lblPages.setCaption(Integer.toString(pages));

            // Copy paper count is stored in tenths
            lblCopypapers.setCaption(Float.toString(copyPapers / 10.0f));
            lblEtcetera.setCaption(Integer.toString(etcetera));
            
            String docTitle = set.getString(16384);
            String docSubject = set.getString(16385);
            String docAuthor = set.getString(16386);
            String docDateTime = set.getString(16387);
            String docKeywords = set.getString(16388);
            String docComments = set.getString(16389);
            
            editTitle.setEditText(docTitle);
            editSubject.setEditText(docSubject);
            editAutor.setEditText(docAuthor);
            editDate.setEditText(docDateTime);
            editKeywords.setEditText(docKeywords);
            editComments.setEditText(docComments);
            
            // Keywords and comments are switched to multiline after their text is set, letting
            // longer entries wrap.
            editKeywords.setMultiline(true);
            editComments.setMultiline(true);
        }
    }
    
    /**
     * Converts Windows FILETIME to milliseconds
     *
     */
    public static long filetimeToMillis(final long filetime) {
        // Integer division drops sub-millisecond ticks, e.g. 116444736000000000 ticks gives
        // 11644473600000 − 11644473600000 = 0 ms.
        return (filetime / FILETIME_ONE_MILLISECOND) - FILETIME_EPOCH_DIFF;
    }

    /**
     * Converts milliseconds to Windows FILETIME
     *
     */
    public static long millisToFiletime(final long millis) {
        // Inverse of filetimeToMillis for whole milliseconds: 0 ms gives (0 + 11644473600000) ×
        // 10000 = 116444736000000000 ticks.
        return (millis + FILETIME_EPOCH_DIFF) * FILETIME_ONE_MILLISECOND;
    }
}
