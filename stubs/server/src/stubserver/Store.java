package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), the in-memory data (loaded from
 * stubs/server/seed.json) and the rules the endpoints share — accounts, tickets, SMS codes,
 * book grants, lesson progress, orders and AI-lesson hours. Purchase and activation stay in force:
 * nothing in the server grants a book, hours or a paid order; only test code calls grantBook,
 * grantHours and markOrderPaid.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public final class Store {

    /** An account. Field names are the seed file's keys. */
    public static final class User {
        public int userId;
        public String phone;
        public String password;
        public String nameZh;
        public String nameEn;
        public int gender;
        public long birthday;
        public String email = "";
        public String nation = "";
        public String province = "";
        public String city = "";
        public String country = "";
        public String address = "";
        public String fatherName = "";
        public String fatherPhone = "";
        public String motherName = "";
        public String motherPhone = "";
        public String portrait = "";
        public int isTeacher;
        public int schoolId;
        public int roomId;
        public int currentBookId;
        public int skinId;
        public float classHours;
        public boolean loggedOff;
    }

    /** One SMS code sent by sendCode, as the phone would receive it. */
    public static final class Sms {
        public final String phone;
        public final String type;
        public final String code;
        public final long expiresAt;
        boolean used;

        Sms(String phone, String type, String code, long expiresAt) {
            this.phone = phone;
            this.type = type;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** The use of a book by one user: trial (full = false) or the full book, until expiresAt. */
    public static final class Grant {
        public final boolean full;
        public final long expiresAt;

        Grant(boolean full, long expiresAt) {
            this.full = full;
            this.expiresAt = expiresAt;
        }
    }

    /** An order made by createNewPrepayOrder (and the other order endpoints); it stays unpaid. */
    public static final class Order {
        public int orderId;
        public int userId;
        public String type;
        public int productId;
        public String productName;
        public double price;
        public int duration;
        public long createdAt;
        public boolean paid;
        public boolean deleted;
    }

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    final JsonObject seed;
    final List<User> users;
    private final Map<String, Integer> tickets = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final Map<String, Grant> grants = new HashMap<>();
    private final Map<Integer, java.util.Set<Integer>> partLocks = new HashMap<>();
    final Map<String, String> details = new HashMap<>();
    final Map<Integer, Integer> lastReview = new HashMap<>();
    public final java.util.Set<String> watched = new java.util.HashSet<>();
    final java.util.Set<String> aiLessonsPaid = new java.util.HashSet<>();
    final Map<Integer, Integer> studySeconds = new HashMap<>();
    private final Map<Integer, Integer> hours = new HashMap<>();
    final Map<String, Integer> scores = new HashMap<>();
    private final Map<Integer, Integer> lastScores = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private final KeyPair rsa;
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();
    private long clockShift;
    final long loadedAt = System.currentTimeMillis();
    private int nextId = 100000;

    private Store(JsonObject seed) throws Exception {
        this.seed = seed;
        this.users = StubServer.GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        this.rsa = g.generateKeyPair();
        this.uploads = Files.createTempDirectory("stubserver-uploads");
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (t.getValue().isJsonArray()) for (JsonElement row : t.getValue().getAsJsonArray()) resolveTimes(row);
        }
    }

    /**
     * Seed times are relative to the store's start: "xInDays": n becomes "x" = start + n days (in
     * seconds; a "...Date" key becomes yyyy-MM-dd), "xInMinutes": n becomes start + n minutes.
     */
    private void resolveTimes(JsonElement row) {
        if (!row.isJsonObject()) return;
        JsonObject o = row.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            long unit = k.endsWith("InDays") ? 86400 : k.endsWith("InMinutes") ? 60 : 0;
            if (unit == 0) continue;
            String base = k.substring(0, k.length() - (unit == 60 ? 9 : 6));
            long t = loadedAt / 1000 + o.get(k).getAsLong() * unit;
            if (base.endsWith("Date")) o.addProperty(base, Api.date(t * 1000, "yyyy-MM-dd"));
            else o.addProperty(base, t);
            o.remove(k);
        }
    }

    static Store load(Path seedFile) {
        try {
            return new Store(JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + seedFile, e);
        }
    }

    // ---- time, ids, seed tables ----

    public long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** Moves the store's clock forward (tests: let an SMS code expire). */
    public void shiftClock(long ms) {
        clockShift += ms;
    }

    synchronized int newId() {
        return nextId++;
    }

    JsonArray table(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        return seed.getAsJsonObject(name);
    }

    /** A table as it stands, for test code to read back what the app saved (or to set a school's flags). */
    public JsonArray rows(String name) {
        return table(name);
    }

    /** The row of a seed table whose field key has the value id, or null. */
    JsonObject row(String table, String key, int id) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) return o;
        }
        return null;
    }

    Path uploads() {
        return uploads;
    }

    // ---- accounts ----

    public User user(int userId) {
        for (User u : users) if (u.userId == userId && !u.loggedOff) return u;
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users) if (u.phone != null && u.phone.equals(phone) && !u.loggedOff) return u;
        return null;
    }

    String issueTicket(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, u.userId);
        return t;
    }

    User byTicket(String ticket) {
        Integer id = ticket == null ? null : tickets.get(ticket);
        return id == null ? null : user(id);
    }

    void dropTicket(String ticket) {
        tickets.remove(ticket);
    }

    void dropTickets(int userId) {
        tickets.values().removeIf(id -> id == userId);
    }

    static boolean passwordConforms(String pw) {
        return pw != null && pw.length() >= 6 && pw.length() < 26 && !pw.contains(" ");
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.userId = newId();
        u.phone = phone;
        u.password = password;
        u.nameZh = "用户" + phone; // the default real name: it holds the "1" by which the profile lets it be replaced
        u.nameEn = "";
        JsonObject d = obj("newUser");
        u.schoolId = d.get("schoolId").getAsInt();
        u.currentBookId = d.get("currentBookId").getAsInt();
        users.add(u);
        return u;
    }

    // ---- SMS codes ----

    /** Every code sent, oldest first. */
    public List<Sms> outbox() {
        return outbox;
    }

    Sms sendCode(String phone, String type) {
        Sms s = new Sms(phone, type, String.format("%06d", random.nextInt(1_000_000)), now() + CODE_LIFETIME_MS);
        outbox.add(s);
        return s;
    }

    /** null when the code is right and fresh (it is then used up), else Code_Mismatch or Code_Timeout. */
    String useCode(String phone, String type, String code) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sms s = outbox.get(i);
            if (!s.phone.equals(phone) || !s.type.equals(type)) continue;
            if (!s.code.equals(code) || s.used) return "Code_Mismatch";
            if (now() > s.expiresAt) return "Code_Timeout";
            s.used = true;
            return null;
        }
        return "Code_Mismatch";
    }

    /** Base64 X.509 public key whose private half opens the "data" field of sendCode. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
    }

    /** The plain text of an RSA + URL-safe Base64 "data" field, or null when it can't be opened. */
    String decrypt(String data) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(data.replace('-', '+').replace('_', '/'));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(c.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    String ossKeyId() {
        return obj("oss").get("access_key").getAsString();
    }

    // ---- purchases, grants, hours: granted only by test code ----

    /** Test code only: lets userId use bookId (trial or full) for a year. */
    public void grantBook(int userId, int bookId, boolean full) {
        grants.put(userId + ":" + bookId, new Grant(full, now() + 365L * 24 * 3600 * 1000));
    }

    /** Test code only: takes a test's book grant (and the user's paid orders that open the book) back, so the next test starts behind the check again. */
    public void revokeBook(int userId, int bookId) {
        grants.remove(userId + ":" + bookId);
        orders.removeIf(o -> o.paid && o.userId == userId && opens(o, bookId));
    }

    /** Test code only: forgets the user's lesson scores, so a test starts from an unstudied course. */
    public void resetProgress(int userId) {
        scores.keySet().removeIf(k -> k.startsWith(userId + ":"));
        lastScores.remove(userId);
    }

    /** Test code only: gives userId n AI-lesson hours. */
    public void grantHours(int userId, int n) {
        hours.merge(userId, n, Integer::sum);
    }

    /** Test code only: marks an order paid. */
    public void markOrderPaid(int orderId) {
        for (Order o : orders) if (o.orderId == orderId) o.paid = true;
    }

    /**
     * The user's use of a book: a paid order still within its duration (of the book, or of the course centre,
     * whose pass opens every book of its series list) gives the full book, before a test's grant (trial or full).
     */
    public Grant grant(int userId, int bookId) {
        for (Order o : orders) {
            if (o.paid && !o.deleted && o.userId == userId && opens(o, bookId)
                    && o.createdAt + o.duration * 86400000L >= now()) return new Grant(true, o.createdAt + o.duration * 86400000L);
        }
        Grant g = grants.get(userId + ":" + bookId);
        return g != null && g.expiresAt >= now() ? g : null;
    }

    /** Whether an order is for the book itself or for the course centre. */
    private static boolean opens(Order o, int bookId) {
        return o.type.equals("book") && o.productId == bookId || o.type.equals("course_center");
    }

    /** Whether the user has a paid order of that type (and product id) still within its duration. */
    boolean paid(int userId, String type, int productId) {
        for (Order o : orders) {
            if (o.paid && !o.deleted && o.userId == userId && o.type.equals(type) && o.productId == productId
                    && (o.duration == 0 || o.createdAt + o.duration * 86400000L >= now())) return true;
        }
        return false;
    }

    /** Whether the user ever had the book (a grant now expired). */
    boolean hadGrant(int userId, int bookId) {
        return grants.containsKey(userId + ":" + bookId) || orders.stream().anyMatch(o -> o.paid && o.userId == userId
                && o.type.equals("book") && o.productId == bookId);
    }

    public int hours(int userId) {
        return hours.getOrDefault(userId, 0);
    }

    boolean useHours(int userId, int n) {
        if (hours(userId) < n) return false;
        hours.put(userId, hours(userId) - n);
        return true;
    }

    Order newOrder(User u, String type, int productId, String name, double price, int duration) {
        Order o = new Order();
        o.orderId = newId();
        o.duration = duration;
        o.userId = u.userId;
        o.type = type;
        o.productId = productId;
        o.productName = name;
        o.price = price;
        o.createdAt = now();
        orders.add(o);
        return o;
    }

    /** Best score the user has uploaded for a lesson, or -1 when never done. */
    public int score(int userId, int lessonId) {
        return scores.getOrDefault(userId + ":" + lessonId, -1);
    }

    void saveScore(int userId, int lessonId, int score, String detail) {
        scores.merge(userId + ":" + lessonId, score, Math::max);
        lastScores.put(userId, score);
        details.put(userId + ":" + lessonId, detail);
    }

    /** The score of the user's latest lesson upload, or -1. */
    int lastScore(int userId) {
        return lastScores.getOrDefault(userId, -1);
    }

    void addStudyTime(int userId, int lessonId, int seconds) {
        studySeconds.merge(userId, seconds, Integer::sum);
    }

    /** A teacher's lock of a part for one class (setPartLock). */
    public boolean partLocked(int roomId, int partId) {
        return partLocks.getOrDefault(roomId, java.util.Set.of()).contains(partId);
    }

    void lockPart(int roomId, int partId, boolean lock) {
        java.util.Set<Integer> s = partLocks.computeIfAbsent(roomId, k -> new java.util.HashSet<>());
        if (lock) s.add(partId); else s.remove(partId);
    }
}
