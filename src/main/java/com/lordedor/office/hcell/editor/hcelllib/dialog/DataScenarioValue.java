/*
 * Lets the user type one value per changing cell for a new scenario as a child of
 * DataScenarioAddDlg, whose own parent (mParentDlg.mParentDlg) is the top scenario dialog.
 * initData reads the cell count from the shared parameter set, asks the native document for the
 * cell names and current values, then builds one label-and-edit row per cell. OK and Add both call
 * AddScenario, which packs the edited texts into a parameter array for nativeAddScenario. OK then
 * returns to the top dialog, Add returns to the add dialog with its name cleared for another
 * scenario, and Cancel returns to the top dialog without adding. setParentDlg has to run before
 * init, which reads context.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.Vector;

public class DataScenarioValue extends HclDialog implements Dialog.IDialogListener{
	
	/**
	 * Both arrays are rebuilt with m_nCnt slots by initDynamicControls; slot i pairs with entry i
	 * of m_AryCellNames and m_pSceData.
	 */
	private Label[] sceval;
	private Edit[] editsceval;
	private VertScrollPanel verticalScroll;
	private DialogButton ok;
	private DialogButton cancel;
	private DialogButton add;
	
	public int m_nCnt = 0;
	public Vector<String> m_pSceData = null;
	public int m_nCurSel =0;
	public Vector<String> m_AryCellNames = null;
	
	public int m_nFlag = 0;
	
	private DataScenarioAddDlg mParentDlg;
	
	private HclDoc doc;
	
	/**
	 * Set by MakeSecTempData from setCellValueFromNewRange; true means a changing cell holds a
	 * formula.
	 */
	boolean bExistFormual = false;
	
	@Override
	public void show() {
		
		initData();
		
		
		// When a formula is present the dialog itself is not shown here; the message box listeners
		// show it once the box is dismissed. MakeSecTempData has already shown one such box during
		// initData, so this builds a second.
		if(bExistFormual){
			showMessageBox();
			return;
		}
		
		if (dialog != null) {		
			
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	public void showMessageBox(){
		MessageBox.Builder builder = new MessageBox.Builder(
		context, 
		FrameEngine.getInstance().getFrame(),
		MessageBox.MessageBoxCategory.OkCategory,
		MessageBox.MessageBoxIconType.ErrorType,
		context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
		context.getResources().getString(R.string.IDS_MODIFYCELL_HAS_FORMULA));
		
		// Closing the box through its own close button or any of its buttons brings this dialog up
		// at the frame centre.
		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			
			@Override
			public void onCloseDialog(Dialog dialog) {}
			
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				
				if (DataScenarioValue.this.dialog != null) {
					
					DataScenarioValue.this.dialog.showAtLocation(FrameEngine
							.getInstance().getFrame(), Gravity.CENTER, 0, 0);
				}
				
				return false;
			}
		});
		
		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

			@Override
			public void onButtonClick( MessageBoxButton btn,
					MessageBox.MessageBoxButtonType btnType) {
					
					if (DataScenarioValue.this.dialog != null) {
						
						DataScenarioValue.this.dialog.showAtLocation(FrameEngine
								.getInstance().getFrame(), Gravity.CENTER, 0, 0);
					}
			}
		});

		builder.show();
	}
	
	public void initData(){
		// Order matters: m_nCnt and both vectors must be filled before initDynamicControls reads
		// them by index.
		m_nCnt = set.getInt(16394);
		SetCtrlsData();
		MakeSecTempData();
		initDynamicControls();
	}
	
	public void initDynamicControls() {

		// TableLayout 초기화
		verticalScroll.clear();

		// Two column definitions give a label column and an edit column stretched to full width,
		// with the grid itself filling the scroll panel's width.
		Grid table = new Grid(context, ok.getSkin());
		table.setControlWidth(LayoutParams.MATCH_PARENT);

		// grid_template 설정
		ColDef col0 = new ColDef(context, ok.getSkin());

		ColDef col1 = new ColDef(context,ok.getSkin());

		col0.setHeight(LayoutParams.MATCH_PARENT);
		col1.setWidth(LayoutParams.MATCH_PARENT);

		table.addColDef(col0);
		table.addColDef(col1);

		sceval = new Label[m_nCnt];
		editsceval =  new Edit[m_nCnt];
		
		// Each vector is read at 0..m_nCnt-1, so each must hold at least m_nCnt entries or get
		// throws ArrayIndexOutOfBoundsException; for m_nCnt = 3 three rows are built.
		for(int i = 0; i < m_nCnt; i++) {
			
			Row row = new Row(context, ok.getSkin());
			table.addRow(row);

			sceval[i] = new Label(context, ok.getSkin());
			sceval[i].setContainerType(Attribute.ContainerType.Dialog);
			sceval[i].setControlHeight(LayoutParams.MATCH_PARENT);
			sceval[i].setCaption(m_AryCellNames.get(i).toString());
		
			editsceval[i] = new Edit(context,ok.getSkin());
			editsceval[i].setContainerType(Attribute.ContainerType.Dialog);
			editsceval[i].setText(m_pSceData.get(i).toString());
			editsceval[i].setFocusable(true);
			editsceval[i].setControlWidth(LayoutParams.MATCH_PARENT);
			
			row.addColumn(sceval[i]);
			row.addColumn(editsceval[i]);
	    }

		verticalScroll.add(table);
	}
	
	public void SetCtrlsData(){
		
		m_AryCellNames = new Vector<String>();
		
		// The current selection text is saved first, the selection is switched to the reference
		// stored in the set only around the native call, and put back at the end.
		String strSelectRef = set.getString(16389);
		String strCurSelect = doc.nativeGetSelectedTextStream(doc.handle);
		doc.setSelectionRef(strSelectRef);
		
		// The new parameter set is registered in the shared set under the same id before the
		// native call fills it by handle.
		HncParameterSet pParaSet = new HncParameterSet(2153);
		set.setItemSet(2153, pParaSet);
		
		doc.nativeCellUnparseCellNames(doc.handle,pParaSet.handle);
		
		
		// The cell names come back as an array inside the parameter set; its native count, not
		// m_nCnt, decides how many names are stored.
		HncParameterArray hArray = pParaSet.getItemArray(28672);
		int nCnt = HncParameterArray.nativeGetCount(hArray.handle);
		for(int i=0; i<nCnt;i++){
			String szCellName = hArray.getString(i);
			m_AryCellNames.add(szCellName);
		}
		
		doc.setSelectionRef(strCurSelect);
	}

	/**
	* @Description : 임시 시나리오을 위한 값을 가져와서 대화상자의 Value 값에 보여주기 위해 백업한다.
	*/
	public void MakeSecTempData(){
		String szResult = "";
		
		m_pSceData = new Vector<String>();
		
		// A fresh parameter set replaces the one SetCtrlsData registered under the same id.
		HncParameterSet pParaSet = new HncParameterSet(2153);
		set.setItemSet(2153, pParaSet);
		
		// This call both fills the value array and returns whether a formula was found.
		bExistFormual = doc.setCellValueFromNewRange(pParaSet,null);
		
		HncParameterArray hArray = pParaSet.getItemArray(28672);
		
		int nCnt = HncParameterArray.nativeGetCount(hArray.handle);
		for(int i=0; i<nCnt;i++){
			
			 szResult = hArray.getString(i);
			 m_pSceData.add(szResult);
		}
		
		if(bExistFormual){
			// Same box and listeners as showMessageBox, shown here while initData is still
			// running.
			MessageBox.Builder builder = new MessageBox.Builder(
			context, 
			FrameEngine.getInstance().getFrame(),
			MessageBox.MessageBoxCategory.OkCategory,
			MessageBox.MessageBoxIconType.ErrorType,
			context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
			context.getResources().getString(R.string.IDS_MODIFYCELL_HAS_FORMULA));
			
			builder.setMessageBoxListener(new Dialog.IDialogListener() {
				
				@Override
				public void onCloseDialog(Dialog dialog) {}
				
				@Override
				public boolean onClickOwnCloseButton(Dialog dialog) {
					
					if (DataScenarioValue.this.dialog != null) {
						
						DataScenarioValue.this.dialog.showAtLocation(FrameEngine
								.getInstance().getFrame(), Gravity.CENTER, 0, 0);
					}
					
					return false;
				}
			});
			
			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

				@Override
				public void onButtonClick( MessageBoxButton btn,
						MessageBox.MessageBoxButtonType btnType) {
						if (DataScenarioValue.this.dialog != null) {
							
							DataScenarioValue.this.dialog.showAtLocation(FrameEngine
									.getInstance().getFrame(), Gravity.CENTER, 0, 0);
						}
				}
			});

			builder.show();
		} 
	}
	
	@Override
	public void init() {

		doc = ((HCell) context).mHclViewLayout.doc;
		
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(
								context,
								"dlg_hcell___hclactionbase___actionbase___idd_scenario_value_.xml"));
	}
	
	@Override
	public void getControls() {
		verticalScroll = (VertScrollPanel) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_SCROLL}");
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_IDCANCEL}");
		add = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_IDC_BUTTON_SCEVAL_ADD}");
	}
	
	@Override
	public void addListener() {
		
		if(ok != null) {
			
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The scenario is added, the top dialog is restored and reinitialised, then
					// the add dialog and this one are dismissed.
					AddScenario();
					
					mParentDlg.mParentDlg.dialog.getNativeWidget().show();
					mParentDlg.mParentDlg.dialog.setModal(true);
					mParentDlg.mParentDlg.initData();
				
					mParentDlg.dialog.dismiss();
					// The listener is removed before dismiss so onCloseDialog's handling is not
					// triggered by this close.
					dialog.setDialogListener(null);
					dialog.dismiss(); 
				}
			});
		}
		
		if(add != null) {
			add.setContainerType(Attribute.ContainerType.Dialog);
			add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Add keeps the add dialog: it is made modal, shown, reinitialised and its
					// name cleared so another scenario can be entered.
					AddScenario();
					
					
					
					mParentDlg.dialog.setModal(true);
					mParentDlg.dialog.getNativeWidget().show();
					mParentDlg.initData();
					mParentDlg.SetName("");
					
					dialog.setDialogListener(null);
					dialog.dismiss(); 
					
				}
			});
		}
		
		if(cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Cancel restores the top dialog without AddScenario and without calling its
					// initData.
					mParentDlg.mParentDlg.dialog.getNativeWidget().show();
					mParentDlg.mParentDlg.dialog.setModal(true);
					
					mParentDlg.dialog.dismiss(); 
					
					dialog.setDialogListener(null);
					dialog.dismiss(); 
				}
			});
		}
		
		// This dialog listens to its own close events; the button handlers detach it again before
		// dismissing.
		dialog.setDialogListener(this);
		
	}
	
	public void AddScenario(){
	
		String szEditConVal = "";
		// Another fresh parameter set replaces the entry under the same id in the shared set
		// before the values are packed.
		HncParameterSet pParaSet = new HncParameterSet(2153);
		set.setItemSet(2153, pParaSet);
		
		HncParameterArray cValues = new HncParameterArray(m_nCnt);
		pParaSet.setItemArray(28672,cValues);
		
		// editsceval must already hold m_nCnt edits from initDynamicControls; each text goes to
		// the same index in the array.
		for(int i=0;i<m_nCnt;i++){
			
			szEditConVal = editsceval[i].getEditText().toString();
			cValues.setString(i, szEditConVal);
		}
		
		// The native call gets the count, the shared set handle and the value set handle together.
		doc.nativeAddScenario(doc.handle,m_nCnt,set.handle,pParaSet.handle);
	}
	
	public void setParentDlg(DataScenarioAddDlg parent) {
		mParentDlg = parent;
		
		context = parent.context;
		// set is the parent's object, so every setItemSet call in this dialog writes into the
		// parameter set the parent also holds.
		set = parent.set;
		actor = parent.actor;
		mParentDlg.dialog.getNativeWidget().hide();
	}
	
	@Override
	public void onCloseDialog(Dialog dlg) {
		
		// Only while the top dialog still has a view context is it re-shown and made modal, the
		// add dialog dismissed and the whole sheet view invalidated.
		if (mParentDlg.mParentDlg.dialog.getViewContext() != null) {
			mParentDlg.mParentDlg.dialog.getNativeWidget().show();
			mParentDlg.mParentDlg.dialog.setModal(true);
			
		
			mParentDlg.dialog.dismiss();
			((HCell)context).mHclViewLayout.view.invalidateAll();
			
		}
	}
	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		
		return false;
	}

}
