/*
 * Creates a PolicyState from a LicenseManager check and the payment state. The state is enabled
 * when either holds, and the licence flag is kept separately so callers can tell the two cases
 * apart.
 */
package com.lordedor.androidpc.common.policy;

import android.content.Context;

import com.lordedor.androidpc.common.license.LicenseManager;

/**
 * Builds the policy from the licence state: editing is enabled only for a valid stored product
 * id or a paid user; everything else is restricted.
 */
public final class PolicyFactory {

	private PolicyFactory() {
	}

	public static PolicyState createPolicy(Context context) {
		boolean licensed = new LicenseManager(context).isLicensed();
		// Example: unlicensed but paid gives STATE_ENABLED with licensed false; neither gives
		// STATE_RESTRICTED.
		boolean enabled = licensed || PolicyState.isPaid();
		return new PolicyState(enabled ? PolicyState.STATE_ENABLED : PolicyState.STATE_RESTRICTED, licensed);
	}
}
