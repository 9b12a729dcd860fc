/*
 * Reads and writes the chosen password length as an int under PWDIGITS in the package-named
 * preferences, returning 5 when no length has been saved yet.
 */
package com.lannedor.passwordmanager.utilities;

import android.content.Context;

public class PasswordDigits {
	
	private static final String DIGITS_KEY = "PWDIGITS";

	public static int getDigits(Context context) {
		return context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(DIGITS_KEY, 5);
	}
	
	public static void set(Context context, int digits) {
		context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(DIGITS_KEY, digits).apply();
	}
	
} // end: class: PasswordDigits
