/*
 * Robolectric tests drive the study goal screen reached from the home screen. The first test sets
 * an exam date, a question count, a duration and the reminder through the screen's dialogs, slider
 * and switch. It then reloads the goal from storage and checks the WorkManager jobs. The second
 * test seeds one correct answer and a streak, opens Review Progress, and checks its counts,
 * calendar and chart. Each test starts from the state built in the @Before method and reaches the
 * screen through openStudyGoal. The row, nextFrame and waitFor helpers advance the paused main
 * looper, so RecyclerView rows and background loads exist before assertions read them.
 */
package com.telbeza.testzapp.StudyGoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.slider.Slider;
import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgress.ReviewProgressFragment;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoalManager;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The study goal card of the home screen: setting the goal and its reminder, and reviewing today's progress. */
@RunWith(RobolectricTestRunner.class)
public class StudyGoalTest {

    /**
     * Robolectric's application, used as the context for preferences, WorkManager and the data
     * layers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installSampleEdition() throws Exception {
        // Device preparation, both acceptances and the title copy run before each test, so each
        // test starts from the same installed sample title with both acceptances recorded.
        SampleEdition.prepareDevice();
        PrefUtils.markEulaAccepted(true);
        PrefUtils.markPurchaseInformationAccepted(app, true);
        SampleEdition.copySampleTitle();
    }

    @Test
    public void goalIsSavedAndTheDailyReminderScheduledThenCancelled() throws Exception {
        StudyActivity study = openStudyGoal();
        RecyclerView rows = study.findViewById(R.id.studyGoalRecyclerView);

        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DATE, 60);
        // Clicking the date row opens a DatePickerDialog, which ShadowDialog.getLatestDialog
        // returns so the test can set the date 60 days ahead and confirm it with the positive
        // button.
        row(rows, R.id.setDateTV).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(exam.get(Calendar.YEAR), exam.get(Calendar.MONTH), exam.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Slider questions = (Slider) row(rows, R.id.numberOfQuestionsSeekbar);
        // The slider moves on D-pad keys only while it has focus, and each ACTION_DOWN and
        // ACTION_UP pair is one step, so five steps from the default 20 give the 25 asserted
        // below, a step of one.
        questions.requestFocus();
        for (int i = 0; i < 5; i++) {   // 20 a day by default, five steps up
            questions.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            questions.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }

        row(rows, R.id.setDurationTV).performClick();
        TimePickerDialog durationPicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The duration is picked as hours and minutes on a TimePickerDialog, so 0 hours and 45
        // minutes must come back as a stored duration of 45.
        durationPicker.updateTime(0, 45);
        durationPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        row(rows, R.id.enableNotificationSwitch).performClick();
        // Idling lets the switch's work and the rebinding of the rows finish before their texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25", ((TextView) row(rows, R.id.numberOfQuestionsTextView)).getText().toString());
        assertEquals("45 Minutes", ((TextView) row(rows, R.id.setDurationTV)).getText().toString());

        // a fresh start of the app loads the goal the user set
        Field singleton = StudyGoal.class.getDeclaredField("studyGoal");
        // Clearing the cached StudyGoal singleton makes StudyGoalManager.init build it again, so
        // the asserts below check what was saved rather than the object the screen edited.
        singleton.setAccessible(true);
        singleton.set(null, null);
        StudyGoalManager.init(app);
        StudyGoal goal = StudyGoal.getStudyGoalObject();
        // The exam date is stored as MM/dd/yyyy text, so the expected value is formatted the same
        // way from the calendar picked above.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(exam.getTime()), goal.getExamDate());
        assertEquals(25, goal.getNumberOfQuestions());
        assertEquals(45, goal.getStudyDuration());
        assertTrue(goal.enableReminder());

        // onlyWork also asserts that exactly one job carries each tag, so enqueuing the same work
        // twice would fail here.
        assertEquals(WorkInfo.State.ENQUEUED, onlyWork("reminder1").getState());
        assertEquals(WorkInfo.State.ENQUEUED, onlyWork("monthPriorNotification").getState());

        row(rows, R.id.enableNotificationSwitch).performClick();   // reminder off
        // After the switch is turned off, the reminder's single entry is still found by its tag,
        // now in state CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, onlyWork("reminder1").getState());
        // After another init, the goal must report the reminder off, so the off state is persisted
        // and not only shown.
        StudyGoalManager.init(app);
        assertFalse(StudyGoal.getStudyGoalObject().enableReminder());
    }

    @Test
    public void reviewProgressShowsTodaysAnswersAgainstTheGoal() {
        StudyActivity study = openStudyGoal();
        // the question screen records an answer (QuestionFragment.saveCorrectQuestionStatus)
        DataManager data = DataManager.getInstance(app);
        // The response is recorded as a correct attempt for the current user and edition, dated
        // today in UTC, and it took 90,000 ms.
        new QuestionManager(app.getContentResolver()).submitQuestionResponse(data.getUSER_ID(), data.getEdition(),
                QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex(), 1, "2",
                DateUtils.getCurrentDateInUTC(), 90_000);
        // ... and counts the streak of correct answers (QuestionFragment.incrementCorrectlyAnsweredStreak)
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(app.getString(R.string.correctly_answered_streak), 1).apply();
        // The goal and the duration are read back rather than written into the test, so the
        // expected texts follow whatever goal is stored.
        int goal = StudyGoal.getStudyGoalObject().getNumberOfQuestions();
        int minutes = StudyGoal.getStudyGoalObject().getStudyDuration();

        RecyclerView rows = study.findViewById(R.id.studyGoalRecyclerView);
        row(rows, R.id.reviewProgressButton).performClick();
        // One frame lets the fragment transaction commit before the container is checked.
        nextFrame();
        assertTrue(study.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ReviewProgressFragment);

        TextView questions = study.findViewById(R.id.reviewProgressProgressBarQuestionGoalTextView);
        assertEquals("1 / " + goal, questions.getText().toString());
        TextView time = study.findViewById(R.id.reviewProgressProgressBarTimrGoalTextView);
        // 90,000 ms is 1.5 minutes, which is shown as the whole number 1.
        assertEquals("1 / " + minutes, time.getText().toString());   // the answer took a minute and a half
        RecyclerView calendar = study.findViewById(R.id.calendarRecyclerView);
        // The calendar's adapter is filled asynchronously, so the test polls until position 0 has
        // a bound view holder, and that position must show today's day of the month.
        waitFor(() -> calendar.getAdapter() != null && calendar.findViewHolderForAdapterPosition(0) != null);
        View today = calendar.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                ((TextView) today.findViewById(R.id.dayText)).getText().toString());
        assertEquals("1", ((TextView) today.findViewById(R.id.numberOfQuestionsAttempted)).getText().toString());

        RecyclerView cards = study.findViewById(R.id.reviewProgressMainRecyclerView);
        assertEquals("1 Q.", ((TextView) row(cards, R.id.current_streak)).getText().toString());
        ((Spinner) study.findViewById(R.id.dateSpinner)).setSelection(1);   // last week's
        // A frame lets the spinner's new selection rebuild the chart before its entries are
        // counted, and the week view must give seven bars, one per day.
        nextFrame();
        assertEquals(7, ((BarChart) row(cards, R.id.reviewProgressBarChart)).getData().getEntryCount());
    }

    /** The home screen's study goal card, as the user taps it. */
    private StudyActivity openStudyGoal() {
        // HomeActivity is built through create, start and resume, and the looper is idled so its
        // cards are laid out before one is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.questionOfDayCard).performClick();
        // Robolectric records the started intent instead of launching it, so the test checks the
        // target and builds StudyActivity from that same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), next.getComponent().getClassName());
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return study;
    }

    /** A view of the study goal rows, scrolled into view as the user would. */
    private static View row(RecyclerView rows, int id) {
        // A RecyclerView only holds views for bound rows, so when the id is missing the helper
        // scrolls one position at a time with a frame each. If no position yields the view, the
        // assert names the id's resource entry.
        View view = rows.findViewById(id);
        for (int position = 0; view == null && position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            nextFrame();
            view = rows.findViewById(id);
        }
        assertNotNull("row with " + rows.getResources().getResourceEntryName(id), view);
        return view;
    }

    private WorkInfo onlyWork(String tag) throws Exception {
        // getWorkInfosByTag returns a future, and get blocks until WorkManager's query completes.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
        assertEquals(tag, 1, work.size());
        return work.get(0);
    }

    /** Runs what is due on the main thread, up to and including the next frame's layout. */
    private static void nextFrame() {
        // Advancing the paused looper's clock by 20 ms, longer than a 60 Hz frame of about 16.7
        // ms, runs the posted tasks and the next layout pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 20 seconds of wall-clock time, advancing a frame and sleeping 50 ms
        // between checks so background threads can deliver. The assert fails the test once the
        // deadline has passed.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            nextFrame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait, so it is reported as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
