package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertWordshop;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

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
	// -----------------------------------------------------------------------
	public class SeriesShapeTypeActor implements IActor
	{
		/**
		 * Maps the selected combo row to a series shape type. Row 0 sends 0, row 1 sends 4, row 2
		 * sends 3 and row 3 sends 1. Any other row falls through with 0, so a new combo row needs
		 * its own branch here.
		 */
		@Override
		public boolean run(IControl aContrl)
		{
			
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			// The view context is assumed to be the HShow activity, because createAction is only
			// reachable through it.
			HShow aActivity = (HShow)context;
			
			Combo combo = (Combo)aContrl;
			if( combo == null )
				return false;
			
			int nSelectIndex = combo.getSelectedIndex();
			int type = 0;
			if( nSelectIndex == 0 )
			{
				type = 0;
			}
			else if( nSelectIndex == 1 ){
				type = 4;
			}else if( nSelectIndex == 2){
				type = 3;
			}else if( nSelectIndex == 3)
			{
				type = 1;
			}
			
			
			// Every actor in this class nests an inner set inside an outer 32831 set, keyed by the
			// inner set's own id (here 40969). Only the one field touched by this event is
			// written, so other properties are left out of the request.
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			comPro.setUInt( 40971, 6, type); 
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			
		
			// The action is released right after it runs, whatever the result. Every run therefore
			// creates and releases exactly one action.
			HslAction aAction = aActivity.createAction( 45744 ) ;
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );
			aAction.release();
			return result;
		}

		/**
		 * These actors only react to control events; command dispatch and live preview are
		 * reported as not handled.
		 */
		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class WsFontCharButtonActor implements IActor {
		/**
		 * Makes the character-font button behave like one side of a radio pair with the paragraph
		 * button. It also switches which panel of the selected workspace tab is shown.
		 */
		@Override
		public boolean run(IControl aContrl) {
			// Forces toggle mode so the button keeps a checked state between presses.
			Button curButton = (Button) aContrl;

			if (curButton.getToggle() == false) {
				curButton.setToggle(true);
			}

			boolean result = false;
			Context context = curButton.getContext();
			Frame mainFrame;
			Workspace wSpace = null;
			LinearPanel fontChar;
			LinearPanel fontPara;
			Button fontParagraph;

			mainFrame = ((HShow) context).getMainFrame();

			if (mainFrame != null) {
				wSpace = mainFrame.getWorkspace();
			} else {
                return result;
            }

			if (wSpace != null) {
                // The paragraph button and both panels are found by string id inside the currently
                // selected tab item. With no selected tab item, nothing changes.
                TabItem tabItem = wSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem != null) {
					fontParagraph = (Button) tabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_FontPara}"));
					fontChar = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_FontChar}"));
					fontPara = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_FontPara}"));

					// When this press checks the button, the paragraph button is cleared, the
					// character panel is shown and the paragraph panel is hidden.
					if (curButton.getChecked()) {
						// Change Workspace
						fontParagraph.setChecked(false);
						// Control Visible
						fontChar.setControlVisible(View.VISIBLE);
						fontPara.setControlVisible(View.GONE);
					} else {
						// When the press unchecks the button, it is re-checked so one of the pair
						// always stays selected. The panels are left as they were.
						curButton.setChecked(true);
						fontParagraph.setChecked(false);
					}
					// The result is false on every path, even after the panels are switched.
					result = false;
				}
			}

			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Each data-label checkbox maps to its own key in set 40973. Series name, category name,
	 * value, percent and bubble size use 40961, 40962, 40963, 40964 and 40966.
	 */
	public class DataLabelContainsActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			boolean result = false;
			Check check;
			Context context = aContrl.getViewContext();
			if( context == null ) return result; 
			
			check = (Check)aContrl;
			
			HShow aActivity = (HShow)context; 
			
			int seriesId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
			int categorieId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
			int valueId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
			int percentId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
			int bubbleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40973);
		
			if( seriesId == check.getViewId() )
			{
				// Only a checked state of exactly 1 writes 1; any other state writes 0.
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40961, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40961, 6, 0 );
				}
			}
			else if( categorieId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40962, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40962, 6, 0 );
				}
			}
			else if( valueId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40963, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40963, 6, 0 );
				}
			}
			else if( percentId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40964, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40964, 6, 0 );
				}
			}
			else if( bubbleId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40966, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40966, 6, 0 );
				}
			}
			// create main paramter
			aCtrlProp.setItemSet( 40973, comPro );
			
			HslAction aAction = aActivity.createAction( 45749 ) ;
						
			result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Chooses the data-label position by comparing the combo's selected text with the localized
	 * strings. The combo items must therefore match these string resources exactly.
	 */
	public class DataLabelPositionActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			HShow aActivity = (HShow)context;
			
			Combo combo = (Combo)aContrl;
			
			// Bottom, center, in-base, in-end, left, out-end, right and top send 0, 2, 3, 4, 5, 6,
			// 7 and 8 under 40967. If no string matches, no position key is set, but the action
			// still runs.
			String bottom = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Bottom);
			String center = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Center);
			String inBase = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InBase);
			String inEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InEnd);
			String left = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Left);
			String outEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_OutEnd);
			String right = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Right);
			String top = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Top);
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40973);
			
			if( combo.getSelectedItem().equals(bottom) )
			{
				comPro.setUInt( 40967, 6, 0 );
			}
			else if( combo.getSelectedItem().equals(center) )
			{
				comPro.setUInt( 40967, 6, 2 );
			}
			else if( combo.getSelectedItem().equals(inBase) )
			{
				comPro.setUInt( 40967, 6, 3 );
			}
			else if( combo.getSelectedItem().equals(inEnd) )
			{
				comPro.setUInt( 40967, 6, 4 );
			}
			else if( combo.getSelectedItem().equals(left) )
			{
				comPro.setUInt( 40967, 6, 5 );
			}
			else if( combo.getSelectedItem().equals(outEnd) )
			{
				comPro.setUInt( 40967, 6, 6 );
			}
			else if( combo.getSelectedItem().equals(right) )
			{
				comPro.setUInt( 40967, 6, 7 );
			}
			else if( combo.getSelectedItem().equals(top) )
			{
				comPro.setUInt( 40967, 6, 8 );
			}
			
			// create main paramter
			aCtrlProp.setItemSet( 40973, comPro );
			
			HslAction aAction = aActivity.createAction( 45749 ) ;
						
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Combo row 0 sends 1 and row 1 sends 0, so the value is the inverse of the row index. Other
	 * rows set no key.
	 */
	public class PlotSeriesOnActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			Combo combo = (Combo)aContrl;
			
		
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
			if( combo.getSelectedIndex() == 0 )
			{
				comPro.setUInt( 40984, 6, 1 );
			}
			else if( combo.getSelectedIndex() == 1 )
			{
				comPro.setUInt( 40984, 6, 0 );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class FormatData3DBarActor implements IActor
	{
		@Override
		public boolean run( IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			Spin spin = (Spin)aContrl;
			if( spin == null )
				return false;
			
			int gapDepthId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}");
			int gapWidthId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			// Spin units are hundredths; a spin value of 150 is sent as 1.5f. Gap depth goes to
			// 40961 and gap width to 40962.
			float cur = (float) (spin.getCur()/100.0);
			if( spin.getViewId() == gapDepthId )
			{
				comPro.setFloat( 40961, 10, cur );
			}
			else if( spin.getViewId() == gapWidthId )
			{
				comPro.setFloat( 40962, 10, cur );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	
	public class FormatDataBarActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			
			HShow aActivity = (HShow)context;
			
			Spin spin = (Spin)aContrl;
			if( spin == null )
				return false;
			
			int overlapId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Overlap}");
			int gapId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Gap}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			// Same hundredths scaling as the 3D variant; overlap 50 is sent as 0.5f. Overlap uses
			// 40961 and gap uses 40962.
			float cur = (float) (spin.getCur()/100.0);
			if( spin.getViewId() == overlapId )
			{
				comPro.setFloat( 40961, 10, cur );
			}
			else if( spin.getViewId() == gapId )
			{
				comPro.setFloat( 40962, 10, cur );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class FormatDataPieActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			Spin spin = (Spin)aContrl;
			if( spin == null )
				return false;
			
			int angleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
			int explosionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
			int holeSizetId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
			float cur;
			// Only the angle is sent unscaled. Explosion and hole size are divided by 100, so 25
			// is sent as 0.25f.
			cur = (float) spin.getCur();
			if( spin.getViewId() == angleId )
			{
				comPro.setFloat( 40964, 10, cur );
			}
			else if( spin.getViewId() == explosionId )
			{
				comPro.setFloat( 40963, 10, cur/100 );
			}
			else if( spin.getViewId() == holeSizetId )
			{
				comPro.setFloat( 40967, 10, cur/100 );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * The control type is chosen by view id, and each branch casts to Spin or Combo. A control
	 * must therefore be registered under the id that matches its actual widget type.
	 */
	public class FormatDataPieOfPieActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			int angleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
			int explosionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
			int secondSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
			int splitSeriesById = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
			int splitPositionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
			int splitValuesId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
			int splitPercentId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");
		
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
			if( aContrl.getViewId() == angleId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					float cur = (float) spin.getCur();
					comPro.setFloat( 40964, 10, cur );
				}
			}
			else if( aContrl.getViewId() == explosionId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					float cur = (float) spin.getCur();
					comPro.setFloat( 40963, 10, cur/100 );
				}
			}
			else if( aContrl.getViewId() == secondSizeId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					float cur = (float) spin.getCur();
					comPro.setFloat( 40978, 10, cur/100 );
				}
			}
			else if( aContrl.getViewId() == splitSeriesById )
			{
				Combo combo = (Combo)aContrl;
				if( combo != null )
				{
					// Split-series combo row 0 sends 3, row 1 sends 4 and row 2 sends 2. Any other
					// row is passed through unchanged.
					int selectIndex = combo.getSelectedIndex();
					if( selectIndex == 0 )
					{
						selectIndex = 3;
					}
					else if( selectIndex == 1 )
					{
						selectIndex = 4;
					}
					else if( selectIndex == 2 )
					{
						selectIndex = 2;
					}
					comPro.setUInt( 40972, 6, selectIndex );
				}
			}
			else if( aContrl.getViewId() == splitPositionId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					// Editing a split amount also sets the split mode under 40972 to the matching
					// value. Position uses 3, values use 4 and percent uses 2, the same values the
					// split combo sends for rows 0, 1 and 2. This keeps the mode consistent with
					// the field being edited.
					comPro.setUInt( 40972, 6, 3 );
					comPro.setFloat( 40973, 10, (float)spin.getCur() );
				}
			}
			else if( aContrl.getViewId() == splitValuesId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					comPro.setUInt( 40972, 6, 4 );
					comPro.setFloat( 40974, 10, (float)spin.getCur() );
				}
			}
			else if( aContrl.getViewId() == splitPercentId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					comPro.setUInt( 40972, 6, 2 );
					// Only the percent split is scaled; 30 is sent as 0.3f, while position and
					// value splits are sent unscaled.
					comPro.setFloat( 40975, 10, (float)spin.getCur()/100 );
				}
			}
			
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class FormatDataBubbleActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			int scale = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");
			
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
		// Any Combo is treated as the bubble size-represents choice before view ids are checked.
		// Only a non-combo control is matched against the scale id.
		if ( aContrl instanceof Combo )
			{
				Combo combo = (Combo)aContrl;
				if( combo.getSelectedIndex() == 0 )
				{
					comPro.setUInt( 40968, 6, 0 );
				}
				else if( combo.getSelectedIndex() == 1 )
				{
					comPro.setUInt( 40968, 6, 1 );
				}
			}
			else if( aContrl.getViewId() == scale )
			{
				// The bubble scale is sent as an unsigned integer under 40969, not as a scaled
				// float.
				Spin spin = (Spin)aContrl;
				if( spin != null )
					comPro.setUInt( 40969, 6, (int)(spin.getCur()) );
			}
			
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Marker settings go into a third-level set, 40983, which is placed inside 40969 and then
	 * inside the outer set.
	 */
	public class MarkerTypeActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context; 
			
			int auto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
			int format = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Format}");
			int size = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Size}");
			
				
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			HncParameterSet markPro = new HncParameterSet(40983);
		
			if( aContrl.getViewId() == auto )
			{
				Combo combo = (Combo)aContrl;
				// Auto-marker combo row 0 sends 11, row 1 sends 10 and row 2 sends 0. All of them
				// go under 40961.
				if( combo.getSelectedIndex() == 0 )
				{
					markPro.setUInt( 40961, 6, 11 );
				}
				else if( combo.getSelectedIndex() == 1 )
				{
					markPro.setUInt( 40961, 6, 10 );
				}
				else if( combo.getSelectedIndex() == 2 )
				{
					markPro.setUInt( 40961, 6, 0 );
				}
				
				
			}
			else if( aContrl.getViewId() == format )
			{
				Combo combo = (Combo)aContrl;
				if( combo != null )
				{
					// The format combo writes its raw row index to the same key, 40961, that the
					// auto combo uses.
					markPro.setUInt( 40961, 6, combo.getSelectedIndex() );
				}
			}
			else if( aContrl.getViewId() == size )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
					markPro.setUInt( 40962, 6, (int)spin.getCur() );
			}
			
			// The marker set is attached only after its field has been written.
			comPro.setItemSet( 40983, markPro );
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
		
			HslAction aAction = aActivity.createAction( 45744 ) ;
						
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Only the overlay checkbox writes a value, under 40962 in set 40970. Any other control still
	 * runs the action with an empty inner set.
	 */
	public class LegendOverlayActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Check check;
			Context context = aContrl.getViewContext();
			if( context == null ) return false; 
			
			check = (Check)aContrl;
			
			// The activity comes from the frame engine rather than the control's context. The
			// context is used only for the null check and the id lookup.
			HShow aActivity = (HShow)FrameEngine.getInstance().getFrameActivity();
							
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40970);
			
			int overlayId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Overlay}");
			
			if( overlayId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40962, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40962, 6, 0 );
				}
			}

			// create main paramter
			aCtrlProp.setItemSet( 40970, comPro );
			
			// Legend changes use action 45745, unlike the series actions that use 45744 and the
			// data-label actions that use 45749.
			HslAction aAction = aActivity.createAction( 45745 ) ;
						
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		} 
	
	}

	public class LegendPositionActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int topPosId;
			int bottomPosId;
			int leftPosId;
			int rightPosId;
			int topRightId;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}

			if (FrameEngine.getInstance().getFrame() == null) {
				return false;
			}

			// Here the activity comes from FrameEngine, while the other actors cast the control's
			// context. Both ways assume an HShow.
			HShow act = (HShow) FrameEngine.getInstance().getFrameActivity();
			// The control is cast to Button, so this actor must only be bound to buttons.
			Button btn = (Button) ctrl;
			HncParameterSet paramSet = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40970);
			topPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Top}");
			bottomPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Bottom}");
			leftPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Left}");
			rightPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Right}");
			topRightId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_TopRight}");

			// The values are not in button order: Top 3, Bottom 0, Left 1, Right 2, TopRight 4. A
			// view id matching none of them leaves sync without a 40961 entry, but the action
			// still runs.
			if (btn.getViewId() == topPosId) {//Top
				sync.setUInt(40961, 6, 3);
			} else if (btn.getViewId() == bottomPosId) {//Bottom
				sync.setUInt(40961, 6, 0);
			} else if (btn.getViewId() == leftPosId) {//Left
				sync.setUInt(40961, 6, 1);
			} else if (btn.getViewId() == rightPosId) {//Right
				sync.setUInt(40961, 6, 2);
			} else if (btn.getViewId() == topRightId) {//TopRight
				sync.setUInt(40961, 6, 4);
			}
			paramSet.setItemSet(40970, sync);
			HslAction act2 = act.createAction(45745);
			boolean ret = act2.runWithUpdatesPaused(paramSet);
			// A new action is created for each event and released right after it runs; its result
			// is kept in ret first.
			act2.release();

			return ret;
		}

		/**
		 * These actors respond only to control events, so command-based runs and live preview
		 * always return false.
		 */
		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisCategoryCrossesActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int checkAxisCrosses = -1;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40967);
			HncParameterSet sync2 = new HncParameterSet(40961);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// The horizontal-axis actors read controls from the horizontal axis page and send them
			// under 40967. The vertical-axis actors use the vertical page and 40966, as the two
			// branches of AxisLabelsActor show.
			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			LinearPanel pPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pPanel == null) {
				return false;
			}

			int id;			
			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
			Combo axisCrossesType = (Combo) pPanel.findById(id);

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
			int axisValue = id;
			Spin axisCorssesValue = (Spin) pPanel.findById(axisValue);

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");
			Check axisCrossesValueReverse = (Check) pPanel.findById(id);

			// Indexes 0 and 2 disable the value spin and write 40969 as 0 or 1. Index 1 enables
			// the spin and writes no 40969 entry. The 3 in checkAxisCrosses only marks a mode
			// other than Value, since only its comparison with 0 is used.
			if (axisCrossesType.getSelectedIndex() == 0) {//Automatic
				checkAxisCrosses = 3;
				axisCorssesValue.setControlEnabled(false);
				sync2.setUInt(40969, 6, 0);
			} else if (axisCrossesType.getSelectedIndex() == 1) {//Value
				checkAxisCrosses = 0;
				axisCorssesValue.setControlEnabled(true);
			} else if (axisCrossesType.getSelectedIndex() == 2) {//Maximum Axis Value			
				checkAxisCrosses = 1;
				axisCorssesValue.setControlEnabled(false);
				sync2.setUInt(40969, 6, 1);
			}

			// The value is sent in "Value" mode, and also whenever the event came from the value
			// spin itself. Editing the spin therefore writes its number even while the combo shows
			// another mode.
			if ( checkAxisCrosses == 0 || ( ctrl.getViewId() == axisValue )) {
				sync2.setFloat(40970, 10, (float)axisCorssesValue.getCur());
			} 

			// The mapping is inverted: a checked box (1) writes 0 and any other state writes 1.
			if (axisCrossesValueReverse.getControlChecked() == 1) {//Categories in reverse order
				sync2.setUInt(40965, 6, 0);
			} else {
				sync2.setUInt(40965, 6, 1);
			}

			HslAction action = act.createAction(45748);
			// The three levels are nested in order: the 40961 values set inside 40967, and that
			// inside the 32831 root.
			sync.setItemSet(40961, sync2);
			param.setItemSet(40967, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisPositionTickMarksActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40967);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			LinearPanel pPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pPanel == null) {
				return false;
			}

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShpaeWS_AxisPosition}");
			Combo axisPosition = (Combo) pPanel.findById(id);

			// Only indexes 0 and 1 write an entry; any other index sends an empty 40967 set.
			if (axisPosition.getSelectedIndex() == 1) {//On tick marks
				sync.setUInt(40967, 6, 1);
			} else if (axisPosition.getSelectedIndex() == 0) {//Between tick marks
				sync.setUInt(40967, 6, 0);
			}

			param.setItemSet(40967, sync);
			HslAction action = act.createAction(45748);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisLabelsActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int axisLables;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet paramSet = new HncParameterSet(32831); 

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Labels
			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}

			// Horizontal Axis Lables
			LinearPanel pHoriPanel;

			panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			pHoriPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pHoriPanel == null) {
				return false;
			}

			int id;

			axisLables = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelPosition}");

			// The action is created before the branch, so it is run and released even when no page
			// branch matched.
			HslAction action = act.createAction(45748);

			// A getControlVisible() of 0 marks the page being shown. The vertical page is tested
			// first, so it wins if both report 0. If neither does, the action runs with an empty
			// parameter set.
			if (pVertPanel.getControlVisible() == 0) {				

				HncParameterSet sync = new HncParameterSet(40966);
				HncParameterSet sync2 = new HncParameterSet(40961);
				Combo combo2 = (Combo)pVertPanel.findById(axisLables);
				sync2.setUInt(40968, 6, combo2.getSelectedIndex());
				sync.setItemSet(40961, sync2);
				paramSet.setItemSet(40966, sync);

			} else if (pHoriPanel.getControlVisible() == 0) {

				HncParameterSet sync = new HncParameterSet(40967);
				HncParameterSet sync2 = new HncParameterSet(40961);

				// The interval spin and check live on the horizontal page, so they are looked up
				// only in this branch.
				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelIntervalValue}");
				Spin spin1 = (Spin)pHoriPanel.findById(id);

				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelInterval}");
				Check check = (Check)pHoriPanel.findById(id);
				if (check.getControlChecked() == 1) {
					spin1.setControlEnabled(true);
					sync.setUInt(40965, 6, 0);
				} else {
					spin1.setControlEnabled(false);
					sync.setUInt(40965, 6, 1);
				}

				// This reads back the enabled state set just above, so the interval is written
				// only when the interval check is on. The (int) cast drops any fraction, so 2.7
				// becomes 2.
				if (spin1.getControlEnabled() == true) {//Every "spin"th Label
					sync.setUInt(40964, 6, (int)spin1.getCur());
				}			
				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelDistance}");
				Spin spin2 = (Spin)pHoriPanel.findById(id);
				// The label distance is always sent from the horizontal page, whatever the
				// interval check state, with any fraction dropped.
				sync.setUInt(40966, 6, (int)spin2.getCur());//Distance from Axis

				Combo combo2 = (Combo)pHoriPanel.findById(axisLables);
				sync2.setUInt(40968, 6, combo2.getSelectedIndex());

				sync.setItemSet(40961, sync2);
				paramSet.setItemSet(40967, sync);
			}

			boolean ret = action.runWithUpdatesPaused(paramSet);			
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public class AxisTickMarksActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);		

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();	
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Tick Marks
			LinearPanel pVertPanel;			

			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_VerticalAxisPage}");
			pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}

			// Horizontal Axis Tick Marks
			LinearPanel pHoriPanel;

			panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			pHoriPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pHoriPanel == null) {
				return false;
			}

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMajor}");
			int major = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMinor}");
			int minor = id;

			// The action is created before the branch, so it is run and released even when no page
			// branch matched.
			HslAction action = act.createAction(45748);

			if (pVertPanel.getControlVisible() == 0) {

				HncParameterSet sync = new HncParameterSet(40966);
				HncParameterSet sync2 = new HncParameterSet(40961);
				Combo combo1 = (Combo)pVertPanel.findById(major);
				Combo combo2 = (Combo)pVertPanel.findById(minor);

				// Combo indexes are passed through unchanged, so the combo item order must match
				// the values the action expects.
				sync2.setUInt(40966, 6, combo1.getSelectedIndex());
				sync2.setUInt(40967, 6, combo2.getSelectedIndex());

				sync.setItemSet(40961, sync2);
				param.setItemSet(40966, sync);

			} else if (pHoriPanel.getControlVisible() == 0) {
				HncParameterSet sync = new HncParameterSet(40967);
				HncParameterSet sync2 = new HncParameterSet(40961);
				Combo combo1 = (Combo)pHoriPanel.findById(major);
				Combo combo2 = (Combo)pHoriPanel.findById(minor);

				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickIntervalValue}");
				Spin spin = (Spin)pHoriPanel.findById(id);			

				sync2.setUInt(40966, 6, combo1.getSelectedIndex());
				sync2.setUInt(40967, 6, combo2.getSelectedIndex());

				// The tick interval is sent only from the horizontal page, and the cast drops any
				// fraction.
				sync.setUInt(40963, 6, (int)spin.getCur());			

				sync.setItemSet(40961, sync2);
				param.setItemSet(40967, sync);
			}

			boolean ret = action.runWithUpdatesPaused(param);	
			action.release();

			return ret;		
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisValueCrossesActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int checkAxisCrosses = -1;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40966);
			HncParameterSet sync2 = new HncParameterSet(40961);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 ==null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Values Crosses
			LinearPanel pVertPanel;
			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_VerticalAxisPage}");
			pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}			

			int id;
			// This mirrors AxisCategoryCrossesActor but reads the vertical page and nests the
			// result under 40966.
			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
			int axisCrosses = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
			int axisValue = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");
			int axisValueReverse = id;

			HslAction action = act.createAction(45748);

			Combo axisCrossesType = (Combo)pVertPanel.findById(axisCrosses);
			Spin axisCorssesValue = (Spin)pVertPanel.findById(axisValue);
			Check axisCrossesValueReverse = (Check)pVertPanel.findById(axisValueReverse);

			if (axisCrossesType.getSelectedIndex() == 0) {//Automatic
				checkAxisCrosses = 3;
				axisCorssesValue.setControlEnabled(false);					
				sync2.setUInt(40969, 6, 0);
			} else if (axisCrossesType.getSelectedIndex() == 1) {//Value
				checkAxisCrosses = 0;
				axisCorssesValue.setControlEnabled(true);
			} else if (axisCrossesType.getSelectedIndex() == 2) {//Maximum Category
				checkAxisCrosses = 1;
				axisCorssesValue.setControlEnabled(false);					
				sync2.setUInt(40969, 6, 1);
			}

			if ( checkAxisCrosses == 0 || ( ctrl.getViewId() == axisValue )) {					
				sync2.setFloat(40970, 10, (float)axisCorssesValue.getCur());
			} 

			if (axisCrossesValueReverse.getControlChecked() == 1) {//Values in reverse order
				sync2.setUInt(40965, 6, 0);
			} else {
				sync2.setUInt(40965, 6, 1);
			}

			sync.setItemSet(40961, sync2);
			param.setItemSet(40966, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisLogActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int axisLogScale;
			int axisLogBase;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40966);
			HncParameterSet sync2 = new HncParameterSet(40961);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();	
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Log Scale
			LinearPanel pVertPanel;

			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
			pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogScale}");
			axisLogScale = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogBase}");
			axisLogBase = id;

			Check check = (Check)pVertPanel.findById(axisLogScale);
			Spin spin  = (Spin)pVertPanel.findById(axisLogBase);

			// When checked, the spin is enabled and its current value is sent as the base. When
			// unchecked, the spin is disabled and 0.0 is sent in its place.
			if (check.getControlChecked() == 1) {//Log Scale
				spin.setEnabled(true);
				sync2.setFloat(40973, 10, (float)spin.getCur());
			} else {
				spin.setEnabled(false);
				// A 0.0 base is what goes out when log scale is off, so no separate flag is
				// written.
				sync2.setFloat(40973, 10, 0.0F);
			} 

			HslAction action = act.createAction(45748);
			sync.setItemSet(40961, sync2);
			param.setItemSet(40966, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisDisplayUnitActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int nCombo;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);	
			HncParameterSet sync2 = new HncParameterSet(40966);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}	

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Display Unit
			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisDisplayUnit}");
			nCombo = id;

			// This combo is looked up on the tab item itself, not inside an axis panel like the
			// other actors' controls.
			Combo combo = (Combo)pCurTabItem.findById(nCombo);

			if(combo.getSelectedIndex() == 0) {
				sync2.setUInt(40963, 6, 0);
			} else {
				sync2.setUInt(40963, 6, 1);
			}	
			// The raw combo index is sent as well. For example, index 3 writes 40963 = 1 and 40962
			// = 3, while index 0 writes 0 to both.
			sync2.setUInt(40962, 6, combo.getSelectedIndex());

			param.setItemSet(40966, sync2);
			HslAction action = act.createAction(45748);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisAdornmentActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int minimum, maximum, major, minor;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			// The triggering control is cast to Spin, so this actor must only be bound to spins.
			Spin spin = (Spin) ctrl;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40966);
			HncParameterSet sync2 = new HncParameterSet(40961);

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumum}");
			minimum = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximum}");
			maximum = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajor}");
			major = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinor}");
			minor = id;	

			// Only the spin that raised the event is written. Minimum and maximum go into the
			// inner 40961 set, and major and minor go into the outer 40966 set. An id matching
			// none of them sends the nested sets with no values.
			if(spin.getViewId() == minimum) {
				sync2.setFloat(40962, 10, (float)spin.getCur());
			} else if(spin.getViewId() == maximum) {
				sync2.setFloat(40964, 10, (float)spin.getCur());
			} else if(spin.getViewId() == major) {
				sync.setFloat(40965, 10, (float)spin.getCur());
			} else if(spin.getViewId() == minor) {
				sync.setFloat(40967, 10, (float)spin.getCur());
			}

			HslAction action = act.createAction(45748);
			sync.setItemSet(40961, sync2);
			param.setItemSet(40966, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}
	public class ChartIndexActor implements IActor {

		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow mainActivity = (HShow) context;

			Frame mainFrame = mainActivity.getMainFrame();
			if (mainFrame == null) {
				return false;
			}

			Workspace workSpace = mainFrame.getWorkspace();
			if (workSpace == null) {
				return false;
			}

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			Combo combo = (Combo) sender;

			boolean result = false;

			LinearPanel verticalAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
			// All five option pages are hidden first. The switch then shows at most one, so pages
			// from the previous chart type never stay visible.
			verticalAxisPage.setControlVisible(View.GONE);

			LinearPanel horizontalAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
			horizontalAxisPage.setControlVisible(View.GONE);

			LinearPanel legendAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_LegendAxisPage}"));
			legendAxisPage.setControlVisible(View.GONE);

			LinearPanel datalabelAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_DataLabelAxisPage}"));
			datalabelAxisPage.setControlVisible(View.GONE);

			LinearPanel chartPager = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ChartPage}"));
			chartPager.setControlVisible(View.GONE);

			// The raw 0-based combo index is stored before the map lookup, which uses the 1-based
			// key.
			com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.ChartUtil.ChartIndexUtil.prevSelectedIndex = combo.getSelectedIndex();

			// the chart index map is keyed from 1
			int nSel = combo.getSelectedIndex() + 1;
			int chartIndex = (com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.ChartUtil.ChartIndexUtil.chartIndexMap.get(nSel)).intValue();
			// Only indices 1, 2, 8, 12 and 1000 or above open an extra page. Indices 16, 25, 29 to
			// 99 and negative values select nothing: result stays false and every page stays
			// hidden.
			switch (chartIndex) {
			case 0:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 1:
				result = mainActivity.selectChartForm(chartIndex);
				legendAxisPage.setControlVisible(View.VISIBLE);
				break;
			case 2:
				result = mainActivity.selectChartForm(chartIndex);
				chartPager.setControlVisible(View.VISIBLE);
				break;
			case 3:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 4:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 5:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 6:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 7:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 8:
				result = mainActivity.selectChartForm(chartIndex);
				horizontalAxisPage.setControlVisible(View.VISIBLE);
				break;
			case 9:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 10:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 11:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 12:
				result = mainActivity.selectChartForm(chartIndex);
				verticalAxisPage.setControlVisible(View.VISIBLE);
				break;
			case 13:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 14:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 15:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 17:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 18:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 19:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 20:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 21:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 22:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 23:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 24:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 26:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 27:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 28:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			default:
				// 100 to 999 selects a form with no extra page; 1000 and above also shows the data
				// label page.
				if (chartIndex >= 100 && chartIndex < 1000) {
					result = mainActivity.selectChartForm(chartIndex);
					break;
				}
				if (chartIndex >= 1000) {
					result = mainActivity.selectChartForm(chartIndex);
					datalabelAxisPage.setControlVisible(View.VISIBLE);
				}
				break;
			}

			return result;
		}

		/**
		 * Only the control-driven run does work; command events and live preview are not handled.
		 */
		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public static class GradientBrushUtil {
		public static HncParameterArray  getGradientStops(Context context, int viewId) {
			Frame mainFrame = ((HShow)context).getMainFrame();
			if(mainFrame == null)
				return null;

			Workspace workSpace = mainFrame.getWorkspace();
			if(workSpace == null)
				return null;

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if(tabItem == null)
				return null;

			GradationSlider gslider = (GradationSlider)tabItem.findById( viewId );
			return getGradientStops(gslider);
		}
		/**
		 * Builds one stop per slider end point, in list order. It returns null when the slider has
		 * no end points, so callers must handle a missing stop array.
		 */
		public static HncParameterArray  getGradientStops(GradationSlider gslider) {
			ArrayList<GradationSlider.EndPoint> endPointList = gslider.getEndPointList();
			int nCount = endPointList.size();
			if(nCount <= 0)
				return null;

			HncParameterArray paramArray = new HncParameterArray(nCount);
			paramArray.setCount(nCount);
			for (int nIndex = 0; nIndex < nCount; nIndex++) {
				HncParameterSet	gradientStopParam;
				HncParameterSet	gradientColorParam;
				gradientStopParam = new HncParameterSet(32784);
				gradientColorParam = new HncParameterSet(32772);
				GradationSlider.EndPoint endPoint = endPointList.get(nIndex);
	            int color = endPoint.getColor();

				gradientColorParam.setUInt(40964, 6, 0);
				// Unpacks the ARGB color int into bytes. Example: 0xFF3366CC gives 51, 102 and
				// 204. The color's alpha byte is not forwarded; transparency comes from the end
				// point's alpha instead.
				gradientColorParam.setUInt(40965, 6, color >> 16 & 0xff);
				gradientColorParam.setUInt(40966, 6, color >> 8 & 0xff);
				gradientColorParam.setUInt(40967, 6, color >> 0 & 0xff);

				// Alpha and position are percentages scaled to 0..1, so 50 becomes 0.5.
				gradientStopParam.setFloat(40962, 10, endPoint.getAlpha() / 100.0F);
				gradientStopParam.setFloat(40963, 10, endPoint.getPosition() / 100.0F);
				gradientStopParam.setItemSet(40961, gradientColorParam);
				paramArray.setItemSet(nIndex, gradientStopParam);
			}
			return paramArray;
		}
		/**
		 * Fills and returns the caller's own angleOrCenter set. It returns null, leaving that set
		 * untouched, when the frame, workspace or selected tab is missing.
		 */
		public static HncParameterSet changeUIGradientDriection(Context context, HncParameterSet angleOrCenter, int viewId, int nDirection) {
			Frame mainFrame = ((HShow)context).getMainFrame();
			if(mainFrame == null)
				return null;
			Workspace workSpace = mainFrame.getWorkspace();
			if(workSpace == null)
				return null;

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if(tabItem == null)
				return null;

			int nStyle = 0;
			Button radialBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}"));
			Button rectBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}"));
			Spin  gradientAngleSpin = (Spin)tabItem.findById( FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradientAngle}"));


			if(radialBtn.getChecked()) {
				nStyle = 1;
			}
			else if(rectBtn.getChecked()) {
				nStyle = 2;
			}
			// Style 0 means neither the radial nor the rectangular button is checked; only then is
			// an angle written. The radial and rectangular styles get a center and focus rect
			// instead.
			if( nStyle == 0 ) {
				float fAngle = 0.f;
				// Direction to angle: 0→45, 1→135, 2→90, 3→315, 4→225, 5→270, 7→180. Direction 6
				// and any other value fall through to 0 degrees.
				switch (nDirection) {
				case 0 :
					fAngle = 45.f;
					break;
				case  1:
					fAngle = 135.f;
					break;
				case 2 :
					fAngle = 90.f;
					break;
				case 3 :
					fAngle = 315.f;
					break;
				case 4 :
					fAngle = 225.f;
					break;
				case 5 :
					fAngle = 270.f;
					break;
				case 7 :
					fAngle = 180.f;
					break;
				default :
					break;
				}
				//결과값을 파라미터셋에 담아 return한다.
				angleOrCenter.setFloat(40962, 10, fAngle);
				// The spin is set to the same angle so the control shows the value that is sent.
				gradientAngleSpin.setCur(fAngle);
			}
			else {
				HncParameterSet		paraCenter, paraFocus;
				paraCenter = new HncParameterSet(32769);
				paraFocus = new HncParameterSet(32769);

				// the focus reuses the center rect, so unlisted directions keep the center values
				RectF fGradientCenter = new RectF(0,0,0,0), fGradientFocus = fGradientCenter;

				switch (nDirection) {
				case 0 :
					fGradientCenter.left = 1;
					fGradientCenter.top = 1;
					fGradientCenter.right = 0;
					fGradientCenter.bottom = 0;
					break;
				case  1:
					fGradientCenter.left = 0;
					fGradientCenter.top = 1;
					fGradientCenter.right = 1;
					fGradientCenter.bottom = 0;
					break;
				case 2 :
					fGradientCenter.left = 0.5f;
					fGradientCenter.top = 0.5f;
					fGradientCenter.right = 0.5f;
					fGradientCenter.bottom = 0.5f;
					break;
				case 3 :
					fGradientCenter.left = 1;
					fGradientCenter.top = 0;
					fGradientCenter.right = 0;
					fGradientCenter.bottom = 1;
					break;
				case 4 :
					fGradientCenter.left = 0;
					fGradientCenter.top = 0;
					fGradientCenter.right = 1;
					fGradientCenter.bottom = 1;
					break;
				default :
					break;
				}
				paraCenter.setFloat(40961, 10, fGradientCenter.left);
				paraCenter.setFloat(40962, 10, fGradientCenter.top);
				paraCenter.setFloat(40963, 10, fGradientCenter.right);
				paraCenter.setFloat(40964, 10, fGradientCenter.bottom);

				// For directions 0 to 4 every field is reassigned here, so nothing from the center
				// survives. Example: direction 0 gives center (1, 1, 0, 0) and focus (0, 0, -1,
				// -1). Any other direction leaves both rects at (0, 0, 0, 0).
				switch (nDirection) {
				case 0 :
					fGradientFocus.left = 0;
					fGradientFocus.top = 0;
					fGradientFocus.right = -1;
					fGradientFocus.bottom = -1;
					break;
				case  1:
					fGradientFocus.left = -1;
					fGradientFocus.top = 0;
					fGradientFocus.right = 0;
					fGradientFocus.bottom = -1;
					break;
				case 2 :
					fGradientFocus.left = 0;
					fGradientFocus.top = 0;
					fGradientFocus.right = 0;
					fGradientFocus.bottom = 0;
					break;
				case 3 :
					fGradientFocus.left = 0;
					fGradientFocus.top = -1;
					fGradientFocus.right = -1;
					fGradientFocus.bottom = 0;
					break;
				case 4 :
					fGradientFocus.left = -1;
					fGradientFocus.top = -1;
					fGradientFocus.right = 0;
					fGradientFocus.bottom = 0;
					break;
				default :
					break;
				}
				paraFocus.setFloat(40961, 10, fGradientFocus.left);
				paraFocus.setFloat(40962, 10, fGradientFocus.top);
				paraFocus.setFloat(40963, 10, fGradientFocus.right);
				paraFocus.setFloat(40964, 10, fGradientFocus.bottom);

				angleOrCenter.setItemSet(40964, paraCenter);
				angleOrCenter.setItemSet(40965, paraFocus);
			}
			return angleOrCenter;
		}
		public static int getGradationType(Context context) {
			Frame mainFrame = ((HShow)context).getMainFrame();
			if(mainFrame == null)
				return 0;

			Workspace workSpace = mainFrame.getWorkspace();
			if(workSpace == null)
				return 0;

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if(tabItem == null)
				return 0;

			int nStyle = 0;
			Button radialBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}"));
			Button rectBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}"));
			// Radial takes precedence when both buttons report checked. Returns 0 (no style) both
			// when neither is checked and when the UI cannot be found.
			if(radialBtn.getChecked()) {
				nStyle = 1;
			}
			else if(rectBtn.getChecked()) {
				nStyle = 2;
			}
			return nStyle;
		}


	}
	public class PictureChangeActor implements IActor{
		private String intentType;
		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hshow = (HShow) context;

			intentType = "vnd.android.cursor.dir/image";
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(intentType);
			// Returns false straight away; the picked image only arrives later through the
			// activity result for this request code.
			hshow.startActivityForResult(intent, HShow.REQUEST_TAKE_PICTURE_IMG);
			return false;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class PictureCameraActor implements IActor{

		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hshow = (HShow) context;

			Intent itColorLable = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// A MediaStore row is inserted before the camera starts, so the capture is written to
			// that URI through EXTRA_OUTPUT. The random UUID title keeps successive captures
			// apart.
			String uuid = UUID.randomUUID().toString() + ".png";
			ContentValues values    = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, uuid);
			values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			Uri uri    = hshow.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			itColorLable.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// The URI is kept on the activity because the camera result is delivered later, by
			// request code, in a separate callback.
			hshow.setUUIDImageUri(uri);
			hshow.startActivityForResult(itColorLable, HShow.REQUEST_TAKE_PICTURE_CAMERA_IMG);
			return false;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class AxisAutoAdornmentActor implements IActor{

		@Override
		public boolean run(IControl sender) {
			Check check = (Check)sender;
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow mainActivity = (HShow)context;
			int nAxisMinimumAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}" );
			int nAxisMaximumAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}" );
			int nAxisMajorAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}" );
			int nAxisMinorAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}" );

			HncParameterSet pNamedParam = new HncParameterSet(32831);
			HncParameterSet pAxisParam = new HncParameterSet(40966);
			HncParameterSet pMinumumMaximuByNumbersParam = new HncParameterSet(40961);

			if(check.getViewId() == nAxisMinimumAutoId) {
				// The value written is the inverse of the check state: checked (1) sends 0 and
				// unchecked sends 1. Only the field for the toggled check is set; the others stay
				// unset in the parameter sets.
				if(check.getControlChecked() == 1)
					pMinumumMaximuByNumbersParam.setUInt(40961, 6, 0);
				else
					pMinumumMaximuByNumbersParam.setUInt(40961, 6, 1);
			}
			else if(check.getViewId() == nAxisMaximumAutoId) {
				if(check.getControlChecked() == 1)
					pMinumumMaximuByNumbersParam.setUInt(40963, 6, 0);
				else
					pMinumumMaximuByNumbersParam.setUInt(40963, 6, 1);
			}
			else if(check.getViewId() == nAxisMajorAutoId) {
				if(check.getControlChecked() == 1)
					pAxisParam.setUInt(40964, 6, 0);
				else
					pAxisParam.setUInt(40964, 6, 1);
			}
			else if(check.getViewId() == nAxisMinorAutoId) {
				if(check.getControlChecked() == 1)
					pAxisParam.setUInt(40966, 6, 0);
				else
					pAxisParam.setUInt(40966, 6, 1);
			}

			HslAction action = mainActivity.createAction(45748);
			// Nesting order is fixed: the minimum/maximum set goes inside the axis set, and the
			// axis set goes inside the named set. A sender matching none of the four IDs still
			// sends empty sets.
			pAxisParam.setItemSet(40961, pMinumumMaximuByNumbersParam);
			pNamedParam.setItemSet(40966, pAxisParam);

			boolean returnValue = action.runWithUpdatesPaused(pNamedParam);
			// The action is released after running, and the run result is still returned.
			action.release();
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class PictureCropActor implements IActor{

		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow mainActivity = (HShow) context;
			Spin spin = (Spin) sender;
			if(spin != null) {
				int leftId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Left}");
				int topId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Top}");
				int rightId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Right}");
				int bottomId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Bottom}");

				// Each spin sends only its own crop side, converted from millimetres with
				// MmToLogical. It returns false when the action cannot be created or the spin
				// matches none of the four IDs.
				if(spin.getViewId() == leftId) {
					double leftSize = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40972, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(leftSize));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
				else if(spin.getViewId() == topId) {
					double topMm = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40973, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(topMm));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
				else if(spin.getViewId() == rightId) {
					double rightMm = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40974, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(rightMm));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
				else if(spin.getViewId() == bottomId) {
					double bottomMm = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40975, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(bottomMm));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
			}

			return false;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > No ImageEffect
	public class WsNoImageEffectActor implements IActor {
		/**
		 * The view context is cast to HShow. Any other non-null context throws ClassCastException
		 * here, and only a null context returns false.
		 */
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;
			HslAction action;
			viewer = (HShow) context;

			action = viewer.createAction(45528);

			if (action == null) {
				return false;
			}

			HncParameterSet pSet = new HncParameterSet(551);

			boolean bResult = true;
			bResult = action.runWithUpdatesPaused(pSet);

			// The first action is released before the art-effect removal runs. The removal runs
			// whatever bResult was, and its own result is not returned.
			viewer.releaseAction(action);

			// Also remove the art effect
			viewer.executeAction(45602);

			return bResult;
		}

		/**
		 * Command-based invocation is not handled by this actor and always reports false.
		 */
		public boolean run(Context context, Command command) {
			return false;
		}

		/**
		 * This actor has no live preview, so preview always reports false.
		 */
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > Image Effect
	public class ImageEffectActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			// The match is on the exact simple class name. A subclass of Button, Spin or Slider
			// has its own simple name and falls through to false.
			if (control.getClass().getSimpleName().compareTo("Button") == 0) {
				HslAction action;
				Button button = (Button) control;
				if (button != null) {
					int id, id1, id2;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Grayscale}"); // 그레이스케일
					id1 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_BlackWhite}"); // 흑백
					id2 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Sepia}");
					// Control ids are looked up by string name on every call. Grayscale,
					// black-and-white and sepia each map to their own action, and all three are
					// run with an empty 551 set.
					if (button.getViewId() == id) {
						action = viewer.createAction(45523);

						if (action == null) {
							return false;
						}

						HncParameterSet pSet = new HncParameterSet(551);

						boolean bResult = true;

						bResult = action.runWithUpdatesPaused(pSet);

						viewer.releaseAction(action);

						return bResult;
					} else if (button.getViewId() == id1) {
						action = viewer.createAction(45525);

						if (action == null) {
							return false;
						}

						HncParameterSet pSet = new HncParameterSet(551);

						boolean bResult = true;

						bResult = action.runWithUpdatesPaused(pSet);

						viewer.releaseAction(action);

						return bResult;

					} else if (button.getViewId() == id2) {
						action = viewer.createAction(45524);

						if (action == null) {
							return false;
						}

						HncParameterSet pSet = new HncParameterSet(551);

						boolean bResult = true;

						bResult = action.runWithUpdatesPaused(pSet);

						viewer.releaseAction(action);

						return bResult;
					}
				}
			}

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id, id1;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Brightness}"); // 밝기
					id1 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Contrast}"); // 대비
					if (spin.getViewId() == id) {
						double brightness = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						// The spin value is a percentage and is stored as a fraction: 25 becomes
						// 0.25. Brightness uses key 40961 and contrast uses 40962 in the same set,
						// and each call sends only one of them.
						pBrightnessContrastSet.setFloat(40961, 10,
								(float) (brightness / 100));

						// Nesting order, from innermost to top: effect set, then image set, then
						// picture (40974), then OLE item (40966), then action set (40962). The key
						// in the image set picks the adjustment: 40967 for brightness/contrast,
						// 40971 for saturation, 40972 for colour temperature, 40970 for
						// sharpen/soften and 40969 for art effect.
						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						// Here the action is released through its own release() rather than
						// viewer.releaseAction.
						action.release();

						return result;
					} else if (spin.getViewId() == id1) {
						double contrast = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						pBrightnessContrastSet.setFloat(40962, 10,
								(float) (contrast / 100));

						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			if (control.getClass().getSimpleName().compareTo("Slider") == 0) {
				Slider slider = (Slider) control;
				if (slider != null) {
					int id, id1;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_BrightnessSlider}"); // 밝기
					id1 = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ContrastSlider}"); // 대비

					if (slider.getViewId() == id) {
						double cur = slider.getCur();

						// The slider is centred on 100 and converted to a signed percentage. For
						// example, cur 150 gives 50, which is stored as 0.5, and cur 0 gives -1.0.
						double brightness = cur - 100.0;

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						pBrightnessContrastSet.setFloat(40961, 10,
								(float) (brightness / 100));

						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					} else if (slider.getViewId() == id1) {
						double cur = slider.getCur();

						double contrast = cur - 100.0;

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pBrightnessContrastSet = new HncParameterSet(32777);
						pBrightnessContrastSet.setFloat(40962, 10,
								(float) (contrast / 100));

						pImageSet.setItemSet(40967, pBrightnessContrastSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > Saturation
	public class SaturationActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Saturation}"); // 채도
					if (spin.getViewId() == id) {
						double saturation = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pSaturationSet = new HncParameterSet(32780);
						pSaturationSet.setFloat(40961, 10,
								(float) (saturation / 100));

						pImageSet.setItemSet(40971, pSaturationSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > ColorTemperature
	public class ColorTemperatureActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ColorTemperature}"); // 색온도
					if (spin.getViewId() == id) {
						double colorTemperature = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pColorTemperatureSet = new HncParameterSet(32781);
						// Colour temperature is sent as an integer without scaling. The spin value
						// is truncated, not divided by 100.
						pColorTemperatureSet.setInt(40961,
								6, (int) colorTemperature);

						pImageSet.setItemSet(40972, pColorTemperatureSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > SharpenSoften
	public class SharpenSoftenActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) control;
				if (spin != null) {
					int id;
					id = FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_SharpenSoften}"); // 선명도
					if (spin.getViewId() == id) {
						double sharpenSoften = spin.getCur();

						HncParameterSet pActionSet = new HncParameterSet(32804);

						HncParameterSet pOleItemSet = new HncParameterSet(32788);

						HncParameterSet pPictureItemSet = new HncParameterSet(32787);

						HncParameterSet pImageSet = new HncParameterSet(32782);

						HncParameterSet pSharpenSoftenSet = new HncParameterSet(32779);
						pSharpenSoftenSet.setFloat(40961, 10,
								(float) (sharpenSoften / 100));

						pImageSet.setItemSet(40970, pSharpenSoftenSet);
						pPictureItemSet.setItemSet(40974, pImageSet);
						pOleItemSet.setItemSet(40966, pPictureItemSet);
						pActionSet.setItemSet(40962, pOleItemSet);

						HslAction action = viewer.createAction(45502);
						if (action == null)
							return false;

						boolean result = action
								.runWithUpdatesPaused(pActionSet);
						action.release();

						return result;
					}

				}
			}

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > ShapeWsResetSize
	public class ShapeWsResetSizeActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			return execute(viewer);
		}

		public boolean execute(HShow viewer) {
			HslAction action;
			boolean bSel = viewer.isSelectedInk();
			// When ink is selected, action 34720 is used instead of 45502, and the same parameter
			// layout is filled.
			action = viewer.createAction(bSel ? 34720 : 45502);
			if (action == null) {
				return false;
			}

			HncParameterSet ps = getDefaultSet(action);
			HncParameterSet psOriSize = null;

			// A failure to read the existing item is treated the same as a missing item. In both
			// cases a fresh 32797 set is created below.
			try {
				psOriSize = ps.getItemSet(40961);

			} catch (Exception e) {
			}
			if (psOriSize == null)
				psOriSize = new HncParameterSet(32797);

			// The flag is set to 1 on either the existing set or the new one. It is then written
			// back so the action receives it.
			psOriSize.setUInt(40976, 6, 1);

			ps.setItemSet(40961, psOriSize);

			boolean ret = executeSetAction(action, ps);

			return ret;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > ArtEffect List
	public class ArtEffectListActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			int index = -1;

			// Unlike the other actors, this one matches with instanceof, so subclasses of Button
			// and List are accepted too. The button is compared by getId(), not getViewId().
			if (control instanceof Button) {
				Button button = (Button) control;
				int id;
				id = FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDS_ShapeWS_No_Art_Effect}");

				if (button.getId() == id) {
					index = -1;
				} else {
					return false;
				}
			} else if (control instanceof List) {
				List list = (List) control;
				// List position 0 is the "no art effect" entry, so positions are shifted down by
				// one. Position 0 gives -1, which removes the effect. Position 1 gives effect[0] =
				// 3 (blur), and position 3 gives effect[2] = 13.
				index = list.getSelectedIndex() - 1;
			} else {
				return false;
			}

			viewer = (HShow) context;

			if (index == -1) {
				return viewer.executeAction(45602);
			} else {
				int[] effect = { 3, 12, 13, };

				HncParameterSet pActionSet = new HncParameterSet(32804);

				HncParameterSet pOleItemSet = new HncParameterSet(32788);

				HncParameterSet pPictureItemSet = new HncParameterSet(32787);

				HncParameterSet pImageSet = new HncParameterSet(32782);

				HncParameterSet pImageEffectSet = new HncParameterSet(32778);

				pImageEffectSet.setUInt(40961, 6, effect[index]);

				switch (effect[index]) {
				case 3: // Blur
					// Blur always applies a fixed radius of 10 when it is chosen from the list.
					pImageEffectSet.setUInt(40967, 6, 10);
					break;
				case 4: // Patchwork
					pImageEffectSet.setFloat(40962, 10, 0.0f);
					pImageEffectSet.setUInt(40968, 9, 4);
					pImageEffectSet.setUInt(40969, 9, 2);
					break;
				case 8: // Glow edges
					pImageEffectSet.setFloat(40962, 10, 0.15f);
					pImageEffectSet.setUInt(40973, 9, 3);
					break;
				case 12: // Sketch
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40981, 9, 2);
					break;
				case 13: // Soft portrait
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40982, 9, 5);
					pImageEffectSet.setUInt(40983, 9, 10);
					break;
				default:
					break;
				}
				pImageSet.setItemSet(40969, pImageEffectSet);
				pPictureItemSet.setItemSet(40974, pImageSet);
				pOleItemSet.setItemSet(40966, pPictureItemSet);
				pActionSet.setItemSet(40962, pOleItemSet);

				HslAction action = viewer.createAction(45502);
				if (action == null)
					return false;

				boolean result = action.runWithUpdatesPaused(pActionSet);
				action.release();

				return result;
			}

		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	// >> Shape > ArtEffect Combo
	public class ArtEffectComboActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			try {
				if (control instanceof ListCombo) {
					return execute(viewer, 0,
							((ListCombo) control).getSelectedIndex());
				} else {
					// Controls that are not a ListCombo pass position 0, which becomes index -1
					// and removes the art effect.
					return execute(viewer, 0, 0);
				}
			} catch (Exception e) {
				return false;
			}
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;

			// Live preview sends the hovered combo position in LParam. It goes through the same
			// shift by one and the same actions as run(), so previewing changes the picture
			// itself.
			return execute(viewer, 0, (int) data.getLParam());
		}

		private boolean execute(HShow viewer, int cmdId, int index) {
			// -1 means there is no command or no selection. Nothing is sent to the document in
			// that case.
			if ((cmdId == -1) || (index == -1))
				return false;

			if (FrameEngine.getInstance() == null)
				return false;

			// Combo position 0 stands for "no art effect", so it becomes -1 and takes the removal
			// branch. Position 2 gives index 1, which is effect 12. A position of -1 never gets
			// here because of the check above.
			index -= 1;

			boolean result;
			if (index < 0) {
				result = viewer.executeAction(45602);
			} else {
				int[] effect = { 3, 12, 13, };

				HncParameterSet pActionSet = new HncParameterSet(32804);

				HncParameterSet pOleItemSet = new HncParameterSet(32788);

				HncParameterSet pPictureItemSet = new HncParameterSet(32787);

				HncParameterSet pImageSet = new HncParameterSet(32782);

				HncParameterSet pImageEffectSet = new HncParameterSet(32778);

				pImageEffectSet.setUInt(40961, 6, effect[index]);

				switch (effect[index]) {
				case 3: // Blur
					pImageEffectSet.setUInt(40967, 6, 10);
					break;
				case 4: // Patchwork
					pImageEffectSet.setFloat(40962, 10, 0.0f);
					pImageEffectSet.setUInt(40968, 9, 4);
					pImageEffectSet.setUInt(40969, 9, 2);
					break;
				case 8: // Glow edges
					pImageEffectSet.setFloat(40962, 10, 0.15f);
					pImageEffectSet.setUInt(40973, 9, 3);
					break;
				case 12: // Sketch
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40981, 9, 2);
					break;
				case 13: // Soft portrait
					pImageEffectSet.setFloat(40962, 10, 0.f);
					pImageEffectSet.setUInt(40982, 9, 5);
					pImageEffectSet.setUInt(40983, 9, 10);
					break;
				default:
					break;
				}
				pImageSet.setItemSet(40969, pImageEffectSet);
				pPictureItemSet.setItemSet(40974, pImageSet);
				pOleItemSet.setItemSet(40966, pPictureItemSet);
				pActionSet.setItemSet(40962, pOleItemSet);

				HslAction action = viewer.createAction(45502);
				if (action == null)
					return false;

				result = action.runWithUpdatesPaused(pActionSet);
				action.release();

				// Only the apply branch refreshes the main frame's view with flag 1024. The
				// removal branch relies on executeAction alone.
				Frame frame = viewer.getMainFrame();
				if (frame != null) {
					FrameEngine
							.getInstance()
							.getCommandManager()
							.getUpdateManager()
							.updateView(
									frame,
									1024);
				}
			}

			return result;
		}
	}

	// >> Shape > ArtEffect
	public class ArtEffectActor implements IActor {
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			HShow viewer;
			if (context == null)
				return false;

			viewer = (HShow) context;
			int id, id1, id2, id3, id4, id5, id6, id7;
			id = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ArtTransparency}");
			id1 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_BlurRadius}");
			id2 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_PatchworkSize}");
			id3 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_PatchworkRadius}");
			id4 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GlowEdgesSmoothness}");
			id5 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SketchSize}");
			id6 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SoftPortraitSoftness}");
			id7 = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SoftPortraitWarmth}");

			HslAction action = viewer
					.createAction(viewer.isSelectedInk() ? 34720
							: 45502);
			if (action == null)
				return false;

			HncParameterSet ps = getDefaultSet(action);

			HncParameterSet psOleObjInfo = null, psPicture = null, psImg = null, psImgEft = null;
			// The current art-effect item is read from the action's default set, so parameters
			// this control does not change keep their present values. If any level of the path is
			// missing, psImgEft stays null.
			if (ps.itemExists(40962)) {
				psOleObjInfo = ps.getItemSet(40962);
				if (psOleObjInfo.itemExists(40966)) {
					psPicture = psOleObjInfo
							.getItemSet(40966);
					if (psPicture.itemExists(40974)) {
						psImg = psPicture
								.getItemSet(40974);
						if (psImg.itemExists(40969)) {
							psImgEft = psImg
									.getItemSet(40969);
						}
					}
				}
			}
			// A picture with no art effect has no effect parameter to change.
			if (psImgEft == null) {
				action.release();
				return false;
			}

			// The outgoing set carries only the image-effect branch. Other parts of the default
			// set are not sent.
			HncParameterSet psNew = new HncParameterSet(32804);
			HncParameterSet psOleObjInfoNew = new HncParameterSet(32788);
			HncParameterSet psPictureNew = new HncParameterSet(32787);
			HncParameterSet psImageNew = new HncParameterSet(32782);

			// Effect item that the spin with this view id changes
			int id_0 = 0;
			if (control.getViewId() == id) {
				id_0 = 40962;
			} else if (control.getViewId() == id1) {
				id_0 = 40967;
			} else if (control.getViewId() == id2) {
				id_0 = 40968;
			} else if (control.getViewId() == id3) {
				id_0 = 40969;
			} else if (control.getViewId() == id4) {
				id_0 = 40973;
			} else if (control.getViewId() == id5) {
				id_0 = 40981;
			} else if (control.getViewId() == id6) {
				id_0 = 40982;
			} else if (control.getViewId() == id7) {
				id_0 = 40983;
			}

			Spin spin;
			// Only Spin controls write a value. Any other control sends the effect item unchanged.
			if (control != null && control instanceof Spin) {
				spin = (Spin) control;
				if (spin != null) {
					// Transparency is a percentage stored as a fraction (40 becomes 0.4). Every
					// other effect parameter is sent as a whole number, truncated from the spin
					// value.
					if (control.getViewId() == id) {
						psImgEft.setFloat(id_0, 10,
								(float) (spin.getCur() / 100));
					} else {
						psImgEft.setInt(id_0, 9, (int) spin.getCur());
					}
				}
			}

			psImageNew.setItemSet(40969, psImgEft);
			psPictureNew.setItemSet(40974, psImageNew);
			psOleObjInfoNew.setItemSet(40966,
					psPictureNew);
			psNew.setItemSet(40962,
					psOleObjInfoNew);

			boolean result = action.runWithUpdatesPaused(psNew);

			action.release();

			return result;
		}

		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
  public class WsTextFillImageFromCameraActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null) {
        return false;
      }
      HShow editor = (HShow) context;
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // A random UUID gives each capture a distinct title in the media store.
      String name = UUID.randomUUID().toString() + ".png";
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.TITLE, name);
      values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
      // insert() on the content resolver may return null. That null is then passed as the output
      // extra and stored on the editor as is.
      Uri imageUri = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
      // With EXTRA_OUTPUT the camera writes the photo to this URI. The result Intent cannot be
      // relied on to carry it, so the editor keeps the URI for when the result arrives.
      editor.setUUIDImageUri(imageUri);
      // The result comes back under this request code. It must stay distinct from the gallery code
      // below and match whatever the editor checks in its result handling.
      editor.startActivityForResult(intent, HShow.REQUEST_TAKE_TEXT_CAMERA_IMG);
      return true;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }
  }

  public class WsTextFillImageAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      try {
        Slider val = (Slider) ctrl;
        // The slider's current value is passed as the transparency percentage. A control that is
        // not a Slider ends in false through the catch.
        return execute(editor, val.getCur());
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, float transparency) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();

      // A selected single chart uses a different action id from other selections. Every execute in
      // this class repeats this choice.
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);
      // text fill PS
      HncParameterSet fillPS = null;
      HncParameterSet texFillPS = null;
      HncParameterSet imagePS = null;
      HncParameterSet crdPS = null;

      // Each lookup depends on the one before it. If a level is absent the chain stops there, and
      // that level and every deeper one are rebuilt empty below. Any existing values beneath a
      // missing level are not reused.
      try {
        fillPS = defaultSet.getItemSet(40962);
        texFillPS = fillPS.getItemSet(40966);
        imagePS = texFillPS.getItemSet(40974);
        crdPS = imagePS.getItemSet(40962);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (texFillPS == null) {
        texFillPS = new HncParameterSet(32787);
      }
      if (imagePS == null) {
        imagePS = new HncParameterSet(32782);
      }
      if (crdPS == null) {
        crdPS = new HncParameterSet(32773);
      }

      // The slider gives a percentage and the set stores a fraction, so 35 becomes 0.35.
      crdPS.setFloat(40961, 10, transparency / 100.0f);
      // The sets are reattached from the innermost outward. A newly created set only reaches the
      // action once its parent is written into defaultSet.
      imagePS.setItemSet(40962, crdPS);
      texFillPS.setItemSet(40974, imagePS);
      // This selector on the fill set must agree with the branch written under it. Each actor in
      // this class pairs its own selector value with its own sub-set.
      fillPS.setUInt(40962, 6, 3);
      fillPS.setItemSet(40966, texFillPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

  public class WsTextFillImageTileModeActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      try {
        Check check = (Check) ctrl;
        // The check state is passed on as the stretch mode, which execute accepts only as 1 or 2.
        return execute(editor, check.getControlChecked());
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int stretchMode) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();

      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);
      HncParameterSet fillPS = null;
      HncParameterSet imageBrushPS = null;

      try {
        fillPS = defaultSet.getItemSet(40962);
        imageBrushPS = fillPS.getItemSet(40966);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (imageBrushPS == null) {
        // No brush set was found, so the helper fills a new one with the default image brush.
        imageBrushPS = UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));
      }

      // Only 1 and 2 are accepted. Any other state returns false before anything is written, and
      // the created action is not executed.
      if (stretchMode == 1) {
        imageBrushPS.setUInt(40966, 6, 0);
      } else if (stretchMode == 2) {
        // Mode 2 also attaches a child set with all four floats set to 0.
        HncParameterSet refrectionPS = new HncParameterSet(32769);
        refrectionPS.setFloat(40961, 10, 0.0f);
        refrectionPS.setFloat(40962, 10, 0.0f);
        refrectionPS.setFloat(40963, 10, 0.0f);
        refrectionPS.setFloat(40964, 10, 0.0f);
        imageBrushPS.setItemSet(40972, refrectionPS);
        imageBrushPS.setUInt(40966, 6, 1);
      } else {
        return false;
      }

      fillPS.setUInt(40962, 6, 3);
      fillPS.setItemSet(40966, imageBrushPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

  public class WsTextFillImageFromGalleryActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null) {
        return false;
      }
      HShow editor = (HShow) context;
      Intent intent = new Intent(Intent.ACTION_PICK);
      intent.setType("vnd.android.cursor.dir/image");
      // The gallery pick uses its own request code so its result is told apart from the camera
      // capture.
      editor.startActivityForResult(intent, HShow.REQUEST_TAKE_TEXT_IMG);
      return true;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }
  }

  public class WsTextFillTextureListComboActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      ListCombo list = (ListCombo) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int selectIdx = list.getSelectedIndex();
      boolean ret = execute(editor, selectIdx);
      // Clearing the selection to -1 after applying leaves the combo with no selected item. -1 is
      // also the value execute rejects.
      list.setSelectedIndex(-1);

      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      // For preview the index arrives in the LParam and is narrowed to int. It passes through the
      // same -1 check as a real selection.
      return execute(editor, (int) data.getLParam());
    }

    private boolean execute(HShow editor, int textureIdx) {
      if (textureIdx == -1)
        return false;

      FrameEngine engine = FrameEngine.getInstance();
      if (engine == null)
        return false;

      boolean isChart = editor.isSelectedOneChart();

      int actionId = isChart ? 39220 : 45665;

      // Texture fills go through the frame group UI action with the texture index, not through a
      // parameter set.
      boolean isRet = editor.ExecuteFrameGroupUIAction(actionId, 0, textureIdx);
      Frame mainFrame = editor.getMainFrame();
      if (mainFrame != null) {

        // The main frame is redrawn after the action. When there is no main frame the redraw is
        // skipped, but the action's own result is still returned.
        engine.getCommandManager().getUpdateManager().updateView(mainFrame, 1024);
      }

      return isRet;
    }
  }

  public class WsTextFillTextureListActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      List list = (List) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int selectIdx = list.getSelectedIndex();
      boolean ret = execute(editor, selectIdx);
      // This reads the selected index before it is reset to -1 on the next line. Swapping the two
      // lines would record -1 as the recent item.
      list.addRecent(list.getSelectedIndex());
      list.setSelectedIndex(-1);
      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      return execute(editor, (int) data.getLParam());
    }

    private boolean execute(HShow editor, int textureIdx) {
      if (textureIdx == -1)
        return false;

      FrameEngine engine = FrameEngine.getInstance();
      if (engine == null)
        return false;

      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39220 : 45665;
      boolean isRet = editor.ExecuteFrameGroupUIAction(actionId, 0, textureIdx);

      Frame mainFrame = editor.getMainFrame();
      if (mainFrame != null) {
        engine.getCommandManager().getUpdateManager().updateView(mainFrame, 1024);
      }
      return isRet;
    }
  }

  public class WsTextOutlineGradientPresetComboActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      ListCombo combo = (ListCombo) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;
      HShow editor = (HShow) context;
      int gradientIndex = combo.getSelectedIndex();
      boolean ret = execute(editor, gradientIndex);
      combo.setSelectedIndex(-1);
      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      return execute(editor, (int) data.getLParam());
    }

    private boolean execute(HShow editor, int idx) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();

      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillOutlinePS = null;
      HncParameterSet fillPS = null;
      HncParameterSet gradientFillPS = null;
      // resultPS is a scratch set that the editor fills through its native handle. Only its item
      // array is copied, so the other values already in the gradient set are kept.
      HncParameterSet resultPS = new HncParameterSet(32785);

      try {
        fillOutlinePS = defaultSet.getItemSet(40963);
        fillPS = fillOutlinePS.getItemSet(40971);
        gradientFillPS = fillPS.getItemSet(40964);
      } catch (Exception e) {
      }

      if (fillOutlinePS == null) {
        fillOutlinePS = new HncParameterSet(32789);
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (gradientFillPS == null) {
        gradientFillPS = new HncParameterSet(32785);
      }

      // presetGradientSet
      editor.getPresetGradientSet(idx, resultPS.handle);

      gradientFillPS.setItemArray(40968, resultPS.getItemArray(40968));
      fillPS.setItemSet(40964, gradientFillPS);
      // The gradient selector is written together with the gradient sub-set so the outline
      // switches to the gradient branch.
      fillPS.setUInt(40962, 6, 2);
      fillOutlinePS.setItemSet(40971, fillPS);
      defaultSet.setItemSet(40963, fillOutlinePS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

  public class WsTextOutlineSolidAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Slider slide = (Slider) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int transparency = slide.getCur();
      return execute(editor, transparency, slide);
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int alpha, Slider slide) {
      FrameEngine pEngine = FrameEngine.getInstance();
      if (null == pEngine) {
        return false;
      }
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillOutlinePS = null;
      HncParameterSet fillPS = null;
      HncParameterSet solidFillPS = null;
      HncParameterSet colorPS = null;
      try {
        fillOutlinePS = defaultSet.getItemSet(40963);
        fillPS = fillOutlinePS.getItemSet(40971);
        solidFillPS = fillPS.getItemSet(40963);
        colorPS = solidFillPS.getItemSet(40962);
      } catch (Exception e) {
      }
      if (fillOutlinePS == null) {
        fillOutlinePS = new HncParameterSet(32789);
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (solidFillPS == null) {
        solidFillPS = new HncParameterSet(32783);
      }

      // No solid color is stored yet, so the outline transparency needs a color to go with it.
      if (colorPS == null) {
        // fall back to the color currently chosen in the outline color picker
        Frame frame = editor.getMainFrame();
        if (frame != null) {
          Workspace work = frame.getWorkspace();
          if (work != null) {
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) work.getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(slide.getContext(), "{IDC_WS_TextOutlineColorPicker}"));
            colorPS = UpdateUtil.getColorSetFromColorPick(colorPicker, null);
          }
        }
      }

      // The slider percentage becomes a fraction, so 50 gives 0.5. The color set is written
      // alongside so the alpha applies to a definite color.
      solidFillPS.setFloat(40961, 10, alpha / 100.0f);
      solidFillPS.setItemSet(40962, colorPS);
      fillPS.setUInt(40962, 6, 1);
      fillPS.setItemSet(40963, solidFillPS);
      fillOutlinePS.setItemSet(40971, fillPS);
      defaultSet.setItemSet(40963, fillOutlinePS);

      return executeSetAction(hslAction, defaultSet);
    }
  }


  public class WsTextOutlineColorListActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;

      Frame frame = editor.getMainFrame();
      if (frame == null) {
        return false;
      }

      Workspace work = frame.getWorkspace();
      if (work == null) {
        return false;
      }

      try {
        ColorPickerCtrl colorPick = (ColorPickerCtrl) ctrl;
        HncParameterSet srcs = UpdateUtil.getColorSetFromColorPick(colorPick, null);
        try {
          // Picking an outline color from the list disables the outline transparency slider. If
          // the slider cannot be found, the error is ignored so the color is still applied.
          Slider slider = (Slider) work.getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
              .findById(FrameEngine.getInstance().getStringManager()
                  .getIdByString(colorPick.getContext(), "{IDC_WS_TextOutlineTransparentSlider}"));
          slider.setControlEnabled(false);
        } catch (Exception e) {
        }

        // A failing cast or color read is caught by the outer try and turns into false.
        return execute(editor, srcs);
      } catch (Exception e) {
      }
      return false;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      // During preview the color comes from the preview data rather than from a picker control.
      HncParameterSet srcs = UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
      return execute(editor, srcs);
    }

    private boolean execute(HShow editor, HncParameterSet srcs) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;
      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);
      // controls PS
      HncParameterSet fillOutlinePS = null;
      HncParameterSet fillPS = null;
      HncParameterSet solidFillPS = null;
      try {
        fillOutlinePS = defaultSet.getItemSet(40963);
        fillPS = fillOutlinePS.getItemSet(40971);
        solidFillPS = fillPS.getItemSet(40963);
      } catch (Exception e) {
      }

      if (fillOutlinePS == null) {
        fillOutlinePS = new HncParameterSet(32789);
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (solidFillPS == null) {
        solidFillPS = new HncParameterSet(32783);
      }

      // The new color replaces only the color child. Other values already in the solid fill set
      // stay as they were.
      solidFillPS.setItemSet(40962, srcs);
      fillPS.setUInt(40962, 6, 1);
      fillPS.setItemSet(40963, solidFillPS);
      fillOutlinePS.setItemSet(40971, fillPS);
      defaultSet.setItemSet(40963, fillOutlinePS);

      return executeSetAction(hslAction, defaultSet);
    }
  }


  public class WsTextNoOutlineActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      Button button = (Button) ctrl;
      boolean checked = button.getChecked();
      boolean ret = true;
      // A checked button removes the outline through the frame action. Tapping it again while
      // already on would uncheck it, so it is forced back to checked and nothing else happens. ret
      // stays true in that case.
      if (checked) {
        ret = editor.SetFrameActionColorEmpty(editor.isSelectedOneChart() ? 39229 : 45674);
      } else {
        // the button stays pressed when tapped again
        button.setChecked(true);
      }
      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }
  }


  public class WsTextHatchForegroundAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Slider slide = (Slider) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int transparency = slide.getCur();
      return execute(editor, transparency, slide);
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int alpha, Slider slide) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillPS = null;
      HncParameterSet hatchPS = null;
      try {
        fillPS = defaultSet.getItemSet(40962);
        hatchPS = fillPS.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (hatchPS == null) {
        hatchPS = new HncParameterSet(32786);
      }
      // The foreground alpha goes under its own key in the hatch set. The background actor writes
      // a different key, so the two sliders do not overwrite each other. For example 20 gives 0.2.
      hatchPS.setFloat(40964, 10, alpha / 100.0f);
      fillPS.setUInt(40962, 6, 4);
      fillPS.setItemSet(40965, hatchPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }


  public class WsTextHatchBackgroundAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Slider slide = (Slider) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int transparency = slide.getCur();
      return execute(editor, transparency, slide);
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int alpha, Slider slide) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;
      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillPS = null;
      HncParameterSet hatchPS = null;
      try {
        fillPS = defaultSet.getItemSet(40962);
        hatchPS = fillPS.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (hatchPS == null) {
        hatchPS = new HncParameterSet(32786);
      }

      // This is the background counterpart of the foreground alpha, with the same percent to
      // fraction scaling.
      hatchPS.setFloat(40965, 10, alpha / 100.0f);
      fillPS.setUInt(40962, 6, 4);
      fillPS.setItemSet(40965, hatchPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

  public class WsTextHatchBackgroundColorListActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      try {
        ColorPickerCtrl colorPick = (ColorPickerCtrl) ctrl;
        HncParameterSet srcs = UpdateUtil.getColorSetFromColorPick(colorPick, null);
        return execute(editor, srcs);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      // Preview builds the color from the preview data, the same way the outline color list does.
      HncParameterSet srcs = UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
      return execute(editor, srcs);
    }

    private boolean execute(HShow editor, HncParameterSet srcs) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;
      HncParameterSet defaultSet = getDefaultSet(hslAction);
      // controls PS
      HncParameterSet fillPS = null;
      HncParameterSet hatchPS = null;
      try {
        fillPS = defaultSet.getItemSet(40962);
        hatchPS = fillPS.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (hatchPS == null) {
        hatchPS = new HncParameterSet(32786);
      }

      // Only the color child of the hatch set is replaced. Alpha values stored in the same set are
      // left untouched.
      hatchPS.setItemSet(40963, srcs);
      fillPS.setUInt(40962, 6, 4);
      fillPS.setItemSet(40965, hatchPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

	
	public class WsTextFillGradientLinearDirectionActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;
			Button pBtn;
			HShow pShow = (HShow)pContext;
			try {
				pBtn = ( Button ) pCtrl;
				return execute( pShow, pBtn );

			}
			catch( Exception e ) { }
			return false;
		}

		private boolean execute( HShow pShow, Button pBtn )
		{
			FrameEngine pEngine = FrameEngine.getInstance();
			if( pEngine == null )
				return false;

			float fAngle = 0;
			// The button's view id picks the gradient angle, e.g. Direction1 gives 45 and
			// Direction7 gives 0. Any other button returns false before an action is created.
			if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection1}"))				fAngle = 45;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection2}"))	fAngle = 135;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection3}"))	fAngle = 315;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection4}"))	fAngle = 225;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection5}"))	fAngle = 90;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection6}"))	fAngle = 270;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection7}"))	fAngle = 0;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection8}"))	fAngle = 180;
			else
				return false;

			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );

			HncParameterSet		pFillSet = null;
			HncParameterSet 	pGradation = null;

			// If the default set has no fill, the exception leaves both locals null and new sets
			// are built below. The same happens if the fill set has no gradient.
			try{
				pFillSet = pSet.getItemSet( 40962 );
				pGradation = pFillSet.getItemSet( 40964 );
			} catch( Exception e ) { }

			if( pFillSet == null )
				pFillSet = new HncParameterSet( 32788 );

			if( pGradation == null )
			{
				pGradation = new HncParameterSet( 32785 );

				{
					Frame pFrame = pShow.getMainFrame();
					if( pFrame != null ) {
						Workspace pWSpac = pFrame.getWorkspace();
						if( pWSpac != null ) {
							// Any exception from this lookup chain reaches the catch in run, which
							// returns false without executing the action.
							GradationSlider pGSlider = (GradationSlider)pWSpac.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById( pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradationSlider}") );
							// When the selection has no gradient yet, the stops are taken from the
							// slider shown in the current tab.
							pGradation.setItemArray( 40968, GradientBrushUtil.getGradientStops( pGSlider ) );
						}
					}
				}
			}

			// A new transform with all four values at 0 replaces whatever transform the gradient
			// already had.
			HncParameterSet pTrans = new HncParameterSet( 32769 );
			pTrans.setFloat( 40961, 10, 0 );
			pTrans.setFloat( 40962, 10, 0 );
			pTrans.setFloat( 40963, 10, 0 );
			pTrans.setFloat( 40964, 10, 0 );
			pGradation.setItemSet( 40965, pTrans );

			// A nonzero value in item 40961 is reset to 0; a zero value is left alone. The third
			// argument is the stored value, as with fAngle below.
			if( pGradation.getUInt( 40961 ) != 0 )
				pGradation.setUInt( 40961, 6, 0 );
			pGradation.setFloat( 40962, 10, fAngle );

			// The gradient actors write 2 into fill item 40962, and the solid-color actors write
			// 1.
			pFillSet.setUInt( 40962, 6, 2 );
			pFillSet.setItemSet( 40964, pGradation );
			pSet.setItemSet( 40962 , pFillSet );

			return executeSetAction( pAction, pSet );
		}


		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextFillGradientPresetListActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			List pList = ( List ) pCtrl;

			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;

			boolean result = false;
			result = execute( ( HShow )pContext, pList.getSelectedIndex() );

			// The index is added to the recent list before the selection is cleared. Swapping
			// these two calls would record -1.
			pList.addRecent( pList.getSelectedIndex() );
			pList.setSelectedIndex( -1 );
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;
			
			// Preview takes the index from the preview data rather than the list selection. It
			// leaves the recent list and the selection untouched.
			return execute( ( HShow ) pContext, (int) data.getLParam() );
		}

		private boolean execute( HShow pShow, int nIndex )
		{
			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );
			HncParameterSet pFmtPreset = new HncParameterSet( 32785 );
			HncParameterSet 	pFillSet = null;
			HncParameterSet		pGradation = null;

			try{
				pFillSet = pSet.getItemSet( 40962 );
				pGradation = pFillSet.getItemSet( 40964 );
			} catch( Exception e ) { }

			if( pFillSet == null )
				pFillSet = new HncParameterSet( 32788 );

			if( pGradation == null )
				pGradation = new HncParameterSet( 32785 );

			// The preset is loaded into a scratch set. Only its stop array, 40968, is copied, so
			// the other items of the current gradient are kept.
			pShow.getPresetGradientSet( nIndex, pFmtPreset.handle );

			pGradation.setItemArray( 40968, pFmtPreset.getItemArray( 40968 ) );

			pFillSet.setItemSet( 40964, pGradation );

			pFillSet.setUInt( 40962, 6, 2 );
			pSet.setItemSet( 40962, pFillSet );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	};
    /**
     * Handles the transformation spins (size, rotation, position) and the aspect-ratio checks,
     * told apart by view id.
     */
    public class TransformationActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		FrameEngine eng = FrameEngine.getInstance();
    		boolean result = false;
    		if (eng == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		// Dispatch is on the exact simple class name, so a subclass of Spin or Check with
    		// another name matches neither branch and the method returns false.
    		if (ctrl.getClass().getSimpleName().compareTo("Spin") == 0) {
    			Spin spin = (Spin)ctrl;
    			if (spin == null) {
    				return false;
    			}
    			// View ids are resolved from string keys on every call, so each key must match the
    			// one the spin was created with.
    			int id1 = eng.getStringManager().getIdByString(con, "{IDC_WS_Width}");
    			int id2 = eng.getStringManager().getIdByString(con, "{IDC_WS_Height}");
    			int id3 = eng.getStringManager().getIdByString(con, "{IDC_WS_Rotation}");				
    			int id4 = eng.getStringManager().getIdByString(con, "{IDC_WS_Horizontal_Position}");
    			int id5 = eng.getStringManager().getIdByString(con, "{IDC_WS_Vertical_Position}");
    			if (spin.getViewId() == id1) {
    				//width
    				HslAction hslAction = hshow.createAction(45480);
                    if (hslAction == null) {
                    	return false;
                    }
                    double val = spin.getCur();
                    HncParameterSet hpsParam = new HncParameterSet(551);
                    // The spin works in millimetres, and the value goes through MmToLogical before
                    // the float cast.
                    hpsParam.setFloat(16384, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val) );

                    boolean res = hslAction.runWithUpdatesPaused(hpsParam);
                    hshow.releaseAction(hslAction);
                    return res;
    			} else if (spin.getViewId() == id2) {
    				// height
    				HslAction hslAction = hshow.createAction(45481);
                    if (hslAction == null) {
                    	return false;
                    }
                    double val = spin.getCur();
                    HncParameterSet hpsParam = new HncParameterSet(551);
                    hpsParam.setFloat(16385, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val) );

                    boolean res = hslAction.runWithUpdatesPaused(hpsParam);
                    hshow.releaseAction(hslAction);
                    return res;
    			} else if (spin.getViewId() == id3) {
    				// angle
    				double val = spin.getCur();
                    
    				// Rotation is nested: the outer set 32804 holds set 32797 under item 40961,
    				// and the angle is sent unconverted. The hpos and vpos branches use the same
    				// nesting with items 40961 and 40962.
    				HncParameterSet hScrollActorSet = new HncParameterSet( 32804);
                    HncParameterSet rotateGeneralSet = new HncParameterSet( 32797);
                    rotateGeneralSet.setFloat( 40967, 10, (float)val);
                    hScrollActorSet.setItemSet( 40961, rotateGeneralSet);
                    HslAction p_hslAction = hshow.createAction(45502);
                    if ( p_hslAction == null)
                    {
                        return false;
                    }
                    
                    boolean bResult = p_hslAction.runWithUpdatesPaused(hScrollActorSet);
                    p_hslAction.release();
                    return bResult;
    			} else if (spin.getViewId() == id4) {
    				// hpos
    				double val = spin.getCur();
                    
    				HncParameterSet hScrollActorSet = new HncParameterSet( 32804);
                    HncParameterSet rotateGeneralSet = new HncParameterSet( 32797);
                    rotateGeneralSet.setFloat( 40961, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val));
                    hScrollActorSet.setItemSet( 40961, rotateGeneralSet);
                    HslAction p_hslAction = hshow.createAction(45502);
                    if ( p_hslAction == null)
                    {
                        return false;
                    }
                    
                    result = p_hslAction.runWithUpdatesPaused(hScrollActorSet);
                    p_hslAction.release();
    			}
    			// This is a separate if, not part of the chain above, so it is also tested after
    			// the hpos branch; result keeps any earlier outcome and is what gets returned when
    			// no action can be created here.
    			if (spin.getViewId() == id5) {
    				// vpos
    				double val = spin.getCur();
                    
    				HncParameterSet hScrollActorSet = new HncParameterSet( 32804);
                    HncParameterSet rotateGeneralSet = new HncParameterSet( 32797);
                    rotateGeneralSet.setFloat( 40962, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val));
                    hScrollActorSet.setItemSet( 40961, rotateGeneralSet);
                    HslAction p_hslAction = hshow.createAction(45502);
                    if ( p_hslAction == null)
                    {
                        return result;
                    }
                    
                    result = p_hslAction.runWithUpdatesPaused(hScrollActorSet);
                    p_hslAction.release();
    			}
    		}
    		
    		if (ctrl.getClass().getSimpleName().compareTo("Check") == 0) {
    			Check c = (Check)ctrl;
    			if (c == null) {
    				return false;
    			}
    			int id1 = eng.getStringManager().getIdByString(con, "{IDC_WS_Lock_Aspect_Ratio}");
    			int id2 = eng.getStringManager().getIdByString(con, "{IDC_WS_Relative_Original_Picture_Size}");
    			if (c.getViewId() == id1) {
    				// The parameter set is sent empty, so only the action id carries the request.
    				HslAction hslAction = hshow.createAction(45482);
                    if (hslAction == null) {
                    	return false;
                    }
                    HncParameterSet hpsParam = new HncParameterSet(551);

                    boolean res = hslAction.runWithUpdatesPaused(hpsParam);
                    hshow.releaseAction(hslAction);
                    return res;
    			} else if (c.getViewId() == id2) {
					HslAction p_hslAction = hshow.createAction(45520);
					if (p_hslAction == null) {
						return false;
					}
				}
    		}
    		// False unless the hpos or vpos branch ran an action.
    		return result;
    	}

    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    }
    
    /**
     * Sets 3D rotation and field of view inside sub-set 40976 of the action's default set.
     */
    public class Ws3DRotationActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		Spin spin = (Spin)ctrl;
    		if (spin == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action;
    		// With ink selected, action 34720 is used instead of 45502. The other actors that read
    		// a default set follow the same rule.
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
            
    		if (action == null) {
    			return false;
    		}
            
            HncParameterSet hpsParam = getDefaultSet(action);
            HncParameterSet hps3D = null;
            // An existing 3D sub-set is edited in place so its other values survive, and a null
            // entry is replaced by an empty set.
            if (hpsParam.itemExists(40976)) {
            	hps3D = hpsParam.getItemSet(40976);
            	if (hps3D == null) {
            		hps3D = new HncParameterSet(40976);
            	}
            }
            int id1 = e.getStringManager().getIdByString(con, "{IDC_WS_3DRotationX}");
            int id2 = e.getStringManager().getIdByString(con, "{IDC_WS_3DRotationY}");
            int id3 = e.getStringManager().getIdByString(con, "{IDC_WS_3DRotationZ}");
            int id4 = e.getStringManager().getIdByString(con, "{IDC_WS_3DFieldOfView}");
            double val = spin.getCur();
            // X, Y, Z and field of view go to items 40964, 40963, 40965 and 40962. The X and Y ids
            // are not in axis order. Values are passed in spin units without conversion.
            if (spin.getViewId() == id1) {
            	hps3D.setFloat(40964, 10, (float)val);
            } else if (spin.getViewId() == id2) {
            	hps3D.setFloat(40963, 10, (float)val);
            } else if (spin.getViewId() == id3) {
            	hps3D.setFloat(40965, 10, (float)val);
            } else if (spin.getViewId() == id4) {
            	hps3D.setFloat(40962, 10, (float)val);
            } else {
            	action.release();
               	return false;
            }
            // The edited sub-set is written back so the whole default set, not just the 3D part,
            // is sent to the action.
            hpsParam.setItemSet(40976, hps3D);
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Writes the depth size into sub-set 40977 of the action's default set.
     */
    public class WsDepthSizeActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		Spin c = (Spin)ctrl;
    		if (c == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
    		if (action == null) {
    			return false;
    		}
    		
            HncParameterSet hpsColorFormat = null;
            HncParameterSet hpsParam = getDefaultSet(action);
            if (hpsParam.itemExists(40977)) {
            	hpsColorFormat = hpsParam.getItemSet(40977);
            	if (hpsColorFormat == null) {
            		hpsColorFormat = new HncParameterSet(32803);
            	}
            }
            double val = c.getCur();
            // The spin value is scaled by 12700 per unit before it is stored, e.g. 2 becomes
            // 25400.
            hpsColorFormat.setFloat(40964, 10, (float)(val * 12700) );
            hpsParam.setItemSet(40977, hpsColorFormat);
            
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Writes the depth color into sub-set 40977, under 40965, of the action's default set.
     */
    public class DepthColorListActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		ColorPickerCtrl c = (ColorPickerCtrl)ctrl;
    		if (c == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
            
    		if (action == null) {
    			return false;
    		}
    		
            HncParameterSet hpsParam = getDefaultSet(action);
            HncParameterSet hps = null;
            HncParameterSet hsFillParam = null;
            // When item 40977 is absent, hps stays null and the second call throws; the catch
            // leaves both sets null so the checks below create fresh ones.
            try {
            	hps = hpsParam.getItemSet(40977);
            	hsFillParam = hps.getItemSet(40965);
            } catch (Exception e) {
            	// missing sets are created below
            }
            if (hps == null) {
            	hps = new HncParameterSet(32803);
            }

            if (hsFillParam == null) {
            	hsFillParam = new HncParameterSet(40965);
            }

            // The color set comes from the picker alone, with no reference button.
            hps.setItemSet(40965,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(c, null) );

            hpsParam.setItemSet(40977, hps);
            
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	/**
    	 * Builds the same change as run, using the same color builder rather than the preview
    	 * variant, and runs it.
    	 */
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = livedata.getControl().getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		ColorPickerCtrl ctrl = (ColorPickerCtrl)livedata.getControl();
    		if (ctrl == null) {
    			return false;
    		}
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
            
    		if (action == null) {
    			return false;
    		}
    		
            HncParameterSet hpsParam = getDefaultSet(action);
            HncParameterSet hps = null;
            HncParameterSet hsFillParam = null;
            try {
            	hps = hpsParam.getItemSet(40977);
            	hsFillParam = hps.getItemSet(40965);
            } catch (Exception ex) {
            	// missing sets are created below
            }
            if (hps == null) {
                hps = new HncParameterSet(32803);
            }

            if (hsFillParam == null) {
            	hsFillParam = new HncParameterSet(40965);
            }
            // The livedata passed to this method is not given to the color builder.
            hps.setItemSet(40965,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl, null) );
            
            hpsParam.setItemSet(40977, hps);
            
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Applies the glow color picked in a color picker, with the selected tab's glow button as
     * reference.
     */
    public class NeonColorListActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		ColorPickerCtrl c = (ColorPickerCtrl)ctrl;
    		if (c == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		HncParameterSet hps1 = new HncParameterSet(32804);
    		HncParameterSet hps2 = new HncParameterSet(32795);
    		HncParameterSet hps3 = new HncParameterSet(32791);
    		new HncParameterSet(32772);
            // The color set is built against the glow color button on the selected workspace tab,
            // found by its string id.
            hps3.setItemSet(40961,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(c,
                    (ColorButton)(ti.findById(e.getStringManager().getIdByString(con, "{IDC_WS_GlowColorButton}")))) );
            // Nesting is 32804 holding 32795 under 40964, which holds 32791 under 40972, which
            // holds the color set under 40961. It is built from scratch rather than from the
            // action's default set, and action 45502 is used even when ink is selected.
            hps2.setItemSet(40972, hps3);
            hps1.setItemSet(40964, hps2);
            
            HslAction action = hshow.createAction(45502);

            boolean res = action.runWithUpdatesPaused(hps1);
            hshow.releaseAction(action);
            return res;
    	}

    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		ColorPickerCtrl ctrl = (ColorPickerCtrl)livedata.getControl();
    		if (ctrl == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = livedata.getControl().getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		HncParameterSet hps1 = new HncParameterSet(32804);
    		HncParameterSet hps2 = new HncParameterSet(32795);
    		HncParameterSet hps3 = new HncParameterSet(32791);
    		new HncParameterSet(32772);
            // Same nesting as run, but the color comes from the preview builder, which also
            // receives livedata.
            hps3.setItemSet(40961,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(ctrl,
                    (ColorButton)(ti.findById(e.getStringManager().getIdByString(con, "{IDC_WS_GlowColorButton}"))), livedata) );
            hps2.setItemSet(40972, hps3);
            hps1.setItemSet(40964, hps2);
            
            HslAction action = hshow.createAction(45502);

            boolean res = action.runWithUpdatesPaused(hps1);
            hshow.releaseAction(action);
            return res;
    	}
    }
    
    /**
     * Sends a fixed bevel setting of 1 through action 45502. The control's own value is not read.
     */
    public class BevelCommandActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action = hshow.createAction(45502);
    		if (action == null) {
    			return false;
    		}
    		HncParameterSet hpsParam = new HncParameterSet(32804);
    		HncParameterSet hpsFormat = new HncParameterSet(32795);
    		HncParameterSet hpsBevel = new HncParameterSet(32802);
    		// The bevel set is stored under item 32802, the same number as its set id, unlike the
    		// other nested sets here.
    		hpsBevel.setUInt(40961, 6, 1);
    		hpsFormat.setItemSet(32802, hpsBevel);
    		hpsParam.setItemSet(40964, hpsFormat);
    		
    		boolean res =  action.runWithUpdatesPaused(hpsParam);
    		hshow.releaseAction(action);
    		return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Sets the shadow color inside the 40964/40971/40963 chain of the action's default set.
     */
    public class ShadowColorListActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		ColorPickerCtrl c = (ColorPickerCtrl)ctrl;
    		if (c == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		HncParameterSet hpsShadow = new HncParameterSet(32795);
    		HncParameterSet hpsParam = new HncParameterSet(32790);
    		HncParameterSet hpsColorFormat = new HncParameterSet(32772);
    		
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
    		if (action == null) {
    			return false;
    		}
    		
            // An existing shadow set and its 40971 sub-set replace the fresh sets built above, so
            // their other values are kept. Where an item is missing, the fresh set is used. An
            // item that is present but null aborts with false.
            HncParameterSet hpsParam1 = getDefaultSet(action);
            if (hpsParam1.itemExists(40964)) {
            	hpsShadow = hpsParam1.getItemSet(40964);
            	if (hpsShadow == null) {
            		return false;
            	} else {
            		if (hpsShadow.itemExists(40971)) {
            			hpsParam = hpsShadow.getItemSet(40971);
            			if (hpsParam == null) {
            				return false;
            			} else {
            				if (hpsParam.itemExists(40963) && hpsParam.getItemSet(40963) == null) {
                    			return false;
            				}
            			}
            		}
            	}
            }
          
    		// The picked color is resolved against the shadow color button on the selected tab.
    		ColorButton refCtrl = (ColorButton)(ti.findById(FrameEngine.getInstance().getStringManager().getIdByString(con, "{IDC_WS_ShadowColorButton}")));
    		hpsParam.setItemSet(40963,
    		        com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(c, refCtrl ));
            hpsShadow.setItemSet(40971, hpsParam);
            
            hpsParam1.setItemSet(40964, hpsShadow);
    		
    		boolean res = action.runWithUpdatesPaused(hpsParam1);
    		
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = livedata.getControl().getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		ColorPickerCtrl ctrl = (ColorPickerCtrl)livedata.getControl();
    		if (ctrl == null) {
    			return false;
    		}
    		HncParameterSet hpsShadow = new HncParameterSet(32795);
    		HncParameterSet hpsParam = new HncParameterSet(32790);
    		HncParameterSet hpsColorFormat = new HncParameterSet(32772);
    		
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
    		if (action == null) {
    			return false;
    		}
    		
            // Same walk as in run: existing shadow sub-sets are kept and edited, missing ones fall
            // back to the fresh sets, and present-but-null entries abort.
            HncParameterSet hpsParam1 = getDefaultSet(action);
            if (hpsParam1.itemExists(40964)) {
            	hpsShadow = hpsParam1.getItemSet(40964);
            	if (hpsShadow == null) {
            		return false;
            	} else {
            		if (hpsShadow.itemExists(40971)) {
            			hpsParam = hpsShadow.getItemSet(40971);
            			if (hpsParam == null) {
            				return false;
            			} else {
            				if (hpsParam.itemExists(40963) && hpsParam.getItemSet(40963) == null) {
                    			return false;
            				}
            			}
            		}
            	}
            }
          
    		ColorButton refCtrl = (ColorButton)(ti.findById(FrameEngine.getInstance().getStringManager().getIdByString(con, "{IDC_WS_ShadowColorButton}")));
    		hpsParam.setItemSet(40963,
    		        com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(ctrl, refCtrl, livedata));
            hpsShadow.setItemSet(40971, hpsParam);
            
            hpsParam1.setItemSet(40964, hpsShadow);
    		
    		boolean res = action.runWithUpdatesPaused(hpsParam1);
    		
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }	

    /**
     * Static helper for gradation sliders, which cannot be instantiated. nDialogType picks object
     * fill (0) or object outline (1).
     */
    static class  WS_GradationSliderActor
    {
    	public static final int ObjectFill = 0;
    	public static final int ObjectOutline = 1;
    	
    	private WS_GradationSliderActor( )
    	{
    		
    	}
    	
    	/**
    	 * A view id of 0 is rejected before any action is created.
    	 */
    	public static boolean gradationSliderCommand(IControl ctrl, int nDialogType)
    	{
    		if (ctrl.getViewId() == 0) {
    			return false;
    		}
    		
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		
    		HncParameterSet hpsObjectAttr = new HncParameterSet(32804);
			HslAction hslAction = hshow.createAction(45502);
		    // The parameter set takes the action's own set id and is filled by isDefault. The
		    // action is released before a second one is created to run the edited set.
		    HncParameterSet hps_defaultParam = new HncParameterSet(hslAction.getSetId());
	          
		    hslAction.isDefault(hps_defaultParam);

		    hslAction.release();
		    
		    // Item 40974 is dropped from the read-back default set so it is not sent back with
		    // this change.
		    hps_defaultParam.removeItem(40974);
	         
	         switch (nDialogType) {
	         case ObjectFill:
	        	 HncParameterSet hpsBlipFill = new HncParameterSet(32788);
	        	 HncParameterSet hpsBlipFillProperties = new HncParameterSet(32785);
	        	 // Existing fill properties are reused only when the current fill type (40962) is
	        	 // already 2. Otherwise fresh properties replace them, and the type is then forced
	        	 // to 2 below.
	        	 if (hps_defaultParam.itemExists(40962)) {
	        		 hpsBlipFill = hps_defaultParam.getItemSet(40962);
	        		 if (hpsBlipFill == null) {
	        			 return false;
	        		 } else if (hpsBlipFill.getUInt(40962) == 2) {
	        			 hpsBlipFillProperties = hpsBlipFill.getItemSet(40964);
	        		 }
	        	 }
	        	 hpsBlipFillProperties.setItemArray(40968, GradientBrushUtil.getGradientStops((GradationSlider)ctrl));
	        	 hpsBlipFill.setUInt(40962, 6, 2);
	        	 hpsBlipFill.setItemSet(40964, hpsBlipFillProperties);
	        	 hps_defaultParam.setItemSet(40962, hpsBlipFill);
	 			 break;
	         case ObjectOutline:
	        	 HncParameterSet hpsShape = new HncParameterSet(32789);
	        	 HncParameterSet hpsBlipFillShape = new HncParameterSet(32788);
	        	 HncParameterSet hpsBlipFillPropertiesShape = new HncParameterSet(32785);
	        	 if (hps_defaultParam.itemExists(40963)) {
	        		 hpsShape = hps_defaultParam.getItemSet(40963);
	        		 if (hpsShape == null) {
	        			 return false;
	        		 } else if (hpsShape.itemExists(40971)) {
		        		 hpsBlipFillShape = hpsShape.getItemSet(40971);
		        		 if (hpsBlipFillShape == null) {
		        			 return false;
		        		 } else if (hpsBlipFillShape.getUInt(40962) == 2) {
		        			 hpsBlipFillPropertiesShape = hpsBlipFillShape.getItemSet(40964);
		        		 }
	        		 }
	        	 }
	        	 hpsBlipFillPropertiesShape.setItemArray(40968, GradientBrushUtil.getGradientStops((GradationSlider)ctrl));
	        	 hpsBlipFillShape.setUInt(40962, 6, 2);
	        	 hpsBlipFillShape.setItemSet(40964, hpsBlipFillPropertiesShape);
	        	 hpsShape.setItemSet(40971, hpsBlipFillShape);
	        	 hps_defaultParam.setItemSet(40963, hpsShape);
	        	break;
	         // Any other dialog type still runs the default set, minus 40974, with no gradient
	         // change.
	         default:
	        	 break;
	         }
			 
			 HslAction hslActor1 = hshow.createAction(45502);
					
	         boolean nRet = hslActor1.runWithUpdatesPaused(hps_defaultParam);
	         hslActor1.release();
	         
	         // The frame tab is refreshed whatever nRet is.
	         hshow.updateFrameTab(true);
	         return nRet;
    	}
    }

	static class WS_SliderActor {
		private WS_SliderActor() {
			
		}
		
		public final static int ObjectSolidAlpha		= 0;
		public final static int ObjectTextureAlpha		= 1;
		public final static int OutlineSolidAlpha		= 2;
		
		/**
		 * Applies the slider position as an alpha to one fill kind, picked by value
		 * (ObjectSolidAlpha, ObjectTextureAlpha or OutlineSolidAlpha), and returns the action's
		 * result. Any other value runs the current settings unchanged.
		 */
		public static boolean sliderCommand(IControl ctrl, int value) {
			if (ctrl.getViewId() == 0) return false;
			
			Context ctx = ctrl.getViewContext();
			if(ctx == null)		return false;
			
			// The view context must be an HShow; any other context throws ClassCastException here.
			HShow showctx = (HShow)ctx;
			
			float pos = ((Slider)ctrl).getCur();
			HncParameterSet param = new HncParameterSet(32804);
			HslAction sheetAction = showctx.createAction(45502);
			HncParameterSet cur_param = new HncParameterSet(sheetAction.getSetId());
			// Fills cur_param with the current settings, so keys this method does not touch keep
			// their present values when the whole set is run.
			sheetAction.isDefault(cur_param);	//현재 Setting 값
			sheetAction.release();
			// 40974 is dropped from the set before it is run again.
			cur_param.removeItem(40974);	//40974 항목 제거
			
			// Changes are written into the current setting and run as a whole
			switch(value) {
			case ObjectSolidAlpha:
				Frame mainFrame1 = showctx.getMainFrame();
				if(mainFrame1 == null) return false;
				Workspace ws1 = mainFrame1.getWorkspace();
				if(ws1 == null) return false;
				
	            TabItem ti1 = ws1.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
	            if(ti1 == null) return false;
	            
	            //현재 Param과 Item Param, Color Param
	            HncParameterSet obj_param = new HncParameterSet(32788);
	            HncParameterSet mth_param = new HncParameterSet(32783);
	            HncParameterSet solid_param = new HncParameterSet(32772);
	            
	            ColorPickerCtrl cur_color = (ColorPickerCtrl)ti1.findById((FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_ShapeColorPicker}")));
	            // The picker's color is only the fallback. An existing solid-fill color below
	            // replaces it, so only the alpha changes.
	            solid_param = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(cur_color, null);
	            
	            //현재 Param생성
	            if(cur_param.itemExists(40962)) { //Object Solid Fill
	                obj_param = cur_param.getItemSet(40962);
	                if(obj_param.getUInt(40962) == 1) {//Fill Type(Solid=1, Texture=3)
	                    mth_param = obj_param.getItemSet(40963); // Solid Fill에 존재하는 알파값 찾기.
	                    if (mth_param.itemExists(40962)) { // Solid Fill의 Parameter값에 This값이 존재하면 이값을 끌어옴...
	                        solid_param = mth_param.getItemSet(40962);
	                    }
	                }
	            }
	            
	            // Slider position is scaled to 0..1, e.g. 40 becomes 0.4f.
	            mth_param.setFloat(40961, 10, (float) (pos/100.0f));
	            mth_param.setItemSet(40962, solid_param);
	            
	            obj_param.setUInt(40962, 6, 1);	//Solid Fill
	            obj_param.setItemSet(40963, mth_param);
	            cur_param.setItemSet(40962, obj_param);
				break;
			case ObjectTextureAlpha:
				HncParameterSet obj_param2		= new HncParameterSet(32788);	//Current Obj Param
	            HncParameterSet mth_param2		= new HncParameterSet(32787);	//Current Fill Method Param
	            HncParameterSet effect_param	= new HncParameterSet(32782);	//Current Effect Param
	            HncParameterSet alpha_param		= new HncParameterSet(32773);	//Current Alpha Param

	            //Texture Fill Mode
	            if(cur_param.itemExists(40962)) { //Get Obj Property
	            	obj_param2 = cur_param.getItemSet(40962);
	                
	            	if(obj_param2.itemExists(40966)) {	//New Param(40966)이 존재하면...
	            		if(obj_param2.getUInt(40962) == 3) { //현재 상태가 Texture Fill이 맞으면...
	            			mth_param2 = obj_param2.getItemSet(40966); // Texture Fill 값 추출
	            			
	                        if(mth_param2.itemExists(40974)) { //Effect Param이 존재하면...
	                        	effect_param = mth_param2.getItemSet(40974);
	                        	if(effect_param.itemExists(40962)) {
	                        		alpha_param = effect_param.getItemSet(40962);
	                        	}
	                        }
	            		}
	                }
	            }
	            
	            // Same scaling as the solid case, e.g. 75 becomes 0.75f.
	            alpha_param.setFloat(40961, 10, (float) (pos / 100.0f));
	            effect_param.setItemSet(40962, alpha_param);
	            mth_param2.setItemSet(40974, effect_param);
	            obj_param2.setUInt(40962, 6, 3);	//Texture Fill
	            obj_param2.setItemSet(40966, mth_param2);
	            cur_param.setItemSet(40962, obj_param2);
				break;
			case OutlineSolidAlpha:
				Frame mainFrame2 = showctx.getMainFrame();
				if(mainFrame2 == null) return false;
				Workspace ws2 = mainFrame2.getWorkspace();
				if(ws2 == null) return false;
				
	            TabItem ti2 = ws2.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
	            if(ti2 == null) return false;
	            
	            //현재 Param과 Item Param, Color Param
	            HncParameterSet line_param = new HncParameterSet(32789);
	            HncParameterSet line_fill_param = new HncParameterSet(32788);
	            HncParameterSet line_mth_param = new HncParameterSet(32783);
	            HncParameterSet line_solid_param = new HncParameterSet(32772);
	            
	            ColorPickerCtrl color = (ColorPickerCtrl)ti2.findById((FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_OutlineColorPicker}")));
	            line_solid_param = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(color, null);
	            
	            // The outline color sits one level deeper, under 40971 of the line set. It is
	            // reused only when that line fill is solid (1).
	            if (cur_param.itemExists(40963)) {
	                line_param = cur_param.getItemSet(40963);
	                if (line_param.itemExists(40971)) {
	                    line_fill_param = line_param.getItemSet(40971);
	                    if (line_fill_param.getUInt(40962) == 1) {
	                    	line_mth_param = line_fill_param.getItemSet(40963);
	                        if (line_mth_param.itemExists(40962)) {
	                        	line_solid_param = line_mth_param.getItemSet(40962);
	                        }
	                    }
	                }
	            }
	            
	            line_mth_param.setFloat(40961, 10, (float) (pos/100.0f));
	            line_mth_param.setItemSet(40962, line_solid_param);
	            
	            line_fill_param.setUInt(40962, 6, 1);
	            line_fill_param.setItemSet(40963, line_mth_param);
	            
	            line_param.setItemSet(40971, line_fill_param);
	            
	            cur_param.setItemSet(40963, line_param);
				break;
			}
			
			// The first action was released after reading, so a new one is created to apply the
			// change.
			sheetAction = showctx.createAction(45502);
			boolean ret = sheetAction.runWithUpdatesPaused(cur_param);
			
			sheetAction.release();
			
			// The workspace tab is refreshed even when the run returns false.
			showctx.updateFrameTab(true);	//Update Workspace Value
			
			return ret;
		}
	}
    static class WS_RadioActor {
        public static final int FitTextTypeNoAutoFit = 0;
        public static final int FitTextTypeOverflow = 1;
        public static final int FitTextTypeAutoFit = 2;

        private WS_RadioActor() {
        }

        /**
         * Applies fit-text type wParam through action 45502. The values 0 (no autofit), 1
         * (overflow) and 2 (autofit) match the constants above. Returns false before creating the
         * action when the control has no view id or no context.
         */
        public static boolean radioCommand(IControl control, int wParam) {
            int viewId = control.getViewId();
            if (viewId == 0) {
                return false;
            } else {
                Context context = control.getViewContext();
                if (context == null) {
                    return false;
                } else {
                    HShow hShow = (HShow)context;
                    Radio radioCtrl = (Radio)control;
                    HncParameterSet parameterSet = new HncParameterSet(32804);
                    HslAction action = hShow.createAction(45502);
                    boolean bExcute = false;
                    // Cases 0 to 2 fall through into default, so every call ends by running and
                    // releasing the action. A wParam outside 0..2 runs it with no fit-text item
                    // set.
                    switch (wParam) {
                        case 0:
                        case 1:
                        case 2:
                            // Only a checked radio sets the fit-text type; the action runs either way
                            if (radioCtrl.getControlChecked()) {
                                HncParameterSet subParameterSet = new HncParameterSet(32798);
                                subParameterSet.setUInt(40962, 6, wParam);
                                parameterSet.setItemSet(40974, subParameterSet);
                            }
                        default:
                            // The action is released straight after it runs, so it must not be
                            // used afterwards. Only the run result is returned.
                            bExcute = action.runWithUpdatesPaused(parameterSet);
                            action.release();
                            return bExcute;
                    }
                }
            }
        }
    }

	
	/**
	 * Holds only command id constants: 6..16 for alignment, 33..38 for gradient direction and
	 * 39..40 for pen cap and join. The private constructor keeps it from being instantiated.
	 */
	static class WS_ButtonActor {
		private WS_ButtonActor() {
			
		}
		public final static int WsAlignmentLeft				= 6;
		public final static int WsAlignmentCenter			= 7;
		public final static int WsAlignmentRight			= 8;
		
		public final static int WsAlignmentBoth				= 9;
		public final static int WsAlignmentDistribution	= 10;
		
		public final static int WsAlignmentTop				= 11;
		public final static int WsAlignmentMid				= 12;
		public final static int WsAlignmentBottom			= 13;
		
		public final static int WsAlignmentTopCentered		= 14;
		public final static int WsAlignmentMidCentered		= 15;
		public final static int WsAlignmentBottomCentered	= 16;
		
		public final static int ObjectGradientLinearDirection		= 33;
		public final static int ObjectGradientRadialDirection		= 34;
		public final static int ObjectGradientRectangularDirection	= 35;
		
		public final static int OutlineGradientLinearDirection		= 36;
		public final static int OutlineGradientRadialDirection		= 37;
		public final static int OutlineGradientRectangularDirection	= 38;
		
		public final static int OutlinePenCap						= 39;
		public final static int OutlinePenJoin						= 40;

		/**
		 * Handles one button command from the shape workspace. Returns false without executing
		 * when the control has view id 0, has no context, or is not a recognized direction button.
		 * Otherwise it returns the result of executing the edited set.
		 */
		public static boolean btnCommand(IControl control, int nCmd) {
			if (control.getViewId() == 0) {
				return false;
			}

			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			// The cast assumes the control's view context is an HShow; any other context throws
			// ClassCastException here.
			HShow ctx = ((HShow) context);

			HncParameterSet paraSet = new HncParameterSet(32804);
			HslAction act = ctx.createAction(45502);
			// This first action is only used for its isDefault call on paraSet, and it is released
			// before any item is edited. A new action with the same id executes the edited set at
			// the end.
			act.isDefault(paraSet);
			act.release();

			// This is removed for every command, so commands outside 6 to 16 execute without item
			// 40974. Cases 6 to 16 put a freshly built set back under it.
			paraSet.removeItem(40974);

			HncParameterSet paraPathSet = null;

			switch (nCmd) {
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:

				paraPathSet = new HncParameterSet(32798);
				// This maps commands 6 to 10 onto 0 to 4; for example, nCmd 8 stores 2.
				paraPathSet.setUInt(40960, 6, nCmd - 6);

				paraSet.setItemSet(40974, paraPathSet);

				break;

			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:

				paraPathSet = new HncParameterSet(32798);

				// Commands 11 to 13 store 0 to 2 with flag 0, and commands 14 to 16 store 0 to 2
				// with flag 1. For example, nCmd 15 stores 1 with flag 1.
				if (14 <= nCmd) {
					paraPathSet.setUInt(40961, 6, nCmd - 14);
					paraPathSet.setUInt(40971, 6, 1);
				} else {
					paraPathSet.setUInt(40961, 6, nCmd - 11);
					paraPathSet.setUInt(40971, 6, 0);
				}

				paraSet.setItemSet(40974, paraPathSet);

				break;

			/* 그라디언트 */
			case 33:
			{
				float fDegree = 0f;

				// Each branch resolves the id string again and compares it with the control's view
				// id. An unmatched id returns false before any action executes.
				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection1}")) {
					// 45도
					fDegree = 45;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection2}")) {
					// 135도
					fDegree = 135;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection3}")) {
					// 315도
					fDegree = 315;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection4}")) {
					// 225도
					fDegree = 225;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection5}")) {
					// 90도
					fDegree = 90;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection6}")) {
					// 270도
					fDegree = 270;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection7}")) {
					// 0도
					fDegree = 0;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientLinearDirection8}")) {
					// 180도
					fDegree = 180;
				} else {
					return false;
				}

				// These fresh sets are used unless paraSet already holds item 40962. The existing
				// gradient set is reused only when the stored fill type is 2; any other fill type
				// starts from an empty gradient set.
				HncParameterSet fillpathset = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40962)) {
					fillpathset = paraSet.getItemSet(40962);

					// The item can exist yet yield null. The method then stops without executing
					// anything.
					if (fillpathset == null) {
						return false;
					}

					if (fillpathset.getUInt(40962) == 2) {
						gradPathSet = fillpathset.getItemSet(40964);
					}
				}

				// The linear case always writes four zeros under 40965, replacing whatever was
				// stored there.
				colorSetParam.setFloat(40961, 10, 0.0f);
				colorSetParam.setFloat(40962, 10, 0.0f);
				colorSetParam.setFloat(40963, 10, 0.0f);
				colorSetParam.setFloat(40964, 10, 0.0f);
				gradPathSet.setItemSet(40965, colorSetParam);

				// Linear gradients use key 0 here. The radial and rectangular cases use keyNum
				// instead.
				if (gradPathSet.getUInt(40961) != 0) {
					gradPathSet.setUInt(40961, 6, 0);
				}

				gradPathSet.setFloat(40962, 10, fDegree);

				// The fill type is forced to 2 whatever it was before. Each nested set is written
				// back up the chain, because any level may be a newly created set.
				fillpathset.setUInt(40962, 6, 2);
				fillpathset.setItemSet(40964, gradPathSet);

				paraSet.setItemSet(40962, fillpathset);
			}
				break;
			case 34:
			case 35:
			{
				int keyNum;
				// Command 34 uses key 1 and command 35 uses key 2. Both commands share the same
				// direction table below.
				if (nCmd == 34) {
					keyNum = 1;
				} else {
					keyNum = 2;
				}

				HncParameterSet fillpathset = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);
				HncParameterSet colorSetParam2 = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40962)) {
					fillpathset = paraSet.getItemSet(40962);

					if (fillpathset == null) {
						return false;
					}

					if (fillpathset.getUInt(40962) == 2) {
						gradPathSet = fillpathset.getItemSet(40964);
					}
				}

				// Radial and rectangular buttons with the same number get identical values. For
				// directions 1 to 4, every value in the second set equals the first minus one; for
				// example, 1 gives 0 and 0 gives -1. Direction 5 uses 0.5 throughout with zeros in
				// the second set. If no id matches, both sets are written empty.
				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection1}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection1}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection2}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection2}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection3}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection3}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection4}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection4}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_ObjectGradientRadialDirection5}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_ObjectGradientRectangularDirection5}")) {
					// 중앙으로
					colorSetParam.setFloat(40961, 10, 0.5f);
					colorSetParam.setFloat(40962, 10, 0.5f);
					colorSetParam.setFloat(40963, 10, 0.5f);
					colorSetParam.setFloat(40964, 10, 0.5f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				}

				// keyNum is 1 or 2 depending on nCmd, as chosen above.
				if (gradPathSet.getUInt(40961) != keyNum) {
					gradPathSet.setUInt(40961, 6, keyNum);
				}

				gradPathSet.setItemSet(40964, colorSetParam);
				gradPathSet.setItemSet(40965, colorSetParam2);

				fillpathset.setUInt(40962, 6, 2);
				fillpathset.setItemSet(40964, gradPathSet);

				paraSet.setItemSet(40962, fillpathset);
			}
				break;

			/* 그라디언트 선 */
			case 36:
			{
				float fDegree = 0f;

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection1}")) {
					// 45도
					fDegree = 45;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection2}")) {
					// 135도
					fDegree = 135;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection3}")) {
					// 315도
					fDegree = 315;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection4}")) {
					// 225도
					fDegree = 225;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection5}")) {
					// 90도
					fDegree = 90;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection6}")) {
					// 270도
					fDegree = 270;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection7}")) {
					// 0도
					fDegree = 0;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection8}")) {
					// 180도
					fDegree = 180;
				} else {
					return false;
				}

				// The outline variant nests one level deeper: 40963 holds the line set, 40971
				// holds its fill set, and 40964 holds the gradient. Every existing level that
				// yields null aborts the method.
				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40963)) {
					linePathSet = paraSet.getItemSet(40963);

					if (linePathSet == null) {
						return false;
					}

					if (linePathSet.itemExists(40971)) {
						lineFillSet = linePathSet.getItemSet(40971);

						if (lineFillSet == null) {
							return false;
						}

						if (lineFillSet.getUInt(40962) == 2) {
							gradPathSet = lineFillSet.getItemSet(40964);
						}
					}
				}

				colorSetParam.setFloat(40961, 10, 0.0f);
				colorSetParam.setFloat(40962, 10, 0.0f);
				colorSetParam.setFloat(40963, 10, 0.0f);
				colorSetParam.setFloat(40964, 10, 0.0f);
				gradPathSet.setItemSet(40965, colorSetParam);

				// As in the fill case, linear outline gradients use key 0.
				if (gradPathSet.getUInt(40961) != 0) {
					gradPathSet.setUInt(40961, 6, 0);
				}

				gradPathSet.setFloat(40962, 10, fDegree);

				// The line's fill type is forced to 2, and the sets are written back from the
				// innermost level outward.
				lineFillSet.setUInt(40962, 6, 2);
				lineFillSet.setItemSet(40964, gradPathSet);

				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;
			case 37:
			case 38:
			{
				int keyNum;
				if (nCmd == 37) {
					keyNum = 1;
				} else {
					keyNum = 2;
				}

				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);
				HncParameterSet gradPathSet = new HncParameterSet(32785);
				HncParameterSet colorSetParam = new HncParameterSet(32769);
				HncParameterSet colorSetParam2 = new HncParameterSet(32769);

				// 같은 타입의 기존 데이터가 있는지 확인
				if (paraSet.itemExists(40963)) {
					linePathSet = paraSet.getItemSet(40963);

					if (linePathSet == null) {
						return false;
					}

					if (linePathSet.itemExists(40971)) {
						lineFillSet = linePathSet.getItemSet(40971);

						if (lineFillSet == null) {
							return false;
						}

						if (lineFillSet.getUInt(40962) == 2) {
							gradPathSet = lineFillSet.getItemSet(40964);
						}
					}
				}

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection1}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection1}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection2}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection2}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 1.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 0.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, -1.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection3}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection3}")) {
					colorSetParam.setFloat(40961, 10, 1.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 0.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, -1.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection4}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection4}")) {
					colorSetParam.setFloat(40961, 10, 0.f);
					colorSetParam.setFloat(40962, 10, 0.f);
					colorSetParam.setFloat(40963, 10, 1.f);
					colorSetParam.setFloat(40964, 10, 1.f);

					colorSetParam2.setFloat(40961, 10, -1.f);
					colorSetParam2.setFloat(40962, 10, -1.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection5}")
						|| control.getViewId() == FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection5}")) {
					// 중앙으로
					colorSetParam.setFloat(40961, 10, 0.5f);
					colorSetParam.setFloat(40962, 10, 0.5f);
					colorSetParam.setFloat(40963, 10, 0.5f);
					colorSetParam.setFloat(40964, 10, 0.5f);

					colorSetParam2.setFloat(40961, 10, 0.f);
					colorSetParam2.setFloat(40962, 10, 0.f);
					colorSetParam2.setFloat(40963, 10, 0.f);
					colorSetParam2.setFloat(40964, 10, 0.f);
				}

				if (gradPathSet.getUInt(40961) != keyNum) {
					gradPathSet.setUInt(40961, 6, keyNum);
				}

				gradPathSet.setItemSet(40964, colorSetParam);
				gradPathSet.setItemSet(40965, colorSetParam2);

				lineFillSet.setUInt(40962, 6, 2);
				lineFillSet.setItemSet(40964, gradPathSet);

				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;

			/* 각 선 / 끝 모양 */
			case 39:
			{
				// The mapping is Cap1 to 0, Cap2 to 1, and Cap3 to 2, left from this initial
				// value. Any other view id gives 0.
				int btChk = 2;

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenCap1}")) {
					btChk = 0;
				} else if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenCap2}")) {
					btChk = 1;
				} else if (control.getViewId() != FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenCap3}")) {
					btChk = 0;
				}

				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);

				// 기존 선 채우기 종류가 없으면 색 선택기의 색으로 채운다
				boolean bNeedColor = true;
				// Exceptions while reading the existing line data are swallowed, and bNeedColor
				// stays as it was set before the throw.
				try {
					// 같은 타입의 기존 데이터가 있는지 확인
					if (paraSet.itemExists(40963)) {
						linePathSet = paraSet.getItemSet(40963);

						if (linePathSet == null) {
							return false;
						}

						if (linePathSet.itemExists(40971)) {
							lineFillSet = linePathSet.getItemSet(40971);

							// A stored fill type other than 0 is kept unchanged. A missing fill
							// set or fill type 0 gets the outline color picker's color.
							if (lineFillSet != null && lineFillSet.getUInt(40962) != 0) {
								bNeedColor = false;
							}
						}
					}
				} catch (Exception e) {
				}

				if (bNeedColor) {
					Frame frame = ctx.getMainFrame();
					if (frame == null) {
						return false;
					}

					Workspace workSpace = frame.getWorkspace();
					if (workSpace == null) {
						return false;
					}

					// The picker is looked up in the selected tab of the selected workspace item.
					// If that tab is missing, nothing executes.
					TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab()
							.getSelectedTabItem();
					if (tabItem == null) {
						return false;
					}

					HncParameterSet colorSet = new HncParameterSet(32783);
					new HncParameterSet(32772);
					colorSet.setItemSet(40962,
							com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
									.getColorSetFromColorPick(
											(ColorPickerCtrl) tabItem
													.findById(FrameEngine
															.getInstance()
															.getStringManager()
															.getIdByString(
																	context,
																	"{IDC_WS_OutlineColorPicker}")),
											null));
					// Fill type 1 is paired with the color set stored under 40963.
					lineFillSet.setUInt(40962, 6, 1);
					lineFillSet.setItemSet(40963, colorSet);
				}

				// The cap value goes under 40964. The join value in case 40 goes under 40965 of
				// the same line set.
				linePathSet.setUInt(40964, 6, btChk);
				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;

			case 40:
			{
				// The mapping is Join1 to 1, Join2 to 2, left from this initial value, and Join3
				// to 0. Any other view id gives 1.
				int btChk2 = 2;

				if (control.getViewId() == FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenJoin1}")) {
					btChk2 = 1;
				} else if (control.getViewId() != FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(context, "{IDC_WS_OutlinePenJoin2}")) {
					if (control.getViewId() == FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context, "{IDC_WS_OutlinePenJoin3}")) {
						btChk2 = 0;
					} else {
						btChk2 = 1;
					}
				}

				HncParameterSet linePathSet = new HncParameterSet(32789);
				HncParameterSet lineFillSet = new HncParameterSet(32788);

				// 기존 선 채우기 종류가 없으면 색 선택기의 색으로 채운다
				boolean bNeedColor = true;
				try {
					// 같은 타입의 기존 데이터가 있는지 확인
					if (paraSet.itemExists(40963)) {
						linePathSet = paraSet.getItemSet(40963);

						if (linePathSet == null) {
							return false;
						}

						if (linePathSet.itemExists(40971)) {
							lineFillSet = linePathSet.getItemSet(40971);

							if (lineFillSet != null && lineFillSet.getUInt(40962) != 0) {
								bNeedColor = false;
							}
						}
					}
				} catch (Exception e) {
				}

				if (bNeedColor) {
					Frame frame = ctx.getMainFrame();
					if (frame == null) {
						return false;
					}

					Workspace workSpace = frame.getWorkspace();
					if (workSpace == null) {
						return false;
					}

					TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab()
							.getSelectedTabItem();
					if (tabItem == null) {
						return false;
					}

					HncParameterSet colorSet = new HncParameterSet(32783);
					new HncParameterSet(32772);
					colorSet.setItemSet(40962,
							com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
									.getColorSetFromColorPick(
											(ColorPickerCtrl) tabItem
													.findById(FrameEngine
															.getInstance()
															.getStringManager()
															.getIdByString(
																	context,
																	"{IDC_WS_OutlineColorPicker}")),
											null));
					lineFillSet.setUInt(40962, 6, 1);
					lineFillSet.setItemSet(40963, colorSet);
				}

				// The join is written alongside whatever line fill was kept or created above.
				linePathSet.setUInt(40965, 6, btChk2);
				linePathSet.setItemSet(40971, lineFillSet);

				paraSet.setItemSet(40963, linePathSet);
			}
				break;

			// Any other command, including 17 to 32, still executes the set read earlier, with
			// item 40974 removed.
			default:
				break;
			}

			boolean bool = false;
			act = ctx.createAction(45502);
			bool = act.runWithUpdatesPaused(paraSet);
			act.release();

			// The frame tab is refreshed whether or not execute succeeded. The caller receives
			// execute's own result.
			ctx.updateFrameTab(true);

			return bool;
		}
	}
	static class WS_ListActor {
		public static final int BeginArrowSize = 21;
		public static final int BeginArrowStyle = 20;
		public static final int EndArrowSize = 23;
		public static final int EndArrowStyle = 22;
		public static final int NeonPresetList = 10;
		public static final int OutlineDashStyle = 19;
		public static final int PresetList = 2;
		public static final int RecolorDuotoneOwnerDrawList = 11;
		public static final int StyleList = 0;
		public static final int TextureList = 3;
		public static final int WsGradientPresetList = 8;
		public static final int WsOutlineGradientPresetList = 12;

		private WS_ListActor() {}		
		/**
		 * 사용자가 리스트에 마우스 클릭한 명령을 처리한다.
		 * 
		 * @return 정상 처리 여부
		 */
		public static  boolean listCommand(IControl ctrl, int objType) {
								
			// ctrl must be a List whose view context is the HShow editor. A null control or
			// context, view id 0 or no selection (-1) returns false before anything is changed.
			if( ctrl == null )
				return false;			
			List curList = (List)ctrl;
			
			Context context = ctrl.getViewContext();
			if( context == null )
				return false;
			
			HShow editor = (HShow)context;

			int viewId = ctrl.getViewId();
			if( viewId == 0 )
				return false;

			int selectedItem = curList.getSelectedIndex();
			if(selectedItem == -1)
				return false;
			
			// The set is first filled with the action's defaults. Every item a case does not
			// overwrite is then sent back unchanged when the same action runs at the end.
			HncParameterSet hset = new HncParameterSet(32804);
			HslAction action = editor.createAction(45502); 
			action.isDefault(hset);
			action.release();

			// Item 40974 is dropped before any case runs, so it is never part of the set passed to
			// the final run.
			hset.removeItem(40974);

			switch (objType) {

				// Cases 0, 2, 3, 10 and 11 return here and never reach the final action, so the
				// parameter set filled above goes unused for them.
				case 0:
				case 2: {
                    boolean bTemp = editor.ExecuteFrameGroupUIAction(45440, 0, selectedItem);
                    editor.updateFrameTab(true);
                    return bTemp;
				}
				case 3: {
					// The pick is recorded as recent and the selection cleared, so a later call
					// without a new pick returns false at the selection check.
					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);
                    boolean bTemp = editor.ExecuteFrameGroupUIAction(45446, 0, selectedItem);
                    editor.updateFrameTab(true);
                    return bTemp;
				}
				// Unlike the other early-return cases, this one does not refresh the frame tab.
				case 10: {
                    return editor.ExecuteFrameGroupUIAction(45565, 0, selectedItem);
				}
				case 11: {
					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);
                    boolean bTemp = editor.ExecuteFrameGroupUIAction(45591, 1, selectedItem);
                    editor.updateFrameTab(true);
                    return bTemp;
				}

				case 8: {
					HncParameterSet fillSet = new HncParameterSet(32788);
					HncParameterSet gradSet = new HncParameterSet(32785);
					HncParameterSet presetGradSet = new HncParameterSet(32785);

					// Without an existing fill item, the fresh fill and gradient sets are used. An
					// existing gradient is kept only when the fill's type value is 2.
					if (hset.itemExists(40962)) {
						fillSet = hset.getItemSet(40962);
						if (fillSet == null) {
							return false;
						}

						if (fillSet.getUInt(40962) == 2) {
							if (fillSet.itemExists(40964) && fillSet.itemExists(40964))
								gradSet = fillSet.getItemSet(40964);
						}
					}

					// Only item array 40968 is taken from the preset, so other values of an
					// existing gradient survive. The float 40962 is then forced to 90.0f.
					editor.getPresetGradientSet(selectedItem, presetGradSet.handle);
					gradSet.setItemArray(40968, presetGradSet.getItemArray(40968));

					gradSet.setFloat(40962, 10/*HPID_type*/, 90.0f);

					fillSet.setItemSet(40964, gradSet);

					// The fill type is set to 2 after the gradient is stored, so any other fill
					// type is replaced by this gradient.
					fillSet.setUInt(40962, 6/*HPID_type*/, 2);

					hset.setItemSet(40962, fillSet);

					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);

					break;
				}

				case 12: {
					
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
					HncParameterSet gradSet = new HncParameterSet(32785);
					HncParameterSet presetGradSet = new HncParameterSet(32785);
				
					// Same steps as case 8, but the fill sits inside the brush set (40963, then
					// 40971), and both levels are written back in order: fill into brush, brush
					// into hset.
					if (hset.itemExists(40963)) {
						brushSet = hset.getItemSet(40963);
						
						if (brushSet == null) {
						
							return false;  
						}
						
						if (brushSet.itemExists(40971)) {
							fillSet = brushSet.getItemSet(40971);	
							if (fillSet == null) {
								
								return false;  
							}
						
							if (fillSet.getUInt(40962) == 2) {
								if (fillSet.itemExists(40964) && fillSet.itemExists(40964))
									gradSet = fillSet.getItemSet(40964);
							}
						}
					}

			
					editor.getPresetGradientSet(selectedItem, presetGradSet.handle);
					gradSet.setItemArray(40968, presetGradSet.getItemArray(40968));
					
					gradSet.setFloat(40962, 10/*HPID_type*/, 90.0f);
					
					
					
					fillSet.setItemSet(40964, gradSet);  

					
					fillSet.setUInt(40962, 6/*HPID_type*/, 2);
					
					
				
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet); 

					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);
					
					break;
				}
				case 19: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					// Any exception while reading the existing brush is swallowed. The flag then
					// stays true, so a failed read is handled like a missing fill.
					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					// A solid fill (type value 1) is built from the outline color picker found in
					// the selected tab of the current workspace item.
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						// A missing frame, workspace or tab returns false without running the
						// action, so the list pick has no effect.
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					// Cases 19 to 23 share every step except which brush item receives the picked
					// index: 40963, 40967, 40968, 40969 or 40970.
					brushSet.setUInt(40963, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
				}	
					
					break;
				case 20: {
					
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40967, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
				}	
					break;
				case 23: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40970, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
				}	
					
					break;
				case 22: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40969, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
					
					break;
				}
				
				case 21: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40968, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
					
					break;
				}
				// Any other type still runs the action, using the default set without item 40974.
				default:
					break;
			}

			// A new action is created because the first one was released right after it filled the
			// defaults. The result of this run is what the method returns.
			action = editor.createAction(45502); 			
			boolean bReturn = action.runWithUpdatesPaused(hset);
			action.release();
		
			
		    editor.updateFrameTab(true);  
			
			return bReturn;
		}
        /**
         * Live preview for a shape-workspace list. Depending on the command, it either runs a
         * frame-group action with the hovered index, or edits the seeded shape attributes and runs
         * them through action 45502. Returns false when the context, control, view id or index is
         * unusable; otherwise returns the result of the action that ran.
         */
        public static boolean listCommandPreview(int command, LivePreviewData data) {
            // A null context returns false. Any other context must be an HShow, because the cast
            // below assumes it.
            Context context = data.getControl().getViewContext();
            if (context == null) {
                return false;
            }

            HShow hshow = (HShow)context;
            List list = (List) data.getControl();
            if (list == null) {
                return false;
            }

            // A view id of 0 aborts before any parameter set is built.
            int viewId = data.getControl().getViewId();
            if (viewId == 0) {
                return false;
            }

            // A value of -1 from lParam means no entry was chosen. The preview stops and returns
            // false.
            int selectIndex = (int) data.getLParam();
            if (selectIndex == -1) {
                return false;
            }

            boolean result;

            // hSet starts empty and is filled by isDefault on action 45502. The cases below edit
            // that set, and the same action id applies it at the end. The action used for seeding
            // is released at once and a new one is created for the run, so each createAction is
            // paired with one release.
            HncParameterSet hSet = new HncParameterSet(32804);
            HslAction hAction = hshow.createAction(45502);
            hAction.isDefault(hSet);
            hAction.release();

            // Item 40974 is dropped before any case edits the set, so the final run never carries
            // it.
            hSet.removeItem(40974);

            switch (command) {
                case 0 : {
                    // Cases 0 and 2 pass the index straight to frame-group action 45440 and return
                    // its result. hSet is never applied for them.
                    return hshow.ExecuteFrameGroupUIAction(45440, 0, selectIndex);
                }
                case 2 : {
                    return hshow.ExecuteFrameGroupUIAction(45440, 0, selectIndex);
                }
                // The selection is cleared before action 45446 runs. selectIndex is already held
                // in a local, so the value passed on is unaffected.
                case 3 : {
                    list.setSelectedIndex(-1);
                    return hshow.ExecuteFrameGroupUIAction(45446, 0, selectIndex);
                }
                case 8 : {
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    HncParameterSet hGradient = new HncParameterSet(32785);
                    HncParameterSet hTempGradient = new HncParameterSet(32785);

                    // An existing gradient is reused only when the current fill model has type 2
                    // and holds item 40964. In every other case, including when there is no fill
                    // model, a fresh gradient set is filled. Other items of a reused gradient
                    // survive, and only 40968 and 40962 are overwritten.
                    if (hSet.itemExists(40962)) {
                        hFillModel = hSet.getItemSet(40962);
                        // A fill model that is listed but comes back null aborts the preview, and
                        // nothing is applied.
                        if (hFillModel == null) {
                            return false;
                        }

                        if (hFillModel.getUInt(40962) == 2) {
                            if (hFillModel.itemExists(40964) && hFillModel.itemExists(40964)) {
                                hGradient = hFillModel.getItemSet(40964);
                            }
                        }
                    }
                    // The preset for selectIndex is written into a scratch set through its handle.
                    // Only the preset's item 40968 is copied across.
                    hshow.getPresetGradientSet(selectIndex, hTempGradient.handle);

                    hGradient.setItemArray(40968, hTempGradient.getItemArray(40968));
                    // The float item 40962 is set to 90.0 whatever the preset or the earlier
                    // gradient held.
                    hGradient.setFloat(40962, 10, 90.0F);

                    hFillModel.setItemSet(40964, hGradient); // fill model에 gradient 추가
                    // Type 2 goes together with the gradient stored under 40964, which matches the
                    // check made when reading.
                    hFillModel.setUInt(40962, 6, 2); // fill model type을 gradient로 설정
                    hSet.setItemSet(40962, hFillModel); // attr에 fill model 추가

                    list.setSelectedIndex(-1);
                }
                break;
                case 10 : {
                    return hshow.ExecuteFrameGroupUIAction(45565, 0, selectIndex);
                }
                case 11 : {
                    // Unlike the other delegated cases, this one passes 1 as the middle argument.
                    return hshow.ExecuteFrameGroupUIAction(45591, 1, selectIndex);
                }
                case 12 : {
                    HncParameterSet hOutlineFrameModel = new HncParameterSet(32789);
                    HncParameterSet hOutline = new HncParameterSet(32788);
                    HncParameterSet hOutlineGradient = new HncParameterSet(32785);
                    HncParameterSet hOutlineGradientColorTable = new HncParameterSet(32785);

                    // The outline path mirrors the fill path one level deeper. The existing
                    // gradient is reused only when frame model 40963 holds an outline under 40971
                    // with type 2 and a gradient under 40964. A null at either level aborts the
                    // preview.
                    if (hSet.itemExists(40963)) {
                        hOutlineFrameModel = hSet.getItemSet(40963);
                        if (hOutlineFrameModel == null) {
                            return false;
                        }

                        if (hOutlineFrameModel.itemExists(40971)) {
                            hOutline = hOutlineFrameModel.getItemSet(40971);
                            if (hOutline == null) {
                                return false;
                            }

                            if (hOutline.getUInt(40962) == 2) {
                                if (hOutline.itemExists(40964) && hOutline.itemExists(40964)) {
                                    hOutlineGradient = hOutline.getItemSet(40964);
                                }
                            }
                        }
                    }
                    hshow.getPresetGradientSet(selectIndex, hOutlineGradientColorTable.handle);

                    hOutlineGradient.setItemArray(40968, hOutlineGradientColorTable.getItemArray(40968));
                    hOutlineGradient.setFloat(40962, 10, 90.0F);

                    hOutline.setItemSet(40964, hOutlineGradient); // outline에 gradient 추가
                    hOutline.setUInt(40962, 6, 2);
                    hOutlineFrameModel.setItemSet(40971, hOutline);
                    hSet.setItemSet(40963, hOutlineFrameModel);

                    list.setSelectedIndex(-1);
                }
                break;
                case 19 : {
                    // Cases 19 to 23 differ only in the frame-model key that receives selectIndex:
                    // 40963, 40967, 40968, 40969 and 40970 in turn. Each keeps the outline's
                    // existing fill model. If that model is missing, reads type 0, or cannot be
                    // read, a type 1 fill with a colour from the outline colour picker is
                    // installed instead.
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    // Only the reads are guarded. A thrown exception leaves isSolid true, and
                    // anything already fetched, such as the frame model, is still used below. The
                    // null-frame-model return exits normally and is not caught.
                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    // The solid fallback needs the main frame, its workspace and the selected tab.
                    // If any of them is null, the preview returns false before anything is run.
                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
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

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        // The colour is read from the control registered under
                        // "{IDC_WS_OutlineColorPicker}" in the selected tab. Its id is resolved by
                        // string through the frame engine's string manager.
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    // The list position itself is the stored value.
                    hFrameModel.setUInt(40963, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 20 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);

                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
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

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()
                        ).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40967, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 21 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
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

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40968, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 22 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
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

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40969, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 23 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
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

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40970, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                default:
                    break;
            }

            // Every case that breaks out of the switch, including default, reaches this run. An
            // unknown command therefore still applies action 45502 with the seeded set, changed
            // only by the removal of item 40974. Cases that return early never get here.
            hAction = hshow.createAction(45502);
            result = hAction.runWithUpdatesPaused(hSet);
            hAction.release();

            return result;
        }
	}

	/**
	 * These ids match the spinCommand cases: 3 to 6 are margins, 7 and 12 gradient angles, 10 and
	 * 11 neon, and 16 pen width.
	 */
	static class WS_SpinActor {
		public static final int MarginBottomSpin = 6;
		public static final int MarginLeftSpin = 3;
		public static final int MarginRightSpin = 5;
		public static final int MarginTopSpin = 4;
		public static final int OutlinePenWidth = 16;
		public static final int WsGradientAngle = 7;
		public static final int WsNeonAlphaSpin = 10;
		public static final int WsNeonSize = 11;
		public static final int WsOutlineGradientAngle = 12;

		private WS_SpinActor() {}

		/**
		 * Applies the current value of a workspace spin to the shape through action 45502. Returns
		 * false when the control has no view id or context, or when a required parameter set is
		 * null.
		 */
		public static boolean spinCommand(IControl contorl, int nCommand) {
			boolean bTmpValue = false;
			if (contorl.getViewId() == 0)
				return false;
			Context mContext = contorl.getViewContext();
			if (mContext == null)
				return false;
			// The view context must be an HShow; any other context throws ClassCastException.
			HShow hs = (HShow) mContext;
			float f = (float) ((Spin) contorl).getCur();
			HncParameterSet support = new HncParameterSet(32804);
			HslAction action = hs.createAction(45502);
			HncParameterSet actionParam = new HncParameterSet(action.getSetId());
			// This action only loads the current default parameters. It is released before a new
			// action with the same id executes them.
			action.isDefault(actionParam);
			action.release();

			HncParameterSet hncparameterset3;
			// The margin set is dropped up front so only commands 3 to 6 send margins. Every other
			// command executes without a margin set.
			actionParam.removeItem(40974);
			HncParameterSet hncparameterset4;
			HncParameterSet hncparameterset5;
			HncParameterSet hncparameterset6;
			HncParameterSet hncparameterset7;
			HncParameterSet hncparameterset8;
			switch (nCommand) {
			case 7:
				hncparameterset5 = new HncParameterSet(32788);
				hncparameterset8 = new HncParameterSet(32785);
				if (actionParam.itemExists(40962)) {
					hncparameterset5 = actionParam.getItemSet(40962);
					if (hncparameterset5 == null)
						return false;
					if (hncparameterset5.getUInt(40962) == 2)
						hncparameterset8 = hncparameterset5.getItemSet(40964);
				}
				// The gradient set at 40964 is reused only when the fill type is already 2.
				// Otherwise a fresh set replaces it, and the type is then forced to 2.
				hncparameterset8.setFloat(40962, 10, f);
				hncparameterset5.setUInt(40962, 6, 2);
				hncparameterset5.setItemSet(40964, hncparameterset8);
				actionParam.setItemSet(40962, hncparameterset5);
				break;

			case 3:
				hncparameterset4 = new HncParameterSet(32798);
				// Only the margin cases convert the spin value with MmToLogical.
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40964, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 4:
				hncparameterset4 = new HncParameterSet(32798);
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40965, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 5:
				hncparameterset4 = new HncParameterSet(32798);
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40966, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 6:
				hncparameterset4 = new HncParameterSet(32798);
				f = (float) UpdateUtil.MmToLogical(f);
				hncparameterset4.setFloat(40967, 10, f);
				actionParam.setItemSet(40974, hncparameterset4);
				break;

			case 16:
				hncparameterset3 = new HncParameterSet(32789);
				hncparameterset4 = new HncParameterSet(32788);
				// true when the outline color still has to be taken from the color picker
				try {
					if (actionParam.itemExists(40963)) {
						hncparameterset3 = actionParam.getItemSet(40963);
						if (hncparameterset3 == null)
							return false;

						if (hncparameterset3.itemExists(40971)) {
							hncparameterset4 = hncparameterset3.getItemSet(40971);
							if ((hncparameterset4 != null) && (hncparameterset4.getUInt(40962) != 0))
								bTmpValue = false;
							else
								bTmpValue = true;
						} else
							bTmpValue = true;
					} else
						bTmpValue = true;
				} catch (Exception exception) {
					// Any failure while reading the existing outline falls back to taking the
					// color from the picker.
					bTmpValue = true;
				}
				if (bTmpValue) {
					Frame frame = hs.getMainFrame();
					if (frame == null)
						return false;
					Workspace workspace = frame.getWorkspace();
					if (workspace == null)
						return false;
					TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
					if (tabItem == null)
						return false;
					hncparameterset5 = new HncParameterSet(32783);

					new HncParameterSet(32772);
					String strIDC_WS_OutlineColorPicker = "{IDC_WS_OutlineColorPicker}";
					ColorPickerCtrl colorpickerctr = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance()
							.getStringManager().getIdByString(mContext, strIDC_WS_OutlineColorPicker));

					hncparameterset5.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorpickerctr, null));
					// Fill type 1 is set only together with the picker color. An existing nonzero
					// outline fill is kept as it is.
					hncparameterset4.setUInt(40962, 6, 1);
					hncparameterset4.setItemSet(40963, hncparameterset5);
				}
				// Pen width is scaled by 12700 with no mm conversion, so a spin value of 1.5 is
				// stored as 19050.
				hncparameterset3.setFloat(40961, 10, 12700F * f);
				hncparameterset3.setItemSet(40971, hncparameterset4);
				actionParam.setItemSet(40963, hncparameterset3);
				break;

			default:
				// Command ids not matched here leave actionParam as loaded, apart from the removed
				// margin set, and still execute.
				switch (nCommand) {
				case 10:
					hncparameterset3 = new HncParameterSet(32795);
					hncparameterset5 = new HncParameterSet(32791);
					hncparameterset5 = UpdateUtil.defaultGlowSet(hncparameterset5);
					if (actionParam.itemExists(40964)) {
						hncparameterset3 = actionParam.getItemSet(40964);
						if (hncparameterset3.itemExists(40972))
							hncparameterset5 = hncparameterset3
									.getItemSet(40972);
					}
					// The neon alpha spin is a percentage: 50 is stored as 0.5.
					hncparameterset5.setFloat(40962, 10, f / 100F);
					hncparameterset3.setItemSet(40972, hncparameterset5);
					actionParam.setItemSet(40964, hncparameterset3);
					break;

				case 11:
					hncparameterset6 = new HncParameterSet(32795);
					hncparameterset7 = UpdateUtil.defaultGlowSet(new HncParameterSet(32791));
					if (actionParam.itemExists(40964)) {
							hncparameterset6 = actionParam.getItemSet(40964);
							if (hncparameterset6.itemExists(40972))
								hncparameterset7 = hncparameterset6.getItemSet(40972);
					}
					// This uses the same 12700 scale as pen width, so a neon size of 2 is stored
					// as 25400.
					hncparameterset7.setFloat(40963, 10, 12700F * f);
					hncparameterset6.setItemSet(40972,  hncparameterset7);
					actionParam.setItemSet(40964, hncparameterset6);
					break;

				case 12:
					hncparameterset6 = new HncParameterSet(32789);
					hncparameterset7 = new HncParameterSet(32788);
					hncparameterset8 = new HncParameterSet(32785);
					if (actionParam.itemExists(40963)) {
						hncparameterset6 = actionParam.getItemSet(40963);
						if (hncparameterset6 == null)
							return false;
						if (hncparameterset6.itemExists(40971)) {
							hncparameterset7 = hncparameterset6.getItemSet(40971);
							if (hncparameterset7 == null)
								return false;
							if (hncparameterset7.getUInt(40962) == 2)
								hncparameterset8 = hncparameterset7.getItemSet(40964);
						}
					}
					hncparameterset8.setFloat(40962, 10, f);
					hncparameterset7.setUInt(40962, 6, 2);
					hncparameterset7.setItemSet(40964, hncparameterset8);
					hncparameterset6.setItemSet(40971, hncparameterset7);
					actionParam.setItemSet(40963, hncparameterset6);
					break;
				}
				break;
			}

			// Margin commands go through the async task path. All others execute synchronously,
			// refresh the frame tab and return the execute result.
			if ((nCommand != 3) && (nCommand != 4)
					&& (nCommand != 5) && (nCommand != 6)) {
				HslAction executeAction = hs.createAction(45502);
				boolean mFinish = executeAction.runWithUpdatesPaused(actionParam);
				executeAction.release();
				hs.updateFrameTab(true);
				return mFinish;
			}
			return hs.ExecuteActionByAsyncTask(45502, actionParam, 1);
		}

	}

    /**
     * Handlers for list combos. The three constants below are the only type or command values that
     * edit anything. Any other value falls through to a plain run of the seeded set.
     */
    static class WS_ListComboActor
    {
        public static final int FillTextureList          = 0;
        public static final int FillGradientPresetList   = 1;
        public static final int OutlineGradientPresetList  = 2;

        /**
         * This class holds only static methods, and the private constructor keeps it from being
         * instantiated.
         */
        private WS_ListComboActor()
        {
        }

        /**
         * Applies the combo's current selection. Unlike the preview, it reads the index from the
         * combo itself and refreshes the frame tab after both the texture path and the attribute
         * run.
         */
        public static boolean listComboCommand(IControl control, int type) {

            ListCombo listCombo = (ListCombo)control;
            if (listCombo == null) {
                return false;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }

            HShow hshow = (HShow)context;

            int viewId = control.getViewId();

            if (viewId == 0) {
                return false;
            }

            // A value of -1 means the combo has no selection. Nothing runs and false is returned.
            int selectIndex = listCombo.getSelectedIndex();

            if (selectIndex == -1) {
                return false;
            }

            boolean result;

            HncParameterSet hParamSet = new HncParameterSet(32804);
            HslAction hslAction = hshow.createAction(45502);
            hslAction.isDefault(hParamSet);
            hslAction.release();

            hParamSet.removeItem(40974);

            switch (type)
            {
                case FillTextureList:
                    // The selection is cleared after selectIndex was read, so the texture action
                    // still receives the chosen index.
                    listCombo.setSelectedIndex(-1);

                    result = hshow.ExecuteFrameGroupUIAction(45446, 0, selectIndex);
                    // The frame tab is refreshed before the result is returned, even when the
                    // action reported failure.
                    hshow.updateFrameTab(true);
                    return result;
                case FillGradientPresetList:
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    HncParameterSet hGradient = new HncParameterSet(32785);
                    HncParameterSet hGradientColorTable = new HncParameterSet(32785);

                    if (hParamSet.itemExists(40962)) {
                        hFillModel = hParamSet.getItemSet(40962);

                        if (hFillModel == null) {
                            return false;
                        }

                        // Type 2 with a gradient under 40964 is the only state that keeps the
                        // existing gradient. Otherwise a new gradient set is built from the
                        // preset's 40968 array.
                        if (hFillModel.getUInt(40962) == 2) {
                            if (hFillModel.itemExists(40964) && hFillModel.itemExists(40964)) {
                                hGradient = hFillModel.getItemSet(40964);
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hGradientColorTable.handle);
                    hGradient.setItemArray(40968, hGradientColorTable.getItemArray(40968));
                    hGradient.setFloat(40962, 10, 90.0F);

                    hFillModel.setItemSet(40964, hGradient); // fill model에 gradient 추가
                    hFillModel.setUInt(40962, 6, 2);
                    hParamSet.setItemSet(40962, hFillModel);

                    listCombo.setSelectedIndex(-1);
                    break;
                case OutlineGradientPresetList:
                    // Same outline-gradient rules as the list actor. Either level coming back null
                    // returns false without running the action.
                    HncParameterSet hOutlineFrameModel = new HncParameterSet(32789);
                    HncParameterSet hOutline = new HncParameterSet(32788);
                    HncParameterSet hOutlineGradient = new HncParameterSet(32785);
                    HncParameterSet hOutlineGradientColorTable = new HncParameterSet(32785);

                    if (hParamSet.itemExists(40963))
                    {
                        hOutlineFrameModel = hParamSet.getItemSet(40963);

                        if (hOutlineFrameModel == null) {
                            return false;
                        }

                        if (hOutlineFrameModel.itemExists(40971))
                        {
                            hOutline = hOutlineFrameModel.getItemSet(40971);

                            if (hOutline == null) {
                                return false;
                            }

                            if (hOutline.getUInt(40962) == 2)
                            {
                                if (hOutline.itemExists(40964) && hOutline.itemExists(40964))
                                {
                                    hOutlineGradient = hOutline.getItemSet(40964);
                                }
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hOutlineGradientColorTable.handle);
                    hOutlineGradient.setItemArray(40968, hOutlineGradientColorTable.getItemArray(40968));
                    hOutlineGradient.setFloat(40962, 10, 90.0F);

                    hOutline.setItemSet(40964, hOutlineGradient); // outline에 gradient 추가
                    hOutline.setUInt(40962, 6, 2);
                    hOutlineFrameModel.setItemSet(40971, hOutline);
                    hParamSet.setItemSet(40963, hOutlineFrameModel);

                    // The combo's selection is cleared only after the parameter set is fully
                    // built. The index used above is already held in a local.
                    listCombo.setSelectedIndex(-1);
                    break;
                default:
                    break;
            }

            hslAction = hshow.createAction(45502);
            result = hslAction.runWithUpdatesPaused(hParamSet);
            hslAction.release();

            // The refresh happens whatever the run returned.
            hshow.updateFrameTab(true);
            return result;
        }

        /**
         * Preview counterpart of listComboCommand. It takes the index from the preview data's
         * lParam and does not refresh the frame tab.
         */
        public static boolean listComboCommandPreview(int command, LivePreviewData data) {
            ListCombo listCombo = (ListCombo)data.getControl();
            if (listCombo == null) {
                return false;
            }

            Context context = data.getControl().getViewContext();
            if (context == null) {
                return false;
            }

            HShow hshow = (HShow)context;

            int viewId = data.getControl().getViewId();

            if (viewId == 0) {
                return false;
            }

            // A value of -1 from lParam stops the preview with false, and no action is created.
            int selectIndex = (int)data.getLParam();
            if (selectIndex == -1) {
                return false;
            }

            boolean result;

            HncParameterSet hSet = new HncParameterSet(32804);
            HslAction hAction = hshow.createAction(45502);
            hAction.isDefault(hSet);
            hAction.release();

            hSet.removeItem(40974);

            switch (command) {
                // The texture preview returns the frame-group action's result directly and never
                // runs the attribute set.
                case FillTextureList : {
                    listCombo.setSelectedIndex(-1);
                    return hshow.ExecuteFrameGroupUIAction(45446, 0, selectIndex);
                }
                case FillGradientPresetList : {
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    HncParameterSet hGradient = new HncParameterSet(32785);
                    HncParameterSet hTempGradient = new HncParameterSet(32785);

                    if (hSet.itemExists(40962)) {
                        hFillModel = hSet.getItemSet(40962);
                        if (hFillModel == null) {
                            return false;
                        }

                        if (hFillModel.getUInt(40962) == 2) {
                            if (hFillModel.itemExists(40964) && hFillModel.itemExists(40964)) {
                                hGradient = hFillModel.getItemSet(40964);
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hTempGradient.handle);

                    hGradient.setItemArray(40968, hTempGradient.getItemArray(40968));
                    hGradient.setFloat(40962, 10, 90.0F);

                    hFillModel.setItemSet(40964, hGradient); // fill model에 gradient 추가
                    hFillModel.setUInt(40962, 6, 2); // fill model type을 gradient로 설정
                    hSet.setItemSet(40962, hFillModel); // attr에 fill model 추가

                    listCombo.setSelectedIndex(-1); // stylecombo 리스트 선택부분 해제
                }
                break;
                // Same outline rules as the committed path. A null frame model or outline returns
                // false without running the action.
                case OutlineGradientPresetList:
                    HncParameterSet hOutlineFrameModel = new HncParameterSet(32789);
                    HncParameterSet hOutline = new HncParameterSet(32788);
                    HncParameterSet hOutlineGradient = new HncParameterSet(32785);
                    HncParameterSet hOutlineGradientColorTable = new HncParameterSet(32785);

                    if (hSet.itemExists(40963))
                    {
                        hOutlineFrameModel = hSet.getItemSet(40963);

                        if (hOutlineFrameModel == null) {
                            return false;
                        }

                        if (hOutlineFrameModel.itemExists(40971))
                        {
                            hOutline = hOutlineFrameModel.getItemSet(40971);

                            if (hOutline == null) {
                                return false;
                            }

                            if (hOutline.getUInt(40962) == 2)
                            {
                                if (hOutline.itemExists(40964) && hOutline.itemExists(40964))
                                {
                                    hOutlineGradient = hOutline.getItemSet(40964);
                                }
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hOutlineGradientColorTable.handle);
                    hOutlineGradient.setItemArray(40968, hOutlineGradientColorTable.getItemArray(40968));
                    hOutlineGradient.setFloat(40962, 10, 90.0F);

                    hOutline.setItemSet(40964, hOutlineGradient); // outline에 gradient 추가
                    hOutline.setUInt(40962, 6, 2);
                    hOutlineFrameModel.setItemSet(40971, hOutline);
                    hSet.setItemSet(40963, hOutlineFrameModel);

                    listCombo.setSelectedIndex(-1);
                    break;
                default:
                    break;
            }

            // As with the list actor, the default case and both gradient cases reach this run,
            // while the texture case has already returned.
            hAction = hshow.createAction(45502);
            result = hAction.runWithUpdatesPaused(hSet);
            hAction.release();

            return result;
        }
    }
	
	/******************************************************
	*  Shape Check
	*******************************************************/
	static class WS_CheckActor {
		
		public static final int ImageTileMode = 0;
		public static final int ImageRotateWithShape = 1;
		public static final int VerticalDirection = 2;
		public static final int WrapTextInShape = 3;
		public static final int GradientRotateWithShape = 5;

		private WS_CheckActor() {
		}
		
		public static boolean checkCommand(IControl control, int cmd) {
			boolean result = false;
		
			if (control instanceof Check) {
				Check check = (Check) control;
				// Only a check state of exactly 1 counts as on, and any other value is taken as
				// off. A control that is neither a Check nor a Button leaves result false.
				result = check.getControlChecked() == 1;
			} else if (control instanceof Button) {
				result = ((Button)control).getChecked();
			}
			
			// The control state is read before these guards. A missing context or a view id of 0
			// still ends with false, and no action runs.
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			// The context is assumed to be an HShow. Any other Context type throws
			// ClassCastException.
			HShow imageView = (HShow) context;
			if(control.getViewId() == 0){
				return false;
			}
			
			new HncParameterSet(32804);
			HslAction action = imageView.createAction(45502);
			HncParameterSet set = new HncParameterSet(action.getSetId());
			action.isDefault(set);
			action.release();
			// The defaults are read from a throwaway action, and the text item 40974 is erased
			// from them. So 40974 reaches the run only when the WrapTextInShape or
			// VerticalDirection case puts a fresh set there. That fresh set carries just one flag.
			set.removeItem(40974);
			switch(cmd) {
			case ImageTileMode: {
				HncParameterSet ps1 = new HncParameterSet(32788);
				HncParameterSet ps2 = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));
				
				if(set.itemExists(40962)) {
					ps1 = set.getItemSet(40962);
					if(ps1.itemExists(40966))
						ps2 = ps1.getItemSet(40966);
				}
				if(result){
					ps2.setUInt(40966, 6, 0);
				}else{
					// When the check is off, four float items are zeroed in a new set stored at
					// 40972, and 40966 becomes 1. When it is on, only 40966 changes, to 0.
					HncParameterSet ps3 = new HncParameterSet(32769);
					ps3.setFloat(40961, 10, 0.0F);
					ps3.setFloat(40962, 10, 0.0F);
					ps3.setFloat(40963, 10, 0.0F);
					ps3.setFloat(40964, 10, 0.0F);
					ps2.setItemSet(40972, ps3);
					ps2.setUInt(40966, 6, 1);
				}
				// In both image cases the type item is written as 3, and the nested brush is
				// stored back. This happens whether or not either existed before, so a shape with
				// no fill item ends up with one built from defaultImageBrushSet.
				ps1.setUInt(40962, 6, 3);
				ps1.setItemSet(40966, ps2);
				set.setItemSet(40962, ps1);
				break;
			}
			case ImageRotateWithShape: {
				HncParameterSet ps1 = new HncParameterSet(32788);
				HncParameterSet ps2 = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));
			
				if(set.itemExists(40962)) {
					ps1 = set.getItemSet(40962);
					// The existing brush set is reused only if the fill set already holds item
					// 40966. Otherwise the default image brush from defaultImageBrushSet is
					// edited.
					if(ps1.itemExists(40966))
						ps2 = ps1.getItemSet(40966);
				}
				if(result){
					ps2.setUInt(40973, 6, 1);
				}else{
					ps2.setUInt(40973, 6, 0);
				}
				ps1.setUInt(40962, 6, 3);
				ps1.setItemSet(40966, ps2);
				set.setItemSet(40962, ps1);
				break;
			}
			case GradientRotateWithShape: {
				HncParameterSet ps1 = new HncParameterSet(32788);
				HncParameterSet ps2 = new HncParameterSet(32785);
				
				if(set.itemExists(40962)) {
					ps1 = set.getItemSet(40962);
					// The item was reported present but no set came back, so the gradient case
					// gives up before any action is created.
					if(ps1 == null)
						return false;
					// reuse the existing gradient brush only when the brush type is gradient
					if(ps1.getUInt(40962) == 2 && ps1.itemExists(40964))
						ps2 = ps1.getItemSet(40964);
				}

				if(result){
					ps2.setUInt(40967, 6, 1);
				}else{
					ps2.setUInt(40967, 6, 0);
				}
				// Type 2 is written even when the shape had another brush type. In that case ps2
				// is a fresh set holding only the rotate flag.
				ps1.setUInt(40962, 6, 2);
				ps1.setItemSet(40964, ps2);
				set.setItemSet(40962, ps1);
				break;
			}
			case WrapTextInShape: {
				HncParameterSet ps_text = new HncParameterSet(32798); 
				
				if(result){
					ps_text.setUInt(40968, 6, 1);
				}
				else
					ps_text.setUInt(40968, 6, 0);
				
				set.setItemSet(40974, ps_text);
				break;
			}
			case VerticalDirection: {
				HncParameterSet ps2 = new HncParameterSet(32798);
				if(result){
					ps2.setUInt(40963, 6, 1);
				}else{
					ps2.setUInt(40963, 6, 0);
				}
				set.setItemSet(40974, ps2);
				break;
			}
			default:
				break;
			}
			// The action used for the defaults was already released, so a new one is created to
			// apply the edited set.
			action = imageView.createAction(45502);
			result = action.runWithUpdatesPaused(set);
			action.release();
			
			return result;
		}
	}
	

	/******************************************************
	 *  Shape Color list
	 *******************************************************/
	static class WS_ColorListActor {

		public static final int ShapeColorList = 0;
		public static final int OutlineColorList = 1;
		
		private WS_ColorListActor() {
		}
		
		public static boolean listCommand(IControl control, int cmd) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			// The context is assumed to be an HShow, and the frame, workspace and selected tab
			// must all exist before anything is changed.
			HShow imageView = (HShow) context;
			Frame frame = imageView.getMainFrame();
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
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
			HncParameterSet set = new HncParameterSet(32772);
			HslAction action = null;
			switch(cmd) {
			case ShapeColorList:
				// A missing or differently typed slider throws here. The exception is swallowed so
				// that the color change below still runs.
				try {
					int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShapeTransparentSlider}");
					Slider slider = (Slider)tabItem.findById(id);
					slider.setControlEnabled(false);
				} catch(Exception e) {
				}
				// This replaces the set of type 32772 made above with one built from the picker.
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				action = imageView.createAction(45443);
				break;
			case OutlineColorList:
				try {
					int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineTransparentSlider}");
					Slider slider = (Slider) tabItem.findById(id);
					slider.setControlEnabled(false);
				} catch(Exception e) {
				}
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				action = imageView.createAction(45450);
				break;
			default:
				break;
			}
			boolean result = action.runWithUpdatesPaused(set);
			action.release();
			// Only the committed change refreshes the frame tab. The preview path leaves it alone.
			imageView.updateFrameTab(true);
			return result;
		}
		public static boolean listCommandPreview(int cmd, LivePreviewData param) {
			Context context = param.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow imageView = (HShow) context;
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)param.getControl();
			HncParameterSet set = new HncParameterSet(32772);
			HslAction action = null;
			switch(cmd) {
			case ShapeColorList:
				// The preview set is built with the live preview data as well as the picker, and
				// runs the same action id as the committed change.
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(colorPickerCtrl, null, param);
				action = imageView.createAction(45443);
				break;
			case OutlineColorList:
				set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(colorPickerCtrl, null, param);
				action = imageView.createAction(45450);
				break;
			default:
				break;
			}
			boolean result = action.runWithUpdatesPaused(set);
			action.release();
			return result;
		}
		
	}
	
	/******************************************************
	 *  Shape Color Button
	 *******************************************************/
	static class WS_ColorButtonActor {

		public static final int WsSolidBrushColorButton = 0;
		public static final int WsGrdientBrushColorButton = 1;
		public static final int WsShadowColorButton = 3;
		public static final int WsNeonColorButton = 4;
		public static final int WsDepthColorButton = 5;
		
		private WS_ColorButtonActor() {
		}
		
		public static boolean btnCommand(IControl control, int cmd) {
			final Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			return false;
		}
	}
	
	/**
	 * This is a non-static inner class, so an instance needs an enclosing ShapeWSActor.
	 */
	public class WsTextEffectNeonListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				int preset = ((List)control).getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			// The long lParam is cast to int and used as the preset index unchanged.
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			// All callers pass config 0. A preset of -1 is rejected before any action runs.
			if (config == -1 || preset == -1) {
				return false;
			}
			
			// A single selected chart is sent to a separate action id. Every other selection uses
			// the second id.
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39244 : 45689, config, preset);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				// The view refresh also runs on previews, so hovering a preset redraws the frame
				// each time.
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectNeonComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				// A control that is not a ListCombo throws here, and the catch turns that into
				// false.
				ListCombo combo = (ListCombo)control;
				int preset = combo.getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			// The preview index goes through the same shift as a selection, so it must follow the
			// combo's entry order, "none" first.
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			if (config == -1 || preset == -1) {
				return false;
			}
			
			// A preview lParam of 0 also takes this branch. It returns straight away, without the
			// updateView refresh that follows a preset.
			if( preset <= 0) // none
			{
				return view.executeAction(view.isSelectedOneChart() ? 39253 : 45698);
			}

			// the combo's first entry is "none", so presets are shifted by one
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39244 : 45689, config, preset-1);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectNeonColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			
			try {
				ColorPickerCtrl cpCtrl = (ColorPickerCtrl)control;
				HncParameterSet set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(cpCtrl, null);
				return execute(view, set);
			} catch(Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			// No picker is passed here, so the preview color comes only from the live preview
			// data.
			HncParameterSet set = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
			return execute(view, set);
		}
		
		private boolean execute(HShow view, HncParameterSet set) {
			if (set == null) {
				return false;
			}
			
			// One selected chart uses its own action id, and otherwise 45653 is used. The neon
			// command and reflection command actors pick between the same two.
			HslAction action = view.createAction(view.isSelectedOneChart() ? 39208 : 45653);
			if (action == null) {
				return false;
			}
			
			HncParameterSet restore = getDefaultSet(action);
			if (restore == null) {
				return false;
			}
			
			HncParameterSet format = null;
			HncParameterSet textnormal = null;
			
			// A missing outer set, whether it throws or returns null, is replaced with a new set
			// of type 32795. A missing format set is replaced just below. Either way the color can
			// always be attached.
			try {
				textnormal = restore.getItemSet(40964);
				format = textnormal.getItemSet(40972);
			} catch(Exception e) {
				if(textnormal == null) {
					textnormal = new HncParameterSet(32795);
				}
			}
			if(format == null) {
				format = new HncParameterSet(32791);
			}
			
			// The whole chain is written back from the innermost set outward, so the nested color
			// change is part of the set that runs.
			format.setItemSet(40961, set);
			textnormal.setItemSet(40972, format);
			restore.setItemSet(40964, textnormal);
			boolean result = action.runWithUpdatesPaused(restore);
			view.releaseAction(action);
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	
	public class WsTextEffectNeonCommandActor implements IActor {

		@Override
		public boolean run(IControl control) {
			boolean result = false;
			
			// A control that is not a Spin throws ClassCastException at this cast rather than
			// reaching the null check.
			Spin spin = (Spin)control;
			if (spin == null) {
				return false;
			}
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			HslAction action = view.createAction(view.isSelectedOneChart() ? 39208 : 45653);
			if (action == null) {
				return false;
			}
			HncParameterSet restore = getDefaultSet(action);
			HncParameterSet color = null;
			HncParameterSet textnormal = null;
			try {
				textnormal = restore.getItemSet(40964);
				color = textnormal.getItemSet(40972);
			} catch(Exception e) {
			}
			// A spin change only edits a neon set that already exists. When there is none, nothing
			// runs and the result is false.
			if (color == null) {
				return false;
			}
			
			int preSpyder = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonAlpha}");
			int preSpyderSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonSize}");
			
			// A spin whose id matches neither string id runs nothing and returns false.
			if (spin.getViewId() == preSpyder) {
				// The spin holds a percentage, so 40 becomes 0.4.
				color.setFloat(40962, 10, (float)(spin.getCur() / 100.0));
				textnormal.setItemSet(40972, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			if (spin.getViewId() == preSpyderSize) {
				// points to EMU
				color.setFloat(40963, 10, (float)(spin.getCur() * 12700.0));
				textnormal.setItemSet(40972, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			view.releaseAction(action);
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		
	}
	
	
	public class WsTextEffectReflectionListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				int preset = ((List)control).getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			if (config == -1 || preset == -1) {
				return false;
			}
			
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39243 : 45688, config, preset);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectReflectionComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			boolean result = true;
			
			try {
				ListCombo combo = (ListCombo)control;
				int preset = combo.getSelectedIndex();
				
				result = execute(view, 0, preset);
			} catch(Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			return execute(view, 0, (int) data.getLParam());
		}
		
		private boolean execute(HShow view, int config, int preset) {
			if (config == -1 || preset == -1) {
				return false;
			}
			
			if( preset <= 0 ) // none
			{
				return view.executeAction(view.isSelectedOneChart() ? 39252 : 45697);
			}

			// the combo's first entry is "none", so presets are shifted by one
			boolean result = view.ExecuteFrameGroupUIAction(view.isSelectedOneChart() ? 39243 : 45688, config, preset-1);
			Frame mainFrame = view.getMainFrame();
			if(mainFrame!=null)
			{
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);	
			}
			return result;	
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectReflectionCommandActor implements IActor {

		@Override
		public boolean run(IControl control) {
			boolean result = false;
			
			Spin spin = (Spin)control;
			if (spin == null) {
				return false;
			}
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow view = (HShow) context;
			HslAction action = view.createAction(view.isSelectedOneChart() ? 39208 : 45653);
			if (action == null) {
				return false;
			}
			HncParameterSet restore = getDefaultSet(action);
			HncParameterSet color = null;
			HncParameterSet textnormal = null;
			try {
				textnormal = restore.getItemSet(40964);
				color = textnormal.getItemSet(40974);
			} catch(Exception e) {
			}
			if (color == null) {
				return false;
			}
			
			int preSpyder = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
			int preSpyderSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");
			
			if (spin.getViewId() == preSpyder) {
				// The spin holds a percentage, so 75 becomes 0.75.
				color.setFloat(40973, 10, (float)(spin.getCur() / 100.0));
				textnormal.setItemSet(40974, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			if (spin.getViewId() == preSpyderSize) {
				// points to EMU
				color.setFloat(40964, 10, (float)(spin.getCur() * 12700.0));
				textnormal.setItemSet(40974, color);
				restore.setItemSet(40964, textnormal);
				result = action.runWithUpdatesPaused(restore);
			}
			view.releaseAction(action);
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		
	}
	
	/**
	 * The run and preview paths must pass the same command number, 11, or a preview would differ
	 * from the applied change.
	 */
	public class RecolorDuotoneOwnerDrawListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 11);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(11, data);
		}
	}
	
	/**
	 * Only the committed spin value is applied, because preview always returns false.
	 */
	public class WsOutlineGradientAngleActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(control, 12);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * The run and preview paths both use command 12 and must stay in step.
	 */
	public class WsOutlineGradientPresetListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 12);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(12, data);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// IActor Class
	//////////////////////////////////////////////////////////////////////////////////
	public class WsSolidBrushColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsSolidBrushColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
	public class WsGrdientBrushColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsGrdientBrushColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsShadowColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsShadowColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
	public class WsNeonColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsNeonColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	
	public class WsDepthColorButtonActor implements IActor {
		@Override
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.WsDepthColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}
	/**
	 * Applies the shadow color picker's color to the text effect shadow, both on commit and during
	 * live preview.
	 */
	public class WsTextEffectShadowColorListActor implements IActor {

		/**
		 * Command-based runs always return false; only control events and previews are handled.
		 */
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				ColorPickerCtrl ctrl = (ColorPickerCtrl) pCtrl;
				HncParameterSet colorParam = UpdateUtil
						.getColorSetFromColorPick(ctrl, null);
				return execute(editor, colorParam);

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}

			HncParameterSet colorParam = UpdateUtil
					.getColorSetFromColorPickPreview(null, null, pLivePreviewData);
			return execute((HShow) viewContext, colorParam);
		}

		/**
		 * Returns false without running anything when the picker gives no color, no action can be
		 * created, or the action has no default set.
		 */
		private boolean execute(HShow editor, HncParameterSet colorParam) {
			if (colorParam == null) {
				return false;
			}
			// When exactly one chart is selected, a different command number is used; every actor
			// here makes the same choice.
			int command = (editor.isSelectedOneChart()) ? 39208
					: 45653;
			HslAction action = editor.createAction(command);
			if (action == null) {
				return false;
			}
			HncParameterSet defaultSet = getDefaultSet(action);
			if (defaultSet == null) {
				return false;
			}
			HncParameterSet effectParamSet = null;
			HncParameterSet textParamSet = null;
			try {
				// If getItemSet throws, a missing text set is replaced by an empty one of type
				// 32795, and the effect set is created below.
				textParamSet = defaultSet.getItemSet(40964);
				effectParamSet = textParamSet.getItemSet(40971);
			} catch (Exception e) {
				if (textParamSet == null) {
					textParamSet = new HncParameterSet(32795);
				}
			}

			if (effectParamSet == null) {
				effectParamSet = new HncParameterSet(32790);
			}

			// The color goes into the effect set, and then each level is stored back into its
			// parent, innermost first, so the change reaches defaultSet whether or not getItemSet
			// returned a shared set.
			effectParamSet.setItemSet(40963, colorParam);
			textParamSet.setItemSet(40971, effectParamSet);
			defaultSet.setItemSet(40964, textParamSet);

			boolean result = (action.runWithUpdatesPaused(defaultSet)) ? true : false;

			editor.releaseAction(action);

			return result;
		}
	}

	/**
	 * Applies a preset chosen from the outer, inner or perspective shadow lists.
	 */
	public class WsTextEffectShadowListActor implements IActor {
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				List ctrl = (List) pCtrl;
				int left_wsOuterShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectOuterShadow}");
				int left_wsInnerShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectInnerShadow}");
				int left_wsPerspectiveListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectPerspectiveShadow}");

				int presetShadowMode = -1;
				// The shadow family comes from whichever of the three preset lists fired, and any
				// other list is rejected before execute.
				if (ctrl.getViewId() == left_wsOuterShadowListID) {
					presetShadowMode = 0;
				} else if (ctrl.getViewId() == left_wsInnerShadowListID) {
					presetShadowMode = 1;
				} else if (ctrl.getViewId() == left_wsPerspectiveListID) {
					presetShadowMode = 2;
				} else {
					return false;
				}

				// run takes the selected index, while preview takes the index from getLParam and
				// passes it through the same path.
				int presetIndex = ctrl.getSelectedIndex();

				return execute(editor, presetShadowMode, presetIndex);
			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}

			HShow editor = (HShow) viewContext;
			try {
				List ctrl = (List) pLivePreviewData.getControl();
				int left_wsOuterShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectOuterShadow}");
				int left_wsInnerShadowListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectInnerShadow}");
				int left_wsPerspectiveListID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),
						"{IDC_WS_TextEffectPerspectiveShadow}");

				int shadowMode = -1;
				// The list-to-family mapping is the same as in run: outer 0, inner 1, perspective
				// 2.
				if (ctrl.getViewId() == left_wsOuterShadowListID) {
					shadowMode = 0;
				} else if (ctrl.getViewId() == left_wsInnerShadowListID) {
					shadowMode = 1;
				} else if (ctrl.getViewId() == left_wsPerspectiveListID) {
					shadowMode = 2;
				} else {
					return false;
				}

				int pointIndex = (int) pLivePreviewData.getLParam();

				return execute(editor, shadowMode, pointIndex);

			} catch (Exception e) {

			}

			return false;
		}

		/**
		 * Sends the preset to the command for its family (outer, inner or perspective) and then
		 * refreshes the main frame.
		 */
		private boolean execute(HShow editor, int shadowMode, int pointIndex) {
			boolean result = false;
			// A -1 for the family or the preset index means there is nothing to apply.
			if (shadowMode == -1 || pointIndex == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			if (shadowMode == 0) { // outer
				int commandId = (editor.isSelectedOneChart()) ? 39239
						: 45684;
				result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
			} else if (shadowMode == 1) { // inner

				int commandId = (editor.isSelectedOneChart()) ? 39240
						: 45685;
				result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
			} else if (shadowMode == 2) { // perspective
				// The perspective list shows its presets in a different order than the action
				// numbers them. List entries 2, 3 and 4 are sent as 4, 2 and 3, and entries 0, 1
				// and anything above 4 pass through unchanged.
				if (pointIndex == 2) {
					pointIndex = 4;
				} else if (pointIndex == 3) {
					pointIndex = 2;
				} else if (pointIndex == 4) {
					pointIndex = 3;
				}
				int commandId = (editor.isSelectedOneChart()) ? 39241
						: 45686;
				result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
			}

			// The refresh with flag 1024 runs even when the action returned false.
			Frame pFrame = editor.getMainFrame();
			if (pFrame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(pFrame, 1024);
			}
			return result;
		}
	}

	/**
	 * Applies an outer shadow preset from a combo whose first entry clears the shadow.
	 */
	public class WsTextEffectShadowComboActor implements IActor {
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				ListCombo ctrl = (ListCombo) pCtrl;
				int shadowMode = 0;
				int pointIndex = ctrl.getSelectedIndex();

				return execute(editor, shadowMode, pointIndex);
			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			int shadowMode = 0;
			int pointIndex = (int) pLivePreviewData.getLParam();

			return execute(editor, shadowMode, pointIndex);
		}

		/**
		 * The combo only carries outer presets, plus one leading entry that removes the shadow.
		 */
		private boolean execute(HShow editor, int shadowMode, int pointIndex) {
			boolean result = false;
			if (shadowMode == -1 || pointIndex == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			// the first combo entry removes the shadow
			pointIndex -= 1;
			// After the shift, combo entry 0 becomes -1 and runs the remove-shadow command, and
			// entry 3 becomes outer preset 2. An empty selection (-1) is stopped by the check
			// above before the shift, so it never triggers removal.
			if (pointIndex < 0) {
				int commandId = (editor.isSelectedOneChart()) ? 39251
						: 45696;
				result = editor.executeAction(commandId);
			} else {
				if (shadowMode == 0) { // outer
					int commandId = (editor.isSelectedOneChart()) ? 39239
							: 45684;
					result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
				} else if (shadowMode == 1) { // inner

					int commandId = (editor.isSelectedOneChart()) ? 39240
							: 45685;
					result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
				} else if (shadowMode == 2) { // perspective
					// This uses the same remapping as the perspective list (2 to 4, 3 to 2, 4 to
					// 3), but both callers in this class pass shadowMode 0, so this branch is not
					// reached from them.
					if (pointIndex == 2) {
						pointIndex = 4;
					} else if (pointIndex == 3) {
						pointIndex = 2;
					} else if (pointIndex == 4) {
						pointIndex = 3;
					}
					int commandId = (editor.isSelectedOneChart()) ? 39241
							: 45686;
					result = editor.ExecuteFrameGroupUIAction(commandId, shadowMode, pointIndex);
				}

				// The view is refreshed only after a preset is applied, not after the
				// remove-shadow command.
				Frame pFrame = editor.getMainFrame();
				if (pFrame != null) {
					FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(pFrame, 1024);
				}
			}

			return result;
		}
	}

	// Applies the values of the text effect shadow spin controls
	public class WsTextEffectShadowCommandActor implements IActor {
		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			Spin ctrl = (Spin) pCtrl;
			if (ctrl == null) {
				return false;
			}
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			if (defaultSet == null) {
				return false;
			}
			HncParameterSet effectParamSet = null;
			HncParameterSet textParamSet = null;
			try {
				// Same recovery as the color actor: a missing text set becomes an empty 32795 set,
				// and a missing effect set is filled in below.
				textParamSet = defaultSet.getItemSet(40964);
				effectParamSet = textParamSet.getItemSet(40971);
			} catch (Exception e) {
				if (textParamSet == null) {
					textParamSet = new HncParameterSet(32795);
				}
			}

			// When there is no effect set, this starts from UpdateUtil's default shadow set rather
			// than an empty set, so the one edited field goes out together with the other shadow
			// values.
			if (effectParamSet == null) {
				effectParamSet = UpdateUtil
						.defaultShadowSet(new HncParameterSet(40971));
			}

			// Each matching branch writes one field, nests the effect set back into the text set
			// and then into defaultSet, and runs the action. The result is that of the last run,
			// and it stays false when the control matches none of the six IDs.
			boolean result = false;
			int left_wsOuterShadowTransparencyEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext,
					"{IDC_WS_TextEffectShadowTransparency}");
			int left_wsOuterShadowBlurEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowBlur}");
			int left_wsOuterShadowSizeEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowSize}");
			int left_wsOuterShadowSkewEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowSkew}");
			int left_wsOuterShadowDistanceEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext,
					"{IDC_WS_TextEffectShadowDistance}");
			int left_wsOuterShadowAngleEditID = FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextEffectShadowAngle}");

			// The spin gives a percent, which is stored as a fraction: 35 becomes 0.35.
			if (ctrl.getViewId() == left_wsOuterShadowTransparencyEditID) {
				// 투명도 입력창을 입력했때
				effectParamSet.setFloat(40962,
						10, (float) ctrl.getCur() / 100f);
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// The blur spin value is multiplied by 12700, so 4 is stored as 50800.
			if (ctrl.getViewId() == left_wsOuterShadowBlurEditID) {
				// 번지기 입력창을 입력했때
				effectParamSet.setFloat(40964,
						10, (float) (ctrl.getCur() * 12700.0));
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// The size percent is stored as a fraction: 120 becomes 1.2.
			if (ctrl.getViewId() == left_wsOuterShadowSizeEditID) {
				// 크기 입력창을 입력했때
				effectParamSet.setFloat(40971, 10,
						(float) (ctrl.getCur() / 100.0));
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// Skew is passed on unscaled.
			if (ctrl.getViewId() == left_wsOuterShadowSkewEditID) {
				// 기울기 입력창을 입력했때
				effectParamSet.setFloat(40968, 10,
						(float) ctrl.getCur());
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// The distance spin value is multiplied by 12700, so 3 is stored as 38100.
			if (ctrl.getViewId() == left_wsOuterShadowDistanceEditID) {
				// 거리 입력창을 입력했때
				effectParamSet.setFloat(40966, 10,
						(float) (ctrl.getCur() * 12700.0));
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}
			// Angle is passed on unscaled.
			if (ctrl.getViewId() == left_wsOuterShadowAngleEditID) {
				// 각도 입력창을 입력했때
				effectParamSet.setFloat(40965, 10,
						(float) ctrl.getCur());
				textParamSet.setItemSet(40971, effectParamSet);
				defaultSet.setItemSet(40964, textParamSet);
				result = action.runWithUpdatesPaused(defaultSet);
			}

			editor.releaseAction(action);

			return result;
		}

		/**
		 * The spin values take effect only on commit, because preview always returns false.
		 */
		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}
	}

	// 외곽선 대시 타입
	public class WsTextOutlineDashTypeListActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				List list = (List) pCtrl;
				int selected = list.getSelectedIndex();
				return execute(selected, editor);
			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			Context viewContext = pLivePreviewData.getControl().getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				// The preview index comes from getLParam and goes through the same path as a
				// committed selection.
				return execute((int) pLivePreviewData.getLParam(), editor);
			} catch (Exception e) {

			}
			return false;
		}

		/**
		 * Writes the dash index into the pen set, adding a fill color from the outline color
		 * picker if no fill exists yet.
		 */
		private boolean execute(int index, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;
			if (editor == null) {
				return false;
			}

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			// A missing pen set (32789) or fill set (32788) is created empty, so the code below
			// always has both.
			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				if (workspace == null) {
					return false;
				}
				// The outline color picker is looked up in the selected tab of the selected
				// workspace item. A null before the tab throws, and the caller's catch turns that
				// into false.
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				// Fill type 40962 is set to 1 together with the picked color, and a nonzero type
				// is what makes this block skip.
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}

			// The dash style is the list index as is, so entry 0 sends 0.
			penParamSet.setUInt(40963, 6,
					index);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);
			return executeSetAction(action, defaultSet);
		}
	}

	/**
	 * Sets the outline pen cap from three cap controls, with no live preview.
	 */
	public class WsTextOutlinePenCapActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}

			try {
				int capMode = 0;
				// Cap1 maps to 0, Cap2 to 1 and Cap3 to 2, and a control matching none of them
				// also gives 0.
				if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenCap1}")) {
					capMode = 0;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenCap2}")) {
					capMode = 1;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenCap3}")) {
					capMode = 2;
				}
				return execute(capMode, viewContext);

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}

		private boolean execute(int capMode, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;
			if (editor == null) {
				return false;
			}

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				// Same lookup as the dash actor: if the frame, workspace or tab is missing, no cap
				// is applied.
				if (workspace == null) {
					return false;
				}
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}
			penParamSet.setUInt(40964, 6, capMode);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);

			return executeSetAction(action, defaultSet);
		}
	}

	/**
	 * Sets the outline pen join from three join controls, with no live preview.
	 */
	public class WsTextOutlinePenJoinActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			try {
				int joinMode = 0;
				// Join1 maps to 1, Join2 to 2 and Join3 to 0, and a control matching none of them
				// also gives 0, the same as Join3.
				if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenJoin1}")) {
					joinMode = 1;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenJoin2}")) {
					joinMode = 2;
				} else if (pCtrl.getViewId() == FrameEngine.getInstance().getStringManager()
						.getIdByString(viewContext, "{IDC_WS_TextOutlinePenJoin3}")) {
					joinMode = 0;
				}
				return execute(joinMode, viewContext);

			} catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}

		private boolean execute(int joinMode, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;
			if (editor == null) {
				return false;
			}

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				// Same lookup as the dash actor: if the frame, workspace or tab is missing, no
				// join is applied.
				if (workspace == null) {
					return false;
				}
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}
			penParamSet.setUInt(40965, 6,
					joinMode);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);

			return executeSetAction(action, defaultSet);
		}
	}

	// 외곽선 두께
	public class WsTextOutlinePenWidthActor implements IActor {

		@Override
		public boolean run(Context pContext, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl pCtrl) {
			Context viewContext = pCtrl.getViewContext();
			if (viewContext == null) {
				return false;
			}
			HShow editor = (HShow) viewContext;
			try {
				Spin ctrl = (Spin) pCtrl;
				return execute((float) ctrl.getCur(), editor);
			} catch (Exception e) {

			}

			return false;
		}

		/**
		 * Writes the pen width, adding a fill color from the outline color picker if no fill
		 * exists yet.
		 */
		private boolean execute(float width, Context pContext) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HShow editor = (HShow) pContext;

			int commandId = editor.isSelectedOneChart() ? 39208
					: 45653;
			HslAction action = editor.createAction(commandId);
			if (action == null)
				return false;
			HncParameterSet defaultSet = getDefaultSet(action);
			HncParameterSet penParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				penParamSet = defaultSet.getItemSet(40963);
				fillParamSet = penParamSet.getItemSet(40971);
			} catch (Exception e) {
			}

			if (penParamSet == null) {
				penParamSet = new HncParameterSet(32789);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(32788);
			}

			// without a fill yet, take the color from the outline color picker
			if (fillParamSet.getUInt(40962) == 0) {
				Frame popFrame = editor.getMainFrame();
				if (popFrame == null) {
					return false;
				}
				Workspace workspace = popFrame.getWorkspace();
				// Same lookup as the dash actor: if the frame, workspace or tab is missing, no
				// width is applied.
				if (workspace == null) {
					return false;
				}
				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem == null) {
					return false;
				}

				HncParameterSet param = new HncParameterSet(32783);
				HncParameterSet colorSet = new HncParameterSet(32772);
				int colorId = FrameEngine.getInstance().getStringManager().getIdByString(pContext,
						"{IDC_WS_TextOutlineColorPicker}");
				ColorPickerCtrl ctrl = (ColorPickerCtrl) tabItem.findById(colorId);
				colorSet = UpdateUtil.getColorSetFromColorPick(ctrl, null);
				param.setItemSet(40962, colorSet);
				fillParamSet.setUInt(40962, 6, 1);
				fillParamSet.setItemSet(40963, param);
			}

			// The spin width is multiplied by 12700, so 2 is stored as 25400.
			penParamSet.setFloat(40961, 10,
					width * 12700f);
			penParamSet.setItemSet(40971, fillParamSet);
			defaultSet.setItemSet(40963, penParamSet);
			if (executeSetAction(action, defaultSet)) {
				return true;
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData pLivePreviewData) {
			return false;
		}
	}
	public class WsTextOutlineGradationSliderActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if(null == context) {
				return false;
			}
			
			// The view context must be an HShow. This cast sits outside the try below, so any
			// other context throws to the caller.
			HShow hs = (HShow) context;
			
			try {
				// Any exception in execute, including a control that is not a GradationSlider, is
				// reported as false.
				return execute(hs, (GradationSlider)control );
			} catch (Exception e) {		
			}
			
			return false;
		}
		
		private boolean execute(HShow show, GradationSlider slider ) {
			// Every execute in this file chooses between the same two action ids based on
			// isSelectedOneChart(). Keep these choices in step.
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653);
			if(null == action) {
				return false;
			}
			
			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			// If any read throws, that level and every deeper one stay null. Each null level is
			// then replaced below by a new empty set, so the action always gets the full nesting.
			// Levels that were read are reused, so values not written here carry over.
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}

			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
						
			// Only the stop array is replaced. Other values read from the existing stop set are
			// kept.
			gradientStopSet.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			// Sets are attached from the innermost out. This links any level created above into
			// its parent, and finally into set.
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		/**
		 * The slider actor has no live preview. Only run(IControl) applies a change.
		 */
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	/**
	 * Shared base for the add and delete buttons. It finds the outline gradation slider in the
	 * text property tab.
	 */
	class WsTextOutlineGradationSliderButtonActor {
		protected GradationSlider slider = null;
		
		/**
		 * Subclasses in this file can call this private constructor because nested classes share
		 * private access within the top-level class.
		 */
		private WsTextOutlineGradationSliderButtonActor() {
		}
		
		protected void initControl(Context context ) {
			// The lookup runs only while slider is null. Once it is found, it is kept for the life
			// of this actor and not looked up again.
			if(null == slider && null != context) {
				Frame mainFrame = ((HShow)context).getMainFrame();
				// Each early return leaves slider null, so the add and delete actors return false.
				if(null == mainFrame) return;

				Workspace workspace = mainFrame.getWorkspace();
				if(workspace == null) return;

				// Tab, container and slider ids are resolved from their string names on every
				// lookup.
				TabItem tab = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"));
				if(null == tab) return;
				
				ListContainer container = (ListContainer)tab.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));				
				slider = (GradationSlider)container.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineGradationSlider}"));
			}
		}
	}

	// 그라디언트 슬라이더 액션 추가
	public class WsTextOutlineGradationSliderAddActor extends WsTextOutlineGradationSliderButtonActor implements IActor {
		public WsTextOutlineGradationSliderAddActor() {
			super();
		}
		
		@Override
		public boolean run(IControl control) {
			initControl( control.getViewContext() );
			if(null != slider) {
				// The result is whatever the slider reports for adding an end point.
				return slider.addEndPointNextPosition();
			}
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	// 그라디언트 슬라이더 액션 삭제
	public class WsTextOutlineGradationSliderDeleteActor extends WsTextOutlineGradationSliderButtonActor implements IActor {
		public WsTextOutlineGradationSliderDeleteActor() {
			super();
		}
		
		@Override
		public boolean run(IControl control) {
			initControl( control.getViewContext() );
			if(null == slider) return false;
				
			// Success is judged by a change in the end point count, so a delete that removes
			// nothing returns false. The view is invalidated either way.
			int count = slider.getEndPointList().size();
    		slider.deleteEndPoint();
    		slider.invalidateView();
    		if(count != slider.getEndPointList().size()) {
    			return true;
    		}

			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}	
	
	/**
	 * Applies the gradient preset at the chosen list index, both when run and in live preview.
	 */
	public class WsTextOutlineGradientPresetListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// This cast comes before the context check, so a control that is not a List throws
			// instead of returning false.
			List list = (List)control;			
			
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			boolean result = execute( hs, (int)list.getSelectedIndex() );
			
			// The index is recorded as recent whatever execute returned. Afterwards the list is
			// left with index -1 selected.
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			
			return result;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;

			// Preview goes through the same execute as run, with the index taken from the LParam
			// of the preview data.
			return execute(hs, (int)data.getLParam());
		}
		
		private boolean execute(HShow show, int index) {
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			
			if(null == action) {
				return false;
			}

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet presetGradientSet = new HncParameterSet(32785);
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}

			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);
			}
						
			// The preset is filled through the native handle into a temporary set. Only its 40968
			// array is copied into the stop set, so the stop set's other values are kept.
			show.getPresetGradientSet(index, presetGradientSet.handle);
			gradientStopSet.setItemArray(40968, presetGradientSet.getItemArray(40968));

			gradientBrushSet.setItemSet(40964, gradientStopSet);
			gradientBrushSet.setUInt(40962, 6, 2 );
			
			fillSet.setItemSet(40971, gradientBrushSet);

			set.setItemSet( 40963, fillSet);

			return executeSetAction(action, set);
		}

		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}

	public class WsTextOutlineGradientLinearDirectionActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			try {
				return execute(hs, (Button)control);
			} catch (Exception e) {			
			}
			
			return false;
		}
		
		private boolean execute(HShow show, Button button) {
			if (null == FrameEngine.getInstance()) return false;
			
			float fAngle = 0.0f;
			
			// Each of the eight buttons maps to one angle, with ids resolved by name on every
			// call. A button matching none of them returns false before any action is created.
			if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection1}"))
				fAngle = 45.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection2}"))
				fAngle = 135.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection3}"))
				fAngle = 315.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection4}"))
				fAngle = 225.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection5}"))
				fAngle = 90.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection6}"))
				fAngle = 270.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection7}"))
				fAngle = 0.0f;
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection8}"))
				fAngle = 180.0f;
			else
				return false;
			
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			
			if(null == action) {
				return false;
			}

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}
			
			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
			
			// The linear actor writes four zero floats under key 40965 of the stop set. The radial
			// and rectangular actors store outerRadiusSet under that same key.
			HncParameterSet RectSet = new HncParameterSet(32769);
			
			RectSet.setFloat(40961, 10, 0.0f);
			RectSet.setFloat(40962, 10, 0.0f);
			RectSet.setFloat(40963, 10, 0.0f);
			RectSet.setFloat(40964, 10, 0.0f);
			
			gradientStopSet.setItemSet(40965,RectSet);
			
			// Key 40961 is written only when its value is not already 0.
			if(gradientStopSet.getUInt(40961) != 0)
				gradientStopSet.setUInt(40961, 6, 0);
			
			gradientStopSet.setFloat(40962, 10, fAngle);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	public class WsTextOutlineGradientRadialDirectionActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			try {
				return execute( hs, (Button)control );
			} catch (Exception e) {			
			}
			
			return false;
		}
		
		private boolean execute(HShow show, Button button) {
			if (null == FrameEngine.getInstance()) return false; 
			
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			if(action == null)
				return false;

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			HncParameterSet innerRadiusSet = null;
			HncParameterSet outerRadiusSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
				
				// Existing inner and outer radius sets are reused. Their floats are replaced only
				// when the button matches one of the five ids below.
				innerRadiusSet = gradientStopSet.getItemSet(40964);
				outerRadiusSet = gradientStopSet.getItemSet(40965);
			} catch (Exception e) {}
			
			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
			
			if(null == innerRadiusSet) {
				innerRadiusSet = new HncParameterSet(32769);
			}
			
			if(null == outerRadiusSet) {
				outerRadiusSet = new HncParameterSet(32769);
			}
			
			// Buttons 1 to 4 put 1.0 or 0.0 in each of the four inner floats and set each outer
			// float to the inner one minus 1. For example, button 2 gives inner (0, 1, 1, 0) and
			// outer (-1, 0, 0, -1). Button 5 is the exception: inner is all 0.5 and outer is all
			// 0.
			if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection1}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection2}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection3}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection4}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection5}")) {
				innerRadiusSet.setFloat(40961, 10, 0.5f);
				innerRadiusSet.setFloat(40962, 10, 0.5f);
				innerRadiusSet.setFloat(40963, 10, 0.5f);
				innerRadiusSet.setFloat(40964, 10, 0.5f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			
			// Key 40961 of the stop set gets 0 from the linear actor, 1 from this actor and 2 from
			// the rectangular actor. The angle actor never writes it, so it keeps whichever of
			// these was set last.
			if(gradientStopSet.getUInt(40961) != 1)
				gradientStopSet.setUInt(40961, 6, 1);
			
			gradientStopSet.setItemSet(40964,innerRadiusSet);
			gradientStopSet.setItemSet(40965,outerRadiusSet);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	/**
	 * Same flow as the radial actor, but key 40961 is set to 2.
	 */
	public class WsTextOutlineGradientRectangularDirectionActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			HShow hs = (HShow) context;
			
			try {
				return execute( hs, (Button)control );
			} catch (Exception e) {			
			}
			
			return false;
		}
		
		private boolean execute(HShow show, Button button) {
			if (null == FrameEngine.getInstance()) return false; 
			
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			if(action == null)
				return false;

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			HncParameterSet innerRadiusSet = null;
			HncParameterSet outerRadiusSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
				
				innerRadiusSet = gradientStopSet.getItemSet(40964);
				outerRadiusSet = gradientStopSet.getItemSet(40965);
			} catch (Exception e) {}
			
			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);
			}
			
			if(null == innerRadiusSet) {
				innerRadiusSet = new HncParameterSet(32769);
			}
			
			if(null == outerRadiusSet) {
				outerRadiusSet = new HncParameterSet(32769);
			}
			
			// These are the same five inner and outer tables as in the radial actor. The two
			// actors differ only in the value written to key 40961 of the stop set.
			if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection1}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection2}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 1.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 0.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, -1.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection3}")) {
				innerRadiusSet.setFloat(40961, 10, 1.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 0.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, -1.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection4}")) {
				innerRadiusSet.setFloat(40961, 10, 0.0f);
				innerRadiusSet.setFloat(40962, 10, 0.0f);
				innerRadiusSet.setFloat(40963, 10, 1.0f);
				innerRadiusSet.setFloat(40964, 10, 1.0f);
				
				outerRadiusSet.setFloat(40961, 10, -1.0f);
				outerRadiusSet.setFloat(40962, 10, -1.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			else if(button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection5}")) {
				innerRadiusSet.setFloat(40961, 10, 0.5f);
				innerRadiusSet.setFloat(40962, 10, 0.5f);
				innerRadiusSet.setFloat(40963, 10, 0.5f);
				innerRadiusSet.setFloat(40964, 10, 0.5f);
				
				outerRadiusSet.setFloat(40961, 10, 0.0f);
				outerRadiusSet.setFloat(40962, 10, 0.0f);
				outerRadiusSet.setFloat(40963, 10, 0.0f);
				outerRadiusSet.setFloat(40964, 10, 0.0f);
			}
			
			if(gradientStopSet.getUInt(40961) != 2)
				gradientStopSet.setUInt(40961, 6, 2);
			
			gradientStopSet.setItemSet(40964,innerRadiusSet);
			gradientStopSet.setItemSet(40965,outerRadiusSet);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}
	
	/**
	 * Applies the Spin's current value, cast to float, as the gradient angle.
	 */
	public class WsTextOutlineGradientAngleActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			
			if(null == context) {
				return false;
			}
			
			// Unlike the other actors, this call has no try, so a failed Spin cast or an exception
			// inside execute reaches the caller.
			return execute((HShow)context, (float)((Spin)control).getCur() );
		}
		
		private boolean execute(HShow show, float fAngle) {
			HslAction action = show.createAction(show.isSelectedOneChart() ? 39208 : 45653); 
			
			if(null == action) {
				return false;
			}

			HncParameterSet set = getDefaultSet(action);
			
			// set Start
			HncParameterSet fillSet = null;
			HncParameterSet gradientBrushSet = null;
			HncParameterSet gradientStopSet = null;
			
			try {
				fillSet = set.getItemSet(40963); 
				gradientBrushSet = fillSet.getItemSet(40971);
				gradientStopSet = gradientBrushSet.getItemSet(40964);
			} catch (Exception e) {}

			if(null == fillSet) {
				fillSet = new HncParameterSet(32789);
			}
			
			if(null == gradientBrushSet) {
				gradientBrushSet = new HncParameterSet(32788);		
			}
			
			if(null == gradientStopSet) {
				gradientStopSet = new HncParameterSet(32785);		
			}
						
			// Only the angle is written here. The 40961 value and any radius sets already in the
			// existing stop set pass through unchanged.
			gradientStopSet.setFloat(40962, 10, fAngle);
			
			gradientBrushSet.setUInt(40962, 6, 2);
			gradientBrushSet.setItemSet(40964, gradientStopSet);
			
			fillSet.setItemSet(40971, gradientBrushSet);
			
			set.setItemSet(40963, fillSet);
			
			// set end
			
			return executeSetAction(action, set);
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command data) {
			return false;
		}
	}

	/**
	 * Applies the slider's gradient stops to the text fill as a gradient fill.
	 */
	public class WsTextFillGradationSliderActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			// The cast to HShow below is outside the try, so a context of another type throws from
			// run() instead of returning false.
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			boolean result = false;
			try {
				// Any exception here, including a control that is not a GradationSlider, turns
				// into a false result.
				GradationSlider slider = (GradationSlider) ctrl;
				result = execute(viewContext, slider);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		private boolean execute(HShow ctrl, GradationSlider slider){
			// The action id depends on isSelectedOneChart(); every gradient and hatch-colour actor
			// in this file uses the same pair, so they must change together.
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if(action == null){
				return false;
			}
			
			HncParameterSet set = getDefaultSet(action);
			
			HncParameterSet fillPs = null;
			HncParameterSet brushPs = null;
			
			// When fillPs comes back null, the next call throws and is swallowed here, leaving
			// brushPs null as well. Either way the null checks below then build fresh sets.
			try {
				fillPs = set.getItemSet(40962);
				brushPs = fillPs.getItemSet(40964);
			} catch (Exception e) {
			}
			
			if(fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			if(brushPs == null){
				brushPs = new HncParameterSet(32785);
			}
			
	
			// The stops always come from the slider, replacing whatever stops the brush already
			// held.
			brushPs.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));
			// Each level is written back into its parent even when it was read from it, so freshly
			// created sets also end up attached to the root set.
			fillPs.setUInt(40962, 6, 2);
			fillPs.setItemSet(40964, brushPs);
			
			set.setItemSet(40962, fillPs);
	
			return executeSetAction(action, set);
		}
	}
	
	/**
	 * Writes the spin value into the text fill's gradient brush.
	 */
	public class WsTextFillGradientAngleActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			// The cast happens before the null check, so a control that is not a Spin throws even
			// when the context is null.
			Spin spinCtrl = (Spin) ctrl;
			Context context = ctrl.getViewContext();
			if(context == null){
				return false;
			}
			HShow viewContext = (HShow) context;
			// The spin value is stored as a float under brush key 40962.
			float curValue =  (float) spinCtrl.getCur();
			return execute(curValue, viewContext);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		private boolean execute(float curValue, Context context){
			HShow show = (HShow)context;
			if(show == null){
				return false;
			}
			final HslAction action = show.createAction(show.isSelectedOneChart()?39208:45653);
	
			if (action == null) {
				return false;
			}
			HncParameterSet dset = getDefaultSet(action);
			HncParameterSet fillattr =null;
			HncParameterSet brush =null;
			try{
				fillattr = dset.getItemSet(40962);
				brush = fillattr.getItemSet(40964);
			}catch(Exception e){}
			
			if(fillattr == null){
				fillattr = new HncParameterSet(32788);
			}
			// Stops are pulled from the workspace slider only when no brush existed, so an
			// existing brush keeps its stops and only the angle changes. If the frame or workspace
			// is null, the new brush carries just the angle.
			if(brush == null){
				brush = new HncParameterSet(32785);
				Frame frame = show.getMainFrame();
				if(frame != null)
				{
					Workspace workspace = frame.getWorkspace();
					if(workspace != null){
						// Every link in this lookup chain must be non-null; a null anywhere
						// throws, and no try in this actor catches it, so it leaves run().
						GradationSlider slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextFillGradationSlider}"));
						brush.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));
					}
				}
			}
			brush.setFloat(40962, 10, curValue);
			fillattr.setUInt(40962, 6, 2);
			fillattr.setItemSet(40964, brush);
			dset.setItemSet(40962, fillattr);
			return executeSetAction(action, dset);
		}
	}
	
	/**
	 * Shared base for the add and delete buttons; only the nested subclasses in this file can
	 * construct it.
	 */
	class WsTextFillGradationSliderButtonActor {
		protected GradationSlider slider = null;

		private WsTextFillGradationSliderButtonActor() {}

		protected void initControl(Context viewContext){
			// Once found, the slider is cached and never looked up again, even if the selected tab
			// later changes. While context, frame or workspace is null it stays null, and the
			// lookup is retried on the next call.
			if( slider != null) {
				return;
			}
			
			HShow viewCtrl = null;
			if(viewContext != null)
			{
				viewCtrl = (HShow) viewContext;
				Frame frame = viewCtrl.getMainFrame();
				if( null == frame) {
					return;
				}
	
				Workspace workspace = frame.getWorkspace();
				if(workspace == null){
					return;
				}
				
				slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(viewContext, "{IDC_WS_TextFillGradationSlider}"));
			}
		}
	}
	
	public class WsTextFillGradationSliderAddActor extends WsTextFillGradationSliderButtonActor implements IActor {
		
		public WsTextFillGradationSliderAddActor(){
			super();
		}
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			initControl(viewContext);
			
			if(slider != null){
				// Whatever the slider reports is passed straight back as this actor's result.
				boolean result = slider.addEndPointNextPosition();
				return result;
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}
	
	public class WsTextFillGradationSliderDeleteActor extends WsTextFillGradationSliderButtonActor implements IActor {
		
		public WsTextFillGradationSliderDeleteActor(){
			super();
		}
		
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			initControl(viewContext);
			if(slider != null){
				// deleteEndPoint reports nothing back, so the point count is taken before and
				// after; run returns true only when a point was really removed.
				int size = slider.getEndPointList().size();
				slider.deleteEndPoint();
				// The view is redrawn whether or not a point was deleted.
				slider.invalidateView();
				if(size != slider.getEndPointList().size())
					return true;
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	/**
	 * Sets start and end values for a rectangular gradient chosen by which of five buttons was
	 * pressed.
	 */
	public class WsTextFillGradientRectangularDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			try {
				Button buttonCtrl = (Button) ctrl;
				result = execute(viewContext, buttonCtrl);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		private boolean execute(HShow ctrl, Button buttonCtrl) {
			// Every branch below resolves button ids through the string manager, so a missing
			// engine instance makes the whole step impossible.
			if( FrameEngine.getInstance() == null ) {
				return false;
			}
			
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if( action == null ) {
				return false;
			}
			
			HncParameterSet	set = getDefaultSet(action);
			HncParameterSet	fillPs = null;
			HncParameterSet brushPs = null;
			HncParameterSet startPs = null;
			HncParameterSet endPs = null;
			
			try {
				fillPs = set.getItemSet(40962);
				brushPs = fillPs.getItemSet(40964);
				startPs = brushPs.getItemSet(40964);
				endPs = brushPs.getItemSet(40965);
			} catch (Exception e) {
			}
		
			if( fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			
			if( brushPs == null) {
				brushPs = new HncParameterSet(32785);
				Frame frame = ctrl.getMainFrame();
				if(frame != null)
				{
					Workspace workspace = frame.getWorkspace();
					if(workspace != null){
						GradationSlider slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradationSlider}"));
						brushPs.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));
					}
				}
			}
				
			// Start and end are created empty if absent; the matching direction branch below fills
			// all their keys.
			if(startPs == null ) {
				startPs = new HncParameterSet(32769);
			}
			
			if( endPs == null ) {
				endPs = new HncParameterSet(32769);
			}
			
			
			// Each branch sets all four keys of both start and end. For directions 1 to 4 every
			// end value is its start value minus 1, e.g. direction 1: start (1, 1, 0, 0), end (0,
			// 0, -1, -1). If the button id matches no branch, start and end keep what they were
			// read with, or stay empty when newly created.
			if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection1}") ) {		
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection2}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection3}") ) {
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection4}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			//middle	
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRectangularDirection5}") ) {
				// The middle choice breaks that pattern: start is 0.5 on all four keys and end is
				// 0 on all four.
				startPs.setFloat(40961, 10, 0.5f);
				startPs.setFloat(40962, 10, 0.5f);
				startPs.setFloat(40963, 10, 0.5f);
				startPs.setFloat(40964, 10, 0.5f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
				
			// Brush key 40961 is forced to 2 here, while the radial actor forces 1, so switching
			// between the two button groups flips this value.
			if( 2 != brushPs.getUInt(40961) ) {
				brushPs.setUInt(40961, 6, 2);
			}
			brushPs.setItemSet(40964, startPs);
			brushPs.setItemSet(40965, endPs);
			
			fillPs.setUInt(40962, 6, 2);
			fillPs.setItemSet(40964, brushPs);
			
			set.setItemSet(40962, fillPs);
			
			return executeSetAction(action, set);
		}
	}
	
	/**
	 * Same five-button scheme as the rectangular actor, but sets the radial brush type.
	 */
	public class WsTextFillGradientRadialDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			try {
				Button buttonCtrl = (Button) ctrl;
				result = execute(viewContext, buttonCtrl);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		private boolean execute(HShow ctrl, Button buttonCtrl) {
			if( FrameEngine.getInstance() == null ) {
				return false;
			}
			
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if( action == null ) {
				return false;
			}
			
			HncParameterSet	set = getDefaultSet(action);
			HncParameterSet	fillPs = null;
			HncParameterSet brushPs = null;
			HncParameterSet startPs = null;
			HncParameterSet endPs = null;
			
			try {
				fillPs = set.getItemSet(40962);
				brushPs = fillPs.getItemSet(40964);
				startPs = brushPs.getItemSet(40964);
				endPs = brushPs.getItemSet(40965);
			} catch (Exception e) {
			}
		
			if( fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			
			if( brushPs == null) {
				brushPs = new HncParameterSet(32785);
				Frame frame = ctrl.getMainFrame();
				if(frame != null)
				{
					Workspace workspace = frame.getWorkspace();
					if(workspace != null){
						GradationSlider slider = (GradationSlider) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradationSlider}"));
						brushPs.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));
					}
				}
			}
				
			if(startPs == null ) {
				startPs = new HncParameterSet(32769);
			}
			
			if( endPs == null ) {
				endPs = new HncParameterSet(32769);
			}
			
			
			// These values are identical to the rectangular actor's, branch for branch; only the
			// brush type written below differs (1 here, 2 there).
			if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection1}") ) {		
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection2}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 1.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 0.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, -1.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection3}") ) {
				startPs.setFloat(40961, 10, 1.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 0.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, -1.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection4}") ) {
				startPs.setFloat(40961, 10, 0.0f);
				startPs.setFloat(40962, 10, 0.0f);
				startPs.setFloat(40963, 10, 1.0f);
				startPs.setFloat(40964, 10, 1.0f);
				
				endPs.setFloat(40961, 10, -1.0f);
				endPs.setFloat(40962, 10, -1.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
			//middle	
			else if( buttonCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(buttonCtrl.getContext(), "{IDC_WS_TextFillGradientRadialDirection5}") ) {
				startPs.setFloat(40961, 10, 0.5f);
				startPs.setFloat(40962, 10, 0.5f);
				startPs.setFloat(40963, 10, 0.5f);
				startPs.setFloat(40964, 10, 0.5f);
				
				endPs.setFloat(40961, 10, 0.0f);
				endPs.setFloat(40962, 10, 0.0f);
				endPs.setFloat(40963, 10, 0.0f);
				endPs.setFloat(40964, 10, 0.0f);
			}
				
			// Radial brush type; set only when the current value differs.
			if( 1 != brushPs.getUInt(40961) ) {
				brushPs.setUInt(40961, 6, 1);
			}
			brushPs.setItemSet(40964, startPs);
			brushPs.setItemSet(40965, endPs);
			
			fillPs.setUInt(40962, 6, 2);
			fillPs.setItemSet(40964, brushPs);
			
			set.setItemSet(40962, fillPs);
			
			return executeSetAction(action, set);
		}
	}
	
	public class WsTextHatchPresetComboActor implements IActor {
	
		@Override
		public boolean run(IControl ctrl) {
			ListCombo listCombo = (ListCombo)ctrl;
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null){
				return false;
			}
			HShow viewContext = (HShow) context;
			result = execute(viewContext, listCombo.getSelectedIndex());
			// The selected index is read before it is reset to -1, so the combo is left with no
			// selection.
			listCombo.setSelectedIndex(-1);
			return result;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			boolean result = false;
			Context context = previewData.getControl().getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			// Preview runs the very same action as run(), with the hovered entry's index taken
			// from lParam.
			result = execute(viewContext, (int)previewData.getLParam());
			return result;
		}

		private boolean execute(HShow ctrl, int idx) {
			// The chosen preset index goes in as the third argument, with 0 in the middle.
			return ctrl.ExecuteFrameGroupUIAction(ctrl.isSelectedOneChart()?39219:45664, 0, idx);
		}
	}
	
	public class WsTextHatchPresetListActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			List ctl = (List) ctrl;
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null){
				return false;
			}
			HShow viewContext = (HShow) context;
			result = execute(viewContext, ctl.getSelectedIndex());
			// addRecent gets the index before it is cleared on the next line; swapping the two
			// would record -1.
			ctl.addRecent(ctl.getSelectedIndex());
			ctl.setSelectedIndex(-1);
			return result;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			boolean result = false;
			Context context = previewData.getControl().getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			result = execute(viewContext, (int)previewData.getLParam());
			return result;
		}

		private boolean execute(HShow ctrl, int idx) {
			return ctrl.ExecuteFrameGroupUIAction(ctrl.isSelectedOneChart()?39219:45664, 0, idx);
		}
	}
	
	/**
	 * Applies a picked colour to the text fill's hatch brush, both on commit and in live preview.
	 */
	public class WsTextHatchForegroundColorListActor implements IActor {
		
		@Override
		public boolean run(IControl ctrl) {
			boolean result = false;
			Context context = ctrl.getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			try {
				ColorPickerCtrl colorPicker = (ColorPickerCtrl) ctrl;
				// The picker's colour is turned into a parameter set; an exception while doing so
				// yields false.
				HncParameterSet colorPs = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPicker, null);
				result = execute(viewContext, colorPs);
			} catch (Exception e) {
				return false;
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			boolean result = false;
			Context context = previewData.getControl().getViewContext();
			if(context == null) {
				return false;
			}
			HShow viewContext = (HShow) context;
			// Preview builds the colour from the preview data alone, with no picker control.
			result = execute(viewContext, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, previewData));
			return result;
		}

		private boolean execute(HShow ctrl, HncParameterSet colorPs) {
			final HslAction action = ctrl.createAction(ctrl.isSelectedOneChart()?39208:45653);
			if (action == null) {
				return false;
			}
						
			HncParameterSet set = getDefaultSet(action);
			HncParameterSet fillPs = null;
			HncParameterSet brushPs = null;
			
			try {
				fillPs = set.getItemSet(40962);
				// Hatch colour goes into a brush of type 32786 attached under fill key 40965 with
				// fill type 4, not the gradient's 40964 and type 2.
				brushPs = fillPs.getItemSet(40965);
			} catch (Exception e) {
			}
			
			if(fillPs == null){
				fillPs = new HncParameterSet(32788);
			}
			
			if(brushPs == null){
				brushPs = new HncParameterSet(32786);
			}
			
			// The picker's colour set replaces the brush colour under key 40962.
			brushPs.setItemSet(40962, colorPs);
			
			fillPs.setUInt(40962, 6, 4);
			fillPs.setItemSet(40965, brushPs);
			
			set.setItemSet(40962, fillPs);
			
			return executeSetAction(action, set);
		}
	}


	public class WsTextFillGradientPresetComboActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			ListCombo pCombo = ( ListCombo ) pCtrl;

			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;

			boolean bResult = execute( (HShow)pContext, pCombo.getSelectedIndex() );

			// Unlike the list actor, the combo records no recent entry. It only clears the
			// selection.
			pCombo.setSelectedIndex(-1);

			return bResult;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;
			// The preview index comes from the preview data, as in the list actor.
			return execute( ( HShow ) pContext, (int) data.getLParam() );
		}

		private boolean execute( HShow pShow, int nIndex )
		{
			FrameEngine pEngine = FrameEngine.getInstance();
			if( pEngine == null )
				return false;

			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );

			HncParameterSet pFmtPreset = new HncParameterSet( 32785 );
			HncParameterSet 	pFillSet = null;
			HncParameterSet		pGradation = null;

			try{
				pFillSet = pSet.getItemSet( 40962 );
				pGradation = pFillSet.getItemSet( 40964 );
			} catch( Exception e ) { }

			if( pFillSet == null )
				pFillSet = new HncParameterSet( 32788 );

			if( pGradation == null )
				pGradation = new HncParameterSet( 32785 );

			pShow.getPresetGradientSet( nIndex, pFmtPreset.handle );

			pGradation.setItemArray( 40968, pFmtPreset.getItemArray( 40968 ) );


			pFillSet.setItemSet( 40964, pGradation );

			pFillSet.setUInt( 40962, 6, 2 );
			pSet.setItemSet( 40962, pFillSet );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextFillSolidAlphaActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl ) //CALLBACK
		{
			Slider pCalc = (Slider)pCtrl;
			Context pContext = pCalc.getViewContext();
			if( pContext == null )
				return false;

			return execute( (HShow)pContext, pCalc.getCur(), pCalc );
		}

		private boolean execute( HShow pShow, int nCur, Slider pCalc )
		{
			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );
			HncParameterSet	pFill = null;
			HncParameterSet pSFill = null;
			HncParameterSet pColorSet = null;
			try{
				pFill = pSet.getItemSet( 40962 );
				pSFill = pFill.getItemSet( 40963 );
				pColorSet = pSFill.getItemSet( 40962 );
			} catch( Exception e ) { }

			if( pFill == null )
				pFill = new HncParameterSet( 32788 );
			if( pSFill == null )
				pSFill = new HncParameterSet( 32783 );
			// When the fill has no color yet, the color is read from the picker in the current
			// tab. Without a main frame, pColorSet stays null.
			if( pColorSet == null )
			{
				Frame pFrame = pShow.getMainFrame();
				if( pFrame != null )
				{
					pColorSet = UpdateUtil.getColorSetFromColorPick( ( ColorPickerCtrl )pFrame.getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( pCalc.getContext(), "{IDC_WS_TextFillColorPicker}") ), null );
				}
			}

			// The slider value is a percentage converted to a fraction, e.g. 35 gives 0.35. The
			// float cast comes first so that 35 / 100 is not truncated to 0.
			pSFill.setFloat( 40961, 10, ( float )nCur / 100 );
			pSFill.setItemSet( 40962, pColorSet );
			pFill.setUInt( 40962, 6, 1 );
			pFill.setItemSet( 40963, pSFill );
			pSet.setItemSet( 40962, pFill );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextFillColorListActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;

			HShow pShow = (HShow)pContext;
			Frame pFrame = pShow.getMainFrame();
			if( pFrame == null )
				return false;

			Workspace pSpc = pFrame.getWorkspace();
			if( pSpc == null )
				return false;

			try{
				ColorPickerCtrl pColorPick = (ColorPickerCtrl)pCtrl;
				HncParameterSet pSet = UpdateUtil.getColorSetFromColorPick( pColorPick, null );
				try{
					// Picking a color from the list disables the transparency slider. If the
					// slider cannot be found, the color is still applied.
					Slider pSlider = (Slider)pSpc.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( pColorPick.getContext(), "{IDC_WS_TextFillTransparentSlider}") );
					pSlider.setControlEnabled(false);
				} catch( Exception e ) { }

				return execute( pShow, pSet );
			}
			catch( Exception e ) { }
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;

			// In preview the color set is built from the preview data alone, not from a picker
			// control.
			return execute( ( HShow ) pContext, UpdateUtil.getColorSetFromColorPickPreview( null, null, data ));

		}
		private boolean execute( HShow pShow, HncParameterSet pColorSet )
		{
			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			HncParameterSet pSet = getDefaultSet( pAction );

			HncParameterSet 	pFill = null;
			HncParameterSet		pSFill = null;

			try{
				pFill = pSet.getItemSet( 40962 );
				pSFill = pFill.getItemSet( 40963 );
			} catch( Exception e ) { }

			if( pFill == null )
				pFill = new HncParameterSet( 32788 );

			if( pSFill == null )
				pSFill = new HncParameterSet( 32783 );

			pSFill.setItemSet( 40962, pColorSet );

			pFill.setUInt( 40962, 6, 1 );
			pFill.setItemSet( 40963, pSFill );

			pSet.setItemSet( 40962, pFill );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextNoFillActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl ) {

			Context pContext = ctrl.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			Button pStop = (Button)ctrl;
			boolean bEnable = true;

			// The first press on an unchecked button only checks it and returns true. Only a press
			// on an already checked button clears the fill.
			if( !( pStop.getChecked() ))
				pStop.setChecked( true );
			else
				bEnable = pShow.SetFrameActionColorEmpty( pShow.isSelectedOneChart() ? 39217 : 45662 );

			return bEnable;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectSoftEdgeCommandActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			if (FrameEngine.getInstance() == null)
				return false;

			Spin pSpin = (Spin)pCtrl;	if( pSpin == null ) return false;
			Context pContext = pSpin.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			boolean bEnable = false;

			HslAction	pAction = pShow.createAction( 45502 );
			if( pAction == null )
				return false;
			// The sets are created fresh, not read from getDefaultSet, so only the soft edge size
			// is sent.
			HncParameterSet pSet = new HncParameterSet( 32804 );
			HncParameterSet pWrap = new HncParameterSet( 32795 );
			HncParameterSet pEffect = new HncParameterSet( 32792 );

			int nSizeId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_SoftEdge_Size}");			//SOFTEDGE


			// If the spin is not the size spin, the action is created and released without
			// executing, and false is returned.
			if( pSpin.getViewId() == nSizeId )
			{
				// spin value is in points; 12700 EMU per point
				pEffect.setFloat( 40961, 10, ( float )( 12700.0 * pSpin.getCur()));
				pWrap.setItemSet( 40973, pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );

			}
			pShow.releaseAction( pAction );

			return bEnable;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectNeonSizeActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl ){
			return WS_SpinActor.spinCommand( ctrl, 11 );
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectNeonAlphaSpinActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl ){
			return WS_SpinActor.spinCommand( ctrl, 10 );
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectReflectionCommandActor extends HslCmdActor
	{

		@Override
		public boolean run( IControl pCtrl )
		{
			if (FrameEngine.getInstance() == null)
				return false;

			Spin pSpin = (Spin)pCtrl;	if( pSpin == null ) return false;
			Context pContext = pSpin.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			boolean bEnable = false;

			HslAction	pAction = pShow.createAction( 45502 );
			if( pAction == null )
				return false;
			// Unlike shadow, reflection builds no default effect. If the selection has no
			// reflection, nothing is sent.
			HncParameterSet pSet = ShapeWSActor.this.getDefaultSet( pAction );
			HncParameterSet pWrap = null;
			HncParameterSet pEffect = null;

			try{
				pWrap = pSet.getItemSet( 40964 );
				pEffect = pWrap.getItemSet( 40974 );
			} catch( Exception e ) {  }

			if( pEffect == null )	return false;


			int nSizeId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Size}");			//REFLECTION
			int nDistId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Distance}");		//REFLECTION
			int nAlphaId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Alpha}");			//REFLECTION
			int nBlurId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Blur}");				//REFLECTION

			// Each spin id is tested separately, and only the branch matching the calling spin
			// executes. Size and alpha are percentages, e.g. 50 gives 0.5.
			if( pSpin.getViewId() == nSizeId )											//REFLECTION
			{
				pEffect.setFloat( 40973, 10, ( float )( pSpin.getCur() / 100.0));
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nDistId )
			{
				// The distance spin is in points, scaled by 12700 per point like soft edge, e.g. 4
				// gives 50800.
				pEffect.setFloat( 40964, 10 , ( float )( 12700.0 * pSpin.getCur()));			//REFLECTION
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nAlphaId )
			{
				pEffect.setFloat( 40970, 10, ( float )(  pSpin.getCur() / 100.0));			//REFLECTION
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nBlurId )
			{
				// Blur uses the same point scaling as distance.
				pEffect.setFloat( 40962, 10 , ( float )( 12700.0 * pSpin.getCur() ));			//REFLECTION
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}

			pShow.releaseAction( pAction );
			return bEnable;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectShadowCommandActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			Spin pSpin = (Spin)pCtrl;	if( pSpin == null ) return false;
			Context pContext = pSpin.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			boolean bEnable = false;
			// An ink selection uses a different action id from other shapes.
			HslAction	pAction = pShow.createAction( pShow.isSelectedInk() ? 34720 : 45502 );
			if( pAction == null )
				return false;
			HncParameterSet pSet = getDefaultSet( pAction );

			if( pSet == null )
				return false;

			HncParameterSet pWrap = null;
			HncParameterSet pEffect = null;

			// If the default set has no wrap, the catch supplies an empty one. If the wrap has no
			// shadow, pEffect stays null and a default shadow is built below.
			try{
				pWrap = pSet.getItemSet( 40964 );
				pEffect = pWrap.getItemSet( 40971 );
			} catch( Exception e ) {
				if( pWrap == null )
					pWrap = new HncParameterSet( 32795 );
			}

			if( pEffect == null )
				pEffect = UpdateUtil.defaultShadowSet( new HncParameterSet( 40971 ));

			int nTransId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Transparency}");				//SHADOW
			int nBlurId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Blur}");							//SHADOW
			int nSizeId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Size}");							//SHADOW
			int nAngleId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Skew}");							//SHADOW
			int nRadiusId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Distance}");						//SHADOW
			int nDirId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Angle}");								//SHADOW

			if( pSpin.getViewId() == nTransId )
			{
				// The float cast makes the division fractional, e.g. 40 gives 0.4.
				pEffect.setFloat( 40962, 10, ( float )pSpin.getCur() / 100 );				//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nBlurId )
			{
				// Blur and distance are in points and are scaled by 12700, e.g. 5 gives 63500.
				pEffect.setFloat( 40964, 10, ( float )( pSpin.getCur() * 12700.0 ) );				//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nSizeId )
			{
				pEffect.setFloat( 40971, 10, ( float )( pSpin.getCur() / 100.0 ) );											//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nAngleId )
			{
				// Skew and angle are passed on as the raw spin values, with no scaling.
				pEffect.setFloat( 40968, 10, ( float )( pSpin.getCur() ) );												//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nRadiusId )
			{
				pEffect.setFloat( 40966, 10, ( float )( 12700.0 * pSpin.getCur() ) );											//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			if( pSpin.getViewId() == nDirId )
			{
				pEffect.setFloat( 40965, 10, ( float )( pSpin.getCur() ) );											//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.runWithUpdatesPaused( pSet );
			}
			pShow.releaseAction( pAction );
			return bEnable;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	//rotation
	public class WsEffectRotationComboActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl )
		{
			Context pContext = ctrl.getViewContext();
			if( pContext == null )
				return false;

			HShow pShow = (HShow)pContext;
			// nMajor is always 0 here. Only the combo index varies.
			int nMajor = 0;
			int nMinor = 0;

			try{
				ListCombo pCmb = (ListCombo)ctrl;
				nMinor = pCmb.getSelectedIndex();

				return execute( pShow, nMajor, nMinor );
			}catch( Exception e ) { }

			return false;

		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;
			// Preview passes the preview data as the combo index and uses the same mapping as run.
			return execute( ( HShow )pContext, 0, (int)(data.getLParam()));
		}

		private boolean execute( HShow pShow, int nMajor, int nMinor )
		{
			// An index of -1 means nothing is selected, and no action runs.
			if( nMajor != -1 && nMinor != -1 ){
				// index 0 clears the rotation, the rest are rotation presets
				int nType = nMinor - 1;

				if( nType < 0 )
					return pShow.executeAction( 45468 );
				else
					return pShow.ExecuteFrameGroupUIAction( 45628, nMajor, nType );
            }
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	

	// 효과 Bevel 3D
	public class WsEffectBevelComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			// The context is cast to HShow, so the control must be hosted by an HShow. A null
			// context returns false before any action.
			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				// A control that is not a ListCombo throws ClassCastException here, and the catch
				// turns it into false.
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			// lParam is passed to execute just like a selected index, so it must use the same
			// numbering as getSelectedIndex.
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);

			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			// -1 is the no-selection value. frameGroup is always 0 here, so in practice only value
			// decides whether anything runs.
			if (group != -1 && value != -1) {
				// Combo entries are shifted down by one. Index 0 becomes negative and runs a
				// separate parameterless action instead of applying an entry.
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB19D);
				} else {
					HncParameterSet paramSet = new HncParameterSet(0x8022);
					// Maps combo position to the value sent with the action: selected index 1
					// gives value 0 and effect 2, and index 3 gives value 2 and effect 4. Only
					// indices 1 to 5 fit this table. Index 6 or more throws
					// ArrayIndexOutOfBoundsException, which run catches as false and preview lets
					// propagate.
					int[] effect = new int[] { 2, 8, 4, 0, 11 };
					paramSet.setUInt(0xA001, 6, effect[value]);

					HslAction hsLibAction = hShowLib.createAction(0xB19B);
					// The result of runWithUpdatesPaused becomes the return value. release is
					// called once it returns, whatever the result.
					result = hsLibAction.runWithUpdatesPaused(paramSet);
					hsLibAction.release();

					// The view is refreshed only after an entry is applied. The negative-index
					// path does not call updateView.
					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			// Command-based runs are not handled by this actor and always return false.
			return false;
		}
	}

	// 효과 부드러운 가장자리
	public class WsEffectSoftEdgeComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;
			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB198);
				} else {
					// The shifted index is passed straight through with group 0. Unlike the bevel
					// combo, no lookup table is used.
					result = hShowLib.ExecuteFrameGroupUIAction(0xB1FE, group, value);

					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 효과 네온
	public class WsEffectNeonComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB197);
				} else {
					result = hShowLib.ExecuteFrameGroupUIAction(0xB1FD, group, value);

					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 효과 반사
	public class WsEffectReflectionComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB196);
				} else {
					result = hShowLib.ExecuteFrameGroupUIAction(0xB1FC, group, value);

					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 효과 그림자
	public class WsEffectShadowComboActor implements IActor {

		@Override
		public boolean run(IControl control) {

			boolean result = false;

			Context context = control.getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			try {
				int frameValue = ((ListCombo)control).getSelectedIndex();
				return execute(hShowLib, frameGroup, frameValue);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean result = false;
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return result;
			}

			HShow hShowLib = (HShow) context;
			int frameGroup = 0;
			int frameValue = (int)data.getLParam();
			result = execute(hShowLib, frameGroup, frameValue);
			return result;
		}

		private boolean execute(HShow hShowLib, int group, int value) {
			boolean result = false;

			if (group != -1 && value != -1) {
				value = value -1;
				if (value < 0) {
					result = hShowLib.executeAction(0xB195);
				} else {
					// run and preview always pass group 0, so only the first branch is reached
					// from this actor.
					if (group == 0) {
						result = hShowLib.ExecuteFrameGroupUIAction(0xB1F9, group, value);
					} else if (group == 1) {
						result = hShowLib.ExecuteFrameGroupUIAction(0xB1FA, group, value);
					} else if (group == 2) {
						// Group 2 reorders entries 2, 3 and 4 before the call: 2 becomes 4, 3
						// becomes 2 and 4 becomes 3. Other values pass through unchanged.
						if (value == 2) {
							value = 4;
						} else if (value == 3) {
							value = 2;
						} else if (value == 4) {
							value = 3;
						}
						result = hShowLib.ExecuteFrameGroupUIAction(0xB1FB, group, value);
					}
					Frame frame = hShowLib.getMainFrame();
					if (frame != null) {
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
					}
				}
			}
			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 개체 - 선 끝 화살표 크기
	public class WsOutlineEndArrowSizeListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0017);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0017, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 끝 화살표 모양
	public class WsOutlineEndArrowStyleListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0016);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0016, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 시작 화살표 크기
	public class WsOutlineBeginArrowSizeListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0015);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0015, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 시작 화살표 모양
	public class WsOutlineBeginArrowStyleListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0014);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0014, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 연결 모양
	public class WsOutlinePenJoinActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0028);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			// No live preview is given for this actor; only a committed change is applied.
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 끝 모양
	public class WsOutlinePenCapActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0027);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 대시 종류
	public class WsOutlineDashTypeListActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0x0013);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(0x0013, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 두께
	public class WsOutlinePenWidthActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(control, 0x0010);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록) 삭제 단추
	public class WsOutlineGradationSliderDeleteActor extends WsOutlineGradationSliderButtonActor implements IActor {

		public WsOutlineGradationSliderDeleteActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			initControl(control.getViewContext());
			int count = 0;
			if (slider != null) {
				count = slider.getEndPointList().size();
				slider.deleteEndPoint();
				slider.invalidateView();

				// Success is judged by the endpoint count changing. A delete that leaves the list
				// size unchanged reports false even though the view was invalidated.
				if (count != slider.getEndPointList().size()) {
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록) 추가 단추
	public class WsOutlineGradationSliderAddActor extends WsOutlineGradationSliderButtonActor implements IActor {

		public WsOutlineGradationSliderAddActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			initControl(control.getViewContext());
			if (slider != null) {
				// The return value of addEndPointNextPosition is the result, with no extra check.
				return slider.addEndPointNextPosition();
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록)
	class WsOutlineGradationSliderButtonActor {
		protected GradationSlider slider = null;

		/**
		 * Private, so only classes nested in ShapeWSActor can extend it.
		 */
		private WsOutlineGradationSliderButtonActor() {}

		protected void initControl(Context context) {
			// The slider is looked up once and cached in this actor. While the lookup fails it
			// stays null, and the search is repeated on the next run.
			if (slider == null) {
				if (context != null) {
					Frame frame = ((HShow) context).getMainFrame();
					if (frame == null) {
						return;
					}
					Workspace workspace = frame.getWorkspace();
					if (workspace == null) {
						return;
					}
					// Every id on this path is resolved at run time from string keys through the
					// string manager. Renaming any of these keys makes the lookup return early or
					// find nothing.
					TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab()
							.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
					if (tabItem == null) {
						return;
					}

					int ids = FrameEngine.getInstance().getStringManager().getIdByString(context,
							"{IDS_ShapeWS_Drawing_Outline}");
					ListContainer listContainer = (ListContainer) tabItem.findChildViewById(ids);

					int idc = FrameEngine.getInstance().getStringManager().getIdByString(context,
							"{IDC_WS_OutlineGradationSlider}");
					slider = (GradationSlider) listContainer.findById(idc);
				}
			}
		}
	}
	
	// 개체 - 선 (그라데이션 - 목록)
	public class WsOutlineGradationSliderActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_GradationSliderActor.gradationSliderCommand(control, 1);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 사각형)
	public class WsOutlineGradientRectangularDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0026);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 원형)
	public class WsOutlineGradientRadialDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0025);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 선형)
	public class WsOutlineGradientLinearDirectionActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ButtonActor.btnCommand(control, 0x0024);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (그라데이션 - 미리 설정 콤보)
	public class WsOutlineGradientPresetComboActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListComboActor.listComboCommand(control, 0x0002);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListComboActor.listComboCommandPreview(0x0002, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 선 (단색 - 투명도)
	public class WsOutlineSolidAlphaActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_SliderActor.sliderCommand(control, 0x0002);
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 개체 - 색 채우기.(선 없음)
	public class WsObjectNoOutlineActor implements IActor {
		@Override
		public boolean run(IControl control) {
			boolean result = true;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow hShowLib = (HShow) context;
			Button noOutlineButton = (Button) control;
			boolean noOutlineButtonChecked = noOutlineButton.getChecked();
			// run is a one-way switch. When it sees the button checked, it applies the empty
			// colour. When it sees it unchecked, it checks it again and returns true without
			// running an action, so the button cannot be turned off from here.
			if (noOutlineButtonChecked) {
				result = hShowLib.SetFrameActionColorEmpty(0xB189);
			} else {
				noOutlineButton.setChecked(true);
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 개체 - 색 채우기 (배경) - 텍스처
	public class WsObjectBackgroundFillActor implements IActor {

		@Override
		public boolean run(IControl control) {
			boolean result = true;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow hShowLib = (HShow) context;
			Button backgroundButton = (Button) control;
			boolean backgroundButtonChecked = backgroundButton.getChecked();

			// Same one-way switch as the no-outline button. An unchecked state is reverted to
			// checked and returns true without an action.
			if (backgroundButtonChecked) {
				// Ink selections use a different action id. The parameter handling that follows is
				// the same for both.
				int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
				HslAction hsLibAction = hShowLib.createAction(actionId);
				if (hsLibAction == null) {
					return false;
				}

				HncParameterSet paramSet = getDefaultSet(hsLibAction);
				HncParameterSet fillParamSet = null;
				// An existing fill set under 0xA002 is reused so that its other items are kept. A
				// new set is created only when none exists.
				if (paramSet.itemExists(0xA002)) {
					fillParamSet = paramSet.getItemSet(0xA002);
				}
				if (fillParamSet == null) {
					fillParamSet = new HncParameterSet(0x8014);
				}

				int fillValue = 6;
				fillParamSet.setUInt(0xA002, 6, fillValue);
				paramSet.setItemSet(0xA002, fillParamSet);
				// The frame tab is updated before the action runs, and regardless of its result.
				hShowLib.updateFrameTab(true);
				result = executeSetAction(hsLibAction, paramSet);
			} else {
				backgroundButton.setChecked(true);
			}
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 개체 -텍스쳐 투명도
	public class WsObjectTextureAlphaActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_SliderActor.sliderCommand(control, 0x0001);
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 -텍스쳐 미리설정 콤보 
	public class WsObjectTextureListComboActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			return WS_ListComboActor.listComboCommand(control, 0x0000);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListComboActor.listComboCommandPreview(0x0000, data);
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	// 개체 - 배경 색상 - 투명도 (Hatch)
	public class WsHatchBackgroundAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// The cast runs before the context check, so this actor must be bound to a Slider.
			Slider alphaSlider = (Slider) control;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hShowLib = (HShow) context;
			int alphaValue = alphaSlider.getCur();
			
			return execute(hShowLib, alphaValue, alphaSlider);
		}

		private boolean execute(HShow hShowLib, int alphaValue, Slider alphaSlider) {
			int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
			HslAction hsLibAction = hShowLib.createAction(actionId);
			if (hsLibAction == null) {
				return false;
			}

			HncParameterSet paramSet = getDefaultSet(hsLibAction);
			HncParameterSet bgColorParamSet = null;
			HncParameterSet fillParamSet = null;
			// If paramSet has no usable 0xA002 set, or either read throws, the missing sets stay
			// null and fresh ones are built below. A set read before the exception is kept.
			try {
				bgColorParamSet = paramSet.getItemSet(0xA002);
				fillParamSet = bgColorParamSet.getItemSet(0xA005);
			} catch (Exception e) {
			}

			if (bgColorParamSet == null) {
				bgColorParamSet = new HncParameterSet(0x8014);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(0x8012);
			}
			// The slider position is treated as a percentage, so 35 becomes 0.35f. No clamping is
			// done, so values outside 0 to 100 pass through as they are.
			float alphaRate = (float)alphaValue / (float)100;
			// Background alpha is stored under 0xA005. The foreground actor stores its alpha under
			// 0xA004 in the same kind of set.
			fillParamSet.setFloat(0xA005, 10, alphaRate);

			int fillValue = 4;
			// Fill value 4 is written on every hatch change, so the same value is set whatever the
			// shape had before.
			bgColorParamSet.setUInt(0xA002, 6, fillValue);
			bgColorParamSet.setItemSet(0xA003, fillParamSet);
			paramSet.setItemSet(0xA002, bgColorParamSet);

			return executeSetAction(hsLibAction, paramSet);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	// 개체 - 배경 색상 (Hatch)
	public class WsHatchBackgroundColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hShowLib = (HShow) context;
			try {
				// Any exception, including a control that is not a ColorPickerCtrl, makes run
				// return false.
				HncParameterSet colorDataProp = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
						.getColorSetFromColorPick((ColorPickerCtrl) control, null);
				return execute(hShowLib, colorDataProp);
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			HShow hShowLib = (HShow) context;
			HncParameterSet colorDataProp = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil
					.getColorSetFromColorPickPreview(null, null, data);
			return execute(hShowLib, colorDataProp);
		}

		private boolean execute(HShow hShowLib, HncParameterSet colorDataProp) {
			int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
			HslAction hsLibAction = hShowLib.createAction(actionId);
			if (hsLibAction == null) {
				return false;
			}

			HncParameterSet paramSet = getDefaultSet(hsLibAction);
			HncParameterSet bgColorParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				bgColorParamSet = paramSet.getItemSet(0xA002);
				fillParamSet = bgColorParamSet.getItemSet(0xA005);
			} catch (Exception e) {
			}

			if (bgColorParamSet == null) {
				bgColorParamSet = new HncParameterSet(0x8014);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(0x8012);
			}

			// The picked colour set goes under 0xA003 of the fill set, which is then stored under
			// 0xA003 of the background set.
			fillParamSet.setItemSet(0xA003, colorDataProp);

			int fillValue = 4;
			bgColorParamSet.setUInt(0xA002, 6, fillValue);
			bgColorParamSet.setItemSet(0xA003, fillParamSet);
			paramSet.setItemSet(0xA002, bgColorParamSet);

			return executeSetAction(hsLibAction, paramSet);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}


	// 개체 - 무늬 색상 - 투명도 (Hatch)
	public class WsHatchForegroundAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Slider alphaSlider = (Slider) control;
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hShowLib = (HShow) context;
			int alphaValue = alphaSlider.getCur();

			return execute(hShowLib, alphaValue, alphaSlider);
		}

		private boolean execute(HShow hShowLib, int alphaValue, Slider alphaSlider) {
			int actionId = hShowLib.isSelectedInk() ? 0x87A0 : 0xB1BE;
			HslAction hsLibAction = hShowLib.createAction(actionId);
			if (hsLibAction == null) {
				return false;
			}

			HncParameterSet paramSet = getDefaultSet(hsLibAction);
			HncParameterSet bgColorParamSet = null;
			HncParameterSet fillParamSet = null;
			try {
				bgColorParamSet = paramSet.getItemSet(0xA002);
				fillParamSet = bgColorParamSet.getItemSet(0xA005);
			} catch (Exception e) {
			}

			if (bgColorParamSet == null) {
				bgColorParamSet = new HncParameterSet(0x8014);
			}
			if (fillParamSet == null) {
				fillParamSet = new HncParameterSet(0x8012);
			}

			float alphaRate = (float)alphaValue / (float)100;
			// Foreground counterpart of the background alpha, stored under 0xA004 instead of
			// 0xA005.
			fillParamSet.setFloat(0xA004, 10, alphaRate);

			int fillValue = 4;
			bgColorParamSet.setUInt(0xA002, 6, fillValue);
			bgColorParamSet.setItemSet(0xA003, fillParamSet);
			paramSet.setItemSet(0xA002, bgColorParamSet);

			return executeSetAction(hsLibAction, paramSet);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

    public class WsHatchForegroundColorListActor implements IActor {
        public WsHatchForegroundColorListActor() {
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;

                try {
                    // Any exception here makes run return false, including a failed cast when the
                    // control is not a ColorPickerCtrl.
                    HncParameterSet parameterSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl)control, null);
                    return this.execute(hShow, parameterSet);
                } catch (Exception e) {
                    return false;
                }
            }
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData data) {
            IControl control = data.getControl();
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // Preview reads the color from the preview data alone. Unlike run, it has no
                // try/catch around building the set.
                HncParameterSet parameterSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
                return this.execute(hShow, parameterSet);
            }
        }

        /**
         * Writes the picked color as a hatch foreground. The color set goes into the sub fill set
         * under 40962. The fill set gets type 4 under 40962 and the sub fill set under 40963. The
         * whole fill set then replaces 40962 of the action's default set. Ink selections use
         * action 34720 instead of 45502.
         */
        private boolean execute(HShow hShow, HncParameterSet parameterSet) {
            int actionID = 45502;
            if (hShow.isSelectedInk()) {
                actionID = 34720;
            }

            HslAction action = hShow.createAction(actionID);
            if (action == null) {
                return false;
            } else {
                HncParameterSet setFillSet = null;
                HncParameterSet subFillSet = null;
                HncParameterSet parameterSet2 = ShapeWSActor.this.getDefaultSet(action);

                // Failures while reading the existing nested sets are ignored. If the fill set
                // cannot be read, the sub fill set lookup fails as well, and both are created
                // fresh below.
                try {
                    setFillSet = parameterSet2.getItemSet(40962);
                    subFillSet = setFillSet.getItemSet(40965);
                } catch (Exception e) {
                }

                if (setFillSet == null) {
                    setFillSet = new HncParameterSet(32788);
                }

                if (subFillSet == null) {
                    subFillSet = new HncParameterSet(32786);
                }

                subFillSet.setItemSet(40962, parameterSet);
                setFillSet.setUInt(40962, 6, 4);
                setFillSet.setItemSet(40965, subFillSet);
                parameterSet2.setItemSet(40962, setFillSet);
                return ShapeWSActor.this.executeSetAction(action, parameterSet2);
            }
        }
    }

    public class WsHatchPresetListActor implements IActor {
        public WsHatchPresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            List listCtrl = (List)control;
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                boolean excuteResult = this.execute(hShow, listCtrl.getSelectedIndex());
                // The selected index is added to the recent list even when applying the preset
                // failed.
                listCtrl.addRecent(listCtrl.getSelectedIndex());
                return excuteResult;
            }
        }

        public boolean preview(LivePreviewData data) {
            IControl control = data.getControl();
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // Preview takes the preset index from the preview data's lParam, not from the list
                // selection.
                return this.execute(hShow, (int)data.getLParam());
            }
        }

        /**
         * The hatch list and the hatch combo both apply presets through UI action 45445 with group
         * 0. Preview and run therefore go down the same path.
         */
        private boolean execute(HShow hShow, int presetIndex) {
            return hShow.ExecuteFrameGroupUIAction(45445, 0, presetIndex);
        }
    }

    public class WsHatchPresetComboActor implements IActor {
        public WsHatchPresetComboActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            ListCombo listComboCtrl = (ListCombo)control;
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                boolean excuteResult = this.execute(hShow, listComboCtrl.getSelectedIndex());
                // The selection is cleared to -1 after applying, whatever the result. The result
                // of execute is still returned.
                listComboCtrl.setSelectedIndex(-1);
                return excuteResult;
            }
        }

        public boolean preview(LivePreviewData data) {
            IControl listComboCtrl = data.getControl();
            Context context = listComboCtrl.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                return this.execute(hShow, (int)data.getLParam());
            }
        }

        private boolean execute(HShow hShow, int presetIndex) {
            return hShow.ExecuteFrameGroupUIAction(45445, 0, presetIndex);
        }
    }

    /**
     * Check index 5. Indices 0 to 3 are used by image tile mode, image rotation, vertical
     * direction and wrap text.
     */
    public class WsGradientRotateWithShapeActor implements IActor {
        public WsGradientRotateWithShapeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_CheckActor.checkCommand(control, 5);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradationSliderDeleteActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderDeleteActor() {
            super();
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            this.initControl(control.getViewContext());
            if (this.slider != null) {
                int orgCount = this.slider.getEndPointList().size();
                this.slider.deleteEndPoint();
                this.slider.invalidateView();
                // Success means the point count changed, e.g. 3 points before and 2 after. The
                // view is redrawn whether or not a point was removed.
                if (orgCount != this.slider.getEndPointList().size()) {
                    return true;
                }
            }

            return false;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradationSliderAddActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderAddActor() {
            super();
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            this.initControl(control.getViewContext());
            // Returns false when the slider could not be found. Otherwise it returns the result of
            // adding a point.
            return this.slider != null ? this.slider.addEndPointNextPosition() : false;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    class WsObjectGradationSliderButtonActor {
        protected GradationSlider slider = null;

        /**
         * Private, yet the subclasses can still call it, because all of them are nested in
         * ShapeWSActor.
         */
        private WsObjectGradationSliderButtonActor() {
        }

        // Looks up the gradation slider in the drawing property tab once and caches it
        protected void initControl(Context context) {
            // The lookup only runs while slider is null. Each early return below leaves it null,
            // so the next call tries again.
            if (this.slider == null && context != null) {
                Frame frame = ((HShow)context).getMainFrame();
                if (frame == null) {
                    return;
                }

                Workspace workspace = frame.getWorkspace();
                if (workspace == null) {
                    return;
                }

                TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
                if (tabItem == null) {
                    return;
                }

                ListContainer listContainer = (ListContainer)tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
                this.slider = (GradationSlider)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
            }

        }
    }

    /**
     * Gradation slider index 0. Adding and deleting end points happens in the slider button
     * actors, not here.
     */
    public class WsObjectGradationSliderActor implements IActor {
        public WsObjectGradationSliderActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_GradationSliderActor.gradationSliderCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Gradient direction buttons send 33 for linear, 34 for radial and 35 for rectangular.
     */
    public class WsObjectGradientRectangularDirectionActor implements IActor {
        public WsObjectGradientRectangularDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 35);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradientRadialDirectionActor implements IActor {
        public WsObjectGradientRadialDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 34);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradientLinearDirectionActor implements IActor {
        public WsObjectGradientLinearDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 33);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsGradientPresetListActor implements IActor {
        public WsGradientPresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 8);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(8, data);
        }
    }

    public class WsObjectGradientPresetComboActor implements IActor {
        public WsObjectGradientPresetComboActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListComboActor.listComboCommand(control, 1);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListComboActor.listComboCommandPreview(1, data);
        }
    }

    public class WsGradientAngleActor implements IActor {
        public WsGradientAngleActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 7);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class FitTextTypeAutoFitActor implements IActor {
        public FitTextTypeAutoFitActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl radioCtrl) {
            return ShapeWSActor.WS_RadioActor.radioCommand(radioCtrl, 2);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class FitTextTypeOverflowActor implements IActor {
        public FitTextTypeOverflowActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl radioCtrl) {
            return ShapeWSActor.WS_RadioActor.radioCommand(radioCtrl, 1);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class FitTextTypeNoAutoFitActor implements IActor {
        public FitTextTypeNoAutoFitActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl radioCtrl) {
            return ShapeWSActor.WS_RadioActor.radioCommand(radioCtrl, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * The margin spins send 3 for left, 4 for top, 5 for right and 6 for bottom. The gradient
     * angle spin sends 7.
     */
    public class MarginBottomSpinActor implements IActor {
        public MarginBottomSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 6);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class MarginRightSpinActor implements IActor {
        public MarginRightSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 5);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class MarginTopSpinActor implements IActor {
        public MarginTopSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 4);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class MarginLeftSpinActor implements IActor {
        public MarginLeftSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 3);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WrapTextInShapeActor implements IActor {
        public WrapTextInShapeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 3);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class VerticalDirectionActor implements IActor {
        public VerticalDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 2);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Alignment buttons send 6 to 16. Left and right swap 6 and 8 by layout direction. Center
     * sends 7, both 9, distribution 10, top 11, middle 12, bottom 13, and the centered variants 14
     * to 16.
     */
    public class WsAlignmentBottomCenteredActor implements IActor {
        public WsAlignmentBottomCenteredActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 16);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentMidCenteredActor implements IActor {
        public WsAlignmentMidCenteredActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 15);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentTopCenteredActor implements IActor {
        public WsAlignmentTopCenteredActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 14);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentBottomActor implements IActor {
        public WsAlignmentBottomActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 13);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentMidActor implements IActor {
        public WsAlignmentMidActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 12);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentTopActor implements IActor {
        public WsAlignmentTopActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 11);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentDistributionActor implements IActor {
        public WsAlignmentDistributionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 10);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentBothActor implements IActor {
        public WsAlignmentBothActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 9);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentRightActor implements IActor {
        public WsAlignmentRightActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // In a right-to-left layout this button sends 6 and the Left button sends 8, the
                // reverse of left-to-right. The two codes swap between layouts.
                return hShow.isRtlLayout() ? ShapeWSActor.WS_ButtonActor.btnCommand(control, 6) : ShapeWSActor.WS_ButtonActor.btnCommand(control, 8);
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentCenterActor implements IActor {
        public WsAlignmentCenterActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 7);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentLeftActor implements IActor {
        public WsAlignmentLeftActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // Mirror of the Right actor: 6 in left-to-right, 8 in right-to-left.
                return hShow.isRtlLayout() ? ShapeWSActor.WS_ButtonActor.btnCommand(control, 8) : ShapeWSActor.WS_ButtonActor.btnCommand(control, 6);
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class InsertWSCameraActor implements IActor {
        public InsertWSCameraActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // A random UUID makes the title of each capture entry distinct.
                String uuidFileName = UUID.randomUUID().toString() + ".png";
                ContentValues values = new ContentValues();
                values.put("title", uuidFileName);
                values.put("description", "Image capture by camera");
                // Creates an image entry up front. Its URI goes to the camera as the "output"
                // extra, so the capture is written there.
                Uri cameraUri = hShow.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra("output", cameraUri);
                // The URI is kept on HShow so the result for request code 24616 can be tied back
                // to this entry.
                hShow.setUUIDImageUri(cameraUri);
                hShow.startActivityForResult(cameraIntent, HShow.REQUEST_TAKE_SHAPE_CAMERA_IMG);
                // Returns true once the camera is launched, before any photo exists.
                return true;
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class InsertWSImageBrushActor implements IActor {
        private String intentType;

        public InsertWSImageBrushActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                this.intentType = "vnd.android.cursor.dir/image";
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType(this.intentType);
                // The chosen image arrives later as the result for request code 24615.
                hShow.startActivityForResult(intent, HShow.REQUEST_TAKE_SHAPE_IMG);
                // Returns false even though the picker was started.
                return false;
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class ImageRotateWithShapeActor implements IActor {
        public ImageRotateWithShapeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 1);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class ImageTileModeActor implements IActor {
        public ImageTileModeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class TextureListActor implements IActor {
        public TextureListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 3);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(3, data);
        }
    }

    public class PresetListActor implements IActor {
        public PresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 2);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(2, data);
        }
    }

    public class OutlineColorListActor implements IActor {
        public OutlineColorListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ColorListActor.listCommand(control, 1);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ColorListActor.listCommandPreview(1, data);
        }
    }

    /**
     * Slider index 0 sets the solid fill alpha. There is no live preview for it.
     */
    public class WsObjectSolidAlphaActor implements IActor {
        public WsObjectSolidAlphaActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_SliderActor.sliderCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Color list index 0 is the shape fill. The outline color list uses 1. Run and preview share
     * that index.
     */
    public class ShapeColorListActor implements IActor {
        public ShapeColorListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ColorListActor.listCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ColorListActor.listCommandPreview(0, data);
        }
    }

    public class WsObjectNoFillActor implements IActor {
        public WsObjectNoFillActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context2 = control.getViewContext();
            if (context2 == null) {
                return false;
            } else {
                HShow hShow = (HShow)context2;
                Button btn = (Button)control;
                boolean ret = false;
                // Only an already checked button applies the empty fill through action 45442. An
                // unchecked one is set checked, and true is returned without running any action.
                if (btn.getChecked()) {
                    ret = hShow.SetFrameActionColorEmpty(45442);
                } else {
                    ret = true;
                    btn.setChecked(true);
                }

                // The frame tab is refreshed in both branches.
                hShow.updateFrameTab(true);
                return ret;
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class NeonPresetListActor implements IActor {
        public NeonPresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 10);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(10, data);
        }
    }

    /**
     * List indices in use: 0 style, 2 preset, 3 texture, 8 gradient preset, 10 neon. Each actor
     * passes the same index to run and to preview.
     */
    public class StyleListActor implements IActor {
        public StyleListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(0, data);
        }
    }
}
