/*
 * Hands out the slide views for numbered view styles, creating each one on first request and
 * returning the same instance on every later request. Every new view gets the manager's app
 * reference and is then initialised with its own style number. Styles 2 and 7 and any unknown
 * number produce no view. Styles 10 and 11 each hold their own thumbnail view instance.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;

public final class ViewLayoutManager {

    /**
     * The context and app are given to every view this manager creates; both are set only in the
     * constructor.
     */
    private Context context = null;

    private HslApp hslApp = null;

    /**
     * Each editor-layout field caches the view for the style number in its name. It stays null
     * until getView is first asked for that style.
     */
    public HslPageEditorViewLayout editorLayoutStyle1 = null;

    public HslPageEditorViewLayout editorLayoutStyle3 = null;

    public HslPageEditorViewLayout editorLayoutStyle4 = null;

    public HslPageEditorViewLayout editorLayoutStyle5 = null;

    public HslPageEditorViewLayout editorLayoutStyle6 = null;

    public HslPageEditorViewLayout editorLayoutStyle8 = null;

    public HslSlidePageOutlineView outlineView = null;

    public HslSlidePageThumbnailView thumbnailView = null;

    /**
     * A thumbnail view for style 11, kept separate from the style 10 instance so the two are never
     * the same object.
     */
    public HslSlidePageThumbnailView altThumbnailView = null;

    public ViewLayoutManager(Context context, HslApp hslApp) {
        this.context = context;
        this.hslApp = hslApp;
    }

    /**
     * Returns the cached view for the style, or builds it on first use. Building sets the app and
     * then calls initNativeView with the same style number. Any later call for the same style
     * returns that first instance unchanged. Callers must handle a null result for styles 2, 7 and
     * any unlisted number.
     */
    public final View getView(int nViewStyle) {
        switch (nViewStyle) {
            case 1:
                if (editorLayoutStyle1 == null) {
                    // Styles 1, 3, 4, 5 and 6 pass true as the second constructor argument; only
                    // style 8 passes false.
                    editorLayoutStyle1 = new HslPageEditorViewLayout(context, true);
                    editorLayoutStyle1.setHslApp(hslApp);
                    editorLayoutStyle1.initNativeView(nViewStyle);
                }
                return editorLayoutStyle1;
            case 2:
                // the sorter layout is managed elsewhere
                Log.d("HShow", "sorter Layout에서 관리");
                return null;
            case 3:
                if (editorLayoutStyle3 == null) {
                    editorLayoutStyle3 = new HslPageEditorViewLayout(context, true);
                    editorLayoutStyle3.setHslApp(hslApp);
                    editorLayoutStyle3.initNativeView(nViewStyle);
                }
                return editorLayoutStyle3;
            case 4:
                if (editorLayoutStyle4 == null) {
                    editorLayoutStyle4 = new HslPageEditorViewLayout(context, true);
                    editorLayoutStyle4.setHslApp(hslApp);
                    editorLayoutStyle4.initNativeView(nViewStyle);
                }
                return editorLayoutStyle4;
            case 5:
                if (editorLayoutStyle5 == null) {
                    editorLayoutStyle5 = new HslPageEditorViewLayout(context, true);
                    editorLayoutStyle5.setHslApp(hslApp);
                    editorLayoutStyle5.initNativeView(nViewStyle);
                }
                return editorLayoutStyle5;
            case 6:
                if (editorLayoutStyle6 == null) {
                    editorLayoutStyle6 = new HslPageEditorViewLayout(context, true);
                    editorLayoutStyle6.setHslApp(hslApp);
                    editorLayoutStyle6.initNativeView(nViewStyle);
                }
                return editorLayoutStyle6;
            case 7:
                // the sorter layout is managed elsewhere
                Log.d("HShow", "sorter Layout에서 관리");
                return null;
            case 8:
                if (editorLayoutStyle8 == null) {
                    editorLayoutStyle8 = new HslPageEditorViewLayout(context, false);
                    editorLayoutStyle8.setHslApp(hslApp);
                    editorLayoutStyle8.initNativeView(nViewStyle);
                }
                return editorLayoutStyle8;
            case 9:
                if (outlineView == null) {
                    outlineView = new HslSlidePageOutlineView(context);
                    outlineView.setHslApp(hslApp);
                    outlineView.initNativeView(nViewStyle);
                }
                return outlineView;
            case 10:
                if (thumbnailView == null) {
                    thumbnailView = new HslSlidePageThumbnailView(context);
                    thumbnailView.setHslApp(hslApp);
                    thumbnailView.initNativeView(nViewStyle);
                }
                return thumbnailView;
            case 11:
                if (altThumbnailView == null) {
                    altThumbnailView = new HslSlidePageThumbnailView(context);
                    altThumbnailView.setHslApp(hslApp);
                    altThumbnailView.initNativeView(nViewStyle);
                }
                return altThumbnailView;
            // Any style outside 1 to 11 is logged and yields null, and nothing is cached.
            default:
                Log.d("HShow", "잘못된 View Style");
                return null;
        }

    }

}
