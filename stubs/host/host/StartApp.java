/*
 * Stand-in for Android's launcher, the host's part of the start command: starts the backend
 * stand-in on 127.0.0.1 and points the app at it (system properties read by BaseUrl), launches the
 * manifest's LAUNCHER activity under Robolectric, lets the splash's delay pass and follows each
 * activity that the app starts. For each screen it prints the activity's name and the texts on
 * screen, and writes a PNG of it under target/screens/. The setting "taps" lists what a user does
 * on screens that wait for one: a view's id name to click it, or a shown text to click what holds
 * it, "name=text" to type into it ("name=sms": the code of the last text the SMS stand-in sent),
 * "swipe" to page a ViewPager on, or "wait" to let three more seconds pass.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Points the app at the backend stand-in; call before the app's first request. */
    public static Backend connect() throws Exception {
        Backend backend = Backend.get();
        System.setProperty("redhatlaw.baseurl", backend.baseUrl() + "api/");
        System.setProperty("redhatlaw.smsurl", backend.baseUrl());
        if (System.getProperty("location.city") == null) {
            System.setProperty("location.city", "成都");
        }
        return backend;
    }

    /** Lets the app's threads and the main looper's due messages run for about millis ms. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void start() throws Exception {
        connect();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        int screen = 0;
        String lastToast = null;
        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        java.util.Deque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
        ActivityController<? extends Activity> current = null;
        // At most 30 screens are shown before the run ends, a limit that Android has no
        // counterpart for.
        while ((intent != null || current != null) && screen < 30) {
            if (intent != null) {
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
                // Every intent builds a new instance on top of the stack; launch modes and flags
                // such as clear-top are ignored here, unlike Android.
                current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                stack.push(current);
            }
            Activity activity = current.get();
            Intent next = null;
            for (int waited = 0; waited < 8000 && next == null && !activity.isFinishing(); waited += 200) {
                settle(200);
                next = shadowOf(app).getNextStartedActivity();
                if (next == null && waited >= 2000 && !taps.isEmpty() && tap(activity, taps.get(0))) {
                    System.out.println("  user: " + taps.remove(0));
                    waited = 0;
                    settle(1000);
                    next = shadowOf(app).getNextStartedActivity();
                    if (next == null) {
                        show(++screen, activity);
                    }
                }
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("  toast: " + toast);
                lastToast = toast;
            }
            show(++screen, activity);
            intent = next != null && next.getComponent() != null ? next : null;
            current = null;
            if (intent == null && activity.isFinishing() && stack.size() > 1) {
                // Back to the screen underneath, as Android does when one finishes.
                stack.pop().pause().stop().destroy();
                // Finishing activities found underneath are dropped without being destroyed,
                // unlike Android, which destroys them.
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop();
                }
                if (!stack.isEmpty()) {
                    current = stack.peek();
                    current.restart().start().resume();
                }
            }
        }
    }

    static boolean tap(Activity activity, String tap) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        if (tap.equals("swipe")) {
            android.support.v4.view.ViewPager pager = find(root, android.support.v4.view.ViewPager.class);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            return pager != null;
        }
        if (tap.equals("wait")) {
            return true;
        }
        String[] typed = tap.split("=", 2);
        int id = activity.getResources().getIdentifier(typed[0], "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View view = shown == null ? null : id != 0 ? shown.findViewById(id) : labelled(shown, tap);
        view = view != null ? view : id != 0 ? root.findViewById(id) : labelled(root, tap);
        while (id == 0 && view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view instanceof TextView && typed.length == 2) {
            // "sms" types the code of the last text that the SMS stand-in sent, as read on the phone
            List<java.util.Map<String, String>> sms = Backend.get().sms;
            ((TextView) view).setText(!typed[1].equals("sms") ? typed[1]
                    : sms.get(sms.size() - 1).get("content").replaceAll("\\D", ""));
            return true;
        }
        return view != null && view.performClick();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView whose text is the given one, as a user finds a list row or a card. */
    static View labelled(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void show(int number, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog " + dialog.getClass().getSimpleName() + ":");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("screen " + number + ": " + name + " " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d_%s.png", number, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
