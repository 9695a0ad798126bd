/*
 * Shows the page-hiding dialog, where six check boxes pick which page elements are hidden. The
 * choices are stored as one bit mask under key 16384 of the shared parameter set. init loads the
 * phone or tablet layout and takes set from actor. show decodes the mask into the boxes, and OK
 * encodes the boxes back into the mask before actor.execute. A toggle button checks or clears all
 * six boxes at once.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.R;

public class PageHidingDlg extends HwpDialog {
	/**
	 * One bit per check box. The six values are distinct powers of two, so any combination fits in
	 * the low six bits (0x3F when all are set).
	 */
	public static final int HWPPGHIDE_HEADER		     = 0x01;
	public static final int HWPPGHIDE_FOOTER		     = 0x02;
	public static final int HWPPGHIDE_MASTER_PAGE		 = 0x04;
	public static final int HWPPGHIDE_BORDER		     = 0x08;
	public static final int HWPPGHIDE_FILL  		     = 0x10;
	public static final int HWPPGHIDE_PAGE_NUM_POS		 = 0x20;

	private Button mOkBtn;
	private Button mCancelBtn;
	private Check mHeaderCheck;
	private Check mFooterCheck;
	private Check mPageNumPosCheck;
	private Check mBorderCheck;
	private Check mFillCheck;
	private Check mMasterPageCheck;
	private Button mPageHideAllBtn;
	private Edit mHidingStaticEdit;
	
	/**
	 * Set to true when the toggle last checked every box, or when show found all six set. It
	 * decides whether the next toggle press checks all boxes or clears them.
	 */
	private boolean mPageHideAll = false;

    @Override
	public void show() {
        initControl();

        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    private void initControl(){
    	// The static text is filled before the boxes are read from set.
    	mHidingStaticEdit.setText(context.getResources().getString(R.string.Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_STATIC_2));
    	updatePgHide(false);
    }
    // 숨기기 정보를 set에 저장하거나 set에서 읽어 체크박스에 반영
  	private void updatePgHide(boolean bUpdateDlg)
  	{
  		// A true argument encodes the check boxes into set (the OK path). A false argument decodes
  		// set into the check boxes (the show path).
  		if(bUpdateDlg)
  		{
  			// A box adds its bit only when its state reads 1. For example, checking header and
  			// fill gives 0x01 | 0x10 = 0x11.
  			int nPgHideAll = 0;
  			if(mHeaderCheck.getControlChecked() == 1)
  				nPgHideAll |= HWPPGHIDE_HEADER;
  			if(mFooterCheck.getControlChecked() == 1)
  				nPgHideAll |= HWPPGHIDE_FOOTER;
  			if(mPageNumPosCheck.getControlChecked() == 1)
  				nPgHideAll |= HWPPGHIDE_PAGE_NUM_POS;
  			if(mBorderCheck.getControlChecked() == 1)
  				nPgHideAll |= HWPPGHIDE_BORDER;
  			if(mFillCheck.getControlChecked() == 1)
  				nPgHideAll |= HWPPGHIDE_FILL;
  			if(mMasterPageCheck.getControlChecked() == 1)
  				nPgHideAll |= HWPPGHIDE_MASTER_PAGE;
  			set.setUInt(16384, 9, nPgHideAll);
  		}
  		else
  		{
  			// Decodes by subtracting the flags from largest (0x20) to smallest, so each test sees
  			// only the lower bits left. For example, 0x0B skips 0x20 and 0x10, takes 0x08 for
  			// border (leaving 3), skips 0x04, takes 0x02 for footer (leaving 1), and then sets
  			// header. Boxes are only checked here, never cleared.
  			int nPgHideAll = set.getUInt(16384);
  			if(nPgHideAll-HWPPGHIDE_PAGE_NUM_POS>=0) 
  			{
  				nPgHideAll-=HWPPGHIDE_PAGE_NUM_POS;
  				mPageNumPosCheck.setControlChecked(1);
  			}
  			if(nPgHideAll-HWPPGHIDE_FILL>=0)           {nPgHideAll-=HWPPGHIDE_FILL;			                 mFillCheck.setControlChecked(1);}
  			if(nPgHideAll-HWPPGHIDE_BORDER>=0)         {nPgHideAll-=HWPPGHIDE_BORDER;			             mBorderCheck.setControlChecked(1);}
  			if(nPgHideAll-HWPPGHIDE_MASTER_PAGE>=0)    {nPgHideAll-=HWPPGHIDE_MASTER_PAGE;	                 mMasterPageCheck.setControlChecked(1);}
  			if(nPgHideAll-HWPPGHIDE_FOOTER>=0)         {nPgHideAll-=HWPPGHIDE_FOOTER;			             mFooterCheck.setControlChecked(1);}
  			// For masks up to 0x3F, only 0 or 1 can remain at this point, so no subtraction is
  			// needed.
  			if(nPgHideAll-HWPPGHIDE_HEADER>=0)         {mHeaderCheck.setControlChecked(1);}
  			// When all six boxes end up checked, the toggle switches to its clear-all caption and
  			// mode, so its next press clears them.
  			if(mHeaderCheck.getControlChecked() == 1
            	&& mFooterCheck.getControlChecked() == 1
            	&& mPageNumPosCheck.getControlChecked() == 1
            	&& mBorderCheck.getControlChecked() == 1
            	&& mFillCheck.getControlChecked() == 1
            	&& mMasterPageCheck.getControlChecked() == 1)
            {
                Resources resource = context.getResources();
                mPageHideAllBtn.setCaption(resource.getString(R.string.Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PAGEHIDE_CLEAR_ALL));
                mPageHideAll = true;
            }
  		}
  	}

    @Override
	public void getControls() {
        // Every widget, check boxes included, is looked up by id and given the Dialog container
        // type.
        mOkBtn = (Button)findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDOK}");
        mOkBtn.setContainerType(Attribute.ContainerType.Dialog);
        mCancelBtn =(Button)findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDCANCEL}");
        mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);
        mHeaderCheck =(Check)findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PGHIDE_HEADER}");
        mHeaderCheck.setContainerType(Attribute.ContainerType.Dialog);
        mFooterCheck =(Check) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PGHIDE_FOOTER}");
        mFooterCheck.setContainerType(Attribute.ContainerType.Dialog);
        mPageNumPosCheck =(Check) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PGHIDE_PAGE_NUM_POS}");
        mPageNumPosCheck.setContainerType(Attribute.ContainerType.Dialog);
        mBorderCheck =(Check) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PGHIDE_BORDER}");
        mBorderCheck.setContainerType(Attribute.ContainerType.Dialog);
        mFillCheck = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PGHIDE_FILL}");
        mFillCheck.setContainerType(Attribute.ContainerType.Dialog);
        mMasterPageCheck =(Check) findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PGHIDE_MASTER_PAGE}");
        mMasterPageCheck.setContainerType(Attribute.ContainerType.Dialog);
        mPageHideAllBtn = (Button)findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PAGEHIDE_ALL}");
        mPageHideAllBtn.setContainerType(Attribute.ContainerType.Dialog);
        mHidingStaticEdit = (Edit)findById("{Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_STATIC_2}");
        mHidingStaticEdit.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
	public void addListener() {
		//확인버튼 클릭시 호출되는 함수
		 mOkBtn.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
	
				// The boxes are encoded into set only here, so toggle and box changes take effect
				// on OK alone. Cancel just dismisses the dialog.
				updatePgHide(true);
		
				actor.execute(set);
				
				dialog.dismiss();
			 }
		 });

		 mCancelBtn.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 dialog.dismiss();
			 }
		 });
		 
		 mPageHideAllBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Resources resource = context.getResources();
				// Checks all boxes with state 1, or clears them with state 2, then flips the
				// caption and mPageHideAll. The choice follows the flag, not the boxes' current
				// states, so boxes changed one by one do not affect the next press.
				if(mPageHideAll == false){
					mHeaderCheck.setControlChecked(1);
					mPageNumPosCheck.setControlChecked(1);
					mFillCheck.setControlChecked(1);
					mFooterCheck.setControlChecked(1);
					mBorderCheck.setControlChecked(1);
					mMasterPageCheck.setControlChecked(1);
					mPageHideAllBtn.setCaption(resource.getString(R.string.Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PAGEHIDE_CLEAR_ALL));
					mPageHideAll = true;
				}
				else{
					mHeaderCheck.setControlChecked(2);
					mPageNumPosCheck.setControlChecked(2);
					mFillCheck.setControlChecked(2);
					mFooterCheck.setControlChecked(2);
					mBorderCheck.setControlChecked(2);
					mMasterPageCheck.setControlChecked(2);
					mPageHideAllBtn.setCaption(resource.getString(R.string.Hwp___Group3___ActionGroup3___IDD_PAGE_HIDING_IDC_PAGEHIDE_ALL));
					mPageHideAll = false;
				}
				
			}
		 });
	}

    @Override
    public void init() {
		context = actor.getContext();
		set = actor.getDefault();
        // The layout file depends on the skin: the phone UI gets the p_-prefixed layout.
        dialog = Loader.getInstance().loadDialog(context,
        		FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
				FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_hwp_page_hiding_dlg.xml" : "hwp_page_hiding_dlg.xml"));
    }
}
