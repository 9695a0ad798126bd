/*
 * Holds a fixed lookup from command name to an action id and the name of the dialog to open, which
 * HwpDlgActor returns from getDlgActorMap. The static initializer fills the map once, when the
 * class is first loaded, through the private Pair helper. Keys and dialog names usually match, but
 * several commands share one id or one dialog: DocPasswordSettingDlg, DocPasswordFileSave and
 * FilePasswordDlg all carry 32880, and many commands open DummyDlg.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class HwpDlgActorMap {
	/**
	 * Public and non-final, but nothing here reassigns it after the static block; lookups are
	 * exact, case-sensitive string matches that return null for unknown commands.
	 */
	public static Map<String, Pair<Integer, String>> Map;

	static {
        Map = new HashMap<String, Pair<Integer, String>>();

        // Eight entries use id 0: these four, plus DocPasswordConfirmDlg, the three save dialogs
        // and AboutDlg.
        Map.put("New", Pair(0, "New"));
        Map.put("OpenDlg", Pair(0, "OpenDlg"));
        Map.put("TemplateDlg", Pair(53264, "TemplateDlg"));
        Map.put("RecentOpenDlg", Pair(0, "RecentOpenDlg"));

        Map.put("DocInfoDlg", Pair(32848, "DocInfoDlg"));
        Map.put("DocPasswordSettingDlg", Pair(32880, "DocPasswordSettingDlg"));
        // A second key for the same id and dialog as DocPasswordSettingDlg, so both commands open
        // one dialog.
        Map.put("DocPasswordFileSave", Pair(32880, "DocPasswordSettingDlg"));
        Map.put("DocPasswordChangeDlg", Pair(32967, "DocPasswordChangeDlg"));
        Map.put("DocPasswordConfirmDlg", Pair(0, "DocPasswordConfirmDlg"));
        Map.put("DocDistributeSaveDlg", Pair(32882, "DocDistributeSaveDlg"));
        Map.put("DocDistributeEditDlg", Pair(32968, "DocDistributeEditDlg"));
        Map.put("DocDistributeSettingDlg", Pair(32969, "DocDistributeSettingDlg"));

        Map.put("PrintDlg", Pair(33075, "PrintDlg"));

        Map.put("SaveDlg", Pair(0, "SaveDlg"));
        Map.put("SaveAsDlg", Pair(0, "SaveAsDlg"));
        Map.put("SaveAsPDFDlg", Pair(0, "SaveAsPDFDlg"));

        Map.put("AboutDlg", Pair(0, "AboutDlg"));

        Map.put("DeleteCtrlMarkDlg", Pair(34585, "DeleteCtrlMarkDlg"));
        Map.put("FindDlg", Pair(33826, "FindDlg"));
        Map.put("FindReplaceDlg", Pair(33809, "FindReplaceDlg"));
        Map.put("GotoDlg", Pair(33840, "GotoDlg"));
        Map.put("ShapeCopyPasteDlg", Pair(34320, "ShapeCopyPasteDlg"));
        Map.put("SpellingDlg", Pair(34944, "SpellingDlg"));
        Map.put("MakeTOCDlg", Pair(35010, "MakeTOCDlg"));
        Map.put("BlockSumDlg", Pair(35072, "BlockSumDlg"));
        Map.put("BlockAverageDlg", Pair(35073, "BlockAverageDlg"));
        Map.put("SortDlg", Pair(35080, "SortDlg"));

        Map.put("ZoomDlg", Pair(34560, "ZoomDlg"));
        Map.put("OptionGridDlg", Pair(34579, "OptionGridDlg"));
        Map.put("ShapeObjectGuidelineDlg", Pair(34622, "ShapeObjectGuidelineDlg"));

        Map.put("BookmarkDlg", Pair(34760, "BookmarkDlg"));
        Map.put("ComposeCharsDlg", Pair(34704, "ComposeCharsDlg"));
        Map.put("FootNoteOptionDlg", Pair(35842, "FootNoteOptionDlg"));
        Map.put("HyperlinkDlg", Pair(34768, "HyperlinkDlg"));
        Map.put("InputDateStyleDlg", Pair(34711, "InputDateStyleDlg"));
        // Ids 35828, 34736, 35795, 35456 and 35664 in this group also appear in
        // HwpCmdActor.isInsertAction, so after these dialogs run with that mAid the user-selected
        // tab is cleared.
        Map.put("InsertDrawObjectDlg", Pair(35828, "InsertDrawObjectDlg"));
        Map.put("InsertDutmalDlg", Pair(34728, "InsertDutmalDlg"));
        Map.put("InsertFieldFileNameDlg", Pair(34713, "InsertFieldFileNameDlg"));
        Map.put("InsertPictureDlg", Pair(34736, "InsertPictureDlg"));
        Map.put("InsertPictureMadangDlg", Pair(35795, "InsertPictureMadangDlg"));
        Map.put("InsertSymbolDlg", Pair(34690, "InsertSymbolDlg"));
        Map.put("InsertTableDlg", Pair(35456, "InsertTableDlg"));
        Map.put("InsertTextArtDlg", Pair(35664, "InsertTextArtDlg"));

        Map.put("InsertRevisionDlg", Pair(34912, "InsertRevisionDlg"));
        Map.put("InsertRevisionHyperlinkDlg", Pair(34931, "InsertRevisionHyperlinkDlg"));
        Map.put("ViewIdiomDlg", Pair(34695, "ViewIdiomDlg"));
        Map.put("InsertIdiomDlg", Pair(34697, "InsertIdiomDlg"));
        Map.put("MemoShapeDlg", Pair(34897, "MemoShapeDlg"));
        Map.put("ToHanjaDlg", Pair(34691, "ToHanjaDlg"));
        Map.put("ExchangeNoteDlg", Pair(35843, "ExchangeNoteDlg"));
        Map.put("InsertFileDlg", Pair(34792, "InsertFileDlg"));

        Map.put("CharShapeDlg", Pair(34048, "CharShapeDlg"));
        Map.put("ParaShapeDlg", Pair(34176, "ParaShapeDlg"));
        Map.put("DropCapDlg", Pair(34344, "DropCapDlg"));
        // Here the key differs from the dialog name, as it also does for SecTextVertDlg and
        // SplitCell, so lookups must use the key, not the dialog name.
        Map.put("ObjectPropertyDlg", Pair(34000, "DummyDlg"));
        Map.put("OutlineNumberDlg", Pair(34273, "OutlineNumberDlg"));
        Map.put("ParaNumberBulletDlg", Pair(34272, "ParaNumberBulletDlg"));
        Map.put("StyleDlg", Pair(34400, "StyleDlg"));
        Map.put("StyleTemplateDlg", Pair(34424, "StyleTemplateDlg"));
        Map.put("ConfigDlg", Pair(35088, "ConfigDlg"));

        Map.put("PageSetupDlg", Pair(34336, "PageSetupDlg"));
        Map.put("SecTextVertDlg", Pair(34586, "VerticalTextDlg"));
        Map.put("PageBorderFillDlg", Pair(34306, "PageBorderFillDlg"));
        Map.put("MasterPageDlg", Pair(35968, "MasterPageDlg"));
        Map.put("HeaderFooterDlg", Pair(35904, "HeaderFooterDlg"));
        Map.put("PageNumPosDlg", Pair(34426, "PageNumPosDlg"));
        Map.put("NewNumberDlg", Pair(34428, "NewNumberDlg"));
        Map.put("PageHidingDlg", Pair(34352, "PageHidingDlg"));
        Map.put("MultiColumnDlg", Pair(34384, "MultiColumnDlg"));
        Map.put("SectionDlg", Pair(34340, "SectionDlg"));
        Map.put("SetLineNumbersDlg", Pair(34659, "SetLineNumbersDlg"));

        Map.put("ManuscriptTemplateDlg", Pair(35171, "ManuscriptTemplateDlg"));

        // The first five of these repeat the ids of the document password and distribute entries
        // above, but map them to DummyDlg.
        Map.put("FilePasswordDlg", Pair(32880, "DummyDlg"));
        Map.put("FilePasswordChangeDlg", Pair(32967, "DummyDlg"));
        Map.put("FileDistributeDlg", Pair(32882, "DummyDlg"));
        Map.put("FileDistributeEditDlg", Pair(32968, "DummyDlg"));
        Map.put("FileDistributeChangeDlg", Pair(32969, "DummyDlg"));
        Map.put("MarkPrivateInfoDlg", Pair(35218, "DummyDlg"));
        Map.put("SearchPrivateInfoDlg", Pair(35217, "DummyDlg"));
        Map.put("PrivateInfoChangePasswordDlg", Pair(35216, "DummyDlg"));

        Map.put("ChangeTrackingOptionDlg", Pair(53586, "ChangeTrackingOptionDlg"));
        Map.put("TableCellPropertyDlg", Pair(35628, "TableCellPropertyDlg"));
        Map.put("SplitCell", Pair(35468, "SplitCellDlg"));

        Map.put("AutoFillContentDlg", Pair(35488, "DummyDlg"));

        Map.put("ChartDataDlg", Pair(53723, "ChartDataDlg"));

        Map.put("SavePictureDlg", Pair(35758, "DummyDlg"));
    }

	/**
	 * A static method may share a type's name because Java keeps method and type names in separate
	 * namespaces; the static block can call it before its declaration because forward-reference
	 * rules cover only fields.
	 */
	private static Pair<Integer, String> Pair(int actionId, String dialogName) {
	    return new Pair<Integer, String>(actionId, dialogName);
	}
}
