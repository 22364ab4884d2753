/*
 * Robolectric tests of the article screen. They cover reaching it from a Home row, the share bar
 * sliding with the article's scroll state, the intent each share button sends, and the up action.
 * Most tests open the screen directly from a fixed article intent that has no image. Only the
 * first test starts FeedServer, and the @After step clears its proxy after every test.
 */
package id.gits.themarketeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import id.gits.themarketeers.Fragment.DescriptionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DescriptionActivityTest {

    @After
    public void stop() {
        FeedServer.stop();
    }

    /**
     * Uses the same extra keys that NewsAdapter sets and leaves out image, so the page is built
     * without an image tag.
     */
    static Intent article() {
        return new Intent(Intent.ACTION_VIEW).putExtra("kategori", "Movement").putExtra("title", "Movement one")
                .putExtra("authorNdate", "Dewi | today").putExtra("content", "<p>Move body</p>")
                .putExtra("url", "http://news.example/m1");
    }

    static DescriptionActivity open(Intent intent) {
        return Robolectric.buildActivity(DescriptionActivity.class,
                intent.setClassName("id.gits.themarketeers", DescriptionActivity.class.getName())).setup().get();
    }

    /** Clicks, then lets ButterKnife's debouncer take clicks again. */
    static void click(DescriptionActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    static Intent chosen(Intent chooser) {
        // Share buttons are expected to wrap their ACTION_SEND intent in a chooser, with the
        // wrapped intent stored under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aTappedRowOpensItsArticleUnderTheSectionTitle() throws Exception {
        FeedServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ObservableRecyclerView list = NewsFragmentTest.listShown(main);
        // Child 1 is the second row. In the served Home feed that is Second story by Budi with no
        // enclosure, which is why the image extra is null.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Home", intent.getStringExtra("kategori"));
        assertEquals("Second story", intent.getStringExtra("title"));
        assertEquals("Budi | Tue, 08 Dec 2026 09:30:00 +0000", intent.getStringExtra("authorNdate"));
        assertEquals("http://news.example/second", intent.getStringExtra("url"));
        assertNull(intent.getStringExtra("image"));

        // The captured intent is replayed unchanged, so the page shows exactly what the row passed
        // on.
        DescriptionActivity activity = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        assertEquals("Home", activity.getActionBar().getTitle());
        WebView page = (WebView) activity.getFragmentManager().findFragmentById(R.id.container).getView();
        // The loaded HTML is read back from the shadow WebView rather than rendered.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Second story"));
        assertTrue(html.contains("<p>Second body</p>"));
    }

    @Test
    public void scrollingTheArticleSlidesTheShareBarAwayAndBack() {
        DescriptionActivity activity = open(article());
        // Idling for a second lets layout give the share bar a height before its translation is
        // compared.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DescriptionFragment fragment = (DescriptionFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        View share = activity.findViewById(R.id.share);

        // UP must slide the bar down by its full height, and DOWN must bring it back to 0. The 0.5
        // tolerance absorbs float rounding.
        fragment.onUpOrCancelMotionEvent(ScrollState.UP);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(share.getHeight() > 0);
        assertEquals(share.getHeight(), share.getTranslationY(), 0.5);
        fragment.onUpOrCancelMotionEvent(ScrollState.DOWN);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, share.getTranslationY(), 0.5);
    }

    @Test
    public void plusSharesTheUrlAsText() {
        DescriptionActivity activity = open(article());
        click(activity, R.id.plus);
        Intent send = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://news.example/m1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookSharesToAnInstalledFacebookAppAndElseDoesNothing() {
        DescriptionActivity activity = open(article());
        click(activity, R.id.facebookShare);
        // With nothing registered for the target package, the first tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.facebook.katana";
        info.activityInfo.name = "com.facebook.katana.ShareActivity";
        // Registering one ResolveInfo for plain-text ACTION_SEND makes the package look installed.
        // The second tap then goes through the chooser with that package set.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        click(activity, R.id.facebookShare);
        Intent send = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals("http://news.example/m1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void twitterTweetsTheTitleAndTheUrl() {
        DescriptionActivity activity = open(article());
        click(activity, R.id.twitterShare);
        Uri tweet = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/intent/tweet", tweet.getPath());
        // The text parameter must be the title, one space, then the URL.
        assertEquals("Movement one http://news.example/m1", tweet.getQueryParameter("text"));
    }

    @Test
    public void gplusStartsThePlusShareForResult() {
        DescriptionActivity activity = open(article());
        click(activity, R.id.Gplus);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals("http://news.example/m1", started.intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upFinishes() {
        DescriptionActivity activity = open(article());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
