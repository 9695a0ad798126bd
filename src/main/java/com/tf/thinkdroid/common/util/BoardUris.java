/*
 * Shared holder of a provider URI. thumbnailsUri stays null until a user assigns it.
 */
package com.tf.thinkdroid.common.util;

import android.net.Uri;

/**
 * Content URIs of the board provider, set up lazily by their users.
 */
final class BoardUris {

	/** content://PACKAGE.board/tf_boards/FILE_THUMBNAILS */
	static Uri thumbnailsUri;

	private BoardUris() {
	}
}
