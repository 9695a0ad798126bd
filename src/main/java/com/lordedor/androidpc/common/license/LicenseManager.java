/*
 * Stores a product key in shared preferences and drives the dialog used to enter it. If a stored
 * id exists, activateLicense() reports it at once. Otherwise it shows a LicenseDialog whose input
 * is validated, checked against the listener's terms and saved. The listener receives these status
 * codes: 1 for empty input, 2 for an invalid serial, 3 for rejected terms and 4 for already
 * licensed.
 */
package com.lordedor.androidpc.common.license;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordedor.office.common.HncCertification;

public final class LicenseManager {

	public interface LicenseListener {
		public void onStatus(int status);
		public void onTermsChanged(int terms);
		public boolean checkTerms(int terms);
	}
	
	private Context context;
	SharedPreferences prefs;
	public LicenseListener listener;

	public LicenseManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("prefLicense", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
	
	public final boolean isLicensed() {
		if (this.getProductId() == null || this.getProductId().isEmpty())
			return false;
		boolean validProductId = HncCertification.checkProductId(this.getProductId());
		return validProductId;
	}
	
	public final void activateLicense() {
		if (this.getProductId() != null && !this.getProductId().isEmpty()) {
			if (this.listener != null) {
				this.listener.onStatus(4);
				this.listener.onTermsChanged(getProductTerms());
			}
			return;
		}
		
		final LicenseDialog dialog = new LicenseDialog(this.context);
		dialog.listener = new LicenseDialog.InputListener() {

			@Override
			public void onInput(String input) {
				// Rechecked on each OK press, because a key may have been saved after the dialog
				// opened.
				if (LicenseManager.this.getProductId() != null && !LicenseManager.this.getProductId().isEmpty()) {
					if (LicenseManager.this.listener != null) {
						LicenseManager.this.listener.onStatus(4);
						LicenseManager.this.listener.onTermsChanged(getProductTerms());
					}
					dialog.dismiss();
					return;
				}
				if (input.isEmpty()) {
					if (LicenseManager.this.listener != null)
						LicenseManager.this.listener.onStatus(1);
					return;
				}
				// Dashes are stripped before checking, so "AB12-CD34" is checked as "AB12CD34".
				String pin = input.replace("-", "");
				boolean validKey = HncCertification.checkSerialNum(pin);
				if (validKey) {
					SharedPreferences.Editor editor = prefs.edit();
					String pId = HncCertification.serialToPid(pin);
					int pterms = HncCertification.getTermsFromSerial(pin);
					boolean runnable = false;
					if (LicenseManager.this.listener != null)
						runnable = LicenseManager.this.listener.checkTerms(pterms);
					if (runnable) {
						editor.putString("license_product_id", pId);
						editor.putInt("license_product_terms", pterms);
						// commit writes synchronously, so the id is stored before the dialog
						// closes.
						editor.commit();
						dialog.dismiss();
					} else {
						if (LicenseManager.this.listener != null)
							LicenseManager.this.listener.onStatus(3);
					}
					if (LicenseManager.this.listener != null) {
						// Sent for every valid serial, whether or not its terms were accepted.
						LicenseManager.this.listener.onTermsChanged(pterms);
					}
				} else {
					int error = 2;
					if (LicenseManager.this.listener != null)
						LicenseManager.this.listener.onStatus(error);
				}
			}
		};
		dialog.show();
	}
	
	public final String getProductId() {
		return prefs.getString("license_product_id", "");
	}
	
	public final int getProductTerms() {
		return prefs.getInt("license_product_terms", -1);
	}
}
