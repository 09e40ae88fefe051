/*
 * Shows a section page as two lists. The presenter fetches the sub-sections and the content for
 * the same sectionId extra, and each result fills its own list. Failures go to the screen's
 * message area.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class SpecialDetailActivity extends BaseActivity implements SpecialDetailContract.SpecialDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_detail);
        SpecialDetailPresenter presenter = new SpecialDetailPresenter(this);
        // The two requests are independent and fill separate lists, so they may finish in either
        // order.
        presenter.getSecitons(extra("sectionId"));
        presenter.getDatas(extra("sectionId"));
    }

    @Override
    public void setError(int type, String message) {
        addMessage(message);
    }

    @Override
    public void setSection(List<ListItem> items) {
        setList(R.id.list, items);
    }

    @Override
    public void setDatas(List<ListItem> items) {
        setList(R.id.list2, items);
    }
}
