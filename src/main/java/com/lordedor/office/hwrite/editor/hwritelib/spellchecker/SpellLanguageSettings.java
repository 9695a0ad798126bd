/*
 * Reads and stores the spell-check language and the English-dictionary option in the default
 * shared preferences. The language index comes from the saved preference or, when there is none,
 * from matching the device locale's language against the language list. A resolved index is cached
 * so it is read only once.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

final class SpellLanguageSettings {
    private Context context;

    private int languageIndex;

    SpellLanguageSettings(Context context) {
        this.context = context;
        // -1 means not yet resolved, and it is also the result when no language matches.
        this.languageIndex = -1;
    }

    /**
     * Returns the position of the first entry whose language equals the argument, or -1. index is
     * incremented before the comparison, so a match at position 0 returns 0.
     */
    private static int findLanguageIndex(String language) {
        boolean found;
        SpellLanguage[] values = SpellLanguage.values();
        int index = -1;
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                found = false;
                break;
            }
            index++;
            if (values[i].language.equals(language)) {
                found = true;
                break;
            }
            i++;
        }
        if (found) {
            return index;
        }
        return -1;
    }

    private int readSavedLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("spell_lang", -1);
    }

    public int getEngDicSetting() {
        // -1 means the option was never saved.
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("use_eng_dic", -1);
    }

    int getLanguageIndex() {
        // Once resolved to a valid index the value is not read again, while an unresolved -1 is
        // retried on each call.
        if (this.languageIndex == -1) {
            int savedLanguage = readSavedLanguage();
            if (savedLanguage != -1) {
                this.languageIndex = savedLanguage;
            } else {
                // Fall back to the device locale's language
                Locale locale = this.context.getResources().getConfiguration().locale;
                String language = locale.getLanguage();
                locale.getCountry();
                this.languageIndex = findLanguageIndex(language);
            }
        }
        return this.languageIndex;
    }

    void setLanguageIndex(int index) {
        SpellLanguage[] values = SpellLanguage.values();
        // Negative indexes are ignored; otherwise the index is cached and committed synchronously.
        if (index >= 0 && -1 < values.length) {
            this.languageIndex = index;
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            edit.putInt("spell_lang", index);
            edit.commit();
        }
    }

    public void setEngDicSetting(int value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        edit.putInt("use_eng_dic", value);
        edit.commit();
    }
}
