/*
 * Carries a mutable state integer and a fixed licence flag. The enabled and restricted checks
 * compare the state with the two constants. The paid checks ask the FrameEngine on every call
 * rather than storing a value.
 */
package com.lordedor.androidpc.common.policy;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;

/**
 * Edit policy of one document session. State 0 is restricted (view only), 1 is enabled. The
 * paid flag comes from the frame's PaymentManager, the licence from the stored product id.
 */
public class PolicyState {

	public static final int STATE_RESTRICTED = 0;
	public static final int STATE_ENABLED = 1;

	/**
	 * Any value other than the two constants makes both isEnabled and isRestricted false.
	 */
	private int state;
	private final boolean licensed;

	public PolicyState(int state, boolean licensed) {
		this.state = state;
		this.licensed = licensed;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isEnabled() {
		return state == STATE_ENABLED;
	}

	public boolean isRestricted() {
		return state == STATE_RESTRICTED;
	}

	public boolean isLicensed() {
		return licensed;
	}

	/**
	 * Creating new documents follows the same rule as editing.
	 */
	public boolean canCreateNewDocument() {
		return isEnabled();
	}

	public boolean isPaidUser() {
		return isPaid();
	}

	public boolean isNonPaidUser() {
		return !isPaid();
	}

	/**
	 * Package-private so PolicyFactory can combine it with the licence; a missing engine or
	 * payment manager counts as unpaid.
	 */
	static boolean isPaid() {
		FrameEngine engine = FrameEngine.getInstance();
		if (engine == null) {
			return false;
		}
		PaymentManager paymentManager = engine.getPaymentManager();
		return paymentManager != null && paymentManager.isPaidUser();
	}
}
