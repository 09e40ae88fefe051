/*
 * A single Robolectric test that drives the app from system properties. It routes HTTP through a
 * local port, sets the user, and builds the chosen activity with extras. It then applies each step
 * and prints the visible views, any new toast, any started screen and whether the screen closed.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (Robolectric is the Android host here): opens the screen -Dscreen (below this package)
 * with the extras -Dextras (name=value;...), signed in as -Duser (the stand-in for sign-in), its
 * requests going to the server stand-in on -Dport. -Dsteps (;-separated) does what a user does: "id"
 * taps a view, "id=text" types into it, "id#N" taps row N of a list, "id!N" long-presses it. After
 * opening and after each step it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Number of toasts already printed, so show reports each new toast once.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // port must be set, because System.setProperty throws NullPointerException on a null
        // value.
        System.setProperty("http.proxyPort", System.getProperty("port"));
        MyConfig.userName = System.getProperty("user", "zhangsan");
        // Screens that send MyConfig.nickName therefore send the user name.
        MyConfig.nickName = MyConfig.userName;
        Class<? extends Activity> screen = Class.forName(getClass().getPackage().getName() + "."
                + System.getProperty("screen", "scoop.ScoopHomeActivity")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (!extra.isEmpty()) {
                // The name runs up to the first '=' and the value is everything after it, so a=b=c
                // gives a and b=c. A non-empty entry without '=' throws. All extras are strings.
                intent.putExtra(extra.split("=")[0], extra.split("=", 2)[1]);
            }
        }
        // setup runs create, start and resume, so onCreate's requests are out before the first
        // print.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        show(activity, "open " + screen.getSimpleName());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isEmpty()) {
                act(activity, step);
                show(activity, step);
            }
        }
    }

    private void act(Activity activity, String step) {
        // The lookahead split keeps the marker with the argument and yields at most two parts:
        // list#2 gives list and #2, and input=a=b gives input and =a=b.
        String[] parts = step.split("(?=[=#!])", 2);
        View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
        String arg = parts.length > 1 ? parts[1].substring(1) : "";
        // Any '=' anywhere in the step makes it a typing step, checked before the list markers.
        if (step.contains("=")) {
            ((TextView) view).setText(arg);
        } else if (parts.length > 1) {
            ListView list = (ListView) view;
            int row = Integer.parseInt(arg);
            if (parts[1].startsWith("#")) {
                // Goes through performItemClick, so the list's item click listener receives the
                // row position.
                list.performItemClick(null, row, 0);
            } else {
                // Long presses call the listener directly, so a list without one throws
                // NullPointerException.
                list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
            }
        } else {
            view.performClick();
        }
    }

    private void show(Activity activity, String step) throws InterruptedException {
        // About a second of idling the main looper, so callbacks posted by background requests run
        // before printing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("== " + step);
        print(activity.findViewById(android.R.id.content), "");
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Reading the next started intent consumes it, so each launch is printed once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("opens " + next.getComponent().getShortClassName() + " " + next.getExtras());
        }
        if (activity.isFinishing()) {
            System.out.println("(screen closed)");
        }
    }

    private void print(View view, String indent) {
        // Hidden or gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 ? activityName(view) + ": " : "";
        // ListView is a ViewGroup, so it must be tested before that branch. Its rows are printed
        // from the adapter, not from laid-out children.
        if (view instanceof ListView) {
            Adapter adapter = ((ListView) view).getAdapter();
            System.out.println(indent + name + "list");
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println(indent + "  #" + i + " " + adapter.getItem(i));
            }
        } else if (view instanceof TextView) {
            // Line breaks print as " / " to keep one line per view, and buttons are bracketed.
            String text = ((TextView) view).getText().toString().replace("\n", " / ");
            System.out.println(indent + name + (view instanceof Button ? "[" + text + "]" : text));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static String activityName(View view) {
        // Entry name only, without package or type, for example list2.
        return view.getResources().getResourceEntryName(view.getId());
    }
}
