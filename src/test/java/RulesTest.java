/*
 * Pins the scoring and bookkeeping rules with finer cases: tables of arrow or marker distances
 * played through batBall and bowlBall, strike and over changes, wickets, run rates, the best-rate
 * store and hexToBytes. Most tests reach a match through toMenu and startMatch, set fields to jump
 * to an edge, then play one ball so the game's own code handles it.
 */
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on, related cases grouped, each from a fresh start of the host. */
public class RulesTest extends GameHost {

    @Test
    public void battingBandsAreSetByTheArrowsDistanceFromTheMark() {
        toMenu();
        startMatch(true);
        // Each band is checked at both edges: six for -2 and -1, four from -6 to 4, then three,
        // two and one in wider bands, and out at -26 and 24. The 20 balls fit in 30 and take two
        // wickets, so the innings outlasts the table.
        int[][] distanceAndRuns = {
            {-3, 4}, {-2, 6}, {-1, 6}, {0, 4}, {-6, 4}, {4, 4}, {-7, 3}, {5, 3}, {-11, 3}, {9, 3},
            {-12, 2}, {10, 2}, {-17, 2}, {15, 2}, {-18, 1}, {16, 1}, {-25, 1}, {23, 1}, {-26, 0}, {24, 0}};
        for (int[] c : distanceAndRuns) {
            assertEquals("distance " + c[0], c[1], batBall(c[0]));
        }
    }

    @Test
    public void bowlingDistancesGiveOutRunsOrSix() {
        toMenu();
        startMatch(false);
        // Runs equal the marker's distance up to four either side, the mark itself is a wicket and
        // five away gives six.
        int[][] distanceAndRuns = {{0, 0}, {1, 1}, {-1, 1}, {2, 2}, {3, 3}, {4, 4}, {-4, 4}, {5, 6}, {-5, 6}};
        for (int[] c : distanceAndRuns) {
            assertEquals("distance " + c[0], c[1], bowlBall(c[0]));
        }
    }

    @Test
    public void strikeBallBoxesAndBowlerTurnOverAnOver() {
        toMenu();
        startMatch(true);
        set("bowlerIdx", 4);
        // The runs are 6, 4, 3, 2 and 1; only the odd ones swap the striker, so strikerSide goes
        // 0, 0, 1, 1, 0.
        int[][] distanceAndStriker = {{-2, 0}, {0, 0}, {9, 1}, {15, 1}, {23, 0}};
        for (int[] c : distanceAndStriker) {
            batBall(c[0]);
            assertEquals("after distance " + c[0], c[1], num("strikerSide"));
        }
        assertArrayEquals(new String[] {"6", "4", "3", "2", "1", ""}, (String[]) get("bowanlys"));
        assertEquals(4, num("bowlerIdx"));
        // The sixth ball closes the over: ends swap though the wicket scored nothing, ballsLeft is
        // 30 − 6 = 24, the boxes clear and bowlerIdx wraps from 4 to 0.
        batBall(24);
        assertEquals("the over's end changes ends", 1, num("strikerSide"));
        assertEquals(0, num("ballInOver"));
        assertEquals(24, num("ballsLeft"));
        assertArrayEquals(new String[] {"", "", "", "", "", ""}, (String[]) get("bowanlys"));
        assertEquals("the bowlers' turn wraps", 0, num("bowlerIdx"));
    }

    @Test
    public void theChasersFirstOverStartsEmptyAfterAnAllOutInMidOver() {
        toMenu();
        startMatch(false);
        set("oppWickets", 1, "oppScore", 50);
        bowlBall(0);
        awaitStageShown(11);
        press(FIRE);
        awaitNum("stage", 5);
        for (int ball = 0; ball < 6; ball++) {
            batBall(4);
        }
        // Six fours closing exactly one over show the chase's count began at 0; carrying the
        // opponent's one ball would have split them across two overs.
        assertEquals(0, num("ballInOver"));
        assertEquals(24, num("ballsLeft"));
        assertArrayEquals(new String[] {"", "", "", "", "", ""}, (String[]) get("bowanlys"));
    }

