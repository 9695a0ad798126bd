/*
 * Wraps one native spreadsheet-engine instance, held as a long handle that init() returns, and
 * lets the Android layer drive it. Most methods pass that handle to a static native call inside a
 * block synchronized on mLockNative, so callers that take the same lock cannot overlap these
 * calls. Action execution follows a fixed order: check the current view and listener, check the
 * memory guard in canDoAction, call onActionBegin, run the native action, call onActionEnd, then
 * refresh the UI on the main thread. The inAction flag is true for the length of that sequence.
 * Separate listener interfaces receive print progress, document-modified, auto-save and action
 * events, and each notifier does nothing while its listener is unset.
 */
package com.lordedor.office.hcell;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lordedor.office.common.HncMemory;
import com.lordedor.office.common.HncResManager;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Holds the native handle, the current HclView and the registered listeners. setCurrentView must
 * be called before any method that reads mCurrentView without a null check: executeAction,
 * canDoAction, isActionEnabled and setCursor all dereference it directly.
 */
public class HclApp {
	/**
	 * init() is an instance native method, so the engine instance is created here and its handle
	 * is kept for the life of this object.
	 */
	public HclApp() {
        mNativePointer = init();
    }

    /**
     * Holding mLockNative makes teardown wait for any locked native call already running on
     * another thread. The handle field itself keeps its value after fini.
     */
    public void destroy() {
    	synchronized (this.mLockNative) {
    		fini(mNativePointer);
		}
    }

    /**
     * Sends the screen pixel density to the engine without taking mLockNative, unlike most other
     * native calls in this class.
     */
    public void initialize( float pixelDensity ) {
    	nativeInitialize(mNativePointer, pixelDensity);
    }

    /**
     * Exposes the raw engine handle so other wrappers can pass it to their own native calls.
     */
    public long getNativePoint() {
        return mNativePointer;
    }

    /**
     * Replaces the view used for open-state checks, UI-thread dispatch and the combo box, tooltip
     * and list popups that the engine asks for.
     */
    public void setCurrentView(HclView view)
    {
         mCurrentView = view;
    }

    public void setDefaultFont(String fontName) {
    	synchronized (this.mLockNative) {
    		nativeSetDefaultFont(mNativePointer, fontName);
		}
    }

	public void activate() {
		synchronized (mLockNative) {
			nativeActivate(mNativePointer);
		}
	}

    /**
     * Returns null when the engine gives back a zero handle, for example for an id it does not
     * create. A non-zero handle is wrapped together with this app so it can be executed later and
     * given back through releaseAction.
     */
    public HclAppAction createAction(int id) {
        long actionPointer = nativeCreateAction( mNativePointer, id );
        if( actionPointer == 0 ) {
            return null;
        }

        return new HclAppAction(this, actionPointer);
    }

    /**
     * Hands an action handle from createAction back to the engine, without locking.
     */
    public void releaseAction( long actionPointer ) {
        nativeReleaseAction( mNativePointer, actionPointer );
    }

    /**
     * Callbacks fired around action execution and other engine requests. onActionBegin and
     * onActionEnd bracket the native run, and refreshUi always runs on the main thread.
     */
    public interface ActionListener {
        public void onActionBegin();
        public void onHyperlink( int type, String link );
        public void onEmailSend( String address, String subject );
        public void onActionResult( boolean result );
        public void onActionEnd();
        public void refreshUi();
        public void registerFonts2();
        public long createTextEditView2();
        public void onFrameGroupUI();
    }
    
    /**
     * True only while an execute path is running. It is plain and not volatile, so a read from
     * another thread may see a stale value.
     */
    private boolean inAction = false;
    public boolean isInAction() {
    	return inAction;
    }
    
