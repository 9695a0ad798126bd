/*
 * Only public fields with no behavior, filled in by callers and read as a whole.
 */
package com.tf.thinkdroid.write.ni.preferences;

/**
 * Track-changes and balloon settings handed to the engine.
 */
public class WriteNativePreferences {
	/**
	 * Insertion, deletion, property change and revision marks each have a value, a color and a
	 * matching ColorKind field, and memo and cell colors also come in color and kind pairs.
	 */
	public int insertionMarkOption;
	public int insertionColor;
	public int insertionColorKind;
	public int deletionMarkOption;
	public int deletionColor;
	public int deletionColorKind;
	public int changePropertyMarkOption;
	public int changePropertyColor;
	public int changePropertyColorKind;
	public int revisionMarkDirection;
	public int revisionMarkColor;
	public int revisionMarkColorKind;
	public int memoColor;
	public int memoColorKind;
	public int insertionCellColor;
	public int insertionCellColorKind;
	public int deletionCellColor;
	public int deletionCellColorKind;
	/**
	 * Merged and split cells have a color only, with no kind field.
	 */
	public int mergedCellColor;
	public int splittedCellColor;
	public boolean isFormatTracking;
	public int balloonHelpOption;
	public int balloonHelpWidth;
	public int balloonHelpDirection;
	public boolean showTextConnectLine;
	/**
	 * The revisionView flags are independent booleans, one per kind of revision content.
	 */
	public boolean revisionViewComments;
	public boolean revisionViewFormatting;
	public boolean revisionViewInkAnnotation;
	public boolean revisionViewInsDel;
	public boolean revisionViewMarkup;
}
