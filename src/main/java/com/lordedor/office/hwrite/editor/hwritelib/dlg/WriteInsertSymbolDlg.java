/*
 * Runs a symbol picker for the word editor: tab 0 shows character sets taken from
 * USERCODE_DATA_SOURCE strings, tab 1 shows code-point ranges from UNICODE_DATA_SOURCE, and a
 * third grid holds recently used symbols. Clicking a cell sets parameter to the character and
 * shows it as four hex digits in the tab's edit box. Typing four hex digits in the Unicode box
 * moves the combo and grid to that character instead. The flags selectedSymbolCtrl,
 * selectedFromEdit, isOpenSpecialChar and symbolUnicodeIndex let the listeners hand work to each
 * other. Tab, combo positions, per-category cells and the recent list persist in
 * SharedPreferences, and each show method must load the dialog and then call getControls,
 * addListener and init in that order.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.SymbolCtrl;
import com.lordedor.androidpc.common.control.widget.SymbolGridControl;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.data.ISymbolDataSources;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the grid callbacks itself, so the user-code and Unicode grids report focus, click and
 * double-click here once a reset has attached them; the recent grid uses its own anonymous
 * listeners set in addListener.
 */
public class WriteInsertSymbolDlg extends HWriteDlg implements IDialog, SymbolGridControl.OnFocusedCompleteListener, SymbolGridControl.OnSymbolCtrlClickListener, SymbolGridControl.OnSymbolCtrlDoubleClickListener, ISymbolDataSources {

	/**
	 * Hangul consonant letters in the order init maps onto user-code combo positions; a letter's
	 * position in this list is added to a base combo offset there.
	 */
	private static final ArrayList<String> HANGLE_JAEUM = new ArrayList<String>(
			Arrays.asList(
				"ㄱ",
				"ㄴ",
				"ㄷ",
				"ㄹ",
				"ㅁ",
				"ㅂ",
				"ㅅ",
				"ㅇ",
				"ㅈ",
				"ㅊ",
				"ㅋ",
				"ㅌ",
				"ㅍ",
				"ㅎ",
				"ㄲ",
				"ㄸ",
				"ㅃ",
				"ㅆ"
			)
		);

	/**
	 * Returns the string's position in HANGLE_JAEUM, or -1 when it is not one of the listed
	 * letters; the first entry gives 0 and the last gives 17.
	 */
	public static int getSpecialCharIndex(String value) {
		return HANGLE_JAEUM.indexOf(value);
	}

	/**
	 * Context from the constructor; show(String) casts it to HWrite, and preferences and resources
	 * are read through it.
	 */
	protected Context mContext;
	/**
	 * Loaded anew by each show call; every lookup in getControls goes through it, so it must be
	 * set first.
	 */
	protected Dialog dialog;

	private Tab tabSymbol;
	private Edit editUsercode;
	private Edit editUnicode;
	private Combo comboUsercodeSymbol;
	private Combo comboUnicodeSymbol;
	private SymbolCtrl symbolCtrlUsercode;
	private SymbolCtrl symbolCtrlUnicode;
	private SymbolCtrl symbolCtrlRecent;
	private DialogButton ok;
	private DialogButton cancel;
	/**
	 * Reset to empty by init; the OK handler of show(String) uses its text as the symbol only when
	 * it is non-empty, and otherwise parses the hex edit.
	 */
	private StringBuilder tmpParameter;
	/**
	 * The chosen symbol as the character itself, not its hex form; grid clicks, tab switches and
	 * resets overwrite it, and addRecentList and the OK handlers read it.
	 */
	public String parameter;
	private ArrayList<String> recentList;
	private SharedPreferences preference;

	/**
	 * Which grid the current choice came from; None until a tab or grid callback or loadPreference
	 * sets it. While it is Recent the Unicode edit is disabled and the OK handler of
	 * show(DlgActor) does not add to the recent list.
	 */
	enum SelectedSymbolCtrl {
		Usercode, Unicode, Recent, None
	}

	private SelectedSymbolCtrl selectedSymbolCtrl = SelectedSymbolCtrl.None;

	/**
	 * Four hex digits cover any 16-bit char; the Unicode text watcher acts only when exactly this
	 * many are present.
	 */
	private final int EDIT_MAX_LENGTH = 4;
	/**
	 * Upper bound on the recent list and on the number of cells drawn in the recent grid.
	 */
	private final int RECENT_MAX_SIZE = 16;

