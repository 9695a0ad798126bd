/*
 * Builds and drives the About dialog: version text, a logo scaled to the screen, terms text with
 * one clickable link, and an optional license registration button. init loads the dialog layout
 * and must run before getControls looks up the widgets by string id. addListener then hooks the
 * layout, OK and register handlers. show creates the license manager when the build enables it,
 * then calls initControl and displays the dialog centred on the frame. The license listener and
 * initControl both end in updateTerms, which shows either the product id or the home-edition label
 * and toggles the register button.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.data.Attribute;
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
import com.lordedor.androidpc.common.utils.AppUtils;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

public class AboutDlg extends HwpDialog {
	
	private Button  okBtn;
	private Label   versionLabel;
	private Label   titleLabel;
	private Label   termsLabel;
	private Button  registerBtn;
	private LinearPanel termsLinear;
	private TextView termsText;
	/**
	 * Created only in show when the license build flag is on; it stays null otherwise, and the
	 * register button and updateTerms both check for that.
	 */
	private LicenseManager license = null;

	/**
	 * Kept so the tab listener can compare the selected tab item by identity.
	 */
	private TabItem tabitemCopyright = null;

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		
		int nDlgId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_about_dlg.xml");
		dialog = Loader.getInstance().loadDialog(context, nDlgId);
		dialog.resetDialogHeight();
	}
	
	@Override
	public void getControls() {
		int nId = 0;

		//OK button
		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_DLG_IDOK}");
		okBtn = (Button) dialog.findById(nId);
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		//version label
		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_VERSION_CAPTION}");
		versionLabel = (Label) dialog.findById(nId);
		versionLabel.setContainerType(Attribute.ContainerType.Dialog);
		
		//title label
		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_LICENSE_CAPTION}");
		titleLabel = (Label) dialog.findById(nId);
		titleLabel.setContainerType(Attribute.ContainerType.Dialog);
		
		//ScrollView에 종속될 label
		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_AboutTerms}");
		termsLabel = (Label) dialog.findById(nId);
		
		//register button
		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RegisterSerial}");
		registerBtn = (Button) dialog.findById(nId);
		
		//termsText를 담을 패널
		termsLinear = (LinearPanel) findById("{terms_home_edition}");
	}

	@Override
	public void addListener() {

		
		((LinearPanel)termsLinear.getParentView().getParentView().getParentView()).getNativeWidget().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int left1, int top1, int right1, int bottom1) {
				// Only the phone UI reacts to layout changes. In portrait the terms scroll panel
				// is capped at the product-info panel's measured height, and in landscape it fills
				// its parent; tablets keep the height set in initControl.
				if (dialog.getSkin().isPhoneUI()) {
					if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						dialog.resetDialogHeight();
						LinearPanel linearPanel = (LinearPanel)findById("{Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_PRODUCT_INFO_CAPTION}");
						// measure(0, 0) passes unspecified measure specs, so the measured height
						// is the panel's natural content height.
						linearPanel.measure(0, 0);
						int nLinearHeight = linearPanel.getMeasuredHeight();
						((VertScrollPanel)termsLinear.getParentView().getParentView()).getNativeWidget().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nLinearHeight));
					} else {
						dialog.resetDialogHeight();
						((VertScrollPanel)termsLinear.getParentView().getParentView()).getNativeWidget().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					}
				}
			}
		});

		
		//okBtn의 클릭 리스너 ...
		//무조건 닫힘...
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the license flag off, license stays null and a click does nothing;
				// initControl also hides this button in that case.
				if(license != null) {
					license.activateLicense();
				}
			}
		});


	}

    @Override
    public void show() {
        // The license manager must exist before initControl runs, because initControl asks it
        // whether the install is licensed.
        if(context.getResources().getBoolean(R.bool.hwp_build_config_lordedor_license)) {
            license = new LicenseManager(context);
            license.listener = new LicenseManager.LicenseListener() {
                @Override
                public final boolean checkTerms(int nTerms) {
                    switch (nTerms) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            return true;
                        default:
                            break;
                    }
                    return false;
                }

                @Override
                public final void onTermsChanged(int nTerms) {
                    // Changes are shown through updateTerms, the same path initControl uses when
                    // the dialog opens.
                    updateTerms(nTerms);
                }

                @Override
                public final void onStatus(int nStatus) {
                    // Status 0 and unknown codes stay silent; codes 1 to 4 each show a long toast
                    // with their own message.
                    switch (nStatus) {
                        case 0:
                            break;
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
            };
        }

        this.initControl();

        if(dialog != null) {
            // Centred on the frame view with no offset.
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }
	
	private void initControl() {
		//버전 설정
		String strVersionName = "";
		// If the package lookup fails, strVersionName stays empty and the version label shows only
		// the caption followed by a space.
		try {
		    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		    strVersionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}

		int nId = 0;

		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_AboutDlg}");
		Tab tabControl = (Tab)dialog.findById(nId);

		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_TABITEM_Copyright}");
		tabitemCopyright = (TabItem)dialog.findById(nId);

		if( tabControl != null ) {
			tabControl.setSelectListener(new Tab.OnSelectionChangedListener() {
				@Override
				public void onSelectionChanged(Tab tab, int newTabItem, int oldTabItem) {
					if (termsText == null) {
						return;
					}

					boolean linkClickable = false;

					TabItem tabItem = tab.getSelectedTabItem();

					if( tabItem == tabitemCopyright) {
						linkClickable = true;
					}
					termsText.setLinksClickable(linkClickable);
				}
			});
		}

		//title ( image) 설정 및 크기 설정
		nId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_AboutImage}");
		Label picLabel = (Label) dialog.findById(nId);
		// When the layout has no image label, a new one is inserted first in the product-info
		// panel.
		if (picLabel == null) {
			picLabel = new Label(context, dialog.getSkin());
			LinearPanel linearPanel = (LinearPanel)findById("{Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_PRODUCT_INFO_CAPTION}");
			linearPanel.insert(0, picLabel, -2, -2);
		}
		if (picLabel != null) {
			//화면 크기의 밸런스를 유지하기 위해 디바이스의 가로크기와 그림의 가로크기와의 비율을 구한다.
			int nScreenWidth = Math.min(DisplayUtil.getScreenSize(context).getWidth(),DisplayUtil.getScreenSize(context).getHeight());

			Bitmap bitmap = picLabel.getBitmap();
			boolean isBitmapEmpty = (bitmap == null || bitmap.isRecycled());

			// A missing or recycled bitmap is replaced by the splash drawable before its width is
			// read.
			if (isBitmapEmpty) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_hwp);
			}

			float fRate = DisplayUtil.getMaximumScaleRate(nScreenWidth, bitmap.getWidth());

			// A downscale is shrunk by a further 0.1, e.g. a rate of 0.8 becomes 0.7; rates of 1
			// or more are left unchanged.
			if (fRate < 1) {
				fRate -= 0.1f;
			}

			picLabel.setBitmap(bitmap,fRate);
		}
		//Version Info
		Resources res = context.getResources();
		StringBuilder sb = new StringBuilder();
		sb.append(res.getString(R.string.Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_VERSION_CAPTION));
		sb.append(" ");
		sb.append(strVersionName);
		versionLabel.setCaption(sb.toString());
		// The builder is cleared so it can be reused for the title text.
		sb.delete(0, sb.length());

		//Copyright Tab Info & Color
		sb.append(res.getString(R.string.terms_title_editor));
		int fontsize = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.AboutCopyrightTitle);
		titleLabel.setTextColor(Color.parseColor("#FF6182D6"));
		titleLabel.setFontSizePixcel(fontsize);
		titleLabel.setTypeface(null, Typeface.BOLD);
		titleLabel.setCaption(sb.toString());

		String meg ="";
		// eula string
		meg = res.getString(R.string.terms_description_editor,res.getString(R.string.eula_editor))+"" +"\n";
		// copyright
		meg += context.getResources().getString(R.string.terms_copyright_hword) +"" +"\n";

		// The link span runs from the first "http" to just past the first "htm"; if "http" starts
		// at 10 and "htm" at 30, the span covers 10 to 33. Both substrings must be present, with
		// "htm" after "http", for substring to succeed.
		int nStart = meg.indexOf("http");
		int nEnd = meg.indexOf("htm") +3;
		SpannableStringBuilder sp = new SpannableStringBuilder(meg);
		final String url = meg.substring(nStart, nEnd);
		sp.setSpan(new URLSpan(url){
			@Override
			public void onClick(View widget) {
				// Without a network connection, tapping the link opens the local EULA instead of the URL.
				if (!ActivityUtil.isNetworkConnected(context)) {
					AppUtils.openEula(context);
					return;
				}
				HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
				activity.launchUrlHandler(url);
			}
		}, nStart, nEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		LinearPanel linearPanel = (LinearPanel)findById("{Hwp___HwpMain___HwpMainViewer___IDD_VABOUT_PRODUCT_INFO_CAPTION}");
		// The product-info panel's natural size sets the terms text width and, in most layouts,
		// the terms panel height.
		linearPanel.measure(0, 0);
		int nLinearHeight = linearPanel.getMeasuredHeight();
		int nLinearWidth = linearPanel.getMeasuredWidth();

		//TextView 객체 생성.
		termsText = new TextView(context);
		termsText.setWidth(nLinearWidth);
		termsText.setGravity(Gravity.TOP);
		//append 메소드를 이용해 textView에 텍스트를 설정
		termsText.append(sp);
		termsText.setMovementMethod(LinkMovementMethod.getInstance());
		termsText.measure(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		int nHeight = termsText.getMeasuredHeight();
		// The measured height is fixed on the view, so the whole text sits inside the scroll panel
		// at full height.
		termsText.setHeight(nHeight);
		termsText.setLinksClickable(false);
 		//Panel의 View에 삽입
		termsLinear.getNativeWidget().addView(termsText);


		//화면 사이즈에 따라서 eulaText의 높이 설정
		if (dialog.getSkin().isPhoneUI()) {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				VertScrollPanel terms = (VertScrollPanel)termsLinear.getParentView().getParentView();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nLinearHeight);
				terms.getNativeWidget().setLayoutParams(lp);
			} else {
				VertScrollPanel terms = (VertScrollPanel)termsLinear.getParentView().getParentView();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				terms.getNativeWidget().setLayoutParams(lp);
			}
		} else {
			VertScrollPanel terms = (VertScrollPanel)termsLinear.getParentView().getParentView();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nLinearHeight);
			terms.getNativeWidget().setLayoutParams(lp);
		}

		//product info 패널 너비 설정
		linearPanel.setWidth(nLinearWidth);

		//register 관련 버튼 처리
		if(context.getResources().getBoolean(R.bool.hwp_build_config_lordedor_license)) {
			//license 정보가 있으면 기존 정보를 업데이트 시킨다.
			if(license != null && license.isLicensed()) {
				updateTerms(license.getProductTerms());
			} else {
				updateTerms(0);
			}
		} else {
			registerBtn.setControlVisible(View.GONE);
		}
	}

	/**
	 * Terms 1 to 4 hide the register button with INVISIBLE, which keeps its space, and show the
	 * product id, or an empty label if no license manager exists. Any other value, including 0,
	 * shows the home-edition string and makes the button visible.
	 */
	public void updateTerms(int nTerms)
	{
		String strTermsName = "";
		Resources res = context.getResources();

		switch(nTerms)
		{
		case 1:
		case 2:
		case 3:
		case 4:
			registerBtn.setControlVisible(View.INVISIBLE);
			if(license != null) {
				strTermsName = license.getProductId();
			}
			break;
		default:
			strTermsName = res.getString(R.string.terms_home_edition);
			registerBtn.setControlVisible(View.VISIBLE);
			break;
		}

		termsLabel.setCaption(strTermsName);
	}
}
