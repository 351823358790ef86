/*
 * Gives the app one entry point for question, note and quiz storage: the constructor builds a
 * QuestionAPIImpl from the ContentResolver, and each public method forwards its arguments to it
 * unchanged. The only added logic is in the three calls whose QuestionAPI signatures declare
 * ParseException: the exception is caught, its stack trace printed, and a fallback value returned,
 * so callers never see it. The nested enum pairs each response state with an int code read through
 * getIndex.
 */
package com.telbeza.testzapp.question;

import android.content.ContentResolver;

import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.models.TextNotes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionManager {

    /**
     * Codes are not contiguous: each TEMPORARY state is 10 plus the code of the final state with
     * the matching name, e.g. TEMPORARY_WRONG 13 = 10 + ATTEMPTED_WRONG_ANSWER 3, and no state
     * uses 5 to 10 or 12.
     */
    public enum QuestionResponseStatus {
        UNATTEMPTED(0),
        ATTEMPTED_CORRECT_ANSWER(1),
        ATTEMPTED_CORRECT_ANSWER_MULTIPLE_ATTEMPTS(2),
        ATTEMPTED_WRONG_ANSWER(3),
        SKIPPED(4),
        TEMPORARY_CORRECT_ANSWER(11),
        TEMPORARY_WRONG(13),
        TEMPORARY_SKIPPED(14);

        /**
         * A fixed code per constant; read it with getIndex rather than ordinal(), since ordinal()
         * of TEMPORARY_CORRECT_ANSWER is 5, not 11.
         */
        private final int index;

        QuestionResponseStatus(int value) {
            this.index = value;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Final and set only in the constructor, so every call on this manager goes to the same store
     * instance.
     */
    private final QuestionAPI mQuestionAPI;

    /**
     * The resolver is handed straight to QuestionAPIImpl; the manager keeps no other reference to
     * it.
     */
    public QuestionManager(ContentResolver resolver){
        mQuestionAPI = new QuestionAPIImpl(resolver);
    }

    public void submitQuestionResponse(int user_id, String edition, int responseStatus, int question_id, String user_answer, String timestamp, long time_taken) {
        mQuestionAPI.submitQuestionResponse(user_id, edition, responseStatus, question_id, user_answer, timestamp, time_taken);
    }

    public int getQuestionAttemptStatus(int user_id, String edition, int question_id) {
        return mQuestionAPI.getQuestionAttemptStatus(user_id, edition, question_id);
    }

    public void resetQuestion(int user_id, String edition, int question_id) {
        mQuestionAPI.resetQuestion(user_id, edition, question_id);
    }

    public QuestionStatus getStatusOfQuestion(int user_id, String edition, int question_id) {
        return mQuestionAPI.getStatusOfQuestion(user_id, edition, question_id);
    }

    /**
     * Catches every Exception, not just ParseException, so any failure in the store, runtime
     * errors included, is printed and reported as 0 questions, the same value a real zero count
     * returns.
     */
    public int getTodaysNumberOfQuestions(String date, int p_userId, String bookId) {
        try {
            return mQuestionAPI.getTodaysNumberOfQuestions(date, p_userId, bookId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A ParseException yields null rather than an empty list, so callers must null-check; other
     * exceptions still propagate.
     */
    public ArrayList<QuestionStatus> getReviewProgressData(String date, int p_user_id, String bookId) {
        try {
            return mQuestionAPI.getReviewProgressData(date, p_user_id, bookId);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A ParseException yields null, which callers must handle before reading the QuestionStatus.
     */
    public QuestionStatus getTimeTakenFromDB(String question_id, int user_id, String edition) {
        try {
            return mQuestionAPI.getTimeTakenFromDB(question_id, user_id, edition);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The name differs from the store's getModifiedQuestionStatuses, but arguments and result pass
     * through unchanged.
     */
    public Map<Integer, QuestionStatus> getModifiedQuestions(int user_id, String edition) {
        return mQuestionAPI.getModifiedQuestionStatuses(user_id, edition);
    }

    public Map<Integer, QuestionStatus> getStatusOfQuestions(int user_id, String edition) {
        return mQuestionAPI.getStatusOfQuestions(user_id, edition);
    }

    public void saveQuestionStatus(QuestionStatus p_question_status) {
        mQuestionAPI.saveQuestionStatus(p_question_status);
    }

    public void deleteDuplicateRows() {
        mQuestionAPI.deleteDuplicateRows();
    }

    /**
     * Overload scoped to one edition; the single-argument overload near the end takes only the
     * user id.
     */
    public boolean deleteAllRecordsOfUser(int user_id,String edition_id) {
        return mQuestionAPI.deleteAllRecordsOfUser(user_id,edition_id);
    }

    public boolean deleteQuiz(int userId, String quizId) {
        return mQuestionAPI.deleteQuiz(userId, quizId);
    }

    public String getUserAnswerForQuestion(int user_id, String edition, int question_id){
        return mQuestionAPI.getUserAnswerForQuestion(user_id, edition, question_id);
    }

    public void saveUserAnswerForQuestion(int user_id, String edition, int question_id, String answer){
        mQuestionAPI.saveUserAnswerForQuestion(user_id, edition, question_id, answer);
    }

    public void updateUserIdInDB(int user_id){
        mQuestionAPI.updateUserIdInDB(user_id);
    }

    public List<TextNotes> getTextNotes(int user_id, String edition, int question_id){
        return mQuestionAPI.getTextNotes(user_id, edition, question_id);
    }

    public boolean getHasAskedExpertForQuestion(int user_id, String edition, int question_id){
        return mQuestionAPI.getHasAskedExpertForQuestion(user_id, edition, question_id);
    }

    public void insertTextNotesForQuestion(int user_id, String edition, int question_id, String textNotes, String dateTime, int isAskAnExpertOrBookmark){
        mQuestionAPI.insertTextNotesForQuestion(user_id, edition, question_id, textNotes, dateTime, isAskAnExpertOrBookmark);
    }

    /**
     * Returns whatever success flag the store reports; the base-class default is false.
     */
    public boolean saveTextNotes(TextNotes textNotes){
        return mQuestionAPI.saveTextNotes(textNotes);
    }

    public void deleteTextNotesInDBForCurrentQuestion(int user_id, String edition, int question_id){
        mQuestionAPI.deleteTextNotesInDBForCurrentQuestion(user_id, edition, question_id);
    }

    public String getLastAddedTextNotes(int user_id, String edition, int question_id, int isAskAnExpertOrBookmark){
        return mQuestionAPI.getLastAddedTextNotes(user_id, edition, question_id, isAskAnExpertOrBookmark);
    }

    public int createQuiz(Quiz p_quiz){
        return mQuestionAPI.createQuiz(p_quiz);
    }

    public int updateAvailableQuizTime(Quiz p_quiz){
        return mQuestionAPI.updateAvailableQuizTime(p_quiz);
    }

    public int updateQuizCompletion(Quiz p_quiz){
        return mQuestionAPI.updateQuizCompletion(p_quiz);
    }

    public String getQuizQuestions(Quiz p_quiz){
        return mQuestionAPI.getQuizQuestions(p_quiz);
    }

    public int updateQuizQuestions(Quiz p_quiz){
        return mQuestionAPI.updateQuizQuestions(p_quiz);
    }

    public int saveResultsInQuizDB(Quiz p_quiz){
        return mQuestionAPI.saveResultsInQuizDB(p_quiz);
    }

    public boolean updateUserIdInDBForQuiz(int user_id){
        return mQuestionAPI.updateUserIdInDBForQuiz(user_id);
    }

    public ArrayList<Quiz> getAllQuizesByUser(int user_id,String edition){
        return mQuestionAPI.getAllQuizesByUser(user_id, edition);
    }

    public boolean deleteAllRecordsOfUser(int user_id) {
        return mQuestionAPI.deleteAllRecordsOfUser(user_id);
    }

    /**
     * Forwards to one of the two abstract methods in QuestionAPI, so its result depends wholly on
     * QuestionAPIImpl.
     */
    public ArrayList<Integer> getQuestionListAccordingToStatus(int user_id, String edition, int question_status_id) {
        return mQuestionAPI.getQuestionListAccordingToStatus(user_id,edition, question_status_id);
    }
}
