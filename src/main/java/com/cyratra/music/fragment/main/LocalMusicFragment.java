/*
 * Shows the local track list either as a flat list or as a grid of folders, where a chosen
 * folder's tracks open in a second list, and hands the chosen list to MusicOption for playback.
 * Tracks arrive as maps through setDataList or notifyDataChanged. sortByFolder groups them by
 * parent directory into cateNames and cateList, which feed the folder grid and the per-folder
 * list. localDataList mirrors whichever list is shown and is refilled on every view switch, while
 * prepareSpecifiedList gets the same tracks. setDataList must run before onCreate, because
 * onCreate reads dataList to build the groups and adapters.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.FTP.FtpUtils;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.adapter.FolderStyleAdapter;
import com.cyratra.music.adapter.MusicListAdapter;
import com.cyratra.util.FontHelper;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicFragment extends Fragment implements
		AdapterView.OnItemClickListener, MusicListAdapter.OnListPositionChangedListener,
		FtpUtils.KailanMusic {
	private GridView gv;
	public MusicListAdapter adapter;
	public MusicListAdapter adapter2;
	private ListView list_content, folder_list_content;
	private MusicOption musicOption;
	private FolderStyleAdapter folderAdapter;
	private RadioGroup rg;
	private ImageButton return_folder;
	private String selectedCate;
	private RelativeLayout folder_layout;
	/**
	 * Tracks of the folder last opened in the grid, or of the "TGP" folder after a Kailan call;
	 * null until one is chosen, and again once it is closed.
	 */
	private List<Map<String, Object>> cateDataList;
	/**
	 * Last value read from musicOption.getFlg() in the folder list click handler; onItemClick only
	 * logs it.
	 */
	private int flag;
	public final int LIST_STYLE = 100;
	public final int FOLDER_STYLE = 200;
	/**
	 * Public copy of the list currently shown; it is cleared and refilled, never replaced, so
	 * anyone holding this reference sees each update.
	 */
	public List<Map<String, Object>> localDataList = new ArrayList<Map<String, Object>>();
	private int current_style;
	private List<Map<String, Object>> dataList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style must be set before updateMusicDataList, which switches on it.
		current_style = LIST_STYLE;
		updateMusicDataList();
		sortByFolder();
		musicOption = MusicOption.getInstance(getActivity());
		folderAdapter = new FolderStyleAdapter(cateNames, getActivity());
		adapter = new MusicListAdapter(getActivity(), dataList, this);
		adapter2 = new MusicListAdapter(getActivity(), cateDataList, this);
		super.onCreate(savedInstanceState);

	}

	// 按歌曲所在文件夹名称分组
	private Map<String, List<Map<String, Object>>> cateList = new HashMap<String, List<Map<String, Object>>>();
	/**
	 * Folder names in the order first met while scanning dataList. Grid positions index into this
	 * list, so it is cleared and refilled in place rather than replaced, keeping the same object
	 * that folderAdapter was given.
	 */
	private List<String> cateNames = new ArrayList<String>();

	private void sortByFolder() {
		cateNames.clear();
		cateList.clear();
		for (int i = 0; i < dataList.size(); i++) {
			Map<String, Object> musicInfo = dataList.get(i);
			if (musicInfo != null) {
				String data = (String) musicInfo.get(MediaStore.Audio.Media.DATA);
				// The key is the second-to-last path segment, the parent folder:
				// "/sdcard/Music/a.mp3" splits into "", "sdcard", "Music", "a.mp3", giving
				// "Music". Tracks from different paths that end in the same folder name share one
				// group.
				String[] array = data.split("/");
				String key = array[array.length - 2];
				// A new name starts a group with this track; later tracks of the same folder are
				// appended, keeping the scan order.
				if (!cateNames.contains(key)) {
					cateNames.add(key);
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					list.add(musicInfo);
					cateList.put(key, list);
				} else {
					cateList.get(key).add(musicInfo);
				}
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.folder_frag_layout, container,false);
		Log.i("testFragment","onCreateView");
		FontHelper.applyFont(getActivity(), view, "fonts/font_1.TTF");
		folder_layout = (RelativeLayout) view.findViewById(R.id.folder_layout);
		return_folder = (ImageButton) view.findViewById(R.id.return_folder);
		rg = (RadioGroup) view.findViewById(R.id.show_style);
		FontHelper.applyFont(getActivity(), rg, "fonts/font_1.TTF");
		gv = (GridView) view.findViewById(R.id.folder_content);
		list_content = (ListView) view.findViewById(R.id.list_content);
		folder_list_content = (ListView) view.findViewById(R.id.folder_list_content);
		gv.setAdapter(folderAdapter);
		list_content.setAdapter(adapter);
		folder_list_content.setAdapter(adapter2);
		list_content.setOnItemClickListener(this);
		folder_list_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For flag values 7, 5 or 3 the activity switches source before playback starts.
				flag = musicOption.getFlg();
				if (flag == 7
						|| flag == 5
						|| flag == 3) {
					((MainActivity) getActivity()).doSwitchSourceByFragment();
				}
				// position indexes cateDataList, the folder last chosen in the grid, which
				// adapter2 is also showing.
				musicOption.play(position, cateDataList);
			}
		});
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid position maps to a folder name through cateNames, then to its tracks
				// through cateList; the folder list replaces the grid and becomes the shown and
				// prepared list.
				selectedCate = cateNames.get(position);
				cateDataList = cateList.get(selectedCate);
				adapter2.setDataList(cateDataList);
				adapter2.notifyDataSetChanged();
				gv.setVisibility(View.GONE);
				folder_layout.setVisibility(View.VISIBLE);
				localDataList.clear();
				localDataList.addAll(cateDataList);
				musicOption.prepareSpecifiedList(cateDataList);

			}
		});
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any style change closes an open folder, and the shown list resets to all tracks
				// whichever style is picked.
				folder_layout.setVisibility(View.GONE);
				selectedCate = null;
				cateDataList = null;
				switch (checkedId) {
				case R.id.list_style:
					current_style = LIST_STYLE;
					gv.setVisibility(View.GONE);
					list_content.setVisibility(View.VISIBLE);
					break;
				case R.id.folder_style:// 文件夹
					current_style = FOLDER_STYLE;
					gv.setVisibility(View.VISIBLE);
					list_content.setVisibility(View.GONE);
					break;

				}
	
				localDataList.clear();
				localDataList.addAll(dataList);
				musicOption.prepareSpecifiedList(localDataList);	
			}
		});
		// Going back from a folder to the grid restores the full track list as the shown and
		// prepared list, as a style change does.
		return_folder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gv.setVisibility(View.VISIBLE);
				folder_layout.setVisibility(View.GONE);
				selectedCate = null;
				cateDataList = null;
				localDataList.clear();
				localDataList.addAll(dataList);
				musicOption.prepareSpecifiedList(localDataList);
			}
		});
		return view;
	}

	/**
	 * Passes the playing track id to both lists so each can mark it.
	 */
	public void setPlayMusicId(int id) {
		adapter.setPlayMusicId(id);
		adapter2.setPlayMusicId(id);
	}

	public void setDataList(List<Map<String, Object>> listData) {
		dataList = listData;
	}

	/**
	 * Order matters: the flat list is refreshed first, then the groups are rebuilt so the open
	 * folder can be looked up again by selectedCate. If no folder was opened, selectedCate is
	 * null, HashMap returns null and the folder list gets null. updateMusicDataList runs last so
	 * localDataList sees the new data.
	 */
	public void notifyDataChanged(List<Map<String, Object>> listdatas) {
		LogUtil.logd(this, "local notifyDataChanged  size=" + listdatas.size());
		dataList = listdatas;
		adapter.setDataList(dataList);
		adapter.notifyDataSetChanged();
		sortByFolder();
		folderAdapter.notifyDataSetChanged();
		cateDataList = cateList.get(selectedCate);
		adapter2.setDataList(cateDataList);
		adapter2.notifyDataSetChanged();
		updateMusicDataList();

	}

	/**
	 * On a flat list click, AirPlay is stopped (a failure is only printed), the activity updates
	 * its source, and then the track at index is played from the full dataList.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		try {
			AirplayModule.getInstance(getActivity()).stopAirPlay();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logd(this,"onItemClick flag " + flag);
		MainActivity mActivity = (MainActivity) getActivity();
		mActivity.updateMusicOptionSource();
		musicOption.play(index, dataList);
	}	

	@Override
	public void onPositionChangeg() {
		LogUtil.logd(this, "local  onPositionChangeg  position="
				+ adapter.currentPosition);
		// Each list scrolls to its own adapter's current position, though only the flat list's
		// position is logged.
		list_content.setSelection(adapter.currentPosition);
		folder_list_content.setSelection(adapter2.currentPosition);
	}
	/**
	 * Rebuilds localDataList from the current style: all tracks in list style; in folder style,
	 * the open folder, or all tracks if none is open. Any other style value leaves it unchanged.
	 */
	public void updateMusicDataList() {

		switch (current_style) {

		case LIST_STYLE:

			localDataList.clear();
			localDataList.addAll(dataList);
			break;

		case FOLDER_STYLE:	
			localDataList.clear();
			
			if(cateDataList == null){
				localDataList.addAll(dataList);
			}else{
				localDataList.addAll(cateDataList);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The same id 1000 is passed to removeKailanMusic in onDestroy.
		FtpUtils.getInstance(getActivity()).setKailanMusic(this, 1000);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		FtpUtils.getInstance(getActivity()).removeKailanMusic(1000);
	}
	@Override
	public void playKailanMusic() {
			cateDataList = cateList.get("TGP");
			if(cateDataList != null) {
				musicOption.play(0 , cateDataList);
				adapter2.setDataList(cateDataList);
				adapter2.notifyDataSetChanged();
				gv.setVisibility(View.GONE);
				folder_layout.setVisibility(View.VISIBLE);
				localDataList.clear();
				localDataList.addAll(cateDataList);
				musicOption.prepareSpecifiedList(cateDataList);
			}
	}
	@Override
	public void updateKailanMusic() {
			// Refills localDataList with the "TGP" folder's tracks, and
			// prepares that folder; a missing folder is skipped.
			cateDataList = cateList.get("TGP");
			if(cateDataList != null) {
				for(Map<String, Object> m:cateDataList) {
					for(String key:m.keySet()) {
					}
				}
				localDataList.clear();
				localDataList.addAll(cateDataList);
				musicOption.prepareSpecifiedList(cateDataList);
			}
	}
}
