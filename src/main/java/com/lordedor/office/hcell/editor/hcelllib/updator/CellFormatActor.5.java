package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclFontFace;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CellFormatActor {
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
	
	public class CharNameComboUpdater extends HclBaseUpdater {
		// Font files listed here are added as "more" items of the font combo
		private String[] moreFontList = { "AndroidClock.ttf", "AndroidClock_Highlight.ttf", "AndroidClock_Solid.ttf", "AndroidEmoji.ttf", "DroidNaskh-Regular.ttf",
				"DroidSansArmenian.ttf", "DroidSansEthiopic-Regular.ttf", "DroidSansFallback.ttf", "DroidSansGeorgian.ttf", "DroidSansHebrew-Bold.ttf",
				"DroidSansHebrew-Regular.ttf", "DroidSansMono.ttf", "DroidSans_Subset.ttf", "DroidSerif-Bold.ttf", "DroidSerif-BoldItalic.ttf",
				"DroidSerif-Italic.ttf", "DroidSerif-Regular.ttf", "GS45_Arab_AndroidOS.ttf", "LindseyforSamsung-Regular.ttf", "SamsungBengali.ttf",
				"SamsungDevanagari.ttf", "SamsungGujarathi.ttf", "SamsungKannada.ttf", "SamsungKorean-Bold.ttf", "SamsungKorean.ttf", "SamsungKoreanBrowser-Bold.ttf",
				"SamsungKoreanBrowser.ttf", "SamsungMalayalam.ttf", "SamsungOriya.ttf", "SamsungPunjabi.ttf", "SamsungSans-Num35.ttf", "SamsungSans-Num45.ttf",
				"SamsungSans_Bold.ttf", "SamsungSans_Light.ttf", "SamsungSans_Medium.ttf", "SamsungSans_Regular.ttf", "SamsungSans_Thin.ttf", "SamsungSinhala.ttf",
				"SamsungTamil.ttf", "HANWeb.ttf", "HANWing2.ttf", "HANWing3.ttf", "HANWings.ttf", "SamsungTelugu.ttf", "SamsungThai.ttf", "SFinder.ttf",
				"NotoColorEmoji.ttf", "NotoSansBengali-Bold.ttf", "NotoSansBengali-Regular.ttf", "NotoSansBengaliUI-Bold.ttf", "NotoSansBengaliUI-Regular.ttf",
				"NotoSansDevanagari-Bold.ttf", "NotoSansDevanagari-Regular.ttf", "NotoSansDevanagariUI-Bold.ttf", "NotoSansDevanagariUI-Regular.ttf",
				"NotoSansKannada-Bold.ttf", "NotoSansKannada-Regular.ttf", "NotoSansKannadaUI-Bold.ttf", "NotoSansKannadaUI-Regular.ttf", "NotoSansKhmer-Bold.ttf",
				"NotoSansKhmer-Regular.ttf", "NotoSansKhmerUI-Bold.ttf", "NotoSansKhmerUI-Regular.ttf", "NotoSansLao-Bold.ttf", "NotoSansLao-Regular.ttf",
				"NotoSansLaoUI-Bold.ttf", "NotoSansLaoUI-Regular.ttf", "NotoSansMalayalam-Bold.ttf", "NotoSansMalayalam-Regular.ttf", "NotoSansMalayalamUI-Bold.ttf",
				"NotoSansMalayalamUI-Regular.ttf", "NotoSansSymbols-Regular.ttf", "NotoSansTamil-Bold.ttf", "NotoSansTamil-Regular.ttf", "NotoSansTamilUI-Bold.ttf",
				"NotoSansTamilUI-Regular.ttf", "NotoSansTelugu-Bold.ttf", "NotoSansTelugu-Regular.ttf", "NotoSansTeluguUI-Bold.ttf", "NotoSansTeluguUI-Regular.ttf",
				"NotoSansThai-Bold.ttf", "NotoSansThai-Regular.ttf", "NotoSansThaiUI-Bold.ttf", "NotoSansThaiUI-Regular.ttf" };

		/**
		 * This handles List controls whose combo is an IFontCombo. It returns false only when such
		 * a list has no font combo; any other control returns true unchanged.
		 */
		private boolean updateFontList(IControl control, HCell m_Activity) {
			if (control instanceof List) {
				List item = (List) control;
				if (item.getCombo() == null)
					return false;

				if (!(item.getCombo() instanceof IFontCombo))
					return false;

				// A recent-fonts list never shows a selection.
				if (item instanceof RecentList) {
					item.setSelectedIndex(-1);
					return true;
				}

				HncParameterSet textSet;
				String textface = "";
				// Chart text reads its face from the defaults of action 45763. Cell text reads it
				// from the character shape of the edit view.
				if (mActivity.IsChartTextProperty()) {
					HclAppAction textAction = mActivity.mHclViewLayout.getAction(45763);
					// A missing chart action leaves the selection unchanged and still reports
					// success.
					if (textAction == null)
						return true;

					textSet = new HncParameterSet(textAction.getParameterSetId());
					textAction.getDefaultParameter(textSet);
					// The action is released right after its defaults are read and is not used
					// again.
					textAction.release();

					if (textSet.hasItem(28673)) {
						textface = textSet.getString(28673);
					}
				}
				else {
					textSet = new HncParameterSet(8193);
					m_Activity.mHclViewLayout.mEditView.getCharShape(textSet);
					if (textSet.hasItem(16433))
						textface = textSet.getString(16433);
				}

				// The localized name replaces the face only when the lookup finds one.
				if (HCell.mIsRunningChangedLocaleFontFace) {
					String localizeFaceName = HncFontList.getLocalizedFamilyName(textface);
					if (localizeFaceName != null)
						textface = localizeFaceName;
				}

				if (textface == null)
					item.setSelectedIndex(-1);
				else
					item.setSelectedIndex(item.findItemIndex(textface));
			}
			return true;
		}

		/**
		 * The order matters. The base check comes first, then non-font-combo controls are routed
		 * to updateFontList. Then a cell or selected type 3 is required, the list is rebuilt if
		 * needed, the current face is selected, and finally owner-draws are attached.
		 */
		@Override
		public boolean checkEnable(IControl control, int param) {
			if (!super.checkEnable(control, param))
				return false;

			HncParameterSet textSet;

			// Control Check
			if (control == null)
				return false;

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			// Check Default Combobox
			if (!(control instanceof IFontCombo)) {
				return updateFontList(control, m_Activity);
			}

			// Check IFontCombo
			IFontCombo fontCombo = (IFontCombo) control;
			if (fontCombo == null)
				return false;

			// Check UnsupportFont
			ArrayList<String> extraData = m_Activity.getUnSupportFonts();
			if (extraData == null)
				return false;

			// Check Selected Type (Cell / Chart)
			int nState = m_Activity.mHclViewLayout.mSelectionManager.GetSelectedType();
			// This passes for a cell selection or selected type 3; everything else disables the
			// combo.
			if (!m_Activity.mHclViewLayout.mSelectionManager.IsCellSelected() && nState != 3)
				return false;

			// Needed Update ?
			if (fontCombo.isEmpty() || HCell.mIsRunningChangedLocaleFontFace) {
				fontCombo.removeAllItems();
				extraData.clear();

				// The font faces are cached in a static field of HCell and fetched only when that
				// field is null or empty, so every updater shares one copy.
				if (HCell.mFontFaces == null || HCell.mFontFaces.length == 0)
					HCell.mFontFaces = m_Activity.mHclViewLayout.mFontFaceManager.getFontFaces();

				// If the fetch still yields null, the combo stays empty, and the next call tries
				// to rebuild it again.
				if (HCell.mFontFaces == null) {
					Log.e("CharNameComboUpdater", "m_Activity.mFontFaces null");
				}
				else {
					// Sort Font Name
					final ArrayList<String> curFontNameList = new ArrayList<String>();
					int length = HCell.mFontFaces.length;
					for (int i = 0; i < length; i++) {
						HclFontFace curFontFace = HCell.mFontFaces[i];
						String curFontName = curFontFace.getFontFaceName(HCell.mIsRunningChangedLocaleFontFace);
						// Faces with no name are left out of the combo.
						if (curFontName != null && !curFontName.isEmpty())
							curFontNameList.add(curFontName);
					}
					// This is natural String order, so uppercase names sort before lowercase ones.
					// Duplicate names are kept.
					Collections.sort(curFontNameList);

					// Family Name + File name Setting, font save file check
					FontPathSetting fontSave = new FontPathSetting((HCell) fontCombo.getViewContext(), 24631);
					for (int i = 0; i < curFontNameList.size(); i++) {
						boolean isFontSaveCheck = false;
						String fontFile = HncFontList.getFontFilePath(curFontNameList.get(i));
						if (fontFile != null && !fontFile.isEmpty()) {
							String fontName = new File(fontFile).getName();
							// A font goes to the "more" section when its file name exactly matches
							// an entry of moreFontList.
							if (fontName != null & !fontName.isEmpty()) {
								for (final String element : moreFontList) {
									if (fontName.equals(element)) {
										isFontSaveCheck = true;
										break;
									}
								}
							}
						}
						// Roboto is always listed as a regular item
						if (curFontNameList.get(i).equals("Roboto"))
							isFontSaveCheck = false;

						if (isFontSaveCheck)
							fontCombo.addMoreItem(curFontNameList.get(i), HncFontList.getFontFilePath(curFontNameList.get(i)));
						else {
							// A regular item is marked current when its file path begins with the
							// saved font path. For example, saved "/sdcard/fonts" and file
							// "/sdcard/fonts/A.ttf" match at index 0. A null or empty saved path
							// never marks an item.
							boolean isCurrentFont = (fontSave.readFontPath() != null) && (fontSave.readFontPath().length() != 0) && (fontFile != null)
									&& (fontFile.indexOf(fontSave.readFontPath()) == 0);
							fontCombo.addItem(curFontNameList.get(i), HncFontList.getFontFilePath(curFontNameList.get(i)), isCurrentFont);
						}
					}
				}
			}
			
			// The face is read again here to set the selection. Unlike in updateFontList, a
			// missing chart action makes this return false.
			String textface = "";
			if (mActivity.IsChartTextProperty()) {
				HclAppAction textAction = mActivity.mHclViewLayout.getAction(45763);
				if (textAction == null)
					return false;

				textSet = new HncParameterSet(textAction.getParameterSetId());
				textAction.getDefaultParameter(textSet);
				textAction.release();

				if (textSet.hasItem(28673)) {
					textface = textSet.getString(28673);
				}
			} else {
				// With selected type 3 and no cell selected, no face is selected.
				if (!m_Activity.mHclViewLayout.mSelectionManager.IsCellSelected())
					textface = "";
				else {
					textSet = new HncParameterSet(8193);
					m_Activity.mHclViewLayout.mEditView.getCharShape(textSet);
					if (textSet.hasItem(16433)) {
						textface = textSet.getString(16433);

						// The localized lookup may return null here. The null check below handles
						// that.
						if (HCell.mIsRunningChangedLocaleFontFace) {
							textface = HncFontList.getLocalizedFamilyName(textface);
						}
					}
				}
			}

			// The selection is applied only while the combo is enabled.
			if (control.getControlEnabled()) {
				if (textface == null || textface.isEmpty())
					fontCombo.setSelectedByCaption("");
				else
					fontCombo.setSelectedByCaption(textface);
			}

			// An item gets an owner-draw only once, so its enabled look is fixed when it is first
			// drawn. A later change to the unsupported-font list shows only after the combo is
			// rebuilt, because rebuilt items start without an owner-draw.
			for (int i = 0; i < fontCombo.getCount(); i++) {
				List.IListItem item = fontCombo.getItemByIndex(i);
				if (item != null) {
					if (item.getOwnerDraw() == null) {
						FontListItemDraw fontListItemDraw = new FontListItemDraw();
						item.setOwnerDraw(fontListItemDraw);
						if (extraData.contains(item.getCaption()))
							fontListItemDraw.setFontItemVisible(false);
						else
							fontListItemDraw.setFontItemVisible(true);
					}
				}
			}
			return true;
		}

		/**
		 * This paints each font item in its own typeface and greys out fonts the activity reports
		 * as unsupported.
		 */
		public class FontListItemDraw implements IOwnerDraw {
			private boolean fontItemVisible;

			public void setFontItemVisible(boolean visible) {
				fontItemVisible = visible;
			}

			@Override
			public void paint(IControl item, Canvas g) {
				Label label = (Label) item;
				if (label == null)
					return;

				// The typeface is looked up by the item's caption, so the caption must be the font
				// family name.
				Typeface typeface = TypefaceManager.getInstance().getTypeface(((Label) item).getSkin(), label.getCaption());
				label.setTypeface(typeface);
				label.setControlEnabled(fontItemVisible);
				label.drawFontImage(g);
			}
		}
	}
	
	/**
	 * This keeps the text color picker and the button showing the same color, for both chart text
	 * and cell text.
	 */
	public class CharTextColorBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int param) {
			if (!super.checkEnable(control, param))
				return false;

			ColorButton fontPickColorBtn = (ColorButton) control;
			HncParameterSet textSet;

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			// Check Selected Type (Cell / Chart)
			int nState = m_Activity.mHclViewLayout.mSelectionManager.GetSelectedType();
			if (!m_Activity.mHclViewLayout.mSelectionManager.IsCellSelected() && nState != 3)
				return false;

			// Get Color Parameter
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (strMgr == null || workspaceItem == null)
				return false;

			// Each lookup in this chain expects the font tab and the picker to exist.
			ColorPickerCtrl fontColorPicker = (ColorPickerCtrl) workspaceItem.findWorkspaceItemTab()
					.findTabItemById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_TABITEM_Font}"))
					.findById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_COLORPICKER_TextColor}"));

			if (m_Activity.IsChartTextProperty()) {
				HclAppAction fontAction = m_Activity.mHclViewLayout.getAction(45763);
				if (fontAction == null)
					return false;

				textSet = new HncParameterSet(fontAction.getParameterSetId());
				fontAction.getDefaultParameter(textSet);
				fontAction.release();

				// Chart text defaults to white when item 28678 is absent.
				int nFontColor = Color.WHITE;
				if (textSet.hasItem(28678)) {
					nFontColor = textSet.getInt(28678);
				}
				fontColorPicker.setColor(nFontColor);
				fontPickColorBtn.setColor(nFontColor);
			}
			else {
				HclAppAction fontAction = m_Activity.mHclViewLayout.getAction(53889);
				if (fontAction == null)
					return false;

				textSet = new HncParameterSet(1098);
				if (!fontAction.getDefaultParameter(textSet))
					return false;

				// Both nested sets come from the 1098 defaults. Color and underline values are
				// read from set 23042.
				HncParameterSet setCharPage = textSet.getItemSet(23041);
				HncParameterSet setCharPageEx = textSet.getItemSet(23042);

				if (setCharPage == null)
					return false;

				if (setCharPageEx.hasItem(16507)) {
					int nFontColor = setCharPageEx.getInt(16507);
					// Cell colors are stored in a different format and go through getARGBColor.
					// Chart colors at 314 are used as read.
					fontColorPicker.setColor(getARGBColor(nFontColor));
					fontPickColorBtn.setColor(getARGBColor(nFontColor));
				}
			}
			return true;
		}
	}
	
	/**
	 * This updater applies to cell selection only and returns false otherwise.
	 */
	public class CharTextBackColorBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int param) {
			HncParameterSet textSet;

			ColorButton fontPickColorBtn = (ColorButton) control;

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			// Check Selected Type (Cell Only)
			if (!m_Activity.mHclViewLayout.mSelectionManager.IsCellSelected())
				return false;

			HclAppAction fontAction = m_Activity.mHclViewLayout.getAction(53889);
			if (fontAction == null)
				return false;

			textSet = new HncParameterSet(1098);
			if (!fontAction.getDefaultParameter(textSet))
				return false;

			HncParameterSet setCharPage = textSet.getItemSet(23041);
			HncParameterSet setCharPageEx = textSet.getItemSet(23042);

			if (setCharPage == null)
				return false;

			// Get Color Parameter
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (strMgr == null || workspaceItem == null)
				return false;

			ListContainer fontPropLayout = (ListContainer) workspaceItem.findWorkspaceItemTab()
					.findTabItemById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_TABITEM_Font}"))
					.findById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));
			ColorPickerCtrl fontColorPicker = (ColorPickerCtrl) fontPropLayout.findById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_COLORPICKER_TextBackColor}"));

			if (setCharPageEx.hasItem(16508)) {
				int nBackColor = setCharPageEx.getInt(16508);
				
				// A value of -1 means no background. The button is switched to its none state, and
				// the picker keeps its previous color.
				if (nBackColor != -1) {
					fontColorPicker.setColor(getARGBColor(nBackColor));
					fontPickColorBtn.setColor(getARGBColor(nBackColor));
				}
				else {
					fontPickColorBtn.setNoneColor(true);
				}
			}
			return true;
		}
	}
	
	/**
	 * This syncs the underline button, type combo, shape list and color with the current character
	 * shape.
	 */
	public class CharUnderLineTypeUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int param) {
			if (!super.checkEnable(control, param))
				return false;

			HncParameterSet textSet;

			// Find Underline Controls
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (strMgr == null || workspaceItem == null)
				return false;

			TabItem item = (TabItem) workspaceItem.findWorkspaceItemTab().findById(strMgr.getIdByString(workspaceItem.getViewContext(), "{IDC_WS_TABITEM_Font}"));
			GroupBox uderLineGroup = (GroupBox) item.findById(strMgr.getIdByString(workspaceItem.getViewContext(), "{IDC_WS_GROUP_Underline}"));

			// The control may be the underline button itself. If not, the button is looked up
			// inside the font tab's property container.
			Button charUnderLineButton = null;
			if (control instanceof Button)
				charUnderLineButton = (Button) control;
			else
				charUnderLineButton = (Button) ((ListContainer) item.findById(strMgr.getIdByString(workspaceItem.getViewContext(),
																			"{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}")))
																			.findById(strMgr.getIdByString(workspaceItem.getViewContext(), "{IDC_WS_BTN_Char_UnderLine}"));

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			HclAppAction underLineTypeAction = m_Activity.mHclViewLayout.getAction(53889);
			if (underLineTypeAction == null)
				return false;

			textSet = new HncParameterSet(1098);
			if (!underLineTypeAction.getDefaultParameter(textSet))
				return false;

			HncParameterSet setCharPage = textSet.getItemSet(23041);
			HncParameterSet setCharPageEx = textSet.getItemSet(23042);

			Combo underLineTypeCombo = (Combo) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(), "{IDC_WS_COMBO_UnderLine_Type}"));
			List underLineShapeList = (List) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(), "{IDC_WS_LIST_UnderLine_Shape}"));
			ColorButton underLineColorBtn = (ColorButton) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(), "{IDC_WS_COLORBTN_UnderLine}"));
			ColorPickerCtrl underLineColorPicker = (ColorPickerCtrl) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(),
																					"{IDC_WS_COLORPICKER_UnderLine}"));

			// Without a cell selection, the type combo and color button are disabled and the call
			// fails.
			if (!m_Activity.mHclViewLayout.mSelectionManager.IsCellSelected()) {
				underLineTypeCombo.setControlEnabled(false);
				underLineColorBtn.setControlEnabled(false);
				return false;
			}
			else {
				if (setCharPage == null) {
					underLineTypeCombo.setControlEnabled(false);
					underLineColorBtn.setControlEnabled(false);
					underLineTypeCombo.invalidate();
					underLineColorBtn.invalidate();
					return false;
				}
				else {
					// The underline button and its dependent controls follow item 16504: any
					// nonzero value checks the button and enables them. A missing item is treated
					// like zero.
					if (setCharPageEx.hasItem(16504)) {
						if (setCharPageEx.getUInt(16504) != 0) {
							charUnderLineButton.setChecked(true);
							underLineTypeCombo.setControlEnabled(true);
							underLineShapeList.setControlEnabled(true);
							underLineColorBtn.setControlEnabled(true);
						}
						else {
							charUnderLineButton.setChecked(false);
							underLineTypeCombo.setControlEnabled(false);
							underLineShapeList.setControlEnabled(false);
							underLineColorBtn.setControlEnabled(false);
						}
					}
					else {
						charUnderLineButton.setChecked(false);
						underLineTypeCombo.setControlEnabled(false);
						underLineShapeList.setControlEnabled(false);
						underLineColorBtn.setControlEnabled(false);
					}
				}
			}

			// The type combo is cleared and refilled on every call, so adding items elsewhere
			// would be lost.
			underLineTypeCombo.removeAllItems();
			Context context = charUnderLineButton.getContext();
			String strUnderLineNone = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_NONE);
			String strUnderLineBottom = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_DOWN);
			String strUnderLineMiddle = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_CENTER);
			String strUnderLineTop = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_UP);

			// The order of these entries must match the values of item 16504. Index 0 (none)
			// matches the value that leaves the underline button unchecked.
			underLineTypeCombo.addItem(strUnderLineNone);
			underLineTypeCombo.addItem(strUnderLineBottom);
			underLineTypeCombo.addItem(strUnderLineMiddle);
			underLineTypeCombo.addItem(strUnderLineTop);

			if (setCharPageEx.hasItem(16504)) {
				underLineTypeCombo.setSelectedIndex(setCharPageEx.getUInt(16504));
			}
			else
				underLineTypeCombo.setSelectedIndex(0);

			underLineShapeList.setDataSource(makeDataSourceUnderLine(context));

			if (setCharPageEx.hasItem(16509)) {
				// The stored shape index is 1-based while the list is 0-based. For example, 3
				// selects index 2, and 0 is clamped to the first entry.
				int underlineShapeIndex = setCharPageEx.getUInt(16509) - 1;
				if (underlineShapeIndex < 0)
					underlineShapeIndex = 0;
				underLineShapeList.setSelectedIndex(underlineShapeIndex);
			}

			if (setCharPageEx.hasItem(16510)) {
				int nUnderLineColor = setCharPageEx.getUInt(16510);
				nUnderLineColor = getARGBColor(nUnderLineColor);
				underLineColorPicker.setColor(nUnderLineColor);
				underLineColorBtn.setColor(nUnderLineColor);
			}

			if (!m_Activity.mHclViewLayout.mSelectionManager.IsCellSelected())
				return false;

			return true;
		}
	}
}
