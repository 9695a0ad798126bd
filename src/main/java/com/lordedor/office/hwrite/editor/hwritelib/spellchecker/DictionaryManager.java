/*
 * Static helpers around the native SpellChecker plus a lazily created UserDictionary.
 * checkSpelling uses the language-specific call when a key is given and the default call
 * otherwise. isAllHangul requires every character to lie in one of three Hangul blocks, so an
 * empty string yields true. loaded starts false and is never set to true in this class.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;

import com.poc.spellchecker.SpellChecker;

final class DictionaryManager {
	private Context context;
	private UserDictionary userDictionary;
	boolean loaded;

	DictionaryManager(Context context) {
		this.context = context;
		this.loaded = false;
	}

	static boolean isAllHangul(String word) {
		for (int i = 0; i < word.length(); i++) {
			Character.UnicodeBlock code = Character.UnicodeBlock.of(word.charAt(i));
			if (code != Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
					&& code != Character.UnicodeBlock.HANGUL_JAMO
					&& code != Character.UnicodeBlock.HANGUL_SYLLABLES) {
				return false;
			}
		}
		return true;
	}

	static boolean checkSpelling(String text, String languageKey) {
		boolean result;
		int ret = 0;
		if (languageKey == null) {
			ret = SpellChecker.spellCheck(text);
		} else {
			ret = SpellChecker.spellCheckInLanguage(text, languageKey);
		}

		switch (ret) {
		// Only 1 counts as misspelled. 0 and any other return value (load failures) count as correct.
		case 1:
			result = false;
			break;
		case 0:
		default:
			result = true;
			break;
		}

		return result;
	}

	final UserDictionary getUserDictionary() {
		if (userDictionary == null) {
			userDictionary = new UserDictionary(context);
		}

		return userDictionary;
	}
}
