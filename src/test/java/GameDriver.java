import static org.junit.Assert.assertTrue;

import java.awt.AWTException;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the real game as main does, on its own thread, and plays it with key events sent to
 * its canvas. Needs an X display (xvfb-run).
 */
public abstract class GameDriver {
    protected Game game;
    private Frame frame;

    @Before
    public void start() throws Exception {
        Thread main = new Thread(() -> Game.main(new String[0]));
        main.setDaemon(true);
        main.start();
        assertTrue("window opens", waitFor(10000, () -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isDisplayable() && f.getTitle().equals("Jumpman") && f.getComponentCount() > 0) {
                    frame = f;
                }
            }
            return frame != null;
        }));
        game = (Game) ((javax.swing.JFrame) frame).getContentPane().getComponent(0);
        // the loop runs steadily once the first backdrop has scrolled in each of four 50 ms steps
        assertTrue("game loop runs", waitFor(20000, () -> {
            for (int i = 0; i < 4; i++) {
                double x = entities().isEmpty() ? 0 : entities().get(0).x;
                sleep(50);
                if (entities().isEmpty() || entities().get(0).x >= x) {
                    return false;
                }
            }
            return true;
        }));
    }

    @After
    public void stop() throws Exception {
        Field running = Game.class.getDeclaredField("gameRunning");
        running.setAccessible(true);
        running.set(game, false);
        frame.dispose();
    }

    protected Object field(String name) {
        try {
            Field f = Game.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected List<Entity> entities() {
        return new ArrayList<>((List<Entity>) field("entities"));
    }

    protected <T extends Entity> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    protected Entity character() {
        return (Entity) field("character");
    }

    protected boolean inMenu() {
        return (Boolean) field("menu");
    }

    /** Types a key as a player does: pressed, typed, released. */
    protected void type(char c) throws Exception {
        int code = KeyEvent.getExtendedKeyCodeForChar(c);
        post(KeyEvent.KEY_PRESSED, code, c);
        post(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
        post(KeyEvent.KEY_RELEASED, code, c);
    }

    protected void press(int code) throws Exception {
        post(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
    }

    protected void release(int code) throws Exception {
        post(KeyEvent.KEY_RELEASED, code, KeyEvent.CHAR_UNDEFINED);
    }

    /** Delivers a key event to the canvas on the event thread, whichever window has the focus. */
    private void post(int id, int code, char c) throws Exception {
        EventQueue.invokeAndWait(() -> game.dispatchEvent(new KeyEvent(game, id, System.currentTimeMillis(), 0, code, c)));
    }

    /** Picks a level from the menu and waits for the character to stand on the stage. */
    protected void play(char level) throws Exception {
        type(level);
        assertTrue("level starts", waitFor(5000, () -> !inMenu()));
        assertTrue("lands on the stage", waitFor(3000, () -> character().getY() == 411 - 29));
    }

    /** Moves the level's obstacles and enemies far ahead, so only what a test places is met. */
    protected void clearPath() {
        for (Entity e : entities()) {
            if (e instanceof ObstacleEntity || e instanceof EnemiesEntity) {
                e.x += 20000;
            }
        }
    }

    /** Puts an entity of the running level where the character is. */
    protected void placeOnCharacter(Entity e) {
        e.y = character().getY();
        e.x = character().getX();
    }

    /** The canvas as it shows on the screen. */
    protected BufferedImage screen() {
        Point p = game.getLocationOnScreen();
        try {
            return new Robot().createScreenCapture(new Rectangle(p.x, p.y, game.getWidth(), game.getHeight()));
        } catch (AWTException e) {
            throw new AssertionError(e);
        }
    }

    /** Number of white (text) pixels in a band of rows of the canvas, across the text's middle. */
    protected int whitePixels(BufferedImage shot, int top, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 300; x < 1000; x++) {
                n += (shot.getRGB(x, y) & 0xffffff) == 0xffffff ? 1 : 0;
            }
        }
        return n;
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean waitFor(long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(5);
        }
        return true;
    }
}
