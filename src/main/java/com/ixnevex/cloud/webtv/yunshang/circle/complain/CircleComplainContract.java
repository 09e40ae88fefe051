/*
 * The model sends a complaint, and the view receives the server's message on success or on
 * failure.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

public interface CircleComplainContract {

    interface ComplainModel {
        void doComplain(String objectId, String dstUsername, String type, String content);
    }

    interface ComplainView {
        void complainSuccess(String message);
        void complainError(String message);
    }
}
