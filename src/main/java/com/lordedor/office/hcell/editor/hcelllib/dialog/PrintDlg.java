/*
 * Collects page-range and sheet-target choices from a print dialog, writes them into the shared
 * option set `set`, and starts printing by one of three routes. On OK, makePrintFolderPath first
 * fixes strOutPath. The range and target radios then fill both the option set and the extras of a
 * printer-chooser Intent, and CheckPrintableRange can stop the click before anything is sent. On
 * devices passing ActivityUtil's vendor check, at API level KITKAT or lower and with the
 * mobile-print package installed, output is an SVG sent to the chooser activity when checkPrint
 * reports DOMP_ENABLE, or a PNG rendered through Print otherwise. Every other device prints a PDF
 * through HCellPrintAdapter.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintDlg extends HclDialog {
    /**
     * Results of checkPrint; only DOMP_ENABLE selects the SVG route, and the other two both lead
     * to the PNG route.
     */
    protected static final int DOMP_DISABLE = 0;
    protected static final int DOMP_ENABLE = 1;
    protected static final int DOMP_NOT_INSTALL = 2;
    /**
     * Output directory chosen by makePrintFolderPath on each OK click, then read by the SVG and
     * PNG routes and by the posted Print runnable.
     */
    private String strOutPath;
    private String image_name = "MobilePrint.png";
    private String svg_name = "MobilePrint.svg";
    private String pdf_name = "MobilePrint.pdf";

    /**
     * Resolution given to the PNG route; setDPI replaces the 300 default.
     */
    private int image_dpi = 300;


	public static final int HCL_PR_DEVICE_IMAGE = 2;
	public static final int HNCDR_FMT_PNG = 3;
	public static final int HCL_PR_WHAT_SELECTRANGE = 1;
	public static final int HCL_PR_WHAT_SELECTSHEET = 3;
	public static final int HCL_PR_WHAT_CURRENTSHEET = 2;
	public static final int HCL_PR_RANGE_CUSTOM = 1;
	public static final int HCL_PR_DEVICE_CAIRO_PDF = 5;
	public static final int HCL_PR_DEVICE_CAIRO_SVG = 6;
     public static final int HCL_PR_WHAT_ALLSHEET = 0;
     public static final int HCL_PR_RANGE_ALL = 0;
	public static final int HCELL_PRINT_IMAGE_DEFAULT_DEPTH = 24;

	/**
	 * Keys and values placed as extras on the printer-chooser Intent.
	 */
	public String PRINT_PAGE_RANGE_OPTION                  = "range_type_key";
	public String PRINT_RANGE_TYPE_VALUE_ALL_OPTION        = "range_type_value_all";
	public String PRINT_RANGE_TYPE_VALUE_PAGES_OPTION      = "range_type_value_pages";
	public String PRINT_PAGE_NUM_OPTION                    = "page_num";
	public String PRINT_ORIENTATION_OPTION				   = "orientation";
	public String PRINT_COLOUR_OPTION					   = "colour";
	public String PRINT_PAPER_SIZE_OPTION				   = "paper_size";

	public String CALLER_MODULE_INDEX			   		   = "quotcaller_module_index";
	public String IS_CALLER_MODULE_EDITOR			   	   = "quotis_caller_editor";

	Radio printRangeAll;
	Radio printRangeCustom;
	Spin startPage;
	Spin endPage;
	Radio printTargetAll;
	Radio printTargetCurrentRange;
	Radio printTargetCurrentSheet;
	Radio printTargetRangeSheet;
	Check printHiddenSheet;
	DialogButton ok;
	DialogButton cancel;

	@Override
	public void show() {
		// Controls are reset on every show, so choices from an earlier opening are not kept; this
		// needs getControls to have filled the fields.
		initControl();
		if (dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

    public void setDPI(int dpi) {
        image_dpi = dpi;
    }

	/**
	 * Defaults are all pages with both page spinners disabled and the current sheet as target. The
	 * hidden-sheet check starts disabled because the all-sheets target is not selected.
	 */
	private void initControl() {
		printRangeAll.setControlChecked(true);
		startPage.setEnabled(false);
		endPage.setEnabled(false);
		printTargetCurrentSheet.setControlChecked(true);
		printHiddenSheet.setControlEnabled(false);
	}

	@Override
	public void getControls() {
		ok = ((DialogButton)findById("{IDC_Ok}"));
		cancel = ((DialogButton)findById("{IDC_Cancel}"));
		printRangeAll = ((Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_RANGE_ALL}"));
		printRangeCustom = ((Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_RANGE_CUSTOM}"));
		startPage = ((Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_START_PAGE}"));
		endPage = ((Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_END_PAGE}"));
		printTargetAll = ((Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_TARGET_ALL}"));
		printTargetCurrentRange = ((Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_TARGET_CURRENT_RANGE}"));
		printTargetCurrentSheet = ((Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_TARGET_CURRENT_SHEET}"));
		printTargetRangeSheet = ((Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_TARGET_RANGE_SHEET}"));
		printHiddenSheet = ((Check) findById("{HCell___HclActionBase___ActionBase___IDD_PRINT_BASE_IDC_PRINT_HIDDEN_SHEET}"));
	}

	@Override
	public void addListener() {
		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without an HCell frame activity the click does nothing and the dialog stays
					// open.
					HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();
					if (cell == null)
						return;
					Intent intent = new Intent("com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS");
					intent.addCategory("com.directoffice.android.intent.action");
					// If no activity resolves the intent with the extra category (flag value 32),
					// the category is removed so the action alone is matched.
					if(cell.getApplicationContext().getPackageManager().queryIntentActivities(intent,32).size()==0){
						intent.removeCategory("com.directoffice.android.intent.action");
					}
					intent.putExtra("com.directoffice.android.intent.extra.DELETE_FILES", true);

	        		// Must run before the SVG and PNG routes below, which both build paths from
	        		// strOutPath.
	        		makePrintFolderPath();

	        		set.setInt (16392, 6, 1);
	        		set.setInt (16393, 6, 1);

	        		intent.putExtra(PRINT_PAPER_SIZE_OPTION, (short) 9);
	        		intent.putExtra(PRINT_ORIENTATION_OPTION, cell.mHclViewLayout.doc.getPageDirection());
	        		intent.putExtra(CALLER_MODULE_INDEX, 1);
	        		intent.putExtra(IS_CALLER_MODULE_EDITOR, true);

					if(printRangeAll.getControlChecked()){
						set.setInt(16388, 6, HCL_PR_RANGE_ALL);
                        intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_ALL_OPTION);
					}else{
						int startValue = (int)startPage.getCur();
						int endValue = (int)endPage.getCur();
						// A reversed range is swapped: start 7 and end 3 become pages 3 to 7, and
						// the page extra is "3-7".
						if (startValue > endValue) {
							int temp = endValue;
							endValue = startValue;
							startValue = temp;
						}

						set.setInt(16388, 6, HCL_PR_RANGE_CUSTOM);
						set.setInt(16390, 6, startValue);
						set.setInt(16391, 6, endValue);
						intent.putExtra (PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
						intent.putExtra(PRINT_PAGE_NUM_OPTION, startValue+"-"+endValue);
					}

					if(printTargetAll.getControlChecked()){
						set.setInt(16389, 6, HCL_PR_WHAT_ALLSHEET);
						// The hidden-sheet flag is written only for the all-sheets target;
						// getControlChecked() returning 1 means checked.
						set.setInt(16436, 6, (printHiddenSheet.getControlChecked()==1) ? 1 : 0);
					}else if(printTargetCurrentRange.getControlChecked()){
						set.setInt(16389, 6, HCL_PR_WHAT_SELECTRANGE);

					}else if(printTargetCurrentSheet.getControlChecked()){
						set.setInt(16389, 6, HCL_PR_WHAT_CURRENTSHEET);

					}else{
						set.setInt(16389, 6, HCL_PR_WHAT_SELECTSHEET);
					}

					// isRange is true only for the all-sheets target. If CheckPrintableRange
					// rejects the choice, the handler returns and the dialog stays open.
					boolean isRange = (set.getInt (16389) == HCL_PR_WHAT_ALLSHEET)? true : false;
					boolean check = cell.mHclViewLayout.view.CheckPrintableRange (isRange);
					if (!check) {
						return;
					}


					// All three conditions must hold (vendor device, API level KITKAT or lower,
					// that package installed); otherwise the PDF route in the else branch runs.
					if (ActivityUtil.isSamsungDevice() &&
							android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT &&
							AppUtils.isPackageInstalled (cell, "com.sec.android.app.mobileprint") ) {

						// SVG route: initPrint prepares output under strOutPath, then the chooser
						// activity starts with request code 24628 and the intent built above.
						if( checkPrint (cell) == DOMP_ENABLE ){
						    String strFileName;

                            strFileName = strOutPath + "/" + svg_name;
							set.setInt (16420, 6, HCL_PR_DEVICE_CAIRO_SVG);
							set.setString (16401, strFileName);
							cell.initPrint(set, new File(strOutPath));

					        cell.startActivityForResult (intent, 24628);
						}
						else {
							// Disabled or not-installed companion: pages are rendered as PNG at
							// image_dpi with HCELL_PRINT_IMAGE_DEFAULT_DEPTH into strOutPath.
							String strFileName = strOutPath + "/" + image_name;

							set.setInt (16420, 6, HCL_PR_DEVICE_IMAGE);
							set.setInt (16641, 6, HNCDR_FMT_PNG);
							set.setString (16642, strFileName);
							set.setInt (16643, 6, HCELL_PRINT_IMAGE_DEFAULT_DEPTH);
							set.setInt (16644, 7, image_dpi);


							// Posted to the current thread's looper, so Print runs only after this
							// click handler returns, which means after the dismiss below.
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									if (cell != null) {
										cell.Print(set, new File(strOutPath), null);
									}
								}
							});
						}
					}
					else{
						String fileNameWithoutExt;

						// The print job name is the title with only its last extension removed:
						// "a.b.xlsx" becomes "a.b", and a title without a dot is used as it is.
						String fileName = cell.mHclViewLayout.doc.getDocTitle();
						if (fileName.contains(".")) {
							fileNameWithoutExt = fileName.substring(0, fileName.lastIndexOf("."));
						} else {
							fileNameWithoutExt = fileName;
						}

						set.setInt (16420, 6, HCL_PR_DEVICE_CAIRO_PDF);
						HCellPrintAdapter adapter = new HCellPrintAdapter(context, set);
						adapter.print(fileNameWithoutExt);
					}

					// Reached once any route has started; the early returns above leave the dialog
					// open.
					if (dialog != null)
						dialog.dismiss();
				}
			});

		}
		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}

		if (printRangeAll != null) {
			printRangeAll.setContainerType(Attribute.ContainerType.Dialog);
			printRangeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Only the checked transition acts here; the spinners are re-enabled by the
					// custom-range radio's own listener.
					if (isChecked) {
						startPage.setEnabled(false);
						endPage.setEnabled(false);
					}
				}
			});
		}
		if (printRangeCustom != null) {
			printRangeCustom.setContainerType(Attribute.ContainerType.Dialog);
			printRangeCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						startPage.setEnabled(true);
						endPage.setEnabled(true);
					}
				}
			});
		}

		if (printTargetAll != null) {
			printTargetAll.setContainerType(Attribute.ContainerType.Dialog);
			printTargetAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The hidden-sheet check is enabled only while all sheets is selected and the
					// document reports at least one hidden sheet; a missing activity disables it.
					HCell cell = (HCell) FrameEngine.getInstance().getFrameActivity();
					if (cell == null) {
                        printHiddenSheet.setControlEnabled(false);
						return;
					}
					HclDoc doc = cell.mHclViewLayout.doc;
					int hiddenCount = doc.nativeGetHiddenSheets(doc.handle);
					if (isChecked && hiddenCount > 0) {
                        printHiddenSheet.setControlEnabled(true);
					} else {
                        printHiddenSheet.setControlEnabled(false);
					}
				}
			});
		}
	}

    /**
     * Recursively deletes f and its contents. It returns true when f does not exist, otherwise the
     * result of deleting f itself. Files that fail to delete are queued with deleteOnExit. A child
     * directory left non-empty makes the delete of f return false, which makePrintFolderPath uses
     * to switch to a fallback path.
     */
    public boolean rm(File f)  {
        if (!f.exists())
            return true;

        File[] children = f.listFiles();
        for (File child : children) {
            if (child.isDirectory()) {
                rm(child);
            } else {
                if (!child.delete()) {
                    child.deleteOnExit();
                }
            }
        }
        boolean temp = f.delete();
        if (temp) {
            f.deleteOnExit();
        }
        return temp;
    }

	@Override
	public void init() {
		// `set`, the actor's default option set, is the object the OK handler fills and every
		// print route reads.
		this.context = actor.getContext();
		set = actor.getDefault();
		int rawId;
        // Phone skins load their own dialog layout.
        if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
            rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "p_hcell_print_page_dlg.xml");
        }
        else {
            rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_print_page_dlg.xml");
        }
		this.dialog = Loader.getInstance().loadDialog(context, rawId);
	}

    /**
     * Classifies the companion print package: not found gives DOMP_NOT_INSTALL, installed but
     * disabled gives DOMP_DISABLE, otherwise DOMP_ENABLE.
     */
    private int checkPrint(HCell cell) {
        try {
            PackageInfo pinfo = cell.getPackageManager().getPackageInfo("com.lordedor.mobileprint", 0);
            if (!pinfo.applicationInfo.enabled) {
                return DOMP_DISABLE;
            }
        }catch(PackageManager.NameNotFoundException ex) {
            return DOMP_NOT_INSTALL;
        }
        return DOMP_ENABLE;
    }

	/**
	 * Creates a fresh timestamped output directory and stores its absolute path in strOutPath.
	 */
	private void makePrintFolderPath() {

        HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
        // Mounted storage uses the external cache directory. The external files directory is tried
        // when that is null, unless storage is mounted read-only.
        boolean gotsd = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        boolean onlysd= Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);

        File externalStorageState = null;
        if (gotsd) {
            externalStorageState = frameActivity.getExternalCacheDir();
        }
        if (externalStorageState == null && !onlysd) {
            externalStorageState = frameActivity.getExternalFilesDir(null);
        }

        // Timestamp with one-second resolution, giving a folder such as "hcell_viewer_images_at_"
        // followed by 14 digits.
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateNow = sdfNow.format(new Date());

        File rootDir = new File(externalStorageState, "MobilePrint");
        // A plain file named MobilePrint blocks the directory; if it cannot be deleted, a sibling
        // root with the timestamp suffix is used instead.
        if (rootDir.exists() && rootDir.isFile()) {
            boolean deleted = rootDir.delete();
            if (!deleted) {
                rootDir = new File(externalStorageState, "MobilePrint_" + dateNow);
            }
        }
        rootDir.mkdirs();
        rootDir.exists(); // return boolean
        rootDir.isDirectory(); // boolean

        String fileName = "hcell_viewer_images_at_" + dateNow;
        File tempDir = new File(rootDir, fileName);

        strOutPath = tempDir.getAbsolutePath();
        File outDir = new File(strOutPath);
        // Two clicks within the same second map to the same folder, so old contents are removed.
        // If removal fails, output moves into a "fallback_" subfolder inside it.
        if (outDir.exists()) {
            boolean succeed = rm(outDir);
            if (!succeed) {
                outDir = new File(strOutPath, "fallback_" + outDir.getName());
                strOutPath = outDir.getAbsolutePath();
            }
        }
        File newDir = new File(strOutPath);
        newDir.mkdirs();
	}

}
