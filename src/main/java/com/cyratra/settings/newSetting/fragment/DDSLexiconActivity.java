/*
 * Shows the words from LexiconWordsUtils in a three-column grid. The user can refresh the list,
 * open LexiconAddWordsActivity to add words, or long-press a word to delete it through
 * DeleteWordsDialog. deviceNameList is one list shared with ShowLexiconAdapter, and every reload
 * clears and refills it in place before passing it back with setNameList. The screen finishes
 * itself on every pause except the one caused by opening the add screen, and it reloads on each
 * resume so newly added words appear.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.settings.newSetting.adapter.ShowLexiconAdapter;
import com.cyratra.settings.newSetting.dialog.DeleteWordsDialog;
import com.cyratra.settings.utils.LexiconWordsUtils;

import java.util.ArrayList;
import java.util.List;

public class DDSLexiconActivity extends BaseActivity implements ShowLexiconAdapter.LexiconListener {
    ImageButton closeDdsLexicon;
    TextView titleDdsLexicon;
    TextView refurbishDdsLexicon;
    RelativeLayout topDdsLexicon;
    TextView addDdsLexicon;
    TextView showTvAddLexicon;
    RecyclerView showRlAddLexicon;
    private ShowLexiconAdapter showLexiconAdapter;
    /**
     * Singleton that every reload reads the words from.
     */
    private LexiconWordsUtils lexiconWordsUtils = LexiconWordsUtils.getInstance();//词添加
    private List<String> deviceNameList = null;//设备列表
    private DeleteWordsDialog deleteWordsDialog = null;//删除词
    /**
     * Only the add button sets this to false, so launching the add screen does not finish this
     * one. onPause sets it back to true.
     */
    private boolean isCloseActivity = true;//识别当前页是否关闭
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_dds_lexicon;
    }

    @Override
    public void onCreates(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, because init uses showRlAddLexicon straight away.
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        deviceNameList = new ArrayList<>();
        showRlAddLexicon.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3);
        showRlAddLexicon.setLayoutManager(linearLayoutManager);
        // The adapter is given this list instance. Reloads clear and refill it rather than
        // assigning a new list, so the field and what the adapter received stay the same object.
        showLexiconAdapter = new ShowLexiconAdapter(this,deviceNameList);
        showLexiconAdapter.setLexiconListener(this);
        showRlAddLexicon.setAdapter(showLexiconAdapter);
        deleteWordsDialog = new DeleteWordsDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause other than the add-screen launch, such as leaving for the home screen, closes
        // the activity.
        if (isCloseActivity){
            finish();
        }else {
            isCloseActivity = true;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the return from LexiconAddWordsActivity. getAllWords
        // is called twice: once for the null check and once to copy the words.
        if (deviceNameList.size() > 0){
            deviceNameList.clear();
        }
        if (lexiconWordsUtils.getAllWords() != null){
            deviceNameList.addAll(lexiconWordsUtils.getAllWords());
        }
        showLexiconAdapter.setNameList(deviceNameList);
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        if (deleteWordsDialog != null && deleteWordsDialog.isShowing()){
            deleteWordsDialog.dismiss();
        }
        super.onDestroy();
        // Detaches this activity from the adapter, so the adapter holds no listener pointing at a
        // destroyed activity.
        showLexiconAdapter.removeListener();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_dds_lexicon://关闭
                finish();
                break;
            case R.id.refurbish_dds_lexicon://刷新
                if (deviceNameList.size() > 0){
                    deviceNameList.clear();
                }
                List<String> deviceNames = lexiconWordsUtils.getAllWords();
                if (deviceNames != null && deviceNames.size()>0){
                    deviceNameList.addAll(deviceNames);
                }
                showLexiconAdapter.setNameList(deviceNameList);
                break;
            case R.id.add_dds_lexicon://添加
                isCloseActivity = false;
                Intent intent = new Intent(this,LexiconAddWordsActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void lexiconClick(View view, int position) {

    }

    /**
     * 长按删除
     * @param view
     * @param position
     */
    @Override
    public void lexiconLongClick(View view, int position) {
        // position comes from the adapter, which was given deviceNameList, so it indexes the same
        // list the grid shows.
        deleteWordsDialog.setWord(deviceNameList.get(position));
        deleteWordsDialog.show();
    }

    /**
     * 更新列表
     */
    public void update(){
        if (deviceNameList.size() > 0){
            deviceNameList.clear();
        }
        if (lexiconWordsUtils.getAllWords() != null){
            deviceNameList.addAll(lexiconWordsUtils.getAllWords());
        }
        showLexiconAdapter.setNameList(deviceNameList);
    }
}
