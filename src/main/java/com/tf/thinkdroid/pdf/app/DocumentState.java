/*
 * Holds the per-document viewer state in package-private fields that other classes of the package
 * read and write directly. The class has no logic beyond the constructor and getPageCount. The
 * constructor fixes the screen's options, and every other flag starts false unless its declaration
 * sets it. Values from either zoom table are in the same unit as zoom and readingZoom.
 */
package com.tf.thinkdroid.pdf.app;

import android.net.Uri;

import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.PageLayout;

import java.io.File;

/**
 * What the viewer knows of the open document: where it came from, how it is shown (page, zoom,
 * scroll position, rotation, reading mode) and what the user may do with it. Zoom values are in
 * hundredths of a percent (10000 is 100 %).
 */
public final class DocumentState {
    /** Zoom steps of page mode; entry 0 stands for the fit zoom and is skipped when stepping. */
    final int[] zoomLevels = { 0, 5000, 7500, 10000, 12500, 15000, 20000, 30000, 40000 };
    /** Zoom steps of reading mode, ascending. */
    final int[] readingZooms = { 5000, 7500, 10000, 12500, 15000, 20000 };

    Uri uri;
    String fileName;
    String filePath;
    String password;
    File tempFile;

    PageRenderer document;
    PageLayout renderer;
    RenderHandler progress;
    /**
     * There is one instance for the document's life. A navigation is queued with setTarget and
     * dropped with clear, never by replacing the object, so any reference to it stays current.
     */
    final NavigationTarget pendingNavigation = new NavigationTarget();

    int layoutMode;
    int renderMode;
    int renderFlags;
    int currentPage;
    int zoom;
    /**
     * Starts at 10000, the 100 % entry of readingZooms, while zoom starts at 0, the value of
     * zoomLevels' fit entry.
     */
    int readingZoom = 10000;
    int rotation;
    /**
     * Created up front so scrollPos is not null before anything assigns it.
     */
    DevicePoint scrollPos = new DevicePoint();
    boolean readingMode;

    boolean useCustomProgress;
    boolean showCircularProgress;
    boolean showHorizontalProgress;
    boolean annotationEnabled;
    boolean askPassword;
    boolean saveAllowed;

    boolean active;
    boolean cancelled;
    boolean hasError;
    boolean documentOpen;
    boolean parseDone;
    boolean renderDone;
    boolean ready;
    boolean searchDone;
    boolean linksReady;
    boolean linksCalculated;
    boolean showPreview = true;
    /** Closing asks to save the annotations' changes (nothing in the viewer turns it off). */
    boolean modified = true;
    boolean hasHScroll;
    boolean hasVScroll;
    boolean annotationEditMode;
    boolean selectionMode;
    boolean selectionHandlesEnabled = true;
    boolean textSelectable = true;
    boolean pageCommentLocked;
    boolean disableGlyphCase;
    boolean thumbnailEnabled = true;
    boolean recentEnabled = true;
    boolean restorePosition = true;
    boolean volumeKeysEnabled;
    /** The first draw of the view opens the file (see RenderView.onDraw). */
    boolean reloadPending = true;

    /**
     * The flags come in the order RenderScreen passes them: its custom title (which has its own
     * progress bars), its indeterminate and horizontal progress features, annotations, the
     * password prompt and whether the file may be written.
     */
    DocumentState(int layoutMode, boolean useCustomProgress, boolean showCircularProgress,
            boolean showHorizontalProgress, boolean annotationEnabled, boolean askPassword,
            boolean saveAllowed) {
        this.layoutMode = layoutMode;
        this.useCustomProgress = useCustomProgress;
        this.showCircularProgress = showCircularProgress;
        this.showHorizontalProgress = showHorizontalProgress;
        this.annotationEnabled = annotationEnabled;
        this.askPassword = askPassword;
        this.saveAllowed = saveAllowed;
    }

    /** The number of pages of the open document, 0 before it is open. */
    int getPageCount() {
        // Checks document for null because it stays unset until the file is opened; reading
        // pageCount before then would throw.
        return document != null ? document.pageCount : 0;
    }
}
