package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), "My class" — rooms, events, timetable,
 * whiteboard courseware, attendance and check-in, a student's statistics and the teacher's part locks.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class ClassApi {

    private ClassApi() {
    }

    static final int PRESENT = 1;
    static final int PARTIAL = 64;
    static final int ABSENT = 128;

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_room_list", q -> {
            Store.User u = q.user();
            return ok("roomList", Api.list(q.store.table("rooms"), x -> member(x, u),
                    x -> m("roomId", in(x, "roomId"), "roomName", str(x, "roomName"))));
        });
        r.put("get_room_info", ClassApi::roomInfo);
        r.put("get_room_event_list", q -> {
            Store.User u = q.user();
            JsonObject room = room(q, u);
            List<Object> events = new ArrayList<>();
            JsonArray all = q.store.table("roomEvents");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject e = all.get(i).getAsJsonObject();
                if (in(e, "roomId") != in(room, "roomId")) continue;
                Store.User by = q.store.user(in(e, "userId"));
                events.add(Api.with(e, "userName", by == null ? "" : by.nameZh, "userIcon", by == null ? "" : by.portrait,
                        "isTeacher", by == null ? 0 : by.isTeacher));
            }
            return ok("eventList", Api.page(q, events));
        });
        r.put("get_course_list", q -> ok("courseList", room(q, q.user()).get("courses")));
        r.put("get_whiteboard_list", ClassApi::whiteboards);
        r.put("get_student_list", q -> {
            q.user();
            JsonObject room = room(q, q.user());
            List<Object> list = new ArrayList<>();
            for (JsonElement id : room.getAsJsonArray("studentIds")) {
                Store.User s = q.store.user(id.getAsInt());
                if (s != null) list.add(m("userId", s.userId, "nameZh", s.nameZh, "nameEn", s.nameEn, "userIcon", s.portrait,
                        "hours", 0, "status", PRESENT));
            }
            return ok("studentList", list);
        });
        r.put("get_check_in_record_list", ClassApi::checkIns);
        r.put("get_room_attendance_list", ClassApi::attendanceList);
        r.put("get_room_attendance_detail", ClassApi::attendanceDetail);
        r.put("save_room_attendance", q -> saveAttendance(q, null));
        r.put("update_room_attendance", q -> {
            JsonObject lesson = q.store.row("attendance", "lessonId", q.i("lessonId"));
            return lesson == null ? fail("Lesson_NotFound") : saveAttendance(q, lesson);
        });
        r.put("get_student_statistics", ClassApi::statistics);
        r.put("get_student_part_detail", ClassApi::partDetail);
        r.put("get_part_lock_list", ClassApi::partLocks);
        r.put("set_part_lock", q -> {
            Store.User u = q.user();
            JsonObject room = room(q, u);
            if (!teaches(room, u)) return fail("Permission_Denied");
            JsonObject book = q.store.row("books", "bookId", in(room, "bookId"));
            List<String> locked = List.of(q.s("lockList", "").split(","));
            for (JsonObject[] p : parts(book)) {
                q.store.lockPart(in(room, "roomId"), in(p[1], "partId"), locked.contains(String.valueOf(in(p[1], "partId"))));
            }
            return ok();
        });
    }

    static boolean member(JsonObject room, Store.User u) {
        return Api.has(room, "teacherIds", u.userId) || Api.has(room, "studentIds", u.userId);
    }

    static boolean teaches(JsonObject room, Store.User u) {
        return u.isTeacher == 1 && Api.has(room, "teacherIds", u.userId);
    }

    /** The room asked for (roomId) or the user's own; a room the user isn't in is refused with 422. */
    static JsonObject room(Req q, Store.User u) {
        JsonObject room = q.store.row("rooms", "roomId", q.i("roomId", u.roomId));
        if (room == null || !member(room, u)) throw new Req.HttpError(422, "Validation_Error");
        return room;
    }

    /** Every part of a book as {unit, part}. */
    static List<JsonObject[]> parts(JsonObject book) {
        List<JsonObject[]> out = new ArrayList<>();
        if (book == null) return out;
        for (JsonElement ue : book.getAsJsonArray("units")) {
            for (JsonElement pe : ue.getAsJsonObject().getAsJsonArray("parts")) {
                out.add(new JsonObject[]{ue.getAsJsonObject(), pe.getAsJsonObject()});
            }
        }
        return out;
    }

    /**
     * Stars of a part for a user, by the course map's rule: the highest level L5..L1 of the part's
     * standard whose total (score x weight) and per-lesson minimums are met; with no level met and
     * none failed, 5 stars for any score.
     */
    static int stars(Store store, int userId, JsonObject part) {
        int total = 0;
        for (JsonElement le : part.getAsJsonArray("lessons")) {
            JsonObject l = le.getAsJsonObject();
            total += Math.max(store.score(userId, in(l, "lessonId")), 0) * Math.max(in(l, "weight"), 1);
        }
        JsonObject std = part.has("standard") ? part.getAsJsonObject("standard") : new JsonObject();
        boolean failed = false;
        for (int level = 5; level >= 1; level--) {
            if (!std.has("L" + level)) continue;
            JsonObject lv = std.getAsJsonObject("L" + level);
            boolean each = true;
            for (JsonElement need : lv.getAsJsonArray("lesson")) {
                int id = in(need.getAsJsonObject(), "id");
                int got = -1;
                for (JsonElement le : part.getAsJsonArray("lessons")) {
                    JsonObject l = le.getAsJsonObject();
                    if (in(l, "lessonId") == id) got = Math.max(store.score(userId, id), 0) * Math.max(in(l, "weight"), 1);
                }
                if (got < in(need.getAsJsonObject(), "score")) each = false;
            }
            if (total >= in(lv, "score") && each) return level;
            failed = true;
        }
        return total > 0 && !failed ? 5 : 0;
    }

    static int bookStars(Store store, int userId, int bookId) {
        int sum = 0;
        for (JsonObject[] p : parts(store.row("books", "bookId", bookId))) sum += stars(store, userId, p[1]);
        return sum;
    }

    static Object roomInfo(Req q) {
        Store.User u = q.user();
        JsonObject room = room(q, u);
        JsonObject school = q.store.row("schools", "schoolId", in(room, "schoolId"));
        JsonObject book = q.store.row("books", "bookId", in(room, "bookId"));
        List<Object> teachers = new ArrayList<>();
        for (JsonElement id : room.getAsJsonArray("teacherIds")) {
            Store.User t = q.store.user(id.getAsInt());
            if (t != null) teachers.add(m("userId", t.userId, "nameZh", t.nameZh, "nameEn", t.nameEn, "userIcon", t.portrait));
        }
        List<Object> students = new ArrayList<>();
        for (JsonElement id : room.getAsJsonArray("studentIds")) {
            Store.User s = q.store.user(id.getAsInt());
            if (s != null) students.add(m("userId", s.userId, "nameZh", s.nameZh, "nameEn", s.nameEn, "userIcon", s.portrait,
                    "starSum", bookStars(q.store, s.userId, in(room, "bookId"))));
        }
        return ok("roomId", in(room, "roomId"), "roomName", str(room, "roomName"), "school", m("schoolName", str(school, "schoolName")),
                "roomBook", m("bookId", in(book, "bookId"), "title", str(book, "bookName")),
                "roomTeacherList", teachers, "roomStudentList", students);
    }

    static Object whiteboards(Req q) {
        q.user();
        List<Object> out = new ArrayList<>();
        for (JsonElement se : q.store.table("series")) {
            JsonObject s = se.getAsJsonObject();
            List<Object> books = new ArrayList<>();
            for (JsonElement be : q.store.table("books")) {
                JsonObject b = be.getAsJsonObject();
                if (in(b, "seriesId") != in(s, "seriesId")) continue;
                List<Object> units = new ArrayList<>();
                for (JsonElement ue : b.getAsJsonArray("units")) {
                    JsonObject unit = ue.getAsJsonObject();
                    units.add(m("unitId", in(unit, "unitId"), "title", str(unit, "mainTitle") + " " + str(unit, "subTitle"),
                            "res", "whiteboard/" + in(unit, "unitId") + ".zip"));
                }
                books.add(m("bookId", in(b, "bookId"), "title", str(b, "bookName"), "icon", str(b, "bookIcon"), "unitList", units));
            }
            out.add(m("seriesId", in(s, "seriesId"), "title", str(s, "seriesName"), "icon", str(s, "seriesIcon"), "bookList", books));
        }
        return ok("whiteboardList", out);
    }

    /** Hours bought (seed classHours) minus the hours of every attendance record of the student. */
    static float remainingHours(Store store, Store.User s) {
        float used = 0;
        for (JsonElement e : store.table("attendance")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("records")) {
                if (in(r.getAsJsonObject(), "userId") == s.userId) used += r.getAsJsonObject().get("hours").getAsFloat();
            }
        }
        return s.classHours - used;
    }

    static Object checkIns(Req q) {
        Store.User u = q.user();
        String month = String.format("%04d-%02d", q.i("year"), q.i("month"));
        List<Object> records = new ArrayList<>();
        float total = 0;
        int abnormal = 0;
        int makeup = 0;
        for (JsonElement e : q.store.table("attendance")) {
            JsonObject l = e.getAsJsonObject();
            if (!str(l, "lessonDate").startsWith(month)) continue;
            for (JsonElement re : l.getAsJsonArray("records")) {
                JsonObject r = re.getAsJsonObject();
                if (in(r, "userId") != u.userId) continue;
                float h = r.get("hours").getAsFloat();
                total += h;
                if (in(r, "status") == PARTIAL || in(r, "status") == ABSENT) abnormal++;
                if (in(r, "status") == 256) makeup++;
                records.add(m("lessonDate", str(l, "lessonDate"), "beginAt", str(l, "beginAt"), "endAt", str(l, "endAt"),
                        "userHours", h, "status", in(r, "status")));
            }
        }
        return ok("remainHours", remainingHours(q.store, u), "monthTotalHours", total, "abnormalCount", abnormal,
                "makeupCount", makeup, "records", records);
    }

    static Object attendanceList(Req q) {
        Store.User u = q.user();
        JsonObject room = room(q, u);
        String from = q.s("startDate", "0000-01-01");
        String to = q.s("endDate", "9999-12-31");
        String weekAgo = Api.date(q.store.now() - 7L * 24 * 3600 * 1000, "yyyy-MM-dd");
        List<Object> lessons = new ArrayList<>();
        for (JsonElement e : q.store.table("attendance")) {
            JsonObject l = e.getAsJsonObject();
            String d = str(l, "lessonDate");
            if (in(l, "roomId") != in(room, "roomId") || day(d).isBefore(day(from)) || day(d).isAfter(day(to))) continue;
            lessons.add(m("lessonId", in(l, "lessonId"), "lessonDate", d, "beginAt", str(l, "beginAt"), "endAt", str(l, "endAt"),
                    "hours", l.get("hours").getAsFloat(), "studentCount", l.getAsJsonArray("records").size(),
                    "editable", teaches(room, u) && d.compareTo(weekAgo) >= 0 ? 1 : 0));
        }
        return ok("attendanceMethod", in(room, "attendanceMethod"), "startDate", from, "endDate", to, "lessonList", lessons);
    }

    /** A date as the app writes it, with or without zero padding ("2026-12-1"). */
    static LocalDate day(String date) {
        return LocalDate.parse(date, DateTimeFormatter.ofPattern("u-M-d"));
    }

    static Object attendanceDetail(Req q) {
        Store.User u = q.user();
        JsonObject l = q.store.row("attendance", "lessonId", q.i("lessonId"));
        if (l == null) return fail("Lesson_NotFound");
        if (!member(q.store.row("rooms", "roomId", in(l, "roomId")), u)) return fail("Permission_Denied");
        List<Object> list = new ArrayList<>();
        for (JsonElement re : l.getAsJsonArray("records")) {
            JsonObject r = re.getAsJsonObject();
            Store.User s = q.store.user(in(r, "userId"));
            if (s != null) list.add(m("userId", s.userId, "nameZh", s.nameZh, "nameEn", s.nameEn, "userIcon", s.portrait,
                    "hours", r.get("hours").getAsFloat(), "status", in(r, "status")));
        }
        return ok("lesson", m("lessonId", in(l, "lessonId"), "lessonDate", str(l, "lessonDate"), "beginAt", str(l, "beginAt"),
                "endAt", str(l, "endAt"), "hours", l.get("hours").getAsFloat(), "lessonDescription", str(l, "lessonDescription")),
                "attendanceList", list);
    }

    /**
     * Takes attendance for a new lesson (attendance = {"userId":"hours",...}) or edits one
     * (attendance = [{"userId","hour","status"}]); a student's hours must lie in 0..lessonHours and
     * the lesson must not overlap another of the class on that day.
     */
    static Object saveAttendance(Req q, JsonObject existing) {
        Store.User u = q.user();
        JsonObject room = existing == null ? room(q, u) : q.store.row("rooms", "roomId", in(existing, "roomId"));
        if (!teaches(room, u)) return fail("Permission_Denied");
        String date = q.s("lessonDate");
        String begin = q.s("beginTime");
        String end = q.s("endTime");
        float hours = Float.parseFloat(q.s("lessonHours"));
        if (begin.compareTo(end) >= 0 || hours <= 0) return fail("Invalid_Time");
        for (JsonElement e : q.store.table("attendance")) {
            JsonObject l = e.getAsJsonObject();
            if (l != existing && in(l, "roomId") == in(room, "roomId") && str(l, "lessonDate").equals(date)
                    && begin.compareTo(str(l, "endAt")) < 0 && str(l, "beginAt").compareTo(end) < 0) return fail("Time_Conflict");
        }
        JsonArray records = new JsonArray();
        JsonElement att = JsonParser.parseString(q.s("attendance"));
        List<JsonObject> given = new ArrayList<>();
        if (att.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : att.getAsJsonObject().entrySet()) {
                float h = en.getValue().getAsFloat();
                given.add(StubServer.GSON.toJsonTree(m("userId", Integer.parseInt(en.getKey()), "hours", h,
                        "status", h >= hours ? PRESENT : h <= 0 ? ABSENT : PARTIAL)).getAsJsonObject());
            }
        } else {
            for (JsonElement e : att.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                given.add(StubServer.GSON.toJsonTree(m("userId", in(o, "userId"), "hours", o.get("hour").getAsFloat(),
                        "status", in(o, "status"))).getAsJsonObject());
            }
        }
        for (JsonObject r : given) {
            float h = r.get("hours").getAsFloat();
            if (h < 0 || h > hours || !Api.has(room, "studentIds", in(r, "userId"))) return fail("Invalid_StudentHours");
            records.add(r);
        }
        JsonObject l = existing != null ? existing : new JsonObject();
        if (existing == null) {
            l.addProperty("lessonId", q.store.newId());
            l.addProperty("roomId", in(room, "roomId"));
            q.store.table("attendance").add(l);
        }
        l.addProperty("lessonDate", date);
        l.addProperty("beginAt", begin);
        l.addProperty("endAt", end);
        l.addProperty("hours", hours);
        l.addProperty("lessonDescription", q.s("lessonDescription", ""));
        l.add("records", records);
        return ok("lessonId", in(l, "lessonId"));
    }

    static Object statistics(Req q) {
        Store.User u = q.user();
        Store.User s = q.store.user(q.i("studentId"));
        if (s == null) return fail("Student_NotFound");
        JsonObject room = room(q, u);
        if (!Api.has(room, "studentIds", s.userId)) return fail("Permission_Denied");
        return statisticsOf(q, s);
    }

    /** A student's homework figures, the stars of each part of the class book and the latest lesson result. */
    static Map<String, Object> statisticsOf(Req q, Store.User s) {
        JsonObject room = q.store.row("rooms", "roomId", s.roomId);
        JsonObject book = q.store.row("books", "bookId", room == null ? s.currentBookId : in(room, "bookId"));
        List<Object> detail = new ArrayList<>();
        int ordinal = 0;
        int totalStar = 0;
        for (JsonElement ue : book.getAsJsonArray("units")) {
            JsonObject unit = ue.getAsJsonObject();
            List<Object> partStar = new ArrayList<>();
            for (JsonElement pe : unit.getAsJsonArray("parts")) {
                int st = stars(q.store, s.userId, pe.getAsJsonObject());
                totalStar += st;
                partStar.add(m("partId", in(pe.getAsJsonObject(), "partId"), "star", st));
            }
            detail.add(m("unitId", in(unit, "unitId"), "ordinal", ++ordinal, "mainTitle", str(unit, "mainTitle"),
                    "subTitle", str(unit, "subTitle"), "partStar", partStar));
        }
        int[] work = TaskApi.workStatistics(q.store, s);
        int recent = q.store.lastScore(s.userId);
        return ok("workStatistics", m("avgScore", work[0], "finished", work[1], "recommended", work[2]),
                "studyStatistics", m("bookTitle", str(book, "bookName"), "totalStar", totalStar, "detail", detail),
                "recentStatus", m("level", BookApi.level(recent), "score", Math.max(recent, 0)));
    }

    /** 1-based place of the student among the class by the stars of the class book. */
    static int starRanking(Store store, Store.User s) {
        JsonObject room = store.row("rooms", "roomId", s.roomId);
        if (room == null) return 0;
        int mine = bookStars(store, s.userId, in(room, "bookId"));
        int place = 1;
        for (JsonElement id : room.getAsJsonArray("studentIds")) {
            if (bookStars(store, id.getAsInt(), in(room, "bookId")) > mine) place++;
        }
        return place;
    }

    static Object partDetail(Req q) {
        q.user();
        int partId = q.i("partId");
        Store.User s = q.store.user(q.i("studentId"));
        if (s == null) return fail("Student_NotFound");
        for (JsonElement be : q.store.table("books")) {
            for (JsonObject[] p : parts(be.getAsJsonObject())) {
                if (in(p[1], "partId") != partId) continue;
                List<Object> lessons = new ArrayList<>();
                for (JsonElement le : p[1].getAsJsonArray("lessons")) {
                    JsonObject l = le.getAsJsonObject();
                    lessons.add(m("lessonId", in(l, "lessonId"), "subject", str(l, "subject"), "type", in(l, "type"),
                            "icon", str(l, "icon"), "score", Math.max(q.store.score(s.userId, in(l, "lessonId")), 0), "weight", in(l, "weight")));
                }
                return ok("partStructure", m("partId", partId, "title", str(p[1], "title"),
                        "standard", p[1].get("standard"), "lessonList", lessons));
            }
        }
        return fail("Part_NotFound");
    }

    static Object partLocks(Req q) {
        Store.User u = q.user();
        JsonObject room = room(q, u);
        if (!teaches(room, u)) return fail("Permission_Denied");
        JsonObject book = q.store.row("books", "bookId", in(room, "bookId"));
        List<Object> units = new ArrayList<>();
        for (JsonElement ue : book.getAsJsonArray("units")) {
            JsonObject unit = ue.getAsJsonObject();
            List<Object> parts = new ArrayList<>();
            for (JsonElement pe : unit.getAsJsonArray("parts")) {
                int id = in(pe.getAsJsonObject(), "partId");
                parts.add(m("id", id, "title", str(pe.getAsJsonObject(), "title"), "lock", q.store.partLocked(in(room, "roomId"), id) ? 1 : 0));
            }
            units.add(m("id", in(unit, "unitId"), "title", str(unit, "mainTitle") + " " + str(unit, "subTitle"), "partList", parts));
        }
        return ok("bookTitle", str(book, "bookName"), "unitList", units);
    }
}
