/*
 * Extends the base lifecycle helper with optional device add-ons: a motion provider, Android Beam
 * callbacks, rear-touch fling gestures and service handlers. Which add-ons exist is decided by
 * loading the class names listed in AddOnClasses, and the concrete classes are then built by
 * reflection. They take either an Activity constructor or a Context-and-listener constructor.
 * onCreate must run first: it builds the motion provider, the gesture detector and the service
 * handlers. The resume, pause, focus, touch and onDestory callbacks then use those objects.
 * Subclasses change behaviour by overriding the create methods that supply the motion handler,
 * fling listener and service listeners.
 */
package com.tf.thinkdroid.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tf.base.AddOnClasses;
import com.tf.common.api.Typed;
import com.tf.thinkdroid.common.nfc.TFNfcManager;
import com.tf.thinkdroid.common.nfc.TFNfcManager.NfcCallbackImpl;
import com.tf.thinkdroid.common.sensor.MotionHandler;
import com.tf.thinkdroid.common.sensor.MotionProvider;
import com.tf.thinkdroid.common.sensor.RearGestureDetector;
import com.tf.thinkdroid.common.sensor.RearGestureDetector.OnFlingListener;
import com.tf.thinkdroid.common.sensor.ServiceHandler;
import com.tf.thinkdroid.common.sensor.ServiceHandler.ServiceChangeListener;

import java.lang.reflect.Constructor;

/**
 * Activity manager that manages activities.
 * Subclasses can override to provide add-on function onto each activity.
 *
 */
public class AddOnFunctionALCHelper extends BaseALCHelper {

    /**
     * Name of the shared preferences file; onActivityResult writes to a file with this same
     * literal name.
     */
    public static final String PREFERENCE = "vega_motion";

    /**
     * Key: boolean.
     * Whether to show tutorial or not.
     */
    public static final String PREFERENCE_SHOW_TUTORIAL = "ShowAnimation";

    public static final String THINKFREEOFFICE_DIALOG = "thinkfreeoffice.dialog";

    /**
     * Request code checked in onActivityResult; only a result with this code and RESULT_OK clears
     * the tutorial flag.
     */
    public static final int RESULT = 6532;

    /** Whether to be able to create a MotionProvider instance */
    private static boolean motionable;

    /** Whether it uses the beam or not */
    private static boolean beamable;

    /** Whether any service exists or not */
    private static boolean hasService;

    /**
     * Assigned in onCreate. It is never null after that, because a plain MotionProvider built with
     * null is used when no add-on class loads, so the lifecycle methods call it without null
     * checks.
     */
    private MotionProvider motionProvider;

    /**
     * Beam callback built from the add-on class; it is kept across resumes and rebuilt only when
     * it was made for a different activity.
     */
    private NfcCallbackImpl beamImpl = null;
    /**
     * Callback that returns null for the id, URIs and message; it is installed on pause and built
     * once per helper.
     */
    private NfcCallbackImpl nullImpl = null;


    protected MotionHandler mMotionHandler = null;
    private RearGestureDetector rearGD = null;
    protected OnFlingListener mFlingListener = null;

    /**
     * One handler per service change listener, or null when the service classes did not all load.
     */
    private ServiceHandler[] mServiceHandlers = null;
    
    /**
     * Listeners from createOnServiceChangeListeners; entry i is passed to the handler built from
     * the i-th service class name.
     */
    protected ServiceChangeListener[] mServiceChangeListeners = null;

    
    protected AddOnFunctionALCHelper(Activity activity) {
        this(activity, null);
    }
    
    /**
     * 생성자
     * @param activity 활성화 중인 activity
     * @param viewHandler 
     */
    protected AddOnFunctionALCHelper(Activity activity, Handler viewHandler) {
        super(activity, viewHandler);
        // These create methods are overridable and run inside the constructor chain of any
        // subclass. Overrides must not depend on the subclass's own field initializers, which have
        // not run yet.
        mFlingListener = createOnFlingListener();
        mMotionHandler = createMotionHandler();
        mServiceChangeListeners = createOnServiceChangeListeners();
        // initialize sets static flags, so its outcome is shared by every helper instance in the
        // process; once motionable or beamable is true it stays true.
        initialize();
    }

