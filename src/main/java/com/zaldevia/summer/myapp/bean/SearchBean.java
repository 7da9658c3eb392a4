/*
 * A keyword whose str is shown in each SearchAdapter row.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 搜索关键词
 */
public class SearchBean {
    private String str;

    public String getStr() {
        return str;
    }
}
