/*
 * Drives the app in a single JUnit test through a script of steps, keeping its own model of the
 * activity stack, the running services and the on-screen windows, because Robolectric only records
 * starts and binds. walk sets up the phone and opens the launcher screen, then acts on each step
 * and calls settle. settle runs the due main-thread tasks, serves services, opens and closes
 * screens, and saves and prints the top one. open and settle keep screens, startedBy, requestCodes
 * and resumed in step; serve owns services, started and bindings. idle and pass keep the main
 * clock level with the wall clock through catchUp.
 */
package com.bramemex.ziya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: launches the app from its launcher with the stand-ins running, follows the
 * screens it opens, prints each one's name and visible texts (and the toasts shown) and saves it under target/screens/.
 * Steps come from -Dstart.steps=FILE (default start-steps.txt): tap id:X | tap text:X (the rest of the line; one on the screen
 * first) | tap link:X (a link of a shown web page, whose links are printed) | tap at X Y (a point of the PNG) | long id:X | long text:X | hold id:X MS (a finger held on it MS of the clock) | type id:X TEXT | enter (the keyboard's action key on the
 * focused field) | swipe left|right|up|down [id:X] | scroll [id:X] (down one height of that list or scroll view, or of the first
 * that can go down) | back | wait MS | pick FILE (the picture the next gallery pick returns) | expect SCREEN (the top screen's
 * class name). A tap or long press on an item of a list or grid is the list's item click. Windows are placed and take touches as
 * Android's (by gravity; a tap outside a modal one goes to it, so a focusable pop-up closes). A
 * screen started for a result hands it back when it closes. The run is on a phone the backend has not seen, with free storage,
 * its own browser, dialer, installer and settings, WeChat and QQ (none with -Dstart.wechatqq=false), overlay permission with
 * -Dstart.overlay=true; the services the app starts or binds run, one of each, as Android keeps them.
 * Its clock moves with the wall clock and runs frames at their own pace, and screens are drawn at its time as it passes; its media player and extractor know the audio files (PhoneMedia), its microphone hears as time passes.
 */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PhoneMedia.Player.class, PhoneMedia.Extractor.class, StartRun.PhoneToast.class, StartRun.PhoneStarts.class})
public class StartRun {
    private final Application app = RuntimeEnvironment.getApplication();
    // The activity stack with the top screen at the head (push and peek); settle removes finishing
    // screens from any position in it.
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    // Maps each screen to the screen that was resumed when it opened (null for the first); a
    // result goes back only while that caller is still on the stack.
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> startedBy = new HashMap<>();
    // Holds -1 for screens not started for a result; settle delivers a result only when the stored
    // code is 0 or more.
    private final Map<ActivityController<? extends Activity>, Integer> requestCodes = new HashMap<>();
    // One controller per service component, created on the first start or bind and removed once
    // serve destroys it.
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    // Components that have a start not yet cancelled by stopService or stopSelf; together with
    // bindings, this set decides when a service is destroyed.
    private final Set<ComponentName> started = new HashSet<>();
    // Maps each connection the app bound to the service it was paired with; a service counts as
    // bound while any value here names it.
    private final Map<ServiceConnection, ComponentName> bindings = new HashMap<>();
    // The screen last resumed; open pauses it, and settle compares it with the top of screens to
    // decide which screen resumes.
    private ActivityController<? extends Activity> resumed;
    // shots numbers the saved PNGs, startIds gives each onStartCommand a rising id from 1, and
    // unbinds is how far serve has read Robolectric's list of unbound connections.
    private int shots, startIds, unbinds;
    // Both clocks are read once at construction; catchUp measures each from here, so the
    // difference between the two elapsed times is how far the main clock lags.
    private final long wallStart = System.nanoTime() / 1_000_000, clockStart = SystemClock.uptimeMillis();

