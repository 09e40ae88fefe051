/*
 * Declares the news model's detail, collect, cancel, comment and count requests and the view
 * callbacks. The view's no-argument cancelCollect is not a request: it only ends the pending
 * state, and the activity also calls it itself after drawing details.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsDetail;

public interface VideoNewsContract {

    interface VideoNewsModel {
        void getDetail(String newsId);
        void collect(String newsId);
        void cancelCollect(String newsId);
        void sendComment(String title, String catalogId, String type, String id, String commentUser, String content);
        void count(String newsId);
    }

    interface VideoNewsView {
        void setError(int type, String message);
        void setDetail(NewsDetail news);
        void collectSuccess(String message);
        void collectError(String message);
        void cancelCollect();
        void cancelCollectSuccess();
        void cancelCollectError(String message);
        void sendSuccess(String message);
        void sendError(String message);
    }
}
