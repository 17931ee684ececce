/*
 * Mediates between a TingView screen and the TingModel data source. The view asks for categories
 * or tags, the presenter shows the view's progress bar and delegates to the model, and the model
 * answers through the OnTingOptionListener callbacks. Those callbacks hide the progress bar and
 * pass the result or error on to the view. One presenter is shared, and the most recent view is
 * swapped in on each getInstance call.
 */
package com.cyratra.ximalaya;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;

import java.util.List;

public class TingPresenter implements TingModel.OnTingOptionListener {

    private static TingPresenter instance = null;

    private TingModel mModel;

    private TingView mView;

    /**
     * Runs only on the first getInstance call, so any context passed in later calls is ignored.
     * The model receives this presenter both at creation and as a registered listener.
     */
    private TingPresenter(TingView mView,Context context){
        this.mView = mView;
        mModel = TingModel.getInstance(this,context);
        mModel.addTingOptionListener(this);
    }

    /**
     * Later calls keep the existing model and only replace the view, so the answer to a request
     * made earlier goes to the newest view.
     */
    public static TingPresenter getInstance(TingView mView,Context context){
        if (instance == null){
            instance = new TingPresenter(mView,context);
        }else {
            instance.mView = mView;
        }
        return instance;
    }


    /**
     * The progress bar shown here is hidden only when the model answers through
     * onGetCategoriesSuccess or onGetCategoriesError.
     */
    public void getCategories() {
        if (mView != null)
            mView.showProgressBar();

        mModel.getCategories();

    }

    public void getAlbums(int categoryId, String tag, int page) {
    }

    public void getSearchedAlbums() {
    }

    public void getTracks(int albumId, int page) {
    }

    public void getSearchedTracks() {
    }

    public void getBatchTracks() {
    }

    public void getBatchAlbums() {
    }

    public void getHotTracks() {
    }

    public void getDuration() {
    }

    public void getPlayerStatus() {
    }

    public void playList() {
    }

    public void play(int index) {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void seekTo() {
    }

    public void playPre() {
    }

    public void playNext() {
    }

    public void hasPreSound() {
    }

    public void hasNextSound() {
    }

    public void setPlayMode() {
    }

    public void isPlaying() {
    }

    public void getProvinces() {
    }

    public void getCountryRadios(int i) {
    }

    public void getProvinceRadios(int provinceCode,int page) {
    }

    public void getNetRadios(int i) {
    }

    /**
     * mView is used directly here, so a non-null view must have been supplied; the model is then
     * asked for the tags of the given category.
     */
    public void getTags(Category category) {
        mView.showProgressBar();
        mModel.getTags(category);
    }

    public void seekToByPercent() {
    }

    public void getProgram(int programId) {
    }

    public void getShedules(int i) {
    }

    public void play() {
    }

    public void setDefaultPagesize(int pageSize) {
    }

    public void playList(CommonTrackList commonTrackList, int position) {
    }

    public void playRadio(Radio radio) {
    }

    public void playSchedule() {
    }

    /**
     * Both outcomes hide the progress bar before notifying the view, so with a view attached it
     * never stays visible once a category request resolves.
     */
    @Override
    public void onGetCategoriesError() {

        if (mView != null){
            mView.hideProgressBar();
            mView.onGetCategoriesError();
        }
    }

    /**
     * The model's category list is passed to the view unchanged.
     */
    @Override
    public void onGetCategoriesSuccess(List<Category> categoryList) {

        if (mView != null){
            mView.hideProgressBar();
            mView.onGetCategoriesSuccess(categoryList);
        }

    }
}
