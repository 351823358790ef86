/*
 * Background service that gathers the user's per-question progress, notes, bookmarks, study goal
 * and quizzes into one JSON document and POSTs it to a fixed report endpoint. onHandleIntent runs
 * on the IntentService worker thread, loads DataManager, QuestionManager and the user ids into
 * fields, and wraps backupData between setting and clearing a backup-in-progress preference flag.
 * Toasts posted to the main thread announce the start and the result. backupData builds the
 * payload, calling getQuizArray, which uses getQuestionsArray to turn comma-separated id strings
 * into JSON integer arrays. The outcome is reduced to success or failure, with any exception
 * counted as failure.
 */
package com.telbeza.testzapp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.models.TextNotes;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupService extends IntentService {

    private DataManager mDataManager;
    /**
     * USER_ID comes from DataManager and keys the local queries; ORIGINAL_USER_ID comes from the
     * intent's "user_id" extra, defaulting to 0, and is sent as customerId.
     */
    private int USER_ID, ORIGINAL_USER_ID;
    private String mEdition;
    private Context mContext;
    private QuestionManager mQuestionManager;

    /**
     * Creates the service with the given worker thread name.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BackupService(String name) {
        super(name);
    }

    public BackupService() {
        super("BackupService");
    }

    /**
     * The fields are filled here, so backupData, getQuizArray and showToastWithMessage depend on
     * this method having set mContext first.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        mContext = getApplicationContext();
        mDataManager = DataManager.getInstance(mContext);
        mQuestionManager = new QuestionManager(mContext.getContentResolver());
        ORIGINAL_USER_ID = intent.getIntExtra("user_id", 0);
        USER_ID = mDataManager.getUSER_ID();
        mEdition = mDataManager.getEdition();
        // backupData catches every Exception and returns a boolean, so the flag set here is
        // cleared below whatever the backup outcome.
        PrefUtils.markBackupInProgress(true);
        showToastWithMessage(mContext.getResources().getString(R.string.msg_backup_started));
        boolean isBackupSuccess = backupData();
        PrefUtils.markBackupInProgress(false);
        if (isBackupSuccess) {
            showToastWithMessage(mContext.getResources().getString(R.string.backup_success_msg));
        } else {
            showToastWithMessage(mContext.getResources().getString(R.string.backup_failure_msg));
        }

    }


    /**
     * Returns true only when the server answers HTTP 200; any failure while reading local data,
     * building JSON or talking to the server returns false.
     */
    private boolean backupData() {
        try {
            JSONObject questionsJson = mDataManager.getQuestionJsonReader();
            Map<Integer, QuestionStatus> statusMap = mQuestionManager.getStatusOfQuestions(USER_ID, mEdition);

            JSONArray questionsArray = new JSONArray();

            // Each key of the question JSON is parsed as a numeric question id, so a non-numeric
            // key throws NumberFormatException and aborts the whole backup as a failure.
            for (Iterator<String> iter = questionsJson.keys(); iter.hasNext(); ) {
                String qlid = iter.next();
                Boolean isBookmarked = AppUtils.checkIfQuestionIsBookmarked(mContext, Integer.valueOf(qlid));

                List<TextNotes> notes = mQuestionManager.getTextNotes(USER_ID, mEdition, Integer.valueOf(qlid));
                JSONArray notesArray = new JSONArray();
                for (TextNotes note : notes) {
                    JSONObject noteObject = new JSONObject();
                    noteObject.put("notesId", note.getNotesId());
                    noteObject.put("notesText", note.getTextNotes());
                    noteObject.put("dateTime", note.getDateTime());
                    noteObject.put("isAskAnExpertOrBookmark", note.getIsAskAnExpertOrBookmark());
                    notesArray.put(noteObject);
                }

                // statusMap is keyed by Integer, so the string key is converted before the lookup;
                // a missing entry selects the default branch.
                QuestionStatus status = statusMap.get(Integer.valueOf(qlid));
                JSONObject object = new JSONObject();
                if (status != null) {
                    object.put("questionId", status.getQuestionId());
                    object.put("status", status.getStatus());
                    object.put("dateTime", status.getDateTime());
                    object.put("answer", status.getAnswer());
                    object.put("isBookmarked", isBookmarked ? 1 : 0);
                    object.put("notes", notesArray);
                    questionsArray.put(object);
                } else {
                    // Questions without a saved status are sent with default values
                    object.put("questionId", Integer.valueOf(qlid));
                    object.put("status", 0);
                    object.put("dateTime", "");
                    object.put("answer", "");
                    object.put("isBookmarked", isBookmarked ? 1 : 0);
                    object.put("notes", notesArray);
                    questionsArray.put(object);
                }
            }

            // The study goal's exam date is converted to UTC before sending, while the reminder
            // time, duration and question count are sent as stored.
            StudyGoal studyGoal = StudyGoal.getStudyGoalObject();
            JSONObject goalObject = new JSONObject();
            goalObject.put("dailyReminder", studyGoal.getNotificationReminderTime());
            goalObject.put("timeGoal", studyGoal.getStudyDuration());
            goalObject.put("examDate", DateUtils.getDateInUTCStudyGoalFormat(studyGoal.getExamDate()));
            goalObject.put("questionsGoal", studyGoal.getNumberOfQuestions());
            goalObject.put("isReminder", studyGoal.enableReminder());

            JSONObject backupObject = new JSONObject();
            backupObject.put("deviceId", AppUtils.getSecureAndroidId(mContext));
            backupObject.put("productKey", mContext.getResources().getString(R.string.product_key_name));
            // Only the text after the last dot is sent, e.g. "a.b.c" gives "c"; a value without a
            // dot is sent whole, since lastIndexOf returns -1 and substring(0) keeps everything.
            backupObject.put("edition", mEdition.substring(mEdition.lastIndexOf(".") + 1));
            backupObject.put("OS", "android");
            backupObject.put("customerId", ORIGINAL_USER_ID);
            backupObject.put("dateTimeStamp", DateUtils.getCurrentDateInUTC());
            backupObject.put("questions", questionsArray);
            backupObject.put("studyGoals", goalObject);
            // The quizes key is added only when the user has at least one quiz, so with none the
            // key is absent rather than an empty array.
            if (new QuestionManager(getContentResolver()).getAllQuizesByUser(DataManager.getInstance(mContext).getUSER_ID(), DataManager.getInstance(mContext).getEdition()).size() > 0) {
                backupObject.put("quizes", getQuizArray());
            }
            backupObject.put("groupId", mDataManager.getGroupID());
            // Purchased users send the product id stored in preferences; others send the in-app
            // product id of the current edition from BaseActivity.title.
            String productId = DataManager.getInstance(mContext).isPurchasedUser() ? PrefUtils.getPurchasedProductId() : BaseActivity.title.getCurrentEditionInAppProductID();
            backupObject.put("inAppProductId", productId);

            String data = backupObject.toString();

            HttpURLConnection conn;
            URL url = new URL("https://studyapp.example/api/studentreports");
            String urlString = "https://studyapp.example/api/studentreports";
            // urlString repeats the literal given to URL, so this check reflects that address;
            // both branches are then used only through the HttpURLConnection API.
            boolean isHttpsConnection = URLUtil.isHttpsUrl(urlString);


            if (isHttpsConnection) {
                conn = (HttpsURLConnection) url.openConnection();
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // Content-Length must be the byte count of the UTF-8 encoding, not the string length,
            // because non-ASCII note text takes more than one byte per character.
            byte[] postData = data.getBytes("utf-8");
            int length = postData.length;
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Content-Length", String.valueOf(length));
            // The 30000 ms limit applies to opening the connection, not to waiting for the
            // response.
            conn.setConnectTimeout(30000);
            // setDoOutput must be true before getOutputStream, or the connection refuses to accept
            // a request body.
            conn.setDoOutput(true);

            // The body is written and closed before getResponseCode, which completes the request
            // and waits for the status line.
            OutputStream os = conn.getOutputStream();
            os.write(postData);
            os.flush();
            os.close();

            int responseCode = conn.getResponseCode();
            // Only exactly 200 counts as success, so another 2xx code such as 201 is reported as a
            // failure.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * onHandleIntent runs off the main thread, so the Toast is posted to the main looper; it uses
     * mContext and therefore needs onHandleIntent to have set it.
     */
    private void showToastWithMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Queries the quizzes again through a new QuestionManager with DataManager's current user and
     * edition, and builds one JSON object per quiz with its six id lists and its mode flags as 1
     * or 0.
     */
    public JSONArray getQuizArray(){
        JSONArray quizArray = new JSONArray();
        ArrayList<Quiz> list = new QuestionManager(getContentResolver()).getAllQuizesByUser(DataManager.getInstance(mContext).getUSER_ID(), DataManager.getInstance(mContext).getEdition());
        for (int i=0; i < list.size();i++){
            Quiz quiz = list.get(i);
            JSONArray correctQArray = getQuestionsArray(quiz.getCorrectQuestions());
            JSONArray incorrectQArray = getQuestionsArray(quiz.getIncorrectQuestions());
            JSONArray CorrectMAQArray = getQuestionsArray(quiz.getCorrectMAQuestions());
            JSONArray unattemptedQArray = getQuestionsArray(quiz.getUnattemptedQuestions());
            JSONArray questionArray = getQuestionsArray(quiz.getQuestions());
            JSONArray skippedQArray = getQuestionsArray(quiz.getSkippedQuestions());

            JSONObject quizObject = new JSONObject();
            // A JSONException from any put is ignored, so the quiz object is still appended with
            // whichever keys were added before the failure.
            try {
                quizObject.put("quizId", quiz.getQuizId());
                quizObject.put("title", quiz.getTitle());
                quizObject.put("selectedSection", quiz.getSelectedSection());
                quizObject.put("questions", questionArray);
                quizObject.put("isExamMode", quiz.isExamMode() ? 1 : 0);
                quizObject.put("isQuizMode", quiz.isQuizMode() ? 1 : 0);
                quizObject.put("isTimedMode", quiz.isTimedMode() ? 1 : 0);
                quizObject.put("isCompleted", quiz.isCompleted()? 1 : 0);
                // Both quiz times are sent as strings rather than numbers.
                quizObject.put("selectedquizTime", String.valueOf(quiz.getSelectedQuizTime()));
                quizObject.put("availablequizTime", String.valueOf(quiz.getAvailableQuizTime()));
                quizObject.put("createdTime", quiz.getCreatedTime());
                // A null, empty or literal "null" completion time is sent as "", so quizzes that
                // are not finished never carry the text "null".
                quizObject.put("completedTime", quiz.getCompletedTime() != null && !quiz.getCompletedTime().equals("") && !quiz.getCompletedTime().equals("null") ? quiz.getCompletedTime() : "");
                quizObject.put("correctQuestions", correctQArray);
                quizObject.put("correctMAQuestions", CorrectMAQArray);
                quizObject.put("incorrectQuestions", incorrectQArray);
                quizObject.put("unattemptedQuestions", unattemptedQArray);
                quizObject.put("skippedQuestions", skippedQArray);
            } catch (JSONException e) {

            }
            quizArray.put(quizObject);
        }
        return quizArray;
    }

    /**
     * Turns "3,7,12" into [3,7,12], and null or "" into []; items are not trimmed, so "3, 7"
     * throws NumberFormatException on " 7", which reaches backupData's catch and fails the backup.
     */
    private JSONArray getQuestionsArray(String string){
        ArrayList<Integer> intArray = new ArrayList<>();
        if (string != null && !string.equals("")) {
                String[] array = string.split(",");
                for (String item : array)
                    intArray.add(Integer.valueOf(item));
                return new JSONArray(intArray);
        }
        return new JSONArray(intArray);
    }
}
