/*
 * Runs SimpleRss2Parser against FeedServer's URLs and checks what reaches its callback: whether
 * onFeedParsed or onError fires, on which thread, and the fields of the parsed items. parse()
 * clears the last error, calls parseAsync and then waits until either callback has stored its
 * result. The fields items, error and thread carry those results from the callback to the
 * assertions.
 */
package id.gits.themarketeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import id.gits.themarketeers.RSS2Parser.RSSItem;
import id.gits.themarketeers.RSS2Parser.SimpleRss2Parser;
import id.gits.themarketeers.RSS2Parser.SimpleRss2ParserCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleRss2ParserTest {
    Exception error;
    List<RSSItem> items;
    Thread thread;

    @Before
    public void start() throws Exception {
        FeedServer.start();
    }

    @After
    public void stop() {
        FeedServer.stop();
    }

    void parse(String url) throws InterruptedException {
        // Only error is cleared between calls. The first test parses two URLs in a row and expects
        // items to stay null across both.
        error = null;
        new SimpleRss2Parser(url, new SimpleRss2ParserCallback() {
            @Override
            public void onFeedParsed(List<RSSItem> parsed) {
                items = parsed;
                // The thread is recorded so the tests can show that each callback is delivered on
                // the main looper's thread.
                thread = Thread.currentThread();
            }

            @Override
            public void onError(Exception ex) {
                error = ex;
                thread = Thread.currentThread();
            }
        }).parseAsync();
        FeedServer.waitFor(() -> error != null || items != null);
    }

    @Test
    public void notFoundAndMalformedFeedsEndInOnErrorOnTheMainThread() throws Exception {
        for (String url : new String[]{"http://news.example/none/feed", "http://news.example/bad/feed"}) {
            parse(url);
            assertNull(items);
            assertNotNull(error.getMessage());
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
    }

    @Test
    public void itemsTakeContentEncodedElseDescriptionAndTheEnclosureAsImage() throws Exception {
        parse("http://news.example/rss/feed");
        RSSItem first = items.get(0);
        assertEquals("http://news.example/first", first.link);
        assertEquals("Mon, 07 Dec 2026 08:00:00 +0000", first.pubDate);
        assertEquals("Ana", first.creator);
        assertEquals("<p>First body</p>", first.content);
        assertEquals("http://news.example/first.jpg", first.image);
        assertEquals("<p>Second body</p>", items.get(1).content);
        assertNull(items.get(1).image);
    }
}
