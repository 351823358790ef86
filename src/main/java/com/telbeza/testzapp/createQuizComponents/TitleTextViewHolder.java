/*
 * Binds the quiz title field in the create-quiz list. setUpView fills it with the current date and
 * time as a default title, stores that title in the shared CreateQuizSharedValuesJava singleton,
 * and then copies each later edit of the field into the same singleton.
 */
package com.telbeza.testzapp.createQuizComponents;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TitleTextViewHolder extends RecyclerView.ViewHolder {

    EditText enterTitleEditText;
    /**
     * Shared singleton that receives the title; it is fetched when the holder is constructed.
     */
    CreateQuizSharedValuesJava createQuizSharedValuesJavaObject =CreateQuizSharedValuesJava.getCreateQuizSingletonObject();


    public TitleTextViewHolder(@NonNull View itemView) {
        super(itemView);
        enterTitleEditText = itemView.findViewById(R.id.enterTitleEditText);
    }

    public void setUpView() {
        Calendar calendar = Calendar.getInstance();
        // The pattern gives a standalone abbreviated month name in the default locale, then day,
        // four-digit year and 24-hour time, so two quizzes created in the same second get the same
        // title.
        SimpleDateFormat dateFormat = new SimpleDateFormat("LLL-dd-yyyy HH:mm:ss");
        String s = dateFormat.format(calendar.getTimeInMillis());
        enterTitleEditText.setText(s);
        // The default is stored directly because the watcher is attached only after setText, so it
        // does not see this first value.
        createQuizSharedValuesJavaObject.setQuizTitle(s);

        enterTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field after each edit, so the singleton always holds the text on
                // screen, including an empty string if the field is cleared.
                createQuizSharedValuesJavaObject.setQuizTitle(enterTitleEditText.getText().toString());
            }
        });
    }
}
