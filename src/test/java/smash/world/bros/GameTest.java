package smash.world.bros;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.StandInBillingService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pelvedex.imotracking.TrackerTest;
import com.renmelin.level.GameLevel;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import util.PreferencesHelper;

/**
 * Starts the game as the launcher does, against the stand-in server, from fresh singletons. For the game's own
 * tests and for the level, boss and shop tests: launch() reaches the main menu, advance(ms) runs game time.
 */
public abstract class GameTest extends TrackerTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    protected GameLevel level;

    // The game's singletons outlive a test; each test starts from new ones (TrackerTest renews the tracker's and
    // points the proxy at the server).
    @Before
    public void resetSingletons() throws Exception {
        set(GameManager.class, "instance", construct(GameManager.class));
        set(SceneManager.class, "instance", construct(SceneManager.class));
        // These are static and shared by every test, so an earlier test's sign-in, scores and
        // unlocks would carry over.
        GoogleApiClient.setSignedInForTest(false);
        Games.Leaderboards.scores.clear();
        Games.Achievements.unlocked.clear();
    }

    /** Creates, starts and resumes GameActivity, then runs the splash timer: the main menu is up. */
    protected GameActivity launch() {
        this.controller = Robolectric.buildActivity(GameActivity.class).setup();
        this.activity = this.controller.get();
        // 2500 ms is the splash timer's run, after which the menu is the active scene.
        advance(2500);
        return this.activity;
    }

    /** Lets ms of game time (and the main looper's work) pass. */
    protected static void advance(long ms) {
        // Work posted from network or billing threads only runs once this idles the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs game time until the condition holds (replies come in on network and billing threads). */
    protected static void await(BooleanSupplier condition) {
        // Each poll runs 20 ms of game time, so the condition is checked between steps.
        await(condition, () -> advance(20));
    }

    /** Opens level n as the menu's play does (after the launch, the first time). */
    protected void open(int levelNumber) {
        // Launches only when no activity exists yet, so open may be called again in the same test.
        if (this.activity == null) {
            launch();
        }
        SceneManager.getInstance().loadLevel(GameManager.getInstance().engine, levelNumber);
        this.level = GameManager.getInstance().level;
        // Game time for the level load to settle before the test touches it.
        advance(300);
    }

    /** The first child of parent that is a type. */
    protected static <T> T find(org.andengine.c.a_2 parent, Class<T> type) {
        // Direct children only; a missing type throws, so the test fails at once rather than on a
        // later null.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildByIndex(i))) {
                return type.cast(parent.getChildByIndex(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first value that next hands out (e.g. the next started activity) that passes the test. */
    protected static <T> T first(Supplier<T> next, Predicate<T> test) {
        T value;
        // Never gives up: test must accept some value, and must cope with null if next can hand it
        // out.
        do {
            value = next.get();
        } while (!test.test(value));
        return value;
    }

    /** A finger down and up at (x, y). */
    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        advance(20);
    }

    /** A finger drags sideways along the top of the shop, above the offers. */
    protected void drag(float fromX, float toX) {
        // y = 680 in camera units lies near the top of the 704-high camera.
        touch(MotionEvent.ACTION_DOWN, fromX, 680);
        touch(MotionEvent.ACTION_MOVE, toX, 680);
        touch(MotionEvent.ACTION_UP, toX, 680);
        advance(20);
    }

    /** One finger action at (x, y) in camera units (y up), as the touch screen hands it to the engine. */
    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Screen y grows downward, camera y upward: y = 680 becomes 704 - 680 = 24 from the top; x
        // passes unchanged.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 704 - y, 0);
        this.activity.getEngine().onTouchEvent(event, 1200, 704);
        // obtain takes the event from a pool; recycle hands it back once the engine is done with
        // it.
        event.recycle();
    }

    /** Registers the billing stand-in as the store that serves the billing intent (a device with a store). */
    protected static IInAppBillingService bindStandInStore() {
        // The billing helper's bind intent; the resolve info below makes a store appear installed.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = StandInBillingService.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        IBinder binder = Robolectric.buildService(StandInBillingService.class).create().get().onBind(null);
        // Binding this intent hands back the binder directly, so every call stays in this process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", info.serviceInfo.name), binder);
        return (IInAppBillingService) binder;
    }

    /** The coin balance. */
    protected int coins() {
        return PreferencesHelper.getInstance(this.activity).getInt("coinsCollectedGP");
    }

    /**
     * setAccessible lets this call a constructor that is not public.
     */
    private static Object construct(Class<?> type) throws Exception {
        java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

}
