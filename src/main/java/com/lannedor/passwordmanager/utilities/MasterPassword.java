/*
 * Gate shown at app start that either creates or checks the master password stored in the
 * package-named SharedPreferences. A FIRSTSTART flag, which reads as true until a password is
 * first saved, picks the branch. The setup branch stores whatever is typed and clears the flag;
 * the check branch compares the input with the stored value. Each branch accepts input both from
 * the dialog's Go button and from the keyboard Enter key, so the same work is repeated in two
 * listeners.
 */
package com.lannedor.passwordmanager.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MasterPassword {
	
	private static final String MASTERPW_KEY = "MASTERPW";
	/**
	 * An absent key reads as true, so a fresh install or cleared app data takes the setup branch.
	 */
	private static final String FIRSTSTART_KEY = "FIRSTSTART";

	/* ********************************
	 * 
	 * onStart()
	 * 
	 * PURPOSE:
	 * Handles the entire master password system.
	 * 
	 ******************************** */
	
	public static void onStart(final Context context) {
		final SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		
		if (sharedPreferences.getBoolean(FIRSTSTART_KEY, true) == true) {
			// It's first start; set master password
			
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			final EditText edittext = new EditText(context);

			alert.setMessage("What do you want to set as your master password for this app?");
			alert.setTitle("Master Password");
			alert.setView(edittext);
			alert.setPositiveButton("Go", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The password and the cleared flag go in one editor commit, so the flag only
				// turns false once a password is written.
				sharedPreferences.edit().putString(MASTERPW_KEY, edittext.getText().toString()).putBoolean(FIRSTSTART_KEY, false).apply();
				Toast.makeText(context, "Password set", Toast.LENGTH_SHORT).show();
				alert.create().dismiss();
			}
			});
			// Kept because the Enter handler must close this exact dialog; a positive button
			// closes its dialog by itself.
			final AlertDialog shownDialog = alert.show();

			edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Editor actions can arrive with a null event; only an Enter key event goes
					// on, and returning true consumes it.
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						sharedPreferences.edit().putString(MASTERPW_KEY, edittext.getText().toString()).putBoolean(FIRSTSTART_KEY, false).apply();
						Toast.makeText(context, "Password set", Toast.LENGTH_SHORT).show();
						shownDialog.dismiss();
						return true;
					}
					return false;
				}
			});
		} else {
			// Not first start; request password
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			final EditText edittext = new EditText(context);

			alert.setMessage("What's your password?");
			alert.setTitle("Master Password");
			// Not cancelable, so pressing back or tapping outside cannot skip the check.
			alert.setCancelable(false);
			alert.setView(edittext);
			alert.setPositiveButton("Go", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if (edittext.getText().toString().equals(sharedPreferences.getString(MASTERPW_KEY, "[null]"))) {
						Toast.makeText(context, "Password correct", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "Password wrong", Toast.LENGTH_SHORT).show();
						// A wrong entry through Go ends the whole process.
						System.exit(0);
					}
				}
			});
			final AlertDialog shownDialog = alert.show();
			edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						if (edittext.getText().toString().equals(sharedPreferences.getString(MASTERPW_KEY, "[null]"))) {
							Toast.makeText(context, "Password correct", Toast.LENGTH_SHORT).show();
							shownDialog.dismiss();
						} else {
							// A wrong entry through Enter only shows a toast and keeps the dialog
							// open for another try, unlike the Go button.
							Toast.makeText(context, "Password wrong", Toast.LENGTH_SHORT).show();
						}
						return true;
					}
					return false;
				}
			});
		} // end: if
	} // end: onStart()

} // end: class: MasterPassword
