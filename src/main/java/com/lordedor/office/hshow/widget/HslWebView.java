/*
 * Shows one slide shape's web content and reports loading progress to an owner. The WebViewClient
 * sends onContentLoaded with the shape id for every loaded resource. When the page finishes it
 * sends it once more, right after onPageLoaded, so the owner may get it many times per page.
 * onPause and onResume keep a flag that checkState exposes under the name isPaused.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web video (YouTube) of one slide shape.
 */
public class HslWebView extends WebView {

    public interface OnWebViewListener {
        void onPageLoaded();
        void onContentLoaded(int shapeId);
    }

    private final int shapeId;
    /**
     * Starts false and follows only the onPause and onResume calls made on this view.
     */
    private boolean paused = false;
    private OnWebViewListener webListener = null;

    public HslWebView(Context context, int shapeId) {
        super(context);
        this.shapeId = shapeId;
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webListener != null) {
                    webListener.onPageLoaded();
                    webListener.onContentLoaded(HslWebView.this.shapeId);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (webListener != null) {
                    webListener.onContentLoaded(HslWebView.this.shapeId);
                }
            }
        });
    }

    public final int getShapeID() {
        return shapeId;
    }

    public final void setOnWebViewListener(OnWebViewListener listener) {
        webListener = listener;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    /**
     * Answers a state query of the view. Only "isPaused" is known; any other state is false.
     */
    public final boolean checkState(String state) {
        if ("isPaused".equals(state)) {
            return paused;
        }
        return false;
    }
}
