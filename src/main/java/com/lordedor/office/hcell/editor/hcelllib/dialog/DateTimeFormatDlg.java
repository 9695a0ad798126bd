/*
 * Lets the user choose a country and one of that country's date formats, and hands the chosen
 * format string and country index back to the caller's parameter set. The dialog is prepared in a
 * fixed order: init loads the layout, then getControls finds the controls, reads the current
 * format from set, fills the country combo and builds the format list, and addListener wires the
 * handlers. A country change rebuilds the format list, with previews rendered by the document. OK
 * writes the selection into set and executes the actor; cancel releases it.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.Locale;

public class DateTimeFormatDlg extends HclDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener, List.OnSelectionChangedListener {
	private DialogButton ok;
	private DialogButton cancel;
	private Combo comboCountry;
	private List listDateForm;

	private int selectDateIndex; 
	private String m_dateForm;

	/**
	 * Static, so every instance of this dialog shares the country index; initDialogInfo resets it
	 * from the device locale on each opening and the combo listener updates it on each change.
	 */
	private static int country;
	/**
	 * Static list row saved on OK and applied as the selection the next time the dialog opens; it
	 * is 0 until the first OK.
	 */
	private static int DateForm;
	
	private HclDoc doc;
	
	private final static int HCLFIELDDATE_KOREA = 0;
	private final static int HCLFIELDDATE_US = 1;
	private final static int HCLFIELDDATE_JAPAN= 2;
	private final static int HCLFIELDDATE_CHINA = 3;
	private final static int HCLFIELDDATE_TAIWAN = 4;
	
	public DateTimeFormatDlg() {
		// Requires the frame activity to be an HCell; the document supplies both the format lists
		// and the preview text.
		doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;		
	}
	
	@Override
	public void show(){
		
		if (null != dialog){
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
		return;
	}

	@Override
	public void getControls() {
		comboCountry = (Combo) findById("{IDC_COUNTRY}");
		listDateForm = (List) findById("{IDC_DATEFORM}");
	
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
			
		// Reads the current format string before the list is built, so _LoadDateString can find
		// its row.
		doDataExchange(true);
		
		initDialogInfo();
	}
	
    //윈도우상이 아닌 디바이스의 실제 국가 정보를 참조한다.
	private int GetCountryIndex() {
//		ISO 3166 두 글자 국가 또는 지역 코드, 대문자
		int countryIndex = 1;
		// Any country other than the five handled ones keeps index 1, the US entry; for example a
		// device locale of DE yields 1.
		Locale defLocal = Locale.getDefault();
		String country = defLocal.getCountry();
		
		if(country.equals("KR")){
			countryIndex = HCLFIELDDATE_KOREA;
		}else if(country.equals("US")){
			countryIndex = HCLFIELDDATE_US;
		}else if(country.equals("JP")){
			countryIndex = HCLFIELDDATE_JAPAN;
		}else if(country.equals("CN")){
			countryIndex = HCLFIELDDATE_CHINA;
		}else if(country.equals("TW")){
			countryIndex = HCLFIELDDATE_TAIWAN;
		}
				
		return countryIndex;
	}

	private void initDialogInfo() {	
		
		// Combo rows must follow the HCLFIELDDATE_* order, because the index from GetCountryIndex
		// selects a row directly.
		comboCountry.addItem(HncResManager.getString("HclBook", "IDS_LOCALE_NAME_KOREA"));
		comboCountry.addItem(HncResManager.getString("HclBook", "IDS_LOCALE_NAME_AMERICA"));
		comboCountry.addItem(HncResManager.getString("HclBook", "IDS_LOCALE_NAME_JAPAN"));
		comboCountry.addItem(HncResManager.getString("HclBook", "IDS_LOCALE_NAME_CHINA"));
		comboCountry.addItem(HncResManager.getString("HclBook", "IDS_LOCALE_NAME_TAIWAN"));
		
		country = GetCountryIndex();
		comboCountry.setSelectedIndex(country);

		_LoadDateInfo();
		
		listDateForm.requestFocus();
		// Runs after _LoadDateInfo, so the saved DateForm row replaces the row that matched the
		// current format.
		listDateForm.setSelectedIndex(DateForm);
	}

	@Override
	public void addListener() {

		comboCountry.setOnItemSelectedListener(this);

		listDateForm.setContainerType(Attribute.ContainerType.Dialog);
		listDateForm.setSelectListener(new List.OnSelectionChangedListener() {
			@Override
			public boolean onSelectionChanged(List list, int index,
					boolean isSelected) {
				
				if(selectDateIndex!=listDateForm.getSelectedIndex()){
					selectDateIndex = listDateForm.getSelectedIndex();
				}
				
				return false;
			}

			@Override
			public void onRightClick(List list, int index) {
				
			}
		});
		
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		return ;
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_date_style_.xml"));
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View paramView,
			int paramInt, long paramLong) {

		// Only the country combo is handled; a country change rebuilds the format list for the new
		// country.
		if (((Spinner) adapterView).getId() == comboCountry.getId()) { 
			country = comboCountry.getSelectedIndex();
			_LoadDateInfo();		
		}
	}	

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	private int _LoadDateInfo() {
		int cnt = 0;
		cnt = _LoadDateString(country);
		// A result of -1, meaning no format equals m_dateForm, falls back to the first row.
		if (cnt < 0){
			cnt = 0;
		}
		listDateForm.setSelectedIndex(cnt);
		return cnt;
	}
	
	private int _LoadDateString(int country) {

		String strExample = null; 
		int dateSelectIndex = -1;
		
		listDateForm.removeItemAll();
		
		double dDate;
		int i = 0;
		// Fixed sample value rendered through each format to produce the preview text shown in
		// each list row.
		dDate = 38269.5631365741;
		
		// Walks the document's format list for the country until it returns null; i counts
		// formats, so the index returned is a position in that list, or -1 when none matches.
		while(true){
			if(doc.getSimpleDateList(country, i)!= null)
			{
				strExample = doc.getValueFormatedText(dDate, doc.getSimpleDateList(country, i), null, 260, true);
				if(strExample != null){
					Label temp = new Label(context, FrameEngine.getInstance().getSkin());
					temp.setCaption(strExample);
					listDateForm.addItem(temp);
					
					if(doc.getSimpleDateList(country, i).equals(m_dateForm))
						dateSelectIndex = i;
				}
			}
			else
				break;
			
			i++;

		}
		
		return dateSelectIndex;
	}

	@Override
	public void onClick(View view) {
		
		if (view == ok){
			
			doDataExchange(false);
			// The chosen values are copied into set before the action runs; cancel releases the
			// actor without writing anything.
			actor.execute(set);
			
			dialog.dismiss();
		} else if (view == cancel){
			
			actor.release();
			dialog.dismiss();
		}
	}
	
	private String _GetCurDateForm(int index)	{													
		return doc.getSimpleDateList(country, index);
	}

	/**
	 * true copies the stored format from set into m_dateForm; false writes the list selection and
	 * country back into set.
	 */
	private void doDataExchange(boolean from) {
		if (from){
			// 16386: 날짜 형식 문자열
			if (set.itemExists(16386))
				m_dateForm = set.getString(16386);
		}
		else{
			
			int cnt = listDateForm.getSelectedIndex();
			String dateForm = null;
			dateForm = _GetCurDateForm(cnt);
			// When no format exists at the selected index, an empty string is written instead.
			if (dateForm == null)
				dateForm = "";
			
			set.setString(16386, dateForm);
			// 16387: 국가 인덱스
			set.setUInt(16387, 8, country);			
			DateForm = cnt;
		}
	}
	
	@Override
	public boolean onSelectionChanged(List list, int index, boolean isSelected) {
		return false;
	}

	@Override
	public void onRightClick(List list, int index) {	
	}
}
