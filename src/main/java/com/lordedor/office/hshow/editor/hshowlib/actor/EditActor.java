/*
 * Groups the editor's command actors, each an inner class that turns a toolbar, menu or list
 * control into a call on the HShow activity found through the control's view context. Most actors
 * follow one pattern: check the activity, create an action by numeric id, fill an HncParameterSet,
 * run it with updates paused, release it, then refresh the view with a flag. Many actors are empty
 * and inherit all behaviour from HslCmdActor or HslDlgActor, some only marked asynchronous. The
 * font size actors also sync the toolbar combo afterwards. The find and spelling actors attach
 * views to the menu bar's expand area.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SpellingDlg;
import com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager;

/**
 * Holds no state of its own; its actors are non-static inner classes, so an EditActor instance is
 * needed to create any of them.
 */
public class EditActor {
    public class UndoActor extends HslCmdActor {
        {
            // Instance initializer flags this actor as asynchronous through the inherited setter;
            // everything else is inherited from HslCmdActor.
            setAsyncActor(true);
        }
    }

    public class RedoActor extends HslCmdActor {
        {
            // Same asynchronous flag as UndoActor, with no other change.
            setAsyncActor(true);
        }
    }

    /**
     * Performs several steps at once from a dropdown: the selected row becomes a step count sent
     * to action 32934 as an async task.
     */
    public class UndoListActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            int selectedIndex;
            UndoRedoCtrl spinner = (UndoRedoCtrl) designModel;
            // -1 means no row is selected; the assignment inside the condition only happens once
            // spinner is known to be non-null.
            if (spinner == null || (selectedIndex = spinner.getSelectedIndex()) == -1) {
                return false;
            }
            HShow activity = (HShow) designModel.getViewContext();
            if (activity == null) {
                return false;
            }
            // Rows count from zero, so picking the third row (index 2) requests 3 steps.
            int steps = selectedIndex + 1;
            // The created action only serves as a check here; execution goes through
            // ExecuteActionByAsyncTask with the same id, and a null result aborts before any
            // parameter set is built.
            if (activity.createAction(32934) == null) {
                return false;
            }
            HncParameterSet args = new HncParameterSet(12360);
            // The step count goes into item 28672 with type code 4, the same layout RedoListActor
            // uses.
            args.setInt(28672, 4, steps);
            return activity.ExecuteActionByAsyncTask(32934, args, 1);
        }
    }

    /**
     * Mirror of UndoListActor using action 32935; the two must keep the same parameter layout.
     */
    public class RedoListActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            int selectedIndex;
            UndoRedoCtrl spinner = (UndoRedoCtrl) designModel;
            if (spinner == null || (selectedIndex = spinner.getSelectedIndex()) == -1) {
                return false;
            }
            HShow activity = (HShow) designModel.getViewContext();
            if (activity == null) {
                return false;
            }
            int steps = selectedIndex + 1;
            if (activity.createAction(32935) == null) {
                return false;
            }
            HncParameterSet args = new HncParameterSet(12360);
            args.setInt(28672, 4, steps);
            return activity.ExecuteActionByAsyncTask(32935, args, 1);
        }
    }

    /**
     * Empty actors like this one add no behaviour and rely entirely on HslCmdActor.
     */
    public class DeleteActor extends HslCmdActor {
    }

    public class PastePropertyActor extends HslCmdActor {
    }

    public class CopyPropertyActor extends HslCmdActor {
        {
            setAsyncActor(true);
        }
    }

    public class SelectAllActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            HShow activity = (HShow) designModel.getViewContext();
            if (activity == null) {
                return false;
            }
            // While text is being edited, the text context menu is popped up before the same
            // action 32942 runs; both branches refresh with flag 1024 only on success and
            // otherwise fall through to false.
            if (activity.isTextEditing()) {
                activity.popupTextContextMenu();
                if (activity.executeAction(32942)) {
                    activity.HslUpdateView(1024);
                    return true;
                }
            } else if (activity.executeAction(32942)) {
                activity.HslUpdateView(1024);
                return true;
            }
            return false;
        }
    }

    public class ThemeLayoutListActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            List list = (List) designModel;
            if (list == null) {
                return false;
            }
            HShow activity = (HShow) designModel.getViewContext();
            if (activity == null) {
                return false;
            }
            // The list must sit inside a ListContainer whose parent is a LinearPanel; if either
            // link is missing, nothing runs.
            ListContainer lc = ListContainer.getParentListContainer(list);
            if (lc == null) {
                return false;
            }
            LinearPanel panel = (LinearPanel) lc.getParentView();
            if (panel == null) {
                return false;
            }
            // The container's position in the panel is the master index
            int i = 0;
            // Reference comparison finds this exact container; if none matches, i ends equal to
            // the panel's count.
            while (i < panel.getCount() && lc != ((ListContainer) panel.getAt(i))) {
                i++;
            }
            // The index must name an existing master, e.g. with 3 masters only i of 0 to 2 passes.
            if (i >= activity.getMasterCount()) {
                return false;
            }
            // Exactly one selected layout is required; an empty or multiple selection does
            // nothing.
            if (list.getSelectedCount() != 1) {
                return false;
            }
            HslAction action = activity.createAction(34173);
            if (action == null) {
                return false;
            }
            // Item 28672 carries the master index and 28673 the selected layout index, both
            // written as unsigned ints with type code 9.
            HncParameterSet parameterSet = new HncParameterSet(12289);
            parameterSet.setUInt(28672, 9, i);
            parameterSet.setUInt(28673, 9, list.getSelectedIndex());
            // The action is released and the view refreshed even when the run fails; the run
            // result is what is returned.
            boolean success = action.runWithUpdatesPaused(parameterSet);
            activity.releaseAction(action);
            activity.HslUpdateView(1024);
            return success;
        }
    }

    public class OriginSlideActor extends HslCmdActor {
    }

    public class RemoveSlideActor extends HslCmdActor {
    }

    public class DuplicateActor extends HslCmdActor {
    }

    public class FindDlgActor extends HslDlgActor {
    }

    public class FindReplaceDlgActor extends HslDlgActor {
    }

    public class FindViewActor extends HslDlgActor {

        @Override
        public boolean run(IControl designModel) {
            // findView may be null, in which case the find mode is left as it was.
            IView finderView = mActivity.getFinderViewManager().findView;
            if (finderView != null) {
                // The command string alone picks the mode: exactly "FindView" sets false and any
                // other string sets true, which is how FindReplaceViewActor differs while reusing
                // this method unchanged.
                if (designModel.getCommand().equals("FindView")) {
                    mActivity.getFinderViewManager().setFindMode(false);
                } else {
                    mActivity.getFinderViewManager().setFindMode(true);
                }
            }
            // The finder view is attached to the menu bar's expand area and shown at index 0;
            // SpellingViewActor uses index 1 for its view.
            FrameEngine.getInstance().getFrame().getMenuBar().attachExpandView((IControl) finderView);
            FrameEngine.getInstance().getFrame().getMenuBar().showExpandView(0);
            // Focus the find edit box and bring up the soft keyboard
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper 1000 ms later so the expand view is in place before
                    // its edit box is looked up; any exception is caught and printed, and the
                    // keyboard simply does not appear.
                    try {
                        FrameEngine frameEngine = FrameEngine.getInstance();
                        IControl finderControl = (IControl) FindViewActor.this.mActivity.getFinderViewManager().findView;
                        // The edit box id is resolved from a string key through the string
                        // manager, then searched inside the finder control.
                        Edit secondEditText = (Edit) finderControl.findById(frameEngine.getStringManager().getIdByString(finderControl.getViewContext(), "{IDD_FIND_IDC_FIND_EDIT}"));
                        // Input type 1 is InputType.TYPE_CLASS_TEXT, giving a plain text keyboard.
                        secondEditText.setInputType(1);
                        secondEditText.requestFocus();
                        secondEditText.setFocusable(true);
                        // setDefaultFocusHighlightEnabled exists only from API 26, hence the
                        // version guard.
                        if (Build.VERSION.SDK_INT >= 26) {
                            secondEditText.setDefaultFocusHighlightEnabled(false);
                        }
                        InputMethodManager imm = (InputMethodManager) finderControl.getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        finderControl.getViewContext();
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        imm.showSoftInput(secondEditText, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
            return true;
        }
    }

    /**
     * Inherits FindViewActor.run entirely; only the command string it is invoked with changes the
     * find mode.
     */
    public class FindReplaceViewActor extends FindViewActor {
    }

    public class SpellingViewActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            // Sets the inherited mActivity from the frame engine's current activity rather than
            // the control's context, before the spelling view manager is built with this actor.
            mActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
            IView view = new SpellingViewManager(mActivity, this).getSpellingView();
            MenuBar menubar = FrameEngine.getInstance().getFrame().getMenuBar();
            if (menubar != null) {
                // Attaching and showing the view, and then folding the workspace, are each skipped
                // when their host is null.
                menubar.attachExpandView((IControl) view);
                menubar.showExpandView(1);
            }
            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace != null) {
                workspace.setFolding(true);
            }
            return true;
        }
    }

    public class DeleteMemoActor extends HslCmdActor {
    }

    public class CopyActor extends HslCmdActor {
        {
            setAsyncActor(true);
        }
    }

    public class PasteActor extends HslCmdActor {

        {
            setAsyncActor(true);
        }
    }

    public class PasteToImageActor extends HslCmdActor {
        {
            setAsyncActor(true);
        }
    }

    public class IntersectSelectionActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            HShow activity = (HShow) designModel.getViewContext();
            if (activity == null) {
                return false;
            }
            // Action 45541 runs as a frame group UI action with both extra arguments zero; page
            // moving is then enabled only when intersect selection is off, so the state is read
            // after the action has run.
            boolean bRet = activity.ExecuteFrameGroupUIAction(45541, 0, 0);
            activity.setEnablePageMove(!activity.isIntersectSelection());
            return bRet;
        }
    }

    public class FontSizeIncActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            boolean bRet;
            float incFontSize;
            HslAction action;
            HncParameterSet parameterSet;
            HShow hshow = (HShow) designModel.getViewContext();
            if (hshow == null || FrameEngine.getInstance() == null) {
                return false;
            } else if (hshow.isChartTextProperty()) {
                HslAction forAction = hshow.createAction(45763);
                HncParameterSet parameterSet2 = new HncParameterSet(forAction.getSetId());
                forAction.isDefault(parameterSet2);
                forAction.release();
                float fontSize = parameterSet2.getFloat(28674);
                incFontSize = fontSize;
                // A size of 0 or below is not a usable size, so the base actor's run handles the
                // command.
                if (fontSize <= 0.0f) {
                    bRet = super.run(designModel);
                } else if (fontSize < 1.0f || fontSize >= 3000.0f) {
                    bRet = false;
                } else {
                    incFontSize = fontSize + 1.0f;
                    HslAction action2 = hshow.createAction(33582);
                    if (action2 != null) {
                        HncParameterSet parameterSet3 = new HncParameterSet(action2.getSetId());
                        // The chart action takes the size as an int, so the cast truncates any
                        // fraction.
                        parameterSet3.setInt(28674, 4, (int) incFontSize);
                        bRet = action2.runWithUpdatesPaused(parameterSet3);
                        action2.release();
                    } else {
                        bRet = false;
                    }
                }
            } else {
                HncParameterSet parameterSet4 = new HncParameterSet(619);
                // Reads item 16395 from the selection's properties into set 619; a missing item is
                // treated as -1 so the base run handles it.
                hshow.getSelectedContentsProperties(parameterSet4);
                if (parameterSet4.itemExists(16395)) {
                    incFontSize = parameterSet4.getFloat(16395);
                } else {
                    incFontSize = -1.0f;
                }
                if (incFontSize <= 0.0f) {
                    bRet = super.run(designModel);
                } else if (incFontSize < 1.0f || incFontSize >= 3000.0f) {
                    bRet = false;
                } else {
                    incFontSize += 1.0f;
                    action = hshow.createAction(33868);
                    if (action == null) {
                        return false;
                    }
                    parameterSet = new HncParameterSet(619);
                    // Writes the new size back as a float into the same item 16395 with type code
                    // 10.
                    parameterSet.setFloat(16395, 10, incFontSize);
                    bRet = action.runWithUpdatesPaused(parameterSet);
                    hshow.releaseAction(action);
                }
            }
            // A failed change returns at once without touching the toolbar.
            if (!bRet) {
                return bRet;
            }
            FrameEngine frameEngine = FrameEngine.getInstance();
            // Syncs the toolbar's font size combo; each lookup below that fails returns false even
            // though the size change was already applied.
            int fontsizeId = frameEngine.getStringManager().getIdByString(hshow, "{IDS_FontSizeCombo}");
            if (fontsizeId <= 0) {
                return false;
            }
            Frame frame = hshow.getMainFrame();
            if (frame == null) {
                return false;
            }
            if (frame.getToolBar() == null) {
                return false;
            }
            IControl fontSizeControl = (IControl) frame.getToolBar().findById(fontsizeId);
            if (fontSizeControl == null) {
                return false;
            }
            EditCombo editCombo = (EditCombo) fontSizeControl;
            // The caption is Float.toString of the new size, so 12 plus 1 selects "13.0".
            editCombo.setSelectedByCaption(Float.toString(incFontSize));
            hshow.HslUpdateView(132096);
            return bRet;
        }
    }

    /**
     * Mirror of FontSizeIncActor, differing only in the direction of the step and the bounds.
     */
    public class FontSizeDecActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            boolean bRet;
            float decFontSize;
            HslAction action;
            HncParameterSet parameterSet;
            HShow hshow = (HShow) designModel.getViewContext();
            if (hshow == null || FrameEngine.getInstance() == null) {
                return false;
            } else if (hshow.isChartTextProperty()) {
                HslAction forAction = hshow.createAction(45763);
                HncParameterSet parameterSet2 = new HncParameterSet(forAction.getSetId());
                forAction.isDefault(parameterSet2);
                forAction.release();
                float fontSize = parameterSet2.getFloat(28674);
                decFontSize = fontSize;
                if (fontSize <= 0.0f) {
                    bRet = super.run(designModel);
                } else if (fontSize <= 1.0f || fontSize > 3000.0f) {
                    bRet = false;
                } else {
                    decFontSize = fontSize - 1.0f;
                    HslAction action2 = hshow.createAction(33582);
                    if (action2 != null) {
                        HncParameterSet parameterSet3 = new HncParameterSet(action2.getSetId());
                        parameterSet3.setInt(28674, 4, (int) decFontSize);
                        bRet = action2.runWithUpdatesPaused(parameterSet3);
                        action2.release();
                    } else {
                        bRet = false;
                    }
                }
            } else {
                HncParameterSet parameterSet4 = new HncParameterSet(619);
                hshow.getSelectedContentsProperties(parameterSet4);
                if (parameterSet4.itemExists(16395)) {
                    decFontSize = parameterSet4.getFloat(16395);
                } else {
                    decFontSize = -1.0f;
                }
                if (decFontSize <= 0.0f) {
                    bRet = super.run(designModel);
                } else if (decFontSize <= 1.0f || decFontSize > 3000.0f) {
                    bRet = false;
                } else {
                    decFontSize -= 1.0f;
                    action = hshow.createAction(33868);
                    if (action == null) {
                        return false;
                    }
                    parameterSet = new HncParameterSet(619);
                    parameterSet.setFloat(16395, 10, decFontSize);
                    bRet = action.runWithUpdatesPaused(parameterSet);
                    hshow.releaseAction(action);
                }
            }
            if (!bRet) {
                return bRet;
            }
            FrameEngine frameEngine = FrameEngine.getInstance();
            int fontsizeId = frameEngine.getStringManager().getIdByString(hshow, "{IDS_FontSizeCombo}");
            if (fontsizeId <= 0) {
                return false;
            }
            Frame frame = hshow.getMainFrame();
            if (frame == null) {
                return false;
            }
            if (frame.getToolBar() == null) {
                return false;
            }
            IControl fontSizeControl = (IControl) frame.getToolBar().findById(fontsizeId);
            if (fontSizeControl == null) {
                return false;
            }
            EditCombo editCombo = (EditCombo) fontSizeControl;
            editCombo.setSelectedByCaption(Float.toString(decFontSize));
            hshow.HslUpdateView(132096);
            return bRet;
        }
    }

    /**
     * Both run overloads funnel into runAction, so a control click and a command dispatch behave
     * the same.
     */
    public class ParaBothActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            return runAction(designModel.getViewContext());
        }

        @Override
        public boolean run(Context viewContext, Command command) {
            return runAction(viewContext);
        }

        public boolean runAction(Context viewContext) {
            if (viewContext == null) {
                return false;
            }
            HShow activity = (HShow) viewContext;
            // The action is checked as enabled before it is created; when it is disabled, false is
            // returned without any refresh.
            if (!activity.isActionEnabledByHslActionId(33864)) {
                return false;
            }
            HslAction action = activity.createAction(33864);
            if (action == null) {
                return false;
            }
            HncParameterSet oParameterSet = new HncParameterSet(624);
            // Value 256 in item 16385 with type code 5 is all that separates this actor from
            // ParaDistributionActor, which sends 512 to the same action 33864.
            oParameterSet.setInt(16385, 5, 256);
            boolean result = action.runWithUpdatesPaused(oParameterSet);
            activity.releaseAction(action);
            activity.HslUpdateView(262176);
            return result;
        }
    }

    public class ParaDistributionActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            // The control path delegates to the command overload with a null command, which that
            // overload never reads.
            return run(designModel.getViewContext(), null);
        }

        @Override
        public boolean run(Context viewContext, Command command) {
            if (viewContext == null) {
                return false;
            }
            HShow activity = (HShow) viewContext;
            if (!activity.isActionEnabledByHslActionId(33864)) {
                return false;
            }
            HslAction action = activity.createAction(33864);
            if (action == null) {
                return false;
            }
            HncParameterSet oParameterSet = new HncParameterSet(624);
            oParameterSet.setInt(16385, 5, 512);
            boolean result = action.runWithUpdatesPaused(oParameterSet);
            activity.releaseAction(action);
            activity.HslUpdateView(262176);
            return result;
        }
    }

    public class ActiveOleObjectActor extends HslCmdActor {

        @Override
        public boolean run(IControl designModel) {
            HShow activity = (HShow) designModel.getViewContext();
            if (activity == null) {
                return false;
            } else {
                // Reports success whenever an activity exists; the outcome of onActiveOleObject is
                // not checked.
                activity.onActiveOleObject();
                return true;
            }
        }
    }

    public class SuperscriptActor extends HslCmdActor {
    }

    public class SubscriptActor extends HslCmdActor {
    }

    public class NormalFontActor extends HslCmdActor {
    }

    public class TextFontFormatListActor extends HslCmdActor {
    }

    public class TextAlignListActor extends HslCmdActor {
    }

    public class SpellingDlgActor extends HslDlgActor {

        @Override
        public boolean run(IControl designModel) {
            // init runs with the control before the dialog is shown, since the dialog receives
            // this actor.
            init(designModel);
            new SpellingDlg().show(this);
            return true;
        }
    }

    /**
     * Like the other empty actors, all of its behaviour comes from HslCmdActor.
     */
    public class CutActor extends HslCmdActor {
    }
}
