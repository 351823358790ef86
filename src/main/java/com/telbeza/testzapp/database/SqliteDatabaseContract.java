/*
 * Defines the names that the provider and the helper share: the authority, the table names, the
 * Uri path segments, a content Uri for each table, the column names and the default projections.
 * Each table's name and path segment hold the same string, which is why the provider's matcher,
 * keyed on table names, matches these content Uris. Column interfaces inherit the id and common
 * user, edition and datetime columns from two base interfaces.
 */
package com.telbeza.testzapp.database;

import android.net.Uri;

public class SqliteDatabaseContract {

    public static final String CONTENT_AUTHORITY = "SqliteContentProvider.com.telbeza.testzapp.brspath";

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String TABLE_USER_ATTEMPTED_QUESTIONS = "UserAttemptedQuestions";

    private static final String PATH_USER_ATTEMPTED_QUESTIONS = "UserAttemptedQuestions";

    public static final String TABLE_TEXT_NOTES = "TextNotesTable";

    public static final String PATH_TEXT_NOTES = "TextNotesTable";

    public static final String TABLE_QUIZ_BY_USER = "QuizByUser";

    public static final String PATH_QUIZ_BY_USER = "QuizByUser";

    public static class UserAttemptedQuestions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_USER_ATTEMPTED_QUESTIONS)
                .build();

        /**
         * Default column list for queries. It does not include timeTaken, so a query using it does
         * not return that column.
         */
        public static final String[] PROJECTION = {UserAttemptedQuestionsColumns._ID,
                UserAttemptedQuestionsColumns.USER_ID,
                UserAttemptedQuestionsColumns.EDITION,
                UserAttemptedQuestionsColumns.DATETIME,
                UserAttemptedQuestionsColumns.STATUS,
                UserAttemptedQuestionsColumns.QUESTION_ID,
                UserAttemptedQuestionsColumns.ANSWER

        };


    }

    public static class TextNotesTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_TEXT_NOTES)
                .build();

        /**
         * Default column list for note queries, covering every column the helper creates for this
         * table.
         */
        public static final String[] PROJECTION = {TextNotesTableColumns._ID,
                TextNotesTableColumns.USER_ID,
                TextNotesTableColumns.EDITION,
                TextNotesTableColumns.DATETIME,
                TextNotesTableColumns.TEXT_NOTES,
                TextNotesTableColumns.QUESTION_ID,
                TextNotesTableColumns.IS_ASKANEXPERT_OR_BOOKMARK
        };
    }

    public static class QuizByUser {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_QUIZ_BY_USER)
                .build();

        /**
         * Does not include selectedMainCategory, so queries using this projection do not return
         * it.
         */
        public static final String[] PROJECTION = {
                QuizByUserColumns._ID,
                QuizByUserColumns.USER_ID,
                QuizByUserColumns.EDITION,
                QuizByUserColumns.DATETIME,
                QuizByUserColumns.TITLE,
                QuizByUserColumns.QUIZ_ID,
                QuizByUserColumns.SELECTED_SECTION,
                QuizByUserColumns.QUESTIONS,
                QuizByUserColumns.IS_EXAM_MODE,
                QuizByUserColumns.IS_QUIZ_MODE,
                QuizByUserColumns.IS_TIMED_MODE,
                QuizByUserColumns.SELECTED_QUIZ_TIME,
                QuizByUserColumns.AVAILABLE_QUIZ_TIME,
                QuizByUserColumns.IS_COMPLETED,
                QuizByUserColumns.COMPLETED_TIME,
                QuizByUserColumns.CORRECT_QUESTIONS,
                QuizByUserColumns.CORRECT_MA_QUESTIONS,
                QuizByUserColumns.INCORRECT_QUESTIONS,
                QuizByUserColumns.SKIPPED_QUESTIONS,
                QuizByUserColumns.UNATTEMPTED_QUESTIONS
        };

    }

    /**
     * Local id column holding "_id", the same string as the platform BaseColumns._ID that the
     * helper uses when it creates the tables.
     */
    public interface BaseColumns {
        String _ID = "_id";
    }

    /**
     * Columns present in all three tables, inherited by each table's column interface.
     */
    public interface TestZappBaseColumns extends BaseColumns {
        String USER_ID = "userId";
        String EDITION = "edition";
        String DATETIME = "datetime";
    }

    /**
     * timeTaken is added by an ALTER TABLE step in the helper, not by the CREATE TABLE statement.
     */
    public interface UserAttemptedQuestionsColumns extends TestZappBaseColumns {
        String QUESTION_ID = "questionId";
        String ANSWER = "answer";
        String STATUS = "status";
        String TIME_TAKEN = "timeTaken";
    }

    public interface TextNotesTableColumns extends TestZappBaseColumns {
        /**
         * Same string as the attempted-questions QUESTION_ID; the notes table's foreign key joins
         * on this column in both tables.
         */
        String QUESTION_ID = "questionId";
        String TEXT_NOTES = "textNotes";
        String IS_ASKANEXPERT_OR_BOOKMARK = "isAskAnExpertOrBookmark";
    }

    public interface QuizByUserColumns extends TestZappBaseColumns {
        String TITLE = "title";
        String QUIZ_ID = "quizId";
        String SELECTED_SECTION = "selectedSection";
        /**
         * Added by a later ALTER TABLE in the helper rather than by the CREATE TABLE for this
         * table.
         */
        String MAIN_CATEGORY_SELECTED = "selectedMainCategory";
        String QUESTIONS = "questions";
        String IS_EXAM_MODE = "isExamMode";
        String IS_QUIZ_MODE = "isQuizMode";
        String IS_TIMED_MODE = "isTimedMode";
        String SELECTED_QUIZ_TIME = "selectedQuizTime";
        String AVAILABLE_QUIZ_TIME = "availableQuizTime";
        String IS_COMPLETED = "isCompleted";
        String COMPLETED_TIME = "completedTime";
        String CORRECT_QUESTIONS = "correctQuestions";
        String CORRECT_MA_QUESTIONS = "correctMAQuestions";
        String INCORRECT_QUESTIONS = "incorrectQuestions";
        String SKIPPED_QUESTIONS = "skippedQuestions";
        String UNATTEMPTED_QUESTIONS = "unattemptedQuestions";
    }
}
