/*
 * Defines storage operations for question progress, answers, text notes and quizzes as a base
 * class. Nearly every method has a do-nothing body returning false, 0, an empty string, an empty
 * collection, a new QuestionStatus or null, so a subclass overrides only what it supports. Only
 * getQuestionListAccordingToStatus and deleteDuplicateRows are abstract and must be implemented.
 * QuestionManager reaches every one of these methods through a single instance.
 */
package com.telbeza.testzapp.question;

import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.models.TextNotes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class QuestionAPI {
    public void updateUserIdInDB(int user_id){
    }

    /**
     * The default returns false, so a caller that checks the result treats a store without an
     * override as not updated.
     */
    public boolean updateUserIdInDBForQuiz(int user_id){
    	return false;
    }
    
    public void saveQuestionStatus(QuestionStatus questionStatus){

    }

    public void submitQuestionResponse(int user_id, String edition, int responseStatus, int question_id, String user_answer, String timestamp, long time_taken) {

    }

    public boolean saveTextNotes(TextNotes textNotes){
    	return false;
    }

    public void deleteTextNotesInDBForCurrentQuestion(int user_id, String edition, int question_id){

    }

    public void insertTextNotesForQuestion(int user_id, String edition, int question_id, String textNotes, String dateTime, int isAskAnExpertOrBookmark){

    }

    /**
     * The default returns an empty string rather than null, so callers can use the result directly
     * unless a subclass changes that.
     */
    public String getLastAddedTextNotes(int user_id, String edition, int question_id, int isAskAnExpertOrBookmark){
		return "";
    }

    public List<TextNotes> getTextNotes(int user_id, String edition, int question_id) {
        return new ArrayList<>();
    }

    public boolean getHasAskedExpertForQuestion(int user_id, String edition, int question_id){
    	return false;
    }

    public String getUserAnswerForQuestion(int user_id, String edition, int question_id){
    	return "";
    }

    public void saveUserAnswerForQuestion(int user_id, String edition, int question_id, String answer){

    }

    public int getQuestionAttemptStatus(int user_id, String edition, int question_id) {
        return 0;
    }

    public void resetQuestion(int user_id, String edition, int question_id){

    }

    /**
     * The ParseException lets an override fail on a malformed date string; QuestionManager catches
     * it and returns null.
     */
    public ArrayList<QuestionStatus> getReviewProgressData(String date, int p_user_id, String bookId) throws ParseException {
        return new ArrayList<>();
    }

    /**
     * QuestionManager catches any Exception from this call and falls back to 0.
     */
    public int getTodaysNumberOfQuestions(String date, int p_userId, String bookId) throws ParseException {
        return 0;
    }

    public QuestionStatus getTimeTakenFromDB(String question_id, int user_id, String edition) throws ParseException {
        return new QuestionStatus();
    }

    public QuestionStatus getStatusOfQuestion(int user_id, String edition, int question_id) {
        return new QuestionStatus();
    }

    /**
     * The default is an empty TreeMap, which keeps question ids in ascending key order.
     */
    public Map<Integer, QuestionStatus> getModifiedQuestionStatuses(int user_id, String edition) {
        return new TreeMap<>();
    }

    public Map<Integer, QuestionStatus> getStatusOfQuestions(int user_id, String edition) {
        return new TreeMap<>();
    }

    /**
     * Abstract: every concrete subclass must return the question ids for the given status id.
     */
    public abstract ArrayList<Integer> getQuestionListAccordingToStatus(int user_id, String edition, int question_status_id);

    public boolean deleteAllRecordsOfUser(int user_id) {
        return false;
    }

    public boolean deleteAllRecordsOfUser(int user_id,String edition_id) {
        return false;
    }

    public int createQuiz(Quiz p_quiz) {
        return 0;
    }

    public int updateAvailableQuizTime(Quiz p_quiz) {
        return 0;
    }

    public int updateQuizCompletion(Quiz p_quiz) {
        return 0;
    }

    public int saveResultsInQuizDB(Quiz p_quiz) {
        return 0;
    }

    public int updateQuizQuestions(Quiz p_quiz) {
        return 0;
    }

    /**
     * Unlike most defaults here, this and getAllQuizesByUser return null, so callers must
     * null-check when a subclass does not override them.
     */
    public String getQuizQuestions(Quiz p_quiz) {
        return null;
    }

    public ArrayList<Quiz> getAllQuizesByUser(int user_id,String edition){
        return null;
    }

    public boolean deleteQuiz(int userId, String quizId) {
        return false;
    }

    /**
     * Abstract with no arguments; each subclass decides which rows count as duplicates.
     */
    public abstract void deleteDuplicateRows();

}
