/*
 * Shows the terms screen for one office type and leads back to the about screen. The office type
 * is stored both in a field and in the argument bundle, so the screen can rebuild it after the
 * system recreates the fragment. When a network check is required and the user has not opted into
 * always using the network, tapping a link in the terms text opens a confirmation dialog instead.
 * Only that dialog's OK button opens the support page, and it saves the opt-in if the box is still
 * ticked. The up button, the tappable title and finish() all replace this fragment with the about
 * fragment that matches the layout.
 */
package com.lordedor.androidpc.launcher.fragment;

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
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.phone.AboutPhoneFragment;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.NetworkUtils;

public class TermFragment extends Fragment implements View.OnClickListener, Finishable {
	
	/**
	 * Sets the field directly and also stores the type under "office_type". The field is empty on
	 * a fragment the system recreates, while the argument bundle is kept, so onCreateView reads
	 * the bundle back.
	 */
	public static TermFragment newInstance(OfficeType officeType) {
		TermFragment f = new TermFragment();
		f.officeType = officeType;
		Bundle args = new Bundle();
		args.putSerializable("office_type", officeType);
		f.setArguments(args);
		return f;
	}
	
	private OfficeType officeType;

    /**
     * Marks that a network confirmation dialog is open. It is raised in showNetworkCheckDialog and
     * lowered by that dialog's cancel button and dismiss listener.
     */
    boolean actionInProgress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reads the type back only when the field is empty. If there are no arguments either,
		// officeType stays null and is passed on to the about screen as null.
		if (officeType == null && getArguments() != null) {
			officeType = (OfficeType) getArguments().getSerializable("office_type");
		}
		View view = inflater.inflate(R.layout.terms, null);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.txt_terms));

		// Phone layouts show their own title bar, and tapping the title acts as "back". Other
		// layouts use btn_up. Both are handled in onClick.
		if(LauncherUtils.isPhoneLayout(getActivity())) {
			view.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
			view.findViewById(R.id.upable_title).setOnClickListener(this);
		} else {
	        view.findViewById(R.id.btn_up).setOnClickListener(this);
		}
		
		// Sets the terms width once for the current orientation here. onConfigurationChanged sets
		// it again.
		updateTermsWidth(view, getResources().getConfiguration().orientation);

        String desc = getString(R.string.terms_description_editor,
                getString(R.string.eula_editor));

		TextView term = (TextView)view.findViewById(R.id.terms_description);
		term.setText(desc);
		term.setMovementMethod(new LinkMovementMethod() {
            /**
             * 링크를 누르면 네트워크 사용 확인 대화상자를 먼저 띄움
             */
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                // Steps in only when both conditions hold. Otherwise the stock LinkMovementMethod
                // handles the touch and the span fires its own onClick.
                if (NetworkUtils.isNetworkCheckRequired() && !LauncherPreferences.getInstance(getActivity()).isUseNetworkAlways()) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Turns the touch point from view coordinates into text-layout
                        // coordinates: remove the padding, then add the scroll. Example: a tap at
                        // y=120 with 20 px top padding and 300 px scroll lands at layout y=400,
                        // which selects the line and then the character offset.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        // Gets only the spans that cover that exact offset. An empty array means
                        // the touch hit no link.
                        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                        if (link.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                // A new box is made for each dialog, so the OK listener reads the
                                // state of this dialog's own box.
                                final CheckBox checkBox = new CheckBox(getActivity());

                                showNetworkCheckDialog(checkBox, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Opens the support URL from resources, not the target
                                            // of the tapped span, whichever link was touched.
                                            startActivity(new Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(getResources().getString(
                                                                    R.string.link_about_support_online)))
                                            );
                                        } catch (ActivityNotFoundException anfe) {
                                            Log.e("ANE", anfe.getMessage());
                                            Toast.makeText(getActivity(),
                                                    R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
                                        }

                                        // The opt-in is saved after the page launch is tried.
                                        // Later link taps then skip the dialog because of the
                                        // check above.
                                        if (checkBox.isChecked()) {
                                            LauncherPreferences.getInstance(getActivity()).setUseNetworkAlways(true);
                                        }
                                    }
                                });
                            } else if (action == MotionEvent.ACTION_DOWN) {
                                // On press, highlights the link text as the stock method does. The
                                // dialog appears only on release.
                                Selection.setSelection(buffer,
                                        buffer.getSpanStart(link[0]),
                                        buffer.getSpanEnd(link[0]));
                            }

                            // Consumes both press and release on a link, so the superclass never
                            // runs the span's own onClick.
                            return true;
                        }

                        // A touch that misses every link clears any old highlight, then default
                        // handling continues.
                        Selection.removeSelection(buffer);
                    }
                }

                return super.onTouchEvent(widget, buffer, event);
            }
        });
	    
		return view;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTermsWidth(getView(), newConfig.orientation);
    }

    /**
     * Only non-phone layouts are resized; phone layouts keep their XML width. The terms view gets
     * the display width minus the launcher's non-content area. Example: a 1920 px display with a
     * 400 px area gives 1520 px.
     */
    private void updateTermsWidth(View layout, int orientation) {
        if (!LauncherUtils.isPhoneLayout(getActivity())) {
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);

            if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    orientation == Configuration.ORIENTATION_UNDEFINED) {
                layout.findViewById(R.id.terms).getLayoutParams().width = size.x -
                        getResources().getDimensionPixelSize(R.dimen.launcher_non_content_area_width);
            } else {
                layout.findViewById(R.id.terms).getLayoutParams().width = size.x -
                        getResources().getDimensionPixelSize(R.dimen.launcher_non_content_area_width);
            }
        }
    }

	/**
	 * Reuses an about fragment that already has the tag, so swapping back and forth does not keep
	 * creating new instances. The phone path converts the type to a numeric module code and passes
	 * it only when it creates a new fragment. The other path also sets the type field on a reused
	 * instance. commitAllowingStateLoss lets the swap run even after the activity has saved its
	 * state.
	 */
	private void showAboutScreen() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(LauncherUtils.isPhoneLayout(getActivity())) {
			Fragment df = fm.findFragmentByTag("AboutPhoneFragment");
			if(df == null) {
				df = AboutPhoneFragment.newInstance();
				Bundle args = new Bundle();
				args.putInt("module_code", LauncherUtils.getOfficeCode(officeType));
				df.setArguments(args);
			}
			ft.replace(R.id.content, df, "AboutPhoneFragment");
		} else {
			Fragment df = fm.findFragmentByTag("AboutFragment");
			if(df == null) {
				df = AboutFragment.newInstance(officeType);
			}
			((AboutFragment)df).officeType = officeType;
			ft.replace(R.id.launcher_content, df, "AboutFragment");
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_up || v.getId() == R.id.upable_title) {
			showAboutScreen();
		}
	}

	/**
	 * Treats "finish" as going back to the about screen, not closing anything, and reports false
	 * to the Finishable caller.
	 */
	@Override
	public boolean finish() {
		showAboutScreen();
		return false;
	}

    /**
     * Picks the dialog text from the connection: connected Wi-Fi gets the WLAN title and message,
     * anything else gets the mobile-data text. The box starts ticked, so pressing OK saves the
     * always-use choice unless the user unticks it.
     */
    private void showNetworkCheckDialog(final CheckBox chkUseNetwork,
                                        final DialogInterface.OnClickListener onConfirmClickListener) {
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
        // Touching outside cancels the dialog, and cancelling dismisses it, so the dismiss
        // listener lowers the flag on every way out, including OK.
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
