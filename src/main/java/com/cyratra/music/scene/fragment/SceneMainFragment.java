/*
 * Shows every scene from sceneMusicUtil in a five-column grid and handles the actions on it.
 * Tapping a scene card opens the cached detail fragment for that scene. The edit and delete
 * controls go to sceneDBEditor or to a confirm dialog, and add_scene starts a new scene in
 * sceneDBEditor before showing the name screen. Detail, edit and create all open through
 * showBackFragment, so Back returns here.
 */
package com.cyratra.music.scene.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scene.adapter.NormalRecyleAdapter;
import com.cyratra.music.scene.cell.SceneCell;
import com.cyratra.music.view.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class SceneMainFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener {
	@BindView(R.id.scene_list)
	RecyclerView scene_list;

	List<Scene> scenes;
	NormalRecyleAdapter mBaseAdapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View setView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.scene_main_fragment, null);
	}

	@Override
	public void initView() {
		initRecyleView();
	}
	
	private void initRecyleView() {
		// With five columns, e.g. seven scenes fill one row of five and a second row of two.
		scene_list.setLayoutManager(new GridLayoutManager(mActivity, 5));
		scene_list.setItemAnimator(new DefaultItemAnimator());
		updateList();
	}

	@OnClick({R.id.back,R.id.add_scene})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			mActivity.onBackPressed();
			break;
		case R.id.add_scene:
			sceneDBEditor.createScene();
			SceneFragFactory.showBackFragment(mActivity,SceneFragFactory.SCENE_NAME_CREATE);
			break;
		default:
			break;
		}
	}

	public void updateList(){
		// Scenes are reloaded on every call, so positions in onItemClick and in the delete dialog
		// index the latest load.
		scenes = sceneMusicUtil.getAllScene();
		if(mBaseAdapter == null){
			// The same two ids passed to the adapter are handled in onItemClick alongside
			// scene_cell.
			mBaseAdapter = new NormalRecyleAdapter(R.id.scene_edit,R.id.scene_delete);
			mBaseAdapter.setOnItemClickListener(this);
			mBaseAdapter.remove(0, mBaseAdapter.getData().size());
			mBaseAdapter.setData(getCells());
			scene_list.setAdapter(mBaseAdapter);
		}else{
			mBaseAdapter.remove(0, mBaseAdapter.getData().size());
			mBaseAdapter.setData(getCells());
			scene_list.setAdapter(mBaseAdapter);
		}
	}
	
	protected List<Cell> getCells() {
		List<Cell> allCells = new ArrayList<>();
		for (Scene m : scenes) {
			allCells.add(new SceneCell(m));
		}
		return allCells;
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()) {
		case R.id.scene_cell:
			// The detail fragment is taken from the factory cache and given the scene first, so
			// the scene is set on the very instance that showBackFragment then attaches.
			SceneDetailFragment sceneDetailFragment = (SceneDetailFragment) SceneFragFactory.getFragment(SceneFragFactory.SCENE_DETAIL);
			sceneDetailFragment.setScene(scenes.get(position));
			SceneFragFactory.showBackFragment(mActivity,SceneFragFactory.SCENE_DETAIL);
			break;
		case R.id.scene_edit:
			// The editor is pointed at the chosen scene before the name screen opens for editing,
			// just as add_scene calls createScene before the create screen.
			sceneDBEditor.updateScene(scenes.get(position));
			SceneFragFactory.showBackFragment(mActivity,SceneFragFactory.SCENE_NAME_EDIT);
			break;
		case R.id.scene_delete:
			showDeleteDialog(position);
			break;
		default:
			break;
		}
	}
	
	private void showDeleteDialog(final int pos) {
		String deleteClockDialogString = getResources().getString(R.string.clock_delete);
		CommomDialog commomDialog = new CommomDialog(mActivity, R.style.dialog, deleteClockDialogString,
				new CommomDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						// Only a confirmed dialog removes the scene. pos was captured when the
						// dialog opened, and updateList then reloads scenes so the grid drops the
						// removed card.
						if (confirm) {
							sceneMusicUtil.removeScene(scenes.get(pos));
							updateList();
						}
					}
				});
		commomDialog.show();
	}
}
