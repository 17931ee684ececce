/*
 * Relays commands from the phone side to the shared TingPresenter and TingPlayControl, and reports
 * results back through TingPhoneUtil and an optional UI listener. Each do* method that asks the
 * presenter for categories, tags, albums, tracks or radios first sets isPhoneOption. The
 * presenter answers through the TingView callbacks, which push the data from the TingCacheData
 * singleton to remoteUtil, move the tracked screen and clear the flag. PhoneTingStatus keeps the
 * chosen category, tag, album, page index and screen, so later load-more, play and back commands
 * act on what the last query picked.
 */
package com.cyratra.music.ting.struct;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.ActivityHelper;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.UITools;

import java.util.List;

public class TingPhoneControl implements TingView{
	private Context pContext;
	private TingPhoneUtil remoteUtil;
	private PhoneTingStatus phoneTingStatus;
	private MusicOption pMusicOption;
	private TingPlayControl tingPlayControl;
	private TingPhoneUIListener listner;
	private TingPresenter tingPresenter;
	/**
	 * True while a request started by a phone command is pending. The province and tag success
	 * callbacks only go on to the next step (scrolling to page 0 and changing screen) when it is
	 * set, so loads started elsewhere only refresh the remote data.
	 */
	private boolean isPhoneOption;
	private TingCacheData tingCacheData;
	
	private static TingPhoneControl instance;
	/**
	 * Keeps the application context, so the singleton does not hold on to the caller's Activity.
	 */
	public static TingPhoneControl getInstance(Context context){
		if(instance==null){
			instance = new TingPhoneControl(context.getApplicationContext());
		}
		return instance;
	}
	/**
	 * Registers itself with the presenter, so every presenter result arrives at the TingView
	 * callbacks below.
	 */
	private TingPhoneControl(Context context){
		pContext = context;
		tingPresenter = TingPresenter.getInstance(pContext);
		remoteUtil = TingPhoneUtil.getInstance();
		tingPresenter.addViewLitener(this);
		
		pMusicOption = MusicOption.getInstance(context);
		tingCacheData = TingCacheData.getInstance();
		phoneTingStatus = new PhoneTingStatus();
		tingPlayControl = TingPlayControl.getTingOption();
	}
	
	public void setPhoneUIListener(TingPhoneUIListener ln){
		listner = ln;
	}
	public void removePhoneUIListener(){
		listner = null;
	}
	
	/**
	 * Unregisters and drops the singleton, so the next getInstance builds a fresh object. This
	 * object's presenter field is null afterwards, so it must not take further commands.
	 */
	public void release(){
		tingPresenter.removeViewListener(this);
		tingPresenter = null;
		listner = null;
		instance = null;
	}
	
	/**
	 * With no network it shows a toast and returns without setting the flag. Otherwise it asks
	 * MusicOption to switch source.
	 */
	public void doSwitchTing(){
		if (!NetUtil.isNetworkAvailable(pContext)) {
			UITools.showToast(pContext, R.string.ting_net_closed_message);
			return;
		}
		isPhoneOption = true;
		pMusicOption.doSwitchSource(7);
	}
	
	/**
	 * The index must lie within the cached category list. The reply arrives in onGetTagSuccess,
	 * which then opens the first tag.
	 */
	public void doGetTag(int index){
		isPhoneOption = true;
		tingPresenter.getTags(tingCacheData.cateList.get(index));
	}
	
