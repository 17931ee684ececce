/*
 * Callback contract for screens that display Ximalaya content through TingPresenter. The presenter
 * calls showProgressBar before most load requests and hideProgressBar just before each matching
 * success or fault callback. Results carry only the category, tag, album, province or radio the
 * request was about, never the fetched lists.
 */
package com.cyratra.music.ting.struct;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

public interface TingView {
    /**
     * Called once for each load request, except the type and radio-type loads and
     * getTracksAndPlay.
     */
    void showProgressBar();

    void hideProgressBar();

    /**
     * Delivered without any progress-bar calls around it.
     */
    void onGetTypeFinish();

    void onGetRadioTypeFinish();

    void onGetCategoriesSuccess();

  void onGetCategoriesError(XimalayaException e);

    void onGetTagSuccess(Category category);

    void onGetTagFault(Category category, XimalayaException e);

   void  onGetAlbumSuccess(Category category, Tag tag);

    void onGetAlbumFault(Category category, Tag tag, XimalayaException e);

    void onGetTrackSuccess(Album album);

    void onGetTrackFault(Album album, XimalayaException e);

    void onGetCountryRadioSuccess();

    void onGetCountryRadioFault(XimalayaException e);

    void onGetNetRadioSuccess();

    void onGetNetRadioFault(XimalayaException e);

    void onGetProvinceSuccess();

    void onGetProvinceFault(XimalayaException e);

    void onGetProvinceRadioSuccess(Province province);

    void onGetProvinceRadioFault(Province province, XimalayaException e);

    void onGetScheduleSuccess(Radio radio);

    void onGetScheduleFault(Radio radio, XimalayaException e);

}
