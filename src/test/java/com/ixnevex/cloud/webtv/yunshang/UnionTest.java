/*
 * Tests the union screens. The sub-section lists load /subSection by parent section and type, and
 * open a detail screen on tap. The detail screens fill top, middle and bottom lists, plus a room,
 * from four requests. The special detail and the meeting form are also covered. list and detail
 * hold the shared steps, and a request left without a queued reply gets a 404, which shows the
 * screen's error text.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.news.union.UnionDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListActivity;

import org.junit.Test;

public class UnionTest extends ScreenTest {

    private static final String ITEMS = "{code:200,data:[{id:'10',title:'政务公开'},{id:'11',title:'便民服务'}]}";

    /** Opens a list of sub-sections and taps its first row. */
    private String list(Class<? extends Activity> screen, String query) {
        reply("/subSection", ITEMS);
        Activity activity = start(screen, "sectionId", "1");
        until(() -> rows(activity, R.id.list).equals("政务公开|便民服务"));
        // The query is matched as the request sends it, with setions spelled that way.
        assertTrue(sent("/subSection").contains(query));
        tap(activity, R.id.list, 0);
        // The result is the opened screen's short class name and its extras; the tapped first
        // row's id is 10.
        return opened(activity);
    }

    @Test
    public void governmentListOpensItsDetail() {
        // The three lists send the same query. They differ only in the detail they open and in the
        // extra that carries id 10: sections, sectionId or catalogId.
        assertEquals(".news.union.government.detail.GovernmentDetailActivity Bundle[{sections=10}]",
                list(GovernmentListActivity.class, "type=0&setions=1"));
    }

    @Test
    public void specialListOpensItsDetail() {
        assertEquals(".news.union.special.detail.SpecialDetailActivity Bundle[{sectionId=10}]",
                list(SpecialListActivity.class, "type=0&setions=1"));
    }

    @Test
    public void townListOpensItsDetail() {
        assertEquals(".news.union.town.detail.TownDetailActivity Bundle[{catalogId=10}]",
                list(TownListActivity.class, "type=0&setions=1"));
    }

    @Test
    public void town2ListShowsTypeOneSections() {
        reply("/subSection", ITEMS);
        Activity activity = start(Town2ListActivity.class, "sectionId", "4");
        until(() -> rows(activity, R.id.list).equals("政务公开|便民服务"));
        // Unlike the other lists, this one asks with type=1, for parent 4.
        assertTrue(sent("/subSection").contains("type=1&setions=4"));
    }

    @Test
    public void emptyListSaysSo() {
        reply("/subSection", "{code:202}");
        Activity activity = start(GovernmentListActivity.class, "sectionId", "9");
        until(() -> text(activity, R.id.message).equals("暂无任何内容！"));
    }

    /**
     * Queues only the top and middle replies. Each test queues or leaves out /town and
     * /metting/street before calling this.
     */
    private UnionDetailActivity detail(Class<? extends UnionDetailActivity> screen, String extra) {
        reply("/sectionsTop", "{code:200,data:[{id:'1',title:'轮播'}]}");
        reply("/subSection", "{code:200,data:[{id:'2',title:'通知'}]}");
        // extra names the field the screen reads its id from. All four requests must carry 10,
        // under setions, sections, catalogID and catalogId.
        UnionDetailActivity activity = start(screen, extra, "10");
        until(() -> rows(activity, R.id.top).equals("轮播") && rows(activity, R.id.middle).equals("通知"));
        assertTrue(sent("/subSection").contains("type=1&setions=10") && sent("/sectionsTop").contains("sections=10")
                && sent("/town").contains("catalogID=10") && sent("/metting/street").contains("catalogId=10"));
        return activity;
    }

    @Test
    public void governmentDetailShowsItsPartsWithoutARoom() {
        reply("/town", "{code:200,data:[{id:'3',title:'推荐'}]}");
        // A 202 for the room hides its view.
        reply("/metting/street", "{code:202}");
        UnionDetailActivity activity = detail(GovernmentDetailActivity.class, "sections");
        until(() -> rows(activity, R.id.bottom).equals("推荐"));
        assertEquals(View.GONE, activity.findViewById(R.id.room).getVisibility());
    }

    @Test
    public void governmentDetailShowsABottomNetworkErrorInItsPlace() {
        // Neither /town nor /metting/street has a reply here, so the bottom list shows an error
        // row in place of items while the top list still loads.
        UnionDetailActivity activity = detail(GovernmentDetailActivity.class, "sections");
        until(() -> rows(activity, R.id.bottom).equals("网络异常，加载推荐内容失败！"));
        assertEquals("轮播", rows(activity, R.id.top));
    }

    @Test
    public void townDetailShowsItsRoomAndABottomNetworkError() {
        reply("/metting/street", "{code:200,data:{id:'902',name:'议事厅',count:3}}");
        UnionDetailActivity activity = detail(TownDetailActivity.class, "catalogId");
        // The label is the room's name with its count in full-width brackets: 议事厅 and 3 give
        // 议事厅（3）.
        until(() -> text(activity, R.id.room).equals("议事厅（3）") && rows(activity, R.id.bottom).equals("网络异常，加载推荐内容失败！"));
        assertEquals("轮播", rows(activity, R.id.top));
        click(activity, R.id.room);
        assertEquals(".news.union.town.addmeeting.AddMeetingActivity Bundle[{streetId=902}]", opened(activity));
    }

    @Test
    public void specialDetailShowsSectionsAndNews() {
        reply("/subSection", "{code:200,data:[{id:'2',title:'报道'}]}");
        reply("/topicNews", "{code:200,data:[{id:'3',title:'新闻'}]}");
        Activity activity = start(SpecialDetailActivity.class, "sectionId", "20");
        until(() -> rows(activity, R.id.list).equals("报道") && rows(activity, R.id.list2).equals("新闻"));
        assertTrue(sent("/subSection").contains("type=1&setions=20") && sent("/topicNews").contains("sections=20"));
    }

    private AddMeetingActivity meeting(String images) {
        AddMeetingActivity activity = start(AddMeetingActivity.class, "streetId", "902");
        // Waits for the token request the form sends on opening. Nothing is queued for it, so it
        // gets a 404.
        sent("method=getUpToken");
        type(activity, R.id.input, "修路");
        type(activity, R.id.images, images);
        reply("/metting/add", "{code:200}");
        return activity;
    }

    @Test
    public void addsTextMeetingPost() {
        AddMeetingActivity activity = meeting("");
        click(activity, R.id.submit);
        untilToast("提交成功！");
        assertTrue(activity.isFinishing());
        String sent = sent("/metting/add");
        // Without images the post goes out as type=1 and has no images field.
        assertTrue(sent, sent.contains("streetId=902") && sent.contains("content=修路") && sent.contains("type=1")
                && sent.contains("userName=zhangsan") && !sent.contains("images"));
    }

    @Test
    public void fetchesTokenBeforeAddingImages() {
        AddMeetingActivity activity = meeting("http://img/1.png,http://img/2.png");
        // The token request from opening was already answered with a 404, so this reply serves the
        // next token request.
        reply("method=getUpToken", "{code:200,data:'token1'}");
        click(activity, R.id.submit);
        untilToast("提交成功！");
        String sent = sent("/metting/add");
        // With images the post goes out as type=2 and sends the typed list as it stands.
        assertTrue(sent, sent.contains("type=2") && sent.contains("images=http://img/1.png,http://img/2.png"));
    }
}
