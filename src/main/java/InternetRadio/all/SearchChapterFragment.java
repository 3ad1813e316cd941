/*
 * A search page for the server's "chapter" type; its results are headed "节目" and joined to
 * listChaData.
 */
package InternetRadio.all;

import cn.anyradio.protocol.GeneralBaseData;

import java.util.ArrayList;

public class SearchChapterFragment extends SearchBaseFragment {
	public SearchChapterFragment() {
		super("chapter", "节目");
	}

	@Override
	protected ArrayList<GeneralBaseData> activityList(SearchActivity activity) {
		return activity.listChaData;
	}
}
