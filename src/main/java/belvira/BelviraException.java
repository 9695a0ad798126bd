/*
 * Unchecked base exception of the raster library; the constructors hand message and cause to
 * RuntimeException, so callers need no throws clause.
 */
package belvira;

/**
 * Base of the exceptions the raster library throws.
 */
public class BelviraException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BelviraException() {
    }

    public BelviraException(String message) {
        super(message);
    }

    public BelviraException(String message, Throwable cause) {
        super(message, cause);
    }
}
