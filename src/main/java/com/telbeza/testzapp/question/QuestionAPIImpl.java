/*
 * Stores and reads a learner's question attempts, text notes and self-made quizzes through a
 * ContentResolver, against the three content URIs in SqliteDatabaseContract. Most writes run a
 * probe query first and then choose between two paths. For attempt rows keyed by userId, edition
 * and questionId, the probe decides between update and insert. Other writes update only when a
 * matching row exists. Reads walk a cursor and copy each row into a QuestionStatus, TextNotes or
 * Quiz object. Date-window queries turn a given day, or the last backup stamp, into text bounds
 * compared with the stored datetime column in local time. The only instance state is the resolver,
 * which is set once in the constructor and shared by every method.
 */
package com.telbeza.testzapp.question;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.telbeza.testzapp.database.SqliteDatabaseContract;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.models.TextNotes;
import com.telbeza.testzapp.util.PrefUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every method here is a thin layer over content-provider calls, so it holds no caching or state
 * of its own beyond the resolver.
 */
public class QuestionAPIImpl extends QuestionAPI {
	private static final String TAG = QuestionAPIImpl.class.getSimpleName();
	/**
	 * Resolver used by every query, insert, update and delete below; it is assigned only by the
	 * constructor.
	 */
	private ContentResolver mContentResolver;

	public QuestionAPIImpl(ContentResolver contentResolver) {
		mContentResolver = contentResolver;
	}

