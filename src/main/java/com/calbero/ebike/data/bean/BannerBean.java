/*
 * Describes one carousel banner in the list returned by API.banner. @Data supplies the getters and
 * value methods alongside the hand-written setters.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BannerBean implements Serializable {
    private Integer id;//	编号
    private String onlineDate;//	上线时间
    private String picture;//	图片地址
    private String title;//	标题
    private String url;//	内容地址
    /**
     * Primitive booleans default to false when they are never set, unlike the nullable Integer id.
     */
    private boolean enableTop;//启用标识
    private boolean isSkip;//文章跳转标识

    public void setEnableTop(boolean enableTop) {
        this.enableTop = enableTop;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Named setSkip rather than setIsSkip, which matches Lombok's convention of dropping the "is"
     * prefix for a boolean field called isSkip.
     */
    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
