/*
 * Builds the phone about screen as a preference list loaded from an XML resource, with the
 * package's versionName shown on the version entry. A toolbar titled with the module name becomes
 * the activity's action bar. Entry clicks open web links, a terms fragment, the EULA or a support
 * mail intent. Before a web link opens, the user may have to agree in a network-check dialog,
 * whose checkbox can record a lasting opt-in in LauncherPreferences. The clickBlocked flag is
 * shared by the click handler, the dialog callbacks, a 300 ms timer and onActivityResult, and
 * keeps repeated taps from starting several actions at once.
 */
package com.lordedor.androidpc.navlauncher.phone;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.NetworkUtils;
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.fragment.TermFragment;

public class AboutPhoneFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    private Toolbar toolbar;
    /**
     * Resource id of the theme's module_name string, or -1 when the theme does not define that
     * attribute.
     */
    private int moduleNameResId;
    /**
     * Resolved in onCreate from the "module_code" argument.
     */
    private OfficeType officeType;
    /**
     * Raised while a click's action or dialog is pending; onPreferenceClick ignores taps while it
     * is true.
     */
    private boolean clickBlocked = false;

    /**
     * Sets no arguments itself. Callers must call setArguments with "module_code" before the
     * fragment is created, because onCreate reads getArguments() without a null check.
     */
    public static AboutPhoneFragment newInstance() {
        AboutPhoneFragment fragment = new AboutPhoneFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every key looked up below must exist in this XML; findPreference returns null for a
        // missing key, and the chained calls on its result would then throw.
        addPreferencesFromResource(R.xml.phone_about_navlauncher);

        Preference pref = findPreference("module_version");
        // The summary is empty when the package info could not be read.
        pref.setSummary(getVersionName());

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // btn_about here and btn_privacy below are always taken off the screen, so users never see
        // them in this list.
        preferenceScreen.removePreference(preferenceScreen.findPreference("btn_about"));

        if (officeType == null) {
            officeType = LauncherUtils.getOfficeTypeByCode(getArguments().getInt("module_code", 1));
        }

        // The viewer module gets no help entry; every other type keeps it, with this fragment as
        // its click listener.
        if (officeType.equals(OfficeType.HVIEWER)) {
            preferenceScreen.removePreference(preferenceScreen.findPreference("btn_help"));
        } else {
            preferenceScreen.findPreference("btn_help").setOnPreferenceClickListener(this);
        }

        preferenceScreen.findPreference("btn_support").setOnPreferenceClickListener(this);
        preferenceScreen.findPreference("btn_terms").setOnPreferenceClickListener(this);
        preferenceScreen.removePreference(preferenceScreen.findPreference("btn_privacy"));
        preferenceScreen.findPreference("btn_ack").setOnPreferenceClickListener(this);
        preferenceScreen.findPreference("btn_contact_us").setOnPreferenceClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_about_fragment, null);

        //Initializing the toolbar
        int[] attrs = new int[]{R.attr.module_name};
        // Read from the activity's theme, which the host activity picked from the module code
        // before this view is built.
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(attrs);
        moduleNameResId = ta.getResourceId(0, -1);
        ta.recycle();

        Resources res = getResources();
        String title;
        // With module_name defined, title_about is filled with that module's name; without it,
        // app_name is used. Both branches format title_about with one argument.
        if (moduleNameResId == -1) {
            title = getString(R.string.title_about, getResources().getString(R.string.app_name));
        } else {
            title = String.format(res.getString(R.string.title_about), res.getString(moduleNameResId));
        }

        // The toolbar becomes the support action bar, which requires the host activity to be an
        // AppCompatActivity, or the casts below throw.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_phone_about);
        toolbar.setTitle(title);

        //Setting the actionbar to the toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        //Showing the back button in action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //이미지변경
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        // Tapping the navigation arrow goes through the activity's onBackPressed, just as the
        // system back button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    /**
     * Returns the versionName that PackageManager reports for this package, or "" if the lookup
     * throws; the failure is only logged.
     */
    private String getVersionName() {
        String version = "";
        try {
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            Logger.debugWithThrowable("AboutPhoneFragment", e.getMessage(), e);
        }
        return version;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for the EULA, about or help request codes lifts the click block at once instead
        // of waiting for the timer.
        if (requestCode == R.id.btn_ack || requestCode == R.id.btn_about || requestCode == R.id.btn_help) {
            clickBlocked = false;
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Selection is turned off before the block check, so a tap that is ignored below still
        // leaves this entry unselectable. Only the delayed runnable at the end of a handled click
        // turns it back on.
        preference.setSelectable(false);

        // Returning false reports the click as not handled and skips scheduling the re-enable
        // timer.
        if (clickBlocked) {
            return false;
        }

        if (preference.getKey().equals("btn_about")) {
            clickBlocked = true;
        } else if (preference.getKey().equals("btn_help")) {
            String url;
            // Phone layouts use their own help-link attribute. The attribute is resolved through
            // the activity theme to a string resource id, so each module theme can point at its
            // own page.
            int linkId = LauncherUtils.isPhoneLayout(getActivity()) ? R.attr.link_about_phone_help : R.attr.link_about_help;
            url = getString(LauncherUtils.getResourceIdFromAttr(getActivity(), linkId));
            // The link opens at once when no network check is required or the user has chosen to
            // always allow network use; otherwise the dialog must be confirmed first.
            if (!NetworkUtils.isNetworkCheckRequired() || LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                clickBlocked = true;
                try {
                    // If no installed app handles ACTION_VIEW for this URL,
                    // ActivityNotFoundException is caught, logged and shown as a toast instead of
                    // crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.e("ANE", e.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Handed to the dialog, which pre-ticks it. When the user presses OK with the box
                // still ticked, the opt-in is stored, so the next tap skips the dialog.
                final CheckBox checkBox = new CheckBox(getActivity());
                showNetworkCheckDialog(checkBox, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Log.e("ANE", e.getMessage());
                            Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                        if (checkBox.isChecked()) {
                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                        }
                    }
                });
            }
        } else if (preference.getKey().equals("btn_support")) {
            // Uses the same consent flow as help, but with the fixed support string resource as
            // the URL, and the direct path raises no click block.
            if (!NetworkUtils.isNetworkCheckRequired() || LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.link_about_support_online))));
                } catch (ActivityNotFoundException e) {
                    Log.e("ANE", e.getMessage());
                    Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            } else {
                final CheckBox checkBox = new CheckBox(getActivity());
                showNetworkCheckDialog(checkBox, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.link_about_support_online))));
                        } catch (ActivityNotFoundException e) {
                            Log.e("ANE", e.getMessage());
                            Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                        if (checkBox.isChecked()) {
                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                        }
                    }
                });
            }
        } else if (preference.getKey().equals("btn_terms")) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fm.findFragmentByTag("TermFragment");
            // An existing TermFragment is reused. A new one takes its office type from the host
            // activity, which must implement IOfficeTypeActivity or the cast throws.
            if (fragment == null) {
                fragment = TermFragment.newInstance(((IOfficeTypeActivity) getActivity()).getOfficeType());
            }

            // Phone layouts replace the current fragment in content_phone. Otherwise the fragment
            // goes into content_navlauncher if the activity has that view; if neither applies, the
            // begun transaction is never committed and nothing changes.
            if (LauncherUtils.isPhoneLayout(getActivity())) {
                ft.replace(R.id.content_phone, fragment, "TermFragment");
                ft.commitAllowingStateLoss();
            } else if (getActivity().findViewById(R.id.content_navlauncher) != null) {
                ft.replace(R.id.content_navlauncher, fragment, "TermFragment");
                ft.commitAllowingStateLoss();
            }
        } else if (preference.getKey().equals("btn_ack")) {
            clickBlocked = true;
            AppUtils.openEula(getActivity());
        } else if (preference.getKey().equals("btn_contact_us")) {
            startActivity(LauncherUtils.createSupportMailIntent(getActivity()));
        }
        // After 300 ms on the handler of the thread that took the click, the entry becomes
        // selectable again and clickBlocked is cleared. This happens whichever branch raised it,
        // including showNetworkCheckDialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                preference.setSelectable(true);
                clickBlocked = false;
            }
        }, 300);

        // Every click that gets past the block is reported as handled, even one whose key matches
        // no branch.
        return true;
    }

    /**
     * Shows the consent dialog with the given checkbox and OK action. clickBlocked stays raised
     * until Cancel, dismissal or the click timer clears it.
     */
    private void showNetworkCheckDialog(CheckBox checkBox, DialogInterface.OnClickListener positiveListener) {
        clickBlocked = true;
        checkBox.setText(R.string.confirm_check_network_check);
        // The box starts ticked, so pressing OK without touching it stores the always-use-network
        // choice.
        checkBox.setChecked(true);
        String title;
        String message;
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // For example, Wi-Fi connected with mobile data off picks the WLAN wording, while Wi-Fi
        // connected with mobile data on still picks the LTE wording.
        boolean isConnected = info != null && info.isConnected();
        // Without a Wi-Fi connection or on mobile data, the LTE title and message are shown.
        // Otherwise the WLAN wording is used.
        if (!isConnected || NetworkUtils.isMobileDataEnabled(getActivity())) {
            title = getString(R.string.confirm_check_network_lte_title);
            message = getString(R.string.confirm_check_network_lte_msg);
        } else {
            title = getString(R.string.confirm_check_network_wlan_title);
            message = getString(R.string.confirm_check_network_wlan_msg);
        }

        AlertDialog.Builder builder = LauncherUtils.createCheckBoxDialog(getActivity(), title, checkBox, message);
        builder.setPositiveButton(R.string.dialog_ok, positiveListener);
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickBlocked = false;
            }
        });
        AlertDialog dialog = builder.create();
        // Touching outside cancels the dialog, and the dismiss listener below then clears the
        // block just as Cancel does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                clickBlocked = false;
            }
        });
        dialog.show();
    }
}
