/*
 * Each test launches the app so main_2.processBA exists, then initializes a helper on it with a
 * Parent as callback module. It idles the main looper so the helper's results reach the Parent,
 * which records each one as text in arrival order. Assertions read that list, the helper's maps
 * and achievement array, and the SilentSignIn flag kept in the "settings" key-value store in the
 * internal directory. Where sign-in must fail, GamesService.FailSignIn is called before
 * initializing.
 */
package bid.whist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;

import com.biswajit.gpgservicenew.GamesService;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The Play Games helper's jobs, with the stand-in answering. The helper is initialized as main_2
 * does it, on main_2's BA, with this test's Parent as the parent and callback module.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * The ids the helper loads: a leaderboard titled Most Books, a standard achievement titled
     * First Hand and an incremental one of 10 steps.
     */
    private static final String BOOKS = "leaderboard_most_books";
    private static final String FIRST_HAND = "achievement_first_hand";
    private static final String TEN_HANDS = "achievement_ten_hands";
    private Activity app;
    private final Parent parent = new Parent();
    /**
     * One helper per test instance; a test that needs a second helper builds its own.
     */
    private final gameplayleaderboardsandachievements gpgs = new gameplayleaderboardsandachievements();

    /** Receives the helper's Test_... subs. */
    public static class Parent {
        final ArrayList<String> arrived = new ArrayList<>();

        public void _test_connected() {
            arrived.add("Connected");
        }

        public void _test_disconnected() {
            arrived.add("Disconnected");
        }

        /**
         * Arguments arrive as whether the score is a new best, then the score.
         */
        public void _test_leaderboardscoresubmitted(boolean newBest, int score) {
            arrived.add("Score " + score + (newBest ? " is a new best" : " is not a new best"));
        }

        public void _test_achievementunlockedorrevealed(String id, int statusCode) {
            arrived.add("Unlocked " + id + " " + statusCode);
        }

        /**
         * The whole incremental record arrives, not only its id.
         */
        public void _test_achievementincremented(gameplayleaderboardsandachievements._achievementincrementaltype achievement, int steps) {
            arrived.add("Incremented " + achievement.AchievementId + " by " + steps);
        }
    }

    @Before
    public void startApp() throws Exception {
        app = Launcher.launch();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void initialize(gameplayleaderboardsandachievements helper, Parent module) throws Exception {
        // The "Test" prefix makes the helper call Parent's _test_... methods; the flags match the
        // ones main_2 passes.
        helper._initialize(main_2.processBA, module, "Test", Common.True, Common.False, Common.True, Common.True);
        idle();
    }

    private boolean storedSilentSignIn() throws Exception {
        // A second store on the same file reads what the helper saved. Null is the default, so a
        // missing key makes the unboxing throw and fails the test.
        keyvaluestore kvs = new keyvaluestore();
        kvs._initialize(main_2.processBA, Common.File.getDirInternal(), "settings");
        return (Boolean) kvs._getdefault("SilentSignIn", null);
    }

    @Test
    public void signsInSilentlyAndLoadsLeaderboardsAndAchievements() throws Exception {
        initialize(gpgs, parent);
        // Silent sign-in during initialize raises Connected without any call to _signin.
        assertEquals(Arrays.asList("Connected"), parent.arrived);
        assertTrue(gpgs._signedin);
        assertEquals("Most Books", gpgs._leaderboardmapb4x._get(BOOKS));
        assertEquals("First Hand", gpgs._achievementsstandardtypemapb4x._get(FIRST_HAND));
        assertEquals(10, ((gameplayleaderboardsandachievements._achievementincrementaltype)
                gpgs._achievementsincrementaltypemapb4x._get(TEN_HANDS)).TotalSteps);
        assertTrue(storedSilentSignIn());
    }

    @Test
    public void failedSignInWithoutResolutionStopsTheSilentSignIn() throws Exception {
        // A failure with no resolution leaves the helper signed out and stores SilentSignIn as
        // false.
        GamesService.FailSignIn(7, false);
        initialize(gpgs, parent);
        assertFalse(gpgs._signedin);
        assertFalse(storedSilentSignIn());

        GamesService.FailSignIn(0, false);
        Parent later = new Parent();
        gameplayleaderboardsandachievements next = new gameplayleaderboardsandachievements();
        // With SilentSignIn stored as false, the next helper does not sign in on initialize, so
        // nothing arrives until _signin(false). That success stores the flag as true again.
        initialize(next, later);
        assertEquals(0, later.arrived.size());
        next._signin(false);
        idle();
        assertEquals(Arrays.asList("Connected"), later.arrived);
        assertTrue(storedSilentSignIn());
    }

    @Test
    public void failedSignInWithResolutionConnects() throws Exception {
        // When a resolution is offered, the failure still ends in Connected with SilentSignIn
        // true.
        GamesService.FailSignIn(4, true);
        initialize(gpgs, parent);
        assertEquals(Arrays.asList("Connected"), parent.arrived);
        assertTrue(storedSilentSignIn());
    }

    @Test
    public void signOutReachesTheParent() throws Exception {
        initialize(gpgs, parent);
        gpgs._signout();
        idle();
        assertEquals(Arrays.asList("Connected", "Disconnected"), parent.arrived);
        assertFalse(gpgs._signedin);
    }

    @Test
    public void submittedScoreReportsWhetherItIsANewBest() throws Exception {
        initialize(gpgs, parent);
        // Sending by title finds the id through the leaderboard map. 9 is the first score and a
        // new best; the later 5 is lower and is not.
        gpgs._leaderboard_send_score_bytitle(parent, "Most Books", 9);
        idle();
        gpgs._leaderboard_send_score(parent, BOOKS, 5);
        idle();
        // A failed submission brings no submission data, and the callback still arrives.
        gpgs._leaderboard_send_score(parent, "leaderboard_unknown", 3);
        idle();
        assertEquals(Arrays.asList("Connected", "Score 9 is a new best", "Score 5 is not a new best", "Score 3 is not a new best"),
                parent.arrived);
    }

    @Test
    public void unlockedAchievementIsReported() throws Exception {
        initialize(gpgs, parent);
        gpgs._achievement_unlockandreveal(parent, FIRST_HAND);
        idle();
        // Entry 1, because entry 0 is Connected. Status 0 is passed on, and slot 0 of the array,
        // First Hand, reads state 0.
        assertEquals("Unlocked " + FIRST_HAND + " 0", parent.arrived.get(1));
        assertEquals(0, gpgs._arrachievement[0].GetState());
    }

    @Test
    public void incrementedAchievementUnlocksAtItsTotal() throws Exception {
        initialize(gpgs, parent);
        gameplayleaderboardsandachievements._achievementincrementaltype tenHands =
                (gameplayleaderboardsandachievements._achievementincrementaltype) gpgs._achievementsincrementaltypemapb4x._get(TEN_HANDS);
        // After 3 of 10 steps the state is 2. Seven more reach the total of 10, and the state
        // becomes 0, the same as the unlocked First Hand.
        gpgs._achievement_increment(parent, tenHands, 3);
        idle();
        assertEquals("Incremented " + TEN_HANDS + " by 3", parent.arrived.get(1));
        assertEquals(3, gpgs._arrachievement[1].GetCurrentSteps());
        assertEquals(2, gpgs._arrachievement[1].GetState());
        gpgs._achievement_increment(parent, tenHands, 7);
        idle();
        assertEquals(10, gpgs._arrachievement[1].GetCurrentSteps());
        assertEquals(0, gpgs._arrachievement[1].GetState());
    }

    @Test
    public void unlockAllUnlocksStandardOnesAndStepsIncrementalOnes() throws Exception {
        initialize(gpgs, parent);
        // Standard achievements end at state 0, and the incremental one gets a single step.
        gpgs._unlockallachievementsandincrement();
        idle();
        assertEquals(0, gpgs._arrachievement[0].GetState());
        assertEquals(1, gpgs._arrachievement[1].GetCurrentSteps());
    }

    @Test
    public void screensStartForAResultAndALeaderboardsResultReachesIon() throws Exception {
        initialize(gpgs, parent);
        ShadowActivity shadow = shadowOf(app);
        gpgs._showallachievements();
        idle();
        // Each screen is started for a result with its GamesService action; the by-title call also
        // carries the leaderboard id as an extra.
        assertEquals(GamesService.SHOW_ACHIEVEMENTS, shadow.getNextStartedActivityForResult().intent.getAction());
        gpgs._showallleaderboards();
        idle();
        assertEquals(GamesService.SHOW_LEADERBOARDS, shadow.getNextStartedActivityForResult().intent.getAction());
        gpgs._showleaderboardbytitle("Most Books");
        idle();
        Intent shown = shadow.getNextStartedActivityForResult().intent;
        assertEquals(BOOKS, shown.getStringExtra(GamesService.LEADERBOARD_ID));
        // The result goes through main_2.onActivityResult to the BA. The test expects the URI in
        // the ringtone PICKED_URI extra to be logged under the tag B4A.
        shadow.receiveResult(shown, Activity.RESULT_OK,
                new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", Uri.parse("content://whist/result")));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(log -> log.msg.equals("content://whist/result")));
    }

    @Test
    public void clampsAtTheirBounds() throws Exception {
        // _ifgreaterthan_makeequal caps the first value at the second, _iflessthan_makeequal
        // raises it to the second, and equal values pass through both.
        assertEquals(5, gpgs._ifgreaterthan_makeequal(10, 5));
        assertEquals(5, gpgs._ifgreaterthan_makeequal(5, 5));
        assertEquals(3, gpgs._ifgreaterthan_makeequal(3, 5));
        assertEquals(5, gpgs._iflessthan_makeequal(3, 5));
        assertEquals(5, gpgs._iflessthan_makeequal(5, 5));
        assertEquals(10, gpgs._iflessthan_makeequal(10, 5));
    }
}
