/*
 * Shows the radio entries returned by a paged filter request for the category and attribute stored
 * in the hosting QingTingMainActivity's data map. onCreate sends the page-1 request and registers
 * a QingTingFragmentData callback. RequestManager answers through the MessageListener methods,
 * where onMessageSuccess rebuilds the title and thumbnail lists. Each getUpdateData call asks for
 * the next page, sharing curpage with that handler.
 */
package com.cyratra.qintingFm.view.fragment;

import android.os.Bundle;

import com.cyratra.music.R;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.qintingFm.model.bean.TypeFilterAllRadioBean;
import com.cyratra.qintingFm.presenter.RequestManager;
import com.cyratra.qintingFm.presenter.interface_.MessageListener;
import com.cyratra.qintingFm.view.activity.QingTingMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TypeFilterAllRadioFragment extends QingTingBaseFragment implements MessageListener<TypeFilterAllRadioBean>{


    private List<String> data_tv ;
    private int[] typeIma;
    String category_id;
    String attr_id;
    /**
     * Last requested page. It starts at 1 and only grows, which lets the success handler tell the
     * first response from later ones.
     */
    private int curpage=1;
    private Map<String, String> updateData;
    private List<String> imageUrls;
    private List<TypeFilterAllRadioBean.DataBean> channels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); data_tv =new ArrayList<>();
       Map data =((QingTingMainActivity) getActivity()).getData();
       category_id=(String) data.get("category_id");
        // attr_id is assigned inside the argument list, so the field is already set when later
        // page requests reuse it.
        RequestManager.getInstance().getTypeFilterAllRadio(this,category_id,"1",attr_id=(String) data.get("attr_id"));
        setQingTingFragmentData(new QingTingFragmentData() {


            @Override
            public void onClickListen(int position) {
                // 播放点击的电台
                TypeFilterAllRadioBean.DataBean channel = channels.get(position);
                NetMusic netMusic = new NetMusic();
                netMusic.setMusic_name(channel.getTitle());
                netMusic.setCoverUrl(channel.getThumbs().get_$200_thumb());
                netMusic.setFilelink(channel.getStream());
                // 电台流：如YZRadioFragment，切换到云音乐音源并标记为流（播放/暂停走流播放器）
                netMusic.setMusic_type(9);
                MusicOptionDefault.getInstance(getActivity()).doSwitchNotStatePageIntentSource(15);
                MusicOptionDefault.getInstance(getActivity()).playStreamRadio(netMusic, false);
            }

            @Override
            public List<String> getDataTitle() {
                return data_tv;
            }

            @Override
            public int[] getDataIma() {
                typeIma=new int[data_tv.size()];
                for (int i =0; i<data_tv.size();i++){
                    typeIma[i]=R.mipmap.qingting_icon;
                }
                return typeIma;
            }

            @Override
            public Map<String, String> getUpdateData() {
                // The pre-increment makes the first call request page 2, the next page 3, and so
                // on.
                RequestManager.getInstance().getTypeFilterAllRadio(TypeFilterAllRadioFragment.this,category_id,String.valueOf(++curpage),attr_id);
               return updateData;
            }

            @Override
            public List<String> getImageUrl() {
                return imageUrls;
            }

            @Override
            public String getDataActionTitle() {
                // Reads name from the map captured in onCreate rather than from a field.
                return (String) data.get("name");
            }
        });

    }

    @Override
    public void UpdateMessage(String result) {

    }

    @Override
    public void onMessageSuccess(TypeFilterAllRadioBean result) {
        // Both lists are replaced, not appended to. Each response therefore holds only its own
        // page, with titles and thumbnails at matching indexes.
        imageUrls =new ArrayList<>();
        data_tv=new ArrayList<>();
        // channels keeps every page received so far, so row positions stay valid across pages.
        if (curpage==1 || channels==null){
            channels=new ArrayList<>();
        }
        channels.addAll(result.getData());
        for (TypeFilterAllRadioBean.DataBean b:result.getData()){
            data_tv.add(b.getTitle());
            imageUrls.add(b.getThumbs().get_$200_thumb());
        }
        // Only the first page builds the list view. Responses to later page requests just swap the
        // data fields.
        if (curpage==1){
            initRecycler();
        }
    }

    @Override
    public void onMessageFailure(Exception e) {

    }

    @Override
    public void onMessageRequestOverTime() {

    }
}
