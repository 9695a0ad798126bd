/*
 * Tells which action ids run asynchronously and which progress message string goes with each. A
 * static SparseArray, filled once when the class loads, maps each async id to a string resource or
 * to 0. Membership alone marks an id async, so a result of 0 from getPrgoressMessge does not show
 * whether the id is absent.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.util.SparseArray;

import com.lordedor.office.hcell.editor.hcelllib.R;

public class HclAsyncActionMap {

    /**
     * Keyed by action id; a value of 0 means async with no progress text, which is not the same as
     * an absent key.
     */
    private static SparseArray<Integer> asyncActionMap = new SparseArray<Integer>();

    static {
        asyncActionMap.put(54160, R.string.IDS_Sorting);
        asyncActionMap.put(54162, R.string.IDS_Sorting);
        asyncActionMap.put(54164, R.string.IDS_Sorting);

        asyncActionMap.put(34261, R.string.IDS_Searching);
        asyncActionMap.put(34262, R.string.IDS_Searching);
        asyncActionMap.put(34263, R.string.IDS_Searching);
        asyncActionMap.put(34260, R.string.IDS_Searching);

        asyncActionMap.put(53616, R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_RECALC_MSG);
        asyncActionMap.put(53617, R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_RECALC_MSG);

        // These ids are asynchronous but carry no message, so getPrgoressMessge returns 0 for them
        // just as it does for unknown ids.
        asyncActionMap.put(53507, 0);
        asyncActionMap.put(53508, 0);
        asyncActionMap.put(53509, 0);
        asyncActionMap.put(53537, 0);
        asyncActionMap.put(53538, 0);
        asyncActionMap.put(53539, 0);
        asyncActionMap.put(53540, 0);
        asyncActionMap.put(53542, 0);
        asyncActionMap.put(53778, 0);
        asyncActionMap.put(53581, 0);

        asyncActionMap.put(53980, 0);
        asyncActionMap.put(53273, 0);
        asyncActionMap.put(53274, 0);
        asyncActionMap.put(34314, 0);
        asyncActionMap.put(34315, 0);
        asyncActionMap.put(34316, 0);
        asyncActionMap.put(34317, 0);
        // Repeats the key on the line above; SparseArray.put replaces the value, so the map keeps
        // a single entry for 34317.
        asyncActionMap.put(34317, 0);
        asyncActionMap.put(34319, 0);
        asyncActionMap.put(53893, 0);

        asyncActionMap.put(54001, 0);
        asyncActionMap.put(54000, 0);

        asyncActionMap.put(54048, 0);
    }

    public static boolean isAsyncAction(int aid) {
        // Tests for a present key rather than a nonzero value, so ids mapped to 0 still count as
        // async.
        return (asyncActionMap.get(aid) != null);
    }

    public static int getPrgoressMessge(int aid) {
        Integer messageId = asyncActionMap.get(aid);
        if(messageId == null) {
            return 0;
        } else {
            return messageId.intValue();
        }
    }

    // Action 54048 never uses the delayed progress dialog
    public static boolean isAllowDelayedProgressDlg(int aid) {

        // Any other id, even one absent from the map, gets true.
        if(aid == 54048)
            return false;

        return true;
    }
}
