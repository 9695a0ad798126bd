/*
 * Refreshes the state of editor controls from the current document: whether each is enabled,
 * checked, selected or visible, and what value it shows. Each updater is an IUpdater nested in
 * ViewActor. Its updateView casts the control to its concrete widget type and takes the HWrite or
 * AbstractWriteActivity from the control's context. It then queries the native WriteInterface
 * singleton (page info, story type, zoom, shapes, comments) or the default SharedPreferences, and
 * writes the result back to the control. State that outlives one call is kept in the controls
 * themselves, or in the static PageSetUpIndex of the actor-package ViewActor, which
 * PageSetUpApplyToComboUpdater both reads and rewrites. Many updaters extend FreeDrawCheckUpdater
 * to disable controls in free-draw mode, and several also disable in print preview or for story
 * types 5 and 6.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.PageSizes;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ZoomDlg;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Groups the updaters. They are non-static inner classes, so each one has to be created through an
 * instance of this outer class. None of them reads outer-instance fields.
 */
public class ViewActor {

    /**
     * Enables the button only when the inherited isFreeDrawMode check is false. The fileType
     * argument is ignored here, as it is in most updaters in this class.
     */
    public class ZoomDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {
        public ZoomDlgUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    } 

    /**
     * Checks the custom-margin button when the document's four margins match none of the four
     * preset sets that the Normal, Narrow, Moderate and Wide updaters test individually.
     */
    public class PageMarginCustomDlgUpdater implements IUpdater {
        public PageMarginCustomDlgUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            // Makes the button a toggle on each refresh, so that setChecked below can show a
            // pressed state. The guard avoids resetting a button that already toggles, and the
            // same guard recurs in the other checkable updaters.
            if (!btn.getToggle()) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            // PageInfo is an out-parameter: getPageInfo fills its fields for docId. A fresh object
            // on every refresh means nothing from an earlier document or call carries over.
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);

            // Ends true only if the margins differ from every preset. The first comparison sets
            // it, and any later full match of a preset clears it again.
            boolean bIsNotCheck = false;

