/*
 * Runs a six-page cell property dialog covering number format, alignment, font, border, fill and
 * protection. Values are read from an HncParameterSet and the HclDoc into controls, and the user's
 * choices are written back into the same set when OK is pressed. The call order is fixed:
 * init(set, actor, parent) loads the layout, binds the controls and wires the handlers, then
 * show() fills every page through initCellProperties and its init* helpers. Those helpers share
 * the item-set references m_setFormatInfo and m_setParaShape, which initAlign assigns. On OK the
 * onApply* steps run in a fixed order and the filled set goes either to the parent style dialog or
 * to actor.execute. Handlers share state with the apply steps through mask fields, tri-state
 * fields and the change flags m_bChanged and m_bCharChanged.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontEditCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Controller over a loaded dialog layout. The dialog, context, set and actor fields are inherited
 * and assigned in init(). The parent CellStyleDlg must be supplied through init(set, actor,
 * parent) before show(), because the OK, Cancel, tab and border handlers and onCloseDialog all use
 * its check boxes and its modify-style button.
 */
public class CellPropertyDlg extends HclDialog implements Dialog.IDialogListener {
    // Control variable;
    private DialogButton ok;

    /**
     * Closes the dialog without applying anything and releases the actor.
     */
    private DialogButton cancel;

    /**
     * A page switch clears m_bStyleAlign and m_bStyleCharFont and then sets one of them for pages
     * 1 and 2; page 5 also ticks the parent's protection box.
     */
    private Tab tab;

    /**
     * Category index from 0 to 11. The same index picks the panel layout in formatChangeView and
     * the format builder in onApplyValFormat, so both switches must keep one numbering, matching
     * the order of the category resource lines.
     */
    private List mListformatCategory;

    /**
     * Ends up bound to the control found by the second of its two lookups in getControls. It is
     * the read-only, multi-line explanation shown for most categories, and every
     * initCellFormatValue* builder except General, Fraction, Exponent and String writes into it.
     */
    private Edit mEditExplainStr;

    /**
     * Bound to the general description edit. It is shown instead of mEditExplainStr for the
     * General and String categories, whose builders write their text here.
     */
    private Edit mEditExplainStrSpecial;

    /**
     * Number of decimals. Its value sets how many sample digits the minus list shows, and it is
     * cast to int for the Number, Currency, Account, Percent and Exponent format strings.
     */
    private Spin mSpinFractionPoint;

    /**
     * Positions match doc.getCurrencySymbol indices because initFormatValue adds the symbols in
     * doc order, so the selected index goes straight to the doc's currency queries and format
     * builders.
     */
    private Combo mComboCurSymbol;

    /**
     * This and the following panels wrap one option group each; SetInvisibleAll hides them all and
     * formatChangeView shows the ones the chosen category needs.
     */
    private LinearPanel mLinearPoint;

    private LinearPanel mLinearCurSymbol;

    private LinearPanel mLinearMinus;

    private LinearPanel mLinearDateType;

    private LinearPanel mLinearTimeType;

    private LinearPanel mLinearFractionType;

    private LinearPanel mLinearOtherType;

    private LinearPanel mLinearUserType;

    /**
     * Tri-state check read through getControlChecked, where 1 means checked and 2 unchecked. Only
     * state 1 turns into the thousands-separator flag in onApplyValFormat.
     */
    private Check mCheckComma;

    /**
     * Deletes the selected user format from the doc and from the list at once, without waiting for
     * OK. updateDeleteBtn keeps it disabled for the first 48 list positions.
     */
    private Button mBtnDelete;

    /**
     * Rebuilt by initMinusList with sample captions. Only its selected position reaches the Number
     * and Currency format builders, so a caption change never alters what is stored.
     */
    private List mListMinus;

    /**
     * The date, time, fraction, other and user lists are refilled by their initCellFormatValue*
     * builders. Their selected positions are what onApplyValFormat hands to the doc builders.
     */
    private List mListDate;

    private List mListTime;

    private List mListFraction;

    private List mListOther;

    private List mListUser;

    /**
     * Text typed here wins over the user list in onApplyValFormat. Selecting a user list entry
     * copies that entry's caption here.
     */
    private Edit mEditUserFormat;

    /**
     * Holds the stored horizontal value minus one for cells, or the getTextBoxHAlign position when
     * an object is selected. onApplyAlign adds one back before storing.
     */
    private Combo mComboHAlign;

    /**
     * Holds the stored vertical value minus one, which is -1 when the stored flag is off.
     */
    private Combo mComboVAlign;

    /**
     * The word wrap, fit-into-cell and merge checks use 1 for checked, 2 for unchecked and 3 for
     * undetermined. These map to 1, 0 and 2 in the matching m_b* int fields.
     */
    private Check mCheckWordWrap;

    private Check mCheckFitCell;

    private Check mCheckMergeCells;

    /**
     * Margin spins show half of the stored paragraph value. setAlignControls shifts right by one
     * to load, and onApplyAlign shifts left by one to store.
     */
    private Spin mSpinLeftMargin;

    private Spin mSpinRightMargin;

    /**
     * The checked radio picks zero, positive or negative indent. This gives index 0, 1 or 2 into
     * m_nOldHwpIndentation, and -1 is used when none is checked.
     */
    private Radio mRadioNormal;

    private Radio mRadioPositive;

    private Radio mRadioNegative;

    private Button mBtnNonePattern;

    /**
     * Shows the indent magnitude, which is half the stored value and never negative. It is enabled
     * only while the positive or negative radio is on.
     */
    private Spin mSpinIndent;

    /**
     * Size in whole units, equal to the stored height divided by 100. Its range is set in
     * initCharShape.
     */
    private Spin mSpinCharSize;

    /**
     * Filtering font combo filled by FontNameComboInit. Its current caption becomes the face name
     * on apply through ChangedLocaleFontName.
     */
    private FontEditCombo mComboFaceName;

    /**
     * The sub size, ratio, offset and spacing spins each add HCSM_LANGSHAPE and their own HLSM_*
     * bit when their value changes.
     */
    private Spin mSpinCharSubSize;

    private Spin mSpinCharRatio;

    private Spin mSpinCharOffset;

    private Spin mSpinCharSpacing;

    /**
     * The dash list buttons are enabled and disabled together with the underline, account line and
     * strike-out toggles they belong to.
     */
    private Button mButtonDashList;

    private Button mButtonDashList_Acc;

    private Button mButtonDashList_Out;

    /**
     * Effect toggles. onApplyCharShape writes 1 or 0 for each from getChecked. The click handlers
     * keep outline and shadow apart from emboss and engrave, and superscript apart from subscript.
     */
    private Button mBtnCharBold;

    private Button mBtnCharItalic;

    private Button mBtnCharUnderLine;

    private Button mBtnCharAccountLine;

    private Button mBtnCharStrikeOut;

    private Button mBtnCharOutLine;

    private Button mBtnCharShadow;

    private Button mBtnCharEmboss;

    private Button mBtnCharEngrave;

    private Button mBtnCharSuperScript;

    private Button mBtnCharSubScript;

    /**
     * Clears every effect toggle through disableCharCtrlAll.
     */
    private Button mBtnCharNormal;

    /**
     * Gets four entries in initCharShape. Its selected index is written as the underline value,
     * and the uncheck handler resets it to 0.
     */
    private Combo mComboUnderLineType;

    /**
     * The shape lists are image data sources cut from strips; the selected index is written as the
     * line shape.
     */
    private List mListUnderLineShape;

    /**
     * Account line shape. Unlike the other line settings, it is read from and written to the
     * format-info item set, not the character one.
     */
    private List mListAccontLineShape;

    private List mListStrikeOutShape;

    /**
     * Color buttons only display a color. onApplyCharShape reads the paired ColorPickerCtrl, and
     * each picker listener copies its value into the button.
     */
    private ColorButton mColorTextColor;

    private ColorButton mColorTextBackColor;

    private ColorButton mColorUnderLine;

    private ColorButton mColorAccountLine;

    private ColorButton mColorStrikeOutLine;

    /**
     * Pickers are what the apply steps read. The character pickers also set m_bCharChanged, so
     * picking a color causes both text colors to be written.
     */
    private ColorPickerCtrl mColorPickTextColor;

    private ColorPickerCtrl mColorPickTextBackColor;

    private ColorPickerCtrl mColorPickUnderLine;

    private ColorPickerCtrl mColorPickAccountLine;

    private ColorPickerCtrl mColorPickStrikeOut;

    /**
     * While index 0 is selected, each edge button click is undone, so no single edge can be
     * switched on.
     */
    private List mListBorderStyle;

    /**
     * One border color is written to every checked edge.
     */
    private ColorButton mColorBorder;

    private ColorPickerCtrl mColorPickBorder;

    /**
     * None clears all eight edges; outside and inside set or clear their groups depending on the
     * style index.
     */
    private Button mBtnBorderNone;

    private Button mBtnBorderOutSide;

    private Button mBtnBorderInSide;

    private Button mBtnBorderLeft;

    private Button mBtnBorderHInside;

    private Button mBtnBorderRight;

    private Button mBtnBorderTop;

    private Button mBtnBorderVInside;

    private Button mBtnBorderBottom;

    private Button mBtnBorderDiagDown;

    private Button mBtnBorderDiagUp;

    /**
     * Fill colors. Apply writes both of them whenever a pattern is selected.
     */
    private ColorButton mColorBackPattern;

    private ColorButton mColorPattern;

    private ColorPickerCtrl mColorPickBackPattern;

    private ColorPickerCtrl mColorPickPattern;

    /**
     * The position is the stored pattern value minus one.
     */
    private List mListPattern;

    /**
     * Protection checks use 1 for checked, 2 for unchecked and 3 for undetermined.
     */
    private Check mCheckLocked;

    private Check mCheckHidden;

    /**
     * Read-only, multi-line text filled from a string resource in initProtect.
     */
    private Edit mEditProtectStr;

    /**
     * Shows the doc's locale item for the current locale code. Its text also picks the default
     * decimal count in initCellProperties.
     */
    private Label mLabelLocale;

    /**
     * Owning style dialog. It is only assigned by init(set, actor, parent).
     */
    private CellStyleDlg parent;

    /**
     * True after init(set, actor, parent). In that mode OK hands the result to the parent instead
     * of executing it, and onApplyAlign always raises the alignment flags.
     */
    private boolean isStartCellStyle = false;

    /**
     * Taken from the frame activity when this object is built, so the activity must already be an
     * HCell with its view layout in place.
     */
    private HclDoc doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

    /**
     * Category index parsed from the current format. A negative value leaves the category list
     * unselected.
     */
    private int m_nCategory = 0;

    /**
     * Minus-style index parsed from the current format; it is applied only when it is not
     * negative.
     */
    private int m_nMinusSelection = 0;

    /**
     * Currency symbol index from the doc; it is applied only when the combo holds items.
     */
    private int m_nCurrencySymbolSelection = 0;

    /**
     * Preset decimal count: 0 when the locale label reads KR or JP, otherwise 2.
     */
    private int m_nFractionPoint = 0;

    /**
     * Thousands-separator flag. It is loaded from the doc, then kept in step by the comma check
     * listener, and read by initCellFormatValueNumber to choose a grouped or a plain sample.
     */
    private boolean m_b1000UnitComma = false;

    /**
     * Position inside the date, time, fraction or other list for the parsed category.
     */
    private int m_nFormatSelection = 0;

    /**
     * Copy of m_nLocale taken in initCellProperties.
     */
    private int m_nLocaleSelection = 0;

    private int m_nLocale;

    /**
     * Combo positions derived in initAlign; -1 means no selection.
     */
    private int m_nHAlignment = -1;

    private int m_nVAlignment = -1;

    /**
     * Tri-state values: 0 off, 1 on, 2 undetermined. They are loaded in initAlign and refreshed
     * from the checks in onApplyAlign. enableParagraphBasic reads the loaded value, not the live
     * check.
     */
    private int m_bMergeCells = 0;

    private int m_bWordWrap = 0;

    private int m_bFitIntoCell = 0;

    /**
     * Set only by onApplyBorder. Because OK runs that step after onApplyAlign, getChanged() sees
     * it in onApplyPattern but not in the alignment step.
     */
    private boolean m_bChanged = false;

    /**
     * True when set value 23058 or 23057 is positive. It makes getChanged() true for every apply
     * step from the start.
     */
    private boolean m_bIgnoreDontCare = false;

    /**
     * Item set 23043 of the set, assigned in initAlign. Margins and indent are stored here
     * doubled.
     */
    private HncParameterSet m_setParaShape;

    /**
     * Item set 23041, assigned in initAlign. The char, border, pattern, protect and format apply
     * steps reuse it, so initAlign must run before any of them.
     */
    private HncParameterSet m_setFormatInfo;

    /**
     * Set when the horizontal combo changes and again in onApplyAlign.
     */
    private boolean m_bAlignChanged = false;

    /**
     * Tri-state 0, 1 or 2 loaded in initProtect. A loaded 2 keeps onApplyProtect from writing a
     * value for that check.
     */
    private int m_bLocked;

    private int m_bHidden;

    // Font style
    private static final int MIN_FONT_SIZE = 1;

    /**
     * Font spin limits. Size runs from MIN_FONT_SIZE to this value; the following pairs bound sub
     * size, ratio, spacing and offset, and initCharShape applies them all.
     */
    private static final int MAX_FONT_SIZE = 409;

    private static final int MIN_FONT_REF_SIZE = 10;

    private static final int MAX_FONT_REF_SIZE = 250;

    private static final int MIN_FONT_RATIO = 50;

    private static final int MAX_FONT_RATIO = 200;

    private static final int MIN_FONT_SPACE = -50;

    private static final int MAX_FONT_SPACE = 50;

    private static final int MIN_FONT_OFFSET = -100;

    private static final int MAX_FONT_OFFSET = 100;

    /**
     * Stored height divided by 100, so 1200 becomes 12. onApplyCharShape multiplies it back.
     */
    private int mCharHeight = 1;

    /**
     * Face name read from key 16385. When it is empty, FontNameComboInit selects an empty caption.
     */
    private String mLangFontName = "";

    private int mLangFontType = 0; // enum HCHAR_HEIGHT_TYPE

    /**
     * Stays -1 when the key is absent. onApplyCharShape skips writing size, ratio, spacing or
     * offset when the spin value it reads is -1.
     */
    private int mLangFontSize = -1;

    private int mLangFontRatio = -1;

    private int mLangFontSpace = 0;

    private int mLangFontOffSet = 0;

    /**
     * HCSM_* bits OR'ed in by the spin listeners and by onApplyCharShape, then written whole to
     * key 16481 of the char set. It is only ever OR'ed, so bits added earlier in the dialog's life
     * stay set.
     */
    private int mMask = 0;

    /**
     * HLSM_* bits for the language shape, written to key 16482 of the char set.
     */
    private int mFaceMask = 0;

    /**
     * Colors in the set's byte order, converted for display by getARGBColor.
     */
    private int mTextColor = Color.BLACK;

    private int mTextBackColor = Color.WHITE;

    /**
     * Set by the character color pickers and by switching on underline, account line or
     * strike-out. It gates the text and back color writes in onApplyCharShape.
     */
    private boolean m_bCharChanged = false;

    /**
     * Border style index and color, read in initBorder and recomputed in onApplyBorder.
     */
    private int mBorderStyle = 0;

    private int mBorderColor = 0;

    /**
     * True while the alignment page is showing. During that time, combo changes tick the parent's
     * alignment box.
     */
    private boolean m_bStyleAlign = false;

    /**
     * True while the font page is showing.
     */
    private boolean m_bStyleCharFont = false;

    /**
     * Set when the size spin changes. It makes onApplyCharShape tick the parent's font box.
     */
    private boolean m_bCharSizeState = false;

    /**
     * HCSM_* constants are single-bit flags for mMask. HCSM_LANGSHAPE shares its value with
     * HLSM_SIZE, but the two go into different masks.
     */
    private static final int HCSM_ITALIC = 0x00000001;

    private static final int HCSM_BOLD = 0x00000002; // CharBold

    private static final int HCSM_EMBOSS = 0x00000004; // CharEmboss

    private static final int HCSM_ENGRAVE = 0x00000008; // CharEngrave

    private static final int HCSM_SUPERSCRIPT = 0x00000010;

    private static final int HCSM_SUBSCRIPT = 0x00000020;

    private static final int HCSM_HEIGHT = 0x00000200; // CharHeight

    private static final int HCSM_TEXTCOLOR = 0x00000400; // TXTColor

    private static final int HCSM_SHADECOLOR = 0x00000800; // CharShade

    private static final int HCSM_UNDERLINETYPE = 0x00001000; // CharUnderline

    private static final int HCSM_UNDERLINESHAPE = 0x00002000;

    private static final int HCSM_UNDERLINECOLOR = 0x00004000;

    private static final int HCSM_OUTLINETYPE = 0x00008000; // CharOutline

    private static final int HCSM_SHADOWTYPE = 0x00010000; // CharShadow

    private static final int HCSM_STRIKEOUTTYPE = 0x00100000; // CharStrikethrough

    private static final int HCSM_STRIKEOUTSHAPE = 0x00400000;

    private static final int HCSM_STRIKEOUTCOLOR = 0x00800000;

    private static final int HCSM_LANGSHAPE = 0x01000000;

    /**
     * HLSM_* bits for mFaceMask.
     */
    private static final int HLSM_SIZE = 0x01000000;

    private static final int HLSM_RATIO = 0x02000000;

    private static final int HLSM_SPACING = 0x04000000;

    private static final int HLSM_OFFSET = 0x08000000;

    private static final int HLSM_FACENAME = 0x10000000;

    private static final int HLSM_FONTTYPE = 0x20000000;

    /**
     * HPSM_* bits for m_nMask.
     */
    private static final int HPSM_LEFTMARGIN = 0x00000001;

    private static final int HPSM_RIGHTMARGIN = 0x00000002;

    private static final int HPSM_INDENTATION = 0x00000004;

    private static final int HPSM_TEXTALIGNMENT = 0x00000800;

    private static final int HPSM_LINEWRAP = 0x00020000;

    private static final int HCL_OBJ_TEXTBOX = 0;

    /**
     * Stored horizontal alignment values. enableParagraphBasic compares them with the combo index
     * plus one, which lines up with the cell list, where index equals value minus one.
     */
    private static final int HCL_HALIGN_NONE = 0;

    private static final int HCL_HALIGN_GENERAL = 1;

    private static final int HCL_HALIGN_LEFT = 2;

    private static final int HCL_HALIGN_CENTER = 3;

    private static final int HCL_HALIGN_RIGHT = 4;

    private static final int HCL_HALIGN_FILL = 5;

