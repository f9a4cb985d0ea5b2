// Stand-in for the app's server: a small in-memory replacement used by runs and tests (not the real server).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side of the stub server. Every API call is a POST to /<name> with a form-urlencoded or
 * multipart/form-data body and answers HTTP 200 JSON {"response", "mesg", "data"}; uploaded files
 * are served by GET /uploads/<name>. Unknown paths answer 404. Binds to the loopback address only.
 */
public final class StubServer {

    private static final byte[] NOT_FOUND = "Not found".getBytes(StandardCharsets.UTF_8);

    private final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not start the stub server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops at once, without waiting for exchanges in progress. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgets all users, queries and files; the categories stay. */
    public void reset() {
        store.reset();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        System.out.println("Stub server on http://localhost:" + stub.port() + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] bytes = store.file(path.substring("/uploads/".length()));
                if (bytes == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", NOT_FOUND);
                } else {
                    send(exchange, 200, fileType(path), bytes);
                }
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, Store.Upload> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, headerParams(contentType).get("boundary"), fields, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            Store.Result result = call(path.substring(1), fields, files);
            if (result == null) {
                send(exchange, 404, "text/plain; charset=utf-8", NOT_FOUND);
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("response", result.success() ? "1" : "0");
            answer.put("mesg", result.mesg());
            answer.put("data", result.data());
            send(exchange, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            try {
                send(exchange, 500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // The answer had already started; closing the exchange is all that is left.
            }
        } finally {
            exchange.close();
        }
    }

    /** Runs the named API call, or answers null for an unknown name. */
    private Store.Result call(String name, Map<String, String> f, Map<String, Store.Upload> files) {
        return switch (name) {
            case "register" -> store.register(v(f, "fname"), v(f, "lname"), v(f, "email"), v(f, "password"),
                    v(f, "phone"), v(f, "user_type"));
            case "login" -> store.login(v(f, "email"), v(f, "password"));
            case "forgot_password" -> store.forgotPassword(v(f, "email"));
            case "change_password" -> store.changePassword(v(f, "user_id"), v(f, "old_password"), v(f, "new_password"));
            case "terms" -> store.terms();
            case "update_token" -> store.updateToken(v(f, "user_id"), v(f, "device_token"));
            case "logout" -> store.logout(v(f, "user_id"));
            case "get_profile" -> store.getProfile(v(f, "user_id"));
            case "update_profile" -> store.updateProfile(v(f, "user_id"), f.get("fname"), f.get("lname"), f.get("phone"),
                    files.get("image"));
            case "make_payment" -> store.makePayment(v(f, "user_id"), v(f, "token"));
            case "categories" -> store.categories();
            case "add_query" -> store.addQuery(v(f, "user_id"), v(f, "title"), v(f, "desc"), v(f, "category_id"),
                    files.get("image"), files.get("rec"));
            case "add_reply" -> store.addReply(v(f, "user_id"), v(f, "query_id"), v(f, "reply"),
                    files.get("image"), files.get("rec"));
            case "query_detail" -> store.queryDetail(v(f, "query_id"));
            case "update_query_status" -> store.updateQueryStatus(v(f, "user_id"), v(f, "query_id"), v(f, "status"));
            case "patient_queries" -> store.patientQueries(v(f, "user_id"));
            case "patient_history" -> store.patientHistory(v(f, "user_id"));
            case "nurse_queries" -> store.nurseQueries();
            case "nurse_history" -> store.nurseHistory(v(f, "user_id"));
            default -> null;
        };
    }

    private static String v(Map<String, String> fields, String name) {
        return fields.getOrDefault(name, "");
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String fileType(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return switch (ext) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "mp3" -> "audio/mpeg";
            case "m4a", "mp4" -> "audio/mp4";
            case "3gp" -> "audio/3gpp";
            default -> "application/octet-stream";
        };
    }

    // ---- request bodies ----

    /** Adds the fields of an application/x-www-form-urlencoded text (or URL query) to the map. */
    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to fields. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
            Map<String, Store.Upload> files) {
        if (boundary == null || boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int p = pos + delimiter.length;
            if (p + 1 < body.length && body[p] == '-' && body[p + 1] == '-') {
                return;
            }
            int lineEnd = indexOf(body, new byte[] {'\n'}, p);
            if (lineEnd < 0) {
                return;
            }
            p = lineEnd + 1;
            Map<String, String> headers = new HashMap<>();
            while (true) {
                int eol = indexOf(body, new byte[] {'\n'}, p);
                if (eol < 0) {
                    return;
                }
                int end = eol > p && body[eol - 1] == '\r' ? eol - 1 : eol;
                String line = new String(body, p, end - p, StandardCharsets.UTF_8);
                p = eol + 1;
                if (line.isEmpty()) {
                    break;
                }
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            int next = indexOf(body, nextDelimiter, p);
            if (next < 0) {
                return;
            }
            int end = next > p && body[next - 1] == '\r' ? next - 1 : next;
            addPart(headers, Arrays.copyOfRange(body, p, end), fields, files);
            pos = next + 1;
        }
    }

    private static void addPart(Map<String, String> headers, byte[] content, Map<String, String> fields,
            Map<String, Store.Upload> files) {
        Map<String, String> disposition = headerParams(headers.getOrDefault("content-disposition", ""));
        String name = disposition.get("name");
        if (name == null) {
            return;
        }
        String filename = disposition.get("filename");
        if (filename != null) {
            files.put(name, new Store.Upload(filename, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    /** The name=value parameters after the first ';' of a header value, names in lower case, quotes removed. */
    private static Map<String, String> headerParams(String value) {
        Map<String, String> params = new HashMap<>();
        int i = value.indexOf(';');
        while (i >= 0 && i < value.length()) {
            int start = i + 1;
            int eq = value.indexOf('=', start);
            int semi = value.indexOf(';', start);
            if (eq < 0) {
                break;
            }
            if (semi >= 0 && semi < eq) {
                i = semi;
                continue;
            }
            String key = value.substring(start, eq).trim().toLowerCase(Locale.ROOT);
            int j = eq + 1;
            while (j < value.length() && value.charAt(j) == ' ') {
                j++;
            }
            StringBuilder text = new StringBuilder();
            if (j < value.length() && value.charAt(j) == '"') {
                for (j++; j < value.length() && value.charAt(j) != '"'; j++) {
                    char c = value.charAt(j);
                    if (c == '\\' && j + 1 < value.length()) {
                        c = value.charAt(++j);
                    }
                    text.append(c);
                }
                i = value.indexOf(';', j);
            } else {
                i = value.indexOf(';', j);
                text.append(value, j, i < 0 ? value.length() : i);
            }
            params.put(key, text.toString().trim());
        }
        return params;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int k = 0; k < target.length; k++) {
                if (data[i + k] != target[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- JSON ----

    /** Encodes maps, collections, strings, numbers, booleans and null. */
    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map<?, ?> map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeString(out, String.valueOf(entry.getKey()));
                out.append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof Collection<?> list) {
            out.append('[');
            boolean first = true;
            for (Object item : list) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(out, item);
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            writeString(out, value.toString());
        }
    }

    private static void writeString(StringBuilder out, String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\n' -> out.append("\\n");
                case '\r' -> out.append("\\r");
                case '\t' -> out.append("\\t");
                case '\b' -> out.append("\\b");
                case '\f' -> out.append("\\f");
                default -> {
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
            }
        }
        out.append('"');
    }
}
