/*
 * Runs the main screen: a navigation drawer with ten entries, each showing a NewsFragment in
 * frame_container. Fragments are created the first time their entry is chosen and cached in the
 * fragment array. onCreate sets the layout and toolbar, then builds the drawer before
 * displayView(0), because displayView uses the drawer list, the titles and the action bar. It then
 * opens the shared preferences into static fields and loads the banner ad. On a back press, the
 * screen shows the fragment matching the current title. A second press within two seconds stops
 * RadioService, clears Constant.RADIO_STREAMING and finishes.
 */
package id.gits.themarketeers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mopub.mobileads.MoPubView;

import id.gits.themarketeers.Fragment.NewsFragment;
import id.gits.themarketeers.Service.RadioService;
import id.gits.themarketeers.Utils.Constant;
import id.gits.themarketeers.adapter.NavDrawerListAdapter;
import id.gits.themarketeers.model.NavDrawerItem;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {

    ActionBarDrawerToggle mDrawerToggle;
    /**
     * displayView stores the current toolbar title here as a String. Because the field is static,
     * it keeps the last value even across activity instances.
     */
    public static String titleG = "";

    // nav drawer title
    private CharSequence mDrawerTitle;

    // used to store app title
    private CharSequence mTitle;

    // slide menu items
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These are assigned in onCreate and stay null until the first MainActivity has been created.
     */
    public static SharedPreferences sharedpreferences;
    public static SharedPreferences.Editor editor;
    /**
     * These are the preference file name and key strings. Only MyPREFERENCES is used in this
     * class.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String Manifesto = "manifesto";
    public static final String MainStory = "mainStory";
    public static final String Maestro = "maestro";
    public static final String Message = "message";
    public static final String Manuever = "manuever";
    public static final String Movement = "movement";
    public static final String MarketeersTheCity = "marketeersTheCity";
    public static final String MarkYourStyle = "markYourStyle";
    public static final String Multimedia = "multimedia";
    public static final String LatestArticles = "latestArticles";

    /**
     * There is one slot per drawer position, 0 to 9. A slot stays null until its entry is first
     * shown and is then reused for this activity's lifetime.
     */
    Fragment fragment[] = new Fragment[10];
    private MoPubView moPubView;
    private static final String MOPUB_BANNER_AD_UNIT_ID = "YOUR_MOPUB_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        toolbar.hideOverflowMenu();
        toolbar.setTitleTextColor(Color.WHITE);
        ButterKnife.inject(this);

        // Both titles start out as the activity's label.
        mTitle = mDrawerTitle = getTitle();

        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // initializing nav drawer
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // navMenuTitles must have at least ten entries, because initDrawer and displayView index
        // it from 0 to 9.
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        initDrawer();
        // On a recreation the previously shown fragment is restored, so the first entry is not
        // forced again.
        if (savedInstanceState == null) {
            displayView(0);
        }
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        moPubView = (MoPubView) findViewById(R.id.mopub_sample_ad);
        // The ad unit must be set before loadAd requests a banner.
        moPubView.setAdUnitId(MOPUB_BANNER_AD_UNIT_ID);
        moPubView.loadAd();

    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        /**
         * The list position is used directly as the fragment slot and the title index.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            displayView(position);
        }
    }

    void initDrawer() {
        navDrawerItems = new ArrayList<NavDrawerItem>();

        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], R.drawable.ic_launcher));
        // There are ten entries in title order, all with the launcher icon. The count matches the
        // size of the fragment array.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], R.drawable.ic_launcher));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], R.drawable.ic_launcher));

        // setting the nav drawer list item click listener
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        mDrawerList.setAdapter(adapter);


        // enabling action bar app icon and behaving it as toggle button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // The same string serves as both the open and the close accessibility description. Both
        // overrides invalidate the options menu so that onPrepareOptionsMenu runs again.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name) {
            public void onDrawerClosed(View view) {
                // calling onPrepareOptionsMenu()
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                // calling onPrepareOptionsMenu()
                invalidateOptionsMenu();
            }
        };
        // Registering the toggle as the drawer listener lets its icon follow the drawer as it
        // opens and closes.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }


    /***
     * Called when invalidateOptionsMenu() is triggered
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Diplaying fragment view for selected nav drawer list item
     */
    private void displayView(int position) {
        // update the main content by replacing fragments

        switch (position) {
            // All ten cases do the same thing. They create the fragment only if the slot is empty,
            // passing the position as a string, "tes", and the value of Constant.RADIO_STREAMING
            // at that moment. A cached fragment keeps the value it was created with.
            case 0:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 1:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 2:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 3:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 4:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 5:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 6:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 7:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 8:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;
            case 9:
                if (fragment[position] == null)
                    fragment[position] = NewsFragment.newInstance(position + "", "tes", Constant.RADIO_STREAMING);
                break;

            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // replace removes whatever was in frame_container and puts in the fragment for this
            // position.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment[position]).commit();
            // update selected item and title, then close the nav drawer
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            getSupportActionBar().setTitle(navMenuTitles[position]);
            // Appending "" turns the CharSequence title into a String.
            titleG = getSupportActionBar().getTitle() + "";
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is kept in mTitle and sent to the support action bar instead of the platform
        // title.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * This holds the time in ms of the last back press that showed the exit toast. It is 0 before
     * any press, so the first press never exits.
     */
    static long back_pressed;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle your other action bar items...
        // Activate the navigation drawer toggle
        // The drawer toggle gets first claim on the home button so that it can open and close the
        // drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                // The settings item is consumed without further action.
                case R.id.action_settings:


                    return true;

                default:
                    return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The current toolbar title picks the fragment to re-show through changeLayout. If the
        // title has no match there, nothing changes.
        changeLayout(getSupportActionBar().getTitle() + "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This is a two-second window. If the toast press was at 10000 ms, a press at 11500 exits
        // because 12000 > 11500. A press at 12500 shows the toast again and resets the time.
        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            // Exiting stops the radio service and clears the shared streaming flag before
            // finishing.
            Intent intent = new Intent(this, RadioService.class);
            stopService(intent);
            Constant.RADIO_STREAMING = false;
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }

    public void changeLayout(String page) {
        // The match is an exact, case-sensitive comparison against fixed title literals, each tied
        // to a fixed array slot. The slot is not looked up from navMenuTitles. This method does
        // not change the drawer selection, the title or titleG.
        if (page.equals("Home")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[0]).commit();

        } else if (page.equals("Main Story")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[4]).commit();

        } else if (page.equals("Manifesto")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[5]).commit();

        } else if (page.equals("Maestro")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[8]).commit();

        } else if (page.equals("Manuever")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[3]).commit();

        } else if (page.equals("Movement")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[2]).commit();

        } else if (page.equals("Message")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[7]).commit();

        } else if (page.equals("Mark Your Style")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[9]).commit();

        } else if (page.equals("Marketeers The City")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[6]).commit();

        } else if (page.equals("Multimedia")) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment[1]).commit();


        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy. The radio service is stopped whenever
        // this screen finishes, not only after the double back press. A rotation recreates the
        // screen and the radio plays on.
        moPubView.destroy();
        super.onDestroy();
        // The service intent is built on every destroy but used only when the screen is finishing.
        Intent intent = new Intent(this, RadioService.class);
        if (isFinishing()) {
            stopService(intent);
        }

    }
}
