/*
 * Symbol dialog that sends the chosen character one of three ways. In bullet-symbol mode it
 * becomes the bullet character through action 33797. With a BulletDlg attached it becomes a custom
 * bullet. Otherwise the actor inserts it as text. show switches the activity into symbol input
 * mode, pre-fills from selected Korean consonant text, and ends the mode when the dialog is
 * dismissed.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.DialogInterface;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class InsertSymbolDlg extends InsertSymbolCommonDlg {
	private BulletDlg dlg = null;
	private boolean misSetBulletSymbol = false;

	@Override
	public void setParameter() {

	}

	@Override
	public void doit() {
		// The bullet flag is checked before dlg, so it wins when both are set.
		if (misSetBulletSymbol) {
			HShow file = (HShow) FrameEngine.getInstance().getFrameActivity();
			if (file == null)
				return;
			HslAction action = file
					.createAction(33797);
			HncParameterSet paramSet = new HncParameterSet(action.getSetId());
			action.isDefault(paramSet);
			HncParameterSet bulSet = paramSet.getItemSet(16389);
			if (bulSet == null) {
				action.release();
				return;
			}

			// Nothing was chosen; every exit path after createAction releases the action.
			if (parameter.isEmpty()) {
				action.release();
				return;
			}
			// Only the first character of the chosen text becomes the bullet.
			bulSet.setUInt(16385, 7, parameter.charAt(0));

			paramSet.setItemSet(16389, bulSet);
			action.runWithUpdatesPaused( paramSet );
			action.release();
			
			dialog.dismiss();
			return;
		}

		if (dlg == null) {
			HncParameterSet paramSet = actor.getDefault();
			paramSet.setString(28672, parameter);
			actor.execute(paramSet);
		} else {
			dlg.makeCustomSymbolBullet(parameter);
			dialog.dismiss();
		}
	}

	public void setBulletDlg(BulletDlg dlg) {
		this.dlg = dlg;
	}

	public void setBulletSymbol(boolean isSetBulletSymbol) {
		misSetBulletSymbol = isSetBulletSymbol;
	}

	@Override
	public void show(IDlgActor hwpDlgActor) {
        HShow hshow = (HShow)FrameEngine.getInstance().getFrameActivity();
        hshow.setInputSymbolMode();
        specialChar = hshow.getSelectedKoreanConsonantText();
        hshow.clearKoreanConsonantText ();
        // Consonant text taken from the selection turns on special-character mode; it is cleared
        // from the editor before the dialog opens.
        if( specialChar.isEmpty() == false )
        {
        	isSpecialChar = true;
        }
        super.setUserDismissListener( new DialogInterface.OnDismissListener()
        {
			@Override
			public void onDismiss(DialogInterface dialog) {
				hshow.setEndInputSymbolMode();
			}
        } );
		super.show(hwpDlgActor);		
	}
	
	protected void OnDismissListener()
	{
        HShow hshow = (HShow)FrameEngine.getInstance().getFrameActivity();
        if( hshow == null )
        	return;
	}

}
