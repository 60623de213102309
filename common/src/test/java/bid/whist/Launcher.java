/*
 * Finds the launcher activity through the package manager's launch intent, the way a home screen
 * would, and builds it through to the resumed state. It then drains the main looper so posted work
 * finishes, and walks the view tree depth-first, printing each TextView's text on its own line.
 * PlayGamesTest calls launch before each test so the app, and main_2's BA, exist.
 */
package bid.whist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: Robolectric, the host, launches the app's launcher activity, lets the main
 * looper run and prints the text on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        System.out.println(screenText(launch()));
    }

    /** The activity that the package manager's launch intent for bid.whist names, created and shown. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("bid.whist");
        // The class is looked up from the intent's component name, so whichever activity the
        // manifest marks as launcher is the one built.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so onCreate and the hand it
        // plays have finished before this returns.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs whatever is queued on the main looper, such as the callbacks the tests wait for.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // TextViews add their text and groups are walked in child order, so main_2's lines come
        // out as bid, books, then sign-in. Other views add nothing.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
