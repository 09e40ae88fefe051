/*
 * Declares the add-meeting model's post and token requests and the view's callbacks. The token
 * callbacks carry the isUpload flag so the view knows whether a submit is waiting.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

public interface AddMeetingContract {

    interface AddMeetingModel {
        void addMeeting(String streetId, String content, String type, String imagesURL);
        void getToken(boolean isUpload);
    }

    interface AddMeetingView {
        void addSuccess(String message);
        void addError(String message);
        void getTokenSuccess(String token, boolean isUpload);
        void getTokenError(boolean isUpload);
    }
}
