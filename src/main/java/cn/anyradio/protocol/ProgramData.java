/*
 * A program entry that also reads playback_url, the address the download page enqueues.
 */
package cn.anyradio.protocol;

import org.json.JSONObject;

public class ProgramData extends GeneralBaseData {
	public String playback_url;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		playback_url = json.optString("playback_url");
	}
}
