/*
 * Stand-in for the Ximalaya open SDK's old-layer TagList (no registry serves the SDK), built by
 * Tag.constructTags.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.tag;

import java.util.List;

public class TagList {
    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }
}
