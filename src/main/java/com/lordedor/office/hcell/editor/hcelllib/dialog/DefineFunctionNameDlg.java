/*
 * Adds or modifies a defined name made of a name, a reference range, a scope (the whole book or
 * one sheet) and a description, all passed through an HncParameterSet. The dialog can be opened on
 * its own or from ManageFunctionNameDlg. In the second case show(actor, mode, parent) runs init,
 * getControls and addListener and makes the parent non-modal, and show() then fills the controls
 * and displays the dialog. On OK, checkControlValue writes the fields into set and validates them
 * against the document, with an error message for each failure. Accepted input goes either to the
 * actor or, in the manage flow, to the action, after which the parent's list is reloaded. Range
 * picking uses the base class's onPick and isPicked.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

public class DefineFunctionNameDlg extends HclRangePickableDialog implements
		TextWatcher, View.OnClickListener, Dialog.IDialogListener {
	private DialogButton ok;
	private DialogButton cancel;

	private Edit editName;
	private Edit editDescript;
	private Combo comboRange;
	private PickRangeEdit m_editFormula;
	private Button m_btnPick;

	/**
	 * True while adding a name; initControls clears it when item 16396 is present and equal to 0,
	 * which switches the dialog to modify mode.
	 */
	private boolean m_bModeAdd = true;
	/**
	 * Set when the parameters mark the manage flow; OK then executes action and refreshes the
	 * parent list instead of using actor.
	 */
	private boolean m_bByManage;
	private String m_strName;
	/**
	 * Set by any text change after initControls resets it; when modifying under the manage flow it
	 * makes OK ask for confirmation first.
	 */
	private boolean m_bChanged;
	/**
	 * Value 1 marks an opening from the manage dialog; cancel and the close button then restore
	 * the parent.
	 */
	private int mode = 0;

	private HclAppAction action;

	private ManageFunctionNameDlg parent;

	private Bitmap pickBtn;
	private Bitmap setBtn;
	private BitmapDrawable picDrawable;
	private BitmapDrawable setDrawable;

	@Override
	public void show() {
		// Controls are filled here, after getControls and addListener have set the fields this
		// step uses.
		initControls();

		dialog.setBlockingOption(false); // modal false
		super.show();
	}

	/**
	 * Only prepares the dialog; show() must follow to fill and display it. The parent stays
	 * non-modal until OK in the manage flow, cancel in mode 1 or the close button sets it modal
	 * again.
	 */
	public void show(IDlgActor _actor, int _mode, ManageFunctionNameDlg _parent) {
		actor = (HclDlgActor) _actor;
		mode = _mode;
		parent = _parent;
		parent.dialog.setModal(false); // modal false
		init();
		getControls();
		addListener();
	}

	private void initControls() {
		editName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				255) }); // Android 에서는 한글자가 2Byte UTF-16
		
		HCell mainActivity = (HCell) context;
		HclDoc mDoc= mainActivity.mHclViewLayout.doc;  
		
		int sCount = mDoc.getSheetCount();

		// UI 속성 변경
		editName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				255) }); // Android 에서는 한글자가 2Byte UTF-16
		m_editFormula.setmOption(22);
		editDescript.setMultiline(true);
		editDescript.setGravity(Gravity.TOP);

		// Dialog 생성할때 초기값 설정
		if (set.itemExists(16396) && set.getInt(16396) == 0) {
			m_bByManage = true;
			m_bModeAdd = false;

		}

		if (set.itemExists(16397) && set.getInt(16397) != 0) {
			m_bByManage = true;
		}
		
		// A nonzero item 16399 locks the range so only the name, description and scope can change.
		if ( set.itemExists(16399) && set.getInt(16399) != 0 ) {
			m_editFormula.setEnabled(false) ;
		} 

		if (!m_bModeAdd) {
			m_strName = set.getString(16388);
			editName.setEditText(m_strName);
		}

		int nSheetIndex = 0;		
		String strTotalBook = context.getResources().getString(
				R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_INSERT_BOOK);
		// Combo row 0 is the whole-book scope and row k+1 is sheet k, so sheet indices shift by
		// one here and back again in checkControlValue.
		comboRange.addItem(strTotalBook);

		for (int idx = 0; idx < sCount; ++idx) {
			String sName = mDoc.getSheetName(idx);
			comboRange.addItem(sName);
		}

		if (m_bModeAdd) {
			// mode 값에 따라 타이틀 다른 값을 표시한다.
			if (m_bByManage) {				
				String strDialogTitle = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_ADD_TITLE) ;
				dialog.setTitle(strDialogTitle);
			}

			nSheetIndex = 0;
			m_editFormula.setText(set.getString(16386));

			comboRange.setSelectedIndex(nSheetIndex);

		} else {
			// mode 값에 따라 타이틀 다른 값을 표시한다.
			String strDialogTitle = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_MODIFY_TITLE) ;
			dialog.setTitle(strDialogTitle);

			// 편집 상태인경우 SheetName 수정은 불가능하게 수정
			comboRange.setControlEnabled(false);
			// For example, a stored 16389 of 2 selects row 3, which is the third sheet; the combo
			// is disabled because the scope cannot change while modifying.
			nSheetIndex = set.getInt(16389) + 1;

			comboRange.setSelectedIndex(nSheetIndex);
			m_editFormula.setText(set.getString(16386));
			editDescript.setText(set.getString(16390));
		}

		// Two icons for the pick button: one for starting a range pick and one for finishing it.
		picDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);

		pickBtn = (picDrawable).getBitmap();
		setBtn = (setDrawable).getBitmap();

		m_btnPick.setVisibleCaption(false);
		m_btnPick.setCaption( context.getResources().getString(R.string.hcell_tooltip_select_area ) );
		
		// The setText calls above fire the text watchers registered in addListener, so the flag is
		// cleared once the initial values are in place.
		m_bChanged = false;
		
		( (LinearPanel)ControlUtil.toControl( (View)m_editFormula.getParent() ) ).setFocusable(true);
		( (LinearPanel)ControlUtil.toControl( (View)m_editFormula.getParent() ) ).setFocusableInTouchMode(true);
		( (LinearPanel)ControlUtil.toControl( (View)m_editFormula.getParent() ) ).getNativeWidget().requestFocus();
	}

	@Override
	public void getControls() {
		super.getControls();

		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");

		m_editFormula = (PickRangeEdit) findById("{IDC_RANGEEDIT_FORMULA}");
		comboRange = (Combo) findById("{IDC_COMBO_NAME_SHEET}");
		editName = (Edit) findById("{IDC_EDIT_NAME}");
		
		editDescript = (Edit) findById("{IDC_EDIT_NAME_DESCRIPT}");
		m_btnPick = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_INSERT_IDC_STATIC_3}");
	}

	@Override
	public void addListener() {

		super.addListener();

		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);

		m_editFormula.setOnFocusChangeListener(this);
		m_btnPick.setOnClickListener(this);

		m_editFormula.addTextChangedListener(this);
		editDescript.addTextChangedListener(this);
		editName.addTextChangedListener(this);

		return;
	}

	/**
	 * Returns 0 when the input is acceptable, otherwise an error code or a string resource id.
	 * Name, description and scope are written into set first, so set holds the edited values even
	 * when validation fails.
	 */
	protected int checkControlValue() {
		set.setString(16388, editName.getEditText());
		set.setString(16390, editDescript.getEditText());

		String strName = editName.getEditText();
		String strRange = m_editFormula.getText().toString();
		// Row 0, the whole book, maps to -1.
		int nValue = comboRange.getSelectedIndex() - 1;

		set.setInt(16389, 4, nValue);

		// 잘못된 명칭을 사용하려 하였는지 확인한다.
		if (isSupplementaryPrivateUseArea(strName))
			return 122;

		HCell mainActivity = (HCell) context;
		HclDoc mDoc= mainActivity.mHclViewLayout.doc;
		
		int bSupport = 0;
		
		boolean test = false;
		
		// Codes 0 and 122 go on to the remaining checks; native validation returns any other code
		// at once.
		bSupport = mDoc.nativeValidDefinedName(mDoc.handle, strName, test);
		Log.d("DefineFunctionName","test : "+test);
		
		if (bSupport != 0 && bSupport != 122)
			return bSupport;
		
		// In add mode a 122 result looks up an existing name in the same scope. If getName fills
		// nameSet with 16387 equal to 0 and 16386 different from nValue+1, the code becomes 0 and
		// the name is accepted.
		if (m_bModeAdd && bSupport == 122) {
			// Check if there same name
			int index = mDoc.findName(strName, nValue);
			HncParameterSet nameSet = null;
			nameSet = new HncParameterSet(1072);

			if (mDoc.getName(index, nameSet)
					&& nameSet.getUInt(16387) == 0
					&& nameSet.getUInt(16386) != nValue + 1) {
				bSupport = 0;

			}
		}

		set.setString(16386, strRange);

		// An empty name or range returns the invalid-name string id, which is nonzero, so onClick
		// treats it as an error.
		if (strRange.length() == 0 || strName.length() == 0)
			return R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ERROR_INVALIDE_USER_NAME;

		return bSupport;
	}
	
	private boolean isSupplementaryPrivateUseArea(String name) {

		int sIdx = 0;
		int eIdx = 0;
		
		for(int i=0; i<name.length(); i++) {

			Character.UnicodeBlock ub = Character.UnicodeBlock.of( name.charAt(i) );		
		
			// sIdx and eIdx keep the positions of the last high surrogate and the last low
			// surrogate seen.
			if (ub == Character.UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES || ub == Character.UnicodeBlock.HIGH_SURROGATES) { 
				sIdx = i;
			} else if (ub == Character.UnicodeBlock.LOW_SURROGATES) {
				eIdx = i;
			} else {
				if(ub == Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A) {
					return true;
				} else if (ub == Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_B) {
					return true;
				}
				
			}
		}
		
		// Equal positions give false; for a name without surrogates both stay 0. Otherwise the
		// first byte of the span, encoded in the default charset, is compared with -16.
		if (sIdx != eIdx) {
			String sub = name.substring(sIdx, eIdx+1);
			return(sub.getBytes()[0] == -16);
		} else {
			return false;
		}
	}

	@Override
	public void init() {
		super.init();

		dialog = Loader
				.getInstance()
				.loadDialog(
						context,
						FrameEngine.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(
										context,
										"hcell_define_function_name_dlg.xml"));
		return;
	}

	/**
	 * Supplies the action and parameters that OK uses in the manage flow; call it before the user
	 * can press OK.
	 */
	public void init(HclAppAction action, HncParameterSet set) {
		this.set = set;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		if (view == ok) {
			String formula;

			int cancel = 0;
			// Nonzero means checkControlValue rejected the input; the call also wrote the name,
			// description, scope and range into set.
			cancel = checkControlValue();

			formula = m_editFormula.getEditText();

			HclDoc mDoc = actor.mActivity.mHclViewLayout.doc;
			
			// An invalid range is reported first and ends the click, whatever the name check
			// returned.
			if (formula.length() != 0) {
				boolean isValidRanges =  mDoc.isValidRanges(formula, true, false, true, true, false, false /* fixAbsoluteRefsOnCreate */);							
				if (isValidRanges == false ) {
					String strMsgBody = context
							.getResources()
							.getString(
									R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ERROR_INVALIDE_USER_NAME);
					new MessageBox.Builder(
							context,
							FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.ErrorType,
							context.getResources().getString(
									R.string.IDS_HCellMessageBoxTitle),
							strMsgBody).show();

					return;
				}
			}

			if (cancel != 0) {
				String msg = "";
				// In add mode any nonzero code is an error.
				if (m_bModeAdd) {
					msg = AndroidUtil.getFormattedString(context,
							R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_INVALID_NAME, 1);
					MessageBox.Builder builder = new MessageBox.Builder(
							context, FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.ErrorType,
							context.getResources().getString(
									R.string.IDS_HCellMessageBoxTitle), msg);
					builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
						@Override
						public void onButtonClick(MessageBoxButton sender,
								MessageBox.MessageBoxButtonType type) {
						}
					});
					builder.show();

					return;
				} else {
					String originalName;
					String newName;

					originalName = m_strName;
					newName = set.getString(16388);

					boolean ret = false;

					// In modify mode, code 122 is accepted only when the name is unchanged apart
					// from letter case, for example an original name of Total entered again as
					// TOTAL.
					if (originalName.compareToIgnoreCase(newName) == 0
							&& cancel == 122) {
						ret = true;
					}

					if (ret == false) {
						msg = AndroidUtil.getFormattedString(context,
								R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_INVALID_NAME, 1);
						MessageBox.Builder builder = new MessageBox.Builder(
								context, FrameEngine.getInstance().getFrame(),
								MessageBox.MessageBoxCategory.OkCategory,
								MessageBox.MessageBoxIconType.ErrorType,
								context.getResources().getString(
										R.string.IDS_HCellMessageBoxTitle), msg);
						builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(MessageBoxButton sender,
									MessageBox.MessageBoxButtonType type) {
							}
						});
						builder.show();
						return;
					}
				}
			}

			// Outside the manage flow the result goes through the actor. Inside it, action
			// executes and the parent list is reloaded.
			if (!m_bByManage) {
				actor.execute(set);
				dialog.dismiss();
				return;
			} else {
				// Saving a modified name after edits first asks Yes/No; both answers show the
				// parent again and make it modal.
				if (!m_bModeAdd && m_bChanged) {
					String msg = AndroidUtil.getFormattedString(context,
							R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_MODIFY_WARNING, 1);

					MessageBox.Builder builder = new MessageBox.Builder(
							context,
							FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.YesNoCategory,
							MessageBox.MessageBoxIconType.ErrorType,
							context.getResources().getString(
									R.string.IDS_HCellMessageBoxTitle), msg);
					builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
						@Override
						public void onButtonClick(MessageBoxButton sender,
								MessageBox.MessageBoxButtonType type) {
							if (type == MessageBox.MessageBoxButtonType.PositiveType) {

								action.execute(set);
								parent.reloadNameList();
								dialog.dismiss();
								parent.dialog.getContentView().setControlVisible(
										View.VISIBLE);

							} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
								dialog.dismiss();
								parent.dialog.getContentView().setControlVisible(
										View.VISIBLE);

							}
							parent.dialog.setModal(true); // modal true;
						}
					});
					builder.show();
				} else {
					action.execute(set);
					parent.reloadNameList();
					dialog.dismiss();
					parent.dialog.setModal(true); // modal true;
					parent.dialog.getContentView().setControlVisible(
							View.VISIBLE);
				}
			}
		} else if (view == cancel) {
			// Nothing is written back; the actor is released.
			actor.release();
			dialog.dismiss();

			// 관리 다이얼로그에서 열린 경우
			if (mode == 1) {
				parent.dialog.setModal(true);
				parent.dialog.getContentView().setControlVisible(View.VISIBLE);
			}
		} else if (view == m_btnPick) {

			m_editFormula.requestFocus();

			// Icon and caption are chosen from isPicked before onPick runs. While a pick is
			// active, the pick icon and the select-area caption come back; otherwise the set icon
			// and the finish caption are shown.
			if(isPicked)
			{
				m_btnPick.setBitmap(pickBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));

			}
			else{
				m_btnPick.setBitmap(setBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
			}
			
			m_btnPick.invalidateView();			
			m_btnPick.setChecked(!m_btnPick.getChecked());
			
			onPick(m_btnPick);
		}
	}
	
	@Override
	public boolean onClickOwnCloseButton(Dialog dialog)	{
		// When no range is being picked, the close button closes this dialog and restores the
		// parent.
		if(isPicked == false) {
			dialog.dismiss();
			if (parent != null) {
				parent.dialog.setModal(true);
				parent.dialog.getContentView().setControlVisible(View.VISIBLE);
			}				
			
			return false;
			
		}			
		
		// 편집 중일때
		
		Button btnPicker = null;
		// While picking, the close button ends the pick through onPick for the button tied to the
		// last focused range edit instead of closing. If no button matches, mode 1 closes the
		// dialog and restores the parent.
		if (lastFocusPickRangeEdit == m_editFormula) {
			btnPicker = m_btnPick;
		}
		
		onPick(btnPicker);			
		
		if (btnPicker != null) {
			btnPicker.setBitmap(pickBtn);
			btnPicker.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));				
		} else {								 				 				 
			if (mode == 1) {
				dialog.dismiss();
				if (parent != null) {
					parent.dialog.setModal(true);
					parent.dialog.getContentView().setControlVisible(View.VISIBLE);
				}
				
				return true;
			}
			
			return false;
		}
		
		return true;			
	}

	@Override
	public void onTouchUp(float x, float y) {
		// The set icon shows while dragging; on release the pick icon comes back unless a pick is
		// still active.
		if (!isPicked) {
			m_btnPick.setBitmap(pickBtn);
		}
		super.onTouchUp(x, y);
	}

	@Override
	public void onTouchMove(float x, float y) {
		m_btnPick.setBitmap(setBtn);
		super.onTouchMove(x, y);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit in the name, description or formula field marks the dialog as changed.
		m_bChanged = true;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
}
