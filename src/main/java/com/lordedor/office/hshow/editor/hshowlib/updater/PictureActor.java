/*
 * Supplies updaters that keep the picture-editing ribbon controls in step with the HShow editor.
 * The inner classes read picture state through the control's view context, cast to HShow, and then
 * check, select, show or enable their control. The paired list updaters (contrast, brightness,
 * recolor) decode one shared effect index from getPictureEffectIndex: a value of 100 or more
 * selects a row in the first list by its remainder, a small value selects a row in the second
 * list, and -1 checks the matching 'none' control. Group updaters enable a whole group when any of
 * several HShow actions is enabled. The outer updateView does nothing, and getDefaultShapeSet is a
 * shared helper.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

@SuppressWarnings("unused")
public class PictureActor implements IUpdater {
    public PictureActor() {
    }

    /**
     * Builds the parameter set for a default shape. It asks HShow for one of two actions,
     * depending on whether ink is selected, creates the set with that action's set id, and passes
     * the set to the action's isDefault. The context must be an HShow, or the cast throws
     * ClassCastException.
     */
    public HncParameterSet getDefaultShapeSet(Context context) {
        HncParameterSet hps = new HncParameterSet(32804);

        HShow hShow = (HShow) context;

        HslAction action;
        if (hShow.isSelectedInk()) {
            action = hShow.createAction(34720);
        } else {
            action = hShow.createAction(45502);
        }
        hps = new HncParameterSet(action.getSetId());
        action.isDefault(hps);
        // The action is released only after isDefault has used it, because the set was built from
        // its id and handed to it first.
        action.release();

        return hps;
    }

    @Override
    public void updateView(IControl ctrl, int invokeFlag) {

    }

    /**
     * 필터 효과 갱신자
     */
    public class EffectPictureUpdater extends HslIsEnabled {
        public EffectPictureUpdater() {
        }

        /**
         * Shows the filter control when HShow reports a picture, or when the nested item set 40962
         * of the default shape set holds 3 under that same key; otherwise GONE removes it from
         * layout. A missing nested set counts as not 3, so only the picture check decides.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            // Rebuilt on every call, so the ink-selection branch inside getDefaultShapeSet
            // reflects the current state.
            HncParameterSet hps = getDefaultShapeSet(context);

            HShow hShow = (HShow) context;
            /**
             * 선택된 개체가 그림이거나 삽입될 것일때만 필터 UI 활성화
             */
            HncParameterSet pps = hps.getItemSet(40962);
            if (hShow.isContainPicture() || (pps != null && pps.getUInt(40962) == 3)) {
                ctrl.setControlVisible(View.VISIBLE);
            } else {
                ctrl.setControlVisible(View.GONE);
            }

        }
    }

    /**
     * 그림 압축 갱신자
     */
    public class PictureCompressDlgUpdater extends HslIsEnabled {
    }

    /**
     * 도형에 맞게 잘라서 채우기 도형 리스트 갱신자
     */
    @SuppressLint("UseSparseArrays")
    public class CropToShapeListUpdater extends HslIsEnabled {
        /**
         * Resource keys that StringManager resolves to view ids; createListMap pairs them with
         * category numbers 0 to 7 in the order listed here.
         */
        private final String RECTID = "{IDC_RectShape}";
        private final String BASEID = "{IDC_BaseShape}";
        private final String BLOCKARROWID = "{IDC_BlockArrowShape}";
        private final String MATHID = "{IDC_MathShape}";
        private final String FLOWCHARTID = "{IDC_FlowChartShape}";
        private final String STARID = "{IDC_StarShape}";
        private final String CALLOUTID = "{IDC_CalloutShape}";
        private final String EXECUTEBUTTONID = "{IDC_ExecuteButtonShape}";

        /**
         * Maps a list's view id to its category number. It is empty until the first updateUI and
         * is filled once per updater instance.
         */
        private SparseArray<Integer> shapeMap = new SparseArray<>();

        public CropToShapeListUpdater() {
        }

        /**
         * Only the list whose view id maps to category 1, the BASEID entry, is trimmed. A zero id,
         * an id missing from the map (get returns -1) or any other category leaves the list as it
         * is.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            // Must run before the lookup below, because the map starts empty and only
            // createListMap fills it.
            createListMap(context);

            int id = ctrl.getViewId();
            if (id == 0) {
                return;
            }

            int type = shapeMap.get(id, -1);
            if (type == -1) {
                return;
            }

            if (type != 1) {
                return;
            }

            // 도형 카테고리 기본 에서는 개체 삭제, 글상자 삭제
            if (list.getCount() == 50) {
                // Removing index 0 twice drops the first two items, because the second item shifts
                // to index 0 after the first removal: 50 items become 48. Because the check is for
                // exactly 50, a later update that sees 48 removes nothing more.
                list.removeItemByIndex(0);
                list.removeItemByIndex(0);
            }
        }

        private void createListMap(Context context) {
            // Built only on first use, so ids are resolved with whichever context reaches this
            // first.
            if (shapeMap.size() != 0) {
                return;
            }

            StringManager strManager = FrameEngine.getInstance().getStringManager();

            // SparseArray.append falls back to put when a key is not larger than the last one, so
            // out-of-order ids still look up correctly; if two keys resolve to the same id, the
            // later category wins.
            shapeMap.append(strManager.getIdByString(context, RECTID), 0);
            shapeMap.append(strManager.getIdByString(context, BASEID), 1);
            shapeMap.append(strManager.getIdByString(context, BLOCKARROWID), 2);
            shapeMap.append(strManager.getIdByString(context, MATHID), 3);
            shapeMap.append(strManager.getIdByString(context, FLOWCHARTID), 4);
            shapeMap.append(strManager.getIdByString(context, STARID), 5);
            shapeMap.append(strManager.getIdByString(context, CALLOUTID), 6);
            shapeMap.append(strManager.getIdByString(context, EXECUTEBUTTONID), 7);
        }
    }

    /**
     * 도형에 맞게 자르기 탭 갱신자
     */
    public class CropToShapeGroupUpdater extends HslIsEnabled {

    }

    /**
     * 그림 자르기 갱신자
     */
    public class CropUpdater extends HslIsEnabled {
    }

    /**
     * 낮음 대비 리스트 갱신자
     */
    public class LowContrastListUpdater extends HslIsEnabled {

        public LowContrastListUpdater() {
        }

        /**
         * Decodes the contrast index shared with HighContrastListUpdater. Only values of 100 or
         * more belong here, and the remainder by 100 is the row: 103 selects row 3, while 107, or
         * anything below 100 including -1 for no contrast, clears the selection.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            int selectIdx;
            int index;
            index = hShow.getPictureEffectIndex(45530);
            if (index < 100) {
                list.setSelectedIndex(-1);
                return;
            }

            selectIdx = index % 100;
            if (selectIdx > 6) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(selectIdx);
        }
    }

    /**
     * 높음 대비 리스트 갱신자
     */
    public class HighContrastListUpdater extends HslIsEnabled {

        public HighContrastListUpdater() {
        }

        /**
         * Accepts only 0 to 6 as a row. Values of 100 or more belong to the low contrast list, and
         * these, -1, and 7 to 99 all clear the selection.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            int index = hShow.getPictureEffectIndex(45530);

            if (index < 0 || index >= 100) {
                list.setSelectedIndex(-1);
                return;
            }

            if (index > 6) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(index);
        }
    }

    /**
     * 대비 없음 갱신자
     */
    public class NoContrastUpdater extends HslIsEnabled {

        public NoContrastUpdater() {
        }

        /**
         * Checked only when the contrast index is -1; a selected row in either contrast list
         * unchecks it.
         */
        @Override
        public void updateUI(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            if (hShow.getPictureEffectIndex(45530) == -1) {
                setCheck(ctrl, true);
            } else {
                setCheck(ctrl, false);
            }
        }
    }

    /**
     * 그림 대비 그룹 갱신자
     */
    public class ContrastGroupUpdater extends HslIsEnabled {

        public ContrastGroupUpdater() {
        }

        /**
         * Does nothing unless isUpdateViewRun accepts invokeFlag with 3. The group is enabled when
         * action 45530 or 45527 is enabled. The non-short-circuit | runs both queries even when
         * the first is true. The inherited updateUI runs only for an enabled group.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            if(!isUpdateViewRun(invokeFlag, 3)) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            // 둘 중 하나라도 활성화 되어 있으면 'Enabled' 가 된다.
            boolean isEnabled = (hShow.isActionEnabledByHslActionId(45530) |
                    hShow.isActionEnabledByHslActionId(45527));

            ctrl.setControlEnabled(isEnabled);

            if (isEnabled) {
                updateUI(ctrl);
            }
        }
    }

    /**
     * 어둡게 리스트 갱신자
     */
    public class DarknessListUpdater extends HslIsEnabled {

        public DarknessListUpdater() {
        }

        /**
         * Same decoding as the low contrast list, applied to the brightness index: for example,
         * 102 selects row 2, and any value below 100 clears the selection.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            int selectIdx;
            int index;
            index = hShow.getPictureEffectIndex(45529);
            if (index < 100) {
                list.setSelectedIndex(-1);
                return;
            }

            selectIdx = index % 100;
            if (selectIdx > 6) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(selectIdx);
        }
    }

    /**
     * 밝게 리스트 갱신자
     */
    public class BrightnessListUpdater extends HslIsEnabled {

        public BrightnessListUpdater() {
        }

        /**
         * Brightness counterpart of the high contrast list: 0 to 6 selects that row directly;
         * negatives, 7 to 99, and 100 or more clear it.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            int index = hShow.getPictureEffectIndex(45529);
            if (index < 0 || index >= 100) {
                list.setSelectedIndex(-1);
                return;
            }

            if (index > 6) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(index);
        }
    }

    /**
     * 밝기 없음 갱신자
     */
    public class NoBrightnessUpdater extends HslIsEnabled {

        public NoBrightnessUpdater() {
        }

        /**
         * Checked only when the brightness index is -1, the value that both brightness lists treat
         * as having no selection.
         */
        @Override
        public void updateUI(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            if (hShow.getPictureEffectIndex(45529) == -1) {
                setCheck(ctrl, true);
            } else {
                setCheck(ctrl, false);
            }
        }
    }

    /**
     * 그림 밝기 그룹 갱신자
     */
    public class BrightGroupUpdater extends HslIsEnabled {

        public BrightGroupUpdater() {
        }

        /**
         * Mirrors the contrast group, but checks action 45529 in place of 45530. It returns early
         * on the same isUpdateViewRun test, and it refreshes only when enabled.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            if(!isUpdateViewRun(invokeFlag, 3)) {
               return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }
            HShow hShow = (HShow) context;

            // 둘 중 하나라도 활성화 되어 있으면 'Enabled' 가 된다.
            boolean isEnabled = (hShow.isActionEnabledByHslActionId(45529) |
                    hShow.isActionEnabledByHslActionId(45527));

            ctrl.setControlEnabled(isEnabled);

            if (isEnabled) {
                updateUI(ctrl);
            }
        }
    }

    /**
     * 회색조 이중 색상 리스트 갱신자
     */
    public class RecolorDuotoneListUpdater extends HslIsEnabled {

        public RecolorDuotoneListUpdater() {

        }

        /**
         * Reads the recolor index that the default recolor list also uses. For values of 100 or
         * more, remainders 0 to 13 select a row: 112 selects row 12, while 114 and any value below
         * 100 clear the selection.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;

            if (ctrl == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            int selectIdx;
            int index;
            index = hShow.getPictureEffectIndex(45528);
            if (index < 100) {
                list.setSelectedIndex(-1);
                return;
            }

            selectIdx = index % 100;
            if (selectIdx >= 14) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(selectIdx);
        }
    }

    /**
     * 기본 색 바꾸기 리스트 갱신자
     */
    public class RecolorDefaultListUpdater extends HslIsEnabled {

        public RecolorDefaultListUpdater() {

        }

        /**
         * Only recolor indexes 0, 1 and 2 select a row here. Values of 3 or more, including those
         * at 100 or above that the duotone list uses, clear the selection, and so do negatives.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;

            if (ctrl == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            int index = hShow.getPictureEffectIndex(45528);
            if (index < 0 || index >= 100) {
                list.setSelectedIndex(-1);
                return;
            }

            if (index >= 3) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(index);
        }
    }

    /**
     * 색 바꾸기 없음 갱신자
     */
    public class NoRecolorUpdater extends HslIsEnabled {

        public NoRecolorUpdater() {
        }

        /**
         * Checked only when the recolor index is -1.
         */
        @Override
        public void updateUI(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            if (hShow.getPictureEffectIndex(45528) == -1) {
                setCheck(ctrl, true);
            } else {
                setCheck(ctrl, false);
            }
        }
    }

    /**
     *  색 바꾸기 그룹 갱신자
     */
    public class RecolorGroupUpdater extends HslIsEnabled {

        public RecolorGroupUpdater() {
        }

        /**
         * Any one of three actions enables the group; | evaluates all three queries. After that,
         * the inherited updateUI runs only for an enabled group.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            if(!isUpdateViewRun(invokeFlag, 3)) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            // 하나라도 활성화 되어 있으면 'Enabled' 가 된다.
            boolean isEnabled = hShow.isActionEnabledByHslActionId(45528) |
                    hShow.isActionEnabledByHslActionId(45523) |
                    hShow.isActionEnabledByHslActionId(45526);

            ctrl.setControlEnabled(isEnabled);

            if (isEnabled) {
                updateUI(ctrl);
            }
        }
    }

    /**
     * 그림 광채 리스트 갱신자
     */
    public class PictureGlowListUpdater extends HslIsEnabled {

        public PictureGlowListUpdater() {
        }

        /**
         * Rebuilds the glow preview list on every update. Each item is a label carrying a square
         * bitmap that HShow draws from a shared neon texture, and the items are laid out in six
         * columns.
         */
        @Override
        public void updateUI(IControl ctrl) {

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            // Both sides are 45 dp converted to pixels, so every preview bitmap is square.
            int width = DisplayUtil.pixelFromDP(45);
            int height = DisplayUtil.pixelFromDP(45);

            // The list is emptied first, so repeated updates replace the items instead of
            // appending duplicates.
            list.removeItemAll();

            String texturePath = SuitePathResolver.resolvePath("getSharedPath") + "/ShapeEngine/ImageEffect/picture_neon.png";

            int index = 0;
            // The loop's only exit is onDrawPictureGlowItem returning false, so HShow decides how
            // many items appear. The bitmap from that failing call is not added.
            while (true) {
                Label label = new Label(ctrl.getViewContext(), FrameEngine.getInstance().getSkin());

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                boolean res = hShow.onDrawPictureGlowItem(bitmap, index, width, height, texturePath);
                if (res == false) {
                    break;
                }
                label.setBitmap(bitmap);
                list.addItem(label);
                ++index;
            }

            list.setColNum(6);
        }
    }

    /**
     * 테두리 없음 갱신자
     */
    public class PictureBorderStyleNoneUpdater extends HslIsEnabled {

        public PictureBorderStyleNoneUpdater() {
        }

        /**
         * Checked exactly when isExistImageStyle returns false.
         */
        @Override
        public void updateUI(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            setCheck(ctrl, !hShow.isExistImageStyle());
        }
    }

    /**
     * 그림 테두리 스타일 리스트 갱신자
     */
    public class PictureBorderStyleListUpdater extends HslIsEnabled {

        public PictureBorderStyleListUpdater() {
        }

        /**
         * After the null checks, this always clears the selection; it never marks the current
         * border style.
         */
        @Override
        public void updateUI(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            List list = (List) ctrl;
            if (list == null) {
                return;
            }

            list.setSelectedIndex(-1);
        }
    }

    /**
     * 그림 테두리 그룹 갱신자
     */
    public class PictureBorderStyleGroupUpdater extends HslIsEnabled {

        public PictureBorderStyleGroupUpdater() {
        }

        /**
         * Unlike the other group updaters, it sets only the enabled state, from actions 45522 and
         * 45521, and never calls updateUI.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            if(!isUpdateViewRun(invokeFlag, 3)) {
                return;
            }

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            boolean isEnabled = (hShow.isActionEnabledByHslActionId(45522) |
                    hShow.isActionEnabledByHslActionId(45521));

            ctrl.setControlEnabled(isEnabled);
        }
    }

    public class OriginPictureUpdater extends HslIsEnabled {

    }
}
