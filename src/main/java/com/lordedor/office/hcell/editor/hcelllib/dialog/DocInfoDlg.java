/*
 * Shows a document-properties dialog: init loads the layout and takes the actor's default set,
 * getControls binds the widgets by id, and show fills them through initControl before centring the
 * popup. Editable fields come from the summary sub-set and read-only labels from the statistics
 * sub-set, both taken out of the same set. OK writes the edits back into those sub-sets and
 * executes the actor with the whole set, while any other click releases the actor. init and
 * getControls must have run before show, since initControl uses set, context, activity and the
 * widgets.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Configuration;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class DocInfoDlg extends HclDialog implements View.OnClickListener {
	private DialogButton ok;
	private DialogButton cancel;
	private Edit editDocTitle;
	private Edit editSubject;
	private Edit editAuthor;
	private Edit editKeyword;
	private Edit editComment;
	private Label labelType;
	private Label labelDocVersion;
	private Label labelLastSaveBy;
	private Label labelLastModifyOn;
	private Label labelCreateOn;
	HCell activity;
	private HncParameterSet summarySet;
	private HncParameterSet statSet;

	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		// Summary fields become read-only for non-payment users. If summarySet or statSet is null,
		// OK skips writing to it.
		summarySet = set.getItemSet(1044);
		if (summarySet != null) {
			editDocTitle.setText(summarySet.getString(16389));
			editSubject.setText(summarySet.getString(16390));
			editKeyword.setText(summarySet.getString(16387));
			String user = summarySet.getString(16386);
			// An empty stored author falls back to the account user name, initialising the account
			// manager with the activity when it has no context yet.
			if (user == null || user.isEmpty()) {
				if (HspAccountManager.GetContext() == null) {
					HspAccountManager.init(activity);
				}
				user = HspAccountManager.getUserName();
			}
			editAuthor.setText(user);
			editComment.setText(summarySet.getString(16388));
			editComment.setGravity(Gravity.TOP);
			
			if( ! activity.mHclViewLayout.app.isPaymentUser()){
				editDocTitle.setEditable(false);
				editSubject.setEditable(false);
				editAuthor.setEditable(false);
				editKeyword.setEditable(false);
				editComment.setEditable(false);
			}
		}

		statSet = set.getItemSet(1043);
		if (statSet != null) {
			labelType.setCaption(statSet.getString(16392));
			labelDocVersion
					.setCaption(statSet.getString(16391));

			String saver = statSet.getString(16385);
			// Picks the last-saved-by text: a document with no file path shows nothing. A stored
			// saver that is non-empty and differs from the author is kept, e.g. saver A with
			// author B stays A, and an empty saver with a disabled author field becomes the device
			// name. A null saver, an empty one with the author enabled, or one equal to the author
			// shows the author text.
			if (activity.mFilePath == null || activity.mFilePath.isEmpty()) {
				saver = "";
			} else if ((saver != null)
					&& !((saver != null && saver.isEmpty() && editAuthor
							.isEnabled())) && !editAuthor.getEditText().equals(saver)) {
				if ((saver == null || ((saver != null && saver.isEmpty()) && (!editAuthor
						.isEnabled())))) {
					saver = Settings.System.getString(context.getContentResolver(),
				            "device_name");
				}
			} else {
				saver = editAuthor.getEditText();
			}

			String createDate = statSet.getString(16389);
			String modifiedDate = statSet.getString(16390);
			Configuration config = context.getResources().getConfiguration();
			Locale locale = config.locale;
			// For Chinese locales each date string is split on spaces, the two meridiem tokens are
			// replaced by AM and PM, and the rebuilt text is parsed with the US pattern, then
			// reformatted with the same pattern in the device locale.
			if (locale.getLanguage().contains("zh")) {
				String patternPM = "\u4e0b\u5348";
				String patternAM = "\u4e0a\u5348";
				String shortDateFotmatString = "M/d/yyyy a h:mm:ss";

				String createOn = new String();

				StringTokenizer record = new StringTokenizer(createDate, " ");
				while (record.hasMoreElements()) {
					String data = record.nextToken();

					if (true == data.equals(patternAM)) {
						data = "AM";
					} else if (true == data.equals(patternPM)) {
						data = "PM";
					}
					// Each token gets a trailing space; SimpleDateFormat.parse stops at the end of
					// the pattern and ignores the extra space.
					createOn += data + " ";
				}

				String updateOn = new String();

				record = new StringTokenizer(modifiedDate, " ");
				while (record.hasMoreElements()) {
					String data = record.nextToken();

					if (true == data.equals(patternAM)) {
						data = "AM";
					} else if (true == data.equals(patternPM)) {
						data = "PM";
					}
					updateOn += data + " ";
				}
				Date tempDate1 = null;
				Date tempDate2 = null;
				SimpleDateFormat wdtf;
				wdtf = new SimpleDateFormat(shortDateFotmatString, Locale.US);

				try {
					// An empty date string yields no tokens, leaves the rebuilt text empty and
					// skips parsing, so the raw value stays shown.
					if (false == createOn.equals("")) {
						tempDate1 = wdtf.parse(createOn);
					}
					if (false == updateOn.equals("")) {
						tempDate2 = wdtf.parse(updateOn);
					}

					// Reached only when both parses succeed; after a ParseException the US-locale
					// formatter is kept and any date already parsed is formatted with it.
					wdtf = new SimpleDateFormat(shortDateFotmatString, locale);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (null != tempDate1) {
					createDate = wdtf.format(tempDate1);
				}
				if (null != tempDate2) {
					modifiedDate = wdtf.format(tempDate2);
				}
			}

			labelLastSaveBy.setCaption(saver);
			labelLastModifyOn.setCaption(modifiedDate);

			labelCreateOn.setCaption(createDate);
		}
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");

		editDocTitle = (Edit) findById("{IDC_TITLE}");
		editSubject = (Edit) findById("{IDC_SUBJECT}");
		editAuthor = (Edit) findById("{IDC_AUTHOR}");
		editKeyword = (Edit) findById("{IDC_KEYWORDS}");
		labelType = (Label) findById("{IDC_EDIT_DOC_NAME}");
		labelDocVersion = (Label) findById("{IDC_EDIT_DOC_VER}");
		labelCreateOn = (Label) findById("{IDC_CREATEDATE}");
		labelLastSaveBy = (Label) findById("{IDC_SAVEDBY}");
		labelLastModifyOn = (Label) findById("{IDC_LASTSAVE}");
		editComment = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_SUMM_PAGE_IDC_STATIC_5}");
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void init() {
		activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hcell_doc_info_dlg.xml"));
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			if (summarySet != null) {
			// Key 16385 of the summary set gets a fixed resource string rather than a user value,
			// while the other keys take the current edit contents.
			summarySet.setString(16385, context.getResources()
					.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DOCINFO_NEXCEL));
			summarySet.setString(16386, editAuthor.getText().toString());
			summarySet.setString(16389, editDocTitle.getText()
					.toString());
			summarySet.setString(16390, editSubject.getText()
					.toString());
			summarySet.setString(16387, editKeyword.getText()
					.toString());
			summarySet.setString(16388, editComment.getText()
					.toString());
			}
			if (statSet != null) {
			// The label's native widget holds the last-saved-by text chosen in initControl.
			statSet.setString(16385,
					((Label.LabelImpl) labelLastSaveBy.getNativeWidget()).getText()
							.toString());
			}

			actor.execute(set);

			dialog.dismiss();
		} else {
			// Cancel or any other clicked view releases the actor without executing it.
			actor.release();
			dialog.dismiss();
		}
	}
}
