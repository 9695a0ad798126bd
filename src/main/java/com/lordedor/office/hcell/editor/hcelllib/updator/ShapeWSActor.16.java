package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ShapeWSActor {

    public class WsEffectNeonComboUpdater implements IUpdater {
        boolean init = false;

        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45458)) {
                return;
            }

            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo listCombo = (ListCombo) control;
            listCombo.setUnselectAll();
            // The list is built only once per updater instance. Later updates only change the
            // selection, so a changed string resource is not picked up until a new updater exists.
            if (!init) {
                initListCombo(listCombo);
                init = true;
            }

            if (cellActivity.mHclViewLayout.shapeEffect.IsContainsShapesEffect(45463)) {

                int uiindex = cellActivity.mHclViewLayout.shapeEffect.getShapeEffectUIIndex(45565);
                if (uiindex >= 0 && uiindex < listCombo.getCountOfList()) {
                    // Preset items start at list position 1 because item 0 stays in front of them.
                    // For example, an effect UI index of 2 selects list item 3.
                    listCombo.setSelectedIndex(uiindex + 1);
                }
            } else {
                // Item 0 is selected when none of the shapes carries this effect.
                listCombo.setSelectedIndex(0);
            }
        }

        private void initListCombo(ListCombo listCombo) {
            // Removes from the end down to index 1, so later indices don't shift while the loop
            // runs. Item 0 is kept as the combo's first entry, and the five preset items are added
            // after it.
            for (int i = listCombo.getCountOfList() - 1; i > 0; i--) {
                listCombo.removeItemOfList(i);
            }

            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            String[] nameArr = null;
            // add string.
            if (cellActivity != null) {
                String fillType = cellActivity.getResources().getString(R.string.IDS_EffectNeons);
                if (fillType != null) {
                    nameArr = fillType.split("\n");
                }
            }

            // Always adds five preset items, whatever the resource holds. Each item draws its own
            // icon from its index 0 to 4.
            for (int i = 0; i < 5; i++) {
                Label listItem = new Label(listCombo.getContext(), FrameEngine.getInstance().getSkin());
                listItem.setContainerType(Attribute.ContainerType.List);
                NeonPresetComboItemDraw lbDraw = new NeonPresetComboItemDraw();
                lbDraw.setIndex(listItem, i);
                listItem.setOwnerDraw(lbDraw);

                // If the resource has fewer than five lines, the remaining items get no caption
                // and show only their icon.
                if (nameArr != null && i < nameArr.length) {
                    listItem.setCaption(nameArr[i]);
                }
                listCombo.addItemToList(listItem);
            }
        }

        /**
         * A icon for neon preset combo item.
         */
        public class NeonPresetComboItemDraw implements IOwnerDraw {
            /**
             * -1 means no preset is assigned yet. While the index is -1, no icon bitmap is made.
             */
            private int index = -1;

            public int getIndex() {
                return this.index;
            }

            /**
             * The icon is drawn right away, so the label already has a bitmap before its first
             * paint.
             */
            public void setIndex(Label label, int value) {
                this.index = value;
                getNativeBitmap(label);
            }

            @Override
            public void paint(IControl control, Canvas canvas) {
                Label label = (Label) control;
                // A new bitmap is created and drawn on every paint, before the skin draws the
                // label. The icon therefore follows the current shape state, at the cost of one
                // allocation per paint.
                getNativeBitmap(label);
                FrameEngine.getInstance().getSkin().Label_draw(label, canvas);
            }

            /**
             * Returns without touching the label when no index is set or no frame activity exists.
             * In that case the label keeps whatever bitmap it had.
             */
            private void getNativeBitmap(Label iLabel) {
                if (this.index < 0) {
                    return;
                }

                HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                if (cellActivity == null) {
                    return;
                }

                int iconWH = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
                // Half of the display density. For example, a density of 3.0 gives a ratio of 1.5.
                float halfZoomRatio = 1 / 2.0f * DisplayUtil.getDensity();
                // The icon is a square of the skin's list item size.
                Bitmap bitmap = Bitmap.createBitmap(iconWH, iconWH, Bitmap.Config.ARGB_8888);
                cellActivity.mHclViewLayout.drawShapeEffectIcon(bitmap, getIndex(), iconWH, iconWH, halfZoomRatio);
                iLabel.setBitmap(bitmap);
            }
        }
    }

    public class WsEffectReflectionButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45457)) {
                return;
            }
        }
    }

    public class WsEffectReflectionComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45457)) {
                return;
            }

            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo listCombo = (ListCombo) control;
            listCombo.setUnselectAll();

            if (cellActivity.mHclViewLayout.shapeEffect.IsContainsShapesEffect(45462)) {
                int uiindex = cellActivity.mHclViewLayout.shapeEffect.getShapeEffectUIIndex(45564);
                if (uiindex >= 0 && uiindex < listCombo.getCountOfList()) {
                    listCombo.setSelectedIndex(uiindex + 1);
                }
            } else {
                listCombo.setSelectedIndex(0);
            }

        }
    }

    public class WsEffectReflectionCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45457)) {
                return;
            }
            Spin spin = (Spin) control;
            // The spin is reset before any early return. A stale value then never stays on screen
            // when the lookups below fail.
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }

            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }

            // Reaches the reflection combo through the drawing property tab and its effect
            // container. This chain assumes every step exists; it has no null checks.
            ListContainer tabContainer = (ListContainer) workspaceItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
                    .findChildViewById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

            ListCombo listCombo = (ListCombo) tabContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_EffectReflectionCombo}"));
            // Item 0 of the reflection combo means no reflection. The spin is disabled and keeps
            // the value 0.
            if (listCombo.getSelectedIndex() == 0) {
                spin.setControlEnabled(false);
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();
            HncParameterSet outlinePara = null;
            // Any failure while reading the nested sets leaves the spin at 0, and the view is not
            // invalidated.
            try {
                outlinePara = shapeParaSet.getItemSet(40964).getItemSet(40974);
            } catch (Exception e) {
                return;
            }
            if (outlinePara == null) {
                return;
            }

            int reflectionSizeId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Size}");
            int reflectionDistanceId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Distance}");
            int reflectionAlphaId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Alpha}");
            int reflectionBlurId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Blur}");

            if (spin.getViewId() == reflectionSizeId) {
                // The stored fraction is shown as a whole percentage. For example, 0.35 shows as
                // 35.
                spin.setCur(Math.round(outlinePara.getFloat(40973) * 100));
                // The size spin is enabled only when value 40972 is at least 0.9.
                if (outlinePara.getFloat(40972) < 0.9f) {
                    spin.setControlEnabled(false);
                } else {
                    spin.setControlEnabled(true);

                }
            } else if (spin.getViewId() == reflectionDistanceId) {
                // The stored length is divided by 12700 for display. For example, 63500 shows as
                // 5.0.
                spin.setCur((outlinePara.getFloat(40964)) / 12700.0f);
            } else if (spin.getViewId() == reflectionAlphaId) {
                spin.setCur(Math.round(outlinePara.getFloat(40970) * 100));
            } else if (spin.getViewId() == reflectionBlurId) {
                spin.setCur((outlinePara.getFloat(40962)) / 12700.0f);
            } else {
                // The spin matches none of the four reflection ids, so the view is left as it is.
                return;
            }
            spin.invalidateView();
        }
    }

    public class WsEffectShadowCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45455)) {
                return;
            }

            Spin spin = (Spin) control;
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }

            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }

            ListContainer tabContainer = (ListContainer) workspaceItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
                    .findChildViewById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

            ListCombo listCombo = (ListCombo) tabContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_EffectShadowCombo}"));
            // Item 0 of the shadow combo means no shadow. The spin is disabled and shows 0.
            if (listCombo.getSelectedIndex() == 0) {
                spin.setControlEnabled(false);
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            // Each missing level returns with the spin at 0 and without invalidating the view.
            if (!shapeParaSet.itemExists(40964)) {
                return;
            }

            HncParameterSet shapeObj = shapeParaSet.getItemSet(40964);
            if (shapeObj == null) {
                return;
            }

            HncParameterSet outlinePara = null;
            // If the shadow set is absent, the spin keeps 0 and is not redrawn.
            if (shapeObj.itemExists(40971)) {
                outlinePara = shapeObj.getItemSet(40971);

                int transparencyId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Transparency}");
                int blurId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Blur}");
                int sizeId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Size}");
                int skewId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Skew}");
                int distanceId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Distance}");
                int angleId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Angle}");
                if (spin.getViewId() == transparencyId) {
                    spin.setCur(Math.round(outlinePara.getFloat(40962) * 100));
                } else if (spin.getViewId() == blurId) {
                    spin.setCur(outlinePara.getFloat(40964) / 12700.0f);
                } else if (spin.getViewId() == sizeId) {
                    // Only the size and skew spins change their enabled state here. They are
                    // disabled when value 40961 is 1. The other shadow spins keep whatever state
                    // they had.
                    if (outlinePara.getUInt(40961) == 1) {
                        spin.setControlEnabled(false);
                    } else {
                        spin.setControlEnabled(true);
                    }
                    // Unlike the transparency spin, this value is not rounded. For example, 0.505
                    // shows as 50.5.
                    spin.setCur(outlinePara.getFloat(40971) * 100);
                } else if (spin.getViewId() == skewId) {
                    if (outlinePara.getUInt(40961) == 1) {
                        spin.setControlEnabled(false);
                    } else {
                        spin.setControlEnabled(true);
                    }
                    spin.setCur(outlinePara.getFloat(40968));
                } else if (spin.getViewId() == distanceId) {
                    spin.setCur((outlinePara.getFloat(40966) / 12700.0f));
                } else if (spin.getViewId() == angleId) {
                    // The angle and skew are passed through without any scaling.
                    spin.setCur(outlinePara.getFloat(40965));
                } else {
                    return;
                }
                spin.invalidateView();
            }
        }
    }

    public class WsEffectShadowButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45455)) {
                return;
            }

        }
    }

    public class WsEffectShadowComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45455)) {
                return;
            }
            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo listCombo = (ListCombo) control;
            listCombo.setUnselectAll();

            if (cellActivity.mHclViewLayout.shapeEffect.IsContainsShapesEffect(45461)) {
                int uiindex = cellActivity.mHclViewLayout.shapeEffect.getShapeEffectUIIndex(45561);
                if (uiindex >= 0 && uiindex < listCombo.getCountOfList()) {
                    listCombo.setSelectedIndex(uiindex + 1);
                }
            } else {
                listCombo.setSelectedIndex(0);
            }
        }
    }

    public class WsOutlineArrowButtonsUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            // Unlike the other updaters, this one uses the check result to set the enabled state
            // directly.
            control.setControlEnabled(isEnabled(control, 45453));
        }
    }

    /**
     * @note 화살표 시작 끝 화살표 모양 리스트(IDC_WS_OutlineBeginArrowStyleList...) 업데이트
     */
    public class WsOutlineBeginArrowStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40967)) {
                        // The stored value is used directly as the list position, so the list
                        // order must match the stored arrow codes.
                        list.setSelectedIndex(outlinePara.getUInt(40967));
                        list.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            // Reached when a set or value is missing or a read throws. The list then shows no
            // selection.
            list.setUnselectAll();
            list.invalidateView();
        }
    }

    /**
     * @note 화살표 시작 끝 화살표 크기 리스트(IDC_WS_OutlineBeginArrowSizeList ...) 업데이트
     */
    public class WsOutlineBeginArrowSizeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40968)) {
                        list.setSelectedIndex(outlinePara.getUInt(40968));
                        list.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            list.setUnselectAll();
            list.invalidateView();
        }
    }

    /**
     * @note 화살표 끝 끝 화살표 모양 리스트(IDC_WS_OutlineEndArrowStyleList...) 업데이트
     */
    public class WsOutlineEndArrowStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40969)) {
                        list.setSelectedIndex(outlinePara.getUInt(40969));
                        list.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            list.setUnselectAll();
            list.invalidateView();
        }
    }

    /**
     * @note 화살표 시작 끝 화살표 크기 리스트(IDC_WS_OutlineEndArrowSizeList ...) 업데이트
     */
    public class WsOutlineEndArrowSizeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40970)) {
                        list.setSelectedIndex(outlinePara.getUInt(40970));
                        list.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            list.setUnselectAll();
            list.invalidateView();
        }
    }

    public class WsOutlineDashTypeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;

            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    // The same key, 40963, names both the outline set and the dash type value
                    // inside it.
                    if (outlinePara.itemExists(40963)) {
                        list.setSelectedIndex(outlinePara.getUInt(40963));
                        list.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            list.setUnselectAll();
            list.invalidateView();

        }
    }

    /**
     * @note 도구 모음 "선" 버튼 업데이트
     */
    public class WsOutlineDashStyleUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Button button = (Button) control;

            ListContainer listContainer = ListContainer.getParentListContainer(control);

            List list = (List) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlineDashTypeList}"));

            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40963)) {
                        // The button shows the bitmap of the dash list item at the stored index,
                        // so the button depends on that list being filled.
                        button.setBitmap(list.getListItem(outlinePara.getUInt(40963))
                                .getBitmap());
                        button.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {
            }

            // This fallback is outside the try block. An empty dash list, or a missing one, throws
            // here.
            button.setBitmap(list.getListItem(0).getBitmap());
            button.invalidateView();
        }
    }

    /**
     * @note 모양 펜 끝 모양 3버튼 업데이트
     */
    public class WsOutlinePenCapUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {

            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Button button = (Button) control;
            ListContainer listContainer = ListContainer.getParentListContainer(control);

            Button button1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenCap1}"));
            // All three cap buttons are handled in one pass, run from the first button's update.
            // The updates for the other two buttons return here so their state is not reset again.
            if (button1 != button) {
                return;
            }

            Button button2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenCap2}"));
            Button button3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenCap3}"));

            // All three buttons are cleared first. A missing value or a value outside 0 to 2 then
            // leaves none of them checked.
            button1.setChecked(false);
            button2.setChecked(false);
            button3.setChecked(false);
            try {
                if (!shapeParaSet.itemExists(40963)) {
                    return;
                }

                HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                if (!outlinePara.itemExists(40964)) {
                    return;
                }

                // The cap value maps in order: 0 to button 1, 1 to button 2, and 2 to button 3. No
                // redraw is requested here, unlike the join updater.
                switch (outlinePara.getUInt(40964)) {
                    case 0: {
                        button1.setChecked(true);
                    }
                    break;

                    case 1: {
                        button2.setChecked(true);
                    }
                    break;

                    case 2: {
                        button3.setChecked(true);
                    }
                    break;
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * @note 모양 펜 선 모양 3버튼 업데이트
     */
    public class WsOutlinePenJoinUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {

            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Button button = (Button) control;
            ListContainer listContainer = ListContainer.getParentListContainer(control);

            Button button1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenJoin1}"));
            if (button1 != button) {
                return;
            }

            Button button2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenJoin2}"));
            Button button3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenJoin3}"));

            button1.setChecked(false);
            button2.setChecked(false);
            button3.setChecked(false);

            try {
                if (!shapeParaSet.itemExists(40963)) {
                    return;
                }

                HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                if (!outlinePara.itemExists(40965)) {
                    return;
                }

                // The join mapping is rotated and not in order: 0 checks button 3, 1 checks button
                // 1, and 2 checks button 2.
                switch (outlinePara.getUInt(40965)) {
                    case 0: {
                        button3.setChecked(true);
                    }
                    break;

                    case 1: {
                        button1.setChecked(true);
                    }
                    break;

                    case 2: {
                        button2.setChecked(true);
                    }
                    break;
                }
                button.invalidateView();

            } catch (Exception e) {

            }
        }
    }

    /**
     * @note 모양 펜 굵기 버튼, 45502 업데이트
     */
    public class WsOutlinePenWidthUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45502)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Spin spin = (Spin) control;

            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40961)) {
                        // The stored width is divided by 12700. For example, 12700 shows as 1.0.
                        spin.setCur(outlinePara.getFloat(40961) / 12700.0f);
                        spin.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            // A missing width shows as 0.
            spin.setCur(0.0);
            spin.invalidateView();

        }
    }
}