    /**
     * Runs an action by numeric id. Unlike the handle-based paths, this one does not consult
     * canDoAction, so neither the pending-tile check nor the memory guard applies. It returns
     * false without calling any listener method when no listener is set or the view is not opened.
     */
    public boolean executeAction(int id) {
    	if(mListener == null)
    		return false;
    	if(!mCurrentView.isOpened() )
    		return false;

    	boolean result;
    	inAction = true;

    	mListener.onActionBegin();

		result = nativeExecuteActionWithId(mNativePointer, id);

		mListener.onActionEnd();

		// Compares the current thread with the main looper's thread. On the main thread refreshUi
		// runs before this method returns. Otherwise it is posted and may run after inAction is
		// already false again.
		if (Thread.currentThread().getId() == mCurrentView.mContext.getMainLooper().getThread().getId()) {
			mListener.refreshUi();
		} else {
			((Activity) mCurrentView.mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mListener.refreshUi();
				}
			});
		}

    	// Reached only when the native call and both listener callbacks return normally.
    	inAction = false;
    	return result;
    }

    /**
     * When true, canDoAction returns true at once and skips both the pending-tile check and the
     * memory check.
     */
    private boolean forceDoAction = false;
    /** 액션 강제 실행 여부를 설정하고 이전 값을 리턴한다. */
    public boolean setForceDoAction( boolean forceDoAction ) {
    	 boolean oldValue = this.forceDoAction;
    	 this.forceDoAction = forceDoAction;
    	 
    	 return oldValue;
    }
    
    /**
     * A plain flag with a getter and a setter. No code shown here reads it to change behaviour.
     */
    private boolean mIsDexMode = false;
    
    public void setDexMode(boolean isDexMode) {
    	mIsDexMode = isDexMode;
    }
    
    public boolean getDexMode() {
    	return mIsDexMode;
    }
    
    /**
     * Decides whether a handle-based or frame-group action may start. The order is: the force flag
     * wins, then any tiles still being rendered block the action, then the engine must be able to
     * get 10 * 1024 * 1024 = 10,485,760 bytes from HncMemory. Only the memory failure has side
     * effects.
     */
    public boolean canDoAction() {
    	if ( forceDoAction ) {
    		return true;
    	}

    	// mCurrentView is dereferenced here before the null check further down, so it must already
    	// be set. A render tile count of 1 or more returns false without touching memory or the
    	// view state.
    	if ( null != mCurrentView.mSurfaceView && 0 < mCurrentView.mSurfaceView.getRenderTileCount() ) {
    		return false;
    	}
    	// The second argument, true, is passed through to HncMemory as it stands.
    	boolean bCanAlloc = HncMemory.canAllocEx2( 10 * 1024 * 1024, true );
    	if( !bCanAlloc )
    	{
    		if ( null != mCurrentView ) {
    			// Marks the view as low on memory before the message is shown.
    			mCurrentView.mIsMeatLowMemory = true;
    			HclEditorCallback site = mCurrentView.getFrameSite();

    			if ( null != site ) {
    				// The message is looked up from resources under the "HclBook" section. Nothing
    				// is inserted when the lookup gives null or an empty string, or when the view
    				// has no frame site.
    				String msg = HncResManager.getString( "HclBook", "SSERROR_NO_MEMORY_AT_ACTION" );
    				if ( null != msg && !msg.isEmpty() ) {
    					site.insertText( msg );
    				}
    			}
    		}

    		// Asks the VM to collect garbage so a later attempt may succeed. This call still
    		// reports failure.
    		System.gc();
    		return false;
    	}

    	return true;
    }
    
    /**
     * Package-private entry used with action and control handles. It always asks for the result to
     * be reported and the UI refreshed.
     */
    boolean executeAction(long actionPointer, long controlPointer) {
    	inAction = true;
    	// The private overload sets and clears inAction itself on its main path. The assignments
    	// around this call also cover its early returns for a missing listener or an unopened
    	// view.
    	boolean result = executeAction(actionPointer, controlPointer, true);
    	inAction = false;
    	
    	return result;
    }

    /** Executes the action without reporting the result to the listener or refreshing the UI. */
    public boolean executeActionAfterNotInvalidate(long actionPointer, long controlPointer) {
    	inAction = true;
    	boolean result = executeAction(actionPointer, controlPointer, false);
    	inAction = false;
    	
    	return result;
    }
    
    /**
     * Shared body for handle-based execution. Unlike the id-based overload, it runs canDoAction
     * after the listener and view checks, and it clears inAction again when that guard refuses.
     */
    private boolean executeAction(long actionPointer, long controlPointer, boolean isInvalidate) {

    	if(mListener == null)
    		return false;
    	if(!mCurrentView.isOpened() )
    		return false;
    	
    	inAction = true;
    	if (!canDoAction()) {
    		inAction = false;
    		return false;
    	}

		mListener.onActionBegin();

		// controlPointer is passed straight to the engine next to the action handle. A zero value
		// is not filtered out here.
		boolean result = nativeExecuteAction(mNativePointer, actionPointer, controlPointer);

		mListener.onActionEnd();
    	
    	// When false, only onActionBegin and onActionEnd fire. onActionResult and refreshUi are
    	// both skipped.
    	if (isInvalidate) {
    		// onActionResult runs on the calling thread. Only refreshUi is moved to the main
    		// thread.
    		mListener.onActionResult(result);
	    	if (Thread.currentThread().getId() == mCurrentView.mContext.getMainLooper().getThread().getId()) {
				mListener.refreshUi();
			} else {
				((Activity) mCurrentView.mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mListener.refreshUi();
					}
				});
			}
    	}
    	
    	inAction = false;
    	return result;
    }

    /**
     * Runs a frame-group UI command through the same listener, open-view and canDoAction guards.
     * It does not fire onActionBegin or onActionEnd. Only a true result triggers onFrameGroupUI,
     * on the main thread, and a false result returns quietly.
     */
    public boolean ExecuteFrameGroupUIAction( int groupIndex, int objectID, int commandid ) {
    	if(mListener == null )
    		return false;
    	if(!mCurrentView.isOpened() )
    		return false;

    	inAction = true;
    	if (!canDoAction()) {
    		inAction = false;
    		return false;
    	}

    	boolean result = nativeExecuteFrameGroupUIAction(mNativePointer, groupIndex, objectID, commandid);
    	if (result) {
			if( Thread.currentThread().getId() == mCurrentView.mContext.getMainLooper().getThread().getId() ) {
				mListener.onFrameGroupUI();
			} else {
				((Activity)mCurrentView.mContext).runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	    				mListener.onFrameGroupUI();
	                }
	            });
			}
    	}

    	inAction = false;
    	return result;
    }

    /**
     * Returns false for every id while the view is not opened, without asking the engine.
     */
    public boolean isActionEnabled(int id) {
    	if(!mCurrentView.isOpened() )
    		return false;
        return nativeIsActionEnabled(mNativePointer, id);
    }

    /**
     * Returns the engine's action manager as a raw handle.
     */
    public long getActionManager() {
        return nativeGetActionManager(mNativePointer);
    }

    public void doSSUpdate(){
    	synchronized (this.mLockNative) {
    		nativeDoSSUpdate(mNativePointer);
		}
    }
    
    /**
     * The returned object's type depends on the property id and is decided by the native side.
     * Callers must cast it themselves.
     */
    public Object getProperty(int id) {
    	synchronized (this.mLockNative) {
				return nativeGetProperty(mNativePointer, id);

		}
    }
    
    /**
     * Returns the engine's success flag. The value object is handed to native code as it is.
     */
    public boolean setProperty(int id, Object value) {
    	synchronized (this.mLockNative) {
    		return nativeSetProperty(mNativePointer, id, value);
		}
    }
    
    public void setListener(ActionListener listener) {
    	mListener = listener;
    }
    
	public ActionListener getListener() {
		return mListener;
	}
    
    /**
     * Forwards to registerFonts2 when a listener is set and does nothing otherwise.
     */
    private void registerFonts(){
    	if(mListener == null)
    		return;

    	mListener.registerFonts2();
    	return;
    }
    
    private boolean drawImage( int page, float x, float y, float cx, float cy )
    {
    	if(mListener == null)
    		return false;

    	return false;
    }
    
    private boolean imageSize( int page, float width, float height )
    {
    	if(mListener == null)
    		return false;

    	return false;
    }
    
    /**
     * Returns -1 when no listener is set. Otherwise it returns whatever the listener creates.
     */
    private long createTextEditView()
    {
    	if(mListener == null)
    		return -1;
    	
    	return mListener.createTextEditView2();
    }

	/**
	 * Passes the link type and text on to the listener unchanged. It is a no-op without a
	 * listener.
	 */
	public void doHyperlink( int type, String link ) {
		if ( mListener == null ) {
			return;
		}

		mListener.onHyperlink( type, link );
	}

    public void doEmailSend( String address, String subject, String body, String filePath )
    {
    	if(mListener == null)
    		return;

    	mListener.onEmailSend( address, subject );
    }

    public interface UpdatePrintListener{
 		public void onPrintUpdate(int currentCount, int totalCount);
 	}

 	private UpdatePrintListener mOnUpdatePrintListener;

 	public void setOnUpdatePrintListener(UpdatePrintListener listener) {
 		mOnUpdatePrintListener = listener;
 	}

 	/**
 	 * This method takes (total, current) but the listener receives (current, total). The order
 	 * flips here, so callers and listeners must each use their own order.
 	 */
 	private void updatePrintUI(int totalCount, int currentCount){
 		if(mOnUpdatePrintListener == null)
            return;

        mOnUpdatePrintListener.onPrintUpdate(currentCount, totalCount);
 	}
    
    public void testAddWordShop() {
          synchronized (this.mLockNative) {
        	  nativeTestAddWordShop(mNativePointer);
		}
    }
    
    public HclFontFace[] getFontFaces() {
        synchronized (this.mLockNative) {
        	return nativeGetFontFaces(mNativePointer);
        }
    }
    
    public boolean GetGridLinesVisible() {
        synchronized (this.mLockNative) {
        	return nativeGetGridLinesVisible(mNativePointer);
        }
    }
    
    public void setRunnginPickRangeDialog(boolean RunningPickRange) {
        synchronized (this.mLockNative) {
        	nativeSetRunningPickRangeDialog(mNativePointer, RunningPickRange);
        }
    }
    
    /**
     * Every tile and preview method below has the engine draw into a caller-supplied Bitmap of the
     * given size while holding mLockNative. The bitmap must stay valid for the whole call.
     */
    public void getShapeStyleTileImage(Bitmap bmp, int cx, int cy, int styleIndex, float scale) {
        synchronized (this.mLockNative) {
        	nativeGetShapeStyleTileImage(mNativePointer, bmp, cx, cy, styleIndex, scale);
        }
    }
    
    public void getShapeGlowTileImage(Bitmap bmp, int cx, int cy, int effectIndex, float scale) {
        synchronized (this.mLockNative) {
        	nativeGetShapeGlowTileImage(mNativePointer, bmp, cx, cy, effectIndex, scale);
        }
    }
    
    public void getShapeHatchTileImage(Bitmap bmp, int cx, int cy, int patternIndex) {
        synchronized (this.mLockNative) {
        	nativeGetShapeHatchTileImage(mNativePointer, bmp, cx, cy, patternIndex);
        }
    }
    
    public void getShapeDuotoneImage(Bitmap bmp, int cx, int cy, int duotoneIndex) {
        synchronized (this.mLockNative) {
        	nativeGetShapeDuotoneImage(mNativePointer, bmp, cx, cy, duotoneIndex);
        }
    }

    /**
     * Fills a native gradient-set structure that pGradientSet points to and reports whether the
     * engine succeeded. Ownership of that memory stays with the caller.
     */
    public boolean getPresetGradientSet(int presetIndex, long pGradientSet) {
        synchronized (this.mLockNative) {
        	return nativeGetPresetGradientSet(mNativePointer, presetIndex, pGradientSet);
        }
    }
    
    /**
     * Row and column counts give the valid ranges for getColorPickCtrlRenderColor. For example, a
     * 6x10 palette takes row 0 to 5 and col 0 to 9.
     */
    public int getColorPickCtrlRowCount() {
        synchronized (this.mLockNative) {
        	return nativeGetColorPaletteRowCount(mNativePointer);
        }
    }
    
    public int getColorPickCtrlColCount() {
        synchronized (this.mLockNative) {
        	return nativeGetColorPaletteColCount(mNativePointer);
        }
    }
    
    public long getColorPickCtrlRenderColor(int row, int col) {
        synchronized (this.mLockNative) {
        	return nativeGetColorPaletteRenderColor(mNativePointer, row, col);
        }
    }
    
    /**
     * Takes a native color handle and returns the engine's render color for it as a long.
     */
    public long getRenderColor(long colorPtr) {
        synchronized (this.mLockNative) {
        	return nativeGetRenderColor(mNativePointer, colorPtr);
        }
    }
    
    public boolean getColorParameterSet(int paramIndex, int csIndex, long pColorParamSet) {
        synchronized (this.mLockNative) {
        	return nativeGetColorParameterSet(mNativePointer, paramIndex, csIndex, pColorParamSet);
        }
    }
    
    public boolean onDrawGradientItem(Bitmap bmp, int width, int height, int range, int pos) {
        synchronized (this.mLockNative) {
        	return nativeOnDrawGradientItem(mNativePointer, bmp, width, height, range, pos);
        }
    }
    
    public boolean onDrawWsGradientItem(Bitmap bmp, int width, int height, int range, int pos) {
        synchronized (this.mLockNative) {
        	return nativeOnDrawWsGradientItem(mNativePointer, bmp, width, height, range, pos);
        }
    }
    
    public boolean onDrawGlowItem(Bitmap bmp, int width, int height, int pos) {
        synchronized (this.mLockNative) {
        	return nativeOnDrawGlowItem(mNativePointer, bmp, width, height, pos);
        }
    }
    
    public boolean GetEngineShapesColorSet(int shape_color_index, long p_color_set) {
        synchronized (this.mLockNative) {
        	return nativeGetEngineShapesColorSet(mNativePointer, shape_color_index, p_color_set);
        }
    }
    
    public int GetEngineShapesColorToRGB(int shape_color_index) {
        synchronized (this.mLockNative) {
        	return nativeGetEngineShapesColorToRGB(mNativePointer, shape_color_index);
        }
    }
    
    public boolean ChangeARGBToColorSet(int argb, long p_color_set) {
        synchronized (this.mLockNative) {
        	return nativeChangeARGBToColorSet(mNativePointer, argb, p_color_set);
        }
    }
    
    public void setEnginePropertyColor(int index, int colorIndex) {
        synchronized (this.mLockNative) {
        	nativeSetEnginePropertyColor(mNativePointer, index, colorIndex);
        }
    }

    public int getShapeStyleIndex() {
        synchronized (mLockNative) {
          return nativeGetShapeStyleIndex(mNativePointer);
        }
    }

    public int getShapeEffectUIIndex(int kind) {
        synchronized (mLockNative) {
          return nativeGetShapeEffectUIIndex(mNativePointer, kind);
        }
    }

    public int getTextEffectUIIndex(int kind) {
        synchronized (mLockNative) {
          return nativeGetTextEffectUIIndex(mNativePointer, kind);
        }
    }

    public int getPictureEffectUIIndex(int kind) {
        synchronized (mLockNative) {
          return nativeGetPictureEffectUIIndex(mNativePointer, kind);
        }
    }

    public int getShape3dRotateType() {
        synchronized (mLockNative) {
          return nativeGetShape3dRotateType(mNativePointer);
        }
    }

    /**
     * Returns an int array built by native code. Its length and layout are decided there.
     */
    public int[] getShape3dRotateIndex() {
        synchronized (mLockNative) {
          return nativeGetShape3dRotateIndex(mNativePointer);
        }
    }
    
    public boolean isSelectedSingleChart() {
        synchronized (this.mLockNative) {
        	return nativeIsSelectedSingleChart(mNativePointer);
        }
    }

    public boolean getChartQuickLayoutTileImage(Bitmap bmp, int width, int height, int layoutIndex, int x, int y) {
        synchronized (this.mLockNative) {
        	return nativeGetChartQuickLayoutTileImage(mNativePointer, bmp, width, height, layoutIndex, x, y);
        }
    }

    public boolean getChartSeriesChangeColorTileImage(Bitmap bmp, int width, int height, int index, int styleIndex) {
        synchronized (this.mLockNative) {
        	return nativeGetChartSeriesChangeColorTileImage(mNativePointer, bmp, width, height, index, styleIndex);
        }
    }

    public boolean getChartStyleTileImage(Bitmap bmp, int width, int height, int styleIndex, int x, int y) {
        synchronized (this.mLockNative) {
        	return nativeGetChartStyleTileImage(mNativePointer, bmp, width, height, styleIndex, x, y);
        }
    }

    public boolean getChartElementStatus(int elementIndex) {
        synchronized (this.mLockNative) {
        	return nativeGetChartElementStatus(mNativePointer, elementIndex);
        }
    }

    public int getChartIndex(int groupIndex) {
        synchronized (this.mLockNative) {
        	return nativeGetChartIndex(mNativePointer, groupIndex);
        }
    }

    public int[] getChartFormIndexes() {
        synchronized (this.mLockNative) {
        	return nativeGetChartFormIndexes(mNativePointer);
        }
    }

    /**
     * Returns the engine's success flag. getSelectedChartForm reads back the form that is selected
     * now.
     */
    public boolean selectChartForm(int index) {
        synchronized (this.mLockNative) {
        	return nativeSelectChartForm(mNativePointer, index);
        }
    }

    public int getSelectedChartForm() {
        synchronized (this.mLockNative) {
        	return nativeGetSelectedChartForm(mNativePointer);
        }
    }
    
    public boolean IsChartSwitchDataEnable() {
        synchronized (this.mLockNative) {
        	return nativeIsChartSwitchDataEnable(mNativePointer);
        }
    }
    
    public boolean IsChartAxisEnable() {
        synchronized (this.mLockNative) {
        	return nativeIsChartAxisEnable(mNativePointer);
        }
    }
    
    public boolean IsChartDataLabelEnable() {
        synchronized (this.mLockNative) {
        	return nativeIsChartDataLabelEnable(mNativePointer);
        }
    }
    
    public boolean isEnableChartBrush() {
        synchronized (this.mLockNative) {
        	return nativeIsEnableChartBrush(mNativePointer);
        }
    }
    
    public boolean checkFlagEnabled(int flagType, int index) {
        synchronized (this.mLockNative) {
        	return nativeCheckFlagEnabled(mNativePointer, flagType, index);
        }
    }
    
    public boolean IsContainsShapesEffect(int effectIndex) {
        synchronized (this.mLockNative) {
        	return nativeIsContainsShapesEffect(mNativePointer, effectIndex);
        }
    }

    public boolean isIntersectSelection() {
        synchronized (mLockNative) {
          return nativeIsIntersectSelection(mNativePointer);
        }
    }

  	public int GetGradationIndex() {
        synchronized (this.mLockNative) {
        	return nativeGetGradationIndex(mNativePointer);
        }
    }

  	public int GetGradientGroupCount() {
        synchronized (this.mLockNative) {
        	return nativeGetGradientGroupCount(mNativePointer);
        }
    }
  	
  	public boolean drawShapeOnBitmap(Bitmap bmp, int width, int height) {
        synchronized (this.mLockNative) {
        	return nativeDrawShapeOnBitmap(mNativePointer, bmp, width, height);
        }
    }

  	public boolean GetFormulasVisible() {
        synchronized (this.mLockNative) {
        	return nativeGetFormulasVisible(mNativePointer);
        }
    }
  	
	public boolean IsEmptyBrush() {
        synchronized (this.mLockNative) {
        	return nativeIsEmptyBrush(mNativePointer);
        }
    }
	
	public boolean ObjectEditEnable() {
        synchronized (this.mLockNative) {
        	return nativeObjectEditEnable(mNativePointer);
        }
    }

 	public int CheckArrow() {
        synchronized (this.mLockNative) {
        	return nativeCheckArrow(mNativePointer);
        }
    }
 	
 	public boolean ArrowEnabled() {
        synchronized (this.mLockNative) {
        	return nativeArrowEnabled(mNativePointer);
        }
    }
 	
 	public void printCancel() {
        synchronized (this.mLockNative) {
        	nativePrintCancel(mNativePointer);
        }
    }
    
 	/**
 	 * Each popup method in this group returns quietly while no view is set and otherwise forwards
 	 * its arguments unchanged to the current view.
 	 */
 	public void showComboBoxWnd(int x, int y, int width, int height, int direction) {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.ShowComboBoxWnd( x, y, width, height, direction );
	}

	public void hideComboBoxWnd() {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.HideComboBoxWnd();
	}
	
	public void setComboBoxStringItem() {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.SetComboBoxStringItem();
	}

	public void showDVList(int isSelListBox, int state, int x, int y) {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.showDVList(isSelListBox, state, x, y);
	}

	public void SetSubText( String szTitle, String szOption, int nType, int nIndex, int nNumSet, int nHeight ) {
		if ( mCurrentView == null ){
			return;
		}
		
		mCurrentView.SetSubText(szTitle, szOption, nType, nIndex, nNumSet, nHeight);
	}
	
	public void showToolTipWnd(String text, int x, int y) {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.showToolTipWnd(text, x, y);
	}

	public void hideToolTipWnd() {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.hideToolTipWnd();
	}

	public void showSTSumList(int left, int top, int width, int height) {
		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.showSTSumList(left, top, width, height);

	}

    public void setComboBoxSelected(int index) {
        if ( mCurrentView == null){
            return;
        }

        mCurrentView.SetComboBoxSelected(index);
    }
    
 	public void showMiniWndType(boolean atStylus) {
		if( mCurrentView == null ) {
			return;
		}
		mCurrentView.showMiniWndType(atStylus);
	}
 	
 	public interface DocModifiedListener{
 		public void onDocModified();
 	}

 	private DocModifiedListener mOnNotifyDocModifiedListener;
 	
 	public void setOnNotifyDocModifiedListener(DocModifiedListener listener) {
		mOnNotifyDocModifiedListener = listener;
	}
 	
 	/**
 	 * Tells the registered listener that the document changed. It is a no-op when none is set.
 	 */
 	public void notifyDocModified(){
 		if(mOnNotifyDocModifiedListener != null)
 			mOnNotifyDocModifiedListener.onDocModified();
 	}
 	
 	/**
 	 * Has no null check, unlike its neighbours, so it needs setCurrentView to have been called
 	 * first.
 	 */
 	public void setCursor(int type) {
 		mCurrentView.setCursor(type);
 	}
 	
 	public void showParamTooltip(boolean show, String text) {
 		if( mCurrentView == null ) {
			return;
		}

		mCurrentView.showParamTooltip(show, text);
 	}
 	
 	public interface NotifyPrintListener{
 		public void onPrintPage(int page);
 	}

 	private NotifyPrintListener mOoNotifyPrintListener;
 	
 	public void setOnNotifyPrintListener(NotifyPrintListener listener) {
 		mOoNotifyPrintListener = listener;
 	}

 	/**
 	 * Passes the page number straight to the print listener when one is set.
 	 */
 	public void notifySVGPrintPage(int page) {
 		if(mOoNotifyPrintListener != null)
 			mOoNotifyPrintListener.onPrintPage(page);
 	}
 	
 	public boolean onDrawWordshopStyle(Bitmap bmp, int width, int height, int styleType) {
        synchronized (this.mLockNative) {
        	return nativeOnDrawWordshopStyle(mNativePointer, bmp, width, height, styleType);
        }
    }
 	
	public boolean IsToggleGridUpdate(int hitCell) {
        synchronized (this.mLockNative) {
        	return nativeIsToggleGridUpdate(mNativePointer, hitCell);
        }
    }
	
	public void ActionHistoryAddAction(int actionid) {
        synchronized (this.mLockNative) {
        	nativeActionHistoryAddAction(mNativePointer, actionid);
        }
    }
	
	/**
	 * Creates a new downloader for each call and returns its result directly. It runs on the
	 * calling thread and holds no lock.
	 */
	public boolean downloadInternetFile(String source, String dest){
        HclUrlDownloader downloader = new HclUrlDownloader();
        return downloader.download(source, dest);
    }
	
	/**
	 * Callbacks that let the engine side query and change auto-save state, file paths and save
	 * messages. The object is only stored here and handed out through getAutoSaveListener.
	 */
	public interface AutoSaveListener{
 		public void setFilePath(String path);
 		public void setAutoSaveEnabled(boolean enabled);
 		public void setSaveOnExit(boolean save);
 		public boolean isAutoSaveEnabled();
 		public boolean isSaveSupported(String path);
 		public void showSaveError(String errorPath);
 		public boolean isSaveRequired();
 		public String getFilePath();
 		public boolean isFileInUse(String path);
 		public String getDocumentPath();
 		public void removeAutoSaveFile(String path);
 		public void setSaving(boolean saving);
 		public void setShowMessage(boolean showMessage);
 		public void setAutoSavePath(String path);
 	}

 	private AutoSaveListener mAutoSaveListener;
 	
 	public void setAutoSaveListener(AutoSaveListener listener) {
 		mAutoSaveListener = listener;
 	}
 	
 	public AutoSaveListener getAutoSaveListener() {
		return mAutoSaveListener;
	}
 	
 	public boolean RefreshLocaleInfo() {
        synchronized (this.mLockNative) {
        	return nativeRefreshLocaleInfo(mNativePointer);
        }
    }
 	
 	/**
 	 * This call and the segment, connection and crop queries below reach the engine without taking
 	 * mLockNative.
 	 */
 	public void SetMagnifyScaleFactor(float scaleFactor) {
    	nativeSetMagnifyScaleFactor(mNativePointer, scaleFactor);
    }
 	
 	public boolean isSegmentEditEnabled(){
 		return nativeIsSegmentEditEnabled(mNativePointer);
 	}
 	
 	public int getSegmentPointType(){
 		return nativeGetSegmentPointType(mNativePointer);
 	}
 	
 	public boolean isSegmentLineActEnabled(int index){
 		return nativeIsSegmentLineActEnabled(mNativePointer, index);
 	}
 	
 	public boolean isSegmentPathActEnabled(int index){
 		return nativeIsSegmentPathActEnabled(mNativePointer, index);
 	}
 	
 	public boolean isResetConnectionIsEnabled(){
 		return nativeIsResetConnectionIsEnabled(mNativePointer);
 	}
 	
 	public boolean isOneConnectionSelected(){
 		return nativeIsOneConnectionSelected(mNativePointer);
 	}
 	
 	public boolean isCurrentConnectionStyle(int index){
 		return nativeIsCurrentConnectionStyle(mNativePointer, index);
 	}
 	
 	public boolean isCropEditorMode(){
 		return nativeIsCropEditorMode(mNativePointer);
 	}
 	
 	public boolean isCropPossibleImage(){
 		return nativeIsCropPossibleImage(mNativePointer);
 	}
 	
 	/**
 	 * 파일 앞부분이 NASCA DRM 헤더로 시작하는지 확인한다.
 	 */
 	public boolean checkNASKADRMFile(String path){
 		// Returns false for a null or empty path before any file access.
 		if ( null == path ) return false;
 		if ( path.isEmpty() ) return false;

 		String szNASCADRM = new String("<## NASCA DRM FILE");

 		// The buffer is exactly as long as the marker, so only the first characters of the file
 		// are read and compared.
 		char[] header = new char[szNASCADRM.length()];
 		try
 		{
 			// FileReader decodes with the platform default charset. Any failure to open or read is
 			// swallowed, which leaves unread slots in the buffer as NUL characters.
 			BufferedReader br = new BufferedReader( new FileReader(path) );
 			// A single read may fill fewer slots than asked for. The unfilled slots stay NUL, so a
 			// short file never matches.
 			br.read( header, 0, szNASCADRM.length() );
 			br.close();
 		} catch ( Exception e ) {}

 		String szRead = new String( header );
 		// compareTo returns 0 only when every character matches the marker exactly, including
 		// case.
 		if ( 0 == szNASCADRM.compareTo( szRead)){
 			return true;
 		}
 		return false;
 	}

 	public int getWordshopShapeIndex() {
		synchronized (mLockNative) {
			return nativeGetWordshopShapeIndex(mNativePointer);
		}
	}

	/**
	 * Public so that other classes can synchronize on the same monitor before touching the engine
	 * through this object.
	 */
	public Object mLockNative = new Object();

	/**
	 * init and fini are instance methods. Every other native method is static and receives the
	 * engine handle as its first argument.
	 */
	private native long init();
	private native int fini(long hancell);
	private static native void nativeSetMetaKeyState(long hancell, boolean isCtrlKeyPressed, boolean isLeftMetaKeyPressed, boolean isRightMetaKeyPressed, boolean isAltPressed, boolean isShiftPressed, boolean bCapsLock);
	private static native long nativeCreateAction(long hancell, int id);
	private static native boolean nativeExecuteAction(long hancell, long id, long createControl);
	private static native boolean nativeExecuteFrameGroupUIAction(long hancell, int groupIndex, int objectId, int commandid);
	private static native boolean nativeExecuteActionWithId(long hancell, int id);
	private static native boolean nativeIsActionEnabled(long hancell, int id);
	private static native void nativeReleaseAction(long m_hancell, long action);
	private static native void nativeInitialize( long hancell, float pixelDensity );
    private static native void nativeActivate(long hancell);
    private static native void nativeSetDefaultFont( long handle, String fontName );
    private static native long nativeGetActionManager(long hancell);
    private static native void nativeDoSSUpdate(long hancell);
    private static native Object nativeGetProperty(long hancell, int id);
    private static native boolean nativeSetProperty(long hancell, int id, Object value);
	private static native HclFontFace[] nativeGetFontFaces(long hancell);
	private static native boolean nativeGetGridLinesVisible(long hancell);
	private static native void nativeSetRunningPickRangeDialog(long hancell, boolean RunningPickRange);
	private static native boolean nativeOnDrawGlowItem(long hancell, Object bmp, int width, int height, int pos);
	private static native int nativeGetShapeStyleTileImage(long hancell, Object bmp, int cx, int cy, int styleIndex, float scale);
	private static native int nativeGetShapeGlowTileImage(long hancell, Object bmp, int cx, int cy, int effectIndex, float scale);
	private static native boolean nativeGetShapeDuotoneImage(long hancell, Object bmp, int cx, int cy, int duotoneIndex);
	private static native boolean nativeGetPresetGradientSet(long hancell, int presetIndex, long pGradientSet);
	private static native int nativeGetColorPaletteRowCount(long hancell);
	private static native int nativeGetColorPaletteColCount(long hancell);
	private static native long nativeGetColorPaletteRenderColor(long hancell, int row, int col);
	private static native long nativeGetRenderColor(long hancell, long colorPtr);
	private static native boolean nativeGetColorParameterSet(long hancell, int paramIndex, int csIndex, long pColorParamSet);
	private static native boolean nativeOnDrawGradientItem(long hancell, Object bmp, int width, int height, int range, int pos);
	private static native boolean nativeGetEngineShapesColorSet(long hancell, int shape_color_index, long p_color_set);
	private static native int nativeGetEngineShapesColorToRGB(long hancell, int shape_color_index);
	private static native boolean nativeChangeARGBToColorSet(long hancell, int argb, long p_color_set);
	private static native void nativeSetEnginePropertyColor(long hancell, int index, int colorIndex);
	private static native int nativeGetShapeStyleIndex(long hancell);
	private static native int nativeGetShapeEffectUIIndex(long hancell, int kind);
	private static native int nativeGetTextEffectUIIndex(long hancell, int kind);
	private static native int nativeGetPictureEffectUIIndex(long hancell, int kind);
	private static native int nativeGetShape3dRotateType(long hancell);
	private static native int[] nativeGetShape3dRotateIndex(long hancell);
	private static native int nativeGetShapeHatchTileImage(long hancell, Object bmp, int cx, int cy, int patternIndex);
	private static native boolean nativeIsSelectedSingleChart(long hancell);
	private static native boolean nativeGetChartQuickLayoutTileImage(long hancell, Object bmp, int width, int height, int layoutIndex, int x, int y);
	private static native boolean nativeGetChartSeriesChangeColorTileImage(long hancell, Object bmp, int width, int height, int index, int styleIndex);
	private static native boolean nativeGetChartStyleTileImage(long hancell, Object bmp, int width, int height, int styleIndex, int x, int y);
	private static native boolean nativeGetChartElementStatus(long hancell, int elementIndex);
	private static native int nativeGetChartIndex(long hancell, int groupIndex);
	private static native int[] nativeGetChartFormIndexes(long hancell);
	private static native boolean nativeSelectChartForm(long hancell, int index);
	private static native int nativeGetSelectedChartForm(long hancell);
	private static native boolean nativeIsChartSwitchDataEnable(long hancell);
	private static native boolean nativeIsChartAxisEnable(long hancell);
	private static native boolean nativeIsChartDataLabelEnable(long hancell);
	private static native boolean nativeIsEnableChartBrush(long hancell);
	private static native boolean nativeCheckFlagEnabled(long hancell, int flagType, int index);
	private static native boolean nativeIsContainsShapesEffect(long hancell, int effectIndex);
	private static native boolean nativeIsIntersectSelection(long hancell);
	private static native int nativeGetGradationIndex(long hancell);
	private static native int nativeGetGradientGroupCount(long hancell);
	private static native boolean nativeDrawShapeOnBitmap(long hancell, Object bmp, int x, int y);
	private static native boolean nativeGetFormulasVisible(long hancell);
	private static native boolean nativeIsEmptyBrush(long hancell);
	private static native boolean nativeObjectEditEnable(long hancell);
	private static native int nativeCheckArrow(long hancell);
	private static native boolean nativeArrowEnabled(long hancell);
	private static native boolean nativeOnDrawWordshopStyle(long hancell, Object bmp, int width, int height, int styleType);
	private static native boolean nativeIsToggleGridUpdate(long hancell, int hitCell);
	private static native void nativeActionHistoryAddAction(long hancell, int actionid);
	private static native boolean nativeRefreshLocaleInfo(long hancell);
	private static native void nativeTestAddWordShop(long hancell);
	private static native void nativeSetMagnifyScaleFactor(long hancell, float scaleFactor);
	private static native boolean nativeIsSegmentEditEnabled(long hancell);
	private static native int nativeGetSegmentPointType(long hancell);
	private static native boolean nativeIsSegmentLineActEnabled(long hancell, int index);
	private static native boolean nativeIsSegmentPathActEnabled(long hancell, int index);
	private static native boolean nativeIsResetConnectionIsEnabled(long hancell);
	private static native boolean nativeIsOneConnectionSelected(long hancell);
	private static native boolean nativeIsCurrentConnectionStyle(long hancell, int index);
	private static native boolean nativeIsCropEditorMode(long hancell);
	private static native boolean nativeIsCropPossibleImage(long hancell);
	private static native boolean nativeOnDrawWsGradientItem(long hancell, Object bmp, int width, int height, int range, int pos);
	private static native void nativePrintCancel(long hancell);
	private static native int nativeGetWordshopShapeIndex(long hancell);

	/**
	 * Zero until the constructor stores the handle from init().
	 */
	private long mNativePointer = 0;
	private ActionListener mListener = null;
	private HclView mCurrentView = null;
	/**
	 * Viewer mode starts off, while the payment-user flag starts on. Both change only through
	 * their setters below and are read back through their getters.
	 */
	private boolean mCheckViewerMode = false;
	private boolean mCheckPaymentUser = true;

	 public void SetViewer( boolean isViewer )
	    {
	    	mCheckViewerMode = isViewer;
	    }
	    
	    public boolean IsViewer()
	    {
	    	return mCheckViewerMode;
	    }
	    
	    public void setPaymentUser( boolean paymentUser )
	    {
	    	mCheckPaymentUser = paymentUser;
	    }
	    
	    public boolean isPaymentUser()
	    {
	    	return mCheckPaymentUser;
	    }

}
