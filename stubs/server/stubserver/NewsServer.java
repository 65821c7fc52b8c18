/*
 * Serves the app's HTTP routes from one in-memory NewsServer. start reads the articles file,
 * builds the handler and binds an HttpServer on 127.0.0.1. Each request is parsed into a Call and
 * dispatched by route while holding the handler's lock, so the maps of reads, events, polls,
 * tokens and tags need no other guard. The static config, signedIn and publish reach the running
 * handler, so they need start to have run first, since running is null before that.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the app's REST backend (news feeds and stories, search, topics, polls, read
 * state, likes and bookmarks sync, device and push registration, sign-in, config, districts) on
 * 127.0.0.1, serving the articles of stubs/server/data/articles.json (read relative to the
 * project root) and keeping what is posted in memory. Paths are those of the Retrofit interfaces
 * in app.network.clients and app.network.api; the app's base URL setting is
 * AppPreferences.getApiBaseUrl() (http://127.0.0.1:8765/).
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.NewsServer
 */
public final class NewsServer {
    public static final int PORT = 8765;
    static final String DATA = "stubs/server/data/articles.json";
    private static final int SEARCH_PAGE = 10;
    private static final int POLL_STABLE_AFTER = 10;
    /** Every image served: one 16x16 light-blue PNG, big enough for the 8-times-smaller blur the app draws. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOYc/gZSYhhVMOohuGrAQCVJ0UfBY9FpQAAAABJRU5ErkJggg==");

    private static HttpServer server;
    private static NewsServer running;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final String base;
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, Set<String>> reads = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> events = new HashMap<>();
    private final Map<String, Map<String, Integer>> pollCounts = new HashMap<>();
    private final Map<String, Map<String, String>> pollAnswers = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> pushTokens = new HashMap<>();
    private final Map<String, String> locations = new HashMap<>();
    private final Map<String, Set<String>> delivered = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> userTags = new HashMap<>();
    private final Set<String> feedIds = new TreeSet<>();
    final List<JsonObject> reports = new ArrayList<>();

    NewsServer(JsonObject data, int port) {
        this.data = data;
        this.base = "http://127.0.0.1:" + port + "/";
        // The data file's times keep their spacing, but the newest story is an hour old, as on a live server.
        long newest = 0;
        for (JsonElement e : data.getAsJsonArray("articles")) {
            newest = Math.max(newest, e.getAsJsonObject().get("created_at").getAsLong());
        }
        // Example: if the newest created_at in the file is 1000, shift is now - 3600000 - 1000.
        // That story then lands one hour before start-up, and every other story keeps its distance
        // from it.
        long shift = System.currentTimeMillis() - 3_600_000L - newest;
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            article.addProperty("created_at", article.get("created_at").getAsLong() + shift);
            articles.add(article);
            if (article.has("poll")) {
                JsonObject poll = article.getAsJsonObject("poll");
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonElement option : poll.getAsJsonArray("options")) {
                    String tag = option.getAsJsonObject().get("tag").getAsString();
                    // An option missing from the poll's answered map starts at 0 votes.
                    JsonElement seeded = poll.getAsJsonObject("answered").get(tag);
                    counts.put(tag, seeded == null ? 0 : seeded.getAsInt());
                }
                pollCounts.put(poll.get("question_id").getAsString(), counts);
            }
        }
        // Newest first. find, the feeds and search all walk articles in this order, which is why
        // publish sorts again after adding.
        articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("created_at").getAsLong()).reversed());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("news server on http://127.0.0.1:" + port + "/");
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        String json = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        NewsServer handler = new NewsServer(JsonParser.parseString(json).getAsJsonObject(), port);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler::handle);
        server.start();
        running = handler;
    }

    /** The config the running server sends; a test sets in it what a backend would ask of the app. */
    public static JsonObject config() {
        // This is the live object that route also sends, so a test's edits show up in the next
        // config response.
        return running.data.getAsJsonObject("config");
    }

    /** The profile that the device holding this auth token signed in with (user/login); null once it logged out. */
    public static JsonObject signedIn(String authToken) {
        NewsServer handler = running;
        synchronized (handler) {
            return handler.users.get(authToken);
        }
    }

    /** Publishes a story on the running server, as an editor would: it takes its place by its time. */
    public static void publish(JsonObject story) {
        NewsServer handler = running;
        synchronized (handler) {
            handler.articles.add(story);
            handler.articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("created_at").getAsLong()).reversed());
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A request as the routes see it. */
    static final class Call {
        final String method;
        final String[] path;
        final Map<String, String> query = new HashMap<>();
        final JsonElement body;
        final String user;
        final String device;
        final String token;
        String tenant;

