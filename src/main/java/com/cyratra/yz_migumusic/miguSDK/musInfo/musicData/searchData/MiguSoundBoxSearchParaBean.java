package com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData;

import com.rich.czlylibary.bean.SearchRangeNewReq;
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.SearchParaBuilder;

/**
 * 咪咕搜索参数定义
 */
public class MiguSoundBoxSearchParaBean {


    /**
     * Page numbering starts at 1 by default.
     */
    private int pageIndex = 1;
    /*每页大小*/
    private int pageSize = 30;
    /*搜索内容*/
    private String text = null;
    /*搜索类型*/
    private int searchType = 2;
    /*排序方式*/
    private int sort = 1;
    /*是否进行语义搜索 1|0开启或关闭*/
    private int issemantic = 1;
    /*是否开启纠错 1|0开启或关闭*/
    private int isCorrect = 1;
    /*是否进行版权过滤 1| 0 开启或关闭*/
    private int isCopyright = 0;
    /*url有效时间*/
    private String expire = "000000";
    /*排序*/
    private int sortType = 1;
    /*搜索的内容类型*/
    private String contentFilter= "00";
    /*是否匹配相似度*/
    private int matchType = 0;
    /*范围筛选实体类*/
    private SearchRangeNewReq rangeNewReq = new SearchRangeNewReq();


    /**
     * Protected, so code outside this package and its subclasses obtains a bean only through
     * create() and the builder.
     */
    protected MiguSoundBoxSearchParaBean(){

    }

    /**
     * Each call returns a new builder, which makes its own new bean, so two searches built from
     * separate create() calls never share parameters.
     */
    public static SearchParaBuilder create(){
        return new SearchParaBuilderImp();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Protected like every setter here, so code outside the package can read the parameters but
     * change them only through the builder. No range check is made, so 0 or negative pages pass
     * through unchanged.
     */
    protected void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getText() {
        return text;
    }

    protected void setText(String text) {
        this.text = text;
    }

    public int getSearchType() {
        return searchType;
    }

    protected void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSort() {
        return sort;
    }

    protected void setSort(int sort) {
        this.sort = sort;
    }

    public int getIssemantic() {
        return issemantic;
    }

    protected void setIssemantic(int issemantic) {
        this.issemantic = issemantic;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    protected void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public int getIsCopyright() {
        return isCopyright;
    }

    protected void setIsCopyright(int isCopyright) {
        this.isCopyright = isCopyright;
    }

    public String getExpire() {
        return expire;
    }

    protected void setExpire(String expire) {
        this.expire = expire;
    }

    public int getSortType() {
        return sortType;
    }

    protected void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getContentFilter() {
        return contentFilter;
    }

    protected void setContentFilter(String contentFilter) {
        this.contentFilter = contentFilter;
    }

    public int getMatchType() {
        return matchType;
    }

    protected void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public SearchRangeNewReq getRangeNewReq() {
        return rangeNewReq;
    }

    /**
     * Accepts null. The default is an empty SearchRangeNewReq, so getRangeNewReq returns null only
     * after null was set here explicitly.
     */
    protected void setRangeNewReq(SearchRangeNewReq rangeNewReq) {
        this.rangeNewReq = rangeNewReq;
    }

    @Override
    public String toString() {
        return "MiguSoundBoxSearchParaBean{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", text='" + text + '\'' +
                ", searchType=" + searchType +
                ", sort=" + sort +
                ", issemantic=" + issemantic +
                ", isCorrect=" + isCorrect +
                ", isCopyright=" + isCopyright +
                ", expire='" + expire + '\'' +
                ", sortType=" + sortType +
                ", contentFilter='" + contentFilter + '\'' +
                ", matchType=" + matchType +
                ", rangeNewReq=" + rangeNewReq +
                '}';
    }
}
