/*
 * Pairs a result code with its text; both fields are final and set only in the constructor.
 */
package belvira;

/**
 * One entry of the RasterExceptionMessages table: a code and its text.
 */
final class RasterExceptionMessage {

    final RasterExceptionCode code;
    final String message;

    RasterExceptionMessage(RasterExceptionCode code, String message) {
        this.code = code;
        this.message = message;
    }
}
