/*
 * Runs the paste-special dialog: it loads the dialog layout, looks up its radio, check and button
 * controls, and wires listeners that record the chosen paste type and operation in fields. When
 * shown, it reads earlier state from the shared setting object set and checks the matching radios.
 * Picking a paste type re-evaluates which operation radios and the reference button are enabled.
 * OK writes the choices back into set and calls actor.execute, Cancel releases the actor, and the
 * reference button runs actor.execute on a background AsyncTask behind a progress dialog before
 * dismissing both dialogs.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * 특수 붙여넣기(Paste special)
 */
public class SpecialPasteDlg extends HclDialog implements View.OnClickListener {
	/**
	 * Paste-type radios; PasteRadioListener maps each one to a fixed m_nPasteType code, and
	 * checkRadioPasteFromValue maps a code back to its radio.
	 */
	private Radio radioPaste0;
	private Radio radioPaste1;
	private Radio radioPaste2;
	private Radio radioPaste3;
	private Radio radioPaste4;
	private Radio radioPaste5;
	private Radio radioPaste6;
	private Radio radioPaste7;
	private Radio radioPaste8;
	private Radio radioPaste9;
	private Radio radioPaste10;

	/**
	 * Operation radios, enabled only while the chosen paste type has a bit in 0x0003 set; radios 0
	 * through 4 become m_nOpType 0 through 4.
	 */
	private Radio radioCalc0;
	private Radio radioCalc1;
	private Radio radioCalc2;
	private Radio radioCalc3;
	private Radio radioCalc4;

	private Check checkSkipBlank;
	private Check checkTranspose;

	private Button buttonPaste;

	private DialogButton ok;
	private DialogButton cancel;

	/**
	 * Current paste-type code, written to setting 16385 on OK; each show starts it at 0x0FFF, the
	 * code of radioPaste0.
	 */
	private int m_nPasteType;
	/**
	 * Current operation code, written to setting 16386 on OK unless m_bEnableOp is false, in which
	 * case 0 is written.
	 */
	private int m_nOpType;
	private int m_nPasteTypeIndex;
	private int m_nOpTypeIndex;
	/**
	 * Whether the reference button may be enabled; initControl replaces it with whether setting
	 * 16389 was nonzero.
	 */
	private boolean m_bEnableReference = true;
	/**
	 * Recomputed by updateControls from the paste type; false forces operation 0 on OK.
	 */
	private boolean m_bEnableOp = true;

