/*
 * Post with bid, title and regtime, the same shape as LsygqBean; having no setters, it is filled
 * only reflectively.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 普职技工区
 */
public class PzjgqBean {
    private String bid;
    private String title;
    private String regtime;

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }
}
