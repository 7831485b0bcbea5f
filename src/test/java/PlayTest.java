/*
 * Plays levels 1 to 3 through GameDriver. Most tests clear the path, then move a platform, pickup,
 * enemy or flag of the running level to a spot relative to the character. They then watch the
 * character's y, the entity list or Game's message field. Screen y grows downward, so a rise is a
 * drop in y, sampled every 5 ms.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.Test;

/**
 * The jobs of play. Where a player would need long play to reach a thing, the test moves that
 * entity of the running level into the character's path.
 */
public class PlayTest extends GameDriver {
    private static final int STAND = 411 - 29; // the character's y when it stands on the stage

    /** Jumps from the stage and waits until the character starts to come down. */
    private void jumpToThePeak() throws Exception {
        press(KeyEvent.VK_UP);
        // A rise of over 20 px shows the jump started, and dy turning positive marks the peak.
        assertTrue(waitFor(1000, () -> character().getY() < STAND - 20));
        release(KeyEvent.VK_UP);
        assertTrue(waitFor(1000, () -> character().getVerticalMovement() > 0));
    }

    /** On level 3, jumps and moves the first pickup of a kind onto the character in the air. */
    private void pickUpInTheAir(Class<? extends Entity> kind) throws Exception {
        play('3');
        clearPath();
        jumpToThePeak();
        Entity blob = all(kind).get(0);
        placeOnCharacter(blob);
        // The pickup touched in mid-air must leave the entity list within 500 ms.
        assertTrue("picked up", waitFor(500, () -> !entities().contains(blob)));
    }

    /** Presses UP until the character has risen or 400 ms have passed, and returns the rise. */
    private int jumpHeight() throws Exception {
        int from = character().getY();
        int top = from;
        press(KeyEvent.VK_UP);
        long end = System.currentTimeMillis() + 400;
        // The highest point over the whole 400 ms is kept, so a climb from 382 to 250 returns 132,
        // and no rise returns 0.
        while (System.currentTimeMillis() < end) {
            top = Math.min(top, character().getY());
            sleep(5);
        }
        release(KeyEvent.VK_UP);
        return from - top;
    }

    @Test
    public void fallsUntilASurfaceAndAgainWhenItScrollsAway() throws Exception {
        play('2');
        clearPath();
        Entity stage = all(StageEntity.class).get(0);
        stage.x = character().getX() + 30 - 8000; // its end is about to pass under the character
        assertTrue("falls off the stage's end", waitFor(2000, () -> character().getY() > 420));
        Entity platform = null;
        for (Entity p : all(PlatformEntity.class)) {
            platform = p.sprite.getWidth() == 400 ? p : platform;
        }
        // The platform goes 80 px below and 20 px left of the falling character; landing means its
        // top minus 29, and 200 ms later it must still be there.
        platform.y = character().getY() + 80;
        platform.x = character().getX() - 20;
        Entity under = platform;
        assertTrue("lands on the platform", waitFor(1000, () -> character().getY() == under.getY() - 29));
        sleep(200);
        assertEquals("stands there", under.getY() - 29, character().getY());
    }

    @Test
    public void heldUpJumpsAgainAfterEachLanding() throws Exception {
        play('2');
        clearPath();
        press(KeyEvent.VK_UP);
        int jumps = 0;
        boolean up = false;
        long end = System.currentTimeMillis() + 2000;
        // A jump counts when y climbs above 302 while not already up, and up holds until y is back
        // below 372, so y 382, 300 (jump 1), 350, 380 (up clears), 300 (jump 2) counts two.
        while (jumps < 2 && System.currentTimeMillis() < end) {
            int y = character().getY();
            if (!up && y < STAND - 80) {
                jumps++;
            }
            up = y < STAND - 80 || (up && y < STAND - 10);
            sleep(5);
        }
        release(KeyEvent.VK_UP);
        assertEquals(2, jumps);
        assertTrue("falls back", waitFor(1000, () -> character().getY() == STAND));
    }

    @Test
    public void noSecondJumpStartsBeforeALanding() throws Exception {
        play('2');
        clearPath();
        jumpToThePeak();
        int peak = character().getY();
        press(KeyEvent.VK_UP);
        int top = peak;
        while (character().getY() < STAND - 10) {
            top = Math.min(top, character().getY());
            sleep(5);
        }
        release(KeyEvent.VK_UP);
        // Pressing UP again while falling may lift the character at most 2 px above its first peak
        // before it nears the stage.
        assertTrue("no rise before landing", top >= peak - 2);
    }

    @Test
    public void spaceFiresRightAtMostOncePer300ms() throws Exception {
        play('2');
        clearPath();
        long start = System.currentTimeMillis();
        press(KeyEvent.VK_SPACE);
        sleep(1000);
        release(KeyEvent.VK_SPACE);
        long held = System.currentTimeMillis() - start;
        sleep(400);
        List<ShotEntity> shots = all(ShotEntity.class);
        assertTrue(shots.size() + " shots in " + held + " ms",
                shots.size() >= held / 300 - 1 && shots.size() <= held / 300 + 1);
        for (ShotEntity shot : shots) {
            assertTrue("goes right", shot.getX() > character().getX() + 30);
        }
    }

