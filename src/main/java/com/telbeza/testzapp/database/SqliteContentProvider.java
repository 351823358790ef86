/*
 * Serves three SQLite tables (attempted questions, text notes and user quizzes) through a
 * ContentProvider, choosing the table for each Uri with a static UriMatcher. Every operation gets
 * its database from the helper that onCreate creates, so onCreate must run before any other call.
 * Successful inserts notify observers with the new row's Uri. Inserts, and updates whose values do
 * not include the user id column, also write a timestamp into default SharedPreferences. A Uri
 * that matches no table falls through each switch: delete and update return 0, and query and
 * insert return null.
 */
package com.telbeza.testzapp.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SqliteContentProvider extends ContentProvider {

    private static final String TAG = SqliteContentProvider.class.getSimpleName();

    /**
     * Built once when the class loads. Only the bare table paths are registered, so a Uri with a
     * row id appended, such as .../QuizByUser/7, gives NO_MATCH.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Created in onCreate and null until then.
     */
    private SqliteDatabaseHelper mOpenHelper;

    /**
     * Match codes returned by sUriMatcher, one for each table.
     */
    private static final int ENTITY_USER_ATTEMPTED_QUESTIONS = 1;

    private static final int ENTITY_TEXT_NOTES = 2;

    private static final int ENTITY_QUIZ_BY_USER = 3;

    /**
     * Registers each table name under the contract authority as a path; the contract uses the same
     * strings as path segments, so each table's CONTENT_URI matches its code.
     */
    private static UriMatcher buildUriMatcher() {
        String content = SqliteDatabaseContract.CONTENT_AUTHORITY;
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(content, SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS, ENTITY_USER_ATTEMPTED_QUESTIONS);
        matcher.addURI(content, SqliteDatabaseContract.TABLE_TEXT_NOTES, ENTITY_TEXT_NOTES);
        matcher.addURI(content, SqliteDatabaseContract.TABLE_QUIZ_BY_USER, ENTITY_QUIZ_BY_USER);
        return matcher;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        int deletedCount = 0;
        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS:
                deletedCount = db.delete(SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS,
                        selection,
                        selectionArgs);
                break;
            case ENTITY_TEXT_NOTES:
                deletedCount = db.delete(SqliteDatabaseContract.TABLE_TEXT_NOTES,
                        selection,
                        selectionArgs);
                break;
            case ENTITY_QUIZ_BY_USER:
                deletedCount = db.delete(SqliteDatabaseContract.TABLE_QUIZ_BY_USER,
                        selection,
                        selectionArgs);
                break;
        }

        return deletedCount;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        Uri result = null;
        // Null values return before the switch, so no row is written and the timestamp is not
        // updated.
        if (contentValues == null) return null;
        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS:
                long row_user_attempted = db.insert(SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS,
                        "",
                        contentValues);
                // db.insert returns -1 on failure and AUTOINCREMENT ids start at 1, so any id
                // above 0 means a row was added. Failure becomes a SQLException instead of a null
                // return.
                if (row_user_attempted > 0) {
                    // Builds the row Uri by appending the new id, for example
                    // .../UserAttemptedQuestions/42, and notifies observers of that Uri.
                    result = ContentUris.withAppendedId(SqliteDatabaseContract.UserAttemptedQuestions.CONTENT_URI, row_user_attempted);
                    getContext().getContentResolver().notifyChange(result, null);
                } else
                    throw new SQLException("Failed to add a record into " + uri);
                break;
            case ENTITY_TEXT_NOTES:
                long row_text_notes = db.insert(SqliteDatabaseContract.TABLE_TEXT_NOTES,
                        "",
                        contentValues);
                if (row_text_notes > 0) {
                    result = ContentUris.withAppendedId(SqliteDatabaseContract.TextNotesTable.CONTENT_URI, row_text_notes);
                    getContext().getContentResolver().notifyChange(result, null);
                } else
                    throw new SQLException("Failed to add a record into " + uri);
                break;
            case ENTITY_QUIZ_BY_USER:
                long row_quiz_by_user = db.insert(SqliteDatabaseContract.TABLE_QUIZ_BY_USER,
                        "",
                        contentValues);
                if (row_quiz_by_user > 0) {
                    result = ContentUris.withAppendedId(SqliteDatabaseContract.QuizByUser.CONTENT_URI, row_quiz_by_user);
                    getContext().getContentResolver().notifyChange(result, null);
                } else
                    throw new SQLException("Failed to add a record into " + uri);
                break;
        }
        // Runs after any insert that did not throw, including one whose Uri matched no table.
        setDbUpdateDateTimeStamp();
        return result;
    }

    @Override
    public boolean onCreate() {
        // init db helper
        mOpenHelper = new SqliteDatabaseHelper(getContext());
        // opening a writable database forces it to be created
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Returning true tells the system the provider loaded.
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        Cursor result = null;

        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS:
                builder.setTables(SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS);
                result = builder.query(db,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case ENTITY_TEXT_NOTES:
                builder.setTables(SqliteDatabaseContract.TABLE_TEXT_NOTES);
                result = builder.query(db,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case ENTITY_QUIZ_BY_USER:
                builder.setTables(SqliteDatabaseContract.TABLE_QUIZ_BY_USER);
                result = builder.query(db,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
        }

        return result;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        int updatedCount = 0;
        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS:
                updatedCount = db.update(SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS,
                        contentValues,
                        selection,
                        selectionArgs);
                break;
            case ENTITY_TEXT_NOTES:
                updatedCount = db.update(SqliteDatabaseContract.TABLE_TEXT_NOTES,
                        contentValues,
                        selection,
                        selectionArgs);
                break;
            case ENTITY_QUIZ_BY_USER:
                updatedCount = db.update(SqliteDatabaseContract.TABLE_QUIZ_BY_USER,
                        contentValues,
                        selection,
                        selectionArgs);
                break;
        }
        // The stamp is skipped whenever the values include the userId column, whatever else they
        // contain.
        if (!contentValues.containsKey(SqliteDatabaseContract.TestZappBaseColumns.USER_ID))
            setDbUpdateDateTimeStamp();
        return updatedCount;
    }

    /**
     * Writes the current local time as a 14-digit yyyyMMddHHmmss string. Because the width is
     * fixed, string order matches time order; apply() saves it asynchronously.
     */
    public void setDbUpdateDateTimeStamp() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String currentDateTime = sdf.format(new Date());
        preferences.edit().putString("pref_db_update_datetime_stamp", currentDateTime).apply();
    }
}
