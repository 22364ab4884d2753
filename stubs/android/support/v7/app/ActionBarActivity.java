/*
 * Stand-in for the support library's ActionBarActivity (not served here): the framework
 * Activity takes the Toolbar as its action bar, and its ActionBar has every member the app calls.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * This is the framework ActionBar, not the support library's own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
