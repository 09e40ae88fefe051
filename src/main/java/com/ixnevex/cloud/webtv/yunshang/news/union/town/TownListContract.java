/*
 * Declares the single town-list fetch and the view's list and error callbacks that the town-list
 * presenter relays.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public interface TownListContract {

    interface TownListModel {
        void getDatas(String sectionId);
    }

    interface TownListView {
        void setError(int type, String message);
        void setDatas(List<ListItem> items);
    }
}
