/*
 * Refreshes the Wordshop menu controls from the state held by the HShow activity behind each
 * control's view context. Each nested updater extends HslIsEnabled and overrides updateUI where it
 * has something to show. The style and shape lists take their indexes straight from HShow. The
 * italic, bold and font-size updaters each create an action with the same command number and fill
 * a type 556 parameter set through isDefault. Each then reads one integer from that set and
 * releases the action. Several nested classes add nothing to HslIsEnabled, and the outer
 * updateView does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Special menu Wordshop Updater Class
 */
public class WordshopActor implements IUpdater {

    /**
     * Rebuilds the style list on every call. It asks HShow to draw up to 25 tile bitmaps, lays
     * them out in five columns and selects the current style index.
     */
    public class WordshopStyleListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(final IControl control) {
            final List list = (List) control;
            if (list == null) {
                return;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            // The cast requires the view context to be an HShow; any other Context throws
            // ClassCastException here.
            final HShow mainActivity = (HShow) context;
            // Clearing first keeps repeated updates from adding the tiles again.
            list.removeItemAll();;

            // Tiles are 44dp square, converted to pixels for the current density, and each bitmap
            // uses the same pixel size so the drawing fills its tile.
            final int tileW = DisplayUtil.pixelFromDP(44);
            final int tileH = DisplayUtil.pixelFromDP(44);

            final int styleCount = 25;
            for ( int i=0; i < styleCount; i++ ) {
                Label tile = new Label(control.getViewContext(),  FrameEngine.getInstance().getSkin());
                tile.setContainerType(Attribute.ContainerType.List);
                tile.setControlWidth(tileW);
                tile.setControlHeight(tileH);

                Bitmap bitmap = Bitmap.createBitmap(tileW, tileH, Bitmap.Config.ARGB_8888);
                // The loop ends at the first index HShow fails to draw, and that bitmap is never
                // attached; if HShow draws only 20 styles, the list holds 20 tiles.
                if ( mainActivity.onDrawWordshopStyle(bitmap, i, tileW, tileH) == false ) {
                    break;
                }

                tile.setBitmap(bitmap);

                list.addItem(tile);
            }

            // With five columns, the full 25 tiles form a 5 by 5 grid.
            list.setColNum(5);

            // An index inside the checked range is selected; any other value, such as -1, clears
            // the selection.
            int styleIdx = mainActivity.getWordshopStyleIndex();
            if ( styleIdx >= 0 && styleIdx <= styleCount ) {
                list.setSelectedIndex(styleIdx);
            } else {
                list.setUnselectAll();
            }
        }
    }

    public class WordshopStyleGroupUpdater extends HslIsEnabled {
    }

    /**
     * Sets the italic toggle from integer key 16386 of the action's default parameter set.
     */
    public class WordshopFontItalicUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            HslAction action = hShow.createAction(33285);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(556);
            // When isDefault fails, the action is released and the button keeps its previous check
            // state.
            if(action.isDefault(param) == false) {
                hShow.releaseAction(action);
                return;
            }

            int isChecked = param.getInt(16386);
            // Only a value of 1 checks the button; 0 or any other value unchecks it.
            setCheck(button, isChecked == 1 ? true : false);
            action.release();
        }
    }

    /**
     * Same flow as the italic updater, but reads integer key 16387 for the bold toggle.
     */
    public class WordshopFontBoldUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            HslAction action = hShow.createAction(33285);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(556);
            if(action.isDefault(param) == false) {
                hShow.releaseAction(action);
                return;
            }

            int isChecked = param.getInt(16387);
            setCheck(button, isChecked == 1 ? true : false);
            action.release();
        }
    }

    /**
     * Shows the current font size, read from key 16385, in a spin control.
     */
    public class WordshopFontSizeSpinUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;

            // A max of -1 is treated as a range not yet set, so the 8 to 96 range is applied on
            // the first call only and kept afterwards.
            if(spin.getMax() == -1d) {
                spin.setMax(96d);
                spin.setMin(8d);
            }

            HslAction action = hShow.createAction(33285);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(556);
            if(action.isDefault(param) == false) {
                hShow.releaseAction(action);
                return;
            }

            int fontSize = param.getInt(16385);
            spin.setCur(fontSize);

            action.release();
        }
    }

    public class WordshopFontSizeComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            // The instanceof test also returns early when control is null.
            if ( !(control instanceof Combo) ) {
                return;
            }

            Combo combo = (Combo) control;

            // An empty combo is filled once from the font size data source, starts at index 16 and
            // shows "-" when nothing is selected. This happens before the context check, so the
            // items load even when no context is available.
            if (combo.getCount() == 0) {
                combo.setDataSource(FrameEngine.getInstance().getDataSourceManager().find("{IDD_WordshopFontSize}"));
                combo.setSelectedIndex(16);
                combo.setDontCareCaption("-");
            }

            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            HslAction action = hShow.createAction(33285);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(556);
            if(action.isDefault(param) == false) {
                hShow.releaseAction(action);
                return;
            }

            int fontSize = param.getInt(16385);

            // Stays -1 when no item matches, so a size of 13 with no "13" item clears the combo's
            // selection.
            int sel = -1;

            int count = combo.getCount();
            for( int i=0; i < count; i++) {
                String value = combo.getItem(i);

                // Every item must parse as an integer, or Integer.parseInt throws
                // NumberFormatException.
                if ( fontSize == Integer.parseInt(value) ) {
                    sel = i;
                    break;
                }
            }
            combo.setSelectedIndex(sel);

            action.release();
        }
    }

    /**
     * Only moves the selection to HShow's form index; a negative index clears it, and the list
     * items are never rebuilt.
     */
    public class WordshopShapeListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            List list = (List) control;
            if (list == null) {
                return;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            int sel = hShow.getWordshopFormIndex();
            if ( sel >= 0 ) {
                list.setSelectedIndex(sel);
            } else {
                list.setUnselectAll();
            }
        }
    }

    public class WordshopShapeGroupUpdater extends HslIsEnabled {
    }

    public class WordshopDlgUpdater extends HslIsEnabled {
    }

    /**
     * Nothing is refreshed here; all updates go through the nested updaters.
     */
    @Override
    public void updateView(IControl control, int data) {
    }
}
