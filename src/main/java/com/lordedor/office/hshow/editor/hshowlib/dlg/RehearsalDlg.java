/*
 * Shows a non-modal rehearsal panel at the top-left of the frame and forwards its button presses
 * to the HShow activity's rehearsal calls. show loads the layout, looks up the controls, attaches
 * this object as their listener and registers itself with the activity. Each updateTimeData call
 * posts a message, and the handler then refreshes both time labels and the pause toggle from the
 * activity's current state. Closing the dialog ends the rehearsal and removes this object from the
 * activity.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class RehearsalDlg extends HslDialog implements IControlListener,
		Dialog.IDialogListener {

	/**
	 * The only message code the handler acts on; it ignores every other code.
	 */
	final private static int HANDLE_ENGINEMSG_UPDATETIMEDATA = 1;

	private Dialog dialog = null;
	private Button nextBtn = null;
	private Button pauseBtn = null;
	private Button restartBtn = null;
	private Button closeBtn = null;
	private Label slideTimeLabel = null;
	private Label totalTimeLabel = null;
	private Context context = null;

	private RehearsalMessageHandler handler = null;

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that first calls getHandler, and the label updates run on that thread.
	 */
	final class RehearsalMessageHandler extends Handler {

		@Override
		public final void handleMessage(final Message msg) {

			if (msg.what == HANDLE_ENGINEMSG_UPDATETIMEDATA) {
				updateSlideTime();
				updateTotalTime();
				updatePauseBtnToggle();
			}
		}
	}

	public RehearsalDlg() {

	}

	@Override
	public void show(final HslDlgActor actor) {

		context = actor.getContext();
		final HShow hShowActivity = (HShow) FrameEngine.getInstance()
				.getFrameActivity();
		if (null == hShowActivity) {
			return;
		}

		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(context,
								"hshow_rehearsal_dlg.xml"));
		if (null == dialog) {
			return;
		}

		// The controls must be looked up first, because addListener uses the button fields.
		initControl();
		addListener();

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.LEFT | Gravity.TOP, 0, 0);
		dialog.setModal(false);

		// Registration happens only after the dialog is shown; an early return above leaves the
		// activity without this reference.
		hShowActivity.setRehearsalDlg(this);
	}

	/**
	 * Requires that show has loaded the dialog, because the field is null until then.
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	private void addListener() {

		nextBtn.setControlListener(this);
		restartBtn.setControlListener(this);
		pauseBtn.setControlListener(this);
		closeBtn.setControlListener(this);
		dialog.setDialogListener(this);
	}

	private void initControl() {

		StringManager strMgr = FrameEngine.getInstance().getStringManager();

		nextBtn = (Button) dialog.findById(strMgr.getIdByString(context,
				"{IDS_RehearseDlg_Next}"));
		pauseBtn = (Button) dialog.findById(strMgr.getIdByString(context,
				"{IDS_RehearseDlg_Pause}"));
		restartBtn = (Button) dialog
				.findById(strMgr.getIdByString(context,
						"{IDS_RehearseDlg_Restart_Rehearsal}"));
		closeBtn = (Button) dialog.findById(strMgr.getIdByString(context,
				"{IDS_FreeDrawClose}"));

		slideTimeLabel = (Label) dialog.findById(strMgr.getIdByString(context,
				"{HShow___HslAction___HslAction___IDD_PARA_PAGE_IDC_ALIGN_LEFT}"));
		totalTimeLabel = (Label) dialog
				.findById(strMgr.getIdByString(
						context,
						"{HShow___HslAction___HslAction___IDD_PARA_PAGE_IDC_ALIGN_RIGHT}"));
	}

	@Override
	public void doActor(String arAction, IControl participator) {

		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (null == activity) {
			return;
		}

		// Close only dismisses the dialog here; rehearsalEnd is called from onCloseDialog.
		if (participator == nextBtn) {
			activity.rehearsalGo();
		} else if (participator == pauseBtn) {
			activity.rehearsalPause();
		} else if (participator == restartBtn) {
			activity.rehearsalRepeat();
		} else if (participator == closeBtn) {
			dialog.dismiss();
		}

		// Pressing pause always leaves its toggle on and pressing any other button clears it; a
		// later updateTimeData brings the toggle back in line with isPauseShow.
		if (participator == pauseBtn) {
			if (pauseBtn.getToggle() == false)
				pauseBtn.setToggle(true);
		} else {
			pauseBtn.setToggle(false);
		}
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dlg) {

		return false;
	}

	@Override
	public void onCloseDialog(Dialog dlg) {

		HShow hShowactivity = (HShow) FrameEngine.getInstance()
				.getFrameActivity();
		if (null == hShowactivity) {
			return;
		}
		// Ends the rehearsal first, then clears the reference that show registered with the
		// activity.
		hShowactivity.rehearsalEnd();
		hShowactivity.setRehearsalDlg(null);
	}

	/**
	 * Handler related
	 */
	private Handler getHandler() {

		// Created on first use and reused by every later call.
		if (null == handler) {
			handler = new RehearsalMessageHandler();
		}
		return handler;
	}

	private void updateSlideTime() {

		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (null == activity) {
			return;
		}
		String slideTimeStr = activity.getRehearsalSlideTime();

		slideTimeLabel.setCaption(slideTimeStr);
		slideTimeLabel.invalidateView();
	}

	private void updateTotalTime() {

		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (null == activity) {
			return;
		}
		String totalTimeStr = activity.getRehearsalTotalTime();

		totalTimeLabel.setCaption(totalTimeStr);
		totalTimeLabel.invalidateView();
	}

	private void updatePauseBtnToggle() {

		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (null == activity) {
			return;
		}
		boolean isPaused = activity.isPauseShow();

		// setToggle is called only when the toggle differs from the activity's pause state.
		if (isPaused) {
			if (pauseBtn.getToggle() == false)
				pauseBtn.setToggle(true);
		} else {
			if (pauseBtn.getToggle() == true)
				pauseBtn.setToggle(false);
		}
	}

	public void updateTimeData() {

		// Does nothing until show has loaded the dialog, so no message is posted before then.
		if (null == dialog) {
			return;
		}
		if (getHandler() != null) {
			// Message.obtain takes a message from the shared pool instead of allocating a new one
			// for each update.
			final Message msg = Message.obtain();
			msg.what = HANDLE_ENGINEMSG_UPDATETIMEDATA;
			getHandler().sendMessage(msg);
		}
	}
}
