/*
 * Shows a grid of radio channels for one category, switching among loading, content, error and
 * no-data panes stacked in one FrameLayout according to enumresult. Show reads a cached channel
 * list on a background thread, keyed by the MD5 hex of the list URL. Back on the UI thread it
 * parses that list, then requests the live list, which is parsed again and re-cached. PaseDate and
 * classify filter channels by category into List, and getRadioPlayerList fetches each channel's
 * song list. Once every channel has a reply, SetAdapter copies song data into the channels and
 * shows the grid. Tapping a channel spins its image and hands its song ids to MusicOption.
 */
package com.cyratra.music.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.RadioAdapter;
import com.cyratra.music.bean.MusicPlayerInfos;
import com.cyratra.music.bean.RadioInfos;
import com.cyratra.music.bean.RadioListInfos;
import com.cyratra.music.bean.RadioMusicInfos;
import com.cyratra.music.cloudmusicutlis.CacheUtils;
import com.cyratra.music.cloudmusicutlis.Constants;
import com.cyratra.music.cloudmusicutlis.MD5Utils;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.ViewUtils;
import com.cyratra.music.view.MyImageviews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台Fragment
 */
public class RadioFragment extends Fragment {
    /**
     * Selects which of the four stacked panes ShowView makes visible; message is the pane used
     * when parsing the channel list throws.
     */
    public enum LoadResult {
        Load, succeed, error,message
    }
    /**
     * Starts as Load so the first ShowView shows the loading pane. It becomes succeed only in
     * SetAdapter, error when the channel-list request fails, and message when PaseDate catches an
     * exception.
     */
    LoadResult enumresult = LoadResult.Load;

