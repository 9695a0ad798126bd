/*
 * Checked exception carrying only a message, used when a number tree is malformed.
 */
package com.cylevex.pdf.lib.pdf;

/** Exception for syntax errors.
*/
public class SyntaxException extends Exception {

    private static final long serialVersionUID = 1;
    
    public SyntaxException(String message){
      super(message);
    }

}
