/*
 * Lets the user pick tracks from one music source for the scene being edited. The source type
 * comes from the DATA argument set by SceneFragFactory. initData reuses the list already stored
 * for that source in sceneDBEditor, or falls back to that source's full track list, and then
 * passes it to SceneFactory.dealSceneMusic with the current scene. Tapping a row toggles its
 * selection in place, and both ok and cancel hand the list back to sceneDBEditor before leaving.
 */
package com.cyratra.music.scene.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.adapter.Distance;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.scene.adapter.NormalRecyleAdapter;
import com.cyratra.music.scene.cell.SelectMusicCell;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.List;

public class SceneListFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener {
	
	@BindView(R.id.source_music_list)
	RecyclerView rv;
	/**
	 * A boxed Integer filled from an int argument. It is the key for both getMusic and addMusic,
	 * so the same source is read and written.
	 */
	Integer flag;
	List<SceneMusic> list;
	private List<Boolean> savedSelections;
	NormalRecyleAdapter mBaseAdapter;
	@BindView(R.id.list_source)
	TextView list_source;
	@Override
	public View setView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.scene_list_fragment, null);
	}

	@Override
	public void initView() {
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.addItemDecoration(new Distance(0));
		rv.setItemAnimator(new DefaultItemAnimator());
		// initData must run before updateList, because getCells iterates list and list is only
		// assigned in initData.
		initData();
		updateList();
	}

	public void initData() {
		MusicListData musicListData = MusicListData.getInstance(mActivity);
		flag = getArguments().getInt(SceneFragFactory.DATA);
		// A non-null result means this source already has a saved list for the scene, so it is
		// kept with its selections rather than rebuilt from the library.
		list = sceneDBEditor.getMusic(flag);
		// flag is the music source type passed in by SceneFragFactory
		switch (flag) {
		case 6:
			if(list == null){
				list = SceneFactory.music2SceneMusic(musicListData.getFavMusiclist());
			}
			list_source.setText(R.string.item3_favorite);
			break;
		case 0:
			if(list == null){
				list = SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
			}
			list_source.setText(R.string.local);
			break;
		case 1:
			if(list == null){
				list = SceneFactory.music2SceneMusic(musicListData.getSdMusiclist());
			}
			list_source.setText(R.string.tf);
			break;
		case 2:
			if(list == null){
				list = SceneFactory.music2SceneMusic(musicListData.getUsbMusiclist());
			}
			list_source.setText(R.string.text_usb);
			break;
		// For 15 no fallback list is loaded, so list stays exactly what getMusic returned; unknown
		// flags behave the same way.
		case 15:
			list_source.setText(R.string.cloud_music);
			break;
		default:
			break;
		}
		// Runs on every initData, so stored lists and freshly converted lists both pass through it
		// together with the current scene.
		SceneFactory.dealSceneMusic(list,flag,sceneDBEditor.getScene());
		savedSelections = new ArrayList<>();
		for (SceneMusic m : list) {
			savedSelections.add(m.getIsSelected());
		}
	}

	public void updateList(){
		if(mBaseAdapter == null){
			mBaseAdapter = new NormalRecyleAdapter();
			mBaseAdapter.setOnItemClickListener(this);
			mBaseAdapter.setData(getCells());
			rv.setAdapter(mBaseAdapter);
		}else{
			// When the adapter is reused, all existing cells are removed from index 0 across the
			// full size before the new ones are set, so rows are replaced rather than appended.
			mBaseAdapter.remove(0, mBaseAdapter.getData().size());
			mBaseAdapter.setData(getCells());
			rv.setAdapter(mBaseAdapter);
		}
	}
	protected List<Cell> getCells() {
		List<Cell> allCells = new ArrayList<>();
		for (SceneMusic m : list) {
			allCells.add(new SelectMusicCell(m));
		}
		return allCells;
	}
	@OnClick({R.id.ok,R.id.cancel})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			// ok stores the list under this source, commits it, and returns to the main scene
			// screen through showFragment, which also clears the back stack.
			sceneDBEditor.addMusic(flag, list);
			sceneDBEditor.commitChange();
			SceneFragFactory.showFragment(mActivity, SceneFragFactory.SCENE_MAIN);
			break;
		case R.id.cancel:
			// cancel restores the selections from when the screen opened, stores the list in the
			// editor without calling commitChange and then goes back.
			int i = 0;
			for (SceneMusic m : list) {
				m.setIsSelected(savedSelections.get(i++));
			}
			sceneDBEditor.addMusic(flag, list);
			mActivity.onBackPressed();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(View view, int position) {
		// Selection is kept on the SceneMusic object in list, and that same list is what ok and
		// cancel pass to addMusic.
		SceneMusic sceneMusic = list.get(position);
		// Tracks with music type 3 or 6 are never toggled; a toast is shown instead saying a
		// network track cannot be added to scene music.
		if(sceneMusic.getMusic_type() != 3 && sceneMusic.getMusic_type() != 6){
			sceneMusic.setIsSelected(!sceneMusic.getIsSelected());
			mBaseAdapter.notifyDataSetChanged();
		}else{
			UITools.showToast(getActivity(), "此歌曲为网络歌曲,不能添加到场景音乐");
		}
	}
}
