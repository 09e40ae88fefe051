/*
 * A meeting room parsed from JSON; it displays as its name followed by the count in parentheses.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class MeetingRoom {

    private String id;
    private String name;
    private int count;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name + "（" + count + "）";
    }
}
