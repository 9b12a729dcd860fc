package com.lannedor.passwordmanager.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

	/* ********************************
	 * 
	 * rate(Context context)
	 * 
	 * PURPOSE:
	 * Opens this app's page in the
	 * store, so the user can rate it.
	 * 
	 ******************************** */
	
	public static void rate(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	} // end: rate()
	
	/* ********************************
	 * 
	 * exit(Activity activity)
	 * 
	 * PURPOSE:
	 * Leaves the app: closes all of
	 * its activities in the task.
	 * 
	 ******************************** */
	
	public static void exit(Activity activity) {
		activity.finishAffinity();
	} // end: exit()
	
} // end: class: IntentUtils
