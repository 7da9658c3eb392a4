/*
 * Company entry with id, title and logo, the same fields as CglwBean; it is set only reflectively.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 推荐企业
 */
public class TjqyBean {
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
