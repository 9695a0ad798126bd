package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.control.HCellColorPalette;

import java.util.ArrayList;

public class ShapeWSActor {

    /**
     * Resolves the gradation slider from the text property tab's fill list. The lookup goes
     * workspace, selected item, its tab, the text property tab, the fill list, then the slider.
     */
    class WsTextFillGradationSliderButtonUpdater {
        protected GradationSlider slider = null;

        private WsTextFillGradationSliderButtonUpdater() {}

        protected void initControl(Context context){
            // The lookup runs only while no slider is held and a context is given, so later calls
            // do nothing.
            if(slider == null){
                if(context != null) {

                    Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

                    if (workspace == null) return;

                    WorkspaceItem WsShapeItem = workspace.getSelectItem();
                    if (WsShapeItem == null) return;
                    Tab tab = WsShapeItem.findWorkspaceItemTab();
                    if (tab == null) return;
                    TabItem tabItem = tab.findTabItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                       "{IDC_WS_TextPropertyTab}"));
                    if (tabItem == null) return;

                    int id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                        "{IDS_ShapeWS_Drawing_Fill}");
                    ListContainer listFill = ((ListContainer) tabItem.findById(id));

                    id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                    "{IDC_WS_TextFillGradationSlider}");
                    slider = ((GradationSlider) listFill.findById(id));
                }
            }
        }
    }

    /**
     * Rebuilds the gradation slider's stops from the stored gradient fill and keeps the add and
     * delete buttons in step with the number of stops.
     */
    public class WsTextFillGradationSliderUpdater implements IUpdater , ListView.OnItemSelectedListener {
        boolean isUpdating = false;
        Context context;
        GradationSlider slider;

        @Override
        public void onItemSelectedListener(ArrayList<ListViewItem> curItems, ArrayList<Integer> interval) {
        }

        /**
         * The state listener enables and disables the add and delete buttons according to how many
         * end points the slider holds after each event.
         */
        private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
            private Button addButton = null;
            private Button delButton = null;
            @Override
            public void onStateChanged(int EventType, GradationSlider.EndPoint endPoint, int Position) {
                // The add and delete buttons are looked up on the first event and kept in this
                // listener. The lookup runs again only while both are still null, so finding just
                // one of them stops further lookups.
                if (addButton == null && delButton == null) {
                    Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

                    if (workspace == null) return;

                    WorkspaceItem WsShapeItem = workspace.getSelectItem();
                    if (WsShapeItem == null) return;
                    Tab tab = WsShapeItem.findWorkspaceItemTab();
                    if (tab == null) return;
                    TabItem tabItem = tab.findTabItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                       "{IDC_WS_TextPropertyTab}"));
                    if (tabItem == null) return;

                    int id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                        "{IDS_ShapeWS_Drawing_Fill}");
                    ListContainer listFill = ((ListContainer) tabItem.findById(id));
                    id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                    "{IDC_WS_TextFillGradationSliderAdd}");
                    addButton = (Button)listFill.findById(id);

                    id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                    "{IDC_WS_TextFillGradationSliderDelete}");
                    delButton = (Button)listFill.findById(id);
                }


                // A gradient keeps between 2 and 10 end points.
                switch (EventType) {
                    // On event 0, the add button is disabled once the slider holds 10 or more
                    // points, and the delete button is always re-enabled.
                    case 0: {
                        if (slider != null && addButton != null && slider.getEndPointList() != null &&
                                (10 <= slider.getEndPointList().size())) {
                            addButton.setControlEnabled(false);
                        }
                        if (delButton != null) {
                            delButton.setControlEnabled(true);
                            return;
                        }
                        break;
                    }
                    // On event 1, the delete button is disabled once 2 or fewer points remain, and
                    // the add button is always re-enabled.
                    case 1: {
                        if (slider != null && delButton != null && slider.getEndPointList() != null &&
                                (slider.getEndPointList().size() <= 2)) {
                            delButton.setControlEnabled(false);
                        }
                        if (addButton != null) addButton.setControlEnabled(true);
                        break;
                    }
                    default:
                        break;

                }
            }
        };

        @Override
        public void updateView(IControl iControl, int ActionID) {
            final HncParameterSet defaultCellSet = getDefaultTextSet();
            HCell HcellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (HcellActivity == null) return;

            // A call that arrives while this flag is set returns without touching the slider. The
            // flag is cleared on both the normal path and the exception path.
            if (isUpdating) return;
            isUpdating = true;

            try {
                slider = (GradationSlider) iControl;
                context = ((GradationSlider) iControl).getContext();
                // The listener is attached only once per slider, so repeated updates do not
                // register it again.
                if (slider.IsInitStateChangeListener() == false)
                    slider.setOnStateChangeListener(gradationStateChangeListener);

                // Capture the selection before initEndPoint clears the list. The old point is then
                // matched against the rebuilt stops through getEqualEndPoint.
                GradationSlider.EndPoint NowselectedEndPoint = slider.getSelectedEndPoint();
                // Start from a black stop at 0 and a white stop at 100. This pair is what stays on
                // screen when the set holds no gradient fill.
                slider.initEndPoint();
                slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
                slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));

                if (defaultCellSet.itemExists(40962)) {
                    HncParameterSet shapeContextParamSet = defaultCellSet.getItemSet(40962);
                    // fill type 2: gradient
                    if (shapeContextParamSet.getUInt(40962) == 2 && shapeContextParamSet.itemExists(40964)) {
                        HncParameterArray stopArray = shapeContextParamSet.getItemSet(40964).getItemArray(40968);
                        // Clear the list a second time so the stored stops replace the default
                        // pair instead of being added after it.
                        slider.initEndPoint();
                        // The stop count is read again from the native array on every pass of the
                        // loop.
                        for (int idx = 0; idx < HncParameterArray.nativeGetCount(stopArray.handle); idx++) {
                            HncParameterSet paramSet = stopArray.getItemSet(idx);

                            HncParameterSet color = paramSet.getItemSet(40961);
                            Float alpha = paramSet.getFloat(40962);
                            Float pos = paramSet.getFloat(40963);

                            // The stored position is a fraction that becomes a 0 to 100 slider
                            // position by truncation, while alpha is rounded. For example, pos
                            // 0.257 gives position 25, and alpha 0.257 gives 26.
                            GradationSlider.EndPoint endPoint = slider.addEndPoint((int) (pos * 100.0F));
                            // The stop color goes through the view's color renderer before it is
                            // converted for the control.
                            endPoint.setColor(UpdateUtil.convertColor(HcellActivity.mHclViewLayout.colorRenderer.getRenderColor(color.handle)));
                            endPoint.setAlpha(Math.round(alpha * 100.0F));
                        }
                        if (NowselectedEndPoint != null) {
                            slider.setSelectedEndPoint(slider.getEqualEndPoint(NowselectedEndPoint));
                        } else {
                            // With no earlier selection, the last rebuilt stop becomes selected.
                            slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));
                        }
                        slider.invalidateView();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the stored stops falls back to the default
                // black-to-white pair.
                slider.initEndPoint();
                slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
                slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
                slider.invalidateView();
                isUpdating = false;
            }
            isUpdating = false;
        }
    }

    /**
     * Shows the gradient angle in the spin control. When the fill is not a gradient, the spin is
     * left untouched.
     */
    public class WsTextFillGradientAngleUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            final HncParameterSet defaultCellSet = getDefaultTextSet();
            Spin spin = (Spin) iControl;

            if (defaultCellSet.itemExists(40962) == false) return;

            HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
            if (shapeParamSet == null) return;

            // fill type 2: gradient
            if (shapeParamSet.getUInt(40962) == 2 && shapeParamSet.itemExists(40964)) {
                HncParameterSet paramSet = shapeParamSet.getItemSet(40964);
                if (paramSet.itemExists(40961)) {
                    // template type 0: linear gradient with an angle
                    if (paramSet.getUInt(40961) == 0) {
                        float fangle = paramSet.getFloat(40962);

                        spin.setEnabled(true);
                        // The stored angle is passed to the spin as it is, without rounding.
                        spin.setCur(fangle);
                    } else {
                        spin.setEnabled(false);
                    }
                    iControl.invalidateView();
                }
            }
        }
    }

    /**
     * Checks the one direction button, out of the linear, radial and rectangular rows, that
     * matches the stored gradient, and unchecks all the others.
     */
    public class WsTextFillGradientRectangularDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            final HncParameterSet defaultCellSet = getDefaultTextSet();
            Button button = (Button) iControl;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

            if (workspace == null) return;

            WorkspaceItem WsShapeItem = workspace.getSelectItem();
            if (WsShapeItem == null) return;

            TabItem tabItem = WsShapeItem.findWorkspaceItemTab().findTabItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                               "{IDC_WS_TextPropertyTab}"));

            int id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                                "{IDS_ShapeWS_Drawing_Fill}");
            ListContainer listFill = ((ListContainer) tabItem.findById(id));

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection1}");
            Button rectangulardir1Button = (Button)listFill.findById(id);

            // Every direction button shares this updater, but only the call for rectangular
            // direction 1 does the work. All 18 buttons are then refreshed together once per
            // update rather than once per button.
            if (rectangulardir1Button != button) {
                return;
            }

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection2}");
            Button rectangulardir2Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection3}");
            Button rectangulardir3Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection4}");
            Button rectangulardir4Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection5}");
            Button rectangulardir5Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection1}");
            Button radialdir1Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection2}");
            Button radialdir2Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection3}");
            Button radialdir3Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection4}");
            Button radialdir4Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection5}");
            Button radialdir5Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection1}");
            Button lineardir1Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection2}");
            Button lineardir2Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection3}");
            Button lineardir3Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection4}");
            Button lineardir4Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection5}");
            Button lineardir5Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection6}");
            Button lineardir6Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection7}");
            Button lineardir7Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection8}");
            Button lineardir8Button = (Button)listFill.findById(id);

            // Every direction button is unchecked before the stored fill is read. Each early
            // return or caught exception below therefore leaves none of them checked.
            rectangulardir1Button.setChecked(false);
            rectangulardir2Button.setChecked(false);
            rectangulardir3Button.setChecked(false);
            rectangulardir4Button.setChecked(false);
            rectangulardir5Button.setChecked(false);

            radialdir1Button.setChecked(false);
            radialdir2Button.setChecked(false);
            radialdir3Button.setChecked(false);
            radialdir4Button.setChecked(false);
            radialdir5Button.setChecked(false);

            lineardir1Button.setChecked(false);
            lineardir2Button.setChecked(false);
            lineardir3Button.setChecked(false);
            lineardir4Button.setChecked(false);
            lineardir5Button.setChecked(false);
            lineardir6Button.setChecked(false);
            lineardir7Button.setChecked(false);
            lineardir8Button.setChecked(false);

            try {
                if (defaultCellSet.itemExists(40962) == false) return;

                HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
                // fill type 2: gradient
                if (shapeParamSet.getUInt(40962) != 2 || shapeParamSet.itemExists(40964) == false) return;

                HncParameterSet paramSet = shapeParamSet.getItemSet(40964);

                if (paramSet.itemExists(40961)) {
                    int iTemplateType = paramSet.getUInt(40961);

                    switch (iTemplateType) {
                        // linear gradient with an angle
                        case 0: {
                            // Template 0 chooses among the linear buttons by angle.
                            float langle = paramSet.getFloat(40962);

                            // The angle is compared for exact equality. Only these eight angles
                            // map to a linear button: 45→1, 135→2, 315→3, 225→4, 90→5, 270→6, 0→7,
                            // 180→8. Any other angle leaves all linear buttons unchecked.
                            if(langle == 45) {
                                lineardir1Button.setChecked(true);
                            }
                            else if(langle == 135) {
                                lineardir2Button.setChecked(true);
                            }
                            else if(langle == 315) {
                                lineardir3Button.setChecked(true);
                            }
                            else if(langle == 225) {
                                lineardir4Button.setChecked(true);
                            }
                            else if(langle == 90) {
                                lineardir5Button.setChecked(true);
                            }
                            else if(langle == 270) {
                                lineardir6Button.setChecked(true);
                            }
                            else if(langle == 0) {
                                lineardir7Button.setChecked(true);
                            }
                            else if(langle == 180) {
                                lineardir8Button.setChecked(true);
                            }

                            break;
                        }
                        // 1: radial, 2: rectangular
                        case 1:
                        // Radial and rectangular templates are identified by their fill and tile
                        // rectangles, not by an angle.
                        case 2: {
                            HncParameterSet fillRectSet = paramSet.getItemSet(40964);
                            HncParameterSet tileRectSet = paramSet.getItemSet(40965);
                            RectF tileRect = new RectF(0,0,0,0);

                            tileRect.left = tileRectSet.getFloat(40961);
                            tileRect.top = tileRectSet.getFloat(40962);
                            tileRect.right = tileRectSet.getFloat(40963);
                            tileRect.bottom = tileRectSet.getFloat(40964);

                            RectF fillRect = new RectF(0,0,0,0);
                            fillRect.left = fillRectSet.getFloat(40961);
                            fillRect.top = fillRectSet.getFloat(40962);
                            fillRect.right = fillRectSet.getFloat(40963);
                            fillRect.bottom = fillRectSet.getFloat(40964);

                            // The first preset whose fill rectangle and tile rectangle both match
                            // exactly, on all eight edges, wins. When nothing matches, the index
                            // ends at 5, no case below applies, and nothing is checked.
                            int iPresetIndex = 0;
                            for(iPresetIndex = 0; iPresetIndex < 5; iPresetIndex++ ) {
                                RectF presetFillRect = UpdateUtil.getPresetFillRect(iPresetIndex);
                                RectF presetTileRect = UpdateUtil.getPresetTileRect(iPresetIndex);

                                if(presetFillRect.left == fillRect.left &&
                                        presetFillRect.top == fillRect.top &&
                                        presetFillRect.right == fillRect.right &&
                                        presetFillRect.bottom == fillRect.bottom &&
                                        presetTileRect.left == tileRect.left &&
                                        presetTileRect.top == tileRect.top &&
                                        presetTileRect.right == tileRect.right &&
                                        presetTileRect.bottom == tileRect.bottom
                                        ){
                                    break;
                                }
                            }

                            // Preset indexes do not follow the button numbering. Preset 2 checks
                            // button 5, preset 3 checks button 3, and preset 4 checks button 4.
                            // For example, a radial fill matching preset 2 checks radial direction
                            // 5.
                            switch (iPresetIndex) {
                                case 0: {
                                    // Template type 1 selects the radial row, and type 2 selects
                                    // the rectangular row.
                                    if(iTemplateType == 1) {
                                        radialdir1Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir1Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 1: {
                                    if(iTemplateType == 1) {
                                        radialdir2Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir2Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 2: {
                                    if(iTemplateType == 1) {
                                        radialdir5Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir5Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 3: {
                                    if(iTemplateType == 1) {
                                        radialdir3Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir3Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 4: {
                                    if(iTemplateType == 1) {
                                        radialdir4Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir4Button.setChecked(true);
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {}
        }
    }

    public class WsTextFillGradientRadialDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
        }
    }

    public class WsTextFillGradientLinearDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
        }
    }

    public class WsTextFillGradientPresetListUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
        }
    }

    /**
     * Attaches the combo's recent list to the preset list once. A list that already has a recent
     * list is left as it is.
     */
    public class WsTextFillGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            ListCombo combo = (ListCombo)iControl;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

            if (workspace == null) return;

            WorkspaceItem WsShapeItem = workspace.getSelectItem();
            if (WsShapeItem == null) return;

            Tab tab = WsShapeItem.findWorkspaceItemTab();

            TabItem tabItem = tab.findTabItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(),
                                                                               "{IDC_WS_TextPropertyTab}"));

            int id = FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(),
                                                                                "{IDS_ShapeWS_Drawing_Fill}");
            ListContainer listFill = ((ListContainer) tabItem.findById(id));

            id = FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(),
                                                                            "{IDC_WS_TextFillGradientPresetList}");
            List list = ((List) listFill.findById(id));

            if(list.getRecentList() == null) {
                combo.setRecentToList(list);

                int recentMaxCount = combo.getRecentMaxCount();
                // The post-decrement passes indexes from the maximum minus one down to 0. For
                // example, a maximum of 3 adds items 2, 1, then 0.
                while (recentMaxCount-- > 0) {
                    combo.addRecentItem(list, recentMaxCount);
                }
            }
        }
    }

    /**
     * Drives the alpha slider of the text fill. The color field is shared with the owner-draw
     * painter, which reads it at paint time. Each update therefore changes what the next paint
     * draws.
     */
    public class WsTextFillSolidAlphaUpdater implements IUpdater {
        private int color = 0;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl iControl, Canvas canvas) {
                Slider slider = (Slider) iControl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(slider, color, canvas);
            }
        }

        @Override
        public void updateView(IControl iControl, int ActionID) {
            HCell HcellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (HcellActivity == null) return;

            // The slider is enabled on every update, whatever the fill type.
            iControl.setControlEnabled(true);

            // The painter is installed only once, and later updates reuse it through the shared
            // color field.
            if(iControl.getOwnerDraw() == null) {
                iControl.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet defaultCellSet = getDefaultTextSet();

            if (defaultCellSet.itemExists(40962)) {
                HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
                // A missing shape set returns before the color or the slider value is changed.
                if (shapeParamSet == null) return;

                // fill type 1: solid
                if (shapeParamSet.getUInt(40962) == 1) {
                    HncParameterSet fillParamSet = shapeParamSet.getItemSet(40963);
                    if(fillParamSet.itemExists(40962)) {
                        HncParameterSet color = fillParamSet.getItemSet(40962);
                        this.color = UpdateUtil.convertColor(HcellActivity.mHclViewLayout.colorRenderer.getRenderColor(color.handle));
                    }

                    if(fillParamSet.itemExists(40961)){
                        float alpha = fillParamSet.getFloat(40961);
                        ((Slider)iControl).setCur(Math.round(alpha * 100.0F));
                        iControl.invalidateView();
                    }
                    // A solid fill never falls through to the color-picker path below.
                    return;
                }
            }

            // Without a solid fill in the set, the painter takes its color from the fill color
            // picker and the slider is reset to 0.
            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            WorkspaceItem WsShapeItem = workspace.getSelectItem();
            if (WsShapeItem == null) return;

            final Tab tab = WsShapeItem.findWorkspaceItemTab();
            ColorPickerCtrl textFillColor = (ColorPickerCtrl) ((ListContainer) tab.findTabItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(((Slider)iControl).getContext(),
                                                                               "{IDC_WS_TextPropertyTab}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(((Slider)iControl).getContext(),
                                                                                         "{IDS_ShapeWS_Drawing_Fill}")))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(((Slider)iControl).getContext(),
                                                                                         "{IDC_WS_TextFillColorPicker}"));

            this.color = textFillColor.getColor();

            Slider slider = (Slider) iControl;
            slider.setCur(0);
            iControl.invalidateView();
        }
    }

    /**
     * Shows the stored solid text fill color in the picker.
     */
    public class WsTextFillColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            HCell HcellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (HcellActivity == null) return;

            ColorPickerCtrl picker = (ColorPickerCtrl) iControl;
            // A new palette is built for the activity on every update.
            picker.setColorPalette(new HCellColorPalette(HcellActivity));

            final HncParameterSet defaultCellSet = getDefaultTextSet();

            if (defaultCellSet.itemExists(40962)) {
                HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
                // A missing shape set shows an empty color.
                if (shapeParamSet == null) { picker.setEmptyColor(); return; }

                // fill type 1: solid, 0: none
                if (shapeParamSet.getUInt(40962) != 1) {
                    // Only fill type 0, which is none, clears the picker. Any other non-solid
                    // type, such as a gradient, leaves the picker showing whatever it held before.
                    if (shapeParamSet.getUInt(40962) == 0) {
                        picker.setEmptyColor();
                    }
                    return;
                }

                HncParameterSet fillParamSet = shapeParamSet.getItemSet(40963);
                // A solid fill without a color item also leaves the picker's current color
                // unchanged.
                if(fillParamSet.itemExists(40962)) {
                    HncParameterSet color = fillParamSet.getItemSet(40962);
                    picker.setColor(UpdateUtil.convertColor(HcellActivity.mHclViewLayout.colorRenderer.getRenderColor(color.handle)));
                }
            }
            else {
                // A set without any fill item shows an empty color.
                picker.setEmptyColor();
            }
        }
    }
}
