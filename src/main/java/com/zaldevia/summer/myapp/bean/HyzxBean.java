/*
 * One 行业资讯 row parsed from the list JSON; its iid selects the News_Content page opened on tap.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 行业资讯
 */
public class HyzxBean {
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
