/*
 * Home of the scoop feed, with a topic list above a paged item list. The chosen topic id and the
 * last shown item's id drive getDatas. First pages replace the rows and later pages append.
 * Refresh reloads topics and the first page of the current topic.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class ScoopHomeActivity extends BaseActivity implements ScoopHomeContract.ScoopHomeView {

    private ArrayAdapter<ListItem> mItems;
    private ScoopHomePresenter mPresenter;
    /**
     * Stays -1 until a topic is tapped, and keeps its value across refresh.
     */
    private String mTopicId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoop_home);
        mPresenter = new ScoopHomePresenter(this);
        mItems = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list2)).setAdapter(mItems);
        onClick(R.id.refresh, v -> load(false));
        onClick(R.id.more, v -> mPresenter.getDatas(MyConfig.userName, mTopicId,
                mItems.isEmpty() ? "0" : mItems.getItem(mItems.getCount() - 1).getId()));
        load(true);
    }

    private void load(boolean isFirst) {
        mPresenter.getTopic(isFirst);
        mPresenter.getDatas(MyConfig.userName, mTopicId, "0");
    }

    @Override
    public void setTopic(List<ListItem> topics) {
        setList(R.id.list, topics).setOnItemClickListener((parent, view, position, id) -> {
            mTopicId = topics.get(position).getId();
            // A newly tapped topic restarts at brokeId 0.
            mPresenter.getDatas(MyConfig.userName, mTopicId, "0");
        });
    }

    @Override
    public void setDatas(List<ListItem> items, boolean isLoadMore) {
        // A first page replaces the rows and clears the message text.
        if (!isLoadMore) {
            mItems.clear();
            setText(R.id.message, "");
        }
        mItems.addAll(items);
    }

    /**
     * Kind 2 is "no more" after the last page; kind 3 an empty first page, which clears the list.
     */
    @Override
    public void setDataError(int type, String message) {
        if (type == 2) {
            toast(message);
            return;
        }
        if (type == 3) {
            mItems.clear();
        }
        // Every kind except 2 reaches setError, which BaseActivity supplies.
        setError(type, message);
    }
}
