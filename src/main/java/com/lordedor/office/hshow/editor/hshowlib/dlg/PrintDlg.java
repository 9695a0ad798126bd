/*
 * Builds and runs the slide-show print dialog: show() prepares an output folder, loads the
 * skin-specific dialog layout, binds its controls and fills them from the actor's default
 * parameter set. The OK handler checks the page range and writes the choices back into the nested
 * item set under key 512. It then sends the job down one of three paths: the platform print
 * service when KitKat printing is set, an external print app by intent when that package is
 * installed and enabled, or the activity's own print() into the prepared folder. The fields shared
 * across these callbacks (range mode, range text, output path, print-app flags and the parameter
 * set) are written by show() and the OK handler before any print path reads them. setKitKatPrint
 * must be called before show() to take effect.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Dialog.IDialogListener;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder.OnButtonClickListener;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.common.utils.MarketUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * A dialog object that keeps state between show() and its callbacks. The range radios use this
 * class as their click listener, so onClick keeps them mutually exclusive by hand.
 */
public class PrintDlg extends HslDialog implements OnClickListener
{
    /**
     * Full path of the single print output file (folder plus "/MobilePrint" plus ".svg" or
     * ".png"). It is left empty in KitKat mode, and it is written into the print item set on OK.
     */
    private String              printPath;
    public static final String  PRINT_FILE_NAME                = "/MobilePrint";
    public static final String  PRINT_FILE_PNG_EXT             = ".png";
    public static final String  PRINT_FILE_SVG_EXT             = ".svg";
    /**
     * Static, so it is shared by every instance. It is set to the SVG or PNG extension just before
     * a print path starts, to match the route actually taken.
     */
    public static String        PRINT_FILE_EXT;
    private Radio rangeAllRadio;
    private Radio rangeToRadio;
    private Radio rangeFromRadio;
    private Radio    rangeCurrentRadio;
    private Radio    rangePageRadio;
    private Edit        rangePageEdit;
    
    private Radio targetSlideRadio;
    private Radio targetHandoutRadio;
    private Radio targetNoteRadio;
    /**
     * Only setKitKatPrint changes this flag. When it is true, show() skips all folder setup and OK
     * hands the job to printByGoogle.
     */
    private boolean            mIsKitKatPrint                 = false;    
    private static final String MOBILE_PRINT_PACKAGE          = "com.lordedor.mobileprint"; 
    private static final String CATEGORY                      = "com.directoffice.android.intent.action";
    private static final String CHOOSE_PRINTER_AND_SETTINGS   = "com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS";
    private static final String DELETE_FILES                  = "com.directoffice.android.intent.extra.DELETE_FILES";
    private static final String PRINT_PAGE_NUM_OPTION         = "page_num";
    private static final String PRINT_RANGE_TYPE_VALUE_ALL_OPTION = "range_type_value_all";
    private static final String IS_CALLER_MODULE_EDITOR       = "quotis_caller_editor";
    private static final String CALLER_MODULE_INDEX           = "quotcaller_module_index";
    private static final String PRINT_RANGE_TYPE_VALUE_PAGES_OPTION = "range_type_value_pages";
    private static final String PRINT_PAGE_RANGE_OPTION       = "range_type_key"; 
    private static final String PRINT_ORIENTATION_OPTION      = "orientation";
    private static final String PRINT_PAPER_SIZE_OPTION       = "paper_size";
    /**
     * True when the external print package is installed, as found by the package lookup in show().
     * checkEnableLordedorPrint reads it, so it must be set first.
     */
    private boolean             isDompPrint                    = false;
    /**
     * True only when the external print package is installed and its application is enabled. Both
     * this flag and isDompPrint must be true for the intent-based print path.
     */
    private boolean             isEnableDompPrint              = false;
    /**
     * Parameter set shared by show(), the OK handler, startDOMPPrint and the activity. show()
     * loads it from actor.getDefault() before the dialog appears.
     */
    private HncParameterSet     mSet = null;

    /**
     * Folder that receives the rendered pages. For the external app it is also handed to the
     * activity as printDlgPathDir.
     */
    private String              strOutPath;
    /**
     * Range mode chosen on OK: 0 all, 1 current, 2 from current, 3 up to current, 4 typed pages.
     * startDOMPPrint maps it to intent extras.
     */
    private int                 nPrintRange;
    /**
     * Page list typed by the user. It is reset to empty on every OK and only filled in mode 4.
     */
    private String              strPrintRange;
    
    /**
     * Kept only so the store check started by showAlertPrint stays referenced while it runs.
     */
    private MobilePrintCheckTask printTask                         = null;
    /**
     * Read from item 528 of the print item set in show(). It picks which image family
     * setHandoutImage uses for the handout preview.
     */
    private boolean             isPageHorz                     = false; 

    /**
     * Checks in the background whether the print app's store listing reports a result other than
     * 0. On the UI thread it then opens the listing with a store URI.
     */
    final class MobilePrintCheckTask extends AsyncTask
    {
        private Context context;
        
        protected MobilePrintCheckTask(Context context)
        {
            this.context = context;
        }
        
        /**
         *  백그라운드 작업을 처리하는 메소드(메인, UI쓰레드가 아닌 다른 쓰레드)
         */
        @Override
        protected Object doInBackground(Object[] params)
        {
            return queryPrintAvailability();
        }
        
        /**
         *  백그라운드 작업이 끝나면 실행 됨. 
         *  그리고 UI 쓰레드임. 
         */
        @Override
        protected void onPostExecute(Object result)
        {
            // The result is always an Integer, because queryPrintAvailability returns one and
            // falls back to 0 when the check throws.
            int printAvail = (Integer) result;
            if(printAvail != 0) 
            {
                Intent intent = new Intent();
                // The URI carries the print package name, so the store opens that package's page.
                // The flags let it start from a non-activity context.
                intent.setData(Uri.parse("samsungapps://ProductDetal/" + MOBILE_PRINT_PACKAGE));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                context.startActivity(intent);
            }
        }
        
