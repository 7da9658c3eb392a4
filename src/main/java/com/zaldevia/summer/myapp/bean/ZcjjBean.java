/*
 * Record of the same iid, title and des shape as HyzxBean and ZcdBean, with getters only.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 职场聚焦
 */
public class ZcjjBean {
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
