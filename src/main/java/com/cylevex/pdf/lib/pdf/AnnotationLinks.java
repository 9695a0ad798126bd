/*
 * Collects the /Link annotations from an annotation array into links, building one AnnotationLink
 * per dictionary entry whose /Subtype resolves to /Link.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

public final class AnnotationLinks
{
  public Vector<AnnotationLink> links = new Vector();
  
  AnnotationLinks(Object annots, String docBaseName)
  {
    Object annot;
    // Anything other than a PdfArray leaves links empty.
    if ((annots instanceof PdfArray))
    {
      for (int i = 0; i < ((PdfArray)annots).elements.size(); i++)
      {
        annot = ((PdfArray)annots).getResolved(i);
        if (((annot instanceof PDFDict)) && (((PDFDict)annot).getResolved("/Subtype") == "/Link")) {
          try
          {
            // A SyntaxException from one link is logged and only that link is dropped, so the loop
            // goes on with the rest.
            this.links.addElement(new AnnotationLink((PDFDict)annot, docBaseName));
          }
          catch (SyntaxException e)
          {
            PdfLog.log(-1, e.getMessage());
          }
        }
      }
    }
  }
}
