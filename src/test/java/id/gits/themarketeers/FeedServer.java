/*
 * Runs a local HTTP server that answers with feed files from the test resources, records each
 * requested path, and can hold responses back until a latch opens. start points the JVM's HTTP
 * proxy properties at the server, and stop removes them. waitFor and waitForFeeds poll while
 * idling the main looper, so callbacks posted there actually run.
 */
package id.gits.themarketeers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import id.gits.themarketeers.RSS2Parser.SimpleRss2Parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Serves src/test/resources/feeds/PATH.xml for GET http://news.example/PATH through the JVM's
 * proxy setting (404 for any other path), and waits for the app's background work.
 */
public class FeedServer {
    static HttpServer server;
    /**
     * The server's threads write to this list while tests read it, hence the copy-on-write list.
     */
    static final List<String> paths = new CopyOnWriteArrayList<>();
    /** Responses wait until this opens. */
    static CountDownLatch held = new CountDownLatch(0);

    static void start() throws Exception {
        paths.clear();
        // Port 0 takes any free port, and the chosen port is read back for the proxy property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            try (InputStream feed = FeedServer.class.getResourceAsStream("/feeds" + path + ".xml")) {
                byte[] body = feed == null ? new byte[0] : feed.readAllBytes();
                // A missing resource gets 404 and length -1, which tells HttpServer there is no
                // body. For example, /rss/feed maps to /feeds/rss/feed.xml.
                exchange.sendResponseHeaders(feed == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Offline: no proxy, so news.example does not resolve. */
    static void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds, after which fail throws an AssertionError and ends the
        // loop.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until every feed request has ended and its callback has run. */
    static void waitForFeeds() throws InterruptedException {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(SimpleRss2Parser.class.getName())));
        // One last idle runs any callback posted after the final fetch thread ended.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
