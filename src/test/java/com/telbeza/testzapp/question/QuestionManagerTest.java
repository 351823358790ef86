/*
 * Exercises QuestionManager through the application's ContentResolver, so every write and read
 * goes through the app's content provider. One test writes a correct and a wrong answer for user 7
 * and reads them back by question and by status. The other writes three rows that share question 1
 * but differ in user or edition, then checks that deleteDuplicateRows keeps all three.
 */
package com.telbeza.testzapp.question;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;

import com.telbeza.testzapp.question.QuestionManager.QuestionResponseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The progress database as the question screens use it: through the app's ContentProvider. */
@RunWith(RobolectricTestRunner.class)
public class QuestionManagerTest {

    @Test
    public void submittedResponsesComeBackByQuestionAndByStatus() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        QuestionManager manager = new QuestionManager(resolver);

        int correct = QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex();
        int wrong = QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex();
        // The answer is passed as a string, so several chosen options are written comma-separated,
        // as 1,3 is below.
        manager.submitQuestionResponse(7, "tz_sample.ed1", correct, 1, "2", "2026-12-10 10:00:00", 12);
        manager.submitQuestionResponse(7, "tz_sample.ed1", wrong, 2, "1,3", "2026-12-10 10:01:00", 30);

        assertEquals(correct, manager.getQuestionAttemptStatus(7, "tz_sample.ed1", 1));
        assertEquals(wrong, manager.getQuestionAttemptStatus(7, "tz_sample.ed1", 2));
        // Lookups by status return the ids of the matching questions as a List.
        assertEquals(Collections.singletonList(1), manager.getQuestionListAccordingToStatus(7, "tz_sample.ed1", correct));
        assertEquals(Arrays.asList(2), manager.getQuestionListAccordingToStatus(7, "tz_sample.ed1", wrong));
        // A user with no rows gets an empty list back.
        assertEquals(Collections.emptyList(), manager.getQuestionListAccordingToStatus(8, "tz_sample.ed1", correct));
    }

    @Test
    public void removingDuplicateRowsKeepsTheAnswersOfOtherUsersAndEditions() {
        QuestionManager manager = new QuestionManager(RuntimeEnvironment.getApplication().getContentResolver());
        int correct = QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex();
        int wrong = QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex();
        // Each row differs from the others in user or edition, so none is a duplicate of another.
        manager.submitQuestionResponse(7, "tz_sample.ed1", correct, 1, "2", "2026-12-10 10:00:00", 12);
        manager.submitQuestionResponse(7, "tz_sample.ed2", wrong, 1, "1", "2026-12-10 10:01:00", 12);
        manager.submitQuestionResponse(8, "tz_sample.ed1", wrong, 1, "1", "2026-12-10 10:02:00", 12);

        manager.deleteDuplicateRows();   // as the home screen does on its first start

        // Each user and edition still has its own status after the cleanup.
        assertEquals(correct, manager.getQuestionAttemptStatus(7, "tz_sample.ed1", 1));
        assertEquals(wrong, manager.getQuestionAttemptStatus(7, "tz_sample.ed2", 1));
        assertEquals(wrong, manager.getQuestionAttemptStatus(8, "tz_sample.ed1", 1));
    }
}
