/*
 * Two independent checks. hasPermission queries the cloud account provider for a row marked
 * primary. isEditAllowed prefers the policy already held by a LordedorActivity and otherwise
 * builds one from the current licence state.
 */
package com.lordedor.androidpc.common.policy;

import android.content.Context;
import android.database.Cursor;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.common.LordedorActivity;

/**
 * hasPermission: a primary cloud account is signed in (so an upgrade can be offered).
 * isEditAllowed: the activity's policy, or a fresh one from the licence state, allows editing.
 */
public final class PolicyChecker {

	private PolicyChecker() {
	}

	public static boolean hasPermission(Context context) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null,
					"primary_account = ?", new String[] { "1" }, null);
			// Any returned row counts; an empty or null cursor means there is no primary account.
			return cursor != null && cursor.moveToFirst();
		} catch (Exception e) {
			// A missing provider or a failed query is treated as no permission instead of being
			// propagated.
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static boolean isEditAllowed(Context context) {
		// Reusing the activity's policy keeps that session's state, including any later setState,
		// instead of recomputing it from the licence.
		if (context instanceof LordedorActivity && ((LordedorActivity) context).policy != null) {
			return ((LordedorActivity) context).policy.isEnabled();
		}
		return PolicyFactory.createPolicy(context).isEnabled();
	}
}
