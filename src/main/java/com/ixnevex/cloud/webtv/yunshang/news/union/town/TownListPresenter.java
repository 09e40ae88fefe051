/*
 * Forwards the town-list request to a TownListModel built with this presenter, and passes the list
 * or error it reports on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class TownListPresenter {

    private final TownListContract.TownListView mView;
    private final TownListContract.TownListModel mModel;

    public TownListPresenter(TownListContract.TownListView view) {
        mView = view;
        // Built here so the final field is set before any getDatas call.
        mModel = new TownListModel(this);
    }

    public void getDatas(String sectionId) {
        mModel.getDatas(sectionId);
    }

    public void setError(int type, String message) {
        mView.setError(type, message);
    }

    public void setDatas(List<ListItem> items) {
        mView.setDatas(items);
    }
}
