/*
 * Harness that drives the app under Robolectric with a paused main looper. launch registers every
 * ActivityController in one static list, which drawFront, pauseAndResume and closeApp all walk.
 * waitUntil advances the app's clock in 100 ms steps until a condition holds. The view helpers
 * walk the decor tree depth-first, looking only at visible TextViews and their subclasses. api and
 * loggedIn call the stub server directly with their own OkHttpClient to set up state that other
 * screens would create. Each test runs as pointAppAtServer, then its steps, then closeApp, while
 * one server serves the whole class.
 */
package com.jalnorel.sbr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.request.MyIndexApi;
import com.jalnorel.sbr.http.response.MyResponse;
import com.jalnorel.sbr.model.database.GreenDaoHelper;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.SplashActivity;
import com.jalnorel.sbr.ui.home.MineFragment;
import com.jalnorel.sbr.utils.DoubleUtils;
import com.jalnorel.sbr.utils.GsonUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Base of the app tests: the app runs through its own MyApplication (the manifest's) against a
 * StubServer started once per test class, reached through the debug root-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    /** How long waitUntil lets the app's clock run before it gives up. */
    protected static final long WAIT_MS = 30_000;

    /**
     * Created in startServer before any test of the class and set back to null in stopServer, so
     * every test of a class shares it and its call log.
     */
    protected static StubServer server;

    /** Activities launched by this test, closed after it (so none stays registered on EventBus). */
    private static final List<ActivityController<?>> launched = new ArrayList<>();
    /**
     * Reused from draw to draw and replaced only when the front window's size changes, so the
     * per-step drawing in waitUntil does not allocate every 100 ms.
     */
    private static Bitmap frame;
    /**
     * Size of the server's call log when the current test began; calls() slices from here.
     */
    private static int callsBefore;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stopServer() {
        // Null when start() threw, so the class teardown does not mask that failure with a
        // NullPointerException.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * MyApplication.onCreate has run by now (Robolectric creates it before each test); TestServer
     * reads the root URL on every request, so storing it here takes effect for all calls. The
     * translate service is the same server (debug setting). DoubleUtils keeps the last
     * click's time across tests while the clock starts again: each test starts a fresh window.
     */
    @Before
    public void pointAppAtServer() throws ReflectiveOperationException {
        UserManager.getInstance().setRootUrl(server.url());
        UserManager.getInstance().setTranslateHost(server.url());
        // The field is static, so setLong gets a null target. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails here.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        callsBefore = server.calls().size();
    }

    /** Paths the app called on the server during this test, in order (the server lives per class). */
    protected static List<String> calls() {
        // Example: callsBefore 5 and 8 logged calls give entries 5 to 7. Math.min makes the slice
        // empty instead of throwing if the log is shorter than the snapshot.
        List<String> all = server.calls();
        return all.subList(Math.min(callsBefore, all.size()), all.size());
    }

    /**
     * Runs what the main looper holds first (ButterKnife's DebouncingOnClickListener takes clicks
     * again only when its posted runnable runs, and Robolectric drops queued messages between
     * tests), then destroys every activity of the test, finished or not, so that none stays
     * registered on EventBus.
     */
    @After
    public void closeApp() {
        // idle(0) runs every message already due without moving the clock forward.
        idle(0);
        RuntimeException failed = null;
        // Newest first, so a screen is destroyed before the one that opened it. This is the
        // reverse of launch order.
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).close();
            } catch (RuntimeException e) {
                // Keeps only the first failure and goes on closing the rest. It is rethrown after
                // the list and the database are cleaned up, so one bad close does not leave other
                // activities alive.
                failed = failed == null ? e : failed;
            }
        }
        launched.clear();
        // Runs what the destroyed activities posted while closing.
        idle(0);
        GreenDaoHelper.getInstance().getDaoSession().getDatabase().close();
        if (failed != null) {
            throw failed;
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    // ---------------------------------------------------------------- the clock

    /**
     * Runs the main looper, advancing the clock in steps of 100 ms (XPopup's animations,
     * CountDownUtils, OkHttp answers posted from its threads) and drawing the front activity's
     * window (for what moves only while drawn, e.g. the drawer), until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, WAIT_MS);
    }

    /**
     * Two different times are involved here: waited counts app time, while each step also sleeps
     * 10 ms of real time. The default limit of 30 000 ms therefore means at most 300 steps. The
     * first idle() lets a condition that is met by already-queued messages pass without moving the
     * clock.
     */
    protected static void waitUntil(BooleanSupplier condition, long limitMs) {
        long waited = 0;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (waited >= limitMs) {
                // fail throws AssertionError, which ends the loop. waitForText catches that error
                // to add context.
                fail("condition not met within " + limitMs + " ms of app time");
            }
            // Real time too, for answers of the server arriving on OkHttp's threads.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on stepping. The interruption only
                // shortens that step's real-time wait.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawFront();
            waited += 100;
        }
    }

    /** Lets the app's clock run for this long. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void drawFront() {
        // Only the newest activity that is neither finishing nor destroyed is drawn. When it has
        // not been laid out yet (zero size), nothing is drawn and older activities are not tried.
        for (int i = launched.size() - 1; i >= 0; i--) {
            Activity activity = launched.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                View decor = activity.getWindow().getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                        frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    decor.draw(new Canvas(frame));
                }
                return;
            }
        }
    }

    // ---------------------------------------------------------------- activities

    /** Launches an activity as the system would (create, start, resume, visible). */
    protected static <T extends Activity> T launch(Class<T> type) {
        // An explicit intent for the class, the same as the system would build for a direct start.
        return launch(type, new Intent(context(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Registered before setup, so closeApp still closes the activity when one of its lifecycle
        // steps throws.
        launched.add(controller);
        controller.setup();
        // Runs what onCreate and onResume posted for immediate execution, so the returned activity
        // has handled its first messages.
        idle(0);
        return controller.get();
    }

    /** Pauses and resumes an activity of this test, as when the user comes back to it. */
    protected static void pauseAndResume(Activity activity) {
        for (ActivityController<?> controller : launched) {
            // Matches by identity. Only activities from this test's launch calls are found, and
            // any other activity fails.
            if (controller.get() == activity) {
                controller.pause().resume();
                idle(0);
                return;
            }
        }
        fail(activity + " was not launched by this test");
    }

    /**
     * Follows startActivity: launches the activity the given one started last, if it is of this
     * type (null otherwise).
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike peekNextStartedActivity, this takes the intent off the shadow's queue. A wrong
        // type therefore returns null and that intent is gone.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without a component (an implicit one) always gives null here, because only the
        // target class name is compared.
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        return launch(type, intent);
    }

    /** Waits until the activity starts another one, then launches it; fails if it is not of this type. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        // Peeks so the intent stays queued for next(), which consumes it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        T next = next(from, type);
        if (next == null) {
            fail(from.getClass().getSimpleName() + " did not open " + type.getSimpleName());
        }
        return next;
    }

    /** Clicks the shown view with this text, then follows the activity it opens. */
    protected static <T extends Activity> T open(Activity from, String text, Class<T> type) {
        click(from, text);
        return waitForNext(from, type);
    }

    /** Launches the activity the given one started last, whatever its type. */
    protected static Activity launchNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity class comes from the intent's component name. asSubclass throws
            // ClassCastException if that class is not an Activity, and a missing class becomes an
            // AssertionError so it reports as a test failure.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's start with the agreement accepted before: SplashActivity, its countdown, then the
     * MainActivity it opens (home tab shown, update check and home data requested).
     */
    protected static MainActivity startApp() {
        // Stored before the splash is created, so the value is already present when the splash
        // starts.
        agreementAccepted();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        if (main == null) {
            fail("the splash did not open MainActivity");
        }
        return main;
    }

    /** From the app's start to the screen the home tab's tile with this title opens. */
    protected static <T extends Activity> T fromHome(String tile, Class<T> type) {
        MainActivity main = startApp();
        // The tile's text may arrive only with the home data from the server, so the helper waits
        // before clicking.
        waitForText(main, tile);
        click(main, tile);
        // Does not wait: the click has already idled, so the tile must have started its activity
        // by then or this returns null and fails.
        T opened = next(main, type);
        if (opened == null) {
            fail("the tile " + tile + " did not open " + type.getSimpleName());
        }
        return opened;
    }

    /** From the app's start to the mine tab, its fragment resumed. */
    protected static MineFragment mineTab() {
        MainActivity main = startApp();
        tab(main, R.id.home_me);
        MineFragment mine = fragment(main, MineFragment.class);
        // Waits until the fragment is resumed, not just attached, because the tab switch can
        // finish on later looper messages.
        waitUntil(mine::isResumed);
        return mine;
    }

    /** Shows a tab of MainActivity through its bottom navigation (R.id.menu_home, home_person, home_me). */
    protected static void tab(MainActivity main, int itemId) {
        // Requires the item to be in the shown hierarchy; findViewById returns null otherwise and
        // the click throws.
        main.findViewById(itemId).performClick();
        idle(0);
    }

    /** The activity's attached fragment of this type (null if none). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments currently added to this manager are searched. Child fragments are not,
        // and the first one of the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- what the user sees

    /** Texts of the shown TextViews (and buttons, edits) under the activity's window, in order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // GONE and INVISIBLE both end the walk, so nothing under a hidden parent is collected even
        // if it is itself visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextView subclasses, so their texts come along. Blank texts
        // are skipped and the rest are trimmed, in depth-first pre-order.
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

    /** The shown view with exactly this text (null if none). */
    protected static View viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    protected static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // String.valueOf turns a null text into "null". The match is exact after trimming, and the
        // first hit in depth-first order is returned.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of this type under root, in order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A matching view's children are not searched, so a view of the type nested inside another
        // is not listed. Visibility is not checked here, unlike in collect.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The row of a list that shows this text. */
    protected static View row(Activity activity, String text) {
        View view = viewWithText(activity, text);
        if (view == null) {
            fail("no row shows \"" + text + "\" in " + texts(activity));
        }
        // Precondition: the text sits inside a RecyclerView. The loop stops at the RecyclerView's
        // direct child, which is the row, so a click on the row reaches its item handler.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the activity shows this text; says what it shows instead when it does not. */
    protected static void waitForText(Activity activity, String text) {
        try {
            waitUntil(() -> viewWithText(activity, text) != null);
        } catch (AssertionError e) {
            // Rethrown with what the screen shows and the server calls of this test, which usually
            // tells whether the data never arrived or arrived with other text.
            throw new AssertionError("no \"" + text + "\" in " + texts(activity) + ", calls " + calls());
        }
    }

    /** The text of the latest toast ("null" if none). */
    protected static String toast() {
        // String.valueOf gives "null" when no toast was shown, so comparing against an expected
        // text fails instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- what the user does

    /** Clicks the shown view with this text (or its nearest clickable parent); fails if there is none. */
    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The same under root (a page, a dialog's window). */
    protected static void click(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) {
            fail("no view shows \"" + text + "\" in " + texts(root));
        }
        click(view);
    }

    /** Clicks the view, or its nearest clickable parent. */
    protected static void click(View view) {
        // Climbs to the nearest clickable ancestor; a label inside a clickable row clicks the row.
        // Precondition: such an ancestor exists.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the click's posted work run before the test looks at the result.
        idle(0);
    }

    /** Clicks the view with this id. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /**
     * No idle: setText runs text watchers at once, but anything they post waits until the next
     * idle or click.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the entries with these names, level by level, in the shown city dialog. */
    protected static void chooseCity(String... names) {
        // Always the most recently shown dialog, so the city dialog must be the last one opened.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_city_choose_list);
        for (String name : names) {
            int position = -1;
            // No break, so when two entries share a name the later position is chosen.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((CityEntity) list.getAdapter().getItem(i)).getName())) {
                    position = i;
                }
            }
            if (position < 0) {
                fail("no " + name + " in the city dialog");
            }
            // The row view is null and the id passed is the position. The adapter is read again
            // for each name, so the next level that the click puts in the list is the one searched
            // next.
            list.performItemClick(null, position, position);
            idle(0);
        }
    }

    // ---------------------------------------------------------------- state

    /** Agreement accepted before, as after a first launch that was confirmed. */
    protected static void agreementAccepted() {
        UserManager.getInstance().setShowArgent(true);
    }

    /**
     * A user of the server, logged in as the app's login leaves it (user, common and token stored,
     * the token header set), for tests not about the login itself.
     */
    protected static String loggedIn(String phone) {
        // The display name is "用户" plus the phone's last four digits: "13800001234" gives
        // "用户1234". The phone must have at least 4 characters.
        String token = server.registerUser(phone, "用户" + phone.substring(phone.length() - 4));
        JsonObject body = api(token, new MyIndexApi().getApi());
        // Only the "data" member is turned back into text and mapped onto MyResponse; code and
        // other fields are dropped.
        MyResponse my = GsonUtil.fromJson(body.get("data").toString(), MyResponse.class);
        UserManager.getInstance().saveUser(my.user);
        UserManager.getInstance().saveCommonResponse(my.common);
        UserManager.getInstance().setToken(token);
        // Puts the token on the app's own HTTP configuration, so the app's requests carry it like
        // after a real login.
        EasyConfig.getInstance().addHeader("XX-Token", token);
        return token;
    }

    /**
     * A call to the server as the app would send it for this user (setup of what other screens
     * do); the answer must be a success.
     */
    protected static JsonObject api(String token, String path, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        // params are name and value pairs in turn: ("paper_id", "7", "time", "30") gives two
        // fields. An odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        // The path is appended to server.url() exactly as given. The token header is set here by
        // hand because this client is not the app's.
        Request request = new Request.Builder().url(server.url() + path).header("XX-Token", token)
                .post(body.build()).build();
        // A blocking call on the test thread, so the result is ready without idling the looper.
        // The try block closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject out = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any code other than 1 fails the test and shows the whole answer.
            if (out.get("code").getAsInt() != 1) {
                fail(path + " answered " + out);
            }
            return out;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user answers one question of a paper, as the practice screens send it. */
    protected static void answer(String token, String paperId, String paperQuestionId, String letter) {
        api(token, "api/paper/User/submits", "paper_id", paperId, "paper_quesiton_id", paperQuestionId,
                "user_answer", letter);
    }

    /** The user hands the paper in after this many seconds. */
    protected static void handIn(String token, String paperId, int seconds) {
        // The seconds go as a decimal string form field, like every other value here.
        api(token, "api/paper/User/submit", "paper_id", paperId, "time", String.valueOf(seconds));
    }
}
