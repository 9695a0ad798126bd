/*
 * Wraps a native sheet-based document engine behind the DocumentEngine interface, turning Java
 * calls into native calls that all take one handle. The constructor sets up library state, global
 * settings and app data; initialize then creates the handle kept in mNativePointer, and opening,
 * rendering, editing and saving all act through it. unInitialize releases the handle, but is put
 * off while getThumbnail is running, and getThumbnail runs it afterwards. Most calls also write
 * their result code into mLastError, which is static and so shared by every instance.
 */
package com.lordedor.office.service.hcell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclAppDataInstaller;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.HclLibraryLoader;
import com.lordedor.office.service.common.HyperLinkCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.lordedor.office.service.common.DocumentEngine;
import com.samsung.android.sdk.office.aidl.SofficeHyperlink;
import com.samsung.android.sdk.office.aidl.SofficeResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HclCore implements DocumentEngine {

    static {
        // Runs once, when the class is first initialized, so the native libraries are in place
        // before any native method below is called.
        HclLibraryLoader.loadNativeLibraries();
    }

    private Context mContext;
    /**
     * Zero means no native engine exists; initialize and unInitialize both test for that value.
     */
    private long mNativePointer = 0;
    /**
     * Static, so each call on any instance overwrites the one shared code.
     */
    private static int mLastError = 0;
    private boolean mIsInitialize = false;
    private HncResManager mHncResManager;
    /**
     * Set by initialize and by the six-argument openDocument; while true, files over a size cap
     * are refused and getPageExtract skips hyperlinks.
     */
    private boolean limitThumbnail = false;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, compared with File.length.
     */
    public final long thumbnailUpperThrehold = 10*1024*1024;  //10MB

    @Override
    public int getDocumentType() { return 3;}

    @Override
    public String getSlideNoteString(int nPageIndex)
    {
        return null;
    }

    public HclCore(Context context) {
        super();
        mContext = context;
        // Setup runs here, so the global settings and resource manager exist before initialize is
        // called.
        setupEngine();
    }

    /**
     * Runs only on garbage collection; it frees the resource manager and the CommonHncLib state,
     * but the native handle is freed only by unInitialize.
     */
    @Override
    protected void finalize() {
        if(mHncResManager != null) {
            mHncResManager.destroy();
            mHncResManager = null;
        }

        CommonHncLib.fini(mContext);
        mContext = null;
    }

    private void setupEngine() {
        CommonHncLib.init(mContext);
        setupSharedDir();
        setupHncDir();
        setupDpi();

        // App data is copied only when the bundled resources are newer than what is installed, so
        // later constructions skip the copy.
        if(HclAppDataInstaller.isResourceNewer(mContext)) {
            HclAppDataInstaller.installAppData(mContext);
        }
        mHncResManager = new HncResManager(mContext);
    }

    private void setupSharedDir() {
        String sharedDir = SuitePathResolver.resolvePath("getSharedPath");
        HncGlobalSettings.setString("HNC_SHARED_DIR", sharedDir);

    }

    private void setupHncDir() {
        // Directory "hnc" under the app's private files directory, stored as HNC_DIR.
        File fontDir = new File(mContext.getFilesDir(), "hnc");
        HncGlobalSettings.setString("HNC_DIR", fontDir.getAbsolutePath());
    }

    private void setupDpi() {
        float xdpi_ = this.mContext.getResources().getDisplayMetrics().xdpi;
        float ydpi_ = this.mContext.getResources().getDisplayMetrics().ydpi;
        HncGlobalSettings.setDouble("XDPI", xdpi_);
        HncGlobalSettings.setDouble("YDPI", ydpi_);
        Log.i("HncGlobalSettings", "XDPI(" + xdpi_ + "), YDPI(" + ydpi_ + ")");
    }


    /**
     *
     * @return true if the native engine is initialized, otherwise false.
     */
    @Override
    public boolean initialize(boolean limitThumbnail) {

        // Returns false before any native handle is made, so a later call can try again once
        // shared data is installed.
        if (!SharedDataChecker.isSharedDataInstalled(mContext)) {
            return false;
        }

        // With a live handle, a repeated call returns the earlier result and ignores the new
        // limitThumbnail value.
        if (this.mNativePointer != 0) {
            return this.mIsInitialize;
        }

        this.limitThumbnail = limitThumbnail;
        // Both thumbnail flags are reset, so a deferred uninitialize left from an earlier handle
        // cannot fire on the new one.
        isCreatingThumbnail = false;
        isUninitializeRequested = false;
        this.mNativePointer = this.init();
        // On failure the handle stays zero, so the next call makes a fresh attempt.
        if (this.mNativePointer == 0) {
            return false;
        }

        mLastError = this.nativeInitialize(this.mNativePointer);
        // Any result of zero or above counts as success.
        this.mIsInitialize = mLastError >= 0;

        return this.mIsInitialize;
    }

    /**
     * True only while getThumbnail runs; unInitialize checks it to put off releasing the handle.
     */
    private boolean isCreatingThumbnail = false;
    /**
     * Records an unInitialize that arrived during thumbnail work, so getThumbnail can run it when
     * that work ends.
     */
    private boolean isUninitializeRequested = false;

    @Override
    public void unInitialize() {
        // The handle is left in place because the thumbnail step is still using it.
        if(isCreatingThumbnail){
            isUninitializeRequested = true;
            return;
        }
        if (this.mNativePointer != 0) {
            // The field is cleared before the native release, so later calls see zero and
            // initialize builds a new handle.
            long tempPointer = this.mNativePointer;
            this.mNativePointer = 0;

            mLastError = this.nativeFinalizer(tempPointer);
        }
    }

    @Override
    public int openDocument(String filePath, float scale, int interval, int gap) {
        // With the limit on, a file over 10,485,760 bytes returns -10 without a native call; a
        // missing file has length 0 and goes through.
        if(limitThumbnail ) {
            File file = new File(filePath);
            if(file.length() > thumbnailUpperThrehold){
                mLastError = -10;
                return mLastError;
            }
        }
        mLastError = this.nativeOpenDocument(this.mNativePointer, filePath, scale, interval, gap, null);
        return mLastError;
    }

    /**
     * No size check here, whatever limitThumbnail holds.
     */
    @Override
    public int openDocument(String filePath, float scale, int interval, int gap, String password) {
        mLastError = this.nativeOpenDocument(this.mNativePointer, filePath, scale, interval, gap , password);
        return mLastError;
    }

    @Override
    public int openDocument(String filePath, float scale, int interval, int gap, String password, long limitation) {
        // A limitation of 0 turns the limit off and any other value turns it on, and the flag
        // stays for later calls; for example, a limit of 5,000,000 with a 6,000,000-byte file
        // returns -10.
        limitThumbnail = (limitation == 0)?false:true;
        if(limitThumbnail ) {
            File file = new File(filePath);
            if(file.length() > limitation){
                mLastError = -10;
                return mLastError;
            }
        }
        mLastError = this.nativeOpenDocument(this.mNativePointer, filePath, scale, interval, gap, password);
        return mLastError;
    }

    @Override
    public void closeDocument() {
        this.nativeCloseDocument(this.mNativePointer);
    }

    @Override
    public int getTotalPageNum() {
        mLastError = this.nativeGetTotalPage(this.mNativePointer);
        return mLastError;
    }

    @Override
    public Bitmap getPageBitmap(int width, int height, int pageIndex, HyperLinkCallback callback) {
        // The native side draws into this width by height ARGB bitmap.
        Bitmap pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mLastError = this.nativeGetPageShot(this.mNativePointer, pageIndex, width, height, pageBitmap);
        // On failure null is returned, but the callback below still runs and still gets the links.
        if (mLastError < 0) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        if (null != callback) {
            // Link bounds are given the requested image size before the callback sees them; the
            // callback may receive null.
            HyperLinkInfo[] info = this.nativeGetHyperLinkInfo(this.mNativePointer, pageIndex);
            if(info != null){
                for (HyperLinkInfo hyperLinkInfo : info) {
                    hyperLinkInfo.setImageResolution(width, height);
                }
            }
            callback.callback_proc(info);
        }

        return pageBitmap;
    }

    /**
     * Same as getPageBitmap, except that the link lookup also gets devicePath.
     */
    @Override
    public Bitmap getPageBitmapIncOleLink(int width, int height, int pageIndex, String devicePath, HyperLinkCallback callback)
    {
        Bitmap pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mLastError = this.nativeGetPageShot(this.mNativePointer, pageIndex, width, height, pageBitmap);
        if (mLastError < 0) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        if (null != callback) {
            HyperLinkInfo[] info = this.nativeGetHyperLinkInfoIncOleLink(this.mNativePointer, pageIndex, devicePath);
            if(info != null){
                for (HyperLinkInfo hyperLinkInfo : info) {
                    hyperLinkInfo.setImageResolution(width, height);
                }
            }
            callback.callback_proc(info);
        }

        return pageBitmap;
    }

    @Override
    public SofficeResult getPageExtract(int pageIndex, int width, int height, String devicePath, int flags, boolean needHyperlinks) {
        Bitmap pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mLastError = this.nativeGetPageShot(this.mNativePointer, pageIndex, width, height, pageBitmap);
        // Unlike the bitmap methods, a failed render returns null and no links are collected.
        if (mLastError < 0) {
            pageBitmap.recycle();
            pageBitmap = null;
            return null;
        }
        SofficeResult result = new SofficeResult(pageBitmap, null);
        pageBitmap.recycle();

        try {
            // With the limit on, the result holds only the image.
            if (limitThumbnail == false) {
                HyperLinkInfo[] info = this.nativeGetHyperLinkInfoIncOleLink(this.mNativePointer, pageIndex, devicePath);
                if (info != null && info.length > 0) {
                    List<SofficeHyperlink> arrayList = new ArrayList<>();
                    for (int i = 0; i < info.length; i++) {
                        // Each HyperLinkInfo becomes a SofficeHyperlink scaled to the render size;
                        // the array is set only when at least one link exists, so a page with no
                        // links gets no array.
                        SofficeHyperlink link = new SofficeHyperlink(
                                info[i].callPageNum, info[i].pageNum, info[i].getLinkType(), info[i].getTarget(), info[i].getBounds());
                        link.setResolution(width, height);
                        arrayList.add(link);
                    }
                    if (arrayList.size() > 0)
                        result.setHyperLinkArray(arrayList.toArray(new SofficeHyperlink[0]));
                }
            }
        } catch (Exception e) {
            // Exceptions while building links are printed, and the image-only result is still
            // returned.
            e.printStackTrace();
        }

        return result;
    }


    @Override
    public Bitmap getPageBitmap(int width, int height, int pageIndex, HyperLinkCallback callback, int flags) {
        // The flags argument is dropped.
        return this.getPageBitmap(width, height, pageIndex, callback);
    }

    //common
    @Override
    public boolean newDocument(int interval, int gap) {
        // interval and gap are not passed on; true when the code is zero or above.
        mLastError = this.nativeNewDocument(this.mNativePointer);
        return mLastError >= 0;
    }

    //common
    @Override
    public int insertImage(int gap, String orgPath, Bitmap image) {
        mLastError = this.nativeInsertImage(this.mNativePointer, gap, orgPath, image);
        return mLastError;
    }

    @Override
    public int insertHyperLinkInfo(int type, int gap, int index, String orgPath, Rect bound) {
        // The arguments are packed into one HyperLinkInfo for the native call.
        HyperLinkInfo info = new HyperLinkInfo(type, gap, index, orgPath, bound);
        mLastError = this.nativeInsertHyperLinkInfo(this.mNativePointer, info);

        return mLastError;
    }

    @Override
    public int insertPageAfter(int pageNum) { mLastError = this.nativeAddPage(this.mNativePointer, pageNum); return mLastError; }

    @Override
    public int saveDocument(String savingFilePath) { mLastError = this.nativeSaveDocument(this.mNativePointer, savingFilePath); return mLastError; }

    /**
     * Sheet name and sheet-count lookups return native values directly and leave mLastError
     * unchanged.
     */
    @Override
    public String getSheetName(int pageNum) { return this.nativeGetSheetName(this.mNativePointer, pageNum); }

    public String getSheetNameWithIndex(int sheetIndex) { return this.nativeGetSheetNameWithIndex(this.mNativePointer, sheetIndex); }

    @Override
    public HyperLinkInfo[] getHyperLinkInfo(int pageNum) { return this.nativeGetHyperLinkInfo(this.mNativePointer, pageNum); }

    @Override
    public int getSheetCount() { return this.nativeGetSheetCount(this.mNativePointer); }

    @Override
    public int getSheetNumOfPage(int pageNum) { return this.nativeGetPageToSheetNum(this.mNativePointer, pageNum); }

    @Override
    public int getSheetPageOfPage(int pageNum) { return this.nativeGetPageToSheetPage(this.mNativePointer, pageNum); }

    private void registerFonts() {
        HncFontList.registerFonts(mContext);
        HncFontList.setDefaultFont(mContext.getString(R.string.default_font_family));
    }

    //native
    private native long init();
    private native int nativeInitialize(long nativePointer);
    private native int nativeFinalizer(long nativePointer);
    private native int nativeOpenDocument(long nativePointer, String path, float fLineSpace, int nPageGap, int nSheetGap, String password);
    private native int nativeCloseDocument(long nativePointer);
    private native int nativeGetTotalPage(long nativePointer);
    private native int nativeGetPageShot(long nativePointer, int pageNum, int width, int height, Bitmap bitmap);
    private native HyperLinkInfo[] nativeGetHyperLinkInfo(long nativePointer, int pageNum);
    private native HyperLinkInfo[] nativeGetHyperLinkInfoIncOleLink(long nativePointer, int pageNum, String devicePath);

    private native boolean hasOpenPassword(long nativePointer, String sPath);
    private native int nativeNewDocument(long nativePointer);
    private native int nativeInsertImage(long nativePointer, int idx, String ext, Bitmap img);
    private native int nativeInsertHyperLinkInfo(long nativePointer, HyperLinkInfo hyperlink);
    private native int nativeAddPage(long nativePointer, int nPageIndex);
    private native int nativeSaveDocument(long nativePointer, String path);
    private native String nativeGetSheetName(long nativePointer, int sheetIndex);
    private native String nativeGetSheetNameWithIndex(long nativePointer, int sheetIndex);
    private native String nativeGetSlideNoteString(long nativePointer, int nPageIndex);
    private native int nativeCancelAction(long nativePointer, boolean bSetCanceled);
    private native int nativeMakeThumbnail(long nativePointer, String savePath, String outputPath, int nWidth, int nHeight);

    private native int nativeGetSheetCount(long nativePointer);
    private native int nativeGetPageToSheetNum(long nativePointer, int nPageIndex);
    private native int nativeGetPageToSheetPage(long nativePointer, int nPageIndex);

    @Override
    public int cancel(){ return nativeCancelAction(this.mNativePointer, false); }

    @Override
    public Bitmap getThumbnail(String sFilePath){
        // The cap here is always the fixed 10 MB, not a limitation given to openDocument.
        if(limitThumbnail ) {
            File file = new File(sFilePath);
            if (file.length() > thumbnailUpperThrehold) {
                mLastError = -10;
                return null;
            }
        }

        // Guards against a second run: a call made while one is in progress returns null with -10.
        if(isCreatingThumbnail) {
            mLastError = -10;
            return null;
        }
        isCreatingThumbnail = true;

        // Temporary file named with the current time in milliseconds in the app files directory; a
        // leftover file of that name is removed first.
        File thumbnail = new File(mContext.getFilesDir(), "thumbnail"+System.currentTimeMillis()+".bmp");
        if(thumbnail.exists()) {
            thumbnail.delete();
        }


        // The native side writes a 480 by 480 image to the file, which is decoded and then
        // deleted; a negative result or a missing file sets -10 and returns null.
        int ret = this.nativeMakeThumbnail( this.mNativePointer, sFilePath, thumbnail.getAbsolutePath(), 480, 480 );
        Bitmap bm = null;
        if( (ret >= 0) && thumbnail.exists() ) {
            bm = BitmapFactory.decodeFile(thumbnail.getAbsolutePath());
            thumbnail.delete();
        }
        else {
            mLastError = -10;
        }

        // The flag is cleared first, since unInitialize would otherwise put itself off again.
        isCreatingThumbnail = false;
        if(isUninitializeRequested){
            isUninitializeRequested = false;
            unInitialize();
        }
        return bm;
    }

}
