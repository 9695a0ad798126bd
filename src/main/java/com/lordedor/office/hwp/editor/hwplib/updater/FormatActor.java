/*
 * Refreshes formatting controls (font, size, style, numbering, bullet, outline, color,
 * character-shape and paragraph-shape widgets) from the editor's current state. Each inner updater
 * takes the frame's HwpApcActivity from FrameEngine and reads one of three sources: a
 * character-shape parameter set (515) filled by FontTable.loadCharShape, a paragraph-shape set
 * (521) filled by FontTable.loadParaShape, or an action's parameter set created, passed to
 * isDefault and then released. It then pushes the value into the control as a selection index,
 * checked state, spin value or color. Classes extending HwpUpdater override updateUi, while the
 * three list-combo classes implement IUpdater.updateView directly. The font, size and language
 * combos are filled only once, when empty, and keep their items across later updates; the style
 * list and style combo are rebuilt on each call.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.graphics.Bitmap;
import android.text.InputType;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.HwpFontFace;
import com.lordedor.office.hwp.LayoutInfo;
import com.lordedor.office.hwp.editor.hwplib.FontListItemDraw;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeWSUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * IUpdater whose own updateView does nothing; the real work lives in the inner classes. They are
 * non-static, so each one has to be created through a FormatActor instance.
 */
public class FormatActor implements IUpdater {

    @Override
    public void updateView(IControl control, int reason) {

    }

    /**
     * Fills a font-face combo once with every face that has a resolvable font file, then selects
     * the face of the current text by its localized caption.
     */
    public class FaceNameFontListComboUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            // The activity supplies the font faces and the current font name; without it there is
            // nothing to show, so the update stops.
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            if (viewContext == null) {
                return;
            }

            IFontCombo combo = (IFontCombo) control;
            if (combo == null) {
                return;
            }

            String saSystemFontFolder = null;
            String tmp;
            // Argument -1 is the same value LangFaceNameFontListComboUpdater passes when the first
            // entry of its language combo is selected. The list is fetched on every call, even
            // when the combo is already filled and the list goes unused.
            ArrayList<HwpFontFace> arrFontFace = viewContext.getFontFaceItems(-1);

            // After a font-locale change the items are cleared, so the empty check below rebuilds
            // them with the new localized names.
            if (viewContext.getChangeFontLocale()) {
                combo.removeAllItems();
            }
            // Items persist between updates, so the list is built only when the combo holds none.
            if (combo.isEmpty()) {
                // One FontPathSetting serves the whole fill; its stored path is read again for
                // each face inside the loop.
                FontPathSetting fsFontPath = new FontPathSetting(
                        (HwpApcActivity) combo.getViewContext(),
                        16409);

                for (HwpFontFace arr : arrFontFace) {
                    String faceName = arr.faceName;
                    saSystemFontFolder = HncFontList
                            .getFontFilePath(faceName);
                    tmp = HncFontList.getLocalizedFamilyName(faceName);
                    String adjustItemName = (tmp != null && tmp.length() > 0) ? tmp
                            : faceName;
                    // Faces whose file path lookup returns null are left out of the combo
                    // entirely.
                    if (saSystemFontFolder != null) {
                        // The localized name is written back onto the face object, so later users
                        // of the same list see the caption the combo shows.
                        arr.setLocalizedFaceName(adjustItemName);
                        // Faces whose file name FontTable recognizes as a font file go in through
                        // addMoreItem; all others go through addItem with a flag.
                        if (FontTable.isFontFile(new File(
                                saSystemFontFolder).getName())) {
                            combo.addMoreItem(adjustItemName,
                                    saSystemFontFolder);
                        } else {
                            boolean bFontPath = false;
                            String stringPath = fsFontPath.readFontPath();
                            if ((stringPath != null)
                                    && (stringPath.length() != 0)) {
                                // indexOf(...) == 0 is a prefix test: with a configured path
                                // "/x/fonts" and a face file "/x/fonts/a.ttf" the flag becomes
                                // true, while "/y/x/fonts/a.ttf" leaves it false.
                                if ((saSystemFontFolder != null)
                                        && (saSystemFontFolder
                                        .indexOf(stringPath) == 0))
                                    bFontPath = true;
                            }
                            combo.addItem(adjustItemName,
                                    saSystemFontFolder, bFontPath);
                        }
                    }
                }
            }

