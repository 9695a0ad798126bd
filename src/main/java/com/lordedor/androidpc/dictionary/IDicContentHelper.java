/*
 * Groups a language list and two checked exception types for dictionary content helpers.
 */
package com.lordedor.androidpc.dictionary;

public interface IDicContentHelper{
    public enum Languages {ENGLISH, KOREAN, JAPANESE, SPANISH, FRENCH, PORTUGUESE, CHINESE};

    public class ParseException extends Exception {}
    public class ApiException extends Exception {}
}
