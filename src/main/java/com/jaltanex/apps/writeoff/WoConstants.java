/*
 * Names the shared-preferences file and hide-text key that MainActivity reads.
 */
package com.jaltanex.apps.writeoff;

public class WoConstants
{
	static public String SharedPrefAppName = "ROWriteOShortcutsPrefs";
	static public String SharedPrefHideText = "prefHideText";
}
