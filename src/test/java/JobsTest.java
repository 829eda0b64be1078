/*
 * Drives the game through each job a player does, from the splash and menu to a whole match and
 * the stored best rate, with GameHost's key presses and reflective reads. Most tests reach the
 * menu through toMenu, then press a key and wait for the field it changes. Where keys alone would
 * take long, a test sets counters such as ballsLeft or wickets between paints and plays one ball,
 * so the game's own code reaches the edge. The last test restarts the host on a "file" record
 * store to read the best rate back.
 */
import java.io.File;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One test for each job in shared/jobs.md, in its order, each from a fresh start of the host. */
public class JobsTest extends GameHost {

    @Test
    public void startShowsTheSplashThenTheTitleWithTheIntroTune() throws Exception {
        // started is taken only after the host has begun the game, so part of the splash may
        // already have passed; the 800 ms floor below leaves room for that.
        long started = System.currentTimeMillis();
        assertEquals(0, num("screen"));
        assertFalse(playing("introSound"));
        awaitNum("screen", 1);
        assertTrue("about a second of splash", System.currentTimeMillis() - started >= 800);
        assertTrue(playing("introSound"));
        MIDletAccess host = MIDletBridge.getMIDletAccess(game);
        host.pauseApp();
        started = System.currentTimeMillis();
        // The resumed start must again take at least 800 ms to reach screen 1; had the game stayed
        // on the title, the wait would end at once and the timing check would fail.
        host.startApp();
        awaitNum("screen", 1);
        assertTrue("a resumed start ticks at the same speed", System.currentTimeMillis() - started >= 800);
    }

    @Test
    public void menuOpensFromTheTitleAndItsCursorWrapsAtBothEnds() {
        toMenu();
        press(UP);
        awaitNum("selectno", 7);
        assertEquals(99, num("selecty"));
        press(DOWN);
        awaitNum("selectno", 1);
        assertEquals(34, num("selecty"));
        press(DOWN);
        awaitNum("selectno", 2);
        assertEquals(45, num("selecty"));
    }

    @Test
    public void gameDescriptionOpensAndFireReturns() {
        toMenu();
        menuItem(2);
        press(FIRE);
        awaitNum("screen", 3);
        press(FIRE);
        awaitNum("screen", 2);
    }

    @Test
    public void helpTurnsItsTwoPagesClampedAndFireReturns() {
        toMenu();
        menuItem(3);
        press(FIRE);
        awaitNum("screen", 4);
        press(DOWN);
        awaitNum("helpPage", 1);
        press(DOWN);
        set();
        // The empty set() above waits for one run on the host's event thread, giving the second
        // DOWN its chance to act before helpPage is checked to be still 1.
        assertEquals(1, num("helpPage"));
        press(UP);
        awaitNum("helpPage", 0);
        press(UP);
        set();
        assertEquals(0, num("helpPage"));
        press(FIRE);
        awaitNum("screen", 2);
    }

    @Test
    public void soundItemFlipsAndSilencesEveryEffect() {
        toMenu();
        menuItem(4);
        press(FIRE);
        awaitNum("sound", 1);
        press(FIRE);
        awaitNum("sound", 0);
        press(FIRE);
        // Three presses leave sound at 1, and the four and the wicket below show that this value
        // silences both effects.
        awaitNum("sound", 1);
        startMatch(true);
        assertEquals(4, batBall(0));
        assertFalse(playing("boundarySound"));
        assertEquals(0, batBall(24));
        assertFalse(playing("outSound"));
    }

    @Test
    public void topScoreShowsZeroBeforeAnyMatchAndFireReturns() {
        toMenu();
        menuItem(5);
        press(FIRE);
        awaitNum("screen", 5);
        // call hands back the method's result boxed as a Byte, so the expected value is cast to
        // byte for assertEquals(Object, Object) to find them equal.
        assertEquals((byte) 0, call("HighScoreDisplayDB"));
        assertEquals((byte) 0, call("DecimalDB"));
        press(FIRE);
        awaitNum("screen", 2);
    }

    @Test
    public void aboutOpensAndFireReturns() {
        toMenu();
        menuItem(6);
        press(FIRE);
        awaitNum("screen", 6);
        press(FIRE);
        awaitNum("screen", 2);
    }

    @Test
    public void exitDestroysTheMidletAndTheHostLetsItGo() {
        toMenu();
        menuItem(7);
        press(FIRE);
        // Once the host drops the game, the @After stopHost finds another current MIDlet and skips
        // notifyDestroyed.
        await("the host to drop the game", () -> MIDletBridge.getCurrentMIDlet() != game);
    }

