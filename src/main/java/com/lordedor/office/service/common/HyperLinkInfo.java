/*
 * A plain mutable record of one link, filled either through constructors or field by field, and
 * flattened for binder transport. writeToParcel and CREATOR form a pair that must list the same
 * seven fields in the same order. The image size can be set after construction with
 * setImageResolution.
 */
package com.lordedor.office.service.common;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hyperlink of a rendered page: the page it sits on, the page it calls (-1 when none), its
 * kind, its target text and its bounds in pixels of an image of width x height. Parcelable, since
 * the services hand lists of them over binder in a map.
 */
public class HyperLinkInfo implements Parcelable {
    public int pageNum;
    public int callPageNum;
    public int type;
    public String target;
    public Rect bounds;
    public int width;
    public int height;

    public HyperLinkInfo() {
    }

    /**
     * Leaves width and height at 0 until setImageResolution or the seven-argument constructor sets
     * them.
     */
    public HyperLinkInfo(int pageNum, int callPageNum, int type, String target, Rect bounds) {
        this.pageNum = pageNum;
        this.callPageNum = callPageNum;
        this.type = type;
        this.target = target;
        this.bounds = bounds;
    }

    public HyperLinkInfo(int pageNum, int callPageNum, int type, String target, Rect bounds, int width, int height) {
        // Delegates the first five fields so that both constructors assign them the same way.
        this(pageNum, callPageNum, type, target, bounds);
        this.width = width;
        this.height = height;
    }

    public int getLinkType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setImageResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order pageNum, callPageNum, type, target, bounds, width, height must match
        // createFromParcel; a mismatch shifts every later read.
        dest.writeInt(pageNum);
        dest.writeInt(callPageNum);
        dest.writeInt(type);
        dest.writeString(target);
        dest.writeParcelable(bounds, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<HyperLinkInfo> CREATOR = new Parcelable.Creator<HyperLinkInfo>() {
        @Override
        public HyperLinkInfo createFromParcel(Parcel in) {
            HyperLinkInfo info = new HyperLinkInfo();
            info.pageNum = in.readInt();
            info.callPageNum = in.readInt();
            info.type = in.readInt();
            info.target = in.readString();
            // Rect is a platform class, so its own class loader is passed to rebuild the bounds.
            info.bounds = in.readParcelable(Rect.class.getClassLoader());
            info.width = in.readInt();
            info.height = in.readInt();
            return info;
        }

        @Override
        public HyperLinkInfo[] newArray(int size) {
            return new HyperLinkInfo[size];
        }
    };
}
