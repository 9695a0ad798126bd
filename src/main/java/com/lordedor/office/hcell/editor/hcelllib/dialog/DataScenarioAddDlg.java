/*
 * Builds the dialog that adds a what-if scenario: the user enters a name, the changing-cell range,
 * a description and protect/hide choices, and the OK handler validates them and writes them into
 * the parameter set shared with the parent scenario dialog. A DataScenarioValue dialog then opens
 * for the cell values. Callers must run setParentDlg before init, because context, set and actor
 * are copied from the parent there. After that come getControls, addListener and show, the same
 * order ValueDoModal uses for the next dialog. The parent dialog is hidden while this one is open
 * and is shown again, made modal and refreshed on cancel or close.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataScenarioAddDlg extends HclRangePickableDialog {
	/**
	 * Written into the parameter set under 16390 on OK; this class assigns it nowhere but here.
	 */
	public String m_strUserName="";
	public boolean m_bCheckProtect;
	public boolean m_bCheckHide;
	private DialogButton ok;
	private DialogButton cancel;
	private Edit name;
	private Edit explain;
	private Check mCheckProtect;
	private Check mCheckHide;
	/**
	 * Set by setParentDlg; its dialog is hidden, re-shown and re-initialised by this dialog's
	 * cancel and close paths.
	 */
	public DataScenarioDlg mParentDlg;
	private PickRangeEdit changeCell;
	private Button changeCellBtn;
	/**
	 * Loaded once in getControls and swapped onto the pick button by togglePickRangeButtonImage.
	 */
	private Bitmap pickImage, setImage;
	private HclDoc doc;
	private LinearPanel wholeLinear;

	@Override
	public void init() {
		// The cast needs context to be an HCell, so setParentDlg must have supplied the parent's
		// context before this runs.
		doc = ((HCell) context).mHclViewLayout.doc;
		this.dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_scenario_add_.xml"));
	}
	public void initData(){
		initDisplay();
	}
	
	/**
	 * Runs on every show, so the range, description and check boxes are reset each time the dialog
	 * appears.
	 */
	public void initDisplay(){
		String selText = doc.getSelection();
		this.changeCell.setmOption(8);
		this.changeCell.setText(selText);
		String sCreate;
		String sPrefix = context.getResources().getString(R.string.IDS_CellFormatDate);
		// The pattern starts with a space, so sPrefix + date reads as the prefix, one space, then
		// a date such as 2024-05-01.
		SimpleDateFormat dateFormat = new SimpleDateFormat(" yyyy-MM-dd", Locale.KOREA);
		// The command's parameter set supplies the author name for the description
		HclAppAction sheet = actor.mActivity.mHclViewLayout.createAction(54094-736);
		HncParameterSet set = new HncParameterSet(0);
		// When this returns early, the description, the disabled OK button, the checked protect
		// box and the pick button caption are all left unset.
		if(!sheet.isDefault(set))
		{
			return;
		}
		String userName = set.getItemSet(1044).getString(16386);
		sCreate = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_STATIC_CREATOR);
		Date currentTime = new Date();
		String date = dateFormat.format(currentTime);
		// The result has the form creator label, space, user name, space, date prefix, then the
		// date.
		String insTalk = sCreate + " " + userName + " " + sPrefix+date;
		explain.setText(insTalk);
		explain.setGravity(Gravity.TOP);	
		// OK starts disabled; the name TextWatcher enables it once the name has at least one
		// character.
		ok.setEnabled(false);
		this.mCheckProtect.setControlChecked(1);
		changeCellBtn.setCaption(context.getResources().getString(
				R.string.hcell_tooltip_select_area));
		changeCellBtn.setVisibleCaption(false);
	}
	public void SetName(String s){
		name.setText(s);
	}
	@Override
	public void show(){
		// On extra-large screens the root panel is widened to 800. The parent is made non-modal
		// and blocking is turned off so the sheet can be touched for range picking.
		if(DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XLarge)
			this.wholeLinear.setControlWidth(800);
		mParentDlg.dialog.setModal(false);
		dialog.setBlockingOption(false);
		initData();
		super.show();
	}

	@Override
	public void getControls() {
		super.getControls();
		ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDOK}");
		cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDCANCEL}");
		changeCell = (PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_CHANGE_CELL}");
		changeCellBtn = (Button)findById("{IDC_BUTTON_CHANGE_CELL}");
		name = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_SCENARIO_NAME}");
		explain = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_EXPLAIN}");
		mCheckProtect = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_CHECK_PROTECT}");
		mCheckHide = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_CHECK_HIDE}");
		wholeLinear = (LinearPanel)findById("{IDC_SizeChangeForLargeScreen}");
		// These casts assume both drawables are bitmaps.
		BitmapDrawable myDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable myDrawable2 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);
		pickImage = myDrawable.getBitmap();
		setImage = myDrawable2.getBitmap();
	}

	@Override
	public void addListener() {
		super.addListener();
		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checks run in this order: name present, name unused, range present,
					// valid reference, current sheet, cell count. The first failure shows its
					// message and leaves the dialog open.
					if(!name.getText().toString().isEmpty())
					{
						if(IsSameScenarioName(name.getText().toString()))
						{
							new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
									MessageBox.MessageBoxCategory.OkCategory,
									MessageBox.MessageBoxIconType.ErrorType,
									context.getResources().getString(
											R.string.IDS_HCellMessageBoxTitle),
											context.getResources().getString(
													R.string.IDS_SAME_SORT_ORDER)).show();
							return;
						}
					}else{
						new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
								MessageBox.MessageBoxCategory.OkCategory,
								MessageBox.MessageBoxIconType.ErrorType,
								null, context.getResources().getString(R.string.IDS_SCE_NAME)).show();
						return;
					}
					String r = changeCell.getEditText().toString();
					if(r.isEmpty())
					{
						new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
								MessageBox.MessageBoxCategory.OkCategory,
								MessageBox.MessageBoxIconType.ErrorType,
								context.getResources().getString(
										R.string.IDS_HCellMessageBoxTitle),
										context.getResources().getString(
												R.string.IDS_SAME_SORT_ORDER)).show();
						return;
					}
					 String svNotvalid = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INVALID_REF);
					 String svNotCurSheet = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_WARN_MUST_CURSHEET);
					if (!doc.checkValidRef(r,
							svNotvalid)) {
						return;
					}
					if (!doc.checkCurrentSheet(r, svNotCurSheet)) {
						return;
					}
					
					// The selection is switched to the entered range so isSelectCellOver32 counts
					// that range's cells; the previous selection is put back afterwards.
					String pref = doc.getSelection();
					doc.setSelectionRef(r);

					String sNotInclude32 = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SCE_TOO_MANY_CELL);
					// A one-element array serves as an out parameter: isSelectCellOver32 fills the
					// cell count, which is stored under 16394.
					int[] cellNum = new int[1];
					if (!doc
							.isSelectCellOver32(
									sNotInclude32, cellNum))
						return;
					
					doc.setSelectionRef(pref);

					set.setString(16388, name.getText()
							.toString());
					set.setString(16390, m_strUserName);
					set.setString(16391, explain.getText().toString());
					set.setString(16389,
							changeCell.getEditText().toString());
					int bProtectCond = 0;
					int bHideCond = 0;
					// Any checked state other than 1 is sent as 0.
					if (mCheckProtect.getControlChecked() == 1) {
						bProtectCond = 1;
					} else {
						bProtectCond = 0;
					}
					if (mCheckHide.getControlChecked() == 1)
						bHideCond = 1;
					else
						bHideCond = 0;
					set.setInt(16392, 2, bProtectCond);
					set.setInt(16393, 2, bHideCond);
					set.setInt(16394, 5, cellNum[0]);
					// The values dialog opens on top, and this dialog stays open behind it.
					ValueDoModal();
				}
			});
		}
		
		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Before this dialog is dismissed, the parent's content is made visible again,
					// set back to modal and refreshed from the document.
					mParentDlg.dialog.getContentView().setControlVisible(View.VISIBLE);
					mParentDlg.dialog.setModal(true);
					mParentDlg.initData();
					dialog.dismiss();
				}
			});
		}
		if (changeCell != null){
			changeCell.setOnFocusChangeListener(this);
		}
		changeCellBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The range edit takes focus first, so onPick and the touch handlers act on it;
				// the caption toggles before picking starts.
				changeCell.requestFocus();
				togglePickRangeButtonImage(changeCellBtn);
				onPick(changeCellBtn);
			}
		});
		if (name != null){
			name.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// A null or empty name keeps OK disabled, so the empty-name message in the OK
					// handler is reached only if OK was enabled some other way.
					if (s != null && s.length() > 0)
						ok.setEnabled(true);
					else
						ok.setEnabled(false);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}
	
	@Override
	public void onTouchUp(float x, float y) {
		// The picking and movement flags are tested before the superclass handler runs. A drag
		// that ends without a pick, while the range edit has focus, flips the button back.
		if (!isPicked && isMoved && changeCell.isFocused())
			togglePickRangeButtonImage(changeCellBtn);

		super.onTouchUp(x, y);
	}

	@Override
	public void onTouchMove(float x, float y) {
		// Only the first movement of a drag, while isMoved is still false, flips the button, so
		// one drag causes one flip on move and one on release.
		if (!isPicked && !isMoved && changeCell.isFocused())
			togglePickRangeButtonImage(changeCellBtn);

		super.onTouchMove(x, y);
	}

	private void togglePickRangeButtonImage(Button btnPick) {
		// The caption holds the button's state. With the select-area caption, the button switches
		// to the set image and the finish caption; any other caption, including an unset one,
		// switches it back to the pick image.
		if (btnPick.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
			btnPick.setBitmap(setImage);
			btnPick.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_finish_select_area));
		} else {
			btnPick.setBitmap(pickImage);
			btnPick.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_select_area));
		}
	}
	
	@Override
	public void onCloseDialog(Dialog dialog){
		// If the parent no longer has a view context, nothing is restored and the superclass close
		// handling is skipped.
		if(mParentDlg.dialog.getViewContext() != null){
			mParentDlg.dialog.getNativeWidget().show();
			mParentDlg.dialog.setModal(true);
			mParentDlg.initData();
			super.onCloseDialog(dialog);
		}
	}
	
	@Override
	public boolean onClickOwnCloseButton(Dialog dialog){
		// When not picking, the parent is restored and this dialog dismissed. When picking, the
		// pick on the range button ends, its image and caption are reset, and true is returned.
		if(!isPicked){
			mParentDlg.dialog.getNativeWidget().show();
			mParentDlg.dialog.setModal(true);
			mParentDlg.initData();
			dialog.dismiss();
			return false;
		}
		else
		{
			Button btnPick = null;
			// Only the range edit maps to a button; if another edit had focus last, onPick gets
			// null and false is returned.
			if (lastFocusPickRangeEdit == changeCell)
				btnPick = changeCellBtn;
			onPick(btnPick);
			if (btnPick != null){
				btnPick.setBitmap(pickImage);
				btnPick.setCaption(context.getResources()
						.getString(R.string.hcell_tooltip_select_area));
				return true;
			}
		}
		return false;
	}
	
	public void ValueDoModal(){
		// The values dialog gets this dialog as parent, then goes through the same init,
		// getControls, addListener, show order.
		DataScenarioValue valueDlg = new DataScenarioValue();
		valueDlg.setParentDlg(DataScenarioAddDlg.this);
		valueDlg.init();
		valueDlg.getControls();
		valueDlg.addListener();
		valueDlg.show();
	}
	
	public boolean IsSameScenarioName(String name){
		// Compares the name with the document's existing scenarios; true blocks the add.
		return doc.isSameScenarioName(name);
	}
	public void setParentDlg(DataScenarioDlg parentDlg){
		this.mParentDlg = parentDlg;
		// Context, the shared parameter set and the actor come from the parent, so the OK handler
		// writes into the parent's set.
		context = mParentDlg.context;
		set = mParentDlg.set;
		actor = mParentDlg.actor;
		mParentDlg.dialog.getNativeWidget().hide();;
	}
}
