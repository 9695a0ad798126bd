/*
 * Drives how each toolbar or menu control is refreshed, through the final method updateView. It
 * stores the current frame activity in mActivity, disables the control outright when the view is
 * not opened, then calls initUpdateView, beforeCheckEnable and checkEnable. It applies the result
 * with setControlEnabled and then calls modifyUI. Subclasses override those hooks and read
 * mActivity, which is only valid once updateView has set it in the current call. The map getters
 * link a control's command string to enable flags and to action ids.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.util.Log;
import android.util.Pair;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclCmdActorMap;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActorMap;

import java.util.Map;

public class HclBaseUpdater implements IUpdater {

	protected Integer		mAid;
	/**
	 * Reassigned at the start of every updateView call; hooks invoked outside updateView see
	 * whatever activity the last call stored.
	 */
	public HCell			mActivity;

	public static final int HCL_VALIGN_TOP = 1;
	public static final int HCL_VALIGN_CENTER = 2;
	public static final int HCL_VALIGN_BOTTOM = 3;

	public static final int HCL_HALIGN_GENERAL = 1;
	public static final int HCL_HALIGN_LEFT = 2;
	public static final int HCL_HALIGN_CENTER = 3;
	public static final int HCL_HALIGN_RIGHT = 4;

	/**
	 * If initUpdateView returns false, this returns before setControlEnabled, so the control keeps
	 * its previous enabled state and modifyUI is not called. In every other case modifyUI runs
	 * after the enabled state is set, even when it was set to false.
	 */
	@Override
	public final void updateView(IControl pControl, int pParam)
	{
		mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
		if(mActivity == null || pControl == null)
			return;
		
		// 문서가 열려있지 않으면 비활성화
		if (!mActivity.mHclViewLayout.view.isOpened())
		{
			pControl.setControlEnabled(false);
			return;
		}
		
		if (!initUpdateView(pControl, pParam))
		{
			return;
		}
		
		boolean bEnable = false;
		
		if ( beforeCheckEnable(pControl, pParam) )
		{
			bEnable = checkEnable(pControl, pParam);
		}
		
		pControl.setControlEnabled(bEnable);
	    
		modifyUI(pControl, pParam);
	}
	
	/**
	 * With no doc loaded this returns true. Otherwise the result is the view's opened state.
	 */
	public boolean checkEnable(IControl pControl, int pParam)
	{
		if ( mActivity.mHclViewLayout.doc != null )
		{
			return mActivity.mHclViewLayout.view.isOpened();
		}
		
		return true;
	}
	
	protected boolean initUpdateView(IControl pControl, int pParam)
	{
		return true;
	}
	
	protected void modifyUI(IControl pControl, int pParam)
	{
		
	}
	
	public Map<String, Integer> getCmdActorMap()
	{
		return HclCmdActorMap.actionIDMap;
	}
	
	public Map<String, Pair<Integer, String>> getDlgActorMap()
	{
		return HclDlgActorMap.actionIDMap;
	}

	public Map<String, Pair<Integer, Integer>> getEnableFlagsMap()
	{
		return HclEnableFlagsMap.FlagsMap;
	}

	/**
	 * Applies three filters in order: the allow-list for users without payment, the pick-range
	 * dialog block, and the enable-flags map. Failing any one of them returns false, so
	 * checkEnable is skipped and the control is disabled.
	 */
	protected boolean beforeCheckEnable(IControl pControl, int pParam)
	{
		if ( pControl == null )
		{
			return false;
		}
		
		String command = pControl.getCommand();
		
		// For users without payment, a command missing from this list returns false at once,
		// whatever its flags say.
		if ( !mActivity.mHclViewLayout.app.isPaymentUser() ) // 결제 사용자가 아니면 허용된 명령만 활성화
		{ 
			if (!command.equals("FindDlg")
					&& !command.equals("FindDlg")
					&& !command.equals("ZoomDlg")
					&& !command.equals("DocInfoDlg")
					&& !command.equals("DataSortDlg")
					&& !command.equals("ViewEquation")
					&& !command.equals("View_Fix")
					&& !command.equals("ToggleCellLine")
					&& !command.equals("ShowAllMemo")
					&& !command.equals("SetPrintArea")
					&& !command.equals("ClearPrintArea")
					&& !command.equals("PrintDlg")
					&& !command.equals("SendFileDlg")
					&& !command.equals("HelpDlg")
					&& !command.equals("HomeDlg")
					&& !command.equals("AboutDlg")
					&& !command.equals("MultiSelectSheet")
					&& !command.equals("SheetGroup")
					&& !command.equals("Copy")
					&& !command.equals("MultiSelect")
					&& !command.equals("OpenHyperlink")
					&& !command.equals("ShareText")
					&& !command.equals("Dictionary")
					&& !command.equals("OpenDlg")
					&& !command.equals("Undo")
					&& !command.equals("Redo")
					&& !command.equals("SelectAll")
					&& !command.equals("SelectVisibleOnly")
					&& !command.equals("RepeatLastFind")
					&& !command.equals("GotoDlg")
					&& !command.equals("SpellingDlg")
					&& !command.equals("ZoomInc")
					&& !command.equals("ZoomDec")
					&& !command.equals("NextSheet"))
			{
				return false;
			}
		}
		
		// Only MultiSelect gets a flag with bit 4 set, which exempts it from the pick-range block;
		// every other command is disabled while the pick-range dialog is running.
		int flag = 0;
		if (pControl.getCommand() != null && pControl.getCommand().compareTo("MultiSelect") == 0 )
			flag = 0x0104;
		
		if ((flag & 4) == 0
				&& checkPickRangeMode()) // 피커 다이얼로그 실행 중일때는 안됨
			return false;
		
		int enablePage = 0;
		int enableRecog = 0;
		
		// Controls without a command fall back to the updater's simple class name as the lookup
		// key.
		if ( command == null && pControl.getUpdater() != null )
		{
			command = pControl.getUpdater().getClass().getSimpleName();
		}
		
		// A command absent from the flags map passes. A listed command passes only when
		// checkFlagEnabled accepts its page and recognize values.
		Pair<Integer, Integer> flags = null;		
		if (  !command.isEmpty() )
		{
			flags = getEnableFlagsMap().get(command);
			if ( flags != null )
			{
				enablePage = flags.first;
				enableRecog = flags.second;
			}
		}

		if ( flags == null || mActivity == null ||
    		mActivity.mHclViewLayout.app.checkFlagEnabled(enablePage, enableRecog) )
		{
			return true;
		}
		
		return false;
	}
	
	protected boolean checkPickRangeMode()
	{
		return mActivity.mHclViewLayout.view.isRunningPickRangeDialog();
	}
	
	/**
	 * Looks up the command map first; if that has no entry, it takes the first value of the dialog
	 * map's pair. It returns null and logs the key when neither map has it.
	 */
	public Integer getActionID(IControl pControl)
	{
		// command 를 이용하여 iActionID를 셋팅한다.
		String command = pControl.getCommand();
		
		if ( command == null && pControl.getUpdater() != null )
		{
			command = pControl.getUpdater().getClass().getSimpleName();
		}
		
		// 메뉴의 정보가 없는 경우 nActionID 가 null 일 수 있음
		Integer nActionID = getCmdActorMap().get(command);
		if ( nActionID == null )
		{
			Pair<Integer, String> dlgInfo = getDlgActorMap().get(command);
			if ( dlgInfo == null )
			{
				Log.d("App", 
						"HclUpdater::updateView : Cmd & Dlg ActorMap에서 찾지 못했습니다. Command  : " + command);
				return null;
			}
			
			nActionID = dlgInfo.first;
			
			if ( nActionID == null )
				return null;
		}
		
		return nActionID;
	}
}

/* End of HclBaseUpdater.java */
