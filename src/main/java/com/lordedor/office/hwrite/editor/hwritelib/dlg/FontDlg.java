/*
 * Shows a character-format dialog for the current selection of a Write document and writes the
 * user's changes back through the native WriteInterface. `show` loads the dialog layout and reads
 * the current run format into a RunFormatStatus. It then fills every control from that status and
 * attaches listeners, which keep the instance fields and the mutually exclusive effect buttons in
 * step. The OK handler copies the controls back into the same status object and blanks every field
 * that matches a freshly read format. It then applies whatever remains on a background task. The
 * private helpers translate between stored emphasis and underline codes and combo or list
 * positions.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.actor.EditActor;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.RunFormatStatus;
import com.tf.thinkdroid.write.ni.util.WriteMemoryMonitor;

/**
 * Dialog state lives in instance fields because the anonymous listeners update it and the OK
 * handler reads it, so each `show` call overwrites the values left by the previous one.
 */
public class FontDlg extends HWriteDlg {

	/**
	 * Written to status.colorFlag on OK; it is -1 while the font colour is untouched and becomes 0
	 * once a colour is picked.
	 */
	private int mColorFlag = -1;
	/**
	 * Underline list position, not an underline type code; -1 means the None button was pressed,
	 * and getUnderlineType turns it back into a code on OK.
	 */
	private int mUnderlineType;
	/**
	 * True while the read format had both underline type and underline colour flag at -1 and the
	 * user has not chosen an underline; on OK it keeps the underline type at -1.
	 */
	private boolean isUndefUnderline = false;
	/**
	 * Emphasis code (0, 1 or 2) sent on OK, filled from the status and then from the combo
	 * position.
	 */
	private int mSelectedEmphasis;
	/**
	 * Resources of the dialog's context; set in `show` before any caption lookup, so the helpers
	 * below need `show` to have run first.
	 */
	private Resources res;
	/**
	 * Magnitude of the character spacing in unit 1 of UnitConverter; the sign lives in
	 * mIsIncreaseSpacing.
	 */
	private float mFontSpacing;
	/**
	 * Magnitude of the vertical position in unit 1, truncated to an int; the sign lives in
	 * mIsIncreasePosition.
	 */
	private int mFontPosition;
	/**
	 * Caption chosen in the position combo; an empty string means the position is undetermined and
	 * is not applied on OK.
	 */
	private String mSelectedFontPosition;
	/**
	 * Scale caption such as "100%" (or "%100" in right-to-left layouts); on OK the percent sign is
	 * stripped off to get status.width.
	 */
	private String mSelectedFontScale;
	/**
	 * Caption chosen in the spacing combo (Standard, Expanded or Condensed, or empty when
	 * undetermined).
	 */
	private String mSelectedFontSpacing;
	/**
	 * Direction flags for position and spacing: true gives the positive sign on OK, false the
	 * negative sign.
	 */
	private boolean mIsIncreasePosition;
	private boolean mIsIncreaseSpacing;

	/**
	 * Builds and shows the dialog: it loads the layout, resolves every control, seeds the controls
	 * from the current run format and wires the listeners and the OK and Cancel buttons. Nothing
	 * is applied until OK is pressed.
	 */
	@Override
	public void show(DlgActor actor) {
		final Context context = actor.getContext();

		// Small and medium screens load the alternate "t_" layout; larger screens keep the default
		// one.
		String uxFileName = "hwrite_dlg_font.xml";
		Attribute.FrameSize frameSize = DisplayUtil.getDeviceScreenKind(context);
		if (frameSize == Attribute.FrameSize.Medium || frameSize == Attribute.FrameSize.Small) {
			uxFileName = "t_hwrite_dlg_font.xml";
		}
		// The layout file name is turned into a raw resource id by the frame engine's string
		// manager, and Loader inflates the dialog from it.
		int rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, uxFileName);
		Dialog popup = Loader.getInstance().loadDialog(context, rawId);

		// Setup continues when the dialog loaded or the context is an HWrite; otherwise the method
		// returns and nothing is shown.
		if ((popup != null) || (context instanceof HWrite)) {
			setPopupListener(popup);
		} else {
			return;
		}

		// The context is cast to HWrite for the document id and memory monitor, and the native
		// singleton is cast to WriteInterface for format reads and writes.
		final HWrite hwrite = (HWrite) context;
		final WriteInterface writer = (WriteInterface)NativeInterface.getInstance();
		final int docId = hwrite.getDocId();
		res = context.getResources();

