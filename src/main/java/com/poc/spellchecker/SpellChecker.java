/*
 * Checks spelling through the Hunspell natives, loading a language's .aff/.dic pair from
 * dictionaryDir on demand and adding a user word list to it. A check picks a language, given or
 * guessed from the first character, switches dictionaries only when that language differs from the
 * one held, and returns 0 for a known word, 1 for an unknown one, or the non-zero load error.
 * Korean is tracked in overrideLanguage and other languages in currentLanguage; activeLanguage
 * names whichever was used last and drives suggest and loadUserDictionary. initialize must run
 * first to set the directories.
 */
package com.poc.spellchecker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Vector;

public final class SpellChecker {

    private static Context appContext;
    public static String currentLanguage;
    public static String overrideLanguage;
    public static String activeLanguage;
    public static String failedLanguage;
    public static String dictionaryDir;
    public static String userDictDir;
    public static ArrayList<String> userWords;
    private static String userWordsLanguage;

    /**
     * Only stores the two directories; the result is false when the native library failed to load,
     * and nothing here checks that the directories exist.
     */
    public static boolean initialize(String dictionaryPath, String userDictionaryPath) {
        dictionaryDir = dictionaryPath;
        userDictDir = userDictionaryPath;
        //native 불러오기 성공
        return Hunspell.getLoadStatus() != -1;
    }

    /**
     * [언어 ID 문자열 사용 : ( "en-US", "ko", "de" ...)]
     */
    private static int loadLanguage(String language) {
        // A null code is what detectLanguage returns for a null or empty word, so that case ends
        // here with -5.
        if (language == null) {
            failedLanguage = "NULL";
            return -5;
        }

        // Korean is loaded through initkor and kept apart in overrideLanguage, so switching to
        // Korean does not close the other language's dictionary and switching back does not reload
        // it.
        if (language.compareTo("ko") == 0) {
            //또 같은 언어를 로드하려는 경우
            if (overrideLanguage != null && overrideLanguage.compareTo("ko") == 0) {
                activeLanguage = "ko";
                return 0;
            }
            int nRet = loadDictionaryFiles("ko");
            if (nRet == 0) {
                overrideLanguage = "ko";
                activeLanguage = "ko";
                return 0;
            } else {
                overrideLanguage = null;
                activeLanguage = null;
                failedLanguage = "ko";
                return nRet;
            }
        } else {
            // Hunspell.close is called only when a different non-Korean language was loaded,
            // freeing it before the new pair is initialized.
            if (null != currentLanguage) {
                if (currentLanguage.compareTo(language) == 0) {
                    activeLanguage = currentLanguage;
                    return 0;
                }

                Hunspell.close();
            }
            int nRet = loadDictionaryFiles(language);
            if (nRet == 0) {
                currentLanguage = language;
                activeLanguage = language;
                return 0;
            } else {
                // On failure both markers are cleared, so the next call for any language reloads
                // from disk instead of trusting stale state.
                currentLanguage = null;
                activeLanguage = null;
                failedLanguage = language;
                return nRet;
            }
        }
    }

