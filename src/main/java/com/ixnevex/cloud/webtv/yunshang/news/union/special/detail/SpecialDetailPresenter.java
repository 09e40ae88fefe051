/*
 * Relays between screen and model. Get calls go down to a SpecialDetailModel made in the
 * constructor with this presenter, and set and error calls go straight up to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class SpecialDetailPresenter {

    private final SpecialDetailContract.SpecialDetailView mView;
    private final SpecialDetailContract.SpecialDetailModel mModel;

    public SpecialDetailPresenter(SpecialDetailContract.SpecialDetailView view) {
        mView = view;
        // The model receives this presenter, so it exists before any get call and can report back
        // through the methods below.
        mModel = new SpecialDetailModel(this);
    }

    public void getSecitons(String sectionId) {
        mModel.getSecitons(sectionId);
    }

    public void getDatas(String sectionId) {
        mModel.getDatas(sectionId);
    }

    public void setError(int type, String message) {
        mView.setError(type, message);
    }

    public void setSection(List<ListItem> items) {
        mView.setSection(items);
    }

    public void setDatas(List<ListItem> items) {
        mView.setDatas(items);
    }
}
