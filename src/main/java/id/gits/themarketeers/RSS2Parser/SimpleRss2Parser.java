/*
 * Fetches an RSS 2.0 feed over HTTP on a new background thread and pull-parses each item element
 * into an RSSItem. A Handler bound to the main looper then delivers either the list or the thrown
 * exception. parseAsync owns the threading, and parse does the blocking fetch and parse. Each
 * instance is fixed to one URL and one callback.
 */
package id.gits.themarketeers.RSS2Parser;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS 2.0 feed off the main thread and hands its items, in feed order, to the callback
 * on the main thread.
 */
public class SimpleRss2Parser {
    private final String url;
    private final SimpleRss2ParserCallback callback;

    public SimpleRss2Parser(String url, SimpleRss2ParserCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void parseAsync() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The thread is an anonymous Thread subclass, so its class name begins with
        // SimpleRss2Parser's name. FeedServer.waitForFeeds finds pending fetches by that prefix.
        new Thread() {
            @Override
            public void run() {
                try {
                    final List<RSSItem> items = parse();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFeedParsed(items);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }.start();
    }

    private List<RSSItem> parse() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // Only 2xx statuses pass. 404 / 100 is 4, so a missing feed throws before any XML is
            // read.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, prefixed names come back whole, such as dc:creator
            // and content:encoded, so the plain string comparisons below match them.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            List<RSSItem> items = new ArrayList<RSSItem>();
            RSSItem item = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                // The event type is checked before name.equals because text events have no name,
                // and getName returns null for them.
                if (event == XmlPullParser.START_TAG && name.equals("item")) {
                    item = new RSSItem();
                } else if (event == XmlPullParser.END_TAG && name.equals("item")) {
                    items.add(item);
                    item = null;
                } else if (event == XmlPullParser.START_TAG && item != null) {
                    if (name.equals("title")) {
                        item.title = parser.nextText();
                    } else if (name.equals("link")) {
                        item.link = parser.nextText();
                    } else if (name.equals("pubDate")) {
                        item.pubDate = parser.nextText();
                    } else if (name.equals("dc:creator")) {
                        item.creator = parser.nextText();
                    } else if (name.equals("content:encoded")) {
                        item.content = parser.nextText();
                    } else if (name.equals("description") && item.content == null) {
                        item.content = parser.nextText();
                    } else if (name.equals("enclosure")) {
                        // The enclosure is read through its url attribute, not its text. With
                        // several enclosures, the last one is kept.
                        item.image = parser.getAttributeValue(null, "url");
                    }
                }
            }
            return items;
        } finally {
            connection.disconnect();
        }
    }
}
