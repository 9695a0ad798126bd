/*
 * Runs free drawing for inserting shapes in the Write editor through the activity's Write scribble
 * pad handler. doIt disables the soft keyboard control, starts free draw mode, registers this
 * object for shape-list callbacks, switches the event controller to mode 3 and hides the caret;
 * endAction reverses the handler mode and the keyboard control. The toolbar actions toggle pen,
 * move and eraser states on the handler and keep the matching controls enabled through setEnable
 * and updateControls. The page actions move between pages and refresh the previous and next
 * controls.
 */
package com.tf.thinkdroid.write.ni.action;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.WriteAction.ActionArgs;
import com.tf.thinkdroid.common.freedraw.AbstractFreeDraw;
import com.tf.thinkdroid.scribblepad.ScribbleApi;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.IFreeDrawActionListener;
import com.tf.thinkdroid.write.ni.view.IPageChangedListener;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteScribblePadHandler;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class InsertShapeWithFreeDrawingAction extends AbstractFreeDraw 
										implements IFreeDrawActionListener, IPageChangedListener {
	
	public InsertShapeWithFreeDrawingAction(AbstractWriteActivity activity, int viewInModeId) {
		super(activity, viewInModeId);
	}

	/**
	 * Returns the Write module's ScribblePadHandler held by the activity
	 */
	@Override
	public ScribbleApi createScribblePad() {
		return getActivity().getScribblePadHandler();
	}

	/**
	 * Returns wrapped ScribblePadHandler to get specific ScribblePadHandler for Write Module
	 */	
	private WriteScribblePadHandler getScribblePadHandler(){
		// Casts the inherited mScribblePad to the Write handler; a ClassCastException follows if
		// it holds any other ScribbleApi type.
		return (WriteScribblePadHandler)mScribblePad;
	}

	@Override
	public void doIt(ActionArgs args) {
		AbstractWriteActivity activity = getActivity();
		
		// Stays disabled for the whole drawing session; endAction enables it again.
		activity.findViewById(R.id.write_control_soft_keyboard).setEnabled(false);
		
		activity.getWriteUIManager();
		WriteScribblePadHandler scribblePadHandler = (WriteScribblePadHandler)activity.getScribblePadHandler();
		scribblePadHandler.startFreeDrawMode();
		// Registering here makes the handler call shapeListChanged, which keeps the undo, redo and
		// erase controls current.
		scribblePadHandler.addFreeDrawViewListener(this);
		((IEventControllerContainer)activity).getEventController().changeModeForScribblePadHandler((byte) 3, this);
		
		WriteView writeView = activity.getWriteView();
		WriteCaretView caretView = writeView.getCaretView();
		
		// The caret is stopped and hidden only when the write interface reports it visible, so
		// drawing is not covered by the blinking caret.
		if(activity.getWriteInterface().isCaretVisible(activity.getDocType(), activity.getDocId())){
			if (writeView.getCaret().isActive()) {
				writeView.getCaret().stop();
			}
			if (caretView.getVisibility() == View.VISIBLE) {
				caretView.setVisibility(View.INVISIBLE);
			}
			caretView.invalidate();
		}
		
		super.doIt(args);
		
		// The undo and redo buttons are built only after super.doIt and only when the device needs
		// a button layout.
		if( AndroidUtils.isButtonLayoutRequired(getActivity()))
		{
			scribblePadHandler.setButtonsLinearLayout(initUndoRedoButtonViews(activity.getRootView()));
		}
	}
	
	@Override
	public void undoAction(){
		AbstractWriteActivity activity = getActivity();
		WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
		// Undo and redo run only when the handler allows them, but the shape controls are
		// refreshed either way.
		if(scribblePadHandler.canUndo(activity)){
			scribblePadHandler.undo(activity);
		}
		updateControls(activity, false);
	}
	
	@Override
	public void redoAction(){
		AbstractWriteActivity activity = getActivity();
		WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
		if(scribblePadHandler.canRedo(activity)){
			scribblePadHandler.redo(activity);
		}
		updateControls(activity, false);
	}

	@Override
	public void moveAction() {
		super.moveAction();
		
		changePenMode(getActivity(), getScribblePadHandler(), false);
	}
	
	@Override
	public void penAction(){
		AbstractWriteActivity activity = getActivity();
		WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
		// When the handler is already in drawing mode, the base class handles the tap; otherwise
		// the pad switches into pen mode.
		if(scribblePadHandler.isDrawingMode()){
			super.penAction();
			return;
		}
		
		changePenMode(activity, scribblePadHandler, true);
	}

	/**
	 * Pen and move are exclusive: controls 7 and 5 follow pen mode, erasing is always switched
	 * off, and pen mode uses event mode 3 with content draw mode 6, while move uses event mode 2
	 * with content draw mode 1.
	 */
	private void changePenMode(AbstractWriteActivity activity, final WriteScribblePadHandler scribbleHandler, final boolean isPenMode) {
		scribbleHandler.setDrawingMode(isPenMode);
		changePenIcon(isPenMode);
		changeMoveIcon(!isPenMode);

		setEnable(7, isPenMode);
		setEnable(5, isPenMode);
		
		final WriteEditorView writeView = (WriteEditorView)activity.getWriteView();
		if (isPenMode) {
			scribbleHandler.setErasingMode(false);
			changeEraserIcon(false);
			((IEventControllerContainer)activity).getEventController().changeModeForScribblePadHandler((byte) 3, this);
			writeView.setContentDrawMode(6);
		} else {
			scribbleHandler.setErasingMode(false);
			changeEraserIcon(false);
			((IEventControllerContainer)activity).getEventController().changeModeForScribblePadHandler((byte) 2, this);
			writeView.setContentDrawMode(1);
		}
	}
	
	@Override
	public void detectShapeAction(){
		
		AbstractWriteActivity activity = getActivity();
		WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()); 

		// The stored flag defaults to true and is inverted for the icon and menu text. For
		// example, a stored true shows the "off" state, and the handler receives true, the stored
		// value.
		boolean isDetectShape = sharedPreferences.getBoolean("write_pref_show_detect_shapes", true);
		isDetectShape = !isDetectShape;
		
		changeDetectShapeIcon(isDetectShape);
		changeDetectShapeOptionMenuString(isDetectShape);
		scribblePadHandler.setToggleDetectMode(!isDetectShape);
	}
	
	@Override
	public void eraserAction(){
		AbstractWriteActivity activity = getActivity();
		WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
		// The tap toggles erasing only when the handler allows it. Turning it on also leaves
		// drawing mode, clears the pen and move icons and disables controls 7 and 5. Turning it
		// off changes nothing else.
		if(scribblePadHandler.canErase()){
			boolean isErasingMode = !scribblePadHandler.isErasingMode();
			scribblePadHandler.setErasingMode(isErasingMode);
			changeEraserIcon(isErasingMode);
			
			if (isErasingMode) {
				scribblePadHandler.setDrawingMode(false);
				changePenIcon(false);
				changeMoveIcon(false);
				
				setEnable(7, false);
				setEnable(5, false);
				
				final WriteEditorView writeView = (WriteEditorView)activity.getWriteView();
				((IEventControllerContainer)activity).getEventController().changeModeForScribblePadHandler((byte) 3, this);
				writeView.setContentDrawMode(1);
			}
		}
		updateControls(activity, false);
	}
	
	@Override
	public void eraserAllAction(){
		AbstractWriteActivity activity = getActivity();
		WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
		
		if(scribblePadHandler.canEraseAll()){
			scribblePadHandler.eraseAll(activity);
		}
		
		updateControls(activity, false);
	}
	

	public void handOrPenAction(){
	}
	
	//pagination for free drawing

	@Override
	public void prevAction() {
		AbstractWriteActivity activity = getActivity();
		int pageIndex = activity.getWriteInterface().getCurrentPage(activity.getDocId());
		// For example, on page 0 canPrev is false, so the page stays and only the controls are
		// refreshed.
		if(canPrev(activity, pageIndex)){
			activity.getWriteInterface().changePage(activity.getDocId(), pageIndex - 1);
		}
		updateControls(activity, true);
	}
	
	@Override
	public void nextAction() {
		AbstractWriteActivity activity = getActivity();
		int pageIndex = activity.getWriteInterface().getCurrentPage(activity.getDocId());
		if(canNext(activity, pageIndex)){
			activity.getWriteInterface().changePage(activity.getDocId(), pageIndex + 1);
		}
		updateControls(activity, true);
	}
	
	public boolean canNext(AbstractWriteActivity activity, int pageIndex) {
		// With 5 pages, index 3 gives true and index 4 gives false, since the last index is the
		// count minus one.
		return pageIndex < activity.getTotalPageCount() - 1;
	}

	public boolean canPrev(AbstractWriteActivity activity, int pageIndex) {
		return pageIndex > 0;
	}

	@Override
	public void initAcitonModeStatus() {
		AbstractWriteActivity activity = getActivity();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		boolean isDetectShape = sharedPreferences.getBoolean("write_pref_show_detect_shapes", true);
		
		// Undo, redo and both erase controls start disabled, while 2, 3, 7 and 5 start enabled.
		// The page controls then follow the current page.
		setEnable(0, false);
		setEnable(1, false);
		
		setEnable(2, true);
		setEnable(3, true);
		
		setEnable(7, true);
		setEnable(5, true);
		
		setEnable(4, false);
		setEnable(6, false);
		
		updateControls(activity, true);
		
		changePenIcon(true);
		changeMoveIcon(false);
		// Unlike detectShapeAction, the icon and menu text here show the stored value itself, not
		// its inverse.
		changeDetectShapeIcon(isDetectShape);
		changeDetectShapeOptionMenuString(isDetectShape);
	}

	@Override
	public void endAction() {
		AbstractWriteActivity activity = getActivity();
		
		getScribblePadHandler().end();
		((IEventControllerContainer)activity).getEventController().changeModeForScribblePadHandler((byte) 1, this);		
		activity.findViewById(R.id.write_control_soft_keyboard).setEnabled(true);
	}

	public void updateControls(AbstractWriteActivity activity, boolean forPage) {
		// A true argument refreshes only the previous and next page controls (8 and 9) from the
		// current page. A false argument refreshes only undo, redo, erase and erase-all from the
		// handler.
		if(forPage) { // page
			int pageIndex = activity.getWriteInterface().getCurrentPage(activity.getDocId());
			
			setEnable(8, canPrev(activity, pageIndex));
			setEnable(9, canNext(activity, pageIndex));
		}
		else { // shape
			WriteScribblePadHandler scribblePadHandler = getScribblePadHandler();
			
			setEnable(1, scribblePadHandler.canRedo(activity));
			setEnable(0, scribblePadHandler.canUndo(activity));
			
			setEnable(4, scribblePadHandler.canErase());
			setEnable(6, scribblePadHandler.canEraseAll());
		}
	}

	@Override
	public void onPageChanged(int newPageIndex) {
		AbstractWriteActivity activity = getActivity();
		// Uses the index passed in rather than asking the write interface, so the controls match
		// the page being changed to.
		setEnable(8, canPrev(activity, newPageIndex));
		setEnable(9, canNext(activity, newPageIndex));
	}

	@Override
	public void shapeListChanged() {
		AbstractWriteActivity activity = getActivity();
		updateControls(activity, false);
	}

}
