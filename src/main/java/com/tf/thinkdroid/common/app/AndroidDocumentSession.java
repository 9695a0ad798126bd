/*
 * Ties a document session to Android storage. The base directory for temporary files is built
 * lazily from the context and the document URI, and close removes that directory. With debug
 * logging on, start and close report free space on internal or external storage, chosen by
 * useInternal. Close also lists the files under the app's files directory before and after the
 * removal.
 */
package com.tf.thinkdroid.common.app;

import android.content.Context;
import android.net.Uri;

import com.tf.base.DebugLog2;
import com.tf.thinkdroid.common.util.FileUtils;
import com.seltatec.io.DocumentSession;

import java.io.File;

public final class AndroidDocumentSession extends DocumentSession {
    private Context context = null;
    
    private Uri uri = null;

    /**
     * Cached result of getBaseDir. It is null until the first call and is then reused for the rest
     * of the session.
     */
    private String sessionDir = null;
    
    /**
     * Static and set only here, so every session in the shown code uses internal storage for both
     * the cache path and the free-space figure.
     */
    private static boolean useInternal = true;

    public AndroidDocumentSession(Context context, String uri) {
        super(uri);
        this.context = context;
        this.uri = Uri.parse(uri);
    }

    @Override
    public final void start() {
        super.start();
        if (DebugLog2.isDebugEnabled()) {
            long availableSize = useInternal ? FileUtils.getInternalAvailableSize(context) : FileUtils.getExternalAvailableSize();
            // Bytes are divided by 1024 with integer division, so 2,500 bytes prints as 2 KB.
            System.out.println("[Start]Storage Status: " + (availableSize / 1024) + " KB");
        }
    }
    
    @Override
    public final void close() {
        if (DebugLog2.isDebugEnabled()) {
            DebugLog2.print("[End-Before clear]Temporary files managed by the current document session.");
            logFiles(context.getFilesDir());
        }
        // getBaseDir is called here as well, so closing a session that never asked for its
        // directory still builds the path before removing it.
        removeDir(getBaseDir());
        if (DebugLog2.isDebugEnabled()) {
            // The removal counts as successful only when the base directory no longer exists at
            // all.
            boolean isEmpty = !new File(getBaseDir()).exists();
            if (isEmpty) {
                DebugLog2.print("[End-After clear]success clear!!");
            } else {
                DebugLog2.print("[End-After clear]Fail to clean temporary files!!");
                logFiles(context.getFilesDir());
            }
        }
        if (DebugLog2.isDebugEnabled()) {
            long availableSize = useInternal ? FileUtils.getInternalAvailableSize(context) : FileUtils.getExternalAvailableSize();
            DebugLog2.print("[End]Storage Status: " + (availableSize / 1024) + " KB");
        }
    }
    
    private void logFiles(File dir) {
        File[] children = dir.listFiles();
        for (File child : children) {
            if(child.isDirectory()) {
                logFiles(child);
            } else {
                System.out.println("\t" + child.getAbsolutePath());
            }
        }
    }
    
    @Override
    public final String getBaseDir() {
        if (sessionDir == null) {
            sessionDir = FileUtils.buildCachePath(context, uri, useInternal);
            if (DebugLog2.isDebugEnabled()) {
                DebugLog2.print("[AndroidDocumentSession.getSessionDir] session base dir: " + sessionDir + " " + useInternal);
            }
        }
        return sessionDir;
    }
}
