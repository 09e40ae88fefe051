/*
 * Shows the title extra as the whole screen, with no layout file, and sends a count request for
 * the newsId extra; no result comes back to the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

public class TitleNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(extra("title"));
        setContentView(title);
        new TitleNewsPresenter().count(extra("newsId"));
    }
}
