/*
 * Resolves a go-to action to a page index and a position, looking up a named destination in the
 * document when the action carries no direct one.
 */
package com.cylevex.pdf.lib.app;

import com.cylevex.pdf.lib.pdf.Destination;
import com.cylevex.pdf.lib.pdf.GotoAction;
import com.cylevex.pdf.lib.render.DevicePoint;

public final class LinkDestination
{
    private com.cylevex.pdf.lib.pdf.PageRenderer document;
    private int pageIndex;
    private Destination target;

    public LinkDestination(GotoAction gotoAction, com.cylevex.pdf.lib.pdf.PageRenderer pdfDocument)
    {
        document = pdfDocument;
        // -1 means not yet resolved; getPageIndex fills it on the first call and caches it.
        pageIndex = -1;
        target = gotoAction.destination;
        if (target == null && gotoAction.namedDestination != null) {
            target = document.findNamedDest(gotoAction.namedDestination);
        }
    }

    public final int getPageIndex()
    {
        if (pageIndex == -1) {
            if (target == null) {
                // With no destination, the link leads to page 1.
                pageIndex = 1;
            }
            else if (target.page != null) {
                pageIndex = document.getObjectNumber(target.page);
            }
            else {
                pageIndex = target.pageNumber;
            }
        }
        return pageIndex;
    }

    public final DevicePoint getPoint()
    {
        int x = 0;
        int y = 0;
        if (target == null) {
            try {
                y = document.getPageOffset(getPageIndex());
            }
            catch (Exception ex) {}
        }
        else {
            // Destination coordinates are scaled by 100, so a left of 1.5 becomes 150.
            x = (int)(target.left * 100.0F);
            y = (int)(target.top * 100.0F);
            // When the destination has no top, the page's offset is used instead. Any failure
            // there leaves y at 0.
            if (y == 0 && !target.hasTop) {
                try {
                    y = document.getPageOffset(getPageIndex());
                }
                catch (Exception ex) {}
            }
        }
        return new DevicePoint(x, y);
    }

    public final boolean hasTarget()
    {
        return target != null;
    }
}
