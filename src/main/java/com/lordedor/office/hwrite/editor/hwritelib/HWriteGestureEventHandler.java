package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.engine.KeyboardManager;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.EditActor;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeActor;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.InsertSymbolDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ToHanjaDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WriteInsertSymbolDlg;
import com.lordedor.office.hwrite.editor.hwritelib.updater.InsertActor;
import com.lordedor.office.hwrite.editor.hwritelib.updater.MainMenuActor;
import com.tf.ni.Bounds;
import com.tf.ni.NativeInterface;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.WriteEditEventHandler;
import com.tf.thinkdroid.write.ni.edit.WriteGestureEventHandler;
import com.tf.thinkdroid.write.ni.edit.WriteInputConnection;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteClipboardUtils;
import com.tf.thinkdroid.write.ni.util.WriteEditorClipboardUtils;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.IWriteView;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HWriteGestureEventHandler extends WriteGestureEventHandler {
	private static String TAG = HWriteGestureEventHandler.class.getSimpleName();
	protected static final boolean DEBUG = false;
	
	private HWrite mHWrite;
	private ContextMenuController mHwriteContextMenuHandler;

	private WriteUiStatusUpdater mHwriteStatusManager;
	private SelectionHandleDrawer mSelectionHandler;
	
	private Runnable mWorkerAfterSelectionChanged;
	private Runnable mWorkerAfterModified;
	private Runnable mWorkerUIStatus;
	
	private MenuToggleState mContextMenuToggleContext;
	private HWriteNativeBridge mCursorImageHandler;
	
	private int mOldStoryType = 0;
	private int mResult = -1;
	private boolean mShowHdrFtrToolBox;
	
	public static final int SELECT_PARAGRAPH_DELAY = 500;
	public static final int DRAGNDROP_LONGPRESS_TIMEOUT = 1500;
	public static final int DRAGNDROP_VIBRATOR_DURATION = 20;
	
	public static final int MESSAGE_DRAGNDROP = 0x0000;
	public static final int MESSAGE_REQ_UPDDATE_UI = 1;

	private static final int SELECTION_TYPE_IMAGE = 8;
	private static final int SELECTION_TYPE_CHART = 9;
	private static final int SELECTION_TYPE_TEXT_IN_TABLE = 10;
	private static final int SELECTION_TYPE_TEXT_IN_TEXTBOX = 11;

	private int mSelectState;
	private boolean mIsHitSelectionHandler;
	private boolean mIsNotCallContextMenu;
	private boolean mIsLongPressedOnText;
	private long mSelectParagraphTriggerStamp;
	
	private boolean mIsHighlighting;
	
	private float pressed_X, pressed_Y;

	private Handler mShapeSelectHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mOnDown && !mSelectionHandlerOnMove) {
				MotionEvent event = (MotionEvent) msg.obj;
				int docId = context.getDocId();
				writeInterface.pressedShapeHandler(docId, event.getX(), event.getY(), false, false);
				mSelectionState = WriteEventHandler.SelectionState.ON_SHAPE;
				mSelectionConfirmed = true;
				mWillShowContextMenu = false;
				mContextMenuToggleContext.setShapeMenuShown(true);
				mHWrite.hanldeSoftKeyboard(false);
				view.setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.FALSE);
			}
		}
	};
	
	public HWriteGestureEventHandler(WriteInterface writeInterface, WriteDocument document,
			AbstractWriteActivity context, IWriteView writeView) {
		super(writeInterface, document, context, writeView);

		mHWrite = (HWrite) context;
		mHwriteContextMenuHandler = (ContextMenuController) mHWrite.getWriteUIManager().getContextMenuHandler();
		mHwriteStatusManager = (WriteUiStatusUpdater) mHWrite.getWriteStatusManager();
		mSelectionHandler = (SelectionHandleDrawer) view.getSelectionHandler();
		
		mContextMenuToggleContext = new MenuToggleState();
		mCursorImageHandler = new HWriteNativeBridge(mHWrite, this);
		mIsHighlighting = false;
		readyWorkers();
	}

	private void readyWorkers(){
		mWorkerAfterSelectionChanged = new Runnable() {
			@Override
			public void run() {
				if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;
				if(mHWrite.isViewMode()) return;

				int docId = mHWrite.getDocId();
				int newStoryType = mHWrite.getWriteInterface().getStoryType(docId);
				boolean isChangeNeeded;

				// story types 1 and 2 are header and footer
				if((mOldStoryType != newStoryType) && (newStoryType == 1 || newStoryType == 2)){	
					mShowHdrFtrToolBox = true;
				}
										
				if ( ( mOldStoryType != newStoryType ) &&
				     ( ( mOldStoryType == 0 && newStoryType == 1 ) ||
				       ( mOldStoryType == 0 && newStoryType == 2 ) ||
				       ( mOldStoryType == 1 && newStoryType == 0 ) ||
				       ( mOldStoryType == 2 && newStoryType == 0 ) ||
				       ( mOldStoryType == 5 && newStoryType == 1 ) ||
				       ( mOldStoryType == 5 && newStoryType == 2 ) ||
				       ( mOldStoryType == 1 && newStoryType == 5 ) ||
				       ( mOldStoryType == 2 && newStoryType == 5 ) ||
				       ( mOldStoryType == 6 && newStoryType == 1 ) ||
				       ( mOldStoryType == 6 && newStoryType == 2 ) ||
				       ( mOldStoryType == 1 && newStoryType == 6 ) ||
				       ( mOldStoryType == 2 && newStoryType == 6 )) ){
				    mHWrite.changeToolBox(newStoryType == 1 || newStoryType == 2, true);
				    isChangeNeeded = false;
				}
				else if((mOldStoryType != newStoryType) && (newStoryType == 3)){
				    isChangeNeeded = true;
				}
				else {
					if(mHWrite.isEnableHdrFtrToolBox() && mShowHdrFtrToolBox){
						isChangeNeeded = false;
					}
					else{
						isChangeNeeded = mHWrite.isPreFileModeClose();
						if(isChangeNeeded) {
							mHWrite.setPreFileModeClose(false);
						}
						
						int curSelectState = getSelectState();
						if(curSelectState == mSelectState) {
							mHWrite.getWriteInterface().updateFormatStatus(mHWrite.getDocId(), mHWrite.getFormatStatus());
						}
						else if(curSelectState == SELECTION_TYPE_TEXT_IN_TABLE && mSelectState == WriteConstants.SelectionType.TEXTS) {
							mHWrite.getWriteStatusManager().updateUIStatus(-1111);
							mSelectState = SELECTION_TYPE_TEXT_IN_TABLE;
						}
						else if(newStoryType != 5 && newStoryType != 6 && mOldStoryType != 5 && mOldStoryType != 6) {
							isChangeNeeded = true;
						}
					}
						
					if(!mShowHdrFtrToolBox){
						mHWrite.setEnableHdrFtrToolBox(false);
					}
					
					mShowHdrFtrToolBox = false;
				}
					
				mOldStoryType = newStoryType;
				HWriteGestureEventHandler.super.onPositionSelected();

				if(isChangeNeeded){
					mHWrite.changeToolBox();
				}
				
				if (WriteEditEventHandler.mIsDrag) {
					FrameEngine.getInstance().setFrameInfo(mHWrite.getMainFrame(), mHWrite, mHWrite);
					NativeInterface.getInstance().setActiveDocument(mHWrite);
				}
				
				MainMenuActor.updateMainMenuStatus(mHWrite);
				mHWrite.getUpdateManager().updateView(1);
				
				HWriteUiManager uiManager = (HWriteUiManager) mHWrite.getWriteUIManager();
				uiManager.updatePageLabel(-1);
			}
		};
		
		mWorkerAfterModified = new Runnable() {
			@Override
			public void run() {
				if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;
				
				HWriteGestureEventHandler.super.onDocumentModified();
				
				if(mMessageHandler != null) {
					mMessageHandler.sendEmptyMessageDelayed(MESSAGE_REQ_UPDDATE_UI, 100);
				}
				
				if(!view.isFreedrawMode()) {
					if(writeInterface.isCaretVisible(mHWrite.getDocType(), mHWrite.getDocId())) {
						if(view.getCaret().isActive())
							view.getCaret().stop();
						WriteCaretView caretView = view.getCaretView();
						if(caretView != null) {
							if(caretView.getVisibility() != View.VISIBLE)
								caretView.setVisibility(View.VISIBLE);
							caretView.invalidate();
						}
					}
				}
			}
		};
		
		mWorkerUIStatus = new Runnable() {
			@Override
			public void run() {
				if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;
				
				Log.d("PH", "UI update");
				
				MainMenuActor.updateMainMenuStatus(mHWrite);
				mHWrite.getUpdateManager().updateView(1);
				
				view.getCaret().start();
			}
		};
	}
	
	@Override
	public void createMessageHandler() {
		mMessageHandler = new Handler(Looper.getMainLooper(), new DragMessageCallback());
    }
	
	public void initStatusInvoveHeaderFooter(){
		mOldStoryType = 0;
		
		mShowHdrFtrToolBox = false;
	}

	@Override
	public void onResumed() {
		super.onResumed();
		HspClipboardManager.getInstance(mHWrite).onResume(mHWrite);
	}

	@Override
	public void onPaused() {
		super.onPaused();
		HspClipboardManager.getInstance(mHWrite).onPause(mHWrite);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() != MotionEvent.ACTION_MOVE && mMessageHandler != null) {
			mMessageHandler.removeMessages(MESSAGE_DRAGNDROP);
		}

		int action = e.getActionMasked();

		if (action == MotionEvent.ACTION_POINTER_UP) {
			if (state == 0 && prevState == 0) {
				boolean isSecondPointerUp = e.getActionIndex() == 1;
				boolean isShiftNCtrlPressed = WriteUtils.shiftPressed(e) || WriteUtils.ctrlPressed(e);

				if (mIsMultiShapeSelectActivated || mIsCtrlPressed || isSecondPointerUp || isShiftNCtrlPressed) {
					float x = isSecondPointerUp ? e.getX(1) : e.getX();
					float y = isSecondPointerUp ? e.getY(1) : e.getY();
					writeInterface.pressedShapeHandler(context.getDocId(), x, y, true, true);
				}
			}
			return false;
		}

		switch (action) {
		case MotionEvent.ACTION_UP:
			return onUp(e);

		case MotionEvent.ACTION_MOVE:
			if (mLongPressed) {
				switch (mSelectionState) {
				case ON_CARET:
					if (Math.abs(pressedX - e.getX()) >= mTouchSlop) {
						writeInterface.getRange(context.getDocId(), mNativeRange);

						// start a text selection toward the moving direction
						if (mNativeRange.mStart > 0 && pressedX > e.getX()) {
							mSelectionState = WriteEventHandler.SelectionState.ON_LEFT;
							writeInterface.setRange(context.getDocId(), mNativeRange.mStart - 1, mNativeRange.mStart);
						} else if (pressedX <= e.getX()) {
							mSelectionState = WriteEventHandler.SelectionState.ON_RIGHT;
							writeInterface.setRange(context.getDocId(), mNativeRange.mStart, mNativeRange.mStart + 1);
						}

						if (mSelectionState != WriteEventHandler.SelectionState.ON_CARET) {
							return true;
						}
					}
					break;

				case ON_LEFT:
				case ON_RIGHT:
				case ON_TABLE:
				case ON_SHAPE:
					onScroll(mDownEvent, e, 1.0f, 1.0f);
					return true;

				default:
					break;
				}
				break;
			}

			if (mMouseLeftPressed) {
				onScroll(mDownEvent, e, 1.0f, 1.0f);
				return true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			if (state == 1 || state == 3) {
				view.update();
				state = 0;
			}
			idle = true;
			view.getCaret().stop();
			writeInterface.resumeBackgroundJob(document);
			break;

		default:
			break;
		}

		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		if (mHWrite.isPrintPreviewMode || mHWrite.isFullScreenMode) {
			return true;
		}

		if (view.isDisabledOnDraw()) {
			return true;
		}

		if (mMouseRightPressed || WriteUtils.shiftPressed(e) || WriteUtils.ctrlPressed(e)) {
			return true;
		}

		int docId = mHWrite.getDocId();

		if (mSelectionConfirmed) {
			if (mSelectedTableHandler != WriteConstants.TableHandlerType.DEACTIVATED) {
				switch (mSelectedTableHandler) {
				case WriteConstants.TableHandlerType.ROW_HEIHGT_RESIZE_HANDLER:
				case WriteConstants.TableHandlerType.COLUMN_WIDTH_RESIZE_HANDLER:
					if (getSelectionType() == WriteConstants.SelectionType.TEXTS) {
						writeInterface.selectCell(docId, 0.0f, 0.0f, true);
						mContextMenuToggleContext.reset();
					} else {
						mContextMenuToggleContext.setTableMenuShown(false);
					}
					break;

				case WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER:
					if (getSelectionType() == WriteConstants.SelectionType.TEXTS) {
						writeInterface.selectCell(docId, 0.0f, 0.0f, true);
						mContextMenuToggleContext.reset();
					} else {
						mHwriteContextMenuHandler.showContextMenuOnCell(e, mSelectedTableHandler);
					}
					break;

				default:
					toggleTableContextMenu(e);
					break;
				}
				mContextMenuToggleContext.setShapeMenuShown(false);
			} else {
				switch (mSelectionState.ordinal()) {
				case 4:
				case 8:
					break;

				case 2:
				case 3:
					toggleSelectionContextMenu(e);
					mSelectionHandler.selectionState = WriteEventHandler.SelectionState.NONE;
					break;

				default:
					if (writeInterface.getActiveShapeHandleType(docId) == 9) {
						toggleShapeContextMenu(e);
					} else {
						mContextMenuToggleContext.reset();
					}
					break;
				}
			}
		} else {
			if (writeInterface.getActiveShapeHandleType(docId) == 9) {
				mContextMenuToggleContext.setShapeMenuShown(false);
			}

			if (mResult != 9) {
				final int selectTable = writeInterface.selectTable(docId, e.getX(), e.getY(), false);
				if (selectTable != WriteConstants.SelectTableResult.NONE) {
					if (WriteConstants.SelectionType.TEXTS == writeInterface.getSelectionType(docId) && writeInterface.canEditTable(docId)) {
						WriteInputConnection inputConnection = view.getInputConnection();
						if (inputConnection.isComposing()) {
							inputConnection.clearComposingText();
						}

						if (!mHWrite.isShowSoftKeyboard) {
							context.showSoftKeyboard(new Runnable() {
								@Override
								public void run() {
									if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;

									if(mHitCaret)
										toggleCaretContextMenu(e);
									else
										mContextMenuToggleContext.reset();
								}
							});
						}
					}

					if (selectTable == WriteConstants.SelectTableResult.INTO_CELL) {
						updateSelection(e, false, false);
					} else if (mMessageHandler != null) {
						mMessageHandler.post(new Runnable() {
							@Override
							public void run() {
								if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;

								if (selectTable == WriteConstants.SelectTableResult.NO_CHANGE) {
									if (getSelectionType() == WriteConstants.SelectionType.CELLS) {
										toggleCellContextMenu(e);
									} else if (getSelectionType() == WriteConstants.SelectionType.TABLE) {
										toggleTableContextMenu(e);
									} else {
										mContextMenuToggleContext.reset();
									}
								}
							}
						});
					}
					mSelectionConfirmed = true;
				}
			}
		}

		// third tap shortly after a double tap
		if (SystemClock.uptimeMillis() - mSelectParagraphTriggerStamp < SELECT_PARAGRAPH_DELAY) {
			if (mIsHighlighting) {
				onTrippleTapAndHighlighting();
			}
			state = 0;
			prevState = 0;
			return true;
		}

		if (scroller.isFinished()) {
			if (!mSelectionConfirmed
					&& SystemClock.uptimeMillis() - mSelectParagraphTriggerStamp < SELECT_PARAGRAPH_DELAY
					&& hitSelectionArea(e)) {
				mSelectionState = WriteEventHandler.SelectionState.ON_RIGHT;
				mContextMenuToggleContext.reset();
				toggleSelectionContextMenu(e);
				writeInterface.selectParagraph(mHWrite.getDocType(), mHWrite.getDocId());
				showContextMenu(e, mSelectionState);
			} else if (!mIsMultiShapeSelectActivated) {
				updateSelection(e, false, false);
			}
		}

		state = 0;
		prevState = 0;
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (view.isDisabledOnDraw()) {
			return true;
		}

		if (e.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE && e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
			onMouseRightEvent(e);
			return true;
		}

		mIsTextDraging = false;

		int toolType = e.getToolType(WriteUtils.getPointerIndex(e));
		if (mIsHighlighting && toolType == MotionEvent.TOOL_TYPE_FINGER) {
			mIsHighlighting = false;
			mHWrite.getUpdateManager().updateView(1);
		}

		mIsDrag = false;
		view.getCaret().stop();

		pressed_X = e.getX();
		pressed_Y = e.getY();

		if (mHWrite.isPrintPreviewMode) {
			return true;
		}

		if (mMessageHandler != null) {
			mMessageHandler.sendEmptyMessageDelayed(MESSAGE_DRAGNDROP, DRAGNDROP_LONGPRESS_TIMEOUT);
		}

		boolean result = super.onDown(e);

		if (isTouchTextSelection(pressed_X, pressed_Y) && !view.isViewMode() && !mIsHitSelectionHandler) {
			mIsTextDraging = true;
			Log.d("PH", "TextSelection onDown");
		}

		switch (mSelectionState.ordinal()) {
		case 0:
			if (!WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG.equals(view.getOption("KEY_MULTI_SELECTION_BY_DRAG"))) {
				ShapeInfo info = new ShapeInfo();
				if (writeInterface.checkShape(context.getDocId(), e.getX(), e.getY(), info)) {
					mShapeInfo = info;
					if (mShapeInfo.mId != -1 && !mSelectionHandlerOnMove) {
						int docId = context.getDocId();
						writeInterface.pressedShapeHandler(docId, e.getX(), e.getY(),
								mIsMultiShapeSelectActivated, false);
						mSelectionState = WriteEventHandler.SelectionState.ON_SHAPE;
						mSelectionConfirmed = true;
						mWillShowContextMenu = false;
						mContextMenuToggleContext.setShapeMenuShown(true);
						mHWrite.hanldeSoftKeyboard(false);
						view.setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.FALSE);
					}
				}
			}
			break;

		case 2:
		case 3:
		case 4:
		case 5:
			if (mMessageHandler != null) {
				mMessageHandler.removeMessages(MESSAGE_DRAGNDROP);
			}
			break;

		default:
			break;
		}

		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMessageHandler != null) {
			mMessageHandler.removeCallbacksAndMessages(null);
		}
		mShapeSelectHandler.removeMessages(0);
	}
	
	@Override
	public boolean onUp(MotionEvent e) {

		if (view.isDisabledOnDraw())
			return true;

		mIsAutoScroll = false;

		if (mIsTextDraging) {
			WriteCaretView mCaret = view.getCaretView();

			if(mCaret != null) {
				mCaret.setDrawTextModeInfo(false, e.getX(), e.getY());
			}

			mIsTextDraging = false;

			if(!isTouchTextSelection(e.getX(), e.getY())) {
				context.getWriteActionManager().performAction(8888023);
				writeInterface.informPosition(document.getDocType(), document.getDocId(),
						e.getX(), e.getY(), false, 1, true);
				writeInterface.selectPosition(document.getDocType(), document.getDocId());
				context.getWriteActionManager().performAction(8888024);
			}

			return true;
		}

		mResult = -1;

		if (mHWrite.isPrintPreviewMode) {
			view.setContentDrawMode(1);
			view.update();
			return true;
		}

		mIsDrag = false;

		int docId = document.getDocId();
		if (view.getCaret().isActive() == false
				&&  writeInterface.hasCaret(docId))
			view.getCaret().start();

		if (mMouseRightPressed) {

			// simulate release
			MotionEvent copied = MotionEvent.obtain(e);
			copied.setAction(Integer.MAX_VALUE);
			onMouseRightEvent(copied);

		} else if (mShapeSelector != null && mSelectionState != WriteEventHandler.SelectionState.ON_SHAPE) {
			mShapeSelector.onUp(e);
		}
		else {
			if (mIsCtrlPressed && handleHyperlink(e)) {
				return true;
			}

			switch (state) {
			case 1:
			case 3:
			case 4:
				if (state == 1) {
					requestScrollbarFadeOut(1000);
				}

				if (!view.getCaret().isActive()
						&&  writeInterface.hasCaret(docId))
					view.getCaret().start();

				updateShapeTracker();

				writeInterface.resumeBackgroundJob(document);
				break;
			default:
				if (prevState == 4) {
					updateShapeTracker();
				}

				if (WriteUtils.shiftPressed(e)) {

					if (!writeInterface.isShapeHandlerEmpty(docId)) {

						if (writeInterface.isShapeHandlerMoving(docId)) {
							writeInterface.releasedShapeHandler(docId, e.getX(), e.getY());
						}
					}
				} else if (mIsCtrlPressed) {
					mShowHdrFtrToolBox = true;
					
					boolean isMoving = writeInterface.isShapeHandlerMoving(docId);
					writeInterface.releasedShapeHandlerWithMultiMode(docId, e.getX(), e.getY(), true);

					onUpAndOnShape(e, isMoving);

					// case of moved first after pressed
					if (!isMoving && mIsCtrlPressed) {
						int result = writeInterface.pressedShapeHandler(docId, e.getX(), e.getY(), true, false);
						if (result != -1) {
							mSelectionState = WriteEventHandler.SelectionState.ON_SHAPE;
						}
					}

				} else {

					switch (mSelectionState) {
					case ON_CARET:
						mShowHdrFtrToolBox = true;
						onUpAndOnCaret(e);
						break;

					case ON_LEFT:
					case ON_CENTER:
						if(!mIsDirectTextSelection){
							onUpAndOnSelectcionHandler(docId, e);
						}
						else{
							mShowHdrFtrToolBox = true;
							if(mIsHighlighting) {
								onUpAndHighlighting();
							} else {
								onUpAndTextSelection(docId, e);
							}
						}
						
						if(mSelectionEvent == WriteConstants.SelectionEvent.MOVE) {
							mContextMenuToggleContext.reset();
							toggleSelectionContextMenu(e);
						}
						
						break;

					case ON_RIGHT:
						if(!mIsDirectTextSelection){
							onUpAndOnSelectcionHandler(docId, e);
						}
						else{
							mShowHdrFtrToolBox = true;
							if(mIsHighlighting) {
								onUpAndHighlighting();
							} else {
								onUpAndTextSelection(docId, e);
							}
						}
						break;

					case ON_TABLE:
						mShowHdrFtrToolBox = true;
						onUpAndOnTable(docId, e);
						break;

					case ON_SHAPE:
						mShowHdrFtrToolBox = true;
						
						if(view.isViewMode()) {
							onUpAndOnShape(e, false);
						
						} else {
							boolean isMoving = writeInterface.isShapeHandlerMoving(docId);
							writeInterface.releasedShapeHandler(docId, e.getX(), e.getY());

							onUpAndOnShape(e, isMoving);

							// case of moved first after pressed
							if (!isMoving && mIsMultiShapeSelectActivated) {
								int result = writeInterface.pressedShapeHandler(docId, e.getX(), e.getY(), 
										mIsMultiShapeSelectActivated, false);
								if (result != -1) {
									mSelectionState = WriteEventHandler.SelectionState.ON_SHAPE;
								}
							}
						}
						break;

					case ON_MOUSE_NONE:
						if (!mIsMultiShapeSelectActivated) {
							break;
						}
					default:
						mShowHdrFtrToolBox = true;
						
						// check Shape or Group
						if (prevState == 0) {
							int result = -1;
							if(mShapeSelector == null ) { 
								result = writeInterface.pressedShapeHandler(docId, e.getX(), e.getY(), 
									mIsMultiShapeSelectActivated, false);
							}
							if (result != -1) {
								mSelectionState = WriteEventHandler.SelectionState.ON_SHAPE;
								mResult = result;
							}
							if (mIsMultiShapeSelectActivated) {
								onUpAndOnShape(e, false);
							}
						}

						break;
					}
				}

				if (mSelectionState != WriteEventHandler.SelectionState.NONE &&
						mSelectionState != WriteEventHandler.SelectionState.ON_MOUSE_NONE) {
					updateUI();
					mWillUpdateUIMenus = false;
				}

				state = 0;
				prevState = 0;
				break;
			}
		}

		if (state != 3) {
			state = 0;
			prevState = 0;
		}

		mOnDown = false;
		mLongPressed = false;
		mCaretHandlerOnMove = false;
		mSelectionHandlerOnMove = false;
		
		mSelectionEvent = WriteConstants.SelectionEvent.END;

		view.setContentDrawMode(1);
		
		if(mIsLongPressedOnText) {
			mIsLongPressedOnText = false;
			toggleSelectionContextMenu(e);
		}
		
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {

		mIsTextDraging = false;

		if (mHWrite.isFullScreenMode) {
			return true;
		}

		int docId = document.getDocId();
		WriteInterface writeInterface = this.writeInterface;

		ShapeInfo shapeInfo = null;
		if (writeInterface.getActiveShapeHandleType(docId) != -1) {
			shapeInfo = writeInterface.getActiveShapeInfo(docId);
		}

		if (mMessageHandler != null) {
			mMessageHandler.removeMessages(MESSAGE_DRAGNDROP);
		}
		
		mShapeSelectHandler.removeMessages(0);

		if (!mDocOpened || mMouseRightPressed) {
			return false;
		}

		if(WriteUtils.shiftPressed(e) || WriteUtils.ctrlPressed(e))
			return false;

		float deltaX = Math.abs(e.getX() - singleTabUpX);
		float deltaY = Math.abs(e.getY() - singleTabUpY);
		boolean isBound = deltaX < mDoubleTapSlop && deltaY < mDoubleTapSlop;

		if (e.getAction() != MotionEvent.ACTION_MOVE) {
			mDoubleTapDown = null;
			if (!isBound) {
				return false;
			}

			if (hitSelectionHandlerWhenOnDown(e)) {
				if (e.getAction() == MotionEvent.ACTION_UP) {
					mContextMenuToggleContext.reset();
					toggleSelectionContextMenu(e);

					view.update();
				}
				return true;
			}
		}

		boolean handled = true;

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mMovedAfterDoubleTap = false;
			break;

		case MotionEvent.ACTION_MOVE:

			if (mSelectionState == WriteEventHandler.SelectionState.ON_SHAPE) {

				if (mDoubleTapDown == null) {
					mDoubleTapDown = MotionEvent.obtain(e);
				}

				float dX = Math.abs(e.getX() - mDoubleTapDown.getX());
				float dY = Math.abs(e.getY() - mDoubleTapDown.getY());
			}

			break;

		case MotionEvent.ACTION_UP:
			if (shapeInfo != null) {
				final boolean isChart = shapeInfo.mType == 75;
				final boolean isEmbeddedObj = shapeInfo.mIsEmbeddedObject;

				if (isChart && isEmbeddedObj) {
					com.lordedor.office.hwrite.editor.hwritelib.actor.InsertActor.openInsertedFile(mHWrite);
					return true;
				}
			}

			if (mSelectionState == WriteEventHandler.SelectionState.ON_SHAPE) {
				if (mMovedAfterDoubleTap || !updateSelection(e, true, true)) {
					handled = onUp(e);
				} else {
					updateUI();

					if (writeInterface.hasSelection(docId)) {
						mSelectParagraphTriggerStamp = SystemClock.uptimeMillis();

						final MotionEvent f = e;
						context.showSoftKeyboard(new Runnable() {

							@Override
							public void run() {
								showContextMenu(f, WriteEventHandler.SelectionState.NONE);
							}
						});

					} else if (!writeInterface.hasCaret(docId)) {
						ShapeActor.insertTextBox(mHWrite);
					}
				}
			} else if (mSelectionState != WriteEventHandler.SelectionState.ON_LEFT
					&& mSelectionState != WriteEventHandler.SelectionState.ON_RIGHT) {

				// Check the initial selection
				boolean useParagraphIfTextSelection = false;
				int selectionTypePreviously = getSelectionType();

				switch (selectionTypePreviously) {
				case WriteConstants.SelectionType.SHAPE:
				case WriteConstants.SelectionType.TABLE:
				case WriteConstants.SelectionType.CELLS:
					break;

				default:
					useParagraphIfTextSelection = true;
					mSelectParagraphTriggerStamp = SystemClock.uptimeMillis();
					break;
				}

				boolean isBodyStoryOnPreviously = writeInterface
						.isCaretInBody(docId);

				// select the word or table
				boolean result = updateSelection(e, useParagraphIfTextSelection, true);
				if (result) {
					// update the caret position if the story changed
					boolean isBodyStoryOnNow = writeInterface.isCaretInBody(docId);
					if (isBodyStoryOnPreviously != isBodyStoryOnNow) {
						writeInterface.moveToDotOrMark(docId, true);
					}

					// If current selection type is different previous one, select the 1st type
					int selectionTypeNow = getSelectionType();
					if (selectionTypeNow != selectionTypePreviously) {
						updateSelection(e, false, true);
					} 
					
					if(!writeInterface.hasCaret(docId)) {
						mContextMenuToggleContext.reset();
						final MotionEvent f = e;
						context.showSoftKeyboard(new Runnable() {

							@Override
							public void run() {
								if(!mIsHighlighting)
									toggleSelectionContextMenu(f);
							}

						});
					}
				}
			}

			if (mIsHighlighting) {
				onDoubleTapAndHighlighting();
			}

			break;

		default:
			break;
		}
		
		if(e.getAction() == MotionEvent.ACTION_UP && 
				(mIsMultiShapeSelectActivated || mIsCtrlPressed)) {
			mContextMenuToggleContext.reset();
			ShapeInfo info = writeInterface.getActiveShapeInfo(docId);
			if (info != null && info.isInline()) {
				mIsNotCallContextMenu = true;
				mHWrite.getWriteView().setOption(
						"KEY_MULTI_SELECTION_BY_MENU", false);
			}
			toggleShapeContextMenu(e);
		}
		
		if (mHWrite.getWriteView().isViewMode()) { 
			if(e.getAction() == MotionEvent.ACTION_UP &&
					mSelectionState == WriteEventHandler.SelectionState.NONE ) {
				toggleSelectionContextMenu(e);
			}
		}

		return handled;
	}

	private void onUpAndOnCaret(MotionEvent e) {
		if (view.isViewMode()) {
			return;
		}

		view.setCaretHandlerVisible(true);
		view.getCaret().releaseCaretHandler();
		view.getCaret().start();

		mSelectionConfirmed = true;
		mWillShowContextMenu = false;
		toggleCaretContextMenu(e);

		if (mCaretHandlerOnMove) {
			float x = e.getX();
			float y = e.getY() - mAdvancedSelectionOffset;
			writeInterface.moveSelectionHandler(
					mHWrite.getDocId(), x, y, 2, true);
		}
		view.postUpdate();
	}

	private void onUpAndOnSelectcionHandler(int docId, MotionEvent e) {
		if (mSelectionHandlerOnMove) {
			float x = mScrollEndX;
			float y = mScrollEndY - mAdvancedSelectionOffset;

			writeInterface.moveSelectionHandler(docId, x, y, WriteConstants.SelectionEvent.END,
					(mSelectionState == WriteEventHandler.SelectionState.ON_LEFT));

			mContextMenuToggleContext.reset();
			toggleSelectionContextMenu(e);
			mWillShowContextMenu = false;

			view.update();
		}
		
		
		mSelectionHandler.selectionState = WriteEventHandler.SelectionState.NONE;
		mSelectionConfirmed = true;
	}

	private void onUpAndOnTable(int docId, MotionEvent e) {

		boolean isChanged = false;

		switch (mSelectedTableHandler) {

		case WriteConstants.TableHandlerType.NW_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.TOP_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.NE_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.LEFT_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.RIGHT_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.SW_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.BOTTOM_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.SE_RESIZE_HANDLER:

			if (mStartedToMoveTableHandler) {
				isChanged = writeInterface.changeTableBounds(docId,
						e.getX(), e.getY(), false);
			}
			mSelectionConfirmed = true;
			break;

		case WriteConstants.TableHandlerType.MOVE_HANDLER:
			if (mStartedToMoveTableHandler) {
				isChanged = writeInterface.changeTableBounds(docId,
						e.getX(), e.getY(), false);
				mSelectionConfirmed = true;
			}
			break;

		case WriteConstants.TableHandlerType.ROW_HEIHGT_RESIZE_HANDLER:
			if (mStartedToMoveTableHandler) {
				isChanged = writeInterface.resizeTableRowHeight(docId,
						e.getX(), e.getY(), false);
			}
			mSelectionConfirmed = true;
			break;

		case WriteConstants.TableHandlerType.COLUMN_WIDTH_RESIZE_HANDLER:
			if (mStartedToMoveTableHandler) {
				isChanged = writeInterface.resizeTableColumnWidth(
						docId, e.getX(), e.getY(), false);
			}
			mSelectionConfirmed = true;
			break;

		case WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER:
			if (mStartedToMoveTableHandler) {
				isChanged = writeInterface.moveSelectionHandler(
						docId, e.getX(), e.getY(), WriteConstants.SelectionEvent.END, false);
			}
			mSelectionConfirmed = true;
			break;

		default:
			break;
		}

		view.update();
		writeInterface.updateTableHandler(docId, e.getX(), e.getY(), true);

		if(isChanged) {
			mContextMenuToggleContext.setTableMenuShown(false);
		}
		
		mHWrite.getUpdateManager().updateView(1);
	}

	private void onUpAndOnShape(MotionEvent e, boolean isMoving) {

		if (mIsMultiShapeSelectActivated) {
			mSelectionConfirmed = true;
			mContextMenuToggleContext.reset();

			if (mStartedToMoveShapeTracker) {
				showContextMenu(e, WriteEventHandler.SelectionState.ON_SHAPE);
			} else {
				addTargetShapeIfAvailable(e);
			}

		} else {

			int docId = context.getDocId();
			if (!writeInterface.isShapeHandlerEmpty(docId)) {
				if(enabledTextSelection()) {
					mSelectionState = WriteEventHandler.SelectionState.ON_CARET;
				} else { 
					mSelectionConfirmed = true;
				}
				
				if(isMoving) {
					mContextMenuToggleContext.reset();
				}

				updateShapeTracker();
				endComposingText();
			}
		}
	}

	private void onUpAndTextSelection(int docId, MotionEvent e) {
		writeInterface.moveSelection(docId, mScrollEndX,
				mScrollEndY, 2);

		mSelectionConfirmed = true;
		
		// Turn off the direct text selection
		mIsDirectTextSelection = false;

		if (writeInterface.hasCaret(docId)) {
			view.getCaret().releaseCaretHandler();
			view.setCaretHandlerVisible(true);
			view.getCaret().start();
			view.postUpdate();
		} else {
			mSelectionHandler.selectionState = mSelectionState;

			// Format painter: apply the format when released by mouse or stylus
			if (mIsPasteFormat) {
				mIsPasteFormat = false;

				int toolType = e.getToolType(WriteUtils.getPointerIndex(e));
				if (toolType == MotionEvent.TOOL_TYPE_MOUSE ||
					toolType == MotionEvent.TOOL_TYPE_STYLUS) {
					((WriteInterface) NativeInterface.getInstance()).pasteFormat(mHWrite.getDocType(), mHWrite.getDocId());
				}
				mHWrite.getHandler().postDelayed(new  Runnable() {				
					@Override
					public void run() {
						HWriteNativeBridge cursorImageHandler = mCursorImageHandler;
					}
				}, 100);		
			}
		}

		mContextMenuToggleContext.reset();
		toggleSelectionContextMenu(e);
		mWillShowContextMenu = false;
	}

	private void onUpAndDefault(int docId, MotionEvent e) {
	}
	
	public void onUpAndHighlighting() {
		int hitObj = EditActor.LAST_HIGHTING_INDEX;
		int docId = mHWrite.getDocId();
		writeInterface.changeHighlightColor(mHWrite.getDocType(), docId, hitObj);

		writeInterface.getRange(docId, mNativeRange);
		writeInterface.setRange(docId, mNativeRange.mEnd, mNativeRange.mEnd);
	}

	@Override
	public void showContextMenuForTable(final MotionEvent event, final int hitObj) {
		if (!mWillShowContextMenu
				|| mHwriteContextMenuHandler == null 
				|| view.isFreedrawMode()) {
			return;
		}

		if (mMessageHandler != null) {
			mMessageHandler.post(new Runnable(){
					@Override
					public void run() {
						if (mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) {
							return;
						}
						
						if(WriteConstants.SelectionType.TABLE == getSelectionType()) {
							mHwriteContextMenuHandler.showTableContextMenu(event, mSelectedTableHandler);
						} else {
							mHwriteContextMenuHandler.showContextMenuOnCell(event,
									(hitObj == 0) ? 13
											: hitObj);
						}
					}
				}
			);
		}
	}

	@Override
	public boolean onMouseWheelEvent(MotionEvent e) {
		if (!mHWrite.getWriteView().isEnabledEdit() &&
				!mHWrite.isPrintPreviewMode &&
				!mHWrite.isFullScreenMode) {
			return true;
		}

		boolean b = super.onMouseWheelEvent(e);
		if(b) {
			FrameEngine.getInstance().closePopup();
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		mIsTextDraging = false;

		if(FrameEngine.getInstance().getPopupManager() != null) {
			FrameEngine.getInstance().getPopupManager().clearPopups();
		}

		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onFlingEnded() {
		requestScrollbarFadeOut(500);

		WriteInterface writeInterface = this.writeInterface;
		idle = true;
		writeInterface.resumeBackgroundJob(document);

		if(mOnDown == false && (state == 2 || state == 3)) {
			updateShapeTracker();

			if (!view.getCaret().isActive()) {
				view.getCaret().start();
			}

			mHwriteStatusManager.updateUIStatus(-3, false);			
			mHwriteStatusManager.updateUIStatus(-4444);

			prevState = 0;
			state = 0;
		}

		if(FrameEngine.getInstance().getPopupManager() != null) {
			FrameEngine.getInstance().getPopupManager().clearPopups();
		}

		if(view.getContentDrawMode() != 4) {
			view.setContentDrawMode(1);
		}
	}

	@Override
	public boolean addTargetShapeIfAvailable(MotionEvent e) {
		int action = e.getActionMasked();
		boolean isPressed = true;
		boolean isAdded = false;

		if (MotionEvent.ACTION_POINTER_UP == action && 
				1 == e.getActionIndex()) {
			isPressed = false;
		}

		boolean isShiftPressed = WriteUtils.shiftPressed(e);
		boolean isCtrlPressed = WriteUtils.ctrlPressed(e);
		boolean isShiftNCtrlPressed = isShiftPressed || isCtrlPressed;

		if (mIsMultiShapeSelectActivated || !isPressed || isShiftNCtrlPressed) {
			ShapeInfo info = mShapeInfo;
			float x = isPressed ? e.getX() : e.getX(1);
			float y = isPressed ? e.getY() : e.getY(1);
			writeInterface.checkShape(document.getDocId(), x, y, info);

			if (info.mId != -1 && !info.isInline()) {

				if (writeInterface.hasCaret(document.getDocId())) {
					view.postInvalidate();
				}
				isAdded = true;
			} else {
				writeInterface.informPosition(document.getDocType(), document.getDocId(),
						e.getX(), e.getY(), false, 1, true);
				writeInterface.selectPosition(document.getDocType(), document.getDocId());
			}
		}

		if (!writeInterface.isShapeHandlerEmpty(document.getDocId())) {
			mHWrite.getWriteStatusManager().updateUIStatus(-2222);
		}

		return isAdded;
	}

	@Override
	public boolean onMouseRightEvent(MotionEvent evt) {
		if (evt.getAction() == Integer.MAX_VALUE ||
				(evt.getButtonState() == MotionEvent.BUTTON_SECONDARY)) {
			if(mHWrite.isFullScreenMode) {
				return false;
			}
			FrameEngine.getInstance().closePopup();
		}

		return super.onMouseRightEvent(evt);
	}
	
	@Override
	public void onOptionChanged(String key, Object value) {
		if("KEY_MULTI_SELECTION_BY_MENU".equals(key)) {
			mIsMultiShapeSelectActivated = (Boolean) value;
			if(mIsNotCallContextMenu) {
				mIsNotCallContextMenu = false;			
			} else {
				mHwriteContextMenuHandler.showContextMenuOnShape(null);
			}
		} else if("KEY_MULTI_SELECTION_BY_DRAG".equals(key)) {
			super.onOptionChanged(key, value);
		}

		mContextMenuToggleContext.reset();
	}

	@Override
	public void onFilterStarted(final int filterID, final int arg) {
		if( (filterID) == 0)
			mHWrite.runOnUiThread(new Runnable () {
				@Override
				public void run() {
					if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;
					view.setVisibility(View.INVISIBLE);
				}
			});
		super.onFilterStarted(filterID, arg);
	}
	
	@Override
	public void onOpenCompleted() {
		adjustScrollAfterOpened();
		view.setCaretHandlerVisible(false);
		view.setVisibility(View.VISIBLE);

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(!mHWrite.isReadOnlyMode() && mHWrite.available()) {
					view.getCaret().setEnabled(true);
					view.getCaret().start();
					view.clearAnimation();
				}
			}
		});
		view.startAnimation(animation);
		view.requestFocus();
		
		showSoftKeyboardAfterOpened();
		
		HWrite hWrite = (HWrite)context;
		hWrite.updatePreferences(true);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e, float distanceX, float distanceY) {
		if (view.isDisabledOnDraw() == true)
			return true;

		if (mIsTextDraging) {

			prepareAutoScroll(e, true);

			if (mMessageHandler != null) {
				mMessageHandler.removeMessages(MESSAGE_DRAGNDROP);
			}

			float x = e.getX();
			float y = e.getY();

			boolean isTouchTextSelection =  isTouchTextSelection(x, y);

			WriteCaretView mCaret = view.getCaretView();
			
			if (mCaret != null) {
				if(!isTouchTextSelection) {
					mCaret.setDrawTextModeInfo(true, x, y);
					
					mCaret.invalidate();
				} else {
					mCaret.setDrawTextModeInfo(false, x, y);
				}
			}
			
			return true;
		}

		if (mSelectionState != WriteEventHandler.SelectionState.ON_SHAPE) {
			IUpdateManager updateManager = mHWrite.getUpdateManager();
			if (updateManager != null) {
				updateManager.updateView(1);
			}
		}
		
		boolean result = super.onScroll(e1, e, distanceX, distanceY);
		mSelectionHandler.touchEvent = mTempMouseEvent;

		if (mMouseLeftPressed
				|| Math.abs(e.getX() - e1.getX()) > mMoveThreshold
				|| Math.abs(e.getY() - e1.getY()) > mMoveThreshold) {

			if (mMessageHandler != null) {
				mMessageHandler.removeMessages(MESSAGE_DRAGNDROP);
			}
			mShapeSelectHandler.removeMessages(0);
		}

		return result;
	}

	@Override
	public void onPasted() {
		super.onPasted();
		mContextMenuToggleContext.reset();
	}
	
	@Override
	public boolean updateSelection(MotionEvent e, boolean isDoubleTapedMode, boolean force) {

		if(!mSelectionConfirmed) {
			mSelectionHandler.selectionState = mSelectionState;
		}
		if (view.isEnabled() == false) {
			return false;
		}

		if(mSelectionConfirmed) {
			return false;
		}
		
		changeSelection(e, isDoubleTapedMode, force);

		// Format painter: apply the format when released by mouse or stylus
		if (mIsPasteFormat) {
			mIsPasteFormat = false;

			int toolType = e.getToolType(WriteUtils.getPointerIndex(e));
			if (toolType == MotionEvent.TOOL_TYPE_MOUSE ||
				toolType == MotionEvent.TOOL_TYPE_STYLUS) {
				((WriteInterface) NativeInterface.getInstance()).pasteFormat(mHWrite.getDocType(), mHWrite.getDocId());		
			}
			mHWrite.getHandler().postDelayed(new Runnable(){
				@Override
				public void run() {
					HWriteNativeBridge cursorImageHandler = mCursorImageHandler;
				}
			}, 100);
		}

		int docId = context.getDocId();

		boolean hasCaret = writeInterface.hasCaret(docId);
		boolean caretInBody = writeInterface.isCaretInBody(docId);
		boolean caretInTable = writeInterface.isCaretInTable(docId);
		int len = writeInterface.getStoryLength(docId);

		if (! mHWrite.isReadOnlyMode() && 
				hasCaret == true
				&& (mIsYcontainedSelection || caretInBody == false || caretInTable == true || len <= 1)) {

			final MotionEvent f = e;
			context.showSoftKeyboard(new Runnable() {

				@Override
				public void run() {
					if(mHWrite == null || mHWrite.isFinishing() || mHWrite.isDestroyed()) return;
					
					if(mHitCaret)
						toggleCaretContextMenu(f);
					else
						mContextMenuToggleContext.reset();
				}

			});
		}

		return true;
	}

	@Override
	public void adjustScrollAfterOpened() {

		HWrite context = (HWrite)this.context;

		writeInterface.changeZoom(context, -1.0f);

		context.setZoomState(546);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		mIsTextDraging = false;
		boolean b = super.onScale(detector);
		((HWrite)context).setZoomState(273);
		return b;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		HWrite hWrite = (HWrite) context;
		IUpdateManager updateManager = hWrite.getUpdateManager();
		if (updateManager != null) {
			updateManager.updateView(1);
		}
	}
	
	@Override
	public void autoScroll(MotionEvent e, float offsetX, float offsetY, boolean scrolled) {
		super.autoScroll(e, offsetX, offsetY, scrolled);
		mSelectionHandler.updateHandleBounds();
	}
	
	@Override
	public void scrollByEdge(MotionEvent e, boolean moveSelectionHandle) {
		super.scrollByEdge(e, moveSelectionHandle);
		mSelectionHandler.updateHandleBounds();
	}

	@Override
	public boolean isLongPressHyperlinkEnabled() {
		return false;
	}
	
	private void toggleCellContextMenu(MotionEvent evt) {
		if(!mContextMenuToggleContext.tableMenuShown) {
			mHwriteContextMenuHandler.showContextMenuOnCell(evt, 13);
			mContextMenuToggleContext.setTableMenuShown(true);
		} else {
			mContextMenuToggleContext.setTableMenuShown(false);
		}
	}
	
	private void toggleTableContextMenu(MotionEvent evt) {
		if(!mContextMenuToggleContext.tableMenuShown) {
			mHwriteContextMenuHandler.showTableContextMenu(evt, mSelectedTableHandler);
			mContextMenuToggleContext.setTableMenuShown(true);
		} else {
			mContextMenuToggleContext.setTableMenuShown(false);
		}
	}
	
	private void toggleShapeContextMenu(MotionEvent evt) {
		if(!mContextMenuToggleContext.shapeMenuShown) {
			mHwriteContextMenuHandler.showContextMenuOnShape(evt);
			mContextMenuToggleContext.setShapeMenuShown(true);
		} else {
			mContextMenuToggleContext.setShapeMenuShown(false);
		}
	}
	
	private void toggleCaretContextMenu(MotionEvent evt) {
		if(!mCaretHandlerOnMove) {
			if(!view.isCaretHandlerVisible()) {
				return;
			}
			if(!mContextMenuToggleContext.caretMenuShown) {
				mHwriteContextMenuHandler.showTextContextMenu(evt, WriteEventHandler.SelectionState.ON_CARET, true);
				mContextMenuToggleContext.setCaretMenuShown(true);
				return;
			}
		}
		mContextMenuToggleContext.setCaretMenuShown(false);
	}
	
	private void toggleSelectionContextMenu(MotionEvent evt) {
		if(!mContextMenuToggleContext.selectionMenuShown) {
			if(writeInterface.getSelectionType(context.getDocId()) == WriteConstants.SelectionType.TABLE) {
				mHwriteContextMenuHandler.showTableContextMenu(evt, 0);
			} else {
				mHwriteContextMenuHandler.ttsEnabled = isEnableTTSMenu();
				mHwriteContextMenuHandler.showTextContextMenu(evt, mSelectionState, true);
			}
			mContextMenuToggleContext.setSelectionMenuShown(true);
		} else {
			mContextMenuToggleContext.setSelectionMenuShown(false);
		}
	}
	
	private boolean isEnableTTSMenu() {
		List<TextToSpeech.EngineInfo> engine = mHWrite.getEngines();
		String mDefEngineName = mHWrite.getDefaultEngines();
		boolean rv = false;

		if (engine != null && !engine.isEmpty()) {
			PackageManager pm = mHWrite.getPackageManager();
			Iterator<TextToSpeech.EngineInfo> iterator = engine.iterator();
			// only the first engine is checked
			if (iterator.hasNext()
					&& PackageManager.COMPONENT_ENABLED_STATE_DISABLED != pm.getApplicationEnabledSetting(iterator.next().name)
					&& (!ActivityUtil.isSamsungDevice() || mDefEngineName.equals("com.samsung.SMT"))) {
				rv = true;
			}
		}

		return rv;
	}
	
	public void onPasteInClipboardEx(ClipData clip) {
		WriteEditorClipboardUtils.pasteFromClipboard(mHWrite, clip);
	}

	private boolean showSSClipboardGallery() {
		HspClipboardManager.getInstance(mHWrite).showClipboardEx(view, this);
		return true;
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (view.isDisabledOnDraw()) 
				return true;
		
		handleStylusPenHoverEvent(event);
		
		return super.onGenericMotionEvent(event);
	}

	@Override
	public boolean hitSelectionHandlerWhenOnDown(MotionEvent e) {
		mIsHitSelectionHandler = false;
		if ((writeInterface.getSelectionType(context.getDocId()) != WriteConstants.SelectionType.TEXTS) || 
				!writeInterface.hasSelection(context.getDocId()) ||
					view.getInputConnection().isComposing())
			return false;
		
		SelectionHandler handler = view.getSelectionHandler();
		int width = handler.getWidth();
		int height = handler.getHeight();
		
		Bounds startBounds = new Bounds();
		Bounds endBounds = new Bounds();

		int widthSense = mMouseLeftPressed ? width : (width + mTouchSlop);
		int heightSense = mMouseLeftPressed ? height : (height + mTouchSlop / 2);

		writeInterface.modelToScreen(context.getDocId(), true, startBounds);
		
		int startLeft;
		int startBottom;
		if (mMouseLeftPressed) {
			startLeft = startBounds.getLeft() - width;
			startBottom = startBounds.getBottom();
		} else {
			if(handler.isVerticalHandler()) {
				startLeft = startBounds.getLeft() - height;
				startBottom = startBounds.getBottom() - width;
				widthSense = height + mTouchSlop;
				heightSense = width * 2;
			} else {
				startLeft = startBounds.getLeft() - width - (mTouchSlop/2);
				startBottom = startBounds.getBottom() - (mTouchSlop/2);
			}
		}
		
		if ((startLeft <= e.getX() && e.getX() <= startLeft + widthSense) &&
				(startBottom <= e.getY() && e.getY() <= startBottom + heightSense * 1.5f)) {
			mSelectionState = WriteEventHandler.SelectionState.ON_LEFT;
			mSelectionHandler.selectionState = mSelectionState;
			mAdvancedSelectionOffset = e.getY() 
					- (startBounds.getBottom() - (startBounds.getHeight() / 2));
			mIsDirectTextSelection = false;
			view.invalidate();
			
			mIsHitSelectionHandler = true;
			return true;
		}
		
		writeInterface.modelToScreen(
				context.getDocId(), false, endBounds);

		int endLeft;
		int endBottom;
		if (mMouseLeftPressed) {
			endLeft = endBounds.getLeft() ;
			endBottom = endBounds.getBottom();
		} else {
			if (handler.isVerticalHandler()) {
				endLeft = endBounds.getLeft() - height;
				endBottom = endBounds.getBottom();
				widthSense = height + mTouchSlop;
				heightSense = width * 2;
			} else {
				endLeft = endBounds.getLeft() - (mTouchSlop / 2);
				endBottom = endBounds.getBottom() - (mTouchSlop / 2);				
			}
		}
		
		if ((endLeft <= e.getX() && (e.getX() <= endLeft + widthSense)) && 
				(endBottom <= (e.getY()) && (e.getY() <= endBottom + heightSense * 1.5f))) {
			mSelectionState = WriteEventHandler.SelectionState.ON_RIGHT;
			mSelectionHandler.selectionState = mSelectionState;
			mAdvancedSelectionOffset = e.getY() 
					- (endBounds.getBottom() - (endBounds.getHeight() / 2));
			
			mIsDirectTextSelection = false;
			view.invalidate();
			
			mIsHitSelectionHandler = true;
			return true;
		}
		
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (mHWrite.isFullScreenMode) {
			return;
		}

		super.onLongPress(e);
		int docId = mHWrite.getDocId();
		writeInterface.checkShape(docId, e.getX(), e.getY(), mShapeInfo);
		if(mShapeInfo.mId != -1 && 
				(!writeInterface.isShapeHandlerContain(docId, mShapeInfo.mId) || 
						getSelectionType() != WriteConstants.SelectionType.TEXTS)) {
			return;
		}
		
		switch (mSelectionState.ordinal()) {
		case 4:
			if(hitCaretHandlerWhenOnDown(e)) {
				if (!WriteUtils.checkMouseEvent(e)) {
					vibrate(DRAGNDROP_VIBRATOR_DURATION);
				}
				break;
			}
			updateSelection(e, true, true);
			break;

		case 2:
		case 3:
		case 5:
		case 8:
			break;
			
		default:
			boolean hit = hitSelectionArea(e);
			if (hit && 
					(!hit || !view.getInputConnection().isComposing()) && 
					(!hit || !writeInterface.hasCaret(mHWrite.getDocId()))) {
				break;
			}
			
			if (mMessageHandler != null) {
				mMessageHandler.removeMessages(MESSAGE_DRAGNDROP);
			}
			
			updateSelection(e, true, true);
			mIsLongPressedOnText = true;
			break;
		}
	}
	
	private boolean preprocessKeyEvent(int keyCode, KeyEvent event) {
		PopupManager popupManager = FrameEngine.getInstance().getPopupManager();

		if (popupManager != null && popupManager.hasContextMenu()) {
			if(event.hasNoModifiers()){
				switch(keyCode){
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
					break;
				default:
					if(!FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event)) {
						popupManager.clearPopups();
						return false;
					}
					break;
				}
			} else {
				FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event);
			}
			return true;

		} else {
			KeyboardManager keyManager = FrameEngine.getInstance().getKeyboardManager();
			if (keyManager != null) {
				if (keyManager.onKeyboardEvent(keyCode, event)) {
					return true;
				}
			}
		}

		if (keyCode == KeyEvent.KEYCODE_INSERT 
				&& event.hasNoModifiers()
				&& writeInterface.processSpecialKey(
						mHWrite.getDocId(),
						4, false, false, false)) {
			if (writeInterface.isOverwriteMode()) {
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						context.getWriteUIManager().showToastMessage(
								context.getResources().getString(R.string.IDS_OffTheInsertKey));
					}
				});
			} else {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						context.getWriteUIManager().showToastMessage(
								context.getResources().getString(R.string.IDS_OnTheInsertKey));
					}
				});
			}

			return true;
		}
		
		return false;
	}

	private boolean doShorcut(int keyCode,  KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			if (!WriteUtils.checkMouseEvent(event) 
					&& WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG.equals(view.getOption("KEY_MULTI_SELECTION_BY_DRAG")))
				return FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event);
			return false;

		case KeyEvent.KEYCODE_DEL:
		case KeyEvent.KEYCODE_FORWARD_DEL:
		{
			int type = writeInterface.getSelectionType(mHWrite.getDocId());
			if (type == 6 && (keyCode != KeyEvent.KEYCODE_FORWARD_DEL || !event.isShiftPressed())) {
				return false;
			}
			return FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event);
		}

		case KeyEvent.KEYCODE_TAB:
		{
			if (event.isCtrlPressed()) {
				// Insert Unicode TAB
				Range sel = new Range();
				mHWrite.getWriteInterface().getRange(mHWrite.getDocId(), sel);
				mHWrite.getWriteInterface().replaceText(mHWrite.getDocId(), sel.mEnd, sel.mEnd, "\u0009", 1, 0, false,
						true, false, false, false, false, false, false);
				onPositionSelected();
			} else {
				return processSpecialKey(event);
			}
			break;
		}
		
		case KeyEvent.KEYCODE_ENTER:
		{
			if (event.isCtrlPressed() &&
					!event.isShiftPressed() &&
					!event.isAltPressed()) {
				writeInterface.insertPageBreakFromKeypad(mHWrite.getDocId());
			} else {
				return processSpecialKey(event);
			}
			break;
		}

		case 212:

			if(getSelectionType() == WriteConstants.SelectionType.TEXTS) {
				Range range = new Range();
				writeInterface.getRange(mHWrite.getDocId(), range);

				String[] HangulJamo = { "ㄱ", "ㄴ", "ㄷ", "ㄹ", "ㅁ", "ㅂ", "ㅅ", 
						"ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ", "ㄲ", "ㄸ", "ㅃ", "ㅆ" }; 
				final List<String> HangulJamoArray = new ArrayList<String>(Arrays.asList(HangulJamo));

				String strText = writeInterface.getSelectedText(mHWrite.getDocId());

				if(HangulJamoArray.contains(strText) && 
						range.mEnd - range.mStart == 1) { // Symbol Insertion	
					char charOfCursor = writeInterface.getChar(mHWrite.getDocId(), range.mStart);
					String text = Character.toString(charOfCursor);

					if (WriteInsertSymbolDlg.getSpecialCharIndex(text) >= 0) {
						new InsertSymbolDlg(context).show(text);
						return true;
					}
					return false;
				}

				if(!Locale.getDefault().equals(Locale.KOREA) && 
						!Locale.getDefault().equals(Locale.KOREAN)) {
					return false;
				}

				// Hangul / Hanja Conversion
				ToHanjaDlg anToHanja = new ToHanjaDlg(); 
				String hanja = anToHanja.getText();
				if (hanja != null && !hanja.isEmpty()) {
					if(anToHanja.findHanjaStrList(hanja)) {
						anToHanja.show(new DummyActor(mHWrite));
					} else {
						final String strErrMsg = mHWrite.getResources().
								getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_TRANS_HANJA_ERROR_MSG);
						MessageBox.Builder messageBox = mHWrite.getMsgDialog(
								MessageBox.MessageBoxCategory.OkCategory,
								MessageBox.MessageBoxIconType.WarningType,
								strErrMsg);
						messageBox.show();
					}
					return true;
				}
			}
			return false;
		
		default:
		{
			if(keyCode == KeyEvent.KEYCODE_F7 && event.isCtrlPressed() && event.isAltPressed()) {		// Hangul / Hanja Conversion
				if(Locale.getDefault().equals(Locale.KOREA) || Locale.getDefault().equals(Locale.KOREAN)) {
					ToHanjaDlg anToHanja = new ToHanjaDlg(); 
					String hanja = anToHanja.getText();
					if (hanja != null && !hanja.isEmpty()) {
						if(anToHanja.findHanjaStrList(hanja)) {
							anToHanja.show(new DummyActor(mHWrite));
						} else {
							final String strErrMsg = mHWrite.getResources().
									getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_TRANS_HANJA_ERROR_MSG);

							MessageBox.Builder messageBox = mHWrite.getMsgDialog(
									MessageBox.MessageBoxCategory.OkCategory,
									MessageBox.MessageBoxIconType.WarningType,
									strErrMsg);
							messageBox.show();
						}
					}
				}
				break;
			}

			HspClipboardManager hspClipboardManager = HspClipboardManager.getInstance(mHWrite);
			if(hspClipboardManager.getClipboardKeyCode() == keyCode)
				return showSSClipboardGallery();

			// Excluding directional arrow key of physical button, send the event to OnShortCut.
			boolean isShortcut = false;
			if(event.hasNoModifiers()){
				switch(keyCode){
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
					isShortcut = true;				
					break;
				}
			}
			if(!isShortcut){
				return FrameEngine.getInstance().getShortCutManager()
						.onShortCut(1, keyCode, event);
			} else {
				return false;
			}
		}
		}

		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 0 means suspecting for soft-keyboard
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN) 
			return false;

		boolean rv = preprocessKeyEvent(keyCode, event);
		if(rv) {
			return true;
		}

		if(event.hasNoModifiers()){
			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event);
				return true;
			default:
				break;
			}
		}

		return doShorcut(keyCode, event) == true ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		if ((event.isFromSource(InputDevice.SOURCE_MOUSE))
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if(mMouseHoverEvent != null) {
					onMouseRightEvent(mMouseHoverEvent);
				}
			}
			return true;
		}
		else if(event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		boolean rv = preprocessKeyEvent(keyCode, event);
		if(rv) {
			return true;
		}

		final int docId = document.getDocId();

		if(event.hasNoModifiers()){
			switch(keyCode){
			case KeyEvent.KEYCODE_ESCAPE:

				if (mShapeInfo.mId == 0) {
					writeInterface.getSelectedShapeInfo(docId, mShapeInfo);
				}

				if (mShapeInfo.mId != -1) {
					writeInterface.cancelMoveShapeHandler(docId);
					return true;
					
				} else if (mIsHighlighting) {
					mIsHighlighting = false;
					mHWrite.getUpdateManager().updateView(1);
					return true;
				}
				break;
				
			case KeyEvent.KEYCODE_BACK:
				if(mIsHighlighting) {
					mIsHighlighting = false;
					mHWrite.getUpdateManager().updateView(1);
				}
				break;

			default:
				break;
			}
		}

		return doShorcut(keyCode, obtainMetaState(event));
	}

	@Override
	public void onLayoutEnded(final int type, final boolean success, final int wholeParaCount) {
		super.onLayoutEnded(type, success, wholeParaCount);
		
		final AbstractWriteActivity activity = context;
		
		if ((type == 0) && success == true) {
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(context == null || context.isFinishing() || context.isDestroyed()) return;

						HWriteUiManager uiManager = (HWriteUiManager) activity.getWriteUIManager();
						uiManager.updatePageLabel(-1);
					}

				});
		}
	}
	
	private boolean isTouchTextSelection(float x, float y) {		
		if(view.getInputConnection().isComposing())
			return false;

		ArrayList<Bounds> boundArray = writeInterface.getVisibleTextSelectionAreas(document.getDocId());

		if(boundArray != null) {

			for(int i = 0; i < boundArray.size(); i++) {
				Bounds bound = boundArray.get(i);
				if(bound.left < x && x < bound.right && 
						bound.top < y && y < bound.bottom) {
					return true;
				}
			}
		}
		return false;
	}

	public void setHighlightingState(boolean isComlete) {
		mIsHighlighting = isComlete; 
	}

 	public boolean isHighlightingState() {
		return mIsHighlighting;
	}

	public void setShowHdrFtrToolBox(boolean show){
		mShowHdrFtrToolBox = show;
	}

	public void onDoubleTapAndHighlighting() {
		int hitObj = EditActor.LAST_HIGHTING_INDEX;
		int docId = mHWrite.getDocId();

		writeInterface.getRange(docId, mNativeRange);
		
		FormatStatus status = mHWrite.getFormatStatus();
		writeInterface.updateFormatStatus(mHWrite.getDocId(), status);

		if (status.highlightIndex == EditActor.LAST_HIGHTING_INDEX)  {
			writeInterface.changeHighlightColor(mHWrite.getDocType(), docId, -1);
		} else {
			writeInterface.changeHighlightColor(mHWrite.getDocType(), docId, hitObj);
		}
			
		String strText = writeInterface.getText(docId, mNativeRange.mEnd - 1, 1);
		int endCaret = mNativeRange.mEnd;
		if(strText.equals("\n"))
			endCaret = mNativeRange.mEnd - 1;
		
		writeInterface.setRange(docId, endCaret, endCaret);
	}
	
	public void onTrippleTapAndHighlighting() {
		int hitObj = EditActor.LAST_HIGHTING_INDEX;
		int docId = mHWrite.getDocId();

		writeInterface.selectParagraph(mHWrite.getDocType(), mHWrite.getDocId());
		writeInterface.changeHighlightColor(mHWrite.getDocType(), docId, hitObj);
		
		writeInterface.getRange(docId, mNativeRange);
		writeInterface.setRange(docId, mNativeRange.mEnd, mNativeRange.mEnd);
	}

    /*
     * Custom Message Handler
     */	
	final class DragMessageCallback implements Handler.Callback
	{	
		@Override
		public final boolean handleMessage(Message msg) {
			if (mHWrite.isFinishing())
				return false;

			switch (msg.what) {
				case MESSAGE_DRAGNDROP:
					startDrag();
					return false;

				case MESSAGE_REQ_UPDDATE_UI:
					mWorkerUIStatus.run();
					return true;

				default:
					return false;
			}
		}
	}
	
	private void startDrag()
	{
		WriteInputConnection inputConnection = view.getInputConnection();
		if(inputConnection.isComposing()) {
			return;
		}
		
		mIsDrag = true;
		
		HWrite hWriteActivity = mHWrite;
		int docId = hWriteActivity.getDocId();

		boolean canDrag = false;

		int selectionType = writeInterface.getSelectionType(docId);
		if(selectionType == WriteConstants.SelectionType.SHAPE) {
			int handlerType = writeInterface.getActiveShapeHandleType(docId);
			view.invalidate();
			canDrag = (handlerType != -1);

		} else if (selectionType == WriteConstants.SelectionType.TABLE) {
			int partType =  writeInterface.checkTableHandler(docId, pressed_X, pressed_Y);
			canDrag = (partType == WriteConstants.TableHandlerType.MOVE_HANDLER);

		} else {
			Range rc = new Range();
			writeInterface.getRange(docId, rc);
			canDrag = (rc.mValid && rc.mStart != rc.mEnd);
		}

		if (canDrag) {
			hWriteActivity.setDragNDrop(true);
			writeInterface.copyContents(hWriteActivity.getDocType(), hWriteActivity.getDocId());
			hWriteActivity.setDragNDrop(false);
			
			ClipData clipData = null;
			try {
				clipData = WriteClipboardUtils.makeClipData(hWriteActivity, hWriteActivity.getFileStoragePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (clipData == null) {
				return;
			}

			ClipData.Item dataItem = clipData.getItemAt(0);

			Drawable dragImage = null;
			String htmlString = dataItem.getHtmlText();
			
			if (htmlString != null) {
				boolean isExistTable = htmlString.indexOf("<table") == -1 ? false : true;
				boolean isExistImage = htmlString.indexOf("<img") == -1 ? false : true;
				boolean isExistText = dataItem.getText() == null || dataItem.getText().toString().trim().length() <= 0 ? false : true;

				if (isExistTable) {
					dragImage = hWriteActivity.getResources().getDrawable(R.drawable.drag_text_individual);
				} else if (isExistImage) {
					if (isExistText) {
						dragImage = hWriteActivity.getResources().getDrawable(R.drawable.drag_text_individual);
					} else {
						dragImage = hWriteActivity.getResources().getDrawable(R.drawable.drag_individual);	
					}
				} else {
					if (isExistText) {
						dragImage = hWriteActivity.getResources().getDrawable(R.drawable.drag_text);
					}
				}

			} else {
				if (dataItem.getUri() != null) {
					   dragImage = hWriteActivity.getResources().getDrawable(R.drawable.drag_individual);
				}
			}

			if (dragImage == null) {
				return;
			}

			int pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, 
					hWriteActivity.getResources().getDisplayMetrics());
			
			vibrate(DRAGNDROP_VIBRATOR_DURATION);
			
			if (Build.VERSION.SDK_INT >= 24) {
				view.startDragAndDrop(clipData,
							new ImageDragShadowBuilder(view, dragImage, pixelSize, pixelSize),
							  view,
							  View.DRAG_FLAG_GLOBAL);
			} else {
				view.startDrag(clipData,
							new ImageDragShadowBuilder(view, dragImage, pixelSize, pixelSize),
							view, 0);
			}
		}
	}
	
	@Override
	public void onPositionSelected() {
		mHWrite.runOnUiThread(mWorkerAfterSelectionChanged);
	}

	@Override
	public void doAfterSelectionChanged() {
		int docId = mHWrite.getDocId();
		WriteEditorView view = this.view;

		/*
		 * Set the IME states.
		 */
		Range range = new Range();
		writeInterface.getRange(docId, range);

		// Update the input connection only when the selection range has changed
		if (mBeforeChangeRange == null
				|| (mBeforeChangeRange.mStart != range.mStart || mBeforeChangeRange.mEnd != range.mEnd)) {
			// Reset the composing text
			view.getInputConnection().clearComposingText();

			// update the selection of input stream
			int start = range.mStart;
			int end = range.mEnd;

			InputMethodManager imm = (InputMethodManager) 
					view.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);

			view.getInputConnection().setSelection(start, end);
			imm.updateSelection(view, start, end, -1, -1);
		}

		/*
		 * caret part
		 */
		if (writeInterface.hasCaret(docId)) {

			if (mSelectionState != WriteEventHandler.SelectionState.ON_CARET) {
				view.getCaret().invalidateImmediately();
				if (! view.getCaret().isActive()) {
					view.getCaret().start();
				}
			}
		} else {
			if (view.getCaret().isActive()) {
				view.getCaret().stop();
			}
		}



		/*
		 * drawing part
		 */
		view.update();

		/*
		 * selection handler part
		 */
		if (mSelectionState != WriteEventHandler.SelectionState.ON_CARET) {
			view.setCaretHandlerVisible(false);
		} 

		if (getSelectionType() == WriteConstants.SelectionType.SHAPE) {
			if (!enabledTextSelection()) {
				mHWrite.hideSoftKeyboard();
			}
		}
	}
	
	public boolean getSelectionConfirmed() {
		return mSelectionConfirmed;
	}

	public void setSelectState() {
		mSelectState = getSelectState();
	}

	public int getSelectState() {
		int docId = mHWrite.getDocId();
		int selectionType = writeInterface.getSelectionType(docId);

		if (selectionType == WriteConstants.SelectionType.TEXTS) {
			if(writeInterface.canEditTable(docId))
				selectionType = SELECTION_TYPE_TEXT_IN_TABLE;
			else
				selectionType = WriteConstants.SelectionType.TEXTS;

			if(!writeInterface.canInsertTextbox(docId))
				selectionType = SELECTION_TYPE_TEXT_IN_TEXTBOX;
		} else if (selectionType == WriteConstants.SelectionType.SHAPE && writeInterface.getActiveShapeHandleType(docId) != -1) {
			ShapeInfo si = writeInterface.getActiveShapeInfo(docId);
			if(si != null) {
				if(si.mType == 75) {
					selectionType = SELECTION_TYPE_IMAGE;
				} else if(si.mType == 201) {
					selectionType = SELECTION_TYPE_CHART;
				}
			}
		}
		return selectionType;
	}

	
	@Override
	public void onShapeGrouped(int shapeType, int docId) {
		super.onShapeGrouped(shapeType, docId);
		mContextMenuToggleContext.reset();
	}
	
	@Override
	public void onShapeUngrouped(int shapeType, int docId) {
		super.onShapeUngrouped(shapeType, docId);
		mContextMenuToggleContext.reset();
	}
	
	@Override
	public void onShapeInserted(int shapeType, int docId) {
		super.onShapeInserted(shapeType, docId);

		if (!FrameEngine.getInstance().getSkin().isAPCUI()) {
			MainMenuActor.updateMainMenuStatus(mHWrite);
			mContextMenuToggleContext.reset();
			mHWrite.getUpdateManager().updateView(1);
		}
	}
	
	@Override
	public void onChartInserted(int shapeType, int docId) {
		if(!FrameEngine.getInstance().getSkin().isAPCUI()) {
			MainMenuActor.updateMainMenuStatus(mHWrite);
			int activeDoc = mHWrite.getDocType();
			int activeDocId = mHWrite.getDocId();
			
			writeInterface.updateChart(activeDoc, activeDocId, shapeType);
		}
	}
	
	@Override
	public void onChartCloned(int srcType, int destType) {
		int activeDoc = mHWrite.getDocType();
		int activeDocId = mHWrite.getDocId();
		writeInterface.cloneChartData(activeDoc, activeDocId, srcType, activeDocId, destType);
	}
	
	@Override
	public void onShapeSelected(int shapeType, int docId) {
		super.onShapeSelected(shapeType, docId);

		mOldStoryType = mHWrite.getWriteInterface().getStoryType(mHWrite.getDocId());

		if(!mHWrite.isViewMode()) {
			mHWrite.changeToolBox();
		}

		FrameEngine frameEngine = FrameEngine.getInstance();

		MainMenuActor.updateMainMenuStatus(mHWrite);
		mHWrite.getUpdateManager().updateView(1);
	}

	@Override
	public void onUndoRedo(boolean isUndo, int currentOpNumber) {
		super.onUndoRedo(isUndo, currentOpNumber);

		boolean previewRun = false;
		ILivePreviewSite livePreviewSite = FrameEngine.getInstance().getLivePreviewManager().getPreviewSite();
		if (livePreviewSite != null) {
			if (livePreviewSite instanceof LivePreviewHandler) {
				LivePreviewHandler livePreviewHandler = (LivePreviewHandler) livePreviewSite;
				previewRun = livePreviewHandler.isPreviewRun();
			}
		}

		if (! previewRun) {
			mHWrite.changeToolBox();
		}
		
		if (!FrameEngine.getInstance().getSkin().isAPCUI()) {
			MainMenuActor.updateMainMenuStatus(mHWrite);
			mHWrite.getUpdateManager().updateView(1);
			mContextMenuToggleContext.reset();
		}
	}

	@Override
	public void showOpenedFilePath(){
		// do nothing
	}

	@Override
	public void onImportStarted(){
		// do nothing
	}
	
	@Override
	public void onDocumentModified() {
		if(mMessageHandler != null)
			mMessageHandler.removeMessages(MESSAGE_REQ_UPDDATE_UI);

		mHWrite.runOnUiThread(mWorkerAfterModified);
	}
	
	@SuppressWarnings("unused")
	private void updateMenuStatusImmediately() {
		FrameEngine frameEngine = FrameEngine.getInstance();
		
		int currentMode = frameEngine.getFrame().getCurrentToolBox().getViewId();
		int insertModeId = frameEngine.getStringManager().getIdByString(mHWrite, "{IDS_Insert}");
		int editModeId = frameEngine.getStringManager().getIdByString(mHWrite, "{IDS_Edit}");
		int tableModeId = frameEngine.getStringManager().getIdByString(mHWrite, "{IDS_Table}");
		
		boolean canInsertTable = InsertActor.canInsertTable(mHWrite);
		
		if(currentMode == insertModeId){
			int tableId = frameEngine.getStringManager().getIdByString(mHWrite, "{IDS_InsertTableDlg}");
			ControlUtil.toView(frameEngine.getFrame().findById(tableId)).setEnabled(canInsertTable);
		} else if(currentMode == editModeId){
			int tableId = frameEngine.getStringManager().getIdByString(mHWrite, "{IDC_EditToolBox_InsertTable}");
			ControlUtil.toView(frameEngine.getFrame().findById(tableId)).setEnabled(canInsertTable);
		} else if(currentMode == tableModeId
				&& (frameEngine.getSkin().isAPCUI() || frameEngine.getSkin().isSimpleUI())) {
			int tableId = frameEngine.getStringManager().getIdByString(mHWrite, "{IDS_ToolBox_InsertTable}");
			ControlUtil.toView(frameEngine.getFrame().findById(tableId)).setEnabled(canInsertTable);
		}		
	}
	
	@Override
	public boolean consumeScaling() {
		return false;
	}
	
	@Override
	public void updateUI() {
	}
	
    static final class MenuToggleState {
    	boolean tableMenuShown;
    	boolean shapeMenuShown;
    	boolean caretMenuShown;
    	boolean selectionMenuShown;
    	
    	void setTableMenuShown(boolean shown) {
    		if(shown) {
    			reset();
    		}
    		tableMenuShown = shown;
    	}
    	
    	void setShapeMenuShown(boolean shown) {
        	if(shown) {
        		reset();
    		}
    		shapeMenuShown = shown;
    	}
    	
    	void setCaretMenuShown(boolean shown) {
        	if(shown) {
        		reset();
    		}
    		caretMenuShown = shown;
    	}
    	
    	void setSelectionMenuShown(boolean shown) {
        	if(shown) {
        		reset();
    		}
    		selectionMenuShown = shown;
    	}
    	
    	void reset() {
    		shapeMenuShown = false;
    		tableMenuShown = false;
    		caretMenuShown = false;
    		selectionMenuShown = false;
    	}
    }
}
