package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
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
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class AboutDlg extends HslDialog {

	/**
	 * Created late in show; the tab listener returns early while this is still null.
	 */
	private TextView textView;
	private Label termsLabel;
	private Button registerBtn;

	private LicenseManager license;
	private Context context;
	/**
	 * Kept so the tab listener can compare the selected item against it by reference.
	 */
	private TabItem tabitemCopyright;

	@Override
	public void show(HslDlgActor actor) {
		// With no frame activity the method returns before loading anything; the HShow reference
		// is also used later by the link's click handler.
		final HShow frameActivity = (HShow) FrameEngine.getInstance()
				.getFrameActivity();
		if (frameActivity == null) {
			return;
		}

		// Every later resource lookup, toast and the license manager use this context.
		this.context = actor.getContext();

		LinearPanel panel;
		Label label, labelCaption;
		Button cancel;
		// The layout is resolved from its xml name to a raw resource id; a null dialog ends show
		// without showing anything.
		final Dialog dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(context,
								"hshow_about_dlg.xml"));
		if (dialog == null) {
			return;
		}

		Tab tabCtrl = (Tab) dialog.findById(FrameEngine.getInstance()
				.getStringManager().getIdByString(context, "{IDS_AboutDlg}"));
		tabitemCopyright = (TabItem) dialog
				.findById(FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_TABITEM_Copyright}"));

		if (tabCtrl != null) {
			tabCtrl.setSelectListener(new Tab.OnSelectionChangedListener() {
				@Override
				public final void onSelectionChanged(Tab control, int oldIndex,
						int index) {

					if (textView == null)
						return;

					// Links are only clickable on the copyright tab
					TabItem tabitem = control.getSelectedTabItem();
					boolean hasClickable = (boolean) (tabitem == tabitemCopyright);
					textView.setLinksClickable(hasClickable);

				}
			});
		}

		label = (Label) dialog.findById(FrameEngine.getInstance()
				.getStringManager().getIdByString(context, "{IDC_AboutImage}"));
		Bitmap map = null;
		// When the layout has no image label, a new one is inserted first in the STATIC_1 panel
		// and the splash drawable is decoded for it.
		if (label == null) {
			panel = (LinearPanel) dialog
					.findById(R.string.HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDC_STATIC_1);
			label = new Label(context, dialog.getSkin());
			panel.insert(0, label, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			map = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.splash_show);
		} else {
			// An existing bitmap is reused unless it is missing or recycled, in which case the
			// splash is decoded again.
			if (label.getBitmap() == null || label.getBitmap().isRecycled()) {
				map = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.splash_show);
			} else {
				map = label.getBitmap();
			}
		}

		if (map != null) {
			// The rate comes from the shorter screen side and the bitmap width; a rate below 1 is
			// cut by another 0.1, so 0.8 becomes 0.7, while 1 or more is used unchanged.
			float rate = DisplayUtil.getMaximumScaleRate(
					Math.min(DisplayUtil.getScreenSize(context).getWidth(),
							DisplayUtil.getScreenSize(context).getHeight()),
					map.getWidth());
			if (rate < 1.0f) {
				rate -= 0.1f;
				if (label != null)
					label.setBitmap(map, rate);
			} else {
				if (label != null)
					label.setBitmap(map, rate);
			}
		}

		// The variable label is reused for the version caption; this lookup and the next two are
		// dereferenced without a null check, so the layout must define all three ids.
		label = (Label) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDC_STATIC_6}"));
		label.setContainerType(ContainerType.Dialog);
		labelCaption = (Label) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDC_STATIC_3}"));
		labelCaption.setContainerType(ContainerType.Dialog);
		cancel = (Button) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDOK}"));

		cancel.setContainerType(ContainerType.Dialog);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				dialog.dismiss();
			}
		});

		// If the package lookup throws, versionInfo stays empty and the caption shows the resource
		// text followed by a single space.
		String appName = "";
		String versionInfo = "";
		PackageInfo packageInfo = null;

		try {
			// 패키지 정보를 가져오기
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Version
			appName = packageInfo.versionName;
			versionInfo = appName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Resources res = context.getResources();
		StringBuilder builder = new StringBuilder();
		builder.append(res
				.getString(R.string.HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDC_STATIC_6));
		builder.append(" ");
		builder.append(versionInfo);
		label.setCaption(builder.toString());

		// One StringBuilder is cleared and refilled for each of the three texts.
		builder.delete(0, builder.length());
		builder.append(res.getString(R.string.terms_title_editor));
		int fontSize = FrameEngine.getInstance().getSkin()
				.getSize(SizeInfo.Type.AboutCopyrightTitle);
		// Parsed as ARGB, so the leading FF makes the title color fully opaque.
		labelCaption.setTextColor(Color.parseColor("#FFE35D4B"));

		labelCaption.setFontSizePixcel(fontSize);
		labelCaption.setTypeface(null, Typeface.BOLD);

		labelCaption.setCaption(builder.toString());

		builder.delete(0, builder.length());
		builder.append(res.getString(R.string.terms_description_editor,
				res.getString(R.string.eula_editor)));
		builder.append("\n\n");
		builder.append(res.getString(R.string.terms_copyright_hshow));

		final int spanLength1 = builder.indexOf("http");
		final int spanLength2 = builder.indexOf("htm") + "htm".length();

		SpannableStringBuilder builderStr = new SpannableStringBuilder(builder);

		final String linkUrl = builder.substring(spanLength1, spanLength2);
		// A click opens the link through the frame activity when a network connection exists, and
		// calls AppUtils.openEula otherwise.
		URLSpan span = new URLSpan(linkUrl) {
			@Override
			public void onClick(View widget) {
				if (ActivityUtil.isNetworkConnected(context)) {
					if (frameActivity != null) {
						frameActivity.launchUrlHandler(linkUrl);
					}
				} else {
					AppUtils.openEula(context);
				}
			}
		};
		builderStr.setSpan(span, spanLength1, spanLength2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		final LinearPanel scrollLayout = (LinearPanel) dialog
				.findById(R.string.HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDC_STATIC_1);

		final LinearPanel linearLayout = (LinearPanel) dialog
				.findById(R.string.HShow___HslSlideTester___HslApp___HSL_IDD_ABOUT_DLG_IDC_STATIC_7);

		// A measure spec of 0 means an unspecified size, so the panel reports its natural width
		// and height; the width sizes the text view and the height caps the scroll area.
		scrollLayout.measure(0, 0);
		int scrollHeight = scrollLayout.getMeasuredHeight();
		int scrollWidth = scrollLayout.getMeasuredWidth();

		textView = new TextView(context);
		textView.setWidth(scrollWidth);
		textView.setGravity(Gravity.TOP);
		textView.append(builderStr);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		// The width is set before measuring so the text wraps at the panel width; the resulting
		// height is then fixed on the view.
		textView.measure(0, LayoutParams.WRAP_CONTENT);
		int textHeight = textView.getMeasuredHeight();
		textView.setHeight(textHeight);
		textView.setLinksClickable(false);

		linearLayout.getNativeWidget().addView(textView);

		// Limit the scroll area to the measured panel height
		if (dialog.getSkin().isPhoneUI()) {
			// Phone portrait and non-phone layouts both get the measured height; only phone
			// landscape lets the scroll panel wrap its content.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				((VertScrollPanel) linearLayout.getParentView().getParentView())
						.getNativeWidget().setLayoutParams(
								new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT, scrollHeight));
			} else {
				((VertScrollPanel) linearLayout.getParentView().getParentView())
						.getNativeWidget().setLayoutParams(
								new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT));
			}
		} else {
			((VertScrollPanel) linearLayout.getParentView().getParentView())
					.getNativeWidget().setLayoutParams(
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, scrollHeight));
		}
		
		scrollLayout.setWidth(scrollWidth);

		termsLabel = (Label) dialog.findById(FrameEngine.getInstance()
				.getStringManager().getIdByString(context, "{IDC_AboutTerms}"));
		registerBtn = (Button) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDC_RegisterSerial}"));

		// checkTerms accepts terms 1 and 3, the same values that make updateTerms show the product
		// id.
		license = new LicenseManager(context);
		license.listener = new LicenseManager.LicenseListener() {
			@Override
			public final void onTermsChanged(int productTerms) {
				updateTerms(productTerms);
			}

			@Override
			public final void onStatus(int status) {
				// Status codes 1 to 4 each show a long toast with their own message; any other
				// code is ignored.
				switch (status) {
				case 1:
					Toast.makeText(context,
							R.string.dialog_msg_number_was_not_entered,
							Toast.LENGTH_LONG).show();
					break;

				case 2:
					Toast.makeText(context,
							R.string.dialog_msg_number_is_incorrect,
							Toast.LENGTH_LONG).show();
					break;

				case 3:
					Toast.makeText(context,
							R.string.dialog_msg_number_is_incorrect_terms,
							Toast.LENGTH_LONG).show();
					break;

				case 4:
					Toast.makeText(context,
							R.string.dialog_msg_number_is_already_registered,
							Toast.LENGTH_LONG).show();
					break;

				default:
					break;
				}
			}

			@Override
			public final boolean checkTerms(int productTerms) {
				return (boolean) ((productTerms == 1)
						|| (productTerms == 3));
			}
		};

		// An unlicensed state is passed as terms 0, which updateTerms handles like any value other
		// than 1 or 3.
		if (license.isLicensed()) {
			updateTerms(license.getProductTerms());
		} else {
			updateTerms(0);
		}

		if (linearLayout != null) {
			// The panel three levels above the text's container is watched for layout changes.
			LinearPanel layout = (LinearPanel) linearLayout.getParentView()
					.getParentView().getParentView();

			layout.getNativeWidget().addOnLayoutChangeListener(
					new View.OnLayoutChangeListener() {
						@Override
						public void onLayoutChange(View v, int left, int top,
								int right, int bottom, int oldLeft, int oldTop,
								int oldRight, int oldBottom) {
							// In phone UI every layout change resets the dialog height: portrait
							// re-measures the panel and fixes the scroll area to that height, and
							// landscape sets it to MATCH_PARENT. Other skins are left alone.
							if (dialog.getSkin().isPhoneUI()) {
								if (context
										.getResources()
										.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
									dialog.resetDialogHeight();

									scrollLayout.measure(0, 0);
									int height = scrollLayout.getMeasuredHeight();

									((VertScrollPanel) linearLayout
											.getParentView().getParentView())
											.getNativeWidget()
											.setLayoutParams(
													new LinearLayout.LayoutParams(
															LayoutParams.MATCH_PARENT,
															height));
								} else {
									dialog.resetDialogHeight();

									((VertScrollPanel) linearLayout
											.getParentView().getParentView())
											.getNativeWidget()
											.setLayoutParams(
													new LinearLayout.LayoutParams(
															LayoutParams.MATCH_PARENT,
															LayoutParams.MATCH_PARENT));
								}
							}
						}
					});
		}

		// Registration is handed to the license manager; its outcome comes back through the
		// listener above.
		registerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				license.activateLicense();
			}
		});

		// The dialog opens centered on the frame with no offset.
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Terms 1 or 3 call setControlVisible(4) on the register button and show the license's product
	 * id; any other value, such as 0 or 2, calls setControlVisible(0) and shows the home edition
	 * title. It reads fields set in show, so it must not run before show.
	 */
	public void updateTerms(int productTerms) {
		Resources res = context.getResources();
		String label = "";

		if ((productTerms != 1) &&
				(productTerms != 3)) {
			registerBtn.setControlVisible(0);

			String title = res.getString(R.string.terms_home_edition);

			label = title;
		} else {
			registerBtn.setControlVisible(4);

			label = license.getProductId();
		}

		termsLabel.setCaption(label);
	}
}
