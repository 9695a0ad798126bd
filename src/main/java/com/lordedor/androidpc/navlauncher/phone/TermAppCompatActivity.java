/*
 * Hosts a phone screen in the same way as the about activity. The intent's module code picks an
 * OfficeType and a LauncherTheme style, the layout is set, and a fragment given the same module
 * code is placed in content_phone. The fragment placed is AboutPhoneFragment, registered under the
 * tag "TermFragment", so a later lookup by that tag returns it. No status-bar color is applied
 * here. getOfficeType hands the resolved type to fragments, and back presses go first to a
 * Finishable fragment.
 */
package com.lordedor.androidpc.navlauncher.phone;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.navlauncher.LordedorAppCompatActivity;
import com.lordedor.androidpc.navlauncher.R;

public class TermAppCompatActivity extends LordedorAppCompatActivity implements IOfficeTypeActivity {
    /**
     * Filled in onCreate from the intent extra and read by fragments through getOfficeType.
     */
    private OfficeType officeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra falls back to code 1; the value is also passed to the fragment as its
        // "module_code" argument.
        int moduleCode = intent.getIntExtra("module_code", 1);
        officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);

        // The theme has to be applied before setContentView. DEFAULT reuses the HWrite style, and
        // any type not listed keeps the current theme.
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

        setContentView(R.layout.phone_appcompat_activity);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fm.findFragmentByTag("TermFragment");
        getOfficeType();
        Fragment fragment = AboutPhoneFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("module_code", moduleCode);
        fragment.setArguments(args);
        ft.replace(R.id.content_phone, fragment, "TermFragment");
        // commitAllowingStateLoss lets the transaction go through even after instance state has
        // been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public OfficeType getOfficeType() {
        return officeType;
    }

    /**
     * The menu and list-view hooks do nothing here, and isMenuClickable always answers false.
     */
    @Override
    public void setMenuClickable(boolean menuClickable) {

    }

    @Override
    public boolean isMenuClickable() {
        return false;
    }

    @Override
    public void setRecentListViewMode(boolean flag) {

    }

    @Override
    public void setOpenListViewMode(boolean flag) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.content_phone);
            if (fragment != null && fragment instanceof Finishable) {
                boolean isFinished = ((Finishable) fragment).finish();
                // When the fragment's finish() returns false, the fragment has taken the back
                // press, so the event is consumed; otherwise the default back handling runs.
                if (!isFinished) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Close this screen when the launched activity was cancelled
        if (requestCode == REQUEST_CODE_CHECK_PERMISSION && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
