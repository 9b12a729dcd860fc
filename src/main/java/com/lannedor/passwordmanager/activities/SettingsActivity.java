/*
 * Settings screen that lets the user change the master password and the special characters used
 * for password generation, both kept in the app's private SharedPreferences file named after the
 * package. Changing the master password is a chain of two dialogs: the text typed in the first
 * must equal the stored value before a second dialog writes the new one. The special-character
 * dialog reads the current set through SpecialChars and writes edits back through it. Both back
 * paths start MenuActivity explicitly instead of finishing this activity.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;
import com.lannedor.passwordmanager.utilities.SpecialChars;

/* ********************************
 * 
 * CLASS: SettingsActivity
 * 
 * PURPOSE:
 * Configure the user's preferences.
 * 
 ******************************** */

public class SettingsActivity extends Activity {
	
	/**
	 * Same key MasterPassword reads and writes, so both classes share one stored master password.
	 */
	private static final String MASTERPW_KEY = "MASTERPW";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Runs after the layout is set; large screens are locked to landscape and all others to
		// portrait.
		ScreenOrientation.adapt(this, this);
		findViewById(R.id.settings_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(SettingsActivity.this, MenuActivity.class));
			}
		});
	} // end: onCreate()
	
	public void changeMasterPassword(View v) {
		// Same package-named preferences file MasterPassword uses, so the password set at first
		// start is the one checked here.
		final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(this);
		
		alert.setMessage("What's your password?");
		alert.setTitle("Master Password");

		alert.setView(edittext);

		alert.setPositiveButton("Go", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Plain string equality against the stored value; when nothing is stored the lookup
			// returns the fallback text rather than null, so equals cannot throw here.
			if (edittext.getText().toString().equals(sharedPreferences.getString(MASTERPW_KEY, "[null]"))) {
				Toast.makeText(SettingsActivity.this, "Password correct", Toast.LENGTH_SHORT).show();
				alert.create().dismiss();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
				final EditText text = new EditText(SettingsActivity.this);
				
				builder.setMessage("What do you want to set as your master password for this app?");
				builder.setTitle("Master Password");
				builder.setView(text);
				builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Overwrites the old value under the same key with no second entry to
						// confirm it, so an empty field stores an empty password; apply writes
						// asynchronously.
						sharedPreferences.edit().putString(MASTERPW_KEY, text.getText().toString()).apply();
						Toast.makeText(SettingsActivity.this, "Password set", Toast.LENGTH_SHORT).show();
						builder.create().dismiss();
					}
				});
				builder.show();
			} else {
				Toast.makeText(SettingsActivity.this, "Password wrong", Toast.LENGTH_SHORT).show();
				alert.create().dismiss();
			}
		}
		});
		alert.show();
	} // changeMasterPassword(v)
	
	public void changeSpecialChars(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(this);
		
		// Prefills the field with the active set, either the defaults or the user's saved string,
		// so the user edits the current characters rather than retyping them.
		edittext.setText( String.copyValueOf( SpecialChars.getSpecialsArray(this) ) );
		
		builder.setMessage("Change the characters to be used in password generation below");
		builder.setTitle("Special Characters");
		builder.setView(edittext);
		builder.setPositiveButton("Save Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(SettingsActivity.this, "Settings saved", Toast.LENGTH_SHORT).show();
				// Any text, even an empty string, is saved as a custom set, and from then on
				// getSpecialsArray returns it instead of the defaults.
				SpecialChars.saveSpecialChars(SettingsActivity.this, edittext.getText().toString());
			}
		});
		builder.setNeutralButton("Restore Default", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(SettingsActivity.this, "Settings saved;\nDefault special characters restored", Toast.LENGTH_SHORT).show();
				// Shows the defaults in the field, and the next line stores them as a custom
				// string rather than resetting the default flag.
				edittext.setText( SpecialChars.getDefaultSpecials() );
				SpecialChars.saveSpecialChars(SettingsActivity.this, edittext.getText().toString());
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing
			}
		});
		
		builder.show();
	} // end: changeSpecialChars(v)
	
	@Override
	public void onBackPressed() {
		// Starts MenuActivity without calling super, so back opens the menu instead of finishing
		// this screen.
		startActivity(new Intent(this, MenuActivity.class));
	}
} // end: class: SettingsActivity
