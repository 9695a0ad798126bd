/*
 * Maps the formatting controls of the HShow activity to engine actions. The inner classes are
 * actors: run handles a committed control change, and preview, where present, applies the item
 * under the pointer, which arrives in LivePreviewData's lParam. Most actors cast the control's
 * view context to HShow, create an HslAction by numeric id and load current values with isDefault.
 * They then change items of an HncParameterSet, run it with runWithUpdatesPaused, release the
 * action and request a refresh with HslUpdateView. When isChartTextProperty is true, the font and
 * color actors use action 33582 instead. Engine color property 18 is shared: some actors write it
 * and others reapply it.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ChangeFontDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertSymbolDlg;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor;

import java.util.Locale;
import java.util.Map;

/**
 * Holds the actor classes and two private helpers, setTextDirection and SubWsSetFont, which the
 * inner classes call through the enclosing instance. The actor classes are non-static, so creating
 * one needs a FormatActor instance.
 */
public class FormatActor
{
    /**
     * Declares no members, so all of its behaviour comes from HslCmdActor; the other empty
     * HslCmdActor and HslDlgActor subclasses below work the same way.
     */
    public class AddTextActor extends HslCmdActor
    {
    }

    /**
     * Sends value 16 as item 16385 of set 629 to action 33865. AlignStyleMiddleActor and
     * AlignStyleTopActor follow the same steps with values 32 and 8.
     */
    public class AlignStyleBottomActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            // The view context must be the HShow activity itself; any other Context makes this
            // cast throw ClassCastException.
            HShow HSLActivity = (HShow)context;
            HslAction hslAction = HSLActivity.createAction(33865);
            if (hslAction == null)
                return false;

            HncParameterSet paraSet = new HncParameterSet(629);
            paraSet.setInt(16385, 5, 16);

            boolean result = hslAction.runWithUpdatesPaused(paraSet);
            HSLActivity.releaseAction(hslAction);

            // The refresh with flag 263168 runs whether the action succeeded or failed; only a
            // missing context or action skips it.
            HSLActivity.HslUpdateView(263168);

