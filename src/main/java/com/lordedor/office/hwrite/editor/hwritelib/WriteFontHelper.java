/*
 * Builds the font list for the editor's font combo and reports whether a shape is active.
 * populateFontCombo fills the combo only while it is empty. It asks the native write interface for
 * two font-name sources, 0 and 1, and keeps the source-1 names that source 0 also has. It then
 * adds the names FontUtils.missingFonts returns and makes sure Calibri is present. After sorting,
 * it files each name as a base or regular item by the file its font resolves to. getExtraFontNames
 * supplies the exclusion list for the first filtering step.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.hwrite.editor.hwritelib.view.FontPathConfig;
import com.tf.common.font.DefaultFontManager;
import com.tf.common.font.FontManager;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.util.FontUtils;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class WriteFontHelper {

	/**
	 * Returns true only when the native interface reports an active shape for this document whose
	 * type is not 201; a null shape info gives false. The cast requires an AbstractWriteActivity.
	 */
	public static boolean hasActiveShape(Activity activity) {
		AbstractWriteActivity component = (AbstractWriteActivity) activity;

		WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
		ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(component.getDocId());

		if (shapeInfo != null && shapeInfo.mType != 201) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares ignoring case, so a list already holding "calibri" gets no second entry; the whole
	 * list is scanned even after a match.
	 */
	private static void addCalibriIfMissing(ArrayList<String> fontList) {
		String courierNew = new String("Calibri");
		boolean isContain = false;
		for (int i = 0; i < fontList.size(); i++) {
			if (fontList.get(i).equalsIgnoreCase(courierNew)) {
				isContain = true;
			}
		}
		if (!isContain)
			fontList.add(courierNew);
	}

	public static void populateFontCombo(IFontCombo fontCombo, HWrite editor) {
		int cookie = editor.getDocType();
		int documentId = editor.getDocId();

		String[] base_font_files = {"AndroidClock.ttf", "AndroidClock_Highlight.ttf", "AndroidClock_Solid.ttf", "AndroidEmoji.ttf",
                "DroidNaskh-Regular.ttf", "DroidSansArmenian.ttf", "DroidSansEthiopic-Regular.ttf", "DroidSansFallback.ttf",
                "DroidSansGeorgian.ttf", "DroidSansHebrew-Bold.ttf", "DroidSansHebrew-Regular.ttf", "DroidSansMono.ttf",
                "DroidSans_Subset.ttf", "DroidSerif-Bold.ttf", "DroidSerif-BoldItalic.ttf", "DroidSerif-Italic.ttf",
                "DroidSerif-Regular.ttf", "GS45_Arab_AndroidOS.ttf", "LindseyforSamsung-Regular.ttf", "SamsungBengali.ttf",
                "SamsungDevanagari.ttf", "SamsungGujarathi.ttf", "SamsungKannada.ttf", "SamsungKorean-Bold.ttf",
                "SamsungKorean.ttf", "SamsungKoreanBrowser-Bold.ttf", "SamsungKoreanBrowser.ttf", "SamsungMalayalam.ttf",
                "SamsungOriya.ttf", "SamsungPunjabi.ttf", "SamsungSans-Num35.ttf", "SamsungSans-Num45.ttf", "SamsungSans_Bold.ttf",
                "SamsungSans_Light.ttf", "SamsungSans_Medium.ttf", "SamsungSans_Regular.ttf", "SamsungSans_Thin.ttf",
                "SamsungSinhala.ttf", "SamsungTamil.ttf", "HANWeb.ttf", "HANWing2.ttf", "HANWing3.ttf", "HANWings.ttf",
                "SamsungTelugu.ttf", "SamsungThai.ttf", "SFinder.ttf", "NotoColorEmoji.ttf", "NotoSansBengali-Bold.ttf",
                "NotoSansBengali-Regular.ttf", "NotoSansBengaliUI-Bold.ttf", "NotoSansBengaliUI-Regular.ttf", "NotoSansDevanagari-Bold.ttf",
                "NotoSansDevanagari-Regular.ttf", "NotoSansDevanagariUI-Bold.ttf", "NotoSansDevanagariUI-Regular.ttf",
                "NotoSansKannada-Bold.ttf", "NotoSansKannada-Regular.ttf", "NotoSansKannadaUI-Bold.ttf", "NotoSansKannadaUI-Regular.ttf",
                "NotoSansKhmer-Bold.ttf", "NotoSansKhmer-Regular.ttf", "NotoSansKhmerUI-Bold.ttf", "NotoSansKhmerUI-Regular.ttf",
                "NotoSansLao-Bold.ttf", "NotoSansLao-Regular.ttf", "NotoSansLaoUI-Bold.ttf", "NotoSansLaoUI-Regular.ttf",
                "NotoSansMalayalam-Bold.ttf", "NotoSansMalayalam-Regular.ttf", "NotoSansMalayalamUI-Bold.ttf", "NotoSansMalayalamUI-Regular.ttf",
                "NotoSansSymbols-Regular.ttf", "NotoSansTamil-Bold.ttf", "NotoSansTamil-Regular.ttf", "NotoSansTamilUI-Bold.ttf",
                "NotoSansTamilUI-Regular.ttf", "NotoSansTelugu-Bold.ttf", "NotoSansTelugu-Regular.ttf", "NotoSansTeluguUI-Bold.ttf",
                "NotoSansTeluguUI-Regular.ttf", "NotoSansThai-Bold.ttf", "NotoSansThai-Regular.ttf", "NotoSansThaiUI-Bold.ttf",
                "NotoSansThaiUI-Regular.ttf"};

		// A combo that already has items is left untouched, so repeat calls neither rebuild nor
		// duplicate the list.
		if (fontCombo.isEmpty() == true) {
			fontCombo.removeAllItems();

			ArrayList<String> fontList = new ArrayList<String>();
			FontManager.setFontManager(new DefaultFontManager());

			WriteEditorView wv = editor.getWriteView();
			// These are the source-1 names that source 0 lacks; the loops below skip them.
			ArrayList<String> unsupportedFont = getExtraFontNames(editor);
			String[] myFonts = ((WriteView) wv).getWriteInterface().getFontNames(cookie, documentId, 0);
			if (myFonts != null)
				Arrays.sort(myFonts, String.CASE_INSENSITIVE_ORDER);
			String[] OSFonts = ((WriteView) wv).getWriteInterface().getFontNames(cookie, documentId, 1);
			OSFonts = FontUtils.uniqueSorted(OSFonts);
			Arrays.sort(OSFonts, String.CASE_INSENSITIVE_ORDER);
			// This fallback is applied after the exclusion list was built, so it does not change
			// that list.
			if (myFonts == null) {
				myFonts = new String[] { "Arial", "New Time Roman" };
			}
			// Since unsupportedFont holds exactly the source-1 names missing from source 0, this
			// loop keeps only OSFonts entries that source 0 also lists. It also drops empty names
			// and the five fixed names. For example, with source 0 {"A","B"} and source 1
			// {"B","C"}, only "B" is added here.
			for (int i = 0; i < OSFonts.length; i++) {
				String fontname = OSFonts[i];
				if (fontname.length() <= 0)
					continue;
				if (fontname.equals("Haan Symbol")
						|| fontname.equals("Haan Web")
						|| fontname.equals("Haan Wing2")
						|| fontname.equals("Haan Wing3")
						|| fontname.equals("Haan Wings")
						|| unsupportedFont.contains(fontname)) {
					continue;
				} else {
					fontList.add(fontname);
				}
			}
			// The same empty-name, fixed-name and exclusion filters apply to these names.
			String[] uniqueFonts = FontUtils.missingFonts(OSFonts, myFonts);
			for (int i = 0; i < uniqueFonts.length; i++) {
				String fontname = uniqueFonts[i];
				if (fontname.length() <= 0)
					continue;
				if (fontname.equals("Haan Symbol")
						|| fontname.equals("Haan Web")
						|| fontname.equals("Haan Wing2")
						|| fontname.equals("Haan Wing3")
						|| fontname.equals("Haan Wings")
						|| unsupportedFont.contains(fontname)) {
					continue;
				} else {
					fontList.add(fontname);
				}
			}
			addCalibriIfMissing(fontList);

			// Natural String order is case-sensitive, so this final sort puts uppercase-initial
			// names before lowercase ones, replacing the case-insensitive order used above.
			Collections.sort(fontList);

			new FontPathConfig(((HWrite) fontCombo.getViewContext()), HWrite.REQUEST_FONT_PATH_DIALOG);
			for (int i = 0; i < fontList.size(); i++) {
				String file_path = HncFontList.getFontFilePath(fontList.get(i));

				// A font counts as base when its file name, without the directory, equals one of
				// the first 84 entries of base_font_files. A name with no resolvable file path is
				// logged and never counts as base.
				boolean isBaseFontFiles = false;
				if (file_path != null && !file_path.isEmpty()) {
					String path = new File(file_path).getName();
					if (path != null & !path.isEmpty()) {
						for (int j = 0; j < 84; j++) {
							String size_file_name = base_font_files[j];
							if (path.equals(size_file_name)) {
								isBaseFontFiles = true;
								break;
							}
						}
					}
				} else {
					Log.d("HWrite", "HWrite Error getFontFilePath - " + fontList.get(i));
				}

				// "Roboto" is always added as a regular item, even when its file name is in the
				// base list.
				if (fontList.get(i).equals("Roboto")) {
					isBaseFontFiles = false;
				}

				// Base fonts are added through addMoreItem; all others go through addItem with a
				// bold flag.
				if (isBaseFontFiles) {
					fontCombo.addMoreItem(fontList.get(i), file_path);
				} else {
					// Fonts located under the default font path are shown in bold.
					boolean bold = false;

					String defaultPath;
					// Bold needs a non-empty default font path that the file path starts with:
					// default "/fonts/user" and file "/fonts/user/a.ttf" give bold. The emptiness
					// check matters because indexOf("") returns 0 for every path.
					if ((file_path != null)
							&& (!TextUtils.isEmpty(defaultPath = FontPathConfig.readFontPath()))
							&& (file_path.indexOf(defaultPath) == 0)) {
						bold = true;
					}

					fontCombo.addItem(fontList.get(i), file_path, bold);
				}
			}
		}
	}

	/**
	 * Returns the font names of source 1 that are missing from the font
	 * names of source 0.
	 * 
	 * @param hwpEditor
	 *            the editor
	 * @return extraFontNames
	 */
	public static ArrayList<String> getExtraFontNames(HWrite hwpEditor) {

		int cookie = hwpEditor.getDocType();
		int documentId = hwpEditor.getDocId();
		WriteView reader = (WriteView) hwpEditor.getWriteView();
		String[] fontNames = reader.getWriteInterface().getFontNames(cookie, documentId, 0);

		// Membership uses case-sensitive equals, so "arial" in source 1 counts as extra when
		// source 0 has only "Arial".
		ArrayList<String> fontList = new ArrayList<String>();
		if (fontNames != null)
			Collections.addAll(fontList, fontNames);

		String[] fontName = reader.getWriteInterface().getFontNames(cookie, documentId, 1);

		ArrayList<String> extraFontNames = new ArrayList<String>();

		// Order and duplicates of source 1 are kept: source 0 {"A"} and source 1 {"A","B","B"}
		// give ["B","B"]. A null source 0 makes every source-1 name extra.
		for (int i = 0; i < fontName.length; i++) {
			if (!fontList.contains(fontName[i])) {
				extraFontNames.add(fontName[i]);
			}
		}

		return extraFontNames;
	}

}
