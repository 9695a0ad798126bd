/*
 * Shows two modal alert dialogs on the Activity passed to the constructor. Every button of the
 * first dialog, and any dismissal of the second, ends by finishing that Activity.
 * showAvailabilityDialog offers the plans page, the space page from BranoniaUrls, or a plain
 * close. showMarketDialog takes resource ids for its message and two button labels, and opens this
 * app's store page. The listeners read the public activity field at click time, so replacing it
 * redirects later clicks.
 */
package com.lordedor.office.common.branonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lordedor.androidpc.common.R;
import com.tf.base.appconfig.AppConfig;

public final class BranoniaDialogs {

  public Activity activity;

  public BranoniaDialogs(Activity contextActivity) {
    activity = contextActivity;
  }

  public final void showAvailabilityDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(
        activity,
        R.style.Branonia_DefaultTheme_AlertDialog);
    builder.setMessage(activity.getString(R.string.msg_branonia_availalbe_device_check));
    // Not cancelable, so back presses and outside touches do nothing; the user must pick one of
    // the three buttons, and each of them finishes the Activity.
    builder.setCancelable(false);
    builder.setPositiveButton(activity.getString(R.string.branonia_availalbe_device_check),
        new DialogInterface.OnClickListener() {

          @Override
          public final void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BranoniaUrls.PLANS_URL));
            activity.startActivity(intent);
            activity.finish();
          }
        });
    builder.setNeutralButton(activity.getString(R.string.branonia_link), new DialogInterface.OnClickListener() {

      @Override
      public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BranoniaUrls.SPACE_URL));
        activity.startActivity(intent);
        activity.finish();
      }
    });
    builder.setNegativeButton(activity.getString(R.string.branonia_close), new DialogInterface.OnClickListener() {

      @Override
      public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
      }
    });
    builder.show();
  }

  public final void showMarketDialog(int message, int goMarkIt, int cancelIt) {
    AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage(message)
        .setPositiveButton(goMarkIt, new DialogInterface.OnClickListener() {

          public final void onClick(DialogInterface dialog, int whichButton) {
            String marketLinkUrl = "market://details?id=" + activity.getPackageName();

            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLinkUrl));
            activity.startActivity(marketIntent);
          }
        }).setNegativeButton(cancelIt, new DialogInterface.OnClickListener() {

          public final void onClick(DialogInterface dialog, int whichButton) {

          }
        }).create();

    // Set on the built dialog rather than on a button, so the Activity finishes after either
    // button or any other dismissal, including right after the store page is launched.
    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      @Override
      public final void onDismiss(DialogInterface dialog) {
        activity.finish();
      }
    });
    alertDialog.show();
  }
}
