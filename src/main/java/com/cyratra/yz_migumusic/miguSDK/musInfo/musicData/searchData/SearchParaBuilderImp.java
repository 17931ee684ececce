/*
 * Implements the search-parameter builder by forwarding every setter to one
 * MiguSoundBoxSearchParaBean created in the constructor, returning itself so calls can be chained.
 * builder() hands back that same bean, but only when query text has been set; otherwise it returns
 * null. The bean is not copied, so any setter called after builder() also changes the bean already
 * returned.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData;

import com.rich.czlylibary.bean.SearchRangeNewReq;
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.SearchParaBuilder;

public class SearchParaBuilderImp implements SearchParaBuilder {

    /**
     * The only bean this builder ever writes to; nothing replaces it, so one builder yields one
     * bean.
     */
    private MiguSoundBoxSearchParaBean miguSoundBoxSearchParaBean = null;

    /**
     * Protected, so instances come from MiguSoundBoxSearchParaBean.create() or from code in this
     * package.
     */
    protected SearchParaBuilderImp() {
        miguSoundBoxSearchParaBean = new MiguSoundBoxSearchParaBean();
    }

    @Override
    public SearchParaBuilder setPageIndex(int pageIndex) {
        miguSoundBoxSearchParaBean.setPageIndex(pageIndex);
        return this;
    }

    @Override
    public SearchParaBuilder setPageSize(int pageSize) {
        miguSoundBoxSearchParaBean.setPageSize(pageSize);
        return this;
    }

    @Override
    public SearchParaBuilder setText(String text) {
        miguSoundBoxSearchParaBean.setText(text);
        return this;
    }

    @Override
    public SearchParaBuilder setSearchType(int searchType) {
        miguSoundBoxSearchParaBean.setSearchType(searchType);
        return this;
    }

    @Override
    public SearchParaBuilder setSort(int sort) {
        miguSoundBoxSearchParaBean.setSort(sort);
        return this;
    }

    @Override
    public SearchParaBuilder setIssemantic(int issemantic) {
        miguSoundBoxSearchParaBean.setIssemantic(issemantic);
        return this;
    }

    @Override
    public SearchParaBuilder setIsCorrect(int isCorrect) {
        miguSoundBoxSearchParaBean.setIsCorrect(isCorrect);
        return this;
    }

    @Override
    public SearchParaBuilder setIsCopyright(int isCopyright) {
        miguSoundBoxSearchParaBean.setIsCopyright(isCopyright);
        return this;
    }

    @Override
    public SearchParaBuilder setExpire(String expire) {
        miguSoundBoxSearchParaBean.setExpire(expire);
        return this;
    }

    @Override
    public SearchParaBuilder setSortType(int sortType) {
        miguSoundBoxSearchParaBean.setSortType(sortType);
        return this;
    }

    @Override
    public SearchParaBuilder setContentFilter(String contentFilter) {
        miguSoundBoxSearchParaBean.setContentFilter(contentFilter);
        return this;
    }

    @Override
    public SearchParaBuilder setMatchType(int matchType) {
        miguSoundBoxSearchParaBean.setMatchType(matchType);
        return this;
    }

    @Override
    public SearchParaBuilder setRangeNewReq(SearchRangeNewReq rangeNewReq) {
        miguSoundBoxSearchParaBean.setRangeNewReq(rangeNewReq);
        return this;
    }

    @Override
    public MiguSoundBoxSearchParaBean builder() {
        // Text is the one required field: the bean is returned only when setText was called with a
        // non-null value, and callers must handle a null result otherwise. Other fields need not
        // be set, since the bean has defaults for them.
        if(miguSoundBoxSearchParaBean.getText() != null){
            return miguSoundBoxSearchParaBean;
        }
        new NullPointerException("text not is null");
        return null;
    }
}
