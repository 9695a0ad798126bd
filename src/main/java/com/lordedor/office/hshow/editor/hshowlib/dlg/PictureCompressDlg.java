/*
 * Turns the two picture compression checks into a parameter set with id 32805, passes it to the
 * actor and then releases the actor. doIt and doItAll build the same items, except that doItAll
 * also sets item 40969. setParameter does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.dlg.PictureCompressCommonDlg;
import com.lordedor.office.common.HncParameterSet;

public class PictureCompressDlg extends PictureCompressCommonDlg {
	public PictureCompressDlg() {
		super();
	}

	@Override
	public void setParameter(Check compressImage, Check deleteTrimmedPart) {

	}

	@Override
	public void doIt(Check compressImage, Check deleteTrimmedPart) {
			
		HncParameterSet console = new HncParameterSet(32805);
			
		// Only a checked state of exactly 1 writes 1, and any other state writes 0, so both items
		// are always present in the set.
		if(compressImage.getControlChecked() == 1) {
			console.setInt(40962, 5, 1);
		}
		else {
			console.setInt(40962, 5, 0);
		}
	
		if(deleteTrimmedPart.getControlChecked() == 1) {
			console.setInt(40963, 5, 1);
		}
		else {
			console.setInt(40963, 5, 0);
		}
		
		actor.execute(console);
		
		actor.release();
	}

	@Override
	public void doItAll(Check compressImage, Check deleteTrimmedPart) {
		
		HncParameterSet console = new HncParameterSet(32805);
			
		if(compressImage.getControlChecked() == 1) {
			console.setInt(40962, 5, 1);
		}
		else {
			console.setInt(40962, 5, 0);
		}
	
		if(deleteTrimmedPart.getControlChecked() == 1) {
			console.setInt(40963, 5, 1);
		}
		else {
			console.setInt(40963, 5, 0);
		}
		
		// apply to all pictures
		console.setInt(40969, 5, 1);		
		
		actor.execute(console);
		
		actor.release();		
	}
	
	

}
