/*
 * Builds the editor's font list and shares it through a static cache, and also reports whether the
 * selected shape has a textbox. The first getAndroidFontList call builds a FontEntrySet from two
 * lists that WriteInterface returns for the current document. The primary entries come from list 0
 * after filtering and renaming, and the secondary entries come from list 1, reduced by
 * FontUtils.missingFonts against the primary names. Later calls return the same set, whatever
 * activity they pass.
 */
package com.tf.thinkdroid.write.ni.util;

import com.tf.common.font.DefaultFontManager;
import com.tf.common.font.FontManager;
import com.tf.thinkdroid.common.text.TextEnvironment;
import com.tf.thinkdroid.common.util.FontEntry;
import com.tf.thinkdroid.common.util.FontEntrySet;
import com.tf.thinkdroid.common.util.FontUtils;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

/**
 * WriteEditor내에서 공통으로 사용할 수 클래스
 *
 */
public class WriteEditorUtil {

	/**
	 * Set on the first call and never reset here, so it reflects the document open at that time.
	 */
	private static FontEntrySet mAndroidFontList;

    public static boolean hasTextbox(WriteEditorView wEditorView) {
        // Asks WriteInterface about the selected shape in the view's current document.
        return wEditorView.getWriteInterface().hasTextboxInSelectedShape(wEditorView.getDocument().getDocId());
    }

	/**
	 * Android 시스템 폰트를 얻는다.
	 *
	 */
	public static FontEntrySet getAndroidFontList(AbstractWriteActivity activity) {
		// Lazy build: only the first call queries the document's fonts.
		if (mAndroidFontList == null)
			initAndroidFontList(activity);

		return mAndroidFontList;
	}

	private static void initAndroidFontList(AbstractWriteActivity activity) {
		// The global FontManager is replaced before the font lists are queried.
		FontManager.setFontManager(new DefaultFontManager());

		WriteView writeView = activity.getWriteView();
		WriteInterface wInterface = writeView.getWriteInterface();
		String[] withoutFixedFontNames = wInterface.getFontNames(activity.getDocType(),
				activity.getDocId(), 0);
		// When list 0 is null, two fixed names are used and the filtering in getEditedFontNames is
		// skipped.
		if (withoutFixedFontNames == null) {
			// 폰트 목록이 없으면 기본 폰트 이름을 사용한다.
			withoutFixedFontNames = new String[] { "Arial", "New Time Roman" };
		} else {
			withoutFixedFontNames = getEditedFontNames(withoutFixedFontNames);
		}

		String[] disporportionateFontNames;

		// The cache field is assigned before it is filled, so it is already non-null while the
		// entries are built.
		FontEntrySet target = mAndroidFontList = new FontEntrySet();

		String[] package1Names = withoutFixedFontNames;
		// Names are de-duplicated and sorted, then normalised, before the entries are created.
		package1Names = FontUtils.uniqueSorted(package1Names);
		package1Names = FontUtils.normalizeNames(package1Names);

		target.primary = new FontEntry[package1Names.length];
		for (int i = 0; i < package1Names.length; ++i) {
			target.primary[i] = new FontEntry();
			target.primary[i].name = package1Names[i];
			target.primary[i].customFont = FontUtils.isCustomFont(package1Names[i]);
		}
		// check fallback fonts
		TextEnvironment.init(activity);
		// Fallback list 1 is queried only after TextEnvironment has been set up for the activity.
		String[] package2Names = writeView.getWriteInterface().getFontNames(activity.getDocType(),
				activity.getDocId(), 1);
		if(mAndroidFontList != null) {
			disporportionateFontNames = getEditedFontNames(package2Names);
			disporportionateFontNames = FontUtils.uniqueSorted(disporportionateFontNames);
			disporportionateFontNames = FontUtils.uniqueSorted(disporportionateFontNames);
			target = mAndroidFontList;
			if (target.primary != null) {
				String[] fallback = disporportionateFontNames;
				String[] primary = new String[target.primary.length];
				for (int i = 0; i < target.primary.length; ++i) {
					primary[i] = target.primary[i].name;
				}
				// Whatever FontUtils.missingFonts returns for the primary and fallback names
				// becomes the secondary entries.
				String[] toAdd = FontUtils.missingFonts(primary, fallback);
				target.secondary = new FontEntry[toAdd.length];
				for (int i = 0; i < toAdd.length; ++i) {
					target.secondary[i] = new FontEntry();
					target.secondary[i].name = toAdd[i];
					target.secondary[i].customFont = FontUtils.isCustomFont(toAdd[i]);
				}
			}
			target = mAndroidFontList;
			// Both arrays are built again from the same names, and these replace the entries set
			// above.
			if (withoutFixedFontNames != null || disporportionateFontNames != null) {
				String[] primary = withoutFixedFontNames;
				String[] fallback = disporportionateFontNames;
				primary = FontUtils.uniqueSorted(primary);
				primary = FontUtils.normalizeNames(primary);

				String[] toAdd = FontUtils.missingFonts(primary, fallback);
				target.primary = new FontEntry[primary.length];
				for (int i = 0; i < primary.length; ++i) {
					target.primary[i] = new FontEntry();
					target.primary[i].name = primary[i];
					target.primary[i].customFont = FontUtils.isCustomFont(primary[i]);
				}
				target.secondary = new FontEntry[toAdd.length];
				for (int i = 0; i < toAdd.length; ++i) {
					target.secondary[i] = new FontEntry();
					target.secondary[i].name = toAdd[i];
					target.secondary[i].customFont = FontUtils.isCustomFont(toAdd[i]);
				}
			}
		}
	}

	/**
	 * Drops names containing "droid", "clock" or "dial" in any case, or "Emoji" or "STIX" in exact
	 * case, and keeps the input order. For example, {"Droid Sans", "Haan Symbol", "Roboto"} gives
	 * {"Symbol", "Roboto"}.
	 */
	private static String[] getEditedFontNames(String[] withoutFixedFontNames) {
		ArrayList<String> fontNameList = new ArrayList<String>();
		for (int i = 0; i < withoutFixedFontNames.length; i++) {
			// droid, clock, dial 폰트를 제외한다.
			// emoji, STIX 폰트를 제외한다.
			String fontName = withoutFixedFontNames[i];
			if (fontName.toLowerCase().contains("droid") || fontName.toLowerCase().contains("clock")
					|| fontName.toLowerCase().contains("dial") || fontName.contains("Emoji")
					|| fontName.contains("STIX"))
				continue;

			// The "Haan Symbol" test must come before the broader "Haan" test, which expands a
			// name into four fixed names; repeated names are left for the later uniqueSorted
			// calls.
			if (fontName.contains("Haan Symbol")) {
				fontNameList.add(new String("Symbol"));
			} else if (fontName.contains("Haan")) {
				fontNameList.add(new String("Webdings"));
				fontNameList.add(new String("Wingdings"));
				fontNameList.add(new String("Wingdings 2"));
				fontNameList.add(new String("Wingdings 3"));
			} else {
				fontNameList.add(fontName);
			}
		}
		String[] withoutFixedFontNames2 = new String[fontNameList.size()];
		withoutFixedFontNames = fontNameList.toArray(withoutFixedFontNames2);
		return withoutFixedFontNames;
	}
}
