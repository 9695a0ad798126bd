/*
 * Loads the multimedia settings dialog and fills its play-type radios and its loop and hide checks
 * from the actor's default parameter set. It writes the user's choices back when OK is pressed.
 * The three fields hold the working state: show fills them from items 28672, 28674 and 28673, the
 * control listeners update them as the user clicks, and the OK handler copies them into that same
 * set before calling actor.execute and dismissing. Which hide check stays visible, and whether
 * loop can be changed, depends on whether the activity reports a single video, sound or flash
 * object as selected.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class MediaSetupDlg extends HslDialog {

	// 1: play on tap, 2: play automatically
	private int m_nPlayType = 0;
	/**
	 * Mirrors the loop check and is written to item 28674 as 1 or 0 on OK.
	 */
	private boolean m_bIsRepeatPlay = false;
	/**
	 * Both hide checks write this one field, so whichever check was toggled last decides the value
	 * written to item 28673.
	 */
	private boolean m_bIsHideObject = false;

	public MediaSetupDlg() {

	}

	@Override
	public void show(final HslDlgActor actor) {

		final Context context = actor.getContext();
		Dialog dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hshow_set_multi_media_dlg.xml"));
		// Returns without showing anything if the layout cannot be loaded or no HShow frame
		// activity is available.
		if (null == dialog){
			return;
		}

		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (null == activity) {
			return;
		}

		// 28672: play type, 28674: loop, 28673: hide object
		HncParameterSet defaultSet = actor.getDefault();
		// The raw stored value is kept; any value other than 1, such as 0, shows the automatic
		// radio checked but is written back unchanged on OK unless a radio is clicked.
		m_nPlayType = defaultSet.getUInt(28672);
		// Only exactly 1 counts as on; any other stored value clears the flag.
		if (defaultSet.getUInt(28674) == 1) {
			m_bIsRepeatPlay = true;
		} else {
			m_bIsRepeatPlay = false;
		}

		if (defaultSet.getUInt(28673) == 1) {
			m_bIsHideObject = true;
		} else {
			m_bIsHideObject = false;
		}

		Radio radioPlayInTab = (Radio) dialog.findById(FrameEngine
				.getInstance().getStringManager()
				.getIdByString(context, "{HShow_Set_Multi_Media_tap}"));
		radioPlayInTab.setContainerType(Attribute.ContainerType.Dialog);

		Radio radioPlayAuto = (Radio) dialog.findById(FrameEngine
				.getInstance().getStringManager()
				.getIdByString(context, "{HShow_Set_Multi_Media_auto}"));
		radioPlayAuto.setContainerType(Attribute.ContainerType.Dialog);
		if (m_nPlayType == 1) {
			radioPlayInTab.setControlChecked(true);
		} else {
			radioPlayAuto.setControlChecked(true);
		}

		Check checkLoop = (Check) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{HShow_Set_Multi_Media_loop}"));
		checkLoop.setContainerType(Attribute.ContainerType.Dialog);
		if (m_bIsRepeatPlay) {
			checkLoop.setControlChecked(1);
		}

		// Hide Object
		Check checkAudioHide = (Check) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{HShow_Set_Multi_Media_hide}"));
		checkAudioHide.setContainerType(Attribute.ContainerType.Dialog);
		Check checkVideoHide = (Check) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{HShow_Set_Multi_Media_hide1}"));
		checkVideoHide.setContainerType(Attribute.ContainerType.Dialog);
		// Both hide checks start from the one shared flag.
		if (m_bIsHideObject) {
			checkAudioHide.setControlChecked(1);
			checkVideoHide.setControlChecked(1);
		}

		// Only the first matching case applies; if none matches, both hide checks stay visible and
		// loop stays enabled.
		if (activity.isOneVideoSelected()) { // When video is one selected
			checkVideoHide.setControlVisible(View.GONE);
		} else if (activity.isOneSoundSelected()) { // When sound is one
													// selected
			checkAudioHide.setControlVisible(View.GONE);
		} else if (activity.isOneFlashSelected()) {
			// For a single flash object, audio hide and loop stay visible but disabled, so their
			// seeded values are still written back on OK.
			checkVideoHide.setControlVisible(View.GONE);
			checkAudioHide.setControlEnabled(false);
			checkLoop.setControlEnabled(false);
		}

		Button buttonOk = (Button) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{HShow_Set_Multi_Media_ok}"));
		buttonOk.setContainerType(Attribute.ContainerType.Dialog);

		// Listeners are attached only after the initial checked states are set, so seeding the
		// controls does not change the fields.
		radioPlayInTab
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
							boolean isChecked) {
						if (isChecked) {
							m_nPlayType = 1;
						}
					}
				});

		radioPlayAuto
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
							boolean isChecked) {
						if (isChecked) {
							m_nPlayType = 2;
						}
					}
				});

		checkLoop.setOnCheckedListener(new Check.OnCheckedListener() {

			@Override
			public boolean onCheckedChanged(Check control, int kind) {
				// Kind 1 sets the flag and any other kind clears it.
				if (kind == 1) {
					m_bIsRepeatPlay = true;
				} else
					m_bIsRepeatPlay = false;
				return true;
			}
		});

		checkAudioHide.setOnCheckedListener(new Check.OnCheckedListener() {

			@Override
			public boolean onCheckedChanged(Check control, int kind) {

				if (kind == 1) {
					m_bIsHideObject = true;
				} else {
					m_bIsHideObject = false;
				}
				return true;
			}
		});

		checkVideoHide.setOnCheckedListener(new Check.OnCheckedListener() {

			@Override
			public boolean onCheckedChanged(Check control, int kind) {

				if (kind == 1) {
					m_bIsHideObject = true;
				} else {
					m_bIsHideObject = false;
				}
				return true;
			}
		});

		buttonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Overwrites only the three items in the same set that show read from, so its
				// other items are passed to execute as they were.
				HncParameterSet set = actor.getDefault();

				set.setUInt(28672, 6, m_nPlayType);

				if (m_bIsRepeatPlay) {
					set.setUInt(28674, 6, 1);
				} else {
					set.setUInt(28674, 6, 0);
				}

				if (m_bIsHideObject) {
					set.setUInt(28673, 6, 1);
				} else {
					set.setUInt(28673, 6, 0);
				}

				// The dialog is dismissed only after the actor has executed the updated set.
				actor.execute(set);
				dialog.dismiss();
			}
		});

		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);
	}
}
