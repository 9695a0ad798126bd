/*
 * Static helpers for a PDF viewer's activities: building the about, display-mode, properties and
 * alert dialogs, scaling text and sizes, screen and setting queries, string and file-name
 * utilities, text input filters and managed-device checks. Resources are always resolved by name
 * through ResourceLookup.getResourceId, so a renamed resource changes behaviour without a compile
 * error. Two pieces of static state are shared: scaleMode, written by refreshScale and read by
 * scaleFontSize, getScaleFactor, toScaledSize and scaleTextViews; and layoutDirection, written by
 * updateLayoutDirection and read by isRtl. Many methods cast the given Context to Activity, so
 * callers must pass an Activity there.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevex.pdf.lib.render.ColorPair;
import com.lordedor.androidpc.common.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only static helpers and nested input filters; the class is final and holds no instance state.
 */
public final class AppUtils {
	/**
	 * Scale mode; 1 enlarges sizes by 40%.
	 */
	public static int scaleMode = 2;

	/**
	 * Compared against rtlDirection by isRtl; starts at defaultDirection through the static
	 * initializer and changes only in updateLayoutDirection.
	 */
	private static int layoutDirection;

	/**
	 * These are compared with Configuration.getLayoutDirection() results, where the platform uses
	 * 0 for left-to-right and 1 for right-to-left.
	 */
	public static int defaultDirection = 0;
	public static int rtlDirection = 1;

	/**
	 * False until updateLayoutDirection has recorded a right-to-left configuration, and always
	 * false below API 17.
	 */
	public static boolean isRtl() {
		return layoutDirection == rtlDirection;
	}

	static {
		layoutDirection = defaultDirection;
	}

	/**
	 * Returns a string resource with a sub-string replaced.
	 * 
	 * @param context
	 *            caller activity/application's context
	 * @param format
	 *            the format of the string resource
	 * @param k
	 *            the exact sub-string to be replaced
	 * @param v
	 *            the new string to replace k
	 * @return the formatted message
	 */
	public static String getFormattedResource(Context context, String format, String k, String v) {
		// The format argument is a string resource name, not text: it is turned into an id and
		// then into the string.
		Resources res = context.getResources();
		format = res.getString(ResourceLookup.getResourceId("string", format));
		// Replacement is literal, not regex: "max %1 chars" with k "%1" and v "40" gives "max 40
		// chars".
		return replaceSubstring(format, k, v);
	}

	/**
	 * Shows about setting dialog.
	 */
	public static void showAboutDialog(final Context context) {
		// Nothing is shown unless this system property equals "enabled" ignoring case; when the
		// property is absent the default "disabled" makes the method return at once.
		if (!System.getProperty("com.seltatec.aboutdlgpolicy", "disabled").equalsIgnoreCase("enabled"))
			return;

		AlertDialog dlg = new AlertDialog.Builder(context).create();
		View aboutDlg = LayoutInflater.from(context).inflate(ResourceLookup.getResourceId("layout", "tfp_about"),
				null);

		TextView label_product = (TextView) aboutDlg.findViewById(ResourceLookup
				.getResourceId("id", "tfp_label_product"));
		// The product label's layout text carries a "%s" placeholder that is filled with the app
		// name.
		label_product.setText(replaceSubstring(label_product.getText().toString(), "%s", context.getResources()
				.getString(ResourceLookup.getResourceId("string", "tfp_app_name"))));

		TextView label_version = (TextView) aboutDlg.findViewById(ResourceLookup
				.getResourceId("id", "tfp_label_version"));
		label_version.setText(getAppVersionName(context));

		TextView about = (TextView) aboutDlg.findViewById(ResourceLookup.getResourceId("id", "tfp_about_link_about"));
		// Setting a link movement method makes links inside these labels respond to taps; without
		// it they render but do nothing.
		about.setMovementMethod(LinkMovementMethod.getInstance());

		TextView help = (TextView) aboutDlg.findViewById(ResourceLookup.getResourceId("id", "tfp_about_link_help"));
		help.setMovementMethod(LinkMovementMethod.getInstance());

		TextView support = (TextView) aboutDlg
				.findViewById(ResourceLookup.getResourceId("id", "tfp_about_link_support"));
		support.setMovementMethod(LinkMovementMethod.getInstance());

		TextView terms = (TextView) aboutDlg.findViewById(ResourceLookup.getResourceId("id", "tfp_about_link_terms"));
		terms.setMovementMethod(LinkMovementMethod.getInstance());

		TextView privacy = (TextView) aboutDlg
				.findViewById(ResourceLookup.getResourceId("id", "tfp_about_link_privacy"));
		privacy.setMovementMethod(LinkMovementMethod.getInstance());

		TextView acknowledgement = (TextView) aboutDlg.findViewById(ResourceLookup.getResourceId("id",
				"tfp_about_link_acknowledgement"));
		acknowledgement.setMovementMethod(LinkMovementMethod.getInstance());

		TextView accord = (TextView) aboutDlg.findViewById(ResourceLookup.getResourceId("id", "tfp_label_accord"));
		accord.setMovementMethod(LinkMovementMethod.getInstance());

		// Zero spacing lets the inflated layout reach the dialog's edges.
		dlg.setView(aboutDlg, 0, 0, 0, 0);
		dlg.show();
	}

