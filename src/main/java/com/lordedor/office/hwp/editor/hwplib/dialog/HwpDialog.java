/*
 * Base for dialogs that run through an HwpDlgActor. show(IDlgActor) stores the actor and calls the
 * subclass hooks init, getControls and addListener in that order. It then registers this object as
 * the popup listener, turns off blocking on the loaded Dialog, and calls the subclass show().
 * Subclasses share the dialog, set, context and actor fields, and init must fill context and
 * dialog because findById reads both.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.Context;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

public abstract class HwpDialog implements IDialog,
		IPopupListener {

	protected Dialog dialog;
	protected HncParameterSet set;
	protected Context context;
	protected HwpDlgActor actor;
	
	@Override
	public void show(IDlgActor actor) {
		// The cast throws ClassCastException for any IDlgActor that is not an HwpDlgActor.
		this.actor = (HwpDlgActor) actor;
		init();
		getControls();
		addListener();
		setPopupListener();
		// 화면 터치 막는 작업을 해제
		setDialogBlockingOption();
		show();
	}
	
	private void setPopupListener() {
		if (dialog != null) {
			dialog.setPopupListener(this);
		}
	}
	
	private void setDialogBlockingOption() {
		if (dialog != null) {
			dialog.setBlockingOption(false);
		}
	}
	
	public abstract void show();
	
	public abstract void init();
	
	public abstract void getControls();

	public abstract void addListener();
	
	/**
	 * Turns the string key into an int id through the string manager, looks that id up in the
	 * dialog, and tags the view as a dialog control. A view that is not an IControl fails the
	 * cast.
	 */
	protected IView findById(String stringId) {
		int id = FrameEngine.getInstance().getStringManager().getIdByString(context, stringId);
		IView view = dialog.findById(id);
		//! control에 대한 정보 제공
		((IControl)view).setContainerType(Attribute.ContainerType.Dialog);
		return view;
	}

	/**
	 * The three popup callbacks do nothing here, and subclasses may override them.
	 */
	@Override
	public void onShowPopup() {
		
	}

	@Override
	public void onCreatePopup() {
		
	}

	@Override
	public void onDismissPopup() {
		
	}

}
