/*
 * Mediates between the single TingModel and any number of registered TingView screens for Ximalaya
 * content. Each load method first shows every view's progress bar, then asks the model to fetch.
 * The model later calls back one of the OnTingOptionListener methods, which hide the progress bar
 * and pass the same event on to every view. The presenter is a process-wide singleton, so all
 * screens share one model and one listener list. A view must be registered with addViewLitener
 * before a request, or it misses both the progress cue and the result.
 */
package com.cyratra.music.ting.struct;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * View:{@link TingView}
 */
public class TingPresenter implements TingModel.OnTingOptionListener {


    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static TingPresenter instance;
    private TingModel mModel;
    /**
     * Registered screens in registration order. Every request and callback loops over this list,
     * and addViewLitener keeps each view in it at most once.
     */
    private List<TingView> mViews = new ArrayList<>();


    private TingPresenter(Context context) {

    }

    /**
     * Only the first call uses its context. The constructor gets the application context, while
     * init passes the caller's own context to the model. Later calls return the same object and
     * ignore their argument.
     */
    public static TingPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new TingPresenter(context.getApplicationContext());
            instance.init(context);
        }
        return instance;
    }


    /**
     * Hands this presenter to the model as its listener, both through the model's factory and
     * through addTingOptionListener, so the model's results come back through the overrides below.
     */
    private void init(Context context) {
        this.mModel = TingModel.getInstance(this, context);
        mModel.addTingOptionListener(this);
    }

    /**
     * Ignores a view that is already in the list, so registering twice does not deliver each event
     * twice.
     */
    public void addViewLitener(TingView view) {
        if (!mViews.contains(view)) {
            this.mViews.add(view);
        }
    }

    /**
     * Removing a view that was never added does nothing.
     */
    public void removeViewListener(TingView view) {
        if (mViews.contains(view)) {
            this.mViews.remove(view);
        }
    }


    /**
     * Unlike the other loaders, the two type requests show no progress bar, and their finish
     * callbacks do not hide one.
     */
    public void getType() {
        mModel.getTypes();
    }
    public  void getRadioType(){ mModel.getRadioTypes();}

    /**
     * The progress bar is shown before the request is sent. If the model answers synchronously,
     * the hide in the callback still runs after the show.
     */
    public void getCategories() {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getCategories();
    }

    public void getTags(Category category) {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getTags(category);
    }

    public void getAlbums(Category category, Tag tag, boolean isReget) {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getAlbums(category, tag, isReget);
    }

    public void getTracks(Album album, boolean isReget) {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getTracks(album, isReget);
    }

    /**
     * Goes straight to the model without a progress bar. Loading the album's tracks and starting
     * playback at postion are left to the model.
     */
    public void getTracksAndPlay(Album album, int postion) {
        mModel.getTracksAndPlay(album, postion);
    }

    public void getProvinces() {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getProvinces();
    }

    public void getNetRadios() {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getNetRadios();
    }

    public void getCountryRadios() {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getCountryRadios();
    }

    public void getProvinceRadios(Province province) {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getProvinceRadios(province);
    }

    public void getShedules(Radio radio) {
        for (TingView view : mViews) {
            view.showProgressBar();
        }
        mModel.getShedules(radio);
    }

    /**
     * Success callbacks carry no result lists, only the object the request was made for (none in
     * this case), so views must read the loaded data from elsewhere. Each view's progress bar is
     * hidden just before its own callback runs.
     */
    @Override
    public void onGetCategoriesSuccess() {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetCategoriesSuccess();
        }
    }

    /**
     * The error path hides the progress bar the same way, so a failed request, once reported, does
     * not leave the bar showing.
     */
    @Override
    public void onGetCategoriesError(XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetCategoriesError(e);
        }
    }


    /**
     * The category passed back lets a view match this result to the category it asked for.
     */
    @Override
    public void onGetTagSuccess(Category category) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetTagSuccess(category);
        }
    }

    @Override
    public void onGetTagFault(Category category, XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetTagFault(category, e);
        }
    }

    /**
     * Albums are reported against both category and tag, matching the pair given to getAlbums. The
     * isReget flag is not echoed back.
     */
    @Override
    public void onGetAlbumSuccess(Category category, Tag tag) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetAlbumSuccess(category, tag);
        }
    }

    @Override
    public void onGetAlbumFault(Category category, Tag tag, XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetAlbumFault(category, tag, e);
        }
    }


    @Override
    public void onGetTrackSuccess(Album album) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetTrackSuccess(album);
        }
    }


    @Override
    public void onGetTrackFault(Album album, XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetTrackFault(album, e);
        }
    }


    @Override
    public void onGetCountryRadioSuccess() {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetCountryRadioSuccess();
        }
    }

    @Override
    public void onGetCountryRadioFault(XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetCountryRadioFault(e);
        }
    }

    @Override
    public void onGetNetRadioSuccess() {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetNetRadioSuccess();
        }
    }

    @Override
    public void onGetNetRadioFault(XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetNetRadioFault(e);
        }
    }

    @Override
    public void onGetProvinceSuccess() {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetProvinceSuccess();
        }
    }

    @Override
    public void onGetProvinceFault(XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetProvinceFault(e);
        }
    }
    @Override
    public void onGetProvinceRadioSuccess(Province province) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetProvinceRadioSuccess(province);
        }
    }

    @Override
    public void onGetProvinceRadioFault(Province province, XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetProvinceRadioFault(province, e);
        }
    }

    @Override
    public void onGetScheduleSuccess(Radio radio) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetScheduleSuccess(radio);
        }
    }

    @Override
    public void onGetScheduleFault(Radio radio, XimalayaException e) {
        for (TingView view : mViews) {
            view.hideProgressBar();
            view.onGetScheduleFault(radio, e);
        }
    }

    /**
     * Only forwards the finish event, because getType showed no progress bar. The listener method
     * is spelled Finsh, while the view method is spelled Finish.
     */
    @Override
    public  void onGetTypeFinsh(){
        for(TingView view:mViews){
            view.onGetTypeFinish();
        }
    }
    @Override
    public  void onGetRadioTypeFinsh(){
        for(TingView view:mViews){
            view.onGetRadioTypeFinish();
        }
    }

    public void getSearchedTracks() {

    }


    public void getBatchTracks() {

    }

    public void getBatchAlbums() {

    }

    public void getProgram(int radioID) {

    }

  public void getHotTracks() {

    }

    public void getSearchedAlbums() {

    }

    public void playRadio(Radio radio) {

    }

    public void play() {

    }

    public void play(int position) {

    }

    public void setDefaultPagesize(int size) {

    }

    public void pause() {

    }

    public void stop() {

    }

    public void seekTo() {

    }

    public void isPlaying() {

    }

    public void getDuration() {

    }

    public void setPlayMode() {

    }

}
