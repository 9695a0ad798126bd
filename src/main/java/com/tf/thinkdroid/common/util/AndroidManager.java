/*
 * Declares Android registration info as a RegistrationInfo subclass that adds no members.
 */
package com.tf.thinkdroid.common.util;

import com.tf.common.manager.RegistrationInfo;

public final class AndroidManager extends RegistrationInfo {
}
