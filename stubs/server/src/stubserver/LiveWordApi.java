package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), AI and live lessons (schedule, booking with
 * lesson hours, study records, appraisals) and the word bank / word books. Students have no
 * AI-lesson hours unless test code grants them (Store.grantHours).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class LiveWordApi {

    private LiveWordApi() {
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_user_live_broadcast_list", LiveWordApi::liveList);
        r.put("get_live_broadcast_appraise", q -> {
            Store.User u = q.user();
            JsonObject s = q.store.row("liveSchedules", "lbScheduleId", q.i("scheduleId"));
            if (s == null) return fail("Schedule_NotFound");
            JsonObject a = appraisal(q.store, in(s, "lbScheduleId"), 2, u.userId);
            List<Object> scores = new ArrayList<>();
            if (a != null) {
                for (JsonElement e : a.getAsJsonArray("score")) {
                    JsonObject sc = e.getAsJsonObject();
                    String title = "";
                    for (JsonElement it : s.getAsJsonArray("studentAppraiseItems")) {
                        if (in(it.getAsJsonObject(), "appraise_item_id") == in(sc, "appraiseItemId")) title = str(it.getAsJsonObject(), "title");
                    }
                    scores.add(m("title", title, "score", in(sc, "score")));
                }
            }
            return ok("comment", a == null ? "" : str(a, "comment"), "scoreList", scores);
        });
        r.put("live_broadcast_appraise_save", q -> {
            Store.User u = q.user();
            JsonObject body = q.jsonBody();
            JsonObject s = q.store.row("liveSchedules", "lbScheduleId", in(body, "scheduleId"));
            if (s == null || !Api.has(s, "studentIds", u.userId) && in(s, "teacherId") != u.userId) return fail("Schedule_NotFound");
            if (!body.has("appraiseList") || body.getAsJsonArray("appraiseList").size() == 0) return fail("Appraise_Empty");
            for (JsonElement e : body.getAsJsonArray("appraiseList")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("scheduleId", in(s, "lbScheduleId"));
                a.addProperty("type", in(body, "type"));
                a.addProperty("by", u.userId);
                q.store.table("appraisals").add(a);
            }
            return ok();
        });
        r.put("get_user_ai_lesson_list", LiveWordApi::aiLessons);
        r.put("get_user_ai_lesson_schedule_list", q -> {
            Store.User u = q.user();
            List<Object> list = new ArrayList<>();
            JsonObject book = q.store.row("books", "bookId", u.currentBookId);
            for (JsonElement e : q.store.table("aiBookings")) {
                JsonObject b = e.getAsJsonObject();
                if (in(b, "userId") != u.userId) continue;
                JsonObject l = q.store.row("aiLessons", "lessonId", in(b, "lessonId"));
                list.add(m("schedule_user_id", in(b, "schedule_user_id"), "unit_title", str(l, "unit_title"),
                        "lesson_title", str(l, "lesson_title"), "start_time", Api.date(in(b, "start") * 1000L, TIME),
                        "end_time", Api.date((in(b, "start") + in(l, "minutes") * 60L) * 1000L, TIME),
                        "current_time", Api.date(q.store.now(), TIME), "repeat_status", in(b, "repeat_status"),
                        "playback_json", str(b, "playback_json").isEmpty() ? null : str(b, "playback_json"), "lesson", m("res", str(l, "res"), "res_json", str(l, "res_json"))));
            }
            return ok("bookTitle", str(book, "bookName"), "remainderHour", String.valueOf(q.store.hours(u.userId)),
                    "userAiLessonScheduleList", Api.page(q, list));
        });
        r.put("save_user_ai_lesson_schedule", q -> {
            Store.User u = q.user();
            JsonObject l = q.store.row("aiLessons", "lessonId", q.i("lessonId"));
            if (l == null) return fail("Lesson_NotFound");
            long start = slot(q.s("startTime"));
            if (start <= q.store.now() / 1000) return fail("Time_Passed");
            for (JsonElement e : q.store.table("aiBookings")) {
                JsonObject b = e.getAsJsonObject();
                if (in(b, "userId") == u.userId && in(b, "start") == start) return fail("Time_Booked");
            }
            if (u.isTeacher != 1 && !q.store.useHours(u.userId, 1)) return fail("Hours_Not_Enough");
            q.store.table("aiBookings").add(StubServer.GSON.toJsonTree(m("schedule_user_id", q.store.newId(), "userId", u.userId,
                    "lessonId", in(l, "lessonId"), "start", start, "repeat_status", 0, "playback_json", "")));
            return aiLessons(q);
        });
        r.put("update_user_ai_lesson_repeat", q -> {
            Store.User u = q.user();
            JsonObject b = booking(q, u, q.i("scheduleUserId", q.i("schedule_user_id", 0)));
            if (b == null) return fail("Schedule_NotFound");
            if (u.isTeacher != 1 && !q.store.useHours(u.userId, 1)) return fail("Hours_Not_Enough");
            b.addProperty("repeat_status", in(b, "repeat_status") + 1);
            return ok();
        });
        r.put("save_user_ai_lesson_study_info", q -> {
            Store.User u = q.user();
            JsonObject b = booking(q, u, q.i("scheduleUserId"));
            if (b == null) return fail("Schedule_NotFound");
            b.addProperty("playback_json", q.s("playbackJson", ""));
            b.addProperty("stars", q.i("starNumber", 0));
            b.addProperty("speakCount", q.i("speakCount", 0));
            b.addProperty("answerCount", q.i("answerCount", 0));
            b.addProperty("hours", q.i("hours", 0));
            return ok("userAiLessonStudyInfo", m("hours", attended(q.store, u.userId)));
        });
        r.put("save_user_ai_playback", q -> {
            Store.User u = q.user();
            JsonObject b = booking(q, u, q.i("scheduleUserId", q.i("scheduleId", 0)));
            JsonObject s = b == null ? q.store.row("liveSchedules", "lbScheduleId", q.i("scheduleId", 0)) : null;
            if (b == null && s == null) return fail("Schedule_NotFound");
            (b != null ? b : s).addProperty("playback_json", q.s("playbackJson", ""));
            return ok();
        });
        r.put("update_user_ai_class_info", q -> {
            Store.User u = q.user();
            JsonObject s = q.store.row("liveSchedules", "lbScheduleId", q.i("scheduleId"));
            if (s == null || !Api.has(s, "studentIds", u.userId)) return fail("Schedule_NotFound");
            JsonObject rec = TaskApi.result(q.store, "aiClassRecords", "scheduleId", in(s, "lbScheduleId"), u.userId);
            rec.addProperty("stars", q.i("starNumber", 0));
            rec.addProperty("speakCount", q.i("speakCount", 0));
            rec.addProperty("answerCount", q.i("answerCount", 0));
            rec.addProperty("hours", q.i("hours", 0));
            int days = 0;
            for (JsonElement e : q.store.table("aiClassRecords")) if (in(e.getAsJsonObject(), "userId") == u.userId) days++;
            return ok("days", days, "hours", attended(q.store, u.userId));
        });

        r.put("get_book_word_list", q -> wordList(q, q.i("bookId", 0), 0));
        r.put("get_pbl_word_list", q -> wordList(q, q.i("bookId", 0), q.i("unitId", 0)));
        r.put("get_pbl_word_book_list", q -> {
            Store.User u = q.user();
            List<Object> books = new ArrayList<>();
            for (JsonElement e : q.store.table("pblBooks")) {
                JsonObject b = e.getAsJsonObject();
                int[] c = counts(q.store, u, in(b, "bookId"), 0);
                books.add(m("book_id", in(b, "bookId"), "title", str(b, "title"), "wordCount", c[0], "wordFavoriteCount", c[1],
                        "wordKnowCount", c[2], "isCheck", false, "units", Api.list(q.store.table("pblUnits"),
                                x -> in(x, "bookId") == in(b, "bookId"),
                                x -> m("book_id", in(b, "bookId"), "unit_id", in(x, "unitId"), "title_main", str(x, "unitName")))));
            }
            return ok("bookList", books);
        });
        r.put("update_book_word_favorite_know", q -> {
            Store.User u = q.user();
            JsonObject w = q.store.row("words", "word_id", q.i("lessonWordsId"));
            if (w == null) return fail("Word_NotFound");
            String key = u.userId + ":" + (q.s("type").equals("0") ? "fav:" : "know:") + in(w, "word_id");
            if (!q.store.watched.remove(key)) q.store.watched.add(key);
            return ok("userId", u.userId);
        });
        r.put("get_word_book_list", LiveWordApi::wordBooks);
        r.put("save_word_book_record", q -> {
            Store.User u = q.user();
            JsonObject[] found = BookApi.findLesson(q.store, q.i("lessonId"));
            if (found == null || in(found[0], "type") != 6) return fail("Lesson_NotFound");
            int spoken = q.i("spokenScore", 0);
            int answer = q.i("answerScore", 0);
            int avg = (spoken + answer) / 2;
            q.store.saveScore(u.userId, q.i("lessonId"), avg, q.s("word", ""));
            q.store.watched.add(u.userId + ":day:" + Api.date(q.store.now(), "yyyy-MM-dd"));
            // every word of the lesson is studied; the ones sent back ("word": [{word, mp3, ...}]) go to the wrong-word book
            for (JsonElement e : q.store.table("words")) {
                if (in(e.getAsJsonObject(), "lessonId") == q.i("lessonId")) q.store.watched.add(u.userId + ":studied:" + str(e.getAsJsonObject(), "word"));
            }
            JsonElement review = JsonParser.parseString(q.s("word", "").isBlank() ? "[]" : q.s("word"));
            if (review.isJsonArray()) for (JsonElement e : review.getAsJsonArray()) {
                if (e.isJsonObject()) q.store.watched.add(u.userId + ":error:" + str(e.getAsJsonObject(), "word"));
            }
            return ok("star_count", BookApi.level(q.store.score(u.userId, q.i("lessonId"))), "spokenScore", spoken,
                    "answerScore", answer, "averageScore", avg);
        });
        // the wrong-word book (WordMemoryPresenter, word_test.WordsFragment) sends the chosen word book's id as wordId
        r.put("get_word_error_list", q -> {
            Store.User u = q.user();
            JsonObject b = q.store.row("books", "bookId", q.i("wordId"));
            if (b == null) return fail("Book_NotFound");
            JsonArray wrong = new JsonArray();
            for (JsonElement e : q.store.table("words")) {
                JsonObject w = e.getAsJsonObject();
                if (in(w, "bookId") == in(b, "bookId") && q.store.watched.contains(u.userId + ":error:" + str(w, "word"))) wrong.add(content(w));
            }
            return ok("exercises_type", b.get("exercises_type"),
                    "wordError", wrong.size() == 0 ? null : m("wordId", in(b, "bookId"), "word", StubServer.GSON.toJson(wrong)));
        });
        r.put("save_word_error_result", q -> {
            Store.User u = q.user();
            if (q.store.row("books", "bookId", q.i("wordId")) == null) return fail("Book_NotFound");
            for (JsonElement w : JsonParser.parseString(q.s("words")).getAsJsonArray()) q.store.watched.add(u.userId + ":error:" + w.getAsString());
            return ok();
        });
        r.put("get_word_book_report", q -> {
            Store.User u = q.user();
            int words = q.store.table("words").size();
            int studied = 0;
            int errors = 0;
            for (JsonElement e : q.store.table("words")) {
                if (q.store.watched.contains(u.userId + ":studied:" + str(e.getAsJsonObject(), "word"))) studied++;
                if (q.store.watched.contains(u.userId + ":error:" + str(e.getAsJsonObject(), "word"))) errors++;
            }
            int lessons = 0, done = 0, stars = 0, books = 0, booksStudied = 0;
            for (JsonElement e : q.store.table("books")) {
                int lessonsBefore = lessons, doneBefore = done;
                for (JsonObject[] p : ClassApi.parts(e.getAsJsonObject())) {
                    for (JsonElement le : p[1].getAsJsonArray("lessons")) {
                        if (in(le.getAsJsonObject(), "type") != 6) continue;
                        lessons++;
                        int s = q.store.score(u.userId, in(le.getAsJsonObject(), "lessonId"));
                        if (s >= 0) { done++; stars += BookApi.level(s); }
                    }
                }
                if (lessons > lessonsBefore) books++;
                if (done > doneBefore) booksStudied++;
            }
            long days = q.store.watched.stream().filter(k -> k.startsWith(u.userId + ":day:")).count();
            return ok("book_total", books, "book_study", booksStudied, "word_total", words, "word_study", studied,
                    "speak_total", lessons, "speak_study", done, "star_total", lessons * 3, "star_study", stars,
                    "lesson_total", lessons, "lesson_study", done, "days", days, "error_total", errors);
        });
    }

    /** Seconds of "yyyy-MM-dd HH:mm[:ss]" or of a number of seconds. */
    static long slot(String s) {
        if (s.matches("\\d+")) return Long.parseLong(s);
        try {
            return new java.text.SimpleDateFormat(s.length() > 16 ? TIME : "yyyy-MM-dd HH:mm").parse(s).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new Req.HttpError(422, "Validation_Error");
        }
    }

    static JsonObject booking(Req q, Store.User u, int id) {
        JsonObject b = q.store.row("aiBookings", "schedule_user_id", id);
        return b != null && in(b, "userId") == u.userId ? b : null;
    }

    /** The AI lesson hours the user has attended: the hours the app reported for each of their booked and scheduled AI lessons. */
    static int attended(Store store, int userId) {
        int n = 0;
        for (String t : new String[]{"aiBookings", "aiClassRecords"}) {
            for (JsonElement e : store.table(t)) if (in(e.getAsJsonObject(), "userId") == userId) n += in(e.getAsJsonObject(), "hours");
        }
        return n;
    }

    static JsonObject appraisal(Store store, int scheduleId, int type, int studentId) {
        JsonObject found = null;
        for (JsonElement e : store.table("appraisals")) {
            JsonObject a = e.getAsJsonObject();
            if (in(a, "scheduleId") == scheduleId && in(a, "type") == type && in(a, "studentId") == studentId) found = a;
        }
        return found;
    }

    /** The user's AI and live lessons (startTime/endTime are fixed when the store loads). */
    static Object liveList(Req q) {
        Store.User u = q.user();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : q.store.table("liveSchedules")) {
            JsonObject s = e.getAsJsonObject();
            if (!Api.has(s, "studentIds", u.userId) && in(s, "teacherId") != u.userId) continue;
            Store.User t = q.store.user(in(s, "teacherId"));
            JsonObject l = q.store.row("aiLessons", "lessonId", in(s, "lessonId"));
            boolean mine = appraisal(q.store, in(s, "lbScheduleId"), 1, u.userId) != null
                    || q.store.table("appraisals").asList().stream().anyMatch(x -> in(x.getAsJsonObject(), "by") == u.userId
                    && in(x.getAsJsonObject(), "scheduleId") == in(s, "lbScheduleId"));
            JsonObject teacherView = appraisal(q.store, in(s, "lbScheduleId"), 2, u.userId);
            long end = in(s, "startTime") + in(s, "minutes") * 60L;
            list.add(Api.with(s, "startTime", Api.date(in(s, "startTime") * 1000L, TIME), "endTime", Api.date(end * 1000L, TIME),
                    "teacherName", t == null ? "" : t.nameZh, "studentCount", s.getAsJsonArray("studentIds").size(),
                    "serverTime", String.valueOf(q.store.now() / 1000),
                    "students", TaskApi.students(q.store, s.getAsJsonArray("studentIds")),
                    "playbackStatus", str(s, "playback_json").isEmpty() ? 1 : 2, "playbackJson", str(s, "playback_json").isEmpty()
                            ? new JsonObject() : JsonParser.parseString(str(s, "playback_json")),
                    "isAlreadyAppraised", mine ? 1 : 0, "isHasScore", teacherView != null ? 1 : 0,
                    "appraiseScore", teacherView == null ? 0 : teacherView.getAsJsonArray("score").size(),
                    "lesson", l == null ? m() : m("res", str(l, "res"), "res_json", str(l, "res_json")),
                    "lessonContent", l == null ? m() : m("lessonId", in(l, "lessonId"), "title", str(l, "lesson_title"))));
        }
        return ok("serverTime", q.store.now() / 1000, "list", Api.page(q, list));
    }

    /** Bookable slots of the next 7 days (flag 1 free, 0 taken or past) and the AI lessons (flag 1 booked). */
    static Object aiLessons(Req q) {
        Store.User u = q.user();
        List<Object> times = new ArrayList<>();
        long day0 = (q.store.now() / 86400000L) * 86400L;
        for (int d = 0; d < 7; d++) {
            for (int hour : new int[]{10, 16, 19}) {
                long t = day0 + d * 86400L + hour * 3600L - java.util.TimeZone.getDefault().getOffset(q.store.now()) / 1000;
                boolean taken = q.store.table("aiBookings").asList().stream()
                        .anyMatch(e -> in(e.getAsJsonObject(), "userId") == u.userId && in(e.getAsJsonObject(), "start") == t);
                times.add(m("time", Api.date(t * 1000, "yyyy-MM-dd HH:mm"), "flag", taken || t <= q.store.now() / 1000 ? 0 : 1));
            }
        }
        List<Object> books = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (JsonElement e : q.store.table("aiLessons")) if (!titles.contains(str(e.getAsJsonObject(), "bookTitle"))) titles.add(str(e.getAsJsonObject(), "bookTitle"));
        for (String title : titles) {
            books.add(m("book", title, "lesson", Api.list(q.store.table("aiLessons"), l -> str(l, "bookTitle").equals(title),
                    l -> m("lessonId", in(l, "lessonId"), "unit_title", str(l, "unit_title"), "lesson_title", str(l, "lesson_title"),
                            "tag", in(l, "tag"), "flag", q.store.table("aiBookings").asList().stream().anyMatch(b ->
                                    in(b.getAsJsonObject(), "userId") == u.userId && in(b.getAsJsonObject(), "lessonId") == in(l, "lessonId")) ? 1 : 0))));
        }
        return ok("scheduleTime", times, "aiLesson", books, "remainderHour", q.store.hours(u.userId));
    }

    /** {words, favourites, known} of a book (0 = all) and unit (0 = all) for the user. */
    static int[] counts(Store store, Store.User u, int bookId, int unitId) {
        int n = 0, fav = 0, know = 0;
        for (JsonElement e : store.table("words")) {
            JsonObject w = e.getAsJsonObject();
            if ((bookId != 0 && in(w, "bookId") != bookId) || (unitId != 0 && in(w, "unitId") != unitId)) continue;
            n++;
            if (store.watched.contains(u.userId + ":fav:" + in(w, "word_id"))) fav++;
            if (store.watched.contains(u.userId + ":know:" + in(w, "word_id"))) know++;
        }
        return new int[]{n, fav, know};
    }

    /** Words of a book (and unit), filtered by type (-1 all, 1 not yet known, 0 favourites) and search text, paged. */
    static Object wordList(Req q, int bookId, int unitId) {
        Store.User u = q.user();
        int type = q.i("type", -1);
        String search = q.s("condition", "").toLowerCase();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : q.store.table("words")) {
            JsonObject w = e.getAsJsonObject();
            if ((bookId != 0 && in(w, "bookId") != bookId) || (unitId != 0 && in(w, "unitId") != unitId)) continue;
            boolean fav = q.store.watched.contains(u.userId + ":fav:" + in(w, "word_id"));
            boolean know = q.store.watched.contains(u.userId + ":know:" + in(w, "word_id"));
            if ((type == 0 && !fav) || (type == 1 && know)) continue;
            if (!search.isEmpty() && !str(w, "word").toLowerCase().contains(search) && !str(w, "word_cn").contains(search)) continue;
            list.add(Api.with(w, "res", bankRes(w), "is_favorite", fav ? 1 : 0, "is_know", know ? 1 : 0));
        }
        int[] c = counts(q.store, u, bookId, unitId);
        return ok("wordCount", c[0], "wordFavoriteCount", c[1], "wordKnowCount", c[2], "wordList", Api.page(q, list));
    }

    /** A word's res as the word bank has it: the app joins its files to the storage host with no folder, so they name theirs. */
    static JsonObject bankRes(JsonObject w) {
        JsonObject r = w.getAsJsonObject("res").deepCopy();
        for (String k : new String[]{"Img", "mp3", "eg_mp3"}) r.addProperty(k, "words/" + str(r, k));
        return r;
    }

    /** A word as the word books' content beans have it: its res with the folder its files are served from. */
    static JsonObject content(JsonObject w) {
        JsonObject c = w.getAsJsonObject("res").deepCopy();
        c.addProperty("res_path", "words/"); // the app joins it to the storage host
        return c;
    }

    /** Word books: the word lessons (type 6) of each book, their words and the user's stars. */
    static Object wordBooks(Req q) {
        Store.User u = q.user();
        List<Object> out = new ArrayList<>();
        for (JsonElement be : q.store.table("books")) {
            JsonObject b = be.getAsJsonObject();
            List<Object> lessons = new ArrayList<>();
            int wordTotal = 0, wordStudy = 0, done = 0;
            for (JsonObject[] p : ClassApi.parts(b)) {
                for (JsonElement le : p[1].getAsJsonArray("lessons")) {
                    JsonObject l = le.getAsJsonObject();
                    if (in(l, "type") != 6) continue;
                    JsonArray content = new JsonArray();
                    for (JsonElement we : q.store.table("words")) {
                        JsonObject w = we.getAsJsonObject();
                        if (in(w, "lessonId") != in(l, "lessonId")) continue;
                        content.add(content(w));
                        wordTotal++;
                        if (q.store.watched.contains(u.userId + ":studied:" + str(w, "word"))) wordStudy++;
                    }
                    int score = q.store.score(u.userId, in(l, "lessonId"));
                    if (score >= 0) done++;
                    lessons.add(m("lessonId", in(l, "lessonId"), "subject", str(l, "subject"), "type", 6, "icon", str(l, "icon"),
                            "res", BookApi.lessonRes(q, l), "res_path", "words/", "weight", in(l, "weight"), "changeTime", 0,
                            "word_count", content.size(), "locked", 0, "star_count", BookApi.level(score),
                            "res_json", m("ClassId", String.valueOf(in(l, "lessonId")), "Type", "6", "Title", str(l, "subject"), "Content", content)));
                }
            }
            if (lessons.isEmpty()) continue;
            out.add(m("book_id", in(b, "bookId"), "title", str(b, "bookName"), "exercises_type", b.get("exercises_type"),
                    "lesson_total", lessons.size(), "lesson_study", done, "word_total", wordTotal, "word_study", wordStudy, "lesson", lessons));
        }
        return ok("wordBook", out);
    }
}
