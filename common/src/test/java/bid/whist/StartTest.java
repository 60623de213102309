/*
 * Starts the app through Launcher under Robolectric and checks the text it shows: the last entry
 * of main_2._bid_list as the winning bid, two partnership trick counts that add up to 12, and Play
 * Games reported as signed in, both on screen and in main_2._gpgs._signedin.
 */
package bid.whist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app started from the launcher plays a hand and shows its result. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheWinningBidAndBooksOfTwelveTricks() throws Exception {
        String screen = Launcher.screenText(Launcher.launch());
        assertTrue(screen, screen.contains("Winning bid: " + main_2._bid_list.Get(main_2._bid_list.getSize() - 1)));
        Matcher books = Pattern.compile("seats 0 and 2 took (\\d+), seats 1 and 3 took (\\d+)").matcher(screen);
        // Passing screen as the message prints the whole shown text when the pattern is not found.
        assertTrue(screen, books.find());
        assertEquals(12, Integer.parseInt(books.group(1)) + Integer.parseInt(books.group(2)));
        assertTrue(screen, screen.contains("Play Games: signed in"));
        assertTrue(main_2._gpgs._signedin);
    }
}
