// Part of the stand-in for the app's backend (stubs/server): news, web pages, uploads, images, word
// audio and the translate service.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ContentRoutes {

    private final StubServer server;
    private final Store store;

    ContentRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("api/portal/Index/index", true, this::portalIndex);
        server.api("api/portal/Slide/list", true, this::slide);
        server.api("api/portal/Article/list", true, this::articles);
        server.api("api/user/Upload/one", false, this::upload);

        server.raw("api/publics/Html", this::htmlPage);
        server.raw("api/portal/Article/details", this::articlePage);
        server.raw("static/img", this::image);
        server.raw("static/audio", this::audio);
        server.raw("upload", this::uploaded);
        server.raw("api/trans/vip/translate", this::translate);
    }

    // ---------------------------------------------------------------- news

    private JsonObject portal() {
        return store.seed.has("portal") ? store.seed.getAsJsonObject("portal") : new JsonObject();
    }

    private Object portalIndex(Req r) {
        JsonObject p = portal();
        return Json.obj("file", "",
                "vars", Json.obj("top_slide", Json.str(p, "top_slide"), "company_name", Json.str(p, "company_name")),
                "widgets", Json.obj("last_news", Json.obj("display", 1, "title", Json.str(p, "title"),
                        "vars", Json.obj("category_id", Json.str(p, "category_id"), "limit", "20"))));
    }

    private Object slide(Req r) throws ApiError {
        String key = r.require("key", "参数错误");
        JsonObject slides = store.seed.has("slides") ? store.seed.getAsJsonObject("slides") : new JsonObject();
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : Json.list(slides, key)) {
            JsonObject o = e.getAsJsonObject();
            out.add(Json.obj("id", Json.num(o, "id", 0), "slide_id", 1, "title", Json.str(o, "title"),
                    "image", "{root}" + Json.str(o, "image"), "url", Json.str(o, "url"), "description", "",
                    "list_order", ++order, "status", 1, "target", "", "content", "", "more", ""));
        }
        return out;
    }

    private Object articles(Req r) throws ApiError {
        String category = r.require("category_id", "请选择分类");
        int page = Math.max(1, r.getInt("page", 1));
        int limit = r.getInt("limit", 20);
        if (limit < 1 || limit > 50) {
            limit = 20;
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : store.seedList("articles")) {
            if (Json.str(o, "category_id").equals(category)) {
                all.add(o);
            }
        }
        // Newest first.
        all.sort((a, b) -> Json.str(b, "create_time").compareTo(Json.str(a, "create_time")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject o = all.get(i);
            String id = Json.str(o, "id");
            String time = seconds(Json.str(o, "create_time"));
            out.add(Json.obj("id", id, "category_id", category, "post_title", Json.str(o, "post_title"),
                    "post_excerpt", Json.str(o, "post_excerpt"), "thumbnail", "{root}static/img/article" + id + ".png",
                    "create_time", time, "published_time", time,
                    "post_hits", Json.num(o, "post_hits", 0), "post_status", 1));
        }
        return out;
    }

    /** A seed date-time ("2024-01-27 09:00:00") as Unix seconds, as the notices' time is sent. */
    private static String seconds(String dateTime) {
        return String.valueOf(LocalDateTime.parse(dateTime.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    private JsonObject article(String id) {
        for (JsonObject o : store.seedList("articles")) {
            if (Json.str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- pages

    /** The id in ".../id/<id>.html". */
    private static String idOf(String path) {
        int i = path.lastIndexOf("/id/");
        if (i < 0) {
            return "";
        }
        String id = path.substring(i + 4);
        return id.endsWith(".html") ? id.substring(0, id.length() - 5) : id;
    }

    private void htmlPage(Req r, HttpExchange ex) throws IOException {
        String path = r.path;
        String title;
        String body;
        if (path.contains("/prv/id/")) {
            JsonObject pages = store.seed.has("pages") ? store.seed.getAsJsonObject("pages") : new JsonObject();
            JsonObject page = pages.has(idOf(path)) ? pages.getAsJsonObject(idOf(path)) : null;
            if (page == null) {
                page(ex, 404, "页面不存在", "<p>页面不存在</p>");
                return;
            }
            title = Json.str(page, "title");
            body = Json.str(page, "body");
        } else if (path.contains("/paper/id/")) {
            Store.Paper p = store.papers.get(idOf(path));
            if (p == null) {
                page(ex, 404, "页面不存在", "<p>试卷不存在</p>");
                return;
            }
            title = p.name;
            StringBuilder sb = new StringBuilder("<p>共" + p.questions().size() + "题</p>");
            for (Store.PaperClass c : p.classes) {
                sb.append("<h3>").append(esc(c.name)).append("</h3><ol>");
                for (Store.Group g : c.groups) {
                    for (Store.Question q : g.questions) {
                        sb.append("<li>").append(esc(q.topic)).append("</li>");
                    }
                }
                sb.append("</ol>");
            }
            body = sb.toString();
        } else if (path.contains("/exam/id/")) {
            Store.PaperType t = store.paperTypes.get(idOf(path));
            if (t == null) {
                page(ex, 404, "页面不存在", "<p>页面不存在</p>");
                return;
            }
            title = t.name + "说明";
            body = t.content;
        } else if (path.endsWith("app.html")) {
            title = "下载App";
            body = "<p>扫码或在应用市场搜索下载本App。</p>";
        } else {
            title = "资料页面";
            body = "<p>" + esc(path) + "</p>";
        }
        page(ex, 200, title, body);
    }

    private void articlePage(Req r, HttpExchange ex) throws IOException {
        JsonObject a = article(idOf(r.path));
        if (a == null) {
            page(ex, 404, "文章不存在", "<p>文章不存在</p>");
            return;
        }
        page(ex, 200, Json.str(a, "post_title"), "<p>" + esc(Json.str(a, "create_time")) + "</p>"
                + Json.str(a, "content", "<p>" + esc(Json.str(a, "post_excerpt")) + "</p>"));
    }

    private void page(HttpExchange ex, int status, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        StubServer.send(ex, status, "text/html; charset=utf-8", server.withRoot(html).getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- files

    private Object upload(Req r) throws ApiError {
        String app = r.require("app", "参数错误");
        Req.Part file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError("请选择要上传的文件");
        }
        String name = file.filename == null ? "" : file.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String path = "upload/" + app.replaceAll("[^A-Za-z0-9_]", "") + "/" + store.nextId() + "." + ext;
        Store.Upload up = new Store.Upload();
        up.name = name;
        up.contentType = ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
        up.bytes = file.bytes;
        up.user = r.user;
        up.app = app;
        store.uploads.put(path, up);
        r.msg = "上传成功";
        return Json.obj("filepath", "{root}" + path);
    }

    private void uploaded(Req r, HttpExchange ex) throws IOException {
        Store.Upload up = store.uploads.get(r.path);
        if (up == null) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, up.contentType, up.bytes);
    }

    private void image(Req r, HttpExchange ex) throws IOException {
        if (!r.path.endsWith(".png")) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, "image/png", Media.png(r.path, 32));
    }

    private void audio(Req r, HttpExchange ex) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!name.endsWith(".wav")) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String word = URLDecoder.decode(name.substring(0, name.length() - 4), StandardCharsets.UTF_8);
        StubServer.send(ex, 200, "audio/wav", Media.wav(word));
    }

    // ---------------------------------------------------------------- translate

    /** Answers like the external translate service: no envelope, error_code on failures. */
    private void translate(Req r, HttpExchange ex) throws IOException {
        StubServer.send(ex, 200, "application/json; charset=utf-8",
                server.withRoot(Json.GSON.toJson(translateResult(r))).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject translateResult(Req r) {
        String q = r.get("q");
        String from = r.get("from");
        String to = r.get("to");
        String appid = r.get("appid");
        String salt = r.get("salt");
        String sign = r.get("sign");
        if (q.isEmpty() || from.isEmpty() || to.isEmpty() || appid.isEmpty() || salt.isEmpty() || sign.isEmpty()) {
            return Json.obj("error_code", "54000", "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        if (!appid.equals(Json.str(store.dict, "appid"))) {
            return Json.obj("error_code", "52003", "error_msg", "UNAUTHORIZED USER");
        }
        // The raw q, as the client signed it.
        if (!md5(appid + r.params.get("q") + salt + Json.str(store.dict, "key")).equalsIgnoreCase(sign)) {
            return Json.obj("error_code", "54001", "error_msg", "Invalid Sign");
        }
        // Only English (or "auto") into Chinese is answered; every other pair gets error 58001,
        // while the external service this route answers for translates between many languages.
        if (!(from.equals("en") || from.equals("auto")) || !to.equals("zh")) {
            return Json.obj("error_code", "58001", "error_msg", "INVALID_TO_PARAM");
        }
        JsonArray results = new JsonArray();
        // A q that is not in the local dictionary leaves trans_result empty, where the external
        // service would still return a machine translation; only seeded words get a dst, TTS links
        // or a "dict" block.
        JsonObject entry = store.dictEntry(q);
        if (entry != null) {
            boolean withDict = "1".equals(r.get("dict"));
            boolean withTts = "1".equals(r.get("tts"));
            JsonObject result = Json.obj("src", q, "dst", Json.str(entry, "dst"));
            if (withTts) {
                result.addProperty("src_tts", "{root}" + Store.audioPath(q));
                result.addProperty("dst_tts", "{root}" + Store.audioPath(Json.str(entry, "dst")));
            }
            if (withDict) {
                result.addProperty("dict", dictJson(Store.cleanWord(q), entry).toString());
            }
            results.add(result);
        }
        return Json.obj("from", "en", "to", "zh", "trans_result", results);
    }

    /** The "dict" string: {lang, word_result:{simple_means:{word_name, symbols:[{ph_en, ph_am, parts}], ...}}}. */
    private static JsonObject dictJson(String word, JsonObject entry) {
        JsonArray means = new JsonArray();
        for (JsonElement p : Json.list(entry, "parts")) {
            for (JsonElement m : Json.list(p.getAsJsonObject(), "means")) {
                means.add(m);
            }
        }
        JsonObject symbol = Json.obj("ph_en", Json.str(entry, "ph_en"), "ph_am", Json.str(entry, "ph_am", Json.str(entry, "ph_en")),
                "ph_other", "", "parts", Json.list(entry, "parts"));
        JsonArray symbols = new JsonArray();
        symbols.add(symbol);
        // The tags and every exchange list are always empty arrays, lang is fixed at "1", and
        // ph_am falls back to ph_en when the entry has none.
        return Json.obj("lang", "1", "word_result", Json.obj("simple_means", Json.obj("word_name", word, "from", "original",
                "word_means", means, "symbols", symbols, "tags", Json.obj("core", new JsonArray(), "other", new JsonArray()),
                "exchange", Json.obj("word_pl", new JsonArray(), "word_third", new JsonArray(), "word_past", new JsonArray(),
                        "word_done", new JsonArray(), "word_ing", new JsonArray()))));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
