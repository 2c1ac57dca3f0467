/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: a marker with no members.
 */
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
