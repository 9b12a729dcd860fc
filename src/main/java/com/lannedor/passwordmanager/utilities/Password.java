package com.lannedor.passwordmanager.utilities;

import android.content.Context;

import java.security.SecureRandom;

public class Password {
	
	/* ********************************
	 * 
	 * VARIABLE DECLARATION
	 * 
	 ******************************** */
	
	private static char[] chars;
	public static char[] lettersAndDigits = {
	'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
	's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
	'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
	};
	
	public static void onStart(Context c) {
		chars = SpecialChars.getAllChars(c);
	} // end: onStart()
	
	/* ********************************
	 * 
	 * GENERATEALL(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * all available characters.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateAll(int len) {
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			char chr = chars[num];

			if (Character.isLetter(chr)) {
				int rand = new SecureRandom().nextInt(2);
				if (rand == 0) {
					chr = Character.toLowerCase(chr);
				} else {
					chr = Character.toUpperCase(chr);
				}
			}

			arr[i-1] = chr;
		} // end: for

		return arr;
	} // end: generateAll()
	
	/* ********************************
	 * 
	 * GENERATELETTERSANDSPECIALS(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * only alphabet letters and special characters.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateLettersAndSpecials(int len) {
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			while (Character.isDigit(chars[num])) {
				num = new SecureRandom().nextInt(chars.length);
			}
			
			arr[i-1] = chars[num];
		} // end: for
		
		return arr;
	} // end: generateLettersAndSpecials()
	
	/* ********************************
	 * 
	 * GENERATENUMBERSANDSPECIALS(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * only digits and special characters.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateNumbersAndSpecials(int len) {
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			while (Character.isLetter(chars[num])) {
				num = new SecureRandom().nextInt(chars.length);
			}
			
			arr[i-1] = chars[num];
		} // end: for
		
		return arr;
	} // end: generateNumbersAndSpecials()
	
	/* ********************************
	 * 
	 * GENERATEDIGITSANDLETTERS(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * only alphabet letters and digits.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateDigitsAndLetters(int len) {
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			while (isSpecialChar(chars[num])) {
				num = new SecureRandom().nextInt(chars.length);
			}
			
			arr[i-1] = chars[num];
		} // end: for
		
		return arr;
	} // end: generateDigitsAndLetters()
	
	/* ********************************
	 * 
	 * GENERATESPECIALSONLY(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * only special characters.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateSpecialsOnly(int len) {
		boolean anySpecial = false;
		for (char c : chars) {
			anySpecial = anySpecial || isSpecialChar(c);
		}
		if (!anySpecial) {
			return new char[0]; // No special characters to pick from
		}
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			while (!isSpecialChar(chars[num])) {
				num = new SecureRandom().nextInt(chars.length);
			}
			
			arr[i-1] = chars[num];
		} // end: for
		
		return arr;
	} // end: generateSpecialsOnly()
	
	/* ********************************
	 * 
	 * GENERATEDIGITSONLY(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * only digits.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateDigitsOnly(int len) {
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			while (!Character.isDigit(chars[num])) {
				num = new SecureRandom().nextInt(chars.length);
			}
			
			arr[i-1] = chars[num];
		} // end: for
		
		return arr;
	} // end: generateDigitsOnly()
	
	/* ********************************
	 * 
	 * GENERATELETTERSONLY(INT LEN)
	 * 
	 * PURPOSE:
	 * Generates a random password containing
	 * only alphabet letters.
	 * 
	 * PARAMS:
	 * len -  The desired length of the password.
	 * 
	 ******************************** */
	
	public static char[] generateLettersOnly(int len) {
		char[] arr = new char[len]; // The array to store the generated password
		
		// The algorithm
		for (int i = 1; i <= len; i++) {
			int num = new SecureRandom().nextInt(chars.length); // random number between 0 and [length of chars]
			while (!Character.isLetter(chars[num])) {
				num = new SecureRandom().nextInt(chars.length);
			}
			
			arr[i-1] = chars[num];
		} // end: for
		
		return arr;
	} // end: generateLettersOnly()
	
	private static boolean isSpecialChar(char c) {
		if (!Character.isDigit(c) && !Character.isLetter(c)) {
			return true;
		}
		return false;
	}
}
