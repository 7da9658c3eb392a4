/*
 * Article with iid, title and des, the same fields as HyzxBean, exposed only through getters.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 职场频道文章
 */
public class ZcdBean {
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
