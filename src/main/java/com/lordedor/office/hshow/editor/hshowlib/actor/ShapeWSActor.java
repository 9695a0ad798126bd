package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertWordshop;
import java.util.Locale;

/**
 * Holds the workspace actors for shapes, charts, text and pictures. The public actor classes are
 * inner classes, so creating one needs an enclosing ShapeWSActor.
 */
public class ShapeWSActor {

    /////////////////////////////////////////////////////////////////////////////////////////////
    public HncParameterSet getDefaultSet(HslAction pAction) {
        HncParameterSet pDefaultSet = new HncParameterSet(32804);

        // The set takes its id from the action and is filled with the action's defaults. Item
        // 40974 is then dropped so it is not sent back.
        pDefaultSet = new HncParameterSet(pAction.getSetId());
        pAction.isDefault(pDefaultSet);
        pDefaultSet.removeItem(40974);

        return pDefaultSet;
    }

    /**
     * Returns false when the action throws. In that case release is not reached.
     */
    public boolean executeSetAction(HslAction pAction, HncParameterSet pParameterSet) {
        boolean bReturn = false;
        try {
            bReturn = pAction.runWithUpdatesPaused(pParameterSet);
            pAction.release();
        }
        catch (Exception e) {
            bReturn = false;
        }

        return bReturn;
    }


    /*****************************************************************
     * 차트 삽입 목록 버튼 선택
     */
    public class WsInsertChartListButtonActor implements IActor {
        private final String CAPTIONS[] = { "{IDS_HorizBarChart}", "{IDS_VertBarChart}", "{IDS_LineChart}", "{IDS_PieChart}" , "{IDS_ScatterChart}", "{IDS_EtcChart}"};

        public boolean run(IControl control) {
            if (!(control instanceof Button)) {
                return false;
            }
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            HShow hShow = (HShow) context;
            Button ctrl = (Button) control;
            int id = ctrl.getId();

            // Compares the button id with each caption's resource id. If several captions share an
            // id, the last match wins.
            int listIndex = -1;
            for (int i=0; i<CAPTIONS.length; i++) {
                if (id == FrameEngine.getInstance().getStringManager().getIdByString(context, CAPTIONS[i])) {
                    listIndex = i;
                }
            }

            // The button's parent must be a LinearPanel. Its position among siblings picks the
            // gallery item.
            LinearPanel parent = (LinearPanel)control.getParentView();
            int buttonIndex = -1;
            int n = parent.getCount();
            for (int i=0; i<n; i++) {
                if (control == parent.getAt(i)) {
                    buttonIndex = i;
                }
            }

            // Maps a button's panel position to the chart item index. Pie maps 1→1, 2→4, 3→6.
            // Scatter is identity. Other charts map 1→4, 2→7, 3→9. Bar and line lists (0–2) use
            // every third item, so position 2 becomes 6. Unlisted positions in lists 3–5 pass
            // through.
            if (listIndex == 3) { // 원형
                switch (buttonIndex) {
                    case 1:
                        buttonIndex = 1;
                        break;
                    case 2:
                        buttonIndex = 4;
                        break;
                    case 3:
                        buttonIndex = 6;
                        break;
                }
            } else if (listIndex == 4) { // 분산형
                switch (buttonIndex) {
                    case 1:
                        buttonIndex = 1;
                        break;
                    case 2:
                        buttonIndex = 2;
                        break;
                    case 3:
                        buttonIndex = 3;
                        break;
                }
            } else if (listIndex == 5) { // 기타
                switch (buttonIndex) {
                    case 1:
                        buttonIndex = 4;
                        break;
                    case 2:
                        buttonIndex = 7;
                        break;
                    case 3:
                        buttonIndex = 9;
                        break;
                }
            } else if (listIndex >= 0) {
                buttonIndex *= 3;
            }
            if (listIndex == -1 || buttonIndex == -1) {
                return false;
            }

            // The view is refreshed only when the action reports success.
            boolean bReturn = hShow.ExecuteFrameGroupUIAction(33580, listIndex, buttonIndex);
            if (!bReturn) {
                return false;
            }
            // view refresh
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }
            return true;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 도형 삽입 목록 버튼 선택
     */
    public class WsInsertShapeListButtonActor implements IActor {
        private final String CAPTIONS[] = { "{IDS_LineShape}", "{IDS_RectShape}", "{IDS_BaseShape}", "{IDS_BlockArrowShape}", "{IDS_MathShape}", "{IDS_FlowChartShape}", "{IDS_StartShape}", "{IDS_CalloutShape}", "{IDS_ExecuteButtonShape}", "{IDS_RecentShape}"};