    private static final int HCL_HALIGN_JUSTIFY = 6;

    private static final int HCL_HALIGN_EQUALITY = 8;

    private static final int HCL_HALIGN_DIVISION = 9;

    private static final int HCL_VALIGN_NONE = 0;

    /**
     * Direction values read from set item 16517 when an object is selected. 0 and ETDIR_LRTB use
     * the horizontal text-box list; the other two use the vertical one.
     */
    private static final int ETDIR_LRTB = 0x0001;

    private static final int ETDIR_TBRL_VERTICAL = 0x0008;

    private static final int ETDIR_TBRL_VERTICAL_ALL = 0x0010;

    /**
     * Means no pattern or no color. initPattern falls back to it when a flag is off.
     */
    private static final int HCLPICK_PATTERN_UNDETERMINE = -1;

    /**
     * Static, and rewritten on each init(), so each dialog builds its samples from the locale
     * current at its own init.
     */
    private static String sLang = Locale.getDefault().getLanguage();

    private static String sCountry = Locale.getDefault().getCountry();

    // minus symbols (triangle type)
    private static final String HCL_MINUS_SYMBOL1 = "\u25B3";

    /**
     * Triangle minus marks used by minus-list items 5 and 6.
     */
    private static final String HCL_MINUS_SYMBOL2 = "\u25B2";

    private static final int ePreCurrencySymbol = 0;

    /**
     * Codes returned by GetLocaleLCID and passed to the doc's locale queries and format builders.
     */
    private static final int sKOR = 1042;

    private static final int sJPN = 1041;

    private static final int sCHN = 2052;

    private static final int sTIW = 1028;

    private static final int sENG = 1033;

    private static final int sGBR = 2057;

    private static final int sESP = 1034;

    private static final int sENG_ES = 0x540A;

    private static final int sFRA = 1036;

    private static final int sDEU = 1031;

    private static final int sITA = 1040;

    private static final int sRUS = 1049;

    private static final int sPRT = 2070;

    private static final int sBRN = 1046;

    private static final int sHUN = 1038;

    private static final int sROM = 1048;

    private static final int sEST = 1061;

    private static final int sLTU = 1063;

    private static final int sLAT = 1062;

    private static final int sBUL = 1026;

    private static final int sSLO = 1060;

    private static final int sNED = 1043;

    private static final int sPOL = 1045;

    private static final int sGRE = 1032;

    private static final int sFIN = 1035;

    private static final int sNOR = 1044;

    private static final int sSWE = 1053;

    private static final int sCRO = 1050;

    private static final int sDEN = 1030;

    private static final int sCZE = 1029;

    private static final int sUKR = 1058;

    private static final int sKAZ = 1087;

    private static final int sIDN = 1057;

    private static final int sTHA = 1054;

    private static final int sMAS = 1086;

    private static final int sVIE = 1066;

    private static final int sLAO = 1108;

    private static final int sCAM = 1107;

    private static final int sIND = 1081;

    // for serbian in ME & RS
    private static final int sSRB = 10266;

    private static final int sARB = 14337; // 0x3801

    /**
     * Radio index 0, 1 or 2 seen when the indent was loaded.
     */
    private int m_nOldHwpIndentationIndex = 1;

    /**
     * Raw stored indent per radio index, kept doubled, so 2000 shows as 1000 in the spin.
     * initParagraphBasicDlg resets entries 1 and 2, and setAlignControls overwrites the loaded
     * one.
     */
    private int[] m_nOldHwpIndentation = new int[] { 0 /* none */,
            2000 /* positive */, 2000 /* negative */};

    /**
     * The margin spins range from minus to plus this value.
     */
    private int m_nColWidth = 50000;

    /**
     * Upper bound of the indent spin.
     */
    private int m_nBlockHeight = 50000;

    private int m_nPageBlockHeight = 50000;

    /**
     * Start value given to the margin and indent spins before any stored values load.
     */
    private int m_URCRation = 1000;

    /**
     * Written to key 16480 only when getChanged() is true, otherwise 0.
     */
    private int m_nMask = 0; // HPSM_***

    // font files that are added to the face name combo as "more" items
    private String[] moreFontList = { "AndroidClock.ttf",
            "AndroidClock_Highlight.ttf", "AndroidClock_Solid.ttf",
            "AndroidEmoji.ttf", "DroidNaskh-Regular.ttf",
            "DroidSansArmenian.ttf", "DroidSansEthiopic-Regular.ttf",
            "DroidSansFallback.ttf", "DroidSansGeorgian.ttf",
            "DroidSansHebrew-Bold.ttf", "DroidSansHebrew-Regular.ttf",
            "DroidSansMono.ttf", "DroidSans_Subset.ttf",
            "DroidSerif-Bold.ttf", "DroidSerif-BoldItalic.ttf",
            "DroidSerif-Italic.ttf", "DroidSerif-Regular.ttf",
            "GS45_Arab_AndroidOS.ttf", "LindseyforSamsung-Regular.ttf",
            "SamsungBengali.ttf", "SamsungDevanagari.ttf",
            "SamsungGujarathi.ttf", "SamsungKannada.ttf",
            "SamsungKorean-Bold.ttf", "SamsungKorean.ttf",
            "SamsungKoreanBrowser-Bold.ttf", "SamsungKoreanBrowser.ttf",
            "SamsungMalayalam.ttf", "SamsungOriya.ttf", "SamsungPunjabi.ttf",
            "SamsungSans-Num35.ttf", "SamsungSans-Num45.ttf",
            "SamsungSans_Bold.ttf", "SamsungSans_Light.ttf",
            "SamsungSans_Medium.ttf", "SamsungSans_Regular.ttf",
            "SamsungSans_Thin.ttf", "SamsungSinhala.ttf",
            "SamsungTamil.ttf", "HANWeb.ttf", "HANWing2.ttf", "HANWing3.ttf",
            "HANWings.ttf", "SamsungTelugu.ttf", "SamsungThai.ttf",
            "SFinder.ttf", "NotoColorEmoji.ttf", "NotoSansBengali-Bold.ttf",
            "NotoSansBengali-Regular.ttf", "NotoSansBengaliUI-Bold.ttf",
            "NotoSansBengaliUI-Regular.ttf", "NotoSansDevanagari-Bold.ttf",
            "NotoSansDevanagari-Regular.ttf",
            "NotoSansDevanagariUI-Bold.ttf",
            "NotoSansDevanagariUI-Regular.ttf", "NotoSansKannada-Bold.ttf",
            "NotoSansKannada-Regular.ttf", "NotoSansKannadaUI-Bold.ttf",
            "NotoSansKannadaUI-Regular.ttf", "NotoSansKhmer-Bold.ttf",
            "NotoSansKhmer-Regular.ttf", "NotoSansKhmerUI-Bold.ttf",
            "NotoSansKhmerUI-Regular.ttf", "NotoSansLao-Bold.ttf",
            "NotoSansLao-Regular.ttf", "NotoSansLaoUI-Bold.ttf",
            "NotoSansLaoUI-Regular.ttf", "NotoSansMalayalam-Bold.ttf",
            "NotoSansMalayalam-Regular.ttf", "NotoSansMalayalamUI-Bold.ttf",
            "NotoSansMalayalamUI-Regular.ttf", "NotoSansSymbols-Regular.ttf",
            "NotoSansTamil-Bold.ttf", "NotoSansTamil-Regular.ttf",
            "NotoSansTamilUI-Bold.ttf", "NotoSansTamilUI-Regular.ttf",
            "NotoSansTelugu-Bold.ttf", "NotoSansTelugu-Regular.ttf",
            "NotoSansTeluguUI-Bold.ttf", "NotoSansTeluguUI-Regular.ttf",
            "NotoSansThai-Bold.ttf", "NotoSansThai-Regular.ttf",
            "NotoSansThaiUI-Bold.ttf", "NotoSansThaiUI-Regular.ttf" };

