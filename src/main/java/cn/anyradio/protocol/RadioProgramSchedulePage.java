/*
 * Holds one schedule answer as a list of radios, each with its programs, and can flatten all the
 * programs into one list in answer order.
 */
package cn.anyradio.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class RadioProgramSchedulePage {
	public ArrayList<RadioDetailsPageData> mData = new ArrayList<RadioDetailsPageData>();

	/**
	 * Builds a new list each call, so items holding programs [a, b] and [c] give [a, b, c] and
	 * changing the result leaves mData alone.
	 */
	public ArrayList<ProgramData> getProgramList() {
		ArrayList<ProgramData> list = new ArrayList<ProgramData>();
		for (RadioDetailsPageData data : mData) {
			list.addAll(data.programs);
		}
		return list;
	}

	/** Reads the server's schedule answer: an array of {"radio", "programs"}. */
	public void parse(JSONArray json) {
		// Appends to mData rather than replacing it, which is why PlayManager parses each load
		// into a fresh page.
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = json.optJSONObject(i);
			RadioDetailsPageData data = new RadioDetailsPageData();
			data.radio = new RadioData();
			data.radio.parse(item.optJSONObject("radio"));
			JSONArray programs = item.optJSONArray("programs");
			for (int j = 0; j < programs.length(); j++) {
				ProgramData program = new ProgramData();
				program.parse(programs.optJSONObject(j));
				data.programs.add(program);
			}
			mData.add(data);
		}
	}
}
