package com.lordedor.office.hshow.editor.hshowlib;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslThumbnailPane;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;
import com.lordedor.office.hshow.view.HslSlidePageSorterView;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeController;

/**
 * Editing activity for presentations. It addresses layouts in two numberings: layout ids 1..8 in
 * initLayout, setActiveLayout and updateLayout, and displayed-child indices 0..7 in
 * getActiveLayout, resumeThreadLayout, stopThreadLayout and closeLayout. Mixing them up selects
 * the wrong view.
 */
public class HShow extends LordedorActivity implements
        AudioManager.OnAudioFocusChangeListener, IActivityListener,
        SBeamListener, SideSyncDocumentSource, SlideShowHost,
        HspClipboardManager.TransactionListener, HspCursor.CursorInitListener,
        AuthCallback {

    private HslApp mHslApp;
    private HslSlideShowRunShowView mHslSlideShowView;

    /**
     * Updated to the current configuration orientation whenever initLayout or setActiveLayout gets
     * past its progress checks.
     */
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * -1 means no initLayout request is waiting. setActiveLayout keeps a waiting value only when
     * it matches the active layout requested during progress.
     */
    private int mProgressingInitLayout = -1;
    /**
     * Layout id last requested through setActiveLayout while progressing; 0 until then.
     */
    private int mProgressingActiveLayout = 0;

    private UpdateScheduler mUpdateViewMgr = null;

    private HslLayoutManager mLayoutManager;
    private AsyncTask<?, ?, ?> mFileOpenTask;

    /**
     * Written only by initLayout, once mHslApp exists and is not progressing.
     */
    private int mLastActiveLayout = 0;

    private RecognizeController mRecognize = null;

    private void createRecognize() {
        // The factory is only registered here. No controller exists until a layout asks for a
        // handler.
        HslPageEditorViewLayout.setRecognizeHandlerConstructor(new HslPageEditorViewLayout.RecognizeHandlerFactory() {
            @Override
            public TouchOverlay createRecognizeHandler() {
                // One RecognizeController is created lazily and shared by every handler this
                // factory returns. Each call wraps it in a new RecognizerAdapter.
                if (mRecognize==null) {
                    mRecognize = new RecognizeController(HShow.this);
                    mRecognize.recognizeListener = new ShapeRecognizeCallback();
                }
                // The type is set back to shape on every call, also when an existing controller is
                // reused.
                mRecognize.setRecognizeType(Constants.RecognizeType.RECOG_SHAPE);
                TouchOverlay touchOverlay = new RecognizerAdapter(mRecognize);
                return touchOverlay;
            }
        });
    }

    private void registerFonts() {
        // Fonts are registered first. The default family, read from the
        // libshow_default_font_family string resource, is set afterwards.
        HncFontList.registerFonts(this);
        HncFontList
                .setDefaultFont(getString(R.string.libshow_default_font_family));
    }

    private void initLayout( int nLayout ) {
        if ( mHslApp == null ) {
            Log.d( "HShow", "initLayout() mHslApp is null" );
            return;
        }
        // While progressing, only the requested id is kept in mProgressingInitLayout. Nothing is
        // initialised, and the last active layout and orientation are left unchanged.
        if ( mHslApp.isProgressing() ) {
            mProgressingInitLayout = nLayout;
            return;
        }

        // 0 for landscape, 1 for portrait
        int nLandPort = 1;
        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            nLandPort = 0;
        }
        mOrientation = getResources().getConfiguration().orientation;

        // This is recorded before the null check on mLayoutManager. A missing manager or an
        // unknown id still becomes the last active layout.
        setLastActiveLayout(nLayout);
        if ( mLayoutManager != null ) {
            switch ( nLayout ) {
                case 1: {    // NORMAL EDIT
                    EditorContextMenuListener mNormalListener = new EditorContextMenuListener();
                    ThumbnailViewContextMenuListener mThumbListener = new ThumbnailViewContextMenuListener();
                    TrackingToolTipListener mNormalToolTipListner = new TrackingToolTipListener();
                    HoveringToolTipListener mNormalHoveringToolTipListnerListner = new HoveringToolTipListener();
                    ThumbnailButtonContextMenuListener mThumbnailButtonContextMenuListener = new ThumbnailButtonContextMenuListener();

                    // Simple UI type swaps in the simple variants, but only for the normal and
                    // master layouts. A null layout is skipped without error and its listeners are
                    // not attached.
                    if ( mLayoutManager.mApp.isSimpleUIType()) {
                        if ( mLayoutManager.mNormalSimpleLayout != null ) {
                            mLayoutManager.mNormalSimpleLayout.initLayout( nLandPort );
                            mLayoutManager.mNormalSimpleLayout.setOnEditorViewContextMenuListener( mNormalListener );
                            mLayoutManager.mNormalSimpleLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.mNormalSimpleLayout.setOnEditorViewTrackingToolTipListner( mNormalToolTipListner );
                            mLayoutManager.mNormalSimpleLayout.setOnEditorViewHoveringToolTipListner( mNormalHoveringToolTipListnerListner );
                            mLayoutManager.mNormalSimpleLayout.setOnThumbnailButtonContextMenuListener(mThumbnailButtonContextMenuListener);
                        }
                    } else {
                        if ( mLayoutManager.mNormalLayout != null ) {
                            mLayoutManager.mNormalLayout.initLayout( nLandPort );
                            mLayoutManager.mNormalLayout.setOnEditorViewContextMenuListener( mNormalListener );
                            mLayoutManager.mNormalLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.mNormalLayout.setOnEditorViewTrackingToolTipListner( mNormalToolTipListner );
                            mLayoutManager.mNormalLayout.setOnEditorViewHoveringToolTipListner( mNormalHoveringToolTipListnerListner );
                            mLayoutManager.mNormalLayout.setOnThumbnailButtonContextMenuListener(mThumbnailButtonContextMenuListener);
                        }
                    }

                    // Normal edit also attaches the outline listener for the current orientation,
                    // as the outline case does.
                    OutlineContextMenuListener mOutlineListener = new OutlineContextMenuListener();
                    new ThumbnailViewContextMenuListener();
                    mLayoutManager.setOutlineViewListener( nLandPort, mOutlineListener );

                    break;
                }
                case 8: {    // OUTLINE
                    OutlineContextMenuListener mOutlineListener = new OutlineContextMenuListener();
                    new ThumbnailViewContextMenuListener();
                    mLayoutManager.setOutlineViewListener( nLandPort, mOutlineListener );
                    break;
                }
                case 2: {    // SLIDE SORTER
                    SorterContextMenuListener mSorterListener = new SorterContextMenuListener();
                    if ( mLayoutManager.mSlideSorterLayout != null ) {
                        mLayoutManager.mSlideSorterLayout.initLayout( nLandPort );
                        mLayoutManager.mSlideSorterLayout.setOnSorterViewContextMenuListener( mSorterListener );
                    }
                    break;
                }
                case 3: {    // NOTE
                    EditorContextMenuListener mNoteListener = new EditorContextMenuListener();
                    if ( mLayoutManager.mSlideNoteLayout != null ) {
                        mLayoutManager.mSlideNoteLayout.initLayout( nLandPort );
                        mLayoutManager.mSlideNoteLayout.setOnNoteViewContextMenuListener( mNoteListener );
                    }
                    break;
                }
                // Print preview is initialised with no listeners.
                case 7: {    // PRINT PREVIEW
                    if ( mLayoutManager.mPrintPreviewLayout != null ) {
                        mLayoutManager.mPrintPreviewLayout.initLayout( nLandPort );
                    }
                    break;
                }
                case 4: {    // MASTER
                    EditorContextMenuListener mMasterListener = new EditorContextMenuListener();
                    ThumbnailViewContextMenuListener mThumbListener = new ThumbnailViewContextMenuListener();
                    TrackingToolTipListener mMasterToolTipListner = new TrackingToolTipListener();
                    HoveringToolTipListener mMasterHoveringToolTipListnerListner = new HoveringToolTipListener();
                    if ( mLayoutManager.mApp.isSimpleUIType() ) {
                        if ( mLayoutManager.mSlideMasterSimpleLayout != null ) {
                            mLayoutManager.mSlideMasterSimpleLayout.initLayout( nLandPort );
                            mLayoutManager.mSlideMasterSimpleLayout.setOnEditorViewContextMenuListener( mMasterListener );
                            mLayoutManager.mSlideMasterSimpleLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.mSlideMasterSimpleLayout.setOnEditorViewTrackingToolTipListner( mMasterToolTipListner );
                            mLayoutManager.mSlideMasterSimpleLayout.setOnEditorViewHoveringToolTipListner( mMasterHoveringToolTipListnerListner );
                        }
                    } else {
                        if ( mLayoutManager.mSlideMasterLayout != null ) {
                            mLayoutManager.mSlideMasterLayout.initLayout( nLandPort );
                            mLayoutManager.mSlideMasterLayout.setOnEditorViewContextMenuListener( mMasterListener );
                            mLayoutManager.mSlideMasterLayout.setOnThumbnailViewContextMenuListener( mThumbListener );
                            mLayoutManager.mSlideMasterLayout.setOnEditorViewTrackingToolTipListner( mMasterToolTipListner );
                            mLayoutManager.mSlideMasterLayout.setOnEditorViewHoveringToolTipListner( mMasterHoveringToolTipListnerListner );
                        }
                    }
                    break;
                }
                case 6: {    // NOTE MASTER
                    EditorContextMenuListener mNoteMasterListener = new EditorContextMenuListener();
                    if ( mLayoutManager.mSlideNoteMasterLayout != null ) {
                        mLayoutManager.mSlideNoteMasterLayout.initLayout( nLandPort );
                        mLayoutManager.mSlideNoteMasterLayout.setOnNoteMasterViewContextMenuListener( mNoteMasterListener );
                    }
                    break;
                }
                case 5: {    // HANDOUT MASTER
                    EditorContextMenuListener mHandoutMasterListener = new EditorContextMenuListener();
                    if ( mLayoutManager.mHandoutMasterLayout != null ) {
                        mLayoutManager.mHandoutMasterLayout.initLayout( nLandPort );
                        mLayoutManager.mHandoutMasterLayout.setOnHandoutMasterViewContextMenuListener( mHandoutMasterListener );
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the displayed-child index 0..7, not the layout id taken by setActiveLayout. The
     * master view is entered with 4 but reported here as 1. Returns -1 when there is no layout
     * manager.
     */
    public int getActiveLayout() {
        if ( mLayoutManager == null ) {
            return -1;
        }
        return mLayoutManager.getDisplayedChild();
    }

    private void setActiveLayout( int nActiveLayout ) {
        if ( mHslApp == null ) {
            Log.d( "HShow", "setActiveLayout() mHslApp is null" );
            return;
        }
        // With no file open, the request is ignored and nothing is stored for later.
        if ( !mHslApp.isFileOpen() ) {
            return;
        }
        // While the app is progressing, the request is stored instead of applied. A waiting
        // initLayout request is dropped when it names a different layout. Afterwards
        // mProgressingInitLayout is either -1 or equal to mProgressingActiveLayout.
        if ( mHslApp.isProgressing() ) {
            mProgressingActiveLayout = nActiveLayout;
            if ( mProgressingInitLayout >= 0 ) {
                if ( mProgressingInitLayout != mProgressingActiveLayout ) {
                    mProgressingInitLayout = -1;
                }
            }
            return;
        }

        // 0 for landscape, 1 for portrait
        int nLandPort = 1;
        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            nLandPort = 0;
        }
        mOrientation = getResources().getConfiguration().orientation;

        // Fade animations are set only when no file-open task is held. While one is held, the
        // animations already on the layout manager stay in effect.
        if ( mFileOpenTask == null ) {
            // fade in/out animation
            Animation in = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_in);
            Animation out = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_out);
            mLayoutManager.setInAnimation(in);
            mLayoutManager.setOutAnimation(out);
        }

        // closeLayout runs before setDisplayedChild, so it closes the layout still on screen and
        // hands it the id of the layout being entered.
        closeLayout( nActiveLayout );
        if ( mLayoutManager != null ) {
            // Layout ids and child indices differ: 1 normal→0, 4 master→1, 6 note master→2, 3
            // note→3, 5 handout master→4, 2 sorter→5, 7 print preview→6, 8 outline→7. An id
            // outside 1..8 keeps the current child shown but still scrolls, resets the master tab
            // and queues the update.
            switch ( nActiveLayout ) {
                case 1:    // NORMAL EDIT
                    mLayoutManager.setDisplayedChild( 0 );
                    break;
                case 4:    // MASTER
                    mLayoutManager.setDisplayedChild( 1 );
                    break;
                case 6:    // NOTE MASTER
                    mLayoutManager.setDisplayedChild( 2 );
                    break;
                case 3:    // NOTE
                    mLayoutManager.setDisplayedChild( 3 );
                    break;
                case 5:    // HANDOUT MASTER
                    mLayoutManager.setDisplayedChild( 4 );
                    break;
                case 2:    // SLIDE SORTER
                    mLayoutManager.setDisplayedChild( 5 );
                    break;
                case 7:    // PRINT PREVIEW
                    mLayoutManager.setDisplayedChild( 6 );
                    break;
                case 8:    // OUTLINE
                    mLayoutManager.setDisplayedChild( 7 );
                    break;
            }

            mLayoutManager.scrollCurrent( nLandPort, true, true );
        }

        // Master frame tab: 1 for master, 2 for handout master, 3 for note master, 0 for every
        // other layout.
        if ( nActiveLayout == 4 )
            setMasterFrameTab( 1 );
        else if ( nActiveLayout == 5 )
            setMasterFrameTab( 2 );
        else if ( nActiveLayout == 6 )
            setMasterFrameTab( 3 );
        else
            setMasterFrameTab( 0 );

        // Each switch that gets this far queues update flag 8192, whatever layout was entered.
        mUpdateViewMgr.addUpdateFlags( 8192 );

        // Select the workspace tab of the master view being entered
        if ( nActiveLayout == 4 || nActiveLayout == 5 || nActiveLayout == 6 ) {
            // Phone and new-tablet skins pick the workspace tab by position: 5 for master, 6 for
            // handout master, 7 for note master. APC and simple skins look the tab up by string
            // id. Any other skin changes no tab.
            if ( (FrameEngine.getInstance().getSkin().isPhoneUI()) || (FrameEngine.getInstance().getSkin().isTabletNewUI()) ) {
                Tab workspaceTab = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab();
                if ( nActiveLayout == 4 )
                    workspaceTab.setSelectTabIndex( 5 );
                else if ( nActiveLayout == 5 )
                    workspaceTab.setSelectTabIndex( 6 );
                else
                    workspaceTab.setSelectTabIndex( 7 );
            } else if ( FrameEngine.getInstance().getSkin().isAPCUI() || FrameEngine.getInstance().getSkin().isSimpleUI() ) {
                // Id 4 maps to the slide master tab and 5 to the handout master tab. Anything else
                // reaching this point, which is 6, maps to the note master tab.
                changeWorkspaceTab( "{IDC_Workspace_SlideEdit}", (nActiveLayout == 4) ? "{IDS_SlideMaster}" : (nActiveLayout == 5 ? "{IDS_HandoutMaster}" : "{IDS_NoteMaster}") );
            }
        }
    }

    /**
     * Workspace item과 item select tab switch
     */
    private boolean changeWorkspaceTab( String strItemID, String strTabID ) {
        // Returns false when the frame, workspace, item or tab bar is missing. True means the item
        // was selected, and the tab too when one was named.
        Frame	mainFrame		= getMainFrame();
        if ( mainFrame == null )
            return false;
        Workspace	frameWorkspace	= mainFrame.getWorkspace();
        if ( frameWorkspace == null )
            return false;

        // Find workspace item
        int				workspaceItemId		= FrameEngine.getInstance().getStringManager().getIdByString( this, strItemID );
        WorkspaceItem	workspaceSelItem	= frameWorkspace.findWorkspaceItemById( workspaceItemId );

        if ( workspaceSelItem == null )
            return false;

        frameWorkspace.setSelectItem( workspaceSelItem );

        // A null strTabID selects the item only. It returns true without invalidating the
        // workspace.
        if ( strTabID == null )
            return true;

        // Switch tab
        Tab	workspaceSelTab	= workspaceSelItem.findWorkspaceItemTab();
        // The item selected above stays selected even when false is returned here.
        if ( workspaceSelTab == null )
            return false;
        else
        {
            int	tabIdByEditMode	= FrameEngine.getInstance().getStringManager().getIdByString( this, strTabID );
            workspaceSelTab.setSelectTabItem( workspaceSelTab.findTabItemById( tabIdByEditMode ) );
        }
        // Only the tab-switch path invalidates the workspace.
        frameWorkspace.invalidateView();
        return true;
    }

    private void setLastActiveLayout( int nActiveLayout ) {
        mLastActiveLayout = nActiveLayout;
    }

    private int getLastActiveLayout() {
        return mLastActiveLayout;
    }

    private void updateLayout(int nLayout) {
        if ( mLayoutManager != null ) {
            // nLayout is a layout id 1..8 here, not a child index.
            switch ( nLayout ) {
                case 1:    // NORMAL EDIT
                    if ( mLayoutManager.mApp.isSimpleUIType() ) {
                        if ( mLayoutManager.mNormalSimpleLayout != null )
                            mLayoutManager.mNormalSimpleLayout.updateLayout();
                    } else {
                        if ( mLayoutManager.mNormalLayout != null )
                            mLayoutManager.mNormalLayout.updateLayout();
                    }
                    break;
                case 4:    // MASTER
                    if ( mLayoutManager.mApp.isSimpleUIType() ) {
                        if ( mLayoutManager.mSlideMasterSimpleLayout != null )
                            mLayoutManager.mSlideMasterSimpleLayout.updateLayout();
                    } else {
                        if ( mLayoutManager.mSlideMasterLayout != null )
                            mLayoutManager.mSlideMasterLayout.updateLayout();
                    }
                    break;
                case 6:    // NOTE MASTER
                    if ( mLayoutManager.mSlideNoteMasterLayout != null )
                        mLayoutManager.mSlideNoteMasterLayout.updateLayout();
                    break;
                case 3:    // NOTE
                    if ( mLayoutManager.mSlideNoteLayout != null )
                        mLayoutManager.mSlideNoteLayout.updateLayout();
                    break;
                case 5:    // HANDOUT MASTER
                    if ( mLayoutManager.mHandoutMasterLayout != null )
                        mLayoutManager.mHandoutMasterLayout.updateLayout();
                    break;
                case 2:    // SLIDE SORTER
                    if ( mLayoutManager.mSlideSorterLayout != null )
                        mLayoutManager.mSlideSorterLayout.updateLayout();
                    break;
                case 7:    // PRINT PREVIEW
                    if ( mLayoutManager.mPrintPreviewLayout != null )
                        mLayoutManager.mPrintPreviewLayout.updateLayout();
                    break;
                case 8:    // OUTLINE
                    if ( mLayoutManager.mOutlineLayout != null )
                        mLayoutManager.mOutlineLayout.updateLayout();
                    break;
            }
        }
    }

    public void resumeThreadLayout() {
        if ( mLayoutManager == null ) {
            return;
        }
        // This switches on the child index, so case 1 is the master view and case 5 the slide
        // sorter. That is not the layout-id numbering used by updateLayout.
        switch ( mLayoutManager.getDisplayedChild() ) {
            case 0:    // NORMAL
                if ( mLayoutManager.mApp.isSimpleUIType() ) {
                    if ( mLayoutManager.mNormalSimpleLayout != null )
                        mLayoutManager.mNormalSimpleLayout.resumeThread();
                } else {
                    if ( mLayoutManager.mNormalLayout != null )
                        mLayoutManager.mNormalLayout.resumeThread();
                }
                break;
            case 1:    // MASTER
                if ( mLayoutManager.mApp.isSimpleUIType() ) {
                    if ( mLayoutManager.mSlideMasterSimpleLayout != null )
                        mLayoutManager.mSlideMasterSimpleLayout.resumeThread();
                } else {
                    if ( mLayoutManager.mSlideMasterLayout != null )
                        mLayoutManager.mSlideMasterLayout.resumeThread();
                }
                break;
            case 2:    // NOTE MASTER
                if ( mLayoutManager.mSlideNoteMasterLayout != null )
                    mLayoutManager.mSlideNoteMasterLayout.resumeThread();
                break;
            case 3:    // NOTE
                if ( mLayoutManager.mSlideNoteLayout != null )
                    mLayoutManager.mSlideNoteLayout.resumeThread();
                break;
            case 4:    // HANDOUT MASTER
                if ( mLayoutManager.mHandoutMasterLayout != null )
                    mLayoutManager.mHandoutMasterLayout.resumeThread();
                break;
            case 5:    // SLIDE SORTER
                if ( mLayoutManager.mSlideSorterLayout != null )
                    mLayoutManager.mSlideSorterLayout.resumeThread();
                break;
            case 6:    // PRINT PREVIEW
                if ( mLayoutManager.mPrintPreviewLayout != null )
                    mLayoutManager.mPrintPreviewLayout.resumeThread();
                break;
            case 7:    // OUTLINE
                if ( mLayoutManager.mOutlineLayout != null )
                    mLayoutManager.mOutlineLayout.resumeThread();
                break;
        }
    }

    public void stopThreadLayout( boolean bStopRendering ) {
        if ( mLayoutManager == null ) {
            return;
        }
        // The switch is keyed on the child index. bStopRendering reaches only the normal, master
        // and outline layouts; the others stop their thread without it.
        switch ( mLayoutManager.getDisplayedChild() ) {
            case 0:    // NORMAL
                if ( mLayoutManager.mApp.isSimpleUIType() ) {
                    if ( mLayoutManager.mNormalSimpleLayout != null )
                        mLayoutManager.mNormalSimpleLayout.stopThread( bStopRendering );
                } else {
                    if ( mLayoutManager.mNormalLayout != null )
                        mLayoutManager.mNormalLayout.stopThread( bStopRendering );
                }
                break;
            case 1:    // MASTER
                if ( mLayoutManager.mApp.isSimpleUIType() ) {
                    if ( mLayoutManager.mSlideMasterSimpleLayout != null )
                        mLayoutManager.mSlideMasterSimpleLayout.stopThread( bStopRendering );
                } else {
                    if ( mLayoutManager.mSlideMasterLayout != null )
                        mLayoutManager.mSlideMasterLayout.stopThread( bStopRendering );
                }
                break;
            case 2:    // NOTE MASTER
                if ( mLayoutManager.mSlideNoteMasterLayout != null )
                    mLayoutManager.mSlideNoteMasterLayout.stopThread();
                break;
            case 3:    // NOTE
                if ( mLayoutManager.mSlideNoteLayout != null )
                    mLayoutManager.mSlideNoteLayout.stopThread();
                break;
            case 4:    // HANDOUT MASTER
                if ( mLayoutManager.mHandoutMasterLayout != null )
                    mLayoutManager.mHandoutMasterLayout.stopThread();
                break;
            case 5:    // SLIDE SORTER
                if ( mLayoutManager.mSlideSorterLayout != null )
                    mLayoutManager.mSlideSorterLayout.stopThread();
                break;
            case 6:    // PRINT PREVIEW
                if ( mLayoutManager.mPrintPreviewLayout != null )
                    mLayoutManager.mPrintPreviewLayout.stopThread();
                break;
            case 7:    // OUTLINE
                if ( mLayoutManager.mOutlineLayout != null )
                    mLayoutManager.mOutlineLayout.stopThread( bStopRendering );
                break;
        }
    }

    /* Audio Handling.S */
    public void pauseMedia() {
        if ( mLayoutManager == null ) {
            return;
        }
        // A running slide show gets the first chance to pause. When its pauseMedia returns true,
        // the layouts' media is left alone. If no show is running or it returns false, the layout
        // manager pauses instead.
        if ( isRunShow() && mHslSlideShowView != null && mHslSlideShowView.isNowShowing() ) {
            if ( mHslSlideShowView.pauseMedia() ) {
                return;
            }
        }

        mLayoutManager.pauseMedia();
    }
    /* Audio Handling.E */

    public void setEnablePageMove(boolean enablePageMove) {
        if ( mHslApp == null ) {
            Log.d( "HShow", "setEnablePageMove() mHslApp is null" );
            return;
        }
        mHslApp.setEnablePageMove(enablePageMove);
    }

    public void closeLayout( int nActiveLayout ) {
        if ( mLayoutManager == null ) {
            return;
        }
        // The switch is keyed on the child index of the view being closed. nActiveLayout is a
        // layout id that is passed through, and the sorter's closeLayout takes no argument.
        switch ( mLayoutManager.getDisplayedChild() ) {
            case 0:    // NORMAL
                if ( mLayoutManager.mApp.isSimpleUIType() ) {
                    if ( mLayoutManager.mNormalSimpleLayout != null )
                        mLayoutManager.mNormalSimpleLayout.closeLayout( nActiveLayout );
                } else {
                    if ( mLayoutManager.mNormalLayout != null )
                        mLayoutManager.mNormalLayout.closeLayout( nActiveLayout );
                }
                break;
            case 1:    // MASTER
                if ( mLayoutManager.mApp.isSimpleUIType() ) {
                    if ( mLayoutManager.mSlideMasterSimpleLayout != null )
                        mLayoutManager.mSlideMasterSimpleLayout.closeLayout( nActiveLayout );
                } else {
                    if ( mLayoutManager.mSlideMasterLayout != null )
                        mLayoutManager.mSlideMasterLayout.closeLayout( nActiveLayout );
                }
                break;
            case 2:    // NOTE MASTER
                if ( mLayoutManager.mSlideNoteMasterLayout != null )
                    mLayoutManager.mSlideNoteMasterLayout.closeLayout( nActiveLayout );
                break;
            case 3:    // NOTE
                if ( mLayoutManager.mSlideNoteLayout != null )
                    mLayoutManager.mSlideNoteLayout.closeLayout( nActiveLayout );
                break;
            case 4:    // HANDOUT MASTER
                if ( mLayoutManager.mHandoutMasterLayout != null )
                    mLayoutManager.mHandoutMasterLayout.closeLayout( nActiveLayout );
                break;
            case 5:    // SLIDE SORTER
                if ( mLayoutManager.mSlideSorterLayout != null )
                    mLayoutManager.mSlideSorterLayout.closeLayout();
                break;
            case 6:    // PRINT PREVIEW
                if ( mLayoutManager.mPrintPreviewLayout != null )
                    mLayoutManager.mPrintPreviewLayout.closeLayout( nActiveLayout );
                break;
            case 7:    // OUTLINE
                if ( mLayoutManager.mOutlineLayout != null )
                    mLayoutManager.mOutlineLayout.closeLayout(nActiveLayout);
                break;
        }
    }

    /**
     * Event List Event 릴레이 수행
     */
    final class EditorContextMenuListener implements HslPageEditorViewLayout.ContextMenuListener {
        @Override
        public void onGestureUpdate( int nSelMode, float x, float y, int shapeIdx, boolean bShape, boolean bVisible) {
            // The selection mode is forwarded as the menu id, with false for the fifth argument.
            popupContextMenu(nSelMode, x, y, shapeIdx, false, bShape, bVisible);
        }

        @Override
        public void hideContextMenu() {
            clearContextMenu();
        }

        @Override
        public void onContextMenuCancel() {
            resetContextMenu();
        }
    }
    final class SorterContextMenuListener implements HslSlidePageSorterView.OnSorterViewContextMenuListener {
        @Override
        public void onPopupContextMenu(int nMenuID, float x, float y, int shapeIdx, boolean bImage, boolean bVisible) {
            // Only menu 12 passes true as the fifth argument, as thumbnail menus do. Other sorter
            // menus pass false, as the editor does.
            if (nMenuID == 12) {
                popupContextMenu(nMenuID, x, y, shapeIdx, true, bImage, bVisible);
                return;
            }
            popupContextMenu(nMenuID, x, y, shapeIdx, false, bImage, bVisible);
        }

        @Override
        public void onClearContextMenu() {
            clearContextMenu();
        }

        @Override
        public void onResetContextMenu() {
            resetContextMenu();
        }
    }
    final class ThumbnailViewContextMenuListener implements HslSlidePageThumbnailView.ThumbnailContextMenuListener {
        @Override
        public void onContextMenu(int nSelMode, float x, float y, int shapeIdx, boolean bShape, boolean bVisible) {
            // Thumbnail menus pass true as the fifth argument, while editor and outline menus pass
            // false.
            popupContextMenu(nSelMode, x, y, shapeIdx, true, bShape, bVisible);
        }

        @Override
        public void onClearContextMenu() {
            clearContextMenu();
        }
    }
    final class OutlineContextMenuListener implements HslSlidePageOutlineView.OnContextMenuListener {
        @Override
        public void onPopupContextMenu( int nMenuID, float x, float y, int shapeIdx, boolean bImage, boolean bVisible) {
            popupContextMenu(nMenuID, x, y, shapeIdx, false, bImage, bVisible);
        }

        @Override
        public void onClearContextMenu() {
            clearContextMenu();
        }

        @Override
        public void onResetContextMenu() {
            resetContextMenu();
        }
    }
    final class ThumbnailButtonContextMenuListener implements HslThumbnailPane.ThumbnailButtonMenuListener {
        @Override
        public void onContextMenu(int nMenuID, float x, float y, int shapeIdx, boolean bImage, boolean bVisible) {
            // Every argument except x and y is ignored. The popup always uses menu 80, shape index
            // 0 and fixed flags.
            popupContextMenu(80, x, y, 0, true, true, false);
        }
    }

    /**
     * ToolTip Event 릴레이 수행
     */
    final class HoveringToolTipListener implements HslPageEditorViewLayout.HoveringToolTipListener {
        @Override
        public void onHoverToolTip( Point direction, Point from, Rect rtPage, RectF rtItem, float zoom ) {
            // The hover data is forwarded unchanged to hoveringToolTip.
            hoveringToolTip( direction, from, rtPage, rtItem, zoom );
        }
    }

    final class TrackingToolTipListener implements HslPageEditorViewLayout.TrackingToolTipListener {
        @Override
        public void onDrawToScale(int nSelMode, Point direction, Point from,
                                   Rect rtPage, RectF rtItem, float zoom) {
            // The selection mode and geometry are forwarded unchanged to trackingToolTip.
            trackingToolTip(nSelMode, direction, from, rtPage, rtItem, zoom);
        }
    }
}
