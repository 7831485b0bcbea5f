/*
 * Drives the menu through the game GameDriver starts, reading Game's fields by reflection and
 * sending keys to the canvas. Where a test checks what is shown, it compares pixels of a screen
 * capture with colours from the classpath images. One test swaps in a sprite so that a level key
 * is typed from inside the loop's drawing pass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The menu jobs: start, pick a level, instructions. */
public class MenuTest extends GameDriver {

    @Test
    public void startShowsTheMenuWithOnlyTheBackdropMoving() throws Exception {
        assertTrue(inMenu());
        assertEquals(1024, game.getWidth());
        assertEquals(576, game.getHeight());
        // Positions are kept as doubles, so even a sub-pixel backdrop step counts as a move.
        Map<Entity, Point2D> before = new HashMap<>();
        for (Entity e : entities()) {
            before.put(e, new Point2D.Double(e.x, e.y));
        }
        sleep(300);
        for (Entity e : entities()) {
            boolean moved = !before.get(e).equals(new Point2D.Double(e.x, e.y));
            // Over 300 ms each backdrop must move and every other entity must stay exactly where
            // it was.
            assertEquals(e.getClass() + " moves", e instanceof BackdropEntity, moved);
        }
        BufferedImage shot = screen();
        BufferedImage title = ImageIO.read(Game.class.getResource("sprites/title.gif"));
        BufferedImage big = ImageIO.read(Game.class.getResource("sprites/characterbig.png"));
        // Each image check samples 5 px inside where the image should be, (325,70) for the title
        // and (25,60) for the big character, and expects the image's top-left colour there.
        assertEquals(title.getRGB(0, 0), shot.getRGB(325 + 5, 70 + 5));
        assertEquals(big.getRGB(0, 0), shot.getRGB(25 + 5, 60 + 5));
        // More than 500 white pixels in rows 270 to 424 mean the menu's text lines are drawn.
        assertTrue("the Press lines", whitePixels(shot, 270, 425) > 500);
    }

    @Test
    public void pickingALevelBuildsItAloneAndPlaysIt() throws Exception {
        play('2');
        assertEquals(1, all(CharacterEntity.class).size());
        assertEquals(1, all(StageEntity.class).size());
        assertEquals(3, all(EnemiesEntity.class).size());
        assertEquals(15, all(BackdropEntity.class).size());
        Entity stage = all(StageEntity.class).get(0);
        int stageX = stage.getX();
        sleep(300);
        // Over 40 px in 300 ms means the stage scrolls faster than about 133 px/s.
        assertTrue("the world scrolls left", stage.getX() < stageX - 40);
        assertEquals("stays on the stage", 411 - 29, character().getY());
    }

    @Test
    public void aLevelKeyTypedWhileTheLoopDrawsLeavesTheListItWalksAlone() throws Exception {
        Entity first = entities().get(0);
        CountDownLatch typed = new CountDownLatch(1);
        List<Entity> after = new ArrayList<>();
        // the loop types 1 through this sprite, in the middle of drawing the list
        first.sprite = new Sprite("sprites/character.png") {
            @Override
            public void draw(Graphics g, int x, int y) {
                // Only the first call types the key; once the count is 0, draw does nothing.
                if (typed.getCount() > 0) {
                    try {
                        // type blocks in invokeAndWait, so the key is handled while the loop is
                        // still inside this draw, and the copy below is the list as it stands
                        // mid-frame.
                        type('1');
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                    after.addAll(entities());
                    typed.countDown();
                }
            }
        };
        assertTrue(typed.await(5, TimeUnit.SECONDS));
        assertEquals("the first entity while the frame is drawn", first, after.get(0));
        play('1');
        // Picking level 1 afterwards must still leave exactly one character.
        assertEquals(1, all(CharacterEntity.class).size());
    }

    @Test
    public void fourShowsTheInstructionsAndTheNextKeyReturns() throws Exception {
        type('4');
        // Read at once, because type returns only after the event thread has dispatched the key.
        assertTrue((Boolean) field("instructionsMenu"));
        assertFalse(inMenu());
        BufferedImage help = ImageIO.read(Game.class.getResource("sprites/instructions.png"));
        assertTrue(waitFor(1000, () -> screen().getRGB(512, 260) == help.getRGB(0, 0)));
        type('a');
        assertFalse((Boolean) field("instructionsMenu"));
        assertTrue(inMenu());
    }
}
