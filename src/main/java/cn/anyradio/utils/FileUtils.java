/*
 * Returns the InternetRadio folder on external storage with a trailing slash, creating the folder
 * first if it is absent.
 */
package cn.anyradio.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
	public static String getAppBasePath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "InternetRadio");
		dir.mkdirs();
		return dir.getPath() + "/";
	}
}
