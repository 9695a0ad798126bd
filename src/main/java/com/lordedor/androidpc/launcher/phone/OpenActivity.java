/*
 * Hosts the document-open screen on a phone: onCreate picks the office type from the launching
 * intent's "module_code", themes the activity for it and places an OpenFragment tagged
 * "open_storage" in the content container. refresh and a successful permission result both reload
 * that fragment, while a cancelled permission result closes the activity. The search flag and
 * keyword are only stored here and kept across recreation through the saved-state bundle. Back
 * presses go first to the hosted fragment when it is Finishable.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.Activity;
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
import com.lordedor.androidpc.launcher.fragment.OpenFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

/**
 * 열기 화면 ACTIVITY
 */
public class OpenActivity extends LordedorActivity implements IOfficeTypeActivity, Searchable {
  /**
   * Set once in onCreate; it picks the theme and supplies the fragment's module code.
   */
  private OfficeType officeType;
  private boolean search = false;
  /**
   * Null until setSearchKeyword is called or a saved keyword is restored.
   */
  private String searchKeyword;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra falls back to code 1 before it is mapped to an OfficeType.
    officeType = LauncherUtils.getOfficeTypeByCode(getIntent().getIntExtra("module_code", 1));
    // The theme has to be set before setContentView so the inflated layout uses it; a type that
    // matches no branch keeps the activity's existing theme.
    if (officeType == OfficeType.HWRITE) {
      setTheme(R.style.LauncherTheme_HWrite);
    } else if (officeType == OfficeType.HCELL) {
      setTheme(R.style.LauncherTheme_HCell);
    } else if (officeType == OfficeType.HSHOW) {
      setTheme(R.style.LauncherTheme_HShow);
    } else if (officeType == OfficeType.DEFAULT) {
      // DEFAULT shares the HWrite theme.
      setTheme(R.style.LauncherTheme_HWrite);
    } else if (officeType == OfficeType.HVIEWER) {
      setTheme(R.style.LauncherTheme_HViewer);
    } else if (officeType == OfficeType.HWP) {
      setTheme(R.style.LauncherTheme_Hwp);
    }
    setContentView(R.layout.phone_activity);
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // After recreation the fragment manager may already hold the tagged fragment, so that one is
    // reused instead of building a second.
    Fragment fragment = fragmentManager.findFragmentByTag("open_storage");
    if (fragment == null) {
      fragment = new OpenFragment();
      Bundle data = new Bundle();
      data.putBoolean("isListViewMode", true);
      data.putInt("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
      fragment.setArguments(data);
    }
    // The tag is kept so refresh and onActivityResult can find the fragment again;
    // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
    transaction.replace(R.id.content, fragment, "open_storage");
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void refresh() {
    FragmentManager fragmentManager = getFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag("open_storage");
    ((OpenFragment) fragment).refresh();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == REQUEST_CODE_CHECK_PERMISSION) {
      // The && short-circuits, so grant results are read only on RESULT_OK, and success needs
      // PermissionUtils.allGranted to accept the whole array.
      boolean success = (resultCode == Activity.RESULT_OK) && PermissionUtils
              .allGranted(data.getIntArrayExtra("grantResults"));
      if (success) {
        FragmentManager fragmentManager = getFragmentManager();
        OpenFragment fragment = (OpenFragment) fragmentManager.findFragmentByTag("open_storage");
        if (fragment != null) {
          fragment.refresh();
        }
      }
      // Cancellation finishes the activity on its own check, apart from the success branch.
      if (resultCode == Activity.RESULT_CANCELED) {
        finish();
      }
    }
  }

  @Override
  public void setMenuClickable(boolean value) {
  }

  /**
   * Menu state isn't tracked, so the setter does nothing and menus always report clickable.
   */
  @Override
  public boolean isMenuClickable() {
    return true;
  }

  @Override
  public void setOpenListViewMode(boolean isListViewMode) {
  }

  @Override
  public void setRecentListViewMode(boolean isListViewMode) {
  }

  @Override
  public OfficeType getOfficeType() {
    return officeType;
  }

  @Override
  public boolean isSearch() {
    return search;
  }

  @Override
  public void setIsSearch(boolean isSearch) {
    this.search = isSearch;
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
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("isSearch", search);
    outState.putString("searchKeyword", searchKeyword);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle outState) {
    // With nothing saved, search mode defaults to off and the keyword is null.
    search = outState.getBoolean("isSearch", false);
    searchKeyword = outState.getString("searchKeyword");
    super.onRestoreInstanceState(outState);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      FragmentManager fragmentManager = getFragmentManager();
      Fragment fragment = fragmentManager.findFragmentById(R.id.content);
      if (fragment != null) {
        if (fragment instanceof Finishable) {
          // When a Finishable fragment's finish returns false, the back event is consumed and the
          // activity stays open; otherwise default back handling runs.
          if (!((Finishable) fragment).finish()) {
            return true;
          }
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

}
