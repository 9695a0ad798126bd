package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hcell.widget.HclBackgroundLayout;
import com.lordedor.office.hcell.widget.HclPopupWindow;
import java.util.Locale;

public class HclView extends FrameLayout implements InputConnection
{
	private boolean mIsRButtonDown;
	public HclApp mHclApp = null;
	public HclDoc mHclDoc = null;
	public HclViewLayout mHclLayout = null;
	public Context mContext = null;
	public long mViewAdaptor = 0L;
	public boolean mIsFileOpened = false;
	public boolean mIsAbleDrawForOpenning = false;
	public boolean mLayoutRTL = false;
	public int mRecognizeMode = 0;
	private HclViewListener mListener = null;
	private InputSource mInputSource = null;
	private Handler mHandler = null;
	private boolean mIsStartEditByKeyboard = false;
	private int mInputType = 0;
	private long mEventTime = 0L;
	private boolean mIsRunningPickRangeDialog = false;
	private boolean mCtrlOn = false;
	private boolean mShiftOn = false;
	private OnKeyboardInputListener mOnKeyboardInputListener = null;
	private String mPrivateImeOptions = "disableEmoticonInput=true";
	public HclPopupWindow mPopupList = null;
	private InputMethodManager mImm = null;

	final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private HclView mView;

		GestureListener( HclView view ) {
			mView = view;
		}

		@Override
		public final boolean onDown( MotionEvent event ) {
			// The result of onDown is passed straight back to the detector.
			return mView.onDown( event );
		}

