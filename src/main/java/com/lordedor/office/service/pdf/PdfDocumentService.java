/*
 * Adapts a shared, static PageRenderer to the DocumentEngine interface for viewing PDFs and for
 * building a new PDF from images. For viewing, initialize creates the renderer, openDocument loads
 * a file into it (codes 0, -10 or -12), and getPageBitmap or getPageExtract render a page and turn
 * its link areas into HyperLinkInfo or SofficeHyperlink objects, shifted when the page is centered
 * on a larger canvas. For building, newDocument empties mExportFiles, insertImage queues image
 * paths (saving bitmaps as PNGs in tmpDir), and saveDocument writes the queued images into a PDF
 * and then clears tmpDir. unInitialize closes the renderer and deletes temporary files.
 */
package com.lordedor.office.service.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;

import com.cylevex.pdf.lib.app.PageRenderer;
import com.cylevex.pdf.lib.pdf.BadCatalogException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.OpenFileException;
import com.cylevex.pdf.lib.pdf.ImagePdfWriter;
import com.cylevex.pdf.lib.pdf.InflatedData;
import com.cylevex.pdf.lib.render.ColorPair;
import com.lordedor.office.service.OfficeBaseService;
import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.HyperLinkCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.lordedor.office.common.StoragePaths;
import com.samsung.android.sdk.office.aidl.SofficeHyperlink;
import com.samsung.android.sdk.office.aidl.SofficeResult;
import com.tf.thinkdroid.pdf.app.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class PdfDocumentService implements DocumentEngine {

	/**
	 * Hidden folder on external storage; tempPdfPath inside it is what deleteTempFile removes
	 * during cancel and unInitialize.
	 */
	public static final String hofficeDir = Environment.getExternalStorageDirectory() + "/.hoffice";
	public static final String tempPdfPath = hofficeDir + "/temp.pdf";
	private boolean limitSize;
	Context mContext;
	/**
	 * Static, so every instance shares one renderer; unInitialize on any instance closes it and
	 * sets it to null for all of them.
	 */
	private static PageRenderer mPageRenderer = null;
	/**
	 * Holds the PNGs written by saveBitmapToTemp; clearTmpDir deletes the whole folder after
	 * saveDocument and in unInitialize.
	 */
	private static final String tmpDir = StoragePaths.storageRoot+"/tmp/";
	public PdfDocumentService(final Context context) {
		mContext = context;
	}

	/**
	 * When false, newDocument returns false and insertImage, insertPageAfter and the image-to-PDF
	 * part of saveDocument do nothing.
	 */
	private static boolean D_INSERT = true;
	private final String mLogTag = "PdfCore";
	private final boolean mKeepFiles = false;
	/**
	 * Ordered image paths; the order of insertImage calls becomes the page order of the PDF
	 * written by saveDocument.
	 */
	private Vector<String> mExportFiles = new Vector<String>();
	private long mPageSizeHint = 0;
	private long mLastModified = 0;
	private long mBaseOffset = 0;
    final private String HTTP_PREFIX = "http://";
    final private String HTTPS_PREFIX = "https://";
    final private String EMAIL_PREFIX = "mailto:";
    final private String TEL_PREFIX = "tel:";
    final private String GOTO_PREFIX = "goto:";

    private int[] mOffset = new int[2];
    
	@Override
	public final int getDocumentType() {
		// The same code is passed to OfficeBaseService.isDocumentOfType in saveDocument to check
		// the target path.
		return 4;
	}

	@Override
	public final boolean initialize(final boolean limitSize) {
		// Enables the fixed 10 MB cap in the first two openDocument overloads; the maxSize
		// overload overwrites this flag.
		this.limitSize = limitSize;
		// An existing renderer is reused, so calling initialize twice creates only one.
		if(mPageRenderer == null) mPageRenderer = new PageRenderer();
		return (mPageRenderer != null);
	}

	@Override
	public final void unInitialize() {
		if(mPageRenderer != null){
			mPageRenderer.close();
			mPageRenderer = null;
		}
		deleteTempFile();
		clearTmpDir();
	}

	@Override
	public final int openDocument(final String filePath, final float zoom, final int pageWidth, final int pageHeight) {
		int ret = 0;
		if(mPageRenderer != null){
			RandomAccessFile raf = null;
			try {
				// On success the open file is handed to the renderer and not closed here; it is
				// closed only when rejected for size.
				raf = new RandomAccessFile(filePath, "r");
				try{
					if (limitSize && raf.length() > 10*1024*1024) {  // Size Limit
						raf.close();
						ret = -10;
					} else{
						// No password is given, so an encrypted file yields -12 and the caller can
						// retry with the password overload.
						mPageRenderer.open(raf, null);
					}
				}catch ( BadCatalogException          e){e.printStackTrace();ret = -10;
				}catch ( DamagedException             e){e.printStackTrace();ret = -10;
				}catch ( EncryptedException           e){e.printStackTrace();ret = -12;
				}catch ( OpenFileException            e){e.printStackTrace();ret = -10;
				}catch ( OutOfMemoryError             e){e.printStackTrace();ret = -10;
				}catch ( Exception                    e){e.printStackTrace();ret = -10;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ret = -10;
			}
		}else{
			ret = -10;
		}
		return ret;
	}

	@Override
	public final int openDocument(final String filePath, final float zoom, final int pageWidth, final int pageHeight, final String password) {
		int ret = 0;
		if(mPageRenderer != null){
			RandomAccessFile raf = null;
			try {
				raf = new RandomAccessFile(filePath, "r");
				try{
					if (limitSize && raf.length() > 10*1024*1024) {  // Size Limit
						raf.close();
						ret = -10;
					} else{
						mPageRenderer.open(raf, password);
					}
				}catch ( BadCatalogException          e){e.printStackTrace();ret = -10;
				}catch ( DamagedException             e){e.printStackTrace();ret = -10;
				}catch ( EncryptedException           e){e.printStackTrace();ret = -12;
				}catch ( OpenFileException            e){e.printStackTrace();ret = -10;
				}catch ( OutOfMemoryError             e){e.printStackTrace();ret = -10;
				}catch ( Exception                    e){e.printStackTrace();ret = -10;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ret = -10;
			}
		}else{
			ret = -10;
		}
		return ret;
	}

	@Override
	public final int openDocument(String filePath, float zoom, int pageWidth, int pageHeight, String password, long maxSize)
	{
		int ret = 0;
		if(mPageRenderer != null){
			RandomAccessFile raf = null;

			// maxSize 0 turns the limit off; any other value turns it on, and limitSize stays
			// changed for later calls of the other overloads. Example: maxSize 5,000,000 with a
			// 6,000,000-byte file gives -10.
			if(maxSize != 0)
				limitSize = true;
			else
				limitSize = false;

			try {
				raf = new RandomAccessFile(filePath, "r");
				try{
					if (limitSize && raf.length() > maxSize) {  // Size Limit
						raf.close();
						ret = -10;
					} else{
						mPageRenderer.open(raf, password);
					}
				}catch ( BadCatalogException          e){e.printStackTrace();ret = -10;
				}catch ( DamagedException             e){e.printStackTrace();ret = -10;
				}catch ( EncryptedException           e){e.printStackTrace();ret = -12;
				}catch ( OpenFileException            e){e.printStackTrace();ret = -10;
				}catch ( OutOfMemoryError             e){e.printStackTrace();ret = -10;
				}catch ( Exception                    e){e.printStackTrace();ret = -10;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ret = -10;
			}
		}else{
			ret = -10;
		}
		return ret;
	}

	@Override
	public final int getTotalPageNum() {
		if(mPageRenderer != null){
			return mPageRenderer.getPageCount();
		}
		return -1;
	}

	@Override
	public final void closeDocument() {
		// The renderer is closed but kept, so the next openDocument can reuse it without
		// initialize.
		if(mPageRenderer != null){
			mPageRenderer.close();
		}
	}
	
	/**
	 * Each link's target is classified; type 0 links are dropped, and every rectangle of a kept
	 * link becomes its own entry, so one link with three rectangles gives three entries. Goto
	 * links get their target page from parseGotoPage, and other types keep pageIndex. Returns null
	 * instead of an empty array, which is why callers check for null.
	 */
	private HyperLinkInfo[] buildHyperLinks(Vector<PageRenderer.LinkArea> links, int pageIndex, int x_offset, int y_offset)
	{
		List<HyperLinkInfo> hyperlinkList = new ArrayList<HyperLinkInfo>();
		for(int i = 0; i < links.size(); ++i)
		{
			String target = links.get(i).target;
			Vector<Rect> rects = links.get(i).rects;
			int type = classifyLink(target);
			int target_pageindex = pageIndex;

			// 4: goto page link
			if(type == 4){
				target_pageindex = parseGotoPage(target, pageIndex);
			}

			// 0: unsupported link
			if(type != 0)
			{
				for(int k = 0; k < rects.size(); ++k)
				{
					if(x_offset == 0 && y_offset == 0)
					{
						// HyperLinkInfo takes the source page first and the target page second;
						// SofficeHyperlink below takes them in the opposite order.
						HyperLinkInfo hi = new HyperLinkInfo(pageIndex, target_pageindex, type, target, rects.get(k));
						hyperlinkList.add(hi);
					}
					else
					{
						Rect rt = rects.get(k);
						// Rect.offset changes the rectangle stored inside links itself rather than
						// a copy.
						rt.offset(x_offset, y_offset);
						HyperLinkInfo hi = new HyperLinkInfo(pageIndex, target_pageindex, type, target, rt);
						hyperlinkList.add(hi);
					}
				}
			}
		}

		HyperLinkInfo[] ret = null;
		if(hyperlinkList.size() > 0)
		{
			ret = hyperlinkList.toArray(new HyperLinkInfo[0]);
		}
		return ret;
	}

	/**
	 * Works like buildHyperLinks but builds SofficeHyperlink objects and stamps each with the
	 * final bitmap size, so the rectangles can be read against that resolution.
	 */
	private SofficeHyperlink[] buildSofficeHyperlinks(Vector<PageRenderer.LinkArea> links, int pageIndex, int x_offset, int y_offset, int target_width, int target_height)
	{
		List<SofficeHyperlink> hyperlinkList = new ArrayList<SofficeHyperlink>();
		for(int i = 0; i < links.size(); ++i)
		{
			String target = links.get(i).target;
			Vector<Rect> rects = links.get(i).rects;
			int type = classifyLink(target);
			int tartet_pageindex = pageIndex;
			if(type == 4){
				tartet_pageindex = parseGotoPage(target, pageIndex);
			}

			if(type != 0)
			{
				for(int k = 0; k < rects.size(); ++k)
				{
					if(x_offset == 0 && y_offset == 0)
					{
						SofficeHyperlink hi = new SofficeHyperlink(tartet_pageindex, pageIndex, type, target, rects.get(k));
						hi.setResolution(target_width, target_height);
						hyperlinkList.add(hi);
					}
					else
					{
						Rect rt = rects.get(k);
						rt.offset(x_offset, y_offset);
						SofficeHyperlink hi = new SofficeHyperlink(tartet_pageindex, pageIndex, type, target, rt);
						hi.setResolution(target_width, target_height);
						hyperlinkList.add(hi);
					}
				}
			}
		}

		SofficeHyperlink[] ret = null;
		if(hyperlinkList.size() > 0)
		{
			ret = hyperlinkList.toArray(new SofficeHyperlink[0]);
		}
		return ret;
	}
	
	/**
	 * Takes the text after the last "goto:" and parses it as an int, used as is: "goto:12" gives
	 * 12, and "goto:" alone returns the original index. Integer.parseInt throws
	 * NumberFormatException on non-numeric text, and this method does not catch it.
	 */
	private static int parseGotoPage(String target, int orignal_pageindex){
		int ret = orignal_pageindex;
		if(target.startsWith("goto:")){
			String sPageNumber = target.substring(target.lastIndexOf("goto:")+"goto:".length());
			if( sPageNumber != null && sPageNumber.length() > 0 ){
				ret = Integer.parseInt(sPageNumber);
			}
		}
		return ret;
	}
	
	private static int classifyLink(String target){
		
		if(target.startsWith("http://") || target.startsWith("https://")){
			return 2;
		}else if(target.startsWith("mailto:")){
			return 3;
		}else if(target.startsWith("tel:")){
			return 0;
		}else if(target.startsWith("goto:")){
			return 4;
		}
		return 0;
	}

	/**
	 * When the size differs, the pixels are copied into a new ARGB_8888 bitmap of the target size,
	 * filled with bgColor and centered, and offset receives the shift. Example: a 300x400 page on
	 * a 401x400 canvas gives offset (50, 0) by integer division. The source is recycled, so
	 * callers must use only the returned bitmap.
	 */
	private static Bitmap centerOnCanvas(Bitmap bitmap, int targetWidth, int targetHeight, int bgColor, int[] offset)
	{
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		Bitmap pageBitmap = bitmap;

		if(bw != targetWidth || bh != targetHeight)
		{
			int[] b = new int[bw*bh];
			// The pixels are copied out before the source is recycled at the end of this branch.
			bitmap.getPixels(b, 0, bw, 0, 0, bw, bh);
			int x_offset = (targetWidth-bw)/2;
			int y_offset = (targetHeight-bh)/2;
			offset[0] = x_offset;
			offset[1] = y_offset;
			pageBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
			pageBitmap.eraseColor(bgColor);
			pageBitmap.setPixels(b, 0, bw, x_offset, y_offset, bw, bh);
			bitmap.recycle();
		}
		else
		{
			offset[0] = 0;
			offset[1] = 0;
		}
		return pageBitmap;
	}

	@Override
	public final Bitmap getPageBitmap(final int pageWidth, final int pageHeight, final int pageIndex, final HyperLinkCallback callback) {
		if(mPageRenderer != null){
			Vector<PageRenderer.LinkArea> links = new Vector<PageRenderer.LinkArea>();
			// The renderer fills links with the page's link areas while drawing.
			Bitmap pageBitmap = mPageRenderer.renderPageWithLinks(pageIndex+1, pageWidth, pageHeight, links);
			if(links != null)
			{
				if(links.size() > 0)
				{
					if(callback != null){
						HyperLinkInfo[] infos = buildHyperLinks(links, pageIndex, 0, 0);
						if(infos != null)
						{
							for(HyperLinkInfo hyperLinkInfo : infos)
							{
								hyperLinkInfo.setImageResolution(pageBitmap.getWidth(), pageBitmap.getHeight());
							}
							callback.callback_proc(infos);
						}			
					}
				}
			}
			return pageBitmap;
		}
		return null;
	}

	@Override
	public final Bitmap getPageBitmap(final int pageWidth,
			final int pageHeight, final int pageIndex,
			final HyperLinkCallback callback, final int bgcolor) {
		if(mPageRenderer != null){
			Vector<PageRenderer.LinkArea> links = new Vector<PageRenderer.LinkArea>();
			Bitmap pageBitmap = mPageRenderer.renderPageWithLinks(pageIndex+1, pageWidth, pageHeight, links);
			int[] offset = new int[2];
			pageBitmap = centerOnCanvas(pageBitmap, pageWidth, pageHeight, bgcolor, offset);

			if(links != null)
			{
				if(links.size() > 0)
				{
					if(callback != null){
						HyperLinkInfo[] infos = buildHyperLinks(links, pageIndex, offset[0], offset[1]);
						if(infos != null)
						{
							for(HyperLinkInfo hyperLinkInfo : infos)
							{
								hyperLinkInfo.setImageResolution(pageBitmap.getWidth(), pageBitmap.getHeight());
							}
							callback.callback_proc(infos);
						}
					}
				}
			}

			return pageBitmap;
		}
		return null;

	}

	@Override
	public final Bitmap getPageBitmapIncOleLink(int pageWidth, int pageHeight,
			int pageIndex, String olePreview, HyperLinkCallback callback) {

		// olePreview is ignored; PDF pages are drawn the same way as in the callback overload.
		return this.getPageBitmap(pageWidth, pageHeight, pageIndex, callback);
	}


	@Override
	public final boolean newDocument(final int pageWidth, final int pageHeight) {
		if(D_INSERT){

			if(mPageRenderer == null){
				mPageRenderer = new PageRenderer();
			}

			if(mExportFiles == null){
				mExportFiles = new Vector<String>();
			}
			if(mExportFiles != null){
				mExportFiles.clear();
			}
			return (mPageRenderer != null);
		} else{
			return false;
		}
	}

	@Override
	public final int getSheetCount() {
		return 0;
	}

	@Override
	public final int getSheetNumOfPage(final int pageIndex) {
		return 0;
	}

	/**
	 * The name is image<N>.png, where N is the number of entries already in tmpDir (two existing
	 * files give image2.png; a new folder gives image0.png). The path is returned from the finally
	 * block once the stream closes; null results when the stream never opened or close threw.
	 */
	private static String saveBitmapToTemp(final Bitmap pageBitmap){
		File dir = new File(tmpDir);
		int fileCount = 0;
		if(!dir.exists()){
			dir.mkdirs();
		}else{
			File[] files = dir.listFiles();
			if(files != null){
				fileCount = files.length;
			}
		}
		File filePath = new File(tmpDir, "image"+fileCount+".png");
		OutputStream out = null;
		try {
			filePath.createNewFile();
			out = new FileOutputStream(filePath);
			pageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(out != null){
				try {
					out.close();
					return filePath.getAbsolutePath();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}


	@Override
	public final int insertImage(final int pageIndex, final String imagePath, Bitmap pageBitmap) {
		int ret = pageIndex;
		if(D_INSERT){
			if(pageBitmap != null){
				String tempFilePath = saveBitmapToTemp(pageBitmap);
				if(tempFilePath != null){
					mExportFiles.add(tempFilePath);
				}
			}else{
				if(imagePath != null){
					mExportFiles.add(imagePath);
				}
				Log.e(mLogTag, "insertImage mExportFiles size = " + mExportFiles.size());
			}
		}
		return ret;
	}

	@Override
	public final int insertPageAfter(final int pageIndex) {
		int ret = -1;
		if(D_INSERT){
			if(mExportFiles != null && mExportFiles.size() > 0){
				ret = pageIndex+1;
			}
		}
		return ret;

	}

	@Override
	public final int saveDocument(final String asFilePath) {

		if(!OfficeBaseService.isDocumentOfType(this.getDocumentType(), asFilePath)) {
			return -53;
		}
		
		boolean saveFailed = false;
		if(D_INSERT){
			if(mPageRenderer != null && mExportFiles != null && mExportFiles.size() > 0){
				try{
					File convertFile = null;
					/** 이미지를 전부 추가해서 pdf 파일을 만듬. */
					if( mExportFiles == null || asFilePath == null )
						throw new IllegalArgumentException();
					if( mExportFiles.size() == 0 || asFilePath.length() == 0 )
						throw new IllegalArgumentException();
					// The library's own PageRenderer class is named in full because it differs
					// from the app-level PageRenderer used elsewhere in this class.
					com.cylevex.pdf.lib.pdf.PageRenderer pr = null;
					try{

						// The convert file is hidden (leading dot) and placed in the directory
						// given by the first split part: for parts {"/sdcard/doc","out","pdf"} it
						// is /sdcard/doc/.out.pdf.convert.
						String[] tmp = AppUtils.splitFileName( asFilePath );
						final String convertFilePath = tmp[0] + File.separator + "." + tmp[1] + ".pdf.convert";

						final InflatedData in = new InflatedData();
						pr = new com.cylevex.pdf.lib.pdf.PageRenderer(0, 0, 0, 0, false, new ColorPair());
						// The renderer opened on the inflated bytes is the base document that
						// ImagePdfWriter builds on.
						pr.openBytes(in.inflate(), null, null);
						
						ImagePdfWriter pdfWriter = new ImagePdfWriter(pr, null);
						ImagePdfWriter.ImageDescription id=null;
						for(int i=0;i<mExportFiles.size();i++){
							tmp = AppUtils.splitFileName( mExportFiles.get(i) );
							// Rebuilds the parts as directory and full file name:
							// {"/x/tmp","image0","png"} becomes ("/x/tmp", "image0.png").
							tmp[2] = tmp[1]+"."+tmp[2];
							tmp[1] = tmp[0];
							id = pdfWriter.new ImageDescription( tmp[1], tmp[2] );
							pdfWriter.imageDescriptions.add( id );
						}
						
						convertFile = new File(convertFilePath);
						pdfWriter.writeToFile( convertFile );

						// The output is the bytes from in.inflate() followed by the converted file's
						// contents, and that order must be kept.
						OutputStream out = new FileOutputStream(asFilePath);
						out.write(in.inflate());
						InputStream in1 = new FileInputStream(convertFile);
						byte[] buf = new byte[1024];
						int len;
						// Copies in 1024-byte chunks until read returns 0 or -1.
						while((len = in1.read(buf)) > 0){
							out.write(buf, 0, len);
						}
						in1.close();
						out.close();

					}catch( Exception e )
					{
						throw e;
					}finally{
						// Runs on success and failure alike, so the hidden convert file never
						// outlives the save and the base renderer is released.
						if( convertFile!=null && convertFile.exists() )
						{
							try { convertFile.delete(); }catch(Exception e2){}
						}
						if( pr!=null ) pr.close();
					}

				}catch ( Exception e )
				{
					// Failures are printed and make the result -1.
					e.printStackTrace();
					saveFailed = true;

				}              
			}
			// Runs on success and failure, deleting the PNGs saved by insertImage; mExportFiles
			// keeps its entries until newDocument empties them.
			clearTmpDir();
		}

		File file = new File(asFilePath);
		// Success requires no failure above and a file existing at asFilePath.
		return( !saveFailed && file.exists() ? 0: -1 );
	}

	/**
	 * Removes the file at tempPdfPath if one is present.
	 */
	private static void deleteTempFile(){
		File file = new File(tempPdfPath);
		if(file != null && file.exists()){
			file.delete();
		}
	}

	@Override
	public final int cancel() {
		deleteTempFile();
		return 0;
	}

	@Override
	public final String getSheetName(final int sheetIndex) {
		return null;
	}

	@Override
	public final int getSheetPageOfPage(final int pageIndex) {
		return 0;
	}

	@Override
	public final String getSlideNoteString(final int pageIndex) {
		return null;
	}

	@Override
	public final int insertHyperLinkInfo(final int pageIndex, final int targetPageIndex, final int linkType, final String url, final Rect area) {
		return 0;
	}

	@Override
	public final SofficeResult getPageExtract(int pageIndex, int requiredWidth, int requiredHeight, String oleLink, int color,
						  boolean needHyperlink)
	{
		SofficeResult result = null;
		if(mPageRenderer != null){
			Vector<PageRenderer.LinkArea> links = new Vector<PageRenderer.LinkArea>();
			Bitmap pageBitmap = mPageRenderer.renderPageWithLinks(pageIndex+1, requiredWidth, requiredHeight, links);
			result = new SofficeResult();
			if(color != 0){
				int[] offset = new int[2];
				pageBitmap = centerOnCanvas(pageBitmap, requiredWidth, requiredHeight, color, offset);
				result.setBitmap(pageBitmap);
				if(links != null)
				{
					if(links.size() > 0)
					{
						SofficeHyperlink[] infos = buildSofficeHyperlinks(links, pageIndex, offset[0], offset[1],
								pageBitmap.getWidth(), pageBitmap.getHeight());
						if(infos != null)
						{
							result.setHyperLinkArray(infos);
						}

					}
				}
			}else{
				result.setBitmap(pageBitmap);
				if(links != null)
				{
					if(links.size() > 0)
					{
						SofficeHyperlink[] infos = buildSofficeHyperlinks(links, pageIndex, 0, 0,
								pageBitmap.getWidth(), pageBitmap.getHeight());
						if(infos != null)
						{
							result.setHyperLinkArray(infos);
						}

					}
				}
			}
		}
		return result;
	}

	@Override
	public final Bitmap getThumbnail(final String extractedFilePath)
	{
		Bitmap thumb = null;
		final int result = this.openDocument(extractedFilePath, 0, 0, 0);
		if(result == 0)
		{
			try
			{
				if(mPageRenderer.getPageCount() > 0)
				{
					final Bitmap pageBitmap = mPageRenderer.renderBitmap(1, 400, 400);
					thumb = pageBitmap;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				this.closeDocument();
			}
		}
		else
		{
			this.closeDocument();
		}
		return thumb;
	}


	@Override
	public final HyperLinkInfo[] getHyperLinkInfo(int pageIndex) {

		// Links are delivered only through the render callbacks and getPageExtract.
		return null;
	}


    /* 임시폴더 비우기 */
    private static boolean clearTmpDir(){

        // Deletes tmpDir itself along with its contents; saveBitmapToTemp recreates it on next
        // use.
        File dir = new File(tmpDir);
        return deleteRecursive(dir);
    }

    /* 폴더 재귀적으로 삭제 */
    private static boolean deleteRecursive(File fileOrDirectory) {
        // Deletes depth-first; the results of child deletions are ignored, and only the deletion
        // of the given path decides the return value.
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            // A plain file, or a folder that cannot be listed, gives null here and returns true
            // without deleting anything.
            if(files == null){
                return true;
            }
            for (File child : files)
                if (child.isDirectory())
                    deleteRecursive(child);
                else
                    child.delete();
        }
        // For a path that does not exist this returns false, so clearTmpDir reports false when
        // tmpDir is absent.
        return fileOrDirectory.delete();
    }    
}
