/*
 * Pairs the section-detail model's two fetches with the view callbacks that receive each list, or
 * an error with a type code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public interface SpecialDetailContract {

    interface SpecialDetailModel {
        void getSecitons(String sectionId);
        void getDatas(String sectionId);
    }

    interface SpecialDetailView {
        void setError(int type, String message);
        void setSection(List<ListItem> items);
        void setDatas(List<ListItem> items);
    }
}
