/*
 * Declares an empty public class with no fields or methods.
 */
package com.cylevex.pdf.lib.pdf;

public class PdfMarker
{
}
