/*
 * Shows live radio stations in three tabs, national, provincial and network, chosen through a
 * RadioGroup. On a tab switch the fragment first looks for lists already held by the
 * RequestXmlyLiveTelecastData singleton and requests them only when absent, showing a loading
 * overlay until onRequestDataSuccess fills the three-column grid. That callback also stores the
 * stations in TingCacheData under the tab or province name and tells TingPhoneUtil which section
 * to refresh. The provincial tab loads the province list first, draws it as a horizontal strip,
 * then requests the first province's stations; tapping a province requests that one instead.
 * Tapping a station plays it through XimalayaOption, and play-state callbacks from XmlyPlayStatu
 * redraw the grid.
 */
package com.cyratra.music.ximalaya.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.Utils.XmlyPlayStatu;
import com.cyratra.music.ximalaya.adapter.XmlyShowProvincesTitleAdapter;
import com.cyratra.music.ximalaya.adapter.XmlyShowRadioAdapter;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyLiveTelecastData;
import com.cyratra.music.ximalaya.xmlyInterface.XmlyPlayStatuListener;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class XmlyRadioFragment extends Fragment implements RadioGroup.OnCheckedChangeListener ,
        RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener, XmlyShowProvincesTitleAdapter.ProvinceItemListener,
        XmlyShowRadioAdapter.RadioClickListener, XmlyPlayStatuListener{

    private static final String TAG="XmlyRadioFragment";
    private View view;

    private RadioGroup radioClassifyTitle;
    private RadioButton nationalRadioRb;
    private RadioButton provincialRadioRb;
    private RadioButton networkRadioRb;
    private RecyclerView provincialRadioAreaRv;
    private RefreshRecyclerView showXmlyRadioDataRv;

    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager=null;

    //电台显示数据的adapter
    private XmlyShowRadioAdapter adapter;
    private XmlyShowProvincesTitleAdapter xmlyShowProvincesTitleAdapter;

    /**
     * Static, so it is shared by every instance of this fragment. It holds the last station reply
     * from any tab, and onRadioClickListener falls back to it by position.
     */
    private static RadioList radioList;
    /**
     * Holds the checked RadioButton's view id, not a page number, and getCurrRadioPage returns
     * that id.
     */
    private int currRadioPage=0;

    private TingCacheData tingCacheData;
    private TingPhoneUtil tingPhoneUtil;
    /**
     * Reset to 1 on every tab switch.
     */
    private int page=1;

    private RelativeLayout radioLoading;


    private RequestXmlyLiveTelecastData liveTelecastData;
    /**
     * Page size for the national, network and province requests.
     */
    private static final  int count=50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.xmly_radio_fragment,container,false);

        init(view);
        return view;
    }

    private void init(View view) {
        // Registers this fragment for play-state callbacks. This is paired with removePlayStatu in
        // onDestroyView so the grid is not redrawn after its view is gone.
        XmlyPlayStatu.getInstance(getActivity()).setPlayStatu(this);
        musicPlayStatusDefault=MusicPlayStatusDefault.getInstance();
        liveTelecastData=RequestXmlyLiveTelecastData.getInstance();

        radioClassifyTitle=(RadioGroup)view.findViewById(R.id.radio_classify_title);
        radioClassifyTitle.setOnCheckedChangeListener(this);
        nationalRadioRb=(RadioButton)view.findViewById(R.id.national_radio_rb);
        provincialRadioRb=(RadioButton)view.findViewById(R.id.provincial_radio_rb);
        networkRadioRb=(RadioButton)view.findViewById(R.id.network_radio_rb);
        provincialRadioAreaRv=(RecyclerView)view.findViewById(R.id.provincial_radio_area_rv);
        showXmlyRadioDataRv=(RefreshRecyclerView)view.findViewById(R.id.show_xmly_radio_data_rv);

        radioLoading=(RelativeLayout)view.findViewById(R.id.xmly_radio_loading);

        // Must run after the findViewById calls because it configures those views. The station
        // adapter is created here but attached only when data arrives.
        initRecycleView();
        musicPlayStatusDefault=MusicPlayStatusDefault.getInstance();
        musicOptionDefault=MusicOptionDefault.getInstance(getActivity());
        areaManager=AreaManager.getInstance();
        tingCacheData=TingCacheData.getInstance();
        tingPhoneUtil=TingPhoneUtil.getInstance();


    }

    public void initRecycleView(){
        provincialRadioAreaRv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager provincialLinearLayoutManager=new LinearLayoutManager(getActivity());
        provincialLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        provincialRadioAreaRv.setLayoutManager(provincialLinearLayoutManager);


        showXmlyRadioDataRv.setItemAnimator(new DefaultItemAnimator());
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager radioManager=new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL,false);
        showXmlyRadioDataRv.setLayoutManager(radioManager);
        adapter=new XmlyShowRadioAdapter(getActivity());
        adapter.setRadioClickListener(this);
    }

    public int getCurrRadioPage() {
        return currRadioPage;
    }

    @Override
    public void onResume() {
        // Checking the provincial button on every resume makes it the tab shown on return.
        // RadioGroup.check does nothing when that id is already checked, so a resume that stays on
        // the provincial tab does not reload it.
        super.onResume();

        //默认选择省市
        radioClassifyTitle.check(R.id.provincial_radio_rb);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XmlyPlayStatu.getInstance(getActivity()).removePlayStatu();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Stored before the switch, so getCurrRadioPage reports the new tab even while its request
        // is still pending.
        currRadioPage=id;
        switch (id){
            case R.id.national_radio_rb: //点击国家电台
                page = 1;

                provincialRadioAreaRv.setVisibility(View.GONE);
                // With nothing cached, this requests type 1 (national), province 0, page 1, 50
                // items, with this fragment as listener. Note the two numbering schemes: request
                // types are 1 national, 2 provincial, 3 network, while updateUI receives 2 for
                // national, 3 for provincial and 1 for network.
                if (liveTelecastData.nationalRadioData==null){
                    liveTelecastData.getXMLYRadios(1, 0, 1, count, this);
                    radioLoading.setVisibility(View.VISIBLE);
                } else{
                    tingPhoneUtil.updateUI(2);
                    showRadioData(liveTelecastData.nationalRadioData.getRadios());
                    LogUtil.logd(this,"XmlyRadioFragment", "nationalRadioData不为空");
                }
                // Each case sets all three colours, golden for the checked tab and
                // off_white_on_gold for the others, so no earlier highlight is left behind.
                nationalRadioRb.setTextColor(getActivity().getResources().getColor(R.color.golden));
                provincialRadioRb.setTextColor(getActivity().getResources().getColor(R.color.off_white_on_gold));
                networkRadioRb.setTextColor(getActivity().getResources().getColor(R.color.off_white_on_gold));
                break;
            case R.id.provincial_radio_rb: //点击省市电台
                page = 1;
                provincialRadioAreaRv.setVisibility(View.VISIBLE);
                // The province list goes to ProvincesDataListener, not to this fragment, because
                // that reply is a ProvinceList rather than a RadioList.
                if (liveTelecastData.provincialData==null){
                    liveTelecastData.getXMLYRadioProvinces(ProvincesDataListener);
                    radioLoading.setVisibility(View.VISIBLE);
                } else{
                    showProvinceData(liveTelecastData.provincialData.getProvinceList());
                    liveTelecastData.getXMLYRadios(2, liveTelecastData.provincialData.getProvinceList().get(0).getProvinceCode(),1,count, this);
                    radioLoading.setVisibility(View.VISIBLE);
                    tingPhoneUtil.updateUI(3);
                    LogUtil.logd(this,"XmlyRadioFragment", "liveTelecastData不为空");
                }
                nationalRadioRb.setTextColor(getActivity().getResources().getColor(R.color.off_white_on_gold));
                provincialRadioRb.setTextColor(getActivity().getResources().getColor(R.color.golden));
                networkRadioRb.setTextColor(getActivity().getResources().getColor(R.color.off_white_on_gold));
                break;
            case R.id.network_radio_rb: //点击网络电台
                page = 1;
                provincialRadioAreaRv.setVisibility(View.GONE);
                if (liveTelecastData.networkRadioData==null){
                    // Type 3 requests network radios; the reply lands in onRequestDataSuccess
                    // under case 3.
                    liveTelecastData.getXMLYRadios(3, 0, 1, count, this);
                    radioLoading.setVisibility(View.VISIBLE);
                } else{

                    showRadioData(liveTelecastData.networkRadioData.getRadios());
                    tingPhoneUtil.updateUI(1);
                    LogUtil.logd(this,"XmlyRadioFragment", "networkRadioData不为空");
                }
                nationalRadioRb.setTextColor(getActivity().getResources().getColor(R.color.off_white_on_gold));
                provincialRadioRb.setTextColor(getActivity().getResources().getColor(R.color.off_white_on_gold));
                networkRadioRb.setTextColor(getActivity().getResources().getColor(R.color.golden));
                break;

        }
    }
    //省市、自治区、直辖市、地区
    List<Province> provinceData;
    /**
     * provinceData is kept so onRequestDataSuccess can find the province name for a reply. A new
     * strip adapter is built on every call, replacing the previous one.
     */
    private void showProvinceData(List<Province> provinceList) {
        provinceData=provinceList;
        xmlyShowProvincesTitleAdapter=new XmlyShowProvincesTitleAdapter(getActivity(),provinceList);
        xmlyShowProvincesTitleAdapter.setProvinceItemListener(this);
        provincialRadioAreaRv.setAdapter(xmlyShowProvincesTitleAdapter);
    }

    /**
     * Setting the adapter again after loading the data rebinds the grid to the new list.
     */
    private void showRadioData(List<Radio> radioList) {
        adapter.setRadioData(radioList);
        showXmlyRadioDataRv.setAdapter(adapter);

    }

    /**
     * The list is cast to RadioList without a check, so this listener may only be handed to
     * getXMLYRadios. The grid is refreshed before the type switch, so stations appear even when no
     * case matches.
     */
    @Override
    public <T> void onRequestDataSuccess(int radioLiveType, long provinceId, T list) {
        radioLoading.setVisibility(View.GONE);
        this.radioList=(RadioList) list;
        adapter.setRadioData(radioList.getRadios());
        showXmlyRadioDataRv.setAdapter(adapter);
        switch (radioLiveType){
            case 1:
                //国家电台
                tingCacheData.setRadioCache("国家电台",this.radioList.getRadios());
                tingPhoneUtil.updateNetCountryRadio("国家电台");
                tingPhoneUtil.updateUI(2);
                break;
            case 2:
                //省市电台
                if (provinceData!=null) {
                    for (Province province : provinceData) {
                        LogUtil.logd(this, "XmlyRadioFragment", "dangaadfdfasdfsda province:" + province.getProvinceCode());
                        // The id echoed back is the province code, because both station requests
                        // pass getProvinceCode as that argument. The matching province's name then
                        // becomes the cache key. If provinceData is null, the reply is shown but
                        // not cached.
                        if (province.getProvinceCode() == provinceId) {
                            LogUtil.logd(this, "XmlyRadioFragment", "当前的省市的名字为:" + province.getProvinceName());
                            tingCacheData.setRadioCache(province.getProvinceName(), this.radioList.getRadios());
                            tingPhoneUtil.updateNetCountryRadio(province.getProvinceName());
                            tingPhoneUtil.updateUI(3);
                        }
                    }
                }
                break;
            case 3:
                //网络电台
                tingCacheData.setRadioCache("网络电台",this.radioList.getRadios());
                tingPhoneUtil.updateNetCountryRadio("网络电台");
                tingPhoneUtil.updateUI(1);
                break;
        }


        // Logs the paging totals from the reply; nothing here requests further pages.
        LogUtil.logd(this, "XmlyRadioFragment", "  TotalPage:" + radioList.getTotalPage() + "   CurrentPage:" + radioList.getCurrentPage() + "   TotalCount:" + radioList.getTotalCount());
    }

    @Override
    public void onRequestDataError(int code, String massage) {
        radioLoading.setVisibility(View.GONE);
    }

    @Override
    public void onProvinceClickListener(View view, int position) {

        // position indexes liveTelecastData.provincialData, so that list must match the strip
        // being shown. The logged value is the province id, but the request sends the province
        // code, which is what onRequestDataSuccess matches.
        xmlyShowProvincesTitleAdapter.setCurrClickPosition(position);
        long provinceId = liveTelecastData.provincialData.getProvinceList().get(position).getProvinceId();
        LogUtil.logd(this,"XmlyRadioFragment","当前点击的position:"+position+"   ProvinceId:"+provinceId);
        liveTelecastData.getXMLYRadios(2, liveTelecastData.provincialData.getProvinceList().get(position).getProvinceCode(),1,count, this);
        radioLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRadioClickListener(View view, int position, Radio data) {
        // A non-null data is played directly. Otherwise the station is taken by position from the
        // static radioList, and a position beyond its size is ignored. notifyData redraws the grid
        // after playback starts.
        Radio currRadio=null;
        if (data!=null){
            currRadio=data;
            XimalayaOption.getInstance(getActivity()).playRadio(currRadio);
            showXmlyRadioDataRv.notifyData();
        }else{
            if (radioList.getRadios().size()>position){
                currRadio=radioList.getRadios().get(position);
                XimalayaOption.getInstance(getActivity()).playRadio(currRadio);
                showXmlyRadioDataRv.notifyData();
            }

        }

    }

    @Override
    public void xmlyPlayStatu(boolean playStatu) {
        // The adapter keeps only a single play flag, so the whole grid is redrawn to reflect it.
        adapter.setIsPlay(playStatu);
        showXmlyRadioDataRv.notifyData();
    }

    @Override
    public void xmlyCurrPlayTrack(PlayableModel track) {

    }


    /**
     * Handles the province-list reply by drawing the strip and then immediately requesting
     * stations for the first province, at index 0, page 1, 50 items, with the fragment itself as
     * the station listener.
     */
    RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener ProvincesDataListener =new RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener() {
        @Override
        public <T> void onRequestDataSuccess(int radioType, long provinceId, T list) {
            // The overlay is kept visible because a second request follows; the station reply
            // hides it.
            radioLoading.setVisibility(View.VISIBLE);
            ProvinceList provinceList=(ProvinceList)list;
            showProvinceData(provinceList.getProvinceList());
            liveTelecastData.getXMLYRadios(2, provinceList.getProvinceList().get(0).getProvinceCode(),1,count, XmlyRadioFragment.this);

        }

        @Override
        public void onRequestDataError(int code, String massage) {
            radioLoading.setVisibility(View.GONE);
        }
    };
}