        public boolean run(IControl control) {
            if (!(control instanceof Button)) {
                return false;
            }
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            HShow hShow = (HShow) context;
            Button ctrl = (Button) control;
            int id = ctrl.getId();

            int listIndex = -1;
            for (int i=0; i<CAPTIONS.length; i++) {
                if (id == FrameEngine.getInstance().getStringManager().getIdByString(context, CAPTIONS[i])) {
                    listIndex = i;
                }
            }

            LinearPanel parent = (LinearPanel)control.getParentView();
            int buttonIndex = -1;
            int n = parent.getCount();
            for (int i=0; i<n; i++) {
                if (control == parent.getAt(i)) {
                    buttonIndex = i;
                }
            }

            // Maps a button's position in its panel to the item index the shape action expects.
            // For example, basic shapes 1→2, 2→3, 3→8. Lines turn 3 into 4, flowchart turns 3 into
            // 6, and stars/banners map 1→3, 2→5, 3→6. Other lists and positions pass through
            // unchanged.
            if (listIndex == 0) {        // 선
                if (buttonIndex == 3)
                    buttonIndex++;
            } else if (listIndex == 2) { // 기본 도형
                switch (buttonIndex) {
                    case 1:
                    case 2:
                        buttonIndex++;
                        break;
                    case 3:
                        buttonIndex = 8;
                        break;
                }
            } else if (listIndex == 5) { // 순서도
                if (buttonIndex == 3)
                    buttonIndex = 6;
            } else if (listIndex == 6) { // 별/현수막
                switch (buttonIndex) {
                    case 1:
                        buttonIndex = 3;
                        break;
                    case 2:
                        buttonIndex = 5;
                        break;
                    case 3:
                        buttonIndex = 6;
                        break;
                }
            }

            if (listIndex == -1 || buttonIndex == -1) {
                return false;
            }

            boolean bReturn = false;
            // Item 9 of the line list is not sent to the gallery action. It runs the
            // InsertFreeDraw command instead.
            if (listIndex == 0 && buttonIndex == 9) { // 선 목록의 자유형 도형
                Command cmd = FrameEngine.getInstance().getCommandManager().find("InsertFreeDraw");
                bReturn = FrameEngine.getInstance().getCommandManager().getActorManager().run(context, cmd);
            } else {
                bReturn = hShow.ExecuteFrameGroupUIAction(45536, listIndex, buttonIndex);
            }

            // Finds the RecentShape container in the selected tab of the Insert workspace item.
            // The RecentList is the first body child of the first child of that container's parent
            // panel.
            ListContainer container =  (ListContainer)FrameEngine.getInstance().getFrame().getWorkspace().findWorkspaceItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_Insert}")).findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_RecentShape}"));
            RecentList recentList = null;
            if (container != null) {
                LinearPanel workspaceItem;
                workspaceItem = (LinearPanel)container.getParentView();
                if (workspaceItem != null) {
                    container = (ListContainer)workspaceItem.getAt(0);
                    if (container != null) {
                        recentList = (RecentList)container.getBodyPanel().getAt(0);
                    }
                }
            }

