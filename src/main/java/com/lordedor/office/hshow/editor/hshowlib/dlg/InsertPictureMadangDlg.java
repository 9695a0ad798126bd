/*
 * doIt wraps the selected image path in a one-item array inside a nested shape set, adds one
 * unsigned value to that set, nests it in the outer set and has the actor execute it.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.dlg.InsertPictureMadangCommonDlg;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;

public class InsertPictureMadangDlg extends InsertPictureMadangCommonDlg {

	@Override
	public void doIt() 
	{ 
		HncParameterSet paramSet = new HncParameterSet(12324);
		HncParameterSet shapeSet = new HncParameterSet(28672);
		HncParameterArray itemArray = new HncParameterArray(1);
		itemArray.setString(0, selectImgPath);

		shapeSet.setItemArray(28672, itemArray);

		shapeSet.setUInt(28675, 5, 1);
		paramSet.setItemSet(28672, shapeSet); 

		actor.execute(paramSet);
	}
}
