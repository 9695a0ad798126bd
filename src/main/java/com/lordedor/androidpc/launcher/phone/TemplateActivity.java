/*
 * Hosts the template list for the office type named by the launching intent. onCreate maps the
 * module_code extra to an OfficeType, applies that type's theme, and places a TemplateFragment in
 * R.id.content under the tag TemplateFragment, reusing a fragment already restored under that tag.
 * Through IOfficeTypeActivity it also exposes the office type and a menu-clickable flag that
 * starts true.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.TemplateFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class TemplateActivity extends LordedorActivity implements IOfficeTypeActivity {

	private boolean menuClickable;
	private OfficeType officeType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// A missing extra defaults to code 1.
		int mOfficeType = intent.getIntExtra("module_code", 1);
		officeType = LauncherUtils.getOfficeTypeByCode(mOfficeType);
		
		// The theme must be set before setContentView below to apply to the inflated layout.
		// DEFAULT reuses the HWrite theme, and an unmatched type keeps the activity's declared
		// theme.
		if(officeType == OfficeType.HWRITE)
			setTheme(R.style.LauncherTheme_HWrite);
		else if(officeType == OfficeType.HCELL)
			setTheme(R.style.LauncherTheme_HCell);
		else if(officeType == OfficeType.HSHOW)
			setTheme(R.style.LauncherTheme_HShow);
		else if(officeType == OfficeType.DEFAULT)
			setTheme(R.style.LauncherTheme_HWrite);
		else if(officeType == OfficeType.HVIEWER)
			setTheme(R.style.LauncherTheme_HViewer);
		else if(officeType == OfficeType.HWP)
			setTheme(R.style.LauncherTheme_Hwp);
		
		menuClickable = true;
		
		setContentView(R.layout.phone_activity);
		
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment fragment = manager.findFragmentByTag("TemplateFragment");
		
		// After recreation the restored fragment is found by tag and keeps its own arguments; only
		// a newly created one gets isListViewMode set to true.
		if (fragment == null) {
			Bundle args = new Bundle();
			args.putBoolean("isListViewMode", true);
			fragment = TemplateFragment.newInstance(getOfficeType());
			fragment.setArguments(args);
		}
		
		transaction.replace(R.id.content, fragment,
				"TemplateFragment");
		// commitAllowingStateLoss does not throw if the state was already saved, at the cost of
		// the transaction possibly being lost on restore.
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	public void refresh(){
		// Repeats the same replace as onCreate, so an existing fragment is kept under its tag and
		// a missing one is created anew.
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment fragment = manager.findFragmentByTag("TemplateFragment");

		if (fragment == null) {
			Bundle args = new Bundle();
			args.putBoolean("isListViewMode", true);
			fragment = TemplateFragment.newInstance(getOfficeType());
			fragment.setArguments(args);
		}
		
		transaction.replace(R.id.content, fragment,
				"TemplateFragment");
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void setOpenListViewMode(boolean isOpenListViewMode) {
		// Does Nothing
	}

	@Override
	public void setRecentListViewMode(boolean isRecentListViewMode) {
		// Does Nothing
	}
	
	/* 요청 코드 REQUEST_CODE_CHECK_PERMISSION 의 결과가 취소(RESULT_CANCELED)이면 액티비티 종료 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == REQUEST_CODE_CHECK_PERMISSION){
			// Any other request code or result is left to the superclass call above.
			if(resultCode == RESULT_CANCELED) finish();					
		}
	}

	@Override
	public OfficeType getOfficeType() {
		return officeType;
	}
	
	/**
	 * 템플릿 메뉴 클릭 가능한지 판독하기
	 */
	@Override
	public boolean isMenuClickable() {
		return menuClickable;
	}
	
	/**
	 * 템플릿 메뉴클릭 가능 여부 지정하기
	 * @param menuClickable
	 */
	@Override
	public void setMenuClickable(boolean menuClickable) {
		this.menuClickable = menuClickable;
	}
	
}
