/*
 * Tracks every live Activity of the process so that exit() can finish them all. onCreate stores
 * the singleton and registers lifecycle callbacks that add each activity when it is created and
 * remove it when it is destroyed; the other callbacks do nothing.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：记录打开的页面，exit() 关闭全部页面
 */
public class App extends Application {

	private static App instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static App getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle bundle) {
				activities.add(activity);
			}

			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}
		});
	}

	public void exit() {
		// Loops over a copy, so removals made by onActivityDestroyed can't disturb the iteration;
		// each activity leaves the list only once the system actually destroys it.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