    private View LoadingView;
    private View SuccessView;
    private View ErrorView;
    /**
     * Root returned by onCreateView; kept across view recreation so the panes and data can be
     * reused.
     */
    private FrameLayout mLayout;
    private View MessageView;
    private GridView RadioGridView;
    private RadioAdapter adapter;
    private Activity mActivity;
    /**
     * Recreated on every Show; PaseDate replaces its content with each parsed response, which the
     * filtering loops read as element 0.
     */
    private ArrayList<RadioInfos> RadioList;
    /**
     * One song-list response per requested channel, in arrival order rather than channel order;
     * SetAdapter pairs them with channels by name.
     */
    private ArrayList<RadioMusicInfos> RadioMusicList;
    /**
     * Channels of the selected category in server order; grid positions index into it, and
     * onCreateView skips reloading when it and the adapter already exist.
     */
    private ArrayList<RadioListInfos> List;
    private Gson gson;
    private RadioInfos Infos;
    private RadioListInfos listinfos;
    private RadioMusicInfos MusicInfos;
    private Button btn_recommmend;
    private Button btn_time;
    private Button btn_style;
    private Button btn_mood;
    private Button btn_language;
    private Button btn_reloading;
    private TextView tv_name;
    private ArrayList<MyImageviews> ImageViewList;
    private MusicPlayerInfos PlayerMusicinfos;
    /**
     * Playlist handed to MusicOption: one map per song with the single key "sing_id". The same
     * list object is cleared and refilled on each channel tap.
     */
    private List<Map<String, Object>> MusicList = new ArrayList<Map<String, Object>>();
    private HashMap<String, Object> map;
    private MusicOption musicOption;
    private LayoutInflater mLayoutInflater;
    /**
     * One Gson instance, shared by the channel-list and song-list parsing paths.
     */
    public RadioFragment() {
        super();
        gson = new Gson();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Saved because the Create*View helpers inflate through it later, outside this call.
        mLayoutInflater = inflater;
        // On recreation the kept layout is detached from its old parent first, because a View
        // returned again must not still have a parent.
        if (mLayout == null) {
            mLayout = new FrameLayout(getActivity());
        } else {
            ViewUtils.RemoveParent(mLayout);
        }
        // Only a first creation, or one where no data was bound yet, builds the panes and starts
        // loading; otherwise the existing channels are pushed back into the adapter.
        if (List==null || adapter==null){
            initView();
            Show();
        }else{
            adapter.SetDate(List);
        }
        return mLayout;
    }
    //初始化所有view
    private void initView() {
        // Children added later are drawn above earlier ones in the FrameLayout; ShowView keeps
        // only one of them visible, so the order does not affect what the user sees.
        if (LoadingView == null) {
            LoadingView = CreateLoadingView();
            mLayout.addView(LoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (SuccessView != null) {
            mLayout.removeView(SuccessView);
        }
        SuccessView = CreateSuccessView();
        if (SuccessView != null) {
            mLayout.addView(SuccessView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (ErrorView != null) {
            mLayout.removeView(ErrorView);
        }
        ErrorView = CreateErrorView();
        if (ErrorView != null) {
            mLayout.addView(ErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (MessageView != null) {
            mLayout.removeView(MessageView);
        }
        MessageView=CreateMessageView();
        if (MessageView!=null){
            mLayout.addView(MessageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    //加载没数据View
    private View CreateMessageView() {
        // Inflated with a null parent, so the XML root's layout params are dropped; initView
        // supplies MATCH_PARENT params when adding it.
        return mLayoutInflater.inflate(R.layout.radio_fragment_upload,null);
    }
    //加载错误界面View
    private View CreateErrorView() {
        View view = mLayoutInflater.inflate(R.layout.netword_disable, null);
        initErrorView(view);
        return view;
    }
    //加载错误界面Children
    private void initErrorView(View view) {
        btn_reloading=(Button)view.findViewById(R.id.btn_clik);
        btn_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting Load and calling ShowView before Show puts the loading pane up at once;
                // Show then reruns the cache read and the network request.
                enumresult = LoadResult.Load;
                ShowView();
                Show();
            }
        });
    }

    //加载成功界面View
    private View CreateSuccessView() {
        View view = mLayoutInflater.inflate(R.layout.radiofragment, null);
        initSuccessView(view);
        return view;
    }

    //加载正在加载界面View
    private View CreateLoadingView() {
        return mLayoutInflater.inflate(R.layout.fragment_loading, null);
    }

    //初始化成功界面Children
    private void initSuccessView(View view){
        // PlayerRadio uses musicOption, so channel taps rely on this pane having been built first.
        musicOption=MusicOption.getInstance(getActivity());
        ImageViewList=new ArrayList<MyImageviews>();
        RadioGridView=(GridView)view.findViewById(R.id.radio_gv);
        tv_name=(TextView)view.findViewById(R.id.tv_name);
        btn_recommmend=(Button)view.findViewById(R.id.btn_radio_recommend);
        btn_time=(Button)view.findViewById(R.id.btn_radio_time);
        btn_style=(Button)view.findViewById(R.id.btn_radio_style);
        btn_mood=(Button)view.findViewById(R.id.btn_radio_humor);
        btn_language=(Button)view.findViewById(R.id.btn_radio_language);
        btn_recommmend.setOnClickListener(listener);
        btn_time.setOnClickListener(listener);
        btn_style.setOnClickListener(listener);
        btn_mood.setOnClickListener(listener);
        btn_language.setOnClickListener(listener);
        RadioGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any running AirPlay session is stopped before radio playback starts; a failure
                // there is only logged and does not block the tap.
                try {
                    AirplayModule.getInstance(getActivity()).stopAirPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentPosition=position;
                // lastPosition -1 means nothing is spinning yet. A different position stops the
                // previously spinning image first. A tap on the same position matches neither
                // branch, so playback and animation carry on untouched.
                if (lastPosition==-1){
                    MyImageviews iv=(MyImageviews)view.findViewById(R.id.radio_iv);
                    // One full turn about the image's own centre (0.5, 0.5 relative to itself)
                    // every 10000 ms, repeating forever at constant speed.
                    RotateAnimation animation=new RotateAnimation(0f,360f, RotateAnimation.RELATIVE_TO_SELF,
                            0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
                    animation.setDuration(10000);
                    animation.setFillAfter(true);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setInterpolator(new LinearInterpolator());//动画间的插值
                    if (iv.getAnimation()!=null){
                        iv.clearAnimation();
                    }
                    iv.startAnimation(animation);
                    ImageViewList.add(iv);
                    PlayerRadio();
                }else if (lastPosition!=position){
                    // ImageViewList only ever holds the single currently spinning image, so index
                    // 0 is the one to stop.
                    ImageViewList.get(0).clearAnimation();
                    ImageViewList.clear();
                    MyImageviews iv=(MyImageviews)view.findViewById(R.id.radio_iv);
                    RotateAnimation animation=new RotateAnimation(0f,360f, RotateAnimation.RELATIVE_TO_SELF,
                            0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
                    animation.setDuration(10000);
                    animation.setFillAfter(true);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setInterpolator(new LinearInterpolator());//动画间的插值
                    if (iv.getAnimation()!=null){
                        iv.clearAnimation();
                    }
                    iv.startAnimation(animation);
                    ImageViewList.add(iv);
                    PlayerRadio();
                }
                // Recorded after both branches so a repeated tap on the same cell is recognised
                // and ignored.
                lastPosition=position;
            }
        });
    }
    //播放当前音乐列表
    private void PlayerRadio(){
        // Playback always starts at index 0 of the tapped channel's song ids. If the channel has
        // no Sing_idList, MusicList is left empty, but MusicOption is not called, so the previous
        // playback is untouched.
        MusicList.clear();
        if ((List.get(currentPosition).getSing_idList())!=null){
            for (int i=0;i<List.get(currentPosition).getSing_idList().size();i++){
                map=new HashMap<String,Object>();
                map.put("sing_id",List.get(currentPosition).getSing_idList().get(i));
                MusicList.add(map);
            }
            musicOption.setCloudMusic(MusicList);
            musicOption.setCloudMusicPlayerIndex(0);
        }
    }
    //电台分类
    private void classify(String category){
        // Rebuilds List from the channels of the first parsed response whose cate_name equals
        // category. RadioMusicList is emptied so the reply count in getRadioPlayerList starts from
        // zero for the new category.
        List.clear();
        RadioMusicList.clear();
        for (MyImageviews iv : ImageViewList){
            iv.clearAnimation();
        }
        ImageViewList.clear();
        lastPosition=-1;
        List=new ArrayList<RadioListInfos>();
        for (int i=0;i<RadioList.get(0).result.get(0).channellist.size();i++){
            if ((RadioList.get(0).result.get(0).channellist.get(i).getCate_name()).equals(category)){
                listinfos=new RadioListInfos();
                listinfos.setCate_name((RadioList.get(0).result.get(0).channellist.get(i).getCate_name()));
                listinfos.setChannelid((RadioList.get(0).result.get(0).channellist.get(i).getChannelid()));
                listinfos.setCh_name((RadioList.get(0).result.get(0).channellist.get(i).getCh_name()));
                listinfos.setName((RadioList.get(0).result.get(0).channellist.get(i).getName()));
                listinfos.setThumb((RadioList.get(0).result.get(0).channellist.get(i).getThumb()));
                List.add(listinfos);
            }
        }
        getRadioPlayerList();
    }
    /**
     * Each category button passes its cate_name key to classify and sets the title from a string
     * resource. The title changes at once; the grid changes only after all song lists for the new
     * category arrive.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_radio_recommend:
                    classify("tuijian");
                    tv_name.setText(getText(R.string.radio_recommend));
                    break;
                case R.id.btn_radio_time:
                    classify("shiguang");
                    tv_name.setText(getText(R.string.radio_time));
                    break;
                case R.id.btn_radio_style:
                    classify("fengge");
                    tv_name.setText(getText(R.string.radio_style));

                    break;
                case R.id.btn_radio_humor:
                    classify("xinqing");
                    tv_name.setText(getText(R.string.radio_humor));
                    break;
                case R.id.btn_radio_language:
                    classify("yuzhong");
                    tv_name.setText(getText(R.string.radio_language));
                    break;
            }
        }
    };
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for Show's worker thread, which posts work back to the UI thread through it.
        mActivity = getActivity();
    }

    /**
     * On success the reply is parsed, then its raw text is cached under the MD5 hex of the URL,
     * the same key Show reads, so the next load shows it before the network answers. If encoding
     * throws, hex stays null and is passed to setCache as is. A failure shows the error pane even
     * when cached data is already on screen.
     */
    private void getServerDate(String url) {

        MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        final String reuslt=responseInfo.result;
                        Log.d("TAG","电台返回结果"+reuslt);
                        PaseDate(reuslt);
                        String hex = null;
                        try {
                            hex = MD5Utils.encode(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CacheUtils.setCache(hex,reuslt,getActivity());
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                        enumresult = LoadResult.error;
                        ShowView();
                    }
                }
        );
    }
    /**
     * -1 means no channel has been tapped yet.
     */
    private int lastPosition=-1;
    private int currentPosition=-1;







//解析json数据
   private void PaseDate(String json){
       try {
           // Any exception during parsing or filtering switches to the message pane. This covers
           // malformed JSON and a missing result or channellist. After the add, RadioList.size()
           // is always at least 1, so the check below always passes.
           Infos=gson.fromJson(json,RadioInfos.class);
           Log.d("TAG","电台数据解析结果"+Infos);
           RadioList.clear();
           RadioList.add(Infos);
           RadioMusicList=new ArrayList<RadioMusicInfos>();
           List=new ArrayList<RadioListInfos>();
           if (RadioList.size()>0){
               for (int i=0;i<RadioList.get(0).result.get(0).channellist.size();i++){
                   // Initial category is "tuijian", the same key the recommend button uses,
                   // matching the title set below.
                   if ((RadioList.get(0).result.get(0).channellist.get(i).getCate_name()).equals("tuijian")){
                       listinfos=new RadioListInfos();
                       listinfos.setCate_name((RadioList.get(0).result.get(0).channellist.get(i).getCate_name()));
                       listinfos.setChannelid((RadioList.get(0).result.get(0).channellist.get(i).getChannelid()));
                       listinfos.setCh_name((RadioList.get(0).result.get(0).channellist.get(i).getCh_name()));
                       listinfos.setName((RadioList.get(0).result.get(0).channellist.get(i).getName()));
                       listinfos.setThumb((RadioList.get(0).result.get(0).channellist.get(i).getThumb()));
                       List.add(listinfos);
                   }
               }
           }
           // If no channel matched, the request loop sends nothing and SetAdapter is never
           // reached.
           getRadioPlayerList();
           // getText needs the fragment attached; a reply arriving after detach skips the title.
           if (isAdded()){
               tv_name.setText(getText(R.string.radio_recommend));
           }
       } catch (Exception e) {
           enumresult=LoadResult.message;
           ShowView();
           e.printStackTrace();
       }
   }
   //获取电台歌曲列表
   private void getRadioPlayerList(){
       // Sends one GET per channel to Constants.radiopath plus its ch_name; replies may complete
       // in any order. SetAdapter runs only when the number of replies of the current round,
       // failed ones included, equals List.size().
       // Example: six channels with five parsed replies and one failure reach SetAdapter once the
       // failure arrives.
       final int round=++radioRound;
       for (int i=0;i<List.size();i++){
           MusicInfos=new RadioMusicInfos();
           String path= Constants.radiopath+List.get(i).getCh_name();
           MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
               @Override
               public void onSuccess(ResponseInfo<String> responseInfo) {
                   String result=responseInfo.result;
                   Log.d("TAG","电台歌曲列表返回:"+result);
                   try {
                       MusicInfos=gson.fromJson(result,RadioMusicInfos.class);
                       addRadioReply(round,MusicInfos);
                   } catch (JsonSyntaxException e) {
                       addRadioReply(round,new RadioMusicInfos());
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(HttpException e, String s) {
                   addRadioReply(round,new RadioMusicInfos());

               }
           });
       }
   }
    /**
     * Number of the latest song-list request round; replies from older rounds are ignored.
     */
    private int radioRound;
    private void addRadioReply(int round, RadioMusicInfos infos){
        if (round!=radioRound){
            return;
        }
        RadioMusicList.add(infos);
        // Counting replies, not tracking which channel answered, is what decides
        // that the batch is complete.
        if (RadioMusicList.size()==List.size()){
            SetAdapter();
        }
    }
    private void SetAdapter(){
        if (isAdded()){
            // Pairs channel i with the response whose result channel equals the channel's name.
            // The first song supplies the shown title and songid, and all song ids are collected
            // in song-list order. Responses with a null or empty channel are skipped. The cost is
            // channels times responses.
            for (int i=0;i<List.size();i++){
                for (int j=0;j<RadioMusicList.size();j++){
                    if (RadioMusicList!=null && RadioMusicList.get(j).result!=null &&
                    RadioMusicList.get(j).result.getChannel()!=null && RadioMusicList.get(j).result.getChannel()!=null &&
                    !RadioMusicList.get(j).result.getChannel().equals("")){
                        if ((List.get(i).getName()).equals(RadioMusicList.get(j).result.getChannel())
                                && RadioMusicList.get(j).result.getSonglist().size()>0){
                            ArrayList<String> list=new ArrayList<String>();
                            List.get(i).setMusic_name((RadioMusicList.get(j).result.getSonglist().get(0).getTitle()));
                            List.get(i).setSongid((RadioMusicList.get(j).result.getSonglist().get(0).getSongid()));
                            for (int k=0;k<RadioMusicList.get(j).result.getSonglist().size();k++){
                                list.add((RadioMusicList.get(j).result.getSonglist().get(k).getSongid()));
                                List.get(i).setSing_idList(list);
                            }
                        }
                    }
                }
            }
        }
        // An existing adapter receives the new list, as after a category switch; otherwise the
        // first adapter is created and bound. Either way the success pane is shown.
        if (isAdded()){
            if (adapter!=null){
                adapter.SetDate(List);
                enumresult=LoadResult.succeed;
                ShowView();
            }else{
                adapter=new RadioAdapter(getActivity(),List);
                RadioGridView.setAdapter(adapter);
                enumresult=LoadResult.succeed;
                ShowView();
            }
        }
    }

    /**
     * The cache read runs on a worker thread; parsing and the network call are posted to the UI
     * thread because they touch views. Cached data is parsed first, so a stored list can appear
     * before the server reply runs PaseDate again.
     */
    private void Show() {
        mActivity = getActivity();
        new Thread(){
            @Override
            public void run() {
                super.run();
                final String path=MethodUtils.getRadioListMethod();
                Infos=new RadioInfos();
                RadioList=new ArrayList<RadioInfos>();
                String hex = null;
                try {
                    hex = MD5Utils.encode(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String reuslt=CacheUtils.getCache(hex,getActivity());
                if (!TextUtils.isEmpty(reuslt)){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PaseDate(reuslt);
                        }
                    });
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getServerDate(path);
                    }
                });
            }
        }.start();
        // Runs right after the thread starts, on the caller's thread, so the current state is
        // shown while data loads. That state is Load on first open and after a reload tap.
        ShowView();
    }

    /**
     * Shows exactly one pane, chosen by enumresult; the others are INVISIBLE, so they keep their
     * layout space. Null checks allow a call before a pane exists.
     */
    private void ShowView() {

        if (LoadingView != null) {
            LoadingView.setVisibility(enumresult == LoadResult.Load ? View.VISIBLE : View.INVISIBLE);
        }

        if (SuccessView != null) {
            SuccessView.setVisibility(enumresult == LoadResult.succeed ? View.VISIBLE : View.INVISIBLE);
        }

        if (ErrorView != null) {
            ErrorView.setVisibility(enumresult == LoadResult.error ? View.VISIBLE : View.INVISIBLE);
        }
        if (MessageView!=null){
            MessageView.setVisibility(enumresult==LoadResult.message?View.VISIBLE:View.INVISIBLE);
        }
    }
}
