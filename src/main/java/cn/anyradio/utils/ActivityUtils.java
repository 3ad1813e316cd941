/*
 * Finishes the given activity through one static call.
 */
package cn.anyradio.utils;

import android.app.Activity;

public class ActivityUtils {
	public static void finishActivity(Activity activity) {
		activity.finish();
	}
}
