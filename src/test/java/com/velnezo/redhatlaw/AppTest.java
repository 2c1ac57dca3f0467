package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import host.StartApp;

import com.velnezo.redhatlaw.dto.Login_Request_result_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.BaseUrl;
import com.velnezo.redhatlaw.utils.HttpUtil;

import io.simi.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's screens against the backend stand-in, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** An address where nothing answers, for the app's requests to fail. */
    protected static final String OFFLINE = "http://127.0.0.1:1/api/";
    /**
     * Replaced for every test by StartApp.connect. Tests read its recorded requests, SMS texts,
     * calls and orders.
     */
    protected Backend backend;
    /**
     * Controllers are kept by activity, so back and recreate drive the same instance's lifecycle.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void connect() throws Exception {
        backend = StartApp.connect();
        BaseToll.NewLogin();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T start(Class<T> type, Bundle extras) throws Exception {
        Intent intent = new Intent(app(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(intent, type);
    }

    protected <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        // setup runs create, start, postCreate, resume and visible. settle then lets the first
        // requests be answered.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The user comes back to a screen that another one covered. */
    protected void back(Activity activity) throws InterruptedException {
        // The path Android takes when a covered screen returns, so onRestart, onStart and onResume
        // run again.
        controllers.get(activity).pause().stop().restart().start().resume();
        settle();
    }

    /** Starts a screen while the backend can't be reached. */
    protected <T extends Activity> T startOffline(Intent intent, Class<T> type) throws Exception {
        // Only requests started during start fail. baseurl is restored in finally so later
        // requests reach the backend.
        String online = BaseUrl.baseurl;
        BaseUrl.baseurl = OFFLINE;
        try {
            return start(intent, type);
        } finally {
            BaseUrl.baseurl = online;
        }
    }

    /** The screen is made again, as after a rotation. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) throws InterruptedException {
        // Recreation makes a new instance. The map is keyed to it, and callers must use the
        // returned activity.
        ActivityController<? extends Activity> controller = controllers.remove(activity).recreate();
        controllers.put(controller.get(), controller);
        settle();
        return (T) controller.get();
    }

    /** The activity the app started last, which must be of the given type, started as Android would. */
    protected <T extends Activity> T follow(Class<T> type) throws Exception {
        // next() takes the intent off the queue, so each started activity can be followed only
        // once.
        Intent intent = next();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent, type);
    }

    protected Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits until the app's requests have been answered and the main looper has run what is due. */
    protected static void settle() throws InterruptedException {
        // Requests run on AsyncTask's pool. Rounds go on while it has active or queued tasks or
        // the main looper has work due, for about 10 seconds at most.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        do {
            StartApp.settle(150);
        } while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()
                || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view with that id that the user sees (steps of a screen may share ids), else the first. */
    protected static View find(View root, int id) {
        View shown = shown(root, id);
        return shown != null ? shown : root.findViewById(id);
    }

    private static View shown(View view, int id) {
        // isShown also requires every ancestor to be visible. Children are searched depth first,
        // and the first match wins.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, int id) throws InterruptedException {
        // Settles so the requests and screen changes a click starts are done before the next
        // assertion.
        find(root, id).performClick();
        settle();
    }

    protected static void click(Activity activity, int id) throws InterruptedException {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) find(activity.getWindow().getDecorView(), id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) find(activity.getWindow().getDecorView(), id)).getText().toString();
    }

    /** After no reply, a refusal and a reply that can't be read, the next page is still the one asked for. */
    protected void failingPagesAreAskedForAgain(RecyclerView rows, int id) throws Exception {
        String online = BaseUrl.baseurl;
        try {
            for (String failing : new String[] {OFFLINE, online + "?", backend.baseUrl() + "page/"}) {
                BaseUrl.baseurl = failing;
                // Scrolling to the tenth row asks for the next page, each time from a failing
                // address.
                rows.scrollToPosition(9);
                settle();
            }
        } finally {
            BaseUrl.baseurl = online;
        }
        rows.scrollToPosition(9);
        settle();
        // Row 10 differing from row 0 shows the page fetched after the failures was the second,
        // not the first again.
        assertTrue(rows.getChildCount() > 10);
        assertNotEquals(row(rows, 0, id), row(rows, 10, id));
    }

    /** A pulled list's delay has passed and its first page is on its way: the user taps a row still shown. */
    protected static void tapWhileReloading(RecyclerView rows) throws InterruptedException {
        // Only the looper is advanced, not settle, so the first page request is still unanswered
        // when the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        rows.getChildAt(0).performClick();
        settle();
    }

    /** The text of a view in a list's row. */
    protected static String row(RecyclerView list, int position, int id) {
        // Only laid-out rows are children. position is a child index, not an adapter position.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Logs the seeded user in, as LoginActivity does after user/userlogin.json. */
    protected void login() {
        // Queries the backend directly on the test thread with the seeded phone, then marks the
        // result logged in without the login screen.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("account", "13900000001"));
        pairs.add(new BasicNameValuePair("phone", "13900000001"));
        pairs.add(new BasicNameValuePair("loginType", "phone"));
        Login_Request_result_Dto dto = BaseActivity.GetGson().fromJson(
                HttpUtil.doQuery("user/userlogin.json", pairs, null, null), Login_Request_result_Dto.class);
        dto.getData().setIsLogin(true);
        Public.dto_person = dto;
    }
}
