/*
 * Declares the town-detail model's four fetches by catalogId and the view callbacks for each
 * result. Error reporting differs per part: the top error carries only a message, the bottom error
 * a type and message, the meeting room only signals failure, and setError takes a type and
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoom;

import java.util.List;

public interface TownDetailContract {

    interface TownDetailModel {
        void getTop(String catalogId);
        void getMiddle(String catalogId);
        void getBottom(String catalogId);
        void getMeetingRoom(String catalogId);
    }

    interface TownDetailView {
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
