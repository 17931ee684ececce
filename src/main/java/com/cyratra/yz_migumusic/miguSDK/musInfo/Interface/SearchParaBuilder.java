/*
 * Sets the fields of a voice-box search one at a time, then yields the MiguSoundBoxSearchParaBean
 * that IMusicRequest.searchSongsForVoiceBox takes.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.Interface;

import com.rich.czlylibary.bean.SearchRangeNewReq;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData.MiguSoundBoxSearchParaBean;

public interface SearchParaBuilder {
        SearchParaBuilder setPageIndex(int pageIndex);

        SearchParaBuilder setPageSize(int pageSize);

        SearchParaBuilder setText(String text);

        SearchParaBuilder setIssemantic(int issemantic);

        SearchParaBuilder setIsCorrect(int isCorrect);

        SearchParaBuilder setSort(int sort);

        SearchParaBuilder setSearchType(int searchType);

        SearchParaBuilder setExpire(String expire);

        SearchParaBuilder setIsCopyright(int IsCopyright);

        SearchParaBuilder setContentFilter(String contentFilter);

        SearchParaBuilder setRangeNewReq(SearchRangeNewReq rangeNewReq);

        SearchParaBuilder setSortType(int sortType);

        SearchParaBuilder setMatchType(int matchType);

        /**
         * Ends the chain. Each setter returns the builder so calls can be strung together, and
         * builder() turns the values set so far into the bean.
         */
        MiguSoundBoxSearchParaBean builder();
}
