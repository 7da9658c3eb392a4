/*
 * One 临时用工区 post parsed by GsonUtil; its bid is appended to the Blog_Content URL on tap.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 临时用工区
 */
public class LsygqBean {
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