    @Test
    public void walk() throws Exception {
        // frames come as the clock passes their time, as on a phone (Robolectric's own run each one at once, moving its clock on
        // by a frame: an animation ran the clock ahead of the wall clock, and one that starts again at its end never let go)
        ShadowChoreographer.setPaused(true);
        // and view animations run on draw, as Android's (Robolectric's own runner ended and cleared one without the view's end
        // callback when the host was slow to draw, so a SwipeRefreshLayout's spinner stayed and its onRefresh never came)
        ShadowView.setUseRealViewAnimations(true);
        // The run gets a different ANDROID_ID each time: the nanosecond timer written in hex.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        // the person allows what the app asks for
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for no permissions, hence the check.
        if (asked != null) shadowOf(app).grantPermissions(asked);
        shadowOf(app).checkActivities(true);   // an intent that no app takes throws ActivityNotFoundException
        // With StatFs's 4096-byte blocks: 16<<20 blocks × 4 KiB = 64 GiB in total, and 2<<20 × 4
        // KiB = 8 GiB both free and available.
        ShadowStatFs.registerStats("/", 16 << 20, 2 << 20, 2 << 20);   // 64 GB, 8 GB free
        // the phone's own apps take what this one hands on: a browser, the dialer, the installer, the system settings
        phoneApp("com.android.browser", null, Intent.ACTION_VIEW, "http", "https");
        phoneApp("com.android.dialer", null, Intent.ACTION_DIAL, "tel");
        phoneApp("com.android.packageinstaller", "application/vnd.android.package-archive", Intent.ACTION_VIEW);
        phoneApp("com.android.settings", null, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
        phoneApp("com.android.settings", null, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package");
        phoneApp("com.android.settings", null, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Any value except exactly "false", including an unset property, keeps these two apps
        // installed.
        if (!"false".equals(System.getProperty("start.wechatqq"))) {   // WeChat (its launcher, its links) and QQ (its links)
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            phoneApp("com.tencent.mm", null, Intent.ACTION_VIEW, "weixin");
            phoneApp("com.tencent.mobileqq", null, Intent.ACTION_VIEW, "mqqwpa", "mqqapi");
        }
        // Boolean.getBoolean is true only when the property reads "true" in any case; when it is
        // unset, overlays are denied.
        ShadowSettings.setCanDrawOverlays(Boolean.getBoolean("start.overlay"));   // the user let the app float windows
        // the microphone hears as time passes: a read waits for the samples it asks for (Robolectric's answered at once, so a
        // voice held 3 s was recorded as fast as the loop ran, more than the heap held when it was played)
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int len, boolean blocking) {
                try {
                    // Sleeps for the playing time of len bytes: at 16000 Hz with 2-byte frames,
                    // 3200 bytes sleep 3200×1000/(16000×2) = 100 ms; the buffer is left as it is
                    // and len is reported as read.
                    Thread.sleep(len * 1000L / (record.getSampleRate() * record.getFormat().getFrameSizeInBytes()));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared, so the recording thread can
                    // still see it.
                    Thread.currentThread().interrupt();
                }
                return len;
            }
        });
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);   // as Android: an unbind tells the connection nothing
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Opens the launcher screen with request code -1: it has no caller to hand a result to.
        open(launch, -1);
        settle();
        for (String line : steps()) {
            // The split keeps at most three words: the verb, the first argument, and the rest of
            // the line with its spaces.
            String[] w = line.trim().split("\\s+", 3);
            // A blank line splits into one empty word, so blank lines and # comments are both
            // skipped.
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            // Every step needs a top screen; once the app has closed, any further step fails here.
            assertTrue("the app has no screen open", !screens.isEmpty());
            if (w[0].equals("tap") && w[1].equals("at")) {
                String[] xy = w[2].split("\\s+");
                // Coordinates are in the PNG's pixels, which are also the screen's; the zeros mean
                // a plain tap with no move and no hold.
                touch(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0, 0, 0);
            } else if (w[0].equals("tap") && w[1].startsWith("link:")) {
                // Drops the verb and then the 5 characters of "link:"; the rest of the line is
                // matched exactly against the link texts printed for the page.
                follow(line.trim().substring(w[0].length()).trim().substring(5));
            } else if (w[0].equals("tap") || w[0].equals("long")) {
                press(find(line.trim().substring(w[0].length()).trim()), w[0].equals("long"));   // the rest of the line: a text may have spaces
            } else if (w[0].equals("type")) {
                TextView field = (TextView) find(w[1]);
                field.requestFocus();
                // "type id:X" with no text clears the field.
                field.setText(w.length > 2 ? w[2] : "");
                if (field instanceof EditText) ((EditText) field).setSelection(field.length());   // the cursor after the text, as a keyboard leaves it
            } else if (w[0].equals("enter")) {   // the action the focused field gives the keyboard, as the keyboard sends it
                TextView field = null;
                // Walks the windows bottom to top, so a focused field in the topmost window wins.
                for (View root : roots(screens.peek().get())) if (root.findFocus() instanceof TextView) field = (TextView) root.findFocus();
                assertTrue("no field has the focus", field != null);
                EditorInfo keyboard = new EditorInfo();
                // The field fills the EditorInfo with its imeOptions, as it would for a real
                // keyboard.
                field.onCreateInputConnection(keyboard);
                // The mask keeps only the action bits of imeOptions, dropping any flags ORed in
                // with them.
                field.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
            } else if (w[0].equals("swipe") || w[0].equals("hold")) {   // across the middle of that view, or of the screen, to its edge; or held on it MS
                // For hold, MS is the last word of the line; a swipe passes 0, so it has no hold.
                String held = w[0].equals("hold") ? line.trim().substring(line.trim().lastIndexOf(' ') + 1) : "0";
                // A hold's target is the text between "hold" (4 characters) and the last space; a
                // swipe without an id uses the top screen's decor view.
                View v = w[0].equals("hold") ? find(line.trim().substring(4, line.trim().lastIndexOf(' ')).trim()) : w.length > 2 ? find(w[2]) : screens.peek().get().getWindow().getDecorView();
                int[] at = origin(v.getRootView());
                int[] in = new int[2];
                v.getLocationInWindow(in);
                // The window's screen origin plus the view's place in its window gives the view's
                // centre in screen (PNG) coordinates.
                float x = at[0] + in[0] + v.getWidth() / 2f, y = at[1] + in[1] + v.getHeight() / 2f;
                // Swipe left moves by -width/2, from the centre to the left edge: a view 1080 wide
                // moves 540 px; up and down use half the height; a hold's w[1] is its target, so
                // it moves nowhere.
                touch(x, y, w[1].equals("left") ? -v.getWidth() / 2f : w[1].equals("right") ? v.getWidth() / 2f : 0, w[1].equals("down") ? v.getHeight() / 2f : w[1].equals("up") ? -v.getHeight() / 2f : 0, Long.parseLong(held));
            } else if (w[0].equals("scroll")) {
                // With no id, the word "down" makes find return the first visible view that can
                // still scroll down.
                View v = find(w.length > 1 ? w[1] : "down");
                if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight());   // a list lays out the rows coming into view
                else v.scrollBy(0, v.getHeight());
            } else if (w[0].equals("back")) {   // the key goes to the top window that takes keys: a focusable pop-up closes on it
                View top = null;
                // The last window in stack order without FLAG_NOT_FOCUSABLE is the top window that
                // takes keys.
                for (View r : roots(screens.peek().get())) if ((((WindowManager.LayoutParams) r.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) top = r;
                List<Dialog> shown = dialogs(screens.peek().get());
                // A pop-up on top gets BACK as a key down and a key up; otherwise the last shown
                // dialog handles back, and failing that the screen does.
                if (popUp(top)) for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                else if (!shown.isEmpty()) shown.get(shown.size() - 1).onBackPressed();
                else screens.peek().get().onBackPressed();
            } else if (w[0].equals("pick")) {
                // A relative FILE resolves against the working directory; the list holds just that
                // one path.
                PictureSelector.pickedFiles = Collections.singletonList(new File(w[1]).getAbsolutePath());
            } else if (w[0].equals("expect")) {
                assertEquals(w[1], screens.peek().get().getClass().getSimpleName());
                // An expect step changes nothing, so it skips the settle at the end of the loop.
                continue;
            } else if (w[0].equals("wait")) {
                // Waiting keeps the wall clock and the main clock together, and runs services and
                // frames while the time passes.
                pass(Long.parseLong(w[1]));
            } else {
                throw new IllegalArgumentException("unknown step: " + line);
            }
            // Each acting step ends with settle, which opens started screens and saves the one on
            // top.
            settle();
        }
        // The picked file is a static, so it is cleared before any later test can be handed it.
        PictureSelector.pickedFiles = null;
        ShadowView.setUseRealViewAnimations(false);   // the other tests keep Robolectric's (it outlives a test)
        assertTrue("no screen was shown", shots > 0);
    }

