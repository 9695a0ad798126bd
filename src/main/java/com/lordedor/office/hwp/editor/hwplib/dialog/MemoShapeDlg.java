/*
 * Edits memo appearance. show fills the controls from two item sets inside the actor's default
 * set: the one read as memoShapeInfo and a section set. OK writes the controls back into
 * memoShapeInfo and then hands the whole set to actor.execute. The apply-to combo is driven by two
 * HwpActions: the one run while filling returns the choices and the current index, and the one run
 * on OK turns the chosen index into a value stored under 28684. show depends on set from init and
 * on the fields bound in getControls, so both must have run first.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.UnitConverter;

/**
 * 메모스타일 설정 다이얼로그
 * 
 */
public class MemoShapeDlg extends HwpDialog {
	
	private Button mOkBtn;
	private Button mCancelBtn;
	
	/**
	 * Memo width in millimetres; it is converted from HWP units on show and back to HWP units on
	 * OK.
	 */
	private Spin mMemoWidthSpin;
	
	private ColorButton mLineColorBtn;
	private ColorButton mFillColorBtn;
	private ColorButton mActiveFillColorBtn;
		
	private Button mLineTypeBtn;
	private Button mLineWidthBtn;
	/**
	 * Holds the choices returned by action 34033; its selected index is what action 34032 receives
	 * on OK.
	 */
	private Combo mApplyToCombo;
	
	@Override
	public void show() {
		// Runs before the dialog appears, so the controls already hold the current values when it
		// is shown.
		initControl();
		
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	private void initControl() {
		
		// Both item sets are read from the set assigned in init, so init must have run before
		// show.
		HncParameterSet secDefInfo = set.getItemSet(24576);
		HncParameterSet memoShapeInfo = set.getItemSet(16418);
		
		// The width range runs from 50 mm up to item 16386 of the section set, converted to mm.
		// The current width comes from item 16384 of memoShapeInfo.
		mMemoWidthSpin.setMin(50);
		mMemoWidthSpin.setMax(UnitConverter.hwpUnitToMm(secDefInfo.getUInt(16386)));
		mMemoWidthSpin.setCur(UnitConverter.hwpUnitToMm(memoShapeInfo.getInt(16384)));
		
		// In distribution mode the colour and line controls are disabled and not loaded. The OK
		// handler skips writing them too, so those items keep the values they came in with.
		if (actor.mActivity.getHwpView().getViewNative().isDistribution()) {
			// 메모 색상, 선종류, 선두께 비활성
			mLineColorBtn.setEnabled(false);
			mLineTypeBtn.setEnabled(false);
			mLineWidthBtn.setEnabled(false);
			mFillColorBtn.setEnabled(false);
			mActiveFillColorBtn.setEnabled(false);
		}
		else {
			// Colours are stored packed and unpacked here for the buttons; OK packs them again
			// with HwpColorUtil.toPackedColor.
			mLineColorBtn.setColor(HwpColorUtil.fromPackedColor(memoShapeInfo.getUInt(16387)));				
			mFillColorBtn.setColor(HwpColorUtil.fromPackedColor(memoShapeInfo.getUInt(16388)));
			mActiveFillColorBtn.setColor(HwpColorUtil.fromPackedColor(memoShapeInfo.getUInt(16389)));
			
			// The line type and weight lists are looked up by id each time rather than kept in
			// fields. The selected index is the stored value itself, with no mapping.
			List lineTypeList = (List) findById("{IDC_LIST_LineType}");
			lineTypeList.setSelectedIndex(memoShapeInfo.getInt(16385));
			
			List lineWidthList = (List) findById("{IDC_LIST_LineWeight}");
			lineWidthList.setSelectedIndex(memoShapeInfo.getInt(16386));
		}
		
		// false means fill the combo from the current state rather than apply the user's choice.
		updateSectionApplyCombo(false);
	}
	
	/**
	 * With execCommand true, sends the combo's index through action 34032 and stores the returned
	 * value under 28684 of the dialog's set. With false, runs action 34033 to get the choice list
	 * and current index, then fills the combo. The local set shadows the field: this.set is the
	 * dialog's set, and set is the request built for the action.
	 */
	private void updateSectionApplyCombo(boolean execCommand) {
		
		HncParameterSet set = new HncParameterSet(12296);
		
		if (execCommand == true) {
			set.setInt(28674, 5, mApplyToCombo.getSelectedIndex());						
			
			HwpAction action = actor.mActivity.createAction(34032);
			action.executeWithParams(set);
			action.release();
			
			// The action leaves its result in the same request set, under 28672, which is read
			// back after execution.
			int nSecApplyto = set.getUInt(28672);
			
			// Written into the dialog's set so that actor.execute on OK carries it; the next fill
			// reads it back from 28684.
			this.set.setUInt(28684, 6, nSecApplyto);
		}
		else {			
			
			// Defaults to 0 when the dialog's set has no 28684 item yet.
			int nSecApplyto = 0;
			if (this.set.itemExists(28684))
				nSecApplyto = this.set.getUInt(28684);
			
			set.setUInt(28672, 6, nSecApplyto);
			
			int curUserDefinedSet = actor.mActivity.getHwpView().getSectionApplyToCategory();
			// Clears the bit of value 2 in the category mask before passing it on; for example, a
			// category of 7 becomes 7 & ~2 = 5.
			curUserDefinedSet = curUserDefinedSet & (~2);
			set.setInt(28676, 5, curUserDefinedSet);

			HwpAction action = actor.mActivity.createAction(34033);
			action.executeWithParams(set);
			action.release();
			
			// Cleared first so that a repeated fill does not append duplicate entries.
			mApplyToCombo.removeAllItems();
			
			// 목록이 없으면 현재 적용 범위 값을 그대로 선택
			int nCurSectApplyto = nSecApplyto;
			// When the action returns no array, the combo stays empty and the selection falls back
			// to the stored nSecApplyto.
			HncParameterArray arrApplyTo = set.getItemArray(28673);
			if (arrApplyTo != null) {
				int nApplyToCnt = HncParameterArray.nativeGetCount(arrApplyTo.handle);
				
				String strApplyTo;
				for (int i=0; i<nApplyToCnt; i++) {
					strApplyTo = arrApplyTo.getString(i);
					
					mApplyToCombo.addItem(strApplyTo);
				}
				
				// The action returns its current index under 28674; -1 is mapped to the first
				// entry.
				nCurSectApplyto = set.getInt(28674);
				if (nCurSectApplyto == -1)
					nCurSectApplyto = 0;
			}
			
			mApplyToCombo.setSelectedIndex(nCurSectApplyto);
		}
	}
	
	@Override
	public void getControls() {

		mOkBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDOK}");
		mOkBtn.setContainerType(ContainerType.Dialog);
		
		mCancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDCANCEL}");
		mCancelBtn.setContainerType(ContainerType.Dialog);
		
