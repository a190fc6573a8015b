// Part of the stand-in for the app's backend (stubs/server): practice and exam papers, answering,
// grading, reports, the wrong-question book, new words and corrections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Registers the paper endpoints and answers them from the shared Store, building lists and
 * question pages from papers, classes, groups and questions, with the user's open attempt
 * supplying saved answers. submits checks, stores and grades one answer, and creates the open
 * attempt if there is none. submitQuestion regrades that attempt's answers, counts tries and
 * misses per question, and adds wrong ones to the wrong-question book. It then settles the attempt
 * and ranks it among the paper's settled attempts. Reports, analyses and the practice history read
 * settled attempts, while reviewing lists unsettled attempts that already hold answers.
 */
final class PaperRoutes {

    private static final int ERROR_PAGE_SIZE = 10;

    private final StubServer server;
    private final Store store;

    PaperRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("api/paper/Special/list", false, this::specialList);
        server.api("api/paper/Index/questionsIndex", false, this::specialList);
        server.api("api/paper/Exam/list", false, this::examList);
        server.api("api/paper/Special/questions", false, this::specialQuestions);
        server.api("api/paper/Paper/question", false, this::getQuestion);
        server.api("api/paper/Paper/indexOnQuestion", false, this::indexOnQuestion);
        server.api("api/paper/Exam/questions", false, this::classQuestions);
        server.api("api/paper/Paper/questions", false, this::classQuestions);
        server.api("api/paper/Question/more", false, this::moreQuestion);
        server.api("api/paper/Question/details", false, this::details);
        server.api("api/paper/Question/corrections", false, this::corrections);

        server.api("api/paper/User/submits", false, this::submits);
        server.api("api/paper/User/submit", false, this::submitQuestion);
        server.api("api/paper/User/report", false, this::report);
        server.api("api/paper/User/analysis", false, r -> analysis(r, true));
        server.api("api/paper/Special/analysis", false, r -> analysis(r, false));
        server.api("api/paper/User/reviewing", false, this::reviewing);
        server.api("api/paper/User/practice", false, this::practice);

