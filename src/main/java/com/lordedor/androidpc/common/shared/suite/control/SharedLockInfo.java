/*
 * Describes the owner of the shared install lock by package name, run action and start time; it is
 * stored as JSON through its wrapper and can be parceled between components.
 */
package com.lordedor.androidpc.common.shared.suite.control;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SharedLockInfo extends GsonSerializable implements Parcelable {
    public String appPackageName;
    public String runIntentAction;
    public String startTime;

    public SharedLockInfo(String appPackageName, String runIntentAction, String startTime) {
        this.appPackageName = appPackageName;
        this.runIntentAction = runIntentAction;
        this.startTime = startTime;
    }
    /**
     * Builds an action-only Intent from appPackageName plus a fixed suffix; runIntentAction and
     * startTime are not used, and no component or extras are set.
     */
    public Intent getLockOwnerIntent() {
        Intent intent = new Intent();
        intent.setAction(this.appPackageName + ".ACTION_SHARED_INSTALL_LOCK_OWNER_SHOW");
        return intent;
    }

    @Override
    public Type getType() {
        return new TypeToken<SharedLockInfo>() { }.getType();
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected SharedLockInfo(Parcel in) {
        appPackageName = in.readString();
        runIntentAction = in.readString();
        startTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appPackageName);
        dest.writeString(runIntentAction);
        dest.writeString(startTime);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SharedLockInfo> CREATOR
            = new Parcelable.Creator<SharedLockInfo>() {

        @Override
        public final SharedLockInfo createFromParcel(Parcel parcel) {
            return new SharedLockInfo(parcel);
        }

        @Override
        public final SharedLockInfo[] newArray(int size) {
            return new SharedLockInfo[size];
        }
    };

}
