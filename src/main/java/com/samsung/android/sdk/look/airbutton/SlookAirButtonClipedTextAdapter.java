package com.samsung.android.sdk.look.airbutton;

import android.content.Context;
import android.os.Bundle;
import android.sec.clipboard.ClipboardExManager;
import android.util.Log;
import android.view.View;

import com.samsung.android.sdk.look.Slook;
import com.samsung.android.sdk.look.SlookResourceManager;

import java.util.ArrayList;

/**
 * Class for the Clip channel in the Look AirButton package of the Look SDK. 
 * <p>
 * This class provides a List View of Clip history.
 * </p>
 */
public final class SlookAirButtonClipedTextAdapter extends SlookAirButtonAdapter {

    /**
     * Both the TAG and the support check below use this for the log tag.
     */
    private final String TAG = "AirButtonClipedTextAdapter";

    private int mMaxCount = 15;

    private final String FILTER = "filter";

    private final String DATE = "date";

    private final String TIME = "time";

    private final String PHONE_NUMBER = "phone_number";

    private final String EMAIL = "email";

    private final String URL = "url";

    ArrayList<String> mClipedStrings;
    ClipboardExManager mClipExMgr;
    private int metaType;
    private int mCount;
    private Slook mSlook = new Slook();

    /**
     * Default Constructor. Initiates a context and a view for this class.
     * @param view An airbutton view
     * @param args Option to filter the clip history. Default is null.
     */
    public SlookAirButtonClipedTextAdapter(View view, Bundle args) {
        // These are set before the support check, so an unsupported device keeps type 0 and a
        // count of 0.
        this.metaType = 0;
        this.mCount = 0;
        // Below Slook version 1 the constructor stops here. The clipboard manager stays unset and
        // mMaxCount keeps its default of 15.
        if(isSupport(1) == false)
            return;

        Context context = view.getContext();
        mMaxCount = SlookResourceManager.getInt(5);
        metaType = getType(args);
        mClipExMgr = (ClipboardExManager) context
                .getSystemService("clipboardEx");
        setEmptyText("No clip to add");
    }

    /**
     * Maps the "filter" string in args to a clip type: date 1, time 2, phone_number 3, email 4,
     * url 5. A null Bundle, a missing key or any other string gives 0.
     */
    private int getType(Bundle args) {
        int type = 0;
        if (args != null) {
            String filter = args.getString(FILTER);
            if (filter != null) {
                if (DATE.equals(filter)) {
                    type = 1;
                } else if (TIME.equals(filter)) {
                    type = 2;
                } else if (PHONE_NUMBER.equals(filter)) {
                    type = 3;
                } else if (EMAIL.equals(filter)) {
                    type = 4;
                } else if (URL.equals(filter)) {
                    type = 5;
                }
            }
        }
        return type;
    }

    /**
     * Logs an error and returns false when the device's Slook version code is below the given
     * version.
     */
    private boolean isSupport(int version){
        if(mSlook.getVersionCode() < version){
            Log.e(TAG, "This is not supported in device");
            return false;
        }
        return true;
    }

    /**
     * Automatically sets the data provided in the user clipboard to the adapter when the clip tray is shown on the view.
     * @param view An airbutton view
     */
    @Override
    public void onShow(View view) {
        // The list is fetched again on every show, with at most mMaxCount entries of the chosen
        // type.
        mClipedStrings = mClipExMgr.getClipedStrings(metaType, mMaxCount);
        // A null result leaves mCount at its previous value.
        if (mClipedStrings != null) {
            mCount = mClipedStrings.size();
        }
        super.onShow(view);
    }

    /**
     * Called when the view is dismissed.
     * @param view An airbutton view
     */
    @Override
    public void onDismiss(View view) {
        super.onDismiss(view);
    }

    /**
     * Returns the item of the list at the given position.
     * @param position position of the item within the adapter's data set.
     * @return item Relevant item from the list.
     */
    @Override
    public AirButtonItem getItem(int position) {
        // Returns null until onShow has fetched a list.
        if (mClipedStrings == null) {
            return null;
        }
        String text = mClipedStrings.get(position);
        return new AirButtonItem(null, text, text);
    }

    /**
     * Returns the length of the list.
     * @return list length
     */
    @Override
    public int getCount() {
        return mCount;
    }
}
