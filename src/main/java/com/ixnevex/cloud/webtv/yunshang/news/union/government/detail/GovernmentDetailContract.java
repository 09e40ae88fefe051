/*
 * Four model requests keyed by the sections value, and the view callbacks each one ends in. The
 * carousel and bottom lists have their own error callbacks, the middle list reports through
 * setError, and a failed meeting-room request gives no message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoom;

import java.util.List;

public interface GovernmentDetailContract {

    interface GovernmentDetailModel {
        void getTop(String sections);
        void getMiddle(String sections);
        void getBottom(String sections);
        void getMeetingRoom(String catalogId);
    }

    interface GovernmentDetailView {
        void setTop(List<ListItem> items);
        void setTopError(String message);
        void setMiddle(List<ListItem> items);
        void setError(int type, String message);
        void setBottom(List<ListItem> items);
        void setBottomError(int type, String message);
        void getMeetingSuccess(MeetingRoom room);
        void getMeetingError();
    }
}
