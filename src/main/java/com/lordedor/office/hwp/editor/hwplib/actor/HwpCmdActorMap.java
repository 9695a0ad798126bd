/*
 * Builds one fixed lookup table from command names, given as strings, to integer ids. A static
 * initializer fills the table once, when the class is first initialized, and callers read it
 * through the public static field. Many names share one id, and a few names are put more than
 * once; in that case the HashMap keeps the value from the last put in source order. Names are
 * matched exactly, case included, and get returns null for any name that is not put here.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and has no instance members. The JVM runs the static block below once,
 * before the field is first used, so the field is already populated whenever a caller reads it.
 */
public class HwpCmdActorMap {
	
	/**
	 * Inside this class, the simple name Map before .put resolves to this field, not to the
	 * java.util.Map interface, because Java prefers a variable over a type when a simple name
	 * could be either. If the field is renamed, the put calls below must be renamed too, or they
	 * will refer to the interface and fail to compile. Because this is a HashMap, iterating it
	 * does not follow the order of the puts.
	 */
	public static Map<String, Integer> Map = new HashMap<String, Integer>();
	static {
		// These ten page size and margin names all map to 34336, as do the three gutter names
		// further down. Code that acts on the id therefore gets the same value whichever of these
		// names it is given.
		Map.put("PageSizeCombo" , 34336);
		Map.put("PageWidthSpin" , 34336);
		Map.put("PageHeightSpin", 34336);
		Map.put("PageMarginTopSpin", 34336);
		Map.put("PageMarginBottomSpin", 34336);
		Map.put("PageMarginLeftSpin", 34336);
		Map.put("PageMarginRightSpin", 34336);
		Map.put("PageMarginHeaderSpin", 34336);
		Map.put("PageMarginFooterSpin", 34336);
		Map.put("PageMarginGutterSpin", 34336);
		
		// Ids need not be unique, sorted or grouped by name. For example, Cut is 33936 and Copy is
		// 33937, while Undo below is 33920 and Redo is 33921.
		Map.put("Copy" , 33937);
		Map.put("Cut" , 33936);
		Map.put("Delete" , 34016);
		Map.put("LockShapeObject" , 35809); 
		Map.put("Paste" , 33952);
		Map.put("Redo" , 33921);
		Map.put("SelectAll" , 33968);
		
		Map.put("IntersectSelection",35720);
		Map.put("UnLockShapeObjectAll" , 35810);
		Map.put("Undo" , 33920);
		// CopyProperty and PasteProperty share 34320, so the id alone does not tell them apart.
		Map.put("CopyProperty" , 34320);
		Map.put("PasteProperty" , 34320);
		
		//edit, memo,
		Map.put("HwpDeleteMemo" , 34898);
		Map.put("EditMemo" , 34899);
		
		//view
		Map.put("FindView" , 33826);
		// FindReplaceView is 33809 and sits below FindView's 33826, so nearby names are not given
		// rising ids.
		Map.put("FindReplaceView" , 33809);
		Map.put("SpellingView" , 34944);
		
		Map.put("ShowGrid" , 54050);
		
		Map.put("ShowLineNumbers" , 34657);
		Map.put("ShowShapeGuideline" , 34623);
		Map.put("SuppressLineNumbers" , 34658);
		Map.put("ViewOptionCtrlMark" , 34581);
		Map.put("ViewOptionGuideline" , 34578);
		Map.put("ViewOptionMemo" , 34582);
		Map.put("ViewOptionMemoGuideline" , 34583);
		Map.put("ViewOptionPaper" , 34580);
		Map.put("ViewOptionParaMark" , 34576);
		Map.put("ViewOptionPicture" , 34577);
		Map.put("ViewOptionRevision" , 34584);
		
		// ZoomDec, ZoomInc and ZoomCombo share 34560. ZoomNormal, ZoomFitPage and ZoomFitWidth
		// take the next three ids, 34561 to 34563.
		Map.put("ZoomDec" , 34560);
		Map.put("ZoomInc" , 34560);
		Map.put("ZoomCombo" , 34560);
		Map.put("ZoomNormal" , 34561);
		Map.put("ZoomFitPage" , 34562);
		Map.put("ZoomFitWidth" , 34563);
		
		//insert
		Map.put("CaptionPosBottom" , 53805);
		Map.put("CaptionPosLeftBottom" , 53808);
		Map.put("CaptionPosLeftCenter" , 53807);
		Map.put("CaptionPosLeftTop" , 53806);
		Map.put("CaptionPosRightBottom" , 53811);
		Map.put("CaptionPosRightCenter" , 53810);
		Map.put("CaptionPosRightTop" , 53809);
		Map.put("CaptionPosTop" , 53804);
		Map.put("Comment" , 34724);
		
		Map.put("AttachCaption" , 35799);
		Map.put("DetachCaption" , 35800);
		Map.put("ExchangeFootNoteEndNote" , 35870);
		Map.put("InsertCCLMark" , 32965);
		Map.put("InsertChart" , 35537);
		Map.put("InsertCurrentPageNo" , 34869);
		Map.put("InsertCurrentPageNoPerTotalPageNo" , 34871);
		Map.put("InsertDateCode" , 34864);
		Map.put("InsertDocInfo" , 34872);
		Map.put("InsertDocTitle" , 34868);
		Map.put("InsertEndNote" , 35841);
		Map.put("InsertEquation" , 35648);
		
		Map.put("InsertFieldDateTime" , 34712);
		Map.put("InsertFieldMemo" , 34896);
		Map.put("InsertFieldTemplate" , 34784);
		Map.put("InsertFileName" , 34866);
		Map.put("InsertFilePath" , 34867);
		Map.put("InsertFootNote" , 35840);
		Map.put("InsertIdiom" , 34697);
		Map.put("InsertLastSaveBy" , 34880);
		Map.put("InsertLastSaveDate" , 34873);
		Map.put("InsertLine" , 34738);
		Map.put("InsertStringDateTime" , 34803);
		Map.put("InsertTable" , 35456);
		Map.put("InsertTextBox" , 34737);
		Map.put("InsertTotalPageNo" , 34870);
		Map.put("InsertUserName" , 34865);
		
		// The page number shapes fill 54290 to 54298. RecalcPageCount takes 54300, so 54299 is not
		// used by any name here.
		Map.put("PageNumShapeCircledDigit" , 54291);
		Map.put("PageNumShapeDecagonCircle" , 54297);
		Map.put("PageNumShapeDecagonCircleHanja" , 54298);
		Map.put("PageNumShapeDigit" , 54290);
		Map.put("PageNumShapeHangulSyllable" , 54295);
		Map.put("PageNumShapeIdeograph" , 54296);
		Map.put("PageNumShapeLatinCapital" , 54294);
		Map.put("PageNumShapeRomanCapital" , 54292);
		Map.put("PageNumShapeRomanSmall" , 54293);
		Map.put("RecalcPageCount" , 54300);
		Map.put("SaveFootNote" , 35844);
		
		Map.put("TableAutoFill" , 35488);
		Map.put("ViewIdiom" , 34695);
		Map.put("InsertHorizTextBox" , 34753);
		Map.put("InsertVertTextBox" , 34741);

		Map.put("RemoveHyperlink" , 34773);
		// OpenHyperlink and OpenDatalink share 34770, while RemoveHyperlink (34773) and
		// RemoveDatalink (34025) each have their own id.
		Map.put("OpenHyperlink" , 34770);
        Map.put("OpenDatalink" , 34770);
        Map.put("RemoveDatalink" , 34025);

		//format toolbar
		Map.put("Bold" , 34051);
		Map.put("Italic" , 34052);
		
		Map.put("NumberBullet" , 34279);
		Map.put("IncreaseLeftMargin" , 34224);
		Map.put("DecreaseLeftMargin" , 34225);
		Map.put("IncreaseRightMargin" , 34226);
		Map.put("DecreaseRightMargin" , 34227);
		Map.put("IncreaseMargin" , 34246);
		Map.put("DecreaseMargin" , 34247);
		
		Map.put("ParaCenter" , 34194);
		Map.put("ParaLeft" , 34193);
		Map.put("ParaRight" , 34195);
		Map.put("ParaJustify" , 34192);
		Map.put("ParaFit" , 34196);
		Map.put("ParaDiv" , 34197);
		
		// StrikeOut has its own id, 34096. The StrikeOut variants below share 34048 with
		// CharShapeDlg and with the many font and character shape names further down.
		Map.put("StrikeOut" , 34096);
		Map.put("StrikeOutNone" , 34048);
		Map.put("StrikeOutList" , 34048);
		Map.put("StrikeOutColor" , 34048);
		
		Map.put("SymbolBullet" , 34280);
		Map.put("Underline" , 34053);
		Map.put("UnderlineList" , 34048);
		Map.put("UnderlineType" , 34048);
		Map.put("UnderlineColor" , 34048);
		Map.put("Outline" , 34055);
		Map.put("TextShadow" , 34056);
		Map.put("Emboss" , 34057);
		Map.put("Engrave" , 34064);
		Map.put("Superscript" , 34065);
		Map.put("Subscript" , 34066);
		Map.put("TextNormal" , 34050);
		
		// These eight paragraph names share 34176, the same id as ParaShapeDlg below.
		Map.put("ParaLeftMargin" , 34176);
		Map.put("ParaRightMargin" , 34176);
		Map.put("ParaLineSpacing" , 34176);
		Map.put("ParaPrevSpacing" , 34176);
		Map.put("ParaNextSpacing" , 34176);
		Map.put("ParaIndentation" , 34176);
		Map.put("ParaIndentationType" , 34176);
		Map.put("ParaLineSpacingType" , 34176);
		
		Map.put("DropCapDlg" , 34344);
		Map.put("CharShapeDlg" , 34048);
		Map.put("ImageBullet" , 34294);
		Map.put("NewParaNumber" , 34285);
		// NumberBullet was already put with this same value above; this put replaces the entry
		// without changing it, so the map still holds a single NumberBullet entry. SymbolBullet is
		// handled the same way.
		Map.put("NumberBullet" , 34279);
		Map.put("NumberBulletLevelDown" , 34278);
		Map.put("NumberBulletLevelUp" , 34277);
		Map.put("ObjectPropertyDlg" , 35746);
		Map.put("OutlineNumberDlg" , 34273);
		Map.put("ParaNumberBulletDlg" , 34292);
		Map.put("ParaShapeDlg" , 34176);
		Map.put("PutOutlineNumber" , 34281);
		Map.put("StyleDlg" , 34400);
		Map.put("StyleTemplateDlg" , 34424);
		Map.put("SymbolBullet" , 34280);
		
		// Both style list names reuse StyleDlg's 34400.
		Map.put("HwpStyleList" , 34400);
		Map.put("StyleListCombo" , 34400);
		
		Map.put("ParaShapeStartNumberType" , 34272);
		Map.put("ParaShapeStartNumber" , 34272);
		
		Map.put("OutlineNumberNone" , 34295);
		
		Map.put("InsertPageBreak" , 34368);
		Map.put("InsertColumnBreak" , 34369);
		Map.put("InsertColDefBreak" , 34373);
		Map.put("InsertSectionBreak" , 34370);
		
		Map.put("PagePortrait" , 53895);
		Map.put("PageLandscape" , 53894);
		Map.put("SecTextVertKor" , 53896);
		Map.put("SecTextVertAll" , 53897);
		Map.put("SecTextHorz" , 53898);
		
		Map.put("MultiColumnPresetOne" , 53888);
		Map.put("MultiColumnPresetTwo" , 53889);
		Map.put("MultiColumnPresetThree" , 53890);
		Map.put("MultiColumnPresetLeft" , 53891);
		Map.put("MultiColumnPresetRight" , 53892);
		
		Map.put("PageNumPos" , 34426);
		// The gutter names join the page size group on 34336, while PageNumPos just above has its
		// own id.
		Map.put("PageGutterLeftOnly" , 34336);
		Map.put("PageGutterLeftRight" , 34336);
		Map.put("PageGutterTopBottom" , 34336);
		
		//Review
		Map.put("DeletePrivateInfoMark" , 35219);
		Map.put("TrackChanges" , 34596);
		Map.put("DisplayFinalMarkup" , 34601);
		Map.put("DisplayFinal" , 34599);
		Map.put("DisplayOriginalMarkup" , 34602);
		Map.put("DisplayOriginal" , 34600);
		Map.put("ShowComments" , 34598);
		Map.put("ShowInsertAndDelete" , 34604);
		Map.put("ShowFormatChange" , 34605);
		
		// These two revision display names share 34598 with ShowComments.
		Map.put("ShowRevisionsInBalloons" , 34598);
		Map.put("ShowAllRevisionsInInline" , 34598);
		
		Map.put("AcceptAndMove" , 53578);
		Map.put("AcceptChange" , 53574);
		Map.put("AcceptAllChangesShown" , 53590);
		Map.put("AcceptAllChangesInDoc" , 53589);
		Map.put("RejectAndMove" , 53580);
		Map.put("RejectChange" , 53575);
		Map.put("RejectAllChangesShown" , 53592);
		Map.put("RejectAllChangesInDoc" , 53591);
		Map.put("PreviousChange" , 53576);
		Map.put("NextChange" , 53577);
		
		//TABLE
		Map.put("InsertTableCtrl" , 35456);
		
		//insert Media
		Map.put("InsertMedia" , 34736);
		Map.put("InsertChartList" , 35537);
		
		//Memo(Review)
		Map.put("PrevMemo" , 34888);
		Map.put("NextMemo" , 34889);

		// Font Apply
		Map.put("FaceNameFontListCombo", 34048);
		Map.put("LangFaceNameFontListCombo", 34048);
		Map.put("LangListCombo", 34048);
		Map.put("FontSizeCombo", 34048);
		Map.put("FontSizeSpin", 34048);
		
		Map.put("TextColor", 34048);
		Map.put("TextColorList", 34048);
		Map.put("ShadeColorList", 34048);
		Map.put("ShadeColorNone", 34048);
		// These two names are put again further down, with 34287 and 34288. The static block runs
		// from top to bottom, so those later values are the ones get returns, not 34272.
		Map.put("NumberBulletList", 34272);
		Map.put("SymbolBulletList", 34272);

		//Arrange
		Map.put("OrderLast", 35724);
		Map.put("OrderBack", 35726);
		Map.put("OrderFront", 35725);
		Map.put("OrderFirst", 35723);
		
		Map.put("AlignLeft", 35770);
		Map.put("AlignCenter", 35771);
		Map.put("AlignRight", 35772);
		Map.put("AlignTop", 35767);
		Map.put("AlignMiddle", 35768);
		Map.put("AlignBottom", 35769);
		Map.put("AlignHorizSpaceEqual", 35774);
		Map.put("AlignVertSpaceEqual", 35773);
		
		// VerticalDirection uses 35746, the id shared by ObjectPropertyDlg and by most object
		// property names below.
		Map.put("VerticalDirection", 35746);
		
		Map.put("AttachTextBox" , 35801);
		Map.put("DetachTextBox" , 35802);
		
		Map.put("InLineWithText" , 35836);
		Map.put("Square" , 35730);
		Map.put("TopAndBottom" , 35729);
		Map.put("InFrontOfText" , 35727);
		Map.put("BehindText" , 35728);
		
		Map.put("CharShapeWidthIncrease" , 34069);
		Map.put("CharShapeWidthDecrease" , 34070);
		Map.put("CharShapeSpacingIncrease" , 34071);
		Map.put("CharShapeSpacingDecrease" , 34072);
		Map.put("ParaShapeIndentPositive" , 34242);
		Map.put("ParaShapeIndentNegative" , 34241);
		Map.put("FontSizeInc" , 34067);
		Map.put("FontSizeDec" , 34068);
		// These three names map to the same ids as Superscript (34065), Subscript (34066) and
		// TextNormal (34050) above, so both spellings lead to one id.
		Map.put("CharShapeSuperscript" , 34065);
		Map.put("CharShapeSubscript" , 34066);
		Map.put("CharShapeNormal" , 34050);
		Map.put("ParaShapeDecreaseLinespacing" , 34243);
		Map.put("ParaShapeIncreaseLinespacing" , 34244);

		// The spin, break and grid names split between two shared ids: CharShape names use 34048
		// and ParaShape names use 34176.
		Map.put("CharShapeSpacingSpin" , 34048);
		Map.put("CharShapeSizeSpin" , 34048);
		Map.put("CharShapeOffsetSpin" , 34048);
		Map.put("CharShapeDiacSymSpin" , 34048);
		Map.put("CharShapeDiacSymNone" , 34048);
		Map.put("CharShapeRatioSpin" , 34048);
		Map.put("ParaShapeBreakLatinWord" , 34176);
		Map.put("ParaShapeBreakNonLatinWord" , 34176);
		Map.put("ParaShapeCondenseSpin" , 34176);
		Map.put("ParaShapeAlignVertCombo" , 34176);
		
		Map.put("CharShapeOutlineNone" , 34048);
		Map.put("CharShapeOutlineList" , 34048);
		Map.put("CharShapeShadowTypeCombo" , 34048);
		Map.put("CharShapeShadowOffsetX" , 34048);
		Map.put("CharShapeShadowOffsetY" , 34048);
		Map.put("CharShapeShadowColor" , 34048);
		Map.put("CharShapeUseFontSpace" , 34048);
		Map.put("ParaShapeHeadingTypeCombo" , 34176);
		Map.put("ParaShapeLevelCombo" , 34176);
		Map.put("ParaShapeKeepWidowOrphanLine" , 34176);
		Map.put("ParaShapeKeepWithNext" , 34176);
		Map.put("ParaShapeKeepParagraph" , 34176);
		Map.put("ParaShapePageBreakBefore" , 34176);
		Map.put("ParaShapeFontLineHeight" , 34176);
		Map.put("ParaShapeSqueeze" , 34176);
		Map.put("ParaShapeAutoSpaceEasianEng" , 34176);
		Map.put("ParaShapeAutoSpaceEasianNum" , 34176);
		Map.put("ParaShapeSnapToGrid" , 34176);

		//table
		//context 
		Map.put("Borders" , 54088);
		Map.put("FontParagraph" , 54089);
		Map.put("CellBackground" , 54090);
		Map.put("Grayscale" , 54091);
		Map.put("HeaderRow" , 54092);
		Map.put("LastLine" , 54093);
		Map.put("FirstColumn" , 54094);
		Map.put("LastColumn" , 54095);
		Map.put("Reset" , 54142);
		
		Map.put("InsertRowPrev" , 35473);
		Map.put("InsertRowNext" , 35474);
		Map.put("InsertColPrev" , 35471);
		Map.put("InsertColNext" , 35472);
		Map.put("RemoveRow" , 35477);
		Map.put("RemoveCol" , 35476);
		Map.put("MergeCell" , 35469);
		Map.put("AlignCellVertSpaceEqual" , 35467);
		Map.put("AlignCellHorizSpaceEqual" , 35466);
		Map.put("SplitTable" , 35459);
		Map.put("MergeTable" , 35460);
		Map.put("InsertThousandsSeparator" , 35553);
		Map.put("DeleteThousandsSeparator" , 35554);
		
		Map.put("BlockSum" , 35546);
		Map.put("BlockAverage" , 35547);
		Map.put("BlockProduct" , 35548);
		Map.put("HorizSum" , 35530);
		Map.put("VertSum" , 35531);
		Map.put("HorizAverage" , 35532);
		Map.put("VertAverage" , 35533);
		Map.put("HorizProduct" , 35534);
		Map.put("VertProduct" , 35535);
		
		//toolbar
		Map.put("CellBorderStyleList" , 53766);
		Map.put("CellBorderWidthList" , 53766);
		Map.put("CellBorderColorList" , 53766);
		Map.put("CellFillColorList" , 35632);
		Map.put("CellFillColor" , 35632);
		Map.put("FillEmptyCellColor" , 35632);
		Map.put("SelectCell" , 35584);
		// SelectTable's 33999 is also the value of SelectCtrlReverse further down.
		Map.put("SelectTable" , 33999);

		//CHART
		Map.put("ChartRow" , 54112);
		Map.put("ChartColumn" , 54111);

		Map.put("ChartShapeList" , 54109);
		
		//Picture
		Map.put("OriginPicture" , 35759);
		Map.put("PictureNoEffect" , 35752);
		Map.put("PictureGrayscale" , 35749);
		Map.put("PictureBlackAndWhite" , 35750);
		Map.put("PictureWatermark" , 35751);
		Map.put("DashStyleList" , 35746);
		Map.put("PenWidthStyleList" , 35746);
		Map.put("ArrowStyleList" , 35746);
		Map.put("PictureChange" , 34730);
		Map.put("PictureCamera" , 34736);
		Map.put("Crop", 35757);
		
		Map.put("NoShapeShadow" , 34037);
		Map.put("NoShapeReflection" , 34038);
		Map.put("NoShapeGlow" , 34039);	
		Map.put("NoShapeSoftEdge" , 34040);
		Map.put("PictureBorderStyleNone" , 53570);
		
		//OBJECTPROPERTY
		Map.put("OutlineColor" , 35746);
		Map.put("EmptyPen" , 35746);
		Map.put("SolidPenList" , 35746);
		Map.put("FillColor" , 35746);
		Map.put("EmptyBrush" , 35746);
		Map.put("SolidBrushList" , 35746);
		Map.put("ShadowList" , 54274);
		Map.put("NoShadow" , 53871);
		Map.put("ShadowColor" , 35746);
		Map.put("CopyShapeFormat" , 34325);
		Map.put("PasteShapeFormat" , 34327);
		Map.put("ShapeAlignWidth" , 35775);
		Map.put("ShapeAlignHeight" , 35776);
		Map.put("ShapeAlignSize" , 35777);
		Map.put("Group" , 35721);
		Map.put("Ungroup" , 35722);
		Map.put("ShapeRotate" , 35742);
		Map.put("Rotate270" , 35829);
		Map.put("Rotate90" , 35782);
		Map.put("FlipY" , 35743);
		Map.put("FlipX" , 35744);
		Map.put("NoShapeShading" , 53876);

		//HEADER/FOOTER
		//global
		Map.put("HeaderFooterPrev" , 35906);
		Map.put("HeaderFooterNext" , 35907);
		Map.put("HeaderFooterDelete" , 35908);
		Map.put("MoveClose" , 33696);
		Map.put("HeaderFooterPageNo" , 34425);

		Map.put("PrevNote" , 35851);
		Map.put("NextNote" , 35852);
		Map.put("DeleteNote" , 35853);
		
		// NumberBulletList and SymbolBulletList are put again here with new ids, 34287 and 34288.
		// These are the last puts for those two keys, so their earlier value of 34272 no longer
		// applies.
		Map.put("TableStyleList" , 54087);
		Map.put("PutOutlineNumberList" , 34290);
		Map.put("SymbolBulletList" , 34288);
		Map.put("NumberBulletList" , 34287);

		Map.put("HeaderList" , 35924);
		Map.put("FooterList" , 35913);
		Map.put("TableBorderList" , 53786);
		Map.put("OuterShadowList" , 53854);
		Map.put("InnerShadowList" , 53855);
		Map.put("PerspectiveShadowList" , 53856);
		Map.put("ShapeReflectionList" , 53830);
		Map.put("ShapeGlowList" , 53831);
		Map.put("ShapeSoftEdgeList" , 53832);
		Map.put("BrightnessList" , 53824);
		Map.put("ContrastList" , 53825);
		Map.put("InsertShapeList" , 53819);
		Map.put("ShapeShadingList" , 53875);
		Map.put("PictureBorderStyleList" , 53823); 
		Map.put("NoContrast" , 34036);
		Map.put("NoBrightness" , 34035);
		
		//equation
		Map.put("InsertEquationToText" , 35648);
		Map.put("EditEquation" , 35649);
		
		//MOVE
		Map.put("MoveLeft" , 33784);
		Map.put("MoveSelLeft" , 33788);
		Map.put("MovePrevWord" , 33670);
		Map.put("MovePrevWordExceptBreak" , 33698);
		Map.put("MoveSelPrevWord" , 33718);
		Map.put("MovePrevColumn" , 33766);
		
		Map.put("MoveRight" , 33785);
		Map.put("MoveSelRight" , 33789);
		Map.put("MoveNextWord" , 33671);
		Map.put("MoveNextWordExceptBreak" , 33699);
		Map.put("MoveSelNextWord" , 33719);
		Map.put("MoveNextColumn" , 33767);
		
		Map.put("MoveWordEnd" , 33673);
		Map.put("MoveSelWordEnd" , 33721);

		Map.put("MoveUp" , 33786);
		Map.put("MoveSelUp" , 33790);
		Map.put("MovePrevParaBegin" , 33688);
		Map.put("MoveSelPrevParaBegin" , 33736);
		
		Map.put("MoveDown" , 33787);
		Map.put("MoveSelDown" , 33791);
		Map.put("MoveNextParaBegin" , 33687);
		Map.put("MoveSelNextParaBegin" , 33735);
		Map.put("MoveParaBegin" , 33678);
		Map.put("MoveParaEnd" , 33679);

		Map.put("MoveViewUp" , 33762);
		Map.put("MoveSelViewUp" , 33778);
		Map.put("MoveTopLevelBegin" , 33684);
		Map.put("MoveSelTopLevelBegin" , 33732);
		
		Map.put("MovePageUp" , 33680);
		Map.put("MoveSelPageUp" , 33728);
		
		Map.put("MoveViewDown" , 33763);
		Map.put("MoveSelViewDown" , 33779);
		Map.put("MoveTopLevelEnd" , 33685);
		Map.put("MoveSelTopLevelEnd" , 33733);
		
		Map.put("MovePageDown" , 33681);
		Map.put("MoveSelPageDown" , 33729);
		Map.put("MoveLineBegin" , 33676);
		Map.put("MoveSelLineBegin" , 33724);
		Map.put("MoveViewBegin" , 33764);
		Map.put("MoveLineEnd" , 33677);
		Map.put("MoveSelLineEnd" , 33725);
		Map.put("MoveViewEnd" , 33765);
		
		Map.put("MoveScrollPrev" , 33770);
		Map.put("MoveScrollNext" , 33771);
		Map.put("MoveScrollUp" , 33772);
		Map.put("MoveScrollDown" , 33773);

		//EDIT
		//inputs
		Map.put("InsertParaBreak" , 34372);
		Map.put("InsertLineBreak" , 34371);
		Map.put("DeleteBack" , 34017);
		Map.put("DeleteLine" , 34018);

		Map.put("DeleteWord" , 34019);
		Map.put("DeleteWordBack" , 34020);
		Map.put("DeleteLineCurEnd" , 34022);
		
		Map.put("ToggleOverrite" , 34023);
		Map.put("Cancel" , 34021);
		
		Map.put("Erase" , 33938);
		Map.put("MoveCloseEx" , 33697);
		Map.put("Select" , 33969);
		Map.put("SelectColumn" , 33970);
		
		//view
		Map.put("TableCellBlock",35584); 
		
		//format
		Map.put("RightShiftBlock",34823);
		Map.put("LeftShiftBlock",34822);
		
		// StyleShortcut1 to StyleShortcut10 follow StyleDlg's 34400, so shortcut n maps to 34400 +
		// n. For example, StyleShortcut7 gives 34407.
		Map.put("StyleShortcut1",34401);
		Map.put("StyleShortcut2",34402);
		Map.put("StyleShortcut3",34403);
		Map.put("StyleShortcut4",34404);
		Map.put("StyleShortcut5",34405);

		Map.put("StyleShortcut6",34406);
		Map.put("StyleShortcut7",34407);

		Map.put("StyleShortcut8",34408);
		Map.put("StyleShortcut9",34409);
		Map.put("StyleShortcut10",34410);

		Map.put("RepeatLastFind", 33824) ; 
		Map.put("RepeatLastFindReverse", 33825) ;
		
		//edit
		Map.put("TextColorBlack", 34076);
		Map.put("TextColorRed", 34077);
		Map.put("TextColorBlue", 34078);
		Map.put("TextColorViolet", 34079);
		Map.put("TextColorGreen", 34082);
		Map.put("TextColorYellow", 34083);

		Map.put("TextColorBluish", 34084);
		Map.put("TextColorWhite", 34085);
		
		Map.put("InsertSoftHypen" , 34817);
		Map.put("InsertNonBreakingSpace" , 34819);
		Map.put("InsertFixedWidthSpace" , 34820);


		// SelectCtrlReverse and SelectTable share 33999, and SelectCtrlFront takes the id just
		// below it.
		Map.put("SelectCtrlReverse" , 33999);
		Map.put("SelectCtrlFront" , 33998);


		Map.put("EditParaUp" , 34030);
		Map.put("EditParaDown" , 34031);

		// InsertQuickMark n maps to 34832 + n, and MoveQuickMark n below maps to 34848 + n. For
		// example, InsertQuickMark3 is 34835 and MoveQuickMark5 is 34853.
		Map.put("InsertQuickMark0",34832);
		Map.put("InsertQuickMark1",34833);
		Map.put("InsertQuickMark2",34834);
		Map.put("InsertQuickMark3",34835);
		Map.put("InsertQuickMark4",34836);

		Map.put("InsertQuickMark5",34837);
		Map.put("InsertQuickMark6",34838);
		Map.put("InsertQuickMark7",34839);
		Map.put("InsertQuickMark8",34840);
		Map.put("InsertQuickMark9",34841);

		Map.put("MoveQuickMark0",34848);
		Map.put("MoveQuickMark1",34849);
		Map.put("MoveQuickMark2",34850);
		Map.put("MoveQuickMark3",34851);
		Map.put("MoveQuickMark4",34852);

		Map.put("MoveQuickMark5",34853);
		Map.put("MoveQuickMark6",34854);
		Map.put("MoveQuickMark7",34855);
		Map.put("MoveQuickMark8",34856);
		Map.put("MoveQuickMark9",34857);
		
		Map.put("SuperSubScript", 34075);
		Map.put("NextFaceName", 34073);
		Map.put("PrevFaceName", 34074);

		Map.put("HyperlinkForward", 34772);
		Map.put("HyperlinkBackward", 34771);
	
		// Shape resizes use 35788 to 35791 and shape moves use 35784 to 35787. The order of these
		// puts does not match the numeric order.
		Map.put("ShapeResizeRight", 35789);
		Map.put("ShapeResizeLeft", 35788);
		Map.put("ShapeResizeUp", 35790);
		Map.put("ShapeResizeDown", 35791);
		Map.put("ShapeMoveRight", 35785);

		Map.put("ShapeMoveLeft", 35784);
		Map.put("ShapeMoveUp", 35786);
		Map.put("ShapeMoveDown", 35787);
		Map.put("ShapeTextboxEdit",35808);
		
		Map.put("ShapeTableSelCell",35811);	
		Map.put("TableCellBlock",35584); 
		Map.put("TableCellBlockStrictAbs",35586); 
		
		Map.put("TableMoveLeftCell",35600);
		Map.put("TableMoveRightCell",35601);
		
		Map.put("TableMoveUpperCell",35602);
		Map.put("TableMoveLowerCell",35603);
		
		Map.put("TableAppendRow",35539);
		Map.put("TableSubtractRow",35543);
		// These four TableResize names are put again further down with 35616 to 35619. Those later
		// puts run last, so get returns the lower values, and 35669 to 35672 are not left in the
		// map.
		Map.put("TableResizeLeft",35669);
		Map.put("TableResizeRight",35670);
		Map.put("TableResizeUp",35671);
		Map.put("TableResizeDown",35672);

		Map.put("TableMoveRightCellAppend",35608);
		Map.put("InsertTab",34816); 
		Map.put("ParaShapeIndentAtCaret",34240);
		
		Map.put("TableCellBlockStrict",35585); 
		Map.put("TableCellBlockCol",35588); 
		Map.put("TableCellBlockRow",35587); 

		Map.put("TableMoveColBegin",35604);
		Map.put("TableMoveColEnd",35605);
		Map.put("TableMovePageUp",35607);
		Map.put("TableMovePageDown",35606);

		// Cell resizes use 35620 to 35623 and line resizes use 35624 to 35627, in the order left,
		// right, up, down.
		Map.put("TableResizeCellLeft",35620);
		Map.put("TableResizeCellRight",35621);
		Map.put("TableResizeCellUp",35622);
		Map.put("TableResizeCellDown",35623);
		
		Map.put("TableResizeLineLeft",35624);
		Map.put("TableResizeLineRight",35625);
		Map.put("TableResizeLineUp",35626);
		Map.put("TableResizeLineDown",35627);
		
		Map.put("TableResizeLeft",35616);
		Map.put("TableResizeRight",35617);
		Map.put("TableResizeUp",35618);
		Map.put("TableResizeDown",35619);
		
		Map.put("TableDeleteCell",35638);
		
		
		// The hatch, camera, outline, transformation and margin names below mostly share 35746, so
		// they all resolve to the object property id.
		Map.put("HatchColorList", 35746);
		Map.put("HatchStyleList", 35746);
		
		Map.put("WsObjectSolidAlpha",35746);
		
		Map.put("InsertWSCamera",35746);
		Map.put("InsertWSImageBrush",35746);

		Map.put("WsOutlineSolidAlpha",35746);
		Map.put("WsOutlinePenWidth",35746);
		Map.put("WsOutlinePenCap",35746);
		
		Map.put("WsOutlineBeginArrowStyleList",35746);
		Map.put("WsOutlineBeginArrowSizeList",35746);
		Map.put("WsOutlineEndArrowStyleList",35746);
		Map.put("WsOutlineEndArrowSizeList",35746);
		
		Map.put("TransformationWidth",35746);
		Map.put("TransformationHeight",35746);
		Map.put("TransformationRotate",35746);
		Map.put("TransformationLockRatio",35746);
		Map.put("TransformationHoriz",35746);
		Map.put("TransformationVert",35746);

		Map.put("BrightnessCombo",35746);
		Map.put("ContrastCombo",35746);
		Map.put("PictureCameraChange", 34730); 
		
		// These four effect combos reuse the ids of OuterShadowList, ShapeReflectionList,
		// ShapeGlowList and ShapeSoftEdgeList: 53854, 53830, 53831 and 53832.
		Map.put("WsEffectShadowCombo",53854);
		Map.put("WsEffectReflectionCombo",53830);
		Map.put("WsEffectNeonCombo",53831);
		Map.put("WsEffectSoftEdgeCombo",53832);
		
		Map.put("WsAlignmentTop",34747);
		Map.put("WsAlignmentMid",34748);
		Map.put("WsAlignmentBottom",34749);

		Map.put("MarginLeftSpin",35746);
		Map.put("MarginTopSpin",35746);
		Map.put("MarginRightSpin",35746);
		Map.put("MarginBottomSpin",35746);
		
		Map.put("WrapTextInShape",35746);
		
		Map.put("ShadowColorList",35746);
		
		Map.put("WsEffectShadowCommand",35746);
		Map.put("WsEffectReflectionCommand",35746);

		Map.put("NeonColorList",35746);
		Map.put("WsEffectNeonAlphaSpin",35746);
		Map.put("WsEffectNeonSize",35746);

		// This is the last put; after it runs, the table holds its final contents for every later
		// caller.
		Map.put("WsEffectSoftEdgeCommand",35746);
		
	}
}
