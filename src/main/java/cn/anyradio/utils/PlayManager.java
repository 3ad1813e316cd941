/*
 * A process-wide holder of two schedule pages for one radio at a time: yesterday's and today's.
 * loadRadioDetails fetches both on a new thread, swapping in a freshly parsed page for each day,
 * then posts done to the main thread. getRadioDetails reads the pages back by day.
 */
package cn.anyradio.utils;

import android.os.Handler;
import android.os.Looper;

import cn.anyradio.protocol.RadioProgramSchedulePage;

public class PlayManager {
	private static PlayManager instance;
	/** The schedule pages of yesterday (-1) and today (0), in that order. */
	private final RadioProgramSchedulePage[] pages = { new RadioProgramSchedulePage(), new RadioProgramSchedulePage() };

	public static synchronized PlayManager getInstance() {
		if (instance == null) {
			instance = new PlayManager();
		}
		return instance;
	}

	public RadioProgramSchedulePage getRadioDetails(int day) {
		// Only -1 and 0 are valid: -1 maps to index 0 and 0 to index 1, while any other day throws
		// ArrayIndexOutOfBoundsException.
		return pages[day + 1];
	}

	/** Loads the radio's pages for day -1 and 0 in the background, then runs done on the main thread. */
	public void loadRadioDetails(final String id, Runnable done) {
		new Thread(() -> {
			for (int day = -1; day <= 0; day++) {
				RadioProgramSchedulePage page = new RadioProgramSchedulePage();
				page.parse(CommUtils.getJsonArray("schedule", "id", id, "day", String.valueOf(day)));
				pages[day + 1] = page;
			}
			new Handler(Looper.getMainLooper()).post(done);
		}).start();
	}
}
