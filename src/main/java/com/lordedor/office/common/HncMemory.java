/*
 * Gives callers a memory budget check before large allocations. initialize reads the device's
 * memory info once, derives two screen-sized headroom margins and passes the low-memory threshold
 * and total memory to native code. canAlloc and its variants compare against the free-size figure
 * that native code reports. Calls to initialize and destroy are reference counted, and native
 * teardown runs when the count drops to zero.
 */
package com.lordedor.office.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.DisplayMetrics;

public class HncMemory
{
    
	private static final long	MEMTOTAL_THRESHOLD	= (1024*1024*1024);
	
	private static long			sMinimumThreshold;
	private static long			sMinimumThreshold2;
	private static long			sTotalMem;
	private static ActivityManager sActivityManager;
	
    private static int sRef;


	static public void initialize(Context context)
	{
		// The count rises even when setup is skipped or returns early, so each initialize needs a
		// matching destroy. A null ActivityManager leaves setup to be retried on the next call.
		++sRef;
		if(sActivityManager != null)
			return;
		
		sActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		if(sActivityManager == null)
			return;
		
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        sActivityManager.getMemoryInfo(memoryInfo);

        sTotalMem = memoryInfo.totalMem;
        int multiple = ( (memoryInfo.totalMem > MEMTOTAL_THRESHOLD) ? 10 : 5 );
        int multiple2 = ( (memoryInfo.totalMem > MEMTOTAL_THRESHOLD) ? 5 : 3 );
        // Each margin is one full 4-byte-per-pixel screen image times the multiple. On a 1080 by
        // 1920 display with more than 1 GiB total, this gives 1080*1920*4*10 = 82,944,000 bytes,
        // and the second margin is 41,472,000.
        sMinimumThreshold = displayMetrics.widthPixels * displayMetrics.heightPixels * 4 * multiple;
        sMinimumThreshold2 = displayMetrics.widthPixels * displayMetrics.heightPixels * 4 * multiple2;

        nativeInit(memoryInfo.threshold, memoryInfo.totalMem, Build.VERSION.SDK_INT);
	}
	
	static public void destroy()
	{
        if( --sRef <= 0 )
        {
            sActivityManager = null;
            nativeFini();
            sRef = 0;
        }
	}
	
	static public long getTotalSize()
	{
		return sTotalMem;
	}
	
	static public long getFreeSize()
	{
	    return nativeGetFreeSize();
	}
	
	static public boolean canAlloc(long size)
	{
	    return ( size < nativeGetFreeSize() );
	}
	
	static public boolean canAllocEx(long size, boolean useMinimumThreshold)
    {
	    if(useMinimumThreshold)
	        return canAlloc(size + sMinimumThreshold);
	    
        return canAlloc(size);
    }
	
    static public boolean canAllocEx2(long size, boolean useMinimumThreshold)
    {
        if(useMinimumThreshold)
            return canAlloc(size + sMinimumThreshold2);

        return canAlloc(size);
    }

    static public long getNativeHeapAllocatedSize()
    {
        return Debug.getNativeHeapAllocatedSize();
    }
    
    static public long getNativeHeapFreeSize()
    {
        return Debug.getNativeHeapFreeSize();
    }
	
    private static native void nativeInit(long lowMemoryThreshold, long MemoryTotal, int deviceSDK);
    private static native void nativeFini();
    private static native long nativeGetFreeSize();
}
