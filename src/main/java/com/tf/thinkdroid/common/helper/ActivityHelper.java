/*
 * Base for helpers tied to one activity. The activity calls the matching method from each of its
 * own callbacks, and subclasses supply the behaviour. The activity and handler are fixed at
 * construction and never change.
 */
package com.tf.thinkdroid.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Helper bound to one activity; the activity forwards its life cycle and input events to it.
 */
public abstract class ActivityHelper {

    protected final Activity mActivity;
    /**
     * Handler supplied by the caller, kept for subclasses that post work back to its thread.
     */
    protected final Handler mHandler;

    protected ActivityHelper(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public abstract void onBackPressed();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onContentChanged();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestory();

    public abstract void onNewIntent(Intent intent);

    public abstract void onPause();

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onRestart();

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onResume();

    /**
     * State written to outState comes back to onCreate and onRestoreInstanceState if the activity
     * is recreated.
     */
    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart();

    public abstract void onStop();

    /**
     * Return true when the helper consumed the touch, as with Activity.onTouchEvent.
     */
    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onUserInteraction();

    /**
     * True marks the key as handled, as with Activity.dispatchKeyEvent.
     */
    public abstract boolean dispatchKeyEvent(KeyEvent event);
}
