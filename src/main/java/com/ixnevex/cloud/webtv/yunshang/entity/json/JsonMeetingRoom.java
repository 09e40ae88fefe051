/*
 * Fixes T to MeetingRoom so that a plain Class can name this reply.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoom;

public class JsonMeetingRoom extends JsonData<MeetingRoom> {
}
