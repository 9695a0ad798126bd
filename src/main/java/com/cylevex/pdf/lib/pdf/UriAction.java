package com.cylevex.pdf.lib.pdf;

public final class UriAction
        extends Action
{
  public String uri;
  
  UriAction(Object paramObject, String paramString)
    throws SyntaxException
  {
    if (!(paramObject instanceof PdfString)) {
      throw new SyntaxException("Illegal URI-type link");
    }
    paramObject = ((PdfString)paramObject).value;
    if ((paramString != null) && (paramString.length() > 0))
    {
      int i = 0;
      while ((i < ((String)paramObject).length()) && (((String)paramObject).charAt(i) != ':') && (((String)paramObject).charAt(i) != '/')) {
        i++;
      }
      // no scheme before the first '/', so the URI is joined to the base
      if ((i == ((String)paramObject).length()) || (((String)paramObject).charAt(i) == '/')) {
        if ((!paramString.endsWith("/")) && (!paramString.endsWith("?"))) {
          if (((String)paramObject).startsWith("/")) {
            this.uri = (paramString + (String)paramObject);
          } else {
            this.uri = (paramString + "/" + (String)paramObject);
          }
        }
        else {
          this.uri = (paramString + (((String)paramObject).startsWith("/") ? ((String)paramObject).substring(1) : (String)paramObject));
        }
      } else {
        this.uri = ((String)paramObject);
      }
    }
    else {
      this.uri = ((String)paramObject);
    }
  }
  
  @Override
  public final int getType()
  {
    return 4;
  }
}
