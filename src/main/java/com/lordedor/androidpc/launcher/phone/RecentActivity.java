/*
 * Hosts the recent-documents screen on a phone: the intent's "module_code" picks the office type
 * and theme, and a RecentDocsFragment tagged "RecentDocsFragment" fills the content container.
 * refresh repeats the same find-or-create and replace transaction instead of calling into the
 * fragment. Delete keys are forwarded to that fragment, back presses go first to it when it is
 * Finishable, and a cancelled permission check closes the activity.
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
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.RecentDocsFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

/**
 * 최근문서 화면 ACTIVITY
 */
public class RecentActivity extends LordedorActivity implements IOfficeTypeActivity {
  private OfficeType officeType;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra falls back to code 1; the resulting type drives both the theme and the
    // fragment built below.
    officeType = LauncherUtils.getOfficeTypeByCode(getIntent().getIntExtra("module_code", 1));
    // The theme is set before setContentView so the layout inflates with it; DEFAULT reuses the
    // HWrite theme, and an unmatched type keeps the existing one.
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
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // A fragment restored under this tag after recreation is reused rather than built anew.
    Fragment fragment = fragmentManager.findFragmentByTag("RecentDocsFragment");
    if (fragment == null) {
      Bundle data = new Bundle();
      data.putBoolean("isListViewMode", true);
      // Each new fragment starts in list view mode, given by the bundle set as its arguments.
      fragment = RecentDocsFragment.newInstance(getOfficeType());
      fragment.setArguments(data);
    }
    transaction.replace(R.id.content, fragment, "RecentDocsFragment");
    transaction.commitAllowingStateLoss();
  }

  /**
   * Commits the tagged fragment into R.id.content again, and first creates one in list view mode
   * if none is found.
   */
  @Override
  public void refresh() {
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    Fragment fragment = fragmentManager.findFragmentByTag("RecentDocsFragment");
    if (fragment == null) {
      Bundle data = new Bundle();
      data.putBoolean("isListViewMode", true);
      fragment = RecentDocsFragment.newInstance(getOfficeType());
      fragment.setArguments(data);
    }
    transaction.replace(R.id.content, fragment, "RecentDocsFragment");
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a cancelled result is handled here, by finishing; a granted result triggers no reload.
    if (requestCode == REQUEST_CODE_CHECK_PERMISSION) {
      if (resultCode == Activity.RESULT_CANCELED) {
        finish();
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Both delete keys go to the recent list when it is the fragment in the container, but the
    // event is not consumed and still reaches the default handling below.
    if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
      FragmentManager fragmentManager = getFragmentManager();
      Fragment fragment = fragmentManager.findFragmentById(R.id.content);
      if (fragment instanceof RecentDocsFragment) {
        ((RecentDocsFragment) fragment).handleDeleteKey(keyCode);
      }
    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
      FragmentManager fragmentManager = getFragmentManager();
      Fragment fragment = fragmentManager.findFragmentById(R.id.content);
      if (fragment != null) {
        if (fragment instanceof Finishable) {
          // Returning true consumes back when the fragment's finish reports false, so the activity
          // stays open.
          if (!((Finishable) fragment).finish()) {
            return true;
          }
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public OfficeType getOfficeType() {
    return officeType;
  }

  @Override
  public void setMenuClickable(boolean value) {
  }

  /**
   * Menu state isn't tracked; menus always report clickable.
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
}
