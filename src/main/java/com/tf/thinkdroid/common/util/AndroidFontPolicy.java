/*
 * Declares the Android font policy as a FontPolicy subclass that adds no members.
 */
package com.tf.thinkdroid.common.util;

import com.tf.common.font.FontPolicy;

public final class AndroidFontPolicy extends FontPolicy {
}
