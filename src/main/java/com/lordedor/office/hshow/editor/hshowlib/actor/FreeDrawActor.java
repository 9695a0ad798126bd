/*
 * Holds the command actors for the slide editor's free-draw mode as inner classes of
 * FreeDrawActor. Each actor takes the HShow activity from the control's view context and returns
 * false when it is null. It then changes free-draw state on the activity: mode 1 for pen, 2 for
 * move and 0 on close, toggling shape detection, page stepping, clearing, and undo or redo. Actors
 * that change the view request a redraw with update flag 1024, either through the frame engine's
 * update manager for the main frame or through HslUpdateView.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class FreeDrawActor {

	/**
	 * 자유곡선 모드 닫기 커맨드 액터
	 * */
	public class FreeDrawCloseActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}

			HShow activity = (HShow) context;
			// Closing restores the note text view state, discards free-draw data, sets mode 0 and
			// only then calls setFreeDrawFrameTab(true).
			activity.setOldNoteTextViewState();
			activity.resetFreeDrawData();
			activity.setFreeDrawMode(0);

			activity.setFreeDrawFrameTab(true);

			return true;
		}

	}

	/**
	 * 자유곡선 모두 지우기 커맨드 액터
	 * */
	public class FreeDrawDeleteAllActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			// Clearing is handed to ExecuteFreeDrawByAsyncTask; this actor requests no redraw
			// itself.
			activity.ExecuteFreeDrawByAsyncTask();

			return true;
		}

	}

	/**
	 * 자유곡선 도형 탐지 사용 커맨드 액터
	 * */
	public class FreeDrawDetectShapesActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			// Each run flips the current shape-detection flag, so two runs return it to its
			// earlier value.
			boolean isShapeDetectMode = !activity.isFreeDrawShapeDetectMode();
			activity.setFreeDrawShapeDetectMode(isShapeDetectMode);

			return true;
		}

	}

	/**
	 * 자유곡선 다음 커맨드 액터
	 * */
	public class FreeDrawNextActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			// changePage(true) steps forward; FreeDrawPrevActor passes false. The redraw is
			// skipped when there is no main frame.
			activity.changePage(true);
			Frame mainFrame = activity.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance()
						.getCommandManager()
						.getUpdateManager()
						.updateView(mainFrame,
								1024);
			}
			return true;
		}
	}

	/**
	 * 자유곡선 이전 커맨드 액터
	 * */
	public class FreeDrawPrevActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.changePage(false);
			Frame mainFrame = activity.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance()
						.getCommandManager()
						.getUpdateManager()
						.updateView(mainFrame,
								1024);
			}
			return true;
		}

	}

	/**
	 * 자유곡선 모드 지우개 사용 커맨드 액터
	 * */
	public class FreeDrawEraserActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			// The eraser command changes no state and only reports success.
			return true;

		}

	}

	/**
	 * 자유곡선 모드 이동 사용 커맨드 액터
	 * */
	public class FreeDrawMoveActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			// Mode 2 is the value this move actor sets; the pen actor sets 1 and closing sets 0.
			activity.setFreeDrawMode(2);
			Frame mainFrame = activity.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance()
						.getCommandManager()
						.getUpdateManager()
						.updateView(mainFrame,
								1024);
			}
			return true;

		}

	}

	/**
	 * 자유곡선 펜 커맨드 액터
	 * */
	public class FreeDrawPenActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.setFreeDrawMode(1);
			Frame mainFrame = activity.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance()
						.getCommandManager()
						.getUpdateManager()
						.updateView(mainFrame,
								1024);
			}
			return true;

		}
	}

	/**
	 * 자유곡선 재실행 커맨드 액터
	 * */
	public class FreeDrawRedoActor extends HslCmdActor {
		public FreeDrawRedoActor() {
			// Marks the actor async, so HslCmdActor.execute hands the action to
			// ExecuteActionByAsyncTask instead of running it inline.
			super.setAsyncActor(true);
		}

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;

			// Redo tries the HslCmdActor action path first and notifies the activity when it
			// succeeds; otherwise redoFreeDraw is tried, and its failure returns false with no
			// redraw.
			if( super.run(control) ) {
				activity.notifyRedoFreeDraw();
			} else {
				if (!activity.redoFreeDraw()) {
					return false;
				}
			}


			activity.HslUpdateView(1024);
			return true;
		}

	}

	/**
	 * 자유곡선 실행취소 커맨드 액터
	 * */
	public class FreeDrawUndoActor extends HslCmdActor {
		public FreeDrawUndoActor() {
			super.setAsyncActor(true);
		}

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;

			// Undo runs in the opposite order from redo: undoFreeDraw is tried first, and the
			// action path only when it fails. If both fail, run returns false and nothing is
			// redrawn.
			if( !activity.undoFreeDraw() ) {
				if( super.run(control) ) {
					activity.notifyUndoFreeDraw();
				} else {
					return false;
				}
			}

			activity.HslUpdateView(1024);
			return true;
		}

	}

}
