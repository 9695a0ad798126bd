/*
 * Base class holding the context and change listener a subclass needs. Both are fixed at
 * construction, and the listener interface declares no callbacks.
 */
package com.tf.thinkdroid.common.sensor;

import android.content.Context;

/**
 * Base of the add-on service handlers (see AddOnClasses): each tells its listener when its
 * service changes.
 */
public abstract class ServiceHandler {

    protected final Context context;
    protected final ServiceChangeListener listener;

    protected ServiceHandler(Context context, ServiceChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Told when a service handled by a ServiceHandler changes.
     */
    public interface ServiceChangeListener {
    }
}
