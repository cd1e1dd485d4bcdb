/*
 * Holds the latest-version record returned by API.appUpdate, with every field kept as a String.
 * Lombok's @Data supplies the getters, equals, hashCode and toString. Lombok skips any method that
 * is already declared, so the hand-written setters here are the ones used.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppUpdate implements Serializable {
    private String appType;
    private String content;
    /**
     * Stored as text rather than a boolean, so any check on it has to compare the string value.
     */
    private String forceUpdate;
    private String id;
    private String isRelease;
    private String resourcesId;
    private String uploadTime;
    private String version;
    private String url;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRelease(String isRelease) {
        this.isRelease = isRelease;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
