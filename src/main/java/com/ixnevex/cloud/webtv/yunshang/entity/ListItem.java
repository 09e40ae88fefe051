/*
 * Gson fills id and title; rows display the title, and a tap passes the id on as an extra.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A row of the lists: sections, news, scoop topics and scoop items.
 */
public class ListItem {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }
}
