/*
 * Holds one shared, process-wide set of values for the quiz result screen. These are the quiz, the
 * question id lists split by outcome (correct, correct MA, incorrect, skipped, remaining) with
 * their counts, the time taken, a percentage switch flag, and references to the screen activity,
 * its list adapter and a confetti view. Callers get the single instance through
 * getUpdatedQuizScreenSharedValuesObject, fill it through the setters and read it back through the
 * getters. The confetti view must be set before showKonfettiView is called, and resetSingleton
 * clears only the percentage flag.
 */
package com.telbeza.testzapp.updatedQuizResultScreenComponents;

import android.graphics.Color;

import com.telbeza.testzapp.activities.UpdatedQuizResultScreen;
import com.telbeza.testzapp.adapters.UpdatedQuizResultsScreenAdapter;
import com.telbeza.testzapp.models.Quiz;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Size;

public class UpdatedQuizScreenSharedValues {
    /**
     * Lazily created sole instance. Anything stored in it, including the activity, adapter and
     * view references, stays reachable until a setter replaces it.
     */
    private static UpdatedQuizScreenSharedValues updatedQuizScreenSharedValues;
    UpdatedQuizResultsScreenAdapter recyclerViewAdapter;
    UpdatedQuizResultScreen quizScreenActivityInstance;
    Quiz quizByUser;
    ArrayList<Integer> quizQuestions;
    /**
     * Lists are kept by reference exactly as passed to their setters. The matching count fields
     * are set on their own, and nothing here derives a count from a list size, so callers must
     * keep each list and its count in step.
     */
    ArrayList<Integer> correctQuestions;
    ArrayList<Integer> correctQuestionsMA;
    ArrayList<Integer> incorrectQuestions;
    ArrayList<Integer> skippedQuestions;
    ArrayList<Integer> remainingQuestions;
    KonfettiView konfettiView;
    /**
     * Counts start at zero only on first creation. resetSingleton does not clear them, so a later
     * quiz sees the previous values until it sets its own.
     */
    int correctQuestionsCount = 0;
    int correctQuestionsMACount = 0;
    int incorrectQuestionsCount = 0;
    int skippedQuestionsCount = 0;
    int remainingQuestionsCount = 0;
    int timeTakenForQuiz;
    String timeTakenForQuizText;
    /**
     * The only field that resetSingleton restores; it stays false until a caller sets it.
     */
    boolean percentageSwitchState=false;


    private UpdatedQuizScreenSharedValues(){}
    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one set of values.
     */
    public static UpdatedQuizScreenSharedValues getUpdatedQuizScreenSharedValuesObject(){
        if(updatedQuizScreenSharedValues==null){
            updatedQuizScreenSharedValues=new UpdatedQuizScreenSharedValues();
        }
        return updatedQuizScreenSharedValues;
    }

    public void showKonfettiView(){
        // Raising the view above its siblings keeps the particles from being drawn beneath the
        // result content.
        konfettiView.bringToFront();
        // Ends any earlier stream before the new one is built, so repeated calls each begin a
        // fresh burst.
        konfettiView.stopGracefully();
        // Particles go in any direction from 0 to 359.9 degrees at speed 3 to 7, fade out and live
        // 5000 ms, each of size 5 with mass 4.0. They are emitted along the top edge from x 0 to
        // the view width at y 0, at 1000 per second for 1000 ms, giving about 1000 particles per
        // call. The width is read at call time, so a view not yet laid out has width 0 and every
        // particle starts at the left corner.
        konfettiView.build().addColors(Color.BLUE,Color.RED,Color.YELLOW,Color.GREEN).setDirection(0.0,359.9)
                .setSpeed(3.0f, 7.0f).setFadeOutEnabled(true).setTimeToLive(5000L).addSizes(new
                        Size(5, 4.0f)).setPosition(0.0f, (float)konfettiView.getWidth() + 0.0f, 0.0f,
                        0.0f).streamFor(1000, 1000L);
    }
    /**
     * Restores only percentageSwitchState. Lists, counts, time, quiz and view references keep
     * their last values.
     */
    public void resetSingleton(){
        percentageSwitchState=false;
    }

    public ArrayList<Integer> getCorrectQuestions() {
        return correctQuestions;
    }

