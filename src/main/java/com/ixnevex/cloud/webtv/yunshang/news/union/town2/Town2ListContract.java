/*
 * Declares the single town list fetch (getData, singular) and the view's list and error callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public interface Town2ListContract {

    interface Town2ListModel {
        void getData(String sectionId);
    }

    interface Town2ListView {
        void setError(int type, String message);
        void setData(List<ListItem> items);
    }
}
