/*
 * Stand-in for the Ximalaya open SDK's old-layer Category (missing from the partial copy; no
 * registry serves the SDK): a content category read from the categories/list reply.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.category;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category {
    private long id;
    private String categoryName;
    private String coverUrlSmall;

    public Category(JSONObject json) throws XimalayaException {
        try {
            id = json.optLong("id");
            categoryName = json.has("category_name") ? json.getString("category_name") : null;
            coverUrlSmall = json.has("cover_url_small") ? json.getString("cover_url_small") : null;
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + json.toString(), e);
        }
    }

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public static CategoryList constructCategories(JSONArray data) throws XimalayaException {
        List<Category> list = new ArrayList<Category>();
        try {
            for (int i = 0; i < data.length(); i++) {
                list.add(new Category(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        CategoryList categoryList = new CategoryList();
        categoryList.setCategories(list);
        return categoryList;
    }
}
