/*
 * Holds mutable static fields shared by every screen in the process: a radio flag, the stream
 * address, and one item list per drawer section.
 */
package id.gits.themarketeers.Utils;

import id.gits.themarketeers.RSS2Parser.RSSItem;

import java.util.List;

/**
 * App-wide state: whether the radio streams, its address, and each section's latest items.
 */
public class Constant {
    public static boolean RADIO_STREAMING = false;
    public static final String RADIO_URL = "http://news.example/radio";

    /**
     * These lists are null until assigned. NewsFragmentTest waits for Movement_Data to become
     * non-null and hold two items.
     */
    public static List<RSSItem> Latest_Articles;
    public static List<RSSItem> Multimedia_Data;
    public static List<RSSItem> Movement_Data;
    public static List<RSSItem> Manuever_Data;
    public static List<RSSItem> Main_Story_Data;
    public static List<RSSItem> Manifesto_Data;
    public static List<RSSItem> Marketeers_The_City_Data;
    public static List<RSSItem> Message_Data;
    public static List<RSSItem> Maestro_Data;
    public static List<RSSItem> Mark_Your_Style_Data;
}
