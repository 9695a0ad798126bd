/*
 * Shows in a full-screen WebView the address given as the intent data, and finishes at once when
 * there is none.
 */
package com.lordedor.androidpc.common;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page named by the intent data (for example the local EULA file) in a WebView.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // File access is allowed so that file URIs, such as a bundled document, can load.
        webView.getSettings().setAllowFileAccess(true);
        setContentView(webView);
        Uri uri = getIntent().getData();
        // No data means nothing to show, so the activity closes without loading anything.
        if (uri == null) {
            finish();
            return;
        }
        webView.loadUrl(uri.toString());
    }
}
