/*
 * A search page for the server's "radio" type; its results are headed "电台" and joined to
 * listStaData.
 */
package InternetRadio.all;

import cn.anyradio.protocol.GeneralBaseData;

import java.util.ArrayList;

public class SearchStationFragment extends SearchBaseFragment {
	public SearchStationFragment() {
		super("radio", "电台");
	}

	@Override
	protected ArrayList<GeneralBaseData> activityList(SearchActivity activity) {
		return activity.listStaData;
	}
}
