/*
 * Shows a two-tab clipart picker, where each tab pairs a category list with a grid of scaled image
 * icons read from folders under the suite's shared path. Category names and folders come from a
 * UTF-16 category.ini, and each category's image files come from its madang.ini; both are chosen
 * by a [section] that matches the device locale. makeCategoryList records the matched section in
 * selectLanguage, and makeImageList then reads only that section. Picking a category refills the
 * path list and starts an ImageIconLoadTask, which decodes icons off the UI thread and adds them
 * one at a time. The chosen file path is kept in selectImgPath, and the abstract doIt runs on OK,
 * or on an image pick when the one-click box is ticked.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

public abstract class InsertPictureMadangCommonDlg implements IDialog {

    /**
     * Set by show from the IDlgActor it receives; the Cancel button calls its release.
     */
    protected DlgActor actor;

    /**
     * Path of the most recently selected clipart file. It stays empty until some image list yields
     * a path.
     */
    protected String selectImgPath = "";
    /**
     * Device language code, with the country appended for Chinese (for example zh-CN). It is set
     * in show before makeCategoryList compares section names against it.
     */
    private String strLanguage	= "";
    /**
     * Section name last matched by makeCategoryList, and unchanged when category.ini is missing.
     * Because makeImageList reads only this section for either tab, after show it holds whatever
     * the later successful call chose.
     */
    private String selectLanguage = "";

    private Context context;
    private Resources res;

    private List basicClipartImageList;
    private List shareClipartImageList;
    /**
     * Edge length in pixels that icons are scaled to fit: 80 dp on Medium or Small screens, 64 dp
     * otherwise.
     */
    private int bitmapSize;
    /**
     * Index of the category whose images are currently loaded. It starts at 0 to match the first
     * category that show loads, so selecting that category again does not reload it.
     */
    private int prevBasicIndex = 0;
    private int prevShareIndex = 0;
    /**
     * Shared by both ini parsers, which reset it on entry; it is true while the lines being read
     * belong to the section being collected.
     */
    private boolean isStart	= false;
    /**
     * categoryList holds display names and categoryPathList holds folders. For well-formed
     * name=path lines, index i of one matches index i of the other and item i of the category list
     * view.
     */
    private ArrayList<String> categoryList			= new ArrayList<String>();
    private ArrayList<String> categoryPathList		= new ArrayList<String>();
    /**
     * Entry i is the file behind icon i of basicClipartImageList; the listeners map a selected
     * index to a path through this.
     */
    private ArrayList<String> imgPathList			= new ArrayList<String>();
    /**
     * The same three parallel lists, kept for the shared tab.
     */
    private ArrayList<String> sharedCategoryList	= new ArrayList<String>();
    private ArrayList<String> sharedCategoryPathList	= new ArrayList<String>();
    private ArrayList<String> sharedImgPathList		= new ArrayList<String>();
    /**
     * task serves the basic tab and sharedTask the shared tab. A new load always cancels the
     * previous one for the same tab, so icons from an old category cannot be added to a list that
     * has since been refilled.
     */
    private ImageIconLoadTask task;
    private ImageIconLoadTask sharedTask;

    @Override
    public void show(IDlgActor actor) {
        // The cast requires the caller to pass a DlgActor; any other IDlgActor throws
        // ClassCastException here.
        this.actor = (DlgActor) actor;
        this.context = this.actor.getContext();
        Attribute.FrameSize screenKind = DisplayUtil.getDeviceScreenKind(context);
        // Smaller screens get a separate layout resource, and the same screen test later picks
        // icon and list widths.
        String fileName = (screenKind == Attribute.FrameSize.Medium || screenKind == Attribute.FrameSize.Small) ?
                "t_common_clipart_dlg.xml" : "common_clipart_dlg.xml";
        final int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, fileName);
        final Dialog dialog = Loader.getInstance().loadDialog(context, id);
        // When the layout cannot be loaded, nothing is shown and no lists or listeners are set up.
        if(dialog == null) {
            return;
        }

        this.res = context.getResources();

        bitmapSize = (screenKind == Attribute.FrameSize.Medium || screenKind == Attribute.FrameSize.Small) ?
                DialogUtil.dpToPixel(context, 80) : DialogUtil.dpToPixel(context, 64);
        int padding	= DialogUtil.dpToPixel(context, 6);

        Tab tab = (Tab) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_CAPTION}"));
        tab.setContainerType(Attribute.ContainerType.Dialog);

        final List categoryListView = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_BASIC_LIST1}"));
        categoryListView.setContainerType(Attribute.ContainerType.Dialog);
        basicClipartImageList = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_BASIC_LIST2}"));
        basicClipartImageList.setContainerType(Attribute.ContainerType.Dialog);
        final List sharedCategoryListView = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_SHARE_LIST1}"));
        sharedCategoryListView.setContainerType(Attribute.ContainerType.Dialog);
        shareClipartImageList = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_SHARE_LIST2}"));
        shareClipartImageList.setContainerType(Attribute.ContainerType.Dialog);

        if(screenKind == Attribute.FrameSize.Medium || screenKind == Attribute.FrameSize.Small) {
            basicClipartImageList.setControlWidth(DialogUtil.dpToPixel(context, 270));
            shareClipartImageList.setControlWidth(DialogUtil.dpToPixel(context, 270));
        }else {
            basicClipartImageList.setControlWidth(DialogUtil.dpToPixel(context, 350));
            shareClipartImageList.setControlWidth(DialogUtil.dpToPixel(context, 350));
        }
        // Each grid cell is the icon edge plus 6 dp of padding in both directions, so a 64 dp icon
        // sits in a 70 dp square.
        basicClipartImageList.setItemDefaultHeight(bitmapSize + padding);
        basicClipartImageList.setItemDefaultWidth(bitmapSize + padding);
        shareClipartImageList.setItemDefaultHeight(bitmapSize + padding);
        shareClipartImageList.setItemDefaultWidth(bitmapSize + padding);

        final Check check = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_IDC_CHECK_ONECLICK}"));
        check.setContainerType(Attribute.ContainerType.Dialog);
        Button btnOk = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_IDOK}"));
        btnOk.setContainerType(Attribute.ContainerType.Dialog);
        Button btnCancel = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_IDCANCEL}"));
        btnCancel.setContainerType(Attribute.ContainerType.Dialog);

        // When the user leaves a tab, this copies that tab's current image selection into
        // selectImgPath, using previousIndex 0 for basic and 1 for shared.
        tab.setSelectListener(new Tab.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Tab tab, int tabIndex, int previousIndex) {
                switch (previousIndex) {
                    case 0 :{
                        final int selectedIndex = basicClipartImageList.getSelectedIndex();
                        if(imgPathList.size() > 0 && selectedIndex >= 0) {
                            selectImgPath = imgPathList.get(selectedIndex);
                        }
                        break;
                    }
                    case 1 :{
                        final int selectedIndex = shareClipartImageList.getSelectedIndex();
                        if(sharedImgPathList.size() > 0 && selectedIndex >= 0) {
                            selectImgPath = sharedImgPathList.get(selectedIndex);
                        }
                        break;
                    }
                    default : break;
                }
            }
        });

        categoryListView.setSelectListener(new List.OnSelectionChangedListener() {
            @Override
            public void onRightClick(List list, int itemIndex) {
            }

            @Override
            public boolean onSelectionChanged(List list, int itemIndex, boolean isUserInteraction) {
                // Only user clicks reload images, so the setSelectedIndex(0) calls in show do not
                // trigger a reload here.
                if(categoryList.size() > 0 && isUserInteraction) {
                    final int index = categoryListView.getSelectedIndex();
                    if(index != prevBasicIndex && index >= 0) {
                        // The category's paths are refilled before the new task is built, because
                        // the task copies the path list when it is constructed.
                        makeImageList(index, basicClipartImageList, categoryPathList, imgPathList);
                        if(imgPathList.size() > 0) {
                            // Cancels the running load so its remaining icons are not added to the
                            // freshly cleared list.
                            if(task != null) {
                                task.cancel(true);
                            }
                            task = new ImageIconLoadTask();
                            task.execute(new List[]{basicClipartImageList});
                            // The first image becomes the selection by default whenever a category
                            // has any images.
                            selectImgPath = imgPathList.get(0);
                            basicClipartImageList.setSelectedIndex(0);
                        }
                        // This is updated even when the category had no images, so clicking the
                        // same category again does nothing.
                        prevBasicIndex = index;
                    }
                }
                return false;
            }
        });

        basicClipartImageList.setSelectListener(new List.OnSelectionChangedListener() {
            @Override
            public void onRightClick(List list, int selectIndex) {
            }

            @Override
            public boolean onSelectionChanged(List list, int selectIndex, boolean isUserInteraction) {
                // The index is read from the list itself rather than from the parameter, then
                // mapped through imgPathList.
                final int index = basicClipartImageList.getSelectedIndex();
                if(imgPathList.size() > 0 && index >= 0) {
                    selectImgPath = imgPathList.get(index);
                    // With the one-click box ticked (checked value 1), a user pick runs doIt
                    // immediately without closing the dialog.
                    if(isUserInteraction && check.getControlChecked() == 1) {
                        doIt();
                    }
                }
                return false;
            }
        });

        sharedCategoryListView.setSelectListener(new List.OnSelectionChangedListener() {
            @Override
            public void onRightClick(List list, int selectIndex) {
            }

            @Override
            public boolean onSelectionChanged(List list, int selectIndex, boolean isUserInteraction) {
                // Mirrors the basic category listener, but uses the shared lists, sharedTask and
                // prevShareIndex.
                if(sharedCategoryList.size() > 0 && isUserInteraction) {
                    final int index = sharedCategoryListView.getSelectedIndex();
                    if(index != prevShareIndex && index >= 0) {
                        makeImageList(index, shareClipartImageList, sharedCategoryPathList, sharedImgPathList);
                        if(sharedImgPathList.size() > 0) {
                            if(sharedTask != null) {
                                sharedTask.cancel(true);
                            }
                            sharedTask = new ImageIconLoadTask();
                            sharedTask.execute(new List[]{shareClipartImageList});
                            selectImgPath = sharedImgPathList.get(0);
                            shareClipartImageList.setSelectedIndex(0);
                        }
                        prevShareIndex = index;
                    }
                }
                return false;
            }
        });

        shareClipartImageList.setSelectListener(new List.OnSelectionChangedListener() {
            @Override
            public void onRightClick(List list, int selectIndex) {
            }

            @Override
            public boolean onSelectionChanged(List list, int selectIndex, boolean isUserInteraction) {
                // Mirrors the basic image listener for the shared tab.
                final int index = shareClipartImageList.getSelectedIndex();
                if(sharedImgPathList.size() > 0 && index >= 0) {
                    selectImgPath = sharedImgPathList.get(index);
                    if(isUserInteraction && check.getControlChecked() == 1) {
                        doIt();
                    }
                }
                return false;
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doIt runs before dismiss, so it still sees the dialog's final selectImgPath.
                doIt();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel releases the actor and closes the dialog without calling doIt.
                InsertPictureMadangCommonDlg.this.actor.release();
                dialog.dismiss();
            }
        });

        Locale loc	= res.getConfiguration().locale;
        strLanguage = loc.getLanguage();

        // Only Chinese carries a country suffix, so Chinese sections in category.ini are matched
        // per country.
        if(strLanguage.equals("zh")) {
            strLanguage = strLanguage + "-" + loc.getCountry();
        }

        // Both tabs read from this one root, and the locale must already be resolved because
        // makeCategoryList matches sections against strLanguage.
        String basePath = SuitePathResolver.resolvePath("getSharedPath");
        // The basic tab builds its first category's icons synchronously on the UI thread, so they
        // are in place before the dialog appears.
        makeCategoryList(basePath + "/Clipart/CommonClipart/", categoryListView, categoryList, categoryPathList);
        if(categoryList.size() > 0) {
            makeImageList(0, basicClipartImageList, categoryPathList, imgPathList);
            makeImageIcon(basicClipartImageList, imgPathList);
            if(imgPathList.size() > 0) {
                selectImgPath = imgPathList.get(0);
            }
            categoryListView.setSelectedIndex(0);
            basicClipartImageList.setSelectedIndex(0);
        } else {
            // OK is disabled whenever either tab finds no categories.
            btnOk.setControlEnabled(false);
        }

        // The shared tab reads category.ini from the Clipart folder itself, and its first icons
        // load in the background.
        makeCategoryList(basePath + "/Clipart/", sharedCategoryListView, sharedCategoryList, sharedCategoryPathList);
        if(sharedCategoryList.size() > 0) {
            makeImageList(0, shareClipartImageList, sharedCategoryPathList, sharedImgPathList);
            sharedTask = new ImageIconLoadTask();
            sharedTask.execute(new List[]{shareClipartImageList});
            sharedCategoryListView.setSelectedIndex(0);
            shareClipartImageList.setSelectedIndex(0);
        } else {
            btnOk.setControlEnabled(false);
        }

        // Measuring with UNSPECIFIED gives each category list its natural width, so both columns
        // can share the wider one.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        categoryListView.measure(spec, spec);
        sharedCategoryListView.measure(spec, spec);
        int listWidth = Math.max(categoryListView.getMeasuredWidth(), sharedCategoryListView.getMeasuredWidth());
        // The 150 dp floor keeps narrow or empty category lists readable.
        listWidth = Math.max(listWidth, DialogUtil.dpToPixel(context, 150));
        if(listWidth != 0) {
            categoryListView.setControlWidth(listWidth);
            sharedCategoryListView.setControlWidth(listWidth);
        }
        // The dialog is shown centered over the engine's main frame, with no offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * 초기 리스트 생성.
     */
    private void makeCategoryList(String basePath, List categoryListView, ArrayList<String> categoryList, ArrayList<String> categoryPathList) {
        // Resetting the shared flag keeps state from an earlier parse from leaking into this one.
        isStart = false;
        File fileCategory = new File(basePath + "category.ini");
        // If category.ini is missing, the view and both lists are left unchanged.
        if(!fileCategory.exists()) {
            return;
        }
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream	= new FileInputStream(fileCategory);
            // The file is decoded as UTF-16, so a file saved in another encoding will not match
            // any section header.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-16");
            bufferedReader = new BufferedReader(inputStreamReader);
            String strLine;
            while((strLine = bufferedReader.readLine()) != null) {
                if(strLine.startsWith("[")) {
                    // Strips the first and last characters, which assumes a header like [ko] has
                    // nothing after the closing bracket.
                    String substring	= strLine.substring(1, strLine.length() - 1);
                    // An exact match clears everything collected so far and takes over. An en
                    // section is collected only as a fallback while nothing has been gathered yet,
                    // and without clearing, so a later exact match still replaces it.
                    if(substring.equals(strLanguage) || (substring.equals("en") && categoryList.size() == 0)) {
                        if(substring.equals("en")) {
                            selectLanguage = "en";
                        }else {
                            categoryListView.removeItemAll();
                            categoryList.clear();
                            categoryPathList.clear();
                            selectLanguage = strLanguage;
                        }
                        isStart = true;
                        continue;
                    } else if (substring.startsWith(strLanguage)) {
                        categoryListView.removeItemAll();
                        categoryList.clear();
                        categoryPathList.clear();
                        selectLanguage = substring;
                        isStart = true;
                        continue;
                    } else {
                        // Any other section stops collection until the next matching header.
                        isStart = false;
                    }
                }else if(strLine.equals("")) {
                    // A blank line also ends the current section.
                    isStart = false;
                }
                if(isStart) {
                    // Each line is split on '=': the first token becomes a label and category
                    // name, and each later token becomes a folder path.
                    StringTokenizer stringTokenizer = new StringTokenizer(strLine, "=");
                    int i = 0;
                    String strName, strPath;
                    while(stringTokenizer.hasMoreElements()) {
                        if(i == 0) {
                            strName = stringTokenizer.nextToken();
                            Label control = new Label(context, FrameEngine.getInstance().getSkin());
                            control.setContainerType(Attribute.ContainerType.Dialog);
                            control.setCaption(strName);
                            categoryListView.addItem(control);
                            categoryList.add(strName);
                        } else {
                            strPath = stringTokenizer.nextToken();
                            // Only the part after the last backslash is kept, so a value like
                            // a\b\Animals becomes basePath + Animals.
                            StringTokenizer token = new StringTokenizer(strPath, "\\");
                            while(token.hasMoreElements()) {
                                strPath = token.nextToken();
                            }
                            categoryPathList.add(basePath + strPath);
                        }
                        i++;
                    }
                }
            }
        }catch (IOException e) {
            // On a read error, the lists keep whatever was parsed before the failure.
            e.printStackTrace();
        }finally {
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
                if(inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if(bufferedReader != null) {
                    bufferedReader.close();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void makeImageList(int idx, List clipartListView, ArrayList<String> categoryPathList, ArrayList<String> imgPathList) {
        // Clears both the grid and its path list first, so a category without madang.ini leaves
        // both empty.
        isStart	= false;
        clipartListView.removeItemAll();
        imgPathList.clear();
        // idx must be a valid index into categoryPathList, or get throws.
        String categoryPath = categoryPathList.get(idx);
        File fileImage	= new File(categoryPath + "/madang.ini");
        if(!fileImage.exists()) {
            return;
        }
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try	{
            inputStream	= new FileInputStream(fileImage);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-16");
            bufferedReader = new BufferedReader(inputStreamReader);
            String strLine;
            while((strLine = bufferedReader.readLine()) != null) {
                if(strLine.startsWith("[")) {
                    String substring	= strLine.substring(1, strLine.length() - 1);
                    // Only the section named by selectLanguage is read; every other section is
                    // skipped.
                    if(substring.equals(selectLanguage)) {
                        isStart = true;
                        continue;
                    }else {
                        isStart = false;
                    }
                }else if(strLine.equals("")) {
                    isStart = false;
                }
                if(isStart) {
                    // The file name is the last '='-separated token, so 3=dog.png adds
                    // categoryPath/dog.png, while a line without '=' is used whole.
                    StringTokenizer token = new StringTokenizer(strLine, "=");
                    while(token.hasMoreElements()) {
                        strLine = token.nextToken();
                    }
                    imgPathList.add(categoryPath + "/" + strLine);
                }
            }
        }catch (IOException e) {
            // On a read error, imgPathList keeps the paths read before it.
            e.printStackTrace();
        }finally {
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
                if(inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if(bufferedReader != null) {
                    bufferedReader.close();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 이미지 경로 목록으로 축소된 아이콘을 만들어 리스트에 추가한다.
     */
    private void makeImageIcon(List clipartListView, ArrayList<String> imgPathList) {
        // Runs on the calling thread; show uses it only for the basic tab's first category.
        for(int i = 0; i < imgPathList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgPathList.get(i));
            // A file that cannot be decoded gets a blank icon so list positions still match the
            // path list.
            if(bitmap == null) {
                bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth	= bitmapSize;
            int newHeight = bitmapSize;
            // The longer side is scaled to bitmapSize and the aspect ratio is kept. For example,
            // with bitmapSize 64, a 200x100 image gives scale 0.32 and becomes 64x32, while a
            // 100x100 image takes the else branch and becomes 64x64.
            if(width > height) {
                double scale = (double)bitmapSize / (double)width;
                newHeight = (int)((double)height * scale);
            }else{
                double scale = (double)bitmapSize / (double)height;
                newWidth = (int)((double)width * scale);
            }
            // Scaling uses filtering, and the icon is added at scale 1.0, so list order follows
            // imgPathList.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            Label control = new Label(context, FrameEngine.getInstance().getSkin());
            control.setContainerType(Attribute.ContainerType.Dialog);
            control.setBitmap(newBitmap, 1.0F);
            clipartListView.addItem(control);
        }
    }

    /*
     * 백그라운드에서 축소된 아이콘을 만들어 대상 리스트에 추가한다.
     */
    final class ImageIconLoadTask extends AsyncTask {
        /**
         * The grid this task fills; it is set from the first execute argument.
         */
        private List targetList;
        private ArrayList<String> imageList;
        // Copies taken on the UI thread when the task is created, so later refills of the path
        // lists do not change what the background loop reads.
        private final ArrayList<String> basicPaths = new ArrayList<String>(imgPathList);
        private final ArrayList<String> sharedPaths = new ArrayList<String>(sharedImgPathList);

        @Override
        protected Object doInBackground(Object[] params) {
            // The caller passes exactly one List, and it is cast from the raw parameter array.
            targetList = ((List[]) params)[0];

            // Choosing the snapshot by list identity means one task class serves both tabs.
            if(targetList.equals(basicClipartImageList)) {
                imageList = basicPaths;
            }else {
                imageList = sharedPaths;
            }
            Attribute.FrameSize screenKind = DisplayUtil.getDeviceScreenKind(context);
            // The icon edge is recomputed here with the same screen rule that show uses for
            // bitmapSize.
            int bitmapSize = (screenKind == Attribute.FrameSize.Medium || screenKind == Attribute.FrameSize.Small) ?
                    DialogUtil.dpToPixel(context, 80) : DialogUtil.dpToPixel(context, 64);
            // Icons are produced in path order; each is decoded, scaled to fit the box, and
            // published before the next, so they appear one by one.
            for(int i = 0; i < imageList.size(); ++i) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageList.get(i));
                if(bitmap == null) {
                    bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int newWidth = bitmapSize;
                int newHeight = bitmapSize;
                if(width > height) {
                    double scale = (double) bitmapSize / (double) width;
                    newHeight = (int)((double) height * scale);
                }else {
                    double scale = (double) bitmapSize / (double) height;
                    newWidth = (int)((double) width * scale);
                }
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                Label control = new Label(context, FrameEngine.getInstance().getSkin());
                control.setContainerType(Attribute.ContainerType.Dialog);
                control.setBitmap(newBitmap, 1.0F);
                // Each label goes to onProgressUpdate on the UI thread, because the list is
                // changed only there.
                publishProgress(new Label[]{control});
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            Label[] list	= (Label[]) values;
            // Cancellation is checked on the UI thread for each label, so none from a superseded
            // task are added after cancel.
            if(!isCancelled()) {
                targetList.addItem(list[0]);
            }
        }
    }

    /**
     * Called on OK and on a one-click image pick; it is the only step that acts on selectImgPath.
     */
    protected abstract void doIt();
}
