/*
 * Lets the user pick songs from either the internal-storage list or the TF-card list, then delete
 * them or copy them to the other storage. Tab clicks in onClick set showFlag, and import goes
 * through a CopySourceView confirmation whose listener calls copyMusic, which queues one
 * CopyRunnable per selected LocalMusic on CopyThreadPool. Each finished copy reports through
 * copyListener on the copying thread, which posts UPDATE_COPY_PROGRESS to the main-thread handler.
 * The handler counts completions in copyCount against updateMusicList.size() to advance or dismiss
 * the progress dialog. Scan results from MusicListData arrive through onMusicScanFinish and
 * refresh whichever list showFlag selects.
 */
package com.cyratra.settings.newSetting.fragment;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.utils.FileUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.util.UITools;
import com.cyratra.settings.adapter.EditMusicAdapter;
import com.cyratra.settings.newSetting.dialog.CopyMusicProgressDialog;
import com.cyratra.settings.newSetting.dialog.CopySourceView;
import com.cyratra.utils.CopyThreadPool;
import com.cyratra.utils.FileUtils;
import com.cyratra.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditMusicFragment extends BaseFragment implements MusicListData.ScanListener {

    private static final String TAG = EditMusicFragment.class.getName();
    /**
     * Message codes for handler: one reloads the shown list, the other reports one finished copy
     * with the target File in msg.obj.
     */
    private static final int UPDATE_EDIT_MUSIC_LIST = 1;
    private static final int UPDATE_COPY_PROGRESS = 2;

    /**
     * Views filled in by ButterKnife when onCreateView binds; they are null before that and after
     * onDestroyView unbinds.
     */
    LinearLayout editMusicTitle;
    LinearLayout editMusicControl;
    Button editLocalMusic;
    Button editTfMusic;
    Button editMusicDelete;
    Button editMusicIn;
    Button editMusicAll;
    Button editMusicReverse;
    ImageButton exitMusicBack;
    RecyclerView showExitMusicList;
    Unbinder unbinder;
    private MusicListData musicListData;
    private EditMusicAdapter editMusicAdapter;
    /**
     * 0 shows internal-storage songs and copies them to the TF card; 1 shows TF-card songs and
     * copies them to internal storage. Only the two tab buttons in onClick change it.
     */
    private int showFlag = 0;
    private CopyRunnable mCopyRunnable = null;
    /**
     * Copies reported so far, compared in handler with updateMusicList.size(): with 3 songs
     * selected the dialog advances at 1 and 2 and is dismissed at 3. CopyRunnable also reports
     * a copy that throws, so it is counted too.
     */
    private int copyCount = 0;
    private String localPaht = "/storage/emulated/0/";
    private String localMusicPaht = localPaht + "Music/";
    private String tfPath = "/mnt/extsd/";
    /**
     * Copy targets: songs keep their file name and land under localMusicPaht (from TF) or
     * tfMusicPath (to TF).
     */
    private String tfMusicPath = tfPath + "music/";

    /**
     * Songs selected for the latest copy batch; copyMusic clears and refills it, and its size is
     * the batch total the handler waits for.
     */
    List<Music> updateMusicList;
    private CopyMusicProgressDialog copyMusicProgressDialog;
    private AbstractMessageView<String> copyMusicMessageView = null;
    private String importMusicMessage = "";

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.edit_music_activity, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list of the tab that showFlag selects on resume; relies on
        // init having created the adapter through initData.
        editMusicAdapter.setMusicList(showFlag == 1 ? musicListData.getSdMusiclist() : musicListData.getLocalMusicList());
    }

    /**
     * Registers this fragment as MusicListData's scan listener so onMusicScanFinish fires after
     * scans, including the one handleDelete starts. Uses the bound views directly, so binding must
     * already have happened.
     */
    public void init() {
        musicListData = MusicListData.getInstance();
        musicListData.setScanState(this);
        editMusicAdapter = new EditMusicAdapter(getActivity());
        showExitMusicList.setItemAnimator(new DefaultItemAnimator());
        showExitMusicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        showExitMusicList.setAdapter(editMusicAdapter);
        editLocalMusic.setTextColor(getResources().getColor(R.color.radio_text_select_color));
        editTfMusic.setTextColor(getResources().getColor(R.color.radio_text_color_select));
        updateMusicList = new ArrayList<>();
        copyMusicProgressDialog = new CopyMusicProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates via createView; binding here fills the fields before
        // initData/init use them, and the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        // The adapter is not touched here; the refresh is posted to the main-looper handler so the
        // list always changes on the UI thread, whatever thread reports the scan.
        handler.sendEmptyMessage(UPDATE_EDIT_MUSIC_LIST);
    }

    /**
     * Bound to the main looper because both message kinds update views or the dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_EDIT_MUSIC_LIST:
                    // Reloads the list for the current tab; a null list from MusicListData leaves
                    // the adapter showing what it had.
                    switch (showFlag) {
                        case 0:
                            showFlag = 0;
                            List<Music> localMusic = musicListData.getLocalMusicList();
                            if (localMusic != null) {
                                editMusicAdapter.setMusicList(localMusic);
                            }
                            break;
                        case 1:
                            showFlag = 1;
                            List<Music> tfMusic = musicListData.getSdMusiclist();
                            if (tfMusic != null) {
                                editMusicAdapter.setMusicList(tfMusic);
                            }
                            break;
                    }
                    break;
                case UPDATE_COPY_PROGRESS:
                    File targetFile = (File) msg.obj;
                    copyCount++;
                    // The last expected completion dismisses the dialog instead of advancing it.
                    if (copyCount == updateMusicList.size()) {
                        copyMusicProgressDialog.dismiss();
                        // Exceptions from showing the toast are caught so they do not escape
                        // handleMessage.
                        try {
                            UITools.showToast(getActivity(), "复制完成");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        copyMusicProgressDialog.setCopyOkMusic(copyCount, targetFile.getName());
                    }
                    break;
            }
        }
    };

    private FileUtils.onCopyListener copyListener = new FileUtils.onCopyListener() {
        @Override
        public void onCopyFinish(File srcFile, File targetFile) {
            // Called from FileUtils.copyFile on the copying thread. The new file is passed to
            // MediaScannerConnection with the application context so the media library picks it
            // up, then progress is forwarded to handler.
            LogUtil.logd(this, TAG, "复制成功:" + targetFile.getPath());
            MediaScannerConnection.scanFile(MusicApplication.getInstance(), new String[]{targetFile.toString()}, null, null);
            Message message = handler.obtainMessage();
            message.what = UPDATE_COPY_PROGRESS;
            message.obj = targetFile;
            handler.sendMessage(message);
        }
    };

    /**
     * Dispatches clicks from the tab, import, select-all, delete and invert buttons by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_local_music:
                showFlag = 0;
                List<Music> localMusic = musicListData.getLocalMusicList();
                if (localMusic != null) {
                    editMusicAdapter.setMusicList(localMusic);
                }
                editLocalMusic.setTextColor(getResources().getColor(R.color.radio_text_select_color));
                // Switching tabs changes both the displayed list and the direction of the next
                // copy.
                editTfMusic.setTextColor(getResources().getColor(R.color.c_3c3c3c));
                break;
            case R.id.edit_tf_music:
                showFlag = 1;
                List<Music> tfMusic = musicListData.getSdMusiclist();
                if (tfMusic != null) {
                    editMusicAdapter.setMusicList(tfMusic);
                }
                editLocalMusic.setTextColor(getResources().getColor(R.color.c_3c3c3c));
                editTfMusic.setTextColor(getResources().getColor(R.color.radio_text_select_color));
                break;
            case R.id.edit_music_in:

                // Counts selected songs in the displayed list; with none selected the import click
                // does nothing.
                List<Music> musicList = editMusicAdapter.getMusicList();
                int count = 0;
                for (Music music : musicList) {
                    if (music.isSelect()) {
                        count++;
                    }
                }
                if (count > 0) {
                    // The confirmation view is built once and reused; only its confirm action,
                    // through importListener, starts copyMusic.
                    if (copyMusicMessageView == null) {
                        copyMusicMessageView = new CopySourceView(importListener);
                    }

                    if (count == 0) {
                        UITools.showToast(getActivity(), "请先选择需要导入的歌曲");
                        return;
                    }
                    // The confirmation text names the copy direction and the number of selected
                    // songs.
                    switch (showFlag) {
                        case 0:
                            importMusicMessage = "将从本地内存中把" + count + "首歌曲导入到TF卡中";

                            break;
                        case 1:
                            importMusicMessage = "将从TF卡中把" + count + "首歌曲导入到本地内存中";

                            break;
                    }
                    copyMusicMessageView.setMessage(importMusicMessage);
                    copyMusicMessageView.showView();
                }

                break;

            case R.id.edit_music_all:
                editMusicAdapter.checkAllMusic();
                break;

            case R.id.edit_music_delete:
                List<Music> meu = editMusicAdapter.getMusicList();
                handleDelete(meu);
                break;

            case R.id.edit_music_reverse:
                editMusicAdapter.reverseMusic();
                break;
        }
    }

    /***
     * 复制文件为媒体文件
     */
    private void copyMusic() {
        // Copying to the TF card needs the card root to exist, otherwise a failure toast is shown
        // and nothing is copied; target music folders are created when missing.
        if (showFlag == 0) {

            File file = new File(tfPath);
            if (!file.exists()) {
                ToastUtils.showToast(getActivity(), "复制失败");
                return;
            }

            File mediaFolderPath = new File(tfMusicPath);
            if (!mediaFolderPath.exists()) {
                mediaFolderPath.mkdirs();
            }
        } else {
            File mediaFolderPath = new File(localMusicPaht);
            if (!mediaFolderPath.exists()) {
                mediaFolderPath.mkdirs();
            }
        }
        // Every selected song joins updateMusicList; a LocalMusic also gets a copy task whose
        // target keeps the source file name in the destination folder.
        List<Music> musicList = editMusicAdapter.getMusicList();
        if (musicList != null && musicList.size() > 0) {
            updateMusicList.clear();
            copyCount = 0;
            for (int i = 0; i < musicList.size(); i++) {
                Music music = musicList.get(i);
                if (music.isSelect()) {
                    updateMusicList.add(music);
                    if (music instanceof LocalMusic) {
                        LocalMusic localMusic = (LocalMusic) music;
                        File sourceMusic = new File(localMusic.getPath());
                        LogUtil.logd(this, TAG, "要复制的歌曲路径：" + localMusic.getPath());
                        switch (showFlag) {
                            case 0://复制本地音乐到TF卡
                                String sdcard = tfMusicPath + sourceMusic.getName();
                                LogUtil.logd(this, TAG, "要复制的歌曲路径：sdcard = " + sdcard);
                                // mCopyRunnable holds only the latest task; each task runs on its
                                // own on CopyThreadPool.
                                mCopyRunnable = new CopyRunnable(sourceMusic, new File(sdcard));
                                CopyThreadPool.execute(mCopyRunnable);
                                break;
                            case 1://复制TF卡音乐到本地
                                String local = localMusicPaht + sourceMusic.getName();
                                LogUtil.logd(this, TAG, "要复制的歌曲路径：local " + local);
                                mCopyRunnable = new CopyRunnable(sourceMusic, new File(local));
                                CopyThreadPool.execute(mCopyRunnable);
                                break;
                        }
                    }
                }
            }
            // The dialog learns the batch size and is shown after all tasks are queued.
            if (updateMusicList.size() > 0) {
                if (copyMusicProgressDialog != null) {
                    copyMusicProgressDialog.setCopyCount(updateMusicList.size());
                    copyMusicProgressDialog.show();
                }
            }
        }
        if (showFlag == 0) {
        }
    }

    /**
     * Deletes the files of selected LocalMusic entries, shows the unselected entries through a new
     * list, then starts a rescan so onMusicScanFinish reloads from MusicListData. The local
     * updateMusicList hides the field of the same name.
     */
    private void handleDelete(List<Music> musicList) {
        if (musicList != null && musicList.size() > 0) {
            List<Music> updateMusicList = new ArrayList<>();
            for (int i = 0; i < musicList.size(); i++) {
                Music music = musicList.get(i);
                if (music.isSelect()) {
                    if (music instanceof LocalMusic) {
                        LocalMusic localMusic = (LocalMusic) music;
                        LogUtil.logd(this, TAG, "要删除的歌曲路径：" + localMusic.getPath());
                        FileUtil.deleteFile(localMusic.getPath());
                    }
                } else {
                    updateMusicList.add(music);
                }
                editMusicAdapter.setMusicList(updateMusicList);
            }
            musicListData.scanMusic();
        }
    }

    /**
     * Confirm starts copyMusic and then hides the confirmation view; cancel does nothing.
     */
    private CopySourceView.onImportListener importListener = new CopySourceView.onImportListener() {
        @Override
        public void onCancelImport(View view) {

        }

        @Override
        public void onImportClick(View view) {
            copyMusic();
            copyMusicMessageView.hideView();
        }

    };

    /**
     * One file copy run on a CopyThreadPool thread; success is reported through copyListener.
     */
    private class CopyRunnable implements Runnable {

        private File mSrcFile;
        private File mTargetFile;

        public CopyRunnable(File srcFile, File targetFile) {
            mSrcFile = srcFile;
            mTargetFile = targetFile;
        }

        @Override
        public void run() {
            try {
                FileUtils.copyFile(mSrcFile, mTargetFile, copyListener);
            } catch (IOException e) {
                // A failed copy is still counted toward copyCount.
                handler.sendMessage(handler.obtainMessage(UPDATE_COPY_PROGRESS, mTargetFile));
                e.printStackTrace();
            }
        }
    }
}
