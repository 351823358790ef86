/*
 * Copies one user's question progress, notes, bookmarks, study goals and quizzes for the current
 * edition between the local database and a remote report service, and drives the dialogs around
 * each step. getBackupData flattens local records into one JSON string, with getQuizArray and
 * getQuestionsArray converting comma-separated id lists into JSON arrays. setRestoreData parses a
 * server reply back into rows, with restoreQuizzes reversing getQuizArray. backup() and restore()
 * check connectivity, sign-in and in-progress state before delegating to the parent class. The
 * response and check overrides show result dialogs and often end by moving anonymous rows to the
 * signed-in user. Instances share the static dialog fields and the inherited isAutoSync flag, and
 * showDialog decides whether any dialog appears at all.
 */
package com.telbeza.testzapp.backupmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.DailyNotification.StudyGoalNotification;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.activities.LoginActivity;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.models.TextNotes;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestzappBackupManager extends BackupManager {

    /**
     * Host screen for every dialog and source of the content resolver and resources; the result
     * callbacks cast it to HomeActivity, so they need one.
     */
    private Activity activity;
    /**
     * Static, so every instance shares these fields; each show() replaces the stored reference
     * with the dialog of that kind created most recently.
     */
    private static Dialog noConnectionDialog, backupCheckDialog, signInDialog, doNotShowSignInDialog,
            failureDialog, successDialog, mobileDataDialog;
    /**
     * When false, the no-connection, anonymous-restore and in-progress dialogs are skipped;
     * checkAutoBackup clears it and the Yes button of the backup-check dialog sets it again.
     */
    private boolean showDialog = true;

    public TestzappBackupManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes the inherited isAutoSync flag; checkAutoBackup sets it to true and the Yes button of
     * the backup-check dialog sets it to false before restoring.
     */
    public void setAutoSync(boolean autoSync) {
        isAutoSync = autoSync;
    }

    /**
     * The restore flag and progress dialog are reset before the activity check, so they are
     * cleared even when the screen is already gone and no result dialog can be shown.
     */
    @Override
    protected void setRestoreResponseUIAction(boolean response) {
        final boolean success = response;
        markRestoreInProgress(false);
        setRestoreProcessDialog(false);
        if (activity != null && !activity.isDestroyed()) {

            // Success only refreshes the statistics, because setRestoreData has already written
            // the rows. Failure instead moves local anonymous rows to the current user so the data
            // is not left unassigned.
            if (success) {
                String title = "Success";
                String message = activity.getResources().getString(R.string.restore_success_msg);
                successDialog = DialogUtils.getOneButtonDialog(activity, title, message, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                successDialog.show();

                //update UI after restore is completed
                ((HomeActivity) activity).updateQuestionStatistics();

            } else {
                String failedTitle = "Failed";
                String failedMessage = activity.getResources().getString(R.string.restore_fail_msg);
                failureDialog = DialogUtils.getOneButtonDialog(activity, failedTitle, failedMessage, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                failureDialog.show();

                transferAnonymousDataToUser();
            }
        }
    }

    /**
     * The server reports whether a stored backup exists; status true asks the user whether to
     * restore it, and false goes straight to assigning local rows to the current user.
     */
    @Override
    protected void setBackupCheckUIAction(boolean status, String checkSum) {

        if (activity != null && !activity.isDestroyed()) {
            if (status) {
                String title = activity.getResources().getString(R.string.app_name);
                String message = activity.getResources().getString(R.string.backup_available_msg);
                backupCheckDialog = DialogUtils.getTwoButtonDialog(activity, title, message, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        // Declining the restore keeps the local data, so it is moved to the
                        // signed-in user id.
                        transferAnonymousDataToUser();

                    }
                }, "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // A second tap while a restore runs only reopens the progress dialog, and
                        // only if dialogs are enabled, so no second request is started.
                        if (isRestoreInProgress()) {
                            if (showDialog) {
                                setRestoreProcessDialog(true);
                            }
                        } else {
                            // A restore chosen by the user is interactive, so the auto-sync flag
                            // is cleared and dialogs are turned back on before restore() runs its
                            // own checks.
                            isAutoSync = false;
                            showDialog = true;
                            restore();
                        }
                    }
                });
                backupCheckDialog.show();
            } else {
                transferAnonymousDataToUser();
            }
        }
    }

    /**
     * Unlike the restore callback, the progress dialog and in-progress flag are reset here only
     * while the activity is still alive.
     */
    @Override
    protected void setBackupResponseUIAction(boolean success, String response) {
        Log.i("BackupManager::", "BackupResponse:" + success);

        if (activity != null && !activity.isDestroyed()) {
            setBackupProcessDialog(false);
            markBackupInProgress(false);

            //failure
            if (!success) {
                String failedTitle = "Backup Status";
                String failedMessage = activity.getResources().getString(R.string.backup_failure_msg);
                failureDialog = DialogUtils.getOneButtonDialog(activity, failedTitle, failedMessage, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                failureDialog.show();

                // A failed upload still ends with the local rows moved to the current user id, as
                // a failed restore does.
                transferAnonymousDataToUser();

            } else {
                String title = "Backup Status";
                String message = activity.getResources().getString(R.string.backup_success_msg);
                successDialog = DialogUtils.getOneButtonDialog(activity, title, message, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                successDialog.show();

            }
        }
    }

    /**
     * Callers check that the activity is not null first. The user id comes from DataManager at
     * call time, so it reflects whoever is signed in when the dialog button is pressed.
     */
    private void transferAnonymousDataToUser() {

        //transfer data from anonymousId to userId
        QuestionManager mQuestionManager = new QuestionManager(activity.getContentResolver());
        int userId = DataManager.getInstance(activity.getApplicationContext()).getUSER_ID();
        // Rewrites the owner of existing question rows to this id; after it, statistics are
        // refreshed from the database.
        mQuestionManager.updateUserIdInDB(userId);

        //update the UI
        ((HomeActivity) activity).updateQuestionStatistics();
    }

    /**
     * true opens a progress dialog with a fixed restore message, and false closes it by passing a
     * null message and false to the same helper.
     */
    @Override
    protected void setRestoreProcessDialog(boolean status) {
        if (activity != null && !activity.isDestroyed()) {
            if (status) {
                DialogUtils.showDialogProgress(activity, "Restore in progress...", true);
            } else {
                DialogUtils.showDialogProgress(activity, null, false);
            }
        }
    }

    /**
     * Same pattern as setRestoreProcessDialog, with a backup message.
     */
    @Override
    protected void setBackupProcessDialog(boolean status) {
        if (activity != null && !activity.isDestroyed()) {
            if (status) {
                DialogUtils.showDialogProgress(activity, "Backup in progress...", true);
            } else {
                DialogUtils.showDialogProgress(activity, null, false);
            }
        }
    }

    //This method is responsible for forming the JSON.
    @Override
    protected String[] getBackupData(boolean isAutoBackup) {
        // Builds the single-element array the parent uploads. An empty edition returns an empty
        // array. A null question map returns the string of an empty JSON object, because every
        // field is added only inside that branch.
        DataManager dmgr = DataManager.getInstance(activity);
        QuestionManager qmgr = new QuestionManager(activity.getContentResolver());
        int userId = DataManager.getInstance(activity).getUSER_ID();
        String edition = dmgr.getEdition();
        int customerId = dmgr.getUSER_ID();

        // Build the parameters.
        JSONObject mainJSONObject = new JSONObject();
        int bookmark;
        try {
            // contentEquals compares the contents of the edition string, so only an empty edition
            // gives up here.
            if (edition.contentEquals("")) { //invalid edition
                return new String[]{};
            }

            // Keys are question ids and values are the stored statuses; a key can map to null,
            // which the else branch below covers.
            Map<Integer, QuestionStatus> questions = qmgr.getStatusOfQuestions(customerId, edition);

            JSONArray questionArray = new JSONArray();

            if (questions != null) {
                for (int key : questions.keySet()) {
                    String questionId = String.valueOf(key);

                    // Bookmarks are stored apart from question status, so each id is looked up and
                    // turned into 1 or 0 for the payload.
                    if (AppUtils.checkIfQuestionIsBookmarked(activity, Integer.valueOf(questionId))) {
                        bookmark = 1;
                    } else {
                        bookmark = 0;
                    }

                    List<TextNotes> notesArray = null;
                    // Notes are read one question at a time; each becomes an object with id, text,
                    // time and the ask-an-expert/bookmark flag.
                    notesArray = qmgr.getTextNotes(customerId, edition,
                            Integer.valueOf(questionId));
                    JSONArray noteArray = new JSONArray();
                    for (TextNotes note : notesArray) {
                        JSONObject jsonNoteObject = new JSONObject();
                        jsonNoteObject.put("notesId", note.getNotesId());
                        jsonNoteObject.put("notesText", note.getTextNotes());
                        jsonNoteObject.put("dateTime", note.getDateTime());
                        jsonNoteObject.put("isAskAnExpertOrBookmark", note.getIsAskAnExpertOrBookmark());
                        noteArray.put(jsonNoteObject);
                    }

                    // Looks up the same key that the loop is visiting; converting it to a string
                    // and back keeps the value unchanged.
                    QuestionStatus questionStatus = questions.get(Integer.valueOf(questionId));
                    JSONObject questionObject = new JSONObject();
                    if (questionStatus != null) {
                        questionObject.put("questionId", questionStatus.getQuestionId());
                        questionObject.put("status", questionStatus.getStatus());
                        questionObject.put("dateTime", questionStatus.getDateTime());
                        questionObject.put("answer", questionStatus.getAnswer());
                        questionObject.put("isBookmarked", bookmark);
                        questionObject.put("notes", noteArray);
                        questionObject.put("timeTakenByUser", questionStatus.getmTimeTaken());
                        questionArray.put(questionObject);
                    } else {
                        // A question with no status row is still sent, with status 0, empty
                        // strings and zero time, so its bookmark and notes still reach the server.
                        questionObject.put("questionId", Integer.valueOf(questionId).intValue());
                        questionObject.put("status", 0);
                        questionObject.put("dateTime", "");
                        questionObject.put("answer", "");
                        questionObject.put("isBookmarked", bookmark);
                        questionObject.put("notes", noteArray);
                        questionObject.put("timeTakenByUser", 0);
                        questionArray.put(questionObject);
                    }
                }


                //get study goals object
                StudyGoal goal = StudyGoal.getStudyGoalObject();

                // Study goals go in as stored, except that a non-empty exam date is converted to
                // UTC; an empty exam date stays "" because the converter may throw ParseException.
                JSONObject goalsObject = new JSONObject();
                goalsObject.put("dailyReminder",
                        goal.getNotificationReminderTime());
                goalsObject.put("timeGoal",
                        goal.getStudyDuration());

                if (goal.getExamDate().equalsIgnoreCase("")) {
                    goalsObject.put("examDate", "");
                } else {
                    goalsObject.put("examDate",
                            DateUtils.getDateInUTCStudyGoalFormat(goal.getExamDate()));
                }
                goalsObject.put("questionsGoal",
                        goal.getNumberOfQuestions());
                goalsObject.put("isReminder",
                        goal.enableReminder());

                mainJSONObject.put("deviceId", AppUtils.getSecureAndroidId(activity));
                mainJSONObject.put("productKey", activity.getResources().getString(R.string.product_key_name));
                // Only the text after the last dot is sent: "pkg.ed1" becomes "ed1", and an
                // edition without a dot is sent whole because lastIndexOf returns -1.
                // setRestoreData rebuilds the key as productKey + "." + edition.
                mainJSONObject.put("edition", edition.substring(edition.lastIndexOf(".") + 1));
                mainJSONObject.put("OS", "android");
                // userId and customerId both come from getUSER_ID, so this is the same id used to
                // select questions and notes.
                mainJSONObject.put("customerId", userId);
                mainJSONObject.put("dateTimeStamp", DateUtils.getCurrentDateInUTC());
                mainJSONObject.put("questions", questionArray);
                mainJSONObject.put("studyGoals", goalsObject);

                //get the quizzes if present
                QuestionManager mQuestionManager = new QuestionManager(activity.getContentResolver());
                // The "quizes" key is added only when the user has at least one quiz for this
                // edition; setRestoreData treats a missing key as an empty array.
                if (mQuestionManager.getAllQuizesByUser(DataManager.getInstance(activity).getUSER_ID(),
                        DataManager.getInstance(activity).getEdition()).size() > 0) {
                    //populate the quizzes to JSON array
                    JSONArray quizes = getQuizArray();

                    mainJSONObject.put("quizes", quizes);
                }

                mainJSONObject.put("groupId", dmgr.getGroupID());
                // Purchased users send their stored purchased product id, and others send the
                // in-app id of the current edition, as the restore and check URLs do.
                mainJSONObject.put("inAppProductId", DataManager.getInstance(activity)
                        .isPurchasedUser() ? PrefUtils.getPurchasedProductId() : BaseActivity.title.getCurrentEditionInAppProductID());


            }
        } catch (JSONException | ParseException e) {
            // On a JSON or date-parse error the trace is printed and execution continues, so
            // whatever fields were added before the failure are still returned below.
            e.printStackTrace();
        }

        // Wrapped in an array because the parent expects String[]; this path always holds one
        // element.
        return new String[]{mainJSONObject.toString()};
    }

    /**
     * Reads all quizzes for the current user and edition and serialises each one into the format
     * that restoreQuizzes reads back.
     */
    private JSONArray getQuizArray() {

        JSONArray quizArray = new JSONArray();
        QuestionManager quizManager = new QuestionManager(activity.getContentResolver());
        ArrayList<Quiz> quizList = quizManager.getAllQuizesByUser(DataManager.getInstance(activity).getUSER_ID(),
                DataManager.getInstance(activity).getEdition());

        // Each id list is converted before the try block, so a NumberFormatException from
        // getQuestionsArray is not caught here and leaves this method.
        for (int x = 0; x < quizList.size(); x++) {
            Quiz mQuiz = quizList.get(x);
            JSONArray correctArray = getQuestionsArray(mQuiz.getCorrectQuestions());
            JSONArray incorrectArray = getQuestionsArray(mQuiz.getIncorrectQuestions());
            JSONArray correctMAArray = getQuestionsArray(mQuiz.getCorrectMAQuestions());
            JSONArray unattemptedArray = getQuestionsArray(mQuiz.getUnattemptedQuestions());
            JSONArray questionArray = getQuestionsArray(mQuiz.getQuestions());
            JSONArray skippedArray = getQuestionsArray(mQuiz.getSkippedQuestions());
            JSONObject quizObject = new JSONObject();

            try {
                quizObject.put("quizId", mQuiz.getQuizId());
                quizObject.put("title", mQuiz.getTitle());
                quizObject.put("selectedSection", mQuiz.getSelectedSection());
                quizObject.put("questions", questionArray);
                // Booleans are sent as 1 or 0; restoreQuizzes treats only 1 as true.
                quizObject.put("isExamMode", mQuiz.isExamMode() ? 1 : 0);
                quizObject.put("isQuizMode", mQuiz.isQuizMode() ? 1 : 0);
                quizObject.put("isTimedMode", mQuiz.isTimedMode() ? 1 : 0);
                quizObject.put("isCompleted", mQuiz.isCompleted() ? 1 : 0);
                // Quiz times are sent as strings, and restoreQuizzes parses them back with
                // Integer.valueOf.
                quizObject.put("selectedquizTime", String.valueOf(mQuiz.getSelectedQuizTime()));
                quizObject.put("availablequizTime", String.valueOf(mQuiz.getAvailableQuizTime()));
                quizObject.put("createdTime", mQuiz.getCreatedTime());
                // A null, empty or literal "null" completion time is normalised to "", so an
                // unfinished quiz never sends the text "null".
                quizObject.put("completedTime", (mQuiz.getCompletedTime() != null && !mQuiz.getCompletedTime().equals("") && !mQuiz.getCompletedTime().equals("null")) ? mQuiz.getCompletedTime() : "");
                quizObject.put("correctQuestions", correctArray);
                quizObject.put("correctMAQuestions", correctMAArray);
                quizObject.put("incorrectQuestions", incorrectArray);
                quizObject.put("unattemptedQuestions", unattemptedArray);
                quizObject.put("skippedQuestions", skippedArray);
                quizObject.put("selectedMainCategory", mQuiz.getSelectedMaincategories());

            } catch (JSONException e) {
                // A JSONException leaves the quiz object partly filled; it is still appended
                // below, so the array keeps one entry per quiz.
                Log.d("", "");
            }
            quizArray.put(quizObject);
        }
        return quizArray;
    }

    /**
     * Turns a comma-separated id string into a JSON array of integers, for example "3,7,12"
     * becomes [3,7,12].
     */
    private JSONArray getQuestionsArray(String questions) {
        List<Integer> tempList = new ArrayList<>();
        // null or "" gives an empty array. A token that is not a plain integer, such as the empty
        // one in "3,,7" or " 7" with a space, makes Integer.valueOf throw NumberFormatException.
        if (questions != null && !questions.equals("")) {
            String[] questionsArray = questions.split(",");
            for (String x : questionsArray) {
                tempList.add(Integer.valueOf(x));
            }
            return new JSONArray(tempList);
        }
        return new JSONArray(tempList);
    }

    /**
     * Inverse of getQuizArray. Each object becomes a Quiz owned by userId under the full
     * editionKey and is inserted through createQuiz; keys that are missing leave the Quiz defaults
     * in place.
     */
    private void restoreQuizzes(JSONArray quizArray, int userId, String editionKey) {
        for (int x = 0; x < quizArray.length(); x++) {

            JSONArray subQuestionArray = null;
            JSONObject quizObject = null;
            // The try block covers one quiz, so a JSONException skips only that quiz and the loop
            // moves on to the next.
            try {
                quizObject = quizArray.getJSONObject(x);

                Quiz quiz = new Quiz();

                if (quizObject.has("quizId")) {
                    quiz.setQuizId(quizObject.getInt("quizId"));
                }

                // Owner and edition come from the caller, not from the JSON, so restored quizzes
                // are attached to the resolved customer id.
                quiz.setUserId(userId);
                quiz.setEdition(editionKey);

                if (quizObject.has("questions")) {
                    subQuestionArray = quizObject.getJSONArray("questions");
                    List<Integer> tempList = new ArrayList<>();
                    for (int y = 0; y < subQuestionArray.length(); y++) {
                        tempList.add(subQuestionArray.getInt(y));
                    }
                    // Stored as a comma-joined string, so [3,7,12] becomes "3,7,12", the format
                    // getQuestionsArray splits again.
                    quiz.setQuestions(TextUtils.join(",", tempList));
                }

                if (quizObject.has("createdTime")) {
                    quiz.setCreatedTime(quizObject.getString("createdTime"));
                }

                if (quizObject.has("title")) {
                    quiz.setTitle(quizObject.getString("title"));
                }

                // The literal string "null" is treated as not completed, matching the "" that
                // getQuizArray sends for an unfinished quiz.
                if (quizObject.has("completedTime") && !quizObject.getString("completedTime").equals("null")) {
                    quiz.setCompletedTime(quizObject.getString("completedTime"));
                }


                if (quizObject.has("isExamMode")) {
                    int examMode = quizObject.getInt("isExamMode");
                    quiz.setExamMode(examMode == 1);
                }

                if (quizObject.has("isTimedMode")) {
                    int timedMode = quizObject.getInt("isTimedMode");
                    quiz.setTimedMode(timedMode == 1);
                }

                if (quizObject.has("isQuizMode")) {
                    int quizMode = quizObject.getInt("isQuizMode");
                    quiz.setQuizMode(quizMode == 1);
                }

                if (quizObject.has("isCompleted")) {
                    int isCompleted = quizObject.getInt("isCompleted");
                    quiz.setCompleted(isCompleted == 1);
                }

                // Random mode is not part of the payload, so every restored quiz has it off.
                quiz.setRandomMode(false);

                if (quizObject.has("selectedSection")) {
                    quiz.setSelectedSection(quizObject.getString("selectedSection"));
                }

                if (quizObject.has("selectedMainCategory")) {
                    quiz.setSelectedMaincategories(quizObject.getString("selectedMainCategory"));
                }

                // A non-numeric time string throws NumberFormatException, which the JSONException
                // handler does not catch; it reaches setRestoreData's handler and aborts the whole
                // restore.
                if (quizObject.has("selectedquizTime")) {
                    quiz.setSelectedQuizTime(Integer.valueOf(quizObject.getString("selectedquizTime")));
                }

                if (quizObject.has("availablequizTime")) {
                    quiz.setAvailableQuizTime(Integer.valueOf(quizObject.getString("availablequizTime")));
                }

                // The next five blocks all turn a JSON id array back into a comma-joined string
                // for one answer bucket of the quiz.
                if (quizObject.has("skippedQuestions")) {
                    subQuestionArray = quizObject.getJSONArray("skippedQuestions");
                    List<Integer> tempList = new ArrayList<>();
                    for (int y = 0; y < subQuestionArray.length(); y++) {
                        tempList.add(subQuestionArray.getInt(y));
                    }
                    quiz.setSkippedQuestions(TextUtils.join(",", tempList));
                }

                if (quizObject.has("incorrectQuestions")) {
                    subQuestionArray = quizObject.getJSONArray("incorrectQuestions");
                    List<Integer> tempList = new ArrayList<>();
                    for (int y = 0; y < subQuestionArray.length(); y++) {
                        tempList.add(subQuestionArray.getInt(y));
                    }
                    quiz.setIncorrectQuestions(TextUtils.join(",", tempList));
                }

                if (quizObject.has("correctQuestions")) {
                    subQuestionArray = quizObject.getJSONArray("correctQuestions");
                    List<Integer> tempList = new ArrayList<>();
                    for (int y = 0; y < subQuestionArray.length(); y++) {
                        tempList.add(subQuestionArray.getInt(y));
                    }
                    quiz.setCorrectQuestions(TextUtils.join(",", tempList));
                }

                if (quizObject.has("correctMAQuestions")) {
                    subQuestionArray = quizObject.getJSONArray("correctMAQuestions");
                    List<Integer> tempList = new ArrayList<>();
                    for (int y = 0; y < subQuestionArray.length(); y++) {
                        tempList.add(subQuestionArray.getInt(y));
                    }
                    quiz.setCorrectMAQuestions(TextUtils.join(",", tempList));
                }

                if (quizObject.has("unattemptedQuestions")) {
                    subQuestionArray = quizObject.getJSONArray("unattemptedQuestions");
                    List<Integer> tempList = new ArrayList<>();
                    for (int y = 0; y < subQuestionArray.length(); y++) {
                        tempList.add(subQuestionArray.getInt(y));
                    }
                    quiz.setUnattemptedQuestions(TextUtils.join(",", tempList));
                }

                QuestionManager qmgr = new QuestionManager(activity.getContentResolver());

                // A new QuestionManager is created for each quiz; each call inserts one quiz row.
                qmgr.createQuiz(quiz);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a restore reply shaped as {"data": {...}}. Any failure is printed and rethrown as
     * IllegalStateException, so nothing after the failing step runs, and rows already saved stay
     * in place.
     */
    @Override
    protected void setRestoreData(String data) {
        JSONObject restoredObject = null;
        try {
            restoredObject = new JSONObject(data);
            QuestionManager qmgr = new QuestionManager(activity.getContentResolver());

            JSONObject dataObject = restoredObject.getJSONObject("data");
            JSONArray questions = dataObject.getJSONArray("questions");
            int customerId = dataObject.getInt("customerId");

            // A backup stored with customer id 0 is re-owned by the customer id saved in
            // preferences; if that value is not numeric, parseInt throws and the restore aborts.
            if (customerId == 0) {
                customerId = Integer.parseInt(PrefUtils.getSkyscapeCustomerId());
            }

            String edition = dataObject.getString("edition");
            JSONArray quizArray = dataObject.has("quizes") ? dataObject.getJSONArray("quizes") : new JSONArray();

            // Rebuilds the full key that getBackupData shortened: productKey "pkg" and edition
            // "ed1" give "pkg.ed1", which local rows are stored under.
            String editionKey = dataObject.getString("productKey") + "." + edition;

            //create quizzes in db
            restoreQuizzes(quizArray, customerId, editionKey);

            //iterate through n number of questions
            for (int x = 0; x < questions.length(); x++) {
                // Quizzes were already written above, so a bad question entry here still leaves
                // the restored quizzes in place.
                JSONObject questionObject = (JSONObject) questions.get(x);
                int questionId = questionObject.getInt("questionId");

                // Looks up any local status first so that existing local progress is never
                // overwritten by the backup.
                QuestionStatus status = qmgr.getStatusOfQuestion(customerId, editionKey,
                        questionId);

                // Bookmarks are applied whether or not the question has a local status, and even
                // when its backed-up status is 0.
                if (questionObject.getInt("isBookmarked") == 1) {
                    AppUtils.addQuestionToBookmarks(activity, questionId);
                }

                // Only questions that have no local row and a non-zero backed-up status are saved;
                // entries with status 0 are skipped together with their notes.
                if (status == null) {
                    int questionStatus = questionObject.getInt("status");

                    if (questionStatus != 0) {
                        QuestionStatus qs = new QuestionStatus();

                        String answer = questionObject.getString("answer");
                        // replace removes every "Z" in the string, not only a trailing one, so a
                        // UTC stamp such as "10:00:00Z" is stored as "10:00:00".
                        String createdOn = questionObject.getString("dateTime").replace("Z", "");
                        int timeTakenByUser = questionObject.getInt("timeTakenByUser");

                        qs.setUserId(customerId);
                        qs.setQuestionId(questionId);
                        qs.setEdition(editionKey);
                        qs.setStatus(questionStatus);
                        qs.setAnswer(answer);
                        qs.setDateTime(createdOn);
                        qs.setmTimeTaken(timeTakenByUser);
                        qmgr.saveQuestionStatus(qs);

                        //If note exists
                        JSONArray notesObject = questionObject.getJSONArray("notes");

                        // Notes are saved only here, so a note whose question is skipped above is
                        // not restored.
                        for (int y = 0; y < notesObject.length(); y++) {
                            JSONObject mNotesObject = (JSONObject) notesObject.get(y);
                            TextNotes mTextNote = new TextNotes();

                            mTextNote.setNotesId(mNotesObject.getInt("notesId"));
                            mTextNote.setTextNotes(mNotesObject.getString("notesText"));
                            String dateTime = mNotesObject.getString("dateTime");
                            mTextNote.setDateTime(dateTime.replace("Z", ""));
                            mTextNote.setIsAskAnExpertOrBookmark(mNotesObject.getInt("isAskAnExpertOrBookmark"));
                            mTextNote.setUserId(customerId);
                            mTextNote.setQuestionId(questionId);
                            mTextNote.setEdition(editionKey);
                            qmgr.saveTextNotes(mTextNote);
                        }
                    }
                }
            }

            // Despite the variable name, this reads the study goals object that getBackupData
            // writes; a reply without it throws and aborts the restore.
            JSONObject recentTestsObject = dataObject.getJSONObject("studyGoals");

            StudyGoal goal = StudyGoal.getStudyGoalObject();

            if (recentTestsObject.has("dailyReminder")) {
                goal.setNotificationReminderTime(recentTestsObject
                        .getString("dailyReminder"));

                // The reminder is scheduled only when isReminder is the text "true", ignoring
                // case, because parseBoolean returns false for anything else. An isReminder key
                // missing at this point throws JSONException.
                if (Boolean.parseBoolean(recentTestsObject.getString("isReminder"))) {
                    Calendar calendar = DateUtils.convert12HrTo24Hr(recentTestsObject
                            .getString("dailyReminder"));
                    // Hour and minute are read from the Calendar returned by convert12HrTo24Hr;
                    // HOUR_OF_DAY gives the 0–23 hour.
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    int minutes = calendar.get(Calendar.MINUTE);

                    StudyGoalNotification.scheduleLocalNotifications(TestZappApplication.getAppContext(),
                            hours, minutes, false, 0, 0, 0);
                }
            }
            // getString returns numbers in their text form, so numeric and string goal values both
            // parse with parseInt.
            if (recentTestsObject.has("timeGoal")) {
                goal.setStudyDuration(Integer.parseInt(recentTestsObject
                        .getString("timeGoal")));
            }

            // An exam date of "null" or "" becomes an empty goal date; anything else is passed to
            // convertDateToLocal, which is the reverse of the UTC conversion used when backing up.
            if (recentTestsObject.has("examDate")) {

                if (recentTestsObject
                        .getString("examDate")
                        .equals(JSONObject.NULL)) {

                    goal.setExamDate("");

                } else if (recentTestsObject.getString("examDate")
                        .equalsIgnoreCase("null") || recentTestsObject.getString("examDate").isEmpty()) {
                    goal.setExamDate("");
                } else {
                    goal.setExamDate(DateUtils.convertDateToLocal(recentTestsObject.getString("examDate")));
                }
            }

            if (recentTestsObject.has("questionsGoal")) {
                goal.setNumberOfQuestions(Integer.parseInt(recentTestsObject
                        .getString("questionsGoal")));
            }
            // Boolean.valueOf gives true only for "true", ignoring case, so any other text turns
            // the reminder off.
            if (recentTestsObject.has("isReminder")) {
                goal.setReminder(Boolean.valueOf(recentTestsObject
                        .getString("isReminder")));
            }

            //discard the existing anonymous user data
            qmgr.deleteAllRecordsOfUser(0, DataManager.getInstance
                    (TestZappApplication.getAppContext()).getEdition());
        } catch (Exception e) {
            // Every failure, including NumberFormatException and the delete below, is rethrown as
            // IllegalStateException and so does not pass silently.
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

    }

    /**
     * Restore request; the customer id and product id are read at call time and appended without
     * URL encoding, and the device id is added at the end.
     */
    @Override
    protected String getRestoreUrl() {
        return "https://reports.example/api/studentreport?" +
                "productKey=" + activity.getString(R.string.product_key_name) +
                "&customerId=" + PrefUtils.getSkyscapeCustomerId()
                + "&inAppProductId="
                + (DataManager.getInstance(TestZappApplication.getAppContext())
                .isPurchasedUser() ? PrefUtils.getPurchasedProductId() : BaseActivity.title
                .getCurrentEditionInAppProductID())
                + "&deviceId=" +
                AppUtils.getSecureAndroidId(TestZappApplication.getAppContext());
    }

    /**
     * Same product key, customer id and in-app product id as the restore URL, but without the
     * device id.
     */
    @Override
    protected String getCheckBackupUrl() {
        return "https://reports-api.example/api/studentreport/available" +
                "?productKey=" + activity.getString(R.string.product_key_name) +
                "&customerId=" + PrefUtils.getSkyscapeCustomerId()
                + "&inAppProductId=" +
                (DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser()
                        ? PrefUtils.getPurchasedProductId() : BaseActivity.title
                        .getCurrentEditionInAppProductID());
    }

    /**
     * Checks run in this order: offline (only when dialogs are on), anonymous user not opted out
     * of the prompt, backup already running, then the actual start. The first matching branch
     * wins.
     */
    @Override
    public void backup() {
        // Runs before the activity null check, so a null activity throws here.
        Boolean isInterConnected = new ConnectionDetector(this.activity.getApplicationContext()).isConnectedToInternet();
        String userId = PrefUtils.getSkyscapeCustomerId();

        if (activity != null && !activity.isDestroyed()) {
            // When dialogs are off, being offline does not stop the flow; later branches decide,
            // and the parent backup may be started anyway.
            if (!isInterConnected && showDialog) {
                String title = "No Connection";
                String message = activity.getResources().getString(R.string.dialog_msg_no_internet);
                noConnectionDialog = DialogUtils.getOneButtonDialog(activity, title, message,
                        "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                noConnectionDialog.show();
            } else if (userId.equals("anonymous") && !PrefUtils.getDoNotShowSignInDialog()) {

                // Continue opens the login screen for a result; Cancel opens a second prompt that
                // can turn this sign-in prompt off for good.
                String message = activity.getResources().getString(R.string.link_act_to_backup_msg);
                signInDialog = DialogUtils.getTwoButtonDialog(activity, "Sign In Required", message,
                        "Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                // request code for sign in
                                activity.startActivityForResult(intent, 7);
                                dialog.dismiss();
                            }
                        }, "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                doNotShowSignInDialog = DialogUtils.getTwoButtonDialog(activity, "",
                                        "Data will not be backed-up unless you sign in.",
                                        "Do not show again", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Once set, an anonymous user skips this prompt; the
                                                // final else then starts nothing, because both of
                                                // its branches require a signed-in id.
                                                PrefUtils.setDoNotShowSignInDialog(true);
                                            }
                                        }, "Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                doNotShowSignInDialog.show();

                            }
                        });
                signInDialog.show();
            } else if (isBackupInProgress()) {
                // A backup already running is not restarted; at most the progress dialog is shown
                // again.
                if (showDialog) {
                    setBackupProcessDialog(true);
                }
            } else {

                // On mobile data, meaning connected but not on Wi-Fi, a signed-in user is asked to
                // confirm first; on Wi-Fi or other connections the backup starts without asking.
                if (ConnectionDetector.isConnected() && !ConnectionDetector.isConnectedToWifi()
                        && !userId.equals("anonymous")) {
                    mobileDataDialog = DialogUtils.getTwoButtonDialog(activity, activity.getString(R.string.app_name),
                            "Would you like to backup your data.", "Continue",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The qualified super call runs the parent's backup directly
                                    // from inside the listener, so the checks above and this
                                    // confirmation are not run again.
                                    TestzappBackupManager.super.backup();
                                }
                            }, "No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    mobileDataDialog.show();

                } else if (!userId.equals("anonymous")) {
                    // Anonymous users never reach the parent backup from this method.
                    super.backup();
                }
            }
        }
    }

    /**
     * Follows backup() with two differences: the anonymous sign-in prompt depends on showDialog
     * and not on the do-not-show preference, and there is no mobile-data confirmation.
     */
    @Override
    public void restore() {
        Boolean isInterConnected = new ConnectionDetector(this.activity.getApplicationContext()).isConnectedToInternet();
        String userId = PrefUtils.getSkyscapeCustomerId();
        if (activity != null && !activity.isDestroyed()) {
            // The connection check runs before the activity check, so a null activity throws here
            // as in backup().
            if (!isInterConnected && showDialog) {
                String title = "No Connection";
                String message = activity.getResources().getString(R.string.dialog_msg_no_internet);
                noConnectionDialog = DialogUtils.getOneButtonDialog(activity, title, message,
                        "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                noConnectionDialog.show();
            } else if (userId.equals("anonymous") && showDialog) {

                // Continue opens the login screen with the same request code as backup(); Cancel
                // only closes the dialog.
                String message = activity.getResources().getString(R.string.link_act_to_restore_msg);
                signInDialog = DialogUtils.getTwoButtonDialog(activity, "Sign In Required", message,
                        "Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                // request code for sign in
                                activity.startActivityForResult(intent, 7);

                                dialog.dismiss();
                            }
                        }, "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                signInDialog.show();
            } else if (isRestoreInProgress()) {
                // A restore that is already running is not repeated; at most its progress dialog
                // is shown again.
                if (showDialog) {
                    setRestoreProcessDialog(true);
                }
            } else if (!userId.equals("anonymous")) {
                // Reached only by a signed-in user with no restore running; an anonymous user with
                // dialogs off falls through and nothing happens.
                super.restore();
            }
        }
    }

    /**
     * Passes straight to the parent; unlike backup and restore, no connection or sign-in checks
     * are made here.
     */
    @Override
    public void checkBackupOnServer() {
        super.checkBackupOnServer();
    }

    /**
     * Starts a silent backup when the database changed after the last backup and the configured
     * interval has passed; it shows no dialogs and skips the sign-in and mobile-data checks in
     * backup().
     */
    public void checkAutoBackup() {
        // Both stamps are compared as numbers, and an empty stamp counts as 0. With both empty, 0
        // > 0 is false and nothing is backed up.
        String dbUpdateDate = getDbUpdateDateTimeStamp();
        String backupDate = getBackupDateTimeStamp();

        //check if backup db is updated.
        long dbUpdateTimeStamp = (dbUpdateDate.isEmpty()) ? 0 : Long.parseLong(dbUpdateDate);
        long backupTimeStamp = (backupDate.isEmpty()) ? 0 : Long.parseLong(backupDate);
        // An interval of 0 or less in preferences is replaced by 1.
        int backupInterval = PrefUtils.getBackupInterval() > 0 ? PrefUtils.getBackupInterval() : 1;

        // The current time is formatted as a 14-digit yyyyMMddHHmmss string and compared with the
        // last backup stamp by DateUtils.isTimeElapsed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String currTime = sdf.format(new Date());
        boolean isTimeElapsed = DateUtils.isTimeElapsed(backupDate, currTime, backupInterval);

        // All three tests must pass: the data is newer than the last backup, the in-progress check
        // allows it, and the interval has elapsed.
        if (dbUpdateTimeStamp > backupTimeStamp && (!isCheckBackupInProgress() || !isRestoreInProgress()) && isTimeElapsed) {
            setAutoSync(true);
            // Auto-sync is set and dialogs are turned off before the parent backup starts, so
            // later result callbacks run in that mode; showDialog stays false until the
            // backup-check Yes button sets it again.
            setShowDialog(false);
            super.backup();
        }
    }

    /**
     * Fixed upload endpoint, while the restore and check URLs carry query parameters.
     */
    @Override
    protected String getBackupUrl() {
        return "https://reports.example/api/studentreports";
    }

    /**
     * Also sets whether restore() and backup() show their no-connection and progress dialogs, not
     * only the result flow.
     */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

}
