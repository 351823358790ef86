/*
 * Shows a user's quizzes in a RecyclerView as two sections, each under a header row. Position 0
 * holds the "in progress" header and position mSectionDivPos holds the "completed" header.
 * dataPosition maps every other position to an index in mQuizList, and getItemCount adds 2 for the
 * two headers. Rows above the divider hide the score, and rows below it show a percentage built
 * from comma-separated question id strings. A row tap goes to the caller's listener. The delete
 * icon asks for confirmation, removes the quiz and its question progress through QuestionManager,
 * then restarts the quiz-list screen or the create-quiz screen.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.CreateQuizActivity;
import com.telbeza.testzapp.activities.GetStartedMainActivity;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;

public class QuizAdapter extends RecyclerView.Adapter {

    private final DataManager mDataManager;
    Context mContext;
    /**
     * Adapter position of the second header; it must be at least 1 and no greater than the list
     * size plus 1 for the mapping in dataPosition to hold.
     */
    int mSectionDivPos;
    private ArrayList<Quiz> mQuizList;
    /**
     * View type constants; SECTION_DIV (0) is also compared against the position to find the first
     * header.
     */
    private static final int SECTION_DIV = 0;
    private static final int SECTION_ONE = 1;
    private static final int SECTION_TWO = 2;
    /**
     * Receives row taps with the tapped Quiz, its display title and the adapter position.
     */
    private onItemClickListener listener;

    public QuizAdapter(ArrayList<Quiz> data, Context context, int sectionDivPos, DataManager dataManager, onItemClickListener listener) {
        mQuizList = data;
        mContext = context;
        mSectionDivPos = sectionDivPos;
        this.listener = listener;
        mDataManager = dataManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SECTION_ONE and SECTION_TWO both use the quiz row layout; only the header type gets the
        // section_div layout.
        if (viewType != SECTION_DIV) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.quiz_list_item, parent, false);
            return new quizItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.section_div, parent, false);
            return new sectionLabelViewHolder(v);
        }
    }

    public class quizItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuizTitle;
        ImageView ivQuizStatus;

        public quizItemViewHolder(View itemView) {
            super(itemView);
            tvQuizTitle = (TextView) itemView.findViewById(R.id.quiz_title);
        }
    }

    public class sectionLabelViewHolder extends RecyclerView.ViewHolder {
        TextView lbSection;

        public sectionLabelViewHolder(View itemView) {
            super(itemView);
            lbSection = (TextView) itemView.findViewById(R.id.label_section_div);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Position 0 is always the first header; the constant 0 is used here as a position and not
        // as a view type.
        if (position == SECTION_DIV) {
            ((sectionLabelViewHolder) holder).lbSection.setText(R.string.quizes_in_progress);
            return;
        }

        if (position == mSectionDivPos) {
            ((sectionLabelViewHolder) holder).lbSection.setText(R.string.quizes_completed);
            return;
        }

        // Header rows have already returned, so only quiz rows reach this lookup.
        final Quiz quizByUser = mQuizList.get(dataPosition(position));

        // The shown title comes from DataManager, not from quizByUser.getTitle(), and the same
        // value is passed to the click listener.
        final String mQuizTitle = mDataManager.getQuizTitle(quizByUser);

        quizItemViewHolder itemViewHolder = ((quizItemViewHolder) holder);
        itemViewHolder.tvQuizTitle.setText(mQuizTitle);
        TextView quiz_mode_textview = (TextView) (itemViewHolder.itemView.findViewById(R.id.quiz_mode_textview));
        if (quizByUser.isTimedMode()) {
            quiz_mode_textview.setText("Exam mode");
        } else {
            quiz_mode_textview.setText("Study mode");
        }
        // True only when the quiz has a question string, which the score branch below needs.
        boolean questionFlag = false;

        TextView total_questions_score = (TextView) (itemViewHolder.itemView.findViewById(R.id.total_questions_textview));
        TextView total_questions_label = (TextView) (itemViewHolder.itemView.findViewById(R.id.total_questions_text));

        String questions = quizByUser.getQuestions();

        if (questions == null) {
            total_questions_score.setVisibility(View.GONE);
            total_questions_label.setVisibility(View.GONE);
            questionFlag = false;
        } else {
            total_questions_score.setVisibility(View.VISIBLE);
            total_questions_label.setVisibility(View.VISIBLE);
            // For example, "4,7,9,12" splits into 4 ids, so the total shows 4.
            String[] questionIDs = TextUtils.split(questions, ",");
            total_questions_score.setText(String.valueOf(questionIDs.length));
            questionFlag = true;
        }
        int correctQuestionsLength = 0;
        // Rows before the divider belong to the in-progress section and show no score.
        if (position < mSectionDivPos) {
            itemViewHolder.itemView.findViewById(R.id.score_text).setVisibility(View.GONE);
            itemViewHolder.itemView.findViewById(R.id.quiz_score_textview).setVisibility(View.GONE);
        } else {
            itemViewHolder.itemView.findViewById(R.id.score_text).setVisibility(View.VISIBLE);
            itemViewHolder.itemView.findViewById(R.id.quiz_score_textview).setVisibility(View.VISIBLE);
            if (questionFlag) {

                String[] questionIDs = TextUtils.split(questions, ",");
                String correctQuestionsString = quizByUser.getCorrectQuestions();
                total_questions_score.setText(String.valueOf(questionIDs.length));
                // A null correct-answers string leaves the count at 0, giving a score of 0.00%.
                if (correctQuestionsString != null)
                    correctQuestionsLength = TextUtils.split(correctQuestionsString, ",").length;
                // For example, 2 correct ids out of 4 gives 2 * 100 / 4 = 50.0, shown as "50.00%";
                // String.format uses the default locale, so the decimal separator can vary.
                float score = ((correctQuestionsLength * 100.0f) / questionIDs.length);
                String text = String.format("%.02f", score) + "%";
                ((TextView) itemViewHolder.itemView.findViewById(R.id.quiz_score_textview)).setText(text);
            } else {

                itemViewHolder.itemView.findViewById(R.id.score_text).setVisibility(View.GONE);
                itemViewHolder.itemView.findViewById(R.id.quiz_score_textview).setVisibility(View.GONE);
            }
        }

        // The position is read at click time through getAdapterPosition, so the lookup follows the
        // row if it has moved since binding.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(mQuizList.get(dataPosition(holder.getAdapterPosition())), mQuizTitle, holder.getAdapterPosition());
            }
        });

        itemViewHolder.itemView.findViewById(R.id.deleteQuizImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog and manager use SharedValues.baseActivityContext rather than this
                // adapter's mContext.
                final QuestionManager mQuestionManager = new QuestionManager(SharedValues.baseActivityContext.getContentResolver());
                AlertDialog alertDialog = new AlertDialog.Builder(SharedValues.baseActivityContext).create();
                alertDialog.setMessage("Do you want to delete this quiz?");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "PROCEED", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The quiz is deleted by user id and title, and each of its
                                // questions is reset for the current edition; every id must parse
                                // as an int, or parseInt throws.
                                mQuestionManager.deleteQuiz(mDataManager.getUSER_ID(), quizByUser.getTitle());
                                if (quizByUser.getQuestions() != null) {
                                    String[] allQuestions = quizByUser.getQuestions().split(",");
                                    for (int i = 0; i < allQuestions.length; i++) {
                                        mQuestionManager.resetQuestion(mDataManager.getUSER_ID(), mDataManager.getEdition(), Integer.parseInt(allQuestions[i]));
                                    }
                                }
                                dialog.dismiss();
                                // This local list shadows the field, so the adapter's own data
                                // stays unchanged; the shown list is refreshed by launching the
                                // next activity with freshly queried data.
                                ArrayList<Quiz> mQuizList = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
                                ArrayList<Integer> mAllQuestions = mDataManager.getQuestionsAvailableForQuiz();
                                // If quizzes remain, the list screen restarts with them; otherwise
                                // the user goes to quiz creation.
                                if (!mQuizList.isEmpty()) {
                                    Intent intent = new Intent(SharedValues.baseActivityContext, GetStartedMainActivity.class);
                                    intent.putExtra("questionsAvailableForQuiz", mAllQuestions);
                                    intent.putExtra("allQuizesByUser", mQuizList);
                                    SharedValues.baseActivityContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SharedValues.baseActivityContext, CreateQuizActivity.class);
                                    SharedValues.baseActivityContext.startActivity(intent);
                                }
                                Toast.makeText(SharedValues.baseActivityContext, "Quiz Deleted", Toast.LENGTH_SHORT).show();

                            }
                        }
                );
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Two extra positions are added for the two header rows.
        return mQuizList.size() + 2;
    }

    private int dataPosition(int position) {
        // For example, with mSectionDivPos 3 and 4 quizzes, positions 1 and 2 map to indices 0 and
        // 1, and positions 4 and 5 map to indices 2 and 3.
        if (position > mSectionDivPos) return position - 2;
        else return position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Both header positions share the SECTION_DIV type, so they use the same view holder
        // class.
        if (position == mSectionDivPos || position == SECTION_DIV) {
            return SECTION_DIV;
        } else {
            return (position < mSectionDivPos) ? SECTION_ONE : SECTION_TWO;
        }
    }

    public interface onItemClickListener {
        void onItemClick(Quiz quizItem, String quizTitle, int position);
    }
}
