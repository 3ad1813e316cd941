/*
 * Lets the user pick recorded programs of one radio and hand them to the system DownloadManager.
 * onCreate shows a wait dialog and has PlayManager load the radio's schedule pages in the
 * background. Only when that callback runs on the main thread are the pager, its two fixed child
 * fragments and the buttons wired up. The day buttons switch pages, while the select-all checkbox
 * and the download button act on whichever page is showing, through that fragment's mAdapter.
 */
package InternetRadio.all;

import InternetRadio.all.lib.BaseSecondFragmentActivity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import cn.anyradio.adapter.DownPlayBackAdapter;
import cn.anyradio.protocol.ProgramData;
import cn.anyradio.utils.PlayManager;

/** Downloads the recorded programs of the radio in intent extra "id": yesterday's page, then today's. */
public class ProgramDownloadControlActivity extends BaseSecondFragmentActivity {
	/**
	 * One checkbox serves both pages, so a click selects or clears the rows of the page on show
	 * only.
	 */
	public CheckBox select_check;
	private ViewPager mpager;
	private final ProgramDownloadFragment_Child1 child1 = new ProgramDownloadFragment_Child1();
	private final ProgramDownloadFragment_Child2 child2 = new ProgramDownloadFragment_Child2();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_download_control);
		select_check = (CheckBox) findViewById(R.id.select_check);
		mpager = (ViewPager) findViewById(R.id.mpager);
		showWaitDialog();
		PlayManager.getInstance().loadRadioDetails(getIntent().getStringExtra("id"), () -> {
			hideWaitDialog();
			initViewPager();
		});
	}

	private void initViewPager() {
		mpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? child1 : child2;
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
		findViewById(R.id.yesterdayBtn).setOnClickListener(v -> mpager.setCurrentItem(0));
		findViewById(R.id.todayBtn).setOnClickListener(v -> mpager.setCurrentItem(1));
		select_check.setOnClickListener(v -> currentAdapter().selectAllFromCheck());
		findViewById(R.id.downloadBtn).setOnClickListener(v -> download());
	}

	private DownPlayBackAdapter currentAdapter() {
		return mpager.getCurrentItem() == 0 ? child1.mAdapter : child2.mAdapter;
	}

	private void download() {
		DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		// Enqueues one request per selected program of the showing page, in selection order; an
		// empty selection enqueues nothing.
		for (ProgramData program : currentAdapter().getSelected()) {
			manager.enqueue(new DownloadManager.Request(Uri.parse(program.playback_url)));
		}
	}
}
