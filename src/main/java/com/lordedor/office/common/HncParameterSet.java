/*
 * Wraps a native parameter set whose items are keyed by int id. An item may hold an int, unsigned
 * int, float, double, string, nested set or parameter array. The handle field addresses the native
 * object: the public constructor allocates one sized by a bucket count, and wrap adopts handles
 * that native code returns, which is how getItemSet and getItemArray expose nested values. Callers
 * can check itemExists or getType before reading an id. removeItem, removeAll and the static
 * nativeMerge and nativeGetItemCount all act directly on the handle.
 */
package com.lordedor.office.common;

public class HncParameterSet
{
    private HncParameterSet()
    {
        
    }

    public HncParameterSet(int nBuckets)
    {
        // nBuckets sizes the native table up front, and removeAll takes a fresh bucket hint when
        // it empties the set.
        handle = nativeInit(nBuckets);
    }

    

    /**
     * HncParameterArray also reads this field when it stores a nested set; finalize frees it and
     * then sets it to 0.
     */
    public long handle;
    
    @Override
    protected void finalize()
    {
        nativeFini(handle);
        handle = 0;
    }
    
    
    /**
     * Lets a caller tell an absent id from a stored value before calling a typed getter.
     */
    public final boolean itemExists(int id)
    {
        return nativeItemExist(handle, id);
    }
    
    public final int getInt(int id)
    {
        return nativeGetInt(handle, id);
    }
    
    public final int getUInt(int id)
    {
        return nativeGetUInt(handle, id);
    }
    
    public final float getFloat(int id)
    {
        return nativeGetFloat(handle, id);
    }
    
    public final double getDouble(int id)
    {
        return nativeGetDouble(handle, id);
    }
    
    public final String getString(int id)
    {
        return nativeGetString(handle, id);
    }
    
    public final HncParameterSet getItemSet(int id)
    {
        long ps = nativeGetItemSet(handle, id);
        // Zero means no nested set is stored under this id, and it is returned as null.
        if (ps == 0)
            return null;
        
        return wrap(ps);
    }
    
    public final HncParameterArray getItemArray(int id)
    {
        long pa = nativeGetItemArray(handle, id);
        // Likewise, a zero array handle becomes null instead of a wrapper.
        if (pa == 0)
            return null;
        return HncParameterArray.wrap(pa);
    }
    
    public final void setInt(int id, int index0, int value)
    {
        nativeSetInt(handle, id, index0, value);
    }
    
    public final void setUInt(int id, int index0, int value)
    {
        nativeSetUInt(handle, id, index0, value);
    }
    
    public final void setFloat(int id, int index0, float value)
    {
        nativeSetFloat(handle, id, 10, value);
    }
    
    public final void setDouble(int id, int index0, double value)
    {
        nativeSetDouble(handle, id, 11, value);
    }
    
    public final void setString(int id, String value)
    {
        nativeSetString(handle, id, value);
    }
    
    public final void setItemSet(int id, HncParameterSet hSet)
    {
        // Only hSet's handle reaches native code, so hSet must not be null.
        nativeSetItemSet(handle, id, hSet.handle);
    }
    
    public final void setItemArray(int id, HncParameterArray hArray)
    {
        // The same holds for hArray, whose handle is all that is passed.
        nativeSetItemArray(handle, id, hArray.handle);
    }
    
    public final boolean removeItem(int id)
    {
        return nativeRemoveItem(handle, id);
    }
    
    public final void removeAll(int nBucketsHint)
    {
        nativeRemoveAll(handle, nBucketsHint);
    }
    
    public final int getType(int id)
    {
        return nativeGetType(handle, id);
    }
    
    
    ////////////////////////////////////////////////////////////////
    // Internals
    ///////////////////////////////////////////////////////////////
    
    
    static HncParameterSet wrap(long handleToSet)
    {
        // Goes through the private constructor, so wrapping allocates nothing natively.
        HncParameterSet ret = new HncParameterSet();
        ret.handle = handleToSet;
        return ret;
    }
    
    private static native long nativeInit(int initialCount);
    private static native int nativeFini(long handle);
    
    /**
     * Public static entry points that take a raw handle, usable without a wrapper object.
     */
    public static native int nativeGetItemCount(long handle);
    public static native boolean nativeMerge(long handle, long ps);
    
    private static native boolean nativeItemExist(long handle, int id);
    private static native int nativeGetInt(long handle, int id);
    private static native int nativeGetUInt(long handle, int id);
    private static native float nativeGetFloat(long handle, int id);
    private static native double nativeGetDouble(long handle, int id);
    private static native String nativeGetString(long handle, int id);
    private static native long nativeGetItemSet(long handle, int id);
    private static native long nativeGetItemArray(long handle, int id);
    
    private static native void nativeSetInt(long handle, int id, int index0, int value);
    private static native void nativeSetUInt(long handle, int id, int index0, int value);
    private static native void nativeSetFloat(long handle, int id, int index0, float value);
    private static native void nativeSetDouble(long handle, int id, int index0, double value);
    private static native void nativeSetString(long handle, int id, String value);
    private static native void nativeSetItemSet(long handle, int id, long hSet);
    private static native void nativeSetItemArray(long handle, int id, long hArray);
    
    private static native boolean nativeRemoveItem(long handle, int id);
    private static native void nativeRemoveAll(long handle, int nBucketsHint);
    private static native int nativeGetType(long handle, int id);
}
