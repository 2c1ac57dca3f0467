/*
 * Replacement for the io.simi library's FontAwesome: shows an icon on a TextView as a character of
 * the system font.
 */
package io.simi.utils;

import android.content.Context;
import android.widget.TextView;

import io.simi.norm.FONT_AWESOME;

public class FontAwesome {
    private static final FontAwesome INSTANCE = new FontAwesome();

    public static FontAwesome getInstance(Context context) {
        return INSTANCE;
    }

    public void setText(TextView view, FONT_AWESOME icon) {
        view.setText(icon == null ? "" : icon.glyph);
    }
}
