/*
 * Posts a meeting entry for the streetId extra with the typed text and optional images. A token is
 * prefetched silently at start. A post with images waits for a token, fetching one on demand and
 * then resubmitting, and a successful post closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

public class AddMeetingActivity extends BaseActivity implements AddMeetingContract.AddMeetingView {

    private AddMeetingPresenter mPresenter;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_meeting);
        mPresenter = new AddMeetingPresenter(this);
        onClick(R.id.submit, v -> submit());
        // The prefetch uses isUpload false, so a failure here shows nothing.
        mPresenter.getToken(false);
    }

    /**
     * A post with images needs the upload token, which is fetched first when none is held.
     */
    private void submit() {
        String images = textOf(R.id.images).trim();
        if (images.isEmpty()) {
            // Type 1 is a text-only post, sent with an empty image string.
            mPresenter.addMeeting(extra("streetId"), textOf(R.id.input), "1", "");
        } else if (mToken == null) {
            mPresenter.getToken(true);
        } else {
            mPresenter.addMeeting(extra("streetId"), textOf(R.id.input), "2", images);
        }
    }

    @Override
    public void addSuccess(String message) {
        toast(message);
        finish();
    }

    @Override
    public void addError(String message) {
        toast(message);
    }

    @Override
    public void getTokenSuccess(String token, boolean isUpload) {
        mToken = token;
        if (isUpload) {
            // Runs submit again now that mToken is set. For example, non-empty images with no
            // token go through getToken(true), then arrive here, then become a type 2 post.
            submit();
        }
    }

    @Override
    public void getTokenError(boolean isUpload) {
        if (isUpload) {
            toast("获取上传凭证失败，请稍后再试！");
        }
    }
}
