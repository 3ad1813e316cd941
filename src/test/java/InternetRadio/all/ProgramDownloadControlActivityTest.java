/*
 * Checks the download page against RadioServer: each pager page lists its day's programs and the
 * radio's name. An unknown radio leaves both pages on their fail layout with a default name.
 * Download enqueues only the programs selected on the page on show. open pumps the main looper
 * until a list view exists, because the pager is built only after the background schedule load.
 */
package InternetRadio.all;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.anyradio.utils.CommUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

public class ProgramDownloadControlActivityTest extends StubServerTest {
	private ProgramDownloadControlActivity activity;

	private void open(String id) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDownloadControlActivity.class).putExtra("id", id);
		activity = Robolectric.buildActivity(ProgramDownloadControlActivity.class, intent).setup().get();
		await(() -> activity.findViewById(R.id.listView) != null);
	}

	private Fragment child(int position) {
		// Reads the fragment straight from the pager's adapter, which returns the activity's fixed
		// child fragments.
		return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.mpager)).getAdapter()).getItem(position);
	}

	private View view(int position, int id) {
		return child(position).getView().findViewById(id);
	}

	@Test
	public void pagesListRecordedProgramsOfTheRadio() throws Exception {
		open("r1");
		assertEquals("昨日早间新闻;昨日晚间新闻;", rows((ListView) view(0, R.id.listView)));
		assertEquals("今日早间新闻;今日访谈;", rows((ListView) view(1, R.id.listView)));
		assertEquals(View.GONE, view(0, R.id.failLayout).getVisibility());
		assertEquals("新闻广播", ((ProgramDownloadFragment_Child1) child(0)).radioData.name);
		assertEquals("新闻广播", ((ProgramDownloadFragment_Child2) child(1)).radioData.name);
	}

	@Test
	public void unknownRadioKeepsBothFailTexts() throws Exception {
		// The server answers [] for an id with no radio row, so both days parse empty.
		open("none");
		assertEquals(View.VISIBLE, view(0, R.id.failLayout).getVisibility());
		assertEquals(View.VISIBLE, view(1, R.id.failLayout).getVisibility());
		assertEquals("下载电台", ((ProgramDownloadFragment_Child1) child(0)).radioData.name);
		assertEquals("下载电台", ((ProgramDownloadFragment_Child2) child(1)).radioData.name);
	}

	@Test
	public void downloadsTheSelectedProgramsOfThePageOnShow() throws Exception {
		open("r1");
		activity.findViewById(R.id.todayBtn).performClick();
		// Checking the box selects both of today's programs; the row click below then clears the
		// first, leaving only the program served as audio/p5.mp3.
		activity.select_check.performClick();
		((ListView) view(1, R.id.listView)).getChildAt(0).performClick();
		activity.findViewById(R.id.downloadBtn).performClick();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		// The server builds playback URLs from the request's Host header, which carries the
		// address in serverUrl.
		assertEquals(CommUtils.serverUrl + "audio/p5.mp3", shadowOf(downloads.getRequest(0)).getUri().toString());
	}
}
