package com.samsung.android.sdk.office.aidl;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the office SDK class of the same name (SDK not served): one hyperlink of an
 * extracted page, with its bounds in an image of width x height.
 */
public class SofficeHyperlink implements SofficeHyperlinkInterface, Parcelable {
    private int targetPage;
    private int page;
    private int type;
    private String target;
    private Rect bounds;
    private int width;
    private int height;

    public SofficeHyperlink(int targetPage, int page, int type, String target, Rect bounds) {
        this.targetPage = targetPage;
        this.page = page;
        this.type = type;
        this.target = target;
        this.bounds = bounds;
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getTargetPage() {
        return targetPage;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(targetPage);
        dest.writeInt(page);
        dest.writeInt(type);
        dest.writeString(target);
        dest.writeParcelable(bounds, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<SofficeHyperlink> CREATOR = new Parcelable.Creator<SofficeHyperlink>() {
        @Override
        public SofficeHyperlink createFromParcel(Parcel in) {
            SofficeHyperlink link = new SofficeHyperlink(in.readInt(), in.readInt(), in.readInt(), in.readString(),
                    (Rect) in.readParcelable(Rect.class.getClassLoader()));
            link.setResolution(in.readInt(), in.readInt());
            return link;
        }

        @Override
        public SofficeHyperlink[] newArray(int size) {
            return new SofficeHyperlink[size];
        }
    };
}
