/*
 * Keeps one cached helper for the most recently seen activity and builds a new one whenever a
 * different activity asks. The helper type comes from the activity's Typed type value: known
 * values map to add-on helper class names, which are loaded and constructed by reflection. An
 * unknown type, a non-Typed activity, a missing application description or any reflection failure
 * all fall back to a plain BaseALCHelper. Checking and creation happen under a lock on the class,
 * so concurrent callers cannot both build a helper for the same change of activity.
 */
package com.tf.thinkdroid.common.helper;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.tf.base.DebugLog2;
import com.tf.common.api.Typed;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * Each Activity has a corresponding instance of the helper class and the activity can get the corresponding helper instance through the factory
 * 
 */
public class HelperFactory {
    
    /**
     * The helper of the most recent activity; a call with a different activity creates a new
     * helper bound to that activity.
     */
    private static ActivityHelper helper = null;
    /**
     * Held weakly. A cleared reference reads as null, never matches the caller, and so forces a
     * new helper.
     */
    private static WeakReference<Activity> helperOwner = null;
    /**
     * Returns the helper instance.
     * @param activity the activity
     * @return 
     */
    public static final ActivityHelper getHelper(Activity activity) {
        // Always passes a null view handler, so add-on helpers created through here receive null
        // for that argument.
        return createHelper(activity, null);
    }
    /**
     * Returns the helper instance.
     * 
     * @param activity the activity
     * @param viewHandler  handling the UI events
     * @return
     */
    private static ActivityHelper createHelper(Activity activity, Handler viewHandler) {
        
        synchronized(HelperFactory.class) {
            // Example: activity A calls, then B, then A again. Each call sees a different owner
            // and builds a fresh helper, so A's first helper is not reused.
            if (helper == null || helperOwner == null || helperOwner.get() != activity) {
                helperOwner = new WeakReference<Activity>(activity);
                ApplicationInfo appInfo = activity.getApplicationInfo();
                // A null application description skips the type lookup entirely and yields a
                // BaseALCHelper.
                CharSequence description = appInfo.loadDescription(activity.getPackageManager());
                if (description != null) {
                    try {
                        String helperClass = null;
                        if (activity instanceof Typed) {
                            int activityType = ((Typed) activity).getType();
                            // Types 1, 2, 3 and 6 select an add-on class; any other value leaves
                            // helperClass null, which leads to a BaseALCHelper.
                            switch (activityType) {
                                case 1 :
                                    helperClass = "com.tf.thinkdroid.calc.CalcAddOnFunctionALCHelper";
                                    break;
                                case 3 :
                                    helperClass = "com.tf.thinkdroid.show.ShowAddOnFunctionALCHelper";
                                    break;
                                case 2 :
                                    helperClass = "com.tf.thinkdroid.write.WriteAddOnFunctionALCHelper";
                                    break;
                                case 6 :
                                    helperClass = "com.tf.thinkdroid.pdf.app.PdfAddOnFunctionALCHelper";
                                    break;
                            }
                        }
                        if (helperClass != null) {
                            BaseALCHelper.log(helperClass);
                            Class<?> clazz = Class.forName(helperClass);
                            Constructor<?> constructor =
                                    clazz.getConstructor(
                                            new Class[]{Activity.class, Handler.class});
                            // The class needs a public (Activity, Handler) constructor and must be
                            // an AddOnFunctionALCHelper. A missing class, a missing constructor or
                            // a wrong type throws, and the catch below handles it.
                            helper =
                                    (AddOnFunctionALCHelper) constructor.newInstance(
                                            activity, viewHandler);
                            BaseALCHelper.log(helperClass + " created.");
                        } else {
                            BaseALCHelper.log("BaseALCHelper created.");
                            helper = new BaseALCHelper(activity);
                        }
                    } catch (Exception e) {
                        // The stack trace is printed only in debug mode; the fallback helper is
                        // built either way.
                        if (DebugLog2.isDebugEnabled()) {
                            e.printStackTrace();
                        }
                        BaseALCHelper.log("BaseALCHelper created.");
                        helper = new BaseALCHelper(activity);
                    }
                } else {
                    BaseALCHelper.log("BaseALCHelper created.");
                    helper = new BaseALCHelper(activity);
                }
            }
        }
        return helper;
    }
}
