package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.dictionary.IDicContentHelper;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncHanjaUtil;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.HspLocale;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.AppDataExtractor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutHandoutMaster;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslLayoutNormal;
import com.lordedor.office.hshow.layout.HslLayoutNormalSimple;
import com.lordedor.office.hshow.layout.HslLayoutOutline;
import com.lordedor.office.hshow.layout.HslLayoutPrintPreview;
import com.lordedor.office.hshow.layout.HslLayoutSlideMaster;
import com.lordedor.office.hshow.layout.HslLayoutSlideMasterSimple;
import com.lordedor.office.hshow.layout.HslLayoutSlideNote;
import com.lordedor.office.hshow.layout.HslLayoutSlideNoteMaster;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.view.HslRulerManager;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private HspClipboardManager mClipboardManager;
    private File mHncDir;
    private HslApp mHslApp;
    private ProgressBarAlertDialog mHslProgressAlertDialog;
    ProgressBarDialog mHslProgressDialog;
    private HslLayoutManager mLayoutManager;
    private float mOldPopupX = -1.0f;
    private float mOldPopupY = -1.0f;

    final class PrintCancelListener implements DialogInterface.OnCancelListener {
        private PrintCancelListener() {
        }

        PrintCancelListener(byte b) {
            this();
        }

        @Override 
        public final void onCancel(DialogInterface dialogInterface) {
            // Cancellation only acts while a print task is running and the app exists.
            if (HShow.this.mHslApp != null && HShow.this.mPrintTask != null) {
                HShow.this.mHslApp.printCancel();
                // Cancelling has already dismissed the dialog. It is shown again with a
                // "canceling" message until the print stops. If the string is empty, it stays
                // hidden.
                String string = HShow.this.getResources().getString(R.string.IDS_Task_Progress_Message_Work_Canceling);
                if (!string.isEmpty() && HShow.this.mHslProgressDialog != null) {
                    HShow.this.mHslProgressDialog.setMessage(string);
                    HShow.this.progressDialogShow();
                }
            }
        }
    }

    /**
     * This warns the user when no activity could handle an intent.
     */
    protected void showIntentFailMsgBox() {
        new MessageBox.Builder(this, getMainFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getResources().getString(R.string.IDS_MessageBoxTitle), getResources().getString(R.string.IDS_msg_error_activity_not_found)).show();
    }

    /**
     * This does nothing when no app is attached.
     */
    public void exitTextEdit() {
        if (this.mHslApp != null) {
            this.mHslApp.exitTextEdit();
        }
    }

    /**
     * With no app attached, this reports not editing.
     */
    public boolean isTextEditing() {
        if (this.mHslApp != null) {
            return this.mHslApp.isTextEditing();
        }
        return false;
    }

    /**
     * The menu is only offered while text is being edited.
     */
    public void popupTextContextMenu() {
        if (this.isTextEditing() && this.mLayoutManager != null) {
            HslLayoutManager hslLayoutManager = this.mLayoutManager;
            // The child index is the position each layout is added at in createLayoutUI: 0 normal,
            // 1 slide master, 2 note master, 3 note, 4 handout master and 7 outline. Indices 5
            // (sorter) and 6 (print preview) have no text menu. If the order changes there, it
            // must change here too.
            switch (hslLayoutManager.getDisplayedChild()) {
                case 0:
                    // In the simple UI only the simple variants of the normal and slide-master
                    // layouts are created, so the plain ones are null.
                    if (hslLayoutManager.app.isSimpleUIType()) {
                        if (hslLayoutManager.normalSimpleLayout != null) {
                            hslLayoutManager.normalSimpleLayout.popupSimpleTextContextMenu();
                        }
                    } else if (hslLayoutManager.normalLayout != null) {
                        hslLayoutManager.normalLayout.popupTextContextMenu();
                    }
                    break;
                case 1:
                    if (hslLayoutManager.app.isSimpleUIType()) {
                        if (hslLayoutManager.slideMasterSimpleLayout != null) {
                            hslLayoutManager.slideMasterSimpleLayout.popupSimpleTextContextMenu();
                        }
                    } else if (hslLayoutManager.slideMasterLayout != null) {
                        hslLayoutManager.slideMasterLayout.popupTextContextMenu();
                    }
                    break;
                case 2:
                    if (hslLayoutManager.slideNoteMasterLayout != null) {
                        hslLayoutManager.slideNoteMasterLayout.popupPageTextContextMenu();
                    }
                    break;
                case 3:
                    if (hslLayoutManager.slideNoteMasterLayout != null) {
                        hslLayoutManager.slideNoteLayout.popupPageTextContextMenu();
                    }
                    break;
                case 4:
                    if (hslLayoutManager.handoutMasterLayout != null) {
                        hslLayoutManager.handoutMasterLayout.popupPageTextContextMenu();
                    }
                    break;
                case 7:
                    if (hslLayoutManager.outlineLayout != null) {
                        hslLayoutManager.outlineLayout.popupTextContextMenu();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With no app attached, the keyboard is reported hidden.
     */
    public boolean getKeyboardShowState() {
        if (this.mHslApp != null) {
            return this.mHslApp.getKeyboardShowState();
        }
        return false;
    }

    public float getOldPopupX() {
        return this.mOldPopupX;
    }

    public float getOldPopupY() {
        return this.mOldPopupY;
    }

    /**
     * The index order must match setDicLanguageIdx: 0 English, 1 Korean, 2 Japanese, 3 Spanish, 4
     * French, 5 Portuguese, 6 Chinese. A missing preference or an unknown stored value both yield
     * 0.
     */
    public int getDicLanguageIdx() {
        String s = HspSharedPreferences.getString("pref_dictionary_language", IDicContentHelper.Languages.ENGLISH.toString());
        if (s.equals(IDicContentHelper.Languages.ENGLISH.toString())) {
            return 0;
        }
        if (s.equals(IDicContentHelper.Languages.KOREAN.toString())) {
            return 1;
        }
        if (s.equals(IDicContentHelper.Languages.JAPANESE.toString())) {
            return 2;
        }
        if (s.equals(IDicContentHelper.Languages.SPANISH.toString())) {
            return 3;
        }
        if (s.equals(IDicContentHelper.Languages.FRENCH.toString())) {
            return 4;
        }
        if (s.equals(IDicContentHelper.Languages.PORTUGUESE.toString())) {
            return 5;
        }
        if (s.equals(IDicContentHelper.Languages.CHINESE.toString())) {
            return 6;
        }
        return 0;
    }

    /**
     * An index outside 0..6 is stored as English. The value stored is the enum's string form,
     * which getDicLanguageIdx compares against.
     */
    public void setDicLanguageIdx(int i) {
        String s;
        switch (i) {
            case 0:
                s = IDicContentHelper.Languages.ENGLISH.toString();
                break;
            case 1:
                s = IDicContentHelper.Languages.KOREAN.toString();
                break;
            case 2:
                s = IDicContentHelper.Languages.JAPANESE.toString();
                break;
            case 3:
                s = IDicContentHelper.Languages.SPANISH.toString();
                break;
            case 4:
                s = IDicContentHelper.Languages.FRENCH.toString();
                break;
            case 5:
                s = IDicContentHelper.Languages.PORTUGUESE.toString();
                break;
            case 6:
                s = IDicContentHelper.Languages.CHINESE.toString();
                break;
            default:
                s = IDicContentHelper.Languages.ENGLISH.toString();
                break;
        }
        HspSharedPreferences.putString("pref_dictionary_language", s);
    }

    /**
     * Each isOne*Selected check answers false while no app is attached.
     */
    public boolean isOneVideoSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneVideoSelected();
    }

    public boolean isOneFlashSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneFlashSelected();
    }

    public boolean isOneSoundSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneSoundSelected();
    }

    public boolean isOneOleObjectSelected() {
        if (this.mHslApp == null) {
            return false;
        }
        return this.mHslApp.isOneOleObjectSelected();
    }

    /**
     * This narrows the current selection to the first run in it that can be converted to hanja. It
     * returns false, leaving the selection as it was, when there is no valid non-empty selection
     * or no run qualifies. The start must be strictly less than the end.
     */
    public boolean setSelectToHanjaEnabledText() {
        int[] selectedTextIndex = getSelectedTextIndex();
        if (selectedTextIndex == null || selectedTextIndex.length != 2) {
            return false;
        }
        if (selectedTextIndex[0] < 0 || selectedTextIndex[1] < 0 || selectedTextIndex[0] >= selectedTextIndex[1]) {
            return false;
        }
        String selectedString = getSelectedString(true);
        if (selectedString == null || selectedString.isEmpty()) {
            return false;
        }
        // Split the selection into paragraphs at the U+FFFF separator
        ArrayList arrayList = new ArrayList();
        while (true) {
            int indexOf = selectedString.indexOf(65535);
            if (indexOf < 0) {
                arrayList.add(selectedString);
                break;
            } else if (indexOf == 0) {
                arrayList.add("");
            } else {
                arrayList.add(selectedString.substring(0, indexOf));
            }
            indexOf++;
            if (indexOf == selectedString.length()) {
                arrayList.add("");
                break;
            }
            selectedString = selectedString.substring(indexOf, selectedString.length());
        }
        // First pass: the longest run that has hanja candidates itself
        int i = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            String str = (String) arrayList.get(i2);
            if (str == null || str.isEmpty()) {
                // An empty paragraph still occupies one separator, so the offset advances by one.
                i++;
            } else {
                for (int i3 = 0; i3 < str.length(); i3++) {
                    // For each start position the longest run is tried first, so the earliest
                    // start wins and, at that start, the longest run. This costs up to n*(n+1)/2
                    // lookups per paragraph of n chars.
                    for (int length = str.length(); length > i3; length--) {
                        String substring = str.substring(i3, length);
                        // Runs containing a space are never looked up, so a match never spans
                        // words.
                        if (!substring.contains(" ")) {
                            ArrayList lookUpHanja = HncHanjaUtil.lookUpHanja(substring);
                            if (lookUpHanja != null && lookUpHanja.size() > 0) {
                                // The start must be moved before the end is computed, because the
                                // end is measured from the new start. For example, with a
                                // selection starting at 10, a first paragraph of 2 chars, and a
                                // match at i3 = 1 up to length = 3 in the second paragraph: start
                                // = 10 + 3 + 1 = 14, and end = 14 + 3 - 1 = 16.
                                selectedTextIndex[0] = selectedTextIndex[0] + i + i3;
                                selectedTextIndex[1] = selectedTextIndex[0] + length - i3;
                                setSelectTextIndex(selectedTextIndex[0], selectedTextIndex[1], true, true);
                                return true;
                            }
                        }
                    }
                }
                // This skips the paragraph and the separator after it, so i stays an offset inside
                // the whole selection.
                i += str.length() + 1;
            }
        }
        // Second pass: a hanja run whose hangul reading differs in every character and has hanja candidates
        int i4 = 0;
        for (int i5 = 0; i5 < arrayList.size(); i5++) {
            String str2 = (String) arrayList.get(i5);
            if (str2 == null || str2.isEmpty()) {
                i4++;
            } else {
                for (int i6 = 0; i6 < str2.length(); i6++) {
                    for (int length2 = str2.length(); length2 > i6; length2--) {
                        String substring2 = str2.substring(i6, length2);
                        if (!substring2.contains(" ")) {
                            String hanjaToHangul = HncHanjaUtil.getHanjaToHangul(substring2);
                            // Every character must convert. The reading must have the same length
                            // as the run, differ from it, and (checked below) differ at each
                            // position, so the selected range maps one to one onto the run.
                            if (hanjaToHangul != null && !hanjaToHangul.isEmpty() && !hanjaToHangul.equals(substring2) && hanjaToHangul.length() == substring2.length()) {
                                boolean sameCharFound = false;
                                for (int i7 = 0; i7 < hanjaToHangul.length(); i7++) {
                                    if (hanjaToHangul.charAt(i7) == substring2.charAt(i7)) {
                                        sameCharFound = true;
                                        break;
                                    }
                                }
                                if (!sameCharFound) {
                                    ArrayList lookUpHanja2 = HncHanjaUtil.lookUpHanja(hanjaToHangul);
                                    if (lookUpHanja2 != null && lookUpHanja2.size() > 0) {
                                        // The same arithmetic as the first pass: the range covers
                                        // the original run, not its hangul reading, and both have
                                        // the same length.
                                        selectedTextIndex[0] = selectedTextIndex[0] + i4 + i6;
                                        selectedTextIndex[1] = selectedTextIndex[0] + length2 - i6;
                                        setSelectTextIndex(selectedTextIndex[0], selectedTextIndex[1], true, true);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                i4 += str2.length() + 1;
            }
        }
        return false;
    }

    /**
     * This looks for the next convertible run after the current selection's end within str,
     * without changing the selection. On success, iArr receives the absolute [start, end) range.
     */
    public boolean isNextToHanjaEnabled(String str, int i, int[] iArr) {
        if (str == null || str.isEmpty() || i < 0 || iArr == null || iArr.length != 2) {
            return false;
        }
        // The output is cleared only after the argument check. On an early false return from the
        // first check, iArr keeps whatever it held.
        iArr[0] = 0;
        iArr[1] = 0;
        int[] selectedTextIndex = getSelectedTextIndex();
        if (selectedTextIndex == null || selectedTextIndex.length != 2) {
            return false;
        }
        if (selectedTextIndex[0] < 0 || selectedTextIndex[1] < 0 || selectedTextIndex[0] >= selectedTextIndex[1]) {
            return false;
        }
        // This is the selection end as an index into str, where i is the document position of
        // str[0]. The selection end must fall inside str, otherwise nothing can follow it.
        int i2 = selectedTextIndex[1] - i;
        if (i2 < 0 || i2 >= str.length()) {
            return false;
        }
        String substring = str.substring(selectedTextIndex[1] - i);
        if (substring == null || substring.isEmpty()) {
            return false;
        }
        // Split the text after the selection into paragraphs at the U+FFFF separator
        ArrayList arrayList = new ArrayList();
        while (true) {
            int indexOf = substring.indexOf(65535);
            if (indexOf < 0) {
                arrayList.add(substring);
                break;
            } else if (indexOf == 0) {
                arrayList.add("");
            } else {
                arrayList.add(substring.substring(0, indexOf));
            }
            indexOf++;
            if (indexOf == substring.length()) {
                arrayList.add("");
                break;
            }
            substring = substring.substring(indexOf, substring.length());
        }
        // First pass: the earliest, longest run after the selection that has hanja candidates
        // itself.
        int i3 = 0;
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            String str2 = (String) arrayList.get(i4);
            if (str2 == null || str2.isEmpty()) {
                i3++;
            } else {
                for (int i5 = 0; i5 < str2.length(); i5++) {
                    for (int length = str2.length(); length > i5; length--) {
                        String substring2 = str2.substring(i5, length);
                        if (!substring2.contains(" ")) {
                            ArrayList lookUpHanja = HncHanjaUtil.lookUpHanja(substring2);
                            if (lookUpHanja != null && lookUpHanja.size() > 0) {
                                // The result is an absolute position. For example, with i = 100
                                // and a selection end of 105, i2 = 5; a match at i5 = 2 up to
                                // length = 4 in the first paragraph gives [107, 109].
                                iArr[0] = i2 + i + i3 + i5;
                                iArr[1] = iArr[0] + length - i5;
                                return true;
                            }
                        }
                    }
                }
                i3 += str2.length() + 1;
            }
        }
        // Second pass: a hanja run whose hangul reading differs in every character and has hanja candidates
        int i6 = 0;
        for (int i7 = 0; i7 < arrayList.size(); i7++) {
            String str3 = (String) arrayList.get(i7);
            if (str3 == null || str3.isEmpty()) {
                i6++;
            } else {
                for (int i8 = 0; i8 < str3.length(); i8++) {
                    for (int length2 = str3.length(); length2 > i8; length2--) {
                        String substring3 = str3.substring(i8, length2);
                        if (!substring3.contains(" ")) {
                            String hanjaToHangul = HncHanjaUtil.getHanjaToHangul(substring3);
                            if (hanjaToHangul != null && !hanjaToHangul.isEmpty() && !hanjaToHangul.equals(substring3) && hanjaToHangul.length() == substring3.length()) {
                                boolean sameCharFound = false;
                                for (int i9 = 0; i9 < hanjaToHangul.length(); i9++) {
                                    if (hanjaToHangul.charAt(i9) == substring3.charAt(i9)) {
                                        sameCharFound = true;
                                        break;
                                    }
                                }
                                if (!sameCharFound) {
                                    ArrayList lookUpHanja2 = HncHanjaUtil.lookUpHanja(hanjaToHangul);
                                    if (lookUpHanja2 != null && lookUpHanja2.size() > 0) {
                                        // The same absolute arithmetic as the first pass, applied
                                        // to the second-pass match.
                                        iArr[0] = i2 + i + i6 + i8;
                                        iArr[1] = iArr[0] + length2 - i8;
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                i6 += str3.length() + 1;
            }
        }
        return false;
    }

    protected String getHncDir() {
        // This throws a NullPointerException if called before setupHncDir has run.
        return this.mHncDir.getAbsolutePath();
    }

    /**
     * setupHncDir runs first so the directory settings exist before anything below uses the global
     * settings. Bundled app data is extracted only when it is newer than what is installed.
     */
    private void initActivity() {
        setupHncDir();
        this.mClipboardManager = HspClipboardManager.getInstance();
        this.mClipboardManager.setLabel("HSHOW.EDITOR");
        if (AppDataExtractor.isAppDataNewer(this)) {
            AppDataExtractor.extractAppData(getBaseContext());
        }
    }

    /**
     * The "device_name" setting may be absent or empty. Either way, the device model is used
     * instead.
     */
    private String initUser() {
        String str = "";
        if (Settings.System.getString(getContentResolver(), "device_name") != null) {
            str = Settings.System.getString(getContentResolver(), "device_name");
        }
        if (str.isEmpty()) {
            return Build.MODEL;
        }
        return str;
    }

    /**
     * If the package lookup fails, an empty version is stored, so the key is always set.
     */
    private void setVersionInfo() {
        String str;
        try {
            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            str = "";
        }
        HncGlobalSettings.setString("HSHOW_VERSION", str);
    }

    /**
     * The user font directory is registered only when one has been saved.
     */
    private void setupHncDir() {
        this.mHncDir = new File(getFilesDir(), "hnc");
        HncGlobalSettings.setString("HNC_DIR", this.mHncDir.getAbsolutePath());
        HncGlobalSettings.setString("HNC_TEMP_DIR", getTempDir().getAbsolutePath());
        HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolve("getSharedPath"));
        if (UserFontHelper.readUserFontPath() != null) {
            HncFontList.addFontDir(UserFontHelper.readUserFontPath());
        }
    }

    /**
     * From API 26 the display-category locale is used, since it governs UI language. Earlier
     * versions have only the single default locale.
     */
    private void setupLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 26) {
            locale = Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            locale = Locale.getDefault();
        }
        HspLocale.setLocale(locale);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        HncGlobalSettings.setString("LOCALE_LANG", language);
        HncGlobalSettings.setString("LOCALE_COUNTRY", country);
    }

    private void createLayoutUI() {
        createRecognize();
        this.mLayoutManager = new HslLayoutManager(this, this.mHslApp, getFragmentManager());
        HslLayoutManager hslLayoutManager = this.mLayoutManager;
        Context context = hslLayoutManager.getContext();
        // A single ruler manager is shared by every layout that takes one. The outline, sorter and
        // print-preview layouts get none.
        HslRulerManager hslRulerManager = new HslRulerManager(context, hslLayoutManager.app);
        if (hslLayoutManager.app.isSimpleUIType()) {
            hslLayoutManager.normalSimpleLayout = new HslLayoutNormalSimple(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.normalSimpleLayout.setRulerManager(hslRulerManager);
            hslLayoutManager.slideMasterSimpleLayout = new HslLayoutSlideMasterSimple(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.slideMasterSimpleLayout.setRulerManager(hslRulerManager);
        } else {
            hslLayoutManager.normalLayout = new HslLayoutNormal(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.normalLayout.setRulerManager(hslRulerManager);
            hslLayoutManager.slideMasterLayout = new HslLayoutSlideMaster(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
            hslLayoutManager.slideMasterLayout.setRulerManager(hslRulerManager);
        }
        hslLayoutManager.outlineLayout = new HslLayoutOutline(context, hslLayoutManager.app, hslLayoutManager.layoutFactory, hslLayoutManager.fragmentManager);
        hslLayoutManager.slideNoteMasterLayout = new HslLayoutSlideNoteMaster(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        hslLayoutManager.slideNoteMasterLayout.setRulerManager(hslRulerManager);
        hslLayoutManager.slideNoteLayout = new HslLayoutSlideNote(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        hslLayoutManager.slideNoteLayout.setRulerManager(hslRulerManager);
        hslLayoutManager.handoutMasterLayout = new HslLayoutHandoutMaster(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        hslLayoutManager.handoutMasterLayout.setRulerManager(hslRulerManager);
        hslLayoutManager.slideSorterLayout = new HslLayoutSlideSorter(context, hslLayoutManager.app);
        hslLayoutManager.printPreviewLayout = new HslLayoutPrintPreview(context, hslLayoutManager.app, hslLayoutManager.layoutFactory);
        // The addView indices are the child numbers that popupTextContextMenu switches on. All
        // children get MATCH_PARENT in both directions with weight 1.
        if (hslLayoutManager.app.isSimpleUIType()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.normalSimpleLayout, 0, layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.slideMasterSimpleLayout, 1, layoutParams2);
        } else {
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.normalLayout, 0, layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            hslLayoutManager.addView(hslLayoutManager.slideMasterLayout, 1, layoutParams4);
        }
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.slideNoteMasterLayout, 2, layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.slideNoteLayout, 3, layoutParams6);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.handoutMasterLayout, 4, layoutParams7);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.slideSorterLayout, 5, layoutParams8);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.printPreviewLayout, 6, layoutParams9);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        hslLayoutManager.addView(hslLayoutManager.outlineLayout, 7, layoutParams10);
        this.mHslProgressDialog = new ProgressBarDialog(this, 0, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
        // Cancelling the dialog is routed to print cancellation.
        this.mHslProgressDialog.setOnCancelListener(new PrintCancelListener((byte) 0));
        // The dialog cannot be dismissed by a touch outside it, only through cancel.
        this.mHslProgressDialog.setCanceledOnTouchOutside(false);
        this.mHslProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The key's meta state is recorded on every key. Returning false leaves the event
                // unconsumed, so the dialog's default key handling, such as back-to-cancel, still
                // runs.
                HspInputEvent.setMetaState(keyEvent.getMetaState());
                return false;
            }
        });
        createProgressBarAlertDialog();
    }

    private void createProgressBarAlertDialog() {
        // Any earlier dialog is destroyed first, so repeated calls keep at most one instance.
        if (this.mHslProgressAlertDialog != null) {
            this.mHslProgressAlertDialog.destroy();
            this.mHslProgressAlertDialog = null;
        }
        this.mHslProgressAlertDialog = new ProgressBarAlertDialog(this, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
    }
}
