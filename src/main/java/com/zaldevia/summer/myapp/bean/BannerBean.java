/*
 * Banner id and logo; with no setters, fields are filled only reflectively.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 首页轮播图
 */
public class BannerBean {
    private String id;
    private String logo;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }
}