        Call(String method, String path, String rawQuery, JsonElement body, String device, String token) {
            this.method = method;
            // Leading and trailing slashes are dropped before splitting, so "/news/feed/all_news/"
            // gives [news, feed, all_news]. The root path gives one empty segment, which route
            // answers with 404.
            this.path = path.replaceAll("^/+|/+$", "").split("/");
            this.body = body;
            this.device = device == null ? "anonymous" : device;
            this.token = token;
            // The auth token, when sent, keys all per-user state. Otherwise the device id does,
            // and a request with neither is filed under "anonymous".
            this.user = token != null ? token : this.device;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    // A pair with no '=' or an empty name is skipped, and a repeated name keeps
                    // its last value.
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        String q(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int qi(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) {
                throw new HttpError(400, "a JSON object body is needed");
            }
            return body.getAsJsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object result;
        String type = "application/json; charset=utf-8";
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), body,
                    exchange.getRequestHeaders().getFirst("X-DEVICE-ID"), exchange.getRequestHeaders().getFirst("X-AUTH-TOKEN"));
            call.tenant = exchange.getRequestHeaders().getFirst("x-selected-tenant");
            // All routes run under this one lock, the same one that signedIn and publish take.
            synchronized (this) {
                result = route(call);
            }
            if (result instanceof byte[]) {
                type = "image/png";
            } else if (result instanceof String) {
                type = "text/html; charset=utf-8";
            }
        } catch (HttpError e) {
            code = e.code;
            result = error(e.getMessage());
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
            code = 400;
            result = error("bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            result = error(String.valueOf(e));
        }
        byte[] out = result instanceof byte[] ? (byte[]) result
                : (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private Object route(Call c) {
        String p0 = c.path[0];
        String p1 = c.path.length > 1 ? c.path[1] : "";
        String p2 = c.path.length > 2 ? c.path[2] : "";
        String lang = c.q("language", "en");
        boolean post = "POST".equals(c.method);
        switch (p0) {
            case "news":
                if (p1.equals("feed")) return feed(c, p2, lang, post);
                if (p1.equals("article")) return article(c, p2, lang);
                if (p1.equals("ad-fallback") && c.path.length > 3) return adFallback(p2, c.path[3]);
                if (p1.equals("by-ids") && post) return byIds(c.obj(), c.q("region", "IN"));
                if (p1.equals("read") && post) return read(c);
                if (p1.equals("report") && post) return report(c);
                if (p1.equals("invalidate") && post) return invalidate(c.obj());
                if (c.path.length == 2) return newsObj(find(p1), c.q("region", "IN"));
                break;
            case "search":
                return search(c, p1, lang);
            case "districts":
                if (p1.equals("search") && post) return districts(c.obj());
                break;
            case "poll":
                if (p1.equals("answer") && post) return answer(c);
                if (p1.equals("results") && post) return results(c);
                break;
            case "notifications":
                return undelivered(c.device, c.tenant);
            case "user":
                return user(c, p1, p2, lang);
            case "device":
                if (p1.equals("push-token") && post) return pushToken(c);
                break;
            case "native":
                return nativeModel(find(p1));
            case "tags":
                return p1.equals("search") ? searchTags(c, lang) : tags(c, lang);
            case "config":
                return p1.equals("bucketing") ? bucketing(c.obj()) : data.getAsJsonObject("config");
            case "images":
                return PNG;
            case "cards":
                return cardPage(findCard(p1));
            case "web":
                JsonObject a = find(p1);
                return "<html><body><h1>" + a.get("title").getAsString() + "</h1><p>" + a.get("content").getAsString() + "</p></body></html>";
            default:
                break;
        }
        throw new HttpError(404, "no route for " + c.method + " /" + String.join("/", c.path));
    }

    // ---- news ----

    private JsonObject find(String hashId) {
        for (JsonObject a : articles) {
            if (a.get("hash_id").getAsString().equals(hashId)) {
                return a;
            }
        }
        throw new HttpError(404, "no story " + hashId);
    }

    private static boolean hasTopic(JsonObject a, String topic) {
        for (JsonElement t : a.getAsJsonArray("topics")) {
            if (t.getAsString().equals(topic)) return true;
        }
        return false;
    }

    private List<JsonObject> of(String lang, Predicate<JsonObject> filter) {
        return articles.stream().filter(a -> a.get("tenant").getAsString().equals(lang)).filter(filter).collect(Collectors.toList());
    }

    private int likeCount(String hashId) {
        int n = 0;
        for (Map<String, JsonObject> byUser : events.values()) {
            JsonObject e = byUser.get(hashId);
            if (e != null && e.has("like_details")) n++;
        }
        return n;
    }

    /** A story as NewsFromApi reads it, for the region asked (unless the story names its own). */
    private JsonObject newsObj(JsonObject a, String region) {
        String id = a.get("hash_id").getAsString();
        JsonObject o = new JsonObject();
        for (String key : new String[]{"hash_id", "tenant", "created_at", "title", "content", "author_name", "source_name"}) {
            o.add(key, a.get(key));
        }
        o.addProperty("country_code", a.has("country_code") ? a.get("country_code").getAsString() : region);
        o.addProperty("old_hash_id", id);
        o.addProperty("tenant", java.util.Map.of("en", "ENGLISH", "hi", "HINDI", "te", "TELUGU", "ta", "TAMIL", "kn", "KANNADA", "gu", "GUJARATI").get(a.get("tenant").getAsString()));
        o.addProperty("version", version(a));
        o.addProperty("image_url", base + "images/" + id + ".png");
        o.addProperty("source_url", base + "web/" + id);
        o.addProperty("shortened_url", base + "web/" + id);
        o.addProperty("raw_url", base + "web/" + id); // the page the app fetches ahead of the full story
        o.addProperty("image_hw_ratio", 0.5625);
        addBylines(o, a);
        if (a.has("video_url")) o.add("video_url", a.get("video_url"));
        if (a.has("is_sensitive_image")) o.add("is_sensitive_image", a.get("is_sensitive_image"));
        if (a.has("gallery")) { // the story's other images: small ones for the card, all of them for the gallery
            JsonArray small = new JsonArray(), full = new JsonArray();
            full.add(base + "images/" + id + ".png");
            for (JsonElement g : a.getAsJsonArray("gallery")) {
                small.add(base + "images/" + g.getAsString() + ".png");
                full.add(base + "images/" + g.getAsString() + ".png");
            }
            o.add("gallery_image_urls", small);
            o.add("full_gallery_urls", full);
        }
        o.addProperty("fb_like_count", likeCount(id));
        o.add("relevancy_tags", a.get("topics"));
        o.addProperty("dfp_tags", String.join(",", gson.fromJson(a.get("topics"), String[].class)));
        if (a.has("trending") && a.get("trending").getAsBoolean()) o.addProperty("trending_label", "Trending");
        meta(a, o); // the corner image and the app-name flag the card takes from the story
        if (a.has("poll")) {
            JsonObject poll = a.getAsJsonObject("poll");
            o.add("question_id", poll.get("question_id"));
            o.add("question", poll.get("question"));
            o.add("poll_header", poll.get("poll_header"));
            o.add("poll_expiry", poll.get("poll_expiry"));
            o.add("poll_options", poll.get("options"));
            o.add("poll_tenant", a.get("tenant"));
            o.addProperty("poll_image", base + "images/" + poll.get("question_id").getAsString() + ".png");
        }
        return o;
    }

    /** The story's two byline lines as NewsCustomText reads them: its author and time ago, then its source. */
    private void addBylines(JsonObject o, JsonObject a) {
        o.add("byline_1", gson.toJsonTree(List.of(Map.of("type", "TEXT", "text", a.get("author_name").getAsString() + " · ", "bold", true), Map.of("type", "TIME"))));
        o.add("byline_2", gson.toJsonTree(List.of(Map.of("type", "TEXT", "text", a.get("source_name").getAsString()))));
    }

    /** A custom card as the feed carries it. */
    private JsonObject cardItem(JsonObject card) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "CUSTOM_CARD");
        item.add("hash_id", card.get("card_id"));
        item.add("version", card.get("version"));
        item.add("card_obj", cardObj(card));
        return item;
    }

