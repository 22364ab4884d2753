package id.gits.themarketeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    MainActivity activity;
    ImageView radio;

    @Before
    public void start() throws Exception {
        Constant.RADIO_STREAMING = false;
        FeedServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragmentTest.listShown(activity);
        radio = (ImageView) activity.findViewById(R.id.playRadio);
    }

    @After
    public void stop() {
        FeedServer.stop();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    int image() {
        return shadowOf(radio.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playThenStop() throws Exception {
        assertEquals(R.drawable.ic_play_50_2, image());
        tap(R.id.playRadio);
        assertEquals(R.drawable.ic_stop_50_2, image());
        assertFalse(radio.isClickable());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Mohon Menunggu sedang Mengambil data", shadowOf((ProgressDialog) dialog).getMessage());
        FeedServer.waitFor(radio::isClickable);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(Constant.RADIO_STREAMING);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(RadioService.class.getName(), started.getComponent().getClassName());

        tap(R.id.playRadio);
        assertEquals(R.drawable.ic_play_50_2, image());
        assertFalse(Constant.RADIO_STREAMING);
        FeedServer.waitFor(radio::isClickable);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity).getNextStoppedService(); // the stop before the start
        assertEquals(RadioService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void requestSongTweetsTheFixedText() {
        tap(R.id.twitter);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sedang mendengarkan @NewsRadioDemo Good Marketing, Great Music Anytime http://news.example/radio",
                tweet.getData().getQueryParameter("text"));
    }
}
