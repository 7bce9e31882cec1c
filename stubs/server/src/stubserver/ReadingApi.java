package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), reading — the picture-book library (series,
 * books, units, picture books with their reading modes; paid units stay locked until an order for
 * them is paid), reading records and works, the older picture-book lists (free or paid series),
 * the reading-level test and report, and the course centre.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class ReadingApi {

    private ReadingApi() {
    }

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_pbl_main_info", q -> {
            q.user();
            return ok("seriesList", Api.list(q.store.table("pblSeries"), s -> true, s -> m("series_id", in(s, "seriesId"),
                    "title", str(s, "title"), "books", Api.list(q.store.table("pblBooks"), b -> in(b, "seriesId") == in(s, "seriesId"),
                            b -> m("book_id", in(b, "bookId"), "series_id", in(s, "seriesId"), "title", str(b, "title"),
                                    "units", Api.list(q.store.table("pblUnits"), x -> in(x, "bookId") == in(b, "bookId"),
                                            x -> m("book_id", in(b, "bookId"), "unit_id", in(x, "unitId"), "title_main", str(x, "unitName"))))))));
        });
        r.put("get_pbl_book_search", ReadingApi::partSearch);
        r.put("get_pbl_lesson_content", ReadingApi::partContent);
        r.put("get_pbl_purchase_info", q -> {
            q.user();
            JsonObject unit = q.store.row("pblUnits", "unitId", q.i("unitId"));
            if (unit == null) return fail("Unit_NotFound");
            List<Object> prices = new ArrayList<>();
            for (JsonElement e : unit.getAsJsonArray("priceList")) prices.add(Api.with(e.getAsJsonObject(), "check", prices.isEmpty()));
            return ok("info", m("unitId", in(unit, "unitId"), "description", str(unit, "description"), "priceList", prices));
        });
        r.put("save_pbl_study_record", q -> {
            Store.User u = q.user();
            if (q.i("partId", 0) == 0) return bookRecord(q, u);
            JsonObject part = q.store.row("pblParts", "partId", q.i("partId"));
            if (part == null) return fail("Part_NotFound");
            if (locked(q.store, u, part)) return fail("Unit_Unpaid");
            JsonObject rec = reading(q, TaskApi.result(q.store, "pblRecords", "partId", in(part, "partId"), u.userId));
            rec.addProperty("lessonId", q.i("lessonId", 0));
            rec.addProperty("last", q.store.now());
            return ok("recordTotal", totals(q.store, "pblRecords", u)[0], "user", m("name_en", u.nameEn, "name_zh", u.nameZh));
        });
        r.put("save_pbl_user_works", q -> {
            Store.User u = q.user();
            JsonObject part = q.store.row("pblParts", "partId", q.i("partId"));
            if (part == null) {
                for (JsonElement e : q.store.table("pblParts")) {
                    for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lessons")) {
                        if (in(l.getAsJsonObject(), "lessonId") == q.i("lessonId")) part = e.getAsJsonObject();
                    }
                }
            }
            JsonObject book = part == null && q.i("partId", 0) == 0 ? activityBook(q) : null;
            if (part == null && book == null) return fail("Part_NotFound");
            if (q.s("mp3", "").isEmpty()) return fail("File_Missing");
            q.store.table("pblWorks").add(StubServer.GSON.toJsonTree(m("record_id", q.store.newId(), "userId", u.userId,
                    "partId", in(part, "partId"), "activityId", in(book, "activity_id"), "mode", q.i("mode", 0),
                    "star_count", q.i("starCount", 0), "mp3", q.s("mp3"), "lrc", q.s("lrc", ""), "date", q.store.now())));
            return ok();
        });
        r.put("get_pbl_user_works", q -> {
            Store.User u = q.user();
            int bookId = q.i("bookId", 0);
            return ok("workList", Api.list(q.store.table("pblWorks"), w -> in(w, "userId") == u.userId && (bookId == 0
                    || in(q.store.row("pblParts", "partId", in(w, "partId")), "bookId") == bookId), w -> {
                JsonObject part = q.store.row("pblParts", "partId", in(w, "partId"));
                JsonObject book = q.store.row("pictureBooks", "activity_id", in(w, "activityId"));
                return m("record_id", in(w, "record_id"), "subject", str(part == null ? book : part, "title"),
                        "icon", part == null ? str(book, "icon") : str(part, "cover_image"),
                        "res", str(part == null ? book : part, "res"), "last_date", Api.date(w.get("date").getAsLong(), "yyyy-MM-dd"),
                        "mode", in(w, "mode"), "star_count", in(w, "star_count"), "path_mp3", str(w, "mp3"),
                        "path_lrc", str(w, "lrc"), "path_mp3_page", List.of());
            }));
        });
        r.put("delete_pbl_user_works", q -> {
            Store.User u = q.user();
            JsonObject w = q.store.row("pblWorks", "record_id", q.i("recordId", q.i("record_id", q.i("workId", 0))));
            if (w == null || in(w, "userId") != u.userId) return fail("Work_NotFound");
            q.store.table("pblWorks").remove(w);
            int total = 0;
            for (JsonElement e : q.store.table("pblWorks")) if (in(e.getAsJsonObject(), "userId") == u.userId) total++;
            return ok("recordTotal", total, "user", m("name_en", u.nameEn, "name_zh", u.nameZh));
        });
        r.put("get_pbl_book_list", q -> {
            q.user();
            return ok("bookList", Api.list(q.store.table("pblBooks"), b -> true, b -> m("book_id", in(b, "bookId"), "title", str(b, "title"))));
        });

        // the older picture-book lists
        r.put("get_tag_list", q -> {
            q.user();
            return ok("tagList", q.store.table("tags"));
        });
        r.put("get_picture_books_list", q -> books(q, false));
        r.put("get_school_picture_books_list", q -> books(q, true));
        r.put("picture/get_user_picture_book_record", q -> {
            Store.User u = q.user();
            String search = q.s("search", "").toLowerCase();
            List<Object> list = new ArrayList<>();
            int speak = 0;
            for (JsonElement e : q.store.table("pictureBookRecords")) {
                JsonObject rec = e.getAsJsonObject();
                JsonObject b = q.store.row("pictureBooks", "activity_id", in(rec, "activityId"));
                if (in(rec, "userId") != u.userId || b == null || !str(b, "title").toLowerCase().contains(search)) continue;
                speak += in(rec, "speakCount");
                list.add(book(q, u, b));
            }
            return ok("level", userLevel(q.store, u), "completed", list.size(), "read_total", list.size(), "speak_total", speak,
                    "pictureBookRecord", list);
        });
        r.put("picture/get_current_picture_book", q -> {
            Store.User u = q.user();
            int level = userLevel(q.store, u);
            JsonObject current = null;
            for (JsonElement e : q.store.table("pictureBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (current == null && in(b, "level") >= level && free(q.store, u, b)) current = b;
            }
            return ok("testState", q.store.row("levelTests", "userId", u.userId) == null ? 0 : 1, "level", level,
                    "currentPicture", current == null ? m() : book(q, u, current));
        });
        r.put("get_activities_teacher_recommend", q -> {
            Store.User u = q.user();
            return ok("list", Api.list(q.store.table("pictureBooks"), b -> in(b, "recommended") == 1, b -> book(q, u, b)));
        });
        r.put("get_carousel_list", q -> {
            q.user();
            return ok("carouselList", q.store.table("carousels"));
        });
        r.put("resetting_user_level", q -> {
            Store.User u = q.user();
            JsonObject t = q.store.row("levelTests", "userId", u.userId);
            if (t != null) q.store.table("levelTests").remove(t);
            return ok();
        });
        r.put("get_picture_books_remark", q -> remark(q, "picture_book"));
        r.put("get_ai_book_center_remark", q -> remark(q, "course_center"));
        r.put("create_picture_books_order", q -> productOrder(q, "picture_book"));
        r.put("create_ai_book_center_order", q -> productOrder(q, "course_center"));
        r.put("get_series_book_list", q -> {
            Store.User u = q.user();
            boolean bought = q.store.paid(u.userId, "course_center", 0);
            return ok("bookList", Api.list(q.store.table("books"), b -> true, b -> m("bookId", in(b, "bookId"),
                    "bookName", str(b, "bookName"), "bookIcon", str(b, "bookIcon"),
                    "isFree", bought || in(b, "actualPrice") == 0 || q.store.grant(u.userId, in(b, "bookId")) != null ? 1 : 0)));
        });
        r.put("get_picture_books_test_paper", q -> {
            q.user();
            JsonObject paper = q.store.obj("levelTest");
            return ok("paper", m("paperId", in(paper, "paperId"), "ordinal", 1, "title", str(paper, "title"), "res", TaskApi.RES),
                    "questionList", Api.list(paper.getAsJsonArray("questionIds").asList().stream().map(
                            id -> q.store.row("questions", "questionId", id.getAsInt())).collect(
                            JsonArray::new, JsonArray::add, JsonArray::addAll), x -> true,
                            x -> Api.with(x, "answer", x.get("standardAnswer"), "qsetType", 1)));
        });
        r.put("save_picture_books_test_result", q -> {
            Store.User u = q.user();
            int score = q.i("score");
            if (score < 0 || score > 100) return fail("Score_Error");
            int level = score >= 90 ? 5 : score >= 75 ? 4 : score >= 60 ? 3 : score >= 40 ? 2 : 1;
            JsonObject t = q.store.row("levelTests", "userId", u.userId);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("userId", u.userId);
                q.store.table("levelTests").add(t);
            }
            t.addProperty("score", score);
            t.addProperty("level", level);
            JsonObject desc = q.store.obj("levelTest").getAsJsonObject("levels").getAsJsonObject(String.valueOf(level));
            return ok("state", 1, "level", "L" + level, "title", str(desc, "title"), "lan", desc.get("lan"), "az", desc.get("az"),
                    "exam", desc.get("exam"));
        });
        r.put("get_picture_books_report", q -> {
            Store.User u = q.user();
            int[] t = totals(q.store, "pblRecords", u);
            return ok("activityTotal", q.store.table("pblParts").size(), "recordTotal", t[0], "starTotal", String.valueOf(t[1]),
                    "speakTotal", String.valueOf(t[2]), "user", m("name_en", u.nameEn, "user_icon", u.portrait));
        });
    }

    /** A picture book of a paid unit is locked until the user has a paid order for that unit. */
    static boolean locked(Store store, Store.User u, JsonObject part) {
        JsonObject unit = store.row("pblUnits", "unitId", in(part, "unitId"));
        return in(unit, "isPaid") == 1 && !store.paid(u.userId, "pbl", in(unit, "unitId"));
    }

    static int stars(Store store, Store.User u, JsonObject part) {
        return in(TaskApi.existing(store, "pblRecords", "partId", in(part, "partId"), u.userId), "starCount");
    }

    static Object partSearch(Req q) {
        Store.User u = q.user();
        int bookId = q.i("bookId", 0);
        int unitId = q.i("unitId", -1);
        boolean unread = q.i("unread", 0) == 1;
        String search = q.s("condition", "").toLowerCase();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : q.store.table("pblParts")) {
            JsonObject p = e.getAsJsonObject();
            if ((bookId != 0 && in(p, "bookId") != bookId) || (unitId > 0 && in(p, "unitId") != unitId)) continue;
            if (!str(p, "title").toLowerCase().contains(search)) continue;
            if (unread && TaskApi.existing(q.store, "pblRecords", "partId", in(p, "partId"), u.userId) != null) continue;
            list.add(m("part_id", in(p, "partId"), "title", str(p, "title"), "cover_image", str(p, "cover_image"),
                    "is_payment", locked(q.store, u, p) ? 1 : 0, "star", stars(q.store, u, p)));
        }
        return ok("partList", Api.page(q, list));
    }

    static Object partContent(Req q) {
        Store.User u = q.user();
        if (q.i("partId", 0) == 0) return bookContent(q, u);
        JsonObject p = q.store.row("pblParts", "partId", q.i("partId"));
        if (p == null) return fail("Part_NotFound");
        if (locked(q.store, u, p)) return fail("Unit_Unpaid");
        JsonObject rec = TaskApi.existing(q.store, "pblRecords", "partId", in(p, "partId"), u.userId);
        List<Object> lessons = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            lessons.add(Api.with(l, "lesson_id", in(l, "lessonId"), "res", str(l, "res"),
                    "is_read", rec != null && in(rec, "lessonId") == in(l, "lessonId"),
                    "star", rec != null && in(rec, "lessonId") == in(l, "lessonId") ? in(rec, "starCount") : 0));
        }
        return ok("readingType", in(p, "readingType"), "speakCount", String.valueOf(in(rec, "speakCount")),
                "starCount", String.valueOf(in(rec, "starCount")), "lrcOSSPath", str(rec, "lrc"), "m4aOSSPath", str(rec, "mp3"),
                "lessonInfo", m("book_id", in(p, "bookId"), "part_id", in(p, "partId"), "level", str(p, "level"),
                        "cover_image", str(p, "cover_image"), "title", str(p, "title"),
                        "last_date", rec == null ? "" : Api.date(rec.get("last").getAsLong(), "yyyy-MM-dd"), "lessons", lessons),
                "bookResJson", p.get("res_json"));
    }

    /** A picture book of the older lists by its activity id, in the form of a part: its reading and follow-reading. */
    static Object bookContent(Req q, Store.User u) {
        JsonObject b = q.store.row("pictureBooks", "activity_id", q.i("activityId"));
        if (b == null) return fail("Activity_NotFound");
        if (!free(q.store, u, b)) return fail("Book_Unauthorized");
        JsonObject rec = TaskApi.existing(q.store, "pictureBookRecords", "activityId", in(b, "activity_id"), u.userId);
        List<Object> lessons = new ArrayList<>();
        for (int mode = 0; mode < 2; mode++) {
            lessons.add(m("lesson_id", in(b, "activity_id"), "type", 1, "mode", mode, "direction", in(b, "direction"), "res", str(b, "res"),
                    "exercises_type", List.of(), "is_read", rec != null, "star", in(rec, "starCount")));
        }
        return ok("readingType", 1, "speakCount", String.valueOf(in(rec, "speakCount")), "starCount", String.valueOf(in(rec, "starCount")),
                "lessonInfo", m("book_id", 0, "part_id", 0, "level", b.getAsJsonArray("tag_level").get(0).getAsString(),
                        "cover_image", str(b, "icon"), "title", str(b, "title"), "last_date", str(rec, "updated"), "lessons", lessons));
    }

    /**
     * The picture book of the older lists that a reading or work saved with no part names by its activity id: the portrait
     * book sends it as activityId, the landscape one as lessonId (bookContent's lesson_id, which its reading screen keeps
     * as its activity id).
     */
    static JsonObject activityBook(Req q) {
        return q.store.row("pictureBooks", "activity_id", q.i("activityId", q.i("lessonId", 0)));
    }

    /** A reading of a picture book of the older lists, saved by its activity id with no part. */
    static Object bookRecord(Req q, Store.User u) {
        JsonObject b = activityBook(q);
        if (b == null) return fail("Activity_NotFound");
        if (!free(q.store, u, b)) return fail("Book_Unauthorized");
        JsonObject rec = reading(q, TaskApi.result(q.store, "pictureBookRecords", "activityId", in(b, "activity_id"), u.userId));
        rec.addProperty("updated", Api.date(q.store.now(), "yyyy-MM-dd"));
        int[] t = totals(q.store, "pictureBookRecords", u);
        return ok("recordTotal", t[0], "speakTotal", String.valueOf(t[2]), "starTotal", String.valueOf(t[1]),
                "schoolTitle", str(q.store.row("schools", "schoolId", u.schoolId), "schoolName"),
                "user", m("name_en", u.nameEn, "name_zh", u.nameZh, "user_icon", u.portrait));
    }

    /** A reading saved into its record: the mode and recordings sent, the best stars, the speaking added up. */
    static JsonObject reading(Req q, JsonObject rec) {
        rec.addProperty("mode", q.i("mode", 0));
        rec.addProperty("starCount", Math.max(in(rec, "starCount"), q.i("starCount", 0)));
        rec.addProperty("speakCount", in(rec, "speakCount") + q.i("speakCount", 0));
        rec.addProperty("mp3", q.s("mp3", ""));
        rec.addProperty("lrc", q.s("lrc", ""));
        return rec;
    }

    /** The user's {records, stars, speaking count} in a table of reading records. */
    static int[] totals(Store store, String table, Store.User u) {
        int[] t = new int[3];
        for (JsonElement e : store.table(table)) {
            JsonObject rec = e.getAsJsonObject();
            if (in(rec, "userId") != u.userId) continue;
            t[0]++;
            t[1] += in(rec, "starCount");
            t[2] += in(rec, "speakCount");
        }
        return t;
    }

    /** The user's reading level from the level test, 1 before any test. */
    static int userLevel(Store store, Store.User u) {
        JsonObject t = store.row("levelTests", "userId", u.userId);
        return t == null ? 1 : in(t, "level");
    }

    /** A free picture book, or a paid one the user bought the picture-book product for. */
    static boolean free(Store store, Store.User u, JsonObject b) {
        return in(b, "is_free") == 1 || store.paid(u.userId, "picture_book", 0);
    }

    static Object book(Req q, Store.User u, JsonObject b) {
        JsonObject rec = TaskApi.existing(q.store, "pictureBookRecords", "activityId", in(b, "activity_id"), u.userId);
        // the app's lists read is_free 1 as "charged, still locked" (lock overlay, product page)
        return Api.with(b, "res", str(b, "res"), "is_free", free(q.store, u, b) ? 0 : 1,
                "star_count", in(rec, "starCount"), "updated_time", rec == null ? "" : str(rec, "updated"));
    }

    /** Picture books by search text and tags (param1 / param2 = tag ids, 0 = any); school = the school's own ones. */
    static Object books(Req q, boolean school) {
        Store.User u = q.user();
        String search = q.s("search", "").toLowerCase();
        int p1 = q.i("param1", 0);
        int p2 = q.i("param2", 0);
        List<Object> list = Api.list(q.store.table("pictureBooks"), b -> (!school || in(b, "schoolId") == u.schoolId)
                        && str(b, "title").toLowerCase().contains(search) && (p1 <= 0 || Api.has(b, "tagIds", p1))
                        && (p2 <= 0 || Api.has(b, "tagIds", p2)),
                b -> book(q, u, b));
        return ok("level", userLevel(q.store, u), "activityList", m("data", Api.page(q, list)));
    }

    static Object remark(Req q, String product) {
        q.user();
        JsonObject p = q.store.obj("products").getAsJsonObject(product);
        return ok("remark", str(p, "remark"), "original_price", in(p, "original_price"), "price", in(p, "price"));
    }

    /** An unpaid order for the picture-book product or the course centre, with its WeChat prepay fields. */
    static Object productOrder(Req q, String product) throws Exception {
        Store.User u = q.user();
        JsonObject p = q.store.obj("products").getAsJsonObject(product);
        if (in(p, "price") <= 0) return fail("Product_Not_For_Sale");
        if (q.store.paid(u.userId, product, 0)) return fail("Order_Paid");
        q.p.put("type", product);
        q.p.put("unitId", "0");
        q.p.put("price", String.valueOf(in(p, "price")));
        q.p.put("duration", String.valueOf(in(p, "duration")));
        return BookApi.createOrder(q);
    }
}