            if (recentList != null) {
                // The recent list gets only the remapped item index, not the list index.
                recentList.addRecent(buttonIndex);
                // The recent-shape key packs both indices as (listIndex + 1) * 100 + buttonIndex,
                // so basic shapes (list 2) item 8 is stored as 308. The +1 keeps list 0 distinct
                // from "no key": line item 4 gives 104. The key is stored whether or not the
                // insert succeeded.
                hShow.setRecentShapeIndex((listIndex + 1) * 100 + buttonIndex);
            }

            // view refresh
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }
            // The execute-button list opens the action dialog after the insert, even when the
            // insert returned false.
            if (listIndex == 8) { // 실행 단추 클릭 시
                hShow.runActor("SetActionDlg");
            }
            return bReturn;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 글자 모양 - 글자 방향 선택
     */
    public class WsTextDirectionActor extends HslCmdActor {

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            Combo combo = (Combo) control;
            if (combo == null) {
                return false;
            }

            int nAlignment = combo.getSelectedIndex();
            HShow hShow = ((HShow) context);
            // create and get action
            HslAction pAction = hShow.createAction(33097);
            if (pAction == null) {
                return false;
            }
            HncParameterSet pParameterSet = new HncParameterSet(629);
            // On API 26+ the display-category locale decides the mapping; older versions use the
            // default locale. Matching compares full locale strings, so only ko_KR, ja_JP, zh_CN
            // and zh_TW count, not bare "ko" or "ja".
            if (Build.VERSION.SDK_INT >= 26) {
                if (Locale.getDefault(Locale.Category.DISPLAY).toString().equals(Locale.KOREA.toString()) || // KOREA
                        Locale.getDefault(Locale.Category.DISPLAY).toString().equals(Locale.JAPAN.toString()) || // JAPAN
                        Locale.getDefault(Locale.Category.DISPLAY).toString().equals(Locale.CHINA.toString()) || // CHINA
                        Locale.getDefault(Locale.Category.DISPLAY).toString().equals(Locale.TRADITIONAL_CHINESE.toString())) // CHINA
                {
                    // For these four locales the combo lists every direction except value 4. Index
                    // 4 is sent as 5.
                    if (nAlignment == 4) {
                        nAlignment = 5;
                    }
                } else {
                    // For other locales the combo has no entry for value 1. Every index above 0
                    // shifts up by one (1→2, 4→5), and 0 is sent as is.
                    if (nAlignment > 0) {
                        nAlignment++;
                    }
                }
            }
            else
            if (Locale.getDefault().toString().equals(Locale.KOREA.toString()) || // KOREA
                Locale.getDefault().toString().equals(Locale.JAPAN.toString()) || // JAPAN
                Locale.getDefault().toString().equals(Locale.CHINA.toString()) || // CHINA
                Locale.getDefault().toString().equals(Locale.TRADITIONAL_CHINESE.toString())) // CHINA
            {
                if (nAlignment == 4) {
                    nAlignment = 5;
                }
            } else {
                if (nAlignment > 0) {
                    nAlignment++;
                }
            }
            // WsTextLineOptionActor writes this same item (16392, 5), so both combos set one
            // shared value.
            pParameterSet.setInt(16392, 5, nAlignment);

            boolean bReturn = pAction.runWithUpdatesPaused(pParameterSet);
            // The action is released only after it has run. The view refresh follows regardless of
            // the result.
            hShow.releaseAction(pAction);
            hShow.HslUpdateView(263168);

            return bReturn;
        }
    }

    /*****************************************************************
     * 글자 모양 - 줄 옵션 선택
     */
    public class WsTextLineOptionActor extends HslCmdActor {

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            Combo combo = (Combo) control;
            if (combo == null) {
                return false;
            }

            HShow hShow = ((HShow) context);
            // create and get action
            HslAction pAction = hShow.createAction(33097);
            if (pAction == null) {
                return false;
            }
            HncParameterSet pParameterSet = new HncParameterSet(629);
            // Selection 0 sends 5 and any other selection sends 4. Both are values that the
            // direction combo can also produce.
            if (combo.getSelectedIndex() == 0) {
                pParameterSet.setInt(16392, 5, 5);
            } else {
                pParameterSet.setInt(16392, 5, 4);
            }

            boolean bReturn = pAction.runWithUpdatesPaused(pParameterSet);
            hShow.releaseAction(pAction);
            hShow.HslUpdateView(263168);

            return bReturn;
        }
    }

    /*****************************************************************
     * 글머리 기호 없음 적용
     */
    public class WsTextNoneBulletActor extends HslCmdActor {

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            HShow hShow = ((HShow) context);
            // Passes list -1 and item 0. The view is refreshed only when the action succeeds.
            if (!hShow.ExecuteFrameGroupUIAction(33844, -1, 0)) {
                return false;
            }
            hShow.HslUpdateView(263296);
            return true;
        }
    }

    /*****************************************************************
     * 텍스트 스타일 목록 버튼 선택
     */
    public class WsTextStyleListButtonActor implements IActor {

        public boolean run(IControl control) {
            if (!(control instanceof Button)) {
                return false;
            }
            int listIndex = -1;
            Button ctrl = (Button) control;
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            // An id outside the three headers leaves listIndex at -1.
            if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                listIndex = 0;
            } else if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                listIndex = 1;
            } else if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_3) {
                listIndex = 2;
            }

            HShow hShow = (HShow) context;
            // The action's result is ignored, and the method always returns true. After the view
            // refresh the frame tab is updated.
            hShow.ExecuteFrameGroupUIAction(45700, 0, listIndex);

            // view refresh
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }
            hShow.updateFrameTab(true);
            return true;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * WordArt 선택
     */
    public class WsInsertWordshopListButtonActor implements IActor {

        public boolean run(IControl control) {
            if (!(control instanceof Button)) {
                return false;
            }
            Button ctrl = (Button) control;
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }
            int listIndex;
            // Any other id leaves -1, and the dialog still opens with that index.
            if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                listIndex = 0;
            } else if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                listIndex = 1;
            } else if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_3) {
                listIndex = 2;
            } else if (ctrl.getId() == R.string.IDC_LIST_CONTROL_HEAD_4) {
                listIndex = 3;
            } else {
                listIndex = -1;
            }

            HShow hShow = (HShow) context;
            InsertWordshop dialog = new InsertWordshop(listIndex);
            dialog.show(hShow);

            // view refresh
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }
            return true;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 도형 효과 명령 실행
     */
    static class WS_ShapeEffectActor {
        private WS_ShapeEffectActor() {
        }

        public static boolean shapeEffectCommand(HShow pShow, int effectIndex)
        {
            // Effect indices map to an action and item: 0→(45561,0), 1→(45561,1), 2→(45561,2),
            // 3→(45565,0), 4→(45565,2). Index 4 keeps the default item 2. Any other index returns
            // false without acting.
            int nCommandIdx = 2;
            int nActionId = 45561;
            switch (effectIndex) {
                case 0:
                    nCommandIdx = 0;
                    break;
                case 1:
                    nCommandIdx = 1;
                    break;
                case 2:
                    break;
                // Sets item 0, then falls through to case 4 to select action 45565.
                case 3:
                    nCommandIdx = 0;
                    // case 4 로 이어짐
                case 4:
                    nActionId = 45565;
                    break;
                default:
                    nCommandIdx = -1;
                    nActionId = -1;
                    break;
            }
            if (nActionId == -1) {
                return false;
            }

            pShow.ExecuteFrameGroupUIAction(nActionId, 0, nCommandIdx);
            Frame frame = pShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }
            // Returns false even after the action ran and the view refreshed, and callers pass
            // this on.
            return false;
        }
    }

    /*****************************************************************
     * 도형 효과 목록 버튼 선택
     */
    public class WsShapeEffectButtonActor implements IActor {

        public boolean run(IControl control) {
            Button ctrl = (Button) control;
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            Context context = control.getViewContext();
            HShow pShow = (HShow) context;
            int effectIdx = -1;
            if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_1}")) {
                effectIdx = 0;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_2}")) {
                effectIdx = 1;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_3}")) {
                effectIdx = 2;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_4}")) {
                effectIdx = 3;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_5}")) {
                effectIdx = 4;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_0}")) {
                // HEAD_0 runs these five actions in this order, then refreshes the engine's frame
                // rather than the main frame. Returns false.
                pShow.executeAction(45461);
                pShow.executeAction(45462);
                pShow.executeAction(45463);
                pShow.executeAction(45464);
                pShow.executeAction(45469);
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(FrameEngine.getInstance().getFrame(), 1024);
                return false;
            }

            // An id that matches no header gives -1, which shapeEffectCommand turns down.
            return WS_ShapeEffectActor.shapeEffectCommand(pShow, effectIdx);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 텍스트 효과 명령 실행
     */
    static class WS_TextEffectActor
    {
        private WS_TextEffectActor()
        {
        }

        public static boolean textEffectCommand(HShow pShow, int effectIndex)
        {
            boolean bReturn = false;
            int dwActionID;

            switch (effectIndex) {
                // Reset runs three actions. Each checks separately whether exactly one chart is
                // selected, to choose the chart or the shape id. Only the last action's result is
                // returned.
                case -1: // 효과 초기화
                    dwActionID = pShow.isSelectedOneChart() ? 39251 : 45696;
                    bReturn = pShow.executeAction(dwActionID);
                    dwActionID = pShow.isSelectedOneChart() ? 39252 : 45697;
                    bReturn = pShow.executeAction(dwActionID);
                    dwActionID = pShow.isSelectedOneChart() ? 39253 : 45698;
                    bReturn = pShow.executeAction(dwActionID);
                    dwActionID = -1;
                    break;
                case 0:
                    dwActionID = pShow.isSelectedOneChart() ? 39239 : 45684;
                    break;
                case 1:
                    dwActionID = pShow.isSelectedOneChart() ? 39243 : 45688;
                    break;
                case 2:
                    dwActionID = pShow.isSelectedOneChart() ? 39244 : 45689;
                    break;
                default:
                    dwActionID = -1;
                    break;
            }

            // The result of the group action is discarded, so effect indices 0–2 always return
            // false.
            if (effectIndex != -1) {
                pShow.ExecuteFrameGroupUIAction(dwActionID, 0, 0);
            }
            Frame frame = pShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }
            return bReturn;
        }
    }

    /*****************************************************************
     * 텍스트 효과 목록 버튼 선택
     */
    public class WsTextEffectButtonActor implements IActor {

        public boolean run(IControl control) {
            Button ctrl = (Button) control;
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            HShow pShow = (HShow) control.getViewContext();
            // An id that matches no header keeps -1 and is handled as the HEAD_0 reset.
            int effectIdx = -1;

            if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_1}")) {
                effectIdx = 0;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_2}")) {
                effectIdx = 1;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_3}")) {
                effectIdx = 2;
            } else if (ctrl.getId() == stringManager.getIdByString(pShow, "{IDC_LIST_CONTROL_HEAD_0}")) {
                effectIdx = -1;
            }

            return WS_TextEffectActor.textEffectCommand(pShow, effectIdx);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 문단 서식 선택
     */
    public class WsFontParaButtonActor implements IActor {

        public boolean run(IControl control) {
            Button ctrl = (Button) control;
            // Forces toggle mode so the checked state persists between clicks.
            if (!ctrl.getToggle()) {
                ctrl.setToggle(true);
            }
            Context context = ctrl.getContext();
            Frame frame = ((HShow) context).getMainFrame();
            if (frame == null) {
                return false;
            }
            Workspace workspace = frame.getWorkspace();
            if (workspace == null) {
                return false;
            }
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();

            if (tabItem == null) {
                return false;
            }

            Button fontCharButton = (Button) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_FontChar}"));
            LinearPanel fontCharPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_FontChar}"));
            LinearPanel fontParaPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_FontPara}"));

            boolean checked = ctrl.getChecked();
            // Showing the paragraph panel unchecks the character button and hides the character
            // panel, so only one panel is visible.
            if (checked) {
                fontCharButton.setChecked(false);
                fontCharPanel.setControlVisible(View.GONE);
                fontParaPanel.setControlVisible(View.VISIBLE);
            } else {
                ctrl.setChecked(true);
                fontCharButton.setChecked(false);
            }
            // Always returns false, whichever branch ran.
            return false;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 그림 밝기 선택
     */
    public class WsPictureBrightnessComboActor implements IActor {

        public boolean run(IControl control) {
            Context pView = control.getViewContext();
            if (pView == null)
                return false;

            HShow pShow = (HShow) pView;
            try {
                ListCombo pCombo = (ListCombo) control;
                int index = pCombo.getSelectedIndex();
                // Any exception, including a control that is not a ListCombo, ends in false.
                return execute(pShow, 0, index);
            } catch (Exception e) {
            }
            return false;
        }

        private boolean execute(HShow pShow, int recolorIndex, int brightLevel) {
            // -1 means no selection, so nothing is applied.
            if (recolorIndex == -1 || brightLevel == -1)
                return false;

            int dwActionID = 45592;
            // Any other negative level runs the action with no list or item arguments and skips
            // the view refresh.
            if (brightLevel < 0) {
                return pShow.executeAction(dwActionID);
            }

            // Recolor list 0, with the level as the item index.
            boolean bReturn = pShow.ExecuteFrameGroupUIAction(dwActionID, recolorIndex, brightLevel);
            Frame frame = pShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return bReturn;
        }

        public boolean preview(LivePreviewData data) {
            Context pView = data.getControl().getViewContext();
            if (pView == null)
                return false;

            HShow pShow = (HShow) pView;
            // Preview takes the level from the preview's lParam and runs the same path as a
            // committed selection.
            return execute(pShow, 0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 그림 대비 선택
     */
    public class WsPictureContrastComboActor implements IActor {

        public boolean run(IControl control) {
            Context pView = control.getViewContext();
            if (pView == null)
                return false;

            HShow pShow = (HShow) pView;
            try {
                ListCombo pCombo = (ListCombo) control;
                int index = pCombo.getSelectedIndex();
                return execute(pShow, 0, index);
            } catch (Exception e) {
            }
            return false;
        }

        private boolean execute(HShow pShow, int recolorIndex, int contLevel) {
            if (recolorIndex == -1 || contLevel == -1)
                return false;

            int dwActionID = 45593;
            // Any other negative level runs the action bare and skips the view refresh.
            if (contLevel < 0) {
                return pShow.executeAction(dwActionID);
            }

            boolean bReturn = pShow.ExecuteFrameGroupUIAction(dwActionID, recolorIndex,	contLevel);
            Frame frame = pShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return bReturn;
        }

        public boolean preview(LivePreviewData data) {
            Context pView = data.getControl().getViewContext();
            if (pView == null)
                return false;

            HShow pShow = (HShow) pView;
            return execute(pShow, 0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /*****************************************************************
     * 그림 재색 선택
     */
    public class EffectPictureRecolorComboActor implements IActor {
        public boolean run(IControl control) {
            return false;
        }

        public boolean preview(LivePreviewData data) {
            Context pView = data.getControl().getViewContext();
            if (pView == null)
                return false;

            HShow pShow = (HShow) pView;
            return execute(pShow, (int) data.getLParam());
        }

        private boolean execute(HShow pShow, int recolorIndex) {
            // Recolor list 1, item from the preview's lParam. There is no view refresh, and
            // run(IControl) applies nothing.
            return pShow.ExecuteFrameGroupUIAction(45591, 1, recolorIndex);
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }
}
