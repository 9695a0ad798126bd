package com.lordedor.office.hshow.editor.hshowlib;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ChangeFontDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HslDialog;
import com.lordedor.office.hshow.editor.hshowlib.view.FindReplaceView;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlidePresenterView;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Each long editor operation runs as an AsyncTask held in its own field. Both onPostExecute and
 * onCancelled reset the abort flag, end progressing and clear that field back to null.
 */
public class HShow extends LordedorActivity 
	implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost,
		HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	private HslApp mHslApp;
    private HslSlidePresenterView mHslSlidePresenterView;

	private DualDisplayManager mShowPresentation = null;

	private UpdateScheduler mUpdateViewMgr = null;

	/// AsyncTask
	private AsyncTask<?, ?, ?> mRunShowTask;
	private AsyncTask<?, ?, ?> mFreeDrawTask;
	private AsyncTask<?, ?, ?> mFindReplaceTask;
	private AsyncTask<?, ?, ?> mSetBackgroundTask;
	private AsyncTask<?, ?, ?> mImageActionTask;
	private AsyncTask<?, ?, ?> mRunActionTask;
	private AsyncTask<?, ?, ?> mFontReplaceTask;
	private Uri mDeleteVideoUri = null;
	
	private int mRunActionTaskRef = 0;
	//Progress
	ProgressBarDialog mHslProgressDialog;
	boolean mIsRunShowProgress = false;

	//////////////////////////////////////////////////////////////////////
	// CLASS : RunShowTask
	//////////////////////////////////////////////////////////////////////
	final class RunShowTask extends AsyncTask<Object, Object, Object> {
		
		protected RunShowTask() {
		}

		@Override
		protected final void onPreExecute() {
			startProgressing( 0 );			
			// The slide show load cannot be cancelled from the dialog. resetProgressState makes
			// the dialog cancelable again.
			progressDialogSetCancelable( false );
			progressDialogShow();
		};

		@Override
		protected final Object doInBackground(Object[] params) {
			if( mHslApp != null )
				mHslApp.setRunShowUpdateLoadPageAllView();
			return 1;
		}

		@Override
		protected final void onPostExecute(Object result) {
			resetProgressState();
			mRunShowTask = null;
			endProgressing( true, false, false, false );
			if( mShowPresentation != null )
			{
				// isSupportDual is called only on API level 17 (JELLY_BEAN_MR1) and above.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
					mShowPresentation.activity.isSupportDual();
				}
			}
			// The presenter controller starts only after progressing has ended and the dialog has
			// been dismissed.
			if( mHslSlidePresenterView != null )
			{
				if( mHslSlidePresenterView.controller != null )
					mHslSlidePresenterView.controller.start();
			}
			if( getRunShowView() != null )
				getRunShowView().endProgressing();
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncRunShowTask::onCanceled");
			resetProgressState();
			endProgressing( true, false, false, false );
			if( getRunShowView() != null )
				getRunShowView().endProgressing();

			mRunShowTask = null;
		}
		
		private void resetProgressState() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
			// The flag is set on both normal completion and cancellation.
			mIsRunShowProgress = true;
		}
	}
	//////////////////////////////////////////////////////////////////////
	// CLASS : FreeDrawTask
	//////////////////////////////////////////////////////////////////////
	final class FreeDrawTask extends AsyncTask<Object, Object, Object> {
		
		HslAction action = null;
		
		protected FreeDrawTask() {
		}

		@Override
		protected final void onPreExecute() {
			startProgressing(32971);
			// The Handler is created on the UI thread, so this runs there after 1000 ms. The
			// dialog appears only if progressing is still active by then, so short operations
			// never show it.
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if(!isProgressing()) return;
					progressDialogSetCancelable(false);
					progressDialogShow();
				}
			}, 1000);
			action = createAction(32971);
			if( action == null )
				return;
		};

		@Override
		protected final Object doInBackground(Object[] params) {
			// createAction may have returned null in onPreExecute. In that case nothing runs and
			// the result is 0.
			if( action == null )
				return 0;
			
			boolean bResult = false;
			
			// All per-page runs happen between one beginUndoRecord/endUndoRecord pair.
			// endUndoRecord must be reached even when a page run fails.
			beginUndoRecord();
			for( int i = 0; i < getFreeDrawPageCount(); i++ ) {
				int page = getFreeDrawPageIndex( i );
				int nShapeCount = getFreeDrawShapeCount( page );
				if( page >= 0 && nShapeCount > 0 ) {
					HncParameterSet ps = new HncParameterSet(action.getSetId());
					HncParameterArray pa = new HncParameterArray(1);
					ps.setUInt(28672, 8, page);
					for( int j = 0; j < nShapeCount; j++ ) {
						int id = getFreeDrawShapeID( page, j );
						pa.setUInt(j, 8, id);
					}
					ps.setItemArray(28673, pa);
					
					// The result is OR-ed across pages, so one successful page makes the whole run
					// count as a success. Pages with a negative index or no shapes are skipped.
					bResult |= action.runWithUpdatesPaused(ps);
				}
			}
			endUndoRecord();
			
			action.release();
			int nRes = bResult ? 1 : 0;
			
			if( mHslApp != null ) {
				// The task still reports a change when pending free-draw shapes or redo entries
				// existed. Both lists are then cleared so they are not applied again.
				if( mHslApp.getFreeDrawShapesCount() != 0 ||
						mHslApp.getFreeDrawShapesRedoCount() != 0 )
					nRes = 1;
				
				mHslApp.resetFreeDrawShapes();
				mHslApp.resetFreeDrawShapesRedo();
			}
			
			return nRes;
		}

		@Override
		protected final void onPostExecute(Object result) {
			// doInBackground always returns a boxed int, so this cast holds.
			Integer nResult = (Integer) result;
			resetFreeDrawUi();
			if(nResult == 1) {
				resetFreeDrawData();
				setProgressingUpdateView( 1024 );
			}
			mFreeDrawTask = null;
			endProgressing( true, false, false, false );
			if(nResult == 1 && mHslApp != null) {
				mHslApp.rePaint();
				mHslApp.renderSelectThumbnail();
			}
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncFreeDrawTask::onCanceled");
			resetFreeDrawUi();
			endProgressing( true, false, false, false );
			mFreeDrawTask = null;
		}
		
		private void resetFreeDrawUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : ExecuteActionTask
	//////////////////////////////////////////////////////////////////////
	final class ExecuteActionTask extends AsyncTask<Object, Object, Object> {
		
		int actionId;
		HncParameterSet params;
		
		protected ExecuteActionTask(int actionId, HncParameterSet params) {
			this.actionId = actionId;
			this.params = params;
		}

		@Override
		protected final void onPreExecute() {

			// mRunActionTaskRef counts ExecuteActionTasks in flight, and only the first one starts
			// progressing. The counter is only touched on the UI thread (onPreExecute,
			// onPostExecute, onCancelled), so it needs no locking.
			if (mRunActionTaskRef == 0) {
				startProgressing(actionId);
			}
			mRunActionTaskRef ++;

			// The two ids 32937 and 32938 wait 3000 ms before showing the dialog, while every
			// other id waits 1000 ms.
			if(32937 == actionId
				|| 32938 == actionId)
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						if(!isProgressing()) return;
						progressDialogSetCancelable(false);
						progressDialogShow();
					}
				}, 3000);
			}
			else
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						if(!isProgressing()) return;
						progressDialogSetCancelable(false);
						progressDialogShow();
					}
				}, 1000);
			}
		}

		 private Integer runAction() {
			int nRes = 0;
			// With null params no action is created and the result is 0.
			if( params != null ) {
				
				// wait until the app exists and is no longer drawing
				while( mHslApp == null || mHslApp.isDrawEdit() ) {
				}
				// Creating, running and releasing the action all happen under HslApp.mLock, so
				// this work is serialized with any other code that holds that lock.
				synchronized( HslApp.mLock ) {
					HslAction action = createAction(actionId);
					
					action.isDefault(new HncParameterSet(action.getSetId()));

					// An IllegalStateException from the run is only logged and leaves the result
					// at 0. The finally block releases the action on every path.
					try {
						if(action.runWithUpdatesPaused( params )) nRes = 1;
					}
					catch(IllegalStateException e) {
						e.printStackTrace();
					}
					finally {
						action.release();
					}
				}
			}
			return nRes;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return runAction();
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer nResult = (Integer) result;
			resetRunActionUi();
			// resetRunActionUi has already decremented the counter, so any value above zero means
			// another action task is still running. Only the last task to finish updates the view,
			// handles the dialog and ends progressing.
			if(mRunActionTaskRef > 0) {
				return;
			}
			if(nResult == 1) {
				setProgressingUpdateView( 1024 );
			}
			// For 32937 and 32938 the dialog is left up and only made cancelable again, through a
			// posted runnable. For every other id it is dismissed.
			if (actionId == 32937
				|| actionId == 32938)
			{
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						progressDialogSetCancelable(true);
					}
				});
			}
			else
			{
				if( mHslProgressDialog != null ) {
					if( mHslProgressDialog.isShowing() )
						mHslProgressDialog.dismiss();

					mHslProgressDialog.setCancelable(true);
				}
			}
			endProgressing( true, false, false, false );
			mRunActionTask = null;

			if (actionId == 32937
					|| actionId == 32966
					|| actionId == 32934
					|| actionId == 32935) {
				mUpdateViewMgr.scheduleUpdate();
			}
			// After action 33376, a pending video URI is deleted through the content resolver and
			// cleared, and keep-insert mode is turned off.
			if ( actionId == 33376)
			{
				if(mDeleteVideoUri != null)
				{
					getContentResolver().delete(mDeleteVideoUri, null, null);
					mDeleteVideoUri = null;
				}
				FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
			}
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncExecuteActionTask::onCanceled");
			resetRunActionUi();
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
			endProgressing( true, false, false, false );
			mRunActionTask = null;
		}

		private void resetRunActionUi() {
			setRunningAbort(false);
			mRunActionTaskRef -- ;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : FontReplaceTask
	//////////////////////////////////////////////////////////////////////
	final class FontReplaceTask extends AsyncTask<Object, Object, Object> {
		
		int actionId;
		HncParameterSet params;
		ChangeFontDlg dialog = null;

		protected FontReplaceTask(int actionId, HncParameterSet params, ChangeFontDlg dialog) {
			this.actionId = actionId;
			this.params = params;
			this.dialog = dialog;
		}

		@Override
		protected final void onPreExecute() {
			startProgressing();
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if(!isProgressing()) return;
					progressDialogSetCancelable(false);
					progressDialogShow();
				}
			}, 1000);
		};

		@Override
		protected final Object doInBackground(Object[] params) {
			
			int nRes = 0;
			if( this.params != null ) {
				HslAction action = createAction(actionId);
				
				if(action.runWithUpdatesPaused( this.params )) nRes = 1;

				action.release();
			}
			return nRes;
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer nResult = (Integer) result;
			resetFontUi();
			if( dialog != null ) {
				if( nResult == 1) {
					dialog.setCurrentFontList();
					
					Combo font = dialog.GetCurrentFontListCombo();
					if( font != null ) {
						String oldFaceName = params.getString(16384);
						String newFaceName = params.getString(16385);
						
						// The new face name is selected when the combo lists it. Otherwise the
						// selection falls back to the old face name.
						if( font.hasItem(newFaceName) )
							font.setSelectedByCaption(newFaceName);
						else
							font.setSelectedByCaption(oldFaceName);
					}
				}
				// The button state is refreshed whether or not the replacement succeeded.
				dialog.changeButtonStateChange();
			}
			
			setProgressingUpdateView( 263168 );

			mFontReplaceTask = null;
			endProgressing( true, false, false, false );
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncFontReplaceTask::onCanceled");
			resetFontUi();
			endProgressing( true, false, false, false );
			mFontReplaceTask = null;
		}
		
		private void resetFontUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				if( mHslProgressDialog.isShowing() )
					mHslProgressDialog.dismiss();

				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : SetBackgroundTask
	//////////////////////////////////////////////////////////////////////
	final class SetBackgroundTask extends AsyncTask<Object, Object, Object> {
	
		int actionId;
	
		protected SetBackgroundTask(int actionId) {
			this.actionId = actionId;
		}
	
		@Override
		protected final void onPreExecute() {
			startProgressing();
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if(!isProgressing()) return;
					progressDialogSetCancelable(false);
					progressDialogShow();
				}
			}, 1000);
		};
	
		@Override
		protected final Object doInBackground(Object[] params) {
			// The action runs through the frame activity. A missing engine or activity gives 0,
			// and the result is not used in onPostExecute.
			if( FrameEngine.getInstance() != null ) {
				HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
				if( activity != null )
					if( activity.ExecuteFrameGroupUIAction(34071, 0, actionId) )
						return 1;
			}
			return 0;
		}
	
		@Override
		protected final void onPostExecute(Object result) {
			resetBackgroundUi();
			
			mSetBackgroundTask = null;
			endProgressing( true, false, false, false );
		}
	
		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncSetBackgroundTask::onCanceled");
			resetBackgroundUi();
			endProgressing( true, false, false, false );
			mSetBackgroundTask = null;
		}
		
		private void resetBackgroundUi() {
			setRunningAbort(false);
			// Cancelable is restored only when the dialog was showing at this point.
			if( mHslProgressDialog != null && mHslProgressDialog.isShowing() ) {
				mHslProgressDialog.dismiss();
				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : FindReplaceTask
	//////////////////////////////////////////////////////////////////////
	final class FindReplaceTask extends AsyncTask<Object, Object, Object> {
	
		int actionId;
		HncParameterSet params;
		HslDialog dialog = null;
		FindReplaceView view;
		
		protected FindReplaceTask(HslDialog dialog, int actionId, HncParameterSet params) {
			this.dialog = dialog;
			this.actionId = actionId;
			this.params = params;
		}
		
		protected FindReplaceTask(FindReplaceView view, int actionId, HncParameterSet params) {
			this.view = view;
			this.actionId = actionId;
			this.params = params;
		}	
	
		@Override
		protected final void onPreExecute() {
			startProgressing(actionId);
			progressDialogSetCancelable(false);
			progressDialogShow();

			// Each constructor sets either dialog or view, and dialog wins if both are set.
			if( dialog != null )
				dialog.runActionEvent();
			else if( view != null)
				view.setReplaceEnabled(true);
		};
	
		@Override
		protected final Object doInBackground(Object[] params) {
			
			int nRes = 0;
			if( this.params != null ) {
				HslAction action = createAction(actionId);
				
				if(action.runWithUpdatesPaused( this.params )) nRes = 1;

				action.release();
			}
			return nRes;
		}
	
		@Override
		protected final void onPostExecute(Object result) {
			Integer nResult = (Integer) result;
			resetFindReplaceUi();
			
			boolean bAllReplace = false;
			
			// Replace-all (32933) re-renders every thumbnail. Both replace-all and a failed run
			// pass true as the second argument to endProgressing.
			if( actionId == 32933 ) {
				renderAllThumbnail();
				bAllReplace = true;
			}
			
			if( nResult == 0 ) {
				if( mHslApp != null )
					mHslApp.exitTextEdit();
				bAllReplace = true;
			}
			
			endProgressing( true, bAllReplace, false, false );
			
			if( dialog != null )
				dialog.endActionEvent();
			else if( view != null)
				view.setReplaceEnabled(false);
			mFindReplaceTask = null;
		}
	
		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncFindReplaceTask::onCanceled");
			resetFindReplaceUi();
			endProgressing( true, false, false, false );
			mFindReplaceTask = null;
		}
		
		private void resetFindReplaceUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				// The dialog is dismissed without checking isShowing, unlike the other tasks.
				mHslProgressDialog.dismiss();
				mHslProgressDialog.setCancelable(true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// CLASS : ImageActionTask
	//////////////////////////////////////////////////////////////////////
	final class ImageActionTask extends AsyncTask<Object, Object, Object> {
		
		int actionId;
		HncParameterSet params;
		
		String sourcePath;
		String convertedPath = null;
		
		boolean imageRotated = false;
		
		protected ImageActionTask(int actionId, HncParameterSet params, String sourcePath) {
			this.actionId = actionId;
			this.params = params;
			this.sourcePath = sourcePath;
		}

		@Override
		protected final void onPreExecute() {
			startProgressing();
			progressDialogSetCancelable(false);
			progressDialogShow();
		};

		private Integer runImageAction() {
			int nRes = 0;
			if( params != null ) {

				// Only for action 45518 with flag 28675 == 1 and exactly one file: if the file's
				// EXIF orientation asks for rotation, the image is rotated before the action runs.
				if( actionId == 45518 ) {
					HncParameterSet ps = params.getItemSet(28672);
					
					if( ps != null &&
						ps.getUInt(28675) == 1) {
						
						HncParameterArray pa = ps.getItemArray(28672);
						if( pa != null && HncParameterArray.nativeGetCount(pa.nativeHandle) == 1 ) {
							String srcFile = pa.getString(0);
							if( srcFile != null && !srcFile.isEmpty() ) {
								ExifInterface exif = null;
								
								try {
									exif = new ExifInterface(srcFile);
								} catch (IOException e) {
									Log.e("HSHOW - AsyncImageActionTask", "cannot read exif", e);
								}
								
								if( exif != null ) {
									int nRotation	= 0;
									int nOrientation= exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
									
									// Only the plain 90, 180 and 270 orientations rotate. A
									// missing tag (-1), normal, flipped or transposed orientations
									// all leave nRotation at 0, and the file is used unchanged.
									switch (nOrientation) { 
									case ExifInterface.ORIENTATION_ROTATE_90:
										nRotation = 90; 
										break;
									case ExifInterface.ORIENTATION_ROTATE_180:
										nRotation = 180;
										break;
									case ExifInterface.ORIENTATION_ROTATE_270: 
										nRotation = 270; 
										break; 
									default:
										nRotation = 0;
										break;
									}
									
									if( nRotation != 0 ) {
										Bitmap imageBitmap = BitmapFactory.decodeFile(srcFile);
										if( imageBitmap != null ) {
											// This is the text after the last dot, e.g.
											// "/sdcard/a/b.JPG" gives "JPG". With no dot,
											// lastIndexOf returns -1 and the whole path becomes
											// the extension.
											String sourceExt = srcFile.substring(srcFile.lastIndexOf('.') + 1);
											String destFile = "";
											
											// With no sourcePath, the result goes to a new temp
											// file named with the current milliseconds. If the
											// document temp path is null or empty, external
											// storage is used instead. Otherwise srcFile is
											// overwritten in place.
											if( sourcePath == null || sourcePath.isEmpty() ) {
												
												destFile = mHslApp.getDocumentTempPath();
												if(destFile == null || destFile.isEmpty()) {
													Log.d("HShow", "DocumentTempPath is Null");
													destFile = Environment.getExternalStorageDirectory() + "/";
												}
												
												destFile += "\tempImage_" + System.currentTimeMillis() + "." + sourceExt;
												
											}
											else {
												destFile = srcFile;
											}

											Matrix matrix = new Matrix();    
											// The rotation pivots on the bitmap centre, e.g. 90
											// degrees on a 400x300 image pivots at (200, 150).
											// createBitmap then returns a 300x400 bitmap, with
											// filtering on.
											matrix.setRotate(nRotation, ((float)imageBitmap.getWidth() / 2), ((float)imageBitmap.getHeight() / 2) );
											
											Bitmap rotateImageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
											imageBitmap.recycle();
											
											OutputStream output = null;
											
											try {
												output = new FileOutputStream(destFile);
											} catch (FileNotFoundException e) {
												e.printStackTrace();
											}
											
											if( output != null ) {
												
												// A case-insensitive "png" extension keeps PNG.
												// Everything else is written as JPEG at quality 100.
												if( sourceExt.equalsIgnoreCase("png") )
													rotateImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
												else
													rotateImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

												try {
													output.close();
												} catch (IOException e) {
													e.printStackTrace();
												}
												
												rotateImageBitmap.recycle();
												
												// Only when a new file was written are the
												// parameters pointed at it. convertedPath is set so
												// onPostExecute can delete that file afterwards.
												if( destFile != srcFile) {
													convertedPath = destFile;
													pa.setString(0, convertedPath);
													ps.setItemArray(28672, pa);
													params.setItemSet(28672, ps);
												}
											}
										}
									}
								}
							}
						}
					}
				}				
				
				HslAction action = createAction(actionId);
				
				if(action.runWithUpdatesPaused( params )) nRes = 1;
				action.release();
			}
			return nRes;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return runImageAction();
		}

		@Override
		protected final void onPostExecute(Object result) {
			resetImageUi();
			
			// Both the caller's sourcePath file and any rotated copy are deleted once the action
			// has run.
			if( sourcePath != null && !sourcePath.isEmpty() )
			{
				File old = new File(sourcePath);
				if (old.exists()) old.delete();
			}
			if (convertedPath != null && !convertedPath.isEmpty())
			{
				File old = new File(convertedPath);
				if (old.exists()) old.delete();
			}

			HslUpdateView( 1026 );

			// For 45502 the frame tab is refreshed only when the nested set 40962 contains item
			// 40966.
			if (actionId == 45502 && params.itemExists(40962))
			{
				HncParameterSet autoRedit = params.getItemSet(40962);
				if (autoRedit != null && autoRedit.itemExists(40966))
				{
					updateFrameTab(false);
				}
			}
			
			mImageActionTask = null;
			endProgressing( true, false, false, false );
		}

		@Override
		protected final void onCancelled() {
			Log.d("HShow", "AsyncImageActionTask::onCanceled");
			resetImageUi();
			endProgressing( true, false, false, false );
			mImageActionTask = null;
		}

		private void resetImageUi() {
			setRunningAbort(false);
			if( mHslProgressDialog != null ) {
				mHslProgressDialog.dismiss();
				mHslProgressDialog.setCancelable(true);
			}
		}
	}
}
