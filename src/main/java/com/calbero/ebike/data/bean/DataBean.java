/*
 * Holds an int image value and a text, both public and mutable.
 */
package com.calbero.ebike.data.bean;

/**
 * 首页菜单项：图标与标题
 */
public class DataBean {
    public int img;
    public String data1;

    public DataBean(int img, String data1) {
        this.img = img;
        this.data1 = data1;
    }
}
