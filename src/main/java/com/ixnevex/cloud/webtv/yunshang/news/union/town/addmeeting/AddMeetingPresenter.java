/*
 * Two-way relay for the add-meeting screen. Requests go to an AddMeetingModel created with this
 * presenter, and its success and error reports are forwarded to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

public class AddMeetingPresenter {

    private final AddMeetingContract.AddMeetingView mView;
    private final AddMeetingContract.AddMeetingModel mModel;

    public AddMeetingPresenter(AddMeetingContract.AddMeetingView view) {
        mView = view;
        mModel = new AddMeetingModel(this);
    }

    public void addMeeting(String streetId, String content, String type, String imagesURL) {
        mModel.addMeeting(streetId, content, type, imagesURL);
    }

    /**
     * isUpload is passed through as given; AddMeetingActivity resubmits only when getTokenSuccess
     * receives true.
     */
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }

    public void addSuccess(String message) {
        mView.addSuccess(message);
    }

    public void addError(String message) {
        mView.addError(message);
    }

    public void getTokenSuccess(String token, boolean isUpload) {
        mView.getTokenSuccess(token, isUpload);
    }

    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }
}