    @Test
    public void aWicketBringsTheNextBatsmanAndTheTenthTheEmptyName() {
        toMenu();
        startMatch(true);
        batBall(24);
        assertEquals("out", text("teambs1", 0));
        assertEquals("Batting", text("teambs1", 2));
        assertEquals(2, num("leftBatIdx"));
        set("userWickets", 1, "nextBatIdx", 10);
        batBall(24);
        assertEquals(11, num("leftBatIdx"));
        assertEquals("", text("team1", 11));
        awaitNum("stage", 6);
    }

    @Test
    public void runRateIsWholeAndTenthsOfRunsPerSixBalls() {
        toMenu();
        startMatch(true);
        set("userScore", 25, "ballsLeft", 15, "userWickets", 1);
        // The wicket ends the innings on 25 runs after 30 − 14 = 16 balls: 25 × 6 / 16 = 9.375,
        // kept as 9 and 3 tenths.
        batBall(24);
        awaitStageShown(6);
        assertEquals(9, num("userRateWhole"));
        assertEquals(3, num("userRateFrac"));
    }

    @Test
    public void bestRateIsReplacedOnlyByAHigherOne() {
        toMenu();
        call("HighScore", 6);
        call("Decimal", 8);
        gameOverWithRate(7, 5);
        assertEquals((byte) 7, call("HighScoreDisplayDB"));
        assertEquals((byte) 5, call("DecimalDB"));
        // 7.5 replaced 6.8 though its tenths are lower, so whole runs count first; 7.4 is below
        // 7.5 and leaves both parts.
        gameOverWithRate(7, 4);
        assertEquals((byte) 7, call("HighScoreDisplayDB"));
        assertEquals((byte) 5, call("DecimalDB"));
    }

    private void gameOverWithRate(int whole, int tenths) {
        set("userRateWhole", whole, "userRateFrac", tenths);
        call("End");
        await("game over", () -> current() == get("gameover"));
        await("the best rate", () -> !(Boolean) get("highscorecheck"));
    }

    @Test
    public void hexToBytesReadsPairsOfUppercaseDigits() {
        // Bytes are signed, so FF reads as -1; the lone trailing C of ABC is dropped.
        assertArrayEquals(new byte[] {74, -1, 9}, (byte[]) call("hexToBytes", "4AFF09"));
        assertArrayEquals(new byte[] {(byte) 0xAB}, (byte[]) call("hexToBytes", "ABC"));
    }

    @Test
    public void aLastBallWinEndsTheMatchAndPlayAgainPicksTeams() {
        toMenu();
        startMatch(false);
        set("ballsLeft", 1);
        bowlBall(0);
        awaitStageShown(11);
        press(FIRE);
        awaitNum("stage", 5);
        set("ballsLeft", 1);
        assertEquals(4, batBall(0));
        await("game over", () -> current() == get("gameover"));
        // ballsLeft was set to 1, so the rate counts all 30 balls, not just the one bowled: 4 × 6
        // / 30 = 0.8.
        assertEquals("a chase won has its rate, 4 in 30 balls", 8, num("userRateFrac"));
        playAgain();

        startMatch(true);
        set("ballsLeft", 1);
        batBall(24);
        awaitStageShown(6);
        press(FIRE);
        awaitNum("stage", 8);
        set("ballsLeft", 1);
        assertEquals(1, bowlBall(1));
        await("game over", () -> current() == get("gameover"));
        assertTrue("the losing tune", playing("lostSound"));
        playAgain();
    }

    private void playAgain() {
        press(FIRE);
        awaitNum("screen", 2);
        press(FIRE);
        await("team select", () -> current() == get("gameCanvas"));
        awaitStageShown(0);
        assertEquals(0, num("innings"));
        press(SOFT_LEFT);
        awaitNum("screen", 2);
    }
}
