/*
 * Builds keyboard shortcut tables and hands them to the shared shortcut manager obtained from
 * FrameEngine.getInstance(). Each entry pairs two numbers with a command name string, and entries
 * are grouped into maps created under the ids 1, 5, 6 and 7. registerEditorShortCuts fills all
 * four maps. registerViewerShortCuts fills only maps 1 and 5 and still adds empty maps for ids 6
 * and 7. In each method, a map is created, every SHORTCUT_ADD call for it runs, and only then is
 * it passed to the manager's add.
 */
package com.lordedor.office.hshow.editor.hshowlib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * The helpers SHORTCUT_MAP, SHORTCUT and SHORTCUT_ADD are called without qualification and without
 * static imports, so they are inherited from ShortCutMapDefine. The class has no fields and only
 * these two static methods, so nothing is kept between calls.
 */
public final class ShortCutMapRegistry extends ShortCutMapDefine {
    /**
     * 에디터 관련 핫키를 정의하고 등록한다
     */
    public static void registerEditorShortCuts() {
        // The single local variable is reassigned to a new map for each id, and each map is added
        // to the manager before the variable moves on. An entry placed after an add call would
        // therefore go into the next map, not the one just registered.
        ShortCutMap map = null;
        
        //HWP 스타일 ,주요 단축키
        map = SHORTCUT_MAP(1);
        // Every SHORTCUT call in this class passes two integers, then a command name, then null as
        // the last argument.
        SHORTCUT_ADD(map, SHORTCUT(0, 131, "HelpDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, "New", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 43, "OpenDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 47, "SaveDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 142, "SaveAsDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 44, "PrintDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 134, "CloseDocument", null));
        
        // Undo, Paste, Cut and Copy each get two different numeric pairs, so either pair names the
        // same command.
        SHORTCUT_ADD(map, SHORTCUT(4096, 54, "Undo", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 67, "Undo", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 53, "Redo", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 50, "Paste", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 124, "Paste", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 52, "Cut", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 112, "Cut", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 31, "Copy", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "Copy", null));
        // The value 4097 is 4096 plus 1. CopyProperty reuses the second value 31 from Copy's pair
        // (4096, 31), and PasteProperty reuses 50 from Paste's pair (4096, 50), so the two
        // commands differ only in the first number.
        SHORTCUT_ADD(map, SHORTCUT(4097, 31, "CopyProperty", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 50, "PasteProperty", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 112, "Delete", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 29, "SelectAll", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 32, "Duplicate", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 34, "FindDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 36, "FindReplaceDlg", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 135, "ViewShow", null));
        // The pair (1, 111) names CloseMaster here, while map 5 binds (0, 111) to QuitRunShow, so
        // the first number alone separates them.
        SHORTCUT_ADD(map, SHORTCUT(1, 111, "CloseMaster", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 48, "FontParaDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 33, "FontSizeInc", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 46, "FontSizeDec", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 30, "Bold", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 37, "Italic", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 49, "Underline", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 44, "UpFont", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 47, "DownFont", null));
        // WideSpace and NarrowSpace are each reachable through two pairs: (3, 54) or (4097, 45),
        // and (3, 29) or (4097, 51).
        SHORTCUT_ADD(map, SHORTCUT(3, 54, "WideSpace", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 45, "WideSpace", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 29, "NarrowSpace", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 51, "NarrowSpace", null));

        // paragraph
        SHORTCUT_ADD(map, SHORTCUT(4096, 40, "ParaLeft", null));
        // The four alignment commands all use first value 4096 and differ only in the second
        // value: 40, 33, 46 and 38.
        SHORTCUT_ADD(map, SHORTCUT(4096, 33, "ParaCenter", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 46, "ParaRight", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 38, "ParaBoth", null));

        // The second values 21 and 22 come back in the later maps with first values 0, 2, 4096 and
        // 4098, each time naming a different command.
        SHORTCUT_ADD(map, SHORTCUT(3, 21, "Outdent", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 22, "Indent", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, "InsertSlide", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 32, "DuplicateSlide", null));
        
        // OrderFirst and OrderLast use (1, 92) and (1, 93), while map 5 binds (0, 92) and (0, 93)
        // to GotoPrevious and GotoNext.
        SHORTCUT_ADD(map, SHORTCUT(1, 92, "OrderFirst", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 93, "OrderLast", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, "Group", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4097, 35, "Ungroup", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, "HyperlinkDlg", null));
        
        // Tab and ShiftTab share the second value 61 and differ only by first value 0 or 1. These
        // same two lines are repeated in map 6.
        SHORTCUT_ADD(map, SHORTCUT(0, 61, "Tab", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 61, "ShiftTab", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 132, "ExitEditText", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 139, "ToHanjaDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 140, "InsertSymbolDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 135, "ShowCurrent", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 137, "SpellingDlg", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 133, "LastWorkExcute", null));
        // Within map 1, no numeric pair appears twice, so each pair here names exactly one command
        // even where a command has two pairs.
        FrameEngine.getInstance().getShortCutManager().add(map);
        
        //실행 모드일때 다음 이전 포지션 이동, 종료 관련 핫키
        map = SHORTCUT_MAP(5);
        // Map 5 maps many pairs to one command: six pairs lead to GotoNext, five to GotoPrevious
        // and one to QuitRunShow, for twelve entries in all.
        SHORTCUT_ADD(map, SHORTCUT(0, 42, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 93, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 22, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 20, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 62, "GotoNext", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 44, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 92, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 67, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "GotoPrevious", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 111, "QuitRunShow", null));
        FrameEngine.getInstance().getShortCutManager().add(map);
        
        //테이블 선택 모드에서 ,주요 키
        map = SHORTCUT_MAP(6);
       
        // In map 6, the second values 19 to 22 appear under first values 2, 4098 and 4096, giving
        // three separate sets of four commands from the same four second values.
        SHORTCUT_ADD(map, SHORTCUT(0, 134, "SelectCell", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 19, "MoveCellTop", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 21, "MoveCellLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 20, "MoveCellBottom", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 22, "MoveCellRight", null));
                
        // The value 4098 equals 4096 plus 2, which combines the first values of the
        // Up/Left/Down/Right rows and the MoveCell rows.
        SHORTCUT_ADD(map, SHORTCUT(4098, 19, "ForcedResizeDecHehght", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 21, "ForcedResizeDecWidth", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 20, "ForcedResizeIncHehght", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 22, "ForcedResizeINcWidth", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 19, "Up", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 21, "Left", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 20, "Down", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 22, "Right", null));
        
        // These pairs match map 1 exactly, so Tab and ShiftTab resolve to the same command names
        // in both maps.
        SHORTCUT_ADD(map, SHORTCUT(0, 61, "Tab", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 61, "ShiftTab", null));
       
        //table 관련
        SHORTCUT_ADD(map, SHORTCUT(4096, 66, "InsertRowNext", null));
        // In map 5, the second values 66 and 67 with first value 0 mean GotoNext and GotoPrevious,
        // and in map 1 the pair (2, 67) means Undo. Here they pair with 4096 for row commands.
        SHORTCUT_ADD(map, SHORTCUT(4096, 67, "RemoveRow", null));
 
        FrameEngine.getInstance().getShortCutManager().add(map);
               
        //테이블 편집 모드에서 ,주요 키
        map = SHORTCUT_MAP(7);
        // Map 7 binds the second values 19 to 22 under first value 0, which map 6 does not bind.
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "MoveCellBlockUp", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "MoveCellBlockLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 20, "MoveCellBlockDown", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 22, "MoveCellBlockRight", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 134, "SelectCellBlockExt", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 137, "SelectAllColCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 138, "SelectAllRowCell", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "EditCurrentCell", null));
        
        // This block and the two that follow repeat map 6's entries for the same pairs. A change
        // to a table binding has to be made in both maps to keep them matching.
        SHORTCUT_ADD(map, SHORTCUT(4098, 19, "ForcedResizeDecHehght", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 21, "ForcedResizeDecWidth", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 20, "ForcedResizeIncHehght", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 22, "ForcedResizeINcWidth", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 19, "Up", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 21, "Left", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 20, "Down", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 22, "Right", null));
        
        SHORTCUT_ADD(map, SHORTCUT(2, 19, "MoveCellTop", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 21, "MoveCellLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 20, "MoveCellBottom", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 22, "MoveCellRight", null));
       
        // The pairs (4096, 36), (4096, 41) and (4096, 47) also appear in map 1, as FindReplaceDlg,
        // InsertSlide and SaveDlg. Because they are in separate maps, each map keeps its own
        // command for the same pair.
        SHORTCUT_ADD(map, SHORTCUT(4096, 36, "AlignCellVertSpaceEqual", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 51, "AlignCellHorizSpaceEqual", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, "MergeCell", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 47, "SplitCell", null));

        //table 관련 
        SHORTCUT_ADD(map, SHORTCUT(4096, 66, "InsertRowNext", null));
        // These last two entries match map 6's final pair of entries.
        SHORTCUT_ADD(map, SHORTCUT(4096, 67, "RemoveRow", null));

        FrameEngine.getInstance().getShortCutManager().add(map);
        
    }
    
    /**
     * 뷰어관련 핫키를 정의하고 등록한다
     */
    public static void registerViewerShortCuts() {
        // The same create, fill, add sequence is used here, with the single local variable reused
        // for each map id.
        ShortCutMap map = null;
        
        //HWP 스타일 ,주요 단축키
        map = SHORTCUT_MAP(1);

        // Viewer map 1 holds eleven of the editor's map 1 entries, with the same pairs and names,
        // plus two zoom entries, for thirteen in all.
        SHORTCUT_ADD(map, SHORTCUT(0, 131, "HelpDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 43, "OpenDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 44, "PrintDlg", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 31, "Copy", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "Copy", null));
        
        SHORTCUT_ADD(map, SHORTCUT(4096, 34, "FindDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 29, "SelectAll", null));
 
        //zoom in , zoom out
        SHORTCUT_ADD(map, SHORTCUT(1, 81, "ZoomInc", null));
        // ZoomInc and ZoomDec appear only in the viewer map. They share first value 1 and differ
        // in second value: 81 and 69.
        SHORTCUT_ADD(map, SHORTCUT(1, 69, "ZoomDec", null));
 
        SHORTCUT_ADD(map, SHORTCUT(0, 135, "ViewShow", null));

        SHORTCUT_ADD(map, SHORTCUT(1, 92, "OrderFirst", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 93, "OrderLast", null));
   
        SHORTCUT_ADD(map, SHORTCUT(1, 135, "ShowCurrent", null));

        FrameEngine.getInstance().getShortCutManager().add(map);
        //실행 모드일때 다음 이전 포지션 이동, 종료 관련 핫키
        map = SHORTCUT_MAP(5);
        // The viewer's map 5 repeats the editor's twelve entries exactly, so navigation pairs
        // match in both methods.
        SHORTCUT_ADD(map, SHORTCUT(0, 42, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 93, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 22, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 20, "GotoNext", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 62, "GotoNext", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 44, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 92, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 67, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "GotoPrevious", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "GotoPrevious", null));
        
        SHORTCUT_ADD(map, SHORTCUT(0, 111, "QuitRunShow", null));
        FrameEngine.getInstance().getShortCutManager().add(map);     
       
        //테이블 선택 모드에서 ,주요 키
        map = SHORTCUT_MAP(6);

        // Map 6 is added without any SHORTCUT_ADD call, so the manager receives id 6 with no
        // entries.
        FrameEngine.getInstance().getShortCutManager().add(map);
               
        //테이블 편집 모드에서 ,주요 키
        map = SHORTCUT_MAP(7);
  
        // Map 7 is likewise added with no entries.
        FrameEngine.getInstance().getShortCutManager().add(map);
     
    }
}
