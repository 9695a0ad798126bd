/*
 * Holds edit-menu actors as inner classes, each extending HwpCmdActor or HwpDlgActor and
 * overriding only the hooks it needs: modifySet fills an HncParameterSet from a control,
 * preExecute and postExecute bracket the command, and run acts directly. The find actors disable
 * their buttons or panel controls in preExecute and re-enable them in postExecute. On a failed
 * search they can offer a Yes/No box whose Yes answer runs a redirect aid and then repeats the
 * search or replace. Most underline and strike-out actors turn their flag item on when it reads 0,
 * seed related items from app properties, and write the user's choice back to those properties.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.editor.hwplib.dialog.FindDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.FindReplaceDlg;
import com.lordedor.office.hwp.editor.hwplib.findview.FindReplacePanel;
import com.lordedor.office.hwp.editor.hwplib.spelling.SpellingViewManager;

/**
 * Acts only as a holder; every actor is a non-static inner class, so creating one needs an
 * EditActor instance to bind to.
 */
public class EditActor {
    /**
     * No overrides; undo runs wholly through HwpCmdActor, as do RedoActor, CutActor, CopyActor and
     * the other empty actors below.
     */
    @SuppressWarnings("unused")
    public class UndoActor extends HwpCmdActor {
    }

    public class RedoActor extends HwpCmdActor {
    }

    public class UndoListActor extends HwpCmdActor {
        /**
         * Acts on the row picked in the undo list directly instead of going through the
         * parameter-set path. Returns false, doing nothing, when the control is null, nothing is
         * selected (index -1) or no frame activity exists.
         */
        @Override
        public boolean run(Context context, Command command, IControl control) {
            // A null control passes through the cast, so the null check below still works; a
            // control of another type would throw ClassCastException here.
            UndoRedoCtrl listCtrl = (UndoRedoCtrl) control;
            if (listCtrl == null) {
                return false;
            }
            int select = listCtrl.getSelectedIndex();
			if (select == -1) {
				return false;
			}
			
			HwpApcActivity activity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			// The zero-based row becomes a one-based argument: picking the top row (index 0)
			// passes 1, and the third row (index 2) passes 3.
			activity.getHwpApp().doUndo(select + 1);
			// A zero delay is passed to the activity's view update once the undo is done.
			activity.delayedUpdateView(0);
			
			return true;
		}
    }

    @SuppressWarnings("unused")
    public class RedoListActor extends HwpCmdActor {
        /**
         * Mirror of UndoListActor.run for the redo list, with the same three false returns and the
         * same index-plus-one conversion before doRedo.
         */
        @Override
        public boolean run(Context context, Command command, IControl control) {
            UndoRedoCtrl listCtrl = (UndoRedoCtrl) control;
            if (listCtrl == null) {
                return false;
            }
            int select = listCtrl.getSelectedIndex();
			if (select == -1) {
				return false;
			}
			
			HwpApcActivity activity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			
			activity.getHwpApp().doRedo(select + 1);
			activity.delayedUpdateView(0);
			
			return true;
		}
    }

    @SuppressWarnings("unused")
    public class CutActor extends HwpCmdActor {
    }

    @SuppressWarnings("unused")
    public class CopyActor extends HwpCmdActor {
    }

    @SuppressWarnings("unused")
    public class PasteActor extends HwpCmdActor {
        /**
         * Runs after the paste; a false result shows the unsupported-object message box. The
         * result must not be null, since unboxing a null Boolean in the test throws
         * NullPointerException.
         */
        @Override
        public void postExecute(Boolean result) {
            super.postExecute(result);

            if (!result) {
                mActivity.showMessageBox(mActivity.getString(R.string.IDS_UnsupportedObjectError));
            }
        }
    }

    public class SpecialPasteDlgActor extends HwpDlgActor {
    }

    public class DeleteActor extends HwpCmdActor {
    }

    public class DeleteCtrlMarkDlgActor extends HwpDlgActor {
    }

    public class CopyPropertyActor extends HwpCmdActor {
    }

    public class PastePropertyActor extends HwpCmdActor {
    }

