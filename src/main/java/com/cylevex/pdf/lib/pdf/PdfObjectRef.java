/*
 * Identifies an indirect object by number and generation and prints as "n g R", e.g. "12 0 R".
 * matches and equals compare both fields.
 */
package com.cylevex.pdf.lib.pdf;

public final class PdfObjectRef
{
  public int objectNumber;
  public short generation;

  public PdfObjectRef(int n, int g)
  {
    objectNumber = n;
    // Stored as a short, so a generation above 32767 wraps on construction.
    generation = (short) g;
  }

  public final boolean matches(PdfObjectRef r)
  {
    return (r.objectNumber == objectNumber && r.generation == generation);
  }

  public final boolean equals(Object obj)
  {
    if (obj instanceof PdfObjectRef) {
      PdfObjectRef r = (PdfObjectRef) obj;
      return (r.objectNumber == objectNumber && r.generation == generation);
    }
    return false;
  }

  public final String toString()
  {
    return Integer.toString(objectNumber) + " " +
	Integer.toString((int) generation) + " R";
  }

}
