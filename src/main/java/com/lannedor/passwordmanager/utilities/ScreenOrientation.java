package com.lannedor.passwordmanager.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class ScreenOrientation {
	
	/* ********************************
	 * 
	 * adapt(Activity activity, Context context)
	 * 
	 * Adapts the screen orientation to
	 * the type of device (smartphone,
	 * tablet, etc.).
	 * 
	 ******************************** */
	
	public static void adapt(Activity activity, Context context) {
		if (deviceIsTablet(context)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	} // end: adapt()

	private static boolean deviceIsTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
}
