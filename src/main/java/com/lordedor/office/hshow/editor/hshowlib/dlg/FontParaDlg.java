/*
 * Shows a tabbed font-and-paragraph dialog, fills its controls from the attribute sets an
 * HslDlgActor supplies, and writes the user's choices back through that actor. show picks a layout
 * by screen size and text direction, and reads the character, character-brush, underline,
 * paragraph, line and text-document sets into fields. It then sets each control's starting state
 * and attaches listeners that keep paired toggles exclusive. The OK listener builds a fresh
 * character set, edits the paragraph, line and text-document sets in place, calls execute, release
 * and dismiss in that order, and asks the activity to redraw. Cancel only releases the actor and
 * dismisses.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.FrameSize;
import com.lordedor.androidpc.common.control.data.Attribute.Unit;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Check.OnCheckedListener;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Combo.OnComboItemSelectedActorListener;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor;

import java.util.ArrayList;

/**
 * Keeps its state in fields so that the listeners created inside show can read and change the sets
 * and flags that show filled in.
 */
public class FontParaDlg extends HslDialog {

    /**
     * Set by the font-color picker listener; the OK handler sends the character brush set only
     * when this is true, so a color the user did not pick is not written back.
     */
    private boolean m_IsCharBrhshChange = false;
    /**
     * Set by the underline-color picker listener; the OK handler puts the rebuilt underline brush
     * into the underline set only when this is true.
     */
    private boolean m_IsUnderLineBrhshChange = false;
    /**
     * Tab selected when the dialog opens; show passes it to the Tab control before filling the
     * controls.
     */
    protected int mInitSelectTabIndex = 0;

    /**
     * Current underline value: -1 when the character set has no underline item (the controls then
     * show no choice and OK writes nothing), 0 for no line, and list position plus one for any
     * other choice, so list position 1 gives 2.
     */
    protected int underlineType = -1;

    /**
     * Together with HTEXTEDIT_MAXGAP this fixes the factor range of the line-spacing spin: (900 -
     * (-100)) / 100 - 0.01 gives a maximum of 9.99, and a stored value v is shown as (v + 100) /
     * 100.
     */
    private int HTEXTEDIT_MINLINEGAP = -100;
    /**
     * Upper end of the stored line-spacing value, used only in the factor-mode spin maximum.
     */
    private int HTEXTEDIT_MAXGAP = 900;
    /**
     * Marker text that, when found in the English font combo's item, keeps that item from being
     * written as the English face name; show loads it from the activity and falls back to a fixed
     * caption when the lookup is null or empty.
     */
    private String useLocalFont;

    /**
     * Set by the Default, emboss and shadow click handlers and written as 0 or 1 into the
     * character set on OK, beside the shadow value itself.
     */
    private boolean isShadowChanged = false;
    
    /**
     * Paragraph set taken from key 16384 of the actor's default set; the OK handler edits it in
     * place and sends it back under the same key.
     */
    private HncParameterSet paraSet;
    /**
     * Character set from key 16385; show reads its values into the controls, and the OK handler
     * replaces it with a new set so only the values the dialog writes are sent.
     */
    private HncParameterSet charSet;
    /**
     * Brush set nested at key 16384 inside the set at key 16387; its color seeds the underline
     * color button and picker.
     */
    private HncParameterSet underlineBrushSet;

    /**
     * Line set nested in paraSet at key 16390; holds the spacing, the top and bottom gaps and
     * their unit types, and is edited in place on OK.
     */
    private HncParameterSet lineSet;
    /**
     * Character brush set from key 16386; its color seeds the font color button and picker.
     */
    private HncParameterSet charBurshSet;

    /**
     * Text-document set from key 629; holds the vertical alignment value and the flag that adds
     * 0x100 to it when shown.
     */
    private HncParameterSet textDocSet;

    /**
     * Top gap as it was shown in the spin at open time, kept so OK can tell whether the user
     * changed it; -1 means unknown and puts the spin in don't-care state.
     */
    private double mOldLineTopGap = -1;
    /**
     * Bottom gap as shown at open time, compared on OK the same way as the top gap; -1 means
     * unknown.
     */
    private double mOldLineBottomGap = -1;



