/*
 * Shows a two-tab clipart picker, with a basic collection and a shared collection, and reports the
 * chosen image file to a subclass through doIt. show loads the layout and wires the tab, list and
 * button listeners. It then calls makeCategoryList, which reads a UTF-16 category.ini and fills a
 * category list for the user's language. makeImageList then reads madang.ini in the chosen
 * category folder to fill the image path list, and thumbnails are built either on the UI thread
 * (makeImageIcon) or in ThumbnailLoadTask. Both parsers share the isStart flag, and makeImageList
 * reads the selectLanguage that makeCategoryList sets, so category parsing must run first.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.FrameSize;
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

/**
 * Subclasses supply doIt, which acts on selectImgPath when the user confirms or single-clicks an
 * image with the one-click option checked.
 */
public abstract class WriteInsertPictureMadangDlg extends HWriteDlg implements IDialog {
	private Context context;
	private Resources res;
	private List basicClipartImageList;
	private List shareClipartImageList;
	private int bitmapSize;

	protected DlgActor actor;
	/**
	 * Path of the image currently targeted; every selection listener and tab switch rewrites it,
	 * and it stays empty if no image path was ever read.
	 */
	protected String selectImgPath = "";
	
	/**
	 * Lower-case language code of the system locale; for Chinese the country is appended, so
	 * section headers such as "zh-CN" can match.
	 */
	private String strLanguage = "";
	/**
	 * Name of the category.ini section that makeCategoryList settled on; makeImageList collects
	 * only the madang.ini section with exactly this name.
	 */
	private String selectLanguage = "";
	
	/**
	 * One task per tab, so cancelling a reload in one tab leaves the other tab's loading
	 * untouched.
	 */
	private ThumbnailLoadTask task;
	private ThumbnailLoadTask shareTask;
	/**
	 * Start at 0 because show preselects category 0 in both tabs, so picking that first category
	 * again does not reload it.
	 */
	private int prevBasicIndex = 0;
	private int prevShareIndex = 0;
	
	/**
	 * Parser state for makeCategoryList and makeImageList: true while the lines being read belong
	 * to a section that should be collected; each parser resets it before reading.
	 */
	private boolean isStart = false;

	/**
	 * categoryList holds category names and categoryPathList their folders, appended pairwise
	 * while parsing; imgPathList holds full image paths for the selected basic category.
	 */
	private ArrayList<String> categoryList = new ArrayList<String>();
	private ArrayList<String> categoryPathList = new ArrayList<String>();
	private ArrayList<String> imgPathList = new ArrayList<String>();
	
	private ArrayList<String> sharedCategoryList = new ArrayList<String>();
	private ArrayList<String> sharedCategoryPathList = new ArrayList<String>();
	private ArrayList<String> sharedImgPathList = new ArrayList<String>();
	
	/**
	 * Decodes and scales one tab's images off the UI thread and publishes one Label per decoded
	 * image; onProgressUpdate appends them on the UI thread.
	 */
	final class ThumbnailLoadTask extends AsyncTask {
		private List itemList;
		private ArrayList<String> pathList;
		// Copies of the path lists taken on the UI thread when the task is created.
		private final ArrayList<String> basicPathList = new ArrayList<String>(imgPathList);
		private final ArrayList<String> sharedPathList = new ArrayList<String>(sharedImgPathList);

		@Override
		protected final Object doInBackground(Object[] imageLists) {
			// The list passed to execute picks the path snapshot: the basic image list uses the
			// basic copy, and any other list uses the shared copy.
			itemList = ((List[])imageLists)[0];

			if (itemList.equals(basicClipartImageList)) {
				pathList = basicPathList;
			} else {
				pathList = sharedPathList;
			}

			// Longest thumbnail side is 80dp on Medium or Small screens and 64dp otherwise, the
			// same rule that show uses for bitmapSize.
			int minBitmap = DialogUtil.dpToPixel(context, DisplayUtil.getDeviceScreenKind(context) == FrameSize.Medium
					|| DisplayUtil.getDeviceScreenKind(context) == FrameSize.Small ? 80 : 64);
			for (int i = 0; i < pathList.size(); i++) {
				Bitmap icon = BitmapFactory.decodeFile(pathList.get(i));
				// Files that BitmapFactory cannot decode produce no Label at all.
				if (icon == null) {
					continue;
				}
				int orgWidth = icon.getWidth();
				int orgHeight = icon.getHeight();
				int newWidth = 0, newHeight = 0;

				// Scales so that the longer side equals minBitmap and keeps the aspect ratio; for
				// example 200x100 with minBitmap 128 gives ratio 0.64 and a 128x64 thumbnail, and
				// a square image takes the else branch with both sides equal to minBitmap.
				if (orgWidth > orgHeight) {
					double imgRatio = (double) minBitmap / orgWidth;
					newWidth = minBitmap;
					newHeight = (int) (orgHeight * imgRatio);
				} else { 
					double imgRatio = (double) minBitmap / orgHeight;
					newWidth = (int) (orgWidth * imgRatio);
					newHeight = minBitmap;
				}

				Bitmap newIcon = Bitmap.createScaledBitmap(icon, newWidth, newHeight, true);
				Label clipartImage = new Label(context, FrameEngine.getInstance().getSkin());
				clipartImage.setContainerType(ContainerType.Dialog);
				clipartImage.setBitmap(newIcon, 1.0f);
				
				// The Label is built here but added to the list only in onProgressUpdate, which
				// runs on the UI thread.
				publishProgress(new Label[] { clipartImage });
			}
			return null;
		}

