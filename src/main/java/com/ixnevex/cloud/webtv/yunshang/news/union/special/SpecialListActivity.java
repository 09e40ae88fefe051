/*
 * Lists the special sections of the sectionId extra; tapping one opens SpecialDetailActivity with
 * the item's id, again under sectionId.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.detail.SpecialDetailActivity;

import java.util.List;

public class SpecialListActivity extends BaseActivity implements SpecialListContract.SpecialView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        new SpecialListPresenter(this).getDatas(extra("sectionId"));
    }

    @Override
    public void setDatas(List<ListItem> items) {
        // The detail screen gets the same extra name; failures use the inherited setError.
        setList(R.id.list, items, SpecialDetailActivity.class, "sectionId");
    }
}
