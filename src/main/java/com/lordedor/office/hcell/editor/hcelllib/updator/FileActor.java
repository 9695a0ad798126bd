/*
 * Holds the updaters that decide whether file-menu, print and protection controls are enabled, as
 * inner classes of FileActor. Each one plugs into the fixed sequence in HclBaseUpdater.updateView
 * by overriding one or more of its hooks: beforeCheckEnable, checkEnable or modifyUI. The empty
 * subclasses keep the default gating unchanged. The print-related ones first take the inherited
 * result, then also require that printing is not restricted for the activity. Because these are
 * non-static inner classes, each instance needs an enclosing FileActor to be created.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class FileActor {
	/**
	 * The view-opened test runs first, so the base payment and flag checks only see documents that
	 * are open; returning false here skips checkEnable, so the control is disabled.
	 */
	public class CloseDocumentUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl pControl, int pParam)
		{
			if (pControl == null || mActivity == null)
				return false;
			// 문서가 열려있지 않으면 닫을 수 없음
			if (!mActivity.mHclViewLayout.view.isOpened())
				return false;
			return super.beforeCheckEnable(pControl, pParam);
		}
	}
	
	/**
	 * Empty updaters rely entirely on HclBaseUpdater. When a control has no command, the base
	 * class looks up the enable-flags map by the updater's simple class name, so renaming one of
	 * these classes changes which flags apply to it.
	 */
	public class ExitUpdater extends HclBaseUpdater {
		
	}
	
	public class NewUpdater extends HclBaseUpdater
	{
		
	}
	
	public class TemplateDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	public class OpenDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	public class RecentOpenDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	public class SaveDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	public class SaveAsDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	public class SaveAsPDFDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	/**
	 * Print is enabled only when the inherited checkEnable passes and ActivityUtil reports no
	 * print restriction for the activity; a false base result short-circuits before the
	 * restriction check.
	 */
	public class PrintDlgUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			boolean bEnable = super.checkEnable(pControl, pParam);
			if (!bEnable)
				return false;
			if (mActivity == null)
				return false;
			return !ActivityUtil.isPrintRestricted(mActivity);
		}
	}
	
	/**
	 * Same rule as PrintDlgUpdater, but the inherited result comes from HclUpdater instead of
	 * HclBaseUpdater.
	 */
	public class SetPrintAreaUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			boolean bEnable = super.checkEnable(pControl, pParam);
			if (!bEnable)
				return false;
			if (mActivity == null)
				return false;
			return !ActivityUtil.isPrintRestricted(mActivity);
		}
	}
	
	public class PrintAreaUpdater extends HclBaseUpdater
	{		
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			boolean bEnable = super.checkEnable(pControl, pParam);
			if (!bEnable)
				return false;
			if (mActivity == null)
				return false;
			return !ActivityUtil.isPrintRestricted(mActivity);
		}
	}
	
	/**
	 * checkEnable does not call super, so only beforeCheckEnable gates it. A path ending in
	 * ".hcdt" is always refused; any other path depends only on isDocumentSaved.
	 */
	public class SendFileDlgUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if (mActivity != null && mActivity.mFilePath != null)
			{
				if (mActivity.mFilePath.endsWith(".hcdt"))
					return false;
			}

			if (mActivity != null)
			{
				return mActivity.isDocumentSaved();
			}
			return false;
		}

	    /**
	     * updateView calls modifyUI after setControlEnabled, so this result replaces
	     * checkEnable's. For example, with mOpenAttr 0x2001 the 0x2000 bit is set and the control
	     * ends up disabled even for a saved document.
	     */
	    @Override
	    public void modifyUI(IControl pControl, int pParam)
	    {
	    	HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
	    	if (activity == null)
	    	{
	    		return;
	    	}
	    	pControl.setControlEnabled((activity.mOpenAttr & 0x2000) == 0);
	    }
	}
	
	public class DocInfoDlgUpdater extends HclBaseUpdater
	{
		
	}
	
	/**
	 * Both conditions are always evaluated, and the control is enabled only when the inherited
	 * check and the file-type password support are both true.
	 */
	public class DocPasswordDlgUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			boolean bEnable = super.checkEnable(pControl, pParam);
			boolean supportFile = mActivity.isPwdSupportedFile();
			return bEnable && supportFile;
		}
	}
	
	/**
	 * Replaces the inherited check entirely: the control is enabled only when recognize mode is 0
	 * and print preview is off.
	 */
	public class SetupPageDlgUpdater extends HclBaseUpdater
	{	
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			int recognizeMode = mActivity.getRecognizeMode();	
			boolean bPreviewPrint = mActivity.isPreviewPrint();
			return ( (recognizeMode == 0) && !bPreviewPrint );
		}
	}
	
	/**
	 * This needs, in order, the inherited check, a non-null doc, print preview off and recognize
	 * mode 0. Even then, the control stays disabled while the doc is in editing mode.
	 */
	public class PreviewUpdater extends HclBaseUpdater
	{	
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{	
			if ( !super.checkEnable(pControl, pParam) )
			{
				return false;
			}
			
			HclDoc doc = mActivity.mHclViewLayout.doc;
			if ( null == doc )
			{
				return false;
			}
			
			boolean bPreviewPrint = mActivity.isPreviewPrint();
			int recognizeMode = mActivity.getRecognizeMode();
			
			if ( !bPreviewPrint && (recognizeMode == 0) )
			{
				return !doc.isEditingMode();
			}
			
			return false;
		}
	}
	
	/**
	 * The open test guards the gating, and checkEnable then ignores the inherited doc check in
	 * favour of recognize mode 0 with print preview off.
	 */
	public class ProtectionMenuUIUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl pControl, int pParam)
		{
			if (pControl == null || mActivity == null)
				return false;
			// 문서가 열려있지 않으면 비활성화
			if (!mActivity.mHclViewLayout.view.isOpened())
				return false;
			return super.beforeCheckEnable(pControl, pParam);
		}
		
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
	    	int recognizeMode = mActivity.getRecognizeMode();	
			boolean bPreviewPrint = mActivity.isPreviewPrint();
			return ( (recognizeMode == 0) && !bPreviewPrint );
		}
	}
	
	/**
	 * Users without payment skip the inherited allow-list and the flag checks entirely, so once a
	 * document is open this menu is always enabled for them; paying users go through the full base
	 * gating.
	 */
	public class PrintAreaMenuUIUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl pControl, int pParam)
		{
			if (pControl == null || mActivity == null)
				return false;
			// 문서가 열려있지 않으면 비활성화
			if (!mActivity.mHclViewLayout.view.isOpened())
				return false;
			// 결제 사용자가 아니면 추가 검사 없이 활성화
			if (!mActivity.mHclViewLayout.app.isPaymentUser())
				return true;
			return super.beforeCheckEnable(pControl, pParam);
		}
	}
	
	/**
	 * The doc null test comes before super so the protection query below never runs on a missing
	 * doc; when the inherited check passes, the result is the inverse of isProtectionEnabled.
	 */
	public class LockCellUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam) {
			if ( mActivity.mHclViewLayout.doc == null )
			{
				return false;
			}
			
			boolean bEnable = super.checkEnable(pControl, pParam);
			if ( bEnable )
			{
				// 스프레드 시트 보호 금지일 경우에만 활성화 시킨다.
				return !mActivity.mHclViewLayout.doc.isProtectionEnabled();
			}
			
			return bEnable;
		}
		
	    /**
	     * This runs whether or not the control was enabled. When the format query fails, or
	     * getItemSet hands back the root set itself, the button is left unchanged. Otherwise the
	     * button is switched to toggle mode and checked exactly when the looked-up item equals 1.
	     */
	    @Override
	    protected void modifyUI(IControl pControl, int pParam)
	    {
	    	/** get cell format */
	    	HncParameterSet rootParaSet = new HncParameterSet(8193);
	    	boolean bResult = mActivity.mHclViewLayout.doc.getCellFormatInfo(rootParaSet, true);

	    	if (bResult == false)
	    		return;
	    	
	    	HncParameterSet livedCellParaSet = rootParaSet.getItemSet(23041);
	    	if (rootParaSet == livedCellParaSet)
	    		return;
	    	
	    	if (livedCellParaSet != null)
	    	{
	    		if (livedCellParaSet.itemExists(16481))
	    		{
	    			/** update the status of button. (lock/unlock) */
	    			boolean state = livedCellParaSet.getInt(16481) == 1 ? true : false;
	    			Button btn = (Button)pControl;
	    			if (btn.getToggle() == false)
	    				btn.setToggle(true);
	    			btn.setChecked(state);
	    		}
	    	}
	    }
	}
}

/* End of FileActor.java */
