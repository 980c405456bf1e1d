/*
 * Stand-in for the app's and its SDK parts' servers (app API, SDK API, analytics endpoint), which cannot be had
 * here. Own plain HTTP/1.1 code on a JDK ServerSocket (the JDK's HttpServer turns away the header with an empty
 * name that the app and the SDK send), listening on 127.0.0.1 only; test class path only, never in the app.
 * Answers come from the JSON files in stubs/server/data/standin; what the app posts is kept in memory
 * (GET /__posted reads it back, DELETE /__posted clears it). README.md "Stand-in server" explains the dispatch.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class StandInServer {

    /** Port of the README's start command; the same as in src/main/res/values/server.xml. */
    public static final int DEFAULT_PORT = 8377;

    /** One request the app sent with a body (or a bare-URL GET): kept for tests. */
    public static final class Posted {
        public final String method, path, kind, contentType, body;

        Posted(String method, String path, String kind, String contentType, String body) {
            this.method = method;
            this.path = path;
            this.kind = kind;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final List<Posted> posted = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        workers.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    workers.execute(() -> serve(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server on " + s.baseUrl());
        Thread.sleep(Long.MAX_VALUE); // its threads are daemons: main keeps the process up
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    /** What the app has posted so far, oldest first. */
    public List<Posted> posted() {
        synchronized (posted) {
            return new ArrayList<>(posted);
        }
    }

    /** The posted requests of one kind ("report", "events", "upload", "push-id", ...). */
    public List<Posted> posted(String kind) {
        List<Posted> out = new ArrayList<>();
        for (Posted p : posted()) {
            if (p.kind.equals(kind)) out.add(p);
        }
        return out;
    }

    // ---- dispatch ----

    /** One request per connection: request line, headers (an empty name is allowed), Content-Length body. */
    private void serve(Socket client) {
        try (Socket c = client; InputStream in = new BufferedInputStream(c.getInputStream());
             OutputStream out = c.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            String type = "";
            int length = 0;
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                String name = colon < 0 ? h : h.substring(0, colon).trim().toLowerCase();
                String value = colon < 0 ? "" : h.substring(colon + 1).trim();
                if (name.equals("content-type")) type = value;
                if (name.equals("content-length")) length = Integer.parseInt(value);
            }
            byte[] raw = in.readNBytes(length);
            if (raw.length > 2 && (raw[0] & 0xff | (raw[1] & 0xff) << 8) == GZIPInputStream.GZIP_MAGIC) {
                raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes(); // the SDK gzips its bodies
            }
            String target = line.length > 1 ? line[1] : "/";
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+$", "");
            Object answer;
            int status = 200;
            try {
                answer = dispatch(line[0], path, form(q < 0 ? null : target.substring(q + 1)), type,
                        new String(raw, StandardCharsets.UTF_8));
                if (answer == null) status = 404;
            } catch (RuntimeException e) {
                answer = null;
                status = 500;
            }
            byte[] body = answer == null ? new byte[0]
                    : (answer instanceof String ? (String) answer : JSON.toJSONString(answer))
                    .getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
        } catch (IOException | RuntimeException broken) {
            // the client went away or sent no HTTP
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private Object dispatch(String method, String path, Map<String, String> query, String type, String body)
            throws IOException {
        if (path.equals("/__posted")) {
            if (method.equals("DELETE")) posted.clear();
            return posted();
        }
        Object params = appParams(body);
        switch (path) {
            case "/tool-activity-service/api/lazyWallPaper/new/list":
            case "/tool-activity-service/api/lazyWallPaper/new/paper":
                return ok(themes(query, params));
            case "/tool-appbase-service/api/push/list":
                return ok(data("push-list.json"));
            case "/tool-appbase-service/api/commonAppConfig/frameViewTimeConfig":
                return ok(data("frame-view-config.json"));
            case "/push-service-api/api/pushId/checkCS": {
                keep(method, path, "push-id", type, body);
                Object rom = params instanceof JSONObject ? ((JSONObject) params).get("type") : null;
                Object found = ((JSONObject) data("push-id-check.json")).get(String.valueOf(rom));
                return found == null ? fail() : ok(found);
            }
            case "":
                return bare(method, query, type, body, params);
            default:
                // the SDK's NetSeverUtils.getUrl: host + hidden function/path + hidden separator + timestamp
                if (path.matches("/[0-9]{10,}")) {
                    keep(method, path, "sdk", type, body);
                    return sdk();
                }
                return null;
        }
    }

    /** Requests whose path the code hides arrive at the bare base URL: told apart by what they carry. */
    private Object bare(String method, Map<String, String> query, String type, String body, Object params)
            throws IOException {
        if (type.startsWith("application/x-www-form-urlencoded") && body.contains("data_list=")) {
            Map<String, String> f = form(body);
            String events = f.get("data_list");
            if ("1".equals(f.get("gzip"))) {
                byte[] zipped = Base64.getDecoder().decode(events);
                events = new String(new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(),
                        StandardCharsets.UTF_8);
            }
            keep("POST", "/", "events", type, events);
            return "";
        }
        if (type.startsWith("multipart/")) {
            keep(method, "/", "upload", type, body);
            return ok(new JSONObject());
        }
        if (method.equals("GET")) {
            keep(method, "/", "config", type, query.toString());
            return ok(data("app-config.json"));
        }
        boolean empty = params instanceof JSONObject && ((JSONObject) params).isEmpty();
        if (empty || body.isEmpty()) {
            return ok(data("main-tabs.json"));
        }
        keep(method, "/", params == null ? "sdk" : "report", type, body);
        return ok(new JSONObject());
    }

    // ---- helpers ----

    /** The params object of the app's VolleyNetwork body {"": {params}}; null when the body is not of that form. */
    private static Object appParams(String body) {
        try {
            Object json = JSON.parse(body);
            if (json instanceof JSONObject && ((JSONObject) json).size() == 1) {
                return ((JSONObject) json).get("");
            }
        } catch (RuntimeException notJson) {
            // encrypted or form bodies
        }
        return null;
    }

    /** A page of themes: by id (?id=), else page ?page= (or the number the app's body carries) of ?size=. */
    private Object themes(Map<String, String> query, Object params) throws IOException {
        JSONArray all = (JSONArray) data("themes.json");
        String id = query.get("id");
        if (id != null) {
            for (Object o : all) {
                if (id.equals(String.valueOf(((JSONObject) o).get("id")))) return o;
            }
            return null;
        }
        int page = 1;
        if (query.containsKey("page")) {
            page = Integer.parseInt(query.get("page"));
        } else if (params instanceof JSONObject && ((JSONObject) params).get("") instanceof Number) {
            page = ((JSONObject) params).getIntValue("");
        }
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        JSONObject out = new JSONObject(true);
        out.put("list", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
        out.put("total", all.size());
        out.put("hasNext", from + size < all.size());
        return out;
    }

    /**
     * The SDK's QuavafenJsonObjectRequest reads the status (optInt) and the data (optJSONObject) under one hidden
     * key: an object there reads as status 0 (its success code) and as the data.
     */
    private static JSONObject sdk() throws IOException {
        JSONObject r = new JSONObject(true);
        r.put("", data("sdk-data.json"));
        return r;
    }

    private static JSONObject ok(Object data) {
        if (data == null) return fail();
        JSONObject r = new JSONObject(true);
        r.put("", true);
        r.put("data", data);
        return r;
    }

    private static JSONObject fail() {
        JSONObject r = new JSONObject(true);
        r.put("", false);
        return r;
    }

    private void keep(String method, String path, String kind, String type, String body) {
        posted.add(new Posted(method, path, kind, type, body));
    }

    private static Object data(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name)) {
            return JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
