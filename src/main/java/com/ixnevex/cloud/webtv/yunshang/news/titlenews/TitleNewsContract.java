/*
 * A single model request, count for a news id, with no view callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

public interface TitleNewsContract {

    interface TitleNewsModel {
        void count(String newsId);
    }
}
