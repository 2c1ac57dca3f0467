/*
 * Replacement for the io.simi library's LEVEL: the kinds of message dialog.
 */
package io.simi.norm;

public enum LEVEL {
    VERBOSE, INFO, WARNING, ERROR
}
