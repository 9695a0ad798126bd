package com.samsung.android.sdk.look.airbutton;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import com.samsung.android.sdk.look.Slook;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Class for the Recent S Note channel in the airbutton package of the Look SDK. 
 * <p>
 * This class provides a ListView of all notes recently used, with its thumbnails.
 * </p>
 */
public final class SlookAirButtonRecentSnoteAdapter extends SlookAirButtonAdapter {
    private final String TAG = "AirButtonRecentSnoteAdapter";
    private boolean DEBUG = false;

    final String URI_PAGEINFO = "content://com.samsung.android.snoteprovider/pageInfo";
    final String URI_THUMBNAIL = "content://com.samsung.android.snoteprovider/thumbnail";

    /**
     * SNote Item: File path
     */
    private final String FILEPATH = "filepath";

    /**
     * SNote Item: Page number
     */
    private final String PAGE_INDEX = "page_index";

    /**
     * SNote Item: Page ID
     */
    private final String PAGE_ID = "page_id";

    /**
     * SNote Item: Thumbnail image
     */
    private final String THUMBNAIL = "thumbnail_image";

    private ArrayList<Bundle> mData = new ArrayList<>();
    private Context mContext;
    private Slook mSlook = new Slook();
    /**
     * updateData reloads only while mNeedUpdate is true and mIsShowing is false. Hide and dismiss
     * reset both flags, so the next show loads fresh data.
     */
    private boolean mIsShowing = false;
    private boolean mNeedUpdate = true;

    private int mCount = 0;

    /**
     * Default Constructor. Initiates a context and a view for this class.
     * @param view An airbutton view
     * @param args Input arguments; ignored.
     */
    public SlookAirButtonRecentSnoteAdapter(View view, Bundle args) {
        // On unsupported devices no context is stored and the count stays 0.
        if(isSupport(1) == false)
            return;

        DEBUG = true;

        mContext = view.getContext();
        // The count comes from a query of page_index only. This lets getCount report a size before
        // the first show loads any thumbnails.
        updateCount();
        setEmptyText("No notes to add");
    }

    /**
     * Automatically sets the data to the adapter when the view is shown.
     * @param view An airbutton view
     */
    @Override
    public void onShow(View view) {
        // This must run before mIsShowing is set, because updateData skips loading while the view
        // is marked as showing.
        updateData();
        mIsShowing = true;
        super.onShow(view);
    }

    /**
     * Automatically discards data when the view is hidden.
     * @param view An airbutton view
     */
    @Override
    public void onHide(View view) {
        mIsShowing = false;
        mNeedUpdate = true;
        // Clearing the data releases the thumbnail bytes. The next show reloads everything.
        mData.clear();
        super.onHide(view);
    }

    /**
     * Automatically discards data when the view is dismissed.
     * @param view An airbutton view
     */
    @Override
    public void onDismiss(View view) {
        mIsShowing = false;
        mNeedUpdate = true;
        mData.clear();
        super.onDismiss(view);
    }

    /**
     * Counts the rows in the page info provider. The sort order does not change the count.
     */
    private void updateCount() {
        Cursor cursor = mContext.getContentResolver().query(
                Uri.parse(URI_PAGEINFO), new String[] {
                    PAGE_INDEX
                }, null, null,
                "modified_time DESC");
        try {
            mCount = cursor != null ? cursor.getCount() : 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Loads every page, most recently modified first, into mData with its thumbnail bytes. mCount
     * is then set to the number of rows loaded.
     */
    private synchronized void updateData() {
        if (mNeedUpdate == true && mIsShowing == false) {
            mNeedUpdate = false;
            mData.clear();

            Cursor cursor = mContext.getContentResolver().query(
                    Uri.parse(URI_PAGEINFO), null, null, null,
                    "modified_time DESC");
            if (cursor == null) {
                mCount = 0;
                return;
            }

            int filepath_idx = cursor.getColumnIndex(FILEPATH);
            int page_index_idx = cursor.getColumnIndex(PAGE_INDEX);
            int page_id_idx = cursor.getColumnIndex(PAGE_ID);
            cursor.getColumnIndex("modified_time");

            try {
                while (cursor.moveToNext()) {

                    Bundle bundle = new Bundle();

                    byte[] thumbnail = null;

                    String filepath = cursor.getString(filepath_idx);
                    int page_index = cursor.getInt(page_index_idx);
                    String page_id = cursor.getString(page_id_idx);

                    // The thumbnail URI joins the base, the file path and the page id with
                    // semicolons, for example "base;path;id".
                    String uriStr = URI_THUMBNAIL + ";" + filepath + ";" + page_id;

                    Uri fileUri = Uri.parse(uriStr);
                    ParcelFileDescriptor pfd = null;
                    FileInputStream fin = null;
                    try {
                        pfd = mContext.getContentResolver().openFileDescriptor(
                                fileUri, null);

                        // A page is still added when its thumbnail cannot be opened or read. Its
                        // image is then null, or partial if a read fails midway.
                        if (pfd != null) {
                            // Closing this stream also closes pfd.
                            fin = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Copies the thumbnail in 1024-byte chunks until end of stream.
                            byte[] buf = new byte[1024];
                            int readLen = 0;
                            try {
                                while ((readLen = fin.read(buf)) != -1) {
                                    baos.write(buf, 0, readLen);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            thumbnail = baos.toByteArray();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try{
                            if (fin != null) {
                                fin.close();
                            }
                        } catch(IOException e) {
                            e.printStackTrace();
                        }
                    }

                    bundle.putString(FILEPATH, filepath);
                    bundle.putInt(PAGE_INDEX, page_index);
                    bundle.putString(PAGE_ID, page_id);
                    bundle.putByteArray(THUMBNAIL, thumbnail);

                    mData.add(bundle);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // This count may differ from the one taken in the constructor if the provider changed
            // in between.
            mCount = mData.size();
        }
    }

    /**
     * Returns the number of items contained within this adapter's data set.
     * @return int Total number of items/
     */
    @Override
    public int getCount() {
        return mCount;
    }

    /**
     * Get the data item associated with the specified position in the data set.
     * @param position Position of the item whose data to return within the adapter's data set.
     * @return item
     */
    @Override
    public AirButtonItem getItem(int position) {
        // Valid only after onShow; hide and dismiss empty mData.
        Bundle bundle = mData.get(position);

        byte[] bb = bundle.getByteArray(THUMBNAIL);
        // Notes without a thumbnail are stored with a null image
        Bitmap bitmap = bb != null ? BitmapFactory.decodeByteArray(bb, 0, bb.length) : null;

        // A null bitmap still produces a drawable, which draws nothing.
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
        // The whole Bundle (path, page index, page id, thumbnail) becomes the item's data.
        return new AirButtonItem(drawable, null, bundle);
    }

    private boolean isSupport(int version){
        if(mSlook.getVersionCode() < version){
            Log.e(TAG, "This is not supported in device");
            return false;
        }
        return true;
    }
}