	/**
	 * Rejects a whole inserted chunk if any character in it is not a hex digit, by returning an
	 * empty replacement; returning null keeps the input as typed. Typing "b" or pasting "1A2f"
	 * passes, while pasting "12g" inserts nothing. A deletion has an empty source, which fails the
	 * pattern, but replacing nothing with nothing still lets the deletion through.
	 */
	private InputFilter filterHexChar = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Pattern ps = Pattern.compile("^[a-fA-F0-9]+$");
			Matcher ms = ps.matcher(source);
			if(!ms.matches()) {
				return "";
			}
			return null;
		}
	};

	public boolean mIsInsertSymbol = true;
	/**
	 * Offset of a typed code point inside its range, passed from the Unicode text watcher to
	 * resetUnicodeSymbolCtrl when the combo has to change first; both set it back to 0 after use.
	 */
	private int symbolUnicodeIndex = 0;

	public WriteInsertSymbolDlg(Context context) {
		mContext = context;
	}

	/**
	 * Resolves each control by turning its symbolic name into an id through the string manager and
	 * finding it in the loaded dialog, so dialog must be non-null. Both edits get the hex filter
	 * followed by the four-character length limit.
	 */
	public void getControls(Context context) {
		int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Tab_Symbol}");
		tabSymbol = (Tab) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Edit_UniCode_Symbol}");
		editUnicode = (Edit) dialog.findById(id);
		InputFilter[] filters = new InputFilter[2];
		filters[0] = filterHexChar;
		filters[1] = new InputFilter.LengthFilter(EDIT_MAX_LENGTH);
		editUnicode.setFilters(filters);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Edit_User_Symbol}");
		editUsercode = (Edit) dialog.findById(id);
		filters = new InputFilter[2];
		filters[0] = filterHexChar;
		filters[1] = new InputFilter.LengthFilter(EDIT_MAX_LENGTH);
		editUsercode.setFilters(filters);
		// The user-code edit is not editable; it only echoes the hex of the chosen symbol.
		editUsercode.setControlEnabled(false);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SymbolCtrl_User_Symbol}");
		symbolCtrlUsercode = (SymbolCtrl) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SymbolCtrl_UniCode_Symbol}");
		symbolCtrlUnicode = (SymbolCtrl) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SymbolCtrl_Recent_Symbol}");
		symbolCtrlRecent = (SymbolCtrl) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_List_User_Symbol}");
		comboUsercodeSymbol = (Combo) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_List_UniCode_Symbol}");
		comboUnicodeSymbol = (Combo) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		ok = (DialogButton) dialog.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		cancel = (DialogButton) dialog.findById(id);
	}
	/**
	 * Set when init opens the Unicode tab for a given character; the Unicode combo listener clears
	 * it and then ignores two selection events, so the grid is not reloaded from saved state.
	 */
	private boolean isOpenSpecialChar = false;
	/**
	 * True when the next Unicode combo change comes from typed hex or from opening with a
	 * character, telling resetUnicodeSymbolCtrl to select that code point rather than the saved
	 * cell; both resets clear it.
	 */
	private boolean selectedFromEdit = false;
	/**
	 * Character the dialog was opened for by show(String); when empty, init restores the last
	 * session from preferences instead.
	 */
	protected String specialChar = "";
	/**
	 * Set by show(String) for a non-empty character; init then looks the character up among the
	 * consonant categories of the user-code tab.
	 */
	private boolean isSpecialChar = false;
	/**
	 * Fills both grids with their first category before any requested or saved state is applied,
	 * then either jumps to the requested character or restores preferences. Controls and listeners
	 * must already exist.
	 */
	protected void init() {

		tmpParameter = new StringBuilder();

		initUsercodeSymbolList();
		comboUsercodeSymbol.setSelectedIndex(0);
		comboUnicodeSymbol.setSelectedIndex(0);

		String[] uniCodeset = getUniCodeArray(0);

		symbolCtrlUnicode.SetData(uniCodeset.length, uniCodeset);

		String[] codeset = getUserCodeArray(0);
		symbolCtrlUsercode.SetData(codeset.length, codeset);

		dialog.setDefaultButton(null);

		if (!specialChar.isEmpty()) {
			if (isSpecialChar) {
				// Combo position of the first consonant category; it is one higher in the Korean
				// locale because initUsercodeSymbolList then inserts an extra entry at position 3.
				// Outside Korea the third listed letter gives position 29 + 2 = 31.
				int resourceIndex = 29;
				if (mContext.getResources().getConfiguration().locale.equals(Locale.KOREA)) {
					resourceIndex = 30;
				}
				int index = getSpecialCharIndex(specialChar);
				// A character not in HANGLE_JAEUM leaves the dialog in its initial state, and
				// since specialChar is non-empty, preferences are not loaded either.
				if (index >= 0) {
					tabSymbol.setSelectTabIndex(0);
					comboUsercodeSymbol.setSelectedIndex(resourceIndex + index);
				}
			} else {
				// Only the first char is used. It is written as four hex digits into the Unicode
				// edit, with isOpenSpecialChar and selectedFromEdit set first so the combo
				// listener and resetUnicodeSymbolCtrl treat the resulting changes as coming from
				// the edit.
				char c = specialChar.substring(0, 1).toCharArray()[0];
				try {
					isOpenSpecialChar = true;
					tabSymbol.setSelectTabIndex(1);
					selectedFromEdit = true;
					editUnicode.setControlEnabled(true);
					editUnicode.setEditText(decode(String.valueOf(c)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no requested character, the last session's tab, combo positions and recent list
			// are restored.
			loadPreference();
		}
	}

	@Override
	public void onFocusedComplete(View v) {
		symbolCtrlRecent.setSelectedItem(-1);
		Edit edit = null;
		if (tabSymbol.getSelectTabIndex() == 0) {
			selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
			edit = editUsercode;
		} else {
			selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
			editUnicode.setControlEnabled(true);
			edit = editUnicode;
		}
		try {
			edit.setEditText(decode(((SymbolTextView) v).getCaption()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOutPut(int index, View v) {
		symbolCtrlRecent.setSelectedItem(-1);

		Edit edit = null;
		if (tabSymbol.getSelectTabIndex() == 0) {
			selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
			edit = editUsercode;
			saveSelectedSymbol("dlg.insertsymbol.usercode_" + comboUsercodeSymbol.getSelectedIndex(), symbolCtrlUsercode.getSelectedItemIndex());
		} else {
			selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
			editUnicode.setControlEnabled(true);
			edit = editUnicode;
			saveSelectedSymbol("dlg.insertsymbol.unicode_" + comboUnicodeSymbol.getSelectedIndex(), symbolCtrlUnicode.getSelectedItemIndex());
		}

		try {
			parameter = ((SymbolTextView) v).getCaption();
			edit.setEditText(decode(parameter));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOutPut(View v) {
		symbolCtrlRecent.setSelectedItem(-1);

		Edit edit = null;
		if (tabSymbol.getSelectTabIndex() == 0) {
			selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
			edit = editUsercode;
			saveSelectedSymbol("dlg.insertsymbol.usercode_" + comboUsercodeSymbol.getSelectedIndex(), symbolCtrlUsercode.getSelectedItemIndex());
		} else {
			selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
			editUnicode.setControlEnabled(true);
			edit = editUnicode;
			saveSelectedSymbol("dlg.insertsymbol.unicode_" + comboUnicodeSymbol.getSelectedIndex(), symbolCtrlUnicode.getSelectedItemIndex());
		}

		try {
			parameter = ((SymbolTextView) v).getCaption();
			addRecentList();
			doit(mContext);
			edit.setEditText(decode(parameter));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addListener() {
		// A listener already set on the dialog is kept; otherwise closing the dialog saves tab,
		// combo positions and recent list.
		if (dialog != null && dialog.getDialogListener() == null) {
			dialog.setDialogListener(new Dialog.IDialogListener() {

				@Override
				public void onCloseDialog(Dialog dialog) {
					savePreference();
				}

				@Override
				public boolean onClickOwnCloseButton(Dialog dialog) {
					return false;
				}
			});
		}

		// show(String) later replaces this listener with one that also collapses the selection and
		// restores the caret.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Reloads the grid for the chosen user-code category, then forwards the event to the combo
		// so its own selection handling still runs.
		comboUsercodeSymbol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (parent == comboUsercodeSymbol) {
					resetUsercodeSymbolCtrl();
				}
				comboUsercodeSymbol.onItemSelected(parent, view, position, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		comboUnicodeSymbol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Toggled each time an event is ignored. Opening with a character sets
			// isOpenSpecialChar, so the first event flips this to true and the second flips it
			// back; from the third event on, the grid is reloaded normally.
			boolean skipNextSelection = false;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (isOpenSpecialChar || skipNextSelection) {
					skipNextSelection = !skipNextSelection;
					isOpenSpecialChar = false;
					// Ignored events keep selectedFromEdit set, so the next real reset still takes
					// the typed code point.
					selectedFromEdit = true;
				} else {
					if (parent == comboUnicodeSymbol) {
						resetUnicodeSymbolCtrl();
					}
					comboUnicodeSymbol.onItemSelected(parent, view, position, id);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		tabSymbol.setSelectListener(new Tab.OnSelectionChangedListener() {

			@Override
			public void onSelectionChanged(Tab tab, int preIndex, int curIndex) {
				symbolCtrlRecent.setSelectedItem(-1);
				if (curIndex == 0) {
					if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
						unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
					}
					selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
					symbolCtrlUsercode.setSelectedItem(usercodeSelectedIndex);
					parameter = symbolCtrlUsercode.getSelectedItem();

					try {
						editUsercode.setEditText(decode(parameter));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (curIndex == 1) {
					if (selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
						usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
					}
					symbolCtrlUnicode.setSelectedItem(unicodeSelectedIndex);
					selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
					editUnicode.setControlEnabled(true);
					parameter = symbolCtrlUnicode.getSelectedItem();

					try {
						editUnicode.setEditText(decode(parameter));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});


		// Lets the user jump to a code point by typing its four hex digits.
		editUnicode.addTextChangedListener(new TextWatcher() {

			private String previousText = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Snapshot used below to ignore writes that leave the text unchanged.
				previousText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Acts only while the Unicode grid is the active source and once four digits are
				// present; three digits do nothing yet.
				if (selectedSymbolCtrl != SelectedSymbolCtrl.Unicode || s.length() != EDIT_MAX_LENGTH) {
					return;
				}

				String targetString = editUnicode.getText().toString();
				// The hex filter keeps the text parseable in base 16.
				int code = Integer.parseInt(targetString, 16);
				// Early rejection of codes outside the span from the first range start to the last
				// range end.
				if (code < UNICODE_DATA_SOURCE[0][0] || code > UNICODE_DATA_SOURCE[UNICODE_DATA_SOURCE.length - 1][1]) {
					return;
				}
				int startCode = 0;
				int endCode = 0;
				int index = 0;
				// Finds the row with start <= code < end, the same inclusive-start, exclusive-end
				// reading getUniCodeArray uses; a code in a gap between rows, or equal to the last
				// end, leaves index equal to the row count.
				for (index = 0; index < UNICODE_DATA_SOURCE.length; index++) {
					startCode = UNICODE_DATA_SOURCE[index][0];
					endCode = UNICODE_DATA_SOURCE[index][1];
					if (startCode <= code && code < endCode) {
						break;
					}
				}

				if (index == UNICODE_DATA_SOURCE.length) {
					return;
				}

				if (!previousText.equals(targetString)) {

					// Offset inside the range: for a row running from 0x2190 to 0x2200, typing
					// "2192" gives 2.
					symbolUnicodeIndex = code - startCode;

					// If the code lies in another category, the combo is changed and the offset
					// left for resetUnicodeSymbolCtrl, which the combo listener calls; otherwise
					// the cell is selected here and the offset cleared.
					if (index != comboUnicodeSymbol.getSelectedIndex()) {
						selectedFromEdit = true;
						comboUnicodeSymbol.setSelectedIndex(index);
					} else {
						symbolCtrlUnicode.setSelectedItem(symbolUnicodeIndex);
						symbolUnicodeIndex = 0;
					}
				}
			}
		});

		// Recent grid callbacks move the choice to the recent list: the index of the grid that was
		// active is saved and its highlight cleared, so only one highlight shows. The Unicode edit
		// is disabled while Recent is active.
		symbolCtrlRecent.setOnFocusedCompleteListener(new SymbolGridControl.OnFocusedCompleteListener() {

			@Override
			public void onFocusedComplete(View v) {

				if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
					unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
					symbolCtrlUnicode.setSelectedItem(-1);
				} else if (selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
					usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
					symbolCtrlUsercode.setSelectedItem(-1);
				}

				selectedSymbolCtrl = SelectedSymbolCtrl.Recent;
				editUnicode.setControlEnabled(false);

				Edit edit = null;
				if (tabSymbol.getSelectTabIndex() == 0) {
					edit = editUsercode;
				} else {
					edit = editUnicode;
				}

				try {
					edit.setEditText(decode(((SymbolTextView) v).getCaption()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		symbolCtrlRecent.setOnSymbolCtrlClickListener(new SymbolGridControl.OnSymbolCtrlClickListener() {

			@Override
			public void onOutPut(int index, View v) {

				if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
					unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
					symbolCtrlUnicode.setSelectedItem(-1);
				} else if (selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
					usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
					symbolCtrlUsercode.setSelectedItem(-1);
				}

				selectedSymbolCtrl = SelectedSymbolCtrl.Recent;
				editUnicode.setControlEnabled(false);

				Edit edit = null;
				if (tabSymbol.getSelectTabIndex() == 0) {
					edit = editUsercode;
				} else {
					edit = editUnicode;
				}

				try {
					parameter = ((SymbolTextView) v).getCaption();
					edit.setEditText(decode(( (SymbolTextView) v).getCaption()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		symbolCtrlRecent.setOnSymbolCtrlDoubleClickListener(new SymbolGridControl.OnSymbolCtrlDoubleClickListener() {

			@Override
			public void onOutPut(View v) {

				if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
					unicodeSelectedIndex = symbolCtrlUnicode.getSelectedItemIndex();
					symbolCtrlUnicode.setSelectedItem(-1);
				} else if (selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
					usercodeSelectedIndex = symbolCtrlUsercode.getSelectedItemIndex();
					symbolCtrlUsercode.setSelectedItem(-1);
				}

				selectedSymbolCtrl = SelectedSymbolCtrl.Recent;
				editUnicode.setControlEnabled(false);

				Edit edit = null;
				if (tabSymbol.getSelectTabIndex() == 0) {
					edit = editUsercode;
				} else {
					edit = editUnicode;
				}

				try {
					parameter = ((SymbolTextView) v).getCaption();
					doit(mContext);
					edit.setEditText(decode(((SymbolTextView) v).getCaption()));
				} catch (Exception e) {
					Log.w("WriteInsertSymbolDlg", e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Reloads the Unicode grid for the combo's range, or the first range when nothing is selected.
	 * After typed hex it selects that code point and rewrites the edit padded to four digits;
	 * otherwise it reselects the cell saved for this category. selectedFromEdit is then cleared
	 * and the grid's callbacks attached.
	 */
	private void resetUnicodeSymbolCtrl() {
		StringBuilder hexValue = new StringBuilder();
		int index = comboUnicodeSymbol.getSelectedIndex();
		String[] uniCodeset;
		if (index < 0) {
			uniCodeset = getUniCodeArray(0);
		} else {
			uniCodeset = getUniCodeArray(index);
		}

		symbolCtrlUnicode.SetData(uniCodeset.length, uniCodeset);
		if (selectedFromEdit) {
			if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
				try {
					// Range start plus the watcher's offset: start 0x2190 with offset 2 gives
					// 0x2192, shown as "2192"; a code of 0xA7 would be padded to "00a7".
					int startCode = UNICODE_DATA_SOURCE[index][0];
					if (symbolUnicodeIndex != 0) {
						startCode += symbolUnicodeIndex;
					}
					parameter = String.valueOf((char) startCode);

					String targetString = Integer.toHexString(startCode);

					for (int i = 0; i < EDIT_MAX_LENGTH - targetString.length(); i++) {
						hexValue.append('0');
					}

					hexValue.append(targetString);
					unicodeSelectedIndex = symbolUnicodeIndex;
					symbolCtrlUnicode.setSelectedItem(unicodeSelectedIndex);
					editUnicode.setEditText(hexValue.toString());
					symbolUnicodeIndex = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			unicodeSelectedIndex = loadSelectedSymbol("dlg.insertsymbol.unicode_" + comboUnicodeSymbol.getSelectedIndex());
			symbolCtrlUnicode.setSelectedItem(unicodeSelectedIndex);
			// A reset while Recent is active moves the choice back to the Unicode grid and
			// re-enables its edit.
			if (selectedSymbolCtrl == SelectedSymbolCtrl.Recent) {
				symbolCtrlRecent.setSelectedItem(-1);
				selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
				editUnicode.setControlEnabled(true);
				parameter = symbolCtrlUnicode.getSelectedItem();
			} else if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode) {
				parameter = symbolCtrlUnicode.getSelectedItem();
			}

			try {
				editUnicode.setEditText(decode(symbolCtrlUnicode.getSelectedItem()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		selectedFromEdit = false;

		// Listeners are attached here rather than in addListener, so the grid reports to this
		// class only after a reset has run.
		symbolCtrlUnicode.setOnSymbolCtrlClickListener(this);
		symbolCtrlUnicode.setOnSymbolCtrlDoubleClickListener(this);
		symbolCtrlUnicode.setOnFocusedCompleteListener(this);
	}

	/**
	 * Reloads the user-code grid for the chosen category, then restores the cell saved under the
	 * combo position and shows its hex.
	 */
	private void resetUsercodeSymbolCtrl() {
		int index = comboUsercodeSymbol.getSelectedIndex();
		String[] codeset;
		if (index < 0) {
			codeset = getUserCodeArray(0);
		} else {
			// without the Korean-only entry, list positions after the third are one lower than data indices
			if (!mContext.getResources().getConfiguration().locale.equals(Locale.KOREA) && index > 2) {
				index++;
			}
			codeset = getUserCodeArray(index);
		}
		symbolCtrlUsercode.SetData(codeset.length, codeset);

		if (selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
			try {
				// The category's first character becomes the choice; when Usercode is active the
				// saved-cell lookup below replaces it again.
				parameter = USERCODE_DATA_SOURCE[index].substring(0, 1);
				editUsercode.setEditText(decode(parameter));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The key uses the combo position, not the shifted data index, matching what the click
		// handlers store.
		usercodeSelectedIndex = loadSelectedSymbol("dlg.insertsymbol.usercode_" + comboUsercodeSymbol.getSelectedIndex());
		symbolCtrlUsercode.setSelectedItem(usercodeSelectedIndex);
		if (selectedSymbolCtrl == SelectedSymbolCtrl.Recent) {
			symbolCtrlRecent.setSelectedItem(-1);
			selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
			parameter = symbolCtrlUsercode.getSelectedItem();
		} else if (selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
			parameter = symbolCtrlUsercode.getSelectedItem();
		}

		try {
			editUsercode.setEditText(decode(symbolCtrlUsercode.getSelectedItem()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		selectedFromEdit = false;

		symbolCtrlUsercode.setOnSymbolCtrlClickListener(this);
		symbolCtrlUsercode.setOnSymbolCtrlDoubleClickListener(this);
		symbolCtrlUsercode.setOnFocusedCompleteListener(this);
	}

	/**
	 * Turns a hex string into the single char it names, keeping only the low 16 bits: "0041" gives
	 * "A". Integer.parseInt throws NumberFormatException for an empty or non-hex string.
	 */
	public static String encode(String hexString) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < hexString.length(); i++) {
			if (hexString.charAt(i) == ' ') {
				sb.append(" ");
			}
		}

		return String.valueOf((char) Integer.parseInt(hexString, 16));
	}

	/**
	 * Turns each char into four lowercase hex digits, zero-padded, so "A" gives "0041" and "AB"
	 * gives "00410042"; an empty string gives an empty result.
	 */
	public static String decode(String bytes) throws Exception {
		StringBuffer hexval = new StringBuffer();
		int value = 0;
		for (int i = 0; i < bytes.length(); i++) {
			value = bytes.charAt(i);
			String targetString = Integer.toHexString(value & 0x0000FFFF);

			for (int j = 0; j < 4 - targetString.length(); j++) {
				hexval.append("0");
			}

			hexval.append(targetString.toLowerCase());
		}

		return hexval.toString();
	}

	/**
	 * Cell indices remembered per grid across tab switches and recent picks; loadPreference also
	 * writes the restored combo positions into them.
	 */
	private int unicodeSelectedIndex = 0;
	private int usercodeSelectedIndex = 0;

	/**
	 * Rebuilds the user-code combo with 47 entries, plus one extra entry at position 3 in the
	 * Korean locale, which is why resetUsercodeSymbolCtrl shifts later positions by one.
	 */
	private void initUsercodeSymbolList() {
		comboUsercodeSymbol.removeAllItems();
		Resources res = mContext.getResources();
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_0));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_1));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_2));
		if (res.getConfiguration().locale.equals(Locale.KOREA)) {
			comboUsercodeSymbol.addItem((res.getString(R.string.Symbol_UserCode_korea)));
		}
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_3));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_4));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_5));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_6));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_7));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_8));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_9));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_10));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_11));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_12));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_13));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_14));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_15));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_16));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_17));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_18));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_19));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_20));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_21));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_22));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_23));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_24));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_25));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_26));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_27));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_28));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_29));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_30));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_31));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_32));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_33));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_34));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_35));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_36));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_37));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_38));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_39));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_40));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_41));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_42));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_43));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_44));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_45));
		comboUsercodeSymbol.addItem(res.getString(R.string.Symbol_UserCode_46));
	}

	/**
	 * Builds one single-char string per code in [start, end) of the given row, so the array length
	 * is end minus start: a row from 0x2190 to 0x2200 gives 112 cells.
	 */
	private String[] getUniCodeArray(int index) {
		int startCode = UNICODE_DATA_SOURCE[index][0];
		int endCode = UNICODE_DATA_SOURCE[index][1];
		int size = endCode - startCode;
		String[] codeset = new String[size];
		int i = 0;
		for (int code = startCode; code < endCode; code++) {
			try {
				char c = (char)code;
				codeset[i] = String.valueOf(c);
			} catch (Exception e) {
				e.printStackTrace();
			}
			i++;
		}
		return codeset;
	}

	/**
	 * Splits the category string into one-char strings, one per UTF-16 unit, giving the grid cells
	 * in string order.
	 */
	private String[] getUserCodeArray(int index) {
		int size = USERCODE_DATA_SOURCE[index].length();
		String[] codeset = new String[size];
		for (int i = 0; i < size; i++) {
			codeset[i] = USERCODE_DATA_SOURCE[index].substring(i, i + 1);
		}

		return codeset;
	}

	/**
	 * Copies the first size list entries into the array back to front, so the newest symbol comes
	 * first: list [a, b, c] with size 3 gives [c, b, a]. Callers pass at most the list size, so
	 * every slot is filled.
	 */
	private String[] convertRecentSetToStringArray(int size) {
		Iterator<String> iter = getRecentList().iterator();
		int i = size;
		String[] set = new String[size];

		while (i > 0 && iter.hasNext()) {
			set[i - 1] = iter.next();
			i--;
		}

		return set;
	}

	private ArrayList<String> getRecentList() {
		if (recentList == null) {
			recentList = new ArrayList<String>();
		}
		return recentList;
	}

	/**
	 * Replaces the list, redraws the recent grid with at most 16 cells and clears its highlight.
	 */
	private void setRecentList(ArrayList<String> recentList) {
		this.recentList = recentList;

		int size = getRecentList().size();
		size = Math.min(size, RECENT_MAX_SIZE);
		symbolCtrlRecent.SetData(size, convertRecentSetToStringArray(size));
		symbolCtrlRecent.setSelectedItem(-1);
	}

	private void addRecentList() {
		addRecentList(parameter);
	}

	/**
	 * Moves val to the end if present, else appends it, so the list runs oldest to newest without
	 * duplicates. Past 16 entries, items are removed from the front; with one value added per
	 * call, 16 entries plus a new one drop only the oldest.
	 */
	private void addRecentList(String val) {
		if (getRecentList().contains(val)) {
			getRecentList().remove(val);
		}

		getRecentList().add(val);

		if (RECENT_MAX_SIZE < getRecentList().size()) {
			Iterator<String> iter = getRecentList().iterator();
			while (iter.hasNext()) {
				getRecentList().remove(iter.next());

				if (RECENT_MAX_SIZE >= getRecentList().size()) {
					break;
				}
			}
		}

		int size = getRecentList().size();
		size = Math.min(size, RECENT_MAX_SIZE);
		symbolCtrlRecent.SetData(size, convertRecentSetToStringArray(size));
	}

	/**
	 * Opens the preferences lazily from mContext and caches them; returns null without a context,
	 * and every caller then does nothing or returns 0.
	 */
	private SharedPreferences getPreference() {
		if (preference == null) {
			if (mContext == null) {
				return null;
			} else {
				preference = mContext.getSharedPreferences("com.lordedor.androidpc.common.dlg", Context.MODE_PRIVATE);
			}
		}

		return preference;
	}

	/**
	 * Writes tab, both combo positions and the recent list as recent0, recent1 and so on in
	 * oldest-to-newest order, then commits synchronously.
	 */
	private void savePreference() {
		if (getPreference() == null) {
			return;
		}

		SharedPreferences.Editor editor = getPreference().edit();
		if (editor == null) {
			return;
		}

		editor.putInt("dlg.insertsymbol.tabindex", tabSymbol.getSelectTabIndex());
		editor.putInt("dlg.insertsymbol.usercodeindex", comboUsercodeSymbol.getSelectedIndex());
		editor.putInt("dlg.insertsymbol.unicodeindex", comboUnicodeSymbol.getSelectedIndex());

		int i = 0;
		for (String val : getRecentList()) {
			editor.putString("dlg.insertsymbol.recent" + i, val);
			i++;
		}

		editor.commit();
	}

	/**
	 * Restores what savePreference wrote; the active grid follows the saved tab, and the Unicode
	 * edit is enabled only for tab 1.
	 */
	private void loadPreference() {
		if (getPreference() == null) {
			return;
		}

		usercodeSelectedIndex = getPreference().getInt("dlg.insertsymbol.usercodeindex", 0);
		comboUsercodeSymbol.setSelectedIndex(usercodeSelectedIndex);
		unicodeSelectedIndex = getPreference().getInt("dlg.insertsymbol.unicodeindex", 0);
		comboUnicodeSymbol.setSelectedIndex(unicodeSelectedIndex);

		int tabindex = getPreference().getInt("dlg.insertsymbol.tabindex", 0);
		tabSymbol.setSelectTabIndex(tabindex);
		if (tabindex == 0) {
			selectedSymbolCtrl = SelectedSymbolCtrl.Usercode;
		} else {
			selectedSymbolCtrl = SelectedSymbolCtrl.Unicode;
			editUnicode.setControlEnabled(true);
		}

		String val;
		// Reads recent0 through recent15, stopping at the first missing key, and appends the
		// values in saved order.
		for (int i = 0; i < RECENT_MAX_SIZE; i++) {
			val = getPreference().getString("dlg.insertsymbol.recent" + i, null);
			if (val == null) {
				break;
			}

			getRecentList().add(val);
		}

		setRecentList(getRecentList());
	}

	/**
	 * Stores a grid cell index under a per-category key and commits at once.
	 */
	private void saveSelectedSymbol(String key, int index) {
		if (getPreference() == null) {
			return;
		}

		SharedPreferences.Editor editor = getPreference().edit();
		if (editor == null) {
			return;
		}

		editor.putInt(key, index);
		editor.commit();
	}

	/**
	 * Saved cell index for a category; 0 when none was stored or no preferences are available.
	 */
	private int loadSelectedSymbol(String key) {
		if (getPreference() == null) {
			return 0;
		}

		return getPreference().getInt(key, 0);
	}

	/**
	 * Records the flag and continues with show(DlgActor).
	 */
	public void show(DlgActor dlgActor, boolean isInsertSymbol) {
		this.mIsInsertSymbol = isInsertSymbol;

		show(dlgActor);
	}

	@Override
	public void show(IDlgActor dlgActor) {
	}

	@Override
	public void show(DlgActor dlgActor) {
		// Opens the dialog against the actor's activity, choosing the phone layout when the skin
		// uses phone UI. getControls, addListener and init must run in this order after loading,
		// since listeners need the controls and init works on controls with listeners attached.
		final AbstractWriteActivity activity = (AbstractWriteActivity) dlgActor.getContext();

		String fileName = "common_insert_symbol_dlg.xml";
		if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
			fileName = "p_common_insert_symbol_dlg.xml";
		}
		dialog = Loader.getInstance().loadDialog(activity,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(activity, fileName));

		getControls(activity);
		addListener();
		init();

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adds the symbol to the recent list only when it came from the user-code or
				// Unicode grid, then runs doit and restarts the editor caret; this handler does
				// not dismiss the dialog.
				if (selectedSymbolCtrl == SelectedSymbolCtrl.Unicode || selectedSymbolCtrl == SelectedSymbolCtrl.Usercode) {
					addRecentList();
				}
				doit(activity);
				Activity act = FrameEngine.getInstance().getFrameActivity();
				if(act != null && act instanceof HWrite) {
					HWrite writeViewer = (HWrite) act;
					WriteEditorView writeView = writeViewer.getWriteView();
					if(writeView != null) {
						Caret caret = writeView.getCaret();
						if(caret != null) {
							caret.setEnabled(true);
							caret.start();
						}
					}
				}
			}
		});

		// The dialog is shown centred on the frame only if loading succeeded.
		if (dialog != null) {
			setPopupListener(dialog);
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	public void show(String character) {
		// Opens the dialog to replace the current text selection with a symbol, preselecting the
		// category for character when it is non-empty. Nothing happens unless the selection is
		// text; the range is captured once before the dialog shows, and that range is replaced on
		// OK.
		final HWrite activity = (HWrite) mContext;

		int selectionType = activity.getWriteInterface().getSelectionType(activity.getDocId());

		if(selectionType != WriteConstants.SelectionType.TEXTS) {
			return;
		}

		specialChar = character;

		if (!specialChar.isEmpty()) {
			isSpecialChar = true;
		}

		// This path always uses the standard layout and stops if loading fails.
		dialog = Loader.getInstance().loadDialog(activity,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(activity, "common_insert_symbol_dlg.xml"));

		if (dialog == null) {
			return;
		}

		getControls(activity);
		addListener();
		init();

		final Range range = new Range();

		activity.getWriteInterface().getRange(activity.getDocId(), range);

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With tmpParameter empty, the symbol is parsed from the active tab's hex edit, so
				// "00a7" becomes char 0xA7; on the Unicode tab an unparsable edit falls back to
				// the grid's selected cell.
				if (tmpParameter.toString().equals("")) {
					int tabIndex = tabSymbol.getSelectTabIndex();

					if (tabIndex == 0) {
						int code = Integer.parseInt(editUsercode.getText().toString(), 16);
						parameter = String.valueOf((char) code);
					} else if (tabIndex == 1) {

						try {
							int code = Integer.parseInt(editUnicode.getText().toString(), 16);
							parameter = String.valueOf((char) code);
						} catch (Exception e) {
							parameter = symbolCtrlUnicode.getSelectedItem();
						}
					}
				} else {
					parameter = tmpParameter.toString();
				}
				// setParameter runs after parameter is final and before the text is replaced.
				setParameter();

				// Replaces the captured range with the symbol, passing its char count as the
				// inserted length.
				activity.getWriteInterface().replaceText(activity.getDocId(), range.mStart, range.mEnd, parameter, parameter.length(), 0, false, true, false, false, false, false, false, false);

				dialog.dismiss();

				// Re-enables and restarts the caret when the frame activity is an HWrite whose
				// view and caret exist.
				Activity act = FrameEngine.getInstance().getFrameActivity();
				if(act != null && act instanceof HWrite) {
					HWrite writeViewer = (HWrite) act;
					WriteEditorView writeView = writeViewer.getWriteView();
					if(writeView != null) {
						Caret caret = writeView.getCaret();
						if(caret != null) {
							caret.setEnabled(true);
							caret.start();
						}
					}
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-reads the selection and, if it is not empty, collapses it to its end before
				// the caret is restored and the view redrawn.
				activity.getWriteInterface().getRange(activity.getDocId(), range);
				dialog.dismiss();
				if (range.mEnd != range.mStart) {
					activity.getWriteInterface().setRange(activity.getDocId(), range.mEnd, range.mEnd);
				}

				Activity act = FrameEngine.getInstance().getFrameActivity();
				if(act != null && act instanceof HWrite) {
					HWrite writeViewer = (HWrite) act;
					WriteEditorView writeView = writeViewer.getWriteView();
					if(writeView != null) {
						Caret caret = writeView.getCaret();
						if(caret != null) {
							caret.setEnabled(true);
							caret.start();
						}
					}
				}

				activity.getWriteView().invalidate();
			}
		});

		setPopupListener(dialog);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing here; called after a double click in any grid and from the OK handler of
	 * show(DlgActor), with parameter already set.
	 */
	protected void doit(Context context) {

	}

	/**
	 * Does nothing here; called by the OK handler of show(String) after parameter is chosen and
	 * before it is inserted.
	 */
	protected void setParameter() {

	}
}
