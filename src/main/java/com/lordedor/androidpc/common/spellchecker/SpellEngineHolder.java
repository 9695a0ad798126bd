/*
 * Groups spell-check helpers: a Hangul-only text test, a word check that calls the SpellChecker
 * engine with or without a language tag, and a lazily created UserDictionary tied to the stored
 * context.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;

import com.poc.spellchecker.SpellChecker;

/**
 * 맞춤법 검사 엔진 관련 함수를 wrapping
 */
final class SpellEngineHolder {
	private Context context;
	private UserDictionary spellEngine;
	boolean initialized;

	SpellEngineHolder(Context context) {
		this.context = context;
		initialized = false;
	}

	/**
	 * Returns true only if every character lies in a Hangul jamo, compatibility jamo or syllable
	 * block. A single other character, even a space or digit, gives false, and an empty string
	 * gives true.
	 */
	static boolean isHangulText(String text) {
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);

			if (unicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO ||
					unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO ||
					unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	static boolean checkSpelling(String word, String languageTag) {
		// A null tag uses the engine's default check. An engine result of 0 maps to false, and any
		// other value maps to true.
		int result = languageTag == null ?
				SpellChecker.spellCheck(word) : SpellChecker.spellCheckInLanguage(word, languageTag);

		switch (result) {
		case 0:
			return false;
		default:
			return true;
		}
	}

	/**
	 * Creates the UserDictionary on the first call and returns that same instance afterwards.
	 */
	final UserDictionary getSpellEngine() {
		if(spellEngine == null)
			spellEngine = new UserDictionary(context);
		return spellEngine;
	}
}
