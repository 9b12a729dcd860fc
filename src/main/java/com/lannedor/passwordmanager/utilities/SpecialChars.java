/*
 * Keeps the special-character set for password generation in the package-named preferences, where
 * a boolean flag picks between the built-in default list and a string the user saved. Saving any
 * string turns the flag off. getAllChars puts the active set in front of Password's lowercase
 * letters and digits to form the full pool that generation picks from.
 */
package com.lannedor.passwordmanager.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/* ********************************
 * 
 * CLASS: SpecialChars
 * 
 * PURPOSE:
 * Handles special characters for
 * the password generation.
 * 
 ******************************** */

public class SpecialChars {
	
	private static String KEY_SPECIALS = "CUSTOMSPECIALS";
	private static String KEY_DEFAULT = "DEFAULTSPECIALS";
	private static final char[] SPECIALS_DEFAULT = {'.', ' ', '#', '!', '?', '/', ',', ';', ':', '-', '_', '#', '+', '*', '~', '=', '"', '\u00a7', '$', '%', '&', ')', '(', '{', '}', '[', ']', '@', '\u20ac', '<', '>'};
	
	/* ********************************
	 * 
	 * FUNCTIONS
	 * 
	 ******************************** */
	
	// SAVE the specials
	public static void saveSpecialChars(Context c, String s) {
		SharedPreferences sharedPreferences = c.getApplicationContext().getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(KEY_SPECIALS, s).apply();
		// Two separate apply calls; the flag only matters once it is false, since an absent flag
		// reads as true.
		sharedPreferences.edit().putBoolean(KEY_DEFAULT, false).apply();
	}
	
	// GET the specials as char[]
	public static char[] getSpecialsArray(Context c) {
		SharedPreferences sharedPreferences = c.getApplicationContext().getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
		
		// Until something has been saved the flag is absent and reads true, so the defaults are
		// returned.
		if (sharedPreferences.getBoolean(KEY_DEFAULT, true)) {
			return getDefaultSpecials().toCharArray();
		} else {
			// The default string here is used only if the flag is false but the custom string is
			// missing.
			return sharedPreferences.getString(KEY_SPECIALS, getDefaultSpecials()).toCharArray();
		}
	} // end: getSpecialsArray()
	
	public static String getDefaultSpecials() {
		String tempS = "";
		
		for (char c : SPECIALS_DEFAULT) {
		    tempS = tempS + c;
		}
		
		return tempS;
	}
	
	// GET ALL chars
	public static char[] getAllChars(Context c) {
		char[] s = getSpecialsArray(c); // Get the user's special characters
		char[] p = Password.lettersAndDigits; // Get letters and numbers
		// Specials come first; with the default set that is 31 specials followed by 26 letters and
		// 10 digits, a pool of 67 characters.
		return (arrayToString(s) + arrayToString(p)).toCharArray();
	}
	
	private static String arrayToString(char[] chars) {
		String tempS = "";
		
		for (char c : chars) {
		    tempS = tempS + c;
		}
		
		return tempS;
	}
	
} // end: class: SpecialChars