		@Override
		public final boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
			// Returning false reports the fling as unconsumed.
			mView.doFling( velocityX, velocityY );
			return false;
		}

		@Override
		public final boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {
			mView.onScroll( e1, e2, distanceX, distanceY );
			return false;
		}
	}

	public static interface ContextMenuListener {
		public void onContextMenu( int posLeft, int posTop, int posRight, int posBottom, boolean bTouchEvent, boolean bRedrawCursor );
		public void onContextClosed();
	}

	/**
	 * This is the editor behind the InputConnection calls. A null source means no editor is
	 * active, and the view then falls back to defaults.
	 */
	public static interface InputSource {
		CharSequence getSelectedText2();

		CharSequence getTextAround(int offset, int length);

		boolean isEditing2();

		int getCursorOffset(int type);

		void clearSelection();

		void setEditing2(boolean isEdit);

		void beginBatchEdit2();

		CharSequence getAllText();

		boolean canDeleteRange(int beforeLength, int afterLength);

		void setSelection2(int beginOffset, int endOffset);

		boolean canPaste();

		void endBatchEdit2();

		boolean canUndo();

		boolean commitText2(CharSequence text, int newCursorPos);

		void closeInput();

		boolean isComposing();

		void finishComposing();

		boolean setComposingText2(CharSequence text);

		CharSequence getTextRange(int beginOffset, int endOffset);

		boolean deleteSurrounding(int before, int after);

		void moveCursor(int direction);

		boolean dispatchKeyAt(int keyCode, KeyEvent event);

		boolean onKeyEvent(KeyEvent event);

		void copy();

		void drawContent(Canvas canvas);

		void flush(boolean doEdit);
	}

	private boolean executeShapeKeyEvent( KeyEvent event, int keyCode ) {
		boolean bAltKey = event.isAltPressed();
		boolean bCtrlKey = event.isCtrlPressed();
		boolean bShiftKey = event.isShiftPressed();
		// Each arrow maps to one action only for an exact Alt/Ctrl/Shift combination. Any other
		// combination, such as Alt with Up, returns false.
		if ( keyCode == KeyEvent.KEYCODE_DPAD_UP &&
				!bAltKey && !bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xC101 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
				!bAltKey && !bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xC102 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				!bAltKey && !bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xC103 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
				!bAltKey && !bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xC104 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_UP &&
				!bAltKey && !bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC10D );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
				!bAltKey && !bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC10E );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				!bAltKey && !bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC10F );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
				!bAltKey && !bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC110 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				bAltKey && !bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xB1CB );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
				bAltKey && !bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xB1CC );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_UP &&
				!bAltKey && bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xB1A4 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
				!bAltKey && bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xB1A5 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				!bAltKey && bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xB1A6 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
				!bAltKey && bCtrlKey && !bShiftKey ) {
			return mHclApp.executeAction( 0xB1A7 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_UP &&
				!bAltKey && bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC109 );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
				!bAltKey && bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC10A );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				!bAltKey && bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC10B );
		}
		else if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
				!bAltKey && bCtrlKey && bShiftKey ) {
			return mHclApp.executeAction( 0xC10C );
		}
		else if ( keyCode == KeyEvent.KEYCODE_FORWARD_DEL || keyCode == KeyEvent.KEYCODE_DEL ) {
			// native delete key code
			nativeKeyDown( mViewAdaptor, 46 );
			return true;
		}
		return false;
	}

	public void flushInput() {
		if (mInputSource == null)
			return;

		mInputSource.flush(true);
	}

	@Override
	public boolean setComposingRegion( int beginOffset, int endColumn ) {
		// This returns the result of canDeleteRange. With no input source the request is reported
		// as accepted.
		return mInputSource != null
			? mInputSource.canDeleteRange( beginOffset,endColumn ) : true;
	}

	@Override
	public boolean setComposingText( CharSequence text, int newCursorPos ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		if (mInputSource == null)
			return false;

		// The first composing text starts a cell edit when editing is allowed, no range dialog is
		// running and mRecognizeMode is 0. The edit is started before the text is handed to the
		// source.
		if (mInputSource.isComposing() == false)
		{
			if (isAvailableCellEditing() == true && mIsRunningPickRangeDialog == false
					&& mRecognizeMode == 0)
			{
				mIsStartEditByKeyboard = true;
				startEdit(true, true, true);
				mInputSource.copy();
			}
		}

		return mInputSource.setComposingText2(text);
	}

	@Override
	public boolean setSelection( int beginOffset, int endOffset ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		if (mInputSource != null) {
			mInputSource.setSelection2( beginOffset, endOffset );
			return true;
		}

		return false;
	}


	public boolean onEscapePressed() {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		// Escape is consumed here only while a copy is active.
		if (isActivatedCopy() == true)
		{
			// native escape key code
			nativeKeyDown( mViewAdaptor, 27 );
			invalidateAll();
			return true;
		}

		return false;
	}

	@Override
	public boolean onKeyPreIme( int keyCode, KeyEvent event ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		int action = event.getAction();
		// Both down and up go to the shortcut handler and its result is returned as is, so super
		// only sees other actions. Up events are also needed here so setModifiers can clear its
		// flags.
		if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP)
			return doShortCutOnFrameSite(keyCode, event);

		return super.onKeyPreIme(keyCode, event);
	}

	public void onPasteInClipboardEx(ClipData clipData) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		final HspClipboardManager clipboardManager = HspClipboardManager.getInstance();
		final HclEditorCallback frameSite = getFrameSite();

		// The start and end calls bracket the whole paste, and the selection change is signalled
		// after it either way.
		clipboardManager.onClipboardExPasteStart(clipData);

		// Video clips skip action 0xD105 and insert the frame site's selected text. Other clips
		// use that text only when the action fails.
		if ( isVideoClipData(clipboardManager) == true) {
			if ( frameSite != null ) {
				CharSequence data = frameSite.getSelectedText();
				frameSite.insertText(data);
			}
		}	else {
			if ( mHclApp.executeAction( 0xD105 ) == false ) {
				if ( frameSite != null ) {
					CharSequence data = frameSite.getSelectedText();
					frameSite.insertText(data);
				}
			}
		}

		clipboardManager.onClipboardExPasteEnd();

		onChangeSelection();
	}

	private boolean isVideoClipData(HspClipboardManager clipboardManager) {
		// Only a URI clip is checked, and only its first item.
		if (clipboardManager.getClipTypes() != 2) // clip type that carries a uri
			return false;

		Uri uri = clipboardManager.getClipData().getItemAt(0).getUri();
		if (uri == null)
			return false;

		String path = null;
		String authority = uri.getAuthority();

		// A content URI with authority "media" is resolved to a file path through the DATA column.
		// Any other URI uses its own path.
		if ( uri.getScheme().equals(ContentResolver.SCHEME_CONTENT) &&
				authority.equals("media") ) {
			String[] proj = { MediaStore.Video.Media.DATA };
			Cursor cursor = mContext.getContentResolver().query( uri, proj, null, null, null );
			if (cursor == null)
				return false;

			cursor.moveToFirst();

			path = cursor.getString(cursor.getColumnIndex(proj[0]));

			cursor.close();
		} else {
			path = uri.getPath();
		}

		int idx;
		// The check requires idx > 0, so a dot at position 0 does not count as an extension. For
		// example, "/sdcard/a.mp4" gives "mp4", which is matched case-insensitively.
		if ((idx = path.lastIndexOf(".")) > 0) {
			String ext = path.substring(idx + 1, path.length()).toLowerCase();
			if ( ext.equalsIgnoreCase("avi")
					|| ext.equalsIgnoreCase("mpeg")
					|| ext.equalsIgnoreCase("mpg")
					|| ext.equalsIgnoreCase("mp4")
					|| ext.equalsIgnoreCase("m4v")
					|| ext.equalsIgnoreCase("asf")
					|| ext.equalsIgnoreCase("wmv")
					|| ext.equalsIgnoreCase("3gp")
					|| ext.equalsIgnoreCase("mkv")
					|| ext.equalsIgnoreCase("ts")
					|| ext.equalsIgnoreCase("webm") ) {
				return true;
			}
		}

		return false;
	}

	private boolean doShortCutOnFrameSite( int keyCode, KeyEvent event )
	{
		setModifiers( event );

		HspClipboardManager clipboardManager = HspClipboardManager.getInstance();

		// The clipboard key is handled before the document check, so it works even when no
		// document is attached.
		if ( clipboardManager != null && keyCode == clipboardManager.getClipboardKeyCode() ) {
			clipboardManager.showClipboardEx( this, this );
			return true;
		}

		if ( mHclDoc == null || mHclApp == null )
			return false;

		if ( mInputSource != null )	{
			// A mouse right button arrives as BACK from a mouse source
			if ( keyCode == KeyEvent.KEYCODE_BACK && event.getSource() == InputDevice.SOURCE_MOUSE ) {
				if( mInputSource.isComposing() ) {
					mInputSource.dispatchKeyAt(keyCode, event);
				}
				else
				{
					// The right-button state is recorded only when the source is not composing.
					// While composing, the key goes to the source instead.
					mIsRButtonDown = true;
					mHclLayout.getTabView().setRButtonDown();
				}
				return true;
			}

			if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
				// Escape while composing ends the current input
				if ( mInputSource.isComposing() == true && keyCode == KeyEvent.KEYCODE_ESCAPE) {
					// When the source can paste, the input is only closed. Otherwise composing is
					// finished and cell or edit mode is ended, in that order.
					if(mInputSource.canPaste() == false) {
						finishComposingText();
						if (isEditingInCell() == true)
							endEdit(false);
						else if (mHclDoc.isEditingMode() == true)
							mHclDoc.endEditMode(true, false);
						sendMessageUpdateCellInfo();
						flushInput();
					} else {
						mInputSource.closeInput();
					}
					return true;
				}
			}
		}

		// Escape releases an intersect selection
		if ( mHclApp.isIntersectSelection() ) {
			if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
				if ( keyCode == KeyEvent.KEYCODE_ESCAPE ) {
					// Escape is sent to the native side whatever the action returns, but the
					// action's result is what gets reported.
					boolean execResult = mHclApp.ExecuteFrameGroupUIAction(0xB1E5, 0, 0);
					nativeKeyDown( mViewAdaptor, 27 );
					sendMessageUpdateViewAll();
					return execResult;
				}
			}
		}

		// Escape releases a selected object
		if ( mHclDoc.isObjectSelected( -1, true ) ) {
			if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
				if ( keyCode == KeyEvent.KEYCODE_ESCAPE ) {
					nativeKeyDown( mViewAdaptor, 27 );
					invalidateAll();
					return true;
				}
			}
		}

		HclEditorCallback frameSite = getFrameSite();
		if ( frameSite == null )
			return false;

		// Shift+Space while composing is left to the IME
		if ( mInputSource != null && mInputSource.isComposing() == true &&
				(event.getMetaState() & KeyEvent.META_SHIFT_ON) == 1 && keyCode == KeyEvent.KEYCODE_SPACE ) {
			return false;
		}

		// The listener sees every key that reaches this point, whether or not the frame site
		// consumes it.
		if ( mOnKeyboardInputListener != null )
			mOnKeyboardInputListener.onKeyboardEvent(keyCode, event);

		if ( frameSite.onKeyEvent( keyCode, event ) )
			return true;

		return false;
	}

	private void setModifiers( KeyEvent event )
	{
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		int MetaState;

		MetaState = event.getMetaState();

		// Ctrl and Shift flags are set only on a down event. Any up event clears both, even when
		// the modifier key itself is still held.
		if( event.getAction() == KeyEvent.ACTION_DOWN ) {
			if( ( MetaState & 0x00001000 ) == 0x00001000 ) { // KeyEvent.META_CTRL_ON
				mCtrlOn = true;
			}

			if( ( MetaState & 0x00000001 ) == 0x00000001 ) { // KeyEvent.META_SHIFT_ON
				mShiftOn = true;
				return;
			}
		} else if( event.getAction() == KeyEvent.ACTION_UP ) {
			mCtrlOn = false;
			mShiftOn = false;
		}
	}

	public boolean isOnCtrl()
	{
		return mCtrlOn;
	}

	public boolean isOnShift()
	{
		return mShiftOn;
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());
		// Until a file is opened or drawing is allowed, keys get default handling.
		if (mIsFileOpened == false && mIsAbleDrawForOpenning == false )
			return super.onKeyDown( keyCode, event );

		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ) {
			if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL)
				return true;
		}

		if (this.mIsFileOpened == false) {
			return super.onKeyDown(keyCode, event);
		}
		if ( keyCode == 238 )
			return super.onKeyDown( keyCode, event );

		// A lone Shift press never reaches the popup or the input source.
		if ( keyCode == KeyEvent.KEYCODE_SHIFT_LEFT ||
				keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT )
			return super.onKeyDown( keyCode, event );

		// An open popup list gets the arrow and Enter keys first.
		if ( processKeyOnFunctionPopup( keyCode ) == true )
			return true;

		if ( mInputSource != null ) {
			// This runs before the key is dispatched, so editing may already have started when the
			// source sees the key. Its result decides whether an unhandled key falls through to
			// super.
			boolean isEditOnKey = startEditOnKeyEvent(event);
			if ( mInputSource.dispatchKeyAt(keyCode, event) == false ) {
				if ( executeKeyEvent( event ) == true )
					return true;
				if (isEditOnKey) {
					return super.onKeyDown(keyCode, event);
				}
			}

			// Whenever an input source exists, the key counts as consumed, except in the
			// fall-through case above.
			return true;
		}

		return super.onKeyDown( keyCode, event );
	}

	@Override
	public boolean dispatchKeyEvent( KeyEvent event ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		int keyCode = event.getKeyCode();

		// This covers the contiguous key codes DPAD_UP through DPAD_RIGHT. An arrow event older
		// than mEventTime is swallowed. While mEventTime keeps its initial 0, nothing is dropped.
		if ( keyCode >= KeyEvent.KEYCODE_DPAD_UP &&
				keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT ) {
			if ( event.getEventTime() < mEventTime )
				return true;
		}

		return super.dispatchKeyEvent( event );
	}

	private boolean processKeyOnFunctionPopup( int keyCode ) {
		boolean processed = false;
		// This returns false when the popup is hidden, so the key keeps going. Left and right move
		// the selection only when keepOpen is set.
		if ( mPopupList != null && mPopupList.isShowing() ) {
			HclPopupWindow popupList = mPopupList;

			if ( keyCode == KeyEvent.KEYCODE_DPAD_UP ||
					(popupList.keepOpen == true && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) ) {
				processed = popupList.selectPrevious();
			} else if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
					(popupList.keepOpen == true && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) ) {
				processed = popupList.selectNext();
			} else if ( keyCode == KeyEvent.KEYCODE_ENTER )
				processed = popupList.selectCurrent();
		}
		return processed;
	}

	@Override
	protected void onFocusChanged( boolean gainFocus, int direction, Rect prevRect ) {
		if ( mListener != null ) {
			mListener.onFocusChanged(gainFocus, direction, prevRect);
		}
		super.onFocusChanged(gainFocus, direction, prevRect);
	}

	@Override
	public boolean onCheckIsTextEditor()
	{
		return super.onCheckIsTextEditor();
	}

	@Override
	public InputConnection onCreateInputConnection( EditorInfo outAttrs )
	{
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
				InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

		outAttrs.inputType = mInputType;

		// This is built from the stored value before the update below, so the sticker and GIF
		// flags are appended here explicitly.
		outAttrs.privateImeOptions = mPrivateImeOptions + ";disableSticker=true;disableGifKeyboard=true";
		setPrivateImeOptions("disableSticker=true;disableGifKeyboard=true");

		// The view itself serves as the InputConnection. The no-fullscreen and no-extract flags
		// keep the sheet visible while the keyboard is up.
		outAttrs.imeOptions |= EditorInfo.IME_ACTION_NONE | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return this;
	}

	// Replaces the bits of the input type selected by mask with those of type.
	public void setInputType( int type, int mask ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		int old = mInputType;

		// Only the bits in mask are replaced and the rest are kept. For example, type 0x4000, mask
		// 0x4000 and a current value of 0x0001 give 0x4001.
		mInputType = (type & mask) | (mInputType & ~mask);

		// XOR is zero only when nothing changed, so the equation view is updated only when the
		// value actually differs.
		if ( (mInputType ^ old) == 0 )
			return;

		mHclLayout.getEqView().setInputType( mInputType );
	}

	public void setPrivateImeOptions( String options ) {
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		// The comparison is against the whole stored string, prefix included.
		if ( mPrivateImeOptions.equals( options ) )
			return;

		// The stored string always starts with disableEmoticonInput=true. The equation view
		// receives only the options that were passed in.
		mPrivateImeOptions = "disableEmoticonInput=true" + ";" + options;
		mHclLayout.getEqView().setPrivateImeOptions( options );
	}

	public void restartInput( View view )
	{
		String tag = "InputConnection";
		Log.d(tag, new Exception().getStackTrace()[1].getClass().getSimpleName() + "::" + new Exception().getStackTrace()[0].getMethodName());

		// Removing the pending message first merges requests made within 100 ms into a single
		// restart, and only the view from the last call is used.
		mHandler.removeMessages( 21 );
		mHandler.sendMessageDelayed( mHandler.obtainMessage(21, view), 100L	);
	}

	public int getInputType()
	{
		return mInputType;
	}

	public InputMethodManager getImm()
	{
		// The manager is looked up on first use and then reused.
		if( mImm == null )
			mImm = (InputMethodManager) mContext.getSystemService( Context.INPUT_METHOD_SERVICE );
		return mImm;
	}

	public void insertParaBreak() {
		mHclLayout.getTextEditView().insertParaBreak();
	}

	public void changeEditorAbsRel() {
		mInputSource.clearSelection();
	}

	/**
	 * Runs the native timer listener for the given timer id and interval.
	 *
	 * @param timerId
	 *            id of the timer
	 * @param timerInterval
	 *            interval passed to the native listener
	 */
	public synchronized void runTimerListener(int timerId, long timerInterval) {
		// Synchronized so that native timer calls for this view do not overlap.
		nativeRunTimerListener(timerId, timerInterval);
	}

	public int exportToPdl( String fileName, boolean isFull ) {
		return nativeExportToPdl( mViewAdaptor, fileName, isFull );
	}

	public boolean isReadOnly() {
		return nativeIsReadOnly( mViewAdaptor );
	}

	public boolean executePrint( HncParameterSet printInfoSet ) {
		// printInfoSet must be non-null because its handle is read directly.
		if ( nativeExecutePrint( mViewAdaptor, printInfoSet.handle ) )
			return true;
		return false;
	}

	public int GetTotalPrintPage( ) {
		return nativeGetTotalPrintPage( mViewAdaptor );
	}

	public int GetPrintPageCount( HncParameterSet printInfoSet ) {
		return nativeGetPrintPageCount( mViewAdaptor, printInfoSet.handle );
	}

	public boolean PrintPreviewImg( String path, int width, int height ) {
		return nativePrintPreviewImg( mViewAdaptor, path, width, height );
	}

	public boolean CheckPrintableRange( boolean backgroundPrint ) {
		return nativeCheckPrintableRange( mViewAdaptor, backgroundPrint );
	}

	public boolean HasSelectedObjectWithTextBox() {
		return nativeHasSelectedObjectWithTextBox( mViewAdaptor );
	}

	public boolean IsCellSelected() {
		return nativeIsCellSelected( mViewAdaptor );
	}

	public int GetSelectedType() {
		return nativeGetSelectedType( mViewAdaptor );
	}

	public boolean IsMultiSelectMode() {
		return nativeIsMultiSelectMode( mViewAdaptor );
	}

	public boolean isRTL() {
		return mLayoutRTL;
	}

	public void setRTL(final boolean rtl) {
		// The field changes immediately, but the layout direction is applied later on the UI
		// thread. mContext must be an Activity for the cast to succeed.
		mLayoutRTL = rtl;
		((Activity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (rtl) {
					setLayoutDirection(LAYOUT_DIRECTION_RTL);
				} else {
					setLayoutDirection(LAYOUT_DIRECTION_LTR);
				}
			}
		});
	}

	public boolean isLocaleRtoL() {

		// Below API 17 this always reports left-to-right.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Locale locale = Locale.getDefault();
			int direction = TextUtils.getLayoutDirectionFromLocale(locale);
			return direction == LAYOUT_DIRECTION_RTL;
		}

		return false;
	}

	public boolean SetMultiSelectMode() {
		return nativeSetMultiSelectMode( mViewAdaptor );
	}

	public HclAbsRelStringInfo changeAbsRel( String src, int cellPos, int rowPos ) {
		return nativeChangeAbsRel( mViewAdaptor, src, cellPos, rowPos );
	}

	public void changeAbsRel() {
		nativeChangeAbsRelCell( mViewAdaptor );
	}

	public void setEditSel( int beginColumn, int endColumn ) {
		nativeSetEditSel( mViewAdaptor, beginColumn, endColumn );
	}

	public void showActiveCell() {
		// A zero adaptor means there is no native view, so the call is skipped. Other native
		// wrappers here do not check for this.
		if ( mViewAdaptor == 0 )
			return;
		nativeShowActiveCell( mViewAdaptor );
	}

	private int dpUnitPx;
	private HclTouchPopup mComboBoxPopup = null;

	public void createComboBoxWnd( int width, int pointX, int pointY )
	{
		Context context = mContext;

		ListView listView;
		// The popup and its list are built only once. Later calls just update the width and scroll
		// offsets.
		if ( mComboBoxPopup == null ) {
			mComboBoxPopup = new HclTouchPopup( this, width, AndroidUtils.dipToPixel(context, 28 * pointX) );

			HclBackgroundLayout layout = new HclBackgroundLayout( context, 0xff000000 );
			layout.setWillNotDraw(false);
			FrameLayout.LayoutParams layoutLP = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
			layout.setMinimumHeight(getHeight());
			layout.setLayoutParams(layoutLP);

			listView = new ListView( context );
			listView.setSelector(R.drawable.dropdown_item_selector);
			listView.setPadding( dpUnitPx, dpUnitPx, dpUnitPx, dpUnitPx );
			listView.setDivider(null);

			layout.addView( listView, layoutLP );

			mComboBoxPopup.listView = listView;
			mComboBoxPopup.setContentView(layout);

			AdapterView.OnItemClickListener onItemSelectedListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
					// Clicking the item that is already selected only clears the drop state. Any
					// other position is sent to the native side. The popup is dismissed in both
					// cases.
					if ( listView.getSelectedItemPosition() != position )
						mHclDoc.nativeSetComboBoxCurSel( mHclDoc.handle, position );
					else
						mHclDoc.setComboBoxDropAct(false);
					mComboBoxPopup.dismiss();
				}
			};

			mComboBoxPopup.listView.setOnItemClickListener( onItemSelectedListener );
		}

		mComboBoxPopup.setWidth(width);
		mComboBoxPopup.scrollOffsetX = pointX;
		mComboBoxPopup.scrollOffsetY = pointY;
	}
}
