/*
 * Replacement for the support library's LinearLayoutManager: one column of rows in a RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.firstVisible();
    }
}