    /**
     * 클래스 초기화
     */
    private void initialize() {
        // Loading the class only proves it is present. A missing class throws, is printed, and
        // leaves motionable as it was.
        try {
            if(AddOnClasses.motionProviderClass != null) {
                Class.forName(AddOnClasses.motionProviderClass);
                motionable = true;
            }
        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            log(motionable? "Motion" : "No Motion");
        }
        try {
            if(AddOnClasses.beamCallbackClass != null) {
                Class.forName(AddOnClasses.beamCallbackClass);
                beamable = true;
            }
        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            log(beamable? "Android Beam" : "No Android Beam");
        }
        try {
            // Every listed service class must load; if any one throws an exception, hasService
            // becomes false and no service handler is built.
            if(AddOnClasses.serviceHandlerClasses != null && AddOnClasses.serviceHandlerClasses.length > 0) {
                for(int i = 0; i < AddOnClasses.serviceHandlerClasses.length; i++) {
                    Class.forName(AddOnClasses.serviceHandlerClasses[i]);
                }
                hasService = true;
            }
        } catch(Exception e) {
            hasService = false;
        } finally {
            log(hasService? "Has Service" : "No Service");
        }
    }

    /**
     * motion 이벤트 핸들러
     * 상속 받은 하위 모듈에서 override하여 이벤트 핸들러 구현
     * 
     * @return MotionHandler
     */
    protected MotionHandler createMotionHandler() {
        
        // The default handler overrides nothing; subclasses return their own handler to react to
        // motion.
        return new MotionHandler() {
        };
    }
    