    /**
     * 사전 파일 로드
     * @param language 언어 코드
     * @return  결과 코드 (0: 성공, -2: 사전 파일 없음)
     */
    private static int loadDictionaryFiles(String language) {
        // Returns -2 when either file of the pair is missing; otherwise the native init result is
        // returned unchanged.
        int nRet = -1;
        String dictFile = dictionaryDir + "/" + language + LanguageConfig.dictExtension;
        String affixFile = dictionaryDir + "/" + language + LanguageConfig.affixExtension;
        String userDictFile = userDictDir + "/user_" + language + LanguageConfig.userDictExtension;

        File dict = new File(dictFile);
        File affix = new File(affixFile);

        if (dict.exists() && affix.exists()) {
            String s = new String(language);

            if (s.compareTo("ko") == 0) {
                nRet = Hunspell.initkor(affixFile, dictFile);

                if (nRet == 0) {
                    int index;
                    long ms1 = System.currentTimeMillis();
                    ms1 = System.currentTimeMillis() - ms1;

                    long ms2 = System.currentTimeMillis();
                    // 사용자 단어 목록은 userDictDir 경로에서 읽음
                    userWords = readWordList(userDictDir);
                    userWordsLanguage = "ko";
                    if ((null != userWords) && (userWords.size() > 0)) {
                        for (index = 0; index < userWords.size(); index++) {
                            // User words are decomposed to NFD before adding, which splits
                            // precomposed Hangul syllables into conjoining jamo.
                            Hunspell.addkor(Normalizer.normalize(userWords.get(index), Normalizer.Form.NFD));
                        }
                    }

                    ms2 = System.currentTimeMillis() - ms2;
                }
            } else {
                nRet = Hunspell.init(affixFile, dictFile);

                if (0 == nRet) {
                    int index;
                    // currentLanguage is also set by loadLanguage on success; setting it here
                    // keeps it right if the user-word loading below fails part way.
                    currentLanguage = language;

                    long ms1 = System.currentTimeMillis();
                    ms1 = System.currentTimeMillis() - ms1;

                    long ms2 = System.currentTimeMillis();
                    userWords = readWordList(userDictDir);
                    // Recording which dictionary got the user words lets loadUserDictionary later
                    // remove them with the matching remove or removekor call.
                    userWordsLanguage = language;
                    if ((null != userWords) && (userWords.size() > 0)) {
                        for (index = 0; index < userWords.size(); index++) {
                            Hunspell.add(userWords.get(index));
                        }
                    }

                    ms2 = System.currentTimeMillis() - ms2;
                }
            }
            return nRet;
        }
        return -2;
    }

    /**
     * 철자 검사
     */
    public static int spellCheck(String word) {
        // Example: "한글" starts with a Hangul syllable so it is checked as "ko"; "hello" and any
        // other start are checked as "en-US".
        String lang = detectLanguage(word);
        return spellCheckInLanguage(word, lang);
    }

    /**
     * 철자 검사
     * @param language LanguageConfig.languageCodes 의 값, null 이면 단어로부터 판단
     */
    public static int spellCheckInLanguage(String word, String language) {
        // Non-zero results from loading are passed straight back, so callers must read anything
        // other than 0 or 1 as a load error.
        if (language == null) language = detectLanguage(word);

        int nRet = loadLanguage(language);
        if (nRet != 0) {
            failedLanguage = language;
            return nRet;
        }

        if (isWordCorrect(word)) {
            return 0;
        }

        return 1;
    }

    private static boolean isWordCorrect(String word) {
        if (word.length() == 0) return false;

        if (activeLanguage == null) return false;

        if (activeLanguage.compareTo("ko") == 0) {
            // A Korean word of 30 or more characters is cut to its first 29, and other words of
            // 100 or more to their first 99; a 30-character word is therefore checked as 29
            // characters.
            String tmp = word.length() >= 30 ? word.substring(0, 29) : word;

            if (Hunspell.spellkor(tmp) == 0) return true;
        } else {
            String tmp = word.length() >= 100 ? word.substring(0, 99) : word;

            if (Hunspell.spell(tmp) == 0) return true;
        }

        return false;
    }

    /**
     * Uses whatever dictionary the last check loaded, so a check should come first; returns null
     * for an empty word or when no language is active, and word must not be null.
     */
    public static String[] suggest(String word) {
        if (word.length() == 0) return null;

        if (activeLanguage == null) return null;

        if (activeLanguage.compareTo("ko") == 0) {
            String tmp = word.length() >= 30 ? word.substring(0, 29) : word;

            return Hunspell.suggestkor(tmp);
        } else {
            String tmp = word.length() >= 100 ? word.substring(0, 99) : word;

            return Hunspell.suggest(tmp);
        }
    }

