/*
 * Tool tab actors, each started from a control and, for the command actors, also from a Command.
 * The control path takes the control's view context as the HShow activity, and both paths meet in
 * one private run_Actor. Dialog actors bind to the control with init and show a dialog with
 * themselves as its IDlgActor. Link actors read a URL string resource and pass it to
 * launchUrlHandler. The memo navigation actors run an HShow action and, when it returns false, use
 * a message box to ask whether to run a follow-up action. Several actors add nothing to their base
 * class.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AboutDlg;

/**
 * @class public class ToolActor
 * @brief Tool Tab Action Actor
 */
public class ToolActor {

    /**
     * @class public class ConfigDlgActor extends HslDlgActor
     * @brief Config Dialog Open
     */
    public class ConfigDlgActor extends HslDlgActor {
    }

    /**
     * @class public class AboutDlgActor extends HslDlgActor
     * @brief About Dialog Open
     */
    public class AboutDlgActor extends HslDlgActor {
        @Override
        public boolean run(IControl control) {
            // init binds this actor to the firing control before the dialog is created and shown
            // with this actor as its IDlgActor.
            init(control);
            new AboutDlg().show((IDlgActor) this);
            return true;
        }
    }

    /**
     * @class public class HelpDlgActor extends HslCmdActor
     * @brief Open help page
     */
    public class HelpDlgActor extends HslCmdActor {
        @Override
        public boolean run(IControl control) {

            // A null view context ends the action with false before any cast is tried.
            Context context = control.getViewContext();
            if (context == null)
                return false;
            // The cast assumes the view context is the HShow activity; any other Context type
            // throws ClassCastException.
            HShow activity = (HShow) context;

            return run_Actor(activity);
        }

        @Override
        public boolean run(Context activity, Command cmd) {
            // Casting a null Context yields null, so the null check below covers a missing
            // activity on the command path.
            HShow hshow = (HShow) activity;

            if (hshow == null)
                return false;

            return run_Actor(hshow);
        }

        private boolean run_Actor(HShow activity) {

            if (activity == null)
                return false;

            String url;
            FrameEngine engine = FrameEngine.getInstance();

            // The help link depends on the skin: phone UI is tested first, then simple UI, and any
            // other skin falls back to the tablet link.
            if (engine.getSkin().isPhoneUI()) {
                url = activity.getResources().getString(R.string.link_about_phone_help_hshow);
            } else if (engine.getSkin().isSimpleUI()) {
                url = activity.getResources().getString(R.string.link_about_help_hshow);
            } else {
                url = activity.getResources().getString(R.string.link_about_tablet_help_hshow);
            }

            // An empty resource string launches nothing and reports false to the caller.
            if (url.isEmpty())
                return false;

            activity.launchUrlHandler(url);

            return true;
        }
    }

    /**
     * @class public class HomeDlgActor extends HslCmdActor
     * @brief Show homepage
     */
    public class HomeDlgActor extends HslCmdActor {
        @Override
        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null)
                return false;
            HShow activity = (HShow) context;

            return run_Actor(activity);
        }

        @Override
        public boolean run(Context activity, Command cmd) {
            HShow hshow = (HShow) activity;

            if (hshow == null)
                return false;

            return run_Actor(hshow);
        }

        /**
         * Unlike the help actor, this has no null check of its own; both callers reject a null
         * activity before calling it.
         */
        private boolean run_Actor(HShow activity) {

            String url;

            url = activity.getResources().getString(R.string.IDS_HOME_URL);

            if (url.isEmpty())
                return false;

            activity.launchUrlHandler(url);

            return true;
        }
    }

    /**
     * @class public class NextMemoActor extends HslCmdActor
     * @brief Move to next Memo
     */
    public class NextMemoActor extends HslCmdActor {
        @Override
        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null)
                return false;
            HShow activity = (HShow) context;

            return run_Actor(activity);
        }

        @Override
        public boolean run(Context activity, Command cmd) {
            HShow hshow = (HShow) activity;

            if (hshow == null)
                return false;

            return run_Actor(hshow);
        }

        /**
         * The activity parameter is final because the message box listener below captures it.
         */
        private boolean run_Actor(final HShow activity) {

            // When action 33491 returns true, nothing else happens; only a false result leads to
            // the message box.
            if (activity.executeAction(33491));
            else {

                final Frame msgBoxFrame = activity.getMainFrame();

                // Without a main frame there is nothing to host the message box, so the prompt is
                // skipped and the method still returns true.
                if (msgBoxFrame != null) {
                    String msg = HncResManager.getString("HShowUR", "IDS_COMMENT_FIND_END");
                    // The box offers OK and Cancel with an information icon; its text comes from
                    // the HShowUR resource set and its title from the app's string resources.
                    MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(activity, msgBoxFrame,
                            MessageBox.MessageBoxCategory.OkCancelCategory,
                            MessageBox.MessageBoxIconType.InformationType,
                            activity.getString(R.string.IDS_MessageBoxTitle),
                            msg);

                    msgBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton aButton, MessageBox.MessageBoxButtonType aType) {
                            // Only the positive button runs follow-up action 33504; Cancel or any
                            // other button leaves things as they are.
                            if (aType == MessageBox.MessageBoxButtonType.PositiveType) {
                                activity.executeAction(33504);
                            }
                        }
                    });
                    msgBoxBuilder.show();
                }
            }

            // True is returned on every path, whether or not the action succeeded or the prompt
            // was shown.
            return true;
        }
    }

    /**
     * @class public class PrevMemoActor extends HslCmdActor
     * @brief Move to previous Memo
     */
    public class PrevMemoActor extends HslCmdActor {
        @Override
        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null)
                return false;
            HShow activity = (HShow) context;

            return run_Actor(activity);
        }

        @Override
        public boolean run(Context activity, Command cmd) {
            HShow hshow = (HShow) activity;

            if (hshow == null)
                return false;

            return run_Actor(hshow);
        }

        /**
         * Mirrors NextMemoActor with action 33490, the IDS_COMMENT_FIND_START message, and
         * follow-up action 33505 on the positive button.
         */
        private boolean run_Actor(final HShow activity) {

            if (activity.executeAction(33490));
            else {

                final Frame msgBoxFrame = activity.getMainFrame();

                if (msgBoxFrame != null) {
                    String msg = HncResManager.getString("HShowUR", "IDS_COMMENT_FIND_START");
                    MessageBox.Builder msgBoxBuilder = new MessageBox.Builder(activity, msgBoxFrame,
                            MessageBox.MessageBoxCategory.OkCancelCategory,
                            MessageBox.MessageBoxIconType.InformationType,
                            activity.getString(R.string.IDS_MessageBoxTitle),
                            msg);

                    msgBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton aButton, MessageBox.MessageBoxButtonType aType) {
                            if (aType == MessageBox.MessageBoxButtonType.PositiveType) {
                                activity.executeAction(33505);
                            }
                        }
                    });
                    msgBoxBuilder.show();
                }
            }

            return true;
        }
    }

    /**
     * @class public class EditMemoActor extends HslCmdActor
     * @brief Insert Memo
     */
    public class EditMemoActor extends HslCmdActor {
    }

    /**
     * @class public class DeleteAllMemoActor extends HslCmdActor
     * @brief Delete all Memo
     */
    public class DeleteAllMemoActor extends HslCmdActor {
    }


    /**
     * @class public class ShowAllMemoActor extends HslCmdActor
     * @brief Show all Memo
     */
    public class ShowAllMemoActor extends HslCmdActor {
    }
}
