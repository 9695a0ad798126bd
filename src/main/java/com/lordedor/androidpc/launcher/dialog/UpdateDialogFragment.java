/*
 * A retained dialog fragment that lists the office apps from LordedorOfficeAppsInfo in two lists,
 * modules and others, and opens the store detail page of a tapped app. The office type, read from
 * the module_code argument, decides whether viewer-only apps are listed. launchAppDetail either
 * starts the page at once or first asks for network-use confirmation in an AlertDialog whose
 * checkbox can store a preference that skips the question later. confirmShowing is true while that
 * confirmation is up and is cleared on cancel, on dismiss and in onResume; the up button's onClick
 * checks it.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.LordedorOfficeAppsInfo;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.NetworkUtils;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    private OfficeType officeType;
    boolean confirmShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LauncherTheme_Dialog);
        // getArguments must not be null here; a missing module_code falls back to code 1.
        officeType = LauncherUtils.getOfficeTypeByCode(getArguments().getInt("module_code", 1));

        // A retained instance survives activity recreation, so officeType and confirmShowing keep
        // their values.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.update_dialog, container, false);
        view.setBackgroundResource(android.R.drawable.screen_background_light_transparent);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.side_menu_update);
        view.findViewById(R.id.btn_up).setOnClickListener(this);
        ListView moduleList = (ListView) view.findViewById(R.id.module_general_list);
        final AppListAdapter moduleAdapter = new AppListAdapter(getActivity());
        moduleList.setAdapter(moduleAdapter);
        moduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LordedorOfficeAppsInfo appInfo = moduleAdapter.getItem(position);
                // The fragment is dismissed right after this call, even when launchAppDetail has
                // just shown the separate confirmation dialog.
                launchAppDetail(getActivity(), appInfo.packageName);
                UpdateDialogFragment.this.dismiss();
            }
        });

        ListView otherList = (ListView) view.findViewById(R.id.module_other_list);
        final AppListAdapter otherAdapter = new AppListAdapter(getActivity());
        otherList.setAdapter(otherAdapter);
        otherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LordedorOfficeAppsInfo appInfo = otherAdapter.getItem(position);
                launchAppDetail(getActivity(), appInfo.packageName);
                UpdateDialogFragment.this.dismiss();
            }
        });

        for (LordedorOfficeAppsInfo info : LordedorOfficeAppsInfo.values()) {
            // Viewer-only entries are listed only for HVIEWER; every other entry is listed for any
            // office type, in the module list or the other list by isModule.
            if (!info.isViewerOnly || officeType == OfficeType.HVIEWER) {
                if (info.isModule)
                    moduleAdapter.add(info);
                else
                    otherAdapter.add(info);
            }
        }

        view.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a flag that could still be set if the fragment was paused while the confirmation
        // was showing.
        confirmShowing = false;
    }

    @Override
    public void onClick(final View v) {
        // The button is disabled on every click; while confirmShowing is true the method returns
        // before scheduling the re-enable, so the button stays disabled.
        v.setEnabled(false);
        if (confirmShowing) {
            return;
        }
        // The Handler is bound to the calling thread's looper, so the re-enable runs on the UI
        // thread 300 ms later.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                v.setEnabled(true);
            }
        };
        // 300ms delay (debounce)
        handler.postDelayed(runnable, 300);
    }

    /**
     * The resource id passed to super is 0 because getView inflates update_list_item itself and
     * binds only the icon and name.
     */
    final class AppListAdapter extends ArrayAdapter<LordedorOfficeAppsInfo> {
        public AppListAdapter(Context context) {
            super(context, 0);
        }

        public final View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused as is, and its image and text are overwritten for the new
            // position.
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.update_list_item, parent, false);
            ImageView imageview = (ImageView) view.findViewById(R.id.update_module_bi);
            imageview.setImageResource(getItem(position).packageImg);
            TextView textview = (TextView) view.findViewById(R.id.update_module_name);
            textview.setText(getItem(position).appName);
            return view;
        }
    }

    public final void launchAppDetail(final Activity activity, String packageName) {
        final Intent intent = new Intent();
        // A store deep link built from the package name; if no installed activity handles it,
        // startActivity throws ActivityNotFoundException and a toast is shown.
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // Confirmation is asked only when a network check is required and the user has not chosen
        // to always use the network; otherwise the page starts right away.
        if (NetworkUtils.isNetworkCheckRequired() && !LauncherPreferences.getInstance(activity).isUseNetworkAlways()) {
            final CheckBox checkBox = new CheckBox(getActivity());
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                        Logger.error("ANE", e.getMessage());
                    }
                    // The preference is saved after the start attempt, even if that attempt
                    // failed; since the box starts checked, pressing OK without touching it stores
                    // the preference.
                    if (checkBox.isChecked()) {
                        LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                    }
                }
            };
            // Set before the dialog is built, so a click on the up button in the meantime returns
            // early.
            confirmShowing = true;
            checkBox.setText(R.string.confirm_check_network_check);
            checkBox.setChecked(true);
            String title;
            String msg;
            ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null, for example without Wi-Fi hardware, and the null
            // check then selects the lte texts.
            NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi connected and not on mobile data selects the wlan texts; otherwise the lte
            // texts are used.
            if ((network != null && network.isConnected()) && !NetworkUtils.isMobileDataEnabled(getActivity())) {
                title = getString(R.string.confirm_check_network_wlan_title);
                msg = getString(R.string.confirm_check_network_wlan_msg);
            } else {
                title = getString(R.string.confirm_check_network_lte_title);
                msg = getString(R.string.confirm_check_network_lte_msg);
            }
            AlertDialog.Builder builder = LauncherUtils.createCheckBoxDialog(getActivity(), title, checkBox, msg);
            builder.setPositiveButton(R.string.dialog_ok, listener);
            builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The OK button does not clear the flag itself; the dismiss listener below
                    // does that for OK, back and outside touches.
                    confirmShowing = false;
                }
            });
            AlertDialog dialog = builder.create();
            // A touch outside closes the dialog without starting the page, and the dismiss
            // listener still clears confirmShowing.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    confirmShowing = false;
                }
            });
            dialog.show();
        } else {

            // Same start and error handling as the confirmation's OK path, but no preference is
            // touched.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                Logger.error("ANE", e.getMessage());
            }
        }

    }
}
