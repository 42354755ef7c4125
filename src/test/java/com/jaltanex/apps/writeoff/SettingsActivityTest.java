/*
 * Checks the settings screen reached from MainActivity's menu: openSettings() clicks the Settings
 * item, builds the activity from the captured intent, and the tests read or tap list rows by
 * adapter position. Ticking Hide text is then checked through the shared preferences and through
 * fresh main screens started by MainActivityTest's helpers.
 */
package com.jaltanex.apps.writeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.InputType;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens SettingsActivity from the main screen's menu and taps its rows as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
	/** The Hide text row follows the category row and its info row. */
	static final int HIDE_TEXT_POSITION = 2;

	static SettingsActivity openSettings()
	{
		MainActivity activity = MainActivityTest.start();
		// Robolectric records the started intent rather than launching it, so it is captured here
		// and built by hand below.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	@Test
	public void menuOpensSettingsWithHideTextUnticked()
	{
		ListAdapter adapter = openSettings().getListView().getAdapter();
		assertEquals("General info", ((Preference) adapter.getItem(0)).getTitle().toString());
		assertEquals("About", ((Preference) adapter.getItem(1)).getTitle().toString());
		CheckBoxPreference hideText = (CheckBoxPreference) adapter.getItem(HIDE_TEXT_POSITION);
		assertEquals("Hide text", hideText.getTitle().toString());
		assertFalse(hideText.isChecked());
	}

	@Test
	public void hideTextMasksTheNextMainScreenUntilUnticked()
	{
		SettingsActivity settings = openSettings();
		// The preferences file name must match the one the settings screen writes; mode 0 is
		// private.
		SharedPreferences prefs = settings.getSharedPreferences("ROWriteOShortcutsPrefs", 0);
		// Each click on the checkbox row toggles it and saves the value, so the first click ticks
		// it.
		settings.getListView().performItemClick(null, HIDE_TEXT_POSITION, HIDE_TEXT_POSITION);
		assertTrue(prefs.getBoolean("prefHideText", false));

		MainActivity hidden = MainActivityTest.start();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, hidden.mThoughtEditText.getInputType());
		MainActivityTest.writeOffWithButton(hidden, "Hi 42! Çé");
		// Expected masking: ASCII letters and digits become asterisks while spaces, punctuation
		// and accented letters are kept.
		assertEquals("** **! Çé", MainActivityTest.row(hidden, 0).getText().toString());

		// The same settings instance is clicked again to untick, and a new main screen then shows
		// plain input and text.
		settings.getListView().performItemClick(null, HIDE_TEXT_POSITION, HIDE_TEXT_POSITION);
		assertFalse(prefs.getBoolean("prefHideText", true));
		MainActivity plain = MainActivityTest.start();
		assertEquals(InputType.TYPE_CLASS_TEXT, plain.mThoughtEditText.getInputType());
		MainActivityTest.writeOffWithButton(plain, "Hi 42!");
		assertEquals("Hi 42!", MainActivityTest.row(plain, 0).getText().toString());
	}
}
