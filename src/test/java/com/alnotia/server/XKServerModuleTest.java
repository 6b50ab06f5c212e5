package com.alnotia.server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKInstance;

import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class XKServerModuleTest {
    /**
     * Fixed port, so a test fails if another process already holds it.
     */
    private static final String SERVER = "http://localhost:23977";
    private XKServerModule module;
    private File downloads;
    private HttpServer remote;

    @Before
    public void startModule() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new XKServerModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        module.start(null, null);
        // The same path derivation as Example: "files" is replaced by "downloads" in the external
        // files path.
        downloads = new File(activity.getExternalFilesDir(null).getAbsolutePath().replace("files", "downloads"));
        downloads.mkdirs();
    }

    @After
    public void stopServers() {
        module.stop();
        if (remote != null) {
            remote.stop(0);
        }
    }

    @Test
    public void stopAndDismissFreeThePort() throws IOException {
        write("a.txt", "served");
        // get returns {status, content type, body}, so [2] is the body.
        assertEquals("served", get("/a.txt")[2]);
        module.stop();
        // Both stop and dismiss must release the port, and start after stop must bind it again.
        assertPortFree();
        module.start(null, null);
        assertEquals("The local server is runing", get("/")[2]);
        module.dismiss();
        assertPortFree();
    }

    @Test
    public void filesHaveTheirTypesAndPathsOutsideTheRootAreForbidden() throws IOException {
        write("v.m3u8", "#EXTM3U");
        write("s.ts", "ts");
        write("a.bin", "bin");
        // Types follow the extension: m3u8 and ts get HLS types and an unknown one gets
        // octet-stream. A missing file such as favicon.ico gets the fixed root text with 200, not
        // 404.
        assertArrayEquals(new String[]{"200", "application/vnd.apple.mpegurl", "#EXTM3U"}, get("/v.m3u8"));
        assertArrayEquals(new String[]{"200", "video/mp2t", "ts"}, get("/s.ts"));
        assertArrayEquals(new String[]{"200", "application/octet-stream", "bin"}, get("/a.bin"));
        assertArrayEquals(new String[]{"200", "text/html", "The local server is runing"}, get("/favicon.ico"));
        // secret.txt sits in the parent of downloads, so /../secret.txt names a real file outside
        // the root and must get 403 instead of its content.
        new File(downloads.getParentFile(), "secret.txt").createNewFile();
        assertEquals("403", get("/../secret.txt")[0]);
    }

    @Test
    public void onlyThisDeviceIsServedWithOrWithoutAHostHeader() throws IOException {
        write("a.bin", "bin");
        // A raw HTTP/1.0 request without a Host header must still be served, with the body right
        // after the blank line that ends the headers.
        try (Socket socket = new Socket("localhost", 23977)) {
            socket.getOutputStream().write("GET /a.bin HTTP/1.0\r\n\r\n".getBytes(UTF_8));
            assertTrue(new String(socket.getInputStream().readAllBytes(), UTF_8).endsWith("\r\n\r\nbin"));
        }
        Map<String, String> anotherDevice = Map.of("remote-addr", "192.0.2.7", "host", "192.0.2.2:23977");
        SimpleServer server = new SimpleServer(0, downloads.getPath());
        assertEquals(Status.FORBIDDEN, server.serve("/a.bin", Method.GET, anotherDevice, Map.of(), Map.of()).getStatus());
    }

    @Test
    public void ixkFilesComeBackDecryptedAndShortOnesAsTheyAre() throws IOException {
        // .ixk files are expected to come back decrypted as text/plain, while one as short as the
        // 5-byte "plain" comes back unchanged.
        write("lesson.ixk", resource("/server/lesson.ixk"));
        write("short.ixk", "plain");
        assertArrayEquals(new String[]{"200", "text/plain", "lesson one: the plain text"}, get("/lesson.ixk"));
        assertEquals("plain", get("/short.ixk")[2]);
    }

    @Test
    public void originPlaylistIsRewrittenAndItsKeyDecodes() throws IOException {
        // The origin playlist holds an AES-128 key with a relative URI and one segment with a
        // relative path.
        String host = remote("/list.m3u8", "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"/key\"\n#EXTINF:10,\n/seg/0.ts\n");
        remote.createContext("/key", exchange -> reply(exchange, resource("/server/key.txt")));
        String[] playlist = get("/?origin=" + host + "/list.m3u8");
        assertEquals("application/vnd.apple.mpegurl", playlist[1]);
        assertTrue(playlist[2], playlist[2].contains("\nhttp://127.0.0.1/seg/0.ts\n"));
        // The key URI must point back at this server's /?decode= followed by the key path. Group 1
        // and group 2 capture the two parts so the origin can be placed between them.
        Matcher key = Pattern.compile("URI=\"" + Pattern.quote(SERVER) + "(/\\?decode=)(/key)\"").matcher(playlist[2]);
        assertTrue(playlist[2], key.find());
        // Requesting decode with the full origin key URL must give back the decoded key text.
        assertEquals("0123456789abcdef", get(key.group(1) + host + key.group(2))[2]);
    }

    @Test
    public void decodeOfAKeyThatCannotBeFetchedFails() throws IOException {
        // The origin serves only /other, so /missing gets 404 there, yet the module must still
        // answer 200 with the text "Request failed".
        String host = remote("/other", "");
        assertArrayEquals(new String[]{"200", "text/plain", "Request failed"}, get("/?decode=" + host + "/missing"));
    }

    @Test
    public void pagesOutsideTheDownloadsComeFromTheAppsHybridAssets() throws IOException {
        // page.html is written nowhere in downloads, so it must come from the app's hybrid assets,
        // trailing newline included.
        assertArrayEquals(new String[]{"200", "text/html", "<p>hybrid page</p>\n"}, get("/page.html"));
    }

    private void write(String name, String text) throws IOException {
        Files.write(new File(downloads, name).toPath(), text.getBytes(UTF_8));
    }

    private String resource(String path) throws IOException {
        // getResourceAsStream gives null for a missing resource, which then fails with a
        // NullPointerException.
        try (InputStream in = getClass().getResourceAsStream(path)) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    private String remote(String path, String body) throws IOException {
        // Port 0 lets the system choose a free port, and the returned base URL carries it.
        remote = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        remote.createContext(path, exchange -> reply(exchange, body));
        remote.start();
        return "http://127.0.0.1:" + remote.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        // The length is the UTF-8 byte count. For an empty body, 0 makes the JDK server use
        // chunked encoding, and close ends that body.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The status, content type and body of a GET to the module's server. */
    private static String[] get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        int code = connection.getResponseCode();
        // HttpURLConnection throws from getInputStream on 4xx and 5xx responses, so error bodies
        // are read from getErrorStream.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String[]{String.valueOf(code), connection.getContentType(), new String(in.readAllBytes(), UTF_8)};
        }
    }

    private static void assertPortFree() throws IOException {
        // The connection must be refused, because a successful connect means the port is still
        // bound.
        try (Socket socket = new Socket("localhost", 23977)) {
            fail("the server still listens");
        } catch (ConnectException expected) {
        }
    }
}
