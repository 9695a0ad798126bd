package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.control.HCellColorPalette;

/**
 * Each nested updater pushes the current text-shape state into one workspace control when
 * updateView runs. They are inner classes, so creating one needs a ShapeWSActor instance, and they
 * call getDefaultTextSet on that instance.
 */
public class ShapeWSActor {

    /**
     * TEXT OUTLINE ACTOR
     */
    public class WsTextOutlineGradientPresetListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
        }
    }

    public class WsTextOutlineGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            final ListCombo listCombo = (ListCombo) control;
            final List presetList = ((List) ListContainer.getParentListContainer(control).findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextOutlineGradientPresetList}")));
            //init recent list
            if (presetList.getRecentList() == null) {
                listCombo.setRecentToList(presetList);
                // Counts down so that indices are added from getRecentMaxCount()-1 to 0, with
                // index 0 added last. For a max count of 3 this adds 2, 1, 0. A max count of 0
                // adds nothing.
                for (int i = listCombo.getRecentMaxCount() ; i > 0; i--) {
                    listCombo.addRecentItem(presetList, i-1);
                }
            }
        }
    }

    public class WsTextOutlineSolidAlphaUpdater implements IUpdater {
        /**
         * This is the tint the AlphaSliderDraw below reads at paint time. updateView sets it
         * before invalidateView so a repaint uses the new color. When no color item is found, it
         * keeps the previous value.
         */
        private int color = 0;

        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            control.setControlEnabled(true);
            // The drawer is installed only once and reused on every later update. It reads the
            // color field of this updater each time it paints.
            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;
            HncParameterSet inherentSet ;
            HncParameterSet colorSet;
            // With no 40963 set, the slider is reset to 0 and tinted with the color shown in the
            // outline color picker.
            if (!root.itemExists(40963)) {
                StringManager strManager = FrameEngine.getInstance().getStringManager();
                int id = strManager.getIdByString(((Slider)control).getContext(), "{IDC_WS_TextOutlineColorPicker}");
                ColorPickerCtrl colorPicker = (ColorPickerCtrl) ListContainer.getParentListContainer(control).findById(id);
                color =
                        colorPicker.getColor();
                ((Slider)control).setCur(0);
                control.invalidateView();
                return ;
            }
            childSet = root.getItemSet(40963);
            if( null == childSet ) return ;
            if (childSet.itemExists(40971)) {
                childSet = childSet.getItemSet(40971);
                if( null == childSet ) return ;
                // Only a 40962 value of 1 reads color and alpha from the set. Any other value, or
                // a missing 40971 item, falls through to the picker fallback at the end.
                if( childSet.getUInt(40962) == 1 ) {
                    inherentSet = childSet.getItemSet(40963);
                    if (inherentSet.itemExists(40962)) {
                        colorSet = inherentSet.getItemSet(40962);
                        color = UpdateUtil.convertColor(editor.mHclViewLayout.engine.getRenderColor(colorSet.handle));
                    }
                    if (inherentSet.itemExists(40961)) {
                        // The stored float is scaled to a slider position, e.g. 0.25 becomes 25
                        // and 0.004 rounds to 0.
                        float copyColor = inherentSet.getFloat(40961);
                        ((Slider) control).setCur(Math.round(copyColor * 100.0F));
                        control.invalidateView();
                    }
                    // Returns even when neither item exists, so the slider keeps its earlier
                    // position.
                    return ;
                }
            }

            // Same fallback as the missing-40963 branch: alpha 0, tint taken from the color
            // picker.
            StringManager strManager = FrameEngine.getInstance().getStringManager();
            int id = strManager.getIdByString(((Slider)control).getContext(), "{IDC_WS_TextOutlineColorPicker}");
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) ListContainer.getParentListContainer(control).findById(id);
            color =
                    colorPicker.getColor();
            ((Slider)control).setCur(0);
            control.invalidateView();
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), color, canvas);
            }
        }
    }

    public class WsTextOutlineColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            // A new palette is set on every update before the color is chosen.
            cpc.setColorPalette(new HCellColorPalette(editor));


            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;
            HncParameterSet inherentSet ;
            HncParameterSet colorSet;
            if (!root.itemExists(40963)) {
                cpc.setEmptyColor();
                return ;
            }
            childSet = root.getItemSet(40963);
            if( null == childSet ) {
                cpc.setEmptyColor();
                return ;
            }
            // Without a 40971 item, the picker is left as it was. Neither a color nor the empty
            // color is set.
            if (childSet.itemExists(40971)) {
                childSet = childSet.getItemSet(40971);
                if( null == childSet ) {
                    cpc.setEmptyColor();
                    return ;
                }
                if( childSet.getUInt(40962) == 1 ) {
                    inherentSet = childSet.getItemSet(40963);
                    if (inherentSet.itemExists(40962)) {
                        colorSet = inherentSet.getItemSet(40962);
                        cpc.setColor(UpdateUtil.convertColor(editor.mHclViewLayout.engine.getRenderColor(colorSet.handle)));
                    }
                } else if (childSet.getUInt(40962) == 0) {
                    cpc.setEmptyColor();
                }
            }
        }
    }

    /**
     * The button ends up checked in every case except one: a 40971 set exists and its 40962 value
     * is nonzero.
     */
    public class WsTextNoOutlineUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;

            Button check = ((Button) control);
            if (!root.itemExists(40963)) {
                check.setChecked(true);
                return ;
            }
            childSet = root.getItemSet(40963);
            if( null == childSet ) {
                check.setChecked(true);
                return ;
            }
            if (childSet.itemExists(40971)) {
                childSet = childSet.getItemSet(40971);
                if( null == childSet ) {
                    check.setChecked(true);
                    return ;
                }
                if (childSet.getUInt(40962) == 0) {
                    check.setChecked(true);
                    return ;
                }
            } else {
                check.setChecked(true);
                return ;
            }
            check.setChecked(false);
        }
    }

    /**
     * TEXT FILL ACTOR
     */

    public class WsTextFillTextureListComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            final ListCombo listCombo = (ListCombo) control;

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final List textureList = (List) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextFillTextureList}"));
            //init recent list
            if (textureList.getRecentList() == null) {
                listCombo.setRecentToList(textureList);
                for (int i = listCombo.getRecentMaxCount() ; i > 0; i--) {
                    listCombo.addRecentItem(textureList, i-1);
                }
            }
        }
    }

    /**
     * Adding is disabled once there are 10 or more end points. If the slider or its list is null,
     * the button stays enabled.
     */
    public class WsTextFillGradationSliderAddUpdater extends WsTextFillGradationSliderButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            // initControl runs before slider is read.
            initControl(control.getViewContext());
            if (slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size()) {
                control.setControlEnabled(false);
                return;
            }
            control.setControlEnabled(true);
        }
    }

    public class WsTextFillGradationSliderDeleteUpdater extends WsTextFillGradationSliderButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            initControl(control.getViewContext());
            // Deleting is disabled at 2 or fewer end points, so the gradient keeps at least two. A
            // null slider or list leaves the button enabled.
            if (slider != null && slider.getEndPointList() != null && 2 >= slider.getEndPointList().size()) {
                control.setControlEnabled(false);
                return;
            }
            control.setControlEnabled(true);
        }
    }

    public class WsTextFillImageFromGalleryUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
        }
    }

    public class WsTextFillImageFromCameraUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
        }
    }

    public class WsTextFillImageTileModeUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HncParameterSet root = getDefaultTextSet();
            Check check = ((Check) control);

            // A missing set anywhere in this chain throws and lands in the catch, which forces
            // state 2 and disables the check.
            try {
                if( root.getItemSet(40962)
                        .getItemSet(40966)
                        .getUInt(40966) == 0) {
                    // A value of 0 maps to checked state 1; any other value maps to 2. A
                    // successful read does not re-enable a check that an earlier failure disabled.
                    check.setControlChecked(1);
                } else {
                    check.setControlChecked(2);
                }
            } catch (Exception e) {
                check.setControlChecked(2);
                check.setControlEnabled(false);
            }
        }
    }

    public class WsTextFillImageAlphaUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int layoutOrientation) {
            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;
            if (!root.itemExists(40962)) {
                return;
            }
            childSet = root.getItemSet(40962);
            if( null == childSet ) return;
            // The image alpha is read only when the 40962 value is 3. It then follows 40966,
            // 40974, 40962 down to float 40961. Any missing step returns and leaves the slider
            // untouched.
            if( childSet.getUInt(40962) == 3) {
                childSet = childSet.getItemSet(40966);
                if (childSet == null) return;
                if(childSet.itemExists(40974)) {
                    childSet = childSet.getItemSet(40974);
                    if(childSet == null) return;
                    if (childSet.itemExists(40962)) {
                        childSet = childSet.getItemSet(40962);
                        if (childSet == null) return;
                        float copy = childSet.getFloat(40961);
                        ((Slider) control).setCur(Math.round(copy * 100.0F));
                        control.invalidateView();
                    }
                }
            }
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                // Unlike the other alpha sliders, this one is drawn without a tint color.
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), canvas);
            }
        }
    }

    /**
     * TEXT HATCH ACTOR
     */
    public class WsTextHatchPresetComboUpdater implements IUpdater {
        private String themeName = "";
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            final ListCombo listCombo = (ListCombo) control;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final List presetList = (List) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextHatchPresetList}"));
            // Init recent list
            if (presetList.getRecentList() == null || presetList.getCount() == 0 || layoutOrientation == 6) {
                // The preset list is updated first, so the recent items are taken from its
                // refreshed contents.
                presetList.updateView(layoutOrientation);
                listCombo.setRecentToList(presetList);
                for (int index = listCombo.getRecentMaxCount() ; index > 0; index--) {
                    listCombo.addRecentItem(presetList, index-1);
                }
            }
        }
    }

    public class WsTextHatchPresetListUpdater implements IUpdater {
        private String themeName = "";
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final List presetList = (List) control;
            // The list is filled only when it is empty or layoutOrientation is 6. Otherwise the
            // existing labels are kept.
            if (presetList != null && (presetList.getCount() == 0 || layoutOrientation == 6)) {
                initList(presetList);
                return;
            }

        }

        /**
         * Clears the list and adds 48 labels, so label position idx matches the hatch index passed
         * to getShapeHatchTileImage (0 to 47).
         */
        private void initList(List presetList) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            int GRAB_CELL_COUNT = 48;
            presetList.removeItemAll();
            int size = presetList.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);

            for (int idx = 0; idx < GRAB_CELL_COUNT ; idx++) {
                Label label = new Label(presetList.getContext(), presetList.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                // Each tile is a square ARGB_8888 bitmap at 4 bytes per pixel. At a size of 64
                // that is 16 KiB per tile, or 768 KiB for all 48.
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                editor.mHclViewLayout.engine.getShapeHatchTileImage(bitmap, idx, size, size);
                label.setBitmap(bitmap);
                presetList.addItem(label);
            }
        }
    }

    public class WsTextHatchForegroundColorButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final ColorButton colorButton = (ColorButton) control;
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet colorSet = null;
            // Any exception from the chain leaves colorSet null, which is handled below. The
            // foreground color is read from 40962, 40965, 40962.
            try {
                colorSet = root.getItemSet(40962)
                        .getItemSet(40965)
                        .getItemSet(40962);
            } catch (Exception e) {
                //pass
            }
            // With no color set, the button shows black and is disabled. The path that has a set
            // re-enables it.
            if (colorSet == null) {
                colorButton.setColor(Color.BLACK);
                 colorButton.setControlEnabled(false);
                return;
            }
            colorButton.setControlEnabled(true);

            colorButton.setColor(UpdateUtil.convertColor(editor.mHclViewLayout.engine.getRenderColor(colorSet.handle)));
        }
    }

    public class WsTextHatchForegroundColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            cpc.setColorPalette(new HCellColorPalette(editor));

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            // The picker copies the color the foreground button currently shows rather than
            // reading the text set itself.
            ColorButton colorButton = (ColorButton) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDC_WS_TextHatchForegroundColorButton}"));
            int color =  colorButton.getColor();
            cpc.setColor(color);
        }
    }

    public class WsTextHatchForegroundAlphaUpdater implements IUpdater {
        private int color = 0;
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            final Slider slider = (Slider) control;

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final ColorButton colorButton = ((ColorButton) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextHatchForegroundColorButton}")));
            // The tint comes from the foreground button before the set is read. The slider is
            // therefore tinted even when it is reset to 0.
            color = colorButton.getColor();
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet hatchedSet = null;
            try {
                hatchedSet = root.getItemSet(40962)
                        .getItemSet(40965);
            } catch (Exception e) {
                //pass
            }
            if (hatchedSet == null) {
                slider.setCur(0);
                return;
            }
            // Foreground alpha is float 40964 of the hatch set, scaled as elsewhere, e.g. 0.6
            // becomes 60.
            float copy = hatchedSet.getFloat(40964);
            slider.setCur(Math.round(copy * 100.0F));
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), color, canvas);
            }
        }
    }

    public class WsTextHatchBackgroundColorButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;


            final ColorButton colorButton = (ColorButton) control;
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet colorSet = null;
            try {
                // Background color is read from 40962, 40965, 40963. Any exception leaves colorSet
                // null, which gives black and a disabled button.
                colorSet = root.getItemSet(40962)
                        .getItemSet(40965)
                        .getItemSet(40963);
            } catch (Exception e) {
                //pass
            }
            if (colorSet == null) {
                colorButton.setColor(Color.BLACK);
                colorButton.setControlEnabled(false);
                return;
            }
            colorButton.setControlEnabled(true);

            colorButton.setColor(UpdateUtil.convertColor(editor.mHclViewLayout.engine.getRenderColor(colorSet.handle)));
        }
    }

    public class WsTextHatchBackgroundColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            cpc.setColorPalette(new HCellColorPalette(editor));

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;

            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            // The picker mirrors the background button's current color.
            final ColorButton colorButton = ((ColorButton) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDC_WS_TextHatchBackgroundColorButton}")));

            int color = colorButton.getColor();
            cpc.setColor(color);
        }
    }

    public class WsTextHatchBackgroundAlphaUpdater implements IUpdater {
        private int color = 0;
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            final Slider slider = (Slider) control;

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final ColorButton colorButton = ((ColorButton) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextHatchBackgroundColorButton}")));
            // The tint is taken from the background button before the set is read, so it applies
            // even when the slider is reset to 0.
            color = colorButton.getColor();

            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet hatchedSet = null;
            try {
                hatchedSet = root.getItemSet(40962)
                        .getItemSet(40965);
            } catch (Exception e) {
                //pass
            }
            if (hatchedSet == null) {
                slider.setCur(0);
                return;
            }
            // Background alpha is float 40965 of the same hatch set that holds foreground alpha
            // under 40964.
            float copy = hatchedSet.getFloat(40965);
            slider.setCur(Math.round(copy * 100.0F));
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), color, canvas);
            }
        }
    }
}
