/*
 * Adds nothing to DownPlayBackAdapter and only passes its arguments through, so today's list
 * behaves exactly like yesterday's.
 */
package cn.anyradio.adapter;

import android.content.Context;
import android.widget.CheckBox;

import cn.anyradio.protocol.ProgramData;

import java.util.ArrayList;

/** The adapter of today's page. */
public class DownPlayBackAdapter_Taday extends DownPlayBackAdapter {
	public DownPlayBackAdapter_Taday(ArrayList<ProgramData> data, Context context, CheckBox selectCheck) {
		super(data, context, selectCheck);
	}
}
