/*
 * Displays the user's selected options, one per row, as HTML rendered into a CheckedTextView. The
 * list given to the constructor is used as is, and the row count follows its size.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

import java.util.ArrayList;

public class SelectedOptionAdapter extends RecyclerView.Adapter<SelectedOptionAdapter.SelectedOptionViewHolder> {
    private ArrayList<String> userSelectedOptions;
    private Context mContext;

    public SelectedOptionAdapter(Context context, ArrayList<String> finalUserSelectedOptions) {
        mContext = context;

        // The caller's list is stored directly, so later changes to it show up after a notify
        // call.
        userSelectedOptions = finalUserSelectedOptions;
    }

    @Override
    public SelectedOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_multiple_select, parent, false);
        return new SelectedOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedOptionAdapter.SelectedOptionViewHolder holder, int position) {
        // Reads by the holder's adapter position; a null entry skips setText, so the view keeps
        // whatever text it had.
        String optionhtml = userSelectedOptions.get(holder.getAdapterPosition());
        if (optionhtml != null)
            holder.selectedOption.setText(Html.fromHtml(optionhtml));
    }

    @Override
    public int getItemCount() {
        return userSelectedOptions.size();
    }

    public class SelectedOptionViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView selectedOption;

        public SelectedOptionViewHolder(View itemView) {
            super(itemView);
            selectedOption = itemView.findViewById(R.id.checkedTextView);
        }
    }
}