    @Test
    public void matchSetupPicksTeamsOversAndTheToss() {
        toMenu();
        press(FIRE);
        await("team select", () -> current() == get("gameCanvas"));
        awaitNum("stage", 0);
        press(UP);
        awaitNum("teamCursorY", 96);
        press(DOWN);
        awaitNum("teamCursorY", 45);
        press(DOWN);
        awaitNum("teamCursorY", 62);
        // KEY_5 confirms the team as FIRE would, since the FullCanvas stub reports the 5 key as
        // the FIRE game action.
        press(KEY_5);
        awaitStageShown(1);
        assertEquals(1, num("urteam"));
        assertArrayEquals(new int[] {0, 2, 3}, (int[]) get("oppChoices"));
        press(UP);
        awaitNum("teamCursorY", 79);
        press(FIRE);
        awaitNum("stage", 2);
        assertEquals(3, num("oppteam"));
        press(RIGHT);
        awaitNum("stage", 3);
        assertEquals(10, num("overs"));
        // The opposite of startMatch's call, so the toss is lost and the stage after FIRE follows
        // the computer's batFirst: 8 to field when it is 0, 5 to bat otherwise.
        press(num("cpuToss") == 1 ? RIGHT : LEFT);
        awaitNum("stage", 4);
        press(FIRE);
        awaitNum("stage", num("batFirst") == 0 ? 8 : 5);
    }

    @Test
    public void battingInningsScoresKeepsTheBookAndEnds() {
        toMenu();
        startMatch(true);
        assertEquals(6, batBall(-2));
        assertTrue(playing("boundarySound"));
        assertEquals(6, num("userScore"));
        assertEquals(6, num("leftBatRuns"));
        assertEquals(6, ((int[]) get("team1bt"))[0]);
        assertEquals("6", text("bowanlys", 0));
        assertEquals(1, batBall(23));
        // The single moved the strike to side 1, so the wicket below falls at that end: teambs1
        // entry 1 is out and entry 2 comes in as rightBatIdx.
        assertEquals(1, num("strikerSide"));
        assertEquals(7, num("leftBatRuns"));
        assertEquals(0, batBall(24));
        assertTrue(playing("outSound"));
        // userWickets counts wickets in hand, 9 after this one; tests that set it to 1 make the
        // next wicket end the innings.
        assertEquals(9, num("userWickets"));
        assertEquals("out", text("teambs1", 1));
        assertEquals("Batting", text("teambs1", 2));
        assertEquals(2, num("rightBatIdx"));
        assertEquals(0, num("rightBatRuns"));
        assertEquals("W", text("bowanlys", 2));
        assertEquals(3, num("ballInOver"));
        set("ballsLeft", 1);
        batBall(0);
        awaitNum("stage", 6);
    }

    @Test
    public void bowlingInningsScoresForTheOpponentAndEnds() {
        toMenu();
        startMatch(false);
        // In the field a bowl on the mark takes a wicket, so the innings opens with 0 runs and its
        // first batsman out.
        assertEquals(0, bowlBall(0));
        assertTrue(playing("outSound"));
        assertEquals(9, num("oppWickets"));
        assertEquals("out", text("teambs2", 0));
        assertEquals(2, num("leftBatIdx"));
        assertEquals(3, bowlBall(3));
        assertEquals(1, num("strikerSide"));
        // The three put the strike at side 1, so this six goes to rightBatRuns, oppScore reaches 3
        // + 6 = 9 and team2bt[2] keeps the incoming batsman's three.
        assertEquals(6, bowlBall(-5));
        assertTrue(playing("boundarySound"));
        assertEquals(9, num("oppScore"));
        assertEquals(6, num("rightBatRuns"));
        assertEquals(3, ((int[]) get("team2bt"))[2]);
        set("oppWickets", 1);
        bowlBall(0);
        awaitNum("stage", 11);
    }

    @Test
    public void inningsChangeWaitsForFireThenStartsTheOtherInnings() {
        toMenu();
        startMatch(true);
        set("ballsLeft", 1);
        batBall(0);
        awaitStageShown(6);
        press(FIRE);
        awaitNum("stage", 8);
        assertEquals(2, num("innings"));
        assertEquals(30, num("ballsLeft"));
    }

    @Test
    public void overlayKeysToggleScoreboardGraphAndChase() {
        toMenu();
        startMatch(true);
        press(KEY_7);
        awaitNum("overlay", 1);
        press(KEY_7);
        awaitNum("overlay", 0);
        press(KEY_9);
        awaitNum("overlay", 2);
        // 7 and 9 switch straight between overlays 1 and 2, and the key of the overlay already
        // shown closes it.
        press(KEY_7);
        awaitNum("overlay", 1);
        press(KEY_9);
        awaitNum("overlay", 2);
        press(KEY_9);
        awaitNum("overlay", 0);
        press(KEY_0);
        set();
        assertEquals("no chase in the first innings", 0, num("overlay"));
        set("ballsLeft", 1);
        batBall(0);
        awaitStageShown(6);
        press(FIRE);
        awaitNum("stage", 8);
        press(KEY_0);
        awaitNum("overlay", 3);
        press(KEY_0);
        awaitNum("overlay", 0);
    }