		mMemoWidthSpin = (Spin)findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_STATIC_MEMO_PROP_WIDTH}");
		mMemoWidthSpin.setContainerType(ContainerType.Dialog);
		
		mLineColorBtn = (ColorButton) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_BTN_MEMO_PROP_LINE_COLOR}");
		mLineColorBtn.setContainerType(ContainerType.Dialog);
		
		mFillColorBtn = (ColorButton) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_BTN_MEMO_PROP_FILL_COLOR}");
		mFillColorBtn.setContainerType(ContainerType.Dialog);
		
		mActiveFillColorBtn = (ColorButton) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_BTN_MEMO_PROP_ACTIVEFILL_COLOR}");
		mActiveFillColorBtn.setContainerType(ContainerType.Dialog);
						
		mLineTypeBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_STATIC_MEMO_PROP_LINE_TYPE}");
		mLineTypeBtn.setContainerType(ContainerType.Dialog);
		
		mLineWidthBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_STATIC_MEMO_PROP_LINE_WIDTH}");
		mLineWidthBtn.setContainerType(ContainerType.Dialog);
		
		mApplyToCombo = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_STATIC_MEMO_PROP_APPLYTO}");
		mApplyToCombo.setContainerType(ContainerType.Dialog);
		
		
	}

	@Override
	public void addListener() {
		
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(final View view) {
				
				// Edits the same nested set that initControl read, so items this dialog does not
				// write keep their values.
				HncParameterSet memoShapeInfo = set.getItemSet(16418);
				
				// The spin value in mm goes back to HWP units, cast to float before conversion.
				int width = UnitConverter.mmToHwpUnit((float)mMemoWidthSpin.getCur());
				memoShapeInfo.setInt(16384, 4, width);
				
				if (actor.mActivity.getHwpView().getViewNative().isDistribution() == false) {
					int color = HwpColorUtil.toPackedColor(mLineColorBtn.getColor());
					memoShapeInfo.setUInt(16387, 8, color);
					
					color = HwpColorUtil.toPackedColor(mFillColorBtn.getColor());
					memoShapeInfo.setUInt(16388, 8, color);
					
					color = HwpColorUtil.toPackedColor(mActiveFillColorBtn.getColor());
					memoShapeInfo.setUInt(16389, 8, color);
					
					List lineTypeList = (List) findById("{IDC_LIST_LineType}");
					memoShapeInfo.setUInt(16385, 6, lineTypeList.getSelectedIndex());
					
					List lineWidthList = (List) findById("{IDC_LIST_LineWeight}");
					memoShapeInfo.setUInt(16386, 6, lineWidthList.getSelectedIndex());
					
				}
								
				// Must run before actor.execute, because it writes the apply-to result into set.
				updateSectionApplyCombo(true);
					
				actor.execute(set);
				
				dialog.dismiss();
			}
		});
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(final View view) {
				dialog.dismiss();
			}
		});

		// The line type list and the three colour pickers are looked up by id and checked for
		// null, so a layout without them simply gets no listener.
		List list = (List) findById("{IDC_LIST_LineType}"); 
		if (list != null) {
			list.setContainerType(ContainerType.Dialog);
			list.setControlListener(new IControlListener() {
	
				@Override
				public void doActor(String typeName, IControl control) {
					List list = (List) control;
	
					List lineWidthList = (List) findById("{IDC_LIST_LineWeight}");
					int lineType = list.getSelectedIndex();
					
					// Picks a weight index to match the chosen line type: type 7 gives 3, type 8
					// gives 7, types 9 and 10 give 9, and type 11 gives 12; any other type gives
					// 1. For example, choosing type 8 selects weight index 7.
					int lineWidth = 1;
					
					// 선 종류에 맞는 선 두께 자동 선택
					switch (lineType) {					
						case 7:
							lineWidth = 3;
							break;
						
						case 8:
							lineWidth = 7;
							break;
						
						case 9:
						case 10:
							lineWidth = 9;
							break;
						
						case 11:
							lineWidth = 12;
							break;
						
					}
					
					lineWidthList.setSelectedIndex(lineWidth);
					
					// Closes the open list popup once the matching weight is selected.
					FrameEngine.getInstance().closePopup();
				}
			});
		}
		
		ColorPickerCtrl lineColorPicker = (ColorPickerCtrl) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_BTN_MEMO_PROP_LINE_COLOR_PICKER}");
		if (lineColorPicker != null) {
			lineColorPicker.setContainerType(ContainerType.Dialog);
			lineColorPicker.setControlListener(new IControlListener() {
				
				@Override
				public void doActor(String typeName, IControl control) {
					
					ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
					// Only the button colour changes here; it reaches memoShapeInfo when OK packs
					// it.
					mLineColorBtn.setColor(colorPickerCtrl.getColor());
					
					FrameEngine frameEngine = FrameEngine.getInstance();
					frameEngine.closePopup();
				}
			});
		}
		
		ColorPickerCtrl fillColorPicker = (ColorPickerCtrl) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_BTN_MEMO_PROP_FILL_COLOR_PICKER}");
		if (fillColorPicker != null) {
			fillColorPicker.setContainerType(ContainerType.Dialog);
			fillColorPicker.setControlListener(new IControlListener() {
				
				@Override
				public void doActor(String typeName, IControl control) {
					
					ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
					mFillColorBtn.setColor(colorPickerCtrl.getColor());
					
					FrameEngine frameEngine = FrameEngine.getInstance();
					frameEngine.closePopup();
				}
			});
		}
		
		ColorPickerCtrl activeFillColorPicker = (ColorPickerCtrl) findById("{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_BTN_MEMO_PROP_ACTIVEFILL_COLOR_PICKER}");
		if (activeFillColorPicker != null) {
			activeFillColorPicker.setContainerType(ContainerType.Dialog);
			activeFillColorPicker.setControlListener(new IControlListener() {
				
				@Override
				public void doActor(String typeName, IControl control) {
					
					ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
					mActiveFillColorBtn.setColor(colorPickerCtrl.getColor());
					
					FrameEngine frameEngine = FrameEngine.getInstance();
					frameEngine.closePopup();
				}
			});
		}
	}

	@Override
	public void init() {
		context = actor.getContext();
		// set is the actor's default parameter set, which initControl reads and OK edits and
		// executes.
		set = actor.getDefault();

		// 메모 스타일 설정 다이얼로그의 소스 구성 사용
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_memo_shape_dlg.xml"));
	}
}
