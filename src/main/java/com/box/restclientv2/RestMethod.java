/*
 * Lists the HTTP verbs the REST client uses and maps each to its lower-case name, with OTHERS as a
 * catch-all that has no name.
 */
package com.box.restclientv2;

public enum RestMethod {
    GET,
    PUT,
    POST,
    DELETE,
    OPTIONS,
    OTHERS;
    
    private static final String METHOD_GET = "get";
    private static final String METHOD_PUT = "put";
    private static final String METHOD_POST = "post";
    private static final String METHOD_DELETE = "delete";
    private static final String METHOD_OPTIONS = "options";
    
    /**
     * Returns the lower-case verb, for example "post" for POST; OTHERS leaves ret unset and
     * returns null, so callers must handle null.
     */
    public final String getMethodString() {
        String ret = null;
        switch(this) {
            case GET:
                ret = METHOD_GET;
                break;
            case PUT:
                ret = METHOD_PUT;
                break;
            case POST:
                ret = METHOD_POST;
                break;
            case DELETE:
                ret = METHOD_DELETE;
                break;
            case OPTIONS:
                ret = METHOD_OPTIONS;
                break;
            case OTHERS:
                break;
        }
        return ret;
    }
}