    @Test
    public void rightSoftKeyAndHidingPauseTheMatch() throws InterruptedException {
        toMenu();
        startMatch(true);
        press(SOFT_RIGHT);
        await("pause", () -> (Boolean) get("paused"));
        int arrow = num("arrowX");
        Thread.sleep(300);
        assertEquals("the arrow stands still", arrow, num("arrowX"));
        press(SOFT_RIGHT);
        await("the arrow to move", () -> num("arrowX") != arrow);
        Displayable match = current();
        // Showing another Displayable hides the canvas; the game pauses on its own and stays
        // paused when shown again until SOFT_RIGHT resumes it.
        display().setCurrent(new Form("Call"));
        await("pause while hidden", () -> (Boolean) get("paused"));
        display().setCurrent(match);
        press(SOFT_RIGHT);
        await("resume", () -> !(Boolean) get("paused"));
    }

    @Test
    public void leftSoftKeyLeavesTheMatchAndContinueResumesIt() {
        toMenu();
        startMatch(true);
        batBall(-2);
        press(SOFT_LEFT);
        awaitNum("screen", 2);
        assertEquals(get("intro"), current());
        assertEquals("Continue2play", 1, num("game"));
        // With game at 1, FIRE on the menu continues the match: the same canvas returns at stage 5
        // with the six and 29 balls left kept.
        press(FIRE);
        await("the match", () -> current() == get("gameCanvas"));
        assertEquals(5, num("stage"));
        assertEquals(6, num("userScore"));
        assertEquals(29, num("ballsLeft"));
    }

    @Test
    public void matchEndShowsTheResultAndPlayAgainStartsOver() {
        toMenu();
        startMatch(false);
        bowlBall(-5);
        set("ballsLeft", 1);
        bowlBall(0);
        awaitStageShown(11);
        press(FIRE);
        awaitNum("stage", 5);
        assertEquals(6, batBall(-2));
        assertEquals(4, batBall(0));
        // 6 + 4 = 10 beats the opponent's 6 after two balls, so game over comes with most of the
        // chase's balls unused.
        await("game over", () -> current() == get("gameover"));
        assertEquals(10, num("userScore"));
        assertEquals(1, num("oppWicketsLost"));
        assertTrue("the win tune", playing("winSound"));
        press(FIRE);
        awaitNum("screen", 2);
        // gameend 1 with game 0 makes the menu's first item Play Again, so FIRE starts a new match
        // with both scores back at 0.
        assertEquals("Play Again", 1, num("gameend"));
        assertEquals(0, num("game"));
        press(FIRE);
        await("team select", () -> current() == get("gameCanvas"));
        assertEquals(0, num("stage"));
        assertEquals(0, num("userScore"));
        assertEquals(0, num("oppScore"));
    }

    @Test
    public void bestRunRateIsStoredAndShownAfterARestart() {
        stopHost();
        // Clears the .microemulator folder in the user's home before starting on the "file" store,
        // so no best rate from an earlier run is read back.
        deleteDirectory(new File(System.getProperty("user.home"), ".microemulator"));
        game = start("file");
        toMenu();
        startMatch(true);
        batBall(-2);
        set("userWickets", 1);
        batBall(24);
        awaitStageShown(6);
        press(FIRE);
        awaitNum("stage", 8);
        set("oppWickets", 1);
        bowlBall(0);
        await("game over", () -> current() == get("gameover"));
        await("the best rate", () -> !(Boolean) get("highscorecheck"));
        // The user's rate is 6 runs in 2 balls, 6 × 6 / 2 = 18.0 runs per six balls, stored as
        // whole 18 and tenths 0.
        assertEquals((byte) 18, call("HighScoreDisplayDB"));
        stopHost();
        game = start("file");
        toMenu();
        menuItem(5);
        press(FIRE);
        awaitNum("screen", 5);
        assertEquals((byte) 18, call("HighScoreDisplayDB"));
        assertEquals((byte) 0, call("DecimalDB"));
    }

    private static void deleteDirectory(File dir) {
        // listFiles gives null for a plain file or a missing path, so the recursion stops there
        // and the same delete call removes files and folders alike.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDirectory(f);
            }
        }
        dir.delete();
    }
}
