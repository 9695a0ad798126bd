/*
 * URI link action that resolves a relative link against baseUri. A link whose first ':' comes
 * before any '/' is kept as it is. Otherwise, a base ending in '/' or '?' is followed by the path
 * with any leading '/' removed, and any other base gets exactly one '/' between it and the path.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.SyntaxException;

public final class UriAction extends LinkAction {
   public String uri;

   @Override
   public final int getType() {
      return 4;
   }

   UriAction(Object value, String baseUri) throws SyntaxException {
      if(!(value instanceof PdfString)) {
         throw new SyntaxException("Illegal URI-type link");
      } else {
         String path = ((PdfString)value).value;
         String result = path;
         // A null or empty base leaves the link unchanged.
         if(baseUri != null) {
            result = path;
            if(baseUri.length() > 0) {
               int index;
               StringBuilder builder;
               // find the first ':' or '/' in the link
               for(index = 0; index < path.length() && path.charAt(index) != 58 && path.charAt(index) != 47; ++index) {
                  ;
               }

               // a scheme before any '/' means the link is already absolute
               if(index != path.length() && path.charAt(index) != 47) {
                  this.uri = path;
                  return;
               }

               // For example, base "a/b" with path "c" gives "a/b/c", and with path "/c" it also
               // gives "a/b/c".
               if(!baseUri.endsWith("/") && !baseUri.endsWith("?")) {
                  if(path.startsWith("/")) {
                     builder = new StringBuilder();
                  } else {
                     builder = new StringBuilder();
                     builder.append(baseUri);
                     // baseUri is reused to hold the separator, so the shared append below adds
                     // "/" in this branch and the base itself in the other.
                     baseUri = "/";
                  }

                  builder.append(baseUri);
               } else if(path.startsWith("/")) {
                  builder = new StringBuilder();
                  builder.append(baseUri);
                  // Dropping the leading slash prevents a doubled separator: base "a/" and path
                  // "/c" give "a/c".
                  path = path.substring(1);
               } else {
                  builder = new StringBuilder();
                  builder.append(baseUri);
               }

               result = builder.append(path).toString();
            }
         }

         this.uri = result;
      }
   }
}
