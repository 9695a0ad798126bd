/*
 * Builds one process-wide lookup table from string keys to pairs of integers and exposes it
 * through a single public static field. The table is filled entirely in a static initializer, so
 * it is complete once the class has been initialized, before any code can read the field through
 * the class. Each entry comes from android.util.Pair.create, and its two values are read back as
 * autoboxed Integer objects through Pair.first and Pair.second. Many keys share an identical pair,
 * and several second values are written as sums or products of constants rather than as one
 * literal.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * The class holds no instance state and declares no methods, so nothing in it needs an instance.
 * All use goes through the static field, and the static block below runs once per class loader.
 */
public class HslIsEnabledMap {


	/**
	 * The field is public, static and not final, so any code can read it, add or remove entries,
	 * or replace the whole map, and every reader sees that change. A get for a key never put
	 * returns null, and keys match case-sensitively, so "undo" finds nothing. Callers must check
	 * for null before reading first or second. Inside this class the bare name Map in an
	 * expression means this field, even though it shares its name with the java.util.Map type it
	 * is declared with.
	 */
	public static Map<String, Pair<Integer, Integer>> Map;

	static {

		// A plain HashMap keeps no insertion order, so iterating it will not follow the order of
		// the put calls below. A later put with a key already present replaces the earlier pair,
		// so for a repeated key the last entry wins. HashMap is not synchronized, so any change
		// made after initialization while other threads read needs outside locking.
		Map = new HashMap<String, Pair<Integer, Integer>>();

		// The second value is the constant expression 26538 + 81000, which evaluates to the single
		// int 107538. Undo and Redo store that same second value and differ only in their first
		// value, 32934 versus 32935.
		Map.put("Undo", Pair.create(32934, 26538 + 81000));
		Map.put("Redo", Pair.create(32935, 26538 + 81000));
		
		// UndoList and RedoList reuse the first values of Undo and Redo, 32934 and 32935, but pair
		// them with 99346 instead of 107538. First values are therefore not unique across entries,
		// and only the key tells these four entries apart; a reverse search by first value would
		// be ambiguous.
		Map.put("UndoList", Pair.create(32934, 99346));
		Map.put("RedoList", Pair.create(32935, 99346));
		// Cut and Copy share the second value 26647, and Paste and PasteToImage share 3088.
		// PasteProperty uses 3089 and CopyProperty uses 2069, so neighbouring keys do not share
		// one common second value.
		Map.put("Cut", Pair.create(32936, 26647));
		Map.put("Copy", Pair.create(32937, 26647));
		Map.put("Paste", Pair.create(32938, 3088));
		Map.put("PasteToImage", Pair.create(32972, 3088));
		Map.put("Delete", Pair.create(32941, 18451));
		Map.put("CopyProperty", Pair.create(32966, 2069));
		Map.put("PasteProperty", Pair.create(32967, 3089));
		Map.put("SelectAll", Pair.create(32942, 4));
		// ThemeLayoutList, and RemoveSlide and Duplicate below, use small second values such as 4,
		// 5, 6 or 10. These are plain literals, and nothing in the table derives them from other
		// entries.
		Map.put("ThemeLayoutList", Pair.create(34173, 6));

		Map.put("OriginSlide", Pair.create(34075, 10));
		Map.put("RemoveSlide", Pair.create(34158, 4));
		Map.put("Duplicate", Pair.create(32943, 5));
		Map.put("FindDlg", Pair.create(32928, 4));
		Map.put("FindReplaceDlg", Pair.create(32929, 4));
		// 1024 + 3 evaluates to 1027, the same value written directly as the literal 1027 for
		// RemoveHyperlink, FillColor, OutlineColor and several others further down. Whether it is
		// written as a sum or as a literal makes no difference to the stored Integer.
		Map.put("DeleteMemo", Pair.create(33493, 1024 + 3));

		Map.put("SpellingDlg", Pair.create(33827, 4));

		// IntersectSelection stores 33810 as its second value, which is also the first value of
		// FontSizeDec on a later line. The two positions of a pair are independent numbers, so the
		// same integer can occur in either position.
		Map.put("IntersectSelection", Pair.create(45541, 33810));
		// 8195 + 2064 evaluates to 10259, shared by FontSizeInc and FontSizeDec. The 8195 + 2096
		// used for Superscript, Subscript and NormalFont evaluates to 10291.
		Map.put("FontSizeInc", Pair.create(33811, 8195 + 2064));
		Map.put("FontSizeDec", Pair.create(33810, 8195 + 2064));
		// ParaBoth and ParaDistribution store equal pairs (33796, 288819). TextAlignList,
		// ParaLeft, ParaCenter, ParaRight and the ParaSpacingGroup and ParaIndentGroup keys
		// further down also store them. android.util.Pair.equals compares both values, so the
		// pairs fetched for these keys compare equal even though each put creates a separate Pair
		// object.
		Map.put("ParaBoth", Pair.create(33796, 288819));
		Map.put("ParaDistribution", Pair.create(33796, 288819));
		Map.put("Superscript", Pair.create(33834, 8195 + 2096));
		Map.put("Subscript", Pair.create(33833, 8195 + 2096));
		Map.put("NormalFont", Pair.create(33838, 8195 + 2096));

		// SaveDlg, SaveAsDlg, SaveAsPDFDlg and SendFileDlg all map to (53766, 16). DocInfoDlg,
		// DocPasswordDlg and SetupPageDlg keep the second value 16 but each has its own first
		// value.
		Map.put("SaveDlg", Pair.create(53766, 16));
		Map.put("SaveAsDlg", Pair.create(53766, 16));
		Map.put("SaveAsPDFDlg", Pair.create(53766, 16));
		Map.put("SendFileDlg", Pair.create(53766, 16));
		Map.put("DocInfoDlg", Pair.create(32771, 16));
		Map.put("DocPasswordDlg", Pair.create(32772, 16));
		Map.put("SetupPageDlg", Pair.create(32770, 16));
		// Six text-format keys, TextFontFormatList through Emboss, store (33796, 288787). The
		// paragraph-alignment keys that follow keep the same first value but use 288819, so one
		// first value can appear with several second values depending on the key.
		Map.put("TextFontFormatList", Pair.create(33796, 288787));
		Map.put("Underline", Pair.create(33796, 288787));
		Map.put("TextShadow", Pair.create(33796, 288787));
		Map.put("StrikeOut", Pair.create(33796, 288787));
		Map.put("DblStrikeOut", Pair.create(33796, 288787));
		Map.put("Emboss", Pair.create(33796, 288787));
		Map.put("TextAlignList", Pair.create(33796, 288819));
		Map.put("ParaLeft", Pair.create(33796, 288819));
		Map.put("ParaCenter", Pair.create(33796, 288819));
		Map.put("ParaRight", Pair.create(33796, 288819));
		// The bullet keys all use the first value 33797. NumberBullet and SymbolBullet pair it
		// with 288915, and the three BulletList keys pair it with 24707. BulletDlg,
		// SymbolBulletDlg and NumberBulletDlg, a few entries later, pair it with 3.
		Map.put("NumberBullet", Pair.create(33797, 288915));
		Map.put("SymbolBullet", Pair.create(33797, 288915));
		Map.put("NumberBulletList", Pair.create(33797, 24707));
		Map.put("SymbolBulletList", Pair.create(33797, 24707));
		Map.put("PictureBulletList", Pair.create(33797, 24707));
		// Outdent and Indent store (33823, 26128) and (33824, 26128). Promote and Demote near the
		// end of the table store exactly the same two pairs.
		Map.put("Outdent", Pair.create(33823, 26128));
		Map.put("Indent", Pair.create(33824, 26128));

		Map.put("FontParaDlg", Pair.create(33857, 3));
		Map.put("BulletDlg", Pair.create(33797, 3));
		Map.put("SymbolBulletDlg", Pair.create(33797, 3));
		Map.put("NumberBulletDlg", Pair.create(33797, 3));
		// SlideDirectionVert and SlideDirectionHoriz differ only in their first value, 34070
		// versus 34069, and share 16. CurrentThemeList and ThemeList store equal pairs, (33978,
		// 4), as do ThemeWs and ThemeWsList later.
		Map.put("SlideDirectionVert", Pair.create(34070, 16));
		Map.put("SlideDirectionHoriz", Pair.create(34069, 16));
		Map.put("CurrentThemeList", Pair.create(33978, 4));
		Map.put("ThemeList", Pair.create(33978, 4));
		Map.put("ThemeBackgroundList", Pair.create(34071, 1040));
		Map.put("BackgroundDlg", Pair.create(34073, 16));
		Map.put("ChangeFontDlg", Pair.create(33807, 16));
		Map.put("OriginSlideBackground", Pair.create(34083, 4));
		// LetterSpaceToDec and LetterSpaceToInc use consecutive first values in reverse order,
		// 33822 for Dec and 33821 for Inc. Both store the second value 3.
		Map.put("LetterSpaceToDec", Pair.create(33822, 3));
		Map.put("LetterSpaceToInc", Pair.create(33821, 3));
		// 32768 + 229379 evaluates to 262147. The three AlignStyle keys pair it with 33796, while
		// the seven TextDirection keys here, and WsTextDirection and WsTextLineOption near the
		// end, pair it with 33097.
		Map.put("AlignStyleTop", Pair.create(33796, 32768 + 229379));
		Map.put("AlignStyleMiddle", Pair.create(33796, 32768 + 229379));
		Map.put("AlignStyleBottom", Pair.create(33796, 32768 + 229379));
		Map.put("TextDirection", Pair.create(33097, 32768 + 229379));
		Map.put("TextDirectionHoriz", Pair.create(33097, 32768 + 229379));
		Map.put("TextDirectionVert", Pair.create(33097, 32768 + 229379));
		Map.put("TextDirection90", Pair.create(33097, 32768 + 229379));
		Map.put("TextDirection270", Pair.create(33097, 32768 + 229379));
		Map.put("TextDirectionSero", Pair.create(33097, 32768 + 229379));
		Map.put("TextDirectionSeroRtl", Pair.create(33097, 32768 + 229379));
		Map.put("FaceNameCombo", Pair.create(33867, 354323));

		// AddText, EditText and ExitEditText share the second value 513 and have distinct first
		// values. The ParaSpacingGroup and ParaIndentGroup keys after them fall back to the shared
		// (33796, 288819) pair.
		Map.put("AddText", Pair.create(33793, 513));
		Map.put("EditText", Pair.create(33792, 513));
		Map.put("ExitEditText", Pair.create(33831, 513));
		Map.put("ParaSpacingGroup_Type", Pair.create(33796, 288819));
		Map.put("ParaSpacingGroup_Value", Pair.create(33796, 288819));
		Map.put("ParaSpacingGroup_BeforePara", Pair.create(33796, 288819));
		Map.put("ParaSpacingGroup_AfterPara", Pair.create(33796, 288819));
		Map.put("ParaIndentGroup_ParaBeforeText", Pair.create(33796, 288819));
		Map.put("ParaIndentGroup_ParaFirstLine", Pair.create(33796, 288819));
		Map.put("ParaIndentGroup_ParaValue", Pair.create(33796, 288819));
		// The underline type and colour keys, both the button and plain forms, store (33796,
		// 278529). The text spacing and kerning keys that follow use 278531 instead.
		Map.put("SetUnderLineType", Pair.create(33796, 278529));
		Map.put("SetUnderLineTypeButton", Pair.create(33796, 278529));

		Map.put("SetUnderLineColorButton", Pair.create(33796, 278529));
		Map.put("SetUnderLineColor", Pair.create(33796, 278529));
		Map.put("SetTextSpacing", Pair.create(33796, 278531));
		Map.put("SetTextkerning", Pair.create(33796, 278531));
		Map.put("SetTextKerningCheck", Pair.create(33796, 278531));

		// The five bullet setters pair 33797 with 278531, the same second value the text setters
		// above pair with 33796. So first and second values vary independently across related
		// keys.
		Map.put("SetBulletSize", Pair.create(33797, 278531));
		Map.put("SetBulletColor", Pair.create(33797, 278531));
		Map.put("SetBulletColorButton", Pair.create(33797, 278531));
		Map.put("SetBulletCharDlg", Pair.create(33797, 278531));
		Map.put("SetBulletStartNum", Pair.create(33797, 278531));

		// SetLineBreak, SetEastAsianLineBreak and SetHangingPunctuation have consecutive first
		// values 33909 to 33911 and share 278531. SetKumimoji and SetTextParaDirection switch to
		// the second value 288787.
		Map.put("SetLineBreak", Pair.create(33909, 278531));
		Map.put("SetEastAsianLineBreak", Pair.create(33910, 278531));
		Map.put("SetHangingPunctuation", Pair.create(33911, 278531));
		Map.put("SetKumimoji", Pair.create(33796, 288787));
		Map.put("SetTextParaDirection", Pair.create(33913, 288787));
		// The three Ws_Set font keys, like the SetText caps and character-height checks below, all
		// store (33796, 278531).
		Map.put("Ws_SetKoreanFont", Pair.create(33796, 278531));

		Map.put("Ws_SetEnglishFont", Pair.create(33796, 278531));

		Map.put("Ws_SetCsFont", Pair.create(33796, 278531));
		// SetParaLeftToRight stores the same pair as SetTextParaDirection, (33913, 288787).
		// SetParaRightToLeft keeps the second value but uses 33920.
		Map.put("SetParaLeftToRight", Pair.create(33913, 288787));
		Map.put("SetParaRightToLeft", Pair.create(33920, 288787));
		Map.put("SetTextSmallCapsCheck", Pair.create(33796, 278531));
		Map.put("SetTextAllCapsCheck", Pair.create(33796, 278531));
		Map.put("SetTextEqualizeCharacterHeightCheck", Pair.create(33796, 278531));

		// InsertSlide and InsertSlideList share the first value 34146 but store 8208 and 16. The
		// table and chart pairs that follow repeat this split: InsertTableDlg and InsertChartGroup
		// use 8208, and InsertTableCtrl and InsertChartList use 20.
		Map.put("InsertSlide", Pair.create(34146, 8208));
		Map.put("InsertSlideList", Pair.create(34146, 16));
		Map.put("DuplicateSlide", Pair.create(34149, 18));
		Map.put("InsertTableDlg", Pair.create(33120, 8208));
		Map.put("InsertTableCtrl", Pair.create(33120, 20));
		Map.put("InsertChartGroup", Pair.create(33580, 8208));
		Map.put("InsertChartList", Pair.create(33580, 20));
		// The first value 45518 recurs across several insert keys. InsertPictureMadangDlg,
		// InsertPictureVideoWs, CameraPicture, InsertMedia and InsertPictureFromGallery pair it
		// with 4, while InsertFreeDraw pairs it with 16.
		Map.put("InsertHorizTextBox", Pair.create(45434, 4));
		Map.put("InsertVertTextBox", Pair.create(45435, 4));
		Map.put("InsertPictureMadangDlg", Pair.create(45518, 4));

		Map.put("InsertPictureVideoWs", Pair.create(45518, 4));

		Map.put("InsertWordshopDlg", Pair.create(33280, 16));
		Map.put("InsertWordshopList", Pair.create(33280, 16));
		Map.put("InsertSymbolDlg", Pair.create(33794, 528));
		// HeaderFooterDlg, DateTimeDlg and SlideNumDlg store equal pairs, (34159, 16).
		Map.put("HeaderFooterDlg", Pair.create(34159, 16));
		Map.put("DateTimeDlg", Pair.create(34159, 16));
		Map.put("SlideNumDlg", Pair.create(34159, 16));
		Map.put("InsertMemo", Pair.create(33488, 8208));
		// HyperlinkDlg uses the literal 65539. SetActionDlg below writes 65536 + 515, which
		// evaluates to 66051, a different value despite the similar form.
		Map.put("HyperlinkDlg", Pair.create(34306, 65539));
		Map.put("RemoveHyperlink", Pair.create(34307, 1027));

		Map.put("CameraPicture", Pair.create(45518, 4));
		Map.put("CameraVideo", Pair.create(33376, 4));

		Map.put("InsertFreeDraw", Pair.create(45518, 16));

		Map.put("InsertMedia", Pair.create(45518, 4));
		Map.put("InsertWebVideoDlg", Pair.create(33409, 4));
		Map.put("SetActionDlg", Pair.create(34308, 65536 + 515));
		Map.put("InsertAudioDlg", Pair.create(33377, 8208));

		// InsertWordshopGroup shares the first value 33280 with InsertWordshopDlg and
		// InsertWordshopList but uses 8208 where they use 16.
		Map.put("InsertWordshopGroup", Pair.create(33280, 8208));

		Map.put("InsertOleDlg", Pair.create(33440, 16));

		Map.put("InsertPictureFromGallery", Pair.create(45518, 4));
		Map.put("InsertVideoFromGallery", Pair.create(33376, 4));

		// Most shape-formatting keys from here on store the second value 3. FillColor and
		// OutlineColor are the exceptions in this run and store 1027.
		Map.put("ShapeStyleGroup", Pair.create(45439, 3));
		Map.put("ShapeStyleList", Pair.create(45439, 3));
		Map.put("GradationBrushList", Pair.create(45444, 3));
		// EmptyBrush, SolidBrushList, EmptyPen and SolidPenList all store (45502, 3). The same
		// first value appears later with second value 1 for ObjectPropertyWs and 2051 for
		// ImageTileMode, Transformation and ObjectFillGradationSlider.
		Map.put("EmptyBrush", Pair.create(45502, 3));
		Map.put("FillColor", Pair.create(45443, 1027));
		Map.put("SolidBrushList", Pair.create(45502, 3));
		Map.put("OutlineColor", Pair.create(45555, 1027));
		Map.put("EmptyPen", Pair.create(45502, 3));
		Map.put("SolidPenList", Pair.create(45502, 3));
		Map.put("DashStyleList", Pair.create(45452, 3));
		Map.put("PenWidthStyleList", Pair.create(45451, 3));
		Map.put("ArrowStyleList", Pair.create(45453, 3));
		Map.put("ShapeEffetGroup", Pair.create(33658, 3));
		Map.put("NoShapeShadow", Pair.create(45461, 3));
		Map.put("ShapeShadowList", Pair.create(45455, 3));
		Map.put("NoShapeReflection", Pair.create(45462, 3));
		Map.put("ShapeReflectionList", Pair.create(45457, 3));
		Map.put("NoShapeGlow", Pair.create(45463, 3));
		Map.put("ShapeSoftEdgeGroup", Pair.create(45460, 3));
		Map.put("NoShapeSoftEdge", Pair.create(45464, 3));
		Map.put("ShapeSoftEdgeList", Pair.create(45460, 3));
		Map.put("ShapeBevelGroup", Pair.create(45467, 3));
		Map.put("NoShapeBevel", Pair.create(45469, 3));
		Map.put("ShapeBevelList", Pair.create(45467, 3));
		// Group and Ungroup, and the four Order keys, use consecutive first values with the shared
		// second value 3. The pair alone is the stored result, and no arithmetic relates
		// neighbouring keys at run time.
		Map.put("Group", Pair.create(45486, 3));
		Map.put("Ungroup", Pair.create(45487, 3));
		Map.put("OrderFirst", Pair.create(45498, 3));
		Map.put("OrderFront", Pair.create(45499, 3));
		Map.put("OrderLast", Pair.create(45500, 3));
		Map.put("OrderBack", Pair.create(45501, 3));
		Map.put("AlignGroup", Pair.create(45577, 3));
		Map.put("AlignLeft", Pair.create(45489, 3));
		Map.put("AlignCenter", Pair.create(45490, 3));
		Map.put("AlignRight", Pair.create(45491, 3));
		Map.put("AlignTop", Pair.create(45492, 3));
		Map.put("AlignMiddle", Pair.create(45493, 3));
		Map.put("AlignBottom", Pair.create(45494, 3));
		// AlignHorizSpaceEqual and AlignVertSpaceEqual store 1027, while the other Align keys
		// around them store 3.
		Map.put("AlignHorizSpaceEqual", Pair.create(45495, 1027));
		Map.put("AlignVertSpaceEqual", Pair.create(45496, 1027));
		Map.put("RotateGroup", Pair.create(33785, 3));
		Map.put("Rotate270", Pair.create(45575, 3));
		Map.put("Rotate90", Pair.create(45576, 3));
		Map.put("FlipY", Pair.create(45484, 3));
		Map.put("FlipX", Pair.create(45485, 3));
		// PageAlignMode and ObjectAlignMode store 1025, the same second value later used by
		// TableGuideLine.
		Map.put("PageAlignMode", Pair.create(33639, 1025));
		Map.put("ObjectAlignMode", Pair.create(33638, 1025));

		// ChangeShapeGroup and ChangeShapeList store (45437, 3), the same pair as CropToShapeGroup
		// and CropToShapeList further down.
		Map.put("ChangeShapeGroup", Pair.create(45437, 3));
		Map.put("ChangeShapeList", Pair.create(45437, 3));
		Map.put("StartSegmentEdit", Pair.create(45632, 3));

		Map.put("TextStyleGroup", Pair.create(45699, 3));
		Map.put("NoTextEffect", Pair.create(45701, 3));

		Map.put("TextStyleList", Pair.create(45699, 3));
		// TextEmptyBrush, TextSolidBrushList, TextEmptyPen, TextSolidPenList and TextDashStyleList
		// all store (45653, 3). TextFillColor and TextOutlineColor again use 1027 for their second
		// value.
		Map.put("TextGradationBrushList", Pair.create(45663, 3));
		Map.put("TextEmptyBrush", Pair.create(45653, 3));
		Map.put("TextFillColor", Pair.create(45661, 1027));
		Map.put("TextSolidBrushList", Pair.create(45653, 3));
		Map.put("TextOutlineColor", Pair.create(45673, 1027));
		Map.put("TextEmptyPen", Pair.create(45653, 3));
		Map.put("TextSolidPenList", Pair.create(45653, 3));
		Map.put("TextDashStyleList", Pair.create(45653, 3));
		Map.put("TextPenWidthStyleList", Pair.create(45675, 3));
		Map.put("TextEffetGroup", Pair.create(45687, 3));
		Map.put("NoTextShadow", Pair.create(45696, 3));
		Map.put("TextShadowList", Pair.create(45678, 3));
		Map.put("NoTextReflection", Pair.create(45697, 3));
		Map.put("TextReflectionList", Pair.create(45680, 3));
		Map.put("NoTextGlow", Pair.create(45698, 3));
		// MediaSetupDlg and the four connection keys store the second value 1. ResetConnection has
		// the first value 49008, apart from the neighbouring 45503 to 45505.
		Map.put("MediaSetupDlg", Pair.create(33405, 1));

		Map.put("StraightConnection", Pair.create(45503, 1));
		Map.put("BentConnection", Pair.create(45504, 1));
		Map.put("CurvedConnection", Pair.create(45505, 1));
		Map.put("ResetConnection", Pair.create(49008, 1));

		// 256 + 4 evaluates to 260. ViewShow and the ToggleBalloonTip, ToggleGuideline,
		// ToggleShapeGuideline, ToggleRuler and ToggleGrid entries all store it. HideSlide stores
		// 2048 + 1024 + 6, which is 3078, the value BG_ImageTileMode writes as the literal 3078.
		Map.put("ViewShow", Pair.create(53443, 256 + 4));
		Map.put("ShowCurrent", Pair.create(53445, 4));
		Map.put("HideSlide", Pair.create(34304, 2048 + 1024 + 6));
		Map.put("CustomShowDlg", Pair.create(34318, 4));
		Map.put("SetupShowDlg", Pair.create(34322, 4));
		// Stamp1List and Stamp2List store the same pair as SetupShowDlg, (34322, 4).
		Map.put("Stamp1List", Pair.create(34322, 4));
		Map.put("Stamp2List", Pair.create(34322, 4));
		Map.put("AddAnimationAppearDlg", Pair.create(34332, 1));
		Map.put("ShowPresenterMode", Pair.create(34312, 1024));

		// InsertShapeGroup stores 8208, while InsertShapeCombo, InsertShapeList and
		// InsertExecuteShapeList share its first value 36609 with 20.
		Map.put("InsertShapeGroup", Pair.create(36609, 8208));
		Map.put("InsertShapeCombo", Pair.create(36609, 20));
		Map.put("InsertShapeList", Pair.create(36609, 20));
		Map.put("InsertExecuteShapeList", Pair.create(36609, 20));
		Map.put("ZoomFit", Pair.create(53347, 4));
		// 8192 + 256 + 4 evaluates to 8452. ZoomCombo and ZoomDlg store equal pairs (53324, 8452),
		// and ZoomDec and ZoomInc differ only in first value, while ZoomFit uses only 4.
		Map.put("ZoomCombo", Pair.create(53324, 8192 + 256 + 4));
		Map.put("ZoomDec", Pair.create(53327, 8192 + 256 + 4));
		Map.put("ZoomInc", Pair.create(53326, 8192 + 256 + 4));
		Map.put("ZoomDlg", Pair.create(53324, 8192 + 256 + 4));
		// The four View keys and CloseMaster store 8196, while the three master-view keys store
		// 8208.
		Map.put("ViewNormal", Pair.create(53315, 8196));
		Map.put("ViewOutline", Pair.create(53349, 8196));
		Map.put("ViewSort", Pair.create(53316, 8196));
		Map.put("ViewNote", Pair.create(53317, 8196));
		Map.put("ViewSlideMaster", Pair.create(53312, 8208));
		Map.put("ViewHandoutMaster", Pair.create(53313, 8208));
		Map.put("ViewNoteMaster", Pair.create(53314, 8208));
		Map.put("CloseMaster", Pair.create(53318, 8196));
		Map.put("ToggleBalloonTip", Pair.create(53331, 256 + 4));
		Map.put("ToggleGuideline", Pair.create(53332, 256 + 4));
		Map.put("ToggleShapeGuideline", Pair.create(45584, 256 + 4));
		Map.put("ToggleRuler", Pair.create(53334, 256 + 4));
		Map.put("ToggleGrid", Pair.create(45585, 256 + 4));

		Map.put("GridGuidelineDlg", Pair.create(53328, 8208));
		Map.put("ColorType_Color", Pair.create(53321, 20));
		Map.put("ColorType_GraysScale", Pair.create(53322, 20));
		Map.put("ColorType_BW", Pair.create(53323, 20));
		Map.put("ObjectPropertyWs", Pair.create(45502, 1));

		// SetScreenGroup, SetNormalScreen, SetNormalScreen16_9 and SetWideScreen store the same
		// pair as SetupPageDlg, (32770, 16).
		Map.put("SetScreenGroup", Pair.create(32770, 16));
		Map.put("SetNormalScreen", Pair.create(32770, 16));
		Map.put("SetNormalScreen16_9", Pair.create(32770, 16));
		Map.put("SetWideScreen", Pair.create(32770, 16));

		// HideBackground pairs 34074 with 10260. BG_HideGraphics near the end shares the first
		// value 34074 but stores 2068.
		Map.put("HideBackground", Pair.create(34074, 10260));

		Map.put("ThemeWs", Pair.create(33978, 4));

		// 2048 + 4 evaluates to 2052. LayoutWs and ChangeLayoutList store equal pairs (34155,
		// 2052), and the master and placeholder keys below use the same 2052, as does
		// TransitionPlayButton written as 4 + 2048.
		Map.put("LayoutWs", Pair.create(34155, 2048 + 4));
		Map.put("ConfigDlg", Pair.create(34816, 16));
		// The memo keys use sums over 1024. EditMemo, PrevMemo and NextMemo store 1024 + 5 = 1029,
		// DeleteAllMemo and ShowAllMemo store 1024 + 4 = 1028, and DeleteMemo earlier stores 1024
		// + 3 = 1027.
		Map.put("EditMemo", Pair.create(33492, 1024 + 5));
		Map.put("PrevMemo", Pair.create(33490, 1024 + 5));
		Map.put("NextMemo", Pair.create(33491, 1024 + 5));
		Map.put("DeleteAllMemo", Pair.create(33494, 1024 + 4));
		Map.put("ShowAllMemo", Pair.create(33489, 1024 + 4));

		Map.put("DrawTable", Pair.create(33123, 3));
		Map.put("EraseTable", Pair.create(33124, 3));

		Map.put("NoTableStyle", Pair.create(33136, 3));
		Map.put("TableStyleGroup", Pair.create(33153, 3));
		Map.put("TableStyleList", Pair.create(33153, 3));
		// 4096 + 3 evaluates to 4099, shared by the row, column, merge and split keys. The
		// pen-related table groups further down use 5120 + 3 = 5123, while TableBorderList uses
		// 1027.
		Map.put("InsertRowPrev", Pair.create(33145, 4096 + 3));
		Map.put("InsertRowNext", Pair.create(33146, 4096 + 3));
		Map.put("InsertColPrev", Pair.create(33143, 4096 + 3));
		Map.put("InsertColNext", Pair.create(33144, 4096 + 3));
		Map.put("RemoveCol", Pair.create(33147, 4096 + 3));
		Map.put("RemoveRow", Pair.create(33148, 4096 + 3));
		Map.put("AlignCellHorizSpaceEqual", Pair.create(33150, 4096 + 3));
		Map.put("AlignCellVertSpaceEqual", Pair.create(33149, 4096 + 3));
		Map.put("MergeCell", Pair.create(33137, 4096 + 3));
		Map.put("SplitCell", Pair.create(33138, 4096 + 3));
		Map.put("SelectTable", Pair.create(33202, 3));

		// ApplyTableOption and TableOptionHeaderRow store equal pairs, (33186, 3). The remaining
		// TableOption keys step the first value from 33187 to 33191.
		Map.put("ApplyTableOption", Pair.create(33186, 3));
		Map.put("TableOptionHeaderRow", Pair.create(33186, 3));
		Map.put("TableOptionHeaderCol", Pair.create(33187, 3));
		Map.put("TableOptionLastRow", Pair.create(33188, 3));
		Map.put("TableOptionLastCol", Pair.create(33189, 3));
		Map.put("TableOptionLineRow", Pair.create(33190, 3));
		Map.put("TableOptionLineCol", Pair.create(33191, 3));
		Map.put("SelectAllCell", Pair.create(33183, 3));
		Map.put("TableBorder", Pair.create(33203, 3));
		Map.put("TableBorderList", Pair.create(33203, 1027));
		Map.put("SelectAllColCell", Pair.create(33172, 3));
		Map.put("SelectAllRowCell", Pair.create(33173, 3));
		Map.put("SelectCell", Pair.create(33171, 3));
		Map.put("TableLineGroup", Pair.create(33203, 4096 + 3));
		Map.put("TableSolidPenGroup", Pair.create(33203, 5120 + 3));
		Map.put("TableSolidPenList", Pair.create(33203, 5120 + 3));
		Map.put("TableDashStyleList", Pair.create(33203, 4096 + 3));
		Map.put("TablePenWidthStyleGroup", Pair.create(33203, 5120 + 3));
		Map.put("TablePenWidthStyleList", Pair.create(33203, 5120 + 3));
		Map.put("TableGuideLine", Pair.create(33199, 1025));

		// TableCellMarginGroup stores second value 1, while TableCellMarginNormal shares its first
		// value 33193 but stores 4099. The Wide, Narrow and Not variants have their own first
		// values with 4099.
		Map.put("TableCellMarginGroup", Pair.create(33193, 1));
		Map.put("TableCellMarginNormal", Pair.create(33193, 4096 + 3));
		Map.put("TableCellMarginWide", Pair.create(33194, 4096 + 3));
		Map.put("TableCellMarginNarrow", Pair.create(33195, 4096 + 3));
		Map.put("TableCellMarginNot", Pair.create(33196, 4096 + 3));
		// Every chart key from ChartList to ChartStyleList stores the second value 3, and
		// DiagramDataDlg does the same.
		Map.put("ChartList", Pair.create(45724, 3));
		Map.put("ChangeChartRowCol", Pair.create(45725, 3));
		Map.put("ChartDataDlg", Pair.create(45758, 3));
		Map.put("ChartTitleDlg", Pair.create(45759, 3));
		Map.put("HorizChartAxisTitleDlg", Pair.create(45760, 3));
		Map.put("VertChartAxisTitleDlg", Pair.create(45761, 3));
		Map.put("HorizChartAxis", Pair.create(39152, 3));
		Map.put("VertChartAxis", Pair.create(39153, 3));
		Map.put("HorizChartAxisTitle", Pair.create(39157, 3));
		Map.put("VertChartAxisTitle", Pair.create(39158, 3));
		Map.put("NoneChartTitle", Pair.create(39160, 3));
		Map.put("TopChartTitle", Pair.create(39161, 3));
		Map.put("CenterChartTitle", Pair.create(39162, 3));
		Map.put("NoneChartDataLabel", Pair.create(39164, 3));
		Map.put("ShowChartDataLabel", Pair.create(39165, 3));
		Map.put("HorizChartGrid", Pair.create(39180, 3));
		Map.put("VertChartGrid", Pair.create(39181, 3));
		Map.put("HorizChartAssistGrid", Pair.create(39182, 3));
		Map.put("VertChartAssistGrid", Pair.create(39183, 3));
		Map.put("NoneChartLegend", Pair.create(39185, 3));
		Map.put("RightChartLegend", Pair.create(39186, 3));
		Map.put("TopChartLegend", Pair.create(39187, 3));
		Map.put("LeftChartLegend", Pair.create(39188, 3));
		Map.put("BottomChartLegend", Pair.create(39189, 3));
		Map.put("ChartLayoutList", Pair.create(45729, 3));
		Map.put("ChartColorList", Pair.create(45731, 3));
		Map.put("ChartStyleList", Pair.create(45721, 3));

		Map.put("DiagramDataDlg", Pair.create(39261, 3));

		// The eight master keys all store the second value 2052. InsertMasterLayout and
		// InsertMasterLayoutList store equal pairs, (34050, 2052).
		Map.put("InsertSlideMaster", Pair.create(34048, 2048 + 4));
		Map.put("InsertMasterLayout", Pair.create(34050, 2048 + 4));
		Map.put("InsertMasterLayoutList", Pair.create(34050, 2048 + 4));
		Map.put("DeleteMaster", Pair.create(34052, 2048 + 4));
		Map.put("ChangeMasterName", Pair.create(34051, 2048 + 4));
		Map.put("KeepMaster", Pair.create(34053, 2048 + 4));
		Map.put("ResetMaster", Pair.create(34093, 2048 + 4));
		Map.put("MasterLayoutDlg", Pair.create(34054, 2048 + 4));

		// All nine Create Placeholder keys store the same pair, (34091, 2052).
		Map.put("CreatePlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateContentsPlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateVertContentsPlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateBodyPlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateVertBodyPlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateTablePlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreatePicturePlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateMediaPlaceholder", Pair.create(34091, 2048 + 4));
		Map.put("CreateClipartPlaceholder", Pair.create(34091, 2048 + 4));

		// 2048 + 6 evaluates to 2054, shared by the six master Toggle keys. Ws_BG_GradientSlider
		// and most BG keys near the end store the same value.
		Map.put("ToggleMasterTitle", Pair.create(34056, 2048 + 6));
		Map.put("ToggleMasterFooter", Pair.create(34057, 2048 + 6));
		Map.put("ToggleHeader", Pair.create(34225, 2048 + 6));
		Map.put("ToggleBottomText", Pair.create(34226, 2048 + 6));
		Map.put("ToggleDateTime", Pair.create(34228, 2048 + 6));
		Map.put("TogglePageNum", Pair.create(34227, 2048 + 6));

		// NoteDirectionVert and NoteDirectionHoriz reuse the first values of HandoutDirectionVert
		// and HandoutDirectionHoriz, 34216 and 34215. NoteDirectionGroup has its own first value
		// 34235.
		Map.put("HandoutDirectionGroup", Pair.create(34214, 4));
		Map.put("HandoutDirectionVert", Pair.create(34216, 4));
		Map.put("HandoutDirectionHoriz", Pair.create(34215, 4));

		// The SlideCount keys step the first value from 34217 to 34224 and all store 4. Their
		// numeric suffixes are part of the key text and are not derived from the stored values.
		Map.put("SlideCountGroup", Pair.create(34217, 4));
		Map.put("SlideCount1", Pair.create(34218, 4));
		Map.put("SlideCount2", Pair.create(34219, 4));
		Map.put("SlideCount3", Pair.create(34220, 4));
		Map.put("SlideCount4", Pair.create(34221, 4));
		Map.put("SlideCount6", Pair.create(34222, 4));
		Map.put("SlideCount9", Pair.create(34223, 4));
		Map.put("SlideCountOutline", Pair.create(34224, 4));

		Map.put("ToggleSlideArea", Pair.create(34229, 6));
		Map.put("ToggleBody", Pair.create(34230, 6));

		Map.put("NoteDirectionGroup", Pair.create(34235, 4));
		Map.put("NoteDirectionVert", Pair.create(34216, 4));
		Map.put("NoteDirectionHoriz", Pair.create(34215, 4));

		Map.put("CopySelectedSlide", Pair.create(34067, 4));

		// BrightnessList, DarknessList, HighContrastList and LowContrastList store equal pairs,
		// (45527, 3). NoBrightness and NoContrast each have their own first value.
		Map.put("OriginPicture", Pair.create(45520, 3));
		Map.put("PictureBorderStyleList", Pair.create(45521, 3));
		Map.put("PictureBorderStyleNone", Pair.create(45522, 3));
		Map.put("PictureGlowList", Pair.create(45458, 3));
		Map.put("NoRecolor", Pair.create(45528, 3));
		Map.put("RecolorDefaultList", Pair.create(45523, 3));
		Map.put("RecolorDuotoneList", Pair.create(45526, 3));
		Map.put("NoBrightness", Pair.create(45529, 3));
		Map.put("BrightnessList", Pair.create(45527, 3));
		Map.put("DarknessList", Pair.create(45527, 3));
		Map.put("NoContrast", Pair.create(45530, 3));
		Map.put("HighContrastList", Pair.create(45527, 3));
		Map.put("LowContrastList", Pair.create(45527, 3));
		Map.put("Crop", Pair.create(45597, 3));

		Map.put("CropToShapeGroup", Pair.create(45437, 3));
		Map.put("CropToShapeList", Pair.create(45437, 3));
		Map.put("PictureCompressDlg", Pair.create(45517, 3));

		// All nine Wordshop keys here store the same pair, (33285, 3).
		Map.put("WordshopDlg", Pair.create(33285, 3));
		Map.put("WordshopStyleGroup", Pair.create(33285, 3));
		Map.put("WordshopStyleList", Pair.create(33285, 3));
		Map.put("WordshopShapeGroup", Pair.create(33285, 3));
		Map.put("WordshopShapeList", Pair.create(33285, 3));
		Map.put("WordshopFontSizeCombo", Pair.create(33285, 3));
		Map.put("WordshopFontSizeSpin", Pair.create(33285, 3));
		Map.put("WordshopFontBold", Pair.create(33285, 3));
		Map.put("WordshopFontItalic", Pair.create(33285, 3));

		Map.put("ChangeLayoutList", Pair.create(34155, 2048 + 4));

		// WsObjectNoFill stores 3075, which equals 2048 + 1024 + 3. ShapeColorList stores 2115,
		// and the other object-fill keys below mostly store 2051.
		Map.put("WsObjectNoFill", Pair.create(45443, 3075));
		Map.put("ShapeColorList", Pair.create(45443, 2115));

		Map.put("WsObjectSolidAlpha", Pair.create(45443, 2051));
		Map.put("WsObjectGradientPresetCombo", Pair.create(45444, 2051));
		Map.put("WsGradientPresetList", Pair.create(45444, 2051));
		Map.put("WsObjectGradientLinearDirection", Pair.create(45444, 2051));
		Map.put("WsObjectGradientRadialDirection", Pair.create(45444, 2051));
		Map.put("WsObjectGradientRectangularDirection", Pair.create(45444, 2051));
		Map.put("WsObjectGradationSlider", Pair.create(45444, 2051));
		Map.put("WsObjectGradationSliderAdd", Pair.create(45444, 2051));
		Map.put("WsObjectGradationSliderDelete", Pair.create(45444, 2051));
		// WsGradientRotateWithShape, and ImageRotateWithShape later, use 33785, the first value of
		// RotateGroup, but with 2051 instead of 3.
		Map.put("WsGradientRotateWithShape", Pair.create(33785, 2051));
		Map.put("WsHatchForegroundColorButton", Pair.create(45445, 2051));
		Map.put("WsHatchForegroundColorList", Pair.create(45445, 2115));
		Map.put("WsHatchForegroundAlpha", Pair.create(45445, 2051));
		Map.put("WsHatchBackgroundColorButton", Pair.create(45445, 2051));
		Map.put("WsHatchBackgroundColorList", Pair.create(45445, 2115));
		Map.put("WsHatchBackgroundAlpha", Pair.create(45445, 2051));
		Map.put("InsertWSCamera", Pair.create(45447, 2051));
		Map.put("InsertWSImageBrush", Pair.create(45447, 2051));
		Map.put("WsObjectTextureListCombo", Pair.create(45446, 2051));
		Map.put("WsObjectTextureAlpha", Pair.create(45446, 2051));
		Map.put("WsObjectBackgroundFill", Pair.create(45443, 2051));
		Map.put("WsObjectNoOutline", Pair.create(45555, 2051));
		// OutlineColorList stores 2115, the same second value used by the other ColorList keys in
		// this block.
		Map.put("OutlineColorList", Pair.create(45555, 2115));

		Map.put("WsOutlineSolidAlpha", Pair.create(45555, 2051));
		Map.put("WsOutlineGradientPresetCombo", Pair.create(45555, 2051));
		Map.put("WsOutlineGradientPresetList", Pair.create(45555, 2051));
		Map.put("WsOutlineGradientLinearDirection", Pair.create(45555, 2051));
		Map.put("WsOutlineGradientRadialDirection", Pair.create(45555, 2051));
		Map.put("WsOutlineGradientRectangularDirection", Pair.create(45555, 2051));
		Map.put("WsOutlineGradationSlider", Pair.create(45555, 2051));
		// WsOutlineGradationSliderAdd and WsOutlineGradationSliderDelete use first value 45452,
		// whereas WsOutlineGradationSlider above uses 45555.
		Map.put("WsOutlineGradationSliderAdd", Pair.create(45452, 2051));
		Map.put("WsOutlineGradationSliderDelete", Pair.create(45452, 2051));
		Map.put("WsOutlinePenWidth", Pair.create(45555, 2051));
		Map.put("WsOutlineDashStyle", Pair.create(45452, 2051));
		Map.put("WsOutlineDashTypeList", Pair.create(45452, 2051));
		Map.put("WsOutlinePenCap", Pair.create(45452, 2051));
		Map.put("WsOutlinePenJoin", Pair.create(45452, 2051));
		Map.put("WsOutlineArrowButtons", Pair.create(45453, 2051));
		Map.put("WsOutlineBeginArrowStyleList", Pair.create(45453, 2051));
		Map.put("WsOutlineBeginArrowSizeList", Pair.create(45453, 2051));
		Map.put("WsOutlineEndArrowStyleList", Pair.create(45453, 2051));
		Map.put("WsOutlineEndArrowSizeList", Pair.create(45453, 2051));
		// Each WsEffect Combo and Button pair stores the same first value with 3. For example,
		// WsEffectShadowCombo and WsEffectShadowButton both store (45455, 3), the same pair as
		// ShapeShadowList.
		Map.put("WsEffectShadowCombo", Pair.create(45455, 3));
		Map.put("WsEffectShadowButton", Pair.create(45455, 3));
		Map.put("WsEffectReflectionCombo", Pair.create(45457, 3));
		Map.put("WsEffectReflectionButton", Pair.create(45457, 3));
		Map.put("WsEffectNeonCombo", Pair.create(45458, 3));
		Map.put("WsEffectNeonButton", Pair.create(45458, 3));
		Map.put("WsEffectSoftEdgeCombo", Pair.create(45460, 3));
		Map.put("WsEffectSoftEdgeButton", Pair.create(45460, 3));
		Map.put("WsEffectBevelCombo", Pair.create(45467, 3));
		Map.put("WsEffectBevelButton", Pair.create(45467, 3));

		Map.put("WsDepthSize", Pair.create(45502, 3));
		Map.put("WsEffectRotationCombo", Pair.create(45466, 3));
		Map.put("Shape3DRotationList", Pair.create(45466, 3));
		Map.put("Ws3DRotation", Pair.create(45466, 3));
		Map.put("WsEffectShadowCommand", Pair.create(45455, 3));
		Map.put("WsEffectReflectionCommand", Pair.create(45457, 3));
		Map.put("WsEffectNeonAlphaSpin", Pair.create(45458, 3));
		Map.put("WsEffectNeonSize", Pair.create(45458, 3));
		Map.put("WsEffectSoftEdgeCommand", Pair.create(45460, 3));

		// WsTextNoFill pairs 45661 with 3075, while most WsText fill and outline keys below pair
		// 45653 with 2051. The ColorList keys use 2115.
		Map.put("WsTextNoFill", Pair.create(45661, 3075));
		Map.put("WsTextFillColorList", Pair.create(45653, 2115));

		Map.put("WsTextFillSolidAlpha", Pair.create(45653, 2051));
		Map.put("WsTextFillGradientPresetCombo", Pair.create(45653, 2051));
		Map.put("WsTextFillGradientPresetList", Pair.create(45653, 2051));
		Map.put("WsTextFillGradientLinearDirection", Pair.create(45653, 2051));
		Map.put("WsTextFillGradientRadialDirection", Pair.create(45653, 2051));
		Map.put("WsTextFillGradientRectangularDirection", Pair.create(45653, 2051));
		Map.put("WsTextFillGradientAngle", Pair.create(45653, 2051));
		Map.put("WsTextFillGradationSlider", Pair.create(45653, 2051));
		Map.put("WsTextFillGradationSliderAdd", Pair.create(45653, 2051));
		Map.put("WsTextFillGradationSliderDelete", Pair.create(45653, 2051));
		Map.put("WsTextHatchForegroundColorButton", Pair.create(45664, 2051));
		Map.put("WsTextHatchForegroundColorList", Pair.create(45664, 2115));
		Map.put("WsTextHatchForegroundAlpha", Pair.create(45664, 2051));
		Map.put("WsTextHatchBackgroundColorButton", Pair.create(45664, 2051));
		Map.put("WsTextHatchBackgroundColorList", Pair.create(45664, 2115));
		Map.put("WsTextHatchBackgroundAlpha", Pair.create(45664, 2051));
		Map.put("WsTextFillImageFromCamera", Pair.create(45653, 2051));
		Map.put("WsTextFillImageFromGallery", Pair.create(45653, 2051));
		Map.put("WsTextFillTextureListCombo", Pair.create(45653, 2051));
		Map.put("WsTextFillImageAlpha", Pair.create(45653, 2051));
		Map.put("WsTextFillImageTileMode", Pair.create(45653, 2051));
		Map.put("WsTextNoOutline", Pair.create(45653, 2051));
		Map.put("WsTextOutlineColorList", Pair.create(45653, 2115));
		Map.put("WsTextOutlineSolidAlpha", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradientPresetCombo", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradientPresetList", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradientLinearDirection", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradientRadialDirection", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradientRectangularDirection", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradientAngle", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradationSlider", Pair.create(45653, 2051));

		Map.put("WsTextOutlineGradationSliderAdd", Pair.create(45653, 2051));
		Map.put("WsTextOutlineGradationSliderDelete", Pair.create(45653, 2051));
		Map.put("WsTextOutlinePenWidth", Pair.create(45653, 2051));
		// The four text outline dash, pen cap and pen join keys switch to first value 45676. The
		// text effect keys after them store 3.
		Map.put("WsTextOutlineDashStyle", Pair.create(45676, 2051));
		Map.put("WsTextOutlineDashTypeList", Pair.create(45676, 2051));
		Map.put("WsTextOutlinePenCap", Pair.create(45676, 2051));
		Map.put("WsTextOutlinePenJoin", Pair.create(45676, 2051));
		Map.put("WsTextEffectShadowCombo", Pair.create(45678, 3));
		Map.put("WsTextEffectShadowList", Pair.create(45678, 3));
		Map.put("WsTextEffectShadowColorButton", Pair.create(45679, 3));
		Map.put("WsTextEffectShadowColorList", Pair.create(45679, 3));
		Map.put("WsTextEffectShadowCommand", Pair.create(45678, 3));
		Map.put("WsTextEffectReflectionCombo", Pair.create(45680, 3));
		Map.put("WsTextEffectReflectionList", Pair.create(45680, 3));
		Map.put("WsTextEffectReflectionCommand", Pair.create(45680, 3));
		Map.put("WsTextEffectNeonCombo", Pair.create(45681, 3));
		Map.put("WsTextEffectNeonList", Pair.create(45681, 3));
		Map.put("WsTextEffectNeonColorButton", Pair.create(45681, 3));
		Map.put("WsTextEffectNeonColorList", Pair.create(45681, 3));
		Map.put("WsTextEffectNeonCommand", Pair.create(45681, 3));
		Map.put("WsGradientAngle", Pair.create(45444, 2051));
		Map.put("ImageTileMode", Pair.create(45502, 2051));
		Map.put("ImageRotateWithShape", Pair.create(33785, 2051));
		Map.put("Transformation", Pair.create(45502, 2051));
		// ImageEffect, SharpenSoften, Saturation and ColorTemperature each store (45527, 2051),
		// and each Updater key stores the same pair as its base key.
		Map.put("ImageEffect", Pair.create(45527, 2051));
		Map.put("ImageEffectUpdater", Pair.create(45527, 2051));
		Map.put("RecolorDuotoneOwnerDrawList", Pair.create(45526, 2115));
		Map.put("SharpenSoften", Pair.create(45527, 2051));
		Map.put("SharpenSoftenUpdater", Pair.create(45527, 2051));
		Map.put("Saturation", Pair.create(45527, 2051));
		Map.put("SaturationUpdater", Pair.create(45527, 2051));
		Map.put("ColorTemperature", Pair.create(45527, 2051));
		Map.put("ColorTemperatureUpdater", Pair.create(45527, 2051));

		// All six ArtEffect keys store (45601, 2051). PictureChange and PictureCamera share
		// (45597, 2051), while PictureCrop uses 45533.
		Map.put("ArtEffectCombo", Pair.create(45601, 2051));
		Map.put("ArtEffectComboUpdater", Pair.create(45601, 2051));
		Map.put("ArtEffectList", Pair.create(45601, 2051));
		Map.put("ArtEffectListUpdater", Pair.create(45601, 2051));
		Map.put("ArtEffect", Pair.create(45601, 2051));
		Map.put("ArtEffectUpdater", Pair.create(45601, 2051));
		Map.put("PictureCrop", Pair.create(45533, 2051));
		Map.put("PictureChange", Pair.create(45597, 2051));

		Map.put("PictureCamera", Pair.create(45597, 2051));
		// Every WsAlignment, WsValignmentGroup, VerticalDirection, Margin, WrapTextInShape and
		// FitTextType key from here stores (33796, 35).
		Map.put("WsAlignmentLeft", Pair.create(33796, 35));
		Map.put("WsAlignmentCenter", Pair.create(33796, 35));
		Map.put("WsAlignmentRight", Pair.create(33796, 35));

		Map.put("WsAlignmentBoth", Pair.create(33796, 35));
		Map.put("WsAlignmentDistribution", Pair.create(33796, 35));
		Map.put("WsValignmentGroup", Pair.create(33796, 35));
		Map.put("WsAlignmentTop", Pair.create(33796, 35));
		Map.put("WsAlignmentMid", Pair.create(33796, 35));
		Map.put("WsAlignmentBottom", Pair.create(33796, 35));
		Map.put("WsAlignmentTopCentered", Pair.create(33796, 35));
		Map.put("WsAlignmentMidCentered", Pair.create(33796, 35));
		Map.put("WsAlignmentBottomCentered", Pair.create(33796, 35));

		Map.put("VerticalDirection", Pair.create(33796, 35));
		Map.put("MarginLeftSpin", Pair.create(33796, 35));
		Map.put("MarginTopSpin", Pair.create(33796, 35));
		Map.put("MarginRightSpin", Pair.create(33796, 35));
		Map.put("MarginBottomSpin", Pair.create(33796, 35));
		Map.put("WrapTextInShape", Pair.create(33796, 35));
		Map.put("FitTextTypeNoAutoFit", Pair.create(33796, 35));
		Map.put("FitTextTypeOverflow", Pair.create(33796, 35));
		Map.put("FitTextTypeAutoFit", Pair.create(33796, 35));

		Map.put("WsOutlineGradientAngle", Pair.create(45555, 2051));
		Map.put("BevelCommand", Pair.create(45467, 3));
		Map.put("WsNoImageEffect", Pair.create(45528, 3));
		// The BG keys all use first value 34073 but differ in second value. Most store 2048 + 6 =
		// 2054, BG_EmptyBrushCommand stores 3075, BG_BrushTypeCommand stores 2051, the colour and
		// duotone lists store 2118, and BG_ImageTileMode stores 3078.
		Map.put("Ws_BG_GradientSlider", Pair.create(34073, 2048 + 6));
		Map.put("BG_EmptyBrushCommand", Pair.create(34073, 3075));
		Map.put("BG_BrushTypeCommand", Pair.create(34073, 2051));
		Map.put("BG_ShapeColorList", Pair.create(34073, 2118));
		Map.put("BG_SolidAlphSpin", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_GradationStyleLinear", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_GradientDirectionList", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_GradientAngle", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_GradientPosSpin", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_GradientAlphaSpin", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_HatchPresetList", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_HatchForegroundColorList", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_HatchForegroundAlpha", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_HatchBackgroundColorList", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_HatchBackgroundAlpha", Pair.create(34073, 2048 + 6));
		Map.put("Ws_BG_GrdientBrushColorButton", Pair.create(34073, 2048 + 6));
		Map.put("BG_GradientColorList", Pair.create(34073, 2118));
		Map.put("BG_ImageTileMode", Pair.create(34073, 3078));
		Map.put("BG_ImageEffect", Pair.create(34073, 2048 + 6));
		Map.put("BG_RecolorDuotoneOwnerDrawList", Pair.create(34073, 2118));
		Map.put("BG_PictureCrop", Pair.create(34073, 2048 + 6));

		Map.put("WsTextDirection", Pair.create(33097, 32768 + 229379));
		Map.put("WsTextLineOption", Pair.create(33097, 32768 + 229379));
		Map.put("WsTextNoneBullet", Pair.create(33797, 24707));
		Map.put("Ws_BG_GradientPresetList", Pair.create(34073, 2048 + 6));
		Map.put("WsShapeEffectButton", Pair.create(33658, 3));
		Map.put("ThemeWsList", Pair.create(33978, 4));
		// ThemeApplyAllCheck uses 33979, one past the 33978 shared by the theme list keys, and
		// stores 20.
		Map.put("ThemeApplyAllCheck", Pair.create(33979, 20));
		Map.put("ObjectFillGradationSlider", Pair.create(45502, 2051));

		// Six Transition keys store (34309, 2068). TransitionPlayButton uses its own first value
		// with 2052, and BG_ApplyAll and BG_HideGraphics also store 2068.
		Map.put("TransitionList", Pair.create(34309, 2068));
		Map.put("TransitionDirCombo", Pair.create(34309, 2068));
		Map.put("TransitionDurSpin", Pair.create(34309, 2068));
		Map.put("TransitionPreviewCheck", Pair.create(34309, 2068));
		Map.put("TransitionApplyAllButton", Pair.create(34309, 2068));
		Map.put("TransitionPlayButton", Pair.create(34384, 4 + 2048));
		Map.put("TransitionOptionDlg", Pair.create(34309, 2068));
		Map.put("BG_ApplyAll", Pair.create(34073, 2068));
		Map.put("BG_HideGraphics", Pair.create(34074, 2068));

		// 32768 * 16 evaluates to 524288, well inside int range, so the product does not overflow.
		// Every Preview key shares this second value and only the first value differs.
		Map.put("PreviewGotoPrevPage", Pair.create(53680, 32768 * 16));
		Map.put("PreviewGotoNextPage", Pair.create(53681, 32768 * 16));
		Map.put("PreviewWhatSlide", Pair.create(53711, 32768 * 16));
		Map.put("PreviewWhatHandout1", Pair.create(53712, 32768 * 16));
		Map.put("PreviewWhatHandout2", Pair.create(53713, 32768 * 16));
		Map.put("PreviewWhatHandout3", Pair.create(53714, 32768 * 16));
		Map.put("PreviewWhatHandout4", Pair.create(53715, 32768 * 16));
		Map.put("PreviewWhatHandout6", Pair.create(53716, 32768 * 16));
		Map.put("PreviewWhatHandout9", Pair.create(53717, 32768 * 16));
		Map.put("PreviewWhatSlideNote", Pair.create(53718, 32768 * 16));
		Map.put("PreviewLandscape", Pair.create(53686, 32768 * 16));
		Map.put("PreviewPortrait", Pair.create(53687, 32768 * 16));

		Map.put("PreviewColorModeAuto", Pair.create(53688, 32768 * 16));
		Map.put("PreviewColorModeGray", Pair.create(53689, 32768 * 16));
		Map.put("PreviewColorModeBW", Pair.create(53690, 32768 * 16));

		Map.put("PreviewPrintHiddenSlides", Pair.create(53696, 32768 * 16));
		Map.put("PreviewSlideBorders", Pair.create(53694, 32768 * 16));
		Map.put("PreviewScaleToFitPaper", Pair.create(53692, 32768 * 16));
		Map.put("PreviewPrintMemo", Pair.create(53707, 32768 * 16));
		Map.put("PreviewPrintInk", Pair.create(53710, 32768 * 16));
		Map.put("PreviewOrderHorizontal", Pair.create(53697, 32768 * 16));
		Map.put("PreviewOrderVertical", Pair.create(53698, 32768 * 16));
		Map.put("PreviewClose", Pair.create(53700, 32768 * 16));

		// OutlineRemoveSlide stores the second value 18451, the same as Delete, with its own first
		// value 33057.
		Map.put("OutlineRemoveSlide", Pair.create(33057, 18451));
		// 16384 * 5 evaluates to 81920, shared by Collapse, CollapseAll, Expand and ExpandAll.
		Map.put("Collapse", Pair.create(33028, 16384 * 5));
		Map.put("CollapseAll", Pair.create(33026, 16384 * 5));
		Map.put("Expand", Pair.create(33029, 16384 * 5));
		Map.put("ExpandAll", Pair.create(33027, 16384 * 5));
		// Promote and Demote store the same pairs as Outdent and Indent. The three outline keys
		// that follow keep 26128 with their own first values.
		Map.put("Promote", Pair.create(33823, 26128));
		Map.put("Demote", Pair.create(33824, 26128));
		Map.put("OutlineMoveUp", Pair.create(33030, 26128));
		Map.put("OutlineMoveDown", Pair.create(33031, 26128));
		Map.put("OutlineShowTextFormatting", Pair.create(33056, 26128));

	}
}
