package com.lannedor.passwordmanager.utilities;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Storage {
	/* ********************************
	 * 
	 * exists(String fileName, Context context)
	 * 
	 * GET:
	 * A boolean value, depending on whether
	 * the file exists or not.
	 * 
	 ******************************** */

	public static boolean exists(String fileName, Context context) {
		File directory = context.getFilesDir();
		File file = new File(directory, fileName);

		if (file.exists()) {
			return true;
		}

		return false;
	} // exists()
	
	/* ********************************
	 * 
	 * getPassword(String fileName, Context context)
	 * 
	 * GET:
	 * password - The content of the file
	 * with the given name.
	 * 
	 ******************************** */
	
	public static String getPassword(String fileName, Context context) throws IOException {
		File directory = context.getFilesDir();
		File file = new File(directory, fileName);
		
		if (!file.exists()) {
			return "ERROR: A password for " + fileName + " doesn't exist!";
		}
		
		byte[] content = new byte[(int) file.length()];
		FileInputStream inputStream = new FileInputStream(file);
		
		try {
			inputStream.read(content);
		} catch (IOException e1) {
			e1.printStackTrace();
			throw e1;
		} finally {
			inputStream.close();
		}

		return new String(content);
	} // end: getPassword()
	
	/* ********************************
	 * 
	 * savePassword(String fileName, String password, Context context)
	 * 
	 * PARAMS:
	 * fileName - The name the file will be saved with.
	 * password - The password which was generated and
	 * will be saved to the file.
	 * 
	 ******************************** */
	
	public static boolean savePassword(String fileName, String password, Context context) throws IOException {
		File directory = context.getFilesDir();
		File file = new File(directory, fileName);
		
		if (file.isFile()) {
			file.delete();
		}
		
		file.createNewFile();
		
		FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(password.getBytes());
        } finally {
            fos.close();
        }
        
		return true;
	} // end: savePassword()
	
	/* ********************************
	 * 
	 * getList()
	 * 
	 * GET:
	 * list - An arraylist of all saved settings+passwords,
	 * by their file names.
	 * 
	 ******************************** */
	
	public static List<String> getList(Context context) {
		File directory = context.getFilesDir();
		File[] files = directory.listFiles();
				
		List<String> names = new ArrayList<String>();
		
		for (int i = 0; i < files.length; i++) {
			names.add(files[i].getName());
		}
		
		return names;
	} // end: getList()

	/* ********************************
	 * 
	 * deletePassword(String fileName)
	 * 
	 * PARAMS:
	 * fileName - The name of the file
	 * which will be deleted.
	 * 
	 ******************************** */
	
	public static void deletePassword(String fileName, Context context) {
		File directory = context.getFilesDir();
		File file = new File(directory, fileName);
		
		if (file.exists()) {
			file.delete();
		}
	} // end: deletePassword()

}
