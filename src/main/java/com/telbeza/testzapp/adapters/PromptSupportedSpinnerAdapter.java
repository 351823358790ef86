/*
 * Makes a spinner show a prompt string in its closed view until the adapter has produced that view
 * once. The first getView call returns an inflated row holding the prompt, and every later call
 * falls back to ArrayAdapter's normal rendering. selectionMade then tells a real choice from the
 * prompt by comparing the spinner's selected text with the prompt.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public class PromptSupportedSpinnerAdapter<T> extends ArrayAdapter<T> {
    private Context mContext;
    private int mResource;
    private String mPrompt;
    /**
     * Set to true on the first getView call and never reset, so the prompt appears at most once
     * per adapter instance.
     */
    private boolean mInitialTextWasShown;

    public PromptSupportedSpinnerAdapter(Context context, int resource, List<T> objects, String prompt) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResource = resource;
        this.mPrompt = prompt;
    }

    public boolean selectionMade(Spinner spinner) {
        // Any item whose text equals the prompt also counts as no selection, because only the
        // displayed text is compared.
        return !((TextView) spinner.getSelectedView()).getText().toString().equals(mPrompt);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if (mInitialTextWasShown) {
            return super.getView(position, convertView, parent);
        }
        else {
            mInitialTextWasShown = true;

            // The first view shown is the prompt text instead of an item
            final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflated without attaching to parent; the spinner attaches the returned view itself.
            final TextView textView = (TextView) layoutInflater.inflate(mResource, parent, false);
            textView.setText(mPrompt);

            return textView;
        }
    }
}