    /**
     * The previous user words are removed from the dictionary they were added to before the new
     * file is read, so words from the old list do not stay accepted.
     */
    public static int loadUserDictionary(String userDictFile) {
        // Returns 1 when no language is active or the file cannot be read; a missing file reads as
        // an empty list and returns 0.
        int index;
        if (activeLanguage == null) return 1;
        if (userWords != null) {
            if (userWords.size() > 0) {
                long ms1 = System.currentTimeMillis();
                ms1 = System.currentTimeMillis() - ms1;
                // Old words are removed with the call matching the dictionary they were added to,
                // which may differ from the active one if the language changed since.
                if ("ko".equals(userWordsLanguage)) {
                    for (index = 0; index < userWords.size(); index++) {
                        Hunspell.removekor(Normalizer.normalize(userWords.get(index), Normalizer.Form.NFD));
                    }
                } else {
                    for (index = 0; index < userWords.size(); index++) {
                        Hunspell.remove(userWords.get(index));
                    }
                }
                ms1 = System.currentTimeMillis() - ms1;

            }
            userWords.clear();
        }
        // Taken before reading, so a read failure still leaves the language recorded while
        // userWords becomes null and the next call skips removal.
        userWordsLanguage = activeLanguage;

        if (activeLanguage.compareTo("ko") == 0) {
            long ms1 = System.currentTimeMillis();
            ms1 = System.currentTimeMillis() - ms1;

            long ms2 = System.currentTimeMillis();
            userWords = readWordList(userDictFile);
            if (null == userWords) {
                return 1;
            } else if ((null != userWords) && (userWords.size() > 0)) {
                for (index = 0; index < userWords.size(); index++) {
                    Hunspell.addkor(Normalizer.normalize(userWords.get(index), Normalizer.Form.NFD));
                }
            }
            ms2 = System.currentTimeMillis() - ms2;

        } else {
            long ms1 = System.currentTimeMillis();
            ms1 = System.currentTimeMillis() - ms1;

            long ms2 = System.currentTimeMillis();
            userWords = readWordList(userDictFile);
            if (null == userWords) {
                return 1;
            } else if ((null != userWords) && (userWords.size() > 0)) {
                for (index = 0; index < userWords.size(); index++) {
                    Hunspell.add(userWords.get(index));
                }
            }
            ms2 = System.currentTimeMillis() - ms2;
        }
        return 0;
    }


    /**
     * Returns display names, not codes, in languageCodes order; if only en-US.aff and en-US.dic
     * exist, the result is just ENGLISH.
     */
    public static Vector<String> getAvailableLanguages() {
        Vector<String> languageVector = new Vector<String>();
        boolean bAvailable = false;
        for (int i = 0; i < LanguageConfig.languageCodes.length; i++) {
            String aff_name = dictionaryDir + "/" + LanguageConfig.languageCodes[i] + LanguageConfig.affixExtension;
            String dic_name = dictionaryDir + "/" + LanguageConfig.languageCodes[i] + LanguageConfig.dictExtension;

            File aff_file = new File(aff_name);
            File dic_file = new File(dic_name);

            bAvailable = aff_file.exists() && dic_file.exists();

            if (bAvailable) {
                languageVector.add(LanguageConfig.languageNames[i]);
            }
        }
        return languageVector;
    }

    private static String detectLanguage(String text) {
        if (text == null || (text != null && text.equals("")))
            return null;

        return detectLanguageFromText(text);
    }


    private static String detectLanguageFromText(String text) {
        // Only the first character is looked at, so a mixed word such as "a한" is treated as
        // English.
        if (isHangul(text.charAt(0))) return "ko";

        boolean bRet = isBasicLatin(text.charAt(0));
        if (bRet == true) {
            return "en-US";
        }

        return "en-US";
    }

    private static boolean isHangul(char ch) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);

        if (unicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
                || unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO
                || unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES) {
            return true;
        }

        return false;
    }

    private static boolean isBasicLatin(char ch) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);

        if (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) {
            return true;
        }

        return false;
    }

    /**
     * Missing file gives an empty list, a read error gives null; callers treat null as failure and
     * empty as success. Each line becomes one entry with its terminator removed, and blank lines
     * stay as empty strings.
     */
    private static ArrayList<String> readWordList(String wordListFile) {
        ArrayList<String> arrayList = new ArrayList<String>();
        File f = new File(wordListFile);
        int i;
        StringBuilder sb = new StringBuilder();

        if (false == f.exists()) {
            return arrayList;
        }

        try {
            FileReader frwl = new FileReader(f);
            BufferedReader bfr = new BufferedReader(frwl);
            boolean bFlag = true;
            while (bFlag) {
                String s = bfr.readLine();
                if (null != s) {
                    arrayList.add(s);
                } else {
                    bFlag = false;
                }
            }

            frwl.close();
            bfr.close();
            for (i = 0; i < arrayList.size(); i++) {
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            arrayList = null;
        } catch (IOException e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }
}
