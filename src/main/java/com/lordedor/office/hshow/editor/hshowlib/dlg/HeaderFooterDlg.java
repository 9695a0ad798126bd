/*
 * Runs the slide header and footer dialog. show reads the date, slide-number, footer and
 * title-slide flags from the actor's parameter set into instance fields, and picks a default date
 * language from the device locale when the date is off. It then builds and wires the controls and
 * shows the dialog. Control listeners keep the fields in step with the user's edits; on OK or
 * Apply, setSlideSet writes the fields back into the parameter set, and the frame activity's
 * ApplyHeaderFooter is posted with that set. The date-format combo is filled by per-language
 * builders that format the current moment with fixed SimpleDateFormat patterns and cache the
 * strings in one list per language. The language combo uses its own order, so getLangToIndex and
 * getIndexToLang translate between combo positions and the stored language constants.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The settings live in instance fields that show fills, the control listeners update and
 * setSlideSet reads, so all three rely on the same 0/1 meaning for each flag. The per-language
 * lists, once filled, are reused by later calls on the same instance.
 */
public class HeaderFooterDlg extends HslDialog
{	
	/** 날짜 자동 표시 시 지원되는 언어 */
	private static final int KOREAN = 0;					/** < 한국어 	*/
	/**
	 * These constant values are what setSlideSet stores as the language, and they do not follow
	 * the language combo's order: JAPAN is 1 here but position 3 in the combo. Always convert
	 * through getLangToIndex and getIndexToLang rather than using a constant as a combo position.
	 */
	private static final int JAPAN = 1;						/** < 일본어 	*/
	private static final int ENGLISH = 2;					/** < 영어 	*/
	private static final int GERMAN = 3;					/** < 독일어 	*/
	private static final int ITALIAN = 4;					/** < 이탈리아어	*/
	private static final int RUSSIAN = 5;					/** < 러시아어	*/
	private static final int PORTUGUESE = 6;				/** < 포루투갈어	*/
	private static final int T_CHINESE = 7;					/** < 중국어 (전통)	*/
	private static final int S_CHINESE = 8;					/** < 중국어 (간체)	*/
	
	/**
	 * 1 when the date is shown. It is loaded from item 16384 of the nested set and changed by the
	 * date check's listener. When it is 0 on load, show replaces the stored language with one
	 * derived from the device locale.
	 */
	private int isSlideDateTime = 0;
	/**
	 * A position in the date-format combo, kept equal to the combo's selected index and stored
	 * unchanged. It indexes the current language's list, so the same number names a different
	 * format once the language changes.
	 */
	private int slideAutoUpdateDateTimeType = 0;
	/**
	 * Holds one of the language constants above, never a combo position.
	 */
	private int slideAutoUpdateDateTimeLocale = 0;
	/**
	 * Read from item 16388 and written back as it was; no control in this dialog changes it.
	 */
	private int slideAutoUpdateDateTimeCalType = 0;					
	
	/**
	 * 1 when the typed date replaces the automatic one. The custom radio's listener sets it to 1
	 * when that radio becomes checked and to 0 when it is unchecked.
	 */
	private int isSlideCustomDateTime = 0;
	/**
	 * The typed date text. setSlideSet refreshes it from the edit only when isSlideCustomDateTime
	 * is 1; otherwise the loaded value is kept.
	 */
	private String slideCustomDateTimeStr = "";
	
	private int isSlideNum = 0;	
	private int isSlideFooter = 0;
	private String slideCustomFooterStr = "";
	/**
	 * Kept in the outer parameter set (item 16387 of dialogSet), not in the nested date set, both
	 * when loaded and when saved.
	 */
	private int isNoTitleSlide = 0;
	
	/**
	 * Held in fields, unlike the other controls, because enableSlideDate, setSlideSet and the
	 * button handlers reach these edits outside makeSlideController.
	 */
	private Edit slidepageCustomDateEdit;
	private Edit slidepageFooterEdit;
	/**
	 * One cache per supported language, filled on first use by the matching make...Date method
	 * from the moment of that call. Later fills of the combo reuse the cached strings, so the
	 * sample dates shown do not advance while this instance lives.
	 */
	private ArrayList<String> koreanDataList = new ArrayList<String>();	
	private ArrayList<String> americaDataList = new ArrayList<String>();
	private ArrayList<String> germanDataList = new ArrayList<String>();
	private ArrayList<String> japanDataList = new ArrayList<String>();
	private ArrayList<String> italianDataList = new ArrayList<String>();
	private ArrayList<String> russianDataList = new ArrayList<String>();
	private ArrayList<String> portugueseDataList = new ArrayList<String>();
	private ArrayList<String> tchineseDataList = new ArrayList<String>();
	private ArrayList<String> schineseDataList = new ArrayList<String>();
	
