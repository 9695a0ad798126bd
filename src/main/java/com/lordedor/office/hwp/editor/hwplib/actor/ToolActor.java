/*
 * Holds tool-menu actors as inner classes: dialog actors for settings and about, URL launchers for
 * help and home, and plain command actors for memo navigation. The help and home actors read a URL
 * from string resources through the frame activity and pass it to launchUrlHandler. They return
 * false when there is no activity or the string is empty. HelpDlgActor first picks one of three
 * help links by UI layout.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

public class ToolActor {
	
	public class ConfigDlgActor extends HwpDlgActor {
	}

	public class AboutDlgActor extends HwpDlgActor {
		@Override
		public boolean execute(HncParameterSet set) {
			return true;
		}
		@Override
		public HncParameterSet getDefault() {	
			return null;
		}	
	}
	
	public class HelpDlgActor extends HwpCmdActor {

		@Override
		public boolean run(Context context, Command command, IControl control) {
			
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(activity == null) {
				return false;
			}
			// chkUI becomes 0 for the phone UI, 1 for the new tablet UI and 2 otherwise; isPhoneUi
			// is checked first, so a device reporting both gets the phone link.
			int chkUI = 0;
			if(activity.isPhoneUi()){
				chkUI = 0;
			}else if(activity.isTabletNewUi()){
				chkUI = 1;
			}else{
				chkUI = 2;
			}
			
			String url = "";
			switch (chkUI) {
				case 0: // New User Interface (Phone)
					url = activity.getResources().getString(R.string.link_about_phone_help_hwp);
					break;
				case 1: // New User Interface (Tablet)
					url = activity.getResources().getString(R.string.link_about_help_hwp);
					break;
				case 2: // Old User Interface (Tablet)
					url = activity.getResources().getString(R.string.link_about_tablet_help_hwp);
					break;
			}
			
			if(url.isEmpty()) {
				return false;
			}
			
			activity.launchUrlHandler(url);
			
			return true;
		}
	}
	
	public class HomeDlgActor extends HwpCmdActor {

		@Override
		public boolean run(Context context, Command command, IControl control) {
			
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(activity == null) {
				return false;
			}
			
			String url = activity.getResources().getString(R.string.IDS_HOME_URL);
			if(url.isEmpty()) {
				return false;
			}
			
			activity.launchUrlHandler(url);
			
			return true;
		}
	}
	
	public class EditMemoActor extends HwpCmdActor {
	}

	public class PrevMemoActor extends HwpCmdActor {
	}

	public class NextMemoActor extends HwpCmdActor {
	}
	

}
