package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.license.LicenseManager;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

/**
 * Keeps the views and the licence manager that show() creates as fields, so that updateTerms and
 * the listeners can still reach them after show() returns.
 */
public class AboutDlg extends HWriteDlg {
	private LicenseManager license;
	private Button registerButton;
	private Label aboutTerms;
	private Resources res;
	/**
	 * Created near the end of show(); the tab listener returns early while it is still null.
	 */
	private TextView tx;
	private TabItem tabitemCopyright = null;

	@Override
	public void show(final DlgActor dlgActor) {
		final Context context = dlgActor.getContext();
		res = context.getResources();
		final HWrite write = (HWrite) context;

		license = new LicenseManager(context);
		// Must be set before updateTerms or activateLicense run, because terms changes and
		// registration results come back only through this listener.
		license.listener = new LicenseManager.LicenseListener() {
			@Override
			public void onTermsChanged(int which) {
				updateTerms(which);
			}
			@Override
			public void onStatus(int status) {
				// Each of the status values 1 to 4 shows its own long toast; any other value, such
				// as 0, shows nothing.
				switch (status) {
				case 4:
					Toast.makeText(context,
							R.string.dialog_msg_number_is_already_registered,
							Toast.LENGTH_LONG).show();
					break;
				case 1:
					Toast.makeText(context,
							R.string.dialog_msg_number_was_not_entered,
							Toast.LENGTH_LONG).show();
					break;
				case 3:
					Toast.makeText(context,
							R.string.dialog_msg_number_is_incorrect_terms,
							Toast.LENGTH_LONG).show();
					break;
				case 2:
					Toast.makeText(context,
							R.string.dialog_msg_number_is_incorrect,
							Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
			@Override
			public boolean checkTerms(int which) {
				// Accepts the same two values, 1 and 3, that updateTerms treats as showing the
				// product id.
				return (which == 1)
						|| (which == 3);
			}
		};

		String strId;
		int strUxDialogPath;
		Dialog dialog;

		strId = "hwrite_dlg_about.xml";

		strUxDialogPath = FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, strId);

		// The XML name is first turned into a raw resource id; if loading fails, show() returns
		// before any view is touched and nothing is displayed.
		dialog = Loader.getInstance()
				.loadDialog(context, strUxDialogPath);

		if (dialog == null) {
			return;
		}

		final Tab aboutTab = (Tab) dialog.findById(FrameEngine.getInstance()
				.getStringManager().getIdByString(context, "{IDS_AboutDlg}"));
		tabitemCopyright = (TabItem) dialog.findById(FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_TABITEM_WriteCopyright}"));
		// The tab is optional; without it, links stay not clickable for the life of the dialog.
		if (aboutTab != null) {
			aboutTab.setSelectListener(new Tab.OnSelectionChangedListener() {
				@Override
				public void onSelectionChanged(Tab tab, int startIndex,
						int endIndex) {
					if (tx == null) {
						return;
					}

					TabItem ti = tab.getSelectedTabItem();
					if (ti == tabitemCopyright) {
						tx.setLinksClickable(true);
					} else {
						tx.setLinksClickable(false);
					}
				}
			});
		}

		setPopupListener(dialog);

		int idOk = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_Ok}");
		int idVersion = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_WriteVersion}");
		int idCopyright_title = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_WriteCopyrightTitle}");
		int idRegister_button = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_BUTTON_RegisterSerial}");
		int idProduct_name = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_AboutTerms}");

		final Label image = (Label) dialog.findById(FrameEngine.getInstance()
				.getStringManager().getIdByString(context, "{IDC_AboutImage}"));

		float fZoomRatio = 0;
		float m_fDlgScale = 0;

		// Uses the shorter screen side as the base. A ratio below 1 is cut by a further 0.1, so
		// 0.8 becomes 0.7, while 1.5 stays 1.5.
		int nBaseValue = Math.min(
				DisplayUtil.getScreenSize(context).getWidth(),
				DisplayUtil.getScreenSize(context).getHeight());
		fZoomRatio = DisplayUtil.getMaximumScaleRate(nBaseValue, image
				.getBitmap().getWidth());
		m_fDlgScale = fZoomRatio;
		if (fZoomRatio < 1.0F) {
			m_fDlgScale -= 0.1F;
		}

		image.setBitmap(image.getBitmap(), m_fDlgScale);
		final Button ok = (Button) dialog.findById(idOk);
		final Label version = (Label) dialog.findById(idVersion);
		final Label copyright_title = (Label) dialog
				.findById(idCopyright_title);
		registerButton = (Button) dialog.findById(idRegister_button);
		aboutTerms = (Label) dialog.findById(idProduct_name);

		// Requires registerButton and aboutTerms, which are looked up just above. An unlicensed
		// copy passes 0, which falls to the home-edition label with a visible register button.
		if (license.isLicensed()) {
			updateTerms(license.getProductTerms());
		} else {
			updateTerms(0);
		}

		if (version != null) {
			// If the package lookup fails, the caption keeps the version title followed by a space
			// and no number.
			String strVersion = "";
			try {
				strVersion = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			version.setCaption(res.getString(R.string.IDS_WriteVersion) + " "
					+ strVersion);
		}

		StringBuilder builder = new StringBuilder();
		int size = FrameEngine.getInstance().getSkin()
				.getSize(SizeInfo.Type.AboutCopyrightTitle);
		// Clears the builder, which is reused below for the body text.
		builder.delete(0, builder.length());
		builder.append(res.getString(R.string.terms_title_editor));
		copyright_title.setTextColor(Color.parseColor("#FF6182D6"));
		copyright_title.setFontSizePixcel(size);
		copyright_title.setTypeface(null, Typeface.BOLD);
		copyright_title.setCaption(builder.toString());

		builder.delete(0, builder.length());
		// The EULA string is passed as the format argument of the description string.
		builder.append(context.getResources().getString(
				R.string.terms_description_editor,
				context.getResources().getString(R.string.eula_editor)));

		builder.append("\n\n");
		builder.append(res.getString(R.string.terms_copyright_hwrite));

		int nCopyRightURLStartIndex = 0;
		int nCopyRightURLEndIndex = 0;
		String url;
		nCopyRightURLStartIndex = builder.indexOf("http");
		nCopyRightURLEndIndex = builder.indexOf("htm") + 3;
		SpannableStringBuilder linkedText = new SpannableStringBuilder(builder);
		url = builder.substring(nCopyRightURLStartIndex,
				nCopyRightURLEndIndex);
		linkedText.setSpan(new URLSpan(url) {
			@Override
			public void onClick(View widget) {

				// Without a network, the EULA is opened through AppUtils instead of the browser,
				// and no notice is shown.
				if (ActivityUtil.isNetworkConnected(write) == false) {
					AppUtils.openEula(context);
					return;
				}

				Resources res = write.getResources();

				// Only on devices for which this check is true does the click show a network
				// notice before browsing; otherwise the link opens directly.
				if (ActivityUtil.isChinaTargetDevice()) {
					final SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(write);
					final SharedPreferences.Editor editor = pref.edit();
					ConnectivityManager connectivity = (ConnectivityManager) write
							.getSystemService(Context.CONNECTIVITY_SERVICE);

					if (connectivity == null) {
						return;
					}
					// Despite its name, mobile holds the Wi-Fi network info, and it may be null.
					NetworkInfo mobile = connectivity
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

					String strCheckMsg = res.getString(R.string.do_not_show_again);
					String strMsgTitle = "";
					String strMsgContent = "";

					// A connected Wi-Fi always gives the WLAN title; otherwise the title depends
					// on whether the device is Wi-Fi only.
					if (ActivityUtil.isWifiOnlyDevice(write) == true) {
						if(mobile != null && mobile.isConnected()) {
							strMsgTitle = res.getString(R.string.network_connect_WLAN);
							strMsgContent = res.getString(R.string.network_connect_use_WLAN);
						} else {
							strMsgTitle = res.getString(R.string.network_connect_not_use_WLAN);
							strMsgContent = res.getString(R.string.network_connect_not_turned_on_WLAN);
						}
					} else {
						if(mobile != null && mobile.isConnected()) {
							strMsgTitle = res.getString(R.string.network_connect_WLAN);
							strMsgContent = res.getString(R.string.network_connect_use_WLAN);
						} else {
							strMsgTitle = res.getString(R.string.network_connect_mobile_network);
							strMsgContent = res.getString(R.string.network_connect_not_WLAN_use_mobile_network);
						}
					}

					// The flag defaults to false, so the notice appears until it is stored as
					// true. The box starts checked, so pressing OK suppresses later notices unless
					// the user unchecks it.
					if (pref.getBoolean("donot_show_again_to_connect_msg", false) == false) {
						final CheckBox cb = new CheckBox(write);
						cb.setText(strCheckMsg);
						cb.setChecked(true);

						AlertDialog.Builder msg = CommonUtils.getSystemDialogWithCheck(write, strMsgTitle, cb, strMsgContent);

						msg.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// The choice is stored only on OK; Cancel neither stores
										// it nor opens the link.
										editor.putBoolean("donot_show_again_to_connect_msg", cb.isChecked());
										editor.commit();

										Uri uri = Uri.parse(url);

										// Redraws the editor view and marks the activity hidden
										// before starting the viewer. If no app can handle the
										// intent, a failure message box is shown instead.
										write.getWriteView().invalidate();
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(uri);
										write.SetActivityHided(true);
										
										if (IntentUtils.startActivityIfResolvable(write, intent) == false) {
											write.showIntentFailMsgBox();
										}
									}
								});

						// Cancel only closes the notice.
						msg.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
						msg.show();
					} else {
						Uri uri = Uri.parse(url);

						write.getWriteView().invalidate();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(uri);
						write.SetActivityHided(true);

						if (IntentUtils.startActivityIfResolvable(write, intent) == false) {
							write.showIntentFailMsgBox();
						}
					}
				} else {
					Uri uri = Uri.parse(url);

					write.getWriteView().invalidate();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(uri);
					write.SetActivityHided(true);

					if (IntentUtils.startActivityIfResolvable(write, intent) == false) {
						write.showIntentFailMsgBox();
					}
				}
			}
		}, nCopyRightURLStartIndex, nCopyRightURLEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		final LinearPanel productInfo = (LinearPanel) dialog
				.findById(R.string.IDS_WriteProductInfo);
		final LinearPanel copyrightPanel = (LinearPanel) dialog
				.findById(R.string.IDC_WriteCopyright);

		// A zero measure spec means unspecified, so this gives the panel's natural size. The width
		// sets the width of tx, and the height sets the scroll panel height.
		productInfo.measure(0, 0);
		final int productInfo_height = productInfo.getMeasuredHeight();
		final int productInfo_width = productInfo.getMeasuredWidth();
		
		tx = new TextView(context);
		tx.setWidth(productInfo_width);
		tx.setGravity(Gravity.TOP);
		tx.append(linkedText);
		tx.setMovementMethod(LinkMovementMethod.getInstance());
		tx.measure(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		tx.setHeight(tx.getMeasuredHeight());
		tx.setLinksClickable(false);

		copyrightPanel.getNativeWidget().addView(tx);
		
		// A phone skin in portrait, or any non-phone skin, sizes the scroll panel to the product
		// info height; a phone in landscape uses wrap content.
		if(dialog.getSkin().isPhoneUI() == true) {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				((VertScrollPanel) copyrightPanel.getParentView()
						.getParentView()).getNativeWidget()
						.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										productInfo_height));
			} else {
				((VertScrollPanel) copyrightPanel.getParentView()
						.getParentView()).getNativeWidget()
						.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		} else {
			((VertScrollPanel) copyrightPanel.getParentView()
					.getParentView()).getNativeWidget()
					.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									productInfo_height));
		}

		productInfo.setWidth(productInfo_width);
		productInfo.setWidth(productInfo.getMeasuredWidth());

		if (copyrightPanel != null) {
			((LinearPanel) copyrightPanel.getParentView().getParentView()
					.getParentView()).getNativeWidget()
					.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

						@Override
						public void onLayoutChange(View v, int left, int top,
								int right, int bottom, int oldLeft, int oldTop,
								int oldRight, int oldBottom) {
							if(dialog.getSkin().isPhoneUI() == true) {
								if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
									dialog.resetDialogHeight();
									productInfo.measure(0, 0);
									int pro = productInfo.getMeasuredHeight();
									((VertScrollPanel) copyrightPanel.getParentView()
											.getParentView())
											.getNativeWidget()
											.setLayoutParams(
													new LinearLayout.LayoutParams(
															LinearLayout.LayoutParams.MATCH_PARENT,
															pro));
								} else {
									dialog.resetDialogHeight();
									((VertScrollPanel) copyrightPanel.getParentView()
											.getParentView())
											.getNativeWidget()
											.setLayoutParams(
													new LinearLayout.LayoutParams(
															LinearLayout.LayoutParams.MATCH_PARENT,
															LinearLayout.LayoutParams.MATCH_PARENT));
								}
							}
						}
					});
		}

		if (ok != null) {
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}

		if (registerButton != null) {
			registerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result comes back through the listener's onStatus toast and, when the
					// terms change, through onTermsChanged.
					license.activateLicense();
				}
			});
		}

		// Shown centred on the frame, with no offset.
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Terms 1 or 3 hide the register button and show the licence product id as the caption; every
	 * other value shows the home-edition string and makes the button visible. Both fields must
	 * already be set by show().
	 */
	public void updateTerms(int terms) {
		String termsLabel;
		if ((terms == 1)
				|| (terms == 3)) {
			registerButton.setControlVisible(View.INVISIBLE);
			termsLabel = license.getProductId();
		} else {
			termsLabel = res.getString(R.string.terms_home_edition);
			registerButton.setControlVisible(View.VISIBLE);
		}
		aboutTerms.setCaption(termsLabel);
	}

}
