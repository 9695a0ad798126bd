/*
 * Builds and runs the Go To dialog. When it is shown, it reads the document's styles, control
 * codes, bookmarks, page range, section count and line count from the HwpApp, then fills one
 * shared list according to which target radio is clicked. On OK, the checked radio decides how the
 * input is read: the edit text is parsed as a page, section or line number, or the list selection
 * is taken as a style, control code or bookmark. The result is written into the shared parameter
 * set before actor.execute runs it. Typing a name in the list modes selects the matching item, and
 * clicking an item copies its caption into the edit box.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.HwpApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GotoDlg extends HwpDialog {

    private Button gotoBtn;
    private Button cancelBtn;

    /**
     * Shared by all six modes. Each radio's listener clears it and refills it with that mode's
     * entries.
     */
    private com.lordedor.androidpc.common.control.widget.List gotoList;
    private Edit gotoEdit;

    private Radio pageRadio;
    private Radio sectionRadio;
    private Radio lineRadio;
    private Radio styleRadio;
    private Radio controlRadio;
    private Radio bookmarkRadio;

    /**
     * Page limits read from getPageNumRange in initControl. All are reset to 0, and zero_start to
     * false, when the range is missing or does not have exactly five entries.
     */
    long min_page;
    long max_page;
    long dest_page;
    long phy_page;
    boolean zero_start;
    /**
     * Upper bounds for section and line targets; the OK handler clamps section and line input to 1
     * up to these values.
     */
    int total_section;
    long total_line;

    /**
     * Pairs of a name and its original index, rebuilt on every show; the index becomes each list
     * label's view id.
     */
    List<Pair<String, Integer>> styleData;
    List<Pair<String, Integer>> controlCodeData;
    List<Pair<String, Integer>> bookmarkData;

    @Override
    public void show() {
        initControl();

        if(this.dialog != null)
            this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER,0,0);
    }

    /**
     * Runs on every show, so all lists and limits are rebuilt from the current document instead of
     * being kept from an earlier opening.
     */
    private void initControl(){
        HwpApp mHwpApp = actor.mActivity.getHwpApp();

        styleData = new ArrayList<Pair<String, Integer>>();
        controlCodeData = new ArrayList<Pair<String, Integer>>();
        bookmarkData = new ArrayList<Pair<String, Integer>>();

        int nTmp = mHwpApp.getStyleCount();
        for(int i = 0; i < nTmp; i++){
            styleData.add(new Pair(mHwpApp.getStyleName(i), Integer.valueOf(i)));
        }

        nTmp = mHwpApp.getControlCodeCount();
        for(int i = 0; i < nTmp; i++){
            controlCodeData.add(new Pair(mHwpApp.getControlCodeName(i), Integer.valueOf(i)));
        }

        // Only control codes are sorted by name, so their list position no longer equals the
        // original index kept in each pair.
        Collections.sort(controlCodeData, new PairKeyComparator());

        mHwpApp.initBookmark();
        nTmp = mHwpApp.bookmarkCount();
        for(int i = 0; i < nTmp; i++){
            bookmarkData.add(new Pair(mHwpApp.getBookmarkName(i), Integer.valueOf(i)));
        }

        long[] pageinfo = mHwpApp.getPageNumRange();
        // pageinfo is read in order as minimum page, maximum page, a destination page, the current
        // physical page, and a flag where 1 sets zero_start.
        if(pageinfo == null || pageinfo.length != 5){
            min_page = max_page = dest_page = phy_page =  0;
            zero_start = false;
        }
        else {
            min_page = pageinfo[0];
            max_page = pageinfo[1];
            dest_page = pageinfo[2];
            phy_page = pageinfo[3];
            zero_start = (pageinfo[4] == 1) ? true : false;
        }

        total_section = mHwpApp.getSectionCount();
        total_line = mHwpApp.getLineCount();

        // Simulates a click on the page radio so its listener fills the list with the page range
        // and clears the edit box. This relies on that listener having already been attached by
        // addListener.
        pageRadio.getNativeWidget().performClick();

        gotoEdit.requestFocus();
    }

    @Override
    public void getControls() {
        // These ids must match those in the layout loaded from hwp_goto_dlg.xml in init.
        gotoBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDOK}");
        gotoBtn.setContainerType(Attribute.ContainerType.Dialog);

        cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        gotoList = (com.lordedor.androidpc.common.control.widget.List)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_LIST_CTRL}");
        gotoEdit = (Edit)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_EDIT_GOTO}");
        pageRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_RADIO_PAGE}");
        sectionRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_RADIO_SECTION}");
        lineRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_RADIO_LINE}");
        styleRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_RADIO_STYLE}");
        controlRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_RADIO_CTRL}");
        bookmarkRadio = (Radio)findById("{Hwp___Group1___ActionGroup1___IDD_GOTO_IDC_RADIO_BOOKMARK}");
    }

    @Override
    public void addListener() {
        gotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checked mode yields no value, nothing is written to set, yet set is
                // still executed and the dialog dismissed at the end.
                String gotoStr = gotoEdit.getEditText();
                if(pageRadio.getControlChecked()) {
                    Long num = null;
                    // a leading sign means a page offset relative to the current physical page
                    if (!gotoStr.isEmpty() && (gotoStr.charAt(0) == '+' || gotoStr.charAt(0) == '-')) {
                        char preSign = gotoStr.charAt(0);
                        String num_str = gotoStr.substring(1);

                        if(isDigitString(num_str)){
                            num = Long.valueOf(num_str);
                        }

                        if(num != null) {
                            // Example: with phy_page 5, "+3" gives 8 and "-2" gives 3.
                            num = phy_page + ((preSign == '+') ? num : -num);

                            // An offset landing outside min_page..max_page falls back to the
                            // current physical page; the upper limit is one page higher when
                            // zero_start is set. For example, phy_page 5 with "-10" gives 5.
                            if(num < min_page || num > (max_page + (zero_start ? 1 : 0)))
                                num = phy_page;

                            // Mode code 1 marks a page target. The relative form passes its page
                            // negated, so 8 becomes -8, while the absolute form below passes a
                            // positive number except for page 0.
                            set.setInt(0x7000, 9, 1);
                            set.setInt(4, 9, (int)-num.longValue());
                        }
                    } else {
                        if(isDigitString(gotoStr)){
                            num = Long.valueOf(gotoStr);
                        }

                        if(num != null) {
                            set.setInt(0x7000, 9, 1);

                            // Clamps to min_page..max_page. For example, with range 1..20, "25"
                            // gives 20 and "0" gives 1.
                            num = Math.max(min_page, Math.min(max_page, Math.max(0, num)));

                            // A clamped result of 0, which needs min_page to be 0, is sent as -1.
                            if(num == 0)
                                num = -1l;

                            set.setInt(4, 9, num.intValue());
                        }
                    }
                }
                else if(sectionRadio.getControlChecked()){
                    Integer num =null;
                    if(isDigitString(gotoStr)){
                        num = Integer.valueOf(gotoStr);
                    }

                    if(num != null){
                        set.setInt(0x7000, 9, 2);
                        // Clamps to 1..total_section. For example, with 3 sections, "7" gives 3
                        // and "0" gives 1.
                        num = Math.max(1, Math.min(total_section, num));
                        set.setInt(4, 9, num);
                    }
                }
                else if(lineRadio.getControlChecked()){
                    Long num = null;
                    if(isDigitString(gotoStr)){
                        num = Long.valueOf(gotoStr);
                    }

                    if(num != null) {
                        set.setInt(0x7000, 9, 3);
                        // Clamps to 1..total_line. The outer max keeps the result at 1 or above
                        // even when total_line is 0.
                        num = Math.max(1, Math.min(total_line, Math.max(0, num)));
                        set.setInt(4, 9, num.intValue());
                    }
                }
                else if(styleRadio.getControlChecked()){
                    int nIndex = gotoList.getSelectedIndex();
                    if(nIndex != -1){
                        // Style and bookmark lists are not sorted, so the list position equals the
                        // original index and is sent one-based, for example position 0 as 1.
                        set.setInt(0x7000, 9, 4);
                        set.setInt(4, 9, nIndex + 1);
                    }
                }
                else if(controlRadio.getControlChecked()){
                    int nIndex = gotoList.getSelectedIndex();
                    if(nIndex != -1){
                        set.setInt(0x7000, 9, 5);
                        // Takes the item's id rather than nIndex because this list is sorted by
                        // name. The control radio listener gives each label its original index as
                        // the view id.
                        int nNum = gotoList.getListItem(nIndex).getId();
                        set.setInt(4, 9, nNum + 1);
                    }
                }
                else if(bookmarkRadio.getControlChecked()){
                    int nIndex = gotoList.getSelectedIndex();
                    if(nIndex != -1){
                        set.setInt(0x7000, 9, 6);
                        set.setInt(4,9, nIndex + 1);
                    }
                }
                actor.execute(set);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        pageRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows min_page, and also max_page only when it is larger, so a single-page range
                // lists one entry. The loop makes one pass per bound.
                gotoList.removeItemAll();
                for(int i = 0; i < 2 ; i++){
                    Label label = new Label(context, FrameEngine.getInstance().getSkin());
                    if(i == 0){
                        label.setCaption(String.valueOf(min_page));
                        gotoList.addItem(label);
                    }
                    else if(min_page < max_page){
                        label.setCaption(String.valueOf(max_page));
                        gotoList.addItem(label);
                    }
                }

                // Clearing the edit box on every mode switch drops text typed for the previous
                // mode.
                gotoEdit.setText("");
            }
        });

        sectionRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoList.removeItemAll();
                for(int i = 0; i < 2; i++){
                    Label label = new Label(context, FrameEngine.getInstance().getSkin());
                    if(i == 0){
                        label.setCaption("1");
                        gotoList.addItem(label);
                    }
                    else if(1 < total_section){
                        label.setCaption(String.valueOf(total_section));
                        gotoList.addItem(label);
                    }
                }

                gotoEdit.setText("");
            }
        });

        lineRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoList.removeItemAll();
                for(int i = 0; i < 2; i++){
                    Label label = new Label(context, FrameEngine.getInstance().getSkin());
                    if(i == 0){
                        label.setCaption("1");
                        gotoList.addItem(label);
                    }
                    else if(1 < total_line){
                        label.setCaption(String.valueOf(total_line));
                        gotoList.addItem(label);
                    }

                }

                gotoEdit.setText("");
            }
        });

        styleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoList.removeItemAll();
                int nSize = styleData.size();
                for(int i = 0; i <nSize; i++){
                    Label label = new Label(context, FrameEngine.getInstance().getSkin());
                    label.setCaption(styleData.get(i).first);
                    // The original index is kept as the label's view id, alongside the name shown
                    // as its caption.
                    label.setViewId(styleData.get(i).second.intValue());
                    gotoList.addItem(label);
                }

                gotoEdit.setText("");
            }
        });

        controlRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoList.removeItemAll();
                int nSize = controlCodeData.size();
                for(int i = 0; i < nSize; i++){
                    Label label = new Label(context, FrameEngine.getInstance().getSkin());
                    label.setCaption(controlCodeData.get(i).first);
                    label.setViewId(controlCodeData.get(i).second.intValue());
                    gotoList.addItem(label);
                }

                gotoEdit.setText("");
            }
        });

        bookmarkRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoList.removeItemAll();
                int nSize = bookmarkData.size();
                for(int i = 0; i < nSize; i++){
                    Label label = new Label(context, FrameEngine.getInstance().getSkin());
                    label.setCaption(bookmarkData.get(i).first);
                    label.setViewId(bookmarkData.get(i).second.intValue());
                    gotoList.addItem(label);
                }

                gotoEdit.setText("");
            }
        });

        gotoEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lookup by typed text runs only in the three list-based modes. In page, section
                // and line mode the list holds just the bounds, and typing does not move the
                // selection.
                if(styleRadio.getControlChecked() || controlRadio.getControlChecked() || bookmarkRadio.getControlChecked()){
                    int nIndex = gotoList.findItemIndex(s.toString());
                    // When findItemIndex gives a negative index, the current selection is left
                    // unchanged.
                    if(nIndex >= 0){
                        gotoList.setSelectedIndex(nIndex);
                        gotoList.scrollToIndex(nIndex);
                    }
                }
            }
        });

        gotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.lordedor.androidpc.common.control.widget.List.IListItem item = gotoList.getListItem(position);
                // Copies the clicked caption into the edit box. In the number modes this puts a
                // bound, such as the last page, into the box ready for OK.
                gotoEdit.setEditText(item.getCaption());
            }
        });
    }

    @Override
    public void init() {
        this.context = actor.getContext();
        // set comes from actor.getDefault; the OK handler fills it and then passes it to
        // actor.execute.
        this.set = actor.getDefault();
        // The layout is found by resolving hwp_goto_dlg.xml to a raw resource id through the
        // string manager.
        this.dialog = Loader.getInstance().loadDialog(this.context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, "hwp_goto_dlg.xml"));
    }


    /**
     * Accepts only a non-empty run of ASCII digits, so "+3", " 3", "3.5" and "" all return false.
     * The page branch strips a leading sign before calling it. The pattern is compiled anew on
     * each call.
     */
    public boolean isDigitString(String text){
        if(text.length() == 0)
            return false;

        String pattern = "[0-9]+";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * Orders pairs by their String first element using String.compareTo, which is case-sensitive.
     * Every compared object must be a Pair whose first element is a String, otherwise the casts
     * throw ClassCastException.
     */
    final static class PairKeyComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2) {
            Pair objA = (Pair) o1;
            Pair objB = (Pair) o2;

            return ((String) objA.first).compareTo((String)objB.first);
        }
    }
}
