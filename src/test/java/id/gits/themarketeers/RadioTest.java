/*
 * Drives MainActivity under Robolectric to check the radio button: its play and stop icons, the
 * progress dialog shown while a worker thread runs, the start and stop of RadioService, and that a
 * recreated activity keeps playing. Before each test the static streaming flag is cleared and
 * FeedServer is started ahead of building the activity, and FeedServer is stopped after. A second
 * test checks the text of the tweet intent that the twitter button starts.
 */
package id.gits.themarketeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;

import id.gits.themarketeers.Service.RadioService;
import id.gits.themarketeers.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ImageView radio;

    @Before
    public void start() throws Exception {
        // RADIO_STREAMING is static and so outlives any single activity. It is reset here so that
        // playThenStop can expect to begin with the play icon, whatever an earlier test left in
        // it.
        Constant.RADIO_STREAMING = false;
        FeedServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shown();
    }

    /**
     * Reads the activity and the button again. This is also called after recreate(), because
     * recreation builds a new MainActivity whose views replace those held here.
     */
    void shown() throws Exception {
        activity = controller.get();
        NewsFragmentTest.listShown(activity);
        radio = (ImageView) activity.findViewById(R.id.playRadio);
    }

    @After
    public void stop() {
        FeedServer.stop();
    }

    /**
     * Idling the main looper after the click runs the work the click posted before the test
     * asserts on it.
     */
    void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Compares icons as R.drawable ids, using the resource id Robolectric records for the drawable
     * the button now shows.
     */
    int image() {
        return shadowOf(radio.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playThenStop() throws Exception {
        assertEquals(R.drawable.ic_play_50_2, image());
        // The tap swaps the icon to stop at once and disables the button while a progress dialog
        // shows. The flag, the dialog's dismissal and the service start appear only after the
        // worker thread ends and the main looper has run.
        tap(R.id.playRadio);
        assertEquals(R.drawable.ic_stop_50_2, image());
        assertFalse(radio.isClickable());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Mohon Menunggu sedang Mengambil data", shadowOf((ProgressDialog) dialog).getMessage());
        // The worker thread leaves the dialog and the button to the main thread.
        ((Thread) ReflectionHelpers.getField(activity.fragment[0], "splashTread")).join();
        assertFalse(radio.isClickable());
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(radio.isClickable());
        assertFalse(dialog.isShowing());
        assertTrue(Constant.RADIO_STREAMING);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(RadioService.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).getNextStoppedService(); // the stop before the start

        // Rotation recreates the screen, and the radio plays on.
        controller.recreate();
        shown();
        // Robolectric records started and stopped services for the whole application, not per
        // activity, which is why the earlier stop had to be consumed first. A null here means the
        // recreation stopped nothing.
        assertNull(shadowOf(activity).getNextStoppedService());
        assertEquals(R.drawable.ic_stop_50_2, image());

        // Stopping turns the icon and the flag back at once, but the button is enabled again only
        // later, so the test waits for that before checking the dialog and the recorded stop.
        tap(R.id.playRadio);
        assertEquals(R.drawable.ic_play_50_2, image());
        assertFalse(Constant.RADIO_STREAMING);
        FeedServer.waitFor(radio::isClickable);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(RadioService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * With the TweetComposer stub, the button starts a tweet web intent, so the whole fixed
     * message is read back from its text query parameter.
     */
    @Test
    public void requestSongTweetsTheFixedText() {
        tap(R.id.twitter);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sedang mendengarkan @NewsRadioDemo Good Marketing, Great Music Anytime http://news.example/radio",
                tweet.getData().getQueryParameter("text"));
    }
}