        /**
         * Runs on the worker thread. Any I/O or XML parsing failure is printed and treated as 0,
         * so onPostExecute then does nothing.
         */
        private Integer queryPrintAvailability() 
        {
            int printAvail = 0;      
            try {
                printAvail = MarketUtil.checkStoreProduct(context, MOBILE_PRINT_PACKAGE, "1");
                
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
                       

            return printAvail;
        }
    }


    /**
     * Shows the print dialog. It returns silently when there is no frame activity, when no
     * writable external folder can be made, or when the layout fails to load, and in those cases
     * no dialog appears.
     */
    @Override
    public void show(final HslDlgActor actor)
    {
        final Context context = actor.getContext();
        // The same frame activity is used later by the OK handler for the page count, so its null
        // check here also guards that handler.
        final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
        
        if(null == frameActivity) {
            return;
        }
        // In KitKat mode the platform print service is used, so no output folder is prepared and
        // both paths stay empty.
        if (mIsKitKatPrint) {
            isDompPrint = false;
            isEnableDompPrint = false;
            strOutPath = "";
            printPath = "";
        }        
        else if (!mIsKitKatPrint)
        {
            PackageInfo packageInfo = checkLordedorPrint(frameActivity);
            
            isDompPrint = packageInfo == null ? false : true;
            isEnableDompPrint = checkEnableLordedorPrint(packageInfo); 

            // External storage state is checked so the external cache folder is only asked for
            // when storage is mounted read-write.
            final boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            final boolean mountedReadOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);

            File cacheDir = null;
            if(mounted)
                cacheDir = frameActivity.getExternalCacheDir();
            
            // 혹시 cacheDir 를 구하지 못하면서 ReadOnly 인 경우도 막음
            if(cacheDir == null && mountedReadOnly) 
                return;
            
            // cache 디렉토리가 null 경우 files 디렉토리를 얻음 
            if(cacheDir == null) 
            {
                cacheDir = frameActivity.getExternalFilesDir(null);
            }

            // Neither the cache folder nor the files folder is available, so nothing can be
            // written and no dialog is shown.
            if(null == cacheDir) 
            {
                return;
            }
            
            // The timestamp, down to seconds, makes each run's page folder unique, for example
            // hshow_images_at_20240101093000. It also names the fallback root folder.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date now = new Date();
            String timeStamp = formatter.format(now);
                    
            // MobilePrint 생성...
            File printFileRootPath = new File(cacheDir, "MobilePrint");
            // isDir is true when a plain file, not a folder, already takes the name MobilePrint.
            // If that file cannot be deleted, a timestamped sibling folder is used instead.
            boolean isDir = printFileRootPath.exists() && printFileRootPath.isFile();
            if (isDir && !printFileRootPath.delete())
            {
                printFileRootPath = new File(cacheDir, "MobilePrint" + "_" + timeStamp);        	
            }
            // mkdirs has no effect when the folder already exists. The two checks below decide
            // whether the root is usable.
            printFileRootPath.mkdirs();
            
            if (!printFileRootPath.exists()) {
                return;
            }
            if (!printFileRootPath.isDirectory()) {
                return;
            }
            
            // Each print gets its own timestamped subfolder under the root. This keeps pages from
            // different runs apart.
            File fntCheckDirPath = new File(printFileRootPath, "hshow_images_at_" + timeStamp);
            strOutPath = fntCheckDirPath.getAbsolutePath();
    
            File outDir = new File(strOutPath);
            
            if (outDir.exists() == true) {  // 폴더가 이미 존재하면 지우고, 실패하면 다른 경로를 사용함
                // If the old folder cannot be fully removed, the output folder becomes a new
                // "fallback_" folder nested inside the existing one, and strOutPath is updated to
                // match.
                if( rm(outDir) == false )
                {
                    outDir = new File(strOutPath, "fallback_" + outDir.getName());
                    strOutPath = outDir.getAbsolutePath();
                }
            }
            // The page folder must exist before printing. If it cannot be made, the dialog is not
            // shown.
            File pageDirPath = new File(strOutPath);
            pageDirPath.mkdirs();
            
            if (!pageDirPath.exists()) {
                return;
            }
            // The extension follows package presence alone (isDompPrint), not the enabled flag.
            // SVG is used when the external app is installed, otherwise PNG.
            printPath = (strOutPath + PRINT_FILE_NAME + (isDompPrint ? PRINT_FILE_SVG_EXT : PRINT_FILE_PNG_EXT));
        }

        Skin RSkin = (Skin) FrameEngine.getInstance().getSkin();
        // The layout file is picked by skin type: PC UI, then phone UI, and the tablet layout
        // otherwise.
        String xmlPath = RSkin.isAPCUI() ? "hshow_print_page_dlg.xml" : RSkin.isPhoneUI() ? "p_hshow_print_page_dlg.xml" : "t_hshow_print_page_dlg.xml" ;
        
        // The layout path is turned into a raw resource id that the loader inflates into a Dialog.
        int printResId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, xmlPath);

        final Dialog dlg = (Dialog) Loader.getInstance().loadDialog(context, printResId);
        if(null == dlg) {
            return;
        }

        final Resources res = context.getResources();

