/*
 * Town detail screen that reuses UnionDetailActivity's display. It fires four fetches for the
 * catalogId extra (top, middle, bottom and meeting room), each answered through its own callback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.news.union.UnionDetailActivity;

/**
 * Only onCreate is overridden, so UnionDetailActivity must implement every TownDetailView
 * callback.
 */
public class TownDetailActivity extends UnionDetailActivity implements TownDetailContract.TownDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String catalogId = extra("catalogId");
        TownDetailPresenter presenter = new TownDetailPresenter(this);
        presenter.getTop(catalogId);
        presenter.getMiddle(catalogId);
        presenter.getBottom(catalogId);
        presenter.getMeetingRoom(catalogId);
    }
}
