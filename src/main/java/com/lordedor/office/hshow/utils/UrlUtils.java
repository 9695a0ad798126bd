/*
 * Network helpers. DownloadThread copies a URL's body into a file on its own thread and exposes a
 * downloading flag guarded by its own monitor. isUrlReachable tests whether a URL string yields a
 * URLConnection.
 */
package com.lordedor.office.hshow.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class UrlUtils {

    /**
     * As a non-static inner class it needs an enclosing instance, as in new UrlUtils().new
     * DownloadThread(url, path), and is then run with start().
     */
    public final class DownloadThread extends Thread {

        private String url = null;
        private String destPath = null;
        /**
         * done becomes true once run ends, whether the copy succeeded or failed, so it does not
         * signal success.
         */
        private boolean done = false;
        private boolean downloading = false;

        public DownloadThread(String url, String destPath) {
            this.url = url;
            this.destPath = destPath;
            done = false;
            downloading = false;
        }

        public boolean isDownloading() {
            synchronized (this) {
                return downloading;
            }
        }

        @Override
        public void run() {
            InputStream in = null;
            FileOutputStream out = null;

            synchronized (this) {
                // Set before connecting, so isDownloading already reports true while the
                // connection is being opened.
                downloading = true;
            }
            try {
                URL fileUrl = new URL(url);
                URLConnection conn = fileUrl.openConnection();
                conn.setConnectTimeout(5000);
                // Connect and read each time out after 5 seconds, and a timeout ends the download
                // through the catch block.
                conn.setReadTimeout(5000);
                in = conn.getInputStream();
                out = new FileOutputStream(destPath);

                int len;
                byte[] buf = new byte[1024];

                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                synchronized (this) {
                    done = true;
                    downloading = false;
                }
            } finally {
                synchronized (this) {
                    // The finally block clears downloading and closes both streams on every path,
                    // printing any failure to close.
                    downloading = false;
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        synchronized (this) {
                            done = true;
                            downloading = false;
                        }
                    }
                } else {
                    synchronized (this) {
                        downloading = false;
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        synchronized (this) {
                            done = true;
                            downloading = false;
                        }
                    }
                } else {
                    synchronized (this) {
                        downloading = false;
                    }
                }

                synchronized (this) {
                    // done is set last, after both streams have been closed.
                    done = true;
                }
            }
        }
    }

    public static boolean isUrlReachable(String url) {
        boolean result = false;
        if (url == null)
            return result;
        if (url.isEmpty())
            return result;
        try {
            // openConnection only builds the connection object without contacting the host. True
            // therefore means the URL parsed with a supported protocol; a malformed, null or empty
            // URL gives false.
            URLConnection connection = new URL(url).openConnection();
            if (connection != null)
                result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