	/**
	 * Show a dialog for selecting a display mode.
	 */
	public static void showDisplayModeDialog(Context context, final RenderView view) {
		Resources res = context.getResources();

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(res.getString(ResourceLookup.getResourceId("string", "tfp_menu_display_mode")));

		String items[] = new String[3];
		items[0] = res.getString(ResourceLookup.getResourceId("string", "tfp_misc_original_display"));
		items[1] = res.getString(ResourceLookup.getResourceId("string", "tfp_misc_positive_display"));
		items[2] = res.getString(ResourceLookup.getResourceId("string", "tfp_misc_negative_display"));

		// r is the document's live render options object, and the listener later changes it in
		// place.
		final ColorPair r = view.getRenderState().document.renderOptions;
		// A copy of key and color taken now, so the preselected item reflects the colors at the
		// moment the dialog opened.
		final ColorPair lastColorFilterInfo = new ColorPair(r.key, r.color);
		final ColorPair defaultColorFilterInfo = new ColorPair();
		final ColorPair sepiaColorFilterInfo = new ColorPair(Color.rgb(189, 181, 160), Color.rgb(33, 33, 33));
		final ColorPair negativeColorFilterInfo = new ColorPair(Color.rgb(25, 24, 22), Color.rgb(184, 179, 162));

		// Any colors that match neither preset, including custom ones, preselect the first,
		// original item.
		int selectedIndex = 0;
		if (lastColorFilterInfo.equals(sepiaColorFilterInfo))
			selectedIndex = 1;
		else if (lastColorFilterInfo.equals(negativeColorFilterInfo))
			selectedIndex = 2;

		// Captured as final so the click listener can tell whether the choice actually changed.
		final int initialIndex = selectedIndex;

		builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface v, int which) {
				v.dismiss();

				// Picking the item already selected just closes the dialog without invalidating or
				// redrawing.
				if (which != initialIndex) {
					// Cached renderings are dropped before the colors change so pages are drawn
					// again with the new pair instead of reused.
					view.getRenderState().renderer.invalidateCache(true);
					ColorPair setter = r;
					ColorPair newColorFilterInfo = null;
					if (which == 0)
						newColorFilterInfo = defaultColorFilterInfo;
					else if (which == 1)
						newColorFilterInfo = sepiaColorFilterInfo;
					else
						newColorFilterInfo = negativeColorFilterInfo;
					// set copies the chosen preset into r, the document's own options, so the
					// change affects the document rather than a copy.
					setter.set(newColorFilterInfo);
					// Schedules a redraw of the view so the new colors show.
					view.postInvalidate();
				}
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Shows document property dialog.
	 */
	public static void showPropertiesDialog(final Context context, final DocumentState page) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, ResourceLookup.getResourceId("style",
				"Theme.Properties"));
		final AlertDialog dialog = builder.create();

		View myView = LayoutInflater.from(context).inflate(ResourceLookup.getResourceId("layout", "tfp_properties"), null);

		RelativeLayout titlelayout = (RelativeLayout) myView.findViewById(ResourceLookup
				.getResourceId("id", "tfp_dialog_title_layout"));
		ViewGroup.LayoutParams lp = titlelayout.getLayoutParams();
		// The title bar height follows the scale mode: with scaleMode 1 a 48 px bar becomes (int)
		// 67.2 = 67 px.
		lp.height = (int) AppUtils.scaleFontSize((int) lp.height, true);

