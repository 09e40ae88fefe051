/*
 * A form that sends a complaint built from the input text and three extras given by the screen
 * that opened it.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

public class CircleComplainActivity extends BaseActivity implements CircleComplainContract.ComplainView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form);
        CircleComplainPresenter presenter = new CircleComplainPresenter(this);
        // The input is read at tap time; the topic screen passes the topic id, its author and type
        // "1" as the three extras.
        onClick(R.id.submit, v -> presenter.doComplain(extra("objectId"), extra("dstUsername"), extra("type"),
                textOf(R.id.input)));
    }

    @Override
    public void complainSuccess(String message) {
        toast(message);
        // Only success closes the form; on error the typed text stays for another try.
        finish();
    }

    @Override
    public void complainError(String message) {
        toast(message);
    }
}
