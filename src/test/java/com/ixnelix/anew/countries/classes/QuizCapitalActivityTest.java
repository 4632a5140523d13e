/*
 * Robolectric tests for the capital quiz. They read its views and answer fields directly and pick
 * right or wrong options by comparing option text with quiz.answer. They advance the main looper
 * by set amounts so the quiz's delayed steps and round clock run. One test plays a full round to
 * the score dialog and the saved high score. The others start the quiz offline or with an
 * unreadable database file and expect an error toast with Start disabled. The database property is
 * cleared after each test, so the default file is used again.
 */
package com.ixnelix.anew.countries.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixnelix.anew.countries.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The quiz over the "capitals" of the Firebase stand-in's stubs/database.json. */
@RunWith(RobolectricTestRunner.class)
public class QuizCapitalActivityTest {

    @After
    public void defaultDatabase() {
        System.clearProperty("firebase.database");
    }

    private static QuizCapitalActivity open() {
        return Robolectric.buildActivity(QuizCapitalActivity.class).setup().get();
    }

    private static List<TextView> options(QuizCapitalActivity quiz) {
        return Arrays.asList(quiz.optaTv, quiz.optbTv, quiz.optcTv, quiz.optdTv);
    }

    /**
     * Clicks the first option whose text equals the answer when right is true, or differs from it
     * when false. Since the four options are distinct, there is always one of each.
     */
    private static TextView pick(QuizCapitalActivity quiz, boolean right) {
        for (TextView option : options(quiz)) {
            if (option.getText().toString().equals(quiz.answer) == right) {
                option.performClick();
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    private static int color(TextView view) {
        // The quiz marks a picked option with a plain color background, so this cast holds only
        // after a pick.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void pass(long millis) {
        // Runs main-looper tasks due within the given time, advancing the quiz's posted delays and
        // clock without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roundScoresPicksEndsInScoreDialogAndKeepsHigherScore() {
        ActivityController<QuizCapitalActivity> controller = Robolectric.buildActivity(QuizCapitalActivity.class).setup();
        QuizCapitalActivity quiz = controller.get();
        // No high score has been saved yet, so it reads 0.
        assertEquals("High Score : 0", quiz.highScoreTv.getText().toString());
        quiz.button.performClick();
        // Start turns itself off while a round runs.
        assertFalse(quiz.button.isEnabled());
        assertFalse(quiz.questionTv.getText().toString().isEmpty());
        assertTrue(options(quiz).stream().anyMatch(o -> o.getText().toString().equals(quiz.answer)));
        // The four options are all different, and one of them is the answer.
        assertEquals(4, options(quiz).stream().map(o -> o.getText().toString()).distinct().count());

        TextView right = pick(quiz, true);
        assertEquals(Color.GREEN, color(right));
        assertFalse(right.isEnabled());
        // The new score shows only after 500 ms of main-looper time has passed.
        pass(500);
        assertEquals("1", quiz.scoreTv.getText().toString());

        TextView wrong = pick(quiz, false);
        assertEquals(Color.RED, color(wrong));
        // A wrong pick turns red and also shows the right option in green.
        assertTrue(options(quiz).stream().anyMatch(o -> color(o) == Color.GREEN));
        pass(500);
        // The score goes from 1 to 0 after the wrong pick.
        assertEquals("0", quiz.scoreTv.getText().toString());
        pick(quiz, true);
        // After three picks the score is 1 again, which the dialog shows later.
        pass(500);

        // Leaving the app mid-round stops the clock; coming back lets it run out.
        controller.pause();
        pass(60000);
        controller.resume();
        // The 60 s that passed while paused did not count, so another 60 s after resuming is
        // needed for the round to end.
        pass(60000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your score : 1", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The high score is kept under "MyInt" in the "data" preferences; it is read here with 0
        // as the default.
        assertEquals(1, quiz.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("MyInt", 0));
        // No interstitial ever loads; Ok ends the round all the same.
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling with zero time runs the tasks that the Ok click posted.
        pass(0);
        assertTrue(quiz.isFinishing());
        // A new quiz reads the saved value into its high score label.
        assertEquals("High Score : 1", open().highScoreTv.getText().toString());
    }

    @Test
    public void offlineTellsTheUserAndKeepsStartOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the quiz finds itself offline as it starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        QuizCapitalActivity quiz = open();
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.button.isEnabled());
    }

    @Test
    public void unreadableDatabaseShowsTheError() {
        // A path with no file makes the database read fail, which the quiz reports in a toast.
        System.setProperty("firebase.database", "stubs/missing.json");
        QuizCapitalActivity quiz = open();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
        assertFalse(quiz.button.isEnabled());
    }
}
