/*
 * Manages a bound connection to a remote office-document service and exposes its operations as
 * plain synchronous methods. A subclass supplies the office type, which picks the service package
 * through HanOfficeServiceFinder and labels toString. The expected order is
 * setServiceConnectCallback, then requestBinding, then waiting for onServiceConnected to deliver
 * the OfficeService proxy, then initialize, open and query calls, and finally closeDocument or
 * finish. Most remote calls check the proxy for null and call finalize on any exception, which
 * unbinds and drops the proxy, so later calls return their default value until the client binds
 * again. Hyperlink and encryption callback stubs are created lazily and reused across document
 * opens.
 */
package com.lordedor.office.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lordedor.office.service.EncryptInterface;
import com.lordedor.office.service.OfficeService;
import com.lordedor.office.service.ServiceCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.lordedor.office.service.DocumentService.Listener;
import com.lordedor.office.service.DocumentService.ResourceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OfficeServiceClient implements ServiceConnection {

    private static final String TAG = "RpcBase";
    private Context mContext = null;
    /**
     * Invoked from both connection callbacks without a null check, so it must be set before
     * binding completes.
     */
    private ServiceConnectCallback mCallback;
    /**
     * Written from the bindService return value, by the connection callbacks, and cleared by
     * finish and finalize.
     */
    private boolean mIsServiceBinded = false;
    /**
     * Remote proxy, non-null only between onServiceConnected and a disconnect or finalize; it is
     * the guard checked by nearly every call below.
     */
    private OfficeService mServiceImpl = null;
    private Listener mListener = null;
    private ResourceProvider mCryptCallback = null;
    private ServiceCallback mHyperLinkCallback = null;
    private EncryptInterface mEncryptCallback = null;
    /**
     * Resolved once in the constructor; its connected field is what isInstalled reports and what
     * requestBinding requires.
     */
    private HanOfficeServiceFinder mOfficePackageInfo = null;
    private boolean mLimits = false;
    /**
     * Sent to the service as the "taskId" intent extra when binding; stays 0 with the one-argument
     * constructor.
     */
    private int mTaskId = 0;

    public interface InitCallback {
    }

    /**
     * Indexed directly by getOfficeType(), so subclasses must return 0 to 4; for example, 2 yields
     * "HWrite".
     */
    private String[] OfficeTypeName = {"HCell", "HShow", "HWrite", "Hwp", "Pdf"};

    public interface ServiceConnectCallback {
        void onConnectionStateChanged(boolean connected);
    }

    public OfficeServiceClient(Context context) {
        mContext = context;
        // Calls the abstract getOfficeType() during construction, so a subclass implementation
        // must not depend on its own fields being initialized yet.
        mOfficePackageInfo = new HanOfficeServiceFinder(context, getOfficeType());
    }

    public OfficeServiceClient(Context context, int taskid) {
        mContext = context;
        mTaskId = taskid;
        mOfficePackageInfo = new HanOfficeServiceFinder(context, getOfficeType());
    }

    public abstract int getOfficeType();

    private String OfficeTypeToString() {
        // Any type outside 0 to 4 throws ArrayIndexOutOfBoundsException here, and through it from
        // toString.
        return OfficeTypeName[getOfficeType()];
    }

    /**
     * The ResourceProvider is only wrapped into an EncryptInterface the first time
     * generateEncryptInterface runs, so it must be set before the first open or new document.
     */
    public void setHOfficeListener(Listener callback, ResourceProvider cryptcb) {
        mListener = callback;
        mCryptCallback = cryptcb;
    }

    public void setHOfficeListener(Listener callback) {
        mListener = callback;
    }

    public void setServiceConnectCallback(ServiceConnectCallback callback) {
        mCallback = callback;
    }

    // ---------------------------------------------------------------------------//
    // bind methods
    // ---------------------------------------------------------------------------//

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        mIsServiceBinded = true;
        // Converts the raw binder into the OfficeService proxy that all later calls go through.
        mServiceImpl = OfficeService.Stub.asInterface(binder);
        mCallback.onConnectionStateChanged(mIsServiceBinded);
        debug_message("onServiceConnected:: ");
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        mIsServiceBinded = false;
        // Dropping the proxy makes every guarded method return its default value until the service
        // reconnects.
        mServiceImpl = null;
        mCallback.onConnectionStateChanged(mIsServiceBinded);
        debug_message("onServiceDisconnected:: ");
    }

    public boolean isInstalled() {
        if (mOfficePackageInfo != null) {
            // Reflects whether the finder located a service package, not whether a binding is
            // currently live.
            return mOfficePackageInfo.connected;
        }
        return false;
    }

    public boolean isBinding() {
        return mIsServiceBinded;
    }

    // Returns true only when a live service connection already existed before this request.
    public boolean requestBinding() {
        boolean isbinding = false;
        String packagename = mOfficePackageInfo.servicePackage;
        String servicename = mOfficePackageInfo.serviceClass;
        // Binding is attempted only when the finder found both a package and a class name.
        if (mContext != null && packagename != null && servicename != null && mOfficePackageInfo.connected) {
            Intent intent = new Intent();
            intent.setClassName(packagename, servicename);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(TASKID, mTaskId);
            // Captured before bindService overwrites mIsServiceBinded, so the return value
            // describes the state before this request.
            isbinding = mIsServiceBinded && mServiceImpl != null;
            try {
                // A true result only means the request was accepted; the proxy arrives later
                // through onServiceConnected.
                mIsServiceBinded = mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.i(TAG, " requestBinding exception: e = " + e.getMessage() + " PackageName = " +
                        packagename + " ServiceName = " + servicename);
            }
        }
        return isbinding;
    }

    // ---------------------------------------------------------------------------//
    // initialize/finalize engine
    // ---------------------------------------------------------------------------//
    public boolean initialize() {
        boolean result = false;
        if (mServiceImpl != null) {
            try {
                // Returns the service's isReady answer, or false when not connected or when the
                // call throws and the connection is torn down.
                result = mServiceImpl.isReady();
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return result;
    }

    public boolean initialize(boolean init) {
        boolean result = false;
        if (mServiceImpl != null) {
            try {
                result = mServiceImpl.setEnabled(init);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return result;
    }

    public void initialize(InitCallback cb, boolean init) {
        // Runs setEnabled on a new background thread so the caller is not blocked; a missing proxy
        // shows up here as a caught NullPointerException rather than a skipped call.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mServiceImpl.setEnabled(init);
                    if (cb != null)
                        getOfficeType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public void unInitialize() {
        if (mServiceImpl != null) {
            try {
                // Unlike finish, this only asks the service to release its state; the binding
                // itself stays in place.
                mServiceImpl.release();
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
    }

    // ---------------------------------------------------------------------------//
    // open/close document file
    // ---------------------------------------------------------------------------//
    public ServiceCallback generateHyperLinkCallback() {
        if (mHyperLinkCallback == null) {
            // Created once and cached, so repeated opens register the same stub instance with the
            // service.
            mHyperLinkCallback = new ServiceCallback.ServiceCallbackStub() {
                @Override
                public void onResult(Map results) {
                    // Results are read only when a listener is set and mLimits is false; the map
                    // entry is looked up under the "com.lordedor.office.hyperlink.info" key.
                    if (mListener != null && !mLimits) {
                        List<HyperLinkInfo> infoList =
                                (List<HyperLinkInfo>) ((HashMap) results).get("com.lordedor.office.hyperlink.info");
                        if (infoList != null) {
                            HyperLinkInfo[] infos = new HyperLinkInfo[infoList.size()];
                            for (int i = 0; i < infoList.size(); i++) {
                                infos[i] = (HyperLinkInfo) infoList.get(i);
                            }
                        }
                    }
                }
            };
        }
        return mHyperLinkCallback;
    }

    public EncryptInterface generateEncryptInterface() {
        // Stays null while no ResourceProvider has been set, and in that case null is what gets
        // registered with the service.
        if (mEncryptCallback == null && mCryptCallback != null) {
            mEncryptCallback = new EncryptInterface.EncryptInterfaceStub() {
                @Override
                public String encodeBitmap(Bitmap bitmap, String filename) throws RemoteException {
                    // The bitmap and file name arguments are not passed on; the answer comes
                    // entirely from the ResourceProvider.
                    return mCryptCallback.getFilePath();
                }

                @Override
                public Bitmap decodeBitmap(String filename, int width, int height) throws RemoteException {
                    return mCryptCallback.getThumbnail();
                }
            };
        }
        return mEncryptCallback;
    }

    public int openDocument(String docPath, float version, int key, int mode) {
        // -3 is returned when there is no proxy or when any step throws, so callers can tell this
        // case from service-side codes.
        int nResult = -3;
        if (mServiceImpl != null) {
            try {
                ServiceCallback hyperlinkCallback = generateHyperLinkCallback();
                EncryptInterface encryptCallback = generateEncryptInterface();
                // Callbacks are registered before opening so the service can reach them for
                // hyperlink results and encryption requests during the open.
                mServiceImpl.registerCallbacks(hyperlinkCallback, encryptCallback);

                nResult = mServiceImpl.openDocument(docPath, version, key, mode);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return nResult;
    }

    public void closeDocument() {
        if (mServiceImpl != null) {
            try {
                // reset followed by initialize leaves the service ready for another document
                // without rebinding.
                mServiceImpl.reset();
                mServiceImpl.initialize();
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
    }

    // ---------------------------------------------------------------------------//
    // general get
    // ---------------------------------------------------------------------------//
    public int getTotalPageNum() {
        // Returns whatever the service's getVersion call reports, or -1 when not connected or when
        // the call fails.
        int nCount = -1;
        if (mServiceImpl != null) {
            try {
                nCount = mServiceImpl.getVersion();
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return nCount;
    }

    public Bitmap getPageBitmap(int pageNum, int orient, int function) {
        // Null means either no connection or a failed call, and in the second case the connection
        // has also been dropped by finalize.
        Bitmap pageBitmap = null;
        if (mServiceImpl != null) {
            try {
                pageBitmap = mServiceImpl.getPageBitmap(pageNum, orient, function);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return pageBitmap;
    }

    public String getPathPageBitmap(int sheetnum, int count, int flag, String pagePath) {
        String pageBitmap = null;
        if (mServiceImpl != null) {
            try {
                // Passes all four arguments through to getPageText and returns its string
                // unchanged, or null on failure.
                pageBitmap = mServiceImpl.getPageText(sheetnum, count, flag, pagePath);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return pageBitmap;
    }

    public String getPathPageBitmapIncOleLink(int pageNum, int orient, int function, String pagePath) {
        String pageBitmap = null;
        if (mServiceImpl != null) {
            try {
                pageBitmap = mServiceImpl.getPageLabel(pageNum, orient, function, pagePath);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return pageBitmap;
    }
    
    /**
     * Overload that adds a start index and forwards to getPageTextRange.
     */
    public String getPathPageBitmap(int sheetnum, int count, int scree_width, String pagePath, int start) {
        String pageBitmap = null;
        if (mServiceImpl != null) {
            try {
                pageBitmap = mServiceImpl.getPageTextRange(sheetnum, count, scree_width, pagePath, start);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return pageBitmap;
    }

    /**
     * Overload that adds start and end indexes and forwards to getPageTextRanges.
     */
    public String getPathPageBitmap(int sheetnum, int count, int scree_width, String pagePath, int start, int end) {
        String pageBitmap = null;
        if (mServiceImpl != null) {
            try {
                pageBitmap = mServiceImpl.getPageTextRanges(sheetnum, count, scree_width, pagePath, start, end);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return pageBitmap;
    }

    public boolean newDocument(int type, int mode) {
        boolean bresult = false;
        if (mServiceImpl != null) {
            try {
                EncryptInterface encryptCallback = generateEncryptInterface();
                // No hyperlink stub is registered for a new document; only the encryption
                // callback, which may be null, is passed on.
                mServiceImpl.registerCallbacks(null, encryptCallback);
                bresult = mServiceImpl.checkFlag(type, mode);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return bresult;
    }

    public int insertImage(int nLeft, String nTop, Bitmap nRight) {
        int nResult = -1;
        if (mServiceImpl != null) {
            try {
                // The int, String and Bitmap arguments are forwarded in order to setPageImage; -1
                // means not connected or failed.
                nResult = mServiceImpl.setPageImage(nLeft, nTop, nRight);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return nResult;
    }

    public int insertHyperLinkInfo(int sheetnum, int nLeft, int nTop, String nRight, Rect nBottom) {
        int nResult = -1;
        if (mServiceImpl != null) {
            try {
                // The five arguments go to renderPageRect in the same order; -1 is the
                // not-connected or failure value.
                nResult = mServiceImpl.renderPageRect(sheetnum, nLeft, nTop, nRight, nBottom);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return nResult;
    }

    public int insertPageAfter(int pageNum) {
        int nResult = -1;
        if (mServiceImpl != null) {
            try {
                // Returns the service's checkCode result for the given page number, or -1.
                nResult = mServiceImpl.checkCode(pageNum);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return nResult;
    }

    @Override
    public void finalize() {
        // Overrides Object.finalize but is also called directly from the error paths above, so it
        // can run many times.
        Log.e(TAG, " finalize()");
        // Must run before the proxy is cleared, because finish only unbinds while mServiceImpl is
        // still non-null.
        finish();
        mServiceImpl = null;
        mIsServiceBinded = false;
    }

    public int saveDocument(String savePath) {
        int saveResult = -1;
        if (mServiceImpl != null) {
            try {
                if (mServiceImpl.validateKey(savePath)) {
                    // The result is 0 when the service's validateKey accepts the path and -1 in
                    // every other case, including exceptions.
                    saveResult = 0;
                }
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return saveResult;
    }

    public String getSlideNoteString(int slideNum) {
        String notedata = null;
        if (mServiceImpl != null) {
            try {
                // Returns the service's getPath result for the slide index, or null.
                notedata = mServiceImpl.getPath(slideNum);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return notedata;
    }

    public String getSheetName(int sheetnum) {
        String sheetname = null;
        if (mServiceImpl != null) {
            try {
                // Returns the service's getDocumentName result for the sheet index, or null.
                sheetname = mServiceImpl.getDocumentName(sheetnum);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return sheetname;
    }

    public HyperLinkInfo[] getHyperLinkInfo(int sheetnum) {
        HyperLinkInfo[] infos = null;
        if (mServiceImpl != null) {
            try {
                // Reads the same hyperlink map entry as the callback stub, but synchronously for
                // one sheet.
                Map results = mServiceImpl.getProperties(sheetnum);
                if (results != null) {
                    List<HyperLinkInfo> infoList =
                            (List<HyperLinkInfo>) ((HashMap) results).get("com.lordedor.office.hyperlink.info");
                    if (infoList != null) {
                        // Each list element is copied into a new array; a map without the key
                        // leaves the result null rather than an empty array.
                        infos = new HyperLinkInfo[infoList.size()];
                        for (int i = 0; i < infoList.size(); i++) {
                            infos[i] = (HyperLinkInfo) infoList.get(i);
                        }
                    }
                }
            } catch (Exception except) {
                // Exceptions here are only printed; unlike the other calls the connection is not
                // torn down.
                except.printStackTrace();
            }
        }
        return infos;
    }

    public int openDocument(String docPath, float version, int key, int mode, String file_extension) {
        // Same flow as the four-argument openDocument, but forwards the extension to
        // openDocumentWithKey.
        int nResult = -3;
        if (mServiceImpl != null) {
            try {
                ServiceCallback hyperlinkCallback = generateHyperLinkCallback();
                EncryptInterface encryptCallback = generateEncryptInterface();
                mServiceImpl.registerCallbacks(hyperlinkCallback, encryptCallback);

                nResult = mServiceImpl.openDocumentWithKey(docPath, version, key, mode, file_extension);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return nResult;
    }

    public void finish() {
        // Unbinding is skipped when the proxy is already gone or no binding is recorded, so
        // repeated calls are harmless.
        if (mServiceImpl != null && mContext != null && mIsServiceBinded) {
            try {
                mContext.unbindService(this);
                mIsServiceBinded = false;
            } catch (Exception e) {
                // The flag is cleared even when unbindService throws, so a later finish does not
                // retry the unbind.
                mIsServiceBinded = false;
                Log.e(TAG, " unbindService exception: e = " + e.getMessage());
            }
        }
    }

    public int getSheetCount() {
        int sheetnum = -1;
        if (mServiceImpl != null) {
            try {
                // Returns the service's getCount result, or -1 when not connected or failed.
                sheetnum = mServiceImpl.getCount();
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return sheetnum;
    }

    public int getSheetPageOfPage(int sheetnum) {
        int pagenum = -1;
        if (mServiceImpl != null) {
            try {
                // Forwards the sheet index to getPageWidth and returns its value, or -1.
                pagenum = mServiceImpl.getPageWidth(sheetnum);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return pagenum;
    }

    public int getSheetNumOfPage(int pagenum) {
        int sheetnum = -1;
        if (mServiceImpl != null) {
            try {
                // Forwards the page index to getPageHeight and returns its value, or -1.
                sheetnum = mServiceImpl.getPageHeight(pagenum);
            } catch (Exception except) {
                except.printStackTrace();
                finalize();
            }
        }
        return sheetnum;
    }

    /**
     * Intent extra key under which requestBinding sends mTaskId.
     */
    private static final String TASKID = "taskId";

    @Override
    public String toString() {
        // For example, type 2 with no package found gives "HWrite: not installed"; when installed,
        // the package, class and version follow on separate lines.
        StringBuilder sb = new StringBuilder();
        sb.append(OfficeTypeToString());
        if (isInstalled()) {
            sb.append(": installed");
            sb.append("\n pacakge name = " + mOfficePackageInfo.servicePackage + "\n service class = "
                    + mOfficePackageInfo.serviceClass + "\n version = " + mOfficePackageInfo.versionName);
        } else {
            sb.append(": not installed");
        }
        return sb.toString();
    }

    private void debug_message(String message) {
    }
}
