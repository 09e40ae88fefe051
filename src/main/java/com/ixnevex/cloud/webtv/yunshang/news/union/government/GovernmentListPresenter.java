/*
 * Sends the list request to its model and relays the items or the failure to the view; the model
 * is given this presenter so it can report back.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class GovernmentListPresenter {

    private final GovernmentListContract.GovernmentListView mView;
    private final GovernmentListContract.GovernmentListModel mModel;

    public GovernmentListPresenter(GovernmentListContract.GovernmentListView view) {
        mView = view;
        mModel = new GovernmentListModel(this);
    }

    public void getDatas(String sectionId) {
        mModel.getDatas(sectionId);
    }

    public void setError(int type, String message) {
        // The inherited view method shows only the message, so type goes unused there.
        mView.setError(type, message);
    }

    public void setDatas(List<ListItem> items) {
        mView.setDatas(items);
    }
}
