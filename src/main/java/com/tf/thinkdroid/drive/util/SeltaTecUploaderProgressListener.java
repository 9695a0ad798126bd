/*
 * Callback that receives a total and the amount sent so far during an upload; implementations may
 * throw IOException.
 */
package com.tf.thinkdroid.drive.util;

import java.io.IOException;

public interface SeltaTecUploaderProgressListener {
    public void progressChanged(final long total, final long sent) throws IOException;
}
