/*
 * Replacement for the io.simi library's FONT_AWESOME: the icons a dialog shows, each as a character
 * that the system font draws.
 */
package io.simi.norm;

public enum FONT_AWESOME {
    FA_ELLIPSIS_H("\u2026"), FA_CHECK("\u2713"), FA_EXCLAMATION("!"), FA_CLOSE("\u2715");

    public final String glyph;

    FONT_AWESOME(String glyph) {
        this.glyph = glyph;
    }
}
