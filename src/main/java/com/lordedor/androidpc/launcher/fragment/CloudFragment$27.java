/*
 * Confirms logging out of an account. The account index comes from the clicked view's tag. For a
 * named account, a logout request goes to the cloud service. If that account is the logged-in one,
 * stored account info is cleared and, for the "Dropbox" service in the launcher activity, the
 * login screen restarts. The logout dialog is dismissed in every case.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.content.Intent;
import android.view.View;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.tf.base.appconfig.AppConfig;

final class CloudFragment$27 implements View.OnClickListener {
    final CloudFragment fragment;

 CloudFragment$27(CloudFragment jfragment) {
     fragment=jfragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchMode) {
            fragment.setSearchMode(false);
        }

        // The tag must hold an Integer index into accountAdapter; a position past the end skips
        // the logout but still closes the dialog.
        int position = (Integer) v.getTag();

        if (fragment.accountAdapter != null && fragment.accountAdapter.getCount() > position) {
            CloudAccount item = fragment.accountAdapter.getItem(position);
            if (item.accountName != null && item.accountName.length() > 0) {
                Intent intent = new Intent();
                // Addresses the service by explicit package and class name, with the service type
                // and account id as extras.
                intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                intent.setAction(CloudServiceConstants.ACTION_LOGOUT);
                intent.putExtra("service_type", item.serviceType);
                intent.putExtra("account_id", item.id);
                fragment.getActivity().startService(intent);

                if (AppConfig.currentService != null) {
                    // A positive loginState marks the account currently signed in, so only its
                    // stored login data is cleared.
                    if (item.loginState > 0) {
                        CloudServiceHelper.clearAccountInfo(fragment.getActivity());
                        if (fragment.getActivity() instanceof LauncherActivity) {
                            if (AppConfig.currentService.equals("Dropbox")) {
                                CloudDialogHelper.startLoginActivity(fragment.getActivity(), fragment.getActivity().getIntent(), true);
                                // The activity is finished after the login screen starts, so the
                                // user cannot return to the logged-out launcher.
                                fragment.getActivity().finish();
                            }
                        }
                    }
                }
            }
        }

        if (fragment.logoutDialog != null) {
            fragment.logoutDialog.dismiss();
        }
     }
}
