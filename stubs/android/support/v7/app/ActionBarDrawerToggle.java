/*
 * Stand-in for the support library's ActionBarDrawerToggle (not served here): the home button
 * opens or closes the drawer. The action bar's own up indicator stays, so there is no drawer
 * icon to sync or to restyle on a configuration change.
 */
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final DrawerLayout drawerLayout;

    /**
     * Both description resources are ignored, so no content description is ever set.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }

    public void syncState() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * These do nothing here. The support toggle moves its indicator and changes the content
     * description when the drawer opens or closes.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
