/*
 * Search result with id, type, title, logo, regtime and des strings; having only getters and no
 * constructor, its fields are set only by reflection, as a JSON mapper does.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 搜索结果
 */
public class SearchdBean {
    private String id;
    private String type;
    private String title;
    private String logo;
    private String regtime;
    private String des;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getDes() {
        return des;
    }
}
