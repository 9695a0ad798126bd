/*
 * Shows an About dialog for the current module with its name and app version, and buttons for a
 * splash screen in this app, online help, online support, an in-place terms page and the EULA.
 * onCreate reads the version and module code, and onCreateView builds the view and wires the
 * buttons to onClick. onActivityCreated and onConfigurationChanged size the window by orientation.
 * The view swaps between about content and terms content, and showAboutPage and the back-key
 * listener installed in onResume switch it back. The actionPending flag is shared by onClick,
 * showNetworkConfirm, onResume and onActivityResult, and keeps a second tap from starting another
 * action while one is under way.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.NetworkUtils;

public class AboutDialogFragment extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private OfficeType officeType;
    private int moduleNameRes;
    /**
     * Set when an action or confirmation dialog starts, and onClick ignores taps while it is true.
     * It is cleared in onResume, in onActivityResult for the about, help and ack request codes, by
     * the confirmation dialog's cancel and dismiss, and by the delayed runnable 300 ms after a
     * handled click.
     */
    private boolean actionPending = false;
    private String versionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title, the layout's own dialog_title view acts as the heading.
        setStyle(STYLE_NO_TITLE, R.style.LauncherTheme_Dialog);
        // The version is read once here and reused by onCreateView and the about intent; it is
        // empty if the package lookup fails.
        versionName = loadVersionName();
        // The argument overrides the office type that loadVersionName just took from the activity;
        // a missing module_code falls back to code 1.
        officeType = LauncherUtils.getOfficeTypeByCode(
                getArguments().getInt("module_code", 1));
        // Retained, so this instance and its cached fields survive an activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.apc_about_dialog, container, false);
        // The host activity must implement IOfficeTypeActivity or this cast throws; for HVIEWER
        // the about and help groups are hidden.
        IOfficeTypeActivity officeTypeActivity = (IOfficeTypeActivity)getActivity();
        if(officeTypeActivity.getOfficeType().equals(OfficeType.HVIEWER)) {
            rootView.findViewById(R.id.btn_about_group).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_help_group).setVisibility(View.GONE);
        }
        // The module name string id is resolved from the current theme's module_name attribute,
        // with -1 as the fallback when the theme lacks it.
        int resAttr[] = new int[] {
                R.attr.module_name
        };
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(resAttr);
        moduleNameRes = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        String aboutTitle = getString(R.string.title_about, getString(moduleNameRes));
        ((TextView)rootView.findViewById(R.id.dialog_title)).setText(aboutTitle);
        ((TextView)rootView.findViewById(R.id.module_version)).setText(versionName);

        // The about group is hidden here for every module, not only HVIEWER, so btn_about starts
        // hidden even though it gets a listener.
        rootView.findViewById(R.id.btn_about_group).setVisibility(View.GONE);

        rootView.findViewById(R.id.btn_about).setOnClickListener(this);
        rootView.findViewById(R.id.btn_help).setOnClickListener(this);
        rootView.findViewById(R.id.btn_support).setOnClickListener(this);
        rootView.findViewById(R.id.btn_terms).setOnClickListener(this);
        rootView.findViewById(R.id.btn_privacy).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_ack).setOnClickListener(this);
        rootView.findViewById(R.id.btn_up).setOnClickListener(this);
        // Close dismisses directly and bypasses onClick and its pending guard.
        rootView.findViewById(R.id.btn_close_dialog).setOnClickListener(view -> dismiss());

        String contentLinkText = getString(R.string.terms_description_editor, getString(R.string.eula_editor));
        ((TextView)rootView.findViewById(R.id.terms_description)).setText(contentLinkText);
        ((TextView)rootView.findViewById(R.id.terms_description)).setMovementMethod(new LinkMovementMethod(){
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                // Tapping a link can throw when no app can open its target; the exception becomes
                // a toast, and the touch is reported as handled so the view does not crash.
                try {
                    return super.onTouchEvent(widget, buffer, event);
                } catch (Exception e){
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its size can be set for the first show and
        // after recreation.
        applyDialogSize(getResources().getConfiguration().orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyDialogSize(newConfig.orientation);
    }

    /**
     * The same two dimensions are used in both orientations, swapped. In landscape, or when
     * orientation is undefined, the window is port_height wide and port_width tall. In portrait it
     * is port_width wide and port_height tall.
     */
    private void applyDialogSize(int screenOrientation) {
        Window window = getDialog().getWindow();
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE
                || screenOrientation == Configuration.ORIENTATION_UNDEFINED) {
            window.setLayout(
                    getResources().getDimensionPixelSize(R.dimen.dialog_about_port_height),
                    getResources().getDimensionPixelSize(R.dimen.dialog_about_port_width));
        } else {
            window.setLayout(
                    getResources().getDimensionPixelSize(R.dimen.dialog_about_port_width),
                    getResources().getDimensionPixelSize(R.dimen.dialog_about_port_height));
        }
        window.setGravity(Gravity.CENTER);
    }

    /**
     * This also sets officeType from the activity, which onCreate then overwrites. Any failure is
     * logged and leaves the result empty.
     */
    private String loadVersionName() {
        String versionName = "";
        officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        }catch (Exception e){
            Logger.debugWithThrowable("AboutDialogFragment", e.getMessage(), e);
        }
        return versionName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the dialog unlocks clicks.
        actionPending = false;
        // Back on the terms page returns to the about page and consumes the key; anywhere else,
        // returning false lets back dismiss the dialog as usual.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && rootView.findViewById(R.id.term_content).getVisibility() == View.VISIBLE) {
                showAboutPage();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // View ids serve as request codes, so a result for about, help or ack ends the pending
        // action.
        if (requestCode == R.id.btn_ack || requestCode == R.id.btn_about || requestCode == R.id.btn_help) {
            actionPending = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view is disabled first; the delayed runnable at the end of this method
        // re-enables it.
        v.setEnabled(false);
        if (actionPending) {
            return;
        }
        if (v.getId() == R.id.btn_up) {
            showAboutPage();
        } else if (v.getId() == R.id.btn_about) {
            actionPending = true;
            officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
            // This implicit splash intent is limited to this app's package. Its extras carry the
            // module code and a label of app title, module name and version joined by single
            // spaces.
            Intent intent = new Intent("com.lordedor.intent.action.SPLASH");
            intent.putExtra("module_code", LauncherUtils.getOfficeCode(officeType));
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("module_version",
                    getString(R.string.app_title) + " " + getString(moduleNameRes) + " " +versionName);
            startActivityForResult(intent, R.id.btn_about);
        } else if (v.getId() == R.id.btn_help) {
            actionPending = true;
            // A confirmation is shown only when NetworkUtils requires a check and the user has not
            // opted to always use the network. If its checkbox is still checked when OK is tapped,
            // that opt-in is saved.
            if (NetworkUtils.isNetworkCheckRequired() && !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                CheckBox checkBox = new CheckBox(getActivity());
                showNetworkConfirm(checkBox, (dialog, which) -> {
                    // The help URL is read from the theme's link_about_help attribute, so each
                    // theme supplies its own.
                    String helpUrl = getString(
                            LauncherUtils.getResourceIdFromAttr(getActivity(), R.attr.link_about_help));
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(helpUrl)));
                    } catch (ActivityNotFoundException anfe) {
                        Log.e("ANE", anfe.getMessage());
                        Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                    }

                    if (checkBox.isChecked()) {
                        LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                    }
                });
            } else {
                actionPending = true;
                String helpUrl =
                        getString(LauncherUtils.getResourceIdFromAttr(getActivity(), R.attr.link_about_help));
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(helpUrl)));
                } catch (ActivityNotFoundException anfe) {
                    Log.e("ANE", anfe.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.btn_support) {
            // This is the same confirmation flow as help, but the URL is a fixed string resource,
            // and here only showNetworkConfirm sets actionPending.
            if (NetworkUtils.isNetworkCheckRequired() && !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                CheckBox checkBox = new CheckBox(getActivity());
                showNetworkConfirm(checkBox, (dialog, which) -> {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(getResources().getString(R.string.link_about_support_online))));
                    } catch (ActivityNotFoundException anfe) {
                        Log.e("ANE", anfe.getMessage());
                        Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                    }

                    if (checkBox.isChecked()) {
                        LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                    }
                });
            } else {
                try {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(getResources().getString(R.string.link_about_support_online))));
                } catch (ActivityNotFoundException anfe) {
                    Log.e("ANE", anfe.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.btn_terms) {
            ((TextView)rootView.findViewById(R.id.dialog_title)).setText(getString(R.string.txt_terms));
            // This switches to the terms page in place by hiding the about content and showing the
            // terms content and the up button; up or back returns through showAboutPage.
            rootView.findViewById(R.id.about_content).setVisibility(View.GONE);
            rootView.findViewById(R.id.term_content).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_up).setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btn_ack) {
            actionPending = true;

            AppUtils.openEula(getActivity());
        }

        // 300 ms after the click, the view is re-enabled and actionPending is cleared, whether or
        // not the launched activity or confirmation dialog is still open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
                actionPending = false;
            }
        }, 300);
    }

    // Asks the user before opening online content over the current network.
    private void showNetworkConfirm(CheckBox checkBox, DialogInterface.OnClickListener okListener){
        // Clicks are locked while this dialog is up; cancel, an outside touch and dismiss all
        // clear the lock.
        actionPending = true;
        String dialogTitle;
        String dialogMessage;
        checkBox.setText(R.string.confirm_check_network_check);
        // Because the box starts checked, tapping OK without changing it stores the
        // always-use-network preference.
        checkBox.setChecked(true);
        ConnectivityManager cm =
                (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A Wi-Fi or Ethernet connection picks the WLAN wording. Anything else, including no
        // connection, picks the LTE wording.
        if ((cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) ||
                NetworkUtils.isWifiOrEthernetConnected(getActivity())) {
            dialogTitle = getString(R.string.confirm_check_network_wlan_title);
            dialogMessage = getString(R.string.confirm_check_network_wlan_msg);
        } else {
            dialogTitle = getString(R.string.confirm_check_network_lte_title);
            dialogMessage = getString(R.string.confirm_check_network_lte_msg);
        }

        AlertDialog.Builder builder = LauncherUtils.createCheckBoxDialog(
                getActivity(), dialogTitle, checkBox, dialogMessage);
        builder.setPositiveButton(R.string.dialog_ok, okListener);
        builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> actionPending = false);
        AlertDialog dialog = builder.create();
        // Touching outside cancels and dismisses the dialog, and the dismiss listener then clears
        // actionPending.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(dialog1 -> actionPending = false);
        dialog.show();
    }

    /**
     * This restores the about page, with its title built from side_menu_about rather than the
     * title_about string used in onCreateView.
     */
    public final void showAboutPage() {
        String aboutTitle =
                getString(R.string.side_menu_about, getString(moduleNameRes));
        ((TextView) rootView.findViewById(R.id.dialog_title)).setText(aboutTitle);
        rootView.findViewById(R.id.about_content).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.term_content).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_up).setVisibility(View.GONE);
    }
}
