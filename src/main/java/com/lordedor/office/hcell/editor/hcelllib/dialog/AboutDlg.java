/*
 * Builds and shows the About dialog. init loads the phone or tablet layout, and getControls looks
 * up the labels, buttons and terms panel. addListener wires the OK and register buttons and a
 * layout listener. show then fills in the scaled product image, the version name, the license
 * terms and a terms text view with one clickable link. License state comes from a LicenseManager
 * created in show and passes through updateTerms, both for the first check and from the manager's
 * callback; show and updateTerms read fields that getControls sets, so getControls has to run
 * before show.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.license.LicenseManager;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class AboutDlg extends HclDialog implements View.OnClickListener {
	private LinearPanel termsLinear;
	private DialogButton ok;
	private Button registerBtn;
	private LicenseManager license;
	private Label version;
	private Label copyrightTitleLabel;
	private Label termsLabel;
	private TabItem tabitemCopyright;

	/**
	 * Terms text view built in show; it stays null until then, and the tab listener checks for
	 * that so tab changes before it exists do nothing.
	 */
	private TextView tx;

	@Override
	public void show() {
		try {		    
			// A new manager and listener are created on every show, replacing any earlier ones.
			license = new LicenseManager(context);

			license.listener = new LicenseManager.LicenseListener() {

				@Override
				public void onTermsChanged(int status) {
					updateTerms(status);
				}

				@Override
				public void onStatus(int status) {
					// Status codes 1 to 4 each show one long toast; any other code shows nothing.
					switch (status) {
					case 1:
						Toast.makeText(context, R.string.dialog_msg_number_was_not_entered, Toast.LENGTH_LONG).show();
						break;
					case 2:
						Toast.makeText(context, R.string.dialog_msg_number_is_incorrect, Toast.LENGTH_LONG).show();
						break;
					case 3:
						Toast.makeText(context, R.string.dialog_msg_number_is_incorrect_terms, Toast.LENGTH_LONG).show();
						break;
					case 4:
						Toast.makeText(context, R.string.dialog_msg_number_is_already_registered, Toast.LENGTH_LONG).show();
						break;
					default: 
						break;
					}
				}

				@Override
				public boolean checkTerms(int terms) {
					// Accepts the same values, 1 and 3, that updateTerms uses to hide the register
					// button.
					return (terms == 1 || terms == 3);
				}

			};

			// An unlicensed install is passed as 0, which falls into updateTerms' else branch:
			// home-edition text with the register button visible.
			if (license.isLicensed()) {
				updateTerms(license.getProductTerms());
			} else {
				updateTerms(0);
			}
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_AboutDlg}");
			Tab tab = (Tab) dialog.findById(id);

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_TABITEM_Copyright}");
			tabitemCopyright = (TabItem) dialog.findById(id);

			if (tab != null) {
				tab.setSelectListener(new Tab.OnSelectionChangedListener() {
					@Override
					public void onSelectionChanged(final Tab tab, final int position, final int oldPosition) {
						if (tx == null)
							return;

						boolean linkable = false;
						if (tab.getSelectedTabItem() == tabitemCopyright) {
							linkable = true;
						}
						tx.setLinksClickable(linkable);

					}
				});
			}
			
			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_AboutImage}");
			Label linkIcon = (Label) dialog.findById(id);

			// When the layout has no image label, one is created and inserted as the first child
			// of the product panel.
			if (linkIcon == null) {
				linkIcon = new Label(context, dialog.getSkin());
				int panelID = R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_ABOUT_PRODUCT;
				LinearPanel panel = (LinearPanel) findById(panelID);
				panel.insert(0, linkIcon, -2, -2);
			}
			Bitmap ob = null;
			int width = 0;
			int height = 0;
			int min = 0;

			if (linkIcon != null) {
				linkIcon.setControlWidth(-2);
				width = DisplayUtil.getScreenSize(context).getWidth();
				height = DisplayUtil.getScreenSize(context).getHeight();

				// min holds the shorter screen side; it is passed with the bitmap width to compute
				// the scale.
				min = Math.min(width, height);

				ob = linkIcon.getBitmap();
				// A missing or recycled bitmap is replaced with the splash resource before its
				// width is read.
				if(ob == null || ob.isRecycled()) {
					ob = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_cell);
				}
				
				width = ob.getWidth();
				float scale = DisplayUtil.getMaximumScaleRate(min, width);
				// A scale below 1.0 is reduced by a further 0.1, e.g. 0.8 becomes 0.7; scales of
				// 1.0 or more are used as returned.
				if (scale < 1.0f) {
					scale -= 0.1f;
				}
				linkIcon.setBitmap(ob, scale);
			}

			

			// If this lookup throws, the catch below skips all later setup, but the dialog is
			// still shown.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String buildNumber = pInfo.versionName;
			version.setCaption(buildNumber);

			String editionCopyright;

              editionCopyright = context.getResources().getString(R.string.terms_title_editor);
			
			int size = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.AboutCopyrightTitle);
			copyrightTitleLabel.setTextColor(Color.parseColor("#FF289B6E"));
			copyrightTitleLabel.setFontSizePixcel(size);
			copyrightTitleLabel.setTypeface(null, Typeface.BOLD);
			copyrightTitleLabel.setCaption(editionCopyright);

			String eulaName = context.getResources().getString(R.string.eula_editor);
			String textAll = context.getResources().getString(R.string.terms_description_editor, eulaName);
			textAll += "\n\n";
			String textCopyright = context.getResources().getString(R.string.terms_copyright_hcell);
			textAll += textCopyright;

			// The link runs from the first "http" to three characters past the first "htm". For
			// example, "http" at index 50 and "htm" at index 70 give the span 50 to 73, which
			// includes those three letters.
			final int start = textAll.indexOf("http");
			final int end = textAll.indexOf("htm") + 3;

			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textAll);

			// Attach a span to that segment
			final String url = textAll.substring(start, end);

			// With a network connection the URL goes to the activity, and a null activity makes
			// that branch do nothing; without one, AppUtils.openEula is called instead.
			stringBuilder.setSpan(new URLSpan(url) {
				@Override
				public void onClick(View widget) {
					HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

					if (ActivityUtil.isNetworkConnected(context)) {
						if (activity != null) {
							activity.launchUrlHandler(url);
						}
					} else {
						AppUtils.openEula(context);
					}
				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Create a textView and set the content of that spannable string
			int panelID = R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_ABOUT_PRODUCT;
			LinearPanel panel = (LinearPanel) findById(panelID);

			// Measuring the product panel unconstrained gives the width for the text view and the
			// height used below for the scroll area.
			panel.measure(0, 0);
			int height2 = panel.getMeasuredHeight();
			int width2 = panel.getMeasuredWidth();

			tx = new TextView(context);
			tx.setWidth(width2);
			tx.setGravity(Gravity.TOP);
			tx.append(stringBuilder);
			tx.setMovementMethod(LinkMovementMethod.getInstance());
			tx.measure(0, ViewGroup.LayoutParams.WRAP_CONTENT);
			tx.setHeight(tx.getMeasuredHeight());
			tx.setLinksClickable(false);
			
			termsLinear.getNativeWidget().addView(tx);
			
	
            //fix height(efficiency).
			if (dialog.getSkin().isPhoneUI()) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					VertScrollPanel s = (VertScrollPanel) (termsLinear.getParentView().getParentView());
					LayoutParams sp = new LayoutParams(LayoutParams.MATCH_PARENT, height2);
					s.getNativeWidget().setLayoutParams(sp);
				} else {
					((VertScrollPanel) termsLinear.getParentView().getParentView()).getNativeWidget()
							.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			} else {
				VertScrollPanel s = (VertScrollPanel) (termsLinear.getParentView().getParentView());
				LayoutParams sp = new LayoutParams(LayoutParams.MATCH_PARENT, height2);
				s.getNativeWidget().setLayoutParams(sp);
			}

			panel.setWidth(width2);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		// Runs even after a caught exception, so a partly filled dialog can still appear centred
		// on the frame.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

		}

	}

	@Override
	public void init() {
		context = actor.getContext();

		// The skin's isPhoneUI flag selects the phone or tablet layout file.
		int idd = FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_dlg_hcell___hclactionbase___actionbase___idd_about_.xml" : "dlg_hcell___hclactionbase___actionbase___idd_about_.xml");

		dialog = Loader.getInstance().loadDialog(context, idd);
	}

	public void updateTerms(int terms) {
		String strTerms;
		Resources res = context.getResources();

		// Values 1 and 3 hide the register button and show the license's product id; every other
		// value, 0 included, shows the home-edition string.
		if (terms == 1 || terms == 3) {

			registerBtn.setControlVisible(View.INVISIBLE);

			strTerms = license.getProductId();

		} else {
			strTerms = res.getString(R.string.terms_home_edition);
			registerBtn.setControlVisible(View.VISIBLE);
		}
		termsLabel.setCaption(strTerms);
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");

		version = (Label) findById("{hcell_build_number}");
		int id = R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_LICENSE_COPYRIGHT;
		copyrightTitleLabel = (Label) findById(id);

		termsLinear = (LinearPanel) findById("{terms_home_edition}");

		// These two controls are found on the dialog through ids resolved from string keys, unlike
		// the keys passed straight to findById above.
		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_AboutTerms}");
		termsLabel = (Label) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RegisterSerial}");
		registerBtn = (Button) dialog.findById(id);
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);

		((LinearPanel) termsLinear.getParentView().getParentView().getParentView()).getNativeWidget()
		       .addOnLayoutChangeListener(new View.OnLayoutChangeListener() { 
		           @Override 
		           public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		        	   // keep the terms area height in step with the dialog on phones
		        	   if (dialog.getSkin().isPhoneUI()) {
		        		   if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		        			   dialog.resetDialogHeight();
		        			   int panelID = R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_ABOUT_PRODUCT;
		        			   LinearPanel panel = (LinearPanel) findById(panelID);

		        			   panel.measure(0, 0);
		        			   int height2 = panel.getMeasuredHeight();

		        			   LayoutParams sp;
		        			   VertScrollPanel s = (VertScrollPanel) (termsLinear.getParentView().getParentView());
		        			   sp = new LayoutParams(LayoutParams.MATCH_PARENT, height2);
		        			   s.getNativeWidget().setLayoutParams(sp);

		        		   } else {
		        			   // In phone landscape the scroll panel gets MATCH_PARENT height
		        			   // here, whereas show gave it WRAP_CONTENT.
		        			   dialog.resetDialogHeight();
		        			   VertScrollPanel s = (VertScrollPanel) (termsLinear.getParentView().getParentView());
		        			   LayoutParams sp;
		        			   sp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		        			   s.getNativeWidget().setLayoutParams(sp);
		        		   }
		        	   }
		            }
		       });

		// Uses the license field assigned in show.
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				license.activateLicense();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// OK releases the actor before dismissing; any other view passed in is ignored.
		if (v == ok) {
			actor.release();
			dialog.dismiss();
		}
	}

}
