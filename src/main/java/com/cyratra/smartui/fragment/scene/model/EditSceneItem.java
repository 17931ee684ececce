/*
 * One row of the smart-scene edit list (from scene_edit_item_list "type|key|title[|detail]"): its
 * row type (0 name, 1 switch, 2 arrow), key, title, whether it opens a detail page, and the scene
 * being edited. Rows are editable. Parcelling carries the row's own fields; the scene is the same
 * object within the process.
 */
package com.cyratra.smartui.fragment.scene.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.music.bean.SmartScene;

public class EditSceneItem implements Parcelable {
    private int type;
    private String key;
    private String title;
    private boolean detail;
    private boolean edit = true;
    private SmartScene scene;

    public EditSceneItem() {
    }

    protected EditSceneItem(Parcel in) {
        type = in.readInt();
        key = in.readString();
        title = in.readString();
        detail = in.readByte() != 0;
        edit = in.readByte() != 0;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isDetail() { return detail; }
    public void setDetail(boolean detail) { this.detail = detail; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public SmartScene getScene() { return scene; }
    public void setScene(SmartScene scene) { this.scene = scene; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(key);
        dest.writeString(title);
        dest.writeByte((byte) (detail ? 1 : 0));
        dest.writeByte((byte) (edit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditSceneItem> CREATOR = new Creator<EditSceneItem>() {
        @Override
        public EditSceneItem createFromParcel(Parcel in) {
            return new EditSceneItem(in);
        }

        @Override
        public EditSceneItem[] newArray(int size) {
            return new EditSceneItem[size];
        }
    };
}
