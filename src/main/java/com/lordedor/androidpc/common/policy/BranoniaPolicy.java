/*
 * Answers slot and day questions by reading the PaymentManager of the current FrameEngine on each
 * call, so results follow the latest report without caching. A missing engine or manager counts as
 * no slots left and zero days.
 */
package com.lordedor.androidpc.common.policy;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;

/**
 * Device slots and remaining subscription days, as last reported to the frame's PaymentManager.
 * Without a report there are no slots and no days.
 */
public final class BranoniaPolicy {

	private BranoniaPolicy() {
	}

	public static boolean isSlotsExhausted(Context context) {
		PaymentManager paymentManager = getPaymentManager();
		// A count of zero or below both mean exhausted.
		return paymentManager == null || paymentManager.getRemainigDevices() <= 0;
	}

	public static int getRemainingDays(Context context) {
		PaymentManager paymentManager = getPaymentManager();
		return paymentManager == null ? 0 : paymentManager.getRemainigDays();
	}

	/**
	 * Shared null-safe lookup: a missing engine and an engine without a payment manager both yield
	 * null.
	 */
	private static PaymentManager getPaymentManager() {
		FrameEngine engine = FrameEngine.getInstance();
		return engine == null ? null : engine.getPaymentManager();
	}
}
