/*
 * Seeds the progress database through QuestionManager for user 0 and the sample edition, then
 * opens the statistics screen from the home screen's card and reads its four counts. Each count is
 * shown as answered of total over the unlocked questions: first all seven, then the three left by
 * the Client Needs filter. choose turns a NumberPicker through its internal setter so the screen's
 * change listener runs; a plain setValue does not call it.
 */
package com.telbeza.testzapp.activities;

import static com.telbeza.testzapp.SampleEdition.settle;
import static com.telbeza.testzapp.SampleEdition.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.question.QuestionManager.QuestionResponseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home screen's statistics card opens the statistics screen with the counts kept in the progress database. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void statisticsCardShowsCountsOfTheUnlockedQuestionsAndNarrowsThemByFilter() throws Exception {
        SampleEdition.install();
        // Uses the application's ContentResolver, the same store the home and statistics screens
        // read.
        QuestionManager progress = new QuestionManager(RuntimeEnvironment.getApplication().getContentResolver());
        // answers given before (anonymous user 0, the sample edition): question 1 right, question 2 wrong
        progress.submitQuestionResponse(0, "tz_sample.ed1", QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex(),
                1, "1", "2026-12-10T10:00:00.000", 12);
        progress.submitQuestionResponse(0, "tz_sample.ed1", QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex(),
                2, "0", "2026-12-10T10:01:00.000", 30);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView remainingOnHome = home.findViewById(R.id.unattempted_count);
        // Home has counted the seeded answers once it shows 5: seven unlocked questions minus the
        // two answered.
        waitFor(() -> "5".equals(remainingOnHome.getText().toString()));
        home.findViewById(R.id.statisticsCard).performClick();
        // The card starts StatsActivity; the intent is consumed here and used to build it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(StatsActivity.class.getName(), started.getComponent().getClassName());

        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, started).setup().get();
        settle();
        // the seven unlocked questions: Fundamentals 1-6 and the practice quiz's 12
        assertEquals("1 of 7", text(stats, R.id.count_correct));
        // A wrong answer counts as incorrect, not skipped, so skipped stays at 0 and remaining is
        // 7 - 1 - 1 = 5.
        assertEquals("1 of 7", text(stats, R.id.count_incorrect));
        assertEquals("0 of 7", text(stats, R.id.count_skipped));
        assertEquals("5 of 7", text(stats, R.id.count_remaining));

        // Client Needs: Safe and Effective Care holds questions 1, 3 and 12
        choose(stats.findViewById(R.id.picker_first), "Client Needs");
        choose(stats.findViewById(R.id.picker_second), "Safe and Effective Care");
        // Of questions 1, 3 and 12, only question 1 was answered, and correctly. Question 2's
        // wrong answer falls outside the filter, which leaves 0 incorrect and 2 remaining.
        assertEquals("1 of 3", text(stats, R.id.count_correct));
        assertEquals("0 of 3", text(stats, R.id.count_incorrect));
        assertEquals("2 of 3", text(stats, R.id.count_remaining));
    }

    private static String text(StatsActivity stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    /** Turns the picker to the value, as a fling ending on it does (the listener hears of the change). */
    private static void choose(NumberPicker picker, String value) {
        // The position in the displayed values is used as the picker value, so this relies on the
        // picker's minimum being 0. A value that is not listed gives -1.
        int index = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        // Reached by reflection because the method is private to NumberPicker; the boolean true is
        // its notify flag.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }
}
