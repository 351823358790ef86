/*
 * Holds the quiz-setup choices in one lazily created instance that the setup rows read and write,
 * together with the adapter the rows use to request redraws. It starts with every question id the
 * DataManager reports as available, a count of 5, study mode, and answers shown as the user goes.
 * resetCreateQuizValues restores these choice fields to those defaults. Setters store the
 * references they are given, so when a caller later changes a set it passed in, the getter returns
 * the changed set.
 */
package com.telbeza.testzapp.createQuizComponents;

import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.adapters.CreateQuizAdapter;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CreateQuizSharedValuesJava{
    private static CreateQuizSharedValuesJava createQuizSharedValuesJavaObject;
    /**
     * The field initializers below run before this body even though they are written after it. The
     * available ids are seeded from the DataManager, or from an empty set when it returns null.
     */
    private CreateQuizSharedValuesJava(){
        ArrayList<Integer> questionsAvailableForQuizList = DataManager.getInstance(TestZappApplication.getAppContext()).getQuestionsAvailableForQuiz();

        if (questionsAvailableForQuizList != null) {
            distinctQuestionIdsAvailableForQuiz = new HashSet<>(questionsAvailableForQuizList);
        } else {
            distinctQuestionIdsAvailableForQuiz = new HashSet<>();
        }

    }
    private boolean isQuizInstanceTrue = false;
    private String[] subcategoriesSelected = new String[0];
    private Boolean examModeSelected  =false;
    private Boolean selectedShowAsIGo =  true;

    /**
     * This default holds until a subcategory selection replaces it with the size of the available
     * id set.
     */
    private int numberOfQuestions = 5;
    private Set<Integer> distinctQuestionIdsAvailableForQuiz;
    private CreateQuizAdapter createQuizRecyclerViewAdapter;
    private String quizTitle;
    private String categorySelected;


    public static CreateQuizSharedValuesJava getCreateQuizSingletonObject(){
        if(createQuizSharedValuesJavaObject == null){
            createQuizSharedValuesJavaObject = new CreateQuizSharedValuesJava();
        }
        return createQuizSharedValuesJavaObject;
    }

    /**
     * Category, title, adapter and the quiz instance flag keep their current values; only the
     * choice fields return to their defaults.
     */
    public void resetCreateQuizValues() {
        subcategoriesSelected = new String[0];
        examModeSelected  =false;
        selectedShowAsIGo =  true;
        numberOfQuestions = 5;
        ArrayList<Integer> questionsAvailableForQuizList = DataManager.getInstance(TestZappApplication.getAppContext()).getQuestionsAvailableForQuiz();
        distinctQuestionIdsAvailableForQuiz = questionsAvailableForQuizList != null ? new HashSet<>(questionsAvailableForQuizList) : new HashSet<Integer>();
    }


    /**
     * This must be set before any row calls notifyItemChanged through the getter, which returns
     * null until then.
     */
    public void setCreateQuizRecyclerViewAdapter(CreateQuizAdapter createQuizRecyclerViewAdapter) {
        this.createQuizRecyclerViewAdapter = createQuizRecyclerViewAdapter;
    }

    public CreateQuizAdapter getCreateQuizRecyclerViewAdapter() {
        return createQuizRecyclerViewAdapter;
    }

    public boolean isQuizInstanceTrue() {
        return isQuizInstanceTrue;
    }

    public void setQuizInstanceAvailable(boolean quizInstanceAvailable) {
        this.isQuizInstanceTrue = quizInstanceAvailable;
    }


    public void setSubcategoriesSelected(String[] subcategoriesSelected) {
        this.subcategoriesSelected = subcategoriesSelected;
    }

    public String[] getSubcategoriesSelected() {
        return subcategoriesSelected;
    }

    public void setExamModeSelected(Boolean examModeSelected) {
        this.examModeSelected = examModeSelected;
    }

    public Boolean getExamModeSelected() {
        return examModeSelected;
    }

    public void setNumberOfQuestions(int numberOfQuestions) {

        this.numberOfQuestions = numberOfQuestions;


    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public void setDistinctQuestionIdsAvailableForQuiz(Set<Integer> distinctQuestionIdsAvailableForQuiz) {
        this.distinctQuestionIdsAvailableForQuiz = distinctQuestionIdsAvailableForQuiz;
    }

    public Set<Integer> getDistinctQuestionIdsAvailableForQuiz() {
        return distinctQuestionIdsAvailableForQuiz;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setCategorySelected(String categorySelected) {
        // Choosing any category, including an empty name, also sets the quiz instance flag to
        // true.
        this.isQuizInstanceTrue = true;
        this.categorySelected = categorySelected;
    }

    public String getCategorySelected() {
        return categorySelected;
    }

    public void setSelectedShowAsIGo(Boolean selectedShowAsIGo) {
        this.selectedShowAsIGo = selectedShowAsIGo;
    }

    public Boolean getSelectedShowAsIGo() {
        return selectedShowAsIGo;
    }

}
