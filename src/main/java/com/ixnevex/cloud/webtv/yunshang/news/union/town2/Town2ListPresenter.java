/*
 * Sends getData to a Town2ListModel created with this presenter and relays its list or error to
 * the view, mirroring TownListPresenter with singular names.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class Town2ListPresenter {

    private final Town2ListContract.Town2ListView mView;
    private final Town2ListContract.Town2ListModel mModel;

    public Town2ListPresenter(Town2ListContract.Town2ListView view) {
        mView = view;
        // Made once per presenter, and the activity builds a new presenter in each onCreate.
        mModel = new Town2ListModel(this);
    }

    public void getData(String sectionId) {
        mModel.getData(sectionId);
    }

    public void setError(int type, String message) {
        mView.setError(type, message);
    }

    public void setData(List<ListItem> items) {
        mView.setData(items);
    }
}