        server.api("api/paper/Error/list", false, this::errorList);
        server.api("api/paper/Error/add", false, this::errorCollection);
        server.api("api/paper/Error/del", false, this::delError);
        server.api("api/paper/Words/list", false, this::wordsList);
        server.api("api/paper/Words/del", false, this::delWords);
    }

    // ---------------------------------------------------------------- JSON of questions

    private String questionTypeName(int type) {
        JsonObject names = store.seed.has("question_types") ? store.seed.getAsJsonObject("question_types") : new JsonObject();
        return Json.str(names, String.valueOf(type), "题目");
    }

    private JsonObject errorJson(Store.User u, Store.Question q) {
        Store.ErrorEntry e = u.errorBook.get(q.id);
        if (e == null) {
            return null;
        }
        int[] st = u.stats.getOrDefault(q.id, new int[2]);
        return Json.obj("user_error_id", e.id, "user_id", u.id, "question_id", q.id,
                "question_type_name", questionTypeName(q.typeId), "content", content(q),
                "total", String.valueOf(st[0]), "error_times", String.valueOf(st[1]), "time", String.valueOf(e.time));
    }

    /** The question's text for lists: its topic, else its mark and the start of its essay. */
    private static String content(Store.Question q) {
        if (!q.topic.isEmpty()) {
            return q.topic;
        }
        String essay = q.group.essay == null ? "" : q.group.essay.replaceAll("<[^>]*>", "");
        return (q.essayMark + " " + (essay.length() > 60 ? essay.substring(0, 60) + "…" : essay)).trim();
    }

    /** The user's answer; a handed-in paper gives an unanswered question one with empty fields. */
    private JsonObject answerJson(Store.Attempt attempt, Store.Question q, Store.Answer a) {
        if (a == null && (attempt == null || !attempt.settled)) {
            return null;
        }
        return Json.obj("user_answer_id", a == null ? "" : a.id, "user_id", attempt == null ? "" : attempt.user.id,
                "user_paper_id", attempt == null ? "" : attempt.id, "question_id", q.id,
                "question_essay_id", q.group.essayId == null ? "" : q.group.essayId,
                "paper_class_id", q.paperClass.id, "paper_class_name", q.paperClass.name, "paper_id", q.paper.id,
                "paper_question_id", q.paperQuestionId, "points", String.valueOf(q.points),
                "user_answer", a == null ? "" : a.userAnswer, "user_write", a == null ? "" : a.userWrite,
                "img", a == null ? "" : a.img, "results", a == null ? 0 : a.results,
                "serial", String.valueOf(q.serial), "time", a == null ? "" : String.valueOf(a.time));
    }

    private JsonObject questionJson(Store.User u, Store.Question q, Store.Attempt attempt, Store.Answer a) {
        return Json.obj("question_id", q.id, "paper_question_id", q.paperQuestionId, "paper_id", q.paper.id,
                "paper_class_id", q.paperClass.id, "paper_class_name", q.paperClass.name,
                "paper_type_id", q.paper.typeId, "question_type_id", q.typeId,
                "question_essay_id", q.group.essayId == null ? "" : q.group.essayId,
                "topic", q.topic, "option", q.option, "option_num", String.valueOf(q.optionCount()),
                "answer", q.answer, "analysis", q.analysis, "essay_mark", q.essayMark,
                "points", String.valueOf(q.points), "serial", q.serial, "results", a == null ? 0 : a.results,
                "settled", attempt != null && attempt.settled ? "1" : "0",
                "user_answer", answerJson(attempt, q, a), "user_error", errorJson(u, q));
    }

    private static Store.Answer answerIn(Store.Attempt attempt, Store.Question q) {
        return attempt == null ? null : attempt.answers.get(q.paperQuestionId);
    }

    private static JsonObject essayJson(Store.Group g) {
        return g.essay == null ? null : Json.obj("question_essay_id", g.essayId, "content", g.essay);
    }

    private static boolean isEssayType(int type) {
        return type == 4 || type == 5 || type == 6;
    }

    /**
     * The groups of a class: one per essay for reading types (4 to 6), else one per question (each
     * question is one page). Questions failing the filter are left out, and so are empty groups.
     */
    private JsonArray groups(Store.User u, Store.PaperClass c, Store.Attempt attempt, Predicate<Store.Question> keep) {
        JsonArray out = new JsonArray();
        for (Store.Group g : c.groups) {
            if (isEssayType(c.questionTypeId) && g.essay != null) {
                JsonArray qs = new JsonArray();
                for (Store.Question q : g.questions) {
                    if (keep.test(q)) {
                        qs.add(questionJson(u, q, attempt, answerIn(attempt, q)));
                    }
                }
                if (qs.size() > 0) {
                    out.add(Json.obj("essay", essayJson(g), "question", qs));
                }
            } else {
                for (Store.Question q : g.questions) {
                    if (keep.test(q)) {
                        JsonArray qs = new JsonArray();
                        qs.add(questionJson(u, q, attempt, answerIn(attempt, q)));
                        out.add(Json.obj("essay", essayJson(g), "question", qs));
                    }
                }
            }
        }
        return out;
    }

    private JsonObject classJson(Store.PaperClass c, JsonArray groups) {
        return Json.obj("paper_class_id", c.id, "paper_id", c.paper.id, "paper_type_id", c.paper.typeId, "name", c.name,
                "question_type_id", c.questionTypeId, "content", "", "orders", "0", "question", groups);
    }

    // ---------------------------------------------------------------- catalogue

    private Store.Paper paper(Req r) throws ApiError {
        String id = r.require("paper_id", "试卷不存在");
        Store.Paper p = store.papers.get(id);
        if (p == null) {
            throw new ApiError("试卷不存在");
        }
        return p;
    }

    private int practiceTotal(Store.User u, String paperTypeId) {
        int n = 0;
        for (Store.Attempt a : store.attemptsOf(u)) {
            if (a.settled && a.paper.typeId.equals(paperTypeId)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject practiceJson(Store.User u, Store.PaperType t) {
        return Json.obj("paper_type_id", t.id, "paper_type_name", t.name, "user_id", u.id,
                "total", practiceTotal(u, t.id));
    }

    private Object specialList(Req r) throws ApiError {
        String typeId = r.require("paper_type_id", "题型不存在");
        Store.PaperType t = store.paperTypes.get(typeId);
        if (t == null || typeId.equals("1") || typeId.equals("2")) {
            throw new ApiError("题型不存在");
        }
        JsonArray son = new JsonArray();
        for (Store.Paper p : store.papers.values()) {
            if (p.typeId.equals(typeId)) {
                Store.PaperClass c = p.classes.get(0);
                son.add(Json.obj("paper_class_id", c.id, "paper_id", p.id, "paper_type_id", p.typeId, "name", p.name,
                        "question_type_id", p.questionTypeId, "content", p.content, "orders", "0"));
            }
        }
        return Json.obj("paper_type_id", t.id, "name", t.name, "en_name", t.enName, "content", t.content,
                "son", son, "paper_class", son, "practice", practiceJson(r.user, t));
    }

    private Object examList(Req r) throws ApiError {
        String typeId = r.require("paper_type_id", "题型不存在");
        if (!typeId.equals("1") && !typeId.equals("2")) {
            throw new ApiError("题型不存在");
        }
        Store.PaperType t = store.paperTypes.get(typeId);
        String category = r.get("category");
        JsonArray papers = new JsonArray();
        for (Store.Paper p : store.papers.values()) {
            if (!p.typeId.equals(typeId) || (!category.isEmpty() && !p.categories.contains(category))) {
                continue;
            }
            Store.Attempt done = null;
            for (Store.Attempt a : store.attemptsOf(r.user)) {
                if (a.paper == p && a.settled) {
                    done = a;
                }
            }
            papers.add(Json.obj("paper_id", p.id, "name", p.name, "paper_type_id", p.typeId,
                    "question_type_id", String.valueOf(p.questionTypeId), "content", p.content,
                    "user_paper", done == null ? null : Json.obj("user_paper_id", done.id, "user_id", r.user.id,
                            "paper_id", p.id, "time", String.valueOf(done.settleTime), "settled", 1)));
        }
        return Json.obj("paper_type_id", t.id, "name", t.name, "en_name", t.enName,
                "content", "{root}api/publics/Html/exam/id/" + t.id + ".html", "paper", papers,
                "practice", practiceJson(r.user, t));
    }

    private Object specialQuestions(Req r) throws ApiError {
        Store.Paper p = paper(r);
        String typeId = r.get("paper_type_id");
        if (p.isExam() || (!typeId.isEmpty() && !typeId.equals(p.typeId))) {
            throw new ApiError("试卷不存在");
        }
        Store.Attempt attempt = store.openAttempt(r.user, p);
        JsonArray qs = new JsonArray();
        JsonObject essay = null;
        for (Store.PaperClass c : p.classes) {
            for (Store.Group g : c.groups) {
                if (essay == null) {
                    essay = essayJson(g);
                }
                for (Store.Question q : g.questions) {
                    qs.add(questionJson(r.user, q, attempt, answerIn(attempt, q)));
                }
            }
        }
        if (qs.size() == 0) {
            throw new ApiError("暂无题目");
        }
        return Json.obj("paper_id", p.id, "question_type_id", p.questionTypeId, "paper_type_id", p.typeId,
                "name", p.name, "question", Json.obj("essay", essay, "question", qs));
    }

    /** The answer sheet of the open attempt: one row per question. */
    private Object getQuestion(Req r) throws ApiError {
        Store.Paper p = paper(r);
        Store.Attempt attempt = store.openAttempt(r.user, p);
        JsonArray out = new JsonArray();
        for (Store.Question q : p.questions()) {
            Store.Answer a = answerIn(attempt, q);
            out.add(Json.obj("question_id", q.id, "paper_question_id", q.paperQuestionId, "paper_id", p.id,
                    "paper_class_id", q.paperClass.id, "paper_class_name", q.paperClass.name,
                    "paper_type_id", p.typeId, "question_type_id", String.valueOf(q.typeId),
                    "question_essay_id", q.group.essayId == null ? "" : q.group.essayId,
                    "serial", String.valueOf(q.serial), "points", String.valueOf(q.points),
                    "user_answer", a == null ? "" : a.userAnswer, "user_write", a == null ? "" : a.userWrite,
                    "img", a == null ? "" : a.img, "results", a == null ? 0 : a.results));
        }
        return out;
    }

    private Object indexOnQuestion(Req r) throws ApiError {
        Store.Paper p = paper(r);
        String typeId = r.get("paper_type_id");
        if (!p.isExam() || (!typeId.isEmpty() && !typeId.equals(p.typeId))) {
            throw new ApiError("试卷不存在");
        }
        Store.Attempt attempt = store.openAttempt(r.user, p);
        JsonArray out = new JsonArray();
        for (Store.PaperClass c : p.classes) {
            out.add(classJson(c, groups(r.user, c, attempt, q -> true)));
        }
        return out;
    }

    private Object classQuestions(Req r) throws ApiError {
        Store.Paper p = paper(r);
        String classId = r.get("paper_class_id");
        Store.Attempt attempt = store.openAttempt(r.user, p);
        JsonArray out = new JsonArray();
        boolean found = false;
        for (Store.PaperClass c : p.classes) {
            if (classId.isEmpty() || c.id.equals(classId)) {
                found = true;
                out.addAll(groups(r.user, c, attempt, q -> true));
            }
        }
        if (!found) {
            throw new ApiError("题目分类不存在");
        }
        return out;
    }

    private Store.Question question(Req r) throws ApiError {
        String id = r.require("question_id", "题目不存在");
        Store.Question q = store.questions.get(id);
        if (q == null) {
            throw new ApiError("题目不存在");
        }
        return q;
    }

    /** The next question of the same question type among the papers of the same paper type. */
    private Object moreQuestion(Req r) throws ApiError {
        Store.Question q = question(r);
        List<Store.Question> same = new ArrayList<>();
        for (Store.Question other : store.questions.values()) {
            if (other.typeId == q.typeId && other.paper.typeId.equals(q.paper.typeId)) {
                same.add(other);
            }
        }
        if (same.size() < 2) {
            throw new ApiError("暂无相似题目");
        }
        Store.Question next = same.get((same.indexOf(q) + 1) % same.size());
        JsonArray qs = new JsonArray();
        qs.add(questionJson(r.user, next, null, null));
        return Json.obj("essay", essayJson(next.group), "question", qs);
    }

    /** A question with its essay group and the user's latest answers. */
    private Object details(Req r) throws ApiError {
        Store.Question q = question(r);
        List<Store.Question> list = new ArrayList<>();
        if (q.group.essay != null) {
            list.addAll(q.group.questions);
        } else {
            list.add(q);
        }
        JsonArray qs = new JsonArray();
        for (Store.Question each : list) {
            Store.Answer a = store.latestAnswer(r.user, each);
            qs.add(questionJson(r.user, each, a == null ? null : store.attemptOf(a), a));
        }
        // The code reads the essay of every question; one outside a passage gets an empty one.
        JsonObject essay = essayJson(q.group);
        return Json.obj("essay", essay == null ? Json.obj("question_essay_id", "", "content", "") : essay, "question", qs);
    }

    private Object corrections(Req r) throws ApiError {
        Store.Question q = question(r);
        String content = r.require("content", "请输入内容");
        Store.Correction c = new Store.Correction();
        c.id = store.nextId();
        c.user = r.user;
        c.questionId = q.id;
        c.content = content;
        c.time = Store.now();
        store.corrections.add(c);
        r.msg = "提交成功，感谢您的反馈";
        return null;
    }

    // ---------------------------------------------------------------- answering and grading

    /** "A", "a" or "1" give "A"; "" if it is no option of the question. */
    private static String letter(Store.Question q, String given) {
        String v = given.trim().toUpperCase(Locale.ROOT);
        if (v.matches("\\d+")) {
            int n = Integer.parseInt(v);
            v = n >= 1 && n <= 26 ? String.valueOf((char) ('A' + n - 1)) : "";
        }
        if (v.length() != 1 || v.charAt(0) < 'A' || v.charAt(0) - 'A' >= q.optionCount()) {
            return "";
        }
        return v;
    }

    private static String normalize(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("<[^>]*>", "")
                .replaceAll("[\\s\\u3000]+", " ").replaceAll("[.。!！?？,，;；]+$", "").trim();
    }

    /** 1 right, 2 wrong, 0 not answered. */
    static int grade(Store.Question q, Store.Answer a) {
        boolean given = !a.userAnswer.isEmpty() || !a.userWrite.isEmpty() || !a.img.isEmpty();
        if (!given) {
            return 0;
        }
        if (q.isChoice()) {
            return a.userAnswer.equalsIgnoreCase(q.answer.trim()) ? 1 : 2;
        }
        if (a.userWrite.isEmpty()) {
            return 2;
        }
        for (String accepted : q.answer.split("\\|")) {
            if (!accepted.trim().isEmpty() && normalize(accepted).equals(normalize(a.userWrite))) {
                return 1;
            }
        }
        return 2;
    }

    private Object submits(Req r) throws ApiError {
        Store.Paper p = paper(r);
        String pqId = r.get("paper_quesiton_id").isEmpty() ? r.get("paper_question_id") : r.get("paper_quesiton_id");
        Store.Question q = store.byPaperQuestionId.get(pqId);
        if (pqId.isEmpty() || q == null || q.paper != p) {
            throw new ApiError("题目不存在");
        }
        String userAnswer = r.get("user_answer");
        String write = r.get("user_write");
        String img = r.get("img");
        String choice = "";
        if (q.isChoice() && !userAnswer.isEmpty()) {
            choice = letter(q, userAnswer);
            if (choice.isEmpty()) {
                throw new ApiError("答案选项错误");
            }
        }
        if ((q.typeId == 1 || q.typeId == 4) && choice.isEmpty()) {
            throw new ApiError("请选择答案");
        }
        if (choice.isEmpty() && write.isEmpty() && img.isEmpty()) {
            throw new ApiError(q.typeId == 2 ? "请作答" : "请输入答案");
        }
        Store.Attempt attempt = store.openAttempt(r.user, p);
        long now = Store.now();
        if (attempt == null) {
            attempt = new Store.Attempt();
            attempt.id = store.nextId();
            attempt.user = r.user;
            attempt.paper = p;
            attempt.createTime = now;
            store.attempts.add(attempt);
        }
        Store.Answer a = attempt.answers.get(q.paperQuestionId);
        if (a == null) {
            a = new Store.Answer();
            a.id = store.nextId();
            a.question = q;
            attempt.answers.put(q.paperQuestionId, a);
        }
        a.userAnswer = choice;
        a.userWrite = q.isChoice() && q.typeId != 2 ? "" : write;
        a.img = img;
        a.results = grade(q, a);
        a.time = now;
        attempt.updateTime = now;
        r.msg = "提交成功";
        return null;
    }

    private Object submitQuestion(Req r) throws ApiError {
        Store.Paper p = paper(r);
        int consuming;
        try {
            consuming = (int) Math.max(0, Double.parseDouble(r.get("time").isEmpty() ? "0" : r.get("time")));
        } catch (NumberFormatException e) {
            throw new ApiError("用时参数错误");
        }
        long now = Store.now();
        Store.Attempt attempt = store.openAttempt(r.user, p);
        if (attempt == null) {
            // Handing in without any answer.
            attempt = new Store.Attempt();
            attempt.id = store.nextId();
            attempt.user = r.user;
            attempt.paper = p;
            attempt.createTime = now;
            store.attempts.add(attempt);
        }
        List<Store.Question> all = p.questions();
        int right = 0;
        int wrong = 0;
        int scores = 0;
        for (Store.Question q : all) {
            Store.Answer a = attempt.answers.get(q.paperQuestionId);
            if (a == null) {
                continue;
            }
            a.results = grade(q, a);
            int[] st = r.user.stats.computeIfAbsent(q.id, k -> new int[2]);
            st[0]++;
            if (a.results == 1) {
                right++;
                scores += q.points;
            } else if (a.results == 2) {
                wrong++;
                st[1]++;
                // Wrong answers go into the wrong-question book.
                if (!r.user.errorBook.containsKey(q.id)) {
                    addError(r.user, q, now);
                }
            }
        }
        attempt.right = right;
        attempt.wrong = wrong;
        attempt.scores = scores;
        attempt.correct = all.isEmpty() ? 0 : Math.round(right * 100f / all.size());
        attempt.consuming = consuming;
        attempt.settled = true;
        attempt.settleTime = now;
        attempt.updateTime = now;
        Ranking rank = new Ranking(attempt);
        r.msg = "交卷成功";
        return Json.obj("user_paper_id", attempt.id, "user_id", r.user.id, "paper_id", p.id, "paper_type_id", p.typeId,
                "name", p.name, "examinee", String.valueOf(rank.beaten), "content", "", "time", String.valueOf(now),
                "consuming_time", String.valueOf(consuming), "correct", attempt.correct, "scores", scores,
                "highest", rank.highest, "average", Math.round(rank.average));
    }

    /** Where a submission stands among all submissions of its paper. */
    private final class Ranking {
        int highest;
        double average;
        /** Share (0 to 100) of the submissions of this paper with a lower score. */
        int beaten;

        Ranking(Store.Attempt attempt) {
            List<Store.Attempt> all = store.settledAttempts(attempt.paper);
            int sum = 0;
            int lower = 0;
            for (Store.Attempt a : all) {
                highest = Math.max(highest, a.scores);
                sum += a.scores;
                if (a.scores < attempt.scores) {
                    lower++;
                }
            }
            average = all.isEmpty() ? 0 : (double) sum / all.size();
            beaten = all.isEmpty() ? 0 : Math.round(lower * 100f / all.size());
        }

        String averageText() {
            String t = String.format(Locale.ROOT, "%.1f", average);
            return t.endsWith(".0") ? t.substring(0, t.length() - 2) : t;
        }
    }

    private Store.Attempt ownSettled(Req r) throws ApiError {
        String id = r.require("user_paper_id", "记录不存在");
        for (Store.Attempt a : store.attempts) {
            if (a.id.equals(id) && a.user == r.user) {
                if (!a.settled) {
                    throw new ApiError("试卷尚未提交");
                }
                return a;
            }
        }
        throw new ApiError("记录不存在");
    }

    private Object report(Req r) throws ApiError {
        Store.Attempt attempt = ownSettled(r);
        Store.Paper p = attempt.paper;
        Ranking rank = new Ranking(attempt);
        JsonArray answers = new JsonArray();
        for (Store.Question q : p.questions()) {
            answers.add(questionJson(r.user, q, attempt, answerIn(attempt, q)));
        }
        return Json.obj("user_paper_id", attempt.id, "user_id", r.user.id, "paper_id", p.id, "paper_type_id", p.typeId,
                "name", p.name, "examinee", String.valueOf(rank.beaten), "content", "",
                "time", String.valueOf(attempt.settleTime), "consuming_time", attempt.consuming,
                "correct", attempt.correct, "scores", String.valueOf(attempt.scores),
                "highest", String.valueOf(rank.highest), "average", rank.averageText(),
                "paper", Json.obj("paper_id", p.id, "paper_type_id", p.typeId,
                        "question_type_id", String.valueOf(p.questionTypeId), "name", p.name),
                "user_answer", answers);
    }

    /** Exam analysis (classes of groups) or practice analysis (groups); type 2 keeps the questions not answered right. */
    private Object analysis(Req r, boolean byClass) throws ApiError {
        Store.Paper p = paper(r);
        Store.Attempt attempt = ownSettled(r);
        if (attempt.paper != p) {
            throw new ApiError("记录不存在");
        }
        int type = r.getInt("type", -1);
        if (type != -1 && type != 2) {
            throw new ApiError("参数错误");
        }
        Predicate<Store.Question> keep = q -> {
            Store.Answer a = answerIn(attempt, q);
            return type == -1 || a == null || a.results != 1;
        };
        JsonArray out = new JsonArray();
        for (Store.PaperClass c : p.classes) {
            JsonArray groups = groups(r.user, c, attempt, keep);
            if (groups.size() == 0) {
                continue;
            }
            if (byClass) {
                out.add(classJson(c, groups));
            } else {
                out.addAll(groups);
            }
        }
        if (out.size() == 0) {
            throw new ApiError("暂无错题");
        }
        return out;
    }

    private Object reviewing(Req r) {
        List<Store.Attempt> list = new ArrayList<>();
        for (Store.Attempt a : store.attemptsOf(r.user)) {
            if (!a.settled && !a.answers.isEmpty()) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(b.updateTime, a.updateTime));
        JsonArray out = new JsonArray();
        for (Store.Attempt a : list) {
            out.add(Json.obj("user_paper_id", a.id, "user_id", r.user.id, "paper_id", a.paper.id,
                    "paper_type_id", a.paper.typeId, "question_type_id", a.paper.questionTypeId, "name", a.paper.name,
                    "settled", "0", "time", String.valueOf(a.updateTime),
                    "content", "已答" + a.answers.size() + "/" + a.paper.questions().size() + "题"));
        }
        return out;
    }

    private Object practice(Req r) {
        String type = r.get("type");
        List<Store.Attempt> list = new ArrayList<>();
        for (Store.Attempt a : store.attemptsOf(r.user)) {
            // "0" (or nothing) lists every paper type.
            if (a.settled && (type.isEmpty() || type.equals("0") || type.equals(a.paper.typeId))) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(b.settleTime, a.settleTime));
        JsonArray out = new JsonArray();
        for (Store.Attempt a : list) {
            Store.PaperType t = store.paperTypes.get(a.paper.typeId);
            Ranking rank = new Ranking(a);
            out.add(Json.obj("user_paper_id", a.id, "paper_id", a.paper.id, "user_id", r.user.id,
                    "scores", String.valueOf(a.scores), "highest", String.valueOf(rank.highest),
                    "average", rank.averageText(), "examinee", rank.beaten,
                    "consuming_time", String.valueOf(a.consuming), "question_count", a.paper.questions().size(),
                    "correct", String.valueOf(a.correct), "question_error", a.paper.questions().size() - a.right,
                    "time", String.valueOf(a.settleTime), "paper_type_id", a.paper.typeId, "name", a.paper.name,
                    "question_type_id", a.paper.questionTypeId, "settled", 1,
                    "PaperType", Json.obj("paper_type_id", t == null ? 0 : Integer.parseInt(t.id),
                            "name", t == null ? "" : t.name, "en_name", t == null ? "" : t.enName)));
        }
        return out;
    }

    // ---------------------------------------------------------------- wrong-question book

    private void addError(Store.User u, Store.Question q, long time) {
        Store.ErrorEntry e = new Store.ErrorEntry();
        e.id = store.nextId();
        e.questionId = q.id;
        e.time = time;
        u.errorBook.put(q.id, e);
    }

    private Object errorList(Req r) {
        int page = Math.max(1, r.getInt("page", 1));
        List<Store.ErrorEntry> all = new ArrayList<>(r.user.errorBook.values());
        all.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time)
                : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * ERROR_PAGE_SIZE; i < Math.min(all.size(), page * ERROR_PAGE_SIZE); i++) {
            Store.ErrorEntry e = all.get(i);
            Store.Question q = store.questions.get(e.questionId);
            int[] st = r.user.stats.getOrDefault(q.id, new int[2]);
            out.add(Json.obj("user_error_id", e.id, "user_id", r.user.id, "question_id", q.id,
                    "question_type_name", questionTypeName(q.typeId), "content", content(q),
                    "time", String.valueOf(e.time), "error_times", String.valueOf(st[1]), "total", st[0]));
        }
        return out;
    }

    private Object errorCollection(Req r) throws ApiError {
        String pqId = r.require("paper_question_id", "题目不存在");
        Store.Question q = store.byPaperQuestionId.get(pqId);
        if (q == null) {
            throw new ApiError("题目不存在");
        }
        if (!r.user.errorBook.containsKey(q.id)) {
            addError(r.user, q, Store.now());
        }
        r.msg = "已加入错题本";
        return null;
    }

    private Object delError(Req r) throws ApiError {
        String type = r.get("type");
        String questionId = r.get("question_id");
        if (type.equals("-1")) {
            r.user.errorBook.clear();
            r.msg = "错题本已清空";
            return null;
        }
        if (questionId.isEmpty()) {
            throw new ApiError("参数错误");
        }
        // An id that is not in the book leaves it as it is.
        r.user.errorBook.remove(questionId);
        r.msg = "已移出错题本";
        return null;
    }

    // ---------------------------------------------------------------- new words

    private Object wordsList(Req r) {
        List<Store.Word> list = new ArrayList<>(r.user.words);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray out = new JsonArray();
        for (Store.Word w : list) {
            out.add(Json.obj("user_words_id", w.id, "user_id", r.user.id, "words", w.words, "extend", w.extend,
                    "question_id", w.questionId, "time", String.valueOf(w.time)));
        }
        return out;
    }

    private Object delWords(Req r) throws ApiError {
        String id = r.require("user_words_id", "生词不存在");
        if (!r.user.words.removeIf(w -> w.id.equals(id))) {
            throw new ApiError("生词不存在");
        }
        r.msg = "删除成功";
        return null;
    }
}
