/*
 * A concrete subclass, so data parses as a List of ListItem rows.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

public class JsonUnionRec extends JsonData<List<ListItem>> {
}
