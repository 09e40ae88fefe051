/*
 * Lists the towns of the sectionId extra. Tapping a row opens TownDetailActivity with an extra
 * named catalogId.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.detail.TownDetailActivity;

import java.util.List;

/**
 * setError is not overridden here, so BaseActivity must supply it for TownListView.
 */
public class TownListActivity extends BaseActivity implements TownListContract.TownListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        new TownListPresenter(this).getDatas(extra("sectionId"));
    }

    @Override
    public void setDatas(List<ListItem> items) {
        // The key must stay catalogId, because that is the extra TownDetailActivity reads.
        setList(R.id.list, items, TownDetailActivity.class, "catalogId");
    }
}
