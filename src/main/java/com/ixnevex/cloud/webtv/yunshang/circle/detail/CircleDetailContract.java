/*
 * Model requests for the topic screen and the view callbacks that each one ends in: the topic and
 * pages of comments on load, a success or error for every action, and setError for a failed load.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTopic;

import java.util.List;

public interface CircleDetailContract {

    interface CircleDetailModel {
        void getDetail(String topicId);
        /**
         * lastPostId is "0" for the first page, otherwise the id of the last comment already
         * shown.
         */
        void getComment(String topicId, String lastPostId);
        void doFollow(String username);
        void doLove(String topicId);
        void undoLove(String topicId);
        /**
         * receive is the username being replied to, or "" for a comment on the topic.
         */
        void sendMessage(String topic, String message, String receive);
        void deleteComment(String postId);
        void deleteTopic(String topicId);
        void checkShield(String userName);
    }

    interface CircleDetailView {
        void setError(int type, String message);
        void setDetail(CircleTopic topic);
        void setComment(List<CirclePost> comments);
        void followSuccess(String message);
        void followError(String message);
        void doLoveSuccess();
        void doLoveError(String message);
        void undoLoveSuccess();
        void undoLoveError(String message);
        void commentSuccess(String message, int type);
        void commentError(String message);
        void deleteSuccess();
        void deleteError(String message);
        void deleteTopicSuccess();
        void deleteTopicError(String message);
        void checkResult(int type, String message);
    }
}
