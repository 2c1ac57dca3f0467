/*
 * Replacement for the io.simi library's Unit: dp to pixels, and fresh view ids.
 */
package io.simi.utils;

import android.content.Context;
import android.view.View;

public class Unit {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
