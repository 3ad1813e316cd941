/*
 * A search page for the server's "dj" type; its results are headed "DJ" and joined to listDjData.
 */
package InternetRadio.all;

import cn.anyradio.protocol.GeneralBaseData;

import java.util.ArrayList;

public class SearchDJFragment extends SearchBaseFragment {
	public SearchDJFragment() {
		super("dj", "DJ");
	}

	@Override
	protected ArrayList<GeneralBaseData> activityList(SearchActivity activity) {
		return activity.listDjData;
	}
}
