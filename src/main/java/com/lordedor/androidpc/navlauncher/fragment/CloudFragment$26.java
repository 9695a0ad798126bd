/*
 * Logs out the account whose list position is stored in the clicked view's tag. It sends a logout
 * request to the cloud service. In one case it also clears stored account info and restarts login.
 * It closes the logout dialog afterwards.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.content.Intent;
import android.view.View;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.tf.base.appconfig.AppConfig;

final class CloudFragment$26
  implements View.OnClickListener
{
  final CloudFragment fragment;

  CloudFragment$26(CloudFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Edit mode is switched off before anything else, so the list leaves editing even when no
    // logout follows.
    if (this.fragment.editMode) {
      CloudFragment.setEditMode(this.fragment, false);
    }
    // The tag must be an Integer position; any other tag fails at this cast.
    int position = ((Integer)view.getTag()).intValue();
    // Only the upper bound is checked, so a position past the end skips the logout but still
    // reaches the dismiss below.
    if ((this.fragment.accountAdapter != null) && (this.fragment.accountAdapter.getCount() > position))
    {
      CloudAccount account = this.fragment.accountAdapter.getItem(position);
      // Accounts with a null or empty name are not logged out.
      if ((account.accountName != null) && (account.accountName.length() > 0))
      {
        Intent intent = new Intent();
        // The service is addressed by package and class name, so the intent reaches only that
        // component. It carries the logout action with the account's service type and id as
        // extras.
        intent.setClassName(CloudServiceConstants.PACKAGE_NAME, "com.lordedor.androidpc.cloud_service.service.CloudService");
        intent.setAction(CloudServiceConstants.ACTION_LOGOUT);
        intent.putExtra("service_type", account.serviceType);
        intent.putExtra("account_id", account.accountId);
        this.fragment.getActivity().startService(intent);
        // With a configured service name and a pending count above zero, stored account info is
        // cleared. When the host is LauncherActivity and the service is "Dropbox", login is
        // restarted and this activity is finished.
        if ((AppConfig.serviceName != null) && (account.pendingCount > 0))
        {
          CloudServiceHelper.clearAccountInfo(this.fragment.getActivity());
          if ((this.fragment.getActivity() instanceof LauncherActivity) && (AppConfig.serviceName.equals("Dropbox")))
          {
            CloudDialogHelper.startLoginActivity(this.fragment.getActivity(), this.fragment.getActivity().getIntent(), true);
            this.fragment.getActivity().finish();
          }
        }
      }
    }
    // Runs on every path, so the dialog closes even when no account matched.
    if (this.fragment.logoutDialog != null) {
      this.fragment.logoutDialog.dismiss();
    }
  }
}
