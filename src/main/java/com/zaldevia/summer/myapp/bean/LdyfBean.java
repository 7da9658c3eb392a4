/*
 * One 劳动与法 row parsed by GsonUtil in LwyfActivity; its iid is appended to the News_Content URL.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 劳动与法
 */
public class LdyfBean {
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
