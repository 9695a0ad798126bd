/*
 * Unchecked exception with a caller-given message, so it need not appear in throws clauses.
 */
package com.cylevex.pdf.lib.pdf;

/** Unchecked: signals a call that the stream kind does not support.
*/
public class InternalException extends RuntimeException {

    private static final long serialVersionUID = 1;

    public InternalException(String message){
      super(message);
    }

}
