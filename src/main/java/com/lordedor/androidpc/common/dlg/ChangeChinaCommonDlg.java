/*
 * Converts a Hangul word into Hanja through a dialog. findHanjaStrList looks up the candidates for
 * a word and stores both. show then loads the layout, wires the list, radios, combo and buttons,
 * and fills the list only if candidates were stored, so the lookup must come first. Selecting a
 * candidate row shows dictionary details for its characters and builds mHanjaString in the format
 * held by mType, which the radios and combo set. Subclasses supply doIt, doSkip and
 * checkSkipEnabled, and callers read the outcome through getResultString, getInputType and
 * getHangulString.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Combo.OnComboItemSelectedActorListener;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.List.OnSelectionChangedListener;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncHanjaUtil;
import com.lordedor.office.common.JajunItem;

import java.io.File;
import java.util.ArrayList;

public abstract class ChangeChinaCommonDlg implements IDialog {
	/**
	 * Output format used by makeReultString: 0 is Hanja only, 1 is Hanja(Hangul), 2 is
	 * Hangul(Hanja), and any other value makes the result null.
	 */
	private int mType = 0;
	protected DlgActor actor;

	private List hanjaList;
	private Radio hanjaRadio;
	private Radio hanjaHangulRadio;
	private Radio hangulHanjaRadio;
	private LinearPanel contentLayout;
	private TextView cotentText;
	private Button okBtn;
	private Button skipBtn;
	private Combo combo;
	private Context context;
	private GroupBox groupBox;

	/**
	 * Candidates from the last successful lookup; list row i above 0 maps to mWordStrList[i - 1],
	 * because row 0 holds the Hangul word itself.
	 */
	private String[] mWordStrList;
	private String hangulWord;
	/**
	 * Result returned by getResultString; it is the plain Hangul word while row 0 is selected.
	 */
	private String mHanjaString;
	/**
	 * Lazily filled cache for the localized "None" text.
	 */
	private String contentsNone = null;

	private boolean mIsSkipDisable = false;
	
	public boolean mCloseState = false; //mCloseState true: hanja dialog 계속 유지, false: hanja dialog 사라짐
	
	public Dialog dialog = null;
	
	/**
	 * When true, non-Hangul input is converted to Hangul before lookup, and the list opens with
	 * row 0 (the word itself) selected instead of the first candidate.
	 */
	public boolean changeHanjaMode = false;

	@Override
	public void show(IDlgActor actor) {
		// The cast requires the caller to pass a DlgActor.
		this.actor = (DlgActor) actor;
			context = this.actor.getContext();
			// The phone UI gets its own layout file; the resource id is resolved from the file
			// path.
			dialog = Loader.getInstance().loadDialog(
					context,
					FrameEngine
							.getInstance()
							.getStringManager()
							.getRawIdByUxXmlPath(
									context,
									FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_common_change_china_common_dlg.xml"
											: "common_change_china_common_dlg.xml"));
		// If the layout cannot be loaded, nothing is wired and the dialog is never shown.
		if (dialog == null) {
			return;
		}
		 // Every show starts in the Hanja-only format.
		 mType = 0;

		// Each control is located the same way: a string key is turned into an id, which findById
		// resolves in the loaded dialog.
		int rstringItem;
		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJA}");

		hanjaList = (List) dialog.findById(rstringItem);
		hanjaList.setContainerType(ContainerType.Dialog);

		rstringItem = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDS_Ok}");
		// The measured width of this group box later caps the width of the detail text.
		groupBox = (GroupBox) dialog.findById(rstringItem);
		groupBox.setContainerType(ContainerType.Dialog);

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_HANJA}");

		// All three radios share one listener, which maps the checked radio to mType.
		hanjaRadio = (Radio) dialog.findById(rstringItem);
		hanjaRadio.setContainerType(ContainerType.Dialog);
		hanjaRadio
				.setOnCheckedChangeListener(inputTypeOnCheckedChangeListener);

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_PN_HANJA_HANGUL}");

		hanjaHangulRadio = (Radio) dialog.findById(rstringItem);
		hanjaHangulRadio.setContainerType(ContainerType.Dialog);
		hanjaHangulRadio
				.setOnCheckedChangeListener(inputTypeOnCheckedChangeListener);

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_HG_HANJA}");

		hangulHanjaRadio = (Radio) dialog.findById(rstringItem);
		hangulHanjaRadio.setContainerType(ContainerType.Dialog);
		hangulHanjaRadio
				.setOnCheckedChangeListener(inputTypeOnCheckedChangeListener);

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJA1}");
		contentLayout = (LinearPanel) dialog.findById(rstringItem);

		contentLayout.setContainerType(ContainerType.Dialog);

		// The detail area is built in code: a centred LinearLayout holding a TextView whose pixel
		// size comes from the skin, appended to the panel's native widget.
		LinearLayout linearLayout = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams linearParam;

		linearParam = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(linearParam);
		linearLayout.setGravity(Gravity.CENTER);

		cotentText = new TextView(context);
		android.widget.LinearLayout.LayoutParams textParam = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		cotentText.setLayoutParams(textParam);
		cotentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FrameEngine
				.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
		// The custom font is applied only when the file exists; otherwise the TextView keeps its
		// default typeface.
		File file = new File(
				SuitePathResolver.resolvePath("getFontsPath"), "HANDotum.ttf");
		if (file.exists()) {
			Typeface face = Typeface.createFromFile(file);
			cotentText.setTypeface(face);
		}
		linearLayout.addView(cotentText);

		contentLayout.getNativeWidget().addView(linearLayout);
		

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDOK}");

		okBtn = (Button) dialog.findById(rstringItem);
		okBtn.setContainerType(ContainerType.Dialog);

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_SKIP}");

		skipBtn = (Button) dialog.findById(rstringItem);
		skipBtn.setContainerType(ContainerType.Dialog);

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_CAPTION}");

		combo = (Combo) dialog.findById(rstringItem);
		// The combo is optional. Its selected index becomes mType directly, so its entries must be
		// ordered to match formats 0, 1 and 2.
		if (combo != null) {
			combo.setContainerType(ContainerType.Dialog);
			combo.setOnComboItemSelectedActorListener(new OnComboItemSelectedActorListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long rowId) {
					mType = combo.getSelectedIndex();

					int pos = hanjaList.getSelectedIndex();
					// The result is rebuilt only for a candidate row; row 0 keeps the raw Hangul
					// word.
					if (pos > 0) {
						makeReultString(hangulWord, mWordStrList[pos - 1]);
					}
					
				}});
		}
		
		if (mIsSkipDisable) {
			skipBtn.setControlEnabled(false);
		}

		rstringItem = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDCANCEL}");

		Button cancelBtn = (Button) dialog.findById(rstringItem);
		cancelBtn.setContainerType(ContainerType.Dialog);

		hanjaList
				.setSelectListener(new OnSelectionChangedListener() {

					@Override
					public void onRightClick(List listView, int item) {
						// 아무일도 수행하지 않는다.

					}

					@Override
					public boolean onSelectionChanged(List lv, int position,
							boolean selected) {

						// A candidate row refreshes the details and enables the format radios. Row
						// 0 clears the details, makes the result the raw word and disables the
						// radios, since no format applies to it.
						if (selected) {
							int pos = hanjaList.getSelectedIndex();

							if (pos > 0) {
								refreshContentText(mWordStrList[pos - 1]);
								changeStatusRadio(true);
							} else {
								cotentText.setText("");
								mHanjaString = hangulWord;
								changeStatusRadio(false);
							}

						}

						return false;
					}
				});

		okBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				doIt();
				
				// OK always runs doIt first; the dialog stays open only when mCloseState is true.
				if (mCloseState == false) {
					dialog.dismiss();
				}
			}
		});

		skipBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				doSkip();
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Cancel releases the actor and dismisses without calling doIt, so mHanjaString is
				// not acted on.
				ChangeChinaCommonDlg.this.actor.release();
				dialog.dismiss();
			}
		});

		// The list is filled only if findHanjaStrList stored at least one candidate before show.
		if (mWordStrList != null && mWordStrList.length > 0) {
			ReloadHanjaList();
		}
		// The skip button's final enabled state comes from the subclass's checkSkipEnabled.
		checkSkipBtnEnabled();
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);

	}

	
	/**
	 * Rebuilds the list with row 0 as hangulWord, followed by one row per candidate. It reads
	 * hangulWord's length first, so it expects findHanjaStrList to have set both hangulWord and
	 * mWordStrList.
	 */
	public void ReloadHanjaList() {
		hanjaList.removeItemAll();
		
		Label item = null;

		// The column count shrinks as the word grows: 1 character gives 7 columns, 2 give 5, and
		// anything longer gives 4.
		switch( hangulWord.length()) {
		case 1:
			hanjaList.setColNum(7);
			break;
		case 2:
			hanjaList.setColNum(5);
			break;
		default:
			hanjaList.setColNum(4);
			break;
		}
		
		if( hangulWord != null && hangulWord.length() > 0) {
			item = new Label( context, FrameEngine.getInstance().getSkin());
			item.setContainerType(ContainerType.Control);
			
			item.setCaption( hangulWord);
			item.setFontSizeDp( 20 );
			hanjaList.addItem(item);			
		}

		for (String word : mWordStrList) {
			item = new Label( context, FrameEngine.getInstance().getSkin());
			item.setContainerType(ContainerType.Control);
			item.setCaption(word);
			item.setFontSizeDp( 20 );
			hanjaList.addItem(item);
		}

		// With changeHanjaMode false, row 1 is selected and the details and result come from
		// mWordStrList[0]. With it true, row 0 is selected and the result is row 0's caption,
		// which is hangulWord.
		if (mWordStrList.length > 0) {
			if ( changeHanjaMode ) {
				hanjaList.setSelectedIndex(0);
			} else {
				hanjaList.setSelectedIndex(1);
			}
			if (hanjaList.getSelectedIndex() != 0) {
				refreshContentText(mWordStrList[hanjaList.getSelectedIndex() - 1]);
			} else {
				mHanjaString = hanjaList.getListItem(0).getCaption();
				changeStatusRadio(false);
				cotentText.setText("");
			}
		}

		hanjaList.invalidate();
	}
	
	/**
	 * Fills the detail text for one candidate and then rebuilds the result in the current format.
	 */
	public void refreshContentText(String word) {
		StringBuilder sb = new StringBuilder();
		String temp = "";

		// measure(0, 0) passes an unspecified measure spec in both directions, so the box reports
		// its natural width for use as the text's maximum width.
		groupBox.getNativeWidget().measure(0, 0);
		cotentText.setMaxWidth(groupBox.getMeasuredWidth());

		// Entry i is labelled with character i of word, so the lookup's entries are read as one
		// per character, in order.
		JajunItem[] items = HncHanjaUtil.lookUpJajun(word);

		for (int i = 0; i < items.length; i++) {
			JajunItem item = items[i];
			if (item != null) {
				// only entries with complete dictionary info are shown in full
				if (item.mTitle != null && item.mHoigsu != 0
						&& item.mByungeum != null) {
					// The first line shows the character, mTitle, mBusu-mHoigsu followed by 획, and
					// the bracketed mByungeum; mContent follows directly after it.
					temp = String.format("%s, %s; %s-%s획; [%s]\n",
							word.charAt(i), item.mTitle, item.mBusu,
							item.mHoigsu, item.mByungeum);
					sb.append(temp);

					temp = String.format("%s", item.mContent);
					sb.append(temp);
				} else {
					sb.append(getConentsNoneString());
				}
				// A blank line separates entries; none is added after the last index.
				if (i != items.length - 1) {
					sb.append(String.format("\n\n"));
				}
			}
		}

		cotentText.setText(sb.toString());

		makeReultString(hangulWord, word);
	}

	/**
	 * Returns true and replaces hangulWord and mWordStrList only when the lookup yields at least
	 * one candidate; on null input or no match, the earlier state is left untouched.
	 */
	public boolean findHanjaStrList(String word) {
		if (word == null) {
			return false;
		}
		
		// In this mode, text with no Hangul is converted to its Hangul reading, so hangulWord
		// stores the converted form rather than the input.
		if( !isKorean( word) && changeHanjaMode ) {
			word = HncHanjaUtil.getHanjaToHangul( word);
		}
			
		ArrayList<String> hanjaStrList = HncHanjaUtil.lookUpHanja(word);
		if (hanjaStrList != null && hanjaStrList.size() > 0) {
			hangulWord = word;
			mWordStrList = new String[hanjaStrList.size()];
			hanjaStrList.toArray(mWordStrList);
			return true;
		} else {
			return false;
		}
	}
	

	public boolean isChangeHanjaMode() {
		return changeHanjaMode;
	}


	public void setChangeHanjaMode(boolean changeHanjaMode) {
		this.changeHanjaMode = changeHanjaMode;
	}


	private OnCheckedChangeListener inputTypeOnCheckedChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the radio that becomes checked is handled; uncheck events are ignored.
			if (!isChecked) {
				return;
			}
			if (buttonView == ControlUtil.toView(hanjaRadio)) {
				mType = 0;
			} else if (buttonView == ControlUtil.toView(hanjaHangulRadio)) {
				mType = 1;
			} else if (buttonView == ControlUtil.toView(hangulHanjaRadio)) {
				mType = 2;
			}

			// The result is rebuilt in the new format only while a candidate row is selected.
			int pos = hanjaList.getSelectedIndex();
			if (pos > 0) {
				makeReultString(hangulWord, mWordStrList[pos - 1]);
			}
		}
	};

	public int getInputType() {
		return mType;
	}

	/**
	 * For Hangul 한자 and Hanja 漢字, type 0 gives 漢字, type 1 gives 漢字(한자), and type 2 gives 한자(漢字).
	 */
	public void makeReultString(String hanguData, String hanjaData) {
		switch (mType) {
		case 0:
			mHanjaString = hanjaData;
			break;

		case 1:
			mHanjaString = hanjaData + "(" + hanguData + ")";
			break;

		case 2:
			mHanjaString = hanguData + "(" + hanjaData + ")";
			break;

		default:
			mHanjaString = null;
			break;
		}
	}

	public String getResultString() {
		return mHanjaString;
	}

	public String getHangulString() {
		return hangulWord;
	}

	/**
	 * All three format radios are always enabled or disabled together.
	 */
	private void changeStatusRadio(boolean status) {
		hanjaRadio.setControlEnabled(status);
		hanjaHangulRadio.setControlEnabled(status);
		hangulHanjaRadio.setControlEnabled(status);
	}

	/**
	 * Only the compatibility jamo, jamo and syllables blocks count as Hangul; an empty string
	 * returns false.
	 */
	public boolean isKorean(String str) { // 한글이 포함되어있으면 true, 아니면
											// false를 리턴
		for (int i = 0; i < str.length(); i++) {
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock
					.of(str.charAt(i));
			if (unicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO // 호환용
																					// 자모
					|| unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO // 한글
																			// 자모
					|| unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES) {
				return true;
			}
		}
		return false;
	}

	protected abstract void doIt();

	protected abstract void doSkip();

	/**
	 * Can be called again whenever the answer from checkSkipEnabled may have changed.
	 */
	public void checkSkipBtnEnabled() {
		skipBtn.setControlEnabled(checkSkipEnabled());
	}

	protected abstract boolean checkSkipEnabled();

	/**
	 * The string is resolved through the string manager on first use and reused for the life of
	 * this instance.
	 */
	private String getConentsNoneString() {
		if (contentsNone == null) {
			int rstringItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDS_None}");
			contentsNone = FrameEngine.getInstance().getStringManager()
					.getStringById(context, rstringItem);
		}
		return contentsNone;
	}

}
