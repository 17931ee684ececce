/*
 * Holds one scene as public mutable fields with no behaviour, marked Serializable; status is an
 * Integer, so unlike the int and long fields it can be null.
 */
package com.cyratra.hotelpad.entry;

import java.io.Serializable;

public class SceneTable implements Serializable {
    public String sceneId;
    public int executeStatus;
    public int frequency;
    public String sceneDesc;
    public String areaId;
    public String sceneImg;
    public Integer status;
    public long updated;
    public long created;
    public int sceneType;
    public String name;
    public int sceneTag;
    public long termsRelation;
    public long seqNo;
}
