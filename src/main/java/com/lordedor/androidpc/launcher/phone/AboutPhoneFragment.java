/*
 * Builds the phone about screen from a preference XML. It shows the installed version, removes the
 * entries this screen does not offer, and sends the remaining entries to onPreferenceClick. Each
 * click is routed by preference key. Help and support open web pages, behind the same network
 * confirmation flow as TermFragment when it is required. Terms swaps in TermFragment,
 * acknowledgements open the EULA, and contact starts a mail intent. The actionInProgress flag and
 * each preference's selectable state work together to stop repeated clicks: a click disables the
 * preference, and a task posted 300 ms later enables it again and clears the flag.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.TermFragment;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.NetworkUtils;

public class AboutPhoneFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

	public static AboutPhoneFragment newInstance() {
		return new AboutPhoneFragment();
	}

    /**
     * While this is true, onPreferenceClick returns at once. It is raised by click branches and by
     * the network dialog. It is lowered by the dialog's cancel and dismiss, by onActivityResult
     * for three request codes, and by the delayed reset task.
     */
    private boolean actionInProgress = false;

    /**
     * Filled in onCreate from the "module_code" argument when it is still empty.
     */
    private OfficeType officeType;

    /**
     * Resource id of the module name, read from the theme attribute, with -1 when the theme does
     * not define it. onCreateView uses it to build the title.
     */
    private int moduleNameRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.about_phone);

        Preference pfModuleVersion;
        pfModuleVersion = findPreference("module_version");
        // Shows the versionName, or an empty summary if the package lookup failed.
        pfModuleVersion.setSummary(getVersionName());

        // Removed at once, so the "btn_about" branch in onPreferenceClick cannot be reached from
        // this screen.
        getPreferenceScreen().removePreference(findPreference("btn_about"));

        // Needs an argument bundle, which TermFragment supplies. A fragment made by newInstance
        // with no arguments has none. A missing key falls back to the default code passed to
        // getInt.
        if (officeType == null) {
            officeType = LauncherUtils.getOfficeTypeByCode(
                    getArguments().getInt("module_code", 1));
        }

        // The viewer type gets no help entry, so the help listener is attached only for the other
        // types.
        if (officeType.equals(OfficeType.HVIEWER)) {
            getPreferenceScreen().removePreference(findPreference("btn_help"));
        } else {
            findPreference("btn_help").setOnPreferenceClickListener(this);
        }

        findPreference("btn_support").setOnPreferenceClickListener(this);
        findPreference("btn_terms").setOnPreferenceClickListener(this);
        getPreferenceScreen().removePreference(findPreference("btn_privacy"));
        findPreference("btn_ack").setOnPreferenceClickListener(this);
        findPreference("btn_contact_us").setOnPreferenceClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apc_phone_about, null);

        int[] attrs = new int[]{R.attr.module_name};
        // Resolves module_name against the activity theme. The array is recycled only after the
        // resource id has been read from it below.
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(attrs);  // start theme
        if (LauncherUtils.isPhoneLayout(getActivity())) {
            view.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
            // On phone layouts, the title's back action closes the whole activity instead of
            // popping a fragment.
            view.findViewById(R.id.upable_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        moduleNameRes = a.getResourceId(0, -1);
        a.recycle();  // end theme

        String title = getString(R.string.title_about, getString(moduleNameRes));
        ((TextView) view.findViewById(R.id.title)).setText(title);
        return view;
    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup throws. The
     * failure is only logged.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo info = pm.getPackageInfo(
                    getActivity().getPackageName(), 0);

            versionName = info.versionName;

        } catch (Exception e) {
            Logger.debugWithThrowable("AboutPhoneFragment", e.getMessage(), e);
        }

        return versionName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results whose request code matches one of these view ids end the action in progress, so
        // clicks are accepted again.
        if (requestCode == R.id.btn_ack ||
                requestCode == R.id.btn_about ||
                requestCode == R.id.btn_help) {
            actionInProgress = false;
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Disabled at once so a quick second tap is ignored. The task posted at the end of this
        // method makes it selectable again.
        preference.setSelectable(false);

        if (actionInProgress) {
            return false;
        }

        if (preference.getKey().equals("btn_about")) {
            actionInProgress = true;

        } else if (preference.getKey().equals("btn_help")) {

            // Phone and other layouts read different theme attributes. Each one resolves to a
            // string resource that holds the help URL.
            int helpAttr = (LauncherUtils.isPhoneLayout(getActivity())) ?
                    R.attr.link_about_phone_help : R.attr.link_about_help;

            final String url = getString(LauncherUtils.getResourceIdFromAttr(getActivity(), helpAttr));

            // The dialog appears only when a check is required and the user has not opted in.
            // Otherwise the page opens right away and the flag is raised.
            if (NetworkUtils.isNetworkCheckRequired() &&
                    !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                final CheckBox checkBox = new CheckBox(getActivity());

                // The URL is final so the OK listener can open it later, after the dialog closes.
                showNetworkCheckDialog(checkBox, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            Log.e("ANE", anfe.getMessage());
                            Toast.makeText(getActivity(),
                                    R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        }

                        // Saving the opt-in here makes the next help or support click skip the
                        // dialog.
                        if (checkBox.isChecked()) {
                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                        }
                    }
                });

            } else {
                actionInProgress = true;

                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anfe) {
                    Log.e("ANE", anfe.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }

        } else if (preference.getKey().equals("btn_support")) {

            if (NetworkUtils.isNetworkCheckRequired() &&
                    !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                final CheckBox checkBox = new CheckBox(getActivity());

                showNetworkCheckDialog(checkBox, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(getResources().
                                                    getString(R.string.link_about_support_online)))
                            );
                        } catch (ActivityNotFoundException anfe) {
                            Log.e("ANE", anfe.getMessage());
                            Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        }

                        if (checkBox.isChecked()) {
                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                        }
                    }
                });
            } else {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(getResources().
                                            getString(R.string.link_about_support_online)))
                    );
                } catch (ActivityNotFoundException anfe) {
                    Log.e("ANE", anfe.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }

        } else if (preference.getKey().equals("btn_terms")) {

            // Reuses a TermFragment that already has the tag. A new one takes its office type from
            // the hosting activity, which must implement IOfficeTypeActivity or the cast throws
            // ClassCastException. The container is chosen by layout, the same way
            // TermFragment.showAboutScreen chooses it.
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment df = fm.findFragmentByTag("TermFragment");
            if (df == null) {
                df = TermFragment.newInstance(((IOfficeTypeActivity) getActivity()).getOfficeType());
            }
            if (LauncherUtils.isPhoneLayout(getActivity())) {
                ft.replace(R.id.content, df, "TermFragment");
            } else {
                ft.replace(R.id.launcher_content, df, "TermFragment");
            }

            ft.commitAllowingStateLoss();

        } else if (preference.getKey().equals("btn_ack")) {

            actionInProgress = true;
            AppUtils.openEula(getActivity());

        } else if (preference.getKey().equals("btn_contact_us")) {

            startActivity(LauncherUtils.createSupportMailIntent(getActivity()));
        }

        // Runs for every branch that reaches this point, on the main thread 300 ms later. It makes
        // the preference selectable again and clears the flag, whichever branch set it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                preference.setSelectable(true);
                actionInProgress = false;
            }
        }, 300);

        // Returns true so the framework treats the click as handled.
        return true;
    }

    /**
     * Works like the dialog in TermFragment. It raises the flag, ticks the box, picks the title
     * and message by Wi-Fi connection state, and leaves the page opening to the OK listener passed
     * in.
     */
    private void showNetworkCheckDialog(final CheckBox chkUseNetwork, DialogInterface.OnClickListener onConfirmClickListener) {
        actionInProgress = true;
        chkUseNetwork.setText(R.string.confirm_check_network_check);
        chkUseNetwork.setChecked(true);

        String title;
        String message;

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni != null && ni.isConnected()) {
            title = getString(R.string.confirm_check_network_wlan_title);
            message = getString(R.string.confirm_check_network_wlan_msg);

        } else if (NetworkUtils.isMobileDataEnabled(getActivity())) {
            title = getString(R.string.confirm_check_network_lte_title);
            message = getString(R.string.confirm_check_network_lte_msg);

        } else {
            title = getString(R.string.confirm_check_network_lte_title);
            message = getString(R.string.confirm_check_network_lte_msg);
        }

        AlertDialog.Builder adb = LauncherUtils.createCheckBoxDialog(getActivity(),
                title, chkUseNetwork, message);

        adb.setPositiveButton(R.string.dialog_ok, onConfirmClickListener);
        adb.setNegativeButton(R.string.dialog_cancel, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                actionInProgress = false;
            }
        });

        AlertDialog dialog = adb.create();
        // Touching outside cancels the dialog, which also dismisses it, so the flag is lowered
        // however the dialog closes.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionInProgress = false;
            }
        });

        dialog.show();
    }
}
