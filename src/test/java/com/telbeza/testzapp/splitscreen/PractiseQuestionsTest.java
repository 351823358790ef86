/*
 * Walks the practice flow that starts from the home screen. Tapping the unattempted counter opens
 * SplitScreenActivity, and question 1 is opened from its list. An option is then chosen and
 * submitted. The result is checked in three places: the progress store read through
 * QuestionManager, the list's filter dialog, and the home counters after the home screen resumes.
 * A separate test shares question 1 and checks the chooser intent's text. Before each test the
 * sample edition is installed afresh, and waits go through SampleEdition's helpers because the
 * screens fill in from posted work.
 */
package com.telbeza.testzapp.splitscreen;

import static com.telbeza.testzapp.SampleEdition.settle;
import static com.telbeza.testzapp.SampleEdition.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.challengeAFriend.ChallengeAFriendManager;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.question.QuestionManager.QuestionResponseStatus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Practising from the home screen's remaining-questions counter: answer question 1 and the progress is kept; filter, share. */
@RunWith(RobolectricTestRunner.class)
public class PractiseQuestionsTest {

    /**
     * Reads attempt status straight from the app's content resolver, apart from any screen; both
     * answer tests query it with the same arguments (0, tz_sample.ed1, 1).
     */
    private final QuestionManager progress = new QuestionManager(RuntimeEnvironment.getApplication().getContentResolver());

    @Before
    public void installSampleEdition() throws Exception {
        // Runs before each test, so every test starts from the same seven unattempted questions.
        SampleEdition.install();
    }

    @Test
    public void rightAnswerCountsAsCorrectInTheListFilterAndOnTheHomeScreen() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView remaining = home.get().findViewById(R.id.unattempted_count);
        // Waiting rather than asserting, because the count fills in only after the home screen's
        // loading work posts back.
        waitFor(() -> "7".equals(remaining.getText().toString()));   // questions 1-6 and the practice quiz's 12

        SplitScreenActivity split = openQuestionOne(home);
        answer(split, 1);   // option 2, "Performing hand hygiene"
        // The store is compared by the status's index, so a correct submission must leave
        // ATTEMPTED_CORRECT_ANSWER's index for question 1.
        assertEquals(QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex(), progress.getQuestionAttemptStatus(0, "tz_sample.ed1", 1));

        split.findViewById(R.id.filterQuestionsImageView).performClick();   // the question list's filter
        TextView correct = ShadowDialog.getLatestDialog().findViewById(R.id.correctTV);
        assertEquals("Correct (1)", correct.getText().toString());
        // Choosing Correct narrows the list to the one correct question, so the single row must be
        // question 1.
        correct.performClick();
        RecyclerView list = split.findViewById(R.id.rv_questions);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());

        split.findViewById(R.id.filterQuestionsImageView).performClick();   // unattempted: 2, 3, ...
        ShadowDialog.getLatestDialog().findViewById(R.id.unattemptedTV).performClick();
        // Waits on the first row's label rather than the row count, since the unattempted filter
        // leaves several rows.
        waitFor(() -> "2".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_question)).getText().toString()));
        list.getChildAt(0).findViewById(R.id.tv_question).performClick();   // the question tapped, not the list's first
        settle();
        assertEquals("Question 2", ((TextView) split.findViewById(R.id.toolbar_header_label)).getText().toString());

        // Finishing the split screen and cycling the home screen through pause and resume makes it
        // show fresh counts: one correct, and remaining drops from 7 to 6.
        split.finish();
        home.pause().resume();
        settle();
        assertEquals("1", ((TextView) home.get().findViewById(R.id.correct_count)).getText().toString());
        assertEquals("6", remaining.getText().toString());
    }

    @Test
    public void wrongAnswerShownIsRecordedAsIncorrect() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> "7".equals(((TextView) home.get().findViewById(R.id.unattempted_count)).getText().toString()));

        SplitScreenActivity split = openQuestionOne(home);
        answer(split, 0);   // option 1, a mask
        // A wrong answer brings up a dialog; the test presses its negative button before checking
        // that the store holds ATTEMPTED_WRONG_ANSWER.
        AlertDialog tryAgain = (AlertDialog) ShadowDialog.getLatestDialog();
        tryAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // "Show Answer"
        settle();
        assertEquals(QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex(), progress.getQuestionAttemptStatus(0, "tz_sample.ed1", 1));
    }

    @Test
    public void sharingAQuestionOffersItsMessageAndLink() {
        // These are companion (static) values that an earlier test in the same JVM may have set,
        // so they are reset before the home screen starts and the wait below sees them set again.
        ChallengeAFriendManager.Companion.setQuestionStatisticsReceived(false);   // none yet, as on a fresh start
        ChallengeAFriendManager.Companion.setJsonObjectForQuestionStatistics(new JSONObject());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> "7".equals(((TextView) home.get().findViewById(R.id.unattempted_count)).getText().toString()));
        waitFor(ChallengeAFriendManager.Companion::getQuestionStatisticsReceived);   // fetched by the start-up work

        SplitScreenActivity split = openQuestionOne(home);
        split.findViewById(R.id.shareShortcut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareQuestionTextView).performClick();   // "Share question"
        // The share goes out as a chooser; the send intent is carried in the chooser's
        // EXTRA_INTENT, and its EXTRA_TEXT holds the message and link.
        Intent chooser = shadowOf(split).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Can you answer this TestZapp question? Challenge accepted?\nhttps://www.publisher.example/testzapp/q/1",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the remaining-questions counter, then question 1 in the list the app opens. */
    private static SplitScreenActivity openQuestionOne(ActivityController<HomeActivity> home) {
        // The click only records a started intent, since Robolectric does not launch it; the test
        // stops the home screen and builds SplitScreenActivity from that intent itself.
        home.get().findViewById(R.id.unattempted_area).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SplitScreenActivity.class.getName(), started.getComponent().getClassName());
        home.pause().stop();
        SplitScreenActivity split = Robolectric.buildActivity(SplitScreenActivity.class, started).setup().get();
        RecyclerView list = split.findViewById(R.id.rv_questions);
        // The list fills asynchronously; waiting for a first child avoids reading an empty
        // RecyclerView.
        waitFor(() -> list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_question);
        assertEquals("1", first.getText().toString());
        first.performClick();
        settle();
        return split;
    }

    /**
     * option is 0-based (0 is option 1); the click waits until all four option rows are laid out,
     * then submits, and settle lets the resulting dialogs and store updates land.
     */
    private static void answer(SplitScreenActivity split, int option) {
        RecyclerView options = split.findViewById(R.id.options_list_recyclerview);
        waitFor(() -> options.getChildCount() == 4);
        options.getChildAt(option).findViewById(R.id.question_listview_layout).performClick();
        split.findViewById(R.id.submitSection).performClick();
        settle();
    }
}
