package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.launcher.dialog.SubscribeDialog;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ReadOnlyModeActor {
	/**
	 * A document opened from the Branonia app shows the upgrade guide. Otherwise the subscribe
	 * dialog appears only when PolicyChecker grants permission. Once a context exists, run returns
	 * true in every case.
	 */
	public class EditBranoniaActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
		    Context context = iControl.getViewContext();
            if (context == null) {
                return false;
            }	
            
            HShow hshow = (HShow)context;
            
            if (hshow.isOpenedFromBranoniaApp()) {
                hshow.showUpgradeBranoniaProGuide();
            } else if(PolicyChecker.hasPermission(context)) {
            	SubscribeDialog subscribeDialog = new SubscribeDialog(context);
            	subscribeDialog.dialog.show();
            }
			return true;
		}
	}	
}
