/*
 * Builds the keyboard shortcut tables for the writer's editing and viewing modes and registers
 * each one with the frame engine's shortcut manager. Each static method creates a fresh map and
 * fills it with entries that pair a meta value and a key code with a command name. It registers
 * the map as its last step, so every entry has to be added before that call. A command can be
 * bound to several keys, some entries are two-key sequences, and some go through an add overload
 * that takes an extra boolean. The two maps are built independently, so one key pair can run
 * different commands in each.
 */
package com.lordedor.office.hwrite.editor.hwritelib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * Extending ShortCutMapDefine lets both static methods call its SHORTCUT_MAP, SHORTCUT and
 * SHORTCUT_ADD helpers unqualified; the class is final and holds no state.
 */
public final class EditorShortCutMap extends ShortCutMapDefine {

    // 메타 값: 0 없음, 1 Shift, 2 Alt, 4096 Ctrl, 4097 Ctrl+Shift, 4098 Ctrl+Alt
    public static void registerEditShortcuts() {
        // Each call creates a new map, so calling this method twice hands a second, separate map
        // to the manager.
        ShortCutMap shortCutMap = SHORTCUT_MAP(1);

        // Each entry is SHORTCUT(meta, key, command, next), and a null next makes it a single key
        // press that runs the command directly. Meta values combine as sums: 4097 is 4096 plus 1
        // and 4098 is 4096 plus 2, matching the combinations listed above.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		21, 	"Left",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		22,	"Right",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		20,	"Down",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		19, 	"Up",null));

        // Each modifier combination is its own entry, so one key code gives several commands; key
        // 21 alone is bound with meta 0, 4096, 4097 and 1.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		21, 	"LeftWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		22,	"RightWithControl",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 	21, 	"LeftWithShiftControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 	22,	"RightWithShiftControl",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 	20,	"DownWithShiftControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 	19, 	"UpWithShiftControl",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		20,	"DownWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		19, 	"UpWithControl",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		122, 	"Home",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		123, 	"End",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		92, 	"PageUp",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		93, 	"PageDown",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		92, 	"PageUpWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		93, 	"PageDownWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		122, 	"HomeWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		123, 	"EndWithControl",null));


        // One command can be reached from several keys: Delete is bound to both 67 and 112, and
        // later OpenDlg and CloseDocument also get two keys each.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		67,		"Delete",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		112, "Delete",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		42, 		"New",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		43, 		"OpenDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		142, 	"OpenDlg",null));
        // This overload takes an extra boolean, and here it splits one command between two
        // bindings with opposite flags: SaveDlg is bound to meta 4096 with key 47 (true) and to
        // meta 1 with key 142 (false).
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT (4096, 		47, 	"SaveDlg",null));
        SHORTCUT_ADD(shortCutMap, false,    SHORTCUT (1, 	142, 	"SaveDlg",null));
        // Key 142 appears with three meta values in this map (4096 OpenDlg, 1 SaveDlg, 0
        // SaveAsDlg), so changing only the meta on one of these entries changes which command
        // fires.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		142, 	"SaveAsDlg",null));
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT (4096, 		44, 	"PrintDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		134, 	"CloseDocument",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		51, 	"CloseDocument",null));


        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		54, 		"Undo",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		53, 		"Redo",null));
        // Cut, Copy and Paste each get a flagged primary binding and an unflagged alternate;
        // Copy's alternate keeps meta 4096, while Cut and Paste use meta 1.
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT (4096,		52, 	"Cut",null));
        SHORTCUT_ADD(shortCutMap, false,    SHORTCUT (1,		112,	"Cut",null));

        SHORTCUT_ADD(shortCutMap, true,		SHORTCUT (4096,		31, "Copy",null));
        SHORTCUT_ADD(shortCutMap, false,    SHORTCUT (4096, 		124, 	"Copy",null));
        SHORTCUT_ADD(shortCutMap, true, 	SHORTCUT (4096, 		50, 	"Paste",null));
        SHORTCUT_ADD(shortCutMap, false, 	SHORTCUT (1,		124,	"Paste",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		29, 	"SelectAll",null));

        // 선택 관련 단축키
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		21, 	"LeftWithShift",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		22, 	"RightWithShift",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		20, 	"DownWithShift",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		19, 	"UpWithShift",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		122, 	"HomeWithShift",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		123, 	"EndWithShift",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		34, 		"FindDlg",null));
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT (4096, 		36, "FindReplaceDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		35, "GoToDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 		31, "CopyProperty",null));
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT (4096, 		66, "BreakPage",null));
        // Key 34 is split by meta: 4096 gives FindDlg, 4098 InsertFootnote and 4097 FontDlg. Key
        // 32 likewise gives FontDlg at 4096 and InsertEndnote at 4098.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4098, 34, "InsertFootnote",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4098, 		32, "InsertEndnote",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		39, "HyperlinkDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		32, "FontDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 		34, "FontDlg",null));

        // 글자크기 설정
        SHORTCUT_ADD(shortCutMap, true, 		SHORTCUT (4096, 	72, "FontSizeInc",null));
        SHORTCUT_ADD(shortCutMap, true, 		SHORTCUT (4096, 	71, "FontSizeDec",null));

        // 밑줄 추가
        SHORTCUT_ADD(shortCutMap, true, 	SHORTCUT (4096, 49, "Underline",null));
        SHORTCUT_ADD(shortCutMap, true, 	SHORTCUT (4096, 30, "Bold",null));
        // italic 추가
        SHORTCUT_ADD(shortCutMap, true, 	SHORTCUT (4096, 37, "Italic",null));

        // 가로 정렬 방식
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 	38, "ParaBoth",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 	40, "ParaLeft",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 	46, "ParaRight",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 	33, "ParaCenter",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4097, 	38, "ParaDistribution",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 131, "HelpDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		4, "BackKey",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		111, "EscapeKey",null));

        // Registration comes after every SHORTCUT_ADD call, so the manager receives the map only
        // once it is fully filled.
        FrameEngine.getInstance().getShortCutManager().add(shortCutMap);
    }

    /**
     * Builds the view-mode map in the same way. It shares no entries with the edit map, so any
     * binding both modes need has to be listed again here.
     */
    public static void registerViewShortcuts() {
        ShortCutMap shortCutMap = SHORTCUT_MAP(1);

        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		157, "ZoomInc",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		156, "ZoomDec",null));
        // Ctrl+G 뒤에 두 번째 키를 누르는 조합
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		35, null, SHORTCUT (0, 45, "Zoom100",null)));
        // In each of these entries the outer shortcut (meta 4096, key 35) has a null command and
        // only acts as a prefix. The nested SHORTCUT holds the second key and the command, so four
        // second keys share one prefix. The edit map binds the same pair directly to GoToDlg, and
        // this map moves GoToDlg to meta 2.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		35, null, SHORTCUT (0, 51, "ZoomWidth",null)));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		35, null, SHORTCUT (0,		48, "ToggleParagraph",null)));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		35, null, SHORTCUT (0,		31, "ToggleFormatSymbol",null)));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (2,		35, "GoToDlg",null));
        // DocInfoDlg uses the same two-key pattern with prefix key 45 and can be reached with
        // second key 37 or 32, which carry opposite flags.
        SHORTCUT_ADD(shortCutMap, false,    SHORTCUT( 4096,				45, null, SHORTCUT ( 0,			37,"DocInfoDlg",null)));
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT( 4096,				45, null, SHORTCUT ( 0,			32,	"DocInfoDlg",null)));

        // Selection, copying and cursor movement are repeated from the edit map so that these
        // commands are also bound while this map is in use.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096, 		29, "SelectAll", null));
        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT( 4096,				31,	"Copy",null));
        SHORTCUT_ADD(shortCutMap, false,    SHORTCUT( 4096,				124,	"Copy",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		122, 	"Home", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		123, 	"End", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		122, 	"HomeWithShift", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		123, 	"EndWithShift", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,	122, "PageUpWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,	123, "PageDownWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		92, "HomeWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		93, "EndWithControl",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		92, "PageUp",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		93, "PageDown",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (0, 		21, 	"Left",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		19, 	"Up", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		22, "Right", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		20, "Down", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		21, 	"LeftWithShift", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		19, 	"UpWithShift", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		22, "RightWithShift", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (1,		20, "DownWithShift", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		21, 	"LeftWithControl", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		19, 	"UpWithControl", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		22, "RightWithControl", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		20, "DownWithControl", null));

        // Several alternates here use meta 2: OpenDlg on key 43, and an unflagged PrintDlg copy
        // beside the flagged 4096 binding. FindDlg is also reachable by key 132 alone.
        SHORTCUT_ADD(shortCutMap, SHORTCUT (2,		43, "OpenDlg", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (4096,		34, "FindDlg",null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT (0,		132,			"FindDlg",null));


        SHORTCUT_ADD(shortCutMap, true,    SHORTCUT (4096,		44, "PrintDlg",null));
        SHORTCUT_ADD(shortCutMap, false,    SHORTCUT (2,		44, "PrintDlg",null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT (2,		133, "RecentOpenDlg",null));

        FrameEngine.getInstance().getShortCutManager().add(shortCutMap);
    }
}