            // A disabled combo keeps whatever selection it had; only an enabled one is synced to
            // the current font.
            if (control.getControlEnabled()) {
                String fontName = viewContext.getCurrentFontName();
                tmp = HncFontList.getLocalizedFamilyName(fontName);
                // When no localized family name exists (null or empty), the raw font name is used
                // as the caption to match.
                String adjustItemName = (tmp != null && tmp.length() > 0) ? tmp
                        : fontName;

                if (adjustItemName != null
                        && adjustItemName.length() > 0) {
                    combo.setSelectedByCaption(adjustItemName);
                } else {
                    // With no usable name the caption is set to empty rather than left on the
                    // previous face.
                    combo.setSelectedByCaption("");
                }
            }
            // Owner-draw objects are attached only to items that lack one, so repeated updates do
            // not replace drawers already set on older items.
            for (int i = 0; i < combo.getCount(); i++) {
                List.IListItem li = combo.getItemByIndex(i);
                if (li != null && li.getOwnerDraw() == null) {
                    FontListItemDraw fontItemDraw = new FontListItemDraw();
                    li.setOwnerDraw(fontItemDraw);
                    fontItemDraw.setFontItemVisible(true);
                }
            }
        }

    }

    /**
     * Fills an editable size combo once with preset sizes and shows the current font size in it.
     */
    public class FontSizeComboUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            if (viewContext == null) {
                return;
            }

            EditCombo combo = (EditCombo) control;
            if (combo == null) {
                return;
            }

            // Filtering mode is switched on at every update, not just when the list is first
            // filled.
            combo.setFilteringMode(true);

            // The presets are added only while the combo is empty, so later calls only refresh the
            // selection.
            if (combo.getCount() == 0) {
                // The number class with the decimal flag lets the user type fractional sizes such
                // as 10.5.
                combo.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                // Twenty-two fixed captions, added in this order; they are plain integers with no
                // decimal part.
                String[] values = {"5", "6", "7", "8", "9", "10", "11",
                        "12", "13", "14", "15", "16", "20", "24", "32",
                        "48", "64", "72", "112", "127", "254", "500"};
                for (int i = 0; i < values.length; i++) {
                    combo.addItem(values[i]);
                }

            }
            if (control.getControlEnabled()) {
                // A size of 0 clears the caption instead of selecting an entry.
                float curValue = viewContext.getCurrentFontSize();
                if (curValue != 0) {
                    // Float.toString renders 10 as "10.0" and 10.5 as "10.5", so this caption
                    // always carries a decimal part.
                    combo.setSelectedByCaption(Float.toString(curValue));
                } else {
                    combo.setSelectedByCaption("");
                }
            }
        }

    }

    /**
     * Shows the current font size in a spin control, using the same zero rule as
     * FontSizeComboUpdater.
     */
    public class FontSizeSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            if (viewContext == null) {
                return;
            }

            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            if (control.getControlEnabled()) {
                float curValue = viewContext.getCurrentFontSize();
                if (curValue != 0) {
                    spin.setCur(curValue);
                } else {
                    // The string overload of setCur is used to blank the spin when the size is 0.
                    spin.setCur("");
                }
            }
        }
    }

    /**
     * Rebuilds a style list from the document's style names on each update and selects the style
     * of the current position.
     */
    public class HwpStyleListUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            if (viewContext == null) {
                return;
            }

            List list = (List) control;
            if (list == null) {
                return;
            }

            // A control whose view id is 0 is left untouched, before any clearing happens.
            if (control.getViewId() == 0)
                return;

            // All items are dropped first, so the list always mirrors the current style count and
            // names.
            list.removeItemAll();
            int count = viewContext.getStyleCount();

            for (int i = 0; i < count; i++) {
                String curValue = viewContext.getStyleName(i);

                // Each style name becomes a Label sized 120 by 44 and marked as a List item.
                Label li = new Label(list.getContext(), list.getSkin());
                li.setContainerType(Attribute.ContainerType.List);
                li.setControlWidth(120);
                li.setControlHeight(44);
                li.setCaption(curValue);
                list.addItem(li);
            }
            // The styles are laid out in a single column.
            list.setColNum(1);

            // Action 34400 is created only to get its parameter set: ps is handed to isDefault and
            // the action is released right after, before ps is read.
            HwpAction hwpAction = viewContext
                    .createAction(34400);
            HncParameterSet ps = new HncParameterSet(hwpAction.getSetId());
            hwpAction.isDefault(ps);
            hwpAction.release();

            // Item 28672 of that set is used directly as the list index of the selected style.
            list.setSelectedIndex(ps.getInt(28672));
        }
    }

    /**
     * Same data as HwpStyleListUpdater, but shown as plain captions in a combo, which is cleared
     * and refilled on every call.
     */
    public class StyleListComboUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            if (viewContext == null) {
                return;
            }

            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            combo.removeAllItems();
            int count = viewContext.getStyleCount();

            for (int i = 0; i < count; i++) {
                String curValue = viewContext.getStyleName(i);
                combo.addItem(curValue);
            }

            HwpAction hwpAction = viewContext
                    .createAction(34400);
            HncParameterSet ps = new HncParameterSet(hwpAction.getSetId());
            hwpAction.isDefault(ps);
            hwpAction.release();

            combo.setSelectedIndex(ps.getInt(28672));
        }
    }

    /**
     * Reflects the paragraph numbering of the current paragraph in a numbering list or toolbar
     * button, and enables the control from action 34176.
     */
    public class NumberBulletListUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            // The enabled state is applied first; a disabled control returns before any paragraph
            // shape is loaded.
            boolean bEnable = viewContext.isEnabledAction(34176);
            control.setControlEnabled(bEnable);

            if (bEnable == false) {
                return;
            }

            // Set 521 is filled with the current paragraph shape; the return value of
            // loadParaShape is not checked.
            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            int v = viewContext.getParaNumIndex(hps);

            if (control instanceof List) {
                List list = (List) control;
                // Workspace-hosted lists are shifted down by one: an index of 3 from
                // getParaNumIndex selects item 2.
                if (list.getContainerType() == Attribute.ContainerType.WorkspaceItem
                        || list.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                    v--;
                }
                list.setSelectedIndex(v);
                return;
            }

            // Any control that is not a List is treated as a Button.
            Button button = (Button) control;
            if (!button.getToggle()) {
                button.setToggle(true);
            }

            // Only the HEAD_3 button gets a checked state, set when the numbering index is 1;
            // every other button is made a toggle and redrawn without changing its check.
            if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_3) {
                if (v == 1) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
            button.invalidateView();
        }
    }

    /**
     * Drives a numbering list-combo: wires its recent list on first use, selects the current
     * numbering and sets the enabled state.
     */
    public class NumberBulletListComboUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            boolean bEnable = viewContext.isEnabledAction(34176);
            ListCombo listctrl = (ListCombo) control;
            // The inner numbering list is found by the id that the string manager maps from its
            // resource key.
            List list = (List) listctrl.findById(FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(listctrl.getContext(),
                            "{IDC_LISTCOMBO_NumberingList}"));
            // Recent-list wiring runs once, while the inner list has no recent list yet.
            if (list.getRecentList() == null) {
                listctrl.setRecentToList(list);
                // Items are added from the last slot down; with a maximum of 3 the calls use
                // indexes 2, 1 and 0.
                for (int index = listctrl.getRecentMaxCount(); index > 0; index--) {
                    listctrl.addRecentItem(list, index - 1);
                }
            }
            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            int v = viewContext.getParaNumIndex(hps);

            // Phone and new tablet layouts shift the index down by one, so a numbering index of 1
            // selects item 0.
            if (viewContext.isPhoneUi() == true
                    || viewContext.isTabletNewUi() == true) {
                v--;
            }

            // The selection is set before the enabled flag, so a disabled combo still shows the
            // current numbering.
            listctrl.setSelectedIndex(v);
            listctrl.setControlEnabled(bEnable);
            listctrl.invalidateView();
        }
    }

    /**
     * Bullet counterpart of NumberBulletListUpdater: enabling follows action 34176 and the
     * selection comes from getBulletIndex.
     */
    public class SymbolBulletListUpdater extends HwpUpdater {

        /**
         * 문단 설정:기호 글머리표
         */
        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            boolean bEnable = viewContext
                    .isEnabledAction(34176);
            control.setControlEnabled(bEnable);

            if (bEnable == false) {
                return;
            } else {
                HncParameterSet hps = new HncParameterSet(521);
                FontTable.loadParaShape(hps);

                int v = viewContext.getBulletIndex(hps);

                if (control instanceof List) {
                    List list = (List) control;
                    if (list.getContainerType() == Attribute.ContainerType.WorkspaceItem
                            || list.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                        // Workspace-hosted lists use the index minus one, as in the numbering
                        // list.
                        v--;
                    }
                    list.setSelectedIndex(v);
                } else {

                    Button button = (Button) control;
                    if (!button.getToggle()) {
                        button.setToggle(true);
                    }

                    if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                        // HEAD_1 is checked only when the bullet index is 0 and the paragraph has
                        // no numbering, meaning getParaNumIndex on the same set returns 0 or less.
                        if ((v == 0) && (viewContext.getParaNumIndex(hps) <= 0)) {
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    } else if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                        // HEAD_2 is checked for bullet index 1.
                        if (v == 1) {
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    }
                    button.invalidateView();
                }
            }
        }
    }

    /**
     * Bullet counterpart of NumberBulletListComboUpdater, looking up the bullet list instead and
     * selecting from getBulletIndex.
     */
    public class SymbolBulletListComboUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            boolean bEnable = viewContext
                    .isEnabledAction(34176);
            ListCombo listctrl = (ListCombo) control;
            List list = (List) listctrl.findById(FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(listctrl.getContext(),
                            "{IDC_LISTCOMBO_BulletList}"));
            if (list.getRecentList() == null) {
                listctrl.setRecentToList(list);
                // Recent items are added from index recentMax - 1 down to 0, as for the numbering
                // combo.
                for (int index = listctrl.getRecentMaxCount(); index > 0; index--) {
                    listctrl.addRecentItem(list, index - 1);
                }
            }
            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            int v = viewContext.getBulletIndex(hps);

            // The same one-step shift for phone and new tablet layouts.
            if (viewContext.isPhoneUi() == true
                    || viewContext.isTabletNewUi() == true) {
                v--;
            }

            listctrl.setSelectedIndex(v);
            listctrl.setControlEnabled(bEnable);
            listctrl.invalidateView();
        }

    }

    /**
     * Drives an outline-numbering list-combo: wires the recent list once, then selects the outline
     * index read from action 34273.
     */
    public class PutOutlineNumberListComboUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            boolean bEnable = viewContext.isEnabledAction(34176);
            ListCombo listctrl = (ListCombo) control;
            List list = (List) listctrl.findById(FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(listctrl.getContext(),
                            "{IDC_LISTCOMBO_OutlineNumberList}"));
            if (list.getRecentList() == null) {
                listctrl.setRecentToList(list);
                for (int index = listctrl.getRecentMaxCount(); index > 0; index--) {
                    listctrl.addRecentItem(list, index - 1);
                }
            }
            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            // When item 16402 of the paragraph shape is absent or not 1, the combo is first set to
            // no selection.
            if ((!hps.itemExists(16402) || hps.getUInt(16402) != 1)
                    && control instanceof ListCombo) {
                listctrl.setSelectedIndex(-1);
            }

            // Action 34273's parameter set is passed to isDefault and the action is released
            // before the set is read.
            HwpAction hwpAction = viewContext.createAction(34273);
            HncParameterSet hpsOutline = new HncParameterSet(hwpAction.getSetId());
            hwpAction.isDefault(hpsOutline);
            hwpAction.release();

            // This call sets the selection whatever branch ran above, using the index
            // getOutlineNumIndex derives from hpsOutline.
            listctrl.setSelectedIndex(viewContext.getOutlineNumIndex(hpsOutline));
            listctrl.setControlEnabled(bEnable);
            listctrl.invalidateView();
        }
    }

    /**
     * Updates an outline-numbering list or button: shrinks oversized button icons, enables from
     * action 34176, and shows the outline index only when paragraph item 16402 equals 1.
     */
    public class PutOutlineNumberListUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            boolean isButton = control instanceof Button;
            if (isButton) {
                Button button = (Button) control;
                Bitmap bitmap = button.getBitmap();
                // shrink icons larger than 24dp
                int maxSize = (int) (DisplayUtil.getDensity() * 24.0F);
                if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
                    button.setBitmap(DisplayUtil.getScaledBitmapToSmallSize(bitmap));
                }
            }

            // Icon scaling happens before the enable check, so disabled buttons also get the
            // smaller icon.
            boolean bEnable = viewContext.isEnabledAction(34176);
            control.setControlEnabled(bEnable);

            if (bEnable == false) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            // The outline state is read only for item 16402 equal to 1; any other value falls
            // through to clearing the control below.
            if (hps.itemExists(16402) && hps.getUInt(16402) == 1) {
                HwpAction hwpAction = viewContext.createAction(34273);
                HncParameterSet hpsOutline = new HncParameterSet(hwpAction.getSetId());
                hwpAction.isDefault(hpsOutline);
                hwpAction.release();

                // A List simply selects the outline index and stops.
                if (control instanceof List) {
                    ((List) control).setSelectedIndex(viewContext.getOutlineNumIndex(hpsOutline));
                    return;
                }

                if (isButton) {
                    Button button = (Button) control;
                    if (!button.getToggle()) {
                        button.setToggle(true);
                    }

                    // HEAD_1 to HEAD_5 map to outline indexes 0 to 4; for example HEAD_3 is
                    // checked only when getOutlineNumIndex returns 2. getOutlineNumIndex is called
                    // again for each branch that is tested.
                    if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                        button.setChecked(viewContext.getOutlineNumIndex(hpsOutline) == 0);
                    } else if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                        button.setChecked(viewContext.getOutlineNumIndex(hpsOutline) == 1);
                    } else if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_3) {
                        button.setChecked(viewContext.getOutlineNumIndex(hpsOutline) == 2);
                    } else if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_4) {
                        button.setChecked(viewContext.getOutlineNumIndex(hpsOutline) == 3);
                    } else if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_5) {
                        button.setChecked(viewContext.getOutlineNumIndex(hpsOutline) == 4);
                    }
                }
                return;
            }

            // Without outline numbering a List loses its selection and a Button is unchecked.
            if (control instanceof List) {
                ((List) control).setSelectedIndex(-1);
                return;
            }
            if (isButton) {
                ((Button) control).setChecked(false);
            }
        }
    }

    /**
     * Shows the strike-out state as a toggle button: character item 16443 from action 34048's set
     * is checked for a non-zero value.
     */
    public class StrikeOutUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            // Set 515 is built directly instead of from getSetId and is passed to isDefault before
            // the action is released.
            HncParameterSet hps = new HncParameterSet(515);
            HwpAction hwpAction = viewContext
                    .createAction(34048);
            hwpAction.isDefault(hps);
            hwpAction.release();

            button.setToggle(true);

            // A missing item counts the same as a zero value, leaving the button unchecked.
            if ((hps.itemExists(16443))
                    && (hps.getUInt(16443) != 0)) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
        }
    }

    /**
     * Same pattern as StrikeOutUpdater, but item 16433 decides the checked state.
     */
    public class UnderlineUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            HncParameterSet hps = new HncParameterSet(515);
            HwpAction hwpAction = viewContext
                    .createAction(34048);
            hwpAction.isDefault(hps);
            hwpAction.release();

            button.setToggle(true);

            if ((hps.itemExists(16433))
                    && (hps.getUInt(16433) != 0)) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

        }

    }

    /**
     * Checks the header or footer type button matching the app's current setting; the control's
     * command string picks the property and the value to compare.
     */
    public class HeaderFooterTypeUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            String command = control.getCommand();
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            // Properties 74 and 75 are read on every call, even though each button compares
            // against only one of them.
            int v_header = viewContext.getHwpApp().getProperty(74);
            int v_footer = viewContext.getHwpApp().getProperty(75);
            boolean ret = false;

            Button button = (Button) control;
            button.setToggle(true);
            // Every button here is forced to toggle mode and the Dialog container type before its
            // state is set.
            button.setContainerType(Attribute.ContainerType.Dialog);

            // Value 0 checks the Both button, 2 the Odd button and 1 the Even button, for headers
            // and footers alike; a command matching none leaves the check unchanged.
            if (command.equals("HeaderTypeBoth") == true) {
                ret = (v_header == 0);
                button.setChecked(ret);
            } else if (command.equals("HeaderTypeOdd") == true) {
                ret = (v_header == 2);
                button.setChecked(ret);
            } else if (command.equals("HeaderTypeEven") == true) {
                ret = (v_header == 1);
                button.setChecked(ret);
            } else if (command.equals("FooterTypeBoth") == true) {
                ret = (v_footer == 0);
                button.setChecked(ret);
            } else if (command.equals("FooterTypeOdd") == true) {
                ret = (v_footer == 2);
                button.setChecked(ret);
            } else if (command.equals("FooterTypeEven") == true) {
                ret = (v_footer == 1);
                button.setChecked(ret);
            }
        }
    }

    /**
     * Enables the control only while action 35904 is enabled.
     */
    public class HeaderFooterListUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            control
                    .setControlEnabled(viewContext
                            .isEnabledAction(35904));
        }

    }

    /**
     * Shows the vertical-text state of the section as a toggle, disabled while a shape, line,
     * picture or equation is selected.
     */
    public class SecTextVertUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            // The non-short-circuit | evaluates all four ShapeWSUtil queries even after one
            // returns true.
            boolean enable = ShapeWSUtil.isShapeObject()
                    | ShapeWSUtil.isLineObject()
                    | ShapeWSUtil.isPicture()
                    | ShapeWSUtil.isEquation();

            control.setControlEnabled(!(enable));

            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();

            // Set 512 is built directly and passed to action 34586's isDefault; item 28673 is read
            // without an itemExists check.
            HncParameterSet hps = new HncParameterSet(512);
            HwpAction hwpAction = viewContext.createAction(34586);
            hwpAction.isDefault(hps);
            hwpAction.release();

            button.setToggle(true);

            if (hps.getUInt(28673) != 0) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
        }
    }

    /**
     * Enables paragraph alignment controls through isActionEnabledByHwpActionId, a different query
     * from the isEnabledAction used by the numbering updaters.
     */
    public class ParaAlignUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            control.setControlEnabled(viewContext.isActionEnabledByHwpActionId(34193));
        }
    }

    /**
     * Shows one paragraph measurement in a spin, chosen by the control's command string and read
     * from the paragraph shape set.
     */
    public class ParaShapeUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            String command = control.getCommand();
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            if (command.compareTo("ParaLeftMargin") == 0) {
                int v = hps.getInt(16384);
                // Margins and spacings are halved with a right shift and then divided by 100: a
                // stored 2000 gives 1000 and shows 10.0.
                float cur = (float) (v >> 1) / (float) 100.0;
                spin.setCur(cur);
            } else if (command.compareTo("ParaRightMargin") == 0) {
                int v = hps.getInt(16385);
                float cur = (float) (v >> 1) / (float) 100.0;
                spin.setCur(cur);
            } else if (command.compareTo("ParaLineSpacing") == 0) {
                int v;
                // Item 16389 selects how item 16390 is scaled; types other than 0 to 3 leave the
                // spin unchanged.
                switch (hps.getInt(16389)) {
                    case 0:
                        v = hps.getInt(16390);
                        // Type 0 shows item 16390 unscaled, for example 160 stays 160.
                        spin.setCur(v);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        v = hps.getInt(16390);
                        // Types 1 to 3 use the halving rule: a stored 1200 shows 6.0.
                        spin.setCur((float) (v >> 1) / (float) 100.0);
                        break;
                }
            } else if (command.compareTo("ParaPrevSpacing") == 0) {
                int v = hps.getInt(16387);
                float cur = (float) (v >> 1) / (float) 100.0;
                spin.setCur(cur);
            } else if (command.compareTo("ParaNextSpacing") == 0) {
                int v = hps.getInt(16388);
                float cur = (float) (v >> 1) / (float) 100.0;
                spin.setCur(cur);
            } else if (command.compareTo("ParaIndentation") == 0) {
                int v = hps.getInt(16386);
                // Negative values shift arithmetically, so -601 becomes -301 and shows 3.01 once
                // the sign is dropped below.
                float cur = (float) (v >> 1) / (float) 100.0;
                // Only the magnitude is shown; the sign is conveyed by
                // ParaIndentationTypeUpdater's combo.
                if (cur < 0) {
                    cur = -cur;
                }
                spin.setCur(cur);
                // A zero indentation disables the spin, since there is no amount to edit.
                spin.setControlEnabled(v == 0 ? false : true);
            }
        }
    }

    /**
     * Maps the sign of paragraph item 16386 to a combo index: 0 selects 2, a positive value
     * selects 0 and a negative value selects 1.
     */
    public class ParaIndentationTypeUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            int v = hps.getInt(16386);
            if (v == 0) {
                combo.setSelectedIndex(2); // default
            } else if (v > 0) {
                combo.setSelectedIndex(0); // indent
            } else if (v < 0) {
                combo.setSelectedIndex(1); // outdent
            }
        }
    }

    /**
     * Selects combo item 16389 of the paragraph shape directly, the same value ParaShapeUpdater
     * switches on to scale the line spacing.
     */
    public class ParaLineSpacingTypeUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            String command = control.getCommand();
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            int v = hps.getInt(16389);
            combo.setSelectedIndex(v);
        }
    }

    /**
     * Shows the app's current text color, read from property 40 rather than from the character
     * shape.
     */
    public class TextColorUpdater extends HwpUpdater {

        @Override
        public void updateUi(IControl control, int reason) {

            ColorButton button = (ColorButton) control;
            if (button == null) {
                return;
            }
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            int color = viewContext.getHwpApp().getProperty(40);
            button.setColor(HwpColorUtil.fromPackedColor(color));
        }
    }

    /**
     * Shows the color of character item 16436; when the shape fails to load or the item is
     * missing, the button gets color index (-1, -1).
     */
    public class TextColorCurrentUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl control, int reason) {

            ColorButton button = (ColorButton) control;
            if (button == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            if (FontTable.loadCharShape(hps) && (hps.itemExists(16436))) {
                int of = hps.getUInt(16436);
                button.setColor(HwpColorUtil.fromPackedColor(of));
            } else {
                button.setColorIndex(-1, -1);
            }
        }
    }

    /**
     * ColorPickerCtrl version of TextColorCurrentUpdater, using the same item and the same (-1,
     * -1) fallback.
     */
    public class TextColorListUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl control, int reason) {

            ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            if (cpc == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            if (FontTable.loadCharShape(hps) && (hps.itemExists(16436))) {
                int of = hps.getUInt(16436);
                cpc.setColor(HwpColorUtil.fromPackedColor(of));
            } else {
                cpc.setColorIndex(-1, -1);
            }
        }
    }

    /**
     * Shows the shade color from character item 16437, where -1 switches the button to its
     * none-color state instead of converting.
     */
    public class ShadeColorUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl control, int reason) {
            ColorButton button = (ColorButton) control;
            if (button == null) {
                return;
            }
            HncParameterSet hps = new HncParameterSet(515);
            if (FontTable.loadCharShape(hps) && (hps.itemExists(16437))) {
                int uValue = hps.getUInt(16437);
                // getUInt returns an int, so comparing against -1 matches the all-bits-set value.
                if (uValue == -1) {
                    button.setNoneColor(true);
                } else {
                    button.setColor(HwpColorUtil.fromPackedColor(uValue));
                }
            } else {
                button.setColorIndex(-1, -1);
            }
        }
    }


    /**
     * Picker version of the shade color: unlike ShadeColorUpdater, a value of -1 is handed to
     * fromPackedColor as is.
     */
    public class ShadeColorListUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl control, int reason) {
            ColorPickerCtrl cpc = (ColorPickerCtrl) control;

            if (cpc == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);

            if (FontTable.loadCharShape(hps) && (hps.itemExists(16437))) {
                int cr = hps.getUInt(16437);
                cpc.setColor(HwpColorUtil.fromPackedColor(cr));
            } else {
                cpc.setColorIndex(-1, -1);
            }
        }
    }

    /**
     * Checks the no-shade button when item 16437 is -1, and also when the shape or item cannot be
     * read.
     */
    public class ShadeColorNoneUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);

            if ((FontTable.loadCharShape(hps)) && (hps.itemExists(16437))) {
                button.setChecked((hps.getUInt(16437) == -1 ? true : false));
            } else {
                button.setChecked(true);
            }
        }
    }

    /**
     * Shows character item 16419 unscaled in a spin; a failed load or missing item sets the spin
     * to do-not-care, and a disabled spin is left alone.
     */
    public class CharShapeOffsetSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(515);

                if ((FontTable.loadCharShape(hps))
                        && (hps.itemExists(16419))) {
                    int displayValue = hps.getInt(16419);
                    spin.setCur(displayValue);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * Same pattern as the offset spin, using item 16405.
     */
    public class CharShapeRatioSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(515);

                if ((FontTable.loadCharShape(hps))
                        && (hps.itemExists(16405))) {
                    int displayValue = hps.getInt(16405);
                    spin.setCur(displayValue);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * Same pattern with item 16398. Item numbers are per set: ParaShapeExtCheckUpdater reads 16398
     * from the paragraph set 521, not from this set 515.
     */
    public class CharShapeSizeSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(515);

                if ((FontTable.loadCharShape(hps))
                        && (hps.itemExists(16398))) {
                    int displayValue = hps.getInt(16398);
                    spin.setCur(displayValue);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * Same pattern with item 16412, which ParaShapeExtCheckUpdater also reads from set 521 for a
     * different command.
     */
    public class CharShapeSpacingSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(515);

                if ((FontTable.loadCharShape(hps))
                        && (hps.itemExists(16412))) {
                    int displayValue = hps.getInt(16412);
                    spin.setCur(displayValue);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * Selects item 16444 minus one in a list: a stored 1 selects item 0, and a stored 0 gives -1,
     * leaving nothing selected.
     */
    public class CharShapeDiacSymSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            List list = (List) control;
            if (list == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(515);

                if ((FontTable.loadCharShape(hps))
                        && (hps.itemExists(16444))) {
                    int displayValue = hps.getInt(16444) - 1;
                    list.setSelectedIndex(displayValue);
                } else {
                    list.setSelectedIndex(-1);
                }
            }
        }
    }

    /**
     * The companion of CharShapeDiacSymSpinUpdater: checked exactly when item 16444 is 0, the
     * value for which the list has no selection.
     */
    public class CharShapeDiacSymNoneUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            // Container type and toggle mode are set before the enabled check, so even a disabled
            // button has them.
            button.setContainerType(Attribute.ContainerType.Dialog);
            button.setToggle(true);

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(515);

                if ((FontTable.loadCharShape(hps))
                        && (hps.itemExists(16444))) {
                    button.setChecked((hps.getInt(16444) == 0 ? true : false));
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    /**
     * Shows 100 minus paragraph item 16395, so a stored 20 is displayed as 80.
     */
    public class ParaShapeCondenseSpinUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(521);

                if ((FontTable.loadParaShape(hps))
                        && (hps.itemExists(16395))) {
                    int displayValue = (100 - hps.getInt(16395));
                    spin.setCur(displayValue);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * Uses paragraph item 16400 directly as the combo index; a failed load or missing item clears
     * the selection and returns.
     */
    public class ParaShapeAlignVertComboUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(521);

                if ((!FontTable.loadParaShape(hps))
                        || (!hps.itemExists(16400))) {
                    combo.setSelectedIndex(-1);
                    return;
                }

                int v = hps.getInt(16400);
                combo.setSelectedIndex(v);
            }
        }
    }

    /**
     * Same pattern with item 16392, read through getUInt.
     */
    public class ParaShapeBreakLatinWordUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(521);

                if ((!FontTable.loadParaShape(hps))
                        || (!hps.itemExists(16392))) {
                    combo.setSelectedIndex(-1);
                    return;
                }

                int v = hps.getUInt(16392);
                combo.setSelectedIndex(v);
            }
        }
    }

    /**
     * Same pattern with item 16393.
     */
    public class ParaShapeBreakNonLatinWordUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            if (control.getControlEnabled()) {

                HncParameterSet hps = new HncParameterSet(521);

                if ((!FontTable.loadParaShape(hps))
                        || (!hps.itemExists(16393))) {
                    combo.setSelectedIndex(-1);
                    return;
                }

                int v = hps.getUInt(16393);
                combo.setSelectedIndex(v);
            }
        }
    }

    /**
     * The selection is cleared first, so a disabled combo or a missing item 16402 ends with
     * nothing selected; otherwise item 16402 is used as the index.
     */
    public class ParaShapeHeadingTypeComboUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            combo.setSelectedIndex(-1);

            if (control.getControlEnabled() == false) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            if (hps.itemExists(16402)) {
                int v = hps.getUInt(16402);
                combo.setSelectedIndex(v);
            }
        }
    }

    /**
     * Enables the level combo only when paragraph item 16402 is 1 or 2, then selects item 16403 as
     * the index.
     */
    public class ParaShapeLevelComboUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl control, int reason) {

            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            combo.setSelectedIndex(-1);

            // Disabling up front means a missing item 16402, or any other value such as 0 or 3,
            // keeps the combo disabled with no selection.
            control.setControlEnabled(false);

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            if (hps.itemExists(16402)) {
                int v = hps.getUInt(16402);

                if (v == 1 || v == 2) {
                    control.setControlEnabled(true);
                }
            }

            if (control.getControlEnabled()) {

                if (hps.itemExists(16403)) {
                    int displayValue = hps.getUInt(16403);
                    combo.setSelectedIndex(displayValue);
                }
            }
        }
    }

    /**
     * Maps paragraph item 16394 to three check states: value 1 gives state 1, any other value
     * gives state 2, and a missing item gives state 3.
     */
    public class ParaShapeSnapToGridUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl control, int reason) {
            Check checkBox = (Check) control;
            if (checkBox == null)
                return;

            HncParameterSet ps = new HncParameterSet(521);
            FontTable.loadParaShape(ps);

            if (ps.itemExists(16394)) {
                int v = ps.getInt(16394);
                checkBox.setControlChecked(v == 1 ? 1 : 2);
            } else {
                checkBox.setControlChecked(3);
            }
        }
    }

    /**
     * Sets one paragraph flag button from the paragraph shape; the command string picks which item
     * is read.
     */
    public class ParaShapeExtCheckUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(521);
            FontTable.loadParaShape(hps);

            String command = control.getCommand();
            int v = 0;
            if (command.compareTo("ParaShapeKeepWidowOrphanLine") == 0) {
                v = 16396;
            } else if (command.compareTo("ParaShapeKeepWithNext") == 0) {
                v = 16397;
            } else if (command.compareTo("ParaShapeKeepParagraph") == 0) {
                v = 16398;
            } else if (command.compareTo("ParaShapePageBreakBefore") == 0) {
                v = 16399;
            } else if (command.compareTo("ParaShapeFontLineHeight") == 0) {
                v = 16401;
            } else if (command.compareTo("ParaShapeSqueeze") == 0) {
                v = 16411;
            } else if (command.compareTo("ParaShapeAutoSpaceEasianEng") == 0) {
                v = 16412;
            } else if (command.compareTo("ParaShapeAutoSpaceEasianNum") == 0) {
                v = 16413;
            }

            // A missing item leaves the button's check as it was; a present item checks it for any
            // non-zero value.
            if (hps.itemExists(v)) {
                button.setChecked((hps.getUInt(v) != 0));
            }
        }
    }

    /**
     * Rebuilds a start-number type combo from three captions, drops the options the numbering
     * context marks with 65535, and selects the option that matches.
     */
    public class ParaShapeStartNumberTypeUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            // Enabled up front; a failed load or a missing sub-set 24577 disables it and clears
            // the selection.
            control.setControlEnabled(true);

            HncParameterSet hps = new HncParameterSet(521);

            if ((!FontTable.loadParaShape(hps))
                    || (!hps.itemExists(24577))) {
                control.setControlEnabled(false);
                combo.setSelectedIndex(-1);
                return;
            }

            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            // Each radio id is looked up by its string key and its caption fetched from that id;
            // the three captions become the combo entries.
            int radio0 = FrameEngine
                    .getInstance()
                    .getStringManager()
                    .getIdByString(
                            viewContext,
                            "{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_START_NUMBER}");
            int radio1 = FrameEngine
                    .getInstance()
                    .getStringManager()
                    .getIdByString(
                            viewContext,
                            "{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_FORNT_NUMBER}");
            int radio2 = FrameEngine
                    .getInstance()
                    .getStringManager()
                    .getIdByString(
                            viewContext,
                            "{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_PREV_NUMBER}");
            String strPrevNum = FrameEngine.getInstance().getStringManager()
                    .getStringById(viewContext, radio0);
            String strNewNum = FrameEngine.getInstance().getStringManager()
                    .getStringById(viewContext, radio1);
            String strContNum = FrameEngine.getInstance().getStringManager()
                    .getStringById(viewContext, radio2);

            // Items are rebuilt on every call, always in this order before any removals.
            combo.removeAllItems();
            combo.addItem(strPrevNum);
            combo.addItem(strNewNum);
            combo.addItem(strContNum);

            LayoutInfo pNumContext = viewContext.getHwpApp()
                    .getParaNumContext();

            // A height of 65535 removes strNewNum, and a totalLength of 65535 removes strContNum.
            if (pNumContext.height == 65535) {
                combo.removeItem(strNewNum);
            }

            if (pNumContext.totalLength == 65535L) {
                combo.removeItem(strContNum);
            }

            // With width 3 and height 3 strNewNum is selected; with width 3, height 5 and
            // totalLength 3, strContNum; a width of 65535 always selects strPrevNum.
            if (pNumContext.width != 65535
                    && pNumContext.width == pNumContext.height) {
                combo.setSelectedByCaption(strNewNum);
            } else if (pNumContext.width != 65535
                    && pNumContext.width == pNumContext.totalLength) {
                combo.setSelectedByCaption(strContNum);
            } else {
                combo.setSelectedByCaption(strPrevNum);
            }
        }
    }

    /**
     * Shows item 16454 of the sub-set 24577 of the paragraph shape in a spin, disabling it with a
     * do-not-care value when either level is missing.
     */
    public class ParaShapeStartNumberUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {

            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            control.setControlEnabled(true);

            HncParameterSet hps = new HncParameterSet(521);

            if ((!FontTable.loadParaShape(hps))
                    || (!hps.itemExists(24577))) {
                control.setControlEnabled(false);
                spin.setDoNotCare(true);
                return;
            }

            HncParameterSet hpsStartNumber = hps.getItemSet(24577);
            if (hpsStartNumber != null) {
                int v = hpsStartNumber.getInt(16454);
                spin.setCur(v);
            } else {
                control.setControlEnabled(false);
                spin.setDoNotCare(true);
            }
        }
    }

    /**
     * Font-face updater that follows a language selector: for its List it selects the face of the
     * chosen language, and for a font combo it rebuilds the items whenever the language changes.
     */
    public class LangFaceNameFontListComboUpdater extends HwpUpdater {

        private static final int ST_UPDATELANGID_INIT = -1;
        private int mCurrentLangId = ST_UPDATELANGID_INIT;

        @Override
        public void updateUi(IControl control, int reason) {
            HwpApcActivity viewContext = (HwpApcActivity) FrameEngine
                    .getInstance().getFrameActivity();
            if (viewContext == null) {
                return;
            }
            // The List branch works only on lists backed by an IFontCombo, and always returns when
            // done.
            if (control instanceof List) {
                List list = (List) control;
                if (list.getCombo() == null || !(list.getCombo() instanceof IFontCombo))
                    return;
                IFontCombo cb = (IFontCombo) list.getCombo();
                if (list instanceof RecentList) {
                    // A RecentList is simply cleared of its selection.
                    list.setSelectedIndex(-1);
                } else {
                    String strCurrentFontName = viewContext
                            .getCurrentFontName();
                    HncParameterSet hpsCharShape = new HncParameterSet(515);
                    int currentLangId = cb.getCurrentLangIndex();

                    // A language index of 0 or more replaces the current font name with the
                    // character shape's string item 16384 + index; index 2 reads item 16386.
                    if (currentLangId >= 0) {
                        if (FontTable.loadCharShape(hpsCharShape)) {
                            int langid = 16384 + currentLangId;
                            if (hpsCharShape.itemExists(langid)) {
                                strCurrentFontName = hpsCharShape
                                        .getString(langid);
                            }
                        }
                    }

                    String tmp = HncFontList
                            .getLocalizedFamilyName(strCurrentFontName);
                    String which = (tmp != null && tmp.length() > 0) ? tmp
                            : strCurrentFontName;

                    if (which == null) {
                        list.setSelectedIndex(-1);
                    } else {
                        // The result of findItemIndex is passed on unchanged as the selection.
                        int c = list.findItemIndex(which);
                        list.setSelectedIndex(c);
                    }
                }
                return;
            }

            if (!(control instanceof IFontCombo)) {
                return;
            }

            IFontCombo combo = (IFontCombo) control;
            if (combo == null) {
                return;
            }
            Combo langListCombo;
            // Workspace-hosted combos find the language combo inside the text property tab of the
            // selected workspace item; other combos search their parent view.
            if (combo.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                    combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                int idLangList = FrameEngine.getInstance().getStringManager()
                        .getIdByString(viewContext,
                                "{IDC_WS_TextPropertyTab}");

                Workspace workspace = FrameEngine.getInstance().getFrame()
                        .getWorkspace();
                if (workspace == null) {
                    return;
                }
                Tab tab = null;
                WorkspaceItem selectedItem = workspace.getSelectItem();

                if (selectedItem != null) {
                    tab = selectedItem.findWorkspaceItemTab();
                }
                TabItem ti = null;

                if (tab != null) {
                    ti = tab.findTabItemById(idLangList);
                }

                // When no workspace, tab or tab item can be found, the update stops before the
                // language is known.
                if (ti == null) {
                    return;
                }
                int idLangCombo = FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(viewContext,
                                "{IDC_LangListCombo}");
                langListCombo = (Combo) ti.findById(idLangCombo);
            } else {
                int idLangCombo = FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(viewContext,
                                "{IDC_LangListCombo}");
                langListCombo = (Combo) combo.getParentView().findById(
                        idLangCombo);
            }

            if (langListCombo == null) {
                return;
            }
            // The language index is the combo position minus one: the first entry gives -1, the
            // value FaceNameFontListComboUpdater also passes to getFontFaceItems, and the second
            // gives 0.
            int index = langListCombo.getSelectedIndex() - 1;

            // A change of language clears the items, so the empty check below refills them with
            // that language's faces.
            if (index != combo.getCurrentLangIndex()) {
                combo.removeAllItems();
            }
            combo.setCurrentLangIndex(index);

            String saSystemFontFolder = null;
            String tmp;

            // Filled the same way as FaceNameFontListComboUpdater, but with the faces for the
            // chosen language index.
            if (combo.isEmpty()) {
                ArrayList<HwpFontFace> arrFontFace = viewContext
                        .getFontFaceItems(index);
                FontPathSetting fsFontPath = new FontPathSetting(
                        (HwpApcActivity) combo.getViewContext(),
                        16409);

                for (HwpFontFace arr : arrFontFace) {
                    String faceName = arr.faceName;
                    saSystemFontFolder = HncFontList
                            .getFontFilePath(faceName);
                    tmp = HncFontList.getLocalizedFamilyName(faceName);
                    String adjustItemName = (tmp != null && tmp.length() > 0) ? tmp
                            : faceName;
                    if (saSystemFontFolder != null) {
                        arr.setLocalizedFaceName(adjustItemName);
                        if (FontTable.isFontFile(new File(
                                saSystemFontFolder).getName())) {
                            combo.addMoreItem(adjustItemName,
                                    saSystemFontFolder);
                        } else {
                            boolean bFontPath = false;
                            String stringPath = fsFontPath.readFontPath();
                            if ((stringPath != null)
                                    && (stringPath.length() != 0)) {
                                // Prefix test: a face file under the configured font path sets the
                                // flag.
                                if ((saSystemFontFolder != null)
                                        && (saSystemFontFolder
                                        .indexOf(stringPath) == 0))
                                    bFontPath = true;
                            }
                            combo.addItem(adjustItemName,
                                    saSystemFontFolder, bFontPath);
                        }
                    }
                }
            }

            if (control.getControlEnabled()) {
                String fontName = viewContext.getCurrentFontName();
                HncParameterSet hpsCharShape = new HncParameterSet(515);

                // The same per-language override as the List branch: index 1 reads string item
                // 16385 when it exists.
                if (index >= 0) {
                    if (FontTable.loadCharShape(hpsCharShape)) {
                        int langid = 16384 + index;
                        if (hpsCharShape.itemExists(langid)) {
                            fontName = hpsCharShape.getString(langid);
                        }
                    }
                }

                tmp = HncFontList.getLocalizedFamilyName(fontName);
                String adjustItemName = (tmp != null && tmp.length() > 0) ? tmp
                        : fontName;

                if (adjustItemName != null && adjustItemName.length() > 0) {
                    combo.setSelectedByCaption(adjustItemName);
                } else {
                    combo.setSelectedByCaption("");
                }
            }

            // Attaches an owner-draw object only to items without one, so rebuilt items get one
            // and existing items keep theirs.
            for (int i = 0; i < combo.getCount(); i++) {
                List.IListItem li = combo.getItemByIndex(i);
                if (li != null && li.getOwnerDraw() == null) {
                    FontListItemDraw fontItemDraw = new FontListItemDraw();
                    li.setOwnerDraw(fontItemDraw);
                    fontItemDraw.setFontItemVisible(true);
                }
            }
        }
    }

    /**
     * Fills a language combo once with eight language captions and makes sure one entry is always
     * selected.
     */
    public class LangListComboUpdater extends HwpUpdater {

        /**
         * 언어 기본 설정
         */
        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo.getCount() == 0) {
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_REP);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_HANGUL);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_LATIN);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_HANJA);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_JAPANESE);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_OTHER);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_SYMBOL);
                combo.addItemById(R.string.Hwp___HwpControl___HwpCtrl___STRINGTABLE_IDS_LANGUAGE_USER);
            }

            if (combo == null) {
                return;
            }

            int v = combo.getSelectedIndex();

            // With no selection, the first entry, the REP caption, is selected.
            if (v < 0) {
                combo.setSelectedIndex(0);
            }
        }
    }

    /**
     * Unchecks the button, then checks it only when the control is enabled and character item
     * 16445 equals 1.
     */
    public class CharShapeUseFontSpaceUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            button.setChecked(false);

            if (control.getControlEnabled() == false) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            if (hps.itemExists(16445)) {
                int v = hps.getUInt(16445);
                if (v == 1) {
                    button.setChecked(true);
                }
            }
        }
    }

    /**
     * Unchecks the no-outline button, then checks it only when enabled and character item 16434 is
     * 0.
     */
    public class CharShapeOutlineNoneUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Button button = (Button) control;
            if (button == null) {
                return;
            }

            button.setContainerType(Attribute.ContainerType.Dialog);
            button.setChecked(false);

            if (control.getControlEnabled() == false) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            if (hps.itemExists(16434)) {
                int v = hps.getUInt(16434);
                if (v == 0) {
                    button.setChecked(true);
                }
            }
        }
    }

    /**
     * Selects character item 16434 minus one, so 0, the value that checks the no-outline button,
     * leaves no selection, and 1 selects item 0.
     */
    public class CharShapeOutlineListUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            List list = (List) control;
            if (list == null) {
                return;
            }

            if (control.getControlEnabled() == false) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            if (hps.itemExists(16434)) {
                int v = hps.getUInt(16434);
                list.setSelectedIndex(v - 1);
            }
        }
    }

    /**
     * Clears the selection, then, when enabled, uses character item 16435 as the combo index.
     */
    public class CharShapeShadowTypeComboUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl control, int reason) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }

            combo.setSelectedIndex(-1);

            if (control.getControlEnabled() == false) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            if (hps.itemExists(16435)) {
                int v = hps.getUInt(16435);
                combo.setSelectedIndex(v);
            }
        }
    }

    /**
     * Enables the spin only when shadow type item 16435 is present and above 0, then shows item
     * 16440 unscaled.
     */
    public class CharShapeShadowOffsetXUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            // A shadow type of 0 or a missing item disables the spin and marks it do-not-care, so
            // the offset block below is skipped.
            if ((hps.itemExists(16435))
                    && (hps.getUInt(16435) > 0)) {
                control.setControlEnabled(true);
            } else {
                control.setControlEnabled(false);
                spin.setDoNotCare(true);
            }

            if (control.getControlEnabled()) {

                if (hps.itemExists(16440)) {
                    int v = hps.getInt(16440);
                    spin.setCur(v);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * Same rule as the X offset spin, but shows item 16441.
     */
    public class CharShapeShadowOffsetYUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            Spin spin = (Spin) control;
            if (spin == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            if ((hps.itemExists(16435))
                    && (hps.getUInt(16435) > 0)) {
                control.setControlEnabled(true);
            } else {
                control.setControlEnabled(false);
                spin.setDoNotCare(true);
            }

            if (control.getControlEnabled()) {

                if (hps.itemExists(16441)) {
                    int v = hps.getInt(16441);
                    spin.setCur(v);
                } else {
                    spin.setDoNotCare(true);
                }
            }
        }
    }

    /**
     * The shadow color picker follows the same enable rule, showing item 16442 or falling back to
     * color index (-1, -1).
     */
    public class CharShapeShadowColorUpdater extends HwpUpdater {

        @Override
        protected void updateUi(IControl control, int reason) {
            ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            if (cpc == null) {
                return;
            }

            HncParameterSet hps = new HncParameterSet(515);
            FontTable.loadCharShape(hps);

            if ((hps.itemExists(16435))
                    && (hps.getUInt(16435) > 0)) {
                control.setControlEnabled(true);
            } else {
                // Unlike the offset spins, a disabled picker is not reset and keeps its last
                // color.
                control.setControlEnabled(false);
            }

            if (control.getControlEnabled()) {

                if (hps.itemExists(16442)) {
                    int of = hps.getUInt(16442);
                    cpc.setColor(HwpColorUtil.fromPackedColor(of));
                } else {
                    cpc.setColorIndex(-1, -1);
                }
            }
        }
    }

}
