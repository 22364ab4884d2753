/*
 * Stand-in for the support library's LinearLayoutManager (not served here): RecyclerView lays
 * its items out in one vertical list itself.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
