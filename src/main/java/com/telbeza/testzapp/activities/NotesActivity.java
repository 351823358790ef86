/*
 * Lets the user view, edit, save or delete a plain-text note for a topic, or for one section of a
 * topic, kept as a .txt file under the product's notes directory. onCreate reads the title,
 * category and section from the launching intent and binds three overlapping panels: the editor, a
 * save prompt and a delete prompt. It then loads the file or builds a default body, and only after
 * that wires the click handlers. A text watcher marks the note changed once the editor text
 * differs from what was loaded, and Back then shows the save prompt instead of closing. Deleting
 * returns a result to the caller before finishing.
 */
package com.telbeza.testzapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class NotesActivity extends BaseActivity {

    private static final String TAG = "NotesActivity";

    private Context mContext;

    /**
     * noteExists records whether the file was found on load; notesChanged is set by the text
     * watcher and read by backAction.
     */
    private boolean noteExists;
    private boolean notesChanged;

    private String notesTitle;
    private String notesCategory;
    private String sectionTitle;

    private String notesDirPath;
    private String notesFilePath;

    /**
     * Text placed in the editor on load; the watcher compares edits against it to detect changes.
     */
    private String notesText;

    private TextView mNotesTitle;
    private EditText mNotesText;

    private ImageView mBackImg;
    private ImageView mDeleteImg;
    private ImageView mSaveImg;
    private ImageView mDoneImg;

    private View mDeleteNotesView;

    private TextView mDeleteNotesDescription;

    private Button mDeleteBtn;
    private Button mOopsInDeleteBtn;

    private View mSaveNotesView;

    private Button mSaveBtn;
    private Button mDiscardBtn;
    private Button mOopsInSaveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        mContext = getApplicationContext();

        notesTitle = getIntent().getStringExtra("notes_title");
        // The category must be "topic_notes" or "section_notes"; several methods call equals on
        // it, so a missing extra throws a NullPointerException.
        notesCategory = getIntent().getStringExtra("notes_category");
        sectionTitle = getIntent().getStringExtra("section_text");

        if (sectionTitle != null) {
            // Only encoded spaces are decoded, so "Side%20Effects" becomes "Side Effects", which
            // then appears in the file name and in the delete prompt.
            sectionTitle = sectionTitle.replace("%20", " ");
        }

        // The main views must be bound before createOrLoadNotes writes into mNotesText, and the
        // delete panel reads the titles set above.
        initMainViews();
        initSaveNotesViews();
        initDeleteNotesViews();
        createOrLoadNotes();

        setClickActionsForMainView();
        setClickActionsForSaveNotesView();
        setClickActionsForDeleteNotesView();
    }

    private void initDeleteNotesViews() {

        mDeleteNotesView = (RelativeLayout) findViewById(R.id.deleteView);

        mDeleteNotesDescription = mDeleteNotesView.findViewById(R.id.txt_delete_description);

        String deleteDescription = "";

        // Fills the string resource's format placeholder with the note's label: the topic title
        // alone, or "title - section" for section notes; any other category leaves the description
        // empty.
        if (notesCategory.equals("topic_notes")) {
            deleteDescription = String.format(getResources().getString(R.string.delete_notes_description), notesTitle);

        } else if (notesCategory.equals("section_notes")) {
            deleteDescription = String.format(getResources().getString(R.string.delete_notes_description), notesTitle + " - " + sectionTitle);
        }

        mDeleteNotesDescription.setText(deleteDescription);

        mDeleteBtn = mDeleteNotesView.findViewById(R.id.btn_delete);
        mOopsInDeleteBtn = mDeleteNotesView.findViewById(R.id.btn_oops_delete);
    }

    private void setClickActionsForDeleteNotesView() {

        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteNotesFile();

                Intent intent = new Intent();
                intent.putExtra("notes_action", "action_deleted");
                // Result code 9 with notes_action set to action_deleted tells the launching screen
                // that the note file was removed.
                setResult(9, intent);
                finish();
            }
        });

        mOopsInDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDeleteNotesView();
            }
        });
    }

    /**
     * Removes only the file; for section notes the per-topic folder stays in place even if it is
     * now empty.
     */
    private void deleteNotesFile() {

        File notesFile = new File(notesFilePath);

        if (notesFile.exists()) {
            notesFile.delete();
        }
    }

    private void closeDeleteNotesView() {

        mNotesText.setVisibility(View.VISIBLE);
        mDeleteNotesView.setVisibility(View.GONE);
    }

    private void setClickActionsForSaveNotesView() {

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving and closing happen together, so the outcome is shown only by the toast
                // while the screen closes.
                saveNotesFile();

                finish();
            }
        });

        mDiscardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discard closes without writing, so the file keeps its last saved contents, or
                // stays absent for a new note.
                finish();
            }
        });

        mOopsInSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSaveNotesView();
            }
        });
    }

    private void closeSaveNotesView() {

        mNotesText.setVisibility(View.VISIBLE);
        mSaveNotesView.setVisibility(View.GONE);
    }

    /**
     * Overwrites the file with the editor's whole text, creating it first if needed; success and
     * IOException are both reported as a toast rather than thrown.
     */
    private void saveNotesFile() {

        String notes = mNotesText.getText().toString();

        String message;

        File notesFile = new File(notesFilePath);

        try {

            if (!notesFile.exists()) {
                notesFile.createNewFile();
            }

            FileWriter writer = new FileWriter(notesFilePath);
            writer.write(notes);
            writer.flush();
            writer.close();

            message = getResources().getString(R.string.save_success);

        } catch (IOException e) {
            message = getResources().getString(R.string.save_error);
        }

        showToast(message);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initSaveNotesViews() {

        mSaveNotesView = (RelativeLayout) findViewById(R.id.saveView);

        mSaveBtn = mSaveNotesView.findViewById(R.id.btn_save);
        mDiscardBtn = mSaveNotesView.findViewById(R.id.btn_discard);
        mOopsInSaveBtn = mSaveNotesView.findViewById(R.id.btn_oops_save);
    }

    /**
     * Resolves notesFilePath and the first editor text. Topic notes live at <notes
     * dir>/<title>.txt and section notes at <notes dir>/<title>/<section>.txt, so title "Asthma"
     * with section "Dosing" gives .../Asthma/Dosing.txt.
     */
    private void createOrLoadNotes() {

        String productKey = getResources().getString(R.string.productUUID);

        notesDirPath = TitleSchemaHelper.getNotesStorePath(mContext, productKey);

        File dir = new File(notesDirPath);
        if (!dir.exists()) {
            TitleSchemaHelper.createNotesStorePath(mContext, productKey);
        }

        if (notesCategory.equals("topic_notes")) {

            notesFilePath = notesDirPath + File.separator + notesTitle + ".txt";

        } else if (notesCategory.equals("section_notes")) {

            File dirPath = new File(notesDirPath + File.separator + notesTitle);

            if (!dirPath.exists()) {
                // mkdir creates a single level, which is enough because the notes directory was
                // ensured just above.
                dirPath.mkdir();
            }

            notesFilePath = dirPath.getPath() + File.separator + sectionTitle + ".txt";
        }

        File file = new File(notesFilePath);

        try {

            if (file.exists()) {
                // An existing file means the note was saved before; its text becomes both the
                // editor content and the baseline for detecting changes.
                notesText = FileUtils.readFile(getApplicationContext(), notesFilePath);
                noteExists = true;

            } else {

                if (notesCategory.equals("topic_notes")) {

                    // A new note starts as a heading plus a prompt, e.g. "Asthma\n\nNote :";
                    // nothing is written to disk until the user saves.
                    notesText = notesTitle + "\n\nNote :";
                    noteExists = false;

                } else if (notesCategory.equals("section_notes")) {

                    notesText = notesTitle + " - " + sectionTitle + "\n\nNote :";
                    noteExists = false;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // notesText is assigned before this setText, so the watcher already attached in
        // initMainViews sees identical text and does not mark the note changed.
        mNotesText.setText(notesText);
    }

    private void initMainViews() {

        mNotesTitle = findViewById(R.id.notes_title);

        mBackImg = findViewById(R.id.notes_back);
        mDeleteImg = findViewById(R.id.notes_delete);
        mSaveImg = findViewById(R.id.notes_save);
        mDoneImg = findViewById(R.id.notes_done);

        mNotesText = findViewById(R.id.notes_text);

        mNotesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Compares the whole text with the loaded baseline; once set, notesChanged stays
                // true even if the user types the original text back.
                if (!notesText.equals(mNotesText.getText().toString())) {
                    notesChanged = true;

                }
            }
        });
    }

    private void setClickActionsForMainView() {

        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each toolbar handler hides the keyboard and clears editor focus before it acts.
                hideSoftKeyboard();

                backAction();
            }
        });

        mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyboard();

                openDeleteNotesView();

            }
        });

        mSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyboard();

                // Save keeps the screen open, while Done below saves and then closes.
                saveNotesFile();
            }
        });

        mDoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyboard();

                saveNotesFile();

                finish();
            }
        });
    }

    /**
     * Only one of the editor and the two prompt panels is visible at a time; each open and close
     * method toggles the others to keep that.
     */
    private void openDeleteNotesView() {

        mNotesText.setVisibility(View.GONE);
        mSaveNotesView.setVisibility(View.GONE);
        mDeleteNotesView.setVisibility(View.VISIBLE);
    }

    /**
     * Unsaved edits send Back through the save prompt; with no edits the screen simply closes.
     */
    private void backAction() {

        if (notesChanged) {

            openSaveNotesView();

        } else {

            finish();
        }
    }

    private void openSaveNotesView() {

        mNotesText.setVisibility(View.GONE);
        mDeleteNotesView.setVisibility(View.GONE);
        mSaveNotesView.setVisibility(View.VISIBLE);
    }

    private void hideSoftKeyboard() {

        View currentView = getCurrentFocus();
        if (currentView != null) {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Runs even when no view had focus, so the editor loses its cursor either way.
        mNotesText.clearFocus();
    }
}
