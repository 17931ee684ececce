/*
 * Hosts the scene-music screens: a fixed mini player in one container and, in another, one visible
 * page at a time among the scene list, a scene's music and the add-music page. initData builds the
 * fragments and shows the scene list. If the launching intent carries a SCENE_ID that resolves to
 * a scene, it jumps straight to that scene's music. showFragment hides the previous page, adds or
 * shows the next one and records it in currShowFragment. backPage and the back key use that record
 * to decide between returning to the scene list and finishing.
 */
package com.cyratra.music.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.SimplePlayFragment;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.scenemusic.fragment.SceneMainFragment;
import com.cyratra.music.scenemusic.fragment.ShowSceneMusicFragment;

import java.util.List;

public class SceneMusicActivity extends BaseActivity {
    private FrameLayout showSceneFragment, showSimplePlayer;

    private SceneMainFragment sceneMainFragment;
    private AddMusicToSceneFragment addMusicToSceneFragment;
    private ShowSceneMusicFragment showSceneMusicFragment;

    private SimplePlayFragment simplePlayFragment;

    /**
     * The page currently in the scene container. It is null until the first showFragment call,
     * which then adds a page without hiding anything.
     */
    private Fragment currShowFragment;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_scene_music;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        showSceneFragment = (FrameLayout) findViewById(R.id.show_scene_content);
        showSimplePlayer = (FrameLayout) findViewById(R.id.show_simple_player);

        simplePlayFragment = new SimplePlayFragment();

        sceneMainFragment = new SceneMainFragment();

        FragmentManager fragmentManger = getFragmentManager();
        FragmentTransaction ft = fragmentManger.beginTransaction();
        // Adds the player only if its container is empty, so a recreated activity whose fragment
        // manager restored the player does not get a second one.
        if (fragmentManger.findFragmentById(R.id.show_simple_player) == null) {
            ft.add(R.id.show_simple_player, simplePlayFragment).commit();
        }

        // Shown before the scene lookup so that currShowFragment is set and a later showSceneMusic
        // hides the list instead of adding on top of it.
        showFragment(sceneMainFragment);

        showSceneMusicFragment = (ShowSceneMusicFragment)FragmentFactory.createSceneFragment(102);
        addMusicToSceneFragment = (AddMusicToSceneFragment)FragmentFactory.createSceneFragment(104);
        // 远程/RS485 指定的场景：直接打开其歌单页
        Scene scene = SceneMusicUtil.getInstance(this).getScene((long) getIntent().getIntExtra("SCENE_ID", -1));
        // A missing extra gives -1, which getScene receives as a long; a null result means there
        // is no scene to open.
        if (scene != null) {
            showSceneMusic(scene);
        } else {
            MusicOptionDefault.getInstance(this).setRs485OptionScenePlayPosition(-1); // no such scene (or the tile): no position kept
        }
    }

    /**
     * 向场景添加音乐
     */
    public void showAddSceneFragment(Scene scene, int params, List<Music> musicList) {
        // Sets the scene, params and candidate list on the reused fragment before it is shown.
        addMusicToSceneFragment.setMusicData(scene, params, musicList);
        showFragment(addMusicToSceneFragment);
    }

    private void showFragment(Fragment showFragment) {
        if(showFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(currShowFragment == null) {
            if(!showFragment.isAdded()) {
                fragmentTransaction.add(R.id.show_scene_content, showFragment).commit();
            }
        }else {
            if(!showFragment.isAdded()) {
                // If commit throws IllegalStateException, as happens after the activity's state
                // has been saved, the same hide-and-add is retried in a new transaction with
                // commitAllowingStateLoss.
                try {
                    fragmentTransaction.hide(currShowFragment).add(R.id.show_scene_content, showFragment).commit();
                } catch (IllegalStateException e) {
                    fragmentManager.beginTransaction().hide(currShowFragment).add(R.id.show_scene_content, showFragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // The fragment is already added, so hiding the old page and showing this one keeps
                // both instances and their state.
                fragmentTransaction.hide(currShowFragment).show(showFragment).commit();
            }
        }
        // Recorded even when nothing was committed, for example an already added fragment on the
        // first call.
        currShowFragment = showFragment;
    }

    /**
     * 显示场景音乐界面
     */
    public void showSceneMusic(Scene scene) {
        showSceneMusicFragment.setScene(scene);
        showFragment(showSceneMusicFragment);
    }

    public void backPage() {
        // From a scene's music or the add-music page, back returns to the scene list and refreshes
        // it; from the scene list itself the activity finishes.
        if((currShowFragment instanceof ShowSceneMusicFragment) || (currShowFragment instanceof AddMusicToSceneFragment)) {
            showFragment(sceneMainFragment);
            sceneMainFragment.updatePage();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed, so the default back handling does not also
        // finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            backPage();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
