/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: counts the started screens
 * and records nothing else.
 */
package com.blueware.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int started;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        started++;
    }

    public synchronized void activityStopped() {
        started--;
    }
}
