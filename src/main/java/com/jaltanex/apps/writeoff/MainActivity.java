/*
 * Keeps a list of typed thoughts and shows each one struck through. Text comes from the edit field
 * in three ways: the button, the keyboard's done action or an Enter key-down. Each of these calls
 * handleThoughtText, which appends the text to the list shared with the adapter and then clears
 * the field. When the hide-text preference is on, the field uses password input and letters and
 * digits are masked before they are stored. The settings menu item opens SettingsActivity.
 */
package com.jaltanex.apps.writeoff;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.util.ArrayList;

public class MainActivity extends Activity
{
	/**
	 * The adapter holds this same list object, so items appended here show up once the adapter is
	 * notified.
	 */
	ArrayList<String> mListThoughtItems = new ArrayList<String>();
	ThoughtListAdapter mThoughtListAdapter = null;
	ListView mThoughtListView = null;
	EditText mThoughtEditText = null;
	Button mThoughtWriteoffButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initThoughtList();
		initEditText();
		initThoughtWriteoffButton();
	}
	
	protected void  initEditText()
	{
		mThoughtEditText = findViewById(R.id.thoughEditText);
		// The custom IME label is registered with the Enter key code as its action id.
		mThoughtEditText.setImeActionLabel(getResources().getString(R.string.writeoffIMEAction), KeyEvent.KEYCODE_ENTER);
		mThoughtEditText.setHint(getResources().getString(R.string.thoughEditTextHint));
		mThoughtEditText.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				boolean bResult = false;
				// Only the done action is consumed; returning false for any other action leaves it
				// to the default editor handling.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					handleThoughtText();
					bResult = true;
				}
				return bResult;
			}
		});
		
		mThoughtEditText.setOnKeyListener(new OnKeyListener(){
			
			  public boolean onKey(View v, int keyCode, KeyEvent event)
	            {
				  boolean bResult = false;
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) 
                {
                  // Perform action on key press
                  handleThoughtText();
                  
                  // Returning true consumes the Enter key-down, so the field's own Enter handling
                  // does not run for it.
                  bResult = true;
                }
                
                return  bResult;
	            }
			
		});
		
		// The preference is read only here, during onCreate, so a change made in settings affects
		// the input type only when the activity is created again.
		if(isHideTextEnabled())
		{
			mThoughtEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS );
			// The password variation hides characters as they are typed.
			mThoughtEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
	}
		
	protected boolean isHideTextEnabled()
	{
		boolean bResult = false;
		// The flag is read fresh on each call, and it defaults to false when the key has never
		// been stored.
		SharedPreferences sharedPrefs = getSharedPreferences(WoConstants.SharedPrefAppName, MODE_PRIVATE);
        bResult = sharedPrefs.getBoolean(WoConstants.SharedPrefHideText, false);
        
        return bResult;
	}
	
	protected void  initThoughtWriteoffButton()
	{
		mThoughtWriteoffButton = findViewById(R.id.writeoffButton);
		mThoughtWriteoffButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				handleThoughtText();
			}
		});
	}
	
	protected void handleThoughtText()
	{
		// Whatever the field holds is appended, including an empty string, which gives an empty
		// row.
		addThoughtToList(mThoughtEditText.getText().toString());
		mThoughtEditText.setText(R.string.thoughEditTextEmptyString);
		mThoughtEditText.setHint(getResources().getString(R.string.thoughEditTextHint));
	}
	
	protected void initThoughtList()
	{
		mThoughtListView = findViewById(R.id.thoughtListView);
		mThoughtListAdapter = new ThoughtListAdapter(getApplicationContext(), R.layout.thoughtlistrow, mListThoughtItems);
		mThoughtListView.setAdapter(mThoughtListAdapter);
	}
	
	protected void addThoughtToList(String strText)
	{
		// Mask letters and digits when hiding text is enabled
		if(isHideTextEnabled())
		{					
			// Only ASCII letters and digits are replaced, one star for each character, so length,
			// spaces and punctuation stay: "Hi 42!" becomes "** **!".
			strText = strText.replaceAll("[A-Za-z0-9]","*");
		}
			
		mListThoughtItems.add(strText);
		// The adapter reads the shared list directly, so without this call the ListView would not
		// redraw to show the new row.
		mThoughtListAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean bResult = false;
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) 
		{
		    Intent intent = new Intent(this, SettingsActivity.class);
		    startActivity(intent);
			
			bResult = true;
		}
		else
		{
			// Any other item falls through to the base class result.
			bResult = super.onOptionsItemSelected(item);
		}
		
		return bResult;
	}
}
