/*
 * Channel id and title with getters only; fields are set only reflectively.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 职场频道
 */
public class JobBean {
    private String chid;
    private String title;

    public String getChid() {
        return chid;
    }

    public String getTitle() {
        return title;
    }
}
