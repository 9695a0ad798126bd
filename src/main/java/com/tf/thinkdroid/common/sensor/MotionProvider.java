/*
 * Holds a handler and a started flag. start, stop and release only change these, and init does
 * nothing, so subclasses override them to drive real sensors.
 */
package com.tf.thinkdroid.common.sensor;

import android.app.Activity;

/**
 * Source of device motions for an activity. This base class has no motion source: it keeps the
 * handler and its started state only. Add-on subclasses (see AddOnClasses) read the sensors.
 */
public class MotionProvider {

    protected final Activity activity;
    protected MotionHandler handler;
    protected boolean started;

    public MotionProvider(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(MotionHandler handler) {
        this.handler = handler;
    }

    public void init() {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * Also drops the handler, so setHandler must be called again before reuse.
     */
    public void release() {
        started = false;
        handler = null;
    }
}
