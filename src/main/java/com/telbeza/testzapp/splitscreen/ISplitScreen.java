/*
 * Declares the callbacks a split-screen host offers its fragments and adapters: opening lists,
 * resources, topics and question views, closing them, and refreshing question state.
 */
package com.telbeza.testzapp.splitscreen;

import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Question;

import java.util.ArrayList;

public interface ISplitScreen {
    void launchHierarchicalListFragment(HierarchicalList hierarchicalList);
    void launchFirstResourceTopicFragment(String dBLocation, String topicId, String dBId, String type);
    void keepQuestionListOpen();
    void launchQuestionListFragmentLeftSide(Quiz quiz, ArrayList<Integer> qIdList, String quizName);
    /**
     * HierarchicalListAdapter calls this with a null quiz, an item's question ids and its name, so
     * implementations must accept a null Quiz.
     */
    void launchQuestionListFragmentRightSide(Quiz quiz, ArrayList<Integer> qIdList, String quizName);
    void closeQuestionList();
    void launchResourceFragment(HierarchicalList hierarchicalList);
    void launchTopicFragment(String dBLocation,String topicId, String dBId, String type);
    void updateTimedQuestions();
    void refreshQuestionFragment();
    void finishSplitScreen();
    void updateQuestionStatus(Question question);
    void launchQuestionFragment(Quiz quiz, ArrayList<Integer> qIdList, int questionBeginPos, boolean updateMyHistoryCount, String quizName, boolean launchFromReviewFragment);
    public void openIndexList();
    public void closeIndexList();
    public void openQuestionList();
}
