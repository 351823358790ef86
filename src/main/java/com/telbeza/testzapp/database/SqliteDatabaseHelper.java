/*
 * Creates and migrates the SQLite schema of the three tables that the content provider serves.
 * onCreate builds the base tables and then applies the same column additions that onUpgrade uses,
 * so a new install and an upgraded one end up with the same columns. onUpgrade runs each step
 * whose threshold the old version is at or below, so an upgrade from version 1 runs all four
 * steps. The database file name comes from a string resource.
 */
package com.telbeza.testzapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.telbeza.testzapp.R;

public class SqliteDatabaseHelper extends SQLiteOpenHelper {

    // increment the database version to execute onUpgrade method
    private static final int DB_VERSION = 5;

    public SqliteDatabaseHelper(Context context) {
        super(context, context.getString(R.string.database_name), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Order matters: each table must exist before the ALTER TABLE step that adds a column to
        // it, or that statement fails.
        execSQLForUserAttemptedQuestions(db);
        execSQLForTextNotes(db);
        execSQLForQuizByUser(db);
        insertTimeTakenColumn(db);
        insertSelectedMainCategoryColumnToQuizByUser(db);
    }

    /**
     * SQLite accepts ADD without the COLUMN keyword. The statement fails if the column already
     * exists, so it must run exactly once on each database.
     */
    private void insertTimeTakenColumn(SQLiteDatabase db) {
        String query = "ALTER TABLE UserAttemptedQuestions ADD timeTaken INTEGER;";
        db.execSQL(query);
    }

    /**
     * Like the timeTaken step, this fails if run a second time, so onCreate and onUpgrade must
     * never both apply it to the same database.
     */
    private void insertSelectedMainCategoryColumnToQuizByUser(SQLiteDatabase db) {
        String query = "ALTER TABLE QuizByUser ADD selectedMainCategory TEXT;";
        db.execSQL(query);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion <= 2) {
            execSQLForQuizByUser(db);
        }
        if (oldVersion <= 1) {
            execSQLForTextNotes(db);
        }
        if (oldVersion <= 3) {
            insertTimeTakenColumn(db);
        }
        if (oldVersion <= 4) {
            insertSelectedMainCategoryColumnToQuizByUser(db);
        }
    }

    private void execSQLForTextNotes(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run harmlessly when the table is already there. The datetime
        // column is declared DATE, which SQLite stores with numeric affinity.
        String textNotesTableSQL = "CREATE TABLE IF NOT EXISTS " + SqliteDatabaseContract.TABLE_TEXT_NOTES + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SqliteDatabaseContract.TextNotesTableColumns.TEXT_NOTES + " TEXT " + ", " +
                SqliteDatabaseContract.TextNotesTableColumns.QUESTION_ID + " INTEGER" + ", " +
                SqliteDatabaseContract.TextNotesTableColumns.IS_ASKANEXPERT_OR_BOOKMARK + " INTEGER" + ", " +
                SqliteDatabaseContract.TextNotesTableColumns.DATETIME + " DATE" + ", " +
                SqliteDatabaseContract.TextNotesTableColumns.USER_ID + " INTEGER" + ", " +
                SqliteDatabaseContract.TextNotesTableColumns.EDITION + " TEXT" + ", " +

                "FOREIGN KEY (" + SqliteDatabaseContract.TextNotesTableColumns.QUESTION_ID + ") " +
                "REFERENCES " + SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS
                + " (" + SqliteDatabaseContract.UserAttemptedQuestionsColumns.QUESTION_ID + ")" + "); ";
        db.execSQL(textNotesTableSQL);
    }

    private void execSQLForUserAttemptedQuestions(SQLiteDatabase db) {
        // status defaults to 0 when an insert leaves it out; timeTaken is not created here and is
        // added afterwards.
        String userAttemptedQuestionsSql = "CREATE TABLE IF NOT EXISTS " +
                SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SqliteDatabaseContract.UserAttemptedQuestionsColumns.USER_ID + " INTEGER" + " , " +
                SqliteDatabaseContract.UserAttemptedQuestionsColumns.EDITION + " TEXT" + ", " +
                SqliteDatabaseContract.UserAttemptedQuestionsColumns.DATETIME + " DATE" + ", " +
                SqliteDatabaseContract.UserAttemptedQuestionsColumns.QUESTION_ID + " INTEGER" + ", " +
                SqliteDatabaseContract.UserAttemptedQuestionsColumns.STATUS + " INTEGER DEFAULT 0, " +
                SqliteDatabaseContract.UserAttemptedQuestionsColumns.ANSWER + " TEXT" + "); ";
        db.execSQL(userAttemptedQuestionsSql);
    }

    private void execSQLForQuizByUser(SQLiteDatabase db) {
        // Built without selectedMainCategory, which the separate ALTER step adds after this runs.
        String quizByUserQuery = "CREATE TABLE IF NOT EXISTS " + SqliteDatabaseContract.TABLE_QUIZ_BY_USER + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SqliteDatabaseContract.QuizByUserColumns.USER_ID + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.EDITION + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.DATETIME + " DATE" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.TITLE + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.QUIZ_ID + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.SELECTED_SECTION + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.QUESTIONS + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.IS_EXAM_MODE + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.IS_QUIZ_MODE + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.IS_TIMED_MODE + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.SELECTED_QUIZ_TIME + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.AVAILABLE_QUIZ_TIME + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.IS_COMPLETED + " INTEGER" + " , " +
                SqliteDatabaseContract.QuizByUserColumns.COMPLETED_TIME + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.CORRECT_QUESTIONS + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.CORRECT_MA_QUESTIONS + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.INCORRECT_QUESTIONS + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.SKIPPED_QUESTIONS + " TEXT" + ", " +
                SqliteDatabaseContract.QuizByUserColumns.UNATTEMPTED_QUESTIONS + " TEXT" + ");";

        db.execSQL(quizByUserQuery);
    }
}
