/*
 * One list request by section id; the view receives the items, or a failure message with its type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public interface GovernmentListContract {

    interface GovernmentListModel {
        void getDatas(String sectionId);
    }

    interface GovernmentListView {
        void setError(int type, String message);
        void setDatas(List<ListItem> items);
    }
}
