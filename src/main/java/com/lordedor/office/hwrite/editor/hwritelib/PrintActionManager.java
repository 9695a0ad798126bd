/*
 * Extends the write editor's action manager with save-as, auto-save and printing. printPages turns
 * a range choice into zero-based page indices, checks free storage, then picks one of three
 * routes. The PDF adapter hands the pages to the native PDF writer. PrintJobTask either records
 * each page as a skia picture file added to a print service job, or renders PNG files into one
 * folder and passes that folder to an external mobile print app. The task's outputDirectory is
 * shared by the page writers and onCancelled, which deletes it. parsePageRange turns text such as
 * "1,3-5" into sorted unique indices, or null when the text is invalid.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.util.PrintAdapterBase;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.print.PrintClient;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.WriteEditorActionManager;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import com.softwareimaging.print.service.PrintJob;
import com.softwareimaging.print.service.PrintService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PrintActionManager extends WriteEditorActionManager {
	
	public PrintActionManager(final AbstractWriteActivity writeActivity, final WriteInterface writeInterface) {
		super(writeActivity, writeInterface);
	}
	
	/** 
	 * show save as dialog 
	 */
	@Override
	public final void showSaveDirectoryChooser(final boolean finishOnCancel, final boolean askChangeFormat) {
		Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS");
		
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/My Documents";
		DocumentSessionManager session = ((HWrite) mWriteActivity).getDocumentSessionManager();
		String name = session.getFilename();
		
		// for export list
		String[] exportables = null;
		if (((HWrite) mWriteActivity).isSinbad()) {
			exportables = new String[] {"word", "doc", "docx", "txt"};
		} else {
			exportables = new String[] {"doc", "docx", "txt"};
		}
		
		// check gmail
		boolean gmail = false;
		// A document opened from a mail attachment URI is treated like a temp file, so the dialog
		// does not offer the attachment's own location.
		Uri uri = mWriteActivity.getIntent().getData();
		if (uri != null) {
			String uriString = uri.toString();
			if (uriString != null && (uriString.contains("gmail-ls") || uriString.contains("com.android.email"))) {
				gmail = true;
			}
		}
		
		// check the file is saved file
		boolean tempFile = false;
		if (session.isNewFile() || session.isTemplateFile() || session.isOnlineFile() || ((HWrite) mWriteActivity).isRestoreFile() || gmail) {
			tempFile = true;
		}
		
		// for file path, name
		if (!tempFile && !mWriteActivity.getIntent().getBooleanExtra("is_cachefile", false)) {
			path = session.getFilePath();
		} else if (tempFile) {
			// Temp names lose everything from the first dot on, so "report.v2.docx" becomes
			// "report".
			String[] originalTokens = name.split("\\.");
			name = originalTokens[0];
		}
		
		// for default position in exportables
		int defaultPosition = 1;
		// Types 0x2 and 0x6 select index 0 and type 0 selects index 2; any other type keeps index
		// 1. Example: type 0 with the shorter list gives "txt", and with the longer list it gives
		// "docx".
		int docType = session.getFileType();
		if (exportables[0].equals("pdf") || docType == 0x2 || docType == 0x6) {
			defaultPosition = 0;
		} else if (docType == 0) {
			defaultPosition = 2;
		}
		
		intent.setPackage(mWriteActivity.getPackageName());
		intent.putExtra("sdcard_path", path);
		intent.putExtra("document_name", name);
		intent.putExtra("exportables", exportables);
		intent.putExtra("default_position", defaultPosition);
		intent.putExtra("module_code", 1);
		
		// show save activity
		try {
			((HWrite) mWriteActivity).setWillOpenAfterSave(true);
			// If no activity handles the intent, the exception is ignored and no dialog appears.
			mWriteActivity.startActivityForResult(intent, HWrite.REQUEST_SAVE_AS);
		} catch (ActivityNotFoundException ane) {
			
		}
	}
	
	@Override
	public final void startAutoSave(final int saveOption, final boolean isSaveRestoreFile) {
		HWrite writeActivity = (HWrite) mWriteActivity;
		writeActivity.setAutoSave(true);
		// The restore-file path of the current document is read first and becomes the save target.
		// After the save, the restore file the document was itself opened from is removed.
		String originalPath = writeActivity.getRestoreFilePathOfCurrentOpendFile();
		writeActivity.setSavedRestoreFile(true);
		
		save(originalPath, true, saveOption, isSaveRestoreFile);
		
		// Delete the currently opened restore file.
		if (writeActivity.isRestoreFile()) {
			writeActivity.cleanCurrentRestoreFile();
		}
	} 
	
	/**
	 * Reads the print settings returned in the result intent. A range type equal to the "all"
	 * value prints every page; any other value prints the pages in "page_num". The skia format is
	 * always requested, and the intent is passed on so its extras reach the print job.
	 */
	public final void printFromIntent(final Intent data){
		mWriteActivity.SetActivityHided(false);
		Bundle extras = data.getExtras();
		final String RANGE_TYPE_KEY = "range_type_key";
		final String RANGE_TYPE_VALUE_ALL = "range_type_value_all";
		
		String pageRange = extras.getString("page_num");
		
		int rangeType = 0; // default rangeType : All
		if(extras.getString(RANGE_TYPE_KEY).equals(RANGE_TYPE_VALUE_ALL)){
			rangeType = 0; // all pages
		}else{
			rangeType = 2; // pages given in pageRange
		}
		
		int printFormat = 1; // skia metafile
		printPages(rangeType, pageRange, data, printFormat);
	} 

	/**
	 * Prints the pages selected by the range type.
	 * 
	 * @param rangeType 0 for all pages, 2 for the pages in pageRange, any other value for the current page
	 * @param pageRange page range such as "1,3-5"
	 */
	public final void printPages(int rangeType, String pageRange, Intent data, int printFormat) {
		// Adjust page range.
		int totalPage = mNativeInterface.getTotalPageCount(mWriteActivity.getDocId());
		Integer[] pageList = null;
		
		// Each case yields zero-based page indices: all pages, the parsed range (null when
		// invalid), or only the current page.
		switch(rangeType){
		case 0:
			pageList = new Integer[totalPage];
			// With a total of zero pages the list is empty.
			for (int i = 0; i < totalPage; i++) {
				pageList[i] = i;
			}			
			break;
		case 2:
			pageList = parsePageRange(pageRange, totalPage);
			break;
		default:
			int page = mNativeInterface.getCurrentPage(mWriteActivity.getDocId());
			pageList = new Integer[1];
			pageList[0] = page;
			break;
		}
		
		// Allows 700 KB of free external storage per page. Example: 4096-byte blocks with 1,000
		// available give 4,096,000 / 716,800 = 5 pages, so a 6-page list is refused. A null list
		// from an invalid range shows the same failure toast.
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		int size = 700 * 1024; // 700 KB of free space required per page.
		int cnt = (int)((blockSize * availableBlocks) / size);
		if (pageList == null || pageList.length > cnt) {
			Toast.makeText(mWriteActivity, mWriteActivity.getResources().getString(R.string.print_operation_failed), Toast.LENGTH_LONG).show();
			return;
		}
		
		boolean isSamsungPackageExisted = AppUtils.isPackageInstalled(mWriteActivity, "com.sec.android.app.mobileprint");
		
		boolean isTabletDevice = AndroidUtils.isTablet();
		// True only on tablets above KitKat.
		boolean isJellyBeanMR2OverTabletPlz = false;
		if (isTabletDevice && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { 
			isJellyBeanMR2OverTabletPlz = true;
		} 

		// Phones asking for PDF output and tablets above KitKat print through the PDF adapter.
		if ((!isTabletDevice && printFormat == 3)
				|| isJellyBeanMR2OverTabletPlz) {
			new PdfPrintAdapter((HWrite) mWriteActivity, pageList).print(mWriteActivity.getDocumentSessionManager().getFilename());
		} else {
			// Reaches the background task only at KitKat or below, and at KitKat only when the
			// external print app is missing. Example: a phone on API 18 uses the task, while a
			// phone on KitKat with the app installed, or any phone above KitKat, uses the PDF
			// adapter.
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && ( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !isSamsungPackageExisted) ) {
				// printAsSkia , printAsBitmaps
				Bundle bundleData = null;
				// With no result intent the job is created with a null settings bundle.
				if ( data != null) {
					bundleData = data.getExtras();
				}
				// The order of these parameters must match the casts at the start of doPrint.
				Object[] params = {pageList, printFormat, bundleData};
				new PrintJobTask().execute(params);
			} else { 
				new PdfPrintAdapter((HWrite) mWriteActivity, pageList).print(mWriteActivity.getDocumentSessionManager().getFilename());
			}
		}
	}
	
	/**
	 * Prepares an output folder and writes pages on a worker thread. It returns 1 for success, 2
	 * for an error, and 3 when a page loop stops for cancellation.
	 */
	final class PrintJobTask extends AsyncTask<Object, Void, Integer> {
		/**
		 * Set only once the output folder exists. The page writers write into it and onCancelled
		 * deletes it.
		 */
		String outputDirectory = null;
		/**
		 * The dialog is not shown here. The first page's UI-thread runnable shows it.
		 */
		ProgressBarDialog progressDialog = new ProgressBarDialog(mWriteActivity, 2, 
				FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
		
		public PrintJobTask() {
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
}

		@Override
		protected void onPreExecute() {
			// Back cancels the task with interruption. The page loops check isCancelled only after
			// each page is written, so the current page still finishes.
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog.isShowing()) {
						progressDialog.setMessage(mWriteActivity.getString(R.string.IDS_Task_Progress_Message_Work_Canceling));
						PrintJobTask.this.cancel(true);
						return true;
					} else {
						return false;
					}
				}
			});
		}
		
		@Override 
		protected void onCancelled() {
			// After cancellation AsyncTask calls this method instead of onPostExecute, so all
			// cleanup happens here.
			super.onCancelled();
			
			// Clean up the cache data.
			deleteRecursive(new File(outputDirectory));
			
			// Any error while dismissing is printed and ignored.
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected Integer doInBackground(Object... params) {
			return doPrint(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			if(progressDialog != null){ 
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			// Any code other than 1 shows the failure toast.
			if (result.intValue() != 1) {
				Toast.makeText(mWriteActivity, mWriteActivity.getResources().getString(R.string.print_operation_failed), Toast.LENGTH_LONG).show();
			}
		}
		
		@SuppressWarnings("deprecation")
		private Integer doPrint(Object... params) {
			Integer[] pageList = (Integer[])params[0];
			Integer modeArg = (Integer)params[1];
			Bundle bundleData = (Bundle)params[2];
			
			PrintClient client = null;
			PrintJob job = null;
			// The result stays 2 until the output folder exists, and only then becomes 1.
			int result = 2;
			
			// create output folder
			String externalOutputDirectory = null;
			boolean isExternalStorageDirectoryAvailable = false;
			File externalCacheDir = null;
			try {
				// A path from the launching app is canonicalised before the prefix check, so a
				// path such as ".../MobilePrint/../x" resolves outside the print folder and is
				// dropped.
				externalOutputDirectory = mWriteActivity.getIntent().getStringExtra("com.lordedor.androidpc.print.image.outpath");
				// the output path given by the launching app is used only inside the app's print folder, as it is emptied first
				String printFolder = new File(mWriteActivity.getExternalFilesDir(null), "MobilePrint").getCanonicalPath() + File.separator;
				if (externalOutputDirectory != null && !new File(externalOutputDirectory).getCanonicalPath().startsWith(printFolder)) {
					externalOutputDirectory = null;
				}
				if (externalOutputDirectory == null || externalOutputDirectory.trim().equals("")) {
					isExternalStorageDirectoryAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
					boolean isExternalStorageDirectoryReadOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
					
					// Mounted storage uses the cache dir. Unmounted but writable storage falls
					// back to the files dir. Read-only storage with no cache dir fails below. The
					// directory found is only tested for null; the folder itself is built under
					// getExternalFilesDir.
					if (isExternalStorageDirectoryAvailable) {
						externalCacheDir = mWriteActivity.getExternalCacheDir();
					}
					
					if (externalCacheDir == null && isExternalStorageDirectoryReadOnly) {
					} else {
					    if (externalCacheDir == null) {
					    	externalCacheDir = mWriteActivity.getExternalFilesDir(null);
					    }
					}
					
					if (externalCacheDir == null) {
						throw new IOException("could not find app's external cache directory for printing images.");
					}
					
					// A timestamp accurate to the second keeps each run's folder name distinct.
					String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
					File mobilePrintRoot = new File(mWriteActivity.getExternalFilesDir(null), "MobilePrint");
					// A plain file named MobilePrint would block the folder. If it cannot be
					// deleted, a timestamped sibling folder is used instead.
					boolean isFilePresented = mobilePrintRoot.exists() && mobilePrintRoot.isFile();
					if (isFilePresented) {
						boolean isSuccessful = mobilePrintRoot.delete();
						if (!isSuccessful) {
							mobilePrintRoot = new File(mWriteActivity.getExternalFilesDir(null), "MobilePrint_" + timeStamp);
						}
					}
					// The result of mkdirs is ignored; the exists and isDirectory checks catch any
					// failure.
					mobilePrintRoot.mkdirs();
					if (!mobilePrintRoot.exists()) {
						throw new IOException("could not create a print root(exists) for printing images.");
					}
					if (!mobilePrintRoot.isDirectory()) {
						throw new IOException("could not create a print root(directory) for printing images.");
					}
					
					externalOutputDirectory = new File(mobilePrintRoot, "HWord_images_at_" + timeStamp).getAbsolutePath(); 
				}
				
				// An existing folder is emptied first. If it cannot be removed, a nested folder is
				// used, so ".../x" becomes ".../x/fallback_x".
				File file = new File(externalOutputDirectory);
				if (file.exists()) {
					boolean isSuccessful = deleteRecursive(file);
					if (!isSuccessful) {
						externalOutputDirectory = new File(externalOutputDirectory, "fallback_" + file.getName()).getAbsolutePath();
					}
				}
				File outputDir = new File(externalOutputDirectory);
				outputDir.mkdirs();
				if (outputDir.exists()) {
					outputDirectory = externalOutputDirectory;
					result = 1;
				} else {
					throw new IOException("Could not create directory of pdf print.");
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = 2;
			} catch (Throwable t) {
				t.printStackTrace();
				result = 2;
			}
			
			if (outputDirectory != null && result == 1) {
			
				boolean isTabletDevice = AndroidUtils.isTablet();
				
				// Phones in skia mode send picture files to a print service job. Tablets, or
				// bitmap mode, write PNG files and hand the folder to an external app.
				if (!isTabletDevice && modeArg.intValue() == 1) { // PAGE_FORMAT_SKIA_METAFILE
	
					DocumentSessionManager session = mWriteActivity.getDocumentSessionManager();
					String mobilePrintJobTitle = session.getFilename();
					
					// For new documents the title loses its extension from the last dot, so
					// "Untitled.docx" becomes "Untitled".
					if (session != null && session.isNewFile()) {
						int lastIndex = mobilePrintJobTitle.lastIndexOf(".");
						mobilePrintJobTitle = mobilePrintJobTitle.substring(0, lastIndex);
					}
					
					client = new PrintClient(mWriteActivity);
					// printAction is a static field set before connecting, so the value stays set
					// for any later PrintClient use.
					PrintClient.printAction = "com.softwareimaging.print.service.domp.apc." + "PAGEPRINT";
					PrintService service = client.getService(5000L);
					
					try {
						// The job is started before any page is added. A RemoteException gives
						// result 2, and then no pages are recorded.
						job = service.createJob(bundleData, mobilePrintJobTitle);
						job.start();
					} catch (RemoteException e) {
						e.printStackTrace();
						result = 2;
					}
					
					if (job != null && result == 1) {
						result = printAsSkia(client, job, pageList);
					}
				} else if (isTabletDevice || modeArg.intValue() == 2) { // PAGE_FORMAT_BITMAP
					result = printAsBitmaps(null, null, pageList);
					
					// Tells a file path to samsung mobile print.
					if (result == 1) {
						 // The whole output folder is sent as one stream URI with the
						 // large_document flag. printFromIntent clears the hidden flag again when
						 // printing resumes.
						 Uri uri = Uri.fromFile(new File(outputDirectory));
						 Intent intent = new Intent("com.sec.android.app.mobileprint.PRINT");
						 intent.putExtra("large_document", true);
						 intent.putExtra(Intent.EXTRA_STREAM, uri);

						try {
							mWriteActivity.SetActivityHided(true);
							if(true == IntentUtils.startActivityIfResolvable(mWriteActivity,intent)){
							}else{
								((HWrite)mWriteActivity).showIntentFailMsgBox();
							}
							
							Log.d("mobilePrint", "------------- start samsung mobile Print activity!");
						} catch (ActivityNotFoundException ane) {
							ane.printStackTrace();
							Toast.makeText(mWriteActivity, R.string.write_msg_cannot_use_printer, Toast.LENGTH_SHORT).show();
						}
					}
				}
			} 
			
			return result;
		}
		
		/**
		 * The client and job arguments are not read here. Each page is drawn into a bitmap that is
		 * reused while the page size stays the same, then saved as PNG into outputDirectory.
		 */
		private Integer printAsBitmaps(PrintClient client, PrintJob job, Integer[] pageList) {
			Log.d("mobilePrint", "------------- start mobile Print \"PAGE_FORMAT_BITMAP\"");
			
			int result = 1;
			long totaltime = 0L;
			FileOutputStream fos = null;
			BufferedOutputStream bos = null;
			Bitmap bitmap = null;
			Bounds pageBounds = new Bounds();
			int lastWidth = -1;
			int lastHeight = -1;
			boolean lastIsPortraitMode = true;
			String imagePrefix = mWriteActivity.getIntent().getStringExtra("com.lordedor.androidpc.print.image.prefix");
			if (imagePrefix == null || imagePrefix.trim().equals("")) {
				imagePrefix= "hWord_export_images";
			}
			try {
				for (int i = 0; i < pageList.length; i++) {
					// A final copy of the 1-based count is made for the runnable, so the message
					// reads "page i+1 of total".
					final int progress = i + 1;
					mWriteActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!progressDialog.isShowing()) {
								progressDialog.show();
							}
							String msgFormat = mWriteActivity.getString(R.string.IDS_Task_Progress_Message_Printing);
							progressDialog.setMessage(String.format(msgFormat, progress, pageList.length));
						}
					});
					
					int currentPage = pageList[i].intValue();
					long logTime = System.currentTimeMillis();
					// Create png image.
					String fileName = String.format(imagePrefix + "%05d.png", currentPage + 1);
					File pngFile = new File(outputDirectory, fileName);
					if (pngFile.exists()) {
						pngFile.delete();
					}
					
					// Draw page on the bitmap and save the bitmap to file.
					mNativeInterface.getPageBounds(mWriteActivity.getDocId(), currentPage, pageBounds);
					// Page bounds are converted from twips to pixels to size the bitmap.
					int writeWidth = (int)UnitConverter.twipsToPixels(pageBounds.getWidth());
					int writeHeight = (int)UnitConverter.twipsToPixels(pageBounds.getHeight());
					
					// A square page counts as portrait.
					boolean currentIsPortraitMode = (pageBounds.getWidth() <= pageBounds.getHeight());
					
					// recreate the bitmap when the page size or orientation changes
					if (lastIsPortraitMode != currentIsPortraitMode 
							|| pageBounds.getWidth() != lastWidth || pageBounds.getHeight() != lastHeight) {
						if( bitmap != null ) {
							bitmap.recycle();
						}
						bitmap = Bitmap.createBitmap(writeWidth, writeHeight, Bitmap.Config.ARGB_8888);
						
						lastIsPortraitMode = currentIsPortraitMode;
						lastWidth = pageBounds.getWidth();
						lastHeight = pageBounds.getHeight();
					}
					
					// draw bitmap
					long drawStartTime = System.currentTimeMillis();					
					// The reused bitmap is not cleared here, so drawPage paints over the previous
					// page's pixels.
					mNativeInterface.drawPage(mWriteActivity.getDocId(), bitmap, currentPage, writeWidth, writeHeight);
					long drawTime = System.currentTimeMillis() - drawStartTime;
					
					// compress writes straight to fos. Closing bos also closes fos, and the second
					// close does nothing. Both fields are nulled so finally does not close them
					// again.
					fos = new FileOutputStream(pngFile);
					bos = new BufferedOutputStream(fos);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					bos.close();
					bos = null;
					fos.close();
					fos = null;
					
					logTime = System.currentTimeMillis() - logTime;
					Log.d("mobilePrint", "page(" + (currentPage + 1) + ") - draw time(" + (drawTime * 0.001F) 
                    		+ " sec), png image create time(" + (logTime * 0.001F) + " sec)");
                    totaltime += logTime;
					
					// Cancellation is checked only after a page's file is saved. Files already
					// written stay until onCancelled deletes the folder.
					if (isCancelled()) {
						result = 3;
						break;
					} else {
						result = 1;
					}
				}
			} catch (Throwable t) {
				result = 2;
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					bos = null;
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					} 
					fos = null;
				}
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				}
				Log.d("mobilePrint", "------------- finish mobile Print.  total time : " + totaltime * 0.001F + " sec");
			}
			
			return new Integer(result);
		}
		
		/**
		 * Records each page as a skia picture file and adds it to the print job. finally finishes
		 * the job and disconnects the client whether the loop succeeded, failed or was cancelled.
		 */
		private Integer printAsSkia(PrintClient client, PrintJob job, Integer[] pageList) {
			Log.d("mobilePrint", "------------- start mobile Print \"PAGE_FORMAT_SKIA_METAFILE\"");
		
			long totaltime = 0L;
			int result = 1; //1 == success , 2 == error 
			String skiaFilePrefix = mWriteActivity.getIntent().getStringExtra("com.lordedor.androidpc.print.image.prefix");
			if (skiaFilePrefix == null || skiaFilePrefix.trim().equals("")) {
				skiaFilePrefix = "hWord_export_images";
			}
			Bounds pageBounds = new Bounds();
			try { 
				for (int i = 0; i < pageList.length; i++) {
					final int progress = i + 1;
					mWriteActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!progressDialog.isShowing()) {
								progressDialog.show();
							}
							String msgFormat = mWriteActivity.getString(R.string.IDS_Task_Progress_Message_Printing);
							progressDialog.setMessage(String.format(msgFormat, progress, pageList.length));
						}
					});
					
					int currentPage = pageList[i].intValue();
					long logTime = System.currentTimeMillis();
					
					// Create skia picture file.
					String fileName = String.format(skiaFilePrefix + "%05d.skia", currentPage + 1);
					File skiaFile = new File(outputDirectory, fileName);
					if (skiaFile.exists()) {
						skiaFile.delete();
					}
					
					// Record the page into the skia picture file.
					mNativeInterface.getPageBounds(mWriteActivity.getDocId(), currentPage, pageBounds);
					final String picFilePath = skiaFile.getAbsolutePath();
					// Unlike the bitmap path, the page bounds are passed here without any unit
					// conversion.
					mNativeInterface.savePicturePage(mWriteActivity.getDocId(), picFilePath, currentPage, pageBounds.getWidth(), pageBounds.getHeight());
					
					logTime = System.currentTimeMillis() - logTime;
					Log.d("mobilePrint", "page(" + (currentPage + 1) + ") - skia image draw & create time(" + (logTime * 0.001F) + " sec)");
					if (job != null) {
						job.addPage(picFilePath, 1);
					}
					totaltime += logTime;
					
					if (isCancelled()) {
						result = 3; //3 == cancelled by user 
						break;
					}
				}
			} catch (Throwable e) {
				result = 2; //2 == error by Throwable exception 
			} finally { 
				if (job != null) {
					try {
						job.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				client.disconnect();
				Log.d("mobilePrint", "------------- finish mobile Print.  total time : " + totaltime * 0.001F + " sec");
			} 
			return new Integer(result);
		}
		
		/**
		 * Deletes depth-first, bottom-up. A child file that cannot be deleted is marked for
		 * deletion on exit, and failures in subfolders are ignored. The return value reports only
		 * whether the top entry itself was deleted; a missing entry counts as deleted.
		 */
		private boolean deleteRecursive(File fileOrDirectory) {
	        if (!fileOrDirectory.exists()) {
	            return true;
	        }
	        File[] children = fileOrDirectory.listFiles();
	        for (File child : children) {
	            if (child.isDirectory()) {
	            	deleteRecursive(child);
	            } else {
	            	boolean isSuccessful = child.delete();
					if (!isSuccessful) {
						child.deleteOnExit();
					}
	            }
	        }

	        // delete fileOrDirectory itself after its children
	        boolean isSuccessful = fileOrDirectory.delete();
			if (isSuccessful) {
				fileOrDirectory.deleteOnExit();
			}
	        return isSuccessful;
	    }
	}
	
	/**
	 * Entries are split on commas and turned into zero-based indices. Example with 10 pages:
	 * "1,3-5" gives 0 and then 2,3,4. A reversed range such as "5-3" adds nothing. Non-numeric
	 * text, spaces or an empty string make parseInt throw, which returns null.
	 */
	public static Integer[] parsePageRange(String pageRange, int pageCnt) {
		ArrayList<Integer> pageList = new ArrayList<Integer>();
		String[] pageRangeStr = pageRange.split(",");

		try {
			for (int i = 0; i < pageRangeStr.length; i++) {
				int pos = pageRangeStr[i].indexOf("-");
				
				if (pos != -1) {
					int from = Integer.parseInt(pageRangeStr[i].substring(0, pos)) - 1;
					int to = Integer.parseInt(pageRangeStr[i].substring(pos + 1)) - 1;
					// A range ending past the last page rejects the whole input, so "8-11" with 10
					// pages gives to = 10 and returns null.
					if (to >= pageCnt)
						return null;
					
					for (int j = from; j <= to; j++)
						pageList.add(Integer.valueOf(j));	
				} else 
					pageList.add(Integer.parseInt(pageRangeStr[i]) - 1);
			}
		} catch (Exception e) { return null; }
		
		// Sorting before the LinkedHashSet makes the removal of duplicates keep ascending order:
		// "2,1-3" gives [1,0,1,2], which becomes [0,1,1,2] and then [0,1,2].
		Collections.sort(pageList);
		
		for (int i = 0; i < pageList.size(); i++) {
			
			// Single pages past the last page are rejected here, since the range check covers only
			// range ends.
			if (pageList.get(i).intValue() >= pageCnt) 
				return null;
		}
		
		Set<Integer> pageSet = new LinkedHashSet<Integer>(pageList);
		
		Integer[] pageArray = new Integer[pageSet.size()];
		pageSet.toArray(pageArray);
		
		return pageArray;
	}
	
	/**
	 * Passes the chosen pages to the shared print adapter base. When the base asks for output,
	 * writeDocument has the native layer write those pages as PDF to the given path.
	 */
	public final class PdfPrintAdapter extends PrintAdapterBase {	
		
		/**
		 * Zero-based page indices chosen in printPages.
		 */
		private Integer[] pageNumbers = null;
		
		public PdfPrintAdapter(HWrite context, Integer[] pages) {
			super(context);
			
			this.pageNumbers = pages;
		}
		
		@Override
		public final PrintAttributes.MediaSize getMediaSize() { return null; }
		
		@Override
		public final void writeDocument(String pdfFilePath, PrintAttributes printAttr, CancellationSignal cancelSignal) {
			Log.d("mobilePrint", "------------- start mobile Print \"PAGE_FORMAT_PDF_KITKAT\"");
			mWriteActivity.setSaveForPrint(true);
			long logTime = System.currentTimeMillis();
			// The native call takes a primitive int array, so the boxed indices are copied into
			// one in the same order.
			int pages[] = new int[pageNumbers.length];
			for (int i = 0; i < pages.length; i++) {
				pages[i] = pageNumbers[i].intValue();
			}
			
			// The cancellation signal from the print framework is passed through so the native
			// writer can stop early.
			mNativeInterface.savePDFPages(
					mWriteActivity.getDocType(),
					mWriteActivity.getDocId(),
					pdfFilePath, 
					pages, 
					false, cancelSignal);
			logTime = System.currentTimeMillis() - logTime;
			Log.d("mobilePrint", "------------- finish mobile Print.  total time : " + (logTime * 0.001F) + " sec");
		}
		
	}

}
