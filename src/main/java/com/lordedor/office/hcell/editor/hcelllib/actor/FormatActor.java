/*
 * Gathers the spreadsheet editor's formatting commands as inner actor classes that the frame
 * engine invokes from controls, live previews or commands. Most actors take the current HCell
 * activity from FrameEngine and create an HclAppAction by numeric id. They fill an
 * HncParameterSet, either from the action's defaults (isDefault) or from the inherited getDefault,
 * then overwrite a few keys, execute and release the action, and refresh the view with
 * updateViewAll. Colour, border and hatch actors first write a value with app.setProperty and then
 * run their action. Actors that look up mAid from getCmdActorMap must assign it before calling
 * init() and getDefault(). Many classes have empty bodies and take all behaviour from HclCmdActor
 * or HclDlgActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclTabView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.UnitConverter;

public class FormatActor {

    /**
     * Shared by every FormatActor instance. The default branch of both SymbolBulletListActor
     * methods reads it, passes it through InsertSymbolCommonDlg.decode and parses the result as
     * hexadecimal to get the bullet code.
     */
    private static String lastCustomString = "▶";
    /**
     * The literal values 0, 2 and 3 are the ones the bullet and numbering actors below write under
     * key 16416 (0 removes, 3 applies a symbol bullet, 2 applies numbering), though those actors
     * use the literals rather than these constants.
     */
    public static final int HWPPHD_NONE = 0;
    public static final int HWPPHD_NUMBER = 2;
    public static final int HWPPHD_BULLET = 3;

    /**
     * Applies one page margin given in millimetres. It reads the current page settings through
     * action 53264, overwrites one entry of the nested page set and hands that set to
     * doc.setPageMargin. It returns false when there is no activity, the action cannot be created,
     * the id is not one of the six known ids, or setPageMargin fails. The six PageMargin*Actor
     * classes below are its only callers and each passes a fixed id.
     */
    private boolean doSetMargin(int nItemId, double dMargin)
    {
        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) {
            return false;
        }
        // The action is used only to fill paramSet with the current values. It is released right
        // after isDefault, so everything after that works on the set alone.
        HclAppAction action = activity.mHclViewLayout.createAction(53264);
        if (action == null) {
            return false;
        }

        HncParameterSet paramSet = new HncParameterSet(1034);
        action.isDefault(paramSet);
        action.release();
        // The margins live in the nested set 1036, not in the outer set 1034. This nested set is
        // what setPageMargin receives.
        HncParameterSet setPg = paramSet.getItemSet(1036);

        // Every case writes under the same key as nItemId. The switch therefore acts as a
        // whitelist of ids 16385 through 16390, and any other id returns before the document is
        // touched.
        switch(nItemId)
        {
        case 16385: // header
            // The millimetre value is converted to document units and 0.5 is added before the int
            // cast truncates, so a positive result rounds half up. For example, a converted value
            // of 2834.6 becomes 3335.1 only if you misread it: 2834.6 + 0.5 = 2835.1, which
            // truncates to 2835.
            setPg.setInt(16385, 4, (int) ((UnitConverter.mmToHwp(dMargin))+ 0.5));
            break;
        case 16386: // top
            setPg.setInt(16386, 4, (int) ((UnitConverter.mmToHwp(dMargin))+ 0.5));
            break;
        case 16387: // left
            setPg.setInt(16387, 4, (int) ((UnitConverter.mmToHwp(dMargin))+ 0.5));
            break;
        case 16388: // right
            setPg.setInt(16388, 4, (int) ((UnitConverter.mmToHwp(dMargin))+ 0.5));
            break;
        case 16389: // bottom
            setPg.setInt(16389, 4, (int) ((UnitConverter.mmToHwp(dMargin))+ 0.5));
            break;
        case 16390: // footer
            setPg.setInt(16390, 4, (int) ((UnitConverter.mmToHwp(dMargin))+ 0.5));
            break;
        default:
            return false;
        }
        // This single-margin path passes true as the second argument, while the preset actors
        // below pass false. The view is redrawn only when the call reports success.
        if (activity.mHclViewLayout.doc.setPageMargin(setPg, true)) {
            activity.updateViewAll();
            return true;
        }
        return false;
    }

    /**
     * Has no body, so the command is handled entirely by the inherited HclCmdActor behaviour.
     */
    public class ToggleParaNumberActor extends HclCmdActor {}

    /**
     * Applies or removes a symbol bullet with action 34192 and set 1278. run takes the item from
     * the control's current selection, and preview takes it from the live-preview LParam. Both
     * then apply the same item-to-code mapping and change the document immediately.
     */
    public class SymbolBulletListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            HclAppAction actionActive = activity.mHclViewLayout.createAction(34192);
            HncParameterSet paramSet = new HncParameterSet(1278);

            // 0 removes the bullet, 1..6 are the preset bullets, anything else uses the last custom symbol
            int nItemType = 0;
            // List and ListCombo indexes are zero-based, so 1 is added. Index 0 becomes item 1,
            // the first preset. A selection of -1 (nothing selected) becomes 0, which removes the
            // bullet.
            if(control instanceof List) {
                nItemType = ((List) control).getSelectedIndex();
                nItemType = nItemType + 1;
            } else if(control instanceof Button) {
                Button cntr = (Button)control;
                if(cntr.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                    nItemType = 0;
                } else if (cntr.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                    nItemType = 1;
                }
            } else if(control instanceof ListCombo) {
                nItemType = ((ListCombo) control).getSelectedIndex();
                nItemType = nItemType + 1;
            }

            // Key 16416 carries the list kind. 0 clears the bullet. Any non-zero item writes 3 and
            // then chooses the symbol under key 16393.
            if(nItemType == 0) {
                paramSet.setUInt(16416, 6, 0);
            } else {
                paramSet.setUInt(16416, 6, 3);
                // Items 1 to 6 each write a fixed character code under 16393. Item 7 or higher,
                // reachable from the seventh list entry onward, uses the custom symbol in the
                // default branch.
                switch (nItemType) {
                    case 1:
                        paramSet.setUInt(16393, 7, 0x0000F06C);
                        break;
                    case 2:
                        paramSet.setUInt(16393, 7, 0x0000F09F);
                        break;
                    case 3:
                        paramSet.setUInt(16393, 7, 0x0000F06E);
                        break;
                    case 4:
                        paramSet.setUInt(16393, 7, 0x0000F0A7);
                        break;
                    case 5:
                        paramSet.setUInt(16393, 7, 0x0000F075);
                        break;
                    case 6:
                        paramSet.setUInt(16393, 7, 0x0000F077);
                        break;
                    default:
                        // If decoding or parsing fails, the exception is only printed and key
                        // 16393 stays unset. The action still executes with 16416 = 3. As an
                        // example of the parse, a decoded text "2022" read in base 16 gives 8226.
                        try {
                            paramSet.setUInt(16393, 7, Integer.parseInt(InsertSymbolCommonDlg.decode(lastCustomString), 16));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            // 동작을 실행한다.
            actionActive.execute(paramSet);
            // execute's result is not checked, so run reports true whether or not the document
            // accepted the change.
            actionActive.release();

            activity.updateViewAll();
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            HclAppAction actionActive = activity.mHclViewLayout.createAction(34192);
            HncParameterSet paramSet = new HncParameterSet(1278);

            int nItemType = 0;
            IControl cntr = data.getControl();
            // The LParam value gets the same +1 shift as a List selection in run, so LParam 0
            // previews the first preset.
            if(cntr instanceof List) {
                nItemType = (int)data.getLParam();
                nItemType = nItemType + 1;
            } else if(cntr instanceof Button) {
                Button button = (Button)cntr;
                if(button.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                    nItemType = 0;
                } else if (button.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                    nItemType = 1;
                }
            } else if(cntr instanceof ListCombo) {
                nItemType = (int)data.getLParam();
                nItemType = nItemType + 1;
            }

            if(nItemType == 0) {
                paramSet.setUInt(16416, 6, 0);
            } else {
                paramSet.setUInt(16416, 6, 3);
                switch (nItemType) {
                    case 1:
                        paramSet.setUInt(16393, 7, 0x0000F06C);
                        break;
                    case 2:
                        paramSet.setUInt(16393, 7, 0x0000F09F);
                        break;
                    case 3:
                        paramSet.setUInt(16393, 7, 0x0000F06E);
                        break;
                    case 4:
                        paramSet.setUInt(16393, 7, 0x0000F0A7);
                        break;
                    case 5:
                        paramSet.setUInt(16393, 7, 0x0000F075);
                        break;
                    case 6:
                        paramSet.setUInt(16393, 7, 0x0000F077);
                        break;
                    default:
                        try {
                            paramSet.setUInt(16393, 7, Integer.parseInt(InsertSymbolCommonDlg.decode(lastCustomString), 16));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            // 동작을 실행한다.
            actionActive.execute(paramSet);
            actionActive.release();

            activity.updateViewAll();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return true;
        }
    }

    /**
     * Applies or removes paragraph numbering with action 34192. Kind 2 goes under key 16416, and a
     * nested numbering set 1282 is attached under key 16435 to choose the number style.
     */
    public class NumberBulletListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            HclAppAction actionActive = activity.mHclViewLayout.createAction(34192);
            HncParameterSet paramSet = new HncParameterSet(1278);

            int nItemType = 0;
            if(control instanceof List) {
                nItemType = ((List) control).getSelectedIndex();
                nItemType = nItemType + 1;
            } else if(control instanceof Button) {
                nItemType = 1;
            }

            // nItemType is 0 only when a List has no selection (-1) or the control is neither a
            // List nor a Button. In those cases numbering is removed and no nested set is
            // attached.
            if(nItemType == 0) {
                paramSet.setUInt(16416, 6, 0);
            } else {
                paramSet.setUInt(16416, 6, 2);

                HncParameterSet numberPs = new HncParameterSet(1282);
                // Key 16497 is set to 1 for every numbering style. Only key 16499 differs between
                // items.
                numberPs.setUInt(16497, 7, 1);

                // Items 1 to 6 map to 1, 2, 4, 8, 16 and 32, that is 1 shifted left by item minus
                // one. Every higher item maps to 8192. For example, the third list entry (index 2)
                // becomes item 3 and writes 4.
                switch (nItemType) {
                    case 1:
                        numberPs.setUInt(16499, 6, 1);
                        break;
                    case 2:
                        numberPs.setUInt(16499, 6, 2);
                        break;
                    case 3:
                        numberPs.setUInt(16499, 6, 4);
                        break;
                    case 4:
                        numberPs.setUInt(16499, 6, 8);
                        break;
                    case 5:
                        numberPs.setUInt(16499, 6, 16);
                        break;
                    case 6:
                        numberPs.setUInt(16499, 6, 32);
                        break;
                    default:
                        numberPs.setUInt(16499, 6, 8192);
                        break;
                }

                // The nested set is attached only when numbering is applied. The removal case
                // sends set 1278 without it.
                paramSet.setItemSet(16435, numberPs);
            }

            // 동작을 실행한다.
            actionActive.execute(paramSet);
            actionActive.release();

            activity.updateViewAll();
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            HclAppAction actionActive = activity.mHclViewLayout.createAction(34192);
            HncParameterSet paramSet = new HncParameterSet(1278);

            int nItemType = 0;
            IControl cntr = data.getControl();
            if(cntr instanceof List) {
                // As in the symbol actor, the preview index comes from LParam and is shifted by
                // one.
                nItemType = (int)data.getLParam();
                nItemType = nItemType + 1;
            } else if(cntr instanceof Button) {
                nItemType = 1;
            }

            if(nItemType == 0) {
                paramSet.setUInt(16416, 6, 0);
            } else {
                paramSet.setUInt(16416, 6, 2);

                HncParameterSet numberPs = new HncParameterSet(1282);
                numberPs.setUInt(16497, 7, 1);

                switch (nItemType) {
                    case 1:
                        numberPs.setUInt(16499, 6, 1);
                        break;
                    case 2:
                        numberPs.setUInt(16499, 6, 2);
                        break;
                    case 3:
                        numberPs.setUInt(16499, 6, 4);
                        break;
                    case 4:
                        numberPs.setUInt(16499, 6, 8);
                        break;
                    case 5:
                        numberPs.setUInt(16499, 6, 16);
                        break;
                    case 6:
                        numberPs.setUInt(16499, 6, 32);
                        break;
                    default:
                        numberPs.setUInt(16499, 6, 8192);
                        break;
                }

                paramSet.setItemSet(16435, numberPs);
            }

            // 동작을 실행한다.
            actionActive.execute(paramSet);
            actionActive.release();

            activity.updateViewAll();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return true;
        }
    }

    // 문단 번호 설정 대화창
    public class ParaNumberDlgActor extends HclDlgActor {}

    /**
     * Sets the cell font size from a Spin control through action 53954. The set is first filled
     * with the action's defaults (isDefault), then key 28421 is overwritten with the size in
     * hundredths. Both run and preview accept only sizes greater than 0 and at most 3000.
     */
    public class FontSizeSpinActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = null;
            if(activity != null && control != null) {
                // The cast throws ClassCastException if a non-Spin control is routed here. Null
                // controls were already rejected by the enclosing check.
                Spin cntr = (Spin)control;
                if (cntr == null) {
                    return false;
                }

                double value = cntr.getCur();
                if (value <= 0) {
                    if (value > 3000) {
                        return false;
                    }
                }

                float dAfter = (float) value;

                // This is the effective range check. A size outside (0, 3000] skips the action,
                // yet run still returns true.
                if(dAfter > 0 && dAfter <= 3000) {
                    action = activity.mHclViewLayout.createAction(53954);
                    if(action == null) {
                        return false;
                    }
                    HncParameterSet pitemset = new HncParameterSet(16435);
                    action.isDefault(pitemset);
                    // The size is stored in hundredths and truncated. A spin value of 10.5 becomes
                    // 1050.
                    pitemset.setInt(28421, 4, (int)(dAfter*100));

                    action.execute(pitemset);
                    action.release();
                }
            } else {
                // False is returned only when there is no activity or no control.
                return false;
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = null;
            if(activity == null) {
                return false;
            }

            Spin cntr = (Spin)data.getControl();
            if (cntr == null) {
                return false;
            }

            double value = cntr.getCur();
            if (value <= 0) {
                if (value > 3000) {
                    return false;
                }
            }

            float dAfter = (float) value;

            if(dAfter > 0 && dAfter <= 3000) {
                action = activity.mHclViewLayout.createAction(53954);
                if(action == null) {
                    return false;
                }
                HncParameterSet pitemset = new HncParameterSet(16435);
                action.isDefault(pitemset);
                pitemset.setInt(28421, 4, (int)(dAfter*100));

                action.execute(pitemset);
                action.release();
            }
            return true;
        }
    }

    /**
     * Each of the six margin actors reads the Spin's current value as millimetres and forwards it
     * to doSetMargin with one fixed id. Because these are inner classes, they need an enclosing
     * FormatActor instance to reach doSetMargin through FormatActor.this.
     */
    public class PageMarginFooterActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            double cur = ((Spin) control).getCur();
            // Id 16390 is the footer case in doSetMargin. The boolean result of doSetMargin
            // becomes this actor's result.
            return FormatActor.this.doSetMargin(16390, cur);
        }
    }

    public class PageMarginHeaderActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            double cur = ((Spin) control).getCur();
            // Id 16385 is the header case in doSetMargin.
            return FormatActor.this.doSetMargin(16385, cur);
        }
    }

    public class PageMarginBottomActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            double cur = ((Spin) control).getCur();
            // Id 16389 is the bottom-margin case in doSetMargin.
            return FormatActor.this.doSetMargin(16389, cur);
        }
    }

    public class PageMarginTopActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            double cur = ((Spin) control).getCur();
            // Id 16386 is the top-margin case in doSetMargin.
            return FormatActor.this.doSetMargin(16386, cur);
        }
    }

    public class PageMarginRightActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            double cur = ((Spin) control).getCur();
            // Id 16388 is the right-margin case in doSetMargin.
            return FormatActor.this.doSetMargin(16388, cur);
        }
    }

    public class PageMarginLeftActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            double cur = ((Spin) control).getCur();
            // Id 16387 is the left-margin case in doSetMargin.
            return FormatActor.this.doSetMargin(16387, cur);
        }
    }

    /**
     * Replaces all margins with preset list entry 3. It uses the same default read as doSetMargin,
     * then passes the nested page set to doc.getPaperMarginListIndex before applying it with
     * setPageMargin(setPg, false).
     */
    public class PageMarginsNarrowActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            boolean result = false;
            if (frameActivity == null) {
                return false;
            }
            HclAppAction action = frameActivity.mHclViewLayout.createAction(53264);
            if (action == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1034);
            action.isDefault(paramSet);
            // The action only supplies the default values and is released before the page set is
            // used.
            action.release();
            HncParameterSet setPg = paramSet.getItemSet(1036);
            // The preset index chosen here is the only difference between the four preset actors:
            // 3 here, 2 for wide, 1 for default and 0 for the last user-defined margins.
            frameActivity.mHclViewLayout.doc.getPaperMarginListIndex(3, setPg);
            // The view is refreshed and true is returned only when setPageMargin succeeds.
            if (frameActivity.mHclViewLayout.doc.setPageMargin(setPg, false)) {
                result = true;
                frameActivity.updateViewAll();
            }
            return result;
        }
    }

    /**
     * Applies preset list entry 2 through the same read, fill and apply sequence as
     * PageMarginsNarrowActor.
     */
    public class PageMarginsWideActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            boolean result = false;
            if (frameActivity == null) {
                return false;
            }
            HclAppAction action = frameActivity.mHclViewLayout.createAction(53264);
            if (action == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1034);
            action.isDefault(paramSet);
            action.release();
            HncParameterSet setPg = paramSet.getItemSet(1036);
            frameActivity.mHclViewLayout.doc.getPaperMarginListIndex(2, setPg);
            if (frameActivity.mHclViewLayout.doc.setPageMargin(setPg, false)) {
                result = true;
                frameActivity.updateViewAll();
            }
            return result;
        }
    }

    /**
     * Applies preset list entry 1. Here updateViewAll runs before result is set, which makes no
     * difference to the outcome.
     */
    public class PageMarginsDefaultActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            boolean result = false;
            if (frameActivity == null) {
                return false;
            }
            HclAppAction action = frameActivity.mHclViewLayout.createAction(53264);
            if (action == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1034);
            action.isDefault(paramSet);
            action.release();
            HncParameterSet setPg = paramSet.getItemSet(1036);
            frameActivity.mHclViewLayout.doc.getPaperMarginListIndex(1, setPg);
            if (frameActivity.mHclViewLayout.doc.setPageMargin(setPg, false)) {
                frameActivity.updateViewAll();
                result = true;
            }
            return result;
        }
    }

    /**
     * Applies preset list entry 0 through the same sequence as the other preset actors.
     */
    public class PageMarginUserLastDefinedActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            boolean result = false;
            if (frameActivity == null) {
                return false;
            }
            HclAppAction action = frameActivity.mHclViewLayout.createAction(53264);
            if (action == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1034);
            action.isDefault(paramSet);
            action.release();
            HncParameterSet setPg = paramSet.getItemSet(1036);
            frameActivity.mHclViewLayout.doc.getPaperMarginListIndex(0, setPg);
            if (frameActivity.mHclViewLayout.doc.setPageMargin(setPg, false)) {
                result = true;
                frameActivity.updateViewAll();
            }
            return result;
        }
    }

    /**
     * Has no body and relies entirely on HclCmdActor.
     */
    public class CellLuminanceListCombo extends HclCmdActor {}

    /**
     * Previews by running the full command with the preview's control, so hovering changes the
     * document exactly as a click would.
     */
    public class NoCellLuminanceActor extends HclCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return run(data.getControl());
        }
    }

    /**
     * Like NoCellLuminanceActor, the preview simply calls run with the preview's control.
     */
    public class NoCellHatchActor extends HclCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return run(data.getControl());
        }
    }

    /**
     * Every run sets both mode flags before delegating, so the outcome never depends on what an
     * earlier call left in the shared fields.
     */
    public class ColWidthIncActor extends RowColDecIncActor {
        public ColWidthIncActor() {
            super();
        }

        @Override
        public boolean run(Context context, Command command) {
            // The flags must be set before super.run, because RowColDecIncActor.run reads them to
            // choose the limit and the direction.
            setColMode();
            setIncreaseMode();
            return super.run(context, command);
        }
    }

    public class ColWidthDecActor extends RowColDecIncActor {
        public ColWidthDecActor() {
            super();
        }

        @Override
        public boolean run(Context context, Command command) {
            // Column mode with decrease: the base run checks the current value at key 16386 minus
            // one against the column limit.
            setColMode();
            setDecreaseMode();
            return super.run(context, command);
        }
    }

    public class RowHeightIncActor extends RowColDecIncActor {
        public RowHeightIncActor() {
            super();
        }

        @Override
        public boolean run(Context context, Command command) {
            // Row mode with increase: the limit used is 409.5.
            setRowMode();
            setIncreaseMode();
            return super.run(context, command);
        }
    }

    public class RowHeightDecActor extends RowColDecIncActor {
        public RowHeightDecActor() {
            super();
        }

        @Override
        public boolean run(Context context, Command command) {
            // Row mode with decrease: the direction flag written to key 16387 will be 0.
            setRowMode();
            setDecreaseMode();
            return super.run(context, command);
        }
    }

    /**
     * Steps a row height or column width by one through the action mapped to the command name.
     * Both flags default to false (row, decrease) when this class is run directly without calling
     * the setters.
     */
    public class RowColDecIncActor extends HclCmdActor {
        private boolean mIsCol;
        private boolean mIsIncrease;

        public void setRowMode() {
            mIsCol = false;
        }

        public void setColMode() {
            mIsCol = true;
        }

        public void setIncreaseMode() {
            mIsIncrease = true;
        }

        public void setDecreaseMode() {
            mIsIncrease = false;
        }

        @Override
        public boolean run(Context context, Command command) {
            String name = command.getName();
            // The command name is the key into the actor map. A miss is logged and reported as
            // false before init is attempted.
            mAid = (Integer) getCmdActorMap().get(name);
            if (mAid == null) {
                Log.d("App", "CmdActor::run : CmdActorMap find failed. command: " + name);
                return false;
            }
            // init is called only after mAid is assigned, the same order every map-based actor in
            // this file follows.
            if (!init()) {
                Log.d("App", "CmdActor::run : init failed. command: " + name);
                return false;
            }
            HncParameterSet set = getDefault();
            // columns are limited to 255.11, rows to 409.5
            if ((mIsIncrease ? (double) (set.getFloat(16385) + 1.0F) : set.getFloat(16386) - 1.0F) > (mIsCol ? 255.11 : 409.5)) {
                return false;
            }
            // Key 16387 (type 9) carries the direction, 1 for increase and 0 for decrease. Key
            // 16388 always carries the step as the string "1".
            set.setUInt(16387, 9, mIsIncrease ? 1 : 0);
            set.setString(16388, "1");
            return execute(set);
        }
    }

    public class Para_BottomActor extends HclCmdActor {}

    public class Para_VCenterActor extends HclCmdActor {}

    public class Para_TopActor extends HclCmdActor {}

    public class CellColorActor extends HclCmdActor {}

    /**
     * Switches the tab view out of sheet-group mode and refreshes the sheet tabs. No document
     * action is executed.
     */
    public class MultiSelectSheetActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            frameActivity.mHclViewLayout.getTabView().setSheetGroupMode(false);
            frameActivity.mHclViewLayout.getTabView().refreshSheets(true);
            return true;
        }
    }

    public class SelectAllSheetsActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            HclTabView tabView = frameActivity.mHclViewLayout.getTabView();
            // selectingAll is raised before any tab is selected and is not cleared in this method.
            tabView.selectingAll = true;
            // A visibility of 0 is View.VISIBLE in Android, so hidden sheet tabs are left
            // unselected.
            for (HclTabView.TabButton button : tabView.tabButtons) {
                // only visible sheet tabs are selected
                if (button.getVisibility() == 0) {
                    button.setSelected(true, true);
                }
            }
            // Removing any queued message 4 before sending a new one keeps at most one such
            // message pending from this path, even if the actor runs repeatedly.
            tabView.scrollHandler.removeMessages(4);
            tabView.scrollHandler.sendEmptyMessage(4);
            return true;
        }
    }

    /**
     * Leaves sheet-group mode on the tab view first, then runs action 54336 with its own default
     * set. Unlike SheetGroupActor, it does not call refreshSheets.
     */
    public class SheetGroupCancelActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            frameActivity.mHclViewLayout.getTabView().setSheetGroupMode(false);
            HclAppAction action = frameActivity.mHclViewLayout.createAction(54336);
            // The set id is taken from the action, so the set always matches whatever action 54336
            // expects.
            HncParameterSet set = new HncParameterSet(action.getSetId());
            action.isDefault(set);
            action.execute(set);
            action.release();
            return true;
        }
    }

    /**
     * Enters sheet-group mode and refreshes the tabs. No document action is executed.
     */
    public class SheetGroupActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            frameActivity.mHclViewLayout.getTabView().setSheetGroupMode(true);
            frameActivity.mHclViewLayout.getTabView().refreshSheets(true);
            return true;
        }
    }

    /**
     * Clears the sheet tab colour by writing toPackedColor(0) to app property 108 and then running
     * action 53939 with its default set.
     */
    public class EmptyTabColorActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            HclAppAction action = frameActivity.mHclViewLayout.createAction(53939);
            // The property is written after the action is created but before isDefault and
            // execute, so its value is in place before the action runs.
            frameActivity.mHclViewLayout.app.setProperty(108, ColorConverter.toPackedColor(0));
            HncParameterSet set = new HncParameterSet(action.getSetId());
            action.isDefault(set);
            action.execute(set);
            action.release();
            return true;
        }
    }

    public class TabColorListActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            // The cast throws ClassCastException for a control that is not a ColorPickerCtrl. Only
            // a null control reaches the false return.
            ColorPickerCtrl ctrl = (ColorPickerCtrl) control;
            if (ctrl == null) {
                return false;
            }
            int color = ctrl.getColor();
            HclAppAction action = frameActivity.mHclViewLayout.createAction(53939);
            // The picker colour goes through ColorConverter.toPackedColor, not the byte swap used by the
            // cell colour actors.
            frameActivity.mHclViewLayout.app.setProperty(108, ColorConverter.toPackedColor(color));
            HncParameterSet set = new HncParameterSet(action.getSetId());
            action.isDefault(set);
            action.execute(set);
            action.release();
            return true;
        }
    }

    /**
     * Switches the workspace to page index 2 and redraws it, then adjusts the menu bar selection.
     * No document action runs.
     */
    public class ObjectPropertyDlgActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            Frame frame = FrameEngine.getInstance().getFrame();
            frame.getWorkspace().setSelectIndex(2);
            frame.getWorkspace().invalidateView();
            // All menu bar buttons are unselected before the last one is selected, so the general
            // unselect does not clear the button chosen on the next lines.
            frame.getFrameListener().unselectMenuBarButton();
            Button lastMenuBarButton = (Button) frame.getMenuBar().getLastMenuBarButton();
            if (lastMenuBarButton != null) {
                lastMenuBarButton.setControlSelected(true);
            }
            return true;
        }
    }

    /**
     * Has no body, so deleting rules for the whole sheet relies on HclCmdActor.
     */
    public class ConditionFormatDeleteRuleSheetActor extends HclCmdActor {}

    public class ConditionFormatDeleteRuleSelectCellActor extends HclCmdActor {}

    /**
     * Turns the picked gradation list item into a numbered command name, looks up its action id
     * and executes it with the default set after modifySet.
     */
    public class ConditionFormatGradationListActor extends HclCmdActor {
        @Override
        public boolean run(IControl control) {
            if (FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            List list = (List) control;
            if (list == null) {
                return false;
            }
            int selectedIndex = list.getSelectedIndex();
            if (selectedIndex == -1) {
                return false;
            }
            // Command names are numbered from 1. List index 0 therefore maps to
            // "ConditionFormatGradationList_1", and index 4 maps to "_5".
            selectedIndex++;
            String command = "ConditionFormatGradationList_" + Integer.toString(selectedIndex);
            mAid = (Integer) getCmdActorMap().get(command);
            if (mAid == null) {
                Log.d("App", "CmdActor::run : CmdActorMap find failed. command: " + command);
                return false;
            }
            if (!init()) {
                Log.d("App", "CmdActor::run : init failed. command: " + command);
                return false;
            }
            // The list selection is cleared only after the lookup and init succeed. A failed
            // lookup leaves the item highlighted.
            list.setSelectedIndex(-1);
            HncParameterSet set = getDefault();
            modifySet(control, set);
            return execute(set);
        }
    }

    /**
     * Maps the view ids of the gradient and solid data-bar lists to fill types 0 and 1. Each list
     * item then becomes a numbered command.
     */
    @SuppressLint("UseSparseArrays")
    public class ConditionFormatDatabarListActor extends HclCmdActor {
        private final String GRADIENTFILL;
        private final String SOLIDFILL;
        private SparseArray<Integer> ConditionFormatDatabarMap;

        /**
         * The view ids are resolved once, at construction, from the current frame activity and
         * string manager. The actor must therefore be built while both are available.
         */
        public ConditionFormatDatabarListActor() {
            GRADIENTFILL = "{IDC_DatabarGradientFill}";
            SOLIDFILL = "{IDC_DatabarSolidFill}";
            ConditionFormatDatabarMap = new SparseArray<>();
            Activity frameActivity = FrameEngine.getInstance().getFrameActivity();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            ConditionFormatDatabarMap.append(stringManager.getIdByString(frameActivity, "{IDC_DatabarGradientFill}"), 0);
            ConditionFormatDatabarMap.append(stringManager.getIdByString(frameActivity, "{IDC_DatabarSolidFill}"), 1);
        }

        @Override
        public boolean run(IControl control) {
            if (FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            List list = (List) control;
            if (list == null) {
                return false;
            }
            // A control without a view id cannot be found in the map, so it is rejected first.
            if (control.getViewId() == 0) {
                return false;
            }
            int fillType = ConditionFormatDatabarMap.get(control.getViewId()).intValue();
            int selectedIndex = list.getSelectedIndex();
            if (fillType != -1 && selectedIndex != -1) {
                selectedIndex++;
                // each fill type has six entries
                String command = "ConditionFormatDatabarList_" + Integer.toString(fillType * 6 + selectedIndex);
                mAid = (Integer) getCmdActorMap().get(command);
                if (mAid == null) {
                    Log.d("App", "CmdActor::run : CmdActorMap find failed. command: " + command);
                    return false;
                }
                if (!init()) {
                    Log.d("App", "CmdActor::run : init failed. command: " + command);
                    return false;
                }
                // As in the gradation actor, the selection is cleared only after the command
                // resolved and init succeeded.
                list.setSelectedIndex(-1);
                HncParameterSet set = getDefault();
                modifySet(control, set);
                return execute(set);
            }
            return false;
        }
    }

    /**
     * Sets the font size from an EditCombo or a Spin. Chart text receives whole points through
     * chart action 33582. Cell text receives hundredths of a point under key 28421 in the set
     * passed in. The execute override then records the cell size as app property 143.
     */
    public class FontSizeComboActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            if (control == null) {
                return;
            }
            boolean isChartText = frameActivity.IsChartTextProperty();
            // The chart action is created only when chart text is being edited. If creation fails,
            // nothing is changed.
            HclAppAction chartAction = isChartText ? frameActivity.mHclViewLayout.createAction(33582) : null;
            if (isChartText && chartAction == null) {
                return;
            }
            HncParameterSet chartSet = isChartText ? new HncParameterSet(chartAction.getSetId()) : null;
            // Dispatch compares the exact simple class name, so a subclass of EditCombo or Spin
            // with another name takes neither branch.
            if (control.getClass().getSimpleName().compareTo("EditCombo") == 0) {
                String curItem = ((EditCombo) control).getCurItem();
                // An empty entry leaves the set untouched. Parse errors are swallowed by the empty
                // catch with the same effect.
                if (curItem.isEmpty()) {
                    return;
                }
                try {
                    // For example, "11.5" gives 1150 under key 28421 for cells, or 11 under key
                    // 28674 for chart text, because the chart path truncates to whole points.
                    float parseFloat = Float.parseFloat(curItem);
                    if (frameActivity.IsChartTextProperty()) {
                        chartSet.setInt(28674, 4, (int) parseFloat);
                        chartAction.execute(chartSet);
                        chartAction.release();
                    } else {
                        set.setInt(28421, 4, (int) (parseFloat * 100.0F));
                    }
                } catch (Exception e) {}
            }
            if (control.getClass().getSimpleName().compareTo("Spin") == 0) {
                Spin spin = (Spin) control;
                try {
                    float size = (float) spin.getCur();
                    // Any value above -1 is accepted here, including 0. The chart path executes
                    // and releases immediately and returns, so the cell set is not written for
                    // chart text.
                    if (size > -1.0F) {
                        if (frameActivity.IsChartTextProperty()) {
                            chartSet.setInt(28674, 4, (int) size);
                            chartAction.execute(chartSet);
                            chartAction.release();
                            return;
                        }
                        set.setUInt(28421, 4, (int) (size * 100.0F));
                    }
                    return;
                } catch (Exception e) {}
            }
        }

        /**
         * Runs the inherited execute first. Only when it succeeds for cell text is the size read
         * back from key 28421 and stored as app property 143. For example, 1050 is stored as is.
         * Chart text returns true without touching the property.
         */
        @Override
        public boolean execute(HncParameterSet set) {
            boolean execute = super.execute(set);
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity != null && execute) {
                if (frameActivity.IsChartTextProperty()) {
                    return true;
                }
                int size = set.getInt(28421);
                if (size >= 0) {
                    frameActivity.mHclViewLayout.app.setProperty(143, size);
                }
            }
            return execute;
        }

        /**
         * Previews the combo item at the LParam index. Zero, negative or empty sizes are rejected
         * before anything is applied.
         */
        @Override
        public boolean preview(LivePreviewData data) {
            EditCombo control = (EditCombo) data.getControl();
            if (control != null && !control.isEmpty()) {
                String command = control.getCommand();
                mAid = (Integer) getCmdActorMap().get(command);
                // The item is read before the map lookup, but it is used only after mAid and init
                // have succeeded.
                String item = control.getItem((int) data.getLParam());
                if (mAid == null) {
                    return false;
                }
                if (!init()) {
                    return false;
                }
                if (item.isEmpty()) {
                    return false;
                }
                float parseFloat = Float.parseFloat(item);
                if (parseFloat <= 0.0F) {
                    return false;
                }
                // mActivity is used only after init() has returned true here, matching the order
                // the other actors use.
                if (mActivity.IsChartTextProperty()) {
                    HclAppAction action = mActivity.mHclViewLayout.createAction(33582);
                    HncParameterSet set = new HncParameterSet(action.getSetId());
                    set.setInt(28674, 4, (int) parseFloat);
                    action.execute(set);
                    action.release();
                } else {
                    // The cell preview calls the action directly instead of this class's execute,
                    // so app property 143 is not updated during preview.
                    HclAppAction action = mActivity.mHclViewLayout.createAction(53954);
                    HncParameterSet set = new HncParameterSet(16435);
                    action.isDefault(set);
                    set.setInt(28421, 4, (int) (parseFloat * 100.0F));
                    action.execute(set);
                    action.release();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the font face name for cell text (key 28420) or chart text (key 28673 through action
     * 33582). The execute override then records the face as the recent font and as app property
     * 142.
     */
    public class FaceNameFontListComboActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            IFontCombo combo = (IFontCombo) control;
            if (combo == null) {
                return;
            }
            String curItem = combo.getCurItem();
            // While HCell.mIsRunningChangedLocaleFontFace is set, the shown face name is first
            // mapped through getPreviousChangedLocaleFontFace before it is used.
            if (HCell.mIsRunningChangedLocaleFontFace) {
                curItem = frameActivity.getPreviousChangedLocaleFontFace(curItem);
            }
            if (curItem.isEmpty()) {
                return;
            }
            // Chart text is applied at once with its own action and then released. The set passed
            // in stays unchanged, so the follow-up execute override skips its bookkeeping for
            // chart text.
            if (frameActivity.IsChartTextProperty()) {
                HclAppAction action = frameActivity.mHclViewLayout.createAction(33582);
                if (action == null) {
                    return;
                }
                HncParameterSet chartSet = new HncParameterSet(action.getSetId());
                chartSet.setString(28673, curItem);
                action.execute(chartSet);
                action.release();
                return;
            }
            set.setString(28420, curItem);
        }

        /**
         * After a successful cell execute, a non-empty face name in key 28420 is saved with
         * setRecentlyFont and as app property 142.
         */
        @Override
        public boolean execute(HncParameterSet set) {
            boolean execute = super.execute(set);
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity != null && execute) {
                if (frameActivity.IsChartTextProperty()) {
                    return true;
                }
                String faceName = set.getString(28420);
                if (!faceName.isEmpty()) {
                    frameActivity.setRecentlyFont(faceName);
                    frameActivity.mHclViewLayout.app.setProperty(142, faceName);
                }
            }
            return execute;
        }

        /**
         * Previews the face at the LParam index, with the same locale mapping as modifySet.
         */
        @Override
        public boolean preview(LivePreviewData data) {
            IFontCombo control = (IFontCombo) data.getControl();
            if (control == null) {
                return false;
            }
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            String item = control.getItem((int) data.getLParam());
            if (HCell.mIsRunningChangedLocaleFontFace) {
                item = frameActivity.getPreviousChangedLocaleFontFace(item);
            }
            if (item.isEmpty()) {
                return false;
            }
            String command = control.getCommand();
            mAid = (Integer) getCmdActorMap().get(command);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            if (frameActivity.IsChartTextProperty()) {
                HclAppAction action = mActivity.mHclViewLayout.createAction(33582);
                if (action == null) {
                    return false;
                }
                HncParameterSet set = new HncParameterSet(action.getSetId());
                set.setString(28673, item);
                action.execute(set);
            } else {
                // The cell preview goes through this class's execute, so, unlike the size preview,
                // it also updates the recent font and property 142.
                HncParameterSet set = getDefault();
                set.setString(28420, item);
                execute(set);
            }
            return true;
        }
    }

    public class CurrencyActor extends HclCmdActor {}

    /**
     * Before merging, asks doc.isOneMoreValueCell whether the merge needs confirmation. With state
     * 0 it merges at once through the inherited run. Otherwise it shows a Yes/No/Cancel box and
     * returns true immediately, so the return value does not reflect what the user chooses.
     */
    public class MergeCellDefaultActor extends HclCmdActor {
        @Override
        public boolean run(IControl final_control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int mergeState = activity.mHclViewLayout.doc.isOneMoreValueCell();
            if (mergeState != 0) {
                Resources resources = activity.getResources();
                String message = resources.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_MERGE_CELLS_NOSTRING);
                MessageBox.Builder builder = new MessageBox.Builder(activity, FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.ErrorType,
                        resources.getString(R.string.IDS_HCellMessageBoxTitle), message);
                builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                        // Positive runs the merge as is. Negative first calls setMergeCellString
                        // and then merges. Any other button, such as cancel, does nothing.
                        if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                            MergeCellDefaultActor.this.runAction(final_control);
                            return;
                        }
                        if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                            activity.mHclViewLayout.doc.setMergeCellString();
                            MergeCellDefaultActor.this.runAction(final_control);
                            return;
                        }
                    }
                });
                // With state 2 the Negative button is disabled, leaving only the plain merge or
                // cancel.
                if (mergeState == 2) {
                    builder.getButton(MessageBox.MessageBoxButtonType.NegativeType).setControlEnabled(false);
                }
                builder.show();
                return true;
            }
            return super.run(final_control);
        }

        /**
         * Lets the listener reach the inherited run. Calling this class's run from the listener
         * would show the confirmation box again instead of merging.
         */
        public boolean runAction(IControl control) {
            return super.run(control);
        }
    }

    /**
     * Uses the same confirmation flow as MergeCellDefaultActor, ending in this class's inherited
     * command.
     */
    public class MergeAcrossActor extends HclCmdActor {
        @Override
        public boolean run(IControl final_control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int mergeState = activity.mHclViewLayout.doc.isOneMoreValueCell();
            if (mergeState != 0) {
                Resources resources = activity.getResources();
                String message = resources.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_MERGE_CELLS_NOSTRING);
                MessageBox.Builder builder = new MessageBox.Builder(activity, FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.ErrorType,
                        resources.getString(R.string.IDS_HCellMessageBoxTitle), message);
                builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                        if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                            MergeAcrossActor.this.runAction(final_control);
                            return;
                        }
                        if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                            activity.mHclViewLayout.doc.setMergeCellString();
                            MergeAcrossActor.this.runAction(final_control);
                            return;
                        }
                    }
                });
                if (mergeState == 2) {
                    builder.getButton(MessageBox.MessageBoxButtonType.NegativeType).setControlEnabled(false);
                }
                builder.show();
                return true;
            }
            return super.run(final_control);
        }

        /**
         * Bypasses the confirmation by calling the inherited run directly.
         */
        public boolean runAction(IControl control) {
            return super.run(control);
        }
    }

    /**
     * Uses the same confirmation flow as MergeCellDefaultActor, ending in this class's inherited
     * command.
     */
    public class MergeCellCenterActor extends HclCmdActor {
        @Override
        public boolean run(IControl final_control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int mergeState = activity.mHclViewLayout.doc.isOneMoreValueCell();
            if (mergeState != 0) {
                Resources resources = activity.getResources();
                String message = resources.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_MERGE_CELLS_NOSTRING);
                MessageBox.Builder builder = new MessageBox.Builder(activity, FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.ErrorType,
                        resources.getString(R.string.IDS_HCellMessageBoxTitle), message);
                builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                        if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                            MergeCellCenterActor.this.runAction(final_control);
                            return;
                        }
                        if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                            activity.mHclViewLayout.doc.setMergeCellString();
                            MergeCellCenterActor.this.runAction(final_control);
                            return;
                        }
                    }
                });
                if (mergeState == 2) {
                    builder.getButton(MessageBox.MessageBoxButtonType.NegativeType).setControlEnabled(false);
                }
                builder.show();
                return true;
            }
            return super.run(final_control);
        }

        /**
         * Bypasses the confirmation by calling the inherited run directly.
         */
        public boolean runAction(IControl control) {
            return super.run(control);
        }
    }

    /**
     * Passes the picked border style index to the document as app property 127. After a successful
     * run, it marks the popup holding the list so that it dismisses at the end point.
     */
    public class CellBorderStyleListActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            List list = (List) control;
            if (list == null) {
                return;
            }
            int selectedIndex = list.getSelectedIndex();
            // A list with no selection leaves property 127 unchanged.
            if (selectedIndex == -1) {
                return;
            }
            frameActivity.mHclViewLayout.app.setProperty(127, selectedIndex);
        }

        @Override
        public boolean run(IControl control) {
            boolean run = super.run(control);
            if (run) {
                Popup popupFromControl = FrameEngine.getInstance().getFrame().getPopupManager()
                        .getPopupFromControl(control);
                if (popupFromControl != null) {
                    // This is done only after a successful run, so a failed command leaves the
                    // popup's dismissal behaviour as it was.
                    popupFromControl.setEndPointDismiss(true);
                }
            }
            return run;
        }
    }

    public class CellFormatCommaStyleActor extends HclCmdActor {}

    public class FitCellActor extends HclCmdActor {}

    /**
     * Routes execution through HCell.executeAction with action 53980, passing itself as the
     * listener. It reports itself as not cancelable, and both callbacks are empty.
     */
    public class WordWrapActor extends HclCmdActor implements HCell.ActionListener {
        @Override
        public boolean execute(HncParameterSet set) {
            return ((HCell) FrameEngine.getInstance().getFrameActivity()).executeAction(53980, set, this, true);
        }

        @Override
        public boolean isCancelable() {
            return false;
        }

        @Override
        public void onCancelAction() {}

        @Override
        public void onFinishAction() {}
    }

    /**
     * Each CellFormat*Actor writes one default format string from getDefValueFormat into the
     * nested set 23041 (key 16449) and sets key 23073 on the outer set and key 16705 on the nested
     * set to 1. This actor uses index 10. If the nested set is missing, the set is left unchanged.
     */
    public class CellFormatTextActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(10);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatExponentActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 9. The rest matches CellFormatTextActor.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(9);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatFractionActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 8.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(8);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatPercentStyleActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses index 7, the same index as CellFormatPercentActor, so both commands write the
            // same format string.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(7);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatPercentActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses index 7, the same index as CellFormatPercentStyleActor.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(7);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatTimeActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 6.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(6);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatLongDateActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 5.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(5);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatDateActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 4.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(4);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatAccountActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 3.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(3);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatCurrencyActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 2.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(2);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatNumberActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 1.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(1);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    public class CellFormatGeneralActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            // Uses default format index 0, the lowest index used by these actors.
            String format = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getDefValueFormat(0);
            HncParameterSet formatSet = set.getItemSet(23041);
            if (formatSet != null) {
                set.setInt(23073, 2, 1);
                formatSet.setInt(16705, 2, 1);
                formatSet.setString(16449, format);
            }
        }
    }

    /**
     * Maps the view ids of the dark and bright lists to luminance types 0 and 1. A picked index i
     * then becomes a command name whose action is executed directly with the default set.
     */
    @SuppressLint("UseSparseArrays")
    public class CellLuminanceListActor extends HclCmdActor {
        private final String CELLDARK;
        private final String CELLBRIGHT;
        private SparseArray<Integer> CellLuminanceMap;

        /**
         * The view ids are resolved at construction, so the actor must be created while the frame
         * activity and string manager are available.
         */
        public CellLuminanceListActor() {
            CELLDARK = "{IDC_CellDark}";
            CELLBRIGHT = "{IDC_CellBright}";
            CellLuminanceMap = new SparseArray<>();
            Activity frameActivity = FrameEngine.getInstance().getFrameActivity();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            CellLuminanceMap.append(stringManager.getIdByString(frameActivity, "{IDC_CellDark}"), 0);
            CellLuminanceMap.append(stringManager.getIdByString(frameActivity, "{IDC_CellBright}"), 1);
        }

        public boolean _run(IControl control, int i) {
            if (FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            if (control == null) {
                return false;
            }
            int luminanceType;
            if (control instanceof List) {
                if (control.getViewId() == 0) {
                    return false;
                }
                // For a List, a missing view id or an index of -1 stops here. A ListCombo always
                // uses type 0, and any other control gets type -1.
                luminanceType = CellLuminanceMap.get(control.getViewId()).intValue();
                if (luminanceType == -1 || i == -1) {
                    return false;
                }
            } else if (control instanceof ListCombo) {
                luminanceType = 0;
            } else {
                luminanceType = -1;
            }
            // Type 0 selects the INC prefix, and every other type selects DEC. The index is not
            // shifted, unlike the gradation list. For example, index 2 on the bright list (type 1)
            // gives "CellLuminanceList_DEC_2".
            String command = (luminanceType == 0 ? "CellLuminanceList_" + "INC_" : "CellLuminanceList_" + "DEC_")
                    + Integer.toString(i);
            mAid = (Integer) getCmdActorMap().get(command);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            HncParameterSet set = getDefault();
            modifySet(control, set);
            // A separate action is created from mAid and executed with the set. The view is
            // refreshed before the action is released.
            HclAppAction action = mActivity.mHclViewLayout.createAction(mAid.intValue());
            if (action == null) {
                return false;
            }
            boolean result = action.execute(set);
            mActivity.updateViewAll();
            action.release();
            return result;
        }

        @Override
        public boolean run(IControl control) {
            if (FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            if (control == null) {
                return false;
            }
            // Controls that are neither List nor ListCombo keep i at -1, and that value is passed
            // on to _run.
            int i = -1;
            if (control instanceof List) {
                i = ((List) control).getSelectedIndex();
            } else if (control instanceof ListCombo) {
                i = ((ListCombo) control).getSelectedIndex();
            }
            return _run(control, i);
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            if (!(data.getControl() instanceof List) && !(data.getControl() instanceof ListCombo)) {
                return false;
            }
            if (data.getControl().getViewId() == 0) {
                return false;
            }
            // The preview uses the hovered LParam index as i. Only List or ListCombo controls with
            // a view id get this far.
            int i = (int) data.getLParam();
            return _run(data.getControl(), i);
        }
    }

    /**
     * Writes -1 to app property 101, the same property into which CellColorListActor writes a
     * picked colour.
     */
    public class FillEmptyCellColorActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            frameActivity.mHclViewLayout.app.setProperty(101, -1);
        }
    }

    /**
     * Sets the cell fill colour by converting the picker's ARGB value with _change_ARGB_TO_RGB and
     * writing it to app property 101. preview does the same with the LParam colour and runs the
     * mapped action at once.
     */
    public class CellColorListActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            ColorPickerCtrl ctrl = (ColorPickerCtrl) control;
            if (ctrl == null) {
                return;
            }
            int rgb = _change_ARGB_TO_RGB(ctrl.getColor());
            frameActivity.mHclViewLayout.app.setProperty(101, rgb);
        }

        @Override
        public boolean preview(LivePreviewData data) {
            ColorPickerCtrl control = (ColorPickerCtrl) data.getControl();
            if (control == null) {
                return false;
            }
            int color = (int) data.getLParam();
            String command = control.getCommand();
            mAid = (Integer) getCmdActorMap().get(command);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            int rgb = _change_ARGB_TO_RGB(color);
            HncParameterSet set = getDefault();
            // The property is written after getDefault and before the action is created, so the
            // new colour is in place by the time the action executes.
            mActivity.mHclViewLayout.app.setProperty(101, rgb);
            HclAppAction action = mActivity.mHclViewLayout.createAction(mAid.intValue());
            if (action == null) {
                return false;
            }
            boolean result = action.execute(set);
            mActivity.updateViewAll();
            action.release();
            return result;
        }

        // swaps the red and blue bytes and drops alpha
        protected int _change_ARGB_TO_RGB(int i) {
            // For example, 0xFF112233 gives 0x33 << 16, plus 0x11, plus 0x22 << 8, which is
            // 0x332211.
            return (i >> 0 & 0xff) << 16 | (i >> 16 & 0xff | (i >> 8 & 0xff) << 8);
        }
    }

    /**
     * Sets the text colour. Chart text also receives the raw ARGB value under key 28678. Every
     * path writes the byte-swapped colour to app property 100.
     */
    public class TextColorListActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            ColorPickerCtrl ctrl = (ColorPickerCtrl) control;
            if (ctrl == null) {
                return;
            }
            int color = ctrl.getColor();
            // In the phone UI and the new tablet UI, the workspace's text-colour button is updated
            // to show the raw picker colour. The cast requires the found view to be a ColorButton.
            if (ctrl.getSkin().isPhoneUI() || ctrl.getSkin().isTabletNewUI()) {
                StringManager stringManager = FrameEngine.getInstance().getStringManager();
                ((ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                        .findById(stringManager.getIdByString(ctrl.getContext(), "{IDC_WS_COLORBTN_TextColor}")))
                        .setColor(color);
            }
            int rgb = _change_ARGB_TO_RGB(color);
            if (frameActivity.IsChartTextProperty()) {
                HclAppAction action = frameActivity.mHclViewLayout.createAction(33582);
                if (action == null) {
                    return;
                }
                HncParameterSet chartSet = new HncParameterSet(action.getSetId());
                // The chart key receives the colour without the byte swap, unlike property 100.
                chartSet.setInt(28678, 4, color);
                action.execute(chartSet);
            }
            // This runs even after the chart branch, so property 100 always follows the latest
            // pick.
            frameActivity.mHclViewLayout.app.setProperty(100, rgb);
            mActivity.updateViewAll();
        }

        @Override
        public boolean preview(LivePreviewData data) {
            ColorPickerCtrl control = (ColorPickerCtrl) data.getControl();
            if (control == null) {
                return false;
            }
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            int color = (int) data.getLParam();
            String command = control.getCommand();
            mAid = (Integer) getCmdActorMap().get(command);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            int rgb = _change_ARGB_TO_RGB(color);
            // Chart previews return after the chart action. Property 100 and the mapped action are
            // used only for cell text.
            if (frameActivity.IsChartTextProperty()) {
                HclAppAction action = frameActivity.mHclViewLayout.createAction(33582);
                if (action == null) {
                    return false;
                }
                HncParameterSet set = new HncParameterSet(action.getSetId());
                set.setInt(28678, 4, color);
                action.execute(set);
                mActivity.updateViewAll();
                return true;
            }
            HncParameterSet set = getDefault();
            frameActivity.mHclViewLayout.app.setProperty(100, rgb);
            HclAppAction action = frameActivity.mHclViewLayout.createAction(mAid.intValue());
            if (action == null) {
                return false;
            }
            boolean result = action.execute(set);
            frameActivity.updateViewAll();
            action.release();
            return result;
        }

        // swaps the red and blue bytes and drops alpha
        protected int _change_ARGB_TO_RGB(int i) {
            // For example, 0xFF0000FF gives 0xFF << 16, which is 0xFF0000.
            return (i >> 0 & 0xff) << 16 | (i >> 16 & 0xff | (i >> 8 & 0xff) << 8);
        }
    }

    /**
     * Reads the colour from a ColorButton. Chart text receives it raw under key 28678, and cell
     * text falls back to the inherited modifySet. Both paths refresh the view.
     */
    public class TextColorActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            ColorButton button = (ColorButton) control;
            if (button == null) {
                return;
            }
            int color = button.getColor();
            if (frameActivity.IsChartTextProperty()) {
                HclAppAction action = frameActivity.mHclViewLayout.createAction(33582);
                if (action == null) {
                    return;
                }
                HncParameterSet chartSet = new HncParameterSet(action.getSetId());
                chartSet.setInt(28678, 4, color);
                action.execute(chartSet);
            } else {
                super.modifySet(context, command, control, set);
            }
            mActivity.updateViewAll();
        }
    }

    /**
     * Writes -1 to app property 103, the border-colour property set by CellBorderColorListActor.
     * After a successful run, the holding popup is marked to dismiss at the end point.
     */
    public class CellBorderDefaultColorActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            frameActivity.mHclViewLayout.app.setProperty(103, -1);
        }

        @Override
        public boolean run(IControl control) {
            boolean run = super.run(control);
            if (run) {
                Popup popupFromControl = FrameEngine.getInstance().getFrame().getPopupManager()
                        .getPopupFromControl(control);
                if (popupFromControl != null) {
                    popupFromControl.setEndPointDismiss(true);
                }
            }
            return run;
        }
    }

    /**
     * Applies the same red and blue byte swap as _change_ARGB_TO_RGB, inline. For example,
     * 0xFF112233 is stored as 0x332211 in property 103.
     */
    public class CellBorderColorListActor extends HclCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return;
            }
            ColorPickerCtrl ctrl = (ColorPickerCtrl) control;
            if (ctrl == null) {
                return;
            }
            int color = ctrl.getColor();
            frameActivity.mHclViewLayout.app.setProperty(103,
                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
        }

        @Override
        public boolean run(IControl control) {
            boolean run = super.run(control);
            if (run) {
                Popup popupFromControl = FrameEngine.getInstance().getFrame().getPopupManager()
                        .getPopupFromControl(control);
                if (popupFromControl != null) {
                    popupFromControl.setEndPointDismiss(true);
                }
            }
            return run;
        }
    }

    /**
     * Turns a hatch list index into the action id mapped to "CellHatch_" plus the index, without
     * the +1 shift used by the gradation list. The action id itself is written as app property
     * 113.
     */
    public class CellHatchListActor extends HclCmdActor {
        public Integer _getActionID(int i) {
            Integer.valueOf(-1);
            String command = "CellHatch_" + Integer.toString(i);
            // Returns null when the map has no such command, and callers treat null as failure.
            return (Integer) getCmdActorMap().get(command);
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            if (list == null) {
                return false;
            }
            int selectedIndex = list.getSelectedIndex();
            if (selectedIndex == -1) {
                return false;
            }
            mAid = _getActionID(selectedIndex);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            HncParameterSet set = getDefault();
            HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (frameActivity == null) {
                return false;
            }
            // Property 113 receives the resolved action id and property 107 a fixed value, both
            // before modifySet and execute, so both are in place when the action runs.
            frameActivity.mHclViewLayout.app.setProperty(113, mAid);
            frameActivity.mHclViewLayout.app.setProperty(107, 16777215);
            modifySet(control, set);
            HclAppAction action = mActivity.mHclViewLayout.createAction(mAid.intValue());
            if (action == null) {
                return false;
            }
            // The result comes from the inherited execute(set). The action created just above is
            // only released.
            boolean execute = execute(set);
            mActivity.updateViewAll();
            action.release();
            return execute;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            // LParam holds the hovered index, and -1 means no item is hovered.
            int i = (int) data.getLParam();
            if (i == -1) {
                return false;
            }
            if ((List) data.getControl() == null) {
                return false;
            }
            mAid = _getActionID(i);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            HncParameterSet set = getDefault();
            mActivity.mHclViewLayout.app.setProperty(113, mAid);
            mActivity.mHclViewLayout.app.setProperty(107, 16777215);
            // The execute result is ignored, so the preview reports true whenever the lookup and
            // init succeed.
            execute(set);
            return true;
        }
    }

    /**
     * Chooses a border action by name: "CellBorder_" plus the list index for a List. For a Button,
     * index 7 if its view id is the one registered for {IDS_CellBorderBottomDouble}, otherwise
     * index 6.
     */
    public class CellBorderListActor extends HclCmdActor {
        public Integer _getActionID(int i) {
            Integer.valueOf(-1);
            String command = "CellBorder_" + Integer.toString(i);
            return (Integer) getCmdActorMap().get(command);
        }

        @Override
        public boolean run(IControl control) {
            if (control instanceof List) {
                int selectedIndex = ((List) control).getSelectedIndex();
                if (selectedIndex == -1) {
                    return false;
                }
                mAid = _getActionID(selectedIndex);
            } else if (control instanceof Button) {
                if (control.getViewId() == FrameEngine.getInstance().getStringManager()
                        .getIdByString(control.getViewContext(), "{IDS_CellBorderBottomDouble}")) {
                    mAid = _getActionID(7);
                } else {
                    mAid = _getActionID(6);
                }
            }
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            HncParameterSet set = getDefault();
            modifySet(control, set);
            HclAppAction action = mActivity.mHclViewLayout.createAction(mAid.intValue());
            if (action == null) {
                return false;
            }
            // The set from getDefault, after modifySet, is executed with a freshly created action
            // for mAid. The view is refreshed before release.
            boolean result = action.execute(set);
            mActivity.updateViewAll();
            action.release();
            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            int i = (int) data.getLParam();
            if (i == -1) {
                return false;
            }
            if ((List) data.getControl() == null) {
                return false;
            }
            mAid = _getActionID(i);
            if (mAid == null) {
                return false;
            }
            if (!init()) {
                return false;
            }
            // Previews through the inherited execute with an unmodified default set, and returns
            // true regardless of its result.
            execute(getDefault());
            return true;
        }
    }

    public class CellBorderActor extends HclCmdActor {}

    public class ToggleBulletActor extends HclCmdActor {}

    public class CancelHideColActor extends HclCmdActor {}

    public class HideColActor extends HclCmdActor {}

    public class ColWidthAutoFitActor extends HclCmdActor {}

    public class CancelHideRowActor extends HclCmdActor {}

    public class HideRowActor extends HclCmdActor {}

    public class RowHeightAutoFitActor extends HclCmdActor {}

    public class ParaRightActor extends HclCmdActor {}

    public class ParaCenterActor extends HclCmdActor {}

    public class ParaLeftActor extends HclCmdActor {}

    public class StrikeOutActor extends HclCmdActor {}

    public class UnderlineActor extends HclCmdActor {}

    public class ItalicActor extends HclCmdActor {
        /**
         * The activity is captured once, when the actor is constructed, so later calls use that
         * instance even if the frame activity changes.
         */
        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

        /**
         * For chart text, reads the current italic flag through action 45763 and writes its
         * opposite under key 28676 with chart action 33582, leaving the set passed in unchanged.
         * Otherwise the inherited modifySet applies.
         */
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            if (activity.IsChartTextProperty()) {
                HclAppAction chartAction = activity.mHclViewLayout.createAction(33582);
                if (chartAction == null) {
                    return;
                }
                HncParameterSet chartSet = new HncParameterSet(chartAction.getSetId());
                HclAppAction queryAction = activity.mHclViewLayout.createAction(45763);
                if (queryAction == null) {
                    return;
                }
                HncParameterSet currentSet = new HncParameterSet(queryAction.getSetId());
                queryAction.isDefault(currentSet);
                queryAction.release();
                // toggle the current italic state of the chart text
                if (currentSet.getInt(28676) == 1) {
                    chartSet.setInt(28676, 2, 0);
                } else {
                    chartSet.setInt(28676, 2, 1);
                }
                chartAction.execute(chartSet);
                chartAction.release();
                return;
            }
            super.modifySet(context, command, control, set);
        }
    }

    public class BoldActor extends HclCmdActor {
        /**
         * Captured at construction, as in ItalicActor.
         */
        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

        /**
         * Mirrors ItalicActor but toggles the bold flag under key 28675, read back through action
         * 45763 before chart action 33582 writes the new value.
         */
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {
            if (activity.IsChartTextProperty()) {
                HclAppAction chartAction = activity.mHclViewLayout.createAction(33582);
                if (chartAction == null) {
                    return;
                }
                HncParameterSet chartSet = new HncParameterSet(chartAction.getSetId());
                HclAppAction queryAction = activity.mHclViewLayout.createAction(45763);
                if (queryAction == null) {
                    return;
                }
                HncParameterSet currentSet = new HncParameterSet(queryAction.getSetId());
                queryAction.isDefault(currentSet);
                queryAction.release();
                // toggle the current bold state of the chart text
                if (currentSet.getInt(28675) == 1) {
                    chartSet.setInt(28675, 2, 0);
                } else {
                    chartSet.setInt(28675, 2, 1);
                }
                chartAction.execute(chartSet);
                chartAction.release();
                return;
            }
            super.modifySet(context, command, control, set);
        }
    }

    /**
     * Has no body and relies entirely on HclDlgActor.
     */
    public class ColWidthStandardDlgActor extends HclDlgActor {}

    public class ColWidthDlgActor extends HclDlgActor {}

    public class RowHeightDlgActor extends HclDlgActor {}
}
