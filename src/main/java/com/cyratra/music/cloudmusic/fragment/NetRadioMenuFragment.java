/*
 * Shows the radio category menu from the radio_net_music string array and opens a NetRadioFragment
 * for the tapped category. The tapped item's text becomes that fragment's search key. The new
 * fragment replaces the content frame and is added to the back stack, so pressing back returns to
 * this menu.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RadioMenuAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;

public class NetRadioMenuFragment extends CloudMusicBaseFragment {
	private RecyclerView radio_list;
	private ProgressBar pr_loading;
	private TextView btn_reset_loading;
	private NetRadioFragment radioFragment;
	private String[] radioItem;
	private RelativeLayout network_error;
	private RadioMenuAdapter adapter;
	private View RadioMenuView;

	@Override
	public View initViews(LayoutInflater inflater) {
		// Inflated only on the first call and reused on later calls.
		if (null == RadioMenuView) {
			RadioMenuView = inflater.inflate(R.layout.radio_menu_fragment, null);
		}
		return RadioMenuView;
	}

	@Override
	public void initWidget(View view) {
		radio_list = (RecyclerView) view.findViewById(R.id.radio_list);
		pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
		btn_reset_loading = (TextView) view
				.findViewById(R.id.btn_reset_loading);
		network_error = (RelativeLayout) view.findViewById(R.id.network_error);
		btn_reset_loading.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry reruns initData and then hides the error panel. initData reuses the
				// existing adapter and only refreshes its items.
				initData();
				network_error.setVisibility(View.GONE);
				
			}
		});

	}

	@Override
	public void initData() {
		setTitle(Utils.getString(R.string.ting_radio));
		radioItem = UITools.getStringArray(R.array.radio_net_music);
		// The layout manager, the Distance(0) decoration and the adapter are set up only once.
		// Later calls only refresh the items, which keeps decorations from stacking, since
		// addItemDecoration adds another one on each call.
		if (adapter == null) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
			radio_list.setLayoutManager(layoutManager);
			radio_list.addItemDecoration(new Distance(0));
			adapter = new RadioMenuAdapter(mActivity, radioItem);
			radio_list.setAdapter(adapter);
		} else {
			adapter.setRadioItem(radioItem);
		}
		adapter.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void OnItemClick(View view, int pos) {
								// Ignores a tap on a row that is not in the current array.
								if(radioItem == null || pos >= radioItem.length) 
									return;
								String radioinfo = radioItem[pos];								
								startRadioFragment(radioinfo);

							}
						});
	}

	private void startRadioFragment(String radioinfo) {
		pr_loading.setVisibility(View.GONE);
		network_error.setVisibility(View.GONE);
		radioFragment = (NetRadioFragment) FragmentFactory
				.CreateFragment(15);
		radioFragment.setRadioLists(radioinfo);
		// Uses the base class's fm and ft. addToBackStack(null) keeps this menu, so pressing back
		// returns to it.
		ft = fm.beginTransaction();
		ft.replace(R.id.FrameLayout_content, radioFragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
