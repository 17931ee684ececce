/*
 * Stand-in for the Ximalaya open SDK's RadioList (one page of live radios; no registry serves the
 * SDK).
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioList extends com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse {
    private List<Radio> radios;
    private int totalCount;
    private int totalPage;
    private int currentPage;

    public List<Radio> getRadios() {
        return radios;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
