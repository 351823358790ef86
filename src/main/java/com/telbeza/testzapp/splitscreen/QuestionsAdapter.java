/*
 * Shows a grid of question numbers for a list of question ids, labelling each with the id or with
 * its secondary id from metadata, and colouring it by the user's answer status. Status is read on
 * a background executor and the colour is applied by posting to the label, whose tag is checked so
 * a recycled row ignores a late result. Taps report the row position to the supplied listener.
 */
package com.telbeza.testzapp.splitscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.models.QuestionMetaData;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.BackgroundThreadExecutor;
import com.telbeza.testzapp.util.SkyscapeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder>{
    private final Context mContext;
    /**
     * Question ids in display order; a position in this list is the adapter position.
     */
    private List<Integer> mQuestions;
    private OnItemClickListener mItemClickListener;

    /*
     * Dependencies
     */
    private final QuestionManager mQuestionManager;
    DataManager datamanager;
    /**
     * Metadata keyed by question id as a string; reloaded on each bind while it is still null.
     */
    private HashMap<String, QuestionMetaData> questionMetaDataList;
    private final int mUserId;
    private final String mEdition;
    private final BackgroundThreadExecutor mBackgroundThreadExecutor;

    QuestionsAdapter(Context context, OnItemClickListener itemClickListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mQuestions = new ArrayList<>();

        /*
         * Initialize dependencies
         */
        mQuestionManager = new QuestionManager(context.getContentResolver());
        datamanager = DataManager.getInstance(context);
        mUserId = datamanager.getUSER_ID();
        mEdition = datamanager.getEdition();
        questionMetaDataList = datamanager.getQuestionMetaDataList();
        mBackgroundThreadExecutor = new BackgroundThreadExecutor();
    }

    public void update(final Question question) {
        if (question == null) return;

        // Locates the row by searching the id list for the question's id.
        int position = mQuestions.indexOf(question.getId());
        notifyItemChanged(position);
    }

    public void clear() {
        mQuestions.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.row_grid_questions, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Parse the question details
        final int adapterPosition = holder.getAdapterPosition();
        // Reads the id at the holder's current adapter position rather than the position argument.
        final int questionId = mQuestions.get(adapterPosition);

        // Get question metadata
        if (questionMetaDataList == null)
            questionMetaDataList = datamanager
                    .getQuestionMetaDataList();
        // While metadata is unavailable the row is left unbound, keeping whatever text and
        // visibility it had.
        if (questionMetaDataList != null) {
            QuestionMetaData questionMetaData = questionMetaDataList
                    .get(String.valueOf(questionId));

            // Set question number text value
            holder.tvQuestion.setText(String.valueOf(questionId));

            // A non-empty secondary id replaces the numeric label, e.g. id 42 with secondary id
            // "Q7" shows "Q7".
            if (questionMetaData != null
                    && questionMetaData.secondary_id != null
                    && !questionMetaData.secondary_id.equalsIgnoreCase(""))
                holder.tvQuestion.setText(questionMetaData.secondary_id);


            // Color the question number according to its status
            holder.tvQuestion.setTag(questionId);
            // The tag records which question this label is bound to; the posted block compares
            // against it and drops the colour if the holder has since been rebound to another id.
            certifyQuestion(questionId, colorId -> holder.tvQuestion.post(() -> {
                if (!Integer.valueOf(questionId).equals(holder.tvQuestion.getTag())) return;
                holder.tvQuestion.setTextColor(ContextCompat.getColor(mContext, colorId));
                holder.tvQuestion.setVisibility(View.VISIBLE);
            }));

            // Make questions clickable
            holder.tvQuestion.setOnClickListener(view -> mItemClickListener.onItemClick(adapterPosition));
        }

    }

    /**
     * Looks up the question's status in the background and reports the matching color resource.
     * Unknown statuses report nothing.
     */
    private void certifyQuestion(final int questionId, final SkyscapeCallback<Integer> colorCallback) {
        // Runs the status query off the calling thread, so the callback fires on the executor's
        // thread; this is why the caller posts to the view.
        mBackgroundThreadExecutor.execute(() -> {
            QuestionStatus status = mQuestionManager.getStatusOfQuestion(mUserId, mEdition, questionId);
            Integer defaultColorId = R.color.questionUnattemptedColor;

            // Blank question
            if (status == null) {
                colorCallback.success(defaultColorId);
                return;
            }

            // Codes map to colours: null and 0 unattempted, 1 correct, 2 correct MA, 3 incorrect,
            // 4 and 14 skipped, 11 and 13 attempted; any other code reports nothing, so the label
            // keeps its previous state.
            switch(status.getStatus()) {
                case 0:
                    colorCallback.success(defaultColorId);
                    break;
                case 1:
                    colorCallback.success(R.color.questionCorrectColor);
                    break;
                case 3:
                    colorCallback.success(R.color.questionIncorrectColor);
                    break;
                case 2:
                    colorCallback.success(R.color.questionCorrectMAColor);
                    break;
                case 4:
                case 14:
                    colorCallback.success(R.color.questionSkippedColor);
                    break;
                case 11:
                case 13:
                    colorCallback.success(R.color.questionAttemptedColor);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuestions.size();
    }

    @Override
    public long getItemId(int position) {
        // Integer.hashCode returns the value itself, so the item id equals the question id.
        return mQuestions.get(position).hashCode();
    }

    void addAll(List<Integer> items) {
        // New ids are announced as one inserted range after the old end, e.g. 5 existing plus 3
        // new inserts positions 5 to 7.
        int start = mQuestions.size();
        mQuestions.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setQuestions(List<Integer> mQuestionIds) {
        // Replaces the list reference without notifying, so callers must trigger a refresh; later
        // addAll and clear calls then change the caller's list.
        this.mQuestions = mQuestionIds;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvQuestion;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            // Labels start invisible and become visible only once a status colour is applied.
            tvQuestion.setVisibility(View.INVISIBLE);
        }
    }

}
