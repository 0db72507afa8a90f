package com.fentazo.wsd.kangaibang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.StartActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The start (not a test, so `mvn test` leaves it out): starts the backend stand-in, points the app
 * at it (system property kangaibang.server) and launches ui.StartActivity under Robolectric as the
 * device would, then does the device's part of the user's steps, given as -Dsteps='step;step;...':
 * tap:X (click the view whose id name or shown text is X, in the screen, a dialog, a popup or a
 * list row; a row of a list, grid or wheel out of view is scrolled to first; a tap on a view that
 * takes no clicks, such as a banner, reaches the clickable view at its centre), type:ID=TEXT (focus
 * that EditText and put TEXT into it), ime or ime:ID (the keyboard's action key: the focused or
 * named field's own IME action, e.g. search), allow / deny (answer the permission request the app
 * made last), pull (pull up at the end of the shown lists: the next page where the code pages),
 * swipe:X (the pager in X, e.g. a banner, turns to its next page), back (the back key), wait:N (N
 * seconds of the app's time pass; server answers arrive; banners turn), relaunch (close every
 * screen and start again from the launcher; preferences, files and database stay). A started
 * activity that is open and singleTask (or started with CLEAR_TOP and SINGLE_TOP) gets the intent
 * through onNewIntent, the screens above it closed; the media player takes every data source as a
 * one-minute sound. After each step it prints the shown activity, the visible texts of its screen,
 * dialogs and popups, any permission asked, a media player's new state and any new toast; at the
 * end it writes target/screenshots/start.png.
 * <pre>mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps='tap:dialogYinsi_tv_right;wait:8'</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<View> screens = new HashSet<>();
    private Toast lastToast;
    private Intent asked;
    private final Map<MediaPlayer, String> players = new HashMap<>();

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("kangaibang.server", server.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.put(player, ""));
        try {
            launch();
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                long ms = 100;
                if (step.isEmpty()) {
                    continue;
                } else if (step.startsWith("wait:")) {
                    ms = Math.round(Double.parseDouble(step.substring(5)) * 1000);
                } else if (step.startsWith("tap:")) {
                    click(find(step.substring(4)));
                } else if (step.startsWith("type:")) {
                    String[] idText = step.substring(5).split("=", 2);
                    if (find(idText[0]) instanceof TextView field) {
                        field.requestFocus();
                        field.setText(idText.length > 1 ? idText[1] : "");
                    }
                } else if (step.equals("ime") || step.startsWith("ime:")) {
                    List<View> windows = windows();
                    View field = step.equals("ime") ? windows.get(windows.size() - 1).findFocus() : find(step.substring(4));
                    if (field instanceof TextView text) {
                        text.onEditorAction(text.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    }
                } else if ((step.equals("allow") || step.equals("deny")) && asked == null) {
                    System.out.println("   no permission request to answer");
                } else if (step.equals("allow") || step.equals("deny")) {
                    String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    int[] results = new int[names.length];
                    Arrays.fill(results, step.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                    if (step.equals("allow")) {
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                    }
                    shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, new Intent()
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                    asked = null;
                } else if (step.startsWith("swipe:")) {
                    List<View> pagers = new ArrayList<>();
                    View area = find(step.substring(6));
                    if (area != null) {
                        walk(area, pagers, view -> view instanceof ViewPager);
                    }
                    if (!pagers.isEmpty() && pagers.get(0) instanceof ViewPager pager && pager.getAdapter() != null) {
                        pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), false);
                    }
                } else if (step.equals("pull")) {
                    pullUp();
                } else if (step.equals("relaunch")) {
                    while (!stack.isEmpty()) {
                        stack.pop().close();
                    }
                    asked = null;
                    launch();
                    continue;
                } else if (step.equals("back")) {
                    List<View> windows = windows();
                    for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        if (!windows.isEmpty()) {
                            windows.get(windows.size() - 1).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                        }
                    }
                } else {
                    System.out.println("unknown step: " + step);
                }
                pass(ms);
                show(step);
            }
            screenshot();
        } finally {
            server.stop();
            System.clearProperty("kangaibang.server");
        }
    }

    /** Starts StartActivity from the launcher, as at the first launch; what the app stored stays. */
    private void launch() throws InterruptedException {
        open(Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), StartActivity.class)));
        pass(100);
        show("launch");
    }

    private void open(ActivityController<? extends Activity> controller) {
        stack.push(controller.setup());
        screens.add(controller.get().getWindow().getDecorView());
    }

    /**
     * The open instance that takes the intent through onNewIntent, as Android picks it, or null: one
     * of a singleTask activity, or of any activity started with CLEAR_TOP and SINGLE_TOP.
     */
    private ActivityController<? extends Activity> reused(Class<?> cls, Intent intent) {
        int both = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        try {
            ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), cls);
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK
                    && (intent.getFlags() & both) != both) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException notDeclared) {
            return null;
        }
        return stack.stream().filter(controller -> controller.get().getClass() == cls).findFirst().orElse(null);
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets ms of the app's time pass in 100 ms slices, each ending with a frame's scrolling; the clock
     * waits while an OkHttp call is under way.
     */
    private void pass(long ms) throws InterruptedException {
        long left = ms;
        do {
            long giveUp = System.currentTimeMillis() + 5000;
            do {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            } while (System.currentTimeMillis() < giveUp && Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http")));
            long slice = Math.min(100, left);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            windows().forEach(root -> walk(root, new ArrayList<>(), view -> {
                view.computeScroll(); // as a drawn frame does: pagers and scrollers reach where they head
                return false;
            }));
            left -= slice;
            follow();
        } while (left > 0);
    }

    /** Opens the activities the app started; when the shown one finishes, goes back to the one below. */
    private void follow() {
        Intent next;
        while (current() != null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<?> cls = null;
            try {
                cls = Class.forName(next.getComponent().getClassName());
            } catch (ClassNotFoundException | NullPointerException notInTheApp) {
                // a browser, the camera, the installer: left to the device
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                asked = next;
                System.out.println("   asks for " + Arrays.toString(next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                continue;
            }
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                System.out.println("   started outside the app: " + next);
                continue;
            }
            ActivityController<? extends Activity> open = reused(cls, next);
            if (open != null) {
                if (open == stack.peek()) {
                    open.pause();
                } else {
                    while (stack.peek() != open) {
                        stack.pop().close();
                    }
                    open.restart();
                }
                open.newIntent(next).resume();
                continue;
            }
            ActivityController<? extends Activity> before = stack.peek().pause();
            open(Robolectric.buildActivity(cls.asSubclass(Activity.class), next));
            if (before.get().isFinishing()) {
                stack.remove(before);
                before.stop().destroy();
            } else {
                before.stop();
            }
        }
        while (current() != null && current().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) {
                stack.peek().restart();
                try {
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // nothing to deliver
                }
                stack.peek().resume();
            }
        }
    }

    /** The shown windows, bottom first: the current activity's screen, then its dialogs and popups. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (current() != null) {
            windows.add(current().getWindow().getDecorView());
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = root.getContext();
            while (owner instanceof ContextWrapper wrapper && !(owner instanceof Activity)) {
                owner = wrapper.getBaseContext();
            }
            if (!screens.contains(root) && root.getVisibility() == View.VISIBLE && (owner == current() || !(owner instanceof Activity))) {
                windows.add(root);
            }
        }
        return windows;
    }

    /**
     * The shown view whose id name or text is idOrText, from the top window down; a list, grid or
     * wheel row out of view is scrolled into view first, as a swipe would.
     */
    private View find(String idOrText) {
        List<View> windows = windows();
        List<View> found = new ArrayList<>();
        List<View> lists = new ArrayList<>();
        Collections.reverse(windows);
        Predicate<View> wanted = view -> idOrText.equals(idName(view))
                || view instanceof TextView text && idOrText.equals(text.getText().toString());
        windows.forEach(root -> walk(root, found, wanted));
        windows.forEach(root -> walk(root, lists, view -> view instanceof AbsListView));
        for (int i = 0; found.isEmpty() && i < lists.size(); i++) {
            AbsListView list = (AbsListView) lists.get(i);
            for (int row = 0; found.isEmpty() && list.getAdapter() != null && row < list.getAdapter().getCount(); row++) {
                list.setSelection(row); // row by row, so that lists inside a row are laid out too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                windows.forEach(root -> walk(root, found, wanted));
            }
        }
        if (found.isEmpty()) {
            System.out.println("   nothing shown is " + idOrText);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void walk(View view, List<View> found, Predicate<View> wanted) {
        if (view.getVisibility() == View.VISIBLE && wanted.test(view)) {
            found.add(view);
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            walk(group.getChildAt(i), found, wanted);
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generatedId) {
            return "";
        }
    }

    /**
     * Clicks the view or its nearest clickable parent; inside a list row, clicks the row. A view that
     * takes no clicks itself passes the tap to the clickable view shown at its centre (a banner's
     * page). With nothing clickable the touch goes to the window, as on the device (the splash's skip label).
     */
    private static void click(View view) {
        Rect box = new Rect();
        Rect inner = new Rect();
        if (view instanceof ViewGroup area && !view.isClickable() && view.getGlobalVisibleRect(box)) {
            List<View> inside = new ArrayList<>();
            walk(view, inside, v -> v != area && v.isClickable() && v.getGlobalVisibleRect(inner) && inner.contains(box.centerX(), box.centerY()));
            view = inside.isEmpty() ? view : inside.get(inside.size() - 1);
        }
        for (View v = view; v != null; v = v.getParent() instanceof View parent ? parent : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView<?> list && list.isEnabled()) {
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        if (view != null) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                        at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            }
        }
    }

    /**
     * Pulls up at the end of the shown lists, as a finger drags them from low to high: each list
     * scrolls to its end, then the drag runs over the outermost list or pull layout.
     */
    private void pullUp() throws InterruptedException {
        List<View> windows = windows();
        List<View> lists = new ArrayList<>();
        walk(windows.get(windows.size() - 1), lists, view -> view instanceof AbsListView || view instanceof ScrollView
                || view instanceof RecyclerView || view instanceof PullToRefreshBase<?> || view instanceof SmoothRefreshLayout);
        for (View list : lists) {
            if (list instanceof AbsListView items && items.getCount() > 0) {
                items.setSelection(items.getCount() - 1);
            } else if (list instanceof ScrollView scroll) {
                scroll.fullScroll(View.FOCUS_DOWN);
            } else if (list instanceof RecyclerView rows && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) {
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            }
        }
        pass(300);
        for (View list : lists) {
            View outer = list;
            for (View v = list; v.getParent() instanceof View parent; v = parent) {
                outer = lists.contains(parent) ? parent : outer;
            }
            if (outer != list || !list.getGlobalVisibleRect(new Rect())) {
                continue;
            }
            Support.dragUp(list);
        }
    }

    private void show(String step) {
        System.out.println("== " + step + " -> " + (current() == null ? "(app closed)" : current().getClass().getName()));
        for (View root : windows()) {
            List<View> texts = new ArrayList<>();
            walk(root, texts, view -> view instanceof TextView text && text.length() > 0 && view.getGlobalVisibleRect(new Rect()));
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            String kind = screens.contains(root) ? "screen" : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "popup" : "dialog";
            System.out.println("   " + kind + ": " + texts.stream()
                    .map(view -> ((TextView) view).getText().toString().replace('\n', ' ')).collect(Collectors.joining(" | ")));
        }
        players.replaceAll((player, was) -> {
            String now = shadowOf(player).getState().toString();
            if (!now.equals(was)) {
                System.out.println("   media player: " + now);
            }
            return now;
        });
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Draws the shown windows where the window manager puts them, dimmed behind a dialog, into target/screenshots/start.png. */
    private void screenshot() throws Exception {
        if (current() == null) {
            return;
        }
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