            // Each preset goes through convertUnit with unit codes 2 and 0 and is truncated to int
            // before widening back to float. The comparisons below are therefore exact equality
            // against a whole number, and the document margin must equal that whole number exactly
            // to count as a match.
            float topMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float bottomMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float leftMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float rightMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);

            // First preset uses 25.4f on all four sides. A difference on any single side marks the
            // layout as not this preset.
            if ((topMargin != pageInfo.marginTop || bottomMargin != pageInfo.marginBottom || leftMargin != pageInfo.marginLeft || rightMargin != pageInfo.marginRight)) {
                bIsNotCheck = true;
            }

            topMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);
            bottomMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);
            leftMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);
            rightMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);

            // Second preset uses 12.7f on all sides, the same set the Narrow updater tests. The
            // flag is cleared only if it was set and all four sides match.
            if (bIsNotCheck && (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight)) {
                bIsNotCheck = false;
            }

            topMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            bottomMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            leftMargin = (int) UnitConverter.convertUnit(2, 19.1f, 0);
            rightMargin = (int) UnitConverter.convertUnit(2, 19.1f, 0);

            // Third preset uses 25.4f for top and bottom and 19.1f for left and right, the set the
            // Moderate updater tests.
            if (bIsNotCheck && (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight)) {
                bIsNotCheck = false;
            }

            topMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            bottomMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            leftMargin = (int) UnitConverter.convertUnit(2, 50.8f, 0);
            rightMargin = (int) UnitConverter.convertUnit(2, 50.8f, 0);

            // Fourth preset uses 25.4f for top and bottom and 50.8f for left and right, the Wide
            // set. For example, a document already on the Wide margins leaves the flag false here,
            // so Custom shows unchecked.
            if (bIsNotCheck && (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight)) {
                bIsNotCheck = false;
            }
            btn.setChecked(bIsNotCheck);
            // The enabled state depends only on print preview and is independent of the checked
            // result.
            btn.setEnabled(!activity.isPrintPreviewMode);
        }
    } 

    /**
     * Checked only when top and bottom equal the converted 25.4f and left and right equal the
     * converted 50.8f. A mismatch on any single side leaves the button unchecked.
     */
    public class PageMarginWideUpdater implements IUpdater {
        public PageMarginWideUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (!btn.getToggle()) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);

            boolean bIsCheck = false;
            float topMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float bottomMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float leftMargin = (int) UnitConverter.convertUnit(2, 50.8f, 0);
            float rightMargin = (int) UnitConverter.convertUnit(2, 50.8f, 0);

            // All four comparisons use exact equality against the truncated preset, so no
            // tolerance is applied.
            if (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight) {
                bIsCheck = true;
            }

            btn.setChecked(bIsCheck);
            btn.setEnabled(!activity.isPrintPreviewMode);
        }
    } 

    /**
     * Same four-side test as the Wide updater, with 19.1f for the left and right sides and 25.4f
     * for top and bottom.
     */
    public class PageMarginModerateUpdater implements IUpdater {
        public PageMarginModerateUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (!btn.getToggle()) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);

            boolean bIsCheck = false;
            float topMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float bottomMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float leftMargin = (int) UnitConverter.convertUnit(2, 19.1f, 0);
            float rightMargin = (int) UnitConverter.convertUnit(2, 19.1f, 0);

            if (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight) {
                bIsCheck = true;
            }

            btn.setChecked(bIsCheck);
            btn.setEnabled(!activity.isPrintPreviewMode);
        }
    } 

    /**
     * Same four-side test, with every side from 12.7f.
     */
    public class PageMarginNarrowUpdater implements IUpdater {
        public PageMarginNarrowUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (!btn.getToggle()) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);

            boolean bIsCheck = false;
            float topMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);
            float bottomMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);
            float leftMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);
            float rightMargin = (int) UnitConverter.convertUnit(2, 12.7f, 0);

            if (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight) {
                bIsCheck = true;
            }

            btn.setChecked(bIsCheck);
            btn.setEnabled(!activity.isPrintPreviewMode);
        }
    } 

    /**
     * Same four-side test, with every side from 25.4f. This is also the first set the custom
     * updater compares against.
     */
    public class PageMarginNormalUpdater implements IUpdater {
        public PageMarginNormalUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (!btn.getToggle()) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);

            boolean bIsCheck = false;
            float topMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float bottomMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float leftMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);
            float rightMargin = (int) UnitConverter.convertUnit(2, 25.4f, 0);

            if (topMargin == pageInfo.marginTop && bottomMargin == pageInfo.marginBottom && leftMargin == pageInfo.marginLeft && rightMargin == pageInfo.marginRight) {
                bIsCheck = true;
            }

            btn.setChecked(bIsCheck);
            btn.setEnabled(!activity.isPrintPreviewMode);
        }

    } 

    /**
     * Checks the button when pageInfo.portrait is true. LandscapeUpdater checks the negation of
     * the same field, so after both refresh exactly one of the pair is checked.
     */
    public class PortraitUpdater implements IUpdater {
        public PortraitUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            int docId = activity.getDocId();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);
            btn.setChecked(pageInfo.portrait);
        }
    } 

    /**
     * Checked when the page is not portrait. This mirrors PortraitUpdater, and neither updater
     * changes the enabled state.
     */
    public class LandscapeUpdater implements IUpdater {
        public LandscapeUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            int docId = activity.getDocId();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            PageInfo pageInfo = new PageInfo();
            intface.getPageInfo(docId, pageInfo);
            btn.setChecked(!pageInfo.portrait);
        }
    }  

    /**
     * Enables the page-direction control unless the story type is 5 or 6, the pair this file names
     * footnote or endnote mode. Unlike PageMarginUpdater, print preview does not disable it.
     */
    public class PageDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {

            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteInterface inter = (WriteInterface) NativeInterface.getInstance();
            int storyType = inter.getStoryType(activity.getDocId());
            // Every updater below that checks this mode compares against the same two story-type
            // values.
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6) ;

            ctrl.setControlEnabled(!bFootNoteOrEdnoteMode);
        }
    }

    /**
     * Enabled only when both hold: not in print preview, and a story type other than 5 or 6.
     */
    public class PageMarginUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteInterface inter = (WriteInterface) NativeInterface.getInstance();
            int storyType = inter.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6) ;

            ctrl.setControlEnabled(!activity.isPrintPreviewMode && !bFootNoteOrEdnoteMode);
        }
    }





    /**
     * Fills the apply-to combo with the scopes the engine offers for the current document and
     * keeps the shared PageSetUpIndex consistent with what the combo shows. Scope codes 0 to 4 map
     * to these captions: this section, this point forward, selected text, selected sections and
     * whole document. getSelectCaption and addItem use the same mapping.
     */
    public class PageSetUpApplyToComboUpdater extends FreeDrawCheckUpdater implements IUpdater {

        public PageSetUpApplyToComboUpdater ()
        {

        }

        @Override
        public void updateView(IControl ctrl, int fileType)
        {
            HWrite activity = (HWrite) ctrl.getViewContext();
            Combo box = (Combo) ctrl;

            WriteInterface inter = (WriteInterface) NativeInterface.getInstance();

            // Clearing first makes the item list equal to the engine's current list on every
            // refresh, instead of appending duplicates each time.
            box.removeItemAll();
            int[] applyArray = inter.getChangeColumnApplyToList(activity.getDocId()) ;
            addItem(box, applyArray) ;

            boolean bUsePageSetUpIndex = false ;
            // Looks for the shared PageSetUpIndex among the offered codes. A match keeps the
            // previously chosen scope selected.
            for ( int applyTo : applyArray )
            {
                if( applyTo == com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex )
                {
                    bUsePageSetUpIndex = true ;
                    break ;
                }
            }
            if ( bUsePageSetUpIndex )
            {
                // Selection is by caption text, so the string returned by getSelectCaption must
                // equal the one addItem inserted for the same code.
                box.setSelectedByCaption(getSelectCaption(box,
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex));
            }
            else
            {
                // The previous scope is not offered here. The code falls back to the first item
                // and writes that item's code back into the shared index, so that a later apply
                // uses the scope that is shown.
                Resources res = box.getContext().getResources();
                String applyToDocument = res.getString(R.string.IDS_ApplyWholeDocument);
                String applyToPoint = res.getString(R.string.IDS_ApplyThisPointForward);
                String applyToSelected = res.getString(R.string.IDS_ApplySelectedText);
                String applyToSection = res.getString(R.string.IDS_ApplyThisSection);
                String applyToSelectedSection = res.getString(R.string.IDS_ApplySelectedSections);

                // Index 0 holds the first recognised code in engine order, because addItem keeps
                // the order and skips unknown codes. Example: the list [1, 4] with PageSetUpIndex
                // 0 selects the point-forward caption, and the branch below sets the index to 1.
                box.setSelectedIndex(0);

                String  strCur = box.getItem(0).toString();
                if ( strCur != null )
                {
                    // Maps the caption back to its code by comparing it with each localized
                    // string. This is the inverse of getSelectCaption.
                    if ( strCur.equals(applyToDocument))
                    {
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 4 ;
                    }
                    else if ( strCur.equals(applyToPoint))
                    {
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 1 ;
                    }
                    else if ( strCur.equals(applyToSelected))
                    {
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 2 ;
                    }
                    else if ( strCur.equals(applyToSection))
                    {
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 0 ;
                    }
                    else if ( strCur.equals(applyToSelectedSection))
                    {
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 3 ;
                    }
                    else
                    {
                        // A caption that matches none of the five strings falls back to code 0,
                        // the same default getSelectCaption uses.
                        com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 0 ;
                    }
                }
                else
                {
                    com.lordedor.office.hwrite.editor.hwritelib.actor.ViewActor.PageSetUpIndex = 0 ;
                }
            }

            // The item list and shared index are refreshed before this enable check, so a disabled
            // combo still shows the current scopes.
            int storyType = inter.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6) ;
            // Disabled in free-draw mode and for story types 5 and 6.
            ctrl.setControlEnabled(!isFreeDrawMode(ctrl) && !bFootNoteOrEdnoteMode );
        }

        /**
         * Returns the localized caption for a scope code. Codes outside 0 to 4 keep the section
         * caption assigned before the switch. Example: 4 gives the whole-document caption, and 9
         * gives the section caption.
         */
        private String getSelectCaption(Combo box, int index)
        {
            Resources res = box.getContext().getResources();

            String applyToDocument = res.getString(R.string.IDS_ApplyWholeDocument);
            String applyToPoint = res.getString(R.string.IDS_ApplyThisPointForward);
            String applyToSelected = res.getString(R.string.IDS_ApplySelectedText);
            String applyToSection = res.getString(R.string.IDS_ApplyThisSection);
            String applyToSelectedSection = res.getString(R.string.IDS_ApplySelectedSections);

            String caption = res.getString(R.string.IDS_ApplyThisSection);
            switch (index)
            {
            case 0:
                caption = applyToSection;
                break;
            case 1:
                caption = applyToPoint;
                break;
            case 2:
                caption = applyToSelected;
                break;
            case 3:
                caption = applyToSelectedSection;
                break;
            case 4:
                caption = applyToDocument;
                break;
            default:
                break;
            }

            return caption;
        }

        /**
         * Appends one caption per code, in engine order. Codes outside 0 to 4 add nothing, so the
         * combo can end up with fewer items than applyArray has entries. Example: [0, 7, 4] adds
         * two items, section and whole document.
         */
        private void addItem(Combo combo, int[] applyArray)
        {
            Resources res = combo.getContext().getResources();
            String applyToDocument = res.getString(R.string.IDS_ApplyWholeDocument);
            String applyToPoint = res.getString(R.string.IDS_ApplyThisPointForward);
            String applyToSelected = res.getString(R.string.IDS_ApplySelectedText);
            String applyToSection = res.getString(R.string.IDS_ApplyThisSection);
            String applyToSelectedSection = res.getString(R.string.IDS_ApplySelectedSections);
            if (combo != null)
            {
                for (int i=0;i<applyArray.length;i++)
                {
                    switch (applyArray[i])
                    {
                    case 0:
                        combo.addItem(applyToSection);
                        break;
                    case 1:
                        combo.addItem(applyToPoint);
                        break;
                    case 2:
                        combo.addItem(applyToSelected);
                        break;
                    case 3:
                        combo.addItem(applyToSelectedSection);
                        break;
                    case 4:
                        combo.addItem(applyToDocument);
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows the document zoom as a percentage caption in the combo, and disables the combo in
     * free-draw mode.
     */
    public class ZoomComboUpdater extends FreeDrawCheckUpdater implements IUpdater {
        public ZoomComboUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Combo box = (Combo) ctrl;
            HWrite activity = (HWrite) box.getContext();

            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            float fZoom = intface.getZoom(activity);
            // Converts the engine's zoom factor to a whole percent through ZoomDlg, so the caption
            // is built the same way the zoom dialog builds its own values.
            int val = ZoomDlg.getZoomPercent(fZoom);

            // Below 25 percent no caption is selected here, and the combo keeps whatever selection
            // it already had.
            if (val >= 25) {
                String valStr = null;
                // When the system layout is right-to-left, the percent sign leads: 150 becomes
                // "%150" instead of "150%". Because selection matches caption text, this form has
                // to match the combo's own entries.
                boolean isUseUnicodeRToLMarkChar = LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
                if (isUseUnicodeRToLMarkChar) {
                    valStr = "%" + val;
                } else {
                    valStr = val + "%";
                }
                box.setSelectedByCaption(valStr);
            }

            // The enabled state is set after selection, so the combo shows the current zoom even
            // while it is disabled.
            box.setEnabled(!isFreeDrawMode(ctrl));
        }
    }

    /**
     * Zoom-to-100 button: enabled only outside free-draw mode, with no zoom-level test.
     */
    public class Zoom100Updater extends FreeDrawCheckUpdater implements IUpdater {
        public Zoom100Updater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    } 

    /**
     * Zoom-to-width button: enabled only outside free-draw mode, with no zoom-level test.
     */
    public class ZoomWidthUpdater extends FreeDrawCheckUpdater implements IUpdater {
        public ZoomWidthUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    } 

    /**
     * Zoom-in is enabled while the factor is below 4.0. At 4.0 or above it is greyed out.
     */
    public class ZoomIncUpdater extends FreeDrawCheckUpdater implements IUpdater {
        public ZoomIncUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            HWrite activity = (HWrite) btn.getContext();

            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            float fZoom = intface.getZoom(activity);
            btn.setEnabled(!isFreeDrawMode(ctrl) && fZoom < (float) 4.0);
        }
    } 

    /**
     * Zoom-out is enabled while the zoom is anything other than 0.25, written as two strict
     * comparisons.
     */
    public class ZoomDecUpdater extends FreeDrawCheckUpdater implements IUpdater {
        public ZoomDecUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            HWrite activity = (HWrite) btn.getContext();

            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            float fZoom = intface.getZoom(activity);
            // At exactly 0.25 both comparisons fail and the button is disabled. A NaN zoom also
            // fails both comparisons and disables it.
            btn.setEnabled(!isFreeDrawMode(ctrl) && (fZoom < (float) 0.25 || fZoom > (float) 0.25));
        }
    } 


    /**
     * Paragraph-mark toggle. Its icon is chosen by UI locale, and its checked state comes from the
     * paragraph preference or the show-all-marks preference.
     */
    public class ToggleParagraphUpdater extends FreeDrawCheckUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            AbstractWriteActivity activity = (AbstractWriteActivity) btn.getContext();
            Locale l = activity.getResources().getConfiguration().locale;
            // Locale.equals compares language, country and variant together. So ko, ko_KR, zh,
            // zh_CN, ja and ja_JP get the first icon, while zh_TW or en_US fall to the _en icon.
            if (l.equals(Locale.KOREA) || l.equals(Locale.KOREAN) || l.equals(Locale.CHINA) || l.equals(Locale.CHINESE)
                    || l.equals(Locale.JAPAN) || l.equals(Locale.JAPANESE))
                btn.setBitmapById(R.drawable.sm_toggleparagraph);
            else
                btn.setBitmapById(R.drawable.sm_toggleparagraph_en);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // Either preference alone checks the button. Example: paragraph false with
            // show-all-marks true still shows it pressed.
            btn.setChecked(preferences.getBoolean("ToggleParagraphActor", false)
                    || preferences.getBoolean("write_pref_key_show_all_marks", false));
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    }

    /**
     * Only makes the button a toggle. Its checked and enabled states are not touched here.
     */
    public class ToggleHiddenTextUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }
        }

    } 

    /**
     * Only makes the button a toggle, exactly like the hidden-text updater above. Its checked and
     * enabled states are left as they are.
     */
    public class ToggleUserDefineNewLineUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }
        }
    } 

    /**
     * Format-symbol toggle. It uses the same locale-dependent icon choice as the paragraph toggle,
     * with its own drawables.
     */
    public class ToggleFormatSymbolUpdater extends FreeDrawCheckUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            AbstractWriteActivity activity = (AbstractWriteActivity) btn.getContext();
            Locale l = activity.getResources().getConfiguration().locale;
            if (l.equals(Locale.KOREA) || l.equals(Locale.KOREAN) || l.equals(Locale.CHINA) || l.equals(Locale.CHINESE)
                    || l.equals(Locale.JAPAN) || l.equals(Locale.JAPANESE))
                btn.setBitmapById(R.drawable.sm_toggleformatsymbol);
            else
                btn.setBitmapById(R.drawable.sm_toggleformatsymbol_en);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // Checked only when the tab, space and paragraph preferences are all true, or when
            // show-all-marks is true. Example: tab and space on, paragraph off and show-all off
            // leaves it unchecked.
            btn.setChecked((preferences.getBoolean("ToggleTabActor", false)
                    && preferences.getBoolean("ToggleSpaceActor", false) && preferences.getBoolean("ToggleParagraphActor", false))
                    || preferences.getBoolean("write_pref_key_show_all_marks", false));
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    }

    /**
     * Space-mark toggle, checked from "ToggleSpaceActor" or show-all-marks, and disabled in
     * free-draw mode.
     */
    public class ToggleSpaceUpdater extends FreeDrawCheckUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            AbstractWriteActivity con = (AbstractWriteActivity) btn.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(con);
            btn.setChecked(preferences.getBoolean("ToggleSpaceActor", false)
                    || preferences.getBoolean("write_pref_key_show_all_marks", false));
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    }

    /**
     * Tab-mark toggle, checked from "ToggleTabActor" or show-all-marks, and disabled in free-draw
     * mode.
     */
    public class ToggleTabUpdater extends FreeDrawCheckUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            AbstractWriteActivity con = (AbstractWriteActivity) btn.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(con);
            btn.setChecked(preferences.getBoolean("ToggleTabActor", false)
                    || preferences.getBoolean("write_pref_key_show_all_marks", false));

            btn.setEnabled(!isFreeDrawMode(ctrl));
        }

    } 

    /**
     * Gridline toggle, checked from its own preference only. Unlike the mark toggles,
     * show-all-marks does not affect it.
     */
    public class ToggleGridlineUpdater extends FreeDrawCheckUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            AbstractWriteActivity con = (AbstractWriteActivity) btn.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(con);
            btn.setChecked(preferences.getBoolean("ToggleGridlineActor", false));
            btn.setEnabled(!isFreeDrawMode(ctrl));
        }
    } 

    /**
     * Left-margin spin. Its value is the left margin, and its maximum is the page width left over
     * after the right margin, a side gutter and a fixed 12.6. Every spin in this file converts
     * values with convertUnit codes 0 to 2.
     */
    public class PageMarginLeftSpinUpdater implements IUpdater {

        public PageMarginLeftSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float leftDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginLeft, 2);
            float rightDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginRight, 2);
            float paperWidth = UnitConverter.convertUnit(0, pageInfo.width, 2);
            float gutterWidth;
            // A gutter at the top takes up no horizontal space, so it counts toward the width
            // limit only when it sits on the side.
            if (pageInfo.gutterAtTop)
                gutterWidth = 0;
            else
                gutterWidth = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);

            // Example: width 21.0, right 2.5 and a side gutter of 1.0 give a maximum of 21.0 - 2.5
            // - 1.0 - 12.6 = 4.9. Math.abs makes a negative margin shrink the limit just as a
            // positive one does.
            spinCtrl.setMax(paperWidth - Math.abs(rightDistFromEdgeToText) - Math.abs(gutterWidth)
                    - 12.6);
            // The maximum is set before the current value, so the value is applied against the
            // newly computed limit.
            spinCtrl.setCur(leftDistFromEdgeToText);
        }
    }  

    /**
     * Mirror of the left-margin spin: the maximum subtracts the left margin instead, and the value
     * is the right margin.
     */
    public class PageMarginRightSpinUpdater implements IUpdater {

        public PageMarginRightSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float leftDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginLeft, 2);
            float rightDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginRight, 2);
            float paperWidth = UnitConverter.convertUnit(0, pageInfo.width, 2);
            float gutterWidth;
            if (pageInfo.gutterAtTop)
                gutterWidth = 0;
            else
                gutterWidth = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);

            spinCtrl.setMax(paperWidth - Math.abs(leftDistFromEdgeToText) - Math.abs(gutterWidth)
                    - 12.6);
            spinCtrl.setCur(rightDistFromEdgeToText);
        }
    }  

    /**
     * Top-margin spin. Its maximum is the page length minus the bottom margin and a top gutter,
     * with no 12.6 term in the vertical direction. Example: length 29.7, bottom 2.5 and no top
     * gutter give 27.2.
     */
    public class PageMarginTopSpinUpdater implements IUpdater {
        public PageMarginTopSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float topDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginTop, 2);
            float bottomDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginBottom, 2);
            float paperLength = UnitConverter.convertUnit(0, pageInfo.height, 2);
            float gutterWidth;
            // In this direction the gutter counts only when it sits at the top, the opposite of
            // the horizontal spins.
            if (pageInfo.gutterAtTop)
                gutterWidth = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);
            else
                gutterWidth = 0;

            spinCtrl.setMax(paperLength - Math.abs(bottomDistFromEdgeToText) - Math.abs(gutterWidth));
            spinCtrl.setCur(topDistFromEdgeToText);
        }
    }  

    /**
     * Mirror of the top-margin spin: the maximum subtracts the top margin instead, and the value
     * is the bottom margin.
     */
    public class PageMarginBottomSpinUpdater implements IUpdater {
        public PageMarginBottomSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float topDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginTop, 2);
            float bottomDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginBottom, 2);
            float paperLength = UnitConverter.convertUnit(0, pageInfo.height, 2);
            float gutterWidth;
            if (pageInfo.gutterAtTop)
                gutterWidth = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);
            else
                gutterWidth = 0;

            spinCtrl.setMax(paperLength - Math.abs(topDistFromEdgeToText) - Math.abs(gutterWidth));
            spinCtrl.setCur(bottomDistFromEdgeToText);
        }
    } 

    /**
     * Gutter spin. Its maximum depends on where the gutter sits: the page length minus top and
     * bottom when the gutter is at the top, otherwise the width minus left, right and 12.6.
     */
    public class PageMarginGutterSpinUpdater implements IUpdater {

        public PageMarginGutterSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float topDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginTop, 2);
            float bottomDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginBottom, 2);
            float paperLength = UnitConverter.convertUnit(0, pageInfo.height, 2);
            float leftDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginLeft, 2);
            float rightDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginRight, 2);
            float paperWidth = UnitConverter.convertUnit(0, pageInfo.width, 2);
            float gutterCur = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);

            // Example: a side gutter with width 21.0, left 2.5 and right 2.5 gives a maximum of
            // 3.4. A top gutter with length 29.7 and top and bottom 2.5 each gives 24.7.
            if (pageInfo.gutterAtTop)
                spinCtrl.setMax(paperLength - Math.abs(topDistFromEdgeToText) - Math.abs(bottomDistFromEdgeToText));
            else
                spinCtrl.setMax(paperWidth - Math.abs(leftDistFromEdgeToText) - Math.abs(rightDistFromEdgeToText)
                        - 12.6);

            spinCtrl.setCur(gutterCur);
        }
    } 

    /**
     * Header-distance spin. Only the current value is set here; no minimum or maximum is applied.
     */
    public class PageMarginHeaderSpinUpdater implements IUpdater {

        public PageMarginHeaderSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float marginHeaderCur = UnitConverter.convertUnit(0, pageInfo.marginHeader, 2);

            spinCtrl.setCur(marginHeaderCur);
        }
    } 

    /**
     * Footer-distance spin. Like the header spin, it sets only the current value from
     * marginFooter.
     */
    public class PageMarginFooterSpinUpdater implements IUpdater {

        public PageMarginFooterSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float marginFooterCur = UnitConverter.convertUnit(0, pageInfo.marginFooter, 2);
            spinCtrl.setCur(marginFooterCur);
        }
    } 

    /**
     * Selects the localized Top caption when the gutter is at the top, and Left otherwise. There
     * is no third position to show.
     */
    public class PageMarginGutterComboUpdater implements IUpdater {
        public PageMarginGutterComboUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Combo box = (Combo) ctrl;
            HWrite hwrite = (HWrite) box.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            Resources res = hwrite.getResources();
            if (pageInfo.gutterAtTop)
                box.setSelectedByCaption(res.getString(R.string.IDS_Top));
            else
                box.setSelectedByCaption(res.getString(R.string.IDS_Left));
        }
    }

    /**
     * Page-size combo. The list of names is filled once, and the size is then selected by matching
     * the document's rounded dimensions.
     */
    public class PageSizeComboUpdater implements IUpdater {
        public PageSizeComboUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Combo box = (Combo) ctrl;
            HWrite hwrite = (HWrite) box.getContext();
            String[] pageSizeNames = PageSizes.getPageSizeNames(hwrite);
            boolean isEmpty = box.isEmpty();

            // Items are added only while the combo is empty, taking the first 11 names. Later
            // refreshes reuse them, which keeps the indices below stable.
            if (isEmpty) {
                for (int i = 0; i < 11; i++) {
                    box.addItem(pageSizeNames[i]);
                }
            }

            // After the first fill, the selection is recomputed only when fileType is 9. Other
            // file types keep the current selection.
            if (fileType != 9 && !isEmpty) {
                return;
            }

            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            // page size rounded to one decimal place
            float paperWidth = (int) (UnitConverter.convertUnit(0, pageInfo.width, 2) * 10.0f + 0.5f) / 10.0f;
            // Rounding to one decimal lets small conversion differences still match the size
            // table. Example: 29.66 becomes 296.6 + 0.5 = 297.1, truncates to 297, and gives 29.7.
            float paperLength = (int) (UnitConverter.convertUnit(0, pageInfo.height, 2) * 10.0f + 0.5f) / 10.0f;
            // findPageSizeId receives the rounded pair together with the orientation, and returns
            // a string resource id or -1.
            int nameId = PageSizes.findPageSizeId(new float[] { paperWidth, paperLength }, pageInfo.portrait);

            // Stays -1 when no size name matches, and that -1 is passed unchanged to
            // setSelectedIndex.
            int selectedIndex = -1;
            String pageSizeName = nameId == -1 ? null : hwrite.getResources().getString(nameId);
            // The loop does not break, so if two entries share a name the later index wins.
            for (int i = 0; i < 11; i++) {
                if (pageSizeName != null && pageSizeName.equals(pageSizeNames[i])) {
                    selectedIndex = i;
                }
            }
            box.setSelectedIndex(selectedIndex);
        }
    }

    /**
     * Page-width spin. Its minimum is the left margin, right margin, side gutter and 12.6 added
     * together, the same quantity the left and right spins subtract from the width. Page width and
     * margins therefore limit each other consistently.
     */
    public class PageWidthSpinUpdater implements IUpdater {
        public PageWidthSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float leftDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginLeft, 2);
            float rightDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginRight, 2);
            float paperWidth = UnitConverter.convertUnit(0, pageInfo.width, 2);
            float gutterWidth;
            if (pageInfo.gutterAtTop)
                gutterWidth = 0;
            else
                gutterWidth = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);

            // Example: left 2.5, right 2.5, a top gutter (counted as 0 here) and 12.6 give a
            // minimum width of 17.6.
            spinCtrl.setMin(Math.abs(leftDistFromEdgeToText) + Math.abs(rightDistFromEdgeToText)
                    + Math.abs(gutterWidth) + 12.6);
            spinCtrl.setCur(paperWidth);
        }
    }  

    /**
     * Page-height spin. Its minimum is top plus bottom plus a top gutter, with no 12.6 term,
     * matching the vertical margin spins.
     */
    public class PageHeightSpinUpdater implements IUpdater {
        public PageHeightSpinUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Spin spinCtrl = (Spin) ctrl;
            HWrite activity = (HWrite) spinCtrl.getContext();
            int docId = activity.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            float topDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginTop, 2);
            float bottomDistFromEdgeToText = UnitConverter.convertUnit(0, pageInfo.marginBottom, 2);
            float paperLength = UnitConverter.convertUnit(0, pageInfo.height, 2);
            float gutterWidth;
            if (pageInfo.gutterAtTop)
                gutterWidth = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);
            else
                gutterWidth = 0;

            spinCtrl.setMin((double) (Math.abs(topDistFromEdgeToText) + Math.abs(bottomDistFromEdgeToText) + Math
                    .abs(gutterWidth)));
            spinCtrl.setCur(paperLength);
        }
    } 

    /**
     * Border color picker. A stored borderColor of 0 is shown as opaque black 0xFF000000, and only
     * the local PageInfo copy is changed.
     */
    public class PageBorderColorPickerUpdater implements IUpdater {
        public PageBorderColorPickerUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            ColorPickerCtrl cpc = (ColorPickerCtrl) ctrl;

            HWrite hwrite = (HWrite) cpc.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            if (pageInfo.borderColor == 0) {
                pageInfo.borderColor = 0xFF000000;
            }
            cpc.setColor(pageInfo.borderColor);
        }
    } 

    /**
     * Border color button, with the same 0 to opaque-black substitution as the picker above.
     */
    public class PageBorderColorButtonUpdater implements IUpdater {
        public PageBorderColorButtonUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            ColorButton ctl = (ColorButton) ctrl;

            HWrite hwrite = (HWrite) ctl.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            if (pageInfo.borderColor == 0) {
                pageInfo.borderColor = 0xFF000000;
            }
            ctl.setColor(pageInfo.borderColor);
        }
    } 

    /**
     * Border property controls are enabled only when a border style is set. A style of -1 or 0
     * disables them.
     */
    public class PageBorderPropertyControlUpdater implements IUpdater {
        public PageBorderPropertyControlUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            HWrite hwrite = (HWrite) ctrl.getViewContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            if (pageInfo.borderStyle == -1 || pageInfo.borderStyle == 0) {
                ctrl.setControlEnabled(false);
            } else {
                ctrl.setControlEnabled(true);
            }
        }
    } 

    /**
     * The None button is checked for style -1 or 0. The Box updater below uses the opposite test,
     * so exactly one of the pair is checked.
     */
    public class PageBorderNoneButtonUpdater implements IUpdater {
        public PageBorderNoneButtonUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Button btn = (Button) ctrl;
            HWrite hwrite = (HWrite) btn.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            if (pageInfo.borderStyle == -1 || pageInfo.borderStyle == 0) {
                btn.setChecked(true);
            } else {
                btn.setChecked(false);
            }
        }
    } 

    /**
     * The Box button is checked for any border style other than -1 or 0.
     */
    public class PageBorderBoxButtonUpdater implements IUpdater {
        public PageBorderBoxButtonUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

            Button btn = (Button) ctrl;
            HWrite hwrite = (HWrite) btn.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            if (pageInfo.borderStyle == -1 || pageInfo.borderStyle == 0) {
                btn.setChecked(false);
            } else {
                btn.setChecked(true);
            }
        }
    } 

    /**
     * Selects the border line type in the list by mapping the engine's style code to a list
     * position.
     */
    public class PageBorderLineTypeListUpdater implements IUpdater {
        public PageBorderLineTypeListUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            List listCtrl = (List) ctrl;

            HWrite hwrite = (HWrite) listCtrl.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            listCtrl.setSelectedIndex(getBorderLineTypeIndex(pageInfo.borderStyle));
        }

        /**
         * The mapping follows the list's order, not numeric order: 1→0, 4→1, 5→2, 6→3, 7→4, 3→5,
         * 18→6, 19→7. Any other style gives -1.
         */
        private int getBorderLineTypeIndex(int borderStyle) {

            int index;

            switch (borderStyle) {
            case 4:
                index = 1;
                break;
            case 5:
                index = 2;
                break;
            case 6:
                index = 3;
                break;
            case 7:
                index = 4;
                break;
            case 3:
                index = 5;
                break;
            case 18:
                index = 6;
                break;
            case 19:
                index = 7;
                break;
            case 1:
                index = 0;
                break;
            default:
                index = -1;
                break;
            }
            return index;
        }
    } 

    /**
     * Pen-width list. It swaps in the data source for the current border style, then selects the
     * entry for the current width.
     */
    public class PageBorderPenWidthStyleListUpdater implements IUpdater {
        public PageBorderPenWidthStyleListUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            List listCtrl = (List) ctrl;

            HWrite hwrite = (HWrite) listCtrl.getContext();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            ((WriteInterface) NativeInterface.getInstance()).getPageInfo(docId, pageInfo);

            // Styles 3, 18 and 19 each get their own width list, and every other style uses the
            // general width list.
            int borderStyle = pageInfo.borderStyle;
            DataSource ds;
            if (borderStyle == 3) {
                ds = FrameEngine.getInstance().getDataSourceManager().find("{IDD_PenWidthDoubleStyle}");
            } else if (borderStyle == 18) {
                ds = FrameEngine.getInstance().getDataSourceManager().find("{IDD_PenWidthWaveStyle}");
            } else if (borderStyle == 19) {
                ds = FrameEngine.getInstance().getDataSourceManager().find("{IDD_PenWidthWavyDoubleStyle}");
            } else {
                ds = FrameEngine.getInstance().getDataSourceManager().find("{IDD_PenWidthStyle}");
            }

            // Command images are reflected only for a data source that was found. The result of
            // find is passed to setDataSource whether or not it is null.
            if (ds != null) {
                FrameEngine.getInstance().getCommandImageManager().reflectDataSourceImage(ds, false);
            }
            listCtrl.setDataSource(ds);

            // The width index is computed against the same style, so it indexes into the list that
            // was just installed.
            listCtrl.setSelectedIndex(getWidthIndex(pageInfo.borderSize, borderStyle));
        }

        /**
         * Dispatches on style with the same three special codes used to choose the data source.
         * The two must stay in step, or the index would point into the wrong list.
         */
        private int getWidthIndex(float width, int Style) {
            int index;
            switch (Style) {
            case 3:
                index = getWidthIndexOfDouble(width);
                break;

            case 18:
                index = getWidthIndexOfWave(width);
                break;

            case 19:
                index = getWidthIndexOfWavyDouble(width);
                break;

            default:
                index = getWidthIndexOfDefault(width);
                break;
            }
            return index;
        }

        /**
         * Exact float equality against binary-exact values (0.25, 0.5, 0.75, 1.0, 1.5, 2.25, 3.0,
         * 4.5, 6.0). Example: 2.25 gives 5, while 0.3 or 2.2 gives -1.
         */
        private int getWidthIndexOfDefault(float width) {
            int index;
            if (width == 0.25f)
                index = 0;
            else if (width == 0.5f)
                index = 1;
            else if (width == 0.75f)
                index = 2;
            else if (width == 1.0f)
                index = 3;
            else if (width == 1.5f)
                index = 4;
            else if (width == 2.25f)
                index = 5;
            else if (width == 3.0f)
                index = 6;
            else if (width == 4.5f)
                index = 7;
            else if (width == 6.0f)
                index = 8;
            else
                index = -1;

            return index;
        }

        /**
         * Same table as the default list, but it stops at 3.0, so a width of 4.5 or 6.0 gives -1
         * here.
         */
        private int getWidthIndexOfDouble(float width) {
            int index;
            if (width == 0.25f)
                index = 0;
            else if (width == 0.5f)
                index = 1;
            else if (width == 0.75f)
                index = 2;
            else if (width == 1.0f)
                index = 3;
            else if (width == 1.5f)
                index = 4;
            else if (width == 2.25f)
                index = 5;
            else if (width == 3.0f)
                index = 6;
            else
                index = -1;

            return index;
        }

        /**
         * The wave list has only two entries: 0.75 gives 0, 1.5 gives 1, and anything else gives
         * -1.
         */
        private int getWidthIndexOfWave(float width) {
            int index;
            if (width == 0.75f)
                index = 0;
            else if (width == 1.5f)
                index = 1;
            else
                index = -1;

            return index;
        }

        /**
         * The wavy-double list has a single entry: only 0.75 selects it.
         */
        private int getWidthIndexOfWavyDouble(float width) {
            int index;
            if (width == 0.75f)
                index = 0;
            else
                index = -1;

            return index;
        }
    }

    /**
     * Watermark button. It is disabled in print preview, and disabled when an active shape handle
     * exists whose shape has no text box.
     */
    public class WaterMarkDlgUpdater implements IUpdater {

        public WaterMarkDlgUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btnCtrl = (Button) ctrl;
            HWrite activity = (HWrite) btnCtrl.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            boolean bTextmode = true;

            // bTextmode turns false only when both hold: a handle type other than -1, and no text
            // box on the active shape.
            if ((intface.getActiveShapeHandleType(docId) != -1)
                    && (!WriteUtils.hasTextbox(intface.getActiveShapeInfo(docId)))) {
                bTextmode = false;
            }

            btnCtrl.setEnabled(!activity.isPrintPreviewMode && bTextmode);
        }
    }

    /**
     * Enable rule for the text-direction group control, combining shape selection, text-box
     * insertion, free-draw, print preview and story type.
     */
    public class TextDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteEditorView wev = activity.getWriteEditorView();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            boolean bTextmode = false;

            // Text mode requires an active shape that has a text box and is not part of a
            // multi-selection.
            if ((intface.getActiveShapeHandleType(docId) != -1)
                    && WriteUtils.hasTextbox(intface.getActiveShapeInfo(docId)) && !intface.isShapeHandlerMultiSelected(docId))
            {
                bTextmode = true;
            }

            int storyType = intface.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6);

            boolean isFreedraw = wev.isFreedrawMode();
            boolean canInsertTextbox = intface.canInsertTextbox(activity.getDocId());

            // Example: with no text-box shape selected, the control is enabled only if
            // canInsertTextbox is false. With a single text-box shape selected, it is enabled
            // regardless of that flag, as long as the other three conditions pass.
            ctrl.setControlEnabled(!activity.isPrintPreviewMode && (bTextmode || !canInsertTextbox) && !isFreedraw && !bFootNoteOrEdnoteMode);
        }
    }

    /**
     * Horizontal text-flow button. It uses the group's enable rule, but tests getSelectedShapeInfo
     * instead of the active shape, and is checked when the flow equals LR_TB.
     */
    public class TextDirectionHorizontalUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            ShapeInfo info = new ShapeInfo();
            // ShapeInfo is filled as an out-parameter. Its mHasTextbox field later decides whose
            // flow is read.
            intface.getSelectedShapeInfo(docId, info);

            WriteEditorView wev = activity.getWriteEditorView();

            boolean bTextmode = WriteUtils.hasTextbox(info) && !intface.isShapeHandlerMultiSelected(docId);
            
            int storyType = intface.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6);
            
            boolean isFreedraw = wev.isFreedrawMode();
            boolean canInsertTextbox = intface.canInsertTextbox(activity.getDocId());

            btn.setControlEnabled(!activity.isPrintPreviewMode && (bTextmode || !canInsertTextbox) && !isFreedraw && !bFootNoteOrEdnoteMode);

            // A disabled button is forced unchecked, and the method returns before any flow is
            // read.
            if (btn.getControlEnabled() == false) {
                btn.setChecked(false);
                return;
            }

            // The flow comes from the selected text box if there is one, and from the page's
            // textFlow otherwise.
            if (info.mHasTextbox) {
                btn.setChecked(!activity.isPrintPreviewMode && info.mTextFlow == WriteConstants.TextFlow.LR_TB);
            } else {
                PageInfo pageInfo = new PageInfo();
                intface.getPageInfo(docId, pageInfo);
                btn.setChecked(!activity.isPrintPreviewMode && pageInfo.textFlow == WriteConstants.TextFlow.LR_TB);
            }
        }
    }

    /**
     * Vertical text-flow button. It has the same structure as the horizontal one and is checked
     * for TB_RL_V.
     */
    public class TextDirectionVerticalUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            ShapeInfo info = new ShapeInfo();
            intface.getSelectedShapeInfo(docId, info);

            WriteEditorView wev = activity.getWriteEditorView();

            boolean bTextmode = WriteUtils.hasTextbox(info) && !intface.isShapeHandlerMultiSelected(docId);
            
            int storyType = intface.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6);

            boolean isFreedraw = wev.isFreedrawMode();
            boolean canInsertTextbox = intface.canInsertTextbox(activity.getDocId());

            btn.setControlEnabled(!activity.isPrintPreviewMode && (bTextmode || !canInsertTextbox) && !isFreedraw && !bFootNoteOrEdnoteMode);

            if (btn.getControlEnabled() == false) {
                btn.setChecked(false);
                return;
            }

            if (info.mHasTextbox) {
                btn.setChecked(!activity.isPrintPreviewMode && info.mTextFlow == WriteConstants.TextFlow.TB_RL_V);
            } else {
                PageInfo pageInfo = new PageInfo();
                intface.getPageInfo(docId, pageInfo);
                btn.setChecked(!activity.isPrintPreviewMode && pageInfo.textFlow == WriteConstants.TextFlow.TB_RL_V);
            }
        }
    }

    /**
     * Rotate-90 button. It has the same structure, and is checked for TB_RL.
     */
    public class TextDirectionRotate90Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            ShapeInfo info = new ShapeInfo();
            intface.getSelectedShapeInfo(docId, info);

            WriteEditorView wev = activity.getWriteEditorView();

            boolean bTextmode = WriteUtils.hasTextbox(info) && !intface.isShapeHandlerMultiSelected(docId);
            
            int storyType = intface.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6);

            boolean isFreedraw = wev.isFreedrawMode();
            boolean canInsertTextbox = intface.canInsertTextbox(activity.getDocId());

            btn.setControlEnabled(!activity.isPrintPreviewMode && (bTextmode || !canInsertTextbox) && !isFreedraw && !bFootNoteOrEdnoteMode);

            if (btn.getControlEnabled() == false) {
                btn.setChecked(false);
                return;
            }

            if (info.mHasTextbox) {
                btn.setChecked(!activity.isPrintPreviewMode && info.mTextFlow == WriteConstants.TextFlow.TB_RL);
            } else {
                PageInfo pageInfo = new PageInfo();
                intface.getPageInfo(docId, pageInfo);
                btn.setChecked(!activity.isPrintPreviewMode && pageInfo.textFlow == WriteConstants.TextFlow.TB_RL);
            }
        }
    }

    /**
     * Rotate-270 button, checked for BT_LR. It has no early return after the enable step, so its
     * checked state is computed even when the button is disabled.
     */
    public class TextDirectionRotate270Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();

            ShapeInfo info = new ShapeInfo();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            intface.getSelectedShapeInfo(docId, info);

            WriteEditorView wev = activity.getWriteEditorView();

            boolean bTextmode = WriteUtils.hasTextbox(info) && !intface.isShapeHandlerMultiSelected(docId);
            
            int storyType = intface.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6);

            boolean isFreedraw = wev.isFreedrawMode();
            boolean canInsertTextbox = intface.canInsertTextbox(activity.getDocId());

            btn.setControlEnabled(!activity.isPrintPreviewMode && (bTextmode || !canInsertTextbox) && !isFreedraw && !bFootNoteOrEdnoteMode);

            if (info.mHasTextbox) {
                btn.setChecked(!activity.isPrintPreviewMode && info.mTextFlow == WriteConstants.TextFlow.BT_LR);
            } else {
                PageInfo pageInfo = new PageInfo();
                intface.getPageInfo(docId, pageInfo);
                btn.setChecked(!activity.isPrintPreviewMode && pageInfo.textFlow == WriteConstants.TextFlow.BT_LR);
            }
        }
    }

    /**
     * Asian rotate-270 button, checked for LR_TB_V. Like the rotate-270 one, it has no early
     * return after the enable step.
     */
    public class TextDirectionRotateAsian270Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            if (btn.getToggle() == false) {
                btn.setToggle(true);
            }

            HWrite activity = (HWrite) btn.getContext();

            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            ShapeInfo info = new ShapeInfo();
            intface.getSelectedShapeInfo(docId, info);

            WriteEditorView wev = activity.getWriteEditorView();

            boolean bTextmode = WriteUtils.hasTextbox(info) && !intface.isShapeHandlerMultiSelected(docId);
            
            int storyType = intface.getStoryType(activity.getDocId());
            boolean bFootNoteOrEdnoteMode = (storyType == 5 || storyType == 6);

            boolean isFreedraw = wev.isFreedrawMode();
            boolean canInsertTextbox = intface.canInsertTextbox(activity.getDocId());

            btn.setControlEnabled(!activity.isPrintPreviewMode && (bTextmode || !canInsertTextbox) && !isFreedraw && !bFootNoteOrEdnoteMode);

            if (info.mHasTextbox) {
                btn.setChecked(!activity.isPrintPreviewMode && info.mTextFlow == WriteConstants.TextFlow.LR_TB_V);
            } else {
                PageInfo pageInfo = new PageInfo();
                intface.getPageInfo(docId, pageInfo);
                btn.setChecked(!activity.isPrintPreviewMode && pageInfo.textFlow == WriteConstants.TextFlow.LR_TB_V);
            }
        }
    }

    /**
     * Page-borders dialog button. It is disabled when the active shape has no text box or several
     * shapes are selected, and it has no print-preview check.
     */
    public class PageBordersDlgUpdater implements IUpdater {
        public PageBordersDlgUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            HWrite activity = (HWrite) btn.getContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            int handlerType = intface.getActiveShapeHandleType(docId);

            boolean bUseBorder = true;

            // With no active handle (-1), bUseBorder stays true and the button is enabled.
            if (handlerType != -1) {
                boolean isShapeHaveTextBox = WriteUtils.hasTextbox(intface.getActiveShapeInfo(docId));

                if (!isShapeHaveTextBox || intface.isShapeHandlerMultiSelected(docId)) {
                    bUseBorder = false;
                }
            }

            btn.setEnabled(bUseBorder);
        }
    }

    /**
     * updateView is empty, so the full-screen control keeps whatever state it already has.
     */
    public class FullScreenUpdater implements IUpdater {
        public FullScreenUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {

        }

    } 

    /**
     * Share-text control. It is visible unless the caret is in a math container or the selection
     * contains only math.
     */
    public class ShareTextUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int fileType) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            boolean bInMath = intface.isInMathContainer(docId);
            boolean bOnlyMathSelection = intface.isOnlyMathSelection(docId);

            boolean bShow = !bInMath && !bOnlyMathSelection;

            // View.GONE removes the control from layout, rather than just hiding it as INVISIBLE
            // would.
            ctrl.setControlVisible(bShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Dictionary control, with the same visibility rule as share text.
     */
    public class DictionaryUpdater implements IUpdater {
        public DictionaryUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteInterface intface = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            boolean bInMath = intface.isInMathContainer(docId);
            boolean bOnlyMathSelection = intface.isOnlyMathSelection(docId);

            boolean bShow = !bInMath && !bOnlyMathSelection;

            ctrl.setControlVisible(bShow ? View.VISIBLE : View.GONE);

        }
    } 

    /**
     * Sets only the icon, chosen by locale with the same drawables as the format-symbol toggle.
     * The checked and enabled states are left alone.
     */
    public class ShowAndHideUpdater implements IUpdater {
        public ShowAndHideUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;
            AbstractWriteActivity activity = (AbstractWriteActivity) btn.getContext();
            Locale l = activity.getResources().getConfiguration().locale;
            if (l.equals(Locale.KOREA) || l.equals(Locale.KOREAN) || l.equals(Locale.CHINA) || l.equals(Locale.CHINESE)
                    || l.equals(Locale.JAPAN) || l.equals(Locale.JAPANESE))
                btn.setBitmapById(R.drawable.sm_toggleformatsymbol);
            else
                btn.setBitmapById(R.drawable.sm_toggleformatsymbol_en);
        }

    } 

    /**
     * Show-comments toggle. It is checked from the "AllComments" preference and enabled only when
     * the document reports at least one comment.
     */
    public class ShowAndHideCommentsUpdater implements IUpdater {
        public ShowAndHideCommentsUpdater() {
        }

        @Override
        public void updateView(IControl ctrl, int fileType) {
            Button btn = (Button) ctrl;

            HWrite activity = (HWrite) btn.getContext();
            if (!btn.getToggle()) {
                btn.setToggle(true);
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            btn.setChecked(preferences.getBoolean("AllComments", false));

            CommentInfo info = new CommentInfo();
            WriteInterface inter = (WriteInterface) NativeInterface.getInstance();
            // Because && short-circuits, info.total is read only after getCommentInfo with index 0
            // has returned true and filled info.
            btn.setEnabled((inter.getCommentInfo(activity.getDocId(), 0, info)) && (info.total > 0));
        }

    } 

    /**
     * Insert-shape panel. It fills the recent-shape list once, then enables or disables each shape
     * category container.
     */
    public class InsertShapeLinearUpdater implements IUpdater {
        /**
         * The order of this array defines the category numbering: an encoded category k selects
         * idList[k - 1].
         */
        private String[] idList = { "{IDC_LineShapeListContainer}", "{IDC_RectShapeListContainer}",
                "{IDC_BaseShapeListContainer}", "{IDC_BlockArrowShapeListContainer}", "{IDC_MathShapeListContainer}",
                "{IDC_FlowChartShapeListContainer}", "{IDC_StarShapeListContainer}", "{IDC_CalloutShapeListContainer}" };

        @Override
        public void updateView(IControl ctrl, int fileType) {
            // The activity comes from FrameEngine, not from the control's context.
            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();

            ArrayList<Integer> recentShapeList = activity.getRecentShapeList();
            // Without a recent list the method returns early, which also skips the enable pass, so
            // the containers keep their previous state.
            if (recentShapeList == null) {
                return;
            }

            LinearPanel lpCtrl = (LinearPanel) ctrl;

            ListContainer positionLc = null;
            // The first child may be wrapped in a LinearPanel. In either case its first
            // ListContainer holds the RecentList as the first item of its body.
            if (lpCtrl.getAt(0) instanceof LinearPanel) {
                positionLc = (ListContainer) ((LinearPanel) lpCtrl.getAt(0)).getAt(0);
            } else {
                positionLc = (ListContainer) lpCtrl.getAt(0);
            }
            RecentList recentList = (RecentList) positionLc.getBodyPanel().getAt(0);
            // The list is rebuilt only while it is empty, so entries are added once rather than on
            // every refresh.
            if (recentList.getItemCount() <= 0) {
                recentList.clear();

                // Walks recentShapeList from the last entry to the first. Each entry encodes
                // category * 100 + element. Example: 305 decodes to category 3, which selects
                // idList[2], and element 5.
                for (int i = recentShapeList.size(); i > 0; --i) {
                    int n = recentShapeList.get(i - 1);
                    int listPosition = n / 100;
                    int elementPosition = n % 100;
                    // The category must be below the panel's child count, and category 0 fails the
                    // decrement test. Any failing entry ends the loop, so the remaining entries
                    // are skipped.
                    if (lpCtrl.getCount() <= listPosition)
                        break;
                    if (--listPosition < 0)
                        break;

                    // Resolves the container's id from its idList name through the string manager,
                    // then looks the container up within this panel.
                    int id = FrameEngine.getInstance().getStringManager().getIdByString(lpCtrl.getViewContext(), idList[listPosition]);

                    ListContainer lc;
                    lc = (ListContainer) lpCtrl.findById(id);
                    if (lc == null)
                        break;

                    List list = (List) lc.getBodyPanel().getAt(0);
                    // An empty body is populated on demand with createChildElements, and the loop
                    // stops if it is still empty afterwards.
                    if (list == null) {
                        lc.createChildElements();
                        list = (List) lc.getBodyPanel().getAt(0);
                        if (list == null)
                            break;
                    }

                    // Adds the element at position elementPosition of the category list to the
                    // recent list.
                    recentList.add(list, elementPosition);
                }

            }
            // Clears any selection, so no recent shape appears chosen after a refresh.
            recentList.setSelectedIndex(-1);

            WriteInterface intface = activity.getWriteInterface();
            int docId = activity.getDocId();
            int storyType = intface.getStoryType(docId);
            boolean bFootNoteOrEndNoteMode = (storyType == 5 || storyType == 6);
            boolean canInsertTextbox = intface.canInsertTextbox(docId);
            int rosterCount = lpCtrl.getCount();
            // bUnable true means the containers are enabled. It starts from text-box insertion
            // being allowed outside story types 5 and 6, and is then cleared by print preview or a
            // math container.
            boolean bUnable = canInsertTextbox && !bFootNoteOrEndNoteMode;
            
            boolean inMath = intface.isInMathContainer(docId);

            if (activity.isPrintPreviewMode) {
                bUnable = false;
            }

            bUnable = bUnable && !inMath;

            // Child 0 enables positionLc, the container found above. Every other child enables its
            // own first ListContainer, whether or not that container is wrapped.
            for (int i = 0; i < rosterCount; ++i) {
                if (lpCtrl.getAt(i) instanceof LinearPanel) {
                    ListContainer slc = (ListContainer) ((LinearPanel) lpCtrl.getAt(i)).getAt(0);
                    if (i == 0)
                        positionLc.setControlEnabled(bUnable);
                    else
                        slc.setControlEnabled(bUnable);
                } else {
                    ListContainer slc = (ListContainer) lpCtrl.getAt(i);
                    if (i == 0)
                        positionLc.setControlEnabled(bUnable);
                    else
                        slc.setControlEnabled(bUnable);
                }

            }
        }
    }
}
