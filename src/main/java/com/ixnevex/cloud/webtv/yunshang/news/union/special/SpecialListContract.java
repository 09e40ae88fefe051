/*
 * One list request by section id; the view receives the items, or a failure message with its type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public interface SpecialListContract {

    interface SpecialModel {
        void getDatas(String sectionId);
    }

    interface SpecialView {
        void setError(int type, String message);
        void setDatas(List<ListItem> items);
    }
}
