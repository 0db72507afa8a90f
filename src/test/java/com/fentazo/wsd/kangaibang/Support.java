package com.fentazo.wsd.kangaibang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.utils.SPUtils;
import com.fentazo.wsd.kangaibang.utils.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the job tests: the backend stand-in, the user's state, the device's waiting and looking. */
final class Support {
    private static StubServer server;

    private Support() {
    }

    /** The backend stand-in (started once), with the app pointed at it and, for a new test, its kept requests and answers reset. */
    static StubServer server(boolean reset) {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("kangaibang.server", server.baseUrl());
        if (reset) {
            server.reset();
        }
        return server;
    }

    /** The state the privacy dialog leaves after "agree", and, with a user id, the state the app's login leaves. */
    static void user(String userId) {
        SPUtils.setYinsiAgree(true);
        Utils.saveUserId(userId);
    }

    /**
     * Lets seconds of the app's time pass in 100 ms slices while the stand-in's answers arrive on the main thread:
     * the clock waits (5 s at most) while an OkHttp call is under way, so that a slow machine gets its answers in time.
     */
    static void idle(double seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            long giveUp = System.currentTimeMillis() + 5000;
            do {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            } while (System.currentTimeMillis() < giveUp && Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The stand-in's data file for the path, as text, for a test to answer with a changed copy. */
    static String data(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data" + path + ".json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The user leaves the screen while its requests wait: the stand-in answers them only once the screen is destroyed. */
    static void leaveBeforeTheAnswers(ActivityController<?> screen, Runnable asking) {
        synchronized (server) {
            asking.run();
            screen.destroy();
        }
        idle(1);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(2);
        return activity;
    }

    /** The activity the given one started last, or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts, as Android would, the activity that the given one started last. */
    static Activity follow(Activity from) {
        Intent intent = next(from);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, String idName, String text) {
        Support.<EditText>view(activity, idName).setText(text);
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the first visible view under root that shows the text (or its parent, if that one takes the clicks). */
    static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks row `position` of a list as the user's tap would. */
    static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle(1);
    }

    static <V extends View> V view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /** Taps the view as the user would: only one that is laid out and shown with a size. */
    static void click(Activity activity, String idName) {
        tap(view(activity, idName));
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown with a size: " + view);
        }
        view.performClick();
        idle(1);
    }

    /** A finger's drag up over the view, from 80% to 20% of its height, in 20 ms steps. */
    static void dragUp(View view) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    view.getWidth() / 2f, view.getHeight() * (0.8f - 0.06f * Math.min(i, 10)), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Every visible text on the activity's screen, in order. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every visible text under the view, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Back from a screen that closed itself: its result reaches the screen that opened it. */
    static void back(Activity from, Activity opened) {
        org.junit.Assert.assertTrue(opened.isFinishing());
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle(1);
    }

    /** Puts a recorder in place of the pay screen's WeChat stand-in: it keeps the pay requests and pays nothing. */
    static List<PayReq> wechat(Activity pay) throws Exception {
        final List<PayReq> sent = new ArrayList<>();
        Field api = pay.getClass().getDeclaredField("msgApi");
        api.setAccessible(true);
        api.set(pay, new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                sent.add(req);
                return true;
            }
        });
        return sent;
    }

    /** The text the view with that id name shows. */
    static String text(Activity activity, String idName) {
        return Support.<TextView>view(activity, idName).getText().toString();
    }

    static String text(View root, String idName) {
        return ((TextView) root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()))).getText().toString();
    }

    /** Checks the toast shown last, then forgets it, so that a repeated toast cannot pass by mistake. */
    static void assertToast(String text) {
        org.junit.Assert.assertEquals(text, toast());
        ShadowToast.reset();
    }

    /** Row `position` of the list as it is shown, or, scrolled out of view, as it is drawn. */
    static View row(AdapterView<?> list, int position) {
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    /** The texts of every row of the list, as the user sees them when scrolling through it. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    /** The intent Android starts the activity with, carrying the given extras (name, value, …). */
    static Intent with(Class<?> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }
}
