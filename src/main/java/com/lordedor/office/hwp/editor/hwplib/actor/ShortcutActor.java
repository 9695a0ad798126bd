/*
 * Command actors for shortcut keys. Cancel acts as the back key when nothing is selected. The two
 * move-close actors restore the file menu button after leaving a header or footer on phone or new
 * tablet layouts. The popup actor opens the context menu. These are inner, non-static classes, so
 * each needs an enclosing ShortcutActor instance.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class ShortcutActor {

	/**
	 * Cancels the current selection through the normal command path, or closes like the back key
	 * when there is none.
	 */
	public class CancelActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity hwpActivity = (HwpApcActivity) context;
			if (hwpActivity == null) {
				return false;
			}
			
			// nothing selected: behave like the back key
			int selType = hwpActivity.getHwpView().getSelectionType();
			// Selection type 0 means nothing is selected, so the back handler runs instead of the
			// command.
			if(selType == 0) {
				hwpActivity.onBackPressed();
				return true;
			}
			return super.run(context, command, control);
		}
	}
	
	/**
	 * Records whether the view was in a header or footer before the command runs, then compares
	 * that after a successful run.
	 */
	public class MoveCloseActor extends HwpCmdActor {
		private boolean mIsHeaderFooter = false; 
		@Override
		public void preExecute() {
			// Captured before super.preExecute so the state is read before the command can change
			// it.
			mIsHeaderFooter = mActivity.getHwpView().getViewNative().isHeaderFooter();
			super.preExecute();
		}
		
		@Override
		public void postExecute(Boolean execResult) {
			super.postExecute(execResult);
			// The menu button is shown only when the view left header/footer editing during this
			// run, on phone or new tablet layouts, and only if a menu bar exists.
			if(execResult.booleanValue() == true) {
				if((mActivity.isPhoneUi() || mActivity.isTabletNewUi()) && mIsHeaderFooter && !mActivity.getHwpView().getViewNative().isHeaderFooter()) {
					MenuBar menu = FrameEngine.getInstance().getFrame().getMenuBar();
					if(menu != null)
						menu.showFileMenuButton(-1);
				}
			}
		}
	}
	
	/**
	 * Same header/footer check and file-menu restore as MoveCloseActor, for a second command.
	 */
	public class MoveCloseExActor extends HwpCmdActor {
		private boolean mIsHeaderFooter = false; 
		@Override
		public void preExecute() {
			mIsHeaderFooter = mActivity.getHwpView().getViewNative().isHeaderFooter();
			super.preExecute();
		}
		
		@Override
		public void postExecute(Boolean execResult) {
			super.postExecute(execResult);
			if(execResult.booleanValue() == true) {
				if((mActivity.isPhoneUi() || mActivity.isTabletNewUi()) && mIsHeaderFooter && !mActivity.getHwpView().getViewNative().isHeaderFooter()) {
					MenuBar menu = FrameEngine.getInstance().getFrame().getMenuBar();
					if(menu != null)
						menu.showFileMenuButton(-1);
				}
			}
		}
	}
	
	/**
	 * Opens the context menu directly and reports success without calling the base run.
	 */
	public class PopupContextActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity hwpActivity = (HwpApcActivity) context;
			if (hwpActivity == null) {
				return false;
			}
			
			hwpActivity.popupContextMenu();
			return true;
		}
	}

}
