/*
 * Shows the all-documents screen. It reads a module code from the launching intent, maps it to an
 * office type that picks the theme, and hosts one AllDocumentFragment tagged "AllDocumentFragment"
 * in R.id.content. Both refresh and a granted permission result find that fragment by tag and call
 * loadDocuments. Back is offered to the fragment first when it is Finishable. The search flag and
 * keyword are held here for the Searchable interface and survive recreation through the
 * saved-state bundle.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.Searchable;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.AllDocumentFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class AllDocumentsActivity extends LordedorActivity implements IOfficeTypeActivity, Searchable {
	private OfficeType officeType;
	private boolean searchActive = false;
	private String searchKeyword;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int moduleCode = intent.getIntExtra("module_code", 1);
		
		officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);
		// The theme is set before setContentView so the layout inflates with it. DEFAULT shares
		// the HWrite theme, and a type that matches none of the branches keeps the manifest theme.
		if (officeType == OfficeType.HWRITE) {
			setTheme(R.style.LauncherTheme_HWrite);
		} else if (officeType == OfficeType.HCELL) {
			setTheme(R.style.LauncherTheme_HCell);
		} else if (officeType == OfficeType.HSHOW) {
			setTheme(R.style.LauncherTheme_HShow);
		} else if (officeType == OfficeType.DEFAULT) {
			setTheme(R.style.LauncherTheme_HWrite);
		} else if (officeType == OfficeType.HVIEWER) {
			setTheme(R.style.LauncherTheme_HViewer);
		} else if (officeType == OfficeType.HWP) {
			setTheme(R.style.LauncherTheme_Hwp);
		} 
		setContentView(R.layout.phone_activity);
		
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String tag = "AllDocumentFragment";
		// After recreation the fragment manager has already restored the fragment under this tag,
		// so it is reused with its existing arguments and no new one is built.
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = new AllDocumentFragment();
			Bundle args = new Bundle();
			args.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
			fragment.setArguments(args);
		}
		ft.replace(R.id.content, fragment, tag);
		// commitAllowingStateLoss lets the transaction go through even if the activity state was
		// already saved, where a plain commit would throw.
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void refresh() {
		FragmentManager fm = getFragmentManager();
		AllDocumentFragment fragment = (AllDocumentFragment) fm.findFragmentByTag("AllDocumentFragment");
		fragment.loadDocuments();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_CHECK_PERMISSION:	/* Permission 관련 */
			// This stays false unless the result is RESULT_OK and PermissionUtils.allGranted
			// accepts the returned grantResults array.
			boolean allGranted = false;
			if (resultCode == RESULT_OK) {
				int[] grantResults = data.getIntArrayExtra("grantResults");
				allGranted = PermissionUtils.allGranted(grantResults); 
			}
			if (allGranted) {
				FragmentManager fm = getFragmentManager();
				AllDocumentFragment fragment = (AllDocumentFragment) fm.findFragmentByTag("AllDocumentFragment");
				fragment.loadDocuments();
			}	
			// A cancelled permission check closes the screen. Any other unsuccessful result leaves
			// the screen open with no documents loaded.
			if (resultCode == RESULT_CANCELED) {
				finish();
			}
			break;
		}
	}

	@Override
	public boolean isMenuClickable() {
		return true;
	}

	@Override
	public void setMenuClickable(boolean isMenuClickable) {
	}

	@Override
	public void setOpenListViewMode(boolean listViewMode) {}
	@Override
	public void setRecentListViewMode(boolean listViewMode) {}
	
	@Override
	public OfficeType getOfficeType() {
		return officeType;
	}
	
	@Override
	public boolean isSearch() {
		return searchActive;
	}
	
	@Override
	public void setIsSearch(boolean isSearch) {		
		this.searchActive = isSearch;
	}
	
	@Override
	public String getSearchKeyword() {
		return searchKeyword;
	}
	
	@Override
	public void setSearchKeyword(String keyword) {
		this.searchKeyword = keyword;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean needKeyProcess = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FragmentManager fm = getFragmentManager();
			Fragment fragment = fm.findFragmentById(R.id.content);
			if (fragment != null && fragment instanceof Finishable) {
				// If a Finishable fragment returns false from finish(), the Back press is consumed
				// and the activity stays. If it returns true, or the fragment is not Finishable,
				// the press falls through to the default Back handling.
				if (!((Finishable)fragment).finish()) {
					needKeyProcess = true;
				}
			}
		}
		
		if (needKeyProcess) {
			return true;
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isSearch", searchActive);
		outState.putString("searchKeyword", searchKeyword);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onStart, so during onCreate the search fields still hold their
		// defaults, false and null, even on recreation.
		searchActive = savedInstanceState.getBoolean("isSearch", false);
		searchKeyword = savedInstanceState.getString("searchKeyword");
	    super.onRestoreInstanceState(savedInstanceState);
	}
	
}
