package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stub backend's rules, over HTTP as the app's Retrofit service calls it. */
public class StubServerTest {

    private StubServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    private int lastCode;

    @Before
    public void start() {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=')
                    .append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString());
        lastCode = r.statusCode();
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private String ticket(String phone, String password) throws Exception {
        return post("login", "phone", phone, "password", password).get("ticket").getAsString();
    }

    /** What LoginPresenter.sendCode posts: RSA with the given public key, Base64 with '-' and '_'. */
    private String smsData(String phone, String type) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(server.store().publicKey()))));
        String json = "{\"sms_phone\":\"" + phone + "\",\"sms_type\":\"" + type + "\"}";
        return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes())).replace('+', '-').replace('/', '_');
    }

    private static String status(JsonObject o) {
        return o.get("status").getAsString() + ("Success".equals(o.get("status").getAsString()) ? "" : ":" + o.get("message").getAsString());
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        assertEquals("Failed:Password_Mismatch", status(post("login", "phone", "13800000001", "password", "wrong-pass")));
        assertEquals("Success", status(post("login", "phone", "13800000001", "password", "student123")));
    }

    @Test
    public void missingFieldIsValidationError() throws Exception {
        post("login", "phone", "13800000001");
        assertEquals(422, lastCode);
    }

    @Test
    public void ticketIsRequiredAfterLogin() throws Exception {
        post("get_base_info", "userId", "1001", "ticket", "forged");
        assertEquals(401, lastCode);
        JsonObject info = post("get_base_info", "userId", "1001", "ticket", ticket("13800000001", "student123"));
        assertEquals("Happy English 1", info.getAsJsonObject("currentBook").get("bookName").getAsString());
    }

    @Test
    public void expiredSmsCodeIsCodeTimeout() throws Exception {
        assertEquals("Success", status(post("send_code_new", "data", smsData("13900001111", "reg"))));
        String code = server.store().outbox().get(0).code;
        server.store().shiftClock(Store.CODE_LIFETIME_MS + 1000);
        assertEquals("Failed:Code_Timeout", status(post("register", "phone", "13900001111", "code", code,
                "password", "secret12", "province", "11 ", "city", " 1101 ", "country", " 110101", "address", "Beijing")));
    }

    @Test
    public void registerNeedsTheSentCodeThenLogsIn() throws Exception {
        post("send_code_new", "data", smsData("13900002222", "reg"));
        String code = server.store().outbox().get(0).code;
        String[] form = {"phone", "13900002222", "code", code.equals("000000") ? "111111" : "000000", "password", "secret12",
                "province", "11", "city", "1101", "country", "110101", "address", "Beijing"};
        assertEquals("Failed:Code_Mismatch", status(post("register", form)));
        form[3] = code;
        assertEquals("Success", status(post("register", form)));
        assertEquals("Failed:Phone_Registered", status(post("register", form)));
        assertEquals("Success", status(post("login", "phone", "13900002222", "password", "secret12")));
    }

    @Test
    public void everyActivationCodeIsRefused() throws Exception {
        String t = ticket("13800000001", "student123");
        assertEquals("Failed:ActivationCode_NotFound", status(post("activate", "userId", "1001", "ticket", t, "activationCode", "NOPE-0000")));
        assertEquals("Failed:ActivationCode_Used", status(post("activate", "userId", "1001", "ticket", t, "activationCode", "HE1-USED-0001")));
        assertEquals("Failed:ActivationCode_Out_Of_Authorization",
                status(post("activate", "userId", "1001", "ticket", t, "activationCode", "HE2-TOM-0004", "bookId", "")));
        assertEquals("Failed:Book_Unauthorized", status(post("is_book_authorize_scope", "userId", "1001", "ticket", t, "bookId", "202")));
    }

    @Test
    public void lessonListNeedsAGrant() throws Exception {
        String t = ticket("13800000001", "student123");
        assertEquals("Failed:Book_Unauthorized", status(post("get_lesson_list", "userId", "1001", "ticket", t, "bookId", "201")));
        server.store().grantBook(1001, 201, false);
        JsonObject list = post("get_lesson_list", "userId", "1001", "ticket", t, "bookId", "201");
        assertEquals(0, list.get("isFullVersion").getAsInt());
    }

    @Test
    public void progressChangesScoresAndPaidPartsStayLocked() throws Exception {
        String t = ticket("13800000001", "student123");
        server.store().grantBook(1001, 201, false);
        JsonObject up = post("upload_lesson_process", "userId", "1001", "ticket", t, "lessonId", "40101", "score", "90", "detail", "");
        assertEquals(3, up.get("level").getAsInt());
        JsonObject part = post("get_lesson_list", "userId", "1001", "ticket", t, "bookId", "201").getAsJsonArray("unitList")
                .get(0).getAsJsonObject().getAsJsonArray("partList").get(0).getAsJsonObject();
        assertEquals(90, part.getAsJsonArray("lessonList").get(0).getAsJsonObject().get("score").getAsInt());
        assertEquals("Failed:Lesson_Locked", status(post("upload_lesson_process", "userId", "1001", "ticket", t,
                "lessonId", "40116", "score", "90")));
    }

    @Test
    public void lessonZipIsBuiltFromItsFolder() throws Exception {
        HttpResponse<byte[]> r = http.send(HttpRequest.newBuilder(URI.create(server.storageUrl() + "lessons/40101.zip")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, r.statusCode());
        boolean index = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.body()))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) index |= e.getName().equals("1.JSON"); // the app hashes the names as it unzips
        }
        assertTrue(index);
    }

    @Test
    public void ossUploadIsServedBackAndNeedsTheKey() throws Exception {
        byte[] data = "RIFF-test-audio".getBytes();
        HttpRequest.Builder put = HttpRequest.newBuilder(URI.create(server.storageUrl() + "works/t1.wav")).PUT(HttpRequest.BodyPublishers.ofByteArray(data));
        assertEquals(403, http.send(put.header("Authorization", "OSS wrong-key:x").build(), HttpResponse.BodyHandlers.discarding()).statusCode());
        put = HttpRequest.newBuilder(URI.create(server.storageUrl() + "works/t1.wav")).PUT(HttpRequest.BodyPublishers.ofByteArray(data));
        assertEquals(200, http.send(put.header("Authorization", "OSS stub-oss-key:x").build(), HttpResponse.BodyHandlers.discarding()).statusCode());
        HttpResponse<byte[]> got = http.send(HttpRequest.newBuilder(URI.create(server.storageUrl() + "works/t1.wav")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(new String(data), new String(got.body()));
    }

    @Test
    public void submittedHomeworkIsMarkedAgainstTheStandardAnswers() throws Exception {
        String t = ticket("13800000001", "student123");
        post("submit_work", "userId", "1001", "ticket", t, "workId", "8101", "time", "60", "version", "1",
                "answer", "[{\"Qid\":7001,\"Answer\":[{\"t1\":0}]},{\"Qid\":7003,\"Answer\":[{\"t2\":[1]}]}]");
        JsonObject info = post("get_work_info", "userId", "1001", "ticket", t, "workId", "8101");
        assertEquals(100, info.getAsJsonArray("questionList").get(0).getAsJsonObject().get("score").getAsInt());
        assertEquals(0, info.getAsJsonArray("questionList").get(2).getAsJsonObject().get("score").getAsInt());
        assertEquals(0, info.getAsJsonObject("workReport").get("checked").getAsInt());
    }

    @Test
    public void aTeachersPartLockLocksTheLessonsForTheClass() throws Exception {
        server.store().grantBook(1001, 201, true);
        String teacher = ticket("13800000002", "teacher123");
        assertEquals("Success", status(post("set_part_lock", "userId", "1002", "ticket", teacher, "roomId", "11", "lockList", "3011")));
        String t = ticket("13800000001", "student123");
        assertEquals("Failed:Lesson_Locked", status(post("upload_lesson_process", "userId", "1001", "ticket", t,
                "lessonId", "40101", "score", "90")));
    }

    @Test
    public void aiLessonsNeedHoursThatOnlyTestsGrant() throws Exception {
        String t = ticket("13800000001", "student123");
        assertEquals("Failed:Hours_Not_Enough", status(post("save_user_ai_lesson_schedule", "userId", "1001", "ticket", t,
                "lessonId", "9401", "startTime", "2099-01-01 10:00")));
        server.store().grantHours(1001, 1);
        assertEquals("Success", status(post("save_user_ai_lesson_schedule", "userId", "1001", "ticket", t,
                "lessonId", "9401", "startTime", "2099-01-01 10:00")));
        assertEquals(0, server.store().hours(1001));
    }

    @Test
    public void ordersStayUnpaid() throws Exception {
        String t = ticket("13800000001", "student123");
        JsonObject order = post("create_order_from_app", "userId", "1001", "ticket", t, "platform", "1", "bookId", "201", "orderId", "");
        assertEquals("Success", status(order));
        assertEquals(false, server.store().orders.get(0).paid);
        assertEquals("Failed:Book_Unauthorized", status(post("get_lesson_list", "userId", "1001", "ticket", t, "bookId", "201")));
    }
}
