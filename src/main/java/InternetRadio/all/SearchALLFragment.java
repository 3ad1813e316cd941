/*
 * Shows page 0 of the search: the activity's merged result list, rebuilt each time the handler
 * gets SEARCH_ALL_MSG_WHAT_OK. Each run of results sharing a category gets that category as a
 * String header row before it. A click on a header row asks the activity to open that category's
 * tab.
 */
package InternetRadio.all;

import InternetRadio.all.lib.BaseFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.anyradio.protocol.GeneralBaseData;

import java.util.ArrayList;

/** Page 0: the activity's merged list, one header row before each category; a header opens its tab. */
public class SearchALLFragment extends BaseFragment {
	private final ArrayList<Object> rows = new ArrayList<Object>();
	private ArrayAdapter<Object> mAdapter;

	/**
	 * Runs on the main thread, and a message that arrives after the fragment has left its activity
	 * is ignored.
	 */
	public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
		if (msg.what == SearchActivity.SEARCH_ALL_MSG_WHAT_OK && getActivity() != null) {
			showAll();
		}
		return true;
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, rows);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener((parent, view, position, id) -> {
			if (rows.get(position) instanceof String) {
				((SearchActivity) getActivity()).whichHeaderPress((String) rows.get(position));
			}
		});
		return listView;
	}

	private void showAll() {
		rows.clear();
		// Starts as null so the first item always opens a header: A and B under 电台 then C under 专辑
		// give rows 电台, A, B, 专辑, C. A category that comes back later gets a second header.
		String category = null;
		for (GeneralBaseData data : ((SearchActivity) getActivity()).listAllData) {
			if (!data.category.equals(category)) {
				category = data.category;
				rows.add(category);
			}
			rows.add(data);
		}
		mAdapter.notifyDataSetChanged();
	}

	public void clearList() {
		rows.clear();
		mAdapter.notifyDataSetChanged();
	}
}