		int propTableId = ResourceLookup.getResourceId("id", "tfp_prop_table");
		// The table is looked up only for a nonzero id, so a layout without it still works.
		if (propTableId != 0) {
			TableLayout tbLayout = (TableLayout) myView.findViewById(propTableId);
			// Column 1 holds the values; making it shrinkable lets long values wrap instead of
			// widening the dialog.
			tbLayout.setColumnShrinkable(1, true);
		}

		TextView Title = (TextView) myView.findViewById(ResourceLookup.getResourceId("id", "tfp_prop_title"));
		// A missing metadata entry leaves the layout's default text in place; the same holds for
		// the fields below.
		String title = page.document.getMetadataString("Title");
		if (title != null)
			Title.setText(title);

		TextView Author = (TextView) myView.findViewById(ResourceLookup.getResourceId("id", "tfp_prop_author"));
		String author = page.document.getMetadataString("Author");
		if (author != null)
			Author.setText(author);

		TextView Subject = (TextView) myView.findViewById(ResourceLookup.getResourceId("id", "tfp_prop_subject"));
		String subject = page.document.getMetadataString("Subject");
		if (subject != null)
			Subject.setText(subject);

		TextView keywords = (TextView) myView.findViewById(ResourceLookup.getResourceId("id", "tfp_prop_keywords"));
		String kwv = page.document.getMetadataString("Keywords");
		if (kwv != null)
			keywords.setText(kwv);

		TextView modified = (TextView) myView.findViewById(ResourceLookup.getResourceId("id", "tfp_prop_modified"));
		GregorianCalendar date = page.document.getMetadataDate("ModDate");
		if (date != null) {
			Date lastModified = new Date(date.getTimeInMillis());

			DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(lastModified);

			// Date and time are formatted with the user's device formats and joined by one space.
			java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
			java.text.DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
			String s2 = df.format(lastModified) + " " + tf.format(lastModified);

			modified.setText(s2);
		}

		TextView titletypeface = (TextView) myView
				.findViewById(ResourceLookup.getResourceId("id", "tfp_title_text"));
		// This setText overload takes a string resource id and shows that resource's text.
		titletypeface.setText(ResourceLookup.getResourceId("string", "tfp_menu_properties"));

		dialog.setView(myView, 0, 0, 0, 0);

		ImageButton btn_dialog_close = (ImageButton) myView.findViewById(ResourceLookup.getResourceId("id",
				"tfp_btn_dialog_close"));

		// The close button grows by getScaleFactor: 1.4 in scaleMode 1, otherwise 1.0.
		btn_dialog_close.setScaleX(AppUtils.getScaleFactor());
		btn_dialog_close.setScaleY(AppUtils.getScaleFactor());
		btn_dialog_close.setVisibility(View.VISIBLE);

		btn_dialog_close.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Each pair gives a view type, which decides the cast, and an id resource name for
		// scaleTextViews.
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();

		list.add(new Pair<String, String>("TextView", "tfp_title_text"));

		list.add(new Pair<String, String>("TextView", "tfp_prop_title_head"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_title"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_author_head"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_author"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_subject_head"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_subject"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_keywords_head"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_keywords"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_modified_head"));
		list.add(new Pair<String, String>("TextView", "tfp_prop_modified"));

		// Scaling reads each view's current size, so it must run exactly once per inflated view; a
		// second call would enlarge text again.
		scaleTextViews(context, myView, list);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static void showPageLoadingToast(Context context) {
		int text = ResourceLookup.getResourceId("string", "tfp_wait_page_load");
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}

