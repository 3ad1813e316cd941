/*
 * Drives SearchActivity against RadioServer. A keyword from the intent fills page 0 with the
 * merged, headed list and the other pages with single categories. The search image and the
 * keyboard search action both search the field, but only the image records history. History keeps
 * the newest twenty distinct words. Tabs and pages follow each other, and the voice and back
 * buttons act as shown.
 */
package InternetRadio.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.anyradio.utils.FileUtils;
import cn.anyradio.utils.ObjectUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class SearchActivityTest extends StubServerTest {
	/**
	 * Page 0's expected rows for each keyword: every category header followed by its one match, in
	 * station, album, program, DJ order.
	 */
	private static final String ALL_NEWS = "电台;新闻广播;专辑;新闻周刊;节目;早间新闻;DJ;新闻主播小李;";
	private static final String ALL_MUSIC = "电台;音乐之声;专辑;流行音乐精选;节目;音乐故事;DJ;音乐主持阿杰;";
	private SearchActivity activity;

	private SearchActivity open(String kwd) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("kwd", kwd);
		activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		return activity;
	}

	private ViewPager pager() {
		return (ViewPager) activity.findViewById(R.id.mpager);
	}

	private ListView page(int position) {
		// Takes the first child of the page fragment's view as its list.
		return (ListView) ((ViewGroup) ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(position).getView()).getChildAt(0);
	}

	private EditText edit() {
		return (EditText) activity.findViewById(R.id.search_edit);
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<String> savedHistory() {
		return (ArrayList<String>) ObjectUtils.loadObjectData(FileUtils.getAppBasePath() + "searchHistory.dat");
	}

	@Test
	public void keywordFillsTheFourPagesThenPageZeroInOrder() throws Exception {
		open("新闻");
		assertEquals("新闻", edit().getText().toString());
		// The cursor sits after the keyword's two characters.
		assertEquals(2, edit().getSelectionStart());
		await(() -> rows(page(0)).equals(ALL_NEWS));
		assertEquals("新闻广播;", rows(page(1)));
		assertEquals("新闻主播小李;", rows(page(4)));
		assertEquals(View.GONE, activity.findViewById(R.id.waitGIF).getVisibility());
	}

	@Test
	public void noKeywordOpensEmptyWithoutEndlessWait() throws Exception {
		open(null);
		// With no keyword nothing is searched, yet the wait indicator must still go away.
		await(() -> activity.findViewById(R.id.waitGIF).getVisibility() == View.GONE);
		assertEquals("", rows(page(0)) + rows(page(1)));
	}

	@Test
	public void searchImageClearsPagesSearchesAndRecordsHistory() throws Exception {
		open("新闻");
		await(() -> rows(page(0)).equals(ALL_NEWS));
		edit().setText("音乐");
		activity.findViewById(R.id.searchImage).performClick();
		// Checked before the looper is pumped: results are posted to the main thread, so the
		// cleared pages stay empty until it runs.
		assertEquals("", rows(page(0)) + rows(page(1)));
		await(() -> rows(page(0)).equals(ALL_MUSIC));
		// Only the typed word is saved, not the keyword from the intent.
		assertEquals("[音乐]", savedHistory().toString());
		// A new activity reads the saved file and puts the new word in front.
		open(null).addHistory("体育");
		assertEquals("[体育, 音乐]", savedHistory().toString());
	}

	@Test
	public void historyMovesTheWordToTheFrontAndKeepsTwenty() {
		open(null);
		for (int i = 0; i < 25; i++) {
			activity.addHistory("w" + i);
		}
		// After w0 to w24 only w24 down to w5 remain; re-adding w10 moves it to the front, giving
		// w10, w24, w23 with the size still 20.
		activity.addHistory("w10");
		ArrayList<String> history = savedHistory();
		assertEquals(20, history.size());
		assertEquals("[w10, w24, w23]", history.subList(0, 3).toString());
		assertEquals(1, history.stream().filter("w10"::equals).count());
	}

	@Test
	public void keyboardSearchActionSearchesWithoutHistory() throws Exception {
		open(null);
		edit().setText("音乐");
		edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> rows(page(0)).equals(ALL_MUSIC));
		assertEquals("流行音乐精选;", rows(page(2)));
		// Nothing was saved, so loading the history file gives null.
		assertNull(savedHistory());
	}

	@Test
	public void emptyFieldShowsToastAndSearchesNothing() {
		open(null);
		activity.findViewById(R.id.searchImage).performClick();
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// The toast appears again for the keyboard action after reset cleared the first one.
		edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabsAndPagesFollowEachOther() {
		open(null);
		((RadioButton) activity.findViewById(R.id.tabBtn3)).setChecked(true);
		assertEquals(3, pager().getCurrentItem());
		pager().setCurrentItem(2);
		assertTrue(((RadioButton) activity.findViewById(R.id.tabBtn2)).isChecked());
	}

	@Test
	public void headerRowOnPageZeroOpensItsTab() throws Exception {
		open("新闻");
		await(() -> rows(page(0)).equals(ALL_NEWS));
		// Row 6 of ALL_NEWS is the "DJ" header (rows 电台, 新闻广播, 专辑, 新闻周刊, 节目, 早间新闻, DJ), which
		// opens page 4.
		page(0).performItemClick(null, 6, 6);
		assertEquals(4, pager().getCurrentItem());
	}

	@Test
	public void voiceClearsFieldAndBackFinishesWithPressedLook() {
		open("新闻");
		activity.findViewById(R.id.voiceImage).performClick();
		assertEquals("", edit().getText().toString());
		View back = activity.findViewById(R.id.backBtn);
		long now = SystemClock.uptimeMillis();
		// Only the press is dispatched, so the pressed background must already be set on
		// ACTION_DOWN.
		back.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(R.drawable.comm_pressed, shadowOf(back.getBackground()).getCreatedFromResId());
		back.performClick();
		assertTrue(activity.isFinishing());
	}
}
