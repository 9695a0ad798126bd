/*
 * Placeholder dialog that loads no layout and binds no controls; show only pops up a system alert
 * whose message is the actor's command name.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.app.AlertDialog;

import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

/**
 * <PRE>
 * 파일명	: DummyDlg.java
 * 내용		: dialog dummy 구성 객체
 * </PRE>
 * */
public class DummyDlg extends HwpDialog {

	public void show(HwpDlgActor actor) {
		AlertDialog.Builder b = new AlertDialog.Builder(actor.getContext());
		b.setMessage(actor.getCommandName());
		b.show();
	}
	
	public void show() {
		show(actor);
	}

	@Override
	public void init() {
		
	}

	@Override
	public void getControls() {
		
	}

	@Override
	public void addListener() {
		
	}

}
