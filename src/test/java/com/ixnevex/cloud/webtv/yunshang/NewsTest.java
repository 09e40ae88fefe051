/*
 * Runs the video and title news screens against canned replies from ScreenTest. Each test queues a
 * reply, starts a screen with a newsId extra and waits for it to show the news. It then checks
 * which requests went out and what the screen showed. open is the first step shared by the video
 * tests, and it returns only once the title, content and view count are on screen, so later clicks
 * act on a loaded page.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends ScreenTest {

    private VideoNewsActivity open(boolean collect) {
        // The collect flag is written into the reply as a bare JSON true or false. The reply is
        // queued before start so that the screen's first request finds it.
        reply("/commonNews", "{code:200,data:{id:'5001',title:'通车',content:'正文',catalogId:'5',type:'1',count:3,collect:"
                + collect + "}}");
        VideoNewsActivity activity = start(VideoNewsActivity.class, "newsId", "5001");
        // Waiting on the message text, not on the request, makes sure the reply has been parsed
        // and shown; the 3 comes from the reply's count field.
        until(() -> text(activity, R.id.message).startsWith("通车\n正文\n浏览 3"));
        return activity;
    }

    @Test
    public void showsNewsAndCountsTheView() {
        open(false);
        assertTrue(sent("/commonNews").contains("userName=zhangsan&siteId=39&newsId=5001"));
        // No reply is queued for /NewsCount, so it gets a 404; the test only checks that the
        // request went out carrying the id.
        assertTrue(sent("/NewsCount").contains("newsId=5001"));
    }

    @Test
    public void collectsThenCancels() {
        VideoNewsActivity activity = open(false);
        reply("method=collectArticle", "SUCCESS");
        click(activity, R.id.collect);
        // The test also waits for the button to be enabled again, because the next click follows
        // right after.
        until(() -> text(activity, R.id.collect).equals("取消收藏") && activity.findViewById(R.id.collect).isEnabled());
        assertEquals("成功收藏", ShadowToast.getTextOfLatestToast());
        reply("method=deleteCollectArticle", "SUCCESS");
        click(activity, R.id.collect);
        until(() -> text(activity, R.id.collect).equals("收藏"));
        assertTrue(sent("method=deleteCollectArticle").contains("userName=zhangsan&siteId=39&articleID=5001"));
    }

    @Test
    public void sendsCommentWithTheNewsFields() {
        VideoNewsActivity activity = open(false);
        reply("method=addComment", "SUCCESS");
        type(activity, R.id.input, "好");
        click(activity, R.id.submit);
        untilToast("跟帖成功，等待审核!");
        // The body is matched as one run of fields, so their order matters as well as their
        // values.
        assertTrue(sent("method=addComment").contains(
                "Title=通车&catalogId=5&catalogType=1&articleId=5001&commentUser=张三&content=好"));
    }

    @Test
    public void unknownNewsSaysSo() {
        reply("/commonNews", "{code:202}");
        VideoNewsActivity activity = start(VideoNewsActivity.class, "newsId", "1");
        until(() -> text(activity, R.id.message).equals("暂无任何内容！"));
    }

    @Test
    public void titleNewsShowsTitleAndCountsTheView() {
        TitleNewsActivity activity = start(TitleNewsActivity.class, "newsId", "1001", "title", "要点");
        assertTrue(sent("/NewsCount").contains("newsId=1001&tagName=yunshang&siteId=39"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("要点", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
