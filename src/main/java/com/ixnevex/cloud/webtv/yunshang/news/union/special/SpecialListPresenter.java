/*
 * Forwards the list request to its model and the items or the failure back to the view; the model
 * is built with this presenter so it can report back.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class SpecialListPresenter {

    private final SpecialListContract.SpecialView mView;
    private final SpecialListContract.SpecialModel mModel;

    public SpecialListPresenter(SpecialListContract.SpecialView view) {
        mView = view;
        mModel = new SpecialListModel(this);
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