            return result;
        }
    }

    public class AlignStyleMiddleActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            HslAction hslAction = HSLActivity.createAction(33865);
            if (hslAction == null)
                return false;

            HncParameterSet paraSet = new HncParameterSet(629);
            paraSet.setInt(16385, 5, 32);

            boolean result = hslAction.runWithUpdatesPaused(paraSet);
            HSLActivity.releaseAction(hslAction);

            HSLActivity.HslUpdateView(263168);

            return result;
        }
    }

    public class AlignStyleTopActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            HslAction hslAction = HSLActivity.createAction(33865);
            if (hslAction == null)
                return false;

            HncParameterSet paraSet = new HncParameterSet(629);
            paraSet.setInt(16385, 5, 8);

            boolean result = hslAction.runWithUpdatesPaused(paraSet);
            HSLActivity.releaseAction(hslAction);

            HSLActivity.HslUpdateView(263168);

            return result;
        }
    }

    /**
     * Switches the UI into background editing rather than opening a dialog. It selects the
     * slide-edit workspace item, switches that item's tab to the background tab, and makes the
     * Edit menu item the selected menu bar control.
     */
    public class BackgroundDlgActor implements IActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            Frame frame = HSLActivity.getMainFrame();
            if (frame == null)
                return false;

            Workspace ws = frame.getWorkspace();
            if (ws == null)
                return false;

            // Ids come from the string manager at run time. If the slide-edit item cannot be
            // found, the method stops before any tab or menu is touched.
            WorkspaceItem viewWs = ws.findWorkspaceItemById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_Workspace_SlideEdit}"));
            if (viewWs == null)
                return false;

            // The item is selected first, then its tab is switched, and the workspace is
            // invalidated so that it redraws with the new tab.
            ws.setSelectItem(viewWs);
            Tab tab = viewWs.findWorkspaceItemTab();
            if (tab == null)
                return false;

            int nResID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_BackgroundWs}");

            tab.setSelectTabItem(tab.findTabItemById(nResID));
            ws.invalidateView();

            MenuBar menubar = FrameEngine.getInstance().getFrame().getMenuBar();
            if (menubar == null)
                return false;

            Button itemEdit = (Button)menubar.getItemWorkspacePanel().findById(R.string.IDS_Edit);

            // The panel is rewritten only when the Edit item is hidden. Items that carry a
            // command, and the Insert item, are left alone; the Edit item is shown; every other
            // command-less item is disabled and hidden.
            if (menubar.isVisibleMenuBarControl(itemEdit) == false) {
                Panel panel = menubar.getItemWorkspacePanel();
                int panelItemSize = panel.getCount();

                Button itemInsert = (Button)menubar.getItemWorkspacePanel().findById(R.string.IDS_Insert);

                for(int i = 0; i < panelItemSize; i++) {
                    IControl menuItem = panel.getAt(i);
                    String menuItemCom = menuItem.getCommand();
                    if(menuItemCom != null || menuItem.equals(itemInsert))
                        continue;

                    if(menuItem.equals(itemEdit))
                        menubar.showMenuBarControl(itemEdit);
                    else {
                        menuItem.setControlEnabled(false);
                        menubar.hideMenuBarControl(menuItem);
                    }
                }
            }

            // This runs in both cases, so Edit always ends up selected. The method still returns
            // false after a successful switch.
            menubar.setSelectedControl(itemEdit, false);

            return false;
        }

        /**
         * No live preview. The Context and Command entry point also does nothing.
         */
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Declares nothing of its own. FontStyle looks up the control's command string in the command
     * map, so the command string alone decides which style action id is applied; the other empty
     * FontStyle subclasses work the same way.
     */
    public class BoldActor extends FontStyle {
    }

    public class BulletDlgActor extends HslDlgActor
    {
    }

    /**
     * Handles a bullet button inside a LinearPanel. The button's 1-based position in the panel
     * becomes the bullet index, and the panel's view id chooses the action.
     */
    public class BulletListButtonActor implements IActor
    {
        public boolean run(IControl ctrl)
        {
            Button btn = (Button)ctrl;
            if (btn == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            int nHeadResId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_SymbolBullet}");
            int nNumResId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_NumberBullet}");

            int nViewId = ctrl.getViewId();
            if (nViewId == 0)
                return false;

            // Stays -1 when the button is not found among its parent's children, and the method
            // then returns false.
            int nIndex = -1;

            LinearPanel pnl = (LinearPanel) btn.getParentView();
            // The loop does not stop at a match; because the button appears once, that match is
            // the only one. Example: the third child gives nIndex 3.
            for (int i = 0; i < (int) pnl.getCount(); i++) {

                IControl childCtrl = pnl.getAt(i);
                if (btn == childCtrl)
                    nIndex = i + 1;
            }

            // A parent whose view id equals the {IDS_SymbolBullet} string id selects 33844. Any
            // other parent, including the number-bullet panel, selects 33845.
            int nAid = (btn.getParentView().getViewId() == nHeadResId) ? 33844 : 33845;

            if (nIndex == -1)
                return false;

            // Passes the action id, -1 and the 1-based index. A false result returns before the
            // refresh with flag 263296.
            if(HSLActivity.ExecuteFrameGroupUIAction(nAid, -1, nIndex) == false)
                return false;

            HSLActivity.HslUpdateView(263296);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }

    /**
     * Writes the spin value into the bullet sub-set of action 33797. The current values are loaded
     * first, so every other bullet item is sent back as it was loaded.
     */
    public class SetBulletSizeActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            Spin spin = (Spin)ctrl;
            if (spin == null)
                return false;

            HslAction hslAction = HSLActivity.createAction(33797);
            // isDefault fills paActSet with the action's current values. If it has no item 16389,
            // the action is released and false is returned.
            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paActSet);
            HncParameterSet paraBullet = paActSet.getItemSet(16389);
            if(paraBullet == null) {
                hslAction.release();
                return false;
            }

            int nSetiValue = -1;
            // getCur returns a double, and the cast truncates it, so 12.7 becomes 12 before it is
            // stored as item 16387.
            int nSelectIndex = (int)spin.getCur();
            nSetiValue = nSelectIndex;

            paraBullet.setInt(16387, 7, nSetiValue);
            // The changed sub-set is written back as item 16389 before the run. The engine result
            // is ignored and true is returned.
            paActSet.setItemSet(16389, paraBullet);

            hslAction.runWithUpdatesPaused(paActSet);
            hslAction.release();
            return true;
        }
    }

    /**
     * Same flow as SetBulletSizeActor, but the truncated spin value is stored with setUInt as item
     * 16388 of the bullet sub-set.
     */
    public class SetBulletStartNumActor extends HslCmdActor
    {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;
            Spin spin = (Spin) ctrl;
            if (spin == null)
                return false;

            HslAction hslAction = HSLActivity.createAction(33797);

            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paActSet);
            HncParameterSet paraBullet = paActSet.getItemSet(16389);
            if (paraBullet == null) {
                hslAction.release();
                return false;
            }

            int nSetiValue = -1;
            int nSelectIndex = (int) spin.getCur();

            nSetiValue = nSelectIndex;
            paraBullet.setUInt(16388, 3, nSetiValue);

            paActSet.setItemSet(16389, paraBullet);
            hslAction.runWithUpdatesPaused(paActSet);

            hslAction.release();
            return true;
        }
    }

    public class EmbossActor extends FontStyle {
    }

    public class DblStrikeOutActor extends FontStyle {
    }

    /**
     * Applies a face name through ExecuteFontFaceNameAction. run uses the selected item and
     * refreshes the view; preview applies the hovered item and does not refresh.
     */
    public class FaceNameComboActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Combo combo = (Combo)ctrl;
            if (combo == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            boolean result = true;
            HShow HSLActivity = (HShow)context;

            if (combo.isEmpty())
                return false;

            String sItem = (String) combo.getSelectedItem();
            // The selected caption is passed as it is, with no check against the list of available
            // fonts, unlike FaceNameFontListComboActor.
            result = HSLActivity.ExecuteFontFaceNameAction(sItem);
            HSLActivity.HslUpdateView(263168);

            return result;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            IControl ctrl = lpd.getControl();
            if (ctrl == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            boolean result = true;
            HShow HSLActivity = (HShow)context;

            Combo combo = (Combo) ctrl;

            if (combo.isEmpty())
                return false;

            // In live preview, lParam carries the index of the hovered item, not the selection. An
            // empty caption at that index cancels the preview with false.
            int nSelectIndex = (int) lpd.getLParam();

            String sFaceName = combo.getItem(nSelectIndex);
            if(sFaceName.isEmpty())
                return false;

            result = HSLActivity.ExecuteFontFaceNameAction(sFaceName);
            return result;
        }
    }

    /**
     * Applies a caption only when it matches an available font name. On any failure, the combo
     * caption is set back to the face name of the current selection.
     */
    public class FaceNameFontListComboActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {
            IFontCombo combo = (IFontCombo) ctrl;
            if (combo == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            boolean result = false;
            HShow HSLActivity = (HShow) context;

            if (combo.isEmpty())
                return false;

            String sItem = (String) combo.getCurItem();

            // Matching ignores case, and the map key is sent to the engine, not the caption. For
            // example, the caption myfont matching the key MyFont sends MyFont. Null or empty keys
            // are skipped, and the loop stops at the first match.
            for (Map.Entry<String, Integer> entry : HSLActivity.getAvailableFonts().getFontNames().entrySet()) {
                String sFontName = entry.getKey();

                if (sFontName == null || sFontName.isEmpty())
                    continue;

                if (sFontName.equalsIgnoreCase(sItem)) {
                    // Text outside charts goes through ExecuteFontFaceNameAction. Chart text uses
                    // action 33582 with the name as string item 28673. If 33582 cannot be created,
                    // result stays false.
                    if(HSLActivity.isChartTextProperty() == false)
                        result = HSLActivity.ExecuteFontFaceNameAction(sFontName);
                    else {
                        HslAction hslAction = HSLActivity.createAction(33582);
                        if(hslAction != null) {
                            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());
                            paActSet.setString(28673, sFontName);

                            result = hslAction.runWithUpdatesPaused(paActSet);
                            hslAction.release();
                        }
                    }
                    break;
                }
            }

            // result is false when nothing matched or the action failed. The caption is then
            // restored from getCurrentFontFaceName, or blanked when that returns null.
            if (result == true)
                HSLActivity.HslUpdateView(263168);
            else {
                String sFontName = HSLActivity.getCurrentFontFaceName();
                if(sFontName != null)
                    combo.setSelectedByCaption(sFontName);
                else
                    combo.setSelectedByCaption("");
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData)
        {
            IControl pControl = livePreviewData.getControl();
            if (pControl == null)
                return false;

            Context context = pControl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;
            boolean result = false;

            IFontCombo combo = (IFontCombo) pControl;
            if (combo == null)
                return false;

            if (combo.isEmpty())
                return false;

            // Preview takes the hovered item by its lParam index and skips the font-map lookup, so
            // any non-empty caption is sent.
            int nSelectIndex = (int)livePreviewData.getLParam();
            String sFaceName = combo.getItem(nSelectIndex);

            if (sFaceName.isEmpty())
                return false;

            if (HSLActivity.isChartTextProperty() == false)
                result = HSLActivity.ExecuteFontFaceNameAction(sFaceName);
            else {
                HslAction hslAction = HSLActivity.createAction(33582);
                if (hslAction != null) {
                    HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());
                    paActSet.setString(28673, sFaceName);

                    result = hslAction.runWithUpdatesPaused(paActSet);
                    hslAction.release();
                }
            }

            return result;
        }
    }

    public class FontParaDlgActor extends HslDlgActor
    {
    }

    /**
     * Parses the combo caption as a float size and applies it to the selection. Sizes outside the
     * range, and text that cannot be parsed, apply nothing and fall through to restoring the
     * caption.
     */
    public class FontSizeComboActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            EditCombo combo = (EditCombo) ctrl;
            if (combo == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            boolean result = false;
            HShow HSLActivity = (HShow) context;

            if (combo.isEmpty())
                return false;

            String sFontSize = combo.getCurItem();
            if (sFontSize.isEmpty())
                return false;

            try
            {
                float fFontSize = Float.parseFloat(sFontSize);
                // Accepts 0 < size <= 3000. For example, 0 and 3000.5 are rejected and 3000 is
                // accepted.
                if (fFontSize > 0.0f && fFontSize <= 3000.0f) {
                    if(HSLActivity.isChartTextProperty() == false) {
                        HslAction hslAction = HSLActivity.createAction(33868);
                        if (hslAction != null) {
                            HncParameterSet paStySet = new HncParameterSet(619);
                            // Outside charts, the size goes to action 33868 as float item 16395 of
                            // a new set 619, so fractional sizes such as 10.5 are kept.
                            paStySet.setFloat(16395, 10, fFontSize);
                            result = hslAction.runWithUpdatesPaused(paStySet);
                            hslAction.release();
                        }
                    }
                    else {
                        HslAction hslAction = HSLActivity.createAction(33582);
                        if (hslAction != null) {
                            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

                            // Chart text takes an int as item 28674 of action 33582's set. The
                            // cast through long truncates, so 10.5 becomes 10.
                            long nFontSize = (long)fFontSize;

                            paActSet.setInt(28674, 4
                                    , (int)nFontSize);

                            result = hslAction.runWithUpdatesPaused (paActSet);
                            hslAction.release();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Unparsable size text: fall through and restore the combo caption
            }

            // Success refreshes with flag 132096. On failure, the selection's properties are read
            // into set 619 and size item 16395 is shown in the caption. If a positive size is
            // found, the method returns true even though nothing was applied; otherwise the
            // caption is cleared and false is returned.
            if (result)
                HSLActivity.HslUpdateView(132096);
            else {
                HncParameterSet paStyl = new HncParameterSet(619);
                HSLActivity.getSelectedContentsProperties(paStyl);

                if (paStyl.itemExists(16395) == true) {

                    float fSize = paStyl.getFloat(16395);

                    if (fSize > 0.0) {
                        // Float.toString produces captions such as 12.0 for a size of 12.
                        combo.setSelectedByCaption(Float.toString(fSize));
                        return true;
                    }
                }
                combo.setSelectedByCaption("");
            }
            return result;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            IControl ctrl = lpd.getControl();
            if (ctrl == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            boolean result = false;
            HShow HSLActivity = (HShow) context;

            EditCombo combo = (EditCombo) ctrl;

            if (combo.isEmpty())
                return false;

            // Preview parses the hovered item at index lParam and rejects only sizes at or below
            // zero; it has no upper bound.
            int nSelectIndex = (int) lpd.getLParam();

            String sFontSize = combo.getItem(nSelectIndex);

            if (sFontSize.isEmpty())
                return false;

            float fFontSize = Float.parseFloat(sFontSize);

            if (fFontSize <= 0.0f)
                return false;
            else {
                if (HSLActivity.isChartTextProperty() == false) {
                    HslAction hslAction = HSLActivity.createAction(33868);
                    if (hslAction != null) {
                        HncParameterSet paStySet = new HncParameterSet(619);
                        paStySet.setFloat(16395, 10, fFontSize);
                        result = hslAction.runWithUpdatesPaused(paStySet);
                        hslAction.release();
                    }
                } else {
                    HslAction hslAction = HSLActivity.createAction(33582);
                    // In preview, a missing chart action returns false at once. In the non-chart
                    // branch, a missing action just leaves result false.
                    if(hslAction == null)
                        return false;

                    HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

                    long nFontSize = (long) fFontSize;

                    paActSet.setInt(28674, 4, (int)nFontSize);
                    result = hslAction.runWithUpdatesPaused(paActSet);
                    hslAction.release();
                }

                return result;
            }
        }
    }

    /**
     * Spin version of FontSizeComboActor: the spin's current value is the size, with the same (0,
     * 3000] range and the same action choice. On failure the spin is set to the selection's size,
     * or to 0.0 when none is found.
     */
    public class FontSizeSpinActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Spin spin = (Spin) ctrl;
            if (spin == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;
            double fStep = spin.getCur();

            // An out-of-range value returns false before any restore step, so the spin keeps the
            // rejected value.
            if (fStep <= 0.0f || fStep > 3000.0f)
                return false;

            boolean result = false;
            float fFontSize = (float) fStep;
            if (fFontSize > 0 && fFontSize <= 3000) {
                if(HSLActivity.isChartTextProperty() == false) {
                    HslAction hslAction = HSLActivity.createAction(33868);
                    if (hslAction != null) {
                        HncParameterSet paStySet = new HncParameterSet(619);
                        paStySet.setFloat(16395, 10, fFontSize);
                        result = hslAction.runWithUpdatesPaused(paStySet);
                        hslAction.release();
                    }
                }
                else {
                    HslAction hslAction = HSLActivity.createAction(33582);
                    if (hslAction != null) {
                        HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

                        long nFontSize = (long) fFontSize;

                        paActSet.setInt(28674, 4, (int)nFontSize);
                        result = hslAction.runWithUpdatesPaused(paActSet);
                        hslAction.release();
                    }
                }
            }

            if (result)
                HSLActivity.HslUpdateView(132096);
            else {
                HncParameterSet paStyl = new HncParameterSet(619);
                HSLActivity.getSelectedContentsProperties(paStyl);

                if(paStyl.itemExists(16395)) {

                    float fSize = paStyl.getFloat(16395);
                    if (fSize > 0.0) {
                        spin.setCur(fSize);
                        return true;
                    }
                }
                spin.setCur(0.0);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData lpd)
        {
            IControl ctrl = lpd.getControl();
            if (ctrl == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            boolean result = false;
            HShow HSLActivity = (HShow)context;

            // Preview casts the control to Spin and applies its current value rather than lParam.
            // Only values at or below zero are rejected.
            double fStep = ((Spin) ctrl).getCur();
            float fFontSize = (float)fStep;

            if(fFontSize <= 0.0f) {
                return false;
            }
            else {

                if(HSLActivity.isChartTextProperty() == false) {
                    HslAction hslAction = HSLActivity.createAction(33868);
                    if (hslAction != null){
                        HncParameterSet paStySet = new HncParameterSet(619);
                        paStySet.setFloat(16395, 10, fFontSize);
                        result = hslAction.runWithUpdatesPaused(paStySet);
                        hslAction.release();
                    }
                }
                else {
                    HslAction hslAction = HSLActivity.createAction(33582);
                    if(hslAction != null){
                        HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

                        long nFontSize = (long)fFontSize;

                        paActSet.setInt(28674, 4, (int)nFontSize);
                        result = hslAction.runWithUpdatesPaused(paActSet);
                        hslAction.release();
                    }
                }

                return result;
            }
        }
    }

    /**
     * Shared base for the character style actors. Both run entry points turn the control or
     * command into a command string and go through runCommon. runCommon stores the activity in
     * mActivity and the action id in mAid, and execute reads both.
     */
    public class FontStyle extends HslCmdActor {

        public boolean run(IControl ctrl){

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            String cmd = ctrl.getCommand();

            return runCommon(context, cmd);
        }

        @Override
        public boolean run(Context context, Command cmd){

            String cmdStr = cmd.getName();
            return runCommon(context, cmdStr);

        }

        public boolean runCommon(Context context, String cmd){

            HShow HSLActivity = (HShow)context;

            if(HSLActivity == null)
                return false;

            // mActivity must be set before init() is called and before execute runs, because
            // execute creates its action through it.
            mActivity = HSLActivity;

            if(false == init()){
                return false;
            }

            // The command string is looked up in getCmdActorMap. An unmapped command gives null,
            // and the method returns false before anything runs.
            mAid = (Integer) getCmdActorMap().get(cmd);

            if (mAid == null)
                return false;

            boolean result = false;

            boolean enable = false;

            // Only ids 33814 and 33815 have a chart-text path. Every other id, and any id when the
            // selection is not chart text, goes through execute.
            if(HSLActivity.isChartTextProperty() && (mAid.intValue() == 33814 ||
                                                     mAid.intValue() == 33815)) {

                // Chart text requires action 45763 to be enabled. Action 45763 is used only to
                // read current values through isDefault, and it is released before the change is
                // built.
                enable = mActivity.isActionEnabledByHslActionId(45763);

                if(enable == false)
                    return false;

                HncParameterSet paActSet = null;
                HslAction hslAction = HSLActivity.createAction(33582);

                if (hslAction != null) {
                    paActSet = new HncParameterSet(hslAction.getSetId());
                }
                else {
                    return false;
                }

                HslAction hslStyleAction = HSLActivity.createAction(45763);

                if(hslStyleAction == null)
                    return false;

                HncParameterSet paraStyleSet = new HncParameterSet(hslStyleAction.getSetId());
                hslStyleAction.isDefault(paraStyleSet);
                hslStyleAction.release();

                int nStyleSetVal = -1;

                // Toggle the current chart text style value
                if(mAid.intValue() == 33814) {
                    // A current value of 1 sends 0 and any other value sends 1, so 0 becomes 1 and
                    // 1 becomes 0. The same rule applies to item 28676 below.
                    nStyleSetVal = paraStyleSet.getInt(28675);

                    if(nStyleSetVal == 1)
                        paActSet.setInt(28675, 2, 0);
                    else
                        paActSet.setInt(28675, 2, 1);
                }
                else if(mAid.intValue() == 33815) {

                    nStyleSetVal = paraStyleSet.getInt(28676);

                    if(nStyleSetVal == 1)
                        paActSet.setInt(28676, 2, 0);
                    else
                        paActSet.setInt(28676, 2, 1);
                }

                result = hslAction.runWithUpdatesPaused(paActSet);
                hslAction.release();

            }
            else {
                // The non-chart path first checks isEnabled for the command, then hands a fresh
                // set 619 to execute.
                if (false == isEnabled(cmd))
                    return false;

                HncParameterSet paStySet = new HncParameterSet(619);

                result = execute(paStySet);
            }
            // The refresh with flag 263168 runs after either path, but none of the early returns
            // reach it.
            HSLActivity.HslUpdateView(263168);

            return  result;
        }

        /**
         * Puts mAid as item 16401 and runs action 33904. mAid must already be set by runCommon; if
         * it is null, intValue throws.
         */
        @Override
        public boolean execute(HncParameterSet paStySet) {

            HslAction hslAction = mActivity.createAction(33904);
            if (hslAction == null)
                return false;

            paStySet.setInt(16401, 5, mAid.intValue());

            boolean result = hslAction.runWithUpdatesPaused(paStySet);
            hslAction.release();

            return result;
        }

    }

    public class ItalicActor extends FontStyle {
    }

    public class LetterSpaceToDecActor extends HslCmdActor
    {
    }

    public class LetterSpaceToIncActor extends HslCmdActor
    {
    }

    /**
     * Runs action 33869 with the values isDefault loaded into set 624, unchanged. If isDefault
     * fails, the action is released and false is returned. SymbolBulletActor does the same with
     * action 33870.
     */
    public class NumberBulletActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33869);
            if (hslAction == null)
                return false;

            HncParameterSet paActSet = new HncParameterSet(624);
            if (hslAction.isDefault(paActSet) == false)
            {
                HSLActivity.releaseAction(hslAction);
                return false;
            }

            boolean result = hslAction.runWithUpdatesPaused(paActSet);
            HSLActivity.releaseAction(hslAction);
            HSLActivity.HslUpdateView(263296);

            return result;
        }
    }

    public class NumberBulletDlgActor extends HslDlgActor
    {
    }

    /**
     * Turns the control that fired into a 1-based index for ExecuteFrameGroupUIAction(33845, -1,
     * index).
     */
    public class NumberBulletListActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            int nIndex = -1;
            if(ctrl instanceof List) {
                List list = (List) ctrl;

                if (ctrl.getViewId() == 0)
                    return false;

                // A List in a ToolBox container passes its selected index unchanged; a List
                // anywhere else adds 1. For example, selected item 2 gives 2 in a ToolBox and 3 in
                // a workspace list.
                Attribute.ContainerType containerType = ctrl.getContainerType();
                if (containerType == Attribute.ContainerType.ToolBox)
                    nIndex = list.getSelectedIndex();
                else
                    nIndex = list.getSelectedIndex() + 1;
            }
            else if(ctrl instanceof Button) {
                // A Button always gives index 1, and a ListCombo adds 1 to its selection. Any
                // other control type leaves -1, so the method returns false.
                nIndex = 1;
            }
            else if(ctrl instanceof ListCombo) {
                ListCombo listCombo = (ListCombo)ctrl;

                nIndex = listCombo.getSelectedIndex() + 1;
            }

            if (nIndex == -1)
                return false;

            if (HSLActivity.ExecuteFrameGroupUIAction(33845, -1, nIndex) == false)
                return false;

            HSLActivity.HslUpdateView(263296);

            return true;
        }

        public boolean preview(LivePreviewData lpd) {
            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            IControl control = lpd.getControl();
            if( control == null)
                return false;

            int nIndex = -1;
            // Preview starts from the hovered index in lParam and adjusts it with the same
            // per-control rules as run; a Button still forces 1.
            nIndex = (int)(lpd.getLParam());

            if(control instanceof List) {
                if (control.getViewId() == 0)
                    return false;

                Attribute.ContainerType containerType = control.getContainerType();
                if (containerType != Attribute.ContainerType.ToolBox)
                    nIndex++;
            }
            else if(control instanceof Button) {
                nIndex = 1;
            }
            else if(control instanceof ListCombo) {
                nIndex++;
            }

            if (nIndex == -1)
                return false;

            return HSLActivity.ExecuteFrameGroupUIAction(33845, -1, nIndex);
        }
    }

    public class OriginSlideBackgroundActor extends HslCmdActor
    {
    }

    /**
     * Applies the background picked in a list. Exactly one item must be selected; any other count
     * returns false.
     */
    public class ThemeBackgroundListActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            List list = (List)ctrl;
            if (list == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            if (list.getSelectedCount() != 1)
                return false;

            int nIndex = list.getSelectedIndex();
            // Workspace lists show the backgrounds in transposed grid order
            if (list.getContainerType() == Attribute.ContainerType.WorkspaceItem
                    || list.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                // Example: workspace index 5 gives row 1 and column 2, so the background index is
                // 2 * 4 + 1 = 9. Index 0 stays 0, and index 3 becomes 1.
                int nRow = nIndex / 3;
                nIndex = nIndex % 3 * 4 + nRow;
            }

            // run returns true whatever SetBackgroundByAsyncTask does, after requesting a refresh
            // with flag 1024.
            HSLActivity.SetBackgroundByAsyncTask(nIndex);
            HSLActivity.HslUpdateView(1024);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            int nIndex = (int) lpd.getLParam();
            if (lpd.getControl().getContainerType() == Attribute.ContainerType.WorkspaceItem
                    || lpd.getControl().getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                int nRow = nIndex / 3;
                nIndex = nIndex % 3 * 4 + nRow;
            }

            // Preview remaps the lParam index in the same way, then applies it through group
            // action 34071 with 0 as the second argument instead of SetBackgroundByAsyncTask.
            return HSLActivity.ExecuteFrameGroupUIAction(34071, 0, nIndex);
        }
    }

    /**
     * Applies the theme chosen in the list with ThemeApply(2, index, false), then empties the
     * lists that depend on the theme. CurrentThemeListActor follows the same steps with 0 as the
     * first argument.
     */
    public class ThemeListActor implements IActor
    {
        public boolean run(IControl ctrl)
        {
            List list = (List)ctrl;
            if (list == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            int nSelIndex = list.getSelectedIndex();
            if (nSelIndex == -1)
                return false;

            // Once the theme is applied, the list selection is set to -1, so no entry stays
            // selected.
            HSLActivity.ThemeApply(2, nSelIndex, false);
            list.setSelectedIndex(-1);

            // A missing selected workspace item returns false, even though the theme has already
            // been applied.
            WorkspaceItem selectItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            if (selectItem == null)
                return false;

            // Theme-dependent lists are cleared so they are rebuilt with the new theme
            int nStyleListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_StyleList}");
            // An id of 0 means the string could not be resolved, and the lookup is skipped. A list
            // that is not found in the selected item is also skipped.
            if (nStyleListId != 0) {
                List styleList = (List) selectItem.findById(nStyleListId);
                if (styleList != null)
                    styleList.removeItemAll();
            }

            int nNeonListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_NeonPresetList}");
            if (nNeonListId != 0) {
                List neonList = (List) selectItem.findById(nNeonListId);
                if (neonList != null)
                    neonList.removeItemAll();
            }

            int nDuotoneListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_RecolorDuotoneList}");
            if (nDuotoneListId != 0) {
                List duotoneList = (List) selectItem.findById(nDuotoneListId);
                if (duotoneList != null)
                    duotoneList.removeItemAll();
            }

            return true;
        }

        public boolean preview(LivePreviewData lpd) {
            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            // Preview applies the hovered theme index from lParam. -1 means no item and returns
            // false.
            int nIndex = (int) lpd.getLParam();
            if (nIndex == -1)
                return false;

            HSLActivity.ThemeApply(2, nIndex, false);
            return true;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same steps as ThemeListActor, but ThemeApply gets 0 as its first argument. This class
     * extends HslCmdActor instead of implementing IActor directly.
     */
    public class CurrentThemeListActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            List list = (List)ctrl;
            if (list == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            int nSelIndex = list.getSelectedIndex();
            if (nSelIndex == -1)
                return false;

            HSLActivity.ThemeApply(0, nSelIndex, false);
            list.setSelectedIndex(-1);

            WorkspaceItem selectItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            if (selectItem == null)
                return false;

            // Theme-dependent lists are cleared so they are rebuilt with the new theme
            int nStyleListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_StyleList}");
            if (nStyleListId != 0) {
                List styleList = (List) selectItem.findById(nStyleListId);
                if (styleList != null)
                    styleList.removeItemAll();
            }

            int nNeonListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_NeonPresetList}");
            if (nNeonListId != 0) {
                List neonList = (List) selectItem.findById(nNeonListId);
                if (neonList != null)
                    neonList.removeItemAll();
            }

            int nDuotoneListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_RecolorDuotoneList}");
            if (nDuotoneListId != 0) {
                List duotoneList = (List) selectItem.findById(nDuotoneListId);
                if (duotoneList != null)
                    duotoneList.removeItemAll();
            }

            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            int nIndex = (int) lpd.getLParam();
            if (nIndex == -1)
                return false;

            HSLActivity.ThemeApply(0, nIndex, false);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Calls SetupSlideDirection(1, 0); SlideDirectionVertActor passes 2. Both return true whenever
     * a context exists, without any result from the activity.
     */
    public class SlideDirectionHorizActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            ((HShow)context).SetupSlideDirection(1, 0);
            return true;
        }
    }

    public class SlideDirectionVertActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            ((HShow)context).SetupSlideDirection(2, 0);
            return true;
        }
    }

    public class OutdentActor extends HslCmdActor
    {
    }

    public class IndentActor extends HslCmdActor
    {
    }

    /**
     * Both run entry points lead to runAction, which sends value 4 as item 16385 of set 624 to
     * action 33864. ParaLeftActor and ParaRightActor are the same except for values 1 and 2.
     */
    public class ParaCenterActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            return runAction(context);
        }

        public boolean run(Context context, Command cmd){
            return runAction(context);
        }

        public boolean runAction(Context context){
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            // The enabled check comes before createAction, so a disabled action returns false
            // without an action ever being created.
            boolean enable = HSLActivity.isActionEnabledByHslActionId(33864);

            if(enable == false)
                return false;

            HslAction hslAction = HSLActivity.createAction(33864);
            if (hslAction == null)
                return false;

            HncParameterSet paStySet = new HncParameterSet(624);
            paStySet.setInt(16385, 5, 4);

            boolean result = hslAction.runWithUpdatesPaused(paStySet);
            HSLActivity.releaseAction(hslAction);

            HSLActivity.HslUpdateView(263200);

            return result;
        }
    }

    public class ParaDlgActor extends HslDlgActor
    {
    }

    public class ParaLeftActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            return runAction(context);
        }

        public boolean run(Context context, Command cmd){
            return runAction(context);
        }

        public boolean runAction(Context context){
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            boolean enable = HSLActivity.isActionEnabledByHslActionId(33864);

            if(enable == false)
                return false;

            HslAction hslAction = HSLActivity.createAction(33864);
            if (hslAction == null)
                return false;

            HncParameterSet paStySet = new HncParameterSet(624);
            paStySet.setInt(16385, 5, 1);

            boolean result = hslAction.runWithUpdatesPaused(paStySet);
            HSLActivity.releaseAction(hslAction);

            HSLActivity.HslUpdateView(263200);

            return result;
        }

    }

    public class ParaRightActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            return runAction(context);
        }

        @Override
        public boolean run(Context context, Command cmd){
            return runAction(context);
        }

        public boolean runAction(Context context){
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            boolean enable = HSLActivity.isActionEnabledByHslActionId(33864);

            if(enable == false)
                return false;

            HslAction hslAction = HSLActivity.createAction(33864);
            if (hslAction == null)
                return false;

            HncParameterSet paStySet = new HncParameterSet(624);
            paStySet.setInt(16385, 5, 2);

            boolean result = hslAction.runWithUpdatesPaused(paStySet);
            HSLActivity.releaseAction(hslAction);

            HSLActivity.HslUpdateView(263200);

            return result;
        }
    }

    /**
     * Sets a picture bullet directly on action 33797's bullet sub-set. run sends a 0-based index,
     * while preview sends lParam + 1 through group action 33922.
     */
    public class PictureBulletListActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            // A view id of 0 returns false before the control type is checked. A control that is
            // neither a List nor a ListCombo leaves -1.
            if (ctrl.getViewId() == 0)
                return false;

            int nIndex = -1;
            if(ctrl instanceof List) {
                List list = (List) ctrl;
                if (list == null)
                    return false;

                nIndex = list.getSelectedIndex();
            }
            else if(ctrl instanceof ListCombo) {
                ListCombo listCombo = (ListCombo)ctrl;
                nIndex = listCombo.getSelectedIndex();
            }

            if (nIndex == -1)
                return false;

            HslAction hslAction = HSLActivity.createAction(33797);

            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paActSet);

            HncParameterSet paraBullet = null;
            // If the loaded values have no bullet sub-set, a new set 16389 is attached to paActSet
            // before its items are written.
            if (paActSet.itemExists(16389) == true)
                paraBullet = paActSet.getItemSet(16389);
            else {
                paraBullet = new HncParameterSet(16389);
                paActSet.setItemSet(16389, paraBullet);
            }

            // Item 16389 gets 0x030, and item 16385 gets the selected index; for example,
            // selection 0 sends 0.
            paraBullet.setInt(16389, 5, 0x030);
            paraBullet.setUInt(16385, 7, nIndex);

            boolean result = hslAction.runWithUpdatesPaused(paActSet);
            hslAction.release();

            // The refresh with flag 263296 happens only when the action succeeds.
            if (result == true)
                HSLActivity.HslUpdateView(263296);
            return result;
        }

        public boolean preview(LivePreviewData lpd) {
            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            int nIndex = -1;
            nIndex = (int)(lpd.getLParam());

            if (nIndex == -1)
                return false;

            // The pre-increment sends the hovered index plus one, so hovered item 0 becomes 1.
            return HSLActivity.ExecuteFrameGroupUIAction(33922, -1, ++nIndex);

        }
    }

    public class StrikeOutActor extends FontStyle
    {
    }

    public class TextShadowActor extends FontStyle
    {
    }

    public class SymbolBulletActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;
            HslAction hslAction = HSLActivity.createAction(33870);
            if (hslAction == null)
                return false;

            HncParameterSet paActSet = new HncParameterSet(624);
            if (hslAction.isDefault(paActSet) == false) {
                HSLActivity.releaseAction(hslAction);
                return false;
            }

            boolean result = hslAction.runWithUpdatesPaused(paActSet);
            HSLActivity.releaseAction(hslAction);
            HSLActivity.HslUpdateView(263296);

            return result;
        }
    }

    public class SymbolBulletDlgActor extends HslDlgActor
    {
    }

    /**
     * Uses the same index rules as NumberBulletListActor for lists and list combos, with group
     * action 33844. Buttons are told apart by id instead of always giving 1.
     */
    public class SymbolBulletListActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            int nIndex = -1;
            if(ctrl instanceof List) {
                List list = (List) ctrl;
                if (ctrl.getViewId() == 0)
                    return false;

                // The +1 is taken back for ToolBox lists, so a ToolBox selection of 2 sends 2 and
                // a workspace selection of 2 sends 3.
                int nSelectIndex = list.getSelectedIndex();
                nSelectIndex += 1;
                nIndex = nSelectIndex;

                Attribute.ContainerType containerType = ctrl.getContainerType();
                if (containerType == Attribute.ContainerType.ToolBox) {
                    nIndex = nSelectIndex - 1;
                }
            }
            else if(ctrl instanceof Button) {
                Button btn = (Button)ctrl;
                // The HEAD_1 button sends 0 and HEAD_2 sends 1. Any other button keeps -1 and
                // returns false.
                if( btn.getId() == R.string.IDC_LIST_CONTROL_HEAD_1)
                    nIndex = 0;
                else if( btn.getId() == R.string.IDC_LIST_CONTROL_HEAD_2)
                    nIndex = 1;
            }
            else if(ctrl instanceof ListCombo) {
                ListCombo listCombo = (ListCombo) ctrl;
                nIndex = listCombo.getSelectedIndex();
                nIndex++;
            }

            if (nIndex == -1)
                return false;

            if (HSLActivity.ExecuteFrameGroupUIAction(33844, -1, nIndex) == false)
                return false;

            HSLActivity.HslUpdateView(263296);

            return true;
        }

        public boolean preview(LivePreviewData lpd) {
            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            IControl control = lpd.getControl();

            if(control == null)
                return false;

            int nIndex = -1;
            nIndex = (int)(lpd.getLParam());

            if(control instanceof List) {
                if (control.getViewId() == 0)
                    return false;

                Attribute.ContainerType containerType = control.getContainerType();
                if (containerType != Attribute.ContainerType.ToolBox)
                    nIndex++;
            }
            else if(control instanceof Button) {
                // Unlike run, preview sends 1 for every Button, whatever its id.
                nIndex = 1;
            }
            else if(control instanceof ListCombo) {
                nIndex++;
            }

            if (nIndex == -1)
                return false;

            return HSLActivity.ExecuteFrameGroupUIAction(33844, -1, nIndex);

        }
    }

    /**
     * Reapplies the color held in engine color property 18. TextColorListActor and
     * SetUnderLineColorActor write that same property.
     */
    public class TextColorActor implements IActor
    {
        public boolean run(IControl pControl)
        {
            Context context = pControl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HncParameterSet paLineSet;
            boolean bResult = false;

            if(HSLActivity.isChartTextProperty() == false) {
                HslAction hslAction = HSLActivity.createAction(33796);
                if (hslAction == null)
                    return false;

                // Outside charts, the stored color is copied through its handle into a new color
                // set. That set is sent as sub-set 16386 of set 638 to action 33796.
                HncParameterSet paActSet = new HncParameterSet(638);

                paLineSet = new HncParameterSet(16386);
                HSLActivity.getEnginePropertyColorSet(18, paLineSet.handle);

                paActSet.setItemSet(16386, paLineSet);
                bResult = hslAction.runWithUpdatesPaused(paActSet);

                HSLActivity.releaseAction(hslAction);
            }
            else {
                HslAction hslAction = HSLActivity.createAction(33582);

                // The chart branch compares the stored RGB value with item 28678 of a fresh set.
                // Action 33582 runs only when they differ; when they are equal, bResult stays
                // false but the view is still refreshed.
                HncParameterSet paActionSet = new HncParameterSet(hslAction.getSetId());
                int nRGBColor = HSLActivity.getEnginePropertyColor(18);
                if (nRGBColor != paActionSet.getInt(28678)) {
                    paActionSet.setInt(28678,
                                         4, nRGBColor);

                    bResult = hslAction.runWithUpdatesPaused(paActionSet);
                }
                hslAction.release();
            }

            HSLActivity.HslUpdateView(263168);

            return bResult;
        }

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies the color chosen in a ColorPickerCtrl. A palette cell is handed to
     * HShowColorPalette. A custom color, meaning no position or a row and column of -1, is split
     * into channels.
     */
    public class TextColorListActor  implements IActor
    {
        public boolean run(IControl ctrl)
        {
            ColorPickerCtrl cp = (ColorPickerCtrl)ctrl;
            if (cp == null)
                return false;

            boolean result = true;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            if(HSLActivity.isChartTextProperty() == false) {
                HncParameterSet paParamSet = new HncParameterSet(16386);

                ColorPaletteCtrl.PalettePosition palettePosition = cp.getColorIndex();

                if (palettePosition == null || (palettePosition.getColumn() == -1 && palettePosition.getRow() == -1)) {
                    // The channels come from an ARGB int. For 0xFF336699, red is 0x33 = 51, green
                    // is 0x66 = 102 and blue is 0x99 = 153. Alpha is dropped, and item 40964 is
                    // set to 0.
                    int color = cp.getColor();
                    paParamSet.setUInt(40964, 6, 0);
                    paParamSet.setUInt(40965, 6, (color >> 16) & 0xff);
                    paParamSet.setUInt(40966, 6, (color >> 8) & 0xff);
                    paParamSet.setUInt(40967, 6, (color >> 0) & 0xff);
                } else {
                    HShowColorPalette hshowPalette = (HShowColorPalette) cp.getColorPalette();
                    if (hshowPalette != null) {
                        // A palette cell fills the set from its row and column. When
                        // getColorPalette returns null, the set is sent with no color items.
                        hshowPalette.fillColorParameterSet(palettePosition.getRow(), palettePosition.getColumn(), paParamSet);
                    }
                }

                // Non-chart colors are applied through ExecuteFrameColorChangeAction with id
                // 33820.
                result = HSLActivity.ExecuteFrameColorChangeAction(33820, paParamSet);
            }
            else {
                ColorPaletteCtrl.PalettePosition palettePosition = cp.getColorIndex();

                // Chart text needs a single RGB int. If the palette is null, the value stays 0.
                int nRGBColor = 0;

                if (palettePosition == null || (palettePosition.getColumn() == -1 && palettePosition.getRow() == -1)) {
                    nRGBColor = cp.getColor();
                } else {
                    HShowColorPalette hshowPalette = (HShowColorPalette) cp.getColorPalette();
                    if (hshowPalette != null) {
                        nRGBColor = hshowPalette.getColor(palettePosition.getRow(), palettePosition.getColumn());
                    }
                }

                HslAction hslAction = HSLActivity.createAction(33582);

                HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

                paActSet.setInt(28678,
                        4, nRGBColor);

                result = hslAction.runWithUpdatesPaused(paActSet);

                // Only the chart branch stores the chosen color in engine property 18, where
                // TextColorActor reads it later.
                HSLActivity.setEnginePropertyColor(18, nRGBColor);
                hslAction.release();
            }

            // updateView(2) on the frame runs before HslUpdateView. A missing engine or frame
            // returns false, even though the color has already been applied.
            if (FrameEngine.getInstance() == null)
                return false;

            if (FrameEngine.getInstance().getFrame() == null)
                return false;

            FrameEngine.getInstance().getFrame().updateView(2);

            HSLActivity.HslUpdateView(263168);

            return result;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            Context context = lpd.getControl().getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;
            HncParameterSet paParamSet = new HncParameterSet(16386);

            boolean bResult = false;

            // In preview, lParam holds the hovered ARGB color itself, so no palette lookup is
            // done.
            int color = (int)lpd.getLParam();

            if(HSLActivity.isChartTextProperty() == false) {
                paParamSet.setUInt(40964, 6, 0);
                paParamSet.setUInt(40965, 6, (color >> 16) & 0xff);
                paParamSet.setUInt(40966, 6, (color >> 8) & 0xff);
                paParamSet.setUInt(40967, 6, (color >> 0) & 0xff);
                bResult = HSLActivity.ExecuteFrameColorChangeAction(33820, paParamSet);
            }
            else {
                HslAction hslAction = HSLActivity.createAction(33582);
                if(hslAction == null)
                    return false;

                HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

                paActSet.setInt(28678,
                        4, color);

                bResult = hslAction.runWithUpdatesPaused(paActSet);
                hslAction.release();
            }

            return bResult;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }

    /**
     * The fixed-direction actors pass these values to setTextDirection: 2 here, 3 for 270, 0 for
     * horizontal, 1 for vertical and 5 for SeroRtl.
     */
    public class TextDirection90Actor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            return setTextDirection(HSLActivity, 2);
        }
    }

    public class TextDirection270Actor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            return setTextDirection(HSLActivity, 3);
        }
    }

    /**
     * Moves the selection's text direction to the next value. The order of values depends on
     * whether the display locale is one of the four locales tested below.
     */
    public class TextDirectionActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33097);
            if (hslAction == null)
                return false;

            Locale curLoc;
            // From API level 26 the DISPLAY-category default locale is used; older versions use
            // the plain default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                curLoc = Locale.getDefault(Locale.Category.DISPLAY);
            else
                curLoc = Locale.getDefault();

            boolean bIsCJK = false;

            // Whole locale strings are compared, so a match needs both language and country, such
            // as ko_KR or ja_JP. A bare ko locale does not match.
            if (curLoc.toString().equals(Locale.KOREA.toString()) ||
                    curLoc.toString().equals(Locale.JAPAN.toString()) ||
                    curLoc.toString().equals(Locale.CHINA.toString()) ||
                    curLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString())) {
                bIsCJK = true;
            }

            HncParameterSet paActSet = new HncParameterSet(629);
            // Reads the selection's current properties into set 629. If the read fails, the method
            // returns false and nothing runs.
            if (HSLActivity.getSelectedContentsProperties(paActSet) == false)
                return false;

            int nDirection = -1;

            // Cycle to the next text direction
            if (paActSet.itemExists(16392) == true) {
                nDirection = paActSet.getInt(16392);

                // Without bIsCJK the order is 0, 2, 3, 4, 0, and 1 also goes to 2. With bIsCJK the
                // order is 0, 1, 2, 3, 5, 0, because 5 is at least 4 and wraps to 0. When there is
                // no direction item, the first value is 2, or 1 with bIsCJK.
                if (4 <= nDirection)
                    nDirection = 0;
                else {
                    if ((bIsCJK == false) && (nDirection == 0))
                        nDirection += 2;
                    else if ((bIsCJK == true) && (nDirection == 3))
                        nDirection += 2;
                    else
                        nDirection += 1;
                }
            }
            else {
                nDirection = (bIsCJK == false) ? 2 : 1;
            }

            // A fresh set 629 is built so that only the direction item is sent, not the properties
            // read above.
            paActSet = new HncParameterSet(629);
            paActSet.setInt(16392, 5, nDirection);

            boolean result = hslAction.runWithUpdatesPaused(paActSet);
            HSLActivity.releaseAction(hslAction);

            HSLActivity.HslUpdateView(1024);

            return result;
        }
    }

    public class TextDirectionHorizActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            return setTextDirection(HSLActivity, 0);
        }
    }

    public class TextDirectionVertActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            return setTextDirection(HSLActivity, 1);
        }
    }

    /**
     * Picks 5 when the configuration language is ko, ja or zh, and 4 otherwise, including for an
     * empty language.
     */
    public class TextDirectionSeroActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            // Unlike TextDirectionActor, this reads the resource configuration's locale and
            // compares only the lower-cased language.
            Configuration conf = HSLActivity.getResources().getConfiguration();
            String scurLocal = conf.locale.getLanguage().toLowerCase();

            if (scurLocal.isEmpty())
                return setTextDirection(HSLActivity, 4);
            else if (scurLocal.equals("ko") || scurLocal.equals("ja") || scurLocal.equals("zh"))
                return setTextDirection(HSLActivity, 5);
            else
                return setTextDirection(HSLActivity, 4);
        }
    }

    public class TextDirectionSeroRtlActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            return setTextDirection(HSLActivity, 5);
        }
    }

    public class UnderlineActor extends FontStyle
    {
    }

    /**
     * Writes the selected list index + 2 as item 16388 of character sub-set 16385 of action 33796,
     * so the first entry sends 2. It returns true whatever the engine result is.
     */
    public class SetUnderLineTypeActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            List list = (List)ctrl;
            if (list == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            int nSelIndex = list.getSelectedIndex();

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paActSet);
            HncParameterSet paStySet = paActSet.getItemSet(16385);
            if (paStySet == null)
                paStySet = new HncParameterSet(16385);

            // A selection of -1 would send 1 here, because the index is not checked first.
            paStySet.setUInt(16388, 9, nSelIndex + 2);
            paActSet.setItemSet(16385, paStySet);

            hslAction.runWithUpdatesPaused(paActSet);

            hslAction.release();

            return true;
        }
    }

    /**
     * Uses the button's 0-based position in its parent panel as the background index. With an APC
     * or simple UI skin, the third button (index 2) selects background 8; with other skins it
     * selects 2.
     */
    public class WsThemeBackgroundButtonActor implements IActor
    {
        public boolean run(IControl ctrl)
        {
            if (!(ctrl instanceof Button))
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            LinearPanel pnl = (LinearPanel) ((Button) ctrl).getParentView();
            int nIndex = -1;
            for (int i = 0; i < pnl.getCount(); i++) {
                if (pnl.getAt(i) == ctrl)
                    nIndex = i;
            }

            if (nIndex == -1)
                return false;

            // APC and simple UI skins show only every fourth background
            HSLActivity.SetBackgroundByAsyncTask(ctrl.getSkin().isAPCUI() || ctrl.getSkin().isSimpleUI() ? nIndex * 4 : nIndex);
            HSLActivity.HslUpdateView(1024);
            return true;
        }

        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Shared by the direction actors: sends nDirection as item 16392 of set 629 to action 33097,
     * releases the action and refreshes with flag 262144, whatever the result.
     */
    private boolean setTextDirection(HShow HSLActivity, int nDirection)
    {
        if (HSLActivity == null)
            return false;

        HslAction HSLAction = HSLActivity.createAction(33097);
        if (HSLAction == null)
            return false;

        HncParameterSet parSet = new HncParameterSet(629);
        parSet.setInt(16392, 5, nDirection);

        boolean bResult = HSLAction.runWithUpdatesPaused(parSet);

        HSLActivity.releaseAction(HSLAction);

        // The refresh runs after release and before the result is returned, even when the action
        // failed.
        HSLActivity.HslUpdateView(262144);
        return bResult;
    }

    /**
     * Applies a font to one script slot of the character sub-set 16385. nScriptType 0 writes item
     * 16403, 1 writes 16402, and any other value writes 16404. The three Ws_Set*FontActor classes
     * call it with 0, 1 and 2.
     */
    private boolean SubWsSetFont(IControl ctrl, final int nScriptType)
    {
        Context context = ctrl.getViewContext();
        if (context == null)
            return false;
        // Local status codes; nRet only decides the boolean that is returned.
        final int SUCCESS = 0;
        final int ERROR_FAIL_ENGINE = -1;

        HShow HSLActivity = (HShow)context;
        FontListCombo pFontCombo = (FontListCombo)ctrl;
        if(pFontCombo == null)
            return false;

        if (pFontCombo.isEmpty())
            return false;

        String szFontFaceName = null;
        // Entries 0 and 1 are resolved through getFontParaString, entry 0 with the MAJOR or TITLE
        // keys and entry 1 with the MINOR or BODY keys. Any later entry is used as its own
        // caption.
        if((pFontCombo.getSelectedIndex() == 0) || (pFontCombo.getSelectedIndex() == 1))
        {
            if(nScriptType == 0) // East Asian
            {
                if (pFontCombo.getSelectedIndex() == 0)
                {
                    szFontFaceName = HSLActivity.getFontParaString("IDS_MAJOR_EA_TYPEFACE");
                    // An empty East Asian string falls back to getThemeFontName applied to the
                    // matching Latin typeface string, with false as the second argument.
                    if (szFontFaceName.compareTo("") == 0)
                    {
                        szFontFaceName = HSLActivity.getThemeFontName(HSLActivity.getFontParaString("IDS_MAJOR_LATIN_TYPEFACE"),false);
                    }
                }
                else
                {
                    szFontFaceName = HSLActivity.getFontParaString("IDS_MINOR_EA_TYPEFACE");
                    if (szFontFaceName.compareTo("") == 0)
                    {
                        szFontFaceName =HSLActivity.getThemeFontName(HSLActivity.getFontParaString("IDS_MINOR_LATIN_TYPEFACE"),false);
                    }
                }
            }
            else if(nScriptType == 1) // Latin
            {
                if (pFontCombo.getSelectedIndex() == 0)
                {
                    szFontFaceName = HSLActivity.getFontParaString("IDS_MAJOR_LATIN_TYPEFACE");
                }
                else
                {
                    szFontFaceName = HSLActivity.getFontParaString("IDS_MINOR_LATIN_TYPEFACE");
                }
            }
            else // Complex Script
            {
                if (pFontCombo.getSelectedIndex() == 0)
                {
                    szFontFaceName = HSLActivity.getFontParaString("IDS_CS_TYPEFACE_TITLE");
                   // For script type 2, a null string falls back to the fixed placeholder names.
                   // An empty string passes here, but the check after the branch rejects it.
                   if (szFontFaceName == null) {
                        szFontFaceName = "+CS Title";
                    }
                }
                else
                {
                    szFontFaceName = HSLActivity.getFontParaString("IDS_CS_TYPEFACE_BODY");
                    if (szFontFaceName == null) {
                        szFontFaceName = "+CS Body";
                    }
                }
            }
        }
        else
        {
            szFontFaceName = pFontCombo.getCurItem();
        }
        // A null or empty name returns false before any action is created.
        if ((szFontFaceName == null) || szFontFaceName.isEmpty())
            return false;
        int nRet = SUCCESS;
        HslAction pdoc = HSLActivity.createAction(33796);
        if (pdoc == null)
            return false;
        HncParameterSet paStySet = new HncParameterSet(pdoc.getSetId());
        // isDefault must succeed and its set must contain character sub-set 16385. If either check
        // fails, the action is released and false is returned.
        if(pdoc.isDefault(paStySet) == false)
        {
            HSLActivity.releaseAction(pdoc);
            return false;
        }
        else
        {
            if(paStySet.itemExists(16385) == false)
            {
                HSLActivity.releaseAction(pdoc);
                return false;
            }
            HncParameterSet charShapeHnc = paStySet.getItemSet(16385);
            if (nScriptType == 0)
            {
                charShapeHnc.setString(16403, szFontFaceName);
            }
            else if(nScriptType == 1)
            {
                charShapeHnc.setString(16402, szFontFaceName);
            }
            else
            {
                charShapeHnc.setString(16404, szFontFaceName);
            }
            paStySet.setItemSet(16385, charShapeHnc);
            boolean bRet = pdoc.runWithUpdatesPaused(paStySet);
            HSLActivity.releaseAction(pdoc);
            if(bRet == false)
            {
                nRet = ERROR_FAIL_ENGINE;
            }
        }
        // Returns true only if the engine run succeeded; nRet is not changed anywhere else.
        return (nRet == SUCCESS) ? true : false;
    }

    public class Ws_SetCsFontActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            return SubWsSetFont(ctrl, 2);
        }
    }

    public class Ws_SetEnglishFontActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            return SubWsSetFont(ctrl, 1);
        }
    }

    public class Ws_SetKoreanFontActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            return SubWsSetFont(ctrl, 0);
        }
    }

    /**
     * init(ctrl) sets up the HslDlgActor state before the dialog is shown with this actor passed
     * as its IDlgActor.
     */
    public class ChangeFontDlgActor extends HslDlgActor
    {
        public boolean run(IControl ctrl)
        {
            init(ctrl);

            ChangeFontDlg dlg = new ChangeFontDlg();
            dlg.show((IDlgActor) this);

            return true;
        }
    }

    public class EditTextActor extends HslCmdActor
    {
    }

    public class ExitEditTextActor extends HslCmdActor
    {
    }

    /**
     * Converts the spin value with ShapeWSActor.UpdateUtil.MmToLogical and writes it as float item
     * 16388 of paragraph sub-set 16384 of action 33796. If the sub-set is missing, the method
     * returns false.
     */
    public class ParaIndentGroup_ParaBeforeTextActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Spin s = (Spin)ctrl;
            if (s == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSty = paAct.getItemSet(16384);
            paSty.setFloat(16388, 10, (float)ShapeWSActor.UpdateUtil.MmToLogical(s.getCur()));

            boolean result = hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return result;
        }
    }

    /**
     * The combo index sets the sign of the first-line value, item 16387. Index 2 makes it
     * negative, index 1 makes it positive, and a zero value becomes MmToLogical(1.0) with that
     * sign. Example: 200 with index 2 becomes -200; -200 with index 2 stays -200.
     */
    public class ParaIndentGroup_ParaFirstLineActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Combo combo = (Combo)ctrl;
            if (combo == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSty = paAct.getItemSet(16384);
            int nIndex = combo.getSelectedIndex();

            double dMMToValue = 0;
            float fValue = paSty.getFloat(16387);
            float fSetValue = 0L;
            // Any other index leaves fSetValue at 0, so a non-zero value is reset to 0 and a zero
            // value leads to no run.
            if (combo.getSelectedIndex() == 2) {
                if (fValue > 0)
                {
                    fSetValue = fValue * (float)-1L;
                }
                else if (fValue == 0)
                {
                    dMMToValue = ShapeWSActor.UpdateUtil.MmToLogical(1.0);
                    fSetValue = (float)(dMMToValue * -1.0);
                }
                else
                    fSetValue = fValue;
            }
            else if  (combo.getSelectedIndex() == 1) {
                if (fValue < 0)
                {
                    fSetValue = fValue * (float)-1L;
                }
                else if (fValue == 0)
                {
                    dMMToValue = ShapeWSActor.UpdateUtil.MmToLogical(1.0);
                    fSetValue = (float)(dMMToValue);
                }
                else
                    fSetValue = fValue;
            }
            boolean result = false;
            // The action runs only when the value changes; otherwise false is returned after the
            // release.
            if (fValue != fSetValue) {
                paSty.setFloat(16387, 10, fSetValue);
                result = hslAction.runWithUpdatesPaused(paAct);
            }
            hslAction.release();

            return result;
        }
    }

    /**
     * Keeps the current sign of item 16387 and takes the size from the spin, converted by
     * MmToLogical. Example: a current -300 with spin 5 sends -MmToLogical(5). A current value of 0
     * returns false, because there is no sign to keep.
     */
    public class ParaIndentGroup_ParaValueActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Spin s = (Spin)ctrl;

            if (s == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSty = paAct.getItemSet(16384);
            float fValue = paSty.getFloat(16387);
            float fSetValue = 0.0f;

            if (fValue < 0)
                fSetValue = -(float)s.getCur();
            else if  (fValue > 0)
                fSetValue = (float)s.getCur();
            else {
                hslAction.release();
                return false;
            }

            fSetValue = (float)ShapeWSActor.UpdateUtil.MmToLogical(fSetValue);
            paSty.setFloat(16387, 10, fSetValue);

            boolean result = hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return result;
        }
    }

    /**
     * Writes 0 as item 16388 and the spin value as float item 16386 of spacing sub-set 16390. A
     * missing sub-set ends with false. ParaSpacingGroup_BeforeParaActor uses items 16387 and 16385
     * instead.
     */
    public class ParaSpacingGroup_AfterParaActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Spin s = (Spin)ctrl;
            if (s == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }

            HncParameterSet paSty = paAct.getItemSet(16384);
            if (paSty.itemExists(16390) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSet = paSty.getItemSet(16390);

            paSet.setUInt(16388, 9, 0);
            paSet.setFloat(16386, 10, (float)s.getCur());

            boolean result = hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return result;
        }
    }

    public class ParaSpacingGroup_BeforeParaActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Spin s = (Spin)ctrl;
            if (s == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }

            HncParameterSet paSty = paAct.getItemSet(16384);
            if (paSty.itemExists(16390) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSet = paSty.getItemSet(16390);
            paSet.setUInt(16387, 9, 0);
            paSet.setFloat(16385, 10, (float)s.getCur());

            boolean result = hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return result;
        }
    }

    /**
     * The spin value goes to float item 16385 of the innermost set 16389. When its type item 16384
     * is 0, the value becomes spin * 100 - 100, so 1.5 sends 50 and 1.0 sends 0. Any other type
     * sends the spin value unchanged.
     */
    public class ParaSpacingGroup_ValueActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Spin s = (Spin)ctrl;
            if (s == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }

            HncParameterSet paSty = paAct.getItemSet(16384);
            if (paSty.itemExists(16390) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSet = paSty.getItemSet(16390);
            if (paSet.itemExists(16389) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSet2 = paSet.getItemSet(16389);

            float fSpace = (float)s.getCur();
            // The getUInt result is kept in a float only for the comparison with 0.
            float fSpaceType = paSet2.getUInt(16384);
            if (fSpaceType == 0) {
                float fResultSpace = fSpace * 100 + -100;
                fSpace = fResultSpace;
            }

            paSet2.setFloat(16385, 10, fSpace);

            boolean result = hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return result;
        }
    }

    /**
     * Combo index 1 sets type 1 with value 38; any other index sets type 0 with value 1. Changing
     * the type therefore also replaces the stored value.
     */
    public class ParaSpacingGroup_TypeActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Combo combo = (Combo)ctrl;
            if (combo == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);
            if (paAct.itemExists(16384) == false) {
                hslAction.release();
                return false;
            }

            HncParameterSet paSty = paAct.getItemSet(16384);
            if (paSty.itemExists(16390) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSet = paSty.getItemSet(16390);
            if (paSet.itemExists(16389) == false) {
                hslAction.release();
                return false;
            }
            HncParameterSet paSet2 = paSet.getItemSet(16389);

            if (combo.getSelectedIndex() == 1) {
                paSet2.setUInt(16384, 9, 1);
                paSet2.setFloat(16385, 10, 38);
            } else {
                paSet2.setUInt(16384, 9, 0);
                paSet2.setFloat(16385, 10, 1);
            }

            boolean result = hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return result;
        }
    }

    public class SetKumimojiActor extends FontStyle
    {
    }


    public class SetParaLeftToRightActor extends HslCmdActor
    {
    }

    public class SetParaRightToLeftActor extends HslCmdActor
    {
    }

    public class SetHangingPunctuationActor extends HslCmdActor
    {
    }

    public class SetEastAsianLineBreakActor extends HslCmdActor
    {
    }

    public class SetLineBreakActor extends HslCmdActor
    {
    }

    public class SetTextParaDirectionActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            Combo combo = (Combo) ctrl;

            if (combo == null)
                return false;

            // Combo index 0 runs action 33913 and any other index runs 33920, both through
            // executeAction. No view refresh is requested here.
            boolean result =
                HSLActivity.executeAction(combo.getSelectedIndex() == 0 ? 33913
                : 33920);
            return result;
        }
    }

    /**
     * Writes 1 as item 16384 and the spin value as float item 16385 of sub-set 16413, under
     * character sub-set 16385 of action 33796. Sub-set 16413 is created when it is absent. true is
     * returned whatever the engine result is.
     */
    public class SetTextSpacingActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            Spin spin = (Spin) ctrl;

            if (spin == null)
                return false;

            HShow HSLActivity = (HShow) context;
            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);

            HncParameterSet paSty;

            // If the loaded values have no character sub-set, the method returns false before
            // anything is written.
            paSty = paAct.getItemSet(16385);
            if (paSty == null) {
                return false;
            }

            HncParameterSet paSet;

            if (paSty.itemExists(16413))
                paSet = paSty.getItemSet(16413);
            else
                paSet = new HncParameterSet(16413);

            if(paSet != null) {

                paSet.setUInt(16384, 9, 1);
                paSet.setFloat(16385, 10, (float) spin.getCur());

                paSty.setItemSet(16413, paSet);
            }

            paAct.setItemSet(16385, paSty);

            hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return true;
        }
    }

    /**
     * The spin value goes straight to float item 16412 of the character sub-set.
     * SetTextKerningCheckActor writes 12 to the same item when checked and 0 when not.
     */
    public class SetTextkerningActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            Spin spin = (Spin) ctrl;

            if (spin == null)
                return false;

            HShow HSLActivity = (HShow) context;
            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet(hslAction.getSetId());
            hslAction.isDefault(paAct);

            HncParameterSet paSty = paAct.getItemSet(16385);

            if (paSty == null)
                return false;

            paSty.setFloat(16412, 10, (float)spin.getCur());
            paAct.setItemSet(16385, paSty);

            hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return true;
        }
    }

    public class SetTextKerningCheckActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            Check check = (Check) ctrl;
            if (check == null)
                return false;

            HShow HSLActivity = (HShow) context;
            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paAct = new HncParameterSet (hslAction.getSetId());
            hslAction.isDefault(paAct);

            HncParameterSet paSty = paAct.getItemSet(16385);

            if (paSty == null)
                return false;

            // Only a checked state of 1 counts as checked; any other state writes 0.
            if(check.getControlChecked() == 1)
                paSty.setFloat(16412, 10, (float)12);
            else
                paSty.setFloat(16412, 10, (float)0.0);

            paAct.setItemSet(16385, paSty);

            hslAction.runWithUpdatesPaused(paAct);
            hslAction.release();

            return true;
        }
    }

    /**
     * Builds the bullet color as nested sets from the inside out. Color set 40962 holds the
     * channels; solid fill 40963 holds that set, with float 0 at item 40961; fill info 16384 holds
     * 1 at item 40962 plus the solid fill. The fill info then goes under the bullet's 16386
     * sub-set.
     */
    public class SetBulletColorActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;
            ColorPickerCtrl cp = (ColorPickerCtrl)ctrl;

            if (cp == null)
                return false;

            HslAction hslAction = HSLActivity.createAction(33797);

            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paActSet);

            HncParameterSet paBullet = paActSet.getItemSet(16389);
            if (paBullet == null) {
                hslAction.release();
                return false;
            }
            HncParameterSet paFore = paBullet.getItemSet(16386);
            if (paFore == null) {
                hslAction.release();
                return false;
            }

            int color = cp.getColor();
            HncParameterSet paSolidColorSet = new HncParameterSet(40962);
            // Color.red, green and blue take the channels from the picker's ARGB int; 0xFF00FF80
            // gives 0, 255 and 128.
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            paSolidColorSet.setUInt(40964, 6, 0);
            paSolidColorSet.setUInt(40965, 6, r);
            paSolidColorSet.setUInt(40966, 6, g);
            paSolidColorSet.setUInt(40967, 6, b);
            HncParameterSet paSolidFillSet = new HncParameterSet(40963);
            paSolidFillSet.setFloat(40961, 10, 0.0F);
            paSolidFillSet.setItemSet(40962, paSolidColorSet);
            HncParameterSet paFillInfoSet = new HncParameterSet(16384);
            paFillInfoSet.setUInt(40962, 6, 1);
            paFillInfoSet.setItemSet(40963, paSolidFillSet);
            paFore.setItemSet(16384, paFillInfoSet);

            // Each changed sub-set is written back into its parent before the run. The engine
            // result is ignored and true is returned.
            paBullet.setItemSet(16386, paFore);
            paActSet.setItemSet(16389, paBullet);

            hslAction.runWithUpdatesPaused(paActSet);

            hslAction.release();
            return true;
        }
    }

    /**
     * Shows InsertSymbolDlg in bullet-symbol mode after init(ctrl) has set up this actor.
     */
    public class SetBulletCharDlgActor extends HslDlgActor
    {
        public boolean run(IControl ctrl)
        {
            init(ctrl);

            InsertSymbolDlg dlg = new InsertSymbolDlg();
            dlg.setBulletSymbol(true);
            dlg.show(this);

            return true;
        }
    }

    /**
     * Sets int item 16417 of the character sub-set to 1 when checked and 0 otherwise. A missing
     * sub-set is created and attached, and the engine result is returned.
     */
    public class SetTextEqualizeCharacterHeightCheckActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Check pBtn = (Check) ctrl;
            if (pBtn == null) {
                return false;
            }

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;
            HslAction pdoc = HSLActivity.createAction(33796);

            HncParameterSet paStySet = new HncParameterSet(pdoc.getSetId());
            pdoc.isDefault(paStySet);
            HncParameterSet paraCharShape = paStySet.getItemSet(16385);

            if(paraCharShape == null)
            {
                paraCharShape  = new HncParameterSet(16385);
            }
            if(pBtn.getControlChecked() == 1)
            {
                paraCharShape.setInt(16417, 5, 1);

            }
            else
            {
                paraCharShape.setInt(16417, 5,  0);
            }
            paStySet.setItemSet(16385, paraCharShape);

            boolean ret = pdoc.runWithUpdatesPaused(paStySet);
            pdoc.release();
            return ret;
        }
    }

    /**
     * Writes 2 as item 16416 when checked and 0 when not. SetTextSmallCapsCheckActor writes 1 to
     * the same item, so the two checks share one value and the last one applied replaces the
     * other.
     */
    public class SetTextAllCapsCheckActor extends HslCmdActor
    {
        public boolean run(IControl ctrl)
        {
            Check check = (Check)ctrl;
            if (check == null)
                return false;

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow)context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paSet);

            HncParameterSet paSty = paSet.getItemSet(16385);
            if (paSty == null)
                paSty = new HncParameterSet(16385);

            if(check.getControlChecked() == 1)
                paSty.setUInt(16416, 9, 2);
            else
                paSty.setUInt(16416, 9, 0);

            paSet.setItemSet(16385, paSty);
            boolean result =  hslAction.runWithUpdatesPaused(paSet);
            hslAction.release();

            return result;
        }
    }

    public class SetTextSmallCapsCheckActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Check check = (Check) ctrl;
            if (check == null) {
                return false;
            }

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paSet);

            HncParameterSet paSty = paSet.getItemSet(16385);
            if (paSty == null)
                paSty = new HncParameterSet(16385);

            if(check.getControlChecked() == 1)
                paSty.setUInt(16416, 9, 1);
            else
                paSty.setUInt(16416, 9, 0);

            paSet.setItemSet(16385, paSty);
            boolean result = hslAction.runWithUpdatesPaused(paSet);
            hslAction.release();

            return result;
        }
    }

    /**
     * Builds the color set from the picker and stores it as item 0x4000 of sub-set 16387, creating
     * that sub-set with id 0x283 when absent. It then records the picker color in engine property
     * 18.
     */
    public class SetUnderLineColorActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            ColorPickerCtrl cp = (ColorPickerCtrl) ctrl;
            if (cp == null)
                return false;

            HncParameterSet paFContentsColor = new HncParameterSet(0x8004);
            // The set created on the line above is replaced by the value this call returns.
            paFContentsColor = ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) ctrl, null);

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paActSet);

            HncParameterSet paSty = paActSet.getItemSet(16387);
            if (paSty == null)
                paSty = new HncParameterSet(0x0000283);

            paSty.setItemSet(0x00004000, paFContentsColor);
            paActSet.setItemSet(16387, paSty);

            hslAction.runWithUpdatesPaused(paActSet);
            hslAction.release();

            // Storing the color in property 18 lets SetUnderLineColorButtonActor and
            // TextColorActor reapply it later.
            HSLActivity.setEnginePropertyColor(18, cp.getColor());
            return true;
        }
    }

    /**
     * Reapplies the color held in engine property 18 as the underline color, copying it into a new
     * set through its handle. It requests no refresh and returns true whenever a context exists.
     */
    public class SetUnderLineColorButtonActor extends HslCmdActor
    {
        public boolean run(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context == null)
                return false;

            HShow HSLActivity = (HShow) context;

            HncParameterSet paFContentsColor = new HncParameterSet(0x8004);

            HSLActivity.getEnginePropertyColorSet(18, paFContentsColor.handle);

            HslAction hslAction = HSLActivity.createAction(33796);

            HncParameterSet paActSet = new HncParameterSet(hslAction.getSetId());

            hslAction.isDefault(paActSet);
            HncParameterSet paSty = paActSet.getItemSet(16387);
            if (paSty == null)
                paSty = new HncParameterSet(0x0000283);

            paSty.setItemSet(0x00004000, paFContentsColor);
            paActSet.setItemSet(16387, paSty);

            hslAction.runWithUpdatesPaused(paActSet);
            hslAction.release();

            return true;
        }
    }
}
