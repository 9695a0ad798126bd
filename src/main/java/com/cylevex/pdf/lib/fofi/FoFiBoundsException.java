/*
 * A checked exception with no message; every caller of a read that throws it must catch it or
 * declare it.
 */
package com.cylevex.pdf.lib.fofi;

/** Thrown when a read goes past the end of the font file data.
*/
public class FoFiBoundsException extends Exception {

    private static final long serialVersionUID = 1;

    public FoFiBoundsException(){
      super();
    }

}