		@Override
		protected final void onProgressUpdate(Object[] values) {
			Label clipartImage = ((Label[])values)[0];

			// Once a category change cancels the task, late updates are dropped so that old
			// thumbnails do not land in the list that makeImageList just cleared.
			if (!isCancelled()) {
				itemList.addItem(clipartImage);
			}
		}
	}

	@Override
	public void show(com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor actor) {
		context = actor.getContext();
		
		FrameSize nScreenKind = DisplayUtil.getDeviceScreenKind(context);
		// Medium and Small screens use the compact "t_" layout variant.
		String strXmlName = nScreenKind == FrameSize.Medium || nScreenKind == FrameSize.Small ? "t_common_clipart_dlg.xml" : "common_clipart_dlg.xml";
		
		Dialog clipartSheet = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, strXmlName));
		if(clipartSheet == null){
			return;
		}

		setPopupListener(clipartSheet);
		
		res = context.getResources();
		
		// 비트맵 사이즈 설정
		bitmapSize = DialogUtil.dpToPixel(context,DisplayUtil.getDeviceScreenKind(context) == FrameSize.Medium
								|| DisplayUtil.getDeviceScreenKind(context) == FrameSize.Small ? 80 : 64);
		
		// A 6dp margin is added to each thumbnail cell.
		int defaultMargin = DialogUtil.dpToPixel(context, 6);
		// 구성 요소들 얻어냄 
		Tab clipartLibrary = (Tab) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_CAPTION}"));
		clipartLibrary.setContainerType(ContainerType.Dialog);

		List basicClipartList = (List) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_BASIC_LIST1}"));
		basicClipartList.setContainerType(ContainerType.Dialog);

		basicClipartImageList = (List) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_BASIC_LIST2}"));
		basicClipartImageList.setContainerType(ContainerType.Dialog);
		
		List shareClipartList = (List) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_SHARE_LIST1}"));
		shareClipartList.setContainerType(ContainerType.Dialog);
		
		shareClipartImageList = (List) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_SHARE_LIST2}"));
		shareClipartImageList.setContainerType(ContainerType.Dialog);

		final Check chkOneClick = (Check) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_IDC_CHECK_ONECLICK}"));
		chkOneClick.setContainerType(ContainerType.Dialog);

		Button btnOk = (Button) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_IDOK}"));
		btnOk.setContainerType(ContainerType.Dialog);

		Button btnCancel = (Button) clipartSheet.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_CLIPART_SHEET_IDCANCEL}"));
		btnCancel.setContainerType(ContainerType.Dialog);

		// Compact screens get three image columns and a 270dp image area; other screens get 350dp
		// and keep the layout's own column count. Categories are 150dp in both cases.
		if (nScreenKind == FrameSize.Medium || nScreenKind == FrameSize.Small ){
			int categoriesWidth = DialogUtil.dpToPixel(context, 150);
			int borderWidth = DialogUtil.dpToPixel(context, 270);
			basicClipartList.setControlWidth(categoriesWidth);
			basicClipartImageList.setColNum(3);
			basicClipartImageList.setControlWidth(borderWidth);
			shareClipartList.setControlWidth(categoriesWidth);
			shareClipartImageList.setColNum(3);
			shareClipartImageList.setControlWidth(borderWidth);


		} else{
			int categoriesWidth = DialogUtil.dpToPixel(context, 150);
			int borderWidth = DialogUtil.dpToPixel(context, 350);

			basicClipartList.setControlWidth(categoriesWidth);
			basicClipartImageList.setControlWidth(borderWidth);
			shareClipartList.setControlWidth(categoriesWidth);
			shareClipartImageList.setControlWidth(borderWidth);
		}
		// Cell size is the thumbnail plus the margin, for example 64dp + 6dp on large screens.
		basicClipartImageList.setItemDefaultHeight(bitmapSize + defaultMargin);
		basicClipartImageList.setItemDefaultWidth(bitmapSize + defaultMargin);

		shareClipartImageList.setItemDefaultHeight(bitmapSize + defaultMargin);
		shareClipartImageList.setItemDefaultWidth(bitmapSize + defaultMargin);

		// 리스너 설정
		// 탭 변경시 
		clipartLibrary.setSelectListener(new Tab.OnSelectionChangedListener() {
			@Override
			public final void onSelectionChanged(Tab sender, int previousTab, int selectedTab) {
				// Switching tabs points selectImgPath at the selection in the tab now shown, so OK
				// acts on the visible tab.
				switch (selectedTab) {
				case 0:		// 기본 모음
					int selectedItemIndex = basicClipartImageList.getSelectedIndex();
					if (imgPathList.size() > 0 && selectedItemIndex >= 0) {
						selectImgPath = imgPathList.get(selectedItemIndex);
					}

					break;
					// 공용 모음
				case 1:
					selectedItemIndex = shareClipartImageList.getSelectedIndex();
					if (sharedImgPathList.size() > 0 && selectedItemIndex >= 0) {
						selectImgPath = sharedImgPathList
								.get(selectedItemIndex);
					}

					break;
				}
			}
		});

		// 카테고리 선택시 
		basicClipartList.setSelectListener(new List.OnSelectionChangedListener() {
	
			@Override
			public final boolean onSelectionChanged(List sender, int selectedIndex, boolean bSelect) {
				
				// Reacts only to select events, and only once categories exist; the index is read
				// again from the list itself.
				if (categoryList.size() > 0 && bSelect) {
					selectedIndex = basicClipartList.getSelectedIndex();
					// Reselecting the category already loaded does nothing.
					if (selectedIndex != prevBasicIndex && selectedIndex >= 0) {
						// Each tab has its own task field, so a category change here cancels
						// only the basic thumbnail loading still running.
						if (task != null) {
							task.cancel(true);
						}
						// makeImageList clears the image list and imgPathList and refills the
						// paths; the new task copies imgPathList when it is created, so it must be
						// created after this call.
						makeImageList(selectedIndex, basicClipartImageList, categoryPathList, imgPathList);
						if (imgPathList.size() > 0) {
							task = new ThumbnailLoadTask();
							task.execute(new List[] { basicClipartImageList });
							// The first image is targeted at once, so OK works before any
							// thumbnail has arrived.
							selectImgPath = imgPathList.get(0);
							basicClipartImageList.setSelectedIndex(0);
						}
						prevBasicIndex = selectedIndex;
					}
				}
				return false;
			}
	
			@Override
			public final void onRightClick(List sender, int index) {
				return;
			}
		});
		
		// 현재 선택된 그림 추적하기 위해 사용  그리고 doIt 구분하기 위해서 사용
		basicClipartImageList.setSelectListener(new List.OnSelectionChangedListener() {

			@Override
			public final boolean onSelectionChanged(List sender, int selectedIndex, boolean bSelect) {
				// Tracks the current image; with the one-click box checked (value 1), a selection
				// inserts at once without OK.
				selectedIndex = basicClipartImageList.getSelectedIndex();
				if (imgPathList.size() > 0 && selectedIndex >= 0) {
					selectImgPath = imgPathList.get(selectedIndex);
					if (bSelect && chkOneClick.getControlChecked() == 1) {
						doIt(context);
					}
				}
				return false;
			}

			@Override
			public final void onRightClick(List sender, int index) {
				return;
			}
		});

		// 기본 모음이랑 동일함 
		shareClipartList.setSelectListener(new List.OnSelectionChangedListener() {
	
			@Override
			public final boolean onSelectionChanged(List sender, int selectedIndex, boolean bSelect) {
				// Same flow as the basic category list, using the shared lists, shareTask and
				// prevShareIndex.
				if (sharedCategoryList.size() > 0 && bSelect) {
					selectedIndex = shareClipartList.getSelectedIndex();
					if (selectedIndex != prevShareIndex && selectedIndex >= 0) {
						if (shareTask != null) {
							shareTask.cancel(true);
						}
						makeImageList(selectedIndex, shareClipartImageList, sharedCategoryPathList, sharedImgPathList);
						if (sharedImgPathList.size() > 0) {
							shareTask = new ThumbnailLoadTask();
							shareTask.execute(new List[] { shareClipartImageList });
							selectImgPath = sharedImgPathList.get(0);
							shareClipartImageList.setSelectedIndex(0);
						}
						
						prevShareIndex = selectedIndex;
					}
				}
				return false;
			}
	
			@Override
			public final void onRightClick(List sender, int index) {
				return;
			}
		});
	
		shareClipartImageList.setSelectListener(new List.OnSelectionChangedListener() {

			@Override
			public final boolean onSelectionChanged(List sender, int selectedIndex, boolean bSelect) {
				selectedIndex = shareClipartImageList.getSelectedIndex();
				if (sharedImgPathList.size() > 0 && selectedIndex >= 0) {
					selectImgPath = sharedImgPathList.get(selectedIndex);
					if (bSelect && chkOneClick.getControlChecked() == 1) {
						doIt(context);
					}
				}
				return false;
			}

			@Override
			public final void onRightClick(List sender, int index) {
				return;
			}
		});

		// 확인 버튼 누름 
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// doIt runs before the dialog is dismissed, while context and selectImgPath are
				// still set.
				doIt(context);
				clipartSheet.dismiss();
			}
		});
		
		// 취소 버튼 누름 
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				clipartSheet.dismiss();
			}
		});
		
		// 유저 언어 설정을 읽은 다음 Locale을 이용해서 설정 국가 코드 를 읽어냄 
		Locale systemLocale =  res.getConfiguration().locale;
		strLanguage = systemLocale.getLanguage();
		
		// 중국어는 2개의 언어가 있어서 국가 코드를 붙여서 처리한다
		if(strLanguage.equals("zh")){
			// For example language "zh" with country "CN" becomes "zh-CN".
			strLanguage = strLanguage + "-" + systemLocale.getCountry();
		}           
		// 기본 모음(기본 경로랑 listview)
		makeCategoryList(SuitePathResolver.resolvePath("getSharedPath") + "/Clipart/CommonClipart/", basicClipartList, categoryList, categoryPathList);
		if (categoryList.size() > 0) {
			makeImageList(0, basicClipartImageList, categoryPathList, imgPathList);
			// Basic thumbnails are built on the UI thread before the dialog appears; the shared
			// tab loads through a task instead.
			makeImageIcon(basicClipartImageList, imgPathList);
			if (imgPathList.size() > 0) {
				selectImgPath = imgPathList.get(0);
			}
			basicClipartList.setSelectedIndex(0);
			basicClipartImageList.setSelectedIndex(0);
		} else {
			// OK is disabled when either collection has no categories.
			btnOk.setControlEnabled(false);
		}
		
		// 공용 모음
		makeCategoryList(SuitePathResolver.resolvePath("getSharedPath") + "/Clipart/", shareClipartList, sharedCategoryList, sharedCategoryPathList);
		if (sharedCategoryList.size() > 0) {
			makeImageList(0, shareClipartImageList, sharedCategoryPathList, sharedImgPathList);
			
			shareTask = new ThumbnailLoadTask(); 
			shareTask.execute(new List[] { shareClipartImageList });
			
			shareClipartList.setSelectedIndex(0);
			shareClipartImageList.setSelectedIndex(0);
		} else {
			btnOk.setControlEnabled(false);
		}

		// 다이얼로그 표시 
		clipartSheet.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Reads "[language]" sections of category.ini. An exact match to strLanguage, or a section
	 * starting with it such as "ko-KR" for "ko", clears what was collected and starts collecting.
	 * An "en" section is collected as a fallback only while nothing has been collected yet. Any
	 * other header or a blank line stops collecting.
	 */
	private void makeCategoryList(String strPath, List clipartList, ArrayList<String> categoryList, ArrayList<String> categoryPathList) {
		isStart = false;

		File file = new File(strPath + "category.ini");
		if (!file.exists()) {
			return;
		}
		
		FileInputStream fis = null;
		InputStreamReader isr = null;  
		BufferedReader bufReader = null;
		
		try {
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis,"UTF-16");
			bufReader = new BufferedReader(isr);
			String line = "";
			
			while ((line = bufReader.readLine()) != null) {
				if (line.startsWith("[")) {
					// The header's first and last characters are stripped, so "[en]" gives "en".
					String category = line.substring(1, line.length() - 1);
					if (category.equals(strLanguage) || (category.equals("en") && categoryList.size() == 0)) {
						if (category.equals("en")) {
							selectLanguage = "en";
						} else {
							clipartList.removeItemAll();
							categoryList.clear();
							categoryPathList.clear();
							selectLanguage = strLanguage;
						}
						
						isStart = true;
						continue;
					} else if (category.startsWith(strLanguage)) {
						clipartList.removeItemAll();
						categoryList.clear();
						categoryPathList.clear();
						selectLanguage = category;
						isStart = true;
						continue;
					} else {
						isStart = false;
					}
				} else if (line.equals("")) {
					isStart = false;
				}
				
				if (isStart) {
					// In a collected line "name=path" the first token becomes a category Label and
					// name, and any later token becomes a folder path.
					StringTokenizer st = new StringTokenizer(line, "=");
					int index = 0;
					
					while (st.hasMoreElements()) {
						if (index == 0) {
							String categoryName = st.nextToken();
							
							Label COMMONCLIPART_CATEGORIES = new Label(context, FrameEngine.getInstance().getSkin());
							COMMONCLIPART_CATEGORIES.setContainerType(ContainerType.Dialog);
							COMMONCLIPART_CATEGORIES.setCaption(categoryName);
							clipartList.addItem(COMMONCLIPART_CATEGORIES);
							
							categoryList.add(categoryName);
						} else {
							String categoryPath = st.nextToken();
							// Only the last backslash-separated segment is kept, so "a\b\Animals"
							// gives strPath + "Animals".
							StringTokenizer cst = new StringTokenizer(categoryPath, "\\");
							
							while (cst.hasMoreElements()) {
								categoryPath = cst.nextToken();
							}
							
							categoryPathList.add(strPath + categoryPath);
						}
						
						index++;
					}
				}
			}
		} catch (IOException e) {
			// On a read error, whatever was collected before the error is kept.
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
				if (isr != null) isr.close();
				if (bufReader != null) bufReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Clears the image list and the target path list first, so a missing madang.ini leaves the tab
	 * empty; categoryIndex must be a valid index into categoryPathList.
	 */
	private void makeImageList(int categoryIndex, List clipartList, ArrayList<String> categoryPathList, ArrayList<String> imgPathList) {
		isStart = false;

		clipartList.removeItemAll();
		imgPathList.clear();

		String path = categoryPathList.get(categoryIndex);
		File file = new File(path + "/madang.ini");
		
		if (!file.exists()) {
			return;
		}

		// 그림을 모아두는 ini 파일을 읽어들인다.
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader bufReader = null;
		
		try {
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis,"UTF-16");
			bufReader = new BufferedReader(isr);
			
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				if (line.startsWith("[")) {
					String language = line.substring(1, line.length() - 1);
					// Only the section named exactly selectLanguage is collected.
					if (language.equals(selectLanguage)) {
						isStart = true;
						continue;
					} else {
						isStart = false;
					}
				} else if (line.equals("")) {
					isStart = false;
				}
				
				// 마지막 토큰을 이미지 파일 이름으로 사용
				if (isStart) {
					// The last "="-separated token is the file name, relative to the category
					// folder: "1=cat.png" gives path + "/cat.png", and a line without "=" is used
					// whole.
					StringTokenizer st = new StringTokenizer(line, "=");
					String imagePath = line;
					while (st.hasMoreElements()) {
						imagePath = st.nextToken();
					}
					// 실제 이미지의 경로를 추가
					imgPathList.add(path + "/" + imagePath);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
				if (isr != null) isr.close();
				if (bufReader != null) bufReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronous counterpart of ThumbnailLoadTask: same longest-side scaling to bitmapSize,
	 * adding each Label directly and skipping files that fail to decode.
	 */
	private void makeImageIcon(List clipartImageView,	ArrayList<String> imgPathList) {
		for (int i = 0; i < imgPathList.size(); i++) {
			Bitmap icon = BitmapFactory.decodeFile(imgPathList.get(i));
			if(icon != null){
				int orgWidth = icon.getWidth();
				int orgHeight = icon.getHeight();
				int newWidth = 0, newHeight = 0;

				if (orgWidth > orgHeight) {
					double imgRatio = (double) bitmapSize / orgWidth;
					newWidth = bitmapSize;
					newHeight = (int) (orgHeight * imgRatio);
				} else {
					double imgRatio = (double) bitmapSize / orgHeight;
					newWidth = (int) (orgWidth * imgRatio);
					newHeight = bitmapSize;
				}

				Bitmap newIcon = Bitmap.createScaledBitmap(icon, newWidth, newHeight, true);
				Label clipartImage = new Label(context, FrameEngine.getInstance().getSkin());
				clipartImage.setContainerType(ContainerType.Dialog);
				clipartImage.setBitmap(newIcon, 1.0f);
				clipartImageView.addItem(clipartImage);
			}
		}
	}

	/**
	 * Called from OK and from one-click selection with the current selectImgPath already set.
	 */
	protected abstract void doIt(final Context context);
}
