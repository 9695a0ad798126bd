/*
 * Runs the scribble pad's free drawing mode in the write editor. doIt enters the mode: it hides
 * the keyboard, starts the ScribbleInputHandler's free draw mode, registers this action as its
 * listener, puts the event controller into drawing mode and hides the caret. endAction ends the
 * handler and puts the controller back in mode 1. The other methods take the handler from the
 * activity on each call and pass toolbar commands to it, mostly behind a can* check. Handler
 * callbacks for page and shape changes refresh the HWrite view.
 */
package com.lordedor.office.hwrite.editor.hwritelib.action;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.ScribbleInputHandler;
import com.tf.thinkdroid.common.app.WriteAction.ActionArgs;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.InsertShapeWithFreeDrawingAction;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Free drawing action on the scribble pad.
 */
public final class FreeDrawAction extends InsertShapeWithFreeDrawingAction {

    /**
     * Constructor
     *
     * @param activity
     */
    public FreeDrawAction(AbstractWriteActivity activity, int drawingOption) {
        super(activity, 8888211);
    }

    /**
     * Performs action for free drawing.
     *
     * @param args
     */
    @Override
    public final void doIt(ActionArgs args) {
        // The cast to HWrite is needed for hideSoftKeyboard and throws ClassCastException for any
        // other activity type.
        HWrite activity = (HWrite) getActivity();

        activity.hideSoftKeyboard();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();

        inputHandler.startFreeDrawMode();
        // Detection is switched on here whatever the stored preference says; detectShapeAction
        // later replaces it with the preference value, which defaults to off.
        inputHandler.setToggleDetectMode(true);//default setting: show detect shapes

        // this listener - to handle page changes, shape making
        inputHandler.addFreeDrawViewListener(this);

        // config input mode of EventController (3: drawing)
        IEventControllerContainer container = (IEventControllerContainer)activity;
        // Mode 3 is the same value penAction and handOrPenAction set when drawing is on, so
        // entering free draw starts in pen input.
        container.getEventController().changeModeForScribblePadHandler(
                (byte) 3, this);

        WriteEditorView write = activity.getWriteView();
        // handOrPenAction also uses content draw mode 1 for hand mode, while penAction uses 6;
        // update() redraws the view in the new mode.
        write.setContentDrawMode(1);
        write.update();

        //hide caret
        WriteCaretView caretView = write.getCaretView();
        WriteInterface wInterface = activity.getWriteInterface();
        // The caret is changed only when the interface reports it visible for this document type
        // and id; otherwise the caret and its view are left alone.
        boolean caretVisible = wInterface.isCaretVisible(activity.getDocType(), activity.getDocId());
        if (caretVisible) {
            Caret caret = write.getCaret();
            // stop() runs only on an active caret, and the view is hidden only if it is VISIBLE,
            // so entering the mode again leaves a hidden caret as it is.
            if (caret.isActive()) {
                caret.stop();
            }

            if (caretView.getVisibility() == View.VISIBLE) {
                caretView.setVisibility(View.INVISIBLE);
            }
            // Invalidate schedules a redraw of the caret view so the hidden state shows at once.
            caretView.invalidate();
        }
    }

    @Override
    public final void endAction() {
        AbstractWriteActivity activity = getActivity();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler) activity.getScribblePadHandler();
        // The handler ends before the controller leaves drawing mode; FreeDrawCloseActor calls
        // this only while the view still reports free draw mode.
        inputHandler.end();

