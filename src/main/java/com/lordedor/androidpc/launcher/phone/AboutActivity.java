/*
 * Hosts the phone About screen. The "module_code" extra (default 1) is mapped to an OfficeType,
 * which picks a theme that must be set before setContentView so the layout and fragment read its
 * attributes. The same code is then passed to a new AboutPhoneFragment placed in R.id.content. The
 * back key is first offered to a Finishable fragment in that container.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class AboutActivity extends LordedorActivity implements IOfficeTypeActivity {
	
	private OfficeType officeType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 1 when the extra is missing, the same default AboutPhoneFragment uses.
		int ocode = getIntent().getIntExtra("module_code", 1);
		officeType = LauncherUtils.getOfficeTypeByCode(ocode);
		// DEFAULT shares the HWrite theme. A type not listed here keeps the activity's existing
		// theme.
		if(officeType == OfficeType.HWRITE) {
			setTheme(R.style.LauncherTheme_HWrite);
		} else if(officeType == OfficeType.HCELL) {
			setTheme(R.style.LauncherTheme_HCell);
		} else if(officeType == OfficeType.HSHOW) {
			setTheme(R.style.LauncherTheme_HShow);
		} else if(officeType == OfficeType.DEFAULT) {
			setTheme(R.style.LauncherTheme_HWrite);
		} else if(officeType == OfficeType.HVIEWER) {
			setTheme(R.style.LauncherTheme_HViewer);
		} else if (officeType == OfficeType.HWP) {
			setTheme(R.style.LauncherTheme_Hwp);
		}
		
		setContentView(R.layout.phone_activity);

		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		getOfficeType();
		// A new fragment is placed on every onCreate, replacing whatever the container held.
		Fragment df = AboutPhoneFragment.newInstance();
		
		Bundle args = new Bundle();
		args.putInt("module_code", ocode);
		df.setArguments(args);
		ft.replace(R.id.content, df, "AboutPhoneFragment");
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public OfficeType getOfficeType() {
		return officeType;
	}
	
	/**
	 * The menu is always reported as not clickable, and the setter ignores its value.
	 */
	@Override
	public boolean isMenuClickable() {
		return false;
	}
	
	@Override
	public void setMenuClickable(boolean clickable) {
		
	}
	
	/**
	 * 빈 구현 메서드
	 */
	@Override
	public void setOpenListViewMode(boolean openlistviewmode) { }

	/**
	 * 빈 구현 메서드
	 */
	@Override
    public void setRecentListViewMode(boolean recentlistviewmode) { }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment f = getFragmentManager().findFragmentById(R.id.content);
			// If the fragment's finish() returns false, the key is consumed. TermFragment does
			// this after swapping back to About.
			if(f != null && f instanceof Finishable) {
				boolean canFinish = ((Finishable)f).finish();
				if(!canFinish) {
					return true;
				}
			}
	    }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled permission-check result closes the activity.
		if (requestCode == REQUEST_CODE_CHECK_PERMISSION && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

}
