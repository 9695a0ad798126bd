/*
 * Callback that receives an upload's total byte count and the bytes sent so far.
 */
package com.yandex;

import java.io.IOException;

public interface ProgressListener {

	void onProgress(long bytesTotal, long bytesProgress) throws IOException;
}