	@Override
	public void submitQuestionResponse(int userId, String edition,
			int questionResponseStatus, int questionId, String answer, String dateTime, long timeTaken) {
		// Upserts one attempt row for the triple userId, edition and questionId. When a row
		// exists, all seven columns of every matching row are overwritten. Otherwise a new row is
		// inserted. A second call for the same question therefore replaces its status, answer,
		// datetime and timeTaken rather than adding a row.
		ContentValues values = new ContentValues();
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };
		values.put("userId",
				userId);
		values.put("edition",
				edition);
		values.put("datetime",
				dateTime);
		values.put(
				"questionId",
				questionId);
		values.put("status",
				questionResponseStatus);
		values.put("answer",
				answer);
		values.put("timeTaken", timeTaken);
		// The probe is used only for its count, to choose the update or insert branch below.
		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);

		if (cursor.getCount() > 0) {
			mContentResolver
					.update(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
							values, "userId = ? AND edition = ? AND questionId = ? ", selectionArgs);

		} else {
			Uri uri = mContentResolver.insert(
					SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
					values);
			Log.v(TAG, uri.toString() + "inserted");
		}
		// The cursor is closed after either branch, because the update and insert calls do not use
		// it.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	@Override
	public int getQuestionAttemptStatus(int userId, String edition, int questionId) {
		// Returns the status column of the first row matching the triple. When no row exists the
		// default stays at the UNATTEMPTED index, which is also what a question reports after
		// resetQuestion deletes its row.
		Cursor cursor;
		int mQuestionStatus = QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex();
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			mQuestionStatus = cursor
					.getInt(cursor
							.getColumnIndex("status"));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mQuestionStatus;
	}
	
	@Override
	public QuestionStatus getStatusOfQuestion(int userId, String edition,
			int questionId) {
		// Returns null when no attempt row exists, so callers must check for null. Otherwise the
		// fields come from the first matching row. userId, edition and questionId are copied from
		// the arguments rather than read back from the cursor.
		QuestionStatus questionStatus = null;
		Cursor cursor;
		questionStatus = new QuestionStatus();
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			questionStatus.setUserId(userId);
			questionStatus.setEdition(edition);
			questionStatus.setQuestionId(questionId);
			questionStatus.setStatus(cursor.getInt(cursor
					.getColumnIndex("status")));
			questionStatus.setDateTime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			questionStatus.setAnswer(cursor.getString(cursor
					.getColumnIndex("answer")));
			questionStatus.setmTimeTaken(cursor.getInt(cursor
					.getColumnIndex("timeTaken")));
		}else {
			questionStatus = null ;
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionStatus;
	}
	

	@Override
	public ArrayList<QuestionStatus> getReviewProgressData(String date,
			int userId, String edition) throws ParseException {
		// Lists every attempt made on one calendar day. The input must be in month-day-year form
		// with dashes, or sdf.parse throws the ParseException this method declares.
		String mDateFormat;
		Cursor cursor;
		String[] selectionArgs;
		ArrayList<QuestionStatus> questionStatusList = new ArrayList<QuestionStatus>();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		Date date2 = sdf.parse(date);
		// Reformats the day as year-month-day so it lines up with the text that SQLite's
		// datetime() returns.
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd").format(date2);

		// The window runs from midnight to 23:59:59 of that day, inclusive on both ends through
		// BETWEEN.
		String startDate = mDateFormat + " 00:00:00";
		String endDate = mDateFormat + " 23:59:59";

		// datetime(datetime,'localtime') treats the stored value as UTC and shifts it to device
		// local time, so "that day" means the local day. The bounds are literals in the clause,
		// while userId and edition are bound through selectionArgs.
		String whereClause = "userId = ? AND edition = ? AND datetime(datetime,'localtime') BETWEEN '"
				+ startDate
				+ "' AND '"
				+ endDate + "'";

		selectionArgs = new String[] { String.valueOf(userId), edition };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, whereClause, selectionArgs, null);

		while (cursor.moveToNext()) {
			QuestionStatus questionStatus = new QuestionStatus();
			questionStatus.setUserId(userId);
			questionStatus.setEdition(edition);
			// questionId is read as text and parsed, so a non-numeric value throws
			// NumberFormatException and ends the loop.
			questionStatus
					.setQuestionId(Integer
							.parseInt(cursor
									.getString(cursor
											.getColumnIndex("questionId"))));
			questionStatus.setStatus(cursor
					.getInt(cursor
							.getColumnIndex("status")));
			questionStatus.setDateTime(cursor
					.getString(cursor
							.getColumnIndex("datetime")));
			questionStatus.setAnswer(cursor
					.getString(cursor
							.getColumnIndex("answer")));
			// getColumnIndex returns -1 when the provider's result has no timeTaken column. In
			// that case mTimeTaken keeps its default instead of failing on a bad index.
			if (cursor
					.getColumnIndex("timeTaken") != -1) {
				questionStatus
						.setmTimeTaken(cursor
								.getInt(cursor
										.getColumnIndex("timeTaken")));
			}
			questionStatusList.add(questionStatus);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return questionStatusList;
	}

	@Override
	public int getTodaysNumberOfQuestions(String date, int userId,
			String edition) throws ParseException {
		// Counts the attempt rows in the same local-day window as getReviewProgressData. The input
		// uses the same month-day-year format and the same ParseException rule applies.
		String mDateFormat;
		Cursor cursor;
		String[] selectionArgs;
		ArrayList<QuestionStatus> questionStatusList = new ArrayList<QuestionStatus>();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		Date date2 = sdf.parse(date);
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd").format(date2);

		String startDate = mDateFormat + " 00:00:00";
		String endDate = mDateFormat + " 23:59:59";

		String whereClause = "userId = ? AND edition = ? AND datetime(datetime,'localtime') BETWEEN '"
				+ startDate
				+ "' AND '"
				+ endDate + "'";

		selectionArgs = new String[] { String.valueOf(userId), edition };

		// The count(*) projection yields a single row with the count in column 0, so moveToFirst
		// always lands on a row. It counts rows, not distinct questions.
		String[] projection = { "count(*) AS count" };
		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				projection, whereClause, selectionArgs, null);

		cursor.moveToFirst();

		return cursor.getInt(0);
	}

	@Override
	public QuestionStatus getTimeTakenFromDB(String questionIdPassed,
			int userId, String edition) {
		// Fills one QuestionStatus for a question id given as text. If several rows match, the
		// loop overwrites the object each time, so the last row wins. With no match, a blank
		// QuestionStatus is returned, not null.
		Cursor cursor;
		String[] selectionArgs;
		QuestionStatus questionStatus = new QuestionStatus();
		String whereClause = "userId = ? AND edition = ? AND questionId = ?";

		selectionArgs = new String[] { String.valueOf(userId), edition,
				String.valueOf(questionIdPassed) };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, whereClause, selectionArgs, null);

		while (cursor.moveToNext()) {
			questionStatus.setUserId(userId);
			questionStatus.setEdition(edition);
			questionStatus
					.setQuestionId(Integer
							.parseInt(cursor
									.getString(cursor
											.getColumnIndex("questionId"))));
			questionStatus.setStatus(cursor
					.getInt(cursor
							.getColumnIndex("status")));
			questionStatus.setDateTime(cursor
					.getString(cursor
							.getColumnIndex("datetime")));
			questionStatus.setAnswer(cursor
					.getString(cursor
							.getColumnIndex("answer")));
			if (cursor
					.getColumnIndex("timeTaken") != -1) {
				questionStatus
						.setmTimeTaken(cursor
								.getInt(cursor
										.getColumnIndex("timeTaken")));
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return questionStatus;
	}

	@Override
	public Map<Integer, QuestionStatus> getModifiedQuestionStatuses(int userId,
			String edition) {
		// Collects attempts whose datetime falls between a start instant and now, keyed by
		// questionId. The start is the last backup time stamp from PrefUtils when one is stored.
		Cursor cursor;
		String[] selectionArgs;
		QuestionStatus questionStatus = null;
		int questionId;
		Map<Integer, QuestionStatus> mQuestionStatusList = new TreeMap<Integer, QuestionStatus>();

		Date startDate;
		Date endDate;

		// Get today's date
		Calendar rightNow = Calendar.getInstance();

		// Start from the last backup time stamp (yyyyMMddHHmm) if there is one
		String dateTimeStamp = PrefUtils.getBackupDateTimeStamp();
		// The stamp is read as yyyyMMddHHmm. Characters 0–3 give the year, 4–5 the month, 6–7 the
		// day, 8–9 the hour and 10–11 the minute.
		if (dateTimeStamp.length() > 10) {
			String oldYear = dateTimeStamp.substring(0, 4);
			String oldMonth = dateTimeStamp.substring(4, 6);
			String oldDate = dateTimeStamp.substring(6, 8);
			String oldHour = dateTimeStamp.substring(8, 10);
			String oldMin = dateTimeStamp.substring(10, 12);

			int x = Integer.parseInt(oldYear);
			int y = Integer.parseInt(oldMonth);
			int z = Integer.parseInt(oldDate);
			int hours = Integer.parseInt(oldHour);
			int min = Integer.parseInt(oldMin);

			// Seconds and milliseconds are not reset, so the start keeps those fields from the
			// current clock.
			rightNow.set(Calendar.HOUR_OF_DAY, hours);
			rightNow.set(Calendar.YEAR, x);
			// Calendar months are zero-based, so the stored month is reduced by one before setting
			// it.
			rightNow.set(Calendar.MONTH, y - 1);
			rightNow.set(Calendar.DATE, z);
			rightNow.set(Calendar.MINUTE, min);

		} else {
			int currentYear = rightNow.getTime().getYear();
			rightNow.set(Calendar.YEAR, currentYear - 1);
		}
		startDate = rightNow.getTime();
		// The end is a fresh Calendar instance, so any attempt saved up to the moment of the query
		// is included.
		endDate = Calendar.getInstance().getTime();

		// The bounds include milliseconds. Because BETWEEN compares these strings with
		// datetime()'s "yyyy-MM-dd HH:mm:ss" text, the comparison is lexical.
		DateFormat SQLITE_DATETIME_FORMAT = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");

		String mStartDate = "";
		String mEndDate = "";
		try {
			mStartDate = SQLITE_DATETIME_FORMAT.format(startDate);
			mEndDate = SQLITE_DATETIME_FORMAT.format(endDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String whereClause = "userId = ? AND edition = ? AND datetime(datetime,'localtime') BETWEEN '"
				+ mStartDate
				+ "' AND '"
				+ mEndDate + "'";

		selectionArgs = new String[] { String.valueOf(userId), edition };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, whereClause, selectionArgs, null);

		while (cursor.moveToNext()) {
			questionStatus = new QuestionStatus();
			questionStatus.setUserId(userId);
			questionStatus.setEdition(edition);
			questionId = Integer
					.parseInt(cursor
							.getString(cursor
									.getColumnIndex("questionId")));
			questionStatus.setQuestionId(questionId);
			questionStatus.setStatus(cursor
					.getInt(cursor
							.getColumnIndex("status")));
			questionStatus.setDateTime(cursor
					.getString(cursor
							.getColumnIndex("datetime")));
			questionStatus.setAnswer(cursor
					.getString(cursor
							.getColumnIndex("answer")));
			if (cursor
					.getColumnIndex("timeTaken") != -1) {
				questionStatus
						.setmTimeTaken(cursor
								.getInt(cursor
										.getColumnIndex("timeTaken")));
			}
			// A TreeMap returns entries in ascending questionId order. A later row with the same
			// questionId replaces the earlier one.
			mQuestionStatusList.put(questionId, questionStatus);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mQuestionStatusList;
	}

	/*
	 * Returns the list of all questions attempted with its answer-status
	 * 
	 * @functionName getStatusOfQuestions
	 * 
	 * @args userId, edition
	 */
	@Override
	public Map<Integer, QuestionStatus> getStatusOfQuestions(int userId,
			String edition) {
		// Unlike getModifiedQuestionStatuses, there is no date filter here, so every attempt for
		// the user and edition is returned.
		Cursor cursor;
		String[] selectionArgs;
		QuestionStatus questionStatus = null;
		int questionId;

		// The TreeMap keeps ascending questionId order, and duplicate questionIds collapse to the
		// last row read.
		Map<Integer, QuestionStatus> mQuestionStatusList = new TreeMap<Integer, QuestionStatus>();

		String whereClause = "userId = ? AND edition = ? ";

		selectionArgs = new String[] { String.valueOf(userId), edition };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, whereClause, selectionArgs, null);

		while (cursor.moveToNext()) {
			questionStatus = new QuestionStatus();
			questionStatus.setUserId(userId);
			questionStatus.setEdition(edition);
			questionId = Integer
					.parseInt(cursor
							.getString(cursor
									.getColumnIndex("questionId")));
			questionStatus.setQuestionId(questionId);
			questionStatus.setStatus(cursor
					.getInt(cursor
							.getColumnIndex("status")));
			questionStatus.setDateTime(cursor
					.getString(cursor
							.getColumnIndex("datetime")));
			questionStatus.setAnswer(cursor
					.getString(cursor
							.getColumnIndex("answer")));
			if (cursor
					.getColumnIndex("timeTaken") != -1) {
				questionStatus
						.setmTimeTaken(cursor
								.getInt(cursor
										.getColumnIndex("timeTaken")));
			}
			mQuestionStatusList.put(questionId, questionStatus);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mQuestionStatusList;
	}
	

	/*
	 * Returns the ids of the questions attempted with the given answer-status
	 * 
	 * @functionName getQuestionListAccordingToStatus
	 * 
	 * @args userId, edition, questionStatusValue
	 */
	@Override
	public ArrayList<Integer> getQuestionListAccordingToStatus(int userId,
			String edition, int questionStatusValue) {
		Cursor cursor;
		String[] selectionArgs;
		int questionId;
		ArrayList<Integer> listOfQuestion = new ArrayList<Integer>();
		// Builds the status filter. Any value other than 1 is matched exactly, and the int is
		// written straight into the clause text.
		String whereClause = "";

		/**
		 * Status 1 also takes the questions with status 2
		 */
		if (questionStatusValue == 1) {
			whereClause = "userId = ? AND edition = ? AND (status = 1 OR status = 2)";
		} else {
			whereClause = "userId = ? AND edition = ? AND status = "
					+ String.valueOf(questionStatusValue);
		}

		selectionArgs = new String[] { String.valueOf(userId), edition };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, whereClause, selectionArgs, null);

		// Only questionId is read, so the result is a plain id list in the provider's row order.
		// It may hold repeats if duplicate attempt rows exist.
		while (cursor.moveToNext()) {
			questionId = Integer
					.parseInt(cursor
							.getString(cursor
									.getColumnIndex("questionId")));
			listOfQuestion.add(questionId);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return listOfQuestion;
	}

	/*
	 * Saves the current question's status or answer
	 * 
	 * @functionName saveQuestionStatus
	 * 
	 * @args QuestionStatus
	 */
	@Override
	public void saveQuestionStatus(QuestionStatus questionStatus) {
		// Performs the same upsert as submitQuestionResponse, but takes every column, including
		// the triple key, from the given object. A null edition would put null into selectionArgs.
		ContentValues values = new ContentValues();
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(questionStatus.getUserId()),
				questionStatus.getEdition(),
				String.valueOf(questionStatus.getQuestionId()) };

		values.put("userId",
				questionStatus.getUserId());
		values.put("edition",
				questionStatus.getEdition());
		values.put("datetime",
				questionStatus.getDateTime());
		values.put(
				"questionId",
				questionStatus.getQuestionId());
		values.put("status",
				questionStatus.getStatus());
		values.put("answer",
				questionStatus.getAnswer());

		values.put("timeTaken",
				questionStatus.getmTimeTaken());

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);

		if (cursor.getCount() > 0) {
			mContentResolver
					.update(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
							values,
							"userId = ? AND edition = ? AND questionId = ? ", selectionArgs);

		} else {
			Uri uri = mContentResolver.insert(
					SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
					values);
			Log.v(TAG, uri.toString() + "inserted");
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/*
	 * Resets the current question's status to unattempted
	 * 
	 * @functionName resetQuestion
	 * 
	 * @args userId, edition, questionId
	 */
	@Override
	public void resetQuestion(int userId, String edition, int questionId) {
		// Resetting removes the attempt row instead of writing a status value. Afterwards,
		// getQuestionAttemptStatus returns UNATTEMPTED and getStatusOfQuestion returns null.
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		mContentResolver
				.delete(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
						"userId = ? AND edition = ? AND questionId = ? ", selectionArgs);

	}

	/*
	 * Deletes the rows which have a duplicate questionId for the same user and
	 * edition, keeping only the last row for each of them.
	 */
	@Override
	public void deleteDuplicateRows() {
		// Groups every attempt row's _id under a key made of userId, edition and questionId, then
		// deletes all but the last id in each group. For example, ids 4, 9 and 12 under one key
		// delete 4 and 9 and keep 12. "Last" follows the provider's row order, because no sort
		// order is passed.
		String[] selectionArgs;
		int id, questionId;
		ArrayList<Integer> listOfId_Status;
		Map<String, ArrayList<Integer>> idsSortedByQuestionId = new HashMap<String, ArrayList<Integer>>();

		// Rows with questionId zero or below are not read, so they are never grouped or deleted.
		String whereClause = "questionId > 0";
		selectionArgs = new String[] {};

		Cursor cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, whereClause, selectionArgs, null);

		while (cursor.moveToNext()) {
			id = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("_id")));
			questionId = Integer
					.parseInt(cursor.getString(cursor
							.getColumnIndex("questionId")));
			// The "|" separators keep keys distinct. Without them, user 1 with edition "23" and
			// user 12 with edition "3" could produce the same key.
			String rowKey = cursor.getString(cursor.getColumnIndex("userId"))
					+ "|" + cursor.getString(cursor.getColumnIndex("edition"))
					+ "|" + questionId;

			// A fresh list is created for every row but kept only when the key is new. When the
			// key exists, the stored list is fetched and extended in place.
			listOfId_Status = new ArrayList<Integer>();

			// Check if questionId already exist in map or not
			if (idsSortedByQuestionId.get(rowKey) != null) {
				listOfId_Status = idsSortedByQuestionId.get(rowKey);
				// Add id to the List
				listOfId_Status.add(id);
			} else {
				// Add id to a new List if key (questionId) is absent
				// from map
				listOfId_Status.add(id);
			}
			// Add questionId and its list of ids to map if questionId is
			// absent in map otherwise update.
			idsSortedByQuestionId.put(rowKey, listOfId_Status);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		// After adding all the QuestionId to the Map
		for (String key : idsSortedByQuestionId.keySet()) {
			// If questionId has more than one row then remove them all
			// except the last one
			if (idsSortedByQuestionId.get(key).size() > 1) {
				// The bound stops one short of the size, which skips the final id and leaves that
				// row in place. Each removal is a separate delete call keyed by _id.
				for (int i = 0; i < idsSortedByQuestionId.get(key).size() - 1; i++) {
					int mIdToBeDeleted = idsSortedByQuestionId.get(key).get(i);

					// Delete similar-question-status rows except the last one
					whereClause = "_id = " + mIdToBeDeleted;
					selectionArgs = new String[] {};

					mContentResolver
							.delete(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
									whereClause, selectionArgs);
				}
			}
		}
	}

	/**
	 * Moves the questions attempted with userId 0 to the current User's ID
	 */
	private void transferQuestionsAttemptedByUser(String currentUserID) {
		// Reassigns every attempt row stored under userId 0 to the given id. The update runs only
		// when the probe finds such rows. Edition is not filtered, so rows in all editions move.
		ContentValues values = new ContentValues();
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(0) };
		values.put("userId",
				currentUserID);
		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null,
				"userId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			mContentResolver.update(
					SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
					values, "userId = ? ", selectionArgs);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Delete all the records of user in db.
	 * @info The function deletes user attempts, user notes, and user created
	 *       quiz from DB.
	 * */
	@Override
	public boolean deleteAllRecordsOfUser(int userId, String edition) {
		// Deletes the user's rows for one edition from the attempts, notes and quiz tables, one
		// after another. It returns false only when a delete reports -1. Deleting zero rows still
		// counts as success.
		String[] selectionArgs = { String.valueOf(userId), edition };

		int attemptedRecords = mContentResolver
				.delete(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
						"userId = ? AND edition = ?", selectionArgs);

		int notesRecords = mContentResolver
				.delete(SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
						"userId = ? AND edition = ?", selectionArgs);

		int quizRecords = mContentResolver
				.delete(SqliteDatabaseContract.QuizByUser.CONTENT_URI,
						"userId = ? AND edition = ?", selectionArgs);
		if (attemptedRecords == -1 || notesRecords == -1 || quizRecords == -1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Delete quiz from database according to the quiz title.
	 * @info The function deletes quiz from local DB.
	 * @param quizTitle
	 *            : Title of the quiz to be deleted.
	 * @param userId
	 *            of the user associated with the quiz.
	 * @return boolean, true if quiz deleted successfully.
	 */
	@Override
	public boolean deleteQuiz(int userId, String quizTitle) {
		// Matches on userId and title only, so a quiz with that title is removed in every edition.
		// Zero rows deleted still returns true.
		String[] selectionArgs = { String.valueOf(userId), quizTitle };

		int attemptedRecords = mContentResolver
				.delete(SqliteDatabaseContract.QuizByUser.CONTENT_URI,
						"userId = ? AND title = ?", selectionArgs);

		if (attemptedRecords == -1) {
			return false;
		}
		return true;
	}

	@Override
	public String getUserAnswerForQuestion(int userId, String edition, int questionId) {
		// Returns "" when no attempt row exists. When a row exists, the stored answer is returned
		// as is, which may be null if the column is empty.
		String mAnswer = "";
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			mAnswer = cursor
					.getString(cursor
							.getColumnIndex("answer"));

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mAnswer;
	}

	@Override
	public void saveUserAnswerForQuestion(int userId, String edition, int questionId, String answer) {
		// Changes only the answer column of an existing attempt row. There is no insert branch, so
		// an answer for a question with no row is not stored.
		ContentValues values = new ContentValues();
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };
		values.put(
				"answer", answer);
		
		cursor = mContentResolver.query(
						SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
						null,
						"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0){
			mContentResolver.update(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
					values, "userId = ? AND edition = ? AND questionId = ? ", selectionArgs);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
	
	@Override
	public void updateUserIdInDB(int userId) {
		
		// Rewrites userId on every row of the attempts, notes and quiz tables, in that order, with
		// no user or edition filter. The quiz step's boolean result is ignored here.
		updateUserIdInDBForQuestionsAttempted(userId);
		updateUserIdInDBForNotes(userId);
		updateUserIdInDBForQuiz(userId);
	}

	private void updateUserIdInDBForQuestionsAttempted(int userId) {
		ContentValues values = new ContentValues();
		Cursor cursor;
		// The id is stored as text here, while updateUserIdInDBForQuiz stores the int.
		values.put(
				"userId", String.valueOf(userId));
		// The unfiltered query only checks whether the table has any rows. The update that follows
		// also has no where clause and touches all rows.
		cursor = mContentResolver.query(
				SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
				null, null,	null, null);
		if (cursor.getCount() > 0){
			mContentResolver.update(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI,
					values,null, null);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
	
	private void updateUserIdInDBForNotes(int userId){
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put(
				"userId", String.valueOf(userId));
		// Applies the same all-rows rewrite as the attempts table, applied to the notes table.
		cursor = mContentResolver.query(
				SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
				null, null,	null, null);
		if (cursor.getCount() > 0){
			mContentResolver.update(SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
					values,null, null);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
	}

	/**
	 * Get Text notes for a question
	 * @param userId
	 * @param edition
	 * @param questionId
	 * @return TextNotes List
	 */
	@Override
	public List<TextNotes> getTextNotes(int userId, String edition, int questionId) {
		// Returns every note for the question in provider order, or an empty list. Each note's
		// notesId comes from the row's _id, which saveTextNotes later requires to be non-zero.
		Cursor cursor;
		TextNotes textNotes;
		List<TextNotes> textNotesList = new ArrayList<TextNotes>();
		String[] selectionArgs;

		selectionArgs = new String[] { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);
		while (cursor.moveToNext()) {
			textNotes = new TextNotes();
			textNotes.setUserId(userId);
			textNotes.setEdition(edition);
			textNotes.setQuestionId(questionId);
			textNotes
					.setNotesId(cursor
							.getInt(cursor
									.getColumnIndex("_id")));
			textNotes
					.setTextNotes(cursor
							.getString(cursor
									.getColumnIndex("textNotes")));
			textNotes
					.setIsAskAnExpertOrBookmark(cursor
							.getInt(cursor
									.getColumnIndex("isAskAnExpertOrBookmark")));
			textNotes.setDateTime(cursor
					.getString(cursor
							.getColumnIndex("datetime")));
			textNotesList.add(textNotes);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return textNotesList;
	}

	/**
	 * Check if user has asked expert for a question
	 * @param userId
	 * @param edition
	 * @param questionId
	 * @return true/false
	 */
	@Override
	public boolean getHasAskedExpertForQuestion(int userId, String edition,
			int questionId) {
		// Returns true as soon as any note for the question has isAskAnExpertOrBookmark equal to
		// 1. Any exception while reading yields false. The finally block closes the cursor on
		// every exit, including the early returns.
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		cursor = mContentResolver.query(
				SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
				null,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs, null);
		try {
		while (cursor.moveToNext()) {
			if (Integer.valueOf(cursor
					.getInt(cursor
							.getColumnIndex("isAskAnExpertOrBookmark"))) == 1) {
				return true;
			}

		}
		} catch (Exception e) {
			return false;
		}finally{
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Add new text note
	 * @param userId
	 * @param edition
	 * @param questionId
	 * @param textNotes
	 * @param dateTime
	 * @param isAskExpertOrBookmark
	 */
	@Override
	public void insertTextNotesForQuestion(int userId, String edition,
			int questionId, String textNotes, String dateTime, int isAskExpertOrBookmark) {
		// Always inserts a new note, even if an identical one exists, and the provider assigns the
		// _id. The whole-table query is opened and closed without being read.
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("userId",
				userId);
		values.put("edition",
				edition);
		values.put("datetime",
				dateTime);
		values.put("questionId",
				questionId);
		values.put("textNotes",
				textNotes);
		values.put(
				"isAskAnExpertOrBookmark",
				isAskExpertOrBookmark);

		cursor = mContentResolver
				.query(SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
						null, null, null,
						null);

		final Uri uri = mContentResolver.insert(
				SqliteDatabaseContract.TextNotesTable.CONTENT_URI, values);
		Log.v(TAG, uri.toString() + "inserted");

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

	}

	/**
	 * Inserts the textNotes to the DB.
	 */
	@Override
	public boolean saveTextNotes(TextNotes textNotes) {
		ContentValues values = new ContentValues();
		Cursor cursor;
		// A note with notesId 0 or userId 0 is rejected with false before anything is written.
		if(textNotes.getNotesId() == 0 || textNotes.getUserId() == 0){
			return false;
		}
		// Unlike insertTextNotesForQuestion, the note's own id is written into _id, so the
		// inserted row keeps the id the caller already holds.
		values.put("_id",
				textNotes.getNotesId());
		values.put("userId",
				textNotes.getUserId());
		values.put("edition",
				textNotes.getEdition());
		values.put("datetime",
				textNotes.getDateTime());
		values.put("questionId",
				textNotes.getQuestionId());
		values.put("textNotes",
				textNotes.getTextNotes());
		values.put(
				"isAskAnExpertOrBookmark",
				textNotes.getIsAskAnExpertOrBookmark());

		cursor = mContentResolver
				.query(SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
						null, null, null,
						null);

		final Uri uri = mContentResolver.insert(
				SqliteDatabaseContract.TextNotesTable.CONTENT_URI, values);
		Log.v(TAG, uri.toString() + "inserted");
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// True is returned whenever the insert call completes, without checking the returned uri.
		return true;
	}

	/**
	 * to delete textNotes from DB for current Question
	 */
	@Override
	public void deleteTextNotesInDBForCurrentQuestion(int userId, String edition, int questionId) {
		// Removes every note for the question, including those flagged by isAskAnExpertOrBookmark.
		// The number of rows removed is only logged.
		int rowsDeleted;
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId) };

		rowsDeleted = mContentResolver.delete(
				SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
				"userId = ? AND edition = ? AND questionId = ? ", selectionArgs);
		Log.v(TAG, "deleteTextNotesInDBForCurrentQuestion status: "
				+ rowsDeleted);
	}

	/**
	 * @param quizByUser
	 *            : quiz object
	 * @return quiz ID after successful insertion
	 * @info If quiz already created with same title, updates that quiz. Create
	 *       new quiz if that doesn't exist.
	 */

	@Override
	public int createQuiz(Quiz quizByUser) {

		// Upserts a quiz by title alone, across all users and editions, then returns its _id after
		// copying that value into the quizId column. The later quizId-keyed methods depend on that
		// copy to find the row.
		ContentValues values = new ContentValues();

		Cursor cursor;
		values.put("title", quizByUser.getTitle());
		values.put("userId", quizByUser.getUserId());
		values.put("edition", quizByUser.getEdition());
		values.put("selectedSection", quizByUser.getSelectedSection());
		values.put("questions", quizByUser.getQuestions());
		// The boolean modes are put as Boolean values. getAllQuizesByUser reads them back as ints
		// and treats 1 as true.
		values.put("isExamMode", quizByUser.isExamMode());
		values.put("isQuizMode", quizByUser.isQuizMode());
		values.put("isTimedMode", quizByUser.isTimedMode());
		values.put("selectedQuizTime", quizByUser.getSelectedQuizTime());
		values.put("availableQuizTime", quizByUser.getAvailableQuizTime());
		values.put("isCompleted", quizByUser.isCompleted());
		values.put("datetime", quizByUser.getCreatedTime());
		values.put("completedTime", quizByUser.getCompletedTime());
		values.put("correctQuestions", quizByUser.getCorrectQuestions());
		values.put("correctMAQuestions",
				quizByUser.getCorrectMAQuestions());
		values.put("incorrectQuestions", quizByUser.getIncorrectQuestions());
		values.put("skippedQuestions", quizByUser.getSkippedQuestions());
		values.put("unattemptedQuestions",
				quizByUser.getUnattemptedQuestions());
		values.put("selectedMainCategory", quizByUser.getSelectedMaincategories());
		
		String[] selectionArgs = { String.valueOf(quizByUser.getTitle()) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,
				"title = ? ", selectionArgs, null);
		// Update quiz if it already exists
		if (cursor.getCount() > 0) {
			int rows = mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values,
					"title = ? ", selectionArgs);
			Log.v(TAG, rows + "rows updated");
			// Insert quiz if that didn't exist
		} else {
			Uri uri = mContentResolver.insert(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values);
			Log.v(TAG, uri.toString() + "inserted");
			// After an insert, the cursor is replaced with an unfiltered query of all quizzes.
			// moveToLast then takes the last row in provider order as the new quiz. The first
			// cursor is not closed before being replaced.
			cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null, null,
					null, null);
		}
		/*
		 * To retrieve last entered quizId which will lie at end of cursor. As
		 * cursor now has the last inserted quiz, quizId of which will be used
		 * for creation and updation of quiz.
		 */
		cursor.moveToLast();
		int quizId = cursor.getInt(cursor.getColumnIndex("_id"));
		// Without this step quizId would keep whatever the row held before.
		// updateAvailableQuizTime, updateQuizCompletion, getQuizQuestions, updateQuizQuestions and
		// saveResultsInQuizDB all select on quizId, so they would miss the quiz.
		updateQuizID(quizId);
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return quizId;
	}

	/**
	 * Updates quizID for created quiz.
	 * <p>
	 * This will update quizId to be the same as _id.
	 */
	private void updateQuizID(int quizId) {
		// Copies the given _id into the quizId column of that same row, only when the row exists.
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("quizId", quizId);
		String[] selectionArgs = { String.valueOf(quizId) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,
				"_id = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values,
					"_id = ? ", selectionArgs);
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	@Override
	public int updateAvailableQuizTime(Quiz quizByUser) {

		// Writes only availableQuizTime for the row matching the quiz's quizId. It returns that
		// quizId when a row matched and 0 otherwise, so callers can treat 0 as "not found".
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("availableQuizTime",
				quizByUser.getAvailableQuizTime());
		String[] selectionArgs = { String.valueOf(quizByUser.getQuizId()) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,
				"quizId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values,
					"quizId = ? ", selectionArgs);
			return quizByUser.getQuizId();
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return 0;
	}

	@Override
	public int updateQuizCompletion(Quiz quizByUser) {
		// Uses the same find-by-quizId pattern, writing completion state and completedTime. It
		// returns the quizId on a match and 0 when none is found.
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("isCompleted", quizByUser.isCompleted());
		values.put("completedTime", quizByUser.getCompletedTime());
		String[] selectionArgs = { String.valueOf(quizByUser.getQuizId()) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,
				"quizId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values,
					"quizId = ? ", selectionArgs);
			return quizByUser.getQuizId();
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return 0;
	}

	@Override
	public String getQuizQuestions(Quiz quizByUser) {

		// Projects only the questions column and returns it from the first matching row. It
		// returns null when no quiz has that quizId.
		Cursor cursor;
		String[] projection = { "questions" };
		String[] selectionArgs = { String.valueOf(quizByUser.getQuizId()) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, projection,
				"quizId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String questions = cursor.getString(cursor
					.getColumnIndex("questions"));
			cursor.close();
			return questions;
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return null;
	}

	@Override
	public int updateQuizQuestions(Quiz quizByUser) {
		// Replaces only the stored questions text of the matching quiz. It returns the quizId on a
		// match and 0 otherwise.
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("questions", quizByUser.getQuestions());
		String[] selectionArgs = { String.valueOf(quizByUser.getQuizId()) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,
				"quizId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values,
					"quizId = ? ", selectionArgs);
			return quizByUser.getQuizId();
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return 0;
	}

	/**
	 * Get last added textnotes for a question.
	 * @param userId
	 * @param edition
	 * @param questionId
	 * @param isAskExpertOrBookmark
	 * @return text of the last added note, or empty string if there is none
	 */
	@Override
	public String getLastAddedTextNotes(int userId, String edition, int questionId, int isAskExpertOrBookmark) {
		// Filters notes by the triple and the isAskAnExpertOrBookmark value. The "_id DESC" order
		// puts the row with the highest _id first, and only that row's text is returned. It
		// returns "" when no note matches.
		Cursor cursor;
		String[] selectionArgs = { String.valueOf(userId), edition,
				String.valueOf(questionId),String.valueOf(isAskExpertOrBookmark)};
		
		cursor = mContentResolver
				.query(SqliteDatabaseContract.TextNotesTable.CONTENT_URI,
						null,
						"userId = ? AND edition = ? AND questionId = ? AND isAskAnExpertOrBookmark = ? ", selectionArgs,
						"_id DESC");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String textNotes = cursor
					.getString(cursor
							.getColumnIndex("textNotes"));
			cursor.close();
			return textNotes;

		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return "";
	}


	@Override
	public int saveResultsInQuizDB(Quiz quizByUser) {

		// Writes the question list and the five result columns of the quiz found by quizId. The
		// mode, time and title columns are left untouched. It returns the quizId on a match and 0
		// otherwise.
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("questions", quizByUser.getQuestions());
		values.put("correctQuestions",
				quizByUser.getCorrectQuestions());
		values.put("correctMAQuestions",
				quizByUser.getCorrectMAQuestions());
		values.put("incorrectQuestions",
				quizByUser.getIncorrectQuestions());
		values.put("skippedQuestions",
				quizByUser.getSkippedQuestions());
		values.put("unattemptedQuestions",
				quizByUser.getUnattemptedQuestions());
		String[] selectionArgs = { String.valueOf(quizByUser.getQuizId()) };
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,
				"quizId = ? ", selectionArgs, null);
		if (cursor.getCount() > 0) {
			mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values,
					"quizId = ? ", selectionArgs);
			return quizByUser.getQuizId();
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return 0;
	}


	@Override
	public boolean updateUserIdInDBForQuiz(int userId) {
		
		// Sets userId on every quiz row with no filter. It returns true when the table had at
		// least one row and false when it was empty.
		ContentValues values = new ContentValues();
		Cursor cursor;
		values.put("userId", userId);
		cursor = mContentResolver.query(SqliteDatabaseContract.QuizByUser.CONTENT_URI, null,null, null, null);
		if (cursor.getCount() > 0){
			mContentResolver.update(SqliteDatabaseContract.QuizByUser.CONTENT_URI, values, null, null);
			
			return true;
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return false;
	}


	@Override
	public ArrayList<Quiz> getAllQuizesByUser(int userId, String edition) {

		// Returns every quiz for the user and edition as Quiz objects, or an empty list. On an
		// empty cursor, moveToFirst fails and isAfterLast is true, so the loop body never runs.
		Cursor cursor;
		Quiz quizByUser;
		ArrayList<Quiz> quizByUserList = new ArrayList<Quiz>();
		String[] selectionArgs = { String.valueOf(userId), edition };
		cursor = mContentResolver.query(
				SqliteDatabaseContract.QuizByUser.CONTENT_URI,
				null,
				"userId = ? AND edition = ? ", selectionArgs, null);
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {

			quizByUser = new Quiz();
			// The id is taken from quizId, not _id, so it is the value createQuiz copied in
			// through updateQuizID.
			quizByUser.setQuizId(cursor.getInt(cursor.getColumnIndex("quizId")));
			quizByUser.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			quizByUser.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
			quizByUser.setEdition(cursor.getString(cursor.getColumnIndex("edition")));
			quizByUser.setSelectedSection(cursor.getString(cursor.getColumnIndex("selectedSection")));
			quizByUser.setQuestions(cursor.getString(cursor.getColumnIndex("questions")));
			// Flag columns map to true only when the stored int is exactly 1. Any other value,
			// including 0 or a missing value read as 0, gives false.
			quizByUser.setExamMode(cursor.getInt(cursor.getColumnIndex("isExamMode")) == 1 ? true : false);
			quizByUser.setQuizMode(cursor.getInt(cursor.getColumnIndex("isQuizMode")) == 1 ? true : false);
			quizByUser.setTimedMode(cursor.getInt(cursor.getColumnIndex("isTimedMode")) == 1 ? true : false);
			quizByUser.setSelectedQuizTime(cursor.getInt(cursor.getColumnIndex("selectedQuizTime")));
			quizByUser.setAvailableQuizTime(cursor.getInt(cursor.getColumnIndex("availableQuizTime")));
			quizByUser.setCompleted(cursor.getInt(cursor.getColumnIndex("isCompleted")) == 1 ? true : false);
			quizByUser.setCreatedTime(cursor.getString(cursor.getColumnIndex("datetime")));
			quizByUser.setCompletedTime(cursor.getString(cursor.getColumnIndex("completedTime")));
			quizByUser.setCorrectQuestions(cursor.getString(cursor.getColumnIndex("correctQuestions")));
			quizByUser.setCorrectMAQuestions(cursor.getString(cursor.getColumnIndex("correctMAQuestions")));
			quizByUser.setIncorrectQuestions(cursor.getString(cursor.getColumnIndex("incorrectQuestions")));
			quizByUser.setSkippedQuestions(cursor.getString(cursor.getColumnIndex("skippedQuestions")));
			quizByUser.setUnattemptedQuestions(cursor.getString(cursor.getColumnIndex("unattemptedQuestions")));
			quizByUser.setSelectedMaincategories(cursor.getString(cursor.getColumnIndex("selectedMainCategory")));
			
			quizByUserList.add(quizByUser);
			// Advancing at the end of the body, rather than in the loop condition, ensures the
			// first row, already selected by moveToFirst, is not skipped.
			cursor.moveToNext();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return quizByUserList;
	}

}
