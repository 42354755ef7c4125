package com.jaltanex.apps.writeoff;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the preferences of R.xml.pref_settings, saved under the names that MainActivity reads.
 */
public class SettingsActivity extends PreferenceActivity
{
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the preferences are added, so they load from and save to the file
		// MainActivity reads.
		getPreferenceManager().setSharedPreferencesName(WoConstants.SharedPrefAppName);
		addPreferencesFromResource(R.xml.pref_settings);
	}
}
