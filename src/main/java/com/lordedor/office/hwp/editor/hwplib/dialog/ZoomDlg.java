/*
 * Zoom dialog loaded from "hwp_zoom_dlg.xml" that shows the actor's current zoom settings as radio
 * choices and spin values. On OK it writes the choices back into the actor's parameter set and
 * executes it. show maps the stored type, level, page counts and mirror flag onto the radios. The
 * radio listeners keep the custom spin, the page-count spins and the type field in step with the
 * current choice, and OK reads those widgets back. getControls must run before show or
 * addListener, since both use the fields it fills, and init must supply set and dialog.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class ZoomDlg extends HwpDialog {
    /**
     * Zoom presets; each listener copies its percent into customSpin, which is what OK stores as
     * the level.
     */
    private Radio hundredRadio;
	private Radio hundredTwentyFive;
	private Radio hundreFiftyRadio;
	private Radio twoHundredRadio;
	private Radio threeHundred;
	private Radio fiveHundred;
	private Radio fitWidthRadio;
	private Radio fitPageRadio;
	private Radio customRadio;
	/**
	 * Page layout choices. They only set the column and row spins, except mirror, which OK also
	 * stores as a flag.
	 */
	private Radio onePageRadio;
	private Radio twoPageRadio;
	private Radio mirrorPageRadio;
	private Radio multiPageRadio;
	
	/**
	 * Level in percent; OK writes its whole-number part.
	 */
	private Spin customSpin;
	/**
	 * Column and row page counts, enabled by multiPageRadio's listener and disabled by the other
	 * layout choices.
	 */
	private Spin multiXSpin;
	private Spin multiYSpin;
	
	private Button okBtn;
	private Button cancelBtn;
	
	/**
	 * Set only by the radio listeners; every fixed preset also stores 0, with the level carried by
	 * customSpin.
	 */
	private int type; // 1:페이지,2:폭,0:사용자 지정
    
    @Override
	public void show() {
    	
    	// Set on every show so the custom spin reads as a percentage.
    	customSpin.setUnit(Attribute.Unit.Percentage);
    	
    	// Without a parameter set, the widgets keep their current state and the dialog is still
    	// shown.
    	if (set != null ) {
    		int typeValue = set.getInt(16385);
    		int levelValue = set.getInt(16386);
    		int cntXValue = set.getInt(16387);
    		int cntYValue = set.getInt(16388);
    		int mirrorValue = set.getInt(16389);
    		
    		// Stored types 2 and 7 both select fit width, and 1 and 6 select fit page. Any other
    		// type is treated as a fixed zoom chosen by level: type 0 with level 125 checks the
    		// 125 radio, while level 110 matches no preset and falls to custom.
    		switch(typeValue){
				case 2:
				case 7:
					fitWidthRadio.setControlChecked(true);
					updateCustomSpinValue(levelValue);
					break;
				case 1:
				case 6:
					fitPageRadio.setControlChecked(true);
					updateCustomSpinValue(levelValue);
					break;
				default:
					switch(levelValue){
						case 100:
							hundredRadio.setControlChecked(true);
							break;
						case 125:
							hundredTwentyFive.setControlChecked(true);
							break;
						case 150:
							hundreFiftyRadio.setControlChecked(true);
							break;
						case 200:
							twoHundredRadio.setControlChecked(true);
							break;
						case 300:
							threeHundred.setControlChecked(true);
							break;
						case 500:
							fiveHundred.setControlChecked(true);
							break;
						default:
							customRadio.setControlChecked(true);
							updateCustomSpinValue(levelValue);
							// Enabling must come after updateCustomSpinValue, which always
							// disables the spin.
							customSpin.setControlEnabled(true);
							break;
					}
					break;
			}
    		
    		// The layout is chosen from the stored counts. 1×1 is one page, and any count other
    		// than 2×1, such as 3×2, is multi-page. 2×1 is mirror when the mirror value is
    		// positive, and two pages otherwise.
    		if (cntXValue == 1 && cntYValue == 1) {
    			onePageRadio.setControlChecked(true);
    		}
    		else if( !(cntXValue == 2 && cntYValue == 1) ) {
    			multiPageRadio.setControlChecked(true);
    		}
    		else if(mirrorValue > 0){
    			mirrorPageRadio.setControlChecked(true);
    		}
    		else
    			twoPageRadio.setControlChecked(true);
    		
    		// The spins show the stored counts whichever radio was picked.
    		multiXSpin.setCur(cntXValue);
    		multiYSpin.setCur(cntYValue);
    		
		}
    		
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0,0);
		}
    }
    	
	@Override
	public void getControls() {
		// Each control is looked up by its id in the loaded layout and marked as a dialog control.
		hundredRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_100}");
		hundredRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		hundredTwentyFive = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_125}");
		hundredTwentyFive.setContainerType(Attribute.ContainerType.Dialog);
		
		hundreFiftyRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_150}");
		hundreFiftyRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		twoHundredRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_200}");
		twoHundredRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		threeHundred = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_300}");
		threeHundred.setContainerType(Attribute.ContainerType.Dialog);
		
		fiveHundred = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_500}");
		fiveHundred.setContainerType(Attribute.ContainerType.Dialog);
		
		fitWidthRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_WIDTH}");
		fitWidthRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		fitPageRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_PAGE}");
		fitPageRadio.setContainerType(Attribute.ContainerType.Dialog);

		customRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_CUSTOM}");
		customRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		customSpin = (Spin)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_CUSTOM_SPIN}");
		customSpin.setContainerType(Attribute.ContainerType.Dialog);
		
		onePageRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_ONEPAGE}");
		onePageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		twoPageRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_TWOPAGE}");
		twoPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		mirrorPageRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_MIRRORPAGE}");
		mirrorPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		multiPageRadio = (Radio)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_TYPE_MULTI_PAGE}");
		multiPageRadio.setContainerType(Attribute.ContainerType.Dialog);
		
 		multiXSpin = (Spin)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_CNTX_SPIN}");
 		multiXSpin.setContainerType(Attribute.ContainerType.Dialog);
 		
 		multiYSpin = (Spin)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDC_CNTY_SPIN}");
 		multiYSpin.setContainerType(Attribute.ContainerType.Dialog);
 		
 		okBtn = (Button)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDOK}");
 		okBtn.setContainerType(Attribute.ContainerType.Dialog);
 		
 		cancelBtn = (Button)findById("{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_IDCANCEL}");
 		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}
	
	@Override
	public void addListener() {
		// Each listener acts only when its own radio reads checked, so an uncheck event changes
		// nothing.
		hundredRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A preset fills and locks the custom spin with its percent and selects type 0, so
				// OK stores that percent as the level.
				if(hundredRadio.getControlChecked()){
					updateCustomSpinValue(100);
					type = 0;
				}
			}
		});
		
		hundredTwentyFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(hundredTwentyFive.getControlChecked()){
					updateCustomSpinValue(125);
					type = 0;
				}
			}
		});
		
		hundreFiftyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(hundreFiftyRadio.getControlChecked()){
					updateCustomSpinValue(150);
					type = 0;
				}
			}
		});
		
		twoHundredRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(twoHundredRadio.getControlChecked()){
					updateCustomSpinValue(200);
					type = 0;
				}
			}
		});
		
		threeHundred.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(threeHundred.getControlChecked()){
					updateCustomSpinValue(300);
					type = 0;
				}
			}
		});
		
		fiveHundred.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(fiveHundred.getControlChecked()){
					updateCustomSpinValue(500);
					type = 0;
				}
			}
		});
		
		fitWidthRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The fit choices lock the custom spin but leave its value, which OK still writes
				// as the level.
				if(fitWidthRadio.getControlChecked()){
					type = 2;
					customSpin.setControlEnabled(false);
				}
			}
		});
		
		fitPageRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(fitPageRadio.getControlChecked()){
					type = 1;
					customSpin.setControlEnabled(false);
				}
			}
		});
		
		customRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Custom unlocks the spin, so the user's value is what OK stores.
				if(customRadio.getControlChecked()){
					type = 0;
					customSpin.setControlEnabled(true);
				}
			}
		});
		
		onePageRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// One page fixes the counts at 1×1 and locks the spins.
				if(onePageRadio.getControlChecked()){
					setEnabledMultiSpin(false);
					multiXSpin.setCur(1.0);
					multiYSpin.setCur(1.0);
				}
			}
		});
		
		twoPageRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(twoPageRadio.getControlChecked()){
					setEnabledMultiSpin(false);
					multiXSpin.setCur(2.0);
					multiYSpin.setCur(1.0);
				}
			}
		});
		
		mirrorPageRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mirror sets the same 2×1 counts as two pages; the two are told apart only by the
				// mirror flag that OK writes.
				if(mirrorPageRadio.getControlChecked()){
					setEnabledMultiSpin(false);
					multiXSpin.setCur(2.0);
					multiYSpin.setCur(1.0);
				}
			}
		});
		
		multiPageRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(multiPageRadio.getControlChecked()){
					// Multi-page unlocks the count spins, and their current values go out on OK.
					setEnabledMultiSpin(true);
				}
			}
		});
		
		multiPageRadio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fitPageRadio.setControlChecked(true);
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes type, level, column count, row count and mirror flag into keys
				// 16385–16389, the same keys show reads. Spin values are truncated to int, so
				// 112.7 becomes 112.
				set.setUInt(16385, 2, type);
        		set.setUInt(16386, 3, (int) customSpin.getCur());
        		set.setUInt(16387, 2, (int) multiXSpin.getCur());
        		set.setUInt(16388, 2, (int) multiYSpin.getCur());
        		set.setUInt(16389, 2, mirrorPageRadio.getControlChecked()?1:0);
        		// The view's page metrics are recomputed only after execute has applied the set.
        		actor.execute(set);

        		actor.mActivity.getHwpView().updatePageMetrics(true);
				
				dialog.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel releases the actor instead of executing the set.
				actor.release();
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		context = actor.getContext();
		// set is the actor's default parameter set, which show reads and OK writes back.
		set = actor.getDefault();
		
		//2. 대화상자를 생성한다.
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context,
								"hwp_zoom_dlg.xml"));
		
	}
	
	private void updateCustomSpinValue(int value){
		// Always leaves the spin disabled; callers that need it editable enable it afterwards.
		customSpin.setControlEnabled(false);
		customSpin.setCur(value);
		customSpin.invalidateView();
	}
	
	private void setEnabledMultiSpin(boolean enable){
		// The column and row spins are always enabled or disabled together.
		multiXSpin.setControlEnabled(enable);
		multiYSpin.setControlEnabled(enable);
	}

    
    
}
