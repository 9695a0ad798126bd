/*
 * Actors behind the slide transition workspace: an option dialog opener, play and apply-all
 * buttons, a preview checkbox, a duration spin, a direction combo and the transition list. Each
 * control actor treats the control's view context as the HShow activity and turns the control's
 * state into an HShow call. The list and combo actors read the current slide's transition id from
 * getTransitionInfo()[0] and use the UIDefaultSet table, with getDirectionByIndex turning a combo
 * row into a direction value. After a visible change, they ask the FrameEngine update manager to
 * refresh view 0 when a main frame exists. The Command and preview entry points return false.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TransitionOptionDlg;
import com.lordedor.office.hshow.slideshow.transition.HslTransitionHShowDef;

/**
 * The actors are non-static inner classes, so each instance belongs to a TransitionWSActor;
 * getDirectionByIndex is shared through that outer instance.
 */
public class TransitionWSActor {
    /**
     * @class public class TransitionOptionDlgActor extends HslDlgActor
     * @brief Open Transition option Dialog
     */
    public class TransitionOptionDlgActor extends HslDlgActor {
        @Override
        public boolean run(IControl control) {
            // init binds this actor to the control before the option dialog is shown with it as
            // its IDlgActor.
            init(control);
            new TransitionOptionDlg().show((IDlgActor) this);
            return true;
        }
    }

    /**
     * @class public class TransitionPlayButtonActor implements IActor
     * @brief Apply a transition effect and then run the effect.
     */
    public class TransitionPlayButtonActor implements IActor {

        /**
         * Transition actors act only through controls; this command entry point does nothing and
         * returns false.
         */
        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {
            Button btn = (Button) cl;

            if (btn == null)
                return false;

            Context context = cl.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow) context;

            // The preview plays first; the refresh of view 0 follows only if HShow has a main
            // frame, and without one the preview still runs.
            hshow.excutePreviewTransition();

            Frame mainframe = hshow.getMainFrame();
            if (mainframe != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);
            }

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    /**
     * @class public class TransitionApplyAllButtonActor implements IActor
     * @brief Apply the transition effects set in the current slide to all slides.
     */
    public class TransitionApplyAllButtonActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {
            Button btn = (Button) cl;

            if (btn == null)
                return false;

            Context context = cl.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow) context;

            // Command 34392 goes straight to HShow's command handler; unlike the play button, no
            // view refresh is requested here.
            hshow.onCommandAction(34392);

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    /**
     * @class public class TransitionPreviewCheckActor implements IActor
     * @brief It is set whether to execute the effect when the transition effect is
     * changed.
     */
    public class TransitionPreviewCheckActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {
            Check cb = (Check) cl;

            if (cb == null)
                return false;

            Context context = cl.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow) context;

            // Only a checked value of exactly 1 turns preview on; every other value stores false.
            // The list and direction actors read this flag to decide whether to play a preview
            // after a change.
            hshow.setCheckTransitionPreview((cb.getControlChecked() == 1));

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    /**
     * @class public class TransitionDurSpinActor implements IActor
     * @brief Sets the transition duration of the current slide or all slides.
     */
    public class TransitionDurSpinActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {
            Spin spinBtn = (Spin) cl;

            if (spinBtn == null)
                return false;

            Context context = cl.getViewContext();

            if (context == null)
                return false;

            HShow hshow = (HShow) context;

            // The spin holds seconds and HShow takes milliseconds: a value of 1.5 becomes 1500,
            // and any fraction of a millisecond is dropped by the int cast.
            int iDuration = (int) (spinBtn.getCur() * 1000);

            hshow.applyTransitionDuration(iDuration);

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    /**
     * @class public class TransitionDirComboActor implements IActor
     * @brief Apply to current slide or all slides based on the transition direction
     * set in the combo box.
     */
    public class TransitionDirComboActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {

            Combo cbo = (Combo) cl;

            if (cbo == null)
                return false;

            Context c = cl.getViewContext();
            if (c == null)
                return false;