        // return to the default input mode
        IEventControllerContainer container = (IEventControllerContainer) activity;
        container.getEventController().changeModeForScribblePadHandler(
                (byte) 1, this);
    }

    @Override
    public final void undoAction()
    {
        AbstractWriteActivity activity = getActivity();
        final ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();
        // Undo is skipped when the handler reports nothing to undo for this activity; redoAction
        // uses the same guard.
        if (inputHandler.canUndo(activity))
        {
            inputHandler.undo(activity);
        }
    }

    @Override
    public final void redoAction()
    {
        AbstractWriteActivity activity = getActivity();
        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();
        if (inputHandler.canRedo(activity))
        {
            inputHandler.redo(activity);
        }
    }

    @Override
    public final void handOrPenAction() {
        AbstractWriteActivity activity = getActivity();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();

        // The mode flips from the handler's current state: pen (true) sets controller mode 3 and
        // content draw mode 6, and hand (false) sets controller mode 2 and content draw mode 1.
        boolean newMode = !inputHandler.isDrawingMode();

        inputHandler.setDrawingMode(newMode);

        WriteEditorView writeView = (WriteEditorView) activity.getWriteView();

        if (newMode)
        {
            IEventControllerContainer container = (IEventControllerContainer) activity;
            container.getEventController().changeModeForScribblePadHandler(
                    (byte) 3, this);

            writeView.setContentDrawMode(6);
        }
        else
        {
            IEventControllerContainer container = (IEventControllerContainer) activity;
            container.getEventController().changeModeForScribblePadHandler(
                    (byte) 2, this);

            writeView.setContentDrawMode(1);
        }
    }

    @Override
    public final void penAction()
    {
        AbstractWriteActivity activity = getActivity();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();

        // Unlike handOrPenAction this forces pen mode, so calling it twice keeps drawing on.
        inputHandler.setDrawingMode(true);

        IEventControllerContainer container = (IEventControllerContainer) activity;
        container.getEventController().changeModeForScribblePadHandler(
                (byte) 3, this);

        WriteEditorView writeView = (WriteEditorView) activity.getWriteView();

        writeView.setContentDrawMode(6);
    }

    @Override
    public final void eraserAction()
    {
        AbstractWriteActivity activity = getActivity();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();
        // Erase runs only when canErase allows it and does nothing otherwise.
        if (inputHandler.canErase())
        {
            inputHandler.erase(activity);
        }
    }

    @Override
    public final void eraserAllAction()
    {
        AbstractWriteActivity activity = getActivity();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();

        if (inputHandler.canEraseAll())
        {
            inputHandler.eraseAll(activity);
            // Action edits are cleared only after an erase-all has run; when canEraseAll is false,
            // both steps are skipped.
            inputHandler.clearActionEdits();
        }

    }

    // current page navigation
    @Override
    public final void prevAction() {

        final AbstractWriteActivity activity = getActivity();

        int curPage = activity.getWriteInterface().getCurrentViewPage(activity.getDocId(), true);
        // canPrev decides whether curPage-1 may be shown; for example, from page 3 the view
        // changes to 2 and the toast shows 2.
        if (this.canPrev(activity, curPage)) {
            activity.getWriteInterface().changePage(activity.getDocId(), curPage-1);

            //show a page toast message
            showPageToast(activity, curPage-1);
        }

    }

    // current page navigation
    @Override
    public final void nextAction() {

        final AbstractWriteActivity activity = getActivity();

        int curPage = activity.getWriteInterface().getCurrentViewPage(activity.getDocId(), true);
        // canNext guards the upper bound; when it refuses, there is no page change and no toast.
        if (this.canNext(activity, curPage)) {
            activity.getWriteInterface().changePage(activity.getDocId(), curPage+1);

            //show a page toast message
            showPageToast(activity, curPage+1);
        }

    }

    private void showPageToast(final AbstractWriteActivity activity, final int pageNum) {

        // The toast is posted to the UI thread, and the total page count is read when the runnable
        // runs, not when the page changed.
        activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {

                int totalPageCount = activity.getWriteInterface().getTotalPageCount(activity.getDocId());

                activity.getWriteUIManager().showPageToastMessage(totalPageCount, pageNum);

            }
        });
    }

    @Override
    public final void detectShapeAction()
    {
        AbstractWriteActivity activity = getActivity();

        ScribbleInputHandler inputHandler = (ScribbleInputHandler)activity.getScribblePadHandler();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences ( activity.getApplicationContext() );
        // A missing preference reads as false, so detection turns off here unless the user enabled
        // it, even though doIt turned it on.
        boolean isDetectShapes = pref.getBoolean("write_pref_show_detect_shapes", false);
        inputHandler.setToggleDetectMode(isDetectShapes);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPageChanged(int pageIndex) {
        // Both listener callbacks cast to HWrite and refresh with updateView(1); they are reached
        // through the listener registered in doIt.
        AbstractWriteActivity activity = getActivity();
        ((HWrite)activity).getUpdateManager().updateView(1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void shapeListChanged() {
        AbstractWriteActivity activity = getActivity();
        ((HWrite)activity).getUpdateManager().updateView(1);
    }
}
