/*
 * A comment as parsed from JSON; its toString is the row text in the topic screen's comment list.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CirclePost {

    private String id;
    private String username;
    private String nickName;
    private String content;
    private String reply;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // A null or empty reply drops the reply part, leaving nickName, the colon and then
        // content.
        return nickName + (reply == null || reply.isEmpty() ? "" : " 回复 " + reply) + "：" + content;
    }
}
