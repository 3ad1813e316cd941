/*
 * Shows a list of programs taken from the schedule page that PlayManager returns for argument -1,
 * keeping only programs whose playback_url is not the empty string. onCreateView inflates the
 * layout and runs init and then initData. init binds an empty mDatas list to a DownPlayBackAdapter
 * together with a checkbox owned by the host activity. initData fills mDatas, picks radioData, and
 * hides the failure layout when at least one program is kept.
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

import cn.anyradio.adapter.DownPlayBackAdapter;
import cn.anyradio.protocol.ProgramData;
import cn.anyradio.protocol.RadioData;
import cn.anyradio.protocol.RadioDetailsPageData;
import cn.anyradio.protocol.RadioProgramSchedulePage;
import cn.anyradio.utils.PlayManager;

import java.util.ArrayList;

public class ProgramDownloadFragment_Child1 extends BaseFragment {
	/**
	 * initData sets this to the radio of the page's first detail entry. If the page has no
	 * entries, or that entry or its radio is null, it gets a new RadioData with a fixed
	 * placeholder name.
	 */
	public RadioData radioData;
	
	private ListView listView ;
	public DownPlayBackAdapter mAdapter;

	public ArrayList<ProgramData> mDatas;
	private TextView failText;
	private CheckBox select_check;
	private LinearLayout failLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_program_download_controller, null);
		// init must run before initData, because initData appends to mDatas and hides failLayout,
		// and init creates or looks up both.
		init(rootView);
		initData();
		return rootView;
	}

	private void init(View rootView) {
		failText = (TextView) rootView.findViewById(R.id.failText1);
		failText.setText("昨天没有回播下载");
		
		listView = (ListView) rootView.findViewById(R.id.listView);
		
		// The host activity is cast directly, so attaching this fragment to any other activity
		// throws ClassCastException.
		select_check = ((ProgramDownloadControlActivity)getActivity()).select_check;
		
		failLayout = (LinearLayout) rootView.findViewById(R.id.failLayout);
		mDatas = new ArrayList<ProgramData>();
		mAdapter = new DownPlayBackAdapter(mDatas,getActivity(),select_check);
		listView.setAdapter(mAdapter);
		
	}
	

	private void initData() {
		RadioProgramSchedulePage radioProgramSchedulePage = PlayManager.getInstance().getRadioDetails(-1);
		ArrayList<ProgramData> tempList = radioProgramSchedulePage.getProgramList();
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
		for (int i = 0; i < tempList.size(); i++) {
			ProgramData program = tempList.get(i);
			// Only the exact empty string is filtered out, so a program whose playback_url is null
			// is still added.
			if(program != null && !"".equals(program.playback_url)){
				mDatas.add(program);
			}
		}
		// failLayout is only ever hidden here and never shown again, so with zero kept programs it
		// stays in its inflated state.
		if(mDatas != null && mDatas.size()> 0){
			failLayout.setVisibility(View.GONE);
		}
		mAdapter.setDataSource(mDatas);
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}
	

}
