/*
 * Lays out the quiz-creation screen as a fixed RecyclerView of five sections, one per
 * CreateQuizOrder constant, in declaration order. Each position also serves as its view type, so
 * onCreateViewHolder and onBindViewHolder both turn the number back into an enum constant by
 * ordinal, inflate the matching layout and call that holder's setUpView.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.CreateQuizActivity;
import com.telbeza.testzapp.createQuizComponents.AnswerModeRadioButtons;
import com.telbeza.testzapp.createQuizComponents.CategoriesAndSubcategoriesViewHolder;
import com.telbeza.testzapp.createQuizComponents.ExamModeSwitchViewHolder;
import com.telbeza.testzapp.createQuizComponents.NumberOfQuestionsSliderViewHolder;
import com.telbeza.testzapp.createQuizComponents.TitleTextViewHolder;

public class CreateQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Declaration order sets the screen order: reordering constants moves sections, and adding a
     * constant adds a row, because getItemCount returns values().length.
     */
    enum  CreateQuizOrder{
        EXAM_MODE_SWITCH,
                ANSWER_MODE_RADIO_BUTTONS,
        TITLE_EDITTEXT,
        CATEGORIES_SUB_CATEGORIES,
        NUMBER_OF_QUESTIONS_SLIDER,
    }
    public CreateQuizAdapter(CreateQuizActivity createQuizActivity){
        context=createQuizActivity;
    }

    @NonNull
    @org.jetbrains.annotations.NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
         // viewType is the constant's ordinal, so 3 gives CATEGORIES_SUB_CATEGORIES; a value
         // outside 0 to 4 throws ArrayIndexOutOfBoundsException.
         CreateQuizOrder order = CreateQuizOrder.values()[viewType];
         switch (order){
             case EXAM_MODE_SWITCH:
                 return new ExamModeSwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_quiz_exam_mode_switch,parent,false));
             case ANSWER_MODE_RADIO_BUTTONS:
                 return new AnswerModeRadioButtons(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_quiz_answer_mode_segment,parent,false));
             case TITLE_EDITTEXT:
                 return new TitleTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_quiz_quiz_title_edittext,parent,false));
             case CATEGORIES_SUB_CATEGORIES:
                 return new CategoriesAndSubcategoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_quiz_categories_and_subcategories,parent,false));
             case NUMBER_OF_QUESTIONS_SLIDER:
                 return new NumberOfQuestionsSliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_quiz_number_of_questions_or_time,parent,false));
         }
        // Every current constant has a case, so this line is reached only if a constant is added
        // without a matching case.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull @org.jetbrains.annotations.NotNull RecyclerView.ViewHolder holder, int position) {
        CreateQuizOrder order = CreateQuizOrder.values()[position];
        switch (order){
            case EXAM_MODE_SWITCH:
                ((ExamModeSwitchViewHolder)holder).setUpView();
                break;
            case ANSWER_MODE_RADIO_BUTTONS:
                ((AnswerModeRadioButtons)holder).setUpView();
                break;
            case TITLE_EDITTEXT:
                ((TitleTextViewHolder)holder).setUpView();
                break;
            case CATEGORIES_SUB_CATEGORIES:
                ((CategoriesAndSubcategoriesViewHolder)holder).setUpView(context);
                break;
            case NUMBER_OF_QUESTIONS_SLIDER:
                ((NumberOfQuestionsSliderViewHolder)holder).setUpView();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return CreateQuizOrder.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each section its own type, so a holder is
        // never rebound to a different section.
        return position;
    }
}
