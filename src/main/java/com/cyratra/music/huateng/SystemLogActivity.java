/*
 * Shows the control log file as a scrolling list and lets the user clear it or upload it. On
 * creation the activity registers itself as the read callback on the shared ControlLogManager
 * instance and calls readLog. onReadFinish then refills logArray and posts UPDATE_VIEW to a
 * main-looper handler, which builds the adapter once and afterwards only notifies it. Clearing
 * goes through a confirmation dialog whose listener deletes the file and empties the list.
 * Uploading sends the file to a URL built from the configured serial, feeds progress into an
 * UploadFileDialog, and closes that dialog five seconds after a non-null response.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.huateng.adapter.SystemLogAdapter;
import com.cyratra.music.huateng.dialog.DeleteFileDialog;
import com.cyratra.music.huateng.dialog.UploadFileDialog;
import com.cyratra.music.huateng.log.ControlLogManager;
import com.cyratra.music.huateng.log.IControlLog;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.FileUtil;
import com.cyratra.settings.ReadConfigFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SystemLogActivity extends BaseActivity implements IControlLog.OnReadLogCallback {

    private static final String TAG = "SystemLogActivity";
    /**
     * Message codes handled by mHandler: UPDATE_VIEW refreshes the list and CLOSE dismisses the
     * upload dialog.
     */
    private static final int UPDATE_VIEW = 10;
    private static final int CLOSE = 11;

    /**
     * The adapter is given this same list object, so clear and addAll here change what it shows,
     * and each change must be followed by a notify.
     */
    private List<String> logArray = new ArrayList<>();

    @BindView(R.id.logList)
    RecyclerView logList;

    private SystemLogAdapter systemLogAdapter;

    private IControlLog controlLog;

    private UploadFileDialog fileDialog;
    private DeleteFileDialog deleteFileDialog;

    private File mFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_log);
        ButterKnife.bind(this);

        controlLog = ControlLogManager.getInstance();
        // The callback must be registered before init calls readLog, or the result would have
        // nowhere to go.
        controlLog.setOnReadLogCallback(this);

        init();
    }

    private void init(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        logList.setLayoutManager(layoutManager);

        // The lines arrive later through onReadFinish, which hops to the main thread via mHandler,
        // so this call may answer from any thread.
        controlLog.readLog();
    }

    @OnClick({R.id.btn_back,R.id.clearLog,R.id.uploadLog,R.id.title})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.clearLog:
                clearLog();
                break;
            case R.id.uploadLog:
                upLoadLog();
                break;
        }
    }

    /**
     * The adapter is still null if no read has finished yet, so only the list is cleared in that
     * case.
     */
    private DeleteFileDialog.OnDeleteFileListener deleteFileListener = ()->{
        FileUtil.deleteFile("sdcard/cache/Music/control.log");
        logArray.clear();
        if(systemLogAdapter != null) systemLogAdapter.notifyDataSetChanged();
    };

    private void clearLog(){
        // The dialog is created once and reused, and the listener is set again on every show.
        if(deleteFileDialog == null) deleteFileDialog = new DeleteFileDialog(this);
        deleteFileDialog.setOnDeleteFileListener(deleteFileListener);
        deleteFileDialog.show();
    }

    private void upLoadLog(){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("file", "sdcard/cache/Music/control.log");
        // The upload path ends with the serial returned by ReadConfigFile.getYZ150S_SN().
        String url = "https://logs.vendor.example/api/device/upload/logs/"+ ReadConfigFile.getInstance().getYZ150S_SN();
        mFile = new File("sdcard/cache/Music/control.log");
        // When the log file is missing, nothing happens: no dialog and no request.
        if(mFile.exists()) {
            // A new dialog replaces the field on each upload, so a pending CLOSE dismisses
            // whichever dialog is current at that moment.
            fileDialog = new UploadFileDialog(this);
            fileDialog.show();

            OkhttpUtil.okHttpUploadFile(url, mFile, "file", "file/*", paramsMap, new CallBackUtil() {
                @Override
                public Object onParseResponse(Call call, Response response) {
                    // The object returned here is what onResponse receives.
                    return response.body();
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "upLoadLog onFailure:" + e);
                    if (fileDialog != null) fileDialog.dismiss();
                    Toast.makeText(SystemLogActivity.this, "日志上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Object response) {
                    // On a null response the dialog stays open, without the finished text or the
                    // timed close.
                    if (response == null) {
                        return;
                    }
                    String json = response.toString();
                    Log.d(TAG, "upLoadLog " + "上传成功：" + json);
                    if (fileDialog != null){
                        fileDialog.setUploadFinish();
                        // The CLOSE message fires after 1000*5 = 5000 ms.
                        mHandler.sendEmptyMessageDelayed(CLOSE,1000*5);
                    }
                }

                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    Log.d(TAG, "upLoadLog onProgress progress:" + progress+" ----- total:"+total);
                    // The dialog multiplies this value by 10 again to get a percentage
                    int p = (int) (progress * 10);
                    if (fileDialog != null) fileDialog.setProgressBar(p);
                }
            });
        }
    }

    private void updateView(){
        // The first refresh creates the adapter and jumps to the newest (last) line. Later
        // refreshes only notify and keep the scroll position.
        if(systemLogAdapter == null) {
            systemLogAdapter = new SystemLogAdapter(logArray);
            logList.setAdapter(systemLogAdapter);
            logList.scrollToPosition(systemLogAdapter.getItemCount()-1);
        } else systemLogAdapter.notifyDataSetChanged();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_VIEW:
                    updateView();
                    break;
                case CLOSE:
                    if (fileDialog != null) fileDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onReadFinish(List<String> logMap) {
        // A null result is ignored and the current lines stay shown.
        if(logMap != null) {
            logArray.clear();
            logArray.addAll(logMap);
            mHandler.obtainMessage(UPDATE_VIEW).sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onReadFinish from reaching a destroyed activity.
        controlLog.removeReadLogCallback(this);
    }
}
