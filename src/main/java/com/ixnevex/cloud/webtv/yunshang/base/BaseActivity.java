/*
 * Helpers that every screen extends: reading string extras, showing toasts, setting and reading
 * TextViews by id, wiring clicks, opening a screen with one extra, and filling ListViews whose
 * rows show each item's toString. Load failures reach a screen through setError or addMessage,
 * which write into the view with id message, so a layout whose screen receives those calls needs
 * that id.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ListItem;

import java.util.List;

/**
 * What the screens share: their extras, messages, lists and clicks.
 */
public class BaseActivity extends Activity {

    protected String extra(String name) {
        return getIntent().getStringExtra(name);
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * String.valueOf lets any object be passed: a CircleTopic shows its toString, and null shows
     * as the text null.
     */
    protected void setText(int id, Object text) {
        ((TextView) findViewById(id)).setText(String.valueOf(text));
    }

    protected String textOf(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    protected void onClick(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    protected void open(Class<?> screen, String name, String value) {
        startActivity(new Intent(this, screen).putExtra(name, value));
    }

    /**
     * A failed load shows its message in the screen's message view.
     */
    public void setError(int type, String message) {
        // The type is ignored, and each failure replaces the previous text instead of adding to it
        // as addMessage does.
        setText(R.id.message, message);
    }

    /**
     * For screens whose parts load and fail on their own: each failure adds its line.
     */
    protected void addMessage(String message) {
        ((TextView) findViewById(R.id.message)).append(message + "\n");
    }

    protected ListView setList(int id, List<?> items) {
        ListView view = findViewById(id);
        // Rows show each item's toString in the stock one-line layout; the ListView is returned so
        // callers can add listeners.
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        return view;
    }

    /**
     * Shows the items; tapping one opens the detail screen with the item's id as the named extra.
     */
    protected void setList(int id, List<ListItem> items, Class<?> detail, String name) {
        // position indexes the same items list the adapter was built from, so tapping row 2 opens
        // the detail screen with items.get(2).getId().
        setList(id, items).setOnItemClickListener((parent, view, position, rowId) ->
                open(detail, name, items.get(position).getId()));
    }
}