    public int getCorrectQuestionsCount() {
        return correctQuestionsCount;
    }

    public ArrayList<Integer> getCorrectQuestionsMA() {
        return correctQuestionsMA;
    }

    public int getCorrectQuestionsMACount() {
        return correctQuestionsMACount;
    }

    public ArrayList<Integer> getIncorrectQuestions() {
        return incorrectQuestions;
    }

    public int getIncorrectQuestionsCount() {
        return incorrectQuestionsCount;
    }

    public Quiz getQuizByUser() {
        return quizByUser;
    }

    public ArrayList<Integer> getQuizQuestions() {
        return quizQuestions;
    }

    public UpdatedQuizResultScreen getQuizScreenActivityInstance() {
        return quizScreenActivityInstance;
    }

    public UpdatedQuizResultsScreenAdapter getRecyclerViewAdapter() {
        return recyclerViewAdapter;
    }

    public ArrayList<Integer> getRemainingQuestions() {
        return remainingQuestions;
    }

    public int getRemainingQuestionsCount() {
        return remainingQuestionsCount;
    }

    public ArrayList<Integer> getSkippedQuestions() {
        return skippedQuestions;
    }

    public int getSkippedQuestionsCount() {
        return skippedQuestionsCount;
    }

    public int getTimeTakenForQuiz() {
        return timeTakenForQuiz;
    }

    public String getTimeTakenForQuizText() {
        return timeTakenForQuizText;
    }

    public boolean isPercentageSwitchState() {
        return percentageSwitchState;
    }

    public void setCorrectQuestions(ArrayList<Integer> correctQuestions) {
        this.correctQuestions = correctQuestions;
    }

    public void setCorrectQuestionsCount(int correctQuestionsCount) {
        this.correctQuestionsCount = correctQuestionsCount;
    }

    public void setCorrectQuestionsMA(ArrayList<Integer> correctQuestionsMA) {
        this.correctQuestionsMA = correctQuestionsMA;
    }

    public void setCorrectQuestionsMACount(int correctQuestionsMACount) {
        this.correctQuestionsMACount = correctQuestionsMACount;
    }

    public void setIncorrectQuestions(ArrayList<Integer> incorrectQuestions) {
        this.incorrectQuestions = incorrectQuestions;
    }

    public void setIncorrectQuestionsCount(int incorrectQuestionsCount) {
        this.incorrectQuestionsCount = incorrectQuestionsCount;
    }

    public void setKonfettiView(KonfettiView konfettiView) {
        this.konfettiView = konfettiView;
    }

    public void setPercentageSwitchState(boolean percentageSwitchState) {
        this.percentageSwitchState = percentageSwitchState;
    }

    public void setQuizByUser(Quiz quizByUser) {
        this.quizByUser = quizByUser;
    }

    public void setQuizQuestions(ArrayList<Integer> quizQuestions) {
        this.quizQuestions = quizQuestions;
    }

    public void setQuizScreenActivityInstance(UpdatedQuizResultScreen quizScreenActivityInstance) {
        this.quizScreenActivityInstance = quizScreenActivityInstance;
    }

    public void setRecyclerViewAdapter(UpdatedQuizResultsScreenAdapter recyclerViewAdapter) {
        this.recyclerViewAdapter = recyclerViewAdapter;
    }

    public void setRemainingQuestions(ArrayList<Integer> remainingQuestionsMA) {
        this.remainingQuestions = remainingQuestionsMA;
    }

    public void setRemainingQuestionsCount(int remainingQuestionsCount) {
        this.remainingQuestionsCount = remainingQuestionsCount;
    }

    public void setSkippedQuestions(ArrayList<Integer> skippedQuestionsMA) {
        this.skippedQuestions = skippedQuestionsMA;
    }

    public void setSkippedQuestionsCount(int skippedQuestionsCount) {
        this.skippedQuestionsCount = skippedQuestionsCount;
    }

    public void setTimeTakenForQuiz(int timeTakenForQuiz) {
        this.timeTakenForQuiz = timeTakenForQuiz;
    }

    public void setTimeTakenForQuizText(String timeTakenForQuizText) {
        this.timeTakenForQuizText = timeTakenForQuizText;
    }
}
