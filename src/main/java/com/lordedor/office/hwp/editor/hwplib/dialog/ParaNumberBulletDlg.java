/*
 * Shows the paragraph numbering and bullet dialog loaded from a UX XML layout, fills its controls
 * from the actor's default parameter set, and writes the user's choice back into that set. init
 * loads the dialog and the set, and getControls must have run before show, because initControl
 * uses the controls it finds. On OK, tab 0 applies the chosen number format and start mode, while
 * tab 1 applies the chosen bullet. The set then goes either to the parent StyleDlg, whose content
 * is hidden while this dialog is open, or to the actor to execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Dialog.IDialogListener;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.LayoutInfo;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.util.ArrayList;

public class ParaNumberBulletDlg extends HwpDialog {
	private Radio frontNumberRadio;	// 앞 번호 유지.
	private Radio prevNumberRadio;	// 이전 번호 다음.
	private Radio startNumberRadio;	// 새 번호 시작.
	private Spin startNumberSpin;	// 시작번호
	private List numberList;		// 문단번호 리스트	
	private List symbolList;		// 심볼, 글머리표 리스트
	private List pictureList;		// 그림, 사진 리스트 
	private Button okBtn;
	private Button cancelBtn;
	private Tab tab;
	private Bitmap backgroundBmp;
	/**
	 * Heading type read from key 16402 of the set; initControl checks it for 3 to pick a tab, and
	 * setStartNumType tests it against 0 and 1.
	 */
	private int m_nFirstHeadingType = 0;
	private ImageList imageList = null;
	private ArrayList<String> fileList = new ArrayList();
	private HwpAction action;
	private static final String IMAGE_BULLET_PATH ="/files/hnc/Shared/Clipart/ImageBullet/";
	/**
	 * Start-mode codes; they index arrIndex and are written to key 16455 of item set 24577 on OK.
	 */
	private int HWPNUM_TYPE_FRONT = 0;
	private int HWPNUM_TYPE_START = 1;
	private int HWPNUM_TYPE_PREV = 2;
	/**
	 * Current start mode, one of the three codes, or -1 while OK is working out which radio is
	 * checked.
	 */
	protected int startTypeIndex;
	/**
	 * Number-list index for each start mode, filled in initParaNum only for modes whose item set
	 * exists; the other entries stay 0.
	 */
	private int[] arrIndex = new int[3];
	
	/**
	 * When this dialog closes, sets the parent StyleDlg's content visibility back to 0, after
	 * setParentDlg set it to 8.
	 */
	private IDialogListener dialogListener = new IDialogListener() {
		
		@Override
		public boolean onClickOwnCloseButton(Dialog dialog) {
			return false;
		}
		
		@Override
		public void onCloseDialog(Dialog dialog) {
			if(styleDlg != null) {
				styleDlg.dialog.getContentView().setControlVisible(0);
				
			}
		}
	};
	
	/**
	 * Keeps the three start-mode radios mutually exclusive: checking one unchecks the other two,
	 * records its mode, enables the spin only for the start mode and moves the number list to that
	 * mode's stored index. Example: checking prevNumberRadio sets startTypeIndex to 2 and selects
	 * arrIndex[2].
	 */
	private OnCheckedChangeListener radioOnCheckedChangeListener = new OnCheckedChangeListener() {
		 
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	// Only a radio becoming checked acts; uncheck events are ignored.
	        	if(isChecked) {
		        	if (buttonView == ControlUtil.toView(frontNumberRadio)) {
		        		prevNumberRadio.setControlChecked(false);
		        		startNumberRadio.setControlChecked(false);
		        		startTypeIndex = HWPNUM_TYPE_FRONT;
		        	}
		        	
		        	if (buttonView == ControlUtil.toView(startNumberRadio)) {
		        		frontNumberRadio.setControlChecked(false);
		        		prevNumberRadio.setControlChecked(false);
		        		startTypeIndex = HWPNUM_TYPE_START;
		        	} 
		        	
		        	if (buttonView == ControlUtil.toView(prevNumberRadio)) {
		        		frontNumberRadio.setControlChecked(false);
		        		startNumberRadio.setControlChecked(false);
		        		startTypeIndex = HWPNUM_TYPE_PREV;
		        	}
		        	
		        	if(buttonView != ControlUtil.toView(startNumberRadio)) {
		        		startNumberSpin.setEnabled(false);
		        	} else {
		        		startNumberSpin.setEnabled(true);
		        	}			
		        	numberList.setSelectedIndex(arrIndex[startTypeIndex]);
		        	Log.d("para", "para index : " + arrIndex[startTypeIndex] + " , " + arrIndex[0] + " , " + arrIndex[1] + " , " + arrIndex[2]);
	        	}
	        }
	    };
	    
	/**
	 * Disables the spin for the front radio and enables it for the prev radio; a click on the
	 * start radio changes nothing.
	 */
	View.OnClickListener startNumberClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(ControlUtil.toView(frontNumberRadio) == view) {
				startNumberSpin.setEnabled(false);
				
			} else if(ControlUtil.toView(startNumberRadio) != view && ControlUtil.toView(prevNumberRadio) == view) {
				startNumberSpin.setEnabled(true);
			}
		}
	};
	
	/**
	 * Parent dialog set by setParentDlg; while it is null, OK executes the set through the actor
	 * instead.
	 */
	private StyleDlg styleDlg = null;

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_number_para_dlg.xml"));
	}

	@Override
	public void show() {
		initControl();
		if(dialog != null){
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
		
	}
	
	private void initControl() {	
		// Front and prev start disabled with start checked; initParaNum then enables them from the
		// layout info, and setStartNumType picks the checked one.
		frontNumberRadio.setControlEnabled(false);
		prevNumberRadio.setControlEnabled(false);
		startNumberRadio.setControlChecked(true);
		int selectedIndex = 0;
		
		// 문단 번호 대화상자 선택 인덱스 설정
		m_nFirstHeadingType = this.set.getInt(16402);
		
		// For heading type 3, tab 0 is chosen when item set 24578 has 16393 equal to 1, and tab 1
		// otherwise; any other heading type keeps tab 0.
		if (m_nFirstHeadingType == 3) {
			HncParameterSet itemset = this.set.getItemSet(24578);
			if (itemset != null && itemset.getUInt(16393) == 1) {
				selectedIndex = 0;
			} else {
				selectedIndex = 1;
			}
		}
				
		// Both tabs are filled before the tab is chosen, so whichever tab is shown is already set
		// up.
		initParaNum();
		initBulletDlg();
	
		tab.setSelectTabIndex(selectedIndex);
	}
	
	
	private void initBulletDlg() {
		int bulletIndex = actor.mActivity.getBulletIndex(this.set);
		symbolList.setSelectedIndex(bulletIndex);
		symbolList.scrollToIndex(bulletIndex);
	}

	/**
	 * Selects the set's current number format, bounds the spin to 1..65535 and enables front or
	 * prev only when the matching layout field is not 65535.
	 */
	private void initParaNum() {
		int paraNumIndex = actor.mActivity.getParaNumIndex(this.set);
		numberList.setSelectedIndex(paraNumIndex);
		startNumberSpin.setMin(1);
		startNumberSpin.setMax(65535);
		
		HncParameterSet set = this.set.getItemSet(24577);
		LayoutInfo layoutInfo = actor.mActivity.getHwpApp().getParaNumContext();
		frontNumberRadio.setControlEnabled(layoutInfo.height != 65535);		// 0xFFFF
		prevNumberRadio.setControlEnabled(layoutInfo.totalLength != 65535);
		if (set != null) {
			startNumberSpin.setCur(set.getInt(16454));
			startNumberRadio.setControlChecked(true);
		} else {
			// Without item set 24577, the spin starts at 1.
			startNumberSpin.setCur(1);
		}
		
		// Scratch set of type 521, given defaults by action 34272, used to look up the list index
		// of each of the three numbering item sets; each lookup overwrites its 24577 item.
		HncParameterSet numParaSet = new HncParameterSet(521);
		actor.mActivity.createAction(34272).isDefault(numParaSet);
		
		if(this.set.itemExists(28673)) {
			numParaSet.setItemSet(24577, this.set.getItemSet(28673));
			arrIndex[HWPNUM_TYPE_FRONT] = actor.mActivity.getHwpApp().getParaNumIndex(numParaSet);
			
			Log.d("para", "para front : " + actor.mActivity.getHwpApp().getParaNumIndex(numParaSet));
		}
		
		if(this.set.itemExists(28674)) {
			numParaSet.setItemSet(24577, this.set.getItemSet(28674));
			arrIndex[HWPNUM_TYPE_PREV] = actor.mActivity.getHwpApp().getParaNumIndex(numParaSet);
			
			Log.d("para", "para prev : " + actor.mActivity.getHwpApp().getParaNumIndex(numParaSet));
		}
		
		if(this.set.itemExists(24577)) {
			numParaSet.setItemSet(24577, this.set.getItemSet(24577));
			arrIndex[HWPNUM_TYPE_START] = actor.mActivity.getHwpApp().getParaNumIndex(numParaSet);
			
			Log.d("para", "para start : " + actor.mActivity.getHwpApp().getParaNumIndex(numParaSet));
		}
		
		setStartNumType(layoutInfo);
	}
	
	/**
	 * Picks the initial start mode from layoutInfo. Width equal to height (and not 65535) means
	 * front; otherwise width equal to totalLength means prev; otherwise start. Example: width 3,
	 * height 5, totalLength 3 gives prev.
	 */
	private void setStartNumType(LayoutInfo layoutInfo) {
		boolean isUseCurrentInfo = actor.mActivity.getHwpView().getSelectionType() == 0;
		if (isUseCurrentInfo && m_nFirstHeadingType != 1 && m_nFirstHeadingType != 0) {
			set.itemExists(24577);
		}
		
		if((layoutInfo.width != 65535 && layoutInfo.width == layoutInfo.height))
		{
			startTypeIndex = HWPNUM_TYPE_FRONT;
			frontNumberRadio.setControlChecked(true);
		}
		else if((layoutInfo.width != 65535 && layoutInfo.width == layoutInfo.totalLength))
		{
			startTypeIndex = HWPNUM_TYPE_PREV;
			prevNumberRadio.setControlChecked(true);
		}
		else {
			startTypeIndex = HWPNUM_TYPE_START;
			startNumberRadio.setControlChecked(true);
		}	
	}
	
	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PARANUMBER_IDOK}");
		// Every control except the tab is marked as living in a dialog container.
		okBtn.setContainerType(ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PARANUMBER_IDCANCEL}");
		cancelBtn.setContainerType(ContainerType.Dialog);
		frontNumberRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_FORNT_NUMBER}");
		frontNumberRadio.setContainerType(ContainerType.Dialog);
		startNumberRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_START_NUMBER}");
		startNumberRadio.setContainerType(ContainerType.Dialog);
		prevNumberRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_PREV_NUMBER}");
		prevNumberRadio.setContainerType(ContainerType.Dialog);
		startNumberSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_STATIC_START_NUM}");
		startNumberSpin.setContainerType(ContainerType.Dialog);
		numberList = (List) findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_STATIC_PARANUM_FORMAT}");
		numberList.setContainerType(ContainerType.Dialog);
		symbolList = (List) findById("{Hwp___Group1___ActionGroup1___IDD_NUMBER_BULLET_IDC_NUMBUL_BULLET_TYPELIST_STATIC}");
		symbolList.setContainerType(ContainerType.Dialog);		
		tab = (Tab) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_PARANUMBER_CAPTION}");
	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Number tab: copies the chosen format into the set, then stores the checked
				// radio's mode in key 16455 of item set 24577.
				if(tab.getSelectTabIndex() == 0) {
					// If no radio is checked, -1 remains and is written as the start mode.
					startTypeIndex = -1;
					(((HwpApcActivity)context).getHwpApp()).getParaNumByIndex(numberList.getSelectedIndex(), set);
					
					HncParameterSet itemSet = set.getItemSet(24577);
					if (itemSet != null) {
						if(frontNumberRadio.getControlChecked()) {
							startTypeIndex = HWPNUM_TYPE_FRONT;
						} else if(startNumberRadio.getControlChecked()) {
							startTypeIndex = HWPNUM_TYPE_START;
						} else if(prevNumberRadio.getControlChecked()) {
							startTypeIndex = HWPNUM_TYPE_PREV;
						}
						
						itemSet.setUInt(16455, 6, startTypeIndex);
						// The spin value goes into both 16454 and 16456 only for the start mode
						// with a definite value; otherwise any existing 16454 is removed.
						if (startTypeIndex == HWPNUM_TYPE_START && !startNumberSpin.getDoNotCare()) {
							itemSet.setUInt(16454, 7, (int)startNumberSpin.getCur());
							itemSet.setUInt(16456, 7, (int)startNumberSpin.getCur());
						} else if (itemSet.itemExists(16454)) {
							itemSet.removeItem(16454);
						}
					}	
					
				} else if(tab.getSelectTabIndex() == 1) {					
					// Bullet tab: index 0 sets heading type 0; any other index copies that bullet
					// into the set and sets heading type 3.
					if(symbolList.getSelectedIndex() == 0) {
						set.setUInt(16402, 6, 0);
					} else {
						actor.mActivity.getHwpApp().getBulletByIndex(symbolList.getSelectedIndex(), set);
						set.setUInt(16402, 6, 3);
					}
					
				}
				
				// With a parent, the parent's content is shown again and the parent applies the
				// set; otherwise the actor executes it.
				if(styleDlg != null) {
					
					styleDlg.dialog.getContentView().setControlVisible(0);
					
					styleDlg.applyChangePara(set);
					dialog.dismiss();
				} else {
					actor.execute(set);	
					dialog.dismiss();
				}
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		// All three radios share one listener, which tells them apart by comparing views.
		frontNumberRadio.setOnCheckedChangeListener(radioOnCheckedChangeListener);
		startNumberRadio.setOnCheckedChangeListener(radioOnCheckedChangeListener);
		prevNumberRadio.setOnCheckedChangeListener(radioOnCheckedChangeListener);
		dialog.setDialogListener(dialogListener);
	}
	
	/**
	 * init reassigns set from the actor, so this must be called after init to take effect.
	 */
	public void setParameter(HncParameterSet hncParameterSet) {
		set = hncParameterSet;
	}
	
	/**
	 * Borrows the parent's context and actor, and hides the parent's content (visibility 8) until
	 * this dialog closes or OK is pressed.
	 */
	public void setParentDlg(StyleDlg styleDlg, HwpAction action) {
		this.styleDlg = styleDlg;
		this.action = action;
		this.context = styleDlg.context;
		this.actor = styleDlg.actor;
		styleDlg.dialog.getContentView().setControlVisible(8);
	}
}
