/*
 * Has no view; it only forwards the count request to a model built with this presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

public class TitleNewsPresenter {

    private final TitleNewsContract.TitleNewsModel mModel;

    public TitleNewsPresenter() {
        mModel = new TitleNewsModel(this);
    }

    public void count(String newsId) {
        mModel.count(newsId);
    }
}
