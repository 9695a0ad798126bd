package com.poc.spellchecker;

/**
 *  언어 코드 / 언어 이름 / 사전 용량 설정
 * {ENGLISH, en-US}, {BRITISH_ENGLISH, en-GB}, {FRENCH, fr}, {SPANISH, es}, {ITALIAN, it}, {GERMAN, de},
 * {PORTUGUESE, pt}, {RUSSIAN, ru}, {KOREAN, ko}
 */
public final class LanguageConfig {

    /**
     * 언어 코드
     */
    public static final String[] languageCodes = {"en-US", "en-GB", "fr", "es", "it", "de", "pt", "ru", "ko"};


    /**
     * 언어 이름들
     */
    public static final String[] languageNames = {"ENGLISH", "BRITISH_ENGLISH", "FRENCH", "SPANISH", "ITALIAN", "GERMAN",
            "PORTUGUESE", "RUSSIAN", "KOREAN"};

    /**
     * 사전 용량 Affix / Dict
     */
    public static final String[][] dictionarySizes = {
            {"en-US", "64145", "641025"},
            {"en-GB", "74492", "701646"},
            {"fr", "406081", "1105007"},
            {"es", "155340", "655388"},
            {"it", "80280", "1290710"},
            {"de", "18725", "3595546"},
            {"pt", "94610", "1459875"},
            {"ru", "52953", "1968896"},
            {"ko", "5897568", "11035494"}
    };
    /**
     * Affix 파일 확장자
     */
    public static String affixExtension = ".aff";
    /**
     * 사전 파일 확장자
     */
    public static String dictExtension = ".dic";
    /**
     * 사용자 사전 확장자
     */
    public static String userDictExtension = ".usr";
    public static String dictionaryRoot = "/storage/extSdCard/HunspellDictionary/";
}