            HShow hshow = (HShow) c;

            // An empty combo has no direction to apply, so false is returned.
            if (cbo.isEmpty())
                return false;

            int iSelectionIndex = cbo.getSelectedIndex();
            // The direction table depends on the slide's current transition, not on the combo. Its
            // id is looked up in HslTransitionHShowDef to find the UIDefaultSet row, and that
            // row's directionType chooses the mapping in getDirectionByIndex.
            int iCurrentTransitionId = hshow.getTransitionInfo()[0];
            int iKindIdx = HslTransitionHShowDef.indexOfTransitionId(iCurrentTransitionId);

            // A transition id that is not in the table gives a negative index, and nothing is
            // applied.
            if (iKindIdx < 0)
                return false;

            HslTransitionHShowDef.UIDefaultSet uiTransitionDefaultSet = HslTransitionHShowDef.UIDefaultSet.values()[iKindIdx];
            int iKind = uiTransitionDefaultSet.directionType;

            // Example: if the current transition's directionType is 2 and combo row 1 is selected,
            // getDirectionByIndex returns 16, which goes to applyTransitionDirection. With no
            // selection (-1) the value is 0 for every type except 0.
            int iDir = getDirectionByIndex(iKind, iSelectionIndex);

            hshow.applyTransitionDirection(iDir);

            // The new direction is previewed only when the preview flag is set; the view is
            // refreshed either way if a main frame exists.
            if (hshow.isCheckTransitionPreview()) {
                hshow.excutePreviewTransition();
            }

            Frame mainFrame = hshow.getMainFrame();
            if (mainFrame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);
            }

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    /**
     * @class public class TransitionListActor implements IActor
     * @brief Apply the selected transition effect to the current slide or all
     * slides.
     */
    public class TransitionListActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {

            List lst = (List) cl;

            if (lst == null)
                return false;

            Context c = cl.getViewContext();
            if (c == null)
                return false;

            HShow hshow = (HShow) c;
            int iCurrentTransitionId = 0;
            int iPreviousTransitionId = 0;

            // A negative index means no row is selected, and the method returns false before
            // touching the slide.
            int iSelectionIndex = lst.getSelectedIndex();
            if (iSelectionIndex < 0)
                return false;

            // The row index is used directly as the UIDefaultSet ordinal, so list rows must follow
            // the order of those constants; each constant carries the default id, direction and
            // duration.
            HslTransitionHShowDef.UIDefaultSet uiTransitionDefaultSet = HslTransitionHShowDef.UIDefaultSet.values()[iSelectionIndex];
            iCurrentTransitionId = uiTransitionDefaultSet.transitionId;
            int iCurrentDirection = uiTransitionDefaultSet.direction;
            // Defaults are kept in seconds and converted to milliseconds, e.g. 0.5 becomes 500.
            int iCurrentDuration = (int) (uiTransitionDefaultSet.duration * 1000);
            // The slide's transition id is read before anything is applied, so the comparisons
            // below see the previous value.
            iPreviousTransitionId = hshow.getTransitionInfo()[0];

            // Picking the transition the slide already has skips applyTransition and the first
            // refresh, so the slide's direction and duration are not reset to this row's defaults.
            if (iPreviousTransitionId != iCurrentTransitionId) {
                hshow.applyTransition(iCurrentTransitionId, iCurrentDirection, iCurrentDuration, false);
            }

            Frame mainFrame = hshow.getMainFrame();

            if (iPreviousTransitionId != iCurrentTransitionId && mainFrame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);
            }