		// Control ids are looked up by their "{IDC_...}" string keys, so each key must match the
		// id declared in the dialog layout XML.
		int id_Ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		int id_Cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		int id_FontCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_FONTLISTCOMBO_Font}");
		int id_SpinFontSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_FontSize}");
		int id_ComboFontScale = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_FontScale}");
		int id_ComboFontSpacing = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_FontSpacing}");
		int id_SpinFontSpacing = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_FontSpacing}");
		int id_ComboFontPosition = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_FontPosition}");
		int id_SpinFontPosition = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_FontPosition}");
		int id_FontColorButton = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_FontColor}");
		int id_FontColorPicker = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_FontColor}");
		int id_btnUnderlineNone = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_UnderlineNone}");
		int id_listUnderlineList = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_UnderlineList}");
		int id_labelUnderlineColor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LABEL_UnderlineColor}");
		int id_ButtonUnderlineColor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_UnderlineColor}");
		int id_ColorPickerUnderlineColor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_UnderlineColor}");
		int id_ComboEmphasisMark = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_EmphasisMark}");

		int id_ButtonBold = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Bold}");
		int id_ButtonItaliy = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Italic}");
		int id_ButtonStrikeThrough = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Strikethrough}");
		int id_ButtonDoubleStrikethrough = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_DoubleStrikethrough}");
		int id_ButtonSuperscript = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Superscript}");
		int id_ButtonSubscripts= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Subscript}");
		int id_ButtonSmallCaps = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_SmallCaps}");
		int id_ButtonAllCaps = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AllCaps}");
		int id_ButtonShadow = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Shadow}");
		int id_ButtonOutline = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Outline}");
		int id_ButtonEngrave = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Engrave}");
		int id_ButtonEmboss= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Emboss}");
		int id_ButtonDefault = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Defalut}");

		// Each control is looked up by id and cast to the widget class the layout is expected to
		// declare for it; a missing id yields null, which many later steps test for.
		Button btnOk = (Button) popup.findById(id_Ok);
		Button btnCancel = (Button) popup.findById(id_Cancel);
		FontListCombo cboFont = (FontListCombo) popup.findById(id_FontCombo);
		Spin spinFontSize = (Spin) popup.findById(id_SpinFontSize);
		Combo cboFontScale = (Combo) popup.findById(id_ComboFontScale);
		Combo cboFontSpacing = (Combo) popup.findById(id_ComboFontSpacing);
		Spin spinFontSpacing = (Spin) popup.findById(id_SpinFontSpacing);
		Combo cboFontPosition = (Combo) popup.findById(id_ComboFontPosition);
		Spin spinFontPosition = (Spin) popup.findById(id_SpinFontPosition);
		ColorButton btnFontColor = (ColorButton) popup.findById(id_FontColorButton);
		ColorPickerCtrl ctrlFontColorButton = (ColorPickerCtrl) popup.findById(id_FontColorPicker);
		Button btnUnderlineNone = (Button) popup.findById(id_btnUnderlineNone);
		List listUnderlineList = (List) popup.findById(id_listUnderlineList);
		Label labelUnderlineColor = (Label) popup.findById(id_labelUnderlineColor);
		ColorButton btnUnderlineColor = (ColorButton) popup.findById(id_ButtonUnderlineColor);
		ColorPickerCtrl ctrlUnderlineColor = (ColorPickerCtrl) popup.findById(id_ColorPickerUnderlineColor);
		Combo cboEmphasisMark = (Combo) popup.findById(id_ComboEmphasisMark);

		Button btnBold = (Button) popup.findById(id_ButtonBold);
		Button btnItalic = (Button) popup.findById(id_ButtonItaliy);
		Button btnStrikeThrough = (Button) popup.findById(id_ButtonStrikeThrough);
		Button btnDoubleStrikeThrough = (Button) popup.findById(id_ButtonDoubleStrikethrough);
		Button btnSuperScripts = (Button) popup.findById(id_ButtonSuperscript);
		Button btnSubScripts = (Button) popup.findById(id_ButtonSubscripts);
		Button btnSmallCaps = (Button) popup.findById(id_ButtonSmallCaps);
		Button btnAllCaps = (Button) popup.findById(id_ButtonAllCaps);
		Button btnShadow = (Button) popup.findById(id_ButtonShadow);
		Button btnOutline = (Button) popup.findById(id_ButtonOutline);
		Button btnEngrave = (Button) popup.findById(id_ButtonEngrave);
		Button btnEmboss = (Button) popup.findById(id_ButtonEmboss);
		Button btnDefault = (Button) popup.findById(id_ButtonDefault);

		// The current selection's run format is read into `status`; this one object is later
		// edited by the OK handler and passed to changeRunFormat.
		final RunFormatStatus status = new RunFormatStatus();
		writer.getRunFormatStatus(docId, status);
		// When the caret is inside a math container or only a math object is selected, the font
		// combo, position combo, emphasis combo and super/subscript buttons are disabled.
		final boolean isInMathContainer = writer.isInMathContainer(hwrite.getDocId());
		final boolean isSelMathObject = writer.isOnlyMathSelection(docId);
		
		boolean bRTLSystemLayout;
		// Right-to-left system layout decides which side of the number the percent sign goes on in
		// the scale caption.
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			bRTLSystemLayout = true;
		} else {
			bRTLSystemLayout = false;
		}

		// Font Size
		if (spinFontSize != null) {
			// A fontSizeDecidable value other than 1 puts the spin into its blank do-not-care
			// state, and on OK the size is then left unwritten.
			if (status.fontSizeDecidable != 1) {
				spinFontSize.setDoNotCareCaption("");
				spinFontSize.setDoNotCare(true);
			} else {
				float size = status.fontSize;
				// Rounds up to one decimal place, e.g. 11.23 → ceil(112.3) = 113 → 11.3.
				size = (float) (Math.ceil(10 * size) / 10);
				spinFontSize.setCur(size);
			}
		}

		// Font Scale
		if (cboFontScale != null) {
			// A width of -1 gives an empty caption, so no scale item is selected; otherwise 100
			// becomes "100%", or "%100" in right-to-left layouts.
			if (status.width != -1) {
				if (bRTLSystemLayout) {
					mSelectedFontScale = "%" + status.width;
				} else {
					mSelectedFontScale = status.width + "%";
				}
			} else {
				mSelectedFontScale = "";
			}
			cboFontScale.setSelectedByCaption(mSelectedFontScale);
			cboFontScale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// Copies the chosen item's caption into mSelectedFontScale; a negative selected
				// index leaves the previous caption.
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int curSelectedIndex = cboFontScale.getSelectedIndex();
					if(curSelectedIndex >= 0){
						mSelectedFontScale = cboFontScale.getItem(curSelectedIndex);
						cboFontScale.setSelectedByCaption(mSelectedFontScale);
					}
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}

		// Font spacing
		if (cboFontSpacing != null) {
			// Spacing is converted from unit 0 to unit 1; its sign picks the caption, and only the
			// magnitude goes into the spin (e.g. -2 → Condensed with the spin at 2).
			mFontSpacing = UnitConverter.convertUnit(0, status.spacing, 1);
			if (mFontSpacing > 0) {
				mSelectedFontSpacing = res.getString(R.string.IDS_Expanded);
				mIsIncreaseSpacing = true;
			} else if (mFontSpacing < 0) {
				mSelectedFontSpacing = res.getString(R.string.IDS_Condensed);
				mIsIncreaseSpacing = false;
				mFontSpacing *= -1;
			} else {
				// Zero spacing selects Standard and disables the spin, since Standard carries no
				// amount.
				mSelectedFontSpacing = res.getString(R.string.IDS_Standard);
				spinFontSpacing.setEnabled(false);
			}
			spinFontSpacing.setCur(mFontSpacing);
			spinFontSpacing.invalidate();
			cboFontSpacing.setSelectedByCaption(mSelectedFontSpacing);
		}

		// The second pass recomputes the same captions and spin values. A spacing of 0xFFFF8000,
		// which is the int -32768 that the diff step also writes for unchanged spacing, makes the
		// spin blank, disabled and do-not-care.
		if (cboFontSpacing != null) {
			if (status.spacing == 0xFFFF8000) {
				mSelectedFontSpacing = "";
				spinFontSpacing.setDoNotCareCaption("");
				spinFontSpacing.setDoNotCare(true);
				spinFontSpacing.setEnabled(false);
			} else {
				mFontSpacing = UnitConverter.convertUnit(0, status.spacing, 1);
				if (mFontSpacing > 0) {
					mSelectedFontSpacing = res.getString(R.string.IDS_Expanded);
					mIsIncreaseSpacing = true;
				} else if (mFontSpacing < 0) {
					mSelectedFontSpacing = res.getString(R.string.IDS_Condensed);
					mIsIncreaseSpacing = false;
					mFontSpacing *= -1;
				} else {
					mSelectedFontSpacing = res.getString(R.string.IDS_Standard);
					spinFontSpacing.setEnabled(false);
				}
				spinFontSpacing.setCur(mFontSpacing);
			}
			spinFontSpacing.invalidate();
			cboFontSpacing.setSelectedByCaption(mSelectedFontSpacing);
		}

		if (cboFontSpacing != null) {
			cboFontSpacing.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int curSelectedIndex = cboFontSpacing.getSelectedIndex();
					if(curSelectedIndex >= 0) {
						mSelectedFontSpacing = cboFontSpacing.getItem(curSelectedIndex);
						cboFontSpacing.setSelectedByCaption(mSelectedFontSpacing);
					}
					if (mSelectedFontSpacing.equals(res.getString(R.string.IDS_Standard))) {
						spinFontSpacing.setCur(0);
						spinFontSpacing.setEnabled(false);
					} else if (mSelectedFontSpacing.equals(res.getString(R.string.IDS_Expanded))) {
						mIsIncreaseSpacing = true;
						// Without this, switching from Standard or from an undetermined state
						// would offer an amount of 0, which would make Expanded or Condensed write
						// zero spacing.
						if (mFontSpacing == 0 || spinFontSpacing.getDoNotCare())
							mFontSpacing = 1;
						spinFontSpacing.setCur(mFontSpacing);
						spinFontSpacing.setEnabled(true);
					} else {
						mIsIncreaseSpacing = false;
						if (mFontSpacing == 0 || spinFontSpacing.getDoNotCare())
							mFontSpacing = 1;
						spinFontSpacing.setCur(mFontSpacing);
						spinFontSpacing.setEnabled(true);
					}
					spinFontSpacing.invalidate();
				}
			});
		}

		spinFontSpacing.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin spin, double suggest, double changed) {
				if (changed != 0) {
					mFontSpacing = (float) changed;
				}
				return false;
			}
		});

		// Font Position
		if (cboFontPosition != null) {
			cboFontPosition.setEnabled(!isInMathContainer && !isSelMathObject);

			// Position follows the same rules as spacing: 0xFFFF8000 shows a blank disabled spin,
			// positive selects Raised, negative selects Lowered with the magnitude kept, and zero
			// selects Standard.
			if (status.position == 0xFFFF8000) {
				mSelectedFontPosition = "";
				spinFontPosition.setDoNotCareCaption("");
				spinFontPosition.setDoNotCare(true);
				spinFontPosition.setEnabled(false);
			} else {
				// The int cast truncates the converted value toward zero, so the position spin
				// only ever starts from a whole number.
				mFontPosition = (int) UnitConverter.convertUnit(0, status.position, 1);
				if (mFontPosition > 0) {
					mSelectedFontPosition = res.getString(R.string.IDS_Raised);
					mIsIncreasePosition = true;
				} else if (mFontPosition < 0) {
					mSelectedFontPosition = res.getString(R.string.IDS_Lowered);
					mIsIncreasePosition = false;
					mFontPosition *= -1;
				} else {
					mSelectedFontPosition = res.getString(R.string.IDS_Standard);
					spinFontPosition.setEnabled(false);
				}
				spinFontPosition.setCur(mFontPosition);
			}
			spinFontPosition.invalidate();
			cboFontPosition.setSelectedByCaption(mSelectedFontPosition);
		}

		if (cboFontPosition != null) {
			cboFontPosition.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int curSelectedIndex = cboFontPosition.getSelectedIndex();
					if(curSelectedIndex >= 0){
						mSelectedFontPosition = cboFontPosition.getItem(curSelectedIndex);
						if (mSelectedFontPosition.equals(res.getString(R.string.IDS_Standard))) {
							mFontPosition = 0;
	
							spinFontPosition.setCur(0);
							spinFontPosition.setEnabled(false);
						} else if (mSelectedFontPosition.equals(res.getString(R.string.IDS_Raised))) {
							mIsIncreasePosition = true;
							spinFontPosition.setCur(mFontPosition);
							spinFontPosition.setEnabled(true);
						} else {
							mIsIncreasePosition = false;
							spinFontPosition.setCur(mFontPosition);
							spinFontPosition.setEnabled(true);
						}
					}
					spinFontPosition.invalidate();
				}
			});
		}

		// font color button
		if (btnFontColor != null) {
			// The colour button starts with the current colour, and the flag is reset to -1 so an
			// untouched colour is sent with flag -1.
			btnFontColor.setColor(status.colorValue);
			mColorFlag = -1;
		}

		if (ctrlFontColorButton != null) {
			ctrlFontColorButton.setColor(status.colorValue);
			ctrlFontColorButton.setControlListener(new IControlListener() {
				// Picking a colour copies it to the button, sets the flag to 0 and closes the
				// picker popup; the colour is sent only when OK is pressed.
				public void doActor(String action, IControl source) {
					int colorValue = ctrlFontColorButton.getColor();
					if (btnFontColor != null) {
						btnFontColor.setColor(colorValue);
						mColorFlag = 0;
						FrameEngine.getInstance().closePopup();
					}
				}
			});
		}

		// Underline Color
		if (status.underlineType == -1 && status.underlineColorFlag == -1) {
			isUndefUnderline = true;
		}
		
		boolean bEnabled = false;
		boolean checkedState;
		
		int underlineType = status.underlineType;
		// The None button is made a toggle and starts checked when the underline type is 0 or -1.
		if (btnUnderlineNone != null) {
			checkedState = btnUnderlineNone.getToggle();
			if (checkedState == false)
				btnUnderlineNone.setToggle(true);

			btnUnderlineNone.setChecked(false); // IDD_BUTTON_UnderlineNone checked state false
			if (underlineType == 0 || underlineType == -1)
				btnUnderlineNone.setChecked(true); // IDD_BUTTON_UnderlineNone checked state true

			btnUnderlineNone.setControlListener(new IControlListener() {
				// Choosing None clears the list selection, disables the underline colour controls
				// and stores -1, which getUnderlineType later turns into type 0.
				public void doActor(String action, IControl source) {
					mUnderlineType = -1;
					listUnderlineList.setSelectedIndex(-1);
					btnUnderlineNone.setChecked(true);
					labelUnderlineColor.setControlEnabled(false);
					btnUnderlineColor.setEnabled(false);
					FrameEngine.getInstance().closePopup();
					isUndefUnderline = false;
				}
			});
		}
		if (listUnderlineList != null) {
			// Underline colour controls stay enabled only when the current underline is a real
			// type, not 0 or -1.
			bEnabled = !(underlineType == 0 || underlineType == -1);
			
			// Type codes 2..17 map to list rows 0..15; any other code gives -1, meaning no row is
			// selected.
			mUnderlineType = getUnderlineSelecteIndex(underlineType);
			listUnderlineList.setSelectedIndex(mUnderlineType);
			listUnderlineList.setSelectListener(new List.OnSelectionChangedListener() {
				public boolean onSelectionChanged(List hList, int oldIndex, boolean userAction) {
					// The index passed to this listener is stored as the underline row; a real row
					// enables the colour controls and unchecks None.
					labelUnderlineColor.setControlEnabled(oldIndex != -1);
					btnUnderlineColor.setEnabled(oldIndex != -1);
					ctrlUnderlineColor.setEnabled(oldIndex != -1);
					btnUnderlineNone.setChecked(false);
					mUnderlineType = oldIndex;
					isUndefUnderline = false;
					return false;
				}
				
				@Override
				public void onRightClick(List list, int index) {
				}
			});
		}

		// A zero underline colour is shown as opaque black (0xFF000000).
		if (status.underlineColorValue == 0x00000000)
			status.underlineColorValue = 0xFF000000;
		if (btnUnderlineColor != null) {
			btnUnderlineColor.setColor(status.underlineColorValue);
		}
		if (ctrlUnderlineColor != null) {
			ctrlUnderlineColor.setColor(status.underlineColorValue);
			ctrlUnderlineColor.setControlListener(new IControlListener() {
				@Override
				public void doActor(String action, IControl source) {
					int colorValue = ctrlUnderlineColor.getColor();
					FrameEngine.getInstance().closePopup();
					if (btnUnderlineColor != null) {
						btnUnderlineColor.setColor(colorValue);
					}
				}
			});
		}
		// Disabling runs after the colour controls have been seeded, so they keep their colour but
		// cannot be changed until an underline row is chosen.
		if (!bEnabled) {
			labelUnderlineColor.setControlEnabled(false);
			btnUnderlineColor.setEnabled(false);
			ctrlUnderlineColor.setEnabled(false);
		}
		
		// Emphasis mark
		if (cboEmphasisMark != null) {
			// An emphasis of -1 selects the empty caption, and on OK an empty caption leaves the
			// emphasis unwritten.
			if (status.emphasis == -1)
				cboEmphasisMark.setSelectedByCaption("");
			else {
				mSelectedEmphasis = status.emphasis;
				cboEmphasisMark.setSelectedByCaption(getEmphasisMarkType(mSelectedEmphasis));
			}
			cboEmphasisMark.setEnabled(!isInMathContainer && !isSelMathObject);
		}
		
		if (cboEmphasisMark != null) {
			cboEmphasisMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int curSelectedIndex = cboEmphasisMark.getSelectedIndex();
					// Combo rows 1 and 2 map to codes 1 and 2; every other row, including -1, maps
					// to 0.
					mSelectedEmphasis = getEmphasisMarkTypeIndex(curSelectedIndex);
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		
		////// Font Effect /////
		boolean bChecked = false;
		
		// Bold
		bChecked = false;
		// Each effect button starts checked only when its status field is exactly 1; 0 and -1 both
		// start unchecked.
		if (status.bold == 1)
			bChecked = true;
		btnBold.setChecked(bChecked);
		// Italic
		bChecked = false;
		if (status.italic == 1)
			bChecked = true;
		btnItalic.setChecked(bChecked);
		// Strike through
		bChecked = false;
		if (status.strike == 1)
			bChecked = true;
		btnStrikeThrough.setChecked(bChecked);
		// Double Strike through
		bChecked = false;
		if (status.doubleStrike == 1)
			bChecked = true;
		btnDoubleStrikeThrough.setChecked(bChecked);
		// Superscript
		bChecked = false;
		// vertAlign 1 checks Superscript and 2 checks Subscript, so at most one of the two starts
		// checked.
		if (status.vertAlign == 1)
			bChecked = true;
		btnSuperScripts.setChecked(bChecked);
		// SubScript
		bChecked = false;
		if (status.vertAlign == 2)
			bChecked = true;
		btnSubScripts.setChecked(bChecked);
		// Small Caps
		bChecked = false;
		if (status.smallCaps == 1)
			bChecked = true;
		btnSmallCaps.setChecked(bChecked);
		// All Caps
		bChecked = false;
		if (status.allCaps == 1)
			bChecked = true;
		btnAllCaps.setChecked(bChecked);
		// Shadow
		bChecked = false;
		if (status.shadow == 1)
			bChecked = true;
		btnShadow.setChecked(bChecked);
		// Outline
		bChecked = false;
		if (status.outline == 1)
			bChecked = true;
		btnOutline.setChecked(bChecked);
		// Engrave
		bChecked = false;
		if (status.imprint == 1)
			bChecked = true;
		btnEngrave.setChecked(bChecked);
		// Emboss
		bChecked = false;
		if (status.emboss == 1)
			bChecked = true;
		btnEmboss.setChecked(bChecked);

		// The Default button clears all effect buttons. Clicking most effect buttons unchecks
		// Default again.
		final Button btnResetTemp = btnDefault;
		btnResetTemp.setChecked(false);

		if (btnBold != null) {
			btnBold.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (btnItalic != null) {
			btnItalic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnResetTemp.setChecked(false);
				}
			});
		}
		// Click listeners enforce exclusive pairs and groups: strike versus double strike,
		// superscript versus subscript, small caps versus all caps, and shadow or outline versus
		// engrave or emboss.
		if (btnStrikeThrough != null) {
			btnStrikeThrough.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnDoubleStrikeThrough.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (btnDoubleStrikeThrough != null) {
			btnDoubleStrikeThrough.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnStrikeThrough.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (cboFont != null) {
			boolean bEnableCombobox = isInMathContainer || isSelMathObject ? false : true;
			cboFont.setEnabled(bEnableCombobox);
		}
		if (btnSuperScripts != null) {
			btnSuperScripts.setEnabled(!isInMathContainer && !isSelMathObject);
			btnSuperScripts.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnSubScripts.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (btnSubScripts != null) {
			btnSubScripts.setEnabled(!isInMathContainer && !isSelMathObject);
			btnSubScripts.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnSuperScripts.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}

		if (btnSmallCaps != null) {
			btnSmallCaps.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnAllCaps.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (btnAllCaps != null) {
			btnAllCaps.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnSmallCaps.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (btnShadow != null) {
			btnShadow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnEngrave.setChecked(false);
					btnEmboss.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		if (btnOutline != null) {
			btnOutline.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnEngrave.setChecked(false);
					btnEmboss.setChecked(false);
					btnResetTemp.setChecked(false);
				}
			});
		}
		// Engrave and Emboss each clear the other and both shadow and outline, but unlike the
		// other effects they leave Default as it is.
		if (btnEngrave != null) {
			btnEngrave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnEmboss.setChecked(false);
					btnShadow.setChecked(false);
					btnOutline.setChecked(false);
					btnOutline.setChecked(false);
				}
			});
		}

		if (btnEmboss != null) {
			btnEmboss.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnEngrave.setChecked(false);
					btnShadow.setChecked(false);
					btnOutline.setChecked(false);
					btnOutline.setChecked(false);
				}
			});
		}
		if (btnResetTemp != null) {
			btnResetTemp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnBold.setChecked(false);
					btnItalic.setChecked(false);

					btnStrikeThrough.setChecked(false);
					btnDoubleStrikeThrough.setChecked(false);

					btnSuperScripts.setChecked(false);
					btnSubScripts.setChecked(false);
					btnSubScripts.setChecked(false);

					btnSmallCaps.setChecked(false);
					btnAllCaps.setChecked(false);
					btnSmallCaps.setChecked(false);
					btnAllCaps.setChecked(false);

					btnShadow.setChecked(false);
					btnOutline.setChecked(false);
					btnEngrave.setChecked(false);
					btnEmboss.setChecked(false);
				}
			});
		}

		// Apply Button
		if (btnOk != null) {
			btnOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// Font Name
					if (!"".equals(cboFont.getSelectedItem().toString())) {
						status.fontName = (String) cboFont.getSelectedItem();
					} else {
						status.fontName = null;
					}
					
					// Font size
					if (spinFontSize.getDoNotCare() == false) {
						status.fontSizeDecidable = 1;
						status.fontSize = (float) spinFontSize.getCur();
					}

					// Font Scale
					if (mSelectedFontScale != "") {
						float width;
						if (bRTLSystemLayout) {
							String fontScale = mSelectedFontScale.substring(1, mSelectedFontScale.length());
							width = Float.valueOf(fontScale);
						}
						else {
							String fontScale = mSelectedFontScale.substring(0, mSelectedFontScale.length() - 1);
							width = Float.valueOf(fontScale);
						}
						status.width = (int) width;
					}

					// Font Spacing
					if (!spinFontSpacing.getDoNotCare()) {
						// The spin amount is converted back from unit 1 to unit 0 and truncated to
						// an int, and then it gets its sign from the Expanded or Condensed choice.
						int spacingTotal = (int) UnitConverter.convertUnit(1, (float) spinFontSpacing.getCur(), 0);
						if (mSelectedFontSpacing != null) {
							if (mIsIncreaseSpacing) {
								status.spacing = spacingTotal;
							} else {
								status.spacing = spacingTotal * -1;
							}
						}
					}

					// Font Position
					boolean bCond = (mSelectedFontPosition != null && mSelectedFontPosition.length() != 0);
					if (bCond) {
						mFontPosition = (int) spinFontPosition.getCur();
						if (mIsIncreasePosition) {
							status.position = (int) UnitConverter.convertUnit(1, mFontPosition, 0);
						} else {
							status.position = (int) UnitConverter.convertUnit(1, mFontPosition, 0) * -1;
						}
					}

					// Font Color
					int colorValue = btnFontColor.getColor();
					status.colorFlag = mColorFlag;
					status.colorValue = colorValue;

					// Underline Color
					int tmpColorValue = btnUnderlineColor.getColor();
					// The list row goes back to a type code, e.g. row 3 → type 5, and None (-1) →
					// 0. An undetermined underline still sends -1.
					int underlineType = getUnderlineType(mUnderlineType);
					status.underlineType = isUndefUnderline ? -1 : underlineType;
					// A button colour of exactly 0x00000001 sets colour flag 1 and leaves
					// underlineColorValue as read; any other colour sets flag 0 and is stored.
					if (tmpColorValue == 0x00000001) {
						status.underlineColorFlag = 1;
					} else {
						status.underlineColorFlag = 0;
						status.underlineColorValue = tmpColorValue;
					}
					// The static field EditActor.mUnderlineType gets the mapped type even when the
					// dialog sends -1 for an undetermined underline.
					EditActor.mUnderlineType = underlineType;

					// EmphasisMark
					if (!"".equals(cboEmphasisMark.getSelectedItem().toString())) {
						status.emphasis = mSelectedEmphasis;
					}

					////// Font Effect /////
					boolean bChecked = false;

					// Bold
					if (btnBold.getChecked()) {
						bChecked = true;
						status.bold = bChecked ? 1 : 0;
					} else {
						status.bold = (status.bold == -1 ? -1 : 0);
					}

					// Italic
					if (btnItalic.getChecked()) {
						bChecked = true;
						status.italic = bChecked ? 1 : 0;
					} else {
						status.italic = (status.italic == -1 ? -1 : 0);
					}

					// Strike through
					if (btnStrikeThrough.getChecked()) {
						bChecked = true;
						status.strike = bChecked ? 1 : 0;
					} else {
						status.strike = (status.strike == -1 ? -1 : 0);
					}

					// Double Stike through
					if (btnDoubleStrikeThrough.getChecked()) {
						bChecked = true;
						status.doubleStrike = bChecked ? 1 : 0;
					} else {
						status.doubleStrike = (status.doubleStrike == -1 ? -1 : 0);
					}

					// SmallCaps
					if (btnSmallCaps.getChecked()) {
						bChecked = true;
						status.smallCaps = bChecked ? 1 : 0;
					} else {
						status.smallCaps = (status.smallCaps == -1 ? -1 : 0);
					}

					// AllCaps
					if (btnAllCaps.getChecked()) {
						bChecked = true;
						status.allCaps = bChecked ? 1 : 0;
					} else {
						status.allCaps = (status.allCaps == -1 ? -1 : 0);
					}

					// Shadow
					if (btnShadow.getChecked()) {
						bChecked = true;
						status.shadow = bChecked ? 1 : 0;
					} else {
						status.shadow = (status.shadow == -1 ? -1 : 0);
					}

					// Outline
					if (btnOutline.getChecked()) {
						bChecked = true;
						status.outline = bChecked ? 1 : 0;
					} else {
						status.outline = (status.outline == -1 ? -1 : 0);
					}

					// Engrave
					if (btnEngrave.getChecked()) {
						bChecked = true;
						status.imprint = bChecked ? 1 : 0;
					} else {
						status.imprint = (status.imprint == -1 ? -1 : 0);
					}

					// Emboss
					if (btnEmboss.getChecked()) {
						bChecked = true;
						status.emboss = bChecked ? 1 : 0;
					} else {
						status.emboss = (status.emboss == -1 ? -1 : 0);
					}

					// SuperScript / Sub Script
					int vertAlign = (status.vertAlign == -1 ? -1 : 0);
					if (btnSubScripts.getChecked()) {
						vertAlign = 2; // VERTALIGN_SUBSCRIPT
					}
					if (btnSuperScripts.getChecked()) {
						vertAlign = 1; // VERTALIGN_SUPERSCRIPT
					}
					status.vertAlign = vertAlign;
					
					// Keep only the values that differ from the current run format
					RunFormatStatus currentStatus = new RunFormatStatus();
					// The format is read again so each field can be compared with the document's
					// current state rather than with the snapshot taken when the dialog opened.
					writer.getRunFormatStatus(docId, currentStatus);
					if (status.fontName != null && !status.fontName.equals(currentStatus.fontName)) {
						boolean isRtlLayout = LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
						// A new font name is looked up once, and its index is written to the
						// eaFontIndex and hansiFontIndex slots, and in right-to-left layouts to
						// csFontIndex as well, each with its flag set.
						int index = writer.getFontIndex(docId, status.fontName);
						status.eaFontIndex = index;
						status.bEaFontIndex = true;
						status.hansiFontIndex = index;
						status.bHansiFontIndex = true;
						if(isRtlLayout) {
							status.csFontIndex = index;
							status.bCsFontIndex = true;
						}
					} else {
						status.fontName = null;
					}
					status.fontName = (status.fontName != null && !status.fontName.equals(currentStatus.fontName) ? status.fontName : null);
					// Each field equal to the current value is set to its "no change" marker,
					// which is -1 for most fields and -32768 for spacing and position, so only
					// real edits reach changeRunFormat.
					status.fontSizeDecidable = (status.fontSizeDecidable == currentStatus.fontSizeDecidable ? -1 : status.fontSizeDecidable);
					status.fontSize = (status.fontSize == currentStatus.fontSize ? -1 : status.fontSize);
					status.width = (status.width == currentStatus.width ? -1 : status.width);
					status.spacing = (status.spacing == currentStatus.spacing ? -32768 : status.spacing);
					status.position = (status.position == currentStatus.position ? -32768 : status.position);
					status.underlineType = (status.underlineType == currentStatus.underlineType ? -1 : status.underlineType);
					// When both colour flags are 0, the flag is cleared only if the colour values
					// match. Otherwise it is cleared if either the values or the flags match.
					if (status.underlineColorFlag == 0 && currentStatus.underlineColorFlag == 0) {
						if (status.underlineColorValue == currentStatus.underlineColorValue) {
							status.underlineColorFlag = -1;
						}
					} else {
						status.underlineColorFlag = (status.underlineColorValue == currentStatus.underlineColorValue ? -1
								: (status.underlineColorFlag == currentStatus.underlineColorFlag ? -1 : status.underlineColorFlag));
					}
					status.emphasis = (status.emphasis == currentStatus.emphasis ? -1 : status.emphasis);
					status.bold = (status.bold == currentStatus.bold ? -1 : status.bold);
					status.italic = (status.italic == currentStatus.italic ? -1 : status.italic);

					status.strike = (status.strike == currentStatus.strike ? -1 : status.strike);
					status.doubleStrike = (status.doubleStrike == currentStatus.doubleStrike ? -1 : status.doubleStrike);

					status.smallCaps = (status.smallCaps == currentStatus.smallCaps ? -1 : status.smallCaps);
					status.allCaps = (status.allCaps == currentStatus.allCaps ? -1 : status.allCaps);

					status.shadow = (status.shadow == currentStatus.shadow ? -1 : status.shadow);
					status.outline = (status.outline == currentStatus.outline ? -1 : status.outline);
					status.imprint = (status.imprint == currentStatus.imprint ? -1 : status.imprint);
					status.emboss = (status.emboss == currentStatus.emboss ? -1 : status.emboss);

					status.vertAlign = (status.vertAlign == currentStatus.vertAlign ? -1 : status.vertAlign);
					// When every field is a no-change marker, no native call is made. Otherwise
					// changeRunFormat runs under a progress task, and afterwards the memory
					// monitor is stopped if one exists.
					if (!status.isUndefined()) {
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								// The document id is read again inside the task rather than taken
								// from the outer `docId`.
								final int docId = hwrite.getDocId();
								writer.changeRunFormat(docId, status);
							}
						};
						
						Runnable onClose = new Runnable() {
							public void run() {
								WriteMemoryMonitor monitor = hwrite.getMemoryMonitor();
								if (monitor != null) {
									monitor.onStop();
								}
							}
						};
						WriteAsyncTaskUtils.runWithProgress(hwrite, null, runnable, onClose);
					}
					// The dialog closes right after the change is queued, whether or not anything
					// was applied.
					popup.dismiss();
				}
			});
		}
		if (btnCancel != null) {
			btnCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popup.dismiss();
				}
			});
		}
		popup.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Maps emphasis code 1 to the dot caption and 2 to the circle caption; any other code,
	 * including 0, gives the None caption.
	 */
	private String getEmphasisMarkType(int emphasis) {
		String type = res.getString(R.string.IDS_None);
		switch (emphasis) {
		case 1:
			type = res.getString(R.string.IDS_EmphasisMarkDot);
			break;
		case 2:
			type = res.getString(R.string.IDS_EmphasisMarkCircle);
			break;
		}
		return type;
	}

	/**
	 * Turns an emphasis combo row into a code: rows 1 and 2 keep their number, and any other row
	 * becomes 0.
	 */
	private int getEmphasisMarkTypeIndex(int index) {
		int type = 0;
		switch (index) {
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		}
		return type;

	}

	/**
	 * Turns an underline type code into a list row: codes 2..17 become rows 0..15 (code minus 2),
	 * and everything else becomes -1.
	 */
	private int getUnderlineSelecteIndex(int underline) {
		int type = -1;
		switch (underline) {
		case 2:
			type = 0;
			break;
		case 3:
			type = 1;
			break;
		case 4:
			type = 2;
			break;
		case 5:
			type = 3;
			break;
		case 6:
			type = 4;
			break;
		case 7:
			type = 5;
			break;
		case 8:
			type = 6;
			break;
		case 9:
			type = 7;
			break;
		case 10:
			type = 8;
			break;
		case 11:
			type = 9;
			break;
		case 12:
			type = 10;
			break;
		case 13:
			type = 11;
			break;
		case 14:
			type = 12;
			break;
		case 15:
			type = 13;
			break;
		case 16:
			type = 14;
			break;
		case 17:
			type = 15;
			break;
		}
		return type;
	}

	/**
	 * Inverse of getUnderlineSelecteIndex: rows 0..15 become codes 2..17 (row plus 2), and any
	 * other row, including -1 from the None button, becomes 0.
	 */
	private int getUnderlineType(int lineIndex) {
		int type = 0;
		switch (lineIndex) {
		case 0:
			type = 2;
			break;
		case 1:
			type = 3;
			break;
		case 2:
			type = 4;
			break;
		case 3:
			type = 5;
			break;
		case 4:
			type = 6;
			break;
		case 5:
			type = 7;
			break;
		case 6:
			type = 8;
			break;
		case 7:
			type = 9;
			break;
		case 8:
			type = 10;
			break;
		case 9:
			type = 11;
			break;
		case 10:
			type = 12;
			break;
		case 11:
			type = 13;
			break;
		case 12:
			type = 14;
			break;
		case 13:
			type = 15;
			break;
		case 14:
			type = 16;
			break;
		case 15:
			type = 17;
			break;
		}
		return type;
	}

}
