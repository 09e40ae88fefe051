/*
 * Shows one news item by the newsId extra, with collect and comment actions. setDetail stores the
 * item, redraws the collect label and re-enables that control. A collect or cancel tap disables
 * the control until success or error returns, and success flips the flag and redraws. A count
 * request for the same newsId goes out alongside the detail request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsDetail;

public class VideoNewsActivity extends BaseActivity implements VideoNewsContract.VideoNewsView {

    private VideoNewsPresenter mPresenter;
    /**
     * Set by setDetail. Both click handlers read it, so they need the detail to have arrived.
     */
    private NewsDetail mNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_news);
        mPresenter = new VideoNewsPresenter(this);
        onClick(R.id.collect, v -> {
            // Disabled so a second tap cannot send another request while one is pending. Every
            // success and error path re-enables it, either through setDetail or directly.
            v.setEnabled(false);
            if (mNews.isCollect()) {
                mPresenter.cancelCollect(mNews.getId());
            } else {
                mPresenter.collect(mNews.getId());
            }
        });
        // The comment is sent with the loaded item's title, catalog, type and id plus
        // MyConfig.nickName. The input is cleared only by sendSuccess.
        onClick(R.id.submit, v -> mPresenter.sendComment(mNews.getTitle(), mNews.getCatalogId(), mNews.getType(),
                mNews.getId(), MyConfig.nickName, textOf(R.id.input)));
        mPresenter.getDetail(extra("newsId"));
        mPresenter.count(extra("newsId"));
    }

    /**
     * Updates the held item and redraws it. For example, after collectSuccess the label switches
     * to the cancel text and the control is enabled again.
     */
    private void setCollect(boolean collect) {
        mNews.setCollect(collect);
        setDetail(mNews);
    }

    @Override
    public void setDetail(NewsDetail news) {
        mNews = news;
        setText(R.id.message, news);
        setText(R.id.collect, news.isCollect() ? "取消收藏" : "收藏");
        findViewById(R.id.actions).setVisibility(View.VISIBLE);
        cancelCollect();
    }

    @Override
    public void collectSuccess(String message) {
        toast(message);
        setCollect(true);
    }

    @Override
    public void collectError(String message) {
        toast(message);
        cancelCollect();
    }

    /**
     * The collect request ended without a result: the control can be used again.
     */
    @Override
    public void cancelCollect() {
        findViewById(R.id.collect).setEnabled(true);
    }

    @Override
    public void cancelCollectSuccess() {
        setCollect(false);
    }

    @Override
    public void cancelCollectError(String message) {
        toast(message);
        cancelCollect();
    }

    @Override
    public void sendSuccess(String message) {
        toast(message);
        setText(R.id.input, "");
    }

    @Override
    public void sendError(String message) {
        toast(message);
    }
}
