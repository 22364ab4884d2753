/*
 * Robolectric tests of a section's news list. They cover the progress bar while a feed is pending,
 * the rows and the JSON cached in MyPrefs once it arrives, the cache fallback when offline, the
 * dialog when there is neither, feeds that end after their section was left, and the radio bar
 * sliding as the list is dragged. Tests that call FeedServer.start get served feeds; the rest run
 * with no proxy, so every request fails. listShown is shared with the other test classes.
 */
package id.gits.themarketeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import id.gits.themarketeers.Utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @After
    public void stop() {
        FeedServer.stop();
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Waits, up to FeedServer's deadline, for the RecyclerView to become visible, which is how the
     * tests tell that a list has been filled.
     */
    static ObservableRecyclerView listShown(MainActivity activity) throws InterruptedException {
        final View list = activity.findViewById(R.id.recyclerview);
        FeedServer.waitFor(() -> list.getVisibility() == View.VISIBLE);
        return (ObservableRecyclerView) list;
    }

    @Test
    public void homeListsAndCachesTheLatestArticles() throws Exception {
        FeedServer.start();
        // The latch is set after start but before the activity is built, so the Home request is
        // held and the loading state can be checked.
        FeedServer.held = new CountDownLatch(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
        FeedServer.held.countDown();
        ObservableRecyclerView list = listShown(activity);

        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        // The four laid-out rows come from the served Home feed, in feed order.
        assertEquals(4, list.getChildCount());
        assertEquals("First story", title(list.getChildAt(0)));
        assertEquals("Third story", title(list.getChildAt(2)));
        assertEquals("Ana | Mon, 07 Dec 2026 08:00:00 +0000",
                ((TextView) list.getChildAt(0).findViewById(R.id.authorNdate)).getText().toString());
        assertEquals("Second story", Constant.Latest_Articles.get(1).title);
        // The cache is the item list stored as JSON under latestArticles, so RSSItem's field names
        // appear as keys.
        String cached = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("latestArticles", "");
        assertTrue(cached.contains("\"title\":\"Third story\""));
        assertTrue(FeedServer.paths.contains("/rss/feed"));
    }

    @Test
    public void aPickedSectionRequestsListsAndCachesItsOwnFeed() throws Exception {
        FeedServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        listShown(activity);
        ((ListView) activity.findViewById(R.id.list_slidermenu)).performItemClick(null, 2, 2);
        shadowOf(activity.getMainLooper()).idle();
        FeedServer.waitFor(() -> Constant.Movement_Data != null && Constant.Movement_Data.size() == 2);

        ObservableRecyclerView list = (ObservableRecyclerView) activity.fragment[2].getView().findViewById(R.id.recyclerview);
        assertEquals("Movement two", title(list.getChildAt(1)));
        assertTrue(FeedServer.paths.contains("/article/category/movement/feed"));
        // Each section caches under its own key, which for Movement is movement.
        assertTrue(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("movement", "").contains("Movement one"));
    }

    @Test
    public void offlineListsTheCachedItems() throws Exception {
        // No server is started, so the fetch fails. commit writes the cache before the activity
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("latestArticles", "[{\"title\":\"Cached story\",\"creator\":\"Fajar\"}]").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ObservableRecyclerView list = listShown(activity);
        // One JSON object gives one row, even when most of its fields are missing.
        assertEquals(1, list.getChildCount());
        assertEquals("Cached story", title(list.getChildAt(0)));
    }

    @Test
    public void offlineWithNoCacheOffersWifiOrExit() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn On Wifi", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit Application", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedsThatEndAfterTheirSectionWasLeftAreCachedButNotShown() throws Exception {
        FeedServer.start();
        FeedServer.held = new CountDownLatch(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, 8, 8); // Maestro is not served: its request fails
        shadowOf(activity.getMainLooper()).idle();
        // Both sections are picked while the latch still holds every request, so the Home, Maestro
        // and Movement fetches all end after it opens.
        drawer.performItemClick(null, 2, 2);
        shadowOf(activity.getMainLooper()).idle();
        FeedServer.held.countDown();
        FeedServer.waitForFeeds();

        // Maestro's failure after it was left must not raise the no-cache dialog. Only Movement's
        // two rows must be shown, and Home's result must still be cached.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, ((ObservableRecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount());
        assertTrue(activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("latestArticles", "").contains("First story"));
    }

    static void drag(View list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            // The move goes in four equal steps, so from 300 to 100 the events land at 250, 200,
            // 150 and 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
        // A second of idling lets the bar finish moving before its translation is read.
        shadowOf(list.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void scrollingUpSlidesTheRadioBarAwayAndDownBringsItBack() throws Exception {
        FeedServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ObservableRecyclerView list = listShown(activity);
        // This idle lets the list and the bar be laid out, so the bar's height is known before any
        // drag.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = activity.findViewById(R.id.layout);

        // A finger moving up from 300 to 100 must slide the bar by twice its height. Moving down
        // from 100 to 200 must return it to 0.
        drag(list, 300, 100);
        assertEquals(bar.getHeight() * 2, bar.getTranslationY(), 0.5);
        drag(list, 100, 200);
        assertEquals(0, bar.getTranslationY(), 0.5);
    }
}
