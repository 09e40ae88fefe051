/*
 * Forwards the four part requests to its model and every result or failure back to the view
 * unchanged. It holds no state beyond the two references.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoom;

import java.util.List;

public class GovernmentDetailPresenter {

    private final GovernmentDetailContract.GovernmentDetailView mView;
    private final GovernmentDetailContract.GovernmentDetailModel mModel;

    public GovernmentDetailPresenter(GovernmentDetailContract.GovernmentDetailView view) {
        mView = view;
        // The model gets this presenter so its results return through the methods below.
        mModel = new GovernmentDetailModel(this);
    }

    public void getTop(String sections) {
        mModel.getTop(sections);
    }

    public void getMiddle(String sections) {
        mModel.getMiddle(sections);
    }

    public void getBottom(String sections) {
        mModel.getBottom(sections);
    }

    public void getMeetingRoom(String catalogId) {
        // Receives the sections value as catalogId from the screen.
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

    public void setError(int type, String message) {
        // Failures of the middle list; the view appends them to its message view.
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
        // There is no message; the view only hides the meeting room.
        mView.getMeetingError();
    }
}
