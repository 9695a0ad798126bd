/*
 * Keeps the spell-check language index and the English-dictionary option in the default
 * SharedPreferences. The language index is cached after the first lookup. When nothing is saved,
 * it comes from the device locale's language matched against SpellLanguage entries. Unset values
 * read as -1; SpellController later writes 1 or 2 for the English option.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

final class SpellPrefs {
    /**
     * -1 means the index is not resolved. If neither the pref nor the locale matches, it stays -1
     * and is looked up again on each call.
     */
    private int cachedLang = -1;
    private Context context;

    SpellPrefs(Context context) {
        this.context = context;
    }

    final int getLangIndex() {
        if (cachedLang == -1) {
            int savedLang = getSavedLang();
            if (savedLang != -1) {
                cachedLang = savedLang;
            } else {
                Locale defaultLocale = context.getResources().getConfiguration().locale;
                String language = defaultLocale.getLanguage();
                defaultLocale.getCountry();
                // Only the language code is matched, such as "ko"; the country is ignored.
                cachedLang = findLangIndex(language);
            }
        }
        return cachedLang;
    }

    private int getSavedLang() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("spell_lang", -1);
    }

    public final int getUseEngDic() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("use_eng_dic", -1);
    }

    /**
     * Returns the position of the first SpellLanguage whose language equals the argument, or -1
     * when none does.
     */
    private static int findLangIndex(String language) {
        int index = -1;
        boolean found = false;
        for (SpellLanguage sl : SpellLanguage.values()) {
            index++;
            if (sl.language.equals(language)) {
                found = true;
                break;
            }
        }

        if (found) {
            return index;
        } else {
            return -1;
        }
    }

    /**
     * Updates the cache as well as the stored value; commit writes synchronously.
     */
    final void setLangIndex(int index) {
        if ((index >= 0) && (-1 < SpellLanguage.values().length)) {
            this.cachedLang = index;

            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(this.context).edit();

            editor.putInt("spell_lang", index);
            editor.commit();
        }
    }

    /**
     * Written by SpellController on each check with 1 for on or 2 for off.
     */
    public final void setUseEngDic(int value) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this.context).edit();
        editor.putInt("use_eng_dic", value);
        editor.commit();
    }
}
