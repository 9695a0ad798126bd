/*
 * Constant aliases of RasterExceptionCode values; the private constructor blocks instances.
 */
package belvira;

/**
 * Native-side names of the result codes.
 */
final class L_ERROR {

    static final RasterExceptionCode SUCCESS = RasterExceptionCode.SUCCESS;

    private L_ERROR() {
    }
}
