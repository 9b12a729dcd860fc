package com.lannedor.passwordmanager.utilities;

import android.content.Context;

/* ********************************
 * 
 * CLASS: Dimen
 * 
 * PURPOSE:
 * Calculates the optimum size of
 * objects for any smartphone.
 * 
 * ******************************** */

public class Dimen {
	
	public static int splashSize(Context context) {
		return (int) (LayoutUtils.getLayoutHeight(context) / 1.4);
	}
	
	public static int menuBtnsSize(Context context) {
		return (int) (LayoutUtils.getLayoutWidth(context) / 1.15);
	}
	
	public static int settingsBtnSize(Context context) {
		return (int) (LayoutUtils.getLayoutWidth(context) / 2.6);
	}
	
} // end: class: Dimen
