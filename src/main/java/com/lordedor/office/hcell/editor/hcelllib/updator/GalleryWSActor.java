/*
 * Enables the gallery action only after the base checks pass and the document exists, has
 * protection off, is not editing, and has exactly one sheet selected.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.office.hcell.HclDoc;

public class GalleryWSActor {

	public class GalleryActUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl pControl, int pParam) {
			boolean bEnable = super.checkEnable(pControl, pParam);
			if (!bEnable)
				return false;
			
			HclDoc gsm = mActivity.mHclViewLayout.doc;
			if(gsm == null)
				return false;
			return !gsm.isProtectionEnabled() 
					&& !gsm.isEditing() 
					&& (gsm.getSelectedSheets() == 1);
		}
	}
	
}

/* End of GalleryWSActor.java */
