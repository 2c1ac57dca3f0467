/*
 * Replacement for the io.simi library's Image: a solid rounded-rectangle drawable.
 */
package io.simi.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class Image {
    public static Drawable createDrawable(int argb, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(argb);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
