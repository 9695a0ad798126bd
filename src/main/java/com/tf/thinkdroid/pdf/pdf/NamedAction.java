/*
 * Named link action that accepts only a name object, meaning a string beginning with "/", and
 * stores it without the slash. Any other value throws SyntaxException.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.SyntaxException;

public final class NamedAction extends LinkAction {
   public String name;

   NamedAction(Object value) throws SyntaxException {
      if(value instanceof String) {
         String text = (String)value;
         if(text.startsWith("/")) {
            this.name = text.substring(1);
            return;
         }
      }

      throw new SyntaxException("Illegal named-type link");
   }

   @Override
   public final int getType() {
      return 5;
   }
}
