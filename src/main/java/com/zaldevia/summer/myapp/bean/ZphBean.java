/*
 * An iid, title and des record like ZcjjBean; with no setters, its fields are set only
 * reflectively.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 招聘会
 */
public class ZphBean {
    private String iid;
    private String title;
    private String des;

    public String getIid() {
        return iid;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
