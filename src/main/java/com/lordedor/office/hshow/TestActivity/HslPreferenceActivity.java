/*
 * Shows the editor's preference screen and keeps the auto-save list's title in step with its
 * value. Picking an interval rewrites the title and stores the value under pref_use_autosave,
 * after parsing it as a long and writing back its decimal form. An isreadonly extra set to true
 * disables the auto-save and backup options. On newer platforms the action bar's home button
 * closes the screen.
 */
package com.lordedor.office.hshow.TestActivity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.widget.Toast;

import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.R;

public class HslPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences_hsl);

		Preference autoSaveListPreference = findPreference("hsl_pref_use_autosave");
		// The first title comes from the stored value, which defaults to "1" when nothing is
		// stored.
		updateAutoSaveTitle(HspSharedPreferences.sharedPreferences().getString(
				"pref_use_autosave", "1"));

		autoSaveListPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						String autoSaveTime = (String) newValue;
						updateAutoSaveTitle(autoSaveTime);

						long saveTime = Long.parseLong(autoSaveTime);
						HspSharedPreferences.putString(
								"pref_use_autosave",
								String.valueOf(saveTime));

						// Returning true also lets the ListPreference keep the newly chosen value.
						return true;
					}

				});

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras.getBoolean("isreadonly") == true) {
			ListPreference autoSaveOption = (ListPreference) findPreference("hsl_pref_use_autosave");
			autoSaveOption.setEnabled(false);
			CheckBoxPreference autoBackup = (CheckBoxPreference) findPreference("hsl_pref_backupfile");
			autoBackup.setEnabled(false);
		}

		// setHomeButtonEnabled needs API 14. Without an action bar, setup simply stops here.
		if (Build.VERSION.SDK_INT >= 14) {
			ActionBar bar = getActionBar();
			if (bar == null)
				return;
			bar.setHomeButtonEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		 switch (item.getItemId()) {
		   case android.R.id.home:
			 finish();
			 
			 return true; 
		   }
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		if (preference.getKey().equals("hsl_pref_backupfile")) {
			Toast.makeText(this, "click.. backupfile", Toast.LENGTH_SHORT)
					.show();
		}
		// Returning true marks every preference click as handled here, not only the backup one.
		return true;
	}

	private void updateAutoSaveTitle(String autoSaveTime) {
		StringBuilder saveTimeString = new StringBuilder();

		ListPreference autoSaveListPreference = (ListPreference) findPreference("hsl_pref_use_autosave");

		// A null or "0" argument falls back to the stored value, with a default of "1". "Do not
		// use" therefore appears only when the stored value is itself "0".
		if ((autoSaveTime == null) || (autoSaveTime.equals("0"))) {
			autoSaveTime = HspSharedPreferences.sharedPreferences().getString("pref_use_autosave",
					"1");

		}

		// Example: an argument of "5" gives the title "Auto Save (5min.)".
		saveTimeString.append("Auto Save (");
		if (autoSaveTime.equals("0"))
			saveTimeString.append("Do not use");
		else {
			saveTimeString.append(autoSaveTime);
			saveTimeString.append("min.");
		}
		saveTimeString.append(")");
		autoSaveListPreference.setTitle(new String(saveTimeString));
	}
}
