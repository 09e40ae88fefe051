/*
 * Passes the form's complaint to the model and relays the outcome to the view; the model is given
 * this presenter at construction so it can report back.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

public class CircleComplainPresenter {

    private final CircleComplainContract.ComplainView mView;
    private final CircleComplainContract.ComplainModel mModel;

    public CircleComplainPresenter(CircleComplainContract.ComplainView view) {
        mView = view;
        // mView is assigned before the model exists, so no model callback can find it unset.
        mModel = new CircleComplainModel(this);
    }

    public void doComplain(String objectId, String dstUsername, String type, String content) {
        mModel.doComplain(objectId, dstUsername, type, content);
    }

    public void complainSuccess(String message) {
        mView.complainSuccess(message);
    }

    public void complainError(String message) {
        mView.complainError(message);
    }
}