    /** A finger on a view: the first of it and its parents that takes the tap (or long press), else the item click of the list it is an item of. */
    private static void press(View v, boolean hold) {
        // Climbs from v through its View parents; the walk ends at a parent that is not a View,
        // the window's root.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (hold ? c.isLongClickable() : c.isClickable()) {
                if (hold) c.performLongClick();
                else c.performClick();
                return;
            }
            // Checked after the view's own clickability: a row with no listener of its own, such
            // as a ListView row, becomes the list's item click at that row's position.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int at = list.getPositionForView(c);
                // A long press goes to the list's item long-click listener when there is one,
                // otherwise it asks for a context menu for the row.
                if (!hold) list.performItemClick(c, at, list.getItemIdAtPosition(at));
                else if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, c, at, list.getItemIdAtPosition(at));
                else list.showContextMenuForChild(c);
                return;
            }
        }
        // Reached when nothing on the way up took the press; the view itself is pressed.
        if (hold) v.performLongClick();
        else v.performClick();
    }

    /** A finger down at (x, y) of the screen as its PNG shows it, moved by (dx, dy) in ten steps of 16 ms or held there MS, then up. */
    private void touch(float x, float y, float dx, float dy, long held) throws Exception {
        // The windows in stack order, bottom first; the search below runs from the top one down.
        List<View> roots = roots(screens.peek().get());
        long down = SystemClock.uptimeMillis();
        View root = null;
        for (int i = roots.size() - 1; root == null; i--) {   // as Android, from the top window down:
            View r = roots.get(i);
            int[] at = origin(r);
            int flags = ((WindowManager.LayoutParams) r.getLayoutParams()).flags;
            // A window marked not touchable is passed over entirely, whether or not the point lies
            // on it.
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            if (x >= at[0] && x < at[0] + r.getWidth() && y >= at[1] && y < at[1] + r.getHeight()) root = r;   // the one there takes it,
            // a modal one (focusable, not FLAG_NOT_TOUCH_MODAL) takes one outside it too (a focusable pop-up closes on it, a dialog
            // may cancel), one that watches outside touches hears of it (a pop-up set outside-touchable closes) and lets it go on
            else if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) root = r;
            else if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                // The outside notice is a one-point ACTION_OUTSIDE at (0, 0), carrying the press's
                // down time.
                MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
                r.dispatchTouchEvent(e);
                e.recycle();
            }
        }
        int[] at = origin(root);
        // A tap or hold has no moves: i runs 0 and 1, giving DOWN and then UP after pass(held); a
        // swipe sends DOWN, ten MOVEs 16 ms apart at fractions 0.1 to 1.0, and then UP at the full
        // offset.
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 0; i <= steps + 1; i++) {
            // idleFor moves the main clock 16 ms and runs what falls due, so the move events carry
            // times 16 ms apart.
            if (i > 0 && i <= steps) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // pass(0) returns at once, so only a hold waits before its UP.
            if (i > steps) pass(held);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = steps == 0 ? 0 : Math.min(i, steps) / (float) steps;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0);
            // Events go to the window in its own coordinates, so its screen origin is subtracted.
            e.offsetLocation(-at[0], -at[1]);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Lets MS of the host clock pass, running what is due meanwhile and the services started. */
    private void pass(long ms) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // A screen-sized scratch canvas that is drawn on but never saved.
        Canvas screen = new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888));
        // Runs about every 10 ms of wall time: for example, pass(100) makes roughly ten rounds of
        // serve and one frame.
        for (long end = System.nanoTime() / 1_000_000 + ms; System.nanoTime() / 1_000_000 < end; ) {
            Thread.sleep(10);
            serve();
            // the screen is drawn as the time passes, as a phone's frames draw it: what runs on draw (a pull-down to refresh
            // calling its listener at its end) goes on meanwhile, not only when the next step shows the screen
            if (!screens.isEmpty()) frame(screens.peek().get(), screen);
        }
    }

    /**
     * Runs what is due on the main thread once its clock has caught up with the time passed since the start, as on a phone:
     * a task held up by the busy thread runs late, at the time it runs (not at the time it was due, with the wall clock behind).
     */
    private void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // the clock catches up again before each task, as a phone's moves while tasks run (at one time frozen for them all, a
        // task that posted itself 1000 ms on could run again sooner than that by the wall clock); those due by now run now
        for (long due = catchUp(); !main.isIdle() && next() <= due; catchUp()) main.runOneTask();
    }

    /** When the task the main thread runs next was due (past a barrier, the first asynchronous one, as Android's queue takes it). */
    private static long next() {
        // Reads the queue's private message list by reflection while holding the queue's own lock.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            Message m = ReflectionHelpers.getField(queue, "mMessages");
            // A head message with no target is a sync barrier; only asynchronous messages behind
            // it can run, so the first asynchronous one gives the time.
            if (m.getTarget() == null) while (!m.isAsynchronous()) m = ReflectionHelpers.getField(m, "next");
            return m.getWhen();
        }
    }

    /** Moves the main thread's clock on to the time passed since the start, and gives that time. */
    private long catchUp() {
        // behind is the wall time elapsed minus the clock time elapsed: with 500 ms of wall time
        // and 420 ms on the clock, the clock moves on 80 ms; a clock already ahead is never moved
        // back.
        long behind = System.nanoTime() / 1_000_000 - wallStart - (SystemClock.uptimeMillis() - clockStart);
        if (behind > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
        return SystemClock.uptimeMillis();
    }

    /** An app of the phone's own that takes an intent of this action (and data type or schemes). */
    private void phoneApp(String pkg, String type, String action, String... schemes) throws Exception {
        // With a type, the filter matches only intents whose data has that MIME type.
        IntentFilter f = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
        for (String scheme : schemes) f.addDataScheme(scheme);
        // startActivity treats an implicit intent as carrying CATEGORY_DEFAULT, so a filter
        // without that category would not match it.
        f.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName c = new ComponentName(pkg, action);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    private List<String> steps() throws Exception {
        String file = System.getProperty("start.steps", "");
        // When the property names a path, that file is read as UTF-8 lines; when it is unset or
        // empty, the classpath resource is read instead.
        if (!file.isEmpty()) return Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        List<String> lines = new ArrayList<>();
        try (InputStream in = StartRun.class.getResourceAsStream("/start-steps.txt"); Scanner s = new Scanner(in, "UTF-8")) {
            while (s.hasNextLine()) lines.add(s.nextLine());
        }
        return lines;
    }

    /** Opens the screens started since the last look, closes the finished ones, shows what is on top. */
    private void settle() throws Exception {
        // Due tasks run first, so any startActivity or startService calls they make are already
        // recorded before the loop looks for them.
        idle();
        serve();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // The resumed screen's for-result record counts only when it holds the very same
            // Intent object; otherwise the screen opens with -1 and its result goes nowhere.
            ShadowActivity.IntentForResult asked = shadowOf(resumed.get()).getNextStartedActivityForResult();
            int requestCode = asked != null && asked.intent == next ? asked.requestCode : -1;
            ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
            // An intent that resolves to no activity, or to another package such as one of
            // phoneApp's entries, is printed and dropped.
            if (to == null || !to.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("(leaves the app: " + next + ")");
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // CLEAR_TASK finishes every screen on the stack; the loop below removes them once
                // the new screen is open.
                for (ActivityController<? extends Activity> c : screens) c.get().finish();
            }
            open(next, requestCode);
        }
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                it.remove();
                ActivityController<? extends Activity> caller = startedBy.remove(c);
                // A finishing screen hands its result to its caller only if it was opened for a
                // result and the caller is still on the stack.
                if (requestCodes.remove(c) >= 0 && caller != null && screens.contains(caller)) {
                    shadowOf(caller.get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                // Only the resumed screen needs pausing; open has already paused and stopped the
                // screens below it.
                if (c == resumed) c.pause();
                finished.add(c);
            }
        }
        // as Android: the finished one pauses, the one below comes back, then the finished one stops and goes
        if (!screens.isEmpty() && screens.peek() != resumed) (resumed = screens.peek()).restart().resume();
        // close takes each finished controller the rest of the way through stop and destroy.
        for (ActivityController<? extends Activity> c : finished) c.close();
        if (screens.isEmpty()) System.out.println("== (no screen open: the app has closed)");
        else show(screens.peek().get());
    }

    /**
     * Runs the services the app started or bound since the last look, one of each as Android keeps them (Robolectric only
     * records the calls), and ends each one that is stopped (stopService, stopSelf) and has no binding left.
     */
    private void serve() throws Exception {
        // Connections Robolectric records as bound but not yet paired with a service; each
        // recorded intent pairs with the oldest of them.
        List<ServiceConnection> binds = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        binds.removeAll(bindings.keySet());
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            ComponentName c = i.getComponent();
            ServiceController<? extends Service> s = services.get(c);
            if (s == null) {
                System.out.println("(service " + c.getClassName() + ": onCreate)");
                // The first start or bind of a component creates the service, and the same
                // instance serves every later intent for it.
                services.put(c, s = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), i).create());
            }
            if (!binds.isEmpty()) {   // Robolectric lists a bind with the starts: the app binds before it starts
                ServiceConnection to = binds.remove(0);
                bindings.put(to, c);
                System.out.println("(service " + c.getClassName() + ": onBind)");
                IBinder binder = s.get().onBind(i);
                // A null binder goes to onNullBinding, as Android does when onBind returns null.
                if (binder != null) to.onServiceConnected(c, binder);
                else to.onNullBinding(c);
            } else {
                System.out.println("(service " + c.getClassName() + ": onStartCommand)");
                started.add(c);
                // Start ids rise across all services: the first onStartCommand gets 1, the next
                // gets 2, and so on; the flags are 0.
                s.withIntent(i).startCommand(0, ++startIds);
            }
        }
        List<ServiceConnection> unbound = shadowOf(app).getUnboundServiceConnections();
        // Only entries past unbinds are new; an unbind reaches onUnbind only once no other
        // connection is still paired with that service.
        for (; unbinds < unbound.size(); unbinds++) {
            ComponentName c = bindings.remove(unbound.get(unbinds));
            if (c != null && !bindings.containsValue(c)) services.get(c).unbind();
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) started.remove(i.getComponent());
        for (Iterator<Map.Entry<ComponentName, ServiceController<? extends Service>>> it = services.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ComponentName, ServiceController<? extends Service>> s = it.next();
            // A stopSelf cancels the start just as stopService does.
            if (shadowOf(s.getValue().get()).isStoppedBySelf()) started.remove(s.getKey());
            // A service that was both started and bound lives until it is stopped and every
            // binding is gone; then it is destroyed and forgotten.
            if (!started.contains(s.getKey()) && !bindings.containsValue(s.getKey())) {
                System.out.println("(service " + s.getKey().getClassName() + ": onDestroy)");
                s.getValue().destroy();
                it.remove();
            }
        }
        // Runs what the service callbacks posted to the main thread.
        idle();
        // A service started by those callbacks is served in another round; the recursion ends once
        // no start is pending.
        if (shadowOf(app).peekNextStartedService() != null) serve();
    }

    /** Starts the screen an intent names on top of the one that asked for it. */
    private void open(Intent next, int requestCode) throws Exception {
        ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
        ActivityController<? extends Activity> caller = resumed;
        // A caller that is not finishing stays under the new screen and is stopped after it is set
        // up; a finishing caller is left for settle to close.
        boolean below = caller != null && !caller.get().isFinishing();
        // A destroyed caller cannot be paused, so it is skipped.
        if (caller != null && !caller.get().isDestroyed()) caller.pause();   // as Android: the old one pauses, the new one comes up, then the old one stops
        Class<? extends Activity> type = Class.forName(to.activityInfo.name).asSubclass(Activity.class);
        // The new screen is pushed and marked resumed before setup, so a start it makes during
        // onCreate is credited to it.
        screens.push(resumed = Robolectric.buildActivity(type, next));
        startedBy.put(resumed, caller);
        requestCodes.put(resumed, requestCode);
        // setup takes the activity through create, start, postCreate, resume and visible.
        resumed.setup();
        if (below) caller.stop();
        // Runs what the new screen posted that is already due.
        idle();
    }

    private void show(Activity a) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        // Draws every window of the screen onto the bitmap that is saved as the PNG.
        frame(a, new Canvas(shot));
        List<String> texts = new ArrayList<>();
        List<View> pages = new ArrayList<>();
        for (View root : roots(a)) {
            // The "web" target collects the WebViews, whose links are printed below.
            find(root, "web", 0, pages);
            texts(root, texts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The third screen shown, if it is a LoginActivity, is saved as 03-LoginActivity.png; past
        // 99 the number simply widens.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + a.getClass().getName() + " -> " + png);
        System.out.println("   " + texts);
        for (String toast : PhoneToast.shown) System.out.println("   (toast: " + toast + ")");
        // Each toast is printed once, under the next screen shown after it.
        PhoneToast.shown.clear();
        for (View web : pages) if (((WebView) web).getUrl() != null) System.out.println("   (page " + ((WebView) web).getUrl() + ", links " + links((WebView) web) + ")");
    }

    /** Draws the screen's windows where they are, at the clock's time. */
    private void frame(Activity a, Canvas canvas) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        for (View root : roots(a)) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            // Each window is measured against the screen from its own LayoutParams width and
            // height.
            root.measure(spec(dm.widthPixels, p.width), spec(dm.heightPixels, p.height));
            // The window is laid out at its own 0,0; origin then places it on the canvas.
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            // drawn at the clock's time, as Android's frame does (a view animation or a SwipeRefreshLayout's pull-down, which run
            // on draw, stood at their start with the time Robolectric leaves at 0)
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
            // mAttachInfo is null for a window that is not attached, and then no drawing time is
            // set.
            if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            canvas.save();
            int[] at = origin(root);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
    }

    /** The links (text and address) of the page a WebView shows, as the server serves it (a WebView draws nothing here). */
    private static Map<String, String> links(WebView web) throws Exception {
        Map<String, String> links = new LinkedHashMap<>();
        String url = web.getUrl();
        // A page with no URL, or a non-http one such as file or about, gives an empty map.
        if (url == null || !url.startsWith("http")) return links;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // Headers the app passed with its last loadUrl are sent with the request too.
        if (headers != null) headers.forEach(c::setRequestProperty);
        // Any status other than 200 gives an empty map.
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) return links;
        String page;
        try (InputStream in = c.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Group 1 is the quote character, group 2 the href up to the matching quote, and group 3
        // the anchor's inner HTML; matches are shortest, may span lines and ignore case.
        Matcher a = Pattern.compile("<a\\s[^>]*href\\s*=\\s*([\"'])(.*?)\\1[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(page);
        while (a.find()) {   // an address of its own scheme as it stands (a pay link's order JSON is no URI), else resolved on the page's
            // Only &amp; is decoded; other entities stay as they are.
            String href = a.group(2).trim().replace("&amp;", "&");
            links.put(a.group(3).replaceAll("<[^>]*>", "").trim(), href.matches("\\w+://.*") ? href : URI.create(url).resolve(href).toString());
        }
        return links;
    }

    /** A finger on a link of a shown page: the WebView's client gets its address (with none, the phone's apps are asked). */
    private void follow(String text) throws Exception {
        for (View root : roots(screens.peek().get())) {
            List<View> pages = new ArrayList<>();
            find(root, "web", 0, pages);
            for (View v : pages) {
                WebView web = (WebView) v;
                // The page is fetched again for each tap, so the links match what the server
                // serves at that moment.
                String url = links(web).get(text);
                if (url == null) continue;
                // The hit test result is set first, so code that reads getHitTestResult during the
                // tap sees this anchor.
                shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client == null) web.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                else if (!client.shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
                return;
            }
        }
        // No link with that exact text was found on any WebView of any window of the top screen.
        throw new AssertionError("no link " + text + " on a page of " + screens.peek().get().getClass().getSimpleName());
    }

    /** A toast as the phone shows it: its text at that time (the app shows one Toast again with new text), printed with the screen's. */
    @Implements(Toast.class)
    public static class PhoneToast extends ShadowToast {
        /**
         * Static and shared by every toast; show in StartRun empties it after printing.
         */
        static final List<String> shown = new ArrayList<>();

        @Implementation
        @Override
        protected void show() {
            // The superclass records the toast, as Robolectric's own toast shadow does.
            super.show();
            List<String> texts = new ArrayList<>();
            // A toast with a custom view reports all the visible texts of that view; otherwise it
            // reports its plain text.
            if (getView() != null) texts(getView(), texts);
            else texts.add(getTextOfLatestToast());
            shown.add(String.join(" ", texts));
        }
    }

    /** startActivity hands on a copy of its Intent, parcelled as Android's does then (the host opened the screen later with the live one, so a list in its extras that the caller changed meanwhile arrived changed). */
    @Implements(Instrumentation.class)
    public static class PhoneStarts extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            Parcel copy = Parcel.obtain();
            // Writing the intent to a parcel and reading it back after rewinding to 0 gives a
            // separate Intent with its own extras, so later changes by the caller do not reach it.
            intent.writeToParcel(copy, 0);
            copy.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(copy);
            // The parcel goes back to the pool once the copy is read.
            copy.recycle();
            return super.execStartActivity(who, thread, token, target, intent, requestCode, options);
        }
    }

    /** The screen's window, then the dialogs shown over it, each followed by the pop-up windows (a Spinner's drop-down) shown on it, as Android stacks them. */
    private List<View> roots(Activity a) {
        List<View> windows = new ArrayList<>(), roots = new ArrayList<>();
        windows.add(a.getWindow().getDecorView());
        // Dialogs follow the screen's window in the order they were shown, so the last root is the
        // top window.
        for (Dialog d : dialogs(a)) windows.add(d.getWindow().getDecorView());
        for (View window : windows) {
            roots.add(window);
            // Every view the window manager shadow holds is checked; a pop-up is placed after the
            // window whose token it carries.
            for (View w : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                if (popUp(w) && ((WindowManager.LayoutParams) w.getLayoutParams()).token == window.getWindowToken()) roots.add(w);
            }
        }
        return roots;
    }

    private static boolean popUp(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        // A pop-up is any window whose type lies in the sub-window range, the type a PopupWindow
        // gets.
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    /** A window's size on the screen, as Android measures it: it fills the screen, wraps its content within it, or has its own. */
    private static int spec(int screen, int size) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        // A wrapping window on a 1080-wide screen gets AT_MOST 1080; a fixed 600 gets EXACTLY 600,
        // even if that is wider than the screen.
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** Where a window is on the screen: placed by its gravity, x and y, as Android does (a dialog centred, the screen's own fills it). */
    private int[] origin(View root) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        Rect at = new Rect();
        // The container is the whole screen: a dialog of 800×400 centred on 1080×1920 lands at
        // left 140 and top 760, while a full-screen window lands at 0,0.
        Gravity.apply(p.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, dm.widthPixels, dm.heightPixels), p.x, p.y, at);
        return new int[] {at.left, at.top};
    }

    /** The dialogs showing, in the order shown: the screen's own and those on a window of the app's (as the kicked-offline notice). */
    private static List<Dialog> dialogs(Activity a) {
        List<Dialog> shown = new ArrayList<>();
        // Robolectric lists every dialog shown, in the order shown, whether or not it is still
        // showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            shown.remove(d);   // a dialog shown again is on top
            // A dialog is kept if it is showing, has a window, and belongs to this screen or to no
            // activity at all, such as one on an application context.
            if (d.isShowing() && d.getWindow() != null && (c == a || !(c instanceof Activity))) shown.add(d);
        }
        return shown;
    }

    private static void texts(View v, List<String> out) {
        // A hidden view hides its whole subtree too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field reports its hint in parentheses instead, for example (Phone number).
            if (t.getText().length() > 0) out.add(t.getText().toString());
            else if (t.getHint() != null && t.getHint().length() > 0) out.add("(" + t.getHint() + ")");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** id:NAME or text:TEXT, looked for in a shown dialog first, then on the top screen. */
    private View find(String target) {
        Activity a = screens.peek().get();
        List<View> roots = roots(a);
        // id is 0 when the target is not an id or the name is unknown, since getIdentifier returns
        // 0 then, and no view is matched by id.
        int id = target.startsWith("id:") ? app.getResources().getIdentifier(target.substring(3), "id", app.getPackageName()) : 0;
        // Windows are searched from the top down, so a match in a dialog wins over one on the
        // screen below it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), target, id, found);
            View top = null;   // one on the screen before one on a page off it, and of those on one spot the one drawn last (on top), as a finger
            Rect first = null, at = new Rect();
            for (View v : found) {
                // The first match with a visible rectangle fixes the spot; later matches count
                // only if their visible rectangle holds that spot's centre, and the last of them,
                // drawn on top, is taken.
                if (!v.getGlobalVisibleRect(at) || first != null && !at.contains(first.centerX(), first.centerY())) continue;
                if (first == null) first = new Rect(at);
                top = v;
            }
            if (top != null) return top;
            // When no match is on screen, the first one found in the tree is used.
            if (!found.isEmpty()) return found.get(0);
        }
        List<String> texts = new ArrayList<>();
        texts(a.getWindow().getDecorView(), texts);
        // The failure message lists the texts of the screen's own window only, not those of its
        // dialogs.
        throw new AssertionError("no " + target + " on " + a.getClass().getSimpleName() + " " + texts);
    }

    private static void find(View v, String target, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        // The id test comes first and excludes the other targets; "down" takes any view that can
        // still scroll down.
        if (id != 0 && v.getId() == id) found.add(v);
        else if (target.equals("down") && v.canScrollVertically(1)) found.add(v);
        else if (target.equals("web") && v instanceof WebView) found.add(v);
        else if (target.startsWith("text:") && v instanceof TextView && ((TextView) v).getText().toString().trim().equals(target.substring(5))) found.add(v);
        if (v instanceof ViewGroup) {
            // Children are searched even under a view that matched, so nested matches come parent
            // first, in drawing order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), target, id, found);
        }
    }
}
