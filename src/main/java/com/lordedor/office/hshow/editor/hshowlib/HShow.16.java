package com.lordedor.office.hshow.editor.hshowlib;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.AttributeConverter;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlidePresenterView;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;
import java.util.ArrayList;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener,
        SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private HslApp mHslApp;
    private Frame mMainFrame;
    private HslSlidePresenterView mHslSlidePresenterView;
    private HslSlideShowRunShowView mHslSlideShowView;

    private ImageList mSlideShowHideMenuImageList = null;
    private ColorPickerCtrl mSlideShowColorPickerCtrl;
    private RehearsalCallback mHslSlideShowViewListener = null;
    private int mOrientation = 0;
    private boolean mIsResetLayoutPostRun = false;
    private SbeamHelper sbeamHelper;
    private HslLayoutManager mLayoutManager;
    private boolean mbTransitionPreview = true;
    private boolean mbThemeApplyAll = true;
    private DualDisplayManager mShowPresentation = null;

    private ThumbnailLoader mLoadPageManager = null;
    private IdleTimer mIdleManager = null;
    private SlideShowManager mRemoteManager = null;

    private MessageBox.Builder inkBuilder = null;
    private boolean mIsPostQuitRunShow = false;
    private int uiOrginOption = 0; /* The original UI Visibility Flags */
    private int uiShowModeOption = 0; /* The modified UI Visibility Flags */

    /**
     * Forwards run-show events to this activity. The instance is held in mHslSlideShowViewListener
     * and cleared when the show quits.
     */
    final class RehearsalCallback implements HslSlideShowRunShowView.RunShowListener {
        private RehearsalCallback() {}

        @Override
        public final void onRehearsalDialogRequested() {
            RehearsalDlgActor();
        }

        @Override
        public final void onRehearsalEnded() {
            showRehearsalEndMsg();
        }

        @Override
        public final void onRehearsalTimeUpdated() {
            updateRehearsalTimeData();
        }

        @Override
        public final void onImmersiveModeRequested() {
            setImmersiveMode();
        }
    }
    private void runShow(int index, boolean presentationMode, ArrayList<Boolean> presentationChecked, int presentationSelectedKey)
	{
        // The editing layout is hidden and the idle timer paused for the show. quitRunShow makes
        // the layout visible again and resumes the timer.
        mLayoutManager.setCurrentVisible(false);
        inkBuilder = null;

        if (mLoadPageManager != null)
            mLoadPageManager.pauseLoading();
		
        if (mIdleManager != null)
            mIdleManager.pauseTimer();

        // Everything that builds the show runs only when no show view exists. A second call while
        // a show is running only hides the layout and pauses the loaders again.
        if (mHslSlideShowView == null)
        {
            if (mSlideShowHideMenuImageList == null)
                initSlideShowHideMenuImageList();
            SparseArray<Drawable> sa = initSlideShowHideMenuDrawable();

            // Two pickers are created. Only the first is kept in a field, and quitRunShow destroys
            // only that one.
            mSlideShowColorPickerCtrl = initColorCtrl();
            mHslSlideShowView = new HslSlideShowRunShowView(this, mHslApp,
                    sa, mSlideShowColorPickerCtrl, initColorCtrl(), mShowPresentation, presentationMode);

            mHslSlideShowViewListener = new RehearsalCallback();
            mHslSlideShowView.setListener(mHslSlideShowViewListener);

            // This must be read before the next call overwrites it. quitRunShow restores exactly
            // this value.
            uiOrginOption = getWindow().getDecorView().getSystemUiVisibility();
            // Sticky immersive mode lets a swipe bring the navigation bar back briefly, then hides
            // it again.
            uiShowModeOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiShowModeOption);
            // Hides the status bar for the show. quitRunShow clears this flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (presentationMode)
            {
                // In presenter mode the thumbnail items are cleared before the views are set up.
                mHslApp.clearThumbItems();

                if (mShowPresentation != null)
                {
                    mShowPresentation.runShowView = mHslSlideShowView;
                    mShowPresentation.activeDisplayId = presentationSelectedKey;
                }

                // A non-empty presentationChecked is taken to mean mShowPresentation is set, since
                // it is used below without a null check. The list is indexed by adapter position,
                // so it needs at least as many entries as the adapter has displays.
                if (presentationChecked != null && presentationChecked.size() > 0)
                {
                    DualDisplayManager dualdisplayManager = mShowPresentation;
                    int count = dualdisplayManager.adapter.getCount();
                    for (int i = 0; i < count; i++)
                    {
                        Display display = dualdisplayManager.adapter.getItem(i);
                        if (presentationChecked.get(i))
                        {
                            // runShowView was set from mHslSlideShowView above, so each checked
                            // display shows the same run-show view.
                            dualdisplayManager.showOnDisplay(display, dualdisplayManager.runShowView);
                        }
                        else
                        {
                            int displayId = display.getDisplayId();
                            DualDisplayManager.DualDisplayPresentation findPresentation =
                                    dualdisplayManager.presentations.get(displayId);
                            if (findPresentation != null)
                            {
                                findPresentation.dismissAndDetach(true);
                                // Unchecked displays lose their presentation and are removed from
                                // the map, so presentations holds only displays still in use.
                                dualdisplayManager.presentations.delete(displayId);
                            }
                        }
                    }
                }

                // An earlier presenter view is released before a new one replaces it.
                if (mHslSlidePresenterView != null)
                {
                    mHslSlidePresenterView.release();
                    mHslSlidePresenterView = null;
                }

                mHslSlidePresenterView = new HslSlidePresenterView(this, mHslApp, mHslSlideShowView);
            }

            mHslSlideShowView.initNativeView(4, index);

			// The orientation set for the show is replaced by the sensor setting in quitRunShow.
			setRequestedOrientationForSlideShow();

            // Setting the content view is deferred to a later message. The nested post below then
            // starts the show one message after that, once the chosen view is attached.
            Handler h = new Handler();
            h.post(new Runnable()
            {
                public void run() {
                    // Keep-screen-on defaults to true when the preference was never stored.
                    boolean isKeepScreenOn = HspSharedPreferences.getBoolean("pref_keep_screen", true);

                    if (presentationMode)
                    {
                        setContentView(mHslSlidePresenterView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        if (isKeepScreenOn)
                            mHslSlidePresenterView.setKeepScreenOn(true);
                    }
                    else
                    {
                        setContentView(mHslSlideShowView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        // The parent is checked because the view may not be attached yet when this
                        // runs.
                        if (((ViewGroup)mHslSlideShowView.getParent()) != null)
                        {
                            ((ViewGroup)mHslSlideShowView.getParent()).setBackgroundColor(
                                    Color.BLACK);	// set background to black
                        }
                        if (isKeepScreenOn)
                            mHslSlideShowView.setKeepScreenOn(true);
                    }
					
                    Handler h = new Handler();
                    h.post(new Runnable() {
                        public void run() {
                            ExecuteRunShowByAsyncTask();
                        }
                    });
                }
            });
        }
    }

    /**
     * Releases the presenter view but keeps the reference. quitRunShow clears it later.
     */
    public void readyQuitRunShow() {
        mIsPostQuitRunShow = false;

        if (mHslSlidePresenterView != null) {
            mHslSlidePresenterView.release();
        }

        setRehearsalDlg(null);
    }

    public void quitRunShow() {
        mLayoutManager.setCurrentVisible(true);
        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        mLayoutManager.normalSimpleLayout.onQuitRunShow();
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        mLayoutManager.normalLayout.onQuitRunShow();
                }
                break;
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        mLayoutManager.slideMasterSimpleLayout.onQuitRunShow();
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                    mLayoutManager.slideMasterLayout.onQuitRunShow();
                }
                break;
        }
        mIsPostQuitRunShow = false;
        // Window flags, presentations and the show view are torn down only when a show view
        // exists. Beam re-enabling and the remote event below run in every case.
        if (mHslSlideShowView != null) {
			// The quit flag stays true for 2000 ms and is reset by the delayed runnable further
			// down.
			if (mHslApp != null)
				mHslApp.setQuitRunShow(true);
			
            getWindow().getDecorView().setSystemUiVisibility(uiOrginOption);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (mShowPresentation != null)
            {
                mShowPresentation.activeDisplayId = -1;
                mShowPresentation.runShowView = null;
                DualDisplayManager mgr = mShowPresentation;
                // The display listener is removed before the presentations are dismissed, and both
                // collections are cleared after the loop. Clearing them inside the loop would skip
                // entries of the SparseArray.
                mgr.displayManager.unregisterDisplayListener((DisplayManager.DisplayListener) mgr.displayListener);
                for  (int i = 0; i < mgr.presentations.size(); i++)
                {
                    DualDisplayManager.DualDisplayPresentation presentation = mgr.presentations.valueAt(i);
                    presentation.dismissAndDetach(true);
                }
                mgr.runShowViews.clear();
                mgr.presentations.clear();
            }

            // Hidden at once so nothing of the show is drawn while the content view is swapped
            // back.
            mHslSlideShowView.setVisibility(View.GONE);
			
            Handler h = new Handler();
            // The content view is swapped back to the main frame 10 ms later, but the show view is
            // finished, destroyed and dropped synchronously below, before this runnable runs.
            // Until then the hidden show view stays the content view.
            h.postDelayed(new Runnable() {
				public void run() {
					// setContentView adds the widget to a new parent. A view still attached to its
					// old LinearLayout would make that add throw, so the old parent is emptied
					// first.
					if (mMainFrame.getParent() instanceof LinearLayout)
						((LinearLayout)mMainFrame.getParent()).removeAllViews();
					
                    setContentView(mMainFrame.getNativeWidget(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    // The presenter was already released in readyQuitRunShow. Only the reference
                    // is dropped here.
                    if (mHslSlidePresenterView != null)
                    {
                        mHslSlidePresenterView = null;
                    }
				}
			}, 10);
			
            setSupportDual(false);

            // Order: detach the listener, finish, destroy, then drop the view, so later calls see
            // a null show view and skip the teardown.
            mHslSlideShowViewListener = null;
            mHslSlideShowView.finish();
            mHslSlideShowView.destroy();
            mHslSlideShowView = null;

			setRequestedOrientationSensor();
            if (mSlideShowColorPickerCtrl != null) {
                mSlideShowColorPickerCtrl.destroy();
                mSlideShowColorPickerCtrl = null;
            }

            // A plain post is queued by time, so this normally runs before the 10 ms runnable
            // above. Layout scrolling and rearranging therefore usually happen before the main
            // frame is back as content.
            h.post(new Runnable() {
                public void run() {
                    if (mLayoutManager != null) {
                        boolean isLandscape =
                                mOrientation == Configuration.ORIENTATION_LANDSCAPE;
                        // Landscape scrolls to position 0, any other orientation to 1. The scroll
                        // is skipped when mIsResetLayoutPostRun is set.
                        int nScrollPos = isLandscape ? 0
                                : 1;
                        if (!mIsResetLayoutPostRun)
                            mLayoutManager.scrollCurrent(nScrollPos, true, false);
                        // Displayed child 5 is the slide sorter, as the dispatch in onRButtonDown
                        // shows.
                        if (mLayoutManager.getDisplayedChild() == 5) {
                            mLayoutManager.setCurrentFlag(true);
                        }
                    }
                    reArrangeLayout(true);
                    requestFocusMainView();
					
					resumeThreadLayout();

                    if (mIdleManager != null)
                        mIdleManager.resumeTimer();
                }
            });
            h.postDelayed(new Runnable() {
                public void run() {
                    if (mHslApp != null) {
                        mHslApp.setQuitRunShow(false);
                    }
                }
            }, 2000);

            HslUpdateView(8192);

        }
        if (sbeamHelper != null)
            sbeamHelper.setBeamEnabled(true, this);
        if (mRemoteManager != null) {
            mRemoteManager.sendEvent(104, -1);
        }
    }

    /**
     * Dispatches by displayed child: 0 normal, 1 slide master (both with simple-UI variants), 2
     * note master, 3 note, 4 handout master, 5 slide sorter, 6 print preview, 7 outline. Other
     * indices, or a missing layout, give false.
     */
    public boolean onRButtonDown(int tool, float x, float y) {

        if (mLayoutManager == null)
            return false;

        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        return mLayoutManager.normalSimpleLayout.onRButtonDown(tool, x, y);
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        return mLayoutManager.normalLayout.onRButtonDown(tool, x, y);
                }
                break;

            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        return mLayoutManager.slideMasterSimpleLayout.onRButtonDown(tool, x, y);
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        return mLayoutManager.slideMasterLayout.onRButtonDown(tool, x, y);
                }
                break;

            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    return mLayoutManager.slideNoteMasterLayout.onRButtonDown(tool, x, y);
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    return mLayoutManager.slideNoteLayout.onRButtonDown(tool, x, y);
                break;

            case 4:
                if (mLayoutManager.handoutMasterLayout != null)
                    return mLayoutManager.handoutMasterLayout.onRButtonDown(tool, x, y);
                break;

            case 5:
                if (mLayoutManager.slideSorterLayout != null) {
                    HslLayoutSlideSorter sorter = mLayoutManager.slideSorterLayout;
                    // x and y are compared against the sorter's on-screen bounds, so callers pass
                    // screen coordinates. Example: a 300x400 view at (100,200) gives the rect
                    // 100,200,400,600. Rect.contains excludes the right and bottom edges, and
                    // point (150,250) arrives as (50,50).
                    if (sorter.slideSorterView != null) {
                        int[] location = new int[2];
                        sorter.slideSorterView.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = sorter.slideSorterView.getWidth() + rect.left;
                        rect.bottom = sorter.slideSorterView.getHeight() + rect.top;
                        // forward only when the point lies inside the sorter view, in view-local coordinates
                        if (rect.contains((int) x, (int) y))
                            sorter.slideSorterView.onRButtonDown(tool, x - rect.left, y - rect.top);
                    }
                    // The sorter case reports false even when the sorter view received the press.
                    return false;
                }
                break;
                
            case 6:
        		if (mLayoutManager.printPreviewLayout != null)
	            return mLayoutManager.printPreviewLayout.onRButtonDown(tool, x, y);
            	break;
            
            case 7:
        		if (mLayoutManager.outlineLayout != null)
	            return mLayoutManager.outlineLayout.onRButtonDown(tool, x, y);
            	break;
        }

        return false;
    }

    public boolean onMouseScroll(MotionEvent ev, float x, float y) {

        if (mLayoutManager == null)
            return false;

        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        return mLayoutManager.normalSimpleLayout.onMouseScroll(ev, x, y);
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        return mLayoutManager.normalLayout.onMouseScroll(ev, x, y);
                }
                break;

            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        return mLayoutManager.slideMasterSimpleLayout.onMouseScroll(ev, x, y);
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        return mLayoutManager.slideMasterLayout.onMouseScroll(ev, x, y);
                }
                break;

            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    return mLayoutManager.slideNoteMasterLayout.onMouseScroll(ev, x, y);
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    return mLayoutManager.slideNoteLayout.onMouseScroll(ev, x, y);
                break;

            case 4:
                if (mLayoutManager.handoutMasterLayout != null)
                    return mLayoutManager.handoutMasterLayout.onMouseScroll(ev, x, y);
                break;

            case 5:
                if (mLayoutManager.slideSorterLayout != null) {
                    HslLayoutSlideSorter sorter = mLayoutManager.slideSorterLayout;
                    if (sorter.slideSorterView != null) {
                        int[] location = new int[2];
                        sorter.slideSorterView.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = sorter.slideSorterView.getWidth() + rect.left;
                        rect.bottom = sorter.slideSorterView.getHeight() + rect.top;
                        // Only the event is forwarded. The sorter view gets no coordinates here.
                        if (rect.contains((int) x, (int) y))
                            return sorter.slideSorterView.onMouseScroll(ev);
                    }
                    return false;
                }
                break;
                
            case 6:
        		if (mLayoutManager.printPreviewLayout != null)
	            return mLayoutManager.printPreviewLayout.onMouseScroll(ev, x, y);
            	break;
            
            case 7:
        		if (mLayoutManager.outlineLayout != null)
	            return mLayoutManager.outlineLayout.onMouseScroll(ev, x, y);
            	break;
        }

        return false;
    }

    public boolean onMouseHoverMove(MotionEvent ev, float x, float y) {
        if (mLayoutManager == null)
            return false;

        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        return mLayoutManager.normalSimpleLayout.onMouseHoverMove(ev, x, y);
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        return mLayoutManager.normalLayout.onMouseHoverMove(ev, x, y);
                }
                break;

            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        return mLayoutManager.slideMasterSimpleLayout.onMouseHoverMove(ev, x, y);
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        return mLayoutManager.slideMasterLayout.onMouseHoverMove(ev, x, y);
                }
                break;

            case 2:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    return mLayoutManager.slideNoteMasterLayout.onMouseHoverMove(ev, x, y);
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    return mLayoutManager.slideNoteLayout.onMouseHoverMove(ev, x, y);
                break;

            case 4:
                if (mLayoutManager.handoutMasterLayout != null)
                    return mLayoutManager.handoutMasterLayout.onMouseHoverMove(ev, x, y);
                break;

            case 5:
                if (mLayoutManager.slideSorterLayout != null) {
                    HslLayoutSlideSorter sorter = mLayoutManager.slideSorterLayout;
                    if (sorter.slideSorterView != null) {
                        int[] location = new int[2];
                        sorter.slideSorterView.getLocationOnScreen(location);
                        Rect rect = new Rect();
                        rect.left = location[0];
                        rect.top = location[1];
                        rect.right = sorter.slideSorterView.getWidth() + rect.left;
                        rect.bottom = sorter.slideSorterView.getHeight() + rect.top;
                        // Unlike the right-button path, x and y are passed on unshifted.
                        if (rect.contains((int) x, (int) y))
                            return sorter.slideSorterView.onMouseHoverMove(ev, x, y);
                    }
                    return false;
                }
                break;
                
            case 6:
        		if (mLayoutManager.printPreviewLayout != null)
	            return mLayoutManager.printPreviewLayout.onMouseHoverMove(ev, x, y);
            	break;
            
            case 7:
        		if (mLayoutManager.outlineLayout != null)
	            return mLayoutManager.outlineLayout.onMouseHoverMove(ev, x, y);
            	break;
        }

        return false;
    }

    /**
     * 키패드를 복원한다.
     */
    private void restoreSoftInput() {
        if (mLayoutManager == null)
            return;

        // getLastActiveLayout uses its own numbering, not getDisplayedChild's: 1 normal, 4 slide
        // master, 6 note master, 3 note, 5 handout master, 8 outline. Cases 2 and 7 restore
        // nothing.
        switch (getLastActiveLayout()) {
            case 1:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.normalSimpleLayout != null)
                        mLayoutManager.normalSimpleLayout.restoreSoftInput();
                }
                else {
                    if (mLayoutManager.normalLayout != null)
                        mLayoutManager.normalLayout.restoreSoftInput();
                }
                break;

            case 4:
                if (mLayoutManager.app.isSimpleUIType()) {
                    if (mLayoutManager.slideMasterSimpleLayout != null)
                        mLayoutManager.slideMasterSimpleLayout.restoreSoftInput();
                }
                else {
                    if (mLayoutManager.slideMasterLayout != null)
                        mLayoutManager.slideMasterLayout.restoreSoftInput();
                }
                break;

            case 6:
                if (mLayoutManager.slideNoteMasterLayout != null)
                    mLayoutManager.slideNoteMasterLayout.restoreSoftInput();
                break;

            case 3:
                if (mLayoutManager.slideNoteLayout != null)
                    mLayoutManager.slideNoteLayout.restoreSoftInput();
                break;

            case 5:
                if (mLayoutManager.handoutMasterLayout != null)
                    mLayoutManager.handoutMasterLayout.restoreSoftInput();
                break;

            case 2:
                break;
            case 8:
                if (mLayoutManager.outlineLayout != null)
                    mLayoutManager.outlineLayout.restoreSoftInput();
                break;
            case 7:
                break;
        }
    }

    public String getSelectedKoreanConsonantText() {
        return mSelectedKoreanConsonant;
    }

    public void clearKoreanConsonantText() {
        mSelectedKoreanConsonant = "";
    }

    /**
     * Starts as the empty string and is only ever reset to it here, so the getter never returns
     * null from this class.
     */
    private String mSelectedKoreanConsonant = "";

    /**
     * Transitions can be applied only in the normal view (child 0) or the slide sorter (child 5).
     * They are refused while a transition plays, a check made only when mHslApp is set.
     */
    public boolean isTransitionEnable() {
        if (mHslApp != null && isTransitionPlaying())
            return false;
        if (mLayoutManager == null)
            return false;
        switch (mLayoutManager.getDisplayedChild()) {
            case 0:
            case 5:
                return true;
            default:
                return false;
        }
    }

    public boolean isCheckTransitionPreview() {
        return mbTransitionPreview;
    }

    public void setCheckTransitionPreview(boolean mbTransitionPreview) {
        this.mbTransitionPreview = mbTransitionPreview;
    }
    public boolean isCheckThemeApplyAll() {
        return mbThemeApplyAll;
    }
    
    public void setCheckThemeApplyAll(boolean mbThemeApplyAll) {
        this.mbThemeApplyAll = mbThemeApplyAll;
    }
    
    /**
     * Builds the popup colour picker used by the slide show. Returns null when no FrameEngine
     * instance exists, and callers pass that on unchecked.
     */
    public ColorPickerCtrl initColorCtrl() {
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        colorList.add(0);
        colorList.add(0);
        colorList.add(0);
        colorList.add(0);
        Loader.ControlDefaultProperty colorDefaultProperty = Loader.getInstance()
                .new ControlDefaultProperty(null, -1,
                Attribute.ContainerType.Popup,
                -2, -2,
                AttributeConverter.VERT_ALIGN_DEFAULT,
                AttributeConverter.HORIZ_ALIGN_DEFAULT,
                colorList, 0, false, false,
                AttributeConverter.CLOSE_POPUP_BY_ACTOR_DEFAULT, null);
        ColorPickerCtrl colorPickerCtrl = null;
        if (FrameEngine.getInstance() != null) {
            colorPickerCtrl = CommandItemFactory.getInstance()
                    .createColorPickerCtrl(this,
                            FrameEngine.getInstance().getSkin(), colorDefaultProperty, "ShowToolbarColorPicker",
                            false, -1, -1, null, null);
            colorPickerCtrl.setColorPalette(new HShowColorPalette(this));
            colorPickerCtrl.setFrameListener(FrameEngine.getInstance().getFrameListener());
            // Palette and spectrum pages are added only when the picker has none, so a reused
            // control never gets duplicates.
            if (colorPickerCtrl.getPickerCount() == 0) {
                colorPickerCtrl.addPickerPalette(false);
                colorPickerCtrl.addPickerSpectrum(false);
            }
        }
        return colorPickerCtrl;
    }
}
