/*
 * Wraps a SharedLockInfo so its JSON nests the info under one sharedLockInfo field; the
 * no-argument constructor gives readLockInfo an instance to call fromJson on.
 */
package com.lordedor.androidpc.common.shared.suite.control;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SharedLockInfoSerialzer extends GsonSerializable {
    public SharedLockInfo sharedLockInfo;

    public SharedLockInfoSerialzer(SharedLockInfo sharedLockInfo) {
        this.sharedLockInfo = sharedLockInfo;
    }

    public SharedLockInfoSerialzer() {
    }

    @Override
    public Type getType() {
        return new TypeToken<SharedLockInfoSerialzer>() { }.getType();
    }

    public SharedLockInfo getSharedLockInfo() {
        return sharedLockInfo;
    }

}
