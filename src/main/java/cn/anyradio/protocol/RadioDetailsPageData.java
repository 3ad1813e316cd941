/*
 * One radio with its programs, as a single schedule item holds them.
 */
package cn.anyradio.protocol;

import java.util.ArrayList;

public class RadioDetailsPageData {
	public RadioData radio;
	public ArrayList<ProgramData> programs = new ArrayList<ProgramData>();
}
