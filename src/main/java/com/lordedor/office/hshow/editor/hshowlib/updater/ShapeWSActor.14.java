package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Panel;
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
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

/**
 * Holds the updaters for the text outline, fill and hatch controls of the shape workspace. Each
 * inner class is bound to one control and casts it to the widget type it expects.
 */
public class ShapeWSActor {

    /**********************************************************
     * TextOutlineNoOutline, Text Outline Solidfill
     **********************************************************/
    public class WsTextNoOutlineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HncParameterSet textSet = getDefaultTextSet(context);
            Button noOutline = (Button) _ctrl;

            // The button is checked unless a stored undoApply set holds a nonzero type. A missing
            // set at any level counts as no outline.
            if(textSet.itemExists(40963)) {
                HncParameterSet charattrSet = textSet.getItemSet(40963);
                if(charattrSet == null) {
                    noOutline.setChecked(true);
                    return;
                }
                if(charattrSet.itemExists(40971)) {
                    HncParameterSet undoApply = charattrSet.getItemSet(40971);
                    if ( undoApply == null ) {
                        noOutline.setChecked(true);
                        return;
                    }
                    // Type 0 checks the button, and any other value unchecks it.
                    int radio = undoApply.getUInt(40962);
                    if(radio == 0) noOutline.setChecked(true);
                    else noOutline.setChecked(false);

                    return;
                }
            }
            noOutline.setChecked(true);
        }
    }


    //Text Outline Solidfill Alpha
    public class WsTextOutlineSolidAlphaUpdater extends HslIsEnabled {
        private int color = 0x00000000;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                // Reads the outer field color at paint time, so the sample shows the color
                // updateUI last stored, not the one present when this drawer was installed.
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, g);
            }
        }

        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ctrl.setControlEnabled(true);
            // Installs the drawer once. Later updates only change color and the slider position,
            // and the existing drawer picks them up on the next paint.
            if ( ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            long[] rgba = new long[1];
            HncParameterSet textSet = getDefaultTextSet(context);
            if(textSet.itemExists(40963)) {
                HncParameterSet charattrSet = textSet.getItemSet(40963);
                // A missing attribute set returns without touching the slider or color, so both
                // keep the values from the previous update.
                if(charattrSet == null) return;
                if(charattrSet.itemExists(40971)) {
                    HncParameterSet undoapply = charattrSet.getItemSet(40971);
                    if(undoapply == null) return;
                    int type = undoapply.getUInt(40962);
                    // Only a solid outline (type 1) carries a color and an alpha. If the color
                    // item is absent, color keeps its previous value.
                    if(type == 1) {
                        HncParameterSet solidSet = undoapply.getItemSet(40963);
                        if(solidSet.itemExists(40962)) {
                            HncParameterSet colorSet = solidSet.getItemSet(40962);
                            rgba[0] = viewContext.getRenderColor(colorSet.handle);
                            // convertColor turns the render color into the int form the controls
                            // and the skin take.
                            color = UpdateUtil.convertColor(rgba[0]);
                        }
                        if(solidSet.itemExists(40961)) {
                            float alpha = solidSet.getFloat(40961);
                            // The stored alpha is a fraction and the slider works in hundredths:
                            // 0.42 gives 42 and 1.0 gives 100.
                            int cur = Math.round(alpha * 100);
                            Slider slider = (Slider) ctrl;
                            slider.setCur(cur);
                            ctrl.invalidateView();
                        }
                        return;
                    }
                }
            }

            // Reached when no solid outline is stored. The sample color comes from the outline
            // color picker in the text property tab, and the slider is reset to 0.
            int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}");
            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            ColorPickerCtrl colorPicker = (ColorPickerCtrl)((ListContainer)((Panel)mContext.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"))).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"))).findById(id);
            color = colorPicker.getColor();
            Slider alphaslider = (Slider) ctrl;
            alphaslider.setCur(0);
            ctrl.invalidateView();
        }

    }

    public class WsTextOutlineGradientPresetComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            ListCombo lc = (ListCombo) _ctrl;
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));
            List l = (List) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineGradientPresetList}"));

            // Runs only while the list has no recent list attached. Once setRecentToList has
            // linked it, later updates leave the recent entries alone.
            if(l.getRecentList() == null) {
                lc.setRecentToList(l);
                int recentCount = lc.getRecentMaxCount();
                // Adds indices recentCount-1 down to 0, so index 0 is added last. A recent max
                // count of 0 adds nothing.
                for(int i = recentCount; i > 0; i--) {
                    lc.addRecentItem(l, i -1);
                }
            }
        }
    }

    public class WsTextOutlineColorListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ColorPickerCtrl cp = (ColorPickerCtrl) ctrl;
            // A new palette is set on every update.
            cp.setColorPalette(new HShowColorPalette(viewContext));

            // A missing text attribute, a null undoApply, or a type other than solid all show an
            // empty color.
            HncParameterSet textSet = getDefaultTextSet(context);
            if(textSet.itemExists(40963)) {
                HncParameterSet charattrSet = textSet.getItemSet(40963);
                if(charattrSet == null) {
                    cp.setEmptyColor();
                    return;
                }
                if(charattrSet.itemExists(40971)) {
                    HncParameterSet undoApply = charattrSet.getItemSet(40971);
                    if ( undoApply == null ) {
                        cp.setEmptyColor();
                        return;
                    }
                    int type = undoApply.getUInt(40962);
                    if(type == 1) {
                        HncParameterSet solidSet = undoApply.getItemSet(40963);
                        // Without the color item the picker keeps its previous color.
                        if(solidSet.itemExists(40962)) {
                            HncParameterSet colorSet = solidSet.getItemSet(40962);
                            long[] rgba = new long[1];
                            rgba[0] = viewContext.getRenderColor(colorSet.handle);
                            cp.setColor(UpdateUtil.convertColor(rgba[0]));
                        }
                        return;
                    }
                    cp.setEmptyColor();
                    return;
                }
                // A charattrSet without the undoApply item returns and leaves the picker's current
                // color as it is.
                return;
            }
            cp.setEmptyColor();

        }

    }

    /**********************************************************
     * TextFillImage....
     **********************************************************/

    // Image Tile Mode Updater
    public class WsTextFillImageTileModeUpdater extends HslIsEnabled{

        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HncParameterSet imageSet = getDefaultTextSet(context);
            Check check = (Check) _ctrl;

            // A null at any level of the chain throws. The catch then shows state 2 and disables
            // the check.
            try {
                int result = imageSet.getItemSet(40962).getItemSet(40966).getUInt(40966);
                // A stored value of 0 maps to check state 1, and any other value maps to state 2.
                if( result == 0 ) {
                    check.setControlChecked(1);
                } else {
                    check.setControlChecked(2);
                }
            } catch(Exception e) {
                check.setControlChecked(2);
                check.setControlEnabled(false);
            }
        }

    }

    /**
     * Adds nothing to HslIsEnabled.
     */
    public class WsTextFillImageFromCameraUpdater extends HslIsEnabled{
    }

    public class WsTextFillImageFromGalleryUpdater extends HslIsEnabled{
    }

    public class WsTextFillImageAlphaUpdater extends HslIsEnabled {

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                // Draws without a color argument, unlike the outline and hatch alpha sliders.
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, g);
            }
        }

        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet imageSet = getDefaultTextSet(context);
            if(imageSet.itemExists(40962)) {
                HncParameterSet textFillSet = imageSet.getItemSet(40962);
                if(textFillSet == null) return;
                // Only type 3 carries the effect alpha read below. Any other type leaves the
                // slider as it is.
                int type = textFillSet.getUInt(40962);
                if(type == 3) {
                    HncParameterSet fillSet = textFillSet.getItemSet(40966);
                    if(fillSet == null) return;
                    if(fillSet.itemExists(40974)) {
                        HncParameterSet effectSet = fillSet.getItemSet(40974);
                        if(effectSet == null) return;

                        if(effectSet.itemExists(40962)) {
                            HncParameterSet alphaSet = effectSet.getItemSet(40962);
                            if(alphaSet == null) return;
                            float alpha = alphaSet.getFloat(40961);
                            // For example, 0.25 gives slider position 25.
                            int cur = Math.round(alpha * 100);
                            Slider slider = (Slider) ctrl;
                            slider.setCur(cur);
                            ctrl.invalidateView();
                        }
                    }
                }
            }
        }
    }

    public class WsTextFillTextureListComboUpdater extends HslIsEnabled{

        @Override
        public void updateUI(IControl _ctrl) {
            ListCombo lc = (ListCombo) _ctrl;

            Context context = _ctrl.getViewContext();
            if (context == null) return;

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            List l = (List) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextFillTextureList}"));

            if(l.getRecentList() == null) {
                lc.setRecentToList(l);
                int recentCount = lc.getRecentMaxCount();
                for(int i = recentCount; i > 0; i--) {
                    lc.addRecentItem(l, i -1);
                }
            }
        }
    }

    public class WsTextHatchPresetListUpdater implements IUpdater {
        /**
         * Holds the theme name the list was last built for.
         */
        private String themeName = "";

        @Override
        public void updateView(IControl _ctrl, int _type) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;
            HShow hwpView = (HShow) context;

            List l = (List) _ctrl;

            // Rebuild when the list is still empty or the page theme has changed
            if (l != null && (l.getCount() == 0 || themeName.compareTo( hwpView.getCurrentPageThemeName( )) != 0 ) ) {
                // The name is saved before rebuilding, so the next update compares against the
                // theme whose tiles are now in the list.
                themeName = hwpView.getCurrentPageThemeName();
                initList(l);
            }
        }


        /**
         * Needs the HShow context. Without one the list is left as it was.
         */
        private void initList(List _list) {
            Context context = _list.getViewContext();
            if (context == null) return;

            HShow hwpView = (HShow) context;
            // Clears first, so a theme change replaces the tiles instead of appending a second
            // set.
            _list.removeItemAll();

            int bitmapSize = _list.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);
            // Builds 48 hatch tiles, with tile i drawn from hatch index i, so each list position
            // matches its hatch index.
            for (int i = 0; i < 48; i++) {
                Label label = new Label(context, _list.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                // Each tile is a new square ARGB_8888 bitmap at 4 bytes per pixel. At a size of 64
                // that is 16 KB per tile and 768 KB for all 48, allocated again on every rebuild.
                Bitmap bmp = Bitmap.createBitmap(bitmapSize, bitmapSize , Bitmap.Config.ARGB_8888);
                hwpView.getShapeHatchTileImage(bmp, i, bitmapSize, bitmapSize);
                label.setBitmap(bmp);
                _list.addItem(label);
            }
        }
    }

    public class WsTextHatchBackgroundColorButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            HncParameterSet hatchSet  = null;

            Context context  = _ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ColorButton cb = (ColorButton) _ctrl;

            HncParameterSet textSet = getDefaultTextSet(context);
            // A null at any level throws and leaves hatchSet null, which the next branch treats as
            // no hatch fill.
            try {
                hatchSet = textSet.getItemSet(40962).getItemSet(40965).getItemSet(40963);
            } catch(Exception e) {

            }

            // Without a hatch fill the button shows opaque black and is disabled. The path below
            // re-enables it.
            if(hatchSet == null) {
                cb.setColor(0xff000000);
                cb.setControlEnabled(false);
                return;
            }
            cb.setControlEnabled(true);
            int color = 0xff000000;
            long[] rgba = new long[1];
            rgba[0] = viewContext.getRenderColor(hatchSet.handle);
            color = UpdateUtil.convertColor(rgba[0]);
            cb.setColor(color);
        }
    }

    public class WsTextHatchBackgroundColorListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            ColorPickerCtrl cp = (ColorPickerCtrl) _ctrl;
            cp.setColorPalette(new HShowColorPalette(viewContext));

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            ColorButton btn = (ColorButton) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchBackgroundColorButton}"));

            // Copies the background button's color into the picker, so the picker matches the
            // button rather than reading the document.
            cp.setColor(btn.getColor());
        }
    }

    public class WsTextHatchBackgroundAlphaUpdater extends HslIsEnabled {
        private int color = 0x00000000;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, g);
            }
        }

        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            Slider slider = (Slider) ctrl;

            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            ColorButton cBtn = (ColorButton) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchBackgroundColorButton}"));
            // The slider sample uses the color the background button currently shows, read from
            // the fill panel rather than from the document.
            color = cBtn.getColor();


            HncParameterSet backset = null;
            HncParameterSet textSet = getDefaultTextSet(context);
            try {
                backset =  textSet.getItemSet(40962).getItemSet(40965);
            }catch(Exception e) {

            }
            // With no hatch set the slider goes to 0, but the owner drawer and the color just read
            // stay in place.
            if(backset == null) {
                slider.setCur(0);
                return;
            }
            // Background alpha is item 40965 of the same set whose item 40964 holds the foreground
            // alpha. For example, 0.3 gives slider position 30.
            float alpha = backset.getFloat(40965);
            int cur = Math.round(alpha * 100);
            slider.setCur(cur);
        }
    }

    public class WsTextHatchForegroundColorButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            HncParameterSet foreSolid = null;

            Context context = _ctrl.getViewContext();
            if (context  == null) return;

            HShow viewContext = (HShow) context;
            ColorButton cb = (ColorButton) _ctrl;

            HncParameterSet textSet = getDefaultTextSet(context);

            try {
                foreSolid  = textSet.getItemSet(40962).getItemSet(40965).getItemSet(40962);
            } catch(Exception e) {

            }
            if(foreSolid == null) {
                cb.setColor(0xff000000);
                cb.setControlEnabled(false);
                return;
            }
            cb.setControlEnabled(true);

            long[] rgba = new long[1];
            rgba[0] = viewContext.getRenderColor(foreSolid.handle);
            int color = UpdateUtil.convertColor(rgba[0]);
            cb.setColor(color);
        }
    }


    public class WsTextHatchForegroundColorListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl _ctrl) {
            Context context = _ctrl.getViewContext();
            if (context == null) return;

            HShow viewContext = (HShow) context;
            Workspace mContext = getWorkspace(context);
            if(mContext == null) return;

            ColorPickerCtrl cp = (ColorPickerCtrl)_ctrl;
            cp.setColorPalette(new HShowColorPalette(viewContext));

            // Finds the foreground button through the selected tab item, whereas the background
            // list walks the text property panel by id.
            ColorButton cb = ((ColorButton)(mContext.getSelectItem()).findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchForegroundColorButton}")));
            int color = cb.getColor();
            cp.setColor(color);
        }
    }

    public class WsTextHatchForegroundAlphaUpdater extends HslIsEnabled {
        private int color = 0x00000000;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl _ctrl, final Canvas g) {
                Slider alphaSlider = (Slider)_ctrl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, g);
            }
        }



        @Override
        public void updateUI(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return;

            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }

            Slider slider = (Slider) ctrl;

            Workspace mContext  = getWorkspace(context);
            if(mContext == null) return;

            Panel panel = (Panel)(mContext.getSelectItem()).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}"));
            ListContainer lContainer = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
            ColorButton cb = (ColorButton) lContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextHatchForegroundColorButton}"));
            // As with the background slider, the sample color comes from the foreground button and
            // not from the document.
            color = cb.getColor();

            HncParameterSet foreSet = null;

            HncParameterSet textSet = getDefaultTextSet(context);
            try {
                foreSet  = textSet.getItemSet(40962).getItemSet(40965);
            } catch(Exception e) {

            }
            if(foreSet == null) {
                slider.setCur(0);
                return;
            }
            // Foreground alpha in hundredths: 0.75 gives 75.
            float alpha = foreSet.getFloat(40964);
            int cur = Math.round(alpha * 100);

            slider.setCur(cur);
        }
    }



}