    protected OnFlingListener createOnFlingListener() {

        // Each default callback only logs and returns false, reporting the fling as not handled.
        return new OnFlingListener() {
            @Override
            public final boolean onFlingUp(MotionEvent e1, MotionEvent e2, float velocityY) {
                log("RearGesture: onFlingUp");
                return false;
            }

            @Override
            public final boolean onFlingDown(MotionEvent e1, MotionEvent e2, float velocityY) {
                log("RearGesture: onFlingDown");
                return false;
            }

            @Override
            public final boolean onFlingRight(MotionEvent e1, MotionEvent e2, float velocityX) {
                log("RearGesture: onFlingRight");
                return false;
            }

            @Override
            public final boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float velocityX) {
                log("RearGesture: onFlingLeft");
                return false;
            }

        };
    }
    
    

    protected ServiceChangeListener[] createOnServiceChangeListeners() {
        // Empty by default, so initServiceHandler builds a zero-length handler array even when
        // service classes are present.
        ServiceChangeListener[] listeners = new ServiceChangeListener[0];
        return listeners;
    }
    
    /**
     * 안드로이드 빔 초기화 
     */
    private void initAndroidBeam() {
        log("initAndroidBeam");
        // A new manager is made on each call; only the callback in beamImpl persists between
        // calls.
        TFNfcManager nfcManager = new TFNfcManager();

        if (beamable) {
            // Rebuild when no callback exists yet or the stored one belongs to another activity,
            // compared by identity.
            if (beamImpl == null || beamImpl.getActivity() != mActivity) {                
                log("beamImpl null");
                try {                    
                    Class<?> c = Class.forName(AddOnClasses.beamCallbackClass);
                    Constructor<?> cc = c.getConstructor(new Class[]{Activity.class});
                    // The add-on class needs a public constructor taking an Activity and must be
                    // an NfcCallbackImpl; any failure is rethrown unchecked.
                    beamImpl = (NfcCallbackImpl) cc.newInstance(mActivity);
                    nfcManager.setNfcCallback(null, beamImpl, null, mActivity);
                } catch(final Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                log("beamImpl not null");                
                nfcManager.setNfcCallback(null, beamImpl, null, mActivity);
            }
        }
    }

    /**
     * 안드로이드 빔 비활성화
     */
    private void deinitAndroidBeam() {
        log("deinitAndroidBeam");
        TFNfcManager nfcManager = new TFNfcManager();

        if (beamable) {
            // Built on the first pause and reused afterwards, so it keeps the activity from that
            // first call.
            if (nullImpl == null) {
                nullImpl = new NfcCallbackImpl(mActivity) {
                    
                    @Override
                    public byte[] createId() {
                        return null;
                    }
                    
                    @Override
                    public Uri[] createBeamUris() {
                        return null;
                    }
                    
                    @Override
                    public byte[] createMessage() {
                        return null;
                    }
                    
                    @Override
                    public void onNdefPushComplete() {
                    }
                };
            }
            
            try {
                // Installing the null-returning callback replaces the beam callback set on resume
                // until the next resume installs it again.
                nfcManager.setNfcCallback(null, nullImpl, null, mActivity);
            } catch(final Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    
    /**
     * motion provider 셋업
     */
    private void setupMotionProvider() {
        // Create when motion feature exists
        if(motionable) {
            try {
                Class<?> c = Class.forName(AddOnClasses.motionProviderClass);
                Constructor<?> cc = c.getConstructor(new Class[]{Activity.class});
                // Same reflective pattern as the beam callback: a public Activity constructor is
                // required, and any failure is rethrown unchecked.
                motionProvider = (MotionProvider) cc.newInstance(mActivity);
            } catch(final Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            // Without the add-on, a MotionProvider built with null is used so the lifecycle calls
            // still have an object to call.
            motionProvider = new MotionProvider(null);
        }
        log("motionProvider=" + motionProvider);
        motionProvider.setHandler(mMotionHandler);
        // Only an activity whose Typed type is 6, the value HelperFactory maps to
        // PdfAddOnFunctionALCHelper, has its provider initialized and started at creation.
        if(mActivity instanceof Typed && ((Typed)mActivity).getType() == 6) {
            motionProvider.init();
            motionProvider.start();
        }
    }
    
    /**
     * @return motionProvider
     */
    public MotionProvider getMotionProvider() {
        return motionProvider;
    }
    
    /**
     * servicehandler 초기화
     */
    private void initServiceHandler() {
        if(hasService) {
            try {
                // The handler count follows the listener array, not the class list. Index i must
                // exist in serviceHandlerClasses, otherwise the out-of-range access is wrapped in
                // a RuntimeException.
                final int requiredServiceNum = mServiceChangeListeners.length;
                mServiceHandlers = new ServiceHandler[requiredServiceNum];
                for(int i = 0; i < requiredServiceNum; i++) {
                    Class<?> c = Class.forName(AddOnClasses.serviceHandlerClasses[i]);
                    // Each service class needs a constructor taking a Context and a
                    // ServiceChangeListener; it receives the activity and the matching listener.
                    Constructor<?> cc = c.getDeclaredConstructor(new Class[]{Context.class, ServiceChangeListener.class});
                    mServiceHandlers[i] = (ServiceHandler) cc.newInstance(new Object[]{ mActivity, mServiceChangeListeners[i] });
                    
                }
            } catch(final Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            mServiceHandlers = null;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The motion provider and gesture detector made here are used without null checks by
        // onResume, onPause, onTouchEvent and onWindowFocusChanged, so this must run before them.
        setupMotionProvider();
        rearGD = new RearGestureDetector(mActivity, mFlingListener);
        initServiceHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // start is also called when the window gains focus, so it can be called more than once
        // around a resume.
        motionProvider.start();
        if(beamable) {
            initAndroidBeam();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        motionProvider.stop();
        if(beamable) {
            deinitAndroidBeam();
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        
        // Releases the provider created in onCreate.
        motionProvider.release();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // BaseALCHelper returns false here, so with the base behaviour every event is offered to
        // the rear gesture detector.
        boolean consumed = super.onTouchEvent(event);

        // If not consumed, try rear gesture.
        if(consumed == false) {
            consumed = rearGD.onTouchEvent(event);
        }
        return consumed;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
        // Motion tracking follows window focus: it stops whenever the window loses focus and
        // starts again when focus returns.
        if(hasFocus) {
            motionProvider.start();
        } else {
            motionProvider.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: request code 6532 with RESULT_OK stores ShowAnimation=false in the vega_motion
        // preferences; any other code or result leaves the preference unchanged.
        if (requestCode == RESULT && resultCode == Activity.RESULT_OK) {
            SharedPreferences SP = mActivity.getSharedPreferences("vega_motion", Activity.MODE_PRIVATE | Activity.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = SP.edit();
            editor.putBoolean("ShowAnimation", false);
            // commit writes synchronously, before the base class logs the result.
            editor.commit();
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events whose source value equals 64 are logged and reported as handled, so they
        // never reach the base implementation; all other events go to it.
        if (event.getSource() == 64) {
            log("dispatchKeyEvent"+"+"+event);
            
            mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
