/*
 * A topic as parsed from JSON. It has setters only for the love state, so the topic screen can
 * update it after a love request without reloading.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CircleTopic {

    private String username;
    private String nickName;
    private String content;
    private int loveCount;
    private boolean love;

    public String getUsername() {
        return username;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    @Override
    public String toString() {
        // The count and marker shown here are the values those setters changed.
        return nickName + "：" + content + "\n赞 " + loveCount + (love ? "（已赞）" : "");
    }
}
