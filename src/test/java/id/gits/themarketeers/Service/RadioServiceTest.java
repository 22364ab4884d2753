/*
 * Checks RadioService under Robolectric, with ShadowMediaPlayer standing in for the media player.
 * One test plays Constant.RADIO_URL until the service is destroyed; the other makes playing, then
 * opening, fail and expects the service to stop itself. Each test first registers media info for
 * the URL, because ShadowMediaPlayer throws on a data source it has neither media info nor an
 * exception for.
 */
package id.gits.themarketeers.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import id.gits.themarketeers.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    @Test
    public void playsTheRadioUntilStopped() {
        // MediaInfo(60000, 10) describes a 60-second stream whose preparation takes 10 ms of
        // looper time, so idling for 100 ms below is enough for preparation to complete before
        // isPlaying is checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.RADIO_URL), new ShadowMediaPlayer.MediaInfo(60000, 10));
        // create() then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1, as the system would.
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RadioService service = controller.get();
        assertTrue(service.player.isPlaying());
        assertEquals(DataSource.toDataSource(Constant.RADIO_URL), shadowOf(service.player).getDataSource());

        // END is the state ShadowMediaPlayer enters after release(), so destroying the service
        // must release its player.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player).getState());
    }

    @Test
    public void aStreamThatFailsToOpenOrPlayStopsTheService() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.RADIO_URL), new ShadowMediaPlayer.MediaInfo(60000, 10));
        RadioService service = Robolectric.buildService(RadioService.class).create().startCommand(0, 1).get();
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The first service starts normally and stops itself only once the player's error listener
        // fires.
        shadowOf(service.player).invokeErrorListener(1, 0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // addException makes setDataSource throw for this URL, so the second service must stop
        // itself during startCommand.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Constant.RADIO_URL), new IOException("unreachable"));
        service = Robolectric.buildService(RadioService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