	/**
	 * Loads the phone or tablet layout, reads the settings, builds the controls and shows the
	 * dialog centred on the frame. All of this happens only when the default set holds items
	 * 16384, 16385 and 16386; otherwise the actor is released and nothing is shown. OK and Apply
	 * both save through setSlideSet and post ApplyHeaderFooter, and differ only in the value
	 * recorded at item 16389 and in hiding the keypad. Cancel and any other close release the
	 * actor without saving.
	 */
	@Override
	public void show(final HslDlgActor actor) 
	{	
		final Context context = actor.getContext();	
		HncParameterSet dialogSet = actor.getDefault();	
		// The phone skin uses the layout file with the p_ prefix. The layout's raw resource id is
		// resolved from its path through the string manager before the dialog is loaded.
		final Dialog dialog = (Dialog) Loader.getInstance().loadDialog(context, 
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, 
						FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_hshow_headerfooter_dlg.xml" : "hshow_headerfooter_dlg.xml"));
		
		// If the layout cannot be loaded, the method returns before any setting is read.
		if (dialog == null)
		{
			return;
		}
		
		// All three items must exist. If any one is missing, the else branch at the end releases
		// the actor and no dialog is built.
		if(dialogSet.itemExists(16384) &&
				dialogSet.itemExists(16385) &&
				dialogSet.itemExists(16386))
		{
			// Most settings come from the nested set under key 16384; only the title-slide flag is
			// read from the outer set.
			HncParameterSet dateSet = dialogSet.getItemSet(16384);
					
			isSlideDateTime  = dateSet.getUInt(16384);
			slideAutoUpdateDateTimeType  = dateSet.getUInt(16386);		
			slideAutoUpdateDateTimeLocale  = dateSet.getUInt(16387);
			slideAutoUpdateDateTimeCalType  = dateSet.getUInt(16388);
			
			isSlideCustomDateTime  = dateSet.getUInt(16385);
			slideCustomDateTimeStr  = dateSet.getString(16389);
			
			isSlideNum  = dateSet.getUInt(16392);
			isSlideFooter = dateSet.getUInt(16393);
			slideCustomFooterStr  = dateSet.getString(16394);
			isNoTitleSlide = dialogSet.getUInt(16387);
			
			// When the date is off, the stored language is discarded and replaced by the device's
			// language, so the combos start in that language if the user turns the date on.
			if(isSlideDateTime == 0) {
				// English is the fallback for every locale not matched below.
				slideAutoUpdateDateTimeLocale = ENGLISH;		

				// From Android O the display-category locale is used; older releases only offer
				// Locale.getDefault().
				Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();

				String language = locale.getLanguage();
				String nation = locale.getCountry();

				// Language and country must both match exactly. For example, en_GB, pt_BR or zh_HK
				// match no branch and keep ENGLISH, and a locale with an empty country skips the
				// checks entirely.
				if (!language.isEmpty() && !nation.isEmpty()) {
					if (language.equals("ko") && nation.equals("KR")) {
						slideAutoUpdateDateTimeLocale = KOREAN;
					} else if (language.equals("en") && nation.equals("US")) {
						slideAutoUpdateDateTimeLocale = ENGLISH;
					} else if (language.equals("de") && nation.equals("DE")) {
						slideAutoUpdateDateTimeLocale = GERMAN;
					} else if (language.equals("ja") && nation.equals("JP")) {
						slideAutoUpdateDateTimeLocale = JAPAN;
					} else if (language.equals("it") && nation.equals("IT")) {
						slideAutoUpdateDateTimeLocale = ITALIAN;
					} else if (language.equals("ru") && nation.equals("RU")) {
						slideAutoUpdateDateTimeLocale = RUSSIAN;
					} else if (language.equals("pt") && nation.equals("PT")) {
						slideAutoUpdateDateTimeLocale = PORTUGUESE;
					} else if (language.equals("zh") && nation.equals("CN")) {
						slideAutoUpdateDateTimeLocale = S_CHINESE;
					} else if (language.equals("zh") && nation.equals("TW")) {
						slideAutoUpdateDateTimeLocale = T_CHINESE;
					}
				}
			}

			// Must run after the fields above are filled, because it pushes them into the controls
			// to set the initial UI state.
			makeSlideController(context, dialog);

			// OK/APPLY/CANCEL
			Button okBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SHEET_IDOK}"));
			okBtn.setContainerType(Attribute.ContainerType.Dialog);

			Button applyBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SHEET_IDC_HEADERFOOTER_APPLY}"));
			applyBtn.setContainerType(Attribute.ContainerType.Dialog);

			Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SHEET_IDCANCEL}"));
			cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

			okBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The set fetched here is the one that setSlideSet fills and that is later
					// handed to ApplyHeaderFooter.
					HncParameterSet headerSet = actor.getDefault();
					// 확인(1)/적용(0) 구분 값 기록
					headerSet.setUInt(16389, 6, 1);
					// The fields are saved before dismiss, because setSlideSet reads the edits'
					// current text.
					setSlideSet(headerSet);
					DialogUtil.hideKeypad(context, slidepageCustomDateEdit);
					dialog.dismiss();

					final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();

