/*
 * Parcelable record of an integer id and three strings; its only constructor reads a Parcel, so
 * instances are created through CREATOR.
 */
package com.tf.thinkdroid.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveAsRadioItem implements Parcelable {

    public static final Parcelable.Creator<SaveAsRadioItem> CREATOR = new Parcelable.Creator() {
        public final SaveAsRadioItem createFromParcel(Parcel parcel) {
            return new SaveAsRadioItem(parcel);
        }

        public final SaveAsRadioItem[] newArray(int size) {
            return new SaveAsRadioItem[size];
        }
    };

    protected int id;
    protected String label;
    protected String detail;
    protected String extra;

    private SaveAsRadioItem(Parcel in) {
        id = in.readInt();
        // Reading must mirror writeToParcel: the id first, then one array holding label, detail
        // and extra in that order; readStringArray expects an array of the written length, here
        // three.
        String[] strings = new String[3];
        in.readStringArray(strings);
        label = strings[0];
        detail = strings[1];
        extra = strings[2];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeStringArray((new String[]{label, detail, extra}));
    }

}
