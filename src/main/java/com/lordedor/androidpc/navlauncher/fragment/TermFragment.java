/*
 * Shows the terms text and leads back to the About screen, with two layouts chosen by
 * LauncherUtils.isPhoneLayout. On phones the fragment shows its own toolbar with a back arrow.
 * Otherwise it hides that bar and uses the host, cast to NavigationViewCallback, to pass false on
 * creation and true in finish. Taps on links in the terms text go through a custom movement
 * method, which can ask for network confirmation in a dialog before opening the support page. The
 * terms width is set on creation and again on each configuration change.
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
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.NetworkUtils;
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.ToolbarSetter;
import com.lordedor.androidpc.navlauncher.common.NavigationViewCallback;
import com.lordedor.androidpc.navlauncher.phone.AboutPhoneFragment;

public class TermFragment extends Fragment implements Finishable, ToolbarSetter {

    /**
     * Set true when the network confirmation dialog opens, and false again on Cancel or any
     * dismissal.
     */
    boolean confirmDialogShown;

    private OfficeType officeType;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private NavigationViewCallback navigationListener;

    /**
     * The type is stored in the arguments as well as the field, so it can be read back after the
     * framework recreates the fragment with an empty field.
     */
    public static TermFragment newInstance(OfficeType type) {
        TermFragment instance = new TermFragment();

        instance.officeType = type;
        Bundle args = new Bundle();
        args.putSerializable("office_type", type);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The field is null after recreation, and the serialized argument restores it.
        if (officeType == null && getArguments() != null) {
            officeType = (OfficeType) getArguments().getSerializable("office_type");
        }
        View view = inflater.inflate(R.layout.terms_fragment, null);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_phone_terms);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbarlayout_terms);
        if (LauncherUtils.isPhoneLayout(getActivity())) {
            appBarLayout.setVisibility(View.VISIBLE);
            toolbar.setTitle(getResources().getString(R.string.txt_terms));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAboutFragment();
                }
            });
        } else {
            appBarLayout.setVisibility(View.GONE);
            navigationListener = (NavigationViewCallback) getActivity();
            // Posted with no delay, so the callback runs on a later pass of the main loop, after
            // onCreateView has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigationListener.onInitNavigatnionViewListenerCallBack(false);
                }
            }, 0);
        }

        Configuration configuration = getResources().getConfiguration();
        updateTermsWidth(view, configuration.orientation);

        // The EULA string is inserted into the terms description format.
        String description = getString(R.string.terms_description_editor,
                getString(R.string.eula_editor));
        ((TextView) view.findViewById(R.id.terms_description)).setText(description);

        ((TextView) view.findViewById(R.id.terms_description)).setMovementMethod(new LinkMovementMethod() {

            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

                // Links are intercepted only when a network check is required and the user has not
                // chosen to always use the network; otherwise LinkMovementMethod handles the touch
                // unchanged.
                if (NetworkUtils.isNetworkCheckRequired() &&
                        !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {

                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Turns the touch position into text-layout coordinates by subtracting
                        // padding and adding scroll. For example, a touch at x 120 with 20 px of
                        // left padding and no scroll lands at x 100, which then maps to a line and
                        // a character offset.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        // Only a clickable span covering that offset counts as a hit on a link.
                        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                        if (link.length != 0) {
                            // Lifting the finger on a link shows the confirmation dialog instead
                            // of following the link, and returning true keeps LinkMovementMethod
                            // from opening it.
                            if (action == MotionEvent.ACTION_UP) {
                                final CheckBox checkBox = new CheckBox(getActivity());
                                DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            // OK opens the support link from resources, not the
                                            // target of the span that was tapped.
                                            startActivity(new Intent("android.intent.action.VIEW",
                                                    Uri.parse(getResources().getString(R.string.link_about_support_online))));
                                        } catch (ActivityNotFoundException ane) {
                                            String tag = "ANE";
                                            Log.e(tag, ane.getMessage());
                                            Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                                        }
                                        // The waiver is stored whether or not the activity
                                        // started, so later link taps skip this dialog and follow
                                        // links directly.
                                        if (checkBox.isChecked()) {
                                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                                        }
                                    }
                                };

                                confirmDialogShown = true;
                                String title;
                                String description;
                                checkBox.setText(R.string.confirm_check_network_check);
                                // The box starts checked, so OK waives the check for later taps
                                // unless the user unticks it.
                                checkBox.setChecked(true);
                                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                                boolean wifiConnected = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                                        && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                                // The LTE texts are used without Wi-Fi or on mobile data. A
                                // Wi-Fi connection selects the WLAN texts.
                                if (!wifiConnected || NetworkUtils.isMobileDataEnabled(getActivity())) {
                                    title = getString(R.string.confirm_check_network_lte_title);
                                    description = getString(R.string.confirm_check_network_lte_msg);
                                } else {
                                    title = getString(R.string.confirm_check_network_wlan_title);
                                    description = getString(R.string.confirm_check_network_wlan_msg);
                                }

                                AlertDialog.Builder dialogBuilder
                                        = LauncherUtils.createCheckBoxDialog(getActivity(), title, checkBox, description);

                                dialogBuilder.setPositiveButton(R.string.dialog_ok, onclick);
                                dialogBuilder.setNegativeButton(R.string.dialog_cancel
                                        , new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        confirmDialogShown = false;
                                    }
                                });
                                AlertDialog dialog = dialogBuilder.create();
                                // Tapping outside the dialog cancels it, which also fires the
                                // dismiss listener below and clears the flag.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss( DialogInterface object) {
                                        confirmDialogShown = false;
                                    }
                                });
                                dialog.show();

                            } else if (action == MotionEvent.ACTION_DOWN) {
                                // Pressing down on a link highlights its whole span through the
                                // text selection.
                                Selection.setSelection(buffer,
                                        buffer.getSpanStart(link[0]),
                                        buffer.getSpanEnd(link[0]));
                            }
                            return true;
                        } else {
                            // A touch away from any link clears that highlight before the default
                            // handling runs.
                            Selection.removeSelection(buffer);
                        }
                    }
                    return super.onTouchEvent( widget, buffer, event);
                } else {
                    return super.onTouchEvent( widget, buffer, event);
                }
            }
        });

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the width for the new orientation on the view that is already showing.
        updateTermsWidth(getView(), newConfig.orientation);
    }

    private void updateTermsWidth(View v, int orientation) {
        // Outside the phone layout, the terms body takes the display width minus the non-content area.
        if (!LauncherUtils.isPhoneLayout(getActivity())) {
            // The width is the display width in pixels minus the launcher's non-content area; a
            // 1920 px display with a 300 px dimension gives 1620 px. Both orientation branches
            // assign this same value.
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);

            if (orientation == Configuration.ORIENTATION_LANDSCAPE
                    || orientation == Configuration.ORIENTATION_UNDEFINED) {
                v.findViewById(R.id.terms).getLayoutParams().width
                        = size.x - getResources().getDimensionPixelSize(R.dimen.launcher_non_content_area_width);
            } else {
                v.findViewById(R.id.terms).getLayoutParams().width
                        = size.x - getResources().getDimensionPixelSize(R.dimen.launcher_non_content_area_width);
            }
        }
    }

    /**
     * Switches the content area to the About screen, reusing a fragment found by its class-name
     * tag when one exists.
     */
    public final void showAboutFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment;

        if (LauncherUtils.isPhoneLayout(getActivity())) {
            fragment = fm.findFragmentByTag(AboutPhoneFragment.class.getSimpleName());
            // Arguments are set only on a new phone fragment, so a reused one keeps the module
            // code it was created with.
            if (fragment == null) {
                fragment = AboutPhoneFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("module_code", LauncherUtils.getOfficeCode(officeType));
                fragment.setArguments(bundle);
            }
            transaction.replace(R.id.content_phone, fragment, AboutPhoneFragment.class.getSimpleName());
        } else {
            fragment = fm.findFragmentByTag(AboutFragment.class.getSimpleName());
            if (fragment == null) {
                fragment = AboutFragment.newInstance(officeType);
            }
            ((AboutFragment)fragment).officeType = officeType;
            transaction.replace(R.id.content_navlauncher, fragment, AboutFragment.class.getSimpleName());
        }
        // Allowing state loss lets the swap go ahead even after the activity has saved its state,
        // though the transaction may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean finish() {
        showAboutFragment();
        // navigationListener is assigned only in the non-phone branch of onCreateView, which
        // matches this guard.
        if (!LauncherUtils.isPhoneLayout(getActivity())) {
            navigationListener.onInitNavigatnionViewListenerCallBack(true);
        }
        return false;
    }

    @Override
    public final void setToolbar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
