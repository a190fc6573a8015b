// Part of the stand-in for the app's backend (stubs/server): the catalogue read from seed.json and
// dict.json, and everything the app sends, kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    // ---------------------------------------------------------------- catalogue

    public static final class PaperType {
        public String id;
        public String name;
        public String enName;
        public String content;
    }

    public static final class Paper {
        public String id;
        public String typeId;
        public String name;
        public int questionTypeId;
        public String content;
        public List<String> categories = new ArrayList<>();
        public final List<PaperClass> classes = new ArrayList<>();

        public List<Question> questions() {
            List<Question> all = new ArrayList<>();
            for (PaperClass c : classes) {
                for (Group g : c.groups) {
                    all.addAll(g.questions);
                }
            }
            return all;
        }

        /** Practice banks (types 3 to 6) versus exam papers (1 real, 2 mock). */
        public boolean isExam() {
            return "1".equals(typeId) || "2".equals(typeId);
        }
    }

    public static final class PaperClass {
        public String id;
        public String name;
        public int questionTypeId;
        public Paper paper;
        public final List<Group> groups = new ArrayList<>();
    }

    public static final class Group {
        public String essayId;
        public String essay;
        public final List<Question> questions = new ArrayList<>();
    }

    public static final class Question {
        public String id;
        public String paperQuestionId;
        public int typeId;
        public String topic;
        public String option;
        public String answer;
        public String analysis;
        public String essayMark;
        public int points;
        public int serial;
        public Paper paper;
        public PaperClass paperClass;
        public Group group;

        public int optionCount() {
            return option == null || option.isEmpty() ? 0 : option.split(";").length;
        }

        public boolean isChoice() {
            return typeId == 1 || typeId == 2 || typeId == 4;
        }
    }

    // ---------------------------------------------------------------- what the app sends

    public static final class User {
        public String id;
        public String mobile;
        public String nickname = "";
        public int sex;
        public String avatar = "";
        public String birthday = "";
        public String signature = "";
        public long createTime;
        public long lastLoginTime;
        public boolean cancelled;
        /** Null until the profile is first saved (registration). */
        public Common common;
        public final Set<String> openids = new LinkedHashSet<>();
        public final List<Address> addresses = new ArrayList<>();
        public final List<Notice> notices = new ArrayList<>();
        public final List<Word> words = new ArrayList<>();
        /** Wrong-question book by question id, in the order added. */
        public final Map<String, ErrorEntry> errorBook = new LinkedHashMap<>();
        /** Per question id: times answered (graded) and times wrong. */
        public final Map<String, int[]> stats = new LinkedHashMap<>();
    }

    public static final class Common {
        public String id;
        public String province = "";
        public String school = "";
        public String major = "";
        public String examTime = "";
        public int vip;
        public int vipLevel;
        public long expireTime;
    }

    public static final class Address {
        public String id;
        public String name;
        public String mobile;
        public String code;
        public String province;
        public String city;
        public String area;
        public String town;
        public String address;
        public int isDefault;
        public long time;
    }

    public static final class Notice {
        public String id;
        public int type;
        public String title;
        public String msg;
        public long time;
        public long readTime;
        public boolean deleted;
    }

    public static final class Word {
        public String id;
        public String words;
        public String extend;
        public String questionId;
        public long time;
    }

    public static final class ErrorEntry {
        public String id;
        public String questionId;
        public long time;
    }

    /** One user's go at one paper: open while answering, settled once submitted. */
    public static final class Attempt {
        public String id;
        public User user;
        public Paper paper;
        public boolean settled;
        public long createTime;
        public long updateTime;
        public long settleTime;
        public int consuming;
        public int scores;
        public int correct;
        public int right;
        public int wrong;
        /** By paper_question_id, in answering order. */
        public final Map<String, Answer> answers = new LinkedHashMap<>();
    }

    public static final class Answer {
        public String id;
        public Question question;
        public String userAnswer = "";
        public String userWrite = "";
        public String img = "";
        public int results;
        public long time;
    }

    public static final class Order {
        public String paySn;
        public User user;
        public JsonObject goods;
        public String price;
        public boolean paid;
        public long time;
    }

    public static final class Correction {
        public String id;
        public User user;
        public String questionId;
        public String content;
        public long time;
    }

    public static final class Upload {
        public String name;
        public String contentType;
        public byte[] bytes;
        public User user;
        public String app;
    }

    static final class Sms {
        String code;
        long expiresAt;
        boolean used;
    }

    // ---------------------------------------------------------------- state

    final JsonObject seed;
    final JsonObject dict;
    public final Map<String, PaperType> paperTypes = new LinkedHashMap<>();
    public final Map<String, Paper> papers = new LinkedHashMap<>();
    public final Map<String, Question> questions = new LinkedHashMap<>();
    public final Map<String, Question> byPaperQuestionId = new LinkedHashMap<>();

    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();
    public final List<Attempt> attempts = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Correction> corrections = new ArrayList<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();

    private final AtomicInteger ids = new AtomicInteger(1000);

    Store(Path seedFile, Path dictFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        dict = JsonParser.parseString(new String(Files.readAllBytes(dictFile), StandardCharsets.UTF_8)).getAsJsonObject();
        loadCatalogue();
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void loadCatalogue() {
        for (JsonElement e : Json.list(seed, "paper_types")) {
            JsonObject o = e.getAsJsonObject();
            PaperType t = new PaperType();
            t.id = Json.str(o, "paper_type_id");
            t.name = Json.str(o, "name");
            t.enName = Json.str(o, "en_name");
            t.content = Json.str(o, "content");
            paperTypes.put(t.id, t);
        }
        int questionId = 0;
        int essayId = 0;
        for (JsonElement e : Json.list(seed, "papers")) {
            JsonObject o = e.getAsJsonObject();
            Paper p = new Paper();
            p.id = Json.str(o, "paper_id");
            p.typeId = Json.str(o, "paper_type_id");
            p.name = Json.str(o, "name");
            p.questionTypeId = Json.num(o, "question_type_id", 0);
            p.content = Json.str(o, "content");
            for (JsonElement c : Json.list(o, "category")) {
                p.categories.add(c.getAsString());
            }
            JsonArray classes = Json.list(o, "classes");
            if (classes.size() == 0) {
                // A practice bank is one class named after the paper.
                classes = new JsonArray();
                classes.add(o.deepCopy());
            }
            int serial = 0;
            int classNo = 0;
            for (JsonElement ce : classes) {
                JsonObject co = ce.getAsJsonObject();
                PaperClass pc = new PaperClass();
                pc.id = p.id + (++classNo);
                pc.name = Json.str(co, "name", p.name);
                pc.questionTypeId = Json.num(co, "question_type_id", p.questionTypeId);
                pc.paper = p;
                int points = Json.num(co, "points", 1);
                JsonArray groups = Json.list(co, "groups");
                if (groups.size() == 0) {
                    JsonObject g = new JsonObject();
                    if (co.has("essay")) {
                        g.add("essay", co.get("essay"));
                    }
                    g.add("questions", Json.list(co, "questions"));
                    groups = new JsonArray();
                    groups.add(g);
                }
                for (JsonElement ge : groups) {
                    JsonObject go = ge.getAsJsonObject();
                    Group g = new Group();
                    String essay = Json.str(go, "essay");
                    if (!essay.isEmpty()) {
                        g.essay = essay;
                        g.essayId = String.valueOf(++essayId);
                    }
                    for (JsonElement qe : Json.list(go, "questions")) {
                        JsonObject qo = qe.getAsJsonObject();
                        Question q = new Question();
                        q.id = String.valueOf(++questionId);
                        q.paperQuestionId = String.valueOf(5000 + questionId);
                        q.typeId = Json.num(qo, "question_type_id", pc.questionTypeId);
                        q.topic = Json.str(qo, "topic");
                        q.option = Json.str(qo, "option");
                        q.answer = Json.str(qo, "answer");
                        q.analysis = Json.str(qo, "analysis");
                        q.essayMark = Json.str(qo, "essay_mark");
                        q.points = Json.num(qo, "points", points);
                        q.serial = ++serial;
                        q.paper = p;
                        q.paperClass = pc;
                        q.group = g;
                        g.questions.add(q);
                        questions.put(q.id, q);
                        byPaperQuestionId.put(q.paperQuestionId, q);
                    }
                    pc.groups.add(g);
                }
                p.classes.add(pc);
            }
            papers.put(p.id, p);
        }
    }

    // ---------------------------------------------------------------- queries

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (!u.cancelled && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (!u.cancelled && u.openids.contains(openid)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        return u == null || u.cancelled ? null : u;
    }

    /** A new account with this phone; it gets the seed messages and starter words. */
    User createUser(String mobile) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.createTime = now();
        users.put(u.id, u);
        for (JsonElement e : Json.list(seed, "notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = nextId();
            n.type = Json.num(o, "type", 1);
            n.title = Json.str(o, "title");
            n.msg = Json.str(o, "msg");
            n.time = u.createTime - Json.num(o, "hours_ago", 0) * 3600L;
            u.notices.add(n);
        }
        for (JsonElement e : Json.list(seed, "new_words")) {
            String w = e.getAsString();
            Word word = new Word();
            word.id = nextId();
            word.words = w;
            word.extend = extendOf(w);
            word.questionId = "";
            word.time = u.createTime;
            u.words.add(word);
        }
        return u;
    }

    String newToken(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "")
                + Long.toHexString(System.nanoTime());
        tokens.put(token, u.id);
        u.lastLoginTime = now();
        return token;
    }

    void revokeTokens(User u) {
        tokens.values().removeIf(id -> id.equals(u.id));
    }

    /** The open (not yet submitted) attempt of this user at this paper, or null. */
    Attempt openAttempt(User u, Paper p) {
        for (Attempt a : attempts) {
            if (a.user == u && a.paper == p && !a.settled) {
                return a;
            }
        }
        return null;
    }

    List<Attempt> settledAttempts(Paper p) {
        List<Attempt> list = new ArrayList<>();
        for (Attempt a : attempts) {
            if (a.paper == p && a.settled) {
                list.add(a);
            }
        }
        return list;
    }

    List<Attempt> attemptsOf(User u) {
        List<Attempt> list = new ArrayList<>();
        for (Attempt a : attempts) {
            if (a.user == u) {
                list.add(a);
            }
        }
        return list;
    }

    /** The latest answer this user gave to this question, in any attempt. */
    Answer latestAnswer(User u, Question q) {
        Answer best = null;
        for (Attempt a : attempts) {
            if (a.user != u) {
                continue;
            }
            Answer ans = a.answers.get(q.paperQuestionId);
            if (ans != null && (best == null || ans.time >= best.time)) {
                best = ans;
            }
        }
        return best;
    }

    Attempt attemptOf(Answer answer) {
        for (Attempt a : attempts) {
            if (a.answers.containsValue(answer)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- dictionary

    /** The dictionary entry for a word or phrase, or null. */
    JsonObject dictEntry(String text) {
        JsonObject words = dict.has("words") ? dict.getAsJsonObject("words") : new JsonObject();
        String key = cleanWord(text);
        if (key.isEmpty()) {
            return null;
        }
        if (words.has(key)) {
            return words.getAsJsonObject(key);
        }
        // Simple inflections: "apples", "played", "going".
        for (String suffix : new String[]{"s", "es", "ed", "d", "ing"}) {
            if (key.endsWith(suffix) && words.has(key.substring(0, key.length() - suffix.length()))) {
                return words.getAsJsonObject(key.substring(0, key.length() - suffix.length()));
            }
        }
        return null;
    }

    static String cleanWord(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().toLowerCase(java.util.Locale.ROOT)
                .replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "")
                .replaceAll("\\s+", " ");
    }

    /** The audio URL path (relative to the server root) of a word. */
    static String audioPath(String word) {
        return "static/audio/" + java.net.URLEncoder.encode(cleanWord(word), StandardCharsets.UTF_8).replace("+", "%20") + ".wav";
    }

    /** The word-book extend JSON string {ph_en, src_tts, parts}; src_tts is completed by the server root later. */
    String extendOf(String word) {
        JsonObject entry = dictEntry(word);
        JsonObject ext = new JsonObject();
        ext.addProperty("ph_en", entry == null ? "" : Json.str(entry, "ph_en"));
        ext.addProperty("src_tts", "{root}" + audioPath(word));
        ext.add("parts", entry == null ? new JsonArray() : Json.list(entry, "parts"));
        return ext.toString();
    }

    List<JsonObject> seedList(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.list(seed, key)) {
            list.add(e.getAsJsonObject());
        }
        return Collections.unmodifiableList(list);
    }
}
