package id.gits.themarketeers.RSS2Parser;

import java.util.List;

/**
 * Called on the main thread with a feed's items, or with the error that stopped it.
 */
public interface SimpleRss2ParserCallback {
    /**
     * The list is never null. It is empty when the feed has no item elements.
     */
    void onFeedParsed(List<RSSItem> items);

    void onError(Exception ex);
}
