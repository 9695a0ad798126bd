/*
 * Carries a result code with an optional caller-supplied message; without a message, getMessage
 * looks up text for the code in a shared message table. The static checkErrorCode helpers turn a
 * returned status into a thrown exception.
 */
package belvira;

public class RasterException extends BelviraException {

    private static final long serialVersionUID = 1L;

    private RasterExceptionCode _code;
    private boolean _userMessage;

    public RasterException() {
        _code = RasterExceptionCode.SUCCESS;
        _userMessage = false;
    }

    public RasterException(String message) {
        super(message);
        _code = RasterExceptionCode.SUCCESS;
        _userMessage = true;
    }

    public RasterException(String message, RuntimeException cause) {
        super(message, cause);
        _code = RasterExceptionCode.SUCCESS;
        _userMessage = true;
    }

    public RasterException(String message, RasterExceptionCode code) {
        super(message);
        // A null code becomes FAILURE, so getCode never returns null.
        _code = code != null ? code : RasterExceptionCode.FAILURE;
        _userMessage = true;
    }

    public RasterException(RasterExceptionCode code) {
        _code = code != null ? code : RasterExceptionCode.FAILURE;
        _userMessage = false;
    }

    public RasterExceptionCode getCode() {
        return _code;
    }

    public void setCode(RasterExceptionCode value) {
        _code = value != null ? value : RasterExceptionCode.FAILURE;
    }

    @Override
    public String getMessage() {
        // Only the constructors taking a message use it; the others report text derived from the
        // code.
        return _userMessage ? super.getMessage() : getCodeMessage(_code);
    }

    public static String getCodeMessage(RasterExceptionCode code) {
        code = code != null ? code : RasterExceptionCode.FAILURE;
        for (int i = 0; i < RasterExceptionMessages.Messages.length; i++) {
            if (RasterExceptionMessages.Messages[i].code == code) {
                return RasterExceptionMessages.Messages[i].message;
            }
        }
        // Codes missing from the table fall back to their numeric value, e.g. a code valued -7
        // yields "-7".
        return String.format("%d", code.getValue());
    }

    /**
     * Checks the error code and throw a RasterException if the code is bad
     * @param code - The code to check
     */
    public static void checkErrorCode(int code) {
        // Only positive values pass. Zero and negatives throw, and if forValue finds no constant
        // for the value, the exception carries FAILURE.
        if (code <= 0) {
            throw new RasterException(RasterExceptionCode.forValue(code));
        }
    }

    /**
     * Checks the error code and throw a RasterException if the code is bad
     * @param code - The code to check
     */
    public static void checkErrorCode(RasterExceptionCode code) {
        // A null code is treated as success and does not throw.
        if (code != null && !code.equals(L_ERROR.SUCCESS)) {
            throw new RasterException(code);
        }
    }
}
