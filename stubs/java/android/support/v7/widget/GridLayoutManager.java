/*
 * Replacement for the support library's GridLayoutManager: rows of spanCount equal cells.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Counts under 1 become 1 here; the support library's class throws instead.
        this.spanCount = Math.max(1, spanCount);
    }
}
