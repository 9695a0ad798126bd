/*
 * Shows no window of its own. show starts the recent-documents activity by action inside this
 * app's package with module code 4, shows a toast when none is found, and releases the actor
 * either way.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class RecentOpenDlg extends HwpDialog
{

	/**
	 * 최근 문서 리스트를 보여주는 다이얼로그이다.
	 */
	@Override
	public void show()
	{
		if (!showRecentDialog())
		{
			// apc launcher 가 실행되지 않았습니다.
			Toast.makeText(actor.getContext(), "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
		}
		actor.release();
	}

	public static boolean showRecentDialog()
	{
		HwpApcActivity app = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		Intent intent = new Intent();
		intent.setAction("com.lordedor.intent.action.RECENT");
		intent.putExtra("module_code", 4);
		// Limiting the intent to this app's package means only its own activities can resolve the
		// action.
		intent.setPackage(app.getPackageName());
		try
		{
			app.startActivityForResult(intent, 16387);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			return false;
		}
	}

	@Override
	public void getControls()
	{
		// Do Nothing
	}

	@Override
	public void addListener()
	{
		// Do Nothing
	}

	@Override
	public void init()
	{
		// Do Nothing
	}

}
