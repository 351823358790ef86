/*
 * Shows a list of strings as numbered rows, each rendered as HTML after its 1-based position.
 */
package com.telbeza.testzapp.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class NumberedTextAdapter extends RecyclerView.Adapter<NumberedTextAdapter.BulletTextViewHolder> {

    private final ArrayList<String> mList;

    public NumberedTextAdapter(ArrayList<String> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public BulletTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_numbered_text, parent, false);
        return new BulletTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BulletTextViewHolder holder, int position) {
        // The number comes from position + 1, formatted with the default locale, and the text is
        // looked up by the holder's adapter position. For example, position 0 with "<b>Iron</b>"
        // shows "1. Iron" in bold.
        holder.txtOption.setText(Html.fromHtml(String.format(Locale.getDefault(), "%d. %s", position + 1,
                mList.get(holder.getAdapterPosition()))));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BulletTextViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtOption;

        BulletTextViewHolder(@NonNull View itemView) {
            super(itemView);
            txtOption = itemView.findViewById(R.id.txtOption);
        }
    }
}
