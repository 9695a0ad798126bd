/*
 * Wraps a service client supplied by a subclass and gates each document call on the connection
 * being ready. The constructor obtains the client through getRpcCore and registers a connection
 * callback, and initialize asks the client to bind. When the connection comes up, the callback
 * initializes the client and sets isReady. Each forwarding method then passes its call through
 * only when isReady is set and the client exists, and otherwise returns a fixed fallback value.
 * Subclasses supply the client factory, the tag used as name, and getOfficeType, which is invoked
 * on several setup and failure paths.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lordedor.office.service.common.HyperLinkInfo;
import com.lordedor.office.service.DocumentService.Listener;
import com.lordedor.office.service.DocumentService.ResourceProvider;

public abstract class OfficeServiceWrapper {
	public boolean isReady = false;
	public String name = "";
	private String TAG = null;

	public OfficeServiceClient.InitCallback mIServiceInitializeCallback;
	private OfficeServiceClient mHRpc = null;
	private Context mContext;

	/**
	 * Kept here so that a client recreated by initialize is given the same listener and provider
	 * again.
	 */
	public Listener mHOfficeLinstner = null;
	public ResourceProvider mResourceEnCrypt = null;
	/**
	 * Passed to the client's initialize when the connection comes up, and set by the initialize
	 * overloads.
	 */
	public boolean mLimits = false;

	/**
	 * Calls the subclass's getRpcCore and getTagString during construction, before subclass fields
	 * are initialized, so those overrides must not rely on them. mCallback is already set here
	 * because field initializers run before this body.
	 */
	public OfficeServiceWrapper(Context context,
			OfficeServiceClient.InitCallback cb) {
		mIServiceInitializeCallback = cb;
		mContext = context;
		mHRpc = getRpcCore(context);
		TAG = getTagString();
		prepare(context);
	}

	public OfficeServiceWrapper(Context context, OfficeServiceClient.InitCallback cb,
			int extra_type) {
		mIServiceInitializeCallback = cb;
		mContext = context;
		mHRpc = getRpcCore(context, extra_type);
		TAG = getTagString();
		prepare(context);
	}

	/**
	 * Also stored locally so the listener survives a disconnect, which drops the client.
	 */
	public void setHOfficeListener(Listener listener) {
		mHOfficeLinstner = listener;
		if (mHRpc != null) {
			mHRpc.setHOfficeListener(listener);
		}
	}

	public void setHOfficeListener(Listener listener, ResourceProvider resEnCrypt) {
		mHOfficeLinstner = listener;
		mResourceEnCrypt = resEnCrypt;
		if (mHRpc != null) {
			mHRpc.setHOfficeListener(listener, resEnCrypt);
		}
	}

	private void prepare(Context context) {
		name = TAG;

		if (mHRpc != null) {
			mHRpc.setServiceConnectCallback(mCallback);
		}
	}

	public void setServiceInitializeCallback(OfficeServiceClient.InitCallback cb) {
		mIServiceInitializeCallback = cb;
	}

	public boolean isActive() {
		return isReady && mHRpc != null;
	}

	public boolean isInstalled() {
		boolean isInstalled = false;

		if (mHRpc != null) {
			isInstalled = mHRpc.isInstalled();
		}

		return isInstalled;
	}

	/**
	 * Recreates the client if a disconnect dropped it, re-registering the callback and whichever
	 * listener form was last set. It then requests binding when the service is installed.
	 * Readiness arrives later through mCallback, so the return value is always false.
	 * getOfficeType runs whenever an init callback is set, except when binding is requested and
	 * refused.
	 */
	public boolean initialize() {
		mLimits = false;

		// A null context leaves the client null, and control falls through to the last branch.
		if (mHRpc == null) {
			if (mContext != null) {
				mHRpc = getRpcCore(mContext);
				mHRpc.setServiceConnectCallback(mCallback);
				if (mResourceEnCrypt != null) {
					mHRpc.setHOfficeListener(mHOfficeLinstner, mResourceEnCrypt);
				} else if (mHOfficeLinstner != null) {
					mHRpc.setHOfficeListener(mHOfficeLinstner);
				}
			}
		}

		if (mHRpc != null) {
			if (mHRpc.isInstalled()) {
				if (mHRpc.requestBinding()) {
					if (mIServiceInitializeCallback != null) {
						getOfficeType();
					}
				}
			} else {
				if (mIServiceInitializeCallback != null) {
					getOfficeType();
				}
			}
		} else {
			if (mIServiceInitializeCallback != null) {
				getOfficeType();
			}
		}

		return false;
	}

	/**
	 * Same sequence as initialize(), but it records the limits flag that the connection callback
	 * later passes to the client.
	 */
	public boolean initialize(boolean limits) {
		mLimits = limits;

		if (mHRpc == null) {
			if (mContext != null) {
				mHRpc = getRpcCore(mContext);
				mHRpc.setServiceConnectCallback(mCallback);
				if (mResourceEnCrypt != null) {
					mHRpc.setHOfficeListener(mHOfficeLinstner, mResourceEnCrypt);
				} else if (mHOfficeLinstner != null) {
					mHRpc.setHOfficeListener(mHOfficeLinstner);
				}
			}
		}

		if (mHRpc != null) {
			if (mHRpc.isInstalled()) {
				if (mHRpc.requestBinding()) {
					if (mIServiceInitializeCallback != null) {
						getOfficeType();
					}
				}
			} else {
				if (mIServiceInitializeCallback != null) {
					getOfficeType();
				}
			}
		} else {
			if (mIServiceInitializeCallback != null) {
				getOfficeType();
			}
		}

		return false;
	}

	/**
	 * Unlike finish, this leaves isReady set.
	 */
	public void unInitialize() {
		if (isReady && mHRpc != null) {
			mHRpc.unInitialize();
		}
	}

	public int openDocument(String filePath, float option, int width,
			int height) {
		// -10 marks a wrapper that is not ready, distinct from the -1 used by most other calls.
		if (isReady && mHRpc != null) {
			return mHRpc.openDocument(filePath, option, width, height);
		} else {
			return -10;
		}
	}

	public int openDocument(String filePath, float option, int width,
			int height, String encoding) {
		if (isReady && mHRpc != null) {
			return mHRpc.openDocument(filePath, option, width, height,
					encoding);
		} else {
			return -10;
		}
	}

	public int getTotalPageNum() {
		if (isReady && mHRpc != null) {
			return mHRpc.getTotalPageNum();
		} else {
			return -1;
		}
	}

	public Bitmap getPageBitmap(int page, int scale_width, int scale_height) {
		Bitmap result = null;

		if (isReady && mHRpc != null) {
			result = mHRpc.getPageBitmap(page, scale_width, scale_height);
		}

		return result;
	}

	public String getPathPageBitmap(int page, int scale_width,
			int scale_height, String path) {
		String result = null;
		if (isReady && mHRpc != null) {
			result = mHRpc.getPathPageBitmap(page, scale_width, scale_height,
					path);
		}
		return result;
	}

	public String getPathPageBitmapIncOleLink(int page, int scale_width,
			int scale_height, String path) {
		String result = null;
		if (isReady && mHRpc != null) {
			result = mHRpc.getPathPageBitmapIncOleLink(page, scale_width,
					scale_height, path);
		}
		return result;
	}

	public String getPathPageBitmap(int page, int scale_width,
			int scale_height, String path, int option) {
		String result = null;
		if (isReady && mHRpc != null) {
			result = mHRpc.getPathPageBitmap(page, scale_width, scale_height,
					path, option);
		}
		return result;
	}

	public String getPathPageBitmap(int page, int scale_width,
			int scale_height, String path, int background, int option) {
		String result = null;
		if (isReady && mHRpc != null) {
			result = mHRpc.getPathPageBitmap(page, scale_width, scale_height,
					path, background, option);
		}
		return result;
	}

	public boolean newDocument(int type, int extra) {
		if (isReady && mHRpc != null) {
			return mHRpc.newDocument(type, extra);
		} else {
			return false;
		}
	}

	public int insertImage(int page, String idx, Bitmap bitmap) {
		if (isReady && mHRpc != null) {
			return mHRpc.insertImage(page, idx, bitmap);
		} else {
			return -1;
		}
	}

	public int insertHyperLinkInfo(int page, int layoutID, int objID,
			String link, Rect bound) {
		if (isReady && mHRpc != null) {
			return mHRpc.insertHyperLinkInfo(page, layoutID, objID, link, bound);
		} else {
			return -1;
		}
	}

	public int insertPageAfter(int page) {
		if (isReady && mHRpc != null) {
			return mHRpc.insertPageAfter(page);
		} else {
			return -1;
		}
	}

	public int saveDocument(String path) {
		if (isReady && mHRpc != null) {
			return mHRpc.saveDocument(path);
		} else {
			return -1;
		}
	}

	public String getSlideNoteString(int idx) {
		if (isReady && mHRpc != null) {
			return mHRpc.getSlideNoteString(idx);
		} else
			return null;
	}

	public String getSheetName(int type) {
		if (isReady && mHRpc != null) {
			return mHRpc.getSheetName(type);
		} else
			return null;
	}

	public HyperLinkInfo[] getHyperLinkInfo(int page) {
		if (isReady && mHRpc != null) {
			return mHRpc.getHyperLinkInfo(page);
		} else {
			return null;
		}
	}

	public void closeDocument() {
		if (isReady && mHRpc != null) {
			mHRpc.closeDocument();
		}
	}

	/**
	 * Clears isReady even when the client is null, so later calls return their fallbacks until the
	 * connection is made again.
	 */
	public void finish() {
		if (isReady) {
			if (mHRpc != null) {
				mHRpc.finish();
			}
			isReady = false;
		}
	}

	public int getSheetCount() {
		if (isReady && mHRpc != null) {
			return mHRpc.getSheetCount();
		} else {
			return -1;
		}
	}

	public int getSheetNumOfPage(int page) {
		if (isReady && mHRpc != null) {
			return mHRpc.getSheetNumOfPage(page);
		} else {
			return -1;
		}
	}

	public int getSheetPageOfPage(int page) {
		if (isReady && mHRpc != null) {
			return mHRpc.getSheetPageOfPage(page);
		} else {
			return -1;
		}
	}

	@Override
	public String toString() {
		if (mHRpc != null) {
			return mHRpc.toString();
		} else
			return new String(TAG + " is not ready");
	}

	/**
	 * On connect, initializes the client with the stored callback and limits before marking the
	 * wrapper ready. On disconnect, drops the client so the next initialize creates a fresh one.
	 * Whenever the wrapper ends up not ready and a callback is set, getOfficeType is called.
	 */
	private OfficeServiceClient.ServiceConnectCallback mCallback = new OfficeServiceClient.ServiceConnectCallback() {
        @Override
        public final void onConnectionStateChanged(boolean isConnected) {
            if (isConnected) {
                if (mHRpc != null) {
                	mHRpc.initialize(mIServiceInitializeCallback, mLimits);
                	isReady = true;
                } else {
                	isReady = false;
                }
            } else {
                mHRpc = null;
                isReady = false;
            }

            if (mIServiceInitializeCallback != null && !isReady) {
            	getOfficeType();
            }
        }
    };

	/**
	 * Used by the two-argument constructor and by initialize when it recreates the client,
	 * including for wrappers that were built with extra_type.
	 */
	public abstract OfficeServiceClient getRpcCore(Context ctx);

	public abstract OfficeServiceClient getRpcCore(Context ctx, int extra_type);

	public abstract String getTagString();

	public abstract int getOfficeType();
}
