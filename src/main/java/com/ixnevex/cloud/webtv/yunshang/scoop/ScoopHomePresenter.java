/*
 * Passes topic and item requests to a ScoopHomeModel built with this presenter, then relays
 * topics, pages and typed errors back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class ScoopHomePresenter {

    private final ScoopHomeContract.ScoopHomeView mView;
    private final ScoopHomeContract.ScoopHomeModel mModel;

    public ScoopHomePresenter(ScoopHomeContract.ScoopHomeView view) {
        mView = view;
        mModel = new ScoopHomeModel(this);
    }

    public void getTopic(boolean isFirst) {
        mModel.getTopic(isFirst);
    }

    public void getDatas(String username, String topicId, String brokeId) {
        mModel.getDatas(username, topicId, brokeId);
    }

    public void setTopic(List<ListItem> topics) {
        mView.setTopic(topics);
    }

    public void setError(int type, String message) {
        mView.setError(type, message);
    }

    /**
     * ScoopHomeActivity clears its rows only when isLoadMore is false.
     */
    public void setDatas(List<ListItem> items, boolean isLoadMore) {
        mView.setDatas(items, isLoadMore);
    }

    /**
     * Page errors are kept apart from setError so the view can handle kinds 2 and 3 differently.
     */
    public void setDataError(int type, String message) {
        mView.setDataError(type, message);
    }
}
