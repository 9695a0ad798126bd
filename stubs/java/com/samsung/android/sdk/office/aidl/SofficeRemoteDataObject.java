package com.samsung.android.sdk.office.aidl;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the office SDK class of the same name (SDK not served): the answer of
 * SofficeRemoteInterface.extractPage (page image or saved path, hyperlinks, sheet numbers).
 */
public class SofficeRemoteDataObject implements Parcelable {
    private int page;
    private Bitmap image;
    private String path;
    private SofficeHyperlink[] hyperlink;
    private int pageNumber;
    private int sheetNumber;

    public SofficeRemoteDataObject() {
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHyperlink(SofficeHyperlink[] hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSheetNumber(int sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeParcelable(image, flags);
        dest.writeString(path);
        dest.writeTypedArray(hyperlink, flags);
        dest.writeInt(pageNumber);
        dest.writeInt(sheetNumber);
    }

    public static final Parcelable.Creator<SofficeRemoteDataObject> CREATOR = new Parcelable.Creator<SofficeRemoteDataObject>() {
        @Override
        public SofficeRemoteDataObject createFromParcel(Parcel in) {
            SofficeRemoteDataObject obj = new SofficeRemoteDataObject();
            obj.page = in.readInt();
            obj.image = in.readParcelable(Bitmap.class.getClassLoader());
            obj.path = in.readString();
            obj.hyperlink = in.createTypedArray(SofficeHyperlink.CREATOR);
            obj.pageNumber = in.readInt();
            obj.sheetNumber = in.readInt();
            return obj;
        }

        @Override
        public SofficeRemoteDataObject[] newArray(int size) {
            return new SofficeRemoteDataObject[size];
        }
    };
}
