// Stand-in for the app's servers, which can't be had here: one program, reached as an HTTP proxy (the
// host names that the Models use are ignored), that serves every path they call from data kept in
// memory and seeded at start. Run from the project root after a build:
//   java -cp target/classes stubs/server/Server.java PORT
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {

    static final Map<String, String> users = new HashMap<>();
    static final Set<String> gagged = new HashSet<>(), blocks = new HashSet<>(), likes = new HashSet<>(),
            follows = new HashSet<>(), collects = new HashSet<>();
    static final List<Map<String, Object>> plates = new ArrayList<>(), brokes = new ArrayList<>(),
            sections = new ArrayList<>(), news = new ArrayList<>(), rooms = new ArrayList<>(),
            meetings = new ArrayList<>(), topics = new ArrayList<>(), posts = new ArrayList<>(),
            reports = new ArrayList<>(), comments = new ArrayList<>();
    static int lastId = 100, tokens;

    public static void main(String[] args) throws IOException {
        seed();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("server stand-in on port " + args[0]);
    }

    static void seed() {
        users.put("zhangsan", "张三");
        users.put("lisi", "李四");
        users.put("wangwu", "王五");
        gagged.add("wangwu");
        blocks.add("lisi/wangwu");
        plates.add(row("id", "1", "title", "路况"));
        plates.add(row("id", "2", "title", "民生"));
        String[] broke = {"1", "修路通知", "2", "小区停水", "1", "路口拥堵", "2", "菜价上涨", "1", "新桥通车"};
        for (int i = 0; i < broke.length; i += 2) {
            brokes.add(row("id", String.valueOf(i / 2 + 1), "plateId", broke[i], "title", broke[i + 1]));
        }
        // id, title, parent section, type
        String[] section = {"10", "政务公开", "1", "0", "11", "便民服务", "1", "0", "20", "文明创建", "2", "0",
                "30", "城东街道", "3", "0", "31", "城西街道", "3", "0", "101", "通知公告", "10", "1",
                "201", "专题报道", "20", "1", "301", "街道动态", "30", "1", "401", "乡镇风采", "4", "1"};
        for (int i = 0; i < section.length; i += 4) {
            sections.add(row("id", section[i], "title", section[i + 1], "parent", section[i + 2], "type", section[i + 3]));
        }
        // id, title, catalog, in the carousel
        String[] item = {"1001", "政务公开要点", "10", "1", "1002", "办事指南", "10", "0", "2001", "文明城市创建", "20", "0",
                "3001", "城东新貌", "30", "1", "3002", "城东便民服务", "30", "0", "5001", "视频：新桥通车", "5", "0"};
        for (int i = 0; i < item.length; i += 4) {
            news.add(row("id", item[i], "title", item[i + 1], "content", item[i + 1] + "的正文", "catalogId", item[i + 2],
                    "type", "1", "count", 0, "top", item[i + 3].equals("1")));
        }
        rooms.add(row("id", "901", "name", "政务议事厅", "catalogId", "10"));
        rooms.add(row("id", "902", "name", "城东议事厅", "catalogId", "30"));
        topics.add(row("id", "1", "username", "lisi", "nickName", "李四", "content", "周末一起去爬山吧"));
        topics.add(row("id", "2", "username", "zhangsan", "nickName", "张三", "content", "新桥通车了"));
        post("1", "zhangsan", "好啊", "");
        post("1", "wangwu", "我也去", "");
        post("1", "lisi", "几点出发？", "wangwu");
    }

    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    static void post(Object topicId, String user, String content, String reply) {
        posts.add(row("id", String.valueOf(++lastId), "topicId", topicId, "username", user,
                "nickName", users.getOrDefault(user, user), "content", content, "reply", reply));
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] reply;
        synchronized (Server.class) {
            if (path.equals("/api")) {
                reply = community(query.get("timestamp"), body);
            } else {
                query.putAll(form(new String(body, UTF_8)));
                String text = route(path, query);
                reply = text == null ? null : text.getBytes(UTF_8);
            }
        }
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
        if (reply != null) {
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], UTF_8), field.length == 1 ? "" : URLDecoder.decode(field[1], UTF_8));
        }
        return form;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream().map(Server::json).collect(Collectors.joining(",", "[", "]"));
        }
        if (value instanceof String) {
            return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
        }
        return String.valueOf(value);
    }

    static String reply(int code, Object data) {
        return json(row("code", code, "message", code == 200 ? "success" : "error", "data", data));
    }

    /** A list reply: 202 where nothing matches. */
    static String list(List<?> items) {
        return items.isEmpty() ? reply(202, null) : reply(200, items);
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) {
        return rows.stream().filter(r -> r.get(field).equals(value)).findFirst().orElse(null);
    }

    static int id(Map<String, Object> row) {
        return Integer.parseInt((String) row.get("id"));
    }

    static String route(String path, Map<String, String> q) {
        Map<String, Object> item;
        switch (path) {
            case "/plate/list":
                return list(plates);
            case "/broke/list": {
                List<Map<String, Object>> page = where(brokes, b -> (!q.containsKey("plateId") || b.get("plateId").equals(q.get("plateId")))
                        && ("0".equals(q.get("brokeId")) || id(b) < Integer.parseInt(q.get("brokeId"))));
                Collections.reverse(page);
                return list(page.subList(0, Math.min(3, page.size())));
            }
            case "/App_Config/news/subSection":
                return list(where(sections, s -> s.get("parent").equals(q.get("setions")) && s.get("type").equals(q.get("type"))));
            case "/App_Config/app/sectionsTop":
                return list(where(news, n -> n.get("catalogId").equals(q.get("sections")) && (boolean) n.get("top")));
            case "/App_Config/app/town":
                return list(where(news, n -> n.get("catalogId").equals(q.get("catalogID"))));
            case "/App_Config/app/topicNews":
                return list(where(news, n -> n.get("catalogId").equals(q.get("sections"))));
            case "/metting/street":
                item = find(rooms, "catalogId", q.get("catalogId"));
                if (item == null) {
                    return reply(202, null);
                }
                Map<String, Object> room = new LinkedHashMap<>(item);
                room.put("count", where(meetings, m -> m.get("streetId").equals(item.get("id"))).size());
                return reply(200, room);
            case "/metting/add":
                if (find(rooms, "id", q.get("streetId")) == null) {
                    return reply(202, null);
                }
                meetings.add(new HashMap<>(q));
                return reply(200, null);
            case "/App_Config/news/commonNews":
                item = find(news, "id", q.get("newsId"));
                if (item == null) {
                    return reply(202, null);
                }
                Map<String, Object> detail = new LinkedHashMap<>(item);
                detail.put("collect", collects.contains(q.get("userName") + "/" + item.get("id")));
                return reply(200, detail);
            case "/App_Config/news/NewsCount":
                item = find(news, "id", q.get("newsId"));
                if (item == null) {
                    return reply(202, null);
                }
                item.put("count", (int) item.get("count") + 1);
                return reply(200, String.valueOf(item.get("count")));
            case "/App_Config/app/HttpCode":
                return user(q) ? "SUCCESS" : "FAIL";
            default:
                return null;
        }
    }

    /** The user API: collections and comments of news. */
    static boolean user(Map<String, String> q) {
        String id = q.getOrDefault("articleID", q.get("articleId"));
        if (find(news, "id", id) == null) {
            return false;
        }
        switch (q.get("method")) {
            case "collectArticle":
                return collects.add(q.get("userName") + "/" + id);
            case "deleteCollectArticle":
                return collects.remove(q.get("userName") + "/" + id);
            case "addComment":
                return comments.add(new HashMap<>(q));
            default:
                return false;
        }
    }

    /** The community API: the body is encrypted with one of the two key forms built from the timestamp. */
    static byte[] community(String time, byte[] body) {
        for (String key : new String[]{"KEY_PREFIX" + time + "KEY_SUFFIX", "<KEY_PREFIX>" + time + "<KEY_SUFFIX>"}) {
            try {
                String text = DESedeUtil.decryptMode(key, body);
                if (text.startsWith("siteId=")) {
                    return DESedeUtil.encryptMode(key, method(form(text)));
                }
            } catch (IllegalArgumentException wrongKey) {
                // the other form
            }
        }
        return null;
    }

    static String method(Map<String, String> f) {
        String user = f.get("username");
        String dst = f.get("dstUsername");
        switch (f.get("method")) {
            case "getUpToken":
                return reply(200, "token" + ++tokens);
            case "follow":
                if (!users.containsKey(dst)) {
                    return reply(102, null);
                }
                if (blocks.contains(dst + "/" + user)) {
                    return reply(156, null);
                }
                return reply(follows.add(user + "/" + dst) ? 200 : 154, null);
            case "mailPermit":
                return reply(200, row("defriend", blocks.contains(dst + "/" + user), "gag", gagged.contains(user)));
            case "report":
                reports.add(new HashMap<>(f));
                return reply(200, null);
            case "deletePost":
                Map<String, Object> post = find(posts, "id", f.get("postId"));
                if (post == null) {
                    return reply(150, null);
                }
                return owned(post, user) && posts.remove(post) ? reply(200, null) : reply(151, null);
            default:
                return topic(f, user);
        }
    }

    static boolean owned(Map<String, Object> row, String user) {
        return row.get("username").equals(user);
    }

    static String topic(Map<String, String> f, String user) {
        Map<String, Object> topic = find(topics, "id", f.get("topicId"));
        if (topic == null) {
            return reply(150, null);
        }
        String like = user + "/" + topic.get("id");
        switch (f.get("method")) {
            case "topicInfo":
                Map<String, Object> info = new LinkedHashMap<>(topic);
                info.put("loveCount", likes.stream().filter(l -> l.endsWith("/" + topic.get("id"))).count());
                info.put("love", likes.contains(like));
                return reply(200, info);
            case "getPostInfo":
                List<Map<String, Object>> page = where(posts, p -> p.get("topicId").equals(topic.get("id"))
                        && id(p) > Integer.parseInt(f.get("lastPostId")));
                return list(page.subList(0, Math.min(2, page.size())));
            case "loveTopic":
                return reply(likes.add(like) ? 200 : 152, null);
            case "cancleLove":
                return reply(likes.remove(like) ? 200 : 153, null);
            case "createPost":
                if (gagged.contains(user)) {
                    return reply(155, null);
                }
                post(topic.get("id"), user, f.get("content"), f.get("reply"));
                return reply(200, null);
            case "deleteTopic":
                return owned(topic, user) && topics.remove(topic) ? reply(200, null) : reply(151, null);
            default:
                return reply(101, null);
        }
    }
}
