/*
 * Adapts the HslApp presentation engine to the DocumentEngine interface, so the service can open,
 * render, edit and save slide documents through it. The constructor publishes directory settings,
 * and initialize creates the engine and resource manager only once shared data is installed. The
 * openDocument overloads check file size and encryption before calling B2BOpenDocument. The
 * rendering methods delegate to B2BGetPageShot or B2BGetPageBitmap, and unInitialize releases both
 * objects. The encrypted flag is set by a plain open and read by the password overload, so callers
 * must open without a password first.
 */
package com.lordedor.office.service.hshow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;

import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.utils.DocThumbnailExtractor;
import com.lordedor.office.hshow.utils.PathUtils;
import com.lordedor.office.hshow.utils.SummaryThumbnailRenderer;
import com.lordedor.office.service.OfficeBaseService;
import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.HyperLinkCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.samsung.android.sdk.office.aidl.SofficeHyperlink;
import com.samsung.android.sdk.office.aidl.SofficeResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HShowDocumentService implements DocumentEngine
{
	/**
	 * Null until initialize succeeds and again after unInitialize; the document methods
	 * dereference it unchecked, so calling them outside that window throws NullPointerException.
	 */
	private HslApp 			hslApp 				= null;
	private HanOfficeService service 			= null;
	private HncResManager 	resManager 			= null;
	private long 			activeFrame 		= 0;
	/**
	 * Written by the four-argument and size-limit overloads and only read by the password
	 * overload, which checks the password only when this is true.
	 */
	private boolean 		encrypted 			= false;
	private boolean 		sizeLimited 		= false;
	/**
	 * Compared with File.length(), so it is a byte count: 10485760 = 10 × 1024 × 1024. It applies
	 * only while sizeLimited is true.
	 */
	private long 			sizeLimit 			= 10485760;
	/**
	 * Static, so every instance overwrites the same engine return code.
	 */
	private static int 		lastResult;
	private File 			hncDir;
	private File 			tmpDir;
	
	/**
	 * CommonHncLib.init runs even for a null service, but directory settings are published only
	 * when a service exists; tmpDir is only a path and is not created here.
	 */
	public HShowDocumentService(HanOfficeService service)
	{
		this.service = service;
		CommonHncLib.init(this.service);
		
		if(this.service != null)
		{
			hncDir = new File(this.service.getFilesDir(), "hnc");
			HncGlobalSettings.setString("HNC_DIR", hncDir.getAbsolutePath());

			tmpDir = new File(hncDir, "tmp");

		    Environment.getExternalStorageDirectory();
			HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolvePath("getSharedPath"));
		}
	}
	
	/**
	 * Mirrors unInitialize for the resource manager and nulls service after fini, so a repeated
	 * call skips fini.
	 */
	@Override
	protected final void finalize()
	{
		if (resManager != null) {
			resManager.destroy();
			resManager = null;
		}

		if(service != null)
		{
			CommonHncLib.fini(this.service);
			
			this.service = null;
		}
	}
	
	/**
	 * Registered on the engine in initialize; after each document close it re-registers fonts and
	 * resets the default font family from resources.
	 */
	final class AppServiceListener implements HslApp.ServiceListener
	{
		@Override
		public final void onFrameActivated()
		{
			if (hslApp != null)
				hslApp.activate();
		}
		
		@Override
		public final void onDocumentClosed()
		{
			HncFontList.registerFonts(service);
			HncFontList.setDefaultFont(service.getString(R.string.libshow_default_font_family));
		}
	}
	
	@Override
	public final boolean initialize(final boolean limited)
	{
		// Stored before the shared-data check, so the size limit is set even when initialization
		// fails.
		sizeLimited = limited;
		// Returns false without creating hslApp, leaving every later document call without an
		// engine.
		if (!SharedDataChecker.isSharedDataInstalled(service.getApplicationContext())) {
			return false;
		}
		hslApp = new HslApp();
		resManager = new HncResManager(service);
		hslApp.setServiceListener(new AppServiceListener());
		hslApp.initialize(1.0f, true);
		activeFrame = hslApp.getActiveFrame();
		
		return true;
	}

	@Override
	public final int getDocumentType()
	{
		return 2;
	}

	@Override
	public final void unInitialize()
	{
		if (hslApp != null) {
            lastResult = hslApp.B2BFinalizer();
			hslApp = null;
		}
		
		if (resManager != null) {
			resManager.destroy();
			resManager = null;
		}
	}

	/**
	 * Order is size check, then encryption check, then open. An encrypted file sets the flag and
	 * returns -12 without opening, and an engine result of 0 is turned into -10.
	 */
	@Override
	public final int openDocument(final String inputFile, final float zoom, final int left, final int top)
	{
		if(sizeLimited)
		{
			File f = new File(inputFile);
			if(f.length() > sizeLimit)
				return -12;
		}
		
		encrypted = false;
		if(hslApp.isDecodeFile(inputFile))
		{
			encrypted = true;
			return -12;
		}
		
		lastResult = hslApp.B2BOpenDocument(inputFile, "", zoom);
        if (lastResult == 0) {
           return -10;
        }
        return lastResult;
	}

	@Override
	public final int openDocument(final String inputFile, final float zoom, final int left, final int top, final String password)
	{
		if(sizeLimited)
		{
			File f = new File(inputFile);
			if(f.length() > sizeLimit)
				return -12;
		}
		

		// encrypted is not reset here, so it still holds the outcome of the last plain open or
		// size-limit open.
		if(encrypted)
		{
			if(!hslApp.checkReadDecodePassword(inputFile, password))
				return -12;
		}

        lastResult = hslApp.B2BOpenDocument(inputFile, password, zoom);
        if (lastResult == 0) {
            return -10;
        }
	    return lastResult;
    }
	
	@Override
	public final int openDocument(final String inputFile, final float zoom, final int left, final int top, final String decodePassword, final long sizelimit)
	{
		// A zero sizelimit disables the check. The field keeps this value for later calls, but the
		// passed limit is never stored in sizeLimit, so later four-argument opens still compare
		// against 10485760.
		this.sizeLimited = sizelimit != 0? true:false; 
		
		if(this.sizeLimited)
		{
			File f = new File(inputFile);
			if(f.length() > sizelimit)
				return -12;
		}
		
		this.encrypted = false;
		if(hslApp.isDecodeFile(inputFile))
		{
			this.encrypted = true;
		}
		
		if(this.encrypted)
		{
			if(!hslApp.checkReadDecodePassword(inputFile, decodePassword))
				return -12;
		}

        lastResult = hslApp.B2BOpenDocument(inputFile, decodePassword,zoom);
        if (lastResult == 0) {
			// A failed open of an encrypted file is reported as -12 rather than -10.
			return encrypted ? -12 : -10;
        }
        return lastResult;
    }

	@Override
	public final int getTotalPageNum()
	{
        lastResult = hslApp.B2BGetTotalPage();
        return lastResult;
    }

	@Override
	public final Bitmap getPageBitmap(final int page, final int width, final int height, final HyperLinkCallback callback)
	{
		return hslApp.B2BGetPageShot(width, height, page, callback, false, false, null);
	}
	
	@Override
	public final Bitmap getPageBitmapIncOleLink(final int page, final int width, final int height, final String embeddedDir, final HyperLinkCallback callback)
	{
		return hslApp.B2BGetPageShot(width, height, page, callback, false, true, embeddedDir);
	}

	@Override
	public final Bitmap getPageBitmap(final int page, final int width, final int height, final HyperLinkCallback callback, final int backColor)
	{
		// The true flag differs from the plain overload. padBitmap then receives the page,
		// requested width and backColor.
		Bitmap b = hslApp.B2BGetPageShot(width, height, page, callback, true, false, null);
		return HanOfficeService.padBitmap(b, page, width, backColor);
	}
	
	@Override
	public final void closeDocument()
	{
		return;
	}
	
	@Override
	public final boolean newDocument(final int width, final int height)
	{
        lastResult = hslApp.B2BNewDocument(width, height);
        return (lastResult >= 0);
    }
	
	@Override
	public final int insertImage(final int page, final String imagePath, final Bitmap bitmap)
	{
        lastResult = hslApp.B2BInsertImage(page, imagePath, bitmap);
		return lastResult;
    }

	@Override
	public final int insertPageAfter(final int afterPage)
	{
        lastResult = hslApp.B2BAddPage(afterPage);
		return lastResult;
    }
	
	@Override
	public final int saveDocument(final String fileName)
	{
		// Rejects with -53 any name that does not match document type 2, the value getDocumentType
		// returns, without asking the engine.
		if(!OfficeBaseService.isDocumentOfType(2, fileName))
		{
            lastResult = -53;
            return lastResult;
        }
		
        lastResult = hslApp.B2BSaveDocument(fileName);
		return lastResult;
    }
	
	@Override
	public final int insertHyperLinkInfo(final int pageNum, final int linkType, final int zIndex, final String linkStr, final Rect linkRegion)
	{
		return -1;
	}
	
	@Override
	public final HyperLinkInfo[] getHyperLinkInfo(final int pageNum)
	{
		return null;
	}
	
	@Override
	public final String getSlideNoteString(final int slideNo) {
		return hslApp.B2BGetSlideNoteString(slideNo);
	}
		
	@Override
	public final SofficeResult getPageExtract(final int page, final int width, final int height,
			final String embeddedDir, final int mode, final boolean transparent) {
		final SofficeResult result = new SofficeResult();
		Bitmap map;
		// Engine dimensions are divided by 1000 with integer division. For example, 960000 ×
		// 540000 becomes 960 × 540, and a 800 × 600 request gives ratios 0.833 and 1.111, so min
		// 0.833 yields an 800 × 450 bitmap.
		final int pwidth = hslApp.GetSlidePageWidth() / 1000;
		final int pheight = hslApp.GetSlidePageHeight() / 1000;
		int decreasedWidth = 0, decreasedHeight = 0;
		float ratio = 1, xRatio = 1, yRatio = 1;
		ArrayList<HyperLinkInfo> hyperlinks = null;

		// Fit the slide into the requested size while keeping its aspect ratio
		if ((pwidth > 0) && (pheight > 0)) {
			xRatio = (float) width / (float) pwidth;
			yRatio = (float) height / (float) pheight;
			ratio = Math.min(xRatio, yRatio);
			decreasedWidth = (int) (pwidth * ratio);
			decreasedHeight = (int) (pheight * ratio);
		} else {
			// If either slide dimension is zero or negative, the bitmap uses the full requested
			// size.
			decreasedWidth = width;
			decreasedHeight = height;
		}

		map = Bitmap.createBitmap(decreasedWidth, decreasedHeight,
				Bitmap.Config.ARGB_8888);

		// The engine draws into map and returns link records; mode 0 becomes true and other modes
		// become false.
		HyperLinkInfo[] infos = (HyperLinkInfo[]) hslApp.B2BGetPageBitmap(map,
				width, height, page, mode == 0,
				transparent, embeddedDir);

		if ((infos != null) && (infos.length > 0))
			hyperlinks = new ArrayList<HyperLinkInfo>(Arrays.asList(infos));

		result.setBitmap(map);

		// Conversion errors are only printed, so the rendered bitmap is still returned without
		// links.
		try {
			if (null == hyperlinks || hyperlinks.size() <= 0)
				return result;

			HyperLinkInfo info;
			List<SofficeHyperlink> sofficeHyperlinks = new ArrayList<SofficeHyperlink>();
			for (int i = 0; i < hyperlinks.size(); i++) {
				info = hyperlinks.get(i);
				if (info != null) {
					// Null entries are skipped; each link carries the resolution the engine
					// reported for it.
					SofficeHyperlink hyperlink = new SofficeHyperlink(info.callPageNum, info.pageNum, info.getLinkType(), info.getTarget(), info.getBounds());
		            hyperlink.setResolution(info.width, info.height);

					sofficeHyperlinks.add(hyperlink);
				}
			}

			if (sofficeHyperlinks.size() > 0)
				result.setHyperLinkArray(sofficeHyperlinks
						.toArray(new SofficeHyperlink[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public final int getSheetCount()
	{
		return -1;
	}
	
	@Override
	public final String getSheetName(final int sheetNo)
	{
		return null;
	}
	
	@Override
	public final int getSheetNumOfPage(final int page)
	{
		return -1;
	}
	
	@Override
	public final int getSheetPageOfPage(final int page)
	{
		return -1;
	}
	
	@Override
	public final Bitmap getThumbnail(final String documentPath) 
	{
		// Lowercasing makes the extension match case-insensitive, so "PPTX" takes the same path.
		String ext = PathUtils.getExtension(documentPath).toLowerCase();
		
		if(ext.equals("pptx") || ext.equals("show") || ext.equals("thmx") || ext.equals("htheme"))
		{
			File document = new File(documentPath);
			Bitmap bitmap = null;
			
			try {
				bitmap = DocThumbnailExtractor.extractThumbnail(document);
			} catch(Exception e) {
				// An extraction exception returns null at once. A null bitmap only falls through
				// to the final null, since these extensions never equal "ppt".
				return null;
			}
			
			if(bitmap != null)
				return bitmap;
		}
		
		if(ext.equals("ppt"))
		{
			// Legacy ppt files render a thumbnail with SummaryThumbnailRenderer instead of reading
			// an embedded image.
			Bitmap bitmap = new SummaryThumbnailRenderer(documentPath).renderThumbnail();
		
			if(bitmap != null)
				return bitmap;
		}
		
		return null;
	}
	

	
	@Override
	public final int cancel()
	{
		return 0;
	}
	

}
