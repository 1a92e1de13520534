package com.dalvebex.data.models.common;

/** A side drawer entry; res holds a fixed entry's string id, 0 for a footer link. */
public class DrawerItems {

    private int res;
    private String title;
    private String path;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