        // Preview bitmaps for the handout layouts. Arrays named with a first part vert or hori
        // belong to one isPageHorz value. The 6-entry arrays cover all six paper-size entries, and
        // the 3-entry arrays cover only entries 3 to 5 for the vertical orientation.
        BitmapDrawable[] vertVert = new BitmapDrawable[3];
        vertVert[0] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_4_vert_vert);
        vertVert[1] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_6_vert_vert);
        vertVert[2] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_9_vert_vert);
        
        BitmapDrawable[] vertHori = new BitmapDrawable[6];
        vertHori[0] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_1_vert_horz);
        vertHori[1] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_2_vert_horz);
        vertHori[2] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_3_vert_horz);
        vertHori[3] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_4_vert_horz);
        vertHori[4] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_6_vert_horz);
        vertHori[5] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_9_vert_horz);
        
        BitmapDrawable[] horiVert = new BitmapDrawable[3];
        horiVert[0] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_4_horz_vert);
        horiVert[1] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_6_horz_vert);
        horiVert[2] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_9_horz_vert);
        
        BitmapDrawable[] horiHori = new BitmapDrawable[6];
        horiHori[0] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_1_horz_horz);
        horiHori[1] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_2_horz_horz);
        horiHori[2] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_3_horz_horz);
        horiHori[3] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_4_horz_horz);
        horiHori[4] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_6_horz_horz);
        horiHori[5] = (BitmapDrawable) res.getDrawable(R.drawable.dlg_print_handout_9_horz_horz);
        
        final Bitmap[] vertVertBit = new Bitmap[3];
        final Bitmap[] vertHoriBit = new Bitmap[6];
        final Bitmap[] horiVertBit = new Bitmap[3];
        final Bitmap[] horiHoriBit = new Bitmap[6];
        
        // Unwraps the drawables into plain bitmaps once, so the listeners below can swap previews
        // without touching resources again.
        for (int i = 0; i < 6; ++i) {
            vertHoriBit[i] = vertHori[i].getBitmap();
            horiHoriBit[i] = horiHori[i].getBitmap();
        }
        for (int i = 0; i < 3; ++i) {
            vertVertBit[i] = vertVert[i].getBitmap();
            horiVertBit[i] = horiVert[i].getBitmap();
        }
        
        // Each control is found by turning its resource-key string into an id. Each one is marked
        // as a dialog child before use.
        rangeAllRadio = (Radio) dlg.findById(
                
            FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_RANGE_ALL}"));
        rangeAllRadio.setContainerType(ContainerType.Dialog);
        rangeCurrentRadio = (Radio) dlg.findById(
           FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_RANGE_CURRENT}"));
        rangeCurrentRadio.setContainerType(ContainerType.Dialog);
        rangeFromRadio = (Radio) dlg.findById(
           FrameEngine.getInstance().getStringManager().getIdByString(context,
              "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_RANGE_FROM}"));
        rangeFromRadio.setContainerType(ContainerType.Dialog);
        rangeToRadio = (Radio) dlg.findById(
           FrameEngine.getInstance().getStringManager().getIdByString(context,
              "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_RANGE_TO}"));
        rangeToRadio.setContainerType(ContainerType.Dialog);
        String strRangePage = res.getString(R.string.
                 HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_RANGE_PAGE);
        String strExample = res.getString(
                R.string.HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_STATIC_4);
        rangePageRadio = (Radio) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                              "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_RANGE_PAGE}"));
        rangePageRadio.setContainerType(ContainerType.Dialog);
        
        // The page-range radio caption joins the label and the example text with two spaces
        // between them.
        rangePageRadio.setCaption(strRangePage + "  " + strExample);
        
        rangePageEdit = (Edit) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_STATIC_4}"));
        rangePageEdit.setContainerType(ContainerType.Dialog);
        
        targetSlideRadio = (Radio) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_TARGET_SLIDE}"));
        targetSlideRadio.setContainerType(ContainerType.Dialog);
        targetHandoutRadio = (Radio) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_TARGET_HANDOUT}"));
        targetHandoutRadio.setContainerType(ContainerType.Dialog);
        targetNoteRadio = (Radio) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_TARGET_NOTE}"));
        targetNoteRadio.setContainerType(ContainerType.Dialog);
        
        final Combo paperSizeCombo = (Combo) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_STATIC_P0}"));
        paperSizeCombo.setContainerType(ContainerType.Dialog);
        final Radio horzRadio = (Radio) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_HORZ}"));
        horzRadio.setContainerType(ContainerType.Dialog);
        final Radio vertRadio = (Radio) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context, 
                             "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_VERT}"));
        vertRadio.setContainerType(ContainerType.Dialog);
        final Label handoutLabel = (Label) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_STATIC_10}"));
        handoutLabel.setContainerType(ContainerType.Dialog);
        
        final Combo colorCombo = (Combo) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_COLOR}"));
        colorCombo.setContainerType(ContainerType.Dialog);
        final Check hiddenCheckBox = (Check) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context, 
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_HIDDEN}"));
        hiddenCheckBox.setContainerType(ContainerType.Dialog);
        final Check fitCheckBox = (Check) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_FIT}"));
        fitCheckBox.setContainerType(ContainerType.Dialog);
        final Check borderCheckBox = (Check) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_BORDER}"));
        borderCheckBox.setContainerType(ContainerType.Dialog);
        final Check memoCheckBox = (Check) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_MEMO}"));
        memoCheckBox.setContainerType(ContainerType.Dialog);
        final Check inkCheckBox = (Check) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context,
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_IDC_PRINT_INK}"));
        inkCheckBox.setContainerType(ContainerType.Dialog);
        
        final Button okButton = (Button) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context, 
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_PRINT_SHEET_IDOK}"));
        okButton.setContainerType(ContainerType.Dialog);
        final Button cancelButton = (Button) dlg.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context, 
                        "{HShow___HslAtlExtInt___HslAtlExtInt___IDD_PRINT_SHEET_IDCANCEL}"));
        cancelButton.setContainerType(ContainerType.Dialog);
        
        // The three target radios turn the paper-size combo and the orientation radios on only for
        // handouts. Each listener checks the radio's own state, so it acts only when that radio
        // becomes checked.
        targetSlideRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
             @Override  
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
                 if (targetSlideRadio.getControlChecked() == true) {
                     setEnableHandout(false, paperSizeCombo, horzRadio, vertRadio);
                 }
            }  
        });
       
        targetHandoutRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
            @Override  
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
                if (targetHandoutRadio.getControlChecked() == true) {
                    setEnableHandout(true, paperSizeCombo, horzRadio, vertRadio);
                    if (paperSizeCombo.getSelectedIndex() < 3) {
                        horzRadio.setControlEnabled(false);
                        vertRadio.setControlEnabled(false);
                    }
                }
           }  
        });
        
        targetNoteRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
            @Override  
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
                if (targetNoteRadio.getControlChecked() == true) {
                    setEnableHandout(false, paperSizeCombo, horzRadio, vertRadio);
                }
           }  
        });
       
        // All five range radios share onClick, which clears every range radio and checks only the
        // clicked one.
        rangeAllRadio.setOnClickListener(this);
        rangeCurrentRadio.setOnClickListener(this);
        rangeFromRadio.setOnClickListener(this);
        rangeToRadio.setOnClickListener(this);
        rangePageRadio.setOnClickListener(this);
        
        // 숫자, '-', ',' 만 입력 가능하도록 함
        InputFilter filter = new InputFilter() {
            // Keeps only digits, '-' and ','. For example, typing "1a-3" is stored as "1-3".
            public CharSequence filter(CharSequence source, int start,
                    int end, Spanned dest, int dstart, int dend) {
                boolean keepOriginal = true;
                // A SpannableStringBuilder source is edited in place. It is walked from the end so
                // deletions do not shift the indices still to be checked.
                if (source instanceof SpannableStringBuilder) {
                    SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
                    for (int i = end - 1; i >= start; i--) { 
                        char currentChar = source.charAt(i);
                        if (!((currentChar >= '0' && currentChar <= '9') ||
                              currentChar == '-' ||
                              currentChar == ',')) { 
                            sourceAsSpannableBuilder.delete(i, i+1);
                        }
                    }
                    return source;
                } else {
                    // Other sources are copied with only the allowed characters. removedCount
                    // records how many were dropped so the span copy can use the shorter length.
                    StringBuilder filteredStringBuilder = new StringBuilder(end - start);
                    int removedCount = 0;
                    for (int i = start; i < end; i++) { 
                        char currentChar = source.charAt(i);
                        if ((currentChar >= '0' && currentChar <= '9') ||
                            currentChar == '-' ||
                            currentChar == ',') {
                            filteredStringBuilder.append(currentChar);
                        } else {
                            removedCount++;
                            keepOriginal = false;
                        }
                    }
                    // Returning null tells the text field to accept the source unchanged, which
                    // happens when every character was allowed.
                    if (keepOriginal) {
                        return null;
                    } else {
                        if (source instanceof Spanned) {
                            SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                            // Spans from the original source are copied onto the filtered text so
                            // styling is kept on the shorter result.
                            TextUtils.copySpansFrom((Spanned) source, start, end - removedCount, null, filteredSpannableString, 0);
                            return filteredSpannableString;
                        } else {
                            return filteredStringBuilder;
                        }
                    }
                }
            }
        };
        rangePageEdit.setFilters(new InputFilter[]{filter});
        
        paperSizeCombo.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // Only entries 3 to 5 have both orientations, so the orientation radios are
                // enabled only for those entries.
                if (paperSizeCombo.getSelectedIndex() > 2) {
                    horzRadio.setControlEnabled(true);
                    vertRadio.setControlEnabled(true);
                }
                else {
                    horzRadio.setControlEnabled(false);
                    vertRadio.setControlEnabled(false);
                }
                // The paper-size combo and both orientation radios redraw the preview. Each change
                // picks the bitmap for the current entry and orientation.
                setHandoutImage(paperSizeCombo, handoutLabel, vertRadio,
                        horiVertBit, horiHoriBit, vertVertBit, vertHoriBit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }            
        });
        horzRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setHandoutImage(paperSizeCombo, handoutLabel, vertRadio,
                        horiVertBit, horiHoriBit, vertVertBit, vertHoriBit);
            }
        });
        vertRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setHandoutImage(paperSizeCombo, handoutLabel, vertRadio,
                        horiVertBit, horiHoriBit, vertVertBit, vertHoriBit);
            }
        });
        
        // On OK, reads every control, checks the typed page range, writes all values into the
        // print item set, closes the dialog and starts one of the print paths.
        okButton.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
              // The range fields are reset each time, so a page list from an earlier OK is not
              // sent with a non-page range mode.
              nPrintRange = 0;
              strPrintRange = "";
              int nPageCount = 0;
              
              // If no range radio is checked, nPrintRange stays 0, which means all pages.
              if (rangeCurrentRadio.getControlChecked() == true) {
                  nPrintRange = 1;
              } else if(rangeFromRadio.getControlChecked() == true) {
                  nPrintRange = 2;
              } else if(rangeToRadio.getControlChecked() == true) {
                  nPrintRange = 3;
              } else if(rangePageRadio.getControlChecked() == true) {
                  nPrintRange = 4;
                  // The page count is the upper bound for every number the user types in the page
                  // list.
                  nPageCount = frameActivity.getSlidePageCount();
                  strPrintRange = rangePageEdit.getEditText();

                  // For an empty list, a list starting with '-', or more than one '-' in the whole
                  // text, a warning is shown and the dialog stays open.
                  if( strPrintRange.isEmpty() == true) {
                      showMessageBox(context, res);
                      return;
                  }

                  if ( strPrintRange.startsWith("-") == true ) {
                      showMessageBox(context, res);
                      return;
                  } else {

                      // The '-' count covers the whole text, not each comma-separated part. For
                      // example "1-3,5" passes but "1-2,4-5" is rejected.
                      int check = 0;

                      for(int i = 0; i < strPrintRange.length(); i++) {
                          if(strPrintRange.charAt(i) == '-') {
                              check++;
                          }

                          if(check > 1) {
                              showMessageBox(context, res);
                              return;
                          }
                      }
                  }
                  
                  int num = -1;
                  // The text is split on ',' and then on '-'. StringTokenizer skips empty pieces,
                  // so "1,,3" checks only 1 and 3, and "3-" checks only 3.
                  StringTokenizer pageTokenizer = new StringTokenizer(strPrintRange, ",");
                  while (pageTokenizer.hasMoreElements()) {
                      StringTokenizer rangeToken = new StringTokenizer(pageTokenizer.nextToken(), "-");
                      while (rangeToken.hasMoreElements()) {
                          try { 
                              // A piece that is not a number becomes -1, so the range check below
                              // rejects it.
                              num = Integer.valueOf(rangeToken.nextToken().trim()); 
                          } catch(NumberFormatException nEx) { 
                              num = -1;
                          }
                          // Each number must be between 1 and the page count. For example, with 10
                          // slides "2-12" fails at 12.
                          if ((num <= 0) || (num > nPageCount))  {
                              showMessageBox(context, res);
                              return;
                          }
                      }
                  }  
              }

              // Target code: 0 for slides, 7 for notes, and 1 to 6 for handouts (the paper-size
              // combo entry plus one). show() decodes the same codes.
              int targetValue = 0;
              if (targetHandoutRadio.getControlChecked() == true) {
                  targetValue = paperSizeCombo.getSelectedIndex() + 1;
              } else if (targetNoteRadio.getControlChecked() == true) {
                  targetValue = 7;
              } 
              
              // Orientation code: 1 when vertRadio is checked, 0 otherwise. This matches how
              // show() reads item 521.
              int landScapeValue = 0;
              if (vertRadio.getControlChecked() == true) {
                  landScapeValue = 1;
              } 
              
              int colorValue = colorCombo.getSelectedIndex();
              
              // Check controls report 1 when checked, so every other state is stored as 0.
              int isHiddenChecked = (hiddenCheckBox.getControlChecked() == 1) ? 1 : 0; 
              int isFitChecked = (fitCheckBox.getControlChecked() == 1) ? 1 : 0;
              int isBorderChecked = (borderCheckBox.getControlChecked() == 1) ? 1 : 0; 
              int isMemoChecked = (memoCheckBox.getControlChecked() == 1) ? 1 : 0;
              int isInkChecked = (inkCheckBox.getControlChecked() == 1) ? 1 : 0;

              // mSet is normally already loaded by show(). This is a fallback so OK never writes
              // into a null set.
              if (mSet == null) {
                  mSet = actor.getDefault();
              }         

              // setting 값은 아래의 내용이 전부임...
              HncParameterSet printSet = mSet.getItemSet(512);
              // Each value is written back under the same key that show() reads it from, so the
              // next show() opens with these choices.
              printSet.setString(517, printPath);
              printSet.setUInt(512, 6, nPrintRange);
              printSet.setString(513, strPrintRange);
              printSet.setUInt(516, 6, targetValue);
              printSet.setUInt(521, 6, landScapeValue);
              printSet.setUInt(522, 6, colorValue);
              printSet.setUInt(523, 6, isHiddenChecked);
              printSet.setUInt(525, 6, isFitChecked);
              printSet.setUInt(524, 6, isBorderChecked);
              printSet.setUInt(532, 6, isMemoChecked);
              printSet.setUInt(535, 6, isInkChecked);
              
              // The frame activity is looked up again because it may have changed since show()
              // ran.
              final HShow hshowActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
              
              // The dialog is closed before printing starts, so the print flow is not shown behind
              // it.
              if (dlg != null) {
                  dlg.dismiss();
              }
              // In KitKat mode, item 537 is set to 1 only after isAvaliablePrint accepts the set.
              // Only then is the set passed to printByGoogle.
              if(mIsKitKatPrint) {
                  if(hshowActivity != null && hshowActivity.isAvaliablePrint(mSet, true)) {
                      // Print flag set on
                      mSet.setUInt(537, 6, 1);
                      hshowActivity.printByGoogle(mSet);
                  }                
                  
              } else {
                  if (!hshowActivity.getKeyboardShowState()) {
                      Handler handle = new Handler();
                      handle.post(new Runnable() {
                          @Override
                          public void run() {
                              if(hshowActivity != null) 
                              {
                            	  // The external app is used only when it is installed and
                            	  // enabled. Before the intent is sent, the activity gets the set
                            	  // and the output folder, so it can handle the result.
                            	  if(isDompPrint && isEnableDompPrint)
                            	  {
                            		  // The extension is recorded just before printing, to match
                            		  // the route taken: SVG for the external app, PNG for the
                            		  // activity's own print.
                            		  PRINT_FILE_EXT = PRINT_FILE_SVG_EXT; 
                            	      hshowActivity.printDlgParameterSet = mSet;
                            	      hshowActivity.printDlgPathDir = strOutPath;
                            	      startDOMPPrint(hshowActivity, mSet);
                            	  }
                            	  else {
                            	      PRINT_FILE_EXT = PRINT_FILE_PNG_EXT;                            		  
                            		  ((HShow)context).print(mSet, strOutPath);
                            	  }
                          	  }
                          }
                      });
                  } else {
                      // This delayed branch runs the same two print routes as the branch above.
                      Handler shortHandle = new Handler();
                      Runnable shortRunnable = new Runnable() {
                          public void run() {
                            	  if(isDompPrint && isEnableDompPrint)
                            	  {
                                      PRINT_FILE_EXT = PRINT_FILE_SVG_EXT; 
                            	      hshowActivity.printDlgParameterSet = mSet;
                            	      hshowActivity.printDlgPathDir = strOutPath;
                            	      startDOMPPrint(hshowActivity, mSet);
                            	  }
                            	  else {
                            	      PRINT_FILE_EXT = PRINT_FILE_PNG_EXT;                            		  
                            		  ((HShow)context).print(mSet, strOutPath);
                            	  }
                          }
                      };
                      // The 200 ms delay applies only while the keyboard is showing.
                      shortHandle.postDelayed(shortRunnable, 200);
                  }
              }
           }
        });
        
        // Cancel hides the keyboard and releases the actor before closing the dialog. This matches
        // onCloseDialog below.
        cancelButton.setOnClickListener(new OnClickListener() {            
            @Override
            public void onClick(View v) {
                DialogUtil.hideKeypad(context, rangePageEdit);
                actor.release();
                dlg.dismiss();
            }
        });

        
        // Loads the defaults every time the dialog opens, so the controls reflect the values saved
        // by the last OK.
        mSet = actor.getDefault();
        HncParameterSet printItemSet = mSet.getItemSet(512);
        int rangeKey = printItemSet.getUInt(512);
        String rangeInfo = printItemSet.getString(513);
        int handoutValue = printItemSet.getUInt(516);
        int landScapeValue = printItemSet.getUInt(521);
        // Item 528 equal to 1 selects the hori bitmap families for the handout preview.
        isPageHorz = printItemSet.getUInt(528) == 1 ? true : false;
        int colorValue = printItemSet.getUInt(522);
        // The color combo index is stored as is, and OK writes it back unchanged.
        colorCombo.setSelectedIndex(colorValue);
        int hiddenChecked = printItemSet.getUInt(523);
        int fitChecked = printItemSet.getUInt(525);
        int borderChecked = printItemSet.getUInt(524);
        int memoChecked = printItemSet.getUInt(532);
        int inkChecked = printItemSet.getUInt(535);
        
        // Range codes 0 to 4 match the order used by the OK handler. Only code 4 enables the
        // page-list field, and any other value leaves every range radio unchecked.
        switch (rangeKey) {
            case 0:
                rangeAllRadio.setControlChecked(true);
                rangePageEdit.setControlEnabled(false);
                break;
            case 1:
                rangeCurrentRadio.setControlChecked(true);
                rangePageEdit.setControlEnabled(false);
                break;
            case 2:
                rangeFromRadio.setControlChecked(true);
                rangePageEdit.setControlEnabled(false);
                break;
            case 3:
                rangeToRadio.setControlChecked(true);
                rangePageEdit.setControlEnabled(false);
                break;
            case 4:
                rangePageRadio.setControlChecked(true);
                rangePageEdit.setControlEnabled(true);
                break;
        }
        
        // The saved page list is shown even when another range mode is active. It is only read on
        // OK in mode 4.
        rangePageEdit.setText(rangeInfo);

        // Handout codes 1 to 6 select combo entries 0 to 5. For example, code 4 selects entry 3.
        // Unknown codes leave every target radio unchecked.
        switch (handoutValue) {
            // Slide
            case 0:
                targetSlideRadio.setControlChecked(true);
                setEnableHandout(false, paperSizeCombo, horzRadio, vertRadio);
                break;
            // Note
            case 7:
                targetNoteRadio.setControlChecked(true);
                setEnableHandout(false, paperSizeCombo, horzRadio, vertRadio);
                break;
            // Handout
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                targetHandoutRadio.setControlChecked(true);
                // The combo entry is set before the handout controls are enabled, so the
                // orientation checks that follow see the right entry.
                paperSizeCombo.setSelectedIndex(handoutValue-1);
                setEnableHandout(true, paperSizeCombo, horzRadio, vertRadio);
                break;
            default:
                break;
        }
        
        // An orientation value of 0 checks horzRadio, and any other value checks vertRadio,
        // mirroring the OK handler.
        if (landScapeValue == 0) {
            horzRadio.setControlChecked(true);
        } else {
            vertRadio.setControlChecked(true);
        }
        
        // 1 : checked, 2 : unchecked
        hiddenCheckBox.setControlChecked((hiddenChecked == 1) ? 1 : 2);
        borderCheckBox.setControlChecked((borderChecked == 1) ? 1 : 2);
        fitCheckBox.setControlChecked((fitChecked == 1) ? 1 : 2);
        memoCheckBox.setControlChecked((memoChecked == 1) ? 1 : 2);
        inkCheckBox.setControlChecked((inkChecked == 1) ? 1 : 2);
        
        // Non-blocking mode is set before showing. The listener below makes closing by the
        // dialog's own button release the actor.
        dlg.setBlockingOption(false); 
        dlg.setDialogListener(new IDialogListener() {
            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
  
            @Override
            public void onCloseDialog(Dialog dialog) {
                DialogUtil.hideKeypad(context, rangePageEdit);
                actor.release();
            }
        });
        
        // The dialog is centered on the frame with no offset.
        dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }
    
    /**
     * Turns the paper-size combo and both orientation radios on or off together.
     */
    private void setEnableHandout(boolean enable, Combo paperSizeCombo, Radio horzRadio, Radio vertRadio)
    {
        paperSizeCombo.setControlEnabled(enable);
        horzRadio.setControlEnabled(enable);
        vertRadio.setControlEnabled(enable);
    }
    
    /**
     * Picks the preview for the current paper-size entry. Entries 3 to 5 with vertRadio checked
     * use the 3-entry arrays at index entry minus 3. For example, entry 5 maps to index 2. All
     * other cases use the 6-entry arrays at the entry itself.
     */
    private void setHandoutImage(Combo paperSizeCombo, Label handoutLabel, Radio vertRadio, 
            Bitmap[] horiVer, Bitmap[] horiHori, Bitmap[] vertVer, Bitmap[] vertHori) {
        int paperSize = paperSizeCombo.getSelectedIndex();
        // isPageHorz chooses which of the two image families is used, and the combo entry and
        // orientation then choose the image within it.
        if (isPageHorz) {
            if (paperSize > 2 && vertRadio.getControlChecked()) {
                paperSize = paperSize - 3;
                setHandoutImage(horiVer[paperSize], handoutLabel);
            }
            else {
                setHandoutImage(horiHori[paperSize], handoutLabel);
            }
        }
        else {
            if (paperSize > 2 && vertRadio.getControlChecked()) {
                paperSize = paperSize - 3;
                setHandoutImage(vertVer[paperSize], handoutLabel);
            }
            else {
                setHandoutImage(vertHori[paperSize], handoutLabel);
            }
        }
    }
    
    /**
     * Sets the bitmap and redraws the label so the new preview appears at once.
     */
    private void setHandoutImage(Bitmap bit, Label handoutLabel) {
        handoutLabel.setBitmap(bit);
        handoutLabel.invalidateView();
    }
    
    /**
     * Deletes a folder tree depth first. Failures on children are ignored, and the result only
     * reports whether the top folder itself was deleted.
     */
    public boolean deleteDirectory(File path) {    
        if( path.exists() ) {
            File[] files = path.listFiles();
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        // Deleting a folder only succeeds once it is empty, so this reports false if any child was
        // left behind.
        return( path.delete() );
    } 
    
    /**
     * Shows a warning with OK only, using the dialog caption and the invalid-page text. The OK
     * handler returns after calling it, so the dialog stays open for correction.
     */
    private void showMessageBox(Context context, Resources res ) {
        Builder msgBoxBuilder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), 
                MessageBoxCategory.OkCategory, MessageBoxIconType.WarningType,
                res.getString(R.string.
                        HShow___HslAtlExtInt___HslAtlExtInt___IDD_DEFAULT_PRINT_PAGE_CAPTION),
                res.getString(R.string.
                        HShow___HslAtlExtInt___HslAtlExtInt___STRINGTABLE_IDS_INVALID_PAGE));
        msgBoxBuilder.setIcon(((BitmapDrawable) res.getDrawable(R.drawable.sm_dlg_alert)).getBitmap());
        msgBoxBuilder.show();
    }
    
    /**
     * Deletes a folder tree depth first and returns whether the top folder was removed. show()
     * uses a false result to switch to a fallback output folder. A missing folder counts as
     * already removed.
     */
    public boolean rm(File dir) 
    {

       if (!dir.exists()) return true;
       File[] files = dir.listFiles();
    
       for (File f : files) {
	
            if (f.isDirectory()) { // Check if the file is a directory
                rm(f); // Recursive function call
            } 
            else {
            	
                boolean isDeleted = f.delete();
                // A file that cannot be deleted now is marked for deletion when the VM exits, so
                // cleanup can still happen later.
                if(isDeleted == false) {
                    f.deleteOnExit(); //fail safety...
                }
            }
       }

       // The folder can only be deleted after its children are gone, so any child left behind
       // above makes this return false.
       boolean isDeleted = dir.delete();
       if (isDeleted == true) {
           dir.deleteOnExit();
       }  

       return isDeleted;
    }
    
    
    /**
     * Builds the intent for the external print app: caller details, orientation, an optional
     * paper-size index and the page range. It relies on nPrintRange and strPrintRange already
     * being set by the OK handler.
     */
    private void startDOMPPrint(HShow hShowActivity, HncParameterSet printParamSet) {

        // The category is added first and then removed if no activity resolves with it, so the
        // intent still reaches an app that only declares the action.
        final Intent intent = new Intent(CHOOSE_PRINTER_AND_SETTINGS);        
        
        intent.addCategory(CATEGORY);
                
        if (hShowActivity.getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS).size() == 0) 
        {
            intent.removeCategory(CATEGORY);
        }
          
        /*--- practical used values ---*/
        intent.putExtra(DELETE_FILES, true);
        // These extras identify the caller as an editor module with index 2, and ask the app to
        // delete the files after use.
        intent.putExtra(CALLER_MODULE_INDEX, 2);
        intent.putExtra(IS_CALLER_MODULE_EDITOR, true);
        
        // get action.
        HslAction action = hShowActivity.createAction(32770);
        // If the action cannot be created, or its defaults cannot be read, no intent is sent. The
        // defaults path releases the action before returning.
        if (null == action)
            return;

        // set parameter set.
        HncParameterSet paramSet = new HncParameterSet(12304);

        // get default.
        if (!action.isDefault(paramSet)) {
            hShowActivity.releaseAction(action);
            return;
        }
        
        // The slide size and the two orientation values come from the action's default parameter
        // set.
        int width = paramSet.getUInt(28673);
        int height = paramSet.getUInt(28674);

        int orientCurrent = paramSet.getUInt(28675);
        int orientNew = paramSet.getUInt(28676);
        // getPageIndex returns -1 when the slide size matches no known size. In that case the
        // paper-size extra is left out.
        int indexSize = getPageIndex(width, height);
        
        // Slide printing keeps the current orientation. Handout and note printing use the new
        // orientation value instead.
        if (targetSlideRadio.getControlChecked()) {
            intent.putExtra(PRINT_ORIENTATION_OPTION, orientCurrent);
        } else {
            intent.putExtra(PRINT_ORIENTATION_OPTION, orientNew);
        }

        if (indexSize != -1) {
            intent.putExtra(PRINT_PAPER_SIZE_OPTION, indexSize);
        }

        int currentPageIndex = 0;
        int pageCount = 0; 

        // The working page index is zero-based, so 1 is added to get the page number the app
        // expects.
        currentPageIndex = hShowActivity.getWorkingPageIndex() + 1;
        pageCount = hShowActivity.getSlidePageCount();

        StringBuilder pages = new StringBuilder();        
        // Turns the range mode into extras. Mode 0 sends the all-pages value. Modes 1 to 4 and any
        // unknown value send a page list.
        switch(nPrintRange) {
            case 0: 
                intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_ALL_OPTION);
                break;
            
            case 1:
            default:
                intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
                intent.putExtra(PRINT_PAGE_NUM_OPTION, Integer.valueOf(currentPageIndex).toString());
                break;
            
            case 2:
                // From the current page to the end. For example, current page 3 of 10 gives
                // "3-10".
                pages.append(currentPageIndex).append('-').append(pageCount);
                intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
                intent.putExtra(PRINT_PAGE_NUM_OPTION, pages.toString());
                break;
            
            case 3:
                // From page 1 up to the current page. 0x01 is appended as the int 1, so current
                // page 4 gives "1-4".
                pages.append(0x01).append('-').append(currentPageIndex);
                intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
                intent.putExtra(PRINT_PAGE_NUM_OPTION, pages.toString());
                break;
            
            case 4: 
                intent.putExtra(PRINT_PAGE_RANGE_OPTION, PRINT_RANGE_TYPE_VALUE_PAGES_OPTION);
                // The typed list is passed on as checked by the OK handler, for example "1-3,5".
                intent.putExtra(PRINT_PAGE_NUM_OPTION, strPrintRange);
                break;
        }

        // The action is released before the activity starts. The result comes back to the activity
        // under REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY.
        hShowActivity.releaseAction(action);
        hShowActivity.startActivityForResult(intent, HShow.REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY);
    }
    
    /**
     * Returns the print package's info, or null when the package manager does not know the
     * package.
     */
    private PackageInfo checkLordedorPrint(HShow mContext) {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(MOBILE_PRINT_PACKAGE, 0);
            return packageInfo;
        } catch (NameNotFoundException e) {
            return null;
        }
    }
    
    /**
     * Reads the enabled flag only when isDompPrint is set, so it never dereferences a null
     * packageInfo from the lookup above.
     */
    private boolean checkEnableLordedorPrint(PackageInfo packageInfo) {
        if (isDompPrint) {
            return packageInfo.applicationInfo.enabled;
        } else {
            return false;
        }
    }
    
    /**
     * Converts the slide size to millimetres and compares it with fixed sizes converted the same
     * way. A match gives a paper-size index, and anything else gives -1.
     */
    private int getPageIndex(int currentSlideWidth, int currentSlideHeight) {
        int index = -1;
        // Both sides of each comparison go through logicalToMm, so equality holds whenever the
        // logical sizes convert to the same value.
        double slideWidth = DialogUtil.logicalToMm(currentSlideWidth);
        double slideHeight = DialogUtil.logicalToMm(currentSlideHeight);
        if (slideWidth == DialogUtil.logicalToMm(9144000) && slideHeight == DialogUtil.logicalToMm(6858000)) {
            index = -1;
        }
        else if (slideWidth == DialogUtil.logicalToMm(9144000) && slideHeight == DialogUtil.logicalToMm(5143500)) {
            index = -1;
        } 
        else if (slideWidth == DialogUtil.logicalToMm(9144000) && slideHeight == DialogUtil.logicalToMm(5715000)) {
            index = -1;
        }
        else if (slideWidth == DialogUtil.logicalToMm(9144000) && slideHeight == DialogUtil.logicalToMm(6858000)) {
            index = 1;
        }  
        else if (slideWidth == DialogUtil.logicalToMm(12179300) && slideHeight == DialogUtil.logicalToMm(9134475)) {
            index = 3;
        } 
        else if (slideWidth == DialogUtil.logicalToMm(12801600) && slideHeight == DialogUtil.logicalToMm(9601200)) {
            index = 8;
        }
        else if (slideWidth == DialogUtil.logicalToMm(9906000) && slideHeight == DialogUtil.logicalToMm(6858000)) {
            index = 9;
        }
        else if (slideWidth == DialogUtil.logicalToMm(10826750) && slideHeight == DialogUtil.logicalToMm(8120063)) {
            index = 42;
        }
        else if (slideWidth == DialogUtil.logicalToMm(7169150) && slideHeight == DialogUtil.logicalToMm(5376863)) {
            index = 33;
        }
        else {
            index = -1;
        }

        // A result of -1 makes startDOMPPrint leave out the paper-size extra.
        return index;
    }
    
    /**
     * Offers the print app with OK and Cancel buttons. OK, with Wi-Fi on, starts the store check.
     * Cancel falls back to the activity's own PNG print into strOutPath.
     */
    private void showAlertPrint(final Context ctx, Resources res, final HncParameterSet mSet) {
        Builder buider = new MessageBox.Builder(ctx, 
                FrameEngine.getInstance().getFrame(), 
                MessageBoxCategory.UserDefinedCategory, 
                MessageBoxIconType.WarningType, 
                res.getString(R.string.mobile_print_caption), 
                res.getString(R.string.mobile_print_message));

        // Custom positive and negative buttons replace the default ones, and the icon is cleared.
        MessageBoxButton btnA = buider.newButton(MessageBoxButtonType.PositiveType, 
                res.getString(R.string.mobile_print_ok));
        MessageBoxButton btnB = buider.newButton(MessageBoxButtonType.NegativeType, 
                res.getString(R.string.mobile_print_cancel));

        buider.setButtons(btnA, btnB);
        buider.setIcon(null);

        OnButtonClickListener listener = new OnButtonClickListener() {
            @Override
            public void onButtonClick(MessageBoxButton button,
                    MessageBoxButtonType type) {
                
                if (type == MessageBoxButtonType.PositiveType) {
                  // Without Wi-Fi, only a short toast is shown, and the store check does not
                  // start.
                  if(!DialogUtil.isWifiEnabled(ctx))
                  {
                      Toast.makeText(ctx, R.string.mobile_print_check_wifi_caution, Toast.LENGTH_SHORT).show();
                      return;
                  }

                  // A new task is created for each press because an AsyncTask can only run once.
                  printTask = new MobilePrintCheckTask(ctx);
                  printTask.execute(new Integer[0]);                
                }
                else if (type == MessageBoxButtonType.NegativeType) {                
                    // On Cancel, the extension is set to PNG because the activity renders the
                    // pages itself.
                    PRINT_FILE_EXT = PRINT_FILE_PNG_EXT;
                    ((HShow)ctx).print(mSet, strOutPath);
                }
            }
        };
        buider.setOnButtonClickListener(listener);

        buider.show();
    }
    
    @Override
    public void onClick(View v) {
        // Clears all five range radios and disables the page-list field, then checks only the
        // clicked radio. This is what keeps the radios mutually exclusive.
        rangeAllRadio.setControlChecked(false);
        rangeToRadio.setControlChecked(false);
        rangeFromRadio.setControlChecked(false);
        rangeCurrentRadio.setControlChecked(false);
        rangePageRadio.setControlChecked(false);
        
        rangePageEdit.setControlEnabled(false);
       
        // Views are compared through ControlUtil.toView, because the listener receives the
        // platform view rather than the control object.
        if (v == ControlUtil.toView(rangeAllRadio)) {
            rangeAllRadio.setControlChecked(true);
            rangeAllRadio.invalidateView();
        }
        else if(v == ControlUtil.toView(rangeCurrentRadio)) {
            rangeCurrentRadio.setControlChecked(true);
            rangeCurrentRadio.invalidateView();
        }
        else if(v == ControlUtil.toView(rangeFromRadio)) {
            rangeFromRadio.setControlChecked(true);
            rangeFromRadio.invalidateView();
        }
        else if(v == ControlUtil.toView(rangeToRadio)) {
            rangeToRadio.setControlChecked(true);
            rangeToRadio.invalidateView();
        } 
        else if (v == ControlUtil.toView(rangePageRadio)) {
            rangePageRadio.setControlChecked(true);
            // The page-list field is editable only while the page-range radio is checked.
            rangePageEdit.setControlEnabled(true);
            rangePageRadio.invalidateView();
        }
    }
    
    /**
     * Support KitKat printing.<br>
     * 
     * @param kitKatPrint True : support KitKat.<br>
     */
    public void setKitKatPrint(boolean kitKatPrint) {
        // Without a frame activity the flag is left unchanged.
        final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if(null == frameActivity) {
            return;
        }
                
        // 조건에 해당하면 기존 설정을 유지함
        if(!(ActivityUtil.isSamsungDevice() && (Build.VERSION.SDK_INT <= 19) && 
                AppUtils.isPackageInstalled(frameActivity, "com.sec.android.app.mobileprint"))) {
            // On a device matching the vendor check, with API level 19 or lower and the specific
            // print package installed, the previous setting is kept. Otherwise the given value is
            // stored for the next show().
            mIsKitKatPrint = kitKatPrint;
        }
        
    }
}
