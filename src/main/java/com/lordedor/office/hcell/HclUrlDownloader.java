package com.lordedor.office.hcell;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;

public final class HclUrlDownloader {

	private static final int MAX_RECENT_HOSTS = 5;

	private static long lastCheckTime = 0;
	/**
	 * Static list of up to five hosts whose last connect failed; slots start null and are filled
	 * with "" by the first isHostReachable call, which the other helpers need.
	 */
	private static String[] recentHosts = new String[MAX_RECENT_HOSTS];
	private boolean downloadSucceeded = false;
	private Context context = null;

	private boolean addRecentHost(String hostName) {

		// Removing first keeps each host at most once; returns false with the host unrecorded when
		// all five slots are full.
		removeRecentHost(hostName);

		for (int i = 0; i < MAX_RECENT_HOSTS; i++) {

			if (recentHosts[i].isEmpty()) {

				recentHosts[i] = hostName;
				return true;
			}
		}

		return false;
	}

	private static boolean removeRecentHost(String hostName) {

		for (int i = 0; i < MAX_RECENT_HOSTS; i++) {

			if (recentHosts[i].equalsIgnoreCase(hostName)) {

				// Shifts later entries left and blanks the last slot, so empty slots stay at the
				// end.
				for (int j = i; j < MAX_RECENT_HOSTS - 1; j++) {
					recentHosts[j] = recentHosts[j + 1];
				}

				recentHosts[MAX_RECENT_HOSTS - 1] = "";
				return true;
			}
		}

		return false;
	}

	private boolean isHostReachable(String scheme, String hostName, int port,
			int timeout) {

		long elapsedTime = System.currentTimeMillis() - lastCheckTime;

		// Within three times the timeout since the last check (3000 ms for 1000), a listed host is
		// reported unreachable without trying; otherwise the list is cleared.
		if (elapsedTime < timeout * 3) {

			for (int i = 0; i < MAX_RECENT_HOSTS; i++) {
				if (recentHosts[i].equalsIgnoreCase(hostName)) {
					return false;
				}
			}
		} else {

			for (int i = 0; i < MAX_RECENT_HOSTS; i++) {
				recentHosts[i] = "";
			}
		}

		// URL.getPort gives -1 when the URL has no port.
		if (port < 0) {
			port = scheme.equalsIgnoreCase("ftp") ? 21 : 80;
		}

		boolean success = false;
		// Updated before the attempt, so the window counts from when the check started.
		lastCheckTime = System.currentTimeMillis();

		try {

			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(hostName, port), timeout);
			socket.close();

			removeRecentHost(hostName);
			success = true;

		} catch (IOException e) {
			success = false;
			addRecentHost(hostName);
		}

		return success;
	}

	/**
	 * Blocks the caller until the download thread ends, since Android does not allow network
	 * access on the main thread; an interrupt returns the current flag.
	 */
	public boolean download(String urlString, String destPath) {

		if (urlString == null || destPath == null || urlString.isEmpty()
				|| destPath.isEmpty()) {
			return false;
		}
		downloadSucceeded = false;
		DownloadThread downloadThread = new DownloadThread(urlString, destPath);
		downloadThread.start();

		try {

			downloadThread.join();

		} catch (InterruptedException e) {
		}

		return downloadSucceeded;
	}

	final class DownloadThread extends Thread {

		private String urlString = null;
		private String destPath = null;

		public DownloadThread(String urlString, String destPath) {

			this.urlString = urlString;
			this.destPath = destPath;
		}

		public void run() {

			try {
				URL url = new URL(urlString);

				if (!isHostReachable(url.getProtocol(), url.getHost(),
						url.getPort(), 1000)) {
					downloadSucceeded = false;
					return;
				}

				URLConnection connection = url.openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);

				InputStream is = connection.getInputStream();
				byte[] buffer = new byte[1024];
				FileOutputStream output = null;

				try {

					output = new FileOutputStream(destPath);
					int len = 0;

					while ((len = is.read(buffer)) != -1) {
						output.write(buffer, 0, len);
					}

					// Set only after the whole body is copied; a failing close below turns it back
					// to false.
					downloadSucceeded = true;

				} catch (Exception ex) {

					ex.printStackTrace();
					downloadSucceeded = false;

				} finally {

					if (is != null) {

						try {
							is.close();

						} catch (IOException e) {
							e.printStackTrace();
							downloadSucceeded = false;
						}
					}

					if (output != null) {
						try {
							output.close();

						} catch (IOException e) {
							e.printStackTrace();
							downloadSucceeded = false;
						}
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				downloadSucceeded = false;
			}
		}
	}
}
