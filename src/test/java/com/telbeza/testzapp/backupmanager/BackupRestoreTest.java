/*
 * Runs the drawer's Backup, Reset and Restore items for a signed-in account and checks what comes
 * back. The account is marked linked in PrefUtils before the home screen starts. Progress is
 * written through QuestionManager and the study goal through StudyGoal, then drawer taps drive the
 * backup manager, which shows a progress dialog and then an answer dialog. The local tapDrawerItem
 * clears the dialog record before each tap, so awaitAnswer and confirm see only dialogs from that
 * step.
 */
package com.telbeza.testzapp.backupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.telbeza.testzapp.HomeFixture;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.question.QuestionManager.QuestionResponseStatus;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signed in, the drawer's Backup sends the progress and study goal to the server; after Reset, Restore brings them back. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * The stored index for a correct attempt, compared with what getQuestionAttemptStatus returns
     * after the restore.
     */
    private static final int CORRECT = QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex();

    @Test
    public void backupThenResetThenRestoreBringsTheAnsweredQuestionAndTheGoalBack() throws Exception {
        PrefUtils.markSkyscapeAccountLinkStatus(true);   // signed in as the stand-in's account
        PrefUtils.setSkyscapeCustomerId("1001");
        PrefUtils.setSkyscapeUserName("student@testzapp.example");
        HomeActivity home = HomeFixture.startHome();
        DataManager data = DataManager.getInstance(home);
        QuestionManager questions = new QuestionManager(RuntimeEnvironment.getApplication().getContentResolver());
        // question 1 answered correctly, as the question screen records it
        questions.submitQuestionResponse(data.getUSER_ID(), data.getEdition(), CORRECT, 1, "2",
                DateUtils.getCurrentDateInUTC(), 12);
        StudyGoal goal = StudyGoal.getStudyGoalObject();   // a goal of questions a day, with no exam date
        goal.setExamDate("");
        // perDay is kept so the restore can be checked against it after the goal is changed.
        int perDay = goal.getNumberOfQuestions();

        tapDrawerItem(home, 1, "Backup");
        assertEquals(home.getString(R.string.backup_success_msg), messageOf(awaitAnswer()));
        goal.setNumberOfQuestions(perDay + 10);            // changed after the backup

        // Reset's label comes from a string resource, so it is looked up instead of written as a
        // literal.
        tapDrawerItem(home, 3, home.getString(R.string.reset));
        confirm(DialogInterface.BUTTON_POSITIVE, R.string.msg_reset_alert, home);            // Proceed: local progress
        confirm(DialogInterface.BUTTON_NEGATIVE, R.string.msg_server_reset_alert, home);     // Cancel: keep the server's
        // With the local progress cleared, question 1 has no status, so the checks after Restore
        // can only pass on restored data.
        assertNull(questions.getStatusOfQuestion(data.getUSER_ID(), data.getEdition(), 1));

        tapDrawerItem(home, 2, "Restore");
        assertEquals(home.getString(R.string.restore_success_msg), messageOf(awaitAnswer()));
        // Restore must bring back both the attempt status and the chosen answer "2".
        assertEquals(CORRECT, questions.getQuestionAttemptStatus(data.getUSER_ID(), data.getEdition(), 1));
        assertEquals("2", questions.getStatusOfQuestion(data.getUSER_ID(), data.getEdition(), 1).getAnswer());
        // The goal is back to perDay, undoing the increase of 10 made after the backup.
        assertEquals(perDay, goal.getNumberOfQuestions());
        HomeFixture.settle();
        // settle lets the home screen refresh its counts before the unattempted count is read.
        assertEquals("6", ((TextView) home.findViewById(R.id.unattempted_count)).getText().toString());
    }

    @Test
    public void restoringABackupItCannotReadSaysItFailed() throws Exception {
        PrefUtils.markSkyscapeAccountLinkStatus(true);
        PrefUtils.setSkyscapeCustomerId("1001");
        HomeActivity home = HomeFixture.startHome();
        // This backup holds only the customer id and product key, with none of the progress
        // fields, so Restore cannot read it and reports failure.
        HomeFixture.keepBackupOnServer(home, "1001");

        tapDrawerItem(home, 2, "Restore");
        assertEquals(home.getString(R.string.restore_fail_msg), messageOf(awaitAnswer()));
    }

    private static void tapDrawerItem(HomeActivity home, int position, String label) {
        // Clearing the record makes getLatestAlertDialog return null until this step shows a
        // dialog, so a dialog from an earlier step cannot satisfy awaitAnswer.
        ShadowAlertDialog.reset();
        HomeFixture.tapDrawerItem(home, position, label);
    }

    /** The dialog the manager shows when the server has answered (not its progress dialog). */
    private static AlertDialog awaitAnswer() {
        // The dialog must also be showing, not just recorded.
        HomeFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(int button, int message, HomeActivity home) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is checked before any button is pressed, so pressing on the wrong dialog
        // fails at once.
        assertEquals(home.getString(message), messageOf(dialog));
        dialog.getButton(button).performClick();
        HomeFixture.settle();
    }

    private static String messageOf(AlertDialog dialog) {
        // This relies on the dialog having a TextView with the platform's message id.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
