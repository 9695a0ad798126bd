/*
 * Lists the seven languages the checker offers, each pairing a bracketed string-resource key with
 * a language code and a dictionary name. Both English entries share code en and differ only in
 * dictionary name, en-US or en-GB.
 */
package com.lordedor.androidpc.common.spellchecker;

enum SpellLanguage {
    Korean("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK9}", "ko",
            "ko"),
    English_US("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK1}",
            "en", "en-US"),
    English_GB("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK2}",
            "en", "en-GB"),
    French("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK3}",
            "fr", "fr"),
    Spanish("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK4}",
            "es", "es"),
    Portuguese("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK7}",
            "pt", "pt"),
    Russian("{Hwp___Group1___ActionGroup1___IDD_SPELL_CONFIG_IDC_CHECK8}",
            "ru", "ru");

    final String recStrId, language, dicName;

    SpellLanguage(String recStrId, String language, String dicName) {
        this.recStrId = recStrId;
        this.language = language;
        this.dicName = dicName;
    }
}
