/*
 * A search screen with five pager tabs: an aggregate tab and four category tabs for station,
 * album, chapter and DJ results. The starting keyword comes from the intent extra "kwd" and is
 * handed to every fragment through one shared Bundle. A search asks the four category fragments to
 * search and resets pendingSearches to 4. haveAllsearch counts those completions down, merges the
 * four category lists into listAllData and notifies the aggregate fragment through its handler.
 * Keywords entered through the search icon go into a history of at most 20 entries, saved to a
 * file under the app base path.
 */
package InternetRadio.all;

import InternetRadio.all.lib.BaseFragment;
import InternetRadio.all.lib.BaseSecondFragmentActivity;
import InternetRadio.all.lib.ImageOnTouchListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.anyradio.protocol.GeneralBaseData;
import cn.anyradio.utils.ActivityUtils;
import cn.anyradio.utils.CommUtils;
import cn.anyradio.utils.FileUtils;
import cn.anyradio.utils.ObjectUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseSecondFragmentActivity {
	
	/**
	 * The message code sent to the aggregate fragment's handler once all four category results are
	 * merged.
	 */
	public static final int SEARCH_ALL_MSG_WHAT_OK = 10011;
	private ImageButton backBtn;
	private ImageView searchImage;
	private ImageView voiceImage;
	private EditText searchEdit;

	private RadioGroup tabGroup;
	private ViewPager mpager;

	 private String savePath = "";

	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	/**
	 * The four category lists are public so other classes can fill them. listAllData is rebuilt
	 * from them in haveAllsearch.
	 */
	public ArrayList<GeneralBaseData> listAllData = new ArrayList<GeneralBaseData>();
	public ArrayList<GeneralBaseData> listStaData = new ArrayList<GeneralBaseData>();
	public ArrayList<GeneralBaseData> listAlmData = new ArrayList<GeneralBaseData>();
	public ArrayList<GeneralBaseData> listChaData = new ArrayList<GeneralBaseData>();
	public ArrayList<GeneralBaseData> listDjData = new ArrayList<GeneralBaseData>();
	private String kwd = "";
	private final int SetEditText = 1;
	/**
	 * Counts category searches still outstanding. Every search path sets it to 4, one for each
	 * category fragment.
	 */
	private int pendingSearches = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		savePath = FileUtils.getAppBasePath() + "searchHistory.dat";
		Object obj = ObjectUtils.loadObjectData(savePath);
		// searchHistory is initialized by its field declaration before onCreate runs, so it stays
		// an empty list when no saved file loads. The cast assumes the file holds an ArrayList of
		// String.
		if(obj != null){
			searchHistory = (ArrayList<String>) obj;
		}
		
		
		{
			setContentView(R.layout.searchactivity_4);
			
			kwd = getIntent().getStringExtra("kwd");
			pendingSearches = 4;
			clearlistdata();
			
			findView();
			initTabGroup();
			initViewPager();
			backListener();
			
			initWaitGIF();
			
			CharSequence text = searchEdit.getText();
			// Places the cursor after the keyword prefilled by findView.
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
		
			
		}
		
	}
	
	public void clearlistdata()
	{
		listAllData.clear();
		listStaData.clear();
		listAlmData.clear();
		listChaData.clear();
		listDjData.clear();
	}
	/**
	 * Appends in call order, so listAllData keeps the category order used by haveAllsearch.
	 */
	private void addlist(ArrayList<GeneralBaseData> templist)
	{
		for(int i=0; i<templist.size(); ++i)
		{
			listAllData.add(templist.get(i));
		}
	}
	/**
	 * Each call decrements the counter, and the merge runs once it is at or below zero. Starting
	 * from 4, calls one to three leave 3, 2 and 1 and do nothing. The fourth leaves 0 and merges.
	 * Each further call goes negative and merges again, which the clear call keeps from
	 * duplicating entries. With 2 stations, 3 albums, 0 chapters and 1 DJ, listAllData ends with 6
	 * items: stations at 0–1, albums at 2–4 and the DJ at 5.
	 */
	public void haveAllsearch() {
		pendingSearches--;
		if(pendingSearches <= 0)
		{
			listAllData.clear();
			hideWaitDialog();
			hideWaitGIF();
			addlist(listStaData);
			addlist(listAlmData);
			addlist(listChaData);
			addlist(listDjData);
			
			Message msg = new Message();
			msg.what = SEARCH_ALL_MSG_WHAT_OK;
			// If the aggregate fragment has no handler yet, the merged list is kept but no message
			// is sent.
			if(fragments != null && fragments.size() > 0 && ((SearchALLFragment) fragments.get(0)).handler != null){
				((SearchALLFragment) fragments.get(0)).handler.sendMessageDelayed(msg,1);
			}
			
		}
	}
	/**
	 * Maps a header label to a tab index: 电台 to 1, 专辑 to 2, 节目 to 3 and DJ to 4. Any other label
	 * changes nothing. Checking the button fires the tab listener, which moves the pager.
	 */
	public void whichHeaderPress(String whichPress) {
		if(whichPress.equals("电台")){
			((RadioButton) tabGroup.getChildAt(1)).setChecked(true);
		}else if(whichPress.equals("DJ")){
			((RadioButton) tabGroup.getChildAt(4)).setChecked(true);
		}else if(whichPress.equals("专辑")){
			((RadioButton) tabGroup.getChildAt(2)).setChecked(true);
		}else if(whichPress.equals("节目")){
			((RadioButton) tabGroup.getChildAt(3)).setChecked(true);
		}
	}


	private void initViewPager() {
		
		// One Bundle instance is shared by all five fragments as their arguments.
		Bundle bundle = new Bundle();
		bundle.putString("kwd", kwd);
		
		
		SearchALLFragment mSearchALLFragment = new SearchALLFragment();
		mSearchALLFragment.setArguments(bundle);
		fragments.add(mSearchALLFragment);

		SearchStationFragment mSearchStationFragment = new SearchStationFragment();
		mSearchStationFragment.setArguments(bundle);
		fragments.add(mSearchStationFragment);

		SearchAlbumFragment mSearchAlbumFragment = new SearchAlbumFragment();
		mSearchAlbumFragment.setArguments(bundle);
		fragments.add(mSearchAlbumFragment);

		SearchChapterFragment mSearchChapterFragment = new SearchChapterFragment();
		mSearchChapterFragment.setArguments(bundle);
		fragments.add(mSearchChapterFragment);

		SearchDJFragment mSearchDJFragment = new SearchDJFragment();
		mSearchDJFragment.setArguments(bundle);
		fragments.add(mSearchDJFragment);
		
		// A limit of 5 with five pages keeps every fragment alive off screen. The search handlers
		// rely on this when they call the fragments directly by index.
		mpager.setOffscreenPageLimit(5);

		SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager(),fragments);
		
		mpager.setAdapter(adapter);
		mpager.setCurrentItem(0);
		
		
		mpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initTabGroup() {  
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tabBtnN must correspond to page N, with page indices matching the order
				// fragments were added in initViewPager.
				switch (checkedId) {
				case R.id.tabBtn0:
					mpager.setCurrentItem(0,false);
					break;
				case R.id.tabBtn1:
					mpager.setCurrentItem(1,false);
					break;
				case R.id.tabBtn3:
					mpager.setCurrentItem(3,false);
					break;
				case R.id.tabBtn2:
					mpager.setCurrentItem(2,false);
					break;
				case R.id.tabBtn4:
					mpager.setCurrentItem(4,false);
					break;
				default:
					break;
				}

			}
		});
	}


	private void findView() {
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		mpager = (ViewPager) findViewById(R.id.mpager);
		searchImage = (ImageView) findViewById(R.id.searchImage);
		voiceImage = (ImageView) findViewById(R.id.voiceImage);
		searchEdit = (EditText)findViewById(R.id.search_edit);
		searchEdit.setText(kwd);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
				// Unlike the search icon, this path neither clears the fragments' lists nor
				// records history.
				case EditorInfo.IME_ACTION_SEARCH:
					String condition = searchEdit.getText().toString();
					if (!TextUtils.isEmpty(condition)) {
						hideKeySoft();
						pendingSearches = 4;
						
						((SearchStationFragment) fragments.get(1)).search(condition);
						((SearchAlbumFragment) fragments.get(2)).search(condition);
						((SearchChapterFragment) fragments.get(3)).search(condition);
						((SearchDJFragment) fragments.get(4)).search(condition);
						
						clearlistdata();
						
						
					}else{
						Toast.makeText(SearchActivity.this, "请输入搜索条件",Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					return false;
				}
				// Returns false in every branch, so the editor's default action handling still
				// runs after a search.
				return false;
			}
		});
		voiceImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startVoiceSearch();
			}
		});
		
		
		searchImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String condition = searchEdit.getText().toString();
				if (!TextUtils.isEmpty(condition)) {
					hideKeySoft();
					((SearchALLFragment) fragments.get(0)).clearList();
					((SearchStationFragment) fragments.get(1)).clearList();
					((SearchAlbumFragment) fragments.get(2)).clearList();
					((SearchChapterFragment) fragments.get(3)).clearList();
					((SearchDJFragment) fragments.get(4)).clearList();
					
					addHistory(searchEdit.getText().toString());

					pendingSearches = 4;
					
					((SearchStationFragment) fragments.get(1)).search(condition);
					((SearchAlbumFragment) fragments.get(2)).search(condition);
					((SearchChapterFragment) fragments.get(3)).search(condition);
					((SearchDJFragment) fragments.get(4)).search(condition);
					
					// clearlistdata runs after the four search calls have been made.
					clearlistdata();
					
					
				}else{
					Toast.makeText(SearchActivity.this, "请输入搜索条件",Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		 searchImage.setOnTouchListener(new ImageOnTouchListener());  
		 
		 
	}


	protected void startVoiceSearch() {
		searchEdit.setText(null);
	}

	/**
	 * Moves an existing keyword to the front instead of duplicating it, and caps the list at 20 by
	 * dropping the oldest entry. For example, adding b to [a,b,c] gives [b,a,c]. The whole list is
	 * rewritten to savePath on every call.
	 */
	public void addHistory(String keyword) {
		
		if(searchHistory.contains(keyword)){
			searchHistory.remove(keyword);
		}
		searchHistory.add(0,keyword);
		if(searchHistory.size()>20){
			searchHistory.remove(searchHistory.size()-1);
		}
		
		ObjectUtils.saveObjectData(searchHistory, savePath);
	}
	
	

	private void backListener() {

		
		 View.OnTouchListener bt = new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                    CommUtils.setViewBackgroundResource(v, R.drawable.comm_pressed);
	                } else if (event.getAction() == MotionEvent.ACTION_UP) {
	                    CommUtils.setViewBackgroundResource(v, R.drawable.comm_unpressed);
	                }
	                // Returning false leaves the event unconsumed, so the click listener below
	                // still fires.
	                return false;
	            }
	        };
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnTouchListener(bt);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	ActivityUtils.finishActivity(SearchActivity.this);
            }
        });
	}


	public void hideKeySoft() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only hides the keyboard when the input method manager reports it active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		clearData();
		super.onDestroy();
	}

	/**
	 * Clears the list that the pager adapter also holds, then detaches the adapter, before the
	 * base class is destroyed.
	 */
	private void clearData() {
		if (fragments != null) {
			fragments.clear();
			if (mpager != null) {
				mpager.removeAllViews();
				mpager.setAdapter(null);
			}
		}
	}


	/**
	 * Runs the same four category searches as the keyboard search action, without clearing
	 * fragment lists or adding history.
	 */
	protected void handleSearchText(String keyword) {
		hideKeySoft();
		pendingSearches = 4;
		((SearchStationFragment) fragments.get(1)).search(keyword);
		((SearchAlbumFragment) fragments.get(2)).search(keyword);
		((SearchChapterFragment) fragments.get(3)).search(keyword);
		((SearchDJFragment) fragments.get(4)).search(keyword);
		clearlistdata();
		
		
	}

	
	private ArrayList<String> searchHistory = new ArrayList<String>();
	/**
	 * A static nested class, so it holds no reference to the activity. It shares the activity's
	 * fragments list instance, and getItem returns those existing fragments instead of creating
	 * new ones.
	 */
	private static class SearchPagerAdapter extends FragmentStatePagerAdapter {

		private ArrayList<BaseFragment> fragments;
		private Fragment mFragment;

		public SearchPagerAdapter(FragmentManager fm,
				ArrayList<BaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}
}
