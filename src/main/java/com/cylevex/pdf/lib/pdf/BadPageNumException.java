/*
 * Unchecked, so page lookups can throw it without declaring it; it can carry a message or none.
 */
package com.cylevex.pdf.lib.pdf;

/** Thrown when a page number is outside 1..page count.
*/
public class BadPageNumException extends RuntimeException {

    private static final long serialVersionUID = 1;

    public BadPageNumException(){
      super();
    }

    public BadPageNumException(String message){
      super(message);
    }

}
