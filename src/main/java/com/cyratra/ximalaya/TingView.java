/*
 * Callbacks for a view: receive loaded categories or an error, and show or hide progress.
 */
package com.cyratra.ximalaya;

import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.List;

public interface TingView {
    void onGetCategoriesSuccess(List<Category> categories);

    void onGetCategoriesError();

    void showProgressBar();

    void hideProgressBar();
}
