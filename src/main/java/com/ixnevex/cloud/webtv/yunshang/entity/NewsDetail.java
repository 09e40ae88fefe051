/*
 * A news item parsed from JSON. Only collect can change after parsing, so a screen can mark the
 * item collected locally. toString puts the title, the content and the count with the collected
 * marker on separate lines.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class NewsDetail {

    private String id;
    private String title;
    private String content;
    private String catalogId;
    private String type;
    private int count;
    private boolean collect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getType() {
        return type;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public String toString() {
        return title + "\n" + content + "\n浏览 " + count + (collect ? "（已收藏）" : "");
    }
}