    @Test
    public void aShotThatMeetsAnEnemyRemovesBoth() throws Exception {
        play('2');
        clearPath();
        Entity enemy = all(EnemiesEntity.class).get(0);
        enemy.y = character().getY() - 10;
        enemy.x = character().getX() + 250;
        press(KeyEvent.VK_SPACE);
        assertTrue(waitFor(1000, () -> !all(ShotEntity.class).isEmpty()));
        release(KeyEvent.VK_SPACE);
        assertTrue(waitFor(1000, () -> !entities().contains(enemy) && all(ShotEntity.class).isEmpty()));
        assertFalse(inMenu());
    }

    @Test
    public void aShotThatMeetsAPlatformIsRemoved() throws Exception {
        play('2');
        clearPath();
        Entity platform = all(PlatformEntity.class).get(0);
        platform.y = character().getY();
        platform.x = character().getX() + 250;
        press(KeyEvent.VK_SPACE);
        assertTrue(waitFor(1000, () -> !all(ShotEntity.class).isEmpty()));
        release(KeyEvent.VK_SPACE);
        assertTrue(waitFor(1000, () -> all(ShotEntity.class).isEmpty()));
        assertTrue(entities().contains(platform));
    }

    @Test
    public void aDoubleJumpBlobAllowsOneJumpInTheAirAndIsGone() throws Exception {
        pickUpInTheAir(DoubleJumpEntity.class);
        // Measured in the air, so a rise of over 100 px is a jump started without landing.
        assertTrue(jumpHeight() > 100);
    }

    @Test
    public void aSuperBlobMakesTheJumpHigherUntilTheNextLanding() throws Exception {
        pickUpInTheAir(SuperEntity.class);
        int high = jumpHeight();
        assertTrue(waitFor(2000, () -> character().getY() == STAND));
        int normal = jumpHeight();
        // high is measured in the air right after the pickup and normal after landing: 180 and 120
        // pass, since 180 > 160 and 120 > 100.
        assertTrue(high + " then " + normal + " px", high > normal + 40 && normal > 100);
    }

    @Test
    public void aFlyBlobLetsItJumpInTheAirUpToTheCeiling() throws Exception {
        pickUpInTheAir(FlyEntity.class);
        press(KeyEvent.VK_UP);
        assertTrue("climbs to the top", waitFor(2000, () -> character().getY() <= 10));
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            assertTrue("the ceiling holds it", character().getY() > -20);
            sleep(5);
        }
        release(KeyEvent.VK_UP);
        assertTrue("lands", waitFor(3000, () -> character().getY() == STAND));
    }

    @Test
    public void noJumpStartsFromSand() throws Exception {
        play('3');
        clearPath();
        jumpToThePeak();
        Entity sand = all(SandEntity.class).get(0);
        sand.y = character().getY() + 60;
        sand.x = character().getX() - 50;
        assertTrue(waitFor(1000, () -> character().getY() == sand.getY() - 29));
        // jumpHeight / 5 is 0 only for a rise of 0 to 4 px.
        assertEquals(0, jumpHeight() / 5);
    }

    @Test
    public void aSpikeEndsTheRunWithYouDiedAndTheSecondKeyPicksALevel() throws Exception {
        play('1'); // the first spike reaches the character within about a second
        assertTrue(waitFor(3000, this::inMenu));
        assertEquals("You died", field("message"));
        assertTrue("the message shows", waitFor(1000, () -> whitePixels(screen(), 435, 470) > 50));
        type('2');
        sleep(200);
        // Right after a death the first key leaves the menu up, and the second '2' starts level 2,
        // recognised by its three enemies.
        assertTrue("the first key is only counted", inMenu());
        type('2');
        assertTrue(waitFor(5000, () -> !inMenu()));
        assertEquals(3, all(EnemiesEntity.class).size());
    }

    @Test
    public void anEnemyEndsTheRunInTheAirAndTheNextLevelStillLands() throws Exception {
        play('2');
        clearPath();
        jumpToThePeak();
        placeOnCharacter(all(EnemiesEntity.class).get(0));
        assertTrue(waitFor(1000, this::inMenu));
        assertEquals("You died", field("message"));
        sleep(6000); // a player reads the menu: the fall clock must start afresh with the level
        type('x');
        // play requires level 3 to start and its character to land on the stage within 3 s.
        play('3');
    }

    @Test
    public void theFlagEndsTheRunWithYouWin() throws Exception {
        play('3');
        clearPath();
        all(WinFlagEntity.class).get(0).x = character().getX() + 60;
        assertTrue(waitFor(1000, this::inMenu));
        assertEquals("You win", field("message"));
    }
}
