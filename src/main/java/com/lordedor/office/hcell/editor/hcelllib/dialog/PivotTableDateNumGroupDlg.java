/*
 * Runs the dialog for grouping pivot values by a start, an end and a unit. initControl copies the
 * start and end texts, the two default checkboxes and a unit bit mask from the action's set into
 * the controls. The listeners keep the checkboxes, the day spinner and OK consistent while the
 * user edits. OK validates the input, writes it back into the same set items and executes the
 * actor. The userEdit flag is shared by the programmatic setText calls and the text watchers, and
 * initControl relies on controls that getControls has already looked up.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 및 숫자 그룹화 
 */
public class PivotTableDateNumGroupDlg extends HclDialog {
	DialogButton ok, cancel; 
	Edit edtStart, edtEnd; 
	/**
	 * Day-count spinner, which the list listener enables only when item 3 is the sole selection.
	 */
	Spin spinDay;
	Check chkStart, chkEnd; 
	List listDateTypes;
	// false 이면 다음 텍스트 변경은 프로그램에 의한 것이므로 체크 상태를 유지
	boolean userEdit = true;

	@Override
	public void show() {
		// The controls are refilled from set on every show, so they reflect the set's current
		// values.
		initControl();
		if (dialog != null) 
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
	}

	@Override
	public void init() {
		// Every other method reads set and context, so init has to run first.
		set = actor.getDefault();
		context = actor.getContext();

		dialog = Loader
				.getInstance()
				.loadDialog(
						context,
						FrameEngine
								.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(
										context,
										"dlg_hcell___hclactionbase___actionbase___idd_pt_num_group_d_.xml"));

	}
	
