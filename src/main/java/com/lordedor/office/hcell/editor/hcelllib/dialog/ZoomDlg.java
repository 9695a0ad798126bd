/*
 * Lets the user choose a document zoom. init() takes the context and default parameter set from
 * the actor and loads the layout. show(), which uses both that set and the spin, therefore runs
 * after init() and getControls(). It turns the stored zoom into a percentage, checks the matching
 * radio and shows the dialog. The radios and the spin share two fields: zoomIndex (0 to 7 for the
 * eight presets from 25 to 400, 8 for the select option, 9 for user-defined) and zoomValue (the
 * percentage). Each radio updates both fields when it is checked. OK writes both fields into a
 * fresh default set, with the percentage scaled by the view's mDefScale, and executes the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * 
 * Document Zoom 설정 대화상자
 *
 */
public class ZoomDlg extends HclDialog {
	private DialogButton ok;
	private DialogButton cancel;
	
	private Radio radioZoom25;
	private Radio radioZoom50;
	private Radio radioZoom75;
	private Radio radioZoom100;
	private Radio radioZoom150;
	private Radio radioZoom200;
	private Radio radioZoom300;
	private Radio radioZoom400;
	private Radio radioZoomSelect;
	private Radio radioZoomUser;
	private Spin spinZoomUser;
	
	/**
	 * Stays -1 until initRadioIndex or a radio listener sets it. OK writes it unchanged.
	 */
	private int zoomIndex = -1;
	private int zoomValue = 100;
	
