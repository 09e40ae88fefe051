/*
 * Shows one community topic, its comments and the actions on it. At creation the presenter fetches
 * the topic and the first page of comments, and each request's result comes back through a view
 * callback that updates mTopic, the comment adapter or a toast. mTopic is the state the follow,
 * love, chat and report actions read. The adapter holds comments in load order, so its last item
 * is the paging cursor for more.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTopic;

import java.util.List;

public class CircleDetailActivity extends BaseActivity implements CircleDetailContract.CircleDetailView {

    private CircleDetailPresenter mPresenter;
    private ArrayAdapter<CirclePost> mComments;
    private CircleTopic mTopic;
    /**
     * Read from the topicId extra; the topic, comment, love and delete requests are all keyed by
     * it.
     */
    private String mTopicId;
    /**
     * Starts as "" so the first comment is sent without a reply target.
     */
    private String mReceive = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_detail);
        mTopicId = extra("topicId");
        mPresenter = new CircleDetailPresenter(this);
        mComments = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list);
        list.setAdapter(mComments);
        // Tapping a comment makes the next comment a reply to that comment's author.
        list.setOnItemClickListener((parent, view, position, id) -> reply(mComments.getItem(position).getUsername()));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            CirclePost post = mComments.getItem(position);
            // Only comments by the signed-in user can be deleted.
            if (MyConfig.userName.equals(post.getUsername())) {
                mPresenter.deleteComment(post.getId());
            }
            // Returning true consumes the long press, so the item click listener does not fire as
            // well.
            return true;
        });
        // Paging asks for comments after the last one loaded, or from "0" when none are loaded.
        // For example, if the last comment's id is "57" it requests (topicId, "57"), and
        // setComment appends the page it gets back.
        onClick(R.id.more, v -> mPresenter.getComment(mTopicId,
                mComments.isEmpty() ? "0" : mComments.getItem(mComments.getCount() - 1).getId()));
        onClick(R.id.submit, v -> mPresenter.sendMessage(mTopicId, textOf(R.id.input), mReceive));
        onClick(R.id.follow, v -> mPresenter.doFollow(mTopic.getUsername()));
        onClick(R.id.love, v -> {
            // The request is chosen from the current state; the flag and count change only in the
            // success callbacks.
            if (mTopic.isLove()) {
                mPresenter.undoLove(mTopicId);
            } else {
                mPresenter.doLove(mTopicId);
            }
        });
        onClick(R.id.chat, v -> mPresenter.checkShield(mTopic.getUsername()));
        onClick(R.id.report, v -> startActivity(new Intent(this, CircleComplainActivity.class)
                .putExtra("objectId", mTopicId).putExtra("dstUsername", mTopic.getUsername()).putExtra("type", "1")));
        onClick(R.id.delete, v -> mPresenter.deleteTopic(mTopicId));
        mPresenter.getDetail(mTopicId);
        loadComments();
    }

    private void loadComments() {
        // Clearing before requesting "0" rebuilds the list from the start, so after a send or a
        // delete the rows are replaced rather than appended to.
        mComments.clear();
        mPresenter.getComment(mTopicId, "0");
    }

    /**
     * The next comment goes to this user; "" for a comment on the topic.
     */
    private void reply(String receive) {
        // The input's hint names the reply target, and an empty target clears the hint.
        mReceive = receive;
        ((TextView) findViewById(R.id.input)).setHint(receive.isEmpty() ? "" : "回复 " + receive);
    }

    private void showTopic() {
        // setText shows the topic's toString, which includes the love count and the love marker.
        setText(R.id.topic, mTopic);
        setText(R.id.love, mTopic.isLove() ? "取消赞" : "赞");
    }

    private void setLove(boolean love) {
        mTopic.setLove(love);
        // Updates the topic locally instead of fetching it again: with loveCount 4, a successful
        // doLove gives 5 and the marker, and a later undoLove gives 4 again.
        mTopic.setLoveCount(mTopic.getLoveCount() + (love ? 1 : -1));
        showTopic();
    }

    @Override
    public void setDetail(CircleTopic topic) {
        mTopic = topic;
        showTopic();
        // Shown only after the topic has loaded.
        findViewById(R.id.actions).setVisibility(View.VISIBLE);
        boolean own = MyConfig.userName.equals(topic.getUsername());
        // Deleting the topic is offered only to its author.
        findViewById(R.id.delete).setVisibility(own ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setComment(List<CirclePost> comments) {
        // A page that arrives clears any failure text that setError left in the message view.
        setText(R.id.message, "");
        // Appends rather than replaces, so pages fetched with more accumulate; loadComments does
        // the clearing.
        mComments.addAll(comments);
    }

    @Override
    public void followSuccess(String message) {
        toast(message);
    }

    @Override
    public void followError(String message) {
        toast(message);
    }

    @Override
    public void doLoveSuccess() {
        setLove(true);
    }

    @Override
    public void doLoveError(String message) {
        toast(message);
    }

    @Override
    public void undoLoveSuccess() {
        setLove(false);
    }

    @Override
    public void undoLoveError(String message) {
        toast(message);
    }

    @Override
    public void commentSuccess(String message, int type) {
        toast(message);
        setText(R.id.input, "");
        // After a comment is sent, the input and the reply target are reset and the whole list
        // reloads so that the new comment appears.
        reply("");
        loadComments();
    }

    @Override
    public void commentError(String message) {
        toast(message);
    }

    @Override
    public void deleteSuccess() {
        loadComments();
    }

    @Override
    public void deleteError(String message) {
        toast(message);
    }

    @Override
    public void deleteTopicSuccess() {
        finish();
    }

    @Override
    public void deleteTopicError(String message) {
        toast(message);
    }

    @Override
    public void checkResult(int type, String message) {
        // The type is ignored; only the message is shown.
        toast(message);
    }
}
