/*
 * Declares a language enumeration and two empty checked exception types, nested in an interface
 * with no methods.
 */
package com.tf.thinkdroid.common.widget.wiktionary;

public interface IDicContentHelper {
    static public enum Languages {
    	ENGLISH, KOREAN, JAPANESE, SPANISH, FRENCH, PORTUGUESE, CHINESE
    };

    static public class ParseException extends Exception {
    }
    static public class ApiException extends Exception {
    }
}
