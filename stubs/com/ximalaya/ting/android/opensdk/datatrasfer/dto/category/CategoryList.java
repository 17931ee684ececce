/*
 * Stand-in for the Ximalaya open SDK's old-layer CategoryList (no registry serves the SDK), built
 * by Category.constructCategories.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.category;

import java.util.List;

public class CategoryList {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
