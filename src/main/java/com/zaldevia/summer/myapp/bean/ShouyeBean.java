/*
 * Home menu item, the only bean here built by constructor; icon holds a drawable resource id and
 * name its label.
 */
package com.zaldevia.summer.myapp.bean;

/**
 * 首页菜单项: name and drawable icon.
 */
public class ShouyeBean {
    private String name;
    private int icon;

    public ShouyeBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
