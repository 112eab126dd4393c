// Stand-in for the app's backend (not the real server): a small in-process HTTP server written from
// the app's own calls alone. It keeps real state seeded from seed.json (next to this class) and
// computes every answer from that state. Start: StubServer.start(port) / stop(), or main() on 8765.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {

    /** A user: a Snapchat user keyed by name, or an Instagram user keyed by the id handed out. */
    static class User {
        String key, username, fullname = "", gender = "", profile = "", instaId = "";
        int coin, surveysOpen;
        boolean rated;
        final Set<String> done = new HashSet<>();   // what this user already did (request keys, cards)
    }

    /** An open request: follower, view, screenshot (Snapchat), reel_like, insta_follow (Instagram). */
    static class Req {
        String type, owner, link = "", mediaId = "", mediaUrl = "", videoUrl = "", mediaType = "";
        int wanted, left;
        String key() { return type + "|" + owner + "|" + link + "|" + mediaId; }
    }

    static class Contact {
        String user, time, message, reply;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Req> requests = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    private final Set<String> guests = new HashSet<>();
    private final Set<String> orders = new HashSet<>();
    private JsonObject setting, alert;
    private JsonArray selection, packs, cards, moreApps;
    private int startCoin, rateCoin;

    private StubServer(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException("stub server could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ seed

    private void seed() throws IOException {
        JsonObject s;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found next to StubServer");
            s = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        startCoin = s.get("start_coin").getAsInt();
        rateCoin = s.get("rate_coin").getAsInt();
        setting = s.getAsJsonObject("setting");
        alert = s.getAsJsonObject("alert");
        selection = s.getAsJsonArray("selection");
        packs = s.getAsJsonArray("payment_coin");
        cards = s.getAsJsonArray("scratche");
        moreApps = s.getAsJsonArray("more_app");
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.key = o.has("id") ? str(o, "id") : str(o, "name");
            u.username = o.has("username") ? str(o, "username") : str(o, "name");
            u.fullname = str(o, "fullname");
            u.gender = str(o, "gender");
            u.profile = str(o, "profile");
            u.instaId = str(o, "insta_id");
            u.coin = o.get("coin").getAsInt();
            users.put(u.key, u);
        }
        for (JsonElement e : s.getAsJsonArray("requests")) {
            JsonObject o = e.getAsJsonObject();
            Req r = new Req();
            r.type = str(o, "type");
            r.owner = str(o, "owner");
            r.link = str(o, "link");
            r.mediaId = str(o, "media_id");
            r.mediaUrl = str(o, "media_url");
            r.videoUrl = str(o, "video_url");
            r.mediaType = str(o, "media_type");
            r.wanted = r.left = o.get("count").getAsInt();
            requests.add(r);
        }
        for (JsonElement e : s.getAsJsonArray("contact_us")) {
            JsonObject o = e.getAsJsonObject();
            Contact c = new Contact();
            c.user = str(o, "user");
            c.time = str(o, "time");
            c.message = str(o, "message");
            c.reply = str(o, "reply");
            contacts.add(c);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    // ------------------------------------------------------------------ http

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> f = "POST".equals(ex.getRequestMethod()) ? form(ex) : new HashMap<>();
            synchronized (this) {
                body = route(ex.getRequestMethod(), path, f);
            }
            if (body == null) {
                code = 404;
                body = map("success", "false", "message", "Not found");
            }
        } catch (RuntimeException e) {
            code = 500;
            body = map("success", "false", "message", String.valueOf(e));
        }
        boolean png = body instanceof byte[];
        byte[] out = png ? (byte[]) body : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return f;
    }

    /** Answers one call, or null for a path the app never calls (404). */
    private Object route(String method, String path, Map<String, String> f) {
        int slash = path.indexOf('/');
        String head = slash < 0 ? path : path.substring(0, slash);
        String tail = slash < 0 ? null : path.substring(slash + 1);
        if ("GET".equals(method) && tail != null && !tail.isEmpty() && !tail.contains("/")) {
            switch (head) {
                case "doFollowerList": return earnList(user(tail), "follower", "followers");
                case "doViewList": return earnList(user(tail), "view", "view_videos");
                case "doScreenShotList": return earnList(user(tail), "screenshot", "screenshot_videos");
                case "viewList": return ownList(user(tail), "view", "views", "No view requests yet");
                case "ScreenShotList": return ownList(user(tail), "screenshot", "screenshot", "No screenshot requests yet");
                case "FollowingList": return ownList(user(tail), "follower", "following", "No follower requests yet");
                case "rate-coin": return rateCoin(user(tail));
            }
        }
        if ("GET".equals(method)) {
            switch (path) {
                case "InstaSnap/api/payment-coin": return map("payment_coin", packs);
                case "InstaSnap/api/selection": return map("selection", selection);
                case "InstaSnap/api/alert": return map("alert", alert);
                case "MoreApp/api/recent/app": return map("success", "true", "more_app", moreApps);
            }
            if (path.startsWith("InstaSnap/api/reels-likes/")) return reels(user(path.substring(26)));
            if (path.startsWith("InstaSnap/api/follow-user/")) return followUsers(user(path.substring(26)));
            if (path.startsWith("MoreApp/public/")) return logo(path.substring(15));
            return null;
        }
        if (!"POST".equals(method)) return null;
        switch (path) {
            case "InstaSnap/api/user": return login(f);
            case "InstaSnap/api/guest-login": return guestLogin(f.get("device_token"));
            case "InstaSnap/api/setting": return setting(user(f.get("user_id")));
            case "InstaSnap/api/follow-complete":
                return snapComplete(user(f.get("user_id")), "follower", f.get("request_user"), null);
            case "InstaSnap/api/view-complete":
                return snapComplete(user(f.get("user_id")), "view", f.get("request_user"), f.get("video_link"));
            case "InstaSnap/api/screenshot-complete":
                return snapComplete(user(f.get("user_id")), "screenshot", f.get("request_user"), f.get("video_link"));
            case "InstaSnap/api/view-request":
                return viewRequest(user(f.get("user_id")), f.get("video_link"), f.get("request_view"));
            case "InstaSnap/api/reels-user-like": return reelLike(user(f.get("user_id")), f.get("media_id"));
            case "InstaSnap/api/userFollower": return instaFollow(user(f.get("user_id")), f.get("request_user"));
            case "InstaSnap/api/quiz-coin": return quiz(user(f.get("user_id")), f.get("is_completed"));
            case "InstaSnap/api/update-wallet":
                return wallet(user(f.get("user_id")), f.get("payment_coin"), f.get("order_id"), f.get("product_token"));
            case "InstaSnap/api/user-scratche": return scratchList(user(f.get("user_id")));
            case "InstaSnap/api/scratche-log": return scratch(user(f.get("user_id")), f.get("scratche_id"));
            case "InstaSnap/api/contact-us": return contactList(user(f.get("user_id")));
            case "InstaSnap/api/add/contact-us":
                return contactAdd(user(f.get("user_id")), f.get("time"), f.get("message"));
            default: return null;
        }
    }

    // ------------------------------------------------------------------ state helpers

    /** The user under this key (Snapchat name or handed-out Instagram id), created on first sight. */
    private User user(String key) {
        if (key == null) key = "";
        User u = users.get(key);
        if (u == null) {
            u = new User();
            u.key = u.username = key;
            u.coin = startCoin;
            users.put(key, u);
        }
        return u;
    }

    private int reward(String settingKey) {
        return Integer.parseInt(setting.get(settingKey).getAsString());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Open requests of this type from other users that this user has not done yet. */
    private List<Req> openFor(User me, String type) {
        List<Req> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Req r : requests) {
            if (r.type.equals(type) && r.left > 0 && !r.owner.equals(me.key)
                    && !me.done.contains(r.key()) && seen.add(r.key())) out.add(r);
        }
        return out;
    }

    /** Counts one open request down for this user and credits the reward; a failure message else. */
    private String complete(User me, Req r, String rewardKey) {
        if (r == null) return "This request is no longer open";
        if (r.owner.equals(me.key)) return "This is your own request";
        if (me.done.contains(r.key())) return "You already did this one";
        r.left--;
        me.done.add(r.key());
        me.coin += reward(rewardKey);
        return null;
    }

    private Req find(String type, String owner, String link, String mediaId) {
        Req any = null;
        for (Req r : requests) {
            if (!r.type.equals(type)) continue;
            if (owner != null && !r.owner.equals(owner) && !users.get(r.owner).username.equals(owner)) continue;
            if (link != null && !r.link.equals(link)) continue;
            if (mediaId != null && !r.mediaId.equals(mediaId)) continue;
            if (r.left > 0) return r;
            any = r;
        }
        return any;
    }

    // ------------------------------------------------------------------ Snapchat half

    private Object earnList(User me, String type, String listKey) {
        List<Object> rows = new ArrayList<>();
        for (Req r : openFor(me, type)) {
            User o = users.get(r.owner);
            if ("follower".equals(type)) {
                rows.add(map("username", o.username, "profile", o.profile, "userLink", r.link, "gender", o.gender));
            } else {
                rows.add(map("username", o.username, "profile", o.profile, "video_link", r.link, "gender", o.gender));
            }
        }
        return map("success", "true", "message", rows.size() + " open", listKey, rows);
    }

    private Object ownList(User me, String type, String listKey, String emptyMessage) {
        List<Object> rows = new ArrayList<>();
        for (Req r : requests) {
            if (r.type.equals(type) && r.owner.equals(me.key)) {
                rows.add(map("username", me.username, "profile", me.profile, "userLink", r.link,
                        "request", String.valueOf(r.wanted), "remaining", String.valueOf(r.left)));
            }
        }
        if (rows.isEmpty()) return map("success", "false", "message", emptyMessage, listKey, rows);
        return map("success", "true", "message", rows.size() + " requests", listKey, rows);
    }

    private Object snapComplete(User me, String type, String owner, String link) {
        String error = complete(me, find(type, owner, link, null), type + "_coin");
        return map("success", error == null ? "true" : "false",
                "totalCoin", String.valueOf(me.coin),
                "message", error == null ? "Coins added" : error);
    }

    private Object rateCoin(User me) {
        boolean first = !me.rated;
        if (first) {
            me.rated = true;
            me.coin += rateCoin;
        }
        return map("success", first ? "true" : "false", "coin", String.valueOf(me.coin),
                "message", first ? "Thanks for rating, " + rateCoin + " coins added" : "Rating already rewarded");
    }

    private Object viewRequest(User me, String link, String requestView) {
        JsonObject offer = null;
        for (JsonElement e : selection) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == 2 && str(o, "request").equals(requestView)) offer = o;
        }
        String error = null;
        int cost = offer == null ? 0 : Integer.parseInt(str(offer, "coin"));
        if (offer == null) error = "No such view offer";
        else if (link == null || link.trim().isEmpty()) error = "Video link is empty";
        else if (me.coin < cost) error = "Not enough coins: this offer needs " + cost + ", you have " + me.coin;
        if (error == null) {
            me.coin -= cost;
            Req r = new Req();
            r.type = "view";
            r.owner = me.key;
            r.link = link.trim();
            r.wanted = r.left = Integer.parseInt(requestView);
            requests.add(r);
        }
        return map("snapchat_follower", map("success", error == null ? "true" : "false",
                "total_coin", String.valueOf(me.coin),
                "message", error == null ? "Your views requested process successfully" : error));
    }

    private Object quiz(User me, String isCompleted) {
        String error = null;
        if ("1".equals(isCompleted)) {
            me.surveysOpen++;
        } else if ("2".equals(isCompleted) && me.surveysOpen > 0) {
            me.surveysOpen--;
            me.coin += reward("Q&A_coin");
        } else {
            error = "2".equals(isCompleted) ? "No opened survey to reward" : "Unknown survey state";
        }
        return map("success", error == null ? "true" : "false", "coin", String.valueOf(me.coin),
                "message", error == null ? "Survey recorded" : error);
    }

    private Object wallet(User me, String productId, String orderId, String token) {
        JsonObject pack = null;
        for (JsonElement e : packs) {
            if (str(e.getAsJsonObject(), "product_id").equals(productId)) pack = e.getAsJsonObject();
        }
        String order = (orderId == null ? "" : orderId) + "|" + (token == null ? "" : token);
        String error = null;
        if (pack == null) error = "Unknown coin pack";
        else if (!"|".equals(order) && orders.contains(order)) error = "This purchase was already credited";
        if (error == null) {
            orders.add(order);
            me.coin += pack.get("coin").getAsInt();
        }
        return map("success", error == null ? "true" : "false", "coin", String.valueOf(me.coin),
                "message", error == null ? pack.get("coin").getAsInt() + " coins added" : error);
    }

    private Object scratchList(User me) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : cards) {
            if (!me.done.contains("scratche|" + str(e.getAsJsonObject(), "scratche_id"))) rows.add(e);
        }
        return map("success", "true", "flag", !rows.isEmpty(), "scratche", rows);
    }

    private Object scratch(User me, String id) {
        JsonObject card = null;
        for (JsonElement e : cards) {
            if (str(e.getAsJsonObject(), "scratche_id").equals(id)) card = e.getAsJsonObject();
        }
        String error = null;
        if (card == null) error = "Unknown scratch card";
        else if (!me.done.add("scratche|" + id)) error = "This card is already scratched";
        else me.coin += card.get("coin").getAsInt();
        return map("success", error == null ? "true" : "false", "coin", String.valueOf(me.coin),
                "message", error == null ? card.get("coin").getAsInt() + " coins added" : error);
    }

    /** A more-apps entry's logo: the placeholder file shipped in logos/; unknown names 404. */
    private Object logo(String file) {
        for (JsonElement e : moreApps) {
            if (!str(e.getAsJsonObject(), "logo").equals(file)) continue;
            try (InputStream in = StubServer.class.getResourceAsStream("logos/" + file)) {
                return in == null ? null : in.readAllBytes();
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ Instagram half

    private Object setting(User me) {
        JsonObject s = setting.deepCopy();
        s.addProperty("userid", me.key);
        s.addProperty("total_coin", String.valueOf(me.coin));
        s.addProperty("current_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.addProperty("success", "true");
        s.addProperty("message", "Settings of " + me.username);
        return map("setting", s);
    }

    private Object login(Map<String, String> f) {
        String instaId = f.getOrDefault("user_id", ""), name = f.getOrDefault("username", "");
        User found = null;
        for (User u : users.values()) {
            boolean insta = !u.instaId.isEmpty() || u.key.matches("\\d+");
            if (insta && ((!instaId.isEmpty() && instaId.equals(u.instaId)) || (!name.isEmpty() && name.equals(u.username)))) {
                found = u;
            }
        }
        boolean created = found == null;
        if (created) {
            int next = 1001;
            while (users.containsKey(String.valueOf(next))) next++;
            found = user(String.valueOf(next));
            found.instaId = instaId;
            found.username = name;
        }
        if (!f.getOrDefault("fullname", "").isEmpty()) found.fullname = f.get("fullname");
        if (!f.getOrDefault("profile", "").isEmpty()) found.profile = f.get("profile");
        return map("success", "true", "message", created ? "User registered" : "Welcome back",
                "user", map("id", found.key, "username", found.username, "fullname", found.fullname,
                        "profile", found.profile, "coin", String.valueOf(found.coin)));
    }

    private Object guestLogin(String token) {
        if (token == null || token.isEmpty()) return map("success", false, "message", "Device token missing");
        boolean first = guests.add(token);
        return map("success", true, "message", first ? "Guest login successful" : "Welcome back, guest");
    }

    private Object reels(User me) {
        List<Object> rows = new ArrayList<>();
        for (Req r : openFor(me, "reel_like")) {
            rows.add(map("user_id", r.owner, "media_id", r.mediaId, "media_url", r.mediaUrl,
                    "media_type", r.mediaType, "video_url", r.videoUrl));
        }
        if (rows.isEmpty()) return map("success", "false", "message", "No more reels");
        return map("success", "true", "message", rows.size() + " reels", "like_image", rows);
    }

    private Object reelLike(User me, String mediaId) {
        String error = complete(me, find("reel_like", null, null, mediaId), "reels_like_coin");
        return map("success", error == null ? "true" : "false", "coin", String.valueOf(me.coin),
                "message", error == null ? "Coins added" : error, "insta_like", error == null ? "Coins added" : error);
    }

    private Object followUsers(User me) {
        List<Object> rows = new ArrayList<>();
        for (Req r : openFor(me, "insta_follow")) {
            User o = users.get(r.owner);
            rows.add(map("user_id", o.key, "username", o.username, "fullname", o.fullname,
                    "profile", o.profile, "userLink", r.link));
        }
        return map("success", "true", "message", rows.size() + " users", "followers", rows);
    }

    private Object instaFollow(User me, String owner) {
        String error = complete(me, find("insta_follow", owner, null, null), "follower_coin");
        return map("success", error == null ? "true" : "false", "coin", String.valueOf(me.coin),
                "message", error == null ? "Coins added" : error);
    }

    private Object contactList(User me) {
        List<Object> rows = new ArrayList<>();
        for (Contact c : contacts) {
            if (c.user.equals(me.key)) {
                rows.add(map("message", c.message, "message_replied", c.reply, "time", c.time,
                        "is_replied", c.reply.isEmpty() ? "false" : "true"));
            }
        }
        return map("success", "true", "message", rows.size() + " messages", "data", rows);
    }

    private Object contactAdd(User me, String time, String message) {
        if (message == null || message.trim().isEmpty()) return map("success", "false", "message", "Message is empty");
        Contact c = new Contact();
        c.user = me.key;
        c.time = time == null ? "" : time;
        c.message = message.trim();
        c.reply = "";
        contacts.add(c);
        return map("success", "true", "message", "Message sent");
    }
}
