/*
 * Robolectric tests of the community topic detail and report screens against queued replies. They
 * check rows, labels, toasts, launched screens and the form of the requests sent. Each test opens
 * a fresh screen, and open waits until the topic and both comment rows show before acting.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

public class CircleTest extends ScreenTest {

    /**
     * Bare success reply with no data, for actions whose result is only a toast or a redraw.
     */
    private static final String OK = "{code:200}";

    /**
     * author becomes the topic's username. Passing zhangsan, the signed-in name the request checks
     * show, makes the topic one's own.
     */
    private CircleDetailActivity open(String author) {
        reply("method=topicInfo", "{code:200,data:{username:'" + author + "',nickName:'李四',content:'爬山',loveCount:1}}");
        reply("method=getPostInfo", "{code:200,data:[{id:'7',username:'zhangsan',nickName:'张三',content:'好啊'},"
                + "{id:'8',username:'wangwu',nickName:'王五',content:'我也去'}]}");
        CircleDetailActivity activity = start(CircleDetailActivity.class, "topicId", "1");
        // Waits on both results because the topic and the comments come from separate replies.
        until(() -> rows(activity, R.id.list).equals("张三：好啊|王五：我也去") && text(activity, R.id.topic).equals("李四：爬山\n赞 1"));
        return activity;
    }

    @Test
    public void showsTopicAndPagesComments() {
        CircleDetailActivity activity = open("lisi");
        // The first comment page is requested with lastPostId 0.
        assertTrue(sent("lastPostId=0").contains("topicId=1"));
        // Delete stays gone for a topic by another user.
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
        // The next page is keyed by the last shown id, 8, and appends. A reply field renders as
        // author, reply target and text.
        reply("lastPostId=8", "{code:200,data:[{id:'9',nickName:'李四',content:'几点',reply:'wangwu'}]}");
        click(activity, R.id.more);
        until(() -> rows(activity, R.id.list).endsWith("|李四 回复 wangwu：几点"));
        click(activity, R.id.report);
        // Report passes type 1, the topic id and its author as extras.
        assertEquals(".circle.complain.CircleComplainActivity Bundle[{type=1, objectId=1, dstUsername=lisi}]", opened(activity));
    }

    @Test
    public void follows() {
        CircleDetailActivity activity = open("lisi");
        reply("method=follow", OK);
        click(activity, R.id.follow);
        untilToast("关注成功！");
        assertTrue(sent("method=follow").endsWith("username=zhangsan&dstUsername=lisi"));
    }

    @Test
    public void likesThenUnlikesButNotTwice() {
        CircleDetailActivity activity = open("lisi");
        reply("method=loveTopic", OK);
        click(activity, R.id.love);
        // Liking raises the count from 1 to 2, marks it and flips the label. Cancelling returns it
        // to 1.
        until(() -> text(activity, R.id.topic).endsWith("赞 2（已赞）") && text(activity, R.id.love).equals("取消赞"));
        reply("method=cancleLove", OK);
        click(activity, R.id.love);
        until(() -> text(activity, R.id.topic).endsWith("赞 1"));
        reply("method=loveTopic", "{code:152}");
        click(activity, R.id.love);
        // Code 152 shows LoginUtils' message for that code.
        untilToast("您已经赞过了！");
    }

    @Test
    public void commentsAndRepliesToTheTappedAuthor() {
        CircleDetailActivity activity = open("lisi");
        reply("method=createPost", OK);
        // After a successful comment the list reloads, so this second getPostInfo reply replaces
        // the rows.
        reply("method=getPostInfo", "{code:200,data:[{id:'9',username:'lisi',nickName:'李四',content:'顶'}]}");
        type(activity, R.id.input, "1+1=2&go");
        click(activity, R.id.submit);
        until(() -> rows(activity, R.id.list).equals("李四：顶"));
        // Content is form-encoded, so 1+1=2&go becomes 1%2B1%3D2%26go, and reply is empty for a
        // plain comment.
        assertTrue(sent("method=createPost").endsWith("topicId=1&content=1%2B1%3D2%26go&reply="));
        reply("method=createPost", OK);
        // Tapping row 0 targets its author, lisi, so the next comment carries reply=lisi.
        tap(activity, R.id.list, 0);
        type(activity, R.id.input, "go");
        click(activity, R.id.submit);
        untilToast("评论成功！");
        assertTrue(sent("&reply=lisi").endsWith("&content=go&reply=lisi"));
    }

    @Test
    public void gaggedUserCannotComment() {
        CircleDetailActivity activity = open("lisi");
        reply("method=createPost", "{code:155}");
        click(activity, R.id.submit);
        untilToast("您已经被管理员限制言论！");
    }

    @Test
    public void deletesOwnCommentOnLongPress() {
        CircleDetailActivity activity = open("lisi");
        reply("method=deletePost", OK);
        reply("method=getPostInfo", "{code:200,data:[{id:'8',nickName:'王五',content:'我也去'}]}");
        ListView list = activity.findViewById(R.id.list);
        // Row 1 is another user's comment, and row 0 (id 7) is the signed-in user's. Only id 7 is
        // expected in the delete request, after which the reloaded list holds one row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        until(() -> rows(activity, R.id.list).equals("王五：我也去"));
        assertTrue(sent("method=deletePost").endsWith("username=zhangsan&postId=7"));
    }

    @Test
    public void deletesOwnTopicAndCloses() {
        CircleDetailActivity activity = open("zhangsan");
        reply("method=deleteTopic", OK);
        click(activity, R.id.delete);
        until(activity::isFinishing);
    }

    @Test
    public void messageToAUserWhoBlockedYouIsRefused() {
        CircleDetailActivity activity = open("lisi");
        reply("method=mailPermit", "{code:200,data:{defriend:true,gag:false}}");
        click(activity, R.id.chat);
        // defriend true is answered with a refusal toast.
        untilToast("对不起，对方拒绝和你聊天！");
        assertTrue(sent("method=mailPermit").endsWith("username=zhangsan&dstUsername=lisi"));
    }

    @Test
    public void reportsAndCloses() {
        CircleComplainActivity activity = start(CircleComplainActivity.class, "objectId", "1", "dstUsername", "lisi", "type", "1");
        reply("method=report", OK);
        type(activity, R.id.input, "spam");
        click(activity, R.id.submit);
        untilToast("举报成功！");
        assertTrue(activity.isFinishing());
        // Fields are sent in this order, with the extras passed straight through.
        assertTrue(sent("method=report").endsWith("username=zhangsan&objectId=1&type=1&content=spam&dstUsername=lisi"));
    }

    @Test
    public void failedOrWronglyKeyedReplyIsANetworkError() {
        CircleComplainActivity activity = start(CircleComplainActivity.class, "objectId", "1", "dstUsername", "lisi", "type", "1");
        // An HTTP 500 and a body encrypted with a different key both end in the same network error
        // toast.
        reply("method=report", new MockResponse().setResponseCode(500));
        click(activity, R.id.submit);
        untilToast("网络异常，请稍后再试！");
        reply("method=report", new MockResponse().setBody(new okio.Buffer().write(
                com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil.encryptMode("another key of 24 bytes!", OK))));
        click(activity, R.id.submit);
        // Waits on the count rather than the text, because the second toast repeats the first
        // one's text.
        until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络异常，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }
}
