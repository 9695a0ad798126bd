package com.tf.thinkdroid.write.ni.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;

import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

/**
 * A class to monitor native memory; if the allocated native heap exceeds the limit,
 * the registered listeners are notified.
 */
public class WriteMemoryMonitor extends Thread {
    
    private static final boolean DEBUG = false;
    
    private static final String TAG = "WriteMemoryMonitor";
    
    private static final int DEFAULT_INTERVAL = 300;
    
    private static final int MESSAGE_LOW_MEMORY = -60876;
    
    private static final int KB = 1024;
    
    private ActivityManager mActivityManager = null;
    
    private ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
    
    private Handler mHandler = null;
    
    private int mInterval = DEFAULT_INTERVAL;
    
    private long mAvailMemory = 0;
    
    private boolean mRunning = true;
    
    private boolean mIsActive = true; //< This boolean is for checking the application is visible on the screen
    
    private double mLimitedMemory = 0; //< the limited memory size; if the used native memory exceeds it, listeners are notified. default is 700M
    
    private ArrayList<MemoryMonitorListener> mListenerList = null;

    /** 
     * MemoryMonitorListener to notify low memory to the application to an activity
     */
    public interface MemoryMonitorListener {
        /**
         * called when the currently used memory reached the criterion
         */
        public void onLowNativeMemory();
    }

    /**
     * To check approving job at the current time
     * 
     * @return always false
     */
    public boolean approveJobAtferMemoryChecked() {
        boolean ret = false;
        
        return ret;
    }

    public WriteMemoryMonitor(AbstractWriteActivity activity) {
        this(activity, DEFAULT_INTERVAL);
    }

    /**
     * Constructor
     */
    public WriteMemoryMonitor(AbstractWriteActivity activity, int interval) {
        mInterval = interval;
        mListenerList = new ArrayList<MemoryMonitorListener>();
        
        // The activity is registered automatically when it implements the listener, so callers
        // need not add it again.
        if (activity instanceof MemoryMonitorListener) {
            mListenerList.add((MemoryMonitorListener) activity);
        }
        
        // Callback
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                case MESSAGE_LOW_MEMORY:
                    if (!mListenerList.isEmpty()) {
                        for (int i = 0; i < mListenerList.size(); i++) {
                            mListenerList.get(i).onLowNativeMemory();
                        }
                    }
                    break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        
        mActivityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        mActivityManager.getMemoryInfo(mMemoryInfo);
        
        mAvailMemory = mMemoryInfo.availMem;
        // 700 * 1024 * 1024 = 734,003,200 bytes. The double type keeps the product out of int
        // arithmetic.
        mLimitedMemory = 700d * KB * KB; // default limitation, bytes. Caution: might have been changed dynamically
    }

    @Override
    public void run() {
        try {
            // Listeners are notified at most once per running period. After a notification
            // mRunning becomes false, and the thread waits until onResume calls notifyAll.
            while (!Thread.interrupted()) {
                if (mRunning) {
                    mActivityManager.getMemoryInfo(mMemoryInfo);
                    
                    final long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
                    if (nativeHeapAllocatedSize > mLimitedMemory) {
                        mHandler.sendEmptyMessage(MESSAGE_LOW_MEMORY);
                        
                        mRunning = false;
                    }
                }
                
                if (mRunning == false) {
                    synchronized (this) {
                        try {
                            // Waits on this monitor; onResume wakes it with notifyAll inside
                            // synchronized (this).
                            wait();
                        } catch (InterruptedException e) {
                            // onDestroy interrupts to end the thread
                            return;
                        }
                    }
                }
                // mInterval is in milliseconds; the default is 300.
                Thread.sleep(mInterval);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        super.run();
    }

    /** 
     * pause monitor thread's process, default is running state
     */
    public void onPause() {
        // Only sets the flag. The thread reaches wait() after finishing its current check.
        mRunning = false;
    }
    
    /** 
     * resume monitor thread's process
     */
    public void onResume() {
        // After onStop, onResume does nothing until onRestart sets mIsActive again.
        if (!mIsActive) {
            return;
        }
        
        if (!mRunning) {
            synchronized (this) {
                notifyAll();
            }
            mRunning = true;
        }
    }
    
    public void onDestroy() {
        mRunning = false;
        interrupt();
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_LOW_MEMORY);
        }
        mActivityManager = null;
        mHandler = null;
        mListenerList.clear();
        mListenerList = null;
        mMemoryInfo = null;
    }
    
    public void onStop() {
        // The background limit is 400 * 1024 * 1024 = 419,430,400 bytes. onRestart does not
        // restore 700 MB; only setLimitedMemoryMBSize changes it again.
        mLimitedMemory = 400d * KB * KB;
        mIsActive = false;
        onPause();
    }
    
    public void onRestart() {
        mIsActive = true;
        onResume();
    }
    
    /**
     * set the pre-defined limited native memory size
     */
    public void setLimitedMemoryMBSize(int size) {
        mLimitedMemory = size * KB * KB;
    }
    
    /**
     * add method to add Memory Monitor Listener
     * @param listener MemoryMonitorListener
     */
    public void addMemoryMonitorListener(MemoryMonitorListener listener) {
        if (listener != null) {
            mListenerList.add(listener);
        }
    }

    /**
     * remove method to Memory Monitor Listener
     * @param listener MemoryMonitorListener
     */
    public void removeMemoryMonitorListener(MemoryMonitorListener listener) {
        if (listener != null) {
            mListenerList.remove(listener);
        }
    }
}