    /** A story's version: 1 until its data names a later one. */
    private static int version(JsonObject a) {
        return a.has("version") ? a.get("version").getAsInt() : 1;
    }

    /** Adds the story's card parts (footer, trending caption, corner and HQ images, app-name flag); a path is on this server. */
    private void meta(JsonObject a, JsonObject to) {
        if (!a.has("meta")) return;
        for (Map.Entry<String, JsonElement> m : a.getAsJsonObject("meta").entrySet()) {
            String v = m.getValue().getAsString();
            if (v.startsWith("/")) to.addProperty(m.getKey(), base + v.substring(1)); else to.add(m.getKey(), m.getValue());
        }
    }

    private JsonObject metadataItem(JsonObject a, int rank, String user, String region) {
        String id = a.get("hash_id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("type", "NEWS");
        item.addProperty("rank", rank);
        item.addProperty("hash_id", id);
        item.addProperty("version", version(a));
        item.add("created_at", a.get("created_at"));
        item.addProperty("like_count", likeCount(id));
        item.add("news_obj", newsObj(a, region));
        addBylines(item, a);
        meta(a, item);
        JsonObject e = events.getOrDefault(user, new HashMap<>()).get(id);
        if (e != null) {
            item.add("like_details", e.get("like_details"));
            item.add("bookmark_details", e.get("bookmark_details"));
        }
        return item;
    }

    /** Feeds by type: all_news, top_stories, trending (paged by news_offset), my_feed (inbox). */
    private JsonObject feed(Call c, String type, String lang, boolean post) {
        List<JsonObject> list;
        int size = c.qi("max_limit", 100);
        int from = 0;
        String feedId = null;
        boolean reload = false;
        if (type.equals("my_feed") && post) {
            JsonObject req = c.obj();
            Set<String> read = reads.computeIfAbsent(c.user, k -> new TreeSet<>());
            if (req.has("read_hash_ids")) req.getAsJsonArray("read_hash_ids").forEach(id -> read.add(id.getAsString()));
            list = of(lang, a -> !read.contains(a.get("hash_id").getAsString()));
            from = req.has("offset") ? req.get("offset").getAsInt() : 0;
            if (req.has("page_size")) size = req.get("page_size").getAsInt();
            // The posted feed_id is reused only while it is still in feedIds, which invalidate
            // removes from. Otherwise, or with reload=true, a new id is numbered from the set's
            // size and reload_required comes back true.
            reload = Boolean.parseBoolean(c.q("reload", "false")) || !req.has("feed_id") || !feedIds.contains(req.get("feed_id").getAsString());
            feedId = reload ? "feed-" + lang + "-" + c.user + "-" + (feedIds.size() + 1) : req.get("feed_id").getAsString();
            feedIds.add(feedId);
        } else if (type.equals("all_news") || type.equals("top_stories") || type.equals("trending")) {
            list = of(lang, a -> type.equals("all_news") || (a.has(type.equals("top_stories") ? "top" : "trending")
                    && a.get(type.equals("top_stories") ? "top" : "trending").getAsBoolean()));
            String offset = c.q("news_offset", null);
            if (offset != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("hash_id").getAsString().equals(offset)) from = i + 1;
                }
            }
        } else {
            throw new HttpError(404, "no feed " + type);
        }
        List<JsonObject> cards = new ArrayList<>();
        int given = from;
        if (type.equals("my_feed")) {
            Set<String> read = reads.getOrDefault(c.user, new TreeSet<>());
            for (JsonElement e : data.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.has("feed_position") && card.get("tenant").getAsString().equals(lang) && !read.contains(card.get("card_id").getAsString())) {
                    cards.add(card);
                }
            }
            // A later page goes on from the ranks the first page gave: its offset counts the cards placed there.
            int firstPage = Math.min(list.size(), size);
            // Example: page size 10, one unread card at feed_position 3, and a request with offset
            // 11. firstPage is 10, and min(3, 10) = 3 < 11, so from becomes 10. Ranks then
            // continue at 12, since the first page held 10 stories plus the card.
            from -= (int) cards.stream().filter(card -> Math.min(card.get("feed_position").getAsInt(), firstPage) < given).count();
        }
        JsonArray items = new JsonArray();
        String last = null;
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            items.add(metadataItem(list.get(i), i + 1 + given - from, c.user, c.q("region", "IN")));
            last = list.get(i).get("hash_id").getAsString();
        }
        if (type.equals("my_feed") && given == 0) {
            // Custom cards go into the inbox's first page at their place, until the user has read them.
            for (JsonObject card : cards) {
                // Cards go in data order, each at its feed_position capped at the list's current
                // end. The loop below then renumbers every rank from 1.
                items.asList().add(Math.min(card.get("feed_position").getAsInt(), items.size()), cardItem(card));
            }
            for (int i = 0; i < items.size(); i++) items.get(i).getAsJsonObject().addProperty("rank", i + 1);
        }
        JsonObject r = new JsonObject();
        r.add("news_list", items);
        r.addProperty("min_news_id", last);
        r.addProperty("reload_required", reload);
        r.addProperty("feed_id", feedId);
        return r;
    }

    /**
     * A story in the app's Article form, by hash id or else the first story whose text has it. The
     * keys are Article's field names, each holding what NewsFromApi.convert puts in it (title: the
     * hash id, summary: the headline ...).
     */
    private JsonObject article(Call c, String id, String lang) {
        JsonObject a = null;
        String key = id.isEmpty() ? c.q("content", "") : id;
        for (JsonObject x : articles) {
            if (x.get("hash_id").getAsString().equals(key)) a = x;
        }
        if (a == null && id.isEmpty()) {
            List<JsonObject> hits = of(lang, x -> matches(x, key));
            a = hits.isEmpty() ? null : hits.get(0);
        }
        if (a == null) throw new HttpError(404, "no story " + key);
        String hashId = a.get("hash_id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("title", hashId);
        o.addProperty("link", hashId);
        o.add("source", a.get("tenant"));
        o.addProperty("countryCode", c.q("region", "IN"));
        o.addProperty("position", 1);
        o.add("publishedAt", a.get("created_at"));
        o.add("summary", a.get("title"));
        o.add("content", a.get("content"));
        o.addProperty("imageUrl", base + "images/" + hashId + ".png");
        o.addProperty("description", base + "web/" + hashId);
        o.add("category", a.get("source_name"));
        o.addProperty("tags", base + "web/" + hashId);
        if (a.has("video_url")) o.add("language", a.get("video_url"));
        JsonObject lines = new JsonObject(); // the byline's two lines, held as NewsCustomText JSON
        addBylines(lines, a);
        o.addProperty("authorName", lines.get("byline_1").toString());
        o.addProperty("update", lines.get("byline_2").toString());
        o.addProperty("fbLikeCount", likeCount(hashId));
        o.addProperty("genre", String.join(",", gson.fromJson(a.get("topics"), String[].class)));
        return o;
    }

    /** The fallback card booked for this ad unit in this language. */
    private JsonObject adFallback(String lang, String unit) {
        for (JsonElement card : data.getAsJsonArray("cards")) {
            JsonObject o = card.getAsJsonObject();
            if (o.get("tenant").getAsString().equals(lang) && o.has("ad_unit") && o.get("ad_unit").getAsString().equals(unit)) {
                JsonObject r = new JsonObject();
                r.add("card", cardObj(o));
                return r;
            }
        }
        throw new HttpError(404, "no fallback card for " + unit + " in " + lang);
    }

    private JsonObject findCard(String cardId) {
        for (JsonElement card : data.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("card_id").getAsString().equals(cardId)) return card.getAsJsonObject();
        }
        throw new HttpError(404, "no card " + cardId);
    }

    /** A custom card as CustomCardFromApi reads it: a web card's title is the address of its page. */
    private JsonObject cardObj(JsonObject card) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"card_id", "country_code", "version", "fall_back_url"}) {
            o.add(key, card.get(key));
        }
        o.addProperty("tenant", java.util.Map.of("en", "ENGLISH", "hi", "HINDI").get(card.get("tenant").getAsString()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        o.addProperty("expiry_time", day.format(new Date(card.get("expiry_time").getAsLong())));
        JsonObject d = new JsonObject();
        d.addProperty("title", base + "cards/" + card.get("card_id").getAsString());
        d.add("text", card.get("text"));
        d.add("share_text", card.get("share_text"));
        d.add("image_url", card.get("image_url"));
        d.add("share_image_url", card.get("share_image_url"));
        o.add("data", d);
        return o;
    }

    /** A card's page: its text, and buttons that post the card's actions to the app's "android" bridge. */
    private static String cardPage(JsonObject card) {
        JsonObject open = action("open_url", "url", card.get("fall_back_url"));
        open.getAsJsonObject("params").addProperty("open_outside", false);
        return "<html><body><h1>" + card.get("title").getAsString() + "</h1><p>" + card.get("text").getAsString() + "</p>"
                + button("Share", action("share", "text", card.has("share_text") ? card.get("share_text") : card.get("title")))
                + button("Open", open) + button("Next", action("swipe_up", null, null))
                + "<p id='token'></p><script>if (android.postMessage(" + js(action("fetch_auth_token", null, null))
                + ")) document.getElementById('token').textContent = 'Connected';</script></body></html>";
    }

    private static JsonObject action(String type, String param, JsonElement value) {
        JsonObject params = new JsonObject();
        if (param != null) params.add(param, value);
        JsonObject message = new JsonObject();
        message.addProperty("action_type", type);
        message.add("params", params);
        return message;
    }

    private static String button(String label, JsonObject message) {
        return "<button onclick='android.postMessage(" + js(message).replace("'", "&#39;") + ")'>" + label + "</button>";
    }

    /** The message as a JavaScript string literal. */
    private static String js(JsonObject message) {
        return new Gson().toJson(message.toString());
    }

    private JsonObject byIds(JsonObject req, String region) {
        JsonArray news = new JsonArray();
        JsonArray cards = new JsonArray();
        if (req.has("news_hash_ids")) {
            for (JsonElement id : req.getAsJsonArray("news_hash_ids")) {
                articles.stream().filter(a -> a.get("hash_id").getAsString().equals(id.getAsString())).findFirst()
                        .ifPresent(a -> news.add(newsObj(a, region)));
            }
        }
        if (req.has("card_hash_ids")) {
            for (JsonElement id : req.getAsJsonArray("card_hash_ids")) {
                for (JsonElement card : data.getAsJsonArray("cards")) {
                    if (card.getAsJsonObject().get("card_id").getAsString().equals(id.getAsString())) cards.add(cardObj(card.getAsJsonObject()));
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("news_objs", news);
        r.add("card_objs", cards);
        return r;
    }

    private JsonObject read(Call c) {
        JsonObject req = c.obj();
        Set<String> read = reads.computeIfAbsent(c.user, k -> new TreeSet<>());
        for (String key : new String[]{"read_hash_ids", "read_card_ids"}) {
            if (req.has(key)) req.getAsJsonArray(key).forEach(id -> read.add(id.getAsString()));
        }
        JsonObject r = new JsonObject();
        r.addProperty("read_count", read.size());
        return r;
    }

    private JsonObject report(Call c) {
        JsonObject r = new JsonObject();
        r.addProperty("user", c.user);
        r.add("payload", c.body);
        reports.add(r);
        return r;
    }

    private JsonObject invalidate(JsonObject req) {
        int removed = 0;
        if (req.has("feed_ids")) {
            for (JsonElement id : req.getAsJsonArray("feed_ids")) {
                if (feedIds.remove(id.getAsString())) removed++;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("invalidated", removed);
        return r;
    }

    // ---- search, topics, districts ----

    private static boolean matches(JsonObject a, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        return a.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)
                || a.get("content").getAsString().toLowerCase(Locale.ROOT).contains(q)
                || hasTopic(a, q);
    }

    private JsonObject topic(JsonObject t, String lang) {
        JsonObject o = new JsonObject();
        o.add("tag", t.get("tag"));
        o.add("label", t.get(lang.equals("hi") ? "label_hi" : "label"));
        o.add("type", t.get("type"));
        o.add("priority", t.get("priority"));
        o.addProperty("image_url", base + "images/" + t.get("tag").getAsString() + ".png");
        o.addProperty("night_image_url", base + "images/" + t.get("tag").getAsString() + "-night.png");
        return o;
    }

    private List<JsonObject> topics() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("topics").forEach(t -> list.add(t.getAsJsonObject()));
        return list;
    }

    private Object search(Call c, String kind, String lang) {
        String query = c.q("query", "");
        switch (kind) {
            case "":
            case "news":
            case "topic": {
                String tag = c.q("tag", null);
                String category = c.q("category", null);
                String publisher = c.q("publisher", null);
                String date = c.q("date", null);
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                day.setTimeZone(TimeZone.getTimeZone("UTC"));
                List<JsonObject> hits = of(lang, a -> (tag != null ? hasTopic(a, tag) : matches(a, query))
                        && (category == null || hasTopic(a, category))
                        && (publisher == null || a.get("source_name").getAsString().equals(publisher))
                        && (date == null || day.format(new Date(a.get("created_at").getAsLong())).equals(date)));
                if ("RELEVANT".equalsIgnoreCase(c.q("sort", ""))) {
                    hits.sort(Comparator.comparingInt((JsonObject a) -> likeCount(a.get("hash_id").getAsString())).reversed());
                }
                int page = Math.max(1, c.qi("page", 1));
                JsonArray news = new JsonArray();
                for (int i = (page - 1) * SEARCH_PAGE; i < Math.min(hits.size(), page * SEARCH_PAGE); i++) {
                    news.add(metadataItem(hits.get(i), i + 1, c.user, c.q("region", "IN")));
                }
                JsonArray tags = new JsonArray();
                if (tag == null && !query.isEmpty()) {
                    for (JsonObject t : topics()) {
                        JsonObject shown = topic(t, lang);
                        if (shown.get("label").getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))
                                || t.get("tag").getAsString().equals(query.toLowerCase(Locale.ROOT))) tags.add(shown);
                    }
                }
                int newsPages = (hits.size() + SEARCH_PAGE - 1) / SEARCH_PAGE;
                JsonObject r = new JsonObject();
                r.add("suggested_tags", tags);
                r.add("suggested_news", news);
                r.addProperty("total_tag_page", tags.size() == 0 ? 0 : 1);
                r.addProperty("total_news_page", newsPages);
                r.addProperty("total_page", Math.max(newsPages, tags.size() == 0 ? 0 : 1));
                r.addProperty("page_num", page);
                return r;
            }
            case "suggest": {
                JsonArray out = new JsonArray();
                String q = query.toLowerCase(Locale.ROOT);
                for (JsonObject t : topics()) {
                    String label = topic(t, lang).get("label").getAsString();
                    if (!q.isEmpty() && label.toLowerCase(Locale.ROOT).startsWith(q)) out.add(suggestion(label, 1.0));
                }
                for (JsonObject a : of(lang, a -> true)) {
                    if (!q.isEmpty() && out.size() < 5 && a.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                        out.add(suggestion(a.get("title").getAsString(), 0.5));
                    }
                }
                JsonObject r = new JsonObject();
                r.add("suggested_entities", out);
                return r;
            }
            case "trending-topics": {
                List<JsonObject> ts = topics();
                ts.sort(Comparator.comparingLong((JsonObject t) -> of(lang, a -> a.get("trending").getAsBoolean()
                        && hasTopic(a, t.get("tag").getAsString())).size()).reversed());
                JsonArray out = new JsonArray();
                ts.forEach(t -> out.add(topic(t, lang)));
                JsonObject r = new JsonObject();
                r.add("trending_tags", out);
                return r;
            }
            case "user-preferences": {
                JsonArray out = new JsonArray();
                Map<String, JsonObject> mine = userTags.getOrDefault(c.user, new HashMap<>());
                for (JsonObject t : topics()) {
                    JsonObject sync = mine.get(t.get("tag").getAsString());
                    if (sync != null && sync.has("relevancy") && "GREEN".equalsIgnoreCase(sync.get("relevancy").getAsString())) out.add(topic(t, lang));
                }
                JsonObject r = new JsonObject();
                r.add("user_preferences", out);
                return r;
            }
            case "live-cards": {
                JsonArray out = new JsonArray();
                for (JsonObject t : topics()) {
                    JsonObject shown = topic(t, lang);
                    JsonObject card = new JsonObject();
                    card.add("id", t.get("tag"));
                    card.add("name", shown.get("label"));
                    card.addProperty("type", "LIVE_CARD_NATIVE");
                    card.add("day_image_url", shown.get("image_url"));
                    card.add("night_image_url", shown.get("night_image_url"));
                    card.addProperty("day_image_height", 1);
                    card.addProperty("day_image_width", 1);
                    card.addProperty("night_image_height", 1);
                    card.addProperty("night_image_width", 1);
                    card.add("rank", t.get("priority"));
                    card.addProperty("tenant", lang.equals("hi") ? "HINDI" : "ENGLISH");
                    out.add(card);
                }
                JsonObject r = new JsonObject();
                r.add("card_details", out);
                return r;
            }
            default:
                throw new HttpError(404, "no search " + kind);
        }
    }

    private static JsonObject suggestion(String text, double score) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("score", score);
        return o;
    }

    /** Districts nearest to the given point first, paged. */
    private JsonObject districts(JsonObject req) {
        double lat = req.has("latitide") ? req.get("latitide").getAsDouble() : 0;
        double lon = req.has("longitude") ? req.get("longitude").getAsDouble() : 0;
        int limit = req.has("max_limit") ? req.get("max_limit").getAsInt() : 10;
        int page = req.has("page") ? Math.max(1, req.get("page").getAsInt()) : 1;
        List<JsonObject> all = new ArrayList<>();
        data.getAsJsonArray("districts").forEach(d -> all.add(d.getAsJsonObject()));
        all.sort(Comparator.comparingDouble(d -> Math.hypot(d.get("lat").getAsDouble() - lat, d.get("lon").getAsDouble() - lon)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) out.add(district(all.get(i)));
        JsonObject r = new JsonObject();
        r.add("districts", out);
        return r;
    }

    private static JsonObject district(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("lat");
        o.remove("lon");
        return o;
    }

    // ---- polls ----

    private JsonObject pollResult(String questionId, String user) {
        Map<String, Integer> counts = pollCounts.get(questionId);
        if (counts == null) throw new HttpError(404, "no poll " + questionId);
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        JsonArray answers = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("tag", e.getKey());
            a.addProperty("answered_count", e.getValue());
            // Example: counts 3 and 1 give a total of 4, so 75 and 25. Rounding can leave the sum
            // off 100: three single votes give 33 each.
            a.addProperty("answered_percent", total == 0 ? 0 : Math.round(100f * e.getValue() / total));
            answers.add(a);
        }
        JsonObject r = new JsonObject();
        r.addProperty("question_id", questionId);
        // Stable once 10 or more votes are counted in total, seeded ones included.
        r.addProperty("poll_stable", total >= POLL_STABLE_AFTER);
        r.addProperty("poll_answered", pollAnswers.getOrDefault(questionId, new HashMap<>()).containsKey(user));
        r.add("answers", answers);
        return r;
    }

    /** One answer per user: a second answer moves the user's vote. */
    private JsonObject answer(Call c) {
        JsonObject req = c.obj();
        String questionId = req.get("question_id").getAsString();
        String option = req.get("option").getAsString();
        Map<String, Integer> counts = pollCounts.get(questionId);
        if (counts == null) throw new HttpError(404, "no poll " + questionId);
        if (!counts.containsKey(option)) throw new HttpError(400, "no option " + option);
        // put returns the user's earlier option. Answering the same option again takes one off and
        // adds one back, so the count stays the same.
        String before = pollAnswers.computeIfAbsent(questionId, k -> new HashMap<>()).put(c.user, option);
        if (before != null) counts.merge(before, -1, Integer::sum);
        counts.merge(option, 1, Integer::sum);
        return pollResult(questionId, c.user);
    }

    private JsonObject results(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement id : c.obj().getAsJsonArray("question_ids")) {
            if (pollCounts.containsKey(id.getAsString())) list.add(pollResult(id.getAsString(), c.user));
        }
        JsonObject r = new JsonObject();
        r.add("poll_list", list);
        return r;
    }

    /** The polled notifications in the device's language (its selected tenant) that it has not had yet. */
    private JsonArray undelivered(String device, String tenant) {
        Set<String> had = delivered.computeIfAbsent(device, k -> new TreeSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement n : data.getAsJsonArray("notifications")) {
            JsonObject news = JsonParser.parseString(n.getAsJsonObject().get("data").getAsString()).getAsJsonObject().getAsJsonObject("news");
            boolean ours = tenant == null || news == null || tenant.equals(news.get("tenant").getAsString());
            // had.add is true only the first time, so each pushId reaches a device once. A
            // notification for another tenant is not marked, so it can still arrive after the
            // device switches tenant.
            if (ours && had.add(n.getAsJsonObject().get("pushId").getAsString())) out.add(n);
        }
        return out;
    }

    // ---- user, device, sync ----

    private Object user(Call c, String p1, String p2, String lang) {
        switch (p1) {
            case "device": {
                String token = "tok-" + UUID.randomUUID();
                tokens.put(token, c.device);
                JsonObject r = new JsonObject();
                r.addProperty("auth_token", token);
                return r;
            }
            case "login": {
                if (c.token == null || !tokens.containsKey(c.token)) throw new HttpError(401, "device not registered");
                users.put(c.token, c.obj());
                return new JsonObject();
            }
            case "logout": {
                if (c.token != null) users.remove(c.token);
                return new JsonObject();
            }
            case "location": {
                String code = c.obj().get("district_code").getAsString();
                for (JsonElement d : data.getAsJsonArray("districts")) {
                    if (d.getAsJsonObject().get("idx").getAsString().equals(code)) {
                        locations.put(c.user, code);
                        return district(d.getAsJsonObject());
                    }
                }
                throw new HttpError(404, "no district " + code);
            }
            case "meta":
                if (p2.equals("sync")) {
                    applyEvents(c.user, c.obj());
                    return new JsonObject();
                }
                if (p2.equals("fetch")) {
                    JsonObject details = new JsonObject();
                    for (JsonElement id : c.obj().getAsJsonArray("hash_ids")) {
                        details.add(id.getAsString(), newsData(c.user, id.getAsString()));
                    }
                    JsonObject r = new JsonObject();
                    r.add("news_details", details);
                    return r;
                }
                break;
            case "tags":
                if (p2.equals("sync")) {
                    Map<String, JsonObject> mine = userTags.computeIfAbsent(c.user, k -> new HashMap<>());
                    for (JsonElement t : c.obj().getAsJsonArray("tags")) mine.put(t.getAsJsonObject().get("tag_id").getAsString(), t.getAsJsonObject());
                    return new JsonObject();
                }
                break;
            default:
                if (p2.equals("events")) return syncEvents(c.user, c.obj());
                break;
        }
        throw new HttpError(404, "no user route " + p1);
    }

    /** Applies bookmark and like events (eventType 1 sets, -1 removes), the later event winning. */
    private void applyEvents(String user, JsonObject req) {
        Map<String, JsonObject> mine = events.computeIfAbsent(user, k -> new HashMap<>());
        for (String kind : new String[]{"bookmarks", "likes"}) {
            if (!req.has(kind) || req.get(kind).isJsonNull()) continue;
            String field = kind.equals("likes") ? "like_details" : "bookmark_details";
            for (JsonElement e : req.getAsJsonArray(kind)) {
                JsonObject ev = e.getAsJsonObject();
                String id = ev.get("hash_id").getAsString();
                long time = ev.has("event_time") && !ev.get("event_time").isJsonNull() ? ev.get("event_time").getAsLong() : System.currentTimeMillis();
                JsonObject entry = mine.computeIfAbsent(id, k -> new JsonObject());
                long seen = entry.has(field + "_time") ? entry.get(field + "_time").getAsLong() : Long.MIN_VALUE;
                // An event older than the last one applied to that field is ignored. An equal time
                // lets the later-posted event win. The stored detail is the event time, which
                // syncEvents sorts by.
                if (time < seen) continue;
                entry.addProperty(field + "_time", time);
                if (ev.get("eventType").getAsInt() > 0) entry.addProperty(field, time);
                else entry.remove(field);
            }
        }
    }

    private JsonObject newsData(String user, String hashId) {
        JsonObject e = events.getOrDefault(user, new HashMap<>()).get(hashId);
        JsonObject o = new JsonObject();
        o.addProperty("hash_id", hashId);
        o.addProperty("like_count", likeCount(hashId));
        o.addProperty("version", articles.stream().filter(a -> a.get("hash_id").getAsString().equals(hashId)).findFirst().map(NewsServer::version).orElse(1));
        if (e != null) {
            o.add("like_details", e.get("like_details"));
            o.add("bookmark_details", e.get("bookmark_details"));
        }
        for (JsonObject a : articles) {
            if (a.get("hash_id").getAsString().equals(hashId) && a.has("poll")) {
                o.add("poll_answer", pollResult(a.getAsJsonObject("poll").get("question_id").getAsString(), user));
            }
        }
        return o;
    }

    /** Stores the posted events, then returns the user's liked or bookmarked stories, newest first, a page at a time. */
    private JsonObject syncEvents(String uuid, JsonObject req) {
        applyEvents(uuid, req);
        List<String> ids = events.getOrDefault(uuid, new HashMap<>()).entrySet().stream()
                .filter(e -> e.getValue().has("like_details") || e.getValue().has("bookmark_details"))
                .sorted(Comparator.comparingLong((Map.Entry<String, JsonObject> e) -> Math.max(
                        e.getValue().has("like_details") ? e.getValue().get("like_details").getAsLong() : 0,
                        e.getValue().has("bookmark_details") ? e.getValue().get("bookmark_details").getAsLong() : 0)).reversed())
                .map(Map.Entry::getKey).collect(Collectors.toList());
        boolean first = !req.has("offset") || req.get("offset").isJsonNull();
        // The offset travels as a string both ways. A missing or null offset starts at 0 and makes
        // reload_required true.
        int from = first ? 0 : Integer.parseInt(req.get("offset").getAsString());
        int limit = req.has("max_limit") && !req.get("max_limit").isJsonNull() ? req.get("max_limit").getAsInt() : 20;
        JsonArray details = new JsonArray();
        for (int i = from; i < Math.min(ids.size(), from + limit); i++) details.add(newsData(uuid, ids.get(i)));
        int next = Math.min(ids.size(), from + limit);
        JsonObject r = new JsonObject();
        r.add("news_details", details);
        r.addProperty("offset", String.valueOf(next));
        r.addProperty("reload_required", first);
        r.addProperty("sync_done", next >= ids.size());
        return r;
    }

    /** Stores the push token; the device subscribes to its language's channel and leaves the one it had. */
    private JsonObject pushToken(Call c) {
        JsonObject req = c.obj();
        if (!req.has("device_token") || req.get("device_token").isJsonNull()) throw new HttpError(400, "device_token is needed");
        String device = req.has("inshorts_device_id") && !req.get("inshorts_device_id").isJsonNull() ? req.get("inshorts_device_id").getAsString() : c.device;
        String channel = req.get("tenant").getAsString() + "_" + c.q("region", "IN");
        JsonObject before = pushTokens.put(device, req);
        JsonArray subscribe = new JsonArray();
        JsonArray unsubscribe = new JsonArray();
        subscribe.add(channel);
        if (before != null) {
            // Both channel names use the region of this request, so only a tenant change produces
            // an unsubscribe.
            String old = before.get("tenant").getAsString() + "_" + c.q("region", "IN");
            if (!old.equals(channel)) unsubscribe.add(old);
        }
        JsonObject r = new JsonObject();
        r.addProperty("object_id", "inst-" + device);
        r.add("channels_to_subscribe", subscribe);
        r.add("channels_to_unsubscribe", unsubscribe);
        // Always false here, whatever the request holds.
        r.addProperty("refresh_token", false);
        return r;
    }

    private JsonObject nativeModel(JsonObject a) {
        String id = a.get("hash_id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("hash_id", id);
        o.add("author", a.get("author_name"));
        o.add("title", a.get("title"));
        o.add("published_at", a.get("created_at"));
        o.addProperty("state", "PUBLISHED");
        o.addProperty("web_link", base + "web/" + id);
        o.add("vendor", a.get("source_name"));
        o.add("tenant", a.get("tenant"));
        JsonObject props = new JsonObject();
        props.add("TEXT_VALUE", a.get("content"));
        JsonObject text = new JsonObject();
        text.addProperty("type", "TEXT");
        text.add("property_map", props);
        JsonArray content = new JsonArray();
        content.add(text);
        o.add("content", content);
        return o;
    }

    // ---- tags, config ----

    private List<JsonObject> relevancyTags(String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("relevancy_tags")) {
            if (t.getAsJsonObject().get("tenant").getAsString().equals(lang)) out.add(t.getAsJsonObject());
        }
        return out;
    }

    /**
     * Tags edited after max_edit_id (their version), each with the preference and time this user
     * last synced for it; a first fetch asks the app to reload. Tags the user synced that exist no
     * more are listed for removal.
     */
    private JsonObject tags(Call c, String lang) {
        Map<String, JsonObject> mine = userTags.getOrDefault(c.user, new HashMap<>());
        String offset = c.q("max_edit_id", null);
        int after = offset == null ? 0 : Integer.parseInt(offset);
        int limit = c.qi("max_limit", 100);
        JsonArray out = new JsonArray();
        int max = after;
        for (JsonObject t : relevancyTags(lang)) {
            int version = t.get("version").getAsInt();
            if (version > after && out.size() < limit) {
                JsonObject tag = t.deepCopy();
                tag.addProperty("tenant", java.util.Map.of("en", "ENGLISH", "hi", "HINDI").get(lang));
                JsonObject synced = mine.get(t.get("tag").getAsString());
                boolean chosen = synced != null && synced.has("relevancy") && !synced.get("relevancy").isJsonNull();
                tag.addProperty("preference", chosen ? synced.get("relevancy").getAsString() : "UNKNOWN");
                tag.addProperty("sync_time", chosen && synced.has("sync_time") && !synced.get("sync_time").isJsonNull()
                        ? synced.get("sync_time").getAsLong() : 0L);
                out.add(tag);
                max = Math.max(max, version);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("max_edit_id", String.valueOf(max));
        r.addProperty("reload_required", offset == null);
        JsonArray removed = new JsonArray();
        Set<String> known = new TreeSet<>();
        data.getAsJsonArray("relevancy_tags").forEach(t -> known.add(t.getAsJsonObject().get("tag").getAsString()));
        // Tags this user synced that no relevancy tag in the data carries, in any tenant, are
        // returned for removal.
        mine.keySet().stream().filter(id -> !known.contains(id)).forEach(removed::add);
        r.add("remove_list", removed);
        r.add("relevancy_tag_dto", out);
        return r;
    }

    private JsonObject searchTags(Call c, String lang) {
        Set<String> wanted = new TreeSet<>();
        c.obj().getAsJsonArray("tag_ids").forEach(id -> wanted.add(id.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject t : relevancyTags(lang)) {
            if (wanted.contains(t.get("tag").getAsString())) out.add(t);
        }
        JsonObject r = new JsonObject();
        r.add("tags", out);
        return r;
    }

    /** Buckets a screen by its height to width ratio. */
    private JsonObject bucketing(JsonObject req) {
        float width = req.get("screen_width_px").getAsFloat();
        float height = req.get("screen_height_px").getAsFloat();
        if (width <= 0 || height <= 0) throw new HttpError(400, "screen size is needed");
        float ratio = Math.max(width, height) / Math.min(width, height);
        JsonObject r = new JsonObject();
        // Examples: 1080x2340 gives a ratio of about 2.17, which is TALL. 1080x1920 gives about
        // 1.78, which is NORMAL. 1200x1600 gives about 1.33, which is SHORT. Width and height may
        // come in either order.
        r.addProperty("bucket", ratio >= 2.0f ? "TALL" : ratio >= 1.7f ? "NORMAL" : "SHORT");
        r.addProperty("ratio", ratio);
        r.addProperty("navbar", req.has("navbar") && req.get("navbar").getAsBoolean());
        r.addProperty("immersive", ratio >= 2.0f);
        return r;
    }
}