					// When the soft keyboard is reported as shown, applying waits 200 ms.
					// Otherwise it is posted to this thread's message queue, so it runs only after
					// this click handler and the dismiss have returned.
					if (frameActivity.getKeyboardShowState()) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if (frameActivity != null) {
									frameActivity.ApplyHeaderFooter(headerSet);
								}
							}
						}, 200);
					} else {
						new Handler().post(new Runnable() {
							public void run() {
								if (frameActivity != null) {
									frameActivity.ApplyHeaderFooter(headerSet);
								}
							}
						});
					}
				}
			});

			applyBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					HncParameterSet headerSet = actor.getDefault();
					// 확인(1)/적용(0) 구분 값 기록
					headerSet.setUInt(16389, 6, 0);
					// Follows the same flow as OK, except that the recorded value is 0 and the
					// keypad is not hidden before dismiss.
					setSlideSet(headerSet);
					dialog.dismiss();

					final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();

					if (frameActivity.getKeyboardShowState()) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if (frameActivity != null) {
									frameActivity.ApplyHeaderFooter(headerSet);
								}
							}
						}, 200);
					} else {
						new Handler().post(new Runnable() {
							public void run() {
								if (frameActivity != null) {
									frameActivity.ApplyHeaderFooter(headerSet);
								}
							}
						});
					}
				}
			});

			cancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Cancel writes nothing back, so the parameter set keeps its loaded values and
					// all edits made in the dialog are dropped.
					DialogUtil.hideKeypad(context, slidepageCustomDateEdit);
					actor.release();
					dialog.dismiss();
				}
			});

			// The close-button callback returns false. Any close of the dialog also hides the
			// keypad and releases the actor, as Cancel does.
			dialog.setDialogListener(new Dialog.IDialogListener() {
				public boolean onClickOwnCloseButton(Dialog nofCurrentDialog) {
					return false;
				}

				public void onCloseDialog(Dialog noCurrentDialog) {
					DialogUtil.hideKeypad(context, slidepageCustomDateEdit);
					actor.release();
				}
			});

			// The dialog is shown last, after every listener is attached and the controls hold the
			// loaded values.
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

		}
		else
		{
			// Reached when an expected item is missing: only the actor is released.
			actor.release();
		}
	}
	
	 /**
	  * Looks up each control by its string id and fills the date-format combo for the starting
	  * language. It then attaches listeners that mirror control changes into the fields, and
	  * finally pushes the loaded fields into the controls. The listeners are attached before the
	  * initial values are set, so any listener the widgets fire on programmatic changes already
	  * sees the loaded fields.
	  */
	 private void makeSlideController(final Context context, final Dialog dialog) {
		 	final Check slidepageDateCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_CHECK_DATE}"));
		 	slidepageDateCheck.setContainerType(Attribute.ContainerType.Dialog);

			final Radio slidepageAutoDateRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_RADIO_AUTODATE}"));
			slidepageAutoDateRadio.setContainerType(Attribute.ContainerType.Dialog);

			final Combo slidepageAutoDatePresentCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_STATIC}"));

			slidepageAutoDatePresentCombo.setContainerType(Attribute.ContainerType.Dialog);

			final Combo slidepageAutoDateLanguageCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_STATIC_1}"));

			slidepageAutoDateLanguageCombo.setContainerType(Attribute.ContainerType.Dialog);
			// Fills the format combo for the starting language before any listener exists; the
			// language combo's listener refills it on later changes.
			setSelectLanguage(slideAutoUpdateDateTimeLocale, slidepageAutoDatePresentCombo);

			final Radio slidepageCustomDateRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_RADIO_CUSTOMDATE}"));
			slidepageCustomDateRadio.setContainerType(Attribute.ContainerType.Dialog);

			slidepageCustomDateEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_STATIC_4}"));
			slidepageCustomDateEdit.setContainerType(Attribute.ContainerType.Dialog);

			final Check slidepageNumberCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_CHECK_NUMBER}"));
			slidepageNumberCheck.setContainerType(Attribute.ContainerType.Dialog);

			final Check slidepageFooterCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_CHECK_FOOTER}"));
			slidepageFooterCheck.setContainerType(Attribute.ContainerType.Dialog);

			slidepageFooterEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_STATIC_5}"));
			slidepageFooterEdit.setContainerType(Attribute.ContainerType.Dialog);

			final Check slidepageExceptCoverCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(
							context,
							"{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_CHECK_EXCEPTCOVER}"));
			slidepageExceptCoverCheck.setContainerType(Attribute.ContainerType.Dialog);

			//MAIN
			slidepageDateCheck.setControlListener(new IControlListener() {
				// For this check, state 1 turns the date on and state 2 turns it off; any other
				// state leaves the fields and controls as they are.
				public void doActor(String id, IControl control) {
					if(slidepageDateCheck.getControlChecked() == 1)
					{
						isSlideDateTime = 1;
						enableSlideRadioDate(true, slidepageAutoDateRadio, slidepageCustomDateRadio);
						// With the custom date chosen, the combos are disabled and the custom edit
						// is enabled, because enableSlideDate gives the edit the opposite state.
						// Otherwise the combos are enabled and reset to the remembered format and
						// language.
						if(isSlideCustomDateTime == 1)
						{
							enableSlideDate(false, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
						}
						else
						{
							enableSlideDate(true, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
							slidepageAutoDatePresentCombo.setSelectedIndex(slideAutoUpdateDateTimeType);
							slidepageAutoDateLanguageCombo.setSelectedIndex(getLangToIndex(slideAutoUpdateDateTimeLocale));
						}
						// Both branches read the selections back into the fields, so the fields
						// follow the positions the combos actually hold.
						slideAutoUpdateDateTimeType = slidepageAutoDatePresentCombo.getSelectedIndex();
						slideAutoUpdateDateTimeLocale = getIndexToLang(slidepageAutoDateLanguageCombo.getSelectedIndex());
					}
					else if(slidepageDateCheck.getControlChecked() == 2)
					{
						// Turning the date off disables both combos, the custom edit and both
						// radios. It leaves the radio choice and the typed text untouched, so
						// turning the date on again restores them.
						isSlideDateTime = 0;
						slidepageAutoDatePresentCombo.setControlEnabled(false);
						slidepageAutoDateLanguageCombo.setControlEnabled(false);
						slidepageCustomDateEdit.setControlEnabled(false);
						enableSlideRadioDate(false, slidepageAutoDateRadio, slidepageCustomDateRadio);
					}
				}
			});

			//SUB AUTO DATE
			slidepageAutoDateRadio
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
							// Reacts only when this radio becomes checked. It does not reset
							// isSlideCustomDateTime, which the custom radio's listener clears when
							// that radio is unchecked.
							if (slidepageAutoDateRadio.getControlChecked()) 
							{
								enableSlideDate(true, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
							}
						}
					});

			slidepageAutoDatePresentCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Keeps the chosen format position, read again from the combo rather than
					// taken from the position argument.
					slideAutoUpdateDateTimeType = slidepageAutoDatePresentCombo.getSelectedIndex();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});

			slidepageAutoDateLanguageCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int index = slidepageAutoDateLanguageCombo.getSelectedIndex();
					// Uses the same mapping as getIndexToLang. For example, position 3 gives JAPAN
					// (1) and position 1 gives ENGLISH (2); any position outside 0..8 leaves the
					// language unchanged.
					switch(index)
				    {
				        case 0:
				        	slideAutoUpdateDateTimeLocale = KOREAN;
				            break;
				        case 1:
				        	slideAutoUpdateDateTimeLocale = ENGLISH;
				            break;
				        case 2:
				        	slideAutoUpdateDateTimeLocale = GERMAN;
				            break;
				        case 3:
				        	slideAutoUpdateDateTimeLocale = JAPAN;
				            break;
				        case 4:
				        	slideAutoUpdateDateTimeLocale = ITALIAN;
				            break;
				        case 5:
				        	slideAutoUpdateDateTimeLocale = RUSSIAN;
				            break;
				        case 6:
				        	slideAutoUpdateDateTimeLocale = PORTUGUESE;
				            break;
				        case 7:
				        	slideAutoUpdateDateTimeLocale = T_CHINESE;
				            break;
				        case 8:
				        	slideAutoUpdateDateTimeLocale = S_CHINESE;
				            break;

				    }
					// Refills the format combo with the new language's list without touching
					// slideAutoUpdateDateTimeType. A stored position of 2, for example, then names
					// the third format of whichever language is now shown.
					setSelectLanguage(slideAutoUpdateDateTimeLocale, slidepageAutoDatePresentCombo);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});

			//SUB CUSTOM DATE
			slidepageCustomDateRadio
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
							// Becoming checked switches to the typed date, disables the combos and
							// moves focus to the edit; being unchecked only clears the flag.
							if (slidepageCustomDateRadio.getControlChecked()) 
							{
								isSlideCustomDateTime = 1;
								enableSlideDate(false, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
								slidepageCustomDateEdit.requestFocus();
							}
							else
							{
								isSlideCustomDateTime = 0;
							}
						}
					});
			
			//PAGE NUM
			slidepageNumberCheck.setControlListener(new IControlListener() {
				public void doActor(String id, IControl control) {
					// Uses the same 1/2 state convention as the date check.
					if(slidepageNumberCheck.getControlChecked() == 1)
					{
						isSlideNum = 1;
					}
					else if(slidepageNumberCheck.getControlChecked() == 2)
					{
						isSlideNum = 0;
					}
				}
			});
			
			//FOOTER
			slidepageFooterCheck.setControlListener(new IControlListener() {
				public void doActor(String id, IControl control) {
					// Checking enables and focuses the footer edit. Unchecking disables the edit
					// but keeps its text, which setSlideSet then does not save because the footer
					// flag is 0.
					if(slidepageFooterCheck.getControlChecked() == 1)
					{
						isSlideFooter = 1;
						slidepageFooterEdit.setControlEnabled(true);					
						slidepageFooterEdit.requestFocus();		
					}
					else if(slidepageFooterCheck.getControlChecked() == 2)
					{
						isSlideFooter = 0;
						slidepageFooterEdit.setControlEnabled(false);
					}
				}
			});
			
			//EXCEPT COVER
			slidepageExceptCoverCheck.setControlListener(new IControlListener() {
				public void doActor(String id, IControl control) {
					// Uses the same 1/2 state convention; the flag ends up in the outer set, not
					// the nested one.
					if(slidepageExceptCoverCheck.getControlChecked() == 1)
					{
						isNoTitleSlide = 1;
					}
					else if(slidepageExceptCoverCheck.getControlChecked() == 2)
					{
						isNoTitleSlide = 0;
					}
				}
			});
			
			// Without a frame activity, the method returns before the loaded values reach the
			// controls, so they keep their layout defaults while the listeners stay attached.
			if( null == ((HShow)FrameEngine.getInstance().getFrameActivity()))
			{
				return;
			}
			//DB를 UI에 Setting
			if(isSlideDateTime == 1)
			{
				// From here the loaded fields are pushed into the controls: first the date block,
				// then the number check, the footer and the title-slide check.
				slidepageDateCheck.setControlChecked(1);
				enableSlideRadioDate(true, slidepageAutoDateRadio, slidepageCustomDateRadio);
				
				// With a custom date, the format combo is placed at position 0 rather than at the
				// loaded format position, and the saved typed text is restored into the edit.
				if(isSlideCustomDateTime == 1)
				{
					slidepageCustomDateRadio.setControlChecked(true);
					enableSlideDate(false, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
					
					slidepageAutoDatePresentCombo.setSelectedIndex(0);
					slidepageAutoDateLanguageCombo.setSelectedIndex(getLangToIndex(slideAutoUpdateDateTimeLocale));
					slidepageCustomDateEdit.setText(slideCustomDateTimeStr);
				}
				else
				{
					slidepageAutoDateRadio.setControlChecked(true);
					enableSlideDate(true, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
					slidepageAutoDatePresentCombo.setSelectedIndex(slideAutoUpdateDateTimeType);
					slidepageAutoDateLanguageCombo.setSelectedIndex(getLangToIndex(slideAutoUpdateDateTimeLocale));
				}
			}
			else
			{
				// With the date off, the auto radio is checked as the default choice, while both
				// radios, both combos and the custom edit stay disabled.
				enableSlideRadioDate(false, slidepageAutoDateRadio, slidepageCustomDateRadio);
				slidepageAutoDateRadio.setControlChecked(true);
				enableSlideDate(false, slidepageAutoDatePresentCombo, slidepageAutoDateLanguageCombo);
				// Needed because enableSlideDate(false, ...) has just enabled the custom edit as
				// the inverse of the combos.
				slidepageCustomDateEdit.setControlEnabled(false);
				
				slidepageAutoDatePresentCombo.setSelectedIndex(0);
				slidepageAutoDateLanguageCombo.setSelectedIndex(getLangToIndex(slideAutoUpdateDateTimeLocale));
			}
			
			if(isSlideNum == 1)
			{
				slidepageNumberCheck.setControlChecked(1);
			}
			
			if(isSlideFooter == 1)
			{
				slidepageFooterCheck.setControlChecked(1);
				slidepageFooterEdit.setControlEnabled(true);	
				slidepageFooterEdit.setText(slideCustomFooterStr);
				
				// The footer edit takes focus only while the custom date edit is disabled.
				if(slidepageCustomDateEdit.getControlEnabled() == false)
				
					slidepageFooterEdit.requestFocus();
			}
			else
			{
				// With the footer off, its edit stays disabled and keeps its layout text; the
				// saved footer string is not shown.
				slidepageFooterEdit.setControlEnabled(false);
			}
			
			if(isNoTitleSlide == 1)
			{
				slidepageExceptCoverCheck.setControlChecked(1);
			}
	}	
	 
	// 자동 날짜 Combo 및 사용자 날짜 Edit 활성화 제어
	private void enableSlideDate(boolean isEnable, Combo typeCombo, Combo localeCombo)
	{
		// The custom date edit always gets the opposite state of the combos. Callers pass false to
		// switch to the typed date and true to switch to the automatic date.
		typeCombo.setControlEnabled(isEnable);
		localeCombo.setEnabled(isEnable);
		slidepageCustomDateEdit.setControlEnabled(!isEnable);
	}
	
	// 날짜 Radio Button 제어 
	private void enableSlideRadioDate(boolean isEnable, Radio radio1, Radio radio2)
	{
		// Enables or disables both radios together and leaves their checked states as they are.
		radio1.setControlEnabled(isEnable);
		radio2.setControlEnabled(isEnable);
	}
	 
	// 슬라이드-머리글/바닥글 설정 Data Backup(ParamSet에 기록)				
	private void setSlideSet(HncParameterSet dialogSet)
	{
		// Reuses the nested set at key 16384 when present and otherwise creates one. It writes
		// every field into that set, stores it back under 16384, and writes the title-slide flag
		// into the outer set. Text is refreshed from an edit only when the matching flag is 1;
		// otherwise the nested set keeps whatever string it already held, and a newly created set
		// gets none.
		HncParameterSet slideDateSet;
		if(dialogSet.itemExists(16384))
		{
			slideDateSet = dialogSet.getItemSet(16384);
		}
		else
		{
			slideDateSet = new HncParameterSet(16384);
		}			
		
		// Each flag is written as 0 or 1, and the language as one of the constants above, never a
		// combo position.
		slideDateSet.setUInt(16384, 6, isSlideDateTime); 
		slideDateSet.setUInt(16386, 6, slideAutoUpdateDateTimeType); 
		slideDateSet.setUInt(16387, 6, slideAutoUpdateDateTimeLocale); 
		slideDateSet.setUInt(16388, 6, slideAutoUpdateDateTimeCalType); 		
		slideDateSet.setUInt(16385, 8, isSlideCustomDateTime); 
		if(isSlideCustomDateTime == 1)
		{
			// The field is updated as well, so it matches what is written.
			slideCustomDateTimeStr = slidepageCustomDateEdit.getEditText();
			slideDateSet.setString(16389, slideCustomDateTimeStr);
		}		
		
		slideDateSet.setUInt(16392, 6, isSlideNum); 
		slideDateSet.setUInt(16393, 6, isSlideFooter); 
		if(isSlideFooter == 1)
		{
			slideCustomFooterStr = slidepageFooterEdit.getEditText();
			slideDateSet.setString(16394, slideCustomFooterStr);
		}
		
		// Stored back even when it was fetched from dialogSet, so that a newly created nested set
		// is also attached.
		dialogSet.setItemSet(16384, slideDateSet);
		
		// Written to the outer set, where show reads it on the next open.
		dialogSet.setUInt(16387, 6, isNoTitleSlide); 
	}
	
 	/**
 	 * Takes a language constant, not a combo position, and hands the combo to that language's
 	 * builder. A value outside the nine constants leaves the combo as it is.
 	 */
 	private void setSelectLanguage(int getLanguage, Combo getCombo)
	{
		switch(getLanguage)
		{
		case KOREAN:
			makeKoreanADDate(getCombo);
			break;
		case ENGLISH:
			makeAmericaDate(getCombo);
			break;
		case JAPAN:
			makeJapanADDate(getCombo);
			break;
		case GERMAN:
			makeGermanDate(getCombo);
			break;
		case ITALIAN:
			makeItalianDate(getCombo);
			break;
	 	case RUSSIAN:
			makeRussianDate(getCombo);
			break;
		case PORTUGUESE:
			makePortugueseDate(getCombo);
			break;
		case T_CHINESE:
			makeTChineseDate(getCombo);
			break;
		case S_CHINESE:
			makeSChineseDate(getCombo);
			break;
		}
	}
	
 	private void setDateControlItem(Combo getCombo, ArrayList<String> getDataList)
 	{
 		// Replaces every item in the combo with the list in order, so list position i becomes
 		// combo position i; this is why a stored format position carries over between languages by
 		// number only.
 		getCombo.removeAllItems();
 		for(int i=0;i<getDataList.size();++i)
		{
			getCombo.addItem(getDataList.get(i));
		}
 	}
 	
 	private void makeKoreanADDate(Combo getCombo)
	{
		// Builds eleven formats on the first call, all from one Date so that every sample shows
		// the same moment; later calls reuse the list. In these patterns 'a' prints the locale's
		// AM/PM marker, and five E letters print the full weekday name.
		if(koreanDataList.isEmpty())
		{
			Date currentDate = new Date();
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);
			String strDate1 = sdfDate1.format(currentDate);
			koreanDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy년 M월 d일 EEEEE", Locale.KOREAN);
			String strDate2 = sdfDate2.format(currentDate);
			koreanDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("yyyy년 M월 d일", Locale.KOREAN);
			String strDate3 = sdfDate3.format(currentDate);
			koreanDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("yyyy/M/d", Locale.KOREAN);
			String strDate4 = sdfDate4.format(currentDate);
			koreanDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("yyyy년 M월", Locale.KOREAN);
			String strDate5 = sdfDate5.format(currentDate);
			koreanDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("yy년 M월 d일 H시 m분 s초", Locale.KOREAN);
			String strDate6 = sdfDate6.format(currentDate);
			koreanDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("yyyy년 M월 d일 a h시 m분", Locale.KOREAN);
			String strDate7 = sdfDate7.format(currentDate);
			koreanDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("HH:mm", Locale.KOREAN);
			String strDate8 = sdfDate8.format(currentDate);
			koreanDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("HH:mm:ss", Locale.KOREAN);
			String strDate9 = sdfDate9.format(currentDate);
			koreanDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("a h시 m분", Locale.KOREAN);
			String strDate10 = sdfDate10.format(currentDate);
			koreanDataList.add(strDate10);
			
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("a h시 m분 s초", Locale.KOREAN);
			String strDate11 = sdfDate11.format(currentDate);
			koreanDataList.add(strDate11);
		}

		setDateControlItem(getCombo, koreanDataList);
	}
	
 	/**
 	 * Thirteen US formats built once per instance. Five M letters give the full month name and
 	 * three give the short one; the 12-hour patterns end with the AM/PM marker.
 	 */
 	private void makeAmericaDate(Combo getCombo)
	{
		if(americaDataList.isEmpty())
		{
			Date currentDate = new Date();
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("M/d/yyyy", Locale.US);
			String strDate1 = sdfDate1.format(currentDate);
			americaDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEEEE, MMMMM dd, yyyy", Locale.US);
			String strDate2 = sdfDate2.format(currentDate);
			americaDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("d MMMMM yyyy", Locale.US);
			String strDate3 = sdfDate3.format(currentDate);
			americaDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("MMMMM d, yyyy", Locale.US);
			String strDate4 = sdfDate4.format(currentDate);
			americaDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("d-MMM-yy", Locale.US);
			String strDate5 = sdfDate5.format(currentDate);
			americaDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("MMMMM yy", Locale.US);
			String strDate6 = sdfDate6.format(currentDate);
			americaDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("MMM-yy", Locale.US);
			String strDate7 = sdfDate7.format(currentDate);
			americaDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("M/d/yyyy h:mm a", Locale.US);
			String strDate8 = sdfDate8.format(currentDate);
			americaDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
			String strDate9 = sdfDate9.format(currentDate);
			americaDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("HH:mm", Locale.US);
			String strDate10 = sdfDate10.format(currentDate);
			americaDataList.add(strDate10);
			
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("HH:mm:ss", Locale.US);
			String strDate11 = sdfDate11.format(currentDate);
			americaDataList.add(strDate11);
			
			SimpleDateFormat sdfDate12 = new SimpleDateFormat("h:mm a", Locale.US);
			String strDate12 = sdfDate12.format(currentDate);
			americaDataList.add(strDate12);
			
			SimpleDateFormat sdfDate13 = new SimpleDateFormat("h:mm:ss a", Locale.US);
			String strDate13 = sdfDate13.format(currentDate);
			americaDataList.add(strDate13);
		}
		
		setDateControlItem(getCombo, americaDataList);
	}
	

	/**
	 * Thirteen formats built with Locale.GERMANY. The 12-hour patterns 'h:mm' and 'h:mm:ss' carry
	 * no AM/PM marker, unlike the US list.
	 */
	private void makeGermanDate(Combo getCombo)
	{
		if(germanDataList.isEmpty())
		{
			Date currentDate = new Date();
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
			String strDate1 = sdfDate1.format(currentDate);
			germanDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEEEE, dd. MMMMM yyyy", Locale.GERMANY);
			String strDate2 = sdfDate2.format(currentDate);
			germanDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("dd/MM/yy", Locale.GERMANY);
			String strDate3 = sdfDate3.format(currentDate);
			germanDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("dd. MMMMM yyyy", Locale.GERMANY);
			String strDate4 = sdfDate4.format(currentDate);
			germanDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("yy-MM-dd", Locale.GERMANY);
			String strDate5 = sdfDate5.format(currentDate);
			germanDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("MMMMM yy", Locale.GERMANY);
			String strDate6 = sdfDate6.format(currentDate);
			germanDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("MMMM-yy", Locale.GERMANY);
			String strDate7 = sdfDate7.format(currentDate);
			germanDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
			String strDate8 = sdfDate8.format(currentDate);
			germanDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
			String strDate9 = sdfDate9.format(currentDate);
			germanDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("HH:mm", Locale.GERMANY);
			String strDate10 = sdfDate10.format(currentDate);
			germanDataList.add(strDate10);
			
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("HH:mm:ss", Locale.GERMANY);
			String strDate11 = sdfDate11.format(currentDate);
			germanDataList.add(strDate11);
			
			SimpleDateFormat sdfDate12 = new SimpleDateFormat("h:mm", Locale.GERMANY);
			String strDate12 = sdfDate12.format(currentDate);
			germanDataList.add(strDate12);
			
			SimpleDateFormat sdfDate13 = new SimpleDateFormat("h:mm:ss", Locale.GERMANY);
			String strDate13 = sdfDate13.format(currentDate);
			germanDataList.add(strDate13);
		}
		
		setDateControlItem(getCombo, germanDataList);
	}
	
	/**
	 * Ten formats built with Locale.JAPAN; the second one puts the short weekday name in
	 * parentheses after the date.
	 */
	private void makeJapanADDate(Combo getCombo)
	{
		if(japanDataList.isEmpty())
		{
			Date currentDate = new Date();
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
			String strDate1 = sdfDate1.format(currentDate);
			japanDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy年M月d日(EEE)", Locale.JAPAN);
			String strDate2 = sdfDate2.format(currentDate);
			japanDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("yyyy年M月d日", Locale.JAPAN);
			String strDate3 = sdfDate3.format(currentDate);
			japanDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
			String strDate4 = sdfDate4.format(currentDate);
			japanDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("yy/M/d H時m分", Locale.JAPAN);
			String strDate5 = sdfDate5.format(currentDate);
			japanDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("yy/M/d H時m分s秒", Locale.JAPAN);
			String strDate6 = sdfDate6.format(currentDate);
			japanDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("HH:mm", Locale.JAPAN);
			String strDate7 = sdfDate7.format(currentDate);
			japanDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("HH:mm:ss", Locale.JAPAN);
			String strDate8 = sdfDate8.format(currentDate);
			japanDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("HH時mm分", Locale.JAPAN);
			String strDate9 = sdfDate9.format(currentDate);
			japanDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("HH時mm分s秒", Locale.JAPAN);
			String strDate10 = sdfDate10.format(currentDate);
			japanDataList.add(strDate10);
		}
		
		setDateControlItem(getCombo, japanDataList);
	}
	
	/**
	 * Thirteen formats built with Locale.ITALY. Inside a pattern, two single quotes yield one
	 * literal apostrophe, so "MMM. ''yy" prints the short month, a dot, a space, an apostrophe and
	 * the two-digit year.
	 */
	private void makeItalianDate(Combo getCombo)
	{
		if(italianDataList.isEmpty())
		{
			Date currentDate = new Date();
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
			String strDate1 = sdfDate1.format(currentDate);
			italianDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEEEE dd MMMMM yyyy", Locale.ITALY);
			String strDate2 = sdfDate2.format(currentDate);
			italianDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("MMM. ''yy", Locale.ITALY);
			String strDate3 = sdfDate3.format(currentDate);
			italianDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("dd MMMMM yyyy", Locale.ITALY);
			String strDate4 = sdfDate4.format(currentDate);
			italianDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("dd-MM.-yyyy", Locale.ITALY);
			String strDate5 = sdfDate5.format(currentDate);
			italianDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("MMMMM ''yy", Locale.ITALY);
			String strDate6 = sdfDate6.format(currentDate);
			italianDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("MMM-yy", Locale.ITALY);
			String strDate7 = sdfDate7.format(currentDate);
			italianDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("dd/MM/yyyy HH.mm", Locale.ITALY);
			String strDate8 = sdfDate8.format(currentDate);
			italianDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss", Locale.ITALY);
			String strDate9 = sdfDate9.format(currentDate);
			italianDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("HH.mm", Locale.ITALY);
			String strDate10 = sdfDate10.format(currentDate);
			italianDataList.add(strDate10);
			
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("HH.mm.ss", Locale.ITALY);
			String strDate11 = sdfDate11.format(currentDate);
			italianDataList.add(strDate11);
			
			SimpleDateFormat sdfDate12 = new SimpleDateFormat("h.mm", Locale.ITALY);
			String strDate12 = sdfDate12.format(currentDate);
			italianDataList.add(strDate12);
			
			SimpleDateFormat sdfDate13 = new SimpleDateFormat("h.mm.ss", Locale.ITALY);
			String strDate13 = sdfDate13.format(currentDate);
			italianDataList.add(strDate13);
		}
		
		setDateControlItem(getCombo, italianDataList);
	}
	
	/**
	 * Thirteen formats built with a locale made from "ru" and "RU". Cyrillic letters in a pattern
	 * are not pattern letters, so the trailing year abbreviation is copied as literal text.
	 */
	private void makeRussianDate(Combo getCombo)
	{
		if(russianDataList.isEmpty())
		{
			Date currentDate = new Date();
			Locale russianLocale = new Locale("ru", "RU");
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("dd.MM.yyyy", russianLocale);
			String strDate1 = sdfDate1.format(currentDate);
			russianDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEEEE, d MMMMM yyyy г.", russianLocale);
			String strDate2 = sdfDate2.format(currentDate);
			russianDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("dd/MM/yy", russianLocale);
			String strDate3 = sdfDate3.format(currentDate);
			russianDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("d MMMMM yyyy г.", russianLocale);
			String strDate4 = sdfDate4.format(currentDate);
			russianDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("d-MMM-yy", russianLocale);
			String strDate5 = sdfDate5.format(currentDate);
			russianDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("MMMMM yy", russianLocale);
			String strDate6 = sdfDate6.format(currentDate);
			russianDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("MMM-yy", russianLocale);
			String strDate7 = sdfDate7.format(currentDate);
			russianDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("dd.MM.yyyy h:mm", russianLocale);
			String strDate8 = sdfDate8.format(currentDate);
			russianDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("dd.MM.yyyy h:mm:ss", russianLocale);
			String strDate9 = sdfDate9.format(currentDate);
			russianDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("hh:mm", russianLocale);
			String strDate10 = sdfDate10.format(currentDate);
			russianDataList.add(strDate10);
			
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("hh:mm:ss", russianLocale);
			String strDate11 = sdfDate11.format(currentDate);
			russianDataList.add(strDate11);
			
			SimpleDateFormat sdfDate12 = new SimpleDateFormat("h:mm", russianLocale);
			String strDate12 = sdfDate12.format(currentDate);
			russianDataList.add(strDate12);
			
			SimpleDateFormat sdfDate13 = new SimpleDateFormat("h:mm:ss", russianLocale);
			String strDate13 = sdfDate13.format(currentDate);
			russianDataList.add(strDate13);
		}
		
		setDateControlItem(getCombo, russianDataList);
	}
	
	/**
	 * Thirteen formats built with a locale made from "pt" and "PT"; the quoted 'de' parts are
	 * copied as literal text between the date fields.
	 */
	private void makePortugueseDate(Combo getCombo)
	{
		if(portugueseDataList.isEmpty())
		{
			Date currentDate = new Date();
			Locale portugueseLocal = new Locale("pt", "PT");
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("dd-MM-yyyy", portugueseLocal);
			String strDate1 = sdfDate1.format(currentDate);
			portugueseDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEEEE, d 'de' MMMMM 'de' yyyy", portugueseLocal);
			String strDate2 = sdfDate2.format(currentDate);
			portugueseDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("dd/MM/yy", portugueseLocal);
			String strDate3 = sdfDate3.format(currentDate);
			portugueseDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("dd 'de' MMMMM 'de' yyyy", portugueseLocal);
			String strDate4 = sdfDate4.format(currentDate);
			portugueseDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("dd-MMM-yy", portugueseLocal);
			String strDate5 = sdfDate5.format(currentDate);
			portugueseDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("MMMMM 'de' yy", portugueseLocal);
			String strDate6 = sdfDate6.format(currentDate);
			portugueseDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("MMM-yy", portugueseLocal);
			String strDate7 = sdfDate7.format(currentDate);
			portugueseDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("dd-MM-yyyy HH:mm", portugueseLocal);
			String strDate8 = sdfDate8.format(currentDate);
			portugueseDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", portugueseLocal);
			String strDate9 = sdfDate9.format(currentDate);
			portugueseDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("HH:mm", portugueseLocal);
			String strDate10 = sdfDate10.format(currentDate);
			portugueseDataList.add(strDate10);
			
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("HH:mm:ss", portugueseLocal);
			String strDate11 = sdfDate11.format(currentDate);
			portugueseDataList.add(strDate11);
			
			SimpleDateFormat sdfDate12 = new SimpleDateFormat("h:mm", portugueseLocal);
			String strDate12 = sdfDate12.format(currentDate);
			portugueseDataList.add(strDate12);
			
			SimpleDateFormat sdfDate13 = new SimpleDateFormat("h:mm:ss", portugueseLocal);
			String strDate13 = sdfDate13.format(currentDate);
			portugueseDataList.add(strDate13);
		}

		setDateControlItem(getCombo, portugueseDataList);
	}
	
	private void makeTChineseDate(Combo getCombo)
	{
		// Builds nine formats. Entries four and five are written by hand with Chinese numerals,
		// and the two 12-hour entries get the Chinese AM/PM word appended after the time.
		if(tchineseDataList.isEmpty())
		{
			Date currentDate = new Date();

			SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy/M/dd", Locale.TAIWAN);
			String strDate1 = sdfDate1.format(currentDate);
			tchineseDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy年M月dd日", Locale.TAIWAN);
			String strDate2 = sdfDate2.format(currentDate);
			tchineseDataList.add(strDate2);
		
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("yyyy年M月dd日EEEEE", Locale.TAIWAN);
			String strDate3 = sdfDate3.format(currentDate);
			tchineseDataList.add(strDate3);

			// The numeral entries use a Calendar read in the default time zone, separately from
			// currentDate.
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			String ap = translateHanjaAmPm(cal.get(Calendar.AM_PM));

			SimpleDateFormat sdfDate4 = new SimpleDateFormat("EEEEE", Locale.TAIWAN);

			// For example, year 2024, month 3 and day 15 give 二〇二四 from translateHanjaYear, 三 from
			// translateHanjaNumber(3) and 一十五 from translateHanjaNumber(15), each followed by its
			// year, month or day character.
			StringBuilder strDate4 = new StringBuilder();
			strDate4.append(translateHanjaYear(year)).append("年");
			strDate4.append(translateHanjaNumber(month)).append("月");
			strDate4.append(translateHanjaNumber(dayOfMonth)).append("日");
			tchineseDataList.add(strDate4.toString());

			// Appends to the same builder, so entry five is entry four followed by the full
			// weekday name.
			strDate4.append(sdfDate4.format(currentDate));
			tchineseDataList.add(strDate4.toString());

			SimpleDateFormat sdfDate5 = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
			String strDate5 = sdfDate5.format(currentDate);
			tchineseDataList.add(strDate5);

			SimpleDateFormat sdfDate6 = new SimpleDateFormat("HH:mm:ss", Locale.TAIWAN);
			String strDate6 = sdfDate6.format(currentDate);
			tchineseDataList.add(strDate6);

			SimpleDateFormat sdfDate7 = new SimpleDateFormat("h:mm", Locale.TAIWAN);
			String strDate7 = sdfDate7.format(currentDate) + " " + ap;
			tchineseDataList.add(strDate7);

			SimpleDateFormat sdfDate8 = new SimpleDateFormat("h:mm:ss", Locale.TAIWAN);
			String strDate8 = sdfDate8.format(currentDate) + " " + ap;
			tchineseDataList.add(strDate8);
		}

		setDateControlItem(getCombo, tchineseDataList);
	}

	private void makeSChineseDate(Combo getCombo)
	{
		// Builds twelve formats with Locale.CHINA. The last two are 12-hour times prefixed with
		// the Chinese AM/PM word, unlike the Traditional list, which appends it.
		if(schineseDataList.isEmpty())
		{
			Date currentDate = new Date();
			
			SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
			String strDate1 = sdfDate1.format(currentDate);
			schineseDataList.add(strDate1);
			
			SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy年M月dd日", Locale.CHINA);
			String strDate2 = sdfDate2.format(currentDate);
			schineseDataList.add(strDate2);
			
			SimpleDateFormat sdfDate3 = new SimpleDateFormat("yyyy年M月dd日EEEEE", Locale.CHINA);
			String strDate3 = sdfDate3.format(currentDate);
			schineseDataList.add(strDate3);
			
			SimpleDateFormat sdfDate4 = new SimpleDateFormat("yyyy/M/dd", Locale.CHINA);
			String strDate4 = sdfDate4.format(currentDate);
			schineseDataList.add(strDate4);
			
			SimpleDateFormat sdfDate5 = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
			String strDate5 = sdfDate5.format(currentDate);
			schineseDataList.add(strDate5);
			
			SimpleDateFormat sdfDate6 = new SimpleDateFormat("yy.M.dd", Locale.CHINA);
			String strDate6 = sdfDate6.format(currentDate);
			schineseDataList.add(strDate6);
			
			SimpleDateFormat sdfDate7 = new SimpleDateFormat("yyyy年M月dd日h时mm分", Locale.CHINA);
			String strDate7 = sdfDate7.format(currentDate);
			schineseDataList.add(strDate7);
			
			SimpleDateFormat sdfDate8 = new SimpleDateFormat("yyyy年M月dd日h时mm分ss秒", Locale.CHINA);
			String strDate8 = sdfDate8.format(currentDate);
			schineseDataList.add(strDate8);
			
			SimpleDateFormat sdfDate9 = new SimpleDateFormat("HH:mm", Locale.CHINA);
			String strDate9 = sdfDate9.format(currentDate);
			schineseDataList.add(strDate9);
			
			SimpleDateFormat sdfDate10 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
			String strDate10 = sdfDate10.format(currentDate);
			schineseDataList.add(strDate10);
			
			
			// The AM/PM word comes from a fresh Calendar rather than from currentDate, and is
			// reused for both of the following entries.
			String sAMPM = translateHanjaAmPm(Calendar.getInstance(Locale.CHINA).get(Calendar.AM_PM));
			SimpleDateFormat sdfDate11 = new SimpleDateFormat("h时mm分", Locale.CHINA);
			String strDate11 = sdfDate11.format(currentDate);
			schineseDataList.add(sAMPM + strDate11);
			
			SimpleDateFormat sdfDate12 = new SimpleDateFormat("h时mm分ss秒", Locale.CHINA);
			String strDate12 = sdfDate12.format(currentDate);
			schineseDataList.add(sAMPM + strDate12);
		}

		setDateControlItem(getCombo, schineseDataList);
	}

	/**
	 * Spells a year digit by digit: thousands, hundreds, tens and units, each through findHanja,
	 * zeros included and with no place words. For example, 2024 splits as 2, 0, 2, 4 and gives
	 * 二〇二四. A year of four digits is expected, since each position must be a single digit for
	 * findHanja to map it.
	 */
	private String translateHanjaYear(int nYear) {
		int chunHag = nYear / 1000;
		String strChun = findHanja(chunHag);

		int baeknYear = nYear - (chunHag * 1000);
		int baeckHag = baeknYear / 100;
		String strBaeck = findHanja(baeckHag);

		baeknYear = baeknYear - (baeckHag * 100);
		int singHag = baeknYear / 10;
		String strSing = findHanja(singHag);

		int iRemainder = baeknYear - (singHag * 10);
		String strRemainder = findHanja(iRemainder);

		StringBuilder strYear = new StringBuilder();
		strYear.append(strChun);
		strYear.append(strBaeck);
		strYear.append(strSing);
		strYear.append(strRemainder);
		return strYear.toString();
	}

	/**
	 * Spells a number by place value with the ten and hundred characters. Zero digits are omitted,
	 * and a tens digit of 1 keeps its leading 一. For example, 15 gives 一十五, 20 gives 二十, 3 gives 三
	 * and 0 gives an empty string.
	 */
	private String translateHanjaNumber(int nNumber) {
		StringBuilder strNumber = new StringBuilder();
		int baeckHag = nNumber / 100;
		if (baeckHag > 0) {
			strNumber.append(findHanja(baeckHag));
			strNumber.append(findHanja(100));
		}

		nNumber = nNumber - (baeckHag * 100);
		int singHag = nNumber / 10;
		if (singHag > 0) {
			strNumber.append(findHanja(singHag));
			strNumber.append(findHanja(10));
		}

		int iRemainder = nNumber - (singHag * 10);
		if (iRemainder > 0) {
			strNumber.append(findHanja(iRemainder));
		}

		return strNumber.toString();
	}

	/**
	 * Maps 0 to 9, 10 and 100 to a single character each; any other value yields an empty string.
	 */
	private String findHanja(int nNumber) {
		String strHanja = "";

		switch (nNumber) {
			case 0: strHanja = "〇"; break;
			case 1: strHanja = "一"; break;
			case 2: strHanja = "二"; break;
			case 3: strHanja = "三"; break;
			case 4: strHanja = "四"; break;
			case 5: strHanja = "五"; break;
			case 6: strHanja = "\uf9d1"; break;
			case 7: strHanja = "七"; break;
			case 8: strHanja = "八"; break;
			case 9: strHanja = "九"; break;
			case 10: strHanja = "十"; break;
			case 100: strHanja = "百"; break;
		}

		return strHanja;
	}

	private String translateHanjaAmPm(int nAmPm) {
		// Any value other than Calendar.AM gives the PM word.
		return nAmPm == Calendar.AM ? "上午" : "下午";
	}

	// 컴보 index값을 환경설정 값으로 변경한다.
	public int getIndexToLang(int comboIndex){
		// Positions 0 to 8 run Korean, English, German, Japanese, Italian, Russian, Portuguese,
		// Traditional Chinese and Simplified Chinese. For example, position 1 gives ENGLISH (2).
		// Any other position, -1 included, falls back to KOREAN.
		int ret = KOREAN;
		switch(comboIndex)
		{
		case 0:
			ret = KOREAN;
			break;
		case 1:
			ret = ENGLISH;
			break;
		case 2:
			ret = GERMAN;
			break;
		case 3:			
			ret = JAPAN;
			break;
		case 4:
			ret = ITALIAN;
			break;
	 	case 5:
			ret = RUSSIAN;
			break;
		case 6:
			ret = PORTUGUESE;
			break;
		case 7:
			ret = T_CHINESE;
			break;
		case 8:
			ret = S_CHINESE;
			break;
		}
		return ret;
	}

	// 환경설정 값을 컴보 index값으로 변경한다.
	public int getLangToIndex(int langIndex){
		// The inverse of getIndexToLang. For example, JAPAN (1) gives position 3 and ENGLISH (2)
		// gives position 1; a value outside the nine constants gives position 0.
		int ret = 0;
		switch(langIndex)
		{
		case KOREAN:
			ret = 0;
			break;
		case ENGLISH:
			ret = 1;
			break;
		case GERMAN:
			ret =2;
			break;
		case JAPAN:
			ret = 3;
			break;
		case ITALIAN:
			ret = 4;
			break;
	 	case RUSSIAN:
	 		ret = 5;
			break;
		case PORTUGUESE:
			ret = 6;
			break;
		case T_CHINESE:
			ret = 7;
			break;
		case S_CHINESE:
			ret = 8;
			break;
		}
		return ret;
	}
	
}
