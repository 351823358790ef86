/*
 * One Robolectric test walks a custom quiz from creation through answering and grading, then back
 * to the quiz list. SampleEdition's install, waitFor and settle let background loads finish
 * between steps. The helper next reads each screen change from the previous activity's recorded
 * intent and asserts its target class, and the next activity is built from that intent. The test
 * ends by opening the graded quiz from the list and checking that Send Feedback refuses an empty
 * message.
 */
package com.telbeza.testzapp.activities;

import static com.telbeza.testzapp.SampleEdition.settle;
import static com.telbeza.testzapp.SampleEdition.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/** A custom quiz from the home screen's quiz card: create it, answer it, grade it, find it in the quiz list. */
@RunWith(RobolectricTestRunner.class)
public class CustomQuizTest {

    @Test
    public void createdQuizIsAnsweredGradedAndListed() throws Exception {
        SampleEdition.install();
        PrefUtils.setQuestionCount(9);   // nine questions seen before: this quiz's is the tenth, and the app asks for a rating
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting for the unattempted count to read 7 confirms the home screen has read the
        // installed questions before the card is tapped.
        waitFor(() -> "7".equals(((TextView) home.get().findViewById(R.id.unattempted_count)).getText().toString()));
        home.get().findViewById(R.id.quizCard).performClick();   // no quizzes yet: the create screen
        CreateQuizActivity create = (CreateQuizActivity) Robolectric.buildActivity(CreateQuizActivity.class,
                next(home.get(), CreateQuizActivity.class)).setup().get();
        // The create screen loads its options in the background, and the hidden progress bar marks
        // them as ready.
        waitFor(() -> create.findViewById(R.id.quizLoadingProgressBar).getVisibility() == View.GONE);
        settle();

        RecyclerView form = create.findViewById(R.id.createQuizRelativeLayout);
        form.findViewById(R.id.exam_mode_switch).performClick();   // exam mode: every question, graded when the user asks
        settle();
        ((EditText) form.findViewById(R.id.enterTitleEditText)).setText("Infection control");
        Spinner categories = form.findViewById(R.id.categoriesSpinner);
        // indexOf fails with the label in its message when the category is not offered, instead of
        // selecting some other position.
        categories.setSelection(indexOf(categories, "Content Area"));
        settle();
        form.scrollToPosition(4);   // down to the minutes
        settle();
        ((Slider) form.findViewById(R.id.number_of_questions_slider)).setValue(10);
        create.findViewById(R.id.createQuizButton).performClick();

        // Fundamentals' questions, shuffled: the first left unanswered, the next of questions 1 and 4 answered
        SplitScreenActivity quiz = Robolectric.buildActivity(SplitScreenActivity.class,
                next(create, SplitScreenActivity.class)).setup().get();
        RecyclerView options = quiz.findViewById(R.id.options_list_recyclerview);
        TextView label = quiz.findViewById(R.id.toolbar_header_label);
        waitFor(() -> label.getText().toString().startsWith("Question "));
        int shown = 1;
        // Each pass presses next until the header reads Question 1 or Question 4. Because shown
        // starts at 1 and the check is shown++ < 7, up to six presses are allowed and a seventh
        // check fails the test.
        do {
            assertTrue("questions 1 and 4 are in the quiz", shown++ < 7);
            quiz.findViewById(R.id.next_question).performClick();
            settle();
        } while (!label.getText().toString().matches("Question [14]"));
        waitFor(() -> options.getChildCount() > 0);
        // The option row depends on which question was reached: row 1 for Question 1 and row 0 for
        // Question 4.
        options.getChildAt(label.getText().toString().equals("Question 1") ? 1 : 0)
                .findViewById(R.id.question_listview_layout).performClick();   // its right answer
        // Submitting the section records the answer, and grading then asks for confirmation, which
        // the positive button accepts.
        quiz.findViewById(R.id.submitSection).performClick();
        settle();
        quiz.findViewById(R.id.grade_btn_RL).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        UpdatedQuizResultScreen result = Robolectric.buildActivity(UpdatedQuizResultScreen.class,
                next(quiz, UpdatedQuizResultScreen.class)).setup().get();
        settle();
        // One correct answer out of one attempted shows that the question left unanswered is not
        // counted as attempted.
        assertEquals("1", ((TextView) result.findViewById(R.id.numberOfCorrectQuestions)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.numberOfAttemptedQuestions)).getText().toString());
        RecyclerView contentAreas = result.findViewById(R.id.contentAreaRecyclerView);   // counted past the unanswered
        assertEquals("1", ((TextView) contentAreas.findViewById(R.id.numberOfCorrectResponses)).getText().toString());

        // Pausing and resuming the same home controller runs its resume path again. After that,
        // the card's click must start GetStartedMainActivity instead of the create screen.
        home.pause().resume();   // back on the home screen, the quiz card now opens the quiz list
        settle();
        home.get().findViewById(R.id.quizCard).performClick();
        GetStartedMainActivity list = Robolectric.buildActivity(GetStartedMainActivity.class,
                next(home.get(), GetStartedMainActivity.class)).setup().get();
        settle();
        RecyclerView quizzes = list.findViewById(R.id.quizes_list_layout);
        View listed = null;
        // Only attached children are searched, and the last one titled Infection control is kept.
        // listed stays null if no child matches.
        for (int i = 0; i < quizzes.getChildCount(); i++) {
            TextView title = quizzes.getChildAt(i).findViewById(R.id.quiz_title);
            listed = title != null && "Infection control".equals(title.getText().toString()) ? quizzes.getChildAt(i) : listed;
        }
        assertNotNull("the graded quiz is listed", listed);

        // the completed quiz opens its grade and the rating dialog; its Send Feedback refuses an empty message
        listed.performClick();
        // The result screen's intent is only checked, not built, and the button tapped belongs to
        // the latest dialog shown.
        next(list, UpdatedQuizResultScreen.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShareFeeback).performClick();
        ContactSupportActivity feedback = Robolectric.buildActivity(ContactSupportActivity.class,
                next(list, ContactSupportActivity.class)).setup().get();
        feedback.findViewById(R.id.top_right_button).performClick();
        // An empty body shows this alert and starts no e-mail intent, so the next started activity
        // is null.
        assertEquals("Please enter your feedback.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    private static Intent next(android.app.Activity from, Class<?> expected) {
        // Robolectric records started intents instead of launching them. This reads the next one
        // and asserts its target class before returning it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private static int indexOf(Spinner spinner, String item) {
        // Each adapter item is compared with equals, so the label must match exactly, and the
        // first match wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError(item + " is not offered");
    }
}
