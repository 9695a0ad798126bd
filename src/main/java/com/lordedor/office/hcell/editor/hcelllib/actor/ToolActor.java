/*
 * Actors for the tool menu. The ConfigDlg and Protection actors inherit everything from
 * HclDlgActor, the home and help actors open URLs from string resources through launchUrlHandler,
 * and the about actor shows the about dialog. The memo actors inherit HclCmdActor behavior, and
 * only editing adjusts the selection afterwards.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.util.Log;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.dialog.AboutDlg;

public class ToolActor {
    public class ConfigDlgActor extends HclDlgActor {
    }

    public class ProtectionDocDlgActor extends HclDlgActor {
	}

    public class ProtectionSheetDlgActor extends HclDlgActor {
	}

    public class HomeDlgActor extends HclCmdActor {
        /** HCell_Home에 접속할 수 있게 해주는 액터 */
        public boolean run(Context context, Command cmd, IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            String strHomeUrl = activity.getResources().getString(R.string.IDS_HOME_URL);
            // An empty resource string means there is no home page to open, so the command fails
            // instead of launching.
            if (strHomeUrl.isEmpty()) {
                return false;
            }
            activity.launchUrlHandler(strHomeUrl);
            return true;
        }

    }

    public class HelpDlgActor extends HclCmdActor {
        /** 가이드 페이지 도움말 액터 */
        public boolean run(IControl control) {
            // Both run overloads ignore their arguments and share runActor, so this actor behaves
            // the same whichever entry point calls it.
            return runActor();
        }

        public boolean run(Context context, Command cmd) {
            return runActor();
        }

        private boolean runActor() {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }

            String strGuidePageUrl;

            // The phone check comes first, so a skin that reports both phone and simple UI gets
            // the phone help link. Tablet is the fallback when neither check holds.
            if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
                strGuidePageUrl = activity.getResources().getString(R.string.link_about_phone_help_hcell);
            } else if (FrameEngine.getInstance().getSkin().isSimpleUI()) {

                strGuidePageUrl = activity.getResources().getString(R.string.link_about_help_hcell);
            } else {
                strGuidePageUrl = activity.getResources().getString(R.string.link_about_tablet_help_hcell);
            }
            if (strGuidePageUrl.isEmpty()) {
                return false;
            }
            activity.launchUrlHandler(strGuidePageUrl);
            return true;
        }
    }

    public class AboutDlgActor extends HclDlgActor {
        /**
         * Builds the context and Command from the control, then delegates to run(context, cmd).
         * Each failed lookup logs under the tag "App" and returns false.
         */
        public boolean run(IControl control) {
            if (control == null) {
                Log.d("App", "DlgActor::init : control이 null입니다.");
                return false;
            }

            Context context = control.getViewContext();
            if (context == null) {
                Log.d("App", "DlgActor::init : context를 얻을 수 없습니다.");
                return false;
            }

            String commandName = control.getCommand();
            // The Command is looked up by the control's command name in FrameEngine's
            // CommandManager. A null result means no command is registered under that name.
            Command cmd = FrameEngine.getInstance().getCommandManager().find(commandName);
            if (cmd == null) {
                Log.d("App", "DlgActor::init : CommandManager에서 찾지 못했습니다. Command 명 : " + commandName);
                return false;
            }

            return run(context, cmd);
        }


		@Override
        public boolean run(Context context, Command cmd) {
			// init(context, cmd) prepares this actor before the about dialog is given it through
			// show.
			init(context, cmd);

            AboutDlg aboutDlg = new AboutDlg();
			aboutDlg.show(this);
			return true;
		}
	}

    public class EditMemoActor extends HclCmdActor {
        public boolean execute(HncParameterSet params) {
            // The inherited execute runs first, so editing has begun before the text edit view is
            // told to place the selection at the end. The superclass's result is returned
            // unchanged.
            boolean result = super.execute(params);
            mActivity.mHclViewLayout.getTextEditView().setEndSelectionWhenStartEdit();
            return result;
        }
    }

    public class PrevMemoActor extends HclCmdActor {

    }

    public class NextMemoActor extends HclCmdActor {

    }

    public class ShowAllMemoActor extends HclCmdActor {

    }

    public class ShowHideMemoActor extends HclCmdActor {

    }
}
