/*
 * Restores a user's study data from a remote report service on the IntentService worker thread.
 * onHandleIntent reads the user id from the intent extras and passes it to
 * restoreBackedUpDataAndNotify. That method sends a GET request built from the product key,
 * edition, user id and device id, then reads the whole response as text and parses it as JSON.
 * When the response's status is "success", it marks a restore as in progress and broadcasts a
 * reset-data action. saveRestoredDataToDB then writes quizzes, study goal settings, bookmarks,
 * answer statuses and notes through QuestionManager. Both the failure and the completion paths end
 * in a restore_status broadcast carrying is_restore_success, and that broadcast clears the
 * in-progress flag.
 */
package com.telbeza.testzapp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.models.TextNotes;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestoreService extends IntentService {
	/**
	 * Set at the start of each onHandleIntent call; later helpers use it for content resolvers and
	 * the bookmark helper, so they depend on onHandleIntent having run first.
	 */
	private Context mContext;
	/**
	 * Rebuilt for each intent from mContext's content resolver and used for question status
	 * lookups and saves; restoreQuizes creates its own instances instead.
	 */
	private QuestionManager mQuestionManager;

	public RestoreService(String name) {
		super(name);
	}

	/**
	 * The system creates the service through this no-argument constructor; the name labels the
	 * worker thread.
	 */
	public RestoreService() {
		super("RestoreService");
	}

	/**
	 * IntentService runs this on its worker thread, one intent at a time, so the network and
	 * database work below stays off the main thread; a "user_id" string extra is expected.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		mContext = getApplicationContext();
		mQuestionManager = new QuestionManager(mContext.getContentResolver());
		Bundle intentBundle = intent.getExtras();
		String restoreUserId = intentBundle.getString("user_id");
		restoreBackedUpDataAndNotify(restoreUserId);

	}

	/**
	 * Purchased users send the stored purchased product id as the edition, others the current
	 * edition's in-app product id; any exception from the network, the response parsing or a
	 * missing "status" key is reported as a failed restore.
	 */
	private void restoreBackedUpDataAndNotify(String restoreUserId) {

		try {

			String productKey = getApplicationContext().getResources().getString(R.string.product_key_name);
			String edition;
			if (DataManager.getInstance(getApplicationContext()).isPurchasedUser()) {
				edition = PrefUtils.getPurchasedProductId();
			} else {
				edition = BaseActivity.title.getCurrentEditionInAppProductID();
			}

			String deviceId = AppUtils.getSecureAndroidId(TestZappApplication.getAppContext());

			// With productKey P, user 42, edition E and device D the query reads
			// ?productKey=P&customerId=42&inAppProductId=E&deviceId=D.
			URL restoreurl = new URL("https://reports.example/api/studentreport" + "?productKey=" + productKey + "&customerId=" + restoreUserId
					+ "&inAppProductId=" + edition + "&deviceId=" + deviceId);

			BufferedReader reader;
			if (URLUtil.isHttpsUrl("https://reports.example/api/studentreport")) {
				HttpsURLConnection conn = (HttpsURLConnection) restoreurl.openConnection();
				conn.setRequestMethod("GET");
				int responseCode = conn.getResponseCode();

				// A non-200 response is still read, from the error stream, so its body goes
				// through the same JSON parsing and status check below.
				if (responseCode == 200)
					reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				else
					reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));

			} else {
				HttpURLConnection conn = (HttpURLConnection) restoreurl.openConnection();
				conn.setRequestMethod("GET");
				int responseCode = conn.getResponseCode();

				if (responseCode == 200)
					reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				else
					reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));

			}

			StringBuilder buffer = new StringBuilder();
			String line = "";

			// readLine drops line breaks, so each line is followed by a space instead, which JSON
			// parsing treats as whitespace.
			while ((line = reader.readLine()) != null) {
				buffer.append(line + " ");
			}

			String finalJson = buffer.toString();

			JSONObject parentObject;
			parentObject = new JSONObject(finalJson);

			// getString throws when "status" is absent, which lands in the catch below as a
			// failure.
			String restoreStatus = parentObject.getString("status");

			// The reset broadcast goes out before any restored row is written, and the in-progress
			// flag stays set until saveRestoredDataToDB sends its own success or failure
			// broadcast.
			if (restoreStatus != null && restoreStatus.equals("success")) {
				PrefUtils.markRestoreInProgress(true);
				sendResetDBDataBroadcast();
				saveRestoredDataToDB(parentObject);
			} else {
				sendRestoreFailedBroadcast();
			}
		} catch (Exception e) {
			sendRestoreFailedBroadcast();
		}

	}

	/**
	 * The keys questions, customerId, edition, quizes, productKey and studyGoals are required: a
	 * missing one throws and the restore is reported as failed. Quizzes are written before
	 * studyGoals is read, so a missing studyGoals object still leaves restored quizzes in the
	 * database.
	 */
	private void saveRestoredDataToDB(JSONObject parentObject) {
		try {

			JSONObject studyReport = parentObject.getJSONObject("data");
			JSONArray userAnswers = studyReport.getJSONArray("questions");
			int customerId = studyReport.getInt("customerId");
			String edition = studyReport.getString("edition");
			JSONArray quizesAttempted = studyReport.getJSONArray("quizes");
			String prodKey = studyReport.getString("productKey");

			// For productKey "P" and edition "E" this gives "P.E", the edition value stored on
			// quizzes, statuses and notes.
			String editionWithProdKey = prodKey + "." + edition;

			// Restoring user personalized quizes
			restoreQuizes(quizesAttempted, customerId, editionWithProdKey);

			// restoring the user study goal data
			JSONObject studyGoal = studyReport.getJSONObject("studyGoals");
			// Goal fields are copied only when present. timeGoal and questionsGoal arrive as
			// strings and are parsed as integers, so "30" becomes 30, and a non-numeric value
			// throws and fails the restore. Boolean.valueOf yields true only for "true" in any
			// letter case.
			StudyGoal mStudyGoal = StudyGoal.getStudyGoalObject();

			if (studyGoal.has("dailyReminder"))
				mStudyGoal.setNotificationReminderTime(studyGoal.getString("dailyReminder"));
			if (studyGoal.has("timeGoal"))
				mStudyGoal.setStudyDuration(Integer.parseInt(studyGoal.getString("timeGoal")));
			if (studyGoal.has("examDate"))
				mStudyGoal.setExamDate(DateUtils.convertDateToLocal(studyGoal.getString("examDate")));
			if (studyGoal.has("questionsGoal"))
				mStudyGoal.setNumberOfQuestions(Integer.parseInt(studyGoal.getString("questionsGoal")));
			if (studyGoal.has("isReminder"))
				mStudyGoal.setReminder(Boolean.valueOf(studyGoal.getString("isReminder")));

			// Restoring user questions data
			for (int count = 0; count < userAnswers.length(); count++) {

				QuestionStatus questionObject;
				TextNotes textNotesObject;

				JSONObject user_answer = (JSONObject) userAnswers.get(count);
				int questionId = user_answer.getInt("questionId");

				// When a status already exists for this user, edition and question, the server's
				// answer and notes for it are skipped, though the bookmark below is applied either
				// way.
				questionObject = mQuestionManager.getStatusOfQuestion(customerId, editionWithProdKey, questionId);

				int isBookmarked = user_answer.getInt("isBookmarked");

				// Only exactly 1 adds a bookmark; other values never remove an existing one.
				if (isBookmarked == 1) {
					AppUtils.addQuestionToBookmarks(mContext, questionId);
				}

				if (questionObject == null) {

					int status = user_answer.getInt("status");

					// A status of 0 is not stored, so neither the answer nor its notes are saved
					// for that question.
					if (status != 0) {

						questionObject = new QuestionStatus();

						String answer = user_answer.getString("answer");
						// Every "Z" character is removed, so a UTC timestamp ending in Z is stored
						// without that suffix; the same is done for note timestamps.
						String dateTime = user_answer.getString("dateTime").replace("Z", "");

						questionObject.setUserId(customerId);
						questionObject.setQuestionId(questionId);
						questionObject.setEdition(editionWithProdKey);
						questionObject.setStatus(status);
						questionObject.setAnswer(answer);
						questionObject.setDateTime(dateTime);

						mQuestionManager.saveQuestionStatus(questionObject);

						// Notes are read only after the status row is saved, so a missing "notes"
						// array leaves that status saved without notes and the restore reports
						// failure.
						JSONArray user_notes = user_answer.getJSONArray("notes");

						for (int i = 0; i < user_notes.length(); i++) {

							JSONObject userNote = (JSONObject) user_notes.get(i);

							textNotesObject = new TextNotes();

							int notesId = userNote.getInt("notesId");
							String notesText = userNote.getString("notesText");
							String dateTime1 = userNote.getString("dateTime").replace("Z", "");
							int isAskAnExpertOrBookmark = userNote.getInt("isAskAnExpertOrBookmark");
							int user_id = customerId;
							int questionId1 = questionId;

							textNotesObject.setNotesId(notesId);
							textNotesObject.setTextNotes(notesText);
							textNotesObject.setDateTime(dateTime1);
							textNotesObject.setIsAskAnExpertOrBookmark(isAskAnExpertOrBookmark);
							textNotesObject.setUserId(user_id);
							textNotesObject.setQuestionId(questionId1);
							textNotesObject.setEdition(editionWithProdKey);

							mQuestionManager.saveTextNotes(textNotesObject);
						}
					}
				}
			}

			// Sent only after every question has been processed; any exception before this point
			// sends the failure broadcast instead.
			sendRestoreSuccessBroadcast();

		} catch (Exception e) {
			sendRestoreFailedBroadcast();
		}
	}

	/**
	 * Builds one Quiz per array element and saves it with createQuiz; only user id and edition are
	 * always set. A JSONException in one element is printed and skips just that quiz. Other
	 * exceptions, such as a non-numeric selectedquizTime, propagate to saveRestoredDataToDB and
	 * fail the restore, and quizzes already created stay saved.
	 */
	private void restoreQuizes(JSONArray quizesAttempted, int customerId, String editionWithProdKey) {
		for (int count = 0; count < quizesAttempted.length(); count++) {

			JSONObject userQuiz;
			try {
				userQuiz = quizesAttempted.getJSONObject(count);

				Quiz quiz = new Quiz();
				if (userQuiz.has("quizId")) {
					quiz.setQuizId(userQuiz.getInt("quizId"));
				}
				quiz.setUserId(customerId);
				quiz.setEdition(editionWithProdKey);

				if (userQuiz.has("questions")) {

					JSONArray jsonArray = userQuiz.getJSONArray("questions");

					// Id arrays are stored as comma-joined text: [3, 7, 12] becomes "3,7,12" and
					// an empty array becomes "".
					List<Integer> questions = new ArrayList<Integer>();
					for (int y = 0; y < jsonArray.length(); y++) {
						questions.add(jsonArray.getInt(y));
					}

					quiz.setQuestions(TextUtils.join(",", questions));
				}
				if (userQuiz.has("createdTime")) {
					quiz.setCreatedTime(userQuiz.getString("createdTime"));
				}
				if (userQuiz.has("title")) {
					quiz.setTitle(userQuiz.getString("title"));
				}
				if (userQuiz.has("completedTime")) {
					// A JSON null reads back from getString as the text "null", and in that case
					// the completed time is left unset.
					if (!userQuiz.getString("completedTime").equals("null")) {
						quiz.setCompletedTime(userQuiz.getString("completedTime"));
					}
				}
				if (userQuiz.has("isExamMode")) {
					// Mode flags are true only when the value equals 1; 0 or any other integer
					// gives false.
					quiz.setExamMode(userQuiz.getInt("isExamMode") == 1);
				}
				if (userQuiz.has("isTimedMode")) {
					quiz.setTimedMode(userQuiz.getInt("isTimedMode") == 1);
				}
				if (userQuiz.has("isQuizMode")) {
					quiz.setQuizMode(userQuiz.getInt("isQuizMode") == 1);
				}
				if (userQuiz.has("isCompleted")) {
					quiz.setCompleted(userQuiz.getInt("isCompleted") == 1);
				}

				// Restored quizzes are always marked non-random, whatever the server sends.
				quiz.setRandomMode(false);
				if (userQuiz.has("selectedSection")) {
					quiz.setSelectedSection(userQuiz.getString("selectedSection"));
				}
				if (userQuiz.has("selectedquizTime")) {
					quiz.setSelectedQuizTime(Integer.valueOf(userQuiz.getString("selectedquizTime")));
				}
				if (userQuiz.has("availablequizTime")) {
					quiz.setAvailableQuizTime(Integer.valueOf(userQuiz.getString("availablequizTime")));
				}
				if (userQuiz.has("skippedQuestions")) {
					JSONArray jsonArray = userQuiz.getJSONArray("skippedQuestions");

					List<Integer> skippedQuestions = new ArrayList<Integer>();
					for (int y = 0; y < jsonArray.length(); y++) {
						skippedQuestions.add(jsonArray.getInt(y));
					}

					quiz.setSkippedQuestions(TextUtils.join(",", skippedQuestions));
				}
				if (userQuiz.has("incorrectQuestions")) {
					JSONArray jsonArray = userQuiz.getJSONArray("incorrectQuestions");

					List<Integer> incorrectQuestions = new ArrayList<Integer>();
					for (int y = 0; y < jsonArray.length(); y++) {
						incorrectQuestions.add(jsonArray.getInt(y));
					}

					quiz.setIncorrectQuestions(TextUtils.join(",", incorrectQuestions));
				}
				if (userQuiz.has("correctQuestions")) {
					JSONArray jsonArray = userQuiz.getJSONArray("correctQuestions");

					List<Integer> correctQuestions = new ArrayList<Integer>();
					for (int y = 0; y < jsonArray.length(); y++) {
						correctQuestions.add(jsonArray.getInt(y));
					}

					quiz.setCorrectQuestions(TextUtils.join(",", correctQuestions));
				}

				if (userQuiz.has("correctMAQuestions")) {
					JSONArray jsonArray = userQuiz.getJSONArray("correctMAQuestions");

					List<Integer> correctMAQuestions = new ArrayList<Integer>();
					for (int y = 0; y < jsonArray.length(); y++) {
						correctMAQuestions.add(jsonArray.getInt(y));
					}
					quiz.setCorrectMAQuestions(TextUtils.join(",", correctMAQuestions));
				}
				if (userQuiz.has("unattemptedQuestions")) {
					JSONArray jsonArray = userQuiz.getJSONArray("unattemptedQuestions");

					List<Integer> unattemptedQuestions = new ArrayList<Integer>();
					for (int y = 0; y < jsonArray.length(); y++) {
						unattemptedQuestions.add(jsonArray.getInt(y));
					}
					quiz.setUnattemptedQuestions(TextUtils.join(",", unattemptedQuestions));
				}

				// A fresh QuestionManager is built for each quiz from mContext, which
				// onHandleIntent must already have set.
				QuestionManager questionManager = new QuestionManager(mContext.getContentResolver());
				questionManager.createQuiz(quiz);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the in-progress flag, then broadcasts restore_status with is_restore_success true;
	 * the failure variant differs only in that extra's value.
	 */
	private void sendRestoreSuccessBroadcast() {
		PrefUtils.markRestoreInProgress(false);
		Intent intent = new Intent();
		intent.putExtra("is_restore_success", true);
		intent.setAction("com.telbeza.testzapp.restore_status");
		sendBroadcast(intent);
	}

	/**
	 * Both catch blocks call this, so the flag is cleared on every failure path that throws an
	 * Exception.
	 */
	private void sendRestoreFailedBroadcast() {
		PrefUtils.markRestoreInProgress(false);
		Intent intent = new Intent();
		intent.putExtra("is_restore_success", false);
		intent.setAction("com.telbeza.testzapp.restore_status");
		sendBroadcast(intent);
	}

	/**
	 * Carries no extras and is sent only after a "success" status, before any restored data is
	 * written.
	 */
	private void sendResetDBDataBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.telbeza.testzapp.reset_data");
		sendBroadcast(intent);
	}

}
