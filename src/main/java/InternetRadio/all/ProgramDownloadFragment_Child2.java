/*
 * Lists programs from the schedule page that PlayManager returns for argument 0, keeping those
 * whose playback_url is not the empty string, in a DownPlayBackAdapter_Taday. onCreateView
 * inflates the layout, then init wires the views, the checkbox and the adapter around an empty
 * mDatas, and initData fills that list and refreshes the adapter. The order matters because
 * initData writes into objects that init creates. Apart from the argument, the adapter class and
 * the checkbox lookup, its flow matches the first fragment.
 */
package InternetRadio.all;

import InternetRadio.all.lib.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.anyradio.adapter.DownPlayBackAdapter_Taday;
import cn.anyradio.protocol.ProgramData;
import cn.anyradio.protocol.RadioData;
import cn.anyradio.protocol.RadioDetailsPageData;
import cn.anyradio.protocol.RadioProgramSchedulePage;
import cn.anyradio.utils.PlayManager;

import java.util.ArrayList;

public class ProgramDownloadFragment_Child2 extends BaseFragment {
	/**
	 * Holds the first detail entry's radio. If the page has no entries, or the entry or its radio
	 * is null, it holds a placeholder RadioData with a fixed name.
	 */
	public RadioData radioData;
	
	private ListView listView ;
	public DownPlayBackAdapter_Taday mAdapter;

	public ArrayList<ProgramData> mDatas;
	private TextView failText1;
	private CheckBox select_check;
	private LinearLayout failLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_program_download_controller, null);
		init(rootView);
		initData();
		return rootView;
	}

	private void init(View rootView) {
		failText1 = (TextView) rootView.findViewById(R.id.failText1);
		listView = (ListView) rootView.findViewById(R.id.listView);
		// Looks the checkbox up by id in the activity's layout, so the host's layout must contain
		// R.id.select_check.
		select_check = (CheckBox) getActivity().findViewById(R.id.select_check);
		failLayout = (LinearLayout) rootView.findViewById(R.id.failLayout);
		failText1.setText("今天没有回播下载");
		mDatas = new ArrayList<ProgramData>();
		mAdapter = new DownPlayBackAdapter_Taday(mDatas,getActivity(),select_check);
		listView.setAdapter(mAdapter);
		
	}
	

	private void initData() {
		// The argument 0 is the only input that selects which schedule page this fragment shows.
		RadioProgramSchedulePage radioProgramSchedulePage = PlayManager.getInstance().getRadioDetails(0);
		ArrayList<ProgramData> tempList  = radioProgramSchedulePage.getProgramList();
		if (radioProgramSchedulePage.mData != null && radioProgramSchedulePage.mData.size() > 0) {
			RadioDetailsPageData radioDetailsPageData = radioProgramSchedulePage.mData.get(0);
			if(radioDetailsPageData != null && radioDetailsPageData.radio != null){
				radioData = radioDetailsPageData.radio;
			}else {
				radioData = new RadioData();
				radioData.name = "下载电台";
			}
		}
		else {
			radioData = new RadioData();
			radioData.name = "下载电台";
		}
		// tempList is used without a null check, so getProgramList must return a list here, even
		// an empty one.
		for (int i = 0; i < tempList.size(); i++) {
			ProgramData program = tempList.get(i);
			// Uses equals on the literal, so a null playback_url does not throw and still passes
			// the filter.
			if(program != null && !"".equals(program.playback_url)){
				mDatas.add(program);
			}
		}
		if(mDatas != null && mDatas.size()> 0){
			failLayout.setVisibility(View.GONE);
		}
		// The adapter was built with this same list instance, so the notify call is what makes the
		// rows appear.
		mAdapter.setDataSource(mDatas);
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}
	

}
