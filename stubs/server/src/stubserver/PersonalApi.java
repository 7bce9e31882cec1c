package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), the personal centre — profile, avatar,
 * skins, study report, certificates and orders.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Api.fail;
import static stubserver.Api.in;
import static stubserver.Api.m;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class PersonalApi {

    private PersonalApi() {
    }

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("get_user_info", PersonalApi::userInfo);
        r.put("update_user_info", PersonalApi::updateUserInfo);
        r.put("update_user_icon", q -> {
            Store.User u = q.user();
            Path f = q.files.get("userIcon");
            if (f == null || Files.size(f) == 0) return fail("Image_Missing");
            if (ImageIO.read(f.toFile()) == null) return fail("Image_Unreadable");
            u.portrait = q.rel(f);
            return ok("image", u.portrait);
        });
        r.put("get_skin_list", q -> {
            Store.User u = q.user();
            return ok("user_skin_id", u.skinId, "skinList", Api.list(q.store.table("skins"), s -> true,
                    s -> m("skinId", in(s, "skinId"), "title", str(s, "title"), "rendering", str(s, "rendering"), "res", str(s, "res"))));
        });
        r.put("get_study_report", q -> {
            Store.User u = q.user();
            JsonObject stats = (JsonObject) StubServer.GSON.toJsonTree(ClassApi.statisticsOf(q, u));
            stats.addProperty("lastWeekStarRanking", ClassApi.starRanking(q.store, u));
            return stats;
        });
        r.put("get_cert_list", q -> {
            Store.User u = q.user();
            List<Object> certs = new ArrayList<>();
            for (JsonElement e : q.store.table("certs")) {
                JsonObject c = e.getAsJsonObject();
                if (in(c, "userId") != u.userId || (q.p.containsKey("type") && in(c, "type") != q.i("type"))) continue;
                certs.add(Api.with(c, "previewPath", q.url(str(c, "path")), "downloadPath", q.url(str(c, "path"))));
            }
            return ok("certTotal", certs.size(), "page", q.i("page", 1), "perPage", q.i("perPage", certs.size()),
                    "certList", Api.page(q, certs));
        });
        r.put("create_completion_certificate", PersonalApi::certificate);
        r.put("get_user_order_list", q -> {
            Store.User u = q.user();
            List<Object> list = new ArrayList<>();
            for (Store.Order o : q.store.orders) {
                if (o.userId != u.userId || o.deleted) continue;
                JsonObject b = o.type.equals("book") ? q.store.row("books", "bookId", o.productId) : null;
                list.add(m("id", o.orderId, "type", orderType(o.type), "book_id", o.productId, "title", o.productName,
                        "image", b == null ? "" : str(b, "bookIcon"), "created_at", Api.date(o.createdAt, "yyyy-MM-dd"),
                        "end_time", Api.date(o.createdAt + o.duration * 86400000L, "yyyy-MM-dd"),
                        "price", o.price / 100, "payment_status", o.paid ? 1 : 0));
            }
            return ok("orderList", list);
        });
        r.put("delete_user_order", q -> {
            Store.User u = q.user();
            for (Store.Order o : q.store.orders) {
                if (o.orderId == q.i("id") && o.userId == u.userId && !o.deleted) {
                    if (o.paid) return fail("Order_Paid");
                    o.deleted = true;
                    return ok();
                }
            }
            return fail("Order_NotFound");
        });
    }

    static int orderType(String type) {
        switch (type) {
            case "book": return 0;
            case "pbl":
            case "picture_book": return 1;
            case "course_center": return 2;
            default: return 3;
        }
    }

    /** Name of a province / city / area code from the location table, or the code itself. */
    static String place(Req q, String code) {
        for (JsonElement p : q.store.table("locations")) {
            JsonObject po = p.getAsJsonObject();
            if (str(po, "p_code").equals(code)) return str(po, "name");
            for (JsonElement c : po.getAsJsonArray("city")) {
                if (str(c.getAsJsonObject(), "c_code").equals(code)) return str(c.getAsJsonObject(), "name");
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) {
                    if (str(a.getAsJsonObject(), "a_code").equals(code)) return str(a.getAsJsonObject(), "name");
                }
            }
        }
        return code;
    }

    static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    /** Answers both beans on this path: UserInfoJson (profile) and UserInfo (schools and rooms). */
    static Object userInfo(Req q) {
        Store.User u = q.user();
        JsonObject school = q.store.row("schools", "schoolId", u.schoolId);
        List<Object> rooms = Api.list(q.store.table("rooms"), x -> ClassApi.member(x, u),
                x -> m("roomId", in(x, "roomId"), "roomName", str(x, "roomName"), "schoolId", in(x, "schoolId")));
        return ok("userId", u.userId, "isStudent", u.isTeacher == 1 ? 0 : 1, "isTeacher", u.isTeacher,
                "userIcon", u.portrait, "gender", u.gender, "nameZh", u.nameZh, "nameEn", u.nameEn,
                "userName", u.nameZh, "nickName", u.nameEn, "birthday", u.birthday, "phone", u.phone,
                "email", u.email, "nation", u.nation, "address", u.address,
                "fatherName", u.fatherName, "fatherPhone", u.fatherPhone, "motherName", u.motherName, "motherPhone", u.motherPhone,
                "province", place(q, u.province), "province_id", num(u.province), "city", place(q, u.city), "city_id", num(u.city),
                "country", place(q, u.country), "area_id", num(u.country), "remainderHour", q.store.hours(u.userId),
                "schools", school == null ? List.of() : List.of(m("schoolId", u.schoolId, "fullName", str(school, "schoolName"),
                        "shortName", str(school, "schoolName"), "teacherType", u.isTeacher)),
                "rooms", rooms);
    }

    /**
     * Saves the fields sent; the real (Chinese) name holds no digits and can be set once, in place of
     * a new account's default (which holds digits); skinId picks a skin.
     */
    static Object updateUserInfo(Req q) {
        Store.User u = q.user();
        if (q.p.containsKey("skinId")) {
            int skinId = q.i("skinId");
            JsonObject skin = q.store.row("skins", "skinId", skinId);
            if (skinId != 0 && skin == null) return fail("Skin_NotFound");
            u.skinId = skinId;
            return ok("skins", m("skinId", skinId, "res", skin == null ? "" : str(skin, "res")));
        }
        String nameZh = q.s("nameZh", "");
        if (nameZh.matches(".*\\d.*") && !nameZh.equals(u.nameZh)) return fail("UserName_FormatError");
        if (!u.nameZh.isEmpty() && !u.nameZh.matches(".*\\d.*") && !nameZh.isEmpty() && !nameZh.equals(u.nameZh)) return fail("UserName_Set");
        if (!nameZh.isEmpty()) u.nameZh = nameZh;
        u.nameEn = q.s("nameEn", u.nameEn);
        u.birthday = Long.parseLong(q.s("birthday", String.valueOf(u.birthday)));
        u.gender = q.i("gender", u.gender);
        u.email = q.s("email", u.email);
        u.nation = q.s("nation", u.nation);
        u.province = q.s("province", u.province);
        u.city = q.s("city", u.city);
        u.country = q.s("country", u.country);
        u.address = q.s("address", u.address);
        u.fatherName = q.s("fatherName", u.fatherName);
        u.fatherPhone = q.s("fatherPhone", u.fatherPhone);
        u.motherName = q.s("motherName", u.motherName);
        u.motherPhone = q.s("motherPhone", u.motherPhone);
        return ok();
    }

    /**
     * The completion certificate of a book the user may use: level 1-3 from the share of the
     * book's stars earned; the image is drawn with the user's name and kept among the certificates.
     */
    static Object certificate(Req q) throws Exception {
        Store.User u = q.user();
        int bookId = q.i("bookId");
        Object bad = BookApi.authorize(q, u, bookId);
        if (bad != null) return bad;
        JsonObject book = q.store.row("books", "bookId", bookId);
        int parts = ClassApi.parts(book).size();
        int stars = ClassApi.bookStars(q.store, u.userId, bookId);
        int level = stars >= parts * 4 ? 3 : stars >= parts * 2 ? 2 : 1;
        String name = u.nameEn.isEmpty() ? u.nameZh : u.nameEn;
        BufferedImage img = new BufferedImage(800, 560, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFF6D8));
        g.fillRect(0, 0, 800, 560);
        g.setColor(new Color(0xC0392B));
        g.drawRect(20, 20, 760, 520);
        g.setFont(new Font(Font.SERIF, Font.BOLD, 44));
        g.drawString("Certificate of Completion", 130, 140);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 30));
        g.drawString(name, 130, 250);
        g.drawString(str(book, "bookName"), 130, 320);
        g.drawString("Level " + level + " - " + stars + " stars", 130, 390);
        g.drawString(Api.date(q.store.now(), "yyyy-MM-dd"), 130, 460);
        g.dispose();
        String rel = "certs/" + u.userId + "-" + bookId + ".png";
        Path f = q.uploads.resolve(rel);
        Files.createDirectories(f.getParent());
        ImageIO.write(img, "png", f.toFile());
        JsonObject cert = null;
        for (JsonElement e : q.store.table("certs")) {
            JsonObject c = e.getAsJsonObject();
            if (in(c, "userId") == u.userId && in(c, "bookId") == bookId) cert = c;
        }
        if (cert == null) {
            cert = new JsonObject();
            cert.addProperty("certId", q.store.newId());
            q.store.table("certs").add(cert);
        }
        for (Map.Entry<String, Object> e : m("userId", u.userId, "bookId", bookId, "type", 1, "presentedAt", q.store.now() / 1000,
                "name", str(book, "bookName"), "certDescription", name + " completed " + str(book, "bookName"), "path", rel).entrySet()) {
            cert.add(e.getKey(), StubServer.GSON.toJsonTree(e.getValue()));
        }
        return ok("level", level, "thumbnail_path", rel);
    }
}
