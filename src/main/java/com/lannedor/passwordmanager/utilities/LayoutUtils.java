package com.lannedor.passwordmanager.utilities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class LayoutUtils {

	/* ********************************
	 * 
	 * toast(Context context)
	 * 
	 * PURPOSE:
	 * Display the width and height
	 * of the screen in dp scale.
	 * Device independent pixels.
	 * 
	 ******************************** */
	
	public static void toast(Context context) {
	    DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    Toast.makeText(context, "Width: " + dm.widthPixels / dm.density + "\n" + 
	    		"Height: " + dm.heightPixels / dm.density, Toast.LENGTH_SHORT).show();
	} // end: toast
	
	/* ********************************
	 * 
	 * getLayoutWidth(Context context)
	 * 
	 * PURPOSE:
	 * Return the device's shortest axis 
	 * in dp scale.
	 * 
	 ******************************** */
	
	public static float getLayoutWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float x = dm.widthPixels / dm.density;
		float y = dm.heightPixels / dm.density;
		
		if (x > y) {
			return y;
		} else {
			return x;
		}
	} // end: getLayoutWidth()
	
	/* ********************************
	 * 
	 * getLayoutHeight(Context context)
	 * 
	 * PURPOSE:
	 * Return the device's longest axis 
	 * in dp scale.
	 * 
	 ******************************** */
	
	public static float getLayoutHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float x = dm.widthPixels / dm.density;
		float y = dm.heightPixels / dm.density;
		
		if (x > y) {
			return x;
		} else {
			return y;
		}
	} // end: getLayoutHeight()
	
} //end: LayoutUtils
