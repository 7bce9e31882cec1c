package com.valnevex.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.rsa.RSAUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.StubServer;

/** What the tests share: the stub backend, the app pointed at it, and ways to drive the screens. */
public final class Harness {
    public static final String STUDENT = "13800000001", STUDENT_PW = "student123";
    public static final String TEACHER = "13800000002", TEACHER_PW = "teacher123";

    private static StubServer server;

    private Harness() {
    }

    /** The stub backend (one per JVM), with the app pointed at it as the start command does. */
    public static synchronized StubServer server() {
        if (server == null) server = StubServer.start(0);
        AppConfigSp.getInstance().savePrivateMode(true);
        AppConfigSp.getInstance().savePrivateHost(server.baseUrl());
        RSAUtils.PUBLIC_KEY = server.store().publicKey();
        AppConfigSp.getInstance().saveFirstPrivacyPolicy(true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the host's media player: every source plays as a 2 s clip
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        return server;
    }

    /** A copy of a stub table, taken under the lock the stub's handlers hold, so a row the app is writing is read whole. */
    public static com.google.gson.JsonArray rows(String table) {
        synchronized (server().store()) {
            return server().store().rows(table).deepCopy();
        }
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile); a condition that throws is not met yet. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException last = null;
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what, last);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's start for a logged-in user: splash, then the home screen with getBaseInfo answered. */
    public static com.valnevex.platform.ui.main.MainActivity home(String phone, String password) {
        openTapGuard();
        loginAs(phone, password);
        waitFor("the sign-in screen starts the home", () -> {
            for (Intent i; (i = started()) != null; )
                if (i.getComponent().getClassName().equals(com.valnevex.platform.ui.main.MainActivity.class.getName())) return true;
            return false;
        });
        shadowOf(app()).clearNextStartedActivities();
        launch(com.valnevex.platform.ui.launch.LaunchActivity.class, null);
        advance(4500);
        com.valnevex.platform.ui.main.MainActivity main = next(com.valnevex.platform.ui.main.MainActivity.class);
        waitFor("the home's book", () -> ((TextView) main.findViewById(R.id.tv_index_book)).length() > 0);
        while (started() != null) ; // what the home started while it loaded
        return main;
    }

    /**
     * The app's double-tap guard (OnMultiClickListener, one tap per 1.2 s of real time) as a new app process has it:
     * open. Robolectric keeps the app's static fields from one test to the next.
     */
    private static void openTapGuard() {
        try {
            tapGuard().setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** When the double-tap guard (OnMultiClickListener) last took a tap. */
    public static long lastGuardedTap() {
        try {
            return tapGuard().getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field tapGuard() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.valnevex.platform.utils.click.OnMultiClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        return last;
    }

    /**
     * Taps a view behind the app's double-tap guard (OnMultiClickListener) until the app shows what the
     * tap does: the guard drops taps within 1.2 s of real time of the last one it took (the app's code is
     * not instrumented, so its System.currentTimeMillis is not Robolectric's clock). As for a user, no tap
     * goes through the loading dialog a taken tap shows over the screen while the server answers.
     */
    public static void tapUntil(View v, String what, java.util.function.BooleanSupplier shown) {
        waitFor(what, () -> {
            if (shown.getAsBoolean()) return true;
            if (!loading(v)) click(v);
            return shown.getAsBoolean();
        });
    }

    /** Whether the app's loading dialog shows over the screen of v. */
    private static boolean loading(View v) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(d instanceof android.app.ProgressDialog) || !d.isShowing()) return false;
        android.content.Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).getWindow().getDecorView() == v.getRootView();
    }

    /** Lets the main looper's clock run on (timers, postDelayed). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T a = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        controllers.put(a, c);
        return a;
    }

    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.WeakHashMap<>();

    /** Back at a running activity from one it opened: the system stops it and starts it again. */
    public static void backTo(Activity a) {
        controllers.get(a).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user is in another app for a while and comes back: the system stops the activity, saves its state and starts it again. */
    public static void away(Activity a, long millis) {
        controllers.get(a).pause().stop().saveInstanceState(new android.os.Bundle());
        advance(millis);
        controllers.get(a).restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves a running activity for good: the system pauses, stops and destroys it. */
    public static void leave(Activity a) {
        controllers.get(a).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent i = shadowOf(app()).getNextStartedActivity();
        if (i == null) throw new AssertionError("no activity was started");
        if (!i.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + i.getComponent().getClassName() + ", not " + type.getName());
        return launch(type, i);
    }

    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of v where it shows, given to its window: whatever lies on top there takes it. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        click(v);
    }

    /** The shown item of a list that holds the text, once the list and its adapter are there (the list is scrolled through). */
    public static View itemWith(Activity a, int listId, String text) {
        return itemWith(() -> a.findViewById(listId), text);
    }

    public static View itemWith(Supplier<RecyclerView> list, String text) {
        View[] found = new View[1];
        waitFor(text, () -> (found[0] = find(list.get(), text)) != null);
        return found[0];
    }

    private static View find(RecyclerView rv, String text) {
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).toString().contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** All visible texts under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A shown dialog fragment of the given type, in the activity or its fragments. */
    public static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    /** Logs in through the app's own sign-in screen and waits for the stored ticket. */
    public static void loginAs(String phone, String password) {
        server();
        android.app.Activity a = launch(com.valnevex.platform.ui.login.LoginActivity.class,
                com.valnevex.platform.ui.login.LoginActivity.getStartIntent(app(), false));
        ((android.widget.EditText) a.findViewById(R.id.et_username)).setText(phone);
        ((android.widget.EditText) a.findViewById(R.id.et_password)).setText(password);
        click(a, R.id.ll_big_policy);
        click(a, R.id.btn_sign_in);
        waitFor("login", () -> !"".equals(SPHelper.get(app(), "LOGIN_INFO", "TICKET", "")));
    }

    public static int userId() {
        return (int) SPHelper.get(app(), "LOGIN_INFO", "USER_ID", -1);
    }

    public static Application app() {
        return MyApplication.application;
    }
}
