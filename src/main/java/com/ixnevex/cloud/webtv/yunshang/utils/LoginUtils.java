/*
 * Maps community API error codes to user-facing Chinese messages.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class LoginUtils {

    /**
     * The message for an error code of the community API.
     */
    public static String getCircleMessage(int code) {
        switch (code) {
            case 102:
                return "用户不存在！";
            case 150:
                return "该主题或评论不存在！";
            case 151:
                return "没有权限进行此操作！";
            case 152:
                return "您已经赞过了！";
            case 153:
                return "您还没有赞过！";
            case 154:
                return "您已经关注过了！";
            case 155:
                return "您已经被管理员限制言论！";
            case 156:
                return "对方拒绝了您的请求！";
            case 202:
                return "暂无更多内容！";
            // Any code not listed falls back to a generic failure text. CircleTest expects 152 and
            // 155 to give their own messages.
            default:
                return "操作失败，请稍后再试！";
        }
    }
}
