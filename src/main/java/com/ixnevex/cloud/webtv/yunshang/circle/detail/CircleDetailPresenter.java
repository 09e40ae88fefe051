/*
 * Forwards each request from the topic screen to its model and each model result back to the view
 * unchanged. It keeps no state beyond the two references.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTopic;

import java.util.List;

public class CircleDetailPresenter {

    private final CircleDetailContract.CircleDetailView mView;
    private final CircleDetailContract.CircleDetailModel mModel;

    public CircleDetailPresenter(CircleDetailContract.CircleDetailView view) {
        mView = view;
        // The model is given this presenter so that its results come back through the methods
        // below.
        mModel = new CircleDetailModel(this);
    }

    public void getDetail(String topicId) {
        mModel.getDetail(topicId);
    }

    public void getComment(String topicId, String lastPostId) {
        // Passes the paging cursor through as it is: "0" for the first page, otherwise the id of
        // the last comment shown.
        mModel.getComment(topicId, lastPostId);
    }

    public void doFollow(String username) {
        mModel.doFollow(username);
    }

    public void doLove(String topicId) {
        mModel.doLove(topicId);
    }

    public void undoLove(String topicId) {
        mModel.undoLove(topicId);
    }

    public void sendMessage(String topic, String message, String receive) {
        // receive is "" for a comment on the topic, or the username being replied to.
        mModel.sendMessage(topic, message, receive);
    }

    public void deleteComment(String postId) {
        mModel.deleteComment(postId);
    }

    public void deleteTopic(String topicId) {
        mModel.deleteTopic(topicId);
    }

    public void checkShield(String userName) {
        mModel.checkShield(userName);
    }

    public void setError(int type, String message) {
        // Failed loads; the screen writes the message into its message view.
        mView.setError(type, message);
    }

    public void setDetail(CircleTopic topic) {
        mView.setDetail(topic);
    }

    public void setComment(List<CirclePost> comments) {
        // The view appends this page to the comments it already shows.
        mView.setComment(comments);
    }

    public void followSuccess(String message) {
        mView.followSuccess(message);
    }

    public void followError(String message) {
        mView.followError(message);
    }

    public void doLoveSuccess() {
        mView.doLoveSuccess();
    }

    public void doLoveError(String message) {
        mView.doLoveError(message);
    }

    public void undoLoveSuccess() {
        mView.undoLoveSuccess();
    }

    public void undoLoveError(String message) {
        mView.undoLoveError(message);
    }

    public void commentSuccess(String message, int type) {
        // type is relayed, though the view uses only the message.
        mView.commentSuccess(message, type);
    }

    public void commentError(String message) {
        mView.commentError(message);
    }

    public void deleteSuccess() {
        mView.deleteSuccess();
    }

    public void deleteError(String message) {
        mView.deleteError(message);
    }

    public void deleteTopicSuccess() {
        mView.deleteTopicSuccess();
    }

    public void deleteTopicError(String message) {
        mView.deleteTopicError(message);
    }

    public void checkResult(int type, String message) {
        // The view toasts the message and ignores type.
        mView.checkResult(type, message);
    }
}
