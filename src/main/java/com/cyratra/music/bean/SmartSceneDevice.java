/*
 * One device action of a smart scene: the scene it belongs to, the device id and name, the action type and how the device is linked.
 */
package com.cyratra.music.bean;

import com.cyratra.smartui.LinkType;

public class SmartSceneDevice {
    private Long id;
    private String sceneId;
    private String deviceId;
    private String name;
    private String type;
    private LinkType linkType;

    public SmartSceneDevice(Long id, String sceneId, String deviceId, String name, String type, LinkType linkType) {
        this.id = id;
        this.sceneId = sceneId;
        this.deviceId = deviceId;
        this.name = name;
        this.type = type;
        this.linkType = linkType;
    }

    public SmartSceneDevice() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LinkType getLinkType() {
        return this.linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }
}
