/*
 * Keeps the master-view toolbar controls in step with the editor's state. MasterActor holds inner
 * HslIsEnabled subclasses, each reading from the control's view context cast to HShow. Toggle
 * updaters override updateUI and pass a boolean query result to setCheck. Group updaters override
 * updateView, return early unless isUpdateViewRun accepts the aspect, and enable the control when
 * any of its member action ids is enabled. Updaters with empty bodies take all behavior from
 * HslIsEnabled, and since no inner class is static, creating one needs an enclosing MasterActor
 * instance.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class MasterActor implements IUpdater{

    /**
     * The body is empty, so a control updated through MasterActor itself is never changed; the
     * inner updaters do all the work.
     */
    @Override
    public void updateView(IControl control, int updateAspect){}

    //insert
    public class InsertSlideMasterUpdater extends HslIsEnabled {}
    /**
     * Like the insert updater above, these declare no members, so their enable and check decisions
     * come wholly from HslIsEnabled.
     */
    public class InsertMasterLayoutUpdater extends HslIsEnabled {}
    public class InsertMasterLayoutListUpdater extends HslIsEnabled {}

    //delete
    public class DeleteMasterUpdater extends HslIsEnabled {}
    public class ChangeMasterNameUpdater extends HslIsEnabled{}

    //LAYOUT
    public class KeepMasterUpdater extends HslIsEnabled {
        /**
         * Checks the control when HShow reports that the selected slide master is kept. A null
         * view context returns before the cast and leaves the check state as it was.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            // The cast throws ClassCastException if the view context is not an HShow; every
            // updater below that reads state makes the same cast.
            boolean flag = ((HShow)activityContext).isKeepSelectedSlideMaster();
            setCheck(control, flag);
        }
    }
    public class ResetMasterUpdater extends HslIsEnabled {}
    public class MasterLayoutDlgUpdater extends HslIsEnabled{}
    /**
     * None of the placeholder-creation updaters override anything, so they behave identically and
     * differ only by type.
     */
    public class CreatePlaceholderUpdater extends HslIsEnabled {}
    public class CreateContentsPlaceholderUpdater extends HslIsEnabled {}
    public class CreateVertContentsPlaceholderUpdater extends HslIsEnabled {}
    public class CreateBodyPlaceholderUpdater extends HslIsEnabled {}
    public class CreateVertBodyPlaceholderUpdater extends HslIsEnabled {}
    public class CreateTablePlaceholderUpdater extends HslIsEnabled {}
    public class CreatePicturePlaceholderUpdater extends HslIsEnabled {}
    public class CreateMediaPlaceholderUpdater extends HslIsEnabled {}
    public class CreateClipartPlaceholderUpdater extends HslIsEnabled {}

    //SHOW
    public class ToggleMasterGroupUpdater extends HslIsEnabled {
        /**
         * Overrides updateView rather than updateUI, so this updater sets the enabled state
         * through setControlEnabled instead of a check state.
         */
        @Override
        public void updateView(IControl control, int updateAspect) {
            // Returning here skips the context lookup, so the enabled state from the last accepted
            // update stays in place.
            if (isUpdateViewRun(updateAspect, 2053) == false) {
                return;
            }
            Context activityContext = control.getViewContext();
            if (activityContext == null) return;
            HShow hshow = (HShow) activityContext;
            // enabled when either the title or the footer toggle is enabled
            boolean flag1 = hshow.isActionEnabledByHslActionId(34056);
            // These are the same ids that the title and footer updaters below pass to
            // isMasterLayoutObject. Both lookups run before the combine, so with title disabled
            // and footer enabled, false || true keeps the group enabled.
            boolean flag2 = hshow.isActionEnabledByHslActionId(34057);
            control.setControlEnabled(flag1 || flag2);
        }
    }
    public class ToggleMasterTitleUpdater extends HslIsEnabled {
        /**
         * The check state comes from isMasterLayoutObject, not from whether action 34056 is
         * enabled; enabling is left to HslIsEnabled.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if (activityContext == null)
                return;
            boolean flag = ((HShow) activityContext).isMasterLayoutObject(34056);
            setCheck(control, flag);
        }
    }
    public class ToggleMasterFooterUpdater extends HslIsEnabled {
        /**
         * Same shape as the title toggle, but it queries id 34057.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if (activityContext == null)
                return;
            boolean flag = ((HShow) activityContext).isMasterLayoutObject(34057);
            setCheck(control, flag);
        }
    }
    //note
    public class ToggleNoteGroupUpdater extends HslIsEnabled {
        /**
         * Filters on aspect 6, unlike the master group's 2053, so the two groups refresh on
         * different update aspects.
         */
        @Override
        public void updateView(IControl control, int updateAspect) {
            if(isUpdateViewRun(updateAspect, 6) == false) {
                return;
            }
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            HShow hshow = (HShow)activityContext;
            boolean enable2 =  hshow.isActionEnabledByHslActionId(34229);
            // Boolean |= does not short-circuit, so all six ids are queried even after one returns
            // true. The six ids are the ones the handout-master toggles below check. If only 34227
            // is enabled, the chain gives false five times and then true, so the group is enabled.
            enable2 |=  hshow.isActionEnabledByHslActionId(34225);
            enable2 |=  hshow.isActionEnabledByHslActionId(34226);
            enable2 |=  hshow.isActionEnabledByHslActionId(34230);
            enable2 |=  hshow.isActionEnabledByHslActionId(34228);
            enable2 |=  hshow.isActionEnabledByHslActionId(34227);
            control.setControlEnabled(enable2);
        }
    }
    /**
     * Declares no members; the note-direction radio pair appears further down.
     */
    public class NoteDirectionGroupUpdater extends HslIsEnabled {}
    public class ToggleSlideAreaUpdater extends HslIsEnabled {
        /**
         * This and the five toggles after it share one shape: each passes its own id to
         * isHandoutMasterObject and copies the answer into the check state.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterObject(34229);
            setCheck(control, flag);
        }
    }
    public class ToggleHeaderUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterObject(34225);
            setCheck(control, flag );
        }
    }
    public class ToggleBottomTextUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterObject(34226);
            setCheck(control, flag);
        }
    }
    public class ToggleBodyUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterObject(34230);
            setCheck(control, flag);
        }
    }
    public class ToggleDateTimeUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterObject(34228);
            setCheck(control, flag);
        }
    }
    public class TogglePageNumUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterObject(34227);
            setCheck(control, flag);
        }
    }

    //HANDOUT
    public class ToggleHandoutGroupUpdater extends HslIsEnabled {
        /**
         * Uses the same aspect 6 as the note group but ORs only four ids. 34229 and 34230, which
         * the slide-area and body toggles query, are left out, so those two alone never enable
         * this group.
         */
        @Override
        public void updateView(IControl control, int updateAspect) {
            if(isUpdateViewRun(updateAspect, 6) == false) {
                return;
            }
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            HShow hshow = (HShow)activityContext;
            // Example: with 34225 and 34226 disabled and 34228 enabled, enable2 becomes true on
            // the third step, and the last call still runs.
            boolean enable2 =  hshow.isActionEnabledByHslActionId(34225);
            enable2 |=  hshow.isActionEnabledByHslActionId(34226);
            enable2 |=  hshow.isActionEnabledByHslActionId(34228);
            enable2 |=  hshow.isActionEnabledByHslActionId(34227);

            control.setControlEnabled(enable2);
        }
    }
    /**
     * Declares no members; its vertical and horizontal children follow.
     */
    public class HandoutDirectionGroupUpdater extends HslIsEnabled {}
    public class HandoutDirectionVertUpdater extends HslIsEnabled {
        /**
         * Checks when isHandoutNoteDirectionSlim is true. The horizontal updater negates the same
         * query, so after both refresh, exactly one of the pair is checked.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutNoteDirectionSlim();
            setCheck(control, flag);
        }
    }
    public class HandoutDirectionHorizUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            // The negation makes this the complement of the vertical updater.
            boolean flag = !((HShow)activityContext).isHandoutNoteDirectionSlim();
            setCheck(control, flag);
        }
    }
    /**
     * Declares no members; the per-count updaters follow.
     */
    public class SlideCountGroupUpdater extends HslIsEnabled {}
    public class SlideCount1Updater extends HslIsEnabled {
        /**
         * Each SlideCount updater passes its own id to isHandoutMasterSlidePageInOnePage and sets
         * the check from the answer. The ids run from 34218 to 34224 in the order 1, 2, 3, 4, 6,
         * 9, outline, so adding a count means choosing a new id.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34218);
            setCheck(control, flag);
        }
    }
    public class SlideCount2Updater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34219);
            setCheck(control, flag);
        }
    }
    public class SlideCount3Updater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34220);
            setCheck(control, flag);
        }
    }
    public class SlideCount4Updater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34221);
            setCheck(control, flag);
        }
    }
    public class SlideCount6Updater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34222);
            setCheck(control, flag);
        }
    }
    public class SlideCount9Updater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34223);
            setCheck(control, flag);
        }
    }
    public class SlideCountOutlineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutMasterSlidePageInOnePage(34224);
            setCheck(control, flag);
        }
    }
    /**
     * Declares no members, so it relies entirely on HslIsEnabled.
     */
    public class CopySelectedSlideUpdater extends HslIsEnabled {}

    //NOTEMASTER
    public class NoteDirectionVertUpdater extends HslIsEnabled {
        /**
         * Reads the same isHandoutNoteDirectionSlim flag as the handout direction pair, so the
         * note and handout direction controls always show the same orientation.
         */
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            boolean flag = ((HShow)activityContext).isHandoutNoteDirectionSlim();
            setCheck(control, flag);
        }
    }
    public class NoteDirectionHorizUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context activityContext = control.getViewContext();
            if(activityContext == null) {
                return;
            }
            // Negated, so it stays the complement of the vertical note updater.
            boolean flag = !((HShow)activityContext).isHandoutNoteDirectionSlim();
            setCheck(control, flag);
        }
    }

}
