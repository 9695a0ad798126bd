/*
 * Runs a Hangul-to-Hanja conversion dialog. findHanjaStrList looks up Hanja candidates for a word
 * and stores the word and its candidates. show then loads the layout, wires the controls and fills
 * the list. The list always puts the Hangul word at index 0 before the candidates, so list index i
 * stands for mWordStrList[i - 1]. Each change of selection or format radio rebuilds mHanjaString,
 * which getResultString returns, and subclasses decide through doIt, doSkip and checkSkipEnabled
 * what OK and Skip do.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncHanjaUtil;
import com.lordedor.office.common.JajunItem;

import java.util.ArrayList;

/**
 * Keeps the candidate list, the current selection and the formatted result for subclasses to read
 * through getResultString and getInputType.
 */
public abstract class ChangeChinaCommonDlg extends HWriteDlg implements IDialog
{
    private Radio hanjaRadio;
    private Radio hanjaHangulRadio;
    private Radio hangulHanjaRadio;
    private Button okBtn;
    private GroupBox groupBox;
    private Button skipBtn;

    /**
     * Index 0 holds the Hangul word itself, and each later index i shows mWordStrList[i - 1].
     */
    private List hanjaList;
    protected DlgActor actor;
    private TextView cotentText;
    private Context context;
    /**
     * Candidates from the last lookup that found any; stays null until findHanjaStrList returns
     * true.
     */
    private String[] mWordStrList;
    private LinearPanel contentLayout;

    // 0: hanja, 1: hanja(hangul), 2: hangul(hanja)
    private int mType = 0;

    protected abstract void doSkip();

    /**
     * The Hangul word the current candidates belong to; it is set only when a lookup finds
     * candidates.
     */
    private String hangulWord;

    protected abstract void doIt();

    protected abstract boolean checkSkipEnabled();

    /**
     * Result read by getResultString: either a candidate formatted by makeReultString, or the
     * plain Hangul word when index 0 is chosen.
     */
    private String mHanjaString;
    
    /**
     * Lazily loaded "none" text that getConentsNoneString caches after its first lookup.
     */
    private String contentsNone = null;
    
    public boolean mCloseState = false;
    
    public Dialog dialog = null;
    
    /**
     * When true, the list opens with index 0 (the Hangul word) selected, and findHanjaStrList
     * first converts input that has no Hangul back to Hangul.
     */
    public boolean changeHanjaMode = false;

    /**
     * Handles only the radio that becomes checked, so the radio being unchecked at the same time
     * does not overwrite mType. It then reformats the result for the selected candidate.
     */
    private CompoundButton.OnCheckedChangeListener inputTypeOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
    {
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked == false)
            {
                return;
            }

            if (buttonView == ControlUtil.toView(hanjaRadio))
            {
                mType = 0;
            }
            else if (buttonView == ControlUtil.toView(hanjaHangulRadio))
            {
                mType = 1;
            }
            else if (buttonView == ControlUtil.toView(hangulHanjaRadio))
            {
                mType = 2;
            }
            
