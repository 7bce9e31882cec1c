package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), messages (read marks, class invitations,
 * parent letters, recommended work), Works Show (works shared in the app) and share links.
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

final class MessageApi {

    private MessageApi() {
    }

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_message_list", MessageApi::messages);
        r.put("update_message_status", q -> {
            Store.User u = q.user();
            JsonObject msg = q.store.row("messages", "messageId", q.i("messageId"));
            if (msg == null || in(msg, "userId") != u.userId) return fail("Message_NotFound");
            msg.addProperty("status", 1);
            return ok();
        });
        r.put("reply_invitation", MessageApi::replyInvitation);
        r.put("get_parent_letter_content", q -> {
            Store.User u = q.user();
            JsonObject sent = q.store.row("roomLetters", "roomLetterId", q.i("roomLetterId"));
            if (sent == null || !Api.has(sent, "studentIds", u.userId)) return fail("Letter_NotFound");
            JsonObject letter = q.store.row("bookLetters", "letterId", in(sent, "letterId"));
            return ok("title", str(sent, "letterTitle"), "letterContent", str(letter, "content"), "extraContent", str(sent, "extraContent"));
        });
        r.put("get_recommended_work", TaskApi::recommendedWork);
        r.put("get_book_letter_list", q -> {
            JsonObject room = ClassApi.room(q, q.user());
            return ok("letterList", Api.list(q.store.table("bookLetters"), l -> in(l, "bookId") == 0 || in(l, "bookId") == in(room, "bookId"),
                    l -> m("letterId", in(l, "letterId"), "title", str(l, "title"))));
        });
        r.put("get_book_letter_info", q -> {
            q.user();
            JsonObject l = q.store.row("bookLetters", "letterId", q.i("letterId"));
            return l == null ? fail("Letter_NotFound") : ok("letter", m("letterId", in(l, "letterId"), "title", str(l, "title"), "content", str(l, "content")));
        });
        r.put("send_room_letter", q -> {
            Store.User t = q.user();
            JsonObject room = ClassApi.room(q, t);
            if (!ClassApi.teaches(room, t)) return fail("Permission_Denied");
            JsonObject letter = q.store.row("bookLetters", "letterId", q.i("letterId"));
            if (letter == null) return fail("Letter_NotFound");
            List<Integer> students = TaskApi.ids(q.s("studentList"));
            students.removeIf(s -> !Api.has(room, "studentIds", s));
            if (students.isEmpty()) return fail("Student_Empty");
            String title = q.s("letterTitle", str(letter, "title"));
            int id = q.store.newId();
            q.store.table("roomLetters").add(StubServer.GSON.toJsonTree(m("roomLetterId", id, "roomId", in(room, "roomId"),
                    "letterId", in(letter, "letterId"), "letterTitle", title, "extraContent", q.s("extraContent", ""), "studentIds", students)));
            for (int s : students) TaskApi.message(q.store, s, "parentsLetter", title, str(letter, "title"), t.userId, m("roomLetterId", id));
            TaskApi.event(q.store, in(room, "roomId"), "new_letter", t.userId, t.nameZh + " sent a letter to parents: " + title);
            return ok("roomLetterId", id);
        });
        r.put("get_room_letter_info", q -> {
            Store.User u = q.user();
            JsonObject sent = q.store.row("roomLetters", "roomLetterId", q.i("letterId"));
            if (sent == null || !ClassApi.member(q.store.row("rooms", "roomId", in(sent, "roomId")), u)) return fail("Letter_NotFound");
            JsonObject letter = q.store.row("bookLetters", "letterId", in(sent, "letterId"));
            return ok("roomLetter", m("title", str(sent, "letterTitle"), "content", str(letter, "content"), "extra", str(sent, "extraContent")),
                    "studentList", TaskApi.students(q.store, sent.getAsJsonArray("studentIds")));
        });
        r.put("get_share_in_app_list", q -> {
            q.user();
            List<Object> list = new ArrayList<>();
            JsonArray all = q.store.table("shares");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject s = all.get(i).getAsJsonObject();
                Store.User by = q.store.user(in(s, "user_id"));
                list.add(Api.with(s, "user_name", by == null ? "" : by.nameEn.isEmpty() ? by.nameZh : by.nameEn,
                        "user_icon", by == null ? "" : by.portrait));
            }
            return ok("shareList", list);
        });
        r.put("update_share_in_app_info", MessageApi::shareInApp);
        r.put("update_share_in_app_count", q -> {
            q.user();
            JsonObject s = q.store.row("shares", "share_app_id", q.i("shareAppId"));
            if (s == null) return fail("Share_NotFound");
            s.addProperty("view_count", in(s, "view_count") + 1);
            return ok();
        });
        r.put("delete_share_in_app_info", q -> {
            Store.User u = q.user();
            JsonObject s = q.store.row("shares", "share_app_id", q.i("shareAppId"));
            if (s == null) return fail("Share_NotFound");
            if (in(s, "user_id") != u.userId) return fail("Permission_Denied");
            q.store.table("shares").remove(s);
            return ok();
        });
        r.put("get_share_info_by_app", q -> {
            Store.User u = q.user();
            String type = q.s("workType");
            String id = q.s("workId");
            return ok("shareInfo", m("title", (u.nameEn.isEmpty() ? u.nameZh : u.nameEn) + " - " + type,
                    "description", "A " + type + " work shared from the app", "image", "share/" + type + ".png",
                    "url", q.url("share/" + type + ".html?workId=" + id + "&userId=" + u.userId)));
        });
        r.put("get_notice_share_info", q -> {
            q.user();
            JsonObject n = null;
            for (JsonElement e : q.store.table("notices")) if (str(e.getAsJsonObject(), "noticeId").equals(q.s("noticeId"))) n = e.getAsJsonObject();
            if (n == null) return fail("Notice_NotFound");
            return ok("shareInfo", m("title", str(n, "title"), "description", str(n, "title"), "image", "share/notice.png",
                    "url", q.url("share/notice.html?noticeId=" + str(n, "noticeId"))));
        });
        r.put("share_outer", q -> {
            q.user();
            return ok("url", q.url("share/" + q.s("type", "work") + ".html?workId=" + q.s("workId", "")));
        });
    }

    /** Messages to the user not read yet (home screen red dot). */
    static int unread(Store s, Store.User u) {
        int n = 0;
        for (JsonElement e : s.table("messages")) {
            if (in(e.getAsJsonObject(), "userId") == u.userId && in(e.getAsJsonObject(), "status") == 0) n++;
        }
        return n;
    }

    static Object messages(Req q) {
        Store.User u = q.user();
        List<Object> list = new ArrayList<>();
        JsonArray all = q.store.table("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject msg = all.get(i).getAsJsonObject();
            if (in(msg, "userId") != u.userId) continue;
            JsonObject params = msg.has("params") ? msg.getAsJsonObject("params").deepCopy() : new JsonObject();
            if (params.has("invitationId")) {
                params.addProperty("status", in(q.store.row("invitations", "invitationId", in(params, "invitationId")), "status"));
            }
            Store.User from = q.store.user(in(msg, "senderId"));
            list.add(Api.with(msg, "params", params, "sender", m("senderId", in(msg, "senderId"),
                    "senderName", from == null ? str(msg, "senderName") : from.nameZh)));
        }
        return ok("messages", Api.page(q, list));
    }

    /** Accept (reply 1) or refuse (0) a class invitation once; accepting puts the user in the class. */
    static Object replyInvitation(Req q) {
        Store.User u = q.user();
        JsonObject inv = q.store.row("invitations", "invitationId", q.i("invitationId"));
        if (inv == null || in(inv, "userId") != u.userId || !str(inv, "type").equals(q.s("invitationType"))) {
            return fail("Invitation_NotFound");
        }
        if (in(inv, "status") != 0) return fail("Invitation_Replied");
        boolean accept = q.s("reply").equals("1");
        inv.addProperty("status", accept ? 1 : 2);
        if (accept) {
            JsonObject room = q.store.row("rooms", "roomId", in(inv, "roomId"));
            JsonArray ids = room.getAsJsonArray(str(inv, "type").equals("t") ? "teacherIds" : "studentIds");
            if (!Api.has(room, str(inv, "type").equals("t") ? "teacherIds" : "studentIds", u.userId)) ids.add(u.userId);
            u.roomId = in(room, "roomId");
            u.schoolId = in(room, "schoolId");
        }
        return ok();
    }

    /** Puts a work (speaking, cover, dubbing, picture book) on Works Show, once per source. */
    static Object shareInApp(Req q) {
        Store.User u = q.user();
        String type = q.s("type");
        String sourceId = q.s("sourceId");
        String res = q.s("resPath");
        if (!List.of("pronunciation", "cover", "dubbing", "picture").contains(type)) return fail("Type_Error");
        String source = Character.toUpperCase(type.charAt(0)) + type.substring(1);
        for (JsonElement e : q.store.table("shares")) {
            JsonObject s = e.getAsJsonObject();
            if (in(s, "user_id") == u.userId && str(s, "source_type").equals(source) && str(s, "source_id").equals(sourceId)) {
                return fail("Share_Exists");
            }
        }
        String title = (u.nameEn.isEmpty() ? u.nameZh : u.nameEn) + " - " + source;
        JsonObject s = StubServer.GSON.toJsonTree(m("share_app_id", q.store.newId(), "user_id", u.userId, "source_type", source,
                "source_id", sourceId, "res_path", res, "created_at", Api.date(q.store.now(), "yyyy-MM-dd HH:mm:ss"),
                "view_count", 0, "image", "share/" + type + ".png", "title", title,
                "share_info", m("title", title, "content", List.of(), "resPath", res, "orientation", "0", "image", "share/" + type + ".png"))).getAsJsonObject();
        q.store.table("shares").add(s);
        return ok("shareAppId", in(s, "share_app_id"));
    }
}