	@Override
	public void show() {
		// The stored zoom is divided by mDefScale, and 0.001 is added before truncation, so a
		// quotient like 99.9996 still gives 100 rather than 99.
		zoomValue = (int)(set.getInt(16385) / ((HCell)context).mHclViewLayout.view.mDefScale + 0.001F);
		
		// The spin shows the current percentage even when a preset radio is the one checked.
		spinZoomUser.setCur(zoomValue);
		
		initRadioIndex(zoomValue);
		
		final String language = context.getResources().getConfiguration().locale.getLanguage();
		// For any locale whose language code contains "tr", the OK caption is replaced by a
		// resource string.
		if (language.toLowerCase().contains("tr")) {
			ok.setCaption(context.getResources().getString(R.string.hcell_turkish_set));
		}
		
		if(dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Only the eight exact preset percentages check a preset radio. Any other value, such as 120,
	 * selects the user option. Index 8 is never chosen here.
	 */
	private void initRadioIndex(int value) {
		switch (value) {
		case 25:
			radioZoom25.setControlChecked(true);
			zoomIndex = 0;
			break;
		case 50:
			radioZoom50.setControlChecked(true);
			zoomIndex = 1;
			break;
		case 75:
			radioZoom75.setControlChecked(true);
			zoomIndex = 2;
			break;
		case 100:
			radioZoom100.setControlChecked(true);
			zoomIndex = 3;
			break;
		case 150:
			radioZoom150.setControlChecked(true);
			zoomIndex = 4;
			break;
		case 200:
			radioZoom200.setControlChecked(true);
			zoomIndex = 5;
			break;
		case 300:
			radioZoom300.setControlChecked(true);
			zoomIndex = 6;
			break;
		case 400:
			radioZoom400.setControlChecked(true);
			zoomIndex = 7;
			break;
		default:
			// index 9 is the user-defined zoom
			radioZoomUser.setControlChecked(true);
			zoomIndex = 9;
			break;
		}
		
		// The spin is left editable only for the user-defined option.
		spinZoomUser.setControlEnabled(zoomIndex == 9 ? true : false);
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		radioZoom25 = (Radio) findById("{IDW_RADIO25}");
		radioZoom50 = (Radio) findById("{IDW_RADIO50}");
		radioZoom75 = (Radio) findById("{IDW_RADIO75}");
		radioZoom100 = (Radio) findById("{IDW_RADIO100}");
		radioZoom150 = (Radio) findById("{IDW_RADIO150}");
		radioZoom200 = (Radio) findById("{IDW_RADIO200}");
		radioZoom300 = (Radio) findById("{IDW_RADIO300}");
		radioZoom400 = (Radio) findById("{IDW_RADIO400}");
		radioZoomSelect = (Radio) findById("{IDW_RADIO_SELECT}");
		radioZoomUser = (Radio) findById("{IDW_RADIO_USER}");
		spinZoomUser = (Spin) findById("{IDC_SPIN_USER}");
	}

	@Override
	public void addListener() {
		// Each control gets its listener only if the layout provided it, so a missing control is
		// skipped.
		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// For the user option the spin is read at OK time, so edits made after
					// checking the radio are used. The select option keeps the value it took when
					// it was checked.
					if(zoomIndex == 9)
						zoomValue = (int) spinZoomUser.getCur();
					
					HncParameterSet set = actor.getDefault();
					set.setUInt(16388, 6, zoomIndex);
					// The percentage is multiplied by mDefScale, and 0.001 is subtracted before
					// rounding up, so a product like 150.0002 gives 150 instead of 151.
					set.setInt(16385, 5, (int) Math.ceil(zoomValue * ((HCell)context).mHclViewLayout.view.mDefScale - 0.001f));
					actor.execute(set);
					dialog.dismiss();
				}
			});
		}
		
		if(cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		if(radioZoom25 != null) {
			radioZoom25.setContainerType(Attribute.ContainerType.Dialog);
			// The preset radios act only when checked. They set their index and percentage and
			// copy the percentage into the spin, and being unchecked does nothing.
			radioZoom25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 0;
						zoomValue = 25;
						invalidateSpin();
					}
				}
			});
		}
		
		if(radioZoom50 != null) {
			radioZoom50.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom50.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 1;
						zoomValue = 50;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoom75 != null) {
			radioZoom75.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom75.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 2;
						zoomValue = 75;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoom100 != null) {
			radioZoom100.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom100.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 3;
						zoomValue = 100;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoom150 != null) {
			radioZoom150.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom150.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 4;
						zoomValue = 150;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoom200 != null) {
			radioZoom200.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom200.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 5;
						zoomValue = 200;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoom300 != null) {
			radioZoom300.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom300.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 6;
						zoomValue = 300;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoom400 != null) {
			radioZoom400.setContainerType(Attribute.ContainerType.Dialog);
			radioZoom400.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						zoomIndex = 7;
						zoomValue = 400;
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoomSelect != null) {
			radioZoomSelect.setContainerType(Attribute.ContainerType.Dialog);
			radioZoomSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						// Takes its percentage from the spin but, unlike the user option, never
						// enables the spin.
						zoomIndex = 8;
						zoomValue = (int) spinZoomUser.getCur();
						invalidateSpin();
					}
				}
			});
		}
		if(radioZoomUser != null) {
			radioZoomUser.setContainerType(Attribute.ContainerType.Dialog);
			radioZoomUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Only the user radio toggles the spin: enabled while it is checked, and
					// disabled once another radio takes over.
					if(isChecked) {
						zoomIndex = 9;
						zoomValue = (int) spinZoomUser.getCur();
						spinZoomUser.setControlEnabled(true);
					} else {
						spinZoomUser.setControlEnabled(false);
					}
				}
			});
		}
	}
	
	private void invalidateSpin() {
		// Pushes zoomValue into the spin and redraws it, so the spin follows whichever preset was
		// checked.
		spinZoomUser.setCur(zoomValue);
		spinZoomUser.invalidateView();
	}

	@Override
	public void init() {
		 // The context and parameter set both come from the actor, so actor must be set before
		 // init(). show() later reads the zoom from this set.
		 context = actor.getContext();
		 set = actor.getDefault();
		 dialog = Loader.getInstance().loadDialog(context,
					FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_zoom_.xml"));
	}
	
}
