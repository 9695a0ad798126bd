/*
 * Implements the free-draw shape-recognition commands: toggling shape detection, closing the view,
 * deleting all shapes, undo and redo, the pen and move modes, and stepping between sheets. Each
 * actor works only through run(IControl) against the current HCell activity, and its run(Context,
 * Command) and preview always return false. Undo and redo keep the activity's two counters in
 * step: each successful undo moves one count from undo to redo, and redo does the reverse. Actors
 * that change the drawing finish with updateViewAll so the screen reflects the change.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class FreeDrawActor
{
    /**
     * Toggles shape recognition on the activity; it fails only when no activity exists.
     */
    public class FreeDrawDetectShapesActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            activity.toggleRecogShape();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Leaves free-draw recognition. It closes the recognize view, calls setSBeamUris, sets the
     * free-draw frame tab to true, and then redraws everything.
     */
    public class FreeDrawCloseActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            activity.closeRecognizeView();
            activity.setSBeamUris();
            activity.setFreeDrawFrameTab(true);
            activity.updateViewAll();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Removes every recognized shape and redraws; there is no confirmation and no change to the
     * undo counters.
     */
    public class FreeDrawDeleteAllActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            activity.deleteAllRecogShapes();
            activity.updateViewAll();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Undoes one recognized-shape step through app action 53505. It does nothing when the undo
     * count is zero or the action cannot be created.
     */
    public class FreeDrawUndoActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            int undoCount = activity.getRecogUndoCnt();
            int redoCount = activity.getRecogRedoCnt();
            if(undoCount==0)
                return false;

            HclAppAction action = activity.mHclViewLayout.createAction(53505);
            if(action==null)
                return false;

            // The parameter set is created for the action's set ID and filled with defaults by
            // isDefault before execute. release is called after execute, before the shapes are
            // deselected.
            HncParameterSet param = new HncParameterSet(action.getSetId());
            action.isDefault(param);
            action.execute(param);
            action.release();
            activity.mHclViewLayout.doc.unSelectAllShape();
            // The counters change whatever execute did. For example, undo 3 and redo 0 become undo
            // 2 and redo 1.
            activity.setRecogUndoCnt(undoCount-1);
            activity.setRecogRedoCnt(redoCount+1);
            activity.updateViewAll();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Mirror of FreeDrawUndoActor using app action 53506. It does nothing when the redo count is
     * zero; for example, undo 2 and redo 1 become undo 3 and redo 0.
     */
    public class FreeDrawRedoActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            int undoCount = activity.getRecogUndoCnt();
            int redoCount = activity.getRecogRedoCnt();
            if(redoCount==0)
                return false;

            HclAppAction action = activity.mHclViewLayout.createAction(53506);
            if(action==null)
                return false;

            HncParameterSet param = new HncParameterSet(action.getSetId());
            action.isDefault(param);
            action.execute(param);
            action.release();
            activity.mHclViewLayout.doc.unSelectAllShape();
            activity.setRecogUndoCnt(undoCount+1);
            activity.setRecogRedoCnt(redoCount-1);
            activity.updateViewAll();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Sets recognize mode 1 on the activity and redraws.
     */
    public class FreeDrawPenActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            activity.setRecognizeMode(1);
            activity.updateViewAll();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Sets recognize mode 2 on the activity and redraws.
     */
    public class FreeDrawMoveActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            activity.setRecognizeMode(2);
            activity.updateViewAll();

            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Activates the next sheet through the tab view. With 3 sheets and sheet 2 active, page 3 is
     * not below 3, so nothing changes. It still returns true when nothing moved, including when
     * there is a single sheet.
     */
    public class FreeDrawNextActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

			int sheetCnt = activity.mHclViewLayout.doc.getSheetCount();

			int curPage = activity.mHclViewLayout.doc.getActiveSheet();

			if(sheetCnt>1) {
				int page = curPage+1;

				if(page<sheetCnt) {
					activity.mHclViewLayout.getTabView().activateSheet(page, true, true);
		            activity.updateViewAll();
				}
			}
            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Activates the previous sheet. With sheet 0 active, page -1 fails the check, so nothing
     * changes, and the method still returns true.
     */
    public class FreeDrawPrevActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

			int sheetCnt = activity.mHclViewLayout.doc.getSheetCount();

			int curPage = activity.mHclViewLayout.doc.getActiveSheet();

			if(sheetCnt>1) {
				int page = curPage-1;

				if(page>=0) {
					activity.mHclViewLayout.getTabView().activateSheet(page, true, true);
		            activity.updateViewAll();
				}
			}
            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }
}
