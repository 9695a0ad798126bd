/* Stand-in for the Box Android library v2 (not served): only the members the cloud code calls. Sign-in is refused. */
package com.box.boxandroidlibv2.viewlisteners;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.box.boxjavalibv2.authorization.IAuthFlowListener;

/** Sign-in page listener: page errors and certificate errors besides the auth flow events. */
public interface OAuthWebViewListener extends IAuthFlowListener {
    void onError(int errorCode, String description, String failingUrl);

    void onSslError(SslErrorHandler handler, SslError error);
}
