/*
 * A MockWebServer, set through the JVM proxy properties, acts as the HTTP proxy for every host. A
 * synchronized dispatcher answers each request from a queue of one-shot replies and logs what was
 * sent. Tests queue replies, start a screen, then poll with until, which also runs the main looper
 * so that callbacks posted there are delivered. Replies must be queued before the request they
 * answer arrives.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Runs a screen against MockWebServer as the proxy of the app's servers. Each reply is given for the
 * first request whose request line or (decrypted) body holds its match; community replies are
 * encrypted with the key of their request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The lists are copy-on-write because server threads read and remove entries while the test
     * thread adds to them. Removing during the loop is allowed because the iterator walks a
     * snapshot.
     */
    private final List<Object[]> replies = new CopyOnWriteArrayList<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Every test runs as this user, which is why the bodies the tests look for hold
        // userName=zhangsan and commentUser=张三.
        MyConfig.userName = "zhangsan";
        MyConfig.nickName = "张三";
        server.setDispatcher(new Dispatcher() {
            @Override
            public synchronized MockResponse dispatch(RecordedRequest request) {
                byte[] body = request.getBody().readByteArray();
                String key = key(request.getRequestLine(), body);
                String text = key == null ? new String(body, StandardCharsets.UTF_8) : DESedeUtil.decryptMode(key, body);
                String seen = URLDecoder.decode(request.getRequestLine(), StandardCharsets.UTF_8) + " "
                        + (key == null ? URLDecoder.decode(text, StandardCharsets.UTF_8) : text);
                sent.add(seen);
                for (Object[] reply : replies) {
                    if (seen.contains((String) reply[0])) {
                        // A reply is used up by the first request that holds its match, so two
                        // requests to the same path need two replies.
                        replies.remove(reply);
                        if (reply[1] instanceof MockResponse) {
                            return (MockResponse) reply[1];
                        }
                        String json = (String) reply[1];
                        return new MockResponse().setBody(key == null ? new Buffer().writeUtf8(json)
                                : new Buffer().write(DESedeUtil.encryptMode(key, json)));
                    }
                }
                // A request with no queued reply gets a 404, which the tests use to bring out the
                // screens' network error states.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The JVM's default proxy selector reads these properties for plain http URLs, so requests
        // reach the mock server with the full URL in the request line.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /** The key that the community request was encrypted with, in either of the Models' forms. */
    static String key(String requestLine, byte[] body) {
        if (!requestLine.contains("timestamp=")) {
            return null;
        }
        String time = requestLine.split("timestamp=")[1].split(" ")[0];
        for (String key : new String[]{"KEY_PREFIX" + time + "KEY_SUFFIX", "<KEY_PREFIX>" + time + "<KEY_SUFFIX>"}) {
            try {
                // A key counts as right only when the decrypted text starts with siteId=, so a
                // wrong key that happens to decrypt still falls through.
                if (DESedeUtil.decryptMode(key, body).startsWith("siteId=")) {
                    return key;
                }
            } catch (IllegalArgumentException wrongKey) {
                // the other form
            }
        }
        return null;
    }

    /** The reply (JSON text, or a MockResponse as it is) for the first request that holds match. */
    protected void reply(String match, Object reply) {
        replies.add(new Object[]{match, reply});
    }

    /** The request line and decrypted body of the first request that holds match. */
    protected String sent(String match) {
        until(() -> sent.stream().anyMatch(s -> s.contains(match)));
        // Returns the earliest matching request, so a test that checks a repeated request sees its
        // first copy.
        return sent.stream().filter(s -> s.contains(match)).findFirst().get();
    }

    protected <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name, value pairs; an odd count fails on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets replies arrive until done holds, for five seconds at most. */
    protected void until(BooleanSupplier done) {
        // 500 rounds of 10 ms give about five seconds. Idling the main looper each round runs the
        // callbacks that network threads posted there.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    protected void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of a list, joined with "|". */
    protected static String rows(Activity activity, int id) {
        Adapter adapter = ((ListView) activity.findViewById(id)).getAdapter();
        StringJoiner rows = new StringJoiner("|");
        // A list with no adapter yet gives an empty string.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows.toString();
    }

    protected static void tap(Activity activity, int id, int position) {
        ListView list = activity.findViewById(id);
        // Passes no row view and a row id of 0, so only the position reaches the list's click
        // listener.
        list.performItemClick(null, position, 0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The screen that the activity opened last, and its extras. */
    protected static String opened(Activity activity) {
        // Takes the intent off the queue of started activities, so the next call sees the next
        // one. If nothing was opened, the null intent makes this throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getExtras();
    }
}
