/*
 * Shows a dialog for editing character attributes held in an HncParameterSet: it copies set items
 * into controls and, on OK, copies them back. init loads the dialog and takes the set from actor,
 * and getControls looks up the basic-tab controls. Both must run before show and addListener,
 * which use those fields. The extended tab's controls are looked up and filled only the first time
 * that tab is selected, and firstInitExtendTab records whether this has happened. Per-language
 * font captions and subsize, ratio, offset and spacing values live in eight-slot lists shared by
 * the spins, the language combo and the OK handler. OK passes the set to
 * styleDlg.applyChangeCharShape when a parent style dialog is set, and otherwise to actor.execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.HwpFontFace;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.FontListItemDraw;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;
import java.util.ArrayList;

public class CharShapeDlg extends HwpDialog {
	/**
	 * Parent style dialog. When it is set, OK hands the edited set to it instead of executing the
	 * set, and closing this dialog makes its content visible again.
	 */
	private StyleDlg styleDlg = null;
	private HwpAction action;
	private Tab tabTop;
	
	// init variables
	private Spin fontSizeSpin;
	private Combo fontLangCombo;
	private FontListCombo fontNameCombo;
	private Spin subsizeSpin;
	private Spin ratioSpin;
	private Spin offsetSpin;
	private Spin spacingSpin;
	private Button boldBtn;
	private Button italicBtn;
	private Button underlineBtn;
	private Button normalBtn;

	private Button outlineBtn;
	private Button shadowBtn;
	private Button embossBtn;
	private Button engraveBtn;
	private Button superscriptBtn;
	private Button subscriptBtn;
	private Button strikeoutBtn;
	private ColorButton textColorBtn;
	private ColorButton bgColorBtn;
	private ColorPickerCtrl textColorPicker;
	private ColorPickerCtrl bgColorPicker;

	// extend variables
	private Radio shadowTypeNoneRadio;
	private Radio shadowTypeDropRadio;
	private Radio shadowTypeContinuousRadio;
	private Spin shadowOffsetXSpin;
	private Spin shadowOffsetYSpin;
	private ColorButton shadowColorBtn;
	private ColorPickerCtrl shadowColorPicker;
	private Combo underlineCombo;
	private Button underlineShapeBtn;
	private List underlineStyleList;
	private ColorButton underlineColorBtn;
	private ColorPickerCtrl underlineColorPicker;
	private Button strikeTypeBtn;
	private List strikeShapeList;
	private ColorButton strikeColorBtn;
	private ColorPickerCtrl strikeColorPicker;
	private Button strikeTypeNoneBtn;
	private Button outlineTypeBtn;
	private List outlineTypeList;
	private Button outlineTypeNoneBtn;
	private Check fontSpaceCheck;
	private Button emphasisMarkBtn;
	private List emphasisMarkList;
	private Button emphasisMarkNoneBtn;
		
	/**
	 * Per-slot numbers read from the set. Slots 0 to 6 come from seven consecutive item ids per
	 * attribute. Slot 7 is appended after them as a copy of slot 0 and stands for all languages at
	 * once. A slot whose item was missing holds VALUE_DONTCARE as -4444.0.
	 */
	private ArrayList<Double> m_subsize = new ArrayList<Double>();
	private ArrayList<Double> m_ratio = new ArrayList<Double>();
	private ArrayList<Double> m_offset = new ArrayList<Double>();
	private ArrayList<Double> m_spacing = new ArrayList<Double>();
	/**
	 * Font captions per slot. Each is the localized family name where one exists, or the string
	 * "VALUE_DONTCARE" for a missing or empty item. Slot 7 holds the activity's current font name.
	 */
	private ArrayList<String> m_font = new ArrayList<String>();

	/**
	 * Marks a value the set does not hold. Entries equal to it are shown as do-not-care and are
	 * skipped when writing. It lies below every spin minimum set in this class, the lowest of
	 * which is -100.
	 */
	private static final int VALUE_DONTCARE = -4444;
	private static final int VALUE_OFF = 0;
	private static final int VALUE_ON = 1;
	private Button okBtn;
	private Button cancelBtn;

	/**
	 * Face lists in language-combo order. Index 0 is the representative list built for language
	 * -1, and indexes 1 to 7 hold languages 0 to 6, so value slot k pairs with index k + 1. The
	 * entries are the m_font* lists below, which buildFont refills in place.
	 */
	private ArrayList< ArrayList<HwpFontFace> > m_list = new ArrayList< ArrayList<HwpFontFace> >();
	private ArrayList<HwpFontFace> m_fontRep = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontKor = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontEng = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontChi = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontJpn = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontFrn = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontSym = new ArrayList<HwpFontFace>();
	private ArrayList<HwpFontFace> m_fontUsr = new ArrayList<HwpFontFace>();
	
	/**
	 * Assigned by getControlsBasic. getControlsExtend does nothing while it is null.
	 */
	StringManager stringManager;
	
	@Override
	public void show() {
		// initControl runs on every show, so all controls are refilled from the current set and
		// the extended tab is marked as not yet loaded again.
		initControl();
		
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Sets the button only when the item exists: zero unchecks it and anything else checks it.
	 * Returns the value, or VALUE_DONTCARE when the item is missing.
	 */
	private int getExistItem(int setId, Button btn) {
		int value = VALUE_DONTCARE;
		if (set.itemExists(setId) == true) {
			value = set.getUInt(setId);
			if (value == 0) {
				btn.setChecked(false);
			} else {
				btn.setChecked(true);
			}
		}
		return value;
	}

	/**
	 * Lists only the faces for which HncFontList returns a file path. Each face is shown under its
	 * localized family name, or under its raw name when there is none.
	 */
	private void selectLang2FontCombo(int langIndex) {
		int i;
		int k;
		String fontName;

		// langIndex is the language combo index. The list shown is m_list entry langIndex, and the
		// name to select comes from slot k (7 for entry 0, langIndex - 1 otherwise).
		ArrayList<HwpFontFace> list = m_list.get(langIndex);
		int count = list.size();
		
		// Clearing and deselecting first means that, when no face matches the stored name, the
		// combo ends with no selection.
		fontNameCombo.removeAllItems();
		fontNameCombo.setSelectedIndex(-1);
		
		if (langIndex == 0)
			k = 7;
		else
			k = langIndex - 1;

		fontName = m_font.get(k);
		if (langIndex == 0) { // check replace font.
			// For the combined entry, the name comes from getRepFontName over slots 0 to 5 only.
			// Slot 6 and the slot 7 caption are not passed to it.
			String[] strFont  = new String[6];
			m_font.subList(0, 6).toArray(strFont);
			fontName = actor.mActivity.getRepFontName(strFont);
		}
		
		// Local Font Scan
		FontPathSetting pathSetting = new FontPathSetting((HwpApcActivity) fontNameCombo.getViewContext(), 16409);
		for (i = 0; i < count; i++) {
			String faceName = list.get(i).faceName;
			String faceLocalName = faceName;
			File fontFile = null;
			String path = HncFontList.getFontFilePath(faceName);

			// A face without a file path is skipped entirely, so it is neither listed nor
			// selected.
			if (path != null) {
				fontFile = new File(path);
				faceLocalName = HncFontList.getLocalizedFamilyName(faceName);
				if (faceLocalName == null || faceLocalName.length() <= 0) {
					faceLocalName = faceName;
				}
				
				// Files accepted by FontTable.isFontFile go through addMoreItem. The rest go
				// through addItem with a bold flag, which is true only when a non-empty stored
				// font path is a prefix of the face's path.
				if (FontTable.isFontFile(fontFile.getName()) == true) {
					fontNameCombo.addMoreItem(faceLocalName, path);
				} else {
					boolean bBold = false;
					if ((pathSetting.readFontPath() != null)
							&& (pathSetting.readFontPath().length() != 0)
							&& (path != null)
							&& (path.indexOf(pathSetting.readFontPath()) == 0)) {
						bBold = true;
					}
					fontNameCombo.addItem(faceLocalName, path, bBold);
				}

				// The match is on the localized caption, the same form initControl stores in
				// m_font. When several faces share a caption, the last one added stays selected.
				if (fontName.compareTo(faceLocalName) == 0)
					fontNameCombo.setSelectedIndex(fontNameCombo.getCount() - 1);
			}
		}
		
		// Each item that has no owner draw gets a FontListItemDraw with its font preview made
		// visible. Items that already have one keep it.
		for (i = 0; i < fontNameCombo.getCount(); ++i) {
			List.IListItem item = fontNameCombo.getItemByindex(i);
			if (item != null) {
				if (item.getOwnerDraw() == null) {
					FontListItemDraw owerDraw = new FontListItemDraw();
					item.setOwnerDraw(owerDraw);
					owerDraw.setFontItemVisible(true);
				}
			}
		}
		
		fontNameCombo.invalidate();
	}

	/**
	 * Fills the extended-tab controls from the set. The checked state of the basic toggles, set
	 * earlier by initControl, decides which branch each section takes. It runs right after
	 * getControlsExtend, once per show.
	 */
	private void initControlExtend() {
		int idx = -1;
		int n;
		int iItemColor;
		
		// Outline.
		if (outlineBtn.getChecked() == true) {
			// Stored types start at 1 while list indexes start at 0, and a stored value of 0 or
			// less falls back to index 0. Example: a stored 3 selects list item 2, and that item's
			// bitmap goes onto the type button.
			n = set.getUInt(16434);
			if (n <= 0)
				n = 1;
			idx = n - 1;
			outlineTypeList.setSelectedIndex(idx);
			Bitmap bitmap = outlineTypeList.getListItem(idx).getBitmap();
			outlineTypeBtn.setBitmap(bitmap);
		} else if (set.itemExists(16434) == true) {
			// Reached when the item exists but outlineBtn is unchecked: the none button is checked
			// and its caption is shown. When the item is absent, nothing is changed.
			outlineTypeNoneBtn.setChecked(true);
			outlineTypeBtn.setCaptionById(outlineTypeNoneBtn.getCaptionById());
		}

		// Underline.
		if (underlineBtn.getChecked() == true) {
			n = set.getUInt(16433);
			if (n > 1) // the combo has no entry for type 2
				n--;
			if (n <= 0)
				n = 1;
			// The shape index is taken straight from its item, with negatives clamped to 0. The
			// list bitmap at that index is copied onto the shape button.
			idx = set.getUInt(16438);
			if (idx <= 0)
				idx = 0;
			underlineStyleList.setSelectedIndex(idx);
			Bitmap bitmap = underlineStyleList.getListItem(idx).getBitmap();
			underlineShapeBtn.setBitmap(bitmap);

			// When the color item is absent, the fixed fallback -16777216 goes to both the button
			// and the picker, and the value converted from the missing item is dropped. The
			// strikeout and shadow colors follow the same rule below.
			int nItemColor = set.getUInt(16439);
			iItemColor = HwpColorUtil.fromPackedColor(nItemColor);
			if (set.itemExists(16439) == false)
				iItemColor = -16777216;
			underlineColorBtn.setColor(iItemColor);
			underlineColorPicker.setColor(iItemColor);
		} else if (set.itemExists(16433) == true) {
			// An item that exists but is zero maps to combo index 0, with shape and color
			// disabled. An absent item leaves n at -1, meaning no selection, and the OK handler
			// then writes no underline type.
			underlineShapeBtn.setEnabled(false);
			underlineColorBtn.setEnabled(false);
			n = 0;
		} else {
			n = -1;
		}
		// Example: a stored 3 gives combo index 2, and a stored 1 or 2 gives index 1. On OK,
		// indexes above 1 are raised by one again.
		underlineCombo.setSelectedIndex(n);

		// Strikeout.
		if (strikeoutBtn.getChecked() == true) {
			// Unlike outline, the stored shape is used as the list index with no offset, and
			// negatives become 0.
			n = set.getUInt(16452);

			if (n < 0) {
				n = 0;
			}
			idx = n;
			strikeShapeList.setSelectedIndex(idx);

			// The selected index must point at an existing list item, because its bitmap is read
			// without a check.
			Bitmap bitmap = strikeShapeList.getListItem(idx).getBitmap();
			strikeTypeBtn.setBitmap(bitmap);

			int nItemColor = set.getUInt(16453);
			iItemColor = HwpColorUtil.fromPackedColor(nItemColor);
			if (set.itemExists(16453) == false)
				iItemColor = -16777216;
			strikeColorBtn.setColor(iItemColor);
			strikeColorPicker.setColor(iItemColor);
		} else if (set.itemExists(16443) == true) {
			// Presence is tested on 16443, the item initControl reads for strikeoutBtn. When that
			// item exists but the button is unchecked, the none choice is shown and the color
			// button is disabled.
			strikeTypeNoneBtn.setChecked(true);
			strikeTypeBtn.setCaptionById(strikeTypeNoneBtn.getCaptionById());
			strikeColorBtn.setEnabled(false);
		}

		// The offset spins get their range of -100 to 100 on every call, whether or not shadow is
		// on.
		shadowOffsetXSpin.setMin(-100);
		shadowOffsetXSpin.setMax(+100);
		shadowOffsetYSpin.setMin(-100);
		shadowOffsetYSpin.setMax(+100);

		// Shadow.
		if (shadowBtn.getChecked() == true) {
			// A stored type of 0 or less is treated as 1. Type 1 selects the drop radio and any
			// other value the continuous radio. Missing offsets default to 10 each.
			n = set.getUInt(16435);
			if (n <= 0)
				n = 1;
			int nx = set.getInt(16440);
			int ny = set.getInt(16441);

			int nItemColor = set.getUInt(16442);
			iItemColor = HwpColorUtil.fromPackedColor(nItemColor);

			if (set.itemExists(16440) == false)
				nx = 10;
			if (set.itemExists(16441) == false)
				ny = 10;
			if (set.itemExists(16442) == false)
				iItemColor = -16777216;
			
			shadowOffsetXSpin.setCur(nx);
			shadowOffsetYSpin.setCur(ny);
			shadowColorBtn.setColor(iItemColor);
			shadowColorPicker.setColor(iItemColor);

			// Shadow type.
			if (n == 1) {
				shadowTypeDropRadio.setControlChecked(true);
			} else {
				shadowTypeContinuousRadio.setControlChecked(true);
			}
		} else if (set.itemExists(16435) == true) {
			// The shadow item exists but is zero: the none radio is selected, and
			// setShadowSpinEnabled disables the offset spins and the color button.
			shadowTypeNoneRadio.setControlChecked(true);
			setShadowSpinEnabled(false);
		}

		// Font spacing.
		if (set.itemExists(16445) == true) {
			// A stored 0 puts the check in state 2, and any other value puts it in state 1. OK
			// writes 1 only for state 1, so state 2 reads back as 0.
			n = set.getUInt(16445);
			if (n == 0) {
				fontSpaceCheck.setControlChecked(2);
			} else {
				fontSpaceCheck.setControlChecked(1);
			}
		}

		// Emphasis mark.
		if (set.itemExists(16444) == true) {
			// A stored 0 shows the none button. Otherwise the list index is the stored value minus
			// 1: for example, 2 selects item 1, the inverse of the + 1 applied on OK.
			n = set.getUInt(16444);
			if (n == 0) {
				emphasisMarkNoneBtn.setChecked(true);
				emphasisMarkBtn.setCaptionById(emphasisMarkNoneBtn.getCaptionById());
			} else {
				idx = n - 1;
				emphasisMarkList.setSelectedIndex(idx);

				Bitmap bitmap = emphasisMarkList.getListItem(idx).getBitmap();
				emphasisMarkBtn.setBitmap(bitmap);
			}
		}

	}

	/**
	 * True from each initControl until the tab with id 1 is first selected. The extended-tab
	 * fields stay null until then, so every handler that touches them checks this flag first.
	 * While it is true, the OK handler writes fixed defaults for those sections instead of reading
	 * controls.
	 */
	private boolean firstInitExtendTab;
	
	/**
	 * Copies the set into the basic tab and builds the per-slot lists and the face lists. The
	 * final getLangs call shows the values for combo index 0, which was selected earlier in this
	 * method.
	 */
	private void initControl() {
		int i;

		firstInitExtendTab = true;
		float subHeight = 10.0F;
		// The font size is stored in hundredths of a point: 1050 shows as 10.5, and a missing item
		// shows as 10.
		if (set.itemExists(16447) == true)
			subHeight = set.getInt(16447) / 100.0F;

		fontSizeSpin.setMin(1);
		fontSizeSpin.setMax(500);
		fontSizeSpin.setCur(subHeight);
		fontSizeSpin.setUnit(Attribute.Unit.Point);

		// Make check box.
		int n = getExistItem(16426, boldBtn);
		// getExistItem changes a button only when its item exists. With an absent item, the button
		// keeps whatever state it already had.
		n = getExistItem(16427, italicBtn);
		n = getExistItem(16429, embossBtn);
		n = getExistItem(16430, engraveBtn);
		n = getExistItem(16431, superscriptBtn);
		n = getExistItem(16432, subscriptBtn);
		
		n = 0;
		// These four toggles are checked only when their item exists and is non-zero. Unlike
		// getExistItem, this code never unchecks them.
		if ((set.itemExists(16434) == true) && (set.getUInt(16434) != 0))
			outlineBtn.setChecked(true);
		
		if ((set.itemExists(16433) == true) && (set.getUInt(16433) != 0))
			underlineBtn.setChecked(true);
		
		n = set.getUInt(16443);
		if ((set.itemExists(16443) == true) && (n != 0))
			strikeoutBtn.setChecked(true);
		
		n = 0;
		if (set.itemExists(16435) == true)
			n = set.getUInt(16435);
		if (n != 0)
			shadowBtn.setChecked(true);

		// Read now and stored after the loop as the slot 7 font.
		String strDefFont = actor.mActivity.getCurrentFontName();

		// Index 0 is the combined entry, which getLangs and the spin listeners map to slot 7.
		fontLangCombo.setSelectedIndex(0);

		subsizeSpin.setMin(10);
		subsizeSpin.setMax(250);
		subsizeSpin.setUnit(Attribute.Unit.Percentage);

		ratioSpin.setMin(50);
		ratioSpin.setMax(200);
		ratioSpin.setUnit(Attribute.Unit.Percentage);

		offsetSpin.setMin(-100);
		offsetSpin.setMax(100);
		offsetSpin.setUnit(Attribute.Unit.Percentage);

		spacingSpin.setMin(-50);
		spacingSpin.setMax(50);
		spacingSpin.setUnit(Attribute.Unit.Percentage);

		Integer sub;
		Integer ratio;
		Integer offset;
		Integer spacing;
		String fontName;

		// i = language index. ==> rep, Kor(M), Eng(Eng), Chi(중), Jpn(일),
		// Frn(FL),
		// Sym(Sym), User(User), Subsize, Ratio, Offset, Spacing
		m_font.clear();
		// The lists are cleared before refilling, so a later show starts again from empty lists
		// instead of appending past eight slots.
		m_subsize.clear();
		m_ratio.clear();
		m_offset.clear();
		m_spacing.clear();
		// Each pass reads one language slot from item ranges seven ids apart: m_font 16384 + i,
		// m_subsize 16398 + i, m_ratio 16405 + i, m_spacing 16412 + i and m_offset 16419 + i.
		// Example: i = 2 reads 16386, 16400, 16407, 16414 and 16421. On OK, the face type goes to
		// 16391 + i, the range between them.
		for (i = 0; i < 7; i++) {
			sub = VALUE_DONTCARE;
			if (set.itemExists(16398 + i))
				sub = set.getUInt(16398 + i);
			ratio = VALUE_DONTCARE;
			if (set.itemExists(16405 + i))
				ratio = set.getUInt(16405 + i);
			offset = VALUE_DONTCARE;
			if (set.itemExists(16419 + i))
				offset = set.getUInt(16419 + i);
			spacing = VALUE_DONTCARE;
			if (set.itemExists(16412 + i))
				spacing = set.getUInt(16412 + i);
			if (set.itemExists(16384 + i)) {
				fontName = set.getString(16384 + i);
				if (fontName == null || fontName.length() <= 0)
					fontName = "VALUE_DONTCARE";
				// When HncFontList has a localized family name, it replaces the raw face name, so
				// m_font holds captions in the form fontNameCombo shows.
				String faceLocalName = HncFontList.getLocalizedFamilyName(fontName);
				if (faceLocalName != null && faceLocalName.length() > 0) {
					fontName = faceLocalName;
				}
				DebugLog.d(fontName);
			} else
				fontName = "VALUE_DONTCARE";

			m_font.add(fontName);
			m_subsize.add(sub.doubleValue());
			m_ratio.add(ratio.doubleValue());
			m_offset.add(offset.doubleValue());
			m_spacing.add(spacing.doubleValue());
		}
		// For the numbers, slot 7 starts as a copy of slot 0. getLangs never reads it; it shows a
		// common value only when slots 0 to 6 agree.
		m_subsize.add(m_subsize.get(0));
		m_ratio.add(m_ratio.get(0));
		m_offset.add(m_offset.get(0));
		m_spacing.add(m_spacing.get(0));
		m_font.add(strDefFont);

		// Both colors start from the conversion of packed 0 and are replaced only when their item
		// exists. The buttons and pickers are set in either case.
		int txtColor = HwpColorUtil.fromPackedColor(0);
		int bgColor = HwpColorUtil.fromPackedColor(0);

		if (set.itemExists(16436) == true) {
			txtColor = set.getUInt(16436);
			txtColor = HwpColorUtil.fromPackedColor(txtColor);

			textColorBtn.setColor(txtColor);
			textColorPicker.setColor(txtColor);
		}
		
		textColorBtn.setColor(txtColor);
		textColorPicker.setColor(txtColor);

		if (set.itemExists(16437) == true) {
			bgColor = set.getUInt(16437);
			bgColor = HwpColorUtil.fromPackedColor(bgColor);
			
			bgColorBtn.setColor(bgColor);
			bgColorPicker.setColor(bgColor);
		}
		
		bgColorBtn.setColor(bgColor);
		bgColorPicker.setColor(bgColor);

		// The order matters: buildFont reads entry lang + 1, and selectLang2FontCombo reads the
		// entry at the language combo's index.
		m_list.clear();
		m_list.add(m_fontRep);
		m_list.add(m_fontKor);
		m_list.add(m_fontEng);
		m_list.add(m_fontChi);
		m_list.add(m_fontJpn);
		m_list.add(m_fontFrn);
		m_list.add(m_fontSym);
		m_list.add(m_fontUsr);

		// -1 = Rep, then the seven languages
		for (int lang = -1; lang < 7; lang++) {
			buildFont(lang);
		}

		getLangs();
	}

	/**
	 * Clears m_list entry lang + 1 and then appends the faces for lang into it. Language -1
	 * fills the representative list.
	 */
	private void buildFont(int lang) {
		// The target list object is cleared and refilled rather than replaced, so the m_list entry
		// added in initControl keeps referring to it.
		ArrayList<HwpFontFace> hwpFontFaceList = actor.mActivity.getFontFaceItems(lang);
		ArrayList<HwpFontFace> installableFontList = m_list.get(lang + 1);
		installableFontList.clear();

		int count = hwpFontFaceList.size();
		for (int i = 0; i < count; i++) {
			installableFontList.add(hwpFontFaceList.get(i));
		}
	}

	/**
	 * Returns true only when entries 1 to 6 all equal entry 0 and none of them is VALUE_DONTCARE;
	 * entry 7 is not looked at. Example: seven 100s give a count of 6 and true, while a single 90
	 * leaves the count at 5 and gives false. An empty list, or VALUE_DONTCARE in entry 0, gives
	 * false. Otherwise the list must hold at least seven entries.
	 */
	private boolean isAllSame(ArrayList<Double> array) {
		if (array.size() <= 0)
			return false;

		double a = array.get(0);

		if (a == VALUE_DONTCARE)
			return false;

		int cnt = 0;
		for (int i = 1; i < 7; i++) {
			if (array.get(i) == a)
				cnt++;
			if (array.get(i) == VALUE_DONTCARE)
				return false;
		}

		if (cnt == 6)
			return true;
		else
			return false;
	}

	/**
	 * Loads the spins, and for a single language the font, from the slot chosen by fontLangCombo:
	 * combo index 0 maps to slot 7 and index c to slot c - 1. For slot 7, each spin shows the
	 * common value of slots 0 to 6 or do-not-care, and the font combo is left as it is. Returns
	 * false only for a slot outside 0 to 7; an unselected combo, for instance, gives -2.
	 */
	private boolean getLangs() {
		int k = fontLangCombo.getSelectedIndex() == 0 ? 7 : fontLangCombo.getSelectedIndex() - 1;
		if (k < 0 || k > 7) {
			return false;
		}
		if (k == 7) {
			if (isAllSame(m_subsize)) {
				subsizeSpin.setCur((double) m_subsize.get(0));
			} else {
				subsizeSpin.setDoNotCare(true);
			}
			if (isAllSame(m_ratio)) {
				ratioSpin.setCur((double) m_ratio.get(0));
			} else {
				ratioSpin.setDoNotCare(true);
			}
			if (isAllSame(m_offset)) {
				offsetSpin.setCur((double) m_offset.get(0));
			} else {
				offsetSpin.setDoNotCare(true);
			}
			if (isAllSame(m_spacing)) {
				spacingSpin.setCur((double) m_spacing.get(0));
			} else {
				spacingSpin.setDoNotCare(true);
			}
		} else {
			// A single slot shows do-not-care for VALUE_DONTCARE and its own value otherwise.
			if (m_subsize.get(k) == VALUE_DONTCARE) {
				subsizeSpin.setDoNotCare(true);
			} else {
				subsizeSpin.setCur((double) m_subsize.get(k));
			}
			if (m_ratio.get(k) == VALUE_DONTCARE) {
				ratioSpin.setDoNotCare(true);
			} else {
				ratioSpin.setCur((double) m_ratio.get(k));
			}
			if (m_offset.get(k) == VALUE_DONTCARE) {
				offsetSpin.setDoNotCare(true);
			} else {
				offsetSpin.setCur((double) m_offset.get(k));
			}
			if (m_spacing.get(k) == VALUE_DONTCARE) {
				spacingSpin.setDoNotCare(true);
			} else {
				spacingSpin.setCur((double) m_spacing.get(k));
			}

			// 글꼴
			if (m_font.get(k) == "VALUE_DONTCARE")
				fontNameCombo.setSelectedIndex(-1);
			else {
				m_list.get(k + 1);
				// The stored caption, which comes from initControl or from the font combo
				// listener, is selected by comparing it with the captions selectLang2FontCombo
				// listed.
				String fontName = m_font.get(k);

				if (fontName == null || fontName.length() == 0)
					fontNameCombo.setSelectedIndex(-1);
				else {
					fontNameCombo.setSelectedByCaption(fontName);
				}
			}
		}
		return true;
	}

	/**
	 * Only the basic tab is looked up here; the extended tab waits for its first selection.
	 */
	@Override
	public void getControls() {
		this.getControlsBasic();
	}
	/**
	 * Returns early, leaving the control fields unassigned, when the frame has no workspace or
	 * there is no string manager. initControl and addListener use these fields without checks.
	 * Each control is found by turning its resource string into an id with getIdByString and
	 * searching the panel that holds it.
	 */
	private void getControlsBasic() {
		if (FrameEngine.getInstance().getFrame().getWorkspace() == null) {
			return;
		}
		stringManager = FrameEngine.getInstance().getStringManager();
		if (stringManager == null) {
			return;
		}
		
		// Dialog controls
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_CHAR_SHAPE_IDOK}");
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_CHAR_SHAPE_IDCANCEL}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		tabTop = (Tab) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_CHAR_SHAPE_CAPTION}");
		// The basic controls are found through the tab item for the basic caption, then its first
		// child panel, then named sub-panels and rows inside that panel.
		LinearPanel panelCharShape = (LinearPanel) tabTop.findTabItemById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_CAPTION}")).findChildViewFirst();
		
		// Basic
		LinearPanel linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_SIZE}"));
		fontSizeSpin = (Spin)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SIZE_STATIC}"));
		
		// Grid. Using Row.
		Grid grid = (Grid)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_GRID}"));
		Row row = (Row)grid.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_FONT}"));
		fontLangCombo = (Combo)row.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_LANGUAGE_STATIC}"));
		fontNameCombo = (FontListCombo)row.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_FACENAME_STATIC}"));
		
		row = (Row)grid.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_SUB1}"));
		subsizeSpin = (Spin)row.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SUBSIZE_STATIC}"));
		ratioSpin = (Spin)row.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_RATIO_STATIC}"));

		row = (Row)grid.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_SUB2}"));
		offsetSpin = (Spin)row.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_OFFSET_STATIC}"));
		spacingSpin = (Spin)row.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SPACING_STATIC}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_BUTTONS}"));
		boldBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_BOLD}"));
		italicBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_ITALIC}"));
		underlineBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_UNDERLINE}"));
		strikeoutBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_STRIKEOUT}"));
		outlineBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_OUTLINE}"));
		shadowBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SHADOW}"));
		embossBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_EMBOSS}"));
		engraveBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_ENGRAVE}"));
		superscriptBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SUPERSCRIPT}"));
		subscriptBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SUBSCRIPT}"));
		normalBtn = (Button)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_NORMAL}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_COLOR}"));
		textColorBtn = (ColorButton)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_TEXTCOLOR}"));
		textColorPicker = (ColorPickerCtrl) linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_TEXTCOLOR_PICKER}"));
		bgColorBtn = (ColorButton)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_BKCOLOR}"));
		bgColorPicker = (ColorPickerCtrl) linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_BGCOLOR_PICKER}"));
	}

	/**
	 * Looks up the extended tab's controls from the tab item for the extended caption, using
	 * stringManager and tabTop from getControlsBasic. Several lists, pickers and none buttons are
	 * searched inside the button that opens them rather than inside the panel.
	 */
	private void getControlsExtend() {
		if (stringManager == null) {
			return;
		}
		
		LinearPanel panelCharShape = (LinearPanel) tabTop.findTabItemById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_CAPTION}")).findChildViewFirst();
		
		LinearPanel linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_SHADOW_TYPE}"));
		shadowTypeNoneRadio = (Radio)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_SHADOW_TYPE_NONE}"));
		shadowTypeDropRadio = (Radio)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_SHADOW_TYPE_DROP}"));
		shadowTypeContinuousRadio = (Radio)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_SHADOW_TYPE_CONTINUOUS}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_SHADOW_ATTR}"));
		shadowOffsetXSpin = (Spin)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STATIC_SHADOW_OFFSET_X}"));
		shadowOffsetYSpin = (Spin)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STATIC_SHADOW_OFFSET_Y}"));
		shadowColorBtn = (ColorButton)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STATIC_SHADOW_COLOR}"));
		shadowColorPicker = (ColorPickerCtrl) linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_SHADOW_COLOR_PICKER}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_UNDERLINE}"));
		underlineCombo = (Combo)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_UNDERLINE_TYPE_STATIC}"));
		underlineShapeBtn = (Button)linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STATIC_UNDERLINE_SHAPE}"));
		underlineStyleList = (List)underlineShapeBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_UNDERLINE_LIST}"));
		underlineColorBtn = (ColorButton)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STATIC_UNDERLINE_COLOR}"));
		underlineColorPicker = (ColorPickerCtrl) underlineColorBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_UNDERLINE_COLOR_PICKER}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_STRIKEOUT}"));
		strikeTypeBtn = (Button)linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STATIC_STRIKEOUT_SHAPE}"));
		strikeShapeList = (List)strikeTypeBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKE_LIST}"));
		strikeColorBtn = (ColorButton)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKEOUT_COLOR}"));
		strikeColorPicker = (ColorPickerCtrl)strikeColorBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKEOUT_COLOR_PICKER}"));
		strikeTypeNoneBtn = (Button)strikeTypeBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKE_BUTTON}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_OUTLINE}"));
		outlineTypeBtn = (Button)linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_TYPE_STATIC}"));
		outlineTypeList = (List)outlineTypeBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_LIST}"));
		outlineTypeNoneBtn = (Button)outlineTypeBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON}"));
		
		// The font-space check is searched in the outline panel, because linear still refers to
		// that panel at this point.
		fontSpaceCheck = (Check)linear.findChildViewById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_USE_FONTSPACE}"));
		
		linear = (LinearPanel)panelCharShape.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___TEMP_LINEAR_BASIC_EMPHASISMARK}"));
		emphasisMarkBtn = (Button)linear.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_EMPHASISDOT_TYPE_STATIC}"));
		emphasisMarkList = (List)emphasisMarkBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_EMPHASISMARK_LIST}"));
		emphasisMarkNoneBtn = (Button)emphasisMarkBtn.findById(stringManager.getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_EMPHASISMARK_BUTTON}"));
	}

	/**
	 * Registers handlers for the controls getControlsBasic found, and needs dialog to be loaded.
	 * The extended tab's handlers are attached by the tab listener at the end of this method,
	 * right after getControlsExtend and initControlExtend.
	 */
	@Override
	public void addListener() {
		// Dialog control listener
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Double sub =  fontSizeSpin.getCur();
				// Points are converted back to hundredths, and the int cast drops anything finer.
				// For example, 10.5 becomes 1050 and 10.555 becomes 1055.
				set.setInt(16447, 2, (int) (sub.floatValue() * 100.0F));

				int n = fontLangCombo.getSelectedIndex();

				n = set.getUInt(16436);
				// A color is written when the set already had the item or the button holds a real
				// color, so a none color never adds a missing item.
				if (set.itemExists(16436) || !textColorBtn.isNoneColor()) {
					n = HwpColorUtil.toPackedColor(textColorBtn.getColor());
					set.setUInt(16436, 6, n);
				}

				n = set.getUInt(16437);
				if (set.itemExists(16437) || !bgColorBtn.isNoneColor()) {
					n = HwpColorUtil.toPackedColor(bgColorBtn.getColor());
					set.setUInt(16437, 6, n);
				}

				// Only slots 0 to 6 are written. Edits made with the combined entry still reach
				// the set, because setLangs stores them in every slot.
				for (int i = 0; i < 7; i++) {
					Integer iSubsize = m_subsize.get(i).intValue();
					Integer iRatio = m_ratio.get(i).intValue();
					Integer iOffset = m_offset.get(i).intValue();
					Integer iSpace = m_spacing.get(i).intValue();
					String strFont = m_font.get(i);

					if (iSubsize != VALUE_DONTCARE)
						set.setUInt(16398 + i, 6, iSubsize);

					if (iRatio != VALUE_DONTCARE)
						set.setUInt(16405 + i, 6, iRatio);

					// Offset is written with setInt, matching offsetSpin's range of -100 to 100.
					if (iOffset != VALUE_DONTCARE)
						set.setInt(16419 + i, 2, iOffset);

					if (iSpace != VALUE_DONTCARE)
						set.setUInt(16412 + i, 6, iSpace);

					// The caption is turned back into a raw face name by scanning m_list entry i +
					// 1 for the first face whose localized name, or raw name when it has none,
					// equals the caption. The face name goes to 16384 + i and its type to 16391 +
					// i. With no match, neither is written.
					if (strFont != "VALUE_DONTCARE") {
						ArrayList<HwpFontFace> list = m_list.get(i + 1);

						for (int j = 0; j < list.size(); j++) {
							String faceName = list.get(j).faceName;
							String faceRealName = HncFontList.getLocalizedFamilyName(faceName);
							if (faceRealName == null || faceRealName.length() <= 0) {
								faceRealName = faceName;
							}
							if (strFont.compareTo(faceRealName) == 0) {
								set.setString(16384 + i, faceName);
								int fonttypevalue = list.get(j).type;
								set.setUInt(16391 + i, 6, fonttypevalue);
								break;
							}
						}
					}
				}

				// Each toggle is written as 1 or 0 when its item existed or the button is checked,
				// so an unchecked button never adds an absent item.
				if ((set.itemExists(16426) || boldBtn.getChecked() == true)) {
					n = boldBtn.getChecked() == true ? 1 : 0;
					set.setUInt(16426, 6, n);
				}
				
				if ((set.itemExists(16427) || italicBtn.getChecked() == true)) {
					n = italicBtn.getChecked() == true ? 1 : 0;
					set.setUInt(16427, 6, n);
				}
				
				if ((set.itemExists(16429) || embossBtn.getChecked() == true)) {
					n = embossBtn.getChecked() == true ? 1 : 0;
					set.setUInt(16429, 6, n);
				}
				
				if ((set.itemExists(16430) || engraveBtn.getChecked() == true)) {
					n = engraveBtn.getChecked() == true ? 1 : 0;
					set.setUInt(16430, 6, n);
				}

				if ((set.itemExists(16431) || superscriptBtn.getChecked() == true)) {
					n = superscriptBtn.getChecked() == true ? 1 : 0;
					set.setUInt(16431, 6, n);
				}

				if ((set.itemExists(16432) || subscriptBtn.getChecked() == true)) {
					n = subscriptBtn.getChecked() == true ? 1 : 0;
					set.setUInt(16432, 6, n);
				}

				if ((set.itemExists(16434) || outlineBtn.getChecked() == true)) {

					// Before the extended tab is opened, the type is just 1 or 0 from outlineBtn.
					// Afterwards, a selected list index i is written as i + 1; for example, index
					// 2 gives 3.
					int outlineType = outlineBtn.getChecked() == true ? 1 : 0;
					if (!firstInitExtendTab) {
						if (outlineTypeList.getSelectedIndex() >= 0) {
							outlineType = outlineTypeList.getSelectedIndex() + 1;
						}
					}

					set.setUInt(16434, 6, outlineType);
				}

				if ((set.itemExists(16433) || underlineBtn.getChecked() == true)) {

					int underlineType = underlineBtn.getChecked() == true ? 1 : 0;
					int iShape = 0;
					boolean colored = true;
					int nItemColor = -16777216;
					// Before the extended tab exists, a checked button writes type 1, shape 0 and
					// the fixed color -16777216. Afterwards the combo, the list and the color
					// button supply these values.
					if (!firstInitExtendTab) {
						underlineType = underlineCombo.getSelectedIndex();
						iShape = underlineStyleList.getSelectedIndex();
						nItemColor = underlineColorBtn.getColor();
						colored = !underlineColorBtn.isNoneColor();
					}
					
					// Shape and color are written only for a positive type, and a shape of -1 is
					// skipped.
					if (underlineType > 0) {
						if ((set.itemExists(16438) || iShape >= 0) && iShape >= 0)
							set.setUInt(16438, 6, iShape);
						if (set.itemExists(16439) || colored) {
							int itemColor = nItemColor;
							itemColor = HwpColorUtil.toPackedColor(itemColor);
							set.setUInt(16439, 8, itemColor);
						}

						// Combo indexes above 1 are stored one higher, the inverse of
						// initControlExtend: index 2 is stored as 3, while index 1 stays 1.
						if (underlineType > 1)
							underlineType++;
					}

					// A combo with no selection (-1) writes no type.
					if (underlineType >= 0) {
						set.setUInt(16433, 6, underlineType);
					}

				}

				if ((set.itemExists(16443)) || (strikeoutBtn.getChecked() == true)) {

					int strikeoutType = 1;
					if (strikeoutBtn.getChecked() != true) {
						strikeoutType = 0;
					}
					boolean colored = true;
					int nItemColor = -16777216;

					// Until the extended tab exists, the shape mirrors the type, so a checked
					// button writes shape 1 and the fixed color -16777216.
					int iShape = strikeoutType;

					// Once the tab exists, the shape is the selected list index. Shape and
					// colour are written only for a positive type, and a shape of -1 (no selection)
					// is not written.
					if (firstInitExtendTab == false) {
						iShape = strikeShapeList.getSelectedIndex();
						nItemColor = strikeColorBtn.getColor();
						colored = !strikeColorBtn.isNoneColor();
					}
					
					if (strikeoutType > 0) {
						if (set.itemExists(16452) || strikeoutBtn.getChecked() == true) {
							if (iShape >= 0) {
								set.setUInt(16452, 6, iShape);
							}
						}
						if (set.itemExists(16453) || colored) {
							int itemColor = nItemColor;
							itemColor = HwpColorUtil.toPackedColor(itemColor);
							set.setUInt(16453, 8, itemColor);
						}
					}

					if (strikeoutType >= 0) {
						set.setUInt(16443, 6, strikeoutType);
					}
				}

				if ((set.itemExists(16435)) || (shadowBtn.getChecked() == true)) {

					int shadowType = 1;
					if (shadowBtn.getChecked() != true) {
						shadowType = 0;
					}
					boolean changeValueOfX = true;
					boolean changeValueOfY = true;
					boolean changeColor = true;
					Double cx = 10.0;
					Double cy = 10.0;
					int iItemColor = 11711154; // default shadow color

					if (firstInitExtendTab == false) {
						// When neither radio is on, shadowType keeps the 1 or 0 taken from
						// shadowBtn.
						if (shadowTypeDropRadio.getControlChecked() == true) {
							shadowType = 1;
						} else if (shadowTypeContinuousRadio.getControlChecked() == true) {
							shadowType = 2;
						}

						// A spin in do-not-care state, or a none color, is written only when the
						// set already holds that item.
						changeValueOfX = shadowOffsetXSpin.getDoNotCare() == true ? false : true;
						changeValueOfY = shadowOffsetYSpin.getDoNotCare() == true ? false : true;
						changeColor = shadowColorBtn.isNoneColor() == true ? false : true;

						cx = shadowOffsetXSpin.getCur();
						cy = shadowOffsetYSpin.getCur();
						iItemColor = shadowColorBtn.getColor();
						iItemColor = HwpColorUtil.toPackedColor(iItemColor);

					}

					if (shadowType > 0) {
						set.setUInt(16435, 6, shadowType);

						if (set.itemExists(16440) || changeValueOfX == true) {
							set.setInt(16440, 2, cx.intValue());
						}

						if (set.itemExists(16441) || changeValueOfY == true) {
							set.setInt(16441, 2, cy.intValue());
						}

						if (set.itemExists(16442) || changeColor == true) {
							set.setUInt(16442, 6, iItemColor);
						}
					} else {
						// Type 0 writes only the type, and the offset and color items stay as they
						// were.
						set.setUInt(16435, 6, shadowType);
					}

				}

				// Font space and emphasis are written only once the extended tab has been opened,
				// since their controls exist only then.
				if (!firstInitExtendTab) {
					if (set.itemExists(16445) || fontSpaceCheck.getControlChecked() == 1) {
						n = fontSpaceCheck.getControlChecked() == 1 ? 1 : 0;
						set.setUInt(16445, 6, n);
					}

					// The list index is stored plus one, so 0 means none: index 1 gives 2, and no
					// selection (-1) gives 0, which is written only when the item already exists.
					n = emphasisMarkList.getSelectedIndex();
					if (set.itemExists(16444) || n + 1 > 0) {
						n = n + 1;
						if (n >= 0) {
							set.setUInt(16444, 8, n);
						}
					}
				}

				// Opened from the style dialog, the parent's content is shown again and receives
				// the set; otherwise actor executes the set. The dialog is dismissed in both
				// cases.
				if (styleDlg != null) {
					styleDlg.dialog.getContentView().setControlVisible(View.VISIBLE);
					styleDlg.applyChangeCharShape(set);

					dialog.dismiss();
				} else {
					actor.execute(set);
					dialog.dismiss();
				}
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		boldBtn.setOnClickListener(buttonClickListener);
		italicBtn.setOnClickListener(buttonClickListener);
		underlineBtn.setOnClickListener(buttonClickListener);
		strikeoutBtn.setOnClickListener(buttonClickListener);
		outlineBtn.setOnClickListener(buttonClickListener);
		shadowBtn.setOnClickListener(buttonClickListener);
		embossBtn.setOnClickListener(buttonClickListener);
		engraveBtn.setOnClickListener(buttonClickListener);
		superscriptBtn.setOnClickListener(buttonClickListener);
		subscriptBtn.setOnClickListener(buttonClickListener);
		normalBtn.setOnClickListener(buttonClickListener);

		textColorPicker.setControlListener(colorControlListener);
		bgColorPicker.setControlListener(colorControlListener);
		dialog.setDialogListener(dialogListener);
		
		// An edit goes to the slot of the selected language. With the combined entry, combo index
		// 0 gives k = -1, and setLangs copies the spin's current value into all eight slots.
		// Nothing is stored while the list is empty.
		subsizeSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin control, double oldValue, double newValue) {
				if( m_subsize == null) return true;
				if( m_subsize.size() == 0 ) return true;
				int k = fontLangCombo.getSelectedIndex() - 1;
				if ( k == -1 ) setLangs( 0, null );
				else            m_subsize.set(k, newValue );
				
				return true;
			}
		});
		
		// The ratio, offset and spacing listeners follow the same slot mapping, using setLangs
		// cases 1, 2 and 3; unlike the subsize listener, they return false.
		ratioSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin control, double oldValue, double newValue) {
				if(m_ratio == null) return true;
				if(m_ratio.size() == 0) return true;
				
				int k = fontLangCombo.getSelectedIndex() - 1;
				if ( k == -1 ) setLangs( 1, null );
				else {
					m_ratio.set(k, newValue );
				}
				
				return false;
			}
		});
		
		offsetSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin control, double oldValue, double newValue) {
				if(m_offset == null) return true;
				if(m_offset.size() == 0) return true;
				
				int k = fontLangCombo.getSelectedIndex() - 1;
				if ( k == -1 ) setLangs(2, null);
				else {
					m_offset.set(k, newValue );
				}

				return false;
			}
		});
		
		spacingSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
			@Override
			public boolean onChangeValue(Spin control, double oldValue, double newValue) {
				if(m_spacing == null) return true;
				if(m_spacing.size() == 0) return true;
				int k = fontLangCombo.getSelectedIndex() - 1;
				if ( k == -1 ) setLangs(3, null);
				else {
					m_spacing.set(k, newValue );
				}
				
				return false;
			}
		});
		
		// Changing the language first refills the font combo for that language. getLangs then
		// loads the spins and, for a single language, selects its stored font.
		fontLangCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectLang2FontCombo(fontLangCombo.getSelectedIndex());
				getLangs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		fontNameCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// A single language stores the caption in slot k. The combined entry, when an item
				// is selected, stores it in all eight slots through setLangs case 4. The OK
				// handler later turns the caption back into a face name.
				int k = fontLangCombo.getSelectedIndex() - 1;
				if (k == -1) {
					if (fontNameCombo.getSelectedIndex() >= 0) {
						setLangs(4, (String) fontNameCombo.getSelectedItem());
					}
				} else {
					m_font.set(k, (String) fontNameCombo.getSelectedItem());
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		tabTop.setSelectListener(new Tab.OnSelectionChangedListener() {
			@Override
			public void onSelectionChanged(Tab control, int index, int id) {
				// Runs on the first selection of the tab with id 1 after each show. It looks up
				// the extended controls, fills them from the set, and then attaches their
				// listeners.
				if( firstInitExtendTab && id == 1 ) {
					firstInitExtendTab = false;
					getControlsExtend();
					initControlExtend();
					shadowTypeNoneRadio.setOnCheckedChangeListener(checkedListener);
					shadowTypeDropRadio.setOnCheckedChangeListener(checkedListener);
					shadowTypeContinuousRadio.setOnCheckedChangeListener(checkedListener);
					
					underlineColorPicker.setControlListener(colorControlListener);
					shadowColorPicker.setControlListener(colorControlListener);
					underlineStyleList.setControlListener(ListControlListener);
					strikeShapeList.setControlListener(ListControlListener);
					strikeColorPicker.setControlListener(colorControlListener);
					outlineTypeList.setControlListener(ListControlListener);
					emphasisMarkList.setControlListener(ListControlListener);
					
					underlineCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) {
							// Combo index 0 means no underline: it clears the shape selection,
							// unchecks underlineBtn and disables color. Any higher index checks
							// underlineBtn, falls back to shape 0 when none was chosen, shows that
							// shape's bitmap and enables color.
							int type = underlineCombo.getSelectedIndex();
							underlineShapeBtn.setEnabled(type == 0 ? false : true);
							if (type > 0) {
								underlineBtn.setChecked(true);
								int index = underlineStyleList.getSelectedIndex();
								if (index < 0) {
									index = 0;
								}
								
								underlineStyleList.setSelectedIndex(index);
								underlineStyleList.scrollToIndex(index);
								Bitmap bitmap = underlineStyleList.getListItem(index).getBitmap();
								underlineShapeBtn.setBitmap(bitmap);
								underlineColorBtn.setEnabled(true);
							} else {
								underlineStyleList.setSelectedIndex(-1);
								underlineBtn.setChecked(false);
								underlineColorBtn.setEnabled(false);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
					
					// Acts only when the none button becomes checked. It shows that button's
					// caption on the type button, clears the shape list, unchecks strikeoutBtn,
					// restores the default strikeout image, disables color and closes the popup.
					strikeTypeNoneBtn.setControlListener(new IControlListener() {
						@Override
						public void doActor(String resourceId, IControl control) {
							if (!(control instanceof Button)) return;

							boolean toggled = ((Button)control).getChecked();
							if (!toggled) return;
							
							strikeTypeBtn.setCaptionById(strikeTypeNoneBtn.getCaptionById());
							strikeTypeBtn.setVisibleCaption(true);
							strikeShapeList.setSelectedIndex(-1);
							strikeoutBtn.setChecked(false);
							strikeTypeBtn.setBitmapById(R.drawable.sm_strikeout);
							strikeTypeBtn.invalidateView();
							strikeColorBtn.setEnabled(false);
							FrameEngine.getInstance().closePopup();
						}
					});
					
					// Follows the same pattern for outline, but there is no color button to
					// disable.
					outlineTypeNoneBtn.setControlListener(new IControlListener() {

						@Override
						public void doActor(String resourceId, IControl control) {
							if (!(control instanceof Button)) return;

							boolean toggled = ((Button)control).getChecked();
							if (!toggled) return;

							outlineTypeBtn.setCaptionById(outlineTypeNoneBtn.getCaptionById());
							outlineTypeBtn.setVisibleCaption(true);
							outlineTypeList.setSelectedIndex(-1);
							outlineTypeList.setFocused(false);
							outlineBtn.setChecked(false);
							outlineTypeBtn.setBitmapById(R.drawable.sm_outline);
							FrameEngine.getInstance().closePopup();
						}
					});
					
					// Follows the same pattern for emphasis marks; no basic-tab toggle is tied to
					// them.
					emphasisMarkNoneBtn.setControlListener(new IControlListener() {
						
						@Override
						public void doActor(String resourceId, IControl control) {
							if (!(control instanceof Button)) return;

							boolean toggled = ((Button)control).getChecked();
							if (!toggled) return;
							
							emphasisMarkBtn.setCaptionById(emphasisMarkNoneBtn.getCaptionById());
							emphasisMarkBtn.setVisibleCaption(true);
							emphasisMarkList.setSelectedIndex(-1);

							emphasisMarkBtn.setBitmapById(R.drawable.sm_emphasis_mark);
							FrameEngine.getInstance().closePopup();
						}
					});
				}
			}
		});
	}
	
	/**
	 * Keeps the three shadow radios exclusive by hand and mirrors them onto shadowBtn. None
	 * unchecks shadowBtn and disables the shadow controls; Drop or Continuous checks it and
	 * enables them. Uncheck events are ignored, so only the newly checked radio drives the update.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked == false)
				return;

			if (buttonView == ControlUtil.toView(shadowTypeNoneRadio)) {
				shadowTypeDropRadio.setControlChecked(false);
				shadowTypeContinuousRadio.setControlChecked(false);
			} else if (buttonView == ControlUtil.toView(shadowTypeDropRadio)) {
				shadowTypeNoneRadio.setControlChecked(false);
				shadowTypeContinuousRadio.setControlChecked(false);
			} else if (buttonView == ControlUtil.toView(shadowTypeContinuousRadio)) {
				shadowTypeDropRadio.setControlChecked(false);
				shadowTypeNoneRadio.setControlChecked(false);
			}

			boolean checked = true;
			if (buttonView == ControlUtil.toView(shadowTypeNoneRadio) && isChecked == true) {
				setShadowSpinEnabled(false);
				checked = false;
			} else if (buttonView == ControlUtil.toView(shadowTypeDropRadio) && isChecked == true) {
				setShadowSpinEnabled(true);
			} else if (buttonView == ControlUtil.toView(shadowTypeContinuousRadio) && isChecked == true) {
				setShadowSpinEnabled(true);
			}

			shadowBtn.setChecked(checked);
		}
	};
	
	/**
	 * Handles a pick in any of the four shape lists. The bitmap of the selected item goes onto the
	 * button that opens the list, the matching basic toggle and the none state are updated, and
	 * the popup closes. An underline pick also moves underlineCombo to index 1 when it was at 0 or
	 * unselected.
	 */
	private IControlListener ListControlListener = new IControlListener() {

		@Override
		public void doActor(String resourceId, IControl control) {
			List listControl = (List)control;
			// The selection must be valid here, since its item is read before the control is
			// identified.
			Bitmap shapeBitmap = listControl.getListItem(listControl.getSelectedIndex()).getBitmap();
			
			if (control == underlineStyleList) {
				underlineShapeBtn.setBitmap(shapeBitmap);
				underlineShapeBtn.invalidateView();
				if (underlineCombo.getSelectedIndex() <= 0) {
					underlineCombo.setSelectedIndex(1);
				}
				underlineBtn.setChecked(true);
				underlineBtn.setEnabled(true);
			} else if (control == strikeShapeList) {
				strikeTypeBtn.setCaption(null);
				strikeTypeBtn.setBitmap(shapeBitmap);
				strikeTypeBtn.invalidateView();
				strikeoutBtn.setChecked(true);
				strikeTypeNoneBtn.setChecked(false);
				strikeColorBtn.setEnabled(true);
			} else if(control == outlineTypeList) {
				outlineTypeBtn.setCaption(null);
				outlineTypeBtn.setBitmap(shapeBitmap);
				outlineTypeBtn.invalidateView();
				outlineBtn.setChecked(true);
				outlineTypeNoneBtn.setChecked(false);
			} else if(control == emphasisMarkList) {
				emphasisMarkBtn.setCaption(null);
				emphasisMarkBtn.setBitmap(shapeBitmap);
				emphasisMarkBtn.invalidateView();
				emphasisMarkNoneBtn.setChecked(false);
			}
			FrameEngine.getInstance().closePopup();
		}
	};
	
	/**
	 * Keeps the basic toggles consistent after a click. Emboss and engrave exclude each other as
	 * well as outline and shadow; superscript and subscript exclude each other; and normal clears
	 * the other ten. Clicks on underline, strikeout, outline and shadow also sync the extended-tab
	 * controls, but only once that tab exists.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public final void onClick(View view) {
			Button buttonCtrl = (Button)view;
			boolean checked = buttonCtrl.getChecked();
			if (buttonCtrl == underlineBtn) {
				if(!firstInitExtendTab) {
					if (checked) {
						// Checking underline while the combo is at none or unselected moves it to
						// index 1, with shape 0 when no shape was chosen. Unchecking sets index 0.
						if (underlineCombo.getSelectedIndex() <= 0) {
							underlineCombo.setSelectedIndex(1);
							if (underlineStyleList.getSelectedIndex() < 0) {
								underlineStyleList.setSelectedIndex(0);
							}
						}
					} else {
						underlineCombo.setSelectedIndex(0);
					}
				}
			} else if (buttonCtrl == strikeoutBtn) {
				if(!firstInitExtendTab) {
					if (checked) {
						// Checking strikeout reuses the chosen shape or falls back to shape 0.
						// Unchecking returns to the none state with the same steps as the none
						// button's listener.
						int index = strikeShapeList.getSelectedIndex();
						if (index < 0) {
							index = 0;
						}

						strikeTypeBtn.setCaption(null);
						Bitmap b = strikeShapeList.getListItem(index).getBitmap();
						strikeTypeBtn.setBitmap(b);
						strikeShapeList.setSelectedIndex(index);
						strikeTypeNoneBtn.setChecked(false);
						strikeColorBtn.setEnabled(true);
					} else {
						strikeTypeBtn.setVisibleCaption(true);
						strikeTypeBtn.setCaptionById(strikeTypeNoneBtn.getCaptionById());
						strikeTypeNoneBtn.setChecked(true);
						strikeColorBtn.setEnabled(false);
						strikeTypeBtn.setBitmapById(R.drawable.sm_strikeout);
						strikeShapeList.setSelectedIndex(-1);
						strikeTypeBtn.invalidateView();
					}
				}
			} else if (buttonCtrl == outlineBtn) {
				embossBtn.setChecked(false);
				engraveBtn.setChecked(false);
				
				if(!firstInitExtendTab) {
					if (checked) {
						int index = outlineTypeList.getSelectedIndex();
						if (index < 0) {
							index = 0;
						}
						
						outlineTypeBtn.setCaption(null);
						Bitmap b = outlineTypeList.getListItem(index).getBitmap();
						outlineTypeBtn.setBitmap(b);
						outlineTypeList.setSelectedIndex(index);
						outlineTypeNoneBtn.setChecked(false);
					} else {
						outlineTypeBtn.setVisibleCaption(true);
						outlineTypeBtn.setCaptionById(strikeTypeNoneBtn.getCaptionById());
						outlineTypeBtn.setBitmapById(R.drawable.sm_outline);
						outlineTypeNoneBtn.setChecked(true);
						outlineTypeList.setSelectedIndex(-1);
					}
				}
			} else if (buttonCtrl == shadowBtn) {
				embossBtn.setChecked(false);
				engraveBtn.setChecked(false);
				if(!firstInitExtendTab) {
					if (checked) {
						shadowTypeDropRadio.setControlChecked(true);
					} else {
						shadowTypeNoneRadio.setControlChecked(true);
					}
				}
			} else if (buttonCtrl == embossBtn && checked) {
				outlineBtn.setChecked(false);
				shadowBtn.setChecked(false);
				engraveBtn.setChecked(false);
			} else if (buttonCtrl == engraveBtn && checked) {
				outlineBtn.setChecked(false);
				shadowBtn.setChecked(false);
				embossBtn.setChecked(false);
			} else if (buttonCtrl == superscriptBtn && checked) {
				subscriptBtn.setChecked(false);
			} else if (buttonCtrl == subscriptBtn && checked) {
				superscriptBtn.setChecked(false);
			} else if (buttonCtrl == normalBtn && checked) {
				boldBtn.setChecked(false);
				italicBtn.setChecked(false);

				underlineBtn.setChecked(false);
				strikeoutBtn.setChecked(false);
				outlineBtn.setChecked(false);
				shadowBtn.setChecked(false);
				embossBtn.setChecked(false);
				engraveBtn.setChecked(false);

				superscriptBtn.setChecked(false);
				subscriptBtn.setChecked(false);
			}

			// Checking any toggle other than normal turns normal off, the reverse of the normal
			// branch above.
			if (buttonCtrl != normalBtn && checked) {		
				normalBtn.setChecked(false);
			}
		}
	};
	
	/**
	 * Copies the picked color to the button paired with the picker and closes the popup; other
	 * controls change nothing. The three extended-tab pickers are registered only when that tab is
	 * first opened.
	 */
	private IControlListener colorControlListener = new IControlListener() {
		@Override
		public void doActor(String resourceId, IControl control) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
			int color = colorPickerCtrl.getColor();
			if (control == textColorPicker) {
				textColorBtn.setColor(color);
			} else if (control == bgColorPicker) {
				bgColorBtn.setColor(color);
			} else if (control == underlineColorPicker) {
				underlineColorBtn.setColor(color);
			} else if (control == strikeColorPicker) {
				strikeColorBtn.setColor(color);
			} else if (control == shadowColorPicker) {
				shadowColorBtn.setColor(color);
			}
			FrameEngine.getInstance().closePopup();
		}
	};
	
	/**
	 * On close, a parent style dialog's content, which setParentDlg hid, is made visible again.
	 */
	private Dialog.IDialogListener dialogListener = new Dialog.IDialogListener() {
		@Override
		public final void onCloseDialog(Dialog dialog) {
			if (styleDlg != null) {
				styleDlg.dialog.getContentView().setControlVisible(View.VISIBLE);
			}
		}
		
		@Override
		public final boolean onClickOwnCloseButton(Dialog dialog) {	
			return false;
		}
	};
	
	/**
	 * spinIndex 0 to 3 picks which numeric list takes its spin's current value, and 4 stores
	 * fontName. All eight slots are written, slot 7 included. fontName is ignored for 0 to 3.
	 */
	private void setLangs(int spinIndex, String fontName )
	{
		// Example: with the combined entry selected and ratioSpin at 120, case 1 sets all eight
		// m_ratio entries to 120, so OK writes 120 for slots 0 to 6.
		for( int i = 0 ; i < 8 ; i+=1 )
		{
			switch( spinIndex ) {
			case 0 : m_subsize.set(i, ((double) subsizeSpin.getCur())); break;
			case 1 : m_ratio.set(i, ((double) ratioSpin.getCur())); break;
			case 2 : m_offset.set(i, ((double)offsetSpin.getCur())); break;
			case 3 : m_spacing.set(i,((double) spacingSpin.getCur())); break;
			case 4 : m_font.set(i, fontName); break;
			}
		}
	}
	
	/**
	 * Enables or disables the offset spins and the color button together. On enabling, a spin in
	 * do-not-care state is given 10, the same default initControlExtend uses for a missing offset.
	 */
	private void setShadowSpinEnabled(boolean bEnabled) {
		shadowOffsetXSpin.setEnabled(bEnabled);
		shadowOffsetYSpin.setEnabled(bEnabled);
		shadowColorBtn.setEnabled(bEnabled);

		if (bEnabled == true) {
			int nOffsetX = 10;
			if (shadowOffsetXSpin.getDoNotCare())
				shadowOffsetXSpin.setCur((double)nOffsetX);
			
			int nOffsetY = 10;
			if (shadowOffsetYSpin.getDoNotCare())
				shadowOffsetYSpin.setCur((double)nOffsetY);
		}
	}

	/**
	 * Takes context and set from actor and loads the dialog from the raw resource for
	 * hwp_char_shape_dlg.xml. When loadDialog returns null, show skips displaying.
	 */
	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		int rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_char_shape_dlg.xml");
		this.dialog = Loader.getInstance().loadDialog(context, rawId);
	}
	
	/**
	 * Replaces the set that init took from actor. initControl reads whichever set is current when
	 * show runs.
	 */
	public void setParameter(HncParameterSet set) {
		this.set = set;
	}
	
	/**
	 * Opens this dialog on behalf of a style dialog. Context and actor come from that dialog, and
	 * its content stays hidden until this dialog closes or OK passes the set back.
	 */
	public void setParentDlg(StyleDlg dlg, HwpAction action) {
		this.styleDlg = dlg;
		this.action = action;
		
		this.context = styleDlg.context;
		this.actor = styleDlg.actor;

		styleDlg.dialog.getContentView().setControlVisible(View.GONE);
	}
}
