/*
 * Counters start at 0 and are written straight into the public fields. Asian and non-Asian words
 * are counted separately.
 */
package com.tf.ni;

/**
 * Document statistics, filled by the native engine.
 */
public class WordCountInfo {

	public int countOfPages;
	public int countOfParagraphs;
	public int countOfLines;
	public int countOfAsianWords;
	public int countOfNonAsianWords;
	public int countOfCharacters;
	public int countOfWhiteSpaces;
}
