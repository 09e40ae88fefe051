/*
 * The detail screen for one government section: it reads the sections extra and starts four
 * separate requests, one for each part, and each has its own callback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.news.union.UnionDetailActivity;

public class GovernmentDetailActivity extends UnionDetailActivity implements GovernmentDetailContract.GovernmentDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sections = extra("sections");
        GovernmentDetailPresenter presenter = new GovernmentDetailPresenter(this);
        presenter.getTop(sections);
        presenter.getMiddle(sections);
        presenter.getBottom(sections);
        // The meeting-room request receives the same value as its catalogId.
        presenter.getMeetingRoom(sections);
    }
}
