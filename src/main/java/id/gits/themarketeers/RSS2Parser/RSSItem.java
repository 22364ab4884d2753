package id.gits.themarketeers.RSS2Parser;

/**
 * One feed item. Its plain fields are what Gson caches.
 */
public class RSSItem {
    /**
     * Any field stays null when the item lacks that element.
     */
    public String title;
    public String link;
    public String pubDate;
    /** dc:creator */
    public String creator;
    /** content:encoded, else description */
    public String content;
    /** the enclosure's url */
    public String image;
}
