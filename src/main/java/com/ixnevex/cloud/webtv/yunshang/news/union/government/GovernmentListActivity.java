/*
 * Lists a section's government entries from the sectionId extra; tapping one opens
 * GovernmentDetailActivity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailActivity;

import java.util.List;

public class GovernmentListActivity extends BaseActivity implements GovernmentListContract.GovernmentListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        new GovernmentListPresenter(this).getDatas(extra("sectionId"));
    }

    @Override
    public void setDatas(List<ListItem> items) {
        // The item's id goes under the sections extra, the key that GovernmentDetailActivity
        // reads; failures use the inherited setError.
        setList(R.id.list, items, GovernmentDetailActivity.class, "sections");
    }
}
