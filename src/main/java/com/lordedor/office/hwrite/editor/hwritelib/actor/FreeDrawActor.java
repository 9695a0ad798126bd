/*
 * Toolbar actors for the free drawing pad. Each inner IActor takes a button, list or color picker,
 * casts its context to HWrite or AbstractWriteActivity, and passes the request to that activity's
 * FreeDrawAction or ScribbleInputHandler, usually followed by updateView(1). Preview methods apply
 * a live value taken from the LivePreviewData LParam, such as a width position or a color, to the
 * handler while a choice is being previewed. The close actor restores the frame, ends free draw
 * mode, restarts the caret and calls end(). The inner classes are non-static, so each instance
 * needs an enclosing FreeDrawActor.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;
import android.view.animation.Animation;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerPalette;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.ScribbleInputHandler;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.updater.MainMenuActor;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class FreeDrawActor {
    public static void end(final HWrite hWrite) {
        // The workspace's current animation is kept so the listener can put it back once the
        // replacement finishes.
        final Animation orgAni = FrameEngine.getInstance().getFrame().getWorkspace().getNativeWidget().getAnimation();

        // Animation에 대한 설정
        Animation ani = new Animation() {
        };
        // The empty Animation subclass adds no transformation; it is used only to get the end
        // callback.
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-enabling trackers is posted to the write view's queue instead of being done
                // inside the callback.
                hWrite.getWriteView().post(new Runnable() {

                    @Override
                    public void run() {
                        // To prevent flashing trackers when finishing the app
                        if (hWrite.isFinishing()) {
                            // Trackers stay off while the activity is finishing, so they do not
                            // flash during shutdown.
                            return;
                        }

                        hWrite.getWriteView().setVisibleTrackers(true);
                    }
                });
                // The original animation is restored right away, before the posted tracker
                // runnable runs.
                FrameEngine.getInstance().getFrame().getWorkspace().getNativeWidget().setAnimation(orgAni);
            }
        });
        // Installing ani replaces the workspace animation; trackers come back only when ani's end
        // is reported.
        FrameEngine.getInstance().getFrame().getWorkspace().getNativeWidget().setAnimation(ani);
    }

    /**
     * Leaves free draw mode and returns the editor to normal text editing.
     */
    public class FreeDrawCloseActor implements IActor {
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {

            // The control must be a Button whose context is an HWrite; any other type throws
            // ClassCastException.
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();
            Frame frame = FrameEngine.getInstance().getFrame();

            frame.showToolBar(true);
            FrameEngine.getInstance().getFrameListener().showStatusBar(true);
            frame.showWorkspace(true);

            // endAction runs only while the view is still in free draw mode, so closing twice does
            // not end the handler twice.
            if (hWrite.getWriteView().isFreedrawMode()) {
                hWrite.getInsertFreeDrawingAction().endAction();
            }

            // The main menu status and view are refreshed before the toolbox is restored and the
            // menubar leaves file menu mode.
            MainMenuActor.updateMainMenuStatus(hWrite);
            hWrite.getUpdateManager().updateView(1);

            // restore toolbox
            hWrite.changeToolBox();

            // leave the file menu mode of the menubar
            frame.getMenuBar().setFileMenuMode(false);

            //start the caret
            Caret caret = hWrite.getWriteView().getCaret();
            // The caret is enabled before start(), undoing the stop and hide done when free draw
            // began.
            caret.setEnabled(true);
            caret.start();
            // end() runs last, after the frame parts are visible again, so the tracker animation
            // hooks the restored workspace.
            FreeDrawActor.end(hWrite);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Clears every drawn stroke through the action; eraserAllAction skips the work when nothing
     * can be erased, but the view refresh always runs.
     */
    public class FreeDrawDeleteAllActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.eraserAllAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Applies the stored shape-detection preference to the handler; no view refresh follows.
     */
    public class FreeDrawDetectShapesActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.detectShapeAction();
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Erases through the action, guarded by canErase, then refreshes the view either way.
     */
    public class FreeDrawEraserActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.eraserAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Switches to hand mode directly, doing the same as the hand branch of handOrPenAction but
     * without toggling: drawing off, controller mode 2, content draw mode 1.
     */
    public class FreeDrawMoveActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            final AbstractWriteActivity activity = manager.getActivity();

            // switch to hand (move) mode
            ScribbleInputHandler inputHandler = (ScribbleInputHandler) activity.getScribblePadHandler();

            inputHandler.setDrawingMode(false);

            IEventControllerContainer container = (IEventControllerContainer) activity;
            // The FreeDrawAction is passed as the second argument, the same object the action
            // passes when it changes modes itself.
            container.getEventController().changeModeForScribblePadHandler(
                    (byte) 2, manager);

            WriteEditorView writeView = (WriteEditorView) activity.getWriteView();

            writeView.setContentDrawMode(1);

            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * nextAction checks canNext itself, so at the last page only the refresh happens.
     */
    public class FreeDrawNextActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.nextAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * prevAction checks canPrev itself, so at the first page only the refresh happens.
     */
    public class FreeDrawPrevActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;
            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.prevAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Sets the pen line width from a list position: run uses the committed selection and preview
     * uses the hovered position.
     */
    public class FreeDrawPenWidthStyleListActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            Context context = list.getContext();

            // Width is applied only when the list's context is an AbstractWriteActivity; run
            // returns false either way.
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity activity = (AbstractWriteActivity) context;
                int selectedIndex = list.getSelectedIndex();
                float lineWidth = this.getShapeLineWidth(selectedIndex);
                ((ScribbleInputHandler) (activity.getScribblePadHandler())).setLineWidth(lineWidth);
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            AbstractWriteActivity activity =
                    (AbstractWriteActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            // The LParam holds the list position and is narrowed to int before mapping.
            int pos = (int) lpd.getLParam();
            float lineWidth = this.getShapeLineWidth(pos);

            ((ScribbleInputHandler) (activity.getScribblePadHandler())).setLineWidth(lineWidth);

            return true;
        }

        /**
         * Positions 0 to 8 map to the point sizes in the case comments, for example position 4
         * gives 1.5; any other position, such as -1 or 9, keeps the 0.8 default.
         */
        public float getShapeLineWidth(int position) {
            float lineWidth = 0.8f;
            switch (position) {
                case 0: // 0.25pt
                    lineWidth = 0.25f;
                    break;
                case 1: // 0.5pt
                    lineWidth = 0.50f;
                    break;
                case 2: // 0.75pt
                    lineWidth = 0.75f;
                    break;
                case 3: // 1pt
                    lineWidth = 1.00f;
                    break;
                case 4: // 1.5pt
                    lineWidth = 1.5f;
                    break;
                case 5: // 2.25pt
                    lineWidth = 2.25f;
                    break;
                case 6: // 3pt
                    lineWidth = 3.00f;
                    break;
                case 7: // 4.5pt
                    lineWidth = 4.50f;
                    break;
                case 8: // 6pt
                    lineWidth = 6.00f;
                    break;
            }
            return lineWidth;

        }

    }

    /**
     * Forces pen mode through penAction, then refreshes.
     */
    public class FreeDrawPenActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;

            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.penAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    public class FreeDrawLineColorActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            ColorButton cb = (ColorButton) control;
            cb.getContext();

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            AbstractWriteActivity activity =
                    (AbstractWriteActivity) FrameEngine.getInstance().getFrameActivity();

            return (activity != null);

        }

    }

    /**
     * redoAction checks canRedo, so only the refresh happens when there is nothing to redo.
     */
    public class FreeDrawRedoActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;

            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.redoAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * undoAction checks canUndo, so only the refresh happens when there is nothing to undo.
     */
    public class FreeDrawUndoActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button cb = (Button) control;

            HWrite hWrite = (HWrite) cb.getContext();

            FreeDrawAction manager = hWrite.getInsertFreeDrawingAction();
            manager.undoAction();
            hWrite.getUpdateManager().updateView(1);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    public class FreeDrawFillColorActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            ColorButton cb = (ColorButton) control;

            Context context = cb.getContext();

            AbstractWriteActivity activity = (AbstractWriteActivity) context;
            ScribbleInputHandler inputHandler =
                    (ScribbleInputHandler) (activity.getScribblePadHandler());

            if (context instanceof AbstractWriteActivity) {
                if (inputHandler.getStrokeId() == null) {
                    inputHandler.setStrokeId(null);
                } else {
                    inputHandler.setStrokeId(inputHandler.getStrokeId());
                }
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            AbstractWriteActivity activity =
                    (AbstractWriteActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            // The previewed fill color comes from LParam and is stored boxed as the handler's
            // stroke id.
            int color = (int) lpd.getLParam();

            ScribbleInputHandler inputHandler =
                    (ScribbleInputHandler) (activity.getScribblePadHandler());
            inputHandler.setStrokeId(Integer.valueOf(color));

            return true;
        }

    }

    /**
     * Sets the pen line color from a color picker control or palette; any other control type
     * changes nothing.
     */
    public class FreeDrawSolidPenListActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            if (control instanceof ColorPickerCtrl) {
                ColorPickerCtrl cb = (ColorPickerCtrl) control;
                Context context = cb.getContext();

                if (context instanceof AbstractWriteActivity) {
                    AbstractWriteActivity activity = (AbstractWriteActivity) context;
                    final int color = cb.getColor();
                    ScribbleInputHandler inputHandler =
                            (ScribbleInputHandler) activity.getScribblePadHandler();
                    // The color is set on the handler and also stored on HWrite, then the view is
                    // refreshed; the palette branch below does the same.
                    inputHandler.setLineColor(color);

                    HWrite hWrite = (HWrite) activity;
                    hWrite.setScribblePadLineColor(color);

                    hWrite.getUpdateManager().updateView(1);
                }
            } else if (control instanceof ColorPickerPalette) {

                ColorPickerPalette cb = (ColorPickerPalette) control;
                Context context = cb.getContext();

                if (context instanceof AbstractWriteActivity) {
                    AbstractWriteActivity activity = (AbstractWriteActivity) context;
                    final int color = cb.getColor();
                    ScribbleInputHandler inputHandler =
                            (ScribbleInputHandler) activity.getScribblePadHandler();
                    inputHandler.setLineColor(color);

                    HWrite hWrite = (HWrite) activity;
                    hWrite.setScribblePadLineColor(color);

                    hWrite.getUpdateManager().updateView(1);
                }

            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            AbstractWriteActivity activity =
                    (AbstractWriteActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            int color = (int) lpd.getLParam();

            ScribbleInputHandler inputHandler =
                    (ScribbleInputHandler) (activity.getScribblePadHandler());
            // Preview sets only the handler's line color, not HWrite's stored color, so a
            // previewed color is not kept there until run commits it.
            inputHandler.setLineColor(color);

            return true;
        }

    }

    /**
     * Sets the brush color from a picker or palette by storing the boxed color as the handler's
     * stroke id.
     */
    public class FreeDrawSolidBrushListActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            if (control instanceof ColorPickerCtrl) {
                ColorPickerCtrl cb = (ColorPickerCtrl) control;
                Context context = cb.getContext();

                if (context instanceof AbstractWriteActivity) {
                    AbstractWriteActivity activity = (AbstractWriteActivity) context;
                    final int color = cb.getColor();
                    ScribbleInputHandler inputHandler =
                            (ScribbleInputHandler) activity.getScribblePadHandler();
                    inputHandler.setStrokeId(Integer.valueOf(color));
                    ((HWrite) activity).getUpdateManager().updateView(1);
                }
            } else if (control instanceof ColorPickerPalette) {

                ColorPickerPalette cb = (ColorPickerPalette) control;
                Context context = cb.getContext();

                if (context instanceof AbstractWriteActivity) {
                    AbstractWriteActivity activity = (AbstractWriteActivity) context;
                    final int color = cb.getColor();
                    ScribbleInputHandler inputHandler =
                            (ScribbleInputHandler) activity.getScribblePadHandler();
                    inputHandler.setStrokeId(Integer.valueOf(color));
                    ((HWrite) activity).getUpdateManager().updateView(1);
                }

            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            AbstractWriteActivity activity =
                    (AbstractWriteActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            // Although named pos, the LParam value is boxed and stored as the stroke id, just as
            // run stores a picked color.
            int pos = (int) lpd.getLParam();

            ScribbleInputHandler inputHandler =
                    (ScribbleInputHandler) (activity.getScribblePadHandler());
            inputHandler.setStrokeId(Integer.valueOf(pos));

            return true;
        }

    }

    /**
     * Clears the brush by setting the stroke id to null; unlike the other actors, it finds the
     * activity through FrameEngine instead of the control.
     */
    public class FreeDrawEmptyBrushActor implements IActor {

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            final AbstractWriteActivity activity =
                    (AbstractWriteActivity) FrameEngine.getInstance().getFrameActivity();
            // With no frame activity, nothing changes and run returns false.
            if (activity == null) {
                return false;
            }

            final ScribbleInputHandler inputHandler =
                    (ScribbleInputHandler) (activity.getScribblePadHandler());
            inputHandler.setStrokeId(null);

            ((HWrite) activity).getUpdateManager().updateView(1);

            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }
}
