package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), signing in and the home screen (login,
 * SMS codes, register, passwords, phone binding, log out/off, locations, base info, upgrade,
 * notices, live-lesson flag, user info).
 */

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

final class AccountApi {

    private AccountApi() {
    }

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("login", AccountApi::login);
        r.put("login_with_code", AccountApi::loginWithCode);
        r.put("send_code_new", AccountApi::sendCode);
        r.put("register", AccountApi::register);
        r.put("reset_password", AccountApi::resetPassword);
        r.put("bind_account", AccountApi::bindAccount);
        r.put("bindAccount", AccountApi::bindAccount);
        r.put("logout", q -> {
            q.user();
            q.store.dropTicket(q.s("ticket"));
            return ok();
        });
        r.put("logoff", AccountApi::logoff);
        r.put("refresh_ticket", q -> {
            Store.User u = q.user();
            q.store.dropTicket(q.s("ticket"));
            return ok("userId", u.userId, "ticket", q.store.issueTicket(u));
        });
        r.put("check_account", q -> {
            Store.User u = q.store.byPhone(q.s("phone"));
            return ok("used", u == null ? 0 : 1);
        });
        r.put("get_location_info", q -> ok("locationInfo", q.store.table("locations")));
        r.put("get_upgrade_info", AccountApi::upgradeInfo);
        r.put("get_base_info", AccountApi::baseInfo);
        r.put("get_notice_list", AccountApi::notices);
        r.put("is_exist_live_broadcast", AccountApi::liveFlag);
    }

    static Object login(Req q) {
        String phone = q.s("phone");
        String password = q.s("password");
        Store.User u = q.store.byPhone(phone);
        // a phone with no account gets the wrong-password answer: the sign-in screen says "wrong phone or password"
        if (u == null) return fail("Password_Mismatch");
        if (!Store.passwordConforms(password)) return fail("Password_Does_Not_Conform_Rules");
        if (!u.password.equals(password)) return fail("Password_Mismatch");
        return ok("userId", u.userId, "ticket", q.store.issueTicket(u));
    }

    static Object loginWithCode(Req q) {
        String phone = q.s("phone");
        Store.User u = q.store.byPhone(phone);
        if (u == null) return fail("Phone_NotRegister");
        String bad = q.store.useCode(phone, "login", q.s("code"));
        return bad != null ? fail(bad) : ok("userId", u.userId, "ticket", q.store.issueTicket(u));
    }

    /** data = URL-safe Base64 of the RSA-encrypted {"sms_phone","sms_type"[,"sms_userId"]}. */
    static Object sendCode(Req q) {
        String plain = q.store.decrypt(q.s("data"));
        if (plain == null) return fail("Unknown_Error");
        JsonObject d = JsonParser.parseString(plain).getAsJsonObject();
        String phone = str(d, "sms_phone");
        String type = str(d, "sms_type");
        if (phone.isEmpty() || type.isEmpty()) return fail("Unknown_Error");
        Store.User owner = q.store.byPhone(phone);
        switch (type) {
            case "reg":
                if (owner != null) return fail("Phone_Used");
                break;
            case "pw":
            case "login":
                if (owner == null) return fail("Phone_NotRegister");
                break;
            default:
                // account actions (logoff, ...) go to the phone of the signed-in user
                Store.User self = d.has("sms_userId") ? q.store.user(in(d, "sms_userId")) : null;
                if (self == null || !phone.equals(self.phone)) return fail("Unknown_Error");
        }
        q.store.sendCode(phone, type);
        return ok();
    }

    static Object register(Req q) {
        String phone = q.s("phone");
        String code = q.s("code");
        String password = q.s("password");
        String province = q.s("province");
        String city = q.s("city");
        String country = q.s("country");
        if (q.store.byPhone(phone) != null) return fail("Phone_Registered");
        if (!Store.passwordConforms(password)) return fail("Password_Does_Not_Conform_Rules");
        String bad = q.store.useCode(phone, "reg", code);
        if (bad != null) return fail(bad);
        Store.User u = q.store.addUser(phone, password);
        u.province = province.trim();
        u.city = city.trim();
        u.country = country.trim();
        u.address = q.s("address", "");
        return ok("userId", u.userId, "ticket", q.store.issueTicket(u));
    }

    /** Forgotten password (phone + code of type "pw"); also the signed-in change of password. */
    static Object resetPassword(Req q) {
        String phone = q.s("phone");
        String code = q.s("code");
        String password = q.s("password");
        Store.User u = q.store.byPhone(phone);
        if (u == null) return fail("Phone_NotRegister");
        if (!Store.passwordConforms(password)) return fail("Password_Does_Not_Conform_Rules");
        String bad = q.store.useCode(phone, "pw", code);
        if (bad != null) return fail(bad);
        u.password = password;
        return ok();
    }

    /** Binds a new phone to the signed-in account; the code ("pw") was sent to the account's own phone. */
    static Object bindAccount(Req q) {
        Store.User u = q.user();
        String phone = q.s("phone");
        String code = q.s("code");
        if (q.store.byPhone(phone) != null && q.store.byPhone(phone) != u) return fail("Phone_Used");
        String bad = q.store.useCode(u.phone, "pw", code);
        if (bad != null) return fail(bad);
        u.phone = phone;
        return ok();
    }

    static Object logoff(Req q) {
        Store.User u = q.user();
        String bad = q.store.useCode(u.phone, "logoff", q.s("code"));
        if (bad != null) return fail(bad);
        if (q.p.containsKey("password") && !u.password.equals(q.p.get("password"))) return fail("Password_Mismatch");
        u.loggedOff = true;
        q.store.dropTickets(u.userId);
        return ok();
    }

    /** The newest published version for the platform asked ("type"), if any is available yet. */
    static Object upgradeInfo(Req q) {
        q.s("type");
        JsonObject newest = null;
        for (JsonElement e : q.store.table("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (in(v, "availableAt") * 1000L > q.store.now()) continue;
            if (newest == null || in(v, "publishAt") > in(newest, "publishAt")) newest = v;
        }
        return newest == null ? ok() : ok("newest", Api.with(newest, "accessPath", q.url(str(newest, "accessPath"))));
    }

    static Object baseInfo(Req q) {
        Store.User u = q.user();
        JsonObject school = q.store.row("schools", "schoolId", u.schoolId);
        JsonObject room = q.store.row("rooms", "roomId", u.roomId);
        JsonObject book = q.store.row("books", "bookId", u.currentBookId);
        JsonObject oss = q.store.obj("oss");
        Map<String, Object> sys = m(
                "st", q.store.obj("speech"),
                "ali", m("oss", m("access_key", str(oss, "access_key"), "key_secret", str(oss, "key_secret"),
                        "endpoint", q.root.substring(0, q.root.length() - 1), "bucket", "storage")),
                "wx", m("open", m("app_id", str(q.store.obj("wx"), "app_id"))));
        Object current = book == null ? m("bookId", 0, "bookName", "", "seriesId", 0, "bookSkin", m("skinId", 0, "res", ""))
                : BookApi.bookInfo(q, u, book);
        return ok("sysConfig", sys,
                "userId", u.userId, "name_zh", u.nameZh, "name_en", u.nameEn, "isTeacher", u.isTeacher,
                "schoolId", u.schoolId, "schoolName", school == null ? "" : str(school, "schoolName"),
                "schoolIcon", school == null ? "" : str(school, "schoolIcon"),
                "res", u.skinId == 0 ? "" : str(q.store.row("skins", "skinId", u.skinId), "res"),
                "currentBook", current,
                "room", room == null ? m("roomId", 0, "roomName", "") : m("roomId", in(room, "roomId"), "roomName", str(room, "roomName")),
                "dashboardFunction", school == null ? m() : school.get("dashboardFunction"),
                "existMessage", MessageApi.unread(q.store, u) > 0 ? 1 : 0,
                "existWork", TaskApi.openTasks(q.store, u) > 0 ? 1 : 0);
    }

    /** Notices of the user's school whose showing window holds now. */
    static Object notices(Req q) {
        Store.User u = q.user();
        long now = q.store.now() / 1000;
        return ok("noticeList", Api.list(q.store.table("notices"),
                n -> (in(n, "schoolId") == 0 || in(n, "schoolId") == u.schoolId) && n.get("startTime").getAsLong() <= now && now <= n.get("endTime").getAsLong(),
                n -> n));
    }

    /**
     * 2 when a live lesson of the user is on now, 1 when one starts later today, else 0; list "1"
     * holds the upcoming ones and list "2" the ones on now.
     */
    static Object liveFlag(Req q) {
        Store.User u = q.user();
        long now = q.store.now() / 1000;
        List<Object> upcoming = new ArrayList<>();
        List<Object> onNow = new ArrayList<>();
        String today = Api.date(q.store.now(), "yyyy-MM-dd");
        for (JsonElement e : q.store.table("liveSchedules")) {
            JsonObject l = e.getAsJsonObject();
            if (!Api.has(l, "studentIds", u.userId) && in(l, "teacherId") != u.userId) continue;
            long start = in(l, "startTime");
            long end = start + in(l, "minutes") * 60L;
            Store.User t = q.store.user(in(l, "teacherId"));
            Object out = m("meetingRoomNumber", str(l, "meetingRoomNumber"), "password", str(l, "password"),
                    "teacherName", t == null ? "" : t.nameZh, "startTime", Api.date(start * 1000, LiveWordApi.TIME),
                    "endTime", Api.date(end * 1000, LiveWordApi.TIME), "scheduleMethod", in(l, "scheduleMethod"));
            if (start <= now && now < end) onNow.add(out);
            else if (start > now && Api.date(start * 1000, "yyyy-MM-dd").equals(today)) upcoming.add(out);
        }
        return ok("isExistLiveBroadcast", !onNow.isEmpty() ? 2 : !upcoming.isEmpty() ? 1 : 0,
                "list", m("1", upcoming, "2", onNow));
    }
}