    /**
     * Builds and shows the dialog for one actor. The steps run in a fixed order: layout load,
     * reads from the actor's default set, showAtLocation, control lookups, seeding of control
     * states, then listener wiring, so the listeners capture controls whose initial states are
     * already set. Returns early, showing nothing, when there is no frame activity or the layout
     * fails to load.
     */
    @Override
    public void show(HslDlgActor actor) {
        Context context = actor.getContext();
        // The frame activity is cast to HShow; its font strings, theme font names, color
        // conversion and redraw call are used throughout show and the listeners.
        HShow hShowActivity = (HShow) (FrameEngine.getInstance().getFrameActivity());
        if (hShowActivity == null)
            return;

        String dialogXml = null;

        // Medium, Small and XSmall screens use the layout prefixed with t_, and right-to-left
        // layouts add _rtl; for example a Small device in RTL loads t_hshow_fontpara_dlg_rtl.xml,
        // while a larger LTR device loads hshow_fontpara_dlg.xml.
        FrameSize frameSize = DisplayUtil.getDeviceScreenKind(context);
        if (frameSize == FrameSize.Medium || frameSize == FrameSize.Small || frameSize == FrameSize.XSmall) {
            dialogXml = "t_hshow_fontpara_dlg";
        } else {
            dialogXml = "hshow_fontpara_dlg";
        }

        if (hShowActivity.isRtlLayout()) {
            dialogXml += "_rtl.xml";
        } else {
            dialogXml += ".xml";
        }

        // The layout file name is turned into a raw resource id by the string manager before the
        // loader builds the dialog from it.
        Dialog m_FontParaDlg = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, dialogXml));
        if (m_FontParaDlg == null)
            return;



        // Looked up before any font combo is read so that the OK handler can compare the English
        // font item against it.
        useLocalFont = hShowActivity.getFontParaString("IDS_USE_LOCAL_FONT");

        if(useLocalFont == null || useLocalFont.compareTo("") == 0) {
            useLocalFont = "(Use Korean Font)";
        }

        // The tab container is treated as a dialog and opened on the tab held in
        // mInitSelectTabIndex.
        Tab tabDialog = (Tab) m_FontParaDlg.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_FontParaDlg}"));
        tabDialog.setContainerType(ContainerType.Dialog);
        tabDialog.setSelectTabIndex(mInitSelectTabIndex);

        // Sub-sets are pulled out of the actor's default set by key; paraSet, charBurshSet,
        // textDocSet and the underline set are checked for null before use further down, while
        // charSet values are read straight away below.
        HncParameterSet hChangeUpdateSet = actor.getDefault();
        paraSet = hChangeUpdateSet.getItemSet(16384);
        charSet = hChangeUpdateSet.getItemSet(16385);
        charBurshSet = hChangeUpdateSet.getItemSet(16386);

        textDocSet = hChangeUpdateSet.getItemSet(629);

        // The underline brush lives one level deeper, inside the set at 16387; when that outer set
        // is absent underlineBrushSet keeps whatever it held before, null on a fresh instance, and
        // the underline picker shows its empty color.
        HncParameterSet underLineSet = hChangeUpdateSet.getItemSet(16387);
        if (underLineSet != null) {
            underlineBrushSet = underLineSet.getItemSet(16384);
        }
        // Character values are read once up front; the superscript and subscript flags read here
        // are also captured by the OK handler to decide whether to write those flags back as 0.
        float lfCurSize = charSet.getFloat(16395);
        charSet.getString(16403);
        charSet.getString(16402);
        float fFontSpace = charSet.getFloat(16412);
        int lBold = charSet.getInt(16385);
        int lItalic = charSet.getInt(16386);
        // underlineType stays -1 when the key is absent, which later leaves the underline type
        // button with an empty caption and the list without a selection.
        if (charSet.itemExists(16388)) {
            underlineType = charSet.getUInt(16388);
        }
        int lShadow = charSet.getInt(16394);
        int lEmbose = charSet.getInt(16392);
        int lStrikeThru = charSet.getInt(16389);
        int lSuperScript = charSet.getInt(16390);
        int lSubScript = charSet.getInt(16391);
        // fontCapsType 1 checks small caps and 2 checks all caps; any other value leaves both
        // boxes unchecked.
        int fontCapsType = charSet.getUInt(16416);
        int equalCharHeight = charSet.getInt(16417);


        // Each control id is resolved from its brace-wrapped name through the string manager; the
        // ids are used with findById once the dialog has been shown.
        int idBtnOk = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");

        int idBtnBrush = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_FontColor}");
        int idBtnPick = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_FontColor}");
        int idBtnUnderlieseColor = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_FontUnderLineColor}");
        int idBtnUnderlieseColorPick = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_FontUnderLineColor}");
        int idBtnUnderLineType = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_UnderLineTypeButton}");
        int idBtnUnderLineList = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_UnderLineTypeList}");

        int idBtnCancel = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Cancel}");
        int idFontSize = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_FontSize}");
        int idFontLocalName = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_LocalFaceName}");
        int idFontEnglishName = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_EnglishFaceName}");
        int idFontComplexName = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDS_FontParaDlg_ComplexFont}");

        int idFontSpace = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_FontSpace}");

        int idKerningCheck = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_FontKerning}");
        int idKerningSpin = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_SPIN_FontKerning}");

        int idBtnBold = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_FontBold}");
        int idBtnItalic = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_FontItalic}");
        int idBtnUnderlieses = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Underline}");

        int idBtnShadow = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_TextShadow}");
        int idBtnStrikethru = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_StrikeOut}");
        int idBtnStrikethruDouble = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_DblStrikeOut}");
        int idBtnEmbossed = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Emboss}");
        int idSuperScript = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Superscript}");
        int idSubScript = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Subscript}");
        int idDefaultButton = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Defalut}");

        int idAllCaps = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_FONT_AllCaps}");

        int idSmallCaps = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_FONT_SmallCaps}");

        int idEqualCharHeight = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_FONT_EqualizeCharacterHeight}");

        // Horizontal alignment button ids in the order used by the index converters below: left,
        // center, right, justify, distribute.
        int[] idAlignBtn = new int[5];
        idAlignBtn[0] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaHAlignLeft}");
        idAlignBtn[1] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaHAlignCenter}");
        idAlignBtn[2] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaHAlignRight}");
        idAlignBtn[3] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaHAlignBoth}");
        idAlignBtn[4] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaHAlignDistribution}");

        // Vertical alignment button ids; indexes 0 to 2 map to plain stored values and indexes 3
        // to 5 to the same values plus 0x100.
        int[] idVAlignBtn = new int[6];
        idVAlignBtn[0] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaVAlignTop}");
        idVAlignBtn[1] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaVAlignMid}");
        idVAlignBtn[2] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaVAlignBottom}");
        idVAlignBtn[3] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaVAlignTopCentered}");
        idVAlignBtn[4] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaVAlignMidCentered}");
        idVAlignBtn[5] = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_Button_ParaVAlignBottomCentered}");

        int idParaLineSpaceCombo = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_ParaLineSpacingType}");
        int idParaLineSpaceSpin = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_SPIN_ParaLineSpacing}");
        int idParaTopGapSpin = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_SPIN_ParaBeforePara}");
        int idParaBottomGapSpin = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_SPIN_ParaAfterPara}");

        int idParaLeftGapSpin = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_ParaBeforeText}");
        int idParaNewLineCombo = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_ParaFirstLine}");
        int idParaNewLineIndentSpin = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_ParaValue}");

        int idParaTypography1 = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_ParaTyppography_Opt1}");
        int idParaTypography2 = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_ParaTyppography_Opt2}");
        int idParaTypography3 = FrameEngine.getInstance().getStringManager().getIdByString(context,
                "{IDC_CHECK_ParaTyppography_Opt3}");

        int idParaLeftToRight = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_ShapeWs_TextLineOption_LTR}");
        int idParaRightToLeft = FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_ShapeWs_TextLineOption_RTL}");

        // The dialog is shown centered on the frame before its controls are looked up and filled.
        m_FontParaDlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

        Button btnOk = (Button) m_FontParaDlg.findById(idBtnOk);
        Button btnCancel = (Button) m_FontParaDlg.findById(idBtnCancel);

        Spin spFontSize = (Spin) m_FontParaDlg.findById(idFontSize);
        Spin spFontSpace = (Spin) m_FontParaDlg.findById(idFontSpace);

        Check ckFontKerning = (Check) m_FontParaDlg.findById(idKerningCheck);
        Spin spFontKerning = (Spin) m_FontParaDlg.findById(idKerningSpin);

        Combo cbLocalFont = (Combo) m_FontParaDlg.findById(idFontLocalName);
        Combo cbEnFont = (Combo) m_FontParaDlg.findById(idFontEnglishName);
        Combo cbComplexFont = (Combo) m_FontParaDlg.findById(idFontComplexName);

        Button btnBold = (Button) m_FontParaDlg.findById(idBtnBold);
        Button btnItalic = (Button) m_FontParaDlg.findById(idBtnItalic);
        Button btnUnderline = (Button) m_FontParaDlg.findById(idBtnUnderlieses);

        Button btnTextShadow = (Button) m_FontParaDlg.findById(idBtnShadow);
        Button btnStrikeOut = (Button) m_FontParaDlg.findById(idBtnStrikethru);
        Button btnStrikeOutDouble = (Button) m_FontParaDlg.findById(idBtnStrikethruDouble);
        Button btnEmboss = (Button) m_FontParaDlg.findById(idBtnEmbossed);
        Button btnSuperScript = (Button) m_FontParaDlg.findById(idSuperScript);
        Button btnSubScript = (Button) m_FontParaDlg.findById(idSubScript);

        Button btnDefault = (Button) m_FontParaDlg.findById(idDefaultButton);

        ColorButton cbBrush = (ColorButton) m_FontParaDlg.findById(idBtnBrush);
        ColorPickerCtrl cbPick = (ColorPickerCtrl) m_FontParaDlg.findById(idBtnPick);

        ColorButton cbUnderlineColorBrush = (ColorButton) m_FontParaDlg.findById(idBtnUnderlieseColor);
        ColorPickerCtrl cbUnderlineColorPick = (ColorPickerCtrl) m_FontParaDlg.findById(idBtnUnderlieseColorPick);

        Check ckSmallCaps = (Check) m_FontParaDlg.findById(idSmallCaps);
        Check ckAllCaps = (Check) m_FontParaDlg.findById(idAllCaps);
        Check ckEqualCharHeight = (Check) m_FontParaDlg.findById(idEqualCharHeight);

        Button btnUnderLineType = (Button) m_FontParaDlg.findById(idBtnUnderLineType);
        List listViewUnderLine = (List) m_FontParaDlg.findById(idBtnUnderLineList);

        // A label is inserted at index 0 of the underline list as the no-line choice, captioned
        // with the IDS_NoLine string in parentheses, so list position p above 0 stands for
        // underline value p + 1.
        if (listViewUnderLine != null) {
            Label label = new Label(listViewUnderLine.getContext(), listViewUnderLine.getSkin());
            label.setContainerType(ContainerType.List);
            label.setControlWidth(120);
            label.setControlHeight(22);
            label.setCaption("(" + hShowActivity.getResources().getString(R.string.IDS_NoLine) + ")");
            listViewUnderLine.addItem(0, label);
        }

        Combo cbLineSpace = (Combo) m_FontParaDlg.findById(idParaLineSpaceCombo);
        Spin spLineSapce = (Spin) m_FontParaDlg.findById(idParaLineSpaceSpin);
        Spin spTopGap = (Spin) m_FontParaDlg.findById(idParaTopGapSpin);
        Spin spBottomGap = (Spin) m_FontParaDlg.findById(idParaBottomGapSpin);
        Check chTypography1 = (Check) m_FontParaDlg.findById(idParaTypography1);
        Check chTypography2 = (Check) m_FontParaDlg.findById(idParaTypography2);
        Check chTypography3 = (Check) m_FontParaDlg.findById(idParaTypography3);
        Spin spLeftGap = (Spin) m_FontParaDlg.findById(idParaLeftGapSpin);
        Spin spNewLine = (Spin) m_FontParaDlg.findById(idParaNewLineIndentSpin);
        Combo cbNewLine = (Combo) m_FontParaDlg.findById(idParaNewLineCombo);

        Radio rbLtoR = (Radio) m_FontParaDlg.findById(idParaLeftToRight);
        Radio rbRtoL = (Radio) m_FontParaDlg.findById(idParaRightToLeft);

        // Defaults used when paraSet or textDocSet is absent: no matching alignment button,
        // left-to-right direction and typography options off.
        int lAlign = 0;

        int lVertAlignType = 0;
        boolean bUseVert = false;

        int lParaTypo1 = 0;
        int lParaTypo2 = 0;
        int lParaTypo3 = 0;
        int lRtoL = 0;
        if (paraSet != null) {
            lAlign = paraSet.getInt(16385);
            // Line set values feed the spacing combo and spin plus the top and bottom gap spins;
            // without a line set those controls keep their layout state.
            lineSet = paraSet.getItemSet(16390);
            if (lineSet != null) {
                if(lineSet.itemExists(16389)) {
                    float lineValue = 0;
                    HncParameterSet lineValueSet = lineSet.getItemSet(16389);
                    if(lineValueSet != null) {
                        // Spacing type 1 selects point mode with a 1584 maximum; any other type
                        // selects factor mode. A missing spacing value, or one whose getType is 0,
                        // leaves the spin in don't-care state.
                        if(lineValueSet.itemExists(16384) && lineValueSet.getType(16384) != 0) {
                            int lineType = lineValueSet.getUInt(16384);
                            if(lineType == 1) {
                                cbLineSpace.setSelectedIndex(1);
                                if(lineValueSet.itemExists(16385) && lineValueSet.getType(16385) != 0) {
                                    lineValue = lineValueSet.getFloat(16385);
                                    spLineSapce.setMax(1584);
                                    spLineSapce.setUnit(Unit.Point);
                                    spLineSapce.setCur(lineValue);
                                } else {
                                    spLineSapce.setDoNotCare(true);
                                }
                            } else {
                                cbLineSpace.setSelectedIndex(0);
                                if(lineValueSet.itemExists(16385) && lineValueSet.getType(16385) != 0) {
                                    lineValue = lineValueSet.getFloat(16385);
                                    // Factor mode converts the stored value: stored 50 gives (50 +
                                    // 100) / 100 = 1.5 and stored 0 gives 1.0; OK applies the
                                    // reverse, 1.5 * 100 - 100 = 50.
                                    spLineSapce.setMax((float) (HTEXTEDIT_MAXGAP - HTEXTEDIT_MINLINEGAP) / 100 - 0.01f);
                                    spLineSapce.setUnit(Unit.None);
                                    spLineSapce.setCur((lineValue - HTEXTEDIT_MINLINEGAP) / 100.0);
                                } else {
                                    spLineSapce.setDoNotCare(true);
                                }
                            }
                        } else {
                            // A missing or zero-typed spacing type leaves the combo with no
                            // selection, which the OK handler treats as no spacing change.
                            cbLineSpace.setSelectedIndex(-1);
                            spLineSapce.setDoNotCare(true);
                        }
                    }
                }

                // When the top gap's unit type is 1, the stored value is scaled by the font size:
                // size 20 and value 50 give 20 * 2460 / 2048 * 50 / 100, about 12.01. Other unit
                // types use the value directly, and a missing gap counts as 0.
                if(lineSet.itemExists(16385)) {
                    float topValue = lineSet.getFloat(16385);
                    if(lineSet.itemExists(16387)) {
                        if(lineSet.getUInt(16387) == 1) {
                            // If the font size key is absent, mOldLineTopGap keeps its earlier
                            // value, -1 on a fresh instance, which sends the spin into don't-care
                            // below.
                            if(charSet.itemExists(16395))
                                mOldLineTopGap = charSet.getFloat(16395) * 2460f / 2048f * topValue / 100f;
                        } else
                            mOldLineTopGap = topValue;
                    } else {
                        mOldLineTopGap = topValue;
                    }
                } else {
                    mOldLineTopGap = 0;
                }



                // A negative value means unknown, so the spin shows don't-care and the OK handler
                // leaves the top gap untouched.
                if(mOldLineTopGap >= 0)
                    spTopGap.setCur(mOldLineTopGap);
                else
                    spTopGap.setDoNotCare(true);

                // The bottom gap follows the same rules as the top gap, using its own value and
                // unit-type keys and the same font-size scaling.
                if(lineSet.itemExists(16386)) {
                    float bottomValue = lineSet.getFloat(16386);
                    if(lineSet.itemExists(16388)) {
                        if(lineSet.getUInt(16388) == 1) {
                            if(charSet.itemExists(16395))
                                mOldLineBottomGap = charSet.getFloat(16395) * 2460f / 2048f * bottomValue / 100f;
                        } else
                            mOldLineBottomGap = bottomValue;
                    } else {
                        mOldLineBottomGap = bottomValue;
                    }
                } else {
                    mOldLineBottomGap = 0;
                }
                // Same don't-care rule for the bottom gap spin.
                if(mOldLineBottomGap >= 0)
                    spBottomGap.setCur(mOldLineBottomGap);
                else
                    spBottomGap.setDoNotCare(true);
            }
            // Typography options: a value of exactly 1 checks the matching box further down,
            // anything else unchecks it.
            lParaTypo1 = paraSet.getUInt(16395);
            lParaTypo2 = paraSet.getUInt(16394);
            lParaTypo3 = paraSet.getUInt(16393);
            // Right-to-left is only assumed when the direction key exists and equals 1; otherwise
            // left-to-right is shown.
            if(paraSet.itemExists(16397) && paraSet.getUInt(16397) == 1) {
                lRtoL = 1;
            }
        }

        // With the vertical flag equal to 1, 0x100 is added so the value matches the centered
        // variants: stored 8 with the flag becomes 264, which selects vertical button index 3.
        if(textDocSet != null) {
            lVertAlignType = textDocSet.getInt(16385);
            bUseVert = textDocSet.getInt(16401)  == 1;
            if(bUseVert)
                lVertAlignType = 0x100 + lVertAlignType;
        }

        // Each horizontal button gets a listener that unchecks every other checked button in its
        // group and then forwards the action to the frame's shared control listener, so a click
        // leaves at most that one button checked.
        final ArrayList<Button> hAlignmentButtons = new ArrayList<Button>();
        for (Integer alignBtn : idAlignBtn) {
            Button alignButton = (Button) m_FontParaDlg.findById(alignBtn);
            alignButton.setControlListener(new IControlListener() {
                @Override
                public void doActor(String action, IControl ctrl) {
                    int butId = ctrl.getViewId();
                    for (Button btn : hAlignmentButtons) {
                        if (btn.getViewId() != butId && btn.getChecked()) {
                            btn.setChecked(false);
                        }
                    }

                    FrameEngine.getInstance().getControlListener().doActor(action, ctrl);
                }
            });
            hAlignmentButtons.add(alignButton);
        }

        // The vertical group repeats the same single-choice behavior with its own button list.
        final ArrayList<Button> vAlignmentButtons = new ArrayList<Button>();
        for (Integer alignBtn : idVAlignBtn) {
            Button alignButton = (Button) m_FontParaDlg.findById(alignBtn);
            alignButton.setControlListener(new IControlListener() {
                @Override
                public void doActor(String action, IControl ctrl) {
                    int butId = ctrl.getViewId();
                    for (Button btn : vAlignmentButtons) {
                        if (btn.getViewId() != butId && btn.getChecked()) {
                            btn.setChecked(false);
                        }
                    }

                    FrameEngine.getInstance().getControlListener().doActor(action, ctrl);
                }
            });
            vAlignmentButtons.add(alignButton);
        }

        // Toggle buttons take their state from the values read above. Only underline value 2
        // checks the underline button, while any nonzero value, -1 included, enables the underline
        // color button; a checked emboss disables the font color button.
        if (charSet != null) {
            btnBold.setChecked((lBold != 0));
            btnItalic.setChecked((lItalic != 0));
            btnUnderline.setChecked(underlineType == 2);
            cbUnderlineColorBrush.setControlEnabled((underlineType != 0));
            btnTextShadow.setChecked((lShadow != 0));
            btnStrikeOut.setChecked((lStrikeThru == 1));
            btnStrikeOutDouble.setChecked((lStrikeThru == 2));
            btnEmboss.setChecked((lEmbose != 0));
            cbBrush.setControlEnabled(!btnEmboss.getChecked());
            btnSuperScript.setChecked((lSuperScript != 0));
            btnSubScript.setChecked((lSubScript != 0));
            // Check states use 1 for checked and 2 for unchecked.
            ckSmallCaps.setControlChecked(fontCapsType == 1 ? 1 : 2);
            ckAllCaps.setControlChecked(fontCapsType == 2 ? 1 : 2);
            ckEqualCharHeight.setControlChecked(equalCharHeight == 1 ? 1 : 2);
        }

        // Each color picker gets its own palette instance built from the activity.
        HShowColorPalette hshowPal = new HShowColorPalette(hShowActivity);

        ColorPickerCtrl cbRef = cbPick;
        cbRef.setColorPalette(hshowPal);

        HShowColorPalette hshowPalUnderline = new HShowColorPalette(hShowActivity);
        ColorButton colorBtnBrush = cbBrush;
        Button boldButtonRef = btnBold;

        ColorPickerCtrl colorBtnPick = cbUnderlineColorPick;
        colorBtnPick.setColorPalette(hshowPalUnderline);

        // Colors come from the activity's render color for the brush handle, converted for the
        // controls; with no brush set the font picker shows its empty color.
        if (charBurshSet != null) {
            int ref = ShapeWSActor.UpdateUtil.convertColor(hShowActivity.getRenderColor(charBurshSet.handle));

            colorBtnBrush.setColor(ref);
            cbRef.setColor(ref);

        } else {
            cbRef.setEmptyColor();
        }

        // The underline picker is seeded the same way from the underline brush set, or shows its
        // empty color when there is none.
        if (underlineBrushSet != null) {
            int underlineColor = ShapeWSActor.UpdateUtil.convertColor(hShowActivity.getRenderColor(underlineBrushSet.handle));
            cbUnderlineColorBrush.setColor(underlineColor);
            colorBtnPick.setColor(underlineColor);
        } else {
            colorBtnPick.setEmptyColor();
        }



        // The underline type button shows the selected list item's bitmap for a positive value,
        // the no-line caption for 0, and an empty caption with no list selection for -1. For
        // example value 3 selects list index 2.
        if (underlineType > 0) {
            btnUnderLineType.setVisibleCaption(false);
            listViewUnderLine.setSelectedIndex(getUnderlineTypeIndex(underlineType));
            btnUnderLineType.setBitmap(listViewUnderLine.getListItem(listViewUnderLine.getSelectedIndex()).getBitmap());

        } else if (underlineType == 0) {
            btnUnderLineType.setVisibleCaption(true);
            String caption = listViewUnderLine.getListItem(0).getCaption();
            btnUnderLineType.setCaption(caption);
            listViewUnderLine.setSelectedIndex(0);

        } else {
            btnUnderLineType.setVisibleCaption(true);
            btnUnderLineType.setCaption("");
            listViewUnderLine.setSelectedIndex(-1);
        }

        // The set under 16413 fills spFontSpace. A missing set, or an item at 16384 whose getType
        // is 0, leaves the spin in don't-care; any value with a type other than 0 is taken as it
        // is.
        float shadowDistance = 0;
        boolean bShadowAffect = false;
        if (charSet.itemExists(16413)) {
            HncParameterSet itemWS = charSet.getItemSet(16413);
            if (itemWS != null) {
                if (itemWS.itemExists(16384)
                        && itemWS.getType(16384) != 0) {
                    int type = itemWS.getUInt(16384);
                    shadowDistance = itemWS.getFloat(16385);
                    // type 0 values are only taken when they fit the spin's range
                    if (type == 0 && !(shadowDistance >= spFontSpace.getMin()
                            && shadowDistance <= spFontSpace.getMax())) {
                        bShadowAffect = false;
                        shadowDistance = 0;
                    } else {
                        bShadowAffect = true;
                    }
                }
            }
        }

        if (bShadowAffect) {
            spFontSpace.setCur(shadowDistance);
        } else {
            spFontSpace.setDoNotCare(true);
        }

        // Font size shows don't-care when the key is absent.
        if (charSet.itemExists(16395)) {
            spFontSize.setCur(lfCurSize);
        } else {
            spFontSize.setDoNotCare(true);
        }
        // Kerning: a value of 0 or less unchecks the box and disables the spin, a positive value
        // checks it and shows the value, and a missing key sets check state 3 with the spin in
        // don't-care.
        if (charSet.itemExists(16412)) {
            if (fFontSpace <= 0) {
                ckFontKerning.setControlChecked(2);
                spFontKerning.setDoNotCare(true);
                spFontKerning.setControlEnabled(false);
            } else {
                ckFontKerning.setControlChecked(1);
                spFontKerning.setDoNotCare(false);
                spFontKerning.setControlEnabled(true);
                spFontKerning.setCur(fFontSpace);
            }
        } else {
            ckFontKerning.setControlChecked(3);
            spFontKerning.setDoNotCare(true);
        }

        hShowActivity.getCurrentFontFaceName();

        // Checks the horizontal button whose index matches the stored alignment and unchecks the
        // rest; an unknown value maps to -1 and leaves every button unchecked. For example stored
        // 256 maps to index 3.
        int selectButtonIndex = 0;
        for (Button b : hAlignmentButtons) {
            int alignIndex = convertButtonIndexFromHAlignValue(lAlign);
            if (selectButtonIndex == alignIndex) {
                b.setChecked(true);
            } else
                b.setChecked(false);

            selectButtonIndex++;
        }

        // Same selection for vertical alignment, using the value already raised by 0x100 when the
        // vertical flag is set.
        selectButtonIndex = 0;
        for (Button b : vAlignmentButtons) {
            int alignIndex = convertButtonIndexFromVAlignValue(lVertAlignType);
            if (selectButtonIndex == alignIndex) {
                b.setChecked(true);
            } else
                b.setChecked(false);

            selectButtonIndex++;
        }

        // Each typography box is checked only for a stored 1.
        if (lParaTypo1 == 1) {
            chTypography1.setControlChecked(1);
        } else
            chTypography1.setControlChecked(2);
        if (lParaTypo2 == 1) {
            chTypography2.setControlChecked(1);
        } else
            chTypography2.setControlChecked(2);
        if (lParaTypo3 == 1) {
            chTypography3.setControlChecked(1);
        } else
            chTypography3.setControlChecked(2);

        // First-line indent: a negative value selects combo index 2 and shows its magnitude, a
        // positive one selects 1, and zero selects 0 and disables the spin. The spin shows
        // millimetres converted from logical units.
        if (paraSet.itemExists(16387) && paraSet.getType(16387) != 0) {
            float firstIndent = paraSet.getFloat(16387);
            if (firstIndent < 0) {
                cbNewLine.setSelectedIndex(2);
                firstIndent *= -1;
            } else if (firstIndent > 0) {
                cbNewLine.setSelectedIndex(1);
            } else {
                cbNewLine.setSelectedIndex(0);
            }

            if (firstIndent == 0) {
                spNewLine.setControlEnabled(false);
            } else {
                spNewLine.setCur(ShapeWSActor.UpdateUtil.LogicalToMm(firstIndent));
            }
        } else {
            // A missing or zero-typed indent leaves the combo unselected, so the OK handler writes
            // no indent.
            cbNewLine.setSelectedIndex(-1);
            spNewLine.setControlEnabled(false);
        }
        // The left gap is shown in millimetres, or as don't-care when absent or zero-typed.
        if (paraSet.itemExists(16388)
                && paraSet.getType(16388) != 0) {
            spLeftGap.setCur(ShapeWSActor.UpdateUtil.LogicalToMm(paraSet.getFloat(16388)));
        } else {
            spLeftGap.setDoNotCare(true);
        }

        // Exactly one direction radio starts checked.
        if (lRtoL == 1) {
            rbLtoR.setControlChecked(false);
            rbRtoL.setControlChecked(true);
        } else {
            rbLtoR.setControlChecked(true);
            rbRtoL.setControlChecked(false);
        }

        // OK and Cancel buttons are marked as dialog-container controls.
        if (btnOk != null) {
            btnOk.setContainerType(ContainerType.Dialog);
        }

        if (btnCancel != null) {
            btnCancel.setContainerType(ContainerType.Dialog);
        }

        final Spin fontKerningRef = spFontKerning;

        // Changing the kerning check: state 1 enables the spin, 2 disables it and sets don't-care,
        // 3 only sets don't-care.
        ckFontKerning.setOnCheckedListener(new OnCheckedListener() {
            @Override
            public final boolean onCheckedChanged(Check checkBox, int checked) {
                if (checked == 1) {
                    fontKerningRef.setDoNotCare(false);
                    fontKerningRef.setControlEnabled(true);
                } else if (checked == 2) {
                    fontKerningRef.setDoNotCare(true);
                    fontKerningRef.setControlEnabled(false);
                } else if (checked == 3) {
                    fontKerningRef.setDoNotCare(true);
                }

                return false;
            }
        });

        // Picking a font color copies it onto the color button, closes the popup and marks the
        // character brush as changed so OK sends it.
        if (cbRef != null) {
            final ColorPickerCtrl colorPick = cbRef;
            final ColorButton colorBtn = colorBtnBrush;
            cbRef.setControlListener(new IControlListener() {
                @Override
                public void doActor(String action, IControl ctrl) {
                    colorBtn.setColor(colorPick.getColor());
                    FrameEngine.getInstance().closePopup();
                    m_IsCharBrhshChange = true;

                }
            });
        }

        // The underline picker does the same for the underline color button and its own changed
        // flag.
        if(colorBtnPick != null){
            final ColorPickerCtrl colorPick = colorBtnPick;
            final ColorButton colorBtn = cbUnderlineColorBrush;
            colorBtnPick.setControlListener(new IControlListener() {
                @Override
                public void doActor(String action, IControl ctrl) {
                    colorBtn.setColor(colorPick.getColor());
                    FrameEngine.getInstance().closePopup();
                    m_IsUnderLineBrhshChange = true;
                }
            });

        }


        // Final copies let the Default and OK listeners reach these controls.
        final Check ckSCRef = ckSmallCaps;
        final Check ckACRef = ckAllCaps;
        final Check ckECHRef = ckEqualCharHeight;
        final Combo cbLSRef = cbLineSpace;

        // Clicking underline sets value 2 and shows list item 1's bitmap, or resets to value 0 and
        // the no-line caption; the underline color button is enabled only while underline is
        // checked.
        if(btnUnderline != null) {
            final Button underlineButton = btnUnderline;
            final Button underlineTypeButton = btnUnderLineType;
            final List lvUnderlineList = listViewUnderLine;
            final ColorButton underlineColorButton = cbUnderlineColorBrush;

            btnUnderline.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if(underlineButton.getChecked()) {
                        underlineType = 2;
                        underlineTypeButton.setVisibleCaption(false);
                        lvUnderlineList.setSelectedIndex(getUnderlineTypeIndex(underlineType));
                        underlineTypeButton.setBitmap(lvUnderlineList.getListItem(lvUnderlineList.getSelectedIndex()).getBitmap());
                        underlineTypeButton.invalidate();
                    } else {
                        underlineType = 0;
                        underlineTypeButton.deleteBitmap();
                        underlineTypeButton.setVisibleCaption(true);
                        underlineTypeButton.setCaption(lvUnderlineList.getListItem(0).getCaption());
                        lvUnderlineList.setSelectedIndex(0);
                        underlineTypeButton.invalidate();
                    }

                    underlineColorButton.setControlEnabled(underlineButton.getChecked());
                }
            });
        }

        // Only selections made with the pointer (mouse true) are handled. Position 0 means no
        // line; position p above 0 sets value p + 1, so position 1 gives 2 and checks the
        // underline button, while other positions leave it unchecked.
        if(listViewUnderLine != null) {
            final Button underlineButton = btnUnderline;
            final ColorButton underlineColorButton = cbUnderlineColorBrush;
            final Button underlineTypeButton = btnUnderLineType;

            listViewUnderLine.setSelectListener(new List.OnSelectionChangedListener() {
                @Override
                public final boolean onSelectionChanged(List view, int position, boolean mouse) {
                    if(!mouse) return false;

                    if(position == 0){
                        underlineType = 0;
                        underlineButton.setChecked(false);
                        underlineColorButton.setControlEnabled(false);
                        underlineTypeButton.deleteBitmap();
                        underlineTypeButton.setVisibleCaption(true);
                        List.IListItem listItem = view.getListItem(position);
                        if(listItem != null)
                            underlineTypeButton.setCaption(listItem.getCaption());
                    } else if(position > 0) {
                        underlineType = position + 1;
                        underlineButton.setChecked(underlineType == 2);
                        underlineColorButton.setControlEnabled(true);
                        underlineTypeButton.setVisibleCaption(false);
                        List.IListItem listItem =view.getListItem(position);
                        if(listItem != null)
                            underlineTypeButton.setBitmap(listItem.getBitmap());

                        underlineTypeButton.invalidateView();

                    }

                    return false;
                }

                @Override
                public final void onRightClick(List view, int position) {
                }
            });


        }
        // Default clears every character toggle, the underline state and the caps and equal-height
        // checks, and marks the shadow as changed; font names, size, spacing, kerning and colors
        // are left as they are.
        if (btnDefault != null) {
            final Button boldRef = boldButtonRef;
            final Button underlineRef = btnUnderline;
            final Button underlineTypeButtonRef = btnUnderLineType;
            final List lvListRef = listViewUnderLine;
            final Button italicRef = btnItalic;

            final Button embossRef = btnEmboss;
            final Button shadowRef = btnTextShadow;
            final Button supScriptRef = btnSuperScript;
            final Button subScripRef = btnSubScript;

            btnDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    boldRef.setChecked(false);
                    italicRef.setChecked(false);
                    underlineRef.setChecked(false);

                    underlineType = 0;
                    cbUnderlineColorBrush.setControlEnabled(false);
                    underlineTypeButtonRef.deleteBitmap();
                    underlineTypeButtonRef.setVisibleCaption(true);
                    underlineTypeButtonRef.setCaption(lvListRef.getListItem(0).getCaption());
                    lvListRef.setSelectedIndex(0);
                    underlineTypeButtonRef.invalidate();


                    shadowRef.setChecked(false);
                    isShadowChanged = true;
                    btnStrikeOut.setChecked(false);
                    btnStrikeOutDouble.setChecked(false);
                    embossRef.setChecked(false);
                    supScriptRef.setChecked(false);
                    subScripRef.setChecked(false);
                    ckSCRef.setControlChecked(2);
                    ckACRef.setControlChecked(2);
                    ckECHRef.setControlChecked(2);

                }
            });
        }

        // Emboss and shadow exclude each other: clicking emboss unchecks shadow and enables the
        // font color button only while emboss is off.
        if (btnEmboss != null) {
            final Button shadowRef = btnTextShadow;
            final Button embossRef = btnEmboss;
            final ColorButton brushRef = cbBrush;

            embossRef.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    shadowRef.setChecked(false);
                    isShadowChanged = true;
                    brushRef.setControlEnabled(!embossRef.getChecked());
                }
            });
        }

        // Clicking shadow unchecks emboss, which enables the font color button again.
        if(btnTextShadow != null) {
            final Button shadowRef = btnTextShadow;
            final Button embossRef = btnEmboss;
            final ColorButton brushRef = cbBrush;
            shadowRef.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    embossRef.setChecked(false);
                    brushRef.setControlEnabled(!embossRef.getChecked());
                    isShadowChanged = true;
                }
            });

        }

        // Superscript and subscript uncheck each other on click.
        if(btnSuperScript != null) {
            final Button supScriptRef = btnSuperScript;
            final Button subScripRef = btnSubScript;

            supScriptRef.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    subScripRef.setChecked(false);
                }
            });
        }

        if(btnSubScript != null) {
            final Button supScriptRef = btnSuperScript;

            btnSubScript.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    supScriptRef.setChecked(false);
                }
            });
        }

        // Switching spacing mode resets the spin: point mode to 38 with a 1584 maximum, factor
        // mode to 1 with a 9.99 maximum. The reset runs only when the combo passes a non-null
        // view.
        if(cbLineSpace != null) {
            final Combo spComboRef = cbLineSpace;
            final Spin spSpinRef = spLineSapce;
            cbLineSpace.setOnComboItemSelectedActorListener(new OnComboItemSelectedActorListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        if(spComboRef.getSelectedIndex() == 1){
                            spSpinRef.setMax(1584);
                            spSpinRef.setUnit(Unit.Point);
                            spSpinRef.setCur(38);
                        } else {
                            spSpinRef.setMax(((float)(HTEXTEDIT_MAXGAP - HTEXTEDIT_MINLINEGAP) / 100) - 0.01f);
                            spSpinRef.setUnit(Unit.None);
                            spSpinRef.setCur(1);
                        }
                    }
                }
            });
        }

        // First-line combo index 0 disables the indent spin; any other index enables it.
        if(cbNewLine != null) {
            final Spin spRef = spNewLine;
            final Combo cbNewlineRef = cbNewLine;
            cbNewLine.setOnComboItemSelectedActorListener(new OnComboItemSelectedActorListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null) {
                        if(cbNewlineRef.getSelectedIndex() == 0){
                            spRef.setControlEnabled(false);
                        } else {
                            spRef.setControlEnabled(true);
                        }
                    }
                }
            });
        }

        // Single and double strikeout uncheck each other on click.
        if(btnStrikeOut != null && btnStrikeOutDouble != null) {
            final Button strikeOutRef = btnStrikeOut;
            final Button strikeOutDoubleRef = btnStrikeOutDouble;
            btnStrikeOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    strikeOutDoubleRef.setChecked(false);
                }
            });
            btnStrikeOutDouble .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    strikeOutRef.setChecked(false);
                }
            });
        }

        // Checking small caps unchecks all caps and the reverse; unchecking either leaves the
        // other alone.
        if(ckSmallCaps != null && ckAllCaps != null) {
            final Check smallCapsRef = ckSmallCaps;
            final Check allCapsRef = ckAllCaps;
            ckSmallCaps.setOnCheckedListener(new OnCheckedListener() {
                @Override
                public final boolean onCheckedChanged(Check checkBox, int checked) {
                    if(checked == 1) {
                        allCapsRef.setControlChecked(2);
                    }

                    return false;
                }
            });

            ckAllCaps.setOnCheckedListener(new OnCheckedListener() {
                @Override
                public final boolean onCheckedChanged(Check checkBox, int checked) {
                    if(checked == 1) {
                        smallCapsRef.setControlChecked(2);
                    }

                    return false;
                }
            });
        }

        // The direction radios uncheck each other when one becomes checked.
        if(rbLtoR != null && rbRtoL != null) {
            final Radio ltrRef = rbLtoR;
            final Radio rtlRef = rbRtoL;
            rbLtoR.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton view, boolean checked) {
                    if(checked && rtlRef.getControlChecked()) {
                        rtlRef.setControlChecked(false);
                    }
                }
            });

            rbRtoL.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton view, boolean checked) {
                    if(checked && ltrRef.getControlChecked()) {
                        ltrRef.setControlChecked(false);
                    }
                }
            });
        }
        // The OK listener gathers the control states into the sets and executes them through the
        // actor; the references below are captured for it.
        if (btnOk != null) {
            final Spin spinFontRef = spFontSize;
            final Button boldRef = boldButtonRef;
            final Button italicRef = btnItalic;

            final Button shadowRef = btnTextShadow;
            final Button dblStrikeRef = btnStrikeOutDouble;
            final Button subScriptRef = btnSubScript;
            final Spin spinFontSpaceRef = spFontSpace;
            final Check ckFontKerningRef = ckFontKerning;

            final Spin spinFontKerningRef = spFontKerning;
            final Check ckAllcapsRef = ckAllCaps;
            final Check ckEqualCHRef = ckEqualCharHeight;

            final Spin spLineSRef = spLineSapce;
            final Spin spTopGapRef = spTopGap;
            final Spin spBottomGapRef = spBottomGap;
            final Spin spLeftGapRef = spLeftGap;
            final Spin spNewLineRef = spNewLine;
            final ColorButton spBrushRef = cbBrush;
            final ColorButton underlineColorRef = cbUnderlineColorBrush;
            final ArrayList<Button> hAlignmentRef = hAlignmentButtons;
            final ArrayList<Button> vAlignmentRef = vAlignmentButtons;
            final Check chTypo1Ref = chTypography1;
            final Check chTypo2Ref = chTypography2;
            final Check chTypo3Ref = chTypography3;
            final Radio rbRtoLRef = rbRtoL;

            final Combo cbNewLineComboRef  = cbNewLine;

            final Dialog dlgRef = m_FontParaDlg;
            final Combo cbEnFontRef = cbEnFont;
            final Combo cbComplexFontRef = cbComplexFont;
            final Combo cbLocalFontRef = cbLocalFont;
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Fetched again at click time; the edited sub-sets are attached to it under
                    // their keys before execute.
                    HncParameterSet changedAttrSet = actor.getDefault();

                    // A new character set replaces the one read in show, so only values written
                    // below go out; font size is left out while its spin is don't-care.
                    charSet = new HncParameterSet(619);
                    if (spinFontRef.getDoNotCare() == false) {
                        charSet.setFloat(16395, 10,
                                (float) spinFontRef.getCur());
                    }

                    String temp = hShowActivity.getResources().getConfiguration().locale.getLanguage();
                    temp = temp.toLowerCase();
                    temp.compareTo("");

                    String itemSetString = null;
                    // Local font item: if it contains the east-asian title marker it becomes the
                    // major EA typeface name, or the theme name of the major latin typeface when
                    // that is empty; the body marker works the same with the minor names. Any
                    // other item is written as it is.
                    if (cbLocalFontRef.getSelectedIndex() != -1) {
                        itemSetString = cbLocalFontRef.getCurItem();
                        if(itemSetString.indexOf(hShowActivity.getFontParaString("IDS_EASTASIAN_TYPEFACE_TITLE")) != -1) {
                            itemSetString = hShowActivity.getFontParaString("IDS_MAJOR_EA_TYPEFACE");
                            if(itemSetString.compareTo("") == 0) {
                                itemSetString = hShowActivity.getThemeFontName(hShowActivity.getFontParaString("IDS_MAJOR_LATIN_TYPEFACE"), false);
                            }
                        } else if(itemSetString.indexOf(hShowActivity.getFontParaString("IDS_EASTASIAN_TYPEFACE_BODY")) != -1) {
                            itemSetString = hShowActivity.getFontParaString("IDS_MINOR_EA_TYPEFACE");
                            if(itemSetString.compareTo("") == 0) {
                                itemSetString = hShowActivity.getThemeFontName(hShowActivity.getFontParaString("IDS_MINOR_LATIN_TYPEFACE"), false);
                            }
                        }

                        charSet.setString(16403, itemSetString);
                    }
                    // English font item: title and body markers become the major and minor latin
                    // names, and an item without the useLocalFont marker is written as it is. An
                    // item with the marker writes whatever itemSetString held after the local font
                    // step, null when the local combo has no selection.
                    if (cbEnFontRef.getSelectedIndex() != -1) {
                        String itemRef = cbEnFontRef.getCurItem();
                        if(itemRef.indexOf(hShowActivity.getFontParaString("IDS_LATIN_TYPEFACE_TITLE")) != -1) {
                            itemSetString = hShowActivity.getFontParaString("IDS_MAJOR_LATIN_TYPEFACE");
                        } else if(itemRef.indexOf(hShowActivity.getFontParaString("IDS_LATIN_TYPEFACE_BODY")) != -1) {
                            itemSetString = hShowActivity.getFontParaString("IDS_MINOR_LATIN_TYPEFACE");
                        } else if(itemRef.indexOf(useLocalFont) == -1) {
                            itemSetString = itemRef;
                        }

                        charSet.setString(16402, itemSetString);
                    }

                    // Complex font: an item containing a title or body marker is written as that
                    // marker string itself, otherwise as the item.
                    if (cbComplexFontRef.getSelectedIndex() != -1) {
                        itemSetString = cbComplexFontRef.getCurItem();
                        if(itemSetString.indexOf(hShowActivity.getFontParaString("IDS_CS_TYPEFACE_TITLE")) != -1) {
                            itemSetString = hShowActivity.getFontParaString("IDS_CS_TYPEFACE_TITLE");
                        } else if(itemSetString.indexOf(hShowActivity.getFontParaString("IDS_CS_TYPEFACE_BODY")) != -1) {
                            itemSetString = hShowActivity.getFontParaString("IDS_CS_TYPEFACE_BODY");
                        }

                        charSet.setString(16404, itemSetString);
                    }

                    charSet.setInt(16385, 5,
                            boldRef.getChecked() ? 1 : 0);
                    charSet.setInt(16386, 5,
                            italicRef.getChecked() ? 1 : 0);
                    // underlineType -1 means no value was known at open and none was chosen, so
                    // the underline key is left out.
                    if (underlineType >= 0) {
                        charSet.setUInt(16388, 9, underlineType);
                    }

                    charSet.setInt(16394, 5,
                            shadowRef.getChecked() ? 1 : 0);
                    charSet.setInt(16414, 5, isShadowChanged ? 1 : 0);

                    // Strikeout maps to 1 for single, 2 for double and 0 for none.
                    if (btnStrikeOut.getChecked()) {
                        charSet.setInt(16389, 5, 1);
                    } else if (dblStrikeRef.getChecked()) {
                        charSet.setInt(16389, 5, 2);
                    } else {
                        charSet.setInt(16389, 5, 0);
                    }

                    charSet.setInt(16392, 5, 
                            btnEmboss.getChecked() ? 1 : 0);
                    // Checked superscript writes 1 and offset 30; checked subscript writes 1 and
                    // offset -24. A flag that was on at open and whose partner is unchecked is
                    // written as 0; a flag that was off and stays off is left out.
                    if (btnSuperScript.getChecked()) {
                        charSet.setInt(16390, 5, 1);
                        charSet.setInt(16397, 3, 30);
                    } else if (lSuperScript != 0 && !subScriptRef.getChecked()) {
                        charSet.setInt(16390, 5, 0);
                    }

                    if (subScriptRef.getChecked()) {
                        charSet.setInt(16391, 5, 1);
                        charSet.setInt(16397, 3, -24);
                    } else if (lSubScript != 0 && !btnSuperScript.getChecked()) {
                        charSet.setInt(16391, 5, 0);
                    }

                    // When the spFontSpace spin has a value, the set under 16413 is reused if
                    // present or created, then given type 1 and the spin value, and stored back in
                    // charSet.
                    if (spinFontSpaceRef.getDoNotCare() == false) {
                        HncParameterSet shadowDistanceSet = null;
                        if (charSet.itemExists(16413)) {
                            shadowDistanceSet = charSet.getItemSet(16413);
                        } else {
                            shadowDistanceSet = new HncParameterSet(16413);
                        }
                        
                        if (shadowDistanceSet != null) {
                        	 shadowDistanceSet.setUInt(16384, 9, 1);
                             shadowDistanceSet.setFloat(16385, 10, (float) spinFontSpaceRef.getCur());
                        	charSet.setItemSet(16413, shadowDistanceSet);
                        }
                    }

                   
                    // Kerning check 1 writes the spin value, or 12 when the spin is don't-care, in
                    // which case the spin also shows 12; check 2 writes 0; check 3 writes nothing.
                    if (ckFontKerningRef.getControlChecked() == 1) {
                        if (spinFontKerningRef.getDoNotCare()) {
                            charSet.setFloat(16412, 10, 12.0f);
                            spinFontKerningRef.setCur(12);
                        } else
                            charSet.setFloat(16412, 10,
                                    (float) spinFontKerningRef.getCur());
                    } else if (ckFontKerningRef.getControlChecked() == 2) {
                        charSet.setFloat(16412, 10, 0.0f);
                    }

                    // Small caps takes precedence over all caps: 1 for small, else 2 for all, else
                    // 0.
                    if(ckSmallCaps.getControlChecked() == 1) {
                        charSet.setUInt(16416, 9, 1);
                    } else if(ckAllcapsRef.getControlChecked() == 1) {
                        charSet.setUInt(16416, 9, 2);
                    } else {
                        charSet.setUInt(16416, 9, 0);
                    }

                    if(ckEqualCHRef.getControlChecked() == 1) {
                        charSet.setInt(16417, 5, 1);
                    } else {
                        charSet.setInt(16417, 5, 0);
                    }


                    // Spacing is written only with a combo selection, a spin value and an existing
                    // spacing set; point mode stores the spin value, factor mode stores spin * 100
                    // - 100, so 1.5 gives 50.
                    if (cbLSRef.getSelectedIndex() >= 0) {
                        if (spLineSRef.getDoNotCare() == false) {
                            if (lineSet != null && lineSet.itemExists(16389)) {
                                HncParameterSet lineSpacingSet = lineSet.getItemSet(16389);

                                if (lineSpacingSet != null) {
                                    double lineValue = spLineSRef.getCur();
                                    if(cbLSRef.getSelectedIndex() == 1) {
                                        lineSpacingSet.setUInt(16384, 9, 1);
                                        lineSpacingSet.setFloat(16385, 10, (float)lineValue);
                                    } else {
                                        lineSpacingSet.setUInt(16384, 9, 0);
                                        lineSpacingSet.setFloat(16385, 10, (float)(lineValue * 100 + (double)HTEXTEDIT_MINLINEGAP));
                                    }
                                }
                            }
                        }
                    }

                    // A gap is rewritten only if the spin differs from the value shown at open;
                    // then its unit type becomes 0 and the absolute value is stored, so an
                    // unchanged relative gap keeps its font-size-based form.
                    if (lineSet != null && spTopGapRef.getDoNotCare() == false) {
                        if(spTopGapRef.getCur() != mOldLineTopGap) {
                            lineSet.setUInt(16387, 9, 0);
                            lineSet.setFloat(16385, 10, (float)spTopGapRef.getCur());
                        }
                    }
                    if (lineSet != null && spBottomGapRef.getDoNotCare() == false) {
                        if(spBottomGapRef.getCur() != mOldLineBottomGap ) {
                            lineSet.setUInt(16388, 9, 0);
                            lineSet.setFloat(16386, 10, (float)spBottomGapRef.getCur());
                        }
                    }

                    // The left gap converts from millimetres back to logical units and is skipped
                    // while don't-care.
                    if (spLeftGapRef.getDoNotCare() == false) {
                        double leftValue = spLeftGapRef.getCur();
                        paraSet.setFloat(16388, 10,
                                (float) ShapeWSActor.UpdateUtil.MmToLogical(leftValue));
                    }

                    // With a first-line selection, index 2 stores minus the spin value, index 1
                    // the spin value and index 0 zero, each converted to logical units.
                    if (cbNewLineComboRef.getSelectedIndex() != -1) {
                        float indentValue = 0;
                        int selIndex = cbNewLineComboRef.getSelectedIndex();

                        if (selIndex == 2) {
                            indentValue = -1 * (float) spNewLineRef.getCur();
                        } else if (selIndex == 1) {
                            indentValue = (float) spNewLineRef.getCur();
                        }

                        paraSet.setFloat(16387, 10,
                                (float) ShapeWSActor.UpdateUtil.MmToLogical(indentValue));
                    }
                    // The edited line set is put back into paraSet.
                    if (lineSet != null)
                        paraSet.setItemSet(16390, lineSet);


                    // Brush sets are rebuilt from the color buttons on each OK, but each is sent
                    // only when its changed flag is set.
                    charBurshSet = new HncParameterSet(32772);
                    charBurshSet = ShapeWSActor.UpdateUtil.getColorSetFromColorButton(spBrushRef);

                    underlineBrushSet = ShapeWSActor.UpdateUtil.getColorSetFromColorButton(underlineColorRef);

                    underlineBrushSet = new HncParameterSet(32772);
                    underlineBrushSet = ShapeWSActor.UpdateUtil.getColorSetFromColorButton(underlineColorRef);

                    // selAlign counts up to the first checked button; if none is checked it equals
                    // the list size and alignment is not written. For example the third button
                    // checked gives index 2, which converts to 2.
                    int alignValue = 0;
                    int selAlign = 0;
                    for (Button b : hAlignmentRef) {
                        if (b.getChecked()) {
                            alignValue = selAlign;
                            break;
                        }
                        selAlign++;
                    }
                    if (selAlign != hAlignmentRef.size()) {
                        int attrIndex = convertHAlignValueFromButtonIndex(alignValue);
                        paraSet.setInt(16385, 5, attrIndex);
                    }

                    // A vertical index from 3 to 5 converts to a value above 256: 0x100 is removed
                    // and the vertical flag is set to 1, so index 4 gives 288, stored as 32 with
                    // flag 1. Nothing is written without a checked button or a text-document set.
                    alignValue = 0;
                    selAlign = 0;
                    for (Button b : vAlignmentRef) {
                        if (b.getChecked()) {
                            alignValue = selAlign;
                            break;
                        }
                        selAlign++;
                    }
                    if (selAlign != vAlignmentRef.size() && textDocSet != null) {
                        int attrIndex = convertVAlignValueFromButtonIndex(alignValue);
                        if(attrIndex > 256) {
                            attrIndex -= 256;

                            textDocSet.setInt(16401, 5, 1);
                        } else {
                            textDocSet.setInt(16401, 5, 0);
                        }
                        textDocSet.setInt(16385, 5, attrIndex);
                        changedAttrSet.setItemSet(629, textDocSet);
                    }

                    // Typography boxes write 1 when checked and 0 otherwise.
                    if (chTypo1Ref.getControlChecked() == 1) {
                        paraSet.setUInt(16395, 9, 1);
                    } else {
                        paraSet.setUInt(16395, 9, 0);
                    }

                    if (chTypo2Ref.getControlChecked() == 1) {
                        paraSet.setUInt(16394, 9, 1);
                    } else {
                        paraSet.setUInt(16394, 9, 0);
                    }

                    if (chTypo3Ref.getControlChecked() == 1) {
                        paraSet.setUInt(16393, 9, 1);
                    } else {
                        paraSet.setUInt(16393, 9, 0);
                    }

                    // a change of text direction swaps left and right alignment
                    boolean bAlignRevert = false;
                    // The direction is always written, 1 for right-to-left and 0 otherwise; the
                    // swap flag is set only when an existing value differs from the new one.
                    if (rbRtoLRef.getControlChecked()) {
                        if(paraSet.itemExists(16397) && paraSet.getUInt(16397) == 0) {
                            bAlignRevert = true;
                        }

                        paraSet.setUInt(16397, 6, 1);
                    } else {
                        if(paraSet.itemExists(16397) && paraSet.getUInt(16397) == 1) {
                            bAlignRevert = true;
                        }
                        paraSet.setUInt(16397, 6, 0);
                    }
                    
                    // Only the values 1 and 2 are exchanged; other alignments stay as they are.
                    if(bAlignRevert) {
                    	int nHAlign = paraSet.getInt(16385);
                    	if(nHAlign == 1)
                    		paraSet.setInt(16385, 5, 2);
                    	else if(nHAlign == 2)
                    		paraSet.setInt(16385, 5, 1);
                    }

                    // Character and paragraph sets go back under the keys they were read from; the
                    // character brush only after a color pick.
                    changedAttrSet.setItemSet(16385, charSet);

                    if(m_IsCharBrhshChange)
                        changedAttrSet.setItemSet(16386, charBurshSet);
                    

                    changedAttrSet.setItemSet(16384, paraSet);

                    // The underline set is reused when present or created with id 643; its brush
                    // is replaced only after an underline color pick, and the set is attached in
                    // either case.
                    HncParameterSet itemSet = changedAttrSet.getItemSet(16387);
                    if(itemSet == null) {
                        itemSet = new HncParameterSet(643);
                    }
                    if(m_IsUnderLineBrhshChange)
                        itemSet.setItemSet(16384, underlineBrushSet);

                    changedAttrSet.setItemSet(16387, itemSet);

                    // Execute runs before release; the dialog then closes and the activity is
                    // asked to redraw.
                    actor.execute(changedAttrSet);
                    actor.release();
                    dlgRef.dismiss();

                    hShowActivity.HslUpdateView(262144);

                }
            });
        }

        // Cancel releases the actor and closes the dialog without executing anything.
        if (btnCancel != null) {
            final Dialog dlgRef = m_FontParaDlg;
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actor.release();
                    dlgRef.dismiss();
                }
            });
        }
    }

    /**
     * Maps an underline value to its list index: values above 1 lose one, so 2 gives 1 and 5 gives
     * 4, while 0 stays 0. It reverses the position + 1 rule used by the list listener.
     */
    private int getUnderlineTypeIndex(int underlineValue) {
        if(underlineValue > 1)
            return underlineValue - 1;
        else
            return underlineValue;
    }

    /**
     * Turns a vertical button index into the stored value; indexes 3 to 5 give the plain values 8,
     * 32 and 16 plus 256, and any other index gives -1.
     */
    private int convertVAlignValueFromButtonIndex(int value) {
        switch (value) {
            case 0: {      //Top
                return 8;
            }
            case 1: {      //Middle
                return 32;
            }
            case 2: {       //Bottom
                return 16;
            }
            case 3: {       //Top Centered
                return 264;
            }
            case 4: {       //Center Centered
                return 288;
            }
            case 5: {       //Bottom Centered
                return 272;
            }
            default:
                return -1;
        }
    }

    /**
     * Turns a horizontal button index into the stored value; an unknown index gives -1.
     */
    private int convertHAlignValueFromButtonIndex(int value) {
        switch (value) {
            case 0: {      //Left
                return 1;
            }
            case 1: {      //Center
                return 4;
            }
            case 2: {       //Right
                return 2;
            }
            case 3: {       //Justify
                return 256;
            }
            case 4: {       //Distribute
                return 512;
            }
            default:
                return -1;
        }
    }
    
    /**
     * Reverses the horizontal mapping when the dialog opens; an unknown stored value gives -1, so
     * no button is checked.
     */
    private int convertButtonIndexFromHAlignValue(int value) {
        switch (value) {
            case 1: {
                return 0;       //Left
            }
            case 4: {        //Center
                return 1;
            }
            case 2: {      //Right
                return 2;
            }
            case 256: {      //Justify
                return 3;
            }
            case 512: {        //Distribute
                return 4;
            }
            default:
                return -1;
        }
    }

    /**
     * Reverses the vertical mapping; the value passed in already includes the 0x100 added for the
     * vertical flag, and an unknown value gives -1.
     */
    private int convertButtonIndexFromVAlignValue(int value) {
        switch (value) {
            case 8: {
                return 0;
            }
            case 16: {
                return 2;
            }
            case 32: {
                return 1;
            }
            case 264: {
                return 3;
            }
            case 288: {
                return 4;
            }
            case 272: {
                return 5;
            }
            default:
                return -1;
        }
    }

}
