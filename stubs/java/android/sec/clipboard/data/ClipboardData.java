/*
 * Stand-in for the Samsung clipboard data parcel (device framework, not available): carries a
 * format number and its text.
 */
package android.sec.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipboardData implements Parcelable {

    private final int format;
    private final String text;

    public ClipboardData(int format, String text) {
        this.format = format;
        this.text = text;
    }

    public int getFormat() {
        return format;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(format);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<ClipboardData> CREATOR = new Parcelable.Creator<ClipboardData>() {
        @Override
        public ClipboardData createFromParcel(Parcel in) {
            return new ClipboardData(in.readInt(), in.readString());
        }

        @Override
        public ClipboardData[] newArray(int size) {
            return new ClipboardData[size];
        }
    };
}
