import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts CricketFever in MicroEmulator's window-less host, as a player's host does, and presses
 * keys through the host's display. The MIDlet lives in the host's own class loader, so its state
 * is read and set by reflection; match fields are set on the host's event thread, between paints.
 */
public abstract class GameHost {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final int KEY_0 = 48, KEY_5 = 53, KEY_7 = 55, KEY_9 = 57;
    static final long DEADLINE_MS = 15000;

    MIDlet game;

    @Before
    public void startHost() {
        game = start("memory");
    }

    @After
    public void stopHost() {
        if (MIDletBridge.getCurrentMIDlet() == game) {
            game.notifyDestroyed();
        }
    }

    static MIDlet start(String rms) {
        Headless.main(new String[] {"--quiet", "--rms", rms, "--appclasspath", "target/classes", "CricketFever"});
        return MIDletBridge.getCurrentMIDlet();
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    void press(int keyCode) {
        display().keyPressed(keyCode);
    }

    Displayable current() {
        return display().getCurrent();
    }

    static Object read(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    Object get(String name) {
        return read(game, name);
    }

    int num(String name) {
        return ((Integer) get(name)).intValue();
    }

    String text(String array, int index) {
        return ((String[]) get(array))[index];
    }

    /** Sets int fields, given as name and value pairs, on the host's event thread. */
    void set(Object... namesAndValues) {
        CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(() -> {
            try {
                for (int i = 0; i < namesAndValues.length; i += 2) {
                    Field f = game.getClass().getDeclaredField((String) namesAndValues[i]);
                    f.setAccessible(true);
                    f.set(game, namesAndValues[i + 1]);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            } finally {
                done.countDown();
            }
        });
        try {
            done.await(DEADLINE_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    Object call(String name, Object... args) {
        try {
            for (Method m : game.getClass().getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(game, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no method " + name);
    }

    boolean playing(String sound) {
        return ((Boolean) read(get(sound), "playing")).booleanValue();
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + DEADLINE_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void awaitNum(String name, int value) {
        await(name + " == " + value, () -> num(name) == value);
    }

    /**
     * Waits for the match canvas to reach stage and paint it, as a player sees a screen before
     * pressing a key: some stages do their work in paint. gameReady is the game's own count of
     * paints since the canvas was shown.
     */
    void awaitStageShown(int stage) {
        awaitNum("stage", stage);
        set("gameReady", 0);
        await("a paint of stage " + stage, () -> num("gameReady") > 0);
    }

    /** Waits out the splash and leaves the title for the menu. */
    void toMenu() {
        await("the title", () -> num("introStep") == 5);
        press(FIRE);
        awaitNum("screen", 2);
    }

    /** Moves the menu cursor down to item n, one latched key per tick. */
    void menuItem(int n) {
        while (num("selectno") != n) {
            int next = num("selectno") % 7 + 1;
            press(DOWN);
            awaitNum("selectno", next);
        }
    }

    /** From the menu: India against Pakistan over five overs, toss won, then bat or field. */
    void startMatch(boolean bat) {
        menuItem(1);
        press(FIRE);
        await("team select", () -> current() == get("gameCanvas"));
        awaitNum("stage", 0);
        press(FIRE);
        awaitStageShown(1);
        press(FIRE);
        awaitNum("stage", 2);
        press(LEFT);
        awaitNum("stage", 3);
        press(num("cpuToss") == 1 ? LEFT : RIGHT);
        awaitNum("stage", 4);
        press(bat ? LEFT : RIGHT);
        awaitNum("stage", bat ? 5 : 8);
    }

    /** Bats one ball with the arrow d pixels from the mark and waits for its popup to close. */
    int batBall(int d) {
        set("arrowSpeed", 0, "targetSpot", 30, "arrowX", 30 + d);
        return deliver();
    }

    /** Bowls one ball with the marker d points before the mark and waits for its popup to close. */
    int bowlBall(int d) {
        set("markerSpeed", 0, "targetSpot", 6, "markerPos", 6 - d);
        return deliver();
    }

    private int deliver() {
        int balls = num("ballsLeft");
        press(FIRE);
        awaitNum("ballsLeft", balls - 1);
        int runs = num("lastScore");
        awaitNum("resultTimer", 0);
        return runs;
    }
}