            // Execution effect(preview)
            if (hshow.isCheckTransitionPreview()
                    && iCurrentTransitionId != 0) {
                // A transition id of 0 is never previewed. Reselecting the slide's current
                // transition still plays the preview when the flag is set.
                hshow.excutePreviewTransition();
                // This second refresh follows the preview and is separate from the refresh done
                // for a changed transition.
                if (hshow.getMainFrame() != null) {
                    FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);
                }
            }

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    // Maps a direction combo index to the direction value of the given direction type.
    // A negative index yields 0; an unmapped index yields -1.
    public int getDirectionByIndex(int kindIdx, int direction) {

        int iDir;

        // kindIdx is a directionType from UIDefaultSet, and each case lists the values for combo
        // rows 0, 1, 2 and so on. Kinds outside 0 to 20 fall to the default and give -1.
        switch (kindIdx) {

            case 0:
                // Kind 0 has no directions. The index is overwritten with 0, so the negative check
                // at the end never applies and every index, including -1, returns -1.
                direction = 0;
                iDir = -1;
                break;

            case 1:
                if(direction == 0) {
                    iDir = 2;
                } else if(direction == 1) {
                    iDir = 1;
                } else if(direction == 2) {
                    iDir = 8;
                } else if(direction == 3) {
                    iDir = 4;
                } else {
                    iDir = -1;
                }
                break;

            case 2:
                if(direction == 0) {
                    iDir = 32;
                } else if(direction == 1) {
                    iDir = 16;
                } else if(direction == 2) {
                    iDir = 128;
                } else if(direction == 3) {
                    iDir = 64;
                } else {
                    iDir = -1;
                }
                break;

            // Kind 3 combines kinds 1 and 2: rows 0 to 3 give kind 1's values and rows 4 to 7 give
            // kind 2's, so row 5 yields 16, as row 1 of kind 2 does.
            case 3:
                if(direction == 0) {
                    iDir = 2;
                } else if(direction == 1) {
                    iDir = 1;
                } else if(direction == 2) {
                    iDir = 8;
                } else if(direction == 3) {
                    iDir = 4;
                } else if(direction == 4) {
                    iDir = 32;
                } else if(direction == 5) {
                    iDir = 16;
                } else if(direction == 6) {
                    iDir = 128;
                } else if(direction == 7) {
                    iDir = 64;
                } else {
                    iDir = -1;
                }
                break;

            // Two-row kinds such as 4 and 5 accept only rows 0 and 1; row 2 already falls through
            // to -1.
            case 4:
                if(direction == 0) {
                    iDir = 2048;
                } else if(direction == 1) {
                    iDir = 1024;
                } else {
                    iDir = -1;
                }
                break;

            case 5:
                if(direction == 0) {
                    iDir = 256;
                } else if(direction == 1) {
                    iDir = 512;
                } else {
                    iDir = -1;
                }
                break;

            // Kind 6 gives 41 plus the row for rows 0 to 3. Kinds 8, 9, 10, 16 and 17 follow the
            // same base-plus-row pattern from 33, 45, 50, 58 and 62, e.g. kind 10 row 7 gives 57.
            case 6:
                if(direction == 0) {
                    iDir = 41;
                } else if(direction == 1) {
                    iDir = 42;
                } else if(direction == 2) {
                    iDir = 43;
                } else if(direction == 3) {
                    iDir = 44;
                } else {
                    iDir = -1;
                }
                break;

            case 7:
                if(direction == 0) {
                    iDir = 16;
                } else if(direction == 1) {
                    iDir = 17;
                } else {
                    iDir = -1;
                }
                break;

            case 8:
                if(direction == 0) {
                    iDir = 33;
                } else if(direction == 1) {
                    iDir = 34;
                } else if(direction == 2) {
                    iDir = 35;
                } else if(direction == 3) {
                    iDir = 36;
                } else if(direction == 4) {
                    iDir = 37;
                } else if(direction == 5) {
                    iDir = 38;
                } else if(direction == 6) {
                    iDir = 39;
                } else if(direction == 7) {
                    iDir = 40;
                } else {
                    iDir = -1;
                }
                break;

            case 9:
                if(direction == 0) {
                    iDir = 45;
                } else if(direction == 1) {
                    iDir = 46;
                } else if(direction == 2) {
                    iDir = 47;
                } else if(direction == 3) {
                    iDir = 48;
                } else if(direction == 4) {
                    iDir = 49;
                } else {
                    iDir = -1;
                }
                break;

            case 10:
                if(direction == 0) {
                    iDir = 50;
                } else if(direction == 1) {
                    iDir = 51;
                } else if(direction == 2) {
                    iDir = 52;
                } else if(direction == 3) {
                    iDir = 53;
                } else if(direction == 4) {
                    iDir = 54;
                } else if(direction == 5) {
                    iDir = 55;
                } else if(direction == 6) {
                    iDir = 56;
                } else if(direction == 7) {
                    iDir = 57;
                } else {
                    iDir = -1;
                }
                break;

            case 11:
                if(direction == 0) {
                    iDir = 9;
                } else if(direction == 1) {
                    iDir = 10;
                } else {
                    iDir = -1;
                }
                break;

            // Kinds 12, 13 and 18 share one table, with row r giving r + 1 for rows 0 to 3.
            case 12:
                if(direction == 0) {
                    iDir = 1;
                } else if(direction == 1) {
                    iDir = 2;
                } else if(direction == 2) {
                    iDir = 3;
                } else if(direction == 3) {
                    iDir = 4;
                } else {
                    iDir = -1;
                }
                break;

            case 13:
                if(direction == 0) {
                    iDir = 1;
                } else if(direction == 1) {
                    iDir = 2;
                } else if(direction == 2) {
                    iDir = 3;
                } else if(direction == 3) {
                    iDir = 4;
                } else {
                    iDir = -1;
                }
                break;

            // Kind 14 lists its values in reverse, row 0 giving 2 and row 1 giving 1; kind 20
            // likewise reverses kind 15's pair, giving 12 then 11.
            case 14:
                if(direction == 0) {
                    iDir = 2;
                } else if(direction == 1) {
                    iDir = 1;
                } else {
                    iDir = -1;
                }
                break;

            case 15:
                if(direction == 0) {
                    iDir = 11;
                } else if(direction == 1) {
                    iDir = 12;
                } else {
                    iDir = -1;
                }
                break;

            case 16:
                if(direction == 0) {
                    iDir = 58;
                } else if(direction == 1) {
                    iDir = 59;
                } else if(direction == 2) {
                    iDir = 60;
                } else if(direction == 3) {
                    iDir = 61;
                } else {
                    iDir = -1;
                }
                break;

            case 17:
                if(direction == 0) {
                    iDir = 62;
                } else if(direction == 1) {
                    iDir = 63;
                } else if(direction == 2) {
                    iDir = 64;
                } else if(direction == 3) {
                    iDir = 65;
                } else {
                    iDir = -1;
                }
                break;

            case 18:
                if(direction == 0) {
                    iDir = 1;
                } else if(direction == 1) {
                    iDir = 2;
                } else if(direction == 2) {
                    iDir = 3;
                } else if(direction == 3) {
                    iDir = 4;
                } else {
                    iDir = -1;
                }
                break;

            // Past row 3, kind 19 leaves row order: rows 4 to 7 give 6, 7, 8 and then 5.
            case 19:
                if(direction == 0) {
                    iDir = 1;
                } else if(direction == 1) {
                    iDir = 2;
                } else if(direction == 2) {
                    iDir = 3;
                } else if(direction == 3) {
                    iDir = 4;
                } else if(direction == 4) {
                    iDir = 6;
                } else if(direction == 5) {
                    iDir = 7;
                } else if(direction == 6) {
                    iDir = 8;
                } else if(direction == 7) {
                    iDir = 5;
                } else {
                    iDir = -1;
                }
                break;

            case 20:
                if(direction == 0) {
                    iDir = 12;
                } else if(direction == 1) {
                    iDir = 11;
                } else {
                    iDir = -1;
                }
                break;

            default:
                iDir = -1;
                break;
        }

        // The test reads direction after the switch, so kind 1 with row -1 returns 0, while kind
        // 0, whose index was reset, returns -1.
        return (direction < 0) ? 0 : iDir;
    }
}
