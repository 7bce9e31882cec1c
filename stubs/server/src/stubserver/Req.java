package stubserver;

/*
 * Stand-in for the app's backend server (stubs/server), one parsed request (query, form, multipart or
 * JSON body) with the checks every endpoint shares (required fields, the login ticket).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Req {

    /** An answer other than 200: 401 for a bad ticket, 422 for a missing or malformed field. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, String> p = new LinkedHashMap<>();
    /** Uploaded parts by field name: the kept file (its URL is url(rel(file))). */
    final Map<String, Path> files = new LinkedHashMap<>();
    final Store store;
    final String root;
    final Path uploads;
    String body = "";

    private Req(Store store, String root, Path uploads) {
        this.store = store;
        this.root = root;
        this.uploads = uploads;
    }

    static Req parse(HttpExchange ex, Store store, String root, Path uploads) throws Exception {
        Req r = new Req(store, root, uploads);
        r.form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (type.startsWith("multipart/")) {
            r.multipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            r.body = new String(raw, StandardCharsets.UTF_8);
            if (type.contains("json") || r.body.trim().startsWith("{")) {
                r.json(r.body);
            } else {
                r.form(r.body);
            }
        }
        return r;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!p.containsKey(k) || p.get(k).isEmpty()) p.put(k, v);
        }
    }

    private void json(String s) {
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void multipart(byte[] raw, String boundary) throws Exception {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                String fn = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll(".*[/\\\\]", "");
                Path f = uploads.resolve("files/" + UUID.randomUUID().toString().substring(0, 8) + "/"
                        + (fn.isEmpty() ? "file" : fn));
                Files.createDirectories(f.getParent());
                Files.write(f, bytes);
                files.put(name, f);
            } else {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A required field: missing or empty gives HTTP 422, which BaseObserver shows as Validation_Error. */
    String s(String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new HttpError(422, "Validation_Error");
        return v;
    }

    String s(String k, String def) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? def : v;
    }

    int i(String k) {
        try {
            return (int) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            throw new HttpError(422, "Validation_Error");
        }
    }

    int i(String k, int def) {
        return p.get(k) == null || p.get(k).isEmpty() ? def : i(k);
    }

    /** The caller: userId and ticket must name a ticket issued at login, else HTTP 401. */
    Store.User user() {
        Store.User u = store.byTicket(p.get("ticket"));
        if (u == null || (p.containsKey("userId") && !String.valueOf(u.userId).equals(p.get("userId")))) {
            throw new HttpError(401, "Unauthorized");
        }
        return u;
    }

    /** URL of a served file: an absolute path under /storage/ on this server. */
    String url(String rel) {
        return rel == null || rel.isEmpty() || rel.startsWith("http") ? rel : root + "storage/" + rel;
    }

    /** Path under /storage/ of a kept upload. */
    String rel(Path upload) {
        return uploads.relativize(upload).toString().replace('\\', '/');
    }

    JsonObject jsonBody() {
        JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