	@Override
	public void show() {
		// initControl toggles radios and sets checks, so getControls must already have filled the
		// control fields.
		initControl();
		if (dialog != null) {
			dialog.setModal(true);
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 컨트롤 초기값 설정
	 */
	private void initControl() {
		// Each show resets the type to 0x0FFF and the operation to 0, so radio picks from an
		// earlier show of this instance are not kept.
		m_nPasteType = 0x0FFF;
		m_nOpType = 0;
		m_bEnableOp = true;
		m_bEnableReference = false;

		// The reference flag is read from setting 16389, then that setting is written back as 0;
		// onReference is the only shown code that writes 1.
		m_bEnableReference = set.getInt(16389) != 0;
		set.setInt(16389, 5, 0);

		checkRadioPasteFromValue();
		checkRadioCalcFromValue();
		// Check state 1 means checked and 2 unchecked, so a nonzero setting 16387 becomes 1.
		checkSkipBlank.setControlChecked(set.getInt(16387) != 0 ? 1
				: 2);
		checkTranspose.setControlChecked(set.getInt(16388) != 0 ? 1
				: 2);
	}

	private void checkRadioCalcFromValue() {

		// Values outside 0 to 4 leave every operation radio as it was.
		switch (m_nOpType) {
		case 0:
			((Radio.RadioImpl) radioCalc0.getNativeWidget()).toggle();
			break;
		case 1:
			((Radio.RadioImpl) radioCalc1.getNativeWidget()).toggle();
			break;
		case 2:
			((Radio.RadioImpl) radioCalc2.getNativeWidget()).toggle();
			break;
		case 3:
			((Radio.RadioImpl) radioCalc3.getNativeWidget()).toggle();
			break;
		case 4:
			((Radio.RadioImpl) radioCalc4.getNativeWidget()).toggle();
			break;
		default:
			break;
		}
	}

	private void checkRadioPasteFromValue() {

		// Inverse of the mapping in PasteRadioListener; for example 0x0102 checks radioPaste8, and
		// a code not listed checks no radio.
		switch (m_nPasteType) {
		case 0x0FFF:
			((Radio.RadioImpl) radioPaste0.getNativeWidget()).toggle();
			break;
		case 0x0002:
			((Radio.RadioImpl) radioPaste1.getNativeWidget()).toggle();
			break;
		case 0x0001:
			((Radio.RadioImpl) radioPaste2.getNativeWidget()).toggle();
			break;
		case 0x0F00:
			((Radio.RadioImpl) radioPaste3.getNativeWidget()).toggle();
			break;
		case 0x0010:
			((Radio.RadioImpl) radioPaste4.getNativeWidget()).toggle();
			break;
		case 0x0020:
			((Radio.RadioImpl) radioPaste5.getNativeWidget()).toggle();
			break;
		case 0x07FF:
			((Radio.RadioImpl) radioPaste6.getNativeWidget()).toggle();
			break;
		case 0x1000:
			((Radio.RadioImpl) radioPaste7.getNativeWidget()).toggle();
			break;
		case 0x0102:
			((Radio.RadioImpl) radioPaste8.getNativeWidget()).toggle();
			break;
		case 0x0101:
			((Radio.RadioImpl) radioPaste9.getNativeWidget()).toggle();
			break;
		case 0x0040:
			((Radio.RadioImpl) radioPaste10.getNativeWidget()).toggle();
			break;
		default:
			break;
		}
	}

	/**
	 * 컨트롤 얻어오기
	 *
	 */
	@Override
	public void getControls() {
		// Each id names a control in the loaded dialog layout; the casts assume the layout holds
		// the matching widget kinds.
		radioPaste0 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_ALL}");
		radioPaste1 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_FORMULA}");
		radioPaste2 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_VALUE}");
		radioPaste3 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_FORMAT}");
		radioPaste4 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_MEMO}");

		radioPaste5 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_VALIDATION}");
		radioPaste6 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_EXCLUDE_BORDER}");
		radioPaste7 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_COL_WIDTH}");
		radioPaste8 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_FORMULA_AND_NUMFORMAT}");
		radioPaste9 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_VALUE_AND_NUMFORMAT}");

		radioPaste10 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_MERGECF}");
		radioCalc0 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_NOTHING}");
		radioCalc1 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_ADD}");
		radioCalc2 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_SUB}");
		radioCalc3 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_MULTI}");
		radioCalc4 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_RADIO_DIV}");

		checkSkipBlank = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_CHECK_SKIP_BLANKS}");
		checkTranspose = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_CHECK_ROWCOL_CHANGE}");

		buttonPaste = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_PASTE_SPECIAL_IDC_REFERENCE}");
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");

	}

	/**
	 * 리스너 추가
	 *
	 */
	@Override
	public void addListener() {
		buttonPaste.setOnClickListener(this);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// One shared listener per radio group tells the radios apart by comparing the changed view
		// with each field.
		CompoundButton.OnCheckedChangeListener pasteListen = new PasteRadioListener();
		CompoundButton.OnCheckedChangeListener calcListen = new CalcRadioListener();

		radioPaste0.setOnCheckedChangeListener(pasteListen);
		radioPaste1.setOnCheckedChangeListener(pasteListen);
		radioPaste2.setOnCheckedChangeListener(pasteListen);
		radioPaste3.setOnCheckedChangeListener(pasteListen);
		radioPaste4.setOnCheckedChangeListener(pasteListen);
		radioPaste5.setOnCheckedChangeListener(pasteListen);
		radioPaste6.setOnCheckedChangeListener(pasteListen);
		radioPaste7.setOnCheckedChangeListener(pasteListen);
		radioPaste8.setOnCheckedChangeListener(pasteListen);
		radioPaste9.setOnCheckedChangeListener(pasteListen);
		radioPaste10.setOnCheckedChangeListener(pasteListen);

		radioCalc0.setOnCheckedChangeListener(calcListen);
		radioCalc1.setOnCheckedChangeListener(calcListen);
		radioCalc2.setOnCheckedChangeListener(calcListen);
		radioCalc3.setOnCheckedChangeListener(calcListen);
		radioCalc4.setOnCheckedChangeListener(calcListen);
	}

	/**
	 * 다이얼로그 가져오기
	 *
	 */
	@Override
	public void init() {
		// context and set come from the actor; set is the object whose integer entries carry the
		// choices in and out.
		context = actor.getContext();
		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(context, FrameEngine
				.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_special_paste_dlg.xml"));
	}

	/**
	 * 리스너 : 확인 : 취소 : 참조 붙여넣기
	 * 
	 */
	@Override
	public void onClick(View v) {

		// Check state 1 is stored as 1 and any other state as 0, the reverse of how initControl
		// reads these settings.
		if (v == ok) {
			set.setInt(16387, 5,
					checkSkipBlank.getControlChecked() == 1 ? 1 : 0);
			set.setInt(16388, 5,
					checkTranspose.getControlChecked() == 1 ? 1 : 0);
			set.setInt(16385, 4, m_nPasteType);
			// While the operation radios are disabled, operation 0 is sent no matter which radio
			// was last checked.
			if (m_bEnableOp)
				set.setInt(16386, 4, m_nOpType);
			else
				set.setInt(16386, 4, 0);

			actor.execute(set);

			dialog.dismiss();
			return;
		}

		if (v == cancel) {
			// Cancel hands the actor back without executing it.
			actor.release();
			dialog.dismiss();
			return;
		}

		// The dialog is not dismissed here; ExecuteTask.onPostExecute closes it once the
		// background work ends.
		if (v == buttonPaste) {
			ActionAsyncTaskExecute();

		}
	}

	private void onReference() {
		// Sets entry 16389 to 1 so that the following actor.execute receives it set.
		set.setInt(16389, 5, 1);
	}

	/**
	 * 붙여넣기 종류 Radio에 대한 리스너
	 *
	 */
	public final class PasteRadioListener implements
			CompoundButton.OnCheckedChangeListener {

		public PasteRadioListener() {

		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			// Only native radio widgets are handled; other compound buttons are ignored.
			if (!(buttonView instanceof Radio.RadioImpl))
				return;

			// The unchecked event from the previously selected radio is skipped, so the state
			// follows the newly checked one.
			if (isChecked) {

				if (ControlUtil.toView(radioPaste0) == buttonView) {
					m_nPasteType = 0x0FFF;
					m_nPasteTypeIndex = 0;
				} else if (ControlUtil.toView(radioPaste1) == buttonView) {
					m_nPasteType = 0x0002;
					m_nPasteTypeIndex = 1;
				} else if (ControlUtil.toView(radioPaste2) == buttonView) {
					m_nPasteType = 0x0001;
					m_nPasteTypeIndex = 2;
				} else if (ControlUtil.toView(radioPaste3) == buttonView) {
					m_nPasteType = 0x0F00;
					m_nPasteTypeIndex = 3;
				} else if (ControlUtil.toView(radioPaste4) == buttonView) {
					m_nPasteType = 0x0010;
					m_nPasteTypeIndex = 4;
				} else if (ControlUtil.toView(radioPaste5) == buttonView) {
					m_nPasteType = 0x0020;
					m_nPasteTypeIndex = 5;
				} else if (ControlUtil.toView(radioPaste6) == buttonView) {
					m_nPasteType = 0x07FF;
					m_nPasteTypeIndex = 6;
				} else if (ControlUtil.toView(radioPaste7) == buttonView) {
					m_nPasteType = 0x1000;
					m_nPasteTypeIndex = 7;
				} else if (ControlUtil.toView(radioPaste8) == buttonView) {
					m_nPasteType = 0x0102;
					m_nPasteTypeIndex = 8;
				}

				else if (ControlUtil.toView(radioPaste9) == buttonView) {
					m_nPasteType = 0x0101;
					m_nPasteTypeIndex = 9;
				} else if (ControlUtil.toView(radioPaste10) == buttonView) {
					m_nPasteType = 0x0040;
					m_nPasteTypeIndex = 10;
				}
				// Enable states are refreshed after every paste-type change; if buttonView matches
				// no field, the old type is kept and still re-evaluated.
				updateControls();
			}

		}

	}

	/**
	 * 연산 종류 Radio에 대한 리스너
	 *
	 */
	public final class CalcRadioListener implements
			CompoundButton.OnCheckedChangeListener {

		public CalcRadioListener() {

		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (!(buttonView instanceof Radio.RadioImpl))
				return;

			if (isChecked) {

				if (ControlUtil.toView(radioCalc0) == buttonView) {
					m_nOpType = 0;
					m_nOpTypeIndex = 0;
				} else if (ControlUtil.toView(radioCalc1) == buttonView) {
					m_nOpType = 1;
					m_nOpTypeIndex = 1;
				} else if (ControlUtil.toView(radioCalc2) == buttonView) {
					m_nOpType = 2;
					m_nOpTypeIndex = 2;
				} else if (ControlUtil.toView(radioCalc3) == buttonView) {
					m_nOpType = 3;
					m_nOpTypeIndex = 3;
				} else if (ControlUtil.toView(radioCalc4) == buttonView) {
					m_nOpType = 4;
					m_nOpTypeIndex = 4;
				}
			}

		}

	}
	
	/**
	 * 컨트롤 가능여부 업데이트
	 * 
	 */
	private void updateControls() {

		// Operations are enabled when the type has bit 0x0001 or 0x0002: 0x0102 & 0x0003 = 2
		// enables them, 0x0F00 & 0x0003 = 0 disables them, and 0x0FFF gives 3.
		m_bEnableOp = (m_nPasteType & 0x0003) != 0;

		radioCalc0.setControlEnabled(m_bEnableOp);
		radioCalc1.setControlEnabled(m_bEnableOp);
		radioCalc2.setControlEnabled(m_bEnableOp);
		radioCalc3.setControlEnabled(m_bEnableOp);
		radioCalc4.setControlEnabled(m_bEnableOp);

		// The reference button needs the reference flag, type 0x0FFF and operation 0 all at once;
		// m_nOpType is the last stored value even while the operation radios are disabled.
		buttonPaste.setEnabled(m_bEnableReference == true
				&& m_nPasteType == 0x0FFF
				&& m_nOpType == 0);
	}
	
	// 참조 붙여넣기를 백그라운드에서 수행
	public boolean ActionAsyncTaskExecute() {
				
		((HCell)context).mHclViewLayout.getHclView().lockInvalidate();
		// View redraws were locked just above and are unlocked in onPostExecute; the task is
		// registered with the HCell activity here and cleared there.
		AsyncTask task = new ExecuteTask();
		((HCell)context).setAsyncTask(task);
		// Runs on the shared thread pool rather than the default serial executor; the method
		// always returns true.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		return true;
	}
	
	public final class ExecuteTask extends AsyncTask {
		
		/**
		 * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
		 */
		private ProgressDialog progressDialog = null;

		@Override
		protected final void onPreExecute() {
			progressDialog = new ProgressDialog(context);
			String message = context.getResources().getString(R.string.IDS_InProgress);
			progressDialog.setMessage(message);
			// Neither the back key nor a touch outside can cancel it, so it stays until the task
			// ends.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			// On a worker thread, the reference flag is set first because actor.execute reads the
			// same set right after.
			onReference();
			actor.execute(set);
			return null;
		}

		@Override
		protected final void onPostExecute(Object result) {
			((HCell)context).mHclViewLayout.getHclView().unlockInvalidate();
			((HCell)context).setAsyncTask(null);
			// Dismisses the progress dialog and then the paste dialog, then redraws every view
			// after invalidation has been unlocked.
			progressDialog.dismiss();
			dialog.dismiss();
			((HCell)context).mHclViewLayout.view.invalidateAll();
			((HCell)context).updateViewAll();
		}
	}
}
