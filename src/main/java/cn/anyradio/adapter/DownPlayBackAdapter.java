/*
 * Backs a program list whose rows are checkable text views. The selection is a separate list of
 * the same ProgramData objects, matched by identity because the data classes don't override
 * equals. A row click toggles its program, and selectAllFromCheck resets the selection from the
 * checkbox; each change redraws the checks.
 */
package cn.anyradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import cn.anyradio.protocol.ProgramData;

import java.util.ArrayList;

/** Lists programs with a check each; the page's select-all checkbox selects or clears them all. */
public class DownPlayBackAdapter extends BaseAdapter {
	private ArrayList<ProgramData> mData;
	private final Context context;
	private final CheckBox selectCheck;
	private final ArrayList<ProgramData> selected = new ArrayList<ProgramData>();

	public DownPlayBackAdapter(ArrayList<ProgramData> data, Context context, CheckBox selectCheck) {
		this.mData = data;
		this.context = context;
		this.selectCheck = selectCheck;
	}

	/**
	 * Leaves the selection and the shown rows as they are until the next notifyDataSetChanged.
	 */
	public void setDataSource(ArrayList<ProgramData> data) {
		mData = data;
	}

	/** Selects every program when the checkbox is checked, else none. */
	public void selectAllFromCheck() {
		// Called from the checkbox's click listener, which runs after the click has toggled it, so
		// checking selects every row and unchecking clears them all.
		selected.clear();
		if (selectCheck.isChecked()) {
			selected.addAll(mData);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so later toggles change it.
	 */
	public ArrayList<ProgramData> getSelected() {
		return selected;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
		final ProgramData program = mData.get(position);
		view.setText(program.name);
		view.setChecked(selected.contains(program));
		view.setOnClickListener(v -> {
			// remove returns false when the program was not selected, so one click selects it and
			// the next clears it.
			if (!selected.remove(program)) {
				selected.add(program);
			}
			notifyDataSetChanged();
		});
		return view;
	}
}
