/*
 * Shows the local or TF-card music list for editing, deletes the selected tracks, and copies
 * tracks from the shown source to the other one. The intent extra chosen in onCreates picks which
 * list appears, and that choice also decides the copy direction. Buttons open confirmation
 * dialogs, and the real work runs in the dialog confirm callbacks through FileUtils. Copy progress
 * and completion come back through FileUtils listener callbacks. Those callbacks post messages to
 * the handler, which then updates the import dialog.
 */
package com.cyratra.music.localMusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.config.Config;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.localMusic.adapter.ShowEditMusicListAdapter;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.settings.newSetting.dialog.HintSelectDialog;
import com.cyratra.settings.newSetting.dialog.ImportMusicDialog;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 编辑本地音源
 */
public class EditLocalMusicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key read in onCreates: 0 shows the local list and 1 shows the TF list.
     * LocalMusicActivity fills it with its currently shown source.
     */
    public static final String EDIT_MUSIC_FLAG = "EDIT_MUSIC_FLAG";

    //退出
    private Button outPageBt;
    //删除音乐
    private Button deleteMusic;
    //全选
    private Button selectAllBt;
    //反选
    private Button reverseMusic;
    //导入音乐
    private Button importMusic;
    //音乐列表数据
    private MusicListData musicListData;
    //音乐列表
    private RecyclerView musicListRv;
    //显示的音乐列表
    private ShowEditMusicListAdapter showEditMusicListAdapter;
    //本地路径
    private String localPaht = "/storage/emulated/0/";

    //本地音乐路径
    // The device's internal storage; media.root.internal (as for the music folders) points it elsewhere.
    private String localMusicPaht = System.getProperty("media.root.internal", "/storage/emulated/0") + "/Music/";

    //为1表示显示tf卡文件，0表示显示本地文件
    private int showFlag = 0;

    private ButtonUIMenuUtils buttonUIMenuUtils;

    private static final String TAG = "EditLocalMusicActivity";

    //标题
    private TextView title;

    //TF卡的路径
    private String tfPath = Config.config.getTFPath();

    //TF卡音乐的路径
    private String tfMusicPath = tfPath + "/music/";


    //删除音乐的弹窗提示
    private HintSelectDialog deleteMusicDialogHint;

    //复制音乐的弹窗提示
    private HintSelectDialog copyMusicHint;

    //导入音乐的弹窗提示
    private ImportMusicDialog importMusicDialog;


    /**
     * Created while the activity object is constructed, so it is bound to that thread's looper.
     * Copy callbacks post here, so the import dialog is always updated on that thread, whichever
     * thread FileUtils reports from.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                //更新复制音乐的进度
                case UPDATE_IMPORT_INFO_DIALOG:
                    // msg.obj is the progress string passed to controlInfo. It is formatted into a
                    // message whose wording follows the copy direction: local-to-TF text when
                    // showFlag is 0, otherwise TF-to-local text.
                    String musicName = (String) msg.obj;
                    if (showFlag == 0) {
                        importMusicDialog.showDialog(getString(R.string.hint), String.format(getString(R.string.copy_local_to_sd), musicName), false);
                    } else {
                        importMusicDialog.showDialog(getString(R.string.hint), String.format(getString(R.string.copy_sd_to_local), musicName), false);
                    }

                    break;
                //复制音乐文件完成
                case UPDATE_IMPORT_COMPLETE_DIALOG:
                    // Completion reuses the same dialog, with true as the last argument where the
                    // progress updates pass false.
                    importMusicDialog.showDialog(getString(R.string.hint), getString(R.string.copy_ok), true);
                    break;
            }
        }
    };
    /**
     * Message codes shared by the handler and the copy listener. They are static, so the handler
     * body above can use them even though they are declared after it.
     */
    private static final int UPDATE_IMPORT_INFO_DIALOG = 1;
    private static final int UPDATE_IMPORT_COMPLETE_DIALOG = 2;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_local_music;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        Intent intent = getIntent();

        // A missing extra falls back to 0, the local list.
        showFlag = intent.getIntExtra(EDIT_MUSIC_FLAG, 0);

        // showFlag must be set before init, because init picks the title and list from it and the
        // dialog callbacks read it later.
        init();
    }


    /**
     * 初始化所有的控件以及数据
     */
    public void init() {

        title = findViewById(R.id.edit_music_title);


        //初始化底部菜单
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();

        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());

        musicListData = MusicListData.getInstance();

        //初始化View
        outPageBt = findViewById(R.id.edit_local_music_out);
        outPageBt.setOnClickListener(this);// 退出当前Activity


        deleteMusic = findViewById(R.id.delete_music);
        deleteMusic.setOnClickListener(this);// 删除音乐


        selectAllBt = findViewById(R.id.select_all_music);
        selectAllBt.setOnClickListener(this);//全选音乐

        reverseMusic = findViewById(R.id.reverse_music);
        reverseMusic.setOnClickListener(this);//反选音乐


        importMusic = findViewById(R.id.import_music);
        importMusic.setOnClickListener(this);//导入音乐


        musicListRv = findViewById(R.id.show_exit_music_list);
        musicListRv.setLayoutManager(new LinearLayoutManager(this));
        musicListRv.setItemAnimator(new DefaultItemAnimator());
        showEditMusicListAdapter = new ShowEditMusicListAdapter(this);
        musicListRv.setAdapter(showEditMusicListAdapter);


        // Any value other than 1 shows the local list.
        if (showFlag == 1) {
            //TF卡的音乐列表
            title.setText(getString(R.string.tf_music));

            List<Music> SdMusiclist = musicListData.getSdMusiclist();
            showEditMusicListAdapter.setMusicList(SdMusiclist);
        } else {
            //本地的音乐列表
            title.setText(getString(R.string.local_music));

            List<Music> musicList = musicListData.getLocalMusicList();
            showEditMusicListAdapter.setMusicList(musicList);
        }


        //初始化删除音乐的弹窗
        deleteMusicDialogHint = new HintSelectDialog(this, new HintSelectDialog.HintSelectListener() {
            @Override
            public void onHintSelectConfirm() {

                //数据来源
                List<Music> selectMusicList = showEditMusicListAdapter.getMusicList();
                // A missing or empty list makes the confirmation a no-op, and no files are
                // touched.
                if (selectMusicList == null) {
                    return;
                }

                if (selectMusicList.size() <= 0) {
                    return;
                }

                //其中要删除的音乐
                List<Music> deleteMusic = new ArrayList<>();

                Iterator<Music> musicIterator = selectMusicList.iterator();

                // Iterator.remove takes selected items out of the adapter's list while it is being
                // walked; removing through the list itself inside a for-each would throw
                // ConcurrentModificationException. Example: [A(selected), B, C(selected)] leaves
                // the adapter with [B], and deleteMusic holds [A, C] for file deletion.
                while (musicIterator.hasNext()) {
                    Music music = musicIterator.next();
                    if (music.isSelect()) {
                        //需要删除的音乐
                        deleteMusic.add(music);
                        musicIterator.remove();
                    }
                }

                //通知列表适配器修改
                showEditMusicListAdapter.notifyDataSetChanged();

                //删除文件中的音乐
                FileUtils.deleteMusic(deleteMusic);

            }

            @Override
            public void onHintSelectCancel() {

            }
        });


        // Confirming this dialog copies tracks in the opposite direction from the source that is
        // shown.
        copyMusicHint = new HintSelectDialog(this, new HintSelectDialog.HintSelectListener() {
            @Override
            public void onHintSelectConfirm() {

                //数据来源
                List<Music> musicList = showEditMusicListAdapter.getMusicList();

                String path;

                // A shown TF list copies into the local music folder, and a shown local list
                // copies into the TF music folder. Any other showFlag value returns without
                // copying.
                if (showFlag == 1) {
                    //显示的为tf卡的音乐
                    path = localMusicPaht;
                } else if (showFlag == 0) {
                    //显示的为本地的音乐
                    path = tfMusicPath;
                } else {
                    return;
                }

                // The whole list held by the adapter is passed along with the destination. Only
                // progress and completion reach the handler; start and error are only logged, so
                // an error leaves the dialog unchanged.
                FileUtils.copyMusic(musicList, new FileUtils.MusicControlListener() {
                    @Override
                    public void startControl() {
                        Log.d(TAG, "startControl: ");
                    }

                    @Override
                    public void errorControl(String errInfo) {
                        Log.d(TAG, "errorControl: errInfo = " + errInfo);
                    }

                    @Override
                    public void controlInfo(String controlInfo) {
                        Log.d(TAG, "controlInfo: " + controlInfo);

                        // obtainMessage takes a pooled Message. Its obj carries the progress
                        // string read back in the UPDATE_IMPORT_INFO_DIALOG case.
                        Message message = handler.obtainMessage();
                        message.obj = controlInfo;
                        message.what = UPDATE_IMPORT_INFO_DIALOG;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void controlComplete() {
                        Log.d(TAG, "controlComplete: ");

                        handler.sendEmptyMessage(UPDATE_IMPORT_COMPLETE_DIALOG);

                    }
                }, path);
            }

            @Override
            public void onHintSelectCancel() {

            }
        });


        // The handler only touches this dialog once a copy reports progress, and that needs the
        // copy dialog confirmed after init has finished.
        importMusicDialog = new ImportMusicDialog(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_local_music_out:
                finish();
                break;

            case R.id.delete_music:
                // Opening this dialog deletes nothing. Files are removed only in its confirm
                // callback.
                deleteMusicDialogHint.showDialog(getString(R.string.delete_music), getString(R.string.delete_music_hint));
                break;
            case R.id.select_all_music:
                // Selection state lives in the adapter's Music items, and the delete callback
                // later reads it through isSelect.
                showEditMusicListAdapter.selectAllMusic();
                break;

            case R.id.reverse_music:
                showEditMusicListAdapter.reverseMusic();
                break;


            case R.id.import_music:
                // Copying to the TF card needs the TF root to exist. The music subfolder under it
                // is created on demand, and a missing root shows a toast and returns without
                // opening the dialog.
                if (showFlag == 0) {
                    //将本地音乐复制到TF卡
                    //检测TF卡是否存在
                    File file = new File(tfPath);
                    if (file.exists()) {
                        //存在
                        //判断其中的是否有music文件夹
                        File fileMusic = new File(tfMusicPath);
                        if (!fileMusic.exists()) {
                            //不存在，进行创建
                            fileMusic.mkdirs();
                        }

                        // This only asks for confirmation; the copy starts in copyMusicHint's
                        // confirm callback.
                        copyMusicHint.showDialog(getString(R.string.hint), getString(R.string.copy_to_tf_hint));

                    } else {
                        //不存在
                        ToastUtils.showToast(this, "复制失败");
                        return;
                    }
                } else {
                    //判断本地文件夹中是否存在
                    File localMusic = new File(localMusicPaht);

                    // The local target folder is created if it is missing, before the TF-to-local
                    // confirmation is shown.
                    if (!localMusic.exists()) {
                        localMusic.mkdirs();
                    }

                    //将TF卡中的音乐复制到本地文件夹
                    copyMusicHint.showDialog(getString(R.string.hint), getString(R.string.copy_to_local_hint));
                }
                break;
        }
    }
}
