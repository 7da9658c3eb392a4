/*
 * One 出国劳务 grid entry parsed by GsonUtil; its id is appended to the Company_Content URL on tap.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 出国劳务
 */
public class CglwBean {
    private String id;
    private String title;
    private String logo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
