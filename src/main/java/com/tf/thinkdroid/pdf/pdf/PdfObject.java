/*
 * Empty base type with no fields or methods.
 */
package com.tf.thinkdroid.pdf.pdf;

public class PdfObject {
}
