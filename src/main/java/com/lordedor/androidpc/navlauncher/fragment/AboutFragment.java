/*
 * Builds the about screen: it reads the app's version name, sets the action bar title from the
 * theme's module name, and wires the buttons for about, help, support, terms, acknowledgements and
 * contact. Every click goes through onClick, which dispatches on the view id. The shared
 * clickLocked flag blocks a second action while one is pending. Launches, the network dialog and
 * the acknowledgements action set it. onResume, onActivityResult, the dialog's cancel and dismiss
 * listeners, and a 300 ms delayed runnable clear it. The host activity must implement
 * IOfficeTypeActivity, because the office type is read from it during onCreate, onCreateView and
 * several clicks.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.NetworkUtils;
import com.lordedor.androidpc.navlauncher.R;

public class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by newInstance, then overwritten with the host activity's type in getVersionName and in
     * the about and terms clicks.
     */
    OfficeType officeType;
    private View rootView;
    /**
     * Resource id from the theme's module_name attribute, or -1 when the theme gives none; set in
     * onCreateView.
     */
    private int moduleNameResId;
    private String versionName;

    /**
     * True while a launched activity, browser link or confirmation dialog is pending, so further
     * clicks return early.
     */
    private boolean clickLocked = false;

    /**
     * The type goes into a field, not into arguments; onCreate replaces it from the activity
     * anyway.
     */
    public static AboutFragment newInstance(OfficeType officeType) {
        AboutFragment fragment = new AboutFragment();
        fragment.officeType = officeType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Computed once per instance; getActivity() is available here because onCreate runs after
        // attach.
        versionName = getVersionName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.about_fragment, container, false);
        // The cast fails with ClassCastException if the host does not implement
        // IOfficeTypeActivity; for HVIEWER the about and help groups are hidden.
        if (((IOfficeTypeActivity) getActivity()).getOfficeType().equals(OfficeType.HVIEWER)) {
            rootView.findViewById(R.id.btn_about_group).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_help_group).setVisibility(View.GONE);
        }

        // 테마에 지정된 모듈 이름 리소스를 TypedArray로 읽어옴
        TypedArray attributes = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.module_name});
        // The default -1 is returned when the attribute is absent or is not a resource reference.
        moduleNameResId = attributes.getResourceId(0, -1);
        // Returns the styled-attribute array to the system; it must not be read after this.
        attributes.recycle();

        // Action Bar Title 설정
        Resources resources = getResources();
        String title = "";
        // title_about is a format string with one argument: the app name fills it when the theme
        // has no module name, otherwise the module name does.
        if (moduleNameResId == -1) { // Style에 지정한 것이 아무것도 없다면
            title = getString(R.string.title_about, getResources().getString(R.string.app_name));
        } else {
            title = String.format(resources.getString(R.string.title_about), resources.getString(moduleNameResId));
        }
        getActivity().setTitle(title);

        // Needed for onCreateOptionsMenu to be called, which clears the menu.
        setHasOptionsMenu(true);

        ((TextView) rootView.findViewById(R.id.module_version)).setText(versionName);
        rootView.findViewById(R.id.btn_about_group).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_about).setOnClickListener(this);
        rootView.findViewById(R.id.btn_help).setOnClickListener(this);
        rootView.findViewById(R.id.btn_support).setOnClickListener(this);
        rootView.findViewById(R.id.btn_terms).setOnClickListener(this);
        rootView.findViewById(R.id.btn_contact_us).setOnClickListener(this);
        // The privacy button is hidden and gets no listener, so it never reaches onClick.
        rootView.findViewById(R.id.btn_privacy).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_ack).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getView();
    }

    /**
     * Returns "" when the package lookup throws; the exception is only logged. As a side effect it
     * refreshes officeType from the activity.
     */
    private String getVersionName() {
        String versionName = "";
        officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            Logger.debugWithThrowable("AboutFragment", e.getMessage(), e);
        }
        return versionName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a launched browser, mail app or other activity unlocks clicks.
        clickLocked = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The about click passes its own view id as the request code, so a result with one of
        // these ids unlocks clicks.
        if (requestCode == R.id.btn_ack || requestCode == R.id.btn_about || requestCode == R.id.btn_help) {
            clickLocked = false;
        }
    }

    @Override
    public void onClick(View view) {

        // Disabled first so repeated taps on the same button are ignored until the delayed
        // runnable re-enables it.
        view.setEnabled(false);

        // Another action is still pending, so this click does nothing more.
        if (clickLocked) {
            return;
        }

        // Starts the splash action inside this package. It passes the office code and a label
        // "app_title module version", e.g. "Title Module 1.2". It needs moduleNameResId to be a
        // real resource.
        if (view.getId() == R.id.btn_about) {
            clickLocked = true;
            officeType = ((IOfficeTypeActivity) (getActivity())).getOfficeType();
            Intent intent = new Intent("com.lordedor.intent.action.SPLASH");
            int moduleCode = LauncherUtils.getOfficeCode(officeType);
            intent.putExtra("module_code", moduleCode);
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("module_version", getString(R.string.app_title) + " " + getString(moduleNameResId) + " " + versionName);
            startActivityForResult(intent, R.id.btn_about);
        } else if (view.getId() == R.id.btn_help) {
            // Phone layouts use a separate help link attribute; the attribute resolves to a string
            // resource holding the URL.
            final int attr = LauncherUtils.isPhoneLayout(getActivity()) ? R.attr.link_about_phone_help : R.attr.link_about_help;
            final String url = getString(LauncherUtils.getResourceIdFromAttr(getActivity(), attr));
            // The confirmation dialog appears only when a network check is required and the user
            // has not chosen to always use the network. Pressing OK with the box checked stores
            // that choice, so later clicks skip the dialog.
            if (NetworkUtils.isNetworkCheckRequired() == true && LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways() == false) {
                final CheckBox cb = new CheckBox(getActivity());
                showNetworkConfirmDialog(cb, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A missing browser throws ActivityNotFoundException; it is caught and
                        // shown as a toast instead of crashing.
                        try { // link 실패 방지
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Log.e("ANE", e.getMessage());
                            Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                        if (cb.isChecked()) {
                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                        }
                    }
                });
            } else {
                // Locked before leaving the screen; onResume unlocks on return.
                clickLocked = true;
                try { // link 실패 방지
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.e("ANE", e.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.btn_support) {
            // Same network gate as help, but with the fixed online support link.
            if (NetworkUtils.isNetworkCheckRequired() == true && LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways() == false) {
                final CheckBox cb = new CheckBox(getActivity());
                showNetworkConfirmDialog(cb, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try { // link 실패 방지
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.link_about_support_online))));
                        } catch (ActivityNotFoundException e) {
                            Log.e("ANE", e.getMessage());
                            Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                        if (cb.isChecked()) {
                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                        }
                    }
                });
            } else {
                try { // link 실패 방지
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.link_about_support_online))));
                } catch (ActivityNotFoundException e) {
                    Log.e("ANE", e.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.btn_terms) {
            // The existing TermFragment is reused by tag, or a new one is created. It replaces the
            // phone container or the nav launcher container; if neither applies, no transaction is
            // committed. commitAllowingStateLoss avoids IllegalStateException when state was
            // already saved.
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment currFragment = fragmentManager.findFragmentByTag("TermFragment");
            officeType = ((IOfficeTypeActivity) (getActivity())).getOfficeType();
            if (currFragment == null) {
                currFragment = TermFragment.newInstance(officeType);
            }
            if (LauncherUtils.isPhoneLayout(getActivity())) {
                ft.replace(R.id.content_phone, currFragment, "TermFragment");
                ft.commitAllowingStateLoss();
            } else if (getActivity().findViewById(R.id.content_navlauncher) != null) {
                ft.replace(R.id.content_navlauncher, currFragment, "TermFragment");
                ft.commitAllowingStateLoss();
            }
        } else if (view.getId() == R.id.btn_ack) {
            // Locked before opening the EULA; onResume or the delayed runnable unlocks.
            clickLocked = true;
            AppUtils.openEula(getActivity());
        } else if (view.getId() == R.id.btn_contact_us) {
            // The mail intent is built by LauncherUtils and started directly.
            startActivity(LauncherUtils.createSupportMailIntent(getActivity()));
        }

        // Runs on the click thread's looper. After 300 ms it re-enables the button and clears the
        // lock, whatever set it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                clickLocked = false;
            }
        }, 300);
    }

    /**
     * Locks clicks while the dialog is up; the caller's listener runs on OK.
     */
    private void showNetworkConfirmDialog(CheckBox cb, DialogInterface.OnClickListener onclick) {
        clickLocked = true;

        cb.setText(R.string.confirm_check_network_check);
        // Pre-checked, so accepting the dialog by default also saves the always-use-network
        // preference.
        cb.setChecked(true);

        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result for Wi-Fi is treated as not connected.
        NetworkInfo wifiCheck = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConn = wifiCheck != null && wifiCheck.isConnected();
        String title, msg;
        // Wi-Fi, not mobile data, picks the WLAN wording; otherwise the LTE wording.
        if (isWifiConn && NetworkUtils.isMobileDataEnabled(getActivity()) == false) {
            title = getString(R.string.confirm_check_network_wlan_title);
            msg = getString(R.string.confirm_check_network_wlan_msg);
        } else {
            title = getString(R.string.confirm_check_network_lte_title);
            msg = getString(R.string.confirm_check_network_lte_msg);
        }
        AlertDialog.Builder builder = LauncherUtils.createCheckBoxDialog(getActivity(), title, cb, msg);

        builder.setPositiveButton(R.string.dialog_ok, onclick);
        // Cancel only unlocks; no link is opened.
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickLocked = false;
            }
        });
        AlertDialog dialog = builder.create();
        // Tapping outside cancels the dialog; the dismiss listener unlocks for that path and after
        // either button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clickLocked = false;
            }
        });
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added by the activity or other fragments so this screen shows no options.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

}
