/*
 * Carries the result of a scene or bound-music-list operation as a type code plus optional
 * payloads. The payloads are the scene that ran, scene lists, a scene's details, whether it was
 * run by hand, and an isYun flag. The codes come in triples per operation, ordered in-progress,
 * failure, success; for example, running a scene uses 11, 12 and 13.
 */
package com.cyratra.hotelpad.entry;

import java.util.List;

public class SceneEvent {

    //获取存储音乐列表成功
    public static final int GET_BINDING_MUSIC_LIST_SUCCESS = 17;
    //获取存储音乐列表失败
    public static final int GET_BINDING_MUSIC_LIST_FAIL = 16;
    //获取存储音乐列表中
    public static final int GET_BINDING_MUSIC_LIST_ING = 15;

    //场景运行成功
    public static final int SCENE_RUN_SUCCESS = 13;
    //场景运行失败
    public static final int SCENE_RUN_FAIL = 12;
    //场景运行中
    public static final int SCENE_RUN_ING = 11;

    //场景更新失败
    public static final int SCENE_UPDATE_FAIL = 9;
    //场景更新成功
    public static final int SCENE_UPDATE_SUCCESS = 10;
    //场景更新中
    public static final int SCENE_UPDATE_ING = 8;

    //获取场景信息成功
    public static final int SCENE_INFO_GET_SUCCESS = 4;
    //获取场景信息失败
    public static final int SCENE_INFO_GET_FAIL = 3;
    //获取场景信息中
    public static final int SCENE_INFO_GET_ING = 2;


    /**
     * Boxed Integer, so null means the value was never set.
     */
    private Integer isYun;
    private int mType = 0;
    //是否是手动运行
    private boolean sceneType;
    private SceneTable mRunScene;
    private List<SceneTable> sceneList;
    private List<SceneTable> sceneNotList;
    //场景详情
    private SceneTable sceneInfo;

    public SceneEvent(int type) {
        this.mType = type;
    }

    /**
     * Returns the type passed to the constructor. The initial 0 in mType matches none of the codes
     * and is always replaced.
     */
    public int getCode() {
        return mType;
    }

    /**
     * Setters return this, so payloads can be chained after the constructor. setSceneNotList alone
     * returns void.
     */
    public SceneEvent setScene(SceneTable req) {
        this.mRunScene = req;
        return this;
    }

    public SceneTable getRunScene() {
        return mRunScene;
    }

    public SceneEvent setSceneList(List<SceneTable> records) {
        this.sceneList = records;
        return this;
    }

    public List<SceneTable> getSceneList() {
        return sceneList;
    }

    public List<SceneTable> getSceneNotList() {
        return sceneNotList;
    }

    public void setSceneNotList(List<SceneTable> sceneNotList) {
        this.sceneNotList = sceneNotList;
    }

    public SceneEvent setSceneInfo(SceneTable data) {
        this.sceneInfo = data;
        return this;
    }

    public SceneTable getSceneInfo() {
        return sceneInfo;
    }

    public SceneEvent setSceneType(boolean type) {
        this.sceneType = type;
        return this;
    }

    public boolean getSceneType() {
        return sceneType;
    }

    public SceneEvent setIsYun(Integer isYun) {
        this.isYun = isYun;
        return this;
    }

    public Integer getIsYun() {
        return isYun;
    }

}
