/*
 * Date-style picker. The language combo picks one of five regions, and loadDateInfo fills the
 * style list with sample strings for that region, built from the current time. On OK,
 * updateDataExchange writes the format code at the selected list position and the input-mode value
 * into the parameter set, which then goes to the actor. The list position is the only link between
 * a shown sample and the code stored for it.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class InputDateStyleDlg extends HwpDialog {
	private Button mOkBtn;
	private Button mCancelBtn;
	private Combo mLanguageCombo;
	private List mDataStyleList;
	private Radio mInputStringRadio;
	private Radio mInputCodeRadio;

	private final int INPUT_STRING = 0;
	private final int INPUT_CODE = 1;
	/**
	 * Holds INPUT_STRING or INPUT_CODE. It starts at 1 (INPUT_CODE), which matches the radio that
	 * initControl checks.
	 */
	private int mSelectedInputRadioNum = 1;

	/**
	 * These region codes equal the combo positions 0 to 4. They also equal the number after the
	 * first ';' in each entry of that region's format-code array.
	 */
	private final int HWPFIELDDATE_KOREA = 0x0000;
	private final int HWPFIELDDATE_US = 0x0001;
	private final int HWPFIELDDATE_JAPAN = 0x0002;
	private final int HWPFIELDDATE_CHINA = 0x0003;
	private final int HWPFIELDDATE_TAIWAN = 0x0004;

	/**
	 * Indexed by Calendar.MONTH, which is 0 for the first month.
	 */
	private final String engMonthName[] = { "January", "February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December" };
	/**
	 * The day-name arrays are Sunday-first with seven entries, because getWeekOfDayName indexes
	 * them with DAY_OF_WEEK minus 1.
	 */
	private final String engDayName[] = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private final String korDayName[] = { "\uC77C", "\uC6D4", "\uD654", "\uC218", "\uBAA9", "\uAE08", "\uD1A0" };
	private final String hanjaDayName1[] = { "\u65E5", "\u6708", "\u706B", "\u6C34", "\u6728", "\uF90A", "\u571F" };
	private final String hanjaDayName2[] = { "\u65E5", "\u4E00", "\u4E8C", "\u4E09", "\u56DB", "\u4E94", "\uF9D1" };
	/**
	 * Each AM/PM pair gives element 0 for the morning and element 1 otherwise, as chosen in
	 * getAM_PM.
	 */
	private final String engUpperDotAM_PM[] = { "A.M.", "P.M." };
	private final String engUpperAM_PM[] = { "AM", "PM" };
	private final String engLowerDotAM_PM[] = { "a.m.", "p.m." };
	private final String engLowerAM_PM[] = { "am", "pm" };
	private final String korAP_PM[] = { "\uC624\uC804", "\uC624\uD6C4" };
	private final String chinaAP_PM[] = { "\u4E0A\u5348", "\u4E0B\u5348" };

	/**
	 * Codes written on OK for the Korean list, passed through without being parsed here. The first
	 * eleven line up with the seven makeKoreaFormat samples followed by the four makeHanjaFormat
	 * samples.
	 */
	private final String[] korDayFormat = { "\\:1\uB144 2\uC6D4 3\uC77C;0;", "\\:1\uB144 2\uC6D4 3\uC77C (6);0;",
			"\\:!\uB144 2\uC6D4 3\uC77C;0;", "\\:1. 2. 3.;0;", "\\:!/02/03;0;", "\\:!-2-3 7 4\\:05;0;",
			"\\:!-2-3 4\\:05 +;0;", "\\:1\u5E74 2\u6708 3\u65E5;0;", "\\:1\u5E74 2\u6708 3\u65E5 (~9);0;",
			"\\:1\u5E74 2\u6708 3\u65E5 (~6);0;", "\\:!\u5E74 2\u6708 3\u65E5;0;", "D\\:;0;", "d\\:;0;", "T\\:;0;",
			"t\\:;0;" };

	/**
	 * Eight codes, in the same order as the eight strings makeUSAFormat builds.
	 */
	private final String[] usDayFormat = { "\\:2/3/!;1;", "\\:4\\:05 +;1;", "\\:4\\:05 &;1;", "\\:4\\:05 \\|;1;",
			"\\:4\\:05 <;1;", "\\:* 3, 1;1;", "\\:3 *, 1;1;", "\\:_, 3 *, 1;1;" };

	/**
	 * Japan, China and Taiwan each have six codes: two for the region's own samples, then four in
	 * makeHanjaFormat's order.
	 */
	private final String[] japanDayFormat = { "\\:~!\u5E74 2\u6708 3\u65E5;2;", "\\:~!\u5E74 2\u6708 3\u65E5 (~6);2;",
			"\\:1\u5E74 2\u6708 3\u65E5;2;", "\\:1\u5E74 2\u6708 3\u65E5 (~9);2;", "\\:1\u5E74 2\u6708 3\u65E5 (~6);2;",
			"\\:!\u5E74 2\u6708 3\u65E5;2;" };

	private final String[] chinaDayFormat = { "\\:!-2-3 ~7 4\\:05;3;", "\\:~7 4\\:05;3;",
			"\\:1\u5E74 2\u6708 3\u65E5;3;", "\\:1\u5E74 2\u6708 3\u65E5 (~9);3;",
			"\\:1\u5E74 2\u6708 3\u65E5 (~6);3;", "\\:!\u5E74 2\u6708 3\u65E5;3;" };

	private final String[] taiwanDayFormat = { "\\:~1\u5E74 2\u6708 3\u65E5;4;", "\\:~1\u5E74 2\u6708 3\u65E5 (~6);4;",
			"\\:1\u5E74 2\u6708 3\u65E5;4;", "\\:1\u5E74 2\u6708 3\u65E5 (~9);4;", "\\:1\u5E74 2\u6708 3\u65E5 (~6);4;",
			"\\:!\u5E74 2\u6708 3\u65E5;4;" };

	public InputDateStyleDlg() {
		super();
	}

	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Checks the code radio so the UI agrees with the default mSelectedInputRadioNum, then selects
	 * the first language. addListener has already run, so any onItemSelected callback from this
	 * selection refills the list through loadDateInfo.
	 */
	private void initControl() {
		mInputCodeRadio.setControlChecked(true);
		mLanguageCombo.setSelectedIndex(0);

		updateDataExchange(false);
	}

	/**
	 * With true, the selected list row picks a code from the array for the selected language and
	 * stores it under 28673; for example, language 1 and row 2 write usDayFormat[2]. The radio
	 * value is then stored under 28672. A combo position outside 0 to 4 leaves styles null, so
	 * only the int is written. With false, only itemExists is called on 28673, and the controls
	 * keep their defaults.
	 */
	private void updateDataExchange(boolean bSaveData) {
		if (bSaveData) {
			int styleIndex = mDataStyleList.getSelectedIndex();

			String[] styles = null;

			if (mLanguageCombo.getSelectedIndex() == 0) {
				styles = korDayFormat;
			} else if (mLanguageCombo.getSelectedIndex() == 1) {
				styles = usDayFormat;
			} else if (mLanguageCombo.getSelectedIndex() == 2) {
				styles = japanDayFormat;
			} else if (mLanguageCombo.getSelectedIndex() == 3) {
				styles = chinaDayFormat;
			} else if (mLanguageCombo.getSelectedIndex() == 4) {
				styles = taiwanDayFormat;
			}

			if (styles != null)
				set.setString(28673, styles[styleIndex]);
			set.setInt(28672, 2, mSelectedInputRadioNum);
		} else {
			set.itemExists(28673);
		}
	}

	/**
	 * All samples come from one Calendar instance, so every entry shows the same moment. Every
	 * region except the US appends the four Hanja samples after its own. A code outside 0 to 4
	 * gives an empty list. A fresh DataSource replaces the old items and row 0 is selected, so
	 * changing language resets the chosen style.
	 */
	private void loadDateInfo(int index) {
		Calendar calendar = Calendar.getInstance();
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.clear();

		if (index == HWPFIELDDATE_KOREA) {
			dataList.addAll(makeKoreaFormat(calendar));
			dataList.addAll(makeHanjaFormat(calendar));
		} else if (HWPFIELDDATE_US == index) {
			dataList.addAll(makeUSAFormat(calendar));
		} else if (HWPFIELDDATE_JAPAN == index) {
			dataList.addAll(makeJapanFormat(calendar));
			dataList.addAll(makeHanjaFormat(calendar));
		} else if (HWPFIELDDATE_CHINA == index) {
			dataList.addAll(makeChinaFormat(calendar));
			dataList.addAll(makeHanjaFormat(calendar));
		} else if (HWPFIELDDATE_TAIWAN == index) {
			dataList.addAll(makeTaiwanFormat(calendar));
			dataList.addAll(makeHanjaFormat(calendar));
		}

		mDataStyleList.removeItemAll();
		DataSource dataSource = new DataSource("IDD_DATA_SOURCE");
		for (int i = 0; i < dataList.size(); i++) {
			dataSource.add(new Data(dataList.get(i), null));
		}
		mDataStyleList.setDataSource(dataSource);
		mDataStyleList.setSelectedIndex(0);
	}

	/**
	 * Gives seven samples in korDayFormat order. The time variants use K:mm, an hour from 0 to 11,
	 * and take the meridiem from a separate array. At 13:05 the time reads 1:05 with the PM entry;
	 * at 12:30 it reads 0:30 with the PM entry.
	 */
	private ArrayList<String> makeKoreaFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy\uB144 MM\uC6D4 dd\uC77C");
		dataList.add(dateFormat.format(calendar.getTime()));

		String tmpString1 = new SimpleDateFormat("yyyy\uB144 MM\uC6D4 dd\uC77C").format(calendar.getTime());
		String tmpString2 = " (" + getWeekOfDayName(calendar, korDayName) + ")";
		dataList.add(tmpString1 + tmpString2);

		dataList.add(new SimpleDateFormat("yy\uB144 MM\uC6D4 dd\uC77C").format(calendar
				.getTime()));
		dataList.add(new SimpleDateFormat("yyyy. MM. dd.").format(calendar
				.getTime()));
		dataList.add(new SimpleDateFormat("yy/MM/dd").format(calendar
				.getTime()));

		tmpString1 = new SimpleDateFormat("yyyy-MM-dd").format(calendar
				.getTime());
		tmpString2 = " " + getAM_PM(calendar, korAP_PM) + " ";
		dataList.add(tmpString1
				+ tmpString2
				+ new SimpleDateFormat("K:mm").format(calendar
						.getTime()));
		tmpString1 = new SimpleDateFormat(
				"yyyy-MM-dd K:mm")
				.format(calendar.getTime());
		tmpString2 = " " + getAM_PM(calendar, engUpperDotAM_PM);
		dataList.add(tmpString1 + tmpString2);

		return dataList;
	}

	/**
	 * Gives a numeric date, then the same K:mm time with four AM/PM spellings, then three forms
	 * built with engMonthName, the last also starting with an engDayName weekday.
	 */
	private ArrayList<String> makeUSAFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();

		dataList.add(new SimpleDateFormat("MM/dd/yy").format(calendar.getTime()));

		String tmpString1 = new SimpleDateFormat("K:mm").format(calendar.getTime());
		String tmpString2 = " " + getAM_PM(calendar, engUpperDotAM_PM);
		dataList.add(tmpString1 + tmpString2);

		tmpString1 = new SimpleDateFormat("K:mm").format(calendar.getTime());
		tmpString2 = " " + getAM_PM(calendar, engLowerDotAM_PM);
		dataList.add(tmpString1 + tmpString2);

		tmpString1 = new SimpleDateFormat("K:mm").format(calendar.getTime());
		tmpString2 = " " + getAM_PM(calendar, engUpperAM_PM);
		dataList.add(tmpString1 + tmpString2);

		tmpString1 = new SimpleDateFormat("K:mm").format(calendar.getTime());
		tmpString2 = " " + getAM_PM(calendar, engLowerAM_PM);
		dataList.add(tmpString1 + tmpString2);

		tmpString1 = getEngMonthName(calendar);
		tmpString2 = " " + new SimpleDateFormat("dd, yyyy").format(calendar.getTime());
		dataList.add(tmpString1 + tmpString2);

		tmpString1 = new SimpleDateFormat("dd").format(calendar.getTime());
		tmpString2 = " " + getEngMonthName(calendar);
		dataList.add(tmpString1
				+ tmpString2
				+ new SimpleDateFormat(", yyyy").format(calendar.getTime()));

		tmpString1 = getWeekOfDayName(calendar, engDayName) + ", ";
		tmpString2 = new SimpleDateFormat("dd").format(calendar.getTime());
		tmpString2 += " " + getEngMonthName(calendar) + ", ";
		dataList.add(tmpString1
				+ tmpString2
				+ new SimpleDateFormat("yyyy").format(calendar.getTime()));

		return dataList;
	}

	/**
	 * Gives four samples: a four-digit year-month-day form, the same with a weekday from
	 * hanjaDayName2, then with one from hanjaDayName1, and a two-digit-year form.
	 */
	private ArrayList<String> makeHanjaFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy\u5E74 MM\u6708 dd\u65E5");
		dataList.add(dateFormat.format(calendar.getTime()));

		String tmpString1 = new SimpleDateFormat("yyyy\u5E74 MM\u6708 dd\u65E5").format(calendar.getTime());
		String tmpString2 = " (" + getWeekOfDayName(calendar, hanjaDayName2) + ")";
		dataList.add(tmpString1 + tmpString2);

		tmpString1 = new SimpleDateFormat("yyyy\u5E74 MM\u6708 dd\u65E5").format(calendar.getTime());
		tmpString2 = " (" + getWeekOfDayName(calendar, hanjaDayName1) + ")";
		dataList.add(tmpString1 + tmpString2);

		dataList.add(new SimpleDateFormat("yy\u5E74 MM\u6708 dd\u65E5").format(calendar
				.getTime()));

		return dataList;
	}

	/**
	 * The year part comes from calculateHeiseiYear rather than SimpleDateFormat. The second sample
	 * adds a weekday from hanjaDayName1.
	 */
	private ArrayList<String> makeJapanFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.add(calculateHeiseiYear(calendar) + new SimpleDateFormat(" MM\u6708 dd\u65E5").format(calendar.getTime()));

		String tmpString1 = calculateHeiseiYear(calendar);
		String tmpString2 = new SimpleDateFormat(" MM\u6708 dd\u65E5").format(calendar.getTime());
		String tmpString3 = " (" + getWeekOfDayName(calendar, hanjaDayName1) + ")";

		dataList.add(tmpString1 + tmpString2 + tmpString3);

		return dataList;
	}

	/**
	 * Places YEAR minus 1988 between a fixed prefix and a fixed suffix, so a YEAR of 2000 gives
	 * 12. A YEAR of 1988 or earlier gives 0 or a negative number.
	 */
	private String calculateHeiseiYear(Calendar date) {

		int temp;

		temp = date.get(Calendar.YEAR);
		return "\u5E73\u6210" + (Integer.valueOf(temp - 1988)).toString() + "\u5E74";
	}

	/**
	 * Builds a long date with a weekday name and suffix, a yyyy-MM-dd date, a 24-hour HH:mm time,
	 * and a 12-hour K:mm time preceded by its Korean meridiem.
	 */
	private ArrayList<String> makeSystemFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();

		String tmpString1 = new SimpleDateFormat("yyyy\uB144 MM\uC6D4 dd\uC77C").format(calendar.getTime());
		String tmpString2 = " " + getWeekOfDayName(calendar, korDayName) + "\uC694\uC77C";
		dataList.add(tmpString1 + tmpString2);
		dataList.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
		dataList.add(new SimpleDateFormat("HH:mm").format(calendar.getTime()));

		tmpString1 = getAM_PM(calendar, korAP_PM) + " ";
		dataList.add(tmpString1 + new SimpleDateFormat("K:mm").format(calendar.getTime()));

		return dataList;
	}

	/**
	 * The first sample is a two-digit-year date, the meridiem and a K:mm time. The second is only
	 * the meridiem and the time.
	 */
	private ArrayList<String> makeChinaFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();

		String tmpString1 = new SimpleDateFormat("yy-MM-dd").format(calendar.getTime());
		String tmpString2 = " " + getAM_PM(calendar, chinaAP_PM) + " ";
		dataList.add(tmpString1 + tmpString2 + new SimpleDateFormat("K:mm").format(calendar.getTime()));

		tmpString1 = getAM_PM(calendar, chinaAP_PM) + " ";
		dataList.add(tmpString1 + new SimpleDateFormat("K:mm").format(calendar.getTime()));

		return dataList;
	}

	/**
	 * Same layout as makeJapanFormat, but the year comes from calculateMinguoYear.
	 */
	private ArrayList<String> makeTaiwanFormat(Calendar calendar) {
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.add(calculateMinguoYear(calendar) + new SimpleDateFormat(" MM\u6708 dd\u65E5").format(calendar.getTime()));

		String tmpString1 = calculateMinguoYear(calendar);;
		String tmpString2 = new SimpleDateFormat(" MM\u6708 dd\u65E5").format(calendar.getTime());
		String tmpString3 = " (" + getWeekOfDayName(calendar, hanjaDayName1) + ")";

		dataList.add(tmpString1 + tmpString2 + tmpString3);

		return dataList;
	}

	/**
	 * Uses YEAR minus 1911, so a YEAR of 2000 gives 89.
	 */
	private String calculateMinguoYear(Calendar date) {

		int temp = date.get(Calendar.YEAR);
		return "\u6C11\u570B" + (Integer.valueOf(temp - 1911)).toString() + "\u5E74";
	}

	/**
	 * Calendar.AM covers midnight to 11:59, so noon and later take element 1.
	 */
	private String getAM_PM(Calendar date, String AMPMString[]) {
		if (date.get(Calendar.AM_PM) == Calendar.AM) {
			return AMPMString[0];
		} else {
			return AMPMString[1];
		}
	}

	private String getEngMonthName(Calendar date) {
		return engMonthName[date.get(Calendar.MONTH)];
	}

	/**
	 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which maps to indices 0 to 6.
	 */
	private String getWeekOfDayName(Calendar date, String dayName[]) {
		return dayName[date.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * If any key is missing from the layout and the lookup returns null, findById throws
	 * NullPointerException on setContainerType.
	 */
	@Override
	public void getControls() {
		mOkBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DATE_STYLE_IDOK}");
		mOkBtn.setContainerType(Attribute.ContainerType.Dialog);
		mCancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DATE_STYLE_IDCANCEL}");
		mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		mLanguageCombo = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_DATE_STYLE_IDC_LANGUAGE_STATIC}");
		mLanguageCombo.setContainerType(Attribute.ContainerType.Dialog);
		mDataStyleList = (List) findById("{Hwp___Group1___ActionGroup1___IDD_DATE_STYLE_IDC_STATIC_SELECT}");
		mDataStyleList.setContainerType(Attribute.ContainerType.Dialog);
		mInputStringRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_DATE_STYLE_IDC_RADIO_INPUT_STRING}");
		mInputStringRadio.setContainerType(Attribute.ContainerType.Dialog);
		mInputCodeRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_DATE_STYLE_IDC_RADIO_INPUT_CODE}");
		mInputCodeRadio.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		// Order matters: the set is filled before actor.execute receives it, and the dialog closes
		// last.
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateDataExchange(true);
				actor.execute(set);
				dialog.dismiss();
			}
		});
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		mLanguageCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				InputDateStyleDlg.this.loadDateInfo(mLanguageCombo.getSelectedIndex());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		mInputStringRadio.setOnClickListener(inputRadioClickListener);
		mInputCodeRadio.setOnClickListener(inputRadioClickListener);
		
	}
	
	/**
	 * As a field initializer, this listener exists before addListener attaches it to both radios.
	 * The clicked View is compared by identity with each radio's underlying view, and a click from
	 * any other view changes nothing.
	 */
	View.OnClickListener inputRadioClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if ( ControlUtil.toView(mInputStringRadio) == v ) {
				mSelectedInputRadioNum = INPUT_STRING;
			}
			else if ( ControlUtil.toView(mInputCodeRadio) == v ) {
				mSelectedInputRadioNum = INPUT_CODE;
			}
		}
	};

	@Override
	public void init() {
		// init fills context and dialog first because findById in getControls needs both. set is
		// the actor's default parameter set, which OK later fills and executes.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_date_style_dlg.xml"));
	}

}