    public class SelectAllActor extends HwpCmdActor {
        @Override
        public void postExecute(Boolean result) {
            super.postExecute(result);
            // The caret is hidden whatever the result, after the parent's post-processing.
            mActivity.hideCaret();
        }
    }

    public class FindDlgActor extends HwpDlgActor {

        /**
         * Locks the find dialog's buttons for the length of the search; postExecute unlocks them.
         */
        @Override
        public void preExecute() {

            // disable button
            FindDlg dlg = (FindDlg) mDialog;
            dlg.enableButtons(false);

            // super.preExecute is bracketed by commitComposing and hideKeyboard on the view; keep
            // that order.
            mActivity.getHwpView().commitComposing();

            super.preExecute();

            mActivity.getHwpView().hideKeyboard();
        }

        /**
         * On success, moves the view to the found text and hides the caret and the dialog's
         * keypad. On failure, the message depends on direction: forward adds the find-first line
         * and pairs with aid 33674, and backward adds the find-last line and pairs with aid 33675.
         * With neither direction, a plain not-found box appears only for a whole-document search;
         * otherwise nothing is shown.
         */
        @Override
        public void postExecute(Boolean result) {
            super.postExecute(result);

            FindDlg dlg = (FindDlg) mDialog;
            // Re-enabled before any message box is built, so the buttons are live again whichever
            // answer the user gives.
            dlg.enableButtons(true);

            if (result) {
                mActivity.scrollToSelectionPos();
                mActivity.hideCaret();
                dlg.hideKeypad();
            } else {
                StringBuilder strMsg = null;
                int aid = 0;

                if (dlg.isForward()) {
                    strMsg = new StringBuilder(mActivity.getString(R.string.IDS_FNR_NOTFOUND) + "\n");
                    strMsg.append(mActivity.getString(R.string.IDS_FNR_FIND_FIRST));
                    aid = 33674;
                }

                else if (dlg.isBackward()) {
                    strMsg = new StringBuilder(mActivity.getString(R.string.IDS_FNR_NOTFOUND) + "\n");
                    strMsg.append(mActivity.getString(R.string.IDS_FNR_FIND_LAST));
                    aid = 33675;
                }

                if (strMsg != null) {
                    // aid is assigned more than once, so it is not effectively final and cannot be
                    // captured by the listener; this final copy can.
                    final int moveAid = aid;

                    MessageBox.Builder builder = new MessageBox.Builder(mActivity, FrameEngine.getInstance().getFrame(),
                            MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.QuestionType,
                            mActivity.getString(R.string.Hwp___Group1___ActionGroup1___IDD_FIND_CAPTION), strMsg.toString());
                    builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton aButton, MessageBox.MessageBoxButtonType aButtonType) {
                            // Only Yes acts: the redirect aid runs first and the dialog's search
                            // repeats after it, so swapping the two calls would repeat the search
                            // before the redirect.
                            if (aButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
                                mActivity.executeAction(moveAid);
                                dlg.findRepeat();
                            }
                        }
                    });
                    builder.show();

                } else {
                    // Reached only when the dialog is set to neither direction.
                    if (dlg.isAllDoc()) {
                        String msg = mActivity.getString(R.string.IDS_FNR_NOTFOUND);
                        mActivity.showMessageBox(msg);
                    }
                }
            }
        }

    }

    public class FindReplaceDlgActor extends HwpDlgActor {

        /**
         * Delegates straight to HwpDlgActor.init and returns its result unchanged.
         */
        @Override
        public boolean init(Context context, Command command) {
            return super.init(context, command);
        }

        /**
         * Points the actor at another dialog instance; preExecute and postExecute cast mDialog to
         * FindReplaceDlg, so they use this dlg from then on.
         */
        public void resetDlgInstance(FindReplaceDlg dlg) {
            mDialog = dlg;
        }

        @Override
        public HncParameterSet getDefault() {
            // Starts from the parent's default set and drops item 16384 before returning it, so
            // callers of this actor never see that item.
            HncParameterSet set = super.getDefault();
            set.removeItem(16384);
            return set;
        }

        @Override
        public void preExecute() {
            // disable button
            FindReplaceDlg dlg = (FindReplaceDlg) mDialog;
            // Buttons stay disabled until postExecute turns them back on.
            dlg.enableButtons(false);

            super.preExecute();

            // Unlike FindDlgActor, no commitComposing runs before the parent step; only hideKeyboard
            // follows it.
            mActivity.getHwpView().hideKeyboard();
        }

        /**
         * Follows the same flow as FindDlgActor.postExecute with three differences: success does
         * not hide the caret, the box uses the find-and-replace caption, and when the dialog is
         * neither forward nor backward nothing at all is shown.
         */
        @Override
        public void postExecute(Boolean result) {
            super.postExecute(result);

            FindReplaceDlg dlg = (FindReplaceDlg) mDialog;
            dlg.enableButtons(true);

            if (result) {
                mActivity.scrollToSelectionPos();
                dlg.hideKeypad();
            } else {
                StringBuilder strMsg = null;
                int aid = 0;

                if (dlg.isForward()) {
                    strMsg = new StringBuilder(mActivity.getString(R.string.IDS_FNR_NOTFOUND) + "\n");
                    strMsg.append(mActivity.getString(R.string.IDS_FNR_FIND_FIRST));
                    aid = 33674;
                }

                else if (dlg.isBackward()) {
                    strMsg = new StringBuilder(mActivity.getString(R.string.IDS_FNR_NOTFOUND) + "\n");
                    strMsg.append(mActivity.getString(R.string.IDS_FNR_FIND_LAST));
                    aid = 33675;
                }

                if (strMsg != null) {
                    // Final copy of aid so the anonymous listener can capture it.
                    final int moveAid = aid;

                    MessageBox.Builder builder = new MessageBox.Builder(mActivity, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.QuestionType, mActivity.getString(R.string.Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_CAPTION), strMsg.toString());
                    builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton aButton, MessageBox.MessageBoxButtonType aButtonType) {
                            if (aButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
                                mActivity.executeAction(moveAid);
                                // Runs after the redirect aid, in the same order as FindDlgActor.
                                dlg.findRepeat();
                            }
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    public class SpellingViewActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command cmd, IControl ctrl, HncParameterSet set) {

            // mActivity is refreshed from the frame engine first because the new
            // SpellingViewManager is handed this value.
            mActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            SpellingViewManager spellingViewManager = new SpellingViewManager(mActivity, this);

            // 폴딩(folding)이 안되어 있으면
            Workspace workspace = (Workspace) FrameEngine.getInstance().getFrame().getWorkspace();
            // Turns folding on only when it is off; a workspace that is already folded is left
            // alone.
            if (false == workspace.getFolding()) {
                workspace.setFolding(true);
            }

            // 예약된 메뉴가 있으면 select를 취소한다.
            com.lordedor.androidpc.common.control.widget.Button btnMenu = (com.lordedor.androidpc.common.control.widget.Button) FrameEngine.getInstance().getFrame().getMenuBar().getPrearrangedSelectedControl();
            if (null != btnMenu && btnMenu.isSelected()) {
                btnMenu.setSelected(false);
            }

            // The menu bar is fetched again here and checked for null before the spelling view is
            // attached and shown with argument 1; FindViewActor shows its panel with 0.
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            if (null != menuBar) {
                menuBar.attachExpandView((IControl) spellingViewManager.getSpellingView());
                menuBar.showExpandView(1);
            }
        }
    }

    public class FindViewActor extends HwpCmdActor {

        /**
         * Rebuilt on every modifySet; the delayed keyboard task and the pre- and postExecute hooks
         * all read whichever panel this field holds when they run.
         */
        private FindReplacePanel mFinderViewManager;
        /**
         * Kept per actor instance and never set back to true, so only the first postExecute after
         * construction is skipped.
         */
        private boolean isFirstExecute = true;
        /**
         * Set from mAid in both preExecute and postExecute; the Yes listener reads the field when
         * clicked, not when the box is built.
         */
        private boolean isReplaceAction = false;
        /**
         * Flag value handed back by getIgnoreCommand; the same for every instance.
         */
        private final int COMMAND_SELECTION_CHANGED = 0x00080000;

        /**
         * Used by the delayed Runnable, so it sees the panel present after the one-second wait
         * rather than the one built in the same call.
         */
        public FindReplacePanel getFinderViewManager() {
            return mFinderViewManager;
        }

        @Override
        public void modifySet(Context context, Command cmd, IControl ctrl, HncParameterSet set) {
            mActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            mFinderViewManager = new FindReplacePanel(mActivity, this);

            // Exact, case-sensitive match on the command name; any other name turns find mode off,
            // whichever actor class handles it.
            if (cmd.getName().equals("FindReplaceView")) {
                mFinderViewManager.setFindMode(true);
            } else {
                mFinderViewManager.setFindMode(false);
            }

            Workspace workspace = (Workspace) FrameEngine.getInstance().getFrame().getWorkspace();
            // Same folding and menu-deselect steps as SpellingViewActor.
            if (workspace.getFolding() == false)
                workspace.setFolding(true);

            Button btnMenu = (Button) FrameEngine.getInstance().getFrame().getMenuBar().getPrearrangedSelectedControl();
            if (btnMenu != null && btnMenu.isSelected()) {
                btnMenu.setSelected(false);
            }

            MenuBar menuBar = (MenuBar) FrameEngine.getInstance().getFrame().getMenuBar();
            menuBar.attachExpandView((IControl) mFinderViewManager.findView);
            // Argument 0 here, against 1 for the spelling panel.
            menuBar.showExpandView(0);

            // show the soft keyboard on the find edit box
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        IControl findLayer = (IControl) getFinderViewManager().findView;
                        // The edit's numeric id is looked up at run time from the string id,
                        // through the frame engine's string manager, against the find layer's
                        // context.
                        Edit edit = (Edit) findLayer.findById(FrameEngine.getInstance().getStringManager().
                                getIdByString(findLayer.getViewContext(), "{IDD_FIND_IDC_FIND_EDIT}"));
                        // Sets plain text input and focus before asking for the soft keyboard,
                        // which is requested with SHOW_IMPLICIT.
                        edit.setInputType(InputType.TYPE_CLASS_TEXT);
                        edit.requestFocus();
                        edit.setFocusable(true);

                        InputMethodManager imm = (InputMethodManager) findLayer.getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);

        }

        @Override
        public void preExecute() {
            // Panel controls stay disabled until a later postExecute re-enables them; the first
            // postExecute skips that step.
            mFinderViewManager.setControlsEnabled(false);
            // Aids 33809 and 33810 count as replace actions. They skip the
            // commitComposing/hideKeyboard bracket and the selection-change notice that plain finds
            // get.
            isReplaceAction = mAid == 33809 || mAid == 33810;

            if (!isReplaceAction) {
                mActivity.getHwpView().commitComposing();
                // For plain finds, the composition is committed and the activity is told the
                // selection changed before the parent step runs.
                mActivity.onHwpSelectionChanged();
            }

            super.preExecute();

            if (!isReplaceAction)
                mActivity.getHwpView().hideKeyboard();
        }

        @Override
        public void postExecute(Boolean result) {
            super.postExecute(result);

            // Recomputed from the current mAid so that this call's branches and the listener's
            // later read agree with it.
            isReplaceAction = mAid == 33809 || mAid == 33810;

            // 처음 한번은 실행되지 않도록 함.
            if (isFirstExecute) {
                isFirstExecute = false;
                return;
            }

            mFinderViewManager.setControlsEnabled(true);

            // Stays 0 on success. It also stays 0 on failure when mAid matches none of the cases
            // below, and then no box is shown.
            int redirectAid = 0;

            if (result) {
                mActivity.scrollToSelectionPos();
                mActivity.hideCaret();
                mFinderViewManager.hideKeyboard();
                return;
            } else {
                StringBuilder strMsg = null;

                // Both replace aids take the first branch, with the find-first text and redirect
                // 33674; aid 33827 gets the find-last text and 33675. Example: if mAid 33810
                // fails, the box shows the find-first text under the replace caption.
                if (mAid == 33826 || isReplaceAction) {
                    strMsg = new StringBuilder(mActivity.getString(R.string.IDS_FNR_NOTFOUND) + "\n");
                    strMsg.append(mActivity.getString(R.string.IDS_FNR_FIND_FIRST));
                    redirectAid = 33674;
                } else if (mAid == 33827) {
                    strMsg = new StringBuilder(mActivity.getString(R.string.IDS_FNR_NOTFOUND) + "\n");
                    strMsg.append(mActivity.getString(R.string.IDS_FNR_FIND_LAST));
                    redirectAid = 33675;
                }

                if (strMsg != null) {
                    final int moveAid = redirectAid;

                    MessageBox.Builder builder = new MessageBox.Builder(mActivity, FrameEngine.getInstance().getFrame(),
                            MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.QuestionType, mActivity
                            .getString(isReplaceAction ? R.string.Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_CAPTION
                                    : R.string.Hwp___Group1___ActionGroup1___IDD_FIND_CAPTION),
                            strMsg.toString());
                    builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton aButton, MessageBox.MessageBoxButtonType aButtonType) {
                            // Yes runs the redirect aid and then repeats: replace for 33809,
                            // replaceAll for the other replace aid (33810), or the panel's last
                            // find otherwise. mAid and isReplaceAction are fields, so an action
                            // run before the click changes which branch is taken.
                            if (aButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
                                mActivity.executeAction(moveAid);
                                if (isReplaceAction) {
                                    if (mAid == 33809) {
                                        mFinderViewManager.replace();
                                    } else {
                                        mFinderViewManager.replaceAll();
                                    }
                                } else {
                                    mFinderViewManager.repeatLastFind();
                                }
                            }
                        }
                    });
                    builder.show();
                }
            }
        }

        /**
         * Returns the COMMAND_SELECTION_CHANGED flag on every call; FindReplaceViewActor inherits
         * it.
         */
        @Override
        public int getIgnoreCommand() {
            return COMMAND_SELECTION_CHANGED;
        }
    }

    /**
     * Inherits everything from FindViewActor, including the first-call skip; find mode still comes
     * from the command name in modifySet, not from this class.
     */
    public class FindReplaceViewActor extends FindViewActor {
    }

    @SuppressWarnings("unused")
    public class UnderlineTypeActor extends HwpCmdActor {

        /**
         * Maps the combo row to the value written into item 16433: row 0 gives 0, row 1 gives 1,
         * row 2 gives 3. Only rows 0 to 2 are valid; any other index, including -1 for no
         * selection, throws ArrayIndexOutOfBoundsException.
         */
        private final int[] type_tbl = {0, 1, 3};

        @Override
        public void modifySet(Context context, Command command, IControl ctrl, HncParameterSet set) {

            Combo combo = (Combo) ctrl;
            if (combo == null)
                return;
            // When item 16433 reads 0, items 16438 and 16439 are first seeded from app properties
            // 59 and 56; unlike the list and color actors, 16433 itself is set only by the write
            // below.
            if (set.getUInt(16433) == 0) {
                set.setUInt(16438, 6, mActivity.getHwpApp().getProperty(59));
                set.setUInt(16439, 8, mActivity.getHwpApp().getProperty(56));
            }
            int selected = combo.getSelectedIndex();

            set.setUInt(16433, 6, type_tbl[selected]);

        }
    }

    @SuppressWarnings("unused")
    public class UnderlineListActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command command, IControl ctrl, HncParameterSet set) {

            // Returns without touching the set when there is no control.
            List listCtrl = (List) ctrl;
            if (listCtrl == null)
                return;
            int selected = listCtrl.getSelectedIndex();

            // When item 16433 reads 0, it is turned on with 1, and 16438 and 16439 are seeded from
            // properties 59 and 56; 16438 is then overwritten by the selection.
            if (set.getUInt(16433) == 0) {
                set.setUInt(16433, 6, 1);
                set.setUInt(16438, 6, mActivity.getHwpApp().getProperty(59));
                set.setUInt(16439, 8, mActivity.getHwpApp().getProperty(56));
            }

            selected += 0;

            // The row index is written as is: picking row 4 stores 4 in item 16438 and in property
            // 59, which the type and color actors read when seeding.
            set.setUInt(16438, 6, selected);

            mActivity.getHwpApp().setProperty(59, selected);

            // The list's selection is cleared after reading, so it reads -1 until the user picks
            // again.
            listCtrl.setSelectedIndex(-1);
        }
    }

    @SuppressWarnings("unused")
    public class StrikeOutNoneActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command command, IControl ctrl, HncParameterSet set) {
            // Writes 0 to item 16443 without checking the control or the set's current state.
            set.setUInt(16443, 6, 0);
        }
    }

    @SuppressWarnings("unused")
    public class StrikeOutListActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command command, IControl ctrl, HncParameterSet set) {

            List listCtrl = (List) ctrl;
            if (listCtrl == null)
                return;
            int selected = listCtrl.getSelectedIndex();

            // Same pattern as UnderlineListActor on the strike-out items: 16443 is turned on, and
            // 16452 and 16453 are seeded from properties 70 and 57.
            if (set.getUInt(16443) == 0) {
                set.setUInt(16443, 6, 1);
                set.setUInt(16452, 6, mActivity.getHwpApp().getProperty(70));
                set.setUInt(16453, 8, mActivity.getHwpApp().getProperty(57));
            }

            selected += 0;

            // The row index goes unchanged to item 16452 and property 70, and the list selection
            // is then cleared.
            set.setUInt(16452, 6, selected);
            mActivity.getHwpApp().setProperty(70, selected);

            listCtrl.setSelectedIndex(-1);
        }
    }

    @SuppressWarnings("unused")
    public class UnderlineColorActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command command, IControl ctrl, HncParameterSet set) {

            // Turns item 16433 on and seeds 16438 from property 59, so choosing a color alone also
            // fills those items.
            if (set.getUInt(16433) == 0) {
                set.setUInt(16433, 6, 1);
                set.setUInt(16438, 6, mActivity.getHwpApp().getProperty(59));
            }

            // instanceof is false for null or for another control type; in that case only the
            // seeding above takes effect and the color items stay as they were.
            if (ctrl instanceof ColorPickerCtrl) {
                ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
                // ColorConverter packs the picker color, and the same packed int goes into item
                // 16439 and property 56, which the list and type actors copy when seeding.
                int color = ColorConverter.toPackedColor(colorCtrl.getColor());
                set.setUInt(16439, 8, color);
                mActivity.getHwpApp().setProperty(56, color);
            }
        }
    }

    public class StrikeOutColorActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command command, IControl ctrl, HncParameterSet set) {
            // Strike-out counterpart of UnderlineColorActor: seeds 16452 from property 70, then
            // writes the packed color to 16453 and property 57.
            if (set.getUInt(16443) == 0) {
                set.setUInt(16443, 6, 1);
                set.setUInt(16452, 6, mActivity.getHwpApp().getProperty(70));
            }
            if (ctrl instanceof ColorPickerCtrl) {
                ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
                int color = ColorConverter.toPackedColor(colorCtrl.getColor());
                set.setUInt(16453, 8, color);
                mActivity.getHwpApp().setProperty(57, color);
            }
        }
    }

    /**
     * No overrides here or in the empty actors that follow up to GotoDlgActor; each runs on its
     * base class alone.
     */
    public class SuperscriptActor extends HwpCmdActor {
    }

    public class SubscriptActor extends HwpCmdActor {
    }

    public class FontSizeIncActor extends HwpCmdActor {
    }

    public class FontSizeDecActor extends HwpCmdActor {
    }

    public class IntersectSelectionActor extends HwpCmdActor {
    }

    public class SpellingDlgActor extends HwpDlgActor {
    }

    public class MakeTOCDlgActor extends HwpDlgActor {
    }

    public class BlockSumDlgActor extends HwpDlgActor {
    }

    public class BlockAverageDlgActor extends HwpDlgActor {
    }

    public class SortDlgActor extends HwpDlgActor {
    }

    public class ShapeCopyPasteDlgActor extends HwpDlgActor {
    }

    public class GotoDlgActor extends HwpDlgActor {

        /**
         * Scrolls to the selection only on success, after the parent's post-processing; a false
         * result adds nothing here.
         */
        @Override
        public void postExecute(Boolean result) {
            super.postExecute(result);

            if (result) {
                mActivity.scrollToSelectionPos();
            }
        }
    }
}
