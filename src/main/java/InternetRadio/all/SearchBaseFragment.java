/*
 * Base of the four category search pages; each subclass names the server's search type, the header
 * its results carry and the activity list they join. search runs the HTTP query on a new thread
 * and posts the parsed results to the main thread. There, show replaces this page's rows, appends
 * the results to the activity's list and calls haveAllsearch. onCreate searches the "kwd" argument
 * at once, so the fragment must be given arguments; a missing keyword just yields an empty list.
 */
package InternetRadio.all;

import InternetRadio.all.lib.BaseFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.anyradio.protocol.GeneralBaseData;
import cn.anyradio.utils.CommUtils;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A search page of one category: searches its "kwd" argument at once, and each search in the
 * background; the results fill the page and the activity's list of the category.
 */
public abstract class SearchBaseFragment extends BaseFragment {
	private final String type;
	private final String category;
	private final ArrayList<GeneralBaseData> mData = new ArrayList<GeneralBaseData>();
	private ArrayAdapter<GeneralBaseData> mAdapter;
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected SearchBaseFragment(String type, String category) {
		this.type = type;
		this.category = category;
	}

	protected abstract ArrayList<GeneralBaseData> activityList(SearchActivity activity);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ArrayAdapter<GeneralBaseData>(getActivity(), android.R.layout.simple_list_item_1, mData);
		search(getArguments().getString("kwd"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setAdapter(mAdapter);
		return listView;
	}

	/** Delivers on the main thread, never inside this call; an empty keyword finds nothing. */
	public void search(final String kwd) {
		new Thread(() -> {
			final ArrayList<GeneralBaseData> found = new ArrayList<GeneralBaseData>();
			// An empty or null keyword skips the network and yields an empty array. CommUtils also
			// returns an empty array when the request or the parse fails, so no error reaches the
			// page.
			JSONArray json = TextUtils.isEmpty(kwd) ? new JSONArray() : CommUtils.getJsonArray("search", "type", type, "kwd", kwd);
			for (int i = 0; i < json.length(); i++) {
				GeneralBaseData data = new GeneralBaseData();
				data.parse(json.optJSONObject(i));
				// Labels each result so SearchALLFragment can place it under its header.
				data.category = category;
				found.add(data);
			}
			handler.post(() -> show(found));
		}).start();
	}

	private void show(ArrayList<GeneralBaseData> found) {
		SearchActivity activity = (SearchActivity) getActivity();
		// If the fragment is no longer attached, the results are dropped and haveAllsearch is not
		// called.
		if (activity == null) {
			return;
		}
		mData.clear();
		mData.addAll(found);
		mAdapter.notifyDataSetChanged();
		activityList(activity).addAll(found);
		activity.haveAllsearch();
	}

	public void clearList() {
		mData.clear();
		mAdapter.notifyDataSetChanged();
	}
}
