/*
 * Post with bid, title and regtime, like LsygqBean; with no setters, only reflection can fill it.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 学生兼职区
 */
public class XsjjqBean {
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
