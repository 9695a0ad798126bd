/*
 * Shows a zoom dialog seeded from the actor's default parameter set and, on OK, writes the chosen
 * zoom back and executes the actor. The stored zoom is scaled by HShow's base zoom ratio, so show
 * turns it into a plain percentage for the radios and spinner, and OK scales it back. While the
 * dialog is open, zoomMode and userZoom hold the current choice: each radio listener updates them,
 * and invalidateSpin mirrors userZoom into the custom spinner. Cancel writes nothing and releases
 * the actor.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class ZoomDlg extends HslDialog {

	/**
	 * Percentage of HShow's base zoom ratio while the dialog is open. It is read from key 28674
	 * and written back there on OK after scaling.
	 */
	private int userZoom;
	/**
	 * 0 for a preset or custom percentage and 1 for fit page, as the radio listeners set it; it is
	 * read from and written to key 28673.
	 */
	private int zoomMode;
	/**
	 * Read once from key 28672; a nonzero value makes the dialog start on the custom radio.
	 */
	private int userFocus;
	/**
	 * Read once from key 28675; it decides which radios are disabled.
	 */
	private int	viewStyle;
	private Spin customSpin;

	@Override
	public void show(final HslDlgActor actor) {

		final Context context = actor.getContext();
		HncParameterSet param = actor.getDefault();

		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_zoom_dlg.xml"));
		if(dialog == null) {
			return;
		}
		// HShow supplies the base zoom ratio; without it, the loaded dialog is never shown.
		final HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (hshow == null) {
			return;
		}

		zoomMode = param.getUInt(28673);
		userZoom = param.getUInt(28674);
		userFocus = param.getUInt(28672);
		viewStyle = param.getUInt(28675);

		final Radio fitPageRadio =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_FITPAGE}"));
		fitPageRadio.setContainerType(ContainerType.Dialog);
		final Radio radio25 =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_25}"));
		radio25.setContainerType(ContainerType.Dialog);
		final Radio radio50 =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_50}"));
		radio50.setContainerType(ContainerType.Dialog);
		final Radio radio75 =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_75}"));
		radio75.setContainerType(ContainerType.Dialog);
		final Radio radio100 =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_100}"));
		radio100.setContainerType(ContainerType.Dialog);
		final Radio radio200 =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_200}"));
		radio200.setContainerType(ContainerType.Dialog);
		final Radio radio400 =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_400}"));
		radio400.setContainerType(ContainerType.Dialog);
		final Radio radioCustom =  (Radio)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_RADIO_CUSTOM}"));
		radioCustom.setContainerType(ContainerType.Dialog);
		customSpin = (Spin)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDC_SPIN_CUSTOM}"));
		customSpin.setContainerType(ContainerType.Dialog);
		int baseZoomRatio = hshow.getBaseZoomRatio();
		// Float division turns the stored value into a percentage of the base ratio. With a base
		// of 200, a stored 150 becomes round(150 × 0.5) = 75 and checks radio75. With a base of
		// 150, a stored 100 becomes round(66.67) = 67 and falls to the custom radio.
		userZoom = Math.round(userZoom * (100.0f/baseZoomRatio));
		// A nonzero userFocus always checks the custom radio. Otherwise, mode 0 checks the
		// matching preset or custom for any other value, mode 1 checks fit page, and any other
		// mode leaves every radio unchecked.
		if(userFocus == 0) {
			if(zoomMode == 0) {
				switch(userZoom) {
				case 25:
					radio25.setControlChecked(true);
					break;
				case 50:
					radio50.setControlChecked(true);
					break;
				case 75:
					radio75.setControlChecked(true);
					break;
				case 100:
					radio100.setControlChecked(true);
					break;
				case 200:
					radio200.setControlChecked(true);
					break;
				case 400:
					radio400.setControlChecked(true);
					break;
				default:
					radioCustom.setControlChecked(true);
					break;
				}
			} else if(zoomMode == 1) {
				fitPageRadio.setControlChecked(true);
			}
		} else {
			radioCustom.setControlChecked(true);
		}
		
		// The spinner starts editable only when the custom radio starts checked, and radioCustom's
		// listener keeps this in step afterwards.
		customSpin.setControlEnabled(radioCustom.getControlChecked());
		
		// Styles 2, 9, 10 and 11 disable fit page, 200% and 400%; style 7 disables only fit page;
		// any other style leaves every radio enabled.
		switch(viewStyle) {
		case 9 :
		case 10 :
		case 11 :
			fitPageRadio.setControlEnabled(false);
			radio200.setControlEnabled(false);
			radio400.setControlEnabled(false);
			break;
		case 7 :
			fitPageRadio.setControlEnabled(false);
			break;
		case 2 :
			fitPageRadio.setControlEnabled(false);
			radio200.setControlEnabled(false);
			radio400.setControlEnabled(false);
			break;
		}
		// Loads the converted percentage into the spinner, so it shows the current zoom even when
		// a preset radio is checked.
		invalidateSpin();
		
		final Button okButton = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		final Button cancelButton = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_ZOOMDLG_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);

		// Each listener acts only when its radio is now checked, so the event from a radio being
		// unchecked is ignored. Fit page sets mode 1 and leaves userZoom as it was, so OK sends
		// the previous percentage along with it.
		fitPageRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(fitPageRadio.getControlChecked()) {
					zoomMode = 1;
					invalidateSpin();
				}
			}
		});
		
		// Preset radios set mode 0 and their fixed percentage, then copy it into the spinner, so a
		// later switch to custom starts from that value.
		radio25.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radio25.getControlChecked()) {
					zoomMode = 0;
					userZoom = 25;
					invalidateSpin();
				}
			}
		});
		
		radio50.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radio50.getControlChecked()) {
					zoomMode = 0;
					userZoom = 50;
					invalidateSpin();
				}
			}
		});
		
		radio75.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radio75.getControlChecked()) {
					zoomMode = 0;
					userZoom = 75;
					invalidateSpin();
				}
			}
		});
		
		radio100.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radio100.getControlChecked()) {
					zoomMode = 0;
					userZoom = 100;
					invalidateSpin();
				}
			}
		});
		
		radio200.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radio200.getControlChecked()) {
					zoomMode = 0;
					userZoom = 200;
					invalidateSpin();
				}
			}
		});
		
		radio400.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radio400.getControlChecked()) {
					zoomMode = 0;
					userZoom = 400;
					invalidateSpin();
				}
			}
		});
		
		// Selecting custom re-enables the spinner and adopts its value; leaving custom disables
		// the spinner again.
		radioCustom.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(radioCustom.getControlChecked()) {
					zoomMode = 0;
					customSpin.setControlEnabled(true);
					userZoom = (int)customSpin.getCur();
					invalidateSpin();
				}else {
					customSpin.setControlEnabled(false);
				}
			}
		});

		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-read because the spinner may have been changed after the custom radio was
				// selected, and no listener copies spinner edits into userZoom.
				if(radioCustom.getControlChecked()) {
					userZoom = (int)customSpin.getCur();
				}
				int baseZoomRatio = hshow.getBaseZoomRatio();

				// Compound assignment multiplies in float and truncates back to int. 75 at a base
				// of 200 becomes 150, while 67 at a base of 150 gives 100.5 and is stored as 100.
				userZoom *= baseZoomRatio/100.0f;

				// A fresh default set is fetched, and only the mode and zoom keys are overwritten.
				HncParameterSet param = actor.getDefault();
				param.setUInt(28673, 4, zoomMode);
				param.setUInt(28674, 4, userZoom);
				// The view is refreshed only when execute reports success; the dialog closes
				// either way.
				if(actor.execute(param)){
					FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(256);
				}

				dialog.dismiss();
			}
		});
		
		// Cancel releases the actor and closes without writing any parameter.
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actor.release();
				
				dialog.dismiss();
				
			}
		});
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Called by show and by each radio listener on selection, so the spinner reflects userZoom
	 * after every choice.
	 */
	private void invalidateSpin(){
		customSpin.setCur(userZoom);
		customSpin.invalidateView();
	}
}
