/*
 * Relays the news screen's five requests to a VideoNewsModel created with this presenter. Every
 * result is forwarded straight to the view, and no state is kept here.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsDetail;

public class VideoNewsPresenter {

    private final VideoNewsContract.VideoNewsView mView;
    private final VideoNewsContract.VideoNewsModel mModel;

    public VideoNewsPresenter(VideoNewsContract.VideoNewsView view) {
        mView = view;
        // Built with this presenter so the model's callbacks can reach the view.
        mModel = new VideoNewsModel(this);
    }

    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    public void collect(String newsId) {
        mModel.collect(newsId);
    }

    /**
     * With a newsId this sends the cancel request to the model. The no-argument overload below
     * goes to the view instead.
     */
    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        mModel.sendComment(title, catalogId, type, id, commentUser, content);
    }

    public void count(String newsId) {
        mModel.count(newsId);
    }

    public void setError(int type, String message) {
        mView.setError(type, message);
    }

    public void setDetail(NewsDetail news) {
        mView.setDetail(news);
    }

    public void collectSuccess(String message) {
        mView.collectSuccess(message);
    }

    public void collectError(String message) {
        mView.collectError(message);
    }

    /**
     * Takes no argument and sends nothing: it re-enables the view's collect control. Keep it apart
     * from cancelCollect(String) above.
     */
    public void cancelCollect() {
        mView.cancelCollect();
    }

    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    public void cancelCollectError(String message) {
        mView.cancelCollectError(message);
    }

    public void sendSuccess(String message) {
        mView.sendSuccess(message);
    }

    public void sendError(String message) {
        mView.sendError(message);
    }
}
