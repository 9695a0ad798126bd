/*
 * Bundles an object cache with an object number and generation; the fields are final, so one
 * instance names the same object for its whole life.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.ObjectCache;

/**
 * An object number and generation in a document's object cache: where an annotation was read
 * from, so it can be written back to the same object.
 */
public final class IndirectObject
{
  public final ObjectCache xref;
  public final int objectNumber;
  public final int generation;

  public IndirectObject(ObjectCache xref, int objectNumber, int generation)
  {
    this.xref = xref;
    this.objectNumber = objectNumber;
    this.generation = generation;
  }
}
