/*
 * Inserts the picture chosen in the common picture dialog into the sheet through the HCell
 * activity's InsertImage, and does nothing when no frame activity is available.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import com.lordedor.androidpc.common.dlg.InsertPictureMadangCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class InsertPictureMadangDlg extends InsertPictureMadangCommonDlg {
	@Override
	public void doIt() {
		HncParameterArray set = new HncParameterArray(1);
		set.setString(0, selectImgPath);

		HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
		if(m_Activity == null)
        	return;


		m_Activity.InsertImage(selectImgPath, false);
	}
}
