/*
 * Drives MainActivity under Robolectric: each test starts it with start(), submits text by button,
 * Enter key or editor action, and checks the list rows, the field and the menu. The static helpers
 * are also called by SettingsActivityTest. After actions that may post work the main looper is
 * idled before assertions.
 */
package com.jaltanex.apps.writeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Starts MainActivity from the package's launch intent, as Android does, and drives its views.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * setup() runs create through resume; idling drains posted main-thread work so the list and
	 * menu are ready.
	 */
	static MainActivity start()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the launcher entry stops resolving to MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * The idle lets work posted by the click settle before callers read rows.
	 */
	static void writeOffWithButton(MainActivity activity, String strText)
	{
		activity.mThoughtEditText.setText(strText);
		activity.findViewById(R.id.writeoffButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView row(MainActivity activity, int position)
	{
		// Children are indexed from the first visible row, so this matches the adapter position
		// only while the list is at the top.
		return (TextView) ((ListView) activity.findViewById(R.id.thoughtListView)).getChildAt(position);
	}

	@Test
	public void startOpensMainScreen()
	{
		MainActivity activity = start();
		EditText editText = activity.findViewById(R.id.thoughEditText);
		assertEquals(0, ((ListView) activity.findViewById(R.id.thoughtListView)).getCount());
		assertEquals("", editText.getText().toString());
		assertEquals("Type a thought", editText.getHint().toString());
		assertEquals("Write off", ((Button) activity.findViewById(R.id.writeoffButton)).getText().toString());
		assertTrue(activity.getActionBar().isShowing());
		// The platform action bar is found by its framework id in the window decor to read the
		// inflated menu.
		Toolbar actionBar = activity.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
		assertEquals("Settings", actionBar.getMenu().findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void buttonWritesOffThoughtsStruckThroughInOrder()
	{
		MainActivity activity = start();
		// The empty string shows an empty thought still becomes its own row.
		String[] thoughts = {"first thought", "second thought", ""};
		for (String strThought : thoughts)
		{
			writeOffWithButton(activity, strThought);
			assertEquals("", activity.mThoughtEditText.getText().toString());
			assertEquals("Type a thought", activity.mThoughtEditText.getHint().toString());
		}
		assertEquals(thoughts.length, ((ListView) activity.findViewById(R.id.thoughtListView)).getCount());
		for (int i = 0; i < thoughts.length; i++)
		{
			TextView rowView = row(activity, i);
			assertEquals(thoughts[i], rowView.getText().toString());
			// Masking keeps only the bit under test, so other flags do not affect the check.
			assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, rowView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
			assertEquals(Gravity.CENTER_HORIZONTAL, rowView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		}
	}

	@Test
	public void enterKeyDownAndDoneWriteOffOnce()
	{
		MainActivity activity = start();
		EditText editText = activity.mThoughtEditText;
		editText.setText("by enter");
		// Down and up are both sent, yet only two items result, so one Enter press writes off
		// once.
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		editText.setText("by done");
		editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(2, activity.mListThoughtItems.size());
		assertEquals("by enter", activity.mListThoughtItems.get(0));
		assertEquals("by done", activity.mListThoughtItems.get(1));
		assertEquals("", editText.getText().toString());
	}

	@Test
	public void editorActionOtherThanDoneIsLeftToFramework()
	{
		MainActivity activity = start();
		activity.mThoughtEditText.setText("not yet");
		activity.mThoughtEditText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// Idling lets any posted write-off run before checking that none happened.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.mListThoughtItems.size());
		assertEquals("not yet", activity.mThoughtEditText.getText().toString());
	}

	@Test
	public void menuItemOtherThanSettingsGoesToSuperclass()
	{
		MainActivity activity = start();
		// False means the item was not handled here, and no activity was started for it.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.copy)));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
