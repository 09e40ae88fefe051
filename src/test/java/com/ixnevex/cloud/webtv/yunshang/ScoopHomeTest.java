/*
 * Checks the scoop home screen, which has topics in R.id.list and a page of posts in R.id.list2.
 * The cases are the first page, a topic's page, paging with the more button, and an empty first
 * page.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity;

import org.junit.Test;

public class ScoopHomeTest extends ScreenTest {

    @Test
    public void showsTopicsAndFirstPage() {
        reply("/plate/list", "{code:200,data:[{id:'1',title:'路况'},{id:'2',title:'民生'}]}");
        reply("/broke/list", "{code:200,data:[{id:'5',title:'修路'},{id:'4',title:'停水'}]}");
        ScoopHomeActivity activity = start(ScoopHomeActivity.class);
        until(() -> rows(activity, R.id.list).equals("路况|民生") && rows(activity, R.id.list2).equals("修路|停水"));
        String sent = sent("/broke/list");
        // The first page is asked from brokeId=0 and carries no plateId, since no topic is chosen
        // yet.
        assertTrue(sent, sent.contains("userName=zhangsan") && sent.contains("brokeId=0") && !sent.contains("plateId"));
    }

    @Test
    public void topicAndMoreAskForTheirPageAndAppend() {
        reply("/plate/list", "{code:200,data:[{id:'1',title:'路况'},{id:'2',title:'民生'}]}");
        // Each reply is used only once, so the first page uses up the brokeId=0 reply and the
        // topic request later falls through to the plateId=2 reply.
        reply("brokeId=0", "{code:200,data:[{id:'5',title:'修路'}]}");
        reply("plateId=2", "{code:200,data:[{id:'4',title:'停水'}]}");
        ScoopHomeActivity activity = start(ScoopHomeActivity.class);
        until(() -> rows(activity, R.id.list).equals("路况|民生") && rows(activity, R.id.list2).equals("修路"));
        tap(activity, R.id.list, 1);
        until(() -> rows(activity, R.id.list2).equals("停水"));
        // 4 is the id of the last row shown, 停水, so the next page is asked from there and its rows
        // are appended.
        reply("brokeId=4", "{code:200,data:[{id:'3',title:'断电'}]}");
        click(activity, R.id.more);
        until(() -> rows(activity, R.id.list2).equals("停水|断电"));
        assertTrue(sent("brokeId=4").contains("plateId=2"));
        // The page after 断电 (id 3) gets a 202, which must end in a toast rather than in new rows.
        reply("brokeId=3", "{code:202}");
        click(activity, R.id.more);
        untilToast("no more");
    }

    @Test
    public void emptyFirstPageSaysSo() {
        reply("/plate/list", "{code:200,data:[{id:'1',title:'路况'},{id:'2',title:'民生'}]}");
        reply("/broke/list", "{code:202}");
        ScoopHomeActivity activity = start(ScoopHomeActivity.class);
        until(() -> text(activity, R.id.message).equals("暂无任何相关内容！"));
        assertEquals("", rows(activity, R.id.list2));
    }
}
