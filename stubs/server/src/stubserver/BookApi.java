package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), the book rack, activation (always refused),
 * book grants, orders (always left unpaid) and the course map with the progress the lessons upload.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class BookApi {

    private BookApi() {
    }

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_book_list", BookApi::bookList);
        r.put("get_book_info", BookApi::bookInfo);
        r.put("activate", BookApi::activate);
        r.put("set_current_book", q -> {
            Store.User u = q.user();
            Object bad = authorize(q, u, q.i("bookId"));
            if (bad != null) return bad;
            u.currentBookId = q.i("bookId");
            return ok();
        });
        r.put("is_book_authorize_scope", q -> {
            Object bad = authorize(q, q.user(), q.i("bookId"));
            return bad != null ? bad : ok();
        });
        r.put("create_order_from_app", BookApi::createOrder);
        r.put("get_lesson_list", BookApi::lessonList);
        r.put("upload_lesson_process", BookApi::uploadLessonProcess);
        r.put("upload_time_process", q -> {
            Store.User u = q.user();
            int start = q.i("startTime");
            int end = q.i("endTime");
            if (end < start) return fail("Time_Error");
            q.store.addStudyTime(u.userId, q.i("lessonId", 0), end - start);
            return ok();
        });
        r.put("get_lesson_submitted_detail", q -> {
            Store.User u = q.user();
            String d = q.store.details.getOrDefault(u.userId + ":" + q.i("lessonId"), "");
            return ok("detail", d.startsWith("[") ? com.google.gson.JsonParser.parseString(d) : new com.google.gson.JsonArray());
        });
        r.put("is_deduct_ai_classroom_hours", q -> {
            Store.User u = q.user();
            JsonObject[] found = findLesson(q.store, q.i("lessonId"));
            if (found == null || in(found[0], "type") != 13) return fail("Lesson_NotFound");
            boolean deduct = u.isTeacher != 1 && !q.store.aiLessonsPaid.contains(u.userId + ":" + q.i("lessonId"));
            return ok("isDeduct", deduct, "hours", q.store.hours(u.userId));
        });
        r.put("save_ai_classroom_hours_record", q -> {
            Store.User u = q.user();
            String key = u.userId + ":" + q.i("lessonId");
            if (u.isTeacher == 1 || q.store.aiLessonsPaid.contains(key)) return ok();
            if (!q.store.useHours(u.userId, 1)) return fail("Hours_Not_Enough");
            q.store.aiLessonsPaid.add(key);
            return ok();
        });
        r.put("save_pronunciation_info", q -> {
            Store.User u = q.user();
            JsonObject p = StubServer.GSON.toJsonTree(m("pronunciationId", q.store.newId(), "userId", u.userId,
                    "lessonId", q.i("lessonId"), "scoreInfo", q.s("scoreInfo"), "audioPath", q.s("audioPath"),
                    "createdAt", Api.date(q.store.now(), "yyyy-MM-dd HH:mm"))).getAsJsonObject();
            q.store.table("pronunciations").add(p);
            return ok("pronunciationId", in(p, "pronunciationId"));
        });
        r.put("get_pronunciation_list", q -> {
            Store.User u = q.user();
            return ok("pronunciationList", Api.list(q.store.table("pronunciations"),
                    p -> in(p, "userId") == u.userId && in(p, "lessonId") == q.i("lessonId"), p -> p));
        });
        r.put("delete_pronunciation_info", q -> {
            Store.User u = q.user();
            JsonObject p = q.store.row("pronunciations", "pronunciationId", q.i("pronunciationId"));
            if (p == null || in(p, "userId") != u.userId) return fail("Pronunciation_NotFound");
            q.store.table("pronunciations").remove(p);
            return ok();
        });
        r.put("save_share_word", q -> {
            Store.User u = q.user();
            JsonObject w = StubServer.GSON.toJsonTree(m("workId", q.store.newId(), "userId", u.userId, "sourceId", q.s("sourceId"),
                    "vocabulary", q.s("vocabulary", ""), "accuracy", q.s("accuracy", "0"), "levelStar", q.i("levelStar", 0))).getAsJsonObject();
            q.store.table("shareWords").add(w);
            return ok("workId", in(w, "workId"));
        });
        r.put("get_flash_card_list", q -> {
            q.user();
            return ok("flashCardList", Api.list(q.store.table("flashCards"), c -> true,
                    c -> m("cardId", in(c, "cardId"), "title", str(c, "title"), "res", "flashcards/" + in(c, "cardId") + ".zip")));
        });
        r.put("upload_class_process", q -> {
            q.user();
            return ok();
        });
    }

    /** null when the user may use the book, else the failure the screens check. */
    static Object authorize(Req q, Store.User u, int bookId) {
        if (q.store.row("books", "bookId", bookId) == null) return fail("Book_NotFound");
        if (q.store.grant(u.userId, bookId) != null) return null;
        return q.store.hadGrant(u.userId, bookId) ? fail("Book_Out_Of_Authorized_Scope") : fail("Book_Unauthorized");
    }

    /** Path of the skin zip of a book (under /storage/), or "" when it has none. */
    static String skinRes(Req q, JsonObject book) {
        JsonObject skin = q.store.row("skins", "skinId", in(book, "skinId"));
        return skin == null ? "" : str(skin, "res");
    }

    static Object bookList(Req q) {
        Store.User u = q.user();
        List<Object> books = new ArrayList<>();
        for (JsonElement e : q.store.table("books")) {
            JsonObject b = e.getAsJsonObject();
            Store.Grant g = q.store.grant(u.userId, in(b, "bookId"));
            books.add(m("bookId", in(b, "bookId"), "seriesId", in(b, "seriesId"), "bookName", str(b, "bookName"),
                    "bookIcon", str(b, "bookIcon"), "defaultIcon", str(b, "defaultIcon"),
                    "availability", g == null ? 0 : 1, "endTime", g == null ? 0 : g.expiresAt / 1000));
        }
        return ok("seriesList", Api.list(q.store.table("series"), s -> true,
                s -> m("series_id", in(s, "seriesId"), "series_name", str(s, "seriesName"), "series_icon", str(s, "seriesIcon"))),
                "bookList", books);
    }

    static Object bookInfo(Req q) {
        Store.User u = q.user();
        JsonObject b = q.store.row("books", "bookId", q.i("bookId"));
        return b == null ? fail("Book_NotFound") : bookInfo(q, u, b);
    }

    /** A book as BookInfoJson has it, with the user's availability and expiry. */
    static Map<String, Object> bookInfo(Req q, Store.User u, JsonObject b) {
        JsonObject s = q.store.row("series", "seriesId", in(b, "seriesId"));
        Store.Grant g = q.store.grant(u.userId, in(b, "bookId"));
        return ok("bookId", in(b, "bookId"), "bookName", str(b, "bookName"), "bookIcon", str(b, "bookIcon"),
                "defaultIcon", str(b, "defaultIcon"), "bookDescription", str(b, "bookDescription"),
                "seriesId", in(s, "seriesId"), "seriesName", str(s, "seriesName"), "seriesIcon", str(s, "seriesIcon"),
                "availability", g == null ? 0 : 1, "endTime", g == null ? 0 : g.expiresAt / 1000,
                "bookSkin", m("skinId", in(b, "skinId"), "res", q.url(skinRes(q, b))),
                "lessonResRoot", q.url("lessons/"),
                "nominalPrice", in(b, "nominalPrice"), "actualPrice", in(b, "actualPrice"),
                "durationApp", in(b, "durationApp"), "hasProduct", in(b, "actualPrice") > 0 ? 1 : 0,
                "purchaseInstructions", str(b, "purchaseInstructions"));
    }

    /**
     * Activation codes are always refused: an unknown code is ActivationCode_NotFound, a known one
     * gets the refusal its state gives, and a code that passes every state check is still refused
     * as out of authorization. Nothing here grants a book.
     */
    static Object activate(Req q) {
        Store.User u = q.user();
        String code = q.s("activationCode");
        JsonObject c = null;
        for (JsonElement e : q.store.table("activationCodes")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) c = e.getAsJsonObject();
        }
        if (c == null) return fail("ActivationCode_NotFound");
        int bookId = q.i("bookId", 0);
        if (!str(c, "state").isEmpty()) return fail(str(c, "state"));
        if (in(c, "userId") != 0 && in(c, "userId") != u.userId) return fail("User_Mismatch");
        if (bookId != 0 && in(c, "bookId") != bookId) return fail("Book_NotMatch");
        if (q.store.grant(u.userId, in(c, "bookId")) != null) return fail("Book_In_Active_State");
        if (u.province.isEmpty()) return fail("ActivationCode_Not_Set_Location");
        return fail("ActivationCode_Out_Of_Authorization");
    }

    /** Makes (or reuses) an unpaid order and the WeChat prepay fields for it; payment never lands here. */
    static Object createOrder(Req q) throws Exception {
        Store.User u = q.user();
        int bookId = q.i("bookId", 0);
        String type = q.s("type", "book");
        Store.Order o = null;
        for (Store.Order x : q.store.orders) {
            if (x.orderId == q.i("orderId", -1) && x.userId == u.userId && !x.deleted) o = x;
        }
        if (o == null) {
            if (type.equals("book")) {
                JsonObject b = q.store.row("books", "bookId", bookId);
                if (b == null) return fail("Book_NotFound");
                if (in(b, "actualPrice") <= 0) return fail("Book_Not_For_Sale");
                o = q.store.newOrder(u, "book", bookId, str(b, "bookName"), in(b, "actualPrice"), in(b, "durationApp"));
            } else if (type.equals("pbl")) {
                JsonObject unit = q.store.row("pblUnits", "unitId", q.i("unitId"));
                if (unit == null) return fail("Unit_NotFound");
                int price = q.i("price");
                boolean offered = false;
                for (JsonElement e : unit.getAsJsonArray("priceList")) {
                    offered |= in(e.getAsJsonObject(), "price") == price && in(e.getAsJsonObject(), "duration") == q.i("duration");
                }
                if (!offered) return fail("Price_Mismatch");
                o = q.store.newOrder(u, type, q.i("unitId"), str(unit, "unitName"), price, q.i("duration"));
            } else {
                JsonObject p = q.store.obj("products").getAsJsonObject(type);
                if (p == null) return fail("Product_NotFound");
                o = q.store.newOrder(u, type, 0, str(p, "title"), in(p, "price"), in(p, "duration"));
            }
        }
        if (o.paid) return fail("Order_Paid");
        String appId = str(q.store.obj("wx"), "app_id");
        String partnerId = str(q.store.obj("wx"), "partner_id");
        String prepayId = "wx" + o.orderId;
        String nonce = Long.toHexString(q.store.now() * 31 + o.orderId);
        long ts = q.store.now() / 1000;
        String signed = "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + ts;
        String sign = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes())));
        return ok("orderId", o.orderId, "appId", appId, "partnerId", partnerId, "prepayId", prepayId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign);
    }

    /** Whether a lesson is closed to the user: a paid part while the book is only a trial, or a teacher's lock. */
    static boolean locked(Store store, Store.User u, JsonObject part, boolean full) {
        return (!full && in(part, "isPayment") == 1) || store.partLocked(u.roomId, in(part, "partId"));
    }

    static Object lessonList(Req q) {
        Store.User u = q.user();
        int bookId = q.i("bookId");
        Object bad = authorize(q, u, bookId);
        if (bad != null) return Api.with(StubServer.GSON.toJsonTree(bad).getAsJsonObject(), "bookId", bookId);
        JsonObject b = q.store.row("books", "bookId", bookId);
        boolean full = q.store.grant(u.userId, bookId).full;
        List<Object> units = new ArrayList<>();
        for (JsonElement ue : b.getAsJsonArray("units")) {
            JsonObject unit = ue.getAsJsonObject();
            List<Object> parts = new ArrayList<>();
            for (JsonElement pe : unit.getAsJsonArray("parts")) {
                JsonObject part = pe.getAsJsonObject();
                // a trial's free-try part (isPayment -1) comes locked: the app opens it when the user taps "try now"
                boolean lock = locked(q.store, u, part, full) || (!full && in(part, "isPayment") == -1);
                List<Object> lessons = new ArrayList<>();
                for (JsonElement le : part.getAsJsonArray("lessons")) {
                    JsonObject l = le.getAsJsonObject();
                    int score = q.store.score(u.userId, in(l, "lessonId"));
                    lessons.add(Api.with(l, "bookId", bookId, "icon", str(l, "icon"), "res", lessonRes(q, l),
                            "res_json", resJson(q, l), "locked", lock ? 1 : 0, "score", Math.max(score, 0), "level", level(score)));
                }
                parts.add(m("partId", in(part, "partId"), "title", str(part, "title"), "isPayment", in(part, "isPayment"),
                        "locked", q.store.partLocked(u.roomId, in(part, "partId")) ? 1 : 0,
                        "part_icon", str(part, "part_icon"), "remark", str(part, "remark"),
                        "standard", part.has("standard") ? part.get("standard") : new JsonObject(), "lessonList", lessons));
            }
            units.add(m("unitId", in(unit, "unitId"), "mainTitle", str(unit, "mainTitle"), "subTitle", str(unit, "subTitle"), "partList", parts));
        }
        return ok("bookId", bookId, "isFullVersion", full ? 1 : 0, "nominalPrice", in(b, "nominalPrice"),
                "actualPrice", in(b, "actualPrice"), "webAddress", q.url(str(b, "webAddress")),
                "exercises_type", b.get("exercises_type"), "unitList", units);
    }

    /** The zip of a lesson under /storage/ (lessons/<lessonId>.zip, built from the folder of that name); the app's
     *  downloader (OkhttpManager.initRequest) puts the storage root in front. */
    static String lessonRes(Req q, JsonObject lesson) {
        return "lessons/" + in(lesson, "lessonId") + ".zip";
    }

    /** The lesson's res_json: for a game lesson (type 11) {"web": its page}, else empty. */
    static String resJson(Req q, JsonObject lesson) {
        return in(lesson, "type") == 11 ? StubServer.GSON.toJson(m("web", q.url("games/" + in(lesson, "lessonId") + "/index.html"))) : "";
    }

    /** Stars of one result: 3 from 85, 2 from 60, 1 for any other positive score, 0 otherwise. */
    static int level(int score) {
        return score >= 85 ? 3 : score >= 60 ? 2 : score > 0 ? 1 : 0;
    }

    /** The lesson with its part, unit and book: {lesson, part, book} or null. */
    static JsonObject[] findLesson(Store store, int lessonId) {
        for (JsonElement be : store.table("books")) {
            for (JsonElement ue : be.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement pe : ue.getAsJsonObject().getAsJsonArray("parts")) {
                    for (JsonElement le : pe.getAsJsonObject().getAsJsonArray("lessons")) {
                        if (in(le.getAsJsonObject(), "lessonId") == lessonId) {
                            return new JsonObject[]{le.getAsJsonObject(), pe.getAsJsonObject(), be.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps the best score of a lesson the user may study; locked and ungranted lessons are refused. A word-bank
     * practice (WordsFragment2.jumpResult) sends its word's id as lessonId: kept like a lesson, as the word bank is open to all.
     */
    static Object uploadLessonProcess(Req q) {
        Store.User u = q.user();
        int lessonId = q.i("lessonId");
        int score = q.i("score");
        JsonObject[] found = findLesson(q.store, lessonId);
        if (found == null && q.store.row("words", "word_id", lessonId) == null) return fail("Lesson_NotFound");
        Object bad = found == null ? null : authorize(q, u, in(found[2], "bookId"));
        if (bad != null) return bad;
        if (found != null && locked(q.store, u, found[1], q.store.grant(u.userId, in(found[2], "bookId")).full)) return fail("Lesson_Locked");
        if (score < 0 || score > 100) return fail("Score_Error");
        q.store.saveScore(u.userId, lessonId, score, q.s("detail", ""));
        return ok("level", level(score), "score", String.valueOf(score));
    }
}
