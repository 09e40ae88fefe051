/*
 * Declares the scoop model's topic and page requests and the view callbacks. brokeId is the paging
 * key, and isLoadMore tells the view whether to append or replace.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public interface ScoopHomeContract {

    interface ScoopHomeModel {
        void getTopic(boolean isFirst);
        void getDatas(String username, String topicId, String brokeId);
    }

    interface ScoopHomeView {
        void setTopic(List<ListItem> topics);
        void setError(int type, String message);
        void setDatas(List<ListItem> items, boolean isLoadMore);
        void setDataError(int type, String message);
    }
}
