/*
 * Base activity for search screens. It keeps a static registry of live instances so
 * KillAllActivity can finish them all. It also gives subclasses a fragment manager, an
 * already-begun transaction, and the MusicOption and MusicPlayStatus singletons.
 */
package com.cyratra.search.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatus;

import java.util.LinkedList;
import java.util.List;

public class SearchBaseActivity extends FragmentActivity {

	public FragmentTransaction ft;
	public FragmentManager fm;
	public final int FRAGMENT_CONTENT = R.id.content_layout;

	/**
	 * Shared by every instance. Adding to it and copying it are both done while synchronized on
	 * the list itself.
	 */
	private static final List<SearchBaseActivity> ActivityList = new LinkedList<SearchBaseActivity>();
	private List<SearchBaseActivity> copyActivity;

	public SearchBaseActivity() {
		super();
	}

	protected MusicOption musicOption = null;
	protected MusicPlayStatus musicPlayStatus = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		synchronized (ActivityList) {
			ActivityList.add(this);
		}

		this.fm = getSupportFragmentManager();
		// The transaction begun here stays open in the public ft field for subclasses to fill and
		// commit.
		this.ft = this.fm.beginTransaction();
		this.musicOption = MusicOption.getInstance(this);
		this.musicPlayStatus = MusicPlayStatus.getInstance();
	}

	public void KillAllActivity() {
		// 防止ActivityList在遍历时候发生变化，所以首先拷贝出来然后在遍历
		synchronized (ActivityList) {
			copyActivity = new LinkedList<>(ActivityList);
		}

		for (SearchBaseActivity activity : copyActivity) {
			activity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes this instance so the static list does not keep destroyed activities.
		ActivityList.remove(this);
	}
}