	/**
	 * Shows an OK-only error box with the HCell title and the text of the given string resource.
	 */
	void MessageBox(int stringId)
	{
		Resources resource = context.getResources();
		String strMsg = resource.getString(stringId);
		new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory,  
				MessageBox.MessageBoxIconType.ErrorType, resource.getString(R.string.IDS_HCellMessageBoxTitle), strMsg).show();
	}
	
	public void initControl() {
		// Bit mask of selected units: bit i corresponds to list item i.
		int unit = set.getInt(16391);
		boolean nStartUseDefault = false;
		boolean nEndUseDefault = false;
		
		// A nonzero value means the default value is used for that end of the range.
		nStartUseDefault = (set.getUInt(16394) != 0)?true:false;
		nEndUseDefault = (set.getUInt(16395) != 0)?true:false;

		// The code treats check state 1 as checked and 2 as unchecked.
		chkStart.setControlChecked(nStartUseDefault == true ? 1: 2);
		chkEnd.setControlChecked(nEndUseDefault == true ? 1: 2);
		
		if(set.itemExists(16392))
		{
			// userEdit is cleared before setText so the text watcher does not uncheck the default
			// box; the watcher sets it back to true.
			userEdit = false;
			edtStart.setText(set.getString(16392));
		}

		if(set.itemExists(16393))
		{
			userEdit = false;
			edtEnd.setText(set.getString(16393));
		}
		
		// 단위 비트 플래그에 해당하는 목록 항목을 선택
		int n = 0x01;
		// Each set bit selects its item, for example unit 10 (binary 1010) selects items 1 and 3.
		// Any selected item other than 3 disables the spinner, and unit 8 alone leaves the spinner
		// as it is.
		for(int i = 0; i < listDateTypes.getChildCount(); i++) {
			if((unit & n) > 0) {
				listDateTypes.setSelectedIndex(i);
				if(i!=3) spinDay.setControlEnabled(false);
			}
			// The mask steps through 1, 2, 4, 8 and so on, one bit per list item.
			n *= 2;
		}
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_D_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_D_IDCANCEL}");
		edtStart = (Edit) findById("{IDC_EDIT_START}");
		edtEnd = (Edit) findById("{IDC_EDIT_END}");
		spinDay = (Spin) findById("{IDC_EDIT_DAY}");
		chkStart = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_D_IDC_CHK_START}");
		chkEnd = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_D_IDC_CHK_END}");
		listDateTypes = (List) findById("{IDC_LIST_UNIT}");
	}

	@Override
	public void addListener() {
		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Date dtEdtStart = null;
					Date dtEdtEnd = null;
					double nUnit = 0.0;

					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault());
						
						// Both dates must parse as yyyy-MM-dd. The spinner text is parsed even
						// when the spinner is disabled, and any failure shows the same message and
						// keeps the dialog open.
						dtEdtStart = sdf.parse(edtStart.getEditText());
						dtEdtEnd = sdf.parse(edtEnd.getEditText());
						nUnit = Double.parseDouble(spinDay.getCurString());
					} catch (java.lang.NumberFormatException e) {
						MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NOT_NUMBER);
						return;

					} catch (ParseException e) {
						MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NOT_NUMBER);
						return;
					}
					
					// The unit must be strictly positive, so 0 or -1 is rejected.
					if (nUnit <= 0.0) {
						MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ERR_UNIT_GT_ZERO);
						return;
					}

					// The start must be strictly earlier than the end, so equal dates are rejected
					// too.
					if (dtEdtStart.getTime()>=dtEdtEnd.getTime()) {
						MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ERR_START_GT_END);
						return;
					}

					set.setString(16392, edtStart.getEditText());
					set.setString(16393, edtEnd.getEditText());

					// 선택된 목록 항목을 단위 비트 플래그로 변환
					int sum = 0;
					// Rebuilds the bit mask the same way initControl reads it, so items 0 and 2
					// selected give 1|4 = 5.
					int grouptype = 0x01;
					for(int i = 0; i < listDateTypes.getChildCount(); i++) {
						if(listDateTypes.getChildAt(i).isSelected()) 
							sum|=grouptype;
						grouptype *= 2;
					}
					set.setInt(16391, 5, sum);
					
					// The spinner value is kept only when item 3 alone is selected; in every other
					// case "1" is stored.
					String strFlags = spinDay.getCurString();
					if(listDateTypes.getSelectedCount() != 1 ||
					   !listDateTypes.getChildAt(3).isSelected())
						strFlags = "1";
					set.setString(16396, strFlags);
					
					// Each checkbox is saved as 1 when checked and as 0 otherwise.
					set.setUInt(16394, 9, ((chkStart.getControlChecked() == 1)?1:0));
					set.setUInt(16395, 9, ((chkEnd.getControlChecked() == 1)?1:0));
					// The result of execute is not checked; the dialog closes either way.
					actor.execute(set);
					actor.release();
					dialog.dismiss();
					
				}
			});
		}

		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		if (chkStart != null) {
			chkStart.setContainerType(Attribute.ContainerType.Dialog);
			chkStart
					.setOnCheckedListener(new Check.OnCheckedListener() {
						@Override
						public boolean onCheckedChanged(
								Check control, int nChecked) {
							// Checking the box loads the default start text from item 16397, with
							// userEdit cleared first so that this change does not immediately
							// uncheck the box.
							if (control.getControlChecked() == 1) {
								userEdit = false;
								edtStart.setText(set.getString(16397));
							}

							return false;
						}
					});
		}
		if (chkEnd != null) {
			chkEnd.setContainerType(Attribute.ContainerType.Dialog);
			chkEnd
					.setOnCheckedListener(new Check.OnCheckedListener() {
						@Override
						public boolean onCheckedChanged(
								Check control, int nChecked) {
							if (control.getControlChecked() == 1) {
								userEdit = false;
								edtEnd.setText(set.getString(16398));
							}

							return false;
						}
					});
		}
		if(edtStart != null) {
			edtStart.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Only an edit made by the user unchecks the default box. userEdit is then
					// reset, so only the single change right after a programmatic setText is
					// exempt.
					if(chkStart.getControlChecked() == 1 && userEdit){
						chkStart.setControlChecked(2);
					}
					userEdit = true;
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				
				}
			});
		}
		
		if(edtEnd != null) {
			edtEnd.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Same rule for the end text and its default checkbox.
					if(chkEnd.getControlChecked() == 1&& userEdit) {
						chkEnd.setControlChecked(2);
					}
					userEdit = true;
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		
		if(listDateTypes != null) {
			listDateTypes.setSelectListener(new List.OnSelectionChangedListener() {
				
				@Override
				public boolean onSelectionChanged(List control, int nIndex, boolean select) {
					// OK is enabled only while at least one item is selected. The spinner is
					// enabled only when exactly one item, index 3, is selected, so selecting items
					// 1 and 3 leaves it disabled.
					if( control.getSelectedCount() > 0) {
						ok.setControlEnabled(true);
						spinDay.setControlEnabled(false);
					}
					if(control.getSelectedCount() <=0) {
						ok.setControlEnabled(false);
						spinDay.setControlEnabled(false);
					}
					if(control.getSelectedCount() == 1) {
						if(control.getSelectedIndex() == 3)
							spinDay.setControlEnabled(true);
						else spinDay.setControlEnabled(false);
					}
					
					return false;
				}
				
				@Override
				public void onRightClick(List control, int nIndex) {
				}
			});
		}
	}

}
