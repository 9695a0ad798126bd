/*
 * Wraps an indexed native parameter array addressed through the handle field, and every accessor
 * passes that handle and an index to a native method. The public constructor allocates native
 * storage, while wrap adopts a handle returned by native code, such as an item array fetched from
 * an HncParameterSet. Nested parameter sets are stored by their handle and read back as new
 * HncParameterSet wrappers.
 */
package com.lordedor.office.common;

public class HncParameterArray
{
    private HncParameterArray()
    {
        
    }
    
    public HncParameterArray(int nInitialCount)
    {
        // nInitialCount goes to native allocation; setCount can change the count later, and its
        // boolean result comes from native code.
        handle = nativeInit(nInitialCount);
    }

    

    /**
     * Public and mutable so that other wrappers can pass it to native setters; finalize frees it
     * and then sets it to 0.
     */
    public long handle;
    
    @Override
    protected void finalize()
    {
        nativeFini(handle);
        handle = 0;
    }
    
    public final boolean setCount(int nCount)
    {
        return nativeSetCount(handle, nCount);
    }
    
    public final int getInt(int index)
    {
        return nativeGetInt(handle, index);
    }
    
    public final int getUInt(int index)
    {
        return nativeGetUInt(handle, index);
    }
    
    public final String getString(int index)
    {
        return nativeGetString(handle, index);
    }
    
    public final HncParameterSet getItemSet(int index)
    {
        long ps = nativeGetItemSet(handle, index);
        // A zero handle means no set is stored at that index, so null is returned rather than a
        // wrapper around 0.
        if (ps == 0)
            return null;
        
        return HncParameterSet.wrap(ps);
    }
    
    public final void setInt(int index0, int index1, int value)
    {
        nativeSetInt(handle, index0, index1, value);
    }
    
    public final void setUInt(int index0, int index1, int value)
    {
        nativeSetUInt(handle, index0, index1, value);
    }
    
    public final void setFloat(int index0, int index1, float value)
    {
        nativeSetFloat(handle, index0, 10, value);
    }
    
    public final void setString(int index, String value)
    {
        nativeSetString(handle, index, value);
    }
    
    public final void setItemSet(int index, HncParameterSet hPs)
    {
        // Only the handle reaches native code, so hPs must not be null.
        nativeSetItemSet(handle, index, hPs.handle);
    }
    
    
    ////////////////////////////////////////////////////////////////
    // Internals
    ///////////////////////////////////////////////////////////////
    
    
    static HncParameterArray wrap(long handleToArray)
    {
        // Goes through the private constructor, so no native allocation happens and the given
        // handle is adopted as is.
        HncParameterArray ret = new HncParameterArray();
        ret.handle = handleToArray;
        return ret;
    }
    
    private static native long nativeInit(int initialCount);
    private static native int nativeFini(long handle);
    
    public static native int nativeGetCount(long handle);
    
    private static native int nativeGetInt(long handle, int index);
    private static native int nativeGetUInt(long handle, int index);
    private static native String nativeGetString(long handle, int index);
    private static native long nativeGetItemSet(long handle, int index);
    
    private static native boolean nativeSetCount(long handle, int nCount);
    private static native void nativeSetInt(long handle, int index0, int index1, int value);
    private static native void nativeSetUInt(long handle, int index0, int index1, int value);
    private static native void nativeSetFloat(long handle, int index0, int index1, float value);
    private static native void nativeSetString(long handle, int index, String value);
    private static native void nativeSetItemSet(long handle, int index, long hSet);

}
