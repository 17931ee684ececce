/*
 * Shows smart scenes in a four-column grid with drag reordering and pull-to-refresh, backed by
 * SmartSceneViewModel. Every data request goes through querySmartScenes. Results come back on the
 * view model's LiveData and are handled in onChanged. Event 1000 carries the list that replaces
 * the adapter data and stops the spinner, while events 1 to 4 start another query. Queries begin
 * on lazyLoad, on a refresh gesture, and on navigating back to the main destination while visible.
 * Tapping a scene broadcasts its id, and the edit action navigates to the edit screen with the
 * scene in a Bundle.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.cyratra.music.R;
import com.cyratra.music.SmartApp;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.smartui.adapter.SceneAdapter;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.smartui.viewmodel.SmartSceneViewModel;

import java.util.List;

public class SmartSceneFragment extends SmartBaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, SceneAdapter.OnItemSceneClickListener, NavController.OnDestinationChangedListener, Observer<SmartMessageEvent> {
    private static final String TAG = SmartSceneFragment.class.getName();
    RecyclerView sceneList;
    private SceneAdapter sceneItemAdapter;
    SwipeRefreshLayout mRefresh;
    private NavController mNavController;
    private Bundle mBundle;
    private SmartSceneViewModel mSmartSceneViewModel;
    private ViewModelProvider provider;
    private Unbinder unbinder;

    @Override
    public int layout() {
        return R.layout.smart_scene_list_fragment;
    }

    @Override
    public void init() {
        Log.d(TAG, "init: []");
        initViewModel();
        unbinder = ButterKnife.bind(this, rootView);
        // Four columns, laid out vertically and not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this.mActivity, 4, LinearLayoutManager.VERTICAL, false);
        sceneList.setLayoutManager(layoutManager);
        sceneItemAdapter = new SceneAdapter();
        sceneItemAdapter.bindToRecyclerView(sceneList);
        // The callback moves items inside the adapter, and the helper attached to the list turns
        // touch gestures into those moves. Handing the helper to the adapter is what actually
        // enables dragging.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(sceneItemAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(sceneList);
        //让Item可以拖拽
        sceneItemAdapter.enableDragItem(itemTouchHelper);
        sceneItemAdapter.setOnItemClickListener(this);
        sceneItemAdapter.setOnEditSceneListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(
                R.color.local_music_item_text_on_color
        );
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
        // Registered here and removed in onDestroy, so destination changes reach this fragment
        // only while it exists.
        mNavController.addOnDestinationChangedListener(this);
    }

    private void initViewModel() {
        provider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartApp.getInstance()));
        mSmartSceneViewModel = provider.get(SmartSceneViewModel.class);
        mSmartSceneViewModel.getSmartSceneLiveData().observe(this, this);
    }

    @Override
    public void onButtonPressed(Uri uri) {
        super.onButtonPressed(uri);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach before init has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both removals keep the navigation controller and the LiveData from calling into a
        // destroyed fragment.
        mNavController.removeOnDestinationChangedListener(this);
        mSmartSceneViewModel.getSmartSceneLiveData().removeObservers(this);
    }

    @Override
    public void lazyLoad() {
        Log.d(TAG, "lazyLoad: []");
        // The spinner is shown before querying and is turned off only when a 1000 event delivers
        // the list.
        mRefresh.setRefreshing(true);
        mSmartSceneViewModel.querySmartScenes();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SmartScene execBean = sceneItemAdapter.getItem(position);
        if (execBean != null) {
            // The scene is run by broadcasting its id; this fragment does not wait for any reply.
            Intent intent = new Intent("com.cyratra.smart.scene.alarm");
            intent.putExtra("scene_id", execBean.getSId());
            mActivity.sendBroadcast(intent);
        }
    }

    @Override
    public void onRefresh() {
        mSmartSceneViewModel.querySmartScenes();
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // This fires on every destination change. A query runs only when the main fragment becomes
        // current and this page's visible hint is set, for example on returning from the edit
        // screen.
        if (destination.getId() == R.id.smartMainFragment) {
            if (getUserVisibleHint()) {
                mSmartSceneViewModel.querySmartScenes();
            }
        }
    }

    @Override
    public void onItemSceneClicked(SmartScene scene) {
        // One Bundle is reused across clicks, and each click overwrites its "scene" entry.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putParcelable("scene", scene);
        mNavController.navigate(R.id.action_smartMainFragment_to_editSceneFragment, mBundle);
    }

    @Override
    public void onChanged(SmartMessageEvent event) {
        if (event == null)
            return;
        switch (event.what) {
            // Events 1 to 4 carry no data here; each one just reloads the list.
            case 1:
            case 2:
            case 3:
            case 4:
                mSmartSceneViewModel.querySmartScenes();
                break;
            case 1000:
                // Unchecked cast: a 1000 event must carry a List of SmartScene, otherwise the
                // adapter's use of it fails.
                List<SmartScene> sceneList = (List<SmartScene>) event.getData();
                sceneItemAdapter.replaceData(sceneList);
                mRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick() {
        mActivity.onBackPressed();
    }
}
