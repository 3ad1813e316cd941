/*
 * One entry read from JSON, with missing keys read as empty strings; toString gives the name that
 * list rows show.
 */
package cn.anyradio.protocol;

import org.json.JSONObject;

public class GeneralBaseData {
	public String id;
	public String name;
	/** The header of the search page it came from: "电台", "专辑", "节目" or "DJ". */
	public String category;

	public void parse(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
	}

	@Override
	public String toString() {
		return name;
	}
}
