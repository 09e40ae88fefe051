/*
 * A concrete subclass, so Gson reads data as a List of ListItem rows.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class JsonScoopTopic extends JsonData<List<ListItem>> {
}
