/*
 * Shows a print-range dialog for the open document and starts one of three print paths with the
 * chosen pages. show first prepares a fresh timestamped directory under the app's external cache
 * or files folder and stores it in printPathDir, and it displays the dialog only if that succeeds.
 * On OK, setPrintType turns the checked radio (and, for a custom range, parseRangeStr) into the
 * page list mPrintRange plus printType and printRange. Those values are written into set and read
 * by the posted print task. getControls must run before addListener and show, since both use the
 * widgets it looks up.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PrintDlg extends HwpDialog
{
	
	/**
	 * Records which radio was chosen. startDOMPPrint maps TOTAL and RANGE to their own extras, and
	 * CURRENT falls into its default branch.
	 */
	public enum PRINT_TYPE
	{
		TOTAL,
		CURRENT,
		RANGE;
	}
	/**
	 * Extra keys and values placed on the intent built in startDOMPPrint.
	 */
	public static final String PRINT_ORIENTATION_OPTION = "orientation";
	public static final String PRINT_PAGE_RANGE_OPTION = "range_type_key";
	public static final String PRINT_PAGE_NUM_OPTION = "page_num";
	public static final String PRINT_PAPER_SIZE_OPTION = "paper_size";
    public static final String PRINT_RANGE_TYPE_VALUE_ALL_OPTION = "range_type_value_all";
    public static final String PRINT_RANGE_TYPE_VALUE_PAGES_OPTION = "range_type_value_pages";
    public static final String IS_CALLER_MODULE_EDITOR = "quotis_caller_editor";
    public static final String CALLER_MODULE_INDEX = "quotcaller_module_index";
    
    public static final int IMAGE_TYPE_PNG = 0;
    public static final int IMAGE_TYPE_SVG = 2;
    
    /**
     * Sent as the CALLER_MODULE_INDEX extra.
     */
    public static final int CALLER_MODULE_HANWORD = 3;
	private Radio rangeAllRadio;
	private Radio currentPageRadio;
	private Radio rangeCustomRadio;
	private Edit rangePageEdit;
	private Button okBtn;
	private Button cancelBtn;

	private PRINT_TYPE printType = PRINT_TYPE.TOTAL;
	/**
	 * 1-based page numbers, rebuilt by setPrintType on every OK. The list is not de-duplicated, so
	 * a custom text such as "1,1-2" yields [1, 1, 2].
	 */
	private ArrayList<Integer> mPrintRange;
	/**
	 * Absolute path of the output directory created in show. It is handed to the activity by both
	 * the direct print path and startDOMPPrint.
	 */
	private String printPathDir;
	private int printMethod;
	/**
	 * Range code written into set: 6 for all pages, 1 for the current page, 4 for a custom range.
	 */
	private int printRange;
	private int colorMode;
	/**
	 * The custom range text exactly as typed, sent unchanged as the page_num extra.
	 */
	private String inputRange;
	
	@Override
	public void show()
	{
		// Each opening starts from the whole-document choice, whatever was selected the last time
		// the dialog was used.
		rangeAllRadio.setControlChecked(true);

		HwpApcActivity app = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		if (app == null) {
			return;
		}
	    // The second flag is true only for a read-only mount. The cache dir is used only on a
	    // writable mount, and the files dir is tried unless the mount is read-only; if both give
	    // null, the dialog is not shown.
	    boolean ext_storage_available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        boolean ext_storage_writeable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        
        File default_app_path = null;
    
        if (ext_storage_available && !ext_storage_writeable)
        {
            default_app_path = app.getExternalCacheDir();
        }

        if (null == default_app_path && !ext_storage_writeable)
        {       
            default_app_path = app.getExternalFilesDir(null);
        }       
        
        if (null == default_app_path) {
            return;
        }

		 if (default_app_path != null)
		 {
	            // A 14-digit stamp to the second keeps each run's directory name distinct from
	            // earlier ones.
	            String time_stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	            File dir = new File(default_app_path, "MobilePrint");
	            
	            // A plain file named MobilePrint would block mkdirs. It is deleted, and if that
	            // fails a sibling MobilePrint_<stamp> is used instead.
	            boolean status = dir.exists() && dir.isFile();
	            if (status) {
	            
	                status = dir.delete();
	                if (!status) {
	                    dir = new File(default_app_path, "MobilePrint" + "_" + time_stamp);
	                }
	            }
	            
	            // mkdirs returns false when the directory already exists, so success is judged by
	            // exists and isDirectory rather than by this result.
	            status = dir.mkdirs();
	            if (!dir.exists()) {
	                return;
	            }
	            
	            status = dir.isDirectory();
	            if (!status) {
	                return;
	            }
	            
	            File directory = new File(dir, "hwp_images_at_" + time_stamp);
	            printPathDir = directory.getAbsolutePath();
	            
	            // A leftover directory with the same stamp is removed. If removal fails, the new
	            // directory is nested inside it as fallback_<name>.
	            directory = new File(printPathDir);
	            if (directory.exists()) {
	                if (!rm(directory)) {
	                    printPathDir = new File(printPathDir, "fallback_" + directory.getName()).getAbsolutePath();
	                }
	            }
	            
	            status = new File(printPathDir).mkdirs();
	            status = new File(printPathDir).exists();
	            if (!status) {
	                Log.d("print", "Create Dir Error!~");
	                return;
	            }
		 }
		 
		// Reached only after the output directory exists; every earlier failure returns without
		// showing anything.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Linear scan from the last element. It returns true on the first match and false for an empty
	 * array.
	 */
	protected static boolean contains(char[] array, char value)
	{
		int index = array.length - 1;
		while (index >= 0)
		{
			if (array[index] == value)
			{
				return true;
			}
			index--;
		}
		return false;
	}

	@Override
	public void getControls()
	{
		rangeAllRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PRINT_BASE_IDC_PRINT_RANGE_ALL}");
		currentPageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PRINT_BASE_IDC_PRINT_RANGE_CURRENT_PAGE}");
		rangeCustomRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_PRINT_BASE_IDC_PRINT_RANGE_CUSTOM}");
		rangePageEdit = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_PRINT_BASE_IDC_STATIC}");
		// A text input type is used, and the filter below limits what can be entered to digits,
		// comma and dash.
		rangePageEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// 숫자, 쉼표, 대시만 입력을 허용한다.
		InputFilter filter = new InputFilter()
		{

			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
					int dend)
			{
				// A SpannableStringBuilder is edited in place. Deleting from the end backwards
				// keeps the indices still to be visited valid.
				if (source instanceof SpannableStringBuilder)
				{
					SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
					for (int i = end - 1; i >= start; i--)
					{
						char currentChar = source.charAt(i);
						if (!contains("0123456789,-".toCharArray(), currentChar))
						{
							sourceAsSpannableBuilder.delete(i, i + 1);
						}
					}
					return source;
				}
				else
				{
					// spannableIndex counts the rejected characters, so end - spannableIndex
					// bounds the span copy to the length of the shorter result.
					StringBuilder filteredStringBuilder = new StringBuilder(end - start);
					boolean isKeepOriginal = true;
					int spannableIndex = 0;
					for (int i = start; i < end; i++)
					{
						char currentChar = source.charAt(i);
						if (contains("0123456789,-".toCharArray(), currentChar))
						{
							filteredStringBuilder.append(currentChar);
						}
						else
						{
							isKeepOriginal = false;
							spannableIndex++;
						}
					}
					// 전부 남겨야 되는 경우에는 null을 반환하여 원본을 유지한다.
					if (isKeepOriginal)
					{
						return null;
					}
					else
					{
						if (source instanceof Spanned)
						{
							SpannableString filteredSpannableString = new SpannableString(
									filteredStringBuilder);
							TextUtils.copySpansFrom((Spanned) source, start, end - spannableIndex, null,
									filteredSpannableString, 0);
							return filteredSpannableString;
						}
						else
						{
							return filteredStringBuilder;
						}
					}
				}
			}
		};
		// Replaces any filters already set on the edit with this one.
		rangePageEdit.setFilters(new InputFilter[] { filter });

		okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PRINT_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PRINT_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener()
	{
		// The three listeners act as one radio group: the one that becomes checked unchecks the
		// other two, and only the custom choice enables the page edit.
		rangeAllRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (rangeAllRadio.getControlChecked())
				{
					rangePageEdit.setControlEnabled(false);
					currentPageRadio.setControlChecked(false);
					rangeCustomRadio.setControlChecked(false);
				}
			}
		});

		currentPageRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (currentPageRadio.getControlChecked())
				{
					rangePageEdit.setControlEnabled(false);
					rangeAllRadio.setControlChecked(false);
					rangeCustomRadio.setControlChecked(false);
				}
			}
		});

		rangeCustomRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (rangeCustomRadio.getControlChecked())
				{
					rangePageEdit.setControlEnabled(true);
					rangeAllRadio.setControlChecked(false);
					currentPageRadio.setControlChecked(false);
				}
			}
		});

		/**
		 * 확인 버튼을 클릭하는 경우 이곳에서 수행한다.
		 */
		okBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// False only for an invalid custom range. The dialog then stays open with the edit
				// text selected for correction.
				boolean isSet = setPrintType();
				if (!isSet)
				{
					return;
				}
				
				// A build resource flag chooses the printer path ahead of the installed-package
				// check below.
				final boolean visiblePrintingToToast = actor.mActivity.getResources().getBoolean(R.bool.hwp_build_config_samsung_printer);
				
				setPrintMethod();
				// The list is empty when the document reports zero pages or no radio is checked.
				// Nothing is printed then, but the dialog still closes.
				if (mPrintRange.size() > 0)
				{
					set.setInt(16458, 9, 0);
					set.setInt(16385, 9, printRange);
					// The typed range text is stored in set only for the custom code 4.
					if (printRange == 4)
					{
						set.setString(16386, rangePageEdit.getEditText());
					}
					
					
					// Posting to a Handler on the current thread's looper defers printing until
					// after this click returns and the dialog below is dismissed.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							
							// Order of choice: the build flag first, then startDOMPPrint when
							// checkPrint finds the package installed and enabled, otherwise the
							// activity prints directly using printPathDir.
							if (visiblePrintingToToast) {
								
								actor.mActivity.PrintBySamsungPrinter(mPrintRange, set); 
							}
							else
								if (checkPrint(actor.mActivity)) {
									startDOMPPrint(actor.mActivity);
								} 
							else {
								actor.mActivity.PrintBySamsung(mPrintRange, printPathDir, set); 
							}
						}
						
					});
					
					
					
				}
				dialog.dismiss();
				DialogUtil.hideKeypad(context, rangePageEdit);
			}
		});
		/**
		 * 취소 버튼을 클릭하는 경우 이곳에서 수행한다.
		 */
		cancelBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Cancel releases the actor before closing; the OK path does not call release
				// here.
				actor.release();
				dialog.dismiss();
				DialogUtil.hideKeypad(context, rangePageEdit);
			}
		});
	}

	@Override
	public void init()
	{
		context = actor.getContext();
		// set holds the actor's default parameters, which the OK handler fills with the range
		// values.
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_print_dlg.xml"));
	}

	/**
	 * 선택된 라디오 버튼에 따라 인쇄 범위를 계산하여 설정한다.
	 * 
	 * @return 인쇄 범위 설정의 성공 여부이다.
	 */
	private boolean setPrintType()
	{
		HwpView view = actor.mActivity.getHwpView();
		// Page info is refreshed so the page counts read below match the current layout.
		view.updatePageInfo();
		int curr_page = 1;
		int total_page = 0;
		mPrintRange = new ArrayList<Integer>();
		if (rangeAllRadio.getControlChecked())
		{
			// Example: a 3-page document gives [1, 2, 3].
			total_page = view.getNumberOfPages();
			for (int i = 1; i <= total_page; i++)
			{
				mPrintRange.add(i);
			}
			printType = PRINT_TYPE.TOTAL;
			printRange = 6;
		}
		else if (currentPageRadio.getControlChecked())
		{
			curr_page = view.getCurrentPage();
			mPrintRange.add(curr_page);
			printType = PRINT_TYPE.CURRENT;
			printRange = 1;
		}
		else if (rangeCustomRadio.getControlChecked())
		{
			String range = rangePageEdit.getEditText();
			inputRange = range;
			// On failure mPrintRange may keep a partial list. The next OK replaces it with a new
			// list.
			if (!parseRangeStr(mPrintRange, inputRange))
			{ // 유효하지 않을 경우
				String msg = actor.mActivity.getResources().getString(R.string.IDS_INVALID_PRINT_RANGE_STRING);
				actor.mActivity.showAlertToast(msg);
				rangePageEdit.selectAll();
				rangePageEdit.setKeyboardFocus(true);
				return false;
			}
			printType = PRINT_TYPE.RANGE;
			printRange = 4;
		}
		return true;
	}

	/**
	 * Example with 10 pages: "5-3,8" gives [3, 4, 5, 8]. Reversed bounds are swapped. Text splits
	 * only at the first dash, so "1-2-3" fails to parse. An empty field yields one empty token,
	 * which fails parseInt and returns false.
	 */
	private boolean parseRangeStr(ArrayList<Integer> rangeArray, String rangeText)
	{
		String[] splitedByComma = rangeText.split(",");
		for (String eachRange : splitedByComma)
		{
			if (eachRange.contains("-"))
			{
				int indexOfDash = eachRange.indexOf("-");
				String firstTokenStr = eachRange.substring(0, indexOfDash);
				String secondTokenStr = eachRange.substring(indexOfDash + 1, eachRange.length());
				int firstToken, secondToken;
				try
				{
					firstToken = Integer.parseInt(firstTokenStr);
					secondToken = Integer.parseInt(secondTokenStr);
					
					// first > second 일 때 swap시킨다.
					if (firstToken > secondToken)
					{
						int temp = firstToken;
						firstToken = secondToken;
						secondToken = temp;
					}
					
					// The upper bound is checked here before the loop fills the list. Lower bounds
					// and single pages are checked only after sorting.
					if (secondToken > actor.mActivity.getHwpView().getNumberOfPages())
					{
						return false;
					}
					
					while (firstToken <= secondToken)
					{
						rangeArray.add(firstToken);
						firstToken++;
					}
				}
				catch (NumberFormatException e)
				{
					return false;
				}
			}
			else
			{
				int page;
				try
				{
					page = Integer.parseInt(eachRange);
					rangeArray.add(page);
				}
				catch (NumberFormatException e)
				{
					return false;
				}
			}
		}
		
		if (rangeArray.isEmpty())
		{
			return false;
		}
		
		// 오름차순 정렬
		Collections.sort(rangeArray);
		
		// Validate Range
		HwpView view = actor.mActivity.getHwpView();
		// Example: "0,2" gives [0, 2] and is rejected because page 0 is not positive.
		if (rangeArray.get(0) <= 0 || rangeArray.get(rangeArray.size() - 1) > view.getNumberOfPages())
		{
			// It's invalid range
			return false;
		}
		return true;
	}

	private void setPrintMethod()
	{
	}
	
	/**
	 * Send Print Parameter to DOMP
	 * param actor : activity that launches the printer settings
	 * */
	private void startDOMPPrint(HwpApcActivity actor) {
		final String ACTION_CHOOSE_PRINTER_AND_SETTINGS
		= "com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS";
		final String CATEGORY_DOM = "com.directoffice.android.intent.action";

		Intent intent = new Intent(ACTION_CHOOSE_PRINTER_AND_SETTINGS);
		intent.addCategory(CATEGORY_DOM);

		List<ResolveInfo> candidates = actor
				.getApplicationContext()
				.getPackageManager()
				.queryIntentActivities(
						intent,
						PackageManager.GET_INTENT_FILTERS);

		if (candidates.size() == 0) {
			intent.removeCategory(CATEGORY_DOM);
		}

		intent.putExtra("com.directoffice.android.intent.extra.DELETE_FILES", true);

		int curr_page = actor.getHwpView().getCurrentPage();
		// Clamps the current page to at least 1.
		if (curr_page <= 1) {
			curr_page = 1;
		}

		actor.mPrintRange = mPrintRange;
		actor.mPrintPathDir = printPathDir;
		
		switch (printType) {
		case TOTAL:
			intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_ALL_OPTION);
			break;
		case RANGE:
			intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
			intent.putExtra(PRINT_PAGE_NUM_OPTION, inputRange);
			break;
		// Covers CURRENT: the current page is sent as the page_num string.
		default:
			intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
			intent.putExtra(PRINT_PAGE_NUM_OPTION, Integer.valueOf(curr_page).toString());
			break;
		}

		intent.putExtra(CALLER_MODULE_INDEX, CALLER_MODULE_HANWORD);
		intent.putExtra(IS_CALLER_MODULE_EDITOR, true);

		actor.startActivityForResult(intent,16390);
	}
	
	/**
	 * True only when the package is installed and its application is enabled.
	 * NameNotFoundException yields false.
	 */
	private boolean checkPrint(HwpApcActivity activity) {
		try {
			PackageInfo pi = activity.getPackageManager().getPackageInfo("com.lordedor.mobileprint", 0);
			return pi.applicationInfo.enabled;
		} catch (PackageManager.NameNotFoundException ex) {
		}
		
		return false;
	}
	
	/**
	 * Deletes recursively, returning true when the directory is already gone. Otherwise the result
	 * is whether the top directory itself was deleted, which fails if any entry below it remains.
	 */
	private boolean rm(File dir)
	{
	      if (!dir.exists()) {
	          return true;
	      }

	      File[] entries = dir.listFiles();
	      for (File entry : entries) {
	          if(entry.isDirectory())
	          {
	              rm(entry);
	          }
	          else
	          {
	              if (!entry.delete()) {
	                  entry.deleteOnExit();
	              }
	          }

	      }

	      boolean status = dir.delete();
	      if (status) {
	    	  dir.deleteOnExit();
	      }
	      return status;
	  }
}
