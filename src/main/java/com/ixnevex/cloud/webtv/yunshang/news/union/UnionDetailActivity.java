/*
 * The base of the section and town detail screens: subclasses inherit the layout and these
 * callbacks and start their own requests. Each callback fills or hides only its own view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union;

import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoom;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting.AddMeetingActivity;

import java.util.Collections;
import java.util.List;

/**
 * The detail screen of a government section and of a town: carousel, sub-sections, recommended
 * news and the meeting room, each loading and failing on its own: the carousel's and the recommended
 * news's errors show in their own lists, the sub-sections' in the message view.
 */
public abstract class UnionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.union_detail);
    }

    public void setTop(List<ListItem> items) {
        // Uses the setList overload without a click listener, so the rows of this list and the
        // other two open nothing.
        setList(R.id.top, items);
    }

    public void setTopError(String message) {
        // On failure the carousel list holds a single row, the message, instead of items.
        setList(R.id.top, Collections.singletonList(message));
    }

    public void setMiddle(List<ListItem> items) {
        setList(R.id.middle, items);
    }

    @Override
    public void setError(int type, String message) {
        // Appends, so failures from several parts stack up in the message view instead of
        // overwriting each other.
        addMessage(message);
    }

    public void setBottom(List<ListItem> items) {
        setList(R.id.bottom, items);
    }

    public void setBottomError(int type, String message) {
        setList(R.id.bottom, Collections.singletonList(message));
    }

    public void getMeetingSuccess(MeetingRoom room) {
        setText(R.id.room, room);
        findViewById(R.id.room).setVisibility(View.VISIBLE);
        // Tapping the room opens AddMeetingActivity with the room's id under the streetId extra.
        onClick(R.id.room, v -> open(AddMeetingActivity.class, "streetId", room.getId()));
    }

    public void getMeetingError() {
        // GONE rather than INVISIBLE, so the room takes no space when it cannot be loaded.
        findViewById(R.id.room).setVisibility(View.GONE);
    }
}
