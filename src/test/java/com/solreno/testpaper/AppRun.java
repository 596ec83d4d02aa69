package com.solreno.testpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.solreno.testpaper.ui.login.activity.PermissionSpecificationActivity;

import stubserver.StubServer;

/** Test support: the backend stand-in, and the host's part of running screens under Robolectric. */
public final class AppRun {

    private static StubServer server;

    private AppRun() {
    }

    /** Starts the stand-in server once, on a free port, and points the app's setting at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("testpaper.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /**
     * Reads the SMS codes that the stand-in prints on the standard output into the map, by phone
     * number, as a user reads the message; what is printed still goes to the output.
     *
     * @return the output as it was, to be put back when the tests are done
     */
    public static PrintStream readCodes(Map<String, String> codes) {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                out.write(b);
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                Matcher m = Pattern.compile("verification code for (\\d+): (\\d+)").matcher(line.toString(StandardCharsets.UTF_8));
                if (m.find()) {
                    codes.put(m.group(1), m.group(2));
                }
                line.reset();
            }
        }, true));
        return out;
    }

    /**
     * Runs the main looper with its clock moving as in real time, letting background requests
     * finish, until the condition holds.
     */
    public static boolean settle(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done != null && done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done == null;
    }

    /** Starts the activity that the app last asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // A page of another app (settings, browser): not opened here.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the launcher activity that the manifest declares, as the system does at the start. */
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /**
     * Opens the launcher activity that the manifest declares and lets the start run its course as a
     * new user: the splash countdown, the permission page's consent and the permission requests.
     *
     * @return the last screen reached
     */
    public static Activity openApp() throws ClassNotFoundException {
        // Frames follow the clock, as on a device: with frames moving the clock by themselves, an
        // endless animation (the paper tab's school marquee) keeps the looper from ever idling.
        ShadowChoreographer.setPaused(true);
        Activity current = launch();
        Activity launcher = current;
        // The splash holds the launcher for its countdown before the start moves on.
        settle(10000, launcher::isFinishing);
        for (int i = 0; i < 5; i++) {
            settle(1500, null);
            Activity next = follow();
            if (next == null) {
                break;
            }
            current = next;
            View agree = current.findViewById(R.id.tv_agree);
            if (current instanceof PermissionSpecificationActivity && agree != null) {
                settle(300, null);
                tap(current.getWindow().getDecorView(), agree);
                answerPermissions(current, true);
            }
        }
        return current;
    }

    /** Answers the activity's last runtime permission request as the user would. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Taps the view as the user does: scrolls it into sight, then touches its middle. Fails,
     * naming the view, when it then has no size or its middle lies outside the window.
     */
    public static void tap(View root, View view) {
        // A frame is drawn, as the screen does, so a page still sliding in (the tab pager) ends
        // its scroll.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        float x = 0;
        float y = 0;
        // Scrolled into sight again while content that arrives above it moves it away.
        for (int i = 0; i < 5 && (i == 0 || x < 0 || y < 0 || x > root.getWidth() || y > root.getHeight()); i++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle(100, null);
            view.getLocationInWindow(at);
            x = at[0] + view.getWidth() / 2f;
            y = at[1] + view.getHeight() / 2f;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x > root.getWidth() || y > root.getHeight()) {
            throw new AssertionError(name(view) + " can't be touched: " + view.getWidth() + "x" + view.getHeight()
                    + " with its middle at (" + x + "," + y + ") in a " + root.getWidth() + "x" + root.getHeight() + " window");
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(300, null);
    }

    /** The view's id name, or its class and text. */
    private static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // An id made in code: named by its class below.
            }
        }
        return view.getClass().getSimpleName() + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }

    /** The texts of the visible text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