	/**
	 * Stores the page index for doGetMore and doPlayItem, then loads data for that page according
	 * to the current screen. On the tag screen an index past the end reports an error instead:
	 * with 3 cached tags, index 3 triggers queryError and clears the flag.
	 */
	public void doScroll(int index){
		isPhoneOption = true;
		phoneTingStatus.pagePos = index;
		switch (phoneTingStatus.ui) {
		case PhoneTingStatus.UI_RADIO_PROVINCE:
			Province province = tingCacheData.provList.get(index);
			tingPresenter.getProvinceRadios(province);
			break;
		case PhoneTingStatus.UI_TAG:
			List<Tag> tagList = tingCacheData.tagCache.get(phoneTingStatus.cate.getCategoryName());
			if(index>=tagList.size() ){
				remoteUtil.queryError();
				isPhoneOption = false;
				return;
			}
			Tag tg = tagList.get(index);
			phoneTingStatus.tag = tg;
			tingPresenter.getAlbums(phoneTingStatus.cate,tg,false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * First tries to play the radio at position under key; when no radio list exists for key, the
	 * exception is caught and printed. If albums are cached under the same key, the album at
	 * position becomes current and its first page of tracks is requested (false = not load-more).
	 */
	public void doGetTrack(String key,String arg2,int position){
		isPhoneOption = true;
		
		if(tingCacheData.albumCache !=null){
			try {
				// 电台
				Radio radio = tingCacheData.radioCache.get(key).get(position);
				TingPlayControl.getTingOption().playRadio(radio);
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			List<Album> albumList = tingCacheData.albumCache.get(key);
			if(tingCacheData.albumCache.get(key)!=null&&tingCacheData.albumCache.get(key).size()>0){
				Album album = tingCacheData.albumCache.get(key).get(position);
				phoneTingStatus.album = album;
				tingPresenter.getTracks(album,false);
			}
		}
	}
	
	/**
	 * Same lookup as the three-argument overload: radio first, then album and first track page.
	 */
	public void doGetTrack(String key,int position){
		isPhoneOption = true;
		
		if(tingCacheData.albumCache !=null){
			try {
				// 电台
				Radio radio = tingCacheData.radioCache.get(key).get(position);
				TingPlayControl.getTingOption().playRadio(radio);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(tingCacheData.albumCache.get(key)!=null&&tingCacheData.albumCache.get(key).size()>0){
				Album album = tingCacheData.albumCache.get(key).get(position);
				phoneTingStatus.album = album;
				tingPresenter.getTracks(album,false);
			}
		}
	}
	
	/**
	 * Index 0 loads network radios, 1 the province list, 2 country radios. Any other index
	 * requests nothing.
	 */
	public void doGetRadio(int index){
		isPhoneOption = true;
		switch (index) {
		case 0:
			tingPresenter.getNetRadios();
			break;
		case 1:
			tingPresenter.getProvinces();
			break;
		case 2:
			tingPresenter.getCountryRadios();
			break;
		default:
			break;
		}
	}
	/**
	 * A null or empty command is ignored. Each load-more needs a tag or album chosen earlier and
	 * passes true, where the first loads pass false.
	 */
	public void doGetMore(String cmd){
		if(!TextUtils.isEmpty(cmd)){
			isPhoneOption = true;
			switch (cmd) {
			case "loadMoreAlbum":
				if(phoneTingStatus.tag!=null){
					tingPresenter.getAlbums(phoneTingStatus.cate,phoneTingStatus.tag, true);
				}
				break;
			case "loadMoreTrack":
				if(phoneTingStatus.album!=null){
					tingPresenter.getTracks(phoneTingStatus.album, true);
				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Picks what "more" means from the current screen. Tag and track screens fetch their next
	 * page. Radio screens request their list again, and the province screen reloads the radios of
	 * the page stored by doScroll.
	 */
	public void doGetMore(){
		isPhoneOption = true;
		switch (phoneTingStatus.ui) {
		case PhoneTingStatus.UI_TAG:
			if(phoneTingStatus.tag!=null){
				tingPresenter.getAlbums(phoneTingStatus.cate,phoneTingStatus.tag, true);
			}
			break;
		case PhoneTingStatus.UI_TRACK:
			if(phoneTingStatus.album!=null){
				tingPresenter.getTracks(phoneTingStatus.album, true);
			}
			break;
		case PhoneTingStatus.UI_RADIO_NET:
			tingPresenter.getNetRadios();
			break;
		case PhoneTingStatus.UI_RADIO_COUNTRY:
			tingPresenter.getCountryRadios();
			break;
		case PhoneTingStatus.UI_RADIO_PROVINCE:
			Province province = tingCacheData.provList.get(phoneTingStatus.pagePos);
			tingPresenter.getProvinceRadios(province);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Only "playTrack" acts: it plays the given position of the current album when an album and
	 * player exist.
	 */
	public void doPlayItem(int position,String cmd){
		switch (cmd) {
		case "playRadio":
			
			
			break;
		case "playTrack":
			if(phoneTingStatus.album!=null&&tingPlayControl!=null){
				tingPlayControl.playTrackList(phoneTingStatus.album,position);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Net and country radios are looked up in radioCache under fixed key strings, and province
	 * radios under the name of the province at pagePos. Track screens play the current album. It
	 * always ends on the play screen, so updateUI saves the screen it came from: from UI_TRACK
	 * (6), preUi becomes 6 and ui becomes 4.
	 */
	public void doPlayItem(int position){
		isPhoneOption = true;
		switch (phoneTingStatus.ui) {
		case PhoneTingStatus.UI_RADIO_NET:
			{
				Radio radio = TingCacheData.getInstance().radioCache.get("\u7f51\u7edc\u7535\u53f0").get(position);
				tingPlayControl.playRadio(radio);
			}
			break;
		case PhoneTingStatus.UI_RADIO_COUNTRY:
			if(TingCacheData.getInstance().radioCache.get("\u56fd\u5bb6\u7535\u53f0")!=null){
				Radio radio = TingCacheData.getInstance().radioCache.get("\u56fd\u5bb6\u7535\u53f0").get(position);
				tingPlayControl.playRadio(radio);
			}
			break;
		case PhoneTingStatus.UI_RADIO_PROVINCE:
			{
				String provName = TingCacheData.getInstance().provList.get(phoneTingStatus.pagePos).getProvinceName();
				Radio radio = TingCacheData.getInstance().radioCache.get(provName).get(position);
				tingPlayControl.playRadio(radio);
			}
			
			break;
		case PhoneTingStatus.UI_TRACK:
			tingPlayControl.playTrackList(phoneTingStatus.album,position);
			break;
		default:
			break;
		}
		updateUI(PhoneTingStatus.UI_PLAY_TRACK);
	}
	
	public void doSwitchRadio(){
	}
	
	/**
	 * Reads the "OPTION" code: 0 resume, 1 pause, 2 prev, 3 next, 4 toggle, 32–35 play mode 0–3,
	 * 2001 seek to "progress". Bundle.getInt returns 0 for a missing key, so a bundle without
	 * OPTION resumes playback and a seek without progress seeks to 0.
	 */
	public void doPlayControl(Bundle bundle){
		int di = bundle.getInt("OPTION");
		LogUtil.logd(this, "ting","ting doPlayControl  commandUtils="+di);
		switch (di) {
			case 0:		
				tingPlayControl.resume();
				break;
			case 1:
				tingPlayControl.pause();
				break;
			case 3:
				tingPlayControl.next();
				break;
			case 2:
				tingPlayControl.prev();
				break;
			case 4:
				tingPlayControl.playOrPause();
				break;
			case 32:
				tingPlayControl.setPlayMode(0);
				break;
			case 33:
				tingPlayControl.setPlayMode(1);
				break;
			case 34:
				tingPlayControl.setPlayMode(2);
				break;
			case 35:
				tingPlayControl.setPlayMode(3);
				break;
			case 2001:	
				int pro = bundle.getInt("progress",0);
				tingPlayControl.seek(pro);
				break;
			default:
				break;
		}
	}
	
	/**
	 * From the track list it goes back to the tag screen, and from the play screen to preUi. Any
	 * other screen falls to UI_TYPE.
	 */
	public void doBack(){
		int ui = PhoneTingStatus.UI_TYPE;
		switch(phoneTingStatus.ui){
		case PhoneTingStatus.UI_TRACK:
			ui = PhoneTingStatus.UI_TAG;
			
			break;
		case PhoneTingStatus.UI_PLAY_TRACK:
			ui = phoneTingStatus.preUi;
			break;
		default:
			break;
		}
		updateUI(ui);
	}
	
	 
	/**
	 * preUi is only updated when leaving a screen other than the play screen. This way, moving
	 * from play to play keeps the screen doBack should return to: TRACK→PLAY sets preUi=TRACK, and
	 * a second PLAY leaves it as TRACK.
	 */
	private void updateUI(int ui){
		if(phoneTingStatus.ui != PhoneTingStatus.UI_PLAY_TRACK){
			phoneTingStatus.preUi = phoneTingStatus.ui;
		}
		
		phoneTingStatus.ui = ui;
		remoteUtil.updateUI(ui);
		if(listner!=null){
			listner.onUIChanged(ui);
		}
		
	}
	
	public void goPlayActivity(){
		ActivityHelper.goTingPlay();
	}
	
	@Override
	public void onGetTypeFinish() {
		
	}
	/**
	 * Pushes the category list and shows the type screen.
	 */
	@Override
	public void onGetCategoriesSuccess() {
		remoteUtil.updateCate();
		updateUI(PhoneTingStatus.UI_TYPE);
		isPhoneOption = false;
	}
	@Override
	public void onGetCategoriesError(XimalayaException e) {
		// Every fault callback reports the same generic query error and clears the flag, so the
		// remote side gets no detail about which request failed.
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	@Override
	public void showProgressBar() {
		
	}
	@Override
	public void hideProgressBar() {
		
	}
	@Override
	public void onGetRadioTypeFinish() {
		
	}
	@Override
	public void onGetCountryRadioSuccess() {
		remoteUtil.updateNetCountryRadio("\u56fd\u5bb6\u7535\u53f0");
		updateUI(PhoneTingStatus.UI_RADIO_COUNTRY);
		isPhoneOption = false;
	}
	@Override
	public void onGetCountryRadioFault(XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	@Override
	public void onGetNetRadioSuccess() {
		remoteUtil.updateNetCountryRadio("\u7f51\u7edc\u7535\u53f0");
		updateUI(PhoneTingStatus.UI_RADIO_NET);
		isPhoneOption = false;
	}
	@Override
	public void onGetNetRadioFault(XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	/**
	 * The province list is always pushed. The screen switches first, so doScroll(0) then resets the
	 * page position to 0 and requests the first province's radios.
	 */
	@Override
	public void onGetProvinceSuccess() {
		remoteUtil.updateProvinces();
		if(isPhoneOption){
			updateUI(PhoneTingStatus.UI_RADIO_PROVINCE);
			doScroll(0);
		}
		isPhoneOption = false;
	}
	@Override
	public void onGetProvinceFault(XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	@Override
	public void onGetProvinceRadioSuccess(Province province) {
		// Province radios are cached under the province name, which is the key doPlayItem reads
		// again.
		remoteUtil.updateNetCountryRadio(province.getProvinceName());
		isPhoneOption = false;
	}
	@Override
	public void onGetProvinceRadioFault(Province province,
			XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	
	@Override
	public void onGetTagSuccess(Category cate) {
		remoteUtil.updateTag(cate);
		phoneTingStatus.cate = cate;
		if(isPhoneOption){
			updateUI(PhoneTingStatus.UI_TAG);
			doScroll(0);
		}
		isPhoneOption = false;
		
	}
	@Override
	public void onGetTagFault(Category cate, XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	@Override
	public void onGetAlbumSuccess(Category cate, Tag tag) {
		remoteUtil.updateAlbum(tag);
		isPhoneOption = false;
	}
	@Override
	public void onGetAlbumFault(Category cate, Tag tag, XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	
	@Override
	public void onGetTrackSuccess(Album album) {
		// Switches to the track screen before pushing the tracks.
		updateUI(PhoneTingStatus.UI_TRACK);
		remoteUtil.updateTrack(album);
		isPhoneOption = false;
	}
	@Override
	public void onGetTrackFault(Album album, XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	
	@Override
	public void onGetScheduleSuccess(Radio radio) {
		remoteUtil.updateSchedule(radio,radio.getScheduleID());
		isPhoneOption = false;
	}
	@Override
	public void onGetScheduleFault(Radio radio, XimalayaException e) {
		remoteUtil.queryError();
		isPhoneOption = false;
	}
	
	/**
	 * Shared selection state. ui holds one of the screen ids 0–6, preUi is the screen doBack
	 * returns to from the play screen, and pagePos is the index last set by doScroll.
	 */
	class PhoneTingStatus{
		public Category cate;
		public Tag tag;
		public Album album;
		public Track track;
		public int pagePos;
		public int ui;
		public int preUi;
		public static final int UI_TYPE = 0;
		public static final int UI_RADIO_NET = 1;
		public static final int UI_RADIO_COUNTRY = 2;
		public static final int UI_RADIO_PROVINCE = 3;
		public static final int UI_PLAY_TRACK = 4;
		public static final int UI_TAG = 5;
		public static final int UI_TRACK = 6;
	}
	
	/**
	 * Receives the new screen id (one of the PhoneTingStatus UI constants) on every change made by
	 * updateUI.
	 */
	public static interface TingPhoneUIListener{
		public void onUIChanged(int type);
	}
	

}
