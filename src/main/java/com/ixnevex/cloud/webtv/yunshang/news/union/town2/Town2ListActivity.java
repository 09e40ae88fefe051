/*
 * Shows a plain list for the sectionId extra, filled through Town2ListPresenter. Its rows have no
 * detail screen to open.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

/**
 * setError is inherited from BaseActivity, since only setData is overridden here.
 */
public class Town2ListActivity extends BaseActivity implements Town2ListContract.Town2ListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        new Town2ListPresenter(this).getData(extra("sectionId"));
    }

    @Override
    public void setData(List<ListItem> items) {
        setList(R.id.list, items);
    }
}
