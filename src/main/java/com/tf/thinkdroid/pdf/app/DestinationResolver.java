package com.tf.thinkdroid.pdf.app;

import com.cylevex.pdf.lib.pdf.Destination;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.tf.thinkdroid.pdf.pdf.ExplicitDestination;
import com.tf.thinkdroid.pdf.pdf.GoToAction;
import com.cylevex.pdf.lib.render.DevicePoint;

/**
 * Resolves a go-to action to a page and a scroll point, as the engine's LinkDestination does for
 * its own actions. A named destination is looked up in the document only when the action has no
 * explicit one.
 */
final class DestinationResolver {
    private PageRenderer document;
    private int pageIndex = -1;
    private boolean found;
    private PdfObjectRef page;
    private int pageNumber;
    private float left;
    private float top;
    private boolean hasTop;

    DestinationResolver(GoToAction action, PageRenderer document) {
        this.document = document;
        ExplicitDestination dest = action.destination;
        if (dest != null) {
            found = true;
            page = dest.page;
            pageNumber = dest.pageIndex;
            left = dest.left;
            top = dest.top;
            hasTop = dest.hasTop;
        } else if (action.name != null) {
            Destination named = document.findNamedDest(action.name);
            if (named != null) {
                found = true;
                page = named.page;
                pageNumber = named.pageNumber;
                left = named.left;
                top = named.top;
                hasTop = named.hasTop;
            }
        }
    }

    final boolean hasDestination() {
        return found;
    }

    /** Computed once; without a destination the page is 1. */
    final int getPageIndex() {
        if (pageIndex == -1) {
            if (!found)
                pageIndex = 1;
            else if (page != null)
                pageIndex = document.getObjectNumber(page);
            else
                pageIndex = pageNumber;
        }
        return pageIndex;
    }

    /**
     * Destination coordinates scaled by 100; a top the destination leaves out is the page's
     * offset.
     */
    final DevicePoint getLocation() {
        int x = 0;
        int y = 0;
        if (found) {
            x = (int) (left * 100.0F);
            y = (int) (top * 100.0F);
        }
        if (y == 0 && !hasTop) {
            try {
                y = document.getPageOffset(getPageIndex());
            } catch (Exception ex) {
            }
        }
        return new DevicePoint(x, y);
    }
}