            final int select = hanjaList.getSelectedIndex();
            // Index 0 is the Hangul word and has no Hanja to combine with, so the result is left
            // as it is.
            if (select > 0)
                makeReultString(hangulWord, mWordStrList[select - 1]);
        }
    };

    /**
     * Picks the phone or tablet layout, finds each control by its string key, attaches listeners,
     * fills the list if candidates were already found, and shows the dialog centred. It returns
     * quietly if the layout cannot be loaded.
     */
    @Override
    public void show(final com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor actor)
    {
        context = actor.getContext();
        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_common_change_china_common_dlg.xml" : "common_change_china_common_dlg.xml"));

        if (dialog == null)
            return;

        setPopupListener(dialog);

        // Init Dialog
        String controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJA}";
        // The string manager turns each control key into the numeric id that dialog.findById
        // expects; the same pattern repeats for every control below.
        int id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        hanjaList = (List) dialog.findById(id);
        hanjaList.setContainerType(Attribute.ContainerType.Dialog);

        controlKey = "{IDS_Ok}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        // This group box's measured width later caps the width of the content text in
        // refreshContentText.
        groupBox = (GroupBox) dialog.findById(id);
        groupBox.setContainerType(Attribute.ContainerType.Dialog);

        // 한자
        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_HANJA}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        hanjaRadio = ((Radio) dialog.findById(id));
        hanjaRadio.setContainerType(Attribute.ContainerType.Dialog);
        hanjaRadio.setOnCheckedChangeListener(inputTypeOnCheckedChangeListener);

        // 한자(한글)
        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_PN_HANJA_HANGUL}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        hanjaHangulRadio = (Radio) dialog.findById(id);
        hanjaHangulRadio.setContainerType(Attribute.ContainerType.Dialog);
        hanjaHangulRadio.setOnCheckedChangeListener(inputTypeOnCheckedChangeListener);

        // 한글(한자)
        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_HG_HANJA}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        hangulHanjaRadio = (Radio) dialog.findById(id);
        hangulHanjaRadio.setContainerType(Attribute.ContainerType.Dialog);
        hangulHanjaRadio.setOnCheckedChangeListener(inputTypeOnCheckedChangeListener);

        // Content
        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJA1}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        contentLayout = (LinearPanel) dialog.findById(id);
        contentLayout.setContainerType(Attribute.ContainerType.Dialog);

        // A plain Android layout with a centred TextView is placed inside the content panel to
        // show the dictionary text for the selected candidate.
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);

        cotentText = new TextView(context);
        cotentText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        cotentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));

        layout.addView(cotentText);

        contentLayout.getNativeWidget().addView(layout);

        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDOK}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        okBtn = (Button) dialog.findById(id);
        okBtn.setContainerType(Attribute.ContainerType.Dialog);

        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_SKIP}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        skipBtn = (Button) dialog.findById(id);
        skipBtn.setContainerType(Attribute.ContainerType.Dialog);

        controlKey = "{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDCANCEL}";
        id = FrameEngine.getInstance().getStringManager().getIdByString(context, controlKey);
        Button cancelBtn = (Button) dialog.findById(id);
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        // Dialog Initialize
        hanjaList.setSelectListener(new List.OnSelectionChangedListener()
        {
            // Picking a candidate shows its entry and enables the three format radios. Picking
            // index 0 clears the text, makes the plain Hangul word the result and disables the
            // radios. The method returns false in both cases.
            public boolean onSelectionChanged(List listView, int index, boolean selected)
            {
                if (selected == true)
                {
                    int select = hanjaList.getSelectedIndex();
                    if (select > 0)
                    {
                        refreshContentText(mWordStrList[select - 1]);
                        changeStatusRadio(true);
                    }
                    else
                    {
                        cotentText.setText("");
                        mHanjaString = hangulWord;
                        changeStatusRadio(false);
                    }
                }
                return false;
            }

            public void onRightClick(List listView, int index)
            {
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // doIt runs before the dialog closes.
                doIt();
                dialog.dismiss();
            }
        });

        skipBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Skip leaves the dialog open; what happens next is up to the subclass's doSkip.
                doSkip();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        // The list is filled only when a lookup already stored candidates; otherwise it stays
        // empty.
        if (mWordStrList != null && mWordStrList.length > 0)
        {
            addHanjaList(mWordStrList);
            hanjaList.invalidate();
        }

        checkSkipBtnEnabled();
        // 17 is the value of Android's Gravity.CENTER.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), 17, 0, 0);
    }

    /**
     * Rebuilds the list. A 1-character word gets 7 columns, a 2-character word gets 5 and longer
     * words get 4. The Hangul word goes first, followed by each candidate, and then a default
     * entry is selected. The selection step reads mWordStrList, not the argument, so callers pass
     * that same array, as show does.
     */
    public void addHanjaList(String[] wordStrList)
    {
        hanjaList.removeItemAll();
        // hangulWord must already be set, because its length() is read here before the null check
        // below.
        switch (hangulWord.length())
        {
            case 1:
                hanjaList.setColNum(7);
                break;
            case 2:
                hanjaList.setColNum(5);
                break;
            default:
            	hanjaList.setColNum(4);
            	break;
        }
        if (hangulWord != null && hangulWord.length() > 0)
        {
        	Label radioButton = new Label(context, FrameEngine.getInstance().getSkin());
            radioButton.setContainerType(Attribute.ContainerType.Control);
            radioButton.setCaption(hangulWord);
            radioButton.setFontSizeDp(20);
            hanjaList.addItem(radioButton);
        }
        for (String candidate : wordStrList)
        {
            Label radioButton = new Label(context, FrameEngine.getInstance().getSkin());
            radioButton.setContainerType(Attribute.ContainerType.Control);
            radioButton.setCaption(candidate);
            radioButton.setFontSizeDp(20);
            hanjaList.addItem(radioButton);
        }
        if (mWordStrList.length > 0)
        {
            // With changeHanjaMode the Hangul word (index 0) is preselected; otherwise the first
            // candidate (index 1, i.e. mWordStrList[0]) is preselected.
            if (changeHanjaMode == true)
                hanjaList.setSelectedIndex(0);
            else
                hanjaList.setSelectedIndex(1);
            
            if (hanjaList.getSelectedIndex() != 0)
            {
                refreshContentText(mWordStrList[hanjaList.getSelectedIndex() - 1]);
            }
            else
            {
                // Index 0 makes the result the Hangul label's caption unformatted, so the format
                // radios are disabled.
                mHanjaString = hanjaList.getListItem(0).getCaption();
                changeStatusRadio(false);
            }
        }
    }
    
    /**
     * Does the same rebuild as addHanjaList, but always from mWordStrList and with Dialog-type
     * labels. It also clears the content text when index 0 is chosen and redraws the list itself.
     */
    public void ReloadHanjaList()
    {
        hanjaList.removeItemAll();
        switch (hangulWord.length())
        {
            case 1:
                hanjaList.setColNum(7);
                break;
            case 2:
                hanjaList.setColNum(5);
                break;
            default:
            	hanjaList.setColNum(4);
            	break;
        }
        if (hangulWord != null && hangulWord.length() > 0)
        {
            Label radioButton = new Label(context, FrameEngine.getInstance().getSkin());
            radioButton.setContainerType(Attribute.ContainerType.Dialog);
            radioButton.setCaption(hangulWord);
            radioButton.setFontSizeDp(20);
            hanjaList.addItem(radioButton);
        }
        for (String candidate : mWordStrList)
        {
            Label radioButton = new Label(context, FrameEngine.getInstance().getSkin());
            radioButton.setContainerType(Attribute.ContainerType.Dialog);
            radioButton.setCaption(candidate);
            radioButton.setFontSizeDp(20);
            hanjaList.addItem(radioButton);
        }
        if (mWordStrList.length > 0 )
        {
            if (changeHanjaMode == true)
                hanjaList.setSelectedIndex(0);
            else
                hanjaList.setSelectedIndex(1);
            
            if (hanjaList.getSelectedIndex() != 0)
            {
                refreshContentText(mWordStrList[hanjaList.getSelectedIndex() - 1]);
            }
            else
            {
                mHanjaString = hanjaList.getListItem(0).getCaption();
                changeStatusRadio(false);
                cotentText.setText("");
            }
        }
        hanjaList.invalidate();
    }

    /**
     * Measures the group box to cap the text width and looks up one entry per character of
     * wordStr. It joins those entries into the content text and then reformats the result for
     * wordStr.
     */
    public void refreshContentText(String wordStr)
    {
        groupBox.getNativeWidget().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        cotentText.setMaxWidth(groupBox.getMeasuredWidth());
        JajunItem[] jajunItemArray = HncHanjaUtil.lookUpJajun(wordStr);

        String text = "";
        // Item i is printed with character i of wordStr, so the array is expected to line up with
        // the word's characters. Null items are skipped entirely.
        for (int i = 0; i < jajunItemArray.length; i++)
        {
            JajunItem item = jajunItemArray[i];
            if (item != null)
            {

                // An entry with no title, a zero mHoigsu or no mByungeum shows the cached "none"
                // text instead of details.
                if (item.mTitle == null || item.mHoigsu == 0 || item.mByungeum == null)
                {
                    text += getConentsNoneString();
                }
                else
                {
                    // The heading line holds the character, mTitle, mBusu-mHoigsu and [mByungeum],
                    // and mContent follows under it.
                    String title = String.format("%s, %s; %s-%s획; [%s]\n", wordStr.charAt(i), item.mTitle, item.mBusu, item.mHoigsu, item.mByungeum);
                    text += title;
                    text += String.format("%s", item.mContent);
                }

                // A blank line separates entries; none is added after the last array slot.
                if (i != jajunItemArray.length - 1)
                    text += String.format("\n\n");
            }
        }
        cotentText.setText(text);
        makeReultString(hangulWord, wordStr);
    }

    /**
     * Returns true and stores the word and its candidates only when the lookup finds at least one.
     * On false or null input, the earlier hangulWord and mWordStrList are kept.
     */
    public boolean findHanjaStrList(String word)
    {
        if (word == null)
            return false;
        
        // Only in changeHanjaMode is a word without any Hangul character converted to Hangul
        // before the lookup, so hangulWord then holds the converted form.
        if (isKorean(word) == false && changeHanjaMode == true) {
            changeHanjaMode = true;
            word = HncHanjaUtil.getHanjaToHangul(word);
        }
       
        ArrayList<String> wordStrList = HncHanjaUtil.lookUpHanja(word);
        if (wordStrList != null && wordStrList.size() > 0)
        {
            hangulWord = word;
            mWordStrList = wordStrList.toArray(new String[wordStrList.size()]);
            return true;
        }
        return false;
    }

    public int getInputType()
    {
        return mType;
    }

    /**
     * For hanja "H" and hangul "K", type 0 gives "H", type 1 gives "H(K)" and type 2 gives "K(H)".
     * Any other mType gives null.
     */
    public void makeReultString(String hangulString, String hanjaString)
    {
        switch (mType)
        {
            case 0:
                mHanjaString = hanjaString;
                break;
            case 1:
                mHanjaString = hanjaString + "(" + hangulString + ")";
                break;
            case 2:
                mHanjaString = hangulString + "(" + hanjaString + ")";
                break;

            default:
                mHanjaString = null;
                break;
        }
    }

    /**
     * The three format radios are always enabled or disabled together.
     */
    private void changeStatusRadio(boolean status)
    {
        hanjaRadio.setControlEnabled(status);
        hanjaHangulRadio.setControlEnabled(status);
        hangulHanjaRadio.setControlEnabled(status);
    }

    /**
     * Returns true as soon as any character falls in the Hangul Jamo, Compatibility Jamo or
     * Syllables block, so mixed input such as "a" followed by a syllable counts. An empty string
     * gives false.
     */
    public boolean isKorean(String word)
    {
        for (int i = 0; i < word.length(); i++)
        {
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(word.charAt(i));
            if ((unicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) || (unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO)
                    || (unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES))
            {
                return true;
            }
        }
        return false;
    }

    public String getResultString()
    {
        return mHanjaString;
    }
    
    /**
     * Asks the subclass whether Skip applies; show calls this once before displaying the dialog.
     */
    public void checkSkipBtnEnabled()
    {
        skipBtn.setControlEnabled(checkSkipEnabled());
    }
    
    /**
     * Needs context, which show sets, so the first call must come after show.
     */
    private String getConentsNoneString() {
        if (contentsNone == null) {
            int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_None}");
            contentsNone = FrameEngine.getInstance().getStringManager().getStringById(context, id);
        }
        return contentsNone;
    }
}
