package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

public final class AnnotationLinks
{
  public Vector<AnnotationLink> links = new Vector();
  
  AnnotationLinks(Object paramObject, String paramString)
  {
    Object localObject;
    if ((paramObject instanceof PdfArray))
    {
      paramObject = (PdfArray)paramObject;
      for (int i = 0; i < ((PdfArray)paramObject).elements.size(); i++)
      {
        localObject = ((PdfArray)paramObject).getResolved(i);
        if (((localObject instanceof PDFDict)) && (((PDFDict)localObject).getResolved("/Subtype") == "/Link")) {
          try
          {
            this.links.addElement(new AnnotationLink((PDFDict)localObject, paramString));
          }
          catch (SyntaxException localSyntaxException)
          {
            PdfLog.log(-1, localSyntaxException.getMessage());
          }
        }
      }
    }
  }
}
