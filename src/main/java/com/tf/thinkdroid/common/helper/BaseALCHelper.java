/*
 * Provides the default for every lifecycle and input callback the helper receives. Each one only
 * writes a debug log line, and onTouchEvent and dispatchKeyEvent return false to report the event
 * as unhandled. Subclasses call these through super and add their own behaviour around them. The
 * static log methods print only when DebugLog2 reports debugging as enabled. The receiver and
 * finishing helpers pass straight through to the activity the helper holds.
 */
package com.tf.thinkdroid.common.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tf.base.DebugLog2;

/**
 * app life cycle의 최상위 클래스
 *
 */
public class BaseALCHelper extends ActivityHelper {

    /**
     * Default log tag. The two-argument log method has a parameter with the same name, which hides
     * this constant inside it.
     */
    protected static final String TAG = "BaseALCHelper";
       
    /**
     * @param activity
     */
    protected BaseALCHelper(Activity activity) {
        // Passes null as the view handler to the two-argument constructor.
        this(activity, null);
    }
    
    /**
     * 생성자
     * @param activity activity 객체
     * @param handler viewhandler
     */
    protected BaseALCHelper(Activity activity, Handler handler) {
        super(activity, handler);
    }
    
    //-- life cycle
    @Override
    public void onBackPressed() {
        
        log("onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        
        log("onConfigurationChanged"+"+"+newConfig);
    }

    @Override
    public void onContentChanged() {
        
        log("onContentChanged");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // Only logs; AddOnFunctionALCHelper calls this after its own handling of the tutorial
        // result.
        log("onActivityResult"+"+requestCode:"+requestCode+"+resultCode:"+resultCode+"+data:"+data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        log("onCreate"+"+"+savedInstanceState);
    }

    @Override
    public void onDestory() {
        
        log("onDestory");
    }

    @Override
    public void onNewIntent(Intent intent) {
        
        log("onNewIntent"+"+"+intent);
    }

    @Override
    public void onPause() {
        
        log("onPause");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        
        log("onPostCreate"+"+"+savedInstanceState);
    }

    @Override
    public void onRestart() {
        
        log("onRestart");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        
        log("onRestoreInstanceState"+"+"+savedInstanceState);
    }

    @Override
    public void onResume() {
        
        log("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        
        log("onSaveInstanceState"+"+"+outState);
    }

    @Override
    public void onStart() {
        
        log("onStart");
    }

    @Override
    public void onStop() {
        
        log("onStop");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        log("onTouchEvent"+"+"+event);
        // false tells the caller the event was not consumed; AddOnFunctionALCHelper then hands the
        // event to its rear gesture detector.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        
        log("onWindowFocusChanged"+"+"+hasFocus);
    }

    @Override
    public void onUserInteraction() {
        
        log("onUserInteraction");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        
        log("dispatchKeyEvent"+"+"+event);
        // false means the key event was not handled here; AddOnFunctionALCHelper returns this for
        // all sources except 64.
        return false;
    }

    /**
     * debug level 이 debug enanled인경우만 logging
     * @param message 로깅할 메세지
     */
    protected static void log(String message) {
        
        // The method is static, so every one-argument call, from any subclass, is tagged with this
        // class's TAG.
        log(TAG, message);
    }

    /**
     * debug level 이 debug enanled인경우만 logging
     * @param TAG
     * @param message 로깅할 메세지
     */
    protected static void log(String TAG, String message) {
        
        // When debugging is off, the message is dropped and nothing is written.
        if (DebugLog2.isDebugEnabled()) {
            Log.d(TAG, message);
        }
    }

    /**
     * 리시버 등록
     * @param receiver 등록할 리시버 객체
     * @param filter 등록할 필터 객체
     * 
     * @return the receiver registered Intent object.
     */
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        
        // Returns whatever Activity.registerReceiver returns, which is the first matching sticky
        // broadcast, or null if there is none.
        return mActivity.registerReceiver(receiver, filter);
    }
    
    /**
     * 리시버 해제
     * @param receiver 해제할 리시버 객체
     */
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        
        // The receiver must have been registered on this same activity; Android throws
        // IllegalArgumentException otherwise.
        mActivity.unregisterReceiver(receiver);
    }
    
    /**
     * 활성 액티비티가 종료되어가는 상태인지의 여부
     * @return 종료 대기시 true
     */
    protected boolean isFinishing() {
        
        return mActivity.isFinishing();
    }

}
