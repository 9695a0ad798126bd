/*
 * A settings-style about screen. It shows the module title and the installed version name and
 * hides the logo and some buttons depending on configuration. Its buttons launch a splash
 * activity, open help and support web pages, swap in a terms fragment, open the EULA or start a
 * support mail. The shared clickLocked flag and each button's enabled state guard against repeated
 * taps. The lock is cleared by onResume, onActivityResult, the network dialog's cancel or dismiss,
 * and a 300 ms delayed reset after every accepted click. Web links go through a confirmation
 * dialog first when a network check is required and the user has not opted to always allow network
 * use.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.tf.base.appconfig.AppConfig;

public class AboutFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	/**
	 * String resource id read from the theme's module_name attribute in onCreateView; used for the
	 * title and the splash module_version extra.
	 */
	private int moduleNameResId;
	private String version;
	OfficeType officeType;
	
	/**
	 * True while a click's action is in progress; onClick returns early while it is set.
	 */
	private boolean clickLocked = false;
	
	public static AboutFragment newInstance(OfficeType type) {
		// Only sets the field; readVersionName later replaces officeType with the host activity's
		// value.
		AboutFragment aboutFragmet = new AboutFragment();
		aboutFragmet.officeType = type;
		return aboutFragmet;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read once per fragment creation; it becomes an empty string if the package lookup fails.
		version = readVersionName();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.apc_about, container, false);
		
		// ci를 보여주지 않는 설정이면 숨긴다.
		if(!AppConfig.productCi) {
			ImageView ci = (ImageView)rootView.findViewById(R.id.iv_ci);
			if(ci != null) {
				ci.setVisibility(View.GONE);
			}
		}

		// hviewer일 경우 버튼을 보이지 않도록 한다.
		if (((IOfficeTypeActivity) getActivity()).getOfficeType().equals(OfficeType.HVIEWER)) {
			rootView.findViewById(R.id.btn_about_group).setVisibility(View.GONE);
			rootView.findViewById(R.id.btn_help_group).setVisibility(View.GONE);
		}
		
		// The host theme must define module_name as a string resource; getResourceId falls back to
		// -1 when it is absent, and that -1 then goes to getString.
		int[] themeAttribute = { R.attr.module_name };
		TypedArray a = getActivity().getTheme().obtainStyledAttributes(themeAttribute);
		
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			rootView.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.upable_title).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
		
		moduleNameResId = a.getResourceId(0, -1);
		// TypedArray must be recycled after use; the id has already been copied into
		// moduleNameResId.
		a.recycle();
		
		String title = getString(R.string.title_about, getString(moduleNameResId));
		((TextView)rootView.findViewById(R.id.title)).setText(title);
				
		((TextView)rootView.findViewById(R.id.module_version)).setText(version);
		
		// The about group is hidden on every layout here, not only in the HVIEWER case above.
		rootView.findViewById(R.id.btn_about_group).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_about).setOnClickListener(this);
		rootView.findViewById(R.id.btn_help).setOnClickListener(this);
		rootView.findViewById(R.id.btn_support).setOnClickListener(this);
		rootView.findViewById(R.id.btn_terms).setOnClickListener(this);
		rootView.findViewById(R.id.btn_contact_us).setOnClickListener(this);
		rootView.findViewById(R.id.btn_privacy).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_ack).setOnClickListener(this);
		
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			rootView.findViewById(R.id.title_up).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.title_up).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
		// Sizes the title bar for the orientation current at creation; onConfigurationChanged
		// repeats this on rotation.
		adjustTitleBarHeight(rootView);
		
		return rootView;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Uses getView(), the same view returned from onCreateView.
		adjustTitleBarHeight(getView());
	}
	
	private void adjustTitleBarHeight(View view) {
		// Tablet layouts keep the title bar height from the layout file.
		if (!LauncherUtils.isPhoneLayout(getActivity()))
			return;
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			ViewGroup.LayoutParams lp = view.findViewById(R.id.title_bar).getLayoutParams();
			lp.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height);
			view.findViewById(R.id.title_bar).setLayoutParams(lp);
		} else {
			ViewGroup.LayoutParams lp = view.findViewById(R.id.title_bar).getLayoutParams();
			lp.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height_land);
			view.findViewById(R.id.title_bar).setLayoutParams(lp);
		}
	}
	
	private String readVersionName() {
		String version = "";
		// Requires the host activity to implement IOfficeTypeActivity; this overwrites any
		// officeType passed to newInstance.
		officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
		
		try {
			PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			version = packageInfo.versionName;
		} catch(Exception e) {
			// Any lookup failure is only logged, and the caller receives "".
			Logger.info("AboutFragment", e.getMessage(),e);
		}
		
		return version;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to the screen always unlocks clicks, covering launches that did not report a
		// result.
		clickLocked = false;
	}

	@Override
	public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		// Request codes are the button view ids; btn_about is the one started with
		// startActivityForResult, and each listed code just releases the lock.
		if (aRequestCode == R.id.btn_ack) {
			clickLocked = false;
		} else if (aRequestCode == R.id.btn_about) {
			clickLocked = false;
		} else if (aRequestCode == R.id.btn_help) {
			clickLocked = false;
		}
	}
	
	@Override
	public void onClick(final View v) {
		// The view is disabled before the lock test, so a tap while locked also leaves it disabled
		// until something re-enables it.
		v.setEnabled(false);
		if (clickLocked) {
			return;
		}
		if(v.getId() == R.id.btn_about) {
			clickLocked = true;
			officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
			
			Intent startIntent = new Intent("com.lordedor.intent.action.SPLASH");
			// The splash screen receives the module code plus a display string such as app title,
			// module name and version joined by single spaces.
			startIntent.putExtra("module_code", LauncherUtils.getOfficeCode(officeType));
			startIntent.setPackage(getActivity().getPackageName());
			startIntent.putExtra("module_version", getString(R.string.app_title)+" "+getString(moduleNameResId)+" "+version);
			
			startActivityForResult(startIntent, R.id.btn_about);
		} else if (v.getId() == R.id.btn_help) {
			// The help URL comes from a theme attribute, with a separate link for phone layouts.
			int attr = LauncherUtils.isPhoneLayout(getActivity()) ? R.attr.link_about_phone_help : R.attr.link_about_help;
			final String url = getString(LauncherUtils.getResourceIdFromAttr(getActivity(), attr));

			// The dialog appears only when a check is required and the stored always-use-network
			// preference is false.
			if (NetworkUtils.isNetworkCheckRequired() && !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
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

						// The checkbox starts checked, so confirming without unticking stores the
						// preference and later taps skip the dialog.
						if (checkBox.isChecked()) {
							LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
						}
					}
				});
			} else {
				// Only this direct help branch sets the lock; the direct support branch below does
				// not.
				clickLocked = true;
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Log.e("ANE", e.getMessage());
					Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (v.getId() == R.id.btn_support) {
			if (NetworkUtils.isNetworkCheckRequired() && !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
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
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.link_about_support_online))));
				} catch (ActivityNotFoundException e) {
					Log.e("ANE", e.getMessage());
					Toast.makeText(getActivity(), R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (v.getId() == R.id.btn_terms) {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// Reuses a TermFragment already registered under the tag instead of creating a new
			// one.
			Fragment fragment = fragmentManager.findFragmentByTag("TermFragment");
			officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
			if (fragment == null) {
				fragment = TermFragment.newInstance(officeType);	
			}
			if (LauncherUtils.isPhoneLayout(getActivity())) {
				// The container id differs between phone and tablet layouts; replace swaps out
				// whatever fragment that container holds.
				transaction.replace(R.id.content, fragment, "TermFragment");
			} else {
				transaction.replace(R.id.launcher_content, fragment, "TermFragment");
			}
			// Allowing state loss means the commit does not throw if the activity state was
			// already saved, but the change may then be lost on restore.
			transaction.commitAllowingStateLoss();
		} else if (v.getId() == R.id.btn_ack) {
			clickLocked = true;
			AppUtils.openEula(getActivity());
		} else if (v.getId() == R.id.btn_contact_us) {
			startActivity(LauncherUtils.createSupportMailIntent(getActivity()));
		}

		// Runs for every branch after the click is accepted. After 300 ms it re-enables the view
		// and clears the lock, even while a network dialog is still open.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setEnabled(true);
				clickLocked = false;
			}
		}, 300);
	}

	private void showNetworkCheckDialog(final CheckBox checkBox, DialogInterface.OnClickListener okListener) {
		// Locked until the dialog is cancelled or dismissed, or the 300 ms reset in onClick runs
		// first.
		clickLocked = true;
		checkBox.setText(R.string.confirm_check_network_check);
		checkBox.setChecked(true);

		final String title, message;
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Activity.CONNECTIVITY_SERVICE);
		// Mobile wording is chosen when there is no Wi-Fi network info or it is not connected, and
		// NetworkUtils also reports no Wi-Fi or Ethernet. For example, Ethernet alone with Wi-Fi
		// off selects the WLAN text.
		if ((cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || !cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) && !NetworkUtils.isWifiOrEthernetConnected(getActivity())) {
			title = getString(R.string.confirm_check_network_lte_title);
			message = getString(R.string.confirm_check_network_lte_msg);
		} else {
			title = getString(R.string.confirm_check_network_wlan_title);
			message = getString(R.string.confirm_check_network_wlan_msg);
		}

		AlertDialog.Builder builder = LauncherUtils.createCheckBoxDialog(getActivity(), title, checkBox, message);

		// The caller's listener opens the link and saves the checkbox choice; it does not touch
		// the lock itself.
		builder.setPositiveButton(R.string.dialog_ok, okListener);

		builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clickLocked = false;
			}
		});

		AlertDialog dialog = builder.create();
		// A touch outside cancels the dialog, which then fires the dismiss listener below.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissal follows every way the dialog closes, so the lock is released even
				// after OK.
				clickLocked = false;
			}
		});
		dialog.show();
	}

}
