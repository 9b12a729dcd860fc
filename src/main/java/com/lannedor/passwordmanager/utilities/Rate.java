package com.lannedor.passwordmanager.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class Rate {
	private static final String KEY_TIMESLAUNCHED = "times_launched";
	private static final String KEY_DONTSHOW = "dont_show_again";
	
	private static int timesToBeLaunched = 10;
	
	/* ********************************
	 * 
	 * onStart()
	 * 
	 * PURPOSE:
	 * Prompts the user to rate your
	 * app after it has been launched
	 * for as long as you like.
	 * 
	 ******************************** */
	
	public static void onStart(final Context context, final SharedPreferences sharedPreferences,
			String alertTitle, String alertMessage, 
			String alertYesBtn, String alertLaterBtn, String alertNoBtn
	) {
		if (!sharedPreferences.getBoolean(KEY_DONTSHOW, false)) {
			int timesLaunched = sharedPreferences.getInt(KEY_TIMESLAUNCHED, 0);

			if (timesLaunched == timesToBeLaunched) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(alertTitle);
				builder.setMessage(alertMessage);
				builder.setPositiveButton(alertYesBtn, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IntentUtils.rate(context);
						sharedPreferences.edit().putBoolean(KEY_DONTSHOW, true).apply();
					}

				});
				builder.setNeutralButton(alertLaterBtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sharedPreferences.edit().putInt(KEY_TIMESLAUNCHED, 0).apply(); // Reset the counter
					}
				});
				builder.setNegativeButton(alertNoBtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sharedPreferences.edit().putBoolean(KEY_DONTSHOW, true).apply();
					}
				});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancellation resets the app counter
						sharedPreferences.edit().putInt(KEY_TIMESLAUNCHED, 0).apply();
					}
				});

				builder.create().show();
			} else {
				timesLaunched++;
				sharedPreferences.edit().putInt(KEY_TIMESLAUNCHED, timesLaunched).apply();
			} // end: if
		} // end: if
	} // end: onStart()
	
	/* ********************************
	 * 
	 * configure(int times)
	 * 
	 * PREFERENCES:
	 * timesToBeLaunched - The amount of times your app has to be opened
	 * before prompting to rate your app.
	 * 
	 ******************************** */
	
	public static void configure(int times) {
		timesToBeLaunched = times;
	} // end: configure()
	
} // end: class: Rate
