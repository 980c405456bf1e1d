/*
 * Starts a StandInServer on port 0 before each test and stops it afterwards, then sends real HTTP
 * requests and parses the JSON answers with fastjson. call() is the shared request path: it sets
 * the method and the device header and, when there is a body, its content type and UTF-8 bytes. It
 * then returns the response as text. The tests cover the tab list, the paged theme list, recording
 * of reported events and push-id checks, and gzipped posts at a numeric path. server.posted(kind)
 * exposes what the server kept for each kind of request.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server's dispatch, with request bodies in the forms the app's request code sends. */
public class StandInServerTest {

    private StandInServer server;

    @Before
    public void start() throws IOException {
        // Port 0 is passed and every URL is built from baseUrl(), so nothing depends on a fixed
        // port.
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        // Stopping after each test lets the next test start a fresh server. The third test's total
        // of 3 records relies on this.
        server.stop();
    }

    private String call(String method, String path, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("", "{\"\":\"device\"}"); // AppJsonRequest's device-info header has a hidden name
        // A null body means no output stream is opened, so the GET calls go out without a body.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, so any 4xx or 5xx answer fails the
        // test instead of returning text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void parameterlessAppPostAtTheBareBaseUrlGetsTheTabList() throws IOException {
        // VolleyNetwork sends {"": {params}}; MainTabRepository.loadTabs adds no params
        JSONObject r = JSON.parseObject(call("POST", "", "application/json", "{\"\":{}}"));
        assertTrue(r.getBooleanValue(""));
        JSONArray tabs = r.getJSONArray("data");
        // Both ends of the fixed tab list are pinned, so reordering or trimming the tabs breaks
        // these checks.
        assertEquals(4, tabs.size());
        assertEquals("Call show", tabs.getJSONObject(0).getString("name"));
        assertEquals(31, tabs.getJSONObject(3).getIntValue("id"));
    }

    @Test
    public void themeListPagesAndFindsById() throws IOException {
        String path = "tool-activity-service/api/lazyWallPaper/new/list";
        // With size 10, page 1 has more to come while page 3 holds only 3 items and has no next
        // page. That gives 10 + 10 + 3 = 23 themes.
        JSONObject p1 = JSON.parseObject(call("GET", path + "?page=1&size=10", null, null)).getJSONObject("data");
        JSONObject p3 = JSON.parseObject(call("GET", path + "?page=3&size=10", null, null)).getJSONObject("data");
        assertEquals("1001", p1.getJSONArray("list").getJSONObject(0).getString("id"));
        assertTrue(p1.getBooleanValue("hasNext"));
        assertEquals(3, p3.getJSONArray("list").size());
        assertFalse(p3.getBooleanValue("hasNext"));
        // the app's body: all hidden keys collapse into "", the last value (page 2 here) survives
        JSONObject p2 = JSON.parseObject(call("POST", path, "application/json", "{\"\":{\"\":2}}"))
                .getJSONObject("data");
        // Page 2 starts at 1011, ten ids after page 1's first id of 1001, matching size 10.
        assertEquals("1011", p2.getJSONArray("list").getJSONObject(0).getString("id"));
        // An id query returns a single item rather than a page. Id 1007 is the seventh theme,
        // titled "Theme 7".
        JSONObject one = JSON.parseObject(call("GET", path + "?id=1007", null, null)).getJSONObject("data");
        assertEquals("Theme 7", one.getString("title"));
    }

    @Test
    public void reportsEventsAndPushIdChecksAreKept() throws IOException {
        // Unlike the first test's empty params, this post at the bare base URL carries a value,
        // and the server records it under "report" (checked below).
        call("POST", "", "application/json", "{\"\":{\"\":\"1\"}}");
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The events go in the app's form shape: the JSON array is gzipped, Base64-encoded and
        // URL-encoded into data_list, with gzip=1 set.
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("[{\"event\":\"AppStart\"}]".getBytes(StandardCharsets.UTF_8));
        }
        String events = Base64.getEncoder().encodeToString(zipped.toByteArray());
        call("POST", "", "application/x-www-form-urlencoded",
                "crc=1&gzip=1&data_list=" + URLEncoder.encode(events, StandardCharsets.UTF_8));
        JSONObject check = JSON.parseObject(call("POST", "push-service-api/api/pushId/checkCS",
                "application/json", "{\"\":{\"type\":3}}"));
        assertTrue(check.getBooleanValue(""));

        // The report body is kept exactly as sent, while the events body is kept unzipped back to
        // the plain JSON array.
        assertEquals("{\"\":{\"\":\"1\"}}", server.posted("report").get(0).body);
        assertEquals("[{\"event\":\"AppStart\"}]", server.posted("events").get(0).body);
        assertEquals(1, server.posted("push-id").size());
        // __posted lists every record: one report, one events batch and one push-id check make 3.
        assertEquals(3, JSON.parseArray(call("GET", "__posted", null, null)).size());
    }

    @Test
    public void sdkRequestsAtTheTimestampPathAreKeptAndAnsweredWithStatusZero() throws IOException {
        // NetSeverUtils.getUrl ends host + hidden path with the timestamp; QuavafenJsonObjectRequest gzips the body
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("{\"\":1}".getBytes(StandardCharsets.UTF_8));
        }
        // The path after the base URL is only a numeric timestamp, and posts there are kept under
        // "sdk".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "1765858000000").openConnection();
        // setDoOutput alone turns the request into a POST, and no gzip header is sent.
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(zipped.toByteArray());
        }
        JSONObject r;
        try (InputStream in = c.getInputStream()) {
            r = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(r.get("") instanceof JSONObject);
        // The kept body is the unzipped JSON, even though it arrived gzipped.
        assertEquals("{\"\":1}", server.posted("sdk").get(0).body);
    }
}
