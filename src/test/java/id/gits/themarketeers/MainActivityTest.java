/*
 * Robolectric tests of the main screen. They cover the initial section, the drawer entries and
 * toggling, switching sections, and the two-press exit that also stops RadioService. In @Before,
 * each test starts FeedServer and waits until the Home list is visible, so every test begins with
 * the Home feed loaded; @After clears the proxy again.
 */
package id.gits.themarketeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import id.gits.themarketeers.Fragment.NewsFragment;
import id.gits.themarketeers.Service.RadioService;
import id.gits.themarketeers.model.NavDrawerItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        FeedServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragmentTest.listShown(activity);
    }

    @After
    public void stop() {
        FeedServer.stop();
    }

    @Test
    public void startsOnHomeWithTheDrawerAndTheBanner() {
        assertEquals("Home", activity.toolbar.getTitle());
        assertNotNull(activity.findViewById(R.id.mopub_sample_ad));
        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        // The drawer must list these ten sections in this order. Positions used elsewhere, 2 for
        // Movement and 8 for Maestro, index into this array.
        String[] titles = {"Home", "Multimedia", "Movement", "Manuever", "Main Story", "Manifesto",
                "Marketeers The City", "Message", "Maestro", "Mark Your Style"};
        assertEquals(titles.length, drawer.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((NavDrawerItem) drawer.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof NewsFragment);
    }

    @Test
    public void drawerItemShowsItsSectionAndClosesTheDrawer() throws Exception {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        RoboMenuItem home = new RoboMenuItem(android.R.id.home);
        // Each press of the home item toggles the drawer: open, then closed, then open again, so
        // the item click below lands on an open drawer.
        assertTrue(activity.onOptionsItemSelected(home));
        assertTrue(drawerLayout.isDrawerOpen(drawer));
        activity.onOptionsItemSelected(home);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        activity.onOptionsItemSelected(home);

        // Position 8 is Maestro. After idling, the toolbar title, the frame's fragment and the
        // drawer state must all follow the pick.
        drawer.performItemClick(null, 8, 8);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Maestro", activity.toolbar.getTitle());
        assertEquals(activity.fragment[8], activity.getFragmentManager().findFragmentById(R.id.frame_container));
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        // Maestro is not served: its request ends in the no-cache dialog, within this test.
        FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void secondBackPressWithinTwoSecondsExitsAndStopsTheRadio() {
        // back_pressed is static and can keep a time from another test. Setting it to 0 puts the
        // first press outside the exit window, so that press only shows the toast.
        MainActivity.back_pressed = 0;
        activity.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second press, made right after, must finish the activity and also stop RadioService.
        assertTrue(activity.isFinishing());
        assertEquals(RadioService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