    /**
     * Fills every control from the set before the dialog appears, then registers this object for
     * close callbacks and shows the dialog centered on the frame. init must have run first, so
     * that the controls exist.
     */
    @Override
    public void show() {
        initCellProperties();
        if (dialog != null) {
            dialog.setDialogListener(this);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
                    Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Resolves each control name to an ID through the string manager and casts the found control
     * to its field's type. It must run after init() loads the layout, and addListener and the
     * init* methods rely on the fields it fills.
     */
    @Override
    public void getControls() {
        StringManager stringManager = FrameEngine.getInstance()
                .getStringManager();
        // OK and Cancel are found on the dialog itself. Every other control is searched inside the
        // TabItem of its own page.
        ok = (DialogButton) dialog.findById(stringManager.getIdByString(
                context, "{IDC_Ok}"));
        cancel = (DialogButton) dialog.findById(stringManager.getIdByString(
                context, "{IDC_Cancel}"));

        // Each following block looks up one page's TabItem and then that page's controls inside
        // it.
        tab = (Tab) dialog.findById(stringManager.getIdByString(context,
                "{IDC_WS_TAB_Cell_Property}"));
        {
            // Controls of the Number Format tab.
            TabItem tabItem = tab.findTabItemById(stringManager.getIdByString(
                    context, "{IDC_WS_TABITEM_Number_Format}"));
            mListformatCategory = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Format_Category}"));
            mEditExplainStr = (Edit) tabItem.findById(stringManager
                    .getIdByString(context,
                            "{IDC_WS_EDIT_General_Description}"));
            // Uses the same ID as the first lookup of mEditExplainStr. That field is reassigned
            // further down, so only this field keeps the general description control.
            mEditExplainStrSpecial = (Edit) tabItem.findById(stringManager
                    .getIdByString(context,
                            "{IDC_WS_EDIT_General_Description}"));
            mSpinFractionPoint = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_fraction_Point}"));
            mComboCurSymbol = (Combo) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COMBO_Currency_Symbol}"));

            mLinearPoint = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_Fraction_Point}"));
            mLinearMinus = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_Minus}"));
            mCheckComma = (Check) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
            mBtnDelete = (Button) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}"));
            // Replaces the earlier lookup, so mEditExplainStr ends up bound to this control.
            mEditExplainStr = (Edit) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_FORMAT_CMT_GENERAL}"));
            // Read-only and multi-line, because it only shows explanation text.
            mEditExplainStr.setEditable(false);
            mEditExplainStr.setMultiline(true);
            mListMinus = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Minus}"));
            mListDate = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Date_Type}"));
            mListTime = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Time_Type}"));
            mListFraction = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Fraction_Type}"));
            mListOther = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Other_Type}"));
            mListUser = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_UserFormat_Type}"));
            // The locale label sits on the number page but is shown only for the date and time
            // categories.
            mLabelLocale = (Label) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LABEL_Locale_Date}"));

            mEditUserFormat = (Edit) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_EDIT_Userformat}"));
            mLinearCurSymbol = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context,
                            "{IDC_WS_LINEAR_Currency_Symbol}"));
            mLinearDateType = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_Date_Type}"));
            mLinearTimeType = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_Time_Type}"));
            mLinearFractionType = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_Fraction_Type}"));
            mLinearOtherType = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_Other_Type}"));
            mLinearUserType = (LinearPanel) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LINEAR_UserFormat_Type}"));

        }
        {
            // Controls of the Align tab.
            TabItem tabItem = tab.findTabItemById(stringManager.getIdByString(
                    context, "{IDC_WS_TABITEM_Align}"));
            mComboHAlign = (Combo) tabItem.findById(stringManager
                    .getIdByString(context,
                            "{IDC_WS_COMBO_Horizontal_Align}"));
            mComboVAlign = (Combo) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COMBO_Vertical_Align}"));
            mCheckWordWrap = (Check) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_WORD_WRAP}"));
            mCheckFitCell = (Check) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_FIT_INTO_CELL}"));
            mCheckMergeCells = (Check) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_MERGE_CELLS}"));
            mSpinLeftMargin = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Left_Margin}"));
            mSpinRightMargin = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Right_Margin}"));
            mSpinIndent = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Indent}"));
            mRadioNormal = (Radio) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_INDENT_NORMAL}"));
            mRadioPositive = (Radio) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_INDENT_POSITIVE}"));
            mRadioNegative = (Radio) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_INDENT_NEGATIVE}"));
        }
        {
            // Controls of the Font tab.
            TabItem tabItem = tab.findTabItemById(stringManager.getIdByString(
                    context, "{IDC_WS_TABITEM_Font}"));
            mSpinCharSize = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Char_Size}"));
            mComboFaceName = (FontEditCombo) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COMBO_Char_FaceName}"));
            mSpinCharSubSize = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Char_SubSize}"));
            mSpinCharRatio = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Char_Ratio}"));
            mSpinCharOffset = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Char_OffSet}"));
            mSpinCharSpacing = (Spin) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_SPIN_Char_Spacing}"));

            mBtnCharBold = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_Bold}"));
            mBtnCharItalic = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_Italic}"));
            mBtnCharUnderLine = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_UnderLine}"));
            mBtnCharAccountLine = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_AccountLine}"));
            mBtnCharStrikeOut = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_StrickOut}"));
            mBtnCharOutLine = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_OutLine}"));
            mBtnCharShadow = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_Shadow}"));
            mBtnCharEmboss = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_Emboss}"));
            mBtnCharEngrave = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_Engrave}"));
            mBtnCharSuperScript = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_SuperScript}"));
            mBtnCharSubScript = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_SubScript}"));
            mBtnCharNormal = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Char_Normal}"));
            mComboUnderLineType = (Combo) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COMBO_UnderLine_Type}"));
            mListUnderLineShape = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_UnderLine_Shape}"));

            mButtonDashList = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_DashList}"));
            mButtonDashList_Acc = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_DashList_Acc}"));
            mButtonDashList_Out = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_DashList_Out}"));

            mListAccontLineShape = (List) tabItem.findById(stringManager
                    .getIdByString(context,
                            "{IDC_WS_LIST_Account_StrikeOut_Shape}"));
            mListStrikeOutShape = (List) tabItem.findById(stringManager
                    .getIdByString(context,
                            "{IDC_WS_LIST_CancleLine_StrikeOut_Shape}"));
            mColorTextColor = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_TextColor}"));
            mColorTextBackColor = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_TextBackColor}"));
            mColorUnderLine = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_UnderLine}"));
            mColorAccountLine = (ColorButton) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORBTN_AccountLine}"));
            mColorStrikeOutLine = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_StrikeOut}"));
            mColorPickTextColor = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_TextColor}"));
            mColorPickTextBackColor = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_TextBackColor}"));
            mColorPickUnderLine = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_UnderLine}"));
            mColorPickAccountLine = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_AccountLine}"));
            mColorPickStrikeOut = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_StrikeOut}"));
        }
        {
            // Controls of the Border tab.
            TabItem tabItem = tab.findTabItemById(stringManager.getIdByString(
                    context, "{IDC_WS_TABITEM_Border}"));
            mListBorderStyle = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_BorderStyle}"));
            mColorBorder = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
            mColorPickBorder = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_Border}"));
            mBtnBorderNone = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_None}"));
            mBtnBorderOutSide = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_OutLine}"));
            mBtnBorderInSide = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Inside}"));
            mBtnBorderLeft = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Left}"));
            mBtnBorderHInside = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Hinside}"));
            mBtnBorderRight = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Right}"));
            mBtnBorderTop = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Top}"));
            mBtnBorderVInside = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Vinside}"));
            mBtnBorderBottom = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_Bottom}"));
            mBtnBorderDiagDown = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_DiagDown}"));
            mBtnBorderDiagUp = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_DiagUp}"));
        }
        {
            // Controls of the Fill tab.
            TabItem tabItem = tab.findTabItemById(stringManager.getIdByString(
                    context, "{IDC_WS_TABITEM_Fill}"));
            mColorBackPattern = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_BackPattern}"));
            mColorPattern = (ColorButton) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_COLORBTN_Pattern}"));
            mColorPickBackPattern = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_BackPattern}"));
            mColorPickPattern = (ColorPickerCtrl) tabItem
                    .findById(stringManager.getIdByString(context,
                            "{IDC_WS_COLORPICKER_Pattern}"));
            mListPattern = (List) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_LIST_Pattern}"));
            mBtnNonePattern = (Button) tabItem.findById(stringManager
                    .getIdByString(context, "{IDC_WS_BTN_NonePattern}"));
        }
        {
            // Controls of the Protect tab.
            TabItem tabItem = tab
                    .findTabItemById(stringManager.getIdByString(context,
                            "{IDC_WS_TABITEM_Protect}"));
            mCheckLocked = (Check) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_PROTECTION_IDC_LOCKED}"));
            mCheckHidden = (Check) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_PROTECTION_IDC_HIDDEN}"));
            mEditProtectStr = (Edit) tabItem
                    .findById(stringManager
                            .getIdByString(
                                    context,
                                    "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_PROTECTION_IDC_STATIC}"));
            // Same read-only, multi-line treatment for the protection text.
            mEditProtectStr.setEditable(false);
            mEditProtectStr.setMultiline(true);
        }
    }

    /**
     * Wires all control handlers. Most handlers only change control state or mark fields; the set
     * is written when OK runs the onApply* steps. The user-format delete button edits the doc's
     * formats directly, without waiting for OK.
     */
    @Override
    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Re-enables the parent's modify-style button first, as Cancel and
                    // onCloseDialog also do.
                    parent.m_btnModiStyle.setEnabled(true);

                    // Order matters. onApplyBorder sets m_bChanged, so getChanged() reads only
                    // m_bIgnoreDontCare in the alignment step but true in the pattern step.
                    // Reordering these calls changes which flags are written.
                    onApplyValFormat();
                    onApplyAlign();
                    onApplyCharShape();
                    onApplyBorder();
                    onApplyPattern();
                    onApplyProtect();

                    // In style mode the parent collects the result and marks its format modified;
                    // otherwise the actor runs the filled set.
                    if (isStartCellStyle) {
                        parent.checkModifyFormat();
                        parent.setFormatModified(true);
                    } else {
                        actor.execute(set);
                    }
                    dialog.dismiss();
                }
            });
        }

        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_btnModiStyle.setEnabled(true);

                    // Cancel leaves the set as the apply steps never touched it and releases the
                    // actor instead of executing it.
                    actor.release();
                    dialog.dismiss();
                }
            });
        }

        if (tab != null) {
            tab.setContainerType(Attribute.ContainerType.Dialog);
            tab.setSelectListener(new Tab.OnSelectionChangedListener() {

                @Override
                public void onSelectionChanged(Tab tab, int oldIndex,
                        int nextIndex) {
                    // 0 = number; 1 = align; 2 = font
                    m_bStyleCharFont = false;
                    m_bStyleAlign = false;
                    // Pages 0, 3 and 4 only clear both flags; page 5 also ticks the parent's
                    // protection box.
                    switch (nextIndex) {
                    case 0:
                        break;
                    case 1:
                        m_bStyleAlign = true;
                        break;
                    case 2:
                        m_bStyleCharFont = true;
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        // Opening the protection page alone ticks the parent's protection box,
                        // even if nothing on it is edited.
                        parent.m_chkProtection.setControlChecked(1);
                        break;
                    }
                }
            });
        }

        if (mListformatCategory != null) {
            mListformatCategory.setContainerType(Attribute.ContainerType.Dialog);
            mListformatCategory.setSelectListener(new List.OnSelectionChangedListener() {

                @Override
                public void onRightClick(List list, int index) {
                }

                @Override
                public boolean onSelectionChanged(List list, int index,
                        boolean updated) {
                    // Only updated changes rebuild the view. The list's own selection is read
                    // rather than the index argument.
                    int nIndex = list.getSelectedIndex();
                    if (updated) {
                        formatChangeView(nIndex);
                    }
                    return false;
                }
            });
        }

        if (mListMinus != null) {
            mListMinus.setContainerType(Attribute.ContainerType.Dialog);
            mListMinus.setSelectListener(new List.OnSelectionChangedListener() {

                @Override
                public void onRightClick(List list, int index) {
                }

                @Override
                public boolean onSelectionChanged(List list, int index,
                        boolean updated) {
                    return false;
                }
            });
        }

        if (mCheckComma != null) {
            mCheckComma.setContainerType(Attribute.ContainerType.Dialog);
            ((Check.CheckImpl) mCheckComma.getNativeWidget())
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button,
                                boolean isChecked) {
                            // The box's new state is stored here: a tap calls this before the
                            // control's state changes, a load after it. initCellFormatValueNumber
                            // then reads the flag to choose the sample.
                            if (isChecked) {
                                m_b1000UnitComma = true;
                            } else {
                                m_b1000UnitComma = false;
                            }
                            // Rebuilds the Number samples so their grouping follows the new flag.
                            initCellFormatValueNumber();
                        }
                    });
        }

        if (mSpinFractionPoint != null) {
            mSpinFractionPoint.setContainerType(Attribute.ContainerType.Dialog);
            mSpinFractionPoint.setChangeValueListener(new Spin.OnChangeValueListener() {

                @Override
                public boolean onChangeValue(Spin spin, double oldValue,
                        double newValue) {
                    // Only the Number and Currency categories show samples that depend on the
                    // decimals; other categories ignore the change.
                    if (mListformatCategory.getSelectedIndex() == 1)
                        initCellFormatValueNumber();
                    else if (mListformatCategory.getSelectedIndex() == 2)
                        initCellFormatValueCurrency();
                    return false;
                }
            });
        }

        if (mComboCurSymbol != null) {
            mComboCurSymbol.setContainerType(Attribute.ContainerType.Dialog);
            mComboCurSymbol
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView,
                                View view, int position, long id) {
                            // Rebuilds the minus list for the new symbol whatever the category.
                            // initMinusList still blanks the symbol when Number is the category.
                            initValueCurrencyMinusList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
        }

        if (mListUser != null) {
            mListUser.setContainerType(Attribute.ContainerType.Dialog);
            mListUser.setSelectListener(new List.OnSelectionChangedListener() {

                @Override
                public void onRightClick(List list, int index) {
                }

                @Override
                public boolean onSelectionChanged(List list, int index,
                        boolean updated) {

                    // Only updated changes copy the selected entry's caption, which is the format
                    // string itself, into the edit. The delete button's state then follows the new
                    // position.
                    if (updated) {
                        DataSource sourceData = mListUser.getDataSource();
                        int selectedIndex = index;
                        Data data = sourceData.get(selectedIndex);
                        mEditUserFormat.setText(data.getCaption());

                        updateDeleteBtn();
                    }

                    return false;
                }
            });
        }

        if (mBtnDelete != null) {
            mBtnDelete.setContainerType(Attribute.ContainerType.Dialog);
            mBtnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes the entry from the shown list and the first of doc's user formats
                    // with the same text (list positions skip empty formats, so text finds it).
                    String strFormat = mListUser.getItem(mListUser.getSelectedIndex());
                    for (int j = 0; j < doc.getValueFormats(); j++) {
                        if (doc.getValueFormat(j, "", 1024).equals(strFormat)) {
                            doc.nativeDeleteValueFormat(doc.handle, j);
                            break;
                        }
                    }
                    // The shown entry is removed even when no doc format matched its text.
                    mListUser.removeItemByIndex(mListUser.getSelectedIndex());
                }
            });
        }

        if (mComboHAlign != null) {
            mComboHAlign.setContainerType(Attribute.ContainerType.Dialog);
            mComboHAlign
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView,
                                View view, int position, long id) {

                            // Marks alignment as changed. The parent's box is ticked only while
                            // the alignment page is showing.
                            m_bAlignChanged = true;
                            if (m_bStyleAlign)
                                parent.m_chkAlign.setControlChecked(1);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
        }

        if (mComboVAlign != null) {
            mComboVAlign.setContainerType(Attribute.ContainerType.Dialog);
            mComboVAlign
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView,
                                View view, int position, long id) {

                            // Vertical changes tick the parent's box on that page but do not set
                            // m_bAlignChanged.
                            if (m_bStyleAlign)
                                parent.m_chkAlign.setControlChecked(1);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
        }

        if (mCheckWordWrap != null) {
            mCheckWordWrap.setContainerType(Attribute.ContainerType.Dialog);
            ((Check.CheckImpl) mCheckWordWrap.getNativeWidget())
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button,
                                boolean isChecked) {

                            // Wrapping text disables fit-into-cell and enables both margins;
                            // unwrapping reverses both.
                            if (isChecked) {
                                mCheckFitCell.setControlEnabled(false);
                                mSpinLeftMargin.setControlEnabled(true);
                                mSpinRightMargin.setControlEnabled(true);
                            } else {
                                mCheckFitCell.setControlEnabled(true);
                                mSpinLeftMargin.setControlEnabled(false);
                                mSpinRightMargin.setControlEnabled(false);
                            }
                        }
                    });
        }

        if (mRadioNormal != null) {
            mRadioNormal.setContainerType(Attribute.ContainerType.Dialog);
            mRadioNormal
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button,
                                boolean isChecked) {
                            // Normal indent disables the indent spin; the positive and negative
                            // radios below enable it again.
                            if (isChecked)
                                mSpinIndent.setControlEnabled(false);
                        }
                    });
        }

        if (mRadioPositive != null) {
            mRadioPositive.setContainerType(Attribute.ContainerType.Dialog);
            mRadioPositive
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button,
                                boolean isChecked) {
                            if (isChecked)
                                mSpinIndent.setControlEnabled(true);
                        }
                    });
        }

        if (mRadioNegative != null) {
            mRadioNegative.setContainerType(Attribute.ContainerType.Dialog);
            mRadioNegative
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button,
                                boolean isChecked) {
                            if (isChecked)
                                mSpinIndent.setControlEnabled(true);
                        }
                    });
        }

        if (mSpinCharSize != null) {
            mSpinCharSize.setContainerType(Attribute.ContainerType.Dialog);
            mSpinCharSize.setChangeValueListener(new Spin.OnChangeValueListener() {

                @Override
                public boolean onChangeValue(Spin spin, double oldValue,
                        double newValue) {
                    // A size change marks the height bit and lets onApplyCharShape tick the
                    // parent's font box.
                    mMask |= HCSM_HEIGHT;
                    m_bCharSizeState = true;
                    return false;
                }
            });
        }

        if (mSpinCharSubSize != null) {
            mSpinCharSubSize.setContainerType(Attribute.ContainerType.Dialog);
            mSpinCharSubSize
                    .setChangeValueListener(new Spin.OnChangeValueListener() {

                        @Override
                        public boolean onChangeValue(Spin spin,
                                double oldValue, double newValue) {
                            // Any sub-size change flags the language shape and its size bit; the
                            // ratio, spacing and offset spins follow the same pattern with their
                            // own bits.
                            mMask |= HCSM_LANGSHAPE;
                            mFaceMask |= HLSM_SIZE;

                            return false;
                        }
                    });
        }

        if (mSpinCharRatio != null) {
            mSpinCharRatio.setContainerType(Attribute.ContainerType.Dialog);
            mSpinCharRatio.setChangeValueListener(new Spin.OnChangeValueListener() {

                @Override
                public boolean onChangeValue(Spin spin, double oldValue,
                        double newValue) {
                    mMask |= HCSM_LANGSHAPE;
                    mFaceMask |= HLSM_RATIO;

                    return false;
                }
            });
        }

        if (mSpinCharSpacing != null) {
            mSpinCharSpacing.setContainerType(Attribute.ContainerType.Dialog);
            mSpinCharSpacing
                    .setChangeValueListener(new Spin.OnChangeValueListener() {

                        @Override
                        public boolean onChangeValue(Spin spin,
                                double oldValue, double newValue) {

                            mMask |= HCSM_LANGSHAPE;
                            mFaceMask |= HLSM_SPACING;

                            return false;
                        }
                    });
        }

        if (mSpinCharOffset != null) {
            mSpinCharOffset.setContainerType(Attribute.ContainerType.Dialog);
            mSpinCharOffset
                    .setChangeValueListener(new Spin.OnChangeValueListener() {

                        @Override
                        public boolean onChangeValue(Spin spin,
                                double oldValue, double newValue) {
                            mMask |= HCSM_LANGSHAPE;
                            mFaceMask |= HLSM_OFFSET;

                            return false;
                        }
                    });
        }

        if (mBtnCharAccountLine != null) {
            mBtnCharAccountLine.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharAccountLine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getChecked is read after the click, so true means the toggle was just
                    // switched on. Switching on enables the shape, dash and color controls and
                    // marks char changes.
                    if (mBtnCharAccountLine.getChecked()) {

                        // Index 1 is the preset shape for a newly switched-on account line; black
                        // is its preset color.
                        mListAccontLineShape.setSelectedIndex(1);
                        mColorAccountLine.setColor(Color.BLACK);
                        mListAccontLineShape.setControlEnabled(true);
                        mButtonDashList_Acc.setControlEnabled(true);
                        mColorAccountLine.setControlEnabled(true);
                        m_bCharChanged = true;
                    } else {
                        mListAccontLineShape.setControlEnabled(false);
                        mButtonDashList_Acc.setControlEnabled(false);
                        mColorAccountLine.setControlEnabled(false);
                    }
                }
            });
        }

        if (mBtnCharUnderLine != null) {
            mBtnCharUnderLine.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharUnderLine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switching on presets type 1, shape 0 and black. Switching off resets type
                    // and shape to 0 and disables the controls.
                    if (mBtnCharUnderLine.getChecked()) {
                        mComboUnderLineType.setSelectedIndex(1);
                        mListUnderLineShape.setSelectedIndex(0);
                        mColorUnderLine.setColor(Color.BLACK);

                        mComboUnderLineType.setControlEnabled(true);
                        mListUnderLineShape.setControlEnabled(true);
                        mButtonDashList.setControlEnabled(true);
                        mColorUnderLine.setControlEnabled(true);
                        m_bCharChanged = true;
                    }

                    else {
                        // Resetting the type to 0 matches what onApplyCharShape writes for an
                        // unchecked underline.
                        mComboUnderLineType.setSelectedIndex(0);
                        mListUnderLineShape.setSelectedIndex(0);
                        mColorUnderLine.setColor(Color.BLACK);

                        mComboUnderLineType.setControlEnabled(false);
                        mListUnderLineShape.setControlEnabled(false);
                        mButtonDashList.setControlEnabled(false);
                        mColorUnderLine.setControlEnabled(false);
                    }
                }
            });
        }

        if (mBtnCharStrikeOut != null) {
            mBtnCharStrikeOut.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharStrikeOut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switching strike-out on presets shape 0 and black and marks char changes.
                    if (mBtnCharStrikeOut.getChecked()) {
                        mListStrikeOutShape.setSelectedIndex(0);

                        mColorStrikeOutLine.setColor(Color.BLACK);

                        mListStrikeOutShape.setControlEnabled(true);
                        mButtonDashList_Out.setControlEnabled(true);
                        mColorStrikeOutLine.setControlEnabled(true);
                        m_bCharChanged = true;
                    }

                    else {
                        // Switching off keeps the last shape and color; apply writes zeros anyway
                        // while the toggle is off.
                        mListStrikeOutShape.setControlEnabled(false);
                        mColorStrikeOutLine.setControlEnabled(false);
                        mButtonDashList_Out.setControlEnabled(false);
                    }
                }
            });
        }

        if (mBtnCharOutLine != null) {
            mBtnCharOutLine.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharOutLine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Outline and shadow exclude emboss and engrave. This is enforced only when a
                    // toggle is switched on, not when initCharShape loads stored values.
                    if (mBtnCharOutLine.getChecked()) {
                        mBtnCharEmboss.setChecked(false);
                        mBtnCharEngrave.setChecked(false);
                    }
                }
            });
        }

        if (mBtnCharShadow != null) {
            mBtnCharShadow.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharShadow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mBtnCharShadow.getChecked()) {
                        mBtnCharEmboss.setChecked(false);
                        mBtnCharEngrave.setChecked(false);
                    }
                }
            });
        }

        if (mBtnCharEmboss != null) {
            mBtnCharEmboss.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharEmboss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Emboss excludes outline, shadow and engrave; engrave below mirrors this.
                    if (mBtnCharEmboss.getChecked()) {
                        mBtnCharOutLine.setChecked(false);
                        mBtnCharShadow.setChecked(false);
                        mBtnCharEngrave.setChecked(false);
                    }
                }
            });
        }

        if (mBtnCharEngrave != null) {
            mBtnCharEngrave.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharEngrave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mBtnCharEngrave.getChecked()) {
                        mBtnCharOutLine.setChecked(false);
                        mBtnCharShadow.setChecked(false);
                        mBtnCharEmboss.setChecked(false);
                    }
                }
            });
        }

        if (mBtnCharSuperScript != null) {
            mBtnCharSuperScript.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharSuperScript.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Superscript and subscript exclude each other when switched on.
                    if (mBtnCharSuperScript.getChecked()) {
                        mBtnCharSubScript.setChecked(false);
                    }
                }
            });
        }

        if (mBtnCharSubScript != null) {
            mBtnCharSubScript.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharSubScript.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mBtnCharSubScript.getChecked()) {
                        mBtnCharSuperScript.setChecked(false);
                    }
                }
            });
        }

        if (mBtnCharNormal != null) {
            mBtnCharNormal.setContainerType(Attribute.ContainerType.Dialog);
            mBtnCharNormal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Leaves selections and colors as they were; only toggles and line controls
                    // change.
                    disableCharCtrlAll();
                }
            });
        }

        if (mBtnBorderOutSide != null) {
            mBtnBorderOutSide.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderOutSide.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every border button ticks the parent's border box. With style index 0 the
                    // four outer edges are cleared; with any other style all four are set.
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderLeft.setChecked(false);
                        mBtnBorderRight.setChecked(false);
                        mBtnBorderTop.setChecked(false);
                        mBtnBorderBottom.setChecked(false);
                    } else {
                        mBtnBorderLeft.setChecked(true);
                        mBtnBorderRight.setChecked(true);
                        mBtnBorderTop.setChecked(true);
                        mBtnBorderBottom.setChecked(true);
                    }
                }
            });
        }

        if (mBtnBorderNone != null) {
            mBtnBorderNone.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderNone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears all eight edges regardless of the selected style.
                    parent.m_chkBorder.setControlChecked(1);
                    mBtnBorderLeft.setChecked(false);
                    mBtnBorderHInside.setChecked(false);
                    mBtnBorderRight.setChecked(false);
                    mBtnBorderTop.setChecked(false);
                    mBtnBorderVInside.setChecked(false);
                    mBtnBorderBottom.setChecked(false);
                    mBtnBorderDiagDown.setChecked(false);
                    mBtnBorderDiagUp.setChecked(false);
                }
            });
        }

        if (mBtnBorderInSide != null) {
            mBtnBorderInSide.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderInSide.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sets or clears both inner edges by the same style rule as the outside
                    // button.
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderHInside.setChecked(false);
                        mBtnBorderVInside.setChecked(false);
                    } else {
                        mBtnBorderHInside.setChecked(true);
                        mBtnBorderVInside.setChecked(true);
                    }
                }
            });
        }

        if (mBtnNonePattern != null) {
            mBtnNonePattern.setContainerType(Attribute.ContainerType.Dialog);
            mBtnNonePattern.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Index 0 is the entry initPattern also selects for stored values 0 and 1;
                    // onApplyPattern stores it as 1.
                    mListPattern.setSelectedIndex(0);
                }
            });
        }

        if (mBtnBorderHInside != null) {
            mBtnBorderHInside.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderHInside.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With style index 0, a click that just turned the edge on is undone, so the
                    // edge stays off. With any other style the toggle keeps its new state.
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderHInside.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderVInside != null) {
            mBtnBorderVInside.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderVInside.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderVInside.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderLeft != null) {
            mBtnBorderLeft.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The remaining edge buttons repeat the same rule for their own edge.
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderLeft.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderRight != null) {
            mBtnBorderRight.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderRight.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderTop != null) {
            mBtnBorderTop.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderTop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderTop.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderBottom != null) {
            mBtnBorderBottom.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderBottom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderBottom.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderDiagDown != null) {
            mBtnBorderDiagDown.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderDiagDown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderDiagDown.setChecked(false);
                    }
                }
            });
        }

        if (mBtnBorderDiagUp != null) {
            mBtnBorderDiagUp.setContainerType(Attribute.ContainerType.Dialog);
            mBtnBorderDiagUp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    parent.m_chkBorder.setControlChecked(1);
                    if (mListBorderStyle.getSelectedIndex() == 0) {
                        mBtnBorderDiagUp.setChecked(false);
                    }
                }
            });
        }

        if (mComboFaceName != null) {
            // Lets typed text filter the font list.
            mComboFaceName.setFilteringMode(true);
        }

        if (mColorPickTextColor != null) {
            mColorPickTextColor.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    // Copies the pick into the display button, closes the picker popup and marks
                    // char changes, so both text colors are written on apply.
                    mColorTextColor
                            .setColor(mColorPickTextColor.getColor());
                    // The picker runs as a popup, so each pick closes the most recent popup.
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                    m_bCharChanged = true;
                }

            });
        }

        if (mColorPickTextBackColor != null) {
            mColorPickTextBackColor.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    // Back color pick; it also marks char changes.
                    mColorTextBackColor.setColor(mColorPickTextBackColor
                            .getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                    m_bCharChanged = true;
                }
            });
        }

        if (mColorPickUnderLine != null) {
            mColorPickUnderLine.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    mColorUnderLine.setColor(mColorPickUnderLine.getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                    m_bCharChanged = true;
                }
            });
        }

        if (mColorPickAccountLine != null) {
            mColorPickAccountLine.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    mColorAccountLine
                            .setColor(mColorPickAccountLine.getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                    m_bCharChanged = true;
                }
            });
        }

        if (mColorPickStrikeOut != null) {
            mColorPickStrikeOut.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    mColorStrikeOutLine.setColor(mColorPickStrikeOut
                            .getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                    m_bCharChanged = true;
                }
            });
        }

        if (mColorPickBorder != null) {
            mColorPickBorder.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    // Border and fill pickers do not set m_bCharChanged; their colors reach the
                    // set through onApplyBorder and onApplyPattern.
                    mColorBorder.setColor(mColorPickBorder.getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                }
            });
        }

        if (mColorPickBackPattern != null) {
            mColorPickBackPattern.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    // onApplyPattern reads this picker for the back color.
                    mColorBackPattern
                            .setColor(mColorPickBackPattern.getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                }
            });
        }

        if (mColorPickPattern != null) {
            mColorPickPattern.setControlListener(new IControlListener() {

                @Override
                public void doActor(String action, IControl control) {

                    mColorPattern.setColor(mColorPickPattern.getColor());
                    FrameEngine.getInstance().getFrameListener()
                            .closeLastPopup();
                }
            });
        }
    }

    /**
     * Entry point for this dialog. It marks style mode, stores actor and parent, loads the layout
     * through init(), then replaces the default set with the given one. The assignment must follow
     * init(), which sets set from actor.getDefault(). getControls and addListener both need the
     * loaded dialog.
     */
    public void init(HncParameterSet set, HclDlgActor actor, CellStyleDlg parent) {
        isStartCellStyle = true;
        this.actor = actor;
        this.parent = parent;
        init();
        this.set = set;
        getControls();
        addListener();
    }

    /**
     * Needs actor already assigned, since both context and the default set come from it.
     */
    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();

        // Re-read on each init because both fields are static.
        sLang = Locale.getDefault().getLanguage();
        sCountry = Locale.getDefault().getCountry();

        // The layout is loaded by the raw resource ID that the string manager finds for its XML
        // path.
        dialog = Loader.getInstance().loadDialog(
                context,
                FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getRawIdByUxXmlPath(
                                context,
                                "dlg_hcell___hclactionbase___actionbase___idd_cell_properties_.xml"));
    }

    /**
     * Shows the option panels for one category and refreshes that category's lists and
     * explanation. Each case calls its builder first and then hides all panels before showing its
     * own. Cases 7 and 8 set neither explanation edit, so the special edit keeps the visibility
     * the previous case gave it.
     */
    private void formatChangeView(int index) {

        switch (index) {
        case 0:
            // The General builder already hides every panel itself.
            initCellFormatValueGeneral();
            mEditExplainStr.setVisibility(View.GONE);
            mEditExplainStrSpecial.setVisibility(View.VISIBLE);
            break;
        case 1:
            initCellFormatValueNumber();
            {
                SetInvisibleAll();
                mLinearPoint.setControlVisible(View.VISIBLE);
                mCheckComma.setControlVisible(View.VISIBLE);
                mLinearMinus.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
            }
            break;
        // Currency shows the symbol combo with the decimals and minus panels; Account below drops
        // the minus panel.
        case 2:
            initCellFormatValueCurrency();
            {
                SetInvisibleAll();
                mLinearPoint.setControlVisible(View.VISIBLE);
                mLinearCurSymbol.setControlVisible(View.VISIBLE);
                mLinearMinus.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
            }
            break;
        case 3:
            initCellFormatValueAccount();
            {
                SetInvisibleAll();
                mLinearPoint.setControlVisible(View.VISIBLE);
                mLinearCurSymbol.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
            }
            break;
        // Date and time show the locale label beside their list.
        case 4:
            initCellFormatValueDate();
            {
                SetInvisibleAll();
                mLinearDateType.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
                mLabelLocale.setControlVisible(View.VISIBLE);
            }
            break;
        case 5:
            initCellFormatValueTime();
            {
                SetInvisibleAll();
                mLinearTimeType.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
                mLabelLocale.setControlVisible(View.VISIBLE);
            }
            break;
        case 6:
            initCellFormatValuePercent();
            {
                SetInvisibleAll();
                mLinearPoint.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
            }
            break;
        // Fraction shows only its list; its builder writes no explanation.
        case 7:
            initCellFormatValueFraction();
            {
                SetInvisibleAll();
                mLinearFractionType.setControlVisible(View.VISIBLE);
            }
            break;
        case 8:
            initCellFormatValueExponent();
            {
                SetInvisibleAll();
                mLinearPoint.setControlVisible(View.VISIBLE);
            }
            break;
        // String hides mEditExplainStr and shows the special edit instead.
        case 9:
            initCellFormatValueString();
            {
                SetInvisibleAll();
                mEditExplainStr.setControlVisible(View.GONE);
                mEditExplainStrSpecial.setVisibility(View.VISIBLE);
            }
            break;
        case 10:
            initCellFormatValueEtc();
            {
                SetInvisibleAll();
                mEditExplainStrSpecial.setVisibility(View.GONE);
                mLinearOtherType.setControlVisible(View.VISIBLE);
                mEditExplainStr.setControlVisible(View.VISIBLE);
            }
            break;
        case 11:
            initCellFormatValueUserDefine();
            {
                SetInvisibleAll();
                mLinearUserType.setControlVisible(View.VISIBLE);
                // Delete starts disabled; the user list listener enables it after a selection past
                // the first 48 entries.
                mBtnDelete.setControlVisible(View.VISIBLE);
                mBtnDelete.setControlEnabled(false);
                mEditExplainStr.setControlVisible(View.VISIBLE);
                mEditExplainStrSpecial.setVisibility(View.GONE);
            }
            break;
        }
    }

    // hides all category specific controls
    private void SetInvisibleAll() {
        // Leaves mEditExplainStrSpecial alone; formatChangeView sets that edit's visibility per
        // category where needed.
        mLinearPoint.setControlVisible(View.GONE);
        mCheckComma.setControlVisible(View.GONE);
        mLinearMinus.setControlVisible(View.GONE);
        mLinearCurSymbol.setControlVisible(View.GONE);
        mLinearDateType.setControlVisible(View.GONE);
        mLinearTimeType.setControlVisible(View.GONE);
        mLinearFractionType.setControlVisible(View.GONE);
        mLinearOtherType.setControlVisible(View.GONE);
        mLinearUserType.setControlVisible(View.GONE);
        mEditExplainStr.setControlVisible(View.GONE);
        mBtnDelete.setControlVisible(View.GONE);
        mLabelLocale.setControlVisible(View.GONE);
    }

    /**
     * Loads all six pages. It parses the current format string from key 16449 of item set 23041
     * through the doc, then reads the category, minus, currency, comma, format and locale indices
     * back from the parse. Lists are filled before any selection is applied.
     */
    private void initCellProperties() {
        String nStatus = set.getItemSet(23041).getString(16449);

        // Either flag makes getChanged() true for every apply step.
        m_bIgnoreDontCare = (set.getInt(23058) > 0 || set.getInt(23057) > 0);

        // The getVal* queries below read what this parse leaves in the doc, so it must come first.
        doc.getParserValueFormat(nStatus);

        m_nCategory = doc.getValCategoryIndex();
        m_nMinusSelection = doc.getValMinusIndex();
        m_nCurrencySymbolSelection = doc
                .nativeGetValCurrencySymbolIndex(doc.handle);
        m_b1000UnitComma = doc.getValIsComma();
        m_nFormatSelection = doc.getValFormatSelIndex();
        m_nLocale = doc.getValLocaleSelIndex();

        String localeTypeString = doc.getLocaleItem(doc.getLocaleLCID(),
                32, "", 0);
        mLabelLocale.setCaption(localeTypeString);

        // 1 is checked, 2 unchecked.
        if (m_b1000UnitComma) {
            mCheckComma.setControlChecked(1);
        } else {
            mCheckComma.setControlChecked(2);
        }

        // Example: label "KR" gives 0 decimals; any label other than KR or JP gives 2.
        if (localeTypeString.equals("KR") || localeTypeString.equals("JP")) {
            m_nFractionPoint = 0;
        } else {
            m_nFractionPoint = 2;
        }

        m_nLocaleSelection = m_nLocale;

        // Fills every list and combo with defaults and selects position 0.
        initFormatValue();// all set default SELECTION index = 0;

        // Selecting the category first keeps the list index in step with the panels that
        // formatChangeView shows.
        if (m_nCategory >= 0) {
            mListformatCategory.setSelectedIndex(m_nCategory);
            formatChangeView(m_nCategory);

        }
        if (m_nMinusSelection >= 0) {
            mListMinus.setSelectedIndex(m_nMinusSelection);
        }
        // Applied only when the combo was filled from the doc.
        if (m_nCurrencySymbolSelection >= 0) {
            if (mComboCurSymbol.getCount() > 0) {
                mComboCurSymbol.setSelectedIndex(m_nCurrencySymbolSelection);
            }
        }
        // Runs after the category view is built, so the minus samples above were made with the
        // spin's earlier value.
        if (m_nFractionPoint >= 0) {
            mSpinFractionPoint.setCur(m_nFractionPoint);
        }

        if (m_b1000UnitComma) {
            mCheckComma.setControlChecked(1);
        }

        // Only these categories keep a format position. User defined searches the parsed string
        // among the list captions and echoes it in the edit.
        switch (m_nCategory) {
        case 4: // Date
            mListDate.setSelectedIndex(m_nFormatSelection);
            break;
        case 5: // Time
            mListTime.setSelectedIndex(m_nFormatSelection);
            break;
        case 7: // Fraction
            mListFraction.setSelectedIndex(m_nFormatSelection);
            break;
        case 10: // Other
            mListOther.setSelectedIndex(m_nFormatSelection);
            break;
        case 11: // User defined
            int nSel = mListUser.findItemIndex(nStatus);
            mListUser.setSelectedIndex(nSel);
            mEditUserFormat.setText(nStatus);
            break;
        default:
            break;

        }
        // Order matters: initAlign assigns m_setFormatInfo and m_setParaShape, which the four
        // steps after it read.
        initAlign();
        initCharShape();
        initBorder();
        initPattern();
        initProtect();

    }

    /**
     * Fills the category list from a newline-separated resource string, one entry per line, and
     * the currency combo from the doc. It then builds every category list through
     * makeValFormatPage and resets the list selections to 0. A null resource leaves the category
     * list without a data source.
     */
    private void initFormatValue() {

        String[] stringArray = null;

        // One category per line, in the order that formatChangeView and onApplyValFormat expect.
        String CategoryString = HncResManager.getString("HclBook",
                "IDS_FORMAT_CATEGORIES");
        DataSource formatDS = new DataSource("CategoryStr", null, 0, 0);

        if (CategoryString != null) {
            stringArray = CategoryString.split("\n");

            for (String text : stringArray) {
                Data data = new Data();
                data.setCaption(text);
                formatDS.add(data);
            }
            mListformatCategory.setDataSource(formatDS);
        }
        mListformatCategory.setBackgroundColor(android.R.color.black);

        // Combo positions equal doc currency indices.
        int nItems = doc.getCurrencyCount();
        // Cleared first so that a second load replaces the symbols instead of stacking them.
        mComboCurSymbol.removeAllItems();
        for (int i = 0; i < nItems; i++)
            mComboCurSymbol.addItem(doc.getCurrencySymbol(i));
        mComboCurSymbol.setSelectedIndex(0);

        // value format current sheet style
        makeValFormatPage();

        mListDate.setSelectedIndex(0);
        mListTime.setSelectedIndex(0);
        mListFraction.setSelectedIndex(0);
        mListUser.setSelectedIndex(0);

        // Preloads the edit with the first user format, so onApplyValFormat gets that text if the
        // user changes nothing.
        mEditUserFormat.setText(mListUser.getDataSource()
                .get(mListUser.getSelectedIndex()).getCaption());

    }

    /**
     * Builds all category contents at once. Each builder also sets an explanation, so the
     * user-defined text stays until formatChangeView runs a single builder.
     */
    private void makeValFormatPage() {

        initCellFormatValueGeneral();
        initCellFormatValueNumber();
        initCellFormatValueCurrency();
        initCellFormatValueAccount();
        initCellFormatValueDate();
        initCellFormatValueTime();
        initCellFormatValuePercent();
        initCellFormatValueFraction();
        initCellFormatValueExponent();
        initCellFormatValueString();
        initCellFormatValueEtc();
        initCellFormatValueUserDefine();

    }

    /**
     * The first 48 list positions cannot be deleted: position 47 disables the button and 48
     * enables it.
     */
    private void updateDeleteBtn() {
        if (mListUser.getSelectedIndex() < 48) {
            // built-in user format section
            mBtnDelete.setControlEnabled(false);
        } else {
            mBtnDelete.setControlEnabled(true);
        }
    }

    /**
     * Hides all panels and writes the General explanation into the special edit.
     */
    private void initCellFormatValueGeneral() {
        SetInvisibleAll();
        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_GENERAL");

        mEditExplainStrSpecial.setText(valFormat);
    }

    /**
     * Picks a grouped sample by language: comma grouping for the first list (plus es-US), a space
     * for the second, and a dot otherwise. For example, "fr" gives "1 234" and "de" gives "1.234".
     * Captions use the symbol-first layout with an empty symbol.
     */
    private void initCellFormatValueNumber() {
        String number = "1234";

        if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh")
                || sLang.equals("en") || sLang.equals("ja")
                || sLang.equals("th") || sLang.equals("ms")
                || sLang.equals("lo") || sLang.equals("km")
                || sLang.equals("hi") || (sLang.equals("es") && sCountry.equals("US"))) {
            number = "1,234";
        } else if (sLang.equals("ru") || sLang.equals("fr") // French
                || sLang.equals("hu") ||
                // Hungarian
                sLang.equals("et") ||
                // Estonian
                sLang.equals("bg") ||
                // Bulgarian
                sLang.equals("lv") ||
                // Latvian
                sLang.equals("pl") ||
                // Polish
                sLang.equals("fi") ||
                // Finnish
                sLang.equals("nb") ||
                // Norwegian
                sLang.equals("sv") ||
                // Swedish
                sLang.equals("cs") ||
                // Czech
                sLang.equals("uk") ||
                // "uk" = Ukrainian
                sLang.equals("kk")) {
                // Kazakh
            number = "1 234";
        } else {
            number = "1.234";
        }

        // With the flag off, the plain "1234" sample is used. isNumber is passed as false, so ja
        // builds seven items here and five on the currency path.
        if (m_b1000UnitComma) {
            initMinusList("", true, number, 0, false);
        } else {
            initMinusList("", true, "1234", 0, false);
        }

        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_NUMBER");
        mEditExplainStr.setText(valFormat);
    }

    /**
     * Clears mListMinus and adds GetItemCount labels, each captioned by makeMinusItem using the
     * spin's decimals. bRed is a one-slot out parameter that each builder resets and may set; it
     * colors that label red. When the category is Number, the symbol is dropped whatever the
     * caller passed.
     */
    private void initMinusList(String currencySymbol, boolean isFrontValue,
            String numberString, int nMinusValueBaseColor, boolean isNumber) {
        String fractionPointStr = makeFractionPointString(
                (int) mSpinFractionPoint.getCur());

        // A one-element array lets makeMinusItem report the color back through its argument.
        boolean[] bRed = new boolean[1];
        bRed[0] = false;
        if (mListformatCategory.getSelectedIndex() == 1) {
            currencySymbol = "";
        }

        // Cleared so each rebuild replaces the items rather than appending.
        mListMinus.removeItemAll();

        for (int i = 0; i < GetItemCount(isNumber); i++) {
            String minusItem = makeMinusItem(i, currencySymbol, isFrontValue,
                    numberString, fractionPointStr, bRed, nMinusValueBaseColor);
            // Each item is a Label built with the list's context and skin so it can carry its own
            // text color.
            Label label = new Label(mListMinus.getContext(),
                    mListMinus.getSkin());
            label.setCaption(minusItem);
            if (bRed[0] == true) {
                label.setTextColor(Color.RED);
            } else {
                label.setTextColor(Color.BLACK);
            }

            mListMinus.addItem(label);
        }
    }

    /**
     * Item count by language: 4 by default, 5 for zh, 6 for ko, and for ja 5 when isNumber is true
     * or 7 when false. The count decides which makeMinusItem cases run; for example, item 6 is
     * reached only for ja.
     */
    private int GetItemCount(boolean isNumber) {
        int nItemCount = 4;

        if (sLang.equals("zh")) {
            nItemCount = 5;
        } else if (sLang.equals("ko")) {
            nItemCount = 6;
        } else if (sLang.equals("ja")) {
            if (isNumber)
                nItemCount = 5;
            else
                nItemCount = 7;

        }
        return nItemCount;
    }

    /**
     * Returns a decimal separator followed by count sample digits cut from the tail of
     * "9876543210", or "" for 0. The count % 10 remainder digits come first, then one full run is
     * appended per ten. The separator is "." for the comma-grouping languages and "," otherwise,
     * so 2 decimals in English give ".10".
     */
    private String makeFractionPointString(int count) {
        String result = "";

        if (count == 0) {
            return result;
        }

        String strCnt = Integer.toString(count);
        // Example: count 3 takes substring(7, 10), which is "210"; count 12 starts with "10" and
        // the loop appends one full run, giving 12 digits.
        result = "9876543210".substring("9876543210".length() - count % 10,
                "9876543210".length());

        // tmp is always one character, so add is always empty and each loop pass adds exactly ten
        // digits.
        String tmp = strCnt.substring(strCnt.length() - 1);
        String add = "9876543210".substring("9876543210".length()
                - (tmp.length() - 1));
        for (int i = 0; i < count / 10; i++) {
            result += add + "9876543210";
        }

        String pointString = ",";
        if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh")
                || sLang.equals("en") || sLang.equals("ja")
                || sLang.equals("th") || sLang.equals("ms")
                || sLang.equals("lo") || sLang.equals("km")
                || sLang.equals("hi") || (sLang.equals("es") && sCountry.equals("US"))) {
            pointString = ".";
        }

        if (result.length() > 0) {
            return pointString + result;
        }

        return result;
    }

    /**
     * isFrontValue true builds captions with the symbol before the number; false puts it after.
     */
    private String makeMinusItem(int itemNumber, String currencySymbol,
            boolean isFrontValue, String numberString,
            String fractionPointStr, boolean[] bRed, int nMinusValueBaseColor) {
        if (isFrontValue) {
            return makeFrontCurrencyMinusItem(itemNumber, currencySymbol,
                    numberString, fractionPointStr, bRed, nMinusValueBaseColor);
        }

        return makeBackCurrencyMinusItem(itemNumber, currencySymbol,
                numberString, fractionPointStr, bRed, nMinusValueBaseColor);
    }

    /**
     * Captions with the symbol after the number, e.g. with "1.234", ",10" and "$": item 2 is
     * "1.234,10 $" in red. Items 0 and 1 share one parenthesized text and differ only in color.
     * Items 3 and 4 put the minus in front when nMinusValueBaseColor is 0, otherwise after the
     * decimals. Any item above 5 gives an empty caption.
     */
    private String makeBackCurrencyMinusItem(int itemNumber,
            String currencySymbol, String numberString,
            String fractionPointStr, boolean[] bRed, int nMinusValueBaseColor) {
        String minusItem = "";
        bRed[0] = false;

        switch (itemNumber) {
        // Item 0 is red and item 1 black, both in parentheses.
        case 0: {
            minusItem = "(" + numberString + fractionPointStr + " "
                    + currencySymbol + ")";
            bRed[0] = true;
            break;
        }
        case 1: {
            minusItem = "(" + numberString + fractionPointStr + " "
                    + currencySymbol + ")";
            break;
        }
        case 2: {
            minusItem = numberString + fractionPointStr + " " + currencySymbol;
            bRed[0] = true;
            break;
        }

        // With base 0 this gives "-1.234,10 $"; otherwise "1.234,10-$".
        case 3: {
            if (nMinusValueBaseColor == 0) // Default & Black
                minusItem = "-" + numberString + fractionPointStr + " "
                        + currencySymbol;
            else
                // RED;
                minusItem = numberString + fractionPointStr + "-"
                        + currencySymbol;
            break;
        }
        case 4: {
            if (nMinusValueBaseColor == 0) // Default & Black
                minusItem = "-" + numberString + fractionPointStr + " "
                        + currencySymbol;
            else
                // RED
                minusItem = numberString + fractionPointStr + "-"
                        + currencySymbol;
            bRed[0] = true;
            break;
        }
        // Triangle-marked item; currency lists reach it only when six items are built, which is
        // for ko.
        case 5: {
            minusItem = "" + HCL_MINUS_SYMBOL1 + numberString + fractionPointStr
                    + " " + currencySymbol;
            bRed[0] = true;
            break;
        }

        }
        return minusItem;
    }

    /**
     * Captions with the symbol first. For en-US with "1,234", ".10" and "$", item 0 is
     * "-$1,234.10" when the base is 0, and item 2 is "($1,234.10)".
     */
    private String makeFrontCurrencyMinusItem(int itemNumber,
            String currencySymbol, String numberString,
            String fractionPointStr, boolean[] bRed, int nMinusValueBaseColor) {
        String minusItem = "";
        bRed[0] = false;

        int isGroupCurrencySymbol = 2;
        // ko, ja and zh use group 1, which puts parentheses on items 0 and 1 and makes item 2 red.
        // Other languages use group 2, with minus signs and parentheses for US.
        if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh")) {
            isGroupCurrencySymbol = 1;

        }

        switch (itemNumber) {
        // Example for ko with "$": "($1,234.10)" in red.
        case 0: {
            if (isGroupCurrencySymbol == 1) {
                minusItem = "(" + currencySymbol + numberString
                        + fractionPointStr + ")";
                bRed[0] = true;
            }

            else {
                if (nMinusValueBaseColor == 0) // Default & Black
                    minusItem = "-" + currencySymbol + numberString
                            + fractionPointStr;
                else
                    // RED;
                    minusItem = currencySymbol + "-" + numberString
                            + fractionPointStr;
            }
            break;
        }
        // Group 2 item 1 is the bare value in red, e.g. "$1,234.10".
        case 1: {
            if (isGroupCurrencySymbol == 1)
                minusItem = "(" + currencySymbol + numberString
                        + fractionPointStr + ")";
            else {
                minusItem = currencySymbol + numberString + fractionPointStr;
                bRed[0] = true;
            }
            break;
        }
        // Group 1 shows the bare value in red; group 2 uses parentheses for US, otherwise a minus
        // sign placed by the base value.
        case 2: {
            if (isGroupCurrencySymbol == 1) {
                minusItem = currencySymbol + numberString + fractionPointStr;
                bRed[0] = true;
            } else {
                if (sCountry.equals("US"))
                    minusItem = "(" + currencySymbol + numberString
                            + fractionPointStr + ")";
                else // Others
                    if (nMinusValueBaseColor == 0) // Default & Black
                    minusItem = "-" + currencySymbol + numberString
                            + fractionPointStr;
                else
                    // RED
                    minusItem = currencySymbol + "-" + numberString
                            + fractionPointStr;
            }
            break;
        }

        // Group 1 gives a black minus form; group 2 is red, with parentheses for US or a minus
        // sign elsewhere.
        case 3: {
            if (isGroupCurrencySymbol == 1) {
                if (nMinusValueBaseColor == 0) // Default & Black
                    minusItem = "-" + currencySymbol + numberString
                            + fractionPointStr;
                else
                    // RED;
                    minusItem = currencySymbol + "-" + numberString
                            + fractionPointStr;
            }

            else {
                bRed[0] = true;

                if (sCountry.equals("US"))
                    minusItem = "(" + currencySymbol + numberString
                            + fractionPointStr + ")";
                else {// Others
                    if (nMinusValueBaseColor == 0) // Default & Black
                        minusItem = "-" + currencySymbol + numberString
                                + fractionPointStr;
                    else
                        // RED
                        minusItem = currencySymbol + "-" + numberString
                                + fractionPointStr;
                }
            }
            break;
        }
        // A minus-sign form in red for every group.
        case 4: {
            if (nMinusValueBaseColor == 0) // Default & Black
                minusItem = "-" + currencySymbol + numberString
                        + fractionPointStr;
            else
                // RED;
                minusItem = currencySymbol + "-" + numberString
                        + fractionPointStr;
            bRed[0] = true;
            break;
        }
        case 5: {
            // Item 5 is red only for ko; items 5 and 6 prefix the two triangle marks.
            if (sLang.equals("ko")) {
                bRed[0] = true;
            }
            minusItem = "" + HCL_MINUS_SYMBOL1 + currencySymbol + numberString
                    + fractionPointStr;
            break;
        }
        // Second triangle mark; only ja builds a seventh item.
        case 6: {
            minusItem = "" + HCL_MINUS_SYMBOL2 + currencySymbol + numberString
                    + fractionPointStr;
            break;
        }

        }
        return minusItem;
    }

    /**
     * Rebuilds the minus list for the selected currency and sets the currency explanation.
     */
    private void initCellFormatValueCurrency() {

        initValueCurrencyMinusList();

        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_CURRENCY");
        mEditExplainStr.setText(valFormat);
    }

    /**
     * Reads the symbol, its position and the minus placement for the selected currency from the
     * doc. It picks a grouped sample by language as the Number path does, but without the es-US
     * case, and passes isNumber true. It returns with no change when no currency is selected.
     */
    private void initValueCurrencyMinusList() {
        int symbolIndex = mComboCurSymbol.getSelectedIndex();

        if (symbolIndex < 0)
            return;

        String currencySymbolLC = doc.getCurrencySymbol(symbolIndex);

        boolean isFrontValue = doc.nativeGetCurrencyIsFront(doc.handle,
                symbolIndex);

        // Value 0 puts the minus sign first in the items that branch on it.
        int nMinusValueBaseColor = doc.nativeGetCurrencyMinusPos(doc.handle,
                symbolIndex);

        String temp = "1234";

        if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh")
                || sLang.equals("en") || sLang.equals("ja")
                || sLang.equals("th") || sLang.equals("ms")
                || sLang.equals("lo") || sLang.equals("km")
                || sLang.equals("hi")) {
            temp = "1,234";
        } else if (sLang.equals("ru") || sLang.equals("fr") // French
                || sLang.equals("hu") ||
                // Hungarian
                sLang.equals("et") ||
                // Estonian
                sLang.equals("bg") ||
                // Bulgarian
                sLang.equals("lv") ||
                // Latvian
                sLang.equals("pl") ||
                // Polish
                sLang.equals("fi") ||
                // Finnish
                sLang.equals("nb") ||
                // Norwegian
                sLang.equals("sv") ||
                // Swedish
                sLang.equals("cs") ||
                // Czech
                sLang.equals("uk") ||
                // "uk" = Ukrainian
                sLang.equals("kk")) {
                // Kazakh
            temp = "1 234";
        } else {
            temp = "1.234";
        }

        initMinusList(currencySymbolLC, isFrontValue, temp, nMinusValueBaseColor, true);
    }

    private void initCellFormatValueAccount() {
        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_ACCOUNT");
        mEditExplainStr.setText(valFormat);
    }

    /**
     * Lists the doc's date formats for the current locale code, each rendered with one fixed
     * sample value. The captions are samples only, so onApplyValFormat uses just the position with
     * the same locale code.
     */
    private void initCellFormatValueDate() {
        String dateString = "";

        DataSource formatDS = new DataSource("DateStr", null, 0, 0);

        mListDate.removeItemAll();

        for (int nSeq = 0; nSeq < doc.getLocaleDateFormatCount(GetLocaleLCID()); nSeq++) {
            dateString = doc.getLocaleDateFormatItem(GetLocaleLCID(), nSeq);

            // sample date value shown in every format
            String sampleText = doc.getValueFormatedText(38269.5631365741, dateString, "",
                    64, true);

            // The first two captions get a leading "*".
            if (nSeq < 2) {
                sampleText = "*" + sampleText;
            }
            Data data = new Data();
            data.setCaption(sampleText);

            formatDS.add(data);
        }
        mListDate.setDataSource(formatDS);

        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_DATE");
        mEditExplainStr.setText(valFormat);
    }

    /**
     * Maps sLang and sCountry to one of the s* codes. en with a country other than US or GB falls
     * through to sENG, as does any unlisted language. zh gives sTIW only for TW, es gives sENG_ES
     * only for US, and pt gives sBRN only for BR.
     */
    private int GetLocaleLCID() {
        if (sLang.equals("ko")) {
            return sKOR;
        } else if (sLang.equals("en")) {
            if (sCountry.equals("US")) {
                return sENG;
            } else if (sCountry.equals("GB")) {
                return sGBR;
            }
        } else if (sLang.equals("ja")) {
            return sJPN;
        } else if (sLang.equals("zh")) {
            if (sCountry.equals("TW")) {
                return sTIW;
            } else {// CN
                return sCHN;
            }
        } else if (sLang.equals("es")) {
            if (sCountry.equals("US")) {
                return sENG_ES;
            } else {
                return sESP;
            }
        } else if (sLang.equals("fr")) {
            return sFRA;
        } else if (sLang.equals("de")) {
            return sDEU;
        } else if (sLang.equals("it")) {
            return sITA;
        } else if (sLang.equals("ru")) {
            return sRUS;
        } else if (sLang.equals("pt")) {
            if (sCountry.equals("BR")) {
                return sBRN;
            } else { // PT
                return sPRT;
            }
        } else if (sLang.equals("hu")) {
            return sHUN;
        } else if (sLang.equals("ro")) {
            return sROM;
        } else if (sLang.equals("et")) {
            return sEST;
        } else if (sLang.equals("lt")) {
            return sLTU;
        } else if (sLang.equals("lv")) {
            return sLAT;
        } else if (sLang.equals("bg")) {
            return sBUL;
        } else if (sLang.equals("sl")) {
            return sSLO;
        } else if (sLang.equals("nl")) { // Dutch
            return sNED;
        } else if (sLang.equals("pl")) { // Polish
            return sPOL;
        } else if (sLang.equals("el")) { // Greek
            return sGRE;
        } else if (sLang.equals("fi")) { // Finnish
            return sFIN;
        } else if (sLang.equals("nb")) { // Norwegian
            return sNOR;
        } else if (sLang.equals("sv")) { // Swedish
            return sSWE;
        } else if (sLang.equals("hr")) { // Croatian
            return sCRO;
        } else if (sLang.equals("da")) { // Danish
            return sDEN;
        } else if (sLang.equals("cs")) { // Czech
            return sCZE;
        } else if (sLang.equals("uk")) { // "uk" = Ukrainian
            return sUKR;
        } else if (sLang.equals("kk")) { // Kazakh
            return sKAZ;
        } else if (sLang.equals("in")) { // Indonesian
            return sIDN;
        } else if (sLang.equals("th")) { // Thai
            return sTHA;
        } else if (sLang.equals("ms")) { // Malay
            return sMAS;
        } else if (sLang.equals("vi")) { // Vietnamese
            return sVIE;
        } else if (sLang.equals("lo")) { // Lao
            return sLAO;
        } else if (sLang.equals("km")) { // Khmer
            return sCAM;
        } else if (sLang.equals("hi")) { // Hindi
            return sIND;
        } else if (sLang.equals("sr")) { // for serbian in ME & RS
            return sSRB;
        } else if (sLang.equals("ar")) { // Arabic
            return sARB;
        }

        return sENG;
    }

    /**
     * Works like the date list but skips null format entries and stars only the first caption.
     * Because null entries are skipped, list positions can run behind the doc's format indices.
     */
    private void initCellFormatValueTime() {

        DataSource formatDS = new DataSource("TimeStr", null, 0, 0);
        String timeString = "";
        String sampleText;

        mListTime.removeItemAll();

        for (int nSeq = 0; nSeq < doc.getLocaleTimeFormatCount(GetLocaleLCID()); nSeq++) {
            timeString = doc.getLocaleTimeFormatItem(GetLocaleLCID(), nSeq);
            if (timeString != null) {
                // "[h]" shows elapsed hours beyond 24
                boolean bWarp = false;
                int nPos;
                // indexOf must be above 0 so that charAt(nPos - 1) stays in range. Example:
                // "[h]:mm" gives nPos 1 and bWarp true, while "h:mm" gives 0 and stays false.
                if ((nPos = timeString.indexOf("h")) > 0) {
                    if (timeString.charAt(nPos - 1) == '[') {
                        if (timeString.charAt(nPos + 1) == ']')
                            bWarp = true;
                    }
                }

                double dTimeValue = bWarp ? 1.563078704 : 38269.5631365741;

                // The doc renders the chosen sample with this format string.
                sampleText = doc.getValueFormatedText(dTimeValue, timeString, "", 64, true);

                if (nSeq <= 0) {
                    sampleText = "*" + sampleText;
                }

                Data d = new Data();
                d.setCaption(sampleText);
                formatDS.add(d);
            }
        }
        mListTime.setDataSource(formatDS);

        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_TIME");
        mEditExplainStr.setText(valFormat);

    }

    private void initCellFormatValuePercent() {
        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_PERCENT");
        mEditExplainStr.setText(valFormat);
    }

    /**
     * One fraction entry per resource line. A null resource leaves the list cleared with no new
     * data source, and no explanation text is set.
     */
    private void initCellFormatValueFraction() {
        String fractionString = HncResManager.getString("HclBook",
                "IDS_FORMAT_FRACTION");

        DataSource formatDS = new DataSource("FractionStr", null, 0, 0);

        mListFraction.removeItemAll();

        if (fractionString != null) {
            String[] stringArray = fractionString.split("\n");
            for (String text : stringArray) {
                Data data = new Data();
                data.setCaption(text);
                formatDS.add(data);
            }
            mListFraction.setDataSource(formatDS);
        }

    }

    /**
     * No list to fill; the Exponent view only shows the decimals panel.
     */
    private void initCellFormatValueExponent() {

    }

    /**
     * Writes into the special edit, which the String view shows.
     */
    private void initCellFormatValueString() {
        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_STRING");
        mEditExplainStrSpecial.setText(valFormat);
    }

    /**
     * Other formats, one per resource line; the local named timeString holds that resource.
     */
    private void initCellFormatValueEtc() {

        String timeString = HncResManager.getString("HclBook",
                "IDS_FORMAT_ETC");

        DataSource formatDS = new DataSource("EtcStr", null, 0, 0);

        mListOther.removeItemAll();

        if (timeString != null) {
            String[] stringArray = timeString.split("\n");

            for (String text : stringArray) {
                Data data = new Data();
                data.setCaption(text);
                formatDS.add(data);
            }
            mListOther.setDataSource(formatDS);
        }

        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_ETC");
        mEditExplainStr.setText(valFormat);

    }

    /**
     * Lists the doc's value formats, skipping empty ones, so list positions can run behind doc
     * indices.
     */
    private void initCellFormatValueUserDefine() {
        DataSource formatDS = new DataSource("UserStr", null, 0, 0);
        String strUserFormat = "";
        mListUser.removeItemAll();

        for (int i = 0; i < doc.getValueFormats(); i++) {
            strUserFormat = doc.getValueFormat(i, "", 1024);
            if (strUserFormat.length() == 0)
                continue;

            Data data = new Data();
            data.setCaption(strUserFormat);

            formatDS.add(data);
        }
        mListUser.setDataSource(formatDS);

        String valFormat = HncResManager.getString("HclBook",
                "IDS_FORMAT_CMT_USER_DEFINED");
        mEditExplainStr.setText(valFormat);
    }

    /**
     * Assigns m_setFormatInfo and m_setParaShape, fills the alignment combos and selects the
     * stored alignment. It then loads the three tri-state checks, applies the set's enable rules,
     * and loads margins and indent. Combo lists depend on whether object 0 is selected and on its
     * text direction; an unlisted direction leaves both combos empty. Returns false only when item
     * 1 of the paragraph set exists and equals 1.
     */
    private boolean initAlign() {

        int nObjID = 0;

        // Check vertical horizontal Align
        m_setFormatInfo = set.getItemSet(23041);
        m_setParaShape = set.getItemSet(23043);

        if (doc.isObjectSelected(nObjID, false)) {
            // text direction of the text box
            int nIs = set.getUInt(16517);

            // Horizontal directions use the text-box horizontal list. Both vertical directions use
            // a text-box vertical list and the second horizontal list.
            switch (nIs) {
            case ETDIR_LRTB: // 0x0001
                // fall through
            case 0:

            {
                // Set Text Box H Align Combo
                for (String item : context.getResources()
                        .getString(
                                R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_TEXTBOX_LIST)
                        .split(";")) {
                    mComboHAlign.addItem(item);
                }

                // Set V Align Combo
                for (String item : context.getResources()
                        .getString(
                                R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_VALIGN_LIST)
                        .split(";")) {
                    mComboVAlign.addItem(item);
                }
            }
            break;
            case ETDIR_TBRL_VERTICAL: // 0x0008
            case ETDIR_TBRL_VERTICAL_ALL: // 0x0010
            {
                // setting textBox V Align Combo
                for (String item : context.getResources()
                        .getString(
                                R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_VALIGN_TEXTBOX_LIST)
                        .split(";")) {
                    mComboVAlign.addItem(item);
                }

                // setting H Align Combo
                for (String item : context.getResources()
                        .getString(
                                R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_LIST2)
                        .split(";")) {
                    mComboHAlign.addItem(item);
                }
            }
            break;
            default:
                break;
            }
        }

        else {
            // Put contents in H Align
            for (String item : context.getResources()
                    .getString(
                            R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_LIST)
                    .split(";")) {
                mComboHAlign.addItem(item);
            }

            // Put contents in V Align
            for (String item : context.getResources()
                    .getString(
                            R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_VALIGN_LIST)
                    .split(";")) {
                mComboVAlign.addItem(item);
            }
        }

        // Stored values count from 1; when the flag is off the value reads as 0.
        m_nHAlignment = (m_setFormatInfo.getInt(16641) != 0) ? m_setFormatInfo
                .getInt(16385) : 0;

        // Example: stored 3 gives cell index 2 and text-box index 2. Stored 6 gives 5 and 4. A
        // flag that is off gives -1 on both paths.
        if (doc.isObjectSelected(nObjID, false)) {
            m_nHAlignment = getTextBoxHAlign(m_nHAlignment);
        } else {
            m_nHAlignment--;
        }

        m_nVAlignment = (m_setFormatInfo.getInt(16642) != 0) ? m_setFormatInfo
                .getInt(16386) : 0;

        // The vertical value always subtracts one, with no text-box mapping.
        m_nVAlignment--;

        mComboHAlign.setSelectedIndex(m_nHAlignment);
        mComboVAlign.setSelectedIndex(m_nVAlignment);

        // Check wrap, Shrink, Merge Cells
        m_bWordWrap = (m_setFormatInfo.getInt(16643) != 0) ? m_setFormatInfo
                .getInt(16387) : 2;

        m_bFitIntoCell = (m_setFormatInfo.getInt(16645) != 0) ? m_setFormatInfo
                .getInt(16389) : 2;

        m_bMergeCells = (m_setFormatInfo.getInt(16644) != 0) ? m_setFormatInfo
                .getInt(16388) : 2;

        if (m_bWordWrap == 2) {
            mCheckWordWrap.setControlChecked(3); // Undetermine
        } else if (m_bWordWrap == 0) {
            mCheckWordWrap.setControlChecked(2);
            // Uncheck
        } else if (m_bWordWrap == 1) {// Check
            mCheckWordWrap.setControlChecked(1);
        }
        if (m_bFitIntoCell == 2) {
            mCheckFitCell.setControlChecked(3); // Undetermine
        } else if (m_bFitIntoCell == 0) {
            mCheckFitCell.setControlChecked(2);
            // uncheck
        } else if (m_bFitIntoCell == 1) { // check
            mCheckFitCell.setControlChecked(1);
        }

        if (m_bMergeCells == 2) {
            mCheckMergeCells.setControlChecked(3); // undetermine
        } else if (m_bMergeCells == 0) {
            mCheckMergeCells.setControlChecked(2); // uncheck
        } else if (m_bMergeCells == 1) { // check
            mCheckMergeCells.setControlChecked(1);
        }

        // A nonzero 23059 locks the vertical combo.
        if (set.getInt(23059) != 0) {
            mComboVAlign.setControlEnabled(false);
        }

        // Merge is disabled when any of 23058, 23063 or 23064 is nonzero. It is also disabled when
        // merge reads 0 and both 23061 and 23062 are 0.
        if ((set.getInt(23058) != 0)
                || (set.getInt(23063) != 0)
                || (set.getInt(23064) != 0)
                || ((m_bMergeCells == 0)
                        && (set.getInt(23061) == 0)
                        && (set.getInt(23062) == 0))) {
            mCheckMergeCells.setControlEnabled(false);
        }

        if ((set.getInt(23059) != 0)
                || (set.getInt(23060) != 0)) {
            mCheckWordWrap.setControlEnabled(false);
            mCheckFitCell.setControlEnabled(false);
            mCheckMergeCells.setControlEnabled(false);
        }

        // paragraph basic margin
        initParagraphBasicDlg();
        // Runs once before setAlignControls checks a radio and once more at its end, so the final
        // enable state follows the loaded indent.
        enableParagraphBasic();
        setAlignControls(); // paragraph margin

        return !m_setParaShape.itemExists(1) || m_setParaShape.getUInt(1) != 1;
    }

    /**
     * Resets spin ranges, then loads margins and indent where the paragraph set has them, shifting
     * each right by one. Example: stored left 2000 shows 1000. A stored indent of -3000 checks the
     * negative radio, saves -3000 in slot 2 and shows 1500.
     */
    private void setAlignControls() {
        setParagraphBasicSpinCtrl();

        // left margin
        if (m_setParaShape.itemExists(16386)) {
            // Absent keys leave the m_URCRation start value in place.
            mSpinLeftMargin.setCur(m_setParaShape.getInt(16386) >> 1);
        }

        // right margin
        if (m_setParaShape.itemExists(16387)) {
            mSpinRightMargin.setCur(m_setParaShape.getInt(16387) >> 1);
        }

        // indentation
        if (m_setParaShape.itemExists(16388)) {
            int indentValue = m_setParaShape.getInt(16388) >> 1;
            int nIndex = 0;
            if (indentValue == 0) {
                nIndex = 0;
                // radio default Checked
            } else if (indentValue > 0) {
                nIndex = 1;
                // positive Indent checked
            } else {
                nIndex = 2;
                // negative Indent
            }

            if (nIndex == 0) {
                mRadioNormal.setControlChecked(true);
                // Default Checked

            } else if (nIndex == 1) {
                mRadioPositive.setControlChecked(true);
                // Positive Checked

            } else {
                mRadioNegative.setControlChecked(true);
            }

            m_nOldHwpIndentationIndex = nIndex;
            if (nIndex != 0) {
                int indent = m_setParaShape.getInt(16388);
                m_nOldHwpIndentation[nIndex] = indent;
                int ixRadio = nIndex;

                indentValue = indent >> 1;
                if (ixRadio == 2) {
                    indentValue = -1 * indentValue;
                }

                mSpinIndent.setCur(indentValue);
            } else {
                mSpinIndent.setCur(0);
            }
        }

        // Re-derives the indent range and the enable states from the radio just checked.
        enableParagraphBasic();

    }

    /**
     * Resets the spin ranges and both saved indents to 2000. enableParagraphBasic shows that value
     * as 1000 when a sign radio is on without a stored indent.
     */
    private void initParagraphBasicDlg() {
        setParagraphBasicSpinCtrl();

        m_nOldHwpIndentation[1] = 2000;
        m_nOldHwpIndentation[2] = 2000;
    }

    /**
     * Derives enable states from the checked radio, the loaded m_bWordWrap and the horizontal
     * combo. For a sign radio, the spin shows the absolute half of the saved raw indent, and an
     * odd raw value also resets its range to 0..m_nBlockHeight. It also adds the wrap and margin
     * bits to m_nMask.
     */
    private void enableParagraphBasic() {

        int ixRadio = 0;
        if (mRadioNormal.getControlChecked()) {
            ixRadio = 0;
        } else if (mRadioPositive.getControlChecked()) {
            ixRadio = 1;
        } else if (mRadioNegative.getControlChecked()) {
            ixRadio = 2;
        } else {
            ixRadio = -1; // -1 : nothing selected
        }
        boolean indentationEnabled = (ixRadio == 1 || ixRadio == 2) ? true
                : false;
        if (indentationEnabled) {
            if ((m_nOldHwpIndentation[ixRadio] & 0x01) != 0) {
                mSpinIndent.setMin(0);
                mSpinIndent.setMax(m_nBlockHeight);
            }
            int indentValue = (m_nOldHwpIndentation[ixRadio] >> 1);
            if (indentValue < 0) {
                indentValue *= -1;
            }
            mSpinIndent.setCur(indentValue);
        }
        mSpinIndent.setControlEnabled(indentationEnabled);

        // Combo index plus one matches the HCL_HALIGN_* values; for example, index 1 gives
        // HCL_HALIGN_LEFT.
        int ixAlign = mComboHAlign.getSelectedIndex();
        ixAlign++;
        m_nMask |= HPSM_LINEWRAP;

        // Fit-into-cell is possible only with wrap off and an alignment other than fill, justify,
        // equality or division. Even then, set values 23059 and 23060 must both be 0.
        if (m_bWordWrap == 0
                && ixAlign != HCL_HALIGN_FILL
                && ixAlign != HCL_HALIGN_JUSTIFY
                && ixAlign != HCL_HALIGN_EQUALITY
                && ixAlign != HCL_HALIGN_DIVISION) {
            if (set.getInt(23059) == 0 && set.getInt(23060) == 0) {
                mCheckFitCell.setControlEnabled(true);
            } else {
                mCheckFitCell.setControlEnabled(false);
            }
        } else {
            mCheckFitCell.setControlEnabled(false);
        }

        m_nMask |= HPSM_LEFTMARGIN;

        // Example: wrap off with index 1 (left) enables the left margin but not the right one;
        // wrap on enables both.
        if (m_bWordWrap == 1
                || ixAlign == HCL_HALIGN_LEFT
                || ixAlign == HCL_HALIGN_CENTER
                || ixAlign == HCL_HALIGN_JUSTIFY
                || ixAlign == HCL_HALIGN_EQUALITY
                || ixAlign == HCL_HALIGN_DIVISION) {
            mSpinLeftMargin.setControlEnabled(true);
        } else {
            mSpinLeftMargin.setControlEnabled(false);
        }

        m_nMask |= HPSM_RIGHTMARGIN;

        if (m_bWordWrap == 1
                || ixAlign == HCL_HALIGN_CENTER
                || ixAlign == HCL_HALIGN_RIGHT
                || ixAlign == HCL_HALIGN_JUSTIFY
                || ixAlign == HCL_HALIGN_EQUALITY
                || ixAlign == HCL_HALIGN_DIVISION) {
            mSpinRightMargin.setControlEnabled(true);
        } else {
            mSpinRightMargin.setControlEnabled(false);
        }

    }

    /**
     * Puts both margin spins at m_URCRation within plus or minus m_nColWidth. The indent spin gets
     * m_URCRation within 0..m_nBlockHeight.
     */
    private void setParagraphBasicSpinCtrl() {
        mSpinLeftMargin.setCur(m_URCRation);
        mSpinLeftMargin.setMax(m_nColWidth);
        mSpinLeftMargin.setMin(-m_nColWidth);

        mSpinRightMargin.setCur(m_URCRation);
        mSpinRightMargin.setMax(m_nColWidth);
        mSpinRightMargin.setMin(-m_nColWidth);

        mSpinIndent.setCur(m_URCRation);
        mSpinIndent.setMax(m_nBlockHeight);
        mSpinIndent.setMin(0);
    }

    /**
     * Loads item set 23042 into the font page. Only present keys change fields and controls, so
     * absent ones keep their defaults. Account line settings come from m_setFormatInfo, so
     * initAlign must run first. The underline type combo receives its four entries after the
     * toggles are set.
     */
    private void initCharShape() {
        HncParameterSet nInfo = set.getItemSet(23042);

        if (nInfo.itemExists(16518)) {
            // Example: a stored 1100 gives 11; integer division drops any remainder.
            mCharHeight = nInfo.getUInt(16518) / 100;
        }

        if (nInfo.itemExists(16385)) {
            mLangFontName = nInfo.getString(16385);
            // The font type is read only together with the name.
            mLangFontType = nInfo.getUInt(16386);
        }

        if (nInfo.itemExists(16387)) {
            mLangFontSize = nInfo.getUInt(16387);
        }

        if (nInfo.itemExists(16388)) {
            mLangFontRatio = nInfo.getInt(16388);
        }

        if (nInfo.itemExists(16389)) {
            mLangFontSpace = nInfo.getInt(16389);
        }

        if (nInfo.itemExists(16390)) {
            mLangFontOffSet = nInfo.getInt(16390);
        }

        if (nInfo.itemExists(16507)) {
            mTextColor = nInfo.getInt(16507);
            // Converted from the set's byte order before display.
            mColorPickTextColor.setColor(getARGBColor(mTextColor));
            mColorTextColor.setColor(getARGBColor(mTextColor));

        }

        if (nInfo.itemExists(16508)) {
            mTextBackColor = nInfo.getInt(16508);
            mColorTextBackColor.setColor(getARGBColor(mTextBackColor));
            mColorPickTextBackColor.setColor(getARGBColor(mTextBackColor));
        }

        mSpinCharSize.setMin(MIN_FONT_SIZE);
        mSpinCharSize.setMax(MAX_FONT_SIZE);
        mSpinCharSize.setCur(mCharHeight);

        // Needs mLangFontName loaded above, since the combo selects by that name.
        FontNameComboInit();

        mSpinCharSubSize.setMin(MIN_FONT_REF_SIZE);
        mSpinCharSubSize.setMax(MAX_FONT_REF_SIZE);
        mSpinCharSubSize.setCur(mLangFontSize);

        mSpinCharRatio.setMin(MIN_FONT_RATIO);
        mSpinCharRatio.setMax(MAX_FONT_RATIO);
        mSpinCharRatio.setCur(mLangFontRatio);

        mSpinCharOffset.setMin(MIN_FONT_OFFSET);
        mSpinCharOffset.setMax(MAX_FONT_OFFSET);
        mSpinCharOffset.setCur(mLangFontOffSet);

        mSpinCharSpacing.setMin(MIN_FONT_SPACE);
        mSpinCharSpacing.setMax(MAX_FONT_SPACE);
        mSpinCharSpacing.setCur(mLangFontSpace);

        // Toggles are only switched on here; a zero value leaves them as they are.
        if (nInfo.itemExists(16497)) {
            if (nInfo.getUInt(16497) != 0) {
                mBtnCharBold.setChecked(true);
            }
        }

        if (nInfo.itemExists(16498)) {
            if (nInfo.getUInt(16498) != 0) {
                mBtnCharItalic.setChecked(true);
            }
        }

        if (nInfo.itemExists(16504)) {
            if (nInfo.getUInt(16504) != 0) {
                mBtnCharUnderLine.setChecked(true);

                mComboUnderLineType.setControlEnabled(true);
                mListUnderLineShape.setControlEnabled(true);
                mButtonDashList.setControlEnabled(true);
                mColorUnderLine.setControlEnabled(true);
            }

            else {
                mBtnCharUnderLine.setChecked(false);

                mComboUnderLineType.setControlEnabled(false);
                mListUnderLineShape.setControlEnabled(false);
                mButtonDashList.setControlEnabled(false);
                mColorUnderLine.setControlEnabled(false);

            }
        }

        // The account line toggle and its controls follow key 16497 of the format set, which in
        // the char set holds bold. This read has no itemExists check.
        if (m_setFormatInfo.getUInt(16497) != 0) {
            mBtnCharAccountLine.setChecked(true);

            mListAccontLineShape.setControlEnabled(true);
            mColorAccountLine.setControlEnabled(true);
            mButtonDashList_Acc.setControlEnabled(true);
        }

        else {
            mBtnCharAccountLine.setChecked(false);

            mListAccontLineShape.setControlEnabled(false);
            mColorAccountLine.setControlEnabled(false);
            mButtonDashList_Acc.setControlEnabled(false);
        }

        if (nInfo.itemExists(16514)) {
            if (nInfo.getUInt(16514) != 0) {
                mBtnCharStrikeOut.setChecked(true);

                mListStrikeOutShape.setControlEnabled(true);
                mColorStrikeOutLine.setControlEnabled(true);
                mButtonDashList_Out.setControlEnabled(true);
            }

            else {
                mBtnCharStrikeOut.setChecked(false);

                mListStrikeOutShape.setControlEnabled(false);
                mColorStrikeOutLine.setControlEnabled(false);
                mButtonDashList_Out.setControlEnabled(false);

            }
        }

        if (nInfo.itemExists(16505)) {
            if (nInfo.getUInt(16505) != 0) {
                mBtnCharOutLine.setChecked(true);
            }
        }

        if (nInfo.itemExists(16506)) {
            if (nInfo.getUInt(16506) != 0) {
                mBtnCharShadow.setChecked(true);
            }
        }

        if (nInfo.itemExists(16500)) {
            if (nInfo.getUInt(16500) != 0) {
                mBtnCharEmboss.setChecked(true);
            }
        }

        if (nInfo.itemExists(16501)) {
            if (nInfo.getUInt(16501) != 0) {
                mBtnCharEngrave.setChecked(true);
            }
        }

        if (nInfo.itemExists(16502)) {
            if (nInfo.getUInt(16502) != 0) {
                mBtnCharSuperScript.setChecked(true);
            }
        }

        if (nInfo.itemExists(16503)) {
            if (nInfo.getUInt(16503) != 0) {
                mBtnCharSubScript.setChecked(true);
            }
        }
        // Four entries in fixed order, so positions 0 to 3 line up with the stored underline
        // value.
        String strCombo;
        strCombo = context
                .getResources()
                .getString(
                        R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_NONE);
        mComboUnderLineType.addItem(strCombo);
        strCombo = context
                .getResources()
                .getString(
                        R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_DOWN);
        mComboUnderLineType.addItem(strCombo);
        strCombo = context
                .getResources()
                .getString(
                        R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_CENTER);
        mComboUnderLineType.addItem(strCombo);
        strCombo = context
                .getResources()
                .getString(
                        R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_UP);
        mComboUnderLineType.addItem(strCombo);

        // The stored underline value also serves as the combo position.
        if (nInfo.itemExists(16504)) {
            int selection = nInfo.getUInt(16504);
            mComboUnderLineType.setSelectedIndex(selection);
        }

        else {
            mComboUnderLineType.setSelectedIndex(0);
        }

        // The shape data sources are built first; the stored shapes and colors below are then
        // selected in them.
        DataSource lineDs = makeDataSourceUnderLine();
        mListUnderLineShape.setDataSource(lineDs);

        DataSource lineDs_acc = makeDataSourceAccountLine();
        mListAccontLineShape.setDataSource(lineDs_acc);

        DataSource lineDs_Out = makeDataSourceStrikeOut();
        mListStrikeOutShape.setDataSource(lineDs_Out);

        if (nInfo.itemExists(16509)) {
            int underlineShape = nInfo.getUInt(16509);
            mListUnderLineShape.setSelectedIndex(underlineShape);
        }

        if (nInfo.itemExists(16510)) {
            int UnderLineColor = getARGBColor(nInfo.getUInt(16510));
            mColorPickUnderLine.setColor(UnderLineColor);
            mColorUnderLine.setColor(UnderLineColor);

        }

        if (m_setFormatInfo.itemExists(16497)) {
            int AccountLineShape = m_setFormatInfo.getUInt(16497);

            mListAccontLineShape.setSelectedIndex(AccountLineShape);
        }

        if (m_setFormatInfo.itemExists(16498)) {
            int accuntLineColor = getARGBColor(m_setFormatInfo
                    .getUInt(16498));
            mColorPickAccountLine.setColor(accuntLineColor);
            mColorAccountLine.setColor(accuntLineColor);
        }

        if (nInfo.itemExists(16519)) {
            int strikeOutShape = nInfo.getUInt(16519);
            mListStrikeOutShape.setSelectedIndex(strikeOutShape);
        }

        if (nInfo.itemExists(16520)) {

            int strikeOutColor = getARGBColor(nInfo.getUInt(16520));
            mColorPickStrikeOut.setColor(strikeOutColor);
            mColorStrikeOutLine.setColor(strikeOutColor);

        }

    }

    /**
     * Fills the face combo and selects the current font. It returns at once when the activity
     * gives no unsupported-font list, leaving the combo and its selection untouched. The list is
     * rebuilt only when it is empty or while locale font names are in use. Names are sorted; a
     * name whose font file appears in moreFontList goes to the "more" section, except "Roboto".
     */
    private void FontNameComboInit() {
        HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

        ArrayList<String> FontListForLSM = frameActivity.getUnSupportFonts();

        if (FontListForLSM == null)
            return;

        if (mComboFaceName.isEmpty() || HCell.mIsRunningChangedLocaleFontFace == true) {
            mComboFaceName.removeAllItems();

            // The activity's list is kept as it is, so the contains() test below still finds the
            // unsupported fonts after a rebuild.
            ArrayList<String> listFontName = new ArrayList<String>();

            for (int i = 0; i < HCell.mFontFaces.length; i++) {
                // Names come from HCell.mFontFaces; empty names are skipped.
                String fontName = HCell.mFontFaces[i].getFontFaceName(HCell.mIsRunningChangedLocaleFontFace);
                if (fontName.isEmpty() == false)
                    listFontName.add(fontName);
            }

            Collections.sort(listFontName);

            FontPathSetting FP = new FontPathSetting(frameActivity, 24631);

            for (int nSeq2 = 0; nSeq2 < listFontName.size(); nSeq2++) {
                String tempFontFileName = HncFontList.getFontFilePath(listFontName.get(nSeq2));
                boolean t = false;

                if (tempFontFileName != null && !tempFontFileName.isEmpty()) {
                    String fileName = new File(tempFontFileName).getName();
                    if (fileName != null & !fileName.isEmpty()) {
                        for (String font : moreFontList) {
                            if (fileName.equals(font)) {
                                t = true;
                                break;
                            }
                        }
                    }
                }

                if (listFontName.get(nSeq2).equals("Roboto"))
                    t = false;

                if (t) {
                    mComboFaceName.addMoreItem(listFontName.get(nSeq2),
                            HncFontList.getFontFilePath(listFontName.get(nSeq2)));
                } else {
                    boolean nNormal = false;
                    // nNormal is true only when a font path is configured and the file path starts
                    // with it.
                    if (FP.readFontPath() != null && FP.readFontPath().length() != 0
                            && tempFontFileName != null
                            && tempFontFileName.indexOf(FP.readFontPath()) == 0)
                        nNormal = true;
                    mComboFaceName.addItem(listFontName.get(nSeq2),
                            HncFontList.getFontFilePath(listFontName.get(nSeq2)), nNormal);
                }
            }
        }

        // While locale font names are in use, the stored name is localized before it is matched
        // against captions.
        if (mLangFontName.isEmpty() == false) {
            if (HCell.mIsRunningChangedLocaleFontFace)
                mLangFontName = HncFontList.getLocalizedFamilyName(mLangFontName);
            mComboFaceName.setSelectedByCaption(mLangFontName);
        } else {
            mComboFaceName.setSelectedByCaption("");
        }

        // Attaches a FontListItemDraw to items that have none. Fonts named in the unsupported list
        // draw disabled, and items that already have a drawer keep their earlier visibility.
        for (int i = 0; i < mComboFaceName.getCount(); i++) {
            List.IListItem item = mComboFaceName.getItemByIndex(i);
            if (item != null) {
                FontListItemDraw draw;
                if (item.getOwnerDraw() == null) {
                    draw = new FontListItemDraw();

                    item.setOwnerDraw(draw);

                    if (FontListForLSM.contains(item.getCaption()))
                        draw.setFontItemVisible(false);
                    else
                        draw.setFontItemVisible(true);
                }
                mComboFaceName.invalidate();
            }
        }

    }

    /**
     * Cuts the underline style image into 120 by 22 cells and keeps up to 11 non-null ones as
     * image-only entries.
     */
    private DataSource makeDataSourceUnderLine() {
        DataSource lineDs = new DataSource("LineStyle",
                "underlinestyle.png", 120, 22);
        ImageList linelist = null;
        if (lineDs.getImageSource() != null) {
            linelist = new ImageList(context, lineDs.getImageSource(),
                    lineDs.getItemWidth(), lineDs.getItemHeight());
        }
        for (int i = 0; i < 11; i++) {
            if (linelist.get(context, i) != null)
                lineDs.add(new Data(null, linelist.get(context, i)));
        }
        return lineDs;
    }

    /**
     * Same, with three cells from the account line image.
     */
    private DataSource makeDataSourceAccountLine() {
        DataSource lineDs = new DataSource("LineStyle", "accountline.png",
                120, 22);
        ImageList linelist = null;
        if (lineDs.getImageSource() != null) {
            linelist = new ImageList(context, lineDs.getImageSource(),
                    lineDs.getItemWidth(), lineDs.getItemHeight());
        }
        for (int i = 0; i < 3; i++) {
            if (linelist.get(context, i) != null)
                lineDs.add(new Data(null, linelist.get(context, i)));
        }
        return lineDs;
    }

    /**
     * Strike-out shapes reuse the underline image, so both lists offer the same 11 shapes.
     */
    private DataSource makeDataSourceStrikeOut() {
        DataSource lineDs = new DataSource("LineStyle", "underlinestyle.png",
                120, 22);
        ImageList linelist = null;
        if (lineDs.getImageSource() != null) {
            linelist = new ImageList(context, lineDs.getImageSource(),
                    lineDs.getItemWidth(), lineDs.getItemHeight());
        }
        for (int i = 0; i < 11; i++) {
            if (linelist.get(context, i) != null)
                lineDs.add(new Data(null, linelist.get(context, i)));
        }
        return lineDs;
    }

    /**
     * Unchecks all eleven effect toggles and disables every line's controls. m_bCharChanged is not
     * touched.
     */
    private void disableCharCtrlAll() {
        mBtnCharBold.setChecked(false);
        mBtnCharItalic.setChecked(false);
        mBtnCharUnderLine.setChecked(false);
        mBtnCharAccountLine.setChecked(false);
        mBtnCharStrikeOut.setChecked(false);
        mBtnCharOutLine.setChecked(false);
        mBtnCharShadow.setChecked(false);
        mBtnCharEmboss.setChecked(false);
        mBtnCharEngrave.setChecked(false);
        mBtnCharSuperScript.setChecked(false);
        mBtnCharSubScript.setChecked(false);

        mComboUnderLineType.setControlEnabled(false);
        mListUnderLineShape.setControlEnabled(false);
        mButtonDashList.setControlEnabled(false);
        mColorUnderLine.setControlEnabled(false);

        mListAccontLineShape.setControlEnabled(false);
        mColorAccountLine.setControlEnabled(false);
        mButtonDashList_Acc.setControlEnabled(false);

        mListStrikeOutShape.setControlEnabled(false);
        mColorStrikeOutLine.setControlEnabled(false);
        mButtonDashList_Out.setControlEnabled(false);

    }

    /**
     * Enables the inner buttons from set values 23062 (horizontal) and 23061 (vertical). The style
     * list and color button show the top edge's values. Each edge button is checked when its flag
     * key exists and its style is nonzero; flag keys 16657 to 16664 pair with style keys 16401 to
     * 16408.
     */
    private void initBorder() {

        // Starts disabled and is enabled below when either inner direction is.
        mBtnBorderInSide.setControlEnabled(false);

        boolean enableH = set.getInt(23062) != 0 ? true : false;
        boolean enableV = set.getInt(23061) != 0 ? true : false;
        mBtnBorderHInside.setControlEnabled(enableH);
        mBtnBorderVInside.setControlEnabled(enableV);

        if (enableH || enableV) {
            mBtnBorderInSide.setControlEnabled(true);
        }

        if (m_setFormatInfo.itemExists(16659)) {
            mBorderStyle = m_setFormatInfo.getInt(16403);

            mListBorderStyle.setSelectedIndex(mBorderStyle);
        } else {

            mListBorderStyle.setSelectedIndex(0);
        }

        if (m_setFormatInfo.itemExists(16419)) {
            mBorderColor = m_setFormatInfo.getInt(16419);
            // An all-ones value shows as black instead of being converted.
            if (mBorderColor != 0xffffffff) {
                int color = getARGBColor(mBorderColor);
                mColorPickBorder.setColor(color);
                mColorBorder.setColor(color);
            } else {
                mColorPickBorder.setColor(Color.BLACK);
                mColorBorder.setColor(Color.BLACK);
            }
        }

        // The flag key must exist and the style must be nonzero.
        if (m_setFormatInfo.itemExists(16657)
                && (m_setFormatInfo.getInt(16401) != 0)) {
            mBtnBorderHInside.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16658)
                && (m_setFormatInfo.getInt(16402) != 0)) {
            mBtnBorderVInside.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16659)
                && (m_setFormatInfo.getInt(16403) != 0)) {
            mBtnBorderTop.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16660)
                && (m_setFormatInfo.getInt(16404) != 0)) {
            mBtnBorderLeft.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16661)
                && (m_setFormatInfo.getInt(16405) != 0)) {
            mBtnBorderBottom.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16662)
                && (m_setFormatInfo.getInt(16406) != 0)) {
            mBtnBorderRight.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16663)
                && (m_setFormatInfo.getInt(16407) != 0)) {
            mBtnBorderDiagDown.setChecked(true);
        }

        if (m_setFormatInfo.itemExists(16664)
                && (m_setFormatInfo.getInt(16408) != 0)) {
            mBtnBorderDiagUp.setChecked(true);
        }

    }

    /**
     * Pattern values start at 1: stored 3 selects index 2, while stored 1 and stored 0 both select
     * 0. With flag 16721 off the value is -1, and the list keeps its selection.
     */
    private void initPattern() {
        int nChangedPattern = m_setFormatInfo.getInt(16721) != 0 ? m_setFormatInfo
                .getInt(16465) : HCLPICK_PATTERN_UNDETERMINE;

        if (nChangedPattern > 0) {
            nChangedPattern--; // pattern values start at 1
            mListPattern.setSelectedIndex(nChangedPattern);
        }
        if (nChangedPattern == 0) {
            mListPattern.setSelectedIndex(0);
        }

        // With flag 16722 off, the pattern color shows as black.
        if (m_setFormatInfo.itemExists(16722)) {
            nChangedPattern = m_setFormatInfo.getInt(16722) != 0 ? m_setFormatInfo
                    .getUInt(16466) : HCLPICK_PATTERN_UNDETERMINE;
            if (nChangedPattern != HCLPICK_PATTERN_UNDETERMINE) {
                int color = getARGBColor(nChangedPattern);
                mColorPickPattern.setColor(color);
                mColorPattern.setColor(color);
            } else {
                mColorPickPattern.setColor(Color.BLACK);
                mColorPattern.setColor(Color.BLACK);
            }
        }

        // Here an off flag converts -1, which gives opaque white because every byte of -1 is 0xff.
        if (m_setFormatInfo.itemExists(16723)) {
            int nChangedColor = m_setFormatInfo.getInt(16723) != 0 ? m_setFormatInfo
                    .getUInt(16467) : HCLPICK_PATTERN_UNDETERMINE;
            int color = getARGBColor(nChangedColor);
            mColorPickBackPattern.setColor(color);
            mColorBackPattern.setColor(color);
        }
    }

    /**
     * Loads locked and hidden as 0, 1 or 2, where 2 is used when the flag key reads 0. They show
     * as checked 1, unchecked 2 or undetermined 3.
     */
    private void initProtect() {

        m_bLocked = (m_setFormatInfo.getInt(16737) != 0) ? m_setFormatInfo
                .getInt(16481) : 2;

        m_bHidden = (m_setFormatInfo.getInt(16738) != 0) ? m_setFormatInfo
                .getInt(16482) : 2;

        if (m_bLocked == 2) {
            mCheckLocked.setControlChecked(3); // Undetermine
        } else if (m_bLocked == 0) {
            mCheckLocked.setControlChecked(2); // Uncheck
        } else if (m_bLocked == 1) { // Checked
            mCheckLocked.setControlChecked(1);
        }

        if (m_bHidden == 2) {
            mCheckHidden.setControlChecked(3); // Undetermine
        } else if (m_bHidden == 0) { // Uncheck
            mCheckHidden.setControlChecked(2);
        } else if (m_bHidden == 1) { // Check
            mCheckHidden.setControlChecked(1);
        }

        String protectText = context.getResources()
                .getString(
                        R.string.HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_PROTECTION_IDC_STATIC);
        mEditProtectStr.setText(protectText);
    }

    /**
     * Builds the format string for the selected category through the doc. When it is not empty, it
     * is stored at key 16449 of the format set and flags 23073 and 16705 are raised. A category
     * index of -1 leaves the string empty, so nothing is written.
     */
    private void onApplyValFormat() {
        String formatString = "";
        int category = mListformatCategory.getSelectedIndex();
        switch (category) {

        case 0: { // General
            formatString = doc.getGeneralFormatString();
            break;
        }
        case 1: { // Number
            // Only state 1 counts as checked; an undetermined state 3 gives false.
            boolean is1000Comma = (1 == mCheckComma.getControlChecked()) ? true
                    : false;
            formatString = doc.getNumberFormatString(mListMinus.getSelectedIndex(),
                    (int) (mSpinFractionPoint.getCur()), is1000Comma);

            break;
        }
        case 2: { // Currency
            // The third argument is passed as 0 for both currency and account.
            formatString = doc.getCurrencyFormatString(mListMinus.getSelectedIndex(),
                    mComboCurSymbol.getSelectedIndex(), 0,
                    (int) ((mSpinFractionPoint.getCur())));
            break;
        }
        case 3: { // Account
            formatString = doc.getAccountFormatString(mComboCurSymbol.getSelectedIndex(), 0,
                    (int) (mSpinFractionPoint.getCur()));
            break;
        }
        case 4: { // Date
            // Uses positions in the locale lists built with the same GetLocaleLCID code.
            formatString = doc.getDateFormatString(GetLocaleLCID(),
                    (mListDate.getSelectedIndex()));
            break;
        }

        case 5: { // Time
            formatString = doc.getTimeFormatString(GetLocaleLCID(),
                    (mListTime.getSelectedIndex()));
            break;
        }

        case 6: { // Percent
            formatString = doc.getPercentFormatString((int) (mSpinFractionPoint
                    .getCur()));
            break;
        }
        case 7: { // Fraction
            formatString = doc.getFractionFormatItem(
                    mListFraction.getSelectedIndex());
            break;
        }
        case 8: { // Exponent
            formatString = doc.getExponentFormatString((int) (mSpinFractionPoint
                    .getCur()));
            break;
        }
        case 9: { // Character
            formatString = doc.getStringFormatString();
            break;
        }
        case 10: { // Other
            formatString = doc.getEtcFormatString(mListOther.getSelectedIndex());
            break;
        }
        case 11: { // UserDefine
            // Typed text wins and is appended to the user list each time, even when already
            // listed. An empty edit falls back to the selected list caption.
            formatString = mEditUserFormat.getEditText();
            if (formatString.length() == 0) {
                formatString = mListUser.getDataSource()
                        .get(mListUser.getSelectedIndex()).getCaption();
            } else {
                Label l = new Label(context, FrameEngine.getInstance()
                        .getSkin());
                l.setCaption(formatString);
                mListUser.addItem(l);
            }
            break;
        }
        }

        if (!formatString.equals("")) {
            set.setInt(23073, 2, 1);
            m_setFormatInfo.setInt(16705, 2, 1);
            m_setFormatInfo.setString(16449, formatString);
        }

    }

    /**
     * True when the set asked to ignore don't-care states or once onApplyBorder has run.
     */
    private boolean getChanged() {
        return m_bIgnoreDontCare || m_bChanged;
    }

    /**
     * Writes alignment, wrap, fit, merge, margins and indent. Each value's flag is 1 only when
     * getChanged() is true and the value is determined. The horizontal and vertical flags are also
     * forced to 1 in style mode. Example: combo index 2 stores 3, and no selection stores 0 with
     * flag 0 outside style mode.
     */
    private void onApplyAlign() {
        m_bAlignChanged = true;
        m_nMask |= HPSM_TEXTALIGNMENT;
        m_nMask |= HPSM_LINEWRAP;
        m_nMask |= HPSM_LEFTMARGIN;
        m_nMask |= HPSM_RIGHTMARGIN;
        m_nMask |= HPSM_INDENTATION;

        int ixAlignHorizonental = mComboHAlign.getSelectedIndex();
        int ixAlignVertical = mComboVAlign.getSelectedIndex();

        ixAlignHorizonental++; // stored values start at 1
        ixAlignVertical++;

        m_setFormatInfo.setInt(16641, 2,
                ((getChanged() && ixAlignHorizonental != 0) || isStartCellStyle) ? 1
                        : 0);
        m_setFormatInfo.setInt(16385, 4, ixAlignHorizonental);

        m_setFormatInfo.setInt(16642, 2,
                ((getChanged() && ixAlignVertical != 0) || isStartCellStyle) ? 1
                        : 0);
        m_setFormatInfo.setInt(16386, 4, ixAlignVertical);

        if (3 == mCheckWordWrap.getControlChecked()) {
            // undetermine
            m_bWordWrap = 2;

        } else if (2 == mCheckWordWrap.getControlChecked()) {
            m_bWordWrap = 0;

        } else if (1 == mCheckWordWrap.getControlChecked()) {
            m_bWordWrap = 1;
        }
        // The flag is 1 only when getChanged() is true and the state is not undetermined; fit and
        // merge follow the same rule.
        m_setFormatInfo.setInt(16643, 2,
                getChanged() ? (m_bWordWrap == 2) ? 0 : 1 : 0);
        m_setFormatInfo.setInt(16387, 4, m_bWordWrap);

        if (3 == mCheckFitCell.getControlChecked()) {
            m_bFitIntoCell = 2;

        } else if (2 == mCheckFitCell.getControlChecked()) {
            m_bFitIntoCell = 0;

        } else if (1 == mCheckFitCell.getControlChecked()) {
            m_bFitIntoCell = 1;
        }
        m_setFormatInfo.setInt(16645, 2,
                getChanged() ? (m_bFitIntoCell == 2) ? 0 : 1 : 0);
        m_setFormatInfo.setInt(16389, 4, m_bFitIntoCell);

        // merge
        if (3 == mCheckMergeCells.getControlChecked()) {
            // undetermine
            m_bMergeCells = 2;

        } else if (2 == mCheckMergeCells.getControlChecked()) {
            m_bMergeCells = 0;

        } else if (1 == mCheckMergeCells.getControlChecked()) {
            m_bMergeCells = 1;
        }
        m_setFormatInfo.setInt(16644, 2,
                getChanged() ? (m_bMergeCells == 2) ? 0 : 1 : 0);
        m_setFormatInfo.setInt(16388, 4, m_bMergeCells);

        // paragraph basic margin apply

        int leftMargin = (int) mSpinLeftMargin.getCur();
        // Spin values are doubled on store; for example, 1000 becomes 2000.
        int rightMargin = (int) mSpinRightMargin.getCur();
        int indentValue = 0;
        m_setParaShape.setInt(16386, 4, leftMargin << 1);

        m_setParaShape.setInt(16387, 4, rightMargin << 1);

        indentValue = (int) mSpinIndent.getCur();

        int ixRadio = 0;
        if (mRadioNormal.getControlChecked()) {
            // Default Radio
            ixRadio = 0;
        } else if (mRadioPositive.getControlChecked()) {
            // Positive Radio
            ixRadio = 1;

        } else if (mRadioNegative.getControlChecked()) {
            // Negative Radio
            ixRadio = 2;
        } else {
            ixRadio = -1; // -1 : nothing selected
        }

        // Example: the negative radio with spin 750 stores -1500; the normal radio, or none
        // checked, stores 0.
        if ((ixRadio == 1) || (ixRadio == 2)) {
            if (ixRadio == 2) {
                indentValue *= -1;
            }
            m_setParaShape.setInt(16388, 4, indentValue << 1);
        } else {
            m_setParaShape.setInt(16388, 4, 0);
        }

        // Mask of changed paragraph parts; 0 unless getChanged() is true.
        m_setParaShape.setInt(16480, 8, getChanged() ? m_nMask : 0);

    }

    /**
     * Returns the face combo's current caption, passed through the activity's
     * getPreviousChangedLocaleFontFace while locale font names are in use.
     */
    public String ChangedLocaleFontName() {
        HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
        String localeFontName = mComboFaceName.getCurItem();
        if (HCell.mIsRunningChangedLocaleFontFace == true)
            return frameActivity.getPreviousChangedLocaleFontFace(localeFontName);
        else
            return localeFontName;
    }

    /**
     * Writes the font page into item set 23042 and the account line into the format set, adding
     * bits to mMask and mFaceMask. It then writes both masks and sets flag 23075. Effect toggles
     * are always written. Colors go back to the set's byte order through getRGBColor, and the text
     * and back colors are written only when m_bCharChanged is set.
     */
    private void onApplyCharShape() {
        // The local named m_setCharInfo is item set 23042.
        HncParameterSet m_setCharInfo = set.getItemSet(23042);

        mCharHeight = (int) mSpinCharSize.getCur();

        String temp;
        temp = ChangedLocaleFontName();

        mLangFontSize = (int) mSpinCharSubSize.getCur();
        mLangFontRatio = (int) mSpinCharRatio.getCur();
        mLangFontSpace = (int) mSpinCharSpacing.getCur();
        mLangFontOffSet = (int) mSpinCharOffset.getCur();

        if (mCharHeight >= 0) {
            // Example: spin 11 stores 1100.
            m_setCharInfo.setUInt(16518, 8, 100 * mCharHeight);
            if (m_bCharSizeState == true)
                parent.m_chkFont.setControlChecked(1);
        }

        // An empty face name leaves the stored name and its bits alone.
        if (!"".equals(temp)) {
            mMask |= HCSM_LANGSHAPE;
            mFaceMask |= HLSM_FACENAME;
            mFaceMask |= HLSM_FONTTYPE;

            m_setCharInfo.setString(16385, temp);
        }

        // A -1 from the spin skips the write.
        if (mLangFontSize != -1) {
            m_setCharInfo.setUInt(16387, 9, mLangFontSize);
        }

        if (mLangFontRatio != -1) {
            m_setCharInfo.setUInt(16388, 6, mLangFontRatio);
        }

        if (mLangFontSpace != -1) {
            m_setCharInfo.setInt(16389, 2, mLangFontSpace);
        }

        if (mLangFontOffSet != -1) {
            m_setCharInfo.setInt(16390, 2, mLangFontOffSet);
        }

        // Bold and italic are written unconditionally, as 1 or 0.
        mMask |= HCSM_BOLD;
        m_setCharInfo.setUInt(16497, 6, mBtnCharBold.getChecked() ? 1
                : 0);

        mMask |= HCSM_ITALIC;
        m_setCharInfo.setUInt(16498, 6, mBtnCharItalic.getChecked() ? 1
                : 0);

        mMask |= HCSM_UNDERLINETYPE;
        mMask |= HCSM_UNDERLINESHAPE;
        mMask |= HCSM_UNDERLINECOLOR;

        // An unchecked underline writes 0 for type, color and shape.
        if (mBtnCharUnderLine.getChecked()) {
            int nColor = getRGBColor(mColorPickUnderLine.getColor());
            m_setCharInfo.setUInt(16504, 6,
                    mComboUnderLineType.getSelectedIndex());

            m_setCharInfo.setUInt(16510, 8, nColor);

            m_setCharInfo.setUInt(16509, 6,
                    mListUnderLineShape.getSelectedIndex());
        }

        else {
            m_setCharInfo.setUInt(16504, 6, 0);

            m_setCharInfo.setUInt(16510, 8, 0);

            m_setCharInfo.setUInt(16509, 6, 0);

        }

        mMask |= HCSM_STRIKEOUTTYPE;
        mMask |= HCSM_STRIKEOUTSHAPE;
        mMask |= HCSM_STRIKEOUTCOLOR;

        // Strike-out writes 1 plus its shape and color, or zeros when unchecked.
        if (mBtnCharStrikeOut.getChecked()) {
            int nColor = getRGBColor(mColorPickStrikeOut.getColor());
            m_setCharInfo.setUInt(16514, 6, 1);
            m_setCharInfo.setUInt(16519, 6,
                    mListStrikeOutShape.getSelectedIndex());

            m_setCharInfo.setUInt(16520, 6, nColor);

        }

        else {
            m_setCharInfo.setUInt(16514, 6, 0);
            m_setCharInfo.setUInt(16519, 6, 0);

            m_setCharInfo.setUInt(16520, 6, 0);
        }

        mMask |= HCSM_OUTLINETYPE;
        m_setCharInfo.setUInt(16505, 6, mBtnCharOutLine.getChecked() ? 1
                : 0);

        mMask |= HCSM_SHADOWTYPE;
        m_setCharInfo.setUInt(16506, 6, mBtnCharShadow.getChecked() ? 1
                : 0);

        mMask |= HCSM_EMBOSS;
        m_setCharInfo.setUInt(16500, 6, mBtnCharEmboss.getChecked() ? 1
                : 0);

        mMask |= HCSM_ENGRAVE;
        m_setCharInfo.setUInt(16501, 6, mBtnCharEngrave.getChecked() ? 1
                : 0);

        mMask |= HCSM_SUBSCRIPT;
        m_setCharInfo.setUInt(16503, 6, mBtnCharSubScript.getChecked() ? 1
                : 0);

        mMask |= HCSM_SUPERSCRIPT;
        m_setCharInfo.setUInt(16502, 6, mBtnCharSuperScript.getChecked() ? 1
                : 0);

        m_setFormatInfo.setInt(16753, 6, 1);

        m_setFormatInfo.setInt(16754, 6, 1);

        // These values go to the format set, where key 16497 is the account line shape; in the
        // char set the same number holds bold.
        if (mBtnCharAccountLine.getChecked()) {
            int nAccountLineColor = getRGBColor(mColorPickAccountLine.getColor());

            m_setFormatInfo.setUInt(16497, 6,
                    mListAccontLineShape.getSelectedIndex());

            m_setFormatInfo.setUInt(16498, 6, nAccountLineColor);

        }

        else {

            m_setFormatInfo.setUInt(16497, 6, 0);
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, written without conversion.
            m_setFormatInfo.setUInt(16498, 6, Color.rgb(0, 0, 0));
        }

        // If any of these five toggles is on, the parent's font box is ticked.
        if (mBtnCharBold.getChecked() || mBtnCharItalic.getChecked()
                || mBtnCharStrikeOut.getChecked()
                || mBtnCharUnderLine.getChecked()
                || mBtnCharAccountLine.getChecked()) {
            parent.m_chkFont.setControlChecked(1);
        }

        if (m_bCharChanged) {
            int nColor = getRGBColor(mColorPickTextColor.getColor());
            mMask |= HCSM_TEXTCOLOR;
            m_setCharInfo.setUInt(16507, 8, nColor);
            nColor = getRGBColor(mColorPickTextBackColor.getColor());
            mMask |= HCSM_SHADECOLOR;
            m_setCharInfo.setUInt(16508, 8, nColor);
        }
        // The masks hold every bit added in this dialog, including those set by spin listeners.
        m_setCharInfo.setInt(16481, 8, mMask);
        m_setCharInfo.setInt(16482, 8, mFaceMask);

        // Flag 23075 is always 1 after this step.
        this.set.setInt(23075, 2, 1);

    }

    /**
     * Turns a color with red in the low byte into an opaque Android int. Bits 0 to 7 become red, 8
     * to 15 green and 16 to 23 blue; the top byte is dropped and alpha is fixed at 0xff. Example:
     * 0x00336699 gives 0xFF996633.
     */
    private int getARGBColor(int RGBcolor) {
        int b = 0xff;
        int r = (RGBcolor >> 0) & 0xff;
        int g = (RGBcolor >> 8) & 0xff;
        int a = (RGBcolor >> 16) & 0xff;

        int result = Color.argb(b, r, g, a);
        return result;
    }

    /**
     * Sets m_bChanged, which getChanged() also reads in onApplyPattern. Checked edges are
     * written, all with the same style and color; unchecked edges get style 0, which takes effect
     * where the set's flag for that edge is set.
     */
    private void onApplyBorder() {
        // Set before any flag is computed, so getChanged() is true for every edge written below.
        m_bChanged = true;
        int nBorderType = 0;
        mBorderStyle = mListBorderStyle.getSelectedIndex();

        // The picker's ARGB value is converted to the set's byte order.
        mBorderColor = mColorPickBorder.getColor();
        int nColor = getRGBColor(mBorderColor);

        // 1 unless the style index is 255, since getChanged() is already true.
        nBorderType = (getChanged() && (mBorderStyle != 255)) ? 1 : 0;

        // Flag 23076 is always written as 1.
        this.set.setInt(23076, 2, 1);

        // Example: H inside checked with style 2 writes flag 1, style 2 and the color. Unchecked
        // writes only style 0 and leaves the flag and color as they were.
        if (mBtnBorderHInside.getChecked()) {
            m_setFormatInfo.setInt(16657, 2, nBorderType);

            m_setFormatInfo.setInt(16401, 4, mBorderStyle);

            m_setFormatInfo.setUInt(16417, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16401, 4, 0);
        }

        if (mBtnBorderVInside.getChecked()) {
            m_setFormatInfo.setInt(16658, 2, nBorderType);

            m_setFormatInfo.setInt(16402, 4, mBorderStyle);

            m_setFormatInfo.setUInt(16418, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16402, 4, 0);
        }

        if (mBtnBorderTop.getChecked()) {
            m_setFormatInfo.setInt(16659, 2, nBorderType);

            m_setFormatInfo.setInt(16403, 4, mBorderStyle);

            m_setFormatInfo.setUInt(16419, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16403, 4, 0);
        }

        if (mBtnBorderLeft.getChecked()) {
            m_setFormatInfo.setInt(16660, 2, nBorderType);

            m_setFormatInfo.setInt(16404, 4, mBorderStyle);

            m_setFormatInfo.setUInt(16420, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16404, 4, 0);
        }

        if (mBtnBorderBottom.getChecked()) {
            m_setFormatInfo.setInt(16661, 2, nBorderType);
            m_setFormatInfo.setInt(16405, 4, mBorderStyle);
            m_setFormatInfo.setUInt(16421, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16405, 4, 0);
        }

        if (mBtnBorderRight.getChecked()) {
            m_setFormatInfo.setInt(16662, 2, nBorderType);
            m_setFormatInfo.setInt(16406, 4, mBorderStyle);
            m_setFormatInfo.setUInt(16422, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16406, 4, 0);
        }

        // The diagonals follow the same flag, style and color pattern.
        if (mBtnBorderDiagDown.getChecked()) {
            m_setFormatInfo.setInt(16663, 2, nBorderType);
            m_setFormatInfo.setInt(16407, 4, mBorderStyle);
            m_setFormatInfo.setUInt(16423, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16407, 4, 0);
        }

        if (mBtnBorderDiagUp.getChecked()) {
            m_setFormatInfo.setInt(16664, 2, nBorderType);

            m_setFormatInfo.setInt(16408, 4, mBorderStyle);
            m_setFormatInfo.setUInt(16424, 8, nColor);
        } else {
            m_setFormatInfo.setInt(16408, 4, 0);
        }
    }

    /**
     * Runs after onApplyBorder, so nChanged is 1. With a pattern selected, it writes the pattern
     * as index plus one, both colors and their flags, and ticks the parent's pattern box. With
     * none selected, only 23077 is written.
     */
    private void onApplyPattern() {
        int nChanged = getChanged() ? 1 : 0;

        this.set.setInt(23077, 2, nChanged);

        int nChangedPattern;
        int nChangedColor;

        // -1 when nothing is selected, which skips the block.
        nChangedPattern = (mListPattern.getSelectedIndex());
        if (nChangedPattern >= 0) {

            m_setFormatInfo.setInt(16721, 2, nChanged);
            if (nChangedPattern != HCLPICK_PATTERN_UNDETERMINE) {
                m_setFormatInfo.setInt(16465, 4, nChangedPattern + 1);
                parent.m_chkPattern.setControlChecked(1);

            }

            // Both colors are converted back to the set's byte order.
            nChangedColor = getRGBColor(mColorPickPattern.getColor());
            m_setFormatInfo.setInt(16722, 2, nChanged);
            m_setFormatInfo.setUInt(16466, 8, nChangedColor);

            nChangedColor = getRGBColor(mColorPickBackPattern.getColor());
            m_setFormatInfo.setInt(16723, 2, nChanged);
            m_setFormatInfo.setUInt(16467, 8, nChangedColor);

        }
    }

    /**
     * Writes flag 23078, then for each check in state 1 or 2 writes its flag. The value is written
     * only when the loaded state was not undetermined, and state 3 writes nothing. Example: hidden
     * loaded as 2 and now checked writes flag 16738 but no value.
     */
    private void onApplyProtect() {

        this.set.setInt(23078, 2, 1);
        if (mCheckLocked.getControlChecked() == 1) {
            m_setFormatInfo.setInt(16737, 2, 1);
            if (m_bLocked != 2) {
                m_setFormatInfo.setInt(16481, 2, 1);
            }
        } else if (mCheckLocked.getControlChecked() == 2) {
            m_setFormatInfo.setInt(16737, 2, 1);
            if (m_bLocked != 2) {
                m_setFormatInfo.setInt(16481, 2, 0);
            }
        }

        if (mCheckHidden.getControlChecked() == 1) {
            m_setFormatInfo.setInt(16738, 2, 1);
            if (m_bHidden != 2) {
                m_setFormatInfo.setInt(16482, 2, 1);
            }
        } else if (mCheckHidden.getControlChecked() == 2) {
            m_setFormatInfo.setInt(16738, 2, 1);
            if (m_bHidden != 2) {
                m_setFormatInfo.setInt(16482, 2, 0);
            }
        }
    }

    /**
     * Re-enables the parent's modify-style button whenever the dialog closes.
     */
    @Override
    public void onCloseDialog(Dialog dialog) {
        parent.m_btnModiStyle.setEnabled(true);
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        return false;
    }

    /**
     * Reverses getARGBColor: swaps the low and third bytes and drops alpha. Example: 0xFF996633
     * gives 0x00336699.
     */
    private int getRGBColor(int ARGBcolor) {
        int b = (ARGBcolor >> 0) & 0xff;
        int g = (ARGBcolor >> 8) & 0xff;
        int r = (ARGBcolor >> 16) & 0xff;

        int result = (b << 16) + (g << 8) + r;
        return result;

    }

    /**
     * Owner drawer for face combo items. It renders each caption in that font's own typeface and
     * disables the items marked unsupported.
     */
    public class FontListItemDraw implements IOwnerDraw {

        private boolean fontItemVisible;

        /**
         * Set once, when FontNameComboInit attaches the drawer.
         */
        public void setFontItemVisible(boolean flag) {
            fontItemVisible = flag;
        }

        /**
         * The label's enabled state is reset from the flag at every paint.
         */
        @Override
        public void paint(IControl control, Canvas canvas) {
            Label label = (Label) control;
            if (label == null)
                return;
            Typeface faceType = TypefaceManager.getInstance().getTypeface(
                    label.getSkin(), label.getCaption());
            label.setTypeface(faceType);
            label.setControlEnabled(fontItemVisible);
            label.drawFontImage(canvas);
        }
    }

    /**
     * Maps a stored horizontal value to a text-box combo position: 1, 2, 3, 4, 6, 8 and 9 become 0
     * to 6, and any other value gives -1. Example: 8 gives 5.
     */
    public int getTextBoxHAlign(int hAlign) {
        int iReturn = -1;
        switch (hAlign) {
        case 1:
            iReturn = 0;
            break;
        case 2:
            iReturn = 1;
            break;
        case 3:
            iReturn = 2;
            break;
        case 4:
            iReturn = 3;
            break;
        case 6:
            iReturn = 4;
            break;
        case 8:
            iReturn = 5;
            break;
        case 9:
            iReturn = 6;
            break;
        default:
            break;
        }

        return iReturn;
    }

}
