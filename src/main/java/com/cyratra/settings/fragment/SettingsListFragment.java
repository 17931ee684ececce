/*
 * Shows a chart list fetched over the network and opens the songs of the chosen entry. initDate
 * registers this fragment as callback 11 with the shared Data object and requests the list. Data
 * then calls OnRequestFinish, which reads Data.List into the adapter, or OnRequestFailure, which
 * shows an error panel with a retry link. A tapped row is handed to a song-list fragment, and how
 * that fragment is shown depends on the host activity. The callback is unregistered in onDestroy.
 */
package com.cyratra.settings.fragment;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.cyratra.music.cloudmusic.adapter.ListMusicAdapter;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudTopListFragment;
import com.cyratra.settings.clock.ClockHomeActivity;

import java.util.ArrayList;

public class SettingsListFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {

	private View ListMusicView;
	private ArrayList<NewListBean> List;
	private RecyclerView listmusic_list;
	private ProgressBar pr_loading;
	private TextView btn_reset_loading;
	private RelativeLayout netWork_error;
	private ListMusicAdapter adapter;
	private int offset = 0;

	@Override
	public View initView(LayoutInflater inflater) {
		// The inflated view is kept in a field, so returning from the back stack reuses the same
		// view and adapter instead of inflating again.
		if (ListMusicView == null) {
			ListMusicView = inflater.inflate(R.layout.list_fragment, null);
		}
		return ListMusicView;
	}

	@Override
	public void initWidget(View view) {
		listmusic_list = (RecyclerView) view.findViewById(R.id.recyclerview_list);
		pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
		btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
		btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
		// Underlined, antialiased text makes the retry label read as a link.
		btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		btn_reset_loading.getPaint().setAntiAlias(true);
		netWork_error = (RelativeLayout) view.findViewById(R.id.network_error);

		btn_reset_loading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netWork_error.setVisibility(View.GONE);
				// Retry repeats the whole request, including registering the callback again.
				initDate();
			}
		});
	}

	@Override
	public void initDate() {
		setTitle(Utils.getString(R.string.list));
		pr_loading.setVisibility(View.VISIBLE);
		netWork_error.setVisibility(View.GONE);
		// Key 11 ties this request to this callback; the same number goes to getList and to
		// unRegisterCallback, so all three must match.
		mdata.registerCallback(11, this);
		String url = MethodUtils.getNewCrunchiesURL();
		// offset is never changed in this fragment, so the request always starts at 0.
		mdata.getList(url, 11, offset);
	}

	private void setAdapter(final ArrayList<NewListBean> list) {
		// The first result creates the layout manager, decoration and adapter. Later results only
		// swap the list, so decorations do not pile up on each reload.
		if (adapter == null) {
			LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
			listmusic_list.setLayoutManager(manager);
			listmusic_list.addItemDecoration(new Distance(10));
			adapter = new ListMusicAdapter(mActivity, list);
			listmusic_list.setAdapter(adapter);
		} else {
			adapter.setList(list);
		}
		// The listener is set again on every result so that it captures the newest list.
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(View view, int position) {
				if (mActivity instanceof ClockHomeActivity) {
					SettingsListMusicFragment fragment = (SettingsListMusicFragment) FragmentFactory.CreateFragment(12);
					// Rows come from the nested list of the first bean only; for example, position
					// 3 reads list.get(0).getList().get(3).
					fragment.setListBean(list.get(0).getList().get(position));
					((ClockHomeActivity) mActivity).showFragment(12);
				} else if (mActivity instanceof SceneActvity) {
					SceneCloudTopListFragment fragment = (SceneCloudTopListFragment) SceneFragFactory.getFragment(20);
					fragment.setListBean(list.get(0).getList().get(position));
					SceneFragFactory.showBackFragment(mActivity, 20);
				} else {
					SettingsListMusicFragment fragment = (SettingsListMusicFragment) FragmentFactory.CreateFragment(12);
					fragment.setListBean(list.get(0).getList().get(position));
					// A new transaction is needed because the one from onCreate may already be
					// committed. Adding it to the back stack lets the back button pop back to this
					// list.
					ft = fm.beginTransaction();
					ft.replace(FRAGMENT_CONTENT, fragment);
					ft.addToBackStack(null);
					ft.commit();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mdata.unRegisterCallback(11);
	}

	@Override
	public void OnRequestFinish() {
		pr_loading.setVisibility(View.GONE);
		netWork_error.setVisibility(View.GONE);
		List = mdata.List;
		// A null or empty result hides the spinner but leaves the shown list as it was.
		if (List != null && List.size() > 0) {
			setAdapter(List);
		}
	}

	@Override
	public void OnRequestFailure() {
		pr_loading.setVisibility(View.GONE);
		netWork_error.setVisibility(View.VISIBLE);
	}

	@Override
	public void UpdateView(String jsonObject) {

	}
}
