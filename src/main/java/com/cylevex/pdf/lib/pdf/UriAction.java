/*
 * Holds a URI action's target, joined to docBaseName when the target is relative.
 */
package com.cylevex.pdf.lib.pdf;

public final class UriAction
        extends Action
{
  public String uri;
  
  UriAction(Object uriObject, String docBaseName)
    throws SyntaxException
  {
    if (!(uriObject instanceof PdfString)) {
      throw new SyntaxException("Illegal URI-type link");
    }
    String uriText = ((PdfString)uriObject).value;
    if ((docBaseName != null) && (docBaseName.length() > 0))
    {
      int pos = 0;
      // The scan stops at whichever of ':' or '/' comes first, so a colon after a slash does not
      // count as a scheme.
      while ((pos < uriText.length()) && (uriText.charAt(pos) != ':') && (uriText.charAt(pos) != '/')) {
        pos++;
      }
      // no scheme before the first '/', so the URI is joined to the base
      if ((pos == uriText.length()) || (uriText.charAt(pos) == '/')) {
        // A '/' is put between base and target unless one side already supplies it, and a base
        // ending in '/' or '?' takes the target without its leading '/'. So docs with a/b gives
        // docs/a/b, docs/ with /a gives docs/a, and x:y is kept unchanged.
        if ((!docBaseName.endsWith("/")) && (!docBaseName.endsWith("?"))) {
          if (uriText.startsWith("/")) {
            this.uri = (docBaseName + uriText);
          } else {
            this.uri = (docBaseName + "/" + uriText);
          }
        }
        else {
          this.uri = (docBaseName + (uriText.startsWith("/") ? uriText.substring(1) : uriText));
        }
      } else {
        this.uri = uriText;
      }
    }
    else {
      this.uri = uriText;
    }
  }
  
  @Override
  public final int getType()
  {
    return 4;
  }
}
