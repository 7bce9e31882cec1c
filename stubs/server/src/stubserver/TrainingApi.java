package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), Fun Time — the hub's function flags, cover
 * songs and dubbing (activities, saved works, ranking and likes), Big TV and the audio/video library.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class TrainingApi {

    private TrainingApi() {
    }

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_user_extend_function", q -> {
            Store.User u = q.user();
            JsonObject school = q.store.row("schools", "schoolId", u.schoolId);
            JsonObject f = school == null || !school.has("extendFunction") ? new JsonObject() : school.getAsJsonObject("extendFunction");
            return Api.with(StubServer.GSON.toJsonTree(ok()).getAsJsonObject(), "func_dubbing", f.has("func_dubbing") && f.get("func_dubbing").getAsBoolean(),
                    "func_live_broadcast", f.has("func_live_broadcast") && f.get("func_live_broadcast").getAsBoolean(),
                    "func_media_warehouse", f.has("func_media_warehouse") && f.get("func_media_warehouse").getAsBoolean(),
                    "func_ai_appointment", f.has("func_ai_appointment") && f.get("func_ai_appointment").getAsBoolean(),
                    "func_word", f.has("func_word") && f.get("func_word").getAsBoolean());
        });
        r.put("get_activity_list", q -> {
            Store.User u = q.user();
            String type = q.s("activityType");
            return ok("currentTime", q.store.now() / 1000, "activityType", type,
                    "activityList", Api.list(q.store.table("activities"), a -> str(a, "activityType").equals(type)
                                    && (in(a, "bookId") == 0 || q.i("bookId", 0) == 0 || in(a, "bookId") == q.i("bookId", 0)),
                            a -> activity(q, a, u)));
        });
        r.put("save_activity_work", q -> {
            Store.User u = q.user();
            JsonObject a = q.store.row("activities", "activityId", q.i("activityId"));
            if (a == null) return fail("Activity_NotFound");
            String file = q.s("fileName", q.s("resPath", ""));
            if (file.isEmpty()) return fail("File_Missing");
            JsonObject w = StubServer.GSON.toJsonTree(m("workId", q.store.newId(), "userId", u.userId, "activityId", in(a, "activityId"),
                    "file", file, "description", q.s("content", ""), "submitTime", q.store.now() / 1000, "likes", new ArrayList<>(),
                    "shareCode", Long.toHexString(q.store.now()))).getAsJsonObject();
            q.store.table("activityWorks").add(w);
            return ok("currentTime", q.store.now() / 1000, "workInfo", work(q, w));
        });
        r.put("get_my_activity_work_list", q -> {
            Store.User u = q.user();
            return ok("workList", Api.list(q.store.table("activityWorks"),
                    w -> in(w, "userId") == u.userId && in(w, "activityId") == q.i("activityId"), w -> work(q, w)));
        });
        r.put("delete_activity_work", q -> {
            Store.User u = q.user();
            JsonObject w = q.store.row("activityWorks", "workId", q.i("workId"));
            if (w == null || in(w, "userId") != u.userId) return fail("Work_NotFound");
            q.store.table("activityWorks").remove(w);
            return ok();
        });
        r.put("dubbing/get_dubbing_list", q -> {
            q.user();
            return ok("list", Api.list(q.store.table("activities"), a -> str(a, "activityType").equals("dubbing")
                    && (in(a, "bookId") == 0 || in(a, "bookId") == q.i("bookId", 0) || q.i("bookId", 0) == 0), a -> dubbing(q, a)));
        });
        r.put("dubbing/get_dubbing", q -> {
            Store.User u = q.user();
            JsonObject a = q.store.row("activities", "activityId", q.i("activityId"));
            if (a == null) return fail("Activity_NotFound");
            List<JsonObject> works = new ArrayList<>();
            for (JsonElement e : q.store.table("activityWorks")) {
                if (in(e.getAsJsonObject(), "activityId") == in(a, "activityId")) works.add(e.getAsJsonObject());
            }
            works.sort((x, y) -> y.getAsJsonArray("likes").size() - x.getAsJsonArray("likes").size());
            List<Object> ranking = new ArrayList<>();
            for (JsonObject w : works) {
                Store.User by = q.store.user(in(w, "userId"));
                ranking.add(m("ranking", ranking.size() + 1, "share_id", in(w, "workId"), "user_id", in(w, "userId"),
                        "share_code", str(w, "shareCode"), "user_icon", by == null ? "" : by.portrait,
                        "name_zh", by == null ? "" : by.nameZh, "name_en", by == null ? "" : by.nameEn,
                        "work_path", q.url(str(w, "file")), "like_count", String.valueOf(w.getAsJsonArray("likes").size()),
                        "is_liked", Api.has(w, "likes", u.userId)));
            }
            return ok("activity", dubbing(q, a), "rankingList", ranking);
        });
        r.put("dubbing/get_user_works_list", q -> {
            Store.User u = q.user();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : q.store.table("activityWorks")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject a = q.store.row("activities", "activityId", in(w, "activityId"));
                if (in(w, "userId") != u.userId || !str(a, "activityType").equals("dubbing")) continue;
                list.add(m("work_id", String.valueOf(in(w, "workId")), "title", str(a, "title"), "screenshots", q.url(str(a, "icon")),
                        "res", str(a, "res"), "work", q.url(str(w, "file")), "like_count", String.valueOf(w.getAsJsonArray("likes").size())));
            }
            return ok("list", list);
        });
        r.put("dubbing/share_user_like", q -> {
            Store.User u = q.user();
            JsonObject w = q.store.row("activityWorks", "workId", q.i("shareId"));
            if (w == null || !str(w, "shareCode").equals(q.s("shareCode"))) return fail("Share_NotFound");
            if (in(w, "userId") == u.userId) return fail("Like_Self");
            if (Api.has(w, "likes", u.userId)) return fail("Liked");
            w.getAsJsonArray("likes").add(u.userId);
            return ok();
        });
        r.put("big_tv/get_set_list", q -> {
            q.user();
            return ok("setList", Api.list(q.store.table("tvSets"), s -> true, s -> s));
        });
        r.put("big_tv/get_video_list", q -> {
            Store.User u = q.user();
            boolean withWatched = q.i("withWatched", 1) == 1;
            List<Object> list = Api.list(q.store.table("tvVideos"), v -> in(v, "setId") == q.i("setId")
                            && (withWatched || !q.store.watched.contains(u.userId + ":tv:" + in(v, "videoId"))),
                    v -> m("videoId", in(v, "videoId"), "title", str(v, "title"), "icon", str(v, "icon"),
                            "watched", q.store.watched.contains(u.userId + ":tv:" + in(v, "videoId")) ? 1 : 0));
            return ok("page", q.i("page", 1), "videoList", Api.page(q, list));
        });
        r.put("big_tv/get_video_info", q -> {
            q.user();
            JsonObject v = q.store.row("tvVideos", "videoId", q.i("videoId"));
            if (v == null) return fail("Video_NotFound");
            return ok("videoId", in(v, "videoId"), "title", str(v, "title"), "icon", str(v, "icon"), "url", q.url(str(v, "res")));
        });
        r.put("big_tv/upload_watch_process", q -> {
            Store.User u = q.user();
            JsonObject v = q.store.row("tvVideos", "videoId", q.i("videoId"));
            if (v == null) return fail("Video_NotFound");
            if (q.i("end") < q.i("begin")) return fail("Time_Error");
            q.store.watched.add(u.userId + ":tv:" + in(v, "videoId"));
            return ok();
        });
        r.put("get_media_warehouse_list", q -> {
            Store.User u = q.user();
            Set<String> audioTags = new LinkedHashSet<>();
            Set<String> videoTags = new LinkedHashSet<>();
            for (JsonElement e : q.store.table("media")) {
                JsonObject x = e.getAsJsonObject();
                (in(x, "mediaType") == 1 ? videoTags : audioTags).add(str(x, "tag"));
            }
            boolean withWatched = q.i("withWatched", 1) == 1;
            return ok("tagList", List.of(new ArrayList<>(audioTags), new ArrayList<>(videoTags)),
                    "mediaList", Api.page(q, Api.list(q.store.table("media"), x -> withWatched || !q.store.watched.contains(u.userId + ":media:" + in(x, "mediaId")), x -> m("meidaId", in(x, "mediaId"),
                            "title", str(x, "title"), "icon", str(x, "icon"), "res", q.url(str(x, "res")), "tag", str(x, "tag"),
                            "mediaType", in(x, "mediaType"), "status", q.store.watched.contains(u.userId + ":media:" + in(x, "mediaId")) ? 1 : 0))));
        });
        r.put("save_user_media_warehouse_process", q -> {
            Store.User u = q.user();
            if (q.store.row("media", "mediaId", q.i("mediaId")) == null) return fail("Media_NotFound");
            q.store.watched.add(u.userId + ":media:" + q.i("mediaId"));
            return ok();
        });
    }

    static Object activity(Req q, JsonObject a, Store.User u) {
        boolean hasWork = false;
        for (JsonElement e : q.store.table("activityWorks")) {
            JsonObject w = e.getAsJsonObject();
            hasWork |= in(w, "userId") == u.userId && in(w, "activityId") == in(a, "activityId");
        }
        return m("activityId", in(a, "activityId"), "title", str(a, "title"), "description", str(a, "description"),
                "res", str(a, "res"), "type", in(a, "type"), "icon", str(a, "icon"), "hasWork", hasWork ? 1 : 0);
    }

    static Object dubbing(Req q, JsonObject a) {
        int count = 0;
        for (JsonElement e : q.store.table("activityWorks")) if (in(e.getAsJsonObject(), "activityId") == in(a, "activityId")) count++;
        return m("activity_id", String.valueOf(in(a, "activityId")), "title", str(a, "title"), "screenshots", q.url(str(a, "icon")),
                "res", str(a, "res"), "works_count", count);
    }

    static Object work(Req q, JsonObject w) {
        return m("workId", in(w, "workId"), "submitTime", in(w, "submitTime"), "accessUrl", q.url(str(w, "file")),
                "res", q.url(str(w, "file")), "description", str(w, "description"));
    }
}
