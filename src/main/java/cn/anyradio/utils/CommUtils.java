/*
 * Holds the content server address and a blocking JSON GET, which the search pages and PlayManager
 * call from background threads.
 */
package cn.anyradio.utils;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CommUtils {
	/** The content server's base URL, ending in "/". */
	public static String serverUrl = "http://localhost:8080/";

	public static void setViewBackgroundResource(View view, int resId) {
		view.setBackgroundResource(resId);
	}

	/** GETs path with the given name, value pairs as query; an empty array when it fails. */
	public static JSONArray getJsonArray(String path, String... params) {
		StringBuilder url = new StringBuilder(serverUrl).append(path);
		// Reads params two at a time and drops an odd trailing name. For example, ("schedule",
		// "id", "r1", "day", "-1") gives serverUrl + "schedule?id=r1&day=-1", with each value
		// UTF-8 URL-encoded.
		for (int i = 0; i + 1 < params.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		try (InputStream in = new URL(url.toString()).openStream()) {
			return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			return new JSONArray();
		}
	}
}
