/* Stand-in for the Box Android library v2 (not served): the sign-in page's events, which add a
   certificate error to those of boxjavalibv2. */
package com.box.boxandroidlibv2.events;

import com.box.boxjavalibv2.authorization.IAuthEvent;

public enum OAuthEvent implements IAuthEvent {
    PAGE_STARTED, PAGE_FINISHED, OAUTH_CODE_RECEIVED, AUTH_REQUEST_RECEIVED, OAUTH_CREATED, SSL_ERROR_RECIVED
}
