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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.request.MyIndexApi;
import com.jalnorel.sbr.http.response.MyResponse;
import com.jalnorel.sbr.model.database.GreenDaoHelper;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.SplashActivity;
import com.jalnorel.sbr.utils.GsonUtil;

import java.io.IOException;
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

import server.StubServer;

/**
 * Base of the job tests: the app runs through its own MyApplication (the manifest's) against a
 * StubServer started once per test class, reached through the debug root-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    /** How long waitUntil lets the app's clock run before it gives up. */
    protected static final long WAIT_MS = 30_000;

    protected static StubServer server;

    /** Activities launched by this test, closed after it (so none stays registered on EventBus). */
    private static final List<ActivityController<?>> launched = new ArrayList<>();
    private static Bitmap frame;
    private static int callsBefore;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * MyApplication.onCreate has run by now (Robolectric creates it before each test); TestServer
     * reads the root URL on every request, so storing it here takes effect for all calls.
     */
    @Before
    public void pointAppAtServer() {
        UserManager.getInstance().setRootUrl(server.url());
        callsBefore = server.calls().size();
    }

    /** Paths the app called on the server during this test, in order (the server lives per class). */
    protected static List<String> calls() {
        List<String> all = server.calls();
        return all.subList(Math.min(callsBefore, all.size()), all.size());
    }

    @After
    public void closeApp() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            launched.get(i).close();
        }
        launched.clear();
        idle(0);
        GreenDaoHelper.getInstance().getDaoSession().getDatabase().close();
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

    protected static void waitUntil(BooleanSupplier condition, long limitMs) {
        long waited = 0;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (waited >= limitMs) {
                fail("condition not met within " + limitMs + " ms of app time");
            }
            // Real time too, for answers of the server arriving on OkHttp's threads.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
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
        for (int i = launched.size() - 1; i >= 0; i--) {
            Activity activity = (Activity) launched.get(i).get();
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
        return launch(type, new Intent(context(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        controller.setup();
        idle(0);
        return controller.get();
    }

    /**
     * Follows startActivity: launches the activity the given one started last, if it is of this
     * type (null otherwise).
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        return launch(type, intent);
    }

    /**
     * The app's start with the agreement accepted before: SplashActivity, its countdown, then the
     * MainActivity it opens (home tab shown, update check and home data requested).
     */
    protected static MainActivity startApp() {
        agreementAccepted();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        if (main == null) {
            fail("the splash did not open MainActivity");
        }
        return main;
    }

    /** Shows a tab of MainActivity through its bottom navigation (R.id.menu_home, home_person, home_me). */
    protected static void tab(MainActivity main, int itemId) {
        main.findViewById(itemId).performClick();
        idle(0);
    }

    /** The activity's attached fragment of this type (null if none). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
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

    /** The shown view with exactly this text (null if none). */
    protected static View viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    private static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** Clicks the shown view with this text; fails if there is none. */
    protected static void click(Activity activity, String text) {
        View view = viewWithText(activity, text);
        if (view == null) {
            fail("no view shows \"" + text + "\" in " + texts(activity));
        }
        view.performClick();
        idle(0);
    }

    // ---------------------------------------------------------------- state

    /** Agreement accepted before, as after a first launch that was confirmed. */
    protected static void agreementAccepted() {
        UserManager.getInstance().setShowArgent(true);
    }

    /**
     * A user of the server, logged in as the app's login leaves it (user, common and token stored,
     * the token header set), for tests whose job is not the login itself.
     */
    protected static String loggedIn(String phone) {
        String token = server.registerUser(phone, "用户" + phone.substring(phone.length() - 4));
        Request request = new Request.Builder()
                .url(server.url() + new MyIndexApi().getApi())
                .header("XX-Token", token)
                .post(new FormBody.Builder().build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            MyResponse my = GsonUtil.fromJson(body.get("data").toString(), MyResponse.class);
            UserManager.getInstance().saveUser(my.user);
            UserManager.getInstance().saveCommonResponse(my.common);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        UserManager.getInstance().setToken(token);
        EasyConfig.m().a("XX-Token", token);
        return token;
    }
}
