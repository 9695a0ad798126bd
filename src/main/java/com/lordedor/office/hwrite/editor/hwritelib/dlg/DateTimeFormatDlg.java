/*
 * Shows a dialog where the user picks a language, and for some languages a calendar type, then one
 * of the date/time patterns the engine gives for them. The chosen rendering of the current moment
 * is written over the selected text of the open document. show loads the layout, finds the
 * controls and calls initContent before any listener is attached. A language change reruns
 * languageChanged, which rebuilds the calendar combo, the format list and the full-width check's
 * visibility; a calendar change reruns only changeFormatLists. The list holds already formatted
 * samples, so OK inserts the selected caption as literal text, after an optional full-width
 * conversion.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.format.CalendarInfo;
import com.tf.thinkdroid.write.ni.format.WriteDateTimeFormat;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.Calendar;
import java.util.Locale;

public class DateTimeFormatDlg extends HWriteDlg {
	/**
	 * Languages in the order of the language combo's items. A combo position is used directly as
	 * an index into this array, so the two must stay in the same order and length.
	 */
	private static Locale[] localeList = {
		Locale.ENGLISH,
		Locale.KOREAN,
		Locale.GERMAN,
		Locale.JAPANESE,
		Locale.ITALIAN,
		new Locale("ru"),		// Russian
		new Locale("pt"),		// Portuguese
		Locale.TRADITIONAL_CHINESE,
		Locale.SIMPLIFIED_CHINESE
	};
	
	/**
	 * Resources of the dialog's context, set at the start of show. languageChanged reads calendar
	 * names from it, so the helpers need show to have run first.
	 */
	private Resources res;
	/**
	 * Read once at construction. It picks the phone layout file and decides whether hidden
	 * calendar controls keep their space.
	 */
	private boolean isPhone;
	
	public DateTimeFormatDlg() {
		super();
		
		isPhone =  FrameEngine.getInstance().getSkin().isPhoneUI();
	}
	
	// Initialize common controls
	private void initContent(final List formatList, final Combo languageCombo, final Label calendarLabel, final Combo calendarCombo, final Check fullWidthCheck) {
		// Initialize language list 
		if (Locale.getDefault().getLanguage().equals("ko")) {
			// A Korean default language selects position 1, which is Locale.KOREAN in localeList.
			// Any other default language falls back to position 0, English.
			languageCombo.setSelectedIndex(1);
		} else {
			languageCombo.setSelectedIndex(0);
		}
		
		// Fills the calendar controls, the format list and the full-width check for the
		// preselected language, since no combo listener exists yet at this point.
		languageChanged(formatList, languageCombo,  calendarLabel, calendarCombo, fullWidthCheck);
	}
	
	private void languageChanged(final List formatList, final Combo languageCombo, final Label calendarLabel, final Combo calendarCombo, final Check fullWidthCheck) {
		// Initialize calendar list
		int index = languageCombo.getSelectedIndex();
		Locale locale = localeList[index];
		
		// Calendar controls appear only for languages with more than one calendar type. The combo
		// is emptied first so repeated language changes do not pile up items.
		if (CalendarInfo.hasOneMoreCalendar(locale)) {
			calendarLabel.setControlVisible(View.VISIBLE);
			calendarCombo.setVisibility(View.VISIBLE);
			
			calendarCombo.removeAllItems();
			
			CalendarInfo.CalendarType[] calendars = CalendarInfo.getCalendarType(locale);
    		
    		for (int i = 0; i < calendars.length; i++) {
    			CalendarInfo.CalendarType calType = calendars[i];
    			
    			// BC entries get the Western label and AD entries get the Korean Danki label.
    			// changeFormatLists reads the combo position as an index into this same
    			// getCalendarType array, so each combo position is taken to match the array entry
    			// at that index.
    			switch (calType) {
	    			case BC:
	    				calendarCombo.addItem(res.getString(R.string.IDS_Western));
	    				break;
	    			case AD:	
	    				calendarCombo.addItem(res.getString(R.string.IDS_KoreanDanki));
	    				break;
	    			default:
	    				break;
    			}
    		}
    		
    		// Starts on the first calendar, so the format list rebuilt next has a defined calendar
    		// selection.
    		calendarCombo.setSelectedIndex(0);
		} else {
			// On phones, INVISIBLE keeps the controls' space in the layout; elsewhere, GONE
			// removes it.
			calendarLabel.setControlVisible(isPhone ? View.INVISIBLE : View.GONE);
			calendarCombo.setVisibility(isPhone ? View.INVISIBLE : View.GONE);
		}
		
		// Initialize format list
		changeFormatLists(formatList, languageCombo, calendarCombo);
		
		// Initialize 'full-width characters' check control
		if (locale == Locale.ENGLISH
				|| locale == Locale.KOREAN
				|| locale == Locale.JAPANESE
				|| locale == Locale.TRADITIONAL_CHINESE
				|| locale == Locale.SIMPLIFIED_CHINESE) {
			 // Shown for the English, Korean, Japanese and both Chinese entries. These are
			 // identity checks against the same constants stored in localeList, so the Russian and
			 // Portuguese entries built with new Locale never match and hide the check.
			 fullWidthCheck.setControlVisible(View.VISIBLE);
		} else {
			 fullWidthCheck.setControlVisible(View.INVISIBLE);
		}
	}
	
	// Initialize format list by selected language and calendar type
	private void changeFormatLists(final List formatList, final Combo languageCombo, final Combo calendarCombo) {
		// Rebuilds the list from the selected language and calendar. With the calendar combo
		// hidden, the first calendar type is used; otherwise the entry at the combo's position is
		// used.
		int langIdx = languageCombo.getSelectedIndex();
		Locale locale = localeList[langIdx];
		CalendarInfo.CalendarType type;
		CalendarInfo.CalendarType[] calendars = CalendarInfo.getCalendarType(locale);
		
		if (calendarCombo.getVisibility() == View.VISIBLE) {
			type = calendars[calendarCombo.getSelectedIndex()];
		} else {
			type = calendars[0];
		}
		
		// Each pattern is rendered against the current moment, so the list shows examples rather
		// than pattern codes. The rendered caption is what the OK handler later inserts.
		String[] formats = WriteDateTimeFormat.getDateTimePatterns(locale, type);
		
		int len = formats.length;
		
		// A new DataSource replaces the old one on every rebuild, so earlier samples are dropped
		// rather than appended to.
		DataSource data = new DataSource(null, null, -1, -1);
		
		for (int i = 0; i < len; i++) {
			Calendar sampleDateTime = Calendar.getInstance();
			String formattedSample = WriteDateTimeFormat.applyFormat(locale, formats[i], sampleDateTime, type);
			Data addedData = new Data(formattedSample, null);
			data.add(addedData);
		}
		
		formatList.setDataSource(data);
		// Position 0 is preselected after every rebuild, giving the OK handler a selection to
		// read.
		formatList.setSelectedIndex(0);
		
	}

	@Override
	public void show(DlgActor dlgActor) {
		Context context = dlgActor.getContext();
		res = context.getResources();
		
		Dialog dlg = Loader.getInstance().loadDialog(
				context, 
				FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, 
						isPhone ? "p_hwrite_dlg_date_and_time.xml" : "hwrite_dlg_date_and_time.xml"));
		
		// If the layout does not load, show ends without a dialog.
		if(dlg == null)
			return;
		
		setPopupListener(dlg);
		
		int okId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_Ok}");
		int cancelId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_Cancel}");
		int formatListId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LIST_AvailableFormats}");
		int languageComboId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_COMBO_Language}");
		int fullWidthCheckId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_CHECK_UseFullWidthCharacters}");
		int calendarLabelId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_CalendarType}");
		int calendarComboId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_COMBO_CalendarType}");
		
		Button ok = (Button)dlg.findById(okId);
		Button cancel = (Button)dlg.findById(cancelId);
		final List formatList = (List)dlg.findById(formatListId);
		final Combo languageCombo = (Combo)dlg.findById(languageComboId);
		final Check fullWidthCheck = (Check)dlg.findById(fullWidthCheckId);
		final Label calendarLabel = (Label)dlg.findById(calendarLabelId);
		final Combo calendarCombo = (Combo)dlg.findById(calendarComboId);
		
		// The context is cast to AbstractWriteActivity, which supplies the write interface and
		// document id used when inserting the text.
		final AbstractWriteActivity activity = (AbstractWriteActivity) context;
		
		if(formatList != null && languageCombo != null) {
			initContent(formatList, languageCombo, calendarLabel, calendarCombo, fullWidthCheck);
		}
		
		//////////////////////////////////////////////////////////////////////
		// Make Language combo listener
		//////////////////////////////////////////////////////////////////////
		if(languageCombo != null) {
			// A language change reruns the full setup, including the calendar combo and the format
			// list.
			languageCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, 
						View view, int position, long id) {
					
					if(formatList != null && languageCombo != null) {
						languageChanged(formatList, languageCombo, calendarLabel, calendarCombo, fullWidthCheck);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		
		//////////////////////////////////////////////////////////////////////
		// Make calendar type combo listener
		//////////////////////////////////////////////////////////////////////
		if(calendarCombo != null) {
			// A calendar change leaves the language setup alone and only rebuilds the format list.
			calendarCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, 
						View view, int position, long id) {
					
					if(formatList != null && languageCombo != null) {
						changeFormatLists(formatList, languageCombo, calendarCombo);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		
		//////////////////////////////////////////////////////////////////////
		// Make ok button listener
		//////////////////////////////////////////////////////////////////////
		if(ok != null) {
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the caption of the selected item, which is the formatted sample text,
					// not the pattern.
					Data data = formatList.getDataSource().get(formatList.getSelectedIndex());
					String formatted = data.getCaption();
					
					// full-width
					if (fullWidthCheck != null && fullWidthCheck.getControlChecked() == 1) {
						if (formatted != null) {
	                		StringBuffer sb = new StringBuffer();
	                		char c;
	                		int strlen = formatted.length();
	                		
	                		for (int i = 0; i < strlen; i++) {
	                			c = formatted.charAt(i);
	                			
	                			// U+0021..U+007E map to the full-width forms, space to the ideographic space
	                			if (c >= 0x21 && c <= 0x7e) {
	                				// Adding 0xFEE0 moves printable ASCII into the full-width
	                				// block. For example, 'A' (0x41) becomes U+FF21 and '1' (0x31)
	                				// becomes U+FF11. Characters outside that range, such as
	                				// Hangul or CJK already in the sample, pass through unchanged.
	                				sb.append((char)(c + 0xfee0));
	                			} else if (c == 0x20) {
	                				sb.append((char)0x3000);
	                			} else {
	                				sb.append(c);
	                			}
	                		}
	                		
	                		formatted = sb.toString();
	                	}
					}
					
					WriteInterface writenv = activity.getWriteInterface();
                	int nativeSession = activity.getDocId();
                	
                	// 6: text range selected
                	if (writenv.getSelectionType(nativeSession) == WriteConstants.SelectionType.TEXTS) {
                    	// Only a text selection is replaced, from the engine's start offset to its
                    	// end offset. With any other selection type nothing is inserted, but the
                    	// dialog still closes below.
                    	Range range = new Range();
            			writenv.getRange(nativeSession, range);
            			writenv.replaceText(nativeSession, range.mStart, range.mEnd, 
            					formatted, formatted.length(), 0, false, true, false, false, false, false, false, false);
                    }
					
					dlg.dismiss();
				}
			});
		}
		
		//////////////////////////////////////////////////////////////////////
		// Make cancel button listener
		//////////////////////////////////////////////////////////////////////
		if(cancel != null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
		}
		
		// Shown centered over the main frame with no offset.
		dlg.showAtLocation(FrameEngine.getInstance().getFrame(), 
				Gravity.CENTER, 0, 0);
	}
}
