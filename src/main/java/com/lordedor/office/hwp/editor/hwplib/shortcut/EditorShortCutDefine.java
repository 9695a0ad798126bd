/*
 * Rebuilds the editor's shortcut table: it clears the frame engine's shared shortcut manager,
 * fills one map made by SHORTCUT_MAP(0), and adds that map only after every entry is in it. Each
 * entry pairs a first number of 4096 or 0 with a second number and a command name, and one second
 * number can lead to two commands, as 92 gives MoveViewUp with 0 and MoveTopLevelBegin with 4096.
 */
package com.lordedor.office.hwp.editor.hwplib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public final class EditorShortCutDefine extends ShortCutMapDefine {
    public static void registerShortCuts() {
        FrameEngine.getInstance().getShortCutManager().clear();

        ShortCutMap shortCutMap = SHORTCUT_MAP(0);
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 31, "Copy", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 29, "SelectAll", null));
        // A null command with a nested SHORTCUT forms a two-step entry whose command sits on the
        // second step.
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 45, null, SHORTCUT(0, 37, "DocInfoDlg"
                , null)));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 44, "PrintDlg", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 34, "FindDlg", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 39, null, SHORTCUT(0, 30, "BookmarkDlg"
                , null)));

        SHORTCUT_ADD(shortCutMap, SHORTCUT(0, 21, "MoveScrollLeft", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(0, 22, "MoveScrollRight", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(0, 19, "MoveScrollUp", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(0, 20, "MoveScrollDown", null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT(0, 92, "MoveViewUp", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(0, 93, "MoveViewDown", null));

        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 92, "MoveTopLevelBegin", null));
        SHORTCUT_ADD(shortCutMap, SHORTCUT(4096, 93, "MoveTopLevelEnd", null));

        FrameEngine.getInstance().getShortCutManager().add(shortCutMap);
    }

}