	/**
	 * Scales the text size of the listed views, given as pairs of view type and id name.
	 */
	public static void scaleTextViews(Context context, View v, List<Pair<String, String>> list) {
		// A null context or root view makes this a no-op.
		if (context == null || v == null)
			return;

		// Types other than TextView, EditText and Button are ignored, and ids that are not found
		// in v are skipped.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).first.equals("TextView")) {
				TextView txtview = (TextView) v.findViewById(ResourceLookup.getResourceId("id",
						list.get(i).second));
				if (txtview != null) {
					// getTextSize is in pixels, so "px" converts it to dp first, and
					// setTextSize(float) then reads the result as sp; e.g. 28 px at density 2
					// gives 14, then 19.6 in scaleMode 1.
					txtview.setTextSize(toScaledSize(context, txtview.getTextSize(), "px"));
				}
			} else if (list.get(i).first.equals("EditText")) {
				EditText edtview = (EditText) v.findViewById(ResourceLookup.getResourceId("id",
						list.get(i).second));
				if (edtview != null) {
					edtview.setTextSize(toScaledSize(context, edtview.getTextSize(), "px"));
				}
			} else if (list.get(i).first.equals("Button")) {
				Button btnview = (Button) v.findViewById(ResourceLookup.getResourceId("id",
						list.get(i).second));
				if (btnview != null) {
					btnview.setTextSize(toScaledSize(context, btnview.getTextSize(), "px"));
				}
			}
		}
	}

	/**
	 * Divides by the display density and rounds: 45 px at density 3.0 gives 15.
	 */
	private static int pixelsToDp(final Context context, final int px) {
		final float scale = getDensity(context);
		return Math.round((float) px / scale);
	}

	/**
	 * Only unit "px" is converted; any other unit is taken as already density-independent. The
	 * pixel value is cut to int first, so 28.7 px counts as 28.
	 */
	public static float toScaledSize(Context context, float textSize, String unit) {
		float textSizeDp = textSize;

		if (unit.equals("px")) {
			textSizeDp = AppUtils.pixelsToDp(context, (int) textSizeDp);
		}

		float scaledSize = AppUtils.scaleFontSize(textSizeDp, true);

		return scaledSize;
	}

	/**
	 * The context is not read; this equals scaleFontSize(size, true).
	 */
	public static float scaleDimension(Context context, float size) {
		return scaleFontSize(size, true);
	}

	/**
	 * dir true adds 40% and false removes 40% of the given value, so the two are not inverses: 10
	 * grows to 14, and 14 shrinks to 8.4. Any scaleMode other than 1 returns the size unchanged.
	 */
	public static float scaleFontSize(float orgFontSize, boolean dir) {
		float scaledFontSize = orgFontSize;

		if (AppUtils.scaleMode == 1) {
			if (dir) {
				scaledFontSize = (float) (orgFontSize + (double) orgFontSize * 0.4f);
			} else {
				scaledFontSize = (float) (orgFontSize - (double) orgFontSize * 0.4f);
			}
		}

		return scaledFontSize;
	}

	/**
	 * Sets the scale mode again from the current screen size (small screens enlarge sizes).
	 */
	public static void refreshScale() {
		// Falls back to the application context when ResourceLookup has none.
		Context context = ResourceLookup.context != null ? ResourceLookup.context : AppHolder.getContext();
		// Small screens get mode 1, which enlarges sizes; all others get 2, which leaves them as
		// is. Until this runs the initial value 2 applies.
		scaleMode = SystemUtils.getLayoutKind(context) == Configuration.SCREENLAYOUT_SIZE_SMALL ? 1 : 2;
	}

	/**
	 * Matches scaleFontSize's enlargement: 1.4 in mode 1, otherwise 1.0.
	 */
	public static float getScaleFactor() {
		float scaleFactor = 1.0f;

		if (AppUtils.scaleMode == 1) {
			scaleFactor = 1.4f;
		}

		return scaleFactor;
	}

	public static boolean isWindowSizeChanged(Activity activity) {

		// Compares the display's pixel size with the decor view's measured size; before the first
		// layout pass the measured size is 0 by 0, so the result is true.
		Pair<Integer, Integer> curSize = getScreenSize(activity.getWindow().getContext());
		int width = activity.getWindow().getDecorView().getMeasuredWidth();
		int height = activity.getWindow().getDecorView().getMeasuredHeight();
		Pair<Integer, Integer> wndSize = new Pair<Integer, Integer>(width, height);

		return !curSize.equals(wndSize);
	}

	/**
	 * The context must be an Activity; e.g. 16 sp with a scaled density of 2 gives 32 px.
	 */
	public static int spToPx(Context context, int sp) {
		DisplayMetrics displaymetrics = new DisplayMetrics();

		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displaymetrics));
	}

	/**
	 * A null org gives "". Matches are replaced left to right without overlap: "aaa" with "aa"
	 * replaced by "b" gives "ba".
	 */
	public static String replaceSubstring(String org, String search, String replace) {
		if (org == null) {
			return "";
		}

		int slen = search.length();

		StringBuffer sb = new StringBuffer();
		int textIndex = 0;

		while (true) {
			int sindex = org.indexOf(search, textIndex);
			if (sindex == -1)
				break;

			sb.append(org.substring(textIndex, sindex));
			sb.append(replace);

			textIndex = sindex + slen;
		}

		sb.append(org.substring(textIndex));

		return sb.toString();
	}

	public static void setScreenBrightness(Context context, float value) {
		Activity act = (Activity) context;
		Window window = act.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		// The window value goes from 0 to 1, and a negative value tells the platform to use the
		// system brightness.
		lp.screenBrightness = value;
		window.setAttributes(lp);
	}

	public static boolean isLandscape(Context context) {
		Pair<Integer, Integer> sz = getScreenSize(context);

		// A square screen counts as landscape.
		return sz.first >= sz.second;
	}

	/**
	 * Returns null when the context, window manager or display is missing; the context must be an
	 * Activity.
	 */
	public static Pair<Integer, Integer> getScreenSize(Context context) {
		if (context == null) {
			return null;
		}

		WindowManager wm = (WindowManager) ((Activity) context).getSystemService(Activity.WINDOW_SERVICE);
		if (wm == null) {
			return null;
		}

		Display display = wm.getDefaultDisplay();
		DisplayMetrics dmetrics = new DisplayMetrics();

		if (display == null) {
			return null;
		}
		display.getMetrics(dmetrics);

		return new Pair<Integer, Integer>(dmetrics.widthPixels, dmetrics.heightPixels);
	}

	/**
	 * A missing brightness-mode setting is treated as manual and gives false.
	 */
	public static boolean isAutoBrightnessEnabled(Context context) {
		int isAuto = 0;

		try {
			isAuto = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return false;

		}

		return isAuto == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	public static boolean isNightMode(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// Only the night bits of uiMode are compared, so other UI mode flags do not matter.
		return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	public static void showAlertDialogById(Context context, int id, boolean forceFinish) {
		String message = context.getResources().getString(id);

		showAlertDialog(context, message, forceFinish);
	}

	/**
	 * Stores one recent-file row with name, path, size, modification time and thumbnail bytes.
	 */
	public static void addRecentFile(Context context, String fileName, String filePath, long fileSize,
			long fileModifyDate, byte[] imageArray) {
		ContentValues values = new ContentValues();
		values.put("file_name", fileName);
		values.put("file_path", filePath);
		values.put("size", Long.valueOf(fileSize));
		values.put("file_modify_date", Long.valueOf(fileModifyDate));
		values.put("thumbnail", imageArray);

		String recentUri = "content://com.lordedor.androidpc.viewer.launcher.recent/recents/RECENT_FILE_WITH_THUMBNAILS";

		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				// A non-empty "recent_uri" extra on the launching intent replaces the default
				// provider URI.
				String uriStr = intent.getStringExtra("recent_uri");

				if (uriStr != null && uriStr.length() != 0) {
					recentUri = uriStr;
				}
			}

			Uri uri = Uri.parse(recentUri);

			// Any failure, including a context that is not an Activity or a provider that rejects
			// the insert, is swallowed, so the caller gets no signal.
			context.getContentResolver().insert(uri, values);
		} catch (Exception E) {
		}
	}

	/**
	 * A null context returns without showing anything.
	 */
	public static void showAlertDialog(final Context context, final String msg, final boolean forceFinish) {
		if (context == null) {
			return;
		}

		try {
			// The positive button exists only once the dialog is created, so its text is scaled in
			// onCreate instead of here.
			AlertDialog dialog = new AlertDialog(context) {

				@Override
				protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);

					Button button = this.getButton(DialogInterface.BUTTON_POSITIVE);
					if (button != null) {
						button.setTextSize(AppUtils.toScaledSize(getContext(), button.getTextSize(), "px"));
					}
				}
			};

			dialog.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));

			View view = LayoutInflater.from(context).inflate(
					ResourceLookup.getResourceId("layout", "tfp_alert_dialog_message"), null);

			if (view != null) {
				TextView messageTextView = (TextView) view.findViewById(ResourceLookup.getResourceId(
						"id", "messageTextView"));
				if (messageTextView != null) {
					messageTextView.setText(msg);
				}

				dialog.setView(view);
			}

			// OK cancels the dialog, and a cancel also dismisses it, which fires the dismiss
			// listener below.
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(
					ResourceLookup.getResourceId("string", "tfp_misc_ok")), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			// With forceFinish the activity finishes on every dismissal, whether by OK or the back
			// key.
			if (forceFinish) {
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						((Activity) context).finish();
					}
				});
			}

			List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();

			list.add(new Pair<String, String>("TextView", "messageTextView"));

			// Scales the message text size by the current scale mode.
			scaleTextViews(dialog.getContext(), view, list);

			// Touching outside does not close the alert; OK or the back key is needed.
			dialog.setCanceledOnTouchOutside(false);
			// Any exception while building or showing the dialog is ignored, so no dialog appears
			// and the caller is not told.
			dialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Only '/' counts as a separator: "a/b.pdf" gives "b.pdf", "/dir/" gives "" and "b.pdf" comes
	 * back unchanged.
	 */
	public static String getFileNameFromPath(String path) {
		if (path == null)
			return null;

		if (path.length() == 0)
			return path;

		int slashIdx = path.lastIndexOf('/');
		if (slashIdx < 0)
			slashIdx = 0;
		else
			++slashIdx;

		return path.substring(slashIdx);
	}

	/**
	 * Returns {folder, base name, extension}; e.g. "/sd/doc.v2.pdf" gives {"/sd", "doc.v2",
	 * "pdf"}.
	 */
	public static String[] splitFileName(final String fullPath) {
		String path = "";
		String name = fullPath;
		String ext = "";

		int slashIdx = fullPath.lastIndexOf(File.separatorChar);
		if (slashIdx != -1) {
			path = fullPath.substring(0, slashIdx);
		}

		name = fullPath.substring(slashIdx + 1);

		int dotIdx = fullPath.lastIndexOf('.');
		// The dot must follow at least one name character, so "/sd/.hidden" keeps ".hidden" as the
		// name with no extension, and a dot in a folder name is never taken.
		if (dotIdx > (slashIdx + 1)) {
			name = fullPath.substring(slashIdx + 1, dotIdx);
			ext = fullPath.substring(dotIdx + 1);
		}

		String output[] = { path, name, ext };

		return output;
	}

	/**
	 * True for either half of a surrogate pair, so characters outside the Basic Multilingual Plane
	 * are caught one char at a time.
	 */
	public static boolean isSurrogateChar(char ch) {
		return Character.isHighSurrogate(ch) || Character.isLowSurrogate(ch);
	}

	/**
	 * Linear scan over SpecialCodePoints.codePoints.
	 */
	public static boolean isSpecialCodePoint(int codePoint) {
		for (int value : SpecialCodePoints.codePoints) {
			if (value == codePoint)
				return true;
		}
		return false;
	}

	public static boolean hasMultiTouch(Context context) {
		int action = android.os.Build.VERSION.SDK_INT;
		// Below API 7 multitouch is assumed to be present.
		if (action >= 7/* Build.VERSION_CODES.ECLAIR_MR1 */)
			return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);

		return true;
	}

	public static boolean isPackageInstalled(final Context context, final String packageId) {
		if (context == null)
			return false;

		if (packageId.length() == 0)
			return false;

		final PackageManager pm = context.getPackageManager();
		if (pm == null)
			return false;

		// The package counts as installed when its application info can be read.
		try {
			pm.getApplicationInfo(packageId, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	public static byte[] bitmapToPng(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

		return out.toByteArray();
	}

	/**
	 * Removes surrogate characters and listed special code points from typed input, showing a
	 * toast when one is removed.
	 */
	public static final class EmoticonInputFilter implements InputFilter {
		private Toast toast;

		public EmoticonInputFilter(Context context) {
			if (toast == null) {
				toast = Toast.makeText(
						context,
						context.getResources().getString(
								ResourceLookup.getResourceId("string",
										"tfp_err_cant_insert_emoticon_comment")), Toast.LENGTH_SHORT);
			}
		}

		/**
		 * Filters without a toast, so removals happen silently.
		 */
		public EmoticonInputFilter() {
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			StringBuffer newValue = new StringBuffer(source);
			StringBuffer sb = new StringBuffer();

			boolean hasEmoticon = false;
			for (int i = 0; i < newValue.length(); i++) {
				// Each half of a surrogate pair fails the first test on its own, so both are
				// dropped; the toast is shown again for each removed char.
				if (isSurrogateChar(newValue.charAt(i)) || isSpecialCodePoint(newValue.codePointAt(i))) {
					if (toast != null) {
						toast.show();
					}
					hasEmoticon = true;
					continue;
				} else {
					sb.append(newValue.charAt(i));
				}
			}

			return hasEmoticon ? sb : null;
		}
	}

	/**
	 * {@link InputFilter} sub-class to limit the length of input.
	 */
	public static final class MaxLengthInputFilter implements InputFilter {

		/**
		 * The most characters the edited text may hold.
		 */
		private int maxLength;
		private Toast toast;

		public MaxLengthInputFilter(Context context, int maxLength) {
			this.maxLength = maxLength;
			if (toast == null) {
				// The message is the tfp_err_text_max_length resource with "%1" replaced by the
				// limit.
				toast = Toast.makeText(
						context,
						getFormattedResource(context, "tfp_err_text_max_length", "%1",
								Integer.toString(maxLength)), Toast.LENGTH_SHORT);
			}
		}

		/**
		 * @see android.text.InputFilter#filter(java.lang.CharSequence, int, int,
		 *      android.text.Spanned, int, int)
		 */
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Room left after the edit: limit minus the text kept outside the replaced range. With
			// limit 10, 8 chars present and 2 of them replaced, keep = 10 - (8 - 2) = 4.
			int keep = maxLength - (dest.length() - (dend - dstart));

			// No room: the insertion is rejected by returning "".
			if (keep <= 0) {
				if (toast != null) {
					toast.show();
				}
				return "";
			} else if (keep >= end - start) {
				return null; // keep original

			} else {
				// Only part fits; if the last char kept is a high surrogate it is dropped so a
				// pair is never split, and if that leaves nothing, the input is rejected.
				int newSrcend = start + keep;
				if (Character.isHighSurrogate(source.charAt(newSrcend - 1))) {
					newSrcend--;
					if (newSrcend == start) {
						if (toast != null) {
							toast.show();
						}
						return "";
					}
				}

				// The toast also shows when the input is shortened.
				if (toast != null) {
					toast.show();
				}

				return source.subSequence(start, newSrcend);
			}
		}
	}

	/**
	 * {@link InputFilter} sub-class to limit the valid character set of input.
	 */
	public static final class FileNameInputFilter implements InputFilter {
		/**
		 * Besides path and wildcard characters, newline and '.' are refused, so no dot can be
		 * typed into the name.
		 */
		private final char[] invalidChars = { '/', '\\', ':', '*', '?', '"', '<', '>', '|', '\n', '.' };

		private Toast warningToast;

		public FileNameInputFilter(Context context) {
			String message = context.getResources().getString(
					ResourceLookup.getResourceId("string", "tfp_msg_invalid_filename"));
			if (warningToast == null) {
				warningToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			}
		}

		/**
		 * Filters without a toast, so removals happen silently.
		 */
		public FileNameInputFilter() {
		}

		/**
		 * @see android.text.InputFilter#filter(java.lang.CharSequence, int, int,
		 *      android.text.Spanned, int, int)
		 */
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
				int dend) {
			// Scans the whole source, dropping surrogates and invalid characters; null accepts the
			// input unchanged when nothing was removed.
			StringBuffer newValue = new StringBuffer(source);
			StringBuffer sb = new StringBuffer();

			boolean haveInvalidChar = false;
			for (int i = 0; i < newValue.length(); i++) {
				if (isSurrogateChar(newValue.charAt(i)) || isInvalidChar(newValue.charAt(i))) {
					if (warningToast != null) {
						warningToast.show();
					}
					haveInvalidChar = true;
					continue;
				} else {
					sb.append(newValue.charAt(i));
				}
			}

			return haveInvalidChar ? sb : null;
		}

		/**
		 * Linear scan over invalidChars.
		 */
		private boolean isInvalidChar(char ch) {

			boolean isInvalidChar = false;

			for (char invalidChar : this.invalidChars) {
				if (invalidChar == ch) {
					isInvalidChar = true;
					break;
				}
			}

			return isInvalidChar;
		}
	}

	public static void updateLayoutDirection(Context context) {
		// Below API 17 the direction is always left-to-right; call this after configuration
		// changes so isRtl stays current.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutDirection = defaultDirection;
		} else {
			layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
		}
	}

	/**
	 * Returns "?" if this app's own package info cannot be found.
	 */
	private static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return "?";
	}

	/**
	 * Get action bar height.
	 * 
	 * @param context
	 *            to calculate pixel resolution from density-independent pixel.
	 * @param actionBarHeightInPixels
	 *            raw pixels of action bar height.
	 * @return calculated height to set action bar.
	 */
	public static int getActionBarHeight(Context context, int actionBarHeightInPixels) {
		// The result is 33 dp converted to pixels and rounded: at density 1.5, 49.5 + 0.5 gives
		// 50.
		float density = context.getResources().getDisplayMetrics().density;
		float dp = 33;
		int actionBarHeight = (int) ((dp * density) + 0.5);

		return actionBarHeight;
	}

	public static int getScreenSizeCategory(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// dpi is estimated as 160 times density, and the diagonal in pixels divided by it gives
		// inches.
		float dpi = 160f * dm.density;
		double iSc = Math.sqrt(dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels);
		// screen diagonal in inches
		double iS = iSc / dpi;
		// Over 7.5 inches gives 4, over 6.5 gives 3, smaller screens give 2 at density exactly 2.0
		// and 1 otherwise; e.g. 1080 by 1920 at density 3 gives about 4.6 inches, hence 1.
		if (iS > 6.5f) {
			if (iS < 7.5f) {
				return 3;
			} else {
				return 4;
			}
		} else {
			if (dm.density == 2.0f) {
				return 2;
			} else {
				return 1;
			}
		}
	}

	/**
	 * Always returns false.
	 */
	public static boolean isFeatureDisabled() {
		return false;
	}

	public static String sanitizeFileName(final String fileName) {
		// Replaces : \ / * ? | < > with '_'; "a:b/c.pdf" gives "a_b_c.pdf", and dots, quotes and
		// newlines are kept.
		Pattern pattern = Pattern.compile("[:\\\\/*?|<>]");
		Matcher matcher = pattern.matcher(fileName);

		return matcher.replaceAll("_");
	}

	/**
	 * 16 times density, rounded: density 2.625 gives 42 px.
	 */
	public static int getDefaultTextSizePx(final Context context, final int dpi) {
		final float density = getDensity(context);

		// default text size is 16 sp
		final int baseTxtSize = (int) Math.round(16f * density);

		return baseTxtSize;
	}

	private static float getDensity(final Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The default locale's language code, such as "en".
	 */
	public static String getLanguage2() {
		return Locale.getDefault().getLanguage();
	}

	public static boolean isManagedEnvironment(Context context) {
		// A package name with this prefix counts as managed on its own.
		if (context.getPackageName().startsWith("sec_container_")) {
			return true;
		} else {
			// Dividing the uid by 100000 gives the Android user id, and ids of 100 and above count
			// as managed.
			int containerId = android.os.Process.myUid() / 100000;
			if (containerId >= 100) {
				return true;
			}
			boolean isKNOXContainer = false;
			try {
				// The class is looked up by reflection and its static isPremiumContainer is called
				// with the user id; any failure, such as the class being absent, leaves the flag
				// false.
				final Class<?> semPersonaManagerClass = Class.forName("com.samsung.android.knox.SemPersonaManager");
				isKNOXContainer = semPersonaManagerClass.getMethod("isPremiumContainer", new Class[] { int.class })
						.invoke(null, new Object[] { containerId }).equals(true);
			} catch (Exception localException) {
			}
			return isKNOXContainer || isProfileOwner(context);
		}
	}
	
	/**
	 * Below API 21, or on any exception, this returns false; otherwise it is true when any active
	 * device admin package is a profile owner.
	 */
	private static boolean isProfileOwner(Context context) {
		if (Build.VERSION.SDK_INT >= 21) try {
			DevicePolicyManager dpm = (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			List<ComponentName> activeAdmins = dpm.getActiveAdmins();
			if (activeAdmins != null)
				for (ComponentName activeAdmin : activeAdmins) {
			        String adminPackageName = activeAdmin.getPackageName();
			        if (dpm.isProfileOwnerApp(adminPackageName))
			            return true;
			    }
		} catch (Exception ignore) {
		}
		return false;
	}
	
	public static boolean isAlwaysFinishActivities(Context context)
	{
		// True when the developer setting that destroys activities as soon as they leave the
		// screen is on (1); a missing value counts as 0.
		if(Build.VERSION.SDK_INT >= 17/* JELLY_BEAN_MR1 */) {
			return android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
		} else {
			return android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
		}
	}
}
