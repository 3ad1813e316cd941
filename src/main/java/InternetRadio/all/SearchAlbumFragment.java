/*
 * A search page for the server's "album" type; its results are headed "专辑" and joined to
 * listAlmData.
 */
package InternetRadio.all;

import cn.anyradio.protocol.GeneralBaseData;

import java.util.ArrayList;

public class SearchAlbumFragment extends SearchBaseFragment {
	public SearchAlbumFragment() {
		super("album", "专辑");
	}

	@Override
	protected ArrayList<GeneralBaseData> activityList(SearchActivity activity) {
		return activity.listAlmData;
	}
}
