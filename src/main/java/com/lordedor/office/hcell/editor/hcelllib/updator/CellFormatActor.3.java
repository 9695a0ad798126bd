package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class CellFormatActor {
    /**
     * This is read once, when CellFormatActor is built. FrameEngine must already hold an HCell
     * activity at that point, because the cast fails for any other activity type. Every updater's
     * sheet view and action lookups go through this cached activity.
     */
    private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

    /**
     * Sets the button's checked state from the value at 16465, which is read only when the gate at
     * 16721 is nonzero.
     */
    public class PatternNoneCheckUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet patternalignSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            // m_Doc is fetched again from the current frame activity on every call, so between
            // calls it holds the last document seen.
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            boolean bCheck = false;
            if (hCell == null) {
                return false;
            }
            // All the updaters query the same action, 53889, with a parameter set of type 1098.
            HclAppAction patternAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (patternAction == null) {
                return false;
            }
            // A cell selection is required and editing mode must be off. Otherwise the control is
            // disabled and its checked state is left as it is.
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            // A fresh set is built on every call, so no values carry over between refreshes.
            HncParameterSet paramSet = new HncParameterSet(1098);
            // paramSet is read only after isDefault(paramSet) returns true. A false result or a
            // missing 23041 set disables the control.
            if (!patternAction.isDefault(paramSet) || (patternalignSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            int nPatternFgColor = -1;
            if (patternalignSet.getInt(16721) != 0) {
                nPatternFgColor = patternalignSet.getInt(16465);
            }
            // The value at 16465 is shifted down by one, and -1 stands for "not read". If the
            // 16721 gate is 0, the result is -1. A stored 0 also gives -1, while a stored 3 gives
            // 2. So only a stored value of 1 or more leaves the button unchecked.
            if ((nPatternFgColor != -1 ? nPatternFgColor - 1 : -1) < 0) {
                bCheck = true;
            }
            btn.setChecked(bCheck);
            return true;
        }
    }

    /**
     * Paints the color button from the value at 16466 when 16722 is present. The button is enabled
     * when a cell is selected outside editing mode and the action yields a default parameter set.
     */
    public class PatternColorButtonUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            int nPatternFgColor;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            ColorButton btn = (ColorButton) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction patternAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (patternAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!patternAction.isDefault(paramSet)) {
                return false;
            }
            HncParameterSet patternalignSet = paramSet.getItemSet(23041);
            // Unlike the other updaters, a missing 23041 set leaves this control enabled and its
            // color unchanged.
            if (patternalignSet == null) {
                return true;
            }
            // The color is only touched when 16722 exists. A zero there means no color, which
            // shows as opaque black.
            if (patternalignSet.itemExists(16722)) {
                if (patternalignSet.getInt(16722) != 0) {
                    nPatternFgColor = patternalignSet.getUInt(16466);
                } else {
                    nPatternFgColor = -1;
                }
                if (nPatternFgColor != -1) {
                    btn.setColor(CellFormatActor.this.getARGBColor(nPatternFgColor));
                } else {
                    // -16777216 is 0xFF000000, which is fully opaque black as an ARGB int.
                    btn.setColor(-16777216);
                }
            }
            // Both must be present or the control is disabled, even though its color may already
            // have been set above.
            StringManager stringMgr = FrameEngine.getInstance().getStringManager();
            WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            if (stringMgr == null || item == null) {
                return false;
            }
            Button ctrl = (Button) item.findWorkspaceItemTab().findTabItemById(stringMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}")).findById(stringMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
            if (!ctrl.getChecked()) {
                return true;
            }
            return true;
        }
    }

    /**
     * Makes the same reads and applies the same shift as PatternNoneCheckUpdater, so both buttons
     * always end with the same checked state.
     */
    public class PatternColorNoColorBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet patternalignSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            HclAppAction patternAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (patternAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!patternAction.isDefault(paramSet) || (patternalignSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            int patternForeIndex = -1;
            if (patternalignSet.getInt(16721) != 0) {
                patternForeIndex = patternalignSet.getInt(16465);
            }
            // This uses the same one-based shift as PatternNoneCheckUpdater. A stored 1 becomes 0
            // and unchecks the button. A stored 0, or a zero at 16721, ends at -1 and checks it.
            if (patternForeIndex != -1) {
                patternForeIndex--;
            }
            if (patternForeIndex >= 0) {
                btn.setChecked(false);
            } else {
                btn.setChecked(true);
            }
            return true;
        }
    }

    /**
     * Each edge-border updater has this shape. The check mark follows a nonzero value key, guarded
     * by its own existence key. The control is enabled whenever the 23041 set is available.
     */
    public class BorderLeftBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                // The existence check uses a different key from the value it guards (16660 and
                // 16404), so both keys must change together. When 16660 is absent, the checked
                // state is left as it was and the control is still enabled.
                if (borderSet.itemExists(16660)) {
                    int border_style_left = borderSet.getInt(16404);
                    if (border_style_left != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    public class BorderTopBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                // The key pair is 16659 and 16403. If 16659 is missing, the check mark stays as it
                // was but the control stays enabled.
                if (borderSet.itemExists(16659)) {
                    int border_style_top = borderSet.getInt(16403);
                    if (border_style_top != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Unlike the edge-border updaters, the inside-border ones take enablement from a flag on
     * paramSet, not from the border set alone.
     */
    public class BorderVInsideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || (borderSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            // Whether the control is enabled depends on 23062 in paramSet, not on the border set.
            // So the checked state below is still updated on a pass that returns false.
            int retVal = paramSet.getInt(23062);
            // Without a 16658 item, the button keeps whatever checked state it had from the
            // previous pass.
            if (borderSet.itemExists(16658)) {
                int pageNumTextColorTemp = borderSet.getInt(16402);
                if (pageNumTextColorTemp != 0) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
            }
            return retVal != 0;
        }
    }

    public class BorderHInsideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || (borderSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            // Whether the control is enabled depends on 23061 in paramSet, not on the border set.
            // So the checked state below is still updated on a pass that returns false.
            int retVal = paramSet.getInt(23061);
            if (borderSet.itemExists(16657)) {
                int pageNumTextColorTemp = borderSet.getInt(16401);
                if (pageNumTextColorTemp != 0) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
            }
            return retVal != 0;
        }
    }

    public class BorderBottomBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                // The key pair is 16661 and 16405. If 16661 is missing, the check mark stays as it
                // was but the control stays enabled.
                if (borderSet.itemExists(16661)) {
                    int border_style_bottom = borderSet.getInt(16405);
                    if (border_style_bottom != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    public class BorderRightBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                // The key pair is 16662 and 16406. If 16662 is missing, the check mark stays as it
                // was but the control stays enabled.
                if (borderSet.itemExists(16662)) {
                    int border_style_right = borderSet.getInt(16406);
                    if (border_style_right != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    public class BorderDiagUpBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                // The key pair is 16664 and 16408. If 16664 is missing, the check mark stays as it
                // was but the control stays enabled.
                if (borderSet.itemExists(16664)) {
                    int border_style_diag_up = borderSet.getInt(16408);
                    if (border_style_diag_up != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    public class BorderDiagDownBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                // The key pair is 16663 and 16407. If 16663 is missing, the check mark stays as it
                // was but the control stays enabled.
                if (borderSet.itemExists(16663)) {
                    int border_style_diag_down = borderSet.getInt(16407);
                    if (border_style_diag_down != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Enable-only: this updater sets no checked state. It only reports whether a selection outside
     * editing mode yields a 23041 set.
     */
    public class BorderNoneBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            HCell hCell = CellFormatActor.this.m_Activity;
            HncParameterSet borderSet = null;
            if (hCell == null) {
                return false;
            }
            if (CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() && !this.m_Doc.isEditingMode()) {
                HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
                if (borderAction == null) {
                    return false;
                }
                HncParameterSet paramSet = new HncParameterSet(1098);
                if (borderAction.isDefault(paramSet)) {
                    borderSet = paramSet.getItemSet(23041);
                }
                // A null border set disables the button, and that includes the case where
                // isDefault returned false.
                return borderSet != null;
            }
            return false;
        }
    }

    /**
     * Enable-only, with the same rule as BorderNoneBtnUpdater.
     */
    public class BorderOutSideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || paramSet.getItemSet(23041) == null) {
                return false;
            }
            return true;
        }
    }

    /**
     * Takes no checked state of its own. It reuses the 23062 and 23061 flags read by the vertical
     * and horizontal inside updaters.
     */
    public class BorderInSideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.getAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || paramSet.getItemSet(23041) == null) {
                return false;
            }
            // enabled when either inside border (vertical or horizontal) is available
            int vInside = paramSet.getInt(23062) != 0 ? 1 : 0;
            int hInside = paramSet.getInt(23061) != 0 ? 1 : 0;
            return vInside != 0 || hInside != 0;
        }
    }

    /**
     * Shows the border color held in cell property 103 on a ColorButton.
     */
    public class BorderColorBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            // When HCell.noUpdateWS is set, the button is reported enabled without any change to
            // its color. This updater never consults super.checkEnable.
            if (HCell.noUpdateWS) {
                return true;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            ColorButton btn = (ColorButton) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() && !this.m_Doc.isEditingMode()) {
                // The property is unboxed directly, so property 103 must be a non-null Integer. A
                // value of -1 falls back to opaque black instead of going through getARGBColor.
                Object boxBorderColor = CellFormatActor.this.m_Activity.mHclViewLayout.mCellProperties.getProperty(103);
                int borderColor2 = ((Integer) boxBorderColor).intValue();
                if (borderColor2 != -1) {
                    btn.setColor(CellFormatActor.this.getARGBColor(borderColor2));
                } else {
                    btn.setColor(-16777216);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Does the same as BorderColorBtnUpdater but for a ColorPickerCtrl. This one honours
     * super.checkEnable and ignores HCell.noUpdateWS.
     */
    public class BorderColorPickUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mHclDoc;
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (CellFormatActor.this.m_Activity.mHclViewLayout.mSheetView.IsCellSelected() && !this.m_Doc.isEditingMode()) {
                // The same rule applies as for the color button: property 103 must be a non-null
                // Integer, and -1 shows opaque black.
                Object boxBorderColor = CellFormatActor.this.m_Activity.mHclViewLayout.mCellProperties.getProperty(103);
                int borderColor2 = ((Integer) boxBorderColor).intValue();
                if (borderColor2 != -1) {
                    colorPicker.setColor(CellFormatActor.this.getARGBColor(borderColor2));
                } else {
                    colorPicker.setColor(-16777216);
                }
                return true;
            }
            return false;
        }
    }
}
