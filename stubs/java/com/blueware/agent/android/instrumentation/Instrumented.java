/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: marks an instrumented class.
 */
package com.blueware.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
