/*
 * Relays the town-detail screen's four requests to a TownDetailModel built with this presenter,
 * and hands each part's result or error back to the view one to one. No state is kept between
 * calls, so the four requests can complete in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoom;

import java.util.List;

public class TownDetailPresenter {

    private final TownDetailContract.TownDetailView mView;
    private final TownDetailContract.TownDetailModel mModel;

    public TownDetailPresenter(TownDetailContract.TownDetailView view) {
        mView = view;
        // The model gets this presenter as its only channel back to the view.
        mModel = new TownDetailModel(this);
    }

    public void getTop(String catalogId) {
        mModel.getTop(catalogId);
    }

    public void getMiddle(String catalogId) {
        mModel.getMiddle(catalogId);
    }

    public void getBottom(String catalogId) {
        mModel.getBottom(catalogId);
    }

    public void getMeetingRoom(String catalogId) {
        mModel.getMeetingRoom(catalogId);
    }

    public void setTop(List<ListItem> items) {
        mView.setTop(items);
    }

    public void setTopError(String message) {
        mView.setTopError(message);
    }

    public void setMiddle(List<ListItem> items) {
        mView.setMiddle(items);
    }

    /**
     * A general error with a type code. The top and bottom parts have their own error methods, and
     * the meeting room has getMeetingError.
     */
    public void setError(int type, String message) {
        mView.setError(type, message);
    }

    public void setBottom(List<ListItem> items) {
        mView.setBottom(items);
    }

    public void setBottomError(int type, String message) {
        mView.setBottomError(type, message);
    }

    public void getMeetingSuccess(MeetingRoom room) {
        mView.getMeetingSuccess(room);
    }

    public void getMeetingError() {
        mView.getMeetingError();
    }
}
