/*
 * Stand-in for the Ximalaya open SDK's old-layer Tag (missing from the partial copy; no registry
 * serves the SDK): a tag read from the tags/list reply.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.tag;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Tag {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public static TagList constructTags(JSONArray data) throws XimalayaException {
        List<Tag> list = new ArrayList<Tag>();
        try {
            for (int i = 0; i < data.length(); i++) {
                Tag tag = new Tag();
                tag.tagName = data.getJSONObject(i).getString("tag_name");
                list.add(tag);
            }
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        TagList tagList = new TagList();
        tagList.setTagList(list);
        return tagList;
    }
}
