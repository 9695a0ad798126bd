/* Stand-in for the Box Android library v2 (not served): only the members the cloud code calls. Sign-in is refused. */
package com.box.boxandroidlibv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.box.boxjavalibv2.BoxClient;
import com.box.boxjavalibv2.authorization.IAuthFlowListener;
import com.box.boxjavalibv2.authorization.IAuthFlowUI;

import java.util.ArrayList;
import java.util.List;

/** Box sign-in page. The stand-in loads no page: authenticate reports that sign-in is not available. */
public class OAuthWebView extends WebView implements IAuthFlowUI {
    private final List<IAuthFlowListener> listeners = new ArrayList<IAuthFlowListener>();

    public OAuthWebView(Context context) {
        super(context);
    }

    public OAuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowShowingRedirectPage(boolean allow) {
    }

    public void setDevice(String deviceId, String deviceName) {
    }

    @Override
    public void initializeAuthFlow(Object activity, String clientId, String clientSecret) {
    }

    @Override
    public void initializeAuthFlow(Object activity, String clientId, String clientSecret, String redirectUrl) {
    }

    @Override
    public void initializeAuthFlow(Object activity, String clientId, String clientSecret, String redirectUrl, BoxClient client) {
    }

    @Override
    public void addAuthFlowListener(IAuthFlowListener listener) {
        listeners.add(listener);
    }

    @Override
    public void authenticate(IAuthFlowListener listener) {
        Exception e = new Exception("Box sign-in is not available");
        for (IAuthFlowListener l : listeners) l.onAuthFlowException(e);
        if (listener != null && !listeners.contains(listener)) listener.onAuthFlowException(e);
    }
}
