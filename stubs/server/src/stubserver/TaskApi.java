package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), homework and assessments — the student's task
 * list, doing and submitting (with automatic marking of the objective sub-questions), and the
 * teacher's side: creating, reports, reading answers and grading.
 *
 * Questions live in the seed table "questions" (content + standardAnswer in the shapes of the
 * question library). A homework (table "roomWorks": type 0 book, 1 custom, 2 course review) and an
 * assessment (table "assessments") name their questions; answers are kept in "workResults" and
 * "assessmentResults".
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class TaskApi {

    private TaskApi() {
    }

    static final String RES = "questions/";

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_task_list", TaskApi::taskList);
        r.put("get_work_info", TaskApi::workInfo);
        r.put("load_work", q -> studentWork(q, q.user(), q.user()));
        r.put("load_student_work", q -> {
            Store.User s = q.store.user(q.i("studentId", q.user().userId));
            return s == null ? fail("Student_NotFound") : studentWork(q, q.user(), s);
        });
        r.put("get_lesson_work_info", TaskApi::lessonWorkInfo);
        r.put("save_lesson_work_count", TaskApi::lessonWorkCount);
        r.put("upload_answer_file", q -> {
            q.user();
            Path f = q.files.get("answerFile");
            if (f == null || Files.size(f) == 0) return fail("File_Missing");
            return ok("answerFile", q.rel(f), "requestId", q.s("requestId", ""));
        });
        r.put("submit_work", TaskApi::submitWork);
        r.put("get_assessment_info", q -> assessmentInfo(q, false));
        r.put("load_assessment", q -> assessmentInfo(q, true));
        r.put("save_assessment_answer", q -> {
            Store.User u = q.user();
            JsonObject a = assessmentFor(q, u);
            if (a == null) return fail("Assessment_NotFound");
            long now = q.store.now() / 1000;
            if (now < in(a, "beginTime")) return fail("Assessment_NotStarted");
            JsonObject res = result(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), u.userId);
            if (in(res, "finished") == 1 || now > in(a, "endTime")) return fail("Assessment_Finished");
            res.add("answer", JsonParser.parseString(q.s("answer")));
            res.addProperty("seconds", now - in(res, "startedAt"));
            grade(q.store, res, questions(q.store, a));
            return ok();
        });
        r.put("finish_assessment", q -> {
            Store.User u = q.user();
            JsonObject a = assessmentFor(q, u);
            if (a == null) return fail("Assessment_NotFound");
            JsonObject res = result(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), u.userId);
            if (in(res, "finished") == 1) return fail("Assessment_Finished");
            res.addProperty("finished", 1);
            res.addProperty("seconds", Math.min(q.store.now() / 1000, in(a, "endTime")) - in(res, "startedAt"));
            grade(q.store, res, questions(q.store, a));
            event(q.store, in(a, "roomId"), "submit_assessment", u.userId, u.nameZh + " finished " + str(a, "title"));
            return ok();
        });
        r.put("get_recommended_work", TaskApi::recommendedWork);

        // teacher: homework
        r.put("get_book_work_list", q -> {
            JsonObject room = ClassApi.room(q, q.user());
            return ok("workList", Api.list(q.store.table("bookWorks"), w -> in(w, "bookId") == in(room, "bookId"),
                    w -> m("workId", in(w, "workId"), "title", str(w, "title"))));
        });
        r.put("get_book_work_info", q -> {
            q.user();
            JsonObject w = q.store.row("bookWorks", "workId", q.i("workId"));
            if (w == null) return fail("Work_NotFound");
            return ok("work", m("workId", in(w, "workId"), "title", str(w, "title"), "res", RES),
                    "questionList", questionList(q.store, w.getAsJsonArray("questionIds"), null));
        });
        r.put("get_room_work_list", q -> {
            Store.User u = q.user();
            JsonObject room = ClassApi.room(q, u);
            List<Object> list = new ArrayList<>();
            JsonArray all = q.store.table("roomWorks");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject w = all.get(i).getAsJsonObject();
                if (in(w, "roomId") != in(room, "roomId")) continue;
                list.add(m("workId", in(w, "workId"), "title", str(w, "title"), "type", in(w, "type"), "endTime", in(w, "endTime"),
                        "checked", allChecked(q.store, w) ? 1 : 0));
            }
            return ok("currentTime", q.store.now() / 1000, "workList", Api.page(q, list));
        });
        r.put("get_room_work_info", q -> {
            Store.User u = q.user();
            JsonObject w = ownWork(q, u);
            if (w == null) return fail("Work_NotFound");
            return ok("currentTime", q.store.now() / 1000, "roomWork", m("workId", in(w, "workId"), "type", in(w, "type"),
                    "title", str(w, "title"), "workDescription", str(w, "workDescription"), "bookWork", str(w, "bookWork"),
                    "endTime", in(w, "endTime"), "res", RES, "content", str(w, "content")),
                    "studentList", students(q.store, w.getAsJsonArray("studentIds")),
                    "questionList", questionList(q.store, w.getAsJsonArray("questionIds"), null));
        });
        r.put("get_work_report", TaskApi::workReport);
        r.put("delete_room_work", q -> {
            JsonObject w = ownWork(q, q.user());
            if (w == null) return fail("Work_NotFound");
            q.store.table("roomWorks").remove(w);
            q.store.table("workResults").asList().removeIf(e -> in(e.getAsJsonObject(), "workId") == in(w, "workId"));
            return ok();
        });
        r.put("create_work", q -> createWork(q, q.s("workType", "standard").equals("custom") ? 1 : 0));
        r.put("create_custom_work_publish", q -> createWork(q, 1));
        r.put("create_custom_work_upload", TaskApi::customQuestion);
        r.put("create_lesson_work", q -> {
            JsonObject room = ClassApi.room(q, q.user());
            JsonObject book = q.store.row("books", "bookId", in(room, "bookId"));
            List<Object> units = new ArrayList<>();
            for (JsonElement ue : book.getAsJsonArray("units")) {
                List<Object> parts = new ArrayList<>();
                for (JsonElement pe : ue.getAsJsonObject().getAsJsonArray("parts")) {
                    parts.add(m("partId", in(pe.getAsJsonObject(), "partId"), "title", str(pe.getAsJsonObject(), "title"),
                            "lessons", Api.list(pe.getAsJsonObject().getAsJsonArray("lessons"), l -> true,
                                    l -> m("lesson_id", in(l, "lessonId"), "subject", str(l, "subject"), "icon", str(l, "icon"),
                                            "type", in(l, "type"), "count", 0))));
                }
                units.add(m("unitId", in(ue.getAsJsonObject(), "unitId"), "title", str(ue.getAsJsonObject(), "mainTitle")
                        + " " + str(ue.getAsJsonObject(), "subTitle"), "parts", parts));
            }
            return ok("bookInfo", m("bookId", in(book, "bookId"), "title", str(book, "bookName"), "units", units));
        });
        r.put("create_lesson_work_publish", q -> createWork(q, 2));
        r.put("load_answer_info", TaskApi::answersToRead);
        r.put("save_score", q -> {
            Store.User t = q.user();
            JsonObject w = ownWork(q, t);
            if (w == null) return fail("Work_NotFound");
            JsonObject res = existing(q.store, "workResults", "workId", in(w, "workId"), q.i("studentId"));
            if (res == null || in(res, "submitted") == 0) return fail("Work_NotSubmitted");
            Object bad = score(q, res, questions(q.store, w));
            if (bad != null) return bad;
            if (q.s("isRecommend", "0").equals("1")) {
                recommend(q, t, w, res, q.i("questionId"));
            }
            return ok();
        });

        // teacher: assessments and papers
        r.put("get_assessment_paper_list", q -> {
            q.user();
            return ok("paperList", Api.list(q.store.table("papers"), p -> true,
                    p -> m("paperId", in(p, "paperId"), "title", str(p, "title"), "author", str(p, "author"), "createdTime", str(p, "createdTime"))));
        });
        r.put("get_assessment_paper_info", q -> {
            q.user();
            JsonObject p = q.store.row("papers", "paperId", q.i("paperId"));
            if (p == null) return fail("Paper_NotFound");
            return ok("paper", m("paperId", in(p, "paperId"), "title", str(p, "title"), "resDir", RES),
                    "title", str(p, "title"), "author", str(p, "author"), "createdTime", str(p, "createdTime"), "res", RES,
                    "questionList", questionList(q.store, p.getAsJsonArray("questionIds"), null));
        });
        r.put("create_assessment", TaskApi::createAssessment);
        r.put("get_room_assessment_list", q -> {
            JsonObject room = ClassApi.room(q, q.user());
            List<Object> list = new ArrayList<>();
            JsonArray all = q.store.table("assessments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (in(a, "roomId") == in(room, "roomId")) {
                    list.add(m("assessmentId", in(a, "assessmentId"), "title", str(a, "title"), "beginTime", in(a, "beginTime"),
                            "endTime", in(a, "endTime")));
                }
            }
            return ok("currentTime", q.store.now() / 1000, "assessmentList", Api.page(q, list));
        });
        r.put("get_room_assessment_info", q -> {
            JsonObject a = ownAssessment(q, q.user());
            if (a == null) return fail("Assessment_NotFound");
            JsonObject p = q.store.row("papers", "paperId", in(a, "paperId"));
            return ok("currentTime", q.store.now() / 1000, "assessment", m("assessmentId", in(a, "assessmentId"),
                    "title", str(a, "title"), "paper", str(p, "title"), "addTime", in(a, "addTime"), "beginTime", in(a, "beginTime"),
                    "endTime", in(a, "endTime"), "resDir", RES, "assessmentDescription", str(a, "assessmentDescription")),
                    "questionList", questionList(q.store, a.getAsJsonArray("questionIds"), null),
                    "studentList", students(q.store, a.getAsJsonArray("studentIds")));
        });
        r.put("get_assessment_report", TaskApi::assessmentReport);
        r.put("delete_assessment", q -> {
            JsonObject a = ownAssessment(q, q.user());
            if (a == null) return fail("Assessment_NotFound");
            q.store.table("assessments").remove(a);
            q.store.table("assessmentResults").asList().removeIf(e -> in(e.getAsJsonObject(), "assessmentId") == in(a, "assessmentId"));
            return ok("assessmentId", in(a, "assessmentId"));
        });
        r.put("load_student_assessment", q -> {
            JsonObject a = ownAssessment(q, q.user());
            if (a == null) return fail("Assessment_NotFound");
            JsonObject res = existing(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), q.i("studentId"));
            return ok("assessment", m("assessmentId", in(a, "assessmentId"), "resDir", RES),
                    "assessmentReport", m("finished", in(res, "finished"), "checked", checked(q.store, res, a) ? 1 : 0),
                    "questionList", questionList(q.store, a.getAsJsonArray("questionIds"), res));
        });
        r.put("load_assessment_answer", q -> {
            JsonObject a = ownAssessment(q, q.user());
            if (a == null) return fail("Assessment_NotFound");
            List<Object> qs = new ArrayList<>();
            List<Object> results = new ArrayList<>();
            for (JsonObject qu : questions(q.store, a)) {
                if (in(qu, "type") < 2) continue;
                qs.add(m("questionId", in(qu, "questionId"), "type", in(qu, "type"), "title", str(qu, "title"), "content", qu.get("content")));
                for (JsonElement e : q.store.table("assessmentResults")) {
                    JsonObject res = e.getAsJsonObject();
                    if (in(res, "assessmentId") != in(a, "assessmentId") || in(res, "finished") == 0) continue;
                    Store.User s = q.store.user(in(res, "userId"));
                    results.add(m("userId", in(res, "userId"), "userName", s == null ? "" : s.nameZh, "questionId", in(qu, "questionId"),
                            "answer", answerOf(res, in(qu, "questionId"))));
                }
            }
            return ok("assessment", m("assessmentId", in(a, "assessmentId"), "resDir", RES), "questionList", qs, "resultList", results);
        });
        r.put("save_assessment_score", q -> {
            JsonObject a = ownAssessment(q, q.user());
            if (a == null) return fail("Assessment_NotFound");
            JsonObject res = existing(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), q.i("studentId"));
            if (res == null || in(res, "finished") == 0) return fail("Assessment_NotFinished");
            Object bad = score(q, res, questions(q.store, a));
            return bad != null ? bad : ok();
        });
    }

    // ---- shared pieces ----

    static List<JsonObject> questions(Store store, JsonObject owner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : owner.getAsJsonArray("questionIds")) {
            JsonObject qu = store.row("questions", "questionId", id.getAsInt());
            if (qu != null) out.add(qu);
        }
        return out;
    }

    /** Questions in the question library's shape; with a result, the student's answers, scores and comments too. */
    static List<Object> questionList(Store store, JsonArray ids, JsonObject result) {
        List<Object> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject qu = store.row("questions", "questionId", id.getAsInt());
            if (qu == null) continue;
            JsonObject o = qu.deepCopy();
            if (result != null) {
                JsonArray ans = answerOf(result, in(qu, "questionId"));
                o.add("studentAnswer", ans);
                o.addProperty("finished", ans.size() > 0 ? 1 : 0);
                JsonObject scores = obj(result, "scores");
                o.addProperty("score", scores.has(id.getAsString()) ? scores.get(id.getAsString()).getAsInt() : 0);
                JsonObject comments = obj(result, "comments");
                if (comments.has(id.getAsString())) o.add("comment", comments.get(id.getAsString()));
            }
            out.add(o);
        }
        return out;
    }

    static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    static List<Object> students(Store store, JsonArray ids) {
        List<Object> out = new ArrayList<>();
        for (JsonElement id : ids) {
            Store.User s = store.user(id.getAsInt());
            if (s != null) out.add(m("userId", s.userId, "userName", s.nameZh, "nameEn", s.nameEn, "userIcon", s.portrait));
        }
        return out;
    }

    /** The result row of a user for a work or assessment, made on first use. */
    static JsonObject result(Store store, String table, String key, int id, int userId) {
        JsonObject res = existing(store, table, key, id, userId);
        if (res == null) {
            res = StubServer.GSON.toJsonTree(m(key, id, "userId", userId, "resultId", store.newId(),
                    "startedAt", store.now() / 1000, "answer", new JsonArray())).getAsJsonObject();
            store.table(table).add(res);
        }
        return res;
    }

    static JsonObject existing(Store store, String table, String key, int id, int userId) {
        for (JsonElement e : store.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (in(o, key) == id && in(o, "userId") == userId) return o;
        }
        return null;
    }

    /** The sub-answers (StuAnsBean list) the student gave to one question: [{Qid, Answer:[...]}] in the result. */
    static JsonArray answerOf(JsonObject result, int questionId) {
        if (result == null || !result.has("answer")) return new JsonArray();
        for (JsonElement e : result.getAsJsonArray("answer")) {
            JsonObject a = e.getAsJsonObject();
            if (in(a, "Qid") == questionId && a.has("Answer")) return a.getAsJsonArray("Answer");
        }
        return new JsonArray();
    }

    /**
     * Marks the objective sub-questions (types 1, 2, 3, 4, 5 and 10) of every answered question
     * against its standard answer: the question's score is the share of them answered right, 0-100.
     * Questions of type 2 and up (free text, media answers) wait for the teacher.
     */
    static void grade(Store store, JsonObject result, List<JsonObject> questions) {
        JsonObject scores = obj(result, "scores");
        for (JsonObject qu : questions) {
            if (in(qu, "type") >= 2) continue;
            JsonArray given = answerOf(result, in(qu, "questionId"));
            JsonArray subs = qu.getAsJsonObject("content").getAsJsonArray("QList");
            JsonArray std = qu.getAsJsonArray("standardAnswer");
            int right = 0;
            for (int i = 0; i < subs.size(); i++) {
                String t = str(subs.get(i).getAsJsonObject(), "Type");
                if (i < given.size() && i < std.size() && right(t, given.get(i).getAsJsonObject(), std.get(i).getAsJsonObject())) right++;
            }
            scores.addProperty(qu.get("questionId").getAsString(), subs.size() == 0 ? 0 : Math.round(100f * right / subs.size()));
        }
    }

    static boolean right(String type, JsonObject stu, JsonObject sta) {
        String k = "t" + type;
        if (!stu.has(k) || stu.get(k).isJsonNull() || !sta.has(k)) return false;
        JsonElement s = stu.get(k);
        JsonArray alternatives = sta.getAsJsonArray(k);
        if (type.equals("1")) return alternatives.size() > 0 && alternatives.get(0).getAsInt() == s.getAsInt();
        for (JsonElement alt : alternatives) {
            if (norm(alt, type.equals("2")).equals(norm(s, type.equals("2")))) return true;
        }
        return false;
    }

    /** An answer list as comparable text: trimmed, lower case, sorted when order doesn't count. */
    static String norm(JsonElement e, boolean anyOrder) {
        List<String> items = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) items.add(x.getAsString().trim().toLowerCase());
        if (anyOrder) Collections.sort(items);
        return items.toString();
    }

    static boolean checked(Store store, JsonObject result, JsonObject owner) {
        if (result == null || (in(result, "submitted") == 0 && in(result, "finished") == 0)) return false;
        for (JsonObject qu : questions(store, owner)) {
            if (!obj(result, "scores").has(qu.get("questionId").getAsString())) return false;
        }
        return true;
    }

    static boolean allChecked(Store store, JsonObject work) {
        for (JsonElement id : work.getAsJsonArray("studentIds")) {
            if (!checked(store, existing(store, "workResults", "workId", in(work, "workId"), id.getAsInt()), work)) return false;
        }
        return true;
    }

    /** Saves the teacher's score (0-100) and comment for one answered question. */
    static Object score(Req q, JsonObject result, List<JsonObject> questions) {
        int qid = q.i("questionId");
        int score = q.i("score");
        if (questions.stream().noneMatch(x -> in(x, "questionId") == qid)) return fail("Question_NotFound");
        if (score < 0 || score > 100) return fail("Score_Error");
        obj(result, "scores").addProperty(String.valueOf(qid), score);
        String c = q.s("comment", "");
        if (!c.isEmpty()) obj(result, "comments").add(String.valueOf(qid), JsonParser.parseString(c));
        return null;
    }

    /** {objective %, subjective average, has objective, has subjective, overall 0-100} of a result. */
    static int[] summary(Store store, JsonObject result, List<JsonObject> questions) {
        int obj = 0, objN = 0, sub = 0, subN = 0;
        JsonObject scores = result == null ? new JsonObject() : obj(result, "scores");
        for (JsonObject qu : questions) {
            String id = qu.get("questionId").getAsString();
            int s = scores.has(id) ? scores.get(id).getAsInt() : 0;
            if (in(qu, "type") < 2) { obj += s; objN++; } else if (scores.has(id)) { sub += s; subN++; }
        }
        int objAvg = objN == 0 ? 0 : obj / objN;
        int subAvg = subN == 0 ? 0 : sub / subN;
        int all = objN + subN == 0 ? 0 : (obj + sub) / (objN + subN);
        return new int[]{objAvg, subAvg, objN > 0 ? 1 : 0, hasSubjective(questions) ? 1 : 0, all};
    }

    static boolean hasSubjective(List<JsonObject> questions) {
        return questions.stream().anyMatch(x -> in(x, "type") >= 2);
    }

    static void event(Store store, int roomId, String type, int userId, String content) {
        store.table("roomEvents").add(StubServer.GSON.toJsonTree(m("roomId", roomId, "type", type, "userId", userId,
                "content", content, "createTime", store.now() / 1000)));
    }

    static void message(Store store, int toUser, String type, String title, String content, int senderId, Object params) {
        store.table("messages").add(StubServer.GSON.toJsonTree(m("messageId", store.newId(), "userId", toUser, "type", type,
                "title", title, "content", content, "sendTime", store.now() / 1000, "status", 0, "senderId", senderId,
                "params", params)));
    }

    // ---- student ----

    static boolean isCourseReview(JsonObject w) {
        return in(w, "type") == 2;
    }

    /** 0 nothing done, 1 every lesson done as often as asked, 2 more than asked (course review). */
    static int reviewState(JsonObject w, JsonObject res) {
        if (res == null) return 0;
        JsonObject counts = obj(res, "lessonCounts");
        boolean all = true;
        boolean more = false;
        for (JsonElement e : reviewContent(w)) {
            JsonObject c = e.getAsJsonObject();
            int done = counts.has(str(c, "lessonId")) ? counts.get(str(c, "lessonId")).getAsInt() : 0;
            all &= done >= in(c, "count");
            more |= done > in(c, "count");
        }
        return !all ? 0 : more ? 2 : 1;
    }

    /** The course-review content with each lesson's "completed" count for this student. */
    static String progress(JsonObject w, JsonObject res) {
        if (!isCourseReview(w)) return str(w, "content");
        JsonArray content = JsonParser.parseString(str(w, "content")).getAsJsonArray();
        JsonObject counts = res == null ? new JsonObject() : obj(res, "lessonCounts");
        for (JsonElement e : content.get(0).getAsJsonObject().getAsJsonArray("reviewContent")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("completed", counts.has(str(c, "lessonId")) ? counts.get(str(c, "lessonId")).getAsInt() : 0);
        }
        return content.toString();
    }

    static JsonArray reviewContent(JsonObject w) {
        String c = str(w, "content");
        if (!c.startsWith("[")) return new JsonArray();
        JsonArray a = JsonParser.parseString(c).getAsJsonArray();
        return a.size() == 0 ? new JsonArray() : a.get(0).getAsJsonObject().getAsJsonArray("reviewContent");
    }

    static Object taskList(Req q) {
        Store.User u = q.user();
        boolean finishedTab = q.s("taskType").equals("finished");
        long now = q.store.now() / 1000;
        List<Object[]> rows = new ArrayList<>();
        for (JsonElement e : q.store.table("roomWorks")) {
            JsonObject w = e.getAsJsonObject();
            if (!Api.has(w, "studentIds", u.userId)) continue;
            JsonObject res = existing(q.store, "workResults", "workId", in(w, "workId"), u.userId);
            boolean done = isCourseReview(w) ? reviewState(w, res) > 0 : res != null && in(res, "submitted") == 1;
            if (finishedTab != (done || now > in(w, "endTime"))) continue;
            int[] sum = summary(q.store, res, questions(q.store, w));
            rows.add(new Object[]{in(w, "endTime"), m("type", "roomWork", "workType", in(w, "type"), "state", reviewState(w, res),
                    "startTime", in(w, "addTime"), "endTime", in(w, "endTime"),
                    "params", m("roomId", in(w, "roomId"), "workId", in(w, "workId"), "workTitle", str(w, "title"),
                            "finished", done ? 1 : 0, "submitted", done ? 1 : 0, "checked", checked(q.store, res, w) ? 1 : 0,
                            "score", Math.round(sum[4] / 20f), "level", sum[4], "endTime", in(w, "endTime")))});
        }
        for (JsonElement e : q.store.table("assessments")) {
            JsonObject a = e.getAsJsonObject();
            if (!Api.has(a, "studentIds", u.userId)) continue;
            JsonObject res = existing(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), u.userId);
            boolean done = res != null && in(res, "finished") == 1;
            if (finishedTab != (done || now > in(a, "endTime"))) continue;
            int[] sum = summary(q.store, res, questions(q.store, a));
            rows.add(new Object[]{in(a, "endTime"), m("type", "assessment", "workType", 0, "state", done ? 1 : 0,
                    "startTime", in(a, "beginTime"), "endTime", in(a, "endTime"),
                    "params", m("roomId", in(a, "roomId"), "assessmentId", in(a, "assessmentId"), "assessmentTitle", str(a, "title"),
                            "finished", done ? 1 : 0, "submitted", done ? 1 : 0, "checked", checked(q.store, res, a) ? 1 : 0,
                            "score", sum[4], "level", sum[4], "endTime", in(a, "endTime")))});
        }
        rows.sort((x, y) -> finishedTab ? Integer.compare((int) y[0], (int) x[0]) : Integer.compare((int) x[0], (int) y[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) list.add(row[1]);
        return ok("taskList", Api.page(q, list));
    }

    static JsonObject workFor(Req q, Store.User u) {
        JsonObject w = q.store.row("roomWorks", "workId", q.i("workId"));
        return w != null && (Api.has(w, "studentIds", u.userId) || ClassApi.teaches(q.store.row("rooms", "roomId", in(w, "roomId")), u)) ? w : null;
    }

    static JsonObject ownWork(Req q, Store.User t) {
        JsonObject w = q.store.row("roomWorks", "workId", q.i("workId"));
        return w != null && ClassApi.teaches(q.store.row("rooms", "roomId", in(w, "roomId")), t) ? w : null;
    }

    /** The questions' titles with whether each is answered and its score as graded. */
    static List<Object> titles(List<JsonObject> qs, JsonObject res) {
        List<Object> titles = new ArrayList<>();
        JsonObject scores = res == null ? new JsonObject() : obj(res, "scores");
        for (JsonObject qu : qs) {
            String id = qu.get("questionId").getAsString();
            titles.add(m("questionId", in(qu, "questionId"), "type", in(qu, "type"), "title", str(qu, "title"),
                    "finished", answerOf(res, in(qu, "questionId")).size() > 0 ? 1 : 0, "score", scores.has(id) ? scores.get(id).getAsInt() : 0));
        }
        return titles;
    }

    static Object workInfo(Req q) {
        Store.User u = q.user();
        JsonObject w = workFor(q, u);
        if (w == null) return fail("Work_NotFound");
        if (isCourseReview(w)) q.store.lastReview.put(u.userId, in(w, "workId"));
        JsonObject res = existing(q.store, "workResults", "workId", in(w, "workId"), u.userId);
        List<JsonObject> qs = questions(q.store, w);
        int[] sum = summary(q.store, res, qs);
        List<Object> titles = titles(qs, res);
        return ok("currentTime", q.store.now() / 1000,
                "roomWork", m("workId", in(w, "workId"), "type", in(w, "type"), "title", str(w, "title"),
                        "description", str(w, "workDescription"), "endTime", in(w, "endTime"), "content", progress(w, res)),
                "workReport", m("checked", checked(q.store, res, w) ? 1 : 0, "score", Math.round(sum[4] / 20f),
                        "hasObject", sum[2], "scoreObject", sum[0], "hasSubject", sum[3], "scoreSubject", sum[1]),
                "questionList", titles);
    }

    static Object studentWork(Req q, Store.User viewer, Store.User student) {
        JsonObject w = workFor(q, viewer);
        if (w == null || !Api.has(w, "studentIds", student.userId)) return fail("Work_NotFound");
        JsonObject res = existing(q.store, "workResults", "workId", in(w, "workId"), student.userId);
        return ok("checked", checked(q.store, res, w) ? 1 : 0,
                "roomWork", m("workId", in(w, "workId"), "title", str(w, "title"), "workRes", RES, "endTime", in(w, "endTime")),
                "questionList", questionList(q.store, w.getAsJsonArray("questionIds"), res));
    }

    static Object submitWork(Req q) {
        Store.User u = q.user();
        JsonObject w = q.store.row("roomWorks", "workId", q.i("workId"));
        if (w == null || !Api.has(w, "studentIds", u.userId)) return fail("Work_NotFound");
        if (q.store.now() / 1000 > in(w, "endTime")) return fail("Work_Expired");
        JsonObject res = result(q.store, "workResults", "workId", in(w, "workId"), u.userId);
        if (checked(q.store, res, w)) return fail("Work_Checked");
        JsonElement answer = JsonParser.parseString(q.s("answer"));
        if (!answer.isJsonArray()) return fail("Answer_Error");
        res.add("answer", answer);
        res.addProperty("submitted", 1);
        res.addProperty("seconds", q.i("time", 0));
        res.addProperty("submitTime", q.store.now() / 1000);
        grade(q.store, res, questions(q.store, w));
        event(q.store, in(w, "roomId"), "new_submit", u.userId, u.nameZh + " handed in " + str(w, "title"));
        return ok();
    }

    /**
     * The lesson to open for a course-review homework. The app sends the position of the lesson in
     * the review list as lessonId, so a number that names no lesson is read as that position in the
     * course review the user opened last.
     */
    static Object lessonWorkInfo(Req q) {
        Store.User u = q.user();
        int id = q.i("lessonId");
        JsonObject[] found = BookApi.findLesson(q.store, id);
        JsonObject w = q.store.row("roomWorks", "workId", q.store.lastReview.getOrDefault(u.userId, 0));
        if (found == null && w != null && id >= 0 && id < reviewContent(w).size()) {
            found = BookApi.findLesson(q.store, in(reviewContent(w).get(id).getAsJsonObject(), "lessonId"));
        }
        if (found == null) return fail("Lesson_NotFound");
        JsonObject l = found[0];
        JsonObject book = found[2];
        return ok("exercises_type", book.get("exercises_type"),
                "lesson", List.of(m("lesson_id", in(l, "lessonId"), "book_id", in(book, "bookId"), "subject", str(l, "subject"),
                        "type", in(l, "type"), "icon", str(l, "icon"), "res", BookApi.lessonRes(q, l), "res_json", BookApi.resJson(q, l),
                        "weight", in(l, "weight"), "direction", in(l, "direction"), "video_time", in(l, "videoTime"))));
    }

    static Object lessonWorkCount(Req q) {
        Store.User u = q.user();
        JsonObject w = q.store.row("roomWorks", "workId", q.i("roomWorkId"));
        if (w == null || !Api.has(w, "studentIds", u.userId)) return fail("Work_NotFound");
        if (q.store.now() / 1000 > in(w, "endTime")) return fail("Work_Expired");
        JsonObject res = result(q.store, "workResults", "workId", in(w, "workId"), u.userId);
        JsonObject counts = obj(res, "lessonCounts");
        String lesson = String.valueOf(q.i("lessonId"));
        counts.addProperty(lesson, (counts.has(lesson) ? counts.get(lesson).getAsInt() : 0) + 1);
        res.addProperty("seconds", in(res, "seconds") + q.i("time", 0));
        if (reviewState(w, res) > 0 && in(res, "submitted") == 0) {
            res.addProperty("submitted", 1);
            res.addProperty("submitTime", q.store.now() / 1000);
            event(q.store, in(w, "roomId"), "new_submit", u.userId, u.nameZh + " finished " + str(w, "title"));
        }
        return ok();
    }

    static JsonObject assessmentFor(Req q, Store.User u) {
        JsonObject a = q.store.row("assessments", "assessmentId", q.i("assessmentId"));
        return a != null && Api.has(a, "studentIds", u.userId) ? a : null;
    }

    static JsonObject ownAssessment(Req q, Store.User t) {
        JsonObject a = q.store.row("assessments", "assessmentId", q.i("assessmentId"));
        return a != null && ClassApi.teaches(q.store.row("rooms", "roomId", in(a, "roomId")), t) ? a : null;
    }

    /** The assessment's cover (get_assessment_info) or, once begun, its questions (load_assessment, which starts the clock). */
    static Object assessmentInfo(Req q, boolean load) {
        Store.User u = q.user();
        JsonObject a = assessmentFor(q, u);
        if (a == null) return fail("Assessment_NotFound");
        long now = q.store.now() / 1000;
        if (load && now < in(a, "beginTime")) return fail("Assessment_NotStarted");
        JsonObject res = load ? result(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), u.userId)
                : existing(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), u.userId);
        List<JsonObject> qs = questions(q.store, a);
        int[] sum = summary(q.store, res, qs);
        Map<String, Object> report = m("started", res == null ? 0 : 1, "finished", in(res, "finished"),
                "checked", checked(q.store, res, a) ? 1 : 0, "timeCost", in(res, "seconds"), "score", sum[4]);
        if (load) {
            return ok("currentTime", now, "assessment", m("assessmentId", in(a, "assessmentId"), "title", str(a, "title"),
                    "resDir", RES, "beginTime", in(a, "beginTime"), "endTime", in(a, "endTime")),
                    "assessmentReport", report, "questionList", questionList(q.store, a.getAsJsonArray("questionIds"), res));
        }
        List<Object> titles = titles(qs, res);
        return ok("currentTime", now, "assessment", m("assessmentId", in(a, "assessmentId"), "title", str(a, "title"),
                "assessmentDescription", str(a, "assessmentDescription"), "beginTime", in(a, "beginTime"), "endTime", in(a, "endTime")),
                "assessmentReport", report, "questionList", titles);
    }

    static Object recommendedWork(Req q) {
        Store.User u = q.user();
        JsonObject res = q.store.row("workResults", "resultId", q.i("workResultId"));
        if (res == null) return fail("Work_NotFound");
        JsonObject w = q.store.row("roomWorks", "workId", in(res, "workId"));
        if (w == null || !Api.has(w, "studentIds", u.userId)) return fail("Work_NotFound");
        int qid = in(res, "recommended");
        JsonObject qu = q.store.row("questions", "questionId", qid);
        Store.User author = q.store.user(in(res, "userId"));
        JsonObject scores = obj(res, "scores");
        JsonObject comments = obj(res, "comments");
        return ok("messageContent", (author == null ? "" : author.nameZh) + ": " + str(w, "title"),
                "roomWork", m("workId", in(w, "workId"), "title", str(w, "title"), "workRes", RES, "endTime", in(w, "endTime"),
                        "description", str(w, "workDescription")),
                "recommendWork", m("questionId", qid, "title", str(qu, "title"), "type", in(qu, "type"), "content", qu.get("content"),
                        "score", scores.has(String.valueOf(qid)) ? scores.get(String.valueOf(qid)).getAsInt() : 0,
                        "comment", comments.has(String.valueOf(qid)) ? comments.get(String.valueOf(qid)) : m("text", "", "audio", List.of()),
                        "recommend", 1, "studentAnswer", answerOf(res, qid)));
    }

    /** A recommended answer goes to every classmate as a "recommend" message. */
    static void recommend(Req q, Store.User t, JsonObject w, JsonObject res, int questionId) {
        res.addProperty("recommended", questionId);
        Store.User author = q.store.user(in(res, "userId"));
        for (JsonElement id : w.getAsJsonArray("studentIds")) {
            message(q.store, id.getAsInt(), "recommend", "Recommended work: " + str(w, "title"),
                    (author == null ? "" : author.nameZh) + "'s answer was recommended", t.userId,
                    m("workResultId", in(res, "resultId")));
        }
        event(q.store, in(w, "roomId"), "new_share", in(res, "userId"), (author == null ? "" : author.nameZh) + "'s work was recommended");
    }

    // ---- teacher ----

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.replaceAll("[\\[\\]\" ]", "").split(",")) if (s.matches("\\d+")) out.add(Integer.parseInt(s));
        return out;
    }

    /** A homework for chosen students of the teacher's class: book questions (0), own questions (1) or lessons to review (2). */
    static Object createWork(Req q, int type) {
        Store.User t = q.user();
        JsonObject room = ClassApi.room(q, t);
        if (!ClassApi.teaches(room, t)) return fail("Permission_Denied");
        String title = type == 2 ? q.s("title") : q.s("workTitle");
        List<Integer> students = ids(type == 2 ? q.s("students") : q.s("studentList"));
        students.removeIf(s -> !Api.has(room, "studentIds", s));
        if (students.isEmpty()) return fail("Student_Empty");
        long end = Long.parseLong(q.s("endTime"));
        if (end <= q.store.now() / 1000) return fail("Invalid_Time");
        List<Integer> questionIds = type == 2 ? List.of() : ids(q.s("questionList"));
        for (int id : questionIds) if (q.store.row("questions", "questionId", id) == null) return fail("Question_NotFound");
        if (type != 2 && questionIds.isEmpty()) return fail("Question_Empty");
        String content = type == 2 ? q.s("content") : "";
        if (type == 2 && reviewContent(StubServer.GSON.toJsonTree(m("content", content)).getAsJsonObject()).size() == 0) {
            return fail("Content_Empty");
        }
        JsonObject w = StubServer.GSON.toJsonTree(m("workId", q.store.newId(), "roomId", in(room, "roomId"), "teacherId", t.userId,
                "type", type, "title", title, "workDescription", q.s(type == 2 ? "description" : "workDescription", ""),
                "bookWork", str(q.store.row("bookWorks", "workId", q.i("workId", 0)), "title"),
                "addTime", q.store.now() / 1000, "endTime", end, "studentIds", students, "questionIds", questionIds,
                "content", content)).getAsJsonObject();
        q.store.table("roomWorks").add(w);
        event(q.store, in(room, "roomId"), "new_work", t.userId, t.nameZh + " set homework " + title);
        return ok("workId", in(w, "workId"));
    }

    /** One own question for a custom homework: its title and the picture, audio or video sent; answered freely. */
    static Object customQuestion(Req q) throws Exception {
        q.user();
        String title = q.s("qTitle");
        JsonObject content = StubServer.GSON.toJsonTree(m("Title", title, "ImgTop", "", "Audio", "", "Video", "")).getAsJsonObject();
        for (String[] part : new String[][]{{"qImage", "ImgTop"}, {"qAudio", "Audio"}, {"qVideo", "Video"}}) {
            Path f = q.files.get(part[0]);
            if (f == null) continue;
            Path kept = q.uploads.resolve(RES + f.getParent().getFileName() + "-" + f.getFileName());
            Files.createDirectories(kept.getParent());
            Files.move(f, kept);
            content.addProperty(part[1], kept.getFileName().toString());
        }
        int id = q.store.newId();
        content.addProperty("Questionid", id);
        JsonArray qlist = new JsonArray();
        qlist.add(StubServer.GSON.toJsonTree(m("Type", "7", "Ordinal", 1, "M_Text", title)));
        content.add("QList", qlist);
        q.store.table("questions").add(StubServer.GSON.toJsonTree(m("questionId", id, "type", 2, "title", title,
                "content", content, "standardAnswer", List.of(m("t7", List.of())))));
        return ok("questionId", id);
    }

    static Object workReport(Req q) {
        Store.User t = q.user();
        JsonObject w = ownWork(q, t);
        if (w == null) return fail("Work_NotFound");
        List<JsonObject> qs = questions(q.store, w);
        List<Object> overView = new ArrayList<>();
        List<int[]> sums = new ArrayList<>();
        List<Integer> who = new ArrayList<>();
        int finished = 0;
        long time = 0;
        for (JsonElement id : w.getAsJsonArray("studentIds")) {
            JsonObject res = existing(q.store, "workResults", "workId", in(w, "workId"), id.getAsInt());
            boolean sub = res != null && in(res, "submitted") == 1;
            int[] s = summary(q.store, res, qs);
            if (sub) {
                finished++;
                time += in(res, "seconds");
                sums.add(s);
                who.add(id.getAsInt());
            }
            overView.add(m("author", id.getAsInt(), "submitted", sub ? 1 : 0, "submitTime", in(res, "submitTime"),
                    "checked", checked(q.store, res, w) ? 1 : 0, "score", s[4], "objScore", s[0], "subScore", s[1]));
        }
        List<Object> items = new ArrayList<>();
        for (JsonElement e : reviewContent(w)) {
            JsonObject c = e.getAsJsonObject();
            items.add(m("lessonId", in(c, "lessonId"), "icon", str(c, "icon"), "lessonTitle", str(c, "lessonTitle"), "count", in(c, "count")));
        }
        List<Object> workResult = new ArrayList<>();
        for (JsonElement id : w.getAsJsonArray("studentIds")) {
            JsonObject res = existing(q.store, "workResults", "workId", in(w, "workId"), id.getAsInt());
            Store.User s = q.store.user(id.getAsInt());
            List<Object> answer = new ArrayList<>();
            for (JsonElement e : reviewContent(w)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject counts = res == null ? new JsonObject() : obj(res, "lessonCounts");
                answer.add(m("lessonId", in(c, "lessonId"), "completed", counts.has(str(c, "lessonId")) ? counts.get(str(c, "lessonId")).getAsInt() : 0,
                        "count", in(c, "count")));
            }
            workResult.add(m("author", m("userId", id.getAsInt(), "name_zh", s == null ? "" : s.nameZh, "icon", s == null ? "" : s.portrait,
                    "state", reviewState(w, res)), "answer", answer));
        }
        List<Object> objQues = new ArrayList<>();
        List<Object> subQues = new ArrayList<>();
        int ordinal = 0;
        for (JsonObject qu : qs) {
            ordinal++;
            String id = qu.get("questionId").getAsString();
            int total = 0, n = 0;
            for (JsonElement e : q.store.table("workResults")) {
                JsonObject res = e.getAsJsonObject();
                if (in(res, "workId") != in(w, "workId") || in(res, "submitted") == 0) continue;
                JsonObject scores = obj(res, "scores");
                if (scores.has(id)) { total += scores.get(id).getAsInt(); n++; }
            }
            if (in(qu, "type") < 2) {
                objQues.add(m("ordinal", ordinal, "questionId", in(qu, "questionId"),
                        "subQuestion", accuracy(q.store, "workResults", "workId", in(w, "workId"), "submitted", qu)));
            } else {
                subQues.add(m("ordinal", ordinal, "questionId", in(qu, "questionId"), "average", n == 0 ? 0 : total / n));
            }
        }
        int[] objStats = stats(sums, who, 0);
        int[] subStats = stats(sums, who, 1);
        return ok("currentTime", q.store.now() / 1000, "countSum", w.getAsJsonArray("studentIds").size(),
                "roomWork", m("workId", in(w, "workId"), "type", in(w, "type"), "title", str(w, "title"), "endTime", in(w, "endTime"),
                        "objSum", qs.stream().filter(x -> in(x, "type") < 2).count(), "subSum", qs.stream().filter(x -> in(x, "type") >= 2).count()),
                "workInfo", in(w, "type") != 2 ? null : m("work", m("end_time", Api.date(in(w, "endTime") * 1000L, "yyyy-MM-dd HH:mm"))),
                "completedInfo", m("timeAvg", finished == 0 ? 0 : time / finished,
                        "workStatus", m("finished", finished, "notfinished", w.getAsJsonArray("studentIds").size() - finished),
                        "statistic", m("workItem", items, "workResult", workResult)),
                "overView", overView, "studentList", students(q.store, w.getAsJsonArray("studentIds")),
                "detail", m("totalScore", m("level", levels(sums, who, 4, LEVEL_TITLES)),
                        "objScore", m("average", objStats[0], "highest", objStats[1], "lowest", objStats[2], "time", finished == 0 ? 0 : time / finished,
                                "level", levels(sums, who, 0, TEXT_TITLES)),
                        "subScore", m("average", subStats[0], "highest", subStats[1], "lowest", subStats[2], "level", levels(sums, who, 1, LEVEL_TITLES)),
                        "questions", m("objQues", objQues, "subQues", subQues)));
    }

    /** Each sub-question's accuracy: the percent (0-100, one decimal) of the done results that answered it right. */
    static List<Float> accuracy(Store store, String table, String key, int id, String done, JsonObject qu) {
        JsonArray subs = qu.getAsJsonObject("content").getAsJsonArray("QList");
        List<Float> perSub = new ArrayList<>();
        for (int i = 0; i < subs.size(); i++) {
            int right = 0, n = 0;
            for (JsonElement e : store.table(table)) {
                JsonObject res = e.getAsJsonObject();
                if (in(res, key) != id || in(res, done) == 0) continue;
                n++;
                JsonArray given = answerOf(res, in(qu, "questionId"));
                if (i < given.size() && right(str(subs.get(i).getAsJsonObject(), "Type"), given.get(i).getAsJsonObject(),
                        qu.getAsJsonArray("standardAnswer").get(i).getAsJsonObject())) right++;
            }
            perSub.add(n == 0 ? 0f : Math.round(1000f * right / n) / 10f);
        }
        return perSub;
    }

    static int[] stats(List<int[]> sums, List<Integer> who, int k) {
        if (sums.isEmpty()) return new int[]{0, 0, 0};
        int total = 0, hi = Integer.MIN_VALUE, lo = Integer.MAX_VALUE;
        for (int[] s : sums) { total += s[k]; hi = Math.max(hi, s[k]); lo = Math.min(lo, s[k]); }
        return new int[]{total / sums.size(), hi, lo};
    }

    /** Titles of the score bands 90+, 75+, 60+, 40+ and below: 5..1, as text (objective scores), or the band's lowest score. */
    static final Object[] LEVEL_TITLES = {5, 4, 3, 2, 1}, TEXT_TITLES = {"5", "4", "3", "2", "1"}, SCORE_TITLES = {90, 75, 60, 40, 0};

    /**
     * Students grouped by score band under the given titles; an assessment report's total and
     * subjective bands carry their lowest score, which the app turns into a level (CustomCovertUtil).
     */
    static List<Object> levels(List<int[]> sums, List<Integer> who, int k, Object[] titles) {
        List<Object> out = new ArrayList<>();
        int[] floor = {90, 75, 60, 40, Integer.MIN_VALUE};
        for (int band = 0; band < 5; band++) {
            List<Integer> students = new ArrayList<>();
            for (int i = 0; i < sums.size(); i++) {
                int s = sums.get(i)[k];
                if (s >= floor[band] && (band == 0 || s < floor[band - 1])) students.add(who.get(i));
            }
            out.add(m("title", titles[band], "students", students));
        }
        return out;
    }

    static Object answersToRead(Req q) {
        Store.User t = q.user();
        JsonObject w = ownWork(q, t);
        if (w == null) return fail("Work_NotFound");
        List<Object> qs = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        int only = q.i("studentId", 0);
        for (JsonObject qu : questions(q.store, w)) {
            if (in(qu, "type") < 2) continue;
            qs.add(m("questionId", in(qu, "questionId"), "type", in(qu, "type"), "title", str(qu, "title"), "tag", str(qu, "tag"),
                    "content", qu.get("content")));
            for (JsonElement e : q.store.table("workResults")) {
                JsonObject res = e.getAsJsonObject();
                if (in(res, "workId") != in(w, "workId") || in(res, "submitted") == 0 || (only != 0 && in(res, "userId") != only)) continue;
                Store.User s = q.store.user(in(res, "userId"));
                results.add(m("userId", in(res, "userId"), "userName", s == null ? "" : s.nameZh, "questionId", in(qu, "questionId"),
                        "answer", answerOf(res, in(qu, "questionId"))));
            }
        }
        return ok("roomWork", m("workId", in(w, "workId"), "title", str(w, "title"), "workRes", RES, "endTime", in(w, "endTime")),
                "questionList", qs, "workResultList", results);
    }

    static Object createAssessment(Req q) {
        Store.User t = q.user();
        JsonObject room = ClassApi.room(q, t);
        if (!ClassApi.teaches(room, t)) return fail("Permission_Denied");
        JsonObject paper = q.store.row("papers", "paperId", q.i("paperId"));
        if (paper == null) return fail("Paper_NotFound");
        long begin = Long.parseLong(q.s("beginTime"));
        long end = Long.parseLong(q.s("endTime"));
        if (end <= begin || end <= q.store.now() / 1000) return fail("Invalid_Time");
        List<Integer> students = ids(q.s("studentList"));
        students.removeIf(s -> !Api.has(room, "studentIds", s));
        if (students.isEmpty()) return fail("Student_Empty");
        List<Integer> questionIds = ids(q.s("questionList", ""));
        questionIds.removeIf(id -> !Api.has(paper, "questionIds", id));
        if (questionIds.isEmpty()) for (JsonElement e : paper.getAsJsonArray("questionIds")) questionIds.add(e.getAsInt());
        String title = q.s("assessmentTitle");
        JsonObject a = StubServer.GSON.toJsonTree(m("assessmentId", q.store.newId(), "roomId", in(room, "roomId"), "teacherId", t.userId,
                "paperId", in(paper, "paperId"), "title", title, "assessmentDescription", q.s("assessmentDescription", ""),
                "addTime", q.store.now() / 1000, "beginTime", begin, "endTime", end, "studentIds", students, "questionIds", questionIds)).getAsJsonObject();
        q.store.table("assessments").add(a);
        event(q.store, in(room, "roomId"), "new_assessment", t.userId, t.nameZh + " set assessment " + title);
        return ok("assessmentId", in(a, "assessmentId"));
    }

    static Object assessmentReport(Req q) {
        JsonObject a = ownAssessment(q, q.user());
        if (a == null) return fail("Assessment_NotFound");
        List<JsonObject> qs = questions(q.store, a);
        List<Object> overView = new ArrayList<>();
        List<int[]> sums = new ArrayList<>();
        List<Integer> who = new ArrayList<>();
        for (JsonElement id : a.getAsJsonArray("studentIds")) {
            JsonObject res = existing(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), id.getAsInt());
            int[] s = summary(q.store, res, qs);
            if (res != null && in(res, "finished") == 1) { sums.add(s); who.add(id.getAsInt()); }
            overView.add(m("author", id.getAsInt(), "started", res == null ? 0 : 1, "finished", in(res, "finished"),
                    "checked", checked(q.store, res, a) ? 1 : 0, "seconds", in(res, "seconds"), "objScore", s[0], "subScore", s[1], "score", s[4]));
        }
        List<Object> objQues = new ArrayList<>();
        List<Object> subQues = new ArrayList<>();
        int ordinal = 0;
        for (JsonObject qu : qs) {
            ordinal++;
            String id = qu.get("questionId").getAsString();
            int total = 0, n = 0;
            for (JsonElement e : q.store.table("assessmentResults")) {
                JsonObject res = e.getAsJsonObject();
                if (in(res, "assessmentId") != in(a, "assessmentId") || in(res, "finished") == 0) continue;
                JsonObject scores = obj(res, "scores");
                if (scores.has(id)) { total += scores.get(id).getAsInt(); n++; }
            }
            if (in(qu, "type") < 2) objQues.add(m("ordinal", ordinal, "questionId", in(qu, "questionId"),
                    "subQuestion", accuracy(q.store, "assessmentResults", "assessmentId", in(a, "assessmentId"), "finished", qu)));
            else subQues.add(m("ordinal", ordinal, "questionId", in(qu, "questionId"), "average", n == 0 ? 0 : total / n));
        }
        int[] objStats = stats(sums, who, 0);
        int[] subStats = stats(sums, who, 1);
        return ok("currentTime", q.store.now() / 1000, "countSum", a.getAsJsonArray("studentIds").size(),
                "assessment", m("assessmentId", in(a, "assessmentId"), "beginTime", in(a, "beginTime"), "endTime", in(a, "endTime"),
                        "hasObj", qs.stream().anyMatch(x -> in(x, "type") < 2) ? 1 : 0, "hasSub", hasSubjective(qs) ? 1 : 0),
                "overView", overView, "studentList", students(q.store, a.getAsJsonArray("studentIds")),
                "detail", m("totalScore", m("level", levels(sums, who, 4, SCORE_TITLES)),
                        "objScore", m("average", objStats[0], "highest", objStats[1], "lowest", objStats[2], "level", levels(sums, who, 0, TEXT_TITLES)),
                        "subScore", m("average", subStats[0], "highest", subStats[1], "lowest", subStats[2], "level", levels(sums, who, 1, SCORE_TITLES)),
                        "questions", m("objQues", objQues, "subQues", subQues)));
    }

    /** {average score, finished count, recommended count} of a student's homework. */
    static int[] workStatistics(Store store, Store.User s) {
        int total = 0, n = 0, recommended = 0;
        for (JsonElement e : store.table("workResults")) {
            JsonObject res = e.getAsJsonObject();
            if (in(res, "userId") != s.userId || in(res, "submitted") == 0) continue;
            JsonObject w = store.row("roomWorks", "workId", in(res, "workId"));
            if (w == null) continue;
            total += summary(store, res, questions(store, w))[4];
            n++;
            if (in(res, "recommended") != 0) recommended++;
        }
        return new int[]{n == 0 ? 0 : total / n, n, recommended};
    }

    /** Homework of the student's class still to do (home screen red dot); none for teachers. */
    static int openTasks(Store store, Store.User u) {
        if (u.isTeacher == 1) return 0;
        long now = store.now() / 1000;
        int n = 0;
        for (JsonElement e : store.table("roomWorks")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject res = existing(store, "workResults", "workId", in(w, "workId"), u.userId);
            if (Api.has(w, "studentIds", u.userId) && now <= in(w, "endTime") && (res == null || in(res, "submitted") == 0)) n++;
        }
        return n;
    }
}
