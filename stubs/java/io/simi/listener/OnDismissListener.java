/*
 * Replacement for the io.simi library's OnDismissListener: told when a dialog closes.
 */
package io.simi.listener;

public interface OnDismissListener {
    void onDismiss();
}
