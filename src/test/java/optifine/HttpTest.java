/*
 * Runs a local HTTP server on a loopback port and checks the download helper and the download and
 * upload threads against it. The handler answers /missing with 404 and no body. Any other path
 * gets 200 and the five-byte body, sent with a fixed length except on /chunked, where length 0
 * selects chunked encoding. The thread tests wait up to ten seconds on a future that the listener
 * completes, which carries the results back to the test thread.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.*;

class HttpTest {
    static HttpServer server;
    static String base;
    static final byte[] BODY = "hello".getBytes();

    @BeforeAll
    static void start() throws IOException {
        // Other test classes create the same game singleton, so one is made here only if no
        // earlier test did.
        if (Minecraft.getMinecraft() == null)
            new Minecraft(java.nio.file.Files.createTempDirectory("game").toFile(), "Player");
        // Port 0 lets the system choose a free port; base reads the real port back after the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The request body is drained before replying, so an upload's bytes are consumed
            // whatever the path.
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            int code = path.equals("/missing") ? 404 : 200;
            // "/chunked" sends no length, so the reader runs to the end of the stream
            ex.sendResponseHeaders(code, code == 404 ? -1 : path.equals("/chunked") ? 0 : BODY.length);
            if (code == 200) ex.getResponseBody().write(BODY);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void httpUtilsGetReadsBodiesAndRejectsErrors() throws IOException {
        assertArrayEquals(BODY, HttpUtils.get(base + "/data"));
        assertArrayEquals(BODY, HttpUtils.get(base + "/chunked"));
        IOException e = assertThrows(IOException.class, () -> HttpUtils.get(base + "/missing"));
        // The exception message ends with the status code the server sent, here 404.
        assertTrue(e.getMessage().endsWith("404"));
    }

    @Test
    void fileDownloadThreadTellsListener() throws Exception {
        for (String path : new String[] {"/data", "/missing"}) {
            CompletableFuture<Object[]> done = new CompletableFuture<>();
            // The listener gets the url, the body bytes and an exception; completing the future
            // hands all three to the waiting test.
            FileDownloadThread t = new FileDownloadThread(base + path, (url, bytes, ex) -> done.complete(new Object[] {url, bytes, ex}));
            t.start();
            Object[] r = done.get(10, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(base + path, r[0]);
            if (path.equals("/data")) {
                assertArrayEquals(BODY, (byte[]) r[1]);
                assertNull(r[2]);
            } else {
                assertNull(r[1]);
                // A 404 reaches the listener as null bytes plus an IOException, not as an empty
                // body.
                assertInstanceOf(IOException.class, r[2]);
            }
        }
    }

    @Test
    void fileUploadThreadTellsListener() throws Exception {
        CompletableFuture<Object[]> done = new CompletableFuture<>();
        new FileUploadThread(base + "/up", null, BODY, (url, content, ex) -> done.complete(new Object[] {url, content})).start();
        Object[] r = done.get(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(base + "/up", r[0]);
        // assertSame shows the listener gets back the very array that was uploaded.
        assertSame(BODY, r[1]);
    }
}
