/*
 * Link action that holds a script string and reports type code 7.
 */
package com.tf.thinkdroid.pdf.pdf;

public final class JavaScriptAction extends LinkAction {
   private String script;

   @Override
   public final int getType() {
      return 7;
   }

   JavaScriptAction(String script) {
      this.script = script;
   }
}
