/*
 * Builds a static table, once at class load, from dialog command names to a pair of an integer id
 * and a dialog name; HslDlgActor.getDlgActorMap hands out this table. Several keys share one id or
 * one dialog name, and the SplitCell key carries the dialog name SplitCellDlg, so key, id and
 * dialog name can each differ. Some ids also appear in HslCmdActorMap, such as 33796 for the font
 * and paragraph commands and 33285 for the Wordshop controls.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class HslDlgActorMap {
	
	/**
	 * Public and non-final like the command map, so entries added or replaced elsewhere change
	 * every later lookup.
	 */
	public static Map<String, Pair<Integer, String>> Map;
	
	/**
	 * Lets each put below write Pair(code, name) without new; it calls the Pair constructor with
	 * the code boxed to Integer.
	 */
	private static Pair<Integer, String> Pair(int code, String dialogName) {
		return new Pair<Integer, String>(code, dialogName);
	}
	static {
		
		Map = new HashMap<String, Pair<Integer, String>>();

		Map.put("FindDlg", Pair(32931, "FindDlg"));

		Map.put("FindReplaceDlg", Pair(32932, "FindReplaceDlg"));
		// SpellingDlg shares 32932 with FindReplaceDlg but keeps its own dialog name, so the id
		// alone does not identify the dialog.
		Map.put("SpellingDlg", Pair(32932, "SpellingDlg"));

		// Setup document files
		Map.put("New", Pair(53760, "New"));

		Map.put("TemplateDlg", Pair(53785, "TemplateDlg"));

		Map.put("OpenDlg", Pair(53761, "OpenDlg"));

		Map.put("RecentOpenDlg", Pair(53789, "RecentOpenDlg"));
		Map.put("SaveDlg", Pair(53766, "SaveDlg"));
		Map.put("SaveAsDlg", Pair(53767, "SaveAsDlg"));
		Map.put("SaveAsPDFDlg", Pair(32786, "SaveAsPDFDlg"));

		Map.put("DocInfoDlg", Pair(32771, "DocInfoDlg"));
		Map.put("DocPasswordDlg", Pair(32776, "DocPasswordDlg"));
		Map.put("SetupPageDlg", Pair(32770, "SetupPageDlg"));
		Map.put("PrintDlg", Pair(32784, "PrintDlg"));
		Map.put("SendFileDlg", Pair(53776, "SendFileDlg"));

		// 글꼴
		Map.put("FontParaDlg", Pair(33796, "FontParaDlg"));
		// 단락
		Map.put("ParaDlg", Pair(33796, "ParaDlg"));
		// 글머리/번호
		Map.put("BulletDlg", Pair(33797, "BulletDlg"));

		// The symbol and number bullet dialogs share 33797 with BulletDlg and SetBulletCharDlg.
		Map.put("SymbolBulletDlg", Pair(33797, "SymbolBulletDlg"));
		Map.put("NumberBulletDlg", Pair(33797, "NumberBulletDlg"));

		Map.put("BackgroundDlg", Pair(34073, "BackgroundDlg"));
		Map.put("ChangeFontDlg", Pair(33807, "ChangeFontDlg"));
		
		Map.put("SetBulletCharDlg", Pair(33797, "SetBulletCharDlg"));

		// 글상자 및 표삽입
		Map.put("InsertTableDlg", Pair(33120, "InsertTableDlg"));
		
		// insert picture
		Map.put("InsertPictureMadangDlg", Pair(45518, "InsertPictureMadangDlg"));
		// Both picture-insert keys use 45518 and differ only by dialog name.
		Map.put("InsertPictureDlg", Pair(45518, "InsertPictureDlg"));
 
		// 단어장
		Map.put("InsertWordshopDlg", Pair(33280, "InsertWordshopDlg"));
		
		// 머리글/바닥글
		Map.put("HeaderFooterDlg", Pair(34159, "HeaderFooterDlg"));
		// DateTimeDlg and SlideNumDlg hold the same id and dialog name as HeaderFooterDlg, so all
		// three keys yield identical pairs.
		Map.put("DateTimeDlg", Pair(34159, "HeaderFooterDlg"));
		Map.put("SlideNumDlg", Pair(34159, "HeaderFooterDlg"));

		// HyperLink
		Map.put("HyperlinkDlg", Pair(34306, "HyperlinkDlg"));

		Map.put("InsertSymbolDlg", Pair(33794, "InsertSymbolDlg"));

		Map.put("SetActionDlg", Pair(34308, "SetActionDlg"));

		// 동영상정보
		Map.put("InsertAudioDlg", Pair(33377, "InsertAudioDlg"));

		Map.put("InsertOleDlg", Pair(33440, "InsertOleDlg"));

		Map.put("ToHanjaDlg", Pair(33828, "ToHanjaDlg"));
		
		// Help
		Map.put("AboutDlg", Pair(53478, "AboutDlg"));
		
		//Picture
        Map.put("PictureCompressDlg", Pair(45517, "PictureCompressDlg"));

        //Play
        Map.put("MediaSetupDlg", Pair(33405, "MediaSetupDlg"));
        // Shows
        Map.put("SetupShowDlg", Pair(34322, "SetupShowDlg"));
        // 53446 is also the Rehearsal id in HslCmdActorMap.
        Map.put("RehearsalDlg", Pair(53446, "RehearsalDlg"));
        
        // Table
        Map.put("SplitCell", Pair(33138, "SplitCellDlg"));
        
        // Config
        Map.put("ConfigDlg", Pair(34816, "ConfigDlg"));
        
        // 보기
        Map.put("ZoomDlg", Pair(53324, "ZoomDlg"));
        Map.put("GridGuidelineDlg", Pair(53328, "GridGuidelineDlg"));

        // ChartDataDlg
        Map.put("ChartDataDlg", Pair(45758, "ChartDataDlg"));
        
        // The three chart title keys share the ChartTitleEditDlg name but keep distinct ids 45759,
        // 45760 and 45761.
        Map.put("ChartTitleDlg", Pair(45759, "ChartTitleEditDlg"));
        Map.put("HorizChartAxisTitleDlg", Pair(45760, "ChartTitleEditDlg"));
        Map.put("VertChartAxisTitleDlg", Pair(45761, "ChartTitleEditDlg"));
        
        // 다이어그램
        Map.put("DiagramDataDlg", Pair(39261, "DiagramDataDlg"));
        
        // 단어장
        Map.put("WordshopDlg", Pair(33285, "WordshopDlg"));
        
        // 마스터 보기
		Map.put("ChangeMasterName", Pair(34051, "ChangeMasterName"));
		Map.put("MasterLayoutDlg", Pair(34054, "MasterLayoutDlg"));
		
		// 동영상
		Map.put("InsertWebVideoDlg", Pair(33409, "InsertWebVideoDlg"));
	}

}
