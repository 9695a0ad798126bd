/*
 * Shows the phone about screen. It reads a module code from the launching intent and turns it into
 * an OfficeType, then applies the matching theme and status-bar color. Next it places an
 * AboutPhoneFragment in the content_phone container, passing the same code as the fragment's
 * argument. The resolved OfficeType is kept in a field and handed out through getOfficeType to
 * fragments that reach the host as an IOfficeTypeActivity. Back presses go first to a Finishable
 * fragment shown in that container.
 */
package com.lordedor.androidpc.navlauncher.phone;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.navlauncher.LordedorAppCompatActivity;
import com.lordedor.androidpc.navlauncher.R;

public class AboutAppCompatActivity extends LordedorAppCompatActivity implements IOfficeTypeActivity {
    /**
     * Set once in onCreate from the intent extra, and null only before onCreate has run.
     */
    private OfficeType officeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra falls back to code 1, and the same value goes to the fragment below, so
        // the activity and the fragment resolve the same OfficeType.
        int moduleCode = intent.getIntExtra("module_code", 1);
        officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);

        // setTheme runs before setContentView so the layout and the attribute read below use the
        // module theme; DEFAULT shares the HWrite style, and any type not listed keeps the theme
        // the activity already had.
        if (officeType == OfficeType.HWRITE) {
            setTheme(R.style.NavLauncherTheme_HWrite);
        } else if (officeType == OfficeType.HCELL) {
            setTheme(R.style.NavLauncherTheme_HCell);
        } else if (officeType == OfficeType.HSHOW) {
            setTheme(R.style.NavLauncherTheme_HShow);
        } else if (officeType == OfficeType.DEFAULT) {
            setTheme(R.style.NavLauncherTheme_HWrite);
        } else if (officeType == OfficeType.HVIEWER) {
            setTheme(R.style.NavLauncherTheme_HViewer);
        } else if (officeType == OfficeType.HWP) {
            setTheme(R.style.NavLauncherTheme_Hwp);
        }

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] attrs = new int[]{R.attr.module_symbol_color};
            TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);
            // If the current theme does not define module_symbol_color, the status bar falls back
            // to white.
            int statusBarColor = typedArray.getInt(R.styleable.navLauncher_module_symbol_color, Color.WHITE);
            getWindow().setStatusBarColor(statusBarColor);
        }

        setContentView(R.layout.phone_appcompat_activity);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        getOfficeType();
        Fragment fragment = AboutPhoneFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("module_code", moduleCode);
        fragment.setArguments(args);
        ft.replace(R.id.content_phone, fragment, "AboutPhoneFragment");
        // commitAllowingStateLoss lets the transaction go through even after instance state has
        // been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public OfficeType getOfficeType() {
        return officeType;
    }

    /**
     * The menu and list-view hooks of IOfficeTypeActivity do nothing on this screen, and
     * isMenuClickable always answers false.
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
        // A Finishable fragment whose finish() returns false has taken the back press itself, so
        // the event is consumed and the activity stays. When it returns true, or no such fragment
        // is shown, the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.content_phone);
            if (fragment != null && fragment instanceof Finishable) {
                boolean isFinished = ((Finishable) fragment).finish();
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
